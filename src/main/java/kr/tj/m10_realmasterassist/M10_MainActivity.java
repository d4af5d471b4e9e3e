/*
 * Runs the main screen of a phone remote for a karaoke machine. It hosts a sliding drawer and a
 * content frame whose menu fragments are swapped by selectMenu. Events from the connection service
 * arrive through receiverFromService, and socket packets through receiverFromSocket. The activity
 * handles the connection-level ones itself: status icon, device-info handshake, song DB download
 * progress and error toasts. Most events are also forwarded to _currentMenu. The handshake runs
 * REQ_DEVICE_INFO, then 3100 (machine info), then optionally REQ_DEVICE_INFO_PLUS, then
 * REQ_SONGDB, and ends when the DB download completes and the status becomes BANJUGI_ON. _mode,
 * set from mode packets, and a few Wi-Fi flags read in onResume carry state between these steps.
 */
package kr.tj.m10_realmasterassist;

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

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.GlobalVar;
import kr.tj.commonModules.common.NetworkUtil;
import kr.tj.commonModules.common.PhoneInfo;
import kr.tj.commonModules.common.TJWifiManager;
import kr.tj.commonModules.constant.FilePathConst;
import kr.tj.commonModules.data.BanjugiInfoData;
import kr.tj.commonModules.data.ConnectionInfoData;
import kr.tj.commonModules.data.RemoconPackageUserData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.FilePacketConstants;
import kr.tj.commonModules.packet.codemsg.CodeMsgManager;
import kr.tj.commonModules.packet.structs.ReqDeviceInfo;
import kr.tj.commonModules.packet.structs.ReqDeviceInfoPlus;
import kr.tj.commonModules.packet.structs.ResBanjugiInfo;
import kr.tj.commonModules.packet.structs.ResMyFavoriteName;
import kr.tj.commonModules.packet.structs.ResMyFavoriteSongInfo;
import kr.tj.commonModules.packet.structs.SongDBList;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m10_realmasterassist.base.SlidingMenuActivity;
import kr.tj.m10_realmasterassist.common.FileManagerExt;
import kr.tj.m10_realmasterassist.common.M10_GlobalVar;
import kr.tj.m10_realmasterassist.customview.CustomDBProgressBar;
import kr.tj.m10_realmasterassist.customview.CustomToast;
import kr.tj.m10_realmasterassist.data.WifiInfoData;
import kr.tj.m10_realmasterassist.dialog.AdDialog;
import kr.tj.m10_realmasterassist.dialog.AlertObjectDialog;
import kr.tj.m10_realmasterassist.dialog.CustomAlertDialog;
import kr.tj.m10_realmasterassist.dialog.CustomBanConncetDialog;
import kr.tj.m10_realmasterassist.dialog.WifiInfoDialog;
import kr.tj.m10_realmasterassist.dialog.WifiInfo_setwifiDialog;
import kr.tj.m10_realmasterassist.dialog.WifiListDialog;
import kr.tj.m10_realmasterassist.fragment.SlidingMenuFragment;
import kr.tj.m10_realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.m10_realmasterassist.fragment.base.AbsMenuBaseFragment.MenuList;
import kr.tj.m10_realmasterassist.fragment.menu.ARMRModeFragment;
import kr.tj.m10_realmasterassist.fragment.menu.ControlMIC;
import kr.tj.m10_realmasterassist.fragment.menu.ControlMusic;
import kr.tj.m10_realmasterassist.fragment.menu.ITabManager;
import kr.tj.m10_realmasterassist.fragment.menu.MIDIModeFragment;
import kr.tj.m10_realmasterassist.fragment.menu.MainMenuFragment;
import kr.tj.m10_realmasterassist.fragment.menu.SongCcmFragment_MIDI;
import kr.tj.m10_realmasterassist.fragment.menu.SongLoveFragment_ARMR;
import kr.tj.m10_realmasterassist.fragment.menu.SongLoveFragment_MIDI;
import kr.tj.m10_realmasterassist.fragment.menu.SongSaxFragment_MIDI;
import kr.tj.m10_realmasterassist.fragment.menu.VideoListFragment_SyncVideoDialgFragment_New;
import kr.tj.m10_realmasterassist.net.MsgManager;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.modcom.wifip2p.WifiP2pConstants;
import kr.tj.commonModules.packet.PacketManager;

public class M10_MainActivity extends SlidingMenuActivity 
{
	/**
	 * Used both as the log tag and as the fragment tag for every dialog shown through the support
	 * fragment manager.
	 */
	private static final String TAG = "MainActivity";
	public static final String PREFER_NAME_INFO = "REALMASTER_ASSIST_INFO";
	public static final String PREFER_KEY_SETTIME = "DELAY_TIME";
	
	/**
	 * Set to this in onCreate, so toasts and dialogs built inside anonymous listeners can reach
	 * the activity.
	 */
	Context _context;
	
	ImageButton _btn_sliding, _btntop_ccm, _btnmenu_songsearch;
	
	Button _btn_title;
	ImageButton _img_connection;
	private RelativeLayout _layout_top_background;
	private boolean _saveInstanceState;
	
	/**
	 * Current machine mode taken from REQ_CHK_NOW_MODE / INFO_NOW_MODE replies. It is 0 while
	 * disconnected, because connectIcon(false) and COM_STATUS_ALL_OFF reset it. It is compared
	 * with RSP_2500_MODE_MIDI and RSP_2500_MODE_MRAR to pick a search menu and to block the other
	 * one.
	 */
	private int _mode = 0;
	
	/**
	 * Fragment that receives every forwarded service and socket event; assigned through
	 * setCurrentMenu. The receivers dereference it without a null check, so a menu must have
	 * registered before events arrive.
	 */
	private AbsMenuBaseFragment _currentMenu = null;
	/**
	 * Kept so that repeated scan results refresh the list already on screen instead of stacking
	 * new dialogs.
	 */
	WifiListDialog _wifiListDialog = null;
	/**
	 * Progress dialog for the song DB transfer, driven by the REQ_SONGDB file events in
	 * receiverFromSocket.
	 */
	CustomDBProgressBar _customDBProgressBar;
	CustomToast _ct = null;
	
	private LocationManager locationManager = null;
    private LocationListener locationListener = null;
    /**
     * Filled by checkgps from the GPS provider state on API 26 and above.
     */
    private boolean isGPSEnabled = false;
	
	/**
	 * Created in onCreate so the isShowing checks in receiverFromService never hit null. Each
	 * connect flow replaces it with a new instance.
	 */
	CustomBanConncetDialog _banConnectDialog;
	/**
	 * Guide dialog shown when Wi-Fi is off. Its confirm button nulls this field; its close button
	 * dismisses it but keeps the reference, so the next show path dismisses and rebuilds it.
	 */
	WifiInfoDialog dialog_wifiinfo = null;
	/**
	 * _wifipopup_startbancon is set when the user is sent to the Wi-Fi panel, so the next onResume
	 * continues the connect flow. _wifipopuplist_flag makes onResume reopen the Wi-Fi list and
	 * makes incoming scan results be ignored.
	 */
	private boolean _wifipopup_startbancon, _wifipopuplist_flag;
	/**
	 * SSIDs from the last accepted Wi-Fi scan, with quotes removed; reused by onResume to reopen
	 * the list.
	 */
	ArrayList<WifiInfoData> apDevices = new ArrayList<>();

	/**
	 * Set when the user is sent to join the saved network; the next onResume on API 29+ re-checks
	 * the current Wi-Fi against the saved SSID.
	 */
	public boolean bFlag_Resume_Setting_setwifi = false;
	/**
	 * Guide dialog that shows the saved network name; dismissed and rebuilt on each re-check.
	 */
	public WifiInfo_setwifiDialog dialog_setwifi = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		_saveInstanceState = false;
		
		// Logs the base and top activity of every running task, for diagnostics only; nothing
		// reads the result.
		ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = mngr.getRunningTasks(Integer.MAX_VALUE);
		for (ActivityManager.RunningTaskInfo info : tasks ) {
			TjLog.d(TAG, "base:" + info.baseActivity.getClassName());
			TjLog.d(TAG, "Top:" + info.topActivity.getClassName());
		}
		
		
		_context = this;
		
		//와이파이매니저 초기화
		TJWifiManager.getInstance().init(_context);				
		// Both models run in one app: files from the machine are named for the model in use.
		GlobalVar.setM20Flag(false);
		
		_layout_top_background = (RelativeLayout) findViewById(R.id.layout_top_background);
		_btn_title = (Button) findViewById(R.id.btn_title);
		_ct = new CustomToast(this);
		
		_img_connection = (ImageButton) findViewById(R.id.img_connection);
		// Unselected means disconnected; connectIcon flips this selection state as the status
		// changes.
		_img_connection.setSelected(false);
		_img_connection.setOnClickListener(new OnSingleClickListener()
		{
			@Override
			public void onSingleClick(View v)
			{
				TjLog.d("showConnectDialog()");
				// Opens the connect or disconnect prompt, depending on the current status.
				showConnectDialog();
			}
		});
		
