/*
 * Feeds MIDI song records into an animated expandable list, one group row per song with exactly
 * one child row of three action buttons. Each group row shows an instrument-part label, singer,
 * title, a type badge and a player name. Callers replace the data with
 * notifyDataSetChanged(ArrayList) and set the link state with setNetstatus, and the binding
 * methods read these back through _songlist and _netStatus. Holder objects kept in each view's tag
 * let recycled rows be rebound, so every binding path resets what it sets. One shared click
 * listener receives every child button click.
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
import kr.tj.commonModules.data.ListSongData_MIDI;
import kr.tj.m10_realmasterassist.customview.AnimatedExpandableListView;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;

public class SongInfoMsAdapter_MIDI extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    String TAG = "SongInfoAdapter_MIDI" ;

    String _searchText = "";
    String _countrycode  = "0";
    int _COLOR_SONGNO;

    int _nLayout			= 0;
    /**
     * Owned list whose order defines group positions; it is empty until
     * notifyDataSetChanged(ArrayList) first fills it.
     */
    ArrayList<ListSongData_MIDI> _songlist;
    private LayoutInflater _inflater;
    Context _context;

    /**
     * Row colors fetched once: NONOVER_2 for even collapsed rows, NONOVER_1 for odd ones, OVER for
     * an expanded row.
     */
    int _SELECTOR_NONOVER_1;
    int _SELECTOR_NONOVER_2;
    int _SELECTOR_OVER;

    /**
     * Badge icons loaded up front; _SONGTYPE_4PART stays null, so a 4PART play type clears the
     * badge.
     */
    Drawable _SONGTYPE_RHYTHM;
    Drawable _SONGTYPE_4PART;
    Drawable _SONGGUBUN_0002;
    Drawable _SONGGUBUN_1002;
    Drawable _SONGGUBUN_1003;

    /**
     * One listener for every child button; it distinguishes rows by the Integer position tag set
     * on each button.
     */
    View.OnClickListener _clickListener;
    /**
     * Checked against WifiP2pManagerService.COM_STATUS_ALL_OFF each time a child row binds; it
     * holds the int default until setNetstatus runs.
     */
    int _netStatus;

    /**
     * Looks up every color and drawable here so that row binding does no resource work; nlayout is
     * what getGroupView inflates for each group.
     */
    public SongInfoMsAdapter_MIDI(Context context, View.OnClickListener clickListener,
                                  int nlayout, int nlayout_child,
                                  int colorSongno, String countrycode ) {

        _clickListener = clickListener;
        _songlist = new ArrayList<ListSongData_MIDI>();
        _inflater = LayoutInflater.from(context);
        _nLayout		= nlayout;
        _context = context;

        _SELECTOR_NONOVER_1 = context.getResources().getColor(R.color.color_lc4);
        _SELECTOR_NONOVER_2 = context.getResources().getColor(R.color.color_lc3);
        _SELECTOR_OVER      = context.getResources().getColor(R.color.color_lc1);

        _SONGTYPE_RHYTHM    = context.getResources().getDrawable(kr.tj.m10_realmasterassist.R.drawable.s00_hymn_icon_rhythm);
        _SONGTYPE_4PART     = null;
        _SONGGUBUN_0002     = context.getResources().getDrawable(kr.tj.m10_realmasterassist.R.drawable.s00_list_concertino);
        _SONGGUBUN_1002     = context.getResources().getDrawable(kr.tj.m10_realmasterassist.R.drawable.s00_list_karaoke_icon_ms);
        _SONGGUBUN_1003     = context.getResources().getDrawable(kr.tj.m10_realmasterassist.R.drawable.s00_list_msd);

        _COLOR_SONGNO      = colorSongno;
        _countrycode = countrycode;
    }

    /**
     * Chooses row_songinfo_armr as the group row layout.
     */
    public SongInfoMsAdapter_MIDI( Context context, View.OnClickListener clickListener, int colorSongno, String countrycode ) {

        this( context, clickListener,
                kr.tj.m10_realmasterassist.R.layout.row_songinfo_armr, kr.tj.m10_realmasterassist.R.layout.row_songinfo_child, colorSongno, countrycode);

    }

    /**
     * Clears and then refills the adapter's own list from the argument, so the call replaces the
     * contents; edits to the caller's list afterwards are invisible until the next call.
     */
    public void  notifyDataSetChanged(ArrayList<ListSongData_MIDI> songList)
    {
        _songlist.clear();
        _songlist.addAll(songList);
        super.notifyDataSetChanged();
    }
    public void  setCountry(String countrycode){
        _countrycode = countrycode;
    }
    /**
     * Applies only to child rows bound after this call; visible rows change only when the list
     * redraws them.
     */
    public void setNetstatus(int netstatus){
        _netStatus = netstatus;
    }
    /**
     * A fixed value, since the child row needs nothing beyond the group position.
     */
    @Override
    public Object getChild ( int groupPosition, int childPosition )
    {
        return 1;
    }

    @Override
    public int getGroupCount ()
    {
        return _songlist.size ( );
    }

    /**
     * Position is used as the id; with hasStableIds false, the list does not expect ids to survive
     * a data replacement.
     */
    @Override
    public long getGroupId ( int groupPosition )
    {
        return groupPosition;
    }

    /**
     * Binds one song into a group row, inflating a new row and holder only when no recycled view
     * is given.
     */
    @Override
    public View getGroupView ( int groupPosition, boolean isExpanded, View convertView, ViewGroup parent )
    {
        View v = null;
        ViewWrapper wrapper;
        if ( convertView == null )
        {
            v = _inflater.inflate ( _nLayout, parent, false );
            wrapper = new ViewWrapper(v);
            v.setTag ( wrapper );
        }
        else
        {
            v = convertView;
            wrapper = (ViewWrapper) v.getTag ( );
        }

        // Highlight when expanded, otherwise stripe by parity: position 2 gets color_lc3 and
        // position 3 gets color_lc4.
        if ( isExpanded )
        {
            wrapper.setBackColor(_SELECTOR_OVER);
        }
        else
        {
            if (groupPosition % 2 == 0) {
                wrapper.setBackColor(_SELECTOR_NONOVER_2);
            } else {
                wrapper.setBackColor(_SELECTOR_NONOVER_1);
            }
        }

        // The first text field shows the result of CommonCONST.partinfo for the song's instrument
        // type, with "1" as the second argument, rather than the song number.
        wrapper.get_tvsongno().setText(CommonCONST.partinfo(_songlist.get(groupPosition).get_insttype(), "1"  ));

        // The Korean singer name is added in parentheses when non-empty, e.g. "A" and "B" give "A
        // (B)".
        String singerData =_songlist.get(groupPosition).getSinger();
        if(!TextUtils.isEmpty(_songlist.get(groupPosition).getSinger_kor())){
            singerData += " (" + _songlist.get(groupPosition).getSinger_kor()+ ")";
        }
        wrapper.get_tvsinger().setText(singerData);

        wrapper.get_tvtitle().setText(_songlist.get(groupPosition).getSongtitle());
        // The Korean title is shown only for a country other than "0" with a non-empty Korean
        // title; otherwise it is emptied and set to GONE so no text from a recycled row leaks
        // through.
        if(!"0".equals(_songlist.get(groupPosition).getCountry()) && !TextUtils.isEmpty(_songlist.get(groupPosition).getSongtitle_kor()) ){
            wrapper.get_tvtitle_kor().setText("(" + _songlist.get(groupPosition).getSongtitle_kor() + ")");
            wrapper.get_tvtitle_kor().setVisibility(View.VISIBLE);
        }
        else{
            wrapper.get_tvtitle_kor().setText("");
            wrapper.get_tvtitle_kor().setVisibility(View.GONE);
        }

        // The category code is checked first; the play type decides the badge only when the code
        // is none of 0002, 1002 or 1003.
        if(_songlist.get(groupPosition).get_songgubun().equals("0002")){
            wrapper.get_songType().setImageDrawable(_SONGGUBUN_0002);
        }
        else if(_songlist.get(groupPosition).get_songgubun().equals("1002")){
            wrapper.get_songType().setImageDrawable(_SONGGUBUN_1002);
        }
        else if(_songlist.get(groupPosition).get_songgubun().equals("1003")){
            wrapper.get_songType().setImageDrawable(_SONGGUBUN_1003);
        }
        else{
            // Every path ends with setImageDrawable, and the empty, unknown and 4PART cases pass
            // null, so a reused badge never keeps a stale icon.
            if (!TextUtils.isEmpty(_songlist.get(groupPosition).get_playtype())) {
                if( _songlist.get(groupPosition).get_playtype().equals("4PART")){
                    wrapper.get_songType().setImageDrawable(_SONGTYPE_4PART);
                }
                else if(_songlist.get(groupPosition).get_playtype().equals("RHYTHM")){
                    wrapper.get_songType().setImageDrawable(_SONGTYPE_RHYTHM);
                }
                else{
                    wrapper.get_songType().setImageDrawable(null);
                }
            }
            else{
                wrapper.get_songType().setImageDrawable(null);
            }
        }
        // The player name is written on every bind into the view found under txtcomposer, so a
        // reused row never shows another song's player.
        wrapper.get_tv_player().setText(_songlist.get(groupPosition).get_player());
        // Stops the badge button from grabbing focus, leaving row taps to the list for expanding
        // and collapsing.
        wrapper.get_songType().setFocusable(false);
        return v;
    }

    /**
     * Binds the one child row of a group: three buttons, their selected look and their shared
     * listener.
     */
    @Override
    public View getRealChildView ( int groupPosition,int childPosition,  boolean isLastChild, View convertView, ViewGroup parent )
    {
        View v = null;
        ViewChildWrapper wrapper;

        if ( convertView == null )
        {
            v = _inflater.inflate ( kr.tj.m10_realmasterassist.R.layout.row_songinfo_child, parent, false );
            wrapper = new ViewChildWrapper(v);
            v.setTag ( wrapper );
        }
        else
        {
            v = convertView;
            wrapper = (ViewChildWrapper) v.getTag ( );
        }

        //set state
        boolean state = _netStatus == WifiP2pManagerService.COM_STATUS_ALL_OFF ? false : true;
        // Buttons appear selected for any status except COM_STATUS_ALL_OFF; the state is set on
        // each bind since the view may have served another group.
        wrapper.get_btnreserve().setSelected(state);
        wrapper.get_btnfirst().setSelected(state);
        wrapper.get_btnReserveSet().setSelected(state);
        //set listener
        wrapper.get_btnreserve().setOnClickListener(_clickListener);
        wrapper.get_btnfirst().setOnClickListener(_clickListener);
        wrapper.get_btnReserveSet().setOnClickListener(_clickListener);

        // each button carries its group position for the click listener
        wrapper.get_btnreserve().setTag(groupPosition);
        wrapper.get_btnfirst().setTag(groupPosition);
        wrapper.get_btnReserveSet().setTag(groupPosition);


        return v;
    }

    /**
     * One child per song, which means getChildId only sees childPosition 0.
     */
    @Override
    public int getRealChildrenCount( int groupPosition )
    {
        return 1;
    }

    /**
     * The child row takes no selection; only its buttons respond.
     */
    @Override
    public boolean isChildSelectable ( int arg0, int arg1 )
    {
        return false;
    }

    @Override
    public boolean hasStableIds ( )
    {
        return false;
    }

    @Override
    public long getChildId ( int arg0, int arg1 )
    {
        return arg1;
    }


    /**
     * Caches the group row's subviews; note the ids used: the part label comes from txtinsttype,
     * the badge from txtplaytype and the player from txtcomposer.
     */
    private static class ViewWrapper {

        RelativeLayout _background = null;
        TextView _tvsongno = null;
        TextView _tvsinger = null;
        TextView _tvtitle  = null;
        TextView _tvtitle_kor = null;
        TextView _tv_player = null;
        ImageButton _songType = null;

        public ViewWrapper ( View base )
        {
            _background = (RelativeLayout) base.findViewById(kr.tj.m10_realmasterassist.R.id.linbackground);
            _tvsongno = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txtinsttype);
            _tvsinger = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txtsinger);
            _tvtitle  = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txttitle);
            _tvtitle_kor = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txttitle_kor);
            _songType  = (ImageButton)base.findViewById(kr.tj.m10_realmasterassist.R.id.txtplaytype);
            _tv_player  = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txtcomposer);
        }

        public void setBackColor(int color){
            _background.setBackgroundColor ( color );
        }

        public TextView get_tvsongno()
        {
            return _tvsongno;
        }

        public void set_tvsongno(TextView _tvsongno)
        {
            this._tvsongno = _tvsongno;
        }

        public TextView get_tvsinger()
        {
            return _tvsinger;
        }

        public void set_tvsinger(TextView _tvsinger)
        {
            this._tvsinger = _tvsinger;
        }

        public TextView get_tvtitle()
        {
            return _tvtitle;
        }

        public void set_tvtitle(TextView _tvtitle)
        {
            this._tvtitle = _tvtitle;
        }
        public TextView get_tvtitle_kor()
        {
            return _tvtitle_kor;
        }

        public void set_tvtitle_kor(TextView tvtitle_kor)
        {
            this._tvtitle_kor = tvtitle_kor;
        }
        public ImageButton get_songType()
        {
            return _songType;
        }

        public void set_songType(ImageButton _songType)
        {
            this._songType = _songType;
        }
        public TextView get_tv_player()
        {
            return _tv_player;
        }

        public void set_tv_player(TextView tv_player)
        {
            this._tv_player = tv_player;
        }
    }

    /**
     * Caches the child row's three buttons so rebinding a recycled child does no view lookups.
     */
    private static class ViewChildWrapper {

        ImageButton _btnreserve = null;
        ImageButton _btnfirst = null;
        ImageButton _btnreserve_set = null;

        public ViewChildWrapper ( View base )
        {
            _btnreserve = (ImageButton)base.findViewById(kr.tj.m10_realmasterassist.R.id.btnreserve);
            _btnfirst = (ImageButton)base.findViewById(kr.tj.m10_realmasterassist.R.id.btnfirstre);
            _btnreserve_set = (ImageButton)base.findViewById(kr.tj.m10_realmasterassist.R.id.btnreserve_setting);
        }

        public ImageButton get_btnreserve()
        {
            return _btnreserve;
        }

        public void set_btnreserve(ImageButton _btnreserve)
        {
            this._btnreserve = _btnreserve;
        }

        public ImageButton get_btnfirst()
        {
            return _btnfirst;
        }

        public void set_btnfirst(ImageButton _btnfirst)
        {
            this._btnfirst = _btnfirst;
        }

        public ImageButton get_btnReserveSet()
        {
            return _btnreserve_set;
        }
    }

}
