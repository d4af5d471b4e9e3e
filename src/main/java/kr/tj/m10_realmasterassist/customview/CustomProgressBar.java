/*
 * Shows a slide-in panel that reports transfer progress as a bar, a percentage, an N/M count and a
 * message, all fed from ProcessingFileInfo records. A caller sizes the panel with setTotal, setMax
 * or setMaxNew. It then feeds updates through one of the setProgress variants and finishes with
 * setProgressEnd or setProgressErrEnd. The counters _currentCnt and _totalCnt and the text
 * _strViewText are shared state: each update method rewrites them before setCurrentOrder renders
 * the count. A new file is detected by comparing the incoming order with _currentCnt.
 */
package kr.tj.m10_realmasterassist.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.m10_realmasterassist.R;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;

public class CustomProgressBar  extends RelativeLayout {

    RelativeLayout 	_commondialogprogressbar;
    ProgressBar		_proPopup;
    Button _tvMsg;
    TextView _tvProgPer;
    Button _btnProgCancel;
    Button _tvProgMsg;
    Button _tvErrMsg;

    int	_currentMax;
    /**
     * Order of the file being shown; setProgress and setProgressNew compare incoming orders with
     * it, and refresh the message and N/M label only when it changes.
     */
    int	_currentCnt = 0;
    int	_totalCnt = 0;
    String _strViewText = "";

    // common progress의 화면 dispay 여부
    boolean _visibleState = false;
    /**
     * Written into the cancel button's tag on each click, so the forwarded listener can read it
     * through v.getTag().
     */
    boolean _status = false;
    LayoutInflater _Inflater;
	Context _context;
	
	/**
	 * Called only from the cancel button's click handler, never for clicks on this layout itself.
	 */
	OnClickListener _onClickListener = null;
	 
    public CustomProgressBar(Context context) {
        super(context);
        this._context = context;
        this._Inflater = LayoutInflater.from(context);
        init();
    }
 
