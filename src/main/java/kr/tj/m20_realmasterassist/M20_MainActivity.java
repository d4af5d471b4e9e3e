/*
 * Runs the main screen of the remote app. It wires the top connect, record and volume buttons, the
 * bottom start and stop buttons and four tab buttons, and selectMenu and setStyle swap the
 * matching fragment into content_frame and highlight its button. A connection starts from a PIN
 * dialog that saves the PIN and calls connectMode. After that, status codes arrive through
 * receiverFromService and packets through receiverFromSocket. Both update the shared M20_GlobalVar
 * state, the local SQLite song databases and the button states, and pass most events on to the
 * fragment stored by setCurrentMenu. That fragment is used without a null check, so it must be set
 * before any event arrives. Static helpers copy a video into MediaStore and keep a list of URIs in
 * preferences.
 */
package kr.tj.m20_realmasterassist;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.GlobalVar;
import kr.tj.commonModules.common.MediaScanner;
import kr.tj.commonModules.common.NetworkUtil;
import kr.tj.commonModules.common.PhoneInfo;
import kr.tj.commonModules.common.TJWifiManager;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.data.BanjugiInfoData;
import kr.tj.commonModules.data.ConnectionInfoData;
import kr.tj.commonModules.data.MusicalNoteInfoData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.FilePacketConstants;
import kr.tj.commonModules.packet.codemsg.CodeMsgManager;
import kr.tj.commonModules.packet.structs.M20_FileInfoList;
import kr.tj.commonModules.packet.structs.M20_NowSongInfo;
import kr.tj.commonModules.packet.structs.M20_ReqDeviceInfo;
import kr.tj.commonModules.packet.structs.M20_ResBanjugiInfo;
import kr.tj.commonModules.packet.structs.M20_ResMyFavoriteName;
import kr.tj.commonModules.packet.structs.M20_ResMyFavoriteSongInfo;
import kr.tj.commonModules.packet.structs.M20_SongDBList;
import kr.tj.commonModules.packet.structs.M20_UserSettingInfo;
import kr.tj.commonModules.packet.structs.RspMusicalNote;
import kr.tj.commonModules.xmlparse.ReValDataSet;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m20_realmasterassist.activity.M20_SongActivity;
import kr.tj.m20_realmasterassist.base.M20_MainMenuActivity;
import kr.tj.m20_realmasterassist.common.M20_GlobalVar;
import kr.tj.m20_realmasterassist.dialog.M20_CustomAlertDialog;
import kr.tj.m20_realmasterassist.dialog.M20_CustomBanConncetDialog;
import kr.tj.m20_realmasterassist.dialog.M20_DisconnectDialog;
import kr.tj.m20_realmasterassist.dialog.M20_FileReceiveInfoDialog;
import kr.tj.m20_realmasterassist.dialog.M20_WifiInfoDialog;
import kr.tj.m20_realmasterassist.dialog.M20_pairing_input_pin;
import kr.tj.m20_realmasterassist.dialog.base.M20_AbsMenuBaseDialogFragment;
import kr.tj.m20_realmasterassist.fragment.base.M20_AbsMenuBaseFragment;
import kr.tj.m20_realmasterassist.fragment.menu.M20_CcmSongFragment;
import kr.tj.m20_realmasterassist.fragment.menu.M20_LoveSongFragment;
import kr.tj.m20_realmasterassist.fragment.menu.M20_MainMenuFragment;
import kr.tj.m20_realmasterassist.fragment.menu.M20_MultiMediaFragment;
import kr.tj.m20_realmasterassist.fragment.menu.M20_VideoListFragment_SyncVideoDialgFragment_New;
import kr.tj.m20_realmasterassist.fragment.menu.M20_volumeFragment;
import kr.tj.m20_realmasterassist.net.M20_MsgManager;
import kr.tj.m20_realmasterassist.net.M20_WifiP2pManagerService;
import kr.tj.m20_realmasterassist.webcom.M20_WebComManager;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.m20_realmasterassist.common.M20_TabCONST;
import kr.tj.modcom.wifip2p.WifiP2pConstants;
import kr.tj.commonModules.packet.PacketManager;

public class M20_MainActivity extends M20_MainMenuActivity {
    private static final String TAG = "M20_MainActivity";

    /**
     * Name of a preference file, exposed for other classes. In this class the PIN is kept under
     * "m20_pin_code" and the URI list under PREFS_NAME.
     */
    public static final String M20_PREFER_NAME_INFO = "M20_REALMASTER_ASSIST_INFO";

    /**
     * 동영상 립싱크 전송 딜레이
     */
    public static final String M20_PREFER_KEY_SETTIME = "M20_DELAY_TIME";

    /**
     * Connection target waiting for the current link to close. When the service reports a closed
     * Wi-Fi P2P link (message type 3), a non-null value is copied into M20_GlobalVar and passed to
     * connectMode, then set back to null. This way the reconnect happens once, not again on the
     * next close message.
     */
    ConnectionInfoData _newConInfoData;

    Context _context;

    /**
     * True from onStop until the next onStart. receiverFromService checks it and shows a Toast
     * instead of a dialog fragment, because showing a fragment after the activity state is saved
     * throws an IllegalStateException.
     */
    private boolean _saveInstanceState;

    /**
     * 하단 버튼 컨테이너뷰
     */
    private View _combottomView;

    /**
     * 중지 버튼
     */
    private ImageButton _btnBottomStop;

    /**
     * 시작 버튼
     */
    private ImageButton _btnBottomStart;

    protected M20_WifiP2pManagerService.M20_WifiP2pManagerServiceBinder _wifiP2pServiceBinder = null;

    /**
     * 메인 레이아웃
     */
    private RelativeLayout mMainLayout;

    /**
     * Preference file and key under which both saveUriList overloads store a JSON array of URI
     * strings. Each save replaces the whole stored value.
     */
    private static final String PREFS_NAME = "realmaster2video";
    private static final String KEY_URI_LIST = "uri_list";
    /**
     * Type and value of the last remote-package request, recorded by set_RemoconPackageInfo. When
     * the device answers REQ_REMOCON_PACKAGE or REQ_REMOCON_PACKAGE_FAVORITE with a message body,
     * receiverFromSocket builds its Toast text from these two fields. They therefore have to be
     * set before such a request is sent.
     */
    int m_RemoconKey_Type_Info = 0;
    int m_RemoconKey_Value_Info = 0;

    /**
     * PIN 입력 다이얼로그
     */
    M20_pairing_input_pin dialog_pairingPin = null;

    /**
     * 와이파이 안내 다이얼로그
     */
    M20_WifiInfoDialog dialog_wifiinfo = null;

    /**
     * Only one disconnect dialog is tracked. The connect button dismisses any existing one before
     * creating another, and both of its buttons dismiss it and set this field to null.
     */
    M20_DisconnectDialog dialog_disconnect = null;

    /**
     * 밴컨넥트 다이얼로그
     */
    M20_CustomBanConncetDialog _banConnectDialog = null;

    /**********************************
     *  파일 받기 다이얼로그
     **********************************/
    M20_FileReceiveInfoDialog dialog_filereceiveinfo = null;

    /**
     * PIN field sent in M20_ReqDeviceInfo. Every connect path and the BANJUGI_ING status handler
     * overwrite it with "1111" before the request is built. The PIN the user types is used only in
     * the connection name and the saved preference.
     */
    String m_strInputPin;

    /**
     * Arrows at the edges of the scrolling tab strip. setStyle shows both on every call and hides
     * the left one only for the search tab.
     */
    private ImageView _ivleft;
    private ImageView _ivright;

    /**
     * Animation taken from the start button's drawable when the song state is pause. It is started
     * there so the button animates while playback is paused.
     */
    AnimationDrawable _aniButton;

    /**
     * A single instance is reused across volume-button presses, so its state survives switching
     * away and back. onStart refreshes it only while it is visible.
     */
    public M20_volumeFragment _m20_volumeFragment = new M20_volumeFragment();

    /**
     * Fragment that receives every event this activity does not fully handle itself. It is set
     * through setCurrentMenu and also asked for its menu type in onActivityResult.
     */
    private M20_AbsMenuBaseFragment _currentMenu = null;

    /**
     * Version label filled at the end of onCreate.
     */
    private Button _btn_version;
    private Button _btntab_search;
    private Button _btntab_lovesong;
    private Button _btntab_ccm;
    private Button _btntab_file;

    /**
     * Underline views under the four tabs. Their selected state follows the selected tab button in
     * setStyle.
     */
    private View _linePadSearch;
    private View _linePadLoveSong;
    private View _linePadCCM;
    private View _linePadFile;

    /**
     * Top-bar buttons. The connect button's selected state shows the link state through
     * connectIcon. The record and volume buttons are highlighted by setStyle when their screens
     * are open.
     */
    private ImageButton _btnTopConnecnt;
    private ImageButton _btnTopRec;
    private ImageButton _btnTopVolume;
    private HorizontalScrollView _hScrollView;

    /**
     * Background task that refreshes song rights from the web service after each completed
     * connection. A new connection cancels the previous task before storing a new one, and
     * onDestroy cancels it if it is still running.
     */
    CheckAuthSongInfoTask _mcheckAuthSongTask = null;

