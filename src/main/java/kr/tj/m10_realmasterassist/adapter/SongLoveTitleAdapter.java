/*
 * Shows a list of title entries, one TextView per row, whose selected state follows each
 * SongLoveTitleData item. notifyDataSetChanged(data) refills the list in place and redraws, and
 * getView then reads each row's text and selection from it.
 */
package kr.tj.m10_realmasterassist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.commonModules.data.SongLoveTitleData;
import kr.tj.m10_realmasterassist.R;

public class SongLoveTitleAdapter extends ArrayAdapter<SongLoveTitleData> {
	private LayoutInflater mInflater;
	/**
	 * The same list object passed to ArrayAdapter, so refilling it also changes what super.getItem
	 * and getPosition see.
	 */
	private ArrayList<SongLoveTitleData> _data;
	public SongLoveTitleAdapter(Context context, ArrayList<SongLoveTitleData> objects) {
		super(context, R.layout.row_songlove_title, objects);
		mInflater = LayoutInflater.from(context);
		_data = objects;
	}
	
	/**
	 * data must not be null. Passing this adapter's own list leaves it empty, because the list is
	 * cleared before the copy.
	 */
	public void notifyDataSetChanged(ArrayList<SongLoveTitleData> data) {
		_data.clear();
		_data.addAll(data);
        super.notifyDataSetChanged();
	}
	
	@Override
	public SongLoveTitleData getItem(int position) {
		return super.getItem(position);
	}
	
	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}
	
	@Override
	public int getPosition(SongLoveTitleData item) {
		return super.getPosition(item);
	}
	
	@Override
	public int getCount() {
		return _data.size();
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder = null;
		if(view == null){
			view = mInflater.inflate(R.layout.row_songlove_title, parent, false);
			holder = new Holder();
			holder.textView = (TextView) view.findViewById(R.id.tvlove_title);
			view.setTag(holder);
		}else{
			holder = (Holder) view.getTag();
		}
		holder.textView.setText(_data.get(position).get_mText());
		holder.textView.setSelected(_data.get(position).is_blselect());
		// Storing the row index on the TextView lets code holding that view recover which entry it
		// shows.
		holder.textView.setTag(position);
		return view;
	}
	
	private static class Holder {
		public TextView textView;
	}
}
