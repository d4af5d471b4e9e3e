/*
 * Shows a modal dialog that asks for a four-digit PIN, checks it, and passes it to a
 * caller-supplied listener along with an object given at construction. Callers set the title and
 * an optional prefilled PIN before the view is built, because onCreateView reads them once through
 * setSytle. A static flag makes show() ignore calls while a dialog is up. dismiss() clears that
 * flag after hiding the soft keyboard, and both buttons and the back key go through dismiss().
 */
package kr.tj.m20_realmasterassist.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m20_realmasterassist.R;

public class M20_pairing_input_pin extends DialogFragment {
    private static final String TAG = "AlertDialog";
    /**
     * Because this flag is static, it blocks a second PIN dialog from any instance, not just this
     * one. It is set in show() and cleared only in dismiss().
     */
    private static boolean _alreadyShow = false;

    Object _object = null;
    String _strTitle = "";
    String _strCommonMessage = "";
    String _stPinNum = "";
    EditText _et_inputpin;
    Button _btnLeft;
    Button _btnRight;
    TextView _tvTitle;
    TextView _tvCommonMessage;
    SpannableStringBuilder _strMsgbuilder;

    private CallBackListener _clickListner = null;

    /**
     * This constructor leaves the listener null, so a valid PIN only closes the dialog.
     */
    public M20_pairing_input_pin() {
    }

    public M20_pairing_input_pin(CallBackListener listener, Object obj) {
        this._clickListner = listener;
        this._object = obj;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);

        // requestFeature must run before the window gets content, so it belongs here rather than
        // in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false); // 다이얼로그 밖 테두리 터치 및 백버튼 막기
        dialog.setOnKeyListener(new Dialog.OnKeyListener() { // 다이얼로그 백버튼 리스너
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // setCancelable(false) stops the default cancel on back, so back is handled here
                // instead. Calling dismiss() hides the keyboard and clears the show flag, and
                // returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true; // do not propogate the key press
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.m20_dialog_paininpin, container, false);
        Utilities.setGlobalFont(view);
        _et_inputpin = (EditText) view.findViewById(R.id.et_inputpwd);
        _btnLeft = (Button) view.findViewById(R.id.commonpopup_leftbtn);
        _btnRight = (Button) view.findViewById(R.id.commonpopup_rightbtn);
        _tvTitle = (TextView) view.findViewById(R.id.title_msg);
        _tvCommonMessage = (TextView) view.findViewById(R.id.commonpopup_msg);

        _btnLeft.setOnClickListener(_mclickListener);
        _btnRight.setOnClickListener(_mclickListener);

        // The keyboard is forced open here, and dismiss() hides it again.
        _et_inputpin.requestFocus();
        FragmentActivity activity = getActivity();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(FragmentActivity.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(_et_inputpin, 0);
        keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // setSytle reads the values stored by setTitle and set_pinNo, so those must be called
        // before the view is created.
        setSytle();
        return view;
    }

    OnSingleClickListener _mclickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.commonpopup_leftbtn: { //취소버튼
                    dismiss();
                    break;
                }
                case R.id.commonpopup_rightbtn: { //확인버튼
                    String strPinCode = "" + _et_inputpin.getText();

                    // The checks run in this order and stop at the first failure with a short
                    // toast. "" is caught here because isDigitsOnly would accept it, "12a4" fails
                    // the digit check, "123" fails the length check, and "0123" passes as a string
                    // with its leading zero kept.
                    if(TextUtils.isEmpty(strPinCode)) {
                        Toast.makeText(getActivity(), "RealMaster에서 표출되는 PIN번호를 입력해 주세요.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(!TextUtils.isDigitsOnly(strPinCode)) {
                        Toast.makeText(getActivity(), "PIN번호는 숫자만 가능 합니다.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (strPinCode.length() != 4) {
                        Toast.makeText(getActivity(), "PIN번호는 4자리 입니다.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The dialog closes before the listener runs. The callback then gets the
                    // button view, the constructor's object and the PIN.
                    dismiss();
                    if (_clickListner != null) {
                        _clickListner.onClick(v, _object, strPinCode);
                    }
                    break;
                }
            }
        }
    };

    // 이미 표시 중이면 다시 띄우지 않음
    @Override
    public void show(FragmentManager manager, String tag) {
        // A call made while any instance is showing returns without adding a fragment.
        if (_alreadyShow) {
            return;
        }
        _alreadyShow = true;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        // This needs an attached activity and a created view, because it reads getActivity() and
        // the PIN field's window token.
        FragmentActivity activity = getActivity();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(FragmentActivity.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(_et_inputpin.getWindowToken(), 0);

        super.dismiss();
        // The flag is cleared after super.dismiss() so a later show() can open a new dialog.
        _alreadyShow = false;
    }

    public void set_pinNo(String strPinNo){
        this._stPinNum = strPinNo;
    }

    public void setSytle(){
        _tvTitle.setText(_strTitle);

        _et_inputpin.setText(_stPinNum);
        // Puts the cursor after any prefilled digits so typing continues at the end.
        _et_inputpin.setSelection(_et_inputpin.length());
        // Html.fromHtml renders the font tags as colored spans in the instruction text.
        _tvCommonMessage.setText(Html.fromHtml("리얼마스터 상단바 <font color=\"#009CDF\">메뉴▶네트워크▶스마트폰</font> 버튼을 누르고 화면에 표출되는 <font color=\"#009CDF\">PIN번호</font>를 아래에 입력 후 [확인]버튼을 누르세요"));
    }

    public void setTitle(String strTitle) {
        _strTitle = strTitle;
    }

    public interface CallBackListener {
        void onClick(View view, Object object, String result);
    }
}
