/*
 * Receives Wi-Fi Direct broadcasts and turns each one into a WifiP2pConstants status set on the
 * manager given to the constructor. P2P enable/disable, connection change and this-device change
 * update the manager. A peers-changed broadcast advances the status only right after discovery has
 * succeeded.
 */
package kr.tj.modcom.wifip2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;

import kr.tj.commonModules.TjLog.TjLog;

/**
 * ##### ##### ##### host ##### ##### ##### <br>
 * BroadcastReceiver<br>
 * WifiP2pConstants의 STATUS값을 설정한다.
 */
public class WifiDirectHostBroadcastReceiver extends BroadcastReceiver {
	private static final String TAG = "WifiDirectHostBroadcastReceiver";
	/**
	 * All status reads and writes in onReceive go through this manager.
	 */
	private WifiDirectMgrThread _wifiMgr;
	
	public WifiDirectHostBroadcastReceiver(WifiDirectMgrThread wifiMgr) {
		_wifiMgr = wifiMgr;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		TjLog.d(TAG, action);
		// Any state other than WIFI_P2P_STATE_ENABLED, including the -1 default used when the
		// extra is absent, takes the disabled branch.
		if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
			// 상태 체크 Wifi 켜짐/끔
			if (intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1) == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
				TjLog.d("# WIFI_P2P_STATE_ENABLED");
				_wifiMgr.setStatus(WifiP2pConstants.STATUS_CHANNEL_CONNECTED);
			} else {
				TjLog.d("# WIFI_P2P_STATE_DISABLED");
				/*
				 * 채널 생성 중 DISABLED를 받으면 WIFI 상태 체크로 바꾸고,
				 * WIFI 재설정/상태 체크 중에는 무시한다.
				 */

				if (_wifiMgr.getStatus() == WifiP2pConstants.STATUS_MAKING_CHANNEL) {
					_wifiMgr.setStatus(WifiP2pConstants.STATUS_CHECK_WIFI_STATUS);
				} else if(_wifiMgr.getStatus() == WifiP2pConstants.STATUS_RESET_WIFI || _wifiMgr.getStatus() == WifiP2pConstants.STATUS_CHECK_WIFI_STATUS) {
					//무시
				} else {
					// Any other status, such as after peers were discovered, is treated as a lost
					// channel.
					_wifiMgr.setStatus(WifiP2pConstants.STATUS_CHANNEL_DISCONNECT);
				}
			}
		} else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
			// peer 리스트가 변경되면 발생됨
			if (_wifiMgr.getStatus() == WifiP2pConstants.STATUS_DISCOVER_PEERS_SUCCESS) {
				// Only in this status does a peers-changed broadcast trigger the first peer-list
				// request; in every other status, including the connecting ones, the status is
				// left unchanged.
				_wifiMgr.setStatus(WifiP2pConstants.STATUS_FIRST_REQUEST_PEERS);
			} else if (_wifiMgr.getStatus() == WifiP2pConstants.STATUS_CONNECT_PEER
					|| _wifiMgr.getStatus() == WifiP2pConstants.STATUS_CONNECT_PEER_SUCCESS
					|| _wifiMgr.getStatus() == WifiP2pConstants.STATUS_CONNECTED_GROUP_AS_CLIENT) {
				// 연결 중이거나 연결된 상태에서는 처리 하지 않음.
			} else {
				// request 결과로만 peer 리스트 받음
			}
		} else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
			TjLog.d("########## WIFI_P2P_CONNECTION_CHANGED_ACTION");
			NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
			// A connection moves the status to requesting connection info. A disconnect reports a
			// lost peer only when the manager's is_bfConnState is true; otherwise the status is
			// kept.
			if (networkInfo.isConnected()) {
				TjLog.d("Connected to p2p network. Requesting Connection Info");
				_wifiMgr.setStatus(WifiP2pConstants.STATUS_REQUEST_CONNECTION_INFO);
			} else {
				TjLog.d("Disconnected from p2p network.");
				if (_wifiMgr.is_bfConnState()) {
					_wifiMgr.setStatus(WifiP2pConstants.STATUS_DISCONNECTION_PEER);
				}
			}
		} else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
			// 자신의 기기가 변경되는 경우 발생함.
			TjLog.d("# received WIFI_P2P_THIS_DEVICE_CHANGED_ACTION");
			WifiP2pDevice a_device = (WifiP2pDevice) intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
			TjLog.d("Name = " + a_device.deviceName);
			TjLog.d("Address = " + a_device.deviceAddress);
			TjLog.d("Primary type = " + a_device.primaryDeviceType);
			TjLog.d("Device status -" + a_device.status);
			// Each this-device broadcast replaces the manager's stored device without changing the
			// status.
			_wifiMgr.set_myDevice(a_device);
			
		} 
	}
}
