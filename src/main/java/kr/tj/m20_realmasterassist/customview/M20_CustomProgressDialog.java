/*
 * Shows a modal loading dialog that cannot be cancelled by back or an outside touch, with a
 * transparent window, a rotating progress indicator and a message line.
 */
package kr.tj.m20_realmasterassist.customview;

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
import kr.tj.m20_realmasterassist.R;

public class M20_CustomProgressDialog extends ProgressDialog {

	private static final String tag = "M20_CustomProgressDialog";

	ProgressBar _ivLoading;
	Context _Context;
	TextView _tvLoading;
	String   _msg;

	public M20_CustomProgressDialog(Context context) {
		super(context);
		_Context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setCancelable(false);	// true: 반환 key 작동
		setCanceledOnTouchOutside(false); //dialog 창외 클릭시 닫기 기능 막기

		getWindow().setBackgroundDrawable(new ColorDrawable
				(Color.TRANSPARENT));	//투명 바탕

		setContentView(R.layout.m20_dialog_loading);

		TjLog.d(tag, "Start");


		_ivLoading = (ProgressBar) findViewById(R.id.ivCommonloading);
		_tvLoading = (TextView) findViewById(R.id.tvCommonLoadingMsg);
		// _msg is copied to the view only here, so setText must be called before the dialog is
		// first shown for the message to appear.
		_tvLoading.setText(_msg);
		loading();
	}

	/**
	 * 로딩 애니메이션 실행
	 */
	private void loading() {
		Animation anim = AnimationUtils.loadAnimation(_Context, R.anim.m20_ani_rotate);
		_ivLoading.startAnimation(anim);
	}

	public void showDialog()
	{
		show();
	}

	public void setText(String strText)
	{
		_msg = strText;
	}
}
