/*
 * Shows the favorite-song list kept in a local SQLite database, lets the user filter it by
 * keyword, search field, folder and sort order, and sends a chosen song to the karaoke device.
 * Filter changes, resets, socket notifications and bottom-of-list scrolls all call setSongList,
 * which runs a ListTask on one shared single-thread executor. setListDB fills _listdata off the UI
 * thread, and showSongListAdapter then hands the list to the adapter and closes the progress
 * dialog. Both queries read _nSearchType, _nFolderType and _nSortType, so these must be set before
 * a load starts. mListTask and mLockListView are raised in onPreExecute. mListTask is lowered in
 * onPostExecute, and mLockListView is lowered only when fewer rows were loaded than the counted
 * total.
 */
package kr.tj.m20_realmasterassist.fragment.menu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.constant.CommonCONST;
import kr.tj.commonModules.data.M20_LoveSongData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.commonModules.packet.structs.M20_ReqRemoconPackageFavorite;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.adapter.M20_LoveSongAdapter;
import kr.tj.m20_realmasterassist.common.M20_GlobalVar;
import kr.tj.m20_realmasterassist.customview.M20_AnimatedExpandableListView;
import kr.tj.m20_realmasterassist.customview.M20_CustomProgressDialog;
import kr.tj.m20_realmasterassist.dialog.M20_CustomAlertFolderDialog;
import kr.tj.m20_realmasterassist.dialog.M20_CustomAlertSearchDialog;
import kr.tj.m20_realmasterassist.dialog.M20_CustomAlertSortDialog;
import kr.tj.m20_realmasterassist.fragment.base.M20_AbsMenuBaseFragment;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.m20_realmasterassist.common.M20_TabCONST;
import kr.tj.commonModules.packet.PacketManager;

/**
 * Device traffic comes in through receiveFromSocket and goes out through requestToKaraoke on the
 * inherited _M20_mainActivity, which is also used as the Context for the database and the dialogs.
 */
public class M20_LoveSongFragment extends M20_AbsMenuBaseFragment {

    private static final String TAG = "M20_LoveSongFragment";
    /**
     * Tags passed to FragmentManager when the search, folder and sort dialogs are shown.
     */
    private static final String DIALOG_SEARCH_FRAGMENT = "SearchDialog";
    private static final String DIALOG_FOLDER_FRAGMENT = "FolderDialog";
    private static final String DIALOG_SORT_FRAGMENT = "SortDialog";

    /**
     * Static, so it is shared by every instance of this fragment. It is updated only when a load
     * gets a non-empty keyword, so after a reset to an empty search it still holds the earlier
     * keyword, and the scroll listener reloads with that value.
     */
    private static String _strlastVal = "";
    private volatile CommonCONST.SearchEvent _SearchEvent = CommonCONST.SearchEvent._NONE;

    Button _btnSearchText, _btnSearch, _btnSearchType, _btnFolderType, _btnSortType, _btnAutoClose, _btnContry;
    M20_LoveSongAdapter _adapter;
    M20_AnimatedExpandableListView _listview;
    ArrayList<M20_LoveSongData> _listdata;

    /**
     * Position of the group last expanded. It starts at -1, meaning no group has been expanded
     * yet.
     */
    int previousGroup = -1;

    /**
     * Search field code: 0 title, 1 singer, 2 player. This is the value passed to both database
     * queries.
     */
    int _nSearchType = 0;
    /**
     * Folder id used as a filter. It is 0 whenever no folder id was given.
     */
    int _nFolderType = 0;
    int _nSortType = 0;

    String _strSearchText = "";
    /**
     * True while a ListTask is pending or running. refreshSearch returns at once while it is set.
     */
    private boolean mListTask = false;
    /**
     * Static single-thread executor, so ListTasks from every instance of this fragment queue
     * behind one another.
     */
    private static final Executor LIST_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * While true, reaching the bottom of the list does not start another load. It is raised at the
     * start of each load and lowered when the loaded row count differs from _nListAllCnt.
     */
    private boolean mLockListView;

