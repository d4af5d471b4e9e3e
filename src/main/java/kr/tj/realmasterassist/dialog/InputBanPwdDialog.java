/*
 * Asks for a password in a DialogFragment and opens the soft keyboard as soon as its view is
 * created. The left button closes the dialog. The right button accepts only non-empty, all-digit,
 * four-character input; it then closes the dialog and passes the text, together with the object
 * given at construction, to the CallBackListener. A static flag shared by all instances makes
 * show() do nothing while another instance is up. Only the two-argument constructor stores a
 * listener, so with the other two constructors confirming just closes the dialog.
 */
package kr.tj.realmasterassist.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.common.Utilities;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

/**
 * 반주기 비밀번호 입력 대화상자
 * 
 * CallBackListener 를 등록해서 사용한다.
 * 
 */
@SuppressLint("ValidFragment")
public class InputBanPwdDialog extends DialogFragment {

	private static final String TAG = "AlertDialog";

	TextView _tvMsg;
	Button _btnLeft, _btnRight;
	Object _object = null;

	EditText _et_inputpwd;
	
	// 중복 표시 방지
	private static boolean _alreadyShow = false;

	public InputBanPwdDialog() {
	}
	public InputBanPwdDialog(View.OnClickListener clickListner) {
	}
	public InputBanPwdDialog(CallBackListener clickListner, Object obj) {
		_clickListner = clickListner;
		_object = obj;
	}

	boolean mIsStateAlreadySaved = false;
	boolean mPendingShowDialog = false;

	@Override
	public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
		android.app.Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(false);
		// requestFeature must come before any content is set on the window, which is why it is
		// called here rather than in onCreateView.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// With cancel and outside touch both off, only the buttons close the dialog. That keeps
		// dismiss() the normal path that clears _alreadyShow.
		setCancelable(false);

		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_inputbanpwd, container, false);

		Utilities.setGlobalFont(v);

		_et_inputpwd = (EditText) v.findViewById(R.id.et_inputpwd);
		_btnLeft = (Button) v.findViewById(R.id.commonpopup_leftbtn);
		_btnRight = (Button) v.findViewById(R.id.commonpopup_rightbtn);

		_btnLeft.setOnClickListener(_mclickListener);
		_btnRight.setOnClickListener(_mclickListener);
		_et_inputpwd.requestFocus();
		
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(_et_inputpwd, 0);
		
		// The view is not yet in a window when showSoftInput runs here, so the keyboard is also
		// forced open with SHOW_FORCED.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

		return v;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// _alreadyShow is static, so while one instance is showing, show() on any instance is
		// ignored. dismiss() or onDestroy() clears it.
		if (_alreadyShow) {
			return;
		}

		_alreadyShow = true;
		super.show(manager, tag);
	}

	@Override
	public void dismiss() {
		// Needs both an attached activity and the view from onCreateView, so calling it before the
		// view exists fails.
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// This hides the keyboard that onCreateView forced open, so it closes with the dialog.
		imm.hideSoftInputFromWindow(_et_inputpwd.getWindowToken(), 0);
		
		super.dismiss();
		_alreadyShow = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Also clears the flag when the fragment is destroyed without going through dismiss(), so
		// a later show() is not blocked for good.
		_alreadyShow = false;
	}

	OnSingleClickListener _mclickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			switch (v.getId()) {
			case R.id.commonpopup_leftbtn:
				dismiss();
				break;

			case R.id.commonpopup_rightbtn:
				// Concatenating with an empty string turns the Editable into a String.
				String pwd = _et_inputpwd.getText()+"";
				// null 체크
				if( TextUtils.isEmpty(pwd) ){
					Toast.makeText(getActivity(), "반주기 비밀번호를 입력해 주세요.", Toast.LENGTH_SHORT).show();
					return;
				}else if( !TextUtils.isDigitsOnly(pwd) ){
					Toast.makeText(getActivity(), "비밀번호는 숫자만 가능 합니다.", Toast.LENGTH_SHORT).show();
					return;
				}else if( pwd.length() != 4 ){
					Toast.makeText(getActivity(), "비밀번호는 4자리 입니다.", Toast.LENGTH_SHORT).show();
					return;
				}

				// dismiss() runs before the callback, so _alreadyShow is already false and the
				// callback can show another instance of this dialog.
				dismiss();
				if (_clickListner != null)
					_clickListner.onClick(v, _object, pwd);
				break;
			}

		}
	};

	private CallBackListener _clickListner = null;

	public interface CallBackListener {
		public void onClick(View v, Object obj, String pwd);
	}

}
