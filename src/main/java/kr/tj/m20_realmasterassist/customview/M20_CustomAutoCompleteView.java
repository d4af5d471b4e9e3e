/*
 * An AutoCompleteTextView whose filtering ignores the typed text, so the adapter's filter always
 * gets an empty constraint.
 */
package kr.tj.m20_realmasterassist.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * 자동 완성 기능 클래스
 */

public class M20_CustomAutoCompleteView extends AutoCompleteTextView {

	public M20_CustomAutoCompleteView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

	public M20_CustomAutoCompleteView(Context context) {
	    super(context);
	}
	public M20_CustomAutoCompleteView(Context context, AttributeSet attrs,
			int defStyle) {
	    super(context, attrs, defStyle);
	}
	protected void replaceText(CharSequence text) {
	    super.replaceText(text);
	}
	/**
	 * The real text is dropped and "" is passed on in its place.
	 */
	protected  void performFiltering(CharSequence text, int keyCode) {
	    super.performFiltering("", keyCode);
	}    
	/**
	 * Runs the same empty-text filter from code, with key code 0, without waiting for a key press.
	 */
	public void showformFiltering() {
	    super.performFiltering("", 0);
	}   

}
