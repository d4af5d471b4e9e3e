/*
 * Lists MIDI sax-mode songs from the local song database and lets the user reserve a song,
 * first-reserve it, or open a dialog to change its reservation key. onCreateView wires the spinner
 * and the expandable list, then initevent attaches adapters and starts singerTask, which fills the
 * spinner from SQLite. A spinner selection calls setList, which starts a ListTask that queries
 * songs on a pool thread and hands them to the list adapter on the UI thread. The tasks and
 * listeners share _arrList, _listdata, previousGroup and _listTask. Network-status notifications
 * from the service trigger the same reload path.
 */
package kr.tj.m10_realmasterassist.fragment.menu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

import kr.tj.commonModules.R;
import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TJWifiManager;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.data.ListSongData_MIDI;
import kr.tj.commonModules.data.RemoconPackageUserData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.structs.ReqRemoconPackage;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m10_realmasterassist.adapter.SongInfoMsAdapter_MIDI;
import kr.tj.m10_realmasterassist.adapter.SpinnerAdapter;
import kr.tj.m10_realmasterassist.customview.AnimatedExpandableListView;
import kr.tj.m10_realmasterassist.dialog.CustomProgressDialog;
import kr.tj.m10_realmasterassist.dialog.ReserveKeyChangeDialog;
import kr.tj.m10_realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.m10_realmasterassist.fragment.base.ModeFragmentChildBase;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;

public class SongMsFragment_MIDI extends ModeFragmentChildBase {
    private final static String TAG = "SongMsFragment_MIDI";

    Spinner _spinner;
    SpinnerAdapter _spiAdapter;
    View _footerView;
    SongInfoMsAdapter_MIDI _adapter;
    AnimatedExpandableListView _listview;
    /**
     * Index of the currently expanded group, or -1 before any group has opened; it is used to
     * collapse the old group when another one opens and after each reload.
     */
    int previousGroup = -1;
    ArrayList<ListSongData_MIDI> _listdata;
    /**
     * Spinner entries. singerTask replaces this list on a background thread, so onPostExecute
     * passes the new instance to the adapter explicitly.
     */
    ArrayList<String> _arrList = new ArrayList<String>();

    int _selectposition = 0;
    /**
     * The most recently started ListTask. A finishing task compares itself against this field and
     * drops its results if it is older, so only the latest query reaches the adapter.
     */
    ListTask _listTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Assigned before super.onCreate so the menu value is already set while the base
            // class's onCreate runs.
            _menu = AbsMenuBaseFragment.MenuList.MIDI_SAXSONG;
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            TjLog.d(TAG, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(kr.tj.m10_realmasterassist.R.layout.frag_songsax_midi, container, false);

        _spinner = (Spinner) view.findViewById(kr.tj.m10_realmasterassist.R.id.spi_orderby);
        _spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                TjLog.d(TAG, "onItemSelected");
                _selectposition = pos;
                // Each selection clears the rows, scrolls to the top and starts a fresh query;
                // this includes the setSelection(0) that singerTask makes after loading entries.
                _listdata.clear();
                _listview.setSelection(0);
                setList();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        _listview = (AnimatedExpandableListView) view.findViewById(kr.tj.m10_realmasterassist.R.id.infolist);
        _listview.setOnGroupClickListener(mOnGroupClickListener);
        _listview.setOnGroupExpandListener(mOnGroupExpandListener);
        initevent();
        return view;
    }

