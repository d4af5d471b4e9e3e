/*
 * Lists the phone's recorded videos in an expandable list and lets the user sync, play, delete or
 * download the matching recording audio for each one. Rows come from a MediaStore video query run
 * on an AsyncTask. Each row gets a state by matching its display name against the RecordList last
 * received from the karaoke device over the socket, which is kept in _reclist. Socket and service
 * callbacks keep that list current and call setList to rebuild the rows. A failed record-file
 * download is requested again from the bytes already saved, and the current mode from the main
 * activity picks folders, MediaStore filters and the song database page throughout.
 */
package kr.tj.m10_realmasterassist.fragment.menu;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.Toast;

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
import kr.tj.commonModules.packet.codemsg.CodeMsgManager;
import kr.tj.commonModules.packet.file.RevFilePacket;
import kr.tj.commonModules.packet.structs.RecordList;
import kr.tj.commonModules.packet.structs.ReqDownRecordInfo;
import kr.tj.commonModules.packet.structs.innerobj.RecordInfo;
import kr.tj.commonModules.packet.structs.innerobj.RecordInfoExt;
import kr.tj.commonModules.tjffmpeg.TjFFMpegManager;
import kr.tj.commonModules.tjffmpeg.callback.IConvertCallback;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.adapter.VideoListAdatpter;
import kr.tj.m10_realmasterassist.common.FileManagerExt;
import kr.tj.m10_realmasterassist.customview.AnimatedExpandableListView;
import kr.tj.m10_realmasterassist.customview.CustomProgressBar;
import kr.tj.m10_realmasterassist.dialog.CustomAlertDialog;
import kr.tj.m10_realmasterassist.dialog.CustomProgressDialog;
import kr.tj.m10_realmasterassist.dialog.PlayVideoDialogFragment;
import kr.tj.m10_realmasterassist.dialog.RecordPlayerDialogFragment;
import kr.tj.m10_realmasterassist.dialog.SyncVideoDialogFragment_Exo;
import kr.tj.m10_realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.commonModules.packet.PacketManager;

/**
 * Fragment whose setup runs onCreate, then onCreateView, then initevent for the first list load;
 * later updates arrive through receiveFromSocket, receiveFromService and the click listeners, and
 * most of them end in setList.
 */
public class VideoListFragment_SyncVideoDialgFragment_New extends AbsMenuBaseFragment {
    private static final String TAG="VideoListFragment_SyncVideoDialgFragment_New";
    /**
     * Expandable list of videos; its adapter is attached once in initevent, and the listeners and
     * showListAdapter open and close groups through its animated expand and collapse calls.
     */
    AnimatedExpandableListView _listview;
    View _footerView;

    /**
     * Backing list handed to _adapter; showListAdapter clears and refills it in place on the UI
     * thread, and the child click listener reads it by the row index stored in each button's tag.
     */
    ArrayList<VideoListData> _listdata;
    VideoListData _mvideoData=null;
    /**
     * Index of the group expanded last, -1 before any expansion; the expand listener collapses it
     * when another group opens, and showListAdapter collapses it after every refresh.
     */
    int previousGroup=-1;
    VideoListAdatpter _adapter;
    /**
     * Dialog opened from the add button; while one is visible the button does nothing, and while
     * it is added it receives the socket and service messages this fragment does not handle
     * itself.
     */
    PlayVideoDialogFragment _playvideo;
    int _tabposition=0;
    int _selectposition=0;
    /**
     * RecordList last received from the device, null until the first REQ_GET_RECORDING_SONG_LIST
     * reply. Status updates change it in place while holding its lock, and listTask reads the same
     * object under that lock on a worker thread.
     */
    RecordList _reclist;
    /**
     * Progress bar for the recording download; REQ_RCV_RECORD_FILE file and error messages in
     * receiveFromSocket drive it, and its clicks go to mOnClickListener, which reacts only to the
     * cancel button id.
     */
    CustomProgressBar _customProgressBar;
    /** The size the last retry of a broken-off download resumed from; -1 until one retries. */
    int _retrySize = -1;
    ImageButton _btn_videoadd;
    private static final int DELETE_PERMISSION_REQUEST = 500; // 삭제 요청 결과를 onActivityResult() 에서 구분하기 위한 요청 코드

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            // The menu id is assigned before super.onCreate runs, so it is already set during the
            // base class setup; any exception here is logged and not rethrown.
            this._menu=AbsMenuBaseFragment.MenuList.PLAY_MOVIE;
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            TjLog.d(TAG,e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_playvideo_list, container, false);

