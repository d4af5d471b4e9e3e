/*
 * Lists the PDF files kept in one app folder and lets the user import a PDF with the system
 * document picker, check rows, delete the checked files, or send them to the karaoke device.
 * SearchTask scans the folder off the UI thread and swaps in a new list and adapter when it
 * finishes; imports, deletes and finished downloads call setList to rescan. Sending takes two
 * steps: the send button stores the checked rows in _pdfSendData and sends REQ_FILE_SEND_CHECK,
 * and only a MSG_OK reply starts the upload. Socket events then drive _customFileTransDialog. The
 * folder is "pdf_files" under the app data dir above Android P, else FilePathConst.PDFBASE_PATH,
 * and three methods each rebuild that path.
 */
package kr.tj.m20_realmasterassist.fragment.submenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.AutoResetEvent;
import kr.tj.commonModules.constant.FilePathConst;
import kr.tj.commonModules.data.PdfData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.commonModules.packet.structs.M20_FileInfo;
import kr.tj.commonModules.packet.structs.M20_FileInfoList;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.adapter.M20_PdfInfoAdapter;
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

import org.apache.commons.io.IOUtils;

public class M20_MultiMediaPdfFragment extends M20_ModeFragmentChildBase {
    private static final String tag = "M20_MultiMediaPdfFragment";
    private static final int READ_REQUEST_CODE = 4000;    //기기에 pdf파일 접근
    /**
     * Rows shown in the list, with their check state; each rescan replaces it with a list of newly
     * built PdfData objects, so checks are not carried across a rescan.
     */
    private ArrayList<PdfData> _pdfdata = new ArrayList<PdfData>();
    /**
     * Snapshot of the rows that were checked when send was pressed; it is read only later, when
     * the REQ_FILE_SEND_CHECK reply arrives, so it must stay as it is between those two events.
     */
    private ArrayList<PdfData> _pdfSendData = new ArrayList<PdfData>();
    M20_PdfInfoAdapter _pdfAdapter;
    ListView _listView;
    View _viewBottom;
    View _viewBottomDelLine;
    TextView _txtSelCnt;
    ImageButton _btnBanTrasfor;
    ImageButton _btnImgDel;

