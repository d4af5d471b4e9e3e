/*
 * Provides a progress panel that slides in and out of view, showing a bar, a "current/total"
 * counter, a percent label, a message button, an error button and a cancel button. The caller
 * either sets counts and max first (setTotal, setMax, setMaxNew, dispPreExcute) and then feeds
 * updates, or lets the first ProcessingFileInfo update do that through setProgress or
 * setProgressNew. _currentCnt, _totalCnt and _strViewText are shared by the update paths, which
 * compare the incoming order with _currentCnt to spot a new item. setProgressEnd or
 * setProgressErrEnd closes a run, and detaching from the window hides the panel.
 */
package kr.tj.m20_realmasterassist.customview;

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
import kr.tj.m20_realmasterassist.R;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;

public class M20_CustomProgressBar extends RelativeLayout
{
	/**
	 * The context is kept so the slide animations can be loaded each time the panel is shown or
	 * hidden.
	 */
	Context _context;
	LayoutInflater _Inflater;
	RelativeLayout _commondialogprogressbar;
	ProgressBar _proPopup;
    Button _btnProgCancel;

    Button _tvProgMsg;
    Button _tvErrMsg;
    Button _tvMsg;
    TextView _tvProgPer;

    /**
     * Counter shown as "_currentCnt/_totalCnt"; the update methods compare an incoming order with
     * _currentCnt to detect that a new item has started.
     */
    int _currentCnt = 0;
    int _totalCnt = 0;

    /**
     * Message cached from the last ProcessingFileInfo and shown again when the order changes in
     * setProgress(int, int).
     */
    String _strViewText = "";
    /**
     * Only showProgress writes this flag, so it can differ from the panel's real visibility if the
     * layout is changed another way.
     */
    boolean _visibleState = false;
    boolean _status = false;
    /**
     * Written by the setMax overloads only; progress math reads the bar's own max.
     */
    int _currentMax;

    /**
     * Kept here instead of on the view itself, so it is called only from the cancel button.
     */
    View.OnClickListener _onClickListener = null;


    public M20_CustomProgressBar(Context context)
	{
		super(context);
		_context = context;
		_Inflater = LayoutInflater.from(context);
		init();
	}

