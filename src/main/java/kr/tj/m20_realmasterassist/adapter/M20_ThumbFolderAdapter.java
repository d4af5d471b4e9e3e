/*
 * Shows image folders, each row with the folder name, its item count, and a thumbnail decoded off
 * the main thread. getView sets a placeholder drawable, then loadBitmap starts a BitmapWorkerTask
 * for the row's URI. The ImageView's own tag holds a TaskTag that points weakly to its current
 * task, while the row view's tag holds the ViewWrapper. cancelPotentialWork checks the TaskTag: a
 * recycled view bound to a new position cancels the old decode, while a repeat bind for the same
 * position keeps it. The task downsamples to roughly 256 pixels on the longer side, rotates the
 * bitmap through ExifManager, and sets it if the view still exists.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kr.tj.commonModules.data.ThumbFolderData;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m10_realmasterassist.common.ExifManager;

public class M20_ThumbFolderAdapter extends ArrayAdapter<ThumbFolderData> {

    private Context _mContext;
    private int _mLayoutID;
    private LayoutInflater _mInflater;
    Drawable _SELECTOR_CHECK, _SELECTOR_NONCHECK;
    Button _btnTansfor;
    Drawable _DrawAddBackground;
    private ArrayList<ThumbFolderData> _mData;
    private EditText _textView;

    public M20_ThumbFolderAdapter(Context context, int layout, ArrayList<ThumbFolderData> data) {
        super(context, layout, data);
        _mContext = context;
        _mInflater = LayoutInflater.from(_mContext);
        _mLayoutID = layout;
        // The list passed to the constructor reaches only the superclass. getCount and getView
        // read this separate list, which starts empty, so no rows show until
        // notifyDataSetChanged(ArrayList) fills it.
        _mData = new ArrayList<ThumbFolderData>();
    }

    /**
     * Copies the element references into the internal list, so later changes to the caller's list
     * do not change the rows until the next call.
     */
    public void notifyDataSetChanged(ArrayList<ThumbFolderData> datas) {
        _mData.clear();
        _mData.addAll(datas);
        super.notifyDataSetChanged();
    }

    @Override
    public int getPosition(ThumbFolderData item) {
        return super.getPosition(item);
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
        // The path is opened later through the ContentResolver. If it cannot be opened, the task
        // returns null and the placeholder stays.
        Uri uri = Uri.parse(_mData.get(position).getPath());
        // For example, a folder "Camera" with a count of 12 is shown as "Camera(12)".
        String displayname = _mData.get(position).getFolder() + "(" + _mData.get(position).getCount() + ")";
        wrapper.getTextview().setText(displayname);
        // The placeholder is set before the load starts, so a recycled ImageView does not keep the
        // previous row's thumbnail while the new one decodes.
        wrapper.getImage().setImageDrawable(_mContext.getResources().getDrawable(R.drawable.m20_selector_img_sel));
        loadBitmap(position, uri, wrapper.getImage(), _mData.get(position).getOrientation());

        return v;
    }

    /**
     * The tag is set before execute so that the next bind of this ImageView finds the running
     * task.
     */
    private void loadBitmap(Integer position, Uri uri, ImageView target, int orientation) {
        if (cancelPotentialWork(position, target, orientation)) {
            final BitmapWorkerTask task = new BitmapWorkerTask(position, target, orientation);
            final TaskTag taskTag = new TaskTag(task);
            target.setTag(taskTag);
            task.execute(uri);
        }
    }

    /**
     * Returns false only when the view's task is unfinished and was started for the same position.
     * For example, a view decoding position 3 and rebound to position 10 has its old task
     * cancelled with an interrupt, and a new one starts. The orientation argument is not
     * consulted.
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
     * Returns null if the view is null, its tag is not a TaskTag, or the task has already been
     * garbage collected. In each of these cases the caller starts a new load.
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
     * Holding the task weakly means the view's tag does not keep a finished task alive. Once the
     * task is collected, the view counts as having no task.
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
        TextView _tvfolder;
        ImageView _imgview;
        View _base;

        public ViewWrapper(View base) {
            this._tvfolder = null;
            this._imgview = null;
            this._base = base;
        }

        ImageView getImage() {
            if (null == _imgview) {
                _imgview = (ImageView) _base.findViewById(R.id.imgFolderview);
            }
            return _imgview;
        }

        public TextView getTextview() {
            if (null == _tvfolder) {
                _tvfolder = (TextView) _base.findViewById(R.id.tvfoldername);
            }
            return _tvfolder;
        }
    }

    /**
     * This is an inner class so that it can reach the adapter's _mContext to open the URI.
     */
    private class BitmapWorkerTask extends AsyncTask<Uri, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewReference;
        /**
         * The position this task decodes for, which cancelPotentialWork compares against to spot a
         * repeat bind.
         */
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
                // The first decode only fills outWidth and outHeight and allocates no pixels, so
                // the sample size can be chosen before the real decode.
                options.inJustDecodeBounds = true;
                afd = _mContext.getContentResolver().openAssetFileDescriptor(params[0], "r");
                BitmapFactory.decodeFileDescriptor(afd.getFileDescriptor(), null, options);
                // Images at most 256 pixels on both sides decode at full size. For a 1000x3000
                // image, 3000/256.0 is about 11.72, which rounds up to a sample size of 12.
                if (options.outHeight > 256 || options.outWidth > 256) {
                    int ratio = (int) Math.ceil(Math.max(options.outHeight, options.outWidth) / 256.0);
                    inSampleSize = ratio;
                }
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFileDescriptor(afd.getFileDescriptor(), null, options);
                Bitmap rotated = ExifManager.GetRotatedBitmap(bitmap, _oriint);

                return rotated;
            } catch (Exception e) {
                return null;
            } finally {
                // The descriptor is closed on both the success and the failure paths. Errors from
                // closing it are ignored.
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
                // A null bitmap is skipped. The weak reference may already be cleared if the
                // ImageView was released while the task ran.
                if (imageViewReference != null && bitmap != null) {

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
