/*
 * Builds a sliding progress panel from the dialog_progress layout and drives it from
 * ProcessingFileInfo updates. The panel holds a bar, an "order/total" label, a percentage text, a
 * message button, an error button and a cancel button. A caller sets the range with setMax or
 * setMaxNew, feeds setProgress or setProgressNew, and finishes with setProgressEnd or
 * setProgressErrEnd. The update methods share _currentCnt, _totalCnt and _strViewText, which
 * setCurrentOrder renders into the label. They also share _visibleState, which records whether
 * showProgress last slid the panel in or out.
 */
package kr.tj.realmasterassist.customview;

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

import kr.tj.modcom.socket.struct.ProcessingFileInfo;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;

public class CustomProgressBar extends RelativeLayout {

    Context _context;
    LayoutInflater _Inflater = null;

    RelativeLayout _commondialogprogressbar = null;
    // 프로그래시바
    ProgressBar _proPopup = null;
    /**
     * Written only by the two setMax overloads; the percentage reads the bar's own max instead.
     */
    int _currentMax = 0;
    /**
     * Order number of the item in progress and the total count, shown as "order/total" by
     * setCurrentOrder.
     */
    int _currentCnt = 0;
    int _totalCnt = 0;
    Button _tvMsg= null;
    Button _tvErrMsg = null;
    Button _btnProgCancel = null;
    TextView _tvProgPer = null;
    Button _tvProgMsg = null;
    /**
     * Last display text; setProgress(int, int) and the same-order path of setProgressNew show this
     * stored value rather than a fresh one.
     */
    String _strViewText = "";
    /**
     * setMaxNew and setProgressNew check this so they do not replay the slide-in animation on a
     * panel that is already shown.
     */
    boolean _visibleState = false;
    boolean _status = false;

    View.OnClickListener _onClickListener = null;

    public CustomProgressBar(Context context) {
        super(context);
        _context = context;
        _Inflater = LayoutInflater.from(context);
        init();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        _Inflater = LayoutInflater.from(context);
        init();
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        _context = context;
        _Inflater = LayoutInflater.from(context);
        init();
    }

    /**
     * Only cancel-button clicks reach this listener, with the cancel button as the view; the
     * listener is not set on this view itself.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        _onClickListener = l;
    }

    private void init() {
        TjLog.d("CustomProgressBar","init");
        _Inflater.inflate(R.layout.dialog_progress, this, true);
        _commondialogprogressbar = (RelativeLayout) findViewById(R.id.commondialogprogressbar);
        _proPopup = (ProgressBar) findViewById(R.id.commonprogbar);
        _btnProgCancel = (Button)findViewById(R.id.btnprog_cancel);

        _btnProgCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(_status);
                if(_onClickListener!=null)
                    _onClickListener.onClick(v);
            }
        });

        _tvProgMsg= (Button)findViewById(R.id.tvProgressMsg);
        _tvErrMsg= (Button)findViewById(R.id.btnprog_Errmsg);
        _tvProgPer = (TextView)findViewById(R.id.tvProgressPer);
        _tvMsg = (Button)findViewById(R.id.btnprog_msg);
        // setErrmsgEnable(false) below makes this button visible again, so it ends up visible
        // inside the still-hidden panel.
        _tvMsg.setVisibility(INVISIBLE);
        _visibleState = false;
        setErrmsgEnable(false);
        _commondialogprogressbar.setVisibility(INVISIBLE);
    }


    /**
     * Resets the order count to 0 but does not refresh the label; the next setCurrentOrder call
     * shows it.
     */
    public void setTotal(int total) {
        _currentCnt = 0;
        _totalCnt = total;
    }

    public void showProgress(boolean status_progress) {
        Animation anim = null;
        if (status_progress) {
            anim = AnimationUtils.loadAnimation(_context,R.anim.ani_up);
            _commondialogprogressbar.startAnimation(anim);
            _commondialogprogressbar.setVisibility(VISIBLE);
            _visibleState = true;
        }else{
            anim = AnimationUtils.loadAnimation(_context,R.anim.ani_down);
            _commondialogprogressbar.startAnimation(anim);
            _commondialogprogressbar.setVisibility(INVISIBLE);
            _visibleState= false;
        }
    }

