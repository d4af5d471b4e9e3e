/*
 * Binds a list of ListLoveData_MIDI song records to an animated expandable list in which each song
 * is a group row with one action row beneath it. notifyDataSetChanged(data) copies the records
 * into the adapter's own list and triggers a redraw. getGroupView fills the song number, two key
 * values, singer, title and a type icon from one record per row. getRealChildView tags the reserve
 * and first buttons with the group position and hands them the shared click listener. setNetstatus
 * switches both buttons' selected state for rows bound after it is called.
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
import kr.tj.commonModules.data.ListLoveData_MIDI;
import kr.tj.m10_realmasterassist.customview.AnimatedExpandableListView;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;

/**
 * Resources are resolved once in the constructor; the group count, group lookups and both view
 * binds all read _songlist.
 */
public class SongLoveAdapter_MIDI extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
	String TAG = "SongLoveAdapter_MIDI";
	/**
	 * Owned by the adapter; only notifyDataSetChanged(data) refills it, by copying, so the
	 * caller's list object is never held.
	 */
	ArrayList<ListLoveData_MIDI> _songlist = null;
	private LayoutInflater _inflater;
	Context _context;
	
	int _COLOR_SONGNO;
	int _nLayout = 0;
	int _SELECTOR_NONOVER_1;
	int _SELECTOR_NONOVER_2;
	int _SELECTOR_OVER;
	View.OnClickListener _clickListener = null;
	/**
	 * Holds 0 until setNetstatus is called; getRealChildView compares it with
	 * WifiP2pManagerService.COM_STATUS_ALL_OFF.
	 */
	int _netStatus;
	/**
	 * Each Drawable here is one instance shared by every row that shows it; the icon a row gets
	 * depends on its get_songgubun() code and play type.
	 */
	Drawable _SONGTYPE_RHYTHM, _SONGTYPE_4PART, _SONGGUBUN_0002, _SONGGUBUN_1002, _SONGGUBUN_1003;

	/**
	 * Collapsed rows alternate between lc3 and lc4, and expanded rows use lc1. The color argument
	 * is kept in _COLOR_SONGNO.
	 */
	public SongLoveAdapter_MIDI(Context context, View.OnClickListener l, int p_nLayout, int p_nChild, int color) {
		_clickListener = l;
		_songlist = new ArrayList<ListLoveData_MIDI>();
		_inflater = LayoutInflater.from(context);
		_nLayout = p_nLayout;
		_context = context;
		
		_SELECTOR_NONOVER_1 = context.getResources().getColor(R.color.color_lc4);
		_SELECTOR_NONOVER_2 = context.getResources().getColor(R.color.color_lc3);
		_SELECTOR_OVER = context.getResources().getColor(R.color.color_lc1);
		
		_SONGTYPE_RHYTHM = context.getResources().getDrawable(kr.tj.m10_realmasterassist.R.drawable.s00_hymn_icon_rhythm);
		// Left null, so rows whose play type is "4PART" end up with no icon.
		_SONGTYPE_4PART = null;
		_SONGGUBUN_0002 = context.getResources().getDrawable(kr.tj.m10_realmasterassist.R.drawable.s00_list_concertino);
		_SONGGUBUN_1002 = context.getResources().getDrawable(kr.tj.m10_realmasterassist.R.drawable.s00_list_karaoke_icon_ms);
		_SONGGUBUN_1003 = context.getResources().getDrawable(kr.tj.m10_realmasterassist.R.drawable.s00_list_msd);
		_COLOR_SONGNO = color;
	}
	
	public SongLoveAdapter_MIDI(Context context, View.OnClickListener l, int color) {
		this(context, l, kr.tj.m10_realmasterassist.R.layout.row_songlove_midi,
				kr.tj.m10_realmasterassist.R.layout.row_songinfo_child, color);
	}
	
	/**
	 * data must not be null, since addAll throws a NullPointerException on it; an empty list
	 * yields no groups.
	 */
	public void notifyDataSetChanged(ArrayList<ListLoveData_MIDI> data) {
		_songlist.clear();
    	_songlist.addAll(data);
    	
        super.notifyDataSetChanged();
	}

	/**
	 * Takes effect only for child rows bound afterwards; visible rows keep their old selection
	 * until the list rebinds them.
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
		// Each song expands to exactly one action row.
		return 1;
	}

	@Override
	public Object getGroup(int arg0) {
		return _songlist.get(arg0);
	}

	@Override
	public Object getChild(int arg0, int arg1) {
		// The child holds no data; getRealChildView works from groupPosition alone.
		return 1;
	}

	@Override
	public long getGroupId(int arg0) {
		// Ids equal positions and shift when the data is replaced, consistent with hasStableIds
		// returning false.
		return arg0;
	}

	@SuppressWarnings("unused")
	@Override
	public View getGroupView(int groupPosition, boolean arg1, View view,
			ViewGroup parent) {
		ViewWrapper wrapper = null;
		// Recycled rows keep their ViewWrapper in the tag, so subview lookup happens only on first
		// inflation.
		if(view == null){
			view = _inflater.inflate(_nLayout, parent, false);  
            wrapper = new ViewWrapper(view);
            view.setTag(wrapper);
		}else{
			wrapper = (ViewWrapper) view.getTag();
		}
		
		// arg1 is the expanded flag from the ExpandableListAdapter contract. A collapsed row at
		// position 2 gets lc3, while one at position 5 gets lc4.
		if(arg1) {
			wrapper.setBackColor(_SELECTOR_OVER);
		}else {
			if(groupPosition%2 == 0) {
				wrapper.setBackColor(_SELECTOR_NONOVER_2);
			}else {
				wrapper.setBackColor(_SELECTOR_NONOVER_1);
			}
		}
		
		// The key values are always written but are shown only when get_viewmode() is true, as
		// decided below.
		wrapper.get_tvsongno().setText(_songlist.get(groupPosition).getSongno());
		wrapper.get_txtkeyvalue1().setText(_songlist.get(groupPosition).get_keyvalue1());
		wrapper.get_txtkeyvalue2().setText(_songlist.get(groupPosition).get_keyvalue2());
		// A non-empty getSinger_kor() value is added in parentheses, so "A" with "B" becomes "A
		// (B)".
		String singer = _songlist.get(groupPosition).getSinger();
		if (!TextUtils.isEmpty(_songlist.get(groupPosition).getSinger_kor())) {
			singer += " (" + _songlist.get(groupPosition).getSinger_kor() + ")";
		}
		wrapper.get_tvsinger().setText(singer);
		wrapper.get_tvtitle().setText(_songlist.get(groupPosition).getSongtitle());
		// Both conditions must hold for the second title line to show; a null country code passes
		// the "0" test. The else branch resets text and visibility because recycled rows keep the
		// previous song's values.
		if (!"0".equals(_songlist.get(groupPosition).get_contrycode()) && !TextUtils.isEmpty(_songlist.get(groupPosition).getSongtitle_kor())) {
			wrapper.get_tvtitle_kor().setText("("+_songlist.get(groupPosition).getSongtitle_kor()+")");
			wrapper.get_tvtitle_kor().setVisibility(View.VISIBLE);
		}else{
			wrapper.get_tvtitle_kor().setText("");
			wrapper.get_tvtitle_kor().setVisibility(View.GONE);
		}
		
		// INVISIBLE rather than GONE keeps the key-value views' space in the layout, so the other
		// columns don't shift between modes.
		if(_songlist.get(groupPosition).get_viewmode()) {
			wrapper.get_txtkeyvalue1().setVisibility(View.VISIBLE);
			wrapper.get_txtkeyvalue2().setVisibility(View.VISIBLE);
		}else{
			wrapper.get_txtkeyvalue1().setVisibility(View.INVISIBLE);
			wrapper.get_txtkeyvalue2().setVisibility(View.INVISIBLE);
		}
		// ImageButton is focusable by default; left that way it would take the row's click and
		// stop the group from expanding.
		wrapper.get_songType().setFocusable(false);
		// The get_songgubun() code takes priority: "0002", "1002" and "1003" each pick their own
		// icon, and the play type is not read for them. get_songgubun() must be non-null because
		// equals is called on it.
		if (_songlist.get(groupPosition).get_songgubun().equals("0002")) wrapper.get_songType().setImageDrawable(_SONGGUBUN_0002);
		else if (_songlist.get(groupPosition).get_songgubun().equals("1002")) wrapper.get_songType().setImageDrawable(_SONGGUBUN_1002);
		else if (_songlist.get(groupPosition).get_songgubun().equals("1003")) wrapper.get_songType().setImageDrawable(_SONGGUBUN_1003);
		else {
			// Any non-empty play type other than "4PART" or "RHYTHM" clears the image.
			if (TextUtils.isEmpty(_songlist.get(groupPosition).get_playtype())) wrapper.get_songType().setImageDrawable(null);
			else {
				// Since _SONGTYPE_4PART is null, "4PART" also clears the icon. In this branch only
				// "RHYTHM" shows one, so a song whose code matches none of the three and whose
				// play type is "RHYTHM" gets _SONGTYPE_RHYTHM.
				if(_songlist.get(groupPosition).get_playtype().equals("4PART")) wrapper.get_songType().setImageDrawable(_SONGTYPE_4PART); 
				else if(_songlist.get(groupPosition).get_playtype().equals("RHYTHM")) wrapper.get_songType().setImageDrawable(_SONGTYPE_RHYTHM);
				else wrapper.get_songType().setImageDrawable(null);
			}
		}
		
		return view;
	}

	@SuppressWarnings("unused")
	@Override
	public View getRealChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		ViewChildWrapper wrapper = null;
		  
	      if(view == null){
	    	  // Child rows always use row_songinfo_child and are reused through their
	    	  // ViewChildWrapper tag.
	    	  view = _inflater.inflate(kr.tj.m10_realmasterassist.R.layout.row_songinfo_child, parent, false);
	          wrapper = new ViewChildWrapper(view);
	          view.setTag(wrapper);
	      }else{
	    	  wrapper = (ViewChildWrapper) view.getTag();
	      }
		
		// The reserve and first buttons always share one selected state, which is on whenever the
		// status differs from COM_STATUS_ALL_OFF.
		if (_netStatus != WifiP2pManagerService.COM_STATUS_ALL_OFF) {
			wrapper.get_btnreserve().setSelected(true);
			wrapper.get_btnfirst().setSelected(true);
		}else {
			wrapper.get_btnreserve().setSelected(false);
			wrapper.get_btnfirst().setSelected(false);
		}
		wrapper.get_btnreserve().setOnClickListener(_clickListener);
		wrapper.get_btnfirst().setOnClickListener(_clickListener);
		// Both buttons share one listener, so the group position tag is what tells the listener
		// which song the tap belongs to.
		wrapper.get_btnreserve().setTag(groupPosition);
		wrapper.get_btnfirst().setTag(groupPosition);
		// Only the settings button is hidden here; reserve and first stay visible.
		wrapper.get_btnReserveSet().setVisibility(View.GONE);
		
		return view;
	}

	@Override
	public long getChildId(int arg0, int arg1) {
		// With exactly one child per group, this is always 0.
		return arg1;
	}


	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		// The action row itself cannot be selected; only its buttons respond.
		return false;
	}

	/**
	 * Caches the group row's subviews once per inflated row; getGroupView uses only the getters.
	 */
	private static class ViewWrapper {
		RelativeLayout _background = null;
		TextView _tvsongno = null;
		TextView _txtkeyvalue1 = null;
		TextView _txtkeyvalue2 = null;
		TextView _tvsinger = null;
		TextView _tvtitle = null;
		TextView _tvtitle_kor = null;
		ImageButton _songType = null;

		public ViewWrapper (View  base)  {
			_background = (RelativeLayout) base.findViewById(kr.tj.m10_realmasterassist.R.id.linbackground);
			_tvsongno = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txtsongno);
			_txtkeyvalue1 = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txtkeyvalue1);
			_txtkeyvalue2 = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txtkeyvalue2);
			_tvsinger = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txtsinger);
			_tvtitle = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txttitle);
			_tvtitle_kor = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txttitle_kor);
			_songType = (ImageButton) base.findViewById(kr.tj.m10_realmasterassist.R.id.songtype);
		}

		public void setBackColor(int color) {
			_background.setBackgroundColor(color);
		}
		
		public TextView get_tvsongno() {
			return _tvsongno;
		}
		public void set_tvsongno(TextView _tvsongno) {
			this._tvsongno = _tvsongno;
		}
		public TextView get_txtkeyvalue1() {
			return _txtkeyvalue1;
		}
		public void set_txtkeyvalue1(TextView _txtkeyvalue1) {
			this._txtkeyvalue1 = _txtkeyvalue1;
		}
		public TextView get_txtkeyvalue2() {
			return _txtkeyvalue2;
		}
		public void set_txtkeyvalue2(TextView _txtkeyvalue2) {
			this._txtkeyvalue2 = _txtkeyvalue2;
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
		public ImageButton get_songType() {
			return _songType;
		}
		public void set_songType(ImageButton _songType) {
			this._songType = _songType;
		}
	}
	
	/**
	 * Caches the action row's buttons so that rebinding a recycled child row skips findViewById.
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
