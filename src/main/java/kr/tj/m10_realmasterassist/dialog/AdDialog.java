/*
 * Shows a borderless dialog holding a WebView that loads an ad page from the server base URL, with
 * a close button and a check button. Both buttons dismiss the dialog. The check button first calls
 * updateAD on the shared SQLite handler with the M10 ad database file name.
 */
package kr.tj.m10_realmasterassist.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.common.ServerURLManager;

public class AdDialog extends DialogFragment {

	private Intent intent;
	private final static String tag = "PopupDialog";
    Button _btnClose,_chkClose;
	Context _context;
	WebView _wvVIew;

    /**
     * Dispatches on the clicked view's id; ids other than the two buttons do nothing.
     */
    View.OnClickListener TJSubButtonClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
		       case R.id.btnpopup_close: {
						AdDialog.this.dismiss();
						break;
					}
					case R.id.btnpopup_check: {
						// The database update runs before the dialog closes, using the _context
						// captured in onCreateDialog().
						popUpdate();
						AdDialog.this.dismiss();
						break;
					}
				}

			}
		};

		@Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Kept for popUpdate(); DialogFragment calls onCreateDialog() before onCreateView(),
			// so it is set before any button can be pressed.
			_context = this.getActivity();
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // Window features must be requested before the dialog's content is set, which the
            // fragment does after this method returns.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }

        @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.dialog_adpopup, container, false);
			TjLog.d(tag, "Start");

			_btnClose = (Button) v.findViewById(R.id.btnpopup_close);
			_chkClose = (Button) v.findViewById(R.id.btnpopup_check);
			_wvVIew = (WebView)v.findViewById(R.id.webpopup_view);

			_btnClose.setOnClickListener(TJSubButtonClickListener);
			_chkClose.setOnClickListener(TJSubButtonClickListener);

			// Must follow the findViewById calls, since initSet() uses _wvVIew.
			initSet();

			return v;
		}

		public void initSet(){
			_wvVIew.getSettings().setJavaScriptEnabled(true);
			_wvVIew.loadUrl(ServerURLManager.getURL(0)+"/TJmedia_ADNEW.asp?appgubun=R");
		}

		public void popUpdate(){
			SQLiteHandler.getInstance(_context).updateAD(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10,constantDatabase.DB_TYPE.DB_TJAD_NAME));

		}

}
