/*
 * Shows Wi-Fi entries as rows of serial number and room number. Entries whose app flag is "RM"
 * keep the layout's own index text color and a selected info icon, while all others turn gray and
 * unselected. getCount and getView read an internal list that starts empty and is filled only by
 * notifyDataSetChanged(ArrayList). The list given to the constructor goes only to the ArrayAdapter
 * base, which getPosition still searches.
 */
package kr.tj.realmasterassist.adapter;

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

import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.data.WifiInfoData;

public class WifiListAdapter extends ArrayAdapter<WifiInfoData> {

	private Context _mContext;
	private int _mLayoutID;
	private LayoutInflater _mInflater;
	private ArrayList<WifiInfoData> _mData;
	private ColorStateList _mIdxColors;
	
	public WifiListAdapter(Context context, int layout_id, ArrayList<WifiInfoData> data) {
		super(context, layout_id,data); 
		_mContext = context;
		_mInflater = LayoutInflater.from(context);
		_mLayoutID = layout_id;		
		_mData = new ArrayList<WifiInfoData>();		
	}	
	
	 /**
	  * Replaces the internal list that getCount and getView read, then triggers the base refresh
	  * so the list redraws.
	  */
	 public void notifyDataSetChanged(ArrayList<WifiInfoData> data) {
			_mData.clear();
			_mData.addAll(data);
	        super.notifyDataSetChanged();
	    }
	 
	 
	@Override
	public int getPosition(WifiInfoData item) {
		return super.getPosition(item);
	}	 

	@Override
	public int getCount() {
		return (_mData.size());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = _mInflater.inflate(_mLayoutID, parent, false);
			// Captures the default index colors once, from the first inflated row, so a row that
			// was grayed and then recycled for an "RM" entry can get its original color back.
			if (_mIdxColors == null) {
				_mIdxColors = ((TextView)convertView.findViewById(R.id.txtidx)).getTextColors();
			}
		}
		
		TextView tv_idx = (TextView)convertView.findViewById(R.id.txtidx);
		TextView tv_room_no = (TextView)convertView.findViewById(R.id.txtroom_no);
		
		tv_idx.setText(_mData.get(position)._serialNo);
		tv_room_no.setText(_mData.get(position)._roomNo);
		ImageView img_info = (ImageView)convertView.findViewById(R.id.btn_connectinfo);
		
		// Both branches set the color and the selected state explicitly, because a recycled row
		// keeps whatever its previous entry set.
		if (_mData.get(position)._appFlag.equals("RM")) {
			tv_idx.setTextColor(_mIdxColors);
			img_info.setSelected(true);
		} else {
			tv_idx.setTextColor(Color.GRAY);
			img_info.setSelected(false);     
		}
		
		return (convertView);
	}
}
