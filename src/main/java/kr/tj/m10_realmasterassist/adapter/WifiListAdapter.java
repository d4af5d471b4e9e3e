/*
 * Lists WifiInfoData entries by serial number and room number. When an entry's _appFlag is "RM",
 * the index keeps its layout color and the connect icon is selected; otherwise the index is gray
 * and the icon unselected. The superclass receives the caller's list, but the adapter keeps its
 * own list, which starts empty, and getCount and getView read only that one, so no rows show until
 * notifyDataSetChanged(list) fills it.
 */
package kr.tj.m10_realmasterassist.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.data.WifiInfoData;

public class WifiListAdapter extends ArrayAdapter<WifiInfoData> {
    private ArrayList<WifiInfoData> _mData;
    private LayoutInflater _mInflater;
    private Context _mContext;
    private int _mLayoutID;

    public WifiListAdapter(Context context, int viewID,
                           ArrayList<WifiInfoData> data) {
        super(context, viewID, data);
        _mContext = context;
        _mInflater = LayoutInflater.from(context);
        _mLayoutID = viewID;
        _mData = new ArrayList<WifiInfoData>();
    }

    public void notifyDataSetChanged(ArrayList<WifiInfoData> data) {
        _mData.clear();
        _mData.addAll(data);
        super.notifyDataSetChanged();
    }


    /**
     * ArrayAdapter searches the list given to its constructor, not _mData, so the result matches a
     * row only while both lists hold items in the same order.
     */
    @Override
    public int getPosition(WifiInfoData item) {

        return super.getPosition(item);
    }

    @Override
    public int getCount() {

        return _mData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = _mInflater.inflate(_mLayoutID, parent, false);
        }

        TextView txtidx = (TextView)convertView.findViewById(R.id.txtidx);
        // The first bind of a new row saves the layout's original text colors in the tag, so a row
        // grayed for an earlier item can be restored when reused for an "RM" item.
        if (txtidx.getTag() == null) {
            txtidx.setTag(txtidx.getTextColors());
        }
        TextView txtroom = (TextView)convertView.findViewById(R.id.txtroom_no);
        txtidx.setText(_mData.get(position)._serialNo);
        txtroom.setText(_mData.get(position)._roomNo);
        ImageView btnConnectInfo = (ImageView)convertView.findViewById(R.id.btn_connectinfo);
        // A null _appFlag throws here.
        if(_mData.get(position)._appFlag.equals("RM")){
            txtidx.setTextColor((ColorStateList) txtidx.getTag());
            btnConnectInfo.setSelected(true);
        }else{
            int gray = Color.GRAY;
            txtidx.setTextColor(gray);
            btnConnectInfo.setSelected(false);
        }

        return convertView;
    }


}