     public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this._context = context;
        this._Inflater = LayoutInflater.from(context);
        init();
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this._context = context;
        this._Inflater = LayoutInflater.from(context);
        init();
    }
       /**
        * Overridden to store the listener instead of registering it on this view, so only
        * cancel-button clicks reach it.
        */
       @Override
	public void setOnClickListener(OnClickListener onClickListener) {
    	  
    	this._onClickListener = onClickListener;
	}
    private void init() {
        TjLog.d("CustomProgressBar","init");
        // attachToRoot is true, so the children become part of this layout and the findViewById
        // lookups below find them; init must finish before any other method touches the child
        // views.
        _Inflater.inflate(R.layout.dialog_progress, this,true);
 
    	_commondialogprogressbar = (RelativeLayout)findViewById(R.id.commondialogprogressbar);
    	
    	_proPopup = (ProgressBar)findViewById(R.id.commonprogbar);
    	
    	_btnProgCancel = (Button)findViewById(R.id.btnprog_cancel);
    	_btnProgCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.setTag(_status);
				if (_onClickListener != null) {
					_onClickListener.onClick(v);
				}
			}
		});
    	
    	_tvProgMsg = (Button)findViewById(R.id.tvProgressMsg);
    	
    	_tvErrMsg =(Button)findViewById(R.id.btnprog_Errmsg);
     
    	_tvProgPer= (TextView)findViewById(R.id.tvProgressPer);
    	
    	_tvMsg = (Button)findViewById(R.id.btnprog_msg);
    	_tvMsg.setVisibility(INVISIBLE);
    	_visibleState = false;
    	// setErrmsgEnable(false) hides the error button but makes _tvMsg visible again; the whole
    	// panel is hidden next, so nothing shows until showProgress(true).
    	setErrmsgEnable(false);
    	
    	_commondialogprogressbar.setVisibility(INVISIBLE);
    }

    /**
     * Resets the count to 0 of nTotal but does not redraw; the label shows the new values at the
     * next setCurrentOrder call, for example from setMax.
     */
    public void setTotal(int nTotal) {
    	_currentCnt = 0;
        _totalCnt = nTotal;
    }
   
    /**
     * Plays the up or down animation and sets the panel's visibility, recording the result in
     * _visibleState, which setMaxNew and setProgressNew check before sliding the panel in.
     */
    public void showProgress(boolean isViewable) {

		if (isViewable==true)
		{		   
			Animation upAni = AnimationUtils.loadAnimation(_context, R.anim.ani_up);
			_commondialogprogressbar.startAnimation(upAni);
			_commondialogprogressbar.setVisibility(View.VISIBLE);
			_visibleState = true;
	    }
	    else
	    {
	    	Animation downAni = AnimationUtils.loadAnimation(_context, R.anim.ani_down);
	    	_commondialogprogressbar.startAnimation(downAni);
	    	_commondialogprogressbar.setVisibility(View.INVISIBLE);
	    	_visibleState = false;
	    }
	}
   
    /**
     * Returns the panel's View visibility constant (VISIBLE, INVISIBLE or GONE), read from the
     * view itself rather than from _visibleState.
     */
    public int getProgressState() {
		return _commondialogprogressbar.getVisibility();
	}
    
    public void setMax(int max) {
        _currentMax = max;
        // Resets progress to 0 before the new max; the setMax(ProcessingFileInfo) overload does
        // not, and keeps the current progress.
        _proPopup.setProgress(0);
        _proPopup.setMax(max);
        setCurrentOrder();
    }
      
    /**
     * Takes max from the file's total size and shows its display text, hiding the message button
     * when the text is null or empty; the count label is redrawn with the counters unchanged.
     */
    public void setMax(ProcessingFileInfo pfInfo) {
    	_currentMax = pfInfo.get_myTotalSize();
        _proPopup.setMax(_currentMax);
                
        _strViewText = pfInfo.get_displayText(); 

        if(_strViewText != null && !_strViewText.isEmpty())
        {
        	_tvMsg.setVisibility(View.VISIBLE);
        	_tvMsg.setText(_strViewText);
        	
        }else
        	_tvMsg.setVisibility(INVISIBLE);
        
        setCurrentOrder();
    }
    
    /**
     * Starts a new file: sets max, total and current order from info and shows the message. It
     * slides the panel in when _visibleState says it is hidden, and sets the label to 0% without
     * touching the bar's progress.
     */
    public void setMaxNew(ProcessingFileInfo info) {
    	
    	TjLog.d("CustomProgressBar setMaxNew");
    	
    	TjLog.d("CustomProgressBar get_totalsize()" + String.valueOf(info.get_myTotalSize()));
    	
    	// 최대 update할 사이즈
    	_proPopup.setMax(info.get_myTotalSize());
   	
    	_totalCnt = info.get_totalCnt();//다건수

        _currentCnt = info.get_myOrder();//현재건수
        
        String msg = info.get_displayText();
       
        _strViewText = msg; 
 
        if(_strViewText != null && !_strViewText.isEmpty())
        {
        	_tvMsg.setVisibility(View.VISIBLE);
        	_tvMsg.setText(_strViewText);
        }else
        	_tvMsg.setVisibility(INVISIBLE);
        
        if (_visibleState==false )
           this.showProgress(true);
 
        //현재 프로세스바 위치
        this.setCurrentOrder();
        
        _tvProgPer.setText("0%");
        _tvProgPer.setVisibility(View.VISIBLE);
    }
    
    // 메시지만 표시하고 퍼센트는 숨긴 채 progress를 보인다.
    public void dispPreExcute(ProcessingFileInfo info) {
    	
    	_tvMsg.setVisibility(View.VISIBLE);
    	_tvMsg.setText(info.get_displayText());
    	// Overwrites the N/M count label; the next setCurrentOrder call restores it.
    	_tvProgMsg.setText("MSG");
    	_tvProgPer.setText("");
    	_tvProgPer.setVisibility(INVISIBLE);
    	this.showProgress(true);
    }
    
    public void incrementProgressBy(int diff) {
        _proPopup.incrementProgressBy(diff);
    }
 
    /**
     * Sets the bar to nProgSize and updates the percentage; the message and N/M label are
     * refreshed only when myOrder differs from _currentCnt.
     */
    public void setProgress(int nProgSize,int myOrder) {
    	 try {
    	        // 현재값과 다른 값일때만 myOrder값을 세팅한다.
    	    	if(_currentCnt != myOrder)
    	        {
    	        	_currentCnt = myOrder;
    	        	
    	        	if (_strViewText != null && !_strViewText.isEmpty())
                    {
                    	_tvMsg.setVisibility(View.VISIBLE);
                    	_tvMsg.setText(_strViewText);
                    }else
                    	_tvMsg.setVisibility(INVISIBLE);
    	        
                	this.setCurrentOrder();
    	        }
                  		        
    	        // ProgressBar clamps the value to 0..max, so the percentage below is read back
    	        // from the bar rather than computed from nProgSize.
    	        _proPopup.setProgress(nProgSize);  
    	        
        	    // Long arithmetic keeps progress*100 from overflowing int. Example: progress 250
        	    // with max 1000 gives 25000/1000 = 25%. A max of 0 throws ArithmeticException,
        	    // which the catch logs, leaving the old label.
        	    long percent = ((long)_proPopup.getProgress()*100)/((long)(_proPopup.getMax()));
        	    
                _tvProgPer.setText(String.valueOf(percent)+"%");
      	    }
	        catch(Exception ex)
	        {
	            TjLog.d(ex.getMessage());
	        }
	}
    
    /**
     * Both branches end in setProgress(int,int). In the hidden branch _currentCnt already equals
     * myOrder, so that call only moves the bar and the percentage.
     */
    public void setProgress(ProcessingFileInfo info) {
    	
    	// While the panel is visible, only the text and total count are updated, and max is
    	// kept. While hidden, everything is reinitialised and the panel is shown.
    	if(this._commondialogprogressbar.getVisibility() != View.INVISIBLE && 
    	  this._commondialogprogressbar.getVisibility() != View.GONE){
    	  
    		_totalCnt = info.get_totalCnt();
    		_strViewText = info.get_displayText();
    		_tvMsg.setText(_strViewText);
    	   	
    	}
    	else
    	{
    		 // 최대 update할 사이즈
            _proPopup.setMax(info.get_myTotalSize());
           	
        	_totalCnt = info.get_totalCnt();//다건수

            _currentCnt = info.get_myOrder();//현재건수
            
            _strViewText = info.get_displayText(); 
     
            if(_strViewText != null && !_strViewText.isEmpty())
            {
                // Visibility is only changed when _tvMsg is hidden. The text is always written.
                if(_tvMsg.getVisibility() == View.INVISIBLE){
            	  _tvMsg.setVisibility(View.VISIBLE);
                }
                _tvMsg.setText(_strViewText);
            }
            else
            {
                _tvMsg.setVisibility(INVISIBLE);
            }
            
            this.showProgress(true);
     
            //현재 프로세스바 위치
            this.setCurrentOrder();
    	}
    	
    	setProgress(info.get_myProcessSize(),info.get_myOrder());
    }
    
    /**
     * Treats an order of 0, or the order already shown, as a continuation: only the message text,
     * bar and percentage change. A new non-zero order reinitialises max, counts and text and shows
     * the panel.
     */
    public void setProgressNew(ProcessingFileInfo info) {
    	
    	try {
	    	if (info.get_myOrder() !=0 && info.get_myOrder() != _currentCnt) {	
	            // 최대 update할 사이즈
	            _proPopup.setMax(info.get_myTotalSize());

	        	_totalCnt = info.get_totalCnt();//다건수

	            _currentCnt = info.get_myOrder();//현재건수
	            
	            String msg = info.get_displayText();
	           
	            _strViewText = msg; 
	     
	            if(_strViewText != null && !_strViewText.isEmpty())
	            {
	            	_tvMsg.setVisibility(View.VISIBLE);
	            	_tvMsg.setText(_strViewText);
	            }else
	            	_tvMsg.setVisibility(INVISIBLE);
	            
	            if (_visibleState==false )
	               this.showProgress(true);
	     
	            //현재 프로세스바 위치
	            this.setCurrentOrder();
	            _tvProgPer.setVisibility(View.VISIBLE);
	        }else
	        	_tvMsg.setText(_strViewText);
	    	
	    	_proPopup.setProgress(info.get_myProcessSize());
    	
    	    // Same long percentage as setProgress(int,int); a zero max throws and is logged by the
    	    // catch below.
    	    long percent = ((long)_proPopup.getProgress()*100)/((long)(_proPopup.getMax()));
    	    
            _tvProgPer.setText(String.valueOf(percent)+"%");
   	    }
    	catch(Exception ex)
        {
            TjLog.d("CustomProgressBar",ex.getMessage());
        }
    }
    
    public void setProgressEnd() {
    	TjLog.d("setProgressEnd");
         // Fills the bar to its current max, whichever method set it. _currentMax is set only by
         // the setMax overloads.
         _proPopup.setProgress(_proPopup.getMax());
          setErrmsgEnable(false);
          // Must follow setErrmsgEnable(false), which turns _tvMsg visible; in the other order the
          // message would stay shown.
          _tvMsg.setVisibility(INVISIBLE);
    }

    /**
     * Shows msg in the error button, hides the message button and replaces the N/M label with NG;
     * the bar and the panel's visibility are left as they are.
     */
    public void setProgressErrEnd(String msg) {
        setErrmsgEnable(true);
       _tvProgMsg.setText("NG");
       _tvErrMsg.setText(msg);
    }

    public int getErrMsgEnable() {
        return _tvErrMsg.getVisibility();
    }
    
    /**
     * Keeps the error button and the message button exclusive: each call shows exactly one of
     * them.
     */
    public void setErrmsgEnable(boolean bVisible) {

    	if (bVisible )
    	{
    		 _tvErrMsg.setVisibility(View.VISIBLE);
         	 _tvMsg.setVisibility(View.INVISIBLE);
    	}else
    	   {
    		   _tvErrMsg.setVisibility(View.INVISIBLE);
        	   _tvMsg.setVisibility(View.VISIBLE);
    	   }
        
    }
    
    // 화면에 처리 현황 출력( N/M )
    private void setCurrentOrder() {
    	// Example: _currentCnt 2 and _totalCnt 5 give 2/5.
    	String strProgMsg = _currentCnt+"/"+_totalCnt;
    	_tvProgMsg.setText(strProgMsg);
    }

    @Override
	protected void onDetachedFromWindow() {
		// Hides the panel with the down animation before detaching, so _visibleState is false if
		// the view is attached again.
		showProgress(false);
		super.onDetachedFromWindow();
	}
}
