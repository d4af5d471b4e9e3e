/*
 * Runs the app's launch sequence. It quits early if a MainActivity-rooted task already holds more
 * than one activity; otherwise it asks for seven runtime permissions, checks connectivity and
 * starts StartTask. On a background thread the task moves recordings out of shared storage on
 * Android 10 and later, then sends the version code to the web service. On a "99" reply it
 * refreshes the ad and model tables and fetches song rows newer than the local maximum publish
 * date. onPostExecute maps the task's step-and-code pair to MainActivity or to a dialog from
 * showAlertDlg. _startTask holds at most one task, cancelled when replaced or on destroy.
 */
package kr.tj.realmasterassist;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.common.DBFileManager;
import kr.tj.realmasterassist.common.FileManagerExt;
import kr.tj.realmasterassist.common.FilePathConst;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.common.NetworkUtil;
import kr.tj.realmasterassist.common.TjPackageManager;
import kr.tj.realmasterassist.db.SQLiteHandler;
import kr.tj.realmasterassist.dialog.CustomAlertDialog;
import kr.tj.realmasterassist.webcom.IWebComRequest;
import kr.tj.realmasterassist.webcom.WebComManager;
import kr.tj.realmasterassist.xmlparse.DataRow;
import kr.tj.realmasterassist.xmlparse.DataTable;
import kr.tj.realmasterassist.xmlparse.ReValDataSet;
import kr.tj.realmasterassist.xmlparse.ReValString;

/**
 * Startup screen shown before MainActivity; it leaves through goMain, goMarket or finish,
 * depending on permissions, network state and server replies.
 */
