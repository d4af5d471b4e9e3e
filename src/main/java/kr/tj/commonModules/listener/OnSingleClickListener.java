/*
 * Click listener base that drops any click within 200 ms of the previous one and passes the rest
 * to onSingleClick.
 */
package kr.tj.commonModules.listener;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 200;
    private long _lastClickTime;

    public OnSingleClickListener() {
        this._lastClickTime = 0;
    }
    
	@Override
	public void onClick(View v) {
        final long currentClickTime = SystemClock.uptimeMillis();
        final long elapsedTime = currentClickTime - _lastClickTime;
        // The time is updated even for ignored clicks, so taps spaced 150 ms apart are all dropped
        // after the first one.
        _lastClickTime = currentClickTime;
        
        // 200ms 이내의 연속 클릭은 무시한다.
		if (elapsedTime <= MIN_CLICK_INTERVAL) 
		    return;


		onSingleClick(v);
	}
	
	public abstract void onSingleClick(View v);
}
