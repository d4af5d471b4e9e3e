/*
 * Shows a non-cancellable dialog with confirm and close buttons from the wifi info layout; either
 * button dismisses it and passes the clicked view and the request code to the callback. A static
 * flag turns show() into a no-op while an instance is up, and dismiss() and onDestroy() reset it.
 * An instance created without a CallBackListener dismisses itself in onActivityCreated, so it is
 * never left open.
 */
package kr.tj.m20_realmasterassist.dialog;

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

import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m20_realmasterassist.R;

public class M20_WifiInfoDialog extends DialogFragment {
	private static final String TAG = "AlertDialog";
	Button _btnconfirm, _btnconclose;
	
	TextView _tvMsg_ssid, _tvMsg_password;
	
	/**
	 * Handed back unchanged to the callback so the caller can tell which request opened the
	 * dialog.
	 */
	int _reqCode = 0;
	int _visibleRight, _visibleMid, _visibleLeft;

	Object _rightBtnTag = null;

	private CallBackListener _clickListner = null;

	int _alertFlag = 0;

	public static interface CallBackListener {
		public void onClick(View view,int reqCode);
	}
	
	public M20_WifiInfoDialog(View.OnClickListener clickListner) {
		
	}

	public M20_WifiInfoDialog() {
	}

	public M20_WifiInfoDialog(CallBackListener clickListner, int reqCode ) {
		_clickListner = clickListner;
		_reqCode = reqCode;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Back presses and outside touches do not close the dialog; only the two buttons do.
		setCancelable(false);

		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.m20_dialog_wifiinfo, container, false);
		Utilities.setGlobalFont(view);

		// Both buttons share one listener; the callback tells them apart by the view it receives.
		_btnconfirm = (Button)view.findViewById(R.id.m20_btn_wifiinfo_confirm) ;
		_btnconfirm.setOnClickListener(_mclickListener);
		_btnconclose = (Button)view.findViewById(R.id.m20_btn_wifiinfo_close) ;
		_btnconclose.setOnClickListener(_mclickListener);
		
		
		
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		// CallbackListener 가 없는 경우 그냥 종료
		if( _clickListner == null ) {
			this.dismiss();
		}
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// 이미 표시 중이면 다시 띄우지 않는다.
		if( _alreadyShow ) return;
		// The flag is static, so it blocks show() on every instance until some instance calls
		// dismiss() or is destroyed.
		_alreadyShow = true;
		super.show(manager, tag);
	}
	
	OnSingleClickListener _mclickListener = new OnSingleClickListener() {
        public void onSingleClick(View v) {
            // Dismissing first clears the static flag, so the callback is free to show a new
            // instance of this dialog.
            dismiss();
            
			_clickListner.onClick(v, _reqCode);
            
        }
    };

	@Override
	public void dismiss() {
		super.dismiss();
		_alreadyShow = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resets the flag also when the fragment is destroyed without a dismiss() call, so later
		// show() calls are not blocked.
		_alreadyShow = false;
	}

	// 한번만 show()를 호출해야하기 때문에...
	private static boolean _alreadyShow = false;
}
