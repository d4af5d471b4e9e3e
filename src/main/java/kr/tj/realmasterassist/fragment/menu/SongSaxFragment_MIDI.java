/*
 * Lists songs from the local SQLite database, filtered by the entry chosen in a spinner, and sends
 * reserve requests for a picked song to the karaoke device. initevent wires the adapters and
 * starts singerTask, which loads the spinner entries. A spinner selection starts ListTask, which
 * reads matching songs in the background and hands them to the expandable list's adapter. Both
 * tasks and the listeners share _arrList, _listdata and previousGroup. Service status changes
 * re-query the songs or the spinner, and each child-row button either sends a remote-control
 * packet or opens the key change dialog.
 */
package kr.tj.realmasterassist.fragment.menu;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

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
public class SongSaxFragment_MIDI extends ModeFragmentChildBase {

    private static final String TAG = "SongSaxFragment_MIDI";


    /**
     * Group that was last expanded, -1 before any has opened; used to close it when another group
     * opens and after each reload.
     */
    int previousGroup = -1;

    /**
     * Spinner entries, swapped for the database result by singerTask; setList picks the key from
     * it by the selected position.
     */
    ArrayList<String> _arrList = new ArrayList<>();
    SongInfoAdapter_MIDI _adapter;
    AnimatedExpandableListView _listview;
    View _footerView;
    SpinnerAdapter _spiAdapter;
    Spinner _spinner;
    int _selectposition = 0;
    /**
     * Current song rows; child buttons carry an index into this list in their tag.
     */
    ArrayList<ListSongData_MIDI> _listdata;

    /**
     * Expands or collapses the group with animation and returns true so the list's own toggle does
     * not run as well.
     */
    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

