/*
 * Shows quick-search entries, each row with a stored value and a delete button. Both the value
 * text and the delete button get the same click listener passed to the constructor, and each
 * carries its row position as its view tag, so the listener can read which row was clicked from
 * the view it receives. notifyDataSetChanged(ArrayList) swaps the list reference that getCount and
 * getView read.
 */
package kr.tj.m20_realmasterassist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.data.QuickData;
import kr.tj.m20_realmasterassist.R;

public class M20_SongSearchQuickAdapter extends ArrayAdapter<QuickData> {
    private Context _mContext;
    private int _mLayoutID;
    private LayoutInflater _mInflater;
    private ArrayList<QuickData> _mData;
    private View.OnClickListener _clickListner;

    public M20_SongSearchQuickAdapter(Context context, int layout, ArrayList<QuickData> data, View.OnClickListener clickListner) {

        super(context, layout, data);
        _mContext = context;
        _mInflater = LayoutInflater.from(_mContext);
        _mLayoutID = layout;
        _mData = data;
        _clickListner = clickListner;
    }

    @Override
    public int getPosition(QuickData item) {
        return super.getPosition(item);
    }

    @Override
    public int getCount() {
        return _mData.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a new view is inflated, but the global font is applied on every bind, recycled
        // views included.
        if (convertView == null) {
            convertView = _mInflater.inflate(_mLayoutID, parent, false);
        }
        Utilities.setGlobalFont(convertView);

        TextView tvvalue = (TextView) convertView.findViewById(R.id.txtquickmemo);
        tvvalue.setText(_mData.get(position).getValue());

        // The tag is set again on every bind because a recycled row still carries the previous
        // row's position.
        tvvalue.setTag(position);
        tvvalue.setOnClickListener(_clickListner);

        ImageButton imgbtnquicksearch_del = (ImageButton) convertView.findViewById(R.id.btnquickdel);
        imgbtnquicksearch_del.setOnClickListener(_clickListner);
        imgbtnquicksearch_del.setTag(position);
        // The row view is tagged with the position too, so a listener on the row itself can find
        // its entry.
        convertView.setTag(position);


        return convertView;
    }


    /**
     * Swaps in the list that getView reads. getCount is overridden, so the row count also
     * comes from this list.
     */
    public void notifyDataSetChanged(ArrayList<QuickData> datas) {
        // The ArrayAdapter superclass keeps the list given to the constructor. Superclass methods
        // such as getPosition therefore search that list, not the one assigned here.
        _mData = datas;
        super.notifyDataSetChanged();
    }

}
