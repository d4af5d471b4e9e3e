package kr.tj.m20_realmasterassist.adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kr.tj.commonModules.data.Mp3FolderData;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.customview.M20_AnimatedExpandableListView;

/**
 * Expandable list of MP3 files: groups are folders showing their path name, and children are files
 * showing a check state, title, size and date.
 */
public class M20_Mp3InfoAdapter extends M20_AnimatedExpandableListView.M20_AnimatedExpandableListAdapter {

    String tag = "Mp3InfoAdapter";

	/**
	 * Tag used to cancel the task of the asyncTask of the imageView .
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

	/**
	 *
	 * Using asyncTask we obtain the bitmap by decoding the bitmap.
	 *
	 */
	private class BitmapWorkerTask extends AsyncTask<Uri, Void, Bitmap> {

		private Integer _posi;
		/**
		 * Weak, so a task that outlives a recycled or destroyed view does not keep it alive.
		 * onPostExecute does nothing if the view is gone.
		 */
		private final WeakReference<ImageView> imageViewReference;

        public Integer get_posi() {
            return _posi;
        }

		public BitmapWorkerTask(Integer posi,ImageView imageView) {
			_posi=posi;
			imageViewReference = new WeakReference<ImageView>(imageView);
		}

		@Override
		// Decode image in background.
		protected Bitmap doInBackground(Uri... params) {

			// Any exception, such as a Uri that cannot be opened, returns null, and no image is
			// set.
			AssetFileDescriptor df = null;
			try {
				// decode with inSampleSize
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The first pass reads only the image dimensions and allocates no pixels.
				options.inJustDecodeBounds = true;

				df = _context.getContentResolver().openAssetFileDescriptor(params[0], "r");
				BitmapFactory.decodeFileDescriptor(df.getFileDescriptor(), null, options);
				options.inSampleSize = 1;

				// Images no larger than 256 on either side decode at full size.
				if ( (options.outHeight > 256) || (options.outWidth > 256)){
					// The larger side divided by 256, rounded up. Example: 1000x600 gives
					// ceil(3.9) = 4, so the result is about 250x150. The decoder rounds values
					// that are not powers of two down to a power of two.
					options.inSampleSize = (int) Math.ceil((float)Math.max(options.outHeight,options.outWidth)/(float)256);

				}
				options.inJustDecodeBounds = false;
				return BitmapFactory.decodeFileDescriptor(df.getFileDescriptor(), null, options);

			} catch (Exception ex) {
				return null;
			} finally {
				if (df != null) {
					try {
						df.close();
					} catch (Exception e) {
					}
				}
			}
		}

