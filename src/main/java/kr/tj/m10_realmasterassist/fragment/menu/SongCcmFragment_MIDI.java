/*
 * Shows MIDI CCM songs from the local song database in an animated expandable list, filtered by a
 * three-entry category spinner and, for the first two entries, a rhythm or 4-part toggle. Spinner
 * selection, the left and right tab buttons, the toggle buttons and a status notice from the
 * service all lead to setList, which runs ListTask serially. ListTask turns the spinner position
 * and toggle state into _category, _playtype and _songgubun, queries SQLiteHandler, then hands the
 * rows to the adapter. Row buttons find their row by view tag, check the connected device's CCM
 * flags, then send a reserve packet or open a key-change dialog.
 */
package kr.tj.m10_realmasterassist.fragment.menu;

import android.os.AsyncTask;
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
import kr.tj.m10_realmasterassist.adapter.SongInfoAdapter_MIDI;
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

public class SongCcmFragment_MIDI extends ModeFragmentChildBase {

	private static final String TAG = "SongSaxFragment_MIDI";
	
	ImageButton _btn_tapleft;
	ImageButton _btn_tapright;
	ImageButton _btnccm_rhythm;
	ImageButton _btnccm_4song;	
	AnimatedExpandableListView _listview;
	SongInfoAdapter_MIDI _adapter;
	View _footerView;
	Spinner _spinner;
	SpinnerAdapter _spiAdapter;
	ArrayList<ListSongData_MIDI> _listdata;
	String _category;
	String _playtype;
	String _songgubun;
	
