/*
 * Searches favourite-song data by title, singer or player, shows matches in an autocomplete
 * dropdown, and keeps a list of recent searches ("quick" rows) in the user-data database. Each
 * text change cancels any running SearchTask and starts a new one. The task queries the database
 * in the background, and onPostExecute copies the rows into _searchdata and opens the dropdown.
 * Picking a dropdown row or a quick row calls search(), which rewrites the quick entry, publishes
 * the text through M20_GlobalVar and calls stopSongActivity. The search code is kept both in
 * _strLSSearchCode and in M20_GlobalVar, and dropdown clicks read the global copy.
 */
package kr.tj.m20_realmasterassist.fragment.pop;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.RegexManager;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.data.LSSearchSongData;
import kr.tj.commonModules.data.QuickData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.activity.M20_SongActivity;
import kr.tj.m20_realmasterassist.adapter.M20_LSSongSearchCHAdapter;
import kr.tj.m20_realmasterassist.adapter.M20_SongSearchQuickAdapter;
import kr.tj.m20_realmasterassist.common.M20_GlobalVar;
import kr.tj.m20_realmasterassist.customview.M20_CustomAutoCompleteView;
import kr.tj.m20_realmasterassist.fragment.base.M20_AbsPopFragment;
import kr.tj.modcom.socket.AbsSocketClientManager;

public class M20_LoveSongSearchFragment extends M20_AbsPopFragment  {
    private static final String TAG = "M20_LoveSongSearchFragment";
	private RelativeLayout mMainLayout;

	protected M20_SongActivity _songActivity;
	
	SearchTask _SearchTask;
    
    M20_CustomAutoCompleteView _AutoText;
    Button _btn_autoclose,_btnSearch, _btnBack;
    Button _btnTitle,_btnSinger, _btnPlayer;
    
    M20_LSSongSearchCHAdapter _searchAdapter;
    ArrayList<LSSearchSongData> _searchdata;
    
    LinearLayout _quickLinear;
    ListView _quickListView;
    M20_SongSearchQuickAdapter _quickAdapter;
    ArrayList<QuickData> _quickdata;
    
    TextView _emptyText;
    
    private Button _btnQuickAllDel;
    
    private Comparator<LSSearchSongData> _Comparator;

    /**
     * Width in pixels of the strip at the right edge of the text box where a touch clears the
     * text.
     */
    int _AutoFocusClearGap = 80;
    /**
     * Code used by the previous SearchTask. It stays empty until the first task runs, and it is
     * written from the background thread.
     */
    private String _strBeforeLSSearchCode = "";
    /**
     * "0" means title, "1" singer and "2" player, as mapped in mOnSubMenuListener. setSearchList
     * passes it through Integer.parseInt.
     */
    private String _strLSSearchCode = "";
    
    /**
     * Menu key for reading and writing quick rows. A tapped quick row replaces it with that row's
     * menu.
     */
    String _menuGubun = "L";
    
    @Override
    public void receiveFromService(int MsgWhat, Object MsgObj) {
    }