            if (_listview.isGroupExpanded(groupPosition)) {
                _listview.collapseGroupWithAnimation(groupPosition);
            } else {
                _listview.expandGroupWithAnimation(groupPosition);
            }
            return true;
        }
    };
    /**
     * Lets only one group stay open by collapsing previousGroup whenever a different group
     * expands, then remembering the new one.
     */
    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            if (groupPosition != previousGroup) {
                _listview.collapseGroupWithAnimation(previousGroup);
            }
            previousGroup = groupPosition;
        }

    };

    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            try {
                // Row position comes from the tag; a missing tag, a stale index or a non-numeric
                // song number throws into the catch with nothing sent, and since parsing comes
                // first this also blocks the settings button.
                int pos = (Integer) v.getTag();
                ListSongData_MIDI data = _listdata.get(pos);
                int no = Integer.parseInt(data.getSongno());

                // Only under net status 7, a song with publish date above the auth date from
                // GlobalVar is refused unless its category is "1002" or "1003"; e.g. 120 against
                // 100 with category "1001" shows the toast and stops, while category "1003" goes
                // on.
                if (_mainActivity.getNetStatus() == 7) {
                    if (data.getPublishDate() > GlobalVar.getInstance().get_banjugiInfo().get_authDate_Int() && !data.get_songgubun().equals("1002") && !data.get_songgubun().equals("1003")) {
                        Toast.makeText(_mainActivity, SongSaxFragment_MIDI.this.getResources().getString(R.string.strtoast_common_notauth_song), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                switch (v.getId()) {
                    // Both reserve buttons send the song number; only the key type differs, 1100
                    // or 1110.
                    case R.id.btnreserve:
                        sendPacket(new RemoconPackageUserData(1100, no));
                        break;
                    case R.id.btnfirstre:
                        sendPacket(new RemoconPackageUserData(1110, no));
                        break;
                    // Opens the key change dialog for the row rather than sending anything.
                    case R.id.btnreserve_setting:
                        ReserveKeyChangeDialog dialog = new ReserveKeyChangeDialog(data);
                        dialog.show(getChildFragmentManager(), "SongSaxFragment_MIDI");
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.e("_childButtonClickListener", e.getMessage());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Set before super.onCreate so the base class's onCreate already sees the menu value;
            // exceptions are only logged.
            _menu = AbsMenuBaseFragment.MenuList.MIDI_SAXSONG;
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            TjLog.d(TAG, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_songsax_midi, container, false);
        _spinner = (Spinner) v.findViewById(R.id.spi_orderby);
        // Every reported selection empties the rows, returns to the top and re-queries through
        // setList.
        _spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                TjLog.d(TAG, "onItemSelected");
                _selectposition = position;
                _listdata.clear();
                _listview.setSelection(0);
                setList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        _listview = (AnimatedExpandableListView) v.findViewById(R.id.infolist);
        _listview.setOnGroupClickListener(mOnGroupClickListener);
        _listview.setOnGroupExpandListener(mOnGroupExpandListener);

        // Runs after _spinner and _listview are both assigned, since initevent uses both.
        initevent();
        return v;
    }

    @Override
    public void recieveFromSocket(int msgType, AbsSocketClientManager.CallBackData _data) {
        _data.get_cmd();
        _data.get_subCode();
    }

    @Override
    public void recieveFromService(int cmd, Object data) {
        // Handles only cmd 0, whose data is an Integer status; only 7 or 1 that differs from
        // _bfRefreshStatus triggers work, so 1, 1, 7 refreshes on the first 1 and on the 7.
        switch (cmd) {
            case 0: {
                int status = (Integer) data;
                if (status == 7
                        || status == 1) {
                    if (status != _bfRefreshStatus) {
                        _bfRefreshStatus = status;
                        // With spinner entries present only the songs are reloaded; with none the
                        // spinner is rebuilt and its selection loads the songs.
                        if (_arrList != null && _arrList.size() != 0) {
                            setList();
                        } else {
                            MakeSpinner();
                        }
                    }
                }

            }
            break;
        }
    }

    private void initevent() {
        // Bound to the initial empty _arrList; the loaded entries arrive later through
        // notifyDataSetChanged in singerTask.
        _spiAdapter = new SpinnerAdapter(_mainActivity, R.layout.row_spinner, _arrList);
        _spiAdapter.setDropDownViewResource(R.layout.row_spinner_child);
        _spinner.setAdapter(_spiAdapter);

        // Exists before any task runs so onItemSelected always has a list to clear.
        _listdata = new ArrayList<>();
        // 데이터 어댑터 연결

        _adapter = new SongInfoAdapter_MIDI(_mainActivity, _childButtonClickListener, 0, "0");
        _listview.setAdapter(_adapter);

        // Begins loading: spinner entries first, then songs through the resulting selection.
        MakeSpinner();

    }

    /**
     * Uses the thread pool executor from HONEYCOMB on and plain execute before it.
     */
    public void MakeSpinner() {
        singerTask getsinger = new singerTask();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getsinger.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            getsinger.execute(new String[0]);
        }
    }

    // 스피너에서 선택한 가수로 곡 리스트 조회 (첫 항목은 전체)
    private void setList() {

        String key = "";

        // The position maps straight into _arrList, so its order must match the spinner's items.
        if (_spinner.getSelectedItemPosition() != 0) {
            key = _arrList.get(_spinner.getSelectedItemPosition()).toString();
        }

        ListTask list = new ListTask();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Queries run serially in the order submitted, so the newest selection's rows are
            // applied last.
            list.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, key);
        } else {
            list.execute(key);
        }
    }

    /**
     * Updates the adapter with the current network status and redraws.
     */
    private void refreshSearch() {
        _adapter.setNetstatus(_mainActivity.getNetStatus());
        _adapter.notifyDataSetChanged();
    }

    private void sendPacket(RemoconPackageUserData ms) {

        // Builds the request packet from key type and value and passes the user data object along
        // in SocketUserObjectData.
        _mainActivity.requestToKaraoke(0, 4000, new ReqRemoconPackage(ms.get_keyType(), ms.get_value()), new SocketUserObjectData(4000, ms));

    }

    // 스피너용 가수 리스트 구성
    private class singerTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(String... params) {
            TjLog.d(TAG, "SearchTask doInBackground();");
            try {
                // Background query; on an exception _arrList is unchanged and false makes
                // onPostExecute skip the spinner update.
                _arrList = SQLiteHandler.getInstance(_mainActivity).selectSaxSinger_MIDI();
                return true;
            } catch (Exception e) {
                TjLog.d(TAG + " ERROR doInBackground", e.getMessage());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                if (result) {
                    // Sets the adapter again if the spinner has none, then feeds it the new
                    // entries and selects the first.
                    if (_spinner.getAdapter() == null) {
                        _spinner.setAdapter(_spiAdapter);
                    }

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

        @Override
        protected void onPreExecute() {
            // Created on the UI thread and not cancelable, so it stays until showSongListAdapter
            // closes it.
            _Progress = new CustomProgressDialog(_mainActivity);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
            _Progress.setCancelable(false);
            if (_Progress.isShowing() == false) {
                _Progress.showDialog();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String key = params[0].toString();
            TjLog.d(TAG, "ListTask doInBackground();");

            // Returns true regardless of the query's outcome, so onPostExecute always refreshes
            // the view.
            setListDB(key);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                showSongListAdapter();
            }
        }

        private void setListDB(String key) {
            try {
                TjLog.d(TAG, "setList");
                // If this throws, _listdata keeps its earlier reference: the cleared list after a
                // spinner selection, or the previous rows after a service-triggered reload.
                _listdata = SQLiteHandler.getInstance(_mainActivity).selectSongInfoSax_MIDI(key);

            } catch (Exception e) {
                TjLog.d(TAG + " ERROR", e.getMessage());
            }
        }

        // 검색 결과 리스트 어댑터 구성용
        private void showSongListAdapter() {
            try {
                TjLog.d(TAG, "ListTask showSongListAdapter();");

                // Gives the adapter the rows, collapses the open group and scrolls to the top;
                // exceptions are dropped silently.
                _adapter.notifyDataSetChanged(_listdata);
                _listview.collapseGroupWithAnimation(previousGroup);
                _listview.setSelection(0);
            } catch (Exception e) {

            } finally {
                // 함수가 종료되기전에 프로그래스 핸들링
                if (_Progress.isShowing()) {
                    // Closing the dialog in finally keeps it from staying up when the list update
                    // throws.
                    _Progress.dismiss();
                }
            }
        }

    }

}
