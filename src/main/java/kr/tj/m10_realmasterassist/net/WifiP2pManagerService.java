/*
 * Runs a bound service that links the phone to a karaoke unit, either over Wi-Fi Direct or by
 * pairing on a shared Wi-Fi network, and then carries control commands, file uploads and MP4
 * streaming to it. Activities drive it through the binder and register callbacks to hear back. The
 * Wi-Fi Direct thread and the socket managers report through listeners that only post Messages to
 * handlers built with the service, so handleMsgFromWifiP2p and handleMsgFromSocket run on the
 * service's thread. These handlers advance _comStatus, start the next stage and forward results to
 * the callbacks. The alive timer, the Wi-Fi lock and the UDP discovery timer all hang off these
 * transitions.
 */
package kr.tj.m10_realmasterassist.net;

import android.app.Service;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.NetworkUtil;
import kr.tj.commonModules.common.TJWifiManager;
import kr.tj.commonModules.packet.structs.DeviceConInfo;
import kr.tj.commonModules.packet.structs.ReqDeviceInfo;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.BroadCastSocketManager;
import kr.tj.modcom.socket.ControlSocketManager;
import kr.tj.modcom.socket.DataSocketThreadPoolManager;
import kr.tj.modcom.socket.ISocketToServiceListener;
import kr.tj.modcom.socket.MP4LocalHTTPServer;
import kr.tj.modcom.socket.TCPSocketServer;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.modcom.socket.struct.UploadFileInfo;
import kr.tj.modcom.wifip2p.IWifiToServiceListener;
import kr.tj.modcom.wifip2p.WifiDirectMgrThread;
import kr.tj.modcom.wifip2p.WifiP2pConstants;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.commonModules.packet.PacketManager;

/**
 * Connection stages run in order: Wi-Fi Direct or pairing, then the control socket, then the
 * alive-checked session. Teardown calls must leave every manager closed or nulled, because the
 * next connect reuses the same fields.
 */
public class WifiP2pManagerService extends Service {
	private static final String TAG = "WifiP2pManagerService";
	private WifiDirectMgrThread _wifiMgr = null;
	
	private ControlSocketManager _controlSocketMgr = null; // 컨트롤 명령용
	private DataSocketThreadPoolManager _dataSocketMgr = null; // 업로드용
	private BroadCastSocketManager _broadcastSocketMgr = null;// 페어링 브로드 캐스트용
	private TCPSocketServer _listeningServer = null; // 연결 대기용
	
	private MP4LocalHTTPServer _streamingServer = null;  // 스트리밍 서버 
	
	private WifiP2pManagerServiceBinder _binder = null;

	// 서비스 -> 액티비티 CallBack 리스트
	private ArrayList<IWifiP2pManagerToActivityListener> _callBackToActivitys = new ArrayList<IWifiP2pManagerToActivityListener>();

	// 자신의 상태
	private int _comStatus;
	
	
	public static final int TOACTIVITY_MSG_WIFIP2P_NORMAL_DISCONECTED= 0; 		// 정상적인 연결해제
	public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE = 1; 	// 다른 디바이스로 연결했을경우 
	public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_APP= 2; 		// 사용할수없는 어플
	public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_DEVICE = 3;	// 사용할수없는 단말기
	public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_NOT_EQUAL_PW = 5;			// 비밀번호 틀린경우
	public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_RESTART = 6;
	public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_START_BS = 7;
	/**
	 * Has the same value as NORMAL_DISCONECTED. The two don't collide because this one is sent
	 * with callback code 4, while close reasons use code 3.
	 */
	public static final int TOACTIVITY_MSG_WIFIP2P_PEER_SELECT = 0;				// peer Select	
	
	
	public static final int COM_ERR_SOCKET_CONNECT = 0;
	public static final int COM_ERR_SOCKET_RETRY_CONNECT = 1;
	
	/**
	 * The order matters: the values grow as the link progresses, and the socket error paths use
	 * ">" against WIFIP2P_ON to step back only from socket stages.
	 */
	public static final int COM_STATUS_UNKNOWN = 0 ;
	public static final int COM_STATUS_ALL_OFF = 1 ;
	public static final int COM_STATUS_WIFIP2P_ING = 2 ; 
	public static final int COM_STATUS_WIFIP2P_ON = 3 ;
	public static final int COM_STATUS_SOCKET_ING = 4 ; 
	public static final int COM_STATUS_SOCKET_ON = 5 ;
	public static final int COM_STATUS_BANJUGI_ING = 6;
	public static final int COM_STATUS_BANJUGI_ON = 7;
	
	/**
	 * These reuse values 2 and 3, so a Wi-Fi pairing stage can't be told apart from the matching
	 * Wi-Fi Direct stage by value alone.
	 */
	public static final int COM_STATUS_WIFI_ING= 2 ; 
	public static final int COM_STATUS_WIFI_ON = 3 ;

	/**
	 * Each handler is built during service construction with no Looper argument, so it binds to
	 * the thread that constructs the service. Every listener callback therefore ends up on that
	 * one thread. The socket handlers keep a kind so handleMsgFromSocket knows which socket spoke.
	 */
	ServiceHandlerFromWifiP2p _handler = new ServiceHandlerFromWifiP2p(this);
	ServiceHandlerFromSocket _handlerFromCtrlSocket = new ServiceHandlerFromSocket(this);
	ServiceHandlerFromSocket _handlerFromDataSocket = new ServiceHandlerFromSocket(this,SocketConstants.SOCKET_KIND_D);
	ServiceHandlerFromSocket _handlerFromServerSocket = new ServiceHandlerFromSocket(this,SocketConstants.SOCKET_KIND_S);
	
