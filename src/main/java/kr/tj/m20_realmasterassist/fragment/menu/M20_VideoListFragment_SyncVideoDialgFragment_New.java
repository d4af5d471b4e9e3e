/*
 * Lists recorded videos found through MediaStore and marks each with the state of a matching entry
 * in the record list the connected device sends. From each row the user can record, sync, play,
 * delete, or download the recording. Device messages arrive through receiveFromSocket and
 * receiveFromService, and a received list is kept in _reclist and passed to setList. setList runs
 * listTask, which queries MediaStore off the main thread and then refills _listdata, the list the
 * adapter shows. A failed recording download is resumed from the bytes already on disk, and
 * _retrySize stops retries that gain nothing.
 */
package kr.tj.m20_realmasterassist.fragment.menu;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.ArrayList;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.NetworkUtil;
import kr.tj.commonModules.common.Path;
import kr.tj.commonModules.common.PhoneMemoryInfo;
import kr.tj.commonModules.common.TJWifiManager;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.data.VideoListData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.FilePacketConstants;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.codemsg.CodeMsgManager;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.commonModules.packet.file.RevFilePacket;
import kr.tj.commonModules.packet.structs.RecordList;
import kr.tj.commonModules.packet.structs.ReqDownRecordInfo;
import kr.tj.commonModules.packet.structs.innerobj.RecordInfo;
import kr.tj.commonModules.packet.structs.innerobj.RecordInfoExt;
import kr.tj.commonModules.tjffmpeg.TjFFMpegManager;
import kr.tj.commonModules.tjffmpeg.callback.IConvertCallback;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m10_realmasterassist.adapter.M20_VideoListAdatpter;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.common.M20_FileManagerExt;
import kr.tj.m20_realmasterassist.customview.M20_AnimatedExpandableListView;
import kr.tj.m20_realmasterassist.customview.M20_CustomProgressBar;
import kr.tj.m20_realmasterassist.customview.M20_CustomProgressDialog;
import kr.tj.m20_realmasterassist.dialog.M20_CustomAlertDialog;
import kr.tj.m20_realmasterassist.dialog.M20_PlayVideoDialogFragment;
import kr.tj.m20_realmasterassist.dialog.M20_RecordPlayerDialogFragment;
import kr.tj.m20_realmasterassist.dialog.M20_SyncVideoDialogFragment_Exo;
import kr.tj.m20_realmasterassist.fragment.base.M20_AbsMenuBaseFragment;
import kr.tj.m20_realmasterassist.net.M20_WifiP2pManagerService;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.commonModules.packet.PacketManager;

public class M20_VideoListFragment_SyncVideoDialgFragment_New extends M20_AbsMenuBaseFragment {
    private static final String TAG = "M20_VideoListFragment_SyncVideoDialgFragment_New";
    private static final int DELETE_PERMISSION_REQUEST = 500;

    Button _btn_videoadd;
    /**
     * The record dialog opened by the add button. It is kept so that a tap while it is visible is
     * ignored, and so that packet data and service status can be forwarded to it while it is
     * added.
     */
    M20_PlayVideoDialogFragment _playvideo;
    M20_AnimatedExpandableListView _listview;
    M20_VideoListAdatpter _adapter;
    /**
     * Row data shared with _adapter. showListAdapter refills this same list object in place, so
     * the adapter keeps one list for the fragment's lifetime.
     */
    ArrayList<VideoListData> _listdata;
    VideoListData _mvideoData = null;
    M20_CustomProgressBar _customProgressBar;
    /** The size the last retry of a broken-off download resumed from; -1 until one retries. */
    int _retrySize = -1;
    View _footerView;
    /**
     * Last record list received from the device, or null before one arrives.
     * INFO_RECORDING_SONG_STATUS messages change it in place, and most refreshes pass it to
     * setList so rows can be matched against it.
     */
    RecordList _reclist;

