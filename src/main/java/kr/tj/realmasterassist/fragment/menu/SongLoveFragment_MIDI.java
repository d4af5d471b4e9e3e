/*
 * Shows the MIDI favorite-song screen: a horizontal strip of favorite-list titles above an
 * expandable list of the songs in the selected list. Titles and songs are read from the local
 * SQLite database on background AsyncTasks, which replace the shared fields _pListData and
 * _listdata and then refresh the adapters on the UI thread. Socket callbacks for commands 4600 to
 * 4611 and service state changes trigger these reloads. The sort order in _sort is restored from
 * the "sortinfo" preferences at startup and saved there on pause. The reserve and first-reserve
 * buttons on a song row send a remote-control request to the karaoke device with that row's song
 * number and sound source id.
 */
package kr.tj.realmasterassist.fragment.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import java.util.ArrayList;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ReqRemoconPackage;
import kr.tj.modcom.socket.packet.structs.ResMyFavoriteSongInfo;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.adapter.SongLoveAdapter_MIDI;
import kr.tj.realmasterassist.adapter.SongLoveTitleAdapter;
import kr.tj.realmasterassist.customview.AnimatedExpandableListView;
import kr.tj.realmasterassist.customview.HorizontalListView;
import kr.tj.realmasterassist.data.ListLoveData_MIDI;
import kr.tj.realmasterassist.data.RemoconPackageUserData;
import kr.tj.realmasterassist.data.SongLoveTitleData;
import kr.tj.realmasterassist.db.SQLiteHandler;
import kr.tj.realmasterassist.dialog.CustomProgressDialog;
import kr.tj.realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.realmasterassist.fragment.base.ModeFragmentChildBase;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

@SuppressLint("ClickableViewAccessibility")
public class SongLoveFragment_MIDI extends ModeFragmentChildBase {

    private static final String TAG = "SongLoveFragment_MIDI";

    AnimatedExpandableListView _listview;
    SongLoveAdapter_MIDI _adapter;
    HorizontalListView _pListview;
    SongLoveTitleAdapter _pAdapter;
    View _footerView;

    /**
     * Position of the most recently expanded song group; it starts at -1, so the first expansion
     * asks to collapse group -1.
     */
    int previousGroup=-1;

    /**
     * Rows of the selected list, replaced as a whole by ListTask and indexed by the position tag
     * of each row button.
     */
    ArrayList<ListLoveData_MIDI> _listdata;
    /**
     * Title entries; the one whose _blselect flag is true counts as the current list for
     * refreshSearch.
     */
    ArrayList<SongLoveTitleData> _pListData = new ArrayList<>();
    /**
     * Sort code passed to selectLoveSong_MIDI; it is loaded in initevent, saved in onPause and
     * replaced by socket commands 4610 and 4611.
     */
    private int _sort=0;
    int _selectposition=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The menu id is assigned before the base onCreate runs; any exception is logged and
            // swallowed, so creation continues.
            _menu = AbsMenuBaseFragment.MenuList.MIDI_LOVESONG;
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            TjLog.d(TAG, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_songlove, container,false);