    /**
     * Index of the current tab, written by the tab listener. It starts at the search tab, which
     * initInfo opens during onCreate.
     */
    private int _tabIdx = M20_TabCONST.FRAGMENT_SERCH;

    /**
     * Value passed as the "Flag" extra to M20_SongActivity when selectMenu handles
     * FRAGMENT_SERCHSONG_POP. Callers set it before asking for that menu.
     */
    public int _PopFragmentFlag = 0;

    /**
     * Maps each of the four tab button ids to its tab constant, stores it in _tabIdx and opens
     * that tab through selectMenu. Clicks from any other id are ignored.
     */
    OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int idx = v.getId();

            if (idx == R.id.btntab_search) {
                _tabIdx = M20_TabCONST.FRAGMENT_SERCH;
                selectMenu(_tabIdx);
            } else if (idx == R.id.btntab_lovesong) {
                _tabIdx = M20_TabCONST.FRAGMENT_LOVESONG;
                selectMenu(_tabIdx);
            } else if (idx == R.id.btntab_ccm) {
                _tabIdx = M20_TabCONST.FRAGMENT_CCMSONG;
                selectMenu(_tabIdx);
            } else if (idx == R.id.btntab_file) {
                _tabIdx = M20_TabCONST.FRAGMENT_FILE;
                selectMenu(_tabIdx);
            }
        }
    };

    /**
     * 상단 접속, 녹화, 볼륨 버튼
     */
    public OnSingleClickListener mOnMainBtnTopClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int idx = v.getId();
            TjLog.d(TAG, "[onSingleClick] id = " + idx);

            if (idx == R.id.btnmenu_connection) {
                // Applies above Android P, because the Settings.Panel Wi-Fi action exists only
                // from API 29. If isOnlyWifiEnabled reports false, an info dialog is shown whose
                // confirm button opens the system Wi-Fi panel, and the method returns before any
                // connect or disconnect logic runs.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !TJWifiManager.getInstance().isOnlyWifiEnabled()) {
                    dialog_wifiinfo = new M20_WifiInfoDialog(new M20_WifiInfoDialog.CallBackListener() {
                        @Override
                        public void onClick(View v, int bantype) {
                            if (v.getId() == R.id.m20_btn_wifiinfo_confirm) {
                                dialog_wifiinfo.dismiss();
                                dialog_wifiinfo = null;
                                Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
                                startActivity(panelIntent);
                            } else if (v.getId() == R.id.m20_btn_wifiinfo_close) {
                                dialog_wifiinfo.dismiss();
                                dialog_wifiinfo = null;
                            }

                        }
                    }, 0);
                    dialog_wifiinfo.show(getSupportFragmentManager(), "start");
                    return;
                }

                // While the status is COM_STATUS_BANJUGI_ON, the connect button acts as
                // disconnect. Confirming calls disconnectKaraoke(false). Cancel only dismisses the
                // dialog and logs.
                if (getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                    if (dialog_disconnect != null) {
                        dialog_disconnect.dismiss();
                        dialog_disconnect = null;
                    }
                    dialog_disconnect = new M20_DisconnectDialog(new M20_DisconnectDialog.CallBackListener() {
                        @Override
                        public void onClick(View v, int method) {
                            if (v.getId() == R.id.m20_btn_disconnect_confirm) {
                                dialog_disconnect.dismiss();
                                dialog_disconnect = null;
                                disconnectKaraoke(false);
                            } else if (v.getId() == R.id.m20_btn_disconnect_cancel) {
                                dialog_disconnect.dismiss();
                                dialog_disconnect = null;
                                TjLog.d(TAG, "[onSingleClick] Karaoke disconnect cancel....");
                            }
                        }
                    }, 0);

                    dialog_disconnect.show(getSupportFragmentManager(), "start");
                }
                else {
                    TjLog.d(TAG, "[onSingleClick] Connect Karaoke 1 ");
                    // When not connected, a PIN dialog drives the connection. Its right button
                    // dismisses the dialog, shows the connection progress dialog, saves the typed
                    // PIN and calls connectMode with the PIN appended to the prefix. For example,
                    // typing 5678 connects to "TJME_RM_5678". The left and middle buttons only
                    // log.
                    dialog_pairingPin = new M20_pairing_input_pin(new M20_pairing_input_pin.CallBackListener() {

                        @Override
                        public void onClick(View v, Object tag, String pwd) {

                            if (v.getId() == R.id.commonpopup_leftbtn) {
                                TjLog.d(TAG, "[onSingleClick] commonpopup_leftbtn : pwd : " + pwd);
                            } else if (v.getId() == R.id.commonpopup_midbtn) {
                                TjLog.d(TAG, "[onSingleClick] commonpopup_midbtn : pwd : " + pwd);
                            } else if (v.getId() == R.id.commonpopup_rightbtn) {
                                // The dismiss call is wrapped so that an exception there is only
                                // printed and does not stop the connection attempt that follows.
                                try {
                                    TjLog.d(TAG, "[onSingleClick] commonpopup_rightbtn : pwd : " + pwd);
                                    dialog_pairingPin.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Kept in a field for two reasons: receiverFromService forwards
                                // every service message to it while it is showing, and the cancel
                                // branch of showOtherHpDisconnDialog dismisses it.
                                _banConnectDialog = new M20_CustomBanConncetDialog(M20_MainActivity.this, 0);
                                _banConnectDialog.showDialog();
                                m_strInputPin = "1111";

                                SharedPreferences codePref = getSharedPreferences("m20_pin_code", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = codePref.edit();
                                editor.putString("m20_pin_code", pwd);
                                editor.apply();

                                ConnectionInfoData conInfoData = new ConnectionInfoData("WD", "TJME_RM_" + pwd);
                                connectMode(conInfoData);
                            }

                        }
                    }, null);

                    // Fills the dialog with the PIN saved on the last successful entry, or an
                    // empty string the first time.
                    SharedPreferences codePref = getSharedPreferences("m20_pin_code", Context.MODE_PRIVATE);
                    dialog_pairingPin.set_pinNo(codePref.getString("m20_pin_code", ""));
                    dialog_pairingPin.setTitle(getResources().getString(kr.tj.commonModules.R.string.str_dialog_wifidirect));
                    dialog_pairingPin.show(getSupportFragmentManager(), "pairing PIn");

                }
            } else if (idx == R.id.btnmenu_rec) {

                TjLog.d(TAG, "[onSingleClick] btnmenu_rec click!!!");
                // setStyle clears the tab highlight and marks only the record button. The
                // recording list fragment then replaces the content of content_frame without
                // adding a back-stack entry.
                setStyle(M20_TabCONST.FRAGMENT_TOP_RECORD);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, new M20_VideoListFragment_SyncVideoDialgFragment_New()).commit();


            } else if (idx == R.id.btnmenu_volume) {

                TjLog.d(TAG, "[onSingleClick] btnmenu_volume click!!!");
                setStyle(M20_TabCONST.FRAGMENT_TOP_SOUND);

                // If the field was set to null elsewhere, a new volume fragment is created and
                // kept, so later presses reuse it. Both branches replace content_frame in the same
                // way.
                if (_m20_volumeFragment != null) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content_frame, _m20_volumeFragment).commit();
                }
                else {
                    _m20_volumeFragment = new M20_volumeFragment();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content_frame, _m20_volumeFragment).commit();
                }

            }

        }
    };

    /**
     * 하단 중지/시작 버튼
     */
    public OnSingleClickListener mOnMainBtnBottomClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int idx = v.getId();
            if (idx == R.id.btnbottom_stop) {
                // Both bottom buttons send a REQ_REMOCON_KEY packet with type byte 1: 12 from
                // stop, 11 from start. Error codes in the reply come back through the
                // REQ_REMOCON_KEY branch of receiverFromSocket, and the start button's image is
                // switched later by INFO_NOWSONG_INFO packets.
                requestToKaraoke(0, PacketCMDList.REQ_REMOCON_KEY, (byte) 1, 12);
            } else if (idx == R.id.btnbottom_start) {
                requestToKaraoke(0, PacketCMDList.REQ_REMOCON_KEY, (byte) 1, 11);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _context = this;
        _saveInstanceState = false;
        setContentView(R.layout.m20_activity_folding_menu);
        mMainLayout = (RelativeLayout) findViewById(R.id.MainRelLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Utilities.setAutoPadding(mMainLayout);
        }

        _btn_version = (Button) findViewById(R.id.btn_version);

        _btntab_search = (Button) findViewById(R.id.btntab_search);
        _btntab_lovesong = (Button) findViewById(R.id.btntab_lovesong);
        _btntab_ccm = (Button) findViewById(R.id.btntab_ccm);
        _btntab_file = (Button) findViewById(R.id.btntab_file);

        _linePadSearch = (View) findViewById(R.id.linesearch_tab_control);
        _linePadLoveSong = (View) findViewById(R.id.linelovesong_tab_control);
        _linePadCCM = (View) findViewById(R.id.lineccm_tab_control);
        _linePadFile = (View) findViewById(R.id.linefile_tab_control);

        _btntab_search.setOnClickListener(TJSubButtonClickListener);
        _btntab_lovesong.setOnClickListener(TJSubButtonClickListener);
        _btntab_ccm.setOnClickListener(TJSubButtonClickListener);
        _btntab_file.setOnClickListener(TJSubButtonClickListener);

        _hScrollView = (HorizontalScrollView) findViewById(R.id.framelisubmenu);
        _ivleft = (ImageView) findViewById(R.id.ivtab_left);
        _ivright = (ImageView) findViewById(R.id.ivtab_right);

        // 하단 버튼
        _combottomView = (View) findViewById(R.id.incombottom);
        _btnBottomStop = (ImageButton) findViewById(R.id.btnbottom_stop);
        _btnBottomStart = (ImageButton) findViewById(R.id.btnbottom_start);

        // 상단 버튼
        _btnTopConnecnt = (ImageButton) findViewById(R.id.btnmenu_connection);
        _btnTopRec = (ImageButton) findViewById(R.id.btnmenu_rec);
        _btnTopVolume = (ImageButton) findViewById(R.id.btnmenu_volume);

        _btnTopConnecnt.setOnClickListener(mOnMainBtnTopClickListener);
        _btnTopRec.setOnClickListener(mOnMainBtnTopClickListener);
        _btnTopVolume.setOnClickListener(mOnMainBtnTopClickListener);

        _btnBottomStop.setOnClickListener(mOnMainBtnBottomClickListener);
        _btnBottomStart.setOnClickListener(mOnMainBtnBottomClickListener);

        // 국가 코드 초기화
        M20_GlobalVar.getInstance().set_CountryCode("0");

        // 화면 꺼짐 방지
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TJWifiManager.getInstance().init(this);

        GlobalVar.setM20Flag(true);
        initInfo();

        // getDataDir needs API 24. Above P, the app's private data directory is given to
        // FilePacketConstants as the base path for transferred files.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
            FilePacketConstants.setNewAppPath(_context.getDataDir().toString());
        }

        // The label is "v" plus versionName, with the server type added in parentheses unless it
        // is "R". For example, versionName 2.1 with server type "D" gives "v2.1(D)". A missing
        // package only prints the exception and leaves the label unchanged.
        try {
            String serverType = GlobalVar.get_serverType();
            PackageManager pm = _context.getPackageManager();
            PackageInfo pi  = pm.getPackageInfo(_context.getPackageName(), 0);
            String versionText = "v" + pi.versionName;
            if(!serverType.equals("R")){
                versionText = String.format("%s(%s)",versionText,serverType);
            }
            _btn_version.setText(versionText);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);

    }

    @Override
    protected void onDestroy(){
        try{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if(_mcheckAuthSongTask!= null && _mcheckAuthSongTask.getStatus() == AsyncTask.Status.RUNNING){
                _mcheckAuthSongTask.cancel(true);
            }
        }catch(Exception e){};

        super.onDestroy();

        TjLog.d(TAG, "onDestroy");
    }

    @Override
    protected void onStop(){
        TjLog.d(TAG, "onStop");
        _saveInstanceState = true;
        super.onStop();
    }

    @Override
    protected void onStart(){
        TjLog.d(TAG,"onStart");
        _saveInstanceState = false;

        if (_m20_volumeFragment.isVisible()) {
            _m20_volumeFragment.refresh();
        }


        super.onStart();
    }

    @Override
    public void onBackPressed() {

        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {

            M20_CustomAlertDialog alertDialog = new M20_CustomAlertDialog(new M20_CustomAlertDialog.CallBackListener() {

                @Override
                public void onClick(View v, Object tag) {

                    if (v.getId() == R.id.commonpopup_leftbtn) {
                    } else if (v.getId() == R.id.commonpopup_midbtn) {
                    } else if (v.getId() == R.id.commonpopup_rightbtn) {
                        finish();
                    }

                }
            }, 0);

            if (!alertDialog.isVisible()) {
                alertDialog.setTitle(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_info));
                alertDialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_cancel));
                alertDialog.setMidBtn(View.GONE, "");
                alertDialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_close));
                alertDialog.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_app_finish));
                alertDialog.setCancelable(false);
                alertDialog.show(getSupportFragmentManager(), "MainActivity");
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void receiverFromService(int msgType, Object msg) {
        super.receiverFromService(msgType, msg);

        TjLog.d("#################### mMsgType :" + msgType);

        if(_banConnectDialog != null && _banConnectDialog.isShowing()){
            _banConnectDialog.receiverFromService(msgType, msg);
        }

        switch (msgType) {
            case 0: {
                int typeCode = (Integer) msg;
                switch (typeCode) {
                    // Link fully down. This clears the device info, unlights the connect icon and
                    // disables the bottom buttons (status is below BANJUGI_ON and the flag is 0).
                    // It also revokes the CCM package flags in the local databases before passing
                    // the status on to the fragment.
                    case M20_WifiP2pManagerService.COM_STATUS_ALL_OFF:
                        TjLog.d( "receiverFromService - COM_STATUS_ALL_OFF");

                        M20_GlobalVar.getInstance().set_banjugiInfo(null);
                        connectIcon(false);
                        setComBottomView(0);
                        Init_CCMDB_Auth();

                        break;
                    // A Wi-Fi P2P link without a device session is closed and the status is forced
                    // to ALL_OFF. The return skips forwarding, so fragments never see this status.
                    case M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON:
                        closeWifiP2p();

                        Toast.makeText(this, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_wifip2p_conn_off), Toast.LENGTH_SHORT).show();
                        setNetStatus(M20_WifiP2pManagerService.COM_STATUS_ALL_OFF);

                        return;
                    // Once the link reaches this stage, the phone introduces itself with
                    // REQ_DEVICE_INFO. The packet carries the phone number, the P2P MAC, the
                    // model, the OS version, the app version code and the PIN field. A data reply
                    // to it triggers the follow-up request in receiverFromSocket.
                    case M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ING:
                        TjLog.d( "m_strInputPin : " + m_strInputPin);
                        m_strInputPin = "1111";
                        TjLog.d( "M20_GlobalVar.getInstance().get_wifiP2pMac() : " + M20_GlobalVar.getInstance().get_wifiP2pMac(_context));
                        requestToKaraoke(0, PacketCMDList.REQ_DEVICE_INFO, new M20_ReqDeviceInfo(NetworkUtil.getPhonNumber(this),
                                M20_GlobalVar.getInstance().get_wifiP2pMac(_context), PhoneInfo.getPhoneModel(), PhoneInfo.getOsVer(this), PhoneInfo.getPakageVersionCode(this), m_strInputPin));
                        break;
                }
                _currentMenu.receiveFromService(msgType, msg);
                break;
            }
            // Any failure resets the CCM flags, the device info and the icon. A Toast appears only
            // for the empty-MAC code. The fragment is told ALL_OFF through message type 0 instead
            // of receiving the raw failure code.
            case 1: {
                int typeCode = (Integer) msg;

                Init_CCMDB_Auth();
                M20_GlobalVar.getInstance().set_banjugiInfo(null);

                connectIcon(false);

                if (typeCode == WifiP2pConstants.CALLBACK_MSG_REQUEST_MAC_ISEMPTY) {
                    Toast.makeText(this, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_macaddress_isemptytoast), Toast.LENGTH_SHORT).show();
                }
                _currentMenu.receiveFromService(0, M20_WifiP2pManagerService.COM_STATUS_ALL_OFF);

                break;
            }
            // For the closed-link code, a modal dialog is shown while the activity is started, and
            // a Toast otherwise. Every other code always gives a Toast. Then both the P2P link and
            // pairing are closed, the state is reset and the fragment is told ALL_OFF.
            case 3: {
                int typeCode = (Integer) msg;
                if (typeCode == M20_WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_START_BS) {
                    if (!_saveInstanceState) {
                        M20_CustomAlertDialog alertDialog = new M20_CustomAlertDialog(new M20_CustomAlertDialog.CallBackListener() {
                            @Override
                            public void onClick(View v, Object tag) {
                            }
                        }, null);
                        alertDialog.setTitle(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_info));
                        alertDialog.setMidBtn(View.GONE, "");
                        alertDialog.setLeftBtn(View.GONE, "");
                        alertDialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_confirm));
                        alertDialog.setMsgText(M20_MsgManager.getWifiServiceToActivityMsg(typeCode, getResources()));
                        alertDialog.setCancelable(false);
                        alertDialog.show(getSupportFragmentManager(), "checkDisconnectReason");
                    } else {
                        Toast.makeText(this, M20_MsgManager.getWifiServiceToActivityMsg(typeCode, getResources()), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, M20_MsgManager.getWifiServiceToActivityMsg(typeCode, getResources()), Toast.LENGTH_SHORT).show();
                }

                closeWifiP2p();
                closeWifiPairing();
                Init_CCMDB_Auth();
                M20_GlobalVar.getInstance().set_banjugiInfo(null);
                connectIcon(false);

                _currentMenu.receiveFromService(0, M20_WifiP2pManagerService.COM_STATUS_ALL_OFF);

                // Reconnects to a queued target now that the old link is gone. The copy goes into
                // M20_GlobalVar before connectMode uses the original, and the field is cleared
                // afterwards.
                if (_newConInfoData != null) {
                    M20_GlobalVar.getInstance().set_connectionInfo(new ConnectionInfoData(_newConInfoData));
                    connectMode(_newConInfoData);
                    _newConInfoData = null;
                }
                break;
            }
        }
    }

    @Override
    protected void receiverFromSocket(int whatType, AbsSocketClientManager.CallBackData callbackData) {
        super.receiverFromSocket(whatType, callbackData);

        int cmdType = callbackData.get_cmd();

        TjLog.d( "[receiverFromSocket] Receive cmd : " + cmdType);

        int subCode = callbackData.get_subCode();

        if (whatType == SocketConstants.MSGTYPE_ERROR_CODE) {
            _currentMenu.receiveFromSocket(whatType, callbackData);
        } else if (whatType == SocketConstants.MSGTYPE_PACKET_DATA) {
            if (subCode == PacketManager.BODY_TYPE_DATA) {
                switch (cmdType) {
                    // A data reply to the device-info request is answered right away with command
                    // 3100. That reply is handled in the next case as an M20_ResBanjugiInfo.
                    case PacketCMDList.REQ_DEVICE_INFO:
                        TjLog.d( "[receiverFromSocket] Receive REQ_DEVICE_INFO");

                        requestToKaraoke(0, 3100);
                        break;
                    // Stores the raw reply, plus a BanjugiInfoData built from serial, version,
                    // new-song date and auth date, in both TJWifiManager and M20_GlobalVar. It
                    // marks each purchased CCM package as authorised and asks for note settings
                    // and both song databases. It then forwards the reply and enables the bottom
                    // buttons with flag 1.
                    case 3100: {
                        M20_ResBanjugiInfo reconBajugiInfo = (M20_ResBanjugiInfo) callbackData.get_data();

                        M20_GlobalVar.getInstance().set_M20_banjugiInfo(reconBajugiInfo);

                        BanjugiInfoData banjugiInfoData = new BanjugiInfoData(
                                reconBajugiInfo.get_serialNumb(),
                                reconBajugiInfo.get_comVer(),
                                reconBajugiInfo.get_newSongDate(),
                                reconBajugiInfo.get_authDate()
                        );

                        banjugiInfoData.set_M20_ccmBuyInfoList(reconBajugiInfo.get_ccmBuyInfoList());

                        // CCM 구매 정보 저장
                        for (int i = 0; i < reconBajugiInfo.get_ccmBuyInfoList().size(); i++) {
                            SQLiteHandler.getInstance(this).M20_CCM_Auth_UpdateCompleteQuery(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_LISTDATA), constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA)
                                    , reconBajugiInfo.get_ccmBuyInfoList().get(i), true);
                        }

                        TJWifiManager.getInstance().set_banjugiInfo(banjugiInfoData);
                        M20_GlobalVar.getInstance().set_banjugiInfo(banjugiInfoData);
                        TjLog.d("M20_MainActivity", "[REQ_KARAOKE_INFO] reconBajugiInfo.get_serialNumb() : " + banjugiInfoData.get_serialNumb());

                        requestToKaraoke(0, PacketCMDList.REQ_MUSICAL_NOTE_SETTING); // 소리키 상태값 요청

                        // Two entries, with first value 0 and 1 and second value 0, request both
                        // song databases in one REQ_SONGDB packet. A message-type reply to this
                        // command leads to disconnectKaraoke in the BODY_TYPE_MESSAGE branch.
                        ArrayList<M20_SongDBList.M20_ReqSongDb> dbArr = new ArrayList<M20_SongDBList.M20_ReqSongDb>();
                        dbArr.add(new M20_SongDBList.M20_ReqSongDb((byte) 0, 0));
                        dbArr.add(new M20_SongDBList.M20_ReqSongDb((byte) 1, 0));

                        M20_SongDBList m20Req_Dblist = new M20_SongDBList(dbArr);

                        requestToKaraoke(1, PacketCMDList.REQ_SONGDB, m20Req_Dblist);

                        _currentMenu.receiveFromSocket(whatType, callbackData);

                        setComBottomView(1);
                        break;
                    }
                    // Handled like 3100 but only refreshes the stored device info. There is no CCM
                    // database update, no follow-up request, no bottom-button change and no
                    // forwarding to the fragment.
                    case 3110: {
                        M20_ResBanjugiInfo response = (M20_ResBanjugiInfo) callbackData.get_data();
                        M20_GlobalVar.getInstance().set_M20_banjugiInfo(response);

                        BanjugiInfoData banjugiInfoData = new BanjugiInfoData(
                                response.get_serialNumb(),
                                response.get_comVer(),
                                response.get_newSongDate(),
                                response.get_authDate()
                        );

                        banjugiInfoData.set_M20_ccmBuyInfoList(response.get_ccmBuyInfoList());

                        TJWifiManager.getInstance().set_banjugiInfo(banjugiInfoData);
                        M20_GlobalVar.getInstance().set_banjugiInfo(banjugiInfoData);
                        TjLog.d("M20_MainActivity", "[INFO_KARAOKE_INFO] reconBajugiInfo.get_serialNumb() : " + banjugiInfoData.get_serialNumb());
                        break;
                    }
                    // The payload is an Integer code. CODE_3500_NO_PLAYERMODE adds a long Toast,
                    // and the fragment is notified in every case.
                    case PacketCMDList.REQ_KARAOKE_MODE: {
                        int errorCode = (Integer) callbackData.get_data();
                        if (errorCode == PacketMSGList.CODE_3500_NO_PLAYERMODE) {
                            Toast.makeText(_context, getResources().getString(R.string.m20_karaoke_mode_not_player), Toast.LENGTH_LONG).show();
                        }
                        _currentMenu.receiveFromSocket(whatType, callbackData);
                        break;
                    }
                    // Data replies to remote-package requests are consumed here and not forwarded.
                    case PacketCMDList.REQ_REMOCON_PACKAGE:
                        break;
                    case PacketCMDList.INFO_MNG_MYFAVORITE_SONG: {
                        // 애창곡 정보를 노래방에서 보내줄 경우
                        M20_ResMyFavoriteSongInfo response = (M20_ResMyFavoriteSongInfo) callbackData.get_data();

                        // Management type 3 asks the device to resend song database 0 through
                        // REQ_REFRESH_SONGDB. Any other type is applied directly to the favourites
                        // database, with the song database given for lookups. The fragment is
                        // notified in both cases.
                        if (response.get_mngType() == 3) {
                            // DB 파일 요청
                            ArrayList<M20_SongDBList.M20_ReqSongDb> listDbArr = new ArrayList<M20_SongDBList.M20_ReqSongDb>();
                            listDbArr.add(new M20_SongDBList.M20_ReqSongDb((byte) 0, 0));

                            M20_SongDBList reqFavoriteDblist = new M20_SongDBList(listDbArr);

                            requestToKaraoke(1, PacketCMDList.REQ_REFRESH_SONGDB, reqFavoriteDblist);

                        } else {
                            TjLog.d("receiverFromSocket - INFO_MNG_MYFAVORITE_SONG(4600) Type: " + (int) response.get_mngType());

                            SQLiteHandler.getInstance(this).M20_updateLoveSong(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_MYFAVORITESONG)
                                    , response, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA));

                        }

                        _currentMenu.receiveFromSocket(whatType, callbackData);
                        break;
                    }
                    case PacketCMDList.INFO_MNG_MYFAVORITE_NAME: {
                        // 애창곡 타이틀 업데이트
                        M20_ResMyFavoriteName response = (M20_ResMyFavoriteName) callbackData.get_data();

                        // Applies the new favourite-list title to the favourites database, then
                        // notifies the fragment.
                        SQLiteHandler.getInstance(this).M20_updateLoveSongTitle(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_MYFAVORITESONG)
                                , response);

                        _currentMenu.receiveFromSocket(whatType, callbackData);
                        break;
                    }
                    case PacketCMDList.INFO_USERSETTING_INFO:
                        TjLog.d("INFO_USERSETTING_INFO");
                        // The cast sits inside the try, so a payload of another type is printed
                        // instead of thrown. In that case the fragment is not notified, because
                        // the forward comes after the cast.
                        try {
                            M20_UserSettingInfo response = (M20_UserSettingInfo) callbackData.get_data();

                            _currentMenu.receiveFromSocket(whatType, callbackData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case PacketCMDList.REQ_MUSICAL_NOTE_SETTING:
                    // Handles both the reply to the request sent after the 3100 reply and updates
                    // the device pushes on its own. The three type/key pairs are stored in
                    // M20_GlobalVar, and fragments are not notified.
                    case PacketCMDList.INFO_MUSICAL_NOTE_SETTING: {
                        // 음 키 업데이트
                        RspMusicalNote musicalnote = (RspMusicalNote) callbackData.get_data();

                        MusicalNoteInfoData configInfo = new MusicalNoteInfoData(musicalnote.get_MusicalNote_1_Type(),
                                musicalnote.get_MusicalNote_1_Key(),
                                musicalnote.get_MusicalNote_2_Type(),
                                musicalnote.get_MusicalNote_2_Key(),
                                musicalnote.get_MusicalNote_3_Type(),
                                musicalnote.get_MusicalNote_3_Key());

                        M20_GlobalVar.getInstance().set_musicalnote_info(configInfo);

                        TjLog.d("receiverFromSocket - REQ_MUSICAL_NOTE_SETTING/INFO_MUSICAL_NOTE_SETTING setting");
                        break;
                    }
                    // The device offers files. Confirm acknowledges with MSG_OK and, if the dialog
                    // still holds a list, asks for those files with a copy of its type, path and
                    // entries. Close replies with RSP_7000_CODE_USERCANCEL.
                    case PacketCMDList.REQ_FILE_SEND: {
                        M20_FileInfoList dialogitem = (M20_FileInfoList) callbackData.get_data();

                        dialog_filereceiveinfo = new M20_FileReceiveInfoDialog(new M20_FileReceiveInfoDialog.CallBackListener() {
                            @Override
                            public void onClick(View v, int method) {

                                if (v.getId() == R.id.m20_btn_filereceiveinfo_confirm) {

                                    requestToKaraoke(0, PacketCMDList.REQ_FILE_SEND, (byte) 9, PacketMSGList.MSG_OK);

                                    // The acknowledgement goes out before this check, so the
                                    // device still receives MSG_OK when the dialog has no list and
                                    // nothing is requested.
                                    if (dialog_filereceiveinfo.get_FileInfolist() == null) {
                                        return;
                                    }

                                    M20_FileInfoList selctedItem = new M20_FileInfoList(dialog_filereceiveinfo.get_FileInfolist().get_Type(),
                                            dialog_filereceiveinfo.get_FileInfolist().getFilePath(),
                                            dialog_filereceiveinfo.get_FileInfolist().getFileInfoList());

                                    requestRecFileInfosToKaraoke(PacketCMDList.REQ_FILE_REQUEST, selctedItem, null);


                                } else if (v.getId() == R.id.m20_btn_filereceiveinfo_close) {

                                    requestToKaraoke(0, PacketCMDList.REQ_FILE_SEND, (byte) 3, (byte) 1, PacketMSGList.RSP_7000_CODE_USERCANCEL, null);
                                }
                            }
                        }, 0, dialogitem);

                        dialog_filereceiveinfo.show(getSupportFragmentManager(), "FileReceiveDialog");
                        break;
                    }
                    case PacketCMDList.REQ_NOWSONG_INFO:
                    case PacketCMDList.INFO_NOWSONG_INFO: {
                        TjLog.d("receiverFromSocket - INFO_NOWSONG_INFO(8100)");
                        // 현재 노래 정보
                        M20_NowSongInfo nowSongInfo = (M20_NowSongInfo) callbackData.get_data();
                        M20_GlobalVar.getInstance().set_NowSongInfo(nowSongInfo);

                        switch (nowSongInfo.get_SongState()) {
                            case PacketMSGList.CODE_8000_SONG_STOP:
                            case PacketMSGList.CODE_8000_SONG_SELECT: {
                                _btnBottomStart.setImageDrawable(getDrawable(R.drawable.m20_selector_bottom_btn_remocon_start));
                                break;
                            }
                            case PacketMSGList.CODE_8000_SONG_PLAY: {
                                _btnBottomStart.setImageDrawable(getDrawable(R.drawable.m20_selector_bottom_btn_remocon_pause));
                                break;
                            }
                            case PacketMSGList.CODE_8000_SONG_PAUSE: {
                                TjLog.d("receiverFromSocket - INFO_NOWSONG_INFO(8100) - PAUSE");
                                _btnBottomStart.setImageDrawable(getDrawable(R.drawable.m20_selector_bottom_btn_remocon_restart));
                                // The cast requires the restart selector to resolve to an
                                // AnimationDrawable. Starting it makes the button blink while the
                                // song is paused.
                                _aniButton = (AnimationDrawable) _btnBottomStart.getDrawable();
                                _aniButton.start();
                                break;
                            }
                        }
                        break;
                    }
                    default:
                        _currentMenu.receiveFromSocket(whatType, callbackData);
                        break;
                }
            } else if (subCode == PacketManager.BODY_TYPE_MESSAGE) {
                int resultCode = (Integer) callbackData.get_data();

                if (resultCode != PacketMSGList.MSG_OK) {
                    Toast.makeText(this, CodeMsgManager.getCommonMsg(resultCode), Toast.LENGTH_SHORT).show();
                }

                if (cmdType == PacketCMDList.REQ_DEVICE_INFO) {
                } else if (cmdType == PacketCMDList.REQ_SONGDB) {
                    disconnectKaraoke();
                } else if (cmdType == PacketCMDList.REQ_REMOCON_PACKAGE || cmdType == PacketCMDList.REQ_REMOCON_PACKAGE_FAVORITE) {
                    // Example: after set_RemoconPackageInfo(REQ_4000_CODE_RESERV, 123) the Toast
                    // reads 123 followed by the reserve phrase. A type not listed below leaves the
                    // text empty, but an empty Toast is still shown.
                    String remoteMessage = new String();

                    int reserveType = get_RemoconPackageInfo_KeyType();

                    switch (reserveType) {
                        case PacketMSGList.REQ_4000_CODE_RESERV:
                            remoteMessage = get_RemoconPackageInfo_Value() + getString(kr.tj.commonModules.R.string.str_remoconpackage_reserve);
                            break;
                        case PacketMSGList.REQ_4000_CODE_FIRST_RESERV:
                            remoteMessage = get_RemoconPackageInfo_Value() + getString(kr.tj.commonModules.R.string.str_remoconpackage_firstreserve);
                            break;
                        case PacketMSGList.REQ_4000_CODE_SELECT_SONG:
                            remoteMessage = get_RemoconPackageInfo_Value() + getString(kr.tj.commonModules.R.string.str_remoconpackage_selectsong);
                            break;
                        case PacketMSGList.REQ_4000_CODE_START:
                            remoteMessage = get_RemoconPackageInfo_Value() + getString(kr.tj.commonModules.R.string.str_remoconpackage_songstart);
                            break;
                        case PacketMSGList.REQ_4000_CODE_MEDLEY:
                            remoteMessage = get_RemoconPackageInfo_Value() + getString(kr.tj.commonModules.R.string.str_remoconpackage_medley);
                            break;
                    }
                    Toast.makeText(this, remoteMessage, Toast.LENGTH_SHORT).show();
                } else {
                    _currentMenu.receiveFromSocket(whatType, callbackData);
                }
            } else if (subCode == PacketManager.BODY_TYPE_CODE) {
                TjLog.d("BODY_TYPE_CODE:", String.valueOf(cmdType));
                // The payload is a numeric result code for the command in cmdType. Most branches
                // only choose a Toast string, and only REQ_MNG_CONNECTION and the default branch
                // forward to the fragment.
                int code = (Integer) callbackData.get_data();

                switch (cmdType) {
                    case PacketCMDList.REQ_DEVICE_INFO:
                        // When the device reports all lines busy, the user is asked whether to
                        // take over the connection. The dialog's buttons then send
                        // REQ_MNG_CONNECTION requests.
                        if (code == PacketMSGList.RSP_3000_CODE_ALL_LINE_BUSY) {
                            String dtitle = getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_banconnect_changequestion);

                            showOtherHpDisconnDialog(dtitle, 0);
                        }
                        break;
                    case PacketCMDList.REQ_MNG_CONNECTION:
                        // The user data attached to the request says which attempt this reply
                        // answers. After a first takeover attempt (tagged 1 by
                        // showOtherHpDisconnDialog), code 3401 leads to one retry tagged 2. A 3401
                        // for the retry shows an error Toast instead, which stops the loop.
                        if (code == 3401) {
                            SocketUserObjectData userObject = (SocketUserObjectData) callbackData.get_userData();
                            int requestData = (Integer) userObject.get_userData();

                            if (requestData == 2) {
                                Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_banconnect_change_error), Toast.LENGTH_LONG).show();
                            } else {
                                requestToKaraoke(0, PacketCMDList.REQ_MNG_CONNECTION, PacketMSGList.CODE_3400_REQ_DISCONNECT, new SocketUserObjectData(PacketCMDList.REQ_MNG_CONNECTION, Integer.valueOf(2)));
                            }
                        }

                        _currentMenu.receiveFromSocket(whatType, callbackData);
                        break;
                    case PacketCMDList.REQ_REMOCON_PACKAGE:
                    case PacketCMDList.REQ_REMOCON_PACKAGE_FAVORITE:
                        // 예약곡 추가 CODE에 대한 처리
                        if (code == PacketMSGList.RSP_4000_CODE_NOT_EXIST_RESERVE_SONGNO) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_not_exist_reserve_songno), Toast.LENGTH_LONG).show();
                        } else if (code == PacketMSGList.RSP_4000_CODE_NOT_EXIST_RESERVED_SONGNO) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_not_exist_reserved_songno), Toast.LENGTH_LONG).show();
                        } else if (code == PacketMSGList.RSP_4000_CODE_DISABLE_RESERVE_MORE) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_disable_reserve_more), Toast.LENGTH_LONG).show();
                        } else if (code == PacketMSGList.RSP_4000_CODE_ALREADY_EXIST_PRIOR_RESERVE_SONG) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_already_exist_prior_reserve_song), Toast.LENGTH_LONG).show();
                        } else if (code == PacketMSGList.RSP_4000_CODE_NOT_ENSEMBLE) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_not_ensemble), Toast.LENGTH_LONG).show();
                        } else if (code == PacketMSGList.RSP_4000_CODE_NOT_SELECT_SONG) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_select_song), Toast.LENGTH_LONG).show();
                        } else if (code == 4100) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4530_code_not_exist_song), Toast.LENGTH_LONG).show();
                        } else if (code == 4200) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4200_code_not_auth_song), Toast.LENGTH_LONG).show();
                        } else if (code == PacketMSGList.RSP_4000_CODE_NOT_REPEAT_MODE) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_disable_reserve_repeat_mode), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case PacketCMDList.REQ_REMOCON_KEY:
                        // Errors for the remote keys sent by the bottom buttons. Code 4200 shares
                        // its string with the reservation branch, and not-repeat-mode reuses the
                        // reservation repeat-mode text.
                        if (code == PacketMSGList.RSP_4100_CODE_NOT_EXIST_PLAY_SONG) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4100_code_not_exist_song), Toast.LENGTH_LONG).show();
                        } else if (code == PacketMSGList.RSP_4100_CODE_NOT_READY_CLIENT) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4100_code_not_ready_client), Toast.LENGTH_LONG).show();
                        } else if (code == 4200) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4200_code_not_auth_song), Toast.LENGTH_LONG).show();
                        } else if (code == PacketMSGList.RSP_4100_CODE_NOT_REPEAT_MODE) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_disable_reserve_repeat_mode), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case PacketCMDList.REQ_PLAY_RECORDING_SONG:
                        // Recording request errors use short Toasts. Any other code is ignored
                        // without forwarding.
                        if (code == PacketMSGList.RSP_4500_CODE_ALREADY_RECORD) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4500_code_already_record), Toast.LENGTH_SHORT).show();
                        } else if (code == PacketMSGList.RSP_4500_CODE_NOT_EXIST_PLAY_SONG) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4500_code_not_exist_play_song), Toast.LENGTH_SHORT).show();
                        } else if (code == PacketMSGList.RSP_4500_CODE_NOT_READY_RECORD) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4500_code_not_ready_record), Toast.LENGTH_SHORT).show();
                        } else if (code == PacketMSGList.RSP_4500_CODE_CANT_RECORD) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4500_code_cant_record), Toast.LENGTH_SHORT).show();
                        } else if (code == PacketMSGList.RSP_4500_CODE_STAND_BY_RECORD) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4500_code_stand_by_record), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case PacketCMDList.REQ_GET_RECORDING_SONG_STATUS:
                        if (code == PacketMSGList.RSP_4530_CODE_NOT_EXIST_SONG) {
                            Toast.makeText(_context, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4530_code_not_exist_song), Toast.LENGTH_LONG).show();
                        }
                        break;
                    default:
                        // Codes for commands without their own branch are logged and passed to the
                        // fragment.
                        TjLog.d("M20_MainActivity", "code:" + (Integer) callbackData.get_data());

                        _currentMenu.receiveFromSocket(whatType, callbackData);
                        break;
                }
            } else if (subCode == PacketManager.BODY_TYPE_NON) {
                // On a user-setting refresh, song database 1 is requested again through
                // REQ_REFRESH_SONGDB. REQ_FILE_SEND_CHECK is only logged, and other empty-body
                // packets go to the fragment.
                if (cmdType == PacketCMDList.INFO_USERSETTING_REFRESH) {
                    TjLog.d("INFO_USERSETTING_REFRESH");

                    ArrayList<M20_SongDBList.M20_ReqSongDb> dbreq_songlist = new ArrayList<M20_SongDBList.M20_ReqSongDb>();
                    dbreq_songlist.add(new M20_SongDBList.M20_ReqSongDb((byte) 1, 0));

                    M20_SongDBList m20Req_db_songlist = new M20_SongDBList(dbreq_songlist);

                    requestToKaraoke(1, PacketCMDList.REQ_REFRESH_SONGDB, m20Req_db_songlist);

                } else if (cmdType == PacketCMDList.REQ_FILE_SEND_CHECK) {
                    TjLog.d("M20_MainActivity", "REQ_FILE_SEND_CHECK");
                } else {
                    _currentMenu.receiveFromSocket(whatType, callbackData);
                }
            }
        } else if (whatType == SocketConstants.MSGTYPE_FILE_DOWN || whatType == SocketConstants.MSGTYPE_FILE_UPLOAD) {
            // Start-of-transfer events carry an Integer progress rate, except for REQ_SONGDB. The
            // value is read here but not shown.
            if (subCode == SocketConstants.SUB_CODE_FILE_START_ALL) {
                if (cmdType != PacketCMDList.REQ_SONGDB) {
                    int fileProgressRate = (Integer) callbackData.get_data();
                }
            } else if (subCode == SocketConstants.SUB_CODE_FILE_END) {
                TjLog.d("################## SUB_CODE_FILE_END : " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download" + File.separator + cmdType);
                // When a requested file finishes downloading, MediaScanner indexes it under the
                // external Download folder so other apps can list it. For example, data "a.mp4" is
                // scanned at the storage root plus "/Download/a.mp4".
                if (cmdType == PacketCMDList.REQ_FILE_REQUEST) {
                    String filePath = (String) callbackData.get_data();

                    TjLog.d("######### callback data : " + filePath);

                    MediaScanner.newInstance(_context).mediaScanning(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download" + File.separator + filePath);

                    TjLog.d("######### mediaScanning : " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download" + File.separator + filePath);
                }
            } else if (subCode == 10 && cmdType == 3200) {
                if (_mcheckAuthSongTask != null) {
                    _mcheckAuthSongTask.cancel(true);
                }
                _mcheckAuthSongTask = new CheckAuthSongInfoTask();
                _mcheckAuthSongTask.execute();

                connectIcon(true);

                if (getNetStatus() != M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                    Toast.makeText(this, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_banconnect_complete), Toast.LENGTH_LONG).show();
                }

                requestToKaraoke(0, PacketCMDList.REQ_NOWSONG_INFO);
                setNetStatus(M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON);
            }

            // Every file-transfer event, including those handled above, also reaches the current
            // fragment.
            _currentMenu.receiveFromSocket(whatType, callbackData);
        }
    }

    /**
     * usertype becomes the dialog tag as a string. Tag "0" shows disconnect and cancel buttons.
     * Disconnect asks the device to drop the other phone (user data 1, which drives the 3401 retry
     * logic). Cancel closes the progress dialog and sends CODE_3400_CANCEL. Any other tag shows a
     * single confirm button that sends 3401. The dialog cannot be dismissed by tapping outside.
     */
    private void showOtherHpDisconnDialog(String dtitle, int usertype) {

        M20_CustomAlertDialog alertDialog = new M20_CustomAlertDialog(new M20_CustomAlertDialog.CallBackListener() {
            @Override
            public void onClick(View v, Object tag) {


                if (tag.equals("0")) {
                    if (v.getId() == R.id.commonpopup_leftbtn) {
                        // 접속변경
                        TjLog.d("REQ_MNG_CONNECTION");
                        requestToKaraoke(0, PacketCMDList.REQ_MNG_CONNECTION, (byte) 1, PacketMSGList.CODE_3400_REQ_DISCONNECT, new SocketUserObjectData(PacketCMDList.REQ_MNG_CONNECTION, Integer.valueOf(1)));

                    } else if (v.getId() == R.id.commonpopup_midbtn) {

                    } else if (v.getId() == R.id.commonpopup_rightbtn) {
                        TjLog.d("취소 연결 종료..");

                        if(_banConnectDialog != null){
                            if(_banConnectDialog.isShowing()){
                                _banConnectDialog.dismiss();
                            }
                        }

                        requestToKaraoke(0, PacketCMDList.REQ_MNG_CONNECTION, (byte) 2, (byte) 1, PacketMSGList.CODE_3400_CANCEL, null);

                    }
                } else {


                    if (v.getId() == R.id.commonpopup_leftbtn) {

                        requestToKaraoke(0, PacketCMDList.REQ_MNG_CONNECTION, (byte) 2, (byte) 1, 3401, null);

                    } else if (v.getId() == R.id.commonpopup_midbtn) {

                    } else if (v.getId() == R.id.commonpopup_rightbtn) {

                    }
                }


            }
        }, String.valueOf(usertype));

        if (usertype == 0) {
            alertDialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_disconnect));
            alertDialog.setMidBtn(View.GONE, "");
            alertDialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_cancel));
        } else {
            alertDialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_confirm));
            alertDialog.setMidBtn(View.GONE, "");
            alertDialog.setRightBtn(View.GONE, "");
        }

        alertDialog.setTitle(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_info));
        alertDialog.setMsgText(dtitle);

        alertDialog.setCancelable(false);
        alertDialog.show(getSupportFragmentManager(), "MainActivity");

    }

    /**
     * Must be called before a remote-package request is sent, because the reply Toast in
     * receiverFromSocket reads these two values back. Each call replaces both values.
     */
    public void set_RemoconPackageInfo(int m_RemoconKey_Type_Info, int m_RemoconKey_Value_Info) {
        this.m_RemoconKey_Type_Info = m_RemoconKey_Type_Info;
        this.m_RemoconKey_Value_Info = m_RemoconKey_Value_Info;
    }

    public int get_RemoconPackageInfo_KeyType() {
        return m_RemoconKey_Type_Info;
    }

    public int get_RemoconPackageInfo_Value() {
        return m_RemoconKey_Value_Info;
    }


    /**
     * 접속 아이콘 선택 상태 변경
     *
     * @param flag
     */
    public void connectIcon(boolean flag) {
        _btnTopConnecnt.setSelected(flag);
    }

    /**
     * Opens the tab stored in _tabIdx, which is the search tab on first creation.
     */
    private void initInfo() {
        selectMenu(_tabIdx);
    }

    /**
     * Resets every tab, underline and top button to unselected and shows both arrows, then selects
     * only the one matching menu. The search tab also hides the left arrow. The four tab buttons
     * are looked up again on each call. Top-screen constants leave the tab strip where it is.
     */
    public void setStyle(int menu) {

        _ivleft.setVisibility(View.VISIBLE);
        _ivright.setVisibility(View.VISIBLE);

        _btntab_search = (Button) findViewById(R.id.btntab_search);
        _btntab_lovesong = (Button) findViewById(R.id.btntab_lovesong);
        _btntab_ccm = (Button) findViewById(R.id.btntab_ccm);
        _btntab_file = (Button) findViewById(R.id.btntab_file);

        _linePadSearch.setSelected(false);
        _linePadLoveSong.setSelected(false);
        _linePadCCM.setSelected(false);
        _linePadFile.setSelected(false);

        _btntab_search.setSelected(false);
        _btntab_lovesong.setSelected(false);
        _btntab_ccm.setSelected(false);
        _btntab_file.setSelected(false);

        _btnTopRec.setSelected(false);
        _btnTopVolume.setSelected(false);


        switch (menu) {

            case M20_TabCONST.FRAGMENT_SERCH:
                _btntab_search.setSelected(true);
                _linePadSearch.setSelected(true);
                _ivleft.setVisibility(View.INVISIBLE);

                setScroll(menu, _btntab_search);
                break;

            case M20_TabCONST.FRAGMENT_LOVESONG:
                _btntab_lovesong.setSelected(true);
                _linePadLoveSong.setSelected(true);

                setScroll(menu, _btntab_lovesong);
                break;

            case M20_TabCONST.FRAGMENT_CCMSONG:
                _btntab_ccm.setSelected(true);
                _linePadCCM.setSelected(true);
                setScroll(menu, _btntab_ccm);
                break;

            case M20_TabCONST.FRAGMENT_FILE:
                _btntab_file.setSelected(true);
                _linePadFile.setSelected(true);
                setScroll(menu, _btntab_file);
                break;

            case M20_TabCONST.FRAGMENT_TOP_RECORD:
                _btnTopRec.setSelected(true);
                break;

            case M20_TabCONST.FRAGMENT_TOP_SOUND:
                _btnTopVolume.setSelected(true);
                break;
        }
    }

    /**
     * Scrolls the tab strip so the chosen button sits about one button width from the left edge. A
     * menu value of 0 or less scrolls to the start. For example, a button at x=400 with width 150
     * scrolls to 250. Before layout, getX and getWidth are 0, so the scroll is 0.
     */
    private void setScroll(int menu, Button btn) {
        int moveX = 0;
        if (menu + 1 > 1) {
            moveX = (int) btn.getX() - btn.getWidth();
        } else {
            moveX = 0;
        }
        _hScrollView.scrollTo(moveX, 0);
    }


    /**
     * Fragments register here. Each forwarded service and socket event goes to the last fragment
     * registered.
     */
    public void setCurrentMenu(M20_AbsMenuBaseFragment fragment) {
        _currentMenu = fragment;
    }


    /**
     * Leaving search clears the search text and country code, and leaving the love-song tab clears
     * its search text and code, so returning starts with an empty search. The popup search skips
     * this and the highlight change. Each tab gets a new fragment instance that replaces
     * content_frame. The popup starts M20_SongActivity with request code 1, which onActivityResult
     * handles.
     */
    public void selectMenu(int menu) {
        if (menu != M20_TabCONST.FRAGMENT_SERCHSONG_POP) {
            if (menu != M20_TabCONST.FRAGMENT_SERCH) {
                M20_GlobalVar.getInstance().set_SearchText("");
                M20_GlobalVar.getInstance().set_CountryCode("0");
            }
            if (menu != M20_TabCONST.FRAGMENT_LOVESONG) {
                M20_GlobalVar.getInstance().set_LSSearchText("");
                M20_GlobalVar.getInstance().set_LSSearchCode("0");
            }
            setStyle(menu);
        }

        switch (menu) {
            case M20_TabCONST.FRAGMENT_SERCH:
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new M20_MainMenuFragment()).commit();
                break;

            case M20_TabCONST.FRAGMENT_LOVESONG:
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new M20_LoveSongFragment()).commit();
                break;

            case M20_TabCONST.FRAGMENT_CCMSONG:
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new M20_CcmSongFragment()).commit();
                break;

            case M20_TabCONST.FRAGMENT_FILE:
                // 멀티 미디어
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new M20_MultiMediaFragment(this)).commit();
                break;

            case M20_TabCONST.FRAGMENT_SERCHSONG_POP:
                Intent i = new Intent(this, M20_SongActivity.class);
                i.putExtra("Flag", _PopFragmentFlag);
                startActivityForResult(i, 1);
                break;
        }
    }


    /**
     * Sets the authorised flag to false for the HYMN, CCM and CCM2 packages in both the list and
     * song databases. Every disconnect path in receiverFromService calls it, and the 3100 reply
     * then sets the flag again only for packages the device reports as bought.
     */
    public void Init_CCMDB_Auth() {

        SQLiteHandler.getInstance(this).M20_CCM_Auth_UpdateCompleteQuery(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_LISTDATA), constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA)
                , "HYMN"
                , false);

        SQLiteHandler.getInstance(this).M20_CCM_Auth_UpdateCompleteQuery(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_LISTDATA), constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA)
                , "CCM"
                , false);

        SQLiteHandler.getInstance(this).M20_CCM_Auth_UpdateCompleteQuery(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_LISTDATA), constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA)
                , "CCM2"
                , false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {

                if (_currentMenu.get_menu() == M20_AbsMenuBaseFragment.M20_MenuList.MAIN) {
                    _currentMenu.onActivityResult(requestCode, resultCode, data);
                    selectMenu(M20_TabCONST.FRAGMENT_SERCH);

                } else if (_currentMenu.get_menu() == M20_AbsMenuBaseFragment.M20_MenuList.LOVESONG) {
                    _currentMenu.onActivityResult(requestCode, resultCode, data);
                    selectMenu(M20_TabCONST.FRAGMENT_LOVESONG);
                }
            }
        }
    }

    /**
     * The bottom buttons are active whenever the status is at least BANJUGI_ON, whatever the flag.
     * Below that, bFlag 0 makes them inactive and any other value makes them active. For example,
     * the 3100 handler passes 1 to enable them before the status reaches BANJUGI_ON.
     */
    public void setComBottomView(int bFlag) {

        if (getNetStatus() >= M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
            setBtnBottomView(true);
        } else {
            if (bFlag == 0) {
                setBtnBottomView(false);
            } else {
                setBtnBottomView(true);
            }
        }
    }


    /**
     * The selected state gives the active look. Passing false leaves the container's visibility as
     * it was, while true also makes it visible.
     */
    public void setBtnBottomView(boolean bFlag) {

        TjLog.d("[setBtnBottomView] bFlag : " + bFlag);

        if(!bFlag) {
            _btnBottomStop.setSelected(false);
            _btnBottomStart.setSelected(false);
        }
        else {
            _btnBottomStop.setSelected(true);
            _btnBottomStart.setSelected(true);
            _combottomView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void refreshAfterComCheck(int status) {

        if(status == 2000) {
            showBanConnectDialog();
        }
    }

    /**
     * Same Wi-Fi check and PIN flow as the top connect button, without the disconnect branch used
     * while linked. Here the close button dismisses the Wi-Fi dialog but keeps the reference, and
     * the PIN dialog's dismiss is not wrapped in a try.
     */
    public void showBanConnectDialog() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !TJWifiManager.getInstance().isOnlyWifiEnabled()) {
            dialog_wifiinfo = new M20_WifiInfoDialog(new M20_WifiInfoDialog.CallBackListener() {
                @Override
                public void onClick(View v, int bantype) {
                    if (v.getId() == R.id.m20_btn_wifiinfo_confirm) {
                        dialog_wifiinfo.dismiss();
                        dialog_wifiinfo = null;
                        Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
                        startActivity(panelIntent);
                    } else if (v.getId() == (R.id.m20_btn_wifiinfo_close)) {
                        dialog_wifiinfo.dismiss();
                    }
                }
            }, 0);
            dialog_wifiinfo.show(getSupportFragmentManager(), "start");
            return;
        }
        TjLog.d(TAG, "[onSingleClick] Connect Karaoke 2");
        dialog_pairingPin = new M20_pairing_input_pin(new M20_pairing_input_pin.CallBackListener() {

            @Override
            public void onClick(View v, Object tag, String pwd) {

                if (v.getId() == R.id.commonpopup_leftbtn) {
                    TjLog.d(TAG, "[onSingleClick] commonpopup_leftbtn : pwd : " + pwd);
                } else if (v.getId() == R.id.commonpopup_midbtn) {
                    TjLog.d(TAG, "[onSingleClick] commonpopup_midbtn : pwd : " + pwd);
                } else if (v.getId() == R.id.commonpopup_rightbtn) {
                    TjLog.d(TAG, "[onSingleClick] commonpopup_rightbtn : pwd : " + pwd);
                    dialog_pairingPin.dismiss();
                    _banConnectDialog = new M20_CustomBanConncetDialog(M20_MainActivity.this, 0);
                    _banConnectDialog.showDialog();
                    m_strInputPin = "1111";

                    SharedPreferences codePref = getSharedPreferences("m20_pin_code", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = codePref.edit();
                    editor.putString("m20_pin_code", pwd);
                    editor.apply();

                    ConnectionInfoData conInfoData = new ConnectionInfoData("WD", "TJME_RM_" + pwd);
                    connectMode(conInfoData);
                }
            }
        }, null);

        SharedPreferences codePref = getSharedPreferences("m20_pin_code", Context.MODE_PRIVATE);
        dialog_pairingPin.set_pinNo(codePref.getString("m20_pin_code", ""));
        dialog_pairingPin.setTitle(getResources().getString(kr.tj.commonModules.R.string.str_dialog_wifidirect));
        dialog_pairingPin.show(getSupportFragmentManager(), "pairing PIn");
    }

    /**
     * CCM 곡의 구매 여부 확인
     */
    public boolean check_CCM_Song(int nSongNo) {
        TjLog.d("Check CCM SongNo");

        String gubun = SQLiteHandler.getInstance(this).M20_CheckCCMSongNo(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_LISTDATA), nSongNo);

        TjLog.d("CCM SongNo : " + nSongNo + " Package Gubun : " + gubun);

        return TJWifiManager.getInstance().get_banjugiInfo().get_M20_ccmCheckInfo(gubun);
    }

    /**
     * Copies the file into the shared Movies/TJMEDIA video collection and returns the new content
     * URI. It returns null when the source is missing, when the insert fails, or when copying
     * throws an IOException; in that last case the partly written row is deleted first.
     */
    public static Uri insertVideoToMediaStore(Context context, String filePath) {
        File sourceFile = new File(filePath);
        if (!sourceFile.exists()) {
            TjLog.e("MediaStoreInsert", "Source file doesn't exist");
            return null;
        }

        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, sourceFile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");

        Uri videoCollection;
        // From Android 10 the row is created with IS_PENDING 1 under a relative path, so other
        // apps cannot see it until the copy finishes and the flag is cleared. Older versions
        // instead need the DATA column with an absolute path, and the folder must exist first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 이상: Primary external storage의 Movies에 저장
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/TJMEDIA");
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            videoCollection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            // Android 9 이하: 구형 API 사용 (직접 파일 경로 지정)
            File movieDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "TJMEDIA");
            if (!movieDir.exists()) {
                movieDir.mkdirs();
            }
            File targetFile = new File(movieDir, sourceFile.getName());
            values.put(MediaStore.MediaColumns.DATA, targetFile.getAbsolutePath());
            videoCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        Uri newVideoUri = resolver.insert(videoCollection, values);
        if (newVideoUri == null) {
            return null; // 삽입 실패
        }

        if (newVideoUri != null) {
            try {
                // Copies in 4096-byte chunks until read returns -1. Try-with-resources closes both
                // streams before the pending flag is cleared.
                try (OutputStream outputStream = resolver.openOutputStream(newVideoUri);
                     FileInputStream inputStream = new FileInputStream(sourceFile)) {
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = inputStream.read(buf)) != -1) {
                        outputStream.write(buf, 0, len);
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues updateValues = new ContentValues();
                    updateValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    resolver.update(newVideoUri, updateValues, null, null);
                }
            } catch (IOException e) {
                e.printStackTrace();
                resolver.delete(newVideoUri, null, null);
                return null;
            }
        }
        return newVideoUri;
    }

    /**
     * Converts each URI to text and stores the list as a JSON array string, replacing any earlier
     * list. An empty list stores "[]".
     */
    public static void saveUriList(Context context, List<Uri> uriList) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        List<String> list = new ArrayList<>();
        for (Uri uri : uriList) {
            list.add(uri.toString());
        }
        String json = new Gson().toJson(list);
        prefs.edit().putString(KEY_URI_LIST, json).apply();
    }

    /**
     * Wraps one string as a one-element JSON array under the same key, overwriting any stored
     * list.
     */
    public static void saveUriList(Context context, String uriList) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        List<String> list = new ArrayList<>();
        list.add(uriList);
        String json = new Gson().toJson(list);
        prefs.edit().putString(KEY_URI_LIST, json).apply();
    }

    /**
     * Splits on commas and trims each piece. Null or blank input gives an empty list. For example,
     * "a, b" gives two URIs, a and b, while "a,,b" gives three, the middle one empty.
     */
    public List<Uri> stringToUriList(String uriListString) {
        List<Uri> uriList = new ArrayList<>();
        if (uriListString == null || uriListString.trim().isEmpty()) {
            return uriList;
        }
        String[] uriStrings = uriListString.split(",");
        for (String uriStr : uriStrings) {
            Uri uri = Uri.parse(uriStr.trim());
            uriList.add(uri);
        }
        return uriList;
    }
    /**
     * The positive button opens this app's settings details page in a new task. The negative
     * button only closes the dialog.
     */
    public void showCameraPermissionDialog()
    {
        TjLog.d(TAG, "[onSingleClick] CAMERA Permission Deny");
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        builder.setTitle("[권한요청]")
                .setMessage("앱에서 요구하는 권한설정이 필요합니다.\n카메라 접근 권한을 허용해주세요.\n [설정] > [권한] 에서 권한을 허용할 수 있습니다." )
                .setPositiveButton("설정 메뉴 이동", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent appInfo = new Intent(Settings
                                .ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getPackageName()));
                        appInfo.addCategory(Intent.CATEGORY_DEFAULT);
                        appInfo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(appInfo);
                    }
                })
                .setNegativeButton("종료", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .create()
                .show();
    }

    /**
     * Tries the per-app all-files-access settings screen for the package named in the URI. If
     * starting it throws, it falls back to the general all-files-access list.
     */
    private void showPermissionDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        builder.setTitle("[권한요청]")
                .setMessage("RealMaster 앱의 파일 기능은 안드로이드 OS 11 이상에서 저장소 권한에 대한 모든 파일을 관리하지 않고 실행할 수 없습니다. 앱에서 요구하는 권한설정이 필요합니다. [설정] > [권한] 에서 권한을 허용할 수 있습니다.")
                .setPositiveButton("설정", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            Uri uri = Uri.parse("package:kr.tj.realmasterassist");
                            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            // 앱 단위 설정 화면이 없으면 전체 목록 화면으로 이동
                            Intent intent = new Intent();
                            intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                            startActivity(intent);
                        }
                    }
                })
                .setNegativeButton("닫기", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .create()
                .show();
    }

    public void selectPopMenu(M20_AbsMenuBaseDialogFragment.dMenuList menu) {
    }


    /**
     * Runs the song-rights lookup off the main thread. The returned array holds the task name and
     * a null entry, and onPostExecute does nothing more with it.
     */
    private class CheckAuthSongInfoTask extends AsyncTask<String, String, String[]> {
        private final String TASK_AUTHSONGINFO = "AuthSongInfo";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String[] doInBackground(String... arg0) {
            M20_CheckAuthSongInfoFromServer();
            return new String[]{TASK_AUTHSONGINFO, null};
        }
        @Override
        protected void onPostExecute(String[] ret) {
            super.onPostExecute(ret);
        }

        @Override
        protected void onProgressUpdate(String... message) {
            super.onProgressUpdate(message);

        }

        /*****************************************************************************************
         *
         * 노래 권한 정보 서버로부터 가져와서 SQL에 업데이트
         *
         *****************************************************************************************/

        public boolean M20_CheckAuthSongInfoFromServer() {
            M20_ResBanjugiInfo authInfo = M20_GlobalVar.getInstance().get_M20_BanjugiInfo();

            ReValDataSet updateR = M20_WebComManager.getWebCom(0, GlobalVar.get_serverTypeFull()).M20_getTJStoreKaraoke_OrderSongNum(authInfo.get_FirstAuthID(), authInfo.get_serialNumb());

            TjLog.d("M20_MainActivity", "[M20_CheckAuthSongInfoFromServer] updateR.get_reChkVal() : " + updateR.get_reChkVal());

            try {
                if (!updateR.get_reChkVal().equals("F")) {
                    SparseArray authRowSong = updateR.get_reVal().get_rows();

                    if (authRowSong.size() > 0) {
                        TjLog.d("Row:" + authRowSong.toString());

                        SQLiteHandler.getInstance(M20_MainActivity.this).UpdateAuthSongQuery_MainDB(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_SONGDATA), "1", authRowSong.toString());
                        SQLiteHandler.getInstance(M20_MainActivity.this).UpdateAuthSongQuery_MainDB(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_LISTDATA), "1", authRowSong.toString());
                    }

                }

            }catch(Exception e) {
                TjLog.d("M20_MainActivity", "[M20_CheckAuthSongInfoFromServer] FAIL");

                e.printStackTrace();
            }

            return true;
        }


    }

}
