/*
 * Shows a paged song list from a local SQLite song database, filtered by the current search text
 * and country code, in an animated expandable list whose child buttons send remote-control packets
 * to the karaoke device. ListTask does every load on the thread pool. Its onPreExecute locks
 * paging and shows a progress dialog, its doInBackground appends the next page to _listdata, and
 * its onPostExecute refreshes the adapter and unlocks paging while fewer rows than the total are
 * loaded. Scrolling to the bottom requests the next page with the last search value. Network
 * status changes from the service clear the list and reload it, deferred through mRefreshPending
 * while a load is running. EasyKey is applied to one row at a time and reverted when a different
 * group expands.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.constant.CommonCONST;
import kr.tj.commonModules.data.EasyKeyData;
import kr.tj.commonModules.data.ListSongData;
import kr.tj.commonModules.data.M20_RemoconPackageUserData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.commonModules.packet.structs.ReqRemoconPackage;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.adapter.M20_SongInfoAdapter;
import kr.tj.m20_realmasterassist.common.M20_EasyKey;
import kr.tj.m20_realmasterassist.common.M20_GlobalVar;
import kr.tj.m20_realmasterassist.customview.M20_AnimatedExpandableListView;
import kr.tj.m20_realmasterassist.customview.M20_CustomProgressDialog;
import kr.tj.m20_realmasterassist.dialog.M20_RemoteKeyPadDialog;
import kr.tj.m20_realmasterassist.fragment.base.M20_AbsMenuBaseFragment;
import kr.tj.m20_realmasterassist.net.M20_WifiP2pManagerService;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.m20_realmasterassist.common.M20_TabCONST;
import kr.tj.commonModules.packet.PacketManager;

public class M20_MainMenuFragment extends M20_AbsMenuBaseFragment {
    private static final String TAG = "MainMenuFragment";
    private volatile CommonCONST.SearchEvent _SearchEvent = CommonCONST.SearchEvent._NONE;
    /**
     * Chosen in setListDB from _searchGubun when the search title is non-empty, and passed to both
     * the count query and the page query. An empty title keeps whatever value was set last.
     */
    private volatile CommonCONST.ListEvent _listEvent = CommonCONST.ListEvent._SINGLE;
    TextView _emptyText;
    Button _btnSearch;
    Button _btnSearchText;
    Button _btnAutoClose;
    Button _btnContry;
    /**
     * Search-type code that setListDB reads to pick _listEvent. With its initial empty value, the
     * final else branch picks _SINGLE.
     */
    private static String _searchGubun = "";
    /**
     * Last trimmed non-empty search text, replayed by scroll paging so later pages use the same
     * filter. It is reset to "" for an empty search, and being static it is shared by all
     * instances of this fragment.
     */
    private static String _strlastVal = "";

    M20_SongInfoAdapter _adapter;
    /**
     * Index of the last expanded group, where -1 means none yet. onGroupExpand compares against it
     * to decide whether to collapse the old group and revert EasyKey.
     */
    int previousGroup = -1;

    M20_AnimatedExpandableListView _listview;

    ArrayList<ListSongData> _listdata;
    /**
     * mLockListView true blocks scroll paging; it is set at view creation and at the start of each
     * load, and cleared only when the loaded count differs from the total. mListTask is true while
     * a ListTask is in flight, and refreshSearch ignores calls while it is set.
     */
    private boolean mLockListView, mListTask = false;
    /**
     * Set when a status change arrives while a load runs; the reload starts once it ends.
     */
    private boolean mRefreshPending = false;

    /**
     * Total number of matching rows, queried only when _listdata is empty, that is, for the first
     * page of a search.
     */
    int _nListAllCnt = 0;

    private int _currentPos;   //EasyKey사용시 클릭한 row 위치

    private String _strBeforeCountry = "";
    /**
     * Country code read from the global settings at view creation; passed to both song queries and
     * to changeCountry for the button label.
     */
    private String _strCountrycode = "";

    /**
     * True while one row has EasyKey applied. It blocks a second EasyKey and makes the first-song,
     * start, reserve and priority buttons send the row's user key as a packet option.
     */
    private boolean isEasyKeyMode = false;
    /**
     * Per-gender user keys of a mixed-gender row, saved before EasyKey overwrites them so
     * onGroupExpand can put them back.
     */
    private String tempUserManKey, tempUserWomanKey;

    @Override
    public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData data) {
        data.get_cmd();
        int subCode = data.get_subCode();

        if (msgType == SocketConstants.MSGTYPE_PACKET_DATA && subCode == PacketManager.BODY_TYPE_MESSAGE) {
            int value = (Integer) data.get_data();
        }
    }

    @Override
    public void receiveFromService(int cmd, Object data) {
        if (cmd == 0) {
            int netStatus = (int) data;
            if (netStatus == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON || netStatus == M20_WifiP2pManagerService.COM_STATUS_ALL_OFF) {
                if (netStatus != _bfRefreshStatus) {
                    _bfRefreshStatus = netStatus;
                    // refreshSearch would silently return while a load runs. The pending flag lets
                    // ListTask.onPostExecute call it after clearing mListTask.
                    if (mListTask) {
                        mRefreshPending = true;
                    } else {
                        _listdata.clear();
                        refreshSearch();
                    }
                }
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        // Assigned before super.onCreate so the menu identity is already in place when the base
        // onCreate runs.
        _menu = M20_MenuList.MAIN;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.m20_frag_mainmenu, container, false);

        _strCountrycode = M20_GlobalVar.getInstance().get_CountryCode();

        _emptyText = (TextView)view.findViewById(R.id.tvempty_text);

        _btnSearchText = (Button)view.findViewById(R.id.btn_searchtext);
        _btnSearchText.setOnClickListener(mBtnClickListener);

        _btnSearch = (Button)view.findViewById(R.id.btnSearch);
        _btnSearch.setOnClickListener(mBtnClickListener);

        _btnAutoClose = (Button)view.findViewById(R.id.btn_autoclose);
        // Clears the current search and reloads the unfiltered list; refreshSearch does nothing
        // while a load is still running.
        _btnAutoClose.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                refreshSearch();
            }
        });
        _btnContry = (Button)view.findViewById(R.id.btn_contry);

        _listview = (M20_AnimatedExpandableListView) view.findViewById(R.id.infolist);
        // Paging stays locked until the first load finishes and showSongListAdapter decides
        // whether more pages exist.
        mLockListView = true;
        _listview.setOnGroupClickListener(mOnGroupClickListener);
        _listview.setOnGroupExpandListener(mOnGroupExpandListener);
        _listview.setOnScrollListener(mScrollListener);

        Log.d(TAG, "onCreateView");
        // Must run after all views are looked up, since it sets their visibility and text and
        // attaches the adapter.
        initAction();

        _M20_mainActivity.setCurrentMenu(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initAction(){
        String strTitle;

        //상단버튼 설정
        String[] liststring = getResources().getStringArray(R.array.m20_arr_order_text);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(_M20_mainActivity, R.layout.m20_row_orispinner, liststring);
        adapter.setDropDownViewResource(R.layout.m20_row_orispinner_child);

        changeCountry(_strCountrycode);


        strTitle = M20_GlobalVar.getInstance().get_SearchText();
        // Doubles single quotes for use in a SQL string literal, for example it's becomes it''s.
        strTitle = strTitle.replace("'","''");
        // A non-empty search shows the country and auto-close buttons and hides the search button,
        // while an empty one reverses this. The 17 leading spaces added for the button label are
        // stripped again by setListDB before querying.
        if(strTitle.length() != 0){
            strTitle = String.format("                 %s", strTitle);
            _btnContry.setVisibility(View.VISIBLE);
            _btnAutoClose.setVisibility(View.VISIBLE);
            _btnSearch.setVisibility(View.INVISIBLE);
        }else{
            _btnContry.setVisibility(View.INVISIBLE);
            _btnAutoClose.setVisibility(View.INVISIBLE);
            _btnSearch.setVisibility(View.VISIBLE);
        }
        _btnSearchText.setText(strTitle);


        // _listdata is created here, so receiveFromService and refreshSearch, which clear it,
        // depend on initAction having run.
        _listdata = new ArrayList<ListSongData>();
        _adapter = new M20_SongInfoAdapter(_M20_mainActivity, _childButtonClickListener, 0, "0");

        _emptyText.setText(getResources().getString(R.string.strempty_noinputsearchdata_M20));
        _listview.setEmptyView(_emptyText);
        _listview.setAdapter(_adapter);

        // First load for this view: _listdata is empty, so ListTask also fetches the total count
        // and scrolls to the top.
        setSongList(strTitle);
    }

    /**
     * Each call starts a new ListTask that appends one more page, using the current _listdata size
     * as the offset.
     */
    public void setList(String strvalue){
        new ListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strvalue);
    }


    /**
     * Returns without effect while a load is running. Otherwise it resets the search UI and the
     * global search text to empty, clears the list and loads the first unfiltered page.
     */
    private void refreshSearch(){
        if(!mListTask) {
            _btnContry.setVisibility(View.INVISIBLE);
            _btnAutoClose.setVisibility(View.INVISIBLE);
            _btnSearch.setVisibility(View.VISIBLE);
            _btnSearchText.setText("");
            M20_GlobalVar.getInstance().set_SearchText("");
            _listdata.clear();
            setList("");
        }
    }

    /**
     * Maps country codes "0" to "3" to the button label; any other code leaves the label
     * unchanged.
     */
    private void changeCountry(String strCntry){
        switch (strCntry) {
            case "0":
                _btnContry.setText("가요");
                break;
            case "1":
                _btnContry.setText("팝송");
                break;
            case "2":
                _btnContry.setText("중국곡");
                break;
            case "3":
                _btnContry.setText("일본곡");
                break;
        }
    }

    private void setSongList(String strVal){
        //DB검색
        new ListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strVal);
    }

    /**
     * Both search-text buttons share this listener and open the search popup fragment with
     * _PopFragmentFlag set to 0 first.
     */
    OnSingleClickListener mBtnClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            _M20_mainActivity._PopFragmentFlag = 0;
            _M20_mainActivity.selectMenu(M20_TabCONST.FRAGMENT_SERCHSONG_POP);
        }
    };

    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            // Loads the next page only when scrolling stops with the last row visible and paging
            // unlocked. For example, with 20 list items and last visible position 19, 19 >= 19
            // triggers setList with the last search value.
            if(i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                TjLog.d("########## _listview.getLastVisiblePosition() : " + _listview.getLastVisiblePosition());
                TjLog.d("########## _listview.getCount() ) : " + _listview.getCount());
                TjLog.d("########## mLockListView : " + mLockListView);
                if (_listview.getLastVisiblePosition() >= _listview.getCount() - 1 && !mLockListView) {
                    setList(_strlastVal);
                }
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            boolean b = ((i >= (i2 - i1)) && (i2 != 0));

            if(b && !mLockListView) {
            }
        }
    };

    //자식레이아웃버튼 클릭시
    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            try {
                // The view's tag is read as the row index into _listdata. A missing tag or a
                // non-numeric song number throws and is logged by the catch below.
                int pos = (Integer) view.getTag();
                int nSongNo = Integer.parseInt(_listdata.get(pos).getSongno());

                // The one-element list holds the same row object as _listdata, so changes made
                // through data.get(0) also change the displayed row.
                ArrayList<ListSongData> data = new ArrayList<ListSongData>();
                data.add(_listdata.get(pos));

                if(view.getId() == R.id.btneasykey){
                    //EsayKey
                    if(isEasyKeyMode) return;
                    M20_EasyKey easykey = new M20_EasyKey(getContext());
                    String dbName = constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_EASYKEY);
                    EasyKeyData keyData = SQLiteHandler.getInstance(_M20_mainActivity).selectEasyKeyInfo(dbName, nSongNo);
                    if(easykey.canApplyEasyKey(keyData, data)){
                        isEasyKeyMode = true;
                        _currentPos = pos;
                        data.get(0).setEasyKeyMode(true);

                        String gender = _listdata.get(pos).getGender();
                        String keyMan = keyData.getEasyKey_Man();
                        String keyWoman = keyData.getEasyKey_Woman();


                        String userKeyMan = _listdata.get(pos).getManKey();
                        String userKeyWoman = _listdata.get(pos).getWomanKey();

                        // Following the gender comments further down, "0" is female and "1" is
                        // male; for these the single user key is computed from the matching easy
                        // key and the row's key. For mixed "2", both per-gender user keys are
                        // first saved in the temp fields and then overwritten, and the single user
                        // key is left untouched.
                        if(gender.equals("0")){
                            _listdata.get(pos).setUserKey(easykey.calculateEasyUserKey(keyWoman, userKeyWoman));
                        }else if(gender.equals("1")){
                            _listdata.get(pos).setUserKey(easykey.calculateEasyUserKey(keyMan, userKeyMan));
                        }else if(gender.equals("2")){
                            tempUserManKey = data.get(0).getUserManKey();
                            tempUserWomanKey = data.get(0).getUserWomanKey();
                            data.get(0).setUserWomanKey(easykey.calculateEasyUserKey(keyWoman, userKeyWoman));
                            data.get(0).setUserManKey(easykey.calculateEasyUserKey(keyMan, userKeyMan));
                        }
                        _adapter.notifyDataSetChanged(_listdata);
                    }
                }else if(view.getId() == R.id.btnfirstsong){
                    //첫곡변경
                    if(isEasyKeyMode)
                        sendRemoconPacket(new M20_RemoconPackageUserData(1150, nSongNo), Integer.parseInt(_listdata.get(pos).getUserKey()));
                    else
                        sendRemoconPacket(new M20_RemoconPackageUserData(1150, nSongNo));
                }else if(view.getId() == R.id.btnstart){
                    //곡스타트
                    if(isEasyKeyMode && !_listdata.get(pos).getGender().equals("2"))
                        sendRemoconPacket(new M20_RemoconPackageUserData(1200, nSongNo), Integer.parseInt(_listdata.get(pos).getUserKey()));
                    else
                        sendRemoconPacket(new M20_RemoconPackageUserData(1200, nSongNo));
                }else if(view.getId() == R.id.btnreserve_setting){
                    // The keypad dialog opens only when the network status is BANJUGI_ON; any
                    // other status shows the activity's dialog instead.
                    if(_M20_mainActivity.getNetStatus() != M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                        _M20_mainActivity.showDialog();
                    }else {
                        M20_RemoteKeyPadDialog dialog = new M20_RemoteKeyPadDialog(_M20_mainActivity, new M20_RemoteKeyPadDialog.CallBackListener() {
                            @Override
                            public void onClick(View v, ArrayList<ListSongData> item) {
                                switch (v.getId()) {
                                    case R.id.btn_ks_close:
                                        break;
                                }
                            }
                        }, data);
                        dialog.show(getFragmentManager(), "M20_RemoteKeyPadDialog");
                    }
                }else if(view.getId() == R.id.btnreserve){
                    //예약하기
                    if(isEasyKeyMode)
                        sendRemoconPacket(new M20_RemoconPackageUserData(1100, nSongNo), Integer.parseInt(_listdata.get(pos).getUserKey()));
                    else
                        sendRemoconPacket(new M20_RemoconPackageUserData(1100, nSongNo));
                }else if(view.getId() == R.id.btnpriority){
                    //우선예약
                    if(isEasyKeyMode)
                        sendRemoconPacket(new M20_RemoconPackageUserData(1110, nSongNo), Integer.parseInt(_listdata.get(pos).getUserKey()));
                    else
                        sendRemoconPacket(new M20_RemoconPackageUserData(1110, nSongNo));
                }
            } catch (Exception e) {
                TjLog.d("_childButtonClickListener", e.getMessage());
            }
        }
    };

    //헤더클릭시 펼치기/접기
    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
            // Returning true consumes the click so the default expand or collapse does not run on
            // top of the animated one.
            if (_listview.isGroupExpanded(i)) {
                _listview.collapseGroupWithAnimation(i);
            } else {
                _listview.expandGroupWithAnimation(i);
            }
            return true;
        }
    };

    //헤더를클릭하여 컨텐츠 펼칠때
    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            // Expanding a different group collapses the previous one and reverts an active EasyKey
            // row. Re-expanding the same group leaves EasyKey in place.
            if(groupPosition != previousGroup) {
                //이전그룹 접기
                _listview.collapseGroupWithAnimation(previousGroup);

                if(isEasyKeyMode){
                    //이미 이지키모드로 변경되었을때
                    if(_listdata.get(_currentPos).getUserisnewdata().equals("1")){
                        if(_listdata.get(_currentPos).getGender().equals("0"))  //여자
                            _listdata.get(_currentPos).setUserKey(_listdata.get(_currentPos).getUserWomanKey());
                        if(_listdata.get(_currentPos).getGender().equals("1"))  //남자
                            _listdata.get(_currentPos).setUserKey(_listdata.get(_currentPos).getUserManKey());
                        if(_listdata.get(_currentPos).getGender().equals("2")){  //혼성
                            _listdata.get(_currentPos).setUserKey("0");
                            _listdata.get(_currentPos).setUserManKey(tempUserManKey);
                            _listdata.get(_currentPos).setUserWomanKey(tempUserWomanKey);
                        }
                    }else{
                        _listdata.get(_currentPos).setUserKey("0");
                    }
                    _adapter.notifyDataSetChanged(_listdata);
                    _listdata.get(_currentPos).setEasyKeyMode(false);   //Song data에 이지키모드 false
                    isEasyKeyMode = false;
                }
            }

            previousGroup = groupPosition;
        }
    };

    //----------------------------------
    /**
     * 곡 목록을 DB에서 가져와서 Adapter에 반영
     */
    private class ListTask extends AsyncTask<String, Void, Boolean> {
        M20_CustomProgressDialog _Progress;
        /**
         * True when this load fetched the first page, so showSongListAdapter scrolls the list back
         * to the top.
         */
        boolean topposition=false;

        @Override
        protected void onPreExecute() {
            TjLog.d(TAG, "ListTask onPreExecute();");
            // Both flags are set on the UI thread before background work starts, so scroll paging
            // and refreshSearch cannot start a second load meanwhile.
            mLockListView = true;
            mListTask = true;
            _Progress = new M20_CustomProgressDialog(_M20_mainActivity);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
            _Progress.setCancelable(false);
            if( ! _Progress.isShowing() ){
                _Progress.showDialog();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String strvalue = params[0].toString();
            TjLog.d(TAG, "ListTask doInBackground();");
            // Errors are caught inside setListDB, so the result is always true and onPostExecute
            // always updates the adapter and dismisses the dialog.
            setListDB(strvalue);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Cleared before the pending check, because refreshSearch ignores calls while
            // mListTask is set.
            mListTask = false;

            if(result)
                showSongListAdapter();
            if (mRefreshPending) {
                mRefreshPending = false;
                refreshSearch();
            }
        }

        private void setListDB(String strVal){
            try {
                TjLog.d(TAG, "setListDB : "+ strVal);
                // Removes leading whitespace, including the label padding that initAction adds to
                // the search title.
                String title = strVal.replaceAll("^\\s+", "");     //앞쪽 공백문자제거

                //검색조건 확인
                if(!TextUtils.isEmpty(title)){
                    _strlastVal = title;
                    if(_searchGubun.equals("T") || _searchGubun.equals("TI") || _searchGubun.equals("ET")){
                        _listEvent =  CommonCONST.ListEvent._ONLYT;
                    }else if(_searchGubun.equals("S") || _searchGubun.equals("SI") || _searchGubun.equals("ES")){
                        _listEvent =  CommonCONST.ListEvent._ONLYS;
                    }else if(_searchGubun.equals("TS")){
                        _listEvent =  CommonCONST.ListEvent._ONLYTSUB;
                    }else if(_searchGubun.equals("B") || _searchGubun.equals("EB")){
                        _listEvent =  CommonCONST.ListEvent._BOTHTS;
                    }else if(_searchGubun.equals("P")){
                        _listEvent =  CommonCONST.ListEvent._MULTI;
                    }else{
                        _listEvent =  CommonCONST.ListEvent._SINGLE;
                    }
                }else{
                    _strlastVal = "";
                }

                // The total is counted only for the first page; later pages reuse it, so the count
                // and the list stay tied to the same search until the list is cleared.
                if(_listdata.size() == 0) {
                    TjLog.d(TAG + " selectSongInfoCount_M20");
                    topposition = true;
                    _nListAllCnt = SQLiteHandler.getInstance(_M20_mainActivity).selectSongInfoCount_M20(
                                    constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA),
                                    title, _strCountrycode, _listEvent, Utilities.getPublishDate(M20_GlobalVar.getInstance().get_banjugiInfo()));
                    TjLog.d(TAG + " _nListAllCnt : " + _nListAllCnt);
                }else{
                    topposition = false;
                }

                TjLog.d(TAG + " selectSongInfo_M20");
                // The current list size is the offset, so for example after 40 loaded rows the
                // query starts at row 40 and the new rows are appended.
                ArrayList<ListSongData> list = SQLiteHandler.getInstance(_M20_mainActivity).selectSongInfo_M20(
                                        constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA),
                                        title, _strCountrycode, _listEvent, _listdata.size(), Utilities.getPublishDate(M20_GlobalVar.getInstance().get_banjugiInfo()));
                _listdata.addAll(list);
            } catch (Exception e) {
                TjLog.d(TAG + " ERROR", e.getMessage());
            }
        }

        private void showSongListAdapter(){
            try{
                TjLog.d(TAG, "SearchTask showSongListAdapter();");
                // Paging stays unlocked while rows remain. For example, with a total of 57, 40
                // loaded rows unlock it and 57 lock it.
                if (_listdata.size() != _nListAllCnt) {
                    mLockListView = false;
                } else {
                    mLockListView = true;
                }

                _adapter.notifyDataSetChanged(_listdata);
                // Collapses the last expanded group after the data changes, so the open group does
                // not carry over into the refreshed list.
                _listview.collapseGroupWithAnimation(previousGroup);

                if(topposition){
                    _listview.setSelection(0);
                }
            } catch(Exception e){

            }finally{
                // Dismissed in finally so the progress dialog closes even if updating the list
                // throws.
                if( _Progress.isShowing() ){
                    _Progress.dismiss();
                }
            }
        }
    }


    //EasyKey패킷전송
    private void sendRemoconPacket(M20_RemoconPackageUserData item, int easyUserKey){
        TjLog.d("################### sendRemoconPacket(EasyKey)");
        ReqRemoconPackage request  = new ReqRemoconPackage(item.get_keyType(), item.get_value());
        // Same request as the plain variant, plus the EasyKey user key attached as option 3.
        request.addOption((byte) 3, easyUserKey);
        // The key type and value are recorded in the activity before sending. The item also
        // travels with the command as the socket user object.
        _M20_mainActivity.set_RemoconPackageInfo(item.get_keyType(), item.get_value());
        _M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_REMOCON_PACKAGE,request,  new SocketUserObjectData(PacketCMDList.REQ_REMOCON_PACKAGE, item));
        TjLog.d("################### sendRemoconPacket End(EasyKey)");
    }

    /**
     * Plain variant without the user-key option; any exception while sending is printed and not
     * rethrown.
     */
    private void sendRemoconPacket(M20_RemoconPackageUserData item){
        TjLog.d("################### sendRemoconPacket");
        try{
            _M20_mainActivity.set_RemoconPackageInfo(item.get_keyType(), item.get_value());
            _M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_REMOCON_PACKAGE,new ReqRemoconPackage(item.get_keyType(), item.get_value()), new SocketUserObjectData(PacketCMDList.REQ_REMOCON_PACKAGE, item));
        }catch(Exception e){
            e.printStackTrace();
        }
        TjLog.d("################### sendRemoconPacket End");
    }
}
