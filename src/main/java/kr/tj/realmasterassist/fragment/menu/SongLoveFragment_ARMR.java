/*
 * Shows the user's favourite-song lists from the local SQLite database: a horizontal strip of list
 * titles and, below it, an expandable list of the songs in the selected title. Tapping a title
 * marks it as the only selected entry and starts a ListTask, which queries the songs in the
 * background using the stored sort order and then refreshes the song adapter. Socket replies
 * rename a title and reload it, reload all titles, or change the sort order. A network-status
 * change from the service also reloads the titles. The sort order is read from SharedPreferences
 * when the view is built and written back on pause. Each reserve button in a song row sends a
 * remote-control request for that song.
 */
package kr.tj.realmasterassist.fragment.menu;

import android.annotation.SuppressLint;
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
import kr.tj.realmasterassist.adapter.SongLoveAdapter_ARMR;
import kr.tj.realmasterassist.adapter.SongLoveTitleAdapter;
import kr.tj.realmasterassist.customview.AnimatedExpandableListView;
import kr.tj.realmasterassist.customview.HorizontalListView;
import kr.tj.realmasterassist.data.ListLoveData_ARMR;
import kr.tj.realmasterassist.data.RemoconPackageUserData;
import kr.tj.realmasterassist.data.SongLoveTitleData;
import kr.tj.realmasterassist.db.SQLiteHandler;
import kr.tj.realmasterassist.dialog.CustomProgressDialog;
import kr.tj.realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.realmasterassist.fragment.base.ModeFragmentChildBase;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

@SuppressLint("ClickableViewAccessibility")
public class SongLoveFragment_ARMR extends ModeFragmentChildBase {
	private static final String TAG = "SongLoveFragment_MIDI";

	HorizontalListView _pListview;
	AnimatedExpandableListView _listview;

	ArrayList<ListLoveData_ARMR> _listdata;

	SongLoveTitleAdapter _pAdapter;
	SongLoveAdapter_ARMR _adapter;

	/**
	 * Index of the group expanded last, or -1 before any group has been expanded. The expand
	 * listener uses it to keep at most one group open.
	 */
	int previousGroup = -1;

	View _footerView;
	ArrayList<SongLoveTitleData> _pListData = new ArrayList<SongLoveTitleData>();

