/*
 * An AutoCompleteTextView whose filtering always passes an empty constraint instead of the typed
 * text. The adapter is therefore never narrowed by what the user types, and showformFiltering
 * starts the same empty filter on demand.
 */
package kr.tj.m10_realmasterassist.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class CustomAutoCompleteView extends AutoCompleteTextView {

	public CustomAutoCompleteView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomAutoCompleteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomAutoCompleteView(Context context) {
		super(context);
	}

	@Override
	protected void performFiltering(CharSequence text, int keyCode) {
		// The typed text is dropped here, so every keystroke refilters with "".
		super.performFiltering("", keyCode);
	}
	
	@Override
	protected void replaceText(CharSequence text) {
		super.replaceText(text);
	}

    /**
     * Lets outside code start filtering without a keystroke.
     */
    public void showformFiltering() {
    	super.performFiltering("", 0);    	
    }

}