	public M20_CustomProgressBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		_context = context;
		_Inflater = LayoutInflater.from(context);
		init();
	}

	public M20_CustomProgressBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		_context = context;
		_Inflater = LayoutInflater.from(context);
		init();
	}

    @Override
    public void setOnClickListener(OnClickListener l)
    {
        _onClickListener = l;
    }

    private void init()
	{
        TjLog.d("CustomProgressBar","init");
		_Inflater.inflate(R.layout.m20_dialog_progress, this, true);
		_commondialogprogressbar = (RelativeLayout)findViewById(R.id.commondialogprogressbar);
		_proPopup = (ProgressBar)findViewById(R.id.commonprogbar);
        _btnProgCancel = (Button)findViewById(R.id.btnprog_cancel);
        _btnProgCancel.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listener receives the cancel button with the current _status as its tag.
                v.setTag(_status);
                if(_onClickListener!=null)
                {
                    _onClickListener.onClick(v);
                }
            }
        });

        _tvProgMsg = (Button)findViewById(R.id.tvProgressMsg);
        _tvErrMsg = (Button)findViewById(R.id.btnprog_Errmsg);

       _tvProgPer = (TextView)findViewById(R.id.tvProgressPer);

        _tvMsg = (Button)findViewById(R.id.btnprog_msg);
        // setErrmsgEnable(false) makes the message visible, so it is hidden again on the next
        // line; the panel starts hidden with no message.
        setErrmsgEnable(false);
        _tvMsg.setVisibility(INVISIBLE);
        _visibleState = false;
		_commondialogprogressbar.setVisibility(INVISIBLE);



	}

    public void setTotal(int nSize)
    {
        // Starting a new total always resets the counter to 0.
        _currentCnt = 0;
        _totalCnt = nSize;
    }

    public void showProgress(boolean bVisible)
	{
        if(bVisible)
        {
            // The animation starts before the visibility changes, so the slide plays while the
            // panel is shown or hidden.
            Animation ani = AnimationUtils.loadAnimation(_context, R.anim.m20_ani_up);
            _commondialogprogressbar.startAnimation(ani);
            _commondialogprogressbar.setVisibility(VISIBLE);
            _visibleState = true;

        }
        else
        {
            Animation ani = AnimationUtils.loadAnimation(_context, R.anim.m20_ani_down);
            _commondialogprogressbar.startAnimation(ani);
            _commondialogprogressbar.setVisibility(INVISIBLE);
            _visibleState = false;
        }

	}

	/**
	 * Returns the panel's View visibility constant (VISIBLE, INVISIBLE or GONE), not a progress
	 * value.
	 */
	public int getProgressState()
	{
		return _commondialogprogressbar.getVisibility();
	}
	public void setMax(int nMax)
	{
		_currentMax = nMax;
		// Progress is reset before max is set, so the bar starts empty; the ProcessingFileInfo
		// overload below does not reset it.
		_proPopup.setProgress(0);
		_proPopup.setMax(nMax);
        setCurrentOrder();
	}

    public void setMax(ProcessingFileInfo processingFileInfo)
    {
        _currentMax = processingFileInfo.get_myTotalSize();
        _proPopup.setMax(_currentMax);
        _strViewText = processingFileInfo.get_displayText();

        if(_strViewText!=null&&!_strViewText.isEmpty())
        {
            _tvMsg.setVisibility(VISIBLE);
            _tvMsg.setText(_strViewText);
        }
        else
        {
            _tvMsg.setVisibility(INVISIBLE);
        }
        setCurrentOrder();
    }

    public void setMaxNew(ProcessingFileInfo processingFileInfo)
    {
        TjLog.d("CustomProgressBar setMaxNew");
        TjLog.d("CustomProgressBar get_totalsize()"+String.valueOf(processingFileInfo.get_myTotalSize()));
        _proPopup.setMax(processingFileInfo.get_myTotalSize());
        // Unlike setMax, this also loads the counter from the info and shows the panel if needed,
        // and it resets the percent text to "0%".
        _totalCnt = processingFileInfo.get_totalCnt();
        _currentCnt = processingFileInfo.get_myOrder();
        _strViewText = processingFileInfo.get_displayText();

        if(_strViewText!=null&&!_strViewText.isEmpty())
        {
            _tvMsg.setVisibility(VISIBLE);
            _tvMsg.setText(_strViewText);
        }
        else
        {
            _tvMsg.setVisibility(INVISIBLE);
        }

        if(!_visibleState)
        {
            showProgress(true);
        }
        setCurrentOrder();
        _tvProgPer.setText("0%");
        _tvProgPer.setVisibility(VISIBLE);
    }

    public void dispPreExcute(ProcessingFileInfo processingFileInfo)
    {
        _tvMsg.setVisibility(VISIBLE);
        _tvMsg.setText(processingFileInfo.get_displayText());
        // A fixed "MSG" label replaces the counter and the percent is hidden until a later update
        // sets them.
        _tvProgMsg.setText("MSG");
        _tvProgPer.setText("");
        _tvProgPer.setVisibility(INVISIBLE);
        showProgress(true);

    }
	public void incrementProgressBy(int nValue)
	{
		_proPopup.incrementProgressBy(nValue);
	}

	public void setProgress(final int nprogressSize,int nOrder)
	{
		try
        {


            // The counter label and message change only when the order changes; later updates for
            // the same item touch only the bar and percent.
            if(_currentCnt!=nOrder)
            {
                _currentCnt = nOrder;
                if(_strViewText!=null&&!_strViewText.isEmpty())
                {
                   _tvMsg.setVisibility(VISIBLE);
                   _tvMsg.setText(_strViewText);
                }
                else
                {
                   _tvMsg.setVisibility(INVISIBLE);
                }
                setCurrentOrder();

            }
            _proPopup.setProgress(nprogressSize);
            // The bar clamps progress to its max, so this stays within 0 to 100. Example: 250 of
            // 1000 gives 25000 / 1000 = 25, shown as "25%". The long multiply keeps large byte
            // counts from overflowing int, and a max of 0 throws, which the catch logs, leaving
            // the old percent text.
            long percentage = (_proPopup.getProgress()*100L)/_proPopup.getMax();
            _tvProgPer.setText(String.valueOf(percentage)+"%");
        }
        catch (Exception e)
        {
            TjLog.d(e.getMessage());
        }

	}


    public void setProgress(ProcessingFileInfo processingFileInfo)
    {
        // While the panel is hidden, the first update also sets max, counts and text and shows the
        // panel. Once it is visible, only the message text and total count change.
        if(_commondialogprogressbar.getVisibility() == INVISIBLE ||
           _commondialogprogressbar.getVisibility() == GONE)
        {
            _proPopup.setMax(processingFileInfo.get_myTotalSize());
            _totalCnt = processingFileInfo.get_totalCnt();
            _currentCnt = processingFileInfo.get_myOrder();
            _strViewText = processingFileInfo.get_displayText();
            if(_strViewText!=null&&!_strViewText.isEmpty())
            {
               // Visibility is only changed when the message is hidden. The text is always written.
               if(_tvMsg.getVisibility()==INVISIBLE)
               {
                   _tvMsg.setVisibility(VISIBLE);
               }
               _tvMsg.setText(_strViewText);
            }
            else
            {
               _tvMsg.setVisibility(INVISIBLE);
            }
            showProgress(true);
            setCurrentOrder();
        }
        else
        {
            _totalCnt = processingFileInfo.get_totalCnt();
            _strViewText = processingFileInfo.get_displayText();
            _tvMsg.setText(_strViewText);
        }

        // In the hidden branch _currentCnt already equals the order, so the delegate only moves
        // the bar and percent; in the visible branch a new order updates the counter there, but
        // max stays unchanged.
        setProgress(processingFileInfo.get_myProcessSize(),processingFileInfo.get_myOrder());

    }



    public void setProgressNew(ProcessingFileInfo processingFileInfo)
    {

        try
        {
            // Order 0 and the same order both only refresh the message; only a different non-zero
            // order reloads max, counts and text and shows the panel.
            if(processingFileInfo.get_myOrder()==0)
            {
                _tvMsg.setText(_strViewText);
            }
            else if(processingFileInfo.get_myOrder()!=_currentCnt)
            {

                _proPopup.setMax(processingFileInfo.get_myTotalSize());
                _totalCnt = processingFileInfo.get_totalCnt();
                _currentCnt = processingFileInfo.get_myOrder();
                _strViewText = processingFileInfo.get_displayText();

                if(_strViewText!=null&&!_strViewText.isEmpty())
                {
                    _tvMsg.setVisibility(VISIBLE);
                    _tvMsg.setText(_strViewText);
                }
                else
                {
                    _tvMsg.setVisibility(INVISIBLE);
                }

                if(!_visibleState)
                {
                    showProgress(true);
                }
                setCurrentOrder();
                _tvProgPer.setVisibility(VISIBLE);
            }
            else
            {
                _tvMsg.setText(_strViewText);
            }

            _proPopup.setProgress(processingFileInfo.get_myProcessSize());
            // Same percent math as setProgress(int, int); a max of 0 ends in the catch below.
            long percentage = (_proPopup.getProgress()*100L)/_proPopup.getMax();
            _tvProgPer.setText(String.valueOf(percentage)+"%");
        }
        catch (Exception e)
        {
            TjLog.d("CustomProgressBar",e.getMessage());
        }
    }

    public void setProgressEnd()
    {
        TjLog.d("setProgressEnd");
        // Fills the bar to its current max, whichever method set it. _currentMax is set only by
        // the setMax overloads.
        _proPopup.setProgress(_proPopup.getMax());
        // setErrmsgEnable(false) shows the message, which the next line hides, so both the error
        // and the message end hidden.
        setErrmsgEnable(false);
        _tvMsg.setVisibility(INVISIBLE);

    }
	public void setProgressErrEnd(String strMsg)
	{
		// Error mode shows the error button, hides the message and puts "NG" in place of the
		// counter.
		setErrmsgEnable(true);
        _tvProgMsg.setText("NG");
        _tvErrMsg.setText(strMsg);
	}

    /**
     * Returns the error button's View visibility constant.
     */
    public int getErrMsgEnable()
    {
        return  _tvErrMsg.getVisibility();
    }
	public void setErrmsgEnable(boolean nErrMsgEnable)
	{

		// The error button and the message are always toggled opposite each other.
		if(nErrMsgEnable)
		{
			_tvErrMsg.setVisibility(VISIBLE);
			_tvMsg.setVisibility(INVISIBLE);
		}
		else{
			_tvErrMsg.setVisibility(INVISIBLE);
			_tvMsg.setVisibility(VISIBLE);
		}
	}

    private void setCurrentOrder()
    {
        // Example: item 2 of 5 reads "2/5".
        String strMsg = _currentCnt+"/"+_totalCnt;
        _tvProgMsg.setText(strMsg);

    }

    @Override
    protected void onDetachedFromWindow() {
        // The panel is hidden with the slide-down animation before the view leaves the window, so
        // _visibleState is false again if it is reattached.
        showProgress(false);
        super.onDetachedFromWindow();

    }
}
