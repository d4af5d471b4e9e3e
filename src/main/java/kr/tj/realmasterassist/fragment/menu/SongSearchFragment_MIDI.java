/*
 * Runs a song search screen over the local SQLite song database: typing in the auto-complete field
 * runs a background suggestion query, and picking a suggestion or pressing search loads a paged
 * result list into an animated expandable list. Text edits start SearchTask, which fills its
 * ItemBuf and then the drop-down adapter; search(), scrolling to the end, service status changes
 * and catalogue changes go through setList, which starts ListTask to append a page to _listdata
 * and refresh SongInfoAdapter_MIDI. The fields _countrycode, _searchGubun, _lastVal and _listEvent
 * carry the current catalogue, suggestion kind, query and list mode between the two tasks. Buttons
 * inside an expanded row send remote-control packets through the main activity after checks on net
 * status and publish date. onCreateView must run before any load, because it finds the views and
 * calls initevent, which creates the lists and the adapter.
 */
package kr.tj.realmasterassist.fragment.menu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mogua.localization.KoreanChar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Pattern;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ReqRemoconPackage;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.adapter.SongInfoAdapter_MIDI;
import kr.tj.realmasterassist.adapter.SongSearchMAdapter;
import kr.tj.realmasterassist.common.CommonCONST;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.common.NetworkUtil;
import kr.tj.realmasterassist.common.RegexManager;
import kr.tj.realmasterassist.customview.AnimatedExpandableListView;
import kr.tj.realmasterassist.customview.CustomAutoCompleteView;
import kr.tj.realmasterassist.data.ListSongData_MIDI;
import kr.tj.realmasterassist.data.RemoconPackageUserData;
import kr.tj.realmasterassist.data.SearchSongData;
import kr.tj.realmasterassist.db.SQLiteHandler;
import kr.tj.realmasterassist.dialog.CustomProgressDialog;
import kr.tj.realmasterassist.dialog.ReserveKeyChangeDialog;
import kr.tj.realmasterassist.dialog.VoiceSearchDialog;
import kr.tj.realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.realmasterassist.fragment.base.ModeFragmentChildBase;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

/**
 * A child fragment of the mode screen. It sets its menu id before base creation and keeps all
 * search state in instance fields, apart from the two static strings.
 */
@SuppressLint("ClickableViewAccessibility")
public class SongSearchFragment_MIDI extends ModeFragmentChildBase {

    private static final String TAG = "SongSearchFragment";
    public final static int ANIM_GROW_FROM_LEFT = 1;
    public final static int ANIM_GROW_FROM_RIGHT = 2;
    public final static int ANIM_GROW_FROM_CENTER = 3;
    public final static int ANIM_REFLECT = 4;
    public final static int ANIM_AUTO = 5;

    private static final int ID_UP = 1;
    private static final int ID_DOWN = 2;
    private static final int ID_SEARCH = 3;
    private static final int ID_INFO = 4;
    private static final int ID_ERASE = 5;
    private static final int ID_OK = 6;

    protected WindowManager mWindowManager;
    ImageButton _btncountry;
    ImageButton _btnSearch, _btnVSearch;

    /**
     * Static, so the last query outlives this instance for the life of the process; initevent
     * reloads it when the view is rebuilt, and setListDB overwrites it on every non-empty load.
     */
    private static String _lastVal = "";
    /**
     * Kind code of the chosen suggestion, taken from getGubun. It is emptied by the search button
     * and by a catalogue change, and setListDB and setSearchList map it to a ListEvent, with an
     * unknown or empty code giving _SINGLE.
     */
    private static String _searchGubun = "";

    View _footerView;
    Button _btn_autoclose;
    TextView _emptyText;
    /**
     * Replaced on every open. The touch interceptor and sub-menu handlers always act on
     * the latest window.
     */
    private PopupWindow mPopupWindow;
    AnimatedExpandableListView _listview;
    SongInfoAdapter_MIDI _adapter;
    CustomAutoCompleteView _AutoText;

    SongSearchMAdapter _searchAdapter;
    /**
     * Rows shown in the suggestion drop-down. Each finished SearchTask replaces it with a copy,
     * and a catalogue change replaces it with an empty list.
     */
    ArrayList<SearchSongData> _searchdata;
    SearchTask _SearchTask;
    private Comparator<SearchSongData> _Comparator;

    /**
     * Result rows collected so far. Its size is the offset of the next page query, and a size of
     * zero marks the next load as a first page that also counts all matches.
     */
    ArrayList<ListSongData_MIDI> _listdata;

