/*
 * Shows a row of list titles and, for the selected title, an expandable list of its songs, both
 * read from the local SQLite database on background AsyncTasks. titleSet loads the titles, marks
 * the first one selected and then calls setList, whose ListTask queries the songs using the
 * current _sort and pushes them into _adapter. Socket packets and service status changes trigger
 * one of three actions: reloading all titles, renaming one title, or re-querying the selected list
 * through refreshSearch. The sort order is restored from SharedPreferences in initevent and saved
 * in onPause, and a row's reserve button sends a remote-control packet.
 */
package kr.tj.m10_realmasterassist.fragment.menu;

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

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.data.ListLoveData_ARMR;
import kr.tj.commonModules.data.RemoconPackageUserData;
import kr.tj.commonModules.data.SongLoveTitleData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.structs.ReqRemoconPackage;
import kr.tj.commonModules.packet.structs.ResMyFavoriteSongInfo;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.adapter.SongLoveAdapter_ARMR;
import kr.tj.m10_realmasterassist.adapter.SongLoveTitleAdapter;
import kr.tj.m10_realmasterassist.customview.AnimatedExpandableListView;
import kr.tj.m10_realmasterassist.customview.HorizontalListView;
import kr.tj.m10_realmasterassist.dialog.CustomProgressDialog;
import kr.tj.m10_realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.m10_realmasterassist.fragment.base.ModeFragmentChildBase;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.commonModules.packet.PacketManager;

public class SongLoveFragment_ARMR extends ModeFragmentChildBase {

	final static private String TAG = "SongLoveFragment_MIDI";

	HorizontalListView _pListview;
	AnimatedExpandableListView _listview;
	SongLoveTitleAdapter _pAdapter;
	SongLoveAdapter_ARMR _adapter;
	View _footerView;
	/**
	 * Starts empty rather than null, so refreshSearch and the title click loop work before
	 * titleTask has loaded anything.
	 */
	ArrayList<SongLoveTitleData> _pListData = new ArrayList<SongLoveTitleData>();
	ArrayList<ListLoveData_ARMR> _listdata;

	/**
	 * Passed to selectLoveSong_ARMR on every song query; it is restored in initevent, replaced by
	 * sort packets and saved in onPause.
	 */
	private int _sort = 0;
	/**
	 * Index of the last expanded group, which onGroupExpand and showSongListAdapter collapse; -1
	 * until a group has been expanded.
	 */
	int previousGroup = -1;
	int _selectposition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try{
			// _menu is assigned before super.onCreate so it is already set while the base onCreate
			// runs.
			_menu = AbsMenuBaseFragment.MenuList.ARMR_LOVESONG;
			super.onCreate(savedInstanceState);
		}catch(Exception e){
			TjLog.d(TAG, e.getMessage());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.frag_songlove, container, false);

