/*
 * Drives a Wi-Fi Direct connection to one peer as a polled state machine: run() calls step() every
 * LOOP_INTERVAL, and step() acts on the current status, often by starting an asynchronous
 * WifiP2pManager request. The request callbacks run on the main looper and advance the status with
 * changeStatus, which only moves it if it still holds the expected value, so late answers cannot
 * undo a newer state. The broadcast receiver registered during initialization also moves the
 * status from outside this thread. Failures pass through report(), which parks the loop at
 * STATUS_READY until the service resets or ends it. Success sends CALLBACK_MSG_WIFIP2P_CONN_ON
 * with a WifiDirectInfo, and endConnection makes STATUS_THREAD_END permanent so run() can release
 * the channel.
 */
package kr.tj.modcom.wifip2p;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

import kr.tj.commonModules.TjLog.TjLog;

/**
 * Wi-Fi Direct 연결 스레드<br>
 * run() 은 WifiP2pConstants 의 STATUS 값을 보고 한 단계씩 진행한다.
 * (채널 생성 -> 피어 검색 -> 피어 선택 -> 연결 -> 연결 정보 요청)<br>
 * 상태는 이 스레드, WifiDirectHostBroadcastReceiver 와 WifiP2pManager 콜백(메인 루퍼)이 바꾼다.
 * 결과는 IWifiToServiceListener 로 CALLBACK_MSG 값과 함께 보낸다.
 * 실패를 보낸 뒤에는 STATUS_READY 로 멈추고 서비스가 endConnection 하거나 STATUS_RESET_WIFI 로 다시 시작시킨다.
 * <br>
 * identity : 연결할 기기 (mode 0 : deviceName 앞부분, mode 1 : deviceName 또는 deviceAddress 전체)
 */
public class WifiDirectMgrThread extends Thread {
	private static final String TAG = "WifiDirectMgrThread";

	/**
	 * Timeouts are only checked once per loop pass, so each one can fire up to about one interval
	 * late.
	 */
	private static final long LOOP_INTERVAL = 100;            // 상태 확인 간격
	/**
	 * Retries after a failed discoverPeers are also bounded by the overall discovery deadline
	 * measured from _discoverTime.
	 */
	private static final long DISCOVER_RETRY_INTERVAL = 1000; // 피어 검색 실패 후 재시도 간격
	/**
	 * If no PEERS_CHANGED broadcast moves the status for this long, the loop asks for the peer
	 * list itself.
	 */
	private static final long REQUEST_PEERS_INTERVAL = 3000;  // 피어 변경이 없을 때 리스트 재요청 간격

	private Context _context;
	/**
	 * Null or empty entries are skipped by both hasIdentity and isTarget.
	 */
	private ArrayList<String> _identity;
	private int _mode;

	/**
	 * Volatile because these fields are written and read both by this thread and by main-looper
	 * callbacks.
	 */
	private volatile WifiP2pManager _manager = null;
	private volatile WifiP2pManager.Channel _channel = null;
	private WifiDirectHostBroadcastReceiver _receiver = null;
	private IWifiToServiceListener _serviceListener = null;

	/**
	 * _status and _statusTime are only touched under this object's lock; _statusTime is the base
	 * for the elapsed-time timeouts in step().
	 */
	private int _status = WifiP2pConstants.STATUS_INITIALIZING;
	private long _statusTime = System.currentTimeMillis();
	/**
	 * Start of the current discovery round; 0 means not started, and it is reset to 0 only in
	 * STATUS_RESET_WIFI, so discovery retries share one deadline.
	 */
	private long _discoverTime = 0;
	/**
	 * Set when connect is issued; one deadline from here covers both STATUS_CONNECT_PEER_ING and
	 * STATUS_CONNECT_PEER_SUCCESS.
	 */
	private long _connectTime = 0;

	private volatile WifiP2pDevice _myDevice = null;
	private volatile WifiP2pDevice _targetDevice = null;
	private volatile WifiP2pInfo _connInfo = null;
	/**
	 * True only from the client-connected success until a disconnection, a reset or endConnection.
	 */
	private volatile boolean _bfConnState = false;
	/**
	 * Set by the channel listener so the next reset builds a new channel instead of reusing the
	 * lost one.
	 */
	private volatile boolean _channelLost = false;

