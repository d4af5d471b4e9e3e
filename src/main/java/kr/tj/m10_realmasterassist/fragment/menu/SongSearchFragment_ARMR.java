/*
 * Drives a song search screen: a text field with a suggestion dropdown, two filter spinners, a
 * country picker popup, and an expandable result list whose rows can send a reserve request to the
 * karaoke device. Typing runs SearchTask, which queries the local SQLite database for suggestions
 * and fills the dropdown. The query mode depends on the country code and the shape of the text.
 * The search button, a chosen suggestion, a spinner change or a device status change call setList,
 * which cancels any pending suggestion search and queues a ListTask to load the matching song
 * list. Both tasks read the spinner selections and _countrycode, and both write the shared
 * _listEvent. spiTask fills the spinner lists from the same database when the view is built.
 */
package kr.tj.m10_realmasterassist.fragment.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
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

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.NetworkUtil;
import kr.tj.commonModules.common.RegexManager;
import kr.tj.commonModules.constant.CommonCONST;
import kr.tj.commonModules.data.ListSongData_ARMR;
import kr.tj.commonModules.data.RemoconPackageUserData;
import kr.tj.commonModules.data.SearchSongData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.structs.ReqRemoconPackage;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.adapter.SongInfoAdapter_ARMR;
import kr.tj.m10_realmasterassist.adapter.SongSearchMAdapter;
import kr.tj.m10_realmasterassist.adapter.SpinnerAdapter;
import kr.tj.m10_realmasterassist.customview.AnimatedExpandableListView;
import kr.tj.m10_realmasterassist.customview.CustomAutoCompleteView;
import kr.tj.m10_realmasterassist.dialog.CustomProgressDialog;
import kr.tj.m10_realmasterassist.dialog.VoiceSearchDialog;
import kr.tj.m10_realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.m10_realmasterassist.fragment.base.ModeFragmentChildBase;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;

/**
 * Child fragment of the mode screen; all database work runs in the three inner AsyncTasks, and
 * their results are applied on the UI thread in onPostExecute.
 */
public class SongSearchFragment_ARMR extends ModeFragmentChildBase {

    private final static String TAG = "SongSearchFragment";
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

    SongInfoAdapter_ARMR _adapter;
    /**
     * Holds the song rows the result adapter shows; ListTask replaces it with a new list from the
     * database, and the reserve button reads rows from it by position.
     */
    ArrayList<ListSongData_ARMR> _listdata;
    /**
     * Holds the suggestions; the dropdown adapter is built from this list, so mClickListener reads
     * the clicked suggestion's gubun from it by position.
     */
    ArrayList<SearchSongData> _searchdata;
    /**
     * Back the two filter spinners; index 0 of either list never reaches a query, because
     * setListDB, countSinger and setSearchList all send "ALL" for position 0.
     */
    ArrayList<String> _arrList = new ArrayList<String>();
    ArrayList<String> _arrplayer = new ArrayList<String>();
    /**
     * The latest suggestion task; each new one cancels the previous unfinished one, so an older
     * task cannot overwrite the dropdown with stale results.
     */
    SearchTask _SearchTask;
    protected WindowManager mWindowManager;

    SongSearchMAdapter _searchAdapter;

    /**
     * Kept as a field so the sub-menu listener can dismiss the popup after a country is picked.
     */
    private PopupWindow mPopupWindow;

    // Layout Views
    Spinner _spinner;
    Spinner _spi_player;
    Button _btn_autoclose;
    ImageButton _btncountry;
    ImageButton _btnSearch;
    ImageButton _btnVSearch;
    SpinnerAdapter _spiAdapter;
    SpinnerAdapter _spiPlayerAdapter;
    TextView _emptyText;
    AnimatedExpandableListView _listview;
    View _footerView;
    CustomAutoCompleteView _AutoText;
    /**
     * Takes the position from whichever spinner changed last.
     */
    int _selectposition = 0;
    int previousGroup = -1; // 이전그룹 포지션
    int _AutoFocusClearGap = 80;
    String _inserflag = "";
    /**
     * Last text passed to setList; refreshSearch reloads with it when the device status changes.
     */
    String _lastVal = "";
    /**
     * Selects the list query mode in setListDB and setSearchList: "T"/"TI", "S"/"SI",
     * "ET"/"ES"/"EB", "B" and "P" map to their ListEvent values, and anything else, including the
     * "" set by the search button, maps to _SINGLE. It starts as "P", which gives _MULTI.
     */
    String _searchGubun = "P";
    String _strBeforeCho;
    String _strAfterCho;
    // 검색시 리스트인지 여부에 따라 틀리게 받아올 데이터 선언
    private volatile CommonCONST.ListEvent _listEvent = CommonCONST.ListEvent._SINGLE;
    private volatile CommonCONST.SearchEvent _SearchEvent = CommonCONST.SearchEvent._NONE;

