package kr.tj.m10_realmasterassist.dialog.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import kr.tj.m10_realmasterassist.M10_MainActivity;

public class BaseDialogFragment extends DialogFragment {

    protected M10_MainActivity _mainActivity;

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
        // This cast fails if any activity other than M10_MainActivity hosts the dialog.
        _mainActivity = (M10_MainActivity) getActivity();
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog, or it has no
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
    }
}
