/*
 * Shows a message box with a title, a message and up to three buttons, each of which the caller
 * configures through the setters before showing it. The setters only store values in fields;
 * onCreateView inflates the layout and setSytle copies those fields into the views, so changes
 * made after the view exists are not displayed. A click on any button dismisses the dialog and
 * then passes the clicked view and the stored object to the CallBackListener. A static flag shared
 * by every instance drops a second show() while one dialog is up, and dismiss() or onDestroyView()
 * clears it.
 */
package kr.tj.m20_realmasterassist.dialog;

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
import kr.tj.m20_realmasterassist.R;

public class M20_CustomAlertDialog extends DialogFragment {
    private final static String TAG = "M20_CustomAlertDialog";
    String _strTitle = "";
    TextView _tvTitle, _tvMsg;
    Button _btnLeft, _btnMid, _btnRight;
    /**
     * Values for View.setVisibility; an int field starts at 0, which is View.VISIBLE, so a button
     * whose setter is never called stays visible.
     */
    int _visibleLeft, _visibleMid, _visibleRight;
    String _leftText, _midText, _rightText, _msgText;

    /**
     * Handed back unchanged to the listener on every click, so one listener can tell which dialog,
     * or which data, the click belongs to.
     */
    Object _object = null;
    boolean mIsStateAlreadySaved = false;
    boolean mPendingShowDialog = false;

    private CallBackListener _clickListner = null;

    AlertOption _alOption = AlertOption.NONE;

    /**
     * With a null listener a click only dismisses the dialog.
     */
    public M20_CustomAlertDialog(CallBackListener listener, Object object) {
        _clickListner = listener;
        _object = object;
    }

    public M20_CustomAlertDialog() {
        // Leaves no listener and stores AlertOption.NONE as the object returned to a listener.
        this(null, AlertOption.NONE);
    }

    public enum AlertOption {
        NONE,
        NETWORK_ERR,
        GO_MARKET,
        VERSION_ERR,
        CONNECTION_ERR,
        DB_CHECK,
        DELETE,
        BANDELETE,
        POPUP;
    }

    /**
     * Called when dialog is first created
     **/
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // set dialog activity option
        dialog.setCanceledOnTouchOutside(false);
        // Must be requested before the dialog's content view is set, which the fragment does after
        // this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // A transparent window background lets the layout's own background show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // prevent back key close
        setCancelable(false);

        return dialog;
    }

    // Inflates the message box layout and wires the buttons
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the DialogFragment places the returned view in the dialog
        // itself.
        View v = inflater.inflate(R.layout.m20_dialog_msgbox, container, false);
        Utilities.setGlobalFont(v);
        _tvTitle = v.findViewById(R.id.title_msg);
        _tvMsg = v.findViewById(R.id.commonpopup_msg);

        _btnLeft = v.findViewById(R.id.commonpopup_leftbtn);
        _btnMid = v.findViewById(R.id.commonpopup_midbtn);
        _btnRight = v.findViewById(R.id.commonpopup_rightbtn);

        _btnLeft.setOnClickListener(_mclickListener);
        _btnMid.setOnClickListener(_mclickListener);
        _btnRight.setOnClickListener(_mclickListener);

        // Needs the views found above; text and visibility come from whatever the setters stored
        // before this point.
        setSytle();
        return v;
    }

    OnSingleClickListener _mclickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Dismissing first clears the static show guard, so the callback can show another
            // dialog of this class straight away.
            dismiss();
            if (_clickListner != null)
                _clickListner.onClick(v, _object);
        }
    };

    public interface CallBackListener {
        void onClick(View v, Object object);
    }

    // Clears the show guard so the dialog can be shown again, unless dismiss() already did
    @Override
    public void onDestroyView() {
        TjLog.d(TAG, "onDestroyView");
        // dismiss() sets _flagReleased, so a view destroyed after dismiss() skips the reset; one
        // destroyed any other way still clears the guard.
        if (!_flagReleased)
            _alreadyShow = false;
        _flagReleased = true;
        super.onDestroyView();
    }

    // to prevent double exposure
    private static boolean _alreadyShow = false;
    /**
     * Set true once the guard has been cleared for this instance and false again by show().
     */
    private boolean _flagReleased = false;

    /**
     * The guard is static, so it is shared by every instance of this class. A second show() while
     * one is up is dropped silently. dismiss() resets it, and onDestroyView() when dismiss() did not.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if(_alreadyShow)
            return;

        _alreadyShow = true;
        _flagReleased = false;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        TjLog.d(TAG,"dismiss");
        super.dismiss();
        _alreadyShow = false;
        _flagReleased = true;
    }

    /*
     * 화면상에 보여지는 부분을 담당 (title, content, button title)
     * title, msg, button
     */
    public void setTitle(String title) {
        _strTitle = title;
    }

    public void setSytle() {
        this._tvTitle.setText(_strTitle);
        this._btnLeft.setVisibility(_visibleLeft);
        this._btnLeft.setText(_leftText);
        this._btnMid.setVisibility(_visibleMid);
        this._btnMid.setText(_midText);
        this._btnRight.setVisibility(_visibleRight);
        this._btnRight.setText(_rightText);
        this._tvMsg.setText(_msgText);
    }

    /**
     * visible is one of View.VISIBLE, INVISIBLE or GONE; content becomes the button label.
     */
    public void setLeftBtn(int visible, String content) {
        _visibleLeft = visible;
        _leftText = content;
    }

    public void setMidBtn(int visible, String content) {
        _visibleMid = visible;
        _midText = content;
    }

    public void setRightBtn(int visible, String content) {
        _visibleRight = visible;
        _rightText = content;
    }

    public void setMsgText(String content) {
        _msgText = content;
    }
}
