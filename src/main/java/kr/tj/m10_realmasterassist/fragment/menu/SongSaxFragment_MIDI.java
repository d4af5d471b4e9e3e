/*
 * Shows the saxophone songs stored in the local song database, filtered by the band picked in a
 * spinner, and lets the user reserve a song on the karaoke machine. On setup, initevent attaches
 * empty adapters and calls MakeSpinner, whose SingerTask loads the band names. Selecting a spinner
 * entry runs setList, whose ListTask queries that band's songs and pushes them into the expandable
 * list. Status updates from the service reload either the band list or the songs. The expand
 * listener keeps at most one group open, and each child button either sends a reserve packet or
 * opens the key-change dialog.
 */
package kr.tj.m10_realmasterassist.fragment.menu;

import android.os.AsyncTask;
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

public class SongSaxFragment_MIDI extends ModeFragmentChildBase
{
	private static final String TAG = "SongSaxFragment_MIDI";

	View _footerView;

	// 색소폰 리스트 조작용 ---
	int previousGroup = -1;
	SongInfoAdapter_MIDI _adapter;

	/** 악단 스피너 */
	Spinner _spinner;
	/** 악단 스피너 어댑터 */
	SpinnerAdapter _spiAdapter;
	/** 악단 스피너 데이터 */
	ArrayList<String> _arrList = new ArrayList<>();
	/** 악단 스피너에서 선택한 악단의 인덱스 */
	int _selectposition = 0;

	/** 노래 리스트 어댑터 & 뷰 */
	AnimatedExpandableListView _listview;
	/**
	 * Replaced wholesale by ListTask on each load, so the adapter is handed the new list reference
	 * in showSongListAdapter.
	 */
	ArrayList<ListSongData_MIDI> _listdata;

