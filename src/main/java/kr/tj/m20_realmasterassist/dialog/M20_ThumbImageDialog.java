/*
 * Lets the user pick images from the device's MediaStore, first from a list of folders and then
 * from a grid of that folder's images, and copies the checked ones through
 * M20_FileManager.copyPhoto. Three AsyncTasks do the loading and copying off the main thread, each
 * behind a non-cancellable progress dialog: folderTask fills _folderdata when the view is created,
 * listTask refills _listdata when a folder is tapped, and TranTask copies the checked images. Both
 * adapters are built once over these two shared lists and refreshed after each load. The callback
 * receives "99" after copying and an empty string on close or cancel.
 */
package kr.tj.m20_realmasterassist.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.data.ThumbFolderData;
import kr.tj.commonModules.data.ThumbImageData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.adapter.M20_ThumbFolderAdapter;
import kr.tj.m20_realmasterassist.adapter.M20_ThumbImageAdapter;
import kr.tj.m10_realmasterassist.common.ExifManager;
import kr.tj.m20_realmasterassist.common.M20_FileManager;
import kr.tj.m20_realmasterassist.customview.M20_CustomProgressDialog;

public class M20_ThumbImageDialog extends DialogFragment {
    private static final String tag = "M20_ThumbImageDialog";

    View _view;
    /**
     * The host activity, captured in onCreateView and used by all three tasks for queries and
     * progress dialogs.
     */
    Context _context;

    GridView _gridview;
    ListView _listview;
    Button _btntrans, _btncancel;

    M20_ThumbImageAdapter _adapter;
    M20_ThumbFolderAdapter _Fadapter;

    /**
     * Images of the folder last opened; their checked flags decide what TranTask copies.
     */
    ArrayList<ThumbImageData> _listdata = new ArrayList<ThumbImageData>();
    ArrayList<ThumbFolderData> _folderdata = new ArrayList<ThumbFolderData>();

    /**
     * Stays null with the no-argument constructor; both call sites check for null before using it.
     */
    private M20_ThumbImageDialog.CallBackListener _clickListner = null;

    private RelativeLayout mMainLayout;

    public interface CallBackListener {
        public void onClick(String  msg);
    }

    public M20_ThumbImageDialog() {
    }

