/*
 * Re-centres a button's left or right icon together with its text, instead of leaving the icon at
 * the edge. After each layout change it measures the text with the button's paint and takes the
 * width inside the padding. It then shifts the icon's bounds so icon and text sit as one block in
 * the middle.
 */
package kr.tj.m10_realmasterassist.customview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

public class CenteredIconButton extends Button {

	private Rect textBounds = new Rect();
	private Rect drawableBounds = new Rect();
	
	private static final int LEFT = 0;
	private static final int TOP = 1;
	private static final int RIGHT = 2;
	private static final int BOTTOM = 3;

	public CenteredIconButton(Context context) {
		this(context, null);
	}

	public CenteredIconButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.buttonStyle);
	}

	public CenteredIconButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Work is redone only when size or position changed.
		if (changed) {
			CharSequence text = getText();
			if (!TextUtils.isEmpty(text)) {
			    getPaint().getTextBounds(text.toString(), 0, text.length(), textBounds);
			} else {
			    // Empty text counts as zero width, so a lone left icon is centred by itself.
			    textBounds.setEmpty();
			}
			int paddingLeftRightWidth = getPaddingLeft() + getPaddingRight();
			int buttonContentWidth = getWidth() - paddingLeftRightWidth;
			Drawable[] drawables = getCompoundDrawables();
			Drawable leftDrawable = drawables[LEFT];
			if (leftDrawable != null) {
				leftDrawable.copyBounds(drawableBounds);
				int contentWidth = drawableBounds.width() + textBounds.width();
				// With content width 200, icon 24, text 76, offset 0 and drawable padding 8, the
				// result is (200-100+0)/2-8 = 42.
				int centeredLeft = (buttonContentWidth - contentWidth + getRightPaddingOffset()) / 2 - getCompoundDrawablePadding();
				drawableBounds.offset(centeredLeft, 0);
				// The left edge is set to centeredLeft and the original width is kept.
				drawableBounds.set(centeredLeft, drawableBounds.top, drawableBounds.width() + centeredLeft, drawableBounds.bottom);
				drawables[LEFT].setBounds(this.drawableBounds);
			}
			Drawable rightDrawable = drawables[RIGHT];
			if (rightDrawable != null ) {
				rightDrawable.copyBounds(drawableBounds);
				int contentWidth = textBounds.width() + drawableBounds.width();
				// The result is usually negative and moves the icon left. For example, content
				// 100, button 200, offset 0 and padding 8 give (100-200)/2+8 = -42.
				int centeredLeft = (contentWidth - buttonContentWidth + getLeftPaddingOffset()) / 2 + getCompoundDrawablePadding();
				drawableBounds.offset(centeredLeft, 0);
				// The right icon is moved relative to its current bounds rather than placed at an
				// absolute edge.
				drawables[RIGHT].setBounds(this.drawableBounds);
			}
		}
	}

}