	/**
	 * 연결 대상 없이 시작하면 STATUS_CHANNEL_MAC_IS_EMPTY 로 끝난다.
	 */
	public WifiDirectMgrThread(Context context) {
		this(context, new ArrayList<String>(), 0);
	}

	public WifiDirectMgrThread(Context context, ArrayList<String> identity, int mode) {
		_context = context;
		_identity = identity;
		_mode = mode;
		// One receiver instance is registered, unregistered and registered again across resets.
		_receiver = new WifiDirectHostBroadcastReceiver(this);
	}

	public void setServiceListener(IWifiToServiceListener serviceListener) {
		_serviceListener = serviceListener;
	}

	/**
	 * After STATUS_THREAD_END nothing can change the status again.
	 */
	public synchronized void setStatus(int status) {
		// The run loop exits only on this status, so keeping it fixed stops a late callback or
		// broadcast from reviving the loop.
		if (_status == WifiP2pConstants.STATUS_THREAD_END) {
			return;
		}
		TjLog.d(TAG, "status " + _status + " -> " + status);
		_status = status;
		// The time is refreshed even when the status does not change, which restarts every
		// elapsed-based timeout.
		_statusTime = System.currentTimeMillis();
	}

	public synchronized int getStatus() {
		return _status;
	}

	// 비동기 콜백용: 요청한 상태 그대로일 때만 바꾼다.
	private synchronized boolean changeStatus(int from, int to) {
		// Example: connect onSuccess arrives after the connect timeout already reported; _status
		// is STATUS_READY, not STATUS_CONNECT_PEER_ING, so the answer is dropped.
		if (_status != from) {
			return false;
		}
		setStatus(to);
		return true;
	}

	private synchronized long getStatusTime() {
		return _statusTime;
	}

	public boolean is_bfConnState() {
		return _bfConnState;
	}

	public void set_myDevice(WifiP2pDevice myDevice) {
		_myDevice = myDevice;
	}

	/**
	 * 이 기기의 P2P 주소. 연결 정보가 없으면 null.<br>
	 * 클라이언트이면 그룹 오너와 같은 /24 에 있는 자기 주소를 찾는다.
	 */
	public String getIpAddress() {
		// Read the volatile once so a reset clearing _connInfo mid-method cannot cause a null
		// access.
		WifiP2pInfo info = _connInfo;
		if (info == null || info.groupOwnerAddress == null) {
			return null;
		}
		if (info.isGroupOwner) {
			return info.groupOwnerAddress.getHostAddress();
		}
		byte[] owner = info.groupOwnerAddress.getAddress();
		try {
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
					byte[] mine = addr.getAddress();
					if (mine.length == 4 && owner.length == 4
							&& mine[0] == owner[0] && mine[1] == owner[1] && mine[2] == owner[2]) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			TjLog.d(TAG, "getIpAddress : " + e.getMessage());
		}
		return null;
	}

	/**
	 * P2P 그룹만 해제한다. 연결되어 있었다면 리시버가 STATUS_DISCONNECTION_PEER 로 알린다.
	 */
	public void disconnect() {
		// Null listeners: the results are not observed and the status is left alone here.
		if (_manager != null && _channel != null) {
			_manager.cancelConnect(_channel, null);
			_manager.removeGroup(_channel, null);
		}
	}

	/**
	 * 스레드 종료: 리시버 해제 후 스레드를 깨운다. 연결/검색 취소, 그룹 해제, 채널 닫기는 run() 끝에서 한다.
	 * 이후 콜백은 보내지 않는다.
	 */
	public void endConnection() {
		// Held under the same lock that guards registration in STATUS_INITIALIZING, so the
		// receiver cannot be registered again after this unregister.
		synchronized (this) {
			setStatus(WifiP2pConstants.STATUS_THREAD_END);
			_serviceListener = null;
			_bfConnState = false;
			try {
				_context.unregisterReceiver(_receiver);
			} catch (IllegalArgumentException e) {
				// 등록 전
			}
		}
		// Wakes the loop from its sleep so run() leaves at once through InterruptedException.
		interrupt();
	}