    public M20_ThumbImageDialog(M20_ThumbImageDialog.CallBackListener clickListner ) {
        _clickListner = clickListner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, on the platform base theme.
        int style = DialogFragment.STYLE_NO_TITLE;
        int theme = android.R.style.Theme;
        setStyle(style, theme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses and outside touches are both disabled, so the dialog closes only through
        // the close, cancel or copy buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        setCancelable(false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater cInflater, ViewGroup container, Bundle savedInstanceState) {
        _view = cInflater.inflate(R.layout.m20_dialog_image_select, container, false);
        _context = getActivity();

        mMainLayout = _view.findViewById(R.id.relLayout);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Utilities.setAutoPadding(mMainLayout);
        }

        _gridview = (GridView) _view.findViewById(R.id.gvImageList);
        _gridview.setOnItemClickListener(mItemClickListener);

        _listview = (ListView) _view.findViewById(R.id.liImageFolder);
        _listview.setOnItemClickListener(mItemClickListener);

        Button btndialog_title_close = (Button)_view.findViewById(R.id.btndialog_close);
        btndialog_title_close.setOnClickListener(_mclickListener);

        _btntrans = (Button) _view.findViewById(R.id.btnthumb_trans);
        _btncancel = (Button) _view.findViewById(R.id.btnthumb_cancel);

        _btntrans.setOnClickListener(_mclickListener);
        _btncancel.setOnClickListener(_mclickListener);

        // Hidden until folderTask's showListAdapter reveals it, so the empty lists are not shown
        // while the first load runs.
        _view.setVisibility(View.INVISIBLE);

        initevent();
        return _view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * The adapters must exist before setList starts, because the task's post step calls
     * notifyDataSetChanged on them.
     */
    private void initevent() {

        _Fadapter = new M20_ThumbFolderAdapter(_context, R.layout.m20_row_multi_imagecheck_folder, _folderdata);
        _listview.setAdapter(_Fadapter);

        _adapter = new M20_ThumbImageAdapter(_context, R.layout.m20_row_multi_imagecheck_child, _listdata);
        _gridview.setAdapter(_adapter);

        setList();
    }

    private void setList(){
        new folderTask().execute();
    }

    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            int resID = 0;
            // One listener serves both the folder list and the image grid, told apart by the
            // parent view's id.
            resID = parent.getId();

            if(resID==R.id.liImageFolder){

                String folderid = _folderdata.get(position).getId();

                // Loads the tapped folder's images by its bucket id, replacing the grid's
                // contents.
                new listTask().execute(folderid);

            }
            else if(resID==R.id.gvImageList){

                // Toggles the row's overlay and check mark directly as well as the data item, so
                // the grid shows the change without a refresh.
                M20_ThumbImageAdapter.ViewWrapper wrapper = (M20_ThumbImageAdapter.ViewWrapper) v.getTag();

                Boolean selectState = _listdata.get(position).getCheckedState();

                if(selectState)
                {
                    wrapper.getImageSelectBG().setVisibility(View.INVISIBLE);
                    wrapper.getCheckImage().setChecked(false);
                    _listdata.get(position).setCheckedState(false);
                }
                else{
                    wrapper.getImageSelectBG().setVisibility(View.VISIBLE);
                    wrapper.getCheckImage().setChecked(true);
                    _listdata.get(position).setCheckedState(true);
                }
                
            }
        }
    };

    OnSingleClickListener _mclickListener = new OnSingleClickListener() {
        public void onSingleClick(View v) {
            int iResID = v.getId();

            if (iResID == R.id.btnthumb_trans) {

                try {
                    // Copies every checked image; the callback and dismiss happen in the task's
                    // post step, not here.
                    new TranTask().execute();
                }
                catch (Exception ex){

                }

            } else if (iResID == R.id.btndialog_close || iResID == R.id.btnthumb_cancel)
            {
                // An empty message tells the caller that nothing was copied.
                if (_clickListner != null) _clickListner.onClick("");
                dismiss();
            }

        }
    };

    /**
     * Loads one bucket's images into _listdata: the progress dialog is shown on the main thread,
     * the query runs in the background, and the grid is refreshed afterwards. doInBackground
     * always returns true, so the refresh and dialog dismissal run even when the query threw.
     */
    private class listTask extends AsyncTask<String, Void, Boolean> {

        M20_CustomProgressDialog _Progress;

        public listTask() {

        }
        @Override
        protected void onPreExecute() {
            _Progress = new M20_CustomProgressDialog(_context);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
            _Progress.setCancelable(false);
            if(!_Progress.isShowing()) _Progress.showDialog();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // params[0] is the bucket id passed from the folder click.
            setListDB(params[0].toString());

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if(result)
            {
                showListAdapter();
            }
        }

        private void setListDB(String folderid) {

            // Cleared before querying, so a failed query leaves the grid empty after the refresh.
            _listdata.clear();

            try {

                String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.MIME_TYPE};

                // Selects images whose bucket id equals the folder id, newest first by DATE_ADDED.
                String mQuery = MediaStore.Images.Media.BUCKET_ID + " = ?";

                Cursor c = _context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        columns,
                        mQuery ,  new String[] {folderid},
                        MediaStore.Images.Media.DATE_ADDED + " desc ");

                try {

                if (c != null && c.getCount() != 0 && c.moveToFirst()) {

                    int id = c.getColumnIndex(MediaStore.Images.Media._ID);
                    int name = c.getColumnIndex(MediaStore.Images.Media.TITLE);
                    int fulldata = c.getColumnIndex(MediaStore.Images.Media.DATA);
                    int orient = c.getColumnIndex(MediaStore.Images.Media.ORIENTATION);

                    do {

                        String strPath = c.getString(fulldata);

                        // The orientation stored with each image is read from the file's EXIF data
                        // through ExifManager.
                        int orientation = ExifManager.GetExifOrientation(strPath);

                        // Every image starts unchecked.
                        ThumbImageData imedata = new ThumbImageData(c.getString(id), strPath, false, orientation);
                        _listdata.add(imedata);

                    } while (c.moveToNext());
                }

                } finally {
                    // The cursor is closed on every path; an exception mid-loop is only logged,
                    // leaving the rows added so far in _listdata.
                    if (c != null) c.close();
                }

            } catch (Exception E) {
                TjLog.d(tag, E.getMessage());
            }
        }

        private void showListAdapter() {

            _adapter.notifyDataSetChanged(_listdata);
            _gridview.requestFocusFromTouch();
            // Scrolls back to the first image so a newly opened folder starts at the top.
            _gridview.setSelection(0);

            if(_Progress.isShowing()) _Progress.dismiss();
        }
    }

    /**
     * Copies every checked image in _listdata with its stored orientation, then closes the
     * progress dialog, dismisses this dialog and reports "99" to the callback.
     */
    private class TranTask extends AsyncTask<String, Void, Boolean> {

        M20_CustomProgressDialog _Progress;
        boolean pngflag;
        public TranTask() {

            pngflag = false;

        }

        @Override
        protected void onPreExecute() {

            _Progress = new M20_CustomProgressDialog(_context);
            _Progress.setText("이미지 변환중..");
            _Progress.setCancelable(false);
            if(!_Progress.isShowing()) _Progress.showDialog();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            int iCnt=0;

            try {

                for (iCnt=0;iCnt<_listdata.size();iCnt++){

                    // Reads the checked flag through the adapter at index iCnt, relying on the
                    // adapter's item at that index matching _listdata's.
                    Boolean selectState = _adapter.getItem(iCnt).getCheckedState();
                    if(selectState) {
                        String strdatapath = _listdata.get(iCnt).getData();

                        int idata_rotate = _listdata.get(iCnt).getOrientation();

                        File filedata = new File(strdatapath);

                        // The source path and the EXIF orientation read at load time are handed to
                        // copyPhoto.
                        M20_FileManager.copyPhoto(_context, strdatapath, idata_rotate);
                    }
                }
            }
            catch (Exception ex) {
                // An exception stops the loop at the failing image; earlier copies remain and the
                // task still returns true.
                TjLog.d(tag, ex.getMessage());
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if(_Progress.isShowing()) _Progress.dismiss();

            if (result) {
                // Dismissing before the callback means the caller's handler runs after the dialog
                // is gone.
                dismiss();

                if (_clickListner != null) _clickListner.onClick("99");
            }

        }
    }

    /**
     * Builds one ThumbFolderData per image folder for the folder list; its post step also reveals
     * the root view.
     */
    private class folderTask extends AsyncTask<String, Void, Boolean> {

        M20_CustomProgressDialog _Progress;

        public folderTask() {

        }
        @Override
        protected void onPreExecute() {
            _Progress = new M20_CustomProgressDialog(_context);
            _Progress.setText("이미지 파일 로딩중...");
            _Progress.setCancelable(false);
            if(!_Progress.isShowing()) _Progress.showDialog();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            setListDB();

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if(result) {
                showListAdapter();
            }

        }

        private void setListDB() {
            try {
                // An empty string marks that no row has been read yet; afterwards it holds the
                // previous row's bucket id.
                String mlastfolderid = "";

                _folderdata.clear();

                String columns[] = new String[] {
                        MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                };

                // Excludes only rows whose MIME type equals the literal "mp3"; every other image
                // row is returned.
                String query = MediaStore.Images.Media.MIME_TYPE +" != ? " ;
                String [] queryargs = { "mp3"  };

                // Sorting by folder name keeps a folder's images on consecutive rows, which the
                // same-folder skip below depends on; since only the previous row's id is compared,
                // a folder is added once per run of consecutive rows.
                String order = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " desc ";

                Cursor c = _context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, query, queryargs, order );

                try {

                if (c != null && c.getCount() != 0 && c.moveToFirst()) {

                    int foldercolumnid = c.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                    int thumb = c.getColumnIndex(MediaStore.Images.Media.DATA);
                    int foldernamecolumnid = c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

                    do {
                        String folderid = c.getString(foldercolumnid);
                        String thumbnail = c.getString(thumb);
                        String foldername = c.getString(foldernamecolumnid);

                        if(mlastfolderid.equals("")) {

                            int orientation = ExifManager.GetExifOrientation(thumbnail);

                            File fl = new File(thumbnail);

                            int size = 0;
                            String thumbselect ="";

                            if(fl.getParentFile() != null) {
                                // size counts the jpg, jpeg and gif files in the image's parent
                                // directory on disk, which can differ from the number of
                                // MediaStore rows for that folder.
                                File[] files = fl.getParentFile().listFiles(this.filter);
                                size = files != null ? files.length : 0;

                                if(TextUtils.isEmpty(thumbselect)) {
                                    if(size>0) {
                                        // The thumbnail is the first file listFiles returns for
                                        // the parent directory, not necessarily the image on this
                                        // row.
                                        File flt = fl.getParentFile().listFiles(this.filter)[0];
                                        thumbselect = flt.getAbsolutePath();
                                    }
                                }
                            }
                            // Folders without matching files on disk get no entry; for example a
                            // folder holding only PNG images gives size 0 and is left out.
                            if(size>0 && !TextUtils.isEmpty(thumbselect)) {
                                ThumbFolderData foldata = new ThumbFolderData(folderid, thumbselect, foldername, size, orientation);
                                _folderdata.add(foldata);
                            }
                        }
                        else{
                            // 같은 폴더의 이미지는 건너뛴다
                            if(mlastfolderid.equals(folderid)){

                                // In a do-while, continue jumps straight to moveToNext, so the
                                // assignment below is skipped, which changes nothing because the
                                // id is the same.
                                continue;
                            }

                            // Same folder entry build as for the first row, for a row that starts
                            // a new folder.
                            File fl = new File(thumbnail);
                            int orientation = ExifManager.GetExifOrientation(thumbnail);

                            int size = 0;
                            String thumbselect ="";

                            if(fl.getParentFile() != null) {
                                File[] files = fl.getParentFile().listFiles(this.filter);
                                size = files != null ? files.length : 0;

                                if(TextUtils.isEmpty(thumbselect)) {
                                    if(size>0) {
                                        File flt = fl.getParentFile().listFiles(this.filter)[0];
                                        thumbselect = flt.getAbsolutePath();
                                    }
                                }
                            }
                            if(size>0 && !TextUtils.isEmpty(thumbselect)) {
                                ThumbFolderData foldata = new ThumbFolderData(folderid, thumbselect, foldername, size, orientation);
                                _folderdata.add(foldata);
                            }
                        }

                        // Remembered so the next row can be checked against this folder.
                        mlastfolderid = folderid;

                    } while (c.moveToNext());
                }

                } finally {
                    if (c != null) c.close();
                }

            } catch (Exception E) {
                TjLog.d(tag, E.getMessage());
            }
        }


        /**
         * Matches on the name ending only, in all-lower or all-upper case; a name ending in ".Jpg"
         * or ".png" is not counted.
         */
        private FilenameFilter filter = new FilenameFilter() {

            public boolean accept(File dir, String name) {
                return (name.endsWith(".JPG") || name.endsWith(".jpg") ||
                        name.endsWith(".GIF") || name.endsWith(".gif") ||
                        name.endsWith(".JPEG") || name.endsWith(".jpeg"));
            }
        };

        /**
         * Refreshes the folder list, closes the progress dialog and reveals the root view hidden
         * in onCreateView.
         */
        private void showListAdapter() {

            _Fadapter.notifyDataSetChanged(_folderdata);

            if(_Progress.isShowing()) _Progress.dismiss();

            _view.setVisibility(View.VISIBLE);

        }
    }
}
