/*
 * Shows a list of saved song folders and reports the chosen folder, or the all-songs button, to a
 * CallBackListener. onCreateView wires the list, and initAction starts a ListTask that reads the
 * total folder count and the first page from SQLite on a pool thread. The task appends the page to
 * _listdata on the main thread and rebuilds the adapter. When scrolling stops at the last row,
 * another page is loaded from an offset equal to the rows already held. mLockListView stops new
 * loads while a task is running and once every row is loaded.
 */
package kr.tj.m20_realmasterassist.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.data.LoveSongFolderData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.adapter.M20_LoveSongFolderAdapter;

public class M20_CustomAlertFolderDialog extends DialogFragment {
    private final static String TAG = "M20_CustomAlertFolderDialog";
    TextView _tvMsg;
    Object _object = null;
    private CallBackListener _clickListner = null;
    /**
     * Rebuilt over the whole of _listdata after every load that leaves the list non-empty.
     */
    M20_LoveSongFolderAdapter _adapter;
    ListView _listview;
    public interface CallBackListener {
        void onClick(String strFolder, String strListNo, String listNo, int nClickType);
    }

    /**
     * Holds every page loaded so far; its size is both the offset for the next query and the value
     * compared with the total count.
     */
    ArrayList<LoveSongFolderData> _listdata;
    private boolean mListTask = false;
    /**
     * True from a task's onPreExecute until its result is shown, and stays true once all rows are
     * loaded.
     */
    private boolean mLockListView;

    /**
     * Total number of folders, read only when the list is empty; compared with _listdata.size() to
     * decide whether more pages remain.
     */
    int _nListAllCnt = 0;
    /**
     * 0 marks the all-songs button as selected; the value is also passed to the adapter for each
     * row.
     */
    int _nFolderType = 0;
    Button _btnAllLoveSong;

    public M20_CustomAlertFolderDialog(CallBackListener listener, int foldertype) {
        _clickListner = listener;
        _nFolderType = foldertype;
    }

    public M20_CustomAlertFolderDialog() {
        super();
    }

    /**
     * A dialog that the framework recreates, e.g. after a rotation, has lost what its
     * constructor was given, so it closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            dismiss();
    }

    /**
     * Taken from getActivity() in onCreateView and used by the background queries to reach the
     * database.
     */
    Context _mContext;

    /**
     * Called when dialog is first created
     **/
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // set dialog activity option
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // prevent back key close
        setCancelable(false);

