/*
 * Runs Wi-Fi Direct and access-point connections to a karaoke device for subclass screens, through
 * a bound WifiP2pManagerService and a Wi-Fi broadcast receiver. onCreate binds the service and
 * registers the receiver, and onDestroy undoes both. connectMode or selectAP starts a connection:
 * it pairs at once if the phone is already on the wanted network, otherwise it turns Wi-Fi on or
 * starts a timed scan. The receiver then joins the matching SSID and pairs once Wi-Fi reports
 * connected. Service and socket events reach subclasses through receiverFromService and
 * receiverFromSocket.
 */
package kr.tj.realmasterassist.base;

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

import kr.tj.modcom.socket.AbsSocketClientManager.CallBackData;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.modcom.socket.struct.UploadFileInfo;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.data.ConnectionInfoData;
import kr.tj.realmasterassist.db.SQLiteHandler;
import kr.tj.realmasterassist.dialog.CustomAlertDialog;
import kr.tj.realmasterassist.dialog.CustomAlertDialog.CallBackListener;
import kr.tj.realmasterassist.net.IWifiP2pManagerToActivityListener;
import kr.tj.realmasterassist.net.TJWifiManager;
import kr.tj.realmasterassist.net.WifiP2pManagerService;
import kr.tj.realmasterassist.net.WifiP2pManagerService.WifiP2pManagerServiceBinder;

/*
 * 다운로드,업로드,스트리밍 처리를 위한 부가 기능을 포함하여 와이파이 다이렉트 사용을 위해 
 * 기본적으로 필요한 추상클래스
 */
public abstract class AbsWifiP2pActivity extends BaseActivity{
	
	private static final String TAG = AbsWifiP2pActivity.class.getSimpleName();
	/**
	 * Null until onServiceConnected runs and null again after onServiceDisconnected. Most wrappers
	 * check it, but checkBusy, startStreaming and every requestToKaraoke overload call it
	 * directly, so they need the service to be bound first.
	 */
	protected WifiP2pManagerServiceBinder _wifiP2pServiceBinder = null;
	/**
	 * Pairing guard: getAndSet(true) returns the old value, so only the first caller sends a
	 * pairing request. connectMode resets it to false, and while it is true, scan results and
	 * repeat scans are ignored.
	 */
	private AtomicBoolean _pairing = new AtomicBoolean();
	
	/**
	 * True only while the scan timer is running; the receiver drops SCAN_RESULTS_AVAILABLE
	 * broadcasts when it is false.
	 */
	private AtomicBoolean _startScan = new AtomicBoolean(false);
	TJWifiManager _wifiManager= null;
	private Handler _timerHandler =null;
	/**
	 * Seconds of scanning counted so far, raised by 5 on each timer tick.
	 */
	private int _scanTime=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_wifiManager = new TJWifiManager(this);
		// Binding is asynchronous, so the binder field stays null until onServiceConnected runs
		// later.
		bindService(new Intent(this, WifiP2pManagerService.class),
				_WifiP2pServiceConnection, Context.BIND_AUTO_CREATE);
		TjLog.d(TAG," oncreate");
		IntentFilter filter= new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		// Connectivity, network-state, Wi-Fi-state and scan-result broadcasts all go to
		// _wifiStateReceiver.
		registerReceiver(_wifiStateReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		TjLog.d(TAG, "onDestroy");
		// Stops the scan timer so no queued scan message fires after the activity is gone.
		stopScan();
		if(_wifiP2pServiceBinder != null)
			_wifiP2pServiceBinder.unregisterCallBack(_fromServiceListener); 
		unbindService(_WifiP2pServiceConnection);
		if(_wifiStateReceiver != null)
			unregisterReceiver(_wifiStateReceiver);
		super.onDestroy();
	}

