/*
 * Shows a confirm-or-close dialog about a file to be received and hands the pressed button and the
 * request code back to a CallBackListener. The M20_FileInfoList given at construction is only
 * stored and returned by get_FileInfolist. Without a listener, as after the no-argument
 * constructor or the View.OnClickListener one, onActivityCreated closes the dialog at once. A
 * static flag drops a second show() across all instances, and _ownsShowFlag marks the one instance
 * allowed to clear it in onDestroy.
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.structs.M20_FileInfoList;
import kr.tj.m20_realmasterassist.R;

public class M20_FileReceiveInfoDialog extends DialogFragment {

    public interface CallBackListener {
        void onClick(View v, int requestcode);
    }

    private static final String TAG = "AlertDialog";

    int _reqCode = 0;
    Button _btnconfirm, _btnconclose;

    private CallBackListener _clickListner = null;
    private static boolean _alreadyShow = false;
    /**
     * Example: instance A is shown and sets both flags; instance B's show() is dropped, so B does
     * not own the flag, and when B is destroyed its onDestroy leaves the static flag set while A
     * is still up.
     */
    private boolean _ownsShowFlag = false;
    M20_FileInfoList _mFileinfolist = null;

    /**
     * The listener argument is not stored, so this dialog has no listener and closes itself in
     * onActivityCreated.
     */
    public M20_FileReceiveInfoDialog(View.OnClickListener listener) {

    }

    public M20_FileReceiveInfoDialog() {
    }

    /**
     * The request code is passed back to the listener unchanged; the file list may be null, and
     * get_FileInfolist then returns null.
     */
    public M20_FileReceiveInfoDialog(CallBackListener listener, int requestCode, M20_FileInfoList infolist) {
        _clickListner = listener;
        _reqCode = requestCode;
        _mFileinfolist = infolist;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.m20_dialog_filereceiveinfo, container, false);

        Utilities.setGlobalFont(view);

        _btnconfirm = (Button) view.findViewById(R.id.m20_btn_filereceiveinfo_confirm);
        _btnconfirm.setOnClickListener(_mclickListener);
        _btnconclose = (Button) view.findViewById(R.id.m20_btn_filereceiveinfo_close);
        _btnconclose.setOnClickListener(_mclickListener);


        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment rebuilt by the framework has no listener, so it is closed instead of shown
        // with buttons that have nothing to call.
        if (_clickListner == null) {
            // clickListener가 null이면 Dialog를 close.
            dismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show() while one is up is dropped. The flag is cleared in dismiss(), or in
        // onDestroy by the instance that set it.
        if (!_alreadyShow) {
            _alreadyShow = true;
            _ownsShowFlag = true;
            super.show(manager, tag);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        _alreadyShow = false;
        // Dismissing gives up ownership as well, so this instance's onDestroy later leaves the
        // flag alone.
        _ownsShowFlag = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (_ownsShowFlag) {
            _ownsShowFlag = false;
            _alreadyShow = false;
        }
    }

    OnSingleClickListener _mclickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {

            // The dialog is dismissed before the listener runs, and both buttons use this path, so
            // the listener tells confirm from close by the view's id.
            dismiss();
            _clickListner.onClick(v, _reqCode);

        }
    };

    public M20_FileInfoList get_FileInfolist() {
        return this._mFileinfolist;
    }
}
