/*
 * Shows a loading dialog with a transparent window, a rotating progress bar and a message; it
 * cannot be cancelled by back or outside touch. The message is copied into the text view only in
 * onCreate, so setText must run before the first show. A later call has no visible effect, and if
 * setText is never called the text view is given null.
 */
package kr.tj.realmasterassist.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;

public class CustomProgressDialog extends ProgressDialog {
	private final static String tag = "CustomProgressDialog";

	ProgressBar _ivLoading;
	TextView _tvLoading;
	String _msg;
	Context _Context;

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
		// The rotation is a view animation from R.anim.ani_rotate, started once when the dialog is
		// created.
		_ivLoading.startAnimation(AnimationUtils.loadAnimation(_Context, R.anim.ani_rotate));
	}

	public void showDialog() {
		show();
	}

	public void setText(String msg) {
		_msg = msg;
	}
}
