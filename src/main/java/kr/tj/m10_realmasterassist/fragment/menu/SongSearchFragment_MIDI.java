/*
 * Drives a song search screen backed by the local song database. Each keystroke in the
 * auto-complete box starts a SearchTask that picks a suggestion query from the country code, the
 * text length and any space, then fills the dropdown. Picking a suggestion or pressing search
 * starts a ListTask that counts the matches and appends one page at a time to _listdata for the
 * expandable list; scrolling to the end loads the next page. _searchGubun, _listEvent, _lastVal,
 * _countrycode and mLockListView are shared by both tasks and the listeners. Row buttons send
 * reserve packets, and the country popup switches the code and reloads.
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

import kr.tj.commonModules.R;
import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.NetworkUtil;
import kr.tj.commonModules.common.RegexManager;
import kr.tj.commonModules.common.TJWifiManager;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.constant.CommonCONST;
import kr.tj.commonModules.data.ListSongData_MIDI;
import kr.tj.commonModules.data.RemoconPackageUserData;
import kr.tj.commonModules.data.SearchSongData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.structs.ReqRemoconPackage;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m10_realmasterassist.adapter.SongInfoAdapter_MIDI;
import kr.tj.m10_realmasterassist.adapter.SongSearchMAdapter;
import kr.tj.m10_realmasterassist.customview.AnimatedExpandableListView;
import kr.tj.m10_realmasterassist.customview.CustomAutoCompleteView;
import kr.tj.m10_realmasterassist.dialog.CustomProgressDialog;
import kr.tj.m10_realmasterassist.dialog.ReserveKeyChangeDialog;
import kr.tj.m10_realmasterassist.dialog.VoiceSearchDialog;
import kr.tj.m10_realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.m10_realmasterassist.fragment.base.ModeFragmentChildBase;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;

//검색메뉴
public class SongSearchFragment_MIDI extends ModeFragmentChildBase {

	private final static String TAG = "SongSearchFragment";

	/**
	 * Set each time the country popup is shown and read by calculatePopWindowPos for the screen
	 * size, so the position math needs showPopupWindowMenu to run first.
	 */
	protected WindowManager mWindowManager;

	/**
	 * Replaced on each popup show; the submenu listener and the touch interceptor dismiss
	 * whichever instance was created last.
	 */
	private PopupWindow mPopupWindow;

	public static final int ANIM_GROW_FROM_LEFT = 1;
	public static final int ANIM_GROW_FROM_RIGHT = 2;
	public static final int ANIM_GROW_FROM_CENTER = 3;
	public static final int ANIM_REFLECT = 4;
	public static final int ANIM_AUTO = 5;

	// 메뉴 ID - 키(상)
	private static final int ID_UP = 1;
	// 메뉴 ID - 키(하)
	private static final int ID_DOWN = 2;
	// 메뉴 ID - 검색
	private static final int ID_SEARCH = 3;
	// 상세정보
	private static final int ID_INFO = 4;
	// 빠른삭제
	private static final int ID_ERASE = 5;
	private static final int ID_OK = 6;

	/**
	 * Index of the last expanded group, -1 before any expansion; the expand listener collapses it
	 * when another group opens, and each finished load collapses it too.
	 */
	int previousGroup = -1;

	/**
	 * Built once in initevent with the starting country; setCountry keeps it in step when the
	 * country changes.
	 */
	SongInfoAdapter_MIDI _adapter;
	/**
	 * True from ListTask.onPreExecute until onPostExecute; refreshSearch and receiveFromService
	 * read it on the main thread to skip a reload while one runs.
	 */
	private boolean mListTask = false;
	// 전체 카운트
	int _allcnt = 0;
	int _AutoFocusClearGap = 80;// 오토텍스트 X 표시 간격
	EditText _AutoText_gasa;
	View _footerView;

	String _strBeforeCho, _strAfterCho;
	CustomAutoCompleteView _AutoText;
	ImageButton _btncountry, _btnSearch, _btnVSearch;
	Button _btn_autoclose;

	String _inserflag = "";

	/**
	 * Static, so the last non-empty list term outlives this fragment instance; initevent reloads
	 * it when the view is recreated, and scroll paging and refreshSearch pass it back to setList.
	 */
	private static String _lastVal = "";

	/**
	 * Kind code taken from the picked suggestion's getGubun; both tasks map it to a ListEvent, and
	 * the search button and a country change reset it to empty, which maps to _SINGLE.
	 */
	private static String _searchGubun = "";

	private volatile CommonCONST.SearchEvent _SearchEvent = CommonCONST.SearchEvent._NONE;
	/**
	 * Written by both tasks from background threads. The list task copies it once, so its count
	 * and page queries use the same kind.
	 */
	private volatile CommonCONST.ListEvent _listEvent = CommonCONST.ListEvent._SINGLE;

	/**
	 * Holds "0" to "3", set in onCreateView and changeCountry; all four database queries and the
	 * list adapter receive it.
	 */
	private String _countrycode = "";
	/**
	 * Country seen by the previous SearchTask; when the current code differs, the new task resets
	 * its ItemBuf and records the new code.
	 */
	private String _beforecontry = "";
	private AlertDialog.Builder listDialog;

	/**
	 * Accumulated pages for the list; ListTask appends to it on a background thread, and it is
	 * cleared before each new search so the next load counts again and starts at offset 0.
	 */
	ArrayList<ListSongData_MIDI> _listdata;

	AnimatedExpandableListView _listview;

	// 리스트뷰 그룹 선택 클릭
	ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
		// Returning true marks the click handled, so the list's own expand or collapse is skipped
		// and only the animated calls run.
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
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
			// Keeps at most one group open: opening group 3 while group 1 is open collapses 1,
			// then records 3.
			if (groupPosition != previousGroup) {
				_listview.collapseGroupWithAnimation(previousGroup);

			}
			previousGroup = groupPosition;
		}
	};

	/**
	 * True blocks scroll paging. It is set at view creation and at each load start, and
	 * showSongListAdapter clears it only while fewer rows are loaded than the counted total.
	 */
	private boolean mLockListView;
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// A page is requested only once scrolling stops with the last row visible, for example
			// 20 rows with last visible position 19.
			if (scrollState == SCROLL_STATE_IDLE) {
				// 마지막 항목까지 스크롤되면 다음 목록 조회
				if (_listview.getLastVisiblePosition() >= _listview.getCount() - 1 && mLockListView == false) {
					// _lastVal is the term of the last load, so the next page uses the same text
					// and starts at offset _listdata.size().
					setList(_lastVal);
				}
			}
		}

		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount != 0 && mLockListView) {
			}
		}
	};

	/**
	 * Latest suggestion task; a new keystroke or a list load cancels it while it is still running.
	 */
	SearchTask _SearchTask;

	/**
	 * Suggestions shown in the dropdown; the item-click listener indexes it by position to read
	 * the picked kind.
	 */
	ArrayList<SearchSongData> _searchdata;
	SongSearchMAdapter _searchAdapter;

	/**
	 * Set in initevent and used by SearchTask to sort the results of _AUTO_A, _AUTO_S and
	 * _AUTO_SING queries.
	 */
	private Comparator<SearchSongData> _Comparator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// Assigned before super.onCreate so it is already set when the base class runs; any
			// exception, the base class's included, is only logged.
			_menu = AbsMenuBaseFragment.MenuList.MIDI_SONGSEARCH;
			super.onCreate(savedInstanceState);

		} catch (Exception e) {
			TjLog.d(TAG, e.getMessage());

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(kr.tj.m10_realmasterassist.R.layout.frag_songsearch_midi, container, false);

		_btncountry = (ImageButton) mView.findViewById(kr.tj.m10_realmasterassist.R.id.btnsearch_selcountry);
		_btnSearch = (ImageButton) mView.findViewById(kr.tj.m10_realmasterassist.R.id.btnSearch);
		_btnVSearch = (ImageButton) mView.findViewById(kr.tj.m10_realmasterassist.R.id.btnVSearch);

		_btnSearch.setOnClickListener(mBtnClickListener);
		_btnVSearch.setOnClickListener(mBtnClickListener);
		_btncountry.setOnClickListener(mBtnClickListener);

		// Korean is the starting country; initevent passes this value to the adapter, so it must
		// be set before initevent runs.
		_countrycode = "0";

		_emptyText = (TextView) mView.findViewById(kr.tj.m10_realmasterassist.R.id.tvempty_text);
		_AutoText = (CustomAutoCompleteView) mView.findViewById(kr.tj.m10_realmasterassist.R.id.autotextview);
		// Returning false leaves every touch to the view's own handling.
		_AutoText.setOnTouchListener(new View.OnTouchListener() {
			// 터치 이벤트 | 아무것도 하지 않는다.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		_btn_autoclose = (Button) mView.findViewById(kr.tj.m10_realmasterassist.R.id.btn_autoclose);
		_btn_autoclose.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text fires the TextWatcher with length 0, which also cancels a
				// running suggestion task.
				_AutoText.setText("");
				_btn_autoclose.setVisibility(View.INVISIBLE);
			}
		});

		// The dropdown spans the full display width in pixels.
		_AutoText.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
		_AutoText.setOnItemClickListener(mClickListener);
		_AutoText.addTextChangedListener(mTextWacherListener);

		_listview = (AnimatedExpandableListView) mView.findViewById(kr.tj.m10_realmasterassist.R.id.infolist);

		// Paging stays blocked until a load finishes and finds more rows than it fetched.
		mLockListView = true;

		_listview.setOnGroupClickListener(mOnGroupClickListener);
		_listview.setOnGroupExpandListener(mOnGroupExpandListener);
		_listview.setOnScrollListener(mScrollListener);

		// Must run after the views above are found, since it uses _emptyText and _listview.
		initevent();
		return mView;
	}

	private void initevent() {
		_searchdata = new ArrayList<SearchSongData>();
		_Comparator = new RegexManager.CompareDESC_SearchSongData();

		_listdata = new ArrayList<ListSongData_MIDI>();

		// Row buttons report to _childButtonClickListener; the adapter gets the country set just
		// above.
		_adapter = new SongInfoAdapter_MIDI(_mainActivity, _childButtonClickListener, 0, _countrycode);

		_emptyText.setText(getResources().getString(R.string.strempty_noinputsearchdata));
		_listview.setEmptyView(_emptyText);
		_listview.setAdapter(_adapter);
		// Reloads the static last term when the view is rebuilt; with an empty term setList starts
		// nothing and the empty text stays.
		setList(_lastVal);

	}

	/**
	 * Loads one page of list results for a term: the first page also fetches the total count, and
	 * each later page starts at the current row count.
	 */
	private class ListTask extends AsyncTask<String, Void, Boolean> {
		boolean topposition = false;
		CustomProgressDialog _Progress;

		@Override
		protected void onPreExecute() {
			// Set before the load starts so the scroll listener cannot request another page
			// while this one loads.
			mLockListView = true;
			mListTask = true;
			// A new progress dialog is built per load and closed in showSongListAdapter's finally
			// block, which onPostExecute reaches because doInBackground returns true.
			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
			// Not cancelable, so it cannot be dismissed by the user while the load runs.
			_Progress.setCancelable(false);

			if (_Progress.isShowing() == false) {
				_Progress.showDialog();
			}

		}

		@Override
		protected Boolean doInBackground(String... params) {
			String Search = params[0].toString();
			TjLog.d(TAG, "ListTask doInBackground();");
			setListDB(Search);

			// Always true; database errors are logged inside setListDB, so the adapter is
			// refreshed with whatever rows were added.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			mListTask = false;
			if (result) {
				showSongListAdapter();
			}

		}

		/*
		 * 리스트 DB에서 조회하는 부분
		 */
		private void setListDB(String Search) {
			try {
				TjLog.d(TAG, "setList");
				// An empty term keeps the previous kind; a non-empty term picks it from
				// _searchGubun, so "SI" gives _ONLYS and "" gives _SINGLE.
				CommonCONST.ListEvent listEvent = _listEvent;
				if (!TextUtils.isEmpty(Search)) {
					_lastVal = Search;// 재검색을 위한 저장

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
				// Stored back so the shared field matches the kind this load used for both its
				// count and its page.
				_listEvent = listEvent;

				// An empty list marks a first page: the total is counted, and the view is scrolled
				// to the top after the load.
				if (_listdata.size() == 0) {
					topposition = true;
					// isPrepeymode is true when the WiFi manager holds no device info; that info
					// also supplies the publish date and CCM flag passed to the query.
					boolean isPrepeymode = TJWifiManager.getInstance().get_banjugiInfo() == null ? true : false;
					_allcnt = SQLiteHandler.getInstance(_mainActivity).selectSongInfoCount_MIDI(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA), Search, _countrycode, listEvent,
							Utilities.getPublishDate(TJWifiManager.getInstance().get_banjugiInfo()), isPrepeymode, Utilities.getExistCCm(TJWifiManager.getInstance().get_banjugiInfo()));
				} else {
					topposition = false;
				}
				boolean isPrepeymode = TJWifiManager.getInstance().get_banjugiInfo() == null ? true : false;
				// _listdata.size() is the offset, so each call fetches the next page; with 20 rows
				// loaded the query starts at 20.
				ArrayList<ListSongData_MIDI> listbuf = SQLiteHandler.getInstance(_mainActivity).selectSongInfo_MIDI(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA), Search,
						_countrycode, listEvent, _listdata.size(), Utilities.getPublishDate(TJWifiManager.getInstance().get_banjugiInfo()), isPrepeymode,
						Utilities.getExistCCm(TJWifiManager.getInstance().get_banjugiInfo()));

				// Rows are appended on the background thread; the adapter only sees them in
				// onPostExecute.
				_listdata.addAll(listbuf);

			} catch (Exception e) {
				TjLog.d(TAG + " ERROR", e.getMessage());

			}
		}

		/*
		 * 어댑터에 값을 추가해주는 부분
		 */
		private void showSongListAdapter() {
			try {
				TjLog.d(TAG, "ListTask showSongListAdapter();");
				// 전체리스트 개수와 조회한 리스트 개수가 같으면 더이상 조회할게 없다. 아니면 계속 검색필요

				if (_listdata.size() != _allcnt) {
					// For example 20 of 57 counted rows unlocks scroll paging; once 57 of 57 are
					// loaded it stays locked until the next load.
					mLockListView = false;
				} else {
					mLockListView = true;
				}

				InputMethodManager imm = (InputMethodManager) _mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the keyboard so the results are visible.
				imm.hideSoftInputFromWindow(_AutoText.getWindowToken(), 0);

				_listview.setFooterDividersEnabled(false);

				// The empty view tells apart an empty box from a search that found nothing.
				if (TextUtils.isEmpty(_AutoText.getText().toString())) {
					_emptyText.setText(getResources().getString(R.string.strempty_noinputsearchdata));
				} else {
					_emptyText.setText(getResources().getString(R.string.strempty_nosearchdata));
				}

				// The adapter receives the whole accumulated list, not only the new page.
				_adapter.notifyDataSetChanged(_listdata);
				_listview.collapseGroupWithAnimation(previousGroup);
				// Only a first page scrolls to the top; later pages keep the scroll position where
				// paging began.
				if (topposition) {
					_listview.setSelection(0);
				}
			} catch (Exception e) {

			} finally {
				// Closes the dialog even when the UI update above throws.
				if (_Progress.isShowing()) {
					_Progress.dismiss();
				}

			}

		}
	}

	/*
	 * 등록 상태 변경 시 마지막 검색어로 리스트 재검색
	 */
	private void refreshSearch() {

		// While a ListTask is between onPreExecute and onPostExecute, no second load is started.
		if (!mListTask) {
			setList(_lastVal);
		}

	}

	/*
	 * 검색어로 리스트 조회 실행
	 */
	private void setList(String str) {

		// Cancelling a running suggestion task stops its onPostExecute, so its dropdown does not
		// open over the new results.
		if (_SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED) {
			_SearchTask.cancel(true);
		}

		// An empty term starts no load, so the list keeps its current rows.
		if (!TextUtils.isEmpty(str)) {
			// Runs on the thread pool, so it does not wait behind a SearchTask on the serial
			// executor that execute() uses.
			new ListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, str);
		}
	}

	/*
	 * 음성검색 다이얼로그 출력
	 */
	private void showDialog() {

		// Voice search is only offered when some network is connected; otherwise a toast asks to
		// retry.
		int iNetworkType = NetworkUtil.getConnectivityStatus(_mainActivity);
		if (iNetworkType == NetworkUtil.TYPE_NOT_CONNECTED) {
			Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_badnetwork_retry), Toast.LENGTH_SHORT).show();
			return;
		}

		// The dialog gets the text box and the country code and is shown under the tag
		// "voicesearch".
		VoiceSearchDialog newFragment = new VoiceSearchDialog(_AutoText, _countrycode);
		newFragment.show(getFragmentManager(), "voicesearch");

	}

	/*
	 * 검색 Task
	 */

	private class SearchTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {

		}

		/**
		 * Chooses a suggestion query from the country, length and spaces of the typed text, leaves
		 * the result in ItemBuf and returns true; cancellation or an exception returns false, so
		 * onPostExecute shows nothing.
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			TjLog.d(TAG, "SearchTask doInBackground();");
			try {

				String _str = params[0].toString();

				// Checked before and after each query so a task replaced by a newer keystroke
				// stops early.
				if (isCancelled())
					return false;

				String spaceFlag = "F";
				String spaceSinger = "";
				String spaceSong = "";

				String[] spaceData;

				// The first run records the country; a later run whose country differs starts from
				// an empty ItemBuf.
				if (TextUtils.isEmpty(_beforecontry)) {
					_beforecontry = _countrycode;
				} else if (!_beforecontry.equals(_countrycode)) {
					ItemBuf = new ArrayList<SearchSongData>();
					_beforecontry = _countrycode;
				}

				int iCountry = -1;
				// Codes map to branches as "0" to 0, "1" to 1, "2" to 3 and "3" to 2; any other
				// code stays -1, matches no case and returns true with an empty ItemBuf.
				switch (_countrycode) {
					case "0":
						iCountry = 0;
						break;
					case "1":
						iCountry = 1;
						break;
					case "2":
						iCountry = 3;
						break;
					case "3":
						iCountry = 2;
						break;
				}

				int singercnt = 0;

				switch (iCountry) {
					case 0: {
						// 한국

						if (_str.length() == 1) {
							// One character: one passing KoreanChar.isCompatibilityChoseong gets
							// _AUTO_SING, anything else _AUTO_A.
							if (KoreanChar.isCompatibilityChoseong(_str.charAt(0))) {
								setSearchList(_str, null, CommonCONST.SearchEvent._AUTO_SING);
							} else {
								setSearchList(_str, null, CommonCONST.SearchEvent._AUTO_A);
							}

							if (isCancelled())
								return false;
						} else {

							// A space splits the text once into a first word, counted as a singer,
							// and the rest as a title; "abc def ghi" gives "abc" and "def ghi",
							// while "abc " gives an empty title and spaceFlag "T".
							if (_str.indexOf(" ") >= 0) {
								// 두단어 검색
								spaceData = _str.split(" ", 2);
								spaceSinger = spaceData[0].toString();
								spaceSong = spaceData[1].toString();
								// The count for the first word picks one of three branches below:
								// exactly 1, more than 1, or 0.
								singercnt = countSinger(spaceSinger);

								if (spaceSong.equals(""))
									spaceFlag = "T";
								else
									spaceFlag = "M";

								// One match: a lone word uses _AUTO_T and a word plus title uses
								// _AUTO_ST; setSearchList turns both into _MULTI for the list.
								if (singercnt == 1) {
									if (spaceFlag.equals("T")) {
										setSearchList(spaceSinger, null, CommonCONST.SearchEvent._AUTO_T);
									} else {
										setSearchList(spaceSinger, spaceSong, CommonCONST.SearchEvent._AUTO_ST);
									}
									if (isCancelled())
										return false;

								} else if (singercnt > 1) {
									// Several matches: a lone word uses _AUTO_S, while a word plus
									// title still uses _AUTO_ST.
									if (spaceFlag.equals("T")) {
										setSearchList(spaceSinger, null, CommonCONST.SearchEvent._AUTO_S);

									} else {
										setSearchList(spaceSinger, spaceSong, CommonCONST.SearchEvent._AUTO_ST);
									}

									if (isCancelled())
										return false;

								} else {
									// No match sends the whole text, spaces included, as a general
									// _AUTO_A query.
									setSearchList(_str, null, CommonCONST.SearchEvent._AUTO_A);

									if (isCancelled())
										return false;
								}

							} else {
								setSearchList(_str, null, CommonCONST.SearchEvent._AUTO_A);

								if (isCancelled())
									return false;
							}
						}
						break;

					}// KOR CASE

					// Branches 1, 2 and 3, reached from codes "1", "3" and "2", share the handling
					// below.
					case 1: // 외국인 경우

					case 2: // 일본인 경우

					case 3: {
						// 길이 단어가 1개일경우
						if (_str.length() == 1) {

							// Compiled per call; a single Latin letter matches it.
							Pattern p = Pattern.compile("^[a-zA-Z]+$");

							// 한글자가 초성 이거나 영문이면 SINGLE 검색
							if (KoreanChar.isCompatibilityChoseong(_str.charAt(0)) == true || p.matcher(_str).matches() == true) {
								setSearchList(_str, null, CommonCONST.SearchEvent._AUTO_SING);
							} else {
								setSearchList(_str, null, CommonCONST.SearchEvent._AUTO_A);
							}

							if (isCancelled())
								return false;
							// 둘이상글자
						} else {
							// Two or more characters use _AUTO_A here, with no space splitting for
							// these countries.
							setSearchList(_str, null, CommonCONST.SearchEvent._AUTO_A);

							if (isCancelled())
								return false;
						}
						break;
					}// OTHERS
				}
				return true;
			} catch (Exception e) {
				TjLog.d(TAG + " ERROR doInBackground", e.getMessage());

			}

			// Reached only after an exception; onPostExecute then leaves the dropdown as it was.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean s) {

			try {
				if (s) {
					// The result, empty or not, replaces _searchdata. The clone is a separate list
					// whose elements are shared.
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

		/**
		 * Counts singers matching str for the current country with the same device filters as the
		 * other queries; runs on the background thread.
		 */
		private int countSinger(String str) {

			boolean isPrepeymode = TJWifiManager.getInstance().get_banjugiInfo() == null ? true : false;
			return SQLiteHandler.getInstance(_mainActivity).selectCountSinger_MIDI(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA), str, _countrycode,
					Utilities.getPublishDate(TJWifiManager.getInstance().get_banjugiInfo()), isPrepeymode, Utilities.getExistCCm(TJWifiManager.getInstance().get_banjugiInfo()));

		}

		/**
		 * Each setSearchList call replaces it with a new query result; onPostExecute clones it
		 * into _searchdata on the main thread.
		 */
		private ArrayList<SearchSongData> ItemBuf = new ArrayList<SearchSongData>();

		private void setSearchList(String Search, String Word, CommonCONST.SearchEvent _tag) {

			// Singer-plus-title and single-singer queries force _MULTI; other tags derive the kind
			// from _searchGubun with the same mapping as ListTask.setListDB.
			if (_tag.equals(CommonCONST.SearchEvent._AUTO_ST) || _tag.equals(CommonCONST.SearchEvent._AUTO_T)) {
				_listEvent = CommonCONST.ListEvent._MULTI;
			} else {
				if (_searchGubun.equals("T") || _searchGubun.equals("TI") || _searchGubun.equals("ET")) {
					_listEvent = CommonCONST.ListEvent._ONLYT;
				} else if (_searchGubun.equals("S") || _searchGubun.equals("SI") || _searchGubun.equals("ES")) {
					_listEvent = CommonCONST.ListEvent._ONLYS;
				} else if (_searchGubun.equals("TS")) {
					_listEvent = CommonCONST.ListEvent._ONLYTSUB;
				} else if (_searchGubun.equals("B") || _searchGubun.equals("EB")) {
					_listEvent = CommonCONST.ListEvent._BOTHTS;
				} else if (_searchGubun.equals("P")) {
					_listEvent = CommonCONST.ListEvent._MULTI;
				} else {
					_listEvent = CommonCONST.ListEvent._SINGLE;
				}

			}

			boolean isPrepeymode = TJWifiManager.getInstance().get_banjugiInfo() == null ? true : false;
			ItemBuf = SQLiteHandler.getInstance(_mainActivity).selectSearchSonginfo_MIDI(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA), Search, Word, _countrycode, _tag,
					Utilities.getPublishDate(TJWifiManager.getInstance().get_banjugiInfo()), isPrepeymode, Utilities.getExistCCm(TJWifiManager.getInstance().get_banjugiInfo()));

			// Only _AUTO_A, _AUTO_S and _AUTO_SING results are re-sorted with _Comparator; _AUTO_T
			// and _AUTO_ST keep the order the query returned.
			switch (_tag) {
				case _AUTO_A:
					Collections.sort(ItemBuf, _Comparator);
					break;
				case _AUTO_S:
					Collections.sort(ItemBuf, _Comparator);
					break;
				case _AUTO_SING: // 1자
					Collections.sort(ItemBuf, _Comparator);
					break;
				default:
					break;
			}
		}

		private void showSongSearchAdapter() {
			// A non-empty result gets a fresh adapter and opens the dropdown; an empty one only
			// clears an existing adapter, and with no adapter yet nothing changes.
			if (_searchdata.size() > 0) {
				TjLog.d(TAG, "SearchTask showSongSearchAdapter();");
				_searchAdapter = new SongSearchMAdapter(_mainActivity, kr.tj.m10_realmasterassist.R.layout.row_searchinfo, _searchdata, _AutoText);
				_AutoText.setAdapter(_searchAdapter);
				_AutoText.showformFiltering();// 내부 필터 적용
				_AutoText.showDropDown();

			} else if (_searchAdapter != null) {
				_searchAdapter.notifyDataSetChanged(_searchdata);
			}
		}
	}

	/*
	 * 검색 작업수행
	 */
	private void search(String Word) {

		try {
			TjLog.d(TAG, "search()");
			InputMethodManager imm;
			imm = (InputMethodManager) _mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(_AutoText.getWindowToken(), 0);

			// The term is read from the text box; the Word argument does not affect it.
			String autostr = _AutoText.getText().toString();
			// An empty box shows a help toast and starts no load.
			if (autostr == null || autostr.equals("")) {
				Toast.makeText(_mainActivity, getResources().getString(R.string.strsongsearch_design_searchhelp), Toast.LENGTH_SHORT).show();
			} else {
				setList(autostr);
			}

		} catch (Exception e) {
			TjLog.d(TAG + "ERROR Search() :", e.getMessage());
		}

	}

	/*
	 * 검색 버튼 클릭 이벤트
	 */
	OnSingleClickListener mBtnClickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {

			int viewID = v.getId();
			// Clearing the kind and rows first makes the load count from scratch with _SINGLE.
			if (viewID == kr.tj.m10_realmasterassist.R.id.btnSearch) {
				_searchGubun = "";
				_listdata.clear();
				search("");
			} else if (viewID == kr.tj.m10_realmasterassist.R.id.btnVSearch) {
				showDialog();
			} else if (viewID == kr.tj.m10_realmasterassist.R.id.btnsearch_selcountry) {
				// The popup layout is inflated fresh on each click, and its buttons get listeners
				// in showPopupWindowMenu.
				View mPopView = _mainActivity.getLayoutInflater().inflate(kr.tj.m10_realmasterassist.R.layout.popupwindow_country, null);
				showPopupWindowMenu(v, mPopView);
			}
		}
	};

	OnSingleClickListener mOnSubMenuListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {
			mPopupWindow.dismiss();
			String before_countryCode = _countrycode;
			// Suggestions are emptied before the country changes; the adapter is told only when it
			// still has rows to drop.
			_searchdata = new ArrayList<SearchSongData>();
			if (_searchAdapter != null && !_searchAdapter.isEmpty()) {
				_searchAdapter.notifyDataSetChanged(_searchdata);
			}
			int viewID = v.getId();

			if (viewID == kr.tj.m10_realmasterassist.R.id.btn_contry_kpop) {
				changeCountry("0");
			} else if (viewID == kr.tj.m10_realmasterassist.R.id.btn_contry_pop) {
				changeCountry("1");
			} else if (viewID == kr.tj.m10_realmasterassist.R.id.btn_contry_jpop) {
				// btn_contry_jpop sets "3" and btn_contry_chn sets "2"; SearchTask maps these to
				// branches 2 and 3.
				changeCountry("3");
			} else if (viewID == kr.tj.m10_realmasterassist.R.id.btn_contry_chn) {
				changeCountry("2");
			}

			// Only a real change resets the last term, type, list and adapter country. The list is
			// reloaded for that text, then setting the same text fires the TextWatcher again, so
			// suggestions are fetched for the new country.
			if (before_countryCode.equals(_countrycode) == false) {

				_lastVal = "";
				_searchGubun = "";
				_listdata.clear();
				_adapter.setCountry(_countrycode);
				_adapter.notifyDataSetChanged(_listdata);
				setList(_AutoText.getText().toString());
				_AutoText.setText(_AutoText.getText());
			}

		}
	};

	/*
	 * 자동완성 클릭이밴트
	 */
	private android.widget.AdapterView.OnItemClickListener mClickListener = new android.widget.AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView< ? > parent, View v, int position, long id) {
			TjLog.d(TAG, "OnItemClickListener();");
			// Clearing rows makes the coming load a first page with a new count.
			_listdata.clear();
			// The picked row's kind decides the ListEvent; the list term is still the text in the
			// box.
			_searchGubun = _searchdata.get(position).getGubun().toString();
			search("S");
		}
	};

	/*
	 * 입력어에 따른 자동완성 텍스트 워쳐
	 */
	TextWatcher mTextWacherListener = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			TjLog.d(TAG, "mTextWacherListener()");

			if (s.length() >= 1) {
				_btn_autoclose.setVisibility(View.VISIBLE);

				// Spaces are removed only for the continuation check; the task receives the text
				// as typed.
				String text = s.toString().replace(" ", "");

			/*
			 * 한국어 초성 이나 혼용이여도 현재 텍스트의 마지막 문자 타입이 동일 타입과 이전 문자열 마지막 문자 타입이 같다면 검색필요
			 */

				boolean isKorContinue = true;
				// 한국어 경우에만 해당
				if (_countrycode.equals("0") && text.length() > 1) {

					char[] buffer = text.toCharArray();

					// For Korean text with two or more non-space characters, a new task starts
					// only when the last two characters are the same kind, both choseong or both
					// not; a choseong followed by another kind of character starts nothing.
					if (KoreanChar.isCompatibilityChoseong(buffer[buffer.length - 1]) != KoreanChar.isCompatibilityChoseong(buffer[buffer.length - 2])) {
						isKorContinue = false;
					}
				}

				if (isKorContinue) {

					// The old task is cancelled first, so only the latest text can fill the
					// dropdown.
					if (_SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED) {
						_SearchTask.cancel(true);
					}

					_SearchTask = new SearchTask();
					// execute() uses the serial executor, so a cancelled task still inside its
					// query delays this one.
					_SearchTask.execute(s.toString());
				}
			} else {
				// Empty text cancels a running task and hides the clear button.
				if (_SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED) {
					_SearchTask.cancel(true);
				}
				_btn_autoclose.setVisibility(View.INVISIBLE);
			}
		}

	};

	TextView _emptyText;

	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {
			try {
				// The button's tag is read as an index into _listdata; a null tag or an index out
				// of range ends in the catch block.
				int pos = (Integer) v.getTag();
				ListSongData_MIDI mData = _listdata.get(pos);
				// A song number that is not an integer string also falls into the catch, so
				// nothing is sent.
				int songno = Integer.parseInt(mData.getSongno());

				// The permission checks run only when getNetStatus() returns 7; for any other
				// status the request goes out without them.
				if (_mainActivity.getNetStatus() == 7) {

					int publishDate = mData.getPublishDate();

					// ccm 권한이 없는 반주기에서 ccm 곡 예약 시도
					if (TJWifiManager.getInstance().get_banjugiInfo().is_ccm0004() == false && mData.get_songgubun().equals("0004")) {

						// A song of kind "0004" is refused when the device info reports is_ccm0004
						// as false.
						Toast.makeText(_mainActivity, getResources().getString(R.string.strtoast_common_notauth_ccmsong), Toast.LENGTH_SHORT).show();

						return;
					} else if (publishDate > TJWifiManager.getInstance().get_banjugiInfo().get_authDate_Int()) {
						if (!(mData.get_songgubun().equals("1002")) && !(mData.get_songgubun().equals("1003"))) { // 1002, 1003 은 권한 날짜 체크 안함

							Toast.makeText(_mainActivity, getResources().getString(R.string.strtoast_common_notauth_song), Toast.LENGTH_SHORT).show();
							return;
						}

					}

				}

				int btnID = v.getId();
				// Reserve and first-reserve send the song number in a packet; the key-setting
				// button opens a dialog for the row instead.
				if (btnID == kr.tj.m10_realmasterassist.R.id.btnreserve) { // 예약
					sendPacket(new RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_RESERV, songno));
				} else if (btnID == kr.tj.m10_realmasterassist.R.id.btnfirstre) { // 우선예약
					sendPacket(new RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_FIRST_RESERV, songno));
				} else if (btnID == kr.tj.m10_realmasterassist.R.id.btnreserve_setting) { // 예약(키설정)
					ReserveKeyChangeDialog fr = new ReserveKeyChangeDialog(mData);
					fr.show(getChildFragmentManager(), TAG);
				}
			} catch (Exception e) {
				TjLog.d("_childButtonClickListener", e.getMessage());
			}
		}
	};

	@Override
	public void receiveFromService(int what, Object message) {
		switch (what) {
			case 0: // 등록상태가 변경되면 콜백됨
				// The message must be an Integer here; any other type throws on this cast.
				int statuscode = (int) message;
				// Only statuses 7 and 1 trigger a reload, and only when they differ from the last
				// handled one, so repeated callbacks with the same status do nothing. Clearing
				// _listdata makes the reload start again at offset 0 with a new count; while a load
				// runs, the list is left as it is.
				if (statuscode == WifiP2pManagerService.COM_STATUS_BANJUGI_ON || statuscode == WifiP2pManagerService.COM_STATUS_ALL_OFF) {
					if (statuscode != _bfRefreshStatus) {
						_bfRefreshStatus = statuscode;
						if (!mListTask) {
							_listdata.clear();

							refreshSearch();
						}
					}
				}
				break;
			default:
				break;
		}

	}

	@Override
	public void receiveFromSocket(int what, AbsSocketClientManager.CallBackData result) {
		// Both getters are read and their values dropped, so socket results change nothing on this
		// screen.
		result.get_cmd();
		result.get_subCode();
	}

	private void sendPacket(RemoconPackageUserData data) {

		// The key type and value go into the remote-control request, and the original data rides
		// along as the callback object.
		_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_REMOCON_PACKAGE, new ReqRemoconPackage(data.get_keyType(), data.get_value()), new SocketUserObjectData(PacketCMDList.REQ_REMOCON_PACKAGE, data));
	}

	/*
	 * 국가 선정에따라 변경되는 부분들
	 */
	private void changeCountry(String flag) {
		// The adapter switches to flag before the match below, so an unknown flag changes the
		// adapter but not _countrycode or the icon.
		_adapter.setCountry(flag);
		_searchdata = new ArrayList<SearchSongData>();
		switch (flag) {
			// 한국
			case "0":
				_countrycode = "0";
				_btncountry.setImageResource(kr.tj.m10_realmasterassist.R.drawable.s00_search_kpop_selector);

				break;
			case "1":
				_countrycode = "1";
				_btncountry.setImageResource(kr.tj.m10_realmasterassist.R.drawable.s00_search_pop_selector);

				break;
			case "2":
				_countrycode = "2";
				_btncountry.setImageResource(kr.tj.m10_realmasterassist.R.drawable.s00_search_cpop_selector);

				break;
			case "3":
				_countrycode = "3";
				_btncountry.setImageResource(kr.tj.m10_realmasterassist.R.drawable.s00_search_jpop_selector);
				break;

			default:
				break;
		}

	}

	/*
	 * 서브메뉴 팝업 출력
	 */
	private void showPopupWindowMenu(View v, View mPopView) {
		showPopupWindowMenu(v, mPopView, 0);
	}

	/*
	 * 팝업창으로 서브메뉴형태 출력하는 부분
	 */
	private void showPopupWindowMenu(View view, View mPopView, int gravity) {

		view.setSelected(true);
		// Listeners are attached to this freshly inflated view before it goes into the window.
		submenuclick(view, mPopView);

		LinearLayout pupupview = (LinearLayout) mPopView.findViewById(kr.tj.m10_realmasterassist.R.id.pupupview);

		mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches outside the popup close it and are consumed.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					mPopupWindow.dismiss();
					return true;
				}
				return false;
			}
		});

		mWindowManager = (WindowManager) _mainActivity.getSystemService(Context.WINDOW_SERVICE);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setContentView(mPopView);

		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Anchor bounds in screen coordinates; a 100 by 40 button at (20, 300) gives Rect(20, 300,
		// 120, 340).
		Rect anchorRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());

		mPopView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// 크기 측정
		mPopView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 팝업 위치를 구한다.
		int windowPos[] = calculatePopWindowPos(anchorRect, mPopView, pupupview, gravity);
		// NO_GRAVITY makes the computed x and y absolute screen positions.
		mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, windowPos[0], windowPos[1]);

	}

	/*
	 * 서브메뉴들의 클릭 이밴트 등록
	 */
	private void submenuclick(View view, View mPopView) {

		Button btn_contry_kpop, btn_contry_pop, btn_contry_jpop, btn_contry_chn;

		btn_contry_kpop = (Button) mPopView.findViewById(kr.tj.m10_realmasterassist.R.id.btn_contry_kpop);
		btn_contry_pop = (Button) mPopView.findViewById(kr.tj.m10_realmasterassist.R.id.btn_contry_pop);
		btn_contry_jpop = (Button) mPopView.findViewById(kr.tj.m10_realmasterassist.R.id.btn_contry_jpop);
		btn_contry_chn = (Button) mPopView.findViewById(kr.tj.m10_realmasterassist.R.id.btn_contry_chn);

		btn_contry_kpop.setOnClickListener(mOnSubMenuListener);
		btn_contry_pop.setOnClickListener(mOnSubMenuListener);
		btn_contry_jpop.setOnClickListener(mOnSubMenuListener);
		btn_contry_chn.setOnClickListener(mOnSubMenuListener);

	}

	/**
	 * 화면 좌표계산
	 * 
	 * @param mAnchor
	 * @param mPopView
	 * @param pupupview
	 * @param gravity
	 */
	private int[] calculatePopWindowPos(final Rect mAnchor, final View mPopView, final LinearLayout pupupview, final int gravity) {

		// Returns x and y for showAtLocation and may shrink pupupview's height so the popup fits
		// the side with more room.
		final int windowPos[] = new int[2];
		final int offsetX = 0;
		// Measured sizes come from the measure call in showPopupWindowMenu, so that call must come
		// first.
		final int popupWidth = mPopView.getMeasuredWidth();// 너비
		final int popupHeight = mPopView.getMeasuredHeight();// 높이
		// 화면정보
		final int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
		final int screenHeight = mWindowManager.getDefaultDisplay().getHeight();
		// x 최대 위치를 구한다.
		if ((mAnchor.left + popupWidth + offsetX) > screenWidth) {
			// 화면 오른쪽을 넘으면 팝업 오른쪽 끝을 Anchor 오른쪽 끝에 맞춘다.
			int xPos = mAnchor.left - (popupWidth - mAnchor.width());
			// Example: screen 1080, anchor left 900 and width 100, popup 400; since 900 + 400 >
			// 1080, x = 900 - (400 - 100) = 600, aligning the right edges, and a negative x is
			// clamped to 0.
			if (xPos < 0) {
				xPos = 0;
			}
			windowPos[0] = xPos;
		} else {
			// Anchor가 팝업보다 넓으면 Anchor 중앙에 맞추고, 아니면 Anchor 시작위치에 맞춘다.
			int xPos = mAnchor.left;
			// Example: anchor 20 to 120 (width 100), popup 60: x = 70 - 30 = 40, centred under the
			// anchor.
			if (mAnchor.width() > popupWidth) {
				xPos = mAnchor.centerX() - (popupWidth / 2);
			}

			windowPos[0] = xPos;
		}
		// y 최대 위치를 구한다.
		int pos = 0;
		// Room above is the anchor's top and room below is the screen height minus its bottom.
		int uppos = mAnchor.top;
		int downpos = screenHeight - mAnchor.bottom;
		int yPos = 0;
		// Example: screen 1920 and anchor 300 to 340 give 300 above and 1580 below, so the popup
		// opens below at y = 340.
		if (uppos > downpos) {
			// 위쪽 넓이가 더 큰경우
			yPos = 0;
			// When the popup is taller than the room above, pupupview's height becomes that room
			// minus the anchor height and y is set to 15.
			if (popupHeight > uppos) {
				// 팝업높이가 더 길 경우 위쪽 넓이를 체워야 한다.
				pos = (uppos - mAnchor.height());
				yPos = 15;
				pupupview.getLayoutParams().height = pos;
			} else {
				// 볼 수 있다.
				yPos = (mAnchor.top - popupHeight);
			}
		} else {
			// 아래쪽 넓이가 같거나 큰 경우
			yPos = mAnchor.bottom;
			// When taller than the room below, pupupview's height is set to exactly that room, for
			// example 1580.
			if (popupHeight > downpos) {
				pos = downpos;
				pupupview.getLayoutParams().height = pos;
			}
		}

		windowPos[1] = yPos;

		return windowPos;
	}
}
