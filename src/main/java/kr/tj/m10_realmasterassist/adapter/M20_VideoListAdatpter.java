/*
 * Binds a list of video entries to an animated expandable list, with one group row per entry and a
 * single child row under each. Each group row shows the entry's display name, song number and
 * title, a thumbnail that a background task looks up by video id, and badges or buttons picked
 * from the entry's state and recording state. Every button in both row kinds shares one click
 * listener and carries its group position as its tag, so the listener can tell which entry was
 * hit. Each ImageView's tag holds a weak TaskTag for its thumbnail load, so a recycled view drops
 * a load started for an older row.
 */
package kr.tj.m10_realmasterassist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.data.VideoListData;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.customview.M20_AnimatedExpandableListView;

public class M20_VideoListAdatpter extends M20_AnimatedExpandableListView.M20_AnimatedExpandableListAdapter {
    String tag = "CaptureAdatpter";
    /**
     * The adapter's own list. The constructor and notifyDataSetChanged copy entries into it, so
     * later changes to the caller's list show only after notifyDataSetChanged is called with that
     * list.
     */
    ArrayList<VideoListData> _list;
    Context _context;
    LayoutInflater _inf;
    /**
     * Row background colours, resolved once in the constructor. An expanded row gets
     * _SELECTOR_OVER, and a collapsed row alternates between the two NONOVER colours by position
     * parity.
     */
    int _SELECTOR_NONOVER_1;
    int _SELECTOR_NONOVER_2;
    int _SELECTOR_OVER;
    int _DRAW_UNKNOWN;
    Drawable _DRAW_NO_EXIST;
    Drawable _DRAW_ING_CREATE;
    Drawable _DRAW_ING_READY;
    Drawable _DRAW_CREATED;
    Drawable _DRAW_RECDOWN;
    Button _delete;
    Button _hearsong;
    Button _share;
    int _nLayout = 0;
    int _nchildLayout = 0;
    private View.OnClickListener _clickListner = null;

    public M20_VideoListAdatpter(Context context, int nLayout, ArrayList<VideoListData> list, int nchildLayout,
                                 View.OnClickListener clickListner) {
        _context = context;
        _inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        _list = new ArrayList<VideoListData>();
        _list.clear();
        _list.addAll(list);

        _nLayout = nLayout;
        _nchildLayout = nchildLayout;
        _clickListner = clickListner;

        _SELECTOR_NONOVER_1 = context.getResources().getColor(R.color.color_lc4);
        _SELECTOR_NONOVER_2 = context.getResources().getColor(R.color.color_lc3);
        _SELECTOR_OVER = context.getResources().getColor(R.color.color_lc1);
        _DRAW_UNKNOWN = context.getResources().getColor(R.color.Transparent);

        _DRAW_NO_EXIST = context.getResources().getDrawable(R.drawable.s00_video_none);
        _DRAW_ING_CREATE = context.getResources().getDrawable(R.drawable.s00_video_generating);
        _DRAW_CREATED = context.getResources().getDrawable(R.drawable.s00_video_completed);
        _DRAW_ING_READY = context.getResources().getDrawable(R.drawable.s00_video_standby);
    }

    /**
     * Replaces the entries in place and then asks the base adapter to redraw; the list object
     * itself is kept.
     */
    public void notifyDataSetChanged(ArrayList<VideoListData> data) {
        _list.clear();
        _list.addAll(data);

        super.notifyDataSetChanged();
    }

