/*
 * Shows a borderless dialog whose body is a WebView loading a server page, with two buttons below
 * it. The close button only dismisses. The check button first calls updateAD() on the shared
 * SQLiteHandler and then dismisses. The context for that call is captured in onCreateDialog, which
 * the fragment runs before onCreateView wires up the buttons.
 */
package kr.tj.realmasterassist.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.common.ServerURLManager;
import kr.tj.realmasterassist.db.SQLiteHandler;

public class AdDialog extends DialogFragment{
	private static final String tag = "PopupDialog";
	
	Button _btnClose;
	Button _chkClose;
	WebView _wvVIew;
	Context _context;
	
	private Intent intent;
	
    @Override  
    public Dialog onCreateDialog(Bundle savedInstanceState) {  
    	_context = getActivity();
        Dialog dialog = super.onCreateDialog(savedInstanceState);     
        // The title feature has to be requested before the dialog gets its content, and the
        // fragment sets that content only after onCreateView returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);  
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));   
        return dialog;
    }
    
    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
            Bundle savedInstanceState) {  
        View view = inflater.inflate(R.layout.dialog_adpopup, container, false);  
        
        TjLog.d(tag, "Start");
        
        _btnClose = (Button)view.findViewById( R.id.btnpopup_close );
        _chkClose = (Button)view.findViewById( R.id.btnpopup_check );

        _wvVIew = (WebView)view.findViewById( R.id.webpopup_view );
        _btnClose.setOnClickListener(TJSubButtonClickListener);
        _chkClose.setOnClickListener(TJSubButtonClickListener);
         
        initSet();
                
        return view;  
    }  
    
   	View.OnClickListener TJSubButtonClickListener = new View.OnClickListener(){
		public void onClick(View v){
			switch(v.getId()){
			case R.id.btnpopup_close:
				dismiss();
				break;
			// popUpdate runs before dismiss() so the update goes through while the fragment still
			// holds the context it captured.
			case R.id.btnpopup_check:
				popUpdate();
				dismiss();
				break;
			}
		}
    };
    
    @SuppressLint("SetJavaScriptEnabled") 
	public void initSet() {
		//웹 화면에 있는 Javascript를 사용하기 위함.
        WebSettings websets = _wvVIew.getSettings();
        websets.setJavaScriptEnabled(true);
        
   		// The address is the server base returned for index 0 plus a fixed path and query, and it
   		// is reloaded each time the view is created.
   		_wvVIew.loadUrl(ServerURLManager.getURL(0) + "/TJmedia_ADNEW.asp?appgubun=R");
    }
   	
   	public void popUpdate() {
   		SQLiteHandler handler	= SQLiteHandler.getInstance(_context);
   		handler.updateAD();
   	}
   
}