		_pListview = (HorizontalListView)mView.findViewById(R.id.hlvSimpleList);
		// Clears every flag and sets only the tapped one, which keeps a single selected title for
		// refreshSearch to find before the songs are reloaded.
		_pListview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				for(int i = 0; i < _pListData.size(); i++)
					_pListData.get(i).set_blselect(false);
				_pListData.get(position).set_blselect(true);
				_pAdapter.notifyDataSetChanged();
				setList(_pListData.get(position).get_ListNo());
			}
		});

		_listview = (AnimatedExpandableListView)mView.findViewById(R.id.infolist);

		_listview.setOnGroupClickListener(mOnGroupClickListener);
		_listview.setOnGroupExpandListener(mOnGroupExpandListener);

		// initevent needs _listview already looked up, because it attaches the adapter and starts
		// the first load.
		initevent();

		return mView;
	}

	@Override
	public void receiveFromSocket(int dataType, AbsSocketClientManager.CallBackData cbData) {

		int cmd = cbData.get_cmd();
		int subCode = cbData.get_subCode();

		// Only data-body packets with a command from 4600 to 4611 are handled; anything else is
		// ignored.
		if( ( cmd >= 4600 && cmd <= 4611 ) && dataType == SocketConstants.MSGTYPE_PACKET_DATA && subCode == PacketManager.BODY_TYPE_DATA )
		{
			switch(cmd)
			{	
			case PacketCMDList.INFO_MNG_MYFAVORITE_SONG:		

				// The packet names one list number, so only that title is re-read, and then the
				// songs of the currently selected title are queried again.
				ResMyFavoriteSongInfo res = (ResMyFavoriteSongInfo)cbData.get_data();
				refreshTitle(String.valueOf(res.get_list_no()));				
				refreshSearch();

				break;
			case PacketCMDList.INFO_MNG_MYFAVORITE_NAME:

				// Reloading all titles also resets the selection to the first title.
				titleSet();

				break;
			case PacketCMDList.REQ_SORT_MYFAVORITE_SONG:	
			case PacketCMDList.INFO_SORT_MYFAVORITE_SONG:	

				// The sort value arrives boxed as a Byte and is widened to int, and then the
				// selected list is re-queried in the new order.
				_sort = (Byte)cbData.get_data();
				refreshSearch();	

				break;
			}
		}
	}

	@Override
	public void receiveFromService(int dataType, Object data) {
		// Type 0 carries the connection status as an Integer. Titles are reloaded only when the
		// status becomes BANJUGI_ON or ALL_OFF and differs from _bfRefreshStatus, so a repeated
		// status does not reload.
		if(dataType == 0){
			int state = (Integer)data;
			if(state == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
				if(state != _bfRefreshStatus){					
					titleSet();
					_bfRefreshStatus = state;
				}
			}else if(state == WifiP2pManagerService.COM_STATUS_ALL_OFF){
				if(state != _bfRefreshStatus){
					titleSet();
					_bfRefreshStatus = state;
				}
			}
		}
	}	

	@Override
	public void onPause() {
		super.onPause();
		// Writes to the same "sortinfo"/"sortmidi" entry that initevent reads. commit writes
		// synchronously before onPause returns.
		SharedPreferences sp = _mainActivity.getSharedPreferences("sortinfo",0);
		SharedPreferences.Editor sEdit = sp.edit();
		sEdit.putInt("sortmidi", _sort);

		sEdit.commit();
	}


	ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {
			if (_listview.isGroupExpanded(groupPosition)) {
				_listview.collapseGroupWithAnimation(groupPosition);
			} else {
				_listview.expandGroupWithAnimation(groupPosition);
			}
			// Returning true consumes the click, so the default expand is skipped in favour of the
			// animated toggle above.
			return true;
		}
	};

	ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
		@Override
		public void onGroupExpand(int groupPosition) {
			// Collapses the previously expanded group, so at most one group stays open.
			if (groupPosition != previousGroup)
				_listview.collapseGroupWithAnimation(previousGroup);

			previousGroup = groupPosition;

		}
	};

	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			try {

				// 리스트의 예약 버튼을 클릭할 경우 예약 패킷을 전송한다
				int position = (Integer)v.getTag();
				// The view tag is read as the row position and the song number string is parsed to
				// int. A bad tag or non-numeric number throws and only gets logged.
				int _no = Integer.parseInt(_listdata.get(position).getSongno());
				String _id = _listdata.get(position).get_id();

				switch (v.getId()) {
				case R.id.btnreserve:
					// Sends the reserve key code with the song number, passing the row's id as the
					// packet option.
					sendRemoconPacket(new RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_RESERV, _no), Integer.valueOf(_id));
					break;
				}
			} catch (Exception e) {
				TjLog.d("_childButtonClickListener", e.getMessage());
			}			
		}
	};

	// Forwards touch events to the title list
	private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			_pListview.dispatchTouchEvent(event);
			// Returning false leaves the event unconsumed for the view that received it.
			return false;
		}
	};

	//--------------------------------------------
	// elements define / event
	//--------------------------------------------	

	private void initevent()
	{
		// The saved sort is restored before titleSet, so the first song query already uses it.
		SharedPreferences sp = _mainActivity.getSharedPreferences("sortinfo",0);
		_sort = sp.getInt("sortmidi", 0);

		_listdata = new ArrayList<ListLoveData_ARMR>();

		_adapter = new SongLoveAdapter_ARMR(_mainActivity, _childButtonClickListener);

		_listview.setAdapter(_adapter);

		titleSet();

	}

	public void titleSet()
	{
		titleTask task = new titleTask();
		task.execute();
	}

	private class titleTask extends AsyncTask<String, Void, Boolean> {
		ArrayList<SongLoveTitleData> _loaded;
		@Override
		protected void onPreExecute() {		}

		@Override
		protected Boolean doInBackground(String... arg0) {		
			TjLog.d(TAG, "SearchTask doInBackground();");
			try {
				// On an exception false is returned, and onPostExecute then leaves the current
				// titles untouched.
				SQLiteHandler db = SQLiteHandler.getInstance(_mainActivity);
				// The whole title list is loaded on the background thread and replaced on the UI
				// thread, not updated in place.
				_loaded = db.selectLoveSongTitle_ARMR(
						constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_MYFAVORITESONG));


			} catch (Exception e) {
				TjLog.d(TAG + " ERROR doInBackground", e.getMessage());
				return false;
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			try {
				if(result)
				{
					_pListData = _loaded;
					// If the database returns no titles, _pListData is already the empty list when
					// get(0) throws. The exception is logged, and the old adapter stays attached.
					_pListData.get(0).set_blselect(true);
					_pAdapter = new SongLoveTitleAdapter(_mainActivity, _pListData);
					_pListview.setAdapter(_pAdapter);	

					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON )
					{
						setList(_pListData.get(0).get_ListNo());
					}
					else {
						setList(_pListData.get(0).get_ListNo());
					}	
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

	private void setList(String no)
	{
		ListTask task = new ListTask();		
		task.execute(no);
	}

	private class ListTask extends AsyncTask<String, Void, Boolean> {
		CustomProgressDialog _Progress;
		boolean _loadFailed;

		@Override
		protected void onPreExecute() {		
			// The non-cancelable dialog blocks input during the query and is dismissed in
			// showSongListAdapter's finally block.
			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_common_loading_defalut));
			_Progress.setCancelable(false);
			if(!_Progress.isShowing())
				_Progress.showDialog();
		}

		@Override
		protected Boolean doInBackground(String... arg0) {		
			// The single argument is the list number of the title whose songs are loaded.
			String no = arg0[0].toString();
			TjLog.d(TAG, "ListTask doInBackground();");
			setListDB(no);

			// A database error is logged in setListDB and reported here as a failure.
			return !_loadFailed;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// On failure, setListDB never assigned _listdata, so it is replaced with an empty list
			// to avoid showing the previous list's songs.
			if(!result)
				_listdata = new ArrayList<ListLoveData_ARMR>();
			showSongListAdapter();
		}

		private void setListDB(String no)
		{
			try
			{
				TjLog.d(TAG, "setList");
				SQLiteHandler db = SQLiteHandler.getInstance(_mainActivity);
				// _sort is read here on the background thread, at the moment the query runs.
				_listdata = db.selectLoveSong_ARMR(
						constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_MYFAVORITESONG),
						constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SAXDATA),				
						no,
						_sort);
			}
			catch(Exception e)
			{
				TjLog.d(TAG + " ERROR", e.getMessage());
				_loadFailed = true;
			}

		}

		private void showSongListAdapter() {

			try {
				TjLog.d(TAG, "ListTask showSongListAdapter();");
				_adapter.notifyDataSetChanged(_listdata);
				// After new data is shown, the last expanded group is collapsed and the view
				// scrolls back to the top.
				_listview.collapseGroupWithAnimation(previousGroup);
				_listview.setSelection(0);

			} catch (Exception e) {
				TjLog.d(TAG + " showSongListAdapter ERROR:", e.getMessage());
			} finally {
				// Runs even if the adapter update throws, so the dialog is always closed.
				if(_Progress.isShowing())
					_Progress.dismiss();
			}
		}
	}

	private void refreshTitle(String no)
	{
		titleChangeTask task = new titleChangeTask();
		task.execute(no);
	}

	private void refreshSearch()
	{
		// Before titles are loaded there is nothing to re-query.
		if (_pListData.isEmpty())
			return;
		int position = 0;
		// Keeps the last flagged index and falls back to 0. For example, with the flag on index 2,
		// the songs of title 2 are reloaded.
		for(int i = 0;  i < _pListData.size(); i++ )
			if(_pListData.get(i).is_blselect())
				position = i;		
		setList(_pListData.get(position).get_ListNo());
	}

	private class titleChangeTask extends AsyncTask<String, Void, Boolean> {
		String _listno;
		SongLoveTitleData _ltData;
		@Override
		protected void onPreExecute() {		}

		@Override
		protected Boolean doInBackground(String... arg0) {	

			TjLog.d(TAG, "SearchTask doInBackground();");
			try {
				// Kept so onPostExecute can find the title entry by its current list number.
				_listno = arg0[0].toString();
				SQLiteHandler db = SQLiteHandler.getInstance(_mainActivity);
				_ltData = db.selectLoveSongTitleChange_ARMR(
						constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_MYFAVORITESONG), _listno);


			} catch (Exception e) {
				TjLog.d(TAG + " ERROR doInBackground", e.getMessage());
				return false;
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			try {
				if(result)
				{					
					for(int i = 0; i < _pListData.size(); i++)
					{
						// Matches on the old list number, then overwrites both number and text
						// with the database values. Only the first match is updated.
						if(_pListData.get(i).get_ListNo().equals(_listno))
						{
							_pListData.get(i).set_ListNo(_ltData.get_ListNo());
							_pListData.get(i).set_mText(_ltData.get_mText());
							break;
						}
					}
					_pAdapter.notifyDataSetChanged();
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

	private void sendRemoconPacket(RemoconPackageUserData payload, int id){
		ReqRemoconPackage packet = new ReqRemoconPackage(payload.get_keyType(), payload.get_value());
		// The row id is attached as option type 4 before sending.
		packet.addOption((byte) 4, id);
		// The payload is also attached as the user object of the request, together with the
		// command.
		_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_REMOCON_PACKAGE, packet, new SocketUserObjectData(PacketCMDList.REQ_REMOCON_PACKAGE, payload));	
	}

}