    /**
     * Every entry has exactly one child row, which holds the two buttons bound in
     * getRealChildView.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public int getGroupCount() {
        return _list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return _list.get(groupPosition);
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Ids are plain positions (see getGroupId), so they do not follow an entry when the list
     * changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses the row's ViewWrapper from the view tag, then rebinds every field, because a recycled
     * view still holds the previous row's colour, text, badge and button visibility.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewWrapper holder = null;

        try {
            if (convertView == null) {
                convertView = _inf.inflate(_nLayout, parent, false);
                holder = new ViewWrapper(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewWrapper) convertView.getTag();
            }

            // Example: collapsed row 4 gets _SELECTOR_NONOVER_2, collapsed row 5 gets
            // _SELECTOR_NONOVER_1, and any expanded row gets _SELECTOR_OVER whatever its parity.
            if (isExpanded == true) {
                holder.getRelative().setBackgroundColor(_SELECTOR_OVER);
            } else {
                if ((groupPosition % 2) == 0) {
                    holder.getRelative().setBackgroundColor(_SELECTOR_NONOVER_2);
                } else {
                    holder.getRelative().setBackgroundColor(_SELECTOR_NONOVER_1);
                }

            }

            holder.getVideoFilename().setText(_list.get(groupPosition).get_dispName());

            //load image
            Uri videoUri = Uri.parse(_list.get(groupPosition).getVideoFilePath());

            // Starts a thumbnail load or keeps one already running for this row; the task fetches
            // the thumbnail by the entry's video id.
            loadBitmap(groupPosition, videoUri, holder.getImage(), _list.get(groupPosition).getVideoId());

            holder.getRecSongno().setText(String.valueOf(_list.get(groupPosition).get_songNo()));
            holder.getRecSongTitle().setText(_list.get(groupPosition).get_songTitle());

            holder.getBtnSync().setOnClickListener(_clickListner);
            holder.getBtnDown().setOnClickListener(_clickListner);

            // The position tags let the shared listener find the entry. They are reset on every
            // bind because a recycled button still carries its old position.
            holder.getBtnSync().setTag(groupPosition);
            holder.getBtnDown().setTag(groupPosition);

            // Hide every state-driven widget and clear the badge first, so a recycled row never
            // keeps another entry's badge or buttons. The switch below then shows only what the
            // current state needs.
            holder.getBtnDown().setVisibility(View.INVISIBLE);
            holder.getBtnSync().setVisibility(View.INVISIBLE);
            holder.getImagBack().setVisibility(View.INVISIBLE);

            holder.get_tvrecState().setVisibility(View.INVISIBLE);

            // Focusable buttons inside a list row take focus from the row, which then stops
            // getting its own clicks and expand toggles.
            holder.getBtnSync().setFocusable(false);
            holder.getBtnDown().setFocusable(false);
            holder.get_tvrecState().setBackgroundDrawable(null);

            // State 0 picks a badge from the recording state. Values 2, 3 and 4 each get their own
            // drawable, 3 also shows the down button, 1 and 5 share _DRAW_NO_EXIST, and any other
            // recording state leaves the badge hidden. State 1 shows only the sync button, state 2
            // adds the back image, and any other state leaves everything hidden.
            switch (_list.get(groupPosition).getState()) {
                case 0:

                    switch (_list.get(groupPosition).get_recState()) {
                        case 2:
                            holder.get_tvrecState().setBackgroundDrawable(_DRAW_ING_CREATE);
                            holder.get_tvrecState().setVisibility(View.VISIBLE);
                            break;

                        case 3:
                            holder.get_tvrecState().setBackgroundDrawable(_DRAW_CREATED);
                            holder.get_tvrecState().setVisibility(View.VISIBLE);
                            holder.getBtnDown().setVisibility(View.VISIBLE);
                            break;

                        case 4:
                            holder.get_tvrecState().setBackgroundDrawable(_DRAW_ING_READY);
                            holder.get_tvrecState().setVisibility(View.VISIBLE);
                            break;

                        case 1:
                        case 5:
                            holder.get_tvrecState().setBackgroundDrawable(_DRAW_NO_EXIST);
                            holder.get_tvrecState().setVisibility(View.VISIBLE);
                            break;
                    }
                    break;

                case 1:
                    holder.getBtnSync().setVisibility(View.VISIBLE);
                    break;

                case 2:
                    holder.getBtnSync().setVisibility(View.VISIBLE);
                    holder.getImagBack().setVisibility(View.VISIBLE);
                    break;
            }

        } catch (Exception e) {
            // Any exception while binding is only logged. The view is still returned with whatever
            // had been bound so far.
            TjLog.d(e.getMessage());
        }

        return convertView;
    }

    /**
     * Binds the single child row. Both buttons get the shared listener and the group position as
     * their tag, so the listener can tell which entry's child was pressed. Unlike getGroupView, no
     * exception is caught here.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewChildWrapper holder = null;

        if (convertView == null) {
            convertView = _inf.inflate(_nchildLayout, parent, false);
            holder = new ViewChildWrapper(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewChildWrapper) convertView.getTag();
        }

        holder.getViewRec().setOnClickListener(_clickListner);
        holder.getViewRec().setTag(groupPosition);

        holder.getDelete().setOnClickListener(_clickListner);
        holder.getDelete().setTag(groupPosition);
        return convertView;
    }

    /**
     * Child rows carry no data of their own, so the same value 0 is returned for every child.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Holds the child row's buttons. Each getter calls findViewById only on its first request and
     * then returns the cached button.
     */
    public static class ViewChildWrapper {
        Button _viewrec = null;
        Button _delete = null;
        View _base;

