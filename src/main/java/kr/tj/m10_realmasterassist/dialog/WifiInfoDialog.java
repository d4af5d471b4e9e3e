/*
 * Shows a dialog that cannot be cancelled, with confirm and close buttons; either button closes it
 * and then passes the tapped view and the request code to the CallBackListener given to the
 * constructor. A static flag stops a second instance from being shown while one is up. show sets
 * the flag, and dismiss and onDestroy clear it. An instance made without a listener, including one
 * the framework recreates, closes itself once its activity has been created.
 */
package kr.tj.m10_realmasterassist.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m10_realmasterassist.R;

public class WifiInfoDialog extends DialogFragment {
    private static final String TAG = "AlertDialog";

    Button _btnconfirm;
    Button _btnconclose;

    TextView _tvMsg_ssid;

    TextView _tvMsg_password;

    int _reqCode = 0;
    Object _rightBtnTag = null;


    /**
     * Static, so it is shared by every instance in the process rather than kept per dialog.
     */
    private static boolean _alreadyShow = false;

    int _visibleLeft;
    int _visibleMid;
    int _visibleRight;

    public interface CallBackListener {
        public void onClick(View v, int requestCode);
    }

    private CallBackListener _clickListner = null;

    int _alertFlag = 0;


    /**
     * Ignores its argument and leaves _clickListner null, so onActivityCreated dismisses this
     * dialog straight away.
     */
    public WifiInfoDialog(View.OnClickListener onClickListener) {

    }

    public WifiInfoDialog() {

    }

    /**
     * reqCode is returned unchanged to the listener so the caller can tell which dialog was
     * answered.
     */
    public WifiInfoDialog(CallBackListener e, int reqCode) {
        _clickListner = e;
        _reqCode = reqCode;

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Together with setCancelable(false), neither an outside touch nor the back key closes the
        // dialog; only the two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_wifiinfo, container, false);
        Utilities.setGlobalFont(view);

        _btnconfirm = (Button) view.findViewById(R.id.btn_wifiinfo_confirm);
        _btnconfirm.setOnClickListener(_mclickListener);
        _btnconclose = (Button) view.findViewById(R.id.btn_wifiinfo_close);
        _btnconclose.setOnClickListener(_mclickListener);

        return view;
    }
    OnSingleClickListener _mclickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            // The dialog is dismissed before the callback runs, so the callback can show another
            // instance without being blocked by _alreadyShow.
            WifiInfoDialog.this.dismiss();

            _clickListner.onClick(v, _reqCode);
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a listener, a button tap would have nothing to call, so the dialog is closed at
        // once.
        if (_clickListner == null) {
            dismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second call while the flag is set returns silently without adding the fragment.
        if (_alreadyShow) {
            return;
        }
        _alreadyShow = true;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        _alreadyShow = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog destroyed without dismiss(), e.g. with its activity, must not keep later shows blocked.
        _alreadyShow = false;
    }

}
