/*
 * Binds a list of VideoListData records to an animated expandable list. Each group row shows a
 * name, song number, song title, a MediaStore micro thumbnail loaded on an AsyncTask, and status
 * badges and buttons chosen from the record's state and recording state. Each group has one child
 * row holding share, view and delete buttons. Every button in both row kinds gets the one click
 * listener passed to the constructor and carries its group position as an Integer tag, so the
 * listener reads the tag to find the record. The adapter shows its own copy of the data, replaced
 * only through notifyDataSetChanged(ArrayList), and it tracks thumbnail loads through a TaskTag on
 * the ImageView so that recycled rows can cancel loads meant for another record.
 */
package kr.tj.realmasterassist.adapter;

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

import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.customview.AnimatedExpandableListView;
import kr.tj.realmasterassist.data.VideoListData;

/**
 * Child rows are served through getRealChildrenCount and getRealChildView of the animated base
 * adapter, not through the plain child methods.
 */
public class VideoListAdatpter extends
        AnimatedExpandableListView.AnimatedExpandableListAdapter {
	
	// 리스트 Item Selector 컬러
	int _SELECTOR_NONOVER_1, _SELECTOR_NONOVER_2, _SELECTOR_OVER;
	// 로컬 Video Layout & parent itemview..
	int _nLayout = 0;
	// 리스트 Item Child Layout
	int _nchildLayout = 0;
	/**
	 * Shared by the sync, download, share, view and delete buttons of every row; it tells rows
	 * apart only by the Integer position tag set on each button.
	 */
	private View.OnClickListener _clickListner = null;
	// Context
	Context _context;
	LayoutInflater _inf;
	ArrayList<VideoListData> _list;
	
	int _DRAW_UNKNOWN;
	Drawable _DRAW_NO_EXIST;
	Drawable _DRAW_ING_CREATE;
	Drawable _DRAW_CREATED;
	Drawable _DRAW_ING_READY;
	Drawable _DRAW_RECDOWN;
	
    ImageButton _hearsong, _delete, _share;
	
	String tag = "CaptureAdatpter";
	
	/**
	 * Resolves every color and drawable once here, so rebinding a row only looks up fields and
	 * never touches resources.
	 */
	public VideoListAdatpter(Context context, int layout,
			ArrayList<VideoListData> arr_data, 
			int childlayout, View.OnClickListener oclick) {
		
		_context   = context;
		_inf = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list is copied, so later edits to it are not shown until
        // notifyDataSetChanged(ArrayList) is called with the new data.
        _list = new ArrayList<VideoListData>();
        _list.clear();
        _list.addAll(arr_data);
        
        _nLayout  = layout;
        _nchildLayout = childlayout;        
		_clickListner = oclick;
		
        // Collapsed rows alternate between these two colors by position parity, and an expanded
        // row uses _SELECTOR_OVER.
        _SELECTOR_NONOVER_1  = _context.getResources().getColor(R.color.color_lc4);
        _SELECTOR_NONOVER_2  = _context.getResources().getColor(R.color.color_lc3);        
        _SELECTOR_OVER       = _context.getResources().getColor(R.color.color_lc1);
        
        _DRAW_UNKNOWN = _context.getResources().getColor(R.color.Transparent);
        _DRAW_NO_EXIST = _context.getResources().getDrawable(R.drawable.s00_video_none);
        _DRAW_ING_CREATE = _context.getResources().getDrawable(R.drawable.s00_video_generating);	        
        _DRAW_CREATED = _context.getResources().getDrawable(R.drawable.s00_video_completed);
        _DRAW_ING_READY = _context.getResources().getDrawable(R.drawable.s00_video_standby);
	}
	
	/**
	 * Replaces the contents of the internal copy before the base refresh. Calling the plain
	 * notifyDataSetChanged() instead would redraw rows from the old copy.
	 */
	public void notifyDataSetChanged(ArrayList<VideoListData> arr_data) {
		_list.clear();
		_list.addAll(arr_data);
        super.notifyDataSetChanged();
    }
	
    @Override
    public int getGroupCount() {
        return _list.size();
    }
	
    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Every group has exactly one child, the row of share, view and delete buttons.
        return 1;
    }
	
    @Override
    public Object getGroup(int groupPosition) {
        return _list.get(groupPosition);
    }
	
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child row carries no data of its own, because its buttons identify the record
        // through the group position tag.
        return 0;
    }
	
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }	
	
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
	
    @Override
    public boolean hasStableIds() {
        return false;
    }
	
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself is not selectable, so clicks are handled only by its buttons.
        return false;
    }
    
    
    /**
     * Reuses the inflated child view through its ViewChildWrapper tag. The listener and position
     * tags are set again on every bind because a recycled child view may last have served another
     * group.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
    	
    	ViewChildWrapper wrapper;
    	
        if (convertView == null) {
        	convertView = _inf.inflate(_nchildLayout,
                    parent, false);
            wrapper = new ViewChildWrapper(convertView);
            convertView.setTag(wrapper);                        
        } else {
        	wrapper = (ViewChildWrapper)convertView.getTag();
        }
        
        wrapper.getShare().setOnClickListener(_clickListner);
        wrapper.getShare().setTag(groupPosition);
        
        wrapper.getViewRec().setOnClickListener(_clickListner);
        wrapper.getViewRec().setTag(groupPosition);
        
        wrapper.getDelete().setOnClickListener(_clickListner);
        wrapper.getDelete().setTag(groupPosition);
        
        return convertView;
    }
    
    
    /**
     * Reuses convertView through its ViewWrapper tag and fills in the background, texts and
     * thumbnail. It then hides every badge and button before the state switch shows the ones this
     * record needs. The reset matters because a recycled row keeps the visibility left by its
     * previous record. Any exception is logged, and the partly bound view is still returned.
     */
    @Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
    	
    	ViewWrapper wrapper = null;
    	
    	try {
    		if (convertView == null) {
    			convertView = _inf.inflate(_nLayout,
    					parent, false);
    			wrapper = new ViewWrapper(convertView);
    			convertView.setTag(wrapper);
    		} else {
    			wrapper = (ViewWrapper) convertView.getTag();
    		}
    		
    		// Selector Back Ground Color Setting..
    		if (isExpanded) {
    			wrapper.getRelative().setBackgroundColor(_SELECTOR_OVER);
    		} else {
    			// For example, position 0 gets color_lc3 and position 1 gets color_lc4 while
    			// collapsed.
    			if ((groupPosition % 2) == 0) {
    				wrapper.getRelative().setBackgroundColor(_SELECTOR_NONOVER_2);
    			} else {
    				wrapper.getRelative().setBackgroundColor(_SELECTOR_NONOVER_1);
    			}
    		}
    		
    		// Video FileName
    		String videofilename = _list.get(groupPosition).get_dispName();
    		wrapper.getVideoFilename().setText(videofilename);
    		
    		// Video Picture
    		String videofilepath = _list.get(groupPosition).getVideoFilePath();
    		// The task receives this Uri as its parameter, but doInBackground looks the thumbnail
    		// up by video id only.
    		Uri capturedUri = Uri.parse(videofilepath);    		
    		loadBitmap(groupPosition, capturedUri, wrapper.getImage(), _list.get(groupPosition).getVideoId());
    		
    		wrapper.getRecSongno().setText(String.valueOf(_list.get(groupPosition).get_songNo()));
    		wrapper.getRecSongTitle().setText(_list.get(groupPosition).get_songTitle());
    		
    		// 동기화 표시..
    		wrapper.getBtnSync().setOnClickListener(_clickListner);
    		wrapper.getBtnDown().setOnClickListener(_clickListner);
    		wrapper.getBtnSync().setTag(groupPosition);
    		wrapper.getBtnDown().setTag(groupPosition);
    		
    		// This is the baseline for every state: everything is hidden, and the switch below
    		// reveals only what applies.
    		wrapper.getBtnDown().setVisibility(View.INVISIBLE);
    		wrapper.getBtnSync().setVisibility(View.INVISIBLE);
    		wrapper.getImagBack().setVisibility(View.INVISIBLE);
    		wrapper.get_tvrecState().setVisibility(View.INVISIBLE);

    		// Buttons inside a list row are made non-focusable so the row itself still receives
    		// the click that expands or collapses the group.
    		wrapper.getBtnSync().setFocusable(false);
    		wrapper.getBtnDown().setFocusable(false);
    		// 녹화표시 상태 지움
    		wrapper.get_tvrecState().setBackgroundDrawable(null);
    		
    		
    		// State 0 shows a recording badge chosen by the recording state, state 1 shows only
    		// the sync button, and state 2 shows the sync button plus the back image. Any other
    		// state leaves everything hidden.
    		switch (_list.get(groupPosition).getState()) {
			case 0:
				
				// Recording states 1 to 5 each pick one badge drawable. Any other value leaves the
				// badge hidden with no background.
				switch (_list.get(groupPosition).get_recState()) {
				
				case 2:  // 녹화중
					wrapper.get_tvrecState().setBackgroundDrawable(_DRAW_ING_CREATE);
					wrapper.get_tvrecState().setVisibility(View.VISIBLE);
					
					break;
				
				case 1:   // 녹화안되어있음
				case 5:
					
					wrapper.get_tvrecState().setBackgroundDrawable(_DRAW_NO_EXIST);
					wrapper.get_tvrecState().setVisibility(View.VISIBLE);
					
					break;
				
				case 3:  // 녹화완료
					
					wrapper.get_tvrecState().setBackgroundDrawable(_DRAW_CREATED);
					wrapper.get_tvrecState().setVisibility(View.VISIBLE);
					// Only a completed recording exposes the download button.
					wrapper.getBtnDown().setVisibility(View.VISIBLE);
					
					break;
					
				case 4:   // 녹화준비중
					wrapper.get_tvrecState().setBackgroundDrawable(_DRAW_ING_READY);
					wrapper.get_tvrecState().setVisibility(View.VISIBLE);
					break;
								
				default:
					break;
				}
				
				break;
				
    		case 1:
    			wrapper.getBtnSync().setVisibility(View.VISIBLE);
    			break;
    			
    		case 2:
    			wrapper.getBtnSync().setVisibility(View.VISIBLE);
    			wrapper.getImagBack().setVisibility(View.VISIBLE);
    			break;    
    			
			default:
				break;
    		}
    		
    		
    	} catch (Exception e) {
    		TjLog.d(e.getMessage());
    	}
    	return (convertView);
        
    }	
    
    
    /**
     * Starts a thumbnail load unless a load for this same position and video is still running
     * on this ImageView. The new task is stored in the view's tag so a later bind can find and
     * cancel it.
     */
    private void loadBitmap(Integer position, Uri imageUri, ImageView imageView, long videoId) {
        if (cancelPotentialWork(position, imageView, videoId)) {
            final BitmapWorkerTask task = new BitmapWorkerTask(position, imageView, videoId);
            final TaskTag tag = new TaskTag(task);
            // Clears the previous thumbnail so a recycled row does not show another video's
            // picture while the new one loads. When cancelPotentialWork keeps a running task, this
            // step is skipped and the current image stays.
            imageView.setImageDrawable(null);
            imageView.setTag(tag);
            task.execute(imageUri);
        }
    }
	   
    /**
     * Stores the task only weakly in the ImageView's tag. If the task has been collected,
     * getBitmapWorkerTask returns null and the next bind simply starts a new load.
     */
    static class TaskTag
    {
        private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

        public TaskTag(BitmapWorkerTask bitmapWorkerTask)
        {
            bitmapWorkerTaskReference =
                new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask()
        {
            return bitmapWorkerTaskReference.get();
        }
    }
    
    /**
     * Holds the target view weakly so a pending load does not keep a detached row alive. It
     * remembers the position and video id so that cancelPotentialWork can decide whether the
     * running load still matches the row.
     */
    private class BitmapWorkerTask extends AsyncTask<Uri, Void, Bitmap>
    {   
        private final WeakReference<ImageView> imageViewReference;
        private long _id;
        private int _oriint;
        private Integer _posi = null;
        
        public Integer get_posi() {
			return _posi;
		}

		public BitmapWorkerTask(Integer nposi, ImageView imageView, long id) {            
        	_posi = nposi;
            imageViewReference = new WeakReference<ImageView>(imageView);
            _id = id;
        }
        
 
        @Override
        protected Bitmap doInBackground(Uri... params)
        {
        	Bitmap thumbnail = null;
            try {
            	// The thumbnail is fetched as MICRO_KIND by video id. Any exception turns into a
            	// null result, which onPostExecute ignores, leaving the view cleared.
            	BitmapFactory.Options options = new BitmapFactory.Options();
    			options.inJustDecodeBounds = true;
    			options.inSampleSize = 1;
    			options.inJustDecodeBounds = false;
    			thumbnail = MediaStore.Video.Thumbnails.getThumbnail(_context.getContentResolver(), 
    					_id, MediaStore.Images.Thumbnails.MICRO_KIND, options);
            } catch (Exception e) {
            	thumbnail = null;
            }
            return (thumbnail);
        }
               
        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
        	try {
				// A null bitmap or a view that has already been collected leaves the view
				// untouched. A task cancelled with cancel(true) does not reach this method,
				// because AsyncTask calls onCancelled instead.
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
    
    /**
     * Returns true when a new load should start: the view has no task, its task has finished, or
     * its task belongs to another position or video. That last task is cancelled with interrupt.
     * Returns false to keep an unfinished task for the same position and video.
     */
    private boolean cancelPotentialWork(Integer posi, ImageView imageView, long id) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
        	// A finished task is neither kept nor cancelled, so the method falls through to true
        	// and a fresh load starts.
        	if((!bitmapWorkerTask.getStatus().equals(AsyncTask.Status.FINISHED))) {
        		
				// 같은 포지션의 작업이 진행 중이면 그대로 둠
				if (posi.equals(bitmapWorkerTask.get_posi()) && id == bitmapWorkerTask._id) {
					return (false);
				}				
				// For example, if a row recycled from position 3 is rebound to position 7 while
				// the load for 3 is still running, the positions differ. The old task is
				// interrupted here and true is returned.
				bitmapWorkerTask.cancel(true);
			}
		}
        return (true);
    }
    
    /**
     * Returns null when the view is null, its tag is not a TaskTag (nothing loaded yet), or the
     * weakly held task has been collected.
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Object tag = imageView.getTag();
            if (tag instanceof TaskTag) {
                final TaskTag taskTag = (TaskTag)tag;
                return (taskTag.getBitmapWorkerTask());
            }
        }
        return (null);
    }    

    public class CaptureInfo {
    	public int mposition;
        public String mfilepath;
        public String mfilenm;
    }	
    
    /**
     * Looks up each child view on first use and caches it, so findViewById runs once per inflated
     * row rather than on every bind.
     */
    private static class ViewWrapper {
    	View _base;	    	
    	RelativeLayout _background   = null; 
    	ImageView _imgview = null;
    	Button _btn_recdown = null;
    	Button _btn_sync = null;

    	TextView _tv_videofilename = null;
    	TextView _tv_recsongno = null;
    	TextView _tv_recsongtitle = null;
    	TextView _tv_recstate = null;
    	ImageView _video_ic_back = null;

    	ViewWrapper (View base) {
    		this._base = base;
    	}

    	// Selector
    	RelativeLayout getRelative() {
    		if (_background == null) {
    			_background = (RelativeLayout) _base.findViewById(R.id.linbackground);
    		}
    		return _background;
    	}
    	
    	ImageView getImage() {
    		if (_imgview == null) {
    			_imgview = (ImageView)_base.findViewById(R.id.video_ic);
    		}
    		return (_imgview);
    	}
    	

    	ImageView getImagBack() {
    		if (_video_ic_back == null) {
    			_video_ic_back = (ImageView)_base.findViewById(R.id.video_ic_back);
    		}
    		return (_video_ic_back);
    	}


    	TextView getVideoFilename() {
    		if (_tv_videofilename == null) {
    			_tv_videofilename = (TextView)_base.findViewById(R.id.tv_videofilename);
    		}
    		return (_tv_videofilename);
    	}
    	
    	TextView getRecSongno() {
    		if (_tv_recsongno == null) {
    			_tv_recsongno = (TextView)_base.findViewById(R.id.tv_recno);
    		}
    		return (_tv_recsongno);
    	}
    	
    	TextView getRecSongTitle() {
    		if (_tv_recsongtitle == null) {
    			_tv_recsongtitle = (TextView)_base.findViewById(R.id.tv_recinfo);
    		}
    		return (_tv_recsongtitle);
    	}
    	
    	TextView get_tvrecState() {
    		if (_tv_recstate == null) {
    			_tv_recstate = (TextView)_base.findViewById(R.id.btn_recstate);
    		}
    		return (_tv_recstate);
    	}
    	
    	// 녹화파일 다운로드
    	Button getBtnDown() {
    		if (_btn_recdown == null) {
    			_btn_recdown = (Button)_base.findViewById(R.id.btn_recdown);
    		}
    		return (_btn_recdown);
    	}
    	
    	// 폰으로 Sync
    	Button getBtnSync() {
    		if (_btn_sync == null) {
    			_btn_sync = (Button)_base.findViewById(R.id.btn_sync);
    		}
    		return (_btn_sync);
    	}
    	
    }
    
   /**
    * Uses the same lazy lookup cache as ViewWrapper for the three buttons of the child row.
    */
   public static class ViewChildWrapper {
    	
    	View _base;	    	
    	ImageButton _share = null;   // 공유
    	ImageButton _viewrec = null;  // 보기
    	ImageButton _delete = null;   // 삭제

    	public ViewChildWrapper (View base) {
    		this._base = base;
    	}

    	ImageButton getShare() {
    		if (_share == null) {
    			_share = (ImageButton)_base.findViewById(R.id.btnrecord_share);
    		}
    		return (_share);
    	}
    	
    	ImageButton getViewRec() {
    		if (_viewrec == null) {
    			_viewrec = (ImageButton)_base.findViewById(R.id.btnrecord_view);
    		}
    		return (_viewrec);
    	}
    	
    	ImageButton getDelete() {
    		if (_delete == null) {
    			_delete = (ImageButton)_base.findViewById(R.id.btnrecord_delete);
    		}
    		return (_delete);
    	}

    }    
    
}
