/*
 * Runs the app's start screen: it checks or prepares local database files, checks connectivity,
 * and then runs a background start-up job before handing off to M10_MainActivity. onCreate binds
 * the progress views and calls initAction. initAction starts StartTask through asyncAction, or
 * shows an offline dialog. StartTask's background steps run in a fixed order: move old recordings,
 * check the app version, refresh the ad and model data, then fetch new songs. It reports progress
 * through the shared _progress and _tvLoadMsg views and returns a (task, result code) pair.
 * onPostExecute turns that pair into goMain or one of the showAlertDlg dialogs, whose buttons lead
 * to the main screen, a retry, the store page, or finishing the activity.
 */
package kr.tj.m10_realmasterassist;

import android.Manifest;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.GlobalVar;
import kr.tj.commonModules.common.NetworkUtil;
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
import kr.tj.m10_realmasterassist.common.FileManagerExt;
import kr.tj.m10_realmasterassist.common.M10_GlobalVar;
import kr.tj.m10_realmasterassist.dialog.CustomAlertDialog;
import kr.tj.m10_realmasterassist.webcom.IWebComRequest;
import kr.tj.m10_realmasterassist.webcom.WebComManager;

public class M10_StartActivity extends FragmentActivity {
    /**
     * Log tag used by every TjLog call in this activity that passes a tag.
     */
    private static final String TAG = "StartActivity";

    /**
     * Bar filled in two steps: onPreExecute sets its maximum to 2, and onProgressUpdate sets the
     * value from the second publishProgress argument ("1" or "2").
     */
    ProgressBar _progress;
    RelativeLayout _reloadingbar;
    /**
     * Shows the text of the current start-up step, taken from the first publishProgress argument.
     */
    TextView _tvLoadMsg;

    /**
     * The order matters: the running-task check may finish the activity before any state is set
     * up, and the views must be bound before initAction because StartTask.onPreExecute touches
     * _progress at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TjLog.d(TAG, "onCreate");

        // The running tasks are read so the start screen can step aside when a task already holds
        // the main activity with other activities stacked on it.
        ActivityManager am = (ActivityManager) getSystemService(this.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> mList = am.getRunningTasks(Integer.MAX_VALUE);

        // A task counts only if its base activity class name equals the package name plus
        // ".MainActivity" and it holds more than one activity; then finish and return skip all
        // global init, layout and network work.
        for(ActivityManager.RunningTaskInfo runningTaskInfo : mList) {
            if(runningTaskInfo.baseActivity.getClassName().equals(this.getPackageName()+ ".MainActivity")
                && runningTaskInfo.numActivities > 1) {
                finish();
                return;
            }
        }

        // Global state from M10_GlobalVar is reset before any database or network step reads it.
        M10_GlobalVar.getInstance().initialize();


        setContentView(R.layout.activity_start);

        // Only from API 35 upward is the root layout passed to Utilities.setAutoPadding; older
        // versions keep the layout as declared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Utilities.setAutoPadding((RelativeLayout) findViewById(R.id.m10_start_layout));
        }
        // The screen stays on during migration and downloads, which can take a while; onDestroy
        // clears this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        _progress = (ProgressBar)findViewById(R.id.commonprogbar);
        _tvLoadMsg = (TextView)findViewById(R.id.start_loading);

        initAction();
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

    /**
     * Clears the keep-screen-on flag and stops a running StartTask. cancel(true) may interrupt the
     * worker thread, so onPostExecute will not run for it. Any exception is swallowed so that
     * super.onDestroy is always reached.
     */
    @Override
    protected void onDestroy() {
        try {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // Only a RUNNING task is cancelled; a PENDING or FINISHED one is left as is.
            if (_startTask != null && _startTask.getStatus() == AsyncTask.Status.RUNNING)
                _startTask.cancel(true);
        } catch (Exception except) { }

        super.onDestroy();
        TjLog.d(TAG, "onDestroy");
    }

