/*
 * Binds ListSongData_ARMR entries to an animated expandable list, with one group row per song and
 * one child row under each. The list starts empty and is filled only through
 * notifyDataSetChanged(list). A group row shows a type text from CommonCONST.partinfo, the singer,
 * the title, an optional parenthesised second title, the composer and a play-type icon. The child
 * row's reserve button uses the shared click listener with the group position as its tag, and its
 * selected state follows the status last given to setNetstatus.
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
import kr.tj.commonModules.data.ListSongData_ARMR;
import kr.tj.m10_realmasterassist.customview.AnimatedExpandableListView;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;

public class SongInfoAdapter_ARMR extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    String TAG = "SongSearchAdapter_ARMR";

    /**
     * Looks up every group-row view once, in the constructor. The holder is then kept in the row
     * view's tag and reused whenever that view is recycled.
     */
    private static class ViewWrapper {
        RelativeLayout _background = null;

        TextView _txtinsttype = null;
        TextView _tvsinger = null;
        TextView _tvtitle = null;
        TextView _tvtitle_kor = null;
        TextView _tvcomposer = null;
        ImageButton _txtplaytype = null;

        /**
         * _background is whatever findViewById returned for linbackground, so the row layout must
         * contain that view.
         */
        public void setBackColor(int backColor) {
            _background.setBackgroundColor(backColor);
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
        }

        public void set_tvtitle_kor(TextView _tvtitle_kor) {
            this._tvtitle_kor = _tvtitle_kor;
        }

        public TextView get_tvcomposer() {
            return _tvcomposer;
        }

        public void set_tvcomposer(TextView _tvcomposer) {
            this._tvcomposer = _tvcomposer;
        }

        public ImageButton get_txtplaytype() {
            return _txtplaytype;
        }

        public void set_songType(ImageButton _songType) {
            this._txtplaytype = _songType;
        }

        public ViewWrapper(View base) {
            _background = (RelativeLayout) base.findViewById(kr.tj.m10_realmasterassist.R.id.linbackground);
            _txtinsttype = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txtinsttype);
            _tvsinger = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txtsinger);
            _tvtitle = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txttitle);
            _tvtitle_kor = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txttitle_kor);
            _tvcomposer = (TextView) base.findViewById(kr.tj.m10_realmasterassist.R.id.txtcomposer);
            _txtplaytype = (ImageButton) base.findViewById(kr.tj.m10_realmasterassist.R.id.txtplaytype);
        }

    }

    /**
     * Looks up the child row's three buttons eagerly, in the same way as the group-row holder.
     */
    private static class ViewChildWrapper {
        ImageButton _btnreserve = null;
        ImageButton _btnfirst = null;
        ImageButton _btnreserve_set = null;

        public ImageButton get_btnreserve() {
            return _btnreserve;
        }

        public void set_btnreserve(ImageButton _btnreserve) {
            this._btnreserve = _btnreserve;
        }

        public ViewChildWrapper(View base) {
            _btnreserve = (ImageButton) base.findViewById(kr.tj.m10_realmasterassist.R.id.btnreserve);
            _btnfirst = (ImageButton) base.findViewById(kr.tj.m10_realmasterassist.R.id.btnfirstre);
            _btnreserve_set = (ImageButton) base.findViewById(kr.tj.m10_realmasterassist.R.id.btnreserve_setting);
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

    ArrayList<ListSongData_ARMR> _songlist;

    private LayoutInflater _inflater;
    Context _context;
    String _searchText = "";
    int _SELECTOR_NONOVER_1;
    int _SELECTOR_NONOVER_2;
    int _SELECTOR_OVER;
    int _COLOR_SONGNO;
    int _nLayout = 0;
    int _nChildLayout = 0;

    Drawable _MR;
    Drawable _AR;
    View.OnClickListener _clickListener;

    String _countrycode = "0";

    /**
     * Holds 0 until setNetstatus is called and is read only when a child row is bound. A new
     * status therefore shows on visible child rows only after they are bound again, for example
     * after notifyDataSetChanged.
     */
    int _netStatus;

    /**
     * Replaces the songs in place, then redraws; this is the only path by which rows enter the
     * list.
     */
    public void notifyDataSetChanged(ArrayList<ListSongData_ARMR> list) {
        _songlist.clear();
        _songlist.addAll(list);
        super.notifyDataSetChanged();
    }

    public void setCountry(String sCountry) {
        _countrycode = sCountry;
    }

    public void setNetstatus(int iStatus) {
        _netStatus = iStatus;
    }

    /**
     * Uses the default group and child row layouts and hands off to the full constructor.
     */
    public SongInfoAdapter_ARMR(Context context, View.OnClickListener clickListener, int nColorSongNo, String countrycode) {
        this(context, clickListener, kr.tj.m10_realmasterassist.R.layout.row_songinfo_armr,
                kr.tj.m10_realmasterassist.R.layout.row_songinfo_child, nColorSongNo, countrycode);
    }

    /**
     * Colours come from the imported commonModules R class, while layouts, ids and drawables are
     * named by the app's full R path, because both classes are called R.
     */
    public SongInfoAdapter_ARMR(Context context, View.OnClickListener clickListener, int nLayout,
                                int nchildLayout, int nColorSongNo, String countrycode) {
        _clickListener = clickListener;
        _songlist = new ArrayList<ListSongData_ARMR>();
        _inflater = LayoutInflater.from(context);
        _nLayout = nLayout;
        _nChildLayout = nchildLayout;

        _context = context;
        _SELECTOR_NONOVER_1 = context.getResources().getColor(R.color.color_lc4);
        _SELECTOR_NONOVER_2 = context.getResources().getColor(R.color.color_lc3);
        _SELECTOR_OVER = context.getResources().getColor(R.color.color_lc1);
        _COLOR_SONGNO = nColorSongNo;


        _MR = context.getResources().getDrawable(kr.tj.m10_realmasterassist.R.drawable.s00_list_mr);
        _AR = context.getResources().getDrawable(kr.tj.m10_realmasterassist.R.drawable.s00_list_ar);

        _countrycode = countrycode;
    }

    /**
     * Every song has exactly one child row, the one holding the reserve button.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public int getGroupCount() {
        return _songlist.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return _songlist.get(groupPosition);
    }

    /**
     * Children carry no data, so the same value 1 is returned for each.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are positions, so they do not stay with a song when the list changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses the holder from a recycled view and rebinds the colour, every text and the icon, so
     * nothing from the previous song is left.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewWrapper holder = null;

        if (convertView == null) {
            convertView = _inflater.inflate(_nLayout, parent, false);
            holder = new ViewWrapper(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewWrapper) convertView.getTag();
        }

        // Example: collapsed row 0 gets _SELECTOR_NONOVER_2 and collapsed row 1 gets
        // _SELECTOR_NONOVER_1, while any expanded row gets _SELECTOR_OVER.
        if (isExpanded == true) {
            holder.setBackColor(_SELECTOR_OVER);
        } else {
            if ((groupPosition % 2) == 0) {
                holder.setBackColor(_SELECTOR_NONOVER_2);
            } else {
                holder.setBackColor(_SELECTOR_NONOVER_1);
            }
        }



        // The shown text is CommonCONST.partinfo applied to the song's type with the fixed second
        // argument "1".
        holder.get_txtinsttype().setText(CommonCONST.partinfo(_songlist.get(groupPosition).get_insttype(), "1"));

        String singer = _songlist.get(groupPosition).getSinger();
        holder.get_tvsinger().setText(singer);

        holder.get_tvtitle().setText(_songlist.get(groupPosition).getSongtitle());
        // The second title appears only when the song's own country is not "0" and that title is
        // non-empty. For example, country "1" with title X shows "(X)". Otherwise it is cleared
        // and set to GONE, so it takes no space and a recycled row keeps no old text.
        if (!"0".equals(_songlist.get(groupPosition).getCountry()) && !TextUtils.isEmpty(_songlist.get(groupPosition).getSongtitle_kor())) {
            holder.get_tvtitle_kor().setText("(" + _songlist.get(groupPosition).getSongtitle_kor() + ")");
            holder.get_tvtitle_kor().setVisibility(View.VISIBLE);
        } else {
            holder.get_tvtitle_kor().setText("");
            holder.get_tvtitle_kor().setVisibility(View.GONE);
        }
        holder.get_tvcomposer().setText(_songlist.get(groupPosition).get_composer());
        // TextUtils.isEmpty treats null and "" alike, so either one removes the icon. "FA" gets
        // _AR, and any other non-empty play type, such as "MR", gets _MR.
        if (TextUtils.isEmpty(_songlist.get(groupPosition).get_playtype())) {
            holder.get_txtplaytype().setImageDrawable(null);
        } else {
            if (_songlist.get(groupPosition).get_playtype().equals("FA"))
                holder.get_txtplaytype().setImageDrawable(_AR);
            else
                holder.get_txtplaytype().setImageDrawable(_MR);
        }

        // Keeps the icon button from taking focus from the row, so the row still handles its own
        // clicks.
        holder.get_txtplaytype().setFocusable(false);

        return convertView;
    }

    /**
     * Binds the child row. The reserve button is marked selected whenever _netStatus differs from
     * COM_STATUS_ALL_OFF, uses the shared listener and carries the group position as its tag.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
        ViewChildWrapper holder = null;

        if (convertView == null) {
            convertView = _inflater.inflate(_nChildLayout, parent, false);
            holder = new ViewChildWrapper(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewChildWrapper) convertView.getTag();
        }

        // selected while the network is not connected
        holder.get_btnreserve().setSelected(_netStatus != WifiP2pManagerService.COM_STATUS_ALL_OFF);
        holder.get_btnreserve().setOnClickListener(_clickListener);
        holder.get_btnreserve().setTag(groupPosition);
        // The other two child buttons are set to GONE on every bind, including on recycled rows.
        holder.get_btnfirst().setVisibility(View.GONE);
        holder.get_btnReserveSet().setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Child rows are not selectable; their only action is the reserve button's listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
