/*
 * Draws a button as a circular volume gauge: an orange track arc, a black arc that masks the part
 * above the current volume, the volume number in the middle and the button text along the bottom.
 * setMaxVol sets how many degrees each volume step covers, and setCurVol sets the level and
 * redraws. setMaxVol needs a non-zero value before the arcs mean anything.
 */
package kr.tj.m10_realmasterassist.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import kr.tj.m10_realmasterassist.R;

public class TJVolumeButton extends Button {

	private Bitmap mBmpVolumeGuage, mBmpVolume_n;

	private Paint styleGuageText = new Paint();
	private Paint styleCircle = new Paint();
	private Paint styleGuageCircle = new Paint();
	private Paint styleTitleText = new Paint(); 
	
	private RectF mCircleRect = new RectF();
	private Rect textBounds = new Rect();
	
	private double mCircleRate = 0.0;
	private int _maxVol = 0;
	private int _curVol = 0;  // curVol(0 ~ maxVol)
	private float xPixels = 0;
	private float yPixels = 0;
	
	public TJVolumeButton(Context context) {
		super(context);
		init();
	}

	public TJVolumeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TJVolumeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void init() {
		initPaint();
		// Insets of 7dp horizontally and 5dp vertically, converted to pixels, place the circle
		// inside the button's bounds.
		xPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
		yPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
		mBmpVolumeGuage = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.s00_middle_gauge)).getBitmap();
		mBmpVolume_n = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.s00_middle_circle)).getBitmap();
	}	
	
	public void initPaint() {
		float containerLabelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
		styleGuageText.setTextAlign(Paint.Align.CENTER);
		styleGuageText.setTextSize(containerLabelSize);
		styleGuageText.setColor(Color.rgb(214, 214, 214));
		
		float titleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
		styleTitleText.setStyle(Paint.Style.FILL);
		styleTitleText.setColor(Color.rgb(213, 214, 214));
		styleTitleText.setTextSize(titleSize);
		styleTitleText.setTextAlign(Paint.Align.CENTER);	
		
		// Stroke width is 3sp; the orange track uses one pixel less, so the black arc drawn over
		// it covers it completely.
		float strokeSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3, getResources().getDisplayMetrics());		
		styleCircle.setStyle(Paint.Style.STROKE);
		styleCircle.setAntiAlias(true);
		styleCircle.setColor(Color.rgb(0, 0, 0));	
		styleCircle.setStrokeWidth(strokeSize);		
				
		styleGuageCircle.setStyle(Paint.Style.STROKE);
		styleGuageCircle.setAntiAlias(true);
		styleGuageCircle.setColor(Color.rgb(255, 166, 72));	
		styleGuageCircle.setStrokeWidth(strokeSize - 1);		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Right and bottom both come from getWidth, so the circle is sized by the width alone and
		// the height is ignored.
		mCircleRect.set(xPixels,  yPixels, getWidth() - (1 * xPixels), getWidth() - (1 * xPixels));
		
		// Both arcs start at 70° and sweep counterclockwise (negative angles): first the 317°
		// orange track, then a black arc of (maxVol − curVol) × rate degrees. Example: maxVol 15
		// and curVol 5 mask 10 × 21.33 ≈ 213°, leaving about 104° of orange. When the button is
		// disabled, only the number and title are drawn.
		if(isEnabled())
		{
			// 전체 gauge
			canvas.drawArc(mCircleRect, 70, -317, false,
					styleGuageCircle);						
			// 현재 gauge
			canvas.drawArc(mCircleRect, 70, (float)((_maxVol - _curVol) * (-1 * mCircleRate)), false,
					styleCircle);
		}
		String msg = String.format("%d", _curVol);

		styleGuageText.getTextBounds(msg, 0, msg.length(), textBounds);
		// exactCenterY of the text bounds is negative relative to the baseline, so subtracting it
		// from half the rect height centres the digits; yPixels adds the rect's top offset.
		canvas.drawText(msg, getWidth() / 2,
				(mCircleRect.height() / 2) - textBounds.exactCenterY() + yPixels, styleGuageText);
		
		if(this.getText().toString() != null)
		{
			float mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4, getResources().getDisplayMetrics());
			// The title is centred horizontally, 4sp above the bottom edge.
			canvas.drawText(this.getText().toString(), getWidth() / 2, getHeight() - mPadding, styleTitleText);
		}		
	}

	public void setMaxVol(int maxVol) {
		// Integer division plus the remainder shared among the steps. Example: maxVol 15 gives 21 +
		// 5/15 ≈ 21.33, so the full range is 320°, enough to cover the 317° track. maxVol 0
		// throws ArithmeticException. This method does not redraw.
		mCircleRate = (320 / maxVol) + (320 % maxVol) / (double) maxVol;
		_maxVol = maxVol;
	}

	/**
	 * Redraws at once. A curVol above maxVol makes the mask sweep positive, so it is drawn
	 * clockwise from 70°.
	 */
	public void setCurVol(int curVol) {
		_curVol = curVol;
		invalidate();
	}
}
