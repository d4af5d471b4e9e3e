/*
 * Shows a list of video files, each row with a checkbox, a thumbnail or a default video icon, the
 * file name, the size and the date. The ArrayAdapter superclass shares the list given to the
 * constructor, and notifyDataSetChanged(ArrayList) refills it in place. Row views keep a
 * ViewWrapper in their tag so recycled rows reuse their view lookups.
 */
package kr.tj.m20_realmasterassist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.commonModules.data.VideoData;
import kr.tj.m20_realmasterassist.R;

public class M20_VideoInfoAdapter extends ArrayAdapter<VideoData> {

  private Context _mContext;
  private int _mLayoutID;
  private LayoutInflater _mInflater;
  private ArrayList<VideoData> _mData;
  String tag = "M20_VideoInfoAdapter";

  public M20_VideoInfoAdapter(Context context, int layout, ArrayList<VideoData> data) {
    super(context, layout, data);
    _mContext = context;
    _mInflater = LayoutInflater.from(_mContext);
    _mLayoutID = layout;
    _mData = data;
  }

  /**
   * Clears and refills the shared list instead of replacing it, so the superclass and getCount
   * read the same contents. Passing the adapter's own list as datas would leave it empty.
   */
  public void notifyDataSetChanged(ArrayList<VideoData> datas) {
    _mData.clear();
    _mData.addAll(datas);
    super.notifyDataSetChanged();
  }

  @Override
  public int getPosition(VideoData item) {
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

    // Only a new view is inflated and given a wrapper. A recycled view's wrapper is read back from
    // its tag.
    if (v == null) {
      v = _mInflater.inflate(_mLayoutID, parent, false);
      wrapper = new ViewWrapper(v);
      v.setTag(wrapper);
    } else {
      wrapper = (ViewWrapper) v.getTag();
    }

    // Both branches set the checkbox explicitly, because a recycled row still carries the previous
    // row's checked state.
    if (_mData.get(position).is_blcheck()) {
      wrapper.getChecked().setChecked(true);
    } else {
      wrapper.getChecked().setChecked(false);
    }
    // A missing thumbnail falls back to the default video drawable, so a recycled row never keeps
    // another file's thumbnail.
    if (_mData.get(position).getThumbnail() != null) {
      wrapper.getIcon().setImageBitmap(_mData.get(position).getThumbnail());
    } else {
      wrapper.getIcon().setImageDrawable(_mContext.getResources().getDrawable(R.drawable.m20_video_image));
    }
    wrapper.getTitle().setText(_mData.get(position).getFileName());
    wrapper.getFileSize().setText(_mData.get(position).getFileSize());
    wrapper.getFileDate().setText(_mData.get(position).getFileDate());
    return v;
  }

  /**
   * Finds each child view on first access and caches it. The fields start null so the first getter
   * call does the lookup.
   */
  public static class ViewWrapper {
    CheckBox _checked;
    ImageView _icon;
    TextView _txttitle;
    TextView _txtfilesize;
    TextView _txtfiledate;
    View _base;

    public ViewWrapper(View base) {
      this._checked = null;
      this._icon = null;
      this._txttitle = null;
      this._txtfilesize = null;
      this._txtfiledate = null;
      this._base = base;
    }

    public CheckBox getChecked() {
      if (_checked == null) {
        _checked = (CheckBox) _base.findViewById(R.id.chk_video);
      }
      return _checked;
    }

    TextView getTitle() {
      if (_txttitle == null) {
        _txttitle = (TextView) _base.findViewById(R.id.txttitle);
      }
      return _txttitle;
    }

    ImageView getIcon() {
      if (_icon == null) {
        _icon = (ImageView) _base.findViewById(R.id.btnvideo_subnail);
      }
      return _icon;
    }

    TextView getFileSize() {
      if (_txtfilesize == null) {
        _txtfilesize = (TextView) _base.findViewById(R.id.txtfilesize);
      }
      return _txtfilesize;
    }

    TextView getFileDate() {
      if (_txtfiledate == null) {
        _txtfiledate = (TextView) _base.findViewById(R.id.txtfiledate);
      }
      return _txtfiledate;
    }

  }
}