    /**
     * Total row count for the current filters, queried in setListDB and compared in
     * showSongListAdapter.
     */
    int _nListAllCnt = 0;

    /**
     * Keeps the folder dialog most recently opened, so socket updates can call refreshFolder on
     * it. It stays null until the folder button is pressed.
     */
    M20_CustomAlertFolderDialog alertFolderDialog = null;

    /**
     * File transfer events reload the list only for the all-files-done subcode. Packet events
     * reload it only when a data body arrives for the favorite-song or favorite-name commands.
     * Each reload keeps the current search text.
     */
    @Override
    public void receiveFromSocket(int nEvt, AbsSocketClientManager.CallBackData cdata){
        int cmd, subcmd;

        cmd =cdata.get_cmd();
        subcmd = cdata.get_subCode();

        switch ( nEvt ){
            case SocketConstants.MSGTYPE_FILE_DOWN:
            case SocketConstants.MSGTYPE_FILE_UPLOAD:
                if(subcmd == SocketConstants.SUB_CODE_FILE_DOWN_ALL ) {
                    if(alertFolderDialog != null) {
                        alertFolderDialog.refreshFolder();
                    }
                    // REQ_SONGDB and REQ_REFRESH_SONGDB are handled the same way: the list is
                    // requeried with the current keyword.
                    if( cmd == PacketCMDList.REQ_SONGDB ){
                        setSongList(_strSearchText);
                    }else if( cmd == PacketCMDList.REQ_REFRESH_SONGDB ){
                        setSongList(_strSearchText);
                    }
                }
                break;

            case SocketConstants.MSGTYPE_PACKET_DATA:
                if(subcmd == PacketManager.BODY_TYPE_DATA){
                    if(cmd == PacketCMDList.INFO_MNG_MYFAVORITE_SONG || cmd == PacketCMDList.INFO_MNG_MYFAVORITE_NAME){
                        if(alertFolderDialog != null) {
                            alertFolderDialog.refreshFolder();
                        }
                        setSongList(_strSearchText);
                    }
                }else if( subcmd == PacketManager.BODY_TYPE_CODE ){

                }else if( subcmd == PacketManager.BODY_TYPE_MESSAGE) {
                    ((Integer)cdata.get_data()).intValue();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Any exception, including one thrown by super.onCreate, is logged with its message and
        // not rethrown.
        try{

        Log.d("M20_LoveSongFragment", "onCreate");
            // _menu is assigned before super.onCreate, so the base class already sees LOVESONG
            // while it runs.
            _menu = M20_MenuList.LOVESONG;
            super.onCreate(savedInstanceState);
        } catch (Exception ex){
            TjLog.d("M20_LoveSongFragment", ex.getMessage());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.m20_frag_lovesong, container, false);

        _btnSearchText = (Button) view.findViewById(R.id.btn_searchtext);
        _btnSearch = (Button) view.findViewById(R.id.btnSearch);
        _btnSearchText.setOnClickListener(mBtnClickListener);
        _btnSearch.setOnClickListener(mBtnClickListener);

        _btnAutoClose = (Button) view.findViewById(R.id.btn_autoclose);
        // The clear button empties the shown text and then calls refreshSearch. refreshSearch does
        // nothing while a load is in progress, so the text can be cleared while the filters stay
        // as they were.
        _btnAutoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _btnSearchText.setText("");
                refreshSearch();
            }
        });

        _btnSearchType = (Button) view.findViewById(R.id.btn_search_list);
        _btnFolderType = (Button) view.findViewById(R.id.btn_folder_list);
        _btnSortType = (Button) view.findViewById(R.id.btn_sort_list);
        _btnSearchType.setOnClickListener(mBtnComboClickListener);
        _btnFolderType.setOnClickListener(mBtnComboClickListener);
        _btnSortType.setOnClickListener(mBtnComboClickListener);

        _btnContry = (Button) view.findViewById(R.id.btn_contry);
        _btnContry.setVisibility(View.INVISIBLE);

