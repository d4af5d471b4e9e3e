/*
 * Startup screen that prepares the local databases, checks the installed app version with the web
 * service and, when the check passes, refreshes ad, model, easy-key and song data before opening
 * the main screen. onCreate sets up the screen and calls initAction, which checks the database
 * files and either shows a retry dialog when offline or starts StartTask. StartTask does every
 * network and database step on a background thread, publishing progress messages to the loading
 * text and bar, and hands a two-element result to onPostExecute. That result is a step key plus a
 * check code, and it decides whether goMain runs or which showAlertDlg mode appears. The easy-key
 * version last installed is kept in SharedPreferences between launches.
 */
package kr.tj.m20_realmasterassist;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.GlobalVar;
import kr.tj.commonModules.common.TjPackageManager;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.constant.FilePathConst;
import kr.tj.commonModules.xmlparse.DataRow;
import kr.tj.commonModules.xmlparse.DataTable;
import kr.tj.commonModules.xmlparse.ReValDataSet;
import kr.tj.commonModules.xmlparse.ReValString;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.database.util.DBFileManager;
import kr.tj.m20_realmasterassist.common.M20_FileManagerExt;
import kr.tj.m20_realmasterassist.common.M20_GlobalVar;
import kr.tj.m20_realmasterassist.common.M20_ServerURLManager;
import kr.tj.m20_realmasterassist.dialog.M20_CustomAlertDialog;
import kr.tj.m20_realmasterassist.dialog.M20_CustomAlertDialog.CallBackListener;
import kr.tj.m20_realmasterassist.webcom.M20_IWebComRequest;
import kr.tj.m20_realmasterassist.webcom.M20_WebComManager;

public class M20_StartActivity extends FragmentActivity {
	
	private final static String TAG = "StartActivity";
	
	/**
	 * Loading bar; StartTask sets its maximum to 2 and moves it to 1 and then 2 as the background
	 * steps advance.
	 */
	ProgressBar _progress;
	RelativeLayout _reloadingbar;
	/**
	 * The one background task in flight; asyncAction cancels any earlier instance before replacing
	 * it, and onDestroy cancels it if it is still running.
	 */
	StartTask _startTask;
	/**
	 * Shows the message string published with each progress step.
	 */
	TextView _tvLoadMsg;
	
	/**
	 * Return codes of getConnectivityStatus; only TYPE_NOT_CONNECTED is tested, in initAction, to
	 * pick between the retry dialog and the background task.
	 */
	public static int TYPE_WIFI = 1;
	public static int TYPE_MOBILE = 2; 
	public static int TYPE_NOT_CONNECTED = 0;

	/**
	 * Used both as the SharedPreferences file name and as the key inside it that holds the
	 * easy-key DB version string.
	 */
	public final static String PRF_KEY_ESAYKEY_DB_DOWNLOAD_DATE = "esaykey_db_download_date";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TjLog.d(TAG, "onCreate");

		// 액티비티 중복 실행 방지
		ActivityManager activity_manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Scans every running task for one whose base activity is this package's MainActivity
		// class name; if that task already holds more than one activity, this start screen is
		// finished.
		List<ActivityManager.RunningTaskInfo> task_info = activity_manager.getRunningTasks(Integer.MAX_VALUE);
		for(int i = 0; i < task_info.size(); i++){
			if(task_info.get(i).baseActivity.getClassName().equals(getPackageName()+".MainActivity")){
				if(task_info.get(i).numActivities > 1){
					finish();
				}
			}
		}

		// 글로벌 변수 생성자 호출
		M20_GlobalVar.getInstance().initialize();

