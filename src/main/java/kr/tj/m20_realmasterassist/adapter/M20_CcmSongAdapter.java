/*
 * Binds a list of CcmSongData entries to an animated expandable list. Each song is one group row
 * showing its number, a play-type icon or icon pair, titles, singer, player, part type, gender
 * badges, key and tempo texts. Each group has exactly one child row of action buttons. Callers
 * load songs with notifyDataSetChanged(ArrayList), which copies them into _songlist and asks the
 * base adapter to refresh; getGroupView and getRealChildView then read that list by position. Per
 * row, getGroupView queries SQLiteHandler for a space-separated code string that decides the
 * icons, and formats keys with M20_KaraokeKey.getKeyString. Icons and colors are loaded once in
 * the constructor and shared by all rows, and every child button reports to the one click listener
 * with its group position as tag.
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
import kr.tj.commonModules.data.CcmSongData;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.customview.M20_AnimatedExpandableListView;

/**
 * Adapter for the animated expandable list. The child-side methods it overrides are the base
 * class's getRealChildrenCount and getRealChildView, so those two, not the plain child methods,
 * supply the action rows here.
 */
public class M20_CcmSongAdapter extends M20_AnimatedExpandableListView.M20_AnimatedExpandableListAdapter {

    String TAG = "LoveSongAdapter";
    String _searchText = "";
    /**
     * Country code from the constructor, replaceable through setCountry. It starts as "0" only
     * until the constructor assigns the caller's value.
     */
    String _countrycode = "0";
    /**
     * Backing list of songs, where group position n is index n. The constructor creates it empty
     * and notifyDataSetChanged(ArrayList) refills it in place, so this one list instance is what
     * every position lookup in the adapter reads.
     */
    ArrayList<CcmSongData> _songlist;
    /**
     * Color int given by the caller for the song number, stored as passed.
     */
    int _COLOR_SONGNO;
    /**
     * Background colors for collapsed rows: even positions use _SELECTOR_NONOVER_2 (color_lc3) and
     * odd positions use _SELECTOR_NONOVER_1 (color_lc4), giving alternating stripes.
     */
    int _SELECTOR_NONOVER_1;
    int _SELECTOR_NONOVER_2;
    /**
     * Background color for a row whose group is expanded; it takes precedence over the alternating
     * stripe colors.
     */
    int 	_SELECTOR_OVER;
    /**
     * Layout resource ids inflated for group and child rows. The four-argument constructor fills
     * them with m20_row_songinfo and m20_row_songinfo_child, whose view ids ViewWrapper and
     * ViewChildWrapper look up.
     */
    int _nLayout = 0;
    int _nChildLayout = 0;
    private LayoutInflater _inflater;
    /**
     * One listener shared by every action button of every child row; it tells presses apart by the
     * Integer group position stored in each button's tag.
     */
    View.OnClickListener _clickListener;
    Context _context;

    /**
     * Full-size play-type icons for the single large image, used when the code string has one
     * token or more than three. The numbered fields are picked by a first token with the same
     * digits, e.g. token "5141" selects _5141.
     */
    Drawable _AR;
    Drawable _AR_EN;
    Drawable _CCM;
    Drawable _LIVE;
    Drawable _MR;
    Drawable _MR_V;
    Drawable _MS;
    Drawable _MS_D;
    Drawable _RHYTHM;
    Drawable _5101;
    Drawable _5105;
    Drawable _5109;
    Drawable _5113;
    Drawable _5117;
    Drawable _5121;
    Drawable _5125;
    Drawable _5133;
    Drawable _5137;
    Drawable _5141;
    Drawable _5145;
    Drawable _5149;
    Drawable _5199;
    Drawable _MV;
    Drawable _OST;
    Drawable _REC;
    Drawable _USER_MP3;
    Drawable _USER_MP3_S;
    Drawable _SAX_P;
    Drawable _GUIDE_V;


    /**
     * Variants with the _H suffix, shown in the small left image of a row whose code string has
     * exactly three tokens; the first token picks them with the same case labels as the full-size
     * set.
     */
    Drawable _AR_H;
    Drawable _AR_EN_H;
    Drawable _CCM_H;
    Drawable _LIVE_H;
    Drawable _MR_H;
    Drawable _MR_V_H;
    Drawable _MS_H;
    Drawable _MS_D_H;
    Drawable _RHYTHM_H;
    Drawable _5101_H;
    Drawable _5105_H;
    Drawable _5109_H;
    Drawable _5113_H;
    Drawable _5117_H;
    Drawable _5121_H;
    Drawable _5125_H;
    Drawable _5133_H;
    Drawable _5137_H;
    Drawable _5141_H;
    Drawable _5145_H;
    Drawable _5149_H;
    Drawable _5199_H;
    Drawable _MV_H;
    Drawable _OST_H;
    Drawable _REC_H;
    Drawable _USER_MP3_H;
    Drawable _USER_MP3_S_H;
    Drawable _SAX_P_H;
    Drawable _GUIDE_V_H;
    Drawable _RH_H;


    /**
     * Icons chosen by the second token when the code string has exactly two tokens; field _00NN_f
     * matches the token "00NN", for tokens "0001" through "0032".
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
     * Counterparts of the _f icons, shown in the small right image when the code string has three
     * tokens; field _00NN_h matches the second token "00NN".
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


    /**
     * Network status flag set through setNetstatus.
     */
    int _netStatus;

    /**
     * Recreated on every group bind in getGroupView; the Info built from it holds the bound row's
     * play type, gender (empty as "0"), man key, woman key, base key and A/B flag.
     */
    M20_KaraokeKey mKaraokeKey;
    M20_KaraokeKey.Info mKaraokeKeyInfo;

