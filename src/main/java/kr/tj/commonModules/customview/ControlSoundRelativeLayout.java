/*
 * Extends RelativeLayout with a one-shot switch: after set_eventIntercept(true), the next touch
 * event that reaches onInterceptTouchEvent is taken from the children. The switch then resets
 * itself, so each arming steals one event only.
 */
package kr.tj.commonModules.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * set_eventIntercept(true) 가 호출되면 다음 터치 이벤트를 한 번만 가로채는 커스텀 RelativeLayout.<br>
 * 가로챈 뒤에는 다시 기본 동작으로 돌아간다.<br>
 */
public class ControlSoundRelativeLayout extends RelativeLayout {

    private boolean    _eventIntercept = false;

    public ControlSoundRelativeLayout(Context context) {
        super(context);
    }

    public ControlSoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (_eventIntercept) {
            _eventIntercept = false;
            // Clearing the flag first limits the steal to a single event; the parent's answer is
            // ignored and true is returned.
            super.onInterceptTouchEvent(ev);

            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void set_eventIntercept(boolean _eventIntercept) {
        this._eventIntercept = _eventIntercept;
    }
}
