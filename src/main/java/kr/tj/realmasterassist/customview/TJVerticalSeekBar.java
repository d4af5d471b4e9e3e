/*
 * Turns the platform SeekBar vertical by swapping width and height during measuring and sizing,
 * and by rotating the canvas before drawing. Touch handling is done here rather than by the
 * superclass. The finger's vertical position is mapped to progress, with the top as max and the
 * bottom as 0, and the stored listener is called directly. lastProgress, shared by setProgress and
 * the touch handler, lets repeated values be dropped.
 */
package kr.tj.realmasterassist.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import kr.tj.modcom.util.TjLog;

public class TJVerticalSeekBar extends SeekBar{
    /**
     * Kept here instead of being passed to the superclass, so only touch changes notify it;
     * setProgress calls from code do not.
     */
    private SeekBar.OnSeekBarChangeListener _seekBarChangeListener = null;
    private int lastProgress = 0;

    public TJVerticalSeekBar(Context context) {
        super(context);
    }

    public TJVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TJVerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass sizes itself as if it were horizontal, with the view's height as its
        // length.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back so the view takes a tall
        // shape.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        _seekBarChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 degrees and shifting by the height makes the horizontal bar run from
        // bottom to top inside the tall view.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public synchronized void setProgress(int progress) {
        TjLog.d("TJVerticalSekkBar","setProgress:"+progress);
        lastProgress = progress;
        super.setProgress(progress);
        // Re-runs onSizeChanged with the current size so the superclass recomputes its layout for
        // the new value.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, leaving the touch unconsumed.
        if(!isEnabled()) return false;

        TjLog.d("onTochEvent:"+event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (_seekBarChangeListener != null)
                    _seekBarChangeListener.onStartTrackingTouch(this);
                setPressed(true);
                setSelected(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The fraction of the height measured from the top is subtracted from max: with
                // max 100 and height 200, y 50 gives 100 - 25 = 75, and y 200 gives 0.
                int newprogress = getMax() - (int) (getMax() * event.getY() / getHeight());
                // Touches beyond either end count as that end. Ones that repeat the last value
                // are dropped without calling the listener.
                newprogress = Math.max(0, Math.min(getMax(), newprogress));
                if(newprogress==lastProgress) return false;
                lastProgress = newprogress;
                setProgress(lastProgress);
                if (_seekBarChangeListener != null)
                    _seekBarChangeListener.onProgressChanged(this, lastProgress, true);
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                setPressed(true);
                setSelected(true);
                break;
            case MotionEvent.ACTION_UP:
                if (_seekBarChangeListener != null)
                    _seekBarChangeListener.onStopTrackingTouch(this);
                setPressed(false);
                setSelected(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel is the only action that is also passed to the superclass.
                super.onTouchEvent(event);
                if (_seekBarChangeListener != null)
                    _seekBarChangeListener.onStopTrackingTouch(this);
                setPressed(false);
                setSelected(false);
                break;
        }
        return true;
    }
}
