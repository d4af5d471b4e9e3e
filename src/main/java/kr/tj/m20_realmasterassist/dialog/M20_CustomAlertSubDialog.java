/*
 * Shows a modal message box with up to three buttons and reports which one was pressed. The caller
 * builds it with a listener and an AlertSubOption, sets each button's visibility and label and the
 * message through the setters, then calls show(). onCreateView inflates the layout and calls
 * setSytle, which copies those stored values into the views. Each of the three buttons passes the
 * construction-time option to the listener and then dismisses. A static flag shared by every
 * instance drops a show() while another one of this class is up.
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

public class M20_CustomAlertSubDialog extends DialogFragment {

    public interface CallBackListener {
        void onClick(View view, AlertSubOption alOption);
    }

    private static final String TAG = "M20_CustomAlertSubDialog";
    boolean mIsStateAlreadySaved = false;
    boolean mPendingShowDialog = false;

    TextView _tvMsg;
    Button _btnLeft, _btnMid, _btnRight;

    /**
     * These ints default to 0, which is View.VISIBLE, so a button whose setter is never called is
     * still shown, with no label.
     */
    int _visibleLeft;
    int _visibleMid;
    int _visibleRight;

    String _leftText;
    String _midText;
    String _msgText;
    String _rightText;

    /**
     * The option is handed back unchanged to the listener on any button press; nothing else in
     * this class reads it.
     */
    public enum AlertSubOption {
        NONE, NETWORK_ERR, GO_MARKET, VERSION_ERR, CONNECTION_ERR, DB_CHECK, DELETE, BANDELETE, POPUP
    }

    private CallBackListener _clickListner = null;
    AlertSubOption _alOption = AlertSubOption.NONE;
    /**
     * This is static, so it is one flag for all instances of this class, not one per dialog.
     */
    private static boolean _alreadyShow = false;

    /**
     * The listener may be null; then a button press only closes the dialog.
     */
    public M20_CustomAlertSubDialog(CallBackListener listener, final AlertSubOption alOption) {
        _clickListner = listener;
        _alOption = alOption;
    }

    /**
     * A fragment rebuilt by the framework comes through this no-argument constructor, so it has no
     * listener and the option is NONE.
     */
    public M20_CustomAlertSubDialog() {
        this(null, AlertSubOption.NONE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With both setCancelable(false) and setCanceledOnTouchOutside(false), neither the back
        // key nor a touch outside closes the dialog; only the three buttons do.
        setCancelable(false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.m20_dialog_msgbox, container, false);
        Utilities.setGlobalFont(view);

        _tvMsg = (TextView) view.findViewById(R.id.commonpopup_msg);
        _btnLeft = (Button) view.findViewById(R.id.commonpopup_leftbtn);
        _btnMid = (Button) view.findViewById(R.id.commonpopup_midbtn);
        _btnRight = (Button) view.findViewById(R.id.commonpopup_rightbtn);

        _btnLeft.setOnClickListener(_mclickListener);
        _btnMid.setOnClickListener(_mclickListener);
        _btnRight.setOnClickListener(_mclickListener);
        // setSytle copies what the setters stored, so those setters must be called before the view
        // is created; later calls change nothing on screen unless setSytle runs again.
        setSytle();
        return view;
    }

    @Override
    public void onDestroyView() {
        TjLog.d("customAlertdialog", "onDestroyView");
        // Clearing here as well as in dismiss() frees the flag when the view goes away without
        // dismiss(), so a later show() is not dropped.
        _alreadyShow = false;
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!_alreadyShow) {
            _alreadyShow = true;
            super.show(manager, tag);
        }
    }

    @Override
    public void dismiss() {
        TjLog.d("customAlertdialog", "dismiss");
        super.dismiss();
        _alreadyShow = false;
    }


    OnSingleClickListener _mclickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            int nID = view.getId();
            // The listener runs before dismiss(), while the dialog is still attached.
            if (nID == R.id.commonpopup_leftbtn || nID == R.id.commonpopup_midbtn || nID == R.id.commonpopup_rightbtn) {
                if (_clickListner != null) {
                    _clickListner.onClick(view, _alOption);
                }
                dismiss();
            }
        }
    };

    /**
     * This needs the views found in onCreateView, so it must not run before the view exists.
     */
    public void setSytle() {
        _btnLeft.setVisibility(_visibleLeft);
        _btnLeft.setText(_leftText);
        _btnMid.setVisibility(_visibleMid);
        _btnMid.setText(_midText);
        _btnRight.setVisibility(_visibleRight);
        _btnRight.setText(_rightText);
        _tvMsg.setText(_msgText);
    }

    public void setLeftBtn(int visible, String msg) {
        _visibleLeft = visible;
        _leftText = msg;
    }

    public void setMidBtn(int visible, String msg) {
        _visibleMid = visible;
        _midText = msg;
    }

    public void setRightBtn(int visible, String msg) {
        _visibleRight = visible;
        _rightText = msg;
    }

    public void setMsgText(String msg) {
        _msgText = msg;
    }

}
