/*
 * Shows a vertically centred toast built from a freshly inflated layout_common_toast, with msg
 * written into its commontoast TextView. showToast builds that view, and the private show applies
 * gravity, duration and view to this toast before displaying it.
 */
package kr.tj.m10_realmasterassist.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kr.tj.m10_realmasterassist.R;

public class CustomToast extends Toast {

	Context _context;
	
	public CustomToast(Context context) {
		
		super(context);
		this._context = context;

	}
	
	public void showToast(String msg, int duration)
	{
		LayoutInflater inflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.layout_common_toast, null);
		TextView toastView = (TextView)layout.findViewById(R.id.commontoast);
		toastView.setText(msg);
		// duration is passed straight to Toast.setDuration, which expects Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		show(this, layout, duration);
	}
	
	private void show(Toast toast, View layout, int duration)
	{
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	    toast.setDuration(duration);
	    toast.setView(layout);
	    toast.show();
	}

}
