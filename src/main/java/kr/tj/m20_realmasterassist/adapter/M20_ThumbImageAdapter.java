/*
 * Shows a grid of selectable image thumbnails. Each cell shows a checkbox from the item's checked
 * state and a thumbnail decoded off the main thread. getView sets a placeholder and calls
 * loadBitmap. The ImageView's tag holds a weak TaskTag to its current BitmapWorkerTask, so
 * cancelPotentialWork can cancel a decode for an old position or keep one already running for the
 * same position. getItem, getPosition and getCount all read an internal list that only
 * notifyDataSetChanged(ArrayList) fills. The list passed to the constructor reaches only the
 * superclass.
 */
package kr.tj.m20_realmasterassist.adapter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kr.tj.commonModules.data.ThumbImageData;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m10_realmasterassist.common.ExifManager;

public class M20_ThumbImageAdapter extends ArrayAdapter<ThumbImageData> {

  private Context _mContext;
  private int _mLayoutID;
  private LayoutInflater _mInflater;
  Drawable _SELECTOR_CHECK, _SELECTOR_NONCHECK;
  Button _btnTansfor;
  Drawable _DrawAddBackground;
  private ArrayList<ThumbImageData> _mData;
  private EditText _textView;

  public M20_ThumbImageAdapter(Context context, int layout, ArrayList<ThumbImageData> data) {
    super(context, layout, data);
    _mContext = context;
    _mInflater = LayoutInflater.from(_mContext);
    _mLayoutID = layout;
    // Starts empty, so getCount returns 0 until notifyDataSetChanged(ArrayList) is called.
    _mData = new ArrayList<ThumbImageData>();
  }

  /**
   * Copies the element references into the internal list, so later changes to the caller's list do
   * not affect the rows.
   */
  public void notifyDataSetChanged(ArrayList<ThumbImageData> datas) {
    _mData.clear();
    _mData.addAll(datas);
    super.notifyDataSetChanged();
  }

  @Override
  public int getPosition(ThumbImageData item) {
    // Matches by equals. It returns -1 if the item is absent and the first index if the item
    // appears more than once.
    return _mData.indexOf(item);
  }

  @Override
  public ThumbImageData getItem(int position) {
    // Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1, because it reads
    // the internal list directly.
    return _mData.get(position);
  }

  @Override
  public int getCount() {
    return _mData.size();
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    View v = convertView;
    ViewWrapper wrapper = null;

    if (null == v) {
      v = _mInflater.inflate(_mLayoutID, parent, false);
      wrapper = new ViewWrapper(v);
      v.setTag(wrapper);
    } else {
      wrapper = (ViewWrapper) v.getTag();
    }
    Uri uri = Uri.parse(_mData.get(position).getPath());

    // The checkbox is set on every bind because a recycled cell still shows the previous item's
    // state.
    wrapper.getCheckImage().setChecked(_mData.get(position).getCheckedState());

    // The placeholder replaces any bitmap left from a recycled cell before the new decode starts.
    wrapper.getImage().setImageDrawable(_mContext.getResources().getDrawable(R.drawable.m20_selector_img_sel));
    loadBitmap(position, uri, wrapper.getImage(), _mData.get(position).getOrientation());
    return v;
  }

  private void loadBitmap(Integer position, Uri uri, ImageView target, int orientation) {
    if (cancelPotentialWork(position, target, orientation)) {
      final BitmapWorkerTask task = new BitmapWorkerTask(position, target, orientation);
      final TaskTag taskTag = new TaskTag(task);
      // The tag is set before execute so the next bind of this ImageView finds the running task.
      target.setTag(taskTag);
      task.execute(uri);
    }
  }

  /**
   * Returns false only when an unfinished task on this view was started for the same position. A
   * finished task or no task gives true, and a task for another position is cancelled with an
   * interrupt first.
   */
  private boolean cancelPotentialWork(Integer position, ImageView target, int orientation) {
    final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(target);

    if (bitmapWorkerTask != null) {
      if (bitmapWorkerTask.getStatus().equals(AsyncTask.Status.FINISHED) == false) {
        final Integer aPosi = bitmapWorkerTask.get_posi();
        if (position.equals(aPosi)) {
          // The same work is already in progress.
          return false;
        } else {
          // Cancel previous task
          bitmapWorkerTask.cancel(true);
        }
      }
    }
    // No task associated with the ImageView, or an existing task was
    // cancelled
    return true;
  }

