/*
 * Lists videos on the device, sends the checked ones to the connected karaoke unit, and deletes or
 * unlists them. On API 33 and above the list comes from content URIs the user picked, kept as a
 * JSON string array in SharedPreferences. Below that it comes from a MediaStore video query. Every
 * reload goes through setList: any unfinished SearchTask is asked to cancel, _videodata is cleared
 * on the UI thread, filled in the background, and a new adapter is bound. Sending is a handshake.
 * The transfer button snapshots checked rows and sends REQ_FILE_SEND_CHECK, an OK reply in
 * receiveFromSocket builds the upload list, and later upload events drive the transfer dialog.
 */
package kr.tj.m20_realmasterassist.fragment.submenu;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.AutoResetEvent;
import kr.tj.commonModules.data.VideoData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.commonModules.packet.structs.M20_FileInfo;
import kr.tj.commonModules.packet.structs.M20_FileInfoList;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.adapter.M20_VideoInfoAdapter;
import kr.tj.m20_realmasterassist.common.M20_FileManagerExt;
import kr.tj.m20_realmasterassist.customview.M20_CustomFileTransDialog;
import kr.tj.m20_realmasterassist.customview.M20_CustomProgressDialog;
import kr.tj.m20_realmasterassist.fragment.base.M20_ModeFragmentChildBase;
import kr.tj.m20_realmasterassist.net.M20_WifiP2pManagerService;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;
import kr.tj.modcom.socket.struct.UploadFileInfo;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.commonModules.packet.PacketManager;

public class M20_MultiMediaVideoFragment extends M20_ModeFragmentChildBase {
    /**
     * Only this request code is handled as a pick in onActivityResult. Any other code,
     * REQUEST_CODE_DELETE_MEDIA included, reloads the list with "0".
     */
    private static final int REQUEST_CODE_PICK_VIDEO = 1010; // 사용자 정의 요청 코드
    /**
     * saveUriList, loadUriList and deleteUriAt all read or write this preferences file and this
     * key. The stored value is one JSON array of URI strings, in the order the URIs were picked.
     */
    private static final String PREFS_NAME = "realmaster2video";
    private static final String KEY_URI_LIST = "uri_list";
    /**
     * Passed with the system delete request in deleteVideo. onActivityResult does not match it, so
     * that result takes the else branch and reloads through the MediaStore path.
     */
    private static final int REQUEST_CODE_DELETE_MEDIA = 500;

    private static final String tag = "M20_MultiMediaVideoFragment";
    ImageButton _btnVideoDel;
    Button _btnVideoAdd;
    TextView _txtSelCnt;
    ListView _listView;
    ImageButton _btnBanTrasfor;
    M20_VideoInfoAdapter _videoAdapter;

    /**
     * Rows shown in the list. The adapter is built on this same list, and each row's check flag is
     * the only selection state, so list positions and indexes here must match.
     */
    private ArrayList<VideoData> _videodata = new ArrayList<>();
    /**
     * Checked rows copied at the moment the transfer button is pressed. They are read when the
     * unit answers REQ_FILE_SEND_CHECK.
     */
    private ArrayList<VideoData> _videoSendData = new ArrayList<>();

    View _viewBottom,_viewBottomDelLine;
    LinearLayout _linearlayout_top;
    /**
     * The most recent reload task. setList asks any unfinished earlier task to cancel before
     * replacing this reference.
     */
    SearchTask _SearchTask;
    /**
     * Created in onCreateView and fed by the file start, progress, error and done events in
     * receiveFromSocket.
     */
    M20_CustomFileTransDialog _customFileTransDialog = null;