        _pListview = (HorizontalListView) rootView.findViewById(R.id.hlvSimpleList);
        _pListview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
                // Keeps a single selection: every flag is cleared, the tapped title is marked, and
                // its songs are loaded by list number.
                for(int i=0;i<_pListData.size();i++){
                    _pListData.get(i).set_blselect(false);
                }
                _pListData.get(position).set_blselect(true);
                _pAdapter.notifyDataSetChanged();
                setList(_pListData.get(position).get_ListNo());
            }
        });

        _listview = ((AnimatedExpandableListView) rootView.findViewById(R.id.infolist));

        // The group click handler returns true, which skips the default toggle so only the
        // animated expand or collapse runs.
        _listview.setOnGroupClickListener(mOnGroupClickListener);
        _listview.setOnGroupExpandListener(mOnGroupExpandListener);

        initevent();
        return rootView;
    }
    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int position, long id) {
            if (_listview.isGroupExpanded(position)) {
                _listview.collapseGroupWithAnimation(position);
            } else {
                _listview.expandGroupWithAnimation(position);
            }
            return true;
        }
    };

    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            // Accordion behaviour: opening a different group collapses the one opened before, so
            // at most one group stays open through clicks.
            if(groupPosition != previousGroup)
                _listview.collapseGroupWithAnimation(previousGroup);
            previousGroup = groupPosition;
        }
    };

    @Override
    public void recieveFromSocket(int msgType, AbsSocketClientManager.CallBackData callBackData) {

        int command = callBackData.get_cmd();
        int subcommand = callBackData.get_subCode();
        // Only commands 4600 to 4611 with message type 102 and subcode 1 are handled. For 4600,
        // refreshSearch starts at once with the selected title's list number as it stands before
        // titleChangeTask applies its update.
        if(command >= 4600 && command <= 4611) {
            if(msgType == 102) {
                if(subcommand == 1) {
                    switch (command) {
                        case 4600:
                            ResMyFavoriteSongInfo info = (ResMyFavoriteSongInfo)callBackData.get_data();
                            refreshTitle(String.valueOf(info.get_list_no()));
                            refreshSearch();
                            break;
                        case 4601:
                            titleSet();
                            break;
                        case 4610:
                        case 4611:
                            // The payload is a boxed Byte that is unboxed and widened into _sort,
                            // so a byte 2 becomes sort code 2.
                            _sort = (Byte)callBackData.get_data();
                            refreshSearch();
                            break;
                    }
                }
            }
        }
    }

    /**
     * 서비스로부터의 정보를 받았을 경우 처리
     */
    @Override
    public void recieveFromService(int response, Object callBackData) {
        // Response 0 carries an int state. States 7 and 1 reload the titles only when the state
        // differs from _bfRefreshStatus, so the sequence 7, 7, 1 gives two reloads.
        if (response == 0){
            int state = (int)callBackData;
            if (state == 7) {
                if (state != _bfRefreshStatus) {
                    titleSet();
                    _bfRefreshStatus = state;
                }
            } else if (state == 1){
                if (state != _bfRefreshStatus) {
                    titleSet();
                    _bfRefreshStatus = state;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the sort code under "sortmidi"; commit writes synchronously, so initevent sees
        // the value the next time the view is built.
        SharedPreferences pref = _mainActivity.getSharedPreferences("sortinfo",Activity.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("sortmidi", _sort).commit();

    }

    private void initevent(){
        // Defaults to sort code 0 when nothing has been saved yet.
        _sort = _mainActivity.getSharedPreferences("sortinfo", Activity.MODE_PRIVATE).getInt("sortmidi", 0);

        _listdata = new ArrayList<ListLoveData_MIDI>();
        // The adapter starts without rows; they arrive later through
        // notifyDataSetChanged(_listdata) in ListTask.
        _adapter = new SongLoveAdapter_MIDI(_mainActivity,_childButtonClickListener,0);
        _listview.setAdapter(_adapter);

        // Refresh Title List
        titleSet();

    }

    /**
     * Every call starts a new task, and each finishing task replaces the title strip and reloads
     * the songs of the first title.
     */
    public void titleSet() {
        new titleTask().execute();
    }

    private class titleTask extends AsyncTask<String,Void,Boolean> {
        ArrayList<SongLoveTitleData> _loaded;

        titleTask(){
        }

        @Override
        protected void onPreExecute() {  }
        @Override
        protected Boolean doInBackground(String... params) {
            TjLog.d(TAG,"SearchTask doInBackground();");
            try{
                // Runs off the main thread and loads a new list, which replaces _pListData on the
                // UI thread rather than editing the old one.
                _loaded = SQLiteHandler.getInstance(_mainActivity).selectLoveSongTitle_MIDI();
            } catch(Exception e){
                TjLog.d(TAG + " ERROR doInBackground",e.getMessage());
                return false;
            }
            return true;
        }
        @Override
        protected void onPostExecute(Boolean result) {
            try{
                if(result){
                    // The loaded list replaces the old one. If the query returns no titles, get(0)
                    // throws, the error is logged, and the strip keeps its previous adapter.
                    _pListData = _loaded;

                    // Each title reload resets the selection to the first title, whichever title
                    // was selected before.
                    _pListData.get(0).set_blselect(true);

                    _pAdapter = new SongLoveTitleAdapter(_mainActivity,_pListData);
                    _pListview.setAdapter(_pAdapter);

                    if (_mainActivity.getNetStatus() == 7) {
                        setList(_pListData.get(0).get_ListNo());
                    } else {
                        setList(_pListData.get(0).get_ListNo());
                    }
                }
            }catch (Exception e){
                TjLog.d(TAG+" POST ERROR:",e.getMessage());
            }

        }
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    private void setList(String title_no){
        new ListTask().execute(title_no);
    }
    private class ListTask extends AsyncTask<String,Void,Boolean> {
        CustomProgressDialog _Progress;
        boolean _loaded = false;
        ListTask(){ }
        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled by the user and stays up until showSongListAdapter
            // dismisses it in its finally block.
            _Progress = new CustomProgressDialog(_mainActivity);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
            _Progress.setCancelable(false);
            if(_Progress.isShowing() == false){
                _Progress.showDialog();
            }
        }
        @Override
        protected Boolean doInBackground(String... params) {
            String title_no = params[0].toString();
            TjLog.d(TAG,"ListTask doInBackground();");
            // setListDB catches its own errors. A failed query returns false, and an empty list is
            // shown instead of the previous rows.
            setListDB(title_no);
            return _loaded;
        }
        @Override
        protected void onPostExecute(Boolean result) {
            // A failed query leaves _loaded false, so the list is cleared instead of showing rows
            // from another title.
            if(!result)
                _listdata = new ArrayList<ListLoveData_MIDI>();
            showSongListAdapter();
        }

        private  void  setListDB(String title_no){
            try{
                TjLog.d(TAG,"setList");
                // Runs on the background thread and assigns the shared _listdata directly; the
                // adapter is told about the new rows only in onPostExecute.
                _listdata = SQLiteHandler.getInstance(_mainActivity).selectLoveSong_MIDI(title_no, _sort);
                _loaded = true;
            } catch (Exception e){
                TjLog.d(TAG + " ERROR",e.getMessage());
            }
        }


        private void showSongListAdapter(){
            try {
                TjLog.d(TAG, "ListTask showSongListAdapter();");
                _adapter.notifyDataSetChanged(_listdata);
                // Collapses the last opened group so that no expanded row is left over the new
                // data; previousGroup keeps its old value.
                _listview.collapseGroupWithAnimation(previousGroup);
                _listview.setSelection(0);
            } catch (Exception e){
                TjLog.d(TAG + " showSongListAdapter ERROR:", e.getMessage());
                if( _Progress.isShowing())
                    _Progress.dismiss();
            }finally {
                // The finally block dismisses the dialog whether or not the adapter update threw.
                if( _Progress.isShowing())
                    _Progress.dismiss();
            }
        }
    }

    /**
     * Loads the current title data for one list number and patches the matching strip entry in
     * place, so its selection flag is kept.
     */
    private class titleChangeTask extends AsyncTask<String,Void,Boolean> {
        String _listNo;
        SongLoveTitleData _temp;

        @Override
        protected void onPreExecute() {  }
        @Override
        protected Boolean doInBackground(String... params) {


            TjLog.d(TAG,"SearchTask doInBackground();");

            try {
                _listNo = params[0].toString();
                _temp = SQLiteHandler.getInstance(_mainActivity).selectLoveSongTitleChange_MIDI(_listNo);


                return true;
            } catch(Exception e){
                TjLog.d(TAG + " ERROR doInBackground",e.getMessage());
                return false;
            }
        }
        @Override
        protected void onPostExecute(Boolean result) {
            try{
                if(result){
                    for(int i=0; i<_pListData.size(); i++){
                        // Matches on the old list number and stops at the first hit; if nothing
                        // matches, the adapter is still notified but no entry changes.
                        if(_pListData.get(i).get_ListNo().equals(_listNo)){
                            _pListData.get(i).set_ListNo(_temp.get_ListNo());
                            _pListData.get(i).set_mText(_temp.get_mText());
                            break;
                        }
                    }
                    _pAdapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                TjLog.d(TAG+" POST ERROR:",e.getMessage());
            }

        }
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
    private void refreshTitle(String ListNo) {
        new titleChangeTask().execute(ListNo);
    }

    private void refreshSearch() {
        // Falls back to index 0 when no title is marked. If several are marked, the last one wins.
        if (_pListData.isEmpty())
            return;
        int position = 0;
        for (int i = 0; i < _pListData.size(); i++) {
            // Example: flags false, true, false give position 1.
            if (_pListData.get(i).is_blselect() == true) position = i;
        }
        setList(_pListData.get(position).get_ListNo());

    }
    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            try {
                // The view tag holds the row position. The song number is parsed as an int and the
                // row's id is used as the sound source; a parse or index failure is logged and
                // nothing is sent.
                int position = (Integer)v.getTag();
                int no = Integer.parseInt(_listdata.get(position).getSongno());
                String soundsource = _listdata.get(position).get_id();
                switch(v.getId()){
                    // The reserve button sends key type 1100 and the first-reserve button sends
                    // 1110, each with the song number as value.
                    case R.id.btnreserve:
                        sendRemoconPacket(new RemoconPackageUserData(1100, no), Integer.valueOf(soundsource));
                        break;
                    case R.id.btnfirstre:
                        sendRemoconPacket(new RemoconPackageUserData(1110, no), Integer.valueOf(soundsource));
                        break;
                }
            } catch (Exception e) {
                TjLog.d("_childButtonClickListener",e.getMessage());
            }
        }
    };
    private void sendRemoconPacket(RemoconPackageUserData data,int id) {
        // Builds the packet from the key type and value, adds option 4 carrying the sound source
        // id, and sends it as command 4000 with the user data attached.
        ReqRemoconPackage structObj = new ReqRemoconPackage(data.get_keyType(), data.get_value());
        structObj.addOption((byte) 4, id);
        _mainActivity.requestToKaraoke(0, 4000, structObj, new SocketUserObjectData(4000,data));

    }

    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            _pListview.requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };
}