    /**
     * Full constructor. It stores the listener, layouts and country code, reads three row colors
     * from resources and loads every icon drawable up front, so getGroupView only picks among
     * ready objects while the list scrolls. Each Drawable instance is then shared by all rows
     * showing that icon, so changing a drawable's own state (bounds, alpha) affects every row that
     * shows it.
     */
    public M20_CcmSongAdapter(Context context,
                               View.OnClickListener clickListener,
                               int nLayout,
                               int nChildResId,
                               int colorSongNo,
                               String strCountrycode) {
        // Kept for getRealChildView, which attaches this same listener to all five action buttons
        // of each child row.
        _clickListener = clickListener;
        // Starts empty, so getGroupCount returns 0 until notifyDataSetChanged(ArrayList) supplies
        // songs.
        _songlist = new ArrayList<CcmSongData>();
        // One inflater, from the same context, serves both the group and the child layouts.
        _inflater = LayoutInflater.from(context);
        _nLayout = nLayout;
        _nChildLayout = nChildResId;
        _context = context;
        // Row colors read once here and applied in getGroupView: color_lc4 and color_lc3 alternate
        // on collapsed rows, color_lc1 marks expanded ones.
        _SELECTOR_NONOVER_1 = context.getResources().getColor(R.color.color_lc4);
        _SELECTOR_NONOVER_2 = context.getResources().getColor(R.color.color_lc3);
        _SELECTOR_OVER = context.getResources().getColor(R.color.color_lc1);

        // Full-size icons for the large image, one resource per field; getGroupView selects among
        // them by the first token of the code string.
        _AR = context.getResources().getDrawable(R.drawable.m20_ico_kind_ar);
        _AR_EN = context.getResources().getDrawable(R.drawable.m20_ico_kind_ar_ensemble);
        _CCM = context.getResources().getDrawable(R.drawable.m20_ico_kind_ccm);
        _LIVE = context.getResources().getDrawable(R.drawable.m20_ico_kind_live);
        _MR = context.getResources().getDrawable(R.drawable.m20_ico_kind_mr);
        _MR_V = context.getResources().getDrawable(R.drawable.m20_ico_kind_mr_v);
        _MS = context.getResources().getDrawable(R.drawable.m20_ico_kind_ms);
        _MS_D = context.getResources().getDrawable(R.drawable.m20_ico_kind_ms_duet);
        _RHYTHM = context.getResources().getDrawable(R.drawable.m20_ico_kind_rhythm);
        // _5101 and _SAX_P both load m20_ico_kind_sax_play, so the first token "5101" and the
        // token "SA_P" produce the same image.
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


        // The _h resources for the small left image in three-token rows, loaded in the same order
        // as the full-size set.
        _AR_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_ar_h);
        _AR_EN_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_ar_ensemble_h);
        _CCM_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_ccm_h);
        _LIVE_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_live_h);
        _MR_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_mr_h);
        _MR_V_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_mr_v_h);
        _MS_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_ms_h);
        _MS_D_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_ms_duet_h);
        _RHYTHM_H = context.getResources().getDrawable(R.drawable.m20_ico_kind_rhythm_h);
        // As with the full-size pair, _5101_H and _SAX_P_H load the same m20_ico_kind_sax_play_h
        // resource, so "5101" and "SA_P" look alike in the small image.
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

        // Loads the 32 numbered _f icons; the two-token branch of getGroupView maps tokens "0001"
        // to "0032" onto them one to one.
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

        // Loads the 32 numbered _h icons used by the three-token branch for the right small image,
        // again one per token "0001" to "0032".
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


        this._COLOR_SONGNO = colorSongNo;

        // Country code as given by the caller; setCountry can replace it later without rebuilding
        // the adapter.
        this._countrycode = strCountrycode;
    }

    /**
     * Convenience constructor using the standard song row layouts, m20_row_songinfo for groups and
     * m20_row_songinfo_child for the action row.
     */
    public M20_CcmSongAdapter (Context context,
                               View.OnClickListener clickListener,
                               int colorSongNo,
                               String strCountrycode) {
        this(context, clickListener, R.layout.m20_row_songinfo, R.layout.m20_row_songinfo_child, colorSongNo, strCountrycode);
    }

    /**
     * Replaces all rows with the contents of arrayList and then refreshes. Elements are copied
     * into _songlist by reference, so later adds or removes on the caller's list do not reach the
     * adapter, while edits to the CcmSongData objects themselves do. An empty list yields zero
     * groups. A null list makes addAll throw after clear has already emptied the adapter.
     */
    public void notifyDataSetChanged(ArrayList<CcmSongData> arrayList) {
        _songlist.clear();
        _songlist.addAll(arrayList);

        // The refresh is requested only after the list holds the new rows, so any getGroupView or
        // getRealChildView call that follows reads the new data.
        super.notifyDataSetChanged();
    }

    /**
     * Replaces the stored country code; no refresh is requested here.
     */
    public void setCountry(String strCountry) {
        this._countrycode = strCountry;
    }

    /**
     * Stores the given flag in _netStatus; no refresh is requested here.
     */
    public void setNetstatus(int flag) {
        this._netStatus = flag;
    }

    /**
     * One group per song; with an empty list the expandable list shows no rows.
     */
    @Override
    public int getGroupCount() {
        return _songlist.size();
    }

    /**
     * Each song has exactly one child, the action-button row built by getRealChildView, whatever
     * the group position.
     */
    @Override
    public int getRealChildrenCount(int arg0) {
        return 1;
    }

    /**
     * Returns the CcmSongData at that index; a position outside 0 to size-1 makes ArrayList.get
     * throw IndexOutOfBoundsException.
     */
    @Override
    public Object getGroup(int arg0) {
        return _songlist.get(arg0);
    }

    /**
     * Every child returns the constant Integer 1; child rows carry no data of their own, and
     * getRealChildView reads only groupPosition.
     */
    @Override
    public Object getChild(int arg0, int arg1) {
        int nCount = 1;
        return nCount;
    }

    /**
     * Group ids are the positions themselves, which matches hasStableIds returning false: after
     * the list is replaced, the same id can name a different song.
     */
    @Override
    public long getGroupId(int arg0) {
        return arg0;
    }

    /**
     * Child id is the child position, which is 0 for every group because each has one child.
     */
    @Override
    public long getChildId(int arg0, int arg1) {
        return arg1;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, not song identities, so they are reported as unstable.
        return false;
    }

    /**
     * Builds or refreshes one song row, in order: get a ViewWrapper, color the background, look up
     * the code string and set icons, fill title, singer, player and part type, derive the gender
     * badges, then the key, user key and tempo texts. Because rows are recycled, every branch must
     * set or hide each view it touches, or the previous song's values stay visible.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewWrapper wrapper = null;
        View v = convertView;
        // A new view is inflated and its lookups cached as a ViewWrapper tag. A recycled view is
        // assumed to have been created here, since its tag is cast back without a check.
        if (v == null) {
            v = _inflater.inflate(_nLayout, parent, false);
            wrapper = new ViewWrapper(v);
            v.setTag(wrapper);
        } else {
            wrapper = (ViewWrapper) v.getTag();
        }
        // Expanded rows get color_lc1; collapsed rows alternate by parity, e.g. position 4 (4 % 2
        // == 0) gets color_lc3 and position 5 gets color_lc4.
        if (isExpanded) {
            wrapper.setBackColor(_SELECTOR_OVER);
        } else {
           if (groupPosition % 2 == 0) {
               wrapper.setBackColor(_SELECTOR_NONOVER_2);
            } else {
               wrapper.setBackColor(_SELECTOR_NONOVER_1);
            }
        }

        // The same song number is also the lookup key for the database query that follows.
        wrapper.get_tvsongno().setText(_songlist.get(groupPosition).getSongno());

        String strCom = "";
        // Queries the M20 song database file for this song's display-code string. After splitting
        // on single spaces, the token count alone picks the icon layout below: two tokens use the
        // numbered full icons, three tokens use the left and right small icons, and any other
        // count uses a full icon named by the first token.
        strCom = SQLiteHandler.getInstance(_context)
                .selectListDispInfo_M20(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA), _songlist.get(groupPosition).getSongno());


        // 반주 종류 코드 (공백으로 구분)
        String[] strArayComm = strCom.split(" ");


        // Clears the icon images and restores the default visibility before branching, because a
        // reused row still carries the icons and visibility of the song it showed before.
        wrapper.get_smallplayTypeL().setImageDrawable(null);
        wrapper.get_smallplayTypeR().setImageDrawable(null);
        wrapper.get_playType().setImageDrawable(null);
        // After these defaults exactly one of the large image and the two-image strip is visible;
        // only the three-token branch below swaps them.
        wrapper.get_playType().setVisibility(View.VISIBLE);
        wrapper.get_linsmallplayType().setVisibility(View.INVISIBLE);



        // Two tokens: the second token picks one of the 32 _f icons and the first is not read,
        // e.g. "X 0007" shows _0007_f. String.split drops trailing empty strings, so "X 0007 "
        // also counts as two tokens. A second token outside "0001" to "0032" leaves the image
        // cleared.
        if (strArayComm.length == 2){
            switch (strArayComm[1]) {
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
       }else if (strArayComm.length == 3){
            // Three tokens: the large image is hidden and the strip shown, with the first token
            // picking the left _H icon and the second the right _h icon; the third token is not
            // read.
            wrapper.get_playType().setVisibility(View.INVISIBLE);
            wrapper.get_linsmallplayType().setVisibility(View.VISIBLE);
            // First-token labels match those of the one-token branch except "GU_V"; any unmatched
            // token falls to default and leaves the left image empty.
            switch (strArayComm[0]) {
                case "AR":
                    wrapper.get_smallplayTypeL().setImageDrawable(_AR_H);
                    break;
                case "USERMP3":
                    wrapper.get_smallplayTypeL().setImageDrawable(_USER_MP3_H);
                    break;
                case "USERMP3_S":
                    wrapper.get_smallplayTypeL().setImageDrawable(_USER_MP3_S_H);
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
                case "SA_P":
                    wrapper.get_smallplayTypeL().setImageDrawable(_SAX_P_H);
                    break;
                case "MS_D":
                    wrapper.get_smallplayTypeL().setImageDrawable(_MS_D_H);
                    break;
                case "MV":
                    wrapper.get_smallplayTypeL().setImageDrawable(_MV_H);
                    break;
                case "AR_EN":
                    wrapper.get_smallplayTypeL().setImageDrawable(_AR_EN_H);
                    break;
                case "RH":
                    wrapper.get_smallplayTypeL().setImageDrawable(_RHYTHM_H);
                    break;
                case "LIVE":
                    wrapper.get_smallplayTypeL().setImageDrawable(_LIVE_H);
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
                case "CCM":
                    wrapper.get_smallplayTypeL().setImageDrawable(_CCM_H);
                    break;
                case "OST":
                    wrapper.get_smallplayTypeL().setImageDrawable(_OST_H);
                    break;
                case "REC":
                    wrapper.get_smallplayTypeL().setImageDrawable(_REC_H);
                    break;


                default:
                    wrapper.get_smallplayTypeL().setImageDrawable(null);
                    break;
            }


            // Second token picks the right image from the _h set, e.g. "AR 0012 X" shows _AR_H on
            // the left and _0012_h on the right; without a match the right image stays cleared.
            switch (strArayComm[1]){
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

        }else {
            // One token, or four or more: the first token picks a full-size icon, e.g. "MR" shows
            // _MR and "5141" shows _5141. An empty code string splits into a single empty token,
            // hits default and leaves no image.
            switch (strArayComm[0]){
                case "AR":
                    wrapper.get_playType().setImageDrawable(_AR);
                    break;
                case "USERMP3":
                    wrapper.get_playType().setImageDrawable(_USER_MP3);
                    break;
                case "USERMP3_S":
                    wrapper.get_playType().setImageDrawable(_USER_MP3_S);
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
                case "SA_P":
                    wrapper.get_playType().setImageDrawable(_SAX_P);
                    break;
                case "MS_D":
                    wrapper.get_playType().setImageDrawable(_MS_D);
                    break;
                case "MV":
                    wrapper.get_playType().setImageDrawable(_MV);
                    break;
                case "AR_EN":
                    wrapper.get_playType().setImageDrawable(_AR_EN);
                    break;
                case "RH":
                    wrapper.get_playType().setImageDrawable(_RHYTHM);
                    break;
                case "LIVE":
                    wrapper.get_playType().setImageDrawable(_LIVE);
                    break;
                case "GU_V":
                    wrapper.get_playType().setImageDrawable(_GUIDE_V);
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
                case "CCM":
                    wrapper.get_playType().setImageDrawable(_CCM);
                    break;
                case "OST":
                    wrapper.get_playType().setImageDrawable(_OST);
                    break;
                case "REC":
                    wrapper.get_playType().setImageDrawable(_REC);
                    break;

                default:
                    wrapper.get_playType().setImageDrawable(null);
                    break;
            }
        }

        // The icon buttons are made non-focusable because a focusable child in a list row commonly
        // keeps the row itself from receiving its click and expand events.
        wrapper.get_playType().setFocusable(false);
        wrapper.get_smallplayTypeL().setFocusable(false);
        wrapper.get_smallplayTypeR().setFocusable(false);

        // The title is set on every bind, so no stale title survives recycling.
        wrapper.get_tvtitle().setText(_songlist.get(groupPosition).getSongtitle());

        // The secondary title (getSongtitleKor) is shown only when non-empty; otherwise it is
        // cleared and set to GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(_songlist.get(groupPosition).getSongtitleKor())){
            wrapper.get_tvtitle_kor().setText(_songlist.get(groupPosition).getSongtitleKor());
            wrapper.get_tvtitle_kor().setVisibility(View.VISIBLE);
        } else {
            wrapper.get_tvtitle_kor().setText("");
            wrapper.get_tvtitle_kor().setVisibility(View.GONE);
        }

        String strSinger = _songlist.get(groupPosition).getSinger();
        String strSingerKor = _songlist.get(groupPosition).getSingerKor();
        String btnSinger;

        // Singer text is the singer followed by the second name in parentheses when that is
        // non-empty, e.g. "A" and "B" give "A (B)"; otherwise it is the singer alone.
        if (!TextUtils.isEmpty(_songlist.get(groupPosition).getSingerKor())){
            btnSinger = strSinger + " " + "(" + strSingerKor + ")";
        } else {
           btnSinger = strSinger;
        }
        wrapper.get_tvsinger().setText(btnSinger);


        String composer = _songlist.get(groupPosition).getPlayer();

        String composerString;

        // The player line is hidden with INVISIBLE, keeping its space, when getPlayer is empty.
        // TextUtils.isEmpty is also true for null, so the visible branch is reached only with
        // non-empty text.
        if (TextUtils.isEmpty(_songlist.get(groupPosition).getPlayer())){
            wrapper.get_composer().setText("");
            wrapper.get_composer().setVisibility(View.INVISIBLE);
        }else {

            if (composer == null){
                wrapper.get_composer().setText("");
                wrapper.get_composer().setVisibility(View.INVISIBLE);
               }else {
                composerString = composer;
                wrapper.get_composer().setText(composerString);
                wrapper.get_composer().setVisibility(View.VISIBLE);
                }
        }

        // CommonCONST.partType_M20 turns the song type into a label, always with "0" as its second
        // argument. The label is shown only when both the raw song type and the returned label are
        // non-empty; otherwise the button is cleared and made INVISIBLE.
        String partType = CommonCONST.partType_M20(_songlist.get(groupPosition).getSongType(), "0");
        if (!TextUtils.isEmpty(_songlist.get(groupPosition).getSongType())) {
            if (partType.equals("")) {
                wrapper.get_partType().setText("");
                wrapper.get_partType().setVisibility(View.INVISIBLE);
            } else {
                wrapper.get_partType().setText(partType);
                wrapper.get_partType().setVisibility(View.VISIBLE);
            }
        } else {
            wrapper.get_partType().setText("");
            wrapper.get_partType().setVisibility(View.INVISIBLE);
        }
        wrapper.get_partType().setFocusable(false);

        // Both flags default to 0 and take the parsed value of their strings when those are
        // non-empty; later branches test only for 1. A non-numeric, non-empty string makes
        // Integer.parseInt throw NumberFormatException and the row is not built.
        int isNewFlag = 0;
        int isMultiGenderFlag = 0;
        if (_songlist.get(groupPosition).getUserisnewdata() != null && _songlist.get(groupPosition).getUserisnewdata().length() > 0) {
            isNewFlag = Integer.parseInt(_songlist.get(groupPosition).getUserisnewdata());
        }

        // The multi-gender flag enables the second gender badge, the second key and the second
        // user key further down, and only when it parses to exactly 1.
        if (_songlist.get(groupPosition).getUserMultigenderflag() != null && _songlist.get(groupPosition).getUserMultigenderflag().length() > 0) {
            isMultiGenderFlag = Integer.parseInt(_songlist.get(groupPosition).getUserMultigenderflag());
        }

        // Both names hold the song's getGender result. "0", "1" and anything else select the
        // labels and backgrounds for female, male and mixed, in line with the key comments below
        // (0:female, 1:male).
        String strOrgGender = _songlist.get(groupPosition).getGender();
        String strOrgGender2 = _songlist.get(groupPosition).getGender();

        String changeGender = "";

        // The first badge shows the song's own gender and is hidden when none is stored. It is
        // made visible first, so a row recycled from a hidden state shows it again. Its background
        // drawable is loaded from resources on each bind, unlike the icons cached in fields.
        wrapper.get_gender().setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(_songlist.get(groupPosition).getGender())) {
            wrapper.get_gender().setText("");
            wrapper.get_gender().setVisibility(View.INVISIBLE);
        } else {
            if (strOrgGender2.equals("0")) {
                wrapper.get_gender().setText("여");
                wrapper.get_gender().setBackground(_context.getResources().getDrawable(R.drawable.m20_selector_list_gender_w));
            } else if (strOrgGender2.equals("1")) {
                wrapper.get_gender().setText("남");
                wrapper.get_gender().setBackground(_context.getResources().getDrawable(R.drawable.m20_selector_list_gender_m));
            } else {
                wrapper.get_gender().setText("혼");
                wrapper.get_gender().setBackground(_context.getResources().getDrawable(R.drawable.m20_selector_list_gender_d));
            }
        }
        wrapper.get_gender().setFocusable(false);

        // The second badge appears only when the new-data string is non-empty and the multi-gender
        // flag is 1, and it shows the opposite gender: "0" becomes "1", "1" becomes "0", anything
        // else becomes mixed "2". changeGender stays "" when this branch is skipped. The dual-key
        // code later reads it only when both flags are 1, and a new flag of 1 implies this branch
        // ran.
        wrapper.get_gender2().setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(_songlist.get(groupPosition).getUserisnewdata())) {
            wrapper.get_gender2().setText("");
            wrapper.get_gender2().setVisibility(View.INVISIBLE);
        }else {
            // Writes this row's flags, song gender and per-gender user keys through TjLog.d.
            TjLog.d("########## isNewFlag =" + isNewFlag);
            TjLog.d("########## MultiGenderFlag =" + isMultiGenderFlag);
            TjLog.d("########## strOrgGender =" + strOrgGender);
            TjLog.d("########## songlist.get(position).getUserManKey() =" + _songlist.get(groupPosition).getUserManKey());
            TjLog.d("########## songlist.get(position).getUserWoManKey() =" + _songlist.get(groupPosition).getUserWomanKey());


            if (isMultiGenderFlag == 1) {
                if (strOrgGender.equals("0")) {
                    changeGender = "1";
                } else if (strOrgGender2.equals("1")) {
                    changeGender = "0";
                } else {
                    changeGender = "2";
                }
                if (changeGender.equals("0")) {
                    wrapper.get_gender2().setText("여");
                    wrapper.get_gender2().setBackground(_context.getResources().getDrawable(R.drawable.m20_selector_list_gender_w));
                } else if (changeGender.equals("1")) {
                    wrapper.get_gender2().setText("남");
                    wrapper.get_gender2().setBackground(_context.getResources().getDrawable(R.drawable.m20_selector_list_gender_m));
                } else {
                    wrapper.get_gender2().setText("혼");
                    wrapper.get_gender2().setBackground(_context.getResources().getDrawable(R.drawable.m20_selector_list_gender_d));
                }
            } else {
                wrapper.get_gender2().setText("");
                wrapper.get_gender2().setVisibility(View.INVISIBLE);
            }
        }
        wrapper.get_gender2().setFocusable(false);


        // A fresh M20_KaraokeKey and Info are made on every group bind and kept in the shared
        // fields, so after scrolling they describe whichever row was bound last; an empty gender
        // is passed as "0".
        mKaraokeKey = new M20_KaraokeKey();
        mKaraokeKeyInfo = mKaraokeKey.new Info(_songlist.get(groupPosition).getPlayType()                 // 반주기 음원
                , TextUtils.isEmpty(_songlist.get(groupPosition).getGender()) ? "0" : _songlist.get(groupPosition).getGender()  // gender 0:female, 1:male, 2:etc
                , _songlist.get(groupPosition).getManKey()                                                              // 남자키
                , _songlist.get(groupPosition).getWomanKey()                                                            // 여자키
                , _songlist.get(groupPosition).getBaseKey()                                                             // M20 기본키
                , _songlist.get(groupPosition).getABKey());                                                             // Base, A, B 여부
        // 음원의 성별 키
        String strKey = "";
        // Main key text. With the new flag at 1, the user key comes from the per-gender field
        // matching the song's gender: "0" uses getUserWomanKey, "1" getUserManKey and anything
        // else getUserWomanKey, and the song's gender also goes in as the user gender. Otherwise
        // the single getUserGender and getUserKey pair is used. Arguments to getKeyString are play
        // type, song gender, man key, woman key, base key, A/B flag, user gender and user key, in
        // that order.
        if (isNewFlag == 1) {
            if (strOrgGender.equals("0")) { //여
                strKey = M20_KaraokeKey.getKeyString(_songlist.get(groupPosition).getPlayType()                                 // 반주기 음원
                ,TextUtils.isEmpty(strOrgGender) ? "0" : _songlist.get(groupPosition).getGender() // 표준 gender 0:female, 1:male, 2:etc
                , _songlist.get(groupPosition).getManKey()
                , _songlist.get(groupPosition).getWomanKey()
                ,_songlist.get(groupPosition).getBaseKey()                                                             // M20 기본키
                ,_songlist.get(groupPosition).getABKey()                                                             // Base, A, B 여부
                , strOrgGender                                                                               // 사용자 gender 0:female, 1:male
                , _songlist.get(groupPosition).getUserWomanKey());

            } else if (strOrgGender2.equals("1")) { //남
                strKey = M20_KaraokeKey.getKeyString(_songlist.get(groupPosition).getPlayType()                                 // 반주기 음원
                        ,TextUtils.isEmpty(strOrgGender) ? "0" : _songlist.get(groupPosition).getGender() // 표준 gender 0:female, 1:male, 2:etc
                        , _songlist.get(groupPosition).getManKey()
                        , _songlist.get(groupPosition).getWomanKey()
                        ,_songlist.get(groupPosition).getBaseKey()                                                             // M20 기본키
                        ,_songlist.get(groupPosition).getABKey()                                                             // Base, A, B 여부
                        , strOrgGender                                                                               // 사용자 gender 0:female, 1:male
                        , _songlist.get(groupPosition).getUserManKey());

            } else {  //여//남
                strKey = M20_KaraokeKey.getKeyString(_songlist.get(groupPosition).getPlayType()                                 // 반주기 음원
                        ,TextUtils.isEmpty(strOrgGender) ? "0" : _songlist.get(groupPosition).getGender() // 표준 gender 0:female, 1:male, 2:etc
                        , _songlist.get(groupPosition).getManKey()
                        , _songlist.get(groupPosition).getWomanKey()
                        ,_songlist.get(groupPosition).getBaseKey()                                                             // M20 기본키
                        ,_songlist.get(groupPosition).getABKey()                                                             // Base, A, B 여부
                        , strOrgGender                                                                               // 사용자 gender 0:female, 1:male
                        , _songlist.get(groupPosition).getUserWomanKey());
            }
        }else {
            // Rows without the new flag use the song's stored user gender and single user key,
            // with an empty song gender passed as "0".
            strKey = M20_KaraokeKey.getKeyString(_songlist.get(groupPosition).getPlayType()                                 // 반주기 음원
                    ,TextUtils.isEmpty(_songlist.get(groupPosition).getGender()) ? "0" : _songlist.get(groupPosition).getGender() // 표준 gender 0:female, 1:male, 2:etc
                    , _songlist.get(groupPosition).getManKey()
                    , _songlist.get(groupPosition).getWomanKey()
                    ,_songlist.get(groupPosition).getBaseKey()                                                             // M20 기본키
                    ,_songlist.get(groupPosition).getABKey()                                                             // Base, A, B 여부
                    , _songlist.get(groupPosition).getUserGender() // 사용자 gender 0:female, 1:male
                    , _songlist.get(groupPosition).getUserKey());
        }


        // The key text is set on every bind, so the main key never keeps a previous row's value.
        wrapper.get_key().setText(strKey);
        wrapper.get_key().setFocusable(false);


        // 남녀키
        String strUserKeyDual = "";
        // Second key text, computed only when both flags are 1, for the opposite gender chosen
        // above: "0" pairs with getUserWomanKey, "1" and mixed "2" with getUserManKey, and
        // changeGender is the user gender argument. Otherwise strUserKeyDual stays "".
        if (isNewFlag == 1 && isMultiGenderFlag == 1) {
            if (changeGender.equals("0")) { //여
                strUserKeyDual = M20_KaraokeKey.getKeyString(_songlist.get(groupPosition).getPlayType()                                 // 반주기 음원
                        ,TextUtils.isEmpty(strOrgGender2) ? "0" : _songlist.get(groupPosition).getGender() // 표준 gender 0:female, 1:male, 2:etc
                        , _songlist.get(groupPosition).getManKey()
                        , _songlist.get(groupPosition).getWomanKey()
                        ,_songlist.get(groupPosition).getBaseKey()                                                             // M20 기본키
                        ,_songlist.get(groupPosition).getABKey()                                                             // Base, A, B 여부
                        , changeGender                                                                               // 사용자 gender 0:female, 1:male
                        , _songlist.get(groupPosition).getUserWomanKey());

            } else if (changeGender.equals("1")) { //남
                strUserKeyDual= M20_KaraokeKey.getKeyString(_songlist.get(groupPosition).getPlayType()                                 // 반주기 음원
                        ,TextUtils.isEmpty(strOrgGender2) ? "0" : _songlist.get(groupPosition).getGender() // 표준 gender 0:female, 1:male, 2:etc
                        , _songlist.get(groupPosition).getManKey()
                        , _songlist.get(groupPosition).getWomanKey()
                        ,_songlist.get(groupPosition).getBaseKey()                                                             // M20 기본키
                        ,_songlist.get(groupPosition).getABKey()                                                             // Base, A, B 여부
                        , changeGender                                                                               // 사용자 gender 0:female, 1:male
                        , _songlist.get(groupPosition).getUserManKey());

            } else {  //여//남
                strUserKeyDual = M20_KaraokeKey.getKeyString(_songlist.get(groupPosition).getPlayType()                                 // 반주기 음원
                        ,TextUtils.isEmpty(strOrgGender2) ? "0" : _songlist.get(groupPosition).getGender() // 표준 gender 0:female, 1:male, 2:etc
                        , _songlist.get(groupPosition).getManKey()
                        , _songlist.get(groupPosition).getWomanKey()
                        ,_songlist.get(groupPosition).getBaseKey()                                                             // M20 기본키
                        ,_songlist.get(groupPosition).getABKey()                                                             // Base, A, B 여부
                        , changeGender                                                                               // 사용자 gender 0:female, 1:male
                        , _songlist.get(groupPosition).getUserManKey());
            }

        }

        // 남녀키2
        wrapper.get_key2().setVisibility(View.VISIBLE);
        // Key2 is made visible first and then hidden when the new-data string is empty or the
        // multi-gender flag is not 1, matching the visibility rule of the second gender badge.
        if (TextUtils.isEmpty(_songlist.get(groupPosition).getUserisnewdata())){
            wrapper.get_key2().setText("");
            wrapper.get_key2().setVisibility(View.INVISIBLE);
        }else {
            // With the multi-gender flag at 1 the button stays visible; its text is the dual key,
            // or "" when the new flag is not 1 and no dual key was computed.
            if (isMultiGenderFlag == 1){
                wrapper.get_key2().setText(strUserKeyDual);
                wrapper.get_key2().setFocusable(false);
            }else {
                wrapper.get_key2().setText("");
                wrapper.get_key2().setVisibility(View.INVISIBLE);
            }
        }

        // Text is set once more after the visibility choice. Since strUserKeyDual is "" unless
        // both flags are 1, a hidden key2 also ends up with empty text.
        wrapper.get_key2().setText(strUserKeyDual);
        wrapper.get_key2().setFocusable(false);

        // The user key is hidden when empty or "0". Otherwise a sign is shown, e.g. "-2" stays
        // "-2" and "3" becomes "+3". Integer.parseInt is used only for the sign test, so a
        // non-numeric value throws. When hidden, the text is left unchanged; only the visibility
        // changes.
        String strorgUserKey = _songlist.get(groupPosition).getUserKey();
        // 사용자키
        wrapper.get_userkey().setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(_songlist.get(groupPosition).getUserKey())){
            wrapper.get_userkey().setVisibility(View.INVISIBLE);
        }else {
            if (strorgUserKey.equals("0")) {
                wrapper.get_userkey().setVisibility(View.INVISIBLE);
            } else {
                if (Integer.parseInt(strorgUserKey) < 0) {
                    wrapper.get_userkey().setText(strorgUserKey);
                } else {
                    strorgUserKey = "+" + strorgUserKey;
                    wrapper.get_userkey().setText(strorgUserKey);
                }
            }
        }
        wrapper.get_userkey().setFocusable(false);

        // The second user key follows the opposite-gender badge. It shows only when both flags are
        // 1, taking the woman key for "0", the man key for "1" and the woman key for mixed "2".
        // The same hide-on-empty-or-"0" and plus-sign rules as the first user key apply.
        wrapper.get_userkey2().setVisibility(View.VISIBLE);
        if (isNewFlag == 1){
            if (isMultiGenderFlag == 1) {
                String strOrgUserKey = "";
                if (changeGender.equals("0")) { //여
                    if (TextUtils.isEmpty(_songlist.get(groupPosition).getUserWomanKey())){
                        wrapper.get_userkey2().setVisibility(View.INVISIBLE);
                    }else {
                        strOrgUserKey = _songlist.get(groupPosition).getUserWomanKey();
                        if (strOrgUserKey.equals("0")) {
                            wrapper.get_userkey2().setVisibility(View.INVISIBLE);
                        } else {
                            if (Integer.parseInt(strOrgUserKey) < 0) {
                                wrapper.get_userkey2().setText(strOrgUserKey);
                            } else {
                                strOrgUserKey = "+" + strOrgUserKey;
                                wrapper.get_userkey2().setText(strOrgUserKey);
                            }
                        }
                    }
                } else if (changeGender.equals("1")) { //남
                    if (TextUtils.isEmpty(_songlist.get(groupPosition).getUserManKey())){
                        wrapper.get_userkey2().setVisibility(View.INVISIBLE);
                    }else {
                        strOrgUserKey = _songlist.get(groupPosition).getUserManKey();
                        if (strOrgUserKey.equals("0")) {
                            wrapper.get_userkey2().setVisibility(View.INVISIBLE);
                        } else {
                            if (Integer.parseInt(strOrgUserKey) < 0) {
                                wrapper.get_userkey2().setText(strOrgUserKey);
                            } else {
                                strOrgUserKey = "+" + strOrgUserKey;
                                wrapper.get_userkey2().setText(strOrgUserKey);
                            }
                        }
                    }
                } else {  //여//남
                    if (TextUtils.isEmpty(_songlist.get(groupPosition).getUserWomanKey())){
                        wrapper.get_userkey2().setVisibility(View.INVISIBLE);
                    }else {
                        strOrgUserKey = _songlist.get(groupPosition).getUserWomanKey();
                        if (strOrgUserKey.equals("0")) {
                            wrapper.get_userkey2().setVisibility(View.INVISIBLE);
                        } else {
                            if (Integer.parseInt(strOrgUserKey) < 0) {
                                wrapper.get_userkey2().setText(strOrgUserKey);
                            } else {
                                strOrgUserKey = "+" + strOrgUserKey;
                                wrapper.get_userkey2().setText(strOrgUserKey);
                            }
                        }
                    }
                }
            }else {
                wrapper.get_userkey2().setVisibility(View.INVISIBLE);
            }
        }else {
            wrapper.get_userkey2().setVisibility(View.INVISIBLE);
        }
        wrapper.get_userkey2().setFocusable(false);

        // 템포
        wrapper.get_tempo().setText("\u2669 = " +_songlist.get(groupPosition).getTempo());
        wrapper.get_tempo().setVisibility(View.VISIBLE);

        // 사용자 템포
        String strOrgUserTempo = _songlist.get(groupPosition).getUserTempo();
        // The tempo line starts as the song tempo after a quarter-note sign. A non-zero user tempo
        // replaces it with the sum, e.g. base "120" with user "-8" shows 112 while the user button
        // shows "-8", and user "5" shows "+5" and 125. Both values go through Integer.parseInt, so
        // the base tempo must be numeric whenever a user tempo is set.
        int nOrgUserTempo;
        // Made visible first, so a recycled row that hid this button shows it again when the
        // current song has a user tempo.
        wrapper.get_usertempo().setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(_songlist.get(groupPosition).getUserTempo())){
            wrapper.get_usertempo().setVisibility(View.INVISIBLE);
        }else {
            if (strOrgUserTempo.equals("0")) {
                wrapper.get_usertempo().setVisibility(View.INVISIBLE);
            } else {
               nOrgUserTempo = Integer.parseInt(strOrgUserTempo);
                if (nOrgUserTempo < 0) {
                    wrapper.get_usertempo().setText(strOrgUserTempo);

                } else {
                    strOrgUserTempo = "+" + strOrgUserTempo;
                    wrapper.get_usertempo().setText(strOrgUserTempo);
                }
                // The summed tempo overwrites the base text set above; when the user tempo is
                // empty or "0", that earlier base text stays.
                int nOringinTempo = Integer.parseInt(_songlist.get(groupPosition).getTempo());
                int nTotalTempo = nOringinTempo + nOrgUserTempo;
                wrapper.get_tempo().setText("\u2669 = " + String.valueOf(nTotalTempo));
            }
        }
        wrapper.get_usertempo().setFocusable(false);

        // The returned view still carries its ViewWrapper tag, which is what lets the next reuse
        // of this row skip the lookups.
        return v;

    }

    /**
     * Builds the single action row under an expanded song. The easy-key button is hidden, and the
     * five action buttons are unselected, given the shared _clickListener and tagged with the
     * Integer groupPosition, so the listener can tell which song a press belongs to. Resetting
     * selection on each bind keeps a recycled child row from showing a previous song's selected
     * state.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewChildWrapper wrapper;
        // A new child view is inflated from _nChildLayout with its buttons cached in a
        // ViewChildWrapper tag; a recycled view is assumed to carry that tag.
        if (convertView == null) {
            v = _inflater.inflate(_nChildLayout, parent, false);

            wrapper = new ViewChildWrapper(v);
            v.setTag(wrapper);
        } else {
            wrapper = (ViewChildWrapper) v.getTag();
        }

        wrapper.getBtnEasyKey().setVisibility(View.GONE); // 사용 안함

        wrapper.getBtnFirstSong().setSelected(false);
        wrapper.getBtnStart().setSelected(false);
        wrapper.getBtnReserveSet().setSelected(false);
        wrapper.getBtnReserve().setSelected(false);
        wrapper.getBtnPriority().setSelected(false);

        wrapper.getBtnFirstSong().setOnClickListener(_clickListener);
        wrapper.getBtnStart().setOnClickListener(_clickListener);
        wrapper.getBtnReserveSet().setOnClickListener(_clickListener);
        wrapper.getBtnReserve().setOnClickListener(_clickListener);
        wrapper.getBtnPriority().setOnClickListener(_clickListener);

        // Tags must be refreshed on every bind: a recycled child row would otherwise report the
        // group it was first built for.
        wrapper.getBtnFirstSong().setTag(groupPosition);
        wrapper.getBtnStart().setTag(groupPosition);
        wrapper.getBtnReserveSet().setTag(groupPosition);
        wrapper.getBtnReserve().setTag(groupPosition);
        wrapper.getBtnPriority().setTag(groupPosition);
        return v;
    }

    /**
     * Child rows are not selectable as list items; their buttons take the presses and pass them to
     * _clickListener.
     */
    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return false;
    }

    /**
     * Holder cached in each group row's tag, with the row's views found once by id, so
     * getGroupView can reuse rows without repeated lookups. The setters only swap the cached
     * references and do not change the layout.
     */
    private static class ViewWrapper {
        RelativeLayout _background = null;
        TextView _tvsongno = null;
        ImageButton _playType = null;
        LinearLayout _linsmallplayType = null;
        ImageButton _smallplayTypeL = null;
        ImageButton _smallplayTypeR = null;

        TextView _tvtitle = null;
        TextView _tvtitle_kor = null;
        TextView _tvsinger = null;
        TextView _composer = null;

        Button _partType = null;
        Button _gender = null;
        Button _key = null;
        TextView _tempo = null;
        Button _userkey = null;
        Button _userTempo = null;

        Button _gender2 = null;
        Button _key2 = null;
        Button _userkey2 = null;

        /**
         * Each cast assumes the layout declares that id with the matching widget type, otherwise
         * ClassCastException is thrown. An id absent from the layout leaves null, and getGroupView
         * would then fail when it uses that view.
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
         * Colors the row's background layout; getGroupView calls it on every bind with the
         * expanded or stripe color.
         */
        public void setBackColor(int color) {  _background.setBackgroundColor(color);}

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

        public TextView get_tvtitle() {
            return _tvtitle;
        }

        public void set_tvtitle(TextView _tvtitle) {
            this._tvtitle = _tvtitle;
        }

        public TextView get_tvtitle_kor() { return _tvtitle_kor; }

        public void set_tvtitle_kor(TextView _tvtitle_kor) { this._tvtitle_kor = _tvtitle_kor; }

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

        public void set_gender2(Button _gender2) {
            this._gender2 = _gender2;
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
     * Holder for the child action row: the easy-key button and five action buttons, found once per
     * inflated child view and kept as its tag.
     */
    private static class ViewChildWrapper {
        Button _btnEasyKey = null;
        Button _btnFirstSong = null;
        Button _btnStart = null;
        Button _btnReserveSet = null;
        Button _btnReserve = null;
        Button _btnPriority = null;

        /**
         * Same casting assumption as ViewWrapper: each id must name a Button in the child layout.
         */
        public ViewChildWrapper(View base) {
            _btnEasyKey = (Button) base.findViewById(R.id.btneasykey);
            _btnFirstSong = (Button) base.findViewById(R.id.btnfirstsong);
            _btnStart = (Button) base.findViewById(R.id.btnstart);
            _btnReserveSet = (Button) base.findViewById(R.id.btnreserve_setting);
            _btnReserve = (Button) base.findViewById(R.id.btnreserve);
            _btnPriority = (Button) base.findViewById(R.id.btnpriority);
        }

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

        public void setReserveSet(Button _btnReserveSet) {
            this._btnReserveSet = _btnReserveSet;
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

        /**
         * Despite its name, this overload sets the priority button reference; the no-argument
         * getBtnPriority returns it.
         */
        public void getBtnPriority(Button _btnPriority) {
            this._btnPriority = _btnPriority;
        }
    }

}
