/*
 * Lists recorded videos found in the device media store, labels each one against the record list
 * the karaoke device returns over the socket, and lets the user play, share, delete, sync or
 * download each recording. onCreateView builds the views and calls initevent, which either asks
 * for the record list (command 4520) or draws the list with no server data. Every redraw goes
 * through setList, which runs a listTask to query MediaStore off the UI thread and then swaps the
 * rows into the shared _listdata that the adapter shows. Socket results arrive in
 * recieveFromSocket: list and status updates (4520, 4540) lead to setList, download messages for
 * command 6100 drive _customProgressBar, and other results are passed to the add-video dialog
 * while it is attached. recieveFromService reacts to network status changes by asking for the list
 * again or by redrawing it without server data.
 */
package kr.tj.realmasterassist.fragment.menu;

import android.annotation.SuppressLint;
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

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.FilePacketConstants;
import kr.tj.modcom.socket.packet.codemsg.CodeMsgManager;
import kr.tj.modcom.socket.packet.file.RevFilePacket;
import kr.tj.modcom.socket.packet.structs.RecordList;
import kr.tj.modcom.socket.packet.structs.ReqDownRecordInfo;
import kr.tj.modcom.socket.packet.structs.innerobj.RecordInfo;
import kr.tj.modcom.socket.packet.structs.innerobj.RecordInfoExt;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.util.Path;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.adapter.VideoListAdatpter;
import kr.tj.realmasterassist.common.FileManagerExt;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.common.NetworkUtil;
import kr.tj.realmasterassist.common.PhoneMemoryInfo;
import kr.tj.realmasterassist.common.Utilities;
import kr.tj.realmasterassist.customview.AnimatedExpandableListView;
import kr.tj.realmasterassist.customview.CustomProgressBar;
import kr.tj.realmasterassist.data.VideoListData;
import kr.tj.realmasterassist.db.SQLiteHandler;
import kr.tj.realmasterassist.dialog.CustomAlertDialog;
import kr.tj.realmasterassist.dialog.CustomProgressDialog;
import kr.tj.realmasterassist.dialog.PlayVideoDialogFragment;
import kr.tj.realmasterassist.dialog.SyncVideoDialogFragment_Exo;
import kr.tj.realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.realmasterassist.listener.OnSingleClickListener;
import kr.tj.realmasterassist.net.TJWifiManager;
import kr.tj.realmasterassist.tjffmpeg.TjFFMpegManager;
import kr.tj.realmasterassist.tjffmpeg.callback.IConvertCallback;

/**
 * 녹화물 선택 메뉴
 */
@SuppressLint("ClickableViewAccessibility")
public class VideoListFragment_SyncVideoDialgFragment_New extends AbsMenuBaseFragment {

    /**
     * Used as the log tag and as the fragment tag when the delete confirmation dialog is shown.
     */
    private static final String TAG = "VideoListFragment_SyncVideoDialgFragment_New";
    AnimatedExpandableListView _listview;
    VideoListAdatpter _adapter;
    /**
     * Rows the adapter shows. The same list object is kept for the fragment's life:
     * showListAdapter clears and refills it on the UI thread, and the child button handler indexes
     * it by the group position taken from the button's tag.
     */
    ArrayList<VideoListData> _listdata;
    /**
     * Last record list received with command 4520. 4540 updates patch it in place, and it is
     * handed back to setList whenever the list is redrawn with server status. It stays null until
     * the first 4520 arrives.
     */
    RecordList _reclist;

    /**
     * Opens the add-video dialog. See the click handler in onCreateView.
     */
    ImageButton _btn_videoadd;

    /**
     * Shows download progress for command 6100. Its cancel button is handled by mOnClickListener.
     */
    CustomProgressBar _customProgressBar;
    /** The size the last retry of a broken-off download resumed from; -1 until one retries. */
    int _retrySize = -1;
    View _footerView;

    // 확장리스트이기 때문에 그룹과 아이탬의 구분이 필요하므로 현재 선택되어있는 포지션의 정보를 가지고 있어야한다.
    int previousGroup = -1;

    int _tabposition=0;
    int _selectposition=0; //전체 선택
    /**
     * Add-video dialog. Keeping the reference lets a second tap be ignored while the dialog is
     * visible, and lets socket and service messages be forwarded to it while it is attached.
     */
    PlayVideoDialogFragment _playvideo;

    /**
     *  초기화
     * @param savedInstanceState
     */
    public void onCreate(Bundle savedInstanceState) {

        // The menu id is set before super.onCreate is called, so it is already in place while the
        // base class runs its own onCreate. Any exception is only logged.
        try{
            super._menu = MenuList.PLAY_MOVIE;
            super.onCreate(savedInstanceState);

        }catch(Exception e){
            TjLog.d(TAG,e.getMessage());
        }

    }


    /**
     * 뷰객체 생성
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The add button, the progress bar and the expandable list all come from this single
        // layout.
        View view = inflater.inflate(R.layout.frag_playvideo_list, container, false);
        _btn_videoadd = (ImageButton) view.findViewById(R.id.btn_videoadd);
        _btn_videoadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while the dialog is on screen does nothing, so two dialogs are
                // never stacked.
                if(_playvideo != null && _playvideo.isVisible()) return;//isVisible

                /**
                 * 시작하기 전에 사용가능한 공간이 있는지 체크한다.
                 */
                PhoneMemoryInfo.SHOW_MEMORYSIZE();
                // The dialog is refused when less than 500 MiB of internal storage is free.
                // 500*1024*1024 is 524,288,000 bytes, which still fits in an int before it is
                // widened to long.
                long availableSize = PhoneMemoryInfo.GetAvailableInternalMemorySize();
                long megabytesize = 500*1024*1024; //500mb
                if(availableSize<megabytesize) { //500mb 미만이면 팝업처리
                    Toast.makeText(_mainActivity, getResources().getString(R.string.strtoast_common_no_internalstorage), Toast.LENGTH_LONG).show();
                    return;
                }