  /**
   * Returns null when the view is null, its tag is not a TaskTag, or the weakly held task has been
   * collected.
   */
  private static BitmapWorkerTask getBitmapWorkerTask(ImageView mImageView) {
    if (mImageView != null) {
      final Object drawable = mImageView.getTag();
      if (drawable instanceof TaskTag) {
        final TaskTag taskTag = (TaskTag) drawable;
        return taskTag.getBitmapWorkerTask();
      }
    }
    return null;
  }


  /**
   * The weak reference lets a finished task be collected even while the view's tag still points to
   * it.
   */
  static class TaskTag {
    private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

    public TaskTag(BitmapWorkerTask bitmapWorkerTask) {
      bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
    }

    public BitmapWorkerTask getBitmapWorkerTask() {
      return bitmapWorkerTaskReference.get();
    }
  }


  public static class ViewWrapper {
    CheckBox _chkimage;
    ImageView _imgview;
    Button _btnSelect;
    View _base;

    public ViewWrapper(View base) {
      this._chkimage = null;
      this._imgview = null;
      this._btnSelect = null;
      this._base = base;
    }

    ImageView getImage() {
      if (null == _imgview) {
        _imgview = (ImageView) _base.findViewById(R.id.chkPhotoview);
      }
      return _imgview;
    }

    public CheckBox getCheckImage() {
      if (null == _chkimage) {
        _chkimage = (CheckBox) _base.findViewById(R.id.chkPhoto);
      }
      return _chkimage;
    }

    public Button getImageSelectBG() {
      if (null == _btnSelect) {
        _btnSelect = (Button) _base.findViewById(R.id.btnimgselectbg);
      }
      return _btnSelect;
    }
  }

  /**
   * This is an inner class so that it can use the adapter's _mContext to open the image URI.
   */
  private class BitmapWorkerTask extends AsyncTask<Uri, Void, Bitmap> {
    private final WeakReference<ImageView> imageViewReference;
    private Integer _posi;
    private int _oriint;

    public Integer get_posi() {
      return _posi;
    }

    public BitmapWorkerTask(Integer posi, ImageView target, int orientation) {
      _posi = posi;
      imageViewReference = new WeakReference<ImageView>(target);
      this._oriint = orientation;
    }

    @Override
    protected Bitmap doInBackground(Uri... params) {
      int inSampleSize = 1; //Default
      AssetFileDescriptor afd = null;
      try {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        afd = _mContext
            .getContentResolver()
            .openAssetFileDescriptor(params[0], "r");
        BitmapFactory.decodeFileDescriptor(afd.getFileDescriptor(), null, options);
        // The longer side is scaled to about 256 pixels. For example, a 4000x3000 image gives
        // 4000/256.0, about 15.6, which rounds up to a sample size of 16. Images at most 256
        // pixels on both sides keep a sample size of 1.
        if (options.outHeight > 256 || options.outWidth > 256) {
          int ratio = (int) Math.ceil(Math.max(options.outHeight, options.outWidth) / 256.0);
          inSampleSize = ratio;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(afd.getFileDescriptor(), null, options);
        // Rotates the decoded bitmap by the orientation stored with the item, so the thumbnail is
        // shown upright.
        Bitmap rotated = ExifManager.GetRotatedBitmap(bitmap, _oriint);
        return rotated;
      } catch (Exception e) {
        return null;
      } finally {
        if (afd != null) {
          try {
            afd.close();
          } catch (Exception e) {
          }
        }
      }

    }

    // Once complete, see if ImageView is still around and set bitmap.
    @Override
    protected void onPostExecute(Bitmap bitmap) {
      try {
        // Skips a null bitmap and a view that has already been collected.
        if (imageViewReference != null
            && bitmap != null) {

          final ImageView imageView = imageViewReference.get();
          if (imageView != null) {
            imageView.setImageBitmap(bitmap);
          }
        }
      } catch (Exception e) {

      }

    }
  }
}
