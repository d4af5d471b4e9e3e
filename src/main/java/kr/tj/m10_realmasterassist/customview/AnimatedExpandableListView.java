package kr.tj.m10_realmasterassist.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView that opens and shuts a group with an animation: while a group animates, its
 * children are replaced by one view that draws them and grows from 0 to their height (expand) or
 * shrinks back to 0 (collapse). Its adapter must extend AnimatedExpandableListAdapter. The M20
 * screens use it as M20_AnimatedExpandableListView.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final int ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter _adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);

        if (adapter instanceof AnimatedExpandableListAdapter) {
            _adapter = (AnimatedExpandableListAdapter) adapter;
            _adapter.setParent(this);
        } else {
            _adapter = null;
        }
    }

    /**
     * Expands the group, animated when its header is on screen with room below it; otherwise it
     * expands at once. A group that is being shut opens again from its current height.
     */
    public boolean expandGroupWithAnimation(int groupPos) {
        if (_adapter == null || !isAnimatable(groupPos)) {
            return expandGroup(groupPos);
        }

        if (isGroupExpanded(groupPos)) {
            // Expanded and not being shut: nothing to do.
            if (!_adapter.isCollapsing(groupPos)) {
                return false;
            }
            return _adapter.startAnimation(groupPos, true);
        }

        _adapter.startAnimation(groupPos, true);
        return expandGroup(groupPos);
    }

    /**
     * Collapses the group, animated when its children are on screen; otherwise it collapses at
     * once. The group stays expanded until the animation ends, then collapseGroup runs.
     */
    public boolean collapseGroupWithAnimation(int groupPos) {
        if (_adapter == null || !isGroupExpanded(groupPos) || !isAnimatable(groupPos)) {
            return collapseGroup(groupPos);
        }

        boolean started = _adapter.startAnimation(groupPos, false);
        _adapter.notifyDataSetChanged();
        return started;
    }

    /**
     * True when the group's header is laid out on screen and its bottom is above the list's
     * bottom edge, so the group's children show (or would show) below it.
     */
    private boolean isAnimatable(int groupPos) {
        if (getChildCount() == 0 || getHeight() == 0 || groupPos < 0 || groupPos >= _adapter.getGroupCount()) {
            return false;
        }

        int flatPos = getFlatListPosition(getPackedPositionForGroup(groupPos));
        int firstPos = getFirstVisiblePosition();
        if (flatPos < firstPos || flatPos > getLastVisiblePosition()) {
            return false;
        }

        View header = getChildAt(flatPos - firstPos);
        return header != null && header.getBottom() < getHeight() - getPaddingBottom();
    }

    /**
     * Adapter base for AnimatedExpandableListView. Subclasses give their children through
     * getRealChildView and getRealChildrenCount; getChildView and getChildrenCount put the
     * animation view in their place while a group animates.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        private static final int CHILD_TYPE_REAL = 0;
        private static final int CHILD_TYPE_ANIMATION = 1;

        private final SparseArray<GroupInfo> _groupInfo = new SparseArray<GroupInfo>();
        private AnimatedExpandableListView _parent;

        private void setParent(AnimatedExpandableListView parent) {
            _parent = parent;
        }

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * Group rows of these lists carry no object of their own; adapters that have one
         * override this.
         */
        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            GroupInfo info = getGroupInfo(groupPosition);

            if (info.animating) {
                AnimationView animView;
                if (convertView instanceof AnimationView) {
                    animView = (AnimationView) convertView;
                } else {
                    animView = new AnimationView(parent.getContext());
                }
                animView.setInfo(info, _parent.getDivider(), _parent.getDividerHeight());
                info.animView = animView;
                return animView;
            }

            return getRealChildView(groupPosition, childPosition, isLastChild,
                    convertView instanceof AnimationView ? null : convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            GroupInfo info = getGroupInfo(groupPosition);
            if (info.animating) {
                return 1;
            }
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final int getChildType(int groupPosition, int childPosition) {
            return getGroupInfo(groupPosition).animating ? CHILD_TYPE_ANIMATION : CHILD_TYPE_REAL;
        }

        @Override
        public final int getChildTypeCount() {
            return 2;
        }

        private boolean isCollapsing(int groupPosition) {
            GroupInfo info = getGroupInfo(groupPosition);
            return info.animating && !info.expanding;
        }

        private GroupInfo getGroupInfo(int groupPosition) {
            GroupInfo info = _groupInfo.get(groupPosition);
            if (info == null) {
                info = new GroupInfo();
                _groupInfo.put(groupPosition, info);
            }
            return info;
        }

        /**
         * Starts the group's animation toward open (expanding) or shut. Returns false when the
         * group already animates that way. The children are built and measured here at the
         * list's width, only as many as fill the list's height.
         */
        private boolean startAnimation(final int groupPosition, final boolean expanding) {
            final GroupInfo info = getGroupInfo(groupPosition);

            int startHeight = expanding ? 0 : -1;
            if (info.animating) {
                if (info.expanding == expanding) {
                    return false;
                }
                // turn round from where the running animation is
                startHeight = info.height;
                info.animator.cancel();
            }

            int listWidth = _parent.getWidth() - _parent.getPaddingLeft() - _parent.getPaddingRight();
            int listHeight = _parent.getHeight();
            int dividerHeight = _parent.getDividerHeight();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(listWidth, View.MeasureSpec.EXACTLY);

            List<View> views = new ArrayList<View>();
            int totalHeight = 0;
            int count = getRealChildrenCount(groupPosition);
            for (int i = 0; i < count && totalHeight < listHeight; i++) {
                View child = getRealChildView(groupPosition, i, i == count - 1, null, _parent);

                ViewGroup.LayoutParams lp = child.getLayoutParams();
                int heightSpec;
                if (lp != null && lp.height > 0) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
                } else {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                }
                child.measure(widthSpec, heightSpec);
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());

                views.add(child);
                totalHeight += child.getMeasuredHeight();
                if (i < count - 1) {
                    totalHeight += dividerHeight;
                }
            }

            info.views = views;
            info.animating = true;
            info.expanding = expanding;
            info.height = startHeight < 0 ? totalHeight : startHeight;

            final ValueAnimator animator = ValueAnimator.ofInt(info.height, expanding ? totalHeight : 0);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    info.height = (Integer) animation.getAnimatedValue();
                    if (info.animView != null) {
                        info.animView.requestLayout();
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                private boolean _canceled = false;

                @Override
                public void onAnimationCancel(Animator animation) {
                    _canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (_canceled || info.animator != animator) {
                        return;
                    }
                    info.animating = false;
                    info.animator = null;
                    info.animView = null;
                    info.views = null;

                    if (!expanding) {
                        _parent.collapseGroup(groupPosition);
                    }
                    notifyDataSetChanged();
                }
            });
            info.animator = animator;
            animator.start();
            return true;
        }
    }

    private static class GroupInfo {
        boolean animating = false;
        boolean expanding = false;
        int height = 0;
        List<View> views;
        ValueAnimator animator;
        AnimationView animView;
    }

    /**
     * Stands in for a group's children while it animates: as tall as the animation says, it
     * draws the children one below the other, cut off at its bottom.
     */
    private static class AnimationView extends View {
        private GroupInfo _info;
        private Drawable _divider;
        private int _dividerHeight;

        AnimationView(Context context) {
            super(context);
        }

        void setInfo(GroupInfo info, Drawable divider, int dividerHeight) {
            _info = info;
            _divider = divider;
            _dividerHeight = dividerHeight;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), _info == null ? 0 : _info.height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (_info == null || _info.views == null) {
                return;
            }

            canvas.save();
            canvas.clipRect(0, 0, getWidth(), getHeight());

            int top = 0;
            for (View child : _info.views) {
                if (top >= getHeight()) {
                    break;
                }
                canvas.save();
                canvas.translate(0, top);
                child.draw(canvas);
                canvas.restore();
                top += child.getMeasuredHeight();

                if (_divider != null && _dividerHeight > 0) {
                    _divider.setBounds(0, top, getWidth(), top + _dividerHeight);
                    _divider.draw(canvas);
                }
                top += _dividerHeight;
            }

            canvas.restore();
        }
    }
}
