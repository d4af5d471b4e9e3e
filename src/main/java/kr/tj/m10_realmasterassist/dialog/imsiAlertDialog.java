/*
 * A modal message box with up to three buttons. The caller sets the message and each button's
 * visibility and text through setters before showing it. onCreateView then applies those values
 * through setSytle. Back and outside taps are disabled, so a button is the only way to close it. A
 * click dismisses the box and passes the clicked view to ObjectCallBackListener, which tells the
 * buttons apart by id.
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

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.Utilities;
import kr.tj.m10_realmasterassist.R;

public class imsiAlertDialog extends DialogFragment {

    private static final String tag = "AlertDialog";
    Button _btnLeft, _btnMid, _btnRight;
    TextView _tvMsg;
    String _msgText, _leftText,_midText, _rightText;
    /**
     * These values go straight to View.setVisibility; the default 0 equals View.VISIBLE, so a
     * button never configured still shows, with null text.
     */
    int _visibleLeft, _visibleMid, _visibleRight;
    /**
     * Only stored and returned here; callers can use it to tag which alert this instance is.
     */
    int _alertFlag = 0;
    private ObjectCallBackListener _clickListner = null;

    public imsiAlertDialog(ObjectCallBackListener clickListner)
    {
        _clickListner = clickListner;
    }

    /**
     * The framework needs a public no-argument constructor to recreate a fragment; instances made
     * this way have no listener.
     */
    public imsiAlertDialog()
    {
        super();
    }

    /**
     * A dialog that the framework recreates, e.g. after a rotation, has lost what its
     * constructor was given, so it closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setCanceledOnTouchOutside(false);
        // requestFeature has to run before the window gets content, which is why it sits here and
        // not in onCreateView; the transparent background lets the layout's own shape show.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // Disables the back button; the line above already blocks taps outside the box.
        setCancelable(false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.dialog_imsimsgbox, container, false);
        Utilities.setGlobalFont(v);
        TjLog.d(tag, "Start");
        _tvMsg = v.findViewById(R.id.commonpopup_msg);

        _btnLeft = v.findViewById(R.id.commonpopup_leftbtn);
        _btnMid = v.findViewById(R.id.commonpopup_midbtn);
        _btnRight =  v.findViewById(R.id.commonpopup_rightbtn);

        _btnLeft.setOnClickListener(_mclickListener);
        _btnMid.setOnClickListener(_mclickListener);
        _btnRight.setOnClickListener(_mclickListener);
        // Views take the values set before the dialog was shown; setters called later have an
        // effect only if setSytle is called again.
        setSytle();
        return v;
    }

    View.OnClickListener _mclickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Dismisses first, then forwards the clicked view so the listener can check its id
            // against the three button ids.
            dismiss();
            _clickListner.onClick(v);
        }

    };

    public void setSytle()
    {
        _btnLeft.setVisibility(_visibleLeft);
        _btnLeft.setText(_leftText);
        _btnMid.setVisibility(_visibleMid);
        _btnMid.setText(_midText);
        _btnRight.setVisibility(_visibleRight);
        _btnRight.setText(_rightText);

        _tvMsg.setText(_msgText);
    }

    /**
     * visible takes View.VISIBLE, View.INVISIBLE or View.GONE, as used by setSytle.
     */
    public void setLeftBtn(int visible, String text) {
        _visibleLeft = visible;
        _leftText =  text;
    }
    
    public void setMidBtn(int visible, String text) {
        _visibleMid = visible;
        _midText = text;
    }

    public void setRightBtn(int visible, String text) {
        _visibleRight = visible;
        _rightText =  text;
    }

    public void setMsgText(String msg) {

        _msgText = msg;
    }

    public int get_alertFlag() {
        return _alertFlag;
    }

    public void set_alertFlag(int _alertFlag) {
        this._alertFlag = _alertFlag;
    }

    // 콜백 등록
    public interface ObjectCallBackListener
    {
        public abstract void onClick(View v);
    }
}
