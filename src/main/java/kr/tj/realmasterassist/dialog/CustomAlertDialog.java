/*
 * Shows a modal three-button message box and passes the clicked button and an object given at
 * construction to a callback. The setters store the message and the button texts and visibilities,
 * and onCreateView applies them once. A static flag blocks a second instance while one is showing.
 * A per-instance flag records whether this instance has already released the static flag, so a
 * later onDestroyView does not clear a flag that another instance has since taken.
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

import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.common.Utilities;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

@SuppressLint("ValidFragment")
public class CustomAlertDialog extends DialogFragment{
	private static final String TAG = "AlertDialog";

	TextView _tvMsg;
	Button _btnLeft;
	Button _btnMid;
	Button _btnRight;
	
	Object _object = null;
	
	String _msgText;
	int _visibleLeft;
	String _leftText;
	int _visibleMid;
	String _midText;
	int _visibleRight;
	String _rightText;
	
	boolean mIsStateAlreadySaved = false;
	boolean mPendingShowDialog = false;
	
	public interface CallBackListener{
		public void onClick(View v, Object obj);
	}
	
	/**
	 * Static flag shared by all instances: while one is showing, show() on the others returns.
	 * dismiss() clears it, and onDestroyView() clears it when dismiss() did not.
	 */
	private static boolean _alreadyShow = false;
	
	/**
	 * Cleared by show() and set by dismiss() and onDestroyView(), so each showing releases the
	 * static flag at most once.
	 */
	private boolean _flagReleased = false;
	
	private CallBackListener _clickListner = null;
	
	/**
	 * Nothing in this class is written to a Bundle, so an instance the system rebuilds through
	 * this constructor has no listener, object, texts or visibilities.
	 */
	public CustomAlertDialog(){
	}
	
	public CustomAlertDialog(View.OnClickListener l){
		
	}
	
	public CustomAlertDialog(CallBackListener l, Object obj){
		_clickListner = l;
		_object = obj;
	}
	
    @Override  
    public Dialog onCreateDialog(Bundle savedInstanceState) {  
        Dialog dialog = super.onCreateDialog(savedInstanceState);     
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
    public void onDestroyView() {  
    	TjLog.d("customAlertdialog", "onDestroyView");
    	// After dismiss(), this teardown comes later, possibly after a callback has shown a new
    	// alert that set the flag again. Skipping the reset keeps that new alert's guard. If
    	// dismiss() was never called, for example when the activity goes away, this is where the
    	// flag gets cleared.
    	if(!_flagReleased)
    		_alreadyShow = false;
    	_flagReleased = true;
        super.onDestroyView();  
    }  

    @Override	
	public void show(FragmentManager manager, String tag) {
		if(_alreadyShow)
			return;
		
		// Both flags are set before the framework's show, so a second call made straight after
		// this one is already refused.
		_alreadyShow = true;
		_flagReleased = false;
		super.show(manager, tag);
	}

	@Override
	public void dismiss() {
		TjLog.d("customAlertdialog", "dismiss");
		super.dismiss();
		
		_alreadyShow = false;
		_flagReleased = true;
	}
    
    OnSingleClickListener _mclickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {
   
			// Dismissing first clears the static flag, so the callback can open another alert.
			dismiss();
			if (_clickListner != null)
				_clickListner.onClick(v, _object);
		}
    	
    };
    
    public void setSytle(){
    	_btnLeft.setVisibility(_visibleLeft);
    	_btnLeft.setText(_leftText);
    	_btnMid.setVisibility(_visibleMid);
    	_btnMid.setText(_midText);
    	_btnRight.setVisibility(_visibleRight);
    	_btnRight.setText(_rightText);
    	
    	_tvMsg.setText(_msgText);
    }
    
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
    
 
}
