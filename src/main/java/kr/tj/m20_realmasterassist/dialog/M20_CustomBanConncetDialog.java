/*
 * Shows a progress dialog that follows the steps of a connection and shows one of six pages for
 * it. The page number comes from the constructor, from nextView or from receiverFromService, which
 * maps status and error messages to a page. It is kept in _viewpageno. showView sets the message,
 * button label and percentage text for that page and stops or restarts the M20_TimeCheck helper.
 * onCreate must run before showView or receiverFromService, since it finds the views, loads the
 * strings and creates the helper. The host context must be an M20_MainActivity. The single button
 * closes the dialog, first asking the activity to disconnect on some pages.
 */
package kr.tj.m20_realmasterassist.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m20_realmasterassist.M20_MainActivity;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.common.M20_TimeCheck;
import kr.tj.m20_realmasterassist.net.M20_MsgManager;
import kr.tj.m20_realmasterassist.net.M20_WifiP2pManagerService;

public class M20_CustomBanConncetDialog extends ProgressDialog {

    private static final String tag = "M20_CustomBanConncetDialog";
    /**
     * Page numbers from 0 to 5; values passed to the constructor, nextView or set by
     * receiverFromService must be one of these, since showView does nothing for any other value.
     */
    private final int CON_BEFORE = 0;
    private final int CON_ING = 1;
    private final int CON_FINISH = 2;
    private final int CON_ERR = 3;
    private final int CON_ERR_4 = 4;
    private final int CON_ERR_5 = 5;
    /**
     * The page now shown; the button handler switches on it, so it must be updated whenever
     * showView is called for a new page.
     */
    private int _viewpageno = 0;

    public interface CallBackListener {
        void onClick(View view, int requestcode);
    }

    ViewFlipper _vfbanconnect;
    TextView _tvbanconnect_msg, _tvban_per;
    Button _btnbanconnect_btn;

    String _tvbanconnect_msg_before = "";
    String _tvbanconnect_msg_ing = "";
    String _tvbanconnect_msg_finish = "";
    /**
     * Loaded in onCreate and replaced through errMsg; the CON_ERR and CON_ERR_4 pages show it.
     */
    String _tvbanconnect_msg_err;

    String _btnbanconnect_msg_before = "";
    String _btnbanconnect_msg_ing = "";
    String _btnbanconnect_msg_finish = "";
    String _btnbanconnect_msg_err;
    ProgressBar _tvProgressbar;
    M20_TimeCheck _tc;
    int _backcolor, _connectcolor;
    Drawable _errback;
    /**
     * True only when the dialog is built directly on the CON_ING page; the first CON_ING showView
     * uses it to call TimeListSet once and then clears it.
     */
    boolean nfcflag = false;

    long intervalInMilliseconds = 0;
    long startMilliseconds = 0, endMilliseconds = 0;
    M20_MainActivity _Context;