	/**
	 * Sort order passed to the song query. It is restored from the "sortinfo" preferences in
	 * initevent, saved in onPause, and replaced by socket commands 4610 and 4611.
	 */
	private int _sort			= 0;
	int _selectposition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// _menu is set before super.onCreate so that the base class already sees this menu
			// value. Any exception is logged and not rethrown.
			_menu = AbsMenuBaseFragment.MenuList.ARMR_LOVESONG;
			super.onCreate(savedInstanceState);
		} catch (Exception e) {
			TjLog.d(TAG, e.getMessage());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_songlove, container, false);
		_pListview = (HorizontalListView) v.findViewById(R.id.hlvSimpleList);
		_pListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clears every flag and then sets the tapped one, so exactly one title is
				// selected. refreshSearch relies on this flag to reload the same list later.
				for (int i=0; i<_pListData.size(); i++) {
					_pListData.get(i).set_blselect(false);
				}
				_pListData.get(position).set_blselect(true);

				_pAdapter.notifyDataSetChanged();

				setList(_pListData.get(position).get_ListNo());
			}
		});

		_listview = (AnimatedExpandableListView) v.findViewById(R.id.infolist);
		_listview.setOnGroupClickListener(mOnGroupClickListener);
		_listview.setOnGroupExpandListener(mOnGroupExpandListener);
		
		initevent();

		return v;
	}

	ExpandableListView.OnGroupClickListener mOnGroupClickListener =
			new ExpandableListView.OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView expandableListView,
											View view, int i, long l) {
					if (_listview.isGroupExpanded(i)) {
						_listview.collapseGroupWithAnimation(i);
					} else {
						_listview.expandGroupWithAnimation(i);
					}
					// Returning true tells the list that the click is handled, so the built-in
					// expand and collapse step does not run on top of the animated one.
					return true;
				}
			};

	ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
		@Override
		public void onGroupExpand(int i) {
			// Opening a different group collapses the previous one. Re-expanding the same group
			// leaves it alone.
			if (i != previousGroup)
				_listview.collapseGroupWithAnimation(previousGroup);
			previousGroup = i;
		}
	};

	@Override
	public void recieveFromSocket(int evt, AbsSocketClientManager.CallBackData d) {
		int cmd = d.get_cmd();
		int subCode = d.get_subCode();

		// Only replies with evt 102 and subCode 1 and a command from 4600 to 4611 are handled.
		// Commands inside that range without a case below fall to default and do nothing.
		if (cmd >= 4600 && cmd <= 4611 && evt == 102 && subCode == 1) {
			switch (cmd) {
				case 4600:
					ResMyFavoriteSongInfo info = (ResMyFavoriteSongInfo) d.get_data();
					// The reply carries a list number. Its title is re-read from the database, and
					// the song list for the selected title is reloaded.
					refreshTitle(String.valueOf(info.get_list_no()));
					refreshSearch();
					break;
				case 4601:
					titleSet();
					break;
				case 4610:
				case 4611:
					// The payload is a boxed Byte, which is unboxed and widened into the int sort
					// field before the list is reloaded with the new order.
					_sort = (Byte) d.get_data();
					refreshSearch();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void recieveFromService(int type, Object msg) {
		if (type == 0) {
			int newStatus = ((Integer)msg).intValue();
			if (newStatus == 7) {
				// Titles reload only when the status moves to 7 or 1 from a different value, so
				// repeated reports of the same status cause no reload.
				if (newStatus != _bfRefreshStatus) {
					titleSet();
					_bfRefreshStatus = newStatus;
				}
			}
			else if(newStatus == 1) {
				if (newStatus != _bfRefreshStatus) {
					titleSet();
					_bfRefreshStatus = newStatus;
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		SharedPreferences pref		= _mainActivity.getSharedPreferences("sortinfo", 0);
		SharedPreferences.Editor edt= pref.edit();
		edt.putInt("sortmidi", _sort);
		// commit writes synchronously, so the sort order is stored before the fragment goes
		// further into its pause.
		edt.commit();
	}

	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			try {
				// The view tag holds the row's index into _listdata. A missing tag, a bad index,
				// or a song number or id that is not numeric throws, and the exception is logged
				// with nothing sent.
				int listNo	    = (Integer) v.getTag();
				int nSong	    = Integer.parseInt(_listdata.get(listNo).getSongno());
				String strId	= _listdata.get(listNo).get_id();

				if (v.getId() == R.id.btnreserve) {
					// Key type 1100 with the song number is sent, and the row's id is passed as
					// the user number option.
					sendRemoconPacket(new RemoconPackageUserData(1100, nSong), Integer.valueOf(strId));
				}
			} catch (Exception e) {
				TjLog.d("_childButtonClickListener", e.getMessage());
			}
		}
	};

	private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Passes every touch on the attached view to the horizontal title list. Returning
			// false lets the view handle the same event too.
			_pListview.dispatchTouchEvent(event);
			return false;
		}
	};

	private void initevent() {
		SharedPreferences pref = _mainActivity.getSharedPreferences("sortinfo", 0);
		_sort = pref.getInt("sortmidi", 0);
		_listdata = new ArrayList<ListLoveData_ARMR>();
		// _listdata starts as an empty list here. The adapter is filled only when a ListTask
		// finishes.
		_adapter = new SongLoveAdapter_ARMR(_mainActivity, _childButtonClickListener);
		_listview.setAdapter(_adapter);

		// Loads the titles. Its task then selects the first title and loads that title's songs.
		titleSet();
	}
	
	public void titleSet() {
		new titleTask().execute();
	}
	
	private void setList(String listno) {
		new ListTask().execute(listno);
	}
	
	private void refreshTitle(String strMsg) {
		new titleChangeTask().execute(strMsg);
	}

	private void refreshSearch() {
		// With no titles loaded there is no list number to query, so nothing is reloaded.
		if (_pListData.isEmpty())
			return;
		int pos = 0;
		// Uses the last selected title, or index 0 if none is flagged.
		for (int i=0; i<_pListData.size(); i++) {
			if (_pListData.get(i).is_blselect()) {
				pos = i;
			}
		}
		setList(_pListData.get(pos).get_ListNo());
	}

	private class ListTask extends AsyncTask<String, Void, Boolean> {
		CustomProgressDialog _Progress;
		boolean _loadFailed;
		@Override
		protected void onPreExecute() {
			_Progress = new CustomProgressDialog(_mainActivity);
			// The dialog is not cancelable, so it stays on screen until showSongListAdapter
			// dismisses it in its finally block.
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
			_Progress.setCancelable(false);
			if (!_Progress.isShowing()) {
				_Progress.showDialog();
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			String listno = params[0].toString();
			TjLog.d(TAG, "ListTask doInBackground();");
			setListDB(listno);
			// A database error is logged in setListDB and reported here as a failure.
			return !_loadFailed;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (!result) {
				// On failure an empty list replaces the data, so the song list shows no rows
				// instead of a partial result.
				_listdata = new ArrayList<ListLoveData_ARMR>();
			}
			showSongListAdapter();
		}

		private void setListDB(String listno) {
			try {
				TjLog.d(TAG, "setList");
				SQLiteHandler pdbHelper	= SQLiteHandler.getInstance(_mainActivity);
				// Runs off the UI thread. If the query throws, the task reports a failure.
				_listdata				= pdbHelper.selectLoveSong_ARMR(listno, _sort);
			} catch (Exception e) {
				TjLog.d(TAG + " ERROR", e.getMessage());
				_loadFailed = true;
			}
		}

		private void showSongListAdapter() {
			try {
				TjLog.d(TAG, "ListTask showSongListAdapter();");
				_adapter.notifyDataSetChanged(_listdata);
				// Collapses whichever group was open before the new data arrived. previousGroup
				// keeps its value afterwards.
				_listview.collapseGroupWithAnimation(previousGroup);
				_listview.setSelection(0);
			} catch (Exception e) {
				// the progress dialog is closed below either way
				TjLog.d(TAG + " showSongListAdapter ERROR:", e.getMessage());
			} finally {
				if (_Progress.isShowing()) {
					_Progress.dismiss();
				}
			}
		}

	}

	private class titleChangeTask extends AsyncTask<String, Void, Boolean> {
		String _listno;
		SongLoveTitleData _data;
		@Override
		protected void onPreExecute() { }

		@Override
		protected Boolean doInBackground(String... params) {
			TjLog.d(TAG, "SearchTask doInBackground();");
			try {
				// The list number is stored so onPostExecute can find the matching title after the
				// query returns.
				_listno = params[0].toString();
				SQLiteHandler pDbHelper	= SQLiteHandler.getInstance(_mainActivity);
				_data	= pDbHelper.selectLoveSongTitleChange_ARMR(_listno);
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
					// Only the first title with a matching list number is updated in place. If none
					// matches, nothing changes. A null result from the query throws, and is logged.
					for (int i=0; i<_pListData.size(); i++) {
						if (_pListData.get(i).get_ListNo().equals(_listno)) {
							_pListData.get(i).set_ListNo(_data.get_ListNo());
							_pListData.get(i).set_mText(_data.get_mText());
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

	private class titleTask extends AsyncTask<String, Void, Boolean> {
		ArrayList<SongLoveTitleData> _loaded;
		@Override
		protected void onPreExecute() { }

		@Override
		protected Boolean doInBackground(String... params) {
			TjLog.d(TAG, "SearchTask doInBackground();");
			try {
				SQLiteHandler pDbHelper	= SQLiteHandler.getInstance(_mainActivity);
				// Loads the whole title list. onPostExecute swaps it in and rebuilds the adapter
				// around this new instance.
				_loaded					= pDbHelper.selectLoveSongTitle_ARMR();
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
					_pListData = _loaded;
					// The first title becomes the default selection. An empty result throws here,
					// and the exception is logged without a new adapter being set.
					_pListData.get(0).set_blselect(true);

					// The adapter is rebuilt around the new list instance, because the old adapter
					// still holds the previous list.
					_pAdapter = new SongLoveTitleAdapter(_mainActivity, _pListData);
					_pListview.setAdapter(_pAdapter);
					
					// Both branches load the songs of the first title.
					if (_mainActivity.getNetStatus() == 7) {
						setList(_pListData.get(0).get_ListNo());
					} else {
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

	private void sendRemoconPacket(RemoconPackageUserData p, int nUserNo) {
		ReqRemoconPackage pPacket = new ReqRemoconPackage(p.get_keyType(), p.get_value());
		// Option 4 carries the user number taken from the song row. The request is sent with
		// command 4000, and the original key data is attached as the callback object.
		pPacket.addOption((byte) 4, nUserNo);
		_mainActivity.requestToKaraoke(0, 4000, pPacket, new SocketUserObjectData(4000, p));
	}
}
