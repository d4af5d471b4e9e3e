/*
 * Presents a standard SeekBar vertically. Measuring and sizing swap width and height, drawing
 * rotates the canvas -90 degrees, and touches are turned into progress from the Y coordinate, with
 * the top as the maximum. The listener given to setOnSeekBarChangeListener is kept in this class
 * and never reaches the base class, so onTouchEvent alone fires its callbacks. setProgress records
 * lastProgress, which onTouchEvent compares against so that moves which leave the value unchanged
 * are dropped.
 */
package kr.tj.commonModules.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import kr.tj.commonModules.TjLog.TjLog;

public class TJVerticalSeekBar extends SeekBar {
    public TJVerticalSeekBar(Context context) {
        super(context);
    }

    public TJVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TJVerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing the sizes swapped makes the base class lay out its track along the view's height
        // instead of its width.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are swapped before measuring and the result is swapped back. For example, a
        // 40-wide, 400-tall slot is measured as 400 by 40 and then reported as 40 by 400.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    private SeekBar.OnSeekBarChangeListener _seekBarChangeListener = null;
    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l)
    {
        // The listener is not passed to super, so the base class never fires these callbacks and
        // onTouchEvent is their only caller.
        this._seekBarChangeListener = l;
    }

    @Override
    protected void onDraw(Canvas c) {
        // The -90 rotation points the drawing's x axis upward. The translate by -height moves the
        // rotated drawing back into view, so progress grows from bottom to top.
        c.rotate(-90);

        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    private int lastProgress = 0;
    @Override
    public synchronized void setProgress(int progress) {
        TjLog.d("TJVerticalSekkBar","setProgress:"+progress);
        // Programmatic sets also update lastProgress, so a later touch move to the same value is
        // dropped.
        this.lastProgress = progress;
        super.setProgress(progress);
        // The swapped size is applied again after each progress change.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a disabled bar leaves the gesture unconsumed.
        if (!isEnabled()) {
            return false;
        }
        int progress;
        TjLog.d("onTochEvent:"+event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (_seekBarChangeListener != null)
                    _seekBarChangeListener.onStartTrackingTouch(this);
                this.setPressed(true);
                this.setSelected(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // Y is measured from the top, so the top edge gives max and the bottom gives 0.
                // For example, with max 100, height 200 and y 50, progress is 100 - 25 = 75.
                progress = this.getMax() - (int) (this.getMax() * event.getY() / this.getHeight());
                // Moves past either end count as that end. Moves that leave the value unchanged
                // return false and notify no one.
                progress = Math.max(0, Math.min(this.getMax(), progress));
                if (lastProgress == progress) return false;
                lastProgress = progress;
                this.setProgress(progress);
                if (_seekBarChangeListener != null)
                    _seekBarChangeListener.onProgressChanged(this, progress, true);
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                this.setPressed(true);
                this.setSelected(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Only a cancel is forwarded to the base class's touch handling.
                super.onTouchEvent(event);
                if (_seekBarChangeListener != null)
                    _seekBarChangeListener.onStopTrackingTouch(this);
                this.setPressed(false);
                this.setSelected(false);
                break;
            case MotionEvent.ACTION_UP:
                if (_seekBarChangeListener != null)
                    _seekBarChangeListener.onStopTrackingTouch(this);
                this.setPressed(false);
                this.setSelected(false);
                break;
            default:
                break;
        }
        // Consuming every other action, including DOWN, keeps the following MOVE and UP events
        // coming to this view.
        return true;
    }
}
