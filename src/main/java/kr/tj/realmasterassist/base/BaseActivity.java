package kr.tj.realmasterassist.base;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import kr.tj.modcom.util.TjLog;

/**
 * Base for all screens. The screen stays on while the activity is in the foreground, and a tap
 * outside a focused EditText hides the keyboard.
 */
public class BaseActivity extends FragmentActivity {
    private PowerManager.WakeLock _wakeLock;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The null check means setContentView can run more than once but takes the wake lock only
        // once. onPause releases it, onResume takes it again, and onDestroy releases it and clears
        // the field.
        if (_wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            _wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "wakeLock");

            if (!_wakeLock.isHeld()) {
                _wakeLock.acquire();
                TjLog.d("BaseActivity", "_wakeLock acquire");
            }
        }

        // Keep Screen On.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Focus is read before dispatch, so the keyboard is only hidden if an EditText had focus
        // when the touch began.
        View view = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);
        // Any exception, for example from focus being lost during dispatch, is swallowed and the
        // dispatch result is still returned.
        try {
            if ((view instanceof EditText)) {
                View w = getCurrentFocus();
                int scrcoords[] = new int[2];
                w.getLocationOnScreen(scrcoords);
                // This turns raw screen coordinates into the parent's coordinates. Example: screen
                // x 100 and left 20, touch at raw 90, gives x = 10, which is left of the view.
                float x = event.getRawX() + w.getLeft() - scrcoords[0];
                float y = event.getRawY() + w.getTop() - scrcoords[1];
                if (event.getAction() == MotionEvent.ACTION_DOWN && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                }
            }
        } catch (Exception e) { }
        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (_wakeLock != null && !_wakeLock.isHeld()) {
            _wakeLock.acquire();
            TjLog.d("BaseActivity", "_wakeLock acquire");
        }
    }

    @Override
    protected void onPause() {
        if (_wakeLock != null && _wakeLock.isHeld()) {
            _wakeLock.release();
            TjLog.d("BaseActivity", "_wakeLock release");
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (_wakeLock != null) {
            if (_wakeLock.isHeld()) {
                _wakeLock.release();
                TjLog.d("BaseActivity", "_wakeLock release");
            }
            _wakeLock = null;
        }

        // Keep Screen On.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onDestroy();
    }
}