                // When the dialog reports a movie, the list is redrawn without server status
                // unless the network status is 7. With status 7 it is left as it is.
                _playvideo = new PlayVideoDialogFragment(new PlayVideoDialogFragment.CallBackListener() {
                    @Override
                    public void onClick(String movieName) {
                        if(_mainActivity.getNetStatus() != 7) {
                            setList(null);
                        }

                    }
                });
                // The dialog gets the activity's current mode, the same value listTask uses to
                // pick the MIDI or MRAR bucket.
                _playvideo.set_mode(_mainActivity.get_mode());
                // The child fragment manager ties the dialog to this fragment, which is what
                // isAdded checks before socket messages are forwarded.
                _playvideo.show(getChildFragmentManager(), "playvideo");
            }
        });

        _customProgressBar = (CustomProgressBar) view.findViewById(R.id.commonprogressbar);
        _customProgressBar.setOnClickListener(mOnClickListener);

        // The group click and expand listeners together keep at most one group open, tracked
        // through previousGroup.
        _listview = (AnimatedExpandableListView)view.findViewById(R.id.infolist);
        _listview.setOnGroupClickListener(mOnGroupClickListener);
        _listview.setOnGroupExpandListener(mOnGroupExpandListener);

        String strtitle = getResources().getString(R.string.strtitle_movie);
        _mainActivity.setCurrentMenu(this, strtitle);

        // Must run after _listview is found, because initevent sets the adapter on it and may
        // start the first list build.
        initevent();

        return view;
    }

    /**
     * 소켓에서 넘어오는 메세지 받는 공간
     * @param what handler msg.what
     * @param callBackData AbsSocketClient 에서 생성되서 넘어온 객체이다.
     */
    @Override
    public void recieveFromSocket(int what, AbsSocketClientManager.CallBackData callBackData)
    {
        // _cmd is the protocol command and subCode refines the message. Together with what, they
        // choose one of the branches below.
        int _cmd = callBackData.get_cmd();
        int subCode = callBackData.get_subCode();

        switch (what) {
            // For what 100, only command 6100 (the record download) is handled. subCode 0 just
            // hides the bar, and subCode 3 ends it with its error text and no retry.
            case 100: //error
                TjLog.d(TAG, "msgType:" + what + "subCode:" + subCode);

                switch (_cmd) {
                    case 6100:
                        if(subCode !=0) {
                            if(subCode == 3){
                                _customProgressBar.setProgressErrEnd(CodeMsgManager.getSocketErrorMsg(subCode));
                                break;
                            }

                            // A resumed retry needs the original request data:
                            // SocketUserObjectData wrapping ReqDownRecordUserData, as the download
                            // button builds it. Any other user data ends the bar with the error
                            // message.
                            if (callBackData.get_userData() instanceof SocketUserObjectData) {
                                SocketUserObjectData socketUserObjectData = (SocketUserObjectData) callBackData.get_userData();
                                if (socketUserObjectData.get_userData() instanceof RecordInfo.ReqDownRecordUserData) {
                                    RecordInfo.ReqDownRecordUserData data = (RecordInfo.ReqDownRecordUserData) socketUserObjectData.get_userData();

                                    // The request is resent with a start offset only when the
                                    // device reports comVer 3 or higher. Otherwise the bar ends
                                    // with the error message, just as the download button sends
                                    // the older request without an offset in that case.
                                    if(GlobalVar.getInstance().get_banjugiInfo() !=null && GlobalVar.getInstance().get_banjugiInfo().get_comVer() >= 3) {

                                        int _mode = _mainActivity.get_mode();

                                        String path = "";
                                        long filesize=0;
                                        // The folder is built exactly as the download button
                                        // builds it, so the retry finds the same partial file.
                                        // From API 29 up, one RECORD folder is used. Below that,
                                        // mode 2 uses RECORD/MIDI and every other mode uses
                                        // RECORD/MRAR.
                                        if(Build.VERSION.SDK_INT > 28){
                                            path =String.format("%s%s",FilePacketConstants.getMovieFolderPath(),"RECORD");

                                        }else {
                                            if(_mode == 2){ //MIDI
                                                path = String.format("%s%s/%s", FilePacketConstants.getMovieFolderPath(), "RECORD", "MIDI");
                                            }else{

                                                path = String.format("%s%s/%s", FilePacketConstants.getMovieFolderPath(), "RECORD", "MRAR");
                                            }
                                        }

                                        // 이미 받은 크기부터 이어받기
                                        RevFilePacket revFilePacket = new RevFilePacket(path, ".mp3", true);
                                        // Bytes already saved under this file name become the
                                        // resume offset. The int cast keeps the value exact only
                                        // below 2,147,483,648 bytes.
                                        filesize =  revFilePacket.getAlreadyRecievedFileSize(data.get_fileName());
                                        int filestartpoint = (int)filesize;
                                        // The same socketUserObjectData is sent again, so a later
                                        // failure can retry once more, unless nothing more was
                                        // saved since the last retry: then the download ends here.
                                        if(filestartpoint == _retrySize){
                                            _customProgressBar.setProgressErrEnd(CodeMsgManager.getSocketErrorMsg(subCode));
                                        }else{
                                            _retrySize = filestartpoint;
                                            _mainActivity.requestToKaraoke(1, 6100,
                                                    new ReqDownRecordInfo(data.get_songNo(), data.get_fileName(), filestartpoint),
                                                    socketUserObjectData);
                                        }
                                    }else{
                                        _customProgressBar.setProgressErrEnd(CodeMsgManager.getSocketErrorMsg(subCode));
                                    }
                                } else {
                                    _customProgressBar.setProgressErrEnd(CodeMsgManager.getSocketErrorMsg(subCode));
                                }

                            } else {
                                _customProgressBar.setProgressErrEnd(CodeMsgManager.getSocketErrorMsg(subCode));
                            }
                        }else{
                            // subCode 0 under what 100 only hides the bar, and no message is
                            // shown.
                            _customProgressBar.showProgress(false);
                        }
                        break;
                }
                break;
            // subCode 1 carries command results. Any other subCode is passed to the add-video
            // dialog only when it is 0, 3 or 9, and is dropped otherwise.
            case 102:
                if(subCode == 1) {
                    switch (_cmd) {
                        case 4500:
                            // 4500 belongs to the add-video dialog and is ignored when that dialog
                            // is not attached.
                            if(_playvideo != null && _playvideo.isAdded()){
                                 _playvideo.recieveFromSocket(what,callBackData);
                            }
                            break;

                        // The full record list replaces _reclist, and the list is redrawn against
                        // it.
                        case 4520: {
                            /* 서버에서 넘어온 녹화물 list */
                            _reclist = (RecordList) callBackData.get_data();
                            /* 리스트 디스플레이 */
                            setList(_reclist);
                            break;
                        }
                        case 4540:

                            // A single record update: a record with the same file name gets its
                            // status replaced, otherwise the record is appended. Nothing happens
                            // until a 4520 list has arrived or when the data is null.
                            RecordInfoExt recordInfo = (RecordInfoExt) callBackData.get_data();
                            if (_reclist != null && recordInfo != null) {
                                // _reclist is changed here on the UI thread. This is safe for a
                                // running listTask because its constructor copied the record list
                                // before the background work began.
                                boolean isUpdateFlag = false;

                                for (int i = 0; i < _reclist.get_recordList().size(); i++) {
                                    if (_reclist.get_recordList().get(i).get_fileName().equals(recordInfo.get_fileName())) {
                                        _reclist.get_recordList().get(i).set_fileStatus(recordInfo.get_fileStatus());
                                        isUpdateFlag = true;
                                        break;
                                    }
                                }

                                if (!isUpdateFlag) {
                                    _reclist.get_recordList().add(recordInfo);
                                }

                                setList(_reclist);
                            }
                            break;
                        // Any other command with subCode 1 goes to the add-video dialog while it
                        // is attached.
                        default:
                            if (_playvideo != null && _playvideo.isAdded()) {
                                _playvideo.recieveFromSocket(what, callBackData);
                            }
                            break;
                    }
                }else {
                    switch (subCode) {
                        case 3:
                            if( _playvideo != null && _playvideo.isAdded()) {
                                _playvideo.recieveFromSocket(what, callBackData);
                            }
                            break;
                        case 9:
                            if( _playvideo != null && _playvideo.isAdded()) {
                                _playvideo.recieveFromSocket(what, callBackData);
                            }
                            break;
                        case 0:
                            if( _playvideo != null && _playvideo.isAdded()) {
                                _playvideo.recieveFromSocket(what, callBackData);
                            }
                            break;
                    }
                }
                break;
            // Download progress, which only concerns command 6100. Messages for other commands
            // return at once.
            case 104:
            case 105:
                if(_cmd != 6100) {
                    return;
                }
                switch (subCode) {
                    // The total byte count arrives as an int and sets the bar's scale before it is
                    // shown.
                    case 1: { // 파일정보
                        int totalsize = (int) callBackData.get_data();
                        _customProgressBar.setTotal(totalsize);
                        _customProgressBar.showProgress(true);
                        break;
                    }
                    case 2:
                        if (_customProgressBar != null) {
                            ProcessingFileInfo processingFileInfo = (ProcessingFileInfo) callBackData.get_data();
                            // A null display text is turned into an empty string before the bar
                            // reads it, and a non-empty text is kept as it is.
                            if(processingFileInfo.get_displayText() != null && !processingFileInfo.get_displayText().equals("")) {
                                processingFileInfo.set_displayText(processingFileInfo.get_displayText());
                            }else{
                                processingFileInfo.set_displayText("");
                            }
                            _customProgressBar.setMax(processingFileInfo);
                        }
                        break;
                    case 3:
                        if (_customProgressBar != null) {
                            ProcessingFileInfo processingFileInfo = (ProcessingFileInfo) callBackData.get_data();
                            if(processingFileInfo.get_displayText() != null && !processingFileInfo.get_displayText().equals("")) {
                                processingFileInfo.set_displayText(processingFileInfo.get_displayText());
                            }else{
                                processingFileInfo.set_displayText("");
                            }
                            _customProgressBar.setProgress(processingFileInfo);
                        }
                        break;
                    case 4:
                        // subCode 4 ends the bar but leaves it visible.
                        _customProgressBar.setProgressEnd();
                        break;
                    case 10:
                        // On completion the bar is hidden and the list is redrawn with the current
                        // _reclist, so the downloaded file appears with its server status.
                        Toast.makeText(_mainActivity, getResources().getString(R.string.strtoast_common_downcomplete), Toast.LENGTH_LONG).show();

                        _customProgressBar.setProgressEnd();
                        _customProgressBar.showProgress(false);
                        setList(_reclist);
                        break;
                }
                break;
            default:
                // Any other what value simply hides the progress bar.
                _customProgressBar.showProgress(false);
                break;
        }
    }

    /**
     * 서비스에서 넘어오는 메세지를 받는 공간
     * @param what handler msg.what
     * @param object 서비스에서 생성되서 넘어온 객체이다.
     */
    @Override
    public void recieveFromService(int what, Object object){
        switch(what) {
            case 0:
                // For message 0 the object is the network status as an int. Only statuses 7 and 1
                // are acted on.
                int netStatus = (int)object;
                if(netStatus == 7) {

                    // With status 7 the dialog hears of it first, then the record list is
                    // requested again. Its 4520 reply redraws the list through recieveFromSocket.
                    if(_playvideo != null && _playvideo.isAdded()) {
                        _playvideo.recieveFromService(what, object);
                    }
                    // get 4520
                    _mainActivity.requestToKaraoke(0, 4520);
                    // _bfRefreshStatus keeps the last status handled here. The check only skips
                    // writing the same value again.
                    if(netStatus != _bfRefreshStatus){
                        _bfRefreshStatus = netStatus;
                    }
                }
                else if(netStatus == 1) {
                    // Status 1 redraws the list without server status, so every row gets state 0.
                    setList(null);
                    if(netStatus != _bfRefreshStatus){
                        _bfRefreshStatus = netStatus;
                    }
                }
                break;

        }
    }

    /**
     * 동기전 데이터 디스플레이 시에 get 4520 요청
     */
    private void initevent(){
        /* 동기전 리스트 생성 */
            _listdata = new ArrayList<>();
            // The adapter is bound to _listdata itself. That is why showListAdapter refills this
            // object instead of assigning a new list.
            _adapter = new VideoListAdatpter(_mainActivity, R.layout.row_video_info, _listdata,
                    R.layout.row_video_child, _childButtonClickListener);

            _listview.setAdapter(_adapter);
            /* 녹화물 서버 데이터 요청 */
            if(_mainActivity.getNetStatus() == 7) {
                _mainActivity.requestToKaraoke(0, 4520);
            }
            else{
                // 동기전 데이터 요청
                setList(null);
            }

    }

    /**
     * 녹화물 리스트를 화면에 출력한다. listTask가 실행됨
     * @param reclist 서버 녹화물 목록, null이면 상태 비교 없이 출력
     */
    private void setList(RecordList reclist){

        // Each call starts a new listTask with the activity's current mode as its only parameter.
        // The task takes its own copy of the record list when it is created.
        new listTask(reclist).execute( _mainActivity.get_mode());
    }

    /**
     * 리스트 하위 버튼 클릭 처리
     */
    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            try
            {
            // The button's tag must hold the row's group position as an Integer. A missing tag or
            // a position outside _listdata throws, and the exception is only logged by the catch
            // at the end.
            int groupPosition = (Integer) view.getTag();
            final VideoListData data = _listdata.get(groupPosition);

            switch (view.getId()) {
                // 바로 재생
                case R.id.btnrecord_view:
                    // A file that has gone missing is not played: the user gets a toast and the
                    // list is redrawn, which drops the stale row.
                    if (FileManagerExt.fileIsLive(data.getVideoFilePath()))
                        showViewDialog(data.getVideoFilePath());
                    else {
                        Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_notexist_movefile), Toast.LENGTH_SHORT).show();
                        setList(_reclist);
                    }
                    break;
                // 공유하기
                case R.id.btnrecord_share:
                    // ShareTask first checks reachability in the background and shares only if
                    // that check succeeds.
                    new ShareTask(data).execute();
                    break;

                case R.id.btnrecord_delete:

                    // Only the right-hand (yes) button acts. The video and its rec file are each
                    // deleted separately, and a MediaStore row is removed only when its own file
                    // deletion succeeded. The list is redrawn afterwards.
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                        @Override
                        public void onClick(View view, Object mainData) {
                            VideoListData videoListData = (VideoListData) mainData;
                            switch (view.getId()) {
                                case R.id.commonpopup_rightbtn:
                                    // Only the video file's existence is checked here. The rec
                                    // file deletion is tried whenever the video exists.
                                    if (FileManagerExt.fileIsLive(videoListData.getVideoFilePath()))
                                    {
                                        //삭제 후 MediaScanner에서 제거
                                        if (FileManagerExt.fileDelete_returnbl(videoListData.getVideoFilePath())) {
                                            deleteFromMediaScanner(videoListData.getVideoFilePath());
                                        }

                                        if (FileManagerExt.fileDelete_returnbl(videoListData.get_recFilePath())) {
                                            deleteFromMediaScanner(videoListData.get_recFilePath());
                                        }

                                        setList(_reclist);

                                    } else {
                                        Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_notexist_movefile), Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                        }
                    },data);
                    customAlertDialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_cancel));
                    customAlertDialog.setMidBtn(View.GONE, "");
                    customAlertDialog.setRightBtn(View.VISIBLE,getResources().getString(R.string.strmsgbox_common_yes));
                    customAlertDialog.setMsgText(getResources().getString(R.string.strmsgbox_common_delete_moviefile));
                    // The dialog cannot be cancelled, so the user must pick cancel or yes.
                    customAlertDialog.setCancelable(false);
                    customAlertDialog.show(getFragmentManager(),TAG);

                    break;
                // 녹화물 동영상 편집하기
                case R.id.btn_sync:
                    // State 2 is what listTask gives a file whose server record has status 0. Such
                    // rows first have their audio extracted, and the sync dialog then opens from
                    // InConvertCallBackExt.onSuccess instead of here.
                    if(data.getState() == 2){
                        extractMp3FromMp4(data);
                    }
                    else {

                        // After syncing, the list is redrawn with server status when the network
                        // status is 7, and without it otherwise.
                        SyncVideoDialogFragment_Exo syncVideo = new SyncVideoDialogFragment_Exo(new SyncVideoDialogFragment_Exo.CallBackListener() {
                            @Override
                            public void onClick(String movieName) {
                                if(_mainActivity.getNetStatus() == 7) {

                                    setList(_reclist);
                                }
                                else{
                                    setList(null);
                                }
                            }
                        }, data);
                        syncVideo.show(getChildFragmentManager(), "syncvideo");
                    }

                    break;

                // 녹화물 다운로드
                case R.id.btn_recdown:
                    // Resetting to -1 lets the first failure of this download always try one
                    // resume, because no saved size can equal -1.
                    _retrySize = -1;
                    // With comVer 3 or higher, the request carries the number of bytes already
                    // saved, so the download resumes. The same user data object travels with the
                    // request, so the error handler can rebuild and resend it.
                    if(GlobalVar.getInstance().get_banjugiInfo() !=null && GlobalVar.getInstance().get_banjugiInfo().get_comVer() >= 3) {
                        /* 요청한다.*/

                        int _mode = _mainActivity.get_mode();

                        String path = "";
                        long filesize=0;
                        if(Build.VERSION.SDK_INT > 28){
                            path =String.format("%s%s",FilePacketConstants.getMovieFolderPath(),"RECORD");

                        }else {
                            if(_mode == 2){ //MIDI
                                path = String.format("%s%s/%s", FilePacketConstants.getMovieFolderPath(), "RECORD", "MIDI");
                            }else{

                                path = String.format("%s%s/%s", FilePacketConstants.getMovieFolderPath(), "RECORD", "MRAR");
                            }
                        }

                        RevFilePacket revFilePacket = new RevFilePacket(path, ".mp3", true);
                        filesize =  revFilePacket.getAlreadyRecievedFileSize(data.getFilename());
                        int filestartpoint = (int)filesize;

                        // The folder chosen above must match the one the error handler uses, or a
                        // retry would read a different partial size.
                        _mainActivity.requestToKaraoke(1, 6100,
                                new ReqDownRecordInfo(data.get_songNo(), data.getFilename(), filestartpoint),
                                new SocketUserObjectData(6100,new RecordInfo.ReqDownRecordUserData(data.get_songNo(), _mainActivity.get_mode(), data.getFilename())));
                    }
                    else {
                        // Older devices get a RecordInfo request with no start offset, and a
                        // failure of that request is never retried.
                        _mainActivity.requestToKaraoke(1, 6100,
                                new RecordInfo(data.get_songNo(), data.getFilename()),
                                new SocketUserObjectData(6100,new RecordInfo.ReqDownRecordUserData(data.get_songNo(),_mainActivity.get_mode(),data.getFilename())));
                    }
                    break;
            }
            }catch (Exception e){
                // Every failure in the child button handling, including a bad tag or a bad
                // position, ends here and is only logged.
                TjLog.d("_childButtonClickListener error", e.getMessage());
            }
        }
    };


