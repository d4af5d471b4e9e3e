/*
 * Runs a song search screen backed by a local SQLite database, with live suggestions, a filtered
 * song list and a button that sends a song number as a remote-control request. Typing in the
 * auto-complete field starts a SearchTask, which chooses a SearchEvent from the country code and
 * the shape of the input, queries SQLiteHandler and fills the suggestion drop-down. Choosing a
 * suggestion or pressing search runs a ListTask, which turns _searchGubun into a ListEvent,
 * queries the song list and refreshes the expandable list. The tasks share fragment fields:
 * _countrycode, _searchGubun, _listEvent and the two spinner selections. initevent must run before
 * any listener fires, because it creates the lists and adapters those listeners use.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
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
import kr.tj.realmasterassist.adapter.SongInfoAdapter_ARMR;
import kr.tj.realmasterassist.adapter.SongSearchMAdapter;
import kr.tj.realmasterassist.adapter.SpinnerAdapter;
import kr.tj.realmasterassist.common.CommonCONST;
import kr.tj.realmasterassist.common.NetworkUtil;
import kr.tj.realmasterassist.common.RegexManager;
import kr.tj.realmasterassist.customview.AnimatedExpandableListView;
import kr.tj.realmasterassist.customview.CustomAutoCompleteView;
import kr.tj.realmasterassist.data.ListSongData_ARMR;
import kr.tj.realmasterassist.data.RemoconPackageUserData;
import kr.tj.realmasterassist.data.SearchSongData;
import kr.tj.realmasterassist.db.SQLiteHandler;
import kr.tj.realmasterassist.dialog.CustomProgressDialog;
import kr.tj.realmasterassist.dialog.VoiceSearchDialog;
import kr.tj.realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.realmasterassist.fragment.base.ModeFragmentChildBase;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

/**
 * Touch listeners are attached to views without a matching performClick, so the accessibility lint
 * check is suppressed for the whole fragment.
 */
@SuppressLint("ClickableViewAccessibility")
public class SongSearchFragment_ARMR extends ModeFragmentChildBase {
    private static final String TAG = "SongSearchFragment";
    /**
     * Index of the group that last expanded, or -1 before any has expanded. The expand listener
     * collapses it when another group opens, and showSongListAdapter collapses it after each
     * reload.
     */
    int previousGroup = -1;

    public static final int ANIM_GROW_FROM_LEFT = 1;
    public static final int ANIM_GROW_FROM_RIGHT = 2;
    public static final int ANIM_GROW_FROM_CENTER = 3;
    public static final int ANIM_REFLECT = 4;
    public static final int ANIM_AUTO = 5;

    private static final int ID_UP = 1;
    private static final int ID_DOWN = 2;
    private static final int ID_SEARCH = 3;
    private static final int ID_INFO = 4;
    private static final int ID_ERASE = 5;
    private static final int ID_OK = 6;

    // 검색과 목록은 작업 생성할때마다 취소
    SearchTask _SearchTask;
    /**
     * Set to true when ListTask's background work starts and back to false in its onPostExecute.
     */
    private boolean mListTask = false;

    SongInfoAdapter_ARMR _adapter;
    AnimatedExpandableListView _listview;
    TextView _emptyText;
    ArrayList<ListSongData_ARMR> _listdata;

    // spinner
    Spinner _spinner, _spi_player;
    ArrayList<String> _arrList = new ArrayList<String>();
    ArrayList<String> _arrplayer = new ArrayList<String>();
    SpinnerAdapter _spiAdapter,_spiPlayerAdapter;
    /**
     * Both spinners write their selected position here, so it holds whichever spinner changed
     * last.
     */
    int _selectposition = 0;

    // 자동완성
    CustomAutoCompleteView _AutoText;
    /**
     * Suggestion rows shown in the drop-down. onPostExecute replaces the list, and mClickListener
     * reads it by the position of the clicked row, so it must stay the same list the suggestion
     * adapter shows.
     */
    ArrayList<SearchSongData> _searchdata;
    /**
     * Sorts suggestions for the _AUTO_S, _AUTO_A and _AUTO_SING events. The events _AUTO_T and
     * _AUTO_ST keep the database order.
     */
    private Comparator<SearchSongData> _Comparator;
    SongSearchMAdapter _searchAdapter;

    Button _btn_autoclose;
    String _strBeforeCho, _strAfterCho;
    String _inserflag = "";

    /**
     * Text last handed to setList, kept so refreshSearch can repeat the same list query after a
     * status change.
     */
    int _AutoFocusClearGap = 80;

    String _lastVal = "";


