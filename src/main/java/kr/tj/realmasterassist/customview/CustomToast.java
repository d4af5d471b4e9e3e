/*
 * Shows a short text message in a custom toast layout, centered vertically on the screen.
 */
package kr.tj.realmasterassist.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kr.tj.realmasterassist.R;

public class CustomToast extends Toast
{
    Context _context;

    public CustomToast(Context context) {
        super(context);
        _context = context;
    }

    /**
     * Inflates a fresh layout on each call and reuses this toast object. time goes straight to
     * setDuration, so it takes the Toast duration values.
     */
    public void showToast(String strMsg,int time){
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_common_toast, null);
        TextView tv = (TextView)view.findViewById(R.id.commontoast);
        tv.setText(strMsg);
        show(this,view,time);
    }

    private void show(Toast toast,View view, int time) {
        toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
        toast.setDuration(time);
        toast.setView(view);
        toast.show();
    }
}