    /**
     * Returns the panel's View visibility constant (VISIBLE, INVISIBLE or GONE) rather than a
     * boolean.
     */
    public int getProgressState(){
        return _commondialogprogressbar.getVisibility();
    }
    /**
     * Unlike the other overload, this one rewinds the bar to 0 before changing its range.
     */
    public void setMax(int max) {
        _currentMax = max;
        _proPopup.setProgress(0);
        _proPopup.setMax(_currentMax);
        setCurrentOrder();
    }

    /**
     * Changes only the range and message; the bar's current progress and the order/total counts
     * are left as they are.
     */
    public void setMax(ProcessingFileInfo pInfo){
        _currentMax =pInfo.get_myTotalSize();
        _proPopup.setMax(_currentMax);
        _strViewText = pInfo.get_displayText();

        if(_strViewText!=null&&!_strViewText.isEmpty()) {
            _tvMsg.setVisibility(VISIBLE);
            _tvMsg.setText(_strViewText);
        }else{
            _tvMsg.setVisibility(INVISIBLE);
        }
        setCurrentOrder();
    }

    /**
     * Loads a new item's range, counts and text and slides the panel in if it is hidden. It resets
     * the percentage text to 0% without rewinding the bar itself.
     */
    public void setMaxNew(ProcessingFileInfo pInfo){
        TjLog.d("CustomProgressBar setMaxNew");
        TjLog.d("CustomProgressBar get_totalsize()"+String.valueOf(pInfo.get_myTotalSize()));
        _proPopup.setMax(pInfo.get_myTotalSize());
        _totalCnt = pInfo.get_totalCnt();
        _currentCnt=pInfo.get_myOrder();
        _strViewText=pInfo.get_displayText();
        if(_strViewText!=null&&!_strViewText.isEmpty()) {
            _tvMsg.setVisibility(VISIBLE);
            _tvMsg.setText(_strViewText);
        }else{
            _tvMsg.setVisibility(INVISIBLE);
        }
        if(!_visibleState) showProgress(true);
        setCurrentOrder();
        _tvProgPer.setText("0%");
        _tvProgPer.setVisibility(VISIBLE);
    }

    /**
     * Shows the item's text even when it is null or empty, puts "MSG" in place of the order label
     * and hides the percentage.
     */
    public void dispPreExcute(ProcessingFileInfo pInfo){
        _tvMsg.setVisibility(VISIBLE);
        _tvMsg.setText(pInfo.get_displayText());
        _tvProgMsg.setText("MSG");
        _tvProgPer.setText("");
        _tvProgPer.setVisibility(INVISIBLE);
        showProgress(true);
    }

    public void incrementProgressBy(int diff) {
        _proPopup.incrementProgressBy(diff);
    }

    /**
     * The percentage comes from the bar's stored progress, which the bar clamps to its max: with
     * max 2048, 512 gives 25% and 3000 gives 100%. The multiply is done in long so that large
     * sizes do not overflow int. A max of 0 makes the division throw; the catch logs it and the
     * percentage text keeps its old value.
     */
    public void setProgress(int process_size, int order) {
       try{
           // A change of order refreshes the message and the label; repeated calls for the same
           // order only move the bar.
           if (_currentCnt != order) {
               _currentCnt = order;
               if (_strViewText != null && !_strViewText.isEmpty()) {
                   _tvMsg.setVisibility(VISIBLE);
                   _tvMsg.setText(_strViewText);
               } else {
                   _tvMsg.setVisibility(INVISIBLE);
               }
               setCurrentOrder();
           }
           _proPopup.setProgress(process_size);
           long pro = (_proPopup.getProgress() * 100L) / _proPopup.getMax();
           _tvProgPer.setText(String.valueOf(pro) + "%");
       }catch(Exception e){
           TjLog.d(e.getMessage());
       }
    }

