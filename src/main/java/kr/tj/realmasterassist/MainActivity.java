/*
 * Runs the app's main screen: a sliding drawer plus one content fragment chosen by selectMenu, and
 * a hub that takes every message from the connection service (receiverFromService) and from the
 * socket layer (receiverFromSocket). Each message is handled here through dialogs, toasts and the
 * shared GlobalVar state, and most are then passed on to the menu fragment held in _currentMenu.
 * Connecting runs through checkgps, then (on SDK above 28) a Wi-Fi-enabled check, then
 * showBanConnectDialog or showReConnectDialog. onResume continues that flow after the user comes
 * back from a settings screen, steered by the flags _wifipopup_startbancon, _wifipopuplist_flag
 * and bFlag_Resume_Setting_setwifi. Once the link is up, net status 6 sends code 3000, its reply
 * sends 3100, and the 3100 reply leads to a 3200 song database request; the progress of that
 * request drives _customDBProgressBar, and its completion moves net status from 6 to 7.
 */
package kr.tj.realmasterassist;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.p2p.WifiP2pDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.FilePacketConstants;
import kr.tj.modcom.socket.packet.codemsg.CodeMsgManager;
import kr.tj.modcom.socket.packet.structs.ReqDeviceInfo;
import kr.tj.modcom.socket.packet.structs.ReqDeviceInfoPlus;
import kr.tj.modcom.socket.packet.structs.ResBanjugiInfo;
import kr.tj.modcom.socket.packet.structs.ResMyFavoriteName;
import kr.tj.modcom.socket.packet.structs.ResMyFavoriteSongInfo;
import kr.tj.modcom.socket.packet.structs.SongDBList;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.base.SlidingMenuActivity;
import kr.tj.realmasterassist.common.FileManagerExt;
import kr.tj.realmasterassist.common.FilePathConst;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.common.NetworkUtil;
import kr.tj.realmasterassist.common.PhoneInfo;
import kr.tj.realmasterassist.customview.CustomDBProgressBar;
import kr.tj.realmasterassist.customview.CustomToast;
import kr.tj.realmasterassist.data.BanjugiInfoData;
import kr.tj.realmasterassist.data.ConnectionInfoData;
import kr.tj.realmasterassist.data.RemoconPackageUserData;
import kr.tj.realmasterassist.data.WifiInfoData;
import kr.tj.realmasterassist.db.SQLiteHandler;
import kr.tj.realmasterassist.dialog.AdDialog;
import kr.tj.realmasterassist.dialog.AlertObjectDialog;
import kr.tj.realmasterassist.dialog.CustomAlertDialog;
import kr.tj.realmasterassist.dialog.CustomBanConncetDialog;
import kr.tj.realmasterassist.dialog.WifiInfoDialog;
import kr.tj.realmasterassist.dialog.WifiInfo_setwifiDialog;
import kr.tj.realmasterassist.dialog.WifiListDialog;
import kr.tj.realmasterassist.fragment.SlidingMenuFragment;
import kr.tj.realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.realmasterassist.fragment.menu.ARMRModeFragment;
import kr.tj.realmasterassist.fragment.menu.ControlMIC;
import kr.tj.realmasterassist.fragment.menu.ControlMusic;
import kr.tj.realmasterassist.fragment.menu.ITabManager;
import kr.tj.realmasterassist.fragment.menu.MIDIModeFragment;
import kr.tj.realmasterassist.fragment.menu.MainMenuFragment;
import kr.tj.realmasterassist.fragment.menu.SongCcmFragment_MIDI;
import kr.tj.realmasterassist.fragment.menu.SongLoveFragment_ARMR;
import kr.tj.realmasterassist.fragment.menu.SongLoveFragment_MIDI;
import kr.tj.realmasterassist.fragment.menu.SongSaxFragment_MIDI;
import kr.tj.realmasterassist.fragment.menu.VideoListFragment_SyncVideoDialgFragment_New;
import kr.tj.realmasterassist.listener.OnSingleClickListener;
import kr.tj.realmasterassist.net.MsgManager;
import kr.tj.realmasterassist.net.TJWifiManager;

/**
 * Methods called here without a receiver, such as getNetStatus, setNetStatus, requestToKaraoke,
 * disconnectKaraoke, closeMode, stopScan, isDrawerOpen and closeDrawer, come from
 * SlidingMenuActivity or its ancestors. The activity's own state is _mode, _currentMenu and the
 * dialog references. These are read and written from UI callbacks, and also from the two receiver
 * methods.
 */
public class MainActivity extends SlidingMenuActivity {
    private static final String TAG = "MainActivity";

    /**
     * Values for _mode. MODE_MIDI and MODE_ARMR arrive as the Integer payload of socket replies
     * 2500/2501. At net status 7 they decide which of the two song-search menus selectMenu lets
     * the user open.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ARMR = 1;
    public static final int MODE_MIDI = 2;

    public final static String PREFER_NAME_INFO = "REALMASTER_ASSIST_INFO";
    public final static String PREFER_KEY_SETTIME = "DELAY_TIME";

    /**
     * Set only from the 2500/2501 reply. It goes back to MODE_NONE on service status 1 and
     * whenever connectIcon(false) runs, so every disconnect path resets it.
     */
    private int _mode = MODE_NONE;

    /**
     * Assigned only in setCurrentMenu; selectMenu never sets it directly. The dispatch methods,
     * the song-search button and getCurrentMenu all call get_menu() or recieve... on it, so a menu
     * fragment must have registered itself before any message or click arrives.
     */
    private AbsMenuBaseFragment _currentMenu = null;

    Button _btn_title;

    ImageButton _btn_sliding;

    ImageButton _img_connection, _btnmenu_songsearch;

    /**
     * Made visible by selectMenu only for MIDI_SONGSEARCH, and hidden for MAIN, ARMR_SONGSEARCH,
     * PLAY_MOVIE and on back to MAIN. Its click works only while the current menu is a
     * MIDIModeFragment.
     */
    ImageButton _btntop_ccm;

    /**
     * 반주기 매칭팝업
     */
    CustomBanConncetDialog _banConnectDialog;
    /**
     * Only one list dialog is meant to be up at a time. Before a new one is created, an open one
     * is either refreshed (scan results, onResume) or dismissed (P2P device list, timeout error).
     */
    WifiListDialog _wifiListDialog = null;

    /**
     * Shows the transfer of code 3200. Socket subCodes 1 to 4 drive it, and code 3200 completion
     * (type 100, or subCode 10 of 104/105) finishes it.
     */
    CustomDBProgressBar _customDBProgressBar;

    Context _context;
    private RelativeLayout _layout_top_background;

    private boolean _saveInstanceState;

    /**
     * Shared by every showCustomToast call, so cancelling it ends whichever toast it is showing at
     * that moment.
     */
    CustomToast _ct = null;

    private LocationManager locationManager = null;
    private LocationListener locationListener = null;
    /**
     * Written on every checkgps call on API 26 and above and not read anywhere else in this class.
     */
    private boolean isGPSEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _saveInstanceState = false;