    /**
     * Toggles the group with animation and returns true so ExpandableListView does not also run
     * its default, non-animated expand or collapse.
     */
    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int position, long id) {
            if (_listview.isGroupExpanded(position)) {
                _listview.collapseGroupWithAnimation(position);
            } else {
                _listview.expandGroupWithAnimation(position);
            }
            return true; //true if we consumed the click, false if not
        }
    };

    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            // Keeps at most one group open: when a different group expands, the previous one is
            // collapsed, and previousGroup is -1 on the first expansion.
            if (groupPosition != previousGroup)
                _listview.collapseGroupWithAnimation(previousGroup);
            previousGroup = groupPosition;
        }
    };

    @Override
    public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData callBackData) {
        callBackData.get_cmd();
        callBackData.get_subCode();
    }

    @Override
    public void receiveFromService(int cmdCode, Object object) {
        // Code 0 carries the network status as an Integer. Only BANJUGI_ON or ALL_OFF, and only
        // when it differs from _bfRefreshStatus, triggers a reload, so repeated notifications of
        // the same status do nothing.
        if (cmdCode == 0) {
            int iNetstatus = (int) object;
            if ((iNetstatus == WifiP2pManagerService.COM_STATUS_BANJUGI_ON || iNetstatus == WifiP2pManagerService.COM_STATUS_ALL_OFF)) {
                if (iNetstatus != _bfRefreshStatus) {
                    _bfRefreshStatus = iNetstatus;
                    // With no spinner entries yet, the spinner is rebuilt first. Otherwise the
                    // song list is queried again with the current spinner choice.
                    if (_arrList == null || _arrList.size() == 0) {
                        MakeSpinner();
                    } else {
                        setList();
                    }
                }
            }
        }
    }

    private void initevent() {
        // The adapter starts over the current _arrList instance, which is empty until singerTask
        // supplies the loaded one.
        _spiAdapter = new SpinnerAdapter(_mainActivity, kr.tj.m10_realmasterassist.R.layout.row_spinner, _arrList);
        _spiAdapter.setDropDownViewResource(kr.tj.m10_realmasterassist.R.layout.row_spinner_child);
        _spinner.setAdapter(_spiAdapter);

        _listdata = new ArrayList<>();
        _adapter = new SongInfoMsAdapter_MIDI(_mainActivity, _childButtonClickListener, 2, "0");
        _listview.setAdapter(_adapter);

        MakeSpinner();
    }

    public void MakeSpinner() {
        new singerTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setList() {
        // Position 0 queries with an empty string; any other position queries with that entry's
        // text. For example, selecting position 3 passes _arrList.get(3).
        String strSinger = "";
        if (_spinner.getSelectedItemPosition() != 0) {
            strSinger = _arrList.get(_spinner.getSelectedItemPosition()).toString();
        }
        _listTask = new ListTask();
        _listTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strSinger);
    }

    //데이터 변경 적용
    private void refreshSearch() {
        _adapter.setNetstatus(_mainActivity.getNetStatus());
        _adapter.notifyDataSetChanged();
    }

    /**
     * Loads the spinner entries off the UI thread, then on the UI thread re-attaches the adapter
     * if it is missing, pushes the new list and selects position 0.
     */
    private class singerTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
        }

        protected Boolean doInBackground(String... params) {
            TjLog.d(TAG, "SearchTask doInBackground();");
            boolean isSuc = false;
            try {
                _arrList = SQLiteHandler.getInstance(_mainActivity).selectMsPlayer_MIDI(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA));
                isSuc = true;
            } catch (Exception e) {
                TjLog.d(TAG + " ERROR doInBackground", e.getMessage());
            }
            // On an exception this returns false, and onPostExecute leaves the spinner untouched.
            return isSuc;
        }

        protected void onPostExecute(Boolean result) {
            try {
                if (result) {
                    if (_spinner.getAdapter() == null)
                        _spinner.setAdapter(_spiAdapter);
                    _spiAdapter.notifyDataSetChanged(_arrList);
                    _spinner.setSelection(0);
                }
            } catch (Exception e) {
                TjLog.d(TAG + " POST ERROR:", e.getMessage());
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    private class ListTask extends AsyncTask<String, Void, Boolean> {

        CustomProgressDialog _Progress;
        ArrayList<ListSongData_MIDI> _resultData;

        @Override
        protected void onPreExecute() {
            // A new dialog is created for each task and made non-cancelable, so it stays up until
            // showSongListAdapter dismisses it in its finally block.
            _Progress = new CustomProgressDialog(_mainActivity);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
            _Progress.setCancelable(false);
            if (!_Progress.isShowing())
                _Progress.showDialog();
        }

        protected Boolean doInBackground(String... params) {
            // setList always supplies exactly one argument: either an empty string or a spinner
            // entry.
            String strSinger = params[0].toString();
            TjLog.d(TAG, "ListTask doInBackground();");
            setListDB(strSinger);
            // Returns true even if the query threw. In that case _resultData stays null and
            // showSongListAdapter keeps the previous _listdata.
            return true;
        }

        protected void onPostExecute(Boolean result) {
            if (result)
                showSongListAdapter();
        }

        private void setListDB(String strSinger) {
            try {
                TjLog.d(TAG, "setList");
                _resultData = SQLiteHandler.getInstance(_mainActivity).selectSongInfoMs_MIDI(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA), strSinger,Utilities.getPublishDate(TJWifiManager.getInstance().get_banjugiInfo()));
            } catch (Exception e) {
                TjLog.d("SongMsFragment_MIDI ERROR", e.getMessage());
            }
        }

        private void showSongListAdapter() {
            try {
                TjLog.d(TAG, "ListTask showSongListAdapter();");
                // A superseded task leaves without touching the list, but the finally block still
                // dismisses its own progress dialog.
                if (_listTask != this)
                    return;
                if (_resultData != null)
                    _listdata = _resultData;
                _adapter.notifyDataSetChanged(_listdata);

                // The previously expanded group is collapsed because group positions now refer to
                // different songs after the new data is set.
                _listview.collapseGroupWithAnimation(previousGroup);
                _listview.setSelection(0);
            } catch (Exception e) {
            } finally {
                if (_Progress.isShowing())
                    _Progress.dismiss();
            }
        }
    }
    /**
     * The key type and value form the packet body, and the same _data travels as the request's
     * user object alongside the command code.
     */
    private void sendPacket(RemoconPackageUserData _data) {
        _mainActivity.requestToKaraoke(0,
                PacketCMDList.REQ_REMOCON_PACKAGE,
                new ReqRemoconPackage(_data.get_keyType(), _data.get_value()),
                new SocketUserObjectData(PacketCMDList.REQ_REMOCON_PACKAGE, _data)
        );
    }

    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            try {
                // The clicked button's tag is read as the row's index into _listdata.
                int iIndex = (int) v.getTag();
                ListSongData_MIDI itemdata = _listdata.get(iIndex);
                // A non-numeric song number throws here. The catch below logs it and no packet is
                // sent.
                int iSongno = Integer.parseInt(itemdata.getSongno());

                // When the network status is 7, a song whose publish date is later than the
                // device's auth date is refused with a toast unless its songgubun is 1002 or 1003.
                // For example, status 7 with a later publish date and songgubun 1001 shows the
                // toast, while songgubun 1002 goes on to the button handling.
                if ((_mainActivity.getNetStatus() == 7) && (itemdata.getPublishDate() > TJWifiManager.getInstance().get_banjugiInfo().get_authDate_Int())
                        && (!itemdata.get_songgubun().equals("1002") && !itemdata.get_songgubun().equals("1003"))) {
                    Toast.makeText(_mainActivity, getResources().getString(R.string.strtoast_common_notauth_song), Toast.LENGTH_SHORT).show();
                } else {
                    // The clicked button's id chooses the action: reserve, first reserve, or the
                    // reserve key change dialog shown in the child fragment manager.
                    int id = v.getId();
                    if (id == kr.tj.m10_realmasterassist.R.id.btnreserve) {
                        //  예약
                        sendPacket(new RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_RESERV, iSongno));
                    } else if (id == kr.tj.m10_realmasterassist.R.id.btnfirstre) {
                        //  선예약
                        sendPacket(new RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_FIRST_RESERV, iSongno));
                    } else if (id == kr.tj.m10_realmasterassist.R.id.btnreserve_setting) {
                        //  예약키변경
                        ReserveKeyChangeDialog dialog = new ReserveKeyChangeDialog(itemdata);
                        dialog.show(getChildFragmentManager(), SongMsFragment_MIDI.TAG);
                    }
                }
            } catch (Exception e) {
                TjLog.d("_childButtonClickListener", e.getMessage());
            }
        }
    };
}