    /**
     * Index of the group last expanded, or -1 when none has been. The expand listener uses it to
     * keep a single group open, and showListAdapter collapses it after each refresh.
     */
    int previousGroup = -1;
    int _tabposition = 0;
    int _selectposition = 0;
    /**
     * Progress dialog for audio extraction. extractMp3FromMp4 creates a new instance on every
     * call, and InConvertCallBackExt dismisses whichever instance is current when the conversion
     * ends.
     */
    private M20_CustomProgressDialog _mixProgress;
    /**
     * _menu is assigned before super.onCreate runs, so the value is already set while the base
     * class's onCreate executes. An exception from either step is only logged, not rethrown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            _menu = M20_AbsMenuBaseFragment.M20_MenuList.PLAY_MOVIE;
            super.onCreate(savedInstanceState);
        }catch (Exception e){
            TjLog.d(TAG,e.getMessage());
        }
    }

    /**
     * Inflates the list layout and wires the add button, the progress bar's cancel handling and
     * the group listeners. It then registers this fragment as the main activity's current menu and
     * builds the adapter through initevent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.m20_frag_playvideo_list,container,false);
        _btn_videoadd =view.findViewById(R.id.btn_videoadd);
        _btn_videoadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without camera permission, the activity's permission dialog is shown and no
                // record dialog opens.
                if (ActivityCompat.checkSelfPermission(_M20_mainActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    _M20_mainActivity.showCameraPermissionDialog();
                }else{
                    // A record dialog that is already on screen turns repeated taps into a no-op,
                    // so two dialogs are never stacked.
                    if( _playvideo != null  && _playvideo.isVisible()){
                        return;
                    }
                    // The free sizes are logged first. The next check refuses to open the record
                    // dialog when fewer than 524,288,000 bytes of internal storage are available,
                    // and shows a toast instead.
                    PhoneMemoryInfo.SHOW_MEMORYSIZE();
                    // 500 MB
                    if(PhoneMemoryInfo.GetAvailableInternalMemorySize() < 524288000L){
                        Toast.makeText(_M20_mainActivity,M20_VideoListFragment_SyncVideoDialgFragment_New.this.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_no_internalstorage), Toast.LENGTH_LONG).show();
                    }else{
                        // When the record dialog reports its end, the list is rebuilt. It uses the
                        // device record list while the status is COM_STATUS_BANJUGI_ON, and
                        // otherwise uses no record info, which gives every row state 0.
                        _playvideo = new M20_PlayVideoDialogFragment(new M20_PlayVideoDialogFragment.CallBackListener() {
                            @Override
                            public void onClick(String endflag) {
                                if(_M20_mainActivity.getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                                    M20_VideoListFragment_SyncVideoDialgFragment_New.this.setList(_reclist);
                                }else{
                                    setList(null);
                                }
                            }
                        });
                        _playvideo.set_mode(0);
                        _playvideo.show(getChildFragmentManager(), "playvideo");
                    }
                }
            }
        });

        _customProgressBar = view.findViewById(R.id.commonprogressbar);
        // Clicks on the progress bar go to mOnClickListener, which handles its cancel button.
        _customProgressBar.setOnClickListener(mOnClickListener);
        _listview = view.findViewById(R.id.infolist);
        _listview.setOnGroupClickListener(mOnGroupClickListener);
        _listview.setOnGroupExpandListener(mOnGroupExpandListener);
        _M20_mainActivity.setCurrentMenu(this);
        // initevent must run after _listview has been found, because it attaches the adapter to
        // it.
        initevent();
        return view;
    }

    /**
     * Rebuilds the list on every resume so that files added or removed while the fragment was
     * hidden show up. Before any record list arrives, _reclist is null and every row carries state
     * 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        TjLog.d("########## onResume ");
        setList(_reclist);
    }

    /**
     * Only the MediaStore delete request started from the delete button is handled here. The list
     * is rebuilt whatever the result code: a refused request leaves the row in place, and an
     * accepted one drops it because the file no longer exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode){
            case DELETE_PERMISSION_REQUEST:
                TjLog.d("########## onActivityResult : "+ resultCode);
                setList(_reclist);
                break;
            default:
                break;
        }
    }

    /**
     * Routes socket callbacks by message type: error codes from a recording download, packet data
     * carrying the record list or status updates, and transfer progress for REQ_RCV_RECORD_FILE.
     * Any other message type just hides the progress bar.
     */
    @Override
    public void receiveFromSocket(int mMsgType, AbsSocketClientManager.CallBackData callbackData) {
        int cmd = callbackData.get_cmd();
        int subCode = callbackData.get_subCode();
        TjLog.d("########## M20_VideoListFragment [mMsgType] : "+ mMsgType);
        TjLog.d("########## M20_VideoListFragment [cmd] : "+ cmd);
        TjLog.d("########## M20_VideoListFragment [subCode] : "+ subCode);
        switch (mMsgType) {
            case SocketConstants.MSGTYPE_ERROR_CODE:
                TjLog.d(TAG, "msgType:" + mMsgType + "subCode:" + subCode);
                switch (cmd) {
                    // Only errors from a recording download are handled. Errors reported for any
                    // other command fall through without changing the screen.
                    case PacketCMDList.REQ_RCV_RECORD_FILE:
                        switch (subCode) {
                            // An interrupted transfer hides the bar without showing an error
                            // message; a connection error ends the bar with the socket error text.
                            case SocketConstants.SUB_THREAD_ISINTERRUPT:
                                _customProgressBar.showProgress(false);
                                break;
                            case SocketConstants.SUB_CONNECTION_ERR:
                                _customProgressBar.setProgressErrEnd(CodeMsgManager.getSocketErrorMsg(subCode));
                                break;
                            default:
                                // Any other error code tries to resume the download. This happens
                                // only when the user data is a SocketUserObjectData wrapping a
                                // ReqDownRecordUserData, as the download button builds it; every
                                // other shape ends the bar with the error message.
                                if( callbackData.get_userData() instanceof SocketUserObjectData){
                                    SocketUserObjectData userObjectData = (SocketUserObjectData)callbackData.get_userData();
                                    if( userObjectData.get_userData() instanceof RecordInfo.ReqDownRecordUserData ) {
                                        RecordInfo.ReqDownRecordUserData objectData = (RecordInfo.ReqDownRecordUserData) userObjectData.get_userData();

                                        // Resuming needs a device whose comVer is 3 or more, since
                                        // only then is a ReqDownRecordInfo with a start offset
                                        // sent. Older devices end the bar with the error message.
                                        if( TJWifiManager.getInstance().get_banjugiInfo() != null && TJWifiManager.getInstance().get_banjugiInfo().get_comVer() >= 3 ) {
                                            String strTargetPath;
                                            // The partial .mp3 is looked up in RECORD above API 28
                                            // and in RECORD/MIDI at API 28 and below, the same
                                            // folders the download button measures before its
                                            // first request.
                                            if( Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                                strTargetPath = String.format("%s%s", FilePacketConstants.getMovieFolderPath(),	"RECORD");
                                            }else{
                                                strTargetPath = String.format("%s%s/%s", FilePacketConstants.getMovieFolderPath(), "RECORD", "MIDI");
                                            }
                                            String ext = ".mp3";
                                            RevFilePacket fp = new RevFilePacket( strTargetPath, ext, true );
                                            // Example: the download button sets _retrySize to -1.
                                            // A failure with 400,000 bytes saved differs from -1,
                                            // so _retrySize becomes 400,000 and the request is
                                            // resent from that offset. If the next failure still
                                            // finds 400,000 bytes, the sizes match and the bar
                                            // shows the error instead of looping.
                                            int checkalSize = (int)fp.getAlreadyRecievedFileSize(objectData.get_fileName() );
                                            // Nothing more saved since the last retry ends the
                                            // download instead of asking again.
                                            if( checkalSize == _retrySize ) {
                                                _customProgressBar.setProgressErrEnd(CodeMsgManager.getSocketErrorMsg(subCode));
                                            }else {
                                                _retrySize = checkalSize;
                                                // The original userObjectData is sent again so that
                                                // a further failure carries the same song number and
                                                // file name and can be resumed the same way.
                                                _M20_mainActivity.requestToKaraoke(1, PacketCMDList.REQ_RCV_RECORD_FILE, new ReqDownRecordInfo( objectData.get_songNo(),objectData.get_fileName(),checkalSize), userObjectData);
                                            }
                                        }else {
                                            _customProgressBar.setProgressErrEnd(CodeMsgManager.getSocketErrorMsg(subCode));
                                        }
                                    }else{
                                        _customProgressBar.setProgressErrEnd(CodeMsgManager.getSocketErrorMsg(subCode));
                                    }
                                }else {
                                    _customProgressBar.setProgressErrEnd(CodeMsgManager.getSocketErrorMsg(subCode));
                                }
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Packet data is split by body type. Only data bodies are examined here; empty, code
            // and message bodies go straight to an added record dialog.
            case SocketConstants.MSGTYPE_PACKET_DATA: {
                switch (subCode) {
                    case PacketManager.BODY_TYPE_DATA:
                        switch(cmd){
                            // The received list is stored in _reclist before the refresh, so later
                            // refreshes, status updates and dialog callbacks all use it.
                            case PacketCMDList.REQ_GET_RECORDING_SONG_LIST:
                                setList(_reclist =(RecordList) callbackData.get_data());
                                break;
                            // One entry's status changed on the device. The entry with the same
                            // file name takes the new status, or the entry is appended when no
                            // name matches, and the list is then rebuilt.
                            case PacketCMDList.INFO_RECORDING_SONG_STATUS:
                                TjLog.d("########## INFO_RECORDING_SONG_STATUS ");
                                RecordInfoExt recExtInfo = (RecordInfoExt)callbackData.get_data();

                                // Status updates that arrive before a full record list are
                                // dropped, since _reclist is still null.
                                if( _reclist != null && recExtInfo != null) {

                                    TjLog.d("########## recExtInfo get_songNo"+recExtInfo.get_songNo());
                                    TjLog.d("########## recExtInfo get_fileName"+recExtInfo.get_fileName());
                                    TjLog.d("########## recExtInfo get_fileStatus"+(int) recExtInfo.get_fileStatus());

                                    boolean update = false;
                                    for(int i=0; i < _reclist.get_recordList().size(); i++ ) {
                                        if( _reclist.get_recordList().get(i).get_fileName().equals(recExtInfo.get_fileName()) ) {
                                            _reclist.get_recordList().get(i).set_fileStatus(recExtInfo.get_fileStatus());
                                            update = true;
                                            break;
                                        }
                                    }

                                    if ( !update ) {
                                        TjLog.d("########## M20_VideoListFragment (!update)");
                                        _reclist.get_recordList().add(recExtInfo);
                                    }

                                    TjLog.d("########## M20_VideoListFragment : setList(_reclist);");
                                    setList(_reclist);
                                }
                                break;
                            // Other data packets belong to the record dialog and are forwarded
                            // only while it is added to the fragment manager; otherwise they are
                            // dropped.
                            default:
                                // 화면이 열려있는 곳에만 전달한다
                                if (_playvideo != null && _playvideo.isAdded()) {
                                    _playvideo.receiveFromSocket(mMsgType,callbackData);
                                }
                                break;
                        }
                        break;
                    case PacketManager.BODY_TYPE_NON:
                    case PacketManager.BODY_TYPE_CODE:
                    case PacketManager.BODY_TYPE_MESSAGE:
                        // 화면이 열려있는 곳에만 전달한다
                        if (_playvideo != null && _playvideo.isAdded()) {
                            _playvideo.receiveFromSocket(mMsgType,callbackData);
                        }
                        break;
                    default:
                        break;
                }
            }break;
            // Download and upload progress share the same handling, and only for
            // REQ_RCV_RECORD_FILE. Transfers for other commands are left alone.
            case SocketConstants.MSGTYPE_FILE_DOWN:
            case SocketConstants.MSGTYPE_FILE_UPLOAD: {
                if (cmd != PacketCMDList.REQ_RCV_RECORD_FILE) {
                    break;
                }
                switch (subCode) {
                    // START_ALL carries the number of files in the transfer as its data. That
                    // number becomes the bar's total before the bar is shown.
                    case SocketConstants.SUB_CODE_FILE_START_ALL: {
                        int totalFileCount =(int) callbackData.get_data();
                        _customProgressBar.setTotal(totalFileCount);
                        _customProgressBar.showProgress(true);
                    }break;
                    // Each file start and progress event carries a ProcessingFileInfo. A null or
                    // empty display text is stored as an empty string before the bar reads it.
                    case SocketConstants.SUB_CODE_FILE_START: {
                        if( _customProgressBar != null) {
                            ProcessingFileInfo procInfo = (ProcessingFileInfo) callbackData.get_data();
                            if (procInfo.get_displayText() != null && !procInfo.get_displayText().equals("")) {
                                procInfo.set_displayText(procInfo.get_displayText());
                            }else {
                                procInfo.set_displayText("");
                            }
                            // setMax prepares the bar for the file that is starting, and later
                            // PROCESS events move it through setProgress.
                            _customProgressBar.setMax(procInfo);
                        }
                    }break;
                    case SocketConstants.SUB_CODE_FILE_PROCESS: {
                        if( _customProgressBar != null) {
                            ProcessingFileInfo procInfo = (ProcessingFileInfo) callbackData.get_data();
                            if (procInfo.get_displayText() != null && !procInfo.get_displayText().equals("")) {
                                procInfo.set_displayText(procInfo.get_displayText());
                            }else {
                                procInfo.set_displayText("");
                            }
                            _customProgressBar.setProgress(procInfo);
                        }
                    }break;
                    case SocketConstants.SUB_CODE_FILE_END:
                        _customProgressBar.setProgressEnd();
                        break;
                    // DOWN_ALL closes the whole transfer. It shows a completion toast, hides the
                    // bar and rebuilds the list with _reclist.
                    case SocketConstants.SUB_CODE_FILE_DOWN_ALL:
                        Toast.makeText(_M20_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_downcomplete), Toast.LENGTH_LONG).show();
                        _customProgressBar.setProgressEnd();
                        _customProgressBar.showProgress(false);
                        setList(_reclist);
                        break;
                    default:
                        break;
                }
            }break;
            default:
                _customProgressBar.showProgress(false);
                break;
        }
    }


    /**
     * Service message type 0 carries the network status as an Integer, and other message types are
     * ignored. ALL_OFF rebuilds the list without record info. BANJUGI_ON forwards the status to an
     * added record dialog and asks the device for its record list, whose reply comes back through
     * receiveFromSocket.
     */
    @Override
    public void receiveFromService(int nMsgType, Object obj) {
        int status = 0;
        switch (nMsgType) {
            case 0:
                status = (Integer) obj;
                switch (status) {
                    case M20_WifiP2pManagerService.COM_STATUS_ALL_OFF:
                            setList(null);
                            if( status != _bfRefreshStatus){
                                _bfRefreshStatus = status;
                            }
                        break;
                    case M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON:
                            if (_playvideo != null && _playvideo.isAdded()) {
                                _playvideo.receiveFromService(nMsgType, obj);
                            }
                            // The reply arrives as REQ_GET_RECORDING_SONG_LIST packet data, which
                            // stores the list and rebuilds the rows.
                            _M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_GET_RECORDING_SONG_LIST);
                            if( status != _bfRefreshStatus){
                                _bfRefreshStatus = status;
                            }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    //초기 상태지정
    private void initevent(){
        // Creates the adapter over _listdata. When the status is COM_STATUS_BANJUGI_ON, it only
        // requests the record list, and rows appear once the reply reaches receiveFromSocket.
        // Otherwise the list is built at once without record info.
        _listdata = new ArrayList<>();
        _adapter = new M20_VideoListAdatpter(_M20_mainActivity,R.layout.m20_row_video_info, _listdata, R.layout.m20_row_video_child, _childButtonClickListener);
        _listview.setAdapter(_adapter);
        if( _M20_mainActivity.getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
            _M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_GET_RECORDING_SONG_LIST);
        }else{
            setList(null);
        }
    }

    //파일 체크정보 , 테스크시작
    private void setList(RecordList reclist){
        // Every call starts a new listTask. AsyncTask.execute runs tasks one at a time on its
        // serial executor, so overlapping refreshes finish in call order and the last one decides
        // the rows. The 0 becomes setListDB's tabPosition argument.
        new listTask(reclist).execute(0);
    }

    //리스트 표시정보
    private class listTask extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Builds rows off the main thread and hands them over in onPostExecute. _newData is filled
         * only on the background thread and read only after that thread has finished.
         */
        RecordList _recordList;
        ArrayList<RecordInfoExt> _recordInfos;
        ArrayList<VideoListData> _newData = new ArrayList<>();
        public listTask(RecordList reclist){
            _recordList = reclist;
            // The record entries are copied on the calling main thread. The background loop then
            // reads a snapshot while INFO_RECORDING_SONG_STATUS may append to _reclist's own list
            // at the same time.
            _recordInfos = reclist != null ? new ArrayList<>(reclist.get_recordList()) : null;
        }

        @Override
        protected void onPreExecute() {
        }


        /**
         * Always reports success, so onPostExecute always replaces the displayed rows, even with
         * an empty result.
         */
        @Override
        protected Boolean doInBackground(Integer... params) {
            TjLog.d("########## doInBackground");
            setListDB(params[0]);
            return true;
        }

        /**
         * Runs on the main thread, which is where the adapter's list is refilled.
         */
        @Override
        protected void onPostExecute(Boolean mResult) {
            TjLog.d("########## onPostExecute");
            if(mResult){
                TjLog.d("########## onPostExecute mResult : "+ mResult);
                showListAdapter();
            }
        }

        /**
         * Queries MediaStore videos newest first and keeps those in the app's folders whose file
         * still exists. It builds one VideoListData per kept row, with a song number, a song title
         * from the local song database, a record state and an owner flag.
         */
        private void setListDB(int tabPosition) {
            _newData.clear();

            Cursor mVideoCursor = null;

            String[] proj =null;
            // API 28 and below get only the base columns. API 29 adds RELATIVE_PATH, and above API
            // 29 OWNER_PACKAGE_NAME is added too, which is read later for the owner flag.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                if( Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    proj = new String[]{
                            MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.TITLE,
                            MediaStore.Video.Media.DISPLAY_NAME,
                            MediaStore.Video.Media.SIZE,
                            MediaStore.Video.Media.DURATION,
                            MediaStore.Video.Media.DATE_ADDED,
                            MediaStore.Video.Media.WIDTH,
                            MediaStore.Video.Media.HEIGHT,
                            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.Video.Media.RELATIVE_PATH,
                            MediaStore.Video.Media.OWNER_PACKAGE_NAME
                    };
                }else {
                    proj = new String[]{
                            MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.TITLE,
                            MediaStore.Video.Media.DISPLAY_NAME,
                            MediaStore.Video.Media.SIZE,
                            MediaStore.Video.Media.DURATION,
                            MediaStore.Video.Media.DATE_ADDED,
                            MediaStore.Video.Media.WIDTH,
                            MediaStore.Video.Media.HEIGHT,
                            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.Video.Media.RELATIVE_PATH
                    };
                }
            }else{
                proj = new String[]{
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.Video.Media.WIDTH,
                        MediaStore.Video.Media.HEIGHT,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                };
            }

