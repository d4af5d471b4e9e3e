/*
 * Shows a non-cancelable loading dialog with a transparent background, a rotating progress bar and
 * a message. onCreate copies _msg into the text view only once, so setText must be called before
 * the dialog is first shown. Later calls to setText change the field but not the screen.
 */
package kr.tj.m10_realmasterassist.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.m10_realmasterassist.R;

public class CustomProgressDialog extends ProgressDialog {
    private static final String tag = "CustomProgressDialog";
    Context _Context;

    ProgressBar _ivLoading;

    TextView _tvLoading;

    String _msg;

    public CustomProgressDialog(Context context) {
        super(context);
        _Context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_loading);
        TjLog.d(tag, "Start");

        _ivLoading = (ProgressBar) findViewById(R.id.ivCommonloading);
        _tvLoading = (TextView) findViewById(R.id.tvCommonLoadingMsg);
        _tvLoading.setText(_msg);
        loading();
    }

    private void loading() {
        // The ani_rotate animation is loaded from resources and started on the progress bar each
        // time onCreate runs.
        Animation ani = AnimationUtils.loadAnimation(_Context, R.anim.ani_rotate);
        _ivLoading.startAnimation(ani);
    }

    // 메인에 보여주기
    public void showDialog() {
        show();
    }

    // 텍스트 설정.
    public void setText(String text)
    {
        _msg = text;
    }
}