    /**
     * A hidden or gone panel is taken as not yet set up, so the range, counts and text are loaded
     * and the panel slides in. A visible panel only takes the new total and text and keeps its
     * range. Either way, setProgress(int, int) then updates the bar and the percentage.
     */
    public void setProgress(ProcessingFileInfo pInfo){
        //이미 최대값과 정보를 설정하지 않았을 경우
        if(_commondialogprogressbar.getVisibility()==INVISIBLE||
           _commondialogprogressbar.getVisibility()==GONE){
            _proPopup.setMax(pInfo.get_myTotalSize());
            _totalCnt = pInfo.get_totalCnt();
            _currentCnt=pInfo.get_myOrder();
            _strViewText=pInfo.get_displayText();

            if(_strViewText!=null&&!_strViewText.isEmpty()) {
                // Visibility is only changed when _tvMsg was invisible. The text is always written.
                if(_tvMsg.getVisibility()==INVISIBLE){
                    _tvMsg.setVisibility(VISIBLE);
                }
                _tvMsg.setText(_strViewText);
            }else{
                _tvMsg.setVisibility(INVISIBLE);
            }
            showProgress(true);
            setCurrentOrder();
        }else{
            _totalCnt = pInfo.get_totalCnt();
            _strViewText = pInfo.get_displayText();
            _tvMsg.setText(_strViewText);
        }
           setProgress(pInfo.get_myProcessSize(), pInfo.get_myOrder());

    }

    /**
     * A non-zero order that differs from _currentCnt counts as a new item, and the range, counts
     * and text are reloaded from pInfo. Order 0 or the current order only re-shows the stored
     * text. Progress and percentage are then set as in setProgress(int, int), with the same catch
     * for a max of 0.
     */
    public void setProgressNew(ProcessingFileInfo pInfo){
        try{
            if(pInfo.get_myOrder()!=0&&pInfo.get_myOrder() != _currentCnt) {
                _proPopup.setMax(pInfo.get_myTotalSize());
                _totalCnt = pInfo.get_totalCnt();
                _currentCnt = pInfo.get_myOrder();
                _strViewText = pInfo.get_displayText();
                if (_strViewText != null && !_strViewText.isEmpty()) {
                    _tvMsg.setVisibility(VISIBLE);
                    _tvMsg.setText(_strViewText);
                } else {
                    _tvMsg.setVisibility(INVISIBLE);
                }

                   if(!_visibleState) showProgress(true);
                setCurrentOrder();
                _tvProgPer.setVisibility(VISIBLE);
            }else{
                    _tvMsg.setText(_strViewText);
            }
            _proPopup.setProgress(pInfo.get_myProcessSize());
            long pro = (_proPopup.getProgress() * 100L) / _proPopup.getMax();

            _tvProgPer.setText(String.valueOf(pro) + "%");
        }catch(Exception e) {
            TjLog.d("CustomProgressBar",e.getMessage());
        }
    }

    public void setProgressEnd() {
        TjLog.d("setProgressEnd");
        // The bar's own max is used, so the bar also fills when setMaxNew or setProgressNew drove it.
        _proPopup.setProgress(_proPopup.getMax());
        // setErrmsgEnable(false) shows the message button, so the next line hides it again; the
        // panel itself stays visible.
        setErrmsgEnable(false);
        _tvMsg.setVisibility(INVISIBLE);
    }

    /**
     * Shows the error text, hides the message and replaces the order label with "NG"; the bar and
     * the panel's visibility are not changed.
     */
    public void setProgressErrEnd(String err_msg) {
        setErrmsgEnable(true);
        _tvProgMsg.setText("NG");
        _tvErrMsg.setText(err_msg);
    }

    public int getErrMsgEnable() {
        return _tvErrMsg.getVisibility();
    }

    /**
     * The error and message buttons are toggled as a pair, so showing one hides the other.
     */
    public void setErrmsgEnable(boolean is_enabled) {
        if (is_enabled) {
            _tvErrMsg.setVisibility(VISIBLE);
            _tvMsg.setVisibility(INVISIBLE);
        } else {
            _tvErrMsg.setVisibility(INVISIBLE);
            _tvMsg.setVisibility(VISIBLE);
        }
    }

    /**
     * Renders the counts as "order/total"; order 3 of 10 gives "3/10".
     */
    private void setCurrentOrder() {
        String strMsg= String.valueOf(_currentCnt)+"/"+String.valueOf(_totalCnt);
        _tvProgMsg.setText(strMsg);
    }

    /**
     * Slides the panel out and clears _visibleState when the view leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        showProgress(false);
        super.onDetachedFromWindow();
    }
}
