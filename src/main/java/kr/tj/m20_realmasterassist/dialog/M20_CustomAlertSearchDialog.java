/*
 * Shows three search options, title, singer and player, which map to flags 0, 1 and 2. The flag
 * given to the constructor is highlighted when the view is created. A click highlights the chosen
 * button, dismisses the dialog and reports the view and its flag to the CallBackListener if one
 * was given. A static flag for this class drops a second show() while one is up; dismiss() and
 * onDestroyView() clear it.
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

public class M20_CustomAlertSearchDialog extends DialogFragment
{
	private final static String TAG = "AlertDialog";
	TextView _tvMsg;
	Button _btnTitle, _btnSinger, _btnPlayer;

	Object _object = null;
	private CallBackListener _clickListner = null;
	/**
	 * Option to highlight when the view is created: 0 title, 1 singer, 2 player.
	 */
	int _nFlag;
	public interface CallBackListener
	{
		void onClick(View v, int nFlag);
	}
	public M20_CustomAlertSearchDialog()
	{
	}
	public M20_CustomAlertSearchDialog(View.OnClickListener listener)
	{

	}
	public M20_CustomAlertSearchDialog(CallBackListener listener, int flag)
	{
		_clickListner = listener;
		_nFlag = flag;
	}
	/**
	 * Called when dialog is first created
	 **/
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{

		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// set dialog activity option
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// prevent back key close
		setCancelable(false);

		return dialog;
	}

	// Inflates the search option layout and wires the buttons
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		View v = inflater.inflate(R.layout.m20_dialog_search_msgbox, container, false);
		Utilities.setGlobalFont(v);
		_tvMsg = v.findViewById(R.id.commonpopup_msg);

		_btnTitle = v.findViewById(R.id.commonpopup_title_btn);
		_btnSinger = v.findViewById(R.id.commonpopup_singer_btn);
		_btnPlayer = v.findViewById(R.id.commonpopup_player_btn);

		_btnTitle.setOnClickListener(_mClickListener);
		_btnSinger.setOnClickListener(_mClickListener);
		_btnPlayer.setOnClickListener(_mClickListener);

		// Highlights the initial option; it needs the three buttons found above.
		setSubMenuBtn(_nFlag);
		return v;
	}

	// Clears the show guard so the dialog can be shown again
	@Override
	public void onDestroyView()
	{
		TjLog.d("M20_CustomAlertDialog", "onDestroyView");
		_alreadyShow = false;
		super.onDestroyView();
	}

	// to prevent double exposure
	private static boolean _alreadyShow = false;

	@Override
	public void show(FragmentManager manager, String tag) {
		if(_alreadyShow)
			return;

		_alreadyShow = true;
		super.show(manager, tag);
	}

	@Override
	public void dismiss() {
		TjLog.d("M20_CustomAlertDialog","dismiss");
		super.dismiss();
		_alreadyShow = false;
	}

	OnSingleClickListener _mClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			// A view whose id matches none of the three buttons keeps flag 0.
			int nFlag = 0;
			int id = v.getId();
			if(id == R.id.commonpopup_title_btn)
				nFlag = 0;
			else if(id == R.id.commonpopup_singer_btn)
				nFlag = 1;
			else if(id == R.id.commonpopup_player_btn)
				nFlag = 2;
			setSubMenuBtn(nFlag);
			// Dismissing before the callback clears the show guard, so the callback can open this
			// dialog again.
			dismiss();
			if(_clickListner != null)
				_clickListner.onClick(v, nFlag);
		}
	};

	/**
	 * For 0, 1 or 2, exactly one button is set pressed and selected and the other two are cleared;
	 * any other value leaves every button as it is.
	 */
	public void setSubMenuBtn(int nFlag)
	{
		if(nFlag == 0)
		{
			_btnTitle.setPressed(true);
			_btnTitle.setSelected(true);
			_btnSinger.setPressed(false);
			_btnSinger.setSelected(false);
			_btnPlayer.setPressed(false);
			_btnPlayer.setSelected(false);
		}
		else if(nFlag == 1)
		{
			_btnTitle.setPressed(false);
			_btnTitle.setSelected(false);
			_btnSinger.setPressed(true);
			_btnSinger.setSelected(true);
			_btnPlayer.setPressed(false);
			_btnPlayer.setSelected(false);
		}
		else if(nFlag == 2)
		{
			_btnTitle.setPressed(false);
			_btnTitle.setSelected(false);
			_btnSinger.setPressed(false);
			_btnSinger.setSelected(false);
			_btnPlayer.setPressed(true);
			_btnPlayer.setSelected(true);
		}
	}
}