	/**
	 * Set to 1 when a Wi-Fi Direct thread is created and raised on each reconnect through the
	 * existing thread. closeWifiMgr resets it to 0.
	 */
	private int _wifiRetryCnt = 0;
	/**
	 * The pairing identity saved by pairingKaraoke. The UDP broadcast sends it so the other side
	 * can recognise this phone.
	 */
	private String _conIdentity ="";
	private WifiManager.WifiLock _wifiLock;

	
	private Handler _timerHandler = null;
	private CountDownTimer _sendUdpPacketTimer = null;
	/**
	 * Counts 10-second alive ticks with no socket traffic. Any control- or data-socket message
	 * resets it to 0.
	 */
	private int _aliveChk =0;
	private long _delayTime = 0L;
	
	@Override
	public void onCreate() {
		TjLog.d(TAG, " oncreate");
		_callBackToActivitys.clear();
		_controlSocketMgr = new ControlSocketManager();
		_controlSocketMgr.setServiceListener(new SocketToServiceListener());
		_dataSocketMgr =new DataSocketThreadPoolManager();
		_dataSocketMgr.setServiceListener(new SocketToServiceListener());
		_broadcastSocketMgr = new  BroadCastSocketManager();
		_binder = new WifiP2pManagerServiceBinder();
		_comStatus =  COM_STATUS_ALL_OFF;
		
		// 페어링 대기 중 자신의 접속 정보를 UDP 로 브로드캐스트
		_sendUdpPacketTimer = new CountDownTimer(3500L, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				TjLog.d(TAG, "send udp!!" + millisUntilFinished);
				_broadcastSocketMgr.createSocket();
				_broadcastSocketMgr.BroadCastData(PacketCMDList.REQ_FIND_KARAOKE, new DeviceConInfo(_conIdentity, TJWifiManager.getInstance().getIPAddress(), SocketConstants.SERVER_PORT));
			}

			@Override
			public void onFinish() {
				TjLog.d(TAG, "finish udp sending!!");
			}
		};
		
