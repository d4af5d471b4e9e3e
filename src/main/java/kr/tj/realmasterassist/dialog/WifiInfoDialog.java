/*
 * Shows a two-button Wi-Fi information dialog that can be left only through its buttons, then
 * reports the pressed button, with the request code from the constructor, to a CallBackListener. A
 * static flag blocks a second dialog from any instance while one is showing. An instance without a
 * callback, such as one the framework recreates through the no-argument constructor, closes itself
 * as soon as its activity is created.
 */
package kr.tj.realmasterassist.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.common.Utilities;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

@SuppressLint("ValidFragment")
public class WifiInfoDialog extends DialogFragment {


    /**
     * Receives the pressed button and the request code, so one listener can tell several of these
     * dialogs apart.
     */
    public interface CallBackListener {
        void onClick(View v, int _reqcode);
    }


    int _reqCode = 0;
    Object _rightBtnTag = null;
    Button _btnconfirm;
    Button _btnconclose;
    private static final String TAG = "AlertDialog";

    /**
     * This flag is static and shared by every instance. While one dialog is showing, other show()
     * calls do nothing until dismiss() or onDestroy() clears it.
     */
    private static boolean _alreadyShow = false;

    TextView _tvMsg_ssid;
    TextView _tvMsg_password;

    private CallBackListener _clickListner = null;
    int _alertFlag = 0;

    int _visibleLeft = 0;
    int _visibleMid = 0;
    int _visibleRight = 0;


    public WifiInfoDialog(View.OnClickListener clickListener) {
    }

    public WifiInfoDialog() {
    }

    public WifiInfoDialog(CallBackListener clickListener, int reqCode) {
        _clickListner = clickListener;
        _reqCode = reqCode;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog d = super.onCreateDialog(savedInstanceState);
        d.setCanceledOnTouchOutside(false);

        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Together with the call above, back presses and outside touches do nothing, so only the
        // two buttons close the dialog.
        setCancelable(false);

        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_wifiinfo, container, false);
        Utilities.setGlobalFont(v);

        _btnconfirm = (Button) v.findViewById(R.id.btn_wifiinfo_confirm);
        _btnconfirm.setOnClickListener(_mclickListener);

        _btnconclose = (Button) v.findViewById(R.id.btn_wifiinfo_close);
        _btnconclose.setOnClickListener(_mclickListener);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (_clickListner == null) {
            dismiss();
            return;
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (_alreadyShow) {
            // 중복 알럿 방지.
            return;
        }
        _alreadyShow = true;

        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after super.dismiss() so the next show() from any instance goes through.
        _alreadyShow = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also cleared here for a dialog removed without dismiss(), so the flag cannot stay set.
        _alreadyShow = false;
    }

    OnSingleClickListener _mclickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
                // dismiss() runs first so the shared flag is already clear when the callback runs,
                // which lets the callback open another of these dialogs.
                dismiss();
                _clickListner.onClick(view, _reqCode);
        }
    };

}