    @Override
    public void receiveFromSocket(int MsgWhat, AbsSocketClientManager.CallBackData callBackData) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	Log.d(TAG, "onCreate");
    	// Caches the host before any view callback runs, and every later database or keyboard call
    	// uses it. The cast throws ClassCastException if the fragment sits in another activity.
    	_songActivity = (M20_SongActivity)getActivity();
    	super.onCreate(savedInstanceState);
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.m20_frag_lovesongsearch_child, container, false);
		
		TjLog.d(TAG, "Start");		
        mMainLayout = (RelativeLayout) view.findViewById(R.id.linearLayout1);
        // Layout 여백 설정
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) Utilities.setAutoPadding(mMainLayout);

        _btnTitle = (Button)view.findViewById(R.id.btn_lovesong_title);
        _btnSinger = (Button)view.findViewById(R.id.btn_lovesong_singer);
        _btnPlayer = (Button)view.findViewById(R.id.btn_lovesong_player);
        _btnSearch = (Button)view.findViewById(R.id.btnSearch);
        
        _btnBack = (Button)view.findViewById(R.id.btn_back);
        _btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				_songActivity.finish();
			}
		});
        
        _btnTitle.setOnClickListener(mOnSubMenuListener);
        _btnSinger.setOnClickListener(mOnSubMenuListener);
        _btnPlayer.setOnClickListener(mOnSubMenuListener);
        
        // Reads the stored code before setSubMenuBtn so the highlighted button matches it. A value
        // other than "0", "1" or "2" highlights no button.
        _strLSSearchCode = M20_GlobalVar.getInstance().get_LSSearchCode();
		setSubMenuBtn();
        
        _emptyText = (TextView)view.findViewById(R.id.tvempty_text);
        _AutoText = (M20_CustomAutoCompleteView)view.findViewById(R.id.autotextview);
        _AutoText.requestFocus();
        // initevent replaces this listener before the view is returned.
        _AutoText.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
        _btn_autoclose = (Button)view.findViewById(R.id.btn_autoclose);
        // setText("") also fires mTextWacherListener with empty text, which cancels a running task
        // and clears _searchdata.
        _btn_autoclose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                _AutoText.setText("");
                _btn_autoclose.setVisibility(View.INVISIBLE);
                _btnSearch.setVisibility(View.VISIBLE);
    			_btnBack.setVisibility(View.INVISIBLE);
            }
        });
        // popup 크기 지정
        _AutoText.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
        _AutoText.setOnItemClickListener(mClickListener);
        _AutoText.addTextChangedListener(mTextWacherListener);
        
        _quickLinear = (LinearLayout)view.findViewById(R.id.quicklinear);
        _quickListView = (ListView)view.findViewById(R.id.quickinfolist);
        
        _btnQuickAllDel = (Button)view.findViewById(R.id.btnquickalldelete);
        _btnQuickAllDel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            	// Deletes every quick row for the current _menuGubun, then setQuick reloads the
            	// list and hides this button once the list is empty.
            	quickAllDEL();
            	setQuick();
            }
        });
        
        setQuick();
        
        initevent();
        
		return view;
	}
	
	/**
	 * Gives _searchdata an empty list before any task finishes, so the watcher's clear() and the
	 * item listener always have a list. Also installs the touch listener used from then on.
	 */
	private void initevent(){
		_searchdata = new ArrayList<LSSearchSongData>();
		_Comparator = new RegexManager.CompareDESC_LSSearchSongData();
		
		_AutoText.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch in the rightmost _AutoFocusClearGap pixels clears the text; with a width
				// of 600 that is x >= 520. Returning false still lets the view handle the touch.
				if(event.getX() >= (_AutoText.getWidth() - _AutoFocusClearGap)){
					if(_AutoText.getText().length()>=1){
						_AutoText.setText("");
						_AutoText.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
						return false;
					}
				}
				// When text is present but the popup was dismissed, a touch reopens it with the
				// adapter already attached.
				if(_AutoText.getText().length()>0){
					if(!_AutoText.isPopupShowing()){
						_AutoText.showDropDown();
					}
				}
				return false;
			}
		});
		
		_AutoText.setOnItemClickListener(mClickListener);
		_AutoText.addTextChangedListener(mTextWacherListener);
	}
	
	/**
	 * Empties the result list, records the tapped button's code, and re-runs the query with the
	 * current text only if the code changed. For example, with code "0", tapping singer sets "1",
	 * cancels any running task and searches the same text by singer. Tapping the selected button
	 * only clears the results.
	 */
	OnSingleClickListener mOnSubMenuListener = new OnSingleClickListener(){
		@Override
		public void onSingleClick(View v) {
			TjLog.d(TAG, "mOnSubMenuListener -> onSingleClick()");
			String befLSSearchCode = _strLSSearchCode;
			
			_searchdata = new ArrayList<LSSearchSongData>();
			// This notifyDataSetChanged overload takes the new list, and it is called only when an
			// adapter exists and holds rows.
			if(_searchAdapter != null && !_searchAdapter.isEmpty()){
				_searchAdapter.notifyDataSetChanged(_searchdata);
			}

			int id = v.getId();
			if (id == R.id.btn_lovesong_title) {
				changeLSSearchCode("0");
			} else if (id == R.id.btn_lovesong_singer) {
				changeLSSearchCode("1");
			} else if (id == R.id.btn_lovesong_player) {
				changeLSSearchCode("2");
			}

			setSubMenuBtn();

			if(!befLSSearchCode.equals(_strLSSearchCode)){
				// A task cancelled before it finishes gets onCancelled instead of onPostExecute,
				// so its stale results never reach _searchdata.
				if(_SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED){
					_SearchTask.cancel(true);
				}
				_SearchTask = new SearchTask();
				_SearchTask.execute(_AutoText.getText().toString());
			}
		}
	};
	
	/**
	 * Marks exactly one of the three buttons as pressed and selected. Any other code leaves all
	 * button states unchanged.
	 */
	public void setSubMenuBtn() {
		if(_strLSSearchCode.equals("0")) {
			_btnTitle.setPressed(true);
			_btnTitle.setSelected(true);
			_btnSinger.setPressed(false);
			_btnSinger.setSelected(false);
			_btnPlayer.setPressed(false);
			_btnPlayer.setSelected(false);
		} else if(_strLSSearchCode.equals("1")) {
			_btnTitle.setPressed(false);
			_btnTitle.setSelected(false);
			_btnSinger.setPressed(true);
			_btnSinger.setSelected(true);
			_btnPlayer.setPressed(false);
			_btnPlayer.setSelected(false);
		} else if(_strLSSearchCode.equals("2")) {
			_btnTitle.setPressed(false);
			_btnTitle.setSelected(false);
			_btnSinger.setPressed(false);
			_btnSinger.setSelected(false);
			_btnPlayer.setPressed(true);
			_btnPlayer.setSelected(true);
		}
    }
	
	/**
	 * position indexes _searchdata, and the global search code decides which field becomes the
	 * search text. With code "1", row 2's singer is searched. An unknown code yields "", and
	 * search then returns after hiding the keyboard.
	 */
	private AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TjLog.d(TAG, "OnItemClickListener();");
			
			String sText = "";
			switch (M20_GlobalVar.getInstance().get_LSSearchCode()) {
			case "0":
				sText = _searchdata.get(position).getTitle();
				break;
				
			case "1":
				sText = _searchdata.get(position).getSinger();
				break;
				
			case "2":
				sText = _searchdata.get(position).getPlayer();
				break;
				
			default:
				sText = "";
				break;
			}
			
			search(sText);
		}
	};
	
	/**
	 * Hides the keyboard first, so it closes even when the text is empty and nothing else happens.
	 * Any exception is logged and swallowed.
	 */
	private void search(String sText){
		try{
			TjLog.d(TAG, "search()");
			InputMethodManager imm = (InputMethodManager)_songActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(_AutoText.getWindowToken(), 0);
			
			if(sText == null || sText.equals("")){
				return;
			}
			
			// Writes the quick entry with the current _menuGubun and _strLSSearchCode before the
			// text is published.
			quickDELINSERT(sText);
			M20_GlobalVar.getInstance().set_LSSearchText(sText);
			_songActivity.stopSongActivity();
		}catch(Exception e){
			TjLog.d(TAG+"ERROR Search() :", e.getMessage());
		}
	}

	/**
	 * Reloads the quick rows for the current _menuGubun and builds a new adapter each time.
	 * Because of that, the positions stored in row tags always match _quickdata. The delete-all
	 * button shows only when at least one row exists.
	 */
	private void setQuick(){
        _quickdata = new ArrayList<QuickData>();
        _quickdata = SQLiteHandler.getInstance(_songActivity).selectQuickInfo_M20(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_USERDATA), _menuGubun);
        if(_quickdata.size() > 0){
        	_btnQuickAllDel.setVisibility(View.VISIBLE);
        }else {
        	_btnQuickAllDel.setVisibility(View.GONE);
        }
        _quickAdapter = new M20_SongSearchQuickAdapter(_songActivity, R.layout.m20_row_quickinfo, _quickdata, mQuickClickListener);
        _quickListView.setAdapter(_quickAdapter);
    }
	
	View.OnClickListener mQuickClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The adapter stores each row's position as an Integer tag, and that position indexes
			// _quickdata.
			int nPos = (Integer)v.getTag();
			String sText = _quickdata.get(nPos).getValue();
			// Any row tap, including delete, switches the menu to that row's value.
			_menuGubun = _quickdata.get(nPos).getMenu();
			
			int id = v.getId();
			if (id == R.id.btnquickdel) {
				quickDEL(sText);
				setQuick();
			} else if (id == R.id.txtquickmemo) {
				// Only a memo tap also sets the local and global code, so the re-inserted entry
				// keeps the row's code.
				_strLSSearchCode = _quickdata.get(nPos).getGubun();
				M20_GlobalVar.getInstance().set_LSSearchCode(_strLSSearchCode);
				search(sText);
			}
		}
	};
	
	/**
	 * Does nothing for empty text. Otherwise it deletes by text and menu, then inserts with text,
	 * menu and code.
	 */
	private void quickDELINSERT(String sText){
        if(!sText.equals("")){
        	quickDEL(sText);
        	quickINSERT(sText);
        }
    }

    private void quickINSERT(String aGetText){
    	SQLiteHandler.getInstance(_songActivity).insertQuickInfo_M20(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_USERDATA), aGetText, _menuGubun, _strLSSearchCode);
    }

    private void quickDEL(String aGetText){
    	SQLiteHandler.getInstance(_songActivity).delQuickInfo_M20(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_USERDATA), aGetText, _menuGubun);
    }
    
    private void quickAllDEL(){
    	SQLiteHandler.getInstance(_songActivity).delAllQuickInfo_M20(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_USERDATA), _menuGubun);
    }
    
    /**
     * Runs one query per instance. ItemBuf is filled on the background thread and copied on the UI
     * thread in onPostExecute. A false result (empty text, cancellation or an exception) leaves
     * the UI untouched.
     */
    private class SearchTask extends AsyncTask<String, Void, Boolean>{
		ArrayList<LSSearchSongData> ItemBuf = new ArrayList<LSSearchSongData>();
		
		@Override
		protected void onPreExecute() {
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			TjLog.d(TAG, "SearchTask doInBackground();");
			try{
				String sTempValue = params[0].toString();
				
				if(isCancelled()) return false;
				// The first run only records the code. A later run with a different code, such as
				// "0" before and "1" now, resets ItemBuf and records "1".
				if(TextUtils.isEmpty(_strBeforeLSSearchCode)) {
					_strBeforeLSSearchCode = _strLSSearchCode;
				}else if(!_strBeforeLSSearchCode.equals(_strLSSearchCode)){
					ItemBuf = new ArrayList<LSSearchSongData>();
					_strBeforeLSSearchCode = _strLSSearchCode;
				}
				if(!sTempValue.equals("")){
					setSearchList(sTempValue);
					return true;
				}else return false;
			}catch(Exception e){
				TjLog.d(TAG+" ERROR doInBackground", e.getMessage());
			}
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean aFlag) {
			try{
				if(aFlag == true){
					// Every result, empty or not, replaces _searchdata with a copy of the buffer.
					_searchdata = (ArrayList<LSSearchSongData>)ItemBuf.clone();
					showSongSearchAdapter();
				}
			}catch(Exception e){
				TjLog.d(TAG+" POST ERROR:", e.getMessage());
			}
		}
		
		@Override
		protected void onCancelled(){
			super.onCancelled();
		}
		
		private void setSearchList(String aSearchInfo){
			// Queries the favourite-song database with the text and the code as an int. An empty
			// or non-numeric code throws NumberFormatException, and doInBackground catches it and
			// returns false.
			ItemBuf = SQLiteHandler.getInstance(_songActivity).selectLSSearchSonginfo_M20(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_MYFAVORITESONG), aSearchInfo, Integer.parseInt(_strLSSearchCode));
		}
		
		/**
		 * A non-empty result gets a fresh adapter bound to the text box, and the dropdown opens.
		 * An empty result is pushed to the existing adapter so the old rows disappear.
		 */
		private void showSongSearchAdapter(){
			if(_searchdata.size() > 0){
				TjLog.d(TAG, "SearchTask showSongSearchAdapter();");
				_searchAdapter = new M20_LSSongSearchCHAdapter(_songActivity, R.layout.m20_row_searchinfo, _searchdata, _AutoText);
				_AutoText.setAdapter(_searchAdapter);
				_AutoText.showformFiltering();
				_AutoText.showDropDown();
			}else{
				_searchAdapter.notifyDataSetChanged(_searchdata);
			}
		}
    }
    
    /**
     * Only onTextChanged acts. The other two callbacks are empty.
     */
    TextWatcher mTextWacherListener = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        	TjLog.d(TAG, "mTextWacherListener()");
            // Non-empty text shows the clear and back buttons, hides search, and replaces any
            // unfinished task with a new one for the full text, spaces included.
            if(s.length()>=1){
            	_btn_autoclose.setVisibility(View.VISIBLE);
            	_btnSearch.setVisibility(View.INVISIBLE);
    			_btnBack.setVisibility(View.VISIBLE);
                
                String sBlank = s.toString().replace(" ", "");
               
                if(_SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED){
                	_SearchTask.cancel(true);
                }
                _SearchTask = new SearchTask();
                _SearchTask.execute(s.toString());
            }else{
                // Empty text cancels the pending task, empties the shared result list in place and
                // restores the search button.
                if(_SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED){
                	_SearchTask.cancel(true);
                }
                _searchdata.clear();
                _btn_autoclose.setVisibility(View.INVISIBLE);
                _btnSearch.setVisibility(View.VISIBLE);
    			_btnBack.setVisibility(View.INVISIBLE);
            }
        }
    };

	/**
	 * Only "0", "1" and "2" change the local code. The global copy is always set to the local
	 * value, so any other argument just republishes the current code.
	 */
	private void changeLSSearchCode(String code) {
		switch (code) {
			case "0":
				_strLSSearchCode = "0";
				break;
			case "1":
				_strLSSearchCode = "1";
				break;
			case "2":
				_strLSSearchCode = "2";
				break;
		}
		M20_GlobalVar.getInstance().set_LSSearchCode(_strLSSearchCode);
	}
}
