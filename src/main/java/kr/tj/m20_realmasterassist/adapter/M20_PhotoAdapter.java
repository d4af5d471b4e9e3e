/*
 * Builds the cells of a photo picking grid. Each cell shows the item's bitmap, a checkbox, a
 * select button visible only while the item is checked, and a sent marker driven by is_sendOk. An
 * item whose ID is "add" shows a fixed add image instead of a photo, with no checkbox and no sent
 * marker. getCount, getPosition and the checked-count helpers all work on the adapter's own copy
 * of the list.
 */
package kr.tj.m20_realmasterassist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.commonModules.data.PhotoData;
import kr.tj.m20_realmasterassist.R;

public class M20_PhotoAdapter extends ArrayAdapter<PhotoData> {

    /**
     * Child views are found once when a cell is inflated and kept in the cell's tag for later
     * binds.
     */
    public static class ImageViewHolder {
        public ImageView _ivImage;
        public CheckBox _chkImage;
        public TextView _sendOk;
        public Button _btnSelect;
    }

    private LayoutInflater _inflater;

    private Context _context;

    private ArrayList<PhotoData> _data;

    private int _layoutID;

    private View.OnClickListener _clickListner=null;
    boolean bCheck = false;

    Button _btnTansfor;

    /**
     * Loaded once in the constructor and shared by every "add" cell.
     */
    Drawable _DrawAddBackground;

    Drawable _SELECTOR_CHECK;

    public M20_PhotoAdapter(Context context,int textViewResourceId, ArrayList<PhotoData> photoData) {

        super(context, textViewResourceId, photoData);

        this._context = context;

        this._inflater= LayoutInflater.from(context);

        this._layoutID = textViewResourceId;

        // Rows are drawn from this private copy. ArrayAdapter still holds photoData, so inherited
        // methods search that original list, not _data.
        this._data = new ArrayList<PhotoData>();
        _data.clear();
        _data.addAll(photoData);


        _DrawAddBackground = _context.getResources().getDrawable(R.drawable.m20_selector_img_add);
        _SELECTOR_CHECK = _context.getResources().getDrawable(R.drawable.m20_selector_img_sel);
    }

    /**
     * Replaces only the private copy. The list given to the base ArrayAdapter at construction
     * keeps its old items.
     */
    public void notifyDataSetChanged(ArrayList<PhotoData> photoData) {
        _data.clear();
        _data.addAll(photoData);
        super.notifyDataSetChanged();
    }

    @Override
    public int getPosition(PhotoData item) {
        // Looks the item up in _data by equals, returning -1 when absent, so indexes match those
        // getView uses.
        return _data.indexOf(item);
    }

    @Override
    public int getCount() {
        return this._data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = _inflater.inflate(_layoutID, parent, false);

            ImageViewHolder viewHolder = new ImageViewHolder();
            viewHolder._ivImage = (ImageView) convertView.findViewById(R.id.imgPhoto);
            viewHolder._chkImage = (CheckBox) convertView.findViewById(R.id.chkPhoto);
            viewHolder._sendOk = (TextView) convertView.findViewById(R.id.txtSendOk);
            viewHolder._btnSelect = (Button) convertView.findViewById(R.id.btnimgselect);
            convertView.setTag(viewHolder);
        }

        ImageViewHolder viewHolder = (ImageViewHolder)convertView.getTag();

        // Both branches run on every bind because a reused cell may still show the previous item's
        // checkbox and button state.
        if(_data.get(position).getChecked())
        {
            viewHolder._chkImage.setChecked(true);
            viewHolder._btnSelect.setVisibility(View.VISIBLE);


        }
        else
        {
            viewHolder._chkImage.setChecked(false);
            viewHolder._btnSelect.setVisibility(View.INVISIBLE);

        }

        if(_data.get(position).is_sendOk())
        {
            viewHolder._sendOk.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder._sendOk.setVisibility(View.GONE);
        }

        try {
            // A null ID throws here, and the catch below only prints it, so the cell keeps
            // whatever image it showed before.
            if(_data.get(position).getID().equals("add"))
            {
                viewHolder._ivImage.setImageDrawable(_DrawAddBackground);
                // This runs after the is_sendOk step, so the add cell hides the marker even if its
                // flag is set.
                viewHolder._sendOk.setVisibility(View.GONE);
                if(!bCheck) {
                    bCheck=true;
                    viewHolder._chkImage.setVisibility(View.GONE);
                }
                viewHolder._chkImage.setVisibility(View.GONE);
            }
            else
            {
                // The checkbox is shown again because a reused cell may have been an "add" cell
                // that hid it.
                viewHolder._chkImage.setVisibility(View.VISIBLE);
                Bitmap bm = _data.get(position).getBitmap();
                viewHolder._ivImage.setImageBitmap(bm);
            }


        } catch (Exception e) {

            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Counts items whose getChecked() is true. Three photos with two checked give 2, and an empty
     * list gives 0.
     */
    public int getCheckedCount() {
        int cnt=0;
        for (PhotoData photoData : _data) {
            if (photoData.getChecked()) {
                cnt++;
            }

        }

        return cnt;
    }

    /**
     * Scans the whole list and returns true if any item is checked, or false when the list is
     * empty.
     */
    public boolean getChecked()
    {
        boolean bchecked= false;
        for(PhotoData settingData:_data)
        {
            if(settingData.getChecked())
                bchecked = true;
        }
        return bchecked;
    }

    /**
     * Gives the same answer as getChecked but stops at the first checked item.
     */
    public boolean chkExistItemChecked() {
        boolean flag=false;
        for(PhotoData settingData:_data)
        {
            if(settingData.getChecked())
            {
                flag = true;
                break;
            }

        }
        return flag;
    }
    public void setChecked(boolean flag)
    {

    }
}