/////////////////////////////////////////////////////////////////////////////////////////////////////////////
// DB 쿼리를 이용한 list, set 연산
////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 저장되어있는 MP4파일의 파일명을 서버 녹화물 목록과 비교해서 리스트를 만든다.
     */
    private class listTask extends AsyncTask<Integer, Void, Boolean> {

        RecordList _recordList;
        /**
         * A copy of the server list made on the UI thread, so the background loop never sees the
         * appends and status changes made by command 4540.
         */
        ArrayList<RecordInfoExt> _recordInfos;
        /**
         * Rows are built here in the background and moved into _listdata only in onPostExecute.
         */
        ArrayList<VideoListData> _newData = new ArrayList<>();
        public listTask(RecordList reclist){
            _recordList = reclist;
            // A null record list leaves both fields null, and setListDB then gives every row state
            // 0.
            _recordInfos = reclist != null ? new ArrayList<>(reclist.get_recordList()) : null;
        }

        @Override
        protected void onPreExecute() {
            // 쓰레드 작업 전 UI

        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // params[0] is the mode passed by setList: 2 keeps the MIDI bucket, 1 the MRAR bucket,
            // and any other value keeps both.
            setListDB(params[0]);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // doInBackground always returns true, so the adapter is refreshed after every run.
            if(result)
                showListAdapter();
        }


        private void setListDB(int mode)
        {

            String where;

            _newData.clear();

            String[] proj;
            // RELATIVE_PATH is only requested from API 29 up, which matches the branch in the loop
            // that reads it.
            if(Build.VERSION.SDK_INT > 28) {
                proj = new String[]{
                        MediaStore.Video.Media._ID, //ID
                        MediaStore.Video.Media.DATA,//DATA,
                        MediaStore.Video.Media.TITLE,//TITLE,
                        MediaStore.Video.Media.DISPLAY_NAME,//DISPLAY_NAME,
                        MediaStore.Video.Media.SIZE,//SIZE,
                        MediaStore.Video.Media.DURATION,//DURATION,
                        MediaStore.Video.Media.DATE_ADDED,//DATE_ADDED, // DATE,
                        MediaStore.Video.Media.WIDTH,//WIDTH,
                        MediaStore.Video.Media.HEIGHT,//HEIGHT,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,//BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.RELATIVE_PATH,//RELATIVE_PATH,
                };
            }else {
                proj = new String[]{
                        MediaStore.Video.Media._ID, //ID
                        MediaStore.Video.Media.DATA,//DATA,
                        MediaStore.Video.Media.TITLE,//TITLE,
                        MediaStore.Video.Media.DISPLAY_NAME,//DISPLAY_NAME,
                        MediaStore.Video.Media.SIZE,//SIZE,
                        MediaStore.Video.Media.DURATION,//DURATION,
                        MediaStore.Video.Media.DATE_ADDED,//DATE_ADDED, // DATE,
                        MediaStore.Video.Media.WIDTH,//WIDTH,
                        MediaStore.Video.Media.HEIGHT,//HEIGHT,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,//BUCKET_DISPLAY_NAME,
                };
            }
            where = "("+ MediaStore.Video.Media.DATA  + " like '%" + FilePacketConstants.APP_FOLDER_PATH_COMM + "%' OR "+  MediaStore.Video.Media.DATA+ " like '%" + FilePacketConstants.getAPPFolderPath() + "%' )" ;

            // Below API 29, the where clause keeps videos whose DATA path contains either app
            // folder path. Modes 2 and 1 also restrict it to the MIDI or MRAR bucket.
            if(mode == 2){ //MIDI
                where = String.format("%s and %s='%s'",where, MediaStore.Video.Media.BUCKET_DISPLAY_NAME ,"MIDI");
            }else if(mode == 1){
                where = String.format("%s and %s='%s'",where, MediaStore.Video.Media.BUCKET_DISPLAY_NAME ,"MRAR");
            }

            Cursor mVideoCursor=null;
            // From API 29 up, no selection is passed, so every video is returned. Rows are
            // filtered later by relative path and by file existence. Both queries sort newest
            // first by date_added.
            if(Build.VERSION.SDK_INT > 28){
                mVideoCursor = _mainActivity.getContentResolver().query(  MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null, "date_added desc ");
            }else{
                mVideoCursor = _mainActivity.getContentResolver().query(  MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, where, null, "date_added desc ");
            }
            TjLog.d("########## 1mVideoCursor.getCount() : "+mVideoCursor.getCount());

            TjLog.d("########## 1MediaStore.Video.Media.EXTERNAL_CONTENT_URI  : "+MediaStore.Video.Media.EXTERNAL_CONTENT_URI );

            mVideoCursor.moveToFirst();
            TjLog.d("########## 1where : "+where);

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
            if (mVideoCursor == null) {
            } else if (mVideoCursor.getCount() == 0) {
            } else {
                // Column indexes are looked up once, before the loop, and reused for every row.
                if (mVideoCursor.moveToFirst()) {
                    int _id = mVideoCursor.getColumnIndex(MediaStore.Video.Media._ID);
                    int data = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    int title = mVideoCursor.getColumnIndex(MediaStore.Video.Media.TITLE);
                    int displayName = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                    int size = mVideoCursor.getColumnIndex(MediaStore.Video.Media.SIZE);
                    int duration = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                    int date_added = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
                    int width = mVideoCursor.getColumnIndex(MediaStore.Video.Media.WIDTH);
                    int HEIGHT = mVideoCursor.getColumnIndex(MediaStore.Video.Media.HEIGHT);
                    int BUCKET_DISPLAY_NAME = mVideoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

                    if(Build.VERSION.SDK_INT > 28){
                        int RELATIVE_PATH = mVideoCursor.getColumnIndex(MediaStore.Video.Media.RELATIVE_PATH);
                    }

                    do {
                        // curRow is the index of the DATA column, so
                        // mVideoCursor.getString(curRow) is the file's absolute path.
                        int curRow = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                        TjLog.d("########## video DATADATADATA : "+mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATA)));
                        if(Build.VERSION.SDK_INT > 28) {
                            TjLog.d("########## video RELATIVE_PATH : " + mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.RELATIVE_PATH)));
                        }

                        TjLog.d("########## video disname : "+mVideoCursor.getString(displayName));
                        // State rules: 0 when no server list was given, 1 when a list was given
                        // but no record matched, and the record's status plus 2 on a match. For
                        // example, status 0 gives 2 and status 1 gives 3.
                        int isExistfile = 0;
                        // 서버 녹화물 목록과 파일명을 비교해서 상태를 정한다.
                        if(_recordList != null) {
                            isExistfile=1;
                            for (RecordInfoExt info : _recordInfos) {
                                // 파일명은 확장자를 제외시킨다.
                                if ( info.get_fileName().equals(Path.getFileNameWithoutExtFromFileName(mVideoCursor.getString(displayName)))) {
                                    isExistfile = info.get_fileStatus() + 3 - 1;
                                    break;
                                }
                            }
                        }

                        // 해당 mp4파일이 실제로 존재하는것만 셋팅한다.
                        int mediatype = 1;
                        // From API 29 up, only rows whose relative path contains the fixed folder
                        // string checked below are listed. All other rows are logged and skipped.
                        if(Build.VERSION.SDK_INT > 28) {

                            int relativePath = mVideoCursor.getColumnIndex(MediaStore.Video.Media.RELATIVE_PATH);


                            String strrelativepath = mVideoCursor.getString(relativePath);

                            if(strrelativepath.contains("Movies/TJMEDIA")){

                                // In mode 0 the type is taken from the path: 2 when it contains
                                // "MIDI", and the default 1 otherwise. Any other mode is used as
                                // the type directly.
                                if(_mainActivity.get_mode() == 0) { //midi, mrar 다구분해서 보여주기..
                                    String mp3data = mVideoCursor.getString(curRow);

                                    if( mp3data.contains("MIDI")) {
                                        mediatype = 2; //MIDI
                                    }
                                }else {
                                    mediatype = _mainActivity.get_mode();//1,2
                                }


                                String requestTitle = mVideoCursor.getString(title);

                                // The song number comes from the title when the title parses as a
                                // number. Otherwise it comes from the second part of the display
                                // name split at underscores; for example "A_12345_B.mp4" gives
                                // 12345, which also becomes the shown title.
                                int songNo = Utilities.intParseDefault0(requestTitle);
                                if(songNo == 0){ // 제목이 곡번호가 아니면 파일명에서 곡번호를 찾는다.

                                    String directname = mVideoCursor.getString(displayName);
                                    if (!directname.equals("")) {
                                        String strx[] = directname.split("_");
                                        if(strx.length >= 2) {
                                            String tmpSongNo = strx[1];
                                            songNo = Utilities.intParseDefault0(tmpSongNo);
                                            requestTitle = tmpSongNo;
                                        }
                                    }
                                }

                                // The title text is looked up in the local SQLite database by
                                // media type and song number.
                                String jsonTitle = SQLiteHandler.getInstance(_mainActivity).selectTitleInfo(mediatype,songNo);
                                File recfilepath = new File(mVideoCursor.getString(curRow)); // mp4
                                TjLog.d("########## mVideoCursor.getString(data): "+mVideoCursor.getString(curRow));
                                // Rows whose file no longer exists on disk are left out, even
                                // though MediaStore still lists them.
                                if(recfilepath.exists()) {

                                    VideoListData data1 = new VideoListData(
                                            mVideoCursor.getLong(_id),       // id
                                            mVideoCursor.getString(curRow),   // data
                                            requestTitle,  // tilte
                                            mVideoCursor.getString(displayName),   // name
                                            mVideoCursor.getLong(size),      // size
                                            mVideoCursor.getLong(duration),  // file duration
                                            mVideoCursor.getString(date_added), // 만든일자
                                            mVideoCursor.getInt(width),
                                            mVideoCursor.getInt(HEIGHT),
                                            isExistfile,
                                            jsonTitle);
                                    _newData.add(data1);
                                }

                            }else{

                                TjLog.d("########## RELATIVE_PATH : " +  mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.RELATIVE_PATH))+" PASS");
                            }
                        }else {
                            // Same type rule as the branch above, written as a ternary: mode 0
                            // gives 2 for a path containing "MIDI" and 1 otherwise, and any other
                            // mode is used as it is.
                            int mediatype2 = _mainActivity.get_mode() == 0 ? mVideoCursor.getString(curRow).contains("MIDI") ? 2 : 1 :  _mainActivity.get_mode();

                            String requestTitle = mVideoCursor.getString(title);

                            int songNo = Utilities.intParseDefault0(requestTitle);
                            if(songNo == 0){ // 제목이 곡번호가 아니면 파일명에서 곡번호를 찾는다.

                                String directname = mVideoCursor.getString(displayName);
                                if (!directname.equals("")) {
                                    String strx[] = directname.split("_");
                                    if(strx.length >= 2) {
                                        String tmpSongNo = strx[1];
                                        songNo = Utilities.intParseDefault0(tmpSongNo);
                                        requestTitle = tmpSongNo;
                                    }
                                }
                            }
                            String jsonTitle2 = SQLiteHandler.getInstance(_mainActivity).selectTitleInfo(mediatype2,songNo);

                            File recfilepath = new File(mVideoCursor.getString(curRow)); // mp4
                            TjLog.d("########## mVideoCursor.getString(data): "+mVideoCursor.getString(curRow));
                            if(recfilepath.exists()) {

                                VideoListData data1 = new VideoListData(
                                        mVideoCursor.getLong(_id),       // id
                                        mVideoCursor.getString(curRow),   // data
                                        requestTitle,  // tilte
                                        mVideoCursor.getString(displayName),   // name
                                        mVideoCursor.getLong(size),      // size
                                        mVideoCursor.getLong(duration),  // file duration
                                        mVideoCursor.getString(date_added), // 만든일자
                                        mVideoCursor.getInt(width),
                                        mVideoCursor.getInt(HEIGHT),
                                        isExistfile,
                                        jsonTitle2);
                                _newData.add(data1);
                            }
                        }
                    } while (mVideoCursor.moveToNext());
                }
            }
            // The cursor is closed after the last row, on the background thread that opened it.
            mVideoCursor.close();

        }
        /**
         *  녹화물 mp4 파일 경로를 만들고, 폴더가 없으면 생성한다.
         * @return mp4 파일 경로를 리턴한다.
         */
        private String getVideoPath(String filename){

                String path = "";
                if(Build.VERSION.SDK_INT > 28){
                    path =String.format("%s%s/%s.mp4", FilePacketConstants.getMovieFolderPath(), "RECORD", filename);

                }else {
                    if(_mainActivity.get_mode() == 2){ //MIDI
                        path = String.format("%s%s/%s/%s.mp4", FilePacketConstants.getMovieFolderPath(), "RECORD", "MIDI", filename);
                    }else{

                        path = String.format("%s%s/%s/%s.mp4", FilePacketConstants.getMovieFolderPath(), "RECORD", "MRAR", filename);
                    }
                }

                String dirName = Path.getFolderpath(path);
                File file = new File(dirName);
                if (!file.exists()) {
                    file.mkdirs();

                }

                return path;
        }

        private void showListAdapter(){
            // Runs on the UI thread. The rows are copied into the adapter's own list, and then the
            // group that was open is collapsed, because positions may now point at different rows.
            _listdata.clear();
            _listdata.addAll(_newData);
            _adapter.notifyDataSetChanged(_listdata);
            // 확장리스트이기 때문에 그룹과 아이탬의 구분이 필요하므로 현재 선택되어있는 포지션의 정보를 가지고 있어야한다.
            _listview.collapseGroupWithAnimation(previousGroup);
        }
    }

    /**
     * 프로그레스바 취소 버튼을 처리한다.
     */
    OnSingleClickListener mOnClickListener =  new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {

            switch (view.getId()) {
                // When the bar shows an error, the cancel button only dismisses it. Otherwise it
                // asks the activity to cancel the running 6100 file transfer.
                case R.id.btnprog_cancel:
                    if(_customProgressBar.getErrMsgEnable() == View.VISIBLE) {
                        _customProgressBar.setErrmsgEnable(false);
                        _customProgressBar.showProgress(false);
                    }else{
                        _mainActivity.cancelFileThread(6100);
                    }
                break;
            }
        }
    };