    /**
     * Writes the whole list as one JSON array, replacing what was stored, so callers load, change
     * and save the full list. For example, two URIs become a two-string array. apply() updates the
     * in-memory preferences at once and writes to disk later.
     */
    public static void saveUriList(Context context, List<Uri> uriList) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        List<String> uriStringList = new ArrayList<>();
        for (Uri uri : uriList) {
            uriStringList.add(uri.toString());
        }
        String json = new Gson().toJson(uriStringList);
        prefs.edit().putString(KEY_URI_LIST, json).apply();
    }

    /**
     * Returns the stored URIs in saved order, or an empty list when nothing was saved, through the
     * "[]" default. deleteUriAt relies on this same order when it removes by index. Nothing here
     * removes duplicate entries.
     */
    public static List<Uri> loadUriList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_URI_LIST, "[]");
        Type type = new TypeToken<List<String>>(){}.getType();
        List<String> uriStringList = new Gson().fromJson(json, type);

        List<Uri> uriList = new ArrayList<>();
        for (String uriString : uriStringList) {
            uriList.add(Uri.parse(uriString));
        }
        return uriList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.m20_frag_multimedia_video, container, false);

        TjLog.d(tag, "onCreateView");

        _viewBottom = v.findViewById(R.id.inbottom);


        _listView = (ListView) v.findViewById(R.id.infolist);
        // A row tap flips that row's check flag and its checkbox, then refreshes the count and
        // delete button and recomputes the transfer button. position indexes _videodata directly,
        // which holds because the adapter wraps that list.
        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                M20_VideoInfoAdapter.ViewWrapper wrapper = (M20_VideoInfoAdapter.ViewWrapper) view.getTag();
                boolean isTrue = false;

                if (_videodata.get(position).is_blcheck()) {
                    _videodata.get(position).set_blcheck(false);
                    wrapper.getChecked().setChecked(false);
                } else {
                    _videodata.get(position).set_blcheck(true);
                    wrapper.getChecked().setChecked(true);
                }

                setVideoCount();

                // Scans every row rather than only the tapped one, because unchecking one row may
                // still leave others checked. For example, with rows 0 and 2 checked, unchecking 2
                // keeps the transfer button selected.
                for (int i = 0; i < _videodata.size(); i++) {
                    if (_videodata.get(i).is_blcheck())
                        isTrue = true;
                }
                setButton(isTrue);
            }
        });

        _viewBottomDelLine = v.findViewById(R.id.viewdelline);
        _txtSelCnt = (TextView) v.findViewById(R.id.txt_img_cnt);

        _btnBanTrasfor = (ImageButton) v.findViewById(R.id.btnmulti_bantransfor);
        _btnVideoDel = (ImageButton) v.findViewById(R.id.btnmulti_del);
        _btnVideoDel.setOnClickListener(TJVideoButtonClickListener);

        // On API 33 and above the add button opens the system document picker. Below that the top
        // bar holding it is hidden, and the list only comes from MediaStore.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 안드로이드 13 이상에서만 파일 추가 기능 존재
            _btnVideoAdd = (Button) v.findViewById(R.id.btn_addfile);
            _btnVideoAdd.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // ACTION_OPEN_DOCUMENT returns a URI whose grant can be persisted.
                    // onActivityResult persists it so the saved URI can still be opened in later
                    // sessions.
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.setType("video/*"); // 비디오 콘텐츠만 표시하도록 필터링
                    startActivityForResult(intent, REQUEST_CODE_PICK_VIDEO);
                }
            });
        }
        else {
            _linearlayout_top = (LinearLayout) v.findViewById(R.id.intop);
            _linearlayout_top.setVisibility(View.GONE);
        }

        _btnBanTrasfor.setOnClickListener(TJVideoButtonClickListener);

        // The dialog's cancel button stops the progress display and asks the activity to cancel
        // the REQ_SEND_FILE file thread.
        _customFileTransDialog = new M20_CustomFileTransDialog(_M20_mainActivity, new M20_CustomFileTransDialog.ProgCallBackListener() {
            @Override
            public void onClick(View v, int numType) {
                _customFileTransDialog.setProgressEnd();
                _M20_mainActivity.cancelFileThread(PacketCMDList.REQ_SEND_FILE);
            }
        });

        // Must run after every view field above is assigned, because it touches those views and
        // starts the first load.
        initevent();

        return v;
    }

    @Override
    public void receiveFromService(int msg_type, Object param) {
    }

    @Override
    public void receiveFromSocket(int msg_type, AbsSocketClientManager.CallBackData fromSocket) {
        // Commands below 7000 are ignored here. The rest are routed by message type, then by sub
        // code or command.
        int tmpCmd = fromSocket.get_cmd();
        int tmpSubCode = fromSocket.get_subCode();

        if (tmpCmd < 7000)
            return;

        switch (msg_type) {
            case SocketConstants.MSGTYPE_ERROR_CODE:
                // An error on the upload command only ends the dialog's progress state. The list
                // is not reloaded.
                if (tmpCmd == PacketCMDList.REQ_SEND_FILE) {
                    if (_customFileTransDialog != null) {
                        _customFileTransDialog.setProgressEnd();
                    }
                }
                break;
            case SocketConstants.MSGTYPE_PACKET_DATA:
                switch (tmpSubCode) {
                    case PacketManager.BODY_TYPE_DATA://파일전송명령
                        // The unit announced files for this side. It is acknowledged with MSG_OK
                        // before the payload is checked, so a null list is still acknowledged. A
                        // fresh list built from the received type, path and entries is then
                        // requested back with REQ_FILE_REQUEST.
                        if (tmpCmd == PacketCMDList.REQ_FILE_SEND) {
                            _M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_FILE_SEND, (byte) 9, PacketMSGList.MSG_OK);

                            M20_FileInfoList tempFileInfoList = (M20_FileInfoList) fromSocket.get_data();
                            if (tempFileInfoList == null)
                                return;
                            M20_FileInfoList fileInfoList = new M20_FileInfoList(tempFileInfoList.get_Type(), tempFileInfoList.getFilePath(), tempFileInfoList.getFileInfoList());

                            _M20_mainActivity.requestRecFileInfosToKaraoke(PacketCMDList.REQ_FILE_REQUEST, fileInfoList, null);
                        }
                        break;
                    case PacketManager.BODY_TYPE_CODE: //불가

                        // Here the payload is an int reason code. Each of the four listed codes
                        // shows its own refusal toast, and any other code is ignored silently.
                        int dataValue = (int) fromSocket.get_data();

                        switch (dataValue) {
                            case PacketMSGList.RSP_7000_CODE_USERCANCEL:
                                Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strtoast_common_filesend_ng_usercancel), Toast.LENGTH_SHORT).show();
                                break;
                            case PacketMSGList.RSP_7000_CODE_VIDEO_MODE:
                                Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strtoast_common_filesend_ng_videomode), Toast.LENGTH_SHORT).show();
                                break;
                            case PacketMSGList.RSP_7000_CODE_SONG_PLAY_MODE:
                                Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strtoast_common_filesend_ng_playmode), Toast.LENGTH_SHORT).show();
                                break;
                            case PacketMSGList.RSP_7000_CODE_RECORDING_MODE:
                                Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strtoast_common_filesend_recordingmode), Toast.LENGTH_SHORT).show();
                                break;
                        }
                        break;
                    case PacketManager.BODY_TYPE_MESSAGE:
                        int resultValue = (int) fromSocket.get_data();

                        // Reply to the 7000 request sent by the transfer button. _videoSendData is
                        // the snapshot taken at that click, so rows checked or unchecked since
                        // then do not change what is sent.
                        if (tmpCmd == PacketCMDList.REQ_FILE_SEND_CHECK && resultValue == PacketMSGList.MSG_OK && _videoSendData.size() > 0) {
                            // The file list sent to the unit is built from _videoSendData, one
                            // M20_FileInfo per item that could be prepared.
                            M20_FileInfoList fileInfoList = null;

                            List<M20_FileInfo> uploadfileInfos = new ArrayList<>();

                            // Numbering is dense over added files. For example, if three items are
                            // sent and the second fails to copy, the others get numbers 0 and 1.
                            int fileNo = 0;
                            for (VideoData item : _videoSendData) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 안드로이드 13 이상에서만 파일 추가 기능 존재
                                    try {
                                        // Queried with no projection, so all provider columns come
                                        // back. If a column is missing or the cursor is empty, the
                                        // name stays null and the size stays 0, and the item is
                                        // still copied and added.
                                        Cursor cursor = getContext().getContentResolver().query(item.getUri(), null, null, null, null);

                                        String display_name = null;
                                        long size = 0;

                                        if (cursor != null && cursor.moveToFirst()) {
                                            int displayNameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                                            int sizeColumn = cursor.getColumnIndex(OpenableColumns.SIZE);

                                            if (displayNameColumn != -1) {
                                                display_name = cursor.getString(displayNameColumn);
                                            }

                                            if (sizeColumn != -1) {
                                                size = cursor.getLong(sizeColumn);
                                            }
                                            cursor.close();
                                        }

                                        // 임시 경로에 파일 생성 및 저장
                                        File outputFile = copyContentUriToFile(M20_MultiMediaVideoFragment.this._M20_mainActivity, item.getUri(), item.getFileName());

                                        if (outputFile == null) {
                                            TjLog.d("copyContentUriToFile", "Error(NULL)");
                                            continue;
                                        }
                                        TjLog.d("copyContentUriToFile", "파일 저장 경로: " + outputFile.getAbsolutePath());
                                        uploadfileInfos.add(new M20_FileInfo(outputFile.getAbsolutePath(), item.getUri(), fileNo, display_name, (int) size));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        continue;
                                    }
                                } else {
                                    // Below API 33 rows carry a plain path, and the size comes
                                    // from the file itself. File.length() gives 0 for a missing
                                    // file, and the entry is still added.
                                    File file = new File(item.getPath());
                                    uploadfileInfos.add(new M20_FileInfo(fileNo, item.getPath(), (int) file.length()));
                                }
                                // 추가에 성공한 파일만 번호를 올린다
                                fileNo++;
                            }
                            // The type code and empty path are passed through as they stand. If
                            // every item was skipped, an empty list is still handed to the upload
                            // request.
                            fileInfoList = new M20_FileInfoList(2000, "", uploadfileInfos);

                            _M20_mainActivity.requestUploadFileToKaraoke(PacketCMDList.REQ_SEND_FILE, fileInfoList, null);//전송명령
                        }
                        break;
                }
                break;
            case SocketConstants.MSGTYPE_FILE_DOWN:
            case SocketConstants.MSGTYPE_FILE_UPLOAD:
                switch (tmpSubCode) {
                    case SocketConstants.SUB_CODE_FILE_START_ALL:

                        // Shows the dialog with the batch's file count. If the dialog is already
                        // showing, the method returns and the earlier total is kept.
                        int totalCount = (int) fromSocket.get_data();

                        if (_customFileTransDialog.isShowing()) {
                            return;
                        }
                        _customFileTransDialog.show();
                        _customFileTransDialog.setTotal(totalCount);
                        break;
                    case SocketConstants.SUB_CODE_FILE_START://전송준비
                        if (_customFileTransDialog != null) {
                            if (!_customFileTransDialog.isShowing()) {
                                _customFileTransDialog.show();
                            }

                            // Each new file resets the dialog's displayed info and its progress
                            // maximum from the same ProcessingFileInfo.
                            ProcessingFileInfo processingFileInfo = (ProcessingFileInfo) fromSocket.get_data();
                            _customFileTransDialog.setInfo(processingFileInfo);
                            _customFileTransDialog.setMax(processingFileInfo);

                        }

                        break;
                    case SocketConstants.SUB_CODE_FILE_PROCESS:
                        if (_customFileTransDialog != null) {
                            ProcessingFileInfo processingFileInfo = (ProcessingFileInfo) fromSocket.get_data();
                            _customFileTransDialog.setProgress(processingFileInfo);
                        }
                        break;
                    case SocketConstants.SUB_CODE_FILE_ERR:
                        // A file error only finishes the dialog. Unlike the completion case, the
                        // list is not reloaded.
                        if (_customFileTransDialog != null) {
                            _customFileTransDialog.setProgressFinish();
                        }
                        break;
                    case SocketConstants.SUB_CODE_FILE_DOWN_ALL://전송완료
                        TjLog.d("RecFile_complete");
                        if (_customFileTransDialog != null) {
                            _customFileTransDialog.setProgressFinish();
                        }
                        // After a full transfer the list is reloaded. API 33 and above reloads the
                        // picked URIs at once. Older versions pass "1", which resets the selection
                        // views and waits up to 4500 ms before querying MediaStore.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 안드로이드 13 이상에서만 파일 추가 기능 존재
                            setList("2");
                        }
                        else {
                            setList("1");
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reads DISPLAY_NAME for content URIs. It falls back to the last path segment when the scheme
     * is not content, the query returns no row, or the name is null.
     */
    public String getFileName(Uri uri) {
        String result = null;

        if (uri.getScheme().equals("content")) {
            Cursor cursor = _M20_mainActivity.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    result = cursor.getString(index);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (result == null) {
            result = uri.getLastPathSegment();
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful pick appends the URI and reloads with "2". A cancelled pick with this code
        // does nothing. Any other request code reloads with "0".
        if (requestCode == REQUEST_CODE_PICK_VIDEO) {
            TjLog.d("==================== request Code :"+requestCode);
            if (data != null && resultCode == Activity.RESULT_OK) {
                // 선택된 비디오의 URI 가져오기
                Uri videoUri = data.getData();
                if(videoUri != null){

                    // SharedPreferences에서 URI 리스트 로드
                    List<Uri> uriList = loadUriList(getContext());

                    for(Uri item : uriList){
                        TjLog.d("LoadedUri", item.toString());
                    }
                    try {
                        // Keeps only the read and write grant bits the picker returned and
                        // persists them. If persisting throws, it is logged and the URI is still
                        // saved.
                        int flags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        getContext().getContentResolver().takePersistableUriPermission(videoUri, flags);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // 새로운 URI를 기존 리스트에 추가
                    uriList.add(videoUri);

                    // 업데이트된 리스트를 다시 SharedPreferences에 저장
                    saveUriList(getContext(), uriList);
                }
                else
                {
                    TjLog.d("==================== Uri is null");
                }

                // Runs even when the result carried no URI, so the list is refreshed either way.
                setList("2");
            }
        }
        else {
            setList("0");
        }
    }

    /**
     * Resets the selection views and starts the first load. The SearchTask clears and refills
     * _videodata before the adapter is bound.
     */
    private void initevent() {
        setButton(false);
        _viewBottomDelLine.setVisibility(View.INVISIBLE);
        _btnVideoDel.setVisibility(View.VISIBLE);

        _txtSelCnt.setText("0");
        _videodata = new ArrayList<>();


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 안드로이드 13 이상에서만 파일 추가 기능 존재
            setList("2");
        }
        else {
            setList("0");
        }
    }

    private void setExistInKaraoke() {

    }

    /**
     * Shared by the transfer and delete buttons and dispatched by view id.
     */
    OnSingleClickListener TJVideoButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {

            if (v.getId() == R.id.btnmulti_bantransfor) {
                TjLog.d("========== Send..");
                // Sending needs the COM_STATUS_BANJUGI_ON network status. In any other status the
                // activity's dialog is shown instead.
                if (_M20_mainActivity.getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                    try {
                        TjLog.d("========== Send.. _videodata.size() : "+_videodata.size());
                        int selCount = 0;
                        // The snapshot is rebuilt from the current check flags. The reply handler
                        // therefore sees only rows checked at this click.
                        if(_videoSendData.size() > 0){
                            _videoSendData.clear();
                        }
                        _videoSendData = new ArrayList<>();
                        for ( int i = 0; i < _videodata.size(); i++ ) {

                            TjLog.d("========== Send.. i : "+i+ "_videodata.size() : "+_videodata.size());
                            TjLog.d("========== Send.. _videodata.get(i).is_blcheck() : "+_videodata.get(i).is_blcheck());
                            if (_videodata.get(i).is_blcheck()) {
                                _videoSendData.add(_videodata.get(i));
                                selCount++;
                            }
                        }

                        // Only the readiness check is sent here. The upload itself starts in
                        // receiveFromSocket when MSG_OK comes back for REQ_FILE_SEND_CHECK. With
                        // no checked rows a toast is shown and nothing is sent.
                        if (selCount > 0) {
                            _M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_FILE_SEND_CHECK);
                        } else {
                            Toast.makeText(_M20_mainActivity, _M20_mainActivity.getResources().getString(R.string.strtoast_common_video_notselfile), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        TjLog.d("Exception", e.getMessage());
                    }
                } else
                    _M20_mainActivity.showDialog();
            } else if (v.getId() == R.id.btnmulti_del) {
                TjLog.d(tag,"btnmulti_del click");

                boolean blDeleted = false;
                try {
                    // Walks from the end toward index 0. blDeleted is overwritten for each checked
                    // row, so it ends holding the result for the lowest-index checked row.
                    for (int i = _videodata.size() - 1; i >= 0; i--) {
                        if(_videodata.get(i).is_blcheck()) {
                            // On API 33 and above this drops the row's entry from the saved URI
                            // list only; the video file itself is left in place.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 안드로이드 13 이상에서만 파일 추가 기능 존재
                                // The URI list is reloaded for every row, so the index always
                                // refers to the current stored list after earlier removals. A URI
                                // not found gives -1, and deleteUriAt returns false.
                                blDeleted = deleteUriAt(getContext(), loadUriList(getContext()).indexOf(_videodata.get(i).getUri()));
                            }
                            else {
                                blDeleted = deleteVideo(_videodata.get(i).getPath());
                            }
                        }
                    }

                    // The list is reloaded and the count reset only when blDeleted is true. From
                    // API 30 up to 32, deleteVideo returns true once the system confirmation is
                    // launched, so this reload runs before the user answers.
                    if(blDeleted) {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 안드로이드 13 이상에서만 파일 추가 기능 존재
                            setList("2");
                        }
                        else {
                            setList("0");
                        }
                        _txtSelCnt.setText("0");
                    }else {
                        TjLog.e(tag,"File Delete Failed");
                    }
                } catch (Exception ex) {
                    TjLog.e(tag,ex.getStackTrace().toString());
                }
            }
        }
    };

    /**
     * 선택한 항목이 있는지에따라 하단영역 변경
     * @param isOn
     */
    private void setButton(boolean isOn) {
        // The transfer button's selected state shows whether any row is checked.
        _btnBanTrasfor.setSelected(isOn);
    }

    /**
     * Counts checked rows, shows the number, and marks the delete button selected only when at
     * least one row is checked.
     */
    private void setVideoCount()
    {
        int intCheckCount = 0;

        for(int i=0;i < _videodata.size();i++)
        {
            if(_videodata.get(i).is_blcheck())
                intCheckCount++;
        }

        if (intCheckCount != 0) {
            _txtSelCnt.setText(String.valueOf(intCheckCount));
            _btnVideoDel.setSelected(true);
        }else {
            _txtSelCnt.setText("0");
            _btnVideoDel.setSelected(false);
        }
    }


    /**
     * "2" lists the stored picked URIs. "1" resets the selection views and waits before a
     * MediaStore query. Any other value queries MediaStore directly. cancel(false) does not
     * interrupt a running background step. A cancelled task skips onPostExecute and runs
     * onCancelled instead.
     */
    private void setList(String param){
        TjLog.d(tag, "setList");
        if(_SearchTask != null && !_SearchTask.getStatus().equals(AsyncTask.Status.FINISHED)){
            _SearchTask.syncCancel();
        }

        _SearchTask = new SearchTask();
        _SearchTask.execute(param);
    }

    private class SearchTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Set only after setListDB returns in doInBackground. The waitOne(4500) call in
         * setVideoList runs earlier on that same thread, before this set.
         */
        AutoResetEvent _autoResetEvent = new AutoResetEvent(false);
        M20_CustomProgressDialog _Progress;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background fill, so the old adapter briefly shows
            // an empty list.
            _videodata.clear();
            _Progress = new M20_CustomProgressDialog(_M20_mainActivity);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_video));
            // The loading dialog cannot be dismissed by the user. Only showSongListAdapter or
            // onCancelled closes it.
            _Progress.setCancelable(false);
            if (!_Progress.isShowing()) {
                _Progress.showDialog();
            }
        }

        @Override
        protected Boolean doInBackground(String... param) {
            TjLog.d(tag, "Thred doInBackground");
            setListDB(param[0].toString());
                _autoResetEvent.set();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // doInBackground always returns true, so every task that is not cancelled rebinds the
            // adapter.
            if (result)
                showSongListAdapter();
            TjLog.d(tag, "onPostExecute");
        }

        @Override
        protected void onCancelled() {
            // Closes the loading dialog that onPreExecute opened, because a cancelled task never
            // reaches showSongListAdapter.
            if(_Progress.isShowing())
                _Progress.dismiss();
            super.onCancelled();
        }

        private void setListDB(String param) {
                try {
                    setVideoList(param);
                } catch (Exception e) {
                    TjLog.d(e.getMessage());
                }

        }

        /**
         * Context
         * @param videoUri: uri-path
         * @return: video-thumbnail
         */
        public Bitmap getVideoThumbnail(Context context, Uri videoUri) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Bitmap bitmap = null;
            try {
                retriever.setDataSource(context, videoUri);
                bitmap = retriever.getFrameAtTime(0); // 0번 째 프레임을 썸네일로 사용
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Inserts a new MediaStore video row, named after the file and typed video/mp4 under the
         * Movies subfolder, and returns its URI. It returns null when the source file does not
         * exist. Each call inserts another row.
         */
        public Uri filePathToUri(Context context, String filePath) {
            File file = new File(filePath);
            if (!file.exists()) {
                TjLog.e("MediaStoreInsert", "Source file doesn't exist");
                return null;
            }

            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/TJMEDIA");

            context.getContentResolver();
            return context.getContentResolver().insert(
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                    values
            );
        }
        /**
         *
         * @param contentUri
         * @param projection
         * @param selection
         * @param context
         * @param Version="2" 이면 저장된 URI 목록, 그 외에는 MediaStore 조회
         */
        public void queryFilesFromDevice(Uri contentUri, String[] projection, String selection, Context context, String Version)
        {
            TjLog.d("[queryFilesFromDevice] ==========");

            if(Version.equals("2")){
                // SharedPreferences에서 URI 리스트 가져오기
                List<Uri> urlList = loadUriList(getContext());

                for(Uri item : urlList){
                    TjLog.d("LoadedUri", item.toString());
                }
                // 선택한 Uri 리스트 순회
                for(int i=0; i<urlList.size();i++)
                {
                    Uri Uripath;

                    // content 스킴이 아니면 파일 경로를 MediaStore Uri로 변환
                    if(urlList.get(i).toString().substring(0,7).contains("content")){
                        Uripath = urlList.get(i);
                    }else {
                        Uripath = filePathToUri(getContext(), urlList.get(i).toString());
                    }

                    if(Uripath != null){
                        TjLog.d("Select Path : "+ Uripath.getPath());
                        String[] projection2 = {
                                MediaStore.MediaColumns._ID,
                                MediaStore.Video.Media.DATA,
                                MediaStore.MediaColumns.DISPLAY_NAME,
                                MediaStore.MediaColumns.SIZE
                        };

                        // 선택한 각 Uri에 대해 쿼리 실행
                        Cursor defaultcursor = getContext().getContentResolver().query(Uripath, projection2, null, null, null);

                        if (defaultcursor != null && defaultcursor.moveToFirst()) {
                            int idColumn = defaultcursor.getColumnIndex(MediaStore.MediaColumns._ID);
                            int dataColumn = defaultcursor.getColumnIndex(MediaStore.Video.Media.DATA);
                            int displayNameColumn = defaultcursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                            int sizeColumn = defaultcursor.getColumnIndex(MediaStore.MediaColumns.SIZE);

                            long id = defaultcursor.getLong(idColumn);
                            String data = null;
                            if (dataColumn != -1) {
                                data = defaultcursor.getString(dataColumn);
                            }
                            String displayName = defaultcursor.getString(displayNameColumn);
                            long size = defaultcursor.getLong(sizeColumn);

                            TjLog.d("VideoInfo", "ID: " + id + ", DATA: " + data + ", NAME: " + displayName + ", SIZE: " + size);


                            String strFileSize = M20_FileManagerExt.getM20FileSize(data);
                            String strFileDate = M20_FileManagerExt.getM20FileDate(data);


                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            options.inSampleSize = 1;
                            options.inJustDecodeBounds = false;

                            // The row keeps its URI so that sending can open it and deleting can
                            // find it in the stored list.
                            _videodata.add(new VideoData(Uripath, data, displayName, strFileSize, strFileDate, getVideoThumbnail(getContext(),Uripath)));

                            defaultcursor.close();
                        }
                    }
                    else
                    {
                        TjLog.d("==================== Uri is null");
                    }
                }
            }else{
                Cursor defaultcursor = null;
                try {
                    // Lists every video MediaStore returns, reading name and path per row. Size
                    // and date are derived from the path, and a micro thumbnail is fetched by _ID.
                    // Any exception ends the scan, and rows already added stay in _videodata.
                    defaultcursor = context.getContentResolver().query(contentUri, projection, null, null, null);
                    int defaultcount = defaultcursor.getCount();

                    String strFileName;
                    String strVideoPath;
                    String strFileSize;
                    String strFileDate;

                    for(int i=0; i< defaultcount ;i++){
                        int name_column = defaultcursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                        defaultcursor.moveToPosition(i);
                        strFileName = defaultcursor.getString(name_column);

                        int data_column = defaultcursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        defaultcursor.moveToPosition(i);
                        strVideoPath = defaultcursor.getString(data_column);

                        strFileSize = M20_FileManagerExt.getM20FileSize(strVideoPath);
                        strFileDate = M20_FileManagerExt.getM20FileDate(strVideoPath);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        options.inSampleSize = 1;
                        options.inJustDecodeBounds = false;

                        long videoId = defaultcursor.getLong(defaultcursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), videoId, MediaStore.Video.Thumbnails.MICRO_KIND, options);

                        _videodata.add(new VideoData(strVideoPath, strFileName, strFileSize, strFileDate,thumbnail));

                        TjLog.d("strVideoPath:"+strVideoPath+"strFileName:"+strFileName+"strFileSize:"+strFileSize+"strFileDate:"+strFileDate);
                    }
                    defaultcursor.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * All versions use the same four-column projection. The "2" branch of queryFilesFromDevice
         * builds its own copy of it.
         */
        private void setVideoList(String Version) {
            //경로 projection 고정
            String[] projection = {
                    MediaStore.MediaColumns._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.SIZE
            };

            if(Version.equals("1")) { // 전송 완료 후 목록 갱신 시 대기
                try{
                    // Views are reset on the UI thread; this runs in doInBackground.
                    _M20_mainActivity.runOnUiThread(() -> {
                        setButton(false);
                        _txtSelCnt.setText("0");
                    });

                    // Blocks this background thread for up to 4500 ms before the MediaStore query.
                    _autoResetEvent.waitOne(4500);



                } catch (Exception e) {
                    TjLog.d(e.getMessage());
                }
            }

            // contentUri, projection and context are used only by the non-"2" branch.
            queryFilesFromDevice(MediaStore.Video.Media.EXTERNAL_CONTENT_URI , projection,null, _M20_mainActivity, Version);
        }
        /**
         * Always builds a new adapter on _videodata because a size is never negative, then closes
         * the loading dialog.
         */
        private void showSongListAdapter() {
            TjLog.d("[showSongListAdapter()] _videodata.size() : " + _videodata.size());
            if (_videodata.size() >= 0) {
                _videoAdapter = new M20_VideoInfoAdapter(_M20_mainActivity, R.layout.m20_row_videofile, _videodata);
                _listView.setAdapter(_videoAdapter);
            } else {
                _videodata.clear();
                _videodata = new ArrayList<>();

                _videoAdapter = new M20_VideoInfoAdapter(_M20_mainActivity, R.layout.m20_row_videofile, _videodata);
                _videoAdapter.notifyDataSetChanged(_videodata);
            }

            if(_Progress.isShowing())
                _Progress.dismiss();

        }

        /**
         * Requests cancellation without interrupting a running doInBackground. If cancel throws,
         * the exception is swallowed and false is returned.
         */
        public boolean syncCancel() {
            boolean result = false;

            try {
                result = super.cancel(false);
            } catch (Exception e) {
            }

            return result;
        }

    }

    /**
     * Hands a list of UploadFileInfo entries straight to the activity's upload request under the
     * given command.
     */
    private void sendPacket(int cmdCode, List<UploadFileInfo> list) {
        _M20_mainActivity.requestUploadFileToKaraoke(cmdCode, list, null);
    }

    /**
     * Copies a content URI into the app cache under fileName and returns the file, or null on a
     * rejected name or IO error. An existing file with that name is overwritten, because
     * FileOutputStream truncates it.
     */
    public static File copyContentUriToFile(Context context, Uri contentUri, String fileName) {
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, fileName);

        try {
            String cachePath = cacheDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Both paths are canonical, so "../x.mp4" resolves outside the cache and is rejected.
            // Appending the separator stops a sibling such as "cache2" from passing the prefix
            // check against "cache".
            if (!filePath.startsWith(cachePath + File.separator)) {
                TjLog.e("copyContentUriToFile", "Invalid file name: " + fileName);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        try (InputStream in = context.getContentResolver().openInputStream(contentUri);
             OutputStream out = new FileOutputStream(file)) {

            // Copies in 4096-byte chunks until read returns -1. Both streams are closed by
            // try-with-resources, even on failure.
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }

            return file;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns false when the path is not live. From API 30 it launches the system delete
     * confirmation and returns true once launched, not once deleted. Below that it deletes the
     * file, and then the media scanner entry only if the file delete succeeded. It returns true
     * only when both succeed.
     */
    private boolean deleteVideo(String filePath) {

        TjLog.d(tag, "called deleteVideo## " + filePath);
        if(!M20_FileManagerExt.fileIsLive(filePath)){
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            List<Uri> mediaUris = new ArrayList<>();
            mediaUris.add(M20_FileManagerExt.getVideoContentUri(getContext(), filePath));
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(_M20_mainActivity.getContentResolver(), mediaUris);

            try {
                startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_CODE_DELETE_MEDIA, null, 0, 0, 0, null);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            // 이전 버전에서는 File 객체를 사용하여 삭제
            if(M20_FileManagerExt.fileDelete_returnbl(filePath) && M20_FileManagerExt.deleteFromMediaScanner(_M20_mainActivity, filePath)){
                return true;
            }else {
                return false;
            }
        }
    }

    /**
     * Removes one stored URI by its position and writes the list back. It returns false for an
     * unparsable value or an index outside the list, including -1 from a failed indexOf.
     */
    public static boolean deleteUriAt(Context context, int index) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_URI_LIST, "[]");
        Type type = new TypeToken<List<String>>(){}.getType();
        List<String> uriStringList = new Gson().fromJson(json, type);

        if (uriStringList == null) {
            return false;
        }

        if (index >= 0 && index < uriStringList.size()) {
            uriStringList.remove(index);

            String updatedJson = new Gson().toJson(uriStringList);
            prefs.edit().putString(KEY_URI_LIST, updatedJson).apply();
            return true;
        } else {
            return false;
        }
    }


}
