/*
 * Shows a modal message box with up to three buttons and reports the pressed button, plus an
 * object given at construction, to a callback. Callers set the message and each button's text and
 * visibility before show(). onCreateView applies those values once through setSytle(), and the
 * instance-state Bundle carries them across recreation. A static flag keeps a second instance off
 * screen while one is up, and a click dismisses before the callback runs.
 */
package kr.tj.realmasterassist.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.common.Utilities;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

@SuppressLint("ValidFragment")
public class AlertObjectDialog extends DialogFragment{
	private static final String TAG = "AlertDialog";

	TextView _tvMsg;
	Button _btnLeft;
	Button _btnMid;
	Button _btnRight;
	
	Object _object = null;
	
	Object _rightBtnTag = null;
	
	String _msgText;
	int _visibleLeft;
	String _leftText;
	int _visibleMid;
	String _midText;
	int _visibleRight;
	String _rightText;
	
	/**
	 * The callback gets the clicked view, so callers can tell buttons apart by id or, for the
	 * right button, by its tag.
	 */
	public interface ObjectCallBackListener{
		public void onClick(View v, Object obj);
	}
	
	/**
	 * This flag is static, so while any instance is showing, show() on every other instance does
	 * nothing. dismiss() clears it, as does destruction other than recreation. Because cancelling
	 * is disabled, a button click is the usual way it gets cleared.
	 */
	private static boolean _alreadyShow = false;
	
	private ObjectCallBackListener _clickListner = null;
	
	public AlertObjectDialog(View.OnClickListener l){
		
	}
	
	public AlertObjectDialog(ObjectCallBackListener l, Object obj){
		_clickListner = l;
		_object = obj;
	}
	
	/**
	 * The system uses this constructor when it recreates the fragment. The listener, object and
	 * right-button tag are not in the Bundle, so a recreated instance has none of them and a click
	 * only dismisses.
	 */
	public AlertObjectDialog(){
		this(null, null);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores only what onSaveInstanceState wrote. On a first creation the values stored by
		// the setters stay as they are.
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
        // Together with setCancelable(false), this means touching outside or pressing back does
        // not close the box, so a button has to be used.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);  
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));   
        setCancelable(false);
        return dialog;
    }
    
    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {  
        View view = inflater.inflate(R.layout.dialog_msgbox, container, false);  
        
        Utilities.setGlobalFont(view);
        
        _tvMsg = (TextView)view.findViewById(R.id.commonpopup_msg);
        
        _btnLeft = (Button)view.findViewById(R.id.commonpopup_leftbtn);
        _btnMid = (Button)view.findViewById(R.id.commonpopup_midbtn);
        _btnRight = (Button)view.findViewById(R.id.commonpopup_rightbtn);
        
        _btnLeft.setOnClickListener(_mclickListener);
        _btnMid.setOnClickListener(_mclickListener);
        _btnRight.setOnClickListener(_mclickListener);
        
        setSytle();
        return view;  
    }
    
    @Override	
	public void show(FragmentManager manager, String tag) {
		if(_alreadyShow)
			return;
		
		_alreadyShow = true;

		// The fragment is added directly instead of through super.show(). commitAllowingStateLoss
		// does not throw after the activity has saved its state, but the dialog may then be lost
		// on restore.
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);

		ft.commitAllowingStateLoss();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		
		_alreadyShow = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// On a configuration change the fragment comes back still showing, so the flag is kept.
		// Any other destruction clears it so that later show() calls are not blocked.
		if (getActivity() == null || !getActivity().isChangingConfigurations())
			_alreadyShow = false;
	}
    
    OnSingleClickListener _mclickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {
			// Dismissing first clears the static flag before the callback runs, so the callback
			// can show another alert.
			dismiss();
			if (_clickListner != null)
				_clickListner.onClick(v, _object);
		}
    	
    };
    
    /**
     * A button that was never configured keeps visibility 0, which is View.VISIBLE, and shows with
     * null text.
     */
    public void setSytle(){
    	_btnLeft.setVisibility(_visibleLeft);
    	_btnLeft.setText(_leftText);
    	_btnMid.setVisibility(_visibleMid);
    	_btnMid.setText(_midText);
    	_btnRight.setVisibility(_visibleRight);
    	_btnRight.setText(_rightText);
    	
    	_btnRight.setTag(_rightBtnTag);
    	
    	_tvMsg.setText(_msgText);
    }
    
    /**
     * The setters only store values. They take effect the next time the view is created, not on a
     * dialog that is already showing.
     */
    public void setLeftBtn(int visibility,String text){
    	_visibleLeft = visibility;
    	_leftText = text;
    }
    
    public void setMidBtn(int visibility,String text){
    	_visibleMid = visibility;
    	_midText = text;
    }
    
    public void setRightBtn(int visibility,String text){
    	_visibleRight = visibility;
    	_rightText = text;
    }
    
    public void setMsgText(String text){
    	_msgText = text;
    }
    
    public void setTagToRightBtn(Object obj){
    	_rightBtnTag = obj;
    }
}
