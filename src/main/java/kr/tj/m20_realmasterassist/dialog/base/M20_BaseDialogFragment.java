/*
 * Base dialog fragment that gives subclasses a full-screen, titleless, transparent window and
 * keeps a typed reference to the host activity.
 */
package kr.tj.m20_realmasterassist.dialog.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import kr.tj.m20_realmasterassist.M20_MainActivity;

public class M20_BaseDialogFragment extends DialogFragment {

    protected M20_MainActivity _M20_mainActivity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The cast requires the host to be M20_MainActivity; any other activity throws
        // ClassCastException here.
        _M20_mainActivity = (M20_MainActivity) getActivity();
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be chosen before onCreateDialog builds the
        // window.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
    }
}
