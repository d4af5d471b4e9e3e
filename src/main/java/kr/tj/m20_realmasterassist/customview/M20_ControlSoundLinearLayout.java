/*
 * A LinearLayout that can be made to take touch input away from its children for one event:
 * set_eventIntercept(true) sets a flag that the next onInterceptTouchEvent call uses.
 */
package kr.tj.m20_realmasterassist.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class M20_ControlSoundLinearLayout extends LinearLayout {

    public M20_ControlSoundLinearLayout(Context context) {
        super(context);
    }

    public M20_ControlSoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Linearlayout위에 다른 Item추가시 이벤트 처리 방법
     * 해당 Linearlayout의 이벤트를 처리하기 위해서는 하위의 이벤트를 차단 하여야 함
     */
    private boolean _eventIntercept = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The flag works once: it is cleared here, so later events fall back to default
        // interception, and returning true sends the gesture to this layout's own onTouchEvent.
        if(_eventIntercept){
            _eventIntercept = false;
            super.onInterceptTouchEvent(ev);
            return true;
        }else{
            return super.onInterceptTouchEvent(ev);
        }
    }

    public void set_eventIntercept(boolean eventIntercept) {
        this._eventIntercept = eventIntercept;
    }

}
