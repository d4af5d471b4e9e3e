/*
 * Lists MP3 audio on the device grouped by folder, lets the user tick files, and uploads the
 * ticked ones to the karaoke side through the main activity's socket. A SearchTask fills two
 * parallel lists off the UI thread: folder groups in _mp3folders and, at the same index, their
 * files in _mp3files, which the expandable list adapter then shows. Pressing the transfer button
 * copies the ticked files into _mp3SendData and sends a send-check request. Only when that check
 * is answered with OK is the upload list built from the copy and sent. Socket callbacks then drive
 * the transfer dialog, and a finished transfer clears both lists and reloads them.
 */
package kr.tj.m20_realmasterassist.fragment.submenu;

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
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.AutoResetEvent;
import kr.tj.commonModules.constant.FilePathConst;
import kr.tj.commonModules.data.Mp3FolderData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.commonModules.packet.structs.M20_FileInfo;
import kr.tj.commonModules.packet.structs.M20_FileInfoList;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.adapter.M20_Mp3InfoAdapter;
import kr.tj.m20_realmasterassist.common.M20_FileManagerExt;
import kr.tj.m20_realmasterassist.customview.M20_AnimatedExpandableListView;
import kr.tj.m20_realmasterassist.customview.M20_CustomFileTransDialog;
import kr.tj.m20_realmasterassist.customview.M20_CustomProgressDialog;
import kr.tj.m20_realmasterassist.fragment.base.M20_ModeFragmentChildBase;
import kr.tj.m20_realmasterassist.net.M20_WifiP2pManagerService;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;
import kr.tj.modcom.socket.struct.UploadFileInfo;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.commonModules.packet.PacketManager;

public class M20_MultiMediaMp3Fragment extends M20_ModeFragmentChildBase {
    private static final String tag = "MultiMediaMp3Fragment";

    /**
     * Folder groups shown by the list; entry i is the group whose files sit in _mp3files at the
     * same index i, so both lists must grow and shrink together.
     */
    private ArrayList<Mp3FolderData> _mp3folders = new ArrayList<Mp3FolderData>();
    /**
     * Child lists, one per folder group, in the same order as _mp3folders; each entry's check flag
     * is the selection state that counting, button state and sending all read.
     */
    private ArrayList<ArrayList<Mp3FolderData>> _mp3files = new ArrayList<ArrayList<Mp3FolderData>>();
    /**
     * Files picked by the last transfer press, kept until the karaoke answers the send check; the
     * upload list is built from this copy, not from the ticks at reply time.
     */
    private ArrayList<Mp3FolderData> _mp3SendData = new ArrayList<Mp3FolderData>();
    View _viewBottom;
    M20_AnimatedExpandableListView _listView;
    M20_Mp3InfoAdapter _Mp3Adapter;
    View _viewBottomDelLine;
    TextView _txtSelCnt;
    ImageButton _btnBanTrasfor;
    ImageButton _btnImgDel;
    /**
     * Cursor of the folder query in setListDB, closed there once the folder scan ends.
     */
    Cursor _providerCur;

    M20_CustomFileTransDialog _customFileTransDialog = null;