    /**
     * True blocks scroll-triggered paging. It is set on view creation and at the start of each
     * load, and cleared after a load only while fewer than _allcnt rows are held.
     */
    private boolean mLockListView;
    /**
     * True while a ListTask runs; recieveFromService and refreshSearch skip reloading during that
     * time.
     */
    private boolean mListTask = false;

    String _strBeforeCho, _strAfterCho;

    /**
     * Total match count, computed only when a load starts with an empty _listdata and compared
     * with the held row count to decide whether paging may continue.
     */
    int _allcnt = 0;
    int _AutoFocusClearGap = 80;
    /**
     * Index of the last expanded group, -1 until a group has been expanded.
     */
    int previousGroup = -1;

    String _inserflag = "";
    private AlertDialog.Builder listDialog;
    EditText _AutoText_gasa;
    /**
     * Volatile because background tasks write these modes while the UI thread may read them.
     */
    private volatile CommonCONST.SearchEvent _SearchEvent = CommonCONST.SearchEvent._NONE;
    private volatile CommonCONST.ListEvent _listEvent = CommonCONST.ListEvent._SINGLE;
    /**
     * Catalogue code "0" to "3", set to "0" in onCreateView. Only "0" turns on the Korean
     * initial-consonant handling in the text watcher and in SearchTask.
     */
    private String _countrycode = "";
    /**
     * Catalogue seen by the previous SearchTask run, compared with _countrycode on the next run.
     */
    private String _beforecontry = "";

