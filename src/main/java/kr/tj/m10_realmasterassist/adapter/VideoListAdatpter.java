/*
 * Binds recorded videos to an animated expandable list. Each group row shows the name, song
 * number, title, a thumbnail loaded off the UI thread, and buttons or a badge chosen by the item's
 * state; each group has exactly one child row with view and delete buttons. Every button gets the
 * single click listener passed in, with the group position as its tag so that listener can find
 * the item. The constructor copies the given list, and notifyDataSetChanged(list) replaces that
 * copy's contents. Thumbnails flow through loadBitmap, cancelPotentialWork and BitmapWorkerTask,
 * with a TaskTag on the ImageView linking a recycled view to its pending load.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kr.tj.commonModules.R;
import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.data.VideoListData;
import kr.tj.m10_realmasterassist.customview.AnimatedExpandableListView;

public class VideoListAdatpter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    String tag = "CaptureAdatpter";
    Context _context;
    LayoutInflater _inf;
    ArrayList<VideoListData> _list;
    ImageButton _delete ;
    ImageButton _hearsong;
    ImageButton _share;

    int _nLayout = 0;
    int _nchildLayout = 0;
    /**
     * Group row backgrounds: _SELECTOR_OVER for an expanded group, _SELECTOR_NONOVER_2 for
     * collapsed even positions and _SELECTOR_NONOVER_1 for collapsed odd ones.
     */
    int _SELECTOR_NONOVER_1;
    int _SELECTOR_NONOVER_2;
    int _SELECTOR_OVER;
    int _DRAW_UNKNOWN;
    /**
     * Badge backgrounds for the recording states, shown only when an item's state is 0.
     */
    Drawable _DRAW_NO_EXIST ;
    Drawable _DRAW_ING_CREATE ;
    Drawable _DRAW_CREATED ;
    Drawable _DRAW_ING_READY ;
    Drawable _DRAW_RECDOWN ;
    /**
     * Shared by every button in group and child rows; it tells items apart through the Integer
     * group position each button carries as its tag.
     */
    private View.OnClickListener _clickListner = null;

    public void notifyDataSetChanged(ArrayList<VideoListData> data) {
        _list.clear();
        _list.addAll(data);
        super.notifyDataSetChanged();
    }

    public VideoListAdatpter(Context context, int layout , ArrayList<VideoListData> list , int layoutchild , View.OnClickListener listener) {
        _context = context;
        _inf = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A private copy, so later changes to the caller's list show only after
        // notifyDataSetChanged(list).
        _list = new ArrayList<VideoListData>();
        _list.clear();
        _list.addAll(list);
        _nLayout = layout;
        _nchildLayout = layoutchild;
        _clickListner = listener;
        // Colors come from the common module's resources (the imported R), while drawables and
        // view ids come from this app's R.
        _SELECTOR_NONOVER_1 = context.getResources().getColor(R.color.color_lc4);
        _SELECTOR_NONOVER_2 = context.getResources().getColor(R.color.color_lc3);
        _SELECTOR_OVER = context.getResources().getColor(R.color.color_lc1);
        _DRAW_UNKNOWN = context.getResources().getColor(R.color.Transparent);
        _DRAW_NO_EXIST = context.getResources().getDrawable(kr.tj.m10_realmasterassist.R.drawable.s00_video_none);
        _DRAW_ING_CREATE = context.getResources().getDrawable(kr.tj.m10_realmasterassist.R.drawable.s00_video_generating);
        _DRAW_CREATED = context.getResources().getDrawable(kr.tj.m10_realmasterassist.R.drawable.s00_video_completed);
        _DRAW_ING_READY = context.getResources().getDrawable(kr.tj.m10_realmasterassist.R.drawable.s00_video_standby);
    }

    /**
     * Every group has exactly one child, whatever its index.
     */
    public int getRealChildrenCount(int i) {
        int count = 1;
        return count;
    }

    /**
     * The child row carries no data of its own; its buttons work from the group position instead.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return 0;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Builds the single child row under a group and points its two buttons at the shared listener.
     */
    public View getRealChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        final ViewChildWrapper viewholderchild;
        View v = view;
        if (v == null)
        {
            v = _inf.inflate(_nchildLayout, viewGroup , false);
            viewholderchild = new ViewChildWrapper(v);
            v.setTag( viewholderchild );
        }
        else
        {
            viewholderchild = (ViewChildWrapper) v.getTag();
        }

        // Listener and tags are set on each bind because a recycled child view may have served
        // another group.
        viewholderchild.getViewRec().setOnClickListener(_clickListner);
        viewholderchild.getViewRec().setTag(groupPosition);
        viewholderchild.getDelete().setOnClickListener(_clickListner);
        viewholderchild.getDelete().setTag(groupPosition);
        return v;
    }

    public int getGroupCount() {
        return _list.size();
    }

    public Object getGroup(int i) {
        return _list.get(i);
    }

    public long getGroupId(int i) {
        return i;
    }

    /**
     * Ids are plain positions, so they change when the list is refilled.
     */
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Binds one group row; any exception while binding is logged, and the view as bound so far is
     * still returned.
     */
    public View getGroupView(int i, boolean isExpand, View view, ViewGroup viewGroup) {

            try {
                final ViewWrapper viewholder;
                if (view == null)
                {
                    view = _inf.inflate(_nLayout, viewGroup , false);
                    viewholder = new ViewWrapper(view);
                    view.setTag( viewholder );
                }
                else
                {
                    viewholder = (ViewWrapper) view.getTag();
                }
                // Expanded wins over striping; for example, a collapsed row at position 4 gets
                // color_lc3 and one at position 3 gets color_lc4.
                if (isExpand) {
                    viewholder.getRelative().setBackgroundColor(_SELECTOR_OVER);
                } else if ((i % 2) == 0) {
                    viewholder.getRelative().setBackgroundColor(_SELECTOR_NONOVER_2);
                } else {
                    viewholder.getRelative().setBackgroundColor(_SELECTOR_NONOVER_1);
                }
                viewholder.getVideoFilename().setText(_list.get(i).get_dispName());

                Uri url = Uri.parse(_list.get(i).getVideoFilePath());
                // Starts a thumbnail load keyed by row position and video id, or keeps one already
                // running for the same pair.
                loadBitmap(i, url, viewholder.getImage(), _list.get(i).getVideoId());
                viewholder.getRecSongno().setText(String.valueOf(_list.get(i).get_songNo()));
                viewholder.getRecSongTitle().setText(_list.get(i).get_songTitle());

                viewholder.getBtnSync().setOnClickListener(_clickListner);
                viewholder.getBtnDown().setOnClickListener(_clickListner);
                // The tag is the group position as an Integer, which the listener reads back to
                // find the item.
                viewholder.getBtnSync().setTag(i);
                viewholder.getBtnDown().setTag(i);

                // Everything state-dependent is hidden and the badge background cleared first,
                // since a recycled row keeps the previous item's settings and the switch below
                // only turns on what the current state needs.
                viewholder.getBtnDown().setVisibility(View.INVISIBLE);
                viewholder.getBtnSync().setVisibility(View.INVISIBLE);
                viewholder.getImagBack().setVisibility(View.INVISIBLE);
                viewholder.get_tvrecState().setVisibility(View.INVISIBLE);

                // Buttons inside a list row are made non-focusable so the row itself can still
                // take clicks and expand.
                viewholder.getBtnSync().setFocusable(false);
                viewholder.getBtnDown().setFocusable(false);
                viewholder.get_tvrecState().setBackgroundDrawable(null);

                // State 1 shows only the sync button, state 2 shows the sync button plus the back
                // image, and state 0 shows a badge picked by the recording state; other values
                // leave all of them hidden.
                switch (_list.get(i).getState())
                {
                    case 0:
                        // Recording states 1 and 5 share the no-exist badge, state 3 also shows
                        // the download button, and unknown values show no badge; for example,
                        // state 0 with recording state 3 shows the completed badge and the
                        // download button, with sync hidden.
                        switch (_list.get(i).get_recState())
                        {
                            case 1:
                            case 5:
                                //No exist
                                viewholder.get_tvrecState().setBackgroundDrawable(_DRAW_NO_EXIST);
                                viewholder.get_tvrecState().setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                //녹화생성중
                                viewholder.get_tvrecState().setBackgroundDrawable(_DRAW_ING_CREATE);
                                viewholder.get_tvrecState().setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                //녹화 생성완료
                                viewholder.get_tvrecState().setBackgroundDrawable(_DRAW_CREATED);
                                viewholder.get_tvrecState().setVisibility(View.VISIBLE);
                                viewholder.getBtnDown().setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                //녹화대기 중
                                viewholder.get_tvrecState().setBackgroundDrawable(_DRAW_ING_READY);
                                viewholder.get_tvrecState().setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;

                        }

                        break;
                    case 1:
                        viewholder.getBtnSync().setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        viewholder.getBtnSync().setVisibility(View.VISIBLE);
                        viewholder.getImagBack().setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                TjLog.d(e.getMessage());
            }


        return view;
    }

    /**
     * Child rows are not selectable; their buttons handle all interaction.
     */
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    /**
     * When a new load is needed, the image is cleared first so a recycled view does not show the
     * previous item's thumbnail while this one loads; otherwise the view and its tag are left as
     * they are.
     */
    private void loadBitmap(Integer position, Uri url, ImageView imageView, long id) {
        if (cancelPotentialWork(position, imageView, id)) {
            final BitmapWorkerTask task = new BitmapWorkerTask(position, imageView, id);
            final TaskTag tt = new TaskTag(task);
            imageView.setImageDrawable(null);
            imageView.setTag( tt);
            task.execute(url);
        }
    }

    /**
     * Returns false when an unfinished task for the same position and video is already attached,
     * which avoids a duplicate load. An unfinished task for a different position or video belongs
     * to the view's previous item and is cancelled. Finished tasks are ignored.
     */
    private boolean cancelPotentialWork(Integer posi, ImageView imageview, long id) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageview);
        if (bitmapWorkerTask != null && !bitmapWorkerTask.getStatus().equals(AsyncTask.Status.FINISHED) ) {
            // equals is needed because positions are boxed Integers, and == would compare
            // references for values outside the Integer cache, such as 200.
            if (posi.equals(bitmapWorkerTask.get_posi()) && id == bitmapWorkerTask._id) {
                // The same posi and video are already being processed.
                return false;
            } else {
                // Cancel previous task
                bitmapWorkerTask.cancel(true);
            }
        }
        // No task associated with the ImageView, or an existing task was cancelled
        return true;
    }

    /**
     * Returns null when the view is null, its tag is not a TaskTag, or the task has already been
     * garbage collected.
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Object tag = imageView.getTag();
            if ( tag instanceof  TaskTag) {
                final TaskTag tt= (TaskTag) tag;
                return tt.getBitmapWorkerTask();
            }
        }
        return null;
    }
    /**
     * Stored as the ImageView's tag; the weak reference keeps the tag from holding a finished task
     * alive.
     */
    static class TaskTag {
        private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

        public TaskTag( BitmapWorkerTask bitmapWorkerTask) {

            super();
            bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return bitmapWorkerTaskReference.get();
        }
    }

    /**
     * An inner class so it can reach _context for the content resolver; it loads one MediaStore
     * micro thumbnail by video id in the background.
     */
    private class BitmapWorkerTask extends AsyncTask<Uri, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewReference;
        private Integer _posi;
        private long _id;
        private int _oriint;
        public Integer get_posi(){
            return _posi;
        }

        public BitmapWorkerTask(Integer data, ImageView imageView, long id) {
            // Use a WeakReference to ensure the ImageView can be garbage collected
            _posi = data;
            imageViewReference = new WeakReference<ImageView>(imageView);
            _id = id;
        }


        /**
         * Returns the thumbnail for _id, or null when none is found or the lookup throws.
         */
        @Override
        protected Bitmap doInBackground(Uri... params) {

            Bitmap imgone = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds ends up false, so the options ask for a full decode at sample
                // size 1.
                options.inJustDecodeBounds = true;
                options.inSampleSize = 1; // 원본의 1/n로 줄여줍니다. 값이 커질수록 메모리를 적게 사용해요;
                options.inJustDecodeBounds = false;
                // Any exception from the content resolver is swallowed and null is returned, so
                // the image view stays empty, as loadBitmap cleared it.
                imgone = MediaStore.Video.Thumbnails.getThumbnail(_context.getContentResolver(), _id, MediaStore.Video.Thumbnails.MICRO_KIND, options);
                return imgone;

            } catch (Exception e) {
            }


            return null;
        }

        /**
         * Runs on the UI thread; AsyncTask skips it for a cancelled task, so a load cancelled by
         * cancelPotentialWork never sets its bitmap here.
         */
        @Override
        protected void onPostExecute(Bitmap img) {
            try {
                // A null bitmap or a collected ImageView leaves the view as loadBitmap left it.
                if (imageViewReference != null && img != null) {

                    final ImageView imageView = imageViewReference.get();
                    if (imageView != null) {

                        imageView.setImageBitmap(img);
                    }
                }

            } catch (Exception e) {

            }

        }
    }

    /**
     * Caches each view lookup of a group row on first use, so findViewById runs once per inflated
     * row.
     */
    private static class ViewWrapper {
        RelativeLayout _background;
        ImageView _imgview = null;
        Button _btn_recdown, _btn_sync;
        TextView _tv_videofilename, _tv_recsongno, _tv_recsongtitle;
        TextView _tv_recstate;
        ImageView _video_ic_back;
        View _base;

        ViewWrapper(View base) {
            this._base = base;
        }

        RelativeLayout getRelative() {
            if (_background == null) {
                _background = (RelativeLayout)_base.findViewById(kr.tj.m10_realmasterassist.R.id.linbackground);
            }
            return(_background);
        }

        ImageView getImage() {
            if (_imgview == null) {
                _imgview = (ImageView)_base.findViewById(kr.tj.m10_realmasterassist.R.id.video_ic);
            }
            return(_imgview);
        }
        ImageView getImagBack() {
            if (_video_ic_back == null) {
                _video_ic_back = (ImageView)_base.findViewById(kr.tj.m10_realmasterassist.R.id.video_ic_back);
            }
            return(_video_ic_back);
        }
        TextView getVideoFilename() {
            if (_tv_videofilename == null) {
                _tv_videofilename = (TextView)_base.findViewById(kr.tj.m10_realmasterassist.R.id.tv_videofilename);
            }
            return(_tv_videofilename);
        }
        TextView getRecSongno() {
            if (_tv_recsongno == null) {
                _tv_recsongno = (TextView)_base.findViewById(kr.tj.m10_realmasterassist.R.id.tv_recno);
            }
            return(_tv_recsongno);
        }
        TextView getRecSongTitle() {
            if (_tv_recsongtitle== null) {
                _tv_recsongtitle = (TextView)_base.findViewById(kr.tj.m10_realmasterassist.R.id.tv_recinfo);
            }
            return(_tv_recsongtitle);
        }
        TextView get_tvrecState() {
            if (_tv_recstate== null) {
                // The recording-state badge is a TextView whose background carries the state
                // drawable.
                _tv_recstate = (TextView)_base.findViewById(kr.tj.m10_realmasterassist.R.id.btn_recstate);
            }
            return(_tv_recstate);
        }
        Button getBtnDown() {
            if (_btn_recdown== null) {
                _btn_recdown = (Button)_base.findViewById(kr.tj.m10_realmasterassist.R.id.btn_recdown);
            }
            return(_btn_recdown);
        }
        Button getBtnSync() {
            if (_btn_sync== null) {
                _btn_sync = (Button)_base.findViewById(kr.tj.m10_realmasterassist.R.id.btn_sync);
            }
            return(_btn_sync);
        }
    }
    /**
     * Same lazy lookup cache, here for the child row's view and delete buttons.
     */
    public static class ViewChildWrapper {
        ImageButton _viewrec = null;
        ImageButton _delete = null;
        View _base;
        public ViewChildWrapper(View base) {
            this._base = base;
        }
        ImageButton getViewRec() {
            if (_viewrec == null) {
                _viewrec = (ImageButton)_base.findViewById(kr.tj.m10_realmasterassist.R.id.btnrecord_view);
            }
            return(_viewrec);
        }
        ImageButton getDelete() {
            if (_delete == null) {
                _delete = (ImageButton)_base.findViewById(kr.tj.m10_realmasterassist.R.id.btnrecord_delete);
            }
            return(_delete);
        }

    }
    public class CaptureInfo {
        public String mfilenm;
        public String mfilepath;
        public int mposition;
    }

}