        return dialog;
    }

    // Inflates the folder list layout and starts loading the folders
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.m20_dialog_folder_msgbox, container, false);
        Utilities.setGlobalFont(v);
        _tvMsg = v.findViewById(R.id.commonpopup_msg);
        _btnAllLoveSong = v.findViewById(R.id.btn_lovesong_all_folder_name);
        _btnAllLoveSong.setOnClickListener(_mclickListener);
        _listview = v.findViewById(R.id.infolist);
        _listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's folder name, count and list number are read before dismissing and
                // passed to the callback with click type 1.
                String strFolder = _listdata.get(position).getFolderName();
                String strListNo = _listdata.get(position).getCount();
                String listNo = _listdata.get(position).getListNo();
                dismiss();
                _clickListner.onClick(strFolder, strListNo, listNo, 1);
            }
        });
        mListTask = true;
        _listview.setOnScrollListener(mScrollListener);
        // Must be set before initAction, since the task it starts uses this context.
        _mContext = getActivity();
        initAction();
        return v;
    }

    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        // loads the next page when scrolling stops at the end of the list
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                // For example, with 20 rows and the last visible position at 19, 19 >= 19 triggers
                // the next page.
                int count = _listview.getLastVisiblePosition();
                int total = _listview.getCount();
                if (count >= total - 1) {
                    if (mLockListView == false) {
                        setSongList();
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItm, int visibleItmCnt, int totalItmCnt) {
            if (firstVisibleItm >= totalItmCnt - visibleItmCnt && totalItmCnt != 0) {
                if (mLockListView == false) {

                }
            }
        }
    };

    OnSingleClickListener _mclickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // The all-songs button reports empty strings and click type 0 to distinguish it from a
            // folder row.
            dismiss();
            _clickListner.onClick("",
                    "",
                    "",
                    0);
        }
    };

    // Clears the show guard so the dialog can be shown again
    @Override
    public void onDestroyView() {
        TjLog.d(TAG, "onDestroyView");
        // Clears the static guard so that a dialog destroyed without dismiss() does not block the
        // next show().
        _alreadyShow = false;
        super.onDestroyView();
    }

    // to prevent double exposure
    private static boolean _alreadyShow = false;

    @Override
    public void show(FragmentManager manager, String tag) {
        if(_alreadyShow)
            return;

        _alreadyShow = true;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        TjLog.d(TAG,"dismiss");
        super.dismiss();
        _alreadyShow = false;
    }
    private void initAction() {
        // A fresh empty list makes the first task treat its load as the first page and read the
        // total count.
        _listdata = new ArrayList<>();
        setSongList();
    }

    private void setSongList() {
        ListTask task = new ListTask();
        // The thread-pool executor runs the task alongside other AsyncTasks rather than queued
        // behind them; the empty string arrives as sKey.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * Clearing the list makes the next task start again from offset 0 and re-read the total count.
     */
    public void refreshFolder() {
        if (_listdata.size() > 0) {
            _listdata.clear();
        }
        setSongList();
    }

    private class ListTask extends AsyncTask<String, Void, Boolean> {
        boolean topposition = false;

        /**
         * Filled on the pool thread and appended in onPostExecute, so _listdata is only added to
         * on the main thread.
         */
        ArrayList<LoveSongFolderData> loaded = null;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the query starts, so idle scroll events during the
            // query cannot start a second task.
            mLockListView = true;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            mListTask = true;
            String sKey = params[0].toString();
            TjLog.d(TAG, "ListTask doInBackground();");
            setListDB(sKey);

            // Always true, so the adapter step runs even when the query failed and nothing was
            // appended.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mListTask = false;
            if (loaded != null) {
                _listdata.addAll(loaded);
            }
            if (result) {
                showSongListAdapter();
            }
        }

        private void setListDB(String sKey) {
            try {
                TjLog.d(TAG, "setListDB");
                // An empty list means this is the first page, so the total count is read as well.
                if (_listdata.size() == 0) {
                    topposition = true;
                    // the total count is read only when loading the first page
                    _nListAllCnt = SQLiteHandler.getInstance(_mContext).selectCountLoveSongFolder_M20(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_MYFAVORITESONG));
                } else {
                    topposition = false;
                }

                // The offset is the number of rows already held; after a first page of, say, 20
                // rows, the next query starts at 20.
                loaded = SQLiteHandler.getInstance(_mContext).selectLoveSongFolder_M20(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_MYFAVORITESONG), _listdata.size());

            } catch (Exception e) {
                // On failure loaded keeps its value from before the query, so nothing is appended.
                TjLog.d(TAG + " ERROR", e.getMessage());
            }
        }

        private void showSongListAdapter() {
            try {
                TjLog.d(TAG, "SearchTask showSongListAdapter();");
                // With a total of 25 folders, 20 loaded unlocks scrolling for another page; 25
                // loaded keeps it locked for good.
                if (_listdata.size() != _nListAllCnt) {
                    mLockListView = false;
                } else {
                    mLockListView = true;
                }

                if (_nFolderType == 0) {
                    _btnAllLoveSong.setSelected(true);
                } else {
                    _btnAllLoveSong.setSelected(false);
                }

                // Each pass creates a new adapter over the full accumulated list.
                if (_listdata.size() > 0) {
                    _adapter = new M20_LoveSongFolderAdapter(_mContext, R.layout.m20_row_lovesong_folder, _listdata, _nFolderType);
                    _listview.setAdapter(_adapter);

                } else {
                    // An empty list reuses the existing adapter; any exception in this method is
                    // caught and ignored.
                    _adapter.notifyDataSetChanged(_listdata);
                }
            } catch (Exception e) {
            }
        }
    }
}
