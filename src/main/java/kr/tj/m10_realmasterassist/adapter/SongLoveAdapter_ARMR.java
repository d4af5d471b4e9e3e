/*
 * Binds a list of ListLoveData_ARMR song records to an animated expandable list in which each song
 * is a group row and expanding it reveals one action row. notifyDataSetChanged(data) copies the
 * records into the adapter's own list and triggers a redraw. getGroupView then reads one record
 * per row to fill the part, singer, title, player and play-type icon. getRealChildView wires the
 * reserve button to the shared click listener, tagging it with the group position. setNetstatus
 * decides whether that button shows as selected, and only affects rows bound after it is called.
 */
package kr.tj.m10_realmasterassist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.commonModules.R;
import kr.tj.commonModules.constant.CommonCONST;
import kr.tj.commonModules.data.ListLoveData_ARMR;
import kr.tj.m10_realmasterassist.customview.AnimatedExpandableListView;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;

/**
 * Colours and icons are resolved once in the constructor and reused for every row; _songlist is
 * the only data source, so the counts, getGroup and both view binds all read from it.
 */
public class SongLoveAdapter_ARMR extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
	String TAG = "SongSearchAdapter_ARMR";
	/**
	 * Owned by the adapter and filled only by copying in notifyDataSetChanged(data), so later
	 * changes to the caller's list object do not reach the rows until the next call.
	 */
	ArrayList<ListLoveData_ARMR> _songlist = null;
	private LayoutInflater _inflater;
	Context _context;
	
	String _searchText = "";
	String _countrycode = "0";
	
	int _COLOR_SONGNO;
	int _nLayout = 0;
	int _SELECTOR_NONOVER_1;
	int _SELECTOR_NONOVER_2;
	int _SELECTOR_OVER;
	View.OnClickListener _clickListener = null;
	/**
	 * Compared against WifiP2pManagerService.COM_STATUS_ALL_OFF in getRealChildView; it holds 0
	 * until setNetstatus is first called.
	 */
	int _netStatus;
	/**
	 * The same two Drawable instances are set on every row's play-type button; which one a row
	 * gets depends on its play type.
	 */
	Drawable _MR, _AR;

	/**
	 * p_nLayout becomes the group row layout inflated in getGroupView; lc1 is used for expanded
	 * rows and lc3/lc4 alternate on collapsed ones.
	 */
	public SongLoveAdapter_ARMR(Context context, View.OnClickListener l, int p_nLayout, int p_nChild) {
		_clickListener = l;
		_songlist = new ArrayList<ListLoveData_ARMR>();
		_inflater = LayoutInflater.from(context);
		_nLayout = p_nLayout;
		_context = context;
		
		_SELECTOR_NONOVER_1 = context.getResources().getColor(R.color.color_lc4);
		_SELECTOR_NONOVER_2 = context.getResources().getColor(R.color.color_lc3);
		_SELECTOR_OVER = context.getResources().getColor(R.color.color_lc1);
		
		_MR = context.getResources().getDrawable(kr.tj.m10_realmasterassist.R.drawable.s00_list_mr);
		_AR = context.getResources().getDrawable(kr.tj.m10_realmasterassist.R.drawable.s00_list_ar);
	}
	
	public SongLoveAdapter_ARMR(Context context, View.OnClickListener l) {
		this(context, l, kr.tj.m10_realmasterassist.R.layout.row_songlove_armr,
				kr.tj.m10_realmasterassist.R.layout.row_songinfo_child);
	}
	/**
	 * data must not be null, because addAll throws a NullPointerException on null; an empty list
	 * leaves zero groups.
	 */
	public void notifyDataSetChanged(ArrayList<ListLoveData_ARMR> data) {
		_songlist.clear();
    	_songlist.addAll(data);
    	
        super.notifyDataSetChanged();
	}

	public void setCountry(String country) {
		_countrycode = country;
	}
	
	/**
	 * Rows already on screen keep their old button state until the list rebinds them, for example
	 * after notifyDataSetChanged.
	 */
	public void setNetstatus(int net) {
		_netStatus = net;
	}
	
	@Override
	public int getGroupCount() {
		return _songlist.size();
	}


	@Override
	public int getRealChildrenCount(int arg0) {
		// Every song has exactly one child, the action row built in getRealChildView.
		return 1;
	}

	@Override
	public Object getGroup(int arg0) {
		return _songlist.get(arg0);
	}

	@Override
	public Object getChild(int arg0, int arg1) {
		// The child carries no data of its own; getRealChildView identifies the song by
		// groupPosition instead.
		return 1;
	}

	@Override
	public long getGroupId(int arg0) {
		return arg0;
	}

	@SuppressWarnings("unused")
	@Override
	public View getGroupView(int groupPosition, boolean arg1, View view,
			ViewGroup parent) {
		// A recycled row already carries its ViewWrapper as its tag, so findViewById runs only
		// when a row is first inflated.
		ViewWrapper wrapper = null;
		if(view == null){
			view = _inflater.inflate(_nLayout, parent,false);  
            wrapper = new ViewWrapper(view);
            view.setTag(wrapper);
		}else{
			wrapper = (ViewWrapper) view.getTag();
		}
		
		// arg1 is the expanded flag from the ExpandableListAdapter contract. Collapsed rows
		// alternate by position, so position 0 gets lc3 and position 3 gets lc4.
		if(arg1) {
			wrapper.setBackColor(_SELECTOR_OVER);
		}else {
			if(groupPosition%2 == 0) {
				wrapper.setBackColor(_SELECTOR_NONOVER_2);
			}else {
				wrapper.setBackColor(_SELECTOR_NONOVER_1);
			}
		}
		wrapper.get_txtinsttype().setText(CommonCONST.partinfo(_songlist.get(groupPosition).get_insttype(), "1"));
		String singer = _songlist.get(groupPosition).getSinger();
		// A getSinger_kor() value is appended in parentheses, so singer "A" with "B" shows "A
		// (B)".
		if (!TextUtils.isEmpty(_songlist.get(groupPosition).getSinger_kor())) {
			singer += " (" + _songlist.get(groupPosition).getSinger_kor() + ")";
		}
		wrapper.get_tvsinger().setText(singer);
		wrapper.get_tvtitle().setText(_songlist.get(groupPosition).getSongtitle());
		// "0".equals lets a null country code pass this test. The else branch must clear the text
		// and hide the view, because a recycled row keeps whatever the previous song set.
		if (!"0".equals(_songlist.get(groupPosition).get_contrycode()) && !TextUtils.isEmpty(_songlist.get(groupPosition).getSongtitle_kor())) {
			wrapper.get_tvtitle_kor().setText("("+_songlist.get(groupPosition).getSongtitle_kor()+")");
			wrapper.get_tvtitle_kor().setVisibility(View.VISIBLE);
		}else{
			wrapper.get_tvtitle_kor().setText("");
			wrapper.get_tvtitle_kor().setVisibility(View.GONE);
		}
		wrapper.get_tvplayer().setText(_songlist.get(groupPosition).get_player());
		
		// A null or empty play type removes the icon, which again matters for recycled rows; "FA"
		// shows _AR and any other non-empty value shows _MR.
		if (TextUtils.isEmpty(_songlist.get(groupPosition).get_playtype())) wrapper.get_txtplaytype().setImageDrawable(null);
		else {
			if(_songlist.get(groupPosition).get_playtype().equals("FA")) wrapper.get_txtplaytype().setImageDrawable(_AR); 
			else wrapper.get_txtplaytype().setImageDrawable(_MR);
		}
		// ImageButton is focusable by default, and a focusable child inside a list row takes
		// clicks away from the row. Turning it off keeps group expansion working.
		wrapper.get_txtplaytype().setFocusable(false);
		
		return view;
	}

	@SuppressWarnings("unused")
	@Override
	public View getRealChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		ViewChildWrapper wrapper = null;
		  
	      // Child rows always inflate row_songinfo_child and are reused through the
	      // ViewChildWrapper tag, the same way group rows are.
	      if(view == null){
	    	  view = _inflater.inflate(kr.tj.m10_realmasterassist.R.layout.row_songinfo_child, parent,false);  
	          wrapper = new ViewChildWrapper(view);
	          view.setTag(wrapper);
	      }else{
	    	  wrapper = (ViewChildWrapper) view.getTag();
	      }
		
		if (_netStatus != WifiP2pManagerService.COM_STATUS_ALL_OFF) wrapper.get_btnreserve().setSelected(true);
		else wrapper.get_btnreserve().setSelected(false);
		wrapper.get_btnreserve().setOnClickListener(_clickListener);
		// All rows share _clickListener, so the listener can only tell which song was tapped from
		// the group position stored as the button's tag.
		wrapper.get_btnreserve().setTag(groupPosition);
		// Only the reserve button stays visible in this adapter; the other two are hidden again on
		// every bind.
		wrapper.get_btnfirst().setVisibility(View.GONE);
		wrapper.get_btnReserveSet().setVisibility(View.GONE);
		
		return view;
	}

	@Override
	public long getChildId(int arg0, int arg1) {
		return arg1;
	}


	@Override
	public boolean hasStableIds() {
		// Ids are plain positions that shift whenever the list is replaced, which matches
		// returning false here.
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		// The action row itself takes no selection; only its buttons react.
		return false;
	}

	/**
	 * Caches the group row's subviews, found once when the row is inflated; getGroupView reaches
	 * them through the getters.
	 */
	private static class ViewWrapper {
		
		RelativeLayout _background = null;
		TextView _txtinsttype = null;
		TextView _tvsinger = null;
		TextView _tvtitle = null;
		TextView _tvtitle_kor = null;
		TextView _tvplayer = null;
		ImageButton _txtplaytype = null;

		public ViewWrapper (View  base)  {
			_background = (RelativeLayout) base.findViewById(kr.tj.m10_realmasterassist.R.id.linbackground);
			_txtinsttype = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txtinsttype);
			_tvsinger = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txtsinger);
			_tvtitle = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txttitle);
			_tvtitle_kor = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txttitle_kor);
			_tvplayer = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txtplayer);
			_txtplaytype = (ImageButton) base.findViewById(kr.tj.m10_realmasterassist.R.id.txtplaytype);
		}

		public void setBackColor(int color) {
			_background.setBackgroundColor(color);
		}
		
		public TextView get_txtinsttype() {
			return _txtinsttype;
		}
		public void set_tvsongno(TextView _tvsongno) {
			this._txtinsttype = _tvsongno;
		}
		public TextView get_tvsinger() {
			return _tvsinger;
		}
		public void set_tvsinger(TextView _tvsinger) {
			this._tvsinger = _tvsinger;
		}
		public TextView get_tvtitle() {
			return _tvtitle;
		}
		public void set_tvtitle(TextView _tvtitle) {
			this._tvtitle = _tvtitle;
		}
		public TextView get_tvtitle_kor() {
			return _tvtitle_kor;
		};
		public void set_tvtitle_kor(TextView tvtitle) {
			this._tvtitle_kor = tvtitle;
		}
		public TextView get_tvplayer() {
			return _tvplayer;
		}
		public void set_tvplayer(TextView _tvplayer) {
			this._tvplayer = _tvplayer;
		}
		public ImageButton get_txtplaytype() {
			return _txtplaytype;
		}
		public void set_songType(ImageButton _txtplaytype) {
			this._txtplaytype = _txtplaytype;
		}
	}
	
	/**
	 * Caches the action row's three buttons so that rebinding a recycled child row needs no
	 * lookup.
	 */
	private static class ViewChildWrapper {
		ImageButton _btnreserve = null;
		ImageButton _btnfirst = null;
		ImageButton _btnreserve_set = null;

		public ViewChildWrapper (View  base)  {
			_btnreserve = (ImageButton) base.findViewById(kr.tj.m10_realmasterassist.R.id.btnreserve);
			_btnfirst = (ImageButton) base.findViewById(kr.tj.m10_realmasterassist.R.id.btnfirstre);
			_btnreserve_set = (ImageButton) base.findViewById(kr.tj.m10_realmasterassist.R.id.btnreserve_setting);
		}

		public ImageButton get_btnreserve() {
			return _btnreserve;
		}
		public void set_btnreserve(ImageButton _btnreserve) {
			this._btnreserve = _btnreserve;
		}
		public ImageButton get_btnfirst() {
			return _btnfirst;
		}
		public void set_btnfirst(ImageButton _btnfirst) {
			this._btnfirst = _btnfirst;
		}
		public ImageButton get_btnReserveSet() {
			return _btnreserve_set;
		}
	}

}
