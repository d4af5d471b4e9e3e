/*
 * Shows a non-cancelable message box with a message and up to three buttons, and allows only one
 * such box on screen at a time through a static flag. Callers set the texts and visibilities with
 * the set methods before show(). onCreateView() applies them through setSytle(), and
 * onSaveInstanceState()/onCreate() carry them across recreation. Any button click dismisses the
 * dialog, then passes the clicked view and the object given at construction to the callback.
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
import androidx.fragment.app.FragmentTransaction;

import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m10_realmasterassist.R;

public class AlertObjectDialog extends DialogFragment {
	/**
	 * Static, so it is shared by every instance of this class: while one is shown, show() on any
	 * other instance does nothing. dismiss() clears it, as does destruction other than recreation.
	 */
	private static boolean _alreadyShow = false;
	private static final String TAG = "AlertDialog";
	Object _object = null;
	TextView _tvMsg;
	Button _btnLeft, _btnMid, _btnRight;
	Object _rightBtnTag = null;
	int _visibleLeft, _visibleMid, _visibleRight;
	String _leftText, _midText, _rightText, _msgText;
	
	private ObjectCallBackListener _clickListner= null;

	public AlertObjectDialog(View.OnClickListener clickListener) {
	}
	/**
	 * The framework recreates fragments with this constructor, so after recreation the callback
	 * and object are null and a click only dismisses; the right button's tag is not saved either.
	 */
	public AlertObjectDialog(){
		this(null,null);
	}
	public AlertObjectDialog(ObjectCallBackListener clickListener,Object object) {
		_clickListner = clickListener;
		_object = object;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null Bundle means a first creation; the values then come from the set methods called
		// before show().
		if (savedInstanceState != null) {
			_visibleLeft = savedInstanceState.getInt("visibleLeft");
			_visibleMid = savedInstanceState.getInt("visibleMid");
			_visibleRight = savedInstanceState.getInt("visibleRight");
			_leftText = savedInstanceState.getString("leftText");
			_midText = savedInstanceState.getString("midText");
			_rightText = savedInstanceState.getString("rightText");
			_msgText = savedInstanceState.getString("msgText");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("visibleLeft", _visibleLeft);
		outState.putInt("visibleMid", _visibleMid);
		outState.putInt("visibleRight", _visibleRight);
		outState.putString("leftText", _leftText);
		outState.putString("midText", _midText);
		outState.putString("rightText", _rightText);
		outState.putString("msgText", _msgText);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		// With setCancelable(false), back presses and outside touches do not close the box, so a
		// button click is the only way out.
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
	public void show(FragmentManager manager, String tag) { //최대 한개만 생성!!
		if (_alreadyShow)
			return;
		_alreadyShow = true;
		FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Unlike commit(), this does not throw when the activity has already saved its state.
        ft.commitAllowingStateLoss();
	}

	
	@Override
	public void dismiss() {
		super.dismiss();
		// Cleared after super.dismiss(), so the next show() on any instance is allowed.
		_alreadyShow = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A null activity counts as a real destruction and clears the flag too.
		if (getActivity() == null || !getActivity().isChangingConfigurations())
			_alreadyShow = false;
	}


	/**
	 * Needs the views from onCreateView(); set methods called after the view exists only take
	 * effect the next time the view is created. An int never set stays 0, which is View.VISIBLE,
	 * so an unconfigured button still shows, with no text.
	 */
	public void setSytle() {
		_btnLeft.setVisibility(_visibleLeft);
		_btnLeft.setText(_leftText);
		_btnMid.setVisibility(_visibleMid);
		_btnMid.setText(_midText);
		_btnRight.setVisibility(_visibleRight);
		_btnRight.setText(_rightText);
		_btnRight.setTag(_rightBtnTag);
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
	public void setTagToRightBtn(Object obj) {
		_rightBtnTag = obj;
	}


	public interface ObjectCallBackListener{
		void onClick(View v, Object obj);
	}
	OnSingleClickListener _mclickListener =  new OnSingleClickListener(){
		@Override
		public void onSingleClick(View v) {
			dismiss();
			// dismiss() runs first, so the flag is already clear when the callback runs and the
			// callback can show another box.
			if (_clickListner != null)
				_clickListner.onClick(v, _object);
		}
	};
	
	
}
