/*
 * Shows a non-cancelable message box with a message and up to three buttons, and lets only one
 * such box be shown at a time through a static flag. Texts and visibilities are set before show()
 * and applied in onCreateView(); they are not kept across recreation. A button click dismisses the
 * box, then hands the view and the constructor's object to the callback. _flagReleased makes sure
 * each instance clears the shared flag at most once per showing.
 */
package kr.tj.m10_realmasterassist.dialog;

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

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m10_realmasterassist.R;

public class CustomAlertDialog extends DialogFragment {
	/**
	 * Shared by all instances of this class. It is set in show() and cleared in dismiss(), and in
	 * onDestroyView() when dismiss() did not.
	 */
	private static boolean _alreadyShow = false;
	/**
	 * Per instance: true once this instance has cleared the shared flag, so a later
	 * onDestroyView() does not clear a flag that another instance now holds.
	 */
	private boolean _flagReleased = false;
	private static final String TAG = "AlertDialog";
	Object _object = null;
	TextView _tvMsg;
	Button _btnLeft, _btnMid, _btnRight;
	int _visibleLeft, _visibleMid, _visibleRight;
	String _leftText, _midText, _rightText, _msgText;
	
	private CallBackListener _clickListner= null;
	boolean mIsStateAlreadySaved=false;
    boolean mPendingShowDialog = false;
	
	public CustomAlertDialog() {
	}
	public CustomAlertDialog(View.OnClickListener clickListener) {
	}
	public CustomAlertDialog(CallBackListener clickListener,Object object) {
		_clickListner = clickListener;
		_object = object;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		setCancelable(false);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.dialog_msgbox, container, false);
		Utilities.setGlobalFont(v);

		_tvMsg = (TextView) v.findViewById(R.id.commonpopup_msg);
		_btnLeft = (Button) v.findViewById(R.id.commonpopup_leftbtn);
		_btnMid = (Button) v.findViewById(R.id.commonpopup_midbtn);
		_btnRight = (Button) v.findViewById(R.id.commonpopup_rightbtn);

		_btnLeft.setOnClickListener(_mclickListener);
		_btnMid.setOnClickListener(_mclickListener);
		_btnRight.setOnClickListener(_mclickListener);

		setSytle();

		return v;
	}

	@Override
	public void onDestroyView() {
		TjLog.d("customAlertdialog", "onDestroyView");
		// Example: A is dismissed (flag cleared, A released), then B is shown (flag set), then A's
		// view is destroyed; because A is already released, the flag stays set for B.
		if (!_flagReleased)
			_alreadyShow = false;
		_flagReleased = true;
		super.onDestroyView();
	}

	@Override
	public void show(FragmentManager manager, String tag) { //최대 한개만 생성!!
		if (_alreadyShow)
			return;
		_alreadyShow = true;
		// Resets the per-instance mark so this showing can release the flag once again.
		_flagReleased = false;
		// super.show() commits the fragment transaction with commit(), which throws if the
		// activity has already saved its state.
		super.show(manager, tag);
	}
	@Override
	public void dismiss() {
		TjLog.d("customAlertdialog", "dismiss");
		super.dismiss();
		_alreadyShow = false;
		_flagReleased = true;
	}


	/**
	 * Must run after the views are found; unset visibility ints are 0, which is View.VISIBLE, so
	 * unconfigured buttons show with no text.
	 */
	public void setSytle() {
		_btnLeft.setVisibility(_visibleLeft);
		_btnLeft.setText(_leftText);
		_btnMid.setVisibility(_visibleMid);
		_btnMid.setText(_midText);
		_btnRight.setVisibility(_visibleRight);
		_btnRight.setText(_rightText);
		_tvMsg.setText(_msgText);
	}

	public void setLeftBtn(int visible, String string) {
		_visibleLeft = visible;
		_leftText = string;
	}

	public void setMidBtn(int visible, String string) {
		_visibleMid = visible;
		_midText = string;
	}

	public void setRightBtn(int visible, String string) {
		_visibleRight = visible;
		_rightText = string;
	}

	public void setMsgText(String string) {
		_msgText = string;
	}

	public interface CallBackListener{
		void onClick(View v, Object obj);
	}
	OnSingleClickListener _mclickListener =  new OnSingleClickListener(){
		@Override
		public void onSingleClick(View v) {
			// Dismissing first clears the shared flag, so the callback may show another box.
			dismiss();
			if (_clickListner != null)
				_clickListner.onClick(v, _object);
		}
	};
	
	
}
