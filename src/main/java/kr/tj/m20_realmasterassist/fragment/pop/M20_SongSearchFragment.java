/*
 * Runs a song search screen. Typed text starts a background SearchTask that queries the song
 * database for the selected country and fills the autocomplete dropdown, while a list below shows
 * saved search terms read from the user database. The country buttons, the saved-term list and the
 * global settings object all share the country code in _strCountrycode, and _menuGubun picks which
 * saved terms are listed, inserted and deleted. A new keystroke or a country change cancels any
 * unfinished task before starting another, so normally only the latest query reaches
 * onPostExecute. Choosing a dropdown row or a saved term records the text, stores it globally and
 * ends the activity through stopSongActivity.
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

import com.mogua.localization.KoreanChar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Pattern;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.RegexManager;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.constant.CommonCONST.SearchEvent;
import kr.tj.commonModules.data.QuickData;
import kr.tj.commonModules.data.SearchSongData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.activity.M20_SongActivity;
import kr.tj.m20_realmasterassist.adapter.M20_SongSearchCHAdapter;
import kr.tj.m20_realmasterassist.adapter.M20_SongSearchQuickAdapter;
import kr.tj.m20_realmasterassist.common.M20_GlobalVar;
import kr.tj.m20_realmasterassist.customview.M20_CustomAutoCompleteView;
import kr.tj.m20_realmasterassist.fragment.base.M20_AbsPopFragment;
import kr.tj.modcom.socket.AbsSocketClientManager;

public class M20_SongSearchFragment extends M20_AbsPopFragment {
    /**
     * Set in onCreate by casting the host activity. Every database call and the final
     * stopSongActivity go through it, so this fragment can only be hosted by M20_SongActivity.
     */
    protected M20_SongActivity _songActivity;
    private static final String TAG = "M20_SongSearchFragment";

    private RelativeLayout mMainLayout;
    TextView    _emptyText;
    Button      _btnKor,_btnPop,_btnJpop,_btnCpop,_btnSearch,_btnBack,_btn_autoclose;
    private Button _btnQuickAllDel;
    M20_CustomAutoCompleteView _AutoText;
    LinearLayout _quickLinear;

    //Search Info array
    ArrayList<SearchSongData> _searchdata;
    private Comparator<SearchSongData> _Comparator;
    M20_SongSearchCHAdapter _searchAdapter;
    // Quick Info array
    ArrayList<QuickData> _quickdata;
    ListView _quickListView;
    M20_SongSearchQuickAdapter _quickAdapter;
    // Width of the touch area at the right edge of the AutoCompleteTextView that clears the text
    int _AutoFocusClearGap = 80;
    // Lately Country
    private String _strBeforeCountry = "";
    /**
     * One of "0" to "3". It picks the search rules in SearchTask and the highlighted button, and
     * it is saved with each quick entry.
     */
    private String _strCountrycode = "";
    SearchTask _SearchTask;
    /**
     * Menu key passed to every quick-info query, insert and delete. It starts as "S" and is
     * replaced by the menu of any saved term the user taps.
     */
    String  _menuGubun = "S";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreate");
        // The activity is cast before super.onCreate, and _songActivity must be set before
        // onCreateView, which uses it through setQuick.
        _songActivity = (M20_SongActivity)getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.m20_frag_songsearch_child, container, false);

        TjLog.d(TAG, "Start");
        // The outer layout, which is also the view that receives the automatic padding below.
        mMainLayout = (RelativeLayout)layout.findViewById(R.id.linearLayout1);

        // Add Auto Padding for Android 15
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Utilities.setAutoPadding(mMainLayout);
        }

        _btnKor = (Button)layout.findViewById(R.id.btn_contry_kpop);
        _btnPop = (Button)layout.findViewById(R.id.btn_contry_pop);
        _btnJpop = (Button)layout.findViewById(R.id.btn_contry_jpop);
        _btnCpop = (Button)layout.findViewById(R.id.btn_contry_chn);
        _btnSearch =(Button)layout.findViewById(R.id.btnSearch);
        _btnBack = (Button)layout.findViewById(R.id.btn_back);

        _btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                _songActivity.finish();
            }
        });
        // All four country buttons share one listener, which tells them apart by view id.
        _btnKor.setOnClickListener(mOnSubMenuListener);
        _btnPop.setOnClickListener(mOnSubMenuListener);
        _btnJpop.setOnClickListener(mOnSubMenuListener);
        _btnCpop.setOnClickListener(mOnSubMenuListener);
        // Starts from the country code held in the global settings object, so the last chosen
        // country is shown again when the screen reopens.
        _strCountrycode = M20_GlobalVar.getInstance().get_CountryCode();

        // Runs after _strCountrycode is read so that the matching button is drawn selected.
        setSubMenuBtn();
        _emptyText = (TextView)layout.findViewById(R.id.tvempty_text);

        _AutoText = (M20_CustomAutoCompleteView)layout.findViewById(R.id.autotextview);
        _AutoText.requestFocus();
        _AutoText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        _btn_autoclose = (Button)layout.findViewById(R.id.btn_autoclose);

        _btn_autoclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires onTextChanged with length 0, which cancels any
                // running search and sets these same three visibilities.
                _AutoText.setText("");
                _btn_autoclose.setVisibility(View.INVISIBLE);
                _btnSearch.setVisibility(View.VISIBLE);
                _btnBack.setVisibility(View.INVISIBLE);
            }
        });

        final int width = getResources().getDisplayMetrics().widthPixels;
        // The dropdown is given the full screen width in pixels, not the width of the text field.
        _AutoText.setDropDownWidth(width);
        _AutoText.setOnItemClickListener(mClickListener);
        _AutoText.addTextChangedListener(mTextWacherListener);
        //Quick Info Data Settings
        _quickLinear = (LinearLayout) layout.findViewById(R.id.quicklinear);
        _quickListView = (ListView) layout.findViewById(R.id.quickinfolist);
        _btnQuickAllDel = (Button) layout.findViewById(R.id.btnquickalldelete);
        _btnQuickAllDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quickAllDEL();
                setQuick();
            }
        });
        // Fills the saved-term list before any search runs. _quickAdapter must exist before the
        // first SearchTask finishes, because onPostExecute calls notifyDataSetChanged on it.
        setQuick();

        initevent();

        return layout;
    }

    /**
     * Creates the empty result list and the row comparator used by SearchTask, then installs the
     * touch handler for the text field.
     */
    private void initevent() {
        _searchdata = new ArrayList<SearchSongData>();
        // Used by setSearchList to sort results for the _AUTO_SING, _AUTO_S and _AUTO_A modes.
        // Results for _AUTO_T and _AUTO_ST keep the order the query returns.
        _Comparator = new RegexManager.CompareDESC_SearchSongData();


        _AutoText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int width = _AutoText.getWidth();

                // A touch within _AutoFocusClearGap pixels of the right edge clears the text. For
                // example, with a width of 600 any x of 520 or more clears it. Touches on empty
                // text fall through to the dropdown branch.
                if(event.getX() >= width-_AutoFocusClearGap
                        && _AutoText.getText().length() >= 1) {

                    _AutoText.setText("");
                    // Removes the compound drawables so that no icon is left on the empty field.
                    _AutoText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                else{

                    if(_AutoText.getText().length() > 0) {
                        // Reopens the dropdown for existing text only if it is not already open.
                        if(!_AutoText.isPopupShowing())
                            _AutoText.showDropDown();
                    }
                }
                // Returning false lets the text view handle the touch as usual, so focus and
                // cursor placement still happen.
                return false;
            }
        });

        _AutoText.setOnItemClickListener(mClickListener);
        _AutoText.addTextChangedListener(mTextWacherListener);
    }

    /**
     * Switches the search country. It first empties the dropdown data, then maps the tapped button
     * to a code. Note that J-pop maps to "3" and the Chinese button to "2". For example, tapping
     * J-pop while on "1" sets "3", redraws the buttons and searches the current text again for
     * country "3". Tapping the button that is already active only clears the dropdown.
     */
    OnSingleClickListener mOnSubMenuListener = new OnSingleClickListener(){
        @Override
        public void onSingleClick(View v) {
            TjLog.d(TAG, "mOnSubMenuListener -> onSingleClick()");

            String befCountryCode = _strCountrycode;
            _searchdata = new ArrayList<SearchSongData>();
            // The adapter is told about the empty list only when it exists and still holds rows.
            if( _searchAdapter != null && (!_searchAdapter.isEmpty())) {
                _searchAdapter.notifyDataSetChanged(_searchdata);
            }
            final int id = v.getId();
            if (id == R.id.btn_contry_kpop) {
                changeCountry("0");
            } else if (id == R.id.btn_contry_pop) {
                changeCountry("1");
            } else if (id == R.id.btn_contry_jpop) {
                changeCountry("3");
            } else if (id == R.id.btn_contry_chn) {
                changeCountry("2");
            }

            setSubMenuBtn();
            // Searches again only when the code actually changed, and cancels an unfinished task
            // first so that its results cannot overwrite the new ones.
            if( !befCountryCode.equals(_strCountrycode)) {
                if( _SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED ) {
                    _SearchTask.cancel(true);
                }

                _SearchTask = new SearchTask();
                _SearchTask.execute(_AutoText.getText().toString());
            }
        }
    };

    /**
     * Sets both the pressed and the selected state so that exactly one of the four buttons shows
     * as active. Any code outside "0" to "3" leaves all buttons as they were.
     */
    public void setSubMenuBtn() {
        if(_strCountrycode.equals("0")){

            _btnKor.setPressed(true);
            _btnKor.setSelected(true);
            _btnPop.setPressed(false);
            _btnPop.setSelected(false);
            _btnJpop.setPressed(false);
            _btnJpop.setSelected(false);
            _btnCpop.setPressed(false);
            _btnCpop.setSelected(false);
        }else if(_strCountrycode.equals("1")){

            _btnKor.setPressed(false);
            _btnKor.setSelected(false);
            _btnPop.setPressed(true);
            _btnPop.setSelected(true);
            _btnJpop.setPressed(false);
            _btnJpop.setSelected(false);
            _btnCpop.setPressed(false);
            _btnCpop.setSelected(false);
        }else if(_strCountrycode.equals("3")){
            _btnKor.setPressed(false);
            _btnKor.setSelected(false);
            _btnPop.setPressed(false);
            _btnPop.setSelected(false);
            _btnJpop.setPressed(true);
            _btnJpop.setSelected(true);
            _btnCpop.setPressed(false);
            _btnCpop.setSelected(false);
        }else if(_strCountrycode.equals("2")){
            _btnKor.setPressed(false);
            _btnKor.setSelected(false);
            _btnPop.setPressed(false);
            _btnPop.setSelected(false);
            _btnJpop.setPressed(false);
            _btnJpop.setSelected(false);
            _btnCpop.setPressed(true);
            _btnCpop.setSelected(true);
        }

    }

    /**
     * Runs one database search off the UI thread and puts the rows in ItemBuf. onPostExecute then
     * copies them into _searchdata on the UI thread. A task is used once: callers create a new one
     * for each query.
     */
    private class SearchTask extends AsyncTask<String, Void, Boolean>{

        int singercnt = 0;
        String[] spaceData;
        /**
         * "F" until a search with a space runs. Then "T" means nothing follows the first space and
         * "M" means a song part follows it.
         */
        String spaceFlag = "F";
        String spaceSinger = "";
        String spaceSong = "";
        /**
         * Per-task result buffer. setSearchList replaces it with each query's result rather than
         * adding to it.
         */
        ArrayList<SearchSongData> ItemBuf = new ArrayList<SearchSongData>();
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            TjLog.d("M20_SongSearchFragment", "SearchTask doInBackground();");

            long startTime = System.currentTimeMillis();
            boolean bReturn = false;
            int nCountry = -1;
            try {
                String searchText = params[0].toString();
                // A task cancelled before it starts touching the database returns at once. The
                // same check follows each query below.
                if(isCancelled()) {
                    return false;
                }

                // _strBeforeCountry belongs to the fragment and is shared by all tasks. When the
                // country differs from the last search, ItemBuf starts empty.
                if( TextUtils.isEmpty(_strBeforeCountry)) {
                    _strBeforeCountry = _strCountrycode;

                } else {
                    if(!_strBeforeCountry.equals(_strCountrycode)) {
                        ItemBuf = new ArrayList<SearchSongData>();
                        _strBeforeCountry = _strCountrycode;
                    }
                }

                // 0: Korean songs, the other countries share one search rule
                switch (_strCountrycode) {
                    case "0" :  nCountry = 0;	break;
                    case "1" :  nCountry = 1;	break;
                    case "2" :  nCountry = 2;   break;
                    case "3" :  nCountry = 3;   break;
                }

                switch (nCountry) {
                    case 0:
                        // For Korean, a single compatibility choseong such as ㄱ uses _AUTO_SING,
                        // and any other single character uses _AUTO_A.
                        if(1 == searchText.length()) {
                            if(KoreanChar.isCompatibilityChoseong(searchText.charAt(0))){
                                setSearchList(searchText, null, SearchEvent._AUTO_SING);
                            }else{
                                setSearchList(searchText, null, SearchEvent._AUTO_A);
                            }

                            if(isCancelled()) return false;

                        } else {
                            if(searchText.indexOf(" ") >= 0){
                                // The text is split at the first space only. For example, "IU love
                                // song" gives the singer "IU" and the song "love song". "IU "
                                // gives an empty song, which sets the flag to "T".
                                spaceData = searchText.split(" ", 2);
                                spaceSinger = spaceData[0].toString();
                                spaceSong = spaceData[1].toString();
                                singercnt = countSinger(spaceSinger);

                                if(spaceSong.equals("")){
                                    spaceFlag = "T";
                                }else{
                                    spaceFlag = "M";
                                }

                                // A singer count of 1 gives _AUTO_T for a singer-only query and
                                // _AUTO_ST for a singer plus song. A count above 1 gives _AUTO_S
                                // or _AUTO_ST, and any other count searches the whole text with
                                // _AUTO_A.
                                if(singercnt == 1){
                                    if(spaceFlag.equals("T")){
                                        setSearchList(spaceSinger, null, SearchEvent._AUTO_T);
                                    }else{
                                        setSearchList(spaceSinger, spaceSong, SearchEvent._AUTO_ST);
                                    }
                                    if(isCancelled()) return false;
                                }else if(singercnt > 1){
                                    if(spaceFlag.equals("T")){
                                        setSearchList(spaceSinger,  null, SearchEvent._AUTO_S);
                                    }else{
                                        setSearchList(spaceSinger,  spaceSong, SearchEvent._AUTO_ST);
                                    }
                                    if(isCancelled()) return false;
                                }else{
                                    setSearchList(searchText, null, SearchEvent._AUTO_A);
                                    if(isCancelled()) return false;
                                }
                            }else{
                                setSearchList(searchText, null, SearchEvent._AUTO_A);
                                if(isCancelled()) return false;
                            }
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                        // For the other countries, a single compatibility choseong or a single
                        // ASCII letter uses _AUTO_SING. For example, "a" uses _AUTO_SING while "1"
                        // uses _AUTO_A. Longer text always uses _AUTO_A.
                        if(1 == searchText.length()) {
                            Pattern ps = Pattern.compile("^[a-zA-Z]+$");
                            if( (KoreanChar.isCompatibilityChoseong(searchText.charAt(0)) == false) &&
                                    ps.matcher(searchText).matches() == false) {
                                setSearchList(searchText, null, SearchEvent._AUTO_A);
                            } else {
                                setSearchList(searchText, null, SearchEvent._AUTO_SING);
                            }
                            if(isCancelled()) return false;

                        } else {
                            setSearchList(searchText, null, SearchEvent._AUTO_A);
                            if(isCancelled()) return false;
                        }
                        break;
                    default:	    break;
                }

                bReturn = true;

            }catch(Exception E) {
                TjLog.d("M20_SongSearchFragment ERROR doInBackground",E.getMessage());
            }

            long endTime =  System.currentTimeMillis();
            TjLog.d("M20_SongSearchFragment", "########## Set List Time : " + (endTime - startTime) + " ms");

            return bReturn;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                showSongListAdapter();

                if( result == true) {
                    if(!ItemBuf.isEmpty()) {
                        // ArrayList.clone gives _searchdata its own list object holding the same
                        // row objects, separate from the task buffer.
                        _searchdata = (ArrayList<SearchSongData>)ItemBuf.clone();
                    } else {
                        _searchdata = new ArrayList<SearchSongData>();
                    }
                    showSongSearchAdapter();
                }
            }catch(Exception E) {
                TjLog.d("M20_SongSearchFragment POST ERROR:",E.getMessage());
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

        }

        /**
         * Queries the M20 song database with the two search parts, the current country, the mode
         * and the publish date taken from the global banjugi info. The result replaces ItemBuf,
         * and it is sorted only for the modes listed below.
         */
        private void  setSearchList(String item1, String item2, SearchEvent event ) {
            ItemBuf = SQLiteHandler.getInstance(_songActivity).selectSearchSonginfo_M20(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20,constantDatabase.DB_TYPE.DB_SONGDATA)
                    ,item1,item2,_strCountrycode,event
                    , Utilities.getPublishDate(M20_GlobalVar.getInstance().get_banjugiInfo()));

            switch(event) {
                case _AUTO_T:
                    break;
                case _AUTO_SING:
                    Collections.sort(ItemBuf, _Comparator);
                    break;
                case _AUTO_S:
                    Collections.sort(ItemBuf, _Comparator);
                    break;
                case _AUTO_ST:
                    break;
                case _AUTO_A:
                    Collections.sort(ItemBuf, _Comparator);
                    break;
            }
        }

        private void showSongListAdapter() {
            // Notifies the current adapter, then setQuick reloads the terms from the database and
            // replaces that adapter.
            _quickAdapter.notifyDataSetChanged(_quickdata);
            setQuick();
        }

        private void showSongSearchAdapter() {
            // A non-empty result gets a fresh adapter bound to the text view, and the dropdown is
            // forced open. An empty result only notifies the existing adapter.
            if(_searchdata.size()>0) {
                TjLog.d("M20_SongSearchFragment", "SearchTask showSongSearchAdapter();");
                _searchAdapter = new M20_SongSearchCHAdapter(_songActivity, R.layout.m20_row_searchinfo, _searchdata, _AutoText);
                _AutoText.setAdapter( _searchAdapter);
                _AutoText.showformFiltering();
                _AutoText.showDropDown();
            }else
            {
                _searchAdapter.notifyDataSetChanged(_searchdata);
            }
        }

        private int countSinger(String searchText){
            int singercnt = 0;

            return singercnt;
        }
    }

    private AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position,
                                long id) {
            TjLog.d(TAG, "OnItemClickListener();");
            // The position indexes _searchdata, so this relies on the adapter showing that list in
            // the same order.
            String strText = _searchdata.get(position).getTitle();
            search(strText);
        }
    };

    View.OnClickListener mQuickClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // The view tag is read as the row index into _quickdata. The menu is set before the
            // branch, so a delete tap also changes it.
            int position = (Integer) v.getTag();
            String strText = _quickdata.get(position).getValue();
            _menuGubun = _quickdata.get(position).getMenu();

            final int id = v.getId();
            if (id == R.id.btnquickdel) {
                quickDEL(strText);
                setQuick();
            } else if (id == R.id.txtquickmemo) {
                // Tapping a saved term restores the country it was saved with, both here and in
                // the global settings, before searching with it.
                _strCountrycode = _quickdata.get(position).getGubun();
                M20_GlobalVar.getInstance().set_CountryCode(_strCountrycode);
                search(strText);
            }
        }
    };



    /**
     * Hides the keyboard first, even when the text turns out to be empty. Non-empty text is
     * recorded as a saved term, stored globally as the search text, and then the activity is
     * stopped.
     */
    private void search(String _searchText){
        try{
            TjLog.d("M20_SongSearchFragment", "search()");
            InputMethodManager imm = (InputMethodManager)_songActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(_AutoText.getWindowToken(), 0);

            if(_searchText == null || _searchText.equals("") ){
                //Search Null
                return;
            }

            quickDELINSERT(_searchText);
            M20_GlobalVar.getInstance().set_SearchText(_searchText);
            _songActivity.stopSongActivity();

        }catch(Exception e){

            TjLog.d("M20_SongSearchFragmentERROR Search() :",e.getMessage());
        }

    }



    TextWatcher mTextWacherListener = new TextWatcher(){
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count,
                                      int after) {
        }

        // Only onTextChanged acts. Any non-empty text shows the clear and back buttons and starts
        // a new SearchTask after cancelling an unfinished one. Empty text only cancels and
        // restores the buttons.
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before,
                                  int count) {
            TjLog.d(TAG, "mTextWacherListener()");
            if(charSequence.length()>=1) {
                _btn_autoclose.setVisibility(View.VISIBLE);
                _btnSearch.setVisibility(View.INVISIBLE);
                _btnBack.setVisibility(View.VISIBLE);

                // For Korean, spaces are removed and the last two characters are compared. If only
                // one of them is a compatibility choseong, as in "가ㄴ", no search starts. Two of
                // the same kind, such as "ㄱㄴ" or "가나", do search.
                String text = charSequence.toString().replace(" ", "");
                if(_strCountrycode.equals("0")) {
                    if(text.length() > 1) {
                        char lastChar = text.toCharArray()[text.length()-1];
                        char prevChar = text.toCharArray()[text.length()-2];
                        if( KoreanChar.isCompatibilityChoseong(lastChar) != KoreanChar.isCompatibilityChoseong(prevChar)) {
                            return;
                        }
                    }
                }

                if( _SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED ) {
                    _SearchTask.cancel(true);
                }

                _SearchTask = new SearchTask();
                // The task gets the original text, spaces included, because SearchTask splits on
                // the first space.
                _SearchTask.execute(charSequence.toString());

            } else {
                if( _SearchTask != null && _SearchTask.getStatus() != AsyncTask.Status.FINISHED ) {
                    _SearchTask.cancel(true);
                }
                _btn_autoclose.setVisibility(View.INVISIBLE);
                _btnSearch.setVisibility(View.VISIBLE);
                _btnBack.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Reloads the saved terms for _menuGubun from the user database and binds a new adapter that
     * routes row taps to mQuickClickListener. The delete-all button is shown only when at least
     * one term exists.
     */
    private void setQuick(){
        _quickdata = new ArrayList<QuickData>();
        _quickdata = SQLiteHandler.getInstance(_songActivity).selectQuickInfo_M20(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20,
                constantDatabase.DB_TYPE.DB_USERDATA), _menuGubun);

        if(_quickdata.size() > 0) {
            _btnQuickAllDel.setVisibility(View.VISIBLE);
        }else{
            _btnQuickAllDel.setVisibility(View.GONE);
        }

        _quickAdapter =
                new M20_SongSearchQuickAdapter(_songActivity, R.layout.m20_row_quickinfo, _quickdata, mQuickClickListener);
        _quickListView.setAdapter(_quickAdapter);
    }

    /**
     * Deletes and then inserts the same text, so each search leaves a single new entry for it
     * under the current menu and country. Empty text does nothing.
     */
    private void quickDELINSERT(String strText){
        if(strText.equals("")){
        }else{
            quickDEL(strText);
            quickINSERT(strText);
        }
    }

    private void quickINSERT(String strText){
        SQLiteHandler.getInstance(_songActivity).insertQuickInfo_M20(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20,
                constantDatabase.DB_TYPE.DB_USERDATA), strText, _menuGubun, _strCountrycode);
    }

    private void quickDEL(String strText){
        SQLiteHandler.getInstance(_songActivity).delQuickInfo_M20(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20,
                constantDatabase.DB_TYPE.DB_USERDATA), strText, _menuGubun);
    }

    /**
     * Deletes every saved term for the current _menuGubun only. The caller then runs setQuick to
     * redraw the list.
     */
    private void quickAllDEL(){
        SQLiteHandler.getInstance(_songActivity).delAllQuickInfo_M20(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20,
                constantDatabase.DB_TYPE.DB_USERDATA), _menuGubun);
    }

    /**
     * Only "0" to "3" change _strCountrycode. Any other value keeps the old code, and in every
     * case the resulting code is written to the global settings.
     */
    private void changeCountry(String strCountrycode){

        switch(strCountrycode){
            case "0":
                _strCountrycode = "0";
                break;
            case "1" :
                _strCountrycode = "1";
                break;
            case "2" :
                _strCountrycode = "2";
                break;
            case "3" :
                _strCountrycode = "3";
                break;
            default:
                break;
        }

        M20_GlobalVar.getInstance().set_CountryCode(_strCountrycode);
    }

    /**
     * Messages from the service are not handled by this screen.
     */
    @Override
    public void receiveFromService(int what, Object obj) {

    }

    /**
     * Socket callbacks are likewise ignored here.
     */
    @Override
    public void receiveFromSocket(int what, AbsSocketClientManager.CallBackData data) {

    }
}