    /**
     * Built once in onCreateView and then reused for every transfer reported through
     * receiveFromSocket.
     */
    M20_CustomFileTransDialog _customFileTransDialog = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.m20_frag_multimedia_pdf, container, false);
        TjLog.d(tag, "onCreateView");
        _viewBottom = view.findViewById(R.id.inbottom);
        _listView = (ListView) view.findViewById(R.id.infolist);
        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The row view's tag holds its ViewWrapper, so the checkbox shown and the PdfData
                // flag are flipped together and stay in step.
                M20_PdfInfoAdapter.ViewWrapper wrap = (M20_PdfInfoAdapter.ViewWrapper) v.getTag();
                if(_pdfdata.get(position).is_blcheck()) {
                    _pdfdata.get(position).set_blcheck(false);
                    wrap.getChecked().setChecked(false);
                }else {
                    _pdfdata.get(position).set_blcheck(true);
                    wrap.getChecked().setChecked(true);
                }
                setPDFCount();
                boolean bcheck = false;
                // The send button is highlighted when at least one row is checked; for example,
                // unchecking the only checked row of three leaves bcheck false and clears the
                // highlight.
                for (int i = 0; i < _pdfdata.size(); i++) {
                    if (_pdfdata.get(i).is_blcheck()) {
                        bcheck = true;
                    }
                }
                setButton(bcheck);
            }
        });
        _viewBottomDelLine = view.findViewById(R.id.viewdelline);

        //선택항목삭제
        _txtSelCnt = (TextView) view.findViewById(R.id.txt_img_cnt);
        _btnBanTrasfor = (ImageButton) view.findViewById(R.id.btnmulti_bantransfor);
        _btnBanTrasfor.setOnClickListener(TJPdfButtonClickListener);
        _btnImgDel = (ImageButton) view.findViewById(R.id.btnmulti_del);
        _btnImgDel.setOnClickListener(TJPdfButtonClickListener);

        //PDF파일추가 버튼
        _btnFileadd = (Button) view.findViewById(R.id.btn_addfile);
        _btnFileadd.setOnClickListener(TJPdfButtonClickListener);

        _customFileTransDialog = new M20_CustomFileTransDialog(_M20_mainActivity,
                new M20_CustomFileTransDialog.ProgCallBackListener() {
                    // Cancelling from the dialog ends its progress and asks the activity to stop
                    // the REQ_SEND_FILE thread; the ntype argument is not used.
                    public void onClick(View v, int ntype) {
                        _customFileTransDialog.setProgressEnd();
                        _M20_mainActivity.cancelFileThread(PacketCMDList.REQ_SEND_FILE);
                    }
                });

        // This must run after every view above is found, because it writes to _txtSelCnt and
        // _btnBanTrasfor and starts the first scan.
        initevent();
        return view;
    }

    public void receiveFromService(int cmd, Object data) { }

    /**
     * Routes socket callbacks by message type, then by command and sub-code; commands numbered
     * below 7000 are dropped at once.
     */
    public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData data) {
        int cmdType = data.get_cmd();
        int subCMDType = data.get_subCode();

        if (cmdType < 7000) {
            return;
        }

        switch (msgType) {
            case SocketConstants.MSGTYPE_ERROR_CODE:
                // Whatever the sub-code, an error on REQ_SEND_FILE ends the transfer dialog's
                // progress.
                if (cmdType == PacketCMDList.REQ_SEND_FILE) {
                    if (subCMDType != SocketConstants.SUB_THREAD_ISINTERRUPT) {
                        if (_customFileTransDialog != null) _customFileTransDialog.setProgressEnd();
                    }else {
                        if (_customFileTransDialog != null) _customFileTransDialog.setProgressEnd();
                    }
                }
                break;

            case SocketConstants.MSGTYPE_PACKET_DATA:
                if (subCMDType == PacketManager.BODY_TYPE_DATA) {
                    // The device offers files with REQ_FILE_SEND: first acknowledge with MSG_OK,
                    // then echo its type, path and file list back as REQ_FILE_REQUEST. A null list
                    // returns after the acknowledgement has gone out.
                    if (cmdType == PacketCMDList.REQ_FILE_SEND) {
                        _M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_FILE_SEND, (byte) 9, PacketMSGList.MSG_OK);
                        M20_FileInfoList fileInfoList = (M20_FileInfoList) data.get_data();
                        if (fileInfoList == null) return;
                        M20_FileInfoList packet = new M20_FileInfoList(fileInfoList.get_Type(), fileInfoList.getFilePath(), fileInfoList.getFileInfoList());
                        _M20_mainActivity.requestRecFileInfosToKaraoke(PacketCMDList.REQ_FILE_REQUEST, packet, null);
                    }
                } else if (subCMDType == PacketManager.BODY_TYPE_CODE) {
                    // A refusal code picks one of four toasts; any other code is ignored without a
                    // message.
                    int cmdFail = (int) data.get_data();
                    if (cmdFail == PacketMSGList.RSP_7000_CODE_USERCANCEL) {
                        Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strtoast_common_filesend_ng_usercancel), Toast.LENGTH_SHORT).show();
                    }else if (cmdFail == PacketMSGList.RSP_7000_CODE_VIDEO_MODE) {
                        Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strtoast_common_filesend_ng_videomode), Toast.LENGTH_SHORT).show();
                    }else if (cmdFail == PacketMSGList.RSP_7000_CODE_SONG_PLAY_MODE) {
                        Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strtoast_common_filesend_ng_playmode), Toast.LENGTH_SHORT).show();
                    }else if (cmdFail == PacketMSGList.RSP_7000_CODE_RECORDING_MODE) {
                        Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strtoast_common_filesend_recordingmode), Toast.LENGTH_SHORT).show();
                    }
                } else if (subCMDType == PacketManager.BODY_TYPE_MESSAGE) {
                    int ntype = (int) data.get_data();
                    if (cmdType == PacketCMDList.REQ_FILE_SEND_CHECK) {
                        // Second step of sending: the MSG_OK reply numbers the snapshot files from
                        // 0 in _pdfSendData order. For example, two checked files go out as
                        // indices 0 and 1 with their paths and sizes.
                        if (ntype == PacketMSGList.MSG_OK) {
                            if (_pdfSendData.size() > 0) {
                                List<M20_FileInfo> tmpList = new ArrayList<M20_FileInfo>();
                                int nIndex = 0;
                                for (PdfData info : _pdfSendData) {
                                    tmpList.add(new M20_FileInfo(nIndex++, info.getPath(), info.get_size()));
                                }
                                M20_FileInfoList sendPacket = new M20_FileInfoList(4000, "", tmpList);
                                _M20_mainActivity.requestUploadFileToKaraoke(PacketCMDList.REQ_SEND_FILE, sendPacket, null);
                            }
                        }
                    }
                }
                break;

            case SocketConstants.MSGTYPE_FILE_DOWN:
            // Uploads and downloads report progress through the same dialog handling.
            case SocketConstants.MSGTYPE_FILE_UPLOAD:
                if (subCMDType == SocketConstants.SUB_CODE_FILE_START_ALL) {
                    int nTotal = (int) data.get_data();
                    // The total is set only when the dialog is not already showing, so a second
                    // START_ALL during an open dialog keeps the earlier total.
                    if (!_customFileTransDialog.isShowing()) {
                        _customFileTransDialog.show();
                        _customFileTransDialog.setTotal(nTotal);
                    }
                } else if (subCMDType == SocketConstants.SUB_CODE_FILE_START) {
                    if (_customFileTransDialog != null) {
                        if (!_customFileTransDialog.isShowing()){
                            _customFileTransDialog.show();
                        }
                        ProcessingFileInfo info = (ProcessingFileInfo) data.get_data();
                        // Each file's start resets the dialog's file info and its maximum before
                        // SUB_CODE_FILE_PROCESS updates arrive.
                        _customFileTransDialog.setInfo(info);
                        _customFileTransDialog.setMax(info);
                    }
                } else if (subCMDType == SocketConstants.SUB_CODE_FILE_PROCESS) {
                    if (_customFileTransDialog != null) {
                        ProcessingFileInfo info = (ProcessingFileInfo) data.get_data();
                        _customFileTransDialog.setProgress(info);
                    }
                } else if (subCMDType == SocketConstants.SUB_CODE_FILE_ERR) {
                    if (_customFileTransDialog != null) _customFileTransDialog.setProgressFinish();
                } else if (subCMDType == SocketConstants.SUB_CODE_FILE_DOWN_ALL) {
                    TjLog.d("RecFile_complete");
                    if (_customFileTransDialog != null) _customFileTransDialog.setProgressFinish();
                    // Rescans the folder once every file has been reported done.
                    setList("1");
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        if (reqCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    uri.getPath();
                    final String displayName = getFileName(uri);
                    // Keeps only the last name component of the display name, so any path parts in
                    // it cannot steer the destination.
                    final String fileName = displayName == null ? null : new File(displayName).getName();

                    String baseDir = "";
                    // Above Android P the files live in the app's private data dir; the same rule
                    // is repeated in pdfAppFileDel and setPDFList.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        baseDir = _M20_mainActivity.getBaseContext().getDataDir() + File.separator + "pdf_files";
                    } else {
                        baseDir = FilePathConst.PDFBASE_PATH;
                    }
                    String destPath = baseDir + File.separator + fileName;
                    File outFile = new File(destPath);

                    // The copy happens only when the resolved destination lies inside baseDir. For
                    // example, "a.pdf" resolves to baseDir/a.pdf and passes the check.
                    if (isInDirectory(outFile, new File(baseDir))) {
                        copy(_M20_mainActivity, uri, outFile);
                    } else {
                        TjLog.d("==================== invalid file name : " + fileName);
                    }
                    // Rescans after the copy or the rejection, so the list shows the folder as it
                    // now is.
                    setList("0");
                }else {
                    TjLog.d("==================== Uri is null" );
                }
            }
        }else {  //팝업 취소 하면 리프레쉬 되게
            setList("0");
        }
    }


    /**
     * Compares canonical paths and appends a separator to the directory, so a sibling such as
     * ".../pdf_files2/x.pdf" does not pass a prefix test against ".../pdf_files". An IOException
     * counts as outside.
     */
    private static boolean isInDirectory(File file, File dir) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Streams the picked document into dstFile; the nested finally blocks close the output first
     * and then the input. A null input stream returns before any file is created, and an
     * IOException is only printed, so the caller gets no failure signal.
     */
    public static void copy(Context context, Uri srcUri, File dstFile) {

        try {

            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            if (inputStream == null) return;

            try {
                OutputStream outputStream = new FileOutputStream(dstFile);
                try {
                    IOUtils.copy(inputStream, outputStream);
                } finally {
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //해당 Uri가 어느 파일인지 파일명 추출
    public String getFileName(Uri uri) {
        // For content URIs, uses DISPLAY_NAME from the first row of the provider query; if that
        // yields nothing, or the scheme is not "content", falls back to the URI's last path
        // segment.
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = _M20_mainActivity.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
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

    Button _btnFileadd;

    private void initevent() {
        // Starts with no selection: send not highlighted, count "0", an empty row list, then the
        // first folder scan.
        setButton(false);
        _txtSelCnt.setText("0");
        _pdfdata = new ArrayList<PdfData>();
        setList("0");
    }

    /**
     * The buttons share one listener and are told apart by view id.
     */
    OnSingleClickListener TJPdfButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v.getId() == R.id.btnmulti_bantransfor) {
                //반주집으로 보내기
                if (_M20_mainActivity.getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                    try {
                        String strSelPath = "";
                        String strFileName = "";

                        if (_pdfSendData.size() > 0)
                            _pdfSendData.clear();
                        // Rebuilds the send snapshot from the rows checked right now.
                        _pdfSendData = new ArrayList<PdfData>();
                        for (int i = 0; i < _pdfdata.size(); i++) {
                            if (_pdfdata.get(i).is_blcheck()) {
                                strSelPath = _pdfdata.get(i).getPath();
                                strFileName = strSelPath.substring(strSelPath.lastIndexOf('/') + 1, strSelPath.length());
                                _pdfSendData.add(_pdfdata.get(i));
                            }
                        }
                        if (_pdfSendData.size() > 0) {
                            // Only the check request goes out here; the upload itself waits for
                            // the MSG_OK reply handled in receiveFromSocket.
                            _M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_FILE_SEND_CHECK);
                        }else {
                            Toast.makeText(_M20_mainActivity, _M20_mainActivity.getResources().getString(R.string.strtoast_common_pdf_notselfile), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        TjLog.d("Exception", e.getMessage());
                    }
                } else {
                    _M20_mainActivity.showDialog();
                }
            } else if (v.getId() == R.id.btn_addfile) {  //PDFFILE 추가
                TjLog.d("================= btn_addfile");
                // The picked document returns to onActivityResult under READ_REQUEST_CODE.
                Intent pdfIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                pdfIntent.addCategory(Intent.CATEGORY_OPENABLE);
                pdfIntent.setType("application/pdf");
                startActivityForResult(pdfIntent, READ_REQUEST_CODE);
            } else if (v.getId() == R.id.btnmulti_del) {
                // After deleting, the count and the delete button's selected state are reset,
                // since the rescan builds unchecked rows.
                pdfAppFileDel();
                _txtSelCnt.setText("0");
                _btnImgDel.setSelected(false);
            }
        }
    };

    /**
     * Counts the checked rows, shows the count and marks the delete button selected when it is
     * nonzero; for example, two checked rows show "2".
     */
    private void setPDFCount() {
        int nCnt = 0;
        for (int i = 0; i < _pdfdata.size(); i++) {
            if (_pdfdata.get(i).is_blcheck()) {
                nCnt++;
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

    /**
     * Reads check state and file name from the adapter's items, not from _pdfdata, and rebuilds
     * each full path from the folder and the file name. The toast appears even when no row was
     * checked, and a rescan follows.
     */
    private void pdfAppFileDel() {
        String strPath = "";

        for (int i = 0; i < _pdfAdapter.getCount(); i++) {
            if (_pdfAdapter.getItem(i).getChecked()) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    strPath = _M20_mainActivity.getBaseContext().getDataDir() + File.separator + "pdf_files" + File.separator
                            + _pdfAdapter.getItem(i).getFileName();
                } else {
                    strPath = FilePathConst.PDFBASE_PATH + File.separator
                            + _pdfAdapter.getItem(i).getFileName();
                }

                M20_FileManagerExt.fileDelete(strPath);
            }
        }
        Toast.makeText(_M20_mainActivity, getResources().getString(R.string.strmulti_msgbox_imgdel_complete), Toast.LENGTH_SHORT).show();
        setList("0");
    }

    /**
     * The most recent scan; setList uses it to cancel a scan that is still running.
     */
    SearchTask _SearchTask;

    /**
     * Cancels any unfinished scan before starting a new one. A cancelled AsyncTask gets
     * onCancelled instead of onPostExecute, so only the newest scan replaces the list. The
     * argument reaches setPDFList unchanged.
     */
    private void setList(String ntype) {
        TjLog.d(tag, "setList");
        if (_SearchTask != null && !_SearchTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            _SearchTask.syncCancel();
        }
        _SearchTask = new SearchTask();
        _SearchTask.execute(ntype);
    }

    /**
     * The selected state of the send button marks whether anything is checked.
     */
    private void setButton(boolean bcheck) {
        _btnBanTrasfor.setSelected(bcheck);
    }

    private void sendPacket(int cmd, List<UploadFileInfo> fileInfoList) {
        _M20_mainActivity.requestUploadFileToKaraoke(cmd, fileInfoList, null);
    }


    private void setExistInKaraoke() {

    }
    /**
     * This lists PDF files from the storage folder on a background thread into a list of its own,
     * and hands it to _pdfdata and sets the adapter back on the UI thread.
     */
    private class SearchTask extends AsyncTask<String, Void, Boolean> {
        M20_CustomProgressDialog _Progress;
        /**
         * Matches only the endings ".pdf", ".PDF" and ".Pdf", so a name such as "a.pDf" is not
         * listed.
         */
        private FilenameFilter filter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(".pdf")|| name.endsWith(".PDF")|| name.endsWith(".Pdf");
            }
        };

        /**
         * Filled on the background thread and handed over to _pdfdata only in onPostExecute, on
         * the UI thread.
         */
        private ArrayList<PdfData> _found = new ArrayList<PdfData>();
        /**
         * Set when background work ends, whether the scan finished or stopped on cancellation.
         */
        AutoResetEvent _autoResetEvent;
        public SearchTask() {
            _autoResetEvent = new AutoResetEvent(false);
        }

        /**
         * cancel(false) does not interrupt the thread; the scan stops only at its next per-file
         * isCancelled check. Any exception is reported as false.
         */
        public boolean syncCancel() {
            try {
                return super.cancel(false);
            } catch (Exception ex) {
                return false;
            }
        }

        @Override
        protected void onPreExecute() {
            // This runs on the UI thread before the background fill. The current adapter keeps
            // _pdfdata until showSongListAdapter replaces it with this task's list.

            _Progress = new M20_CustomProgressDialog(_M20_mainActivity);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_pdf));
            _Progress.setCancelable(false);
            if (!_Progress.isShowing()) _Progress.showDialog();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            TjLog.d(tag, "Thred doInBackground");
            setListDB(params[0].toString());
            _autoResetEvent.set();
            // Always returns true, so onPostExecute shows whatever was collected unless the task
            // was cancelled.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                showSongListAdapter();
            }
            TjLog.d(tag, "onPostExecute");
        }

        @Override
        protected void onCancelled() {
            // A cancelled task closes its own progress dialog here, because onPostExecute, which
            // normally does this, will not run.
            if (_Progress.isShowing()) _Progress.dismiss();
            super.onCancelled();
        }

        private void setListDB(String ntype) {
            // Any exception from the scan is logged and swallowed, so doInBackground still returns
            // true and the rows found so far are shown.
            try {
                setPDFList(ntype);
            } catch (Exception e) {
                TjLog.d(e.getMessage());
            }

        }

        private void setPDFList(String ntype) {
            TjLog.d("setPDFList ----------------------------");
            String strPath = "";
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                strPath = _M20_mainActivity.getBaseContext().getDataDir() + File.separator + "pdf_files" + File.separator;
            }else {
                strPath = FilePathConst.PDFBASE_PATH + File.separator;
            }
            File dir = new File(strPath);
            // Creates the folder on first use, so an empty install lists nothing instead of
            // failing.
            if (!dir.exists())
                dir.mkdirs();
            // If listFiles returns null, reading files.length throws; setListDB catches that, and
            // the list ends up empty.
            File[] files = dir.listFiles(filter);
            if (files.length > 0) {
                for (File f : files) {
                    TjLog.d("######### f.getName() " + f.getName());
                    TjLog.d("######### f.getpath() " + f.getPath());
                    // Cancellation is checked once per file, so entries added before the check
                    // stay in this task's list.
                    if (isCancelled()) {
                        _autoResetEvent.set();
                        return;
                    }
                    String filename = f.getName();
                    String path = f.getPath();
                    // The length is cast to int, so a file of 2^31 bytes or more would wrap to a
                    // negative size.
                    int nSize = (int) f.length();
                    String strSize = M20_FileManagerExt.getM20FileSize(path);
                    String strdate = M20_FileManagerExt.getM20FileDate(path);
                    TjLog.d(path);

                    _found.add(new PdfData(nSize, path, filename, strSize, strdate));
                }
            }
            TjLog.d("setPDFList----------------------------");
        }

        private void showSongListAdapter() {
            // The task's own list becomes the shown data, replacing the previous rows and their
            // checks.
            _pdfdata = _found;
            if (_pdfdata.size() > 0) {
                _pdfAdapter = new M20_PdfInfoAdapter(_M20_mainActivity, R.layout.m20_row_pdffile, _pdfdata);
                _listView.setAdapter(_pdfAdapter);
            } else {
                // With no files found, a fresh empty list and adapter are set, and the adapter is
                // told about the empty list through its own notifyDataSetChanged overload.
                _pdfdata.clear();
                _pdfdata = new ArrayList<PdfData>();
                _pdfAdapter = new M20_PdfInfoAdapter(_M20_mainActivity, R.layout.m20_row_pdffile, _pdfdata);
                _listView.setAdapter(_pdfAdapter);
                _pdfAdapter.notifyDataSetChanged(_pdfdata);
            }
            // The progress dialog opened in onPreExecute is closed here in both cases.
            if (_Progress.isShowing()) _Progress.dismiss();
        }
    }
}
