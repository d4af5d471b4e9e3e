/*
 * Shows the CCM song list for the MIDI menu and lets the user reserve songs on the karaoke
 * machine. A background task fills a spinner from a string array, and the tab arrow buttons step
 * that spinner through three positions. Each spinner selection, rhythm/4-part button press or
 * qualifying network change runs ListTask, which turns the position and button state into a song
 * type, category and play type, queries SQLiteHandler and passes the result to
 * SongInfoAdapter_MIDI. _listdata and _songgubun are shared with the row button listener, which
 * checks permissions by network status and then opens the key dialog or sends a reserve packet.
 * The list keeps one group expanded at a time.
 */
package kr.tj.realmasterassist.fragment.menu;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ReqRemoconPackage;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.adapter.SongInfoAdapter_MIDI;
import kr.tj.realmasterassist.adapter.SpinnerAdapter;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.customview.AnimatedExpandableListView;
import kr.tj.realmasterassist.data.ListSongData_MIDI;
import kr.tj.realmasterassist.data.RemoconPackageUserData;
import kr.tj.realmasterassist.db.SQLiteHandler;
import kr.tj.realmasterassist.dialog.CustomProgressDialog;
import kr.tj.realmasterassist.dialog.ReserveKeyChangeDialog;
import kr.tj.realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.realmasterassist.fragment.base.ModeFragmentChildBase;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

@SuppressLint("ClickableViewAccessibility")
public class SongCcmFragment_MIDI extends ModeFragmentChildBase {

    private static final String TAG = "SongSaxFragment_MIDI";

    View _footerView;
    AnimatedExpandableListView _listview;
    /**
     * Replaced wholesale by each ListTask load; row buttons index into it through their view tag,
     * so it must match what the adapter was last given.
     */
    ArrayList<ListSongData_MIDI> _listdata ;
    ImageButton _btn_tapleft,_btn_tapright;
    ImageButton _btnccm_rhythm,_btnccm_4song;

    /**
     * Reset to an empty string on every load and set to "0003" only for spinner position 2; the
     * row listener reads it to choose which permission to check.
     */
    String _songgubun;
    String _category;
    String _playtype;

    SongInfoAdapter_MIDI _adapter;
    Spinner _spinner;
    SpinnerAdapter _spiAdapter;

    /**
     * Index of the last expanded group, or -1 before any group has been expanded; used to collapse
     * it when another group opens or the list reloads.
     */
    int previousGroup = -1;
    /**
     * Kept in the range 0..2 by the arrow buttons, which wrap around at both ends, and mirrored
     * into the spinner selection.
     */
    int _tabposition = 0;


    ArrayList<String> _arrList = new ArrayList<String>();
    int _selectposition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try{
            // Assigned before super.onCreate so the menu id is already set when the base class's
            // onCreate runs.
            _menu = AbsMenuBaseFragment.MenuList.MIDI_CCMSONG;
            super.onCreate(savedInstanceState);
        }catch (Exception e){
            TjLog.d(TAG,e.getMessage());

        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        View v = inflater.inflate(R.layout.frag_songccm_midi, container, false);

        _btn_tapleft = (ImageButton) v.findViewById(R.id.btn_tapleft);
        _btn_tapright = (ImageButton) v.findViewById(R.id.btn_tapright);
        _btnccm_rhythm = (ImageButton) v.findViewById(R.id.btnccm_rhythm);
        _btnccm_4song = (ImageButton) v.findViewById(R.id.btnccm_4song);

        _btn_tapleft.setOnClickListener(_middleClickListener);
        _btn_tapright.setOnClickListener(_middleClickListener);
        _btnccm_rhythm.setOnClickListener(_middleClickListener);
        _btnccm_4song.setOnClickListener(_middleClickListener);


        _spinner = (Spinner) v.findViewById(R.id.spi_ccmlist);
        _spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TjLog.d(TAG,"onItemSelected");
                // Every spinner selection, including those the arrow buttons make through
                // setSelection, ends up here, so this callback is what starts each list load.
                _selectposition = i;
                _listdata.clear();
                _listview.setSelection(0);
                setList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The spinner cannot be opened by the user; its selection changes only through the arrow
        // buttons and the initial setSelection(0).
        _spinner.setEnabled(false);
        _listview = (AnimatedExpandableListView) v.findViewById(R.id.infolist);
        _listview.setOnGroupClickListener(mOnGroupClickListener);
        _listview.setOnGroupExpandListener(mOnGroupExpandListener);

        initevent();
        return v;
    }



