package kr.tj.m20_realmasterassist.customview;

import android.content.Context;
import android.util.AttributeSet;

import kr.tj.m10_realmasterassist.customview.AnimatedExpandableListView;

/**
 * The M20 name of AnimatedExpandableListView (groups open and shut with an animation); the
 * implementation is shared with the M10 screens.
 */
public class M20_AnimatedExpandableListView extends AnimatedExpandableListView {

    public M20_AnimatedExpandableListView(Context context) {
        super(context);
    }

    public M20_AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public M20_AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adapter base of the M20 lists: subclasses give getRealChildView and getRealChildrenCount.
     */
    public static abstract class M20_AnimatedExpandableListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    }
}