	@Override public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			// The menu id is assigned before the base onCreate runs, so it is already set during
			// that call; any exception there is only logged.
			_menu = AbsMenuBaseFragment.MenuList.MIDI_SAXSONG;
			super.onCreate(savedInstanceState);
		}
		catch (Exception e)
		{
			TjLog.d(TAG, e.getMessage());
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(kr.tj.m10_realmasterassist.R.layout.frag_songsax_midi, container, false);
		_spinner = (Spinner) rootView.findViewById(kr.tj.m10_realmasterassist.R.id.spi_orderby);
		_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				TjLog.d(TAG, "onItemSelected");
				_selectposition = position;
				// The old rows are cleared and the list is scrolled to the top before the new
				// band's songs arrive asynchronously.
				_listdata.clear();
				_listview.setSelection(0);
				setList();
			}

			@Override public void onNothingSelected(AdapterView<?> arg0)
			{}
		});
		_listview = (AnimatedExpandableListView) rootView.findViewById(kr.tj.m10_realmasterassist.R.id.infolist);

		// 그룹 클릭/확장 리스너 붙임
		_listview.setOnGroupClickListener(mOnGroupClickListener);
		_listview.setOnGroupExpandListener(mOnGroupExpandListener);

		initevent();
		return rootView;
	}

	@Override public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData callbackData)
	{
		int cmd = callbackData.get_cmd();
		int subcode = callbackData.get_subCode();
	}

	@Override public void receiveFromService(int id, Object obj)
	{
		// Id 0 carries the connection status as a boxed int; only the two listed statuses trigger
		// a refresh, and only when the status differs from the last one handled.
		if (id == 0)
		{
			// 상태값을 받는다
			int status = (int) obj;

			if (status == WifiP2pManagerService.COM_STATUS_BANJUGI_ON || status == WifiP2pManagerService.COM_STATUS_ALL_OFF)
			{
				// 새 상태 값이 이전 값과 다를때
				if (status != _bfRefreshStatus)
				{
					_bfRefreshStatus = status;
					// 스피너 데이터가 없을때
					if (_arrList == null || _arrList.size() == 0)
					{
						// If the band list never loaded, it is rebuilt first; otherwise only the
						// songs for the current selection are reloaded.
						MakeSpinner();
					}
					// 기존데이터가 존재할때
					else
					{
						setList();
					}
				}
			}
		}
	}

	private void initevent()
	{
		// 스피너 어댑터 만들어서 붙임
		_spiAdapter = new SpinnerAdapter(_mainActivity, kr.tj.m10_realmasterassist.R.layout.row_spinner, _arrList);
		_spiAdapter.setDropDownViewResource(kr.tj.m10_realmasterassist.R.layout.row_spinner_child);
		_spinner.setAdapter(_spiAdapter);

		// 노래 리스트 설정을 한다.
		_listdata = new ArrayList<>();
		// The child button listener is passed in here, so every row's buttons route to
		// _childButtonClickListener.
		_adapter = new SongInfoAdapter_MIDI(_mainActivity, _childButtonClickListener, 0, "0");
		// 노래 리스트 설정을 만들고 붙였다.
		_listview.setAdapter(_adapter);

		// 악단 스피너를 생성을 했다.
		MakeSpinner();
	}

	// 악단 조회 시작
	/**
	 * 악단 스피너를 생성을 했다.
	 */
	public void MakeSpinner()
	{
		SingerTask singerTask = new SingerTask();
		// The band query runs on the thread pool, while song loads use the serial executor, so
		// song loads run one at a time in request order.
		singerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private class SingerTask extends AsyncTask<String, Void, Boolean>
	{
		@Override protected void onPreExecute()
		{}

		@Override protected Boolean doInBackground(String... params)
		{
			TjLog.d(TAG, "SearchTask doInBackground();");
			try
			{
				// _arrList is replaced on the background thread; the spinner adapter still holds
				// the old list until onPostExecute hands it this one.
				_arrList = SQLiteHandler.getInstance(_mainActivity).selectSaxSinger_MIDI(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA));
				return true;
			}
			catch (Exception e)
			{
				TjLog.d(TAG + " ERROR doInBackground", e.getMessage());
			}
			// On failure nothing in onPostExecute runs, so the spinner keeps its previous entries.
			return false;
		}

		@Override protected void onPostExecute(Boolean result)
		{
			try
			{
				if (result)
				{
					if (_spinner.getAdapter() == null)
					{
						_spinner.setAdapter(_spiAdapter);
					}
					_spiAdapter.notifyDataSetChanged(_arrList);
					// Resets the selection to the first entry after new names arrive; selection
					// changes reach onItemSelected, which loads the songs.
					_spinner.setSelection(0);
				}
			}
			catch (Exception e)
			{
				TjLog.d(TAG + " POST ERROR:", e.getMessage());
			}
		}

		@Override protected void onCancelled()
		{
			super.onCancelled();
		}
	}

	/**
	 * 해당 악단 노래를 불러와 그 노래 리스트를 생성한다.
	 */
	private void setList()
	{
		// Position 0 maps to an empty band name; any other position uses that entry's text. The
		// spinner's own selection is read here, not _selectposition.
		String singer = (_spinner.getSelectedItemPosition() != 0) ? _arrList.get(_spinner.getSelectedItemPosition()).toString() : "";

		ListTask listTask = new ListTask();
		// SERIAL_EXECUTOR queues loads, so after quick spinner changes the last request finishes
		// last and its rows stay on screen.
		listTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, singer);
	}

	/**
	 * 리스트를 해당 악단 곡들로 삽입을 하는 "비동기처리" 이다.
	 */
	private class ListTask extends AsyncTask<String, Void, Boolean>
	{
		CustomProgressDialog _Progress;

		@Override protected void onPreExecute()
		{
			// 프로그레스 다이얼로그를 준비를 한다.
			_Progress = new CustomProgressDialog(_mainActivity);
			// The dialog is not cancelable, so the user cannot act on the list until
			// showSongListAdapter dismisses it.
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
			_Progress.setCancelable(false);

			if (!_Progress.isShowing())
			{
				_Progress.showDialog();
			}
		}

		/**
		 * 선택한 악단의 곡을 디비에서 조회한다.
		 */
		@Override protected Boolean doInBackground(String... params)
		{
			String singer = params[0].toString();
			TjLog.d(TAG, "ListTask doInBackground();");

			setListDB(singer);
			// Always returns true, so the list is redrawn even when the query threw and _listdata
			// kept its earlier contents.
			return true;
		}

		@Override protected void onPostExecute(Boolean result)
		{
			if (result)
			{
				showSongListAdapter();
			}
		}

		/** 디비에서 색소폰 곡 데이터를 불러오는 함수다 */
		private void setListDB(String singer)
		{
			try
			{
				TjLog.d(TAG, "setList");
				// Songs are filtered by band name and by the publish date derived from the
				// connected machine's info.
				_listdata = SQLiteHandler.getInstance(_mainActivity).selectSongInfoSax_MIDI(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA), singer, Utilities.getPublishDate(TJWifiManager.getInstance().get_banjugiInfo()));
			}
			catch (Exception e)
			{
				TjLog.d(TAG + " ERROR", e.getMessage());
			}
		}

		/** 방금 디비에서 불러온 색소폰 곡들을 화면에 뿌려주는 함수다 */
		private void showSongListAdapter()
		{
			try
			{
				TjLog.d(TAG, "ListTask showSongListAdapter();");
				// 노래 리스트을 다 집어넣었으니 그 설정 다시 넣음
				_adapter.notifyDataSetChanged(_listdata);

				// 이전 리스트 접는다.
				_listview.collapseGroupWithAnimation(previousGroup);

				// 리스트 가장 위로 올린다
				_listview.setSelection(0);

			}
			catch (Exception e)
			{}
			finally
			{
				// 프로그레스 숨김
				if (_Progress.isShowing())
				{
					_Progress.dismiss();
				}
			}
		}
	}

	private void refreshSearch()
	{
		// Pushes the activity's current network status into the adapter and redraws the rows.
		_adapter.setNetstatus(_mainActivity.getNetStatus());
		_adapter.notifyDataSetChanged();
	}

	/**
	 * 그룹 리스트 접고 펴는를 해준다.
	 */
	ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener()
	{
		@Override public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
		{
			if (_listview.isGroupExpanded(groupPosition))
			{
				_listview.collapseGroupWithAnimation(groupPosition);
			}
			else
			{
				_listview.expandGroupWithAnimation(groupPosition);
			}
			// Returning true consumes the click, so only the animated expand or collapse above
			// takes effect.
			return true;
		}
	};

	/**
	 * 아코디언 처럼 보이게 그룹을 접게 한다.
	 */
	ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener()
	{
		@Override public void onGroupExpand(int groupPosition)
		{
			// 기존의 확장된 그룹이 새로 확장된 그룹이랑 다를때
			if (groupPosition != previousGroup)
			{
				// Keeps the list accordion-like: with group 2 open, expanding group 5 collapses 2
				// and records 5.
				_listview.collapseGroupWithAnimation(previousGroup);
			}
			previousGroup = groupPosition;
		}
	};

	/**
	 * 예약을 보낸다.
	 */
	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener()
	{
		@Override public void onSingleClick(View v)
		{
			try
			{
				// Each child button's tag holds the row's index into _listdata.
				int position = (int) v.getTag();
				ListSongData_MIDI selectItem = _listdata.get(position);

				// 자식 리스트의 곡번호 정보를 추출한다.
				int songno = Integer.parseInt(selectItem.getSongno());

				// Under network status 7, a song whose publish date is later than the machine's
				// auth date is refused with a toast unless its type code is 1002 or 1003; for
				// example publish 120 against auth 100 with code 1001 stops here.
				if (_mainActivity.getNetStatus() == 7)
				{
					if (selectItem.getPublishDate() > TJWifiManager.getInstance().get_banjugiInfo().get_authDate_Int())
					{
						// 발매일자가 권한부여 이후인 곡은 신청불가
						if (!selectItem.get_songgubun().equals("1002") && !selectItem.get_songgubun().equals("1003"))
						{
							Toast.makeText(_mainActivity, getResources().getString(R.string.strtoast_common_notauth_song), Toast.LENGTH_SHORT).show();
							return;
						}
					}
				}

				// 버튼 아이디로 분기한다.
				int btnid = v.getId();

				// 각 아이디별로 분기한다.
				if (btnid == kr.tj.m10_realmasterassist.R.id.btnreserve)
				{
					// Normal and first-priority reservations differ only in the request code sent
					// with the song number.
					sendPacket(new RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_RESERV, songno));
				}
				else if (btnid == kr.tj.m10_realmasterassist.R.id.btnfirstre)
				{
					sendPacket(new RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_FIRST_RESERV, songno));
				}
				else if (btnid == kr.tj.m10_realmasterassist.R.id.btnreserve_setting)
				{
					// The settings button sends nothing directly; the dialog receives the selected
					// song.
					new ReserveKeyChangeDialog(selectItem).show(getChildFragmentManager(), "SongSaxFragment_MIDI");
				}
			}
			catch (Exception e)
			{
				// A non-integer tag, an out-of-range index or a song number that fails to parse
				// lands here and is only logged.
				Log.e("_childButtonClickListener", e.getMessage());
			}
		}
	};

	/**
	 * 가라오케쪽으로 패킷을 보낸다.
	 *
	 * @param userdata
	 */
	private void sendPacket(RemoconPackageUserData userdata)
	{
		// The key type and value go into the request body, and the full userdata travels with the
		// same command as the socket's user object.
		_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_REMOCON_PACKAGE, new ReqRemoconPackage(userdata.get_keyType(), userdata.get_value()), new SocketUserObjectData(PacketCMDList.REQ_REMOCON_PACKAGE, userdata));
	}
}
