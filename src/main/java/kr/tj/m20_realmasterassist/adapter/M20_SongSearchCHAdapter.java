/*
 * Shows song search results in a list and highlights the typed keyword in each row's sub-title. On
 * every bind, getView reads the current text of the supplied TextView and passes it, with the
 * row's sub-title, to RegexManager.getConvertHighLight. The song number goes into the second text
 * field. The ArrayAdapter superclass shares the list given to the constructor, and
 * notifyDataSetChanged(ArrayList) refills that list in place.
 */
package kr.tj.m20_realmasterassist.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.commonModules.common.RegexManager;
import kr.tj.commonModules.data.SearchSongData;
import kr.tj.m20_realmasterassist.R;

public class M20_SongSearchCHAdapter extends ArrayAdapter<SearchSongData> {

    private Context _mContext;
    private int _mLayoutID;
    private LayoutInflater _mInflater;
    private ArrayList<SearchSongData> _mData;
    /**
     * The adapter reads this view's text again on every getView call to get the keyword to
     * highlight, so it keeps the reference for its whole lifetime.
     */
    private TextView _textView;

    public M20_SongSearchCHAdapter(Context context, int layout, ArrayList<SearchSongData> data, TextView textView) {
        super(context, layout, data);
        _mContext = context;
        _mInflater = LayoutInflater.from(_mContext);
        _mLayoutID = layout;
        _mData = data;
        _textView = textView;
    }

    /**
     * Clears and refills the same list object instead of replacing the reference, so the
     * superclass and getCount/getView keep reading one list. If the adapter's own list is passed
     * in as datas, clear() empties it before addAll, and the adapter ends with no rows.
     */
    public void notifyDataSetChanged(ArrayList<SearchSongData> datas) {
        _mData.clear();
        _mData.addAll(datas);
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
        View v = convertView;
        ViewWrapper wrapper = null;

        // A new row view gets its wrapper stored as its tag, so a recycled convertView can recover
        // it without inflating again.
        if (null == v) {
            v = _mInflater.inflate(_mLayoutID, parent, false);
            wrapper = new ViewWrapper(v);
            v.setTag(wrapper);
        } else {
            wrapper = (ViewWrapper) v.getTag();
        }

        // The keyword is read at bind time, so rows drawn after the user types show the new
        // highlight, while rows already on screen keep the old one until they are bound again.
        String searchKeyword = "" + _textView.getText().toString();
        Spannable title_span = new SpannableString(_mData.get(position).getTitle());

        Spannable title_span_sub = RegexManager.getConvertHighLight(
                _mContext,
                _mData.get(position).getTitleSub(),
                searchKeyword);

        ((TextView) v.findViewById(R.id.autotxt_title)).setText(title_span_sub);//제목넣는란
        ((TextView) v.findViewById(R.id.autotxt_count)).setText(_mData.get(position).getSongNo());//곡번

        return v;
    }

    /**
     * Finds the row's title and count views on first access and caches them for later calls.
     */
    private static class ViewWrapper {
        TextView _texttitle;
        TextView _textsongcnt;
        View _base;

        ViewWrapper(View base) {
            this._base = base;
        }

        TextView getCountry() {
            if (null == _texttitle) {
                _texttitle = (TextView) _base.findViewById(R.id.autotxt_title);
            }

            return _texttitle;
        }

        TextView getMemo() {
            if (null == _textsongcnt) {
                _textsongcnt = (TextView) _base.findViewById(R.id.autotxt_count);
            }
            return _textsongcnt;
        }
    }
}