    @Override
    public void recieveFromSocket(int msgType, AbsSocketClientManager.CallBackData callBackData) {
        callBackData.get_cmd();
        callBackData.get_subCode();
    }

    @Override
    public void recieveFromService(int requestcode, Object data) {
        switch(requestcode){
            case 0 : {
                int mode = (int) data;
                // reload the list when the network status changes to 7 or 1
                if(mode == 7){
                    // Reloads only when the status differs from the last one that caused a
                    // refresh, so the sequence 7, 7, 1 loads twice, once for the first 7 and once
                    // for the 1.
                    if(mode != _bfRefreshStatus){
                        _bfRefreshStatus = mode;
                        setList();
                    }
                }else if(mode == 1){
                    if(mode != _bfRefreshStatus){
                        _bfRefreshStatus = mode;
                        setList();
                    }
                }
            }
            default: break;
        }

    }

    private void initevent(){
        // Built over the still-empty _arrList; singerTask later hands the adapter the filled list.
        _spiAdapter = new SpinnerAdapter(_mainActivity,R.layout.row_spinner2,_arrList);
        _spiAdapter.setDropDownViewResource(R.layout.row_spinner_child);
        _spinner.setAdapter(_spiAdapter);

        _listdata = new ArrayList<ListSongData_MIDI>();
        _adapter = new SongInfoAdapter_MIDI(_mainActivity, _childButtonClickListener, 0,"0");

        _listview.setAdapter(_adapter);

        // Must run after the buttons are bound in onCreateView, since it changes their visibility
        // according to _tabposition.
        changeMiddleButton();
        MakeSpinner();



    }

    public void MakeSpinner(){
        new  singerTask().execute();
    }

