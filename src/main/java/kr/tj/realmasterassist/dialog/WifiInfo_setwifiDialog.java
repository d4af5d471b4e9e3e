/*
 * Shows a non-cancellable progress-style dialog with an SSID text, a password text and two
 * buttons: confirm opens the system internet connectivity panel and keeps the dialog open, moved
 * to the top of the screen, while close dismisses it. Both texts have to be given before the first
 * show, because the views are filled only once when the dialog is created.
 */
package kr.tj.realmasterassist.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.MainActivity;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

public class WifiInfo_setwifiDialog extends ProgressDialog {
    private static final String tag = "WifiInfo_setwifiDialog";
    int _alertFlag = 0;
    Button _btnconfirm;
    Button _btnconclose;
    private static boolean _alreadyShow = false;

    TextView _tvMsg_ssid;
    TextView _tvMsg_password;

    String _msgText_ssid;
    String _msgText_password;

    MainActivity _Context;

    public WifiInfo_setwifiDialog(Context context) {
        super(context);
        // The cast requires the context to be a MainActivity; any other context throws
        // ClassCastException here.
        _Context = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TjLog.d("CustomBanConncetDialog", "onCreate");

        // Back presses and outside touches do nothing, so only the close button ends the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Replaces the progress layout with this dialog's own, so the lookups below find its
        // buttons and texts.
        setContentView(R.layout.dialog_wifiinfo_setwifi);

        _btnconfirm = (Button) findViewById(R.id.btn_wifiinfo_confirm);
        _btnconfirm.setOnClickListener(_mclickListener);

        _btnconclose = (Button) findViewById(R.id.btn_wifiinfo_close);
        _btnconclose.setOnClickListener(_mclickListener);

        _tvMsg_ssid = (TextView) findViewById(R.id.wifiinfo_ssid);
        _tvMsg_password = (TextView) findViewById(R.id.wifiinfo_password);

        setSytle();
    }

    // 저장된 문구는 onCreate에서 setSytle()로 화면에 반영된다.
    public void setMsgText_ssid(String msgText_ssid) {
        this._msgText_ssid = msgText_ssid;
    }

    public void setMsgText_password(String msgText_password) {
        this._msgText_password = msgText_password;
    }

    /**
     * A text left null shows as an empty field.
     */
    public void setSytle() {
        _tvMsg_ssid.setText(_msgText_ssid);
        _tvMsg_password.setText(_msgText_password);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void dismiss() {
        TjLog.d(tag,"dismiss");
        super.dismiss();
    }

    public void showDialog() {
        show();
    }

    OnSingleClickListener _mclickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.btn_wifiinfo_confirm: {
                    TjLog.d("########## confirm");
                    // The dialog stays open while the panel is up and is moved to the top of the
                    // screen.
                    getWindow().setGravity(Gravity.TOP);
                    Intent intentwifi;
                    // Settings.Panel belongs to the platform from API level 29.
                    intentwifi = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);

                    _Context.startActivity(intentwifi);
                    break;
                }
                case R.id.btn_wifiinfo_close:
                    // Closing is the only button path that ends the dialog; confirm leaves it
                    // showing.
                    dismiss();
                    break;
            }
        }
    };

}