        // The running-task list is walked only to log each task's base and top activity class
        // names; nothing else reads it.
        final ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rt = am.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo taskElement : rt)
        {
            TjLog.d(TAG, "base:" + taskElement.baseActivity.getClassName());
            TjLog.d(TAG, "Top:" + taskElement.topActivity.getClassName());
        }

        // Kept so the anonymous listeners and dialogs below can reach the activity as a Context
        // without writing MainActivity.this.
        _context = this;
        _layout_top_background = (RelativeLayout) findViewById(R.id.layout_top_background);
        _btn_title = (Button) findViewById(R.id.btn_title);

        _ct = new CustomToast(this);

        _img_connection = (ImageButton) findViewById(R.id.img_connection);
        // The selected state is the connection indicator. It starts unselected, and connectIcon
        // later switches it.
        _img_connection.setSelected(false);
        // Tapping the indicator opens the connect-or-disconnect question. Which of the two is
        // offered depends on net status, and the location and Wi-Fi checks come first.
        _img_connection.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                TjLog.d("showConnectDialog()");
                showConnectDialog();
            }
        });

        _btnmenu_songsearch = (ImageButton) findViewById(R.id.btnmenu_songsearch);
        // Opens the song search that fits _mode. refresh=true makes selectMenu rebuild the
        // fragment even when that menu is already current. With MODE_NONE it reopens the current
        // menu only when that menu is one of the two song searches, and does nothing on any other
        // menu.
        _btnmenu_songsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(_mode == MODE_MIDI)
                {
                    selectMenu(true, AbsMenuBaseFragment.MenuList.MIDI_SONGSEARCH, 0);
                }
                else if(_mode == MODE_ARMR)
                {
                    selectMenu(true, AbsMenuBaseFragment.MenuList.ARMR_SONGSEARCH, 0);
                }
                else
                {
                    if(_currentMenu.get_menu() == AbsMenuBaseFragment.MenuList.MIDI_SONGSEARCH)
                        selectMenu(true, AbsMenuBaseFragment.MenuList.MIDI_SONGSEARCH, 0);
                    else if(_currentMenu.get_menu() == AbsMenuBaseFragment.MenuList.ARMR_SONGSEARCH)
                        selectMenu(true, AbsMenuBaseFragment.MenuList.ARMR_SONGSEARCH, 0);
                }
            }
        });

        _btn_sliding = (ImageButton) findViewById(R.id.btn_sliding);
        _btntop_ccm = (ImageButton) findViewById(R.id.btntop_ccm);
        // Only acts when the content fragment is a MIDIModeFragment; on any other menu the click
        // is ignored.
        _btntop_ccm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_currentMenu instanceof MIDIModeFragment)
                    ((MIDIModeFragment)_currentMenu).jumpCCMMenu();
            }
        });

        // Created here because the service and socket handlers call _banConnectDialog.isShowing()
        // with no null check. Later connect flows replace it with new instances, some of them
        // carrying saved connection info.
        _banConnectDialog = new CustomBanConncetDialog(this, 0);
        _customDBProgressBar = new CustomDBProgressBar(this);

        // The return value is ignored here; the call only shows the location prompt at launch.
        // initViewInfo then installs the drawer and the MAIN menu, and initPopupInfo may add the
        // ad dialog on top.
        checkgps();
        initViewInfo();
        initPopupInfo();

        //Q빌드 이상으로 올릴경우 내부 폴더 경로 변경
        if (Build.VERSION.SDK_INT > 28){
            // The data directory set here is the same place receiverFromSocket looks for the
            // databases/BAN_MS_Content_APP.db3 file on these SDK levels.
            FilePacketConstants.setNewAppPath(_context.getDataDir().toString());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        TjLog.d("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TjLog.d(TAG , "onResume");

        // Q빌드 이상: 설정 화면에서 돌아왔을 때 와이파이 연결 상태 처리
        if (Build.VERSION.SDK_INT > 28){
            // Runs when the activity resumes after the setwifi dialog was shown, by this method or
            // by showReConnectDialog. The dialog is closed and the flag cleared, then the stored
            // SSID is compared with the current network. If the phone is still not on it, the flag
            // is set again and the dialog reopens, so this repeats on each resume until the phone
            // joins that network. Otherwise a connect dialog pre-filled with the stored info
            // opens.
            if(bFlag_Resume_Setting_setwifi){
                if(dialog_setwifi != null){
                    dialog_setwifi.dismiss();
                    dialog_setwifi = null;
                }

                bFlag_Resume_Setting_setwifi = false;

                // Reads the saved connection from the database each time instead of keeping it in
                // a field, so the SSID matches what the last connect attempt stored.
                ConnectionInfoData SSID = SQLiteHandler.getInstance(MainActivity.this).selectBanConnectInfo();
                TJWifiManager mWifiEx = new TJWifiManager(_context);
                boolean bisMyWifi = mWifiEx.isMyWifi(SSID.get_ssid());

                if(!bisMyWifi){
                    TjLog.d("########## isMyWifi false showReConnectDialog");

                    bFlag_Resume_Setting_setwifi = true;
                    // Also sets _wifipopuplist_flag. While it stays set, receiverFromService drops
                    // AP scan results (type 6), and this method skips its list-dialog branch.
                    setResumeWifiinfoFlag(true);
                    dialog_setwifi = new WifiInfo_setwifiDialog(_context);
                    dialog_setwifi.setMsgText_ssid("와이파이 이름 : " + SSID.get_ssid());
                    dialog_setwifi.setMsgText_password("비밀번호 : tjme1234");

                    // Moves the dialog window 200 pixels up from its default y offset. Example: a
                    // default y of 0 becomes -200. The logged values are for diagnosis only.
                    WindowManager.LayoutParams layout_windows = dialog_setwifi.getWindow().getAttributes();
                    TjLog.d("########## layout_windows.x :" + layout_windows.x);
                    TjLog.d("########## layout_windows.y :" + layout_windows.y);
                    TjLog.d("########## (layout_windows.y*0.2 :" + (int)(layout_windows.y*0.2));
                    layout_windows.y -= 200;
                    TjLog.d("########## layout_windows.y : " + layout_windows.y);

                    dialog_setwifi.getWindow().setAttributes(layout_windows);

                    dialog_setwifi.showDialog();
                }
                else{
                    _banConnectDialog = new CustomBanConncetDialog(MainActivity.this, 0, SSID);
                    _banConnectDialog.showDialog();
                }

                // Ends onResume here so the Wi-Fi-info and list-dialog branches below cannot also
                // fire on the same resume.
                return;
            }

            TjLog.d("_wifipopup_startbancon : " + _wifipopup_startbancon);
            TjLog.d("_wifipopuplist_flag : " + _wifipopuplist_flag);
            // Set when the user confirmed the Wi-Fi info dialog and was sent to the internet
            // connectivity panel. On return, if Wi-Fi is still off the info dialog is shown again.
            // If Wi-Fi is on, the flag is cleared and a fresh, empty connect dialog opens.
            if(_wifipopup_startbancon){
                TJWifiManager mWifiEx = new TJWifiManager(this);
                boolean bIsEnabled = mWifiEx.isOnlyWifiEnabled();
                if(!bIsEnabled){
                    TjLog.d("#################### wifi is disabled");

                    // The close button dismisses the dialog but leaves the field set, so a
                    // leftover object is possible. In that case it is dismissed first, so a second
                    // info dialog never stacks on the first.
                    if(dialog_wifiinfo == null) {
                        dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
                            @Override
                            public void onClick(View v, int value) {
                                switch (v.getId()) {
                                    case R.id.btn_wifiinfo_confirm:
                                        dialog_wifiinfo.dismiss();
                                        dialog_wifiinfo = null;
                                        // This settings panel action exists from API 29 on, which
                                        // matches the enclosing SDK > 28 check. Setting
                                        // _wifipopup_startbancon makes the next onResume pick the
                                        // flow up again.
                                        Intent panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                                        startActivity(panelIntent);
                                        // Stays true until a resume finds Wi-Fi enabled or the
                                        // user presses close.
                                        _wifipopup_startbancon = true;
                                        break;
                                    case R.id.btn_wifiinfo_close:
                                        dialog_wifiinfo.dismiss();
                                        // Clearing the flag means that returning to the app later
                                        // does not reopen the connect flow.
                                        _wifipopup_startbancon = false;
                                        break;
                                }
                            }
                        }, 0);
                        dialog_wifiinfo.show(getSupportFragmentManager(), "start");
                    }
                    else {
                        dialog_wifiinfo.dismiss();

                        dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
                            @Override
                            public void onClick(View v, int value) {
                                switch (v.getId()) {
                                    case R.id.btn_wifiinfo_confirm:
                                        dialog_wifiinfo.dismiss();
                                        dialog_wifiinfo = null;
                                        Intent panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                                        startActivity(panelIntent);
                                        _wifipopup_startbancon = true;
                                        break;
                                    case R.id.btn_wifiinfo_close:
                                        dialog_wifiinfo.dismiss();
                                        _wifipopup_startbancon = false;
                                        break;
                                }
                            }
                        }, 0);
                        dialog_wifiinfo.show(getSupportFragmentManager(), "start");
                    }
                }
                else{
                    _wifipopup_startbancon = false;
                    _banConnectDialog = new CustomBanConncetDialog(this, 0);
                    _banConnectDialog.showDialog();
                }
            }
            else if(_wifipopuplist_flag && apDevices.size() > 0){
                setResumeWifiinfoFlag(false);
                if(_wifiListDialog != null && _wifiListDialog.getDialog() != null && _wifiListDialog.getDialog().isShowing()){
                    TjLog.d(TAG, "###Karaoke Connect - Resume");
                    _wifiListDialog.refreshList(apDevices);
                    _wifiListDialog.banconnect_resume();
                }
                else{
                    _wifiListDialog = new WifiListDialog(apDevices);
                    _wifiListDialog.show(getSupportFragmentManager(), TAG);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isDrawerOpen()) {
            closeDrawer();
        }
        else {
            // The back stack is empty only on MAIN, because selectMenu adds every other menu to
            // the stack but not MAIN. So back on MAIN asks whether to close the app, and the right
            // button finishes the activity.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                    @Override
                    public void onClick(View v, Object obj) {
                        switch (v.getId()) {
                            case R.id.commonpopup_rightbtn:
                                MainActivity.this.finish();
                                break;
                        }
                    }
                }, 0);
                // Buttons: left cancels, the middle one is hidden, and right ('close') finishes
                // the activity through the callback above. The dialog is non-cancelable, so the
                // user must choose one.
                if (!dialog.isVisible()) {
                    dialog.setLeftBtn(View.VISIBLE,
                            getResources()
                                    .getString(R.string.strmsgbox_common_cancel));
                    dialog.setMidBtn(View.GONE, "");
                    dialog.setRightBtn(
                            View.VISIBLE,
                            getResources()
                                    .getString(R.string.strmsgbox_common_close));
                    dialog.setMsgText(getResources().getString(R.string.strmsgbox_common_app_finish));
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), TAG);
                }
            }
            else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                _btntop_ccm.setVisibility(View.GONE);
                if (getNetStatus() == 7) {
                    _btnmenu_songsearch.setVisibility(View.VISIBLE);
                } else {
                    _btnmenu_songsearch.setVisibility(View.INVISIBLE);
                }
                super.onBackPressed();
            }
            else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void receiverFromService(int mMsgType, Object data) {
        super.receiverFromService(mMsgType, data);
        TjLog.d(TAG, "mMsgType:" + mMsgType);
        switch (mMsgType) {
            case 0: // 연결 상태 변경

                // Status 1 clears the shared connection and device info, switches the indicator
                // off and stops scanning. Status 6 sends ReqDeviceInfo as code 3000, built from
                // the phone number, the P2P MAC and the current connection's get_conPwStrPad()
                // value, so connection info must be set by then. Status 7 switches the indicator
                // on and requests code 2500.
                int state = (Integer) data;
                TjLog.d(TAG, "MSGTYPE_TOACTIVITY_COMSTATUS:" + state);
                if (_banConnectDialog.isShowing()) {
                    _banConnectDialog.receiverFromService(mMsgType, state);
                }

                switch (state) {
                    case 1:
                        _mode = MODE_NONE;
                        GlobalVar.getInstance().set_connectionInfo(null);
                        GlobalVar.getInstance().set_banjugiInfo(null);
                        connectIcon(false);
                        stopScan();
                        break;
                    case 6:
                        // The 3000 reply is handled under socket subCode 1 and moves on to 3100.
                        // The 3100 reply in turn starts the song database transfer.
                        requestToKaraoke(0, 3000,
                                new ReqDeviceInfo(NetworkUtil.getPhonNumber(this),
                                        GlobalVar.getInstance().get_wifiP2pMac(),
                                        GlobalVar.getInstance().get_connectionInfo().get_conPwStrPad()));
                        break;
                    case 7:
                        connectIcon(true);
                        // The 2500 reply's Integer payload becomes _mode and may switch the
                        // content menu (see receiverFromSocket).
                        requestToKaraoke(0, 2500);
                        break;
                }
                // Every status value reaches the menu, including ones the switch above ignores,
                // and always after the activity's own handling.
                _currentMenu.recieveFromService(mMsgType, data);
                break;

            case 1: // 와이파이 예외
                int errType = (Integer) data;
                TjLog.d(TAG, "MSGTYPE_TOACTIVITY_WIFI_EXCEPTION:" + errType);

                if (_banConnectDialog.isShowing()) {
                    _banConnectDialog.receiverFromService(mMsgType, errType);
                }

                // Any Wi-Fi exception tears down the shared connection state, the indicator and
                // the scan before the code-specific message. So even an unknown code leaves the
                // activity disconnected.
                GlobalVar.getInstance().set_connectionInfo(null);
                GlobalVar.getInstance().set_banjugiInfo(null);

                connectIcon(false);
                stopScan();
                TjLog.d(TAG,
                        "banjugi Info set NULL");
                // Codes 15, 17 and 7 have fixed strings, and 7 also closes an open list dialog.
                // Code 4 shows no toast. Every other code gets its text from MsgManager.
                if (errType == 15) {
                    Toast.makeText(
                            this,
                            getResources()
                                    .getString(
                                            R.string.strmsgbox_common_macaddress_isemptytoast),
                            Toast.LENGTH_SHORT).show();
                }
                else if(errType == 17) {
                    Toast.makeText(
                            this,
                            getResources().getString(R.string.strmsgbox_common_wifiP2p_connection_err),
                            Toast.LENGTH_SHORT).show();
                }
                else if(errType == 7) {
                    Toast.makeText(
                            this,
                            getResources().getString(R.string.strmsgbox_common_wifiP2p_connection_timeout),
                            Toast.LENGTH_SHORT).show();

                    if(_wifiListDialog != null && _wifiListDialog.getDialog() != null && _wifiListDialog.getDialog().isShowing()){
                        _wifiListDialog.dismiss();
                    }
                }
                // 연결 실패 시 저장된 반주기 정보를 비운다
                else if(errType == 4){
                    SQLiteHandler.getInstance(this).insertBanConnectInfo(new ConnectionInfoData("", ""));
                }
                else {
                    Toast.makeText(
                            this,
                            MsgManager.getWifiExceptionMsg(errType,
                                    getResources()), Toast.LENGTH_SHORT).show();
                }
                // The menu is told (type 0, value 1), the same call a status-1 change produces, so
                // fragments reset the same way on an exception as on a plain status-1 change.
                _currentMenu.recieveFromService(0, 1);
                break;
            case 3: // 서비스 메시지

                int msg = (Integer) data;

                TjLog.d(TAG, "MSGTYPE_TOACTIVITY_MSG:" + msg);

                if (_banConnectDialog.isShowing()) {
                    _banConnectDialog.receiverFromService(mMsgType, msg);
                }

                // Message 7 gets a non-cancelable dialog whose only visible button is confirm on
                // the right, and that button does nothing more. Message 5 shows nothing and
                // overwrites the saved connection with empty strings. Every other message becomes
                // a short toast.
                if(msg == 7) {
                    CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                        @Override
                        public void onClick(View v, Object obj) {
                            // 와이파이가 꺼졌음을 알리는 용도로, 메시지만 보여주고 기능은 수행하지 않는다.
                        }
                    }, null);

                    dialog.setMidBtn(View.GONE, "");
                    dialog.setLeftBtn(View.GONE, "");
                    dialog.setRightBtn(
                            View.VISIBLE,
                            getResources().getString(R.string.strmsgbox_common_confirm));
                    dialog.setMsgText(MsgManager.getWifiServiceToActivityMsg(msg, getResources()));
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), "checkDisconnectReason");
                }
                else if(msg == 5){
                    SQLiteHandler.getInstance(this).insertBanConnectInfo(new ConnectionInfoData("", ""));
                }
                else {
                    // Message 0 disables the Wi-Fi entry named by the current connection's
                    // identity. This has to run before the shared connection info is set to null
                    // below, because the identity is read from it.
                    if (msg == 0 && GlobalVar.getInstance().get_connectionInfo() != null) {
                        TJWifiManager wifiEx = new TJWifiManager(this);
                        wifiEx.myWifiDisable(GlobalVar.getInstance().get_connectionInfo().get_conIdentity());
                    }

                    Toast.makeText(
                            this,
                            MsgManager.getWifiServiceToActivityMsg(msg,
                                    getResources()), Toast.LENGTH_SHORT).show();
                }
                // All service messages, whatever their value, end with the same teardown and the
                // same status-1-style call to the menu as a Wi-Fi exception.
                GlobalVar.getInstance().set_connectionInfo(null);
                GlobalVar.getInstance().set_banjugiInfo(null);
                connectIcon(false);
                stopScan();

                _currentMenu.recieveFromService(0, 1);
                break;
            // Type 4 only updates an open connect dialog. The current menu is not told.
            case 4:
                if (_banConnectDialog.isShowing()) {
                    _banConnectDialog.receiverFromService(mMsgType, (Integer) data);
                }
                break;
            case 2: // 소켓/wifi p2p에러

                // Reuses the errType local declared under case 1; switch cases share one scope, so
                // only the assignment happens here.
                errType = (Integer) data;
                TjLog.d(TAG, "MSGTYPE_TOACTIVITY_ERR:" + errType);

                if (_banConnectDialog.isShowing()) {
                    _banConnectDialog.receiverFromService(mMsgType, errType);
                }

                // Errors 0 and 1 show a dialog whose only visible button calls closeMode(true).
                // Other error values get no dialog, but every value is passed to the menu.
                if (errType == 0) {

                    showSocketErrDialog(getResources().getString(
                            R.string.strmsgbox_common_banconnecting_error));
                } else if (errType == 1) {
                    showSocketErrDialog(getResources().getString(R.string.strmsgbox_common_banconnect_fail));
                }
                _currentMenu.recieveFromService(mMsgType, data);
                break;
            case 5: // 와이파이 P2P 기기 목록

                if (_banConnectDialog.isShowing()) {
                    // Passes the value 1 to the dialog, whatever the list holds, to signal that a
                    // result has arrived.
                    _banConnectDialog.receiverFromService(mMsgType, 1);
                }

                // The service sends an ArrayList<WifiP2pDevice> for this type, and only each
                // device name is kept. Unlike type 6, this always replaces an open list dialog
                // with a new one and ignores _wifipopuplist_flag.
                ArrayList<WifiP2pDevice> devices = (ArrayList<WifiP2pDevice>) data;

                ArrayList<WifiInfoData> apDevices2 = new ArrayList<WifiInfoData>();
                for(WifiP2pDevice device: devices){
                    apDevices2.add(new WifiInfoData(device.deviceName));
                }

                if(_wifiListDialog != null && _wifiListDialog.getDialog() != null && _wifiListDialog.getDialog().isShowing()){
                    _wifiListDialog.dismiss();
                }

                _wifiListDialog = new WifiListDialog(apDevices2);
                _wifiListDialog.show(getSupportFragmentManager(), TAG);

                break;

            case 6: // AP 스캔 결과
                if (_banConnectDialog.isShowing()) {
                    _banConnectDialog.receiverFromService(mMsgType, 1);
                }

                // While the setwifi flow has the flag set, new scan results are dropped. That way
                // apDevices keeps the list onResume will show when the user returns.
                if(_wifipopuplist_flag){
                    break;
                }

                ArrayList<ScanResult> aps = (ArrayList<ScanResult>) data;

                // The list is cleared first so it holds only the newest scan. Quotes are stripped
                // from each SSID, so a name that comes wrapped in double quotes is listed without
                // them.
                apDevices.clear();
                for(ScanResult ap: aps){
                    apDevices.add(new WifiInfoData(ap.SSID.replace("\"", "")));
                }

                // An open list dialog is refreshed in place so the user keeps their position;
                // otherwise a new dialog is shown with the same shared list object.
                if(_wifiListDialog != null && _wifiListDialog.getDialog() != null && _wifiListDialog.getDialog().isShowing()){
                    _wifiListDialog.refreshList(apDevices);
                }
                else {
                    _wifiListDialog = new WifiListDialog(apDevices);
                    _wifiListDialog.show(getSupportFragmentManager(), TAG);
                }

                break;
            default:
                _currentMenu.recieveFromService(mMsgType, data);
                break;
        }
    }

    /**
     * 소켓 수신
     * 
     * @param mMsgType
     * @param obj
     */

    @Override
    public void receiverFromSocket(int mMsgType, AbsSocketClientManager.CallBackData obj) {
        super.receiverFromSocket(mMsgType, obj);

        int code = obj.get_cmd();
        int subCode = obj.get_subCode();

        switch (mMsgType) {
            case 100:
                // Completion of code 3200 finishes the progress bar and moves net status 6 to 7;
                // at any other status only the bar is closed. In this branch the menu is told only
                // about codes other than 3200.
                if (code == 3200) {
                    _customDBProgressBar.setProgressFinish();
                    if (getNetStatus() == 6)
                        setNetStatus(7);
                } else {
                    _currentMenu.recieveFromSocket(mMsgType, obj);
                }
                break;

            case 102:
                if (subCode == 1) {
                    switch (code) {
                        case 2500:
                        case 2501:
                            // 반주기 모드 변경
                            _mode = (Integer) obj.get_data();
                            if (_mode == MODE_MIDI) {
                                if (_currentMenu.get_menu() == AbsMenuBaseFragment.MenuList.MAIN) {
                                    selectMenu(false, AbsMenuBaseFragment.MenuList.MIDI_SONGSEARCH, 0);
                                }
                                else if(_currentMenu.get_menu() == AbsMenuBaseFragment.MenuList.ARMR_SONGSEARCH)
                                {
                                    showModeChangeDialog(getResources().getString(R.string.strmsgbox_common_changemode_midi),
                                            AbsMenuBaseFragment.MenuList.MIDI_SONGSEARCH);
                                }
                            } else if (_mode == MODE_ARMR) {
                                if (_currentMenu.get_menu() == AbsMenuBaseFragment.MenuList.MAIN) {
                                    selectMenu(false, AbsMenuBaseFragment.MenuList.ARMR_SONGSEARCH, 0);
                                }
                                else if(_currentMenu.get_menu() == AbsMenuBaseFragment.MenuList.MIDI_SONGSEARCH)
                                {
                                    showModeChangeDialog(getResources().getString(R.string.strmsgbox_common_changemode_armr),
                                            AbsMenuBaseFragment.MenuList.ARMR_SONGSEARCH);
                                }
                            }

                            _currentMenu.recieveFromSocket(mMsgType, obj);
                            break;
                        case 3000:
                            // Reply to the ReqDeviceInfo sent at status 6; the next step requests
                            // device info with code 3100.
                            requestToKaraoke(0, 3100);
                            break;
                        case 3100:
                        {
                            // The device info is stored in GlobalVar and read later, for example
                            // its comVer value by the 3200 completion branch below.
                            ResBanjugiInfo p = (ResBanjugiInfo) obj.get_data();
                            BanjugiInfoData bData = new BanjugiInfoData(p);
                            GlobalVar.getInstance().set_banjugiInfo(bData);

                            // comVer 5 or above first sends ReqDeviceInfoPlus (model, OS version,
                            // package version code) as 3001. The 3001 result (subCode 9) then asks
                            // for the song DB with entries 1, 0 and 2. Below 5 the song DB is
                            // requested here, with entry 2 only from comVer 4. Example: comVer 4
                            // gives three entries, comVer 3 gives two.
                            if(bData.get_comVer() >= 5){
                                ReqDeviceInfoPlus reqDeviceInfoPlus = new ReqDeviceInfoPlus(PhoneInfo.getPhoneModel(), PhoneInfo.getOsVer(this), PhoneInfo.getPakageVersionCode(this));
                                requestToKaraoke(0, 3001, reqDeviceInfoPlus);
                            }
                            else{
                                // The local song data is reset before each 3200 request, on both
                                // this path and the 3001 path.
                                SQLiteHandler.getInstance(this).updateInitMsSongData();
                                List<SongDBList.ReqSongDb> list = new ArrayList<SongDBList.ReqSongDb>();
                                list.add(new SongDBList.ReqSongDb((byte) 1, 0));
                                list.add(new SongDBList.ReqSongDb((byte) 0, 0));

                                if (bData.get_comVer() >= 4) {
                                    list.add(new SongDBList.ReqSongDb((byte) 2, 0));
                                }

                                requestToKaraoke(1, 3200, new SongDBList(list));
                            }
                            _currentMenu.recieveFromSocket(mMsgType, obj);
                        }
                        break;
                        case 3900:
                            // The payload picks between two toasts; any other value shows nothing.
                            // The menu is not told about 3900 messages.
                            switch ((Integer) obj.get_data()) {
                                case 3901:
                                    Toast.makeText(this,
                                            getResources().getString(R.string.strtoast_common_wifip2p_close_restart),
                                            Toast.LENGTH_SHORT).show();
                                    break;
                                case 3902:
                                    Toast.makeText(this,
                                            getResources().getString(R.string.strtoast_common_wifip2p_close_from_other),
                                            Toast.LENGTH_SHORT).show();
                                    break;
                            }
                            break;
                        case 4600:
                        {
                            // Favorite songs (4600) and favorite list names (4601) are written to
                            // the local database first and only then passed to the menu. So a
                            // fragment that reloads from the database on this message sees the new
                            // rows.
                            ResMyFavoriteSongInfo songInfo = (ResMyFavoriteSongInfo) obj.get_data();
                            SQLiteHandler.getInstance(this).updateLoveSong(songInfo);
                            _currentMenu.recieveFromSocket(mMsgType, obj);
                        }
                        break;
                        case 4601:
                        {
                            ResMyFavoriteName favoriteName = (ResMyFavoriteName) obj.get_data();
                            SQLiteHandler.getInstance(this).updateLoveSongTitle(favoriteName);
                            _currentMenu.recieveFromSocket(mMsgType, obj);
                        }
                        break;
                        default:
                            _currentMenu.recieveFromSocket(mMsgType, obj);
                            break;
                    }
                }
                else if (subCode == 9) {
                    // Result code 100 is the only one with no toast; every other value is turned
                    // into text by CodeMsgManager before the per-command handling below. Every
                    // subCode-9 message then also reaches the menu.
                    int rsqcode = (Integer) obj.get_data();
                    if (rsqcode != 100) {
                        Toast.makeText(this, CodeMsgManager.getCommonMsg(rsqcode), Toast.LENGTH_SHORT).show();
                    }
                    switch (code) {
                        case 3001:
                        {
                            // Same song DB request as the comVer-below-5 path, but always with all
                            // three entries, because this branch is reached only after a 3001
                            // request.
                            SQLiteHandler.getInstance(this).updateInitMsSongData();
                            List<SongDBList.ReqSongDb> list = new ArrayList<SongDBList.ReqSongDb>();
                            list.add(new SongDBList.ReqSongDb((byte) 1, 0));
                            list.add(new SongDBList.ReqSongDb((byte) 0, 0));
                            list.add(new SongDBList.ReqSongDb((byte) 2, 0));
                            requestToKaraoke(1, 3200, new SongDBList(list));
                        }
                        break;
                        case 3200:
                            // A failed song database request ends the connection, with the error
                            // toast already shown above.
                            if (rsqcode != 100)
                                disconnectKaraoke();
                            break;
                        case 3400:
                            // A successful 3400 restarts the handshake from the 3100 device-info
                            // request.
                            if (rsqcode == 100) {
                                obj.get_userData();
                                requestToKaraoke(0, 3100);
                            }
                            break;
                        case 4000:
                            // The request's user data wraps a RemoconPackageUserData. The toast
                            // shows its value, then a space, then the action text for its key
                            // type. Example: value 12 with key 1100 gives "12 " followed by the
                            // reservation string.
                            SocketUserObjectData soc = (SocketUserObjectData) obj.get_userData(); // userdata
                            if (soc != null) {
                                RemoconPackageUserData p = (RemoconPackageUserData) soc.get_userData();

                                TjLog.d("REQ_REMOCON_PACKAGE VAL:", String.valueOf(p.get_value()));
                                TjLog.d("REQ_REMOCON_PACKAGE KEY:", String.valueOf(p.get_keyType()));

                                showCustomToast(p.get_value() + " " + getRemoconPackToastMsg(p.get_keyType()));
                            }
                            break;
                    }
                    _currentMenu.recieveFromSocket(mMsgType, obj);
                }
                else if (subCode == 3) {
                    TjLog.d("BODY_TYPE_CODE:", String.valueOf(code));
                    int rsqcode = (Integer) obj.get_data();
                    // The menu is told only for 3400 and for codes outside this switch; 3000,
                    // 4000, 4100, 4500 and 4530 end here.
                    switch (code) {
                        case 3000:
                            // Only 3003 is acted on. It opens the code-0 variant of
                            // showOtherHpDisconnDialog, asking whether to disconnect the other
                            // phone.
                            if (rsqcode == 3003)
                            {
                                showOtherHpDisconnDialog(getResources()
                                        .getString(R.string.strmsgbox_common_banconnect_changequestion), 0);
                            }
                            break;
                        case 3400:
                            // One retry, tracked in the user data. The dialog's disconnect button
                            // sends 3400 with user data 1. A 3401 result with 1 resends 3400 with
                            // user data 2, and a second 3401, now carrying 2, shows the error
                            // dialog (code 1) instead of trying again.
                            if (rsqcode == 3401) {
                                if (((Integer) ((SocketUserObjectData) obj.get_userData()).get_userData()) == 2) {
                                    showOtherHpDisconnDialog(getResources().getString(R.string.strmsgbox_common_banconnect_change_error),
                                            1);
                                } else {
                                    requestToKaraoke(0, 3400, 3410,
                                            new SocketUserObjectData(3400, Integer.valueOf(2)));
                                }
                            }
                            _currentMenu.recieveFromSocket(mMsgType, obj);
                            break;
                        case 4000:
                            // Each result code maps to a long toast, except 4003, which uses the
                            // code-0 dialog with its disconnect and cancel buttons. Unknown codes
                            // show nothing.
                            switch (rsqcode) {
                                case 4001:
                                    Toast.makeText(_context,
                                            getResources().getString(R.string.strtoast_common_rsq_4000_code_not_exist_reserve_songno),
                                            Toast.LENGTH_LONG).show();
                                    break;
                                case 4002:
                                    Toast.makeText(_context,
                                            getResources().getString(R.string.strtoast_common_rsq_4000_code_not_exist_reserved_songno),
                                            Toast.LENGTH_LONG).show();
                                    break;
                                case 4003:
                                    showOtherHpDisconnDialog(getResources()
                                            .getString(R.string.strtoast_common_rsq_4000_code_disable_reserve_more), 0);
                                    break;
                                case 4004:
                                    Toast.makeText(_context,
                                            getResources().getString(R.string.strtoast_common_rsq_4000_code_already_exist_prior_reserve_song),
                                            Toast.LENGTH_LONG).show();
                                    break;
                                case 4005:
                                    Toast.makeText(_context,
                                            getResources().getString(R.string.strtoast_common_rsq_4000_code_not_ensemble),
                                            Toast.LENGTH_LONG).show();
                                    break;
                                case 4006:
                                    Toast.makeText(_context,
                                            getResources().getString(R.string.strtoast_common_rsq_4000_code_not_auth),
                                            Toast.LENGTH_LONG).show();
                                    break;
                            }
                            break;
                        case 4100:
                            // Result code and command share a value here: 4100 is the not-exists
                            // case and 4101 the client-not-ready case.
                            if (rsqcode == 4100) {
                                Toast.makeText(_context,
                                        getResources().getString(R.string.strtoast_common_rsq_4100_code_not_exist_song),
                                        Toast.LENGTH_LONG).show();
                            } else if (rsqcode == 4101) {
                                Toast.makeText(_context,
                                        getResources().getString(R.string.strtoast_common_rsq_4100_code_not_ready_client),
                                        Toast.LENGTH_LONG).show();
                            }
                            break;
                        case 4500:
                            // Result codes 4500 to 4504 get short toasts; anything else shows
                            // nothing.
                            switch (rsqcode) {
                                case 4500:
                                    Toast.makeText(_context,
                                            getResources().getString(R.string.strtoast_common_rsq_4500_code_already_record),
                                            Toast.LENGTH_SHORT).show();
                                    break;
                                case 4501:
                                    Toast.makeText(_context,
                                            getResources().getString(R.string.strtoast_common_rsq_4500_code_not_exist_play_song),
                                            Toast.LENGTH_SHORT).show();
                                    break;
                                case 4502:
                                    Toast.makeText(_context,
                                            getResources().getString(R.string.strtoast_common_rsq_4500_code_not_ready_record),
                                            Toast.LENGTH_SHORT).show();
                                    break;
                                case 4503:
                                    Toast.makeText(_context,
                                            getResources().getString(R.string.strtoast_common_rsq_4500_code_cant_record),
                                            Toast.LENGTH_SHORT).show();
                                    break;
                                case 4504:
                                    Toast.makeText(_context,
                                            getResources().getString(R.string.strtoast_common_rsq_4500_code_stand_by_record),
                                            Toast.LENGTH_SHORT).show();
                                    break;
                            }
                            break;
                        case 4530:
                            if (rsqcode == 4530) {
                                Toast.makeText(_context,
                                        getResources().getString(R.string.strtoast_common_rsq_4530_code_not_exist_song),
                                        Toast.LENGTH_LONG).show();
                            }
                            break;
                        default:
                            _currentMenu.recieveFromSocket(mMsgType, obj);
                            break;
                    }
                }
                else {
                    _currentMenu.recieveFromSocket(mMsgType, obj);
                }
                break;

            case 104:
            case 105:
                // Completion through subCode 10 acts only at net status 6. When the stored device
                // info has comVer 4 or more, song data is moved out of a leftover
                // BAN_MS_Content_APP.db3, then status moves to 7 with a toast.
                if (subCode == 10) {
                    if (code == 3200) {
                        _customDBProgressBar.setProgressFinish();
                        if (getNetStatus() == 6)
                        {
                            if(GlobalVar.getInstance().get_banjugiInfo() != null && GlobalVar.getInstance().get_banjugiInfo().get_comVer() >= 4){
                                // 받아 둔 BAN_MS_Content_APP.db3 가 있으면 곡 정보를 옮긴 뒤 파일을 삭제한다
                                if(Build.VERSION.SDK_INT > 28){ // Q 빌드이상
                                    // On SDK above 28 the file sits under getDataDir()/databases;
                                    // older SDKs use FilePathConst.DATABASE_PATH. The file is
                                    // deleted only when the song-number string is non-empty and
                                    // the update returns true, so a failed move leaves it for the
                                    // next completion to retry.
                                    String dd = getBaseContext().getDataDir() + File.separator + "databases" + File.separator + "BAN_MS_Content_APP.db3";
                                    boolean isCheck = FileManagerExt.fileIsLive(dd);
                                    if (isCheck == true){
                                        String getinfo = SQLiteHandler.getInstance(this).getMsDBSongNo();
                                        if (!TextUtils.isEmpty(getinfo)) {
                                            boolean result = SQLiteHandler.getInstance(this).updateMsSongData(getinfo);
                                            if(result == true) {
                                                FileManagerExt.fileDelete(dd);
                                            }
                                        }
                                    }
                                } else {
                                    String dd = FilePathConst.DATABASE_PATH +"/"+"BAN_MS_Content_APP.db3";
                                    boolean isCheck = FileManagerExt.fileIsLive(dd);
                                    if (isCheck == true){
                                        String getinfo = SQLiteHandler.getInstance(this).getMsDBSongNo();
                                        if (!TextUtils.isEmpty(getinfo)) {
                                            boolean result = SQLiteHandler.getInstance(this).updateMsSongData(getinfo);
                                            if(result == true) {
                                                FileManagerExt.fileDelete(FilePathConst.DATABASE_PATH +"/"+"BAN_MS_Content_APP.db3");
                                            }
                                        }
                                    }
                                }
                            }

                            Toast.makeText(this, getResources().getString(R.string.strtoast_common_banconnect_complete), Toast.LENGTH_SHORT).show();
                            setNetStatus(7);
                        }
                    }
                } else {
                    // Progress for 3200 only. subCode 1 shows the bar and sets the total, 2 sets
                    // the size of the current item from a ProcessingFileInfo, 3 updates progress,
                    // and 4 ends the bar.
                    switch (subCode) {
                        case 1:
                            if (code == 3200) {
                                int total = (Integer) obj.get_data();
                                // Returning here also skips the call to _currentMenu below, so a
                                // repeated start message while the bar is up reaches no fragment.
                                if (_customDBProgressBar.isShowing())
                                    return;
                                _customDBProgressBar.show();
                                _customDBProgressBar.setTotal(total);
                            }
                            break;
                        case 2:
                            // If a size message comes before the start message, the bar is shown
                            // here so it is not missed.
                            if (code == 3200 && _customDBProgressBar != null) {
                                if (!_customDBProgressBar.isShowing())
                                    _customDBProgressBar.show();
                                ProcessingFileInfo sizeInfo = (ProcessingFileInfo) obj.get_data();
                                _customDBProgressBar.setMax(sizeInfo);
                            }
                            break;
                        case 3:
                            if (code == 3200 && _customDBProgressBar != null) {
                                ProcessingFileInfo progressInfo = (ProcessingFileInfo) obj.get_data();
                                _customDBProgressBar.setProgress(progressInfo);
                            }
                            break;
                        case 4:
                            if (code == 3200 && _customDBProgressBar != null)
                                _customDBProgressBar.setProgressEnd();
                            break;
                    }
                }
                // Every 104/105 message except a repeated start reaches the menu, whether or not
                // the activity handled it.
                _currentMenu.recieveFromSocket(mMsgType, obj);
                break;
            default:
                _currentMenu.recieveFromSocket(mMsgType, obj);
                break;
        }
    }

    /***
     * 반주기 연결체크 판단
     * 
     * @param mCheckStatus
     */
    @Override
    public void refreshAfterComCheck(int mCheckStatus) {
        if (mCheckStatus == 2000) {
            showBanConnectDialog();
        }
    }

    /**
     * Runs when the connection indicator is tapped. It stops if location is off (checkgps shows
     * its own prompt) or, on SDK above 28, if Wi-Fi is off, in which case the Wi-Fi info dialog is
     * shown instead. Otherwise a non-cancelable question is asked, and its buttons lead to
     * showBanConnectDialog or disconnectKaraoke(false).
     */
    public void showConnectDialog()
    {
        if (checkgps() == false){
            return;
        }

        if(Build.VERSION.SDK_INT > 28){
            // 와이파이가 꺼져 있으면 설정 안내 팝업을 띄운다
            TJWifiManager mWifiEx = new TJWifiManager(this);
            boolean bIsEnabled = mWifiEx.isOnlyWifiEnabled();
            if(!bIsEnabled){
                TjLog.d("#################### wifi is disabled");

                // Same Wi-Fi info dialog logic as in onResume and showBanConnectDialog. A leftover
                // dialog is dismissed before being replaced, and confirm sets
                // _wifipopup_startbancon so that onResume reopens the connect flow.
                if(dialog_wifiinfo == null) {
                    dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
                        @Override
                        public void onClick(View v, int value) {
                            switch (v.getId()) {
                                case R.id.btn_wifiinfo_confirm:
                                    dialog_wifiinfo.dismiss();
                                    dialog_wifiinfo = null;
                                    Intent panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                                    startActivity(panelIntent);
                                    _wifipopup_startbancon = true;
                                    break;
                                case R.id.btn_wifiinfo_close:
                                    dialog_wifiinfo.dismiss();
                                    _wifipopup_startbancon = false;
                                    break;
                            }
                        }
                    }, 0);
                    dialog_wifiinfo.show(getSupportFragmentManager(), "start");
                }
                else {
                    dialog_wifiinfo.dismiss();

                    dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
                        @Override
                        public void onClick(View v, int value) {
                            switch (v.getId()) {
                                case R.id.btn_wifiinfo_confirm:
                                    dialog_wifiinfo.dismiss();
                                    dialog_wifiinfo = null;
                                    Intent panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                                    startActivity(panelIntent);
                                    _wifipopup_startbancon = true;
                                    break;
                                case R.id.btn_wifiinfo_close:
                                    dialog_wifiinfo.dismiss();
                                    _wifipopup_startbancon = false;
                                    break;
                            }
                        }
                    }, 0);
                    dialog_wifiinfo.show(getSupportFragmentManager(), "start");
                }

                return;
            }
        }

        CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {

            @Override
            public void onClick(View v, Object obj) {
                switch (v.getId()) {
                    case R.id.commonpopup_rightbtn:
                        showBanConnectDialog();
                        break;
                    case R.id.commonpopup_midbtn:
                        disconnectKaraoke(false);
                        break;
                }
            }
        }, null);

        String msg = "";

        // Status 0 or 1 gets the connect question: cancel on the left, connect on the right. Any
        // higher status, including 6 while the database loads, gets cancel and disconnect in the
        // middle.
        if (getNetStatus() <= 1) {
            msg = getResources().getString(R.string.strmsgbox_common_banconnect_question);
            dialog.setLeftBtn(View.VISIBLE,
                    getResources().getString(R.string.strmsgbox_common_cancel));
            dialog.setMidBtn(View.GONE, "");
            dialog.setRightBtn(View.VISIBLE, getResources()
                    .getString(R.string.strmsgbox_common_banconnect));
        } else {
            msg = getResources().getString(R.string.strmsgbox_common_dixconnect_question);
            dialog.setLeftBtn(View.VISIBLE,
                    getResources().getString(R.string.strmsgbox_common_cancel));
            dialog.setMidBtn(View.VISIBLE,
                    getResources().getString(R.string.strmsgbox_common_disconnect));
            dialog.setRightBtn(View.GONE, "");
        }

        dialog.setMsgText(msg);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), TAG);

    }

    // 위치 기능이 꺼져 있으면 설정 안내 팝업을 띄우고 false 를 반환한다
    public boolean checkgps() {
        // Below API 26 location is not checked and true is returned. Only the GPS provider is
        // tested, so a device with only network location on still counts as off. The dialog's
        // buttons open location settings or show a toast. Either way this call has already
        // returned false, so the user has to start the action again once location is on.
        if(Build.VERSION.SDK_INT >= 26){
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting GPS status
            if(!isGPSEnabled)
            {
                AlertObjectDialog dialog = new AlertObjectDialog(new AlertObjectDialog.ObjectCallBackListener() {
                    @Override
                    public void onClick(View v, Object obj) {
                        switch (v.getId()) {
                            case R.id.commonpopup_rightbtn:
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                startActivity(intent);
                                break;

                            case R.id.commonpopup_leftbtn:
                                Toast.makeText(MainActivity.this, "반주기 연결 기능이 제한 됩니다.사용 하시려면 위치 기능을 사용 설정하시기 바랍니다.", Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                }, null);

                dialog.setLeftBtn(View.VISIBLE, "아니요");
                dialog.setMidBtn(View.GONE, "");
                dialog.setRightBtn(View.VISIBLE, "확인");
                dialog.setMsgText("반주기 연결을 하시려면 Google 위치 서비스를 사용하는 기기 위치 기능을 사용 설정하시기 바랍니다.");
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "gpsdialog");

                return false;
            }
        }
        return true;

    }

    /**
     * Offers reconnecting to the saved device conn (right button) or a new search (left). conn is
     * handed to the dialog and comes back as obj in the callback. Unlike the other questions here,
     * this one can be cancelled, and then neither path runs.
     */
    public void showReConnectDialog(final ConnectionInfoData conn) {
        if (checkgps() == false){
            return;
        }

        CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
            @Override
            public void onClick(View v, Object obj) {
                ConnectionInfoData info = (ConnectionInfoData) obj;
                switch (v.getId()) {
                    case R.id.commonpopup_rightbtn:
                        // On SDK above 28 the phone must already be on conn's SSID. If it is not,
                        // the setwifi dialog shows conn's network name and sets the flags that
                        // onResume checks, and connecting waits for the next resume.
                        if(Build.VERSION.SDK_INT > 28){
                            TJWifiManager mWifiEx = new TJWifiManager(_context);
                            boolean bisMyWifi = mWifiEx.isMyWifi(info.get_ssid());

                            if(!bisMyWifi){
                                TjLog.d("########## isMyWifi false showReConnectDialog");

                                bFlag_Resume_Setting_setwifi = true;
                                setResumeWifiinfoFlag(true);
                                dialog_setwifi = new WifiInfo_setwifiDialog(_context);
                                dialog_setwifi.setMsgText_ssid("와이파이 이름 : " + info.get_ssid());
                                dialog_setwifi.setMsgText_password("비밀번호 : tjme1234");

                                WindowManager.LayoutParams layout_windows = dialog_setwifi.getWindow().getAttributes();
                                TjLog.d("########## layout_windows.x :" + layout_windows.x);
                                TjLog.d("########## layout_windows.y :" + layout_windows.y);
                                TjLog.d("########## (layout_windows.y*0.2 :" + (int)(layout_windows.y*0.2));
                                layout_windows.y -= 200;
                                TjLog.d("########## layout_windows.y : " + layout_windows.y);

                                dialog_setwifi.getWindow().setAttributes(layout_windows);

                                dialog_setwifi.showDialog();
                            }
                            else{
                                _banConnectDialog = new CustomBanConncetDialog(MainActivity.this,
                                        0, info);
                                _banConnectDialog.showDialog();
                            }

                            return;
                        }

                        // On older SDKs the connect dialog opens with conn straight away, with no
                        // network check.
                        _banConnectDialog = new CustomBanConncetDialog(MainActivity.this,
                                0, info);
                        _banConnectDialog.showDialog();
                        break;
                    case R.id.commonpopup_leftbtn:
                        _banConnectDialog = new CustomBanConncetDialog(MainActivity.this,
                                0);
                        _banConnectDialog.showDialog();
                        break;
                }
            }
        }, conn);

        if (dialog.isVisible()) {
            return;
        }

        String msg = getResources().getString(R.string.strmsgbox_common_banreconnect_question);
        dialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_newconnect));
        dialog.setMidBtn(View.GONE, "");
        dialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_reconnect));
        dialog.setMsgText(msg);
        dialog.setCancelable(true);
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Returns true, after a toast, when Wi-Fi Direct is treated as unsupported: SDK below 16, an
     * empty Build.DEVICE, or a device name starting with one of the two listed prefixes. Names
     * shorter than 8 characters pass without the prefix check. An exception is logged and leaves
     * the result false.
     */
    private boolean checkBuildVersion() {
        boolean result = false;
        try {
            if (Build.VERSION.SDK_INT < 16 || android.text.TextUtils.isEmpty(Build.DEVICE)) {
                Toast.makeText(this, getResources().getString(R.string.strtoast_common_notwifidirect_phone), Toast.LENGTH_LONG).show();
                result = true;
            } else {
                String device = Build.DEVICE;
                if (device.length() < 8)
                    return false;
                if (device.substring(0, 8).equals(new String("SHW-M250")) || device.substring(0, 8).equals(new String("GT-N7000"))) {
                    Toast.makeText(this, getResources().getString(R.string.strtoast_common_notwifidirect_phone), Toast.LENGTH_LONG).show();
                    result = true;
                }
            }
        } catch (Exception e) {
            TjLog.d(TAG, e.getMessage());
        }
        return result;
    }

    public void showBanConnectDialog()
    {
        // Returns without a dialog on a device checkBuildVersion rejects, when a connect dialog is
        // already open, or on SDK above 28 with Wi-Fi off, which shows the info dialog instead.
        if (checkBuildVersion())
            return;

        if (_banConnectDialog.isShowing())
            return;

        if(Build.VERSION.SDK_INT > 28){
            // 와이파이가 꺼져 있으면 설정 안내 팝업을 띄운다
            TJWifiManager mWifiEx = new TJWifiManager(this);
            boolean bIsEnabled = mWifiEx.isOnlyWifiEnabled();
            if(!bIsEnabled){
                TjLog.d("#################### wifi is disabled");

                if(dialog_wifiinfo == null) {
                    dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
                        @Override
                        public void onClick(View v, int value) {
                            switch (v.getId()) {
                                case R.id.btn_wifiinfo_confirm:
                                    dialog_wifiinfo.dismiss();
                                    dialog_wifiinfo = null;
                                    Intent panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                                    startActivity(panelIntent);
                                    _wifipopup_startbancon = true;
                                    break;
                                case R.id.btn_wifiinfo_close:
                                    dialog_wifiinfo.dismiss();
                                    _wifipopup_startbancon = false;
                                    break;
                            }
                        }
                    }, 0);
                    dialog_wifiinfo.show(getSupportFragmentManager(), "start");
                }
                else {
                    dialog_wifiinfo.dismiss();
                    dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
                        @Override
                        public void onClick(View v, int value) {
                            switch (v.getId()) {
                                case R.id.btn_wifiinfo_confirm:
                                    dialog_wifiinfo.dismiss();
                                    dialog_wifiinfo = null;
                                    Intent panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                                    startActivity(panelIntent);
                                    _wifipopup_startbancon = true;
                                    break;
                                case R.id.btn_wifiinfo_close:
                                    dialog_wifiinfo.dismiss();
                                    _wifipopup_startbancon = false;
                                    break;
                            }
                        }
                    }, 0);
                    dialog_wifiinfo.show(getSupportFragmentManager(), "start");
                }
                return;
            }
        }

        // Only net status exactly 1 goes on. A saved connection leads to the reconnect question,
        // and none leads to an empty connect dialog. Any other status, status 0 included, ends
        // with no dialog.
        if (getNetStatus() == 1) {

            ConnectionInfoData banConInfo = SQLiteHandler.getInstance(this).selectBanConnectInfo();
            if (banConInfo != null) {
                TjLog.d("connectMode(banConInfo) is called directlly");
                showReConnectDialog(banConInfo);
            }
            else{
                _banConnectDialog = new CustomBanConncetDialog(this, 0);
                _banConnectDialog.showDialog();
            }
        }

    }

    /**
     * The single visible button (left, "confirm") switches to the menu passed in, which comes back
     * as obj, without refresh. The dialog is non-cancelable, so the menu switch happens only on
     * confirm.
     */
    private void showModeChangeDialog(String msg, AbsMenuBaseFragment.MenuList menu) {
        CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
            @Override
            public void onClick(View v, Object obj) {
                AbsMenuBaseFragment.MenuList resultMenu = (AbsMenuBaseFragment.MenuList) obj;
                switch (v.getId()) {
                    case R.id.commonpopup_leftbtn:
                        selectMenu(false, resultMenu, 0);
                        break;
                }
            }
        }, menu);
        dialog.setLeftBtn(View.VISIBLE,
                getResources().getString(R.string.strmsgbox_common_confirm));
        dialog.setMidBtn(View.GONE, "");
        dialog.setRightBtn(View.GONE,
                "");
        dialog.setMsgText(msg);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Only the left "confirm" button is shown, and it calls closeMode(true). The dialog is
     * non-cancelable, so the user must acknowledge the socket error.
     */
    private void showSocketErrDialog(String msg) {
        CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
            @Override
            public void onClick(View v, Object obj) {
                switch (v.getId()) {
                    case R.id.commonpopup_leftbtn:
                        closeMode(true);
                        break;
                    case R.id.commonpopup_midbtn:
                        disconnectKaraoke(false);
                        break;
                }
            }
        }, null);
        dialog.setLeftBtn(View.VISIBLE,
                getResources().getString(R.string.strmsgbox_common_confirm));
        dialog.setMidBtn(View.GONE, "");
        dialog.setRightBtn(View.GONE,
                "");
        dialog.setMsgText(msg);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), TAG);

    }

    /**
     * code picks the layout and is carried to the callback as the String "0" or "1". With code 0,
     * left (disconnect) sends 3400 with byte 1 and user data 1, which starts the retry count
     * checked in receiverFromSocket; right (cancel) closes any open connect dialog and sends 3400
     * with bytes 2 and 1. Any other code shows only confirm, which sends 3400 with bytes 2 and 1
     * and tag 3401.
     */
    private void showOtherHpDisconnDialog(String msg, int code) {
        CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
            @Override
            public void onClick(View v, Object obj) {
                if (obj.equals("0")) {
                    switch (v.getId()) {
                        case R.id.commonpopup_leftbtn:
                            requestToKaraoke(0, 3400, (byte) 1, 3410,
                                    new SocketUserObjectData(3400, Integer.valueOf(1)));
                            break;
                        case R.id.commonpopup_rightbtn:
                            if (_banConnectDialog != null && _banConnectDialog.isShowing())
                                _banConnectDialog.dismiss();
                            requestToKaraoke(0, 3400, (byte) 2, (byte) 1, 3400, null);
                            break;
                    }
                } else {
                    switch (v.getId()) {
                        case R.id.commonpopup_leftbtn:
                            requestToKaraoke(0, 3400, (byte) 2, (byte) 1, 3401, null);
                            break;
                    }
                }
            }
        }, String.valueOf(code));
        if (code == 0) {
            dialog.setLeftBtn(View.VISIBLE,
                    getResources().getString(R.string.strmsgbox_common_disconnect));
            dialog.setMidBtn(View.GONE, "");
            dialog.setRightBtn(
                    View.VISIBLE,
                    getResources().getString(R.string.strmsgbox_common_cancel));
        } else {
            dialog.setLeftBtn(View.VISIBLE,
                    getResources().getString(R.string.strmsgbox_common_confirm));
            dialog.setMidBtn(View.GONE, "");
            dialog.setRightBtn(View.GONE, "");
        }
        dialog.setMsgText(msg);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * The drawer fragment is installed first. selectMenu then runs while _currentMenu may still be
     * null, which skips its same-menu and mode checks and goes straight to the MAIN transaction.
     */
    private void initViewInfo() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.sliding_frame, new SlidingMenuFragment())
                .commit();
        selectMenu(true, AbsMenuBaseFragment.MenuList.MAIN, 0);
    }

    private void initPopupInfo() {
        // The ad is shown only with a network connection and stored ad info. Any exception is
        // swallowed so onCreate still finishes, just without the ad.
        try {
            if (NetworkUtil.getConnectivityStatus(this) != NetworkUtil.TYPE_NOT_CONNECTED) {
                if(SQLiteHandler.getInstance(this).selectADInfoCount()) {     //인터넷이 연결되어 있고 광고 정보가 있을 때만 광고 팝업 표시
                    showADDialog();
                }
            }
        } catch (Exception e) {
        }
    }

    private void showADDialog() {
        AdDialog pk = new AdDialog();
        // Non-cancelable, so the ad dialog's own controls are the only way to close it.
        pk.setCancelable(false);
        pk.show(getSupportFragmentManager(), TAG);
    }

    /**
     * The only place _currentMenu is set. A non-MAIN menu always shows the song-search button.
     * MAIN leaves the button as connectIcon or selectMenu last set it.
     */
    public void setCurrentMenu(AbsMenuBaseFragment cMenu, String title) {
        if (cMenu.get_menu() != AbsMenuBaseFragment.MenuList.MAIN) {
            _btnmenu_songsearch.setVisibility(View.VISIBLE);
        }
        _currentMenu = cMenu;
        _btn_title.setText(title);

    }

    public AbsMenuBaseFragment.MenuList getCurrentMenu() {
        // Needs a menu to have been registered through setCurrentMenu first.
        return _currentMenu.get_menu();
    }

    /**
     * 상단: 반주기 연결상태 아이콘 값 변경
     * 
     * @param check
     */
    public void connectIcon(boolean check)
    {
        // false also resets _mode and the shared color code to 0. The song-search button is shown
        // at status 7; below that it is hidden only on MAIN, so it stays visible inside other
        // menus after a disconnect.
        _img_connection.setSelected(check);
        if (!check)
        {
            _mode = MODE_NONE;
            GlobalVar.getInstance().set_colorCode((byte)0);
        }
        if (getNetStatus() == 7) {
            _btnmenu_songsearch.setVisibility(View.VISIBLE);
        } else if (_currentMenu.get_menu() == AbsMenuBaseFragment.MenuList.MAIN) {
            _btnmenu_songsearch.setVisibility(View.INVISIBLE);
        }
    }

    public void setCCmButtonDesign(boolean selected) {

        // Only the selected state changes; visibility is left to selectMenu.
        _btntop_ccm.setSelected(selected);

    }

    @SuppressWarnings("incomplete-switch")
    public void selectMenu(boolean refresh, AbsMenuBaseFragment.MenuList menu, int i) {

        TjLog.d(menu.toString());

        if (_currentMenu != null) {
            // Example: in MIDI mode at status 7, asking for ARMR_SONGSEARCH shows the toast and
            // returns, and the current screen stays.
            if (refresh || (menu != _currentMenu.get_menu())) {
                if (getNetStatus() == 7) {
                    if (_mode == MODE_MIDI
                            && menu == AbsMenuBaseFragment.MenuList.ARMR_SONGSEARCH) {
                        Toast.makeText(
                                this,
                                getResources()
                                        .getString(
                                                R.string.strtoast_common_not_access_armrsearch),
                                Toast.LENGTH_LONG).show();
                        return;
                    } else if (_mode == MODE_ARMR
                            && menu == AbsMenuBaseFragment.MenuList.MIDI_SONGSEARCH) {
                        Toast.makeText(
                                this,
                                getResources()
                                        .getString(
                                                R.string.strtoast_common_not_access_midisearch),
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            } else {
                // The same menu without refresh only moves a tabbed fragment to tab i, and only
                // when it is not already there; no transaction is made.
                if (_currentMenu instanceof ITabManager) {
                    ITabManager tab = (ITabManager) _currentMenu;
                    if (tab.getCurrentItem() != i)
                        tab.setCurrentItem(i);
                }
                return;
            }
        }

        // Status 2 and 4 allow only MAIN. This check also covers the first call from initViewInfo,
        // when _currentMenu is still null.
        if (menu != AbsMenuBaseFragment.MenuList.MAIN
                && (getNetStatus() == 4 || getNetStatus() == 2)) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (fm.getBackStackEntryCount() > 0) {
            // getFragmentDepth returns 1 for every menu, so any existing stack is popped up to and
            // including its first entry before the new fragment is added. The stack therefore
            // never holds more than the one menu pushed below, which is what onBackPressed's
            // count-of-one branch expects.
            if (getFragmentDepth(menu) < 2) // fragment모두 제거
                fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        switch (menu) {
            case MAIN:
                // MAIN is not added to the back stack, so it is the bottom screen. It is the only
                // fragment added with a tag, while the other menus use menu.toString() as their
                // back-stack name.
                ft.replace(R.id.content_frame, new MainMenuFragment(),
                        menu.toString());
                _btntop_ccm.setVisibility(View.GONE);
                if (getNetStatus() == 7) {
                    _btnmenu_songsearch.setVisibility(View.VISIBLE);
                } else {
                    _btnmenu_songsearch.setVisibility(View.INVISIBLE);
                }
                break;
            case ARMR_SONGSEARCH:
                _btntop_ccm.setVisibility(View.GONE);

                ft.replace(R.id.content_frame, new ARMRModeFragment());
                ft.addToBackStack(menu.toString());
                break;
            case MIDI_SONGSEARCH:
                // MIDI_SONGSEARCH is the only menu that shows the CCM button. The menus below it
                // leave the button as it was.
                _btntop_ccm.setVisibility(View.VISIBLE);
                ft.replace(R.id.content_frame, new MIDIModeFragment());
                ft.addToBackStack(menu.toString());
                break;
            case PLAY_MOVIE:
                _btntop_ccm.setVisibility(View.GONE);
                ft.replace(R.id.content_frame, new VideoListFragment_SyncVideoDialgFragment_New());
                ft.addToBackStack(menu.toString());
                break;
            case ARMR_LOVESONG:
                // 즐겨찾기
                ft.replace(R.id.content_frame, new SongLoveFragment_ARMR());
                ft.addToBackStack(menu.toString());
                break;
            case MIDI_MUSIC:
                // 음향제어 > 음악 재생 및 반주
                ft.replace(R.id.content_frame, new ControlMusic());
                ft.addToBackStack(menu.toString());
                break;
            case MIDI_MIC:
                // 음향제어 > 마이크
                ft.replace(R.id.content_frame, new ControlMIC());
                ft.addToBackStack(menu.toString());
                break;
            case MIDI_CCMSONG:
                // 반주모드 > CCM
                ft.replace(R.id.content_frame, new SongCcmFragment_MIDI());
                ft.addToBackStack(menu.toString());
                break;
            case MIDI_SAXSONG:
                // 반주모드 > SAX
                ft.replace(R.id.content_frame, new SongSaxFragment_MIDI());
                ft.addToBackStack(menu.toString());
                break;

            case MIDI_LOVESONG:
                // 즐겨찾기
                ft.replace(R.id.content_frame, new SongLoveFragment_MIDI());
                ft.addToBackStack(menu.toString());
                break;
            // A menu not listed adds nothing, but the back stack has still been cleared above, and
            // the empty transaction still commits.
            default:
                break;
        }

        // Closes the drawer so a choice made from the sliding menu shows the new screen at once.
        if (isDrawerOpen())
            closeDrawer();
        ft.commit();
    }

    // 모든 메뉴를 같은 깊이로 처리한다
    private int getFragmentDepth(AbsMenuBaseFragment.MenuList menu) {
        return 1;
    }

    /**
     * The toast is started with LENGTH_SHORT but cancelled after 800 ms through a Handler on the
     * calling thread's looper. Because _ct is shared, a pending cancel from an earlier call can
     * also end a newer toast.
     */
    public void showCustomToast(final String msg){
        _ct.showToast(msg, Toast.LENGTH_SHORT);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                _ct.cancel();
            }
        }, (long) 800);
    }

    /**
     * Maps a remote-control key type from a 4000 result to the action text that follows the value
     * in the toast. Known keys are 1100, 1110, 1190, 1200, 1290 and 1300; any other key gets the
     * move-error string.
     */
    private String getRemoconPackToastMsg(int key)
    {
        String strMsg = "";
        switch (key)
        {
            case 1100:
                strMsg = getResources().getString(R.string.strtoast_common_reserv);
                break;
            case 1110:
                strMsg = getResources().getString(R.string.strtoast_common_first_reserv);
                break;
            case 1190:
                strMsg = getResources().getString(R.string.strtoast_common_cancel_reserv);
                break;
            case 1200:
                strMsg = getResources().getString(R.string.strtoast_common_start);
                break;
            case 1290:
                strMsg = getResources().getString(R.string.strtoast_common_cancel);
                break;
            case 1300:
                strMsg = getResources().getString(R.string.strtoast_common_start_medely);
                break;
            default:
                strMsg = getResources().getString(R.string.strtoast_common_moveerror);
                break;
        }
        return strMsg;
    }

    public int get_mode() {
        // Read by other classes to learn the current mode; MODE_NONE whenever the indicator is
        // off.
        return _mode;
    }

    // Q 버전 이상용
    WifiInfoDialog dialog_wifiinfo = null;
    /**
     * Set when the Wi-Fi info dialog's confirm opens the connectivity panel. While true, onResume
     * re-checks Wi-Fi and reopens the connect dialog once Wi-Fi is on.
     */
    private boolean _wifipopup_startbancon = false;
    /**
     * While true, AP scan results are ignored. onResume uses it, together with a non-empty
     * apDevices, to reshow the list. It is set and cleared only through setResumeWifiinfoFlag.
     */
    private boolean _wifipopuplist_flag = false;
    /**
     * Last AP scan, SSIDs without quotes. The same list object is given to the list dialog and is
     * cleared and refilled in place by each accepted scan.
     */
    ArrayList<WifiInfoData> apDevices = new ArrayList<WifiInfoData>();

    /**
     * True from the moment the setwifi dialog is shown until the next onResume handles it;
     * onResume sets it again if the phone is still not on the saved network.
     */
    boolean bFlag_Resume_Setting_setwifi = false;
    WifiInfo_setwifiDialog dialog_setwifi = null;
    /**
     * Also called by other classes, for example the list dialog flow, to pause or resume the
     * handling of scan results.
     */
    public void setResumeWifiinfoFlag(Boolean resumewifiinfoflag){
        _wifipopuplist_flag = resumewifiinfoflag;
    }
}