		super.onCreate();
	}

	/**
	 * Every method runs on the caller's thread. Those that only post Messages leave the real state
	 * changes to the service handlers.
	 */
	public class WifiP2pManagerServiceBinder extends Binder {
		
		private final static String TAG = "WifiP2pManagerServiceBinder";
		
		@SuppressWarnings("unchecked")
		public void connectWifiP2p(){
			TjLog.d(TAG, "connect");
			_comStatus  = COM_STATUS_WIFIP2P_ING;
			eachCallBackToActivityD(0,_comStatus);
				
			if(_wifiMgr == null) {
				_wifiRetryCnt = 1;
			    ArrayList<String> macAddressList = new ArrayList<String>();
			     	macAddressList.add("TJ_2B1M500");
					_wifiMgr = new WifiDirectMgrThread(WifiP2pManagerService.this, macAddressList,0);
					_wifiMgr.setServiceListener(new WifiToServiceListener());
					_wifiMgr.start();					
			}else {
				_wifiRetryCnt++;				
				_wifiMgr.setStatus(WifiP2pConstants.STATUS_RESET_WIFI);				
			}
		}
		
		@SuppressWarnings("unchecked")
		public void connectWifiP2p(String peerName){
			_delayTime = System.currentTimeMillis();
			TjLog.d(TAG, "connect");
			_comStatus  = COM_STATUS_WIFIP2P_ING;
			eachCallBackToActivityD(0,_comStatus);	
			
		
			if(_wifiMgr == null) {
				_wifiRetryCnt = 1;
				ArrayList<String> macAddressList = new ArrayList<String>();
				
				macAddressList.add(peerName);
				_wifiMgr = new WifiDirectMgrThread(WifiP2pManagerService.this, macAddressList,1);
				_wifiMgr.setServiceListener(new WifiToServiceListener());
				_wifiMgr.start();
			}else {
				_wifiRetryCnt++;				
				_wifiMgr.setStatus(WifiP2pConstants.STATUS_RESET_WIFI);				
			}
		}
		
		/**
		 * Skips UDP discovery. It builds the REQ_FIND_KARAOKE packet that a found unit would
		 * produce, carrying the given identity, IP and control port, and posts it to the
		 * server-socket handler. The MSGTYPE_PACKET_DATA branch of handleMsgFromSocket then
		 * connects the control socket as if the reply had come from the network. Exceptions are
		 * swallowed.
		 */
		public void paringKaraokeDirect(String identity,String ip){
			try{
				
				_comStatus  = COM_STATUS_WIFIP2P_ING;
				eachCallBackToActivityD(0,_comStatus);	
				
				DeviceConInfo data = new DeviceConInfo(identity, ip , SocketConstants.SERVER_CONTROL_SOCKET_PORT);
				AbsSocketClientManager.CallBackData cb = new AbsSocketClientManager.CallBackData(PacketCMDList.REQ_FIND_KARAOKE, PacketManager.BODY_TYPE_DATA,  data);
				Message message = _handlerFromServerSocket.obtainMessage(SocketConstants.MSGTYPE_PACKET_DATA);
				message.obj = cb;
				_handlerFromServerSocket.sendMessage(message);					
			}catch(Exception e ){
				
			}
			
		}
		
		/**
		 * Starts pairing on the shared Wi-Fi network. Any earlier listening server is shut first
		 * so only one owns the port. The new server's events come back as server-kind socket
		 * messages, where a listen event starts the UDP broadcast timer.
		 */
		public void pairingKaraoke(String identity){
			
			try{
				_comStatus  = COM_STATUS_WIFIP2P_ING;
				eachCallBackToActivityD(0,_comStatus);	
				_conIdentity = identity;
				if(_listeningServer != null ){
					_listeningServer.disconnect();
					_listeningServer = null;				
				}
				_listeningServer = new TCPSocketServer(new SocketToServiceListener());
				 _listeningServer.start();
			}catch(Exception e ) {
				
			}
		}
		
		public void closeWifiP2p(){
			_comStatus = COM_STATUS_ALL_OFF;
			closeWifiMgr();			
		}
		
		/**
		 * The flag only picks which message callbacks get under code 1: cancel when the activity
		 * asked for it, disconnect otherwise.
		 */
		public void closeWifiP2p(boolean isActivityCall){
			_comStatus = COM_STATUS_ALL_OFF;
			closeWifiMgr();		
			if(isActivityCall) {
				eachCallBackToActivityD(1,WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_CANCLE);		
			}else {
				eachCallBackToActivityD(1,WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_DISCONNECT);		
			}
		}
		
		/**
		 * Shuts every pairing-side resource: the listening server, both client sockets and any
		 * streaming server. No callback is sent.
		 */
		public void closeWifiPairing(){
			_comStatus = COM_STATUS_ALL_OFF;
			closeListeningSocket();
			_controlSocketMgr.disconnect(true);	
			_dataSocketMgr.disconnect();		
			stopStreaming();
		}
		
		/**
		 * Activities are told only when they started the close. Sockets and streaming are shut in
		 * either case.
		 */
		public void closeWifiPairing(boolean isActivityCall){
			TjLog.d(TAG, "closeWifiPairing : "+String.valueOf(isActivityCall));
			_comStatus = COM_STATUS_ALL_OFF;
			closeListeningSocket();	
						
			if(isActivityCall) {
				eachCallBackToActivityD(1,WifiP2pConstants.CALLBACK_MSG_WIFI_PAIRING_CANCLE);	
			}
				_controlSocketMgr.disconnect(true);	
				_dataSocketMgr.disconnect();
				
				stopStreaming();
		}
		
		/**
		 * Only asks the running Wi-Fi Direct thread to disconnect. The thread and _comStatus stay
		 * as they are until its status callback arrives.
		 */
		public void disconnectWifiP2p(){
			if(_wifiMgr != null) {
				_wifiMgr.disconnect();
			}
		}
		
		/**
		 * Reconnects only the control socket. The SOCKET_STATUS_* events it produces decide the
		 * next _comStatus.
		 */
		public void reconCtrlSocket(){
			_comStatus = COM_STATUS_SOCKET_ING;  
			eachCallBackToActivityD(0,_comStatus);	
			_controlSocketMgr.createSocket();
			_controlSocketMgr.connect(0);
		}
		public void cancelFileThread(int idx){
			_dataSocketMgr.cancelFileThread(idx);
		}
		
		
		/**
		 * connectType 0 means the control socket and 1 means the data socket, where idx picks the
		 * transfer slot. Any other type reports not busy.
		 */
		public boolean isBusy(int connectType, int idx ){
			switch (connectType) {
			case 0:
				return _controlSocketMgr.isBusy();
			case 1:
				return _dataSocketMgr.isBusy(idx);				
			default:
				return false;				
			}
		}
		
		/**
		 * Replaces any running streaming server. The new one binds to the Wi-Fi Direct thread's
		 * IP, so it needs a live _wifiMgr. Failures here are swallowed and leave _streamingServer
		 * either null or unstarted.
		 */
		public void startStreaming( String filePath){
			try {
				
				if(_streamingServer != null) {
					_streamingServer.disconnect();
					_streamingServer = null;
				}
				_streamingServer = new MP4LocalHTTPServer(_wifiMgr.getIpAddress());					
				_streamingServer.set_filePath(filePath);
				_streamingServer.start();
			}catch(Exception e) {
				
			}			
		}
		
		
		
		public void stopStreaming(){
			try {
				if(_streamingServer != null) {
					_streamingServer.disconnect();
					_streamingServer = null;
				}
				
			}catch(Exception e){				
			}
		}
		
		
		/**
		 * Every requestToKaraoke overload follows the same rule: 0 writes to the control socket, 1
		 * to the data socket, and any other type is silently dropped. The overloads differ only in
		 * which header fields go to writeCMDToStream.
		 */
		public void requestToKaraoke(int connectType,int what ,SocketUserData userData) {
			switch (connectType) {
			case 0:
				_controlSocketMgr.writeCMDToStream(what,userData);
				break;
			case 1:
				_dataSocketMgr.writeCMDToStream(what,userData);
				break;
			default:
				break;
			}
		}
		
		public void requestToKaraoke(int connectType,int what ,byte subCode,SocketUserData userData) {
			switch (connectType) {
			case 0:
				_controlSocketMgr.writeCMDToStream(what,subCode,userData);
				break;
			case 1:
				_dataSocketMgr.writeCMDToStream(what, subCode, userData);
				break;
			default:
				break;
			}
		}
		public void requestToKaraoke(int connectType,int what ,int subCode,SocketUserData userData) {
			switch (connectType) {
			case 0:
				_controlSocketMgr.writeCMDToStream(what,subCode,userData);
				break;
			case 1:
				_dataSocketMgr.writeCMDToStream(what, subCode, userData);
				break;
			default:
				break;
			}
		}
		
		public void requestToKaraoke(int connectType,int what , byte subCode,int fileCnt,SocketUserData userData) {
			switch (connectType) {
			case 0:
				_controlSocketMgr.writeCMDToStream(what,subCode,fileCnt,userData);
				break;
			case 1:
				_dataSocketMgr.writeCMDToStream(what,subCode,fileCnt,userData);
				break;
			default:
				break;
			} 
		}
		public void requestToKaraoke(int connectType,int what ,  byte idx, byte state ,SocketUserData userData) {
			switch (connectType) {
			case 0:
				_controlSocketMgr.writeCMDToStream(what,idx,state,userData);
				break;
			case 1:
				_dataSocketMgr.writeCMDToStream(what,idx,state,userData);
				break;
			default:
				break;
			} 
		}
		
		public void requestToKaraoke(int connectType,int what ,  byte param1, byte param2 ,int param3,SocketUserData userData) {
			switch (connectType) {
			case 0:
				_controlSocketMgr.writeCMDToStream(what,param1,param2,param3,userData);
				break;
			case 1:
				_dataSocketMgr.writeCMDToStream(what,param1,param2,param3,userData);
				break;
			default:
				break;
			} 
		}
		
		public void requestToKaraoke(int connectType, int what , IRequestPacket requestPacket,SocketUserData userData) {
			switch (connectType) {
			case 0:				
				_controlSocketMgr.writeCMDToStream(what, requestPacket,userData);
				break;
			case 1:
				_dataSocketMgr.writeCMDToStream(what,requestPacket,userData);
				break;
			default:
				break;
			} 
		}
		
		/**
		 * Always goes through the data socket manager. connectType is passed on to it, not used
		 * for routing.
		 */
		public void reqUploadFilesToKaraoke(int connectType, List<UploadFileInfo> uploadFiles,SocketUserData userData) {
			_dataSocketMgr.writeUploadFileToStream(connectType, uploadFiles, userData);
		}
		
		
		public int getNetStatus(){
			return _comStatus;
		}
		/**
		 * Defaults to notifying activities, so a bare status change still reaches every callback
		 * with code 0.
		 */
		public void setNetStatus(int status) {
			setNetStatus(status, true);
		}
		
		public void setNetStatus(int status, boolean isActivityCall){
			_comStatus  = status;
			if(isActivityCall){				
				eachCallBackToActivityD(0,_comStatus);					
			}		
		}
		
		/**
		 * Duplicates are ignored, so one listener registered twice still gets each message once.
		 */
		public void registerCallBack(IWifiP2pManagerToActivityListener callback) {
			if(!_callBackToActivitys.contains(callback)) {
				_callBackToActivitys.add(callback);				
			}
		}
		public void unregisterCallBack(IWifiP2pManagerToActivityListener callback) {
			_callBackToActivitys.remove(callback);
		}
		/**
		 * Lets an activity feed a message into the Wi-Fi Direct handler as though the thread had
		 * sent it. For example, the what values listed in handleMsgFromWifiP2p trigger the same
		 * teardown.
		 */
		public void callToService(int what, Object obj) {
			TjLog.d("callToService");

			Message message =_handler.obtainMessage(what);
			message.obj = obj;
			_handler.sendMessage(message);
		}
		
	}
	@Override
	public IBinder onBind(Intent intent) {
		return _binder;
	}

	/**
	 * Closes the sockets before the Wi-Fi Direct link they run over, then the pairing server and
	 * streaming. Stopping the alive timer last also releases the Wi-Fi lock.
	 */
	@Override
	public void onDestroy() {
		TjLog.d( TAG,"WifiP2pService Destroy" );
		_controlSocketMgr.disconnect(true);
		_dataSocketMgr.disconnect();
		closeWifiMgr();
		closeListeningSocket();
		_binder.stopStreaming();
		stopAliveChecktimer();		
		super.onDestroy();
	}
		
	// 등록된 CallBack에게 Msg 전달 (isLatest 이면 마지막 CallBack 에게만)
	private void eachCallBackToActivityD(boolean isLatest, int what,Object obj) {
		if(isLatest){
			if(_callBackToActivitys.size()>0){
				_callBackToActivitys.get(_callBackToActivitys.size()-1).callBackFromService(what, obj);
			}
		}else {
			for(IWifiP2pManagerToActivityListener callback: _callBackToActivitys) {
				callback.callBackFromService(what, obj);
			}
		}
	}
	
	
	/**
	 * The int sent first tells callbacks how to read the value. From its callers: 0 carries a
	 * COM_STATUS_*, 1 a Wi-Fi Direct or pairing end message, 2 a COM_ERR_*, 3 a TOACTIVITY close
	 * reason, 4 a peer-select request and 5 a list of peers.
	 */
	private void eachCallBackToActivityD(int what,Object obj) {
		for(IWifiP2pManagerToActivityListener callback: _callBackToActivitys) {
			callback.callBackFromService(what, obj);
		}		
	}
	
	
	// Socket  Msg Type 전달
	private void eachCallBackToActivity(int what, AbsSocketClientManager.CallBackData obj) {
		for(IWifiP2pManagerToActivityListener callback: _callBackToActivitys) {
			callback.callBackFromSocket(what, obj);
		}
	}
	
	/**
	 * Static and holding the service through a field, so it only forwards to the service's
	 * instance method.
	 */
	private static class ServiceHandlerFromWifiP2p extends Handler {
		WifiP2pManagerService _service;
		
		public ServiceHandlerFromWifiP2p(WifiP2pManagerService service) {
			_service = service;
		}
		public void handleMessage(Message msg) {
			_service.handleMsgFromWifiP2p( msg);
		}
	}

	/**
	 * The one-argument constructor defaults to the control-socket kind.
	 */
	private static class ServiceHandlerFromSocket extends Handler {
		WifiP2pManagerService _service;
		private int _socketType;
		public ServiceHandlerFromSocket(WifiP2pManagerService service) {
			this(service, SocketConstants.SOCKET_KIND_C);
		}
		public ServiceHandlerFromSocket(WifiP2pManagerService service , int socketType) {
			_service = service;
			_socketType = socketType;			
		}
		public void handleMessage(Message msg) {
			_service.handleMsgFromSocket(_socketType,msg);
		}
	}
	
	// Wifts To Service CallBack Msg Type 전달하기 위한 함수 
	public class WifiToServiceListener implements IWifiToServiceListener {
		@Override
		public void onCallback(int what, Object obj) {
			Message message =_handler.obtainMessage(what);
			message.obj = obj;
			_handler.sendMessage(message);
		}
	}

	// 소켓에서 전달되는 MsgType
	public class SocketToServiceListener implements ISocketToServiceListener {
		@Override
		public void onCallback(int socketType, int what, Object obj) {
			if (socketType == SocketConstants.SOCKET_KIND_C) {
				Message message = _handlerFromCtrlSocket.obtainMessage(what);
				message.obj = obj;
				_handlerFromCtrlSocket.sendMessage(message);
			}else if (socketType == SocketConstants.SOCKET_KIND_D){
				Message message =_handlerFromDataSocket.obtainMessage(what);
				message.obj = obj;
				_handlerFromDataSocket.sendMessage(message);
			}else if(socketType == SocketConstants.SOCKET_KIND_S) {
				Message message =_handlerFromServerSocket.obtainMessage(what);
				message.obj = obj;
				_handlerFromServerSocket.sendMessage(message);
			}
			
		}	
	}
	
	// msg Type에 따른 (wifi CallBack) 이벤트 처리
	private void handleMsgFromWifiP2p( Message msg ) {
		int msgType = msg.what;
		TjLog.d(TAG,"wifiP2p Type:" + msgType);		
		// Every end or off event tears down both sockets, the alive timer and the thread in that
		// order, before activities hear about it.
		switch (msgType) {				
		case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_STATUS_OFF:
		case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_OFF:
		case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_STATUS_INI:
		case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_OFF_TIMEOUT:
			_comStatus = COM_STATUS_ALL_OFF;				
			_controlSocketMgr.disconnect();	
			_dataSocketMgr.disconnect();
			stopAliveChecktimer();
			closeWifiMgr();					
			eachCallBackToActivityD(1,msgType);		
			break;
		// A connected event from the thread carries a WifiDirectInfo holding both this device and
		// the group info.
		case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_ON:
			// Wifi 접속 완료
			_comStatus = COM_STATUS_SOCKET_ING;		
			eachCallBackToActivityD(0,_comStatus);
			WifiP2pDevice device = ((WifiDirectMgrThread.WifiDirectInfo)msg.obj).getnMyDevice();				
			TjLog.d("handleMsgFromWifiP2p", "[handleMsgFromWifiP2p] =================================");
			// On API levels above P, the P2P MAC is looked up from a network interface whose name
			// contains "p2p" and that has an address. If several match, the last one wins. On
			// older levels, or on any exception in the scan, device.deviceAddress is used.
			if( Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
				
				try {
					for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
						TjLog.d("Network Interface = " + intf.getName());
						TjLog.d("Network DisplayName = " + intf.getDisplayName());
						TjLog.d("Network isLoopback = " + intf.isLoopback());
						TjLog.d("Network getInetAddresses().hasMoreElements() = " + intf.getInetAddresses().hasMoreElements());
						TjLog.d("Network isVirtual() = " + intf.isVirtual());

						byte[] mac = intf.getHardwareAddress();
						if (mac == null) {
							TjLog.d("Address = NULL");
						} else {
							// Formats each byte as two hex digits plus a colon, then drops the
							// final colon. For example, bytes 0x02,0x1A give "02:1A:" and then
							// "02:1A".
							StringBuilder buf = new StringBuilder();
							for (int idx=0; idx < mac.length; idx++)
								buf.append(String.format("%02X:", mac[idx]));

							if (buf.length()>0) buf.deleteCharAt(buf.length()-1);
							TjLog.d("Network Interface =  [" + intf.getName() + "] New Address 1 = [" + buf.toString() + "]");
						}

						if (intf.getName().contains("p2p") || intf.getName().contains("P2P") ) {

							if (intf.getInetAddresses().hasMoreElements()) {
								byte[] hwAddr = intf.getHardwareAddress();
								if (hwAddr == null) {
									TjLog.d("Address = NULL");

									// device.deviceAddress 를 대신 사용
									TJWifiManager.getInstance().set_wifiP2pMac(device.deviceAddress);

								}


								StringBuilder hwAddrs = new StringBuilder();
								for (int i = 0; i < hwAddr.length; i++) {
									hwAddrs.append(String.format("%02X:", hwAddr[i]));
								}
								if (hwAddrs.length() > 0) hwAddrs.deleteCharAt(hwAddrs.length() - 1);
								TjLog.d("New Address 1 = " + hwAddrs.toString());

								TJWifiManager.getInstance().set_wifiP2pMac(hwAddrs.toString()); // from common module
							} else {
								TjLog.d( "No hasMoreElements.. PASS :" + intf.getName());
							}

						}

					}
				}catch (Exception e) {
					TjLog.d(TAG,e.getMessage());
					TJWifiManager.getInstance().set_wifiP2pMac(device.deviceAddress);
				}
			}else {
				TJWifiManager.getInstance().set_wifiP2pMac(device.deviceAddress);
			}
			// The group owner's address is the unit's side of the link. The control socket
			// connects right away, while the data socket only gets its address and port here.
			WifiP2pInfo info = ((WifiDirectMgrThread.WifiDirectInfo)msg.obj).getnConnInfo();
			_controlSocketMgr.setSocketInfo(1, info.groupOwnerAddress.getHostAddress(), SocketConstants.SERVER_CONTROL_SOCKET_PORT);
			_controlSocketMgr.createSocket();
			_controlSocketMgr.connect(0);

			_dataSocketMgr.setSocketInfo(1, info.groupOwnerAddress.getHostAddress(), SocketConstants.SERVER_DATA_SOCKET_PORT);
			
			
			break;
			
		// Failures before a link exists need no socket cleanup, only a status reset, a callback
		// with code 1 and disposal of the thread.
		case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_NOT:
		case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_LIST_FAIL:
		case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT_TIMEOUT:
		case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT_CANCEL:
		case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT:
		case WifiP2pConstants.CALLBACK_MSG_REQUEST_MAC_ISEMPTY:
		case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_REQ_PEER_CONINFO_TIMEOUT:
		case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_FAIL:
			_comStatus = COM_STATUS_ALL_OFF;
			eachCallBackToActivityD(1,msgType);
			closeWifiMgr();
			break;
			
		case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT:
			// Code 4 asks activities to show peer selection. Code 5 below hands them the list the
			// thread found.
			eachCallBackToActivityD(4,TOACTIVITY_MSG_WIFIP2P_PEER_SELECT);
			break;
		
		case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_SKIP_TIMEOUT:
			closeWifiMgr();
			break;		
	
		case WifiP2pConstants.CALLBACK_MSG_REQUEST_SELECT_WIFIP2P:
			eachCallBackToActivityD(5,(ArrayList) msg.obj);
			break;
		}
	}
	
	
	private void handleMsgFromSocket( int socketType ,  Message msg ) {

		// Control-socket events run the session state. Data-socket events only feed the alive
		// counter and relay packets. Server-socket events drive pairing.
		if(socketType == SocketConstants.SOCKET_KIND_C) {
			int msgType = msg.what;
		
			switch (msgType) {
			case SocketConstants.MSGTYPE_SOCKET_STATUS:
				int status = (int) msg.obj;
				
				switch (status) {
				// The control socket is up: the session enters BANJUGI_ING, the 10-second alive
				// checks start, and a Wi-Fi lock is taken.
				case SocketConstants.SOCKET_STATUS_ON:
					_comStatus = COM_STATUS_BANJUGI_ING;
				    startAliveCheckTimer();
					enableLock();
					eachCallBackToActivityD(0, _comStatus);
					break;		
				case SocketConstants.SOCKET_STATUS_CONNECTION_ERR:
					// Only a socket-stage status is lowered to WIFIP2P_ON. An earlier stage is
					// left as it is.
					if(_comStatus > COM_STATUS_WIFIP2P_ON){
						_comStatus = COM_STATUS_WIFIP2P_ON;
					}
					eachCallBackToActivityD(2,COM_ERR_SOCKET_CONNECT);					
					stopAliveChecktimer();
					break;
				case SocketConstants.SOCKET_STATUS_NORMAL_CLOSE:
					TjLog.d(TAG,"normal close");
					_comStatus = COM_STATUS_ALL_OFF;
					// The Wi-Fi Direct thread is closed only when the connection mode is "WD". A
					// pairing-mode link has no thread to close.
					if(TJWifiManager.getInstance().get_connectionInfo() != null ) {
						if(TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD") ) {
							closeWifiMgr();
						}
					}
					eachCallBackToActivityD(3, TOACTIVITY_MSG_WIFIP2P_NORMAL_DISCONECTED);
					_dataSocketMgr.disconnect();
					stopAliveChecktimer();
					break;
				case SocketConstants.SOCKET_STATUS_RETRY_FAIL:
					eachCallBackToActivityD(2, COM_ERR_SOCKET_RETRY_CONNECT);
					stopAliveChecktimer();
					break;
				// A successful retry restarts the alive checks and the lock, moves to BANJUGI_ON
				// and drops the data socket, which reconnects later through its own manager.
				case SocketConstants.SOCKET_STATUS_RETRY_OK:				    	
					startAliveCheckTimer();
					enableLock();
					_comStatus = COM_STATUS_BANJUGI_ON;	
					eachCallBackToActivityD(0, _comStatus);
					_dataSocketMgr.disconnect();
					break;
				case SocketConstants.SOCKET_STATUS_UNKNOWN_ERR:
					TjLog.d(TAG,"UNKNOWN_ERR");
					// fall through
				case SocketConstants.SOCKET_STATUS_OFF:
					// Only when the socket stage had been reached: fall back to WIFIP2P_ON, tell
					// just the newest callback, stop the alive timer, and one second later resend
					// request 3000 with phone number, P2P MAC and last password unless the control
					// socket is busy. The wait is posted, so the main thread is not held.
					if(_comStatus > COM_STATUS_WIFIP2P_ON){
						_comStatus = COM_STATUS_WIFIP2P_ON;											
						eachCallBackToActivityD(true, 0, _comStatus);
						stopAliveChecktimer();
						_handlerFromCtrlSocket.postDelayed(() -> {
							if(!_controlSocketMgr.isBusy()){
								_controlSocketMgr.writeCMDToStream(PacketCMDList.REQ_DEVICE_INFO, new ReqDeviceInfo(NetworkUtil.getPhonNumber(this),TJWifiManager.getInstance().get_wifiP2pMac(),TJWifiManager.getInstance().get_lastManPw()), new SocketUserData(PacketCMDList.REQ_DEVICE_INFO));
							}
						}, 1000);
					}
					break;
				default:
					break;
				}
				break;
			// The code says why the server closed and subType gives the reason. Each known reason
			// maps to one TOACTIVITY close code sent with callback code 3. Every branch ends the
			// Wi-Fi Direct thread only in "WD" mode and stops the alive timer.
			case SocketConstants.MSGTYPE_SOCKET_STATUS_EXT:
				AbsSocketClientManager.ExtData extData = (AbsSocketClientManager.ExtData) msg.obj;
				int type = extData.get_code();
				int subType = (int) extData.get_data();
				if (type == SocketConstants.SOCKET_STATUS_NORMAL_CLOSE ){
					_comStatus = COM_STATUS_ALL_OFF;
					
					TjLog.d(TAG, "SOCKET_STATUS_NORMAL_CLOSE:"+ subType);
					switch (subType) {
					
					case SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_UNAVAILABLE_APP:
						if(TJWifiManager.getInstance().get_connectionInfo() != null ) {
							if(TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD") ) {
								closeWifiMgr();							
							}
						}		
						eachCallBackToActivityD(3,TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_APP);
						stopAliveChecktimer();
						break;
					case SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_UNAVAILABLE_DEVICE:
						if(TJWifiManager.getInstance().get_connectionInfo() != null ) {
							if(TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD") ) {
								closeWifiMgr();							
							}
						}		
						eachCallBackToActivityD(3,TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_DEVICE);
						stopAliveChecktimer();
						break;
					case SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_NOT_EQUAL_PW:		
						if(TJWifiManager.getInstance().get_connectionInfo() != null ) {
							if(TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD") ) {
								closeWifiMgr();							
							}
						}
						eachCallBackToActivityD(3,TOACTIVITY_MSG_WIFIP2P_CLOSED_NOT_EQUAL_PW);
						stopAliveChecktimer();
						break;
					case SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_RESTART:
						if(TJWifiManager.getInstance().get_connectionInfo() != null ) {
							if(TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD") ) {
								closeWifiMgr();							
							}
						}
						eachCallBackToActivityD(3,TOACTIVITY_MSG_WIFIP2P_CLOSED_RESTART);
						stopAliveChecktimer();
						break;
					case SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_START_BS:
						if(TJWifiManager.getInstance().get_connectionInfo() != null ) {
							if(TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD") ) {
								closeWifiMgr();							
							}
						}
						eachCallBackToActivityD(3,TOACTIVITY_MSG_WIFIP2P_CLOSED_START_BS);
						stopAliveChecktimer();
						break;
					case SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_REQ_ANOTHER_DEVICE:
						if(TJWifiManager.getInstance().get_connectionInfo() != null ) {
							if(TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD") ) {
								closeWifiMgr();							
							}
						}
						eachCallBackToActivityD(3,TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE);
						stopAliveChecktimer();
						break;
					default:
						break;
					}
				}
				// fall through
			default:
				// 소켓 이벤트 수신 시 alive 카운트 초기화
				_aliveChk = 0;
				if(msg.obj instanceof AbsSocketClientManager.CallBackData) {
					eachCallBackToActivity( msg.what,(AbsSocketClientManager.CallBackData) msg.obj);
				}
				break;
			}
			
		}else if(socketType == SocketConstants.SOCKET_KIND_D) {
			int msgType = msg.what;
			// Data-socket traffic also proves the link is alive, so it resets the same counter as
			// the control socket.
			_aliveChk = 0;
			if(msg.obj instanceof AbsSocketClientManager.CallBackData) {
				eachCallBackToActivity( msg.what,(AbsSocketClientManager.CallBackData) msg.obj);
			}
		}else if( socketType == SocketConstants.SOCKET_KIND_S){
			int msgType = msg.what;
			switch (msgType) {
			case SocketConstants.MSGTYPE_PAIRING:
				TjLog.d(TAG, "msgType_pairing subCode :" + (int)msg.obj);
			
				int subCode = (int)msg.obj;
				switch (subCode) {
				// The pairing server is listening. The data socket is pointed at the broadcast
				// address in mode 0, and the UDP announce timer starts.
				case SocketConstants.PAIRING_SOCKET_LISTEN:
					TjLog.d(TAG, "Server listen");
					_dataSocketMgr.setSocketInfo(0, TJWifiManager.getInstance().getBroadcastAddress().getHostAddress(), SocketConstants.BROADCAST_PORT);    				
					
					if(_sendUdpPacketTimer != null){
						_sendUdpPacketTimer.start();						
					}
					break;
				// No unit connected in time, so discovery stops and activities receive PAIRING_NOT
				// under code 1.
				case SocketConstants.PAIRING_SOCKET_ACCEPT_TIMEOUT:
					if(_sendUdpPacketTimer != null){
						_sendUdpPacketTimer.cancel();						
					}
					_comStatus = COM_STATUS_ALL_OFF;
					eachCallBackToActivityD(1,WifiP2pConstants.CALLBACK_MSG_WIFI_PAIRING_NOT);
					break;
				}
				break;
			// Any packet from the server, including the one injected by paringKaraokeDirect, ends
			// the UDP announcements.
			case SocketConstants.MSGTYPE_PACKET_DATA:
				if(_sendUdpPacketTimer != null){
					_sendUdpPacketTimer.cancel();						
				}
			
				// Only a data-body packet carries a DeviceConInfo. The control socket connects to
				// its IP and port, and the data socket is given the same IP with the fixed data
				// port.
				if(((AbsSocketClientManager.CallBackData)msg.obj).get_subCode() == PacketManager.BODY_TYPE_DATA) {
					_comStatus  = COM_STATUS_SOCKET_ING;
					eachCallBackToActivityD(0,_comStatus);	
					DeviceConInfo deviceConInfo = (DeviceConInfo) ((AbsSocketClientManager.CallBackData)msg.obj).get_data();
					TjLog.d(TAG, deviceConInfo.get_ip() + ":"+deviceConInfo.get_port());
						    				
					_controlSocketMgr.setSocketInfo(1, deviceConInfo.get_ip(), deviceConInfo.get_port());
					_controlSocketMgr.createSocket();
					_controlSocketMgr.connect(0);
							
					_dataSocketMgr.setSocketInfo(1, deviceConInfo.get_ip(), SocketConstants.SERVER_DATA_SOCKET_PORT);    				
				}
				
				break;
			default:
				if(msg.obj instanceof AbsSocketClientManager.CallBackData) {
					eachCallBackToActivity( msg.what,(AbsSocketClientManager.CallBackData) msg.obj);
				}
				break;
			}
		}
		
	}
	/**
	 * Also resets the retry count, so the next connectWifiP2p creates a fresh thread starting at
	 * 1.
	 */
	private void closeWifiMgr(){
		if( _wifiMgr != null ) {
			_wifiRetryCnt = 0;
			_wifiMgr.endConnection();
			_wifiMgr = null;
		}		
	}
	
	private void closeListeningSocket(){
		if( _listeningServer != null ){
			_listeningServer.disconnect();
			_listeningServer = null;
		}
	}
	
	
	/**
	 * Replaces any earlier timer handler after removing its pending ticks, so only one chain of
	 * what-21 messages runs at a time. Each tick happens 10 seconds after the last.
	 */
	private void startAliveCheckTimer(){
		_aliveChk = 0;
		if(_timerHandler != null){
			_timerHandler.removeMessages(21);
		}
		_timerHandler = new Handler() {
		
			 @Override
			 public void handleMessage(Message msg) {
				 // Trace: ticks 1 to 9 raise _aliveChk from 0 to 9. At tick 10, about 100 seconds
				 // after the last reset, the count is 9, and the what-21 message goes to
				 // handleMsgFromWifiP2p with no further tick scheduled.
				 if(_aliveChk >= 9) {
					 TjLog.d(TAG,"alive false");					 
					 handleMsgFromWifiP2p(msg);
				 }else {
					 TjLog.d(TAG,"alive true");
					 _aliveChk ++;
					 _timerHandler.sendEmptyMessageDelayed(21, 10000L);					 					
				 }
			 }			
		 }; 
		 
		 _timerHandler.sendEmptyMessageDelayed(21, 10000L);
	}
	
	/**
	 * Stopping the timer also gives up the Wi-Fi lock, so each path that ends the session drops
	 * the lock too.
	 */
	private void stopAliveChecktimer(){	
		releaseLock();
		if(_timerHandler!=null){
			_timerHandler.removeMessages(21);
			_timerHandler = null;
		}
	}
	
	/**
	 * Creates and acquires a high-performance lock only when none is held, so repeated calls from
	 * ON and RETRY_OK don't stack acquisitions.
	 */
	private synchronized void enableLock(){
		if(_wifiLock == null){
			WifiManager wifi =(WifiManager)this.getApplicationContext().getSystemService(WIFI_SERVICE);
			TjLog.d(TAG, "_wifiLock create");
			_wifiLock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "tjrealmaster_wifilock");
			if(!_wifiLock.isHeld()) {
				_wifiLock.acquire();
				TjLog.d(TAG, "_wifiLock acquire");
			}
		}
	}
	
	/**
	 * Nulls the field after releasing so the next enableLock builds a fresh lock.
	 */
	private synchronized void releaseLock(){
		if(_wifiLock != null){
			if(_wifiLock.isHeld()) {
				_wifiLock.release();
				TjLog.d(TAG, "_wifiLock release");
			}			
			_wifiLock = null;
		}
	}
	
}