	@Override
	public void run() {
		try {
			while (getStatus() != WifiP2pConstants.STATUS_THREAD_END) {
				step();
				Thread.sleep(LOOP_INTERVAL);
			}
		} catch (InterruptedException e) {
			TjLog.d(TAG, "interrupted");
		}
		// 종료 정리는 채널을 쓰는 이 스레드에서 한다.
		if (_manager != null && _channel != null) {
			_manager.stopPeerDiscovery(_channel, null);
			_manager.cancelConnect(_channel, null);
			_manager.removeGroup(_channel, null);
			// Channel.close exists only from API level 27.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
				_channel.close();
			}
		}
		TjLog.d(TAG, "end");
	}

	private void step() {
		int status = getStatus();
		long now = System.currentTimeMillis();
		// Time since the last status change, used by most timeouts below.
		long elapsed = now - getStatusTime();

		switch (status) {
			case WifiP2pConstants.STATUS_INITIALIZING:
				_manager = (WifiP2pManager) _context.getSystemService(Context.WIFI_P2P_SERVICE);
				if (_manager != null) {
					// Callbacks for this channel arrive on the main looper, not on this thread,
					// which is why they use changeStatus.
					_channel = _manager.initialize(_context, _context.getMainLooper(), new WifiP2pManager.ChannelListener() {
						@Override
						public void onChannelDisconnected() {
							TjLog.d(TAG, "onChannelDisconnected");
							_channelLost = true;
							setStatus(WifiP2pConstants.STATUS_CHANNEL_DISCONNECT);
						}
					});
				}
				// Without a channel the failure is reported and the loop waits at STATUS_READY.
				if (_channel == null) {
					report(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_STATUS_INI);
					break;
				}
				// Sticky broadcasts come in this order: P2P state, connection, this device.
				IntentFilter filter = new IntentFilter();
				filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
				filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
				filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
				filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
				synchronized (this) {
					// endConnection 이후에는 등록하지 않는다.
					if (changeStatus(WifiP2pConstants.STATUS_INITIALIZING, WifiP2pConstants.STATUS_MAKING_CHANNEL)) {
						_context.registerReceiver(_receiver, filter);
					}
				}
				break;

			case WifiP2pConstants.STATUS_MAKING_CHANNEL:
				// The receiver is expected to move the status on; waiting too long is reported as
				// a timeout.
				if (elapsed > WifiP2pConstants.NETWORK_SKIP_TIMEOUT) {
					report(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_OFF_TIMEOUT);
				}
				break;

			case WifiP2pConstants.STATUS_CHECK_WIFI_STATUS:
				// P2P 꺼짐: 켜지기를 기다린다.
				if (elapsed > WifiP2pConstants.NETWORK_WAITING_WIFI_RESET) {
					report(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_STATUS_OFF);
				}
				break;

			case WifiP2pConstants.STATUS_CHANNEL_DISCONNECT:
				report(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_OFF);
				break;

			case WifiP2pConstants.STATUS_CHANNEL_CONNECTED:
				// No usable identity is reported on the next pass through
				// STATUS_CHANNEL_MAC_IS_EMPTY.
				if (!hasIdentity()) {
					setStatus(WifiP2pConstants.STATUS_CHANNEL_MAC_IS_EMPTY);
				} else if (_myDevice == null) {
					// 내 기기 정보(THIS_DEVICE_CHANGED)를 기다린다.
					if (elapsed > WifiP2pConstants.NETWORK_SKIP_TIMEOUT) {
						setStatus(WifiP2pConstants.STATUS_CHANNEL_MAC_IS_EMPTY);
					}
				} else {
					discoverPeers(now);
				}
				break;

			case WifiP2pConstants.STATUS_CHANNEL_MAC_IS_EMPTY:
				report(WifiP2pConstants.CALLBACK_MSG_REQUEST_MAC_ISEMPTY);
				break;

			case WifiP2pConstants.STATUS_DISCOVER_PEERS_ING:
			case WifiP2pConstants.STATUS_DISCOVER_PEERS_FAILED:
				// Both states share the deadline from _discoverTime; only the failed state
				// retries, after DISCOVER_RETRY_INTERVAL.
				if (now - _discoverTime > WifiP2pConstants.NETWORK_P2P_PEERS_CHANGE_TIMEOUT) {
					report(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_LIST_FAIL);
				} else if (status == WifiP2pConstants.STATUS_DISCOVER_PEERS_FAILED && elapsed > DISCOVER_RETRY_INTERVAL) {
					discoverPeers(now);
				}
				break;

			case WifiP2pConstants.STATUS_DISCOVER_PEERS_SUCCESS:
				// 리시버가 PEERS_CHANGED 에서 STATUS_FIRST_REQUEST_PEERS 로 바꾼다.
				if (now - _discoverTime > WifiP2pConstants.NETWORK_P2P_PEERS_CHANGE_TIMEOUT) {
					report(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_NOT);
				} else if (elapsed > REQUEST_PEERS_INTERVAL) {
					setStatus(WifiP2pConstants.STATUS_REQUEST_PEERS);
				}
				break;

			case WifiP2pConstants.STATUS_FIRST_REQUEST_PEERS:
			case WifiP2pConstants.STATUS_REQUEST_PEERS:
				// The ING status is set before the request so that the callback's changeStatus
				// from STATUS_REQUEST_PEERS_ING finds the state it expects.
				setStatus(WifiP2pConstants.STATUS_REQUEST_PEERS_ING);
				_manager.requestPeers(_channel, new WifiP2pManager.PeerListListener() {
					@Override
					public void onPeersAvailable(WifiP2pDeviceList peers) {
						onPeerList(peers);
					}
				});
				break;

			case WifiP2pConstants.STATUS_REQUEST_PEERS_ING:
				// A list request that never answers ends at the same discovery deadline.
				if (now - _discoverTime > WifiP2pConstants.NETWORK_P2P_PEERS_CHANGE_TIMEOUT) {
					report(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_NOT);
				}
				break;

			case WifiP2pConstants.STATUS_PEER_LIST_FAILED:
				report(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_LIST_FAIL);
				break;

			case WifiP2pConstants.STATUS_PEER_LIST_SELECTED:
				// 이미 연결된 기기이면 연결 정보만 요청한다.
				if (_targetDevice.status == WifiP2pDevice.CONNECTED) {
					setStatus(WifiP2pConstants.STATUS_REQUEST_CONNECTION_INFO);
				} else {
					setStatus(WifiP2pConstants.STATUS_CONNECT_PEER);
				}
				// Sent after the status is set, so the listener sees the next stage already under
				// way.
				callback(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT, null);
				break;

			case WifiP2pConstants.STATUS_CONNECT_PEER:
				_connectTime = now;
				setStatus(WifiP2pConstants.STATUS_CONNECT_PEER_ING);
				WifiP2pConfig config = new WifiP2pConfig();
				config.deviceAddress = _targetDevice.deviceAddress;
				// 반주기가 그룹 오너(호스트)가 되어야 한다.
				config.groupOwnerIntent = 0;
				_manager.connect(_channel, config, new WifiP2pManager.ActionListener() {
					@Override
					public void onSuccess() {
						changeStatus(WifiP2pConstants.STATUS_CONNECT_PEER_ING, WifiP2pConstants.STATUS_CONNECT_PEER_SUCCESS);
					}

					@Override
					public void onFailure(int reason) {
						TjLog.d(TAG, "connect failure : " + reason);
						changeStatus(WifiP2pConstants.STATUS_CONNECT_PEER_ING, WifiP2pConstants.STATUS_CONNECT_PEER_FAILED);
					}
				});
				break;

			case WifiP2pConstants.STATUS_CONNECT_PEER_ING:
			case WifiP2pConstants.STATUS_CONNECT_PEER_SUCCESS:
				// 리시버가 CONNECTION_CHANGED(연결됨)에서 STATUS_REQUEST_CONNECTION_INFO 로 바꾼다.
				if (now - _connectTime > WifiP2pConstants.NETWORK_CONNECTION_TIMEOUT) {
					_manager.cancelConnect(_channel, null);
					report(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT);
				}
				break;

			case WifiP2pConstants.STATUS_CONNECT_PEER_FAILED:
				report(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_FAIL);
				break;

			case WifiP2pConstants.STATUS_REQUEST_CONNECTION_INFO:
				setStatus(WifiP2pConstants.STATUS_REQUEST_CONNECTION_INFO_ING);
				_manager.requestConnectionInfo(_channel, new WifiP2pManager.ConnectionInfoListener() {
					@Override
					public void onConnectionInfoAvailable(WifiP2pInfo info) {
						// Stored even on failure; only STATUS_CONNECTION_INFO_AVAILABLE reads it,
						// and the store happens before that status is set.
						_connInfo = info;
						changeStatus(WifiP2pConstants.STATUS_REQUEST_CONNECTION_INFO_ING,
								(info != null && info.groupFormed && info.groupOwnerAddress != null)
										? WifiP2pConstants.STATUS_CONNECTION_INFO_AVAILABLE
										: WifiP2pConstants.STATUS_CONNECTION_INFO_FAILED);
					}
				});
				break;

			case WifiP2pConstants.STATUS_REQUEST_CONNECTION_INFO_ING:
				// A request with no answer in time is reported with the same message as an
				// unusable answer.
				if (elapsed > WifiP2pConstants.NETWORK_CONNECTION_REQUEST_TIMEOUT) {
					report(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_REQ_PEER_CONINFO_TIMEOUT);
				}
				break;

			case WifiP2pConstants.STATUS_CONNECTION_INFO_FAILED:
				report(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_REQ_PEER_CONINFO_TIMEOUT);
				break;

			case WifiP2pConstants.STATUS_CONNECTION_INFO_AVAILABLE:
				setStatus(_connInfo.isGroupOwner ? WifiP2pConstants.STATUS_CONNECTED_GROUP_AS_OWNER
						: WifiP2pConstants.STATUS_CONNECTED_GROUP_AS_CLIENT);
				break;

			case WifiP2pConstants.STATUS_CONNECTED_GROUP_AS_OWNER:
				// 그룹 오너 주소로 소켓을 여므로 이 폰이 오너이면 쓸 수 없다.
				report(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_FAIL);
				break;

			case WifiP2pConstants.STATUS_CONNECTED_GROUP_AS_CLIENT:
				// 서비스가 내 기기 정보를 쓰므로 받을 때까지 기다린다.
				if (_myDevice == null) {
					if (elapsed > WifiP2pConstants.NETWORK_SKIP_TIMEOUT) {
						setStatus(WifiP2pConstants.STATUS_CHANNEL_MAC_IS_EMPTY);
					}
					break;
				}
				// Set before the status and the callback so the listener already sees the
				// connected flag.
				_bfConnState = true;
				setStatus(WifiP2pConstants.STATUS_P2P_CONNECTION_SUCCESS);
				_manager.stopPeerDiscovery(_channel, null);
				callback(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_ON, new WifiDirectInfo(_connInfo, _myDevice));
				break;

			case WifiP2pConstants.STATUS_DISCONNECTION_PEER:
				// Cleared before reporting so the listener reads false.
				_bfConnState = false;
				report(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_OFF);
				break;

			case WifiP2pConstants.STATUS_RESET_WIFI:
				// 재시도: 기존 연결을 정리하고 검색부터 다시 한다.
				_bfConnState = false;
				_connInfo = null;
				_discoverTime = 0;
				setStatus(WifiP2pConstants.STATUS_WAIT_AFTER_RESET_WIFI);
				// Rebuild path: unregister, then STATUS_INITIALIZING makes a new channel and
				// registers the receiver again.
				if (_manager == null || _channel == null || _channelLost) {
					// 채널을 새로 만들고 리시버도 다시 등록한다.
					_channelLost = false;
					try {
						_context.unregisterReceiver(_receiver);
					} catch (IllegalArgumentException e) {
						// 등록 전
					}
					setStatus(WifiP2pConstants.STATUS_INITIALIZING);
					break;
				}
				_manager.cancelConnect(_channel, null);
				// Both outcomes continue to discovery, since removing a group can fail when none
				// exists; if neither answers, STATUS_WAIT_AFTER_RESET_WIFI times out to the same
				// state.
				_manager.removeGroup(_channel, new WifiP2pManager.ActionListener() {
					@Override
					public void onSuccess() {
						changeStatus(WifiP2pConstants.STATUS_WAIT_AFTER_RESET_WIFI, WifiP2pConstants.STATUS_CHANNEL_CONNECTED);
					}

					@Override
					public void onFailure(int reason) {
						changeStatus(WifiP2pConstants.STATUS_WAIT_AFTER_RESET_WIFI, WifiP2pConstants.STATUS_CHANNEL_CONNECTED);
					}
				});
				break;

			case WifiP2pConstants.STATUS_WAIT_AFTER_RESET_WIFI:
				if (elapsed > WifiP2pConstants.NETWORK_WAITING_WIFI_RESET) {
					setStatus(WifiP2pConstants.STATUS_CHANNEL_CONNECTED);
				}
				break;
		}
	}

	private void discoverPeers(long now) {
		// Only the first attempt of a round sets the time, so retries keep the original deadline.
		if (_discoverTime == 0) {
			_discoverTime = now;
		}
		setStatus(WifiP2pConstants.STATUS_DISCOVER_PEERS_ING);
		_manager.discoverPeers(_channel, new WifiP2pManager.ActionListener() {
			@Override
			public void onSuccess() {
				changeStatus(WifiP2pConstants.STATUS_DISCOVER_PEERS_ING, WifiP2pConstants.STATUS_DISCOVER_PEERS_SUCCESS);
			}

			@Override
			public void onFailure(int reason) {
				TjLog.d(TAG, "discoverPeers failure : " + reason);
				changeStatus(WifiP2pConstants.STATUS_DISCOVER_PEERS_ING, WifiP2pConstants.STATUS_DISCOVER_PEERS_FAILED);
			}
		});
	}

	// requestPeers 결과 (메인 루퍼)
	private void onPeerList(WifiP2pDeviceList peers) {
		// A null list is only acted on while the request is still pending.
		if (peers == null) {
			changeStatus(WifiP2pConstants.STATUS_REQUEST_PEERS_ING, WifiP2pConstants.STATUS_PEER_LIST_FAILED);
			return;
		}
		// The first matching device in list order is chosen and the rest are ignored.
		for (WifiP2pDevice device : peers.getDeviceList()) {
			TjLog.d(TAG, "peer " + device.deviceName + " " + device.deviceAddress + " " + device.status);
			if (isTarget(device)) {
				// The status and _targetDevice are set under one lock, so step() cannot see
				// STATUS_PEER_LIST_SELECTED before the target is stored.
				synchronized (this) {
					if (changeStatus(WifiP2pConstants.STATUS_REQUEST_PEERS_ING, WifiP2pConstants.STATUS_PEER_LIST_SELECTED)) {
						_targetDevice = device;
					}
				}
				return;
			}
		}
		// 아직 없음: 다음 변경(또는 재요청)을 기다린다.
		changeStatus(WifiP2pConstants.STATUS_REQUEST_PEERS_ING, WifiP2pConstants.STATUS_DISCOVER_PEERS_SUCCESS);
	}

	private boolean hasIdentity() {
		for (String id : _identity) {
			if (id != null && !id.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Mode 1 matches the name exactly or the address ignoring case; otherwise the name must start
	 * with the id, for example "TJ-M20" matches "TJ-M20-01".
	 */
	private boolean isTarget(WifiP2pDevice device) {
		for (String id : _identity) {
			if (id == null || id.isEmpty()) {
				continue;
			}
			if (_mode == 1) {
				if (id.equals(device.deviceName) || id.equalsIgnoreCase(device.deviceAddress)) {
					return true;
				}
			} else if (device.deviceName != null && device.deviceName.startsWith(id)) {
				return true;
			}
		}
		return false;
	}

	// 실패 보고: 멈추고(STATUS_READY) 서비스의 처리를 기다린다.
	private void report(int msgType) {
		// STATUS_READY has no case in step(), so the loop idles there until the service acts.
		setStatus(WifiP2pConstants.STATUS_READY);
		callback(msgType, null);
	}

	private void callback(int msgType, Object content) {
		// Copied to a local so endConnection clearing the field between the check and the call
		// cannot cause a null access.
		IWifiToServiceListener listener = _serviceListener;
		if (listener != null) {
			listener.onCallback(msgType, content);
		}
	}

	/**
	 * CALLBACK_MSG_WIFIP2P_CONN_ON 과 함께 보내는 연결 정보
	 */
	public static class WifiDirectInfo {
		/**
		 * Holds the references passed in; the service reads them from the success callback.
		 */
		private WifiP2pInfo nConnInfo;
		private WifiP2pDevice nMyDevice;

		public WifiDirectInfo(WifiP2pInfo connInfo, WifiP2pDevice myDevice) {
			nConnInfo = connInfo;
			nMyDevice = myDevice;
		}

		public WifiP2pInfo getnConnInfo() {
			return nConnInfo;
		}

		public WifiP2pDevice getnMyDevice() {
			return nMyDevice;
		}
	}
}