        _listview = (M20_AnimatedExpandableListView) view.findViewById(R.id.infolist);
        // Raised before initAction queues the first load, so a reset cannot run until that load
        // has finished.
        mListTask = true;
        _listview.setOnGroupClickListener(mOnGroupClickListener);
        _listview.setOnGroupExpandListener(mOnGroupExpandListener);

        _listview.setOnScrollListener(mScrollListener);

        initAction();

        _M20_mainActivity.setCurrentMenu(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TjLog.d(TAG, "onDestroy");
    }

    private void initAction()
    {
        // Doubles each apostrophe, the SQL string-literal escape, so a search for O'Neil is held
        // and queried as O''Neil. The escaped form is also what the search button shows.
        _strSearchText = M20_GlobalVar.getInstance().get_LSSearchText().replace("'", "''");

        // With a saved keyword the clear button replaces the search icon. Without one the icon is
        // shown instead.
        if (_strSearchText.length() != 0)
        {
            _btnAutoClose.setVisibility(View.VISIBLE);
            _btnSearch.setVisibility(View.INVISIBLE);
        }
        else
        {
            _btnAutoClose.setVisibility(View.INVISIBLE);
            _btnSearch.setVisibility(View.VISIBLE);
        }

        _btnSearchText.setText(_strSearchText);

        // The adapter never receives this list at construction. It gets it through
        // notifyDataSetChanged(_listdata) after each load.
        _listdata = new ArrayList<M20_LoveSongData>();
        _adapter = new M20_LoveSongAdapter(_M20_mainActivity, _childButtonClickListener, 0, "0");
        _listview.setAdapter(_adapter);

        // The search code is kept as a string in M20_GlobalVar and restored here. A non-numeric
        // value would make Integer.parseInt throw NumberFormatException. Folder and sort always
        // start at 0 when the view is created.
        int nsearchtype = Integer.parseInt(M20_GlobalVar.getInstance().get_LSSearchCode());

        setSearchTypeBtn(nsearchtype);
        setFolderTypeBtn(0, "", "", "");
        setSortTypeBtn(0);

        setSongList(_strSearchText);
    }

    private void setSongList(String strKeyword)
    {
        // Every load starts from an empty list, because setListDB clears it first. Loads run one
        // after another on LIST_EXECUTOR, so two started close together do not add to the list
        // at once.
        new ListTask().executeOnExecutor(LIST_EXECUTOR, strKeyword);
    }


    /**
     * Resets the saved keyword, all three filters and the list, then reloads with an empty
     * keyword.
     */
    private void refreshSearch() {
        if (mListTask)
            return;

        _btnContry.setVisibility(View.INVISIBLE);
        _btnAutoClose.setVisibility(View.INVISIBLE);

        M20_GlobalVar.getInstance().set_LSSearchText("");

        setSearchTypeBtn(0);
        setFolderTypeBtn(0, "", "", "");
        setSortTypeBtn(0);

        // The list is also cleared at the start of setListDB. Clearing it here as well empties the
        // list before the queued task runs.
        _listdata.clear();

        _strSearchText = "";
        setSongList("");
    }

    /**
     * Any code other than 0 or 1 falls through to the player field. For example, 5 stores
     * _nSearchType 2.
     */
    public void setSearchTypeBtn(final int nType)
    {
        switch (nType) {
            case 0:
                _btnSearchType.setText("제목");
                _nSearchType = 0;
                break;
            case 1:
                _btnSearchType.setText("가수");
                _nSearchType = 1;
                break;
            default:
                _btnSearchType.setText("연주자");
                _nSearchType = 2;
                break;
        }

        // Saves the code as text, for example "1", so initAction can restore it the next time the
        // view is created.
        M20_GlobalVar.getInstance().set_LSSearchCode(String.format("%d", _nSearchType));
    }

