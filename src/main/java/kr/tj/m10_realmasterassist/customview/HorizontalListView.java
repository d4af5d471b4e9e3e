/*
 * Shows adapter items side by side with the anchor pair _firstPosition/_firstLeft as the only
 * scroll state: drags and flings shift _firstLeft through scrollContent, and fillList then adds,
 * drops and lays out children around that anchor. onLayout rebinds all children after a data or
 * size change before filling. Views that leave the screen go to per-view-type scrap lists that
 * obtainView hands back to the adapter. Every touch event reaches the gesture detector first; once
 * a scroll starts, the children get a cancel and no further events until the finger lifts.
 */
package kr.tj.m10_realmasterassist.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;

import kr.tj.commonModules.R;

/**
 * A list that lays out the adapter's views side by side and scrolls them horizontally.
 * Only the views that show are kept as children; views that scroll out are reused.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	/** android:requiresFadingEdge="horizontal" */
	private static final int FADING_EDGE_HORIZONTAL = 0x1000;

	/**
	 * Watched through _dataObserver; its changes only set _dataChanged, and the rebind happens in
	 * the next onLayout.
	 */
	private ListAdapter _adapter;
	// Adapter position of the first child and the left edge it is laid out at.
	private int _firstPosition = 0;
	private int _firstLeft = 0;
	/**
	 * Fractions of scroll distance carried to the next call, so slow drags still add up: three
	 * drags of 0.4 move 0, 0 and then 1 pixel, leaving 0.2.
	 */
	private float _pendingDx = 0;
	private boolean _dataChanged = false;
	/**
	 * True from the first onScroll until ACTION_UP or ACTION_CANCEL; while set, dispatchTouchEvent
	 * keeps events away from the children.
	 */
	private boolean _scrolling = false;
	/**
	 * Scroller x at the previous fling frame; each frame scrolls by the difference from it.
	 */
	private int _lastFlingX = 0;

	private Drawable _divider;
	private int _dividerWidth = 0;

	/**
	 * One list per adapter view type, indexed by getItemViewType and built in setAdapter; a type
	 * outside that range is never recycled.
	 */
	private final ArrayList<ArrayList<View>> _scrapViews = new ArrayList<ArrayList<View>>();
	private final Scroller _scroller;
	private final GestureDetector _gestureDetector;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalListView);
		_divider = a.getDrawable(R.styleable.HorizontalListView_android_divider);
		if(_divider != null)
			_dividerWidth = Math.max(0, _divider.getIntrinsicWidth());
		// The dividerWidth attribute wins; without it the divider's intrinsic width is used, and a
		// divider with no intrinsic width (-1) gives 0.
		_dividerWidth = a.getDimensionPixelSize(R.styleable.HorizontalListView_dividerWidth, _dividerWidth);
		if(a.hasValue(R.styleable.HorizontalListView_android_fadingEdgeLength))
			setFadingEdgeLength(a.getDimensionPixelSize(R.styleable.HorizontalListView_android_fadingEdgeLength, 0));
		if(a.hasValue(R.styleable.HorizontalListView_android_requiresFadingEdge))
			setHorizontalFadingEdgeEnabled((a.getInt(R.styleable.HorizontalListView_android_requiresFadingEdge, 0) & FADING_EDGE_HORIZONTAL) != 0);
		a.recycle();

		setWillNotDraw(false);
		_scroller = new Scroller(context);
		_gestureDetector = new GestureDetector(context, _gestureListener);
		// The first item starts inside the left padding.
		_firstLeft = getPaddingLeft();
	}

	//--------------------------------------------
	// adapter
	//--------------------------------------------

	private final DataSetObserver _dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Setting the flag makes the next onLayout remove and rebind every child.
			_dataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	@Override
	public ListAdapter getAdapter() {
		return _adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter is unregistered first so its later changes no longer reach this view.
		if(_adapter != null)
			_adapter.unregisterDataSetObserver(_dataObserver);
		_adapter = adapter;
		if(_adapter != null)
			_adapter.registerDataSetObserver(_dataObserver);

		_scroller.forceFinished(true);
		removeAllViewsInLayout();
		_scrapViews.clear();
		if(_adapter != null) {
			// The scrap lists are rebuilt to match the new adapter's view type count.
			for(int i = 0; i < _adapter.getViewTypeCount(); i++)
				_scrapViews.add(new ArrayList<View>());
		}
		_firstPosition = 0;
		_firstLeft = getPaddingLeft();
		_pendingDx = 0;
		_dataChanged = false;
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/** Scrolls so that the given position is the first one shown. */
	@Override
	public void setSelection(int position) {
		_scroller.forceFinished(true);
		// Children are removed before _firstPosition changes, because removeAndRecycle works out
		// each child's position from _firstPosition plus its index.
		while(getChildCount() > 0)
			removeAndRecycle(getChildCount() - 1);
		_firstPosition = Math.max(0, position);
		_firstLeft = getPaddingLeft();
		_dataChanged = true;
		requestLayout();
	}

	//--------------------------------------------
	// measure / layout
	//--------------------------------------------

	/** Without an exact height, the list is as high as its first item. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if(heightMode != MeasureSpec.EXACTLY && _adapter != null && _adapter.getCount() > 0) {
			// The first item is measured with no height limit, then put straight into the scrap
			// list without ever being added as a child.
			View child = obtainView(0);
			if(child.getLayoutParams() == null)
				child.setLayoutParams(generateDefaultLayoutParams());
			measureItem(child, 0, MeasureSpec.UNSPECIFIED);
			int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			// For example, an item 120 high with 10 of padding under AT_MOST 100 gives a height of
			// 100.
			if(heightMode == MeasureSpec.AT_MOST)
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			setMeasuredDimension(getMeasuredWidth(), height);
			recycleView(child, 0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if(_adapter == null)
			return;

		// Children are bound again after a data change and measured again after a size change.
		if(_dataChanged || changed) {
			_dataChanged = false;
			while(getChildCount() > 0)
				removeAndRecycle(getChildCount() - 1);
			// When the data shrank past the anchor, the list starts again from the first item.
			if(_firstPosition >= _adapter.getCount()) {
				_firstPosition = 0;
				_firstLeft = getPaddingLeft();
			}
		}
		fillList();
	}

	/**
	 * Adds the views that have come into sight, drops those that have left it and lays the children
	 * out from _firstLeft. Returns true when the list had to stop at its first or last item.
	 */
	private boolean fillList() {
		if(_adapter == null)
			return true;

		int count = _adapter.getCount();
		int left = getPaddingLeft();
		int right = getWidth() - getPaddingRight();
		boolean edge = false;

		// children that scrolled out on the left
		while(getChildCount() > 0) {
			// The step from one child's left edge to the next is its width plus the divider gap.
			int w = getChildAt(0).getMeasuredWidth() + _dividerWidth;
			// A child is dropped only when it and its gap lie wholly left of the padding: with
			// _firstLeft -130, width 100 and divider 10, -130+110 = -20 is not past 0, so it goes
			// and _firstLeft becomes -20.
			if(_firstLeft + w > left)
				break;
			_firstLeft += w;
			// Removal comes before _firstPosition++ so the recycled view is filed under its own
			// position's view type.
			removeAndRecycle(0);
			_firstPosition++;
		}
		// A jump past the end left no children; the last item is anchored at the left edge, and
		// the steps below pull earlier items in.
		if(getChildCount() == 0 && _firstPosition >= count) {
			_firstPosition = Math.max(0, count - 1);
			_firstLeft = left;
		}

		edge |= fillLeft(left);

		// children that come into sight on the right
		int end = _firstLeft;
		for(int i = 0; i < getChildCount(); i++)
			end += getChildAt(i).getMeasuredWidth() + _dividerWidth;
		// Items are appended until the right edge is covered or the adapter runs out.
		while(end < right && _firstPosition + getChildCount() < count) {
			View child = addItemView(_firstPosition + getChildCount(), -1);
			end += child.getMeasuredWidth() + _dividerWidth;
		}

		// the last item never ends before the right edge, unless all items fit
		int lastRight = end - _dividerWidth;
		// When the last item ends short of the edge, everything shifts right: lastRight 400 with
		// right 480 adds 80 to _firstLeft, and fillLeft fills the space opened on the left,
		// clamping item 0 to the left edge when all items fit.
		if(getChildCount() > 0 && _firstPosition + getChildCount() == count && lastRight < right) {
			_firstLeft += right - lastRight;
			edge = true;
			fillLeft(left);
		}

		// children that scrolled out on the right
		int childLeft = _firstLeft;
		for(int i = 0; i < getChildCount(); i++) {
			// From the first child that starts at or past the right edge, that child and all after
			// it are removed from the end.
			if(childLeft >= right) {
				while(getChildCount() > i)
					removeAndRecycle(getChildCount() - 1);
				break;
			}
			childLeft += getChildAt(i).getMeasuredWidth() + _dividerWidth;
		}

		int top = getPaddingTop();
		childLeft = _firstLeft;
		for(int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			// Children are placed at the top padding, each one divider gap after the previous;
			// dispatchDraw paints the divider into that gap.
			child.layout(childLeft, top, childLeft + w, top + child.getMeasuredHeight());
			childLeft += w + _dividerWidth;
		}
		return edge;
	}

	/** Adds the views that come into sight on the left; the first item never starts after the left edge. */
	private boolean fillLeft(int left) {
		// Earlier items are prepended while a gap is left on the left, moving the anchor back by
		// each one's width plus gap.
		while(_firstLeft > left && _firstPosition > 0) {
			_firstPosition--;
			View child = addItemView(_firstPosition, 0);
			_firstLeft -= child.getMeasuredWidth() + _dividerWidth;
		}
		// Item 0 with space before it is pulled to the left edge, and true tells the caller the
		// start was reached.
		if(_firstPosition == 0 && _firstLeft > left) {
			_firstLeft = left;
			return true;
		}
		return false;
	}

	private View addItemView(int position, int index) {
		View child = obtainView(position);
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if(lp == null)
			lp = generateDefaultLayoutParams();
		// Index -1 appends and 0 prepends; adding in layout does not request another layout pass.
		addViewInLayout(child, index, lp, true);
		// Items get the inner height, never below 0, as an upper bound.
		measureItem(child, Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.AT_MOST);
		return child;
	}

	/** Items are as wide as they want; their height is bounded by the given height unless the mode is UNSPECIFIED. */
	private void measureItem(View child, int height, int heightMode) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		// Only a fixed width is exact; WRAP_CONTENT and MATCH_PARENT both take the item's own
		// width.
		int widthSpec = lp.width > 0
				? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec;
		// MATCH_PARENT fills the given height when it is bounded; with UNSPECIFIED it falls
		// through to the unbounded spec.
		if(lp.height > 0)
			heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
		else if(lp.height == ViewGroup.LayoutParams.MATCH_PARENT && heightMode != MeasureSpec.UNSPECIFIED)
			heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		else
			heightSpec = MeasureSpec.makeMeasureSpec(height, heightMode);
		child.measure(widthSpec, heightSpec);
	}

	private View obtainView(int position) {
		View scrap = null;
		int type = _adapter.getItemViewType(position);
		if(type >= 0 && type < _scrapViews.size()) {
			ArrayList<View> views = _scrapViews.get(type);
			if(!views.isEmpty())
				scrap = views.remove(views.size() - 1);
		}
		// The adapter gets the scrap view of the same type, or null when that list is empty, and
		// may bind into it.
		return _adapter.getView(position, scrap, this);
	}

	private void recycleView(View view, int position) {
		int type = _adapter.getItemViewType(position);
		if(type >= 0 && type < _scrapViews.size())
			_scrapViews.get(type).add(view);
	}

	private void removeAndRecycle(int index) {
		View child = getChildAt(index);
		removeViewInLayout(child);
		int position = _firstPosition + index;
		// A child whose position is past the current count, after the data shrank, is dropped
		// without recycling.
		if(position < _adapter.getCount())
			recycleView(child, position);
	}

	//--------------------------------------------
	// scrolling / touch
	//--------------------------------------------

	/** Moves the content left by dx pixels (right for a negative dx). */
	private boolean scrollContent(float dx) {
		if(_adapter == null)
			return true;
		_pendingDx += dx;
		int move = (int) _pendingDx;
		_pendingDx -= move;
		// A positive dx moves content left, so the anchor's left edge goes down by the whole-pixel
		// part.
		_firstLeft -= move;
		// The edge result lets a fling stop at the first or last item.
		boolean edge = fillList();
		invalidate();
		return edge;
	}

	private final Runnable _flingRunnable = new Runnable() {
		@Override
		public void run() {
			// computeScrollOffset turns false once the fling has run out, and the runnable then
			// stops posting itself.
			if(_scroller.computeScrollOffset()) {
				int x = _scroller.getCurrX();
				int dx = x - _lastFlingX;
				_lastFlingX = x;
				if(scrollContent(dx))
					_scroller.forceFinished(true);
				else
					postOnAnimation(this);
			}
		}
	};

	private final GestureDetector.SimpleOnGestureListener _gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// Touching down stops a running fling; returning true keeps the detector following the
			// gesture.
			_scroller.forceFinished(true);
			removeCallbacks(_flingRunnable);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if(!_scrolling) {
				// Once the list scrolls, the children no longer get the touch.
				_scrolling = true;
				if(getParent() != null)
					getParent().requestDisallowInterceptTouchEvent(true);
				// The cancel goes through the plain ViewGroup dispatch so that children drop their
				// pressed state.
				MotionEvent cancel = MotionEvent.obtain(e2);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				HorizontalListView.super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
			// distanceX is positive when the finger moves left, which scrolls the content left.
			scrollContent(distanceX);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			_lastFlingX = 0;
			// Velocity is negated so a finger moving right gives negative steps that reveal
			// earlier items; the wide bounds mean only fillList's edge check ends the fling early.
			_scroller.fling(0, 0, (int) -velocityX, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2, 0, 0);
			postOnAnimation(_flingRunnable);
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// A tap is matched to the child under it, and the click reports that child's adapter
			// position and item id.
			for(int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if(e.getX() >= child.getLeft() && e.getX() < child.getRight()
						&& e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
					int position = _firstPosition + i;
					performItemClick(child, position, _adapter.getItemId(position));
					return true;
				}
			}
			return false;
		}
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every event before the children do.
		_gestureDetector.onTouchEvent(ev);
		int action = ev.getActionMasked();
		if(_scrolling) {
			if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				_scrolling = false;
			// Events during a scroll are consumed here and never reach the children.
			return true;
		}
		super.dispatchTouchEvent(ev);
		// True is returned even when no child took the event, so this view keeps getting the rest
		// of the gesture.
		return true;
	}

	//--------------------------------------------
	// drawing
	//--------------------------------------------

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if(_divider == null || _dividerWidth <= 0 || _adapter == null)
			return;
		int top = getPaddingTop();
		int bottom = getHeight() - getPaddingBottom();
		for(int i = 0; i < getChildCount(); i++) {
			// Dividers go only between items, so none is drawn after the adapter's last item.
			if(_firstPosition + i >= _adapter.getCount() - 1)
				break;
			// Each divider fills the gap to the right of a child, from the top to the bottom
			// padding.
			int left = getChildAt(i).getRight();
			_divider.setBounds(left, top, left + _dividerWidth, bottom);
			_divider.draw(canvas);
		}
	}

	@Override
	protected float getLeftFadingEdgeStrength() {
		if(getChildCount() == 0)
			return 0;
		// Items before the first child mean content is hidden on the left, so the fade is full.
		if(_firstPosition > 0)
			return 1;
		int hidden = getPaddingLeft() - getChildAt(0).getLeft();
		// Otherwise the fade grows with the pixels hidden under the padding: 15 hidden with a
		// fading length of 30 gives 0.5.
		return hidden > 0 ? Math.min(1f, hidden / (float) getHorizontalFadingEdgeLength()) : 0;
	}

	@Override
	protected float getRightFadingEdgeStrength() {
		if(getChildCount() == 0)
			return 0;
		// Items after the last child mean content is hidden on the right, so the fade is full.
		if(_firstPosition + getChildCount() < _adapter.getCount())
			return 1;
		int hidden = getChildAt(getChildCount() - 1).getRight() - (getWidth() - getPaddingRight());
		return hidden > 0 ? Math.min(1f, hidden / (float) getHorizontalFadingEdgeLength()) : 0;
	}
}
