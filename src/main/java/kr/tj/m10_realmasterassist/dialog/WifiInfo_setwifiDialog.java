/*
 * Shows an SSID and a password in a dialog that cannot be cancelled. Confirm opens the system
 * Wi-Fi settings panel and keeps the dialog open at the top of the screen. Close dismisses the
 * dialog and clears two resume-related flags on the main activity. The texts have to be given
 * through the setters before the first show, because onCreate copies them into the views only
 * once.
 */
package kr.tj.m10_realmasterassist.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m10_realmasterassist.M10_MainActivity;
import kr.tj.m10_realmasterassist.R;

public class WifiInfo_setwifiDialog extends ProgressDialog {
    private static final String tag = "WifiInfo_setwifiDialog";
    Button _btnconfirm;
    Button _btnconclose;
    TextView _tvMsg_ssid;
    String _msgText_ssid;
    String _msgText_password;

    TextView _tvMsg_password;

    int _alertFlag = 0;


    private static boolean _alreadyShow = false;
    M10_MainActivity _Context;


    public WifiInfo_setwifiDialog(Context context) {
        super(context);
        // The context must be an M10_MainActivity; any other context makes this cast throw a
        // ClassCastException.
        _Context = (M10_MainActivity)context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TjLog.d("CustomBanConncetDialog", "onCreate");
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Replaces the progress layout with this dialog's own layout; the views below can only be
        // found after this call.
        setContentView(R.layout.dialog_wifiinfo_setwifi);

        _btnconfirm = (Button) findViewById(R.id.btn_wifiinfo_confirm);
        _btnconfirm.setOnClickListener(_mclickListener);
        _btnconclose = (Button) findViewById(R.id.btn_wifiinfo_close);
        _btnconclose.setOnClickListener(_mclickListener);

        _tvMsg_ssid = (TextView) findViewById(R.id.wifiinfo_ssid);
        _tvMsg_password = (TextView) findViewById(R.id.wifiinfo_password);
        // Copies the stored strings into the views. Calling setSytle before onCreate would fail,
        // because the views are still null then.
        setSytle();
    }

    /**
     * Only stores the text; after the first show it reaches the screen only through another
     * setSytle call.
     */
    public void setMsgText_ssid(String msg) {
        _msgText_ssid = msg;
    }

    public void setMsgText_password(String msg) {
        _msgText_password = msg;
    }

    public void setSytle() {
        _tvMsg_ssid.setText(_msgText_ssid);
        _tvMsg_password.setText(_msgText_password);
    }

    OnSingleClickListener _mclickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {

            int id = v.getId();
            if (id == R.id.btn_wifiinfo_confirm) {
                TjLog.d("########## confirm");
                // The dialog is moved to the top and left open while the settings panel is shown;
                // Settings.Panel.ACTION_WIFI requires Android 10 (API 29) or later.
                getWindow().setGravity(Gravity.TOP);
                Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
                _Context.startActivity(panelIntent);
            } else if (id == R.id.btn_wifiinfo_close) {
                dismiss();
                // Clears the activity's resume flags so that returning from settings no longer
                // reopens this step.
                _Context.bFlag_Resume_Setting_setwifi = false;
                _Context.setResumeWifiinfoFlag(false);
            }
        }
    };


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void dismiss() {
        TjLog.d(tag, "dismiss");
        super.dismiss();

    }

    /**
     * Only a wrapper around show(), which runs onCreate on the first call.
     */
    public void showDialog() {
        this.show();
    }
}