    /**
     * The folder id comes from strID, not from nType. For example, ("Ballads", "12", "3") with
     * nType 1 sets folder 3 and the label "Ballads (12)". An nType other than 0 or 1 changes the
     * id but leaves the label as it was.
     */
    public void setFolderTypeBtn(final int nType, final String title, final String cnt, final String strID)
    {
        // A non-empty strID must be numeric, or Integer.parseInt throws.
        if (!strID.equals(""))
            _nFolderType = Integer.parseInt(strID);
        else
            _nFolderType = 0;

        switch (nType) {
            case 0:
                _btnFolderType.setText("전체");
                break;
            case 1:
                _btnFolderType.setText(title + " (" + cnt + ")");
                break;
        }
    }

    /**
     * Code 0 is registration order, 1 is title and anything else is singer. Unlike the search
     * type, this setting is not saved to M20_GlobalVar.
     */
    public void setSortTypeBtn(final int nType)
    {
        switch (nType) {
            case 0:
                _btnSortType.setText("등록 순");
                _nSortType = 0;
                break;
            case 1:
                _btnSortType.setText("제목 순");
                _nSortType = 1;
                break;
            default:
                _btnSortType.setText("가수명 순");
                _nSortType = 2;
                break;
        }
    }




    /**
     * Each row button carries its group position as its tag. The song, list and order numbers are
     * read from that row and sent with a command chosen by the button's id.
     */
    OnSingleClickListener _childButtonClickListener  = new OnSingleClickListener(){

        @Override
        public void onSingleClick(View v) {

            // A missing tag, a stale position or a non-numeric field throws, which is logged here,
            // and then no packet is sent.
            try{
                int nGroupPos = (Integer)v.getTag();

                int nSongNo = Integer.parseInt(_listdata.get(nGroupPos).getSongno());
                int nListNo = Integer.parseInt(_listdata.get(nGroupPos).getListno());
                int nOrderIdx = Integer.parseInt(_listdata.get(nGroupPos).getSortOrder());

                ArrayList<M20_LoveSongData> sinSong = new ArrayList<M20_LoveSongData>();
                sinSong.add(_listdata.get(nGroupPos));

                // Each button id maps to its own command code. A view with any other id sends
                // nothing.
                if(v.getId() == R.id.btnfirstsong) {
                    sendRemoconPacket(1150,nSongNo, nListNo, nOrderIdx);
                } else if(v.getId() == R.id.btnstart) {
                    sendRemoconPacket(1200,nSongNo, nListNo, nOrderIdx);
                } else if(v.getId() == R.id.btnreserve) {
                    sendRemoconPacket(1100,nSongNo, nListNo, nOrderIdx);
                } else if(v.getId() == R.id.btnpriority) {
                    sendRemoconPacket(1110,nSongNo, nListNo, nOrderIdx);
                }
            }catch (Exception ex){
                TjLog.d("_childButtonClickListener",ex.getMessage());
            }
        }
    };