		// 활동 레이아웃 설정 - XML 정의를 메모리로
		setContentView(R.layout.m20_activity_start);
		// Automatic padding is applied only on API 35 and above; older versions keep the layout as
		// declared.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			Utilities.setAutoPadding((RelativeLayout)findViewById(R.id.m20_start_layout));
		}
		
		// 화면이 Pause를 일으키지 않도록 설정하기 위한 fladd설정
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Views are looked up after setContentView, because before it findViewById has no layout
		// to search.
		_progress = (ProgressBar) findViewById(R.id.commonprogbar);
		_tvLoadMsg = (TextView) findViewById(R.id.start_loading);

		// Starts the startup chain: database checks, then either the network task or the retry
		// dialog.
		initAction();
	}
	
	/**
	 * Only logs the pause; no state is saved here.
	 */
	protected void onPause() {
		super.onPause();
		TjLog.d(TAG, "onPause");
	}
	
	protected void onResume() {
		TjLog.d(TAG, "onResume");
		super.onResume();
	}

	/**
	 * Tears down what onCreate and asyncAction set up: the keep-screen-on flag and a still-running
	 * task.
	 */
	protected void onDestroy() {

		// Any exception while clearing the flag or cancelling is swallowed so that super.onDestroy
		// is still reached.
		try {
			//화면 켜짐 유지 설정 제거
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
			//작업이 취소되지 않은 상태라면 -> 작업을 취소
			if ( (_startTask != null) && 
				 (_startTask.getStatus() == AsyncTask.Status.RUNNING) ) {
				// cancel(true) also interrupts the worker thread, so a blocking download in
				// doInBackground can stop early; onPostExecute is then not called.
				_startTask.cancel(true);
			}
			
		} catch (Exception e) {
		}
		
		// Runs after the cleanup above, so the window and task are released while the activity is
		// still valid.
		super.onDestroy();
		TjLog.d(TAG, "onDestroy");
	}
	
	/**
	 * Handles the permission request with code 300; grantResults is read at indexes 0 through 6,
	 * matching a request for seven permissions.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		// Only when all seven are granted is initAction run again; any denial just logs and leaves
		// the screen as it is.
		if (requestCode == 300){

			// 다 받아졌을때!
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
					grantResults[1] == PackageManager.PERMISSION_GRANTED &&
					grantResults[2] == PackageManager.PERMISSION_GRANTED &&
					grantResults[3] == PackageManager.PERMISSION_GRANTED &&
					grantResults[4] == PackageManager.PERMISSION_GRANTED &&
					grantResults[5] == PackageManager.PERMISSION_GRANTED &&
					grantResults[6] == PackageManager.PERMISSION_GRANTED){

				// 다들어왓으니 승인 초기화 다시!
				initAction();
			}
			else {
				// 전부다 승인하지 않았을때는 여기로 옴.
				TjLog.d(TAG, "Permission always deny");
			}
		}
	}

	//시작 액션 설정
	private void initAction() {

		// The song DB goes through updateDB while every other file below goes through isCheckDB;
		// this all runs before any network step because the background task reads and writes these
		// files.
		DBFileManager.getInstance().updateDB(this, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA));


		DBFileManager.getInstance().isCheckDB(this, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_LISTDATA));
		DBFileManager.getInstance().isCheckDB(this, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_USERDATA));
		DBFileManager.getInstance().isCheckDB(this, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_COMMONDATA));
		DBFileManager.getInstance().isCheckDB(this, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_TJAD_NAME));

		// This file and the two easy-key files are checked by literal file name, not through
		// constantDatabase.GetDBFileName.
		DBFileManager.getInstance().isCheckDB(this, "TJAuthImsi.db");

		//   이지키 DB
		DBFileManager.getInstance().isCheckDB(this, "Default_UserSetting.db3");
		DBFileManager.getInstance().isCheckDB(this, "RMEasyKey.db3");

		//인터넷을 사용할수 없는 상태라면..
		if (getConnectivityStatus(this) == TYPE_NOT_CONNECTED) {
			// Mode 4 offers Retry, which calls initAction again, so the database checks repeat on
			// every retry.
			showAlertDlg(4); //다시 시도 메시지 팝업 보여주기
		}
		else {
			// Reached for both Wi-Fi and mobile; StartTask itself does no further connectivity
			// check.
			asyncAction(); //웹서비스에 버전 정보 보내고 처리하기
		}
	}
	
	//인터넷을 사용할수 있는 상태인지 체크하기
	public static int getConnectivityStatus(Context context) {
		// Classifies the active network: Wi-Fi gives 1, mobile gives 2, and no active network or
		// any other type, such as Ethernet, gives 0.
		ConnectivityManager cm = (ConnectivityManager)
		context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// getActiveNetworkInfo returns null when no network is active, which falls through to
		// TYPE_NOT_CONNECTED.
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (null != activeNetwork) {
			if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
				return TYPE_WIFI;
        
			if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
				return TYPE_MOBILE;
		} 
		// Reached for a null network and also for a connected network of another type.
		return TYPE_NOT_CONNECTED;
	}
	
	//DB와 새롱테별 업데이트 하기
	private void asyncAction() {
		// An AsyncTask instance can be executed only once, so a retry needs a new instance; the
		// old one is cancelled first so that two never run at once.
		if (_startTask != null) {
			_startTask.cancel(true);
		}
		
		//백그라운드 작업 수행!
		_startTask = new StartTask();
		// The installed version code is passed as a string and arrives in doInBackground as
		// params[0] for the version check.
		_startTask.execute(String.valueOf(TjPackageManager.getInstance().getVersionCode(this)));
	}
	
	//업데이트 버전체크 asynctask 클래스
	private class StartTask extends AsyncTask<String, String/*진행률 단위*/, String[]>{
		
		/**
		 * Step keys written to result[0] so onPostExecute knows which step produced the check code
		 * in result[1].
		 */
		private final String TASK_VERCHECK         = "versionCheck";
		private final String TASK_UPDATE_SONGDATA  = "updateSongData";
		private final String TASK_UPDATE_MODEL  = "updatemodelData";
		
		/**
		 * Web-service client created at the start of doInBackground; updateADFromServer,
		 * updateModelDbFromServer and M20_updateDbFromServer all use it, so they may only be
		 * called after it is set.
		 */
		M20_IWebComRequest _ws = null;
		
		@Override
		protected void onPreExecute() {
			// Two progress steps are published: "1" after the version-check message and "2" before
			// the song DB check.
			_progress.setMax(2); //MAX치 정하기
			super.onPreExecute();
		}
		
		@Override
		protected String[] doInBackground(String... params) {
			// Always replaced by one of the two branches below, so onPostExecute receives a
			// two-element array when the method returns normally.
			String[] result = null;
			
			// Runs on the worker thread; the web-service calls below block, which is why they are
			// made here and not in onPreExecute.
			_ws = M20_WebComManager.getWebCom(0,GlobalVar.get_serverTypeFull());

			//progress 업데이트에 메시지 세팅하기
			publishProgress(
					getResources().getString(kr.tj.commonModules.R.string.strprog_start_versioncheck),"1");

			// Runs before the version check, so it happens on every launch whatever the server
			// replies.
			M20_FileManagerExt.movieFileMove(M20_StartActivity.this);
			
			// Sends the installed version code; a check value of "99" leads to the whole
			// data-update path, while any other code is returned at once under TASK_VERCHECK.
			ReValString checkVer = _ws.M20_versionCheck("APP", params[0]);
			
			// On "99" the order is ad data, model data, easy-key DB, record-folder cleanup, then
			// song lists, and only the song-list result reaches onPostExecute.
			if (checkVer.get_reChkVal().equals("99")) { //정상적 ->DB버전업데이트 하기
				
				//광고 버전 업데이트 하기
				updateADFromServer();
				
				//모델 버전 업데이트 하기
				updateModelDbFromServer();
				
				//progress 업데이트에 메시지 세팅하기
				publishProgress(
						getResources().getString(kr.tj.commonModules.R.string.strprog_start_songdbcheck),"2");
				
				// 이지키 DB
				HttpURLConnection urlConnection = null;
				// Streams and connections are declared outside the try so that the finally block
				// can close whichever of them were opened when an exception occurs.
				InputStream inputStream = null;
				FileOutputStream fileOutputStream = null;
				HttpURLConnection ezCon = null;
				InputStream ezInputStream = null;
				try {
					// First downloads the server's version file to a temporary file, so the larger
					// easy-key DB is fetched only when that version differs from the one stored
					// locally.
					URL url = new URL(M20_ServerURLManager.getURL(1)+"/VER/System%20Files/newsong.ver");
					urlConnection = (HttpURLConnection) url.openConnection();
					inputStream = new BufferedInputStream(urlConnection.getInputStream());

					File outfile;
					// From API 29 up the database folder under the app's data directory is used;
					// below that FilePathConst.DATABASE_PATH; the same choice repeats for each
					// file below.
					if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
						outfile = new File(M20_StartActivity.this.getBaseContext().getDataDir() + File.separator + "databases" + File.separator + "tmp_newsong.ver");
					}else{
						outfile = new File(FilePathConst.DATABASE_PATH + File.separator + "tmp_newsong.ver");
					}
					TjLog.d(TAG, "[EASYKEY] outfile : " + outfile.getPath());

					// Opening the FileOutputStream creates or truncates the temporary file, so
					// each launch writes it afresh.
					fileOutputStream = new FileOutputStream(outfile);
					byte[] buffer = new byte[1024 * 4];
					int bufferLength = 0;
					int totalLength = 0;
					// Copies in 4 KB chunks until read returns -1; totalLength is kept only for
					// the log, so a 10,000-byte file is written as 4096 + 4096 + 1808.
					while ((bufferLength = inputStream.read(buffer)) != -1) {
						fileOutputStream.write(buffer, 0, bufferLength);
						totalLength += bufferLength;
					}
					// Closed here so the file is complete before getVersionFromFile reads it; the
					// later closeQuietly calls on the same objects are then harmless repeats.
					fileOutputStream.close();
					inputStream.close();
					urlConnection.disconnect();
					TjLog.d(TAG,"[EASYKEY] Download complete : "+totalLength);

					// 서버 newsong 버전과 저장된 버전 비교
					String version = getVersionFromFile(outfile);
					TjLog.d(TAG, "[EASYKEY] Server Newsong Ver : [" + version + "]");
					TjLog.d(TAG, "[EASYKEY] Local  Newsong Ver : [" + getDBDownloadDate() + "]");

					// The stored value is "" until an easy-key DB has been saved, and a null
					// version from getVersionFromFile never equals it, so both cases lead to a
					// download.
					if(getDBDownloadDate().equals(version)){
						TjLog.d(TAG, "[EASYKEY] [" + getDBDownloadDate() + "] = [" + version + "] Pass!");
					}else{
						// 이지키 db 업데이트
						URL ezUrl = new URL(M20_ServerURLManager.getURL(1) + "/CON1/System%20Files/database/inf/"+ constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_EASYKEY));
						TjLog.d(TAG, "[EASYKEY] URL : " + ezUrl.toString());
						// Easy-key DB is streamed into a "tmp_"-prefixed file first, so an
						// interrupted download cannot overwrite the DB file in use.
						ezCon = (HttpURLConnection) ezUrl.openConnection();
						ezInputStream = new BufferedInputStream(ezCon.getInputStream());

						// Same API 29 split as above, now for the temporary easy-key DB file name.
						if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
							outfile = new File(M20_StartActivity.this.getBaseContext().getDataDir() + File.separator + "databases" + File.separator + "tmp_" + constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_EASYKEY));
						}else{
							outfile = new File(FilePathConst.DATABASE_PATH + File.separator + "tmp_" + constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_EASYKEY));
						}
						TjLog.d(TAG, "[EASYKEY] outfile : " + outfile.getPath());

						// Reuses the 4 KB buffer and the counters; the earlier stream on the
						// version file has already been closed.
						fileOutputStream = new FileOutputStream(outfile);
						// Zeroing the buffer is not needed for correctness, because only the first
						// bufferLength bytes of each read are written.
						Arrays.fill(buffer, (byte) 0);
						bufferLength = 0;
						totalLength = 0;
						while ((bufferLength = ezInputStream.read(buffer)) != -1) {
							fileOutputStream.write(buffer, 0, bufferLength);
							totalLength += bufferLength;
						}
						TjLog.d(TAG, "[EASYKEY] Download complete : " + totalLength);

						fileOutputStream.close();
						ezInputStream.close();
						ezCon.disconnect();


						// Rebuilds the same temporary path written above, so the rename works on
						// the freshly downloaded file.
						File currentFile;
						if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
							currentFile = new File(M20_StartActivity.this.getBaseContext().getDataDir() + File.separator + "databases" + File.separator + "tmp_" + constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_EASYKEY));
						}else{
							currentFile = new File(FilePathConst.DATABASE_PATH + File.separator + "tmp_" + constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_EASYKEY));
						}
						// 새로운 파일 이름 지정
						String newFileName = currentFile.getName().replaceFirst("^tmp_", ""); // 맨 앞의 "tmp_" 제거
						// Strips only a leading "tmp_", e.g. "tmp_X.db3" becomes "X.db3" in the
						// same folder.
						File newFile = new File(currentFile.getParent(), newFileName); // 기존 경로에 새로운 이름 지정

						// 만약 같은 이름의 파일이 이미 존재한다면 삭제
						if (newFile.exists()) {
							// The old DB is deleted first because File.renameTo can fail when the
							// target already exists.
							newFile.delete();
						}

						// 파일 이름 변경
						boolean success = currentFile.renameTo(newFile);
						// The version is saved only after a successful rename, so a failed rename
						// or download leaves the old value and the download is tried again on the
						// next launch.
						if (success) {
							setDBDownloadDate(version);
							TjLog.d(TAG, "[EASYKEY] 임시 파일을 실제 파일로 저장 완료 : " + newFile.getPath());
						} else {
							TjLog.e(TAG, "[EASYKEY] 파일 이름 변경 실패 (임시 → 실제)");
						}

					}

				} catch (Exception e) {
					// Any download or file error is only printed; the task goes on to the
					// song-list update whatever happened here.
					e.printStackTrace();
				} finally {
					// Releases whatever is still open after an exception mid-copy; closeQuietly
					// skips nulls and ignores IOException, so the order of these calls does not
					// matter.
					closeQuietly(fileOutputStream);
					closeQuietly(inputStream);
					closeQuietly(ezInputStream);
					if (urlConnection != null) urlConnection.disconnect();
					if (ezCon != null) ezCon.disconnect();
				}

				// From API 29 up, the TJMEDIA/RECORD folder under the app data directory is
				// deleted on every launch that passes the version check.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
					// Builds a path such as "<dataDir>/TJMEDIA/RECORD" from the data directory
					// string.
					String recordFolderPath = String.format("%s/TJMEDIA/%s", M20_StartActivity.this.getDataDir().toString(), "RECORD");
					M20_FileManagerExt.folderDelete(recordFolderPath);
				}


				// 현재 디비 버전들 추출하기
				String myVer_kor = SQLiteHandler.getInstance(M20_StartActivity.this).M20_getMaxpublishDT(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA),0);
				// The last argument selects the category: 0 for KOR, 1 for POPJPOP, 2 for CHN;
				// CCM2 is read from the list DB, not the song DB.
				String myVer_popjpop = SQLiteHandler.getInstance(M20_StartActivity.this).M20_getMaxpublishDT(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA),1);
				String myVer_chn = SQLiteHandler.getInstance(M20_StartActivity.this).M20_getMaxpublishDT(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA),2);
				String myVer_ccm2 = SQLiteHandler.getInstance(M20_StartActivity.this).M20_getMaxpublishDT_CCM(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_LISTDATA),1);

				TjLog.d(TAG, "[myVer_kor]" + myVer_kor);
				TjLog.d(TAG, "[myVer_popjpop]" + myVer_popjpop);
				TjLog.d(TAG, "[myVer_chn]" + myVer_chn);
				TjLog.d(TAG, "[myVer_ccm2]" + myVer_ccm2);
				
				// The song-list update result becomes result[1], which decides whether the main
				// screen opens.
				result = new String[]{TASK_UPDATE_SONGDATA,
									  M20_updateDbFromServer(myVer_kor,myVer_popjpop,myVer_chn,"20230712",myVer_ccm2)
									 };
			}
			else {
				// In this branch the check code is never "99", because "99" took the update branch
				// above.
				result = new String[]{TASK_VERCHECK, checkVer.get_reChkVal()};
			}
			
			// Handed to onPostExecute on the UI thread, unless the task was cancelled first.
			return result;
		}

		/**
		 * Turns the step key and check code into either goMain or one of the alert dialogs; it
		 * runs on the UI thread, so showing dialogs here is allowed.
		 */
		@Override
		protected void onPostExecute(String[] result/*doInBackground이 return한 값*/) {
			// Only two-element results are handled; anything else falls through to the super call
			// without navigation or dialog.
			if (result.length ==2) {
				String taskKey = result[0];
				String taskResult = result[1];
				
				//업데이트 버전 체크의 리턴일경우
				if (taskKey.equals(TASK_VERCHECK)) {
					// The codes below are the server's version-check reply.
					if (taskResult.equals("99")) {
						//메인 액티비티로 연결하기
						goMain();
					}
					
					// "88" shows mode 0 (cancel opens main, confirm opens the store page), "20"
					// shows mode 3, and any other code shows mode 5.
					if (taskResult.equals("88")) { //최신버전아님 -> 알림창을 띄운다
						showAlertDlg(0);
					}
					else if (taskResult.equals("20")) { //웹서비스오류시
						showAlertDlg(3);
					}
					else { //인터넷 오류
						showAlertDlg(5);
					}
				}
				else if (taskKey.equals(TASK_UPDATE_SONGDATA)) {
					// Both "88" and "99" from the song-list update count as success and open the
					// main screen.
					if ((taskResult.equals("88"))||(taskResult.equals("99"))) { //DB 업데이트 성공
						/***메인화면으로 넘어가야함***/
						goMain();
					}
					else {
						//DB업데이트 실패
						if (taskResult.equals("20")) { //웹서비스오류시
							// "20" shows the web-service error dialog; any other failure code
							// shows mode 2, the list-update failure dialog.
							showAlertDlg(3);
						}
						else {
							showAlertDlg(2);
						}
					}
				}
				else if (taskKey.equals(TASK_UPDATE_MODEL)) {
					
					// Same mapping as TASK_UPDATE_SONGDATA: "88" or "99" opens main, "20" shows
					// mode 3, anything else mode 2.
					if ((taskResult.equals("88"))||(taskResult.equals("99"))) { //DB 업데이트 성공
						/***메인화면으로 넘어가야함***/
						goMain();
					}
					else {
						//DB업데이트 실패
						if (taskResult.equals("20")) { //웹서비스오류시
							
							showAlertDlg(3);
						}
						else {
							showAlertDlg(2);
						}
					}
				}
			}
			
			super.onPostExecute(result);
		}

		/**
		 * values[0] is the message, values[1] the step number as a string.
		 */
		@Override
		protected void onProgressUpdate(String... values) {
			/*
			 * 0:진행메시지
			 * 1:진행률
			 */
			String loadingMsg = values[0];
			// An empty or null message leaves the previous text on screen, so a step can move the
			// bar without changing the text.
			if (!TextUtils.isEmpty(loadingMsg)) {
				_tvLoadMsg.setText(loadingMsg);
			}
			
			// values[1] must be a decimal integer string; the task publishes only "1" and "2".
			_progress.setProgress(Integer.parseInt(values[1]));
			
			
			super.onProgressUpdate(values);
		}
		
		/**
		 * 모델 DB리스트 업데이트 하기
		 * @return 업데이트 결과 CHECK값
		 */
		private String updateModelDbFromServer() {
			
			// Each server row carries its own delete and insert SQL, which is run as given against
			// the common DB.
			String deleteQuery = "";
			String insertQuery = "";
			String result = "";
			
			// Blocking web-service call on the worker thread.
			ReValDataSet modelDB = _ws.M20_getModelList();
			
			// Rows are applied only when the check value is "99"; otherwise the local common DB is
			// left unchanged.
			if (modelDB.get_reChkVal().equals("99")) {
				SparseArray<DataRow> row = modelDB.get_reVal().get_rows();
				
				// SparseArray.get takes a key, not a position, so each row is found only if the
				// keys run from 0 up to size - 1 with no gaps.
				for(int i=0; i < row.size(); i++) {
					DataRow temp = row.get(i);
					
					// The delete runs before the insert for each row, so a row can replace
					// existing data without a duplicate.
					deleteQuery = temp.getValue("Delete_QueryData");
					insertQuery = temp.getValue("Insert_QueryData");
					// From API 29 up only the file name is passed; below that the full path under
					// FilePathConst.DATABASE_PATH is passed.
					if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
						SQLiteHandler.getInstance(M20_StartActivity.this).excuteQuery(deleteQuery, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_COMMONDATA));
						SQLiteHandler.getInstance(M20_StartActivity.this).excuteQuery(insertQuery, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_COMMONDATA));
					}else{
						SQLiteHandler.getInstance(M20_StartActivity.this).excuteQuery(deleteQuery, FilePathConst.DATABASE_PATH + File.separator + constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_COMMONDATA));
						SQLiteHandler.getInstance(M20_StartActivity.this).excuteQuery(insertQuery, FilePathConst.DATABASE_PATH + File.separator + constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_COMMONDATA));
					}
				}
			}
			// Returned on every path, whether or not any rows were applied.
			result = modelDB.get_reChkVal();
			return result;
		}
		
		/**
		 * AD 버전 만 추출할때 사용
		 * @return 결과 CHECK값
		 */
		private String updateADFromServer() {
			
			String result = "";
			// All three database calls below target the same ad DB file.
			String dbfilename = constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_TJAD_NAME);
			// Runs before the index is read, so selectADidx sees the DB after updateDayAD.
			SQLiteHandler.getInstance(M20_StartActivity.this).updateDayAD(dbfilename);
			// The locally stored ad index is sent so the server can compare it with its own.
			String myADidx = SQLiteHandler.getInstance(M20_StartActivity.this).selectADidx(dbfilename);
			
			// The first argument is sent as the literal "R".
			ReValDataSet modelDB = _ws.M20_getADVersionCheck("R", myADidx);
			// A local insert happens only for "88" with a non-null table that has at least one
			// row; every other reply leaves the ad DB as it is.
			if (modelDB.get_reChkVal().equals("88")) {
				DataTable temp = modelDB.get_reVal();
				
				if (temp != null) {
					SparseArray<DataRow> row = temp.get_rows();
					if (row.size() >= 1) {
						// Only the first row's idx, OpenDate and CloseDate are stored, even if the
						// server sends more.
						SQLiteHandler.getInstance(M20_StartActivity.this).insertADInfo(
									row.get(0).getValue("idx"),
									row.get(0).getValue("OpenDate"),
									row.get(0).getValue("CloseDate"),
									dbfilename);
					}
				}
			}
			
			result = modelDB.get_reChkVal();		
			return result;
		}
		
		/**
		 * song DB 업데이트 하기
		 * @param kor KOR 곡 DB버전
		 * @param pop POPJPOP 곡 DB버전
		 * @param chn CHN 곡 DB버전
		 * @param cmt 사용하지 않음
		 * @param ccm2 CCM2 곡 DB버전
		 * @return CCM2 업데이트 결과 CHECK값
		 */
		private String M20_updateDbFromServer(String kor,String pop,String chn,String cmt,String ccm2) {
			
			// Reused across the four category calls below; each call overwrites them.
			DataTable tmpTbl = null;
			SparseArray<DataRow> row = null;
			
			String result = "";
			
			//song default
			ReValDataSet updateR = _ws.M20_getDatabaseVer();
			// The DB-version reply is only logged; no local data depends on it.
			TjLog.d(TAG, "[M20_updateDbFromServer] checkDBVer.get_reChkVal() : "+updateR.get_reChkVal());
			if(updateR.get_reChkVal().equals("99")) {
				DataTable tmpTbl1 = updateR.get_reVal();
				TjLog.d(TAG, "[M20_updateDbFromServer]  : " + tmpTbl1.toString());
				if(tmpTbl1.get_rows().size() > 0) {
					TjLog.d(TAG, "[M20_updateDbFromServer]  : " + tmpTbl1.toString());
				}
			}
			// Each category call sends that category's local max publish value, and the returned
			// rows are inserted into the song DB when the reply is "99" and not empty.
			updateR = _ws.M20_getSongList(kor,"KOR");	
			TjLog.d(TAG, "[M20_updateDbFromServer] updateR.get_reChkVal() : "+updateR.get_reChkVal());
			// Any other check value skips the insert for this category, and the method goes on to
			// the next one.
			if(updateR.get_reChkVal().equals("99")) {
				tmpTbl = updateR.get_reVal();
				row = tmpTbl.get_rows();
				if(row.size() > 0) {
					TjLog.d("Row:"+row.toString());
					SQLiteHandler.getInstance(M20_StartActivity.this).insertSongQuery(row,constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA));
				}
			}	



			//POPJPOP default
			updateR = _ws.M20_getSongList(pop,"POPJPOP");
			// POPJPOP rows go into the same song DB as KOR.
			TjLog.d(TAG, "[M20_updateDbFromServer] updateR.get_reChkVal() : "+updateR.get_reChkVal());
			if(updateR.get_reChkVal().equals("99")) {
				tmpTbl = updateR.get_reVal();
				row = tmpTbl.get_rows();
				if(row.size() > 0) {
					TjLog.d("Row:"+row.toString());
					SQLiteHandler.getInstance(M20_StartActivity.this).insertSongQuery(row,constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA));
				}
			}
			
			
			//CHN default
			updateR = _ws.M20_getSongList(chn,"CHN");
			// CHN rows also go into the song DB.
			TjLog.d(TAG, "[M20_updateDbFromServer] updateR.get_reChkVal() : "+updateR.get_reChkVal());
			if(updateR.get_reChkVal().equals("99")) {
				tmpTbl = updateR.get_reVal();
				row = tmpTbl.get_rows();
				if(row.size() > 0) {
					TjLog.d("Row:"+row.toString());
					SQLiteHandler.getInstance(M20_StartActivity.this).insertSongQuery(row,constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA));
				}
			}
			


			//CCM2 default
			updateR = _ws.M20_getSongList(ccm2,"CCM2");
			// CCM2 is the last call, so its reply stays in updateR and becomes this method's
			// return value.
			TjLog.d(TAG, "[M20_updateDbFromServer] CCM2 updateR.get_reChkVal() : "+updateR.get_reChkVal());
			// Unlike the other categories, CCM2 rows go into the list DB and are followed by an
			// icon update that reads both the list and song DBs.
			if(updateR.get_reChkVal().equals("99")) {
				tmpTbl = updateR.get_reVal();
				row = tmpTbl.get_rows();
				if(row.size() > 0) {
					TjLog.d("Row:"+row.toString());

					SQLiteHandler.getInstance(M20_StartActivity.this).insertSongQuery(row,constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_LISTDATA));
					SQLiteHandler.getInstance(M20_StartActivity.this).M20_CCM_Auth_UpdateCCM_ICON(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_LISTDATA),constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA),"CCM2");
				}
			}

			//업데이트 사운드데이터 완료 쿼리
			SQLiteHandler.getInstance(M20_StartActivity.this).M20_SongUpdateCompleteQuery(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA));
			// These completion queries run whether or not any category returned rows, once per
			// launch that reaches this method.
			SQLiteHandler.getInstance(M20_StartActivity.this).M20_CCM_Auth_UpdateCompleteQuery(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_LISTDATA),constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA),"HYMN",false);
			SQLiteHandler.getInstance(M20_StartActivity.this).M20_CCM_Auth_UpdateCompleteQuery(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_LISTDATA),constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA),"CCM",false);
			SQLiteHandler.getInstance(M20_StartActivity.this).M20_CCM_Auth_UpdateCompleteQuery(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_LISTDATA),constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA),"CCM2",false);

			// Both branches store the same CCM2 check value, so the return value is always the
			// last reply code.
			if (updateR.get_reChkVal().equals("99")) {
				result = updateR.get_reChkVal();
			}	else {
				result = updateR.get_reChkVal();
			}
			
			// Returns the CCM2 reply code, which onPostExecute reads as TASK_UPDATE_SONGDATA's
			// result.
			return result;
		}
	}


	// 알림 팝업 보기
	private void showAlertDlg(final int mode) {
		
		// Each mode builds its own dialog and button callback; a mode outside 0 to 5 matches no
		// case and nothing is shown.
		M20_CustomAlertDialog dialog = null;
		
		switch (mode) {
			// Mode 0, app not current: left (cancel) opens the main screen, right (confirm) opens
			// the store page; the middle button is hidden.
			case 0: 
				dialog = new M20_CustomAlertDialog(new CallBackListener() {
				                            			@Override
				                            			public void onClick(View v, Object obj) {
				        								
				        								int btnid = v.getId();
				        								if (btnid == R.id.commonpopup_leftbtn) {
				                            					goMain();
				                            				}
				                            				else if (btnid == R.id.commonpopup_midbtn) {
				                            					
				                            				}
				                            				else if (btnid == R.id.commonpopup_rightbtn) {
				                            					goMarket();
				                            				}
				                                        }
				                            				 
			  										}
			                                     ,mode);
				
				dialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_cancel)); //취소
				dialog.setMidBtn(View.GONE, "");
				dialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_confirm)); //확인
				dialog.setMsgText(
						getResources().getString(kr.tj.commonModules.R.string.strmsgbox_start_versioncheck));

				// Not cancelable, so the user must choose a button; back or an outside tap cannot
				// leave the screen without a decision.
				dialog.setCancelable(false);
				dialog.show(getSupportFragmentManager(), "go_market");
				break;
			// Mode 1, no Wi-Fi or mobile: yes opens main, no closes the activity.
			case 1:
				//와이파이 or 모바일인터넷을 사용할수 없는 상태
				dialog = new M20_CustomAlertDialog(new CallBackListener() {
			                                			@Override
			                                			public void onClick(View v, Object obj) {
			        										
			        										int btnid = v.getId();
			        										if (btnid == R.id.commonpopup_leftbtn) {
			                                					goMain();
			                                				}
			                                				else if (btnid == R.id.commonpopup_midbtn) {
			                                					
			                                				}
			                                				else if (btnid == R.id.commonpopup_rightbtn) {
			                                					finish();
			                                				}
		                                                }
		                        							 
			  										}
		                            					,mode);
				 dialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_yes)); //예
				 dialog.setMidBtn(View.GONE, "");
				 dialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_no)); //아니오
				 dialog.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_start_nowifi));
				 dialog.setCancelable(false);
				 dialog.show(getSupportFragmentManager(), "version_err");
				break;
			// Mode 2, list update failed: yes continues to main with the current local data, no
			// closes the app screen.
			case 2: 
				//DB업데이트 실패
				dialog = new M20_CustomAlertDialog(new CallBackListener() {
			                            			@Override
			                            			public void onClick(View v, Object obj) {
			        										
			        										int btnid = v.getId();
			        										if (btnid == R.id.commonpopup_leftbtn) {
			                                					goMain();
			                                				}
			                                				else if (btnid == R.id.commonpopup_midbtn) {
			                                					
			                                				}
			                                				else if (btnid == R.id.commonpopup_rightbtn) {
			                                					finish();
			                                				}
		                                                }
		                        							 
			  										}
		                            					,mode);
				 dialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_yes)); //예
				 dialog.setMidBtn(View.GONE, "");
				 dialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_no)); //아니오
				 dialog.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_start_listupdate));
				 dialog.setCancelable(false);
				 dialog.show(getSupportFragmentManager(), "update_err");
				break;
			// Mode 3, web-service error: same yes or no handling as mode 2, with a different
			// message.
			case 3:
				//webservice 에러
				dialog = new M20_CustomAlertDialog(new CallBackListener() {
			                            			@Override
			                            			public void onClick(View v, Object obj) {
			        										
			        										int btnid = v.getId();
			        										if (btnid == R.id.commonpopup_leftbtn) {
			                                					goMain();
			                                				}
			                                				else if (btnid == R.id.commonpopup_midbtn) {
			                                					
			                                				}
			                                				else if (btnid == R.id.commonpopup_rightbtn) {
			                                					finish();
			                                				}
		                                                }
		                        							 
			  										}
		                            					,mode);
				 dialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_yes)); //예
				 dialog.setMidBtn(View.GONE, "");
				 dialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_no)); //아니오
				 dialog.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_start_webserviceerror));
				 dialog.setCancelable(false);
				 dialog.show(getSupportFragmentManager(), "webservice err");
				
				break;
			// Mode 4, offline at startup: cancel opens main without updating, retry reruns the
			// whole initAction chain.
			case 4: 
				//다시시도
				dialog = new M20_CustomAlertDialog(new CallBackListener() {
			                            			// Retry calls initAction from the click handler,
			                            			// which may start a new StartTask.
			                            			@Override
			                            			public void onClick(View v, Object obj) {
			        										
			        										int btnid = v.getId();
			        										if (btnid == R.id.commonpopup_leftbtn) {
			                                					goMain();
			                                				}
			                                				else if (btnid == R.id.commonpopup_midbtn) {
			                                					
			                                				}
			                                				else if (btnid == R.id.commonpopup_rightbtn) {
			                                					initAction(); //다시 초기화 하기
			                                				}
		                                                }
		                        							 
			  										}
		                            					,mode);
				 // Cancel on the left, Retry on the right; the message is the same no-Wi-Fi string
				 // as mode 1.
				 dialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_cancel)); //취소
				 dialog.setMidBtn(View.GONE, "");
				 dialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_retry)); //다시시도
				 dialog.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_start_nowifi));
				 dialog.setCancelable(false);
				 dialog.show(getSupportFragmentManager(), "network_err");
				break;
			// Mode 5, any other version-check code: yes opens main, no closes the activity.
			case 5: 
				//인터넷 에러? or 
				dialog = new M20_CustomAlertDialog(new CallBackListener() {
			                            			@Override
			                            			public void onClick(View v, Object obj) {
			        										
			        										int btnid = v.getId();
			        										if (btnid == R.id.commonpopup_leftbtn) {
			                                					goMain();
			                                				}
			                                				else if (btnid == R.id.commonpopup_midbtn) {
			                                					
			                                				}
			                                				else if (btnid == R.id.commonpopup_rightbtn) {
			                                					finish();
			                                				}
		                                                }
		                        							 
			  										}
		                            					,mode);
				 
				 dialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_yes)); //예
				 dialog.setMidBtn(View.GONE, "");
				 dialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_no)); //아니오
				 dialog.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_start_webserviceerror2));
				 dialog.setCancelable(false);
				 dialog.show(getSupportFragmentManager(), "network_err");
				
				break;
		}		
	}
	
	//마켓의 앱 상세 페이지로 이동
	public void goMarket() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        startActivity(intent);
        finish();
	}
	
	//메인 화면으로 넘어가기
	public void goMain() {
		// CLEAR_TOP with SINGLE_TOP reuses an existing main activity in the task instead of
		// stacking a new one on top.
		Intent intent = new Intent(M20_StartActivity.this, M20_MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP      
		| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		// Finishing removes the start screen from the back stack, so back from main does not
		// return here.
		finish();            
		// Called right after startActivity and finish so that the fade animation replaces the
		// default transition.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	private void showLoading(){
	}

	/**
	 * Closes a stream on cleanup paths: null is skipped and an IOException from close is ignored,
	 * so one failure does not stop the remaining closes.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}


	/**
	 * Returns the text after the first line starting with "VERSION:", trimmed; for the line
	 * "VERSION: 1234 " it returns "1234".
	 */
	public String getVersionFromFile(File file) {
		String version = null;
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String line;

			// Stops at the first match; later "VERSION:" lines are ignored.
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("VERSION:")) {
					version = line.substring("VERSION:".length()).trim();
					break;
				}
			}

			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// null when no line matches or when reading throws; the caller then treats the versions as
		// different and downloads.
		return version;
	}

	/**
	 * 공유 프레퍼런스에 저장된 이지키 DB 다운로드 버전을 가져옴.
	 *
	 * @return 저장된 버전, 없으면 ""
	 */
	public String getDBDownloadDate() {
		// Defaults to "" when nothing has been saved yet, which never matches a version read from
		// the server file.
		String result = "";

		// The private preferences file shares its name with the key stored inside it.
		SharedPreferences pref = getBaseContext().getSharedPreferences(PRF_KEY_ESAYKEY_DB_DOWNLOAD_DATE, MODE_PRIVATE);
		// Holds the version string last saved by setDBDownloadDate after a successful rename.
		result = pref.getString(PRF_KEY_ESAYKEY_DB_DOWNLOAD_DATE, "");

		return result;
	}

	/**
	 * 공유 프레퍼런스에 이지키 DB 다운로드 버전을 저장함.
	 *
	 * @param data_name 저장할 버전
	 */
	public void setDBDownloadDate(String data_name) {
		// Writes to the same private preferences file and key that getDBDownloadDate reads.
		SharedPreferences.Editor editor = getBaseContext().getSharedPreferences(PRF_KEY_ESAYKEY_DB_DOWNLOAD_DATE, MODE_PRIVATE).edit();
		editor.putString(PRF_KEY_ESAYKEY_DB_DOWNLOAD_DATE, data_name);
		// commit writes synchronously on the calling thread, here the worker thread, so the value
		// is saved before the task goes on.
		editor.commit();
	}

}