	/**
	 * Index of the last expanded group, or -1 before any group has been expanded; it is used both
	 * to collapse the old group on expand and to close it after each reload.
	 */
	int previousGroup = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		try
		{			
			// Assigned before super.onCreate, so the value is already set while the base
			// implementation runs.
			_menu = AbsMenuBaseFragment.MenuList.MIDI_CCMSONG;
			
			super.onCreate(savedInstanceState);
		}catch(Exception e)
		{
			TjLog.d(TAG, e.getMessage());
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{	
		View v = inflater.inflate(kr.tj.m10_realmasterassist.R.layout.frag_songccm_midi, container, false);
		
		_btn_tapleft = (ImageButton)v.findViewById(kr.tj.m10_realmasterassist.R.id.btn_tapleft);
		_btn_tapright = (ImageButton)v.findViewById(kr.tj.m10_realmasterassist.R.id.btn_tapright);
		_btnccm_rhythm = (ImageButton)v.findViewById(kr.tj.m10_realmasterassist.R.id.btnccm_rhythm);
		_btnccm_4song = (ImageButton)v.findViewById(kr.tj.m10_realmasterassist.R.id.btnccm_4song);
		_btn_tapleft.setOnClickListener(_middleClickListener);
		_btn_tapright.setOnClickListener(_middleClickListener);
		_btnccm_rhythm.setOnClickListener(_middleClickListener);
		_btnccm_4song.setOnClickListener(_middleClickListener);
		
		_spinner = (Spinner)v.findViewById(kr.tj.m10_realmasterassist.R.id.spi_ccmlist);
		_spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				TjLog.d(TAG, "onItemSelected");
				_selectposition = position;
				// Empties the current rows and scrolls to the top before a new query for the
				// chosen category.
				_listdata.clear();
				_listview.setSelection(0);
				setList();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
				
			}
		});
		
		// The user cannot open the spinner; the category changes only through the tab buttons,
		// which call setSelection.
		_spinner.setEnabled(false);
		
		_listview = (AnimatedExpandableListView)v.findViewById(kr.tj.m10_realmasterassist.R.id.infolist);
		_listview.setOnGroupClickListener(mOnGroupClickListener);
		_listview.setOnGroupExpandListener(mOnGroupExpandListener);
		
		initevent();
		
		return v;
	}


	
	/**
	 * 소켓통신을 통한 수신
	 */
	@Override
	public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData callback)
	{
		callback.get_cmd();
		callback.get_subCode();
	}
	
	/**
	 * 서비스를 통한 수신
	 */
	@Override
	public void receiveFromService(int subCode, Object compVal)
	{
		// Sub code 0 carries the new connection status as an Integer in compVal.
		if(subCode == 0)
		{
			int getstatus = (Integer)compVal;
			//상태 7 또는 1로 바뀌면 songlist 다시 읽음
			if(getstatus == WifiP2pManagerService.COM_STATUS_BANJUGI_ON ||
				getstatus == WifiP2pManagerService.COM_STATUS_ALL_OFF)
			{
				// Reloads only when the status actually changes, so two BANJUGI_ON notices in a
				// row give one query, not two.
				if(getstatus != _bfRefreshStatus)
				{
					_bfRefreshStatus = getstatus;
					setList();
				}
			}
		}
	}

	//spinner adapter
	ArrayList<String> _arrList = new ArrayList<String>();
	/**
	 * Mirrors the spinner position in the range 0 to 2, stepped and wrapped by the tab buttons.
	 */
	int _tabposition = 0;
	private void initevent()
	{
		_spiAdapter = new SpinnerAdapter(_mainActivity, kr.tj.m10_realmasterassist.R.layout.row_spinner2, _arrList);
		_spiAdapter.setDropDownViewResource(kr.tj.m10_realmasterassist.R.layout.row_spinner_child);
		_spinner.setAdapter(_spiAdapter);

		_listdata = new ArrayList<ListSongData_MIDI>();
		// The adapter starts with no rows; ListTask later supplies them through
		// notifyDataSetChanged(_listdata).
		_adapter = new SongInfoAdapter_MIDI(_mainActivity,_childButtonClickListener, 0, "0");

		_listview.setAdapter(_adapter);
		
		changeMiddleButton();
				
		 MakeSpinner();
	}
	
	int _selectposition = 0;
	public void MakeSpinner()
	{
		new singerTask().execute();
	}
	
	
	/**
	 * Loads the spinner labels from the idx_ccminfo array off the UI thread, then passes them to
	 * the adapter and selects the first entry.
	 */
	private class singerTask extends AsyncTask<String, Void, Boolean>
	{
		
		@Override
		protected void onPreExecute()
		{
		}
		
		@Override
		protected Boolean doInBackground(String... params)
		{
			TjLog.d(TAG,"SearchTask doInBackground();");
			
			try
			{
					String[] songinfo = getResources().getStringArray(R.array.idx_ccminfo);
					// Replaces the list object, so the adapter only sees the new labels through
					// notifyDataSetChanged(_arrList) in onPostExecute.
					_arrList = new ArrayList<String>(Arrays.asList(songinfo));
					
					return true;
			}catch(Exception e)
			{
				TjLog.d(TAG + " ERROR doInBackground", e.getMessage());
				
				return false;
			}
			
		}
		@Override
		protected void onPostExecute(Boolean result)
		{
			
			try
			{
				if(result)
				{
					if( null == _spinner.getAdapter() )
					{
						_spinner.setAdapter(_spiAdapter);
					}
					
					_spiAdapter.notifyDataSetChanged(_arrList);					
					_spinner.setSelection(0);
					
				}
			}catch(Exception e)
			{
				TjLog.d(TAG+" POST ERROR:", e.getMessage());
			}
		}
		@Override
		protected void onCancelled()
		{
			super.onCancelled();
		}
	}

	private void setList() 
	{
		// A serial executor makes overlapping reload requests, such as a spinner change and a
		// status change, run one after another, each reading the current state.
		new ListTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);	
	}
	
	
	private class ListTask extends AsyncTask<String, Void, Boolean>
	{
		CustomProgressDialog _Progress = null;
		@Override
		protected void onPreExecute()
		{
			// The loading dialog cannot be cancelled and is closed in the finally block of
			// showSongListAdapter.
			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
			_Progress.setCancelable(false);
			if(!_Progress.isShowing())
			{				
				_Progress.showDialog();
			}
		}
		@Override
		protected Boolean doInBackground(String... params)
		{
			// Reset on every run so that only spinner position 2 queries with "0003"; the row
			// click listener also uses this value to pick which permission check applies.
			_songgubun = "";
			
			// Positions 0 and 1 take their category from idx_ccminfoval at the same index, plus a
			// play type from the toggle state. For example, position 1 with the 4-part button
			// selected gives that array's second entry and "4PART". Position 2 leaves _category
			// and _playtype as they were.
			int subgubun = _spinner.getSelectedItemPosition();
			switch(subgubun)
			{
			case 0:
			case 1:
				String[] category = getResources().getStringArray(R.array.idx_ccminfoval);
				_category = category[_spinner.getSelectedItemPosition()].toString();
				
				if(_btnccm_4song.isSelected())
				{
					_playtype = "4PART";
				}else _playtype = "RHYTHM";

				
				break;
			case 2:
				_songgubun = "0003";
				break;
			}
				

			
			TjLog.d(TAG,"ListTask doInBackground();");
			setListDB(_songgubun, _category, _playtype);
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{	
			if(result)
			{
				showSongListAdapter();
			}
		}
		
		/**
		 * Queries the M10 song data file with the publish date and CCM availability taken from the
		 * connected device info. On an exception, _listdata keeps its previous rows and the task
		 * still reports success.
		 */
		private void setListDB(String _songgubun, String _category, String  _playtype)
		{
			try
			{			
				TjLog.d(TAG, "setList");
				SQLiteHandler db = SQLiteHandler.getInstance(_mainActivity);
				
				_listdata = db.selectSongInfoCcm_MIDI(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA)
						, _songgubun, _category, _playtype
						, Utilities.getPublishDate(TJWifiManager.getInstance().get_banjugiInfo()),
						Utilities.getExistCCm(TJWifiManager.getInstance().get_banjugiInfo()));
			}catch(Exception e)
			{
				TjLog.d(TAG +" ERROR", e.getMessage());
			}
			
		}
		
		private void showSongListAdapter()
		{
			try
			{
				TjLog.d(TAG,"ListTask showSongListAdapter();");
				
				_adapter.notifyDataSetChanged(_listdata);
				// Closes the group that was open before the reload so it does not stay expanded
				// over the new rows.
				_listview.collapseGroupWithAnimation(previousGroup);
				_listview.setSelection(0);
				
				// Restores the toggle highlight from _playtype, but only while the toggles are
				// shown. For example, a tab press clears both toggles, the query then defaults to
				// "RHYTHM", and this block selects the rhythm button.
				if(_btnccm_4song.getVisibility() == View.VISIBLE)
				{
					if(_playtype.equals("4PART"))
					{
						_btnccm_4song.setSelected(true);
						_btnccm_rhythm.setSelected(false);
					}else
					{
						_btnccm_4song.setSelected(false);
						_btnccm_rhythm.setSelected(true);
					}
				}
				
				
			}catch(Exception e)
			{
				
			}finally
			{
				// Runs even if the adapter update throws, so the non-cancellable dialog is always
				// dismissed.
				if(_Progress.isShowing())
				{
					_Progress.dismiss();
				}
			}			
		}
	}
	
	OnSingleClickListener _middleClickListener = new OnSingleClickListener() 
	{
		@Override
		public void onSingleClick(View v)
		{
			try
			{				
				// Clearing both toggles first means a tab change always reloads in rhythm mode.
				_btnccm_rhythm.setSelected(false);
				_btnccm_4song.setSelected(false);
				
				int subcode = v.getId();
				
				if(subcode == kr.tj.m10_realmasterassist.R.id.btn_tapleft)
				{
					// Wraps around: left from 0 goes to 2, and right from 2 goes back to 0.
					if(_tabposition == 0)
					{
						_tabposition = 2;
						_spinner.setSelection(_tabposition);
					}else
					{
						_tabposition--;
						_spinner.setSelection(_tabposition);
					}

					changeMiddleButton();
					
					
				}else if(subcode == kr.tj.m10_realmasterassist.R.id.btn_tapright)
				{
					if(_tabposition == 2)
					{
						_tabposition = 0;
						_spinner.setSelection(_tabposition);
					}else
					{
						_tabposition++;
						_spinner.setSelection(_tabposition);
					}
					
					changeMiddleButton();
					
					
				}else if(subcode == kr.tj.m10_realmasterassist.R.id.btnccm_rhythm)
				{
					_btnccm_rhythm.setSelected(true);
					_btnccm_4song.setSelected(false);
					setList();
				}else if(subcode == kr.tj.m10_realmasterassist.R.id.btnccm_4song)
				{
					_btnccm_rhythm.setSelected(false);
					_btnccm_4song.setSelected(true);
					setList();
				}
			}catch(Exception e)
			{
				TjLog.d("_childButtonClickListener", e.getMessage());
			}
		}
	};

	/**
	 * Hides the play-type toggles on tab 2, whose query sets _songgubun instead of a play type.
	 */
	private void changeMiddleButton() 
	{
		if(_tabposition == 2)
		{
			_btnccm_rhythm.setVisibility(ImageButton.INVISIBLE);
			_btnccm_4song.setVisibility(ImageButton.INVISIBLE);
		}else
		{
			_btnccm_rhythm.setVisibility(ImageButton.VISIBLE);
			_btnccm_4song.setVisibility(ImageButton.VISIBLE);
		}
	}
	
	/**
	 * 그룹 클릭 시 애니메이션으로 펼치거나 접습니다
	 */
	ExpandableListView.OnGroupClickListener	mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
		
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, final long id) {
			// Returning true consumes the click, so only the animated expand or collapse takes
			// place.
			if (_listview.isGroupExpanded(groupPosition)) {
				_listview.collapseGroupWithAnimation(groupPosition);
			} else {
				_listview.expandGroupWithAnimation(groupPosition);
			}
			return true;
		}
	};
	
	/**
	 * 다른 그룹이 펼쳐지면 이전에 펼쳐진 그룹을 접습니다
	 */
	ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
		@Override
		public void onGroupExpand(int groupPosition) {
			// Collapses the previously expanded group so that only the newest one stays open.
			if (groupPosition != previousGroup)
				_listview.collapseGroupWithAnimation(previousGroup);
			previousGroup = groupPosition;
		}
	};
	
	

	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() 
	{
		public void onSingleClick(View v) 
		{
			try
			{			
				// The view tag is read as the row's index into _listdata. A missing tag or a
				// non-numeric song number throws, and the catch below only logs it.
				int idpos = (Integer)v.getTag();
				
				ListSongData_MIDI data = _listdata.get(idpos);
				int songno = Integer.parseInt(data.getSongno());
				
				// The CCM permission checks apply only when the network status is 7; any other
				// status goes straight to the button action.
				if(_mainActivity.getNetStatus() == 7)
				{
					// In the "0003" category, only rows whose own code is "0013" are blocked when
					// the device lacks the ccm0013 flag. In the other categories, every row is
					// blocked when ccm0004 is missing.
					if(_songgubun.equals("0003"))
					{
						if(!TJWifiManager.getInstance().get_banjugiInfo().is_ccm0013())
						{
							if(data.get_songgubun().equals("0013"))
							{
								Toast.makeText(_mainActivity, getResources().getString(R.string.strtoast_common_notauth_ccm0013song), Toast.LENGTH_SHORT).show();
								return;
							}
						}						
					}else
					{
						if(!TJWifiManager.getInstance().get_banjugiInfo().is_ccm0004())
						{
							Toast.makeText(_mainActivity, getResources().getString(R.string.strtoast_common_notauth_ccmsong), Toast.LENGTH_SHORT).show();
							return;
						}
					}
				}
		
				int vid = v.getId();
	
				 if(vid == kr.tj.m10_realmasterassist.R.id.btnreserve)
				{
					// Reserve and first-reserve differ only in the key code sent with the song
					// number.
					sendPacket(new RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_RESERV, songno));
				}else if(vid == kr.tj.m10_realmasterassist.R.id.btnfirstre)
				{				
					sendPacket(new RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_FIRST_RESERV, songno));				
				}else if(vid == kr.tj.m10_realmasterassist.R.id.btnreserve_setting)
				{
					// The dialog receives the whole row data for the chosen song.
					ReserveKeyChangeDialog rekeyDialog = new ReserveKeyChangeDialog(data);
					rekeyDialog.show(getChildFragmentManager(), TAG);
					
				}
			}catch(Exception e)
			{
				TjLog.d("_childButtonClickListener", e.getMessage());
			}
		}
	};
	

	/**
	 * Pushes the current network status into the adapter and redraws the rows.
	 */
	private void refreshSearch() 
	{
		_adapter.setNetstatus(_mainActivity.getNetStatus());
		_adapter.notifyDataSetChanged();
	}
	
	
	private void sendPacket(RemoconPackageUserData sendData)
	{
		// Wraps the key type and value in a remote-control package and sends it under
		// REQ_REMOCON_PACKAGE, with the original data attached as the user object under the same
		// command.
		ReqRemoconPackage reqPacket = new ReqRemoconPackage(sendData.get_keyType(), sendData.get_value());
		_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_REMOCON_PACKAGE, reqPacket, new SocketUserObjectData(PacketCMDList.REQ_REMOCON_PACKAGE,sendData));
	}
}