            // This LIKE filter on _data, matching either app folder path, is applied only at API
            // 28 and below. Newer versions query every video and filter by RELATIVE_PATH inside
            // the loop.
            String strwhereadd = "";

            strwhereadd = String.format("%s",
                    "("+
                            " _data like '%" + FilePacketConstants.APP_FOLDER_PATH_COMM  + "%'" + " OR " +
                            " _data like '%" + FilePacketConstants.getAPPFolderPath()  + "%' )"

            );
            
            // DATE_ADDED descending puts the newest recordings first, and the rows keep that order
            // on screen.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                mVideoCursor = _M20_mainActivity.getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        proj,
                        null,
                        null,
                        MediaStore.Video.Media.DATE_ADDED + " desc "
                );
            }else{
                mVideoCursor = _M20_mainActivity.getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        proj,
                        strwhereadd,
                        null,
                        MediaStore.Video.Media.DATE_ADDED + " desc "
                );
            }

            TjLog.d("########## 1mVideoCursor.getCount() : "+mVideoCursor.getCount());
            TjLog.d("########## 1MediaStore.Video.Media.EXTERNAL_CONTENT_URI  : "+MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            mVideoCursor.moveToFirst();
            // An empty result leaves _newData empty, which clears the displayed list once
            // onPostExecute runs.
            if (mVideoCursor != null && mVideoCursor.getCount() != 0 && mVideoCursor.moveToFirst()) {

                int _idColumn = mVideoCursor.getColumnIndex(MediaStore.Video.Media._ID);
                int _dataColumn = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                int _titleColumn = mVideoCursor.getColumnIndex(MediaStore.Video.Media.TITLE);
                int _display_nameColumn = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                int _sizeColumn = mVideoCursor.getColumnIndex(MediaStore.Video.Media.SIZE);
                int _durationColumn = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                int _date_addedColumn = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
                int _widthColumn = mVideoCursor.getColumnIndex(MediaStore.Video.Media.WIDTH);
                int _heightColumn = mVideoCursor.getColumnIndex(MediaStore.Video.Media.HEIGHT);
                int _bucket_display_nameColumn = mVideoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

                // The extra column indexes stay 0 below API 29. ownerpackage starts true, so on
                // API 29 and below every row gets a true owner flag.
                int _relative_pathColumn =0;
                int _owner_package_nameColumn =0;
                boolean ownerpackage =true;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    _relative_pathColumn = mVideoCursor.getColumnIndex(MediaStore.Video.Media.RELATIVE_PATH);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        _owner_package_nameColumn = mVideoCursor.getColumnIndex(MediaStore.Video.Media.OWNER_PACKAGE_NAME);
                    }
                }


                do {

                    // DATA holds the absolute file path used for the existence check further down.
                    int _dataColumn_recording = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    TjLog.d("########## video DATADATADATA : "+mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATA)));

                    // Above API 29, ownerpackage is recomputed for each row. It is true only when
                    // OWNER_PACKAGE_NAME is present and contains the app's package name. The flag
                    // goes into VideoListData, and above API 29 the delete button checks the row's
                    // access flag.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        TjLog.d("########## video RELATIVE_PATH : "+mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.RELATIVE_PATH)));
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
                            if( mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.OWNER_PACKAGE_NAME)) != null &&
                                    mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.OWNER_PACKAGE_NAME)).contains("kr.tj.realmasterassist")){
                                ownerpackage = true;
                            }else {
                                ownerpackage =false;
                            }

                        }
                    }

                    // 0: no record list, 1: not in the record list, otherwise file status + 2
                    int rec_status = 0;
                    // Matching compares the display name without its extension to each entry's
                    // file name, and the first match wins. Example: an entry with the same base
                    // name and file status 1 gives rec_status 3; a record list with no matching
                    // entry gives 1.
                    if( _recordList!= null ){
                        rec_status = 1;
                        for(RecordInfoExt recExtInfo : _recordInfos){
                            String currFileName = Path.getFileNameWithoutExtFromFileName(mVideoCursor.getString(_display_nameColumn));
                            if( recExtInfo.get_fileName().equals( currFileName ) ) {
                                rec_status = (recExtInfo.get_fileStatus() + 2 );
                                break;
                            }
                        }
                    }else{
                        rec_status = 0;
                    }


                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {

                        // Above API 28, only rows whose RELATIVE_PATH contains a fixed folder
                        // fragment under Movies are kept. Every other row is logged and skipped.
                        if (mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.RELATIVE_PATH)).contains("Movies/TJMEDIA")){
                            // When TITLE parses to 0, the song number is taken from the second
                            // underscore-separated part of DISPLAY_NAME. Example: DISPLAY_NAME
                            // REC_1234_x.mp4 gives strtitle 1234 and titleNo 1234. A name with no
                            // underscore keeps the original TITLE and titleNo 0.
                            String strtitle = mVideoCursor.getString(_titleColumn);
                            int titleNo = Utilities.intParseDefault0(strtitle);
                            if( titleNo == 0 ){
                                String strdisplay_name = mVideoCursor.getString(_display_nameColumn);
                                if( !strdisplay_name.equals("")){
                                    String[] arrRec = strdisplay_name.split("_");
                                    if( arrRec.length >= 2){
                                        strtitle = arrRec[1];
                                        titleNo = Utilities.intParseDefault0(strtitle);
                                    }
                                }
                            }
                            // The song title comes from the local song database, looked up by
                            // titleNo.
                            String strSongTitle  = SQLiteHandler.getInstance(M20_VideoListFragment_SyncVideoDialgFragment_New.this._M20_mainActivity).M20_selectTitleInfo(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20,constantDatabase.DB_TYPE.DB_SONGDATA),2,titleNo);

                                File f = new File(mVideoCursor.getString(_dataColumn_recording));
                                TjLog.d("########## id : "+mVideoCursor.getLong(_idColumn) + " mVideoCursor.getString(data): "+ mVideoCursor.getString(_dataColumn_recording) + " recState: " +rec_status);

                                // Rows whose file is gone from disk are skipped, so an index entry
                                // left behind by an outside deletion does not become a list row.
                                if (f.exists()) {
                                    _newData.add(new VideoListData(
                                            mVideoCursor.getLong(_idColumn),
                                            mVideoCursor.getString(_dataColumn),
                                            strtitle,
                                            mVideoCursor.getString(_display_nameColumn),
                                            mVideoCursor.getLong(_sizeColumn),
                                            mVideoCursor.getLong(_durationColumn),
                                            mVideoCursor.getString(_date_addedColumn),
                                            mVideoCursor.getInt(_widthColumn),
                                            mVideoCursor.getInt(_heightColumn),rec_status,strSongTitle,ownerpackage));
                                }

                        }else{
                                TjLog.d("########## RELATIVE_PATH : "+mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.RELATIVE_PATH))  + " PASS");
                        }
                    }else{ // 28Low
                        // At API 28 and below, the SQL selection has already limited rows to the
                        // app folders. Only the title parsing, song lookup and existence check
                        // remain, and the owner flag is passed as true.
                        String strtitle = mVideoCursor.getString(_titleColumn);
                        int titleNo = Utilities.intParseDefault0(strtitle);
                        if( titleNo == 0 ){
                            String strdisplay_name = mVideoCursor.getString(_display_nameColumn);
                            if( !strdisplay_name.equals("")){
                                String[] arrRec = strdisplay_name.split("_");
                                if( arrRec.length >= 2){
                                    strtitle = arrRec[1];
                                    titleNo = Utilities.intParseDefault0(strtitle);
                                }
                            }
                        }
                        String strSongTitle  = SQLiteHandler.getInstance(M20_VideoListFragment_SyncVideoDialgFragment_New.this._M20_mainActivity).M20_selectTitleInfo(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20,constantDatabase.DB_TYPE.DB_SONGDATA),2,titleNo);
                        File f = new File(mVideoCursor.getString(_dataColumn_recording));

                        if (f.exists()) {
                            _newData.add(new VideoListData(
                                    mVideoCursor.getLong(_idColumn),
                                    mVideoCursor.getString(_dataColumn),
                                    strtitle,
                                    mVideoCursor.getString(_display_nameColumn),
                                    mVideoCursor.getLong(_sizeColumn),
                                    mVideoCursor.getLong(_durationColumn),
                                    mVideoCursor.getString(_date_addedColumn),
                                    mVideoCursor.getInt(_widthColumn),
                                    mVideoCursor.getInt(_heightColumn),
                                    rec_status,
                                    strSongTitle,true));

                        }
                    }
                } while (mVideoCursor.moveToNext());
            }
            mVideoCursor.close();
        }

        private String getVideoPath(String fileName){
            String strVideoFilePath;
            if( Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                strVideoFilePath = String.format("%s%s/%s.mp4", FilePacketConstants.getMovieFolderPath(),	"RECORD", fileName);
            }else{
                strVideoFilePath = String.format("%s%s/%s/%s.mp4", FilePacketConstants.getMovieFolderPath(), "RECORD", "MIDI", fileName);
            }
            String folder = Path.getFolderpath(strVideoFilePath);
            File file =new File(folder);
            if( !file.exists()){
                file.mkdirs();
            }
            return strVideoFilePath;
        }

        /**
         * Replaces the adapter's rows in place and collapses the group that was open. After a
         * refresh, an expanded child therefore never shows buttons for a row that has moved.
         */
        private void showListAdapter(){
            _listdata.clear();
            _listdata.addAll(_newData);
            _adapter.notifyDataSetChanged(_listdata);
            _listview.collapseGroupWithAnimation(previousGroup);
        }
    }


    /**
     * Toggles a group with animation and returns true, so ExpandableListView does not also run its
     * own expand or collapse.
     */
    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener(){
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            if( _listview.isGroupExpanded(groupPosition) ) {
                _listview.collapseGroupWithAnimation(groupPosition);
            }else{
                _listview.expandGroupWithAnimation( groupPosition );
            }
            return true;
        }
    };

    /**
     * Keeps a single group open. Expanding a different group collapses the one recorded in
     * previousGroup, and then records the new index.
     */
    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {

        @Override
        public void onGroupExpand(int groupPosition) {

            if( groupPosition != previousGroup){
                _listview.collapseGroupWithAnimation(previousGroup);
            }
            previousGroup = groupPosition;
        }
    };

    /**
     * Handles the buttons inside a child row. The row index comes from the view's tag and indexes
     * _listdata. Any exception, such as a tag that is not an Integer, is only logged.
     */
    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener(){
        @Override
        public void onSingleClick(View v) {
            try{
                int position = (int) v.getTag();
                VideoListData videoData = _listdata.get(position);

                // Sync button: a row whose getState is 2 first has its audio extracted, and the
                // sync dialog opens from the conversion callback. Any other state opens
                // M20_SyncVideoDialogFragment_Exo directly.
                if(v.getId() == R.id.btn_sync ) {
                    if( videoData.getState() == 2 ) {
                        extractMp3FromMp4( videoData);
                    }else{
                        // The dialog gets the row itself. Its close callback rebuilds the list
                        // with _reclist when the status is COM_STATUS_BANJUGI_ON, and otherwise
                        // with null.
                        new M20_SyncVideoDialogFragment_Exo(new M20_SyncVideoDialogFragment_Exo.CallBackListener() {
                            @Override
                            public void onClick(String endflag) {
                                if(_M20_mainActivity.getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                                    M20_VideoListFragment_SyncVideoDialgFragment_New.this.setList(_reclist);
                                }else{
                                    setList(null);
                                }
                            }
                        },videoData).show(getChildFragmentManager(),"syncvideo");
                    }
                }

                if( v.getId() == R.id.btnrecord_view ) {
                    // A video file that no longer exists shows a toast and rebuilds the list, so
                    // the row drops out because listTask skips missing files.
                    if( M20_FileManagerExt.fileIsLive(videoData.getVideoFilePath()) ){
                        // Above API 34 the recording plays in the in-app player dialog. Older
                        // versions hand the video's content URI to an external viewer.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            // The player dialog is shown with the platform Theme style on the
                            // activity's fragment manager, with the file path as its URL.
                            M20_RecordPlayerDialogFragment dialogFragment = new M20_RecordPlayerDialogFragment();
                            dialogFragment.setUrl(videoData.getVideoFilePath());
                            dialogFragment.setStyle(2,android.R.style.Theme);
                            dialogFragment.show(M20_VideoListFragment_SyncVideoDialgFragment_New.this.requireActivity().getSupportFragmentManager(),"recPlayer");
                        }else {
                            showViewDialog(videoData.getVideoFilePath());
                        }
                    }else{
                        Toast.makeText(_M20_mainActivity,_M20_mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_notexist_movefile), Toast.LENGTH_SHORT).show();
                        M20_VideoListFragment_SyncVideoDialgFragment_New.this.setList(_reclist);
                    }
                }else if( v.getId() == R.id.btnrecord_delete ) {
                    // Above API 29, a row whose access flag is false goes through a MediaStore
                    // delete request that asks the user, and onActivityResult rebuilds the list
                    // when it returns. Rows with the flag set, and every row at API 29 and below,
                    // go through a confirmation dialog that deletes the files itself.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        if( !videoData.getAccessFlag()){
                            try {
                                TjLog.d("################## videoData.getVideoId() : "+videoData.getVideoId());
                                // The content URI is built from the row's MediaStore _ID on the
                                // external volume.
                                Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), videoData.getVideoId());
                                ArrayList<Uri> uriList = new ArrayList<>();
                                uriList.add(uri);

                                TjLog.d("################## create delete request  ");
                                // createDeleteRequest returns a PendingIntent whose system dialog
                                // asks for confirmation. It is started for result with
                                // DELETE_PERMISSION_REQUEST so the outcome reaches
                                // onActivityResult.
                                PendingIntent deletePendingIntent = MediaStore.createDeleteRequest(_M20_mainActivity.getContentResolver(), uriList);
                                try {
                                    startIntentSenderForResult(deletePendingIntent.getIntentSender(), DELETE_PERMISSION_REQUEST, null, 0,
                                            0, 0, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }catch(SecurityException e){
                                TjLog.d("SecurityException");
                            }
                        }else {
                            // Only the right button deletes, and the dialog hands back the same
                            // VideoListData as o. The video and its recorded audio are deleted
                            // separately, and each MediaStore entry is removed only if its own
                            // file deletion succeeded. When the video is already gone, nothing is
                            // deleted and a toast is shown.
                            M20_CustomAlertDialog dialog = new M20_CustomAlertDialog(new M20_CustomAlertDialog.CallBackListener() {
                                @Override
                                public void onClick(View v, Object o) {
                                    VideoListData videoData = (VideoListData) o;

                                    if (v.getId() == R.id.commonpopup_leftbtn) {
                                    } else if (v.getId() == R.id.commonpopup_leftbtn) {
                                    } else if (v.getId() == R.id.commonpopup_midbtn) {
                                    } else if (v.getId() == R.id.commonpopup_rightbtn) {
                                        if (M20_FileManagerExt.fileIsLive(videoData.getVideoFilePath())) {
                                            if (M20_FileManagerExt.fileDelete_returnbl(videoData.getVideoFilePath())) {
                                                deleteFromMediaScanner(videoData.getVideoFilePath());
                                            }
                                            if (M20_FileManagerExt.fileDelete_returnbl(videoData.get_recFilePath())) {
                                                deleteFromMediaScanner(videoData.get_recFilePath());
                                            }
                                            setList(_reclist);
                                        } else {
                                            Toast.makeText(_M20_mainActivity, _M20_mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_notexist_movefile), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }, videoData);
                            dialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_cancel));
                            dialog.setMidBtn(View.GONE, "");
                            dialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_yes));
                            dialog.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_delete_moviefile));
                            dialog.setTitle(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_info));
                            // The dialog cannot be dismissed by back or outside taps, so one of
                            // its buttons must be pressed.
                            dialog.setCancelable(false);
                            dialog.show(getFragmentManager(), TAG);
                        }
                    } else {
                        // Same confirmation dialog as the flagged-row case above API 29: the right
                        // button deletes the video, then the recording, then refreshes the list.
                        M20_CustomAlertDialog dialog = new M20_CustomAlertDialog(new M20_CustomAlertDialog.CallBackListener() {
                            @Override
                            public void onClick(View v, Object o) {
                                VideoListData videoData = (VideoListData) o;

                                if (v.getId() == R.id.commonpopup_leftbtn) {
                                } else if (v.getId() == R.id.commonpopup_midbtn) {
                                } else if (v.getId() == R.id.commonpopup_rightbtn) {
                                    if (M20_FileManagerExt.fileIsLive(videoData.getVideoFilePath())) {
                                        if (M20_FileManagerExt.fileDelete_returnbl(videoData.getVideoFilePath())) {
                                            deleteFromMediaScanner(videoData.getVideoFilePath());
                                        }
                                        if (M20_FileManagerExt.fileDelete_returnbl(videoData.get_recFilePath())) {
                                            deleteFromMediaScanner(videoData.get_recFilePath());
                                        }
                                        setList(_reclist);
                                    } else {
                                        Toast.makeText(_M20_mainActivity, _M20_mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_notexist_movefile), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }, videoData);
                        dialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_cancel));
                        dialog.setMidBtn(View.GONE, "");
                        dialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_yes));
                        dialog.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_delete_moviefile));
                        dialog.setTitle(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_info));
                        dialog.setCancelable(false);
                        dialog.show(getFragmentManager(), TAG);

                    }
                }else if( v.getId() == R.id.btn_recdown ){
                    // A new download resets the retry marker, so its first failure always gets one
                    // resume attempt.
                    _retrySize = -1;
                    // Devices with comVer 3 or more get a ReqDownRecordInfo with the size of any
                    // partial .mp3 already saved, so the transfer resumes from that byte. Older
                    // devices get a RecordInfo without an offset. Both carry a
                    // ReqDownRecordUserData with the song number and file name, which the error
                    // handler reads to rebuild the request.
                    if( TJWifiManager.getInstance().get_banjugiInfo() != null && TJWifiManager.getInstance().get_banjugiInfo().get_comVer() >= 3 ) {
                        String strTargetPath;
                        if( Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            strTargetPath = String.format("%s%s", FilePacketConstants.getMovieFolderPath(),	"RECORD");
                        }else{
                            strTargetPath = String.format("%s%s/%s", FilePacketConstants.getMovieFolderPath(), "RECORD", "MIDI");
                        }

                        String ext = ".mp3";
                        RevFilePacket fp = new RevFilePacket( strTargetPath, ext, true );
                        int checkalSize = (int)fp.getAlreadyRecievedFileSize(videoData.getFilename() );

                        _M20_mainActivity.requestToKaraoke(1, PacketCMDList.REQ_RCV_RECORD_FILE, new ReqDownRecordInfo(videoData.get_songNo(), videoData.getFilename(),checkalSize), new SocketUserObjectData(PacketCMDList.REQ_RCV_RECORD_FILE,new RecordInfo.ReqDownRecordUserData(videoData.get_songNo(), 0, videoData.getFilename())));
                    }else{
                        _M20_mainActivity.requestToKaraoke(1, PacketCMDList.REQ_RCV_RECORD_FILE, new RecordInfo(videoData.get_songNo(), videoData.getFilename()), new SocketUserObjectData(PacketCMDList.REQ_RCV_RECORD_FILE,new RecordInfo.ReqDownRecordUserData(videoData.get_songNo(), 0, videoData.getFilename())));
                    }
                }
            }catch(Exception e){
                TjLog.d("_childButtonClickListener error",e.getMessage());

            }
        }
    };


    /**
     * Cancel button on the progress bar. When getErrMsgEnable returns 0, the bar's error flag is
     * cleared and the bar is hidden. Otherwise the running REQ_RCV_RECORD_FILE transfer is
     * cancelled through the main activity.
     */
    OnSingleClickListener mOnClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v.getId() == R.id.btnprog_cancel) {
                if (_customProgressBar.getErrMsgEnable() == 0x00000000) {
                    _customProgressBar.setErrmsgEnable(false);
                    _customProgressBar.showProgress(false);
                } else {
                    _M20_mainActivity.cancelFileThread(PacketCMDList.REQ_RCV_RECORD_FILE);
                }
            }
        }
    };


    private void showShareDialog(String videofilePath) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            String shareBody = Utilities.getVideoContentUriFromFilePath(_M20_mainActivity,videofilePath);
            sharingIntent.setType("video/mp4");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Title");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "내용");
            sharingIntent.putExtra(Intent.EXTRA_STREAM,Uri.parse(shareBody));
            startActivity(Intent.createChooser(sharingIntent, "공유하기"));
        } catch (Exception e) {
            TjLog.d(TAG, e.toString());
            Toast.makeText(_M20_mainActivity, _M20_mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_notexist_movefile), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the video in an outside viewer through its content URI. The read-grant flag lets the
     * receiving app open the URI, and setDataAndType sets the MIME type together with the data.
     */
    private void showViewDialog(String videofilePath) {

        Uri videoUri = Uri.parse(Utilities.getVideoContentUriFromFilePath(_M20_mainActivity, videofilePath));
        Intent i = new Intent(Intent.ACTION_VIEW,videoUri);
        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.setDataAndType(videoUri,"video/mp4");
        startActivity(i);
    }

    /**
     * Removes the MediaStore video row whose DATA equals the path. When at least one row was
     * removed, it broadcasts a scan request for that path so the media index drops the file.
     */
    private void deleteFromMediaScanner(String videofilePath) {
        ContentResolver resolver = _M20_mainActivity.getContentResolver();
        int deletedRows = resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,MediaStore.Video.Media.DATA+"=?", new String[]{videofilePath});
        // notify system the file is deleted
        if (deletedRows > 0) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(new File(videofilePath)));
            _M20_mainActivity.sendBroadcast(intent);
        }
    }

    /**
     * @param filePath : 파일의 절대 경로
     * @return 해당 파일의 mediaID 리턴
     */
    public long getFilePathToMediaID(String filePath) {
        // Returns the MediaStore file ID of an absolute path, taken from the last matching row. It
        // returns 0 when no row matches or the cursor is null.
        Uri uri = MediaStore.Files.getContentUri("external");
        String mSelection = "_data=?";
        String[] mSelectionArgs = {filePath};
        String[] mProjection = {MediaStore.Files.FileColumns._ID};

        Cursor mCursor = _M20_mainActivity.getContentResolver().query(uri, mProjection, mSelection, mSelectionArgs, null);

        long id = 0;
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                id = Long.parseLong(mCursor.getString(mCursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
            }
            mCursor.close();
        }
        return id;
    }

    private void showPermissionDialog() {
        AlertDialog.Builder alertBuilder  = new AlertDialog.Builder(_M20_mainActivity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        alertBuilder.setTitle("[권한요청]")
                .setMessage("안드로이드 OS 11 이상 모델에서는 녹화된 동영상 및 녹음곡 파일 삭제를 위해서 저장소 권한에 대한 모든 파일을 관리 권한이 필요합니다. 앱에서 요구하는 권한설정이 필요합니다. [설정] > [권한] 에서 권한을 허용할 수 있습니다.")
                .setPositiveButton("설정", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Uri uri = Uri.parse("package:kr.tj.realmasterassist");
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
                            startActivity(intent);
                        }catch (Exception e){
                            Intent intent = new Intent();
                            intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                            startActivity(intent);
                        }
                    }
                })
                .setNegativeButton("닫기", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {}
                })
                .create()
                .show();
    }


    /**
     * Receives the audio extraction result for one row. Success stores the produced path on the
     * row, dismisses the progress dialog and opens the sync dialog; failure dismisses it and shows
     * a toast.
     */
    class InConvertCallBackExt implements IConvertCallback {
        private VideoListData _videoListData;

        public InConvertCallBackExt(VideoListData videoListData) {
            _videoListData = videoListData;
        }

        @Override
        public void onSuccess(File convertedFile) {
            // The row takes the path of the file actually produced before the sync dialog receives
            // the row.
            _videoListData.set_recFilePath(convertedFile.getPath());
            // The dialog is dismissed only while it is showing, so a dialog already closed is left
            // alone.
            if (_mixProgress.isShowing())
                _mixProgress.dismiss();

            new M20_SyncVideoDialogFragment_Exo(new M20_SyncVideoDialogFragment_Exo.CallBackListener() {
                @Override
                public void onClick(String endflag) {
                    if(_M20_mainActivity.getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                        TjLog.d("#################### onClick(String endflag) ");
                        M20_VideoListFragment_SyncVideoDialgFragment_New.this.setList(_reclist);
                    }else{
                        TjLog.d("#################### onClick(String endflag) ");
                        setList(null);
                    }
                }
            },_videoListData).show(getChildFragmentManager(),"syncvideo");
        }

        @Override
        public void onFailure(Exception e) {
            if (_mixProgress.isShowing())
                _mixProgress.dismiss();
            Toast.makeText(_M20_mainActivity,getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_extrac_audio_error), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Shows a non-cancelable progress dialog, picks the output path and starts extracting the
     * video's audio to .mp3 through TjFFMpegManager. The result arrives at InConvertCallBackExt.
     */
    private void extractMp3FromMp4(VideoListData videoListData) {

        InConvertCallBackExt callBackExt = new InConvertCallBackExt(videoListData);
        _mixProgress = new M20_CustomProgressDialog(_M20_mainActivity );
        _mixProgress.setText(M20_VideoListFragment_SyncVideoDialgFragment_New.this.getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_extrac_audio));
        _mixProgress.setCancelable(false);
        if (!_mixProgress.isShowing()) {
            _mixProgress.showDialog();
        }

        // Above API 29, the output goes to the app's private files directory as the row's file
        // name plus .mp3, replacing the row's recording path. At API 29 and below, the existing
        // recording path is used as given.
        if( Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            TjLog.d("[extractMp3FromMp4] mVideoListData.get_recFilePath() : "+videoListData.get_recFilePath());
            TjLog.d("[extractMp3FromMp4] _mainActivity.getFilesDir()+mVideoListData.getFilename() : "+_M20_mainActivity.getFilesDir()+ File.separator+videoListData.getFilename()+".mp3");
            videoListData.set_recFilePath(_M20_mainActivity.getFilesDir() + File.separator+ videoListData.getFilename()+".mp3");
        }

        // The conversion reads the row's video file and writes to the recording path chosen above,
        // which onSuccess then overwrites with the produced file's path.
        new TjFFMpegManager(_M20_mainActivity, callBackExt).extractMp3FromMp4(videoListData.getVideoFilePath(), videoListData.get_recFilePath());
    }

    private class ShareTask extends AsyncTask<Void, Void, Boolean> {

        VideoListData videoData;
        public ShareTask(VideoListData video){
            videoData = video;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            String ip = System.getProperty("tj.server.address", "203.0.113.10");
            int port = 80;
            int timeOut = 5000;
            return NetworkUtil.isReachable(ip, port, timeOut);
        }

        @Override
        protected void onPostExecute(Boolean isNetWork) {
            TjLog.d("[onPostExecute] result : " + isNetWork );
            if(isNetWork){
                if( M20_FileManagerExt.fileIsLive(videoData.getVideoFilePath())){
                    showShareDialog(videoData.getVideoFilePath());
                }else{
                    Toast.makeText(_M20_mainActivity,_M20_mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_notexist_movefile), Toast.LENGTH_LONG).show();
                    M20_VideoListFragment_SyncVideoDialgFragment_New.this.setList(_reclist);
                }
            }else{
                if( TJWifiManager.getInstance().isTJRealMasterWifiExt()){
                    Toast.makeText(_M20_mainActivity,_M20_mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_chk_network_another_realmaster_ap), Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(_M20_mainActivity,_M20_mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_chk_network_not_realmaster_ap), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

}
