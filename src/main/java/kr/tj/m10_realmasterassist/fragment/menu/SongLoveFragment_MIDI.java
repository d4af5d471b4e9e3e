/*
 * Shows the MIDI favourite-song lists as a horizontal strip of list titles, with an expandable
 * list below it holding the songs of the selected title. Titles and songs are read from the
 * favourite-song SQLite database in AsyncTasks and handed to the adapters on the UI thread. Each
 * title's select flag marks the list being shown, and refreshSearch reads that flag to reload it.
 * Row buttons send reserve requests to the karaoke device, while socket and service notices reload
 * titles or songs. The sort order in _sort is read from preferences when the view is built and
 * saved in onPause.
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
import kr.tj.commonModules.data.ListLoveData_MIDI;
import kr.tj.commonModules.data.RemoconPackageUserData;
import kr.tj.commonModules.data.SongLoveTitleData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.structs.ReqRemoconPackage;
import kr.tj.commonModules.packet.structs.ResMyFavoriteSongInfo;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.adapter.SongLoveAdapter_MIDI;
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

public class SongLoveFragment_MIDI extends ModeFragmentChildBase {
	private static final String TAG = "SongLoveFragment_MIDI";
	
	HorizontalListView _pListview;
	AnimatedExpandableListView _listview;
	ArrayList<ListLoveData_MIDI> _listdata;
	SongLoveAdapter_MIDI _adapter;
	SongLoveTitleAdapter _pAdapter;
	View _footerView;
	/**
	 * Group position last expanded in the song list, or -1 until one has been expanded; used to
	 * collapse the old group when another opens or the list reloads.
	 */
	int previousGroup = -1;
	/**
	 * Title entries shown in the strip; titleTask replaces this object, and exactly one entry's
	 * select flag is set after a title click or a successful load.
	 */
	ArrayList<SongLoveTitleData> _pListData = new ArrayList<SongLoveTitleData>();
	private int _sort = 0; //마이페이버릿 정렬 방식
	int _selectposition = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// _menu is assigned before super.onCreate so it is already set while the base class's
			// onCreate runs.
			_menu = AbsMenuBaseFragment.MenuList.MIDI_LOVESONG;
			super.onCreate(savedInstanceState);
		} catch (Exception e) {
			TjLog.d(TAG, e.getMessage());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_songlove, container, false);

		_pListview = (HorizontalListView) view.findViewById(R.id.hlvSimpleList);
		_pListview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
			{
				// Every flag is cleared before the clicked one is set, so refreshSearch finds a
				// single selected title.
				for(int i=0;i<_pListData.size();i++)
					_pListData.get(i).set_blselect(false);
				
				_pListData.get(position).set_blselect(true);
				_pAdapter.notifyDataSetChanged();
				setList(_pListData.get(position).get_ListNo());
			}
		});

		_listview = (AnimatedExpandableListView) view.findViewById(R.id.infolist);
    	_listview.setOnGroupClickListener(mOnGroupClickListener);
        _listview.setOnGroupExpandListener(mOnGroupExpandListener);
		initevent();
		return view;
	}

	private void initevent() {
		// Reads the sort order saved by onPause under the same preferences name and key,
		// defaulting to 0 on first use.
		SharedPreferences prefs = _mainActivity.getSharedPreferences("sortinfo", 0);
		_sort = prefs.getInt("sortmidi", 0);
		_listdata = new ArrayList<ListLoveData_MIDI>();
		// The adapter starts with no rows; ListTask later passes it the loaded songs through
		// notifyDataSetChanged.
		_adapter = new SongLoveAdapter_MIDI(_mainActivity, _childButtonClickListener, 0);
		_listview.setAdapter(_adapter);
		titleSet();
	}

	public void titleSet() {
		titleTask task = new titleTask();
		task.execute();
	}

	private class titleTask extends AsyncTask<String, Void, Boolean> {
		ArrayList<SongLoveTitleData> _loaded;

		@Override
		protected void onPreExecute() {//UI
		}

		@Override
		protected Boolean doInBackground(String... params) {// 데이터 처리
			TjLog.d(TAG, "SearchTask doInBackground();");
			boolean result = false;
			try {
				// A new list object is loaded here and swapped in on the UI thread, so later clicks
				// and lookups index the freshly loaded titles.
				_loaded = SQLiteHandler.getInstance(_mainActivity).selectLoveSongTitle_MIDI(
						constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_MYFAVORITESONG));
				result = true;
			} catch (Exception e) {
				TjLog.d("SongLoveFragment_MIDI ERROR doInBackground", e.getMessage());
			}
			return result;
		}

		@Override
		protected void onPostExecute(final Boolean success) {// 처리 데이터에 대한 UI처리
			try {
				if (success) {// 성공
					_pListData = _loaded;
					// The first title is marked selected and its songs are loaded; an empty result
					// makes get(0) throw, which the catch below logs.
					_pListData.get(0).set_blselect(true);
					_pAdapter = new SongLoveTitleAdapter(_mainActivity, _pListData);
					_pListview.setAdapter(_pAdapter);
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
					{
						setList(_pListData.get(0).get_ListNo());
					}
					else
					{
						setList(_pListData.get(0).get_ListNo());
					}
				}
			} catch (Exception e) {
				TjLog.d("SongLoveFragment_MIDI POST ERROR:", e.getMessage());
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	private void setList(String no) {
		ListTask task = new ListTask();
		task.execute(no);
	}

	private class ListTask extends AsyncTask<String, Void, Boolean> {

		CustomProgressDialog _Progress;
		boolean _loaded = false;
		@Override
		protected void onPreExecute() {// UI
			// The dialog is not cancelable, so the user waits until showSongListAdapter dismisses
			// it.
			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_common_loading_defalut));
			_Progress.setCancelable(false);
			if (!_Progress.isShowing()) _Progress.showDialog();
		}

		@Override
		protected Boolean doInBackground(String... params) {// 데이터 처리
			// Returns false when the query fails, so a failed load shows an empty list instead of
			// the previous _listdata.
			String listNo = params[0].toString();
			boolean result = false;
			TjLog.d(TAG, "ListTask doInBackground();");
			setListDB(listNo);
			result = _loaded;
			return result;
		}
		private void setListDB(String listNo) 
		{
			try 
			{
				TjLog.d(TAG, "setList");
				_listdata = SQLiteHandler.getInstance(_mainActivity).selectLoveSong_MIDI(
						constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_MYFAVORITESONG), listNo, _sort);
				// Set only after the query returns, so an exception leaves _loaded false and
				// doInBackground reports failure.
				_loaded = true;
			} catch (Exception e) {
				TjLog.d("SongLoveFragment_MIDI ERROR", e.getMessage());
			}
		}

		@Override
		protected void onPostExecute(final Boolean success) {// 처리 데이터에 대한 UI처리
			if (!success)
				_listdata = new ArrayList<ListLoveData_MIDI>();
			showSongListAdapter();
		}

		private void showSongListAdapter() {
			try 
			{
				TjLog.d(TAG, "ListTask showSongListAdapter();");
				_adapter.notifyDataSetChanged(_listdata);
				// Collapses the group left open from the previous list so no stale row stays
				// expanded over the new data.
				_listview.collapseGroupWithAnimation(previousGroup);
				_listview.setSelection(0);
			}
			catch(Exception ex){
				TjLog.d(TAG + " showSongListAdapter ERROR:", ex.getMessage());
			}
			finally
			{
				// Dismissal sits in finally so the blocking dialog closes even when updating the
				// adapter throws.
				if(_Progress.isShowing())
					_Progress.dismiss();
			}
		}
	}

	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) 
		{
			try 
			{
				// The button's tag holds its row index into _listdata; a row's song number that is
				// not an integer throws NumberFormatException, which the catch logs so nothing is
				// sent.
				int index = (Integer)v.getTag();
				int selectSongno = Integer.parseInt(_listdata.get(index).getSongno());
				String id = _listdata.get(index).get_id();
					// Only the reserve and first-reserve buttons send a request; clicks on any
					// other id do nothing.
					switch (v.getId())
					{
					case R.id.btnreserve:  
						sendRemoconPacket(new RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_RESERV, selectSongno), Integer.valueOf(id));
						break;
					case R.id.btnfirstre:
						sendRemoconPacket(new RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_FIRST_RESERV, selectSongno), Integer.valueOf(id));
						break;
					}
			} catch (Exception e) {
				TjLog.d("_childButtonClickListener", e.getMessage());
			}
		}
	};
	
	private class titleChangeTask extends AsyncTask<String, Void, Boolean> {
		String _listno;
		SongLoveTitleData _td;

		@Override
		protected void onPreExecute() {//UI
		}

		@Override
		protected Boolean doInBackground(String... params) {// 데이터 처리
			TjLog.d(TAG, "SearchTask doInBackground();");
			boolean result = false;
			try {
				_listno = params[0].toString();
				// Re-reads a single title row for the list number named in the notice, so only
				// that title's number and text change.
				_td = SQLiteHandler.getInstance(_mainActivity).selectLoveSongTitleChange_MIDI(
						constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_MYFAVORITESONG), _listno);
				result = true;
			} catch (Exception e) {
				TjLog.d("SongLoveFragment_MIDI ERROR doInBackground", e.getMessage());
			}
			return result;
		}

		@Override
		protected void onPostExecute(final Boolean success) {// 처리 데이터에 대한 UI처리
			try {
				if (success) {// 성공
					for(int i=0;i<_pListData.size();i++)
					{
						// Matches on the old list number and stops at the first match; if none
						// matches, the strip only redraws.
						if(_pListData.get(i).get_ListNo().equals(_listno))
						{
							_pListData.get(i).set_ListNo(_td.get_ListNo());
							_pListData.get(i).set_mText(_td.get_mText());
							break;
						}
					}
					_pAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				TjLog.d("SongLoveFragment_MIDI POST ERROR:", e.getMessage());
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}
	private void refreshTitle(String listno) 
	{
		titleChangeTask task = new titleChangeTask();
		task.execute(listno);
	}
	
	private void refreshSearch() {
		if (_pListData.isEmpty())
			return;
		// Defaults to the first title when no flag is set; for example, with titles A, B and C
		// where only B is selected, index becomes 1 and B's songs are reloaded.
		int index = 0;
		for(int i=0;i<_pListData.size();i++)
		{
			if(_pListData.get(i).is_blselect())
			{
				index = i;
			}
		}
		setList(_pListData.get(index).get_ListNo());
	}
	
	// 입력한 제어패킷 보냄.
	private void sendRemoconPacket(RemoconPackageUserData rPUD, int id) 
	{
		ReqRemoconPackage rRRP = new ReqRemoconPackage(rPUD.get_keyType(), rPUD.get_value());
		// Attaches the favourite row's id to the request under option code 0x04 before it is sent.
		rRRP.addOption((byte) 0x04, id);
		_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_REMOCON_PACKAGE, rRRP,
				new SocketUserObjectData(PacketCMDList.REQ_REMOCON_PACKAGE, rPUD));
	}
	@Override
	public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData callBackData) {
		int cmd = callBackData.get_cmd();
		int subCode = callBackData.get_subCode();
		// Only data packets whose command lies in 4600 through 4611 reach the switch; every other
		// message is ignored here.
		if (cmd >= 4600 && cmd <= 4611 && msgType == SocketConstants.MSGTYPE_PACKET_DATA && subCode == PacketManager.BODY_TYPE_DATA) 
		{
			ResMyFavoriteSongInfo rMSI =null;
			switch (cmd) 
			{
			case PacketCMDList.INFO_MNG_MYFAVORITE_SONG:
				rMSI = (ResMyFavoriteSongInfo) callBackData.get_data();
				// A changed song updates its list's title entry and then reloads the songs of the
				// currently selected title.
				refreshTitle(String.valueOf(rMSI.get_list_no()));
				refreshSearch();
				break;
			case PacketCMDList.INFO_MNG_MYFAVORITE_NAME:
				titleSet();
				break;
			case PacketCMDList.REQ_SORT_MYFAVORITE_SONG:
			case PacketCMDList.INFO_SORT_MYFAVORITE_SONG:
				// The new sort value arrives as a Byte, is kept in _sort for later queries and for
				// onPause, and the selected list is requery'd in that order.
				_sort = (Byte) callBackData.get_data();
				refreshSearch();
				break;
			}
		}
	}

	@Override
	public void receiveFromService(int what, Object obj) 
	{
		// Only message 0 carries a connection status; titles reload once per change to either
		// handled status, so a repeated ON is ignored, and other statuses leave _bfRefreshStatus
		// unchanged.
		if (what == 0) 
		{
			int refresh = (Integer) obj;
			if (refresh == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) 
			{
				if (refresh != _bfRefreshStatus) 
				{
					titleSet();
					_bfRefreshStatus = refresh;
				}
			} 
			else if (refresh == WifiP2pManagerService.COM_STATUS_ALL_OFF) 
			{
				if (refresh != _bfRefreshStatus) {
					titleSet();
					_bfRefreshStatus = refresh;
				}
			}
		}
	}

	ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() 
	{
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) 
		{
			if(_listview.isGroupExpanded(groupPosition))
				_listview.collapseGroupWithAnimation(groupPosition);
			else
				_listview.expandGroupWithAnimation(groupPosition);
			// Returning true stops the list's own expand handling, so only the animated expand or
			// collapse above runs.
			return true;
		}
	};
	
	ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
		@Override
		public void onGroupExpand(int groupPosition) {
			// Collapsing the prior group whenever a different one expands keeps a single song row
			// open.
			if(groupPosition!=previousGroup)
				_listview.collapseGroupWithAnimation(previousGroup);
			previousGroup=groupPosition;
		}
	};
	
	/** 타이틀 리스트의 터치를 부모가 가로채지 않도록 함. */
	private View.OnTouchListener mTouchListener = new View.OnTouchListener() {		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Asks the title strip's parents not to take over the touch, and returns false so the
			// strip still handles the event itself.
			_pListview.requestDisallowInterceptTouchEvent(true);
			return false;
		}
	};
	
	@Override
	public void onPause() {
		super.onPause();
		SharedPreferences prfs = _mainActivity.getSharedPreferences("sortinfo", 0);
		SharedPreferences.Editor editor = prfs.edit();
		editor.putInt("sortmidi", _sort);
		// commit writes synchronously, so the sort order is stored before the fragment is paused.
		editor.commit();
	}
}