//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
////  AniamtedExpandableListView
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener()
        {
            @Override
            public boolean onGroupClick (ExpandableListView parent, View v, int groupPosition, long id){

            // Toggles the group with an animation. Returning true consumes the click, so the
            // list's own expand and collapse does not run as well.
            if( _listview.isGroupExpanded(groupPosition)) {
                _listview.collapseGroupWithAnimation(groupPosition);
            }else {
                _listview.expandGroupWithAnimation(groupPosition);
            }

            return true;
            }
        };

    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {

            // Keeps a single group open: opening a new group collapses the previous one. The first
            // expand passes -1, the initial value of previousGroup.
            if (groupPosition != previousGroup)
                _listview.collapseGroupWithAnimation(previousGroup);

            previousGroup = groupPosition;
        }
    };

    /**
     * 영상 보기
     * @param filepath
     */
    private void showViewDialog(String filepath){

        // The file path is turned into a content URI. Read permission is granted to whichever app
        // opens the video as video/mp4.
        Uri videoUri = Uri.parse(Utilities.getVideoContentUriFromFilePath(_mainActivity, filepath));
        Intent shareIntent= new Intent(Intent.ACTION_VIEW, videoUri);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setDataAndType(videoUri, "video/mp4");
        startActivity(shareIntent);

    }
    /**
     * 공유하기
     * @param filepath
     */
    private void showShareDialog(String filepath){
        try {
            // The video is sent through a chooser as EXTRA_STREAM, again using the content URI
            // built from the file path.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            Uri uri;
            uri = Uri.parse(Utilities.getVideoContentUriFromFilePath(_mainActivity,filepath));

            // This is the type of the message.
            sendIntent.setType("video/mp4");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Title");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "내용");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Any failure while building or starting the share chooser is logged and a toast
            // tells the user.
            startActivity(Intent.createChooser(sendIntent, "공유하기"));
        }catch(Exception e){
            TjLog.d(TAG, e.toString());
            Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_notexist_movefile), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks reachability off the UI thread before sharing, then on the UI thread either shares
     * the file or explains the network problem.
     */
    private class ShareTask extends AsyncTask<Void, Void, Boolean> {


        VideoListData __videoData;
        public ShareTask(VideoListData videodata){

            __videoData = videodata;
        }

        /**
         * The result is whether port 80 of a fixed host answers within 5,000 ms. It is computed on
         * the background thread.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {

            // 인터넷 연결 여부 확인
            return NetworkUtil.isReachable("203.0.113.10",80,1000*5);

        }

        @Override
        protected void onPostExecute(Boolean result) {
            // When reachable, the file's existence is checked again. A missing file gets a toast
            // and a list redraw instead of a share.
            if(result) {
                if (FileManagerExt.fileIsLive(__videoData.getVideoFilePath())){
                    showShareDialog(__videoData.getVideoFilePath());
                }else{

                    Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_notexist_movefile), Toast.LENGTH_LONG).show();
                    setList(_reclist);
                }
            }else {

                // When unreachable, the toast depends on the network status: status 7 gets one
                // message, a connection that TJWifiManager.isTJRealMasterWifiExt accepts gets a
                // second, and anything else gets a third.
                if(_mainActivity.getNetStatus() == 7) {
                    Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_chk_network_con_realmaster_ap), Toast.LENGTH_LONG).show();
                }else if(new TJWifiManager(_mainActivity).isTJRealMasterWifiExt()){ //다른 녀석에 연결되어 있다.
                    Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_chk_network_another_realmaster_ap), Toast.LENGTH_LONG).show();
                }
                else
                    Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_chk_network_not_realmaster_ap), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * MediaStore에서 파일 정보를 삭제한다.
     * @param filepathName
     */

    private void deleteFromMediaScanner(String filepathName){

        // Removes the MediaStore rows whose DATA equals the path. A scan broadcast for the file is
        // sent only when at least one row was removed.
        int count = _mainActivity.getContentResolver().delete(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=?",
                new String[] { filepathName });
        if(count > 0) {
            _mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filepathName))));
        }

    }

    /**
     * Shared between extractMp3FromMp4, which shows it, and InConvertCallBackExt, which dismisses
     * it on success or failure.
     */
    private CustomProgressDialog _mixProgress;
    /**
     * Shows a progress dialog that cannot be cancelled, then asks TjFFMpegManager to extract audio
     * from the row's video into the row's rec file path. The outcome arrives in
     * InConvertCallBackExt.
     */
    private void extractMp3FromMp4(VideoListData videoListData) {

        InConvertCallBackExt iconvert = new InConvertCallBackExt(videoListData);

        _mixProgress = new CustomProgressDialog(_mainActivity);
        _mixProgress.setText(getResources().getString(R.string.strprog_mixing_extrac_audio));
        _mixProgress.setCancelable(false);

        if (!_mixProgress.isShowing())
            _mixProgress.showDialog();

        TjFFMpegManager tjffmpf= new TjFFMpegManager(_mainActivity,iconvert);

        tjffmpf.extractMp3FromMp4(videoListData.getVideoFilePath(),videoListData.get_recFilePath());
    }


    //IConvertCallback
    class InConvertCallBackExt implements IConvertCallback {
        /**
         * The row being converted. onSuccess writes the new audio path into it before passing it
         * to the sync dialog.
         */
        private VideoListData _videoListData;
        public InConvertCallBackExt(VideoListData videoListData) {

            _videoListData = videoListData;
        }

        @Override
        public void onSuccess(File convertedFile) {
            // The converted file's path replaces the row's rec file path, so the sync dialog
            // opened below works on the extracted audio.
            _videoListData.set_recFilePath(convertedFile.getPath());

            if (_mixProgress.isShowing())
                _mixProgress.dismiss();

            // The sync dialog opens only after a successful extraction. It redraws the list the
            // same way as when it is opened directly from the sync button.
            SyncVideoDialogFragment_Exo syncVideo = new SyncVideoDialogFragment_Exo(new SyncVideoDialogFragment_Exo.CallBackListener() {
                @Override
                public void onClick(String movieName) {
                    if(_mainActivity.getNetStatus() == 7) {
                        setList(_reclist);
                    }
                    else{
                        setList(null);
                    }
                }
            }, _videoListData);
            syncVideo.show(getChildFragmentManager(), "syncvideo");
        }


        @Override
        public void onFailure(Exception error) {
            // On failure the progress dialog is closed and a toast is shown. The sync dialog is
            // not opened.
            if (_mixProgress.isShowing())
                _mixProgress.dismiss();
            Toast.makeText(_mainActivity, getResources().getString(R.string.strprog_mixing_extrac_audio_error), Toast.LENGTH_LONG).show();
        }

    }
}