        public ViewChildWrapper(View base) {
            _base = base;
        }

        Button getViewRec() {

            if (_viewrec == null) {
                _viewrec = (Button) _base.findViewById(R.id.btnrecord_view);
            }
            return (_viewrec);
        }

        Button getDelete() {

            if (_delete == null) {
                _delete = (Button) _base.findViewById(R.id.btnrecord_delete);
            }
            return (_delete);
        }
    }

    /**
     * Caches the group row's views the same lazy way. Each lookup runs once per holder, and a
     * holder lives as long as the recycled row view it is tagged on.
     */
    private static class ViewWrapper {
        RelativeLayout _background = null;
        ImageView _imgview = null;
        ImageView _video_ic_back = null;
        TextView _tv_videofilename = null;
        TextView _tv_recsongno = null;
        TextView _tv_recsongtitle = null;
        TextView _tv_recstate = null;

        Button _btn_sync = null;
        Button _btn_recdown = null;

        View _base;

        ViewWrapper(View base) {
            _base = base;
        }

        RelativeLayout getRelative() {
            if (_background == null) {
                _background = (RelativeLayout) _base.findViewById(R.id.linbackground);
            }
            return (_background);
        }

        ImageView getImage() {
            if (_imgview == null) {
                _imgview = (ImageView) _base.findViewById(R.id.video_ic);
            }
            return (_imgview);
        }

        ImageView getImagBack() {
            if (_video_ic_back == null) {
                _video_ic_back = (ImageView) _base.findViewById(R.id.video_ic_back);
            }
            return (_video_ic_back);
        }

        TextView getVideoFilename() {
            if (_tv_videofilename == null) {
                _tv_videofilename = (TextView) _base.findViewById(R.id.tv_videofilename);
            }
            return (_tv_videofilename);
        }

        TextView getRecSongno() {
            if (_tv_recsongno == null) {
                _tv_recsongno = (TextView) _base.findViewById(R.id.tv_recno);
            }
            return (_tv_recsongno);
        }

        TextView getRecSongTitle() {
            if (_tv_recsongtitle == null) {
                _tv_recsongtitle = (TextView) _base.findViewById(R.id.tv_recinfo);
            }
            return (_tv_recsongtitle);
        }

        TextView get_tvrecState() {

            if (_tv_recstate == null) {
                _tv_recstate = (TextView) _base.findViewById(R.id.btn_recstate);
            }
            return (_tv_recstate);
        }

        Button getBtnDown() {

            if (_btn_recdown == null) {
                _btn_recdown = (Button) _base.findViewById(R.id.btn_recdown);
            }
            return (_btn_recdown);
        }

        Button getBtnSync() {
            if (_btn_sync == null) {
                _btn_sync = (Button) _base.findViewById(R.id.btn_sync);
            }
            return (_btn_sync);
        }
    }


    /**
     * Starts a load only when the view is not already loading this same position and video. The ImageView
     * tag is replaced by the new task's TaskTag.
     */
    private void loadBitmap(Integer Posi, Uri videoUri, ImageView imageView, long videoId) {

        if (cancelPotentialWork(Posi, imageView, videoId)) {
            final BitmapWorkerTask task = new BitmapWorkerTask(Posi, imageView, videoId);
            // The tag is set before the task starts. A rebind of this view while the load runs
            // then finds this task through getBitmapWorkerTask.
            imageView.setTag(new TaskTag(task));


            // execute runs doInBackground on a background thread and delivers onPostExecute back
            // on the main thread.
            task.execute(videoUri);
        }
    }

