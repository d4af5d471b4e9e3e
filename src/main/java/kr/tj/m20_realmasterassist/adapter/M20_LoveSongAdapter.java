/*
 * Adapter for an animated expandable list in which each group row shows one song entry and each
 * group has exactly one child row of action buttons. Data enters only through
 * notifyDataSetChanged(list), which copies the entries into _songlist. getGroupView binds a row
 * from that entry's getters and from a per-row SQLite lookup of a display-kind string, which picks
 * the kind icons. Every icon and row color is loaded once in the constructor and shared by all
 * binds. getRealChildView attaches the listener given at construction to four buttons and tags
 * each button with its group position, so that listener can tell which song was pressed. Row views
 * are recycled through holder objects kept in view tags, so each bind resets visibility and images
 * before setting them.
 */
package kr.tj.m20_realmasterassist.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import kr.tj.commonModules.data.M20_LoveSongData;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.customview.M20_AnimatedExpandableListView;

/**
 * 사용자 신청곡 어댑터<br/>
 * <br/>
 */
public class M20_LoveSongAdapter extends M20_AnimatedExpandableListView.M20_AnimatedExpandableListAdapter
{
    String				TAG					= "LoveSongAdapter";

    /**
     * The rows' data, owned by the adapter. It is filled only by notifyDataSetChanged(list) and is
     * indexed by group position in getGroup and getGroupView.
     */
    ArrayList<M20_LoveSongData>						_songlist; 

    private LayoutInflater	_inflater;
    Context				_context;
    String				_searchText			= "";
    String				_countrycode		= "0";

    /**
     * Layout resource inflated for each group row, taken from nParentLayout. The shorter
     * constructor passes R.layout.m20_row_lovesonginfo.
     */
    int					_nLayout			= 0;
    int		_COLOR_SONGNO;
    /**
     * Background colors chosen in getGroupView: _SELECTOR_OVER for an expanded row,
     * _SELECTOR_NONOVER_2 for collapsed rows at even positions and _SELECTOR_NONOVER_1 for
     * collapsed rows at odd positions.
     */
    int		_SELECTOR_NONOVER_1;
    int		_SELECTOR_NONOVER_2;
    int		_SELECTOR_OVER;
    /**
     * Plain kind icons. They are shown in the large playType button when the display-kind string
     * has one token or more than three tokens, matched on the first token.
     */
    Drawable	_AR;
    Drawable	_AR_EN;
    Drawable	_CCM;
    Drawable	_GUIDE_V;
    Drawable	_LIVE;
    Drawable	_MR;
    Drawable	_MR_V;
    Drawable	_MS;
    Drawable	_MS_D;
    Drawable	_DRUM;
    Drawable	_ETC;
    Drawable	_KOREAN;
    Drawable	_RHYTHM;
    /**
     * Each field named by a numeric code holds the icon for the kind token with that same code:
     * "5121" selects _5121 here and _5121_H in the small-icon branch.
     */
    Drawable	_5101;
    Drawable	_5105;
    Drawable	_5109;
    Drawable	_5113;
    Drawable	_5117;
    Drawable	_5121;
    Drawable	_5125;
    Drawable	_5133;
    Drawable	_5137;
    Drawable	_5141;
    Drawable	_5145;
    Drawable	_5149;
    Drawable	_5199;
    Drawable	_MV;
    Drawable	_OST;
    Drawable	_REC;
    Drawable _USER_MP3;
    Drawable _USER_MP3_S;
    Drawable _SAX_P;
    /**
     * Large-button icons for the two-token form, picked by the second token, "0001" through
     * "0032".
     */
    Drawable _0001_f;
    Drawable _0002_f;
    Drawable _0003_f;
    Drawable _0004_f;
    Drawable _0005_f;
    Drawable _0006_f;
    Drawable _0007_f;
    Drawable _0008_f;
    Drawable _0009_f;
    Drawable _0010_f;
    Drawable _0011_f;
    Drawable _0012_f;
    Drawable _0013_f;
    Drawable _0014_f;
    Drawable _0015_f;
    Drawable _0016_f;
    Drawable _0017_f;
    Drawable _0018_f;
    Drawable _0019_f;
    Drawable _0020_f;
    Drawable _0021_f;
    Drawable _0022_f;
    Drawable _0023_f;
    Drawable _0024_f;
    Drawable _0025_f;
    Drawable _0026_f;
    Drawable _0027_f;
    Drawable _0028_f;
    Drawable _0029_f;
    Drawable _0030_f;
    Drawable _0031_f;
    Drawable _0032_f;
    
    /**
     * Highlighted counterparts for the left small icon, used only when the kind string has exactly
     * three tokens.
     */
    Drawable	_AR_H;
    Drawable	_AR_EN_H;
    Drawable	_CCM_H;
    Drawable	_GUIDE_V_H;
    Drawable	_LIVE_H;
    Drawable	_MR_H;
    Drawable	_MR_V_H;
    Drawable	_MS_H;
    Drawable	_MS_D_H;
    Drawable	_DRUM_H;
    Drawable	_ETC_H;
    Drawable	_KOREAN_H;
    Drawable	_RHYTHM_H;
    Drawable	_RH_H;
    Drawable	_5101_H;
    Drawable	_5105_H;
    Drawable	_5109_H;
    Drawable	_5113_H;
    Drawable	_5117_H;
    Drawable	_5121_H;
    Drawable	_5125_H;
    Drawable	_5133_H;
    Drawable	_5137_H;
    Drawable	_5141_H;
    Drawable	_5145_H;
    Drawable	_5149_H;
    Drawable	_5199_H;
    Drawable	_MV_H;
    Drawable	_OST_H;
    Drawable	_REC_H;
    Drawable _USER_MP3_H;
    Drawable _USER_MP3_S_H;
    Drawable _SAX_P_H;
    /**
     * Highlighted icons for the right small icon in the three-token form, picked by the second
     * token.
     */
    Drawable _0001_h;
    Drawable _0002_h;
    Drawable _0003_h;
    Drawable _0004_h;
    Drawable _0005_h;
    Drawable _0006_h;
    Drawable _0007_h;
    Drawable _0008_h;
    Drawable _0009_h;
    Drawable _0010_h;
    Drawable _0011_h;
    Drawable _0012_h;
    Drawable _0013_h;
    Drawable _0014_h;
    Drawable _0015_h;
    Drawable _0016_h;
    Drawable _0017_h;
    Drawable _0018_h;
    Drawable _0019_h;
    Drawable _0020_h;
    Drawable _0021_h;
    Drawable _0022_h;
    Drawable _0023_h;
    Drawable _0024_h;
    Drawable _0025_h;
    Drawable _0026_h;
    Drawable _0027_h;
    Drawable _0028_h;
    Drawable _0029_h;
    Drawable _0030_h;
    Drawable _0031_h;
    Drawable _0032_h;