public class StartActivity extends FragmentActivity {
    private static final String TAG = "StartActivity";
    /**
     * Task most recently started by asyncAction, kept so that a new run or onDestroy can cancel
     * it; null until the first asyncAction call.
     */
    StartTask _startTask;
    RelativeLayout _reloadingbar;
    /**
     * Progress bar and message view are looked up in onCreate and driven by
     * StartTask.onProgressUpdate; the bar's maximum is set to 2 in onPreExecute.
     */
    ProgressBar _progress;
    TextView _tvLoadMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TjLog.d(TAG, "onCreate");
        // getRunningTasks is used to detect an existing task of this app; on API 21 and later it
        // reports only the caller's own tasks.
        ActivityManager am = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);

        for (int i = 0; i < taskInfo.size(); i++) {
            // A match means MainActivity sits at the root of a task with at least one more
            // activity in it; this instance then finishes at once, before global initialization,
            // layout or any permission request, leaving that stack as it is.
            if (taskInfo.get(i).baseActivity.getClassName().equals(getPackageName() + ".MainActivity") && taskInfo.get(i).numActivities > 1) {
                finish();
                return;
            }
        }
        // GlobalVar is initialized only after the duplicate-task check, so an instance that
        // finishes early never touches it.
        GlobalVar.getInstance().initialize();
        setContentView(R.layout.activity_start);
        // Keeps the display on during the startup work; the flag is cleared again in onDestroy.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        _progress = (ProgressBar) findViewById(R.id.commonprogbar);
        _tvLoadMsg = (TextView) findViewById(R.id.start_loading);
        // Permission handling is the last step of onCreate and leads to initAction either directly
        // or through onRequestPermissionsResult.
        checkPermission();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TjLog.d(TAG, "onPause");
    }

    @Override
    protected void onResume() {
        TjLog.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        try {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Only a task still in the RUNNING state is cancelled; cancel(true) may interrupt the
            // worker thread, and AsyncTask then calls onCancelled instead of onPostExecute, so no
            // dialog or activity start follows a destroyed screen.
            if (_startTask != null)
                if (_startTask.getStatus() == AsyncTask.Status.RUNNING)
                    _startTask.cancel(true);
        } catch (Exception e) {
        }
        super.onDestroy();
        TjLog.d(TAG, "onDestroy");
    }

    /*Memo*******************************************************************************
     ***																						***
     *** @Function :  @TargetApi(23)  checkPermission								***
     *** @Desc 	:  권한 체크													***
     *** 																					***
     ***																						***
     ***																						***
     *************************************************************************Memo******/
    @TargetApi(23)
    private void checkPermission() {
        // Runtime permissions exist only from API 23; on older devices they are granted at
        // install, so those devices go straight to initAction.
        if (Build.VERSION.SDK_INT >= 23) {
            // The request is made if any one of the seven permissions is missing; when all are
            // already granted no system prompt appears and initAction runs synchronously.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // The array order fixes the indices read in onRequestPermissionsResult: index 0 is
                // READ_EXTERNAL_STORAGE, 1 is WRITE_EXTERNAL_STORAGE, and so on through 6 for
                // RECORD_AUDIO.
                String[] permissions = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.RECORD_AUDIO
                };
                // The rationale check covers write storage only; when it returns true the toast is
                // shown just before the system prompt.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "Read/Write external storage", Toast.LENGTH_SHORT).show();
                }
                // Request code 300 is the only one matched in onRequestPermissionsResult; the
                // answer arrives asynchronously, so onCreate returns before initAction runs.
                requestPermissions(permissions, 300);
            } else {
                initAction();
            }
        } else {
            initAction();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes other than 300 fall through the switch and do nothing.
        switch (requestCode) {
            case 300: {
                // Success needs all seven entries granted, and the length test guards the index
                // reads. For example, if the user grants everything except CAMERA, grantResults[4]
                // is denied and the activity finishes instead of starting the task.
                if (grantResults.length >= 7 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED && grantResults[4] == PackageManager.PERMISSION_GRANTED && grantResults[5] == PackageManager.PERMISSION_GRANTED && grantResults[6] == PackageManager.PERMISSION_GRANTED) {
                    initAction();
                } else {
                    TjLog.d(TAG, "Permission always deny");
                    // Empty results mean the request was cancelled, not answered.
                    if (grantResults.length > 0)
                        finish();
                }
                break;
            }
        }
    }

    /*Memo*******************************************************************************
     ***																						***
     *** @Function : initAction																***
     *** @Desc 	:  초기 액션 실행 														***
     *** 																					***
     ***																						***
     ***																						***
     *************************************************************************Memo******/
    private void initAction() {
        boolean isExists = DBFileManager.getInstance().isCheckDB(this, "TJSongData.db");
        boolean isExistsUserDB = DBFileManager.getInstance().isCheckDB(this, "TJUserData.db");
        boolean isExistsCommonDB = DBFileManager.getInstance().isCheckDB(this, "TJCommonData.db");
        boolean isExistsTJAdData = DBFileManager.getInstance().isCheckDB(this, "TJAdData.db");
        boolean isExistImsiCheck = DBFileManager.getInstance().isCheckDB(this, "TJAuthImsi.db");
        boolean isExistsLogoImg = DBFileManager.getInstance().isCheckDB(this, "s00_login_logo.png");

        // With no connection, the network dialog's retry button calls initAction again, so the
        // check repeats until a connection exists or the user picks the left button, which opens
        // MainActivity without any server update.
        if (NetworkUtil.getConnectivityStatus(StartActivity.this) == NetworkUtil.TYPE_NOT_CONNECTED) {
            showAlertDlg(TYPE_ERR_NETWORK);
        } else {
            asyncAction();
        }


    }

    /**
     * Dialog selectors passed to showAlertDlg and on into CustomAlertDialog; initAction picks one
     * from the connectivity state and onPostExecute from the server's reply code.
     */
    static final int TYPE_ERR_MANDATORY_VERSION = 0;
    static final int TYPE_ERR_VERSION = 1;
    static final int TYPE_ERR_UPDATE = 2;
    static final int TYPE_ERR_WEBSERVICE = 3;
    static final int TYPE_ERR_NETWORK = 4;
    static final int TYPE_ERR_WEBSERVICE2 = 5;

    /*Memo*******************************************************************************
     ***																						***
     *** @Function : asyncAction																***
     *** @Desc 	:  AsyncTask 실행 														***
     *** @Prams	: 																			***
     ***																						***
     *************************************************************************Memo******/
    private void asyncAction() {
        // An AsyncTask instance can execute only once, so each call builds a new one; any earlier
        // instance is asked to stop first so that two runs are not left going side by side.
        if (_startTask != null) {
            _startTask.cancel(true);
        }

        _startTask = new StartTask();
        // The installed version code travels as a string in params[0] and is sent to versionCheck;
        // for example, version code 57 is passed as "57".
        _startTask.execute(String.valueOf(TjPackageManager.getInstance().getVersionCode(this)));
    }

    /*Memo*******************************************************************************
     ***																						***
     *** @Function : showAlertDlg																***
     *** @Desc 	:  알럿창 처리함수 														***
     *** @Prams	: err_id : 0 - 강제 업데이트, 1 - 선택 업데이트	,2 - 리스트 업데이트 에러	***
     ***			3 - 웹서비스 에러, 4 - 와이파이 연결 실패, 5 - 웹서비스 에러2					***
     *************************************************************************Memo******/
    private void showAlertDlg(int err_id) {
        CustomAlertDialog customAlertDialog;

        // Each dialog is non-cancelable, hides the middle button and sends the left button to
        // goMain. Only the right button differs: the store page for a mandatory update, initAction
        // for the network retry, and finish for the rest. An err_id outside 0 to 5 shows nothing.
        switch (err_id) {
            case TYPE_ERR_MANDATORY_VERSION:    // 강제 업데이트
                customAlertDialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                    @Override
                    public void onClick(View v, Object data) {
                        switch (v.getId()) {
                            case R.id.commonpopup_leftbtn:
                                goMain();
                                break;
                            case R.id.commonpopup_rightbtn:
                                goMarket();
                                break;
                        }
                    }
                }, err_id);
                customAlertDialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_cancel));
                customAlertDialog.setMidBtn(View.GONE, "");
                customAlertDialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_confirm));
                customAlertDialog.setMsgText(getResources().getString(R.string.strmsgbox_start_versioncheck));
                customAlertDialog.setCancelable(false);
                // The second argument is the fragment tag under which the dialog is added to the
                // support fragment manager.
                customAlertDialog.show(getSupportFragmentManager(), "go_market");
                break;
            case TYPE_ERR_VERSION:             // 선택 업데이트
                customAlertDialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                    @Override
                    public void onClick(View v, Object data) {
                        switch (v.getId()) {
                            case R.id.commonpopup_leftbtn:
                                goMain();
                                break;
                            case R.id.commonpopup_rightbtn:
                                finish();
                                break;
                        }
                    }
                }, err_id);
                customAlertDialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_yes));
                customAlertDialog.setMidBtn(View.GONE, "");
                customAlertDialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_no));
                customAlertDialog.setMsgText(getResources().getString(R.string.strmsgbox_start_nowifi));
                customAlertDialog.setCancelable(false);
                customAlertDialog.show(getSupportFragmentManager(), "version_err");
                break;
            case TYPE_ERR_UPDATE:             //리스트 업데이트 에러
                customAlertDialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                    @Override
                    public void onClick(View v, Object data) {
                        switch (v.getId()) {
                            case R.id.commonpopup_leftbtn:
                                goMain();
                                break;
                            case R.id.commonpopup_rightbtn:
                                finish();
                                break;
                        }
                    }
                }, err_id);
                customAlertDialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_yes));
                customAlertDialog.setMidBtn(View.GONE, "");
                customAlertDialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_no));
                customAlertDialog.setMsgText(getResources().getString(R.string.strmsgbox_start_listupdate));
                customAlertDialog.setCancelable(false);
                customAlertDialog.show(getSupportFragmentManager(), "update_err");
                break;
            case TYPE_ERR_WEBSERVICE:           // 웹서비스 에러
                customAlertDialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                    @Override
                    public void onClick(View v, Object data) {
                        switch (v.getId()) {
                            case R.id.commonpopup_leftbtn:
                                goMain();
                                break;
                            case R.id.commonpopup_rightbtn:
                                finish();
                                break;
                        }
                    }
                }, err_id);
                customAlertDialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_yes));
                customAlertDialog.setMidBtn(View.GONE, "");
                customAlertDialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_no));
                customAlertDialog.setMsgText(getResources().getString(R.string.strmsgbox_start_webserviceerror));
                customAlertDialog.setCancelable(false);
                customAlertDialog.show(getSupportFragmentManager(), "webservice err");
                break;
            case TYPE_ERR_NETWORK:           // 와이파이 연결 미 체크 시
                customAlertDialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                    @Override
                    public void onClick(View v, Object data) {
                        switch (v.getId()) {
                            case R.id.commonpopup_leftbtn:
                                goMain();
                                break;
                            case R.id.commonpopup_rightbtn:
                                // Retry re-runs the whole connectivity check, which either starts
                                // the task or shows this dialog again.
                                initAction();
                                break;
                        }
                    }
                }, err_id);
                customAlertDialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_cancel));
                customAlertDialog.setMidBtn(View.GONE, "");
                customAlertDialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_retry));
                customAlertDialog.setMsgText(getResources().getString(R.string.strmsgbox_start_nowifi));
                customAlertDialog.setCancelable(false);
                customAlertDialog.show(getSupportFragmentManager(), "network_err");
                break;

            case TYPE_ERR_WEBSERVICE2:           // 웹서비스 에러2
                customAlertDialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                    @Override
                    public void onClick(View v, Object data) {
                        switch (v.getId()) {
                            case R.id.commonpopup_leftbtn:
                                goMain();
                                break;
                            case R.id.commonpopup_rightbtn:
                                finish();
                                break;
                        }
                    }
                }, err_id);
                customAlertDialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_yes));
                customAlertDialog.setMidBtn(View.GONE, "");
                customAlertDialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_no));
                customAlertDialog.setMsgText(getResources().getString(R.string.strmsgbox_start_webserviceerror2));
                customAlertDialog.setCancelable(false);
                customAlertDialog.show(getSupportFragmentManager(), "network_err");
                break;
        }
    }

    /*Memo*******************************************************************************
     ***																						***
     *** @Function : goMain																	***
     *** @Desc 	:  메인 액티비티로 실행 												***
     *** @Prams	: 																			***
     ***																						***
     *************************************************************************Memo******/
    public void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is reused and
        // everything above it is removed, rather than a second instance being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
        // Called right after startActivity and finish so that the switch uses a fade instead of
        // the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /*Memo*******************************************************************************
     ***																						***
     *** @Function : goMarket																***
     *** @Desc 	:  업데이트를 위한 마켓 이동											***
     *** @Prams	: 																			***
     ***																						***
     *************************************************************************Memo******/
    public void goMarket() {

        Intent goMarket = new Intent(Intent.ACTION_VIEW);
        // The market scheme with this app's own package opens its store listing, and this screen
        // finishes right after.
        goMarket.setData(Uri.parse("market://details?id=" + getPackageName()));
        startActivity(goMarket);
        finish();
    }

    private void showLoading() {

    }

    /////////////////////////////////////////////////////////////////////////////
    // Async Task
    /////////////////////////////////////////////////////////////////////////////
    private class StartTask extends AsyncTask<String, String, String[]> {

        /**
         * Step names placed in result[0] so that onPostExecute knows which step the reply code in
         * result[1] belongs to.
         */
        private final String TASK_VERCHECK = "versionCheck",
                TASK_UPDATE_SONGDATA = "updateSongData",
                TASK_UPDATE_MODEL = "updatemodelData";
        /**
         * Web service client, assigned when the network phase of doInBackground begins; the update
         * helpers read it, so they may run only after that assignment.
         */
        IWebComRequest _ws;

        private StartTask() {
            _ws = null;
        }

        @Override
        protected void onPreExecute() {

            // Two steps in all: publishProgress sends "1" during migration and the version check,
            // and "2" once the song database check starts.
            _progress.setMax(2);
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread; every return is a two-element array holding a step name and the
         * server's reply code for that step.
         */
        @Override
        protected String[] doInBackground(String... params) {

            // Progress values are pairs: a message for the label and the bar position as a decimal
            // string.
            publishProgress(getResources().getString(R.string.strprog_start_migration),"1");
            // Migration runs before any network call on the same worker thread, so a large
            // recording folder delays the version check.
            migrationData();

            //웹서비스 체크
            _ws = WebComManager.getWebCom(0);
            ReValString reVal;
            // The client obtained just above serves every web call of this run, including those
            // made by the helper methods.
            publishProgress(getResources().getString(R.string.strprog_start_versioncheck),"1");

            // FileManagerExt.movieFileMove runs after the version-check label appears and before
            // the request is sent.
            FileManagerExt.movieFileMove(StartActivity.this);

            // 버젼 채크
            reVal = _ws.versionCheck("APP", params[0]);
            // Any reply other than "99" ends the task early with the version-check step, skipping
            // the ad, model and song updates, and onPostExecute picks a dialog from that code. On
            // "99" the ad and model refreshes run before the song step.
            if (!reVal.get_reChkVal().equals("99")) {

                return new String[]{TASK_VERCHECK, reVal.get_reChkVal()};
            } else {

                //광고 판단기능
                updateADFromServer();
                //모델 테이블
                updateModelDbFromServer();
            }

            publishProgress(getResources().getString(R.string.strprog_start_songdbcheck),"2");
            // db  update시도
            SQLiteHandler db = SQLiteHandler.getInstance(StartActivity.this);
            // Local song version: the highest publish date stored in the song database, sent as
            // the client's version in getSongList.
            String myVer = db.getMaxpublishDT();


            // A null or empty value triggers one more read through a fresh getInstance call;
            // whatever that second read returns is passed on.
            if (TextUtils.isEmpty(myVer)) {
                db = SQLiteHandler.getInstance(StartActivity.this);
                myVer = db.getMaxpublishDT();
            }
            TjLog.d(TAG, "[myVer]" + myVer);
            // Whenever the version check passed, the song step's reply code becomes the task's
            // final result.
            return new String[]{TASK_UPDATE_SONGDATA, updateDbFromServer(myVer)};
        }

        /**
         * Runs on the main thread, where dialogs may be shown and activities started; it is not
         * called for a cancelled task.
         */
        @Override
        protected void onPostExecute(String[] result) {
            // Both return paths of doInBackground build two-element arrays, so this check holds
            // for every result produced here.
            if (result.length == 2) {
                String task = result[0];
                String chkVal = result[1];
                // In the version-check step, "88" opens the mandatory-update dialog, "20" the web
                // service error dialog, and any other code the second web service error dialog.
                if (task.equals(TASK_VERCHECK)) {
                    if (chkVal.equals("99")) {
                        goMain();
                    }
                    if (chkVal.equals("88")) {
                        showAlertDlg(TYPE_ERR_MANDATORY_VERSION);
                    } else if (chkVal.equals("20")) {
                        showAlertDlg(TYPE_ERR_WEBSERVICE); //웹서비스 에러 코드20
                    } else {
                        showAlertDlg(TYPE_ERR_WEBSERVICE2);
                    }
                } else if (task.equals(TASK_UPDATE_SONGDATA)) {
                    // For the song and model steps, "88" and "99" both go to MainActivity; "20"
                    // shows the web service error, and any other code the list update error, whose
                    // left button still opens MainActivity.
                    if (!chkVal.equals("88") && !chkVal.equals("99")) {
                        if (chkVal.equals("20")) {
                            showAlertDlg(TYPE_ERR_WEBSERVICE);
                        } else {
                            showAlertDlg(TYPE_ERR_UPDATE);
                        }
                    } else {
                        goMain();
                    }
                } else if (task.equals(TASK_UPDATE_MODEL)) {
                    if (!chkVal.equals("88") && !chkVal.equals("99")) {
                        if (chkVal.equals("20")) {
                            showAlertDlg(TYPE_ERR_WEBSERVICE);
                        } else {
                            showAlertDlg(TYPE_ERR_UPDATE);
                        }
                    } else {
                        goMain();
                    }
                }
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Called on the main thread for each publishProgress; an empty message keeps the
            // label's current text while the bar still moves.
            String before = values[0];
            if(!TextUtils.isEmpty(before))
                _tvLoadMsg.setText(before);

            // values[1] must be a decimal integer string, otherwise parseInt throws on the main
            // thread.
            _progress.setProgress(Integer.parseInt(values[1]));
            super.onProgressUpdate(values);
        }

        /*
         * 모델 DB 온라인업데이트
         * */
        private String updateModelDbFromServer() {
            // Model rows are applied only on a "99" reply; each row carries a delete statement and
            // an insert statement for the common database.
            ReValDataSet rvDs = _ws.getModelList();
            if (rvDs.get_reChkVal().equals("99")) {
                DataRow dr;
                int i;
                String deleteQuery, insertQuery;

                DataTable dt = rvDs.get_reVal();

                SparseArray<DataRow> drs = dt.get_rows();

                // Rows are read by position from 0 to size minus 1, and each row's delete
                // statement is executed before its insert statement.
                for (i = 0; i < drs.size(); i++) {
                    dr = drs.get(i);
                    deleteQuery = dr.getValue("Delete_QueryData");
                    insertQuery = dr.getValue("Insert_QueryData");
                    // On API 29 and later the database is named by its file name alone; on earlier
                    // versions FilePathConst.DATABASE_PATH is prefixed to form the full path.
                    if(Build.VERSION.SDK_INT > 28) { //안드로이드 10 이상.
                        SQLiteHandler.getInstance(StartActivity.this).excuteQuery(deleteQuery, "TJCommonData.db");
                        SQLiteHandler.getInstance(StartActivity.this).excuteQuery(insertQuery, "TJCommonData.db");
                    }else{ //안드로이드 9 이하.
                        SQLiteHandler.getInstance(StartActivity.this).excuteQuery(deleteQuery, FilePathConst.DATABASE_PATH + "TJCommonData.db");
                        SQLiteHandler.getInstance(StartActivity.this).excuteQuery(insertQuery, FilePathConst.DATABASE_PATH + "TJCommonData.db");
                    }
                }

            }
            return rvDs.get_reChkVal();
        }

        /*
         * 광고 판단 함수
         * */
        private String updateADFromServer() {

            // updateDayAD runs before selectADidx, so the index read reflects that update.
            SQLiteHandler.getInstance(StartActivity.this).updateDayAD();
            String idx = SQLiteHandler.getInstance(StartActivity.this).selectADidx();
            // The locally stored ad index is sent with the "R" argument; the reply holds a code
            // and, possibly, a table.
            ReValDataSet ds = _ws.getADVersionCheck("R", idx);

            // Only an "88" reply with a non-null table and at least one row stores anything, and
            // then only the first row's idx, OpenDate and CloseDate are inserted; further rows are
            // ignored.
            if (ds.get_reChkVal().equals("88")) {

                DataTable dt0 = ds.get_reVal();
                if (dt0 != null) {

                    SparseArray<DataRow> drs0 = dt0.get_rows();
                    if (drs0.size() >= 1)
                        SQLiteHandler.getInstance(StartActivity.this).insertADInfo(drs0.get(0).getValue("idx"), drs0.get(0).getValue("OpenDate"), drs0.get(0).getValue("CloseDate"));

                }
            }

            return ds.get_reChkVal();
        }

    /*
     * 곡 DB 온라인업데이트
     * */
        private String updateDbFromServer(String myVer) {
            // myVer goes to the server unchanged and is reused below in updateMidiSongQuery.
            ReValDataSet updateR = _ws.getSongList(myVer);
            TjLog.d(TAG, "[updateDbFromServer] updateR.get_reChkVal() : " + updateR.get_reChkVal());
            // Rows are written only on "88" with a non-empty table; "99" and any other code leave
            // the database untouched and are simply returned.
            if (updateR.get_reChkVal().equals("88")) {


                DataTable dt = updateR.get_reVal();
                SparseArray<DataRow> drs = dt.get_rows();

                if (drs.size() > 0) {

                    SQLiteHandler db = SQLiteHandler.getInstance(StartActivity.this);
                    // The new rows are inserted first, and only then is updateMidiSongQuery called
                    // with 0 and the version used in the request.
                    db.insertSongQuery(drs);
                    db = SQLiteHandler.getInstance(StartActivity.this);
                    db.updateMidiSongQuery(0, myVer);

                }
            }
            // The reply code is returned whether or not rows were written; onPostExecute opens
            // MainActivity on "88" or "99".
            return updateR.get_reChkVal();
        }

        public void migrationData() {
            // Only API 29 and later run the migration; older devices skip it and keep their files
            // where they are.
            if (Build.VERSION.SDK_INT > 28) {
                //안드로이드 10 버젼 이상에서만 사용

                try {


                    // Source folders sit in shared external storage. MIDI is handled first and
                    // MRAR after it, each with the same two passes.
                    String SDcardpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MIDI";
                    File dir = new File(SDcardpath);
                    // list() returns null when the path is not a readable directory, which skips
                    // the whole MIDI block.
                    String[] filelist = dir.list();

                    List<String> arrayList = new ArrayList<String>();
                    arrayList.clear();

                    // mkdirs on the record folder also creates its TJMEDIA parent, so the rootdir
                    // check that follows normally finds it already present.
                    File recordDir = new File(getBaseContext().getDataDir() + "/TJMEDIA/RECORD/");
                    if (!recordDir.exists()) { //폴더 유무 체크
                        recordDir.mkdirs(); //폴더생성
                    }

                    File rootdir = new File(getBaseContext().getDataDir() + "/TJMEDIA/");
                    if (!rootdir.exists()) { //폴더 유무 체크
                        rootdir.mkdirs(); //폴더생성
                    }

                    TjLog.d("########## PATH : " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MIDI");

                    if (filelist != null) {
                        // fileno counts MP4 files in the first pass and keeps counting through the
                        // non-MP4 copies in the second, so the label ends at the full list length.
                        // With 3 MP4 and 2 MPG files it shows MIDI(1/5) to MIDI(3/5), then
                        // MIDI(4/5) and MIDI(5/5).
                        int fileno = 0;
                        for (String t : filelist) {
                            TjLog.d("FILE : " + t.toString());
                            TjLog.d("######## t.substring(st.length()-2, st.length()) : " + t.substring(t.length() - 3, t.length()));
                            // The last three characters are compared without regard to case, so
                            // "a_12_b.MP4" counts as MP4, while anything else, such as .mpg, goes
                            // to the copy list.
                            if (t.substring(t.length() - 3, t.length()).compareToIgnoreCase("mp4") == 0) {
                               fileno++;

                                // Each MP4 is counted before its metadata is read, so a file
                                // skipped below still advances the label.
                                publishProgress(String.format("%s MIDI(%d/%d)",getResources().getString(R.string.strprog_start_migration),fileno,filelist.length),"1");

                                //전송 작업
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                long duration;
                                int songNo;
                                try {
                                    // The duration in milliseconds and the song number from the
                                    // file name are read first. Any failure skips the file and
                                    // leaves it in place, and finally releases the retriever
                                    // before the loop continues.
                                    retriever.setDataSource(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MIDI/" + t);
                                    duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                                    songNo = getFiletoSongNo(t);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    continue;
                                } finally {
                                    retriever.release();
                                }

                                ContentValues values = new ContentValues();
                                // The song number becomes the MediaStore title, for example "4567"
                                // for "rec_4567_a.mp4", while the display name keeps the full file
                                // name.
                                values.put(MediaStore.MediaColumns.TITLE, String.format("%d", songNo));
                                values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                                // DATE_ADDED is stored in seconds, hence the division of the
                                // millisecond clock by 1000.
                                long date = System.currentTimeMillis() / 1000;
                                values.put(MediaStore.MediaColumns.DATE_ADDED, date);
                                values.put(MediaStore.Audio.Media.ALBUM, "TJ Record Video");
                                values.put(MediaStore.Audio.Media.ARTIST, "TJmedia");
                                // RELATIVE_PATH places the entry under Movies/TJMEDIA on the
                                // primary external volume used by the insert below.
                                values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Movies/TJMEDIA");

                                values.put(MediaStore.MediaColumns.DISPLAY_NAME, String.format("%s", t));

                                values.put(MediaStore.MediaColumns.DURATION, duration);

                                // IS_PENDING set to 1 keeps the new entry hidden from other apps
                                // while its bytes are still being written.
                                values.put(MediaStore.Audio.AudioColumns.IS_PENDING, 1);
                                // insert creates the MediaStore row and returns its content URI,
                                // which the descriptor below opens for writing.
                                Uri mUris = getBaseContext().getContentResolver().insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);

                                // Open the file. For the second argument, pass in "w" to write
                                // to the file.
                                try (ParcelFileDescriptor imagefd = getBaseContext().getContentResolver().
                                            openFileDescriptor(mUris, "w", null)) {
                                    if (imagefd == null) {
                                        TjLog.d("########## write fail....");
                                    } else {
                                        // 녹화 파일 내용을 미디어스토어로 복사
                                        try (FileInputStream in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MIDI/" + t);
                                             FileOutputStream out = new FileOutputStream(imagefd.getFileDescriptor())) {
                                            byte[] buf = new byte[1024];
                                            int len;
                                            // Copies in 1024-byte chunks until read returns -1 at
                                            // the end of the file.
                                            while ((len = in.read(buf, 0, buf.length)) != -1) {
                                                out.write(buf, 0, len);
                                            }
                                            in.close();
                                            out.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            // A failed copy removes the half-written MediaStore
                                            // entry and moves on to the next file, leaving the
                                            // source in place.
                                            getBaseContext().getContentResolver().delete(mUris, null, null);
                                            continue;
                                        }

                                        values.clear();
                                        // Clearing IS_PENDING publishes the entry once all bytes
                                        // are written.
                                        values.put(MediaStore.Audio.AudioColumns.IS_PENDING, 0);

                                        getBaseContext().getContentResolver().update(mUris, values, null, null);

                                        // The source is deleted only after both the copy and the
                                        // publish update; a file that failed earlier stays in
                                        // place for the next launch.
                                        FileManagerExt.fileDelete(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MIDI/" + t);
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }else {
                                // Files that are not MP4 are gathered for the second pass, which
                                // copies them into app-private storage.
                                arrayList.add(t);
                            }
                        }

                        if(arrayList.size() > 0){
                            //mpg 와 같이 다른 확장자 파일들 카피.
                            for(int i=0; i< arrayList.size(); i++){
                                TjLog.d("########## COPY : " + arrayList.get(i));
                                fileno++;

                                publishProgress(String.format("%s MIDI(%d/%d)",getResources().getString(R.string.strprog_start_migration),fileno,filelist.length),"1");

                                // Each copy goes to getDataDir()/TJMEDIA/RECORD/ under the same
                                // name, so MIDI and MRAR files end up in that one folder.
                                try (FileInputStream inputStream = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MIDI/" + arrayList.get(i));
                                     FileOutputStream out = new FileOutputStream( getBaseContext().getDataDir()+ "/TJMEDIA/RECORD/" + arrayList.get(i))) {

                                    TjLog.d("########## SRC : " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MIDI/" + arrayList.get(i));
                                    TjLog.d("########## DESC : " + getBaseContext().getDataDir()+ "/TJMEDIA/RECORD/" + arrayList.get(i));

                                    byte[] buf = new byte[1024];
                                    int len;
                                    while ((len = inputStream.read(buf, 0, buf.length)) != -1) {
                                        out.write(buf, 0, len);
                                    }
                                    inputStream.close();
                                    out.close();
                                    //복사 한 후 파일 삭제.
                                    FileManagerExt.fileDelete(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MIDI/" + arrayList.get(i));
                                } catch (IOException e) {
                                    // Reaching this catch skips the delete inside the try, so the
                                    // source remains for another attempt.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    String SDcardpathMrar = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MRAR";
                    File dirMrar = new File(SDcardpathMrar);
                    String[] filelistMrar = dirMrar.list();
                    // The list is emptied before the MRAR scan so that MIDI leftovers are not
                    // copied a second time.
                    arrayList.clear();

                    TjLog.d("########## PATH : " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MRAR");
                    if (filelistMrar != null) {
                        // fileno restarts at 0, so MRAR progress counts against
                        // filelistMrar.length alone.
                        int fileno = 0;
                        for (String t : filelistMrar) {
                            TjLog.d("FILE : " + t.toString());
                            TjLog.d("######## t.substring(st.length()-2, st.length()) : " + t.substring(t.length() - 3, t.length()));
                            // Same two passes as for MIDI: MP4 files go into MediaStore under
                            // Movies/TJMEDIA and other files into the private record folder, each
                            // source deleted after success.
                            if (t.substring(t.length() - 3, t.length()).compareToIgnoreCase("mp4") == 0) {
                                fileno++;

                                publishProgress(String.format("%s MRAR(%d/%d)",getResources().getString(R.string.strprog_start_migration),fileno,filelistMrar.length),"1");
                                //전송 작업
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                long duration;
                                int songNo;
                                try {
                                    retriever.setDataSource(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MRAR/" + t);
                                    duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                                    songNo = getFiletoSongNo(t);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    continue;
                                } finally {
                                    retriever.release();
                                }

                                ContentValues values = new ContentValues();
                                values.put(MediaStore.MediaColumns.TITLE, String.format("%d", songNo));
                                values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                                long date = System.currentTimeMillis() / 1000;
                                values.put(MediaStore.MediaColumns.DATE_ADDED, date);
                                values.put(MediaStore.Audio.Media.ALBUM, "TJ Record Video");
                                values.put(MediaStore.Audio.Media.ARTIST, "TJmedia");
                                values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Movies/TJMEDIA");

                                values.put(MediaStore.MediaColumns.DISPLAY_NAME, String.format("%s", t));

                                values.put(MediaStore.MediaColumns.DURATION, duration);

                                values.put(MediaStore.Audio.AudioColumns.IS_PENDING, 1);
                                Uri mUris = getBaseContext().getContentResolver().insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);

                                // Open the file. For the second argument, pass in "w" to write
                                // to the file.
                                try (ParcelFileDescriptor imagefd = getBaseContext().getContentResolver().
                                            openFileDescriptor(mUris, "w", null)) {
                                    if (imagefd == null) {
                                        TjLog.d("########## write fail....");
                                    } else {
                                        // 녹화 파일 내용을 미디어스토어로 복사
                                        try (FileInputStream in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MRAR/" + t);
                                             FileOutputStream out = new FileOutputStream(imagefd.getFileDescriptor())) {
                                            byte[] buf = new byte[1024];
                                            int len;
                                            while ((len = in.read(buf, 0, buf.length)) != -1) {
                                                out.write(buf, 0, len);
                                            }
                                            in.close();
                                            out.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            getBaseContext().getContentResolver().delete(mUris, null, null);
                                            continue;
                                        }

                                        values.clear();
                                        values.put(MediaStore.Audio.AudioColumns.IS_PENDING, 0);

                                        getBaseContext().getContentResolver().update(mUris, values, null, null);

                                        FileManagerExt.fileDelete(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MRAR/" + t);
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }else {
                                arrayList.add(t);
                            }
                        }

                        if(arrayList.size() > 0){
                            //mpg 와 같이 다른 확장자 파일들 카피.
                            for(int i=0; i< arrayList.size(); i++){
                                TjLog.d("########## COPY : " + arrayList.get(i));
                                fileno++;

                                publishProgress(String.format("%s MRAR(%d/%d)",getResources().getString(R.string.strprog_start_migration),fileno,filelistMrar.length),"1");

                                try (FileInputStream inputStream = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MRAR/" + arrayList.get(i));
                                     FileOutputStream out = new FileOutputStream( getBaseContext().getDataDir()+ "/TJMEDIA/RECORD/" + arrayList.get(i))) {

                                    TjLog.d("########## SRC : " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MRAR/" + arrayList.get(i));
                                    TjLog.d("########## DESC : " + getBaseContext().getDataDir()+ "/TJMEDIA/RECORD/" + arrayList.get(i));

                                    byte[] buf = new byte[1024];
                                    int len;
                                    while ((len = inputStream.read(buf, 0, buf.length)) != -1) {
                                        out.write(buf, 0, len);
                                    }
                                    inputStream.close();
                                    out.close();
                                    //복사 한 후 파일 삭제.
                                    FileManagerExt.fileDelete(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MRAR/" + arrayList.get(i));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                    }
                } catch (Exception e) {
                    // Any exception not handled inside the loops ends the migration for both
                    // folders, but doInBackground still goes on to the version check.
                    e.printStackTrace();
                }

            }

        }
        public int getFiletoSongNo(String sFile) {
            // The song number is the second underscore-separated token: "rec_4567_a.mp4" splits
            // into rec, 4567 and a.mp4, which yields 4567.
            String[] sInfo = sFile.split("_");

            TjLog.d("SongNo: " + sInfo[1]);

            // A name with no underscore throws ArrayIndexOutOfBoundsException and a non-numeric
            // token throws NumberFormatException; migrationData catches both and skips the file.
            return Integer.parseInt(sInfo[1]);
        }
    }
}