    // 기본 값 변경시
    String _searchGubun = "P"; // T or I or B or 그외 단일

    // 상태 저장
    private volatile CommonCONST.SearchEvent _SearchEvent = CommonCONST.SearchEvent._NONE;
    private volatile CommonCONST.ListEvent _listEvent = CommonCONST.ListEvent._SINGLE;

    // etc country
    private String _countrycode = "";
    /**
     * Country seen by the previous SearchTask. It stays empty until the first search runs.
     */
    private String _beforecontry = "";
    ImageButton _btncountry, _btnSearch, _btnVSearch;
    private PopupWindow mPopupWindow;
    protected WindowManager mWindowManager;

    private AlertDialog.Builder listDialog;
    View _footerView;

    /**
     * Expands or collapses a group with animation. Returning true consumes the click, so the
     * list's default expansion without animation does not also run.
     */
    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v,
                                    int groupPosition, long id) {
            if (_listview.isGroupExpanded(groupPosition)) {
                _listview.collapseGroupWithAnimation(groupPosition);
            } else {
                _listview.expandGroupWithAnimation(groupPosition);
            }
            return true;
        }

    };

    /**
     * Keeps at most one group open. When a different group expands, the one recorded in
     * previousGroup is collapsed and the new position is recorded.
     */
    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            if (groupPosition != previousGroup)
                _listview.collapseGroupWithAnimation(previousGroup);
            previousGroup = groupPosition;
        }
    };

    // 예약 버튼 클릭 리스너
    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            try {
                int position = (Integer) v.getTag();
                int songNo = Integer.parseInt(_listdata.get(position).getSongno());
                if (v.getId() == R.id.btnreserve) {
                    sendPacket(new RemoconPackageUserData(1100, songNo));
                }
            } catch (Exception e) {
                TjLog.d("_childButtonClickListener", e.getMessage());
            }
        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The menu identity is assigned before super.onCreate, so the value is already in
            // place while the base class's onCreate runs.
            _menu = AbsMenuBaseFragment.MenuList.ARMR_SONGSEARCH;

            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            TjLog.d(TAG, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewGroup = inflater.inflate(R.layout.frag_songsearch_armr, container, false);

        _btncountry = (ImageButton) viewGroup.findViewById(R.id.btnsearch_selcountry);
        _btnSearch = (ImageButton) viewGroup.findViewById(R.id.btnSearch);
        _btnVSearch = (ImageButton) viewGroup.findViewById(R.id.btnVSearch);
        _btnSearch.setOnClickListener(mBtnClickListener);
        _btnVSearch.setOnClickListener(mBtnClickListener);
        _btncountry.setOnClickListener(mBtnClickListener);
        // The screen starts in country "0". In that country single characters and the text-watcher
        // gate are checked against Korean compatibility initial consonants.
        _countrycode = "0";

        _emptyText = (TextView) viewGroup.findViewById(R.id.tvempty_text);

        _AutoText = (CustomAutoCompleteView) viewGroup.findViewById(R.id.autotextview);
        // Returning false leaves the touch unconsumed, so the field still handles focus, the
        // cursor and the keyboard as usual.
        _AutoText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        _btn_autoclose = (Button) viewGroup.findViewById(R.id.btn_autoclose);
        // Clearing the text also fires onTextChanged with length 0, which cancels any running
        // SearchTask and hides this button again.
        _btn_autoclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                _AutoText.setText("");
                _btn_autoclose.setVisibility(View.INVISIBLE);
            }
        });

        // Makes the suggestion drop-down as wide as the screen in pixels.
        _AutoText.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);

        _AutoText.setOnItemClickListener(mClickListener);
        _AutoText.addTextChangedListener(mTextWacherListener);

        _spinner = (Spinner) viewGroup.findViewById(R.id.spi_orderby);
        // Android also reports an initial selection once the spinner is laid out, so this handler
        // can run at startup with empty text.
        _spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                TjLog.d(TAG, "onItemSelected");

                // A new filter invalidates both result sets. Setting the text to itself fires the
                // text watcher, which starts a new SearchTask under the new filter, and setList
                // then reloads the list for the same text.
                _selectposition = pos;

                _searchdata.clear();
                _listdata.clear();
                _AutoText.setText(_AutoText.getText());

                setList(_AutoText.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        _spi_player = (Spinner) viewGroup.findViewById(R.id.spi_player);
        // Does the same as the other spinner's handler: it resets both result sets, restarts the
        // suggestions and reloads the list using the new player filter.
        _spi_player.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                TjLog.d(TAG, "onItemSelected");

                _selectposition = pos;

                _searchdata.clear();
                _listdata.clear();
                _AutoText.setText(_AutoText.getText());
                setList(_AutoText.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        _listview = (AnimatedExpandableListView) viewGroup.findViewById(R.id.infolist);
        _listview.setOnGroupClickListener(mOnGroupClickListener);
        _listview.setOnGroupExpandListener(mOnGroupExpandListener);

        // Must come after all the view lookups, because it attaches adapters to _spinner,
        // _spi_player and _listview.
        initevent();

        return viewGroup;
    }

    @Override
    public void recieveFromSocket(int msgType, AbsSocketClientManager.CallBackData cbData) {
        cbData.get_cmd();
        cbData.get_subCode();
    }

    @Override
    public void recieveFromService(int what, Object obj) {
        switch (what) {
            case 0:
                int status = (int) obj;
                if (status == 7 || status == 1) {
                    if ((status != _bfRefreshStatus)) {
                        _bfRefreshStatus = status;

                        // Clears the list data and repeats the last list query with _lastVal.
                        _listdata.clear();
                        refreshSearch();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Creates the spinner adapters over the lists as they stand, which are still empty. spiTask
     * later fills them. The song adapter is given _countrycode, which onCreateView has already set
     * to "0".
     */
    private void initevent() {
        TjLog.d(TAG,"initevent");
        _spiAdapter = new SpinnerAdapter(_mainActivity, R.layout.row_spinner, _arrList,"I");
        _spiAdapter.setDropDownViewResource(R.layout.row_spinner_child);
        _spinner.setAdapter(_spiAdapter);

        _spiPlayerAdapter = new SpinnerAdapter(_mainActivity, R.layout.row_spinner, _arrplayer,"P");
        _spiPlayerAdapter.setDropDownViewResource(R.layout.row_spinner_child);
        _spi_player.setAdapter(_spiPlayerAdapter);

        _searchdata = new ArrayList<SearchSongData>();
        _Comparator = new RegexManager.CompareDESC_SearchSongData();

        // 검색용 List;
        _listdata = new ArrayList<ListSongData_ARMR>();
        _adapter = new SongInfoAdapter_ARMR(_mainActivity,
                _childButtonClickListener, 0, _countrycode);

        _listview.setEmptyView(_emptyText);
        _listview.setAdapter(_adapter);

        MakeSpinner();
    }


    // 스피너 목록 불러오기 Async
    public void MakeSpinner() {
        TjLog.d(TAG,"MakeSpinner");
        spiTask spilist = new spiTask();
        if (Build.VERSION.SDK_INT >= 11)
            spilist.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            spilist.execute();
    }

    /**
     * Cancels an unfinished SearchTask so a late drop-down does not appear over the new list, then
     * records the text for refreshSearch. ListTask runs on the serial executor, so list queries
     * run one at a time in the order they were submitted. An earlier ListTask is not cancelled.
     */
    private void setList(String searchStr) {
        if ((_SearchTask != null)
                && (_SearchTask.getStatus() != AsyncTask.Status.FINISHED)) {
            _SearchTask.cancel(true);
        }
        _lastVal = searchStr;
        ListTask _ListTask = new ListTask();

        if (Build.VERSION.SDK_INT >= 11)
            _ListTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, searchStr);
        else
            _ListTask.execute(searchStr);
    }

    /**
     * 인식된 곡으로 검색<br>
     *
     */
    private void showDialog() {
        // Voice search needs a network connection. Without one, a retry toast is shown and no
        // dialog opens.
        if (NetworkUtil.getConnectivityStatus(_mainActivity) == NetworkUtil.TYPE_NOT_CONNECTED) {
            Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_badnetwork_retry), Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog receives the text field and the current country code.
        final VoiceSearchDialog alert = new VoiceSearchDialog(_AutoText, _countrycode);
        alert.show(getFragmentManager(), "voicesearch");
    }

    // 네트워크 재접속시 자동 검색.
    private void refreshSearch() {
        // Re-runs the list query with the most recent search text, which is "" if no search has
        // run yet.
        setList(_lastVal);
    }

    // call on search button
    private void search(String searchGubun) {
        try {
            TjLog.d(TAG,"search()");


            // Hides the soft keyboard before the text is read.
            InputMethodManager mgr = (InputMethodManager) _mainActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(_AutoText.getWindowToken(), 0);

            String strSearch;
            strSearch = _AutoText.getText().toString();

            // Empty text shows a help toast and starts no query. Any other text goes to setList.
            if (strSearch == null || strSearch.equals("")) {
                Toast.makeText(_mainActivity, getResources().getString(R.string.strsongsearch_design_searchhelp), Toast.LENGTH_SHORT).show();
            } else {
                setList(strSearch);
            }
        } catch (Exception e) {
            TjLog.d("SongSearchFragmentERROR Search() :", e.getMessage());
        }
    }

    private void sendPacket(RemoconPackageUserData data) {
        // Wraps the key type and value in a ReqRemoconPackage and passes it to the host activity.
        // The same data object travels along as the user object, with code 4000.
        _mainActivity.requestToKaraoke(0, 4000, new ReqRemoconPackage(data.get_keyType(), data.get_value()),
                new SocketUserObjectData(4000, data));
    }

    // Searchtask
    private class SearchTask extends AsyncTask<String, Void, Boolean> {
        String[] spaceData;
        String spaceFlag = "F";
        String spaceSinger = "";
        String spaceSong = "";
        int singercnt = 0;
        ArrayList<SearchSongData> ItemBuf = new ArrayList<SearchSongData>();



        // 필터링 작업

        @Override
        protected Boolean doInBackground(String... arg0) {
            TjLog.d(TAG,"SearchTask doInBackground();");
            boolean isSuccess = false;
            try {
                // If the task was cancelled before it got this far, it stops before any database
                // work.
                String searchStr = arg0[0].toString();
                if (isCancelled()) {
                    return false;
                }

                // 검색중간에 국가코드가 바뀌면 데이터 초기화
                if (TextUtils.isEmpty(_beforecontry)) {
                    _beforecontry = _countrycode;
                } else if (!_beforecontry.equals(_countrycode)) {
                    ItemBuf = new ArrayList<SearchSongData>();
                    _beforecontry = _countrycode;
                }


                // 국가테그별 처리
                switch (_countrycode) {
                    case "0":
                        // For country "0", a single character picks _AUTO_SING if it is a
                        // compatibility initial consonant such as 'ㄱ', and _AUTO_A otherwise.
                        if (searchStr.length() == 1) {
                            if (KoreanChar.isCompatibilityChoseong(searchStr.charAt(0)))
                                setSearchList(searchStr, null, CommonCONST.SearchEvent._AUTO_SING);
                            else
                                setSearchList(searchStr, null, CommonCONST.SearchEvent._AUTO_A);

                            if (isCancelled()) {
                                return false;
                            }
                        } else if (searchStr.indexOf(" ") >= 0) {
                            // The input is split at its first space only. For "IU good", the
                            // singer part is "IU" and the song part is "good", which is "M". For
                            // "IU ", the song part is empty, so the flag is "T".
                            spaceData = searchStr.split(" ", 2);
                            spaceSinger = spaceData[0].toString();
                            spaceSong = spaceData[1].toString();

                            singercnt = countSinger(spaceSinger);

                            if (spaceSong.equals("")) spaceFlag = "T";
                            else spaceFlag = "M";

                            // With one matching singer, "T" searches by that singer (_AUTO_T) and
                            // "M" searches singer plus song (_AUTO_ST). With more than one, "T"
                            // uses _AUTO_S and "M" uses _AUTO_ST. With zero, the whole input falls
                            // back to _AUTO_A.
                            if (singercnt == 1) {


                                if (spaceFlag.equals("T"))
                                    setSearchList(spaceSinger, null, CommonCONST.SearchEvent._AUTO_T);
                                else
                                    setSearchList(spaceSinger, spaceSong, CommonCONST.SearchEvent._AUTO_ST);

                                if (isCancelled()) {
                                    return false;
                                }
                            } else if (singercnt > 1) {

                                if (spaceFlag.equals("T"))
                                    setSearchList(spaceSinger, null, CommonCONST.SearchEvent._AUTO_S);
                                else
                                    setSearchList(spaceSinger, spaceSong, CommonCONST.SearchEvent._AUTO_ST);

                                if (isCancelled()) {
                                    return false;
                                }
                            } else {
                                setSearchList(searchStr, null, CommonCONST.SearchEvent._AUTO_A);

                                if (isCancelled()) {
                                    return false;
                                }
                            }

                        } else {
                            setSearchList(searchStr, null, CommonCONST.SearchEvent._AUTO_A);

                            if (isCancelled()) {
                                return false;
                            }
                        }
                        break;
                    case "1":
                    case "3":
                        // For countries "1" and "3", a single Latin letter or compatibility
                        // initial consonant uses _AUTO_SING. Any other single character, and all
                        // longer input, uses _AUTO_A.
                        if (searchStr.length() == 1) {
                            Pattern pattern = Pattern.compile("^[a-zA-Z]+$"); //한국어가 아니라면
                            if (KoreanChar.isCompatibilityChoseong(searchStr.charAt(0)) || pattern.matcher(searchStr).matches())
                                setSearchList(searchStr, null, CommonCONST.SearchEvent._AUTO_SING);
                            else
                                setSearchList(searchStr, null, CommonCONST.SearchEvent._AUTO_A);

                            if (isCancelled()) {
                                return false;
                            }
                        } else {
                            setSearchList(searchStr, null, CommonCONST.SearchEvent._AUTO_A);
                            if (isCancelled()) {
                                return false;
                            }
                        }
                        break;
                }
                // A country code outside these cases runs no query and publishes the empty buffer.
                isSuccess = true;

            } catch (Exception e) {
                // Any exception leaves isSuccess false, so the current suggestions stay as they
                // are.
                TjLog.d( "SongSearchFragment ERROR doInBackground", e.getMessage());
            }
            return isSuccess;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                // AsyncTask calls onPostExecute only for tasks that were not cancelled, so a
                // superseded search never replaces the drop-down.
                if (result) {
                    // The result, empty or not, replaces _searchdata. The clone is shallow, so the
                    // entries themselves are shared with ItemBuf.
                    _searchdata = (ArrayList<SearchSongData>) ItemBuf
                            .clone();
                    showSongSearchAdapter();
                }
            } catch (Exception e) {
                TjLog.d( "SongSearchFragment POST ERROR:", e.getMessage());
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        // singercount
        private int countSinger(String singer) {
            String strInstType;
            if (_spinner.getSelectedItemPosition() == 0) {
                strInstType = "ALL";
            } else {
                strInstType = _arrList.get(_spinner.getSelectedItemPosition())
                        .toString();
            }

            String strPlayerType;
            if (_spi_player.getSelectedItemPosition() == 0) {
                strPlayerType = "ALL";
            } else {
                strPlayerType = _arrplayer.get(_spi_player.getSelectedItemPosition())
                        .toString();
            }

            int cnt = 0;
            cnt = SQLiteHandler.getInstance(_mainActivity).selectCountSinger_ARMR(singer, strInstType,strPlayerType, _countrycode);
            return cnt;
        }

        // 자동검색 유형인경우 AsyncTask에서 직접처리
        private void setSearchList(String SearchStr, String Song,
                                   CommonCONST.SearchEvent se) {

            if (se.equals(CommonCONST.SearchEvent._AUTO_ST)
                    || se.equals(CommonCONST.SearchEvent._AUTO_T))
                _listEvent = CommonCONST.ListEvent._MULTI;
            else {
                if (_searchGubun.equals("T") || _searchGubun.equals("TI"))
                    _listEvent = CommonCONST.ListEvent._ONLYT;
                else if (_searchGubun.equals("S") || _searchGubun.equals("SI"))
                    _listEvent = CommonCONST.ListEvent._ONLYS;
                else if (_searchGubun.equals("ET") || _searchGubun.equals("ES")
                        || _searchGubun.equals("EB"))
                    _listEvent = CommonCONST.ListEvent._ONLYE;
                else if (_searchGubun.equals("B"))
                    _listEvent = CommonCONST.ListEvent._BOTHTS;
                else if (_searchGubun.equals("P"))
                    _listEvent = CommonCONST.ListEvent._MULTI;
                else
                    _listEvent = CommonCONST.ListEvent._SINGLE;
            }

            // Builds the same "ALL"-or-entry filter values as countSinger and setListDB.
            String strInstType;
            if (_spinner.getSelectedItemPosition() == 0) {
                strInstType = "ALL";
            } else {
                strInstType = _arrList.get(_spinner.getSelectedItemPosition())
                        .toString();
            }

            String strPlayerType;
            if (_spi_player.getSelectedItemPosition() == 0) {
                strPlayerType = "ALL";
            } else {
                strPlayerType = _arrplayer.get(_spi_player.getSelectedItemPosition())
                        .toString();
            }
            ItemBuf = SQLiteHandler.getInstance(_mainActivity)
                    .selectSearchSonginfo_ARMR(SearchStr, Song, strInstType,strPlayerType,
                            _countrycode, se);
            // Only the _AUTO_S, _AUTO_A and _AUTO_SING results are sorted with _Comparator.
            switch (se) {
                case _AUTO_ST:
                    break;
                case _AUTO_T:
                    break;
                case _AUTO_S:
                    Collections.sort(ItemBuf, _Comparator); // 최신순
                    break;
                case _AUTO_A:
                    Collections.sort(ItemBuf, _Comparator); // 최신순
                    break;
                case _AUTO_SING:
                    Collections.sort(ItemBuf, _Comparator); // 최신순
                    break;
                default:
                    break;
            }
        }

        /**
         * A non-empty result gets a new adapter and opens the drop-down. An empty result with an
         * existing adapter pushes the empty list into it, so old suggestions disappear. An empty
         * result with no adapter does nothing.
         */
        private void showSongSearchAdapter() {
            if (_searchdata.size() > 0) {
                TjLog.d(TAG,"SearchTask showSongSearchAdapter();");

                _searchAdapter = new SongSearchMAdapter(_mainActivity,
                        R.layout.row_searchinfo, _searchdata, _AutoText);

                _AutoText.setAdapter(_searchAdapter);
                _AutoText.showformFiltering();
                _AutoText.showDropDown();

            } else if (_searchAdapter != null) {
                _searchAdapter.notifyDataSetChanged(_searchdata);
            }
        }
    }


    // Async 리스트 목록 형성
    private class ListTask extends AsyncTask<String, Void, Boolean> {

        CustomProgressDialog _Progress;
        @Override
        protected void onPreExecute() {
            _Progress = new CustomProgressDialog(_mainActivity);
            _Progress.setText( getResources().getString(R.string.strprog_common_loading_defalut));
            _Progress.setCancelable(false);
            if (!_Progress.isShowing()) {
                _Progress.showDialog();
            }
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            // setListDB catches its own exceptions, so a failed query still reports success. The
            // list is then redrawn with whatever _listdata held before.
            mListTask = true;
            boolean isSuccess = false;

            String strSearch = arg0[0].toString();
            TjLog.d(TAG,"ListTask doInBackground();");

            setListDB(strSearch);

            isSuccess = true;

            return isSuccess;
        }

        // 목록 DB 검색
        private void setListDB(String strSearch) {
            try {
                TjLog.d(TAG,"setList");
                String strInstType;
                if (_spinner.getSelectedItemPosition() == 0) {
                    strInstType = "ALL";
                } else {
                    strInstType = _arrList.get(_spinner.getSelectedItemPosition())
                            .toString();
                }

                String strPlayerType;
                if (_spi_player.getSelectedItemPosition() == 0) {
                    strPlayerType = "ALL";
                } else {
                    strPlayerType = _arrplayer.get(_spi_player.getSelectedItemPosition())
                            .toString();
                }

                // Empty text keeps the event most recently set by SearchTask. Non-empty text maps
                // _searchGubun: after the search button clears it to "", the event is _SINGLE, and
                // after choosing a suggestion whose gubun is "B", it is _BOTHTS.
                CommonCONST.ListEvent listEvent = _listEvent;
                if(!TextUtils.isEmpty(strSearch)){
                    if(_searchGubun.equals("T") || _searchGubun.equals("TI"))
                        listEvent = CommonCONST.ListEvent._ONLYT;
                    else if(_searchGubun.equals("S") ||_searchGubun.equals("SI"))
                        listEvent = CommonCONST.ListEvent._ONLYS;
                    else if(_searchGubun.equals("ET") || _searchGubun.equals("ES") || _searchGubun.equals("EB") )
                        listEvent = CommonCONST.ListEvent._ONLYE;
                    else if(_searchGubun.equals("B"))
                        listEvent = CommonCONST.ListEvent._BOTHTS;
                    else if(_searchGubun.equals("P"))
                        listEvent = CommonCONST.ListEvent._MULTI;
                    else
                        listEvent = CommonCONST.ListEvent._SINGLE;
                }
                _listEvent = listEvent;

                TjLog.d(strInstType);

                _listdata = SQLiteHandler.getInstance(_mainActivity).selectSongInfo_ARMR(strSearch, strInstType,strPlayerType, _countrycode,listEvent);

            } catch (Exception e) {
                TjLog.d( "SongSearchFragment ERROR", e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mListTask = false;
            if (result) {
                showSongListAdapter();
            }
        }

        /**
         * Hides the keyboard and sets the empty-view message, which therefore reads "no search
         * data" only once a search has run. It then refreshes the adapter, collapses the expanded
         * group and scrolls to the top.
         */
        private void showSongListAdapter() {
            try {
                TjLog.d(TAG,"ListTask showSongListAdapter();");
                InputMethodManager mgr = (InputMethodManager) _mainActivity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(_AutoText.getWindowToken(), 0);

                _listview.setFooterDividersEnabled(false);
                _emptyText.setText(getResources().getString(R.string.strempty_nosearchdata));
                _adapter.notifyDataSetChanged(_listdata);
                _listview.collapseGroupWithAnimation(previousGroup);
                _listview.setSelection(0);
            } catch (Exception e) {
            } finally {
                if (_Progress.isShowing()) {
                    _Progress.dismiss();
                }
            }
        }
    }

    /**
     * 목록 스피너 불러오기
     *
     */
    private class spiTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... arg0) {
            TjLog.d(TAG,"spiTask doInBackground();");
            boolean isSuccess = false;
            try {
                _arrList = SQLiteHandler.getInstance(_mainActivity).selectInstType_ARMR();
                _arrplayer = SQLiteHandler.getInstance(_mainActivity).selectPlayer_ARMR();
                isSuccess = true;

            } catch (Exception e) {
                TjLog.d( "SongSearchFragment ERROR doInBackground", e.getMessage());
            }
            return isSuccess;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                if (result) {
                    // Reattaches each adapter if it is missing before pushing the loaded list into
                    // it.
                    if(_spinner.getAdapter() == null)
                        _spinner.setAdapter(_spiAdapter);
                    _spiAdapter.notifyDataSetChanged(_arrList);

                    if(_spi_player.getAdapter() == null)
                        _spi_player.setAdapter(_spiPlayerAdapter);
                    _spiPlayerAdapter.notifyDataSetChanged(_arrplayer);
                }
            } catch (Exception e) {
                TjLog.d( "SongSearchFragment POST ERROR:", e.getMessage());
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    TextWatcher mTextWacherListener = new TextWatcher(){

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // Starts a new suggestion search on every non-empty change. The gate below uses the text
        // with spaces removed, but the task receives the original text, which SearchTask needs to
        // split singer from song.
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            TjLog.d(TAG,"mTextWacherListener()");
            if(s.length() >= 1){
                _btn_autoclose.setVisibility(View.VISIBLE);
                String strSearch =s.toString().replace(" ","");

                // 1.한글이면서 마지막 두 글자의 초성 여부가 다르다면 검색으로 넘기지 않는다.
                if(_countrycode.equals("0") &&  strSearch.length() > 1){
                    char letter = strSearch.toCharArray()[strSearch.length()-1];
                    char letter2 = strSearch.toCharArray()[strSearch.length()-2];
                    if(KoreanChar.isCompatibilityChoseong(letter) != KoreanChar.isCompatibilityChoseong(letter2)){
                        return;
                    }
                }

                // 2. 진행 중인 검색은 취소한다.
                if ((_SearchTask != null) && (_SearchTask.getStatus() != AsyncTask.Status.FINISHED)) {
                    _SearchTask.cancel(true);
                }

                _SearchTask = new SearchTask();

                _SearchTask.execute(s.toString());
            }else{
                // Empty text cancels any pending search and hides the clear button.
                if(_SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED){
                    _SearchTask.cancel(true);
                }
                _btn_autoclose.setVisibility(View.INVISIBLE);
            }
        }

    };

    // 자동완성 항목 클릭 시 바로 검색
    private AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            TjLog.d(TAG,"OnItemClickListener();");
            // The position indexes _searchdata, whose gubun becomes the list mode for the search
            // that follows.
            _searchGubun = _searchdata.get(position).getGubun().toString();
            search("S");
        }
    };


    // 검색, 음성검색, 국가 선택 버튼 클릭 리스너
    OnSingleClickListener mBtnClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btnVSearch: // 음성검색
                    showDialog();
                    break;
                case R.id.btnSearch:
                    // A manual search clears the gubun, so setListDB uses _SINGLE, and clears the
                    // list before the query runs.
                    _searchGubun = "";
                    _listdata.clear();
                    search("");
                    break;

                case R.id.btnsearch_selcountry:
                    // The country popup is inflated fresh on every press and positioned relative
                    // to the country button.
                    LayoutInflater inflater = (LayoutInflater) _mainActivity.getLayoutInflater();
                    View pupupview = inflater.inflate(R.layout.popupwindow_country, null);
                    showPopupWindowMenu(v, pupupview);
                    break;

            }
        }
    };

    // 하위 버튼 만들기
    private void submenuclick(View menuView, View pupupview) {
        // Connects the three country buttons in the newly inflated popup to the shared sub-menu
        // listener.
        Button Kpopbtn = (Button) pupupview.findViewById(R.id.btn_contry_kpop);
        Button Ppopbtn = (Button) pupupview.findViewById(R.id.btn_contry_pop);
        Button Jpopbtn = (Button) pupupview.findViewById(R.id.btn_contry_jpop);

        Kpopbtn.setOnClickListener(mOnSubMenuListener);
        Ppopbtn.setOnClickListener(mOnSubMenuListener);
        Jpopbtn.setOnClickListener(mOnSubMenuListener);
    }


    /**
     * Updates the song adapter's country and the button image. A code other than "0", "1" or "3"
     * leaves _countrycode unchanged, although the adapter is still given that code.
     */
    private void changeCountry(String countrycode) {
        _adapter.setCountry(countrycode.toString());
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
            case "3":
                _countrycode = "3";
                _btncountry.setImageResource(R.drawable.s00_search_jpop_selector);
                break;
        }

    }

    // 팝업 클릭 리스너
    OnSingleClickListener mOnSubMenuListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            // The popup is closed and suggestions are cleared before the country is applied.
            mPopupWindow.dismiss();

            String beforeCountryCode = _countrycode;

            _searchdata = new ArrayList<SearchSongData>();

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
            }

            // Only when the country actually changed does this clear the list and set the text to
            // itself. That fires the text watcher, so the suggestions are recomputed for the new
            // country, while the list stays empty until the next search.
            if (!beforeCountryCode.equals(_countrycode)) {
                _listdata.clear();
                _adapter.setCountry(_countrycode);
                _adapter.notifyDataSetChanged(_listdata);
                _AutoText.setText(_AutoText.getText());
            }
        }
    };


    private void showPopupWindowMenu(View anchor, View layout) {
        // Shows the popup with animation style 0.
        showPopupWindowMenu(anchor, layout, 0);
    }


    /**
     * Builds a popup that fills the screen width and places it beside the anchor, on whichever
     * side, above or below, has more room. The popup's height is reduced to fit when it does not.
     */
    private void showPopupWindowMenu(View anchor, View layout,int animationStyle) {
        PopupWindow window;
        anchor.setSelected(true);

        submenuclick(anchor, layout);

        LinearLayout popview = (LinearLayout) layout.findViewById(R.id.pupupview);

        window = mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A touch outside the popup dismisses it and is consumed.
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mPopupWindow.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });

        mWindowManager = (WindowManager) _mainActivity.getSystemService(Context.WINDOW_SERVICE);

        // On older Android versions, a PopupWindow dismisses on outside touches or Back only when
        // it has a background, so an empty drawable is set.
        BitmapDrawable background = new BitmapDrawable();

        window.setBackgroundDrawable(background);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setTouchable(true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setContentView(layout);

        final int[] mLocation = new int[2];

        anchor.getLocationOnScreen(mLocation);

        Rect anchorRect = new Rect(mLocation[0], mLocation[1], mLocation[0]
                + anchor.getWidth(), mLocation[1] + anchor.getHeight());

        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Measures the popup content to get the height and width used to position it.
        layout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int rootHeight = layout.getMeasuredHeight();

        int rootWidth = layout.getMeasuredWidth();

        int width = mWindowManager.getDefaultDisplay().getWidth();

        int height = mWindowManager.getDefaultDisplay().getHeight();

        int xPos, yPos;



        // Horizontal placement. With the anchor at left 900 and width 100, a popup width of 300
        // and a screen width of 1080, 900 + 300 exceeds 1080, so x = 900 − (300 − 100) = 700, and
        // x is never allowed below 0. An anchor wider than the popup centres the popup on the
        // anchor.
        if (anchorRect.left + rootWidth > width) {
            xPos = anchorRect.left - (rootWidth - anchor.getWidth());
            xPos = xPos < 0 ? 0 : xPos;
        } else {

            if (anchor.getWidth() > rootWidth) {
                xPos = anchorRect.centerX() - (rootWidth / 2);
            } else {
                xPos = anchorRect.left;
            }

        }

        // Space above and below the anchor. With a screen height of 1920 and an anchor from 200 to
        // 300, dyTop is 200 and dyBottom is 1620, so the popup opens below at y = 300.
        int dyTop = anchorRect.top;
        int dyBottom = height - anchorRect.bottom;

        boolean onTop = (dyTop > dyBottom) ? true : false;

        if (onTop) {
            // When the popup opens above but is taller than the space there, it starts at y = 15
            // and its inner view is shortened to the space above minus the anchor height.
            if (rootHeight > dyTop) {
                yPos = 15;
                popview.getLayoutParams().height = dyTop - anchor.getHeight();
            } else {
                yPos = anchorRect.top - rootHeight;
            }
        } else {
            yPos = anchorRect.bottom;

            // When the popup opens below, its inner view height is capped at the space beneath the
            // anchor.
            if (rootHeight > dyBottom) {
                popview.getLayoutParams().height = dyBottom;
            }
        }
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }
}