    int _netStatus = 0;

    /**
     * A new key object and Info are built on every getGroupView call and kept in these fields. The
     * displayed key text comes from the static getKeyString instead.
     */
    M20_KaraokeKey mKaraokeKey;
    M20_KaraokeKey.Info mKaraokeKeyInfo;
    /**
     * Listener supplied by the owner. getRealChildView attaches it to all four action buttons,
     * each of which carries its group position as its tag.
     */
    android.view.View.OnClickListener _clickListener;

    /**
     * Loads every row color and kind icon once, so getGroupView (which runs for each visible row
     * while scrolling) only assigns drawables that are already loaded. The gender badge
     * backgrounds are the exception and are fetched on each bind.
     */
    public M20_LoveSongAdapter(Context context,android.view.View.OnClickListener listener, int nParentLayout, int nChildLayout, int color, String countrycode)
	{
		_clickListener = listener;
		_songlist = new ArrayList<M20_LoveSongData>();
		_inflater = LayoutInflater.from(context);
		_nLayout = nParentLayout;
		_context = context;
		// The three row colors come from the app's color resources, not from the color argument,
		// which is stored separately at the end.
		_SELECTOR_NONOVER_1=_context.getResources().getColor(R.color.color_lc4);
		_SELECTOR_NONOVER_2=_context.getResources().getColor(R.color.color_lc3);
		_SELECTOR_OVER=_context.getResources().getColor(R.color.color_lc1);
		// Plain icons matched by the one-token (or four-or-more-token) branch of getGroupView.
		_AR = _context.getResources().getDrawable(R.drawable.m20_ico_kind_ar);
		_AR_EN = _context.getResources().getDrawable(R.drawable.m20_ico_kind_ar_ensemble);
		_CCM = _context.getResources().getDrawable(R.drawable.m20_ico_kind_ccm);
		_GUIDE_V = _context.getResources().getDrawable(R.drawable.m20_ico_kind_guide_v);
		_LIVE = _context.getResources().getDrawable(R.drawable.m20_ico_kind_live);
		_MR = _context.getResources().getDrawable(R.drawable.m20_ico_kind_mr);
		_MR_V = _context.getResources().getDrawable(R.drawable.m20_ico_kind_mr_v);
		_MS = _context.getResources().getDrawable(R.drawable.m20_ico_kind_ms);
		_MS_D = _context.getResources().getDrawable(R.drawable.m20_ico_kind_ms_duet);
		_DRUM = _context.getResources().getDrawable(R.drawable.m20_ico_kind_drum_f);
		_ETC = _context.getResources().getDrawable(R.drawable.m20_ico_kind_etc_f);
		_KOREAN = _context.getResources().getDrawable(R.drawable.m20_ico_kind_korean_f);
		_RHYTHM = _context.getResources().getDrawable(R.drawable.m20_ico_kind_rhythm);
		// _5101 and _SAX_P load the same sax_play drawable, so the kind tokens "5101" and "SA_P"
		// show the same icon.
		_5101 = _context.getResources().getDrawable(R.drawable.m20_ico_kind_sax_play);
		_5105 = _context.getResources().getDrawable(R.drawable.m20_ico_kind_guitar);
		_5109 = _context.getResources().getDrawable(R.drawable.m20_ico_kind_harmonica);
		_5113 = _context.getResources().getDrawable(R.drawable.m20_ico_kind_ocarina);
		_5117 = _context.getResources().getDrawable(R.drawable.m20_ico_kind_trumpet);
		_5121 = _context.getResources().getDrawable(R.drawable.m20_ico_kind_clarinet);
		_5125 = _context.getResources().getDrawable(R.drawable.m20_ico_kind_oboe);
		_5133 = _context.getResources().getDrawable(R.drawable.m20_ico_kind_pan_flute);
		_5137 = _context.getResources().getDrawable(R.drawable.m20_ico_kind_violin);
		_5141 = _context.getResources().getDrawable(R.drawable.m20_ico_kind_piano);
		_5145 = _context.getResources().getDrawable(R.drawable.m20_ico_kind_korean);
		_5149 = _context.getResources().getDrawable(R.drawable.m20_ico_kind_ensemble);
		_5199 = _context.getResources().getDrawable(R.drawable.m20_ico_kind_etc);		
		_MV = _context.getResources().getDrawable(R.drawable.m20_ico_kind_mv);
		_OST = _context.getResources().getDrawable(R.drawable.m20_ico_kind_ost);
		_REC = _context.getResources().getDrawable(R.drawable.m20_ico_kind_rec);
		_USER_MP3 = _context.getResources().getDrawable(R.drawable.m20_ico_kind_user_mp3);
		_USER_MP3_S = _context.getResources().getDrawable(R.drawable.m20_ico_kind_user_mp3_sync);
		_SAX_P = _context.getResources().getDrawable(R.drawable.m20_ico_kind_sax_play);
		// Icons for codes "0001" to "0032" in the two-token branch. Each field loads the drawable
		// whose resource name carries the same number with an _f suffix.
		_0001_f = _context.getResources().getDrawable(R.drawable.m20_0001_f);
		_0002_f = _context.getResources().getDrawable(R.drawable.m20_0002_f);
		_0003_f = _context.getResources().getDrawable(R.drawable.m20_0003_f);
		_0004_f = _context.getResources().getDrawable(R.drawable.m20_0004_f);
		_0005_f = _context.getResources().getDrawable(R.drawable.m20_0005_f);
		_0006_f = _context.getResources().getDrawable(R.drawable.m20_0006_f);
		_0007_f = _context.getResources().getDrawable(R.drawable.m20_0007_f);
		_0008_f = _context.getResources().getDrawable(R.drawable.m20_0008_f);
		_0009_f = _context.getResources().getDrawable(R.drawable.m20_0009_f);
		_0010_f = _context.getResources().getDrawable(R.drawable.m20_0010_f);
		_0011_f = _context.getResources().getDrawable(R.drawable.m20_0011_f);
		_0012_f = _context.getResources().getDrawable(R.drawable.m20_0012_f);
		_0013_f = _context.getResources().getDrawable(R.drawable.m20_0013_f);
		_0014_f = _context.getResources().getDrawable(R.drawable.m20_0014_f);
		_0015_f = _context.getResources().getDrawable(R.drawable.m20_0015_f);
		_0016_f = _context.getResources().getDrawable(R.drawable.m20_0016_f);
		_0017_f = _context.getResources().getDrawable(R.drawable.m20_0017_f);
		_0018_f = _context.getResources().getDrawable(R.drawable.m20_0018_f);
		_0019_f = _context.getResources().getDrawable(R.drawable.m20_0019_f);
		_0020_f = _context.getResources().getDrawable(R.drawable.m20_0020_f);
		_0021_f = _context.getResources().getDrawable(R.drawable.m20_0021_f);
		_0022_f = _context.getResources().getDrawable(R.drawable.m20_0022_f);
		_0023_f = _context.getResources().getDrawable(R.drawable.m20_0023_f);
		_0024_f = _context.getResources().getDrawable(R.drawable.m20_0024_f);
		_0025_f = _context.getResources().getDrawable(R.drawable.m20_0025_f);
		_0026_f = _context.getResources().getDrawable(R.drawable.m20_0026_f);
		_0027_f = _context.getResources().getDrawable(R.drawable.m20_0027_f);
		_0028_f = _context.getResources().getDrawable(R.drawable.m20_0028_f);
		_0029_f = _context.getResources().getDrawable(R.drawable.m20_0029_f);
		_0030_f = _context.getResources().getDrawable(R.drawable.m20_0030_f);
		_0031_f = _context.getResources().getDrawable(R.drawable.m20_0031_f);
		_0032_f = _context.getResources().getDrawable(R.drawable.m20_0032_f);
		
		// Highlighted versions for the small left icon, covering the same kind tokens as the plain
		// set.
		_AR_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_ar_h);
		_AR_EN_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_ar_ensemble_h);
		_CCM_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_ccm_h);
		_GUIDE_V_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_guide_v_h);
		_LIVE_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_live_h);
		_MR_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_mr_h);
		_MR_V_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_mr_v_h);
		_MS_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_ms_h);
		_MS_D_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_ms_duet_h);
		_DRUM_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_drum_h);
		_ETC_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_etc_h);
		_KOREAN_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_korean_h);
		_RHYTHM_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_rhythm_h);
		// As with the plain set, _5101_H and _SAX_P_H both load sax_play_h.
		_5101_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_sax_play_h);
		_5105_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_guitar_h);
		_5109_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_harmonica_h);
		_5113_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_ocarina_h);
		_5117_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_trumpet_h);
		_5121_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_clarinet_h);
		_5125_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_oboe_h);
		_5133_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_pan_hlute_h);
		_5137_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_violin_h);
		_5141_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_piano_h);
		_5145_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_korean_h);
		_5149_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_ensemble_h);
		_5199_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_etc_h);		
		_MV_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_mv_h);
		_OST_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_ost_h);
		_REC_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_rec_h);
		_USER_MP3_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_user_mp3_h);
		_USER_MP3_S_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_user_mp3_sync_h);
		_SAX_P_H = _context.getResources().getDrawable(R.drawable.m20_ico_kind_sax_play_h);
		// Right small icons in the three-token branch, one per code "0001" to "0032", each with an
		// _h suffix.
		_0001_h = _context.getResources().getDrawable(R.drawable.m20_0001_h);
		_0002_h = _context.getResources().getDrawable(R.drawable.m20_0002_h);
		_0003_h = _context.getResources().getDrawable(R.drawable.m20_0003_h);
		_0004_h = _context.getResources().getDrawable(R.drawable.m20_0004_h);
		_0005_h = _context.getResources().getDrawable(R.drawable.m20_0005_h);
		_0006_h = _context.getResources().getDrawable(R.drawable.m20_0006_h);
		_0007_h = _context.getResources().getDrawable(R.drawable.m20_0007_h);
		_0008_h = _context.getResources().getDrawable(R.drawable.m20_0008_h);
		_0009_h = _context.getResources().getDrawable(R.drawable.m20_0009_h);
		_0010_h = _context.getResources().getDrawable(R.drawable.m20_0010_h);
		_0011_h = _context.getResources().getDrawable(R.drawable.m20_0011_h);
		_0012_h = _context.getResources().getDrawable(R.drawable.m20_0012_h);
		_0013_h = _context.getResources().getDrawable(R.drawable.m20_0013_h);
		_0014_h = _context.getResources().getDrawable(R.drawable.m20_0014_h);
		_0015_h = _context.getResources().getDrawable(R.drawable.m20_0015_h);
		_0016_h = _context.getResources().getDrawable(R.drawable.m20_0016_h);
		_0017_h = _context.getResources().getDrawable(R.drawable.m20_0017_h);
		_0018_h = _context.getResources().getDrawable(R.drawable.m20_0018_h);
		_0019_h = _context.getResources().getDrawable(R.drawable.m20_0019_h);
		_0020_h = _context.getResources().getDrawable(R.drawable.m20_0020_h);
		_0021_h = _context.getResources().getDrawable(R.drawable.m20_0021_h);
		_0022_h = _context.getResources().getDrawable(R.drawable.m20_0022_h);
		_0023_h = _context.getResources().getDrawable(R.drawable.m20_0023_h);
		_0024_h = _context.getResources().getDrawable(R.drawable.m20_0024_h);
		_0025_h = _context.getResources().getDrawable(R.drawable.m20_0025_h);
		_0026_h = _context.getResources().getDrawable(R.drawable.m20_0026_h);
		_0027_h = _context.getResources().getDrawable(R.drawable.m20_0027_h);
		_0028_h = _context.getResources().getDrawable(R.drawable.m20_0028_h);
		_0029_h = _context.getResources().getDrawable(R.drawable.m20_0029_h);
		_0030_h = _context.getResources().getDrawable(R.drawable.m20_0030_h);
		_0031_h = _context.getResources().getDrawable(R.drawable.m20_0031_h);
		_0032_h = _context.getResources().getDrawable(R.drawable.m20_0032_h);
		
		// The color and country code are stored last. Nothing loaded above depends on them.
		_COLOR_SONGNO = color;
		_countrycode = countrycode;
	}

	/**
	 * Convenience constructor that fixes the group and child row layouts to the love-song row
	 * resources.
	 */
	public M20_LoveSongAdapter(Context context,android.view.View.OnClickListener listener, int color, String countrycode)
	{
		this(context, listener,R.layout.m20_row_lovesonginfo,R.layout.m20_row_lovesong_child, color, countrycode);
	}

	/**
	 * 현재 화면에 표시 될 데이터 내용을 반영한다.<br/>
	 * <br/>
	 * @param songlist		표시될 데이터
	 */
	public void notifyDataSetChanged(ArrayList<M20_LoveSongData> songlist)
	{
		// Clears, then copies, so the adapter keeps its own list: later changes to the caller's
		// list do not show until the next call. A null argument makes addAll throw.
		// super.notifyDataSetChanged then has the list rebind its visible rows.
		_songlist.clear();
		_songlist.addAll(songlist);
		super.notifyDataSetChanged();
	}

	/**
	 * 현재 국가 코드를 반영한다.<br/>
	 * <br/>
	 * @param countrycode		국가 코드
	 */
	public void setCountry(String countrycode)
	{
		// Only stores the code. No rebind is requested.
		_countrycode = countrycode;
	}

    public void setNetstatus(int status)
    {
        // Only stores the status. No rebind is requested.
        _netStatus = status;
    }

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Each group has a single child row of buttons, so the returned object carries no song
		// data. The buttons find their song through the group-position tag instead.
		return 1;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		// With exactly one child per group, this id is 0 for every child.
		return childPosition;
	}
	
	@Override
	public int getRealChildrenCount(int groupPosition)
	{
		// Exactly one child per song: the action-button row built by getRealChildView.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		// Returns the M20_LoveSongData entry. A position outside the current list makes
		// ArrayList.get throw.
		return _songlist.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return _songlist.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		// Ids are positions. Combined with hasStableIds returning false, an id does not stay with
		// a song when the list is replaced.
		return groupPosition;
	}
	
	/**
	 * Binds one song row in a fixed order: recycled holder, background color, kind icons from the
	 * database lookup, title and singer text, badges, key, user key, then tempo. Each view gets
	 * both its content and its visibility, because a recycled row still carries the previous
	 * song's state.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
		ViewWrapper wrapper = null;
		
		// The first use inflates the parent layout and caches a ViewWrapper in the tag. Later
		// calls reuse that holder and skip the findViewById lookups.
		if(convertView == null) 
		{
			convertView = _inflater.inflate(_nLayout, parent, false);
			wrapper = new ViewWrapper(convertView);
			convertView.setTag(wrapper);
		}
		else
		{
			wrapper = (ViewWrapper) convertView.getTag();
		}
		
		// Expanded rows use the highlight color. Collapsed rows alternate by position: position 0
		// gets color_lc3 and position 1 gets color_lc4.
		if (isExpanded){
			wrapper.setBackColor(_SELECTOR_OVER);
		}else{
			if(groupPosition % 2 == 0) {
				wrapper.setBackColor(_SELECTOR_NONOVER_2);
			}
			else {
				wrapper.setBackColor(_SELECTOR_NONOVER_1);
			}
		}
		
		wrapper.get_tvsongno().setText(_songlist.get(groupPosition).getSongno());
		
		// Looks up the display-kind string for this song number in the M20 song-data database. One
		// database query runs for every row bound.
		SQLiteHandler sh=SQLiteHandler.getInstance(_context);
		String make_Kind=sh.selectListDispInfo_M20(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20,constantDatabase.DB_TYPE.DB_SONGDATA),_songlist.get(groupPosition).getSongno());
		// The tokens, split on single spaces, decide the icon layout. Two tokens use the second
		// for the large icon, three tokens show the small pair, and any other count uses the first
		// for the large icon. Java's split drops trailing empty tokens, so "MR " gives one token,
		// while "MR  0005" with two spaces gives three, the middle one empty.
		String[] ss=make_Kind.split(" ");
		// Resets to the large-icon layout and clears the right small icon before choosing, so a
		// recycled row that showed the small pair does not keep it.
		wrapper.get_playType().setVisibility(View.VISIBLE);
		wrapper.get_linsmallplayType().setVisibility(View.INVISIBLE);
		wrapper.get_smallplayTypeR().setImageDrawable(null);
		// Example: "MR 0005" takes this branch and shows _0005_f. The first token is not used
		// here.
		if(ss.length == 2 )
		{
			switch(ss[1])
			{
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
		}else{
			// Example: "MR 0005 X" hides the large icon and shows _MR_H on the left and _0005_h on
			// the right. The third token is never read.
			if(ss.length == 3){
				wrapper.get_playType().setVisibility(View.INVISIBLE);
				wrapper.get_linsmallplayType().setVisibility(View.VISIBLE);
				switch(ss[0])
				{
				case "MS":
					wrapper.get_smallplayTypeL().setImageDrawable(_MS_H);
					break;
				case "MS_D":
					wrapper.get_smallplayTypeL().setImageDrawable(_MS_D_H);
					break;
				case "MR":
					wrapper.get_smallplayTypeL().setImageDrawable(_MR_H);
					break;
				case "MR_V":
					wrapper.get_smallplayTypeL().setImageDrawable(_MR_V_H);
					break;
				case "LIVE":
					wrapper.get_smallplayTypeL().setImageDrawable(_LIVE_H);
					break;
				case "5121":
					wrapper.get_smallplayTypeL().setImageDrawable(_5121_H);
					break;
				case "5125":
					wrapper.get_smallplayTypeL().setImageDrawable(_5125_H);
					break;
				case "5117":
					wrapper.get_smallplayTypeL().setImageDrawable(_5117_H);
					break;
				case "OST":
					wrapper.get_smallplayTypeL().setImageDrawable(_OST_H);
					break;
				case "REC":
					wrapper.get_smallplayTypeL().setImageDrawable(_REC_H);
	                break;
				case "ETC":
					wrapper.get_smallplayTypeL().setImageDrawable(_ETC_H);
					break;
				case "KOREAN":
					wrapper.get_smallplayTypeL().setImageDrawable(_KOREAN_H);
					break;
				case "DRUM":
					wrapper.get_smallplayTypeL().setImageDrawable(_DRUM_H);
					break;
				case "CCM":
					wrapper.get_smallplayTypeL().setImageDrawable(_CCM_H);
					break;
                case "RH":
                    wrapper.get_smallplayTypeL().setImageDrawable(_RHYTHM_H);
                    break;
                case "AR":
                    wrapper.get_smallplayTypeL().setImageDrawable(_AR_H);
                    break;
                case "AR_EN":
                    wrapper.get_smallplayTypeL().setImageDrawable(_AR_EN_H);
                    break;
				case "MV":
					wrapper.get_smallplayTypeL().setImageDrawable(_MV_H);
					break;
				case "USERMP3":
					wrapper.get_smallplayTypeL().setImageDrawable(_USER_MP3_H);
					break;
				case "USERMP3_S":
					wrapper.get_smallplayTypeL().setImageDrawable(_USER_MP3_S_H);
					break;
				case "SA_P":
					wrapper.get_smallplayTypeL().setImageDrawable(_SAX_P_H);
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
				// An unknown first token clears the left small icon.
				default:
					wrapper.get_smallplayTypeL().setImageDrawable(null);
					break;
				}
				switch(ss[1])
	            {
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
			}else{
			// One token, or four or more: the first token picks a plain icon. An empty kind string
			// splits into a single empty token and falls to the default, which clears the icon.
			switch(ss[0])
			{
			case "MS":
				wrapper.get_playType().setImageDrawable(_MS);
				break;
			case "MS_D":
				wrapper.get_playType().setImageDrawable(_MS_D);
				break;
			case "MR":
				wrapper.get_playType().setImageDrawable(_MR);
				break;
			case "MR_V":
				wrapper.get_playType().setImageDrawable(_MR_V);
				break;
			case "LIVE":
				wrapper.get_playType().setImageDrawable(_LIVE);
				break;
			case "5121":
				wrapper.get_playType().setImageDrawable(_5121);
				break;
			case "5125":
				wrapper.get_playType().setImageDrawable(_5125);
				break;
			case "5117":
				wrapper.get_playType().setImageDrawable(_5117);
				break;
			case "OST":
				wrapper.get_playType().setImageDrawable(_OST);
				break;
			case "REC":
				wrapper.get_playType().setImageDrawable(_REC);
                break;
			case "ETC":
                wrapper.get_playType().setImageDrawable(_ETC);
                break;
			case "KOREAN":
                wrapper.get_playType().setImageDrawable(_KOREAN);
                break;
			case "DRUM":
                wrapper.get_playType().setImageDrawable(_DRUM);
                break;
			case "CCM":
                wrapper.get_playType().setImageDrawable(_CCM);
                break;
            case "RH":
                wrapper.get_playType().setImageDrawable(_RHYTHM);
                break;
            case "AR":
                wrapper.get_playType().setImageDrawable(_AR);
                break;
            case "AR_EN":
                wrapper.get_playType().setImageDrawable(_AR_EN);
                break;
			case "MV":
                wrapper.get_playType().setImageDrawable(_MV);
                break;
			case "USERMP3":
                wrapper.get_playType().setImageDrawable(_USER_MP3);
                break;
			case "USERMP3_S":
                wrapper.get_playType().setImageDrawable(_USER_MP3_S);
                break;
			case "SA_P":
                wrapper.get_playType().setImageDrawable(_SAX_P);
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
		}
		
		// A play option of "14" (compared case-insensitively) replaces the large icon with _DRUM
		// after the kind lookup. In the three-token layout the large icon is invisible, so this
		// replacement is not seen there. getPlayOption must return a non-null value.
		if(_songlist.get(groupPosition).getPlayOption().equalsIgnoreCase("14"))
		{
            wrapper.get_playType().setImageDrawable(_DRUM);
		}
		
		// The icon buttons are made non-focusable so focusable children do not take the row's
		// clicks and group expansion away from the list.
		wrapper.get_playType().setFocusable(false);
		wrapper.get_smallplayTypeL().setFocusable(false);
		wrapper.get_smallplayTypeR().setFocusable(false);
		// The octave is shown after an "OCT " prefix, e.g. "OCT 1".
		wrapper.get_oct().setText("OCT "+_songlist.get(groupPosition).getOctave());
		wrapper.get_tvtitle().setText(_songlist.get(groupPosition).getSongtitle());
		// The Korean title line is shown only when present. Otherwise it is set to GONE, so the
		// row closes up instead of keeping blank space.
		if (!TextUtils.isEmpty(_songlist.get(groupPosition).getSongtitleKor())){
			wrapper.get_tvtitle_kor().setText(_songlist.get(groupPosition).getSongtitleKor());
			wrapper.get_tvtitle_kor().setVisibility(View.VISIBLE);
		}else{
			wrapper.get_tvtitle_kor().setText("");
			wrapper.get_tvtitle_kor().setVisibility(View.GONE);
		}
		// The Korean singer name is appended in parentheses when present, giving "Singer (Korean
		// name)".
		String StrSinger = _songlist.get(groupPosition).getSinger();
		if(!TextUtils.isEmpty(_songlist.get(groupPosition).getSingerKor())){
			StrSinger = StrSinger +" ("+_songlist.get(groupPosition).getSingerKor()+")";
		}
		wrapper.get_tvsinger().setText(StrSinger);
		/** 멀티트랙 표시 */
		String strStaff = _songlist.get(groupPosition).getStaffno();
		// The multitrack badge is visible only for a staff number that parses to a positive
		// integer. An empty or null value hides it. A non-numeric value makes parseInt throw, and
		// nothing here catches it.
		if(TextUtils.isEmpty(_songlist.get(groupPosition).getStaffno()))
		{
			wrapper.get_imgbtnsaffno().setVisibility(View.INVISIBLE);
		}else
		{
			if(strStaff == null)
			{
				wrapper.get_imgbtnsaffno().setVisibility(View.INVISIBLE);
			}else
			{
				if(Integer.parseInt(strStaff) > 0)
					wrapper.get_imgbtnsaffno().setVisibility(View.VISIBLE);
				else
					wrapper.get_imgbtnsaffno().setVisibility(View.INVISIBLE);
			}
		}
		wrapper.get_imgbtnsaffno().setFocusable(false);
		
		/** 악보 표시 */
		String strMidiNo = _songlist.get(groupPosition).getMidino();
		// The score badge follows the same rule, applied to the midi number.
		if(TextUtils.isEmpty(_songlist.get(groupPosition).getMidino()))
		{
			wrapper.get_imgbtnmidino().setVisibility(View.INVISIBLE);
		}else
		{
			if(strMidiNo == null)
			{
				wrapper.get_imgbtnmidino().setVisibility(View.INVISIBLE);
			}else
			{
				if(Integer.parseInt(strMidiNo) > 0)
					wrapper.get_imgbtnmidino().setVisibility(View.VISIBLE);
				else
					wrapper.get_imgbtnmidino().setVisibility(View.INVISIBLE);
			}
		}
		wrapper.get_imgbtnmidino().setFocusable(false);
		
		// The player name is shown when non-empty. Otherwise the text is cleared and the view made
		// INVISIBLE, which keeps its space in the layout.
		String strComposer = _songlist.get(groupPosition).getPlayer();
		if(TextUtils.isEmpty(_songlist.get(groupPosition).getPlayer()))
		{
			wrapper.get_composer().setText("");
			wrapper.get_composer().setVisibility(View.INVISIBLE);
		}else
		{
			if(strComposer == null)
			{
				wrapper.get_composer().setText("");
				wrapper.get_composer().setVisibility(View.INVISIBLE);
			}else
			{
				wrapper.get_composer().setText(strComposer);
				wrapper.get_composer().setVisibility(View.VISIBLE);
			}
		}

		String strParttype = "";
		
		// The part label is checked in this order. "2" shows 테너 and "-3" shows 알토 in red before
		// the numeric branch, so those two values never appear as numbers. The value must be
		// non-null, because equals runs before the empty check.
		if(_songlist.get(groupPosition).getUserFirstScoreType().equals("2"))
		{
			wrapper.get_partType().setText("테너");
			wrapper.get_partType().setTextColor(Color.RED);
			wrapper.get_partType().setVisibility(View.VISIBLE);
		}else if(_songlist.get(groupPosition).getUserFirstScoreType().equals("-3"))
		{
			wrapper.get_partType().setText("알토");
			wrapper.get_partType().setTextColor(Color.RED);
			wrapper.get_partType().setVisibility(View.VISIBLE);
		}else if (!TextUtils.isEmpty(_songlist.get(groupPosition).getUserFirstScoreType()))
		{
			// "0" falls back to the song's own part label from CommonCONST.partType_M20. The label
			// is hidden if the song type is empty or the returned label is empty.
			if(_songlist.get(groupPosition).getUserFirstScoreType().equals("0"))
			{
				strParttype = CommonCONST.partType_M20(_songlist.get(groupPosition).getSongType(), "0");
				if(TextUtils.isEmpty(_songlist.get(groupPosition).getSongType()))
				{
					wrapper.get_partType().setText("");
					wrapper.get_partType().setVisibility(View.INVISIBLE);
				}else
				if(strParttype.equals(""))
				{
					wrapper.get_partType().setText("");
					wrapper.get_partType().setVisibility(View.INVISIBLE);
				}else
				{
					wrapper.get_partType().setText(strParttype);
					// Restores the layout's original text colors captured in ViewWrapper, because
					// a recycled button may still be red from a previous bind.
					wrapper.get_partType().setTextColor(wrapper._partTypeColors);
					wrapper.get_partType().setVisibility(View.VISIBLE);
				}
			}else
			{
				// Other values are shown in red as signed offsets: "3" becomes "+3" and "-1" stays
				// "-1". A non-integer value makes parseInt throw.
				if(Integer.parseInt(_songlist.get(groupPosition).getUserFirstScoreType()) > 0)
					wrapper.get_partType().setText("+"+_songlist.get(groupPosition).getUserFirstScoreType());
				else
					wrapper.get_partType().setText(_songlist.get(groupPosition).getUserFirstScoreType());
				
				wrapper.get_partType().setTextColor(Color.RED);
				wrapper.get_partType().setVisibility(View.VISIBLE);
			}
		}else
		{
			wrapper.get_partType().setText("");
			wrapper.get_partType().setVisibility(View.INVISIBLE);
		}
		wrapper.get_partType().setFocusable(false);
		
		// The displayed gender is the user's choice unless it is empty or "-1", in which case the
		// song's own gender is used. strGender also feeds the user-key offset below.
		String usergender = _songlist.get(groupPosition).getUserGender();
		String strGender;
		if(TextUtils.isEmpty(_songlist.get(groupPosition).getUserGender()) || usergender.equals("-1"))
		{
			strGender = _songlist.get(groupPosition).getGender();
		}
		else 
		{
			strGender = usergender;
		}
		// Made visible first because an earlier bind may have hidden it. The branches below hide
		// it again where no label applies.
		wrapper.get_gender().setVisibility(View.VISIBLE);
		
		// The try guards the comparisons on strGender, which is null when the user gender is "-1"
		// and the song gender is null. The catch logs the position and hides the badge.
		try
		{
			// Hidden here only when both genders are empty. For example, user "1" with an empty
			// song gender still shows 남.
			if(TextUtils.isEmpty(_songlist.get(groupPosition).getUserGender()) && TextUtils.isEmpty(_songlist.get(groupPosition).getGender()))
			{
				wrapper.get_gender().setText("");
				wrapper.get_gender().setVisibility(View.INVISIBLE);
			}
			else if(strGender.equals("0"))
			{
				// "0", "1" and "2" map to the labels 여, 남 and 혼 with matching selector
				// backgrounds. Any other value hides the badge.
				wrapper.get_gender().setText("여");
				wrapper.get_gender().setBackground(_context.getResources().getDrawable(R.drawable.m20_selector_list_gender_w));
			}
			else if(strGender.equals("1"))
			{
				wrapper.get_gender().setText("남");
				wrapper.get_gender().setBackground(_context.getResources().getDrawable(R.drawable.m20_selector_list_gender_m));
			}
			else if(strGender.equals("2"))
			{
				wrapper.get_gender().setText("혼");
				wrapper.get_gender().setBackground(_context.getResources().getDrawable(R.drawable.m20_selector_list_gender_d));
			}
			else
			{
				wrapper.get_gender().setText("");
				wrapper.get_gender().setVisibility(View.INVISIBLE);
			}
		}catch(Exception ex)
		{
		    TjLog.d("[ strGender ] : ################ Exception position : " + groupPosition);
		    wrapper.get_gender().setText("");
            wrapper.get_gender().setVisibility(View.INVISIBLE);
		}
		
		wrapper.get_gender().setFocusable(false);
		
        /** 조표를 표시한다. */
		mKaraokeKey = new M20_KaraokeKey();
		// An empty song gender is replaced with "0" for both the Info object and the key string.
		mKaraokeKeyInfo = mKaraokeKey.new Info(
				_songlist.get(groupPosition).getPlayType(),
				TextUtils.isEmpty(_songlist.get(groupPosition).getGender())?"0":_songlist.get(groupPosition).getGender(),
				_songlist.get(groupPosition).getManKey(),
				_songlist.get(groupPosition).getWomanKey(),
				_songlist.get(groupPosition).getBaseKey(),
				_songlist.get(groupPosition).getABKey());
		
		// The key text comes from the static getKeyString, which also receives the user gender and
		// user key.
		String str = M20_KaraokeKey.getKeyString(
				_songlist.get(groupPosition).getPlayType(),
				TextUtils.isEmpty(_songlist.get(groupPosition).getGender())?"0":_songlist.get(groupPosition).getGender(),
				_songlist.get(groupPosition).getManKey(),
				_songlist.get(groupPosition).getWomanKey(),
				_songlist.get(groupPosition).getBaseKey(),
				_songlist.get(groupPosition).getABKey(),
				_songlist.get(groupPosition).getUserGender(), _songlist.get(groupPosition).getUserKey());
		wrapper.get_key().setText(str);
		
		wrapper.get_key().setFocusable(false);
		
		/** User Key*/
		String userkey = _songlist.get(groupPosition).getUserKey();
		int userValue;
		String strOffset = null;
		String keyoffset = null;
		// 곡 성별과 표시 성별이 다르면 해당 성별 키를 오프셋으로 사용한다
		if(TextUtils.isEmpty(_songlist.get(groupPosition).getGender()) || TextUtils.isEmpty(strGender)){
			strOffset = null;
		}else if(!_songlist.get(groupPosition).getGender().equals(strGender)){
			if(_songlist.get(groupPosition).getGender().equals("0"))
				strOffset = _songlist.get(groupPosition).getManKey();
			else
				strOffset = _songlist.get(groupPosition).getWomanKey();
		}
		
		
		// Shown by default, then hidden for an empty or "0" user key.
		wrapper.get_userkey().setVisibility(View.VISIBLE);
		if(TextUtils.isEmpty(_songlist.get(groupPosition).getUserKey()))
		{
			wrapper.get_userkey().setVisibility(View.INVISIBLE);
		}else
		{
			if(userkey.equals("0"))
			{
				wrapper.get_userkey().setVisibility(View.INVISIBLE);
			}else
			{
				// When the gender is switched, the offset is added, then wrapped once into range.
				// A user key of 5 plus an offset of 9 gives 14, shown as "+2". A user key of -7
				// plus an offset of -8 gives -15, shown as "-3". Exactly 12 or -12 is kept, and a
				// sum of 0 shows "+0".
				userValue = Integer.parseInt(userkey);
				if(!TextUtils.isEmpty(_songlist.get(groupPosition).getGender()) && !TextUtils.isEmpty(strGender)
						&& !_songlist.get(groupPosition).getGender().equals(strGender))
					userValue = Integer.parseInt(userkey)+Integer.parseInt(strOffset);
				if(userValue > 12)		userValue = userValue -12;
				if(userValue < -12)	   userValue = userValue +12;
				
				if(userValue < 0)
					wrapper.get_userkey().setText(String.valueOf(userValue));
				else
					wrapper.get_userkey().setText("+"+String.valueOf(userValue));
			}
		}
		wrapper.get_userkey().setFocusable(false);
		
		/** Tempo 표시한다 */																	
		wrapper.get_tempo().setText("\u2669" + " = "+_songlist.get(groupPosition).getTempo());
		wrapper.get_tempo().setVisibility(View.VISIBLE);
		
		/** User Tempo */
		String usertempo = _songlist.get(groupPosition).getUserTempo();
		// Made visible first, then hidden for an empty or "0" user tempo.
		wrapper.get_usertempo().setVisibility(View.VISIBLE);
		
		if(TextUtils.isEmpty(_songlist.get(groupPosition).getUserTempo()))
		{
			wrapper.get_usertempo().setVisibility(View.INVISIBLE);
		}else
		{
			if(usertempo.equals("0"))
			{
				wrapper.get_usertempo().setVisibility(View.INVISIBLE);
			}else
			{
				// Example: tempo "120" with user tempo "-10" shows "-10" on the badge and 110 on
				// the tempo line. User tempo "5" shows "+5" and 125. Both strings must parse as
				// integers.
				userValue = Integer.parseInt(usertempo);
				if(userValue < 0)
					wrapper.get_usertempo().setText(usertempo);
				else
					wrapper.get_usertempo().setText("+"+usertempo);
				
				int tempo = Integer.parseInt(_songlist.get(groupPosition).getTempo()) + userValue;
				// Despite its name, keyoffset here only carries the adjusted tempo text.
				keyoffset = String.valueOf(tempo);
				wrapper.get_tempo().setText("\u2669" + " = "+keyoffset);	
			}
		}
		wrapper.get_usertempo().setFocusable(false);
		return convertView;
	}

	/**
	 * Binds the single child row. It inflates the child layout once per recycled view, clears
	 * selection on the four action buttons, attaches the shared listener, tags each button with
	 * the group position and hides the easy-key button.
	 */
	@Override
	public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		ViewChildWrapper wrapper = null;
		
		if(convertView == null)
		{
			convertView = _inflater.inflate(R.layout.m20_row_lovesong_child, parent, false);
			wrapper = new ViewChildWrapper(convertView);
			convertView.setTag(wrapper);
		}
		else
		{
			wrapper = (ViewChildWrapper) convertView.getTag();
		}
		
		// Cleared because a recycled child row may still carry selection from another song.
		wrapper.getBtnFirstSong().setSelected(false);
		wrapper.getBtnStart().setSelected(false);
		wrapper.getBtnReserve().setSelected(false);
		wrapper.getBtnPriority().setSelected(false);
		
		wrapper.getBtnFirstSong().setOnClickListener(_clickListener);
		wrapper.getBtnStart().setOnClickListener(_clickListener);
		wrapper.getBtnReserve().setOnClickListener(_clickListener);
		wrapper.getBtnPriority().setOnClickListener(_clickListener);
		
		// 버튼 태그에 그룹 위치를 저장한다
		wrapper.getBtnFirstSong().setTag(Integer.valueOf(groupPosition));
		wrapper.getBtnStart().setTag(Integer.valueOf(groupPosition));
		wrapper.getBtnReserve().setTag(Integer.valueOf(groupPosition));
		wrapper.getBtnPriority().setTag(Integer.valueOf(groupPosition));
		
		// The easy-key button is hidden on every bind, leaving only the four other actions.
		wrapper.getBtnEasyKey().setVisibility(View.GONE);
		return convertView;
	}
	
	@Override
	public boolean hasStableIds()
	{
		// False because ids are positions, not song identities.
		return false;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		// Children are not selectable. Interaction goes through the buttons' click listener
		// instead.
		return false;
	}

    /** Row 데이터 */
    private static class ViewWrapper 
	{
		/**
		 * Views of one group row, looked up once per inflated row and kept in its tag for reuse on
		 * every rebind.
		 */
		RelativeLayout _background	 	= null;
		TextView _tvsongno 				= null;
		ImageButton _playType 			= null;
		LinearLayout _linsmallplayType	= null;
		ImageButton _smallplayTypeL    	= null;
        ImageButton _smallplayTypeR    	= null;
		TextView _tvoct    				= null;
		TextView _tvtitle    			= null;
		TextView _tvtitle_kor			= null;
		TextView _tvsinger    			= null;
		ImageButton _imgbtnsaffno    	= null;
		ImageButton _imgbtnmidino    	= null;
    	TextView _composer				= null;
		Button _partType				= null;
		/**
		 * The part button's text colors as defined by the layout, kept so getGroupView can undo
		 * the red color it sets on other branches.
		 */
		ColorStateList _partTypeColors	= null;
		Button _gender					= null;
		Button _key						= null;
		TextView _tempo    				= null;
		Button _userkey 				= null;
		Button _userTempo 				= null;
		
    	public ViewWrapper(View base)
    	{
    		_background	 				= (RelativeLayout)base.findViewById(R.id.linbackground);
    		_tvsongno 					= (TextView)base.findViewById(R.id.txtsongno);
    		_playType 					= (ImageButton)base.findViewById(R.id.imgbtnplaytype);		
    		_linsmallplayType			= (LinearLayout)base.findViewById(R.id.linearstartsmall);
    		_smallplayTypeL    			= (ImageButton)base.findViewById(R.id.imgbtnplaytypesmall_l);
    		_smallplayTypeR    			= (ImageButton)base.findViewById(R.id.imgbtnplaytypesmall_r);
    		_tvoct    					= (TextView)base.findViewById(R.id.txtoct);
    		_tvtitle    				= (TextView)base.findViewById(R.id.txttitle);
    		_tvtitle_kor    			= (TextView)base.findViewById(R.id.txttitle_kor);
    		_tvsinger    				= (TextView)base.findViewById(R.id.txtsinger);
    		_imgbtnsaffno    			= (ImageButton)base.findViewById(R.id.imgbtnsaffno);
    		_imgbtnmidino    			= (ImageButton)base.findViewById(R.id.imgbtnmidino);
        	_composer					= (TextView)base.findViewById(R.id.txtcomposer);
        	_partType					= (Button)base.findViewById(R.id.btnparttype);
        	// Must be read right after _partType is found, before any bind sets red text. Read
        	// later on a recycled row, it would capture the red instead of the layout's colors.
        	_partTypeColors				= _partType.getTextColors();
        	_gender						= (Button)base.findViewById(R.id.btngender);
        	_key						= (Button)base.findViewById(R.id.btnkey);
        	_userkey					= (Button)base.findViewById(R.id.btnuserkey);
        	_tempo    					= (TextView)base.findViewById(R.id.txttempo);
        	_userTempo					= (Button)base.findViewById(R.id.btnusertempo);
        	
    	}

		/**
		 * Colors the row's background layout. It is called on each bind, so a recycled row drops
		 * the previous row's highlight.
		 */
		public void setBackColor(int backColor)
		{
			_background.setBackgroundColor(backColor);
		}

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
		
		public LinearLayout get_linsmallplayType() {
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

		/**
		 * Returns the octave text view, which getGroupView fills with the "OCT " prefix.
		 */
		public TextView get_oct() {
			return _tvoct;
		}

		public void set_oct(TextView _tvoct) {
			this._tvoct = _tvoct;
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

		public ImageButton get_imgbtnsaffno() {
			return _imgbtnsaffno;
		}

		public void set_imgbtnsaffno(ImageButton _imgbtnsaffno) {
			this._imgbtnsaffno = _imgbtnsaffno;
		}

		public ImageButton get_imgbtnmidino() {
			return _imgbtnmidino;
		}

		public void set_imgbtnmidino(ImageButton _imgbtnmidino) {
			this._imgbtnmidino = _imgbtnmidino;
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
	
	/** 선곡정보 버튼 */
	private static class ViewChildWrapper
	{
		/**
		 * Child-row holder: the easy-key button plus the four action buttons, looked up once per
		 * inflated child row.
		 */
		Button _btnEasyKey = null;
		Button _btnFirstSong = null;
		Button _btnStart = null;
		Button _btnReserve = null;
		Button _btnPriority = null;
		
		public ViewChildWrapper(View base)
		{
			// The easy-key button is found here only so getRealChildView can hide it.
			_btnEasyKey = (Button)base.findViewById(R.id.btneasykeych);
			_btnFirstSong = (Button)base.findViewById(R.id.btnfirstsong);
			_btnStart = (Button)base.findViewById(R.id.btnstart);
			_btnReserve = (Button)base.findViewById(R.id.btnreserve);
			_btnPriority = (Button)base.findViewById(R.id.btnpriority);
		}

		public Button getBtnEasyKey() {
			return _btnEasyKey;
		}
		
		public Button getBtnFirstSong() {
			return _btnFirstSong;
		}

		public void setBtnFirstSong(Button _btnFirstSong) {
			this._btnFirstSong = _btnFirstSong;
		}

		public Button getBtnStart() {
			return _btnStart;
		}

		public void setBtnStart(Button _btnStart) {
			this._btnStart = _btnStart;
		}

		public Button getBtnReserve() {
			return _btnReserve;
		}

		public void setBtnReserve(Button _btnReserve) {
			this._btnReserve = _btnReserve;
		}

		public Button getBtnPriority() {
			return _btnPriority;
		}

		public void getBtnPriority(Button _btnPriority) {
			this._btnPriority = _btnPriority;
		}
	}
}
