/*
 * Base activity for screens that talk to a karaoke device through the bound WifiP2pManagerService.
 * onCreate binds the service and registers a Wi-Fi/connectivity receiver; once connected, the
 * binder is stored and a listener forwards service and socket events to the subclass's abstract
 * handlers. For non-"WD" connections, the receiver and the timer-driven scan loop find the wanted
 * network, join it and start pairing, and _pairing makes sure only one pairing starts. The
 * remaining public methods forward commands to the binder, and request methods first check the
 * connection status and the busy state.
 */
package kr.tj.m10_realmasterassist.base;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kr.tj.commonModules.R;
import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TJWifiManager;
import kr.tj.commonModules.data.ConnectionInfoData;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m10_realmasterassist.dialog.CustomAlertDialog;
import kr.tj.m10_realmasterassist.net.IWifiP2pManagerToActivityListener;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.modcom.socket.struct.UploadFileInfo;
import kr.tj.commonModules.packet.PacketCMDList;

/**
 * Subclasses implement callBackServiceConStatus, receiverFromService, receiverFromSocket and
 * refreshAfterComCheck, which receive everything this class gets from the service, the socket and
 * the Wi-Fi broadcasts.
 */
public abstract class AbsWifiP2pActivity extends BaseActivity {
	private static final String TAG = "AbsWifiP2pActivity";

	/**
	 * Null until onServiceConnected runs and again after onServiceDisconnected, so wrappers that
	 * null-check it do nothing before the service is bound.
	 */
	protected WifiP2pManagerService.WifiP2pManagerServiceBinder _wifiP2pServiceBinder = null; // 서비스 바인더

	/**
	 * Pairing guard: every pairing path calls getAndSet(true) and proceeds only if it was false,
	 * so repeated broadcasts or taps start one pairing; connectMode is the only place that resets
	 * it.
	 */
	private AtomicBoolean _pairing = new AtomicBoolean();
	/**
	 * True only while a timer-driven scan is running; scan-result broadcasts are ignored when it
	 * is false.
	 */
	private AtomicBoolean _startScan = new AtomicBoolean(false);
	
	TJWifiManager _wifiManager = null;

	/**
	 * Drives the periodic scan; startScan replaces it and stopScan sets it to null.
	 */
	private Handler _timerHandler = null;
	/**
	 * Seconds of scanning so far, raised by 5 per scan round.
	 */
	private int _scanTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_wifiManager = TJWifiManager.getInstance();
		
		Intent serviceIntent = new Intent(this, WifiP2pManagerService.class);
		TjLog.d(TAG, "#################### serviceIntent " + serviceIntent.toString());

		// BIND_AUTO_CREATE starts the service if needed; the binder arrives later, asynchronously,
		// in onServiceConnected.
		boolean bret = bindService(serviceIntent, _WifiP2pServiceConnection, BIND_AUTO_CREATE);
		TjLog.d(TAG, "#################### bret " + bret);
		TjLog.d(TAG, " oncreate");

		// Connectivity changes drive pairing and scanning, and scan results drive network
		// selection; the two Wi-Fi state actions are only logged.
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		registerReceiver(_wifiStateReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		TjLog.d(TAG, "onDestroy");
		// Removes the listener added in onServiceConnected before unbinding.
		if (_wifiP2pServiceBinder != null)
			_wifiP2pServiceBinder.unregisterCallBack(_fromServiceListener);

		unbindService(_WifiP2pServiceConnection);

		if (_wifiStateReceiver != null) {
			unregisterReceiver(_wifiStateReceiver);
		}
		// Cancels any pending scan-timer message so the handler does not run after the activity is
		// gone.
		stopScan();
		super.onDestroy();

	}

	/**
	 * Returns true and shows a toast when the service reports the target busy; request callers
	 * pass the command ID as mode, and file transfers pass target 1 with their own ID as mode.
	 */
	private boolean checkBusy(int targetId, int mode) {
		if (_wifiP2pServiceBinder.isBusy(targetId, mode)) {
			Toast.makeText(this, getResources().getString(R.string.strtoast_common_busyerror), Toast.LENGTH_SHORT).show();
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Keeps _wifiP2pServiceBinder in step with the binding and tells the subclass through
	 * callBackServiceConStatus.
	 */
	protected ServiceConnection _WifiP2pServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			TjLog.d("#################### onServiceDisconnected : " + name);
			_wifiP2pServiceBinder = null;
			callBackServiceConStatus(false);
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			TjLog.d("service is connected");
			_wifiP2pServiceBinder = (WifiP2pManagerService.WifiP2pManagerServiceBinder) service;

			// Registers the listener before telling the subclass, so service callbacks reach this
			// activity from that point on.
			_wifiP2pServiceBinder.registerCallBack(_fromServiceListener);

			callBackServiceConStatus(true);

		}
	};

