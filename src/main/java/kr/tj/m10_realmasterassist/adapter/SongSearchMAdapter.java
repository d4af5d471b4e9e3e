/*
 * Shows song search results in a list: each row gets the song's sub-title with the current search
 * keyword highlighted, the song number, and up to three marker icons picked from the item's gubun
 * code. The list passed in is kept by reference and also handed to ArrayAdapter, so both see the
 * same items, and notifyDataSetChanged(list) refills it in place before redrawing. The keyword is
 * read from the given TextView on every getView call, so highlights follow whatever is typed when
 * the row is drawn. Rows are recycled, with a ViewWrapper tag caching the icon lookups for each
 * inflated row.
 */
package kr.tj.m10_realmasterassist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.commonModules.common.RegexManager;
import kr.tj.commonModules.data.SearchSongData;
import kr.tj.m10_realmasterassist.R;

public class SongSearchMAdapter extends ArrayAdapter<SearchSongData> {
    /**
     * Same list object the superclass holds, so getCount and ArrayAdapter's own lookups agree.
     */
    private ArrayList<SearchSongData> _mData;
    private LayoutInflater _mInflater;
    private Context _mContext;
    private int _mLayoutID;
    /**
     * Source of the search keyword; its text is read again for each row rather than stored.
     */
    private TextView _textView;
    private Drawable _dtitle , _dsinger;

    /**
     * Looks up child views of one row on first use and caches them, so findViewById runs once per
     * view per inflated row rather than on every bind.
     */
    private static class ViewWrapper {
        View _base;
        TextView _texttitle, _textsongcnt;
        ImageView _ivsearchgubun_title, _ivsearchgubun_singer, _ivsearchgubun_match;

        ViewWrapper(View base) {
            this._base = base;
        }

        TextView getCountry() {
            if (_texttitle == null) {
                _texttitle = (TextView)_base.findViewById(R.id.autotxt_title);
            }
            return(_texttitle);
        }

        TextView getMemo() {
            if (_textsongcnt == null) {
                _textsongcnt = (TextView)_base.findViewById(R.id.autotxt_count);
            }
            return(_textsongcnt);
        }

        ImageView getSearchGubun_t() {
            if (_ivsearchgubun_title == null) {
                _ivsearchgubun_title = (ImageView)_base.findViewById(R.id.ivquicksearchgubun_title);
            }
            return(_ivsearchgubun_title);
        }
        ImageView getSearchGubun_s() {
            if (_ivsearchgubun_singer == null) {
                _ivsearchgubun_singer = (ImageView)_base.findViewById(R.id.ivquicksearchgubun_singer);
            }
            return(_ivsearchgubun_singer);
        }
        ImageView getSearchGubun_m() {
            if (_ivsearchgubun_match == null) {
                _ivsearchgubun_match = (ImageView)_base.findViewById(R.id.ivquicksearchgubun_match);
            }
            return(_ivsearchgubun_match);
        }

    }


    public SongSearchMAdapter(Context context, int viewID,
                              ArrayList<SearchSongData> data, TextView txtview) {
        super(context, viewID, data);
        _mContext = context;
        _mInflater = LayoutInflater.from(context);
        _mLayoutID = viewID;
        _mData = data;
        _textView = txtview;
        _dtitle = context.getResources().getDrawable(R.drawable.s00_search_title);
        _dsinger = context.getResources().getDrawable(R.drawable.s00_search_singer);

    }

    /**
     * Clears the held list and then copies data into it, so data must be a different list object;
     * passing the held list itself would leave it empty.
     */
    public void notifyDataSetChanged(ArrayList<SearchSongData> data) {
        _mData.clear();
        _mData.addAll(data);
        super.notifyDataSetChanged();
    }


    @Override
    public int getPosition(SearchSongData item) {

        return super.getPosition(item);
    }

    @Override
    public int getCount() {

        return _mData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewWrapper viewHolder;

        // A new row gets its wrapper stored as the tag; a recycled row gets its wrapper back from
        // the tag.
        if (convertView == null) {
            convertView = _mInflater.inflate(_mLayoutID, parent, false);
            viewHolder = new ViewWrapper(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewWrapper) convertView.getTag();
        }

        String searchKeyword = _textView.getText().toString() + "";
        SpannableString spanTitleText = new SpannableString(_mData.get(position).getTitle());

        // Highlights occurrences of the keyword inside getTitleSub, which is the text shown in the
        // title view.
        Spannable spanSubTitleText = RegexManager.getConvertHighLight(_mContext, _mData.get(position).getTitleSub(), searchKeyword);


        ((TextView)convertView.findViewById(R.id.autotxt_title)).setText(spanSubTitleText);

        ((TextView)convertView.findViewById(R.id.autotxt_count)).setText(_mData.get(position).getSongNo());

        // All three icons are made visible first because a recycled row keeps whatever the
        // previous item hid.
        viewHolder.getSearchGubun_t().setVisibility(View.VISIBLE);
        viewHolder.getSearchGubun_s().setVisibility(View.VISIBLE);
        viewHolder.getSearchGubun_m().setVisibility(View.VISIBLE);
        // Codes T, TI, ET and TS keep only the title icon; S, SI and ES keep only the singer icon;
        // P hides all three; B and EB keep title and singer. Any other code leaves all three
        // shown, and a null code throws here. For example, "EB" hides only the match icon.
        if(_mData.get(position).getGubun().equals("T") ||
                _mData.get(position).getGubun().equals("TI") ||
                _mData.get(position).getGubun().equals("ET") ||
                _mData.get(position).getGubun().equals("TS")
                ){
            viewHolder.getSearchGubun_s().setVisibility(View.GONE);
            viewHolder.getSearchGubun_m().setVisibility(View.GONE);
        }else if(_mData.get(position).getGubun().equals("S") ||
                _mData.get(position).getGubun().equals("SI") ||
                _mData.get(position).getGubun().equals("ES")){
            viewHolder.getSearchGubun_t().setVisibility(View.GONE);
            viewHolder.getSearchGubun_m().setVisibility(View.GONE);
        }else if(_mData.get(position).getGubun().equals("P")){
            viewHolder.getSearchGubun_t().setVisibility(View.GONE);
            viewHolder.getSearchGubun_s().setVisibility(View.GONE);
            viewHolder.getSearchGubun_m().setVisibility(View.GONE);
        }else if(_mData.get(position).getGubun().equals("B") ||
                 _mData.get(position).getGubun().equals("EB")){
            viewHolder.getSearchGubun_m().setVisibility(View.GONE);
        }

        return convertView;
    }


}