    /**
     * Returns false when an unfinished task for the same position and video is already bound to
     * this view, which avoids a duplicate load. A task for another position or video is stale,
     * so it is cancelled and true is returned. A missing or finished task also returns true.
     */
    private boolean cancelPotentialWork(Integer position, ImageView imageView, long videoId) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null && bitmapWorkerTask.getStatus() != AsyncTask.Status.FINISHED) {
            // Example: a view bound to position 3 is recycled for position 7 while its load runs.
            // The position check fails, so the position-3 task is cancelled and a new load starts.
            // Binding position 7 again before that load finishes returns false, and no second task
            // is made.
            if (position.equals(bitmapWorkerTask.get_posi()) && videoId == bitmapWorkerTask._id) {
                return false;
            } else {
                bitmapWorkerTask.cancel(true);
            }
        }
        return true;
    }

    /**
     * Returns the task recorded in the view's TaskTag. It returns null when the view is null, when
     * its tag is some other object, or when the weakly held task has already been collected.
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Object tag = imageView.getTag();
            if (tag instanceof TaskTag) {
                final TaskTag taskTag = (TaskTag) tag;
                return taskTag.getBitmapWorkerTask();
            }
        }
        return null;
    }

    /**
     * Holds its task only through a weak reference, so the ImageView's tag does not by itself keep
     * the task reachable.
     */
    static class TaskTag {
        private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

        public TaskTag(BitmapWorkerTask bitmapWorkerTask) {
            bitmapWorkerTaskReference =
                    new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return bitmapWorkerTaskReference.get();
        }
    }

    /**
     * Fetches one video thumbnail off the main thread and sets it on the view only if the view is
     * still bound to this task. As a non-static inner class, it reads the adapter's _context.
     */
    private class BitmapWorkerTask extends AsyncTask<Uri, Void, Bitmap> {

        /**
         * Weak, so a pending task does not keep a discarded row view alive.
         */
        private final WeakReference<ImageView> imageViewReference;
        private int _oriint;
        /**
         * _posi and _id record which row and video this task loads. cancelPotentialWork compares
         * them to decide whether a rebind can keep this task.
         */
        private Integer _posi;
        private long _id;

        public Integer get_posi() {
            return _posi;
        }

        public BitmapWorkerTask(Integer posi, ImageView imageView, long videoId) {
            _posi = posi;
            imageViewReference = new WeakReference<ImageView>(imageView);
            _id = videoId;

        }

        @Override
        protected Bitmap doInBackground(Uri... params) {
            try {
                // inJustDecodeBounds ends up false, so the thumbnail is decoded into pixels, and
                // inSampleSize 1 keeps it at full size.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                options.inSampleSize = 1;
                options.inJustDecodeBounds = false;
                return MediaStore.Video.Thumbnails.getThumbnail(_context.getContentResolver(), _id, MediaStore.Images.Thumbnails.MICRO_KIND, options); //.MICRO_KIND: 96 x 96 thumbnail

            } catch (Exception e) {
                // Any failure becomes a null result rather than an error on the task.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            try {
                // A cancelled task never reaches this point, because AsyncTask calls onCancelled
                // instead. A null bitmap clears the image. A collected view, or a view now bound to
                // another task, is left as it is.
                if (imageViewReference != null) {
                    ImageView imageView = imageViewReference.get();
                    if (imageView != null && getBitmapWorkerTask(imageView) == this)
                        imageView.setImageBitmap(bitmap);
                }
            } catch (Exception e) {

            }

        }

    }

    /**
     * Holds a file name, a file path and a position. Because it is a non-static inner class, each
     * instance needs an enclosing adapter instance.
     */
    public class CaptureInfo {
        public String mfilenm;
        public String mfilepath;
        public int mposition;
    }
}