    // Counrty code 변수 선언
    private String _countrycode = "";
    private String _beforecontry = "";
    private AlertDialog.Builder listDialog;

    /**
     * True while a ListTask is inside doInBackground, reset in its onPostExecute.
     */
    private boolean mListTask = false;
    private Comparator<SearchSongData> _Comparator;

    // 생성자------------------------------------------------------------
    public SongSearchFragment_ARMR() {
    }

    // End 생성자---------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Exceptions from assigning the menu or from the base onCreate are only logged.
        try {
            _menu = AbsMenuBaseFragment.MenuList.ARMR_SONGSEARCH;
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            TjLog.d(TAG, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_songsearch_armr, container, false);

        // 각 컨트롤러 설정
        _btncountry = (ImageButton) view.findViewById(R.id.btnsearch_selcountry);
        _btnSearch = (ImageButton) view.findViewById(R.id.btnSearch);
        _btnVSearch = (ImageButton) view.findViewById(R.id.btnVSearch);
        _btnSearch.setOnClickListener(mBtnClickListener);
        _btnVSearch.setOnClickListener(mBtnClickListener);
        _btncountry.setOnClickListener(mBtnClickListener);

        // 기본 값 입력
        _countrycode = "0";

        // The default country code "0" is set just above, before initevent passes it to the result
        // adapter; it also selects the choseong-check branch in the TextWatcher.
        _emptyText = (TextView) view.findViewById(R.id.tvempty_text);
        _AutoText = (CustomAutoCompleteView) view.findViewById(R.id.autotextview);
        // Returning false leaves the touch unconsumed, so the field's own touch handling still
        // runs.
        _AutoText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        _btn_autoclose = (Button) view.findViewById(R.id.btn_autoclose);
        // Clearing the text fires the TextWatcher with an empty string, which cancels any pending
        // suggestion search and hides this button again.
        _btn_autoclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                _AutoText.setText("");
                _btn_autoclose.setVisibility(View.INVISIBLE);
            }
        });

        // Makes the suggestion dropdown span the full screen width in pixels.
        _AutoText.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
        _AutoText.setOnItemClickListener(mClickListener);
        _AutoText.addTextChangedListener(mTextWacherListener);

        _spinner = (Spinner) view.findViewById(R.id.spi_orderby);
        // On a filter change, both data lists are emptied. Setting the text to itself re-fires the
        // TextWatcher so suggestions are rebuilt under the new filter. setList then reloads the
        // song list with the current text, even when that text is empty.
        _spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TjLog.d(TAG, "onItemSelected");
                _selectposition = position;
                // AUTOLOAD 안되게
                _searchdata.clear();
                _listdata.clear();

                _AutoText.setText(_AutoText.getText());

                // LIST LOAD
                setList(_AutoText.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        _spi_player = (Spinner) view.findViewById(R.id.spi_player);
        // Same flow as the first spinner, applied to the player filter.
        _spi_player.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TjLog.d(TAG, "onItemSelected");
                _selectposition = position;
                // AUTOLOAD 안되게
                _searchdata.clear();
                _listdata.clear();

                _AutoText.setText(_AutoText.getText());

                // LIST LOAD
                setList(_AutoText.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The group click and expand listeners together animate every expand or collapse and keep
        // a single group open.
        _listview = (AnimatedExpandableListView) view.findViewById(R.id.infolist);
        _listview.setOnGroupClickListener(mOnGroupClickListener);
        _listview.setOnGroupExpandListener(mOnGroupExpandListener);
        initevent();

        return view;
    }

    @Override
    public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData data) {
        final int cmd = data.get_cmd();
        final int subCode = data.get_subCode();

    }

    @Override
    public void receiveFromService(int what, Object obj) {
        // Only what == 0 carries a status, as an Integer. A BANJUGI_ON or ALL_OFF status that
        // differs from the one stored in _bfRefreshStatus clears the list and reloads it for
        // _lastVal. A repeated status is ignored.
        if (what == 0) {
            int msg = (Integer) obj;
            switch (msg) {
                case WifiP2pManagerService.COM_STATUS_BANJUGI_ON:
                case WifiP2pManagerService.COM_STATUS_ALL_OFF: {
                    if (msg != _bfRefreshStatus) {
                        // 데이터 Clear
                        _bfRefreshStatus = msg;
                        _listdata.clear();
                        refreshSearch();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Must run after onCreateView has found the views, because it attaches adapters to _spinner,
     * _spi_player and _listview.
     */
    private void initevent() {
        TjLog.d(TAG, "initevent");

        // ADAPTER 설정 및 AUTOTextview 상속받은 custom 함수로 변경
        _spiAdapter = new SpinnerAdapter(_mainActivity, R.layout.row_spinner, _arrList, "I");
        _spiAdapter.setDropDownViewResource(R.layout.row_spinner_child);
        _spinner.setAdapter(_spiAdapter);

        // Both spinner adapters start on the initial empty lists; spiTask later pushes the loaded
        // lists to them through notifyDataSetChanged.
        _spiPlayerAdapter = new SpinnerAdapter(_mainActivity, R.layout.row_spinner, _arrplayer, "P");
        _spiPlayerAdapter.setDropDownViewResource(R.layout.row_spinner_child);
        _spi_player.setAdapter(_spiPlayerAdapter);

        _searchdata = new ArrayList<SearchSongData>();
        // setSearchList uses this comparator to order suggestions for the _AUTO_A, _AUTO_S and
        // _AUTO_SING modes.
        _Comparator = new RegexManager.CompareDESC_SearchSongData();

        _listdata = new ArrayList<ListSongData_ARMR>();
        // Reserve 클릭 함수
        _adapter = new SongInfoAdapter_ARMR(_mainActivity, _childButtonClickListener, 0, _countrycode);
        // 리스트성공시 empty입력
        _listview.setEmptyView(_emptyText);
        _listview.setAdapter(_adapter);
        // spinner 설정
        MakeSpinner();
    }

    public void MakeSpinner() {
        TjLog.d(TAG, "MakeSpinner");
        // Runs on THREAD_POOL_EXECUTOR, so it does not wait behind list loads queued on
        // SERIAL_EXECUTOR.
        spiTask spitask = new spiTask();
        spitask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // //호출되는 부분-------------------
    private void setList(String value) {
        // An unfinished suggestion search is cancelled so its onPostExecute cannot reopen the
        // dropdown over the list being loaded.
        if (_SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED) {
            _SearchTask.cancel(true);
        }

        _lastVal = value;
        ListTask task = new ListTask();
        // SERIAL_EXECUTOR runs list loads one at a time in the order submitted, so results from
        // consecutive requests are applied in request order.
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, value);
    }

    private void showDialog() {

        /** 네트워크 상태에 따른 정보를 판별합니다 */
        if (NetworkUtil.getConnectivityStatus(_mainActivity) == NetworkUtil.TYPE_NOT_CONNECTED) {

            // With no connection, a retry toast is shown and the voice dialog is not opened.
            Toast.makeText(_mainActivity, _mainActivity.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_badnetwork_retry), Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog receives the text field itself and the current country code.
        VoiceSearchDialog dialog = new VoiceSearchDialog(_AutoText, _countrycode);
        dialog.show(getFragmentManager(), "voicesearch");
    }

    private void refreshSearch() {
        setList(_lastVal);
    }

    // 반주기능 호출부분
    private void search(String gubun) {
        // Hides the keyboard first. An empty field shows a help toast instead of loading;
        // otherwise the current text goes to setList. Exceptions are logged and ignored.
        try {
            TjLog.d(TAG, "search()");
            InputMethodManager imm = (InputMethodManager) _mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(_AutoText.getWindowToken(), 0);

            String nowVal = _AutoText.getText().toString();
            if (nowVal == null || nowVal.equals("")) {
                Toast.makeText(_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strsongsearch_design_searchhelp), Toast.LENGTH_SHORT).show();
                return;
            }
            setList(nowVal);
        } catch (Exception e) {
            TjLog.d("SongSearchFragmentERROR Search() :", e.getMessage());
        }
    }

    // 예약
    private void sendPacket(RemoconPackageUserData data) {
        // Sends a REQ_REMOCON_PACKAGE request built from the data's key type and value, and passes
        // the same data again, wrapped with the command, as the request's user object.
        _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_REMOCON_PACKAGE,
                new ReqRemoconPackage(data.get_keyType(), data.get_value()), new SocketUserObjectData(PacketCMDList.REQ_REMOCON_PACKAGE, data));
    }

    // 이걸로 국가별 검색데이터 가져올 수 있음.
    private void changeCountry(String selcountry) {
        // The adapter gets the new code and the suggestion list is replaced with an empty one.
        // Codes "0", "1" and "3" each set _countrycode and the country button icon; any other code
        // leaves both unchanged.
        _adapter.setCountry(selcountry);
        _searchdata = new ArrayList<SearchSongData>();
        switch (selcountry) {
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

    // -----------------------------------------------------------------------------------------------//
    // 팝업설정(국가선택 다이얼로그)//

    private void showPopupWindowMenu(final View anchorview, final View mView) {
        // Delegates with animation style 0.
        showPopupWindowMenu(anchorview, mView, 0);

    }

    private void showPopupWindowMenu(final View anchorview, final View mView, int animStyle) {

        // The anchor button is marked selected, and the popup's country buttons are wired before
        // the popup window is created.
        anchorview.setSelected(true);

        submenuclick(anchorview, mView);

        final LinearLayout view = (LinearLayout) mView.findViewById(R.id.pupupview);
        // The popup fills the width and wraps its content height; the interceptor below dismisses
        // it on an outside touch and consumes that event.
        mPopupWindow = new PopupWindow(mView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            // 바깥 터치 시 팝업 닫기
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mPopupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        // Supplies the screen size that the placement below is computed against.
        mWindowManager = (WindowManager) _mainActivity.getSystemService(Context.WINDOW_SERVICE);

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.setContentView(mView);
        int[] location = new int[2];
        anchorview.getLocationOnScreen(location);

        // anchorRect holds the anchor's bounds in screen coordinates; the popup content is then
        // measured to get its natural size.
        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchorview.getWidth(), location[1] + anchorview.getHeight());
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int rootHeight = mView.getMeasuredHeight();
        int rootWidth = mView.getMeasuredWidth();

        int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        int screenHeight = mWindowManager.getDefaultDisplay().getHeight();

        int xPos = 0;
        int yPos = 0;

        // Example: screen width 1080, popup width 400, anchor at left 900 with width 100. Since
        // 900 + 400 exceeds 1080, xPos = 900 - (400 - 100) = 600, which lines up the right edges.
        // The result is floored at 0.
        if ((anchorRect.left + rootWidth) > screenWidth) {
            xPos = anchorRect.left - (rootWidth - anchorview.getWidth());
            xPos = (xPos < 0) ? 0 : xPos;

            anchorRect.centerX();// 빼주자.
        } else {
            // When the popup fits, one narrower than the anchor is centred on it (anchor 100..500,
            // centre 300, popup 200 gives xPos 200). Otherwise the popup starts at the anchor's
            // left edge, e.g. 50.
            if (anchorview.getWidth() > rootWidth) {
                xPos = anchorRect.centerX() - (rootWidth / 2);
            } else {
                xPos = anchorRect.left;
            }
            anchorRect.centerX(); // 빼주자.
        }

        // The popup goes on the side with more room. Example: screen height 1920, anchor top 1500
        // and bottom 1600 leave 1500 above and 320 below. It goes above, and a 600-high popup gets
        // yPos 1500 - 600 = 900.
        if (anchorRect.top > (screenHeight - anchorRect.bottom)) {
            // A popup taller than the space above, e.g. 1700 > 1500, is pinned at yPos 15. Its
            // inner layout height is cut to top minus anchor height, 1500 - 100 = 1400.
            if (rootHeight > anchorRect.top) { // 상단에서의 공간부족.
                yPos = 15;

                view.getLayoutParams().height = anchorRect.top - anchorview.getHeight();    // 앵커 높이만큼 뺀다

            } else {

                yPos = anchorRect.top - rootHeight;
            }
        } else {    // 하단에서 공간부족 -> 스크롤.
            // Below the anchor, yPos is the anchor bottom. A popup taller than the space left is
            // cut to that space, e.g. bottom 400 on a 1920 screen leaves 1520.
            yPos = anchorRect.bottom;
            if (rootHeight > screenHeight - anchorRect.bottom) {
                view.getLayoutParams().height = screenHeight - anchorRect.bottom;
            }
        }

        // With NO_GRAVITY, xPos and yPos are used directly as the window position.
        mPopupWindow.showAtLocation(anchorview, Gravity.NO_GRAVITY, xPos, yPos);

    }

    /**
     * All three country buttons share mOnSubMenuListener, which tells them apart by view id.
     */
    private void submenuclick(View view, View layout) {

        Button popup_country_kpop = (Button) layout.findViewById(R.id.btn_contry_kpop);
        Button popup_country_pop = (Button) layout.findViewById(R.id.btn_contry_pop);
        Button popup_country_jpop = (Button) layout.findViewById(R.id.btn_contry_jpop);
        popup_country_kpop.setOnClickListener(mOnSubMenuListener);
        popup_country_pop.setOnClickListener(mOnSubMenuListener);
        popup_country_jpop.setOnClickListener(mOnSubMenuListener);
    }

    // -----------------------------------------------------------------------------------------------//
    // 이벤트 처리 함수

    // 리스트 클릭 이벤트 처리 함수
    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning true consumes the click, so only the animated expand or collapse runs and
            // not the list's default toggle.
            if (_listview.isGroupExpanded(groupPosition)) {
                _listview.collapseGroupWithAnimation(groupPosition);
            } else {
                _listview.expandGroupWithAnimation(groupPosition);
            }
            return true;
        }
    };

    // 현재 그룹 index 이전 그룹과 틀리면 이전 그룹 collapase 시키기
    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            // Collapsing the previously expanded group whenever a different one expands keeps a
            // single group open; previousGroup then records the open one.
            if (groupPosition != previousGroup)
                _listview.collapseGroupWithAnimation(previousGroup);
            previousGroup = groupPosition;
        }
    };

    // child 리스트에서 예약 버튼이벤트 함수
    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            try {
                // The reserve button's tag holds its row position in _listdata. The row's song
                // number string is parsed to int, and only the btnreserve id sends the reserve
                // code with it. A bad tag, position or number is caught and logged.
                int mPos = (Integer) v.getTag();
                ListSongData_ARMR data = _listdata.get(mPos);
                int songno = Integer.parseInt(data.getSongno());
                if (v.getId() == R.id.btnreserve)
                    sendPacket(new RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_RESERV, songno));
            } catch (Exception e) {
                TjLog.d("_childButtonClickListener", e.getMessage());
            }
        }
    };

    // AUTOTEXT 변경되면동작하는 리스너
    TextWatcher mTextWacherListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            TjLog.d(TAG, "mTextWacherListener()");
            // Non-empty text shows the clear button and may start a suggestion search. Empty text
            // hides the button and cancels a pending search without starting a new one.
            if (s.length() >= 1) {
                _btn_autoclose.setVisibility(View.VISIBLE);
                String strS = s.toString();
                strS = strS.replace(" ", "");
                // For country "0" with two or more non-space characters, a search starts only when
                // the last two characters agree on KoreanChar.isCompatibilityChoseong (both true
                // or both false). If they differ, that keystroke starts no search. Spaces are
                // stripped only for this test; the task receives the full text.
                if (_countrycode.equals("0") && strS.length() > 1) {
                    char[] newchar = strS.toCharArray();
                    String strAfterCho = newchar[strS.length() - 1] + "";
                    String strBeCho = newchar[strS.length() - 2] + "";
                    if (KoreanChar.isCompatibilityChoseong(strAfterCho.toCharArray()[0]) == KoreanChar.isCompatibilityChoseong(strBeCho.toCharArray()[0])) {

                        if (_SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED) _SearchTask.cancel(true);
                        _SearchTask = new SearchTask();
                        _SearchTask.execute(s.toString());
                    }

                } else {
                    // Other countries, and country "0" with at most one non-space character, start
                    // a fresh search on every change.
                    if (_SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED) _SearchTask.cancel(true);
                    _SearchTask = new SearchTask();
                    _SearchTask.execute(s.toString());
                }
            } else {
                if (_SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED) _SearchTask.cancel(true);
                _btn_autoclose.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // AdpterView.OnitemClickListener Interface 제작 Custom
    // autocompletetextview로 부터 사용하기위함
    private AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TjLog.d(TAG, "OnItemClickListener();");
            // The clicked position is looked up in _searchdata, the list the dropdown adapter was
            // built from; its gubun then decides the list query mode in setListDB.
            _searchGubun = _searchdata.get(position).getGubun().toString();
            search("S");    // 검색
        }

    };

    OnSingleClickListener mBtnClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            // The search button sets _searchGubun to "", so setListDB uses _SINGLE for non-empty
            // text, and it empties the current list before loading.
            if (id == R.id.btnSearch) {
                _searchGubun = "";
                _listdata.clear();
                search(_searchGubun);
            } else if (id == R.id.btnVSearch) {
                showDialog();
            } else if (id == R.id.btnsearch_selcountry) {
                // 팝업실행
                View mView = _mainActivity.getLayoutInflater().inflate(R.layout.popupwindow_country, null);
                showPopupWindowMenu(v, mView);
            }

        }
    };

    OnSingleClickListener mOnSubMenuListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {

            // strHistory keeps the old code. Suggestions are emptied and pushed to an existing
            // non-empty dropdown adapter before the new country is applied.
            mPopupWindow.dismiss();

            String strHistory = _countrycode;
            _searchdata = new ArrayList<SearchSongData>();
            if (_searchAdapter != null && !_searchAdapter.isEmpty()) {
                _searchAdapter.notifyDataSetChanged(_searchdata);
            }

            int id = v.getId();
            if (id == R.id.btn_contry_kpop) {
                changeCountry("0");
            } else if (id == R.id.btn_contry_pop) {
                changeCountry("1");
            } else if (id == R.id.btn_contry_jpop) {
                changeCountry("3");
            }

            // 기존 전역변수값과 다를 경우 초기화 처리를 한다.
            if (!strHistory.equals(_countrycode)) {
                _listdata.clear();
                _adapter.setCountry(_countrycode);
                _adapter.notifyDataSetChanged(_listdata);
                _AutoText.setText(_AutoText.getText());
            }
        }
    };

    // -----------------------------------------------------------------------------------------------//
    // Custom Async

    private class spiTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            TjLog.d(TAG, "spiTask doInBackground();");
            boolean bos = true;
            // Both spinner lists come from the same database file. An exception marks the load as
            // failed, and onPostExecute then skips the adapter update.
            try {
                // 리스트
                _arrList = SQLiteHandler.getInstance(_mainActivity).selectInstType_ARMR(
                        constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SAXDATA));
                _arrplayer = SQLiteHandler.getInstance(_mainActivity).selectPlayer_ARMR(
                        constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SAXDATA));

            } catch (Exception e) {
                bos = false;
                TjLog.d("SongSearchFragment ERROR doInBackground", e.getMessage());
            }
            return bos;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                if (result) {
                    // An adapter is re-attached only if the spinner has none, then given the new
                    // list.
                    if (_spinner.getAdapter() == null) {
                        _spinner.setAdapter(_spiAdapter);
                    }
                    _spiAdapter.notifyDataSetChanged(_arrList);

                    if (_spi_player.getAdapter() == null) {
                        _spi_player.setAdapter(_spiPlayerAdapter);
                    }
                    _spiPlayerAdapter.notifyDataSetChanged(_arrplayer);

                }
            } catch (Exception e) {
                TjLog.d("SongSearchFragment POST ERROR:", e.getMessage());
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    private class ListTask extends AsyncTask<String, Void, Boolean> {
        CustomProgressDialog _Progress;

        @Override
        protected void onPreExecute() {
            // A non-cancelable progress dialog covers the load; showSongListAdapter dismisses it
            // in its finally block.
            _Progress = new CustomProgressDialog(_mainActivity);
            _Progress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_common_loading_defalut));
            _Progress.setCancelable(false);
            if (!_Progress.isShowing()) _Progress.showDialog();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // doInBackground always returns true, because setListDB only logs its errors.
            // onPostExecute therefore always refreshes the view, still showing the previous
            // _listdata if the query failed.
            mListTask = true;
            String istr = params[0].toString();
            TjLog.d(TAG, "ListTask doInBackground();");
            setListDB(istr);

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mListTask = false;
            if (result) {
                showSongListAdapter();
            }

        }

        private void setListDB(String istr) {
            try {
                TjLog.d(TAG, "setList");
                String str = "";
                String strList = "";
                String strPlayer = "";
                // Spinner position 0 means no filter and is sent as "ALL"; any other position
                // sends that entry's text.
                if (_spinner.getSelectedItemPosition() == 0) {
                    str = "ALL";
                } else {
                    str = _arrList.get(_spinner.getSelectedItemPosition()).toString();
                }
                strList = str;

                // 플레이어
                str = "";
                if (_spi_player.getSelectedItemPosition() == 0) {
                    str = "ALL";
                } else {
                    str = _arrplayer.get(_spi_player.getSelectedItemPosition()).toString();
                }
                strPlayer = str;

                // LIST EVENT
                CommonCONST.ListEvent listEvent = _listEvent;
                // The mode follows _searchGubun only for non-empty text. For empty text, the last
                // _listEvent is reused, possibly one set by a suggestion search.
                if (!TextUtils.isEmpty(istr)) {
                    if (_searchGubun.equals("T") || _searchGubun.equals("TI"))
                        listEvent = CommonCONST.ListEvent._ONLYT;
                    else if (_searchGubun.equals("S") || _searchGubun.equals("SI"))
                        listEvent = CommonCONST.ListEvent._ONLYS;
                    else if (_searchGubun.equals("ET") || _searchGubun.equals("ES") || _searchGubun.equals("EB"))
                        listEvent = CommonCONST.ListEvent._ONLYE;
                    else if (_searchGubun.equals("B")) listEvent = CommonCONST.ListEvent._BOTHTS;
                    else if (_searchGubun.equals("P")) listEvent = CommonCONST.ListEvent._MULTI;
                    else listEvent = CommonCONST.ListEvent._SINGLE;
                }
                _listEvent = listEvent;
                TjLog.d(strList);
                // The query result replaces _listdata with a new list; the adapter sees it only
                // after notifyDataSetChanged in onPostExecute.
                _listdata = SQLiteHandler.getInstance(_mainActivity).selectSongInfo_ARMR(
                        constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SAXDATA), istr, strList, strPlayer,
                        _countrycode, listEvent);
            } catch (Exception e) {
                TjLog.d("SongSearchFragment ERROR", e.getMessage());
            }
        }


        private void showSongListAdapter() {
            try {
                TjLog.d(TAG, "ListTask showSongListAdapter();");

                // 키보드 안보이게 처리
                InputMethodManager imm = (InputMethodManager) _mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(_AutoText.getWindowToken(), 0);

                // The empty-view message is set here, after a load, so it describes a search that
                // returned nothing.
                _listview.setFooterDividersEnabled(false);
                _emptyText.setText(getResources().getString(kr.tj.commonModules.R.string.strempty_nosearchdata));
                _adapter.notifyDataSetChanged(_listdata);
                // Collapsing the last opened group and jumping to the top means the new list opens
                // at the top with no group expanded.
                _listview.collapseGroupWithAnimation(previousGroup);
                _listview.setSelection(0);
            } catch (Exception e) {

            } finally {
                // The finally block dismisses the progress dialog even if updating the views
                // throws.
                if (_Progress.isShowing()) _Progress.dismiss();
            }

        }
    }

    private class SearchTask extends AsyncTask<String, Void, Boolean> {
        /**
         * "F" until a split happens, then "T" when the text after the first space is empty and "M"
         * otherwise.
         */
        String spaceFlag = "F";
        String spaceSinger = "";
        String spaceSong = "";
        /**
         * Number of singers matching the part before the first space, as returned by countSinger.
         */
        int singercnt = 0;
        String[] spaceData;
        /**
         * Receives each query result in setSearchList; it is cloned into _searchdata only when the
         * task finishes successfully.
         */
        ArrayList<SearchSongData> ItemBuf = new ArrayList<SearchSongData>();

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            TjLog.d(TAG, "SearchTask doInBackground();");
            boolean bos = true;
            try {
                String istr = params[0].toString();
                // Cancellation is checked before and after each query so a superseded task returns
                // early. A cancelled task's onPostExecute does not run, so it never replaces
                // _searchdata.
                if (isCancelled() == true) return false;

                // _beforecontry records the country the previous task ran under; when the country
                // has changed, ItemBuf is restarted empty.
                if (TextUtils.isEmpty(_beforecontry)) {
                    _beforecontry = _countrycode;
                } else {
                    if (!_beforecontry.equals(_countrycode)) {
                        ItemBuf = new ArrayList<SearchSongData>();
                        _beforecontry = _countrycode;
                    }
                }

                // A country code other than "0", "1" or "3" runs no query. The task then returns
                // an empty list, which clears an existing dropdown adapter.
                switch (_countrycode) {
                    case "0":
                        // For country "0", a single character that is a compatibility choseong
                        // uses _AUTO_SING, and any other single character uses _AUTO_A.
                        if (istr.length() == 1) {
                            if (KoreanChar.isCompatibilityChoseong(istr.charAt(0)))
                                setSearchList(istr, null, CommonCONST.SearchEvent._AUTO_SING);
                            else setSearchList(istr, null, CommonCONST.SearchEvent._AUTO_A);
                            if (isCancelled() == true) return false;
                        } else {
                            // Text with a space is split at the first space. For example, "abc
                            // def" gives singer part "abc", song part "def" and flag "M", while
                            // "abc " gives an empty song part and flag "T".
                            if (istr.indexOf(" ") >= 0) {
                                spaceData = istr.split(" ", 2);
                                spaceSinger = spaceData[0].toString();
                                spaceSong = spaceData[1].toString();
                                singercnt = countSinger(spaceSinger);
                                if (spaceSong.equals("")) spaceFlag = "T";
                                else spaceFlag = "M";

                                // With one matching singer, "T" queries _AUTO_T with the singer
                                // part alone; otherwise _AUTO_ST uses both parts. With several
                                // matches, "T" uses _AUTO_S, else _AUTO_ST. With no match, _AUTO_A
                                // runs on the whole text, spaces included.
                                if (singercnt == 1) {
                                    if (spaceFlag.equals("T"))
                                        setSearchList(spaceSinger, null, CommonCONST.SearchEvent._AUTO_T);
                                    else setSearchList(spaceSinger, spaceSong, CommonCONST.SearchEvent._AUTO_ST);
                                    if (isCancelled() == true) return false;
                                } else if (singercnt > 1) {
                                    if (spaceFlag.equals("T"))
                                        setSearchList(spaceSinger, null, CommonCONST.SearchEvent._AUTO_S);
                                    else setSearchList(spaceSinger, spaceSong, CommonCONST.SearchEvent._AUTO_ST);
                                    if (isCancelled() == true) return false;

                                } else {
                                    setSearchList(istr, null, CommonCONST.SearchEvent._AUTO_A);
                                    if (isCancelled() == true) return false;
                                }
                            } else {
                                setSearchList(istr, null, CommonCONST.SearchEvent._AUTO_A);
                                if (isCancelled() == true) return false;
                            }

                        }
                        break;

                    case "1":
                    case "3":
                        // For countries "1" and "3", one compatibility choseong or one ASCII
                        // letter uses _AUTO_SING; anything else, including a single digit, uses
                        // _AUTO_A.
                        if (istr.length() == 1) {
                            Pattern p = Pattern.compile("^[a-zA-Z]+$");

                            if (KoreanChar.isCompatibilityChoseong(istr.charAt(0)) || p.matcher(istr).matches())
                                setSearchList(istr, null, CommonCONST.SearchEvent._AUTO_SING);
                            else setSearchList(istr, null, CommonCONST.SearchEvent._AUTO_A);
                            if (isCancelled() == true) return false;
                        } else {
                            setSearchList(istr, null, CommonCONST.SearchEvent._AUTO_A);
                            if (isCancelled() == true) return false;
                        }

                        break;
                }

            } catch (Exception e) {
                bos = false;
                TjLog.d("SongSearchFragment ERROR doInBackground", e.getMessage());
            }
            return bos;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                // The result, empty or not, is copied with clone, so the buffer and the adapter's
                // list are different objects.
                if (result) {
                    _searchdata = (ArrayList<SearchSongData>) ItemBuf.clone();
                    showSongSearchAdapter();
                }
            } catch (Exception e) {
                TjLog.d("SongSearchFragment POST ERROR:", e.getMessage());
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * Counts singers matching istr under the current list filter, player filter and country.
         * Position 0 of either spinner is sent as "ALL", as in setListDB.
         */
        private int countSinger(String istr) {
            int icount = 0;
            String strList = "";
            String strPlayer = "";
            if (_spinner.getSelectedItemPosition() == 0) {
                strList = "ALL";
            } else {
                strList = _arrList.get(_spinner.getSelectedItemPosition()).toString();
            }

            // 플레이어
            if (_spi_player.getSelectedItemPosition() == 0) {
                strPlayer = "ALL";
            } else {
                strPlayer = _arrplayer.get(_spi_player.getSelectedItemPosition()).toString();
            }

            // SELECT
            icount = SQLiteHandler.getInstance(_mainActivity).selectCountSinger_ARMR(
                    constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SAXDATA), istr, strList, strPlayer,
                    _countrycode);
            return icount;
        }

        /**
         * _AUTO_ST and _AUTO_T force _MULTI; other modes derive _listEvent from _searchGubun, as
         * setListDB does. The shared field is written here on the worker thread, and the next
         * ListTask reads it when its text is empty.
         */
        private void setSearchList(String istr, String sing, CommonCONST.SearchEvent _MODE) {
            String strList = "";
            String strPlayer = "";
            // 검색 이벤트 처리 > 쿼리호출시 필요한 이벤트
            if (_MODE.equals(CommonCONST.SearchEvent._AUTO_ST) || _MODE.equals(CommonCONST.SearchEvent._AUTO_T))
                _listEvent = CommonCONST.ListEvent._MULTI;
            else {
                if (_searchGubun.equals("T") || _searchGubun.equals("TI"))
                    _listEvent = CommonCONST.ListEvent._ONLYT;
                else if (_searchGubun.equals("S") || _searchGubun.equals("SI"))
                    _listEvent = CommonCONST.ListEvent._ONLYS;
                else if (_searchGubun.equals("ET") || _searchGubun.equals("ES") || _searchGubun.equals("EB"))
                    _listEvent = CommonCONST.ListEvent._ONLYE;
                else if (_searchGubun.equals("B")) _listEvent = CommonCONST.ListEvent._BOTHTS;
                else if (_searchGubun.equals("P")) _listEvent = CommonCONST.ListEvent._MULTI;
                else _listEvent = CommonCONST.ListEvent._SINGLE;
            }

            String str = "";
            if (_spinner.getSelectedItemPosition() == 0) {
                str = "ALL";
            } else {
                str = _arrList.get(_spinner.getSelectedItemPosition()).toString();
            }
            strList = str;
            // 플레이어
            str = "";
            if (_spi_player.getSelectedItemPosition() == 0) {
                str = "ALL";
            } else {
                str = _arrplayer.get(_spi_player.getSelectedItemPosition()).toString();
            }
            strPlayer = str;
            // The result replaces ItemBuf. Only _AUTO_A, _AUTO_S and _AUTO_SING results are then
            // sorted with _Comparator; _AUTO_ST and _AUTO_T keep the query's order.
            ItemBuf = SQLiteHandler.getInstance(_mainActivity).selectSearchSonginfo_ARMR(
                    constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SAXDATA), istr, sing, strList, strPlayer,
                    _countrycode, _MODE);

            switch (_MODE) {
                case _AUTO_A:
                    Collections.sort(ItemBuf, _Comparator);
                    break;
                case _AUTO_S:
                    Collections.sort(ItemBuf, _Comparator);
                    break;
                case _AUTO_SING:
                    Collections.sort(ItemBuf, _Comparator);
                    break;
            }
        }

        private void showSongSearchAdapter() {
            // A non-empty result gets a new dropdown adapter each time, and the dropdown is
            // filtered and opened. An empty result is pushed to the existing adapter, if any,
            // which clears it.
            if (_searchdata.size() > 0) {
                TjLog.d(TAG, "SearchTask showSongSearchAdapter();");

                _searchAdapter = new SongSearchMAdapter(_mainActivity, R.layout.row_searchinfo, _searchdata, _AutoText);
                _AutoText.setAdapter(_searchAdapter);
                _AutoText.showformFiltering();
                _AutoText.showDropDown();
            } else if (_searchAdapter != null) {
                _searchAdapter.notifyDataSetChanged(_searchdata);
            }
        }
    }


}