		// Once complete, set the ImageDrawable on the ImageView
		@Override
		protected void onPostExecute(Bitmap bitmap) {

			try {
				if (imageViewReference != null) {
					// A failed decode leaves the ImageView's current image in place.
					if (bitmap != null) {
						final ImageView imageView = imageViewReference.get();

						if (imageView != null) {
							imageView.setImageBitmap(bitmap);
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}


	private final Object mDiskCacheLock = new Object();

	Context _context;
	//Mp3 정보 그룹, 자식 리스트
	ArrayList<ArrayList<Mp3FolderData>> _childlist;
	ArrayList<Mp3FolderData> _grouplist;

    int _SELECTOR_OVER;
    int _SELECTOR_NONOVER;

    //네트웍 상태 알기 위한 변수
    int _netStatus;

    int _nLayout=0;
    int _nchildLayout=0;

	private static class ViewWrapper {

        RelativeLayout _background=null;

		TextView _txtfolder=null;
        ImageView _ivexpand=null;

        public ViewWrapper(View base)
        {
            _txtfolder = (TextView)base.findViewById(R.id.txtfolder);
            _ivexpand = (ImageView)base.findViewById(R.id.ic_expand);

        }

        public TextView get_txtfolder() {
            return _txtfolder;
        }

        public void set_txtfolder(TextView _txtfolder) {
            this._txtfolder = _txtfolder;
        }

        public ImageView get_ivexpand() {
            return _ivexpand;
        }

        public void set_ivexpand(ImageView _ivexpand) {
            this._ivexpand = _ivexpand;
        }
    }

	public class Mp3Info{
		public int mGroupPosition;
		public int mChildPosition;
	}

    public static class ViewChildWrapper {

		View _base;
        CheckBox _checked = null;
        ImageView _icon = null;
        TextView _txttitle = null;
		TextView _txtfilesize = null;
		TextView _txtfiledate = null;

        public ViewChildWrapper(View base) {
            this._base = base;
        }

        public CheckBox getChecked() {
            if (_checked == null)
                _checked = (CheckBox)_base.findViewById(R.id.chk_mp3);
            return (_checked);
        }

        TextView getTitle() {
            if (_txttitle== null)
                _txttitle = (TextView)_base.findViewById(R.id.txttitle);
            return (_txttitle);
        }

         ImageView getIcon() {
            if (_icon== null)
                _icon = (ImageView)_base.findViewById(R.id.btnmp3_subnail);
            return (_icon);
        }

		TextView getFileSize() {
			if (_txtfilesize== null)
				_txtfilesize = (TextView)_base.findViewById(R.id.txtfilesize);
			return (_txtfilesize);
		}

		TextView getFileDate() {
			if (_txtfiledate== null)
				_txtfiledate = (TextView)_base.findViewById(R.id.txtfiledate);
			return (_txtfiledate);
		}
    }

	LayoutInflater _inf;
	private View.OnClickListener _clickListner=null;

	ImageButton _btnTansfor;

	public M20_Mp3InfoAdapter()
	{
	}

	/**
	 * Group and child lists are copied into new outer lists, so later changes to gNames or child
	 * do not reach the adapter. The inner child lists are still the same objects. child.get(i)
	 * must hold the files of group i.
	 */
	public M20_Mp3InfoAdapter(Context context, int nResourceID,ArrayList<Mp3FolderData> gNames, int nChildResourceID,ArrayList<ArrayList<Mp3FolderData>> child,int netStatus) {

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		am.getMemoryClass();
		_grouplist = new ArrayList<Mp3FolderData>();
		_childlist = new ArrayList<ArrayList<Mp3FolderData>>();
		_context=context;
		_inf= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_grouplist.clear();
		_grouplist.addAll(gNames);
		_childlist.clear();

		_childlist.addAll(child);
		_netStatus = netStatus;
		_nLayout= nResourceID;
		_nchildLayout=nChildResourceID;
	}

	// override at abstract method
	@Override
	public Object getChild(final int groupPosition,int childPosition)
	{

		return 1;
	}
	// override at abstract method
	@Override
	public long getChildId(int groupPosition, int childPosition)
	{

		return childPosition;
	}

	@Override
	public int getGroupCount() {
		return _grouplist.size();
	}
	// override at abstract method
	@Override
	public Object getGroup(final int i)
	{

		return _grouplist.get(i);
	}
	// override at abstract method
	@Override
	public int getRealChildrenCount(final int i){

		// _childlist needs an entry for every group index; if it is shorter, this throws
		// IndexOutOfBoundsException.
		return _childlist.get(i).size();
	}
	@Override
	public long getGroupId(int i){
		return (long)i;
	}

	// override at abstract method
	@Override
	public boolean hasStableIds(){
		return true;
	}
	/* The View of the element we need to show , according to our layout. */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// Exceptions while binding are swallowed, and the view is returned with whatever was bound
		// before the failure.
		try{

			ViewWrapper vw;
			if (convertView == null) {
				convertView = _inf.inflate(_nLayout, parent, false);

				vw = new ViewWrapper(convertView);

				convertView.setTag(vw);
			} else {
				vw = (ViewWrapper) convertView.getTag();
			}

			// The expand icon's selected state mirrors isExpanded. It is set both ways because
			// group views are recycled.
			if(isExpanded)
			{
				vw.get_ivexpand().setSelected(true);
			}
			else {
				vw.get_ivexpand().setSelected(false);
			}

			vw.get_txtfolder().setText(_grouplist.get(groupPosition).getPathName());

		}
		catch(Exception e)
		{
		}
        
        return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	/* Inflates the child view if it has not been created yet, otherwise reuses the existing one. */
	@Override
	public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		Mp3Info info = new Mp3Info();
		info.mGroupPosition=groupPosition;
		info.mChildPosition=childPosition;
		Integer.valueOf(childPosition);

		ViewChildWrapper vw;

		if (convertView == null) {

			convertView = _inf.inflate(_nchildLayout, parent, false);

			vw = new ViewChildWrapper(convertView);
			convertView.setTag(vw);
		} else {
			vw = (ViewChildWrapper) convertView.getTag();
		}

		// Set both ways because child rows are recycled and would otherwise keep the previous
		// file's check.
		if(_childlist.get(groupPosition).get(childPosition).is_blcheck())
			vw.getChecked().setChecked(true);
		else
			vw.getChecked().setChecked(false);

		// Every child row shows the same fixed MP3 icon; no thumbnail is loaded here.
		vw.getIcon().setImageDrawable(_context.getResources().getDrawable(R.drawable.m20_ico_filetype_mp3));

		vw.getTitle().setText(_childlist.get(groupPosition).get(childPosition).getTitle());
		vw.getFileSize().setText(_childlist.get(groupPosition).get(childPosition).getFileSize());
		vw.getFileDate().setText(_childlist.get(groupPosition).get(childPosition).getFileDate());

		return convertView;
	}



	/**
	 * Replaces the group and child lists and refreshes the view.
	 */
	public void refreshAdapter(ArrayList<Mp3FolderData> newData,
         ArrayList<ArrayList<Mp3FolderData>> newChildData) {

		// This replaces the contents of the adapter's own copies, not the caller's lists. The
		// notify call comes last, so the redraw sees both lists already updated.
		_grouplist.clear();
		_grouplist.addAll(newData);

		_childlist.clear();
		_childlist.addAll(newChildData);

		this.notifyDataSetChanged();
	}

    public void setNetstatus(int netstatus)
    {
        this._netStatus =netstatus;
    }
	public void setBtntransforEnable(boolean flag)
    {
		if (_btnTansfor != null)
			_btnTansfor.setSelected(flag);
    }


	/**
	 * We use this function to add a new task to the task queue
	 * and load the image.
	 *
	 * @param posi The position the image belongs to
	 * @param data The path to the image to load
	 * @param imageView The ImageView used to show the image
	 */
	private void loadBitmap(Integer posi,Uri data, ImageView imageView) {
		// Returns false when the same position is already loading on this view, so no duplicate
		// task starts.
		if (cancelPotentialWork(posi,imageView)) {

			final BitmapWorkerTask task = new BitmapWorkerTask(posi,imageView);
			final TaskTag asynctaskTag = new TaskTag(task);
			// The tag is set before execute, so a later call for this view finds the pending task.
			imageView.setTag(asynctaskTag);
			task.execute(data);

		}
	}

	/**
	 * Checks whether a task for the same position is already running on
	 * the ImageView and cancels a running task for another position.
	 *
	 * @param posi The position of the image.
	 * @param imageView The ImageView
	 * @return false if the same work is already in progress, true otherwise.
	 */
	private boolean cancelPotentialWork(Integer posi,ImageView imageView) {

		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

		// A finished task is ignored; only a pending or running task is compared or cancelled.
		if (bitmapWorkerTask != null && !AsyncTask.Status.FINISHED.equals(bitmapWorkerTask.getStatus())) {
            // posi must be non-null. equals compares values, so two distinct Integer objects with
            // the same value count as the same work.
            if(posi.equals(bitmapWorkerTask.get_posi())) {
                // The same work is already in progress
                return false;
            }
			// Cancel previous task
			bitmapWorkerTask.cancel(true);
		}
		// No task associated with the ImageView, or an existing task was
		// cancelled
		return true;
	}

	/**
	 * @param imageView The ImageView
	 * @return Retrieve the currently active work task (if any) associated with with
	 *         this imageView. If the imageView does not have any active task, null is returned.
	 */
	private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {

		if (imageView != null) {
			final Object tag = imageView.getTag();
			// Any other tag type, or no tag, is treated as no task.
			if (tag instanceof TaskTag) {
				final TaskTag asyncTaskTag = (TaskTag) tag;
				final BitmapWorkerTask bitmapWorkerTask = asyncTaskTag.getBitmapWorkerTask();
				return bitmapWorkerTask;
			}
		}
		return null;
	}



}