    /**
     * 권한요청
     */
    private void checkPermission() {
        // All seven permissions must be granted for initAction to run here; if any one is missing,
        // all seven are requested together and the answer comes back through
        // onRequestPermissionsResult.
        if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                ) {

            initAction();

        } else {
            // A rationale toast is shown only for the write-storage permission; the other six are
            // requested without explanation.
            if(shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "Read/Write external storage", Toast.LENGTH_SHORT).show();
            }
            // Request code 300 ties this request to the check in onRequestPermissionsResult.
            // grantResults there follow this array's order, so READ is index 0 and WRITE is index
            // 1.
            requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.RECORD_AUDIO
                    }, 300);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 300 is handled. Indices 0 to 6 match the seven permissions in the
        // request array, and initAction runs only when every one is granted; a single denial just
        // logs, and the start screen stays open with no further action.
        if(requestCode == 300) {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[3] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[4] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[5] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[6] == PackageManager.PERMISSION_GRANTED) {

                initAction();

            } else {
                //Update permission always denied.
                TjLog.d(TAG, "Permission always deny");
            }
        }
    }

    /**
     * Passes six file names to DBFileManager.isCheckDB: the four M10 databases named by
     * constantDatabase, the auth database and the login logo image, so the files exist before
     * StartTask or the main screen opens them. The retry button of dialog 4 calls this method
     * again, so these checks repeat on every retry.
     */
    private void initAction() {
        //DB 파일 없는경우 복사하기 - start
        DBFileManager.getInstance().isCheckDB(this, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA));

        //USER DB
        DBFileManager.getInstance().isCheckDB(this, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_USERDATA));

        //COMMON DB
        DBFileManager.getInstance().isCheckDB(this, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_COMMONDATA));

        //DB AD
        DBFileManager.getInstance().isCheckDB(this, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_TJAD_NAME));

        //DB TJAuthImsi
        DBFileManager.getInstance().isCheckDB(this, "TJAuthImsi.db");

        //파일 없는경우 복사 - 로그인 배경
        DBFileManager.getInstance().isCheckDB(M10_StartActivity.this, "s00_login_logo.png");

        // With no connection, dialog 4 offers "cancel", which opens the main screen, or "retry",
        // which calls initAction again. Any other connectivity type starts the background job.
        if (NetworkUtil.getConnectivityStatus(this) == NetworkUtil.TYPE_NOT_CONNECTED) {
            showAlertDlg(4);
        } else {
            asyncAction();
        }
    }

    /**
     * Holds the single current start-up job; asyncAction replaces it and onDestroy cancels it.
     */
    private StartTask _startTask;
    /**
     * An AsyncTask instance can be executed only once, so each call cancels the old instance and
     * builds a new StartTask instead of reusing it.
     */
    private void asyncAction() {
        //Async - 처리하기.
        if (_startTask != null) {
            _startTask.cancel(true);
        }

        // The installed version code goes in as a string and arrives in doInBackground as
        // params[0], which is sent to the version check.
        String versionCode = String.valueOf(TjPackageManager.getInstance().getVersionCode(this));
        _startTask = new StartTask();
        _startTask.execute(versionCode);
    }

    private void showLoading() {

    }

    /**
     *
     * @param errorType 알림 타입
     *                 0 : 버전 불일치 알림
     *                 1 : 네트워크 상태 경고 메시지
     *                 2 : 리스트 업데이트 오류
     *                 3 : 웹서비스 오류
     *                 4 : 네트워크 경고 메시지(앱 구동시)
     *                 5 : 웹서비스 오류 (버전 체크)
     */
    private void showAlertDlg(int errorType) {
        // Every case builds a non-cancelable CustomAlertDialog with the error type, hides the
        // middle button and wires only the left and right buttons. The left button always calls
        // goMain. For an errorType outside 0 to 5, nothing is shown and the start screen stays.
        switch (errorType) {
            // Version dialog: cancel opens the main screen anyway, confirm opens the store page
            // through goMarket, which also finishes this activity.
            case 0:
                //version check
                CustomAlertDialog dlg1 = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                    @Override
                    public void onClick(View view, Object id) {
                        if (view.getId() == R.id.commonpopup_leftbtn) {
                            goMain();

                        } else if (view.getId() == R.id.commonpopup_midbtn) {

                        } else if (view.getId() == R.id.commonpopup_rightbtn) {
                            goMarket();
                        }
                    }
                }, errorType);
                dlg1.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_cancel));
                dlg1.setMidBtn(View.GONE, "");
                dlg1.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_confirm));
                dlg1.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_start_versioncheck));
                dlg1.setCancelable(false);

                dlg1.show(getSupportFragmentManager(), "go_market");
                break;
            // Connection warning, using the same no-wifi message as case 4: yes opens the main
            // screen, no finishes the activity.
            case 1:

                CustomAlertDialog dlg2  = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                    @Override
                    public void onClick(View view, Object id) {
                        if (view.getId() == R.id.commonpopup_leftbtn) {
                            goMain();

                        } else if (view.getId() == R.id.commonpopup_midbtn) {

                        } else if (view.getId() == R.id.commonpopup_rightbtn) {
                            finish();
                        }
                    }
                }, errorType);
                dlg2.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_yes));
                dlg2.setMidBtn(View.GONE, "");
                dlg2.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_no));
                dlg2.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_start_nowifi));
                dlg2.setCancelable(false);

                dlg2.show(getSupportFragmentManager(), "version_err");
                break;
            // Shown by onPostExecute when a song-list result is neither a success code nor "20";
            // yes continues to the main screen, no finishes.
            case 2:

                CustomAlertDialog dlg3  = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                    @Override
                    public void onClick(View view, Object id) {
                        if (view.getId() == R.id.commonpopup_leftbtn) {
                            goMain();

                        } else if (view.getId() == R.id.commonpopup_midbtn) {

                        } else if (view.getId() == R.id.commonpopup_rightbtn) {
                            finish();
                        }
                    }
                }, errorType);
                dlg3.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_yes));
                dlg3.setMidBtn(View.GONE, "");
                dlg3.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_no));
                dlg3.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_start_listupdate));
                dlg3.setCancelable(false);

                dlg3.show(getSupportFragmentManager(), "update_err");
                break;
            // Shown by onPostExecute whenever a result code is "20", whether from the version
            // check or the song update.
            case 3:

                CustomAlertDialog dlg4 = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                    @Override
                    public void onClick(View view, Object id) {
                        if (view.getId() == R.id.commonpopup_leftbtn) {
                            goMain();
                        } else if (view.getId() == R.id.commonpopup_midbtn) {

                        } else if (view.getId() == R.id.commonpopup_rightbtn) {
                            finish();
                        }
                    }
                }, errorType);
                dlg4.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_yes));
                dlg4.setMidBtn(View.GONE, "");
                dlg4.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_no));
                dlg4.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_start_webserviceerror));
                dlg4.setCancelable(false);

                dlg4.show(getSupportFragmentManager(), "webservice err");
                break;
            // Shown by initAction when there is no connection; the right button retries the whole
            // start sequence, including the file checks.
            case 4:
                //NetworkError.
                CustomAlertDialog dlgerr1  = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                    @Override
                    public void onClick(View view, Object id) {
                        if (view.getId() == R.id.commonpopup_leftbtn) {
                            goMain();
                        } else if (view.getId() == R.id.commonpopup_midbtn) {

                        } else if (view.getId() == R.id.commonpopup_rightbtn) {
                            //재시도
                            initAction();
                        }
                    }
                }, errorType);
                dlgerr1.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_cancel));
                dlgerr1.setMidBtn(View.GONE, "");
                dlgerr1.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_retry));
                dlgerr1.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_start_nowifi));
                dlgerr1.setCancelable(false);

                dlgerr1.show(getSupportFragmentManager(), "network_err");
                break;
            // Shown when the version check returns a code other than "88" or "20"; it uses the
            // second web-service error message.
            case 5:

                CustomAlertDialog dlgerr2  = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                    @Override
                    public void onClick(View view, Object id) {
                        if (view.getId() == R.id.commonpopup_leftbtn) {
                            goMain();

                        } else if (view.getId() == R.id.commonpopup_midbtn) {

                        } else if (view.getId() == R.id.commonpopup_rightbtn) {
                            finish();
                        }
                    }
                }, errorType);
                dlgerr2.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_yes));
                dlgerr2.setMidBtn(View.GONE, "");
                dlgerr2.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_no));
                dlgerr2.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_start_webserviceerror2));
                dlgerr2.setCancelable(false);

                dlgerr2.show(getSupportFragmentManager(), "network_err");
                break;
        }
    }

    /**
     * 시작 시 마이그레이션/업데이트 비동기 처리
     */
    private class StartTask extends AsyncTask<String, String, String[]> {
        /**
         * Web client created in doInBackground after migration; the update helpers use it, so they
         * may only run after that assignment.
         */
        IWebComRequest _ws = null;
        /**
         * These tags go into the first element of the result array, and onPostExecute compares
         * against them to pick which result-code table applies.
         */
        private final String TASK_VERCHECK= "versionCheck";
        private final String TASK_UPDATE_SONGDATA = "updateSongData";
        private final String TASK_UPDATE_MODEL = "updatemodelData";

        StartTask() {

        }

        /**
         * Runs on the UI thread before doInBackground; the maximum of 2 matches the two progress
         * values "1" and "2" sent by the later steps.
         */
        @Override
        protected void onPreExecute() {
            _progress.setMax(2);

            super.onPreExecute();
        }

        @Override
        protected String[] doInBackground(String... params){
            //내부 RECORD 폴더 삭제
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                // From Android 10 upward, the app-private RECORD folder is deleted before
                // migrationData, which then copies non-mp4 recordings into that same folder;
                // swapping the two would wipe the files just moved.
                FileManagerExt.folderDelete(String.format( "%s/TJMEDIA/%s", getDataDir().toString(), "RECORD"));
            }

            //데이터 migration, MIDI/MRAR 파일을 옮김.
            publishProgress(getResources().getString(kr.tj.commonModules.R.string.strprog_start_migration), "1");
            // Migration finishes before any web call, so recordings are moved even when the later
            // version check ends the task early.
            migrationData();

            // The web client is chosen by WebComManager from index 0 and the full server type kept
            // in GlobalVar.
            _ws = WebComManager.getWebCom(0, GlobalVar.get_serverTypeFull());

            //버전 업데이트 체크
            publishProgress(getResources().getString(kr.tj.commonModules.R.string.strprog_start_versioncheck), "1");

            //디렉토리 이동
            FileManagerExt.movieFileMove(M10_StartActivity.this);

            // Any version result other than "99" ends the job here with the version tag, so the
            // ad, model and song updates are skipped. For example, a "88" reply leads to dialog 0
            // in onPostExecute.
            ReValString verCheck = _ws.versionCheck("APP", params[0]);

            if (verCheck.get_reChkVal().equals("99") == false) {
                return new String[] {TASK_VERCHECK, verCheck.get_reChkVal()};
            }

            //광고 업데이트
            updateADFromServer();

            //모델 리스트 업데이트하기 (common db).
            updateModelDbFromServer();

            // The result codes from the ad and model refreshes above are discarded; only the song
            // update's code reaches onPostExecute. Progress value 2 fills the bar.
            publishProgress(getResources().getString(kr.tj.commonModules.R.string.strprog_start_songdbcheck), "2");

            // The newest publish date in the local song database is the point from which the
            // server is asked for songs.
            String myVer = SQLiteHandler.getInstance(M10_StartActivity.this).getMaxpublishDT(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA));

            if (TextUtils.isEmpty(myVer)) {
                myVer = SQLiteHandler.getInstance(M10_StartActivity.this).getMaxpublishDT(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA));
            }

            TjLog.d(TAG, "[myVer]" + myVer);

            // The second element is the song update's raw result code, which onPostExecute maps to
            // the main screen or to a dialog.
            return new String[] {TASK_UPDATE_SONGDATA, updateDbFromServer(myVer)};
        }

        /**
         * Only two-element results are handled. For the version task, "88" shows dialog 0, "20"
         * dialog 3 and other codes dialog 5. For the song and model tasks, "88" or "99" open the
         * main screen, "20" shows dialog 3 and other codes show dialog 2.
         */
        @Override
        protected void onPostExecute(String[] s) {
            if (s.length == 2) {
                String task = s[0];
                String result = s[1];

                if (task.equals(TASK_VERCHECK) == true) {
                    //버전업데이트 코드
                    if (result.equals("99")) {
                        goMain();
                    }

                    if (result.equals("88")) {
                        showAlertDlg(0);
                    } else if (result.equals("20")){
                        showAlertDlg(3);
                    } else {
                        showAlertDlg(5);
                    }
                } else if (task.equals(TASK_UPDATE_SONGDATA) == true) {
                    // A song update counts as done on either "88" or "99"; "88" means rows were
                    // returned and stored by updateDbFromServer.
                    if (result.equals("88") || result.equals("99")) {
                        //DB 업데이트 정상동작 할 경우.
                        goMain();
                    } else if (result.equals("20")){
                        showAlertDlg(3);
                    } else {
                        showAlertDlg(2);
                    }
                } else if (task.equals(TASK_UPDATE_MODEL) == true) {
                    if (result.equals("88") || result.equals("99")) {
                        goMain();
                    } else if (result.equals("20")){
                        showAlertDlg(3);
                    } else {
                        showAlertDlg(2);
                    }
                }
            }

            super.onPostExecute(s);
        }

        /**
         * progress[0] is the step text, and an empty one keeps the previous text. progress[1] is
         * always "1" or "2" in this class's publishProgress calls, so parseInt gets a valid
         * number.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            String msg = progress[0];

            if (!TextUtils.isEmpty(msg)) {
                _tvLoadMsg.setText(msg);
            }

            _progress.setProgress(Integer.parseInt(progress[1]));

            super.onProgressUpdate(progress);
        }

        /**
         * On "99", each row supplies its own delete SQL and insert SQL, which are run against the
         * common database in that order. On any other code nothing is written. The code is
         * returned either way.
         */
        private String updateModelDbFromServer() {
            ReValDataSet listR = _ws.getModelList();

            if (listR.get_reChkVal().equals("99")) {
                SparseArray<DataRow> rows = listR.get_reVal().get_rows();

                for (int i = 0; i < rows.size(); i++) {
                    DataRow row = rows.get(i);
                    String delQuery = row.getValue("Delete_QueryData");
                    String insertQuery = row.getValue("Insert_QueryData");

                    // From Android 10 upward, SQLiteHandler is given only the database file name;
                    // on older versions it is given the full path under
                    // FilePathConst.DATABASE_PATH.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        SQLiteHandler.getInstance(M10_StartActivity.this).excuteQuery(delQuery, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_COMMONDATA));
                        SQLiteHandler.getInstance(M10_StartActivity.this).excuteQuery(insertQuery, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_COMMONDATA));
                    } else {
                        SQLiteHandler.getInstance(M10_StartActivity.this).excuteQuery(delQuery, FilePathConst.DATABASE_PATH + File.separator + constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_COMMONDATA));
                        SQLiteHandler.getInstance(M10_StartActivity.this).excuteQuery(insertQuery, FilePathConst.DATABASE_PATH + File.separator + constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_COMMONDATA));
                    }
                }
            }

            String result = listR.get_reChkVal();

            return result;
        }

        /**
         * ad value update from server.
         * @return
         */
        private String updateADFromServer() {
            // updateDayAD runs on the ad database before the stored ad index is read, and that
            // index is sent with "R" to the server.
            SQLiteHandler.getInstance(M10_StartActivity.this).updateDayAD(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_TJAD_NAME));
            String userAdIdx = SQLiteHandler.getInstance(M10_StartActivity.this).selectADidx(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_TJAD_NAME));

            ReValDataSet updateR = _ws.getADVersionCheck("R", userAdIdx);

            String result;

            // Only on "88" is anything stored, and then only the first returned row's idx,
            // OpenDate and CloseDate; a null table or an empty row set stores nothing, and extra
            // rows are ignored.
            if ((result = updateR.get_reChkVal()).equals("88") == true) {
                DataTable listR = updateR.get_reVal();

                if (listR != null) {
                    SparseArray<DataRow> rows = listR.get_rows();

                    if (rows.size() >= 1) {
                        SQLiteHandler.getInstance(M10_StartActivity.this).insertADInfo(rows.get(0).getValue("idx"), rows.get(0).getValue("OpenDate"), rows.get(0).getValue("CloseDate"), constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_TJAD_NAME));
                    }
                }
            }

            return updateR.get_reChkVal();
        }

        /**
         * 등록된 데이터 업데이트 하기.
         * @param myVer
         * @return
         */
        private String updateDbFromServer(String myVer) {
            // Asks the server for songs from myVer onward. On "88" the rows are logged one by one,
            // and if there is at least one row they are inserted and updateMidiSongQuery is called
            // with 0 and the same myVer.
            ReValDataSet updateR = _ws.getSongList(myVer);
            TjLog.d(TAG, "[updateDbFromServer] updateR.get_reChkVal() : " + updateR.get_reChkVal());

            if (updateR.get_reChkVal().equals("88")) {
                DataTable listR = updateR.get_reVal();
                SparseArray<DataRow> rows = listR.get_rows();

                TjLog.d(TAG, "[updateDbFromServer] rows.size() : " + rows.size());

                for (int i = 0; i < rows.size(); i++) {
                    TjLog.d(TAG, "[updateDbFromServer] rows.size(" + i + ") : " + rows.get(i).toString() );
                }

                if (rows.size() > 0) {
                    SQLiteHandler.getInstance(M10_StartActivity.this).insertSongQuery_M10(rows, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA));
                    SQLiteHandler.getInstance(M10_StartActivity.this).updateMidiSongQuery(0, myVer, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA));
                }
            }

            return updateR.get_reChkVal();
        }

        /**
         * RECORD/MIDI, RECORD/MRAR 의 mp4 파일은 미디어 스토어(Movies/TJMEDIA)로,
         * 그 외 파일은 앱 데이터 폴더(TJMEDIA/RECORD)로 이동.
         */
        public void migrationData() {
            //안드로이드 10방식.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                // Runs only from Android 10 upward, where MediaStore has the RELATIVE_PATH and
                // IS_PENDING columns used below. Any exception that escapes the per-file handlers
                // ends the whole migration silently. Each source file is deleted only after its
                // copy succeeds, so untouched files are tried again on the next start.
                try {
                    // File list 받아서 처리.
                    File MIDIfolder   = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MIDI");
                    File MRARfolder   = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MRAR");

                    // File.list returns null when the folder does not exist or cannot be read;
                    // that case skips the MIDI pass through the tlist null check.
                    String[] tlist = MIDIfolder.list();

                    // One counter serves both the mp4 loop and the non-mp4 loop, so the progress
                    // text counts up to tlist.length. For example, 3 mp4 files and 2 others show
                    // 1/5 through 5/5.
                    int mp4num = 0;
                    List<String> extList = new ArrayList<String>();     //mp4 이외의 파일 저장 위한 공간
                    extList.clear();

                    // The app-data RECORD folder must exist before non-mp4 files are copied into
                    // it, because FileOutputStream does not create parent folders.
                    File newpathfolder = new File(getBaseContext().getDataDir() + "/TJMEDIA/RECORD/");

                    if(!newpathfolder.exists()) {
                        newpathfolder.mkdirs();
                    }

                    File newpathfolder2 = new File(getBaseContext().getDataDir() + "/TJMEDIA/");

                    if(!newpathfolder2.exists()) {
                        newpathfolder2.mkdirs();
                    }

                    TjLog.d("########## PATH : " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MIDI");

                    if (tlist != null) {
                        for (String st : tlist) {
                            TjLog.d("FILE : " + st.toString());
                            TjLog.d("######## t.substring(st.length()-2, st.length()) : " + st.substring(st.length()-3,st.length()));

                            // The extension test compares the last three characters without regard
                            // to case, so "a_12_b.MP4" and "a_12_b.mp4" both take the media-store
                            // path.
                            if (st.substring(st.length()-3,st.length()).compareToIgnoreCase("mp4") == 0) {
                                publishProgress(String.format("%s MIDI(%d/%d)", getResources().getString(kr.tj.commonModules.R.string.strprog_start_migration), ++mp4num, tlist.length), "1");

                                // The song number and duration are read before anything is
                                // written. If either fails, the file is skipped and left where it
                                // is, and release in finally frees the retriever in both cases.
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                String time;
                                int songNo;
                                try {
                                    // For example, "rec_1234_x.mp4" gives song number 1234, which
                                    // becomes the media title.
                                    songNo = getFiletoSongNo(st);
                                    retriever.setDataSource(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MIDI/" + st);
                                    time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    continue;
                                } finally {
                                    retriever.release();
                                }
                                // The duration is a millisecond string; when it is missing, the
                                // DURATION column is left unset rather than written as 0.
                                long timeInMillisec = (time != null) ? Long.parseLong( time ) : 0;

                                ContentValues mediaValue = new ContentValues();
                                mediaValue.put(MediaStore.Video.Media.TITLE, String.format("%d", songNo));
                                mediaValue.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                                mediaValue.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                                mediaValue.put(MediaStore.Video.Media.ALBUM, "TJ Record Video");
                                mediaValue.put(MediaStore.Video.Media.ARTIST, "TJmedia");
                                // The video is placed in a subfolder of the shared Movies
                                // directory, under its original file name as DISPLAY_NAME.
                                mediaValue.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/TJMEDIA");
                                mediaValue.put(MediaStore.Video.Media.DISPLAY_NAME, String.format("%s", st));

                                if (time != null) {
                                    mediaValue.put(MediaStore.Video.Media.DURATION, timeInMillisec);
                                }
                                // A pending entry stays hidden from other apps until IS_PENDING is
                                // reset to 0 after the bytes are written.
                                mediaValue.put(MediaStore.Video.Media.IS_PENDING, 1);

                                Uri mediaUri = getBaseContext().getContentResolver().insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), mediaValue);
                                ParcelFileDescriptor pdf;
                                try {
                                    // The pending entry is opened for writing, and the recording
                                    // is copied into it in 1 KB chunks.
                                    pdf = getBaseContext().getContentResolver().openFileDescriptor(mediaUri, "w", null);
                                    if (pdf == null) {
                                        TjLog.d( "########## write fail....");
                                    } else {
                                        //write
                                        try (FileInputStream fis = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MIDI/" + st);
                                             FileOutputStream fos = new FileOutputStream(pdf.getFileDescriptor())) {
                                            byte[] buf = new byte[1024];
                                            int len;

                                            while((len = fis.read(buf, 0, buf.length)) != -1) {
                                                fos.write(buf, 0, len);
                                            }

                                            fis.close();
                                            fos.close();

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            getBaseContext().getContentResolver().delete(mediaUri, null, null);
                                            continue;
                                        } finally {
                                            pdf.close();
                                        }

                                        // After a full copy, the values are cleared so the update
                                        // changes only IS_PENDING, which publishes the video; only
                                        // then is the source file deleted.
                                        mediaValue.clear();
                                        mediaValue.put(MediaStore.Video.Media.IS_PENDING, 0);

                                        getBaseContext().getContentResolver().update(mediaUri, mediaValue, null, null);
                                        FileManagerExt.fileDelete(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MIDI/" + st);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                //mp4 이외의 파일
                                extList.add(st);
                            }
                        }

                        // Non-mp4 files are copied byte for byte into the app-data RECORD folder
                        // under the same name. The source is deleted only after the copy, and an
                        // IOException leaves it in place and continues with the next file.
                        if (extList.size() > 0) {
                            for (int i = 0; i < extList.size(); i++ ) {
                                TjLog.d("########## COPY : " + extList.get(i));
                                publishProgress(String.format("%s MIDI(%d/%d)", getResources().getString(kr.tj.commonModules.R.string.strprog_start_migration), ++mp4num, tlist.length), "1");

                                try (FileInputStream fis = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MIDI/" + extList.get(i));
                                     FileOutputStream fos = new FileOutputStream(getBaseContext().getDataDir() + "/TJMEDIA/RECORD/" + extList.get(i))) {
                                    byte[] buf = new byte[1024];

                                    TjLog.d("########## SRC : " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MIDI/" + extList.get(i));
                                    TjLog.d("########## DESC : " + getBaseContext().getDataDir() + "/TJMEDIA/RECORD/" + extList.get(i));

                                    int len;

                                    while((len = fis.read(buf, 0, buf.length)) != -1) {
                                        fos.write(buf, 0, len);
                                    }

                                    fis.close();
                                    fos.close();

                                    FileManagerExt.fileDelete(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MIDI/" + extList.get(i));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                    //MRAR
                    tlist = MRARfolder.list();
                    // The MRAR folder gets the same treatment as MIDI. The list is cleared and the
                    // counter reset so MRAR progress starts again from 1.
                    extList.clear();

                    // Declared here so the later copy loop can reuse it.
                    int i = 0;
                    mp4num = 0;
                    TjLog.d("########## PATH : " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MRAR");
                    if (tlist != null) {
                        for (String st : tlist) {
                            TjLog.d("FILE : " + st.toString());

                            TjLog.d("######## t.substring(st.length()-2, st.length()) : " + st.substring(st.length()-3,st.length()));

                            if (st.substring(st.length()-3,st.length()).compareToIgnoreCase("mp4") == 0) {
                                // Same media-store path as the MIDI loop, reading from and
                                // deleting in the MRAR folder instead.
                                publishProgress(String.format("%s MRAR(%d/%d)", getResources().getString(kr.tj.commonModules.R.string.strprog_start_migration), ++mp4num, tlist.length), "1");

                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                String time;
                                int songNo;
                                try {
                                    songNo = getFiletoSongNo(st);
                                    retriever.setDataSource(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MRAR/" + st);

                                    time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    continue;
                                } finally {
                                    retriever.release();
                                }
                                long timeInMillisec = (time != null) ? Long.parseLong( time ) : 0;

                                ContentValues mediaValue = new ContentValues();

                                mediaValue.put(MediaStore.Video.Media.TITLE, String.format("%d", songNo));
                                mediaValue.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                                mediaValue.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                                mediaValue.put(MediaStore.Video.Media.ALBUM, "TJ Record Video");
                                mediaValue.put(MediaStore.Video.Media.ARTIST, "TJmedia");
                                mediaValue.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/TJMEDIA");
                                mediaValue.put(MediaStore.Video.Media.DISPLAY_NAME, String.format("%s", st));
                                if (time != null) {
                                    mediaValue.put(MediaStore.Video.Media.DURATION, timeInMillisec);
                                }
                                mediaValue.put(MediaStore.Video.Media.IS_PENDING, 1);

                                // The returned content Uri names the new pending video entry;
                                // writing, the later update and the delete on failure all go
                                // through it.
                                Uri mediaUri = getBaseContext().getContentResolver().insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), mediaValue);
                                ParcelFileDescriptor pdf;
                                try {
                                    pdf = getBaseContext().getContentResolver().openFileDescriptor(mediaUri, "w", null);
                                    if (pdf == null) {
                                        TjLog.d("########## write fail....");
                                    } else {
                                        //write
                                        try (FileInputStream fis = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MRAR/" + st);
                                             FileOutputStream fos = new FileOutputStream(pdf.getFileDescriptor())) {
                                            byte[] buf = new byte[1024];
                                            int len;

                                            while((len = fis.read(buf, 0, buf.length)) != -1) {
                                                fos.write(buf, 0, len);
                                            }

                                            fis.close();
                                            fos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            getBaseContext().getContentResolver().delete(mediaUri, null, null);
                                            continue;
                                        } finally {
                                            pdf.close();
                                        }

                                        mediaValue.clear();
                                        mediaValue.put(MediaStore.Video.Media.IS_PENDING, 0);

                                        getBaseContext().getContentResolver().update(mediaUri, mediaValue, null, null);
                                        FileManagerExt.fileDelete(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MRAR/" + st);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                extList.add(st);
                            }
                        }

                        // Non-mp4 MRAR files share the app-data RECORD folder with the MIDI ones,
                        // so a file with the same name overwrites the one copied earlier.
                        if (extList.size() > 0) {
                            for (i = 0; i < extList.size(); i++ ) {
                                TjLog.d("########## COPY : " + extList.get(i));

                                publishProgress(String.format("%s MRAR(%d/%d)", getResources().getString(kr.tj.commonModules.R.string.strprog_start_migration), ++mp4num, tlist.length), "1");

                                try (FileInputStream fis = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MRAR/" + extList.get(i));
                                     FileOutputStream fos = new FileOutputStream(getBaseContext().getDataDir() + "/TJMEDIA/RECORD/" + extList.get(i))) {
                                    byte[] buf = new byte[1024];

                                    TjLog.d("########## SRC : " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MRAR/" + extList.get(i));
                                    TjLog.d("########## DESC : " + getBaseContext().getDataDir() + "/TJMEDIA/RECORD/" + extList.get(i));

                                    int len;

                                    while((len = fis.read(buf, 0, buf.length)) != -1) {
                                        fos.write(buf, 0, len);
                                    }

                                    fis.close();
                                    fos.close();

                                    FileManagerExt.fileDelete(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/RECORD/MRAR/" + extList.get(i));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        /**
         * Splits on "_" and parses the second token as the song number. For example, "r_77_b.mp4"
         * gives 77. A name without "_" or with a non-numeric second token throws, and the caller's
         * catch turns that into skipping the file.
         */
        public int getFiletoSongNo(String fileName) {
            String times[];

            times = fileName.split("_");

            TjLog.d("SongNo: " + times[1]);

            return Integer.parseInt(times[1].toString());
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an M10_MainActivity already in the task and removes any
     * activities above it. This activity then finishes, and the fade animation replaces the
     * default transition.
     */
    public void goMain() {
        Intent i = new Intent(M10_StartActivity.this, M10_MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(i);
        M10_StartActivity.this.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Opens the store page for this app, using a market details URI built from the package name,
     * then finishes the start screen without going to the main screen.
     */
    public void goMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        startActivity(intent);
        M10_StartActivity.this.finish();
    }
}