	protected abstract void callBackServiceConStatus(boolean isConnect);
	
	/**
	 * Passes both callback kinds through unchanged to the subclass's abstract handlers.
	 */
	private IWifiP2pManagerToActivityListener _fromServiceListener = new IWifiP2pManagerToActivityListener() {

		@Override
		public void callBackFromService(int mode, Object o) {

			receiverFromService(mode, o);
		}

		@Override
		public void callBackFromSocket(int eventID, AbsSocketClientManager.CallBackData data) {

			receiverFromSocket(eventID, data);
		}
	};
	
	protected abstract void receiverFromService(int mode, Object o);

	protected abstract void receiverFromSocket(int eventID, AbsSocketClientManager.CallBackData data);

	public abstract void refreshAfterComCheck(int msgKey);
	
	private BroadcastReceiver _wifiStateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			String strAction = intent.getAction();
			TjLog.d("Wifi reciever Action :" + strAction);
			
			ConnectionInfoData connectionInfo = TJWifiManager.getInstance().get_connectionInfo();

			// With no connection info, or in "WD" mode, nothing here applies; only AP-style
			// connections are scanned for and paired from broadcasts.
			if (connectionInfo == null || connectionInfo.get_mode().equals("WD")) {
				return; // WifiDirect wifi 는 방어절차가 없음
			}

			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// Wi-Fi network info, used for both the connected check and the disconnected check
			// below.
			NetworkInfo ethernet = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (strAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)) { // wifi
																				// ap
																				// mode

				if (ethernet != null)
					TjLog.d(TAG, ethernet.getDetailedState().toString());

				if (ethernet != null && ethernet.isConnected()) 
				{		
					TjLog.d( "wifi connected!");
					// Connected to the network matching the stored identity, so pairing can start,
					// using the gateway address as the device address.
					if (_wifiManager.isMyWifiExt(TJWifiManager.getInstance().get_connectionInfo().get_conIdentity()))
					{
						// A second connectivity broadcast while pairing is underway returns here
						// instead of pairing again.
						if (_pairing.getAndSet(true))
							return;

						// Scanning stops before pairing so scan results cannot trigger a network
						// switch mid-pairing.
						stopScan();

						TjLog.d( "wifi paring in network_changed_action");
						pairingKaraokeDirect(TJWifiManager.getInstance().get_connectionInfo().get_conIdentity(), _wifiManager.getGateWayIPAddress());
					}
					else if (_pairing.get() == false)
					{
						// Connected to some other network and not pairing, so scan for the wanted
						// one.
						TjLog.d( "start scan");
						startScan();
					}	
				} 
				else if (ethernet != null && ethernet.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED)
				{
					// 7: Wi-Fi lost status
					if (getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
						// The link dropped while the status was BANJUGI_ON; message key 0 goes to
						// the service.
						TjLog.d(TAG, "CALLBACK_MSG_WIFIP2P_STATUS_OFF");
						callToService(0, null);
					}
				}
			} 
			else if (strAction.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
				// Results are handled only during an active scan and never while pairing.
				if (_pairing.get() || _startScan.get() == false)
				{
					return;
				}
				
				// With no target SSID stored, the whole list goes to the subclass as mode 6; an
				// empty list is skipped, so the timer keeps scanning until its 15-second limit.
				if (TJWifiManager.getInstance().get_connectionInfo().get_ssid().equals(""))
				{
					List<ScanResult> results = _wifiManager.getScanResults();
					
					if (results.size() > 0)
					{
						stopScan();
						
						// 6: scan finished
						receiverFromService(6, results);
					}
					
				}
				else if (!_wifiManager.isMyWifiExt(TJWifiManager.getInstance().get_connectionInfo().get_conIdentity()))
				{
					// Otherwise look in the results for the network matching the stored identity;
					// an empty string means it was not found, and scanning continues.
					String ssid = _wifiManager.getExistWantSSID(TJWifiManager.getInstance().get_connectionInfo().get_conIdentity());
					if (ssid.equals("") == false)
					{
						stopScan();
						
						// Joins the found network with the stored password; pairing then follows
						// from the connectivity broadcast once it connects.
						_wifiManager.setWifiEnabled(ssid,"",TJWifiManager.getInstance().get_connectionInfo().get_ssidpwd());
					}
				}

			} else if (strAction.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				if (ethernet != null)
					TjLog.d(TAG, "wifi network state :" + ethernet.getDetailedState().toString());

			} 
			else if (strAction.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) 
			{
				TjLog.d(TAG, "wifi state:" + intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0));
			}
		}
	};

	/**
	 * Pairs at once if the phone is already on the chosen SSID; otherwise it only joins that
	 * network, and any pairing comes later from the receiver.
	 */
	public void selectAP(ConnectionInfoData infoData)
	{	
		TjLog.d("selectAP");
		stopScan();
		
		if (_wifiManager.isMyWifi(infoData.get_ssid())) 
		{	
			if (_pairing.getAndSet(true))	// 페어링 진행중일때 실행 금지
				return;
			
			pairingKaraokeDirect(infoData.get_conIdentity(), _wifiManager.getGateWayIPAddress());
		}
		else
		{
			_wifiManager.setWifiEnabled(infoData.get_ssid(),"",infoData.get_ssidpwd());
		}	
	}
	
	public void connectMode(ConnectionInfoData infoData)
	{	
		TjLog.d("connectMode");
		// Cleared first so a new attempt is not blocked by an earlier pairing that never finished.
		_pairing.set(false);
		
		// Dispatches on the mode string: "WD" connects directly, "AP" pairs by identity, "SAP"
		// pairs through the gateway IP, and any other mode does nothing.
		if (infoData.get_mode().equals("WD")) 
		{
			connectKaraoke(infoData.get_ssid());
		}
		else if (infoData.get_mode().equals("AP"))
		{
			// When Wi-Fi is off, this only turns it on; scanning or pairing waits for the
			// resulting connectivity broadcast.
			if (_wifiManager.isOnlyWifiEnabled()) 
			{
				if (_wifiManager.isMyWifi(infoData.get_ssid())) {
					if (_pairing.getAndSet(true))	// 페어링 진행중일때 실행 금지
						return;
					
					pairingKaraoke(infoData.get_conIdentity());
				} else {
					TjLog.d( " connectMode startScan");
					startScan();
				}

			} else {
				TjLog.d("setWifiEnabled");
				Toast.makeText(this, "Wifi is Enabling", Toast.LENGTH_LONG).show();
				_wifiManager.setWifiEnabled(true);
			}
		} else if(infoData.get_mode().equals("SAP"))
		{
			// Same flow as "AP", but the network is matched by identity rather than SSID, and
			// pairing goes to the gateway address.
			TJWifiManager wifiManager = TJWifiManager.getInstance();
			
			if (wifiManager.isOnlyWifiEnabled()) 
			{
				if (wifiManager.isMyWifiExt(infoData.get_conIdentity())) {
				
					if (_pairing.getAndSet(true))	// 페어링 진행중일때 실행 금지
						return;
					
					pairingKaraokeDirect(infoData.get_conIdentity(),_wifiManager.getGateWayIPAddress());
				} else {
					TjLog.d( "connectMode startScan");
					startScan();
				}
			}
			else
			{
				TjLog.d("setWifiEnabled");
				Toast.makeText(this, "Wifi is Enabling", Toast.LENGTH_LONG).show();
				wifiManager.setWifiEnabled(true);
			}
		}
	}

	/**
	 * This and the wrappers below do nothing while unbound, and only log any exception from the
	 * service.
	 */
	public void connectKaraoke() {
		try {
			if (_wifiP2pServiceBinder != null) {
				_wifiP2pServiceBinder.connectWifiP2p();
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void connectKaraoke(String ssid) {
		try {
			if (_wifiP2pServiceBinder != null) {
				_wifiP2pServiceBinder.connectWifiP2p(ssid);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void pairingKaraoke(String identity) // Identity
	{
		try {
			if (_wifiP2pServiceBinder != null) {
				_wifiP2pServiceBinder.pairingKaraoke(identity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pairingKaraokeDirect(String ssid, String gateWayIP) {
		TjLog.d("pairingKaraokeDirect");
		
		try {
			if (_wifiP2pServiceBinder != null) {
				_wifiP2pServiceBinder.paringKaraokeDirect(ssid, gateWayIP);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A live socket (status at or above SOCKET_ON) gets an INFO_DISCONNECT request on target 0;
	 * otherwise the link is closed according to the mode, and nothing happens when there is no
	 * connection info.
	 */
	public void disconnectKaraoke(boolean isKeepFlag) {
		if (getNetStatus() >= WifiP2pManagerService.COM_STATUS_SOCKET_ON) {
			TjLog.d( "requestToKaraoke()");
			// 3900: force disconnect request
			requestToKaraoke(0, PacketCMDList.INFO_DISCONNECT);
		} else {
			TjLog.d("disconnectKaraoke");
			if (TJWifiManager.getInstance().get_connectionInfo() != null) {
				if (TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD")) {
					TjLog.d( "closeWifiP2p");
					closeWifiP2p(isKeepFlag);
				} else {
					TjLog.d("closeWifiPairing");
					closeWifiPairing(isKeepFlag);
				}
			}
		}
	}

	/**
	 * Same as the flagged overload, but it calls the close methods without a keep flag.
	 */
	public void disconnectKaraoke() {
		if (getNetStatus() >= WifiP2pManagerService.COM_STATUS_SOCKET_ON) {
			requestToKaraoke(0, PacketCMDList.INFO_DISCONNECT);
		} else {
			if (TJWifiManager.getInstance().get_connectionInfo() != null) {
				if (TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD")) {
					closeWifiP2p();
				} else {
					closeWifiPairing();
				}
			}
		}
	}

	public void closeWifiP2p() {
		try {
			if (_wifiP2pServiceBinder != null) {
				_wifiP2pServiceBinder.closeWifiP2p();
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * The mode-based close from disconnectKaraoke, done without checking for a live socket first.
	 */
	public void closeMode(boolean isKeepFlag) {
		if (TJWifiManager.getInstance().get_connectionInfo() != null) {
			if (TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD")) {
				TjLog.d( "closeWifiP2p");
				closeWifiP2p(isKeepFlag);
			} else {
				TjLog.d( "closeWifiPairing");
				closeWifiPairing(isKeepFlag);
			}
		}
	}

	public void closeWifiP2p(boolean isKeepFlag) {
		try {

			if (_wifiP2pServiceBinder != null) {
				_wifiP2pServiceBinder.closeWifiP2p(isKeepFlag);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void closeWifiPairing() {
		try {

			if (_wifiP2pServiceBinder != null) {
				_wifiP2pServiceBinder.closeWifiPairing();
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void closeWifiPairing(boolean isKeepFlag) {
		try {

			if (_wifiP2pServiceBinder != null) {
				_wifiP2pServiceBinder.closeWifiPairing(isKeepFlag);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void reconCtrSocket() {
		try {

			if (_wifiP2pServiceBinder != null) {
				_wifiP2pServiceBinder.reconCtrlSocket();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void cancelFileThread(int targetId) {
		try {
			if (_wifiP2pServiceBinder != null) {
				_wifiP2pServiceBinder.cancelFileThread(targetId);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public int getNetStatus() {
		// COM_STATUS_UNKNOWN is returned while no service is bound.
		int netStatus = WifiP2pManagerService.COM_STATUS_UNKNOWN;

		if (_wifiP2pServiceBinder != null) {
			netStatus = _wifiP2pServiceBinder.getNetStatus();
		}

		return netStatus;
	}

	public void setNetStatus(int status) {
		// Defaults the keep flag to true.
		setNetStatus(status, true);
	}

	public void setNetStatus(int status, boolean isKeepFlag) {

		// 7: Wi-Fi lost status, remember the connection as banned
		if (status == WifiP2pManagerService.COM_STATUS_BANJUGI_ON && TJWifiManager.getInstance().get_connectionInfo() != null) {
			// The ban is written to the M10 user-data database even when no service is bound.
			SQLiteHandler db = SQLiteHandler.getInstance(this);
			db.insertBanConnectInfo(TJWifiManager.getInstance().get_connectionInfo(), constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_USERDATA));
		}

		if (_wifiP2pServiceBinder != null) {
			_wifiP2pServiceBinder.setNetStatus(status, isKeepFlag);
		}
	}

	public void startStreaming(String filePath) {
		try {

			// Streaming needs a status at or above BANJUGI_ON; below that, the connection dialog
			// is shown instead.
			if (_wifiP2pServiceBinder.getNetStatus() >= WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
				_wifiP2pServiceBinder.startStreaming(filePath);
			} else {

				showDialog();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopStreaming() {
		try {

			if (_wifiP2pServiceBinder != null) {
				_wifiP2pServiceBinder.stopStreaming();
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void callToService(int msgkey, Object obj) {
		try {

			if (_wifiP2pServiceBinder != null) {
				_wifiP2pServiceBinder.callToService(msgkey, obj);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Every request overload follows the same order: a status at or above WIFIP2P_ON (status codes
	 * are compared as ordered values), then the busy check, then forward to the binder; when the
	 * status is too low, the connection dialog appears.
	 */
	public void requestToKaraoke(int targetID, int commandID) {

		if (_wifiP2pServiceBinder.getNetStatus() >= WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {

			if (checkBusy(targetID, commandID)) {
				return;
			} else {

				_wifiP2pServiceBinder.requestToKaraoke(targetID, commandID, null);
			}
		} else {

			showDialog();
		}
	}

	/**
	 * Overloads without a SocketUserData argument pass null user data to the binder.
	 */
	public void requestToKaraoke(int targetID, int commandID, byte value) {

		if (_wifiP2pServiceBinder.getNetStatus() >= WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {

			if (checkBusy(targetID, commandID)) {
				return;
			} else {
				_wifiP2pServiceBinder.requestToKaraoke(targetID, commandID, value, null);
			}
		} else {
			showDialog();
		}
	}

	public void requestToKaraoke(int targetID, int commandID, int value) {

		if (_wifiP2pServiceBinder.getNetStatus() >= WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
			if (checkBusy(targetID, commandID)) 
			{
				return;
			} 
			else
			{
				_wifiP2pServiceBinder.requestToKaraoke(targetID, commandID, value, null);
			}
		} else {
			showDialog();
		}
	}

	public void requestToKaraoke(int targetID, int commandID, byte s_id, int value) {

		if (_wifiP2pServiceBinder.getNetStatus() >= WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) 
		{

			if (checkBusy(targetID, commandID)) {
				return;
			} else {

				_wifiP2pServiceBinder.requestToKaraoke(targetID, commandID, s_id, value, null);
			}
		} else {
			showDialog();
		}
	}

	public void requestToKaraoke(int targetID, int commandID, byte subID, byte value) {

		if (_wifiP2pServiceBinder.getNetStatus() >= WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {

			if (checkBusy(targetID, commandID)) {
				return;
			} else {

				_wifiP2pServiceBinder.requestToKaraoke(targetID, commandID, subID, value, null);
			}
		} else {

			showDialog();
		}

	}

	public void requestToKaraoke(int targetID, int commandID, IRequestPacket reqPacket) {

		if (_wifiP2pServiceBinder.getNetStatus() >= WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {

			if (checkBusy(targetID, commandID)) {
				return;
			} else {

				_wifiP2pServiceBinder.requestToKaraoke(targetID, commandID, reqPacket, null);
			}
		} else {

			showDialog();
		}

	}

	public void requestToKaraoke(int targetID, int commandID, SocketUserData userObj) {

		if (_wifiP2pServiceBinder.getNetStatus() >= WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {

			if (checkBusy(targetID, commandID)) {
				return;
			} else {

				_wifiP2pServiceBinder.requestToKaraoke(targetID, commandID, userObj);
			}
		} else {

			showDialog();
		}

	}

	public void requestToKaraoke(int targetID, int commandID, int value, SocketUserData userObj) {

		if (_wifiP2pServiceBinder.getNetStatus() >= WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {

			if (checkBusy(targetID, commandID)) {
				return;
			} else {

				_wifiP2pServiceBinder.requestToKaraoke(targetID, commandID, value, userObj);
			}
		} else {

			showDialog();
		}

	}

	public void requestToKaraoke(int targetID, int commandID, byte s_id, int value, SocketUserData userObj) 
	{
		if (_wifiP2pServiceBinder.getNetStatus() >= WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
			if (checkBusy(targetID, commandID)) {
				return;
			} else {
				_wifiP2pServiceBinder.requestToKaraoke(targetID, commandID, s_id, value, userObj);
			}
		} else {
			showDialog();
		}

	}

	public void requestToKaraoke(int targetID, int commandID, byte s_id, byte s_param, int value, SocketUserData userObj) 
	{
		if (_wifiP2pServiceBinder.getNetStatus() >= WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
			if (checkBusy(targetID, commandID)) {
				return;
			} else {
				_wifiP2pServiceBinder.requestToKaraoke(targetID, commandID, s_id, s_param, value, userObj);
			}
		} else {
			showDialog();
		}
	}

	/**
	 * The only request overload that reports its outcome: true once forwarded, false when busy or
	 * not connected.
	 */
	public boolean requestToKaraoke(int targetID, int commandID, IRequestPacket reqPacket, SocketUserData userObj) 
	{

		if (_wifiP2pServiceBinder.getNetStatus() >= WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) 
		{
			if (checkBusy(targetID, commandID)) 
			{
				return false;
			} 
			else
			{
				_wifiP2pServiceBinder.requestToKaraoke(targetID, commandID, reqPacket, userObj);
				return true;
			}
		} 
		else
		{
			showDialog();
			return false;
		}
	}

	/**
	 * 파일 다운로드
	 * 
	 * @param targetID
	 * @param reqObj
	 * @param userObj
	 */
	public void requestDownloadFileFromKaraoke(int targetID, IRequestPacket reqObj, SocketUserData userObj) {

		// Downloads go to file-socket target 1, with targetID used as the command ID for both the
		// busy check and the request.
		if (_wifiP2pServiceBinder.getNetStatus() >= WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
			// 1: file socket target
			if (checkBusy(1, targetID)) {
				return;
			} else {
				_wifiP2pServiceBinder.requestToKaraoke(1, targetID, reqObj, userObj);
			}
		} else {
			showDialog();

		}
	}

	/**
	 * Uses the same target-1 busy check as downloads, then hands the file list to the service's
	 * upload call.
	 */
	public void requestUploadFileToKaraoke(int targetID, List<UploadFileInfo> arrayFile, SocketUserData userObj) {

		if (_wifiP2pServiceBinder.getNetStatus() >= WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {

			if (checkBusy(1, targetID)) {
				return;
			} else {
				_wifiP2pServiceBinder.reqUploadFilesToKaraoke(targetID, arrayFile, userObj);
			}
		} else {

			showDialog();
		}
	}



	/**
	 * 연결 다이얼로그
	 */
	public void showDialog() {

		// Only the right button acts, calling refreshAfterComCheck(2000); the left and middle
		// buttons have no action here.
		CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
			@Override
			public void onClick(View v, Object obj) {
				int viewID = v.getId();

				switch (viewID) {
				case kr.tj.m10_realmasterassist.R.id.commonpopup_leftbtn: {
				}
						break;
				case kr.tj.m10_realmasterassist.R.id.commonpopup_midbtn: {
				}
						break;
				case kr.tj.m10_realmasterassist.R.id.commonpopup_rightbtn: {
					refreshAfterComCheck(2000);
				}
						break;
				}

			}
		}, "VERSION_ERR");

		dialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_cancel));
		dialog.setMidBtn(View.GONE, "");
		dialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_banconnect));
		dialog.setMsgText(getResources().getString(R.string.strmsgbox_common_disban_connect));
		// Not cancelable, so the user has to press one of the buttons.
		dialog.setCancelable(false);
		dialog.show(getSupportFragmentManager(), "start");
	}

	/**
	 * Each run of the handler scans and reschedules itself 5000 ms later, adding 5 to _scanTime:
	 * it scans at 0 s, 5 s and 10 s (3 scans), then at 15 s stops and sends the subclass an empty
	 * mode-6 list.
	 */
	protected void startScan()
	{
		TjLog.d("startScan");
		
		_scanTime = 0;
		
		if (_timerHandler != null)
		{
			// Clears the previous handler's pending tick so two timers never run at once.
			_timerHandler.removeMessages(1);
		}
		
		_timerHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (_scanTime >= 15)	// give up after 15 seconds of scanning
				{
					stopScan();
					receiverFromService(6, new ArrayList<ScanResult>());
				}
				else
				{
					// Re-set on every tick, so results are accepted again if something cleared the
					// flag between rounds.
					_startScan.set(true);
					_wifiManager.startScan();
					
					_timerHandler.sendEmptyMessageDelayed(1, 5000);

					_scanTime += 5;
				}
				
			}
		};
		// The first tick runs right away, with no initial delay.
		_timerHandler.sendEmptyMessage(1);
		
	}
	
	/**
	 * Clears the scan flag so later results are ignored, and cancels the timer; with no timer
	 * running, it only clears the flag.
	 */
	protected void stopScan()
	{
		TjLog.d("stopScan");
		_startScan.set(false);		
		
		if (_timerHandler != null)
		{
			TjLog.d("stopScan ok");
			_timerHandler.removeMessages(1);
			_timerHandler = null;
		}
	}
}
