/*
 * Binds a list of songs to a two-level animated expandable list. Each group is one song row, and
 * each song's single child row holds six action buttons. Callers build the adapter once, which
 * loads every play-type icon and row color up front, and then pass rows through
 * notifyDataSetChanged(ArrayList), which copies them into the internal list. getGroupView reads
 * that list by position. It asks SQLiteHandler for the row's play-type text to choose icons, and
 * it asks M20_KaraokeKey to format key labels from the row's key and gender values.
 * getRealChildView wires every button to the one shared click listener and tags each button with
 * its group position, so the listener can tell which song was tapped.
 */
package kr.tj.m20_realmasterassist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.M20_KaraokeKey;
import kr.tj.commonModules.constant.CommonCONST;
import kr.tj.commonModules.data.ListSongData;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.customview.M20_AnimatedExpandableListView;

/**
 * Overrides getRealChildView and getRealChildrenCount from the base animated adapter to supply
 * child rows, while group rows go through the usual getGroupView. The row count always comes from
 * _songlist, and each group always reports exactly one child.
 */
public class M20_SongInfoAdapter extends M20_AnimatedExpandableListView.M20_AnimatedExpandableListAdapter {

	String							TAG							= "SongInfoAdapter";

	private LayoutInflater			_inflater;
	Context							_context;
	/**
	 * The adapter's own list of rows, which group positions index into. It is filled only by
	 * notifyDataSetChanged(ArrayList), so later changes to a caller's list do not reach the
	 * adapter until the next call.
	 */
	ArrayList<ListSongData>			_songlist;

	/**
	 * Normal-size play-type icons, loaded once in the constructor and shared by every row. The _f
	 * set matches second tokens "0001" to "0032", and the named and four-digit ones match a lone
	 * first token.
	 */
	Drawable						_AR, _AR_EN, _CCM, _LIVE, _MR, _MR_V, _MS, _MS_D, _RHYTHM, _5101, _5105, _5109, _5113, _5117, _5121, _5125, _5133, _5137, _5141, _5145, _5149, _5199,
			_MV, _OST, _REC, _USER_MP3, _USER_MP3_S, _0001_f, _0002_f, _0003_f, _0004_f, _0005_f, _0006_f, _0007_f, _0008_f, _0009_f, _0010_f, _0011_f, _0012_f, _0013_f, _0014_f,
			_0015_f, _0016_f, _0017_f, _0018_f, _0019_f, _0020_f, _0021_f, _0022_f, _0023_f, _0024_f, _0025_f, _0026_f, _0027_f, _0028_f, _0029_f, _0030_f, _0031_f, _0032_f,
			_GUIDE_V, _RH, _SAX_P;

	/**
	 * Counterparts of the icons above, used only in the small two-icon layout. Upper-case _H icons
	 * fill the left slot from the first token, and lower-case _h icons fill the right slot from
	 * the second token.
	 */
	Drawable						_AR_H, _AR_EN_H, _CCM_H, _LIVE_H, _MR_H, _MR_V_H, _MS_H, _MS_D_H, _RHYTHM_H, _5101_H, _5105_H, _5109_H, _5113_H, _5117_H, _5121_H, _5125_H, _5133_H, _5137_H,
			_5141_H, _5145_H, _5149_H, _5199_H, _MV_H, _OST_H, _REC_H, _USER_MP3_H, _USER_MP3_S_H, _0001_h, _0002_h, _0003_h, _0004_h, _0005_h, _0006_h, _0007_h, _0008_h, _0009_h, _0010_h,
			_0011_h, _0012_h, _0013_h, _0014_h, _0015_h, _0016_h, _0017_h, _0018_h, _0019_h, _0020_h, _0021_h, _0022_h, _0023_h, _0024_h, _0025_h, _0026_h, _0027_h, _0028_h, _0029_h, _0030_h,
			_0031_h, _0032_h, _GUIDE_V_H, _RH_H, _SAX_P_H;

	/**
	 * The one listener given to every action button in every child row. It tells rows apart by the
	 * Integer group position stored in each button's tag.
	 */
	View.OnClickListener			_clickListener;

	/**
	 * Both are rebuilt on every group bind from that row's values, so after a bind they hold
	 * whatever row was drawn last.
	 */
	M20_KaraokeKey					mKaraokeKey;
	M20_KaraokeKey.Info				mKaraokeKeyInfo;

	/**
	 * Set by the constructor and by setCountry. It starts as "0" only until the constructor
	 * overwrites it with its argument.
	 */
	String							_countrycode				= "0";
	/**
	 * Layout resource ids for the group row and the child row. The four-argument constructor fills
	 * them with R.layout.m20_row_songinfo and m20_row_songinfo_child.
	 */
	int								_nLayout					= 0;
	int								_nLayoutChild				= 0;

	/**
	 * Resolved color ints for row backgrounds. getGroupView uses _SELECTOR_OVER for expanded rows
	 * and alternates the two NONOVER colors for collapsed ones.
	 */
	int								_SELECTOR_NONOVER_1, _SELECTOR_NONOVER_2, _SELECTOR_OVER;
	/**
	 * _netStatus changes only through setNetstatus, and _COLOR_SONGNO is taken from the
	 * constructor argument.
	 */
	int								_netStatus, _COLOR_SONGNO;