    /**
     * Returning true consumes the click, so the list's default expand and collapse do not run.
     * Only the animated calls take effect.
     */
    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v,
                                    int groupPosition, long id) {
            // We call collapseGroupWithAnimation(int) and
            // expandGroupWithAnimation(int) to animate group
            // expansion/collapse.
            if (_listview.isGroupExpanded(groupPosition)) {
                _listview.collapseGroupWithAnimation(groupPosition);
            } else {
                _listview.expandGroupWithAnimation(groupPosition);
            }
            return true;
        }

    };

    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {

        @Override
        public void onGroupExpand(int groupPosition) {
            // Keeps at most one group open: expanding a different group collapses the one expanded
            // before it.
            if (groupPosition != previousGroup) {
                _listview.collapseGroupWithAnimation(previousGroup);
            }
            previousGroup = groupPosition;
        }

    };

    /**
     * Both the search text button and the search icon open the search-song pop-up screen.
     * _PopFragmentFlag is set to 1 before the menu is selected.
     */
    OnSingleClickListener mBtnClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            _M20_mainActivity._PopFragmentFlag =1;
            _M20_mainActivity.selectMenu(M20_TabCONST.FRAGMENT_SERCHSONG_POP);
        }
    };

    OnSingleClickListener mBtnComboClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {

            TjLog.d(TAG, "mBtnClickListener -> onSingleClick()");

            switch (v.getId()) {
                case R.id.btn_search_list:

                    // The dialog is given the current code so it can show the active choice. On a
                    // pick, the new type is set first, then the list is cleared and reloaded with
                    // the current keyword.
                    M20_CustomAlertSearchDialog searchDialog =
                            new M20_CustomAlertSearchDialog(new M20_CustomAlertSearchDialog.CallBackListener() {
                                public void onClick(View v, int strID) {
                                    switch (v.getId()) {
                                        case R.id.commonpopup_title_btn:
                                            setSearchTypeBtn(0);
                                            break;
                                        case R.id.commonpopup_singer_btn:
                                            setSearchTypeBtn(1);
                                            break;
                                        case R.id.commonpopup_player_btn:
                                            setSearchTypeBtn(2);
                                            break;
                                    }

                                    _listdata.clear();
                                    setSongList(_strSearchText);
                                }
                            }, _nSearchType);

                    searchDialog.show(getFragmentManager(), DIALOG_SEARCH_FRAGMENT);
                    break;

                case R.id.btn_folder_list:
                    // The dialog is stored in the field so that later socket updates can refresh
                    // its folders. Its callback sets the folder id and label before reloading.
                    alertFolderDialog = new M20_CustomAlertFolderDialog(new M20_CustomAlertFolderDialog.CallBackListener() {
                        @Override
                        public void onClick(String strFolderName, String strSongCnt, String strID, int nType) {
                            setFolderTypeBtn(nType, strFolderName, strSongCnt, strID);

                            _listdata.clear();

                            setSongList(_strSearchText);
                        }
                    }, _nFolderType);
                    alertFolderDialog.show(getFragmentManager(), DIALOG_FOLDER_FRAGMENT);
                    break;
                case R.id.btn_sort_list:
                    M20_CustomAlertSortDialog sortDialog =
                            new M20_CustomAlertSortDialog(new M20_CustomAlertSortDialog.CallBackListener() {
                                public void onClick(View v, int strID) {
                                    switch (v.getId()) {
                                        case R.id.commonpopup_register_btn:
                                            setSortTypeBtn(0);
                                            break;
                                        case R.id.commonpopup_title_btn:
                                            setSortTypeBtn(1);
                                            break;
                                        case R.id.commonpopup_singer_btn:
                                            setSortTypeBtn(2);
                                            break;
                                    }

                                    _listdata.clear();
                                    setSongList(_strSearchText);
                                }
                            }, _nSortType);

                    sortDialog.show(getFragmentManager(), DIALOG_SORT_FRAGMENT);

                    break;
            }
        }
    };

    /**
     * The command and song id are stored on the activity before the request is sent. The packet
     * struct takes (cmd, list number, order index, song id), which is a different order from this
     * method's parameters.
     */
    private void sendRemoconPacket(int cmd, int songid, int nlistNo, int nOrderIdx){
        _M20_mainActivity.set_RemoconPackageInfo( cmd, songid);
        _M20_mainActivity.requestToKaraoke(0,PacketCMDList.REQ_REMOCON_PACKAGE_FAVORITE, new M20_ReqRemoconPackageFavorite(cmd,nlistNo,nOrderIdx,songid),null);
    }

    @Override
    public void receiveFromService(int nEventType, Object objData) {}

    private class ListTask extends AsyncTask<String, Void, Boolean>
    {

        M20_CustomProgressDialog _Progress;
        /**
         * Tells showSongListAdapter whether to scroll back to the first row after the adapter is
         * refreshed.
         */
        boolean topposition = false;

        @Override
        protected void onPreExecute()
        {
            // Both flags are raised on the UI thread before the query starts. This blocks
            // scroll-triggered loads and resets until the task finishes.
            mLockListView = true;
            mListTask = true;

            // Each task creates its own non-cancelable progress dialog, which is closed in
            // showSongListAdapter's finally block.
            _Progress = new M20_CustomProgressDialog(_M20_mainActivity);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
            _Progress.setCancelable(false);

            if (!_Progress.isShowing())
                _Progress.showDialog();
        }

        @Override
        protected Boolean doInBackground(String... param)
        {
            String strKeyword = param[0].toString();
            TjLog.d(TAG, "ListTask doInBackground();");
            // Runs on the executor thread. It fills the shared _listdata directly.
            setListDB(strKeyword);

            return true;
        }

        @Override
        protected void onPostExecute(Boolean bResult)
        {
            // Lowered first, so a reset becomes possible again even if the adapter refresh fails.
            mListTask = false;
            if ( bResult )
            {
                showSongListAdapter();
            }
        }




        /**
         * 리스트 가져오기
         */

        private void setListDB(String strKeyword) {
            // Any exception is logged and not rethrown, and doInBackground still returns true. The
            // adapter is then refreshed with whatever _listdata holds at that point.
            try {
                TjLog.d(TAG, "setListDB");
                // Clearing first means each load replaces the list rather than adding to it.
                _listdata.clear();
                // Removes only leading whitespace. For example, "  love " becomes "love ", so a
                // keyword made only of spaces becomes empty.
                strKeyword = strKeyword.replaceAll("^\\s+", "");

                if(!TextUtils.isEmpty(strKeyword)) {
                    _strlastVal = strKeyword;
                }

                // Since the list was cleared just above, this branch runs on each load. It marks a
                // scroll to the top and counts the matching rows with the same keyword and filters
                // as the fetch below.
                if (_listdata.size() == 0) {
                    topposition = true;

                    _nListAllCnt = SQLiteHandler.getInstance(_M20_mainActivity).selectCountLoveSong_M20(
                            constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_MYFAVORITESONG),
                            strKeyword, _nSearchType, _nFolderType, _nSortType, "");
                }else{
                    topposition  = false;
                }

                ArrayList<M20_LoveSongData> data = SQLiteHandler.getInstance(_M20_mainActivity).selectLoveSong_M20(
                        constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_MYFAVORITESONG),
                        strKeyword, _nSearchType, _nFolderType, _nSortType);

                _listdata.addAll(data);
            } catch (Exception ex) {
                TjLog.d("M20_LoveSongFragment ERROR", ex.getMessage());
            }
        }

        private void showSongListAdapter()
        {
            try
            {   TjLog.d(TAG, "SearchTask showSongListAdapter();");

                // For example, with 120 counted and 100 loaded, the lock is lowered and reaching
                // the bottom starts another load. With 120 counted and 120 loaded, it stays
                // locked.
                if (_listdata.size() != _nListAllCnt)
                {
                    mLockListView = false;
                } else {
                    mLockListView = true;
                }

                _adapter.notifyDataSetChanged(_listdata);

                // Collapses the group that was open before the reload, so no expanded row is left
                // showing after the data changes.
                _listview.collapseGroupWithAnimation(previousGroup);
                if(topposition) {
                    _listview.setSelection(0);
                }
            }
            catch (Exception e)
            {
                TjLog.d(TAG + " showSongListAdapter ERROR:", e.getMessage());
            }
            finally
            {
                // Runs even if the adapter refresh throws, so the progress dialog is always closed
                // when a task finishes.
                if (_Progress.isShowing())
                    _Progress.dismiss();
            }
        }
    }



    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A load starts only when scrolling has stopped, the last item is visible and no lock
            // is set.
            if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                    && (_listview.getLastVisiblePosition() >= _listview.getCount() - 1)
                    && (!mLockListView)) {

                // Reloads with the static last non-empty keyword rather than _strSearchText.
                setSongList(_strlastVal);

            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if ( ( firstVisibleItem >= totalItemCount - visibleItemCount )
                    && ( totalItemCount != 0 )
                    && ( mLockListView != false )
                    ) {
            }
        }
    };
}
