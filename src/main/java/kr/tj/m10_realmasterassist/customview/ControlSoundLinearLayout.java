/*
 * A LinearLayout that can be armed to take one touch event away from its children. Once
 * set_eventIntercept(true) is called, the next onInterceptTouchEvent returns true and the flag
 * clears.
 */
package kr.tj.m10_realmasterassist.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ControlSoundLinearLayout extends LinearLayout {

	private boolean _eventIntercept = false;

	public ControlSoundLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ControlSoundLinearLayout(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(_eventIntercept) {
			// Clearing the flag first limits the takeover to a single call, after which the
			// default logic decides.
			_eventIntercept = false;
			super.onInterceptTouchEvent(ev);
			return true;
		}else {
			return super.onInterceptTouchEvent(ev);
		}
	}
	
	public void set_eventIntercept(boolean _eventIntercept) {
		this._eventIntercept = _eventIntercept;
	}
	

}