    /**
     * Handles group taps itself so that expand and collapse animate; returning true stops the
     * list's own toggle from running as well.
     */
    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // The animated collapse and expand calls are used here in place of the list's plain
            // calls.
            if (_listview.isGroupExpanded(groupPosition)) {
                _listview.collapseGroupWithAnimation(groupPosition);
            } else {
                _listview.expandGroupWithAnimation(groupPosition);
            }
            return true;
        }
    };

    /**
     * Keeps at most one group open. For example, with group 2 open, expanding group 5 collapses 2
     * and stores 5 in previousGroup.
     */
    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            if (groupPosition != previousGroup)
                _listview.collapseGroupWithAnimation(previousGroup);
            previousGroup = groupPosition;
        }
    };

    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Paging happens only once scrolling settles. For example, with 40 rows the next page
            // loads when the last visible position reaches 39 and the lock is off, using the
            // stored query.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (_listview.getLastVisiblePosition() >= _listview.getCount() - 1 && !mLockListView) {
                    setList(_lastVal);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount != 0) {
                if(mLockListView){
                }
            }
        }
    };

    /**
     * Handles the reserve, first-reserve and key-setting buttons inside an expanded row. Each
     * button's tag holds its row's index in _listdata.
     */
    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            try {
                int p = (Integer) v.getTag();
                ListSongData_MIDI item = _listdata.get(p);
                // The song number must parse as an int; a non-numeric value throws and ends the
                // handler in the catch below.
                int sno = Integer.parseInt(item.getSongno());

                // Only under net status 7 are songs checked. Kind "0004" is refused unless the
                // stored player info allows it; otherwise a song whose publish date is later than
                // the stored auth date is refused unless its kind is "1002" or "1003". For
                // example, publish date 500 against auth date 400 shows the not-authorised toast
                // for kind "0001".
                if (_mainActivity.getNetStatus() == 7) {
                    int authDate = item.getPublishDate();

                    if (!GlobalVar.getInstance().get_banjugiInfo().is_ccm0004()
                            && item.get_songgubun().equals("0004")) {
                        Toast.makeText(_mainActivity,
                                getResources().getString(R.string.strtoast_common_notauth_ccmsong),
                                Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (authDate > GlobalVar.getInstance().get_banjugiInfo().get_authDate_Int()) {
                            if (!item.get_songgubun().equals("1002")
                                    && !item.get_songgubun().equals("1003")) {
                                Toast.makeText(_mainActivity,
                                        getResources().getString(R.string.strtoast_common_notauth_song),
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                }

                // Reserve and first-reserve send packets with key types 1100 and 1110 and the song
                // number; the setting button opens the key-change dialog for the row instead of
                // sending anything.
                switch (v.getId()) {
                    case R.id.btnreserve:
                        sendPacket(new RemoconPackageUserData(1100, sno));
                        break;
                    case R.id.btnfirstre:
                        sendPacket(new RemoconPackageUserData(1110, sno));
                        break;
                    case R.id.btnreserve_setting:

                        ReserveKeyChangeDialog keychange = new ReserveKeyChangeDialog(item);
                        keychange.show(getChildFragmentManager(), TAG);
                        break;
                }
            } catch (Exception e) {
                TjLog.d("_childButtonClickListener", e.getMessage());
            }
        }
    };

    TextWatcher mTextWacherListener = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Every non-empty edit starts a fresh suggestion query on the raw text, spaces included,
        // while the Korean check below works on a copy with spaces removed. Emptying the field
        // only cancels the pending query and hides the clear button, and the drop-down contents
        // are left as they were.
        @Override
        public void onTextChanged(CharSequence strCS, int start, int before, int count) {
            TjLog.d(TAG, "mTextWacherListener()");
            if (strCS.length() >= 1) {
                _btn_autoclose.setVisibility(View.VISIBLE);
                String temp = strCS.toString().replace(" ", "");

                // For example, an input whose last two characters differ in being initial
                // consonants makes the handler return early, so no new query starts and any
                // running task is left alone.
                if (_countrycode.equals("0") && temp.length() > 1) {
                    /* 마지막 두 글자의 초성 여부가 서로 다르면 검색하지 않음 */
                    char lastStr = temp.toCharArray()[temp.length() - 1];
                    char beforeStr = temp.toCharArray()[temp.length() - 2];
                    if (KoreanChar.isCompatibilityChoseong(lastStr) != KoreanChar.isCompatibilityChoseong(beforeStr)) {
                        return;
                    }
                }
                // Only the newest query should reach the drop-down: cancel(true) interrupts the
                // old task, doInBackground checks isCancelled after each query, and AsyncTask
                // skips onPostExecute for a cancelled task.
                if (_SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED) {
                    _SearchTask.cancel(true);
                }
                _SearchTask = new SearchTask();
                _SearchTask.execute(strCS.toString());
            } else {
                if (_SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED) {
                    _SearchTask.cancel(true);
                }
                _btn_autoclose.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Picking a suggestion clears the result list, so the next load is a first page with a fresh
     * count, and records that suggestion's kind before loading from the field text.
     */
    private AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TjLog.d(TAG, "OnItemClickListener();");
            _listdata.clear();
            _searchGubun = _searchdata.get(position).getGubun().toString();
            search("S");
        }
    };

    /**
     * The search button clears the suggestion kind, so the load uses the plain _SINGLE list mode.
     */
    OnSingleClickListener mBtnClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {

            switch (v.getId()) {
                case R.id.btnSearch:
                    _searchGubun = "";
                    _listdata.clear();
                    search("");
                    break;
                case R.id.btnVSearch: // 음성검색
                    showDialog();
                    break;
                case R.id.btnsearch_selcountry:
                    final View viewMenu = _mainActivity.getLayoutInflater().inflate(R.layout.popupwindow_country,
                            null);
                    showPopupWindowMenu(v, viewMenu);
                    break;
            }
        }
    };

    /**
     * Switches the catalogue from the popup. The popup is dismissed and the suggestions are
     * emptied first, and the query state is reset and reloaded only when the code actually
     * changes.
     */
    OnSingleClickListener mOnSubMenuListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {

            mPopupWindow.dismiss();

            String tempCountry = _countrycode;

            _searchdata = new ArrayList<SearchSongData>();
            // The empty list reaches the drop-down adapter only when it currently holds rows;
            // otherwise the adapter keeps its old list.
            if (_searchAdapter != null && !_searchAdapter.isEmpty()) {
                _searchAdapter.notifyDataSetChanged(_searchdata);
            }

            switch (v.getId()) {
                case R.id.btn_contry_kpop:
                    changeCountry("0");
                    break;
                case R.id.btn_contry_pop:
                    changeCountry("1");
                    break;
                case R.id.btn_contry_jpop:
                    changeCountry("3");
                    break;
                case R.id.btn_contry_chn:
                    changeCountry("2");
                    break;
            }

            if (!tempCountry.equals(_countrycode)) {
                _lastVal = "";
                _searchGubun = "";
                _listdata.clear();
                // The adapter gets the new code before it is refreshed with the now-empty list,
                // and only after that does the reload run with the field text.
                _adapter.setCountry(_countrycode);
                _adapter.notifyDataSetChanged(_listdata);
                setList(_AutoText.getText().toString());
                // Setting the same text again fires the text watcher, which starts a suggestion
                // query for the new catalogue after setList has started the list load.
                _AutoText.setText(_AutoText.getText());
            }
        }
    };

    /**
     * The menu id is assigned before super.onCreate so that it is already set during the base
     * class's creation; any exception is only logged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            _menu = AbsMenuBaseFragment.MenuList.MIDI_SONGSEARCH;

            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            TjLog.d(TAG, e.getMessage());
        }
    }

    /**
     * Builds and wires the view. Paging stays locked until the first load finishes, and initevent
     * runs last because it needs the views found here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frag_songsearch_midi, container, false);

        _btncountry = (ImageButton) v.findViewById(R.id.btnsearch_selcountry);

        _btnSearch = (ImageButton) v.findViewById(R.id.btnSearch);
        _btnVSearch = (ImageButton) v.findViewById(R.id.btnVSearch);

        _btnSearch.setOnClickListener(mBtnClickListener);
        _btnVSearch.setOnClickListener(mBtnClickListener);
        _btncountry.setOnClickListener(mBtnClickListener);
        // This must be set before initevent, which passes the code to the new list adapter.
        _countrycode = "0";

        _emptyText = (TextView) v.findViewById(R.id.tvempty_text);

        _AutoText = (CustomAutoCompleteView) v.findViewById(R.id.autotextview);
        _AutoText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        _btn_autoclose = (Button) v.findViewById(R.id.btn_autoclose);
        _btn_autoclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _AutoText.setText("");
                _btn_autoclose.setVisibility(View.INVISIBLE);
            }
        });

        // The suggestion drop-down spans the full display width, whatever the width of the field.
        _AutoText.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
        _AutoText.setOnItemClickListener(mClickListener);
        _AutoText.addTextChangedListener(mTextWacherListener);

        _listview = (AnimatedExpandableListView) v.findViewById(R.id.infolist);

        mLockListView = true;

        _listview.setOnGroupClickListener(mOnGroupClickListener);
        _listview.setOnGroupExpandListener(mOnGroupExpandListener);
        _listview.setOnScrollListener(mScrollListener);

        initevent();
        return v;
    }

    @Override
    public void recieveFromSocket(int what, AbsSocketClientManager.CallBackData data) {
        data.get_cmd();
        data.get_subCode();
    }

    @Override
    public void recieveFromService(int what, Object data) {
        // what 0 carries an Integer status. Only a change into status 7 or 1 reloads the list from
        // the first page, and not while a load runs. Repeating the same status does nothing.
        if (what == 0) {
            int status = (Integer) data;
            if (status == 7 || status == 1) {
                if (status != _bfRefreshStatus) {
                    _bfRefreshStatus = status;
                    if (!mListTask) {
                        _listdata.clear();
                        refreshSearch();
                    }
                }
            }
        }
    }
    /**
     * Creates the data lists, the descending comparator and the list adapter, then reloads the
     * stored query. On a first creation that query is empty, so setList does nothing and the empty
     * view shows its no-input text.
     */
    private void initevent() {
        _searchdata = new ArrayList<>();
        _Comparator = new RegexManager.CompareDESC_SearchSongData();
        _listdata = new ArrayList<>();
        _adapter = new SongInfoAdapter_MIDI(_mainActivity, _childButtonClickListener, 0, _countrycode);
        _emptyText.setText(getResources().getString(R.string.strempty_noinputsearchdata));
        _listview.setEmptyView(_emptyText);
        _listview.setAdapter(_adapter);
        setList(_lastVal);
    }

    /**
     * Starts one page load for a non-empty query and ignores an empty one. A pending suggestion
     * query is cancelled first, so its drop-down cannot open over the results.
     */
    private void setList(String str) {

        if (_SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED) {
            _SearchTask.cancel(true);
        }

        if (!TextUtils.isEmpty(str)) {
            ListTask _ListTask = new ListTask();
            // On Honeycomb and later the executor runs the task on the shared pool, in parallel
            // with other AsyncTasks, instead of on the serial default queue.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                _ListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, str);
            else
                _ListTask.execute(str);
        }
    }

    /**
     * Loads one page of results per run. onPreExecute locks paging and shows a progress dialog
     * that cannot be cancelled, the background step appends rows, and onPostExecute refreshes the
     * list and dismisses the dialog.
     */
    private class ListTask extends AsyncTask<String, Void, Boolean> {

        boolean topposition = false;
        CustomProgressDialog _Progress;

        @Override
        protected void onPreExecute() {
            mLockListView = true;
            mListTask = true;
            _Progress = new CustomProgressDialog(_mainActivity);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
            _Progress.setCancelable(false);
            if (!_Progress.isShowing()) _Progress.showDialog();
        }

        /**
         * Always reports success; failures inside setListDB are logged there, and
         * showSongListAdapter still runs.
         */
        @Override
        protected Boolean doInBackground(String... param1) {
            String str = param1[0].toString();
            TjLog.d(TAG, "ListTask doInBackground();");
            setListDB(str);

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mListTask = false;
            if (result)
                showSongListAdapter();
        }

        /**
         * Runs on the background thread yet updates _lastVal, _listEvent, _allcnt and _listdata.
         * The kind code selects the list mode; for example "TI" gives _ONLYT, "EB" gives _BOTHTS
         * and an empty code gives _SINGLE.
         */
        private void setListDB(String str) {
            try {
                TjLog.d(TAG, "setList");
                CommonCONST.ListEvent listEvent = _listEvent;

                if (!TextUtils.isEmpty(str)) {
                    _lastVal = str;

                    if (_searchGubun.equals("T") || _searchGubun.equals("TI") || _searchGubun.equals("ET")) {
                        listEvent = CommonCONST.ListEvent._ONLYT;
                    } else if (_searchGubun.equals("S") || _searchGubun.equals("SI") || _searchGubun.equals("ES")) {
                        listEvent = CommonCONST.ListEvent._ONLYS;
                    } else if (_searchGubun.equals("TS")) {
                        listEvent = CommonCONST.ListEvent._ONLYTSUB;
                    } else if (_searchGubun.equals("B") || _searchGubun.equals("EB")) {
                        listEvent = CommonCONST.ListEvent._BOTHTS;
                    } else if (_searchGubun.equals("P")) {
                        listEvent = CommonCONST.ListEvent._MULTI;
                    } else {
                        listEvent = CommonCONST.ListEvent._SINGLE;
                    }
                }
                _listEvent = listEvent;

                // 첫 조회일 때만 전체 개수를 구함
                if (_listdata.size() == 0) {
                    topposition = true;
                    _allcnt = SQLiteHandler.getInstance(_mainActivity).selectSongInfoCount_MIDI(str, _countrycode,
                            listEvent);
                } else {
                    topposition = false;
                }

                // The current row count is the offset. For example, with 20 rows held, the query
                // starts at offset 20 and its rows are appended after them.
                ArrayList<ListSongData_MIDI> templist = SQLiteHandler.getInstance(_mainActivity)
                        .selectSongInfo_MIDI(str, _countrycode, listEvent, _listdata.size());
                _listdata.addAll(templist);

            } catch (Exception e) {
                TjLog.d(TAG + " ERROR", e.getMessage());
            }
        }

        /**
         * Runs on the UI thread after each load. It reopens paging only while rows remain, hides
         * the keyboard, picks the empty-view text from whether the field is empty, refreshes the
         * adapter and collapses the last opened group.
         */
        private void showSongListAdapter() {
            try {
                TjLog.d(TAG, "ListTask showSongListAdapter();");
                // For example, with _allcnt 45, holding 40 rows unlocks paging and holding 45
                // keeps it locked.
                if (_listdata.size() != _allcnt) {
                    mLockListView = false;
                } else {
                    mLockListView = true;
                }

                InputMethodManager imm = (InputMethodManager) _mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(_AutoText.getWindowToken(), 0);

                _listview.setFooterDividersEnabled(false);
                if (TextUtils.isEmpty(_AutoText.getText().toString()))
                    _emptyText.setText(getResources().getString(R.string.strempty_noinputsearchdata));
                else
                    _emptyText.setText(getResources().getString(R.string.strempty_nosearchdata));

                _adapter.notifyDataSetChanged(_listdata);
                _listview.collapseGroupWithAnimation(previousGroup);
                // Only a first page jumps back to the top; appended pages keep the scroll
                // position.
                if (topposition)
                    _listview.setSelection(0);
            } catch (Exception e) {
            } finally {
                // Dismissing in finally closes the progress dialog even when an exception ends the
                // update early.
                if (_Progress.isShowing()) _Progress.dismiss();
            }
        }
    }

    /**
     * Computes the suggestion list for one typed string on a background thread. The split fields
     * hold the singer part, the title part and the matching singer count for input that contains a
     * space.
     */
    private class SearchTask extends AsyncTask<String, Void, Boolean> {
        String spaceFlag = "F";
        String spaceSinger = "";
        String spaceSong = "";
        String[] spaceData;
        int singercnt = 0;
        ArrayList<SearchSongData> ItemBuf = new ArrayList<SearchSongData>();

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... param1) {

            TjLog.d(TAG, "SearchTask doInBackground();");
            try {
                String str = param1[0].toString();

                if (isCancelled()) {
                    return false;
                }

                // The first run only records the catalogue; a later run that sees a different
                // catalogue starts its buffer from an empty list before querying.
                if (TextUtils.isEmpty(_beforecontry)) {
                    _beforecontry = _countrycode;
                } else {
                    if (!_beforecontry.equals(_countrycode)) {
                        ItemBuf = new ArrayList<SearchSongData>();
                        _beforecontry = _countrycode;
                    }
                }

                switch (_countrycode) {
                    case "0":
                        // For Korean, a single initial consonant asks for _AUTO_SING and any other
                        // single character for _AUTO_A.
                        if (str.length() == 1) // 검색어가 한글자일때
                        {
                            if (KoreanChar.isCompatibilityChoseong(str.charAt(0))) // 초성일때
                            {
                                setSearchList(str, null, CommonCONST.SearchEvent._AUTO_SING);
                                if (isCancelled()) {
                                    return false;
                                }
                            } else {
                                setSearchList(str, null, CommonCONST.SearchEvent._AUTO_A);
                                if (isCancelled()) {
                                    return false;
                                }
                            }
                        } else {
                            if (str.indexOf(" ") >= 0) // spac 유무
                            {
                                // Split at the first space only. For example, "abc def" gives
                                // singer "abc" and title "def" with flag "M", while "abc " gives
                                // an empty title and flag "T".
                                spaceData = str.split(" ", 2);
                                spaceSinger = spaceData[0].toString();
                                spaceSong = spaceData[1].toString();
                                singercnt = countSinger(spaceSinger);
                                if (spaceSong.equals("")) // 제목없을때
                                    spaceFlag = "T";
                                else // 제목있을때
                                    spaceFlag = "M";

                                // One matching singer with no title asks for _AUTO_T, several
                                // matching singers with no title ask for _AUTO_S, any singer match
                                // with a title asks for _AUTO_ST, and no match falls back to
                                // _AUTO_A on the whole string.
                                if (singercnt == 1) {
                                    if (spaceFlag.equals("T")) // 제목없을때
                                        setSearchList(spaceSinger, null, CommonCONST.SearchEvent._AUTO_T);
                                    else // 제목있을때
                                        setSearchList(spaceSinger, spaceSong, CommonCONST.SearchEvent._AUTO_ST);
                                    if (isCancelled()) {
                                        return false;
                                    }
                                } else if (singercnt > 1) {
                                    if (spaceFlag.equals("T")) // 제목없을때
                                        setSearchList(spaceSinger, null, CommonCONST.SearchEvent._AUTO_S);
                                    else // 제목있을때
                                        setSearchList(spaceSinger, spaceSong, CommonCONST.SearchEvent._AUTO_ST);
                                    if (isCancelled()) {
                                        return false;
                                    }
                                } else {
                                    setSearchList(str, null, CommonCONST.SearchEvent._AUTO_A);
                                    if (isCancelled()) {
                                        return false;
                                    }
                                }
                            } else {
                                setSearchList(str, null, CommonCONST.SearchEvent._AUTO_A);
                                if (isCancelled()) {
                                    return false;
                                }
                            }
                        }
                        break;
                    case "1":
                    case "2":
                    case "3":
                        // For the other catalogues, one initial consonant or one ASCII letter asks
                        // for _AUTO_SING, and every other input asks for _AUTO_A.
                        if (str.length() == 1) {
                            final Pattern p3 = Pattern.compile("^[a-zA-Z]+$"); // 영어

                            if (KoreanChar.isCompatibilityChoseong(str.charAt(0)) || p3.matcher(str).matches()) {
                                setSearchList(str, null, CommonCONST.SearchEvent._AUTO_SING);
                            } else {
                                setSearchList(str, null, CommonCONST.SearchEvent._AUTO_A);
                            }
                            if (isCancelled()) {
                                return false;
                            }
                        } else {
                            setSearchList(str, null, CommonCONST.SearchEvent._AUTO_A);
                            if (isCancelled()) {
                                return false;
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                TjLog.d(TAG + " ERROR doInBackground", e.getMessage());
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            try {
                if (result) {
                    // The result, empty or not, is copied so later reuse of ItemBuf does not
                    // touch the adapter's list.
                    _searchdata = (ArrayList<SearchSongData>) ItemBuf.clone();
                    showSongSearchAdapter();
                }
            } catch (Exception e) {
                TjLog.d(TAG + " POST ERROR:", e.getMessage());
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        private int countSinger(String singer) {
            return SQLiteHandler.getInstance(_mainActivity).selectCountSinger_MIDI(singer, _countrycode);
        }

        /**
         * Sets the list mode, runs the suggestion query and sorts the result. _AUTO_ST and _AUTO_T
         * force _MULTI; any other event takes its mode from the kind code, mapped the same way as
         * in setListDB.
         */
        private void setSearchList(String str, String song, CommonCONST.SearchEvent event) {
            if (event.equals(CommonCONST.SearchEvent._AUTO_ST) || event.equals(CommonCONST.SearchEvent._AUTO_T))
                _listEvent = CommonCONST.ListEvent._MULTI;
            else if (_searchGubun.equals("T") || _searchGubun.equals("ET") || _searchGubun.equals("TI"))
                _listEvent = CommonCONST.ListEvent._ONLYT;
            else if (_searchGubun.equals("S") || _searchGubun.equals("SI") || _searchGubun.equals("ES"))
                _listEvent = CommonCONST.ListEvent._ONLYS;
            else if (_searchGubun.equals("TS"))
                _listEvent = CommonCONST.ListEvent._ONLYTSUB;
            else if (_searchGubun.equals("B") || _searchGubun.equals("EB"))
                _listEvent = CommonCONST.ListEvent._BOTHTS;
            else if (_searchGubun.equals("P"))
                _listEvent = CommonCONST.ListEvent._MULTI;
            else
                _listEvent = CommonCONST.ListEvent._SINGLE;

            ItemBuf = SQLiteHandler.getInstance(_mainActivity).selectSearchSonginfo_MIDI(str, song, _countrycode, event);

            // Results for _AUTO_A, _AUTO_S and _AUTO_SING are re-sorted with the descending
            // comparator, while _AUTO_T and _AUTO_ST keep the database order.
            if (event == CommonCONST.SearchEvent._AUTO_A) {
                Collections.sort(ItemBuf, _Comparator);
            } else if (event == CommonCONST.SearchEvent._AUTO_S) {
                Collections.sort(ItemBuf, _Comparator);
            } else if (event == CommonCONST.SearchEvent._AUTO_SING) {
                Collections.sort(ItemBuf, _Comparator);
            }
        }

        /**
         * With rows present, a new adapter is built and the drop-down is opened. With no rows, an
         * existing adapter is emptied; when none exists yet, nothing changes.
         */
        private void showSongSearchAdapter() {
            if (_searchdata.size() > 0) {
                TjLog.d(TAG, "SearchTask showSongSearchAdapter();");
                _searchAdapter = new SongSearchMAdapter(_mainActivity, R.layout.row_searchinfo, _searchdata,
                        _AutoText);
                _AutoText.setAdapter(_searchAdapter);
                _AutoText.showformFiltering();
                _AutoText.showDropDown();
            } else if (_searchAdapter != null) {
                _searchAdapter.notifyDataSetChanged(_searchdata);
            }
        }
    }

    /**
     * Voice search needs a connection; without one only a retry toast appears. The dialog gets the
     * search field and the current catalogue code.
     */
    private void showDialog() {

        if (NetworkUtil.getConnectivityStatus(_mainActivity) == NetworkUtil.TYPE_NOT_CONNECTED) {
            Toast.makeText(_mainActivity,
                    _mainActivity.getResources().getString(R.string.strtoast_common_badnetwork_retry),
                    Toast.LENGTH_SHORT).show();
        } else {
            VoiceSearchDialog dialog = new VoiceSearchDialog(_AutoText, _countrycode);
            dialog.show(getFragmentManager(), "voicesearch");
        }
    }

    /**
     * Reloads the stored query unless a load is already running; an empty stored query loads
     * nothing.
     */
    private void refreshSearch() {
        if (!mListTask) {
            setList(_lastVal);
        }
    }

    /**
     * Hides the keyboard and loads from the field text; an empty field shows the search-help toast
     * instead. Callers clear _listdata first, so this load is a first page.
     */
    private void search(String str) {
        try {
            TjLog.d(TAG, "search()");
            InputMethodManager imm = (InputMethodManager) _mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(_AutoText.getWindowToken(), 0);

            String strval = _AutoText.getText().toString();
            if (strval == null || strval.equals("")) {
                Toast.makeText(_mainActivity, getResources().getString(R.string.strsongsearch_design_searchhelp), Toast.LENGTH_SHORT).show();
            } else {
                setList(strval);
            }
        } catch (Exception e) {
            TjLog.d(TAG + "ERROR Search() :", e.getMessage());
        }
    }

    /**
     * Sends the packet through the main activity with request code 4000, passing the same code and
     * the packet data along as the user object.
     */
    private void sendPacket(RemoconPackageUserData data) {
        _mainActivity.requestToKaraoke(0, 4000,
                (new ReqRemoconPackage(data.get_keyType(), data.get_value())), new SocketUserObjectData(4000, data));
    }

    /**
     * The adapter receives the code before the switch runs; only the codes "0" to "3" update
     * _countrycode and the catalogue button icon.
     */
    private void changeCountry(String countrycode) {
        _adapter.setCountry(countrycode);
        _searchdata = new ArrayList<SearchSongData>();

        switch (countrycode) {
            case "0":
                _countrycode = "0";
                _btncountry.setImageResource(R.drawable.s00_search_kpop_selector);
                break;
            case "1":
                _countrycode = "1";
                _btncountry.setImageResource(R.drawable.s00_search_pop_selector);
                break;
            case "2":
                _countrycode = "2";
                _btncountry.setImageResource(R.drawable.s00_search_cpop_selector);
                break;
            case "3":
                _countrycode = "3";
                _btncountry.setImageResource(R.drawable.s00_search_jpop_selector);
                break;
        }
    }

    private void showPopupWindowMenu(View view, View viewMenu) {
        showPopupWindowMenu(view, viewMenu, 0);
    }

    /**
     * Opens the catalogue menu as a popup beside its anchor. The sub-menu buttons are wired first,
     * the window is configured, and then the menu is measured to choose a screen position that
     * fits.
     */
    private void showPopupWindowMenu(View view, View viewMenu, int style) {
        view.setSelected(true);
        submenuclick(view, viewMenu);
        LinearLayout pupupview = (LinearLayout) viewMenu.findViewById(R.id.pupupview);

        mPopupWindow = new PopupWindow(viewMenu, LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, false);

        // A touch outside the popup dismisses it and is consumed; other touches pass to the menu.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mPopupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        mWindowManager = (WindowManager) _mainActivity.getSystemService(Context.WINDOW_SERVICE);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(viewMenu);

        // The anchor's bounds are in screen coordinates, which showAtLocation with NO_GRAVITY also
        // uses.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());

        // Measure the menu so its size can be calculated
        viewMenu.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        viewMenu.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int rootHeight = viewMenu.getMeasuredHeight();
        int rootWidth = viewMenu.getMeasuredWidth();

        int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        int screenHeight = mWindowManager.getDefaultDisplay().getHeight();

        int xPos = 0;
        int yPos = 0;

        // Horizontal placement. For example, with screen width 1080, anchor left 900, anchor width
        // 100 and menu width 400, the menu would overflow, so x becomes 900 - 300 = 600 (clamped
        // at 0). Otherwise the menu is centred under an anchor wider than itself, or else aligned
        // to the anchor's left edge.
        if (anchorRect.left + rootWidth > screenWidth) {
            xPos = anchorRect.left - (rootWidth - view.getWidth());
            xPos = (xPos < 0) ? 0 : xPos;
        } else {
            if (view.getWidth() > rootWidth) {
                xPos = anchorRect.centerX() - (rootWidth / 2);
            } else {
                xPos = anchorRect.left;
            }
        }

        // The menu opens on the side with more room. For example, with anchor top 1500, bottom
        // 1600 and screen height 1920, the room above is 1500 against 320 below, so a 600-pixel
        // menu opens above at y = 900.
        int dyTop = anchorRect.top;
        int dyBottom = screenHeight - anchorRect.bottom;

        boolean onTop = dyTop > dyBottom ? true : false;

        if (onTop) {
            // When the menu is taller than the room above, it is drawn from y = 15 and its
            // container is shortened to the room above minus the anchor's height.
            if (rootHeight > dyTop) {
                yPos = 15;
                ViewGroup.LayoutParams l = pupupview.getLayoutParams();
                l.height = dyTop - view.getHeight();
            } else {
                yPos = anchorRect.top - rootHeight;
            }
        } else {
            // Below the anchor the menu starts at its bottom edge, and its container is shortened
            // to the room below when it would not fit.
            yPos = anchorRect.bottom;
            if (rootHeight > dyBottom) {
                ViewGroup.LayoutParams l = pupupview.getLayoutParams();
                l.height = dyBottom;

            }
        }

        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xPos, yPos);
    }

    /**
     * Wires the four catalogue buttons of the freshly inflated menu to the shared sub-menu
     * handler; this runs on every open because each open inflates a new menu view.
     */
    private void submenuclick(View view, View viewMenu) {
        Button btn_kpop = (Button) viewMenu.findViewById(R.id.btn_contry_kpop);
        Button btn_pop = (Button) viewMenu.findViewById(R.id.btn_contry_pop);
        Button btn_jpop = (Button) viewMenu.findViewById(R.id.btn_contry_jpop);
        Button btn_chn = (Button) viewMenu.findViewById(R.id.btn_contry_chn);

        btn_kpop.setOnClickListener(mOnSubMenuListener);
        btn_pop.setOnClickListener(mOnSubMenuListener);
        btn_jpop.setOnClickListener(mOnSubMenuListener);
        btn_chn.setOnClickListener(mOnSubMenuListener);
    }
}
