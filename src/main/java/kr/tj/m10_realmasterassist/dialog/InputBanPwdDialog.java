/*
 * Asks for a four-digit numeric password in a fragment dialog and hands it to a CallBackListener,
 * together with the object given at construction. onCreateView inflates the layout, focuses the
 * input and opens the keyboard. The right button checks the input: an empty, non-digit or
 * wrong-length entry shows a toast and keeps the dialog open, and a valid one dismisses and then
 * calls back. The left button only dismisses. show does nothing while the shared static flag is
 * set.
 */
package kr.tj.m10_realmasterassist.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.fragment.app.FragmentManager;

import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m10_realmasterassist.R;

public class InputBanPwdDialog extends DialogFragment {

    private static final String TAG = "AlertDialog";
    /**
     * This flag is static, so it is shared by all instances. At most one of these dialogs is open
     * at a time. show sets the flag and this class's dismiss or onDestroy clears it.
     */
    private static boolean _alreadyShow = false;

    Button _btnLeft;
    Button _btnRight;

    TextView _tvMsg;

    Object _object = null;

    boolean mIsStateAlreadySaved = false;
    boolean mPendingShowDialog = false;

    EditText _et_inputpwd;

    private CallBackListener _clickListner = null;

    /**
     * When built with this constructor, the listener is null, so a valid entry simply closes the
     * dialog without a callback.
     */
    public InputBanPwdDialog() {
        super();
    }

    public InputBanPwdDialog(View.OnClickListener listener) {
        super();
    }

    public InputBanPwdDialog(CallBackListener listener, Object object) {
        super();
        this._clickListner = listener;
        this._object = object;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature is requested here, before onCreateView supplies content, because
        // requestFeature must come before content is set. setCancelable(false) makes the back key
        // unable to close it.
        Dialog d = super.onCreateDialog(savedInstanceState);
        d.setCanceledOnTouchOutside(false);
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCancelable(false);
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.dialog_inputbanpwd, container, false);
        Utilities.setGlobalFont(v);

        _et_inputpwd = (EditText) v.findViewById(R.id.et_inputpwd);
        _btnLeft = (Button) v.findViewById(R.id.commonpopup_leftbtn);
        _btnRight = (Button) v.findViewById(R.id.commonpopup_rightbtn);

        _btnLeft.setOnClickListener(_mclickListener);
        _btnRight.setOnClickListener(_mclickListener);
        _et_inputpwd.requestFocus(); // 포커스를 EdiText 바꿔준다.

        // 키보드 활성화.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.showSoftInput(_et_inputpwd, 0);
        // The keyboard is forced open here and dismiss hides it again.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        return v;
    }

    OnSingleClickListener _mclickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            int clickid = view.getId();

            if (clickid == R.id.commonpopup_leftbtn) {
                // 취소.
                dismiss();
            } else if (clickid == R.id.commonpopup_rightbtn) {
                // Concatenating with an empty string turns the Editable into a String.
                String inputpwd = "" + _et_inputpwd.getText();

                // Checks run in order. For example, "12a4" fails the digit check, "123" fails the
                // length check and "1234" passes.
                if (TextUtils.isEmpty(inputpwd)) {
                    Toast.makeText(getActivity(), "반주기 비밀번호를 입력해 주세요.", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isDigitsOnly(inputpwd)) {
                    Toast.makeText(getActivity(), "비밀번호는 숫자만 가능 합니다.", Toast.LENGTH_SHORT).show();
                } else if (inputpwd.length() != 4) {
                    Toast.makeText(getActivity(), "비밀번호는 4자리 입니다.", Toast.LENGTH_SHORT).show();
                } else {


                    // Dismissing first hides the keyboard and clears the static flag, so the
                    // listener may open another of these dialogs from inside onClick.
                    dismiss();
                    if (_clickListner != null)
                        _clickListner.onClick(view, _object, inputpwd);
                }
            }
        }
    };


    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show while one is open returns without any sign to the caller.
        if (_alreadyShow == true)
            return;
        _alreadyShow = true;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        // 소프트키 제거
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        // Needs onCreateView to have run and an attached activity, because it reads the input's
        // window token and the activity's input service.
        imm.hideSoftInputFromWindow(_et_inputpwd.getWindowToken(), 0);

        super.dismiss();
        _alreadyShow = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag here too means a dialog destroyed without dismiss, for instance with
        // its activity, does not block later calls to show.
        _alreadyShow = false;
    }


    public interface CallBackListener {
        void onClick(View view, Object object, String inputpwd);
    }

}
