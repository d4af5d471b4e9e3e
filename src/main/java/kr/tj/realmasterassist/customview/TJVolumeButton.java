/*
 * Draws a button as a circular volume gauge: an orange arc for the full range, a black arc
 * covering the part above the current volume, the volume number in the middle and the button text
 * near the bottom. setMaxVol sets how many degrees each volume step covers, and setCurVol stores
 * the value and redraws. Until setMaxVol runs, the rate is 0, so the black arc has no length and
 * the gauge looks full.
 */
package kr.tj.realmasterassist.customview;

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

import kr.tj.realmasterassist.R;

public class TJVolumeButton extends Button {
    private Paint styleGuageText= new Paint();
    private Paint styleCircle= new Paint();
    private Paint styleGuageCircle= new Paint();
    private Paint styleTitleText= new Paint();
    private RectF mCircleRect= new RectF();
    private Rect  textBounds= new Rect();
    private Bitmap mBmpVolume_n= null;
    private Bitmap mBmpVolumeGuage = null;
    /**
     * Degrees of arc per volume step, set by setMaxVol.
     */
    private double mCircleRate= 0;
    private int _maxVol= 0;
    private int _curVol= 0;
    private float xPixels= 0;
    private float yPixels= 0;

    public TJVolumeButton(Context context) {
        super(context);
        init();
    }

    public TJVolumeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TJVolumeButton(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        init();
    }

    public void init(){
        initPaint();
        // Insets of the gauge circle from the left and top edges, 7 dp and 5 dp, converted to
        // pixels.
        xPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,7,this.getResources().getDisplayMetrics());
        yPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5,this.getResources().getDisplayMetrics());
        mBmpVolumeGuage =((BitmapDrawable)getContext().getResources().getDrawable(R.drawable.s00_middle_gauge)).getBitmap();
        mBmpVolume_n=((BitmapDrawable)getContext().getResources().getDrawable(R.drawable.s00_middle_circle)).getBitmap();
    }

    public void initPaint(){
        // Text sizes are given in sp. The gauge arc's stroke is one pixel thinner than the black
        // arc's 3 sp stroke, so the black arc fully covers it where they overlap.
        float nPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,13,this.getResources().getDisplayMetrics());
        styleGuageText.setTextAlign(Paint.Align.CENTER);
        styleGuageText.setTextSize(nPixels);
        styleGuageText.setColor(Color.rgb(214, 214, 214));

        nPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10,this.getResources().getDisplayMetrics());
        styleTitleText.setStyle(Paint.Style.FILL);
        styleTitleText.setColor(Color.rgb(213,214,214));
        styleTitleText.setTextSize(nPixels);
        styleTitleText.setTextAlign(Paint.Align.CENTER);

        nPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,3,this.getResources().getDisplayMetrics());
        styleCircle.setStyle(Paint.Style.STROKE);
        styleCircle.setAntiAlias(true);
        styleCircle.setColor(Color.rgb(0, 0, 0));
        styleCircle.setStrokeWidth(nPixels);

        styleGuageCircle.setStyle(Paint.Style.STROKE);
        styleGuageCircle.setAntiAlias(true);
        styleGuageCircle.setColor(Color.rgb(255,166,72));
        styleGuageCircle.setStrokeWidth(nPixels-1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rect's right and bottom edges are both the width minus the x inset, so its size
        // depends only on the view's width.
        float nPixels= getWidth()-1*xPixels;
        mCircleRect.set(xPixels, yPixels, nPixels, nPixels);

        // Both arcs start at 70 degrees and run counter-clockwise. The black arc sweeps the rate
        // times the steps above the current volume: with max 15 and current 10 it covers 5 × 21.33
        // ≈ 107 degrees, and at full volume it sweeps 0. A disabled button draws only the text.
        if (isEnabled()) {
            //회전 게이지(바탕)
            canvas.drawArc(mCircleRect, 70, -317, false, styleGuageCircle);
            //볼륨
            canvas.drawArc(mCircleRect, 70, (float) (-1 * mCircleRate * (_maxVol - _curVol)), false, styleCircle);
        }
        //볼륨크기 글자 표시
        String strVol= String.format("%d",this._curVol);
        styleGuageText.getTextBounds(strVol,0,strVol.length(),textBounds);

        // Subtracting the text's exactCenterY from half the rect height centers the digits
        // vertically in the circle, shifted down by the top inset.
        canvas.drawText(strVol,getWidth()/2,mCircleRect .height()/2.0f-textBounds.exactCenterY()+yPixels,styleGuageText);
        //텍스트 그리기
        if(this.getText().toString()!=null) {
            // The title's baseline sits 4 sp above the bottom edge.
            nPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,4,this.getResources().getDisplayMetrics());
            canvas.drawText(this.getText().toString(), getWidth() / 2, this.getHeight() - nPixels, styleTitleText);
        }
    }

    /**
     * max_volume must be above 0, or the division throws. Spreads 320° over the steps and shares the
     * remainder among them: 15 gives 21 + 5 / 15 ≈ 21.33° per step.
     */
    public void setMaxVol(int max_volume){
        int share= 320/max_volume;
        int remain= 320%max_volume;
        mCircleRate= share+((double)remain /max_volume);
        _maxVol= max_volume;
    }

    /**
     * Stores the value without checking it against the max; invalidate makes onDraw run again with
     * it.
     */
    public void setCurVol(int cur_volume){
        _curVol= cur_volume;
        this.invalidate();
    }
}
