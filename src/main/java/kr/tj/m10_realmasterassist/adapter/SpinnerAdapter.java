/*
 * Feeds a spinner with strings, shown either as given or, when the adapter was built with
 * INSTTYPE, converted through CommonCONST.partinfo with "1". The closed spinner uses the caller's
 * layout and its spinnerTarget text view, while drop-down rows always use row_spinner_child and
 * spinnerChildTarget. The three-argument constructor defaults the mode to PLAYER, which shows text
 * unchanged.
 */
package kr.tj.m10_realmasterassist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.commonModules.constant.CommonCONST;
import kr.tj.m10_realmasterassist.R;

public class SpinnerAdapter extends ArrayAdapter<String> {
    private ArrayList<String> _mData;
    private LayoutInflater _mInflater;
    private Context _mContext;
    private int _mLayoutID;

    /**
     * Only equality with INSTTYPE is tested, so any other value behaves like PLAYER; a null value
     * throws on the first bind.
     */
    private String _gubun;
    public static final String PLAYER = "P";
    public static final String INSTTYPE = "I";
    public SpinnerAdapter(Context context, int viewID,
                          ArrayList<String> data, String gubun) {
        // gubun이 INSTTYPE이면 파트 정보로 표시
        super(context, viewID, data);
        _mContext = context;
        _mInflater = LayoutInflater.from(context);
        _mLayoutID = viewID;
        _mData = data;
        _gubun = gubun;
    }

    public SpinnerAdapter(Context context, int viewID,
            ArrayList<String> data) {
       this(context, viewID, data, PLAYER);
    }
    /**
     * Refills the shared list in place; the argument must not be that same list, since it is
     * cleared before copying.
     */
    public void notifyDataSetChanged(ArrayList<String> data) {
        _mData.clear();
        _mData.addAll(data);
        super.notifyDataSetChanged();
    }

    @Override
    public int getPosition(String item) {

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
        String itemText = _mData.get(position).toString();
        TextView tv = (TextView)convertView.findViewById(R.id.spinnerTarget);
        if(_gubun.equals(INSTTYPE))
            tv.setText(CommonCONST.partinfo(itemText, "1"));
        else
            tv.setText(_mData.get(position).toString());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater li = (LayoutInflater)_mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so layout attributes on the root of row_spinner_child are
            // not applied against the drop-down list.
            convertView = li.inflate(R.layout.row_spinner_child, null);
        }
        String itemText = _mData.get(position).toString();
        TextView tv = (TextView)convertView.findViewById(R.id.spinnerChildTarget);
        if(_gubun.equals(INSTTYPE))
            tv.setText(CommonCONST.partinfo(itemText, "1"));
        else
            tv.setText(_mData.get(position).toString());
        return convertView;
    }


}
