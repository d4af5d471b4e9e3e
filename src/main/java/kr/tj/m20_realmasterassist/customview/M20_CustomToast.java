package kr.tj.m20_realmasterassist.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kr.tj.m20_realmasterassist.R;

/**
 * The Class M20_CustomToast.
 */
public class M20_CustomToast extends Toast
{
	
	
	/** The _ context. */
	Context _context;

    /**
     * Instantiates a new M20_custom toast.
     *
     * @param context the context
     */
    public M20_CustomToast(Context context){

        super(context);
        _context = context;
    }

	/**
	 * Show toast.
	 *
	 * @param toast the toast
	 * @param duration the duration
	 */
	public void showToast(String toast, int duration) {
	    // A fresh view is inflated on every call and set on this same Toast. With a null root, the
	    // layout attributes of the XML root are not applied.
	    View layout = ((LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.m20_layout_common_toast,null);

	    TextView tv = (TextView) layout.findViewById(R.id.commontoast);
	    tv.setText(toast);
        show(this, layout, duration);
	}
	
	/**
	 * Show.
	 *
	 * @param toast the toast
	 * @param v the v
	 * @param duration the duration
	 */
	private void show(Toast toast, View v, int duration) {
	    // Centred vertically with no offset; duration is expected to be Toast.LENGTH_SHORT or
	    // Toast.LENGTH_LONG.
	    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	    toast.setDuration(duration);
	    toast.setView(v);
	    toast.show();
	}
}
