/*
 * Shows a modal, title-less dialog with two buttons, index 0 and index 1. It highlights the button
 * whose index was passed to the constructor and reports the index of the tapped button.
 * onCreateView binds both buttons to one single-click listener and applies the starting highlight;
 * a tap moves the highlight, dismisses the dialog and then calls the callback. A static flag,
 * separate from other dialog classes, makes show() do nothing while an instance of this class is
 * showing.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m20_realmasterassist.R;

public class M20_CustomAlertCCMPlayTypeDialog extends DialogFragment {

    private static final String TAG = "AlertDialog";
    TextView _tvMsg;
    Button _btnRHYTHM, _btn4PART;
    Object _object = null;
    private CallBackListener _clickListner = null;
    private static boolean _alreadyShow = false;

    /**
     * Starting highlight: 0 or 1. Any other value highlights neither button.
     */
    int _nFlag;

    public M20_CustomAlertCCMPlayTypeDialog() {
    }

    public M20_CustomAlertCCMPlayTypeDialog(View.OnClickListener singleClickListener){        
    }
    public M20_CustomAlertCCMPlayTypeDialog(CallBackListener clickListner, int nFlag) {
        this._clickListner = clickListner;
        this._nFlag = nFlag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.m20_dialog_search_playtype, container, false);
        Utilities.setGlobalFont(layoutView);
        _tvMsg = (TextView) layoutView.findViewById(R.id.commonpopup_msg);
        _btnRHYTHM = (Button) layoutView.findViewById(R.id.commonpopup_rhythm_btn);
        _btn4PART = (Button) layoutView.findViewById(R.id.commonpopup_4part_btn);

        _btnRHYTHM.setOnClickListener(_mClickListener);
        _btn4PART.setOnClickListener(_mClickListener);
        setSubMenuBtn(_nFlag);

        return layoutView;
    }

    OnSingleClickListener _mClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // A tap whose id matches neither button reports 0.
            int nFlag = 0;
            if (v.getId() == R.id.commonpopup_rhythm_btn) {
                nFlag = 0;
            } else if (v.getId() == R.id.commonpopup_4part_btn) {
                nFlag = 1;
            }
            setSubMenuBtn(nFlag);
            // Dismissing before the callback clears the flag, so the callback can reopen this
            // dialog.
            dismiss();
            if (_clickListner != null)
                _clickListner.onClick(v, nFlag);
        }
    };

    @Override
    public void onDestroyView() {
        TjLog.d("customAlertdialog", "onDestroyView");
        _alreadyShow = false;
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (_alreadyShow)
            return;
        _alreadyShow = true;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        TjLog.d("customAlertdialog", "dismiss");
        super.dismiss();
        _alreadyShow = false;
    }

    /**
     * Needs the buttons that onCreateView binds; any value other than 0 or 1 changes nothing.
     */
    public void setSubMenuBtn(int nFlag) {

        if (nFlag == 0) {
            _btnRHYTHM.setPressed(true);
            _btnRHYTHM.setSelected(true);

            _btn4PART.setPressed(false);
            _btn4PART.setSelected(false);
        } else if (nFlag == 1) {
            _btnRHYTHM.setPressed(false);
            _btnRHYTHM.setSelected(false);

            _btn4PART.setPressed(true);
            _btn4PART.setSelected(true);
        }
    }

    public interface CallBackListener {
        void onClick(View v, int nFlag);
    }

}
