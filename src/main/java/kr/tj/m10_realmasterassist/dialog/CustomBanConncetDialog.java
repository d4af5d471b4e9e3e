/*
 * Shows a non-cancelable dialog that follows a Wi-Fi P2P connection through four pages: before, in
 * progress, finished and error. The constructor picks the first page. onCreate loads every
 * drawable, string and color the pages use, and starts a connection through the main activity if
 * its status is all-off or unknown. onStart draws the chosen page. After that, receiverFromService
 * turns (what, value) pairs from the service into page changes and drives a TimeCheck that writes
 * a percentage into _tvban_per. _viewpageno is shared state: showView draws from it, and the
 * button listener reads it to decide whether cancelling must also disconnect.
 */
package kr.tj.m10_realmasterassist.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TJWifiManager;
import kr.tj.commonModules.data.ConnectionInfoData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m10_realmasterassist.M10_MainActivity;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.common.M10_GlobalVar;
import kr.tj.m10_realmasterassist.common.TimeCheck;
import kr.tj.m10_realmasterassist.net.MsgManager;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import kr.tj.modcom.wifip2p.WifiP2pConstants;

public class CustomBanConncetDialog extends ProgressDialog {

    private static final String tag = "CustomBanConncetDialog";
    M10_MainActivity _Context;

    ImageView _ivbanconnect_background;    // 배경 이미지
    ImageView _ivbanconnect_center;        // AnimatedDrawable이 있는 이미지뷰
    TextView _tvbanconnect_msg;            // 연결 시작, 연결 성공, 연결 실패
    Button _btnbanconnect_btn;             // 취소, 확인 버튼
    TextView _tvban_per;                      //    퍼센트
    ViewFlipper _vfbanconnect;

    AnimationDrawable _anicenter;        // AnimatedDrawable
    Drawable _ivbanconnect_center_before;
    Drawable _ivbanconnect_center_ing;
    Drawable _ivbanconnect_center_finish;
    Drawable _ivbanconnect_center_err;

    /**
     * These page values 0 to 3 are also what callers pass to the constructors and nextView, and
     * what showView switches on.
     */
    private final int CON_BEFORE = 0;
    private final int CON_ING = 1;
    private final int CON_FINISH = 2;
    private final int CON_ERR = 3;

    private int _viewpageno = 0;

    String _tvbanconnect_msg_before = "";
    String _tvbanconnect_msg_ing = "";
    String _tvbanconnect_msg_finish = "";
    String _tvbanconnect_msg_err;

    String _btnbanconnect_msg_before = "";
    String _btnbanconnect_msg_ing = "";
    String _btnbanconnect_msg_finish = "";
    String _btnbanconnect_msg_err;

    int _backcolor;
    int _connectcolor;

    int _errback;

    int _connecttextcolor;
    int _errtextcolor;

    ConnectionInfoData banConInfo = null;

    TimeCheck _tc;    //  연결 시간 체크

    /**
     * On the before and in-progress pages the button cancels, so it tells the activity to
     * disconnect before closing. On the finished and error pages it only closes.
     */
    OnSingleClickListener _mclickListener = new OnSingleClickListener() {
        // 클릭시
        @Override
        public void onSingleClick(final View v) {
            if (v.getId() == R.id.btnbanconnect_btn) {
                switch (_viewpageno) {
                    case CON_BEFORE: 			    //  연결 시작.
                    case CON_ING:					//  연결 중.
                        _Context.disconnectKaraoke(true);
                        dismiss();
                        break;
                    case CON_FINISH:
                    {
                        dismiss();
                        break;
                    }
                    case CON_ERR:
                    {
                        dismiss();
                        break;
                    }
                }
                dismiss();
            }
        }
    };

    boolean nfcflag = false;

    /**
     * The context must be an M10_MainActivity, or the cast below throws ClassCastException.
     * banConInfo is kept for onCreate, which may hand it to connectMode.
     */
    public CustomBanConncetDialog(Context context, int pageNo, ConnectionInfoData banConInfo) {
        super(context);
        this.banConInfo = banConInfo;
        TjLog.d(tag, String.valueOf(_viewpageno));
        _Context = (M10_MainActivity) context;
        _viewpageno = pageNo;
        if (pageNo == 1) nfcflag = true;
    }


