/*
 * Builds the rows of a favourite-song folder list. Each row shows a folder name with its item
 * count, and the row whose list number equals the flag given at construction is marked selected.
 * Row views are reused through a ViewWrapper kept in the view's tag. notifyDataSetChanged(list)
 * refills the one list shared with the ArrayAdapter base.
 */
package kr.tj.m20_realmasterassist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.commonModules.data.LoveSongFolderData;
import kr.tj.m20_realmasterassist.R;

public class M20_LoveSongFolderAdapter extends ArrayAdapter<LoveSongFolderData>{

    private LayoutInflater _inflater;
    Context _mContext;
    ArrayList<LoveSongFolderData> _mData;
    private String _folderName;
    private int _mLayoutID;
	/**
	 * Folder number to show as selected. It is compared with each item's parsed list number.
	 */
	private int _mFlag;
	String TAG = "M20_LoveSongFolderAdapter";

    public M20_LoveSongFolderAdapter(Context context, int textViewResourceId, ArrayList<LoveSongFolderData> songData, int flag) {
        super(context, textViewResourceId, songData);
        this._mContext = context;
        this._inflater = LayoutInflater.from(this._mContext);
        this._mLayoutID = textViewResourceId;
        this._mData = songData;
        this._mFlag = flag;
    }

    /**
     * 리스트 데이터를 새 데이터로 교체
     * @param songData 리스트에 추가할 LoveSongFolderData
     */
    public void notifyDataSetChanged(ArrayList<LoveSongFolderData> songData){

        // The list is shared with super, so this refills the base adapter's data too. If the
        // argument is this same list, clear empties it first.
        _mData.clear();
        _mData.addAll(songData);
        super.notifyDataSetChanged();
    }

    @Override
    public int getPosition(LoveSongFolderData item) {
        return super.getPosition(item);
    }

    @Override
    public int getCount() {
        return this._mData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewWrapper viewWrapper;

        /** 사용자 정의 레이아웃 자원 없을 시 새로 생성.
         * 있을 경우 Tag값으로 가져옴.*/
        if (convertView == null) {
            convertView = view = _inflater.inflate(_mLayoutID, parent, false);
            viewWrapper = new ViewWrapper(view);
            convertView.setTag(viewWrapper);
        }
        else {
            viewWrapper = (ViewWrapper) convertView.getTag();
        }

        // Overwritten on every bind, so it only ever holds the name of the last row drawn.
        _folderName = _mData.get(position).getFolderName();
        // A folder "Ballad" with count 12 shows as "Ballad (12)".
        String folderText = _folderName + " (" + _mData.get(position).getCount() + ")";
        viewWrapper.getFolderName().setText(folderText);
		viewWrapper.getFolderName().setFocusable(false);
		
        // Integer.parseInt throws NumberFormatException when getListNo is null or not a plain
        // integer.
        int folderNum = Integer.parseInt(_mData.get(position).getListNo());

        // Both branches set the state because a recycled row may still be selected from the
        // position it showed before.
        if(_mFlag==folderNum){
            viewWrapper.getFolderName().setSelected(true);
        }
        else {
            viewWrapper.getFolderName().setSelected(false);
        }

        return convertView;
    }

    public static class ViewWrapper {

        View _base;
        TextView _folderName = null;

        ViewWrapper(View base) {
            this._base = base;
        }

        public TextView getFolderName() {
            if (_folderName == null)
                _folderName = (TextView)_base.findViewById(R.id.btn_lovesong_folder_name);
            return (_folderName);
        }
    }
}