	/**
	 * Stores the listener and layout ids, then resolves every color and drawable from the
	 * context's resources once. This means binding a row never loads a resource, except the gender
	 * badge selectors fetched per row.
	 */
	public M20_SongInfoAdapter(Context context, View.OnClickListener listener, int nLayout, int nLayoutChild, int colorSongno, String strCountryCode) {
		super();

		_clickListener = listener;
		_songlist = new ArrayList<ListSongData>();
		_inflater = LayoutInflater.from(context);
		_nLayout = nLayout;
		_nLayoutChild = nLayoutChild;

		_context = context;

		// Collapsed rows alternate between color_lc3 and color_lc4, and expanded rows use
		// color_lc1.
		_SELECTOR_NONOVER_1 = context.getResources().getColor(R.color.color_lc4);
		_SELECTOR_NONOVER_2 = context.getResources().getColor(R.color.color_lc3);
		_SELECTOR_OVER = context.getResources().getColor(R.color.color_lc1);

		_AR = context.getResources().getDrawable(R.drawable.m20_ico_kind_ar);
		_AR_EN = context.getResources().getDrawable(R.drawable.m20_ico_kind_ar_ensemble);
		_CCM = context.getResources().getDrawable(R.drawable.m20_ico_kind_ccm);
		_LIVE = context.getResources().getDrawable(R.drawable.m20_ico_kind_live);
		_MR = context.getResources().getDrawable(R.drawable.m20_ico_kind_mr);
		_MR_V = context.getResources().getDrawable(R.drawable.m20_ico_kind_mr_v);
		_MS = context.getResources().getDrawable(R.drawable.m20_ico_kind_ms);
		_MS_D = context.getResources().getDrawable(R.drawable.m20_ico_kind_ms_duet);
		_RHYTHM = context.getResources().getDrawable(R.drawable.m20_ico_kind_rhythm);
		// _5101 and _SAX_P load the same drawable, so the "5101" and "SA_P" tokens look the same
		// in the large layout.
		_5101 = context.getResources().getDrawable(R.drawable.m20_ico_kind_sax_play);
		_SAX_P = context.getResources().getDrawable(R.drawable.m20_ico_kind_sax_play);
		_5105 = context.getResources().getDrawable(R.drawable.m20_ico_kind_guitar);
		_5109 = context.getResources().getDrawable(R.drawable.m20_ico_kind_harmonica);
		_5113 = context.getResources().getDrawable(R.drawable.m20_ico_kind_ocarina);
		_5117 = context.getResources().getDrawable(R.drawable.m20_ico_kind_trumpet);
		_5121 = context.getResources().getDrawable(R.drawable.m20_ico_kind_clarinet);
		_5125 = context.getResources().getDrawable(R.drawable.m20_ico_kind_oboe);
		_5133 = context.getResources().getDrawable(R.drawable.m20_ico_kind_pan_flute);
		_5137 = context.getResources().getDrawable(R.drawable.m20_ico_kind_violin);
		_5141 = context.getResources().getDrawable(R.drawable.m20_ico_kind_piano);
		_5145 = context.getResources().getDrawable(R.drawable.m20_ico_kind_korean);
		_5149 = context.getResources().getDrawable(R.drawable.m20_ico_kind_ensemble);
		_5199 = context.getResources().getDrawable(R.drawable.m20_ico_kind_etc);
		_MV = context.getResources().getDrawable(R.drawable.m20_ico_kind_mv);
		_OST = context.getResources().getDrawable(R.drawable.m20_ico_kind_ost);
		_REC = context.getResources().getDrawable(R.drawable.m20_ico_kind_rec);
		_USER_MP3 = context.getResources().getDrawable(R.drawable.m20_ico_kind_user_mp3);
		_USER_MP3_S = context.getResources().getDrawable(R.drawable.m20_ico_kind_user_mp3_sync);
		_0001_f = context.getResources().getDrawable(R.drawable.m20_0001_f);
		_0002_f = context.getResources().getDrawable(R.drawable.m20_0002_f);
		_0003_f = context.getResources().getDrawable(R.drawable.m20_0003_f);
		_0004_f = context.getResources().getDrawable(R.drawable.m20_0004_f);
		_0005_f = context.getResources().getDrawable(R.drawable.m20_0005_f);
		_0006_f = context.getResources().getDrawable(R.drawable.m20_0006_f);
		_0007_f = context.getResources().getDrawable(R.drawable.m20_0007_f);
		_0008_f = context.getResources().getDrawable(R.drawable.m20_0008_f);
		_0009_f = context.getResources().getDrawable(R.drawable.m20_0009_f);
		_0010_f = context.getResources().getDrawable(R.drawable.m20_0010_f);
		_0011_f = context.getResources().getDrawable(R.drawable.m20_0011_f);
		_0012_f = context.getResources().getDrawable(R.drawable.m20_0012_f);
		_0013_f = context.getResources().getDrawable(R.drawable.m20_0013_f);
		_0014_f = context.getResources().getDrawable(R.drawable.m20_0014_f);
		_0015_f = context.getResources().getDrawable(R.drawable.m20_0015_f);
		_0016_f = context.getResources().getDrawable(R.drawable.m20_0016_f);
		_0017_f = context.getResources().getDrawable(R.drawable.m20_0017_f);
		_0018_f = context.getResources().getDrawable(R.drawable.m20_0018_f);
		_0019_f = context.getResources().getDrawable(R.drawable.m20_0019_f);
		_0020_f = context.getResources().getDrawable(R.drawable.m20_0020_f);
		_0021_f = context.getResources().getDrawable(R.drawable.m20_0021_f);
		_0022_f = context.getResources().getDrawable(R.drawable.m20_0022_f);
		_0023_f = context.getResources().getDrawable(R.drawable.m20_0023_f);
		_0024_f = context.getResources().getDrawable(R.drawable.m20_0024_f);
		_0025_f = context.getResources().getDrawable(R.drawable.m20_0025_f);
		_0026_f = context.getResources().getDrawable(R.drawable.m20_0026_f);
		_0027_f = context.getResources().getDrawable(R.drawable.m20_0027_f);
		_0028_f = context.getResources().getDrawable(R.drawable.m20_0028_f);
		_0029_f = context.getResources().getDrawable(R.drawable.m20_0029_f);
		_0030_f = context.getResources().getDrawable(R.drawable.m20_0030_f);
		_0031_f = context.getResources().getDrawable(R.drawable.m20_0031_f);
		_0032_f = context.getResources().getDrawable(R.drawable.m20_0032_f);

		// Highlighted set for the small layout. It is loaded in the same order as the normal set
		// so the two can be checked pair by pair.
		_AR_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_ar_h);
		_AR_EN_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_ar_ensemble_h);
		_CCM_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_ccm_h);
		_LIVE_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_live_h);
		_MR_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_mr_h);
		_MR_V_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_mr_v_h);
		_MS_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_ms_h);
		_MS_D_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_ms_duet_h);
		_RHYTHM_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_rhythm_h);
		// As in the normal set, _5101_H and _SAX_P_H share one drawable, so "5101" and "SA_P" also
		// look the same in the small layout.
		_5101_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_sax_play_h);
		_SAX_P_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_sax_play_h);
		_5105_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_guitar_h);
		_5109_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_harmonica_h);
		_5113_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_ocarina_h);
		_5117_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_trumpet_h);
		_5121_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_clarinet_h);
		_5125_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_oboe_h);
		_5133_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_pan_hlute_h);
		_5137_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_violin_h);
		_5141_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_piano_h);
		_5145_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_korean_h);
		_5149_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_ensemble_h);
		_5199_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_etc_h);
		_MV_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_mv_h);
		_OST_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_ost_h);
		_REC_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_rec_h);
		_USER_MP3_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_user_mp3_h);
		_USER_MP3_S_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_user_mp3_sync_h);
		_0001_h = context.getResources().getDrawable(R.drawable.m20_0001_h);
		_0002_h = context.getResources().getDrawable(R.drawable.m20_0002_h);
		_0003_h = context.getResources().getDrawable(R.drawable.m20_0003_h);
		_0004_h = context.getResources().getDrawable(R.drawable.m20_0004_h);
		_0005_h = context.getResources().getDrawable(R.drawable.m20_0005_h);
		_0006_h = context.getResources().getDrawable(R.drawable.m20_0006_h);
		_0007_h = context.getResources().getDrawable(R.drawable.m20_0007_h);
		_0008_h = context.getResources().getDrawable(R.drawable.m20_0008_h);
		_0009_h = context.getResources().getDrawable(R.drawable.m20_0009_h);
		_0010_h = context.getResources().getDrawable(R.drawable.m20_0010_h);
		_0011_h = context.getResources().getDrawable(R.drawable.m20_0011_h);
		_0012_h = context.getResources().getDrawable(R.drawable.m20_0012_h);
		_0013_h = context.getResources().getDrawable(R.drawable.m20_0013_h);
		_0014_h = context.getResources().getDrawable(R.drawable.m20_0014_h);
		_0015_h = context.getResources().getDrawable(R.drawable.m20_0015_h);
		_0016_h = context.getResources().getDrawable(R.drawable.m20_0016_h);
		_0017_h = context.getResources().getDrawable(R.drawable.m20_0017_h);
		_0018_h = context.getResources().getDrawable(R.drawable.m20_0018_h);
		_0019_h = context.getResources().getDrawable(R.drawable.m20_0019_h);
		_0020_h = context.getResources().getDrawable(R.drawable.m20_0020_h);
		_0021_h = context.getResources().getDrawable(R.drawable.m20_0021_h);
		_0022_h = context.getResources().getDrawable(R.drawable.m20_0022_h);
		_0023_h = context.getResources().getDrawable(R.drawable.m20_0023_h);
		_0024_h = context.getResources().getDrawable(R.drawable.m20_0024_h);
		_0025_h = context.getResources().getDrawable(R.drawable.m20_0025_h);
		_0026_h = context.getResources().getDrawable(R.drawable.m20_0026_h);
		_0027_h = context.getResources().getDrawable(R.drawable.m20_0027_h);
		_0028_h = context.getResources().getDrawable(R.drawable.m20_0028_h);
		_0029_h = context.getResources().getDrawable(R.drawable.m20_0029_h);
		_0030_h = context.getResources().getDrawable(R.drawable.m20_0030_h);
		_0031_h = context.getResources().getDrawable(R.drawable.m20_0031_h);
		_0032_h = context.getResources().getDrawable(R.drawable.m20_0032_h);

		// Stored after all the resource loading. Nothing in getGroupView reads it when setting the
		// song number text.
		_COLOR_SONGNO = colorSongno;

		_countrycode = strCountryCode;
	}

	/**
	 * Shorthand that picks the default group and child row layouts and passes the other arguments
	 * through unchanged.
	 */
	public M20_SongInfoAdapter(Context context, View.OnClickListener listener, int colorSongno, String strCountryCode) {
		this(context, listener, R.layout.m20_row_songinfo, R.layout.m20_row_songinfo_child, colorSongno, strCountryCode);

	}

	/**
	 * Replaces every row with the given list and then tells the list view to re-query. A null
	 * argument makes addAll throw NullPointerException after the old rows have already been
	 * cleared.
	 */
	public void notifyDataSetChanged(ArrayList<ListSongData> songlist) {
		// Clearing first makes the new size equal to songlist.size() rather than old plus new.
		// Without it, rows would pile up on every refresh.
		_songlist.clear();
		_songlist.addAll(songlist);

		// Calls the base notify with no arguments, so the list view re-reads getGroupCount and
		// rebinds the visible rows from the updated _songlist.
		super.notifyDataSetChanged();
	}

	/**
	 * Replaces the country code given to the constructor. It does not trigger a rebind itself.
	 */
	public void setCountry(String countrycode) {
		_countrycode = countrycode;
	}

	/**
	 * Stores the status value only. Visible rows keep their state until the next notify.
	 */
	public void setNetstatus(int status) {
		_netStatus = status;
	}

	/**
	 * GroupView
	 */
	@Override
	public Object getGroup(int groupPosition) {
		// Returns the ListSongData at that position. An index outside 0..size-1 throws
		// IndexOutOfBoundsException from ArrayList.
		return _songlist.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Each group has one child row of buttons with no data of its own, so a fixed placeholder
		// object is returned for any position.
		return Integer.valueOf(1);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The id is simply the position, which matches hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		// Zero before the first notifyDataSetChanged(ArrayList), because the constructor starts
		// with an empty list.
		return _songlist.size();
	}

	/**
	 * Fills one song row in a fixed order: background, song number, play-type icons, titles,
	 * singer, player, part, the two gender badges, the two key labels, the two user-key badges,
	 * and tempo. The easy-key checks come after the gender2, key2 and user-key2 branches, so they
	 * can hide those views after the branches have set them. Every recycled view gets each field
	 * rewritten or re-hidden, so no value carries over from the row it last showed.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewWrapper wrapper;

		// Inflates a new row only when there is no recycled view, then stores its ViewWrapper as
		// the tag. A recycled view gets its wrapper back from the tag, so findViewById runs once
		// per inflated row.
		if (v == null) {
			v = _inflater.inflate(_nLayout, parent, false);
			wrapper = new ViewWrapper(v);
			v.setTag(wrapper);

		} else {
			wrapper = (ViewWrapper) v.getTag();
		}

		// 배경색
		if (isExpanded) {
			// Expanded rows always take the highlight color, whatever their position.
			wrapper.setBackColor(_SELECTOR_OVER);
		} else {
			// Collapsed rows alternate colors by position: position 0 gets color_lc3
			// (_SELECTOR_NONOVER_2), position 1 gets color_lc4, position 2 gets color_lc3 again.
			if (groupPosition % 2 == 0) {
				wrapper.setBackColor(_SELECTOR_NONOVER_2);
			} else {
				wrapper.setBackColor(_SELECTOR_NONOVER_1);
			}
		}

		// Read once here and checked three times further down to hide gender2, key2 and userkey2
		// for easy-key rows.
		boolean isEasyKey = _songlist.get(groupPosition).getEasyKeyMode();

		// 곡번호
		wrapper.get_tvsongno().setText(_songlist.get(groupPosition).getSongno());

		// 플레이타입
		String sPlaytype = SQLiteHandler.getInstance(_context).selectListDispInfo_M20(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA),
				_songlist.get(groupPosition).getSongno());
		// The display text from the song database is split on single spaces, and the token count
		// picks the layout. Two tokens show one large numbered icon, three tokens show the small
		// left/right pair, and any other count shows one large icon from the first token. A null
		// result would throw here, because split is called on it directly.
		String[] arrPlayType = sPlaytype.split(" ");

		// Starts from the large-icon layout with the right small icon cleared. Only the
		// three-token branch switches back to the small pair, so a recycled row never keeps a
		// stale right icon.
		wrapper.get_playType().setVisibility(View.VISIBLE);
		wrapper.get_linsmallplayType().setVisibility(View.INVISIBLE);
		wrapper.get_smallplayTypeR().setImageDrawable(null);

		// Only the second token is used. For example, "MR 0003" shows _0003_f in the large slot
		// and ignores "MR".
		if (arrPlayType.length == 2) {
			switch (arrPlayType[1]) {
				case "0001":
					wrapper.get_playType().setImageDrawable(_0001_f);
					break;
				case "0002":
					wrapper.get_playType().setImageDrawable(_0002_f);
					break;
				case "0003":
					wrapper.get_playType().setImageDrawable(_0003_f);
					break;
				case "0004":
					wrapper.get_playType().setImageDrawable(_0004_f);
					break;
				case "0005":
					wrapper.get_playType().setImageDrawable(_0005_f);
					break;
				case "0006":
					wrapper.get_playType().setImageDrawable(_0006_f);
					break;
				case "0007":
					wrapper.get_playType().setImageDrawable(_0007_f);
					break;
				case "0008":
					wrapper.get_playType().setImageDrawable(_0008_f);
					break;
				case "0009":
					wrapper.get_playType().setImageDrawable(_0009_f);
					break;
				case "0010":
					wrapper.get_playType().setImageDrawable(_0010_f);
					break;
				case "0011":
					wrapper.get_playType().setImageDrawable(_0011_f);
					break;
				case "0012":
					wrapper.get_playType().setImageDrawable(_0012_f);
					break;
				case "0013":
					wrapper.get_playType().setImageDrawable(_0013_f);
					break;
				case "0014":
					wrapper.get_playType().setImageDrawable(_0014_f);
					break;
				case "0015":
					wrapper.get_playType().setImageDrawable(_0015_f);
					break;
				case "0016":
					wrapper.get_playType().setImageDrawable(_0016_f);
					break;
				case "0017":
					wrapper.get_playType().setImageDrawable(_0017_f);
					break;
				case "0018":
					wrapper.get_playType().setImageDrawable(_0018_f);
					break;
				case "0019":
					wrapper.get_playType().setImageDrawable(_0019_f);
					break;
				case "0020":
					wrapper.get_playType().setImageDrawable(_0020_f);
					break;
				case "0021":
					wrapper.get_playType().setImageDrawable(_0021_f);
					break;
				case "0022":
					wrapper.get_playType().setImageDrawable(_0022_f);
					break;
				case "0023":
					wrapper.get_playType().setImageDrawable(_0023_f);
					break;
				case "0024":
					wrapper.get_playType().setImageDrawable(_0024_f);
					break;
				case "0025":
					wrapper.get_playType().setImageDrawable(_0025_f);
					break;
				case "0026":
					wrapper.get_playType().setImageDrawable(_0026_f);
					break;
				case "0027":
					wrapper.get_playType().setImageDrawable(_0027_f);
					break;
				case "0028":
					wrapper.get_playType().setImageDrawable(_0028_f);
					break;
				case "0029":
					wrapper.get_playType().setImageDrawable(_0029_f);
					break;
				case "0030":
					wrapper.get_playType().setImageDrawable(_0030_f);
					break;
				case "0031":
					wrapper.get_playType().setImageDrawable(_0031_f);
					break;
				case "0032":
					wrapper.get_playType().setImageDrawable(_0032_f);
					break;
			}
		} else if (arrPlayType.length == 3) {
			// Hides the large icon and shows the small pair. For example, "MR 0003 X" puts _MR_H
			// on the left and _0003_h on the right, and the third token is never read.
			wrapper.get_playType().setVisibility(View.INVISIBLE);
			wrapper.get_linsmallplayType().setVisibility(View.VISIBLE);

			// Left icon comes from the first token. An unknown token clears the left icon to null,
			// so a recycled row shows nothing there rather than an old image.
			switch (arrPlayType[0]) {
				case "MV":
					wrapper.get_smallplayTypeL().setImageDrawable(_MV_H);
					break;
				case "AR":
					wrapper.get_smallplayTypeL().setImageDrawable(_AR_H);
					break;
				case "MR":
					wrapper.get_smallplayTypeL().setImageDrawable(_MR_H);
					break;
				case "MR_V":
					wrapper.get_smallplayTypeL().setImageDrawable(_MR_V_H);
					break;
				case "MS":
					wrapper.get_smallplayTypeL().setImageDrawable(_MS_H);
					break;
				case "MS_D":
					wrapper.get_smallplayTypeL().setImageDrawable(_MS_D_H);
					break;
				case "RH":
					// The "RH" token shows _RHYTHM_H, the same icon family as the large-layout
					// "RH" case.
					wrapper.get_smallplayTypeL().setImageDrawable(_RHYTHM_H);
					break;
				case "SA_P":
					wrapper.get_smallplayTypeL().setImageDrawable(_SAX_P_H);
					break;
				case "CCM":
					wrapper.get_smallplayTypeL().setImageDrawable(_CCM_H);
					break;
				case "OST":
					wrapper.get_smallplayTypeL().setImageDrawable(_OST_H);
					break;
				case "LIVE":
					wrapper.get_smallplayTypeL().setImageDrawable(_LIVE_H);
					break;
				case "REC":
					wrapper.get_smallplayTypeL().setImageDrawable(_REC_H);
					break;
				case "AR_EN":
					wrapper.get_smallplayTypeL().setImageDrawable(_AR_EN_H);
					break;
				case "5101":
					wrapper.get_smallplayTypeL().setImageDrawable(_5101_H);
					break;
				case "5105":
					wrapper.get_smallplayTypeL().setImageDrawable(_5105_H);
					break;
				case "5109":
					wrapper.get_smallplayTypeL().setImageDrawable(_5109_H);
					break;
				case "5113":
					wrapper.get_smallplayTypeL().setImageDrawable(_5113_H);
					break;
				case "5117":
					wrapper.get_smallplayTypeL().setImageDrawable(_5117_H);
					break;
				case "5121":
					wrapper.get_smallplayTypeL().setImageDrawable(_5121_H);
					break;
				case "5125":
					wrapper.get_smallplayTypeL().setImageDrawable(_5125_H);
					break;
				case "5133":
					wrapper.get_smallplayTypeL().setImageDrawable(_5133_H);
					break;
				case "5137":
					wrapper.get_smallplayTypeL().setImageDrawable(_5137_H);
					break;
				case "5141":
					wrapper.get_smallplayTypeL().setImageDrawable(_5141_H);
					break;
				case "5145":
					wrapper.get_smallplayTypeL().setImageDrawable(_5145_H);
					break;
				case "5149":
					wrapper.get_smallplayTypeL().setImageDrawable(_5149_H);
					break;
				case "5199":
					wrapper.get_smallplayTypeL().setImageDrawable(_5199_H);
					break;
				case "USERMP3":
					wrapper.get_smallplayTypeL().setImageDrawable(_USER_MP3_H);
					break;
				case "USERMP3_S":
					wrapper.get_smallplayTypeL().setImageDrawable(_USER_MP3_S_H);
					break;
				default:
					wrapper.get_smallplayTypeL().setImageDrawable(null);
					break;
			}

			// Right icon comes from the second token, using the same 0001 to 0032 numbering as the
			// large _f set, but drawn with the _h images.
			switch (arrPlayType[1]) {
				case "0001":
					wrapper.get_smallplayTypeR().setImageDrawable(_0001_h);
					break;
				case "0002":
					wrapper.get_smallplayTypeR().setImageDrawable(_0002_h);
					break;
				case "0003":
					wrapper.get_smallplayTypeR().setImageDrawable(_0003_h);
					break;
				case "0004":
					wrapper.get_smallplayTypeR().setImageDrawable(_0004_h);
					break;
				case "0005":
					wrapper.get_smallplayTypeR().setImageDrawable(_0005_h);
					break;
				case "0006":
					wrapper.get_smallplayTypeR().setImageDrawable(_0006_h);
					break;
				case "0007":
					wrapper.get_smallplayTypeR().setImageDrawable(_0007_h);
					break;
				case "0008":
					wrapper.get_smallplayTypeR().setImageDrawable(_0008_h);
					break;
				case "0009":
					wrapper.get_smallplayTypeR().setImageDrawable(_0009_h);
					break;
				case "0010":
					wrapper.get_smallplayTypeR().setImageDrawable(_0010_h);
					break;
				case "0011":
					wrapper.get_smallplayTypeR().setImageDrawable(_0011_h);
					break;
				case "0012":
					wrapper.get_smallplayTypeR().setImageDrawable(_0012_h);
					break;
				case "0013":
					wrapper.get_smallplayTypeR().setImageDrawable(_0013_h);
					break;
				case "0014":
					wrapper.get_smallplayTypeR().setImageDrawable(_0014_h);
					break;
				case "0015":
					wrapper.get_smallplayTypeR().setImageDrawable(_0015_h);
					break;
				case "0016":
					wrapper.get_smallplayTypeR().setImageDrawable(_0016_h);
					break;
				case "0017":
					wrapper.get_smallplayTypeR().setImageDrawable(_0017_h);
					break;
				case "0018":
					wrapper.get_smallplayTypeR().setImageDrawable(_0018_h);
					break;
				case "0019":
					wrapper.get_smallplayTypeR().setImageDrawable(_0019_h);
					break;
				case "0020":
					wrapper.get_smallplayTypeR().setImageDrawable(_0020_h);
					break;
				case "0021":
					wrapper.get_smallplayTypeR().setImageDrawable(_0021_h);
					break;
				case "0022":
					wrapper.get_smallplayTypeR().setImageDrawable(_0022_h);
					break;
				case "0023":
					wrapper.get_smallplayTypeR().setImageDrawable(_0023_h);
					break;
				case "0024":
					wrapper.get_smallplayTypeR().setImageDrawable(_0024_h);
					break;
				case "0025":
					wrapper.get_smallplayTypeR().setImageDrawable(_0025_h);
					break;
				case "0026":
					wrapper.get_smallplayTypeR().setImageDrawable(_0026_h);
					break;
				case "0027":
					wrapper.get_smallplayTypeR().setImageDrawable(_0027_h);
					break;
				case "0028":
					wrapper.get_smallplayTypeR().setImageDrawable(_0028_h);
					break;
				case "0029":
					wrapper.get_smallplayTypeR().setImageDrawable(_0029_h);
					break;
				case "0030":
					wrapper.get_smallplayTypeR().setImageDrawable(_0030_h);
					break;
				case "0031":
					wrapper.get_smallplayTypeR().setImageDrawable(_0031_h);
					break;
				case "0032":
					wrapper.get_smallplayTypeR().setImageDrawable(_0032_h);
					break;
			}
		} else {
			// Reached for one token, or for four or more. split(" ") on an empty string gives one
			// empty token, which falls to the default and clears the large icon.
			switch (arrPlayType[0]) {
				case "MV":
					wrapper.get_playType().setImageDrawable(_MV);
					break;
				case "AR":
					wrapper.get_playType().setImageDrawable(_AR);
					break;
				case "MR":
					wrapper.get_playType().setImageDrawable(_MR);
					break;
				case "MR_V":
					wrapper.get_playType().setImageDrawable(_MR_V);
					break;
				case "MS":
					wrapper.get_playType().setImageDrawable(_MS);
					break;
				case "MS_D":
					wrapper.get_playType().setImageDrawable(_MS_D);
					break;
				case "RH":
					wrapper.get_playType().setImageDrawable(_RHYTHM);
					break;
				case "SA_P":
					wrapper.get_playType().setImageDrawable(_SAX_P);
					break;
				case "CCM":
					wrapper.get_playType().setImageDrawable(_CCM);
					break;
				case "OST":
					wrapper.get_playType().setImageDrawable(_OST);
					break;
				case "LIVE":
					wrapper.get_playType().setImageDrawable(_LIVE);
					break;
				case "REC":
					wrapper.get_playType().setImageDrawable(_REC);
					break;
				case "AR_EN":
					wrapper.get_playType().setImageDrawable(_AR_EN);
					break;
				case "USERMP3":
					wrapper.get_playType().setImageDrawable(_USER_MP3);
					break;
				case "USERMP3_S":
					wrapper.get_playType().setImageDrawable(_USER_MP3_S);
					break;
				case "5101":
					wrapper.get_playType().setImageDrawable(_5101);
					break;
				case "5105":
					wrapper.get_playType().setImageDrawable(_5105);
					break;
				case "5109":
					wrapper.get_playType().setImageDrawable(_5109);
					break;
				case "5113":
					wrapper.get_playType().setImageDrawable(_5113);
					break;
				case "5117":
					wrapper.get_playType().setImageDrawable(_5117);
					break;
				case "5121":
					wrapper.get_playType().setImageDrawable(_5121);
					break;
				case "5125":
					wrapper.get_playType().setImageDrawable(_5125);
					break;
				case "5133":
					wrapper.get_playType().setImageDrawable(_5133);
					break;
				case "5137":
					wrapper.get_playType().setImageDrawable(_5137);
					break;
				case "5141":
					wrapper.get_playType().setImageDrawable(_5141);
					break;
				case "5145":
					wrapper.get_playType().setImageDrawable(_5145);
					break;
				case "5149":
					wrapper.get_playType().setImageDrawable(_5149);
					break;
				case "5199":
					wrapper.get_playType().setImageDrawable(_5199);
					break;
				default:
					wrapper.get_playType().setImageDrawable(null);
					break;
			}
		}
		// Child views of a list row that can take focus would take touches away from the row
		// itself, and then tapping a group would not expand it. So every widget drawn in the row
		// is made non-focusable as it is bound.
		wrapper.get_tvsongno().setFocusable(false);
		wrapper.get_playType().setFocusable(false);
		wrapper.get_smallplayTypeL().setFocusable(false);
		wrapper.get_smallplayTypeR().setFocusable(false);

		// 제목
		wrapper.get_tvtitle().setText(_songlist.get(groupPosition).getSongtitle());

		// 제목 (한국어)
		if (!TextUtils.isEmpty(_songlist.get(groupPosition).getSongtitleKor())) {
			// When the row has no Korean title, that view is set to GONE so its line collapses.
			// Most other optional fields in this row use INVISIBLE and keep their space.
			wrapper.get_tvtitle_kor().setText(_songlist.get(groupPosition).getSongtitleKor());
			wrapper.get_tvtitle_kor().setVisibility(View.VISIBLE);
		} else {
			wrapper.get_tvtitle_kor().setText("");
			wrapper.get_tvtitle_kor().setVisibility(View.GONE);
		}
		wrapper.get_tvtitle_kor().setFocusable(false);

		// 가수
		String strTmp = _songlist.get(groupPosition).getSinger();
		if (!TextUtils.isEmpty(_songlist.get(groupPosition).getSingerKor())) {
			// The Korean singer name is added in parentheses when present. For example, singer "A"
			// with Korean name "B" is shown as "A (B)".
			strTmp = strTmp + " (" + _songlist.get(groupPosition).getSingerKor() + ")";
		}
		wrapper.get_tvsinger().setText(strTmp);
		wrapper.get_tvsinger().setFocusable(false);

		String player = _songlist.get(groupPosition).getPlayer();
		// The player text goes into the view named composer. A null or empty player hides it with
		// INVISIBLE and clears its text.
		if (TextUtils.isEmpty(_songlist.get(groupPosition).getPlayer())) {
			wrapper.get_composer().setText("");
			wrapper.get_composer().setVisibility(View.INVISIBLE);
		} else if (player == null) {
			wrapper.get_composer().setText("");
			wrapper.get_composer().setVisibility(View.INVISIBLE);
		} else {
			wrapper.get_composer().setText(player);
			wrapper.get_composer().setVisibility(View.VISIBLE);
		}
		wrapper.get_composer().setFocusable(false);

		// 파트정보
		String partType = CommonCONST.partType_M20(_songlist.get(groupPosition).getSongType(), "0");
		// The part label comes from CommonCONST.partType_M20 with "0" as the second argument. The
		// badge is hidden when the song type is empty or the lookup returns "", and the equals
		// call needs that result to be non-null.
		if (TextUtils.isEmpty(_songlist.get(groupPosition).getSongType())) {
			wrapper.get_partType().setText("");
			wrapper.get_partType().setVisibility(View.INVISIBLE);
		} else if (partType.equals("")) {
			wrapper.get_partType().setText("");
			wrapper.get_partType().setVisibility(View.INVISIBLE);
		} else {
			wrapper.get_partType().setText(partType);
			wrapper.get_partType().setVisibility(View.VISIBLE);
		}
		wrapper.get_partType().setFocusable(false);

		// 신규 데이터 여부
		int nNew = 0;
		// A null or empty flag counts as 0. Otherwise the string must be a plain integer, or
		// parseInt throws NumberFormatException. Only the value 1 turns on the user-key paths
		// below.
		if (_songlist.get(groupPosition).getUserisnewdata() != null && _songlist.get(groupPosition).getUserisnewdata().length() > 0) {
			nNew = Integer.parseInt(_songlist.get(groupPosition).getUserisnewdata());
		}

		// 듀엣 데이터 여부
		int nMulti = 0;
		// Same parsing rule as nNew. Only 1 turns on the second gender badge and the second key.
		if (_songlist.get(groupPosition).getUserMultigenderflag() != null && _songlist.get(groupPosition).getUserMultigenderflag().length() > 0) {
			nMulti = Integer.parseInt(_songlist.get(groupPosition).getUserMultigenderflag());
		}

		// strOrgGender keeps the song's own gender. strGender starts as a copy but is later
		// swapped or cleared to "", and that later value drives key2 and userkey2.
		String strOrgGender = _songlist.get(groupPosition).getGender();
		String strGender = _songlist.get(groupPosition).getGender();

		// 성별
		wrapper.get_gender().setVisibility(View.VISIBLE);
		// An empty gender hides the first badge. Otherwise "0" selects the _w selector, "1" the _m
		// selector, and any other value the _d selector, each with its own one-character label.
		if (TextUtils.isEmpty(_songlist.get(groupPosition).getGender())) {
			wrapper.get_gender().setText("");
			wrapper.get_gender().setVisibility(View.INVISIBLE);
		} else {
			if (strGender.equals("0")) {
				wrapper.get_gender().setText("여");
				wrapper.get_gender().setBackground(_context.getResources().getDrawable(R.drawable.m20_selector_list_gender_w));
			} else if (strGender.equals("1")) {
				wrapper.get_gender().setText("남");
				wrapper.get_gender().setBackground(_context.getResources().getDrawable(R.drawable.m20_selector_list_gender_m));
			} else {
				wrapper.get_gender().setText("혼");
				wrapper.get_gender().setBackground(_context.getResources().getDrawable(R.drawable.m20_selector_list_gender_d));
			}
		}
		wrapper.get_gender().setFocusable(false);

		// 성별2
		wrapper.get_gender2().setVisibility(View.VISIBLE);
		// Rows without the new-data flag hide the second badge. strGender is also set to "", so
		// the key2 and userkey2 branches that test it can match nothing.
		if (TextUtils.isEmpty(_songlist.get(groupPosition).getUserisnewdata())) {
			wrapper.get_gender2().setText("");
			wrapper.get_gender2().setVisibility(View.INVISIBLE);
			strGender = "";
		} else {
			TjLog.d("########## isNewFlag =" + nNew);
			TjLog.d("########## MultiGenderFlag =" + nMulti);
			TjLog.d("########## strOrgGender =" + strOrgGender);
			TjLog.d("########## songlist.get(position).getUserManKey() =" + _songlist.get(groupPosition).getUserManKey());
			TjLog.d("########## songlist.get(position).getUserWoManKey() =" + _songlist.get(groupPosition).getUserWomanKey());

			// For multi-gender rows the second badge shows the other gender: "0" becomes "1", "1"
			// becomes "0", and anything else becomes "2". strGender still equals the original
			// value when it is tested here. For example, a song with gender "0" gets a second
			// badge using the _m selector.
			if (nMulti == 1) {
				if (strOrgGender.equals("0")) {
					strGender = "1";
				} else if (strGender.equals("1")) {
					strGender = "0";
				} else {
					strGender = "2";
				}

				if (strGender.equals("0")) {
					wrapper.get_gender2().setText("여");
					wrapper.get_gender2().setBackground(_context.getResources().getDrawable(R.drawable.m20_selector_list_gender_w));
				} else if (strGender.equals("1")) {
					wrapper.get_gender2().setText("남");
					wrapper.get_gender2().setBackground(_context.getResources().getDrawable(R.drawable.m20_selector_list_gender_m));
				} else {
					wrapper.get_gender2().setText("혼");
					wrapper.get_gender2().setBackground(_context.getResources().getDrawable(R.drawable.m20_selector_list_gender_d));
				}
			} else {
				wrapper.get_gender2().setText("");
				wrapper.get_gender2().setVisibility(View.INVISIBLE);
				strGender = "";
			}
		}
		wrapper.get_gender2().setFocusable(false);

		// Applied after the branches above, so easy-key rows always hide the second gender badge,
		// whatever those branches set.
		if (isEasyKey == true) {
			wrapper.get_gender2().setVisibility(View.INVISIBLE);
		}

		// 키
		String strKey = "";
		// A fresh key helper and Info are built from this row's play type, gender (with "0"
		// standing in for an empty gender), man, woman, base and AB keys.
		mKaraokeKey = new M20_KaraokeKey();
		mKaraokeKeyInfo = mKaraokeKey.new Info(_songlist.get(groupPosition).getPlayType(), TextUtils.isEmpty(_songlist.get(groupPosition).getGender()) ? "0" : _songlist.get(groupPosition)
				.getGender(), _songlist.get(groupPosition).getManKey(), _songlist.get(groupPosition).getWomanKey(), _songlist.get(groupPosition).getBaseKey(), _songlist.get(groupPosition)
				.getABKey());

		// For new-data rows, the user key passed to the formatter follows the song's own gender.
		// Gender "1" uses the user man key, and "0" or any other value uses the user woman key.
		if (nNew == 1) {
			if (strOrgGender.equals("0")) {
				strKey = M20_KaraokeKey.getKeyString(_songlist.get(groupPosition).getPlayType(), TextUtils.isEmpty(strOrgGender) ? "0" : _songlist.get(groupPosition).getGender(), _songlist
						.get(groupPosition).getManKey(), _songlist.get(groupPosition).getWomanKey(), _songlist.get(groupPosition).getBaseKey(), _songlist.get(groupPosition).getABKey(), strOrgGender,
						_songlist.get(groupPosition).getUserWomanKey());
			} else if (strOrgGender.equals("1")) {
				strKey = M20_KaraokeKey.getKeyString(_songlist.get(groupPosition).getPlayType(), TextUtils.isEmpty(strOrgGender) ? "0" : _songlist.get(groupPosition).getGender(), _songlist
						.get(groupPosition).getManKey(), _songlist.get(groupPosition).getWomanKey(), _songlist.get(groupPosition).getBaseKey(), _songlist.get(groupPosition).getABKey(), strOrgGender,
						_songlist.get(groupPosition).getUserManKey());
			} else {
				strKey = M20_KaraokeKey.getKeyString(_songlist.get(groupPosition).getPlayType(), TextUtils.isEmpty(strOrgGender) ? "0" : _songlist.get(groupPosition).getGender(), _songlist
						.get(groupPosition).getManKey(), _songlist.get(groupPosition).getWomanKey(), _songlist.get(groupPosition).getBaseKey(), _songlist.get(groupPosition).getABKey(), strOrgGender,
						_songlist.get(groupPosition).getUserWomanKey());
			}

			// A non-empty general user key wins over the gender-specific one chosen just above,
			// because it formats the label again from the same song values.
			if (!TextUtils.isEmpty(_songlist.get(groupPosition).getUserKey())) {
				strKey = M20_KaraokeKey.getKeyString(_songlist.get(groupPosition).getPlayType(), TextUtils.isEmpty(strOrgGender) ? "0" : _songlist.get(groupPosition).getGender(), _songlist.get(
						groupPosition).getManKey(), _songlist.get(groupPosition).getWomanKey(), _songlist.get(groupPosition).getBaseKey(), _songlist.get(groupPosition).getABKey(), strOrgGender,
						_songlist.get(groupPosition).getUserKey());
			}

		} else {
			// Other rows format the label from the row's stored user gender and user key, not from
			// the gender-specific user keys.
			strKey = M20_KaraokeKey.getKeyString(_songlist.get(groupPosition).getPlayType(), TextUtils.isEmpty(_songlist.get(groupPosition).getGender()) ? "0" : _songlist.get(groupPosition)
					.getGender(), _songlist.get(groupPosition).getManKey(), _songlist.get(groupPosition).getWomanKey(), _songlist.get(groupPosition).getBaseKey(), _songlist.get(groupPosition)
					.getABKey(), _songlist.get(groupPosition).getUserGender(), _songlist.get(groupPosition).getUserKey());
		}

		wrapper.get_key().setText(strKey);
		wrapper.get_key().setFocusable(false);

		String strKey2 = "";

		// The second key is built only when both flags are 1. It is formatted with the swapped
		// strGender, so a song with gender "1" gets a key2 built from gender "0" and the user
		// woman key.
		if (nNew == 1 && nMulti == 1) {
			// 성별별로 나올 수 있는 키
			if (strGender.equals("0")) {
				strKey2 = M20_KaraokeKey.getKeyString(_songlist.get(groupPosition).getPlayType(), TextUtils.isEmpty(strOrgGender) ? "0" : strOrgGender, _songlist.get(groupPosition).getManKey(),
						_songlist.get(groupPosition).getWomanKey(), _songlist.get(groupPosition).getBaseKey(), _songlist.get(groupPosition).getABKey(), strGender,
						_songlist.get(groupPosition).getUserWomanKey());
			} else if (strGender.equals("1")) {
				strKey2 = M20_KaraokeKey.getKeyString(_songlist.get(groupPosition).getPlayType(), TextUtils.isEmpty(strOrgGender) ? "0" : strOrgGender, _songlist.get(groupPosition).getManKey(),
						_songlist.get(groupPosition).getWomanKey(), _songlist.get(groupPosition).getBaseKey(), _songlist.get(groupPosition).getABKey(), strGender,
						_songlist.get(groupPosition).getUserManKey());
			} else {
				// The mixed case ("2") uses the user man key here, while the mixed case for
				// userkey2 further down reads the user woman key.
				strKey2 = M20_KaraokeKey.getKeyString(_songlist.get(groupPosition).getPlayType(), TextUtils.isEmpty(strOrgGender) ? "0" : strOrgGender, _songlist.get(groupPosition).getManKey(),
						_songlist.get(groupPosition).getWomanKey(), _songlist.get(groupPosition).getBaseKey(), _songlist.get(groupPosition).getABKey(), strGender,
						_songlist.get(groupPosition).getUserManKey());
			}
		}

		// 키2
		wrapper.get_key2().setVisibility(View.VISIBLE);
		// Visible only for new-data rows that are also multi-gender. Every other row clears and
		// hides it.
		if (TextUtils.isEmpty(_songlist.get(groupPosition).getUserisnewdata())) {
			wrapper.get_key2().setText("");
			wrapper.get_key2().setVisibility(View.INVISIBLE);
		} else {
			if (nMulti == 1) {
				wrapper.get_key2().setText(strKey2);
				wrapper.get_key2().setFocusable(false);
			} else {
				wrapper.get_key2().setText("");
				wrapper.get_key2().setVisibility(View.INVISIBLE);
			}
		}
		// Writes strKey2 again. It is "" unless both flags are 1, so the text agrees with the
		// branches above, and the visibility they chose is left as it is.
		wrapper.get_key2().setText(strKey2);
		wrapper.get_key2().setFocusable(false);

		// As with gender2, easy-key rows hide key2 after all other handling.
		if (isEasyKey == true) {
			wrapper.get_key2().setVisibility(View.INVISIBLE);
		}

		// 사용자지정키
		String strkey = _songlist.get(groupPosition).getUserKey();
		// Shows the general user key as a signed badge. It is hidden when the key is empty or
		// exactly "0", and any other value must parse as an integer.
		wrapper.get_userkey().setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(_songlist.get(groupPosition).getUserKey())) {
			wrapper.get_userkey().setVisibility(View.INVISIBLE);
		} else {
			if (strkey.equals("0")) {
				wrapper.get_userkey().setVisibility(View.INVISIBLE);
			} else {
				// A negative value already carries its minus sign and is shown as it is. Zero is
				// hidden above, so the "+" prefix is only ever added to positive values: "3" shows
				// "+3" and "-2" shows "-2".
				if (Integer.parseInt(strkey) < 0) {
					wrapper.get_userkey().setText(strkey);
				} else {
					wrapper.get_userkey().setText("+" + strkey);
				}
			}
		}
		wrapper.get_userkey().setFocusable(false);

		// 사용자지정키2
		wrapper.get_userkey2().setVisibility(View.VISIBLE);

		// The second user-key badge appears only when both flags are 1. Every other row hides it.
		if (nNew == 1) {
			if (nMulti == 1) {
				// 성별별로 나올 수 있는 키
				if (strGender.equals("0")) {
					if (TextUtils.isEmpty(_songlist.get(groupPosition).getUserWomanKey())) {
						wrapper.get_userkey2().setVisibility(View.INVISIBLE);
					} else {
						if (_songlist.get(groupPosition).getUserWomanKey().equals("0")) {
							wrapper.get_userkey2().setVisibility(View.INVISIBLE);
						} else {
							int nUserKey = Integer.parseInt(_songlist.get(groupPosition).getUserWomanKey());
							// The badge shows the sum of the user woman key and the song's woman
							// key. For example, "2" and "-1" give 1, shown as "+1". Both strings
							// must parse as integers.
							nUserKey = Integer.parseInt(_songlist.get(groupPosition).getUserWomanKey()) + Integer.parseInt(_songlist.get(groupPosition).getWomanKey());
							String userkey = String.valueOf(nUserKey);
							if (nUserKey < 0) {
								wrapper.get_userkey2().setText(userkey);
							} else {
								wrapper.get_userkey2().setText("+" + userkey);
							}

						}
					}
				} else if (strGender.equals("1")) {
					if (TextUtils.isEmpty(_songlist.get(groupPosition).getUserManKey())) {
						wrapper.get_userkey2().setVisibility(View.INVISIBLE);
					} else {
						if (_songlist.get(groupPosition).getUserManKey().equals("0")) {
							wrapper.get_userkey2().setVisibility(View.INVISIBLE);
						} else {
							int nUserKey = Integer.parseInt(_songlist.get(groupPosition).getUserManKey());
							// Same as the woman case, using the man keys. For example, user man
							// key "-3" and man key "1" give -2, shown as "-2".
							nUserKey = Integer.parseInt(_songlist.get(groupPosition).getUserManKey()) + Integer.parseInt(_songlist.get(groupPosition).getManKey());
							String userkey = String.valueOf(nUserKey);
							if (nUserKey < 0) {
								wrapper.get_userkey2().setText(userkey);
							} else {
								wrapper.get_userkey2().setText("+" + userkey);
							}
						}
					}
				} else {
					if (TextUtils.isEmpty(_songlist.get(groupPosition).getUserWomanKey())) {
						wrapper.get_userkey2().setVisibility(View.INVISIBLE);
					} else {
						if (_songlist.get(groupPosition).getUserWomanKey().equals("0")) {
							wrapper.get_userkey2().setVisibility(View.INVISIBLE);
						} else {
							// For the mixed case the raw user woman key is shown with a sign and
							// is not added to any song key.
							if (Integer.parseInt(_songlist.get(groupPosition).getUserWomanKey()) < 0) {
								wrapper.get_userkey2().setText(_songlist.get(groupPosition).getUserWomanKey());
							} else {
								wrapper.get_userkey2().setText("+" + _songlist.get(groupPosition).getUserWomanKey());
							}

						}
					}
				}
			} else {
				wrapper.get_userkey2().setVisibility(View.INVISIBLE);
			}

		} else {
			wrapper.get_userkey2().setVisibility(View.INVISIBLE);
		}
		wrapper.get_userkey2().setFocusable(false);

		// Easy-key rows hide userkey2 last, after the branches above have set it.
		if (isEasyKey == true) {
			wrapper.get_userkey2().setVisibility(View.INVISIBLE);
		}

		// 템포
		wrapper.get_tempo().setText("♩ = " + _songlist.get(groupPosition).getTempo());
		// Shows the song's base tempo first. A non-zero user tempo below replaces this text with
		// the adjusted value.
		wrapper.get_tempo().setVisibility(View.VISIBLE);

		String usertempo = _songlist.get(groupPosition).getUserTempo();
		wrapper.get_usertempo().setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(_songlist.get(groupPosition).getUserTempo())) {
			wrapper.get_usertempo().setVisibility(View.INVISIBLE);
		} else {
			if (usertempo.equals("0")) {
				wrapper.get_usertempo().setVisibility(View.INVISIBLE);
			} else {
				// The user tempo is shown as a signed badge, and the tempo line is shifted by it.
				// For example, tempo "120" with user tempo "-5" shows the badge "-5" and the line
				// "♩ = 115". Both values must parse as integers.
				int nUserTempo = Integer.parseInt(usertempo);
				if (nUserTempo < 0) {
					wrapper.get_usertempo().setText(usertempo);
				} else {
					wrapper.get_usertempo().setText("+" + usertempo);
				}

				nUserTempo = Integer.parseInt(_songlist.get(groupPosition).getTempo()) + nUserTempo;
				wrapper.get_tempo().setText("♩ = " + String.valueOf(nUserTempo));
			}
		}
		wrapper.get_usertempo().setFocusable(false);

		// Returns the same view it bound, whether newly inflated or recycled, so its tag keeps
		// holding this wrapper.
		return v;

	}

	/**
	 * ChildView
	 */
	@Override
	public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Binds the single child row of action buttons. The row shows no song data, only the group
		// position needed to route clicks back to the right song.
		View v = convertView;
		ViewChildWrapper wrapper;

		// Same recycling pattern as the group row: inflate once, keep the wrapper as the root
		// view's tag, and reuse it afterwards.
		if (v == null) {
			v = _inflater.inflate(_nLayoutChild, parent, false);
			wrapper = new ViewChildWrapper(v);
			v.setTag(wrapper);

		} else {
			wrapper = (ViewChildWrapper) v.getTag();
		}

		// Clears the selected state left from whatever group this recycled child last served, so
		// no button starts out looking pressed.
		wrapper.getBtnEasyKey().setSelected(false);
		wrapper.getBtnFirstSong().setSelected(false);
		wrapper.getBtnStart().setSelected(false);
		wrapper.getBtnReserveSet().setSelected(false);
		wrapper.getBtnReserve().setSelected(false);
		wrapper.getBtnPriority().setSelected(false);

		// Every button shares one listener. The listener tells the buttons apart by their view and
		// tells the songs apart by the tag set below.
		wrapper.getBtnEasyKey().setOnClickListener(_clickListener);
		wrapper.getBtnFirstSong().setOnClickListener(_clickListener);
		wrapper.getBtnStart().setOnClickListener(_clickListener);
		wrapper.getBtnReserveSet().setOnClickListener(_clickListener);
		wrapper.getBtnReserve().setOnClickListener(_clickListener);
		wrapper.getBtnPriority().setOnClickListener(_clickListener);

		// 클릭된 버튼의 그룹 위치
		wrapper.getBtnEasyKey().setTag(groupPosition);
		// Each button's tag is the boxed group position, so the listener can look up the song with
		// getGroup. These tags sit on the buttons, while the root view's tag holds the wrapper, so
		// the two never overwrite each other.
		wrapper.getBtnFirstSong().setTag(groupPosition);
		wrapper.getBtnStart().setTag(groupPosition);
		wrapper.getBtnReserveSet().setTag(groupPosition);
		wrapper.getBtnReserve().setTag(groupPosition);
		wrapper.getBtnPriority().setTag(groupPosition);

		return v;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		// Always one child per group: the button row.
		return 1;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Like the group id, the child id is just the position, which fits hasStableIds returning
		// false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they change when the list is replaced. Returning false tells the
		// list view not to treat them as lasting identities.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// The child row itself never takes selection. Taps are handled only by its buttons through
		// the shared listener.
		return false;
	}

	/**
	 * Caches the views of one group row so that binding does not search the layout again. The row
	 * layout must contain every id below with the matching widget type.
	 */
	private static class ViewWrapper {
		RelativeLayout	_background		= null;

		TextView		_tvsongno		= null;
		ImageButton		_playType		= null;
		LinearLayout	_linsmallplayType		= null;
		ImageButton		_smallplayTypeL	= null;
		ImageButton		_smallplayTypeR	= null;
		TextView		_tvtitle		= null;
		TextView		_tvtitle_kor	= null;
		TextView		_tvsinger		= null;
		TextView		_composer		= null;
		Button			_partType		= null;
		Button			_gender			= null;
		Button			_key			= null;
		TextView		_tempo			= null;
		Button			_gender2		= null;
		Button			_key2			= null;
		Button			_userkey2		= null;
		Button			_userkey		= null;
		Button			_userTempo		= null;

		/**
		 * Looks up and casts each view once when the row is inflated. A view of another type under
		 * one of these ids throws ClassCastException here, and a missing id leaves null, which
		 * fails later when binding touches it.
		 */
		public ViewWrapper(View base) {
			_background = (RelativeLayout) base.findViewById(R.id.linbackground);
			_tvsongno = (TextView) base.findViewById(R.id.txtsongno);
			_playType = (ImageButton) base.findViewById(R.id.imgbtnplaytype);
			_linsmallplayType = (LinearLayout) base.findViewById(R.id.linearstartsmall);
			_smallplayTypeL = (ImageButton) base.findViewById(R.id.imgbtnplaytypesmall_l);
			_smallplayTypeR = (ImageButton) base.findViewById(R.id.imgbtnplaytypesmall_r);
			_tvtitle = (TextView) base.findViewById(R.id.txttitle);
			_tvtitle_kor = (TextView) base.findViewById(R.id.txttitle_kor);
			_tvsinger = (TextView) base.findViewById(R.id.txtsinger);
			_composer = (TextView) base.findViewById(R.id.txtcomposer);
			_partType = (Button) base.findViewById(R.id.btnparttype);
			_gender = (Button) base.findViewById(R.id.btngender);
			_key = (Button) base.findViewById(R.id.btnkey);
			_userkey = (Button) base.findViewById(R.id.btnuserkey);
			_gender2 = (Button) base.findViewById(R.id.btngender2);
			_key2 = (Button) base.findViewById(R.id.btnkey2);
			_userkey2 = (Button) base.findViewById(R.id.btnuserkey2);
			_tempo = (TextView) base.findViewById(R.id.txttempo);
			_userTempo = (Button) base.findViewById(R.id.btnusertempo);

		}

		/**
		 * Colors the row's background layout rather than the row's root view.
		 */
		public void setBackColor(int color) {
			_background.setBackgroundColor(color);
		}

		/**
		 * getGroupView only reads through the getters. Each setter replaces the cached reference
		 * for later binds.
		 */
		public TextView get_tvsongno() {
			return _tvsongno;
		}

		public void set_tvsongno(TextView _tvsongno) {
			this._tvsongno = _tvsongno;
		}

		public ImageButton get_playType() {
			return _playType;
		}

		public void set_playType(ImageButton _playType) {
			this._playType = _playType;
		}

		public LinearLayout get_linsmallplayType()
		{
			return _linsmallplayType;
		}

		public ImageButton get_smallplayTypeL() {
			return _smallplayTypeL;
		}

		public void set_smallplayTypeL(ImageButton _smallplayType) {
			this._smallplayTypeL = _smallplayType;
		}

		public ImageButton get_smallplayTypeR() {
			return _smallplayTypeR;
		}

		public void set_smallplayTypeR(ImageButton _smallplayType) {
			this._smallplayTypeR = _smallplayType;
		}

		public TextView get_tvtitle() {
			return _tvtitle;
		}

		public void set_tvtitle(TextView _tvtitle) {
			this._tvtitle = _tvtitle;
		}

		public TextView get_tvtitle_kor() {
			return _tvtitle_kor;
		}

		public void set_tvtitle_kor(TextView _tvtitle_kor) {
			this._tvtitle_kor = _tvtitle_kor;
		}

		public TextView get_tvsinger() {
			return _tvsinger;
		}

		public void set_tvsinger(TextView _tvsinger) {
			this._tvsinger = _tvsinger;
		}

		public TextView get_composer() {
			return _composer;
		}

		public void set_composer(TextView _composer) {
			this._composer = _composer;
		}

		public Button get_partType() {
			return _partType;
		}

		public void set_partType(Button _partType) {
			this._partType = _partType;
		}

		public Button get_gender() {
			return _gender;
		}

		public void set_gender(Button _gender) {
			this._gender = _gender;
		}

		public Button get_key() {
			return _key;
		}

		public void set_key(Button _key) {
			this._key = _key;
		}

		public Button get_userkey() {
			return _userkey;
		}

		public void set_userkey(Button _userkey) {
			this._userkey = _userkey;
		}

		public Button get_gender2() {
			return _gender2;
		}

		public void set_gender2(Button gender2) {
			this._gender2 = gender2;
		}

		public Button get_key2() {
			return _key2;
		}

		public void set_key2(Button _key2) {
			this._key2 = _key2;
		}

		public Button get_userkey2() {
			return _userkey2;
		}

		public void set_userkey2(Button _userkey2) {
			this._userkey2 = _userkey2;
		}

		public TextView get_tempo() {
			return _tempo;
		}

		public void set_tempo(TextView _tempo) {
			this._tempo = _tempo;
		}

		public Button get_usertempo() {
			return _userTempo;
		}

		public void set_usertempo(Button _usertempo) {
			this._userTempo = _usertempo;
		}
	}

	/**
	 * Caches the six action buttons of a child row, which are looked up once when the row is
	 * inflated.
	 */
	private static class ViewChildWrapper {
		Button	_btnFirstSong	= null;
		Button	_btnStart		= null;
		Button	_btnReserveSet	= null;
		Button	_btnReserve		= null;
		Button	_btnPriority	= null;
		Button	_btnEasyKey		= null;

		/**
		 * Each id must resolve to a Button in the child layout. Otherwise the cast fails here, or
		 * the later setSelected and setOnClickListener calls fail on null.
		 */
		public ViewChildWrapper(View base) {
			_btnEasyKey = (Button) base.findViewById(R.id.btneasykey);
			_btnFirstSong = (Button) base.findViewById(R.id.btnfirstsong);
			_btnStart = (Button) base.findViewById(R.id.btnstart);
			_btnReserveSet = (Button) base.findViewById(R.id.btnreserve_setting);
			_btnReserve = (Button) base.findViewById(R.id.btnreserve);
			_btnPriority = (Button) base.findViewById(R.id.btnpriority);

		}

		/**
		 * Unlike the other buttons, the easy-key button has no matching setter in this holder.
		 */
		public Button getBtnEasyKey() {
			return _btnEasyKey;
		}

		public Button getBtnFirstSong() {
			return _btnFirstSong;
		}

		public void setBtnFirstSong(Button btnFirstSong) {
			this._btnFirstSong = btnFirstSong;
		}

		public Button getBtnStart() {
			return _btnStart;
		}

		public void setBtnStart(Button btnStart) {
			this._btnStart = btnStart;
		}

		public Button getBtnReserveSet() {
			return _btnReserveSet;
		}

		public void setReserveSet(Button btnReserveSet) {
			this._btnReserveSet = btnReserveSet;
		}

		public Button getBtnReserve() {
			return _btnReserve;
		}

		public void setBtnReserve(Button btnReserve) {
			this._btnReserve = btnReserve;
		}

		public Button getBtnPriority() {
			return _btnPriority;
		}

		/**
		 * Despite its get prefix, this overload takes a Button and stores it as the cached
		 * priority button. The no-argument form above returns that button.
		 */
		public void getBtnPriority(Button btnPriority) {
			this._btnPriority = btnPriority;
		}
	}

}