    public CustomBanConncetDialog(Context context, int pageNo) {
        super(context);
        // With no connection info given, a ConnectionInfoData built from a fixed mode string is
        // used instead.
        banConInfo = new ConnectionInfoData("SAP");
        TjLog.d(tag, String.valueOf(_viewpageno));
        _Context = (M10_MainActivity) context;
        _viewpageno = pageNo;
        if (pageNo == 1) nfcflag = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TjLog.d(tag, "onCreate");
        // With cancel and outside-touch both off, the dialog closes only through the button or
        // through service messages that call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_banconnect);

        _ivbanconnect_background = (ImageView) findViewById(R.id.ivbanconnect_background);
        _ivbanconnect_center = (ImageView) findViewById(R.id.ivbanconnect_center);
        _tvbanconnect_msg = (TextView) findViewById(R.id.tvbanconnect_msg);
        _tvban_per = (TextView) findViewById(R.id.tvban_per);
        _btnbanconnect_btn = (Button) findViewById(R.id.btnbanconnect_btn);

        _btnbanconnect_btn.setOnClickListener(_mclickListener);
        // The before and in-progress drawables are cast to AnimationDrawable in showView, so these
        // two resources must be animation drawables or that cast fails.
        _ivbanconnect_center_before = _Context.getResources().getDrawable(R.drawable.ani_s03_connect_ing);
        _ivbanconnect_center_ing = _Context.getResources().getDrawable(R.drawable.ani_s03_connect_ok);
        _ivbanconnect_center_finish = _Context.getResources().getDrawable(R.drawable.s00_popup_connect_ok_4);
        _ivbanconnect_center_err = _Context.getResources().getDrawable(R.drawable.s00_popup_connect_fail);

        _tvbanconnect_msg_before = _Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_text_before);
        _tvbanconnect_msg_ing = _Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_text_ing);
        _tvbanconnect_msg_finish = _Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_text_finish);
        _tvbanconnect_msg_err = _Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_text_err);

        _btnbanconnect_msg_before = _Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_btn_before);
        _btnbanconnect_msg_ing = _Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_btn_ing);
        _btnbanconnect_msg_finish = _Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_btn_finish);
        _btnbanconnect_msg_err = _Context.getResources().getString(kr.tj.commonModules.R.string.strconnectdialog_btn_err);

        _backcolor = _Context.getResources().getColor(kr.tj.commonModules.R.color.color_lc10);
        _connectcolor = _Context.getResources().getColor(kr.tj.commonModules.R.color.color_lc9);

        _errback = _Context.getResources().getColor(kr.tj.commonModules.R.color.color_lc11);

        _connecttextcolor = _Context.getResources().getColor(kr.tj.commonModules.R.color.color_fc4);
        _errtextcolor = _Context.getResources().getColor(kr.tj.commonModules.R.color.color_fc7);

        _tc = new TimeCheck();

        // A new connection starts only when the activity reports every link off or an unknown
        // status. Otherwise the dialog just shows whatever state the service reports next. The
        // info is stored in TJWifiManager before connectMode runs.
        if (_Context.getNetStatus() == WifiP2pManagerService.COM_STATUS_ALL_OFF || _Context.getNetStatus() == WifiP2pManagerService.COM_STATUS_UNKNOWN)
        {
            TJWifiManager.getInstance().set_connectionInfo(banConInfo);
            _Context.connectMode(banConInfo);
        }
    }

    //  시작
    @Override
    public void onStart() {
        TjLog.d(tag, String.valueOf(_viewpageno));
        // showView uses the views and drawables bound in onCreate, so drawing is deferred to
        // onStart rather than done in the constructor.
        showView(_viewpageno);

        super.onStart();
    }

    // 끝.
    @Override
    public void dismiss() {
        TjLog.d(tag, "dismiss");

        super.dismiss();
    }

    //      커넥션 에러에 대한 메세지 전달자.
    public void errMsg(String msg) {
        // The new text only appears the next time showView draws CON_ERR, because the text view is
        // set there and not here.
        _tvbanconnect_msg_err = msg;
    }

    // 다음 값.
    public void nextView(int pageNo) {
        // The page is stored first, so the button listener and later service messages see the page
        // now on screen.
        _viewpageno = pageNo;
        showView(pageNo);
    }

    /**
     * Must run after onCreate, since every branch touches views assigned there. A value outside 0
     * to 3 matches no case and leaves the screen unchanged.
     */
    private void showView(int pageNo) {

        switch (pageNo) {
            case CON_BEFORE: {
                _ivbanconnect_background.setBackgroundColor(_backcolor);
                _ivbanconnect_center.setImageDrawable(_ivbanconnect_center_before);
                _tvbanconnect_msg.setText(_tvbanconnect_msg_before);
                _tvbanconnect_msg.setTextColor(_connecttextcolor);
                _btnbanconnect_btn.setText(_btnbanconnect_msg_before);
                _tvban_per.setVisibility(View.VISIBLE);
                // The drawable is read back after setImageDrawable, so _anicenter is the animation
                // just placed in the view, not the one from an earlier page.
                _anicenter = (AnimationDrawable) _ivbanconnect_center.getDrawable();
                // On the before page the timer is stopped and restarted against the percent text
                // view, so the count begins again from this page.
                _tc.finishTimer();
                _tc.TimeListSet(_tvban_per);

                // AnimationDrawable.start does nothing while the animation is running, so stopping
                // first makes it restart from its first frame.
                if (_anicenter != null && _anicenter.isRunning()) {
                    _anicenter.stop();
                }

                _anicenter.start();
                break;
            }
            case CON_ING: {
                _ivbanconnect_background.setBackgroundColor(_backcolor);
                _ivbanconnect_center.setImageDrawable(_ivbanconnect_center_ing);
                _tvbanconnect_msg.setText(_tvbanconnect_msg_ing);
                _tvbanconnect_msg.setTextColor(_connecttextcolor);
                _btnbanconnect_btn.setText(_btnbanconnect_msg_ing);
                _tvban_per.setVisibility(View.VISIBLE);
                // Unlike the before page, this page leaves the timer alone. Each service message
                // that leads here sets the timer itself.
                _anicenter = (AnimationDrawable) _ivbanconnect_center.getDrawable();

                if (_anicenter != null && _anicenter.isRunning()) {
                    _anicenter.stop();
                }

                _anicenter.start();
                break;
            }

            case CON_FINISH: {
                // Stops the animation left running by the before or in-progress page, since the
                // finish image is static.
                if (_anicenter != null && _anicenter.isRunning())
                    _anicenter.stop();
                M10_GlobalVar mg10 = M10_GlobalVar.getInstance();
                int colorcode = mg10.get_colorCode();

                _ivbanconnect_background.setBackgroundColor(_connectcolor);
                _ivbanconnect_center.setImageDrawable(_ivbanconnect_center_finish);
                _tvbanconnect_msg.setText(_tvbanconnect_msg_finish);
                _tvbanconnect_msg.setTextColor(_connecttextcolor);
                _btnbanconnect_btn.setText(_btnbanconnect_msg_finish);
                // The percent is forced to 100% and the timer stopped, so TimeCheck cannot
                // overwrite the final value.
                _tvban_per.setText("100%");
                _tvban_per.setVisibility(View.VISIBLE);
                _tc.finishTimer();
                break;
            }
            case CON_ERR: {
                if (_anicenter != null && _anicenter.isRunning())
                    _anicenter.stop();

                _ivbanconnect_background.setBackgroundColor(_errback);
                _ivbanconnect_center.setImageDrawable(_ivbanconnect_center_err);
                _tvbanconnect_msg.setText(_tvbanconnect_msg_err);
                _tvbanconnect_msg.setTextColor(_errtextcolor);
                _btnbanconnect_btn.setText(_btnbanconnect_msg_err);
                // On error the percent is cleared and its view removed from the layout with GONE.
                _tvban_per.setText("");
                _tvban_per.setVisibility(View.GONE);
                _tc.finishTimer();
                break;
            }
        }
    }

    // 다이얼로그 보여주기.
    public void showDialog()   		//  base
    {
        show();
    }
    public void showDialogNFC()
    {
        show();
    }

    // 서비스로부터 들어온 신호.
    public void receiverFromService(int msg_what, int msg_int) {
        // msg_what groups the signal. 0 is a service status, 1 a Wi-Fi P2P callback code, 2 a
        // failure, 3 a close reason, 4 a peer-selection result and 5 a move to in-progress.
        switch (msg_what) {
            case 0:

                switch (msg_int) {
                    case WifiP2pManagerService.COM_STATUS_ALL_OFF:
                    {
                        // A drop to all-off while in progress counts as a failure, and from any
                        // other page it means back to the start. For example, page 1 becomes 3
                        // (error), while page 2 (finished) becomes 0.
                        if (_viewpageno == CON_ING)
                        {
                            _viewpageno = CON_ERR;
                        }else
                        {
                            _viewpageno = CON_BEFORE;
                        }
                        showView(_viewpageno);

                        TjLog.d(tag, "COM_STATUS_ALL_OFF");
                        _tc.finishTimer();
                        break;
                    }

                    case WifiP2pManagerService.COM_STATUS_WIFIP2P_ING:
                    {
                        _viewpageno = CON_ING;
                        showView(_viewpageno);

                        TjLog.d(tag, "COM_STATUS_WIFIP2P_ING");
                        _tc.finishTimer();
                        // When Wi-Fi P2P starts, the timer is restarted from the in-progress page
                        // onward.
                        _tc.TimeListSet(_tvban_per);
                        break;
                    }
                    case WifiP2pManagerService.COM_STATUS_SOCKET_ING:
                    {
                        // The status code itself is passed to TimeEndSet to update the percent.
                        // The page does not change.
                        _tc.TimeEndSet(_tvban_per, msg_int);
                        break;
                    }
                    case WifiP2pManagerService.COM_STATUS_BANJUGI_ING:
                    {
                        _tc.TimeEndSet(_tvban_per, msg_int);
                        break;
                    }
                    case WifiP2pManagerService.COM_STATUS_BANJUGI_ON:
                    {
                        // The on status is the only service status here that leads to the finished
                        // page.
                        _viewpageno = CON_FINISH;
                        showView(_viewpageno);

                        TjLog.d(tag, "COM_STATUS_BANJUGI_ON");
                        _tc.finishTimer();
                        break;
                    }
                }
                break;
            case 1:
            {
                switch (msg_int)
                {
                    // A cancelled peer selection closes quietly, while a timeout shows a toast
                    // first.
                    case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT_CANCEL:
                    {
                        dismiss();
                        break;
                    }
                    case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT_TIMEOUT:
                    {
                        Toast.makeText(_Context, _Context.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_wifip2p_peer_conn_timeout), Toast.LENGTH_SHORT).show();
                        dismiss();
                        break;
                    }
                    default:
                    {
                        // Any other callback code becomes the error text through MsgManager.
                        // errMsg must run before showView because showView reads that text.
                        errMsg(MsgManager.getWifiExceptionMsg(Integer.valueOf(msg_int), _Context.getResources()));
                        _tc.finishTimer();

                        _viewpageno = CON_ERR;
                        showView(_viewpageno);
                        break;
                    }
                }
                break;
            }
            case 2:
            {
                _tc.finishTimer();
                _viewpageno = CON_ERR;
                showView(_viewpageno);
                break;
            }
            case 3:
            {
                // Only the password-mismatch reason is handled. Any other value under msg_what 3
                // is ignored.
                if (Integer.valueOf(msg_int) == WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_NOT_EQUAL_PW)
                {
                    errMsg(_Context.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_wifip2p_close_not_equal_pw));
                    _tc.finishTimer();
                    _viewpageno = CON_ERR;
                    showView(_viewpageno);
                }
                break;
            }
            case 4:     // CALLBACK_MSG_REQUEST_SELECT_WIFIP2P
            {
                // 선택시
                if (Integer.valueOf(msg_int) == 0)
                {
                    _tc.finishTimer();
                    _tc.TimeLodingSet(_tvban_per);
                    _viewpageno = CON_ING;
                    showView(_viewpageno);
                }

                else if (Integer.valueOf(msg_int) == 100)
                {
                    _tc.finishTimer();
                    _viewpageno = CON_ING;
                    showView(_viewpageno);
                    TjLog.d(tag, "CALLBACK_MSG_REQUEST_SELECT_WIFIP2P");
                }
                break;
            }
            case 5:
            {
                _tc.finishTimer();
                _viewpageno = CON_ING;
                showView(_viewpageno);
                break;
            }
        }
    }

    public interface CallBackListener {
        void onClick(View view, int value);
    }
}