        // 화면구성
        _btn_videoadd = (ImageButton) view.findViewById(R.id.btn_videoadd);
        _btn_videoadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dialog already on screen turns the click into a no-op, so repeated taps cannot
                // stack a second PlayVideoDialogFragment.
                if(_playvideo!=null && _playvideo.isVisible())
                    return;
                PhoneMemoryInfo.SHOW_MEMORYSIZE();
                // 내부 저장공간 여유가 500MB 미만이면 중단
                if(PhoneMemoryInfo.GetAvailableInternalMemorySize()<524288000L)
                {
                    Toast.makeText(_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_no_internalstorage), Toast.LENGTH_LONG).show();
                    return;
                }

                // The callback rebuilds the rows only when the device is not connected, passing
                // null so every row gets state 0; when connected it does nothing here.
                _playvideo = new PlayVideoDialogFragment(new PlayVideoDialogFragment.CallBackListener() {

                    @Override
                    public void onClick(String param) {

                        if(_mainActivity.getNetStatus() != WifiP2pManagerService.COM_STATUS_BANJUGI_ON) // 반주기와 연결 안된 경우
                        {
                            setList(null);
                        }
                    }
                });
                _playvideo.set_mode(_mainActivity.get_mode());
                _playvideo.show(getChildFragmentManager(), "playvideo");
            }
        });

        // 녹음곡 다운로드 상태바
        _customProgressBar = (CustomProgressBar)view.findViewById(R.id.commonprogressbar);
        _customProgressBar.setOnClickListener(mOnClickListener);

        _listview =  (AnimatedExpandableListView)view.findViewById(R.id.infolist);
        // Group clicks toggle with animation, and the expand listener keeps at most one group
        // open.
        _listview.setOnGroupClickListener(mOnGroupClickListener);
        _listview.setOnGroupExpandListener(mOnGroupExpandListener);

        String frgName = getResources().getString(kr.tj.commonModules.R.string.strtitle_movie);
        _mainActivity.setCurrentMenu(this, frgName);

        // Called last because initevent attaches the adapter to _listview, which must already be
        // found, and may start the first list load.
        initevent();


        return view;
    }

    /**
     * Only the result of the delete request started by the child listener is handled; the list is
     * rebuilt whatever the result code, so a row the user agreed to delete drops out and a refused
     * one stays.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == DELETE_PERMISSION_REQUEST) {
            TjLog.d("########## onActivityResult : "+resultCode);
            setList(_reclist);
        }
    }
    /**
     * Dispatches on message type first, then on subCode and command (ret): error codes matter only
     * for the record-file download, packet data either updates _reclist or goes to the play
     * dialog, and file transfer messages drive the progress bar.
     */
    @Override
    public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData msg) {
        int  ret = msg.get_cmd();
        int  subCode = msg.get_subCode();
        switch (msgType) {
            case SocketConstants.MSGTYPE_ERROR_CODE:
                TjLog.d(TAG, "msgType:" + msgType + "subCode:" + subCode);

                // Errors that belong to any other command are ignored here.
                if (ret == PacketCMDList.REQ_RCV_RECORD_FILE) {
                    switch (subCode)
                    {
                        // An interrupted transfer thread only hides the bar, with no error text.
                        case SocketConstants.SUB_THREAD_ISINTERRUPT:
                            _customProgressBar.showProgress(false);
                            break;
                        // A connection error ends the bar with the socket error message and is not
                        // retried, unlike the default case below.
                        case SocketConstants.SUB_CONNECTION_ERR:
                            _customProgressBar.setProgressErrEnd(CodeMsgManager.getSocketErrorMsg(subCode));
                            break;

                        // Any other error code is retried only when the user data is a
                        // SocketUserObjectData wrapping a ReqDownRecordUserData, the shape the
                        // btn_recdown request attaches; every other shape ends the bar with the
                        // error message.
                        default:
                            // 녹음관련 데이타 다운로드 실패된 경우만 다시 요청함.
                            if (msg.get_userData() instanceof SocketUserObjectData) {
                                SocketUserObjectData socketUserData = (SocketUserObjectData) msg.get_userData();
                                if (socketUserData.get_userData() instanceof RecordInfo.ReqDownRecordUserData) {
                                    RecordInfo.ReqDownRecordUserData userData = (RecordInfo.ReqDownRecordUserData) socketUserData.get_userData();
                                    // Resuming needs comVer 3 or later, the same check btn_recdown
                                    // uses before it sends a ReqDownRecordInfo with a byte offset;
                                    // older devices end with the error instead of a retry.
                                    if(TJWifiManager.getInstance().get_banjugiInfo() != null && TJWifiManager.getInstance().get_banjugiInfo().get_comVer() >= 3)
                                    {

                                        // The folder is built exactly as in the btn_recdown
                                        // handler, so getAlreadyRecievedFileSize looks where the
                                        // partial file was saved. Above SDK P it is one RECORD
                                        // folder; below it, MIDI mode uses RECORD/MIDI and every
                                        // other mode RECORD/MRAR.
                                        String savePath;
                                        int jukeboxMode = _mainActivity.get_mode();
                                        // AndroidQ 이상
                                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                                            savePath = String.format("%s%s", FilePacketConstants.getMovieFolderPath(), "RECORD");
                                        else
                                        {
                                            if (jukeboxMode == PacketMSGList.RSP_2500_MODE_MIDI)
                                                savePath = String.format("%s%s/%s", FilePacketConstants.getMovieFolderPath(), "RECORD", "MIDI");
                                            else
                                                savePath = String.format("%s%s/%s", FilePacketConstants.getMovieFolderPath(), "RECORD", "MRAR");
                                        }
                                        // Used here only to read how many bytes of the .mp3 named
                                        // in the user data already sit in savePath, with the same
                                        // arguments as in btn_recdown.
                                        RevFilePacket revFilePacket = new RevFilePacket(savePath, ".mp3", true);
                                        // Example: a download breaks off with 40000 bytes saved
                                        // while _retrySize is -1, so the file is requested again
                                        // from 40000 and _retrySize becomes 40000; if the next
                                        // failure still finds 40000 bytes, no progress was made
                                        // and the bar ends with the error.
                                        int existfilesize = (int) revFilePacket.getAlreadyRecievedFileSize(userData.get_fileName());
                                        // The original socketUserData is passed on again. If the
                                        // retry fails the same way, it lands in this branch again
                                        // and requests once more, unless nothing more was saved
                                        // since the last retry: then the download ends here.
                                        if (existfilesize == _retrySize)
                                            _customProgressBar.setProgressErrEnd(CodeMsgManager.getSocketErrorMsg(subCode));
                                        else {
                                            _retrySize = existfilesize;
                                            // Same arguments and command as the first request, so
                                            // the progress and any further error come back through
                                            // the same cases of this method.
                                            _mainActivity.requestToKaraoke(1, PacketCMDList.REQ_RCV_RECORD_FILE,
                                                    new ReqDownRecordInfo(userData.get_songNo(), userData.get_fileName(), existfilesize), socketUserData);
                                        }
                                    }
                                    else
                                    {
                                        _customProgressBar.setProgressErrEnd(CodeMsgManager.getSocketErrorMsg(subCode));
                                    }
                                }
                                else
                                {
                                    _customProgressBar.setProgressErrEnd(CodeMsgManager.getSocketErrorMsg(subCode));
                                }
                                break;
                            }
                            else
                            {
                                _customProgressBar.setProgressErrEnd(CodeMsgManager.getSocketErrorMsg(subCode));
                            }
                            break;

                    }
                }
                break;

            // Packet data is split by body type; only BODY_TYPE_DATA carries payloads this
            // fragment reads itself.
            case SocketConstants.MSGTYPE_PACKET_DATA:
                switch (subCode) {
                    case PacketManager.BODY_TYPE_DATA:
                        switch (ret) {
                            // A full list replaces _reclist; that same object is then passed to
                            // listTask and changed in place by later status updates.
                            case PacketCMDList.REQ_GET_RECORDING_SONG_LIST:
                                _reclist = (RecordList) msg.get_data();
                                setList(_reclist);
                                break;
                            case PacketCMDList.INFO_RECORDING_SONG_STATUS:
                                // 녹음 파일 상태 갱신, 목록에 없으면 추가
                                RecordInfoExt recInfo = (RecordInfoExt) msg.get_data();
                                // Updates that arrive before the first full list are dropped,
                                // since there is nothing to merge into. Matching is by exact file
                                // name and the first match wins, so a duplicate further down keeps
                                // its old status.
                                if (_reclist != null && recInfo != null) {
                                    boolean found = false;
                                    // Locked on the list because listTask iterates it on a worker
                                    // thread; adding an unknown file also happens inside this
                                    // lock.
                                    synchronized (_reclist) {
                                    for (RecordInfoExt p : _reclist.get_recordList()) {
                                        if (p.get_fileName().equals(recInfo.get_fileName())) {
                                            p.set_fileStatus(recInfo.get_fileStatus());
                                            found = true;
                                            break;
                                        }
                                    }
                                    if (!found)
                                        _reclist.get_recordList().add(recInfo);
                                    }
                                    // Rebuilds the rows so the changed file status shows up as a
                                    // new state value.
                                    setList(_reclist);
                                }
                                break;
                            // Other data commands go to the play dialog only while it is added;
                            // otherwise they are dropped.
                            default:
                                if(_playvideo!=null && _playvideo.isAdded())
                                {
                                    _playvideo.receiveFromSocket(msgType, msg);
                                }
                                break;
                        }
                        break;
                    // Bodies without data are of interest only to the play dialog.
                    case PacketManager.BODY_TYPE_NON:
                    case PacketManager.BODY_TYPE_CODE:
                    case PacketManager.BODY_TYPE_MESSAGE:
                        if(_playvideo!=null && _playvideo.isAdded())
                        {
                            _playvideo.receiveFromSocket(msgType, msg);
                        }
                        break;
                    default:
                        break;
                }
                break;

            // Downloads and uploads share this handling, and anything not for REQ_RCV_RECORD_FILE
            // returns early.
            case SocketConstants.MSGTYPE_FILE_DOWN:
            case SocketConstants.MSGTYPE_FILE_UPLOAD:
                if (ret != PacketCMDList.REQ_RCV_RECORD_FILE)
                    return;

                switch (subCode) {
                    // START_ALL carries the total as a boxed Integer, unboxed by the cast, and
                    // makes the bar visible.
                    case SocketConstants.SUB_CODE_FILE_START_ALL:
                        int total = (int) msg.get_data();
                        _customProgressBar.setTotal(total);
                        _customProgressBar.showProgress(true);
                        break;
                    case SocketConstants.SUB_CODE_FILE_START:
                        if(_customProgressBar!=null)
                        {
                            ProcessingFileInfo fileInfo = (ProcessingFileInfo) msg.get_data();

                            // Net effect: a null or empty display text becomes an empty string and
                            // a non-empty one is set back to itself, so setMax is never handed a
                            // null text.
                            if (fileInfo.get_displayText() != null && !fileInfo.get_displayText().equals("")) {
                                fileInfo.set_displayText(fileInfo.get_displayText());
                            } else {
                                fileInfo.set_displayText("");
                            }

                            _customProgressBar.setMax(fileInfo);
                        }
                        break;
                    case SocketConstants.SUB_CODE_FILE_PROCESS:
                        if(_customProgressBar!=null)
                        {
                            ProcessingFileInfo fileInfo = (ProcessingFileInfo) msg.get_data();

                            // Same normalisation as in SUB_CODE_FILE_START, done before the
                            // progress update.
                            if (fileInfo.get_displayText() != null && !fileInfo.get_displayText().equals("")) {
                                fileInfo.set_displayText(fileInfo.get_displayText());
                            } else {
                                fileInfo.set_displayText("");
                            }

                            _customProgressBar.setProgress(fileInfo);
                        }
                        break;

                    // Unlike DOWN_ALL, this case neither hides the bar nor rebuilds the list.
                    case SocketConstants.SUB_CODE_FILE_END:
                        _customProgressBar.setProgressEnd();
                        break;

                    // After the whole download a toast is shown, the bar is ended and hidden, and
                    // the rows are rebuilt against _reclist.
                    case SocketConstants.SUB_CODE_FILE_DOWN_ALL:
                        Toast.makeText(_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_downcomplete), Toast.LENGTH_LONG).show();
                        _customProgressBar.setProgressEnd();
                        _customProgressBar.showProgress(false);
                        setList(_reclist);
                        break;
                    default:
                        break;

                }
                break;

            // Any other message type hides the progress bar.
            default:
                _customProgressBar.showProgress(false);
                break;
        }



    }

    /**
     * Only msgType 0 is handled, and its payload is the boxed network status; statuses other than
     * the two below change neither the list nor _bfRefreshStatus.
     */
    @Override
    public void receiveFromService(int msgType, Object msg) {
        switch (msgType) {
            case 0:
                int netstatus = (int) msg;

                // On connection the play dialog is told first, then the full recording list is
                // requested; the reply returns as REQ_GET_RECORDING_SONG_LIST in
                // receiveFromSocket.
                if (netstatus == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) { // 반주기와 연결된 경우
                    if(_playvideo!=null && _playvideo.isAdded())
                    {
                        _playvideo.receiveFromService(msgType, msg);
                    }
                    _mainActivity.requestToKaraoke(0,PacketCMDList.REQ_GET_RECORDING_SONG_LIST);
                    if(netstatus != _bfRefreshStatus)
                        _bfRefreshStatus = netstatus;
                }
                else if (netstatus == WifiP2pManagerService.COM_STATUS_ALL_OFF)
                {
                    // With no device the rows are rebuilt without a RecordList, so every row gets
                    // state 0; _reclist itself is left as it was.
                    setList(null);
                    if(netstatus != _bfRefreshStatus)
                        _bfRefreshStatus = netstatus;
                }



                break;

            default:
                break;

        }

    }
    /**
     * Creates the adapter over the empty _listdata with the child click listener, then either asks
     * the connected device for its list or builds the rows straight away with no RecordList.
     */
    private void initevent() {
        _listdata = new ArrayList<VideoListData>();
        _adapter = new VideoListAdatpter(_mainActivity, R.layout.row_video_info, _listdata, R.layout.row_video_child,_childButtonClickListener);
        _listview.setAdapter(_adapter);


        if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
            // 반주기와 연결된 경우
            _mainActivity.requestToKaraoke(0,PacketCMDList.REQ_GET_RECORDING_SONG_LIST);
        else {
            // 반주기와 연결 안된 경우
            setList(null);
        }

    }

    // 녹화 파일 리스트 생성
    private void setList(RecordList recordList) {
        // Each call starts a fresh listTask with the current mode; execute() uses the default
        // serial executor, so these tasks run one after another and the last one started decides
        // what is shown. A null recordList gives every row state 0.
        listTask task = new listTask(recordList);
        task.execute(_mainActivity.get_mode());
    }
    /**
     * @class private class listTask extends AsyncTask<Integer, Void, Boolean>
     * @brief 동영상 목록을 조회하여 리스트에 표시
     */
    private class listTask extends AsyncTask<Integer, Void, Boolean> {
        /**
         * _recordList is either null or the shared _reclist; _newData is filled on the worker
         * thread and copied into _listdata only in onPostExecute.
         */
        RecordList _recordList;
        ArrayList<VideoListData> _newData = new ArrayList<VideoListData>();
        public  listTask(RecordList recordList)
        {
            _recordList=recordList;

        }
        // 1. 먼저 실행
        @Override
        protected void onPreExecute() {

        }
        // 2. 로딩
        @Override
        protected Boolean doInBackground(Integer... id) {
            // id[0] is the mode handed over by setList; the result is always true, so
            // onPostExecute always refreshes the adapter.
            setListDB(id[0]);
            return true;
        }
        // 3. 조회 결과를 화면에 나타냄
        @Override
        protected void onPostExecute(Boolean bl) {
            if(bl){
                showListAdapter();}
        }

        /**
         * Fills _newData from one MediaStore query sorted by DATE_ADDED descending, so the newest
         * video comes first. A row is kept only when its file exists on disk and, above SDK P,
         * when its RELATIVE_PATH contains the fixed Movies folder string; each kept row gets a
         * song number, a title from the song database and a state.
         */
        private void setListDB(int jbox_mode) {
            _newData.clear();
            String where;

            ContentResolver mVideoResolver = _mainActivity.getContentResolver();
            Cursor mVideoCursor;
            // The projection grows with the SDK: RELATIVE_PATH needs SDK above P and
            // OWNER_PACKAGE_NAME above Q, and these are the columns read later for the folder
            // filter and the ownership check.
            String[] videoProjection;

            // AndroidQ 이상
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            {
                // ANDROID 11 이상
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                    videoProjection = new String[]{ MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.RELATIVE_PATH, MediaStore.Video.Media.OWNER_PACKAGE_NAME};
                else
                    videoProjection = new String[]{ MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.RELATIVE_PATH };

                where = String.format("(%s like '%%%s%%' OR %s like '%%%s%%' )", MediaStore.Video.VideoColumns.DATA, FilePacketConstants.APP_FOLDER_PATH_COMM, MediaStore.Video.VideoColumns.DATA, FilePacketConstants.getAPPFolderPath(), "");

                if (jbox_mode == PacketMSGList.RSP_2500_MODE_MIDI)
                    where = String.format("%s and %s='%s'", where, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, "MIDI");
                else if (jbox_mode == PacketMSGList.RSP_2500_MODE_MRAR)
                    where = String.format("%s and %s='%s'", where, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, "MRAR");

                // 조건 없이 전체 동영상을 조회
                mVideoCursor = mVideoResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        videoProjection, null , null, MediaStore.Video.Media.DATE_ADDED + " desc ");
                // The query above passes no selection, so every external video comes back and the
                // per-row RELATIVE_PATH check below does the folder filtering.
                TjLog.d("########## 1mVideoCursor.getCount() : "+mVideoCursor.getCount());
                TjLog.d("########## 1MediaStore.Video.Media.EXTERNAL_CONTENT_URI  : "+MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                mVideoCursor.moveToFirst();
                TjLog.d("########## 1where : "+where);
            }
            else {
                videoProjection = new String[]{ MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.BUCKET_DISPLAY_NAME };

                where = String.format("(%s like '%%%s%%' OR %s like '%%%s%%' )", MediaStore.Video.VideoColumns.DATA, FilePacketConstants.APP_FOLDER_PATH_COMM, MediaStore.Video.VideoColumns.DATA, FilePacketConstants.getAPPFolderPath(), "");

                // Below SDK Q the filter is in the query itself. In MIDI mode the selection reads
                // (_data like '%A%' OR _data like '%B%' ) and bucket_display_name='MIDI', with A
                // and B the two folder paths; modes other than MIDI and MRAR add no bucket match
                // and list both.
                if (jbox_mode == PacketMSGList.RSP_2500_MODE_MIDI)
                    where = String.format("%s and %s='%s'", where, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, "MIDI");
                else if (jbox_mode == PacketMSGList.RSP_2500_MODE_MRAR)
                    where = String.format("%s and %s='%s'", where, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, "MRAR");

                mVideoCursor = mVideoResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection, where, null,
                        MediaStore.Video.Media.DATE_ADDED + " desc ");

                TjLog.d("########## 1mVideoCursor.getCount() : "+mVideoCursor.getCount());
                TjLog.d("########## 1MediaStore.Video.Media.EXTERNAL_CONTENT_URI  : "+MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                mVideoCursor.moveToFirst();
                TjLog.d("########## 1where : "+where);
            }

            // A null cursor or zero rows leaves _newData empty, which clears the list once it is
            // shown.
            if (mVideoCursor != null && mVideoCursor.getCount() != 0) {
                if (mVideoCursor.moveToFirst()) {
                    // Column indexes are resolved once before the loop and reused for every row.
                    final int id = mVideoCursor.getColumnIndex(MediaStore.Video.Media._ID);
                    final int title = mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE);
                    final int disname = mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME);
                    final int size = mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE);
                    final int duration = mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
                    final int date = mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_ADDED);
                    final int width = mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.WIDTH);
                    final int height = mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.HEIGHT);
                    final int dispname = mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME);

                    // 안드로이드 Q 이상, 스코프 스토리지
                    final int relativepath;
                    final int ownerPkgName;
                    boolean isMyApp = true; // 오너패키지 정보는 안드로이드 11 이상에서만 확인하므로 우선 true로 셋팅
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                    {
                        relativepath = mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.RELATIVE_PATH);

                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                            ownerPkgName = mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.OWNER_PACKAGE_NAME);
                        else
                            ownerPkgName = 0;
                    }
                    // One pass per cursor row; continue jumps to the moveToNext test, so a skipped
                    // row still advances the cursor.
                    do {
                        int data = mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
                        TjLog.d("########## video DATADATADATA : "+mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA)));

                        // 안드로이드 Q 이상
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                        {
                            TjLog.d("########## video RELATIVE_PATH : "+mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.RELATIVE_PATH)));

                            // 안드로이드 11이상
                            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                            {
                                // Above SDK Q, isMyApp is true only when OWNER_PACKAGE_NAME is
                                // non-null and contains the app's package string, and it is
                                // recomputed for every row; on SDK Q it keeps its initial true.
                                if(mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.OWNER_PACKAGE_NAME)) != null
                                        && mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.OWNER_PACKAGE_NAME)).contains("kr.tj.realmasterassist"))
                                    isMyApp = true;
                                else
                                    isMyApp = false;
                            }
                        }

                        // State rule: 0 without a RecordList, 1 when no entry's file name equals
                        // the display name after Path.getFileNameWithoutExtFromFileName, else that
                        // entry's file status plus 2. Example: a row abc.mp4 is compared as abc,
                        // and an entry abc with status 1 gives state 3.
                        int state = 0;
                        if(_recordList != null) {
                            boolean stateFlag = false;
                            // Locked on the list because receiveFromSocket may change the same
                            // RecordList on the UI thread while this runs in the background.
                            synchronized (_recordList) {
                            for(RecordInfoExt p: _recordList.get_recordList()){
                                if(p.get_fileName().equals(Path.getFileNameWithoutExtFromFileName(mVideoCursor.getString(disname)))) {
                                    state = p.get_fileStatus() + 2;
                                    stateFlag = true;
                                    break;
                                }
                            }
                            }
                            if(!stateFlag)
                                // 반주기 목록에 없는 녹화곡
                                state = 1;
                        }
                        TjLog.d("########## video disname : "+mVideoCursor.getString(disname));

                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)  // 안드로이드 Q 이상, 스코프 스토리지
                        {
                            // Rows whose RELATIVE_PATH lacks the fixed Movies folder string are
                            // skipped; on this branch that is the folder filter, since the query
                            // had none.
                            if(mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.RELATIVE_PATH)).contains("Movies/TJMEDIA"))
                            {
                                // In standby mode the database page comes from the path: DATA
                                // containing MIDI gives 2, any other gives 1; in every other mode
                                // the mode value itself is the page.
                                int dspPageEnum = _mainActivity.get_mode();

                                if(dspPageEnum == PacketMSGList.RSP_2500_MODE_STAND_BY)
                                {
                                    if(mVideoCursor.getString(data).contains("MIDI"))
                                        dspPageEnum = 2;
                                    else
                                        dspPageEnum = 1;
                                }

                                // The song number comes from TITLE; when that does not yield a
                                // nonzero number, the second underscore-separated piece of the
                                // display name is used. Example: x_1234_y.mp4 splits into x, 1234
                                // and y.mp4, giving 1234; a name with no underscore keeps the
                                // title text and songno stays 0.
                                String songNo = mVideoCursor.getString(title);
                                int songno = Utilities.intParseDefault0(songNo);
                                if(songno == 0)
                                {
                                    String disName = mVideoCursor.getString(disname);
                                    if(disName.equals(""))
                                        ;
                                    else
                                    {
                                        String[] songNoExt = disName.split("_");
                                        if(songNoExt.length >= 2)
                                        {
                                            songNo = songNoExt[1];
                                            songno = Utilities.intParseDefault0(songNo);
                                        }
                                    }
                                }

                                // The title is looked up in the song and sax databases by page and
                                // songno; a songno of 0 is passed on as is.
                                String songTitle = SQLiteHandler.getInstance(_mainActivity).selectTitleInfo(
                                        constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA),
                                        constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SAXDATA), dspPageEnum,
                                        songno);

                                // 실제 파일이 있는 경우만 목록에 추가
                                File f = new File(mVideoCursor.getString(data));
                                TjLog.d("########## mVideoCursor.getString(data): " + mVideoCursor.getString(data));

                                // MediaStore can still list files already removed from disk, so
                                // exists() decides, and a row whose file is gone is left out.
                                boolean isfile = f.exists();

                                if (isfile == true) {
                                    _newData.add(new VideoListData(mVideoCursor.getLong(id),
                                            mVideoCursor.getString(data), songNo,
                                            mVideoCursor.getString(disname),
                                            mVideoCursor.getLong(size),
                                            mVideoCursor.getLong(duration),
                                            mVideoCursor.getString(date),
                                            mVideoCursor.getInt(width), mVideoCursor.getInt(height), state, songTitle, isMyApp));
                                }
                            } else {
                                TjLog.d("########## RELATIVE_PATH : "+mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.RELATIVE_PATH))+" PASS");
                                continue;
                            }
                        }
                        else
                        {
                            // Below SDK Q the same page choice, song number and title steps run,
                            // but the last VideoListData argument is always true because owner
                            // data is not read here.
                            int dspPageEnum;
                            if(_mainActivity.get_mode() == PacketMSGList.RSP_2500_MODE_STAND_BY)
                            {
                                if(mVideoCursor.getString(data).contains("MIDI"))
                                    dspPageEnum = 2;
                                else
                                    dspPageEnum = 1;
                            }
                            else
                                dspPageEnum = _mainActivity.get_mode();

                            String songNo = mVideoCursor.getString(title);
                            int songno = Utilities.intParseDefault0(songNo);
                            if(songno == 0)
                            {
                                String disName = mVideoCursor.getString(disname);
                                if(disName.equals(""))
                                    ;
                                else
                                {
                                    String[] songNoExt = disName.split("_");
                                    if(songNoExt.length >= 2)
                                    {
                                        songNo = songNoExt[1];
                                        songno = Utilities.intParseDefault0(songNo);
                                    }
                                }
                            }

                            String songTitle = SQLiteHandler.getInstance(_mainActivity).selectTitleInfo(
                                    constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA),
                                    constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SAXDATA), dspPageEnum,
                                    songno);

                            // 실제 파일이 있는 경우만 목록에 추가
                            File f = new File(mVideoCursor.getString(data));
                            TjLog.d("########## mVideoCursor.getString(data): " + mVideoCursor.getString(data));

                            boolean isfile = f.exists();

                            if (isfile == true) {
                                _newData.add(new VideoListData(mVideoCursor.getLong(id),
                                        mVideoCursor.getString(data), songNo,
                                        mVideoCursor.getString(disname),
                                        mVideoCursor.getLong(size),
                                        mVideoCursor.getLong(duration),
                                        mVideoCursor.getString(date),
                                        mVideoCursor.getInt(width), mVideoCursor.getInt(height), state, songTitle, true));
                            }                        }

                        } while (mVideoCursor.moveToNext());
                }
            }
            mVideoCursor.close();
        }

        /**
         * Builds the .mp4 path for a file name in the same layout as the download folders and
         * creates its parent folders if needed. Example: name abc gives the movie folder path plus
         * RECORD/abc.mp4 above SDK P, and RECORD/MIDI/abc.mp4 below it in MIDI mode.
         */
        private String getVideoPath(String videofilename){
            String videoPath = null;

            // AndroidQ 이상
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                videoPath = String.format("%s%s/%s.mp4",  FilePacketConstants.getMovieFolderPath(), "RECORD",videofilename);
            else
            {
                if(_mainActivity.get_mode() == PacketMSGList.RSP_2500_MODE_MIDI)
                    videoPath = String.format("%s%s/%s/%s.mp4",FilePacketConstants.getMovieFolderPath(), "RECORD", "MIDI",videofilename);
                else
                    videoPath = String.format("%s%s/%s/%s.mp4",FilePacketConstants.getMovieFolderPath(),"RECORD", "MRAR",videofilename);
            }

            // mkdirs runs on the folder only, so the video file itself is not created.
            String folderpath = Path.getFolderpath(videoPath);
            File file = new File(folderpath);
            if(!file.exists()){
                file.mkdirs();
            }
            return videoPath;
        }

        // Adapter 작동
        private void showListAdapter() {
            // Runs on the UI thread from onPostExecute; _listdata is cleared and refilled in place
            // because the adapter was built over this same list object.
            _listdata.clear();
            _listdata.addAll(_newData);
            _adapter.notifyDataSetChanged(_listdata);
            // Collapses the group that was open so it does not carry over to whatever row now sits
            // at that index.
            _listview.collapseGroupWithAnimation(previousGroup);
        }
    }




    // 리스트 그룹 클릭
    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v,
                                    final int groupPosition, long id) {

            if (_listview.isGroupExpanded(groupPosition)) {
                _listview.collapseGroupWithAnimation(groupPosition);
            } else {
                _listview.expandGroupWithAnimation(groupPosition);
            }

            // Returning true marks the click handled, so the list's own toggle does not run on top
            // of the animated one.
            return true;
        }
    };




    /**
     * Keeps at most one group open: expanding a different group collapses the previous one before
     * previousGroup moves to the new index.
     */
    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {

        @Override
        public void onGroupExpand(int groupPosition) {
            // 현재 확장된 그룹이 이 그룹이 아닌경우
            if (groupPosition != previousGroup) {
                _listview.collapseGroupWithAnimation(previousGroup);
            }
            previousGroup = groupPosition;

        }

    };



    // 자식 리스트 메뉴 클릭
    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
        // Handles the sync, view, delete and recording-download buttons of a child row; any
        // exception, such as a missing tag or a stale index, is logged and the click is dropped.
        @Override
        public void onSingleClick(View v) {
            try {
                // The button's tag holds the row index into _listdata.
                int tag = (int) v.getTag();
                VideoListData videoData = _listdata.get(tag);

                // The sync check is a separate if; the other buttons are chosen by the else-if
                // chain below.
                if (v.getId() == R.id.btn_sync) {

                    // State 2, a device file status of 0 plus 2, first extracts the audio, and the
                    // sync dialog then opens from InConvertCallBackExt.onSuccess; any other state
                    // opens the sync dialog at once.
                    if(videoData.getState() == 2)
                        extractMp3FromMp4(videoData);
                    else {
                        SyncVideoDialogFragment_Exo playvideo = new SyncVideoDialogFragment_Exo(new SyncVideoDialogFragment_Exo.CallBackListener() {

                            @Override
                            public void onClick(String param) {
                                // When the sync dialog reports back, rows are rebuilt with
                                // _reclist while connected and with null otherwise, so device
                                // states show only during a connection.
                                if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) // 반주기와 연결된 경우
                                    setList(_reclist);
                                else    // 반주기와 연결 안된 경우
                                {
                                    setList(null);
                                }
                            }
                        },videoData);
                        playvideo.show(getChildFragmentManager(), "syncvideo");
                    }
                }

                if (v.getId() == R.id.btnrecord_view) {

                    // 재생 전에 파일 존재 여부를 한번 더 확인
                    if(FileManagerExt.fileIsLive(videoData.getVideoFilePath()))
                    {
                        // 안드로이드 15 이상은 자체 플레이어로 재생
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
                        {
                            // From SDK 35 the video plays inside the app on the activity's
                            // fragment manager; older versions hand a content URI to another app
                            // through showViewDialog, and if none can open it the exception is
                            // caught and logged by this listener.
                            RecordPlayerDialogFragment playVideo = new RecordPlayerDialogFragment();
                            playVideo.setUrl(videoData.getVideoFilePath());
                            playVideo.setStyle(2, android.R.style.Theme); // STYLE_NO_FRAME
                            playVideo.show(requireActivity().getSupportFragmentManager(), "recPlayer");
                        }
                        else
                            showViewDialog(videoData.getVideoFilePath());
                    }
                    else
                    {
                        // A missing file gets a toast and a rebuild, which drops the row because
                        // listTask keeps only files that exist.
                        Toast.makeText(_mainActivity, _mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_notexist_movefile), Toast.LENGTH_SHORT).show();
                        setList(_reclist);
                    }
                } else if (v.getId() == R.id.btnrecord_delete) {

                    // Android 11 이상, 스코프스토리지
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                    {
                        // When getAccessFlag is false, removal goes through
                        // MediaStore.createDeleteRequest, which asks the user in a system dialog;
                        // the outcome returns to onActivityResult under DELETE_PERMISSION_REQUEST,
                        // where the list is rebuilt.
                        if(videoData.getAccessFlag() == false)
                        {
                            try{
                                TjLog.d("################## videoData.getVideoId() : "+videoData.getVideoId());
                                // The row's MediaStore id is appended to the external video
                                // content URI to name the item to delete.
                                Uri deleteItemUri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), videoData.getVideoId());
                                ArrayList<Uri> uriArr = new ArrayList<>();
                                uriArr.add(deleteItemUri);
                                TjLog.d("################## create delete request  ");
                                PendingIntent pendingIntent = MediaStore.createDeleteRequest(_mainActivity.getContentResolver(),uriArr);
                                try {
                                    startIntentSenderForResult(pendingIntent.getIntentSender(), DELETE_PERMISSION_REQUEST,
                                            null, 0, 0, 0, null);
                                } catch (Exception e) {
                                    // A failure to start the request is only printed; no toast is
                                    // shown and the list is not rebuilt.
                                    e.printStackTrace();
                                }
                            }catch (SecurityException e)
                            {
                                TjLog.d("SecurityException");
                            }
                        }
                        else
                        {
                            // When the flag is true the app deletes the files itself after the
                            // user confirms; the row data goes into the dialog and comes back as
                            // the data argument.
                            CustomAlertDialog alertDialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {

                                @Override
                                public void onClick(View v, Object data) {
                                    VideoListData videoData = (VideoListData) data;
                                    // Only the right button runs code in this callback.
                                    if (v.getId() == R.id.commonpopup_leftbtn){
                                    } else if (v.getId() == R.id.commonpopup_leftbtn){

                                    } else if (v.getId() == R.id.commonpopup_midbtn){

                                    } else if (v.getId() == R.id.commonpopup_rightbtn){

                                        // 삭제 전에 파일 존재 여부를 한번 더 확인
                                        if(FileManagerExt.fileIsLive(videoData.getVideoFilePath()))
                                        {
                                            // The video and its recording file are deleted one
                                            // after the other; each successful deletion also
                                            // removes its MediaStore row, and a failure on one
                                            // does not stop the other.
                                            if(FileManagerExt.fileDelete_returnbl(videoData.getVideoFilePath()))
                                                deleteFromMediaScanner(videoData.getVideoFilePath());

                                            if(FileManagerExt.fileDelete_returnbl(videoData.get_recFilePath()))
                                                deleteFromMediaScanner(videoData.get_recFilePath());
                                            // Rebuilds the rows so the deleted video disappears.
                                            setList(_reclist);
                                        }
                                        else
                                            Toast.makeText(_mainActivity, _mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_notexist_movefile), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, videoData);
                            // Left cancels, middle is hidden, right confirms; setCancelable(false)
                            // keeps back and outside taps from closing the dialog.
                            alertDialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_cancel));
                            alertDialog.setMidBtn(View.GONE, "");
                            alertDialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_yes));
                            alertDialog.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_delete_moviefile));
                            alertDialog.setCancelable(false);
                            alertDialog.show(getFragmentManager(),
                                    "VideoListFragment_SyncVideoDialgFragment_New");

                        }
                    }
                    else
                    {
                        // Up to SDK Q every deletion uses this confirm dialog and direct file
                        // deletion, whatever the access flag says.
                        CustomAlertDialog alertDialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {

                            @Override
                            public void onClick(View v, Object data) {
                                VideoListData videoData = (VideoListData) data;
                                if (v.getId() == R.id.commonpopup_leftbtn){
                                } else if (v.getId() == R.id.commonpopup_leftbtn){

                                } else if (v.getId() == R.id.commonpopup_midbtn){

                                } else if (v.getId() == R.id.commonpopup_rightbtn){

                                    // 삭제 전에 파일 존재 여부를 한번 더 확인
                                    if(FileManagerExt.fileIsLive(videoData.getVideoFilePath()))
                                    {
                                        if(FileManagerExt.fileDelete_returnbl(videoData.getVideoFilePath()))
                                            deleteFromMediaScanner(videoData.getVideoFilePath());

                                        if(FileManagerExt.fileDelete_returnbl(videoData.get_recFilePath()))
                                            deleteFromMediaScanner(videoData.get_recFilePath());
                                        setList(_reclist);
                                    }
                                    else
                                        Toast.makeText(_mainActivity, _mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_notexist_movefile), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, videoData);
                        alertDialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_cancel));
                        alertDialog.setMidBtn(View.GONE, "");
                        alertDialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_yes));
                        alertDialog.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_delete_moviefile));
                        alertDialog.setCancelable(false);
                        alertDialog.show(getFragmentManager(),
                                "VideoListFragment_SyncVideoDialgFragment_New");
                    }
                } else if (v.getId() == R.id.btn_recdown){
                    // Reset so the retry check in receiveFromSocket compares this download's first
                    // failure against -1, not against a size left from an earlier download.
                    _retrySize = -1;
                    // With comVer 3 or later the request carries the size of the partly saved
                    // .mp3; older devices get a RecordInfo with no size. Both requests attach a
                    // ReqDownRecordUserData, which the error handler needs in order to retry.
                    if(TJWifiManager.getInstance().get_banjugiInfo() != null && TJWifiManager.getInstance().get_banjugiInfo().get_comVer() >= 3)
                    {
                        int jbox_mode = _mainActivity.get_mode();
                        String saveFolder;
                        // AndroidQ 이상
                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                            saveFolder = String.format("%s%s", FilePacketConstants.getMovieFolderPath(), "RECORD");
                        else
                        {
                            if (jbox_mode == PacketMSGList.RSP_2500_MODE_MIDI)
                                saveFolder = String.format("%s%s/%s", FilePacketConstants.getMovieFolderPath(), "RECORD", "MIDI");
                            else
                                saveFolder = String.format("%s%s/%s", FilePacketConstants.getMovieFolderPath(), "RECORD", "MRAR");
                        }

                        RevFilePacket revFilePacket = new RevFilePacket(saveFolder, ".mp3", true);
                        // The size is read from the same folder the error handler rebuilds, keyed
                        // by the row's file name.
                        int existfilesize = (int)revFilePacket.getAlreadyRecievedFileSize(videoData.getFilename());
                        _mainActivity.requestToKaraoke(1, PacketCMDList.REQ_RCV_RECORD_FILE,
                                new ReqDownRecordInfo(videoData.get_songNo(), videoData.getFilename(), existfilesize), new SocketUserObjectData(PacketCMDList.REQ_RCV_RECORD_FILE,
                                        new RecordInfo.ReqDownRecordUserData(videoData.get_songNo(), _mainActivity.get_mode(), videoData.getFilename())));
                    }
                    else
                    {
                        _mainActivity.requestToKaraoke(1, PacketCMDList.REQ_RCV_RECORD_FILE,
                                new RecordInfo(videoData.get_songNo(), videoData.getFilename()), new SocketUserObjectData(PacketCMDList.REQ_RCV_RECORD_FILE,
                                        new RecordInfo.ReqDownRecordUserData(videoData.get_songNo(), _mainActivity.get_mode(), videoData.getFilename())));
                    }
                }

            }
            catch (Exception e) {
                TjLog.d("_childButtonClickListener error",e.getMessage());
            }



        }

    };



    /**
     * Reacts only to the cancel button: when getErrMsgEnable returns 0 it clears the error flag
     * and hides the bar; otherwise it asks the main activity to cancel the REQ_RCV_RECORD_FILE
     * thread.
     */
    OnSingleClickListener mOnClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            if (v.getId() == R.id.btnprog_cancel) {
                if(_customProgressBar.getErrMsgEnable() == 0)
                {
                    _customProgressBar.setErrmsgEnable(false);
                    _customProgressBar.showProgress(false);
                }
                else
                    _mainActivity.cancelFileThread(PacketCMDList.REQ_RCV_RECORD_FILE);
            }
        }

    };


    /**
     * @method private void showShareDialog(String sent)
     * @brief  외부로 공유하기
     */
    private void showShareDialog(String sent) {
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            // The file path is turned into a content URI before sharing. Any failure is logged and
            // a toast tells the user.
            String scontenturi = Utilities.getVideoContentUriFromFilePath(_mainActivity, sent);
            // Sends the content URI as EXTRA_STREAM with type video/mp4 and fixed subject and
            // text, through a chooser so the user picks the target app.
            intent.setType("video/mp4");
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Title");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "내용");
            intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse(scontenturi));
            startActivity(Intent.createChooser(intent, "공유하기"));
        } catch (Exception e) {
            TjLog.d(TAG, e.toString());
            Toast.makeText(_mainActivity, _mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_notexist_movefile), Toast.LENGTH_LONG).show();
        }
    }



    /**
     * @method private void showViewDialog(String sent)
     * @brief 동영상 보기 화면 출력
     */
    private void showViewDialog( String sent ) {
        // The intent is first built with the raw path as data, but setDataAndType replaces it with
        // the content URI and type video/mp4; the read grant flag lets the receiving app open that
        // URI.
        Intent movieIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sent));
        movieIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        movieIntent.setDataAndType(Uri.parse(Utilities.getVideoContentUriFromFilePath(_mainActivity, sent)), "video/mp4");
        startActivity(movieIntent);
    }

    /**
     * Checks on a worker thread whether a host answers on port 80 within 5 x 1000 = 5000 ms, then
     * on the UI thread either shares the file or shows a network hint.
     */
    private class ShareTask extends AsyncTask<Void, Void, Boolean> {
        VideoListData videoData;
        public ShareTask(VideoListData data)
        {
           videoData= data;
        }
        @Override
        protected Boolean doInBackground(Void... voids) {
            // The host comes from a system property, with a fixed default when the property is
            // unset.
            String ipaddress = System.getProperty("tj.server.address", "203.0.113.10");
            return NetworkUtil.isReachable(ipaddress, 80, 5 * 1000);
        }

        @Override
        protected void onPostExecute(Boolean bl) {
            // Reachable: share only if the file still exists, else toast and rebuild the list.
            // Unreachable: the toast depends on whether the device is connected and, if not, on
            // the Wi-Fi manager's access point check.
            if(bl){
                if(FileManagerExt.fileIsLive(videoData.getVideoFilePath())) {
                    showShareDialog(videoData.getVideoFilePath());
                } else  {
                    Toast.makeText(_mainActivity, _mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_notexist_movefile), Toast.LENGTH_LONG).show();
                    setList(_reclist);
                }
            }
            else{
                if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) // 반주기와 연결된 경우
                {
                    Toast.makeText(_mainActivity, _mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_chk_network_con_realmaster_ap), Toast.LENGTH_LONG).show();
                }
                else    // 반주기와 연결 안된 경우
                {
                    if(TJWifiManager.getInstance().isTJRealMasterWifiExt())
                        Toast.makeText(_mainActivity, _mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_chk_network_another_realmaster_ap), Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(_mainActivity, _mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_chk_network_not_realmaster_ap), Toast.LENGTH_LONG).show();

                }
            }
        }
    }

    // 미디어 프로바이더에서 해당 파일 항목을 삭제하고, 삭제되었으면 스캔 요청을 보냄
    private void deleteFromMediaScanner(String filePath) {
        // Rows are matched by the exact DATA path, passed as a selection argument rather than
        // written into the where text.
        final String where = MediaStore.MediaColumns.DATA + "=?";
        final String[] selectionArgs = new String[] { filePath };


        ContentResolver contentResolver = _mainActivity.getContentResolver();
        int deletedRows = contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, where, selectionArgs);
        // Zero deleted rows sends no scan broadcast.
        if (deletedRows > 0) {
            _mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(filePath))));
        }
    }
    /**
     * Returns the MediaStore _ID of the external file whose DATA equals the given path; with
     * several matches the last row read wins, and with no match or a null cursor the result is 0.
     * The id is read as a string and parsed with Long.parseLong.
     */
    public long getFilePathToMediaID(String filename) {
        Uri mUriImages = MediaStore.Files.getContentUri("external");
        String where = MediaStore.Files.FileColumns.DATA + "=?";
        String[] selectionArgs = {filename};
        String[] projection = {MediaStore.Images.Media._ID};

        Cursor imageCursor = _mainActivity.getContentResolver().query(mUriImages, projection, where, selectionArgs, null);
        long imageId = 0;
        if (imageCursor != null) {
            while (imageCursor.moveToNext()) {
                imageId = Long.parseLong(imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media._ID)));
            }
            imageCursor.close();
        }

        return imageId;
    }

    /**
     * Shared with InConvertCallBackExt, which dismisses it; each extraction replaces it with a new
     * dialog.
     */
    private CustomProgressDialog _mixProgress; // 오디오 추출 진행 다이얼로그
    /**
     * Shows a non-cancelable progress dialog, settles the output path, then starts the conversion;
     * the result arrives in InConvertCallBackExt, which closes the dialog and either opens the
     * sync dialog or shows an error toast.
     */
    private void extractMp3FromMp4(VideoListData videoListData) {

        InConvertCallBackExt inConvertCallBackExt = new InConvertCallBackExt(videoListData);

        _mixProgress = new CustomProgressDialog(_mainActivity);
        _mixProgress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_extrac_audio));
        _mixProgress.setCancelable(false);

        if(_mixProgress.isShowing() == false)
            _mixProgress.showDialog();

        // Above SDK Q the row's recording path is replaced, before conversion, by the app's
        // private files folder plus the file name and .mp3, for example filesDir/abc.mp3 for abc;
        // lower versions convert to the path the row already has.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
        {
            TjLog.d("[extractMp3FromMp4] mVideoListData.get_recFilePath() : "+videoListData.get_recFilePath());
            TjLog.d("[extractMp3FromMp4] _mainActivity.getFilesDir()+mVideoListData.getFilename() : "+_mainActivity.getFilesDir()+ File.separator +videoListData.getFilename()+".mp3");
            videoListData.set_recFilePath(_mainActivity.getFilesDir()+ File.separator +videoListData.getFilename()+".mp3");
        }

        TjFFMpegManager ffmpegManager = new TjFFMpegManager(_mainActivity, inConvertCallBackExt);
        ffmpegManager.extractMp3FromMp4(videoListData.getVideoFilePath(), videoListData.get_recFilePath());
    }


    /**
     * Callback bound to one row: success stores the converted file's path on that row, closes the
     * progress dialog and opens the sync dialog for it; failure closes the dialog and shows an
     * error toast.
     */
    class InConvertCallBackExt implements IConvertCallback {
        private VideoListData _videoListData;
        public InConvertCallBackExt(VideoListData videoListData)
        {
            this._videoListData = videoListData;
        }

        @Override
        public void onSuccess(File convertedFile) {
            // The row takes its path from convertedFile, so the sync dialog gets the path that was
            // actually written.
            this._videoListData.set_recFilePath(convertedFile.getPath());

            if(_mixProgress.isShowing())
                _mixProgress.dismiss();

            SyncVideoDialogFragment_Exo playvideo = new SyncVideoDialogFragment_Exo(new SyncVideoDialogFragment_Exo.CallBackListener() {

                @Override
                public void onClick(String param) {
                    // Same refresh rule as for the sync dialog opened from the child listener:
                    // _reclist while connected, null otherwise.
                    if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) // 반주기와 연결된 경우
                        setList(_reclist);
                    else    // 반주기와 연결 안된 경우
                    {
                        setList(null);
                    }
                }
            },_videoListData);
            playvideo.show(getChildFragmentManager(), "syncvideo");
        }

        @Override
        public void onFailure(Exception error) {
            if(_mixProgress.isShowing())
                _mixProgress.dismiss();

            Toast.makeText(_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_extrac_audio_error), Toast.LENGTH_LONG).show();
        }
    }
}
