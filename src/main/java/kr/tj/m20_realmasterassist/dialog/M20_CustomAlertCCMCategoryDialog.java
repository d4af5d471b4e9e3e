/*
 * Shows a non-cancelable category picker with three buttons, highlights the chosen one and reports
 * its index (0, 1 or 2) to a CallBackListener. The starting highlight comes from the flag passed
 * to the constructor and is applied once the view exists. A static flag shared by every instance
 * makes show return early while a picker is already up; dismiss and onDestroyView clear it.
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

public class M20_CustomAlertCCMCategoryDialog extends DialogFragment {
	private static final String TAG = "AlertDialog";
	
    TextView            _tvMsg;
    Object              _object     = null;
    private CallBackListener _clickListner = null;

    Button _btnUNITY;
    Button _btnNEW;
    Button _btnCCM;

    /**
     * Static, so it blocks every instance of this dialog, not just this one, until it is reset.
     */
    private static boolean _alreadyShow = false;	// 멤버 변수 : 이미 팝업이 수행되었는지 체크

    public interface CallBackListener {
        void onClick(View v, int SubMenu);
    }

    public M20_CustomAlertCCMCategoryDialog() {
    }

    public M20_CustomAlertCCMCategoryDialog(View.OnClickListener clickListner) {

    }

    /**
     * nFlag picks the button highlighted when the view opens: 0, 1 or 2 as in setSubMenuBtn.
     */
    public M20_CustomAlertCCMCategoryDialog(CallBackListener clickListner, int nFlag) {
        _clickListner = clickListner;
        _nFlag = nFlag;
    }

    /**
     * dialog 를 생성하고 제목 없는 투명 바탕으로 설정한다.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	Dialog dialog = super.onCreateDialog(savedInstanceState);
    	
    	// 커스텀 dialog
    	dialog.setCanceledOnTouchOutside(false);
    	// Done here, before the fragment's view becomes the dialog content, because window
    	// features must be requested before content is added.
    	dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); // dialog title hide
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // background color removing
        setCancelable(false);

    	return dialog;
	}
    
    /**
     * Fragment 의 화면을 생성하는 함수(Frameworkd 가 함수 호출)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.m20_dialog_search_category, container, false);
		Utilities.setGlobalFont(v);
		_tvMsg     = (TextView) v.findViewById(R.id.commonpopup_msg);
        _btnUNITY   = (Button) v.findViewById(R.id.commonpopup_unity_btn);
        _btnNEW = (Button) v.findViewById(R.id.commonpopup_new_btn);
        _btnCCM   = (Button) v.findViewById(R.id.commonpopup_ccm_btn);

        // category button click listener
        _btnUNITY.setOnClickListener(_mClickListener);
        _btnNEW.setOnClickListener(_mClickListener);
        _btnCCM.setOnClickListener(_mClickListener);

        // Uses the constructor flag; with the no-argument constructor _nFlag is 0, so the first
        // button starts highlighted.
        setSubMenuBtn(_nFlag);

		return v;
	}

    int _nFlag;

	/**
	 * 선택된 카테고리 버튼을 표시하고 결과를 전달한다.
	 */
	OnSingleClickListener _mClickListener = new OnSingleClickListener()
	{

        /**
         * on single click.
         *
         * @param v the v
         */
        @Override
        public void onSingleClick(View v)
        {
        	// An id that matches none of the three buttons falls back to 0.
        	int nFlag = 0;
            int id = v.getId();
            if (id == R.id.commonpopup_unity_btn)
            {
                nFlag = 0;
            }
            else if (id == R.id.commonpopup_new_btn)
            {
                nFlag = 1;
            }
            else if (id == R.id.commonpopup_ccm_btn)
            {
                nFlag = 2;
            }
            setSubMenuBtn(nFlag);

			// The dialog is dismissed before the callback, so _alreadyShow is already false and
			// the callback can open the picker again.
			dismiss();

            if (_clickListner != null) {
                _clickListner.onClick(v, nFlag);
            }
        }
    };

    /**
     * on destroy view.
     */
    @Override
	public void onDestroyView() {
		TjLog.d("customAlertdialog", "onDestroyView");
		// Cleared here too so a picker removed without dismiss does not block later ones.
		_alreadyShow = false;				// 이미 팝업하기 중 체크에 사용함
		super.onDestroyView();
	}
	
	// 이미 표시 중이면 다시 띄우지 않는다
	/**
	 * Show.
	 *
	 * @param manager the manager
	 * @param tag the tag
	 */
	@Override
	public void show(FragmentManager manager, String tag) {
		// Any instance already showing makes this call do nothing; the flag is set before
		// super.show so a second call right after is also skipped.
		if (_alreadyShow) return;		// 이미 수행 중이면 리턴
		
		_alreadyShow = true;
		super.show(manager, tag);
	}
	
	/**
	 * Dismiss.
	 */
	@Override
	public void dismiss() {
		TjLog.d("customAlertdialog", "dismiss");
		super.dismiss();
		_alreadyShow = false;
	}

    /**
     * Sets the sub menu btn.
     *
     * @param nFlag the new sub menu btn
     */
    public void setSubMenuBtn(int nFlag)
    {
        // Exactly one button ends pressed and selected; flags other than 0, 1 and 2 leave all
        // buttons as they were.
        if (nFlag == 0)
        {
            _btnUNITY.setPressed(true);
            _btnUNITY.setSelected(true);

            _btnNEW.setPressed(false);
            _btnNEW.setSelected(false);

            _btnCCM.setPressed(false);
            _btnCCM.setSelected(false);
        }
        else if (nFlag == 1)
        {
            _btnUNITY.setPressed(false);
            _btnUNITY.setSelected(false);

            _btnNEW.setPressed(true);
            _btnNEW.setSelected(true);

            _btnCCM.setPressed(false);
            _btnCCM.setSelected(false);
        }
        else if (nFlag == 2)
        {
            _btnUNITY.setPressed(false);
            _btnUNITY.setSelected(false);

            _btnNEW.setPressed(false);
            _btnNEW.setSelected(false);

            _btnCCM.setPressed(true);
            _btnCCM.setSelected(true);
        }
    }
}