    public M20_CustomBanConncetDialog(Context contextin, int viewpage) {
        super(contextin);
        TjLog.d(tag, String.valueOf(_viewpageno));
        // The cast throws ClassCastException if the context is not an M20_MainActivity, so this
        // dialog can only be built from that activity.
        _Context = (M20_MainActivity) contextin;
        _viewpageno = viewpage;
        // Example: new M20_CustomBanConncetDialog(activity, 1) sets nfcflag, so the first CON_ING
        // page restarts the helper with TimeListSet; built with 0, that page does not.
        if (_viewpageno == CON_ING) {
            nfcflag = true;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The content must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.m20_dialog_banconnect);
        _tvbanconnect_msg = (TextView) findViewById(R.id.tvbanconnect_msg);
        _tvban_per = (TextView) findViewById(R.id.tvban_per);
        _tvProgressbar = (ProgressBar) findViewById(R.id.tvban_per_progress);
        _btnbanconnect_btn = (Button) findViewById(R.id.btnbanconnect_btn);
        _btnbanconnect_btn.setOnClickListener(_mclickListener);

        _tvbanconnect_msg_before = _Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_text_before);
        _tvbanconnect_msg_ing = _Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_text_ing);
        _tvbanconnect_msg_finish = _Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_text_finish);
        _tvbanconnect_msg_err = _Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_text_err);

        _btnbanconnect_msg_before = _Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_btn_before);
        _btnbanconnect_msg_ing = _Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_btn_ing);
        _btnbanconnect_msg_finish = _Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_btn_finish);
        _btnbanconnect_msg_err = _Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_btn_err);

        _backcolor = _Context.getResources().getColor(R.color.colorconnect_dialog_center_defaultback);

        // The helper is created only here, so any showView or receiverFromService call before
        // onCreate would use a null _tc.
        _tc = new M20_TimeCheck();
    }


    @Override
    public void onStart() {
        TjLog.d(tag, String.valueOf(_viewpageno));
        // Each start redraws the page in _viewpageno, so a page chosen before show() appears once
        // the views exist.
        showView(_viewpageno);
        super.onStart();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Only stores the text; it appears when showView next draws CON_ERR or CON_ERR_4, while
     * CON_ERR_5 uses a fixed resource string instead.
     */
    public void errMsg(String string) {
        _tvbanconnect_msg_err = string;
    }

    /**
     * Updating _viewpageno along with the view keeps the button handler acting on the page that is
     * on screen.
     */
    public void nextView(int viewpage) {
        _viewpageno = viewpage;
        showView(viewpage);
    }

    private void showView(int viewpage) {
        switch (viewpage) {
            case CON_BEFORE:
                _tvbanconnect_msg.setText(_tvbanconnect_msg_before);
                _btnbanconnect_btn.setText(_btnbanconnect_msg_before);
                // The percentage text is cleared and hidden on the starting page, so a value left
                // from an earlier attempt does not show.
                _tvban_per.setText("");
                _tvban_per.setVisibility(View.GONE);
                _tc.finishTimer();
                break;
            case CON_ING:
                startMilliseconds = System.currentTimeMillis();
                _tvbanconnect_msg.setText(_tvbanconnect_msg_ing);
                _btnbanconnect_btn.setText(_btnbanconnect_msg_ing);
                _tvban_per.setVisibility(View.VISIBLE);
                // Only the first CON_ING page after construction with CON_ING restarts the helper
                // here; later CON_ING pages reached through receiverFromService call TimeListSet
                // or TimeLodingSet themselves.
                if (nfcflag) {
                    _tc.finishTimer();
                    _tc.TimeListSet(_tvban_per, _tvProgressbar);
                    nfcflag = false;
                }
                break;
            case CON_FINISH:
                _tvbanconnect_msg.setText(_tvbanconnect_msg_finish);
                _btnbanconnect_btn.setText(_btnbanconnect_msg_finish);
                // The finished page forces the text and the bar to 100, whatever the helper last
                // wrote.
                _tvban_per.setText("100%");
                _tvProgressbar.setProgress(100);
                _tvban_per.setVisibility(View.VISIBLE);
                _tc.finishTimer();
                break;
            case CON_ERR:
                startMilliseconds = 0;
                _tvbanconnect_msg.setText(_tvbanconnect_msg_err);
                _btnbanconnect_btn.setText(_btnbanconnect_msg_err);
                _tc.finishTimer();
                break;
            case CON_ERR_4:
                startMilliseconds = 0;
                _tvbanconnect_msg.setText(_tvbanconnect_msg_err);
                _btnbanconnect_btn.setText(_btnbanconnect_msg_err);
                _tc.finishTimer();
                break;
            case CON_ERR_5:
                startMilliseconds = 0;
                // This page reads its message straight from resources, so errMsg has no effect on
                // it.
                _tvbanconnect_msg.setText(_Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_text_err_d));
                _btnbanconnect_btn.setText(_btnbanconnect_msg_err);
                _tc.finishTimer();
                break;
            // An unknown page leaves every view as it was.
            default:
                break;
        }
    }

    OnSingleClickListener _mclickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            int nId = view.getId();
            if (nId == R.id.btnbanconnect_btn) {
                // Switches on _viewpageno, the page last shown. Pages 1 and 4 also
                // call disconnectKaraoke(true). Every page, including 5 and unknown values,
                // reaches the final dismiss().
                switch (_viewpageno) {
                    case CON_BEFORE:
                        dismiss();
                        break;
                    case CON_FINISH:
                        dismiss();
                        break;
                    case CON_ING:
                        _Context.disconnectKaraoke(true);
                        dismiss();
                        break;
                    case CON_ERR:
                        dismiss();
                        break;
                    case CON_ERR_4:
                        _Context.disconnectKaraoke(true);
                        dismiss();
                        break;
                    default:
                        break;
                }
                dismiss();
            }
        }
    };

    /**
     * Both show methods only call show(); neither sets a page, so the page drawn is whatever
     * _viewpageno holds when onStart runs.
     */
    public void showDialog() {
        show();
    }

    public void showDialogNFC() {
        show();
    }

    /**
     * For message types 0, 1, 3 and 4 msgobj must be an Integer, since it is cast to int; types 2
     * and 5 ignore it, and any other type changes nothing.
     */
    public void receiverFromService(int mMsgType, Object msgobj) {
        TjLog.d(tag, "mMsgType :" + mMsgType);

        switch (mMsgType) {
            // connection status change
            case 0:
                int sts = (int) msgobj;
                // Example: COM_STATUS_BANJUGI_ON moves to CON_FINISH and stops the helper, so the
                // page reads 100%.
                if (sts == M20_WifiP2pManagerService.COM_STATUS_ALL_OFF) {
                    _viewpageno = CON_BEFORE;
                    showView(_viewpageno);
                    TjLog.d(tag, "COM_STATUS_ALL_OFF");
                    _tc.finishTimer();
                } else if (sts == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                    _viewpageno = CON_FINISH;
                    showView(_viewpageno);
                    TjLog.d(tag, "COM_STATUS_BANJUGI_ON");
                    _tc.finishTimer();
                } else if (sts == M20_WifiP2pManagerService.COM_STATUS_SOCKET_ING || sts == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ING) {
                    TjLog.d(tag, "COM_STATUS_SOCKET_ING");
                    _tc.TimeEndSet(_tvban_per, sts);
                } else if (sts == M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ING) {
                    // showView runs first, so if nfcflag is still set the helper is started there,
                    // then stopped and started again by the two calls below.
                    _viewpageno = CON_ING;
                    showView(_viewpageno);
                    TjLog.d(tag, "COM_STATUS_WIFIP2P_ING");
                    _tc.finishTimer();
                    _tc.TimeListSet(_tvban_per, _tvProgressbar);
                }
                break;
            // Wi-Fi P2P peer selection
            case 4:
                int cmd = (int) msgobj;
                // Only 0 and 100 are handled; both move to CON_ING, but for 0 TimeLodingSet is
                // called on the percent text before the page is drawn, and any other value changes
                // nothing.
                if (cmd == 0) {
                    _tc.finishTimer();
                    _tc.TimeLodingSet(_tvban_per);
                    _viewpageno = CON_ING;
                    showView(_viewpageno);
                    TjLog.d(tag, "TOACTIVITY_MSG_WIFIP2P_PEER_SELECT");
                } else if (cmd == 100) {
                    _tc.finishTimer();
                    _viewpageno = CON_ING;
                    showView(_viewpageno);
                    TjLog.d(tag, "CALLBACK_MSG_REQUEST_SELECT_WIFIP2P");
                }
                break;
            // connection failure
            case 1:
                int error = (int) msgobj;
                // The error code is turned into text by M20_MsgManager before CON_ERR is drawn, so
                // the page shows that text, not the default one.
                errMsg(M20_MsgManager.getWifiExceptionMsg(error, _Context.getResources()));
                _tc.finishTimer();
                _viewpageno = CON_ERR;
                showView(_viewpageno);
                break;
            // socket connection failure
            case 2:
                _tc.finishTimer();
                _viewpageno = CON_ERR_4;
                showView(_viewpageno);
                break;
            case 5:
                TjLog.d(tag, "MSGTYPE_TOACTIVITY_WIFI_AVAILABLE_LIST");
                _tc.finishTimer();
                _viewpageno = CON_ERR_5;
                showView(_viewpageno);
                break;
            // Wi-Fi P2P creation error
            case 3:
                int cmd1 = (int) msgobj;
                // Only this one code acts; it sets its own error text and moves to CON_ERR, while
                // other codes leave the page as it is.
                if (cmd1 == M20_WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_NOT_EQUAL_PW) {
                    errMsg(_Context.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_wifip2p_close_not_equal_pw));
                    _tc.finishTimer();
                    _viewpageno = CON_ERR;
                    showView(_viewpageno);
                }
                break;
        }
    }
}