    private void setList(){
        // A new task is created for every load because an AsyncTask instance can only be executed
        // once.
        ListTask task = new ListTask();
        // From API 11, plain execute() queues on the serial executor. Loads run one after another
        // there, so the last one started sets _listdata.
        if(Build.VERSION.SDK_INT >= 11){
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
        else{
            task.execute();
        }

    }





    private void refreshSearch(){
        _adapter.setNetstatus(_mainActivity.getNetStatus());
        _adapter.notifyDataSetChanged();
    }

    private void changeMiddleButton(){
        // Position 2 is the "0003" song type, which ListTask loads without a play type, so the
        // rhythm and 4-part buttons are hidden there.
        if(_tabposition == 2){
            _btnccm_rhythm.setVisibility(View.INVISIBLE);
            _btnccm_4song.setVisibility(View.INVISIBLE);
        }else{
            _btnccm_rhythm.setVisibility(View.VISIBLE);
            _btnccm_4song.setVisibility(View.VISIBLE);
        }
    }


    private void sendPacket(RemoconPackageUserData data){
        // Wraps the key type and song number in a remote-control request and attaches the same
        // data object so the reply can be matched to it.
        _mainActivity.requestToKaraoke(
                0,
                4000,
                new ReqRemoconPackage(data.get_keyType(), data.get_value()),
                new SocketUserObjectData(4000,data)

        );
    }



    OnSingleClickListener _middleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            try{
                // Both play-type buttons are cleared first, so after a tab change neither is
                // selected and the next load falls back to "RHYTHM".
                _btnccm_rhythm.setSelected(false);
                _btnccm_4song.setSelected(false);
                switch (view.getId()){
                    case R.id.btn_tapleft:
                        // Steps left with wraparound: from 1 the position becomes 0, and from 0 it
                        // wraps to 2.
                        if(_tabposition == 0 ){
                            _tabposition = 2;
                            _spinner.setSelection(_tabposition);
                        }else{
                            _tabposition = _tabposition - 1;
                            _spinner.setSelection(_tabposition);
                        }

                        changeMiddleButton();
                        break;
                    case R.id.btn_tapright:
                        // Steps right with wraparound: from 1 the position becomes 2, and from 2
                        // it wraps back to 0.
                        if(_tabposition == 2){
                            _tabposition = 0;
                            _spinner.setSelection(_tabposition);
                        }else{
                            _tabposition = _tabposition + 1;
                            _spinner.setSelection(_tabposition);
                        }
                        changeMiddleButton();
                        break;
                    case R.id.btnccm_rhythm:
                        // The selected state is what ListTask reads to choose the play type, so it
                        // has to be set before setList runs.
                        _btnccm_rhythm.setSelected(true);
                        _btnccm_4song.setSelected(false);

                        setList();
                        break;
                    case R.id.btnccm_4song:
                        _btnccm_rhythm.setSelected(false);
                        _btnccm_4song.setSelected(true);

                        setList();
                        break;
                    default:
                        break;
                }
            }catch (Exception e){
                TjLog.d("_childButtonClickListener",e.getMessage());
            }
        }
    };

    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            try{
                // The adapter stores the row index in the button's tag; a song number that is not
                // numeric throws here and is only logged by the catch below.
                int pos = (int) view.getTag();
                ListSongData_MIDI sdata = _listdata.get(pos);
                int songno = Integer.parseInt(sdata.getSongno());
                int netstatus =  _mainActivity.getNetStatus();
                // Permission checks happen only at network status 7; any other status goes
                // straight to the button action.
                if(netstatus == 7){
                    // For the "0003" list only songs whose own type is "0013" need the ccm0013
                    // right, while the other lists need the ccm0004 right for every song.
                    if(_songgubun.equals("0003")){
                        if(!GlobalVar.getInstance().get_banjugiInfo().is_ccm0013() && sdata.get_songgubun().equals("0013")){
                            Toast.makeText(_mainActivity,getResources().getString(R.string.strtoast_common_notauth_ccm0013song), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }else{
                        if(!GlobalVar.getInstance().get_banjugiInfo().is_ccm0004()){
                            Toast.makeText(_mainActivity,getResources().getString(R.string.strtoast_common_notauth_ccmsong), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                }


                switch (view.getId()){
                    case R.id.btnreserve_setting:
                        ReserveKeyChangeDialog dialog = new ReserveKeyChangeDialog(sdata);
                        dialog.show(getChildFragmentManager(),TAG);
                        break;
                    case R.id.btnfirstre : {
                        // Key type 1110 goes with the btnfirstre button and 1100 with btnreserve;
                        // both carry the song number as the value.
                        sendPacket(new RemoconPackageUserData(1110,songno));
                        break;
                    }
                    case R.id.btnreserve:
                        sendPacket(new RemoconPackageUserData(1100,songno));
                        break;
                    default: break;
                }

            }catch(Exception e){
                TjLog.d("_childButtonClickListener",e.getMessage());
            }
        }
    };





    private class singerTask extends AsyncTask<String, Void, Boolean>{

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(String... strings) {
            TjLog.d(TAG,"SearchTask doInBackground();");
            try{
                String[]  texts;
                // Resources are read on the background thread, and the field is replaced with a
                // new list rather than filled in place.
                texts = getResources().getStringArray(R.array.idx_ccminfo);
                _arrList = new ArrayList<String>(Arrays.asList(texts));
                return true;
            }catch(Exception e){
                TjLog.d(TAG + " ERROR doInBackground",e.getMessage());
            }


            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            try{
                if(aBoolean){

                    if(_spinner.getAdapter() == null){
                        _spinner.setAdapter(_spiAdapter);
                    }
                    // Choosing the first entry afterwards makes the spinner's selection callback
                    // trigger the first list load.
                    _spiAdapter.notifyDataSetChanged(_arrList);
                    _spinner.setSelection(0);
                }



            }catch(Exception e){
                TjLog.d(TAG + " POST ERROR:",e.getMessage());
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    private class ListTask extends AsyncTask<String,Void,Boolean> {
        CustomProgressDialog _Progress;

        @Override
        protected void onPreExecute() {
            // Shown without a cancel option and closed only in the finally block of
            // showSongListAdapter, so the user cannot interact until the load finishes.
            _Progress =  new CustomProgressDialog(_mainActivity);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
            _Progress.setCancelable(false);
            if(!_Progress.isShowing()){
                _Progress.showDialog();
            }

        }

        /**
         * Spinner and button state are read from the worker thread, and this annotation silences
         * the lint warning about that.
         */
        @SuppressLint("WrongThread")
        @Override
        protected Boolean doInBackground(String... strings) {


            _songgubun = "";

            // Positions 0 and 1 share the same handling. For example, position 1 with the 4-part
            // button selected gives category texts[1] and play type "4PART", while position 2 sets
            // only the song type to "0003".
            switch (_spinner.getSelectedItemPosition()){
                case 0 :
                case 1 : {
                    String[]  texts=getResources().getStringArray(R.array.idx_ccminfoval);
                    // The category is looked up by spinner position, so idx_ccminfoval needs at
                    // least two entries.
                    _category = texts[_spinner.getSelectedItemPosition()].toString();
                    if(_btnccm_4song.isSelected()){
                        _playtype = "4PART";
                    }else{
                        _playtype = "RHYTHM";
                    }
                    break;
                }
                case 2 : _songgubun = "0003";
                    break;
                default:break;
            }
            TjLog.d(TAG,"ListTask doInBackground();");
            // Always followed by returning true, so onPostExecute refreshes the adapter even when
            // the query threw and _listdata kept its earlier content.
            setListDB(_songgubun,_category,_playtype);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if(aBoolean){
                showSongListAdapter();
            }
        }

        private void setListDB(String songgubun,String category,String playtype){
            try{
                TjLog.d(TAG,"setList");
                // A failed query leaves _listdata unchanged, which after a spinner change means
                // the list cleared in onItemSelected.
                _listdata =  SQLiteHandler.getInstance(_mainActivity).selectSongInfoCcm_MIDI(songgubun, category, playtype);
            }catch (Exception e){
                TjLog.d(TAG+" ERROR",e.getMessage());
            }

        }

        private void showSongListAdapter(){
            try{
                TjLog.d(TAG,"ListTask showSongListAdapter();");
                _adapter.notifyDataSetChanged(_listdata);
                // The previously expanded group is collapsed because its index refers to the old
                // list.
                _listview.collapseGroupWithAnimation(previousGroup);
                _listview.setSelection(0);
                // The buttons are visible only on positions 0 and 1, so on position 2 this block
                // is skipped; otherwise the selection is redrawn from the play type just queried.
                if(_btnccm_4song.getVisibility() == View.VISIBLE){
                    if(_playtype.equals("4PART")){
                        _btnccm_4song.setSelected(true);
                        _btnccm_rhythm.setSelected(false);
                    }else{
                        _btnccm_4song.setSelected(false);
                        _btnccm_rhythm.setSelected(true);
                    }
                }


            }catch (Exception e){

            }finally {
                // Runs even when the adapter update throws, so the loading dialog from
                // onPreExecute is always closed.
                if(_Progress.isShowing()) _Progress.dismiss();
            }

        }
    }


    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v,
                                    int groupPosition, long id) {
            if (_listview.isGroupExpanded(groupPosition)) {
                _listview.collapseGroupWithAnimation(groupPosition);
            } else {
                _listview.expandGroupWithAnimation(groupPosition);
            }

            // Returning true consumes the click so the list's own expand handling does not also
            // run, leaving only the animated toggle.
            return true;
        }
    };


    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {

        @Override
        public void onGroupExpand(final int groupPosition) {
            // Collapsing the previous group whenever a different one opens keeps one group
            // expanded at a time.
            if (groupPosition != previousGroup) {
                _listview.collapseGroupWithAnimation(previousGroup);
            }
            previousGroup = groupPosition;

        }
    };



}