    /**
     * Toggles the tapped file's check flag and its check box together, then refreshes the count
     * and the transfer button from a full rescan of all groups.
     */
    ExpandableListView.OnChildClickListener mOnChildClickListener = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View paramView, int groupPosition, int childPosition, long id) {

            M20_Mp3InfoAdapter.ViewChildWrapper holder = (M20_Mp3InfoAdapter.ViewChildWrapper) paramView.getTag();

            if (_mp3files.get(groupPosition).get(childPosition).is_blcheck()) {

                _mp3files.get(groupPosition).get(childPosition).set_blcheck(false);
                holder.getChecked().setChecked(false);
            } else {

                _mp3files.get(groupPosition).get(childPosition).set_blcheck(true);
                holder.getChecked().setChecked(true);
            }

            setMp3Count();

            // One checked file in any group is enough to select the transfer button; the loop
            // walks _mp3folders' indices, relying on both lists having the same length.
            boolean checkresult = false;
            for (int i = 0; i < _mp3folders.size(); i++) {
                for (int j = 0; j < _mp3files.get(i).size(); j++) {
                    if (_mp3files.get(i).get(j).is_blcheck()) {
                        checkresult = true;
                    }
                }
            }

            setButton(checkresult);

            // Returning false tells the list the click was not handled here.
            return false;
        }
    };

    /**
     * Acts only while the network status equals COM_STATUS_BANJUGI_ON; otherwise it asks the main
     * activity to show its dialog instead.
     */
    OnSingleClickListener TJMp3ButtonClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {

                case R.id.btnmulti_bantransfor:                //파일전송하기
                    if (_M20_mainActivity.getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {

                        try {
                            if (_mp3SendData.size() > 0) {
                                _mp3SendData.clear();
                            }

                            // A fresh list replaces the copy, so the upload built later from
                            // _mp3SendData sees only this press's selection.
                            _mp3SendData = new ArrayList<Mp3FolderData>();
                            String nofileName = "";
                            boolean bm4uCheck = false;

                            for (int i = 0; i < _mp3folders.size(); i++) {
                                for (int j = 0; j < _mp3files.get(i).size(); j++) {
                                    if (_mp3files.get(i).get(j).is_blcheck()) {
                                        String fileName = "";
                                        // Takes the text after the last slash as the file name,
                                        // e.g. "/sdcard/Music/a.mp3" gives "a.mp3"; with no slash,
                                        // lastIndexOf returns -1 and the whole path is kept.
                                        fileName = _mp3files.get(i).get(j).getPath().substring(_mp3files.get(i).get(j).getPath().lastIndexOf("/") + 1, _mp3files.get(i).get(j).getPath().length());
                                        // A checked name containing ".m4u" in any letter case
                                        // blocks the whole send; break leaves only this folder's
                                        // loop, so later folders are still scanned and the toast
                                        // names the last such file.
                                        if (fileName.toLowerCase().contains(".m4u")) {
                                            bm4uCheck = true;
                                            nofileName = fileName;
                                            break;
                                        }
                                        _mp3SendData.add(_mp3files.get(i).get(j));
                                    }
                                }
                            }
                            if (bm4uCheck == true) {
                                Toast.makeText(_M20_mainActivity, "[" + nofileName + "] 해당 mp3 파일은 전송할 수 없습니다.", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Nothing is uploaded yet: this only asks for a send check, and the
                            // upload starts in receiveFromSocket when that check is answered with
                            // MSG_OK.
                            if (_mp3SendData.size() > 0) {
                                _M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_FILE_SEND_CHECK);

                            } else {
                                Toast.makeText(_M20_mainActivity, _M20_mainActivity.getResources().getString(R.string.strtoast_common_notselfile), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            TjLog.d("Exception", e.getMessage());
                        }
                    } else {
                        _M20_mainActivity.showDialog();
                    }
                    break;
            }
        }
    };


    /**
     * Keeps at most one group open through clicks: the last clicked group is collapsed first, and
     * the tapped one is expanded only if it was closed before the click.
     */
    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {

        // Starts at 0, so the first click collapses group 0, which changes nothing when it is not
        // open.
        int lastClickedPosition = 0;

        @Override
        public boolean onGroupClick(ExpandableListView arg0, View arg1, int groupPosition, long arg3) {

            // Read before the collapse so that tapping the open group closes it: with group 2
            // open, tapping 2 gives false and 2 stays closed; tapping 3 instead closes 2 and opens
            // 3.
            Boolean order = !_listView.isGroupExpanded(groupPosition);
            _listView.collapseGroup(lastClickedPosition);

            if (order) {
                // group expand되는 경우.
                _listView.expandGroup(groupPosition);
            }

            lastClickedPosition = groupPosition;
            // Returning true consumes the click, so the list's default toggle does not also run
            // and undo this handling.
            return true;
        }
    };

    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {

        int previousGroup = -1;

        @Override
        public void onGroupExpand(int groupPosition) {
        }

    };

    /**
     * Binds views and listeners, creates the transfer dialog, then starts the first load through
     * initevent, which needs the views found above because it writes to them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.m20_frag_multimedia_mp3, container, false);
        TjLog.d(tag, "onCreateView");

        _viewBottom = view.findViewById(R.id.inbottom);
        _listView = (M20_AnimatedExpandableListView) view.findViewById(R.id.infolist);

        _listView.setOnGroupClickListener(mOnGroupClickListener);
        _listView.setOnGroupExpandListener(mOnGroupExpandListener);
        _listView.setOnChildClickListener(mOnChildClickListener);

        _viewBottomDelLine = view.findViewById(R.id.viewdelline);
        _txtSelCnt = (TextView) view.findViewById(R.id.txt_img_cnt);
        _btnBanTrasfor = (ImageButton) view.findViewById(R.id.btnmulti_bantransfor);        //banner image transfer
        _btnImgDel = (ImageButton) view.findViewById(R.id.btnmulti_del);                    //delete
        _btnBanTrasfor.setOnClickListener(TJMp3ButtonClickListener);

        // The dialog's button ends the progress display and asks the main activity to cancel the
        // REQ_SEND_FILE file thread.
        _customFileTransDialog = new M20_CustomFileTransDialog(_M20_mainActivity, new M20_CustomFileTransDialog.ProgCallBackListener() {

            @Override
            public void onClick(View v, int position) {
                _customFileTransDialog.setProgressEnd();
                _M20_mainActivity.cancelFileThread(PacketCMDList.REQ_SEND_FILE);
            }
        });


        initevent();    // TJ Mp3  list

        return view;
    }

    @Override
    public void receiveFromService(int determiner, Object obj) {

    }


    /**
     * Handles socket callbacks whose command is 7000 or above and ignores lower ones; messages are
     * split by msgType, then by subCode, then by command.
     */
    @Override
    public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData callBackData) {


        int cmd = callBackData.get_cmd();
        int subCode = callBackData.get_subCode();

        if (cmd >= 7000) {

            switch (msgType) {
                case SocketConstants.MSGTYPE_ERROR_CODE: {
                    // A socket error on the upload command only ends the dialog's progress; errors
                    // on other commands are ignored here.
                    if (cmd == PacketCMDList.REQ_SEND_FILE) {
                        if (_customFileTransDialog != null)
                            _customFileTransDialog.setProgressEnd();
                    }
                    break;
                }

                case SocketConstants.MSGTYPE_PACKET_DATA: {
                    if (subCode == PacketManager.BODY_TYPE_DATA) {
                        if (cmd == PacketCMDList.REQ_FILE_SEND) {
                            // Acknowledges the karaoke's REQ_FILE_SEND with MSG_OK before reading
                            // the data, so the reply goes out even when the list below is null.
                            _M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_FILE_SEND, (byte) 9, PacketMSGList.MSG_OK);

                            // 녹화 파일 정보 받기
                            M20_FileInfoList recvFileInfoList = (M20_FileInfoList) callBackData.get_data();
                            if (recvFileInfoList == null)
                                return;
                            // 파일정보 다시 car로 전송
                            M20_FileInfoList recFileInfoList = new M20_FileInfoList(recvFileInfoList.get_Type(), recvFileInfoList.getFilePath(), recvFileInfoList.getFileInfoList());
                            // The received list's type, path and entries are copied into a new
                            // M20_FileInfoList and sent back with REQ_FILE_REQUEST to ask for
                            // those files.
                            _M20_mainActivity.requestRecFileInfosToKaraoke(PacketCMDList.REQ_FILE_REQUEST, recFileInfoList, null);
                        }
                    }
                    // 실패
                    else if (subCode == PacketManager.BODY_TYPE_CODE) {
                        // The body holds a numeric reason; four known reasons each show their own
                        // toast, and any other value is dropped without a message.
                        int failReason = ((int) callBackData.get_data());
                        if (failReason == PacketMSGList.RSP_7000_CODE_USERCANCEL) {
                            Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strtoast_common_filesend_ng_usercancel), Toast.LENGTH_SHORT).show();
                        } else if (failReason == PacketMSGList.RSP_7000_CODE_VIDEO_MODE) {
                            Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strtoast_common_filesend_ng_videomode), Toast.LENGTH_SHORT).show();
                        } else if (failReason == PacketMSGList.RSP_7000_CODE_SONG_PLAY_MODE) {
                            Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strtoast_common_filesend_ng_playmode), Toast.LENGTH_SHORT).show();

                        } else if (failReason == PacketMSGList.RSP_7000_CODE_RECORDING_MODE) {
                            Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strtoast_common_filesend_recordingmode), Toast.LENGTH_SHORT).show();

                        }

                    } else if (subCode == PacketManager.BODY_TYPE_MESSAGE) {
                        int value = ((int) callBackData.get_data());
                        // Uploads only when this is the reply to the send check, the value is
                        // MSG_OK and the copy still holds files; any other message is ignored.
                        if (cmd == PacketCMDList.REQ_FILE_SEND_CHECK && value == PacketMSGList.MSG_OK && _mp3SendData.size() > 0) {
                            // 선택된 파일 정보로 전송 목록을 만듦
                            List<M20_FileInfo> fileInfoList = new ArrayList<M20_FileInfo>();
                            int index = 0;
                            for (Mp3FolderData sendData : _mp3SendData) {
                                // Entries are numbered from 0 in copy order; sizes come from
                                // Mp3FolderData, which holds 0 for MediaStore files and the byte
                                // length cast to int for record-folder files.
                                fileInfoList.add(new M20_FileInfo(index, sendData.getPath(), sendData.get_size()));
                                index++;
                            }
                            M20_FileInfoList uploadList = new M20_FileInfoList(3000, "", fileInfoList);
                            // Cmd 7100 here matches the cancel in the dialog callback and the
                            // msgType 100 handling above.
                            _M20_mainActivity.requestUploadFileToKaraoke(PacketCMDList.REQ_SEND_FILE, uploadList, null);
                        }
                    }
                    break;
                }

                /** 전송 상황 **/
                case SocketConstants.MSGTYPE_FILE_DOWN:
                // Download and upload progress share one handler, so the same dialog reports both
                // directions.
                case SocketConstants.MSGTYPE_FILE_UPLOAD: {

                    // 성공
                    if (subCode == SocketConstants.SUB_CODE_FILE_DOWN_ALL) {
                        TjLog.d("RecFile_complete");
                        if (_customFileTransDialog != null)
                            _customFileTransDialog.setProgressFinish();

                        // After a completed transfer both lists are emptied together and rebuilt;
                        // mode "1" makes the new search wait before querying.
                        _mp3files.clear();
                        _mp3folders.clear();

                        setList("1");
                    }
                    // 전송 처리중
                    else if (subCode == SocketConstants.SUB_CODE_FILE_PROCESS) {
                        if (_customFileTransDialog != null) {
                            ProcessingFileInfo processFileInfo = (ProcessingFileInfo) (callBackData.get_data());
                            _customFileTransDialog.setProgress(processFileInfo);
                        }
                    }
                    // 전송 시작
                    else if (subCode == SocketConstants.SUB_CODE_FILE_START) {
                        if (_customFileTransDialog != null) {
                            // A per-file start shows the dialog if needed, then sets its info and
                            // maximum from the same ProcessingFileInfo.
                            if (!_customFileTransDialog.isShowing()) {
                                _customFileTransDialog.show();
                            }
                            ProcessingFileInfo procValue = ((ProcessingFileInfo) callBackData.get_data());
                            _customFileTransDialog.setInfo(procValue);
                            _customFileTransDialog.setMax(procValue);

                        }
                    } else if (subCode == SocketConstants.SUB_CODE_FILE_ERR) {
                        if (_customFileTransDialog != null)
                            _customFileTransDialog.setProgressFinish();
                    } else if (subCode == SocketConstants.SUB_CODE_FILE_START_ALL) {
                        int size = ((int) callBackData.get_data());
                        // If the dialog is already open, this event returns without setting the
                        // total, so only the event that opens the dialog sets it.
                        if (_customFileTransDialog.isShowing()) {
                            return;
                        }
                        _customFileTransDialog.show();
                        _customFileTransDialog.setTotal(size);
                    }
                    break;
                }

            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reloads in mode "0", without the wait, whatever the request code, result or data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        setList("0");
    }


    /**
     * Resets the bottom bar to no selection, hides the delete line and button, gives the adapter
     * fresh empty lists, then starts the load.
     */
    private void initevent() {
        setButton(false);
        _viewBottomDelLine.setVisibility(View.INVISIBLE);
        _btnImgDel.setVisibility(View.INVISIBLE);
        _txtSelCnt.setText("0");

        _mp3folders = new ArrayList<Mp3FolderData>();
        _mp3files = new ArrayList<ArrayList<Mp3FolderData>>();

        // The adapter receives these two list objects; later searches add to the same objects and
        // pass them again through refreshAdapter.
        _Mp3Adapter = new M20_Mp3InfoAdapter(_M20_mainActivity, R.layout.m20_row_mp3folder, _mp3folders, R.layout.m20_row_mp3file, _mp3files, 0);
        _listView.setAdapter(_Mp3Adapter);

        setList("0");
    }


    /**
     * Counts checked files across all groups and shows the number; the delete button is selected
     * only while the count is above zero, e.g. two ticked files show "2".
     */
    private void setMp3Count() {
        int nCnt = 0;

        for (int i = 0; i < _mp3folders.size(); i++) {
            for (int j = 0; j < _mp3files.get(i).size(); j++) {
                if (_mp3files.get(i).get(j).is_blcheck()) {
                    nCnt++;
                }
            }
        }

        if (nCnt != 0) {
            _txtSelCnt.setText(String.valueOf(nCnt));
            _btnImgDel.setSelected(true);
        } else {
            _txtSelCnt.setText("0");
            _btnImgDel.setSelected(false);
        }
    }


    SearchTask _SearchTask;

    /**
     * Accepts every name except those ending in ".m4a", in any letter case.
     */
    private FilenameFilter filter = new FilenameFilter() {
        public boolean accept(File dir, String name) {
            return !name.toLowerCase().endsWith(".m4a");
        }
    };

    /**
     * Starts a fresh search in mode "0" for an immediate load or "1" for one that first waits up
     * to 4500 ms; a still running earlier task is cancelled first.
     */
    private void setList(String multiMode) {
        TjLog.d(tag, "setList");
        // cancel(false) does not interrupt a running doInBackground; it makes AsyncTask call
        // onCancelled instead of onPostExecute, so the old task's dialog closes and its result
        // never reaches the adapter.
        if (_SearchTask != null && !_SearchTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            _SearchTask.syncCancel();
        }

        // A new task object is needed each time because an AsyncTask can be executed only once.
        _SearchTask = new SearchTask();
        _SearchTask.execute(multiMode);
    }

    private class SearchTask extends AsyncTask<String, Void, Boolean> {

        M20_CustomProgressDialog _Progress;
        /**
         * Starts unset and is set only after setListDB returns, so inside this task nothing
         * signals it during the mode "1" wait.
         */
        AutoResetEvent _autoResetEvent = new AutoResetEvent(false);

        @Override
        protected void onPreExecute() {

            _Progress = new M20_CustomProgressDialog(_M20_mainActivity);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_mp3));
            // Not cancelable, so the dialog stays until showSongListAdapter or onCancelled
            // dismisses it.
            _Progress.setCancelable(false);

            if (!_Progress.isShowing()) {
                _Progress.showDialog();
            }
        }

        @Override
        protected Boolean doInBackground(String... searchMode) {

            TjLog.d(tag, "Thred doInBackground");

            setListDB(searchMode[0].toString());

            _autoResetEvent.set();

            // Always true, so onPostExecute shows the lists whenever the task was not cancelled,
            // even after setListDB caught an exception and left them partly filled.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                showSongListAdapter();
            }

            TjLog.d(tag, "onPostExecute");
        }

        /**
         * Runs instead of onPostExecute after a cancel, so only the dialog is closed and the
         * adapter is not refreshed.
         */
        @Override
        protected void onCancelled() {
            if (_Progress.isShowing()) {
                _Progress.dismiss();
            }

            super.onCancelled();
        }

        /**
         * Adds one group per distinct folder holding audio/mpeg files in MediaStore, then one
         * group for the app's record folder if it has entries; any exception is logged and ends
         * the scan early.
         */
        private void setListDB(String para) {

            try {
                if (para.equals("1")) {
                    try {
                        // Mode "1" follows a finished transfer; the wait of up to 4500 ms runs
                        // before MediaStore is queried.
                        _autoResetEvent.waitOne(4500);
                    } catch (Exception e) {
                        TjLog.d(e.getMessage());
                    }
                }

                // Folders already added, checked with a linear scan so a folder holding many files
                // still yields one group.
                ArrayList<String> parentpath = new ArrayList<String>();
                // 경로 중복되지 않게..

                String[] fileKeys = new String[]{MediaStore.Audio.AudioColumns.DATA, MediaStore.Audio.AudioColumns.DISPLAY_NAME};

                _providerCur = _M20_mainActivity.getContentResolver().query(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, fileKeys, MediaStore.Audio.Media.MIME_TYPE + " = ('audio/mpeg')", null, null);

                if (_providerCur == null || _providerCur.getCount() == 0 || !_providerCur.moveToFirst()) {
                } else {

                    do {
                        // Strips the display name from the full path to get the folder:
                        // "/sdcard/Music/a.mp3" minus "a.mp3" gives "/sdcard/Music/", whose
                        // trailing slash the file query in setMp3FileList relies on.
                        String providerPath = _providerCur.getString(0).replace(_providerCur.getString(1), "");

                        boolean bexist = false;
                        for (int i = 0; i < parentpath.size(); i++) {
                            if (providerPath.equals(parentpath.get(i)))
                                bexist = true;
                        }

                        if (!bexist) {
                            parentpath.add(providerPath);

                            File file = new File(providerPath);

                            // File drops the trailing slash, so "/sdcard/Music/" gives the group
                            // name "Music".
                            String parentNameFolder = file.getName();
                            // The group is added before its files; setMp3FileList with true adds
                            // one child list on success, possibly empty, keeping group and child
                            // indices aligned.
                            _mp3folders.add(new Mp3FolderData(providerPath, parentNameFolder));

                            setMp3FileList(providerPath, parentNameFolder, true);

                        }

                    } while (_providerCur.moveToNext());
                }

                if (_providerCur != null) {
                    _providerCur.close();
                }

                String dir;
                // Above Android 9 the record folder lies under the app data directory; on older
                // versions it is built from FilePathConst.FILE_PATH.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    dir = _M20_mainActivity.getDataDir() + "/recordfiles";
                } else {
                    dir = FilePathConst.FILE_PATH + "kr.tj.realmasterassist/recordfiles";
                }

                File file = new File(dir);
                // The record group is added only when the folder exists and lists at least one
                // entry, the same test setMp3FileList uses before adding its child list, so both
                // lists stay the same length.
                if (file.exists() && file.listFiles().length > 0) {
                    _mp3folders.add(new Mp3FolderData(dir, "TJ미디어 녹음곡"));
                    setMp3FileList(dir, "TJ미디어 녹음곡", false);
                }
            } catch (Exception e) {
                TjLog.d(e.getMessage());
            }
        }


        /**
         * Adds one child list for a group: with brecdir false it lists the record folder's
         * entries, with true it queries MediaStore for the audio files directly inside path.
         */
        private void setMp3FileList(String path, String foldname, boolean brecdir) {

            if (!brecdir) {        //녹화음 디렉토리
                String dir;

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    dir = _M20_mainActivity.getBaseContext().getDataDir() + "/recordfiles";
                } else {
                    dir = FilePathConst.FILE_PATH + "kr.tj.realmasterassist/recordfiles";
                }


                File file = new File(dir);
                if (file.exists() && file.listFiles().length > 0) {
                    File[] pathList = file.listFiles();
                    ArrayList<Mp3FolderData> files = new ArrayList<Mp3FolderData>();

                    // Every entry in the folder is listed, with no extension filter, and its byte
                    // length is cast to int as the entry's size.
                    for (int i = 0; i < pathList.length; i++) {
                        //Caulate size
                        String dataSize = M20_FileManagerExt.getM20FileSize(pathList[i].getAbsolutePath());
                        String dataDate = M20_FileManagerExt.getM20FileDate(pathList[i].getAbsolutePath());

                        //create folder data object
                        files.add(new Mp3FolderData(
                                pathList[i].getName(),
                                pathList[i].getAbsolutePath(),
                                foldname,
                                Uri.parse(pathList[i].getAbsolutePath()),
                                (int) pathList[i].length(),
                                dataSize,
                                dataDate));
                    }
                    _mp3files.add(files);
                }

            } else {

                //Mp3FileList
                Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
                String[] projection = null;

                ArrayList<Mp3FolderData> files = new ArrayList<Mp3FolderData>();

                projection = new String[]{
                        MediaStore.Audio.AudioColumns._ID,
                        MediaStore.Audio.AudioColumns.ARTIST,
                        MediaStore.Audio.AudioColumns.TITLE,
                        MediaStore.Audio.AudioColumns.ALBUM,
                        MediaStore.Audio.AudioColumns.ALBUM_ID,
                        MediaStore.Audio.AudioColumns.DATA,
                        MediaStore.Audio.AudioColumns.MIME_TYPE,};

                // Quotes are doubled for the SQL literal: "/a/Rock'n/" becomes '/a/Rock''n/%'. The
                // prefix also matches subfolders, whose files the second pattern leaves out, and % or _
                // in a path act as wildcards. This query has no MIME filter.
                String where = MediaStore.Audio.AudioColumns.DATA + " LIKE '" + path.replace("'", "''") + "%' AND " + MediaStore.Audio.AudioColumns.DATA + " NOT LIKE ?";
                // The NOT LIKE pattern is bound as a parameter, so only the LIKE prefix needs its
                // quotes escaped by hand.
                Cursor mp3cursor = _M20_mainActivity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, where, new String[]{path + "%/%"}, null);

                // An empty result still adds an empty child list below, which keeps this group's
                // index matched.
                if (mp3cursor == null || mp3cursor.getCount() == 0 || !mp3cursor.moveToFirst()) {

                } else {
                    int t_Index = mp3cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE);
                    @SuppressWarnings("unused")
                    int a_Index = mp3cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST);
                    int id_Index = mp3cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID);
                    int p_Index = mp3cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA);

                    do {
                        String title = mp3cursor.getString(t_Index);
                        String filepath = mp3cursor.getString(p_Index);

                        // MediaStore entries keep size 0; only the size text and date come from
                        // the file on disk.
                        int size = 0;

                        // ALBUM_ID is read as a string and parsed; a null or non-numeric value
                        // throws NumberFormatException, which ends the whole scan in setListDB's
                        // catch.
                        long albumId = Long.parseLong(mp3cursor.getString(id_Index));
                        Uri uri = ContentUris.withAppendedId(albumArtUri, albumId);

                        //Caulate size
                        String dataSize = M20_FileManagerExt.getM20FileSize(filepath);
                        String dataDate = M20_FileManagerExt.getM20FileDate(filepath);

                        //create folder data object
                        files.add(new Mp3FolderData(
                                title,
                                filepath,
                                foldname,
                                uri,
                                size,
                                dataSize,
                                dataDate));

                    } while (mp3cursor.moveToNext());
                }
                _mp3files.add(files);

                mp3cursor.close();
            }
        }


        /**
         * Runs on the UI thread from onPostExecute: reattaches the adapter if the list has none,
         * passes both lists to refreshAdapter, then closes the loading dialog.
         */
        private void showSongListAdapter() {
            if (_listView.getAdapter() == null) {
                _listView.setAdapter(_Mp3Adapter);
            }

            _Mp3Adapter.refreshAdapter(_mp3folders, _mp3files);

            if (_Progress.isShowing()) {
                _Progress.dismiss();
            }
        }

        /**
         * Requests a non-interrupting cancel; an exception from cancel is swallowed and reported
         * as false.
         */
        public boolean syncCancel() {

            boolean bret = false;
            try {
                bret = super.cancel(false);
            } catch (Exception e) {

            }
            return bret;
        }


    }


    /**
     * The transfer button's selected state mirrors whether at least one file is checked.
     */
    private void setButton(boolean bcheckstate) {
        if (bcheckstate) {
            _btnBanTrasfor.setSelected(true);
        } else {
            _btnBanTrasfor.setSelected(false);
        }

    }


    private void setExistInKaraoke() {
    }

    /**
     * Passes the upload list to the main activity with the given command and a null third
     * argument.
     */
    private void sendPacket(int cmd, List<UploadFileInfo> obj) {
        _M20_mainActivity.requestUploadFileToKaraoke(cmd, obj, null);
    }
}