	/**
	 * 시스템에 대한 명령어를 보낼 경우 해당 명령어를 실행을 하기 위한 조건이 맞지 않을 경우 체크
	 * @param command 현재 진행한 명령어
	 */
	private boolean checkBusy(int command, int mode){
		if(_wifiP2pServiceBinder.isBusy(command, mode)){
			Toast.makeText(AbsWifiP2pActivity.this, 
					getResources().getString(R.string.strtoast_common_busyerror), Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}
	
	/**
	 * 장비와 연결을 위해 AP 정보를 선택했을시 수행할 작업
	 * @param connection AP 정보 
	 */
	public void selectAP(ConnectionInfoData connection){ 
		TjLog.d("selectAP");
		// Stops any scan first, because a scan in progress could make the receiver switch to a
		// different network.
		stopScan();
		if( _wifiManager.isMyWifi(connection.get_ssid()) )
		{
			if(_pairing.getAndSet(true))
				return;
			// The phone is already on the chosen SSID, so pairing goes straight to the Wi-Fi
			// gateway address.
			pairingKaraokeDirect(connection.get_conIdentity(),_wifiManager.getGateWayIPAddress());
		} else {
			// Joins the chosen SSID with its password; once it connects, the receiver's
			// CONNECTIVITY_ACTION branch does the pairing.
			_wifiManager.setWifiEnabled(connection.get_ssid(),"",connection.get_ssidpwd());
		}
	}
	
	/**
	 * Command 6 is also raised here with an ArrayList of ScanResult, from the scan timeout (empty
	 * list) and from scan results.
	 */
	protected abstract void receiverFromService(int command, Object param);

	protected abstract void receiverFromSocket(int type,  CallBackData data);

	/**
	 * service 연결 성공 여부 
	 * @param connected true : 연결 성공 / false : 연결실패
	 */
	protected abstract void callBackServiceConStatus(boolean connected);
	
	/*** 와이파이 다이렉트 사용을 위해 필요한 메소드 ***/
	/**
	 * 연결 모드에 따라 다른 동작을 수행 
	 * @param connection 연결 매체의 정보
	 */
	public void connectMode(ConnectionInfoData connection) {
		TjLog.d("connectMode");
		// Clears the guard so a new attempt can pair even if an earlier one set it.
		_pairing.set(false);
		if( connection.get_mode().equals("WD") ){
			// "WD" mode passes the stored SSID to the service's Wi-Fi P2P connect.
			connectKaraoke(connection.get_ssid());
		} else if( connection.get_mode().equals("AP") ){
			if(_wifiManager.isOnlyWifiEnabled()){
				if( _wifiManager.isMyWifi(connection.get_ssid()) )
				{
					if(_pairing.getAndSet(true)){
						return;
					}
					// "AP" mode matches on the SSID but pairs with the connection identity,
					// without a gateway address.
					pairingKaraoke(connection.get_conIdentity());
				} else {
					TjLog.d(" connectMode startScan");
					// Wi-Fi is on but on another network, so the timed scan looks for the wanted
					// one.
					startScan();
				}
			}else{
				TjLog.d("setWifiEnabled");
				Toast.makeText(AbsWifiP2pActivity.this, "Wifi is Enabling", Toast.LENGTH_LONG).show();
				// When Wi-Fi is off, it is only switched on here; the connected broadcast then
				// drives pairing or scanning. Modes other than WD, AP and SAP do nothing.
				_wifiManager.setWifiEnabled(true);
			}
		}
		else if(connection.get_mode().equals("SAP")){
			TJWifiManager tjwifi  = new TJWifiManager(AbsWifiP2pActivity.this);
			if(tjwifi.isOnlyWifiEnabled()){
				// "SAP" mode matches the current network by connection identity instead of SSID,
				// then pairs with the gateway address as in selectAP.
				if( tjwifi.isMyWifiExt(connection.get_conIdentity()) )
				{
					if(_pairing.getAndSet(true))
					{
						return; 
					}
					pairingKaraokeDirect(connection.get_conIdentity(),_wifiManager.getGateWayIPAddress());
				}
				else {
					TjLog.d("connectMode startScan");
					startScan();
				}
			}else{
				TjLog.d("setWifiEnabled");
				Toast.makeText(AbsWifiP2pActivity.this, "Wifi is Enabling", Toast.LENGTH_LONG).show();
				tjwifi.setWifiEnabled(true);
			}
		}
	}
	
	protected ServiceConnection _WifiP2pServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			_wifiP2pServiceBinder = null;
			callBackServiceConStatus(false);
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder)
		{
			TjLog.d("service is connected");
			// The service runs in-process, so the binder can be cast straight to its local binder
			// class.
			_wifiP2pServiceBinder = (WifiP2pManagerServiceBinder) binder;
			_wifiP2pServiceBinder.registerCallBack(_fromServiceListener);
			callBackServiceConStatus(true);
		}
	};
	/**
	 * Scans every 5 seconds for up to 15 seconds. The first message runs at once: scans happen at
	 * 0s, 5s and 10s while _scanTime goes 5, 10, 15. The tick at 15s then stops and reports an
	 * empty list.
	 */
	protected void startScan()
	{
		TjLog.d("startScan");
		_scanTime = 0;
		if(_timerHandler !=null)
		{
			// Removes any pending tick of an earlier timer so two timers never run at once.
			_timerHandler.removeMessages(1);
		}
		// A no-argument Handler uses the looper of the calling thread, so ticks run on the thread
		// that called startScan.
		_timerHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				if(_scanTime>=15)
				{
					stopScan();
					// An empty list under command 6 tells the subclass the scan timed out without
					// a result.
					receiverFromService(6, new ArrayList<ScanResult>());
				}
				else
				{
					_startScan.set(true);
					_wifiManager.startScan();
					// The next tick is queued before the counter is raised, so the check at the
					// next tick sees the new total.
					_timerHandler.sendEmptyMessageDelayed(1, 5000);		// 5초 디레이
					_scanTime=_scanTime+5;
				}
			}
			
		};
		_timerHandler.sendEmptyMessage(1);
	}
	
	protected void stopScan()
	{
		TjLog.d("stopScan");
		// Clearing this flag makes the receiver ignore any scan results that arrive later.
		_startScan.set(false);
		if(_timerHandler !=null)
		{
			TjLog.d("stopScan ok");
			_timerHandler.removeMessages(1);
			// Dropping the handler makes the next startScan build a fresh one.
			_timerHandler = null;
		}
	}
	/**
	 * Passes both service callbacks straight on to the subclass hooks.
	 */
	private IWifiP2pManagerToActivityListener _fromServiceListener = new IWifiP2pManagerToActivityListener() {
		
		@Override
		public void callBackFromService(int command, Object param) {
			receiverFromService(command,param);
		}
		
		@Override
		public void callBackFromSocket(int type, CallBackData data) {
			receiverFromSocket(type, data);
		}
	};

	/**
	 * Each binder wrapper below does nothing when the service is not bound, and only prints any
	 * exception it catches.
	 */
	public void connectKaraoke()
	{
		try{
			if(_wifiP2pServiceBinder!=null)
				_wifiP2pServiceBinder.connectWifiP2p();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public void connectKaraoke(String bssid)
	{
		try{
			if(_wifiP2pServiceBinder!=null)
				_wifiP2pServiceBinder.connectWifiP2p(bssid);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public void pairingKaraoke(String ssid)
	{
		try{
			if(_wifiP2pServiceBinder!=null)
				_wifiP2pServiceBinder.pairingKaraoke(ssid);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public void pairingKaraokeDirect(String ssid, String gateway)
	{
		TjLog.d("pairingKaraokeDirect");
		try{
			if(_wifiP2pServiceBinder!=null)
				_wifiP2pServiceBinder.paringKaraokeDirect(ssid, gateway);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void disconnectKaraoke(boolean bFinish)
	{
		// From status 5 up, disconnecting sends request (0, 3900) to the device instead of closing
		// the link. Below 5, the link closes by mode.
		if(getNetStatus() >= 5){
			TjLog.d("requestToKaraoke()");
			requestToKaraoke(0, 3900);
		}else{
			TjLog.d("disconnectKaraoke");
			// The else belongs to the inner if, so nothing is closed when there is no stored
			// connection info.
			if(GlobalVar.getInstance().get_connectionInfo() != null)
			if(GlobalVar.getInstance().get_connectionInfo().get_mode().equals("WD"))
			{
				TjLog.d("closeWifiP2p");
				closeWifiP2p(bFinish);
			}else
			{
				TjLog.d("closeWifiPairing");
				closeWifiPairing(bFinish);
			}
		}
	}
	/**
	 * Same as the overload above, but calls the close methods that take no finish flag.
	 */
	public void disconnectKaraoke()
	{
		if(getNetStatus() >= 5){
			requestToKaraoke(0, 3900);
		}else{
			if(GlobalVar.getInstance().get_connectionInfo() != null)
			if(GlobalVar.getInstance().get_connectionInfo().get_mode().equals("WD"))
				closeWifiP2p();
			else
				closeWifiPairing();
		}
	}
	public void closeWifiP2p()
	{
		try{
			if(_wifiP2pServiceBinder!=null)
				_wifiP2pServiceBinder.closeWifiP2p(); 
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Closes by mode like disconnectKaraoke, but skips the status check and never sends a request
	 * to the device.
	 */
	public void closeMode(boolean bFinish){
		if(GlobalVar.getInstance().get_connectionInfo() != null){
			if(GlobalVar.getInstance().get_connectionInfo().get_mode().equals("WD"))
			{
				TjLog.d("closeWifiP2p");
				closeWifiP2p(bFinish);
			}else
			{
				TjLog.d("closeWifiPairing");
				closeWifiPairing(bFinish);
			}
		}
	}
	public void closeWifiP2p(boolean bFinish){
		try{
			if(_wifiP2pServiceBinder != null){
				_wifiP2pServiceBinder.closeWifiP2p(bFinish);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void closeWifiPairing(){
		try{
			if(_wifiP2pServiceBinder != null){
				_wifiP2pServiceBinder.closeWifiPairing();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void closeWifiPairing(boolean bFinish){
		try{
			if(_wifiP2pServiceBinder != null){
				_wifiP2pServiceBinder.closeWifiPairing(bFinish);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	public void reconCtrSocket()
	{
		try{
			if(_wifiP2pServiceBinder != null){
				_wifiP2pServiceBinder.reconCtrlSocket();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void cancelFileThread(int command){
		try{
			if(_wifiP2pServiceBinder != null){
				_wifiP2pServiceBinder.cancelFileThread(command);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Returns 0 when not bound. Thresholds used here are 3 or more for requests, 5 or more to
	 * disconnect by request, 7 or more to stream, and exactly 7 when Wi-Fi drops.
	 */
	public int getNetStatus(){
		if(_wifiP2pServiceBinder != null)
			return _wifiP2pServiceBinder.getNetStatus();
		return 0;
	}	
	
	public void setNetStatus(int status){
		setNetStatus(status, true);
	}
	public void setNetStatus(int status, boolean callback){
		// Status 7 with stored connection info saves that connection through insertBanConnectInfo.
		// This database write happens even when the service is not bound.
		if(status == 7 
				&& GlobalVar.getInstance().get_connectionInfo() != null){
			SQLiteHandler.getInstance(this).insertBanConnectInfo(GlobalVar.getInstance().get_connectionInfo());
		}
		if(_wifiP2pServiceBinder != null)
			_wifiP2pServiceBinder.setNetStatus(status, callback);
	}
	
	public void startStreaming(String filepath){
		try{
			// Streaming needs status 7 or more; below that the version dialog is shown.
			if(_wifiP2pServiceBinder.getNetStatus() >= 7){
				_wifiP2pServiceBinder.startStreaming(filepath);
			} else {
				showDialog();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void stopStreaming(){
		try{
			if(_wifiP2pServiceBinder != null)
				_wifiP2pServiceBinder.stopStreaming();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void callToService(int cmd, Object param){
		try{
			if(_wifiP2pServiceBinder != null)
				_wifiP2pServiceBinder.callToService(cmd, param);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Every requestToKaraoke overload follows the same pattern: status 3 or more, then the busy
	 * check, then the matching binder overload. A low status shows the dialog. Overloads without
	 * SocketUserData pass null.
	 */
	public void requestToKaraoke(int service, int mode){
		if(_wifiP2pServiceBinder.getNetStatus() >= 3){
			if(checkBusy(service, mode))
				return;
			_wifiP2pServiceBinder.requestToKaraoke(service, mode, null);
		} else {
			showDialog();
		}
	}
	public void requestToKaraoke(int service, int mode, byte subMode){
		if(_wifiP2pServiceBinder.getNetStatus() >= 3){
			if(checkBusy(service, mode))
				return;
			_wifiP2pServiceBinder.requestToKaraoke(service, mode, subMode, null);
		} else {
			showDialog();
		}
	}
	public void requestToKaraoke(int service, int mode, int value ){
		if(_wifiP2pServiceBinder.getNetStatus() >= 3){
			if(checkBusy(service, mode))
				return;
			_wifiP2pServiceBinder.requestToKaraoke(service, mode, value, null);
		} else {
			showDialog();
		}
	}
	public void requestToKaraoke(int service, int mode,byte subMode,  int value ){
		if(_wifiP2pServiceBinder.getNetStatus() >= 3){
			if(checkBusy(service, mode))
				return;
			_wifiP2pServiceBinder.requestToKaraoke(service, mode, subMode, value,null);
		} else {
			showDialog();
		}
	}
	public void requestToKaraoke(int service, int mode, byte recMode, byte echoMode){
		if(_wifiP2pServiceBinder.getNetStatus() >= 3){
			if(checkBusy(service, mode))
				return;
			_wifiP2pServiceBinder.requestToKaraoke(service, mode, recMode, echoMode, null);
		} else {
			showDialog();
		}
	}
	public void requestToKaraoke(int service, int mode, IRequestPacket packet){
		
		if(_wifiP2pServiceBinder.getNetStatus() >= 3){
			if(checkBusy(service, mode))
				return;
			_wifiP2pServiceBinder.requestToKaraoke(service, mode, packet, null);
		} else {
			showDialog();
		}
	}
	public void requestToKaraoke(int service, int mode, SocketUserData sdata ){
		
		if(_wifiP2pServiceBinder.getNetStatus() >= 3){
			if(checkBusy(service, mode))
				return;
			_wifiP2pServiceBinder.requestToKaraoke(service, mode, sdata );
		} else {
			showDialog();
		}
	}
	public void requestToKaraoke(int service, int mode, int subMode, SocketUserData sdata){
		
		if(_wifiP2pServiceBinder.getNetStatus() >= 3){
			if(checkBusy(service, mode))
				return;
			_wifiP2pServiceBinder.requestToKaraoke(service, mode, subMode, sdata );
		} else {
			showDialog();
		}
	}
	
	public void requestToKaraoke(int service, int mode, byte recMode,  int echoMode, SocketUserData sdata ){
		
		if(_wifiP2pServiceBinder.getNetStatus() >= 3){
			if(checkBusy(service, mode))
				return;
			_wifiP2pServiceBinder.requestToKaraoke(service, mode, recMode, echoMode, sdata );
		} else {
			showDialog();
		}
	}
	public void requestToKaraoke(int service, int mode, byte recMode, byte echoMode,int channelNum , SocketUserData sdata ){
		
		if(_wifiP2pServiceBinder.getNetStatus() >= 3){
			if(checkBusy(service, mode))
				return;
			_wifiP2pServiceBinder.requestToKaraoke(service, mode, recMode, echoMode, channelNum, sdata );
		} else {
			showDialog();
		}
	}
	/**
	 * Returns true only when the request was handed to the service; returns false when busy or
	 * when the status is too low.
	 */
	public boolean requestToKaraoke(int service, int mode, IRequestPacket packet, SocketUserData sdata ){
		
		boolean bresult = false;
		if(_wifiP2pServiceBinder.getNetStatus() >= 3){
			if(checkBusy(service, mode))
				return false;
			_wifiP2pServiceBinder.requestToKaraoke(service, mode, packet, sdata );
			bresult = true;
		} else {
			showDialog();
		}
		return bresult;
	}
	
	public void requestDownloadFileFromKaraoke(int mode, IRequestPacket packet, SocketUserData sdata ){
		if(_wifiP2pServiceBinder.getNetStatus() >= 3){
			// Downloads always use service 1, for both the busy check and the request.
			if(checkBusy(1, mode))
				return;
			_wifiP2pServiceBinder.requestToKaraoke(1, mode, packet, sdata);
		} else {
			showDialog();
		}
	}
	public void requestUploadFileToKaraoke(int mode, List<UploadFileInfo> infos, SocketUserData sdata ){
		if(_wifiP2pServiceBinder.getNetStatus() >= 3){
			// Uploads use service 1 for the busy check but go through the binder's separate upload
			// call with the file list.
			if(checkBusy(1, mode))
				return;
			_wifiP2pServiceBinder.reqUploadFilesToKaraoke(mode, infos, sdata);
		} else {
			showDialog();
		}
	}
	
	/*** 버전이 맞지 않을 경우 사용자한테 응답을 받기위한 dialog 창 생성 ***/
	public void showDialog(){
		// Only the right button has a case, and it calls refreshAfterComCheck(2000). The left
		// button runs no code of this class.
		CustomAlertDialog dlg = new CustomAlertDialog(new CallBackListener() {
			
			@Override
			public void onClick(View v, Object param) {
				switch (v.getId()) {
				case R.id.commonpopup_rightbtn:
					refreshAfterComCheck(2000);
					break;

				}
				
			}
		},"VERSION_ERR");
		dlg.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_cancel));
		dlg.setMidBtn(View.GONE, "");
		dlg.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_banconnect));
		dlg.setMsgText(getResources().getString(R.string.strmsgbox_common_disban_connect));
		// Not cancelable, so the user must pick one of the two visible buttons.
		dlg.setCancelable(false);
		dlg.show(this.getSupportFragmentManager(), "start");
	}
	
	private BroadcastReceiver _wifiStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			TjLog.d("Wifi reciever Action :" + action);
			// With no stored connection, or in Wi-Fi Direct mode, every broadcast is ignored.
			if(GlobalVar.getInstance().get_connectionInfo() == null || GlobalVar.getInstance().get_connectionInfo().get_mode().equals("WD"))
				return;
			final ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiNetwork = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if( action.equals(ConnectivityManager.CONNECTIVITY_ACTION) )
			{
				if(wifiNetwork!=null)
					TjLog.d(TAG, wifiNetwork.getDetailedState().toString());
				if(wifiNetwork!=null && wifiNetwork.isConnected())
				{
					TjLog.d("wifi connected!");
					if(_wifiManager.isMyWifiExt(GlobalVar.getInstance().get_connectionInfo().get_conIdentity()))
					{
						// On the wanted network: the first caller stops scanning and pairs with
						// the gateway, and later broadcasts return here.
						if(_pairing.getAndSet(true))
							return;
						stopScan();
						TjLog.d("wifi paring in network_changed_action");
						pairingKaraokeDirect(GlobalVar.getInstance().get_connectionInfo().get_conIdentity(), _wifiManager.getGateWayIPAddress());
					}
					else 
					{
						// On some other network: a scan starts only if no pairing is under way.
						if(_pairing.get()){
							return;
						}
						TjLog.d("start scan");
						startScan();
					}
				} else if(wifiNetwork != null && wifiNetwork.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED){
					// When Wi-Fi drops at status 7, the service is sent command 0.
					if(getNetStatus() == 7)
					{
						TjLog.d(TAG, "CALLBACK_MSG_WIFIP2P_STATUS_OFF");
						callToService(0,null);
					}
				}
			} else if( action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
			{
				if(_pairing.get())
				{
					return;
				}
				// Results are used only while the timer scan is running and no pairing is under
				// way.
				if(!_startScan.get())
					return;
				 
				// An empty stored SSID means no network is chosen, so the first non-empty result
				// list goes to the subclass as command 6. An empty list lets the timer keep
				// scanning.
				if(GlobalVar.getInstance().get_connectionInfo().get_ssid().equals(""))
				{
					List<ScanResult> list = _wifiManager.getScanResults();
					if(list.size()>0)
					{
						stopScan();
						receiverFromService(6, list);
					}
				}
				else
				{
					if( !_wifiManager.isMyWifiExt( GlobalVar.getInstance().get_connectionInfo().get_conIdentity() ) )
					{
						String existWantSSID = _wifiManager.getExistWantSSID( GlobalVar.getInstance().get_connectionInfo().get_conIdentity() );
						// An empty string means no visible SSID matched the connection identity
						// yet, so scanning goes on until the timer ends.
						if( !existWantSSID.equals("") )
						{
							stopScan();
							// Joins the matched SSID, and its connected broadcast then pairs in
							// the branch above.
							_wifiManager.setWifiEnabled(existWantSSID,
									"",
									GlobalVar.getInstance().get_connectionInfo().get_ssidpwd());
						}
					} 
				}
			} 
			else
			{
 				// Network-state and Wi-Fi-state broadcasts are only logged.
 				if( action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION))
				{ 
 					if(wifiNetwork!=null)
 						TjLog.d(TAG, "wifi network state :"+wifiNetwork.getDetailedState().toString());
 				} 
				else if( action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION))
				{ 
 					int wifistate =  intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
 					TjLog.d(TAG, "wifi state:"+wifistate);
 				} 
			}
		}
	};
		
	public abstract void refreshAfterComCheck(int i);
}