		// 검색 버튼
		_btnmenu_songsearch = (ImageButton) findViewById(R.id.btnmenu_songsearch); 
		// The machine mode decides the search menu. When _mode is 0 the current menu is used
		// instead, so tapping on MAIN while disconnected does nothing.
		_btnmenu_songsearch.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(_mode == PacketMSGList.RSP_2500_MODE_MIDI)	selectMenu(true, MenuList.MIDI_SONGSEARCH, 0);
				else if(_mode == PacketMSGList.RSP_2500_MODE_MRAR)	selectMenu(true, MenuList.ARMR_SONGSEARCH, 0);
				else if(_currentMenu.get_menu() == MenuList.MIDI_SONGSEARCH)	selectMenu(true, MenuList.MIDI_SONGSEARCH, 0);
				else if(_currentMenu.get_menu() == MenuList.ARMR_SONGSEARCH)	selectMenu(true, MenuList.ARMR_SONGSEARCH, 0);
			}
		});
		
		// 드로어 메뉴 열기 프래그먼트에서
		_btn_sliding = (ImageButton) findViewById(R.id.btn_sliding);
		
		// 신청곡 보기
		_btntop_ccm = (ImageButton) findViewById(R.id.btntop_ccm);
		// Casts the current menu to MIDIModeFragment, so it depends on that fragment being
		// current. selectMenu makes this button visible when MIDI_SONGSEARCH opens.
		_btntop_ccm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((MIDIModeFragment)_currentMenu).jumpCCMMenu();
			}
		});
		
		// Built up front so later isShowing checks have an instance even before any connect
		// attempt.
		_banConnectDialog = new CustomBanConncetDialog(M10_MainActivity.this, 0);
		_customDBProgressBar = new CustomDBProgressBar(this);
		
		// May show the location prompt at launch; the return value is ignored here.
		checkgps();

		// Installs the drawer and the MAIN menu before initPopupInfo may show the ad dialog on
		// top.
		initViewInfo();
		initPopupInfo();
		
		// VERSION_CODES.P is API 28, so on API 29 and above file packets use the app's private
		// data directory.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
			FilePacketConstants.setNewAppPath(_context.getDataDir().toString());
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		TjLog.d("onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onResume()
	{
		// The whole resume logic runs only on API 29+. Its three branches are exclusive and
		// checked in priority order: saved-network re-check, Wi-Fi panel return, list reopen.
		super.onResume();
		TjLog.d(TAG, "onResume");

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
			// The user came back from being asked to join the saved network.
			if(bFlag_Resume_Setting_setwifi) {


				if(dialog_setwifi != null) {
					dialog_setwifi.dismiss();
					dialog_setwifi = null;
				}

				bFlag_Resume_Setting_setwifi = false;

				// Reads the saved connection from the M10 user DB; the SSID in it is what the
				// current Wi-Fi must match.
				ConnectionInfoData bancon = SQLiteHandler.getInstance(M10_MainActivity.this).selectBanConnectInfo(
						constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_USERDATA));

				boolean bIsMyWifi = TJWifiManager.getInstance().isMyWifi(bancon.get_ssid());

				// Still not on the saved network: re-arm the flag and show the guide again, so
				// every resume repeats the check until the phone joins it.
				if(!bIsMyWifi) {
					TjLog.d( "########## isMyWifi false showReConnectDialog");
					bFlag_Resume_Setting_setwifi = true;
					setResumeWifiinfoFlag(true);
					if(dialog_setwifi != null) dialog_setwifi.dismiss();

					dialog_setwifi = new WifiInfo_setwifiDialog(_context);
					// Shows the saved SSID so the user knows which network to join.
					dialog_setwifi.setMsgText_ssid("와이파이 이름 : " + bancon.get_ssid());
					dialog_setwifi.setMsgText_password("비밀번호 : tjme1234");

					WindowManager.LayoutParams layout_windows = dialog_setwifi.getWindow().getAttributes();
					TjLog.d( "########## layout_windows.x :" + layout_windows.x);
					TjLog.d( "########## layout_windows.y :" + layout_windows.y);
					TjLog.d( "########## (layout_windows.y*0.2 :" + (int) (layout_windows.y * 0.2));
					// Shifts the dialog window's y offset 200 pixels lower than its default; a
					// default of 0 becomes -200.
					layout_windows.y = layout_windows.y - 200;
					TjLog.d( "########## layout_windows.y : " + layout_windows.y);
					dialog_setwifi.getWindow().setAttributes(layout_windows);

					dialog_setwifi.showDialog();

				}
				else {
					// Already on the saved network, so the connect dialog opens prefilled with the
					// saved connection for a direct reconnect.
					_banConnectDialog = new CustomBanConncetDialog(this, 0, bancon);
					_banConnectDialog.showDialog();
				}
				// Returns so the Wi-Fi panel and list flags are not also handled in the same
				// resume.
				return;
			}

			TjLog.d( "_wifipopup_startbancon : " + _wifipopup_startbancon);
			TjLog.d( "_wifipopuplist_flag : " + _wifipopuplist_flag);

			// The user was sent to the Wi-Fi panel earlier. isOnlyWifiEnabled returns true when
			// Wi-Fi is on, despite the local variable's name.
			if(_wifipopup_startbancon)
			{
				boolean isWifiDisable = TJWifiManager.getInstance().isOnlyWifiEnabled();

				// Wi-Fi is still off: show the guide again. The else branch dismisses the old
				// instance first so only one guide is on screen.
				if(isWifiDisable == false)
				{
					// 와이파이가 꺼져 있으면 와이파이 설정 패널 안내
					TjLog.d("#################### wifi is disabled");
					if ( dialog_wifiinfo == null)
					{
						dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
							@Override
							public void onClick(View v, int position)
							{
								int id = v.getId();
								if (id == R.id.btn_wifiinfo_confirm) {

									dialog_wifiinfo.dismiss();
									dialog_wifiinfo = null;

									// Settings.Panel.ACTION_WIFI is the in-app Wi-Fi panel
									// available from API 29, matching the version guard.
									Intent panel = new Intent(Settings.Panel.ACTION_WIFI);
									startActivity(panel);

									// Re-arms the flag so the next onResume checks Wi-Fi again
									// after the panel closes.
									_wifipopup_startbancon = true;

								} else if (id == R.id.btn_wifiinfo_close) {

									dialog_wifiinfo.dismiss();

									// Closing clears both flags, which ends the resume-driven
									// connect flow.
									_wifipopuplist_flag = false;
									_wifipopup_startbancon = false;
								}
							}
						}, 0);

						dialog_wifiinfo.show(getSupportFragmentManager(), "start");
					}
					else
					{
						dialog_wifiinfo.dismiss();

						dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
							@Override
							public void onClick(View v, int position)
							{
								int id = v.getId();
								if (id == R.id.btn_wifiinfo_confirm) {

									dialog_wifiinfo.dismiss();
									dialog_wifiinfo = null;

									Intent panel = new Intent(Settings.Panel.ACTION_WIFI);
									startActivity(panel);

									_wifipopup_startbancon = true;

								} else if (id == R.id.btn_wifiinfo_close) {

									dialog_wifiinfo.dismiss();

									_wifipopuplist_flag = false;
									_wifipopup_startbancon = false;
								}
							}
						}, 0);

						dialog_wifiinfo.show(getSupportFragmentManager(), "start");
					}
				}
				else
				{
					// WiFi 가 켜진 경우에만 BanConnectDialog 띄워준다.
					_wifipopup_startbancon = false;

					_banConnectDialog = new CustomBanConncetDialog(M10_MainActivity.this, 0);
					_banConnectDialog.showDialog();
				}
			}
			else if(_wifipopuplist_flag)
			{
				// Reopens the list only when an earlier accepted scan stored at least one access
				// point.
				if(apDevices.size() > 0)
				{
					// Clears the list flag first, so new scan results are accepted again after
					// this resume.
					setResumeWifiinfoFlag(false);

					// Builds a new list dialog when none is showing; otherwise refreshes the shown
					// one and tells it the connect flow resumed.
					if ( _wifiListDialog == null || _wifiListDialog.getDialog() == null || !_wifiListDialog.getDialog().isShowing())
					{
						_wifiListDialog = new WifiListDialog(apDevices);
						_wifiListDialog.show(getSupportFragmentManager(), TAG);
					}
					else
					{
						TjLog.d(TAG, "###Karaoke Connect - Resume");
						_wifiListDialog.refreshList(apDevices);
						_wifiListDialog.banconnect_resume();
					}
				}
			}
		}
		
	}
	
	@Override
	public void onBackPressed()
	{
		// Order matters: an open drawer closes first, and only then does the back stack decide.
		if(isDrawerOpen())
		{
			closeDrawer();
		}
		else if(getSupportFragmentManager().getBackStackEntryCount() <= 0)
		{
			CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener()
			{
				@Override	
				public void onClick(View v, Object object)
				{
					int id = v.getId() ;
					if(id == R.id.commonpopup_leftbtn)
					{
						
					}
					else if(id == R.id.commonpopup_midbtn)
					{
						
					}
					else if(id == R.id.commonpopup_rightbtn)
					{
						M10_MainActivity.this.finish();
					}
				}
			}, 0);
			
			if(dialog.isVisible() == false)
			{
				dialog.setLeftBtn(View.VISIBLE,getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_cancel));
				dialog.setMidBtn(View.GONE,"");
				dialog.setRightBtn(View.VISIBLE,getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_close));
				dialog.setMsgText(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_app_finish));
				dialog.setCancelable(false);
				dialog.show(getSupportFragmentManager(), TAG);
			}
			
		}
		else if(getSupportFragmentManager().getBackStackEntryCount() == 1)
		{
			_btntop_ccm.setVisibility(View.GONE);
			if(getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
			{
				_btnmenu_songsearch.setVisibility(View.VISIBLE);
			}
			else
			{
				_btnmenu_songsearch.setVisibility(View.INVISIBLE);
			}
			super.onBackPressed();
		}
		else
		{
			super.onBackPressed();
		}
	}
	/**
	 * Service에서 받은 메시지를 각 Fragment로 전송
	 */
	@Override
	public void receiverFromService(int type, Object data)
	{
		// Type numbers follow the log labels: 0 status, 1 Wi-Fi exception, 2 error, 3 service
		// message, 4 net status, 5 P2P peers, 6 Wi-Fi scan results.
		super.receiverFromService(type, data);
		
		TjLog.d(TAG, "mMsgType:" + type);
		
		switch(type)
		{
			case 0:
				int connStatus = (int) data;
				
				TjLog.d(TAG, "MSGTYPE_TOACTIVITY_COMSTATUS:" + connStatus);
				
				// The connect dialog, when showing, gets each status, error, exception and message
				// first so its own screen tracks the connection.
				if(_banConnectDialog.isShowing())
				{
					_banConnectDialog.receiverFromService(type, connStatus);
				}
				
				switch(connStatus)
				{
					// Full disconnect: clear the mode and the shared connection and machine info,
					// turn the icon off and stop scanning.
					case WifiP2pManagerService.COM_STATUS_ALL_OFF: //연결 해제
						_mode = 0;
						TJWifiManager.getInstance().set_connectionInfo(null);
						TJWifiManager.getInstance().set_banjugiInfo(null);
						connectIcon(false);
						stopScan();
					break;
					// Socket connected: start the handshake with REQ_DEVICE_INFO carrying the
					// phone number, P2P MAC and padded connection password. This needs the shared
					// connection info to be set.
					case WifiP2pManagerService.COM_STATUS_BANJUGI_ING: // 접속
						requestToKaraoke(
								0,
								PacketCMDList.REQ_DEVICE_INFO,
								new ReqDeviceInfo(NetworkUtil.getPhonNumber(this),
										TJWifiManager.getInstance().get_wifiP2pMac(),
										TJWifiManager.getInstance().get_connectionInfo().
												get_conPwStrPad()));
						break;
					// Handshake done: turn the icon on and ask for the current mode. The reply
					// sets _mode and may open a search menu in receiverFromSocket.
					case WifiP2pManagerService.COM_STATUS_BANJUGI_ON: //반주기 접속
						connectIcon(true);
						requestToKaraoke(
								0,
								PacketCMDList.REQ_CHK_NOW_MODE);
						break;
				}
				// Every status value also reaches the current menu, not only the three handled
				// above.
				_currentMenu.receiveFromService(type, data);
				break;
				
				
			case 2:
				int errCode = (int) data;
				
				TjLog.d(TAG, "MSGTYPE_TOACTIVITY_ERR:" + errCode);
				
				if(_banConnectDialog.isShowing())
				{
					_banConnectDialog.receiverFromService(type, errCode);
				}
				
				switch (errCode)
				{
				// Both socket connect errors show a confirm-only dialog whose button calls
				// closeMode(true); only the message differs.
				case WifiP2pManagerService.COM_ERR_SOCKET_CONNECT:
					showSocketErrDialog(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_banconnecting_error));
					break;
				case WifiP2pManagerService.COM_ERR_SOCKET_RETRY_CONNECT:
					showSocketErrDialog(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_banconnect_fail));
					break;
				default:
					break;
				}
				
				_currentMenu.receiveFromService(type, data);
				
				break;
				
			// Any Wi-Fi exception tears down the connection the same way as a full disconnect
			// before choosing the toast.
			case 1:
				int exceCode = (int) data;
				TjLog.d(TAG, "MSGTYPE_TOACTIVITY_WIFI_EXCEPTION:" + exceCode);

				if(_banConnectDialog.isShowing())
				{
					_banConnectDialog.receiverFromService(type, exceCode);
				}
				
				TJWifiManager.getInstance().set_connectionInfo(null);
				TJWifiManager.getInstance().set_banjugiInfo(null);
				connectIcon(false);
				stopScan();
				
				TjLog.d(TAG, "banjugi Info set NULL");
				
				if(exceCode == WifiP2pConstants.CALLBACK_MSG_REQUEST_MAC_ISEMPTY)
				{
					Toast.makeText(this,
							getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_macaddress_isemptytoast),
							Toast.LENGTH_SHORT).show();
				}
				else if(exceCode == WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_FAIL)
				{
					Toast.makeText(this,
							getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_wifiP2p_connection_err),
							Toast.LENGTH_SHORT).show();
				}
				else if(exceCode == WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT_TIMEOUT) {
					Toast.makeText(this,
							getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_wifiP2p_connection_timeout),
							Toast.LENGTH_SHORT).show();

					// On a peer-select timeout, a Wi-Fi list still on screen is also closed.
					if (_wifiListDialog != null && _wifiListDialog.getDialog() != null && _wifiListDialog.getDialog().isShowing()) {
						_wifiListDialog.dismiss();
					}
				}
				else if(exceCode == 4)
				{
					// Exception code 4 shows no toast; it overwrites the saved connection with an
					// empty SSID/password pair.
					SQLiteHandler.getInstance(this).insertBanConnectInfo(new ConnectionInfoData("", ""),
							constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_USERDATA));
				}
				else 
				{
					// All other codes get their text from MsgManager.
					Toast.makeText(this, MsgManager.getWifiExceptionMsg(exceCode, getResources()), Toast.LENGTH_SHORT).show();
				}

				// The menu is told COM_STATUS_ALL_OFF as a status event rather than the raw
				// exception, so menus handle one disconnect path.
				_currentMenu.receiveFromService(0, WifiP2pManagerService.COM_STATUS_ALL_OFF);

				break;
				
			case 3:
				int msgCode = (int) data;
				TjLog.d(TAG, "MSGTYPE_TOACTIVITY_MSG:" + msgCode);
				
				if(_banConnectDialog.isShowing())
				{
					_banConnectDialog.receiverFromService(type, msgCode);
				}
				
				// Shows a confirm-only dialog with the service's message; its listener does
				// nothing else.
				if(msgCode == WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_START_BS)
				{
					CustomAlertDialog dialog = new CustomAlertDialog(
					new CustomAlertDialog.CallBackListener()
					{
						@Override
						public void onClick(View v, Object data)
						{
							
						}
	
					}, null);
					dialog.setMidBtn(View.GONE, "");
					dialog.setLeftBtn(View.GONE, "");
					dialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_confirm));
					dialog.setMsgText(MsgManager.getWifiServiceToActivityMsg(msgCode, getResources()));
					dialog.setCancelable(false);
					dialog.show(getSupportFragmentManager(), "checkDisconnectReason");
				}
				else if(msgCode == WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_NOT_EQUAL_PW)
				{
					//DB초기화
					SQLiteHandler.getInstance(this).insertBanConnectInfo(new ConnectionInfoData("", ""),
							constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_USERDATA));
				}
				else 
				{
					// The Wi-Fi config is disabled by identity here, before the shared connection
					// info is cleared below; after that clear there is nothing to look up.
					if(msgCode == WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_NORMAL_DISCONECTED) // 와이파이가 비활성 되었을 때
					{
						if(TJWifiManager.getInstance().get_connectionInfo() != null)
							TJWifiManager.getInstance().myWifiDisable(TJWifiManager.getInstance().
									get_connectionInfo().get_conIdentity());
					}
					Toast.makeText(this,MsgManager.getWifiServiceToActivityMsg(msgCode, getResources()), Toast.LENGTH_SHORT).show();
				}
				// Every message code ends in the same teardown and the same ALL_OFF event to the
				// menu.
				TJWifiManager.getInstance().set_connectionInfo(null);
				TJWifiManager.getInstance().set_banjugiInfo(null);
				connectIcon(false);
				stopScan();

				_currentMenu.receiveFromService(0, WifiP2pManagerService.COM_STATUS_ALL_OFF);

				break;
			case 4:
	
				// Net status only updates the connect dialog and is not forwarded to the menu.
				int netStatus = (int) data;
				if(_banConnectDialog.isShowing())
				{
					_banConnectDialog.receiverFromService(type, netStatus);
				}
				break;
	
			case 5:

				// Passes 1 as the value to the connect dialog for both peer and scan result
				// events.
				if(_banConnectDialog.isShowing()) {
					_banConnectDialog.receiverFromService(type, 1);
				}

				ArrayList<WifiP2pDevice> peers = (ArrayList<WifiP2pDevice>) data;
				ArrayList<WifiInfoData> apDevice = new ArrayList<WifiInfoData>();
				// Only device names are kept. Unlike scan results, a list on screen is dismissed
				// and rebuilt rather than refreshed.
				for(WifiP2pDevice device : peers ) {
					apDevice.add(new WifiInfoData(device.deviceName));
				}
				if(_wifiListDialog != null && _wifiListDialog.getDialog() != null && _wifiListDialog.getDialog().isShowing())
				{
					_wifiListDialog.dismiss();
				}

				_wifiListDialog = new WifiListDialog(apDevice);
				_wifiListDialog.show(getSupportFragmentManager(), TAG);
				break;

			case 6:

				if(_banConnectDialog.isShowing()) {
					_banConnectDialog.receiverFromService(type, 1);
				}

				// Ignored while the list flag is set, so the list that onResume reopens from
				// apDevices keeps the entries it had before.
				if(_wifipopuplist_flag) break;

				ArrayList<ScanResult> scanResults = (ArrayList<ScanResult>)data;
				apDevices.clear();
				for(ScanResult device : scanResults ) {
					// Quote characters are stripped from each SSID, so a value of "abc" with
					// surrounding quotes becomes abc.
					apDevices.add(new WifiInfoData(device.SSID.replace("\"","")));
				}


				if(_wifiListDialog != null && _wifiListDialog.getDialog() != null && _wifiListDialog.getDialog().isShowing())
				{
					_wifiListDialog.refreshList(apDevices);
				}
				else {
					_wifiListDialog = new WifiListDialog(apDevices);
					_wifiListDialog.show(getSupportFragmentManager(), TAG);
				}
				break;

			
			
			default:
				// Types without a case here, such as custom ones, go straight to the current menu.
				_currentMenu.receiveFromService(type, data);
				break;
		}
	}
	
	/**
	 * 소켓 응답을 처리하고 나머지는 현재 Fragment로 전달
	 */
	@Override
	public void receiverFromSocket(int eventID, AbsSocketClientManager.CallBackData data)
	{
		super.receiverFromSocket(eventID, data);
		
		int cmd = data.get_cmd();
		int subCode = data.get_subCode();
		
		switch (eventID)
		{
		case SocketConstants.MSGTYPE_ERROR_CODE:
			// A failed song DB transfer still ends the progress. A connection stuck in BANJUGI_ING
			// is promoted to BANJUGI_ON so it stays usable without the DB.
			if (cmd == PacketCMDList.REQ_SONGDB)
			{
				_customDBProgressBar.setProgressFinish();
				if (getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ING)
					setNetStatus(WifiP2pManagerService.COM_STATUS_BANJUGI_ON);
				else
					getNetStatus();
			}
			else
			{
				// Error codes for any other command are left to the current menu.
				_currentMenu.receiveFromSocket(eventID, data);
			}
			break;
			
		case SocketConstants.MSGTYPE_PACKET_DATA:
			if (subCode == PacketManager.BODY_TYPE_DATA)
			{
				switch (cmd)
				{
				case PacketCMDList.REQ_CHK_NOW_MODE:
				case PacketCMDList.INFO_NOW_MODE:
				{
					// Stores the mode, then opens the matching search menu from MAIN, or asks
					// before switching from the other search menu. Example: MIDI reported while
					// ARMR_SONGSEARCH is current shows a dialog whose confirm calls
					// selectMenu(false, MIDI_SONGSEARCH). That passes the mode guard because _mode
					// is already MIDI.
					int mode = (Integer) data.get_data();
					_mode = mode;
					if (mode == PacketMSGList.RSP_2500_MODE_MIDI)
					{
						if (_currentMenu.get_menu() == MenuList.MAIN)
						{
							selectMenu(false, MenuList.MIDI_SONGSEARCH, 0);
						}
						else if (_currentMenu.get_menu() == MenuList.ARMR_SONGSEARCH)
						{
							showModeChangeDialog(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_changemode_midi),
									MenuList.MIDI_SONGSEARCH);
						}
					}
					else if (mode == PacketMSGList.RSP_2500_MODE_MRAR)
					{
						if (_currentMenu.get_menu() == MenuList.MAIN)
						{
							selectMenu(false, MenuList.ARMR_SONGSEARCH, 0);
						}
						else if (_currentMenu.get_menu() == MenuList.MIDI_SONGSEARCH)
						{
							showModeChangeDialog(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_changemode_armr),
									MenuList.ARMR_SONGSEARCH);
						}
					}
					_currentMenu.receiveFromSocket(eventID, data);
					break;
				}
				case PacketCMDList.REQ_DEVICE_INFO:
					// A data reply to REQ_DEVICE_INFO moves the handshake on by requesting 3100,
					// whose reply is handled by the next case.
					requestToKaraoke(0, 3100);
					break;
				case 3100:
				{
					ResBanjugiInfo info = (ResBanjugiInfo) data.get_data();
					boolean isBuy0004 = false;
					boolean isBuy0013 = false;
					// Scans the purchased-code list for the two codes this app tracks and passes
					// the results as flags into the machine info.
					if (info != null && info.get_ccmBuyInfoList() != null)
					{
						for (int index = 0; index < info.get_ccmBuyInfoList().size(); index++)
						{
							String ccmCode = (String) info.get_ccmBuyInfoList().get(index);
							if (ccmCode.toString().equals("0004"))
							{
								TjLog.d("BanjugiInfoData", "0004 구입함");
								isBuy0004 = true;
							}
							else if (ccmCode.toString().equals("0013"))
							{
								TjLog.d("BanjugiInfoData", "0013 구입함");
								isBuy0013 = true;
							}
						}
					}
					BanjugiInfoData banjugiInfo = new BanjugiInfoData(info.get_serialNumb(), info.get_comVer(),
							info.get_newSongDate(), info.get_authDate(), isBuy0004, isBuy0013);
					// Stored in the shared Wi-Fi manager, where the DB download end and the remote
					// menus read the protocol version.
					TJWifiManager.getInstance().set_banjugiInfo(banjugiInfo);
					// Version 5 and up sends REQ_DEVICE_INFO_PLUS first; its message reply
					// requests the DB with three entries. Below 5 the DB is requested here:
					// entries 1 and 0, plus 2 from version 4. Version 4 gives three entries,
					// version 3 gives two.
					if (banjugiInfo.get_comVer() >= 5)
					{
						requestToKaraoke(0, PacketCMDList.REQ_DEVICE_INFO_PLUS,
								new ReqDeviceInfoPlus(PhoneInfo.getPhoneModel(), PhoneInfo.getOsVer(this),
										PhoneInfo.getPakageVersionCode(this)));
					}
					else
					{
						// Resets the stored song data before a fresh DB download, as the
						// REQ_DEVICE_INFO_PLUS branch also does.
						SQLiteHandler.getInstance(this).updateInitMsSongData(
								constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA));
						List<SongDBList.ReqSongDb> songDbList = new ArrayList<>();
						songDbList.add(new SongDBList.ReqSongDb((byte) 1, 0));
						songDbList.add(new SongDBList.ReqSongDb((byte) 0, 0));
						if (banjugiInfo.get_comVer() >= 4)
						{
							songDbList.add(new SongDBList.ReqSongDb((byte) 2, 0));
						}
						requestToKaraoke(1, PacketCMDList.REQ_SONGDB, new SongDBList(songDbList));
					}
					_currentMenu.receiveFromSocket(eventID, data);
					break;
				}
				case PacketCMDList.INFO_DISCONNECT:
				{
					// Only shows a toast for the restart and another-device codes; this command is
					// not forwarded to the menu.
					int closeCode = (Integer) data.get_data();
					if (closeCode == PacketMSGList.INFO_3900_CODE_RESTART)
					{
						Toast.makeText(this,
								getResources().getString(kr.tj.commonModules.R.string.strtoast_common_wifip2p_close_restart),
								Toast.LENGTH_SHORT).show();
					}
					else if (closeCode == PacketMSGList.INFO_3900_CODE_REQ_ANOTHER_DEVICE)
					{
						Toast.makeText(this,
								getResources().getString(kr.tj.commonModules.R.string.strtoast_common_wifip2p_close_from_other),
								Toast.LENGTH_SHORT).show();
					}
					break;
				}
				case PacketCMDList.INFO_MNG_MYFAVORITE_SONG:
				{
					ResMyFavoriteSongInfo songInfo = (ResMyFavoriteSongInfo) data.get_data();
					// Writes the favorite-song change to the DB before forwarding, so the menu
					// reads updated rows.
					SQLiteHandler.getInstance(this).updateLoveSong(
							constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_MYFAVORITESONG), songInfo);
					_currentMenu.receiveFromSocket(eventID, data);
					break;
				}
				case PacketCMDList.INFO_MNG_MYFAVORITE_NAME:
				{
					ResMyFavoriteName favoriteName = (ResMyFavoriteName) data.get_data();
					// Same for a renamed favorite list: DB first, then the menu.
					SQLiteHandler.getInstance(this).updateLoveSongTitle(
							constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_MYFAVORITESONG), favoriteName);
					_currentMenu.receiveFromSocket(eventID, data);
					break;
				}
				default:
					_currentMenu.receiveFromSocket(eventID, data);
					break;
				}
			}
			else if (subCode == PacketManager.BODY_TYPE_MESSAGE)
			{
				// Any non-OK result is shown as a common message toast first. The command switch
				// then runs, and the menu receives the packet after it for every command.
				int result = (Integer) data.get_data();
				if (result != PacketMSGList.MSG_OK)
				{
					Toast.makeText(this, CodeMsgManager.getCommonMsg(result), Toast.LENGTH_SHORT).show();
				}
				switch (cmd)
				{
				case PacketCMDList.REQ_DEVICE_INFO_PLUS:
				{
					// The REQ_DEVICE_INFO_PLUS reply continues the handshake with the three-entry
					// DB request, whatever the result value.
					SQLiteHandler.getInstance(this).updateInitMsSongData(
							constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA));
					List<SongDBList.ReqSongDb> songDbList = new ArrayList<>();
					songDbList.add(new SongDBList.ReqSongDb((byte) 1, 0));
					songDbList.add(new SongDBList.ReqSongDb((byte) 0, 0));
					songDbList.add(new SongDBList.ReqSongDb((byte) 2, 0));
					requestToKaraoke(1, PacketCMDList.REQ_SONGDB, new SongDBList(songDbList));
					break;
				}
				case PacketCMDList.REQ_SONGDB:
					// A rejected song DB request drops the connection.
					if (result != PacketMSGList.MSG_OK)
					{
						disconnectKaraoke();
					}
					break;
				case PacketCMDList.REQ_MNG_CONNECTION:
					// An accepted connection-management request restarts the handshake at the 3100
					// machine-info request.
					if (result == PacketMSGList.MSG_OK)
					{
						data.get_userData();
						requestToKaraoke(0, 3100);
					}
					break;
				case PacketCMDList.REQ_REMOCON_PACKAGE:
				{
					// Shows the key value followed by its action label, for example value 123 with
					// the reserve key as "123 " plus the reserve text. It is cleared after 800 ms
					// by showCustomToast.
					SocketUserObjectData userObject = (SocketUserObjectData) data.get_userData();
					if (userObject != null)
					{
						RemoconPackageUserData remoconData = (RemoconPackageUserData) userObject.get_userData();
						TjLog.d("REQ_REMOCON_PACKAGE VAL:", String.valueOf(remoconData.get_value()));
						TjLog.d("REQ_REMOCON_PACKAGE KEY:", String.valueOf(remoconData.get_keyType()));
						showCustomToast(remoconData.get_value() + " " + getRemoconPackToastMsg(remoconData.get_keyType()));
					}
					break;
				}
				default:
					break;
				}
				_currentMenu.receiveFromSocket(eventID, data);
			}
			else if (subCode == PacketManager.BODY_TYPE_CODE)
			{
				TjLog.d("BODY_TYPE_CODE:", String.valueOf(cmd));
				// Only REQ_MNG_CONNECTION and unlisted commands are forwarded to the menu from
				// this branch; the other listed commands end here.
				int code = (Integer) data.get_data();
				switch (cmd)
				{
				case PacketCMDList.REQ_DEVICE_INFO:
					// All lines busy: offer to disconnect another phone through the mode 0 dialog.
					if (code == PacketMSGList.RSP_3000_CODE_ALL_LINE_BUSY)
					{
						showOtherHpDisconnDialog(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_banconnect_changequestion), 0);
					}
					break;
				case PacketCMDList.REQ_MNG_CONNECTION:
					// The user value counts attempts. The mode 0 dialog's request is tagged 1, so
					// the first 3401 resends the disconnect tagged 2. A second 3401 finds 2 and
					// shows the mode 1 error dialog, so there is at most one automatic retry.
					if (code == 3401)
					{
						int userValue = (Integer) ((SocketUserObjectData) data.get_userData()).get_userData();
						if (userValue == 2)
						{
							showOtherHpDisconnDialog(getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_banconnect_change_error), 1);
						}
						else
						{
							requestToKaraoke(0, PacketCMDList.REQ_MNG_CONNECTION, PacketMSGList.CODE_3400_REQ_DISCONNECT, new SocketUserObjectData(PacketCMDList.REQ_MNG_CONNECTION, Integer.valueOf(2)));
						}
					}
					_currentMenu.receiveFromSocket(eventID, data);
					break;
				case PacketCMDList.REQ_REMOCON_PACKAGE:
					// Each remote reserve code maps to its own long toast. Only the code for no
					// more reservations uses the mode 0 dialog instead.
					if (code == PacketMSGList.RSP_4000_CODE_NOT_EXIST_RESERVE_SONGNO)
					{
						Toast.makeText(_context,
								getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_not_exist_reserve_songno),
								Toast.LENGTH_LONG).show();
					}
					else if (code == PacketMSGList.RSP_4000_CODE_NOT_EXIST_RESERVED_SONGNO)
					{
						Toast.makeText(_context,
								getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_not_exist_reserved_songno),
								Toast.LENGTH_LONG).show();
					}
					else if (code == PacketMSGList.RSP_4000_CODE_DISABLE_RESERVE_MORE)
					{
						showOtherHpDisconnDialog(getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_disable_reserve_more), 0);
					}
					else if (code == PacketMSGList.RSP_4000_CODE_ALREADY_EXIST_PRIOR_RESERVE_SONG)
					{
						Toast.makeText(_context,
								getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_already_exist_prior_reserve_song),
								Toast.LENGTH_LONG).show();
					}
					else if (code == PacketMSGList.RSP_4000_CODE_NOT_ENSEMBLE)
					{
						Toast.makeText(_context,
								getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_not_ensemble),
								Toast.LENGTH_LONG).show();
					}
					break;
				case PacketCMDList.REQ_REMOCON_KEY:
					if (code == PacketMSGList.RSP_4100_CODE_NOT_EXIST_PLAY_SONG)
					{
						Toast.makeText(_context,
								getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4100_code_not_exist_song),
								Toast.LENGTH_LONG).show();
					}
					else if (code == PacketMSGList.RSP_4100_CODE_NOT_READY_CLIENT)
					{
						Toast.makeText(_context,
								getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4100_code_not_ready_client),
								Toast.LENGTH_LONG).show();
					}
					break;
				case PacketCMDList.REQ_PLAY_RECORDING_SONG:
					if (code == PacketMSGList.RSP_4500_CODE_ALREADY_RECORD)
					{
						Toast.makeText(_context,
								getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4500_code_already_record),
								Toast.LENGTH_SHORT).show();
					}
					else if (code == PacketMSGList.RSP_4500_CODE_NOT_EXIST_PLAY_SONG)
					{
						Toast.makeText(_context,
								getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4500_code_not_exist_play_song),
								Toast.LENGTH_SHORT).show();
					}
					else if (code == PacketMSGList.RSP_4500_CODE_NOT_READY_RECORD)
					{
						Toast.makeText(_context,
								getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4500_code_not_ready_record),
								Toast.LENGTH_SHORT).show();
					}
					else if (code == PacketMSGList.RSP_4500_CODE_CANT_RECORD)
					{
						Toast.makeText(_context,
								getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4500_code_cant_record),
								Toast.LENGTH_SHORT).show();
					}
					else if (code == PacketMSGList.RSP_4500_CODE_STAND_BY_RECORD)
					{
						Toast.makeText(_context,
								getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4500_code_stand_by_record),
								Toast.LENGTH_SHORT).show();
					}
					break;
				case PacketCMDList.REQ_GET_RECORDING_SONG_STATUS:
					if (code == PacketMSGList.RSP_4530_CODE_NOT_EXIST_SONG)
					{
						Toast.makeText(_context,
								getResources().getString(kr.tj.commonModules.R.string.strtoast_common_rsq_4530_code_not_exist_song),
								Toast.LENGTH_LONG).show();
					}
					break;
				default:
					_currentMenu.receiveFromSocket(eventID, data);
					break;
				}
			}
			else
			{
				_currentMenu.receiveFromSocket(eventID, data);
			}
			break;
			
		case SocketConstants.MSGTYPE_FILE_DOWN:
		case SocketConstants.MSGTYPE_FILE_UPLOAD:
			// Only REQ_SONGDB transfers drive the progress dialog; every file event is still
			// forwarded at the end of this case.
			if (subCode == SocketConstants.SUB_CODE_FILE_START_ALL)
			{
				if (cmd == PacketCMDList.REQ_SONGDB)
				{
					// START_ALL carries the total file count. The early return when the dialog is
					// already showing also skips forwarding this event to the menu.
					int total = (Integer) data.get_data();
					if (_customDBProgressBar.isShowing())
						return;
					_customDBProgressBar.show();
					_customDBProgressBar.setTotal(total);
				}
			}
			else if (subCode == SocketConstants.SUB_CODE_FILE_START)
			{
				// Each file start sets the bar's maximum from that file's info, reopening the
				// dialog if it was closed.
				if (cmd == PacketCMDList.REQ_SONGDB && _customDBProgressBar != null)
				{
					if (!_customDBProgressBar.isShowing())
					{
						_customDBProgressBar.show();
					}
					ProcessingFileInfo fileInfo = (ProcessingFileInfo) data.get_data();
					_customDBProgressBar.setMax(fileInfo);
				}
			}
			else if (subCode == SocketConstants.SUB_CODE_FILE_PROCESS)
			{
				if (cmd == PacketCMDList.REQ_SONGDB && _customDBProgressBar != null)
				{
					ProcessingFileInfo fileInfo = (ProcessingFileInfo) data.get_data();
					_customDBProgressBar.setProgress(fileInfo);
				}
			}
			else if (subCode == SocketConstants.SUB_CODE_FILE_END)
			{
				if (cmd == PacketCMDList.REQ_SONGDB && _customDBProgressBar != null)
				{
					_customDBProgressBar.setProgressEnd();
				}
			}
			else if (subCode == SocketConstants.SUB_CODE_FILE_DOWN_ALL && cmd == PacketCMDList.REQ_SONGDB)
			{
				_customDBProgressBar.setProgressFinish();
				if (getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ING)
				{
					TjLog.d("################## TJWifiManager.getInstance().get_banjugiInfo().get_comVer() : "
							+ TJWifiManager.getInstance().get_banjugiInfo().get_comVer());
					if (TJWifiManager.getInstance().get_banjugiInfo() != null
							&& TJWifiManager.getInstance().get_banjugiInfo().get_comVer() >= 4)
					{
						String msDbName = constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_MS_NAME);
						String songDbName = constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA);
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
						{
							// On API 29+ the MS DB is looked for under the app's data directory in
							// the databases folder; older versions use the fixed database path.
							String msDbPath = getBaseContext().getDataDir() + File.separator + "databases" + File.separator + msDbName;
							TjLog.d("################## " + msDbPath);
							if (FileManagerExt.fileIsLive(msDbPath))
							{
								TjLog.d("################## DB 1 : " + msDbName);
								String msDBSongNo = SQLiteHandler.getInstance(this).getMsDBSongNo(msDbName);
								TjLog.d("################## songno : " + msDBSongNo);
								// The MS DB file is deleted only when a song number was read and
								// the update succeeded, so a failed merge keeps the file.
								if (!TextUtils.isEmpty(msDBSongNo)
										&& SQLiteHandler.getInstance(this).updateMsSongData(msDBSongNo, songDbName))
								{
									FileManagerExt.fileDelete(msDbPath);
								}
							}
						}
						else
						{
							String msDbPath = FilePathConst.DATABASE_PATH + "/" + msDbName;
							if (FileManagerExt.fileIsLive(msDbPath))
							{
								TjLog.d("################## DB 2  : " + msDbName);
								String msDBSongNo = SQLiteHandler.getInstance(this).getMsDBSongNo(msDbName);
								TjLog.d("################## songno : " + msDBSongNo);
								if (!TextUtils.isEmpty(msDBSongNo)
										&& SQLiteHandler.getInstance(this).updateMsSongData(msDBSongNo, songDbName))
								{
									FileManagerExt.fileDelete(msDbPath);
								}
							}
						}
					}
					Toast.makeText(this,
							getResources().getString(kr.tj.commonModules.R.string.strtoast_common_banconnect_complete),
							Toast.LENGTH_SHORT).show();
					setNetStatus(WifiP2pManagerService.COM_STATUS_BANJUGI_ON);
				}
			}
			_currentMenu.receiveFromSocket(eventID, data);
			break;
			
		default:
			_currentMenu.receiveFromSocket(eventID, data);
			break;
		}
	}

	@Override
	public void refreshAfterComCheck(int status)
	{
		switch (status)
		{
		// Only status 2000 reopens the connect dialog; every other status is ignored here.
		case 2000:
			showBanConnectDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks location only on API 26 and above and returns true below that. When GPS is off it
	 * shows a prompt on every call and returns false, and callers then stop. The user's choice in
	 * the prompt does not resume the interrupted flow.
	 */
	public boolean checkgps()
	{
		boolean isGPS = true;
		
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		
			isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			
			if (isGPSEnabled == false)
			{
				AlertObjectDialog dialog = new AlertObjectDialog(new AlertObjectDialog.ObjectCallBackListener()
				{
					@Override
					public void onClick(View v, Object data)
					{
						int id = v.getId();
						if (id == R.id.commonpopup_leftbtn)
						{
							// Declining keeps the app usable; a long toast says the machine
							// connection is limited.
							Toast.makeText(M10_MainActivity.this, 
									"반주기 연결 기능이 제한 됩니다."+
									"사용 하시려면 위치 기능을 사용 설정하시기 바랍니다.", Toast.LENGTH_LONG).show();
						}
						else if (id == R.id.commonpopup_midbtn)
						{
							
						}
						else if (id == R.id.commonpopup_rightbtn) 
						{
							// Accepting opens the system location settings.
							Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							startActivity(intent);
						}
					}
				}, null);
				dialog.setLeftBtn(View.VISIBLE,"아니요");
				dialog.setMidBtn(View.GONE,"");
				dialog.setRightBtn(View.VISIBLE,"확인");
				dialog.setMsgText("반주기 연결을 하시려면 Google 위치 서비스를 사용하는"
						+ " 기기 위치 기능을 사용 설정하시기 바랍니다.");
				dialog.setCancelable(false);
				dialog.show(getSupportFragmentManager(), "gpsdialog");
				
				isGPS = false;
			}
		}
		
		return isGPS;
	}
	
	public void showConnectDialog()
	{
		// The location check comes first; without it, a connect attempt is not started.
		if(!checkgps())
		{
			return;
		}

		// On API 29+ the Wi-Fi state is checked next. When Wi-Fi is off the guide dialog opens
		// instead, and its confirm sets the flag that onResume uses to continue.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
			boolean isWifiDisable = TJWifiManager.getInstance().isOnlyWifiEnabled();

			if (isWifiDisable == false) {

				// 와이파이가 꺼져 있으면 와이파이 설정 패널 안내
				TjLog.d("#################### wifi is disabled");
				if (dialog_wifiinfo == null) {
					dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
						@Override
						public void onClick(View v, int position) {
							int id = v.getId();
							if (id == R.id.btn_wifiinfo_confirm) {

								dialog_wifiinfo.dismiss();
								dialog_wifiinfo = null;

								Intent panel = new Intent(Settings.Panel.ACTION_WIFI);
								startActivity(panel);

								_wifipopup_startbancon = true;

							} else if (id == R.id.btn_wifiinfo_close) {

								dialog_wifiinfo.dismiss();

								_wifipopuplist_flag = false;
								_wifipopup_startbancon = false;
							}
						}
					}, 0);

					dialog_wifiinfo.show(getSupportFragmentManager(), "start");
				} else {
					dialog_wifiinfo.dismiss();

					dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
						@Override
						public void onClick(View v, int position) {
							int id = v.getId();
							if (id == R.id.btn_wifiinfo_confirm) {

								dialog_wifiinfo.dismiss();
								dialog_wifiinfo = null;

								Intent panel = new Intent(Settings.Panel.ACTION_WIFI);
								startActivity(panel);

								_wifipopup_startbancon = true;

							} else if (id == R.id.btn_wifiinfo_close) {

								dialog_wifiinfo.dismiss();

								_wifipopuplist_flag = false;
								_wifipopup_startbancon = false;
							}
						}
					}, 0);

					dialog_wifiinfo.show(getSupportFragmentManager(), "start");
				}
				// Returns so no connect prompt appears while Wi-Fi is off.
				return;
			}
		}

		CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener()
		{
			@Override
			public void onClick(View v, Object data)
			{
				int id = v.getId();
				if (id == R.id.commonpopup_leftbtn)
				{
					
				}
				else if (id == R.id.commonpopup_midbtn)
				{
					// The middle button is shown only in the connected variant, where it
					// disconnects.
					disconnectKaraoke(false);
				}
				else if (id == R.id.commonpopup_rightbtn) 
				{
					// The right button is shown only in the disconnected variant, where it starts
					// the connect flow.
					showBanConnectDialog();
				}
			}
		}, null);

		String message = "";
		// A status at or below ALL_OFF counts as disconnected and gets cancel/connect; any other
		// status gets cancel/disconnect.
		if (getNetStatus() <= WifiP2pManagerService.COM_STATUS_ALL_OFF)
		{
			message = getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_banconnect_question);

			dialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_cancel));
			dialog.setMidBtn(View.GONE, "");
			dialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_banconnect));
		}
		else
		{
			message = getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_dixconnect_question);

			dialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_cancel));
			dialog.setMidBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_disconnect));
			dialog.setRightBtn(View.GONE, "");
		}

		dialog.setMsgText(message);
		dialog.setCancelable(false);
		dialog.show(getSupportFragmentManager(), TAG);
	}
	
	public void showReConnectDialog(ConnectionInfoData bancon)
	{	
		if(!checkgps())
		{
			return;
		}
		
		// The saved connection is passed as dialog data and cast back in the listener.
		CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener()
		{
			@Override
			public void onClick(View v, Object data)
			{
				ConnectionInfoData bancon = (ConnectionInfoData) data;
				int id = v.getId();
				if (id == R.id.commonpopup_leftbtn)
				{
					// "New connect" ignores the saved data and opens a blank connect dialog.
					_banConnectDialog = new CustomBanConncetDialog(M10_MainActivity.this, 0);
					_banConnectDialog.showDialog();
				}
				else if (id == R.id.commonpopup_midbtn)
				{
					
				}
				else if (id == R.id.commonpopup_rightbtn) 
				{

					// On API 29+ a reconnect first checks that the phone is on the saved SSID. If
					// not, it shows the join guide and sets the flag so onResume re-checks after
					// returning from settings.
					if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
						boolean bIsMyWifi = TJWifiManager.getInstance().isMyWifi(bancon.get_ssid());

						if(!bIsMyWifi) {
							TjLog.d( "########## isMyWifi false showReConnectDialog");
							bFlag_Resume_Setting_setwifi = true;
							setResumeWifiinfoFlag(true);
							if(dialog_setwifi != null) dialog_setwifi.dismiss();

							dialog_setwifi = new WifiInfo_setwifiDialog(_context);
							dialog_setwifi.setMsgText_ssid("와이파이 이름 : " + bancon.get_ssid());
							dialog_setwifi.setMsgText_password("비밀번호 : tjme1234");

							WindowManager.LayoutParams layout_windows = dialog_setwifi.getWindow().getAttributes();
							TjLog.d( "########## layout_windows.x :" + layout_windows.x);
							TjLog.d( "########## layout_windows.y :" + layout_windows.y);
							TjLog.d( "########## (layout_windows.y*0.2 :" + (int) (layout_windows.y * 0.2));
							layout_windows.y = layout_windows.y - 200;
							TjLog.d( "########## layout_windows.y : " + layout_windows.y);
							dialog_setwifi.getWindow().setAttributes(layout_windows);

							dialog_setwifi.showDialog();
						}
						else {
							_banConnectDialog = new CustomBanConncetDialog(M10_MainActivity.this, 0, bancon);
							_banConnectDialog.showDialog();
						}
					}
					else {
						// Below API 29 the prefilled connect dialog opens without the Wi-Fi check.
						_banConnectDialog = new CustomBanConncetDialog(M10_MainActivity.this, 0, bancon);
						_banConnectDialog.showDialog();
					}
				}
			}
		}, bancon);
		
		if (dialog.isVisible())
			return;
		
		String message = "";
		message = getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_banreconnect_question);
		
		dialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_newconnect));
		dialog.setMidBtn(View.GONE, "");
		dialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_reconnect));
		dialog.setMsgText(message);
		// Unlike the other prompts here, this one can be cancelled with back.
		dialog.setCancelable(true);
		dialog.show(getSupportFragmentManager(), TAG);
	}

	public void showBanConnectDialog()
	{
		// Phones that checkBuildVersion rejects get a toast and no connect dialog.
		if ( checkBuildVersion() ) return;
		
		// Avoids a second connect dialog when one is already on screen.
		if (_banConnectDialog.isShowing())
			return;

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
			boolean isWifiDisable = TJWifiManager.getInstance().isOnlyWifiEnabled();

			if (!isWifiDisable) {

				// 와이파이가 꺼져 있으면 와이파이 설정 패널 안내
				TjLog.d("#################### wifi is disabled");
				if (dialog_wifiinfo == null) {
					dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
						@Override
						public void onClick(View v, int position) {
							int id = v.getId();
							if (id == R.id.btn_wifiinfo_confirm) {

								dialog_wifiinfo.dismiss();
								dialog_wifiinfo = null;

								Intent panel = new Intent(Settings.Panel.ACTION_WIFI);
								startActivity(panel);

								_wifipopup_startbancon = true;

							} else if (id == R.id.btn_wifiinfo_close) {

								dialog_wifiinfo.dismiss();

								_wifipopuplist_flag = false;
								_wifipopup_startbancon = false;
							}
						}
					}, 0);

					dialog_wifiinfo.show(getSupportFragmentManager(), "start");
				} else {
					dialog_wifiinfo.dismiss();

					dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
						@Override
						public void onClick(View v, int position) {
							int id = v.getId();
							if (id == R.id.btn_wifiinfo_confirm) {

								dialog_wifiinfo.dismiss();
								dialog_wifiinfo = null;

								Intent panel = new Intent(Settings.Panel.ACTION_WIFI);
								startActivity(panel);

								_wifipopup_startbancon = true;

							} else if (id == R.id.btn_wifiinfo_close) {

								dialog_wifiinfo.dismiss();

								_wifipopuplist_flag = false;
								_wifipopup_startbancon = false;
							}
						}
					}, 0);

					dialog_wifiinfo.show(getSupportFragmentManager(), "start");
				}

				return;
			}
		}

		// Only a full ALL_OFF status starts a connect. A saved connection offers a reconnect;
		// without one a blank connect dialog opens. Any other status does nothing.
		if(getNetStatus() == WifiP2pManagerService.COM_STATUS_ALL_OFF)
		{
			ConnectionInfoData bancon = SQLiteHandler.getInstance(this)
					.selectBanConnectInfo(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_USERDATA));
			if(bancon != null)
			{
				TjLog.d("connectMode(banConInfo) is called directlly");
				showReConnectDialog(bancon);
			}
			else
			{
				_banConnectDialog = new CustomBanConncetDialog(this, 0);
				_banConnectDialog.showDialog();
			}
		}
	}

	private void showModeChangeDialog(String msg, final MenuList menuType)
	{
		// The target menu is passed as dialog data, so the only button opens the menu named by the
		// reported mode.
		CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener()
		{
			@Override
			public void onClick(View v, Object data)
			{
				MenuList type = (MenuList) data;
				int id = v.getId();
				if(id == R.id.commonpopup_leftbtn)
				{
					selectMenu(false, type, 0);
				}
				else if(id == R.id.commonpopup_midbtn)
				{

				}
				else if (v.getId() == R.id.commonpopup_rightbtn)
				{

				}
			}
		}, menuType);

		dialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_confirm));
		dialog.setMidBtn(View.GONE, "");
		dialog.setRightBtn(View.GONE, "");
		dialog.setMsgText(msg);
		dialog.setCancelable(false);
		dialog.show(getSupportFragmentManager(), TAG);
	}

	private void showSocketErrDialog(String msg)
	{
		// Only the confirm button is visible, and it calls closeMode(true). The middle disconnect
		// path exists in the listener but its button is hidden.
		CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener()
		{
			@Override
			public void onClick(View v, Object data)
			{
				int id = v.getId();
				if(id == R.id.commonpopup_leftbtn)
				{
					closeMode(true);
				}
				else if(id == R.id.commonpopup_midbtn)
				{
					disconnectKaraoke(false);
				}
				else if(id == R.id.commonpopup_rightbtn)
				{

				}
			}
		}, null);

		dialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_confirm));
		dialog.setMidBtn(View.GONE, "");
		dialog.setRightBtn(View.GONE, "");
		dialog.setMsgText(msg);
		dialog.setCancelable(false);
		dialog.show(getSupportFragmentManager(), TAG);
	}

	/**
	 * mode is passed as the String "0" or "1" dialog data and compared back in the listener. Mode
	 * 0 offers disconnect or cancel; mode 1 is a confirm-only error.
	 */
	private void showOtherHpDisconnDialog(String msg, final int mode)
	{
		CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener()
		{
			@Override
			public void onClick(View v, Object data)
			{
				if(data.equals("0"))
				{
					int id = v.getId();
					if (id == R.id.commonpopup_leftbtn)
					{

						// Disconnect-other request tagged with user value 1, which the 3401
						// handler reads to allow one retry.
						requestToKaraoke(0,
								PacketCMDList.REQ_MNG_CONNECTION,
								(byte) 1,
								PacketMSGList.CODE_3400_REQ_DISCONNECT,
								new SocketUserObjectData(PacketCMDList.REQ_MNG_CONNECTION, Integer.valueOf(1)));
					}
					else if (id == R.id.commonpopup_midbtn)
					{

					}
					else if (id == R.id.commonpopup_rightbtn)
					{
						// Cancelling closes any open connect dialog before sending the cancel
						// code.
						if(_banConnectDialog != null && _banConnectDialog.isShowing()) {
							_banConnectDialog.dismiss();
						}
						requestToKaraoke(0,
								PacketCMDList.REQ_MNG_CONNECTION,
								(byte) 2,
								(byte) 1,
								PacketMSGList.CODE_3400_CANCEL,
								null);
					}
				}
				else
				{
					int id = v.getId();
					if (id == R.id.commonpopup_leftbtn)
					{
						// The error confirm sends a 3401 connection request.
						requestToKaraoke(0,
								PacketCMDList.REQ_MNG_CONNECTION,
								(byte) 2,
								(byte) 1,
								3401,
								null);
					}
					else if (id == R.id.commonpopup_midbtn)
					{

					}
					else if (id == R.id.commonpopup_rightbtn)
					{

					}
				}
			}
		}, String.valueOf(mode));

		if (mode == 0)
		{
			dialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_disconnect));
			dialog.setMidBtn(View.GONE, "");
			dialog.setRightBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_cancel));
		}
		else
		{
			dialog.setLeftBtn(View.VISIBLE, getResources().getString(kr.tj.commonModules.R.string.strmsgbox_common_confirm));
			dialog.setMidBtn(View.GONE, "");
			dialog.setRightBtn(View.GONE, "");
		}

		dialog.setMsgText(msg);
		dialog.setCancelable(false);
		dialog.show(getSupportFragmentManager(), TAG);
	}

	/** Drawer menu Fragment replace */
	private void initViewInfo()
	{
		// The drawer fragment goes in first. MAIN is then forced while _currentMenu is still null,
		// so selectMenu's same-menu and mode guards are skipped.
		getSupportFragmentManager().beginTransaction().replace(
				R.id.sliding_frame, new SlidingMenuFragment()).commit();
		selectMenu(true, MenuList.MAIN, 0);
	}
	
	private void initPopupInfo()
	{
		
		try
		{
			// The ad DB is checked only while the phone has a network. Any exception is caught, so
			// a failure here only skips the ad.
			if(NetworkUtil.getConnectivityStatus(this) != NetworkUtil.TYPE_NOT_CONNECTED)
			{
				boolean isAD = SQLiteHandler.getInstance(this).
						selectADInfoCount(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_TJAD_NAME));
				
				if(isAD)
				{
					showADDialog();
				}
			}
		}
		catch (Exception e)
		{
			
		}
	}
	
	private void showADDialog()
	{
		AdDialog dialog = new AdDialog();  
		dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), TAG);
	}

	/**
	 * Registers the fragment that receives forwarded events and sets the title. For MAIN the
	 * search button visibility is left to selectMenu and connectIcon.
	 */
	public void setCurrentMenu(AbsMenuBaseFragment menuFragment, String subName)
	{
		if (menuFragment.get_menu() != MenuList.MAIN)
		{
			_btnmenu_songsearch.setVisibility(View.VISIBLE);
		}

		_currentMenu = menuFragment;
		_btn_title.setText(subName);
	}

	public MenuList getCurrentMenu()
	{
		return _currentMenu.get_menu();
	}

	/**
	 * Turning the icon off also resets the mode and the shared color code to 0. The search button
	 * is visible when connected; otherwise it is hidden only on MAIN.
	 */
	public void connectIcon(boolean flag)
	{
		_img_connection.setSelected(flag);
		if (flag == false)
		{
			_mode = 0;
			M10_GlobalVar.getInstance().set_colorCode((byte) 0);
		}
		if (getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
		{
			_btnmenu_songsearch.setVisibility(View.VISIBLE);
		}
		else if(_currentMenu.get_menu() == MenuList.MAIN)
		{
			_btnmenu_songsearch.setVisibility(View.INVISIBLE);
		}
	}

	public void setCCmButtonDesign(boolean selected)
	{
		_btntop_ccm.setSelected(selected);
	}
	
	/** Wifi P2P 를 사용 할 수 없는 기종은 여기에 모델명 기재 */
	private boolean checkBuildVersion() {
		// True blocks the connect flow. An empty device name counts as unsupported, and an
		// exception is logged and returns false.
		boolean isDisable = false;

		try
		{
			if(TextUtils.isEmpty(Build.DEVICE)==true) {
				Toast.makeText(M10_MainActivity.this, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_notwifidirect_phone), Toast.LENGTH_LONG).show();
				isDisable = true;
			}
			else {
				String build_model = Build.DEVICE;
				int build_length = build_model.length();
				// substring needs at least 8 characters, so names of 8 or more characters are
				// matched against the 8-character prefix.
				if (build_length >= 8
						&& (build_model.substring(0, 8).equals("SHW-M250") || build_model.substring(0, 8).equals("GT-N7000"))) {
					Toast.makeText(M10_MainActivity.this, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_notwifidirect_phone), Toast.LENGTH_LONG).show();
					isDisable = true;
				}
			}
		}
		catch (Exception e)
		{
			TjLog.d(TAG, e.getMessage());
		}
		
		return isDisable;
	}

	/** 프래그먼트 선택에 따라 보여지는 메인화면 변화, 인자값이 true 이면 무조건 생성함 */
	public void selectMenu(final boolean force, final MenuList menu, int keyType)
	{
		// Rules, in order. With force or a different menu, a connected machine blocks the search
		// menu of the other mode with a toast. The same menu without force only switches tab:
		// selectMenu(false, MIDI_SONGSEARCH, 2) with tab 0 showing sets tab 2 and commits nothing.
		TjLog.d(menu.toString());
		
		// 현재 메뉴와 선택이 같은데 모드 변경이거나 같은 프래그먼트 선택시 리턴
		if (_currentMenu != null)
		{
			if (force || menu != _currentMenu.get_menu())
			{
				if(getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON )
				{
					if(_mode == PacketMSGList.RSP_2500_MODE_MIDI && menu == MenuList.ARMR_SONGSEARCH)
					{
						Toast.makeText(this, 
								getResources().getString(kr.tj.commonModules.R.string.strtoast_common_not_access_armrsearch),
								Toast.LENGTH_LONG).show();
						return;
					}
					else if(_mode == PacketMSGList.RSP_2500_MODE_MRAR && menu == MenuList.MIDI_SONGSEARCH)
					{
						Toast.makeText(this, 
								getResources().getString(kr.tj.commonModules.R.string.strtoast_common_not_access_midisearch),
								Toast.LENGTH_LONG).show();
						return;
					}
				}
			}
			else
			{
				if (_currentMenu instanceof ITabManager)
				{
					ITabManager tabManager = ((ITabManager) _currentMenu);
					if (tabManager.getCurrentItem() != keyType)
					{
						tabManager.setCurrentItem(keyType);
					}
				}

				return;
			}
		}
		
		if (menu != MenuList.MAIN)
		{
			// Non-MAIN menus cannot open while the socket or Wi-Fi P2P connection is still in
			// progress.
			if(getNetStatus() == WifiP2pManagerService.COM_STATUS_SOCKET_ING 
					|| getNetStatus() == WifiP2pManagerService.COM_STATUS_WIFIP2P_ING)
			{
				return;
			}
		}
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		
		// getFragmentDepth returns 1 for every menu, so any existing back stack is popped to its
		// first entry inclusive. The stack then holds only the new menu above MAIN, which is what
		// onBackPressed's one-entry case expects.
		if (fm.getBackStackEntryCount() > 0 && getFragmentDepth(menu) < 2)
		{
			fm.popBackStack(fm.getBackStackEntryAt(0).getId(),
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		
		switch (menu)
		{
		case MAIN: // 메인 선택한경우
			// MAIN replaces the content without joining the back stack, so an empty stack means
			// MAIN is shown.
			ft.replace(R.id.content_frame, new MainMenuFragment(), menu.toString());
			_btntop_ccm.setVisibility(View.GONE);
			if(getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
			{
				_btnmenu_songsearch.setVisibility(View.VISIBLE);
			}
			else
			{
				_btnmenu_songsearch.setVisibility(View.INVISIBLE);
			}
			break;
		case MIDI_SONGSEARCH: // MIDI 모드 선택 시
			_btntop_ccm.setVisibility(View.VISIBLE);
			ft.replace(R.id.content_frame, new MIDIModeFragment());
			ft.addToBackStack(menu.toString());
			break;

		case MIDI_CCMSONG:
			ft.replace(R.id.content_frame, new SongCcmFragment_MIDI());
			ft.addToBackStack(menu.toString());
			break;
		
		case MIDI_SAXSONG:
			ft.replace(R.id.content_frame, new SongSaxFragment_MIDI());
			ft.addToBackStack(menu.toString());
			break;
			
		case PLAY_MOVIE:
			_btntop_ccm.setVisibility(View.GONE);
			ft.replace(R.id.content_frame, new VideoListFragment_SyncVideoDialgFragment_New());
			ft.addToBackStack(menu.toString());
			break;
			
		case MIDI_LOVESONG:
			ft.replace(R.id.content_frame, new SongLoveFragment_MIDI());
			ft.addToBackStack(menu.toString());
			break;
			
		case MIDI_MUSIC:
			ft.replace(R.id.content_frame, new ControlMusic());
			ft.addToBackStack(menu.toString());
			break;
			
		case MIDI_MIC:
			ft.replace(R.id.content_frame, new ControlMIC());
			ft.addToBackStack(menu.toString());
			break;
			
		case ARMR_SONGSEARCH: // 노래방 모드선택
			_btntop_ccm.setVisibility(View.GONE);
			ft.replace(R.id.content_frame, new ARMRModeFragment());
			ft.addToBackStack(menu.toString());
			break;

			
		case ARMR_LOVESONG:
			ft.replace(R.id.content_frame, new SongLoveFragment_ARMR());
			ft.addToBackStack(menu.toString());
			break;
		
		default:
			break;
		}

		// The drawer is closed before the commit so the new menu is visible once it is added.
		if (isDrawerOpen())
			closeDrawer();
		
		ft.commit();
	}
	
	/** 현재 프래그먼트 depth 값 리턴 */
	private int getFragmentDepth(final MenuList menu)
	{
		// The ordinal result is discarded; every menu gets depth 1.
		menu.ordinal();
		return 1;
	}
	
	public void showCustomToast(String msg) {
		// The toast is cancelled 800 ms later by a Handler bound to the calling thread's looper,
		// so it disappears sooner than a normal short toast.
		_ct.showToast(msg, Toast.LENGTH_SHORT);
		
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				_ct.cancel();
			}
		}, 800);
	}
	
	/**
	 * Maps a remote-package key type to its toast label; unknown types get the move-error text.
	 */
	private String getRemoconPackToastMsg(int keyType)
	{
		String result = "";
		switch (keyType)
		{
		case PacketMSGList.REQ_4000_CODE_RESERV:
			result = getResources().getString(kr.tj.commonModules.R.string.strtoast_common_reserv);
			break;
		
		case PacketMSGList.REQ_4000_CODE_FIRST_RESERV:
			result = getResources().getString(kr.tj.commonModules.R.string.strtoast_common_first_reserv);
			break;
		
		case PacketMSGList.REQ_4000_CODE_CANCEL_RESERV:
			result = getResources().getString(kr.tj.commonModules.R.string.strtoast_common_cancel_reserv);
			break;
		
		case PacketMSGList.REQ_4000_CODE_START:
			result = getResources().getString(kr.tj.commonModules.R.string.strtoast_common_start);
			break;
			
		case PacketMSGList.REQ_4000_CODE_MEDLEY:
			result = getResources().getString(kr.tj.commonModules.R.string.strtoast_common_start_medely);
			break;
			

		case PacketMSGList.REQ_4000_CODE_STOP:
			result = getResources().getString(kr.tj.commonModules.R.string.strtoast_common_cancel);
			break;

		default:
			result = getResources().getString(kr.tj.commonModules.R.string.strtoast_common_moveerror);
			break;
		}
		
		return result;
	}

	public int get_mode() {
		return _mode;
	}

	/**
	 * True makes the next onResume reopen the Wi-Fi list and makes new scan results be ignored
	 * until that resume clears it.
	 */
	public void setResumeWifiinfoFlag(Boolean flag)
	{
		_wifipopuplist_flag = flag;
	}
}
