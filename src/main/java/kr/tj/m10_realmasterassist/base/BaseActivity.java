/*
 * Keeps the screen on and bright while the activity is visible, and hides the soft keyboard when a
 * touch lands outside the focused text field. The wake lock is created on the first setContentView
 * call. It is released in onPause and acquired again in onResume. In onDestroy it is released and
 * dropped, and the keep-screen-on window flag is cleared.
 */
package kr.tj.m10_realmasterassist.base;

import android.content.Context;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import kr.tj.commonModules.TjLog.TjLog;

public class BaseActivity extends FragmentActivity{
	/**
	 * Null until the first setContentView and again after onDestroy; onResume and onPause do
	 * nothing while it is null.
	 */
	private PowerManager.WakeLock _wakeLock = null;

	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		
		// 화면꺼짐 방지
		if(_wakeLock == null){
			PowerManager wm = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
			_wakeLock = wm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "wakeLock");
			if(!_wakeLock.isHeld()){
				_wakeLock.acquire();
				TjLog.d("BaseActivity", "_wakeLock acquire");
			}
		}
		
		// 화면 어둡게하는거 방지
    	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	
	
	/**
	 * EditText 이외의 빈곳을 터치할 경우 키보드 숨기기
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		View view = getCurrentFocus();
		// Focus is read before dispatch, so the keyboard check runs only when an EditText held
		// focus as the touch arrived; the dispatch result is returned unchanged either way.
		boolean ret = super.dispatchTouchEvent(event);
		
		// Any exception, such as a null focus after dispatch, is swallowed so the touch result is
		// still returned.
		try{
			if ( view instanceof EditText ) {
				View w = getCurrentFocus();
				int scrcoords[] = new int[2];
				w.getLocationOnScreen(scrcoords);
				// Converts the raw screen point into the field's parent coordinates so it can be
				// compared with getLeft, getRight, getTop and getBottom.
				float x = event.getRawX() + w.getLeft() - scrcoords[0];
				float y = event.getRawY() + w.getTop() - scrcoords[1];

		        if ( event.getAction() == MotionEvent.ACTION_DOWN && 
		        		(x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom()) ) {
		        	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		        	imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
		        }
		    }

		} catch( Exception e ) {}
		
		return ret;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(_wakeLock != null && !_wakeLock.isHeld()){
			_wakeLock.acquire();
			TjLog.d("BaseActivity", "_wakeLock acquire");
		}
	}

	@Override
	protected void onPause() {
		// Released before super.onPause so the screen may turn off once the activity goes to the
		// background.
		if(_wakeLock != null && _wakeLock.isHeld()){
			_wakeLock.release();
			TjLog.d("BaseActivity", "_wakeLock release");
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if(_wakeLock != null){
			if(_wakeLock.isHeld()){
				_wakeLock.release();
				TjLog.d("BaseActivity", "_wakeLock release");
			}
			_wakeLock = null;
		}
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

}
