/*
 * Keeps one Wi-Fi Direct or TCP pairing session alive with a peer and reports its progress to
 * registered listeners. Bound clients call the binder, which either starts a WifiDirectMgrThread
 * or opens a TCPSocketServer. Their callbacks, and those of the control and data socket managers,
 * are posted as Messages to handlers on the service's thread. handleMsgFromWifiP2p and
 * handleMsgFromSocket then connect or close sockets, move _comStatus through its COM_STATUS_*
 * values, and fan results out to the listener list. While the control socket reports an active
 * session, an alive-check timer and a Wi-Fi lock run. onCreate must run before any binder call,
 * because it creates the socket managers that those calls use without null checks.
 */
package kr.tj.realmasterassist.net;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.BroadCastSocketManager;
import kr.tj.modcom.socket.ControlSocketManager;
import kr.tj.modcom.socket.DataSocketThreadPoolManager;
import kr.tj.modcom.socket.ISocketToServiceListener;
import kr.tj.modcom.socket.MP4LocalHTTPServer;
import kr.tj.modcom.socket.TCPSocketServer;
import kr.tj.modcom.socket.packet.structs.DeviceConInfo;
import kr.tj.modcom.socket.packet.structs.ReqDeviceInfo;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.modcom.socket.struct.UploadFileInfo;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.wifip2p.IWifiToServiceListener;
import kr.tj.modcom.wifip2p.WifiDirectMgrThread;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.common.NetworkUtil;

/**
 * 설명 : WifiDirect 관리 서비스
 * WifiDirectMgrThread : wifi direct 연결 처리 thread
 */

public class WifiP2pManagerService extends Service {

    private static final String TAG = "WifiP2pManagerService";
    /**
     * Non-null only while a Wi-Fi Direct manager thread exists. connectWifiP2p uses null to choose
     * between starting a new thread and asking the existing one to retry, and closeWifiMgr sets it
     * back to null.
     */
    private WifiDirectMgrThread _wifiMgr = null;
    /**
     * Created once in onCreate and reused across sessions; each new connection only changes its
     * target through setSocketInfo before createSocket and connect.
     */
    private ControlSocketManager _controlSocketMgr = null;
    private DataSocketThreadPoolManager _dataSocketMgr = null;
    private BroadCastSocketManager _broadcastSocketMgr = null;
    /**
     * A new server replaces the old one on each pairingKaraoke call; closeListeningSocket
     * disconnects it and sets the field to null.
     */
    private TCPSocketServer _listeningServer = null;
    /**
     * Holds at most one HTTP server, because startStreaming disconnects any previous one before
     * creating another.
     */
    private MP4LocalHTTPServer _streamingServer = null;
    private WifiP2pManagerServiceBinder _binder = null; // 바인더 객체
    /**
     * Non-null only between enableLock and releaseLock, so null means no lock is held by this
     * service.
     */
    private WifiManager.WifiLock _wifiLock;
    //Activity 통신용 -start
    private ArrayList<IWifiP2pManagerToActivityListener> _callBackToActivitys = new ArrayList<IWifiP2pManagerToActivityListener>();
    //Activity 통신용 -end
    // Thread Handler
    ServiceHandlerFromWifiP2p _handler = new ServiceHandlerFromWifiP2p(this);

    /**
     * The second constructor argument (0 here, 1 and 2 below) is the socket type that
     * handleMsgFromSocket switches on. It matches the socketType that SocketToServiceListener uses
     * to pick this handler.
     */
    ServiceHandlerFromSocket _handlerFromCtrlSocket = new ServiceHandlerFromSocket(this);
    /**
     * Data socket handler, socket type 1; its messages only reset the alive counter and forward
     * CallBackData.
     */
    ServiceHandlerFromSocket _handlerFromDataSocket = new ServiceHandlerFromSocket(this, 1);

    /**
     * Listening server handler, socket type 2; paringKaraokeDirect also posts to it directly to
     * reuse the peer-found path.
     */
    ServiceHandlerFromSocket _handlerFromServerSocket = new ServiceHandlerFromSocket(this, 2);

    // 상태변수
    private int _comStatus; // 연결 상태
    /**
     * Set to 1 on a first connect, incremented on every retry through the binder, and zeroed by
     * closeWifiMgr.
     */
    private int _wifiRetryCnt = 0; // wifi 연결 재시도 카운트
    /**
     * Identity given to pairingKaraoke; every UDP broadcast tick sends it inside a DeviceConInfo.
     */
    private String _conIdentity = "";
    /**
     * Status values rise with connection progress. Checks such as _comStatus >
     * COM_STATUS_WIFIP2P_ON treat every socket and banjugi state as above the Wi-Fi level, so the
     * numeric order matters.
     */
    public static final int COM_STATUS_UNKNOWN = 0; // 알수없음
    public static final int COM_STATUS_ALL_OFF = 1; // 모든 연결 종료
    public static final int COM_STATUS_WIFIP2P_ING = 2; // wifiP2p 연결중
    public static final int COM_STATUS_WIFIP2P_ON = 3; // wifiP2p 연결 완료
    public static final int COM_STATUS_SOCKET_ING = 4; // 소켓 연결중
    public static final int COM_STATUS_SOCKET_ON = 5; // 소켓 연결완료
    public static final int COM_STATUS_BANJUGI_ING = 6; // 반주기 확인중
    public static final int COM_STATUS_BANJUGI_ON = 7; // 반주기 연결완료
    /**
     * These share the values 2 and 3 with the WIFIP2P constants above, so either name compares
     * equal against _comStatus.
     */
    public static final int COM_STATUS_WIFI_ING = 2; // wifiP2p 연결중
    public static final int COM_STATUS_WIFI_ON = 3; // wifiP2p 연결 완료
    // 오류코드
    public static final int COM_ERR_SOCKET_CONNECT = 0; // 소켓 연결 에러
    public static final int COM_ERR_SOCKET_RETRY_CONNECT = 1; // 소켓 재연결 시도 에러
    // 상태변경 callBack -start
    public static final int TOACTIVITY_MSG_WIFIP2P_PEER_SELECT = 0; // 디바이스 선택 필요
    /**
     * Used both as a close reason (mapped from close type 37) and, in the server branch, as the
     * callback type itself.
     */
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE = 1; // 다른 기기 연결 요청으로 종료
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_APP = 2; // 상대방 어플 사용 불가로 종료
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_DEVICE = 3; // 상대방 기기 사용 불가로 종료
    public static final int TOACTIVITY_MSG_WIFIP2P_NORMAL_DISCONECTED = 0; // 정상 종료 
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_NOT_EQUAL_PW = 5; // pw 불일치 
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_RESTART = 6; // 반주기 재시작 
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_START_BS = 7; // 반주기 시작 
    // 상태변경 callBack -end

    private Handler _timerHandler = null;
    /**
     * Runs for 3500 ms with 1000 ms ticks. onTick fires at start and then about every second, so
     * roughly four broadcasts are sent per start before onFinish.
     */
    private CountDownTimer _sendUdpPacketTimer = null;
    /**
     * Counts 10-second alive ticks since the last control or data socket message; each such
     * message resets it to 0.
     */
    private int _aliveChk = 0;
    /**
     * Milliseconds timestamp of the last direct connect request made through
     * connectWifiP2p(String).
     */
    private long _delayTime = 0;

    /**
     * Moves socket-manager callbacks off the socket threads onto the matching handler. Socket
     * types 0, 1 and 2 select the control, data or server handler; any other type is dropped.
     */
    public class SocketToServiceListener implements ISocketToServiceListener {

        @Override
        public void onCallback(int socketType, int msgWhat, Object obj) {
            if (socketType == 0) {
                Message msg = _handlerFromCtrlSocket.obtainMessage(msgWhat);
                msg.obj = obj;
                _handlerFromCtrlSocket.sendMessage(msg);
            } else if (socketType == 1) {
                Message msg = _handlerFromDataSocket.obtainMessage(msgWhat);
                msg.obj = obj;
                _handlerFromDataSocket.sendMessage(msg);
            } else if (socketType == 2) {
                Message msg = _handlerFromServerSocket.obtainMessage(msgWhat);
                msg.obj = obj;
                _handlerFromServerSocket.sendMessage(msg);
            }

        }
    }

    /**
     * Posts every Wi-Fi Direct thread callback onto _handler, so handleMsgFromWifiP2p runs on the
     * handler's thread in arrival order.
     */
    public class WifiToServiceListener implements IWifiToServiceListener {

        @Override
        public void onCallback(int what, Object obj) {
            Message msg = _handler.obtainMessage(what);
            msg.obj = obj;
            _handler.sendMessage(msg);

        }
    }

    /**
     * Methods here run on the caller's thread and touch service fields directly; only
     * callToService goes through the handler.
     */
    public class WifiP2pManagerServiceBinder extends Binder {

        private static final String TAG = "WifiP2pManagerServiceBinder";
        /**
         * 연결 시작
         */
        public void connectWifiP2p() {
            TjLog.d(TAG, "connect");
            // The status is set and announced before the thread is started or retried, so
            // listeners see WIFIP2P_ING on both the first attempt and retries.
            _comStatus = WifiP2pManagerService.COM_STATUS_WIFIP2P_ING; // 상태세팅
            eachCallBackToActivityD(0, _comStatus);
            if (_wifiMgr == null) { // wifi p2p 연결이 되지 않았다면
                _wifiRetryCnt = 1; // 처음 연결시도
                ArrayList<String> addnames = new ArrayList<String>(); // 디바이스명 리스트
                addnames.add("TJ_2B1M500"); // 디바이스명 추가
                // The last argument is 0 here, with a fixed name list, while the single-ID
                // overload passes 1 with the caller's ID.
                _wifiMgr = new WifiDirectMgrThread(WifiP2pManagerService.this, addnames, 0);
                _wifiMgr.setServiceListener(new WifiToServiceListener());
                _wifiMgr.start(); // wifiDirectMgrThread start
            } else { // 이미 wifi p2p 연결이된 상태라면(재시도)
                _wifiRetryCnt++; // 재시도 카운트 증가
                // An existing thread is reused and given status 101 instead of being recreated;
                // the retry count records how many times this happened since the last
                // closeWifiMgr.
                _wifiMgr.setStatus(101); // 연결 재시도
            }
        }

        /**
         * wifi 연결시도(Direct)
         */
        public void connectWifiP2p(String wifiDirectID) {
            // Records when the direct connect was requested, before any state change.
            _delayTime = System.currentTimeMillis();
            TjLog.d(TAG, "connect");
            _comStatus = WifiP2pManagerService.COM_STATUS_WIFIP2P_ING; // 상태세팅
            eachCallBackToActivityD(0, _comStatus);
            if (_wifiMgr == null) { // wifi p2p 연결이 되지 않았다면
                _wifiRetryCnt = 1; // 처음 연결시도
                ArrayList<String> addnames = new ArrayList<String>(); // 디바이스명 리스트
                addnames.add(wifiDirectID); // 디바이스명 추가
                _wifiMgr = new WifiDirectMgrThread(WifiP2pManagerService.this, addnames, 1);
                _wifiMgr.setServiceListener(new WifiToServiceListener());
                _wifiMgr.start(); // wifiDirectMgrThread start
            } else { // 이미 wifi p2p 연결이된 상태라면(재시도)
                _wifiRetryCnt++; // 재시도 카운트 증가
                _wifiMgr.setStatus(101); // 연결 재시도
            }
        }

        /**
         * Skips discovery by posting message 102, subcode 1, carrying a DeviceConInfo with port
         * 7070 to the server handler. handleMsgFromSocket then takes the same path as a peer found
         * by the listening server: the control socket connects to that info and the data socket is
         * registered on port 7071.
         */
        public void paringKaraokeDirect(String otherDeviceName, String otherDeviceAddress) {
            try {
                _comStatus = WifiP2pManagerService.COM_STATUS_WIFIP2P_ING; // 상태세팅
                eachCallBackToActivityD(0, _comStatus);
                DeviceConInfo conInfo = new DeviceConInfo(otherDeviceName, otherDeviceAddress, 7070);
                Message msg = _handlerFromServerSocket.obtainMessage(102);
                msg.obj = new AbsSocketClientManager.CallBackData(2000, 1, conInfo);
                _handlerFromServerSocket.sendMessage(msg);
            } catch (Exception e) {
            }

        }

        /**
         * Starts pairing in listening mode. Any old server is replaced, and the new server reports
         * as socket type 2. Its subcode 0 starts the UDP timer that broadcasts _conIdentity, and a
         * later message 102 connects the sockets.
         */
        public void pairingKaraoke(String identity) {
            try {
                _comStatus = WifiP2pManagerService.COM_STATUS_WIFIP2P_ING; // 상태세팅
                eachCallBackToActivityD(0, _comStatus);
                _conIdentity = identity;
                if (_listeningServer != null) {
                    _listeningServer.disconnect();
                    _listeningServer = null;
                }

                _listeningServer = new TCPSocketServer(new SocketToServiceListener());
                _listeningServer.start();
                // 접속 요청 대기
            } catch (Exception e) {
            }

        }

        /**
         * wifi p2p 연결 종료
         */
        public void closeWifiP2p() {
            // Closes only the Wi-Fi Direct thread and sends no callback; sockets stay as they are.
            _comStatus = WifiP2pManagerService.COM_STATUS_ALL_OFF; // 상태세팅
            closeWifiMgr();
        }

        /**
         * 타입이 필요한 종료(close)
         */
        public void closeWifiP2p(boolean inUser) {
            _comStatus = WifiP2pManagerService.COM_STATUS_ALL_OFF; // 상태세팅
            closeWifiMgr();
            // Listeners get type 1 with value 12 for a user-initiated close and 14 otherwise.
            if (inUser) {
                eachCallBackToActivityD(1, 12);
            } else {
                eachCallBackToActivityD(1, 14);
            }

        }

        /**
         * 연결 파어링 종료
         */
        public void closeWifiPairing() {
            // Closes in order: listening server, control socket (with true), data sockets, then
            // the HTTP server. The Wi-Fi Direct thread is left running and no callback is sent.
            _comStatus = WifiP2pManagerService.COM_STATUS_ALL_OFF; // 상태세팅
            closeListeningSocket(); // listening server 소켓 종료
            _controlSocketMgr.disconnect(true); // 컨트롤 소켓 종료
            _dataSocketMgr.disconnect(); // 데이터소켓들 종료
            stopStreaming(); // http server 종료

        }

        /**
         * 타입이 필요한 종료(close)
         */
        public void closeWifiPairing(boolean inUser) {
            TjLog.d(TAG, "closeWifiPairing : " + inUser);
            _comStatus = WifiP2pManagerService.COM_STATUS_ALL_OFF; // 상태세팅
            closeListeningSocket(); // listening server 소켓 종료
            // Unlike closeWifiP2p(boolean), a close that is not user-initiated sends no callback
            // at all.
            if (inUser) {
                eachCallBackToActivityD(1, 12);
            }

            _controlSocketMgr.disconnect(true); // 컨트롤 소켓 종료
            _dataSocketMgr.disconnect(); // 데이터소켓들 종료
            stopStreaming(); // http server 종료
        }

        /**
         * wifi p2p 연결 종료
         */
        public void disconnectWifiP2p() {
            // Only asks the thread to disconnect; _wifiMgr stays set and _comStatus is unchanged,
            // unlike closeWifiMgr.
            if (_wifiMgr != null) {
                _wifiMgr.disconnect();
            }

        }

        /**
         * 소켓 재연결시도(컨트롤 소켓)
         */
        public void reconCtrlSocket() {
            // Reconnects to whatever address the control socket last received through
            // setSocketInfo, from either the Wi-Fi Direct group owner or a peer-found message.
            _comStatus = WifiP2pManagerService.COM_STATUS_SOCKET_ING; // 상태세팅
            eachCallBackToActivityD(0, _comStatus);
            _controlSocketMgr.createSocket();// 컨트롤소켓 생성
            _controlSocketMgr.connect(0); // 시도회수 초기화
        }

        /**
         * 파일이동 thread 취소 요청
         */
        public void cancelFileThread(int seq) {
            _dataSocketMgr.cancelFileThread(seq);
        }

        /**
         * 소켓상태 체크
         */
        public boolean isBusy(int socketMode, int seq) {
            // Mode 0 asks the control socket and ignores seq; mode 1 asks the data socket for that
            // seq; any other mode reports not busy.
            boolean ret = false;
            switch (socketMode) {
                case 0:
                    ret = _controlSocketMgr.isBusy();
                    break;
                case 1:
                    ret = _dataSocketMgr.isBusy(seq);
                    break;
                default:
                    ret = false;
                    break;
            }
            return ret;

        }

        /**
         * The new server binds to the IP reported by the Wi-Fi Direct thread, so it relies on
         * _wifiMgr being set. Any exception during replacement or start is caught here.
         */
        public void startStreaming(String filePath) {
            try {
                if (_streamingServer != null) {
                    _streamingServer.disconnect();
                    _streamingServer = null;
                }
                _streamingServer = new MP4LocalHTTPServer(_wifiMgr.getIpAddress());
                _streamingServer.set_filePath(filePath);
                _streamingServer.start();
            } catch (Exception e) {
            }
        }

        /**
         * Safe to call repeatedly; it does nothing when no server is held.
         */
        public void stopStreaming() {
            try {
                if (_streamingServer != null) {
                    _streamingServer.disconnect();
                    _streamingServer = null;
                }
            } catch (Exception e) {
            }
        }

        /**
         * Every requestToKaraoke overload routes mode 0 to the control socket and mode 1 to the
         * data socket; other modes send nothing.
         */
        public void requestToKaraoke(int socketMode, int cmd, SocketUserData userData) {
            switch (socketMode) {
                case 0:
                    _controlSocketMgr.writeCMDToStream(cmd, userData);
                    break;
                case 1:
                    _dataSocketMgr.writeCMDToStream(cmd, userData);
                    break;
                default:
                    break;
            }

        }

        public void requestToKaraoke(int socketMode, int cmd, byte cmdParam, SocketUserData userData) {
            switch (socketMode) {
                case 0:
                    _controlSocketMgr.writeCMDToStream(cmd, cmdParam, userData);
                    break;
                case 1:
                    _dataSocketMgr.writeCMDToStream(cmd, cmdParam, userData);
                    break;
                default:
                    break;
            }

        }

        public void requestToKaraoke(int socketMode, int cmd, int seq, SocketUserData userData) {
            switch (socketMode) {
                case 0:
                    _controlSocketMgr.writeCMDToStream(cmd, seq, userData);
                    break;
                case 1:
                    _dataSocketMgr.writeCMDToStream(cmd, seq, userData);
                    break;
                default:
                    break;
            }

        }

        public void requestToKaraoke(int socketMode, int cmd, byte cmdParam, int seq, SocketUserData userData) {
            switch (socketMode) {
                case 0:
                    _controlSocketMgr.writeCMDToStream(cmd, cmdParam, seq, userData);
                    break;
                case 1:
                    _dataSocketMgr.writeCMDToStream(cmd, cmdParam, seq, userData);
                    break;
                default:
                    break;
            }

        }

        public void requestToKaraoke(int socketMode, int cmd, byte cmdParam, byte cmdParam2, SocketUserData userData) {
            switch (socketMode) {
                case 0:
                    _controlSocketMgr.writeCMDToStream(cmd, cmdParam, cmdParam2, userData);
                    break;
                case 1:
                    _dataSocketMgr.writeCMDToStream(cmd, cmdParam, cmdParam2, userData);
                    break;
                default:
                    break;
            }

        }

        public void requestToKaraoke(int socketMode, int cmd, byte cmdParam, byte cmdParam2, int seq, SocketUserData userData) {
            switch (socketMode) {
                case 0:
                    _controlSocketMgr.writeCMDToStream(cmd, cmdParam, cmdParam2, seq, userData);
                    break;
                case 1:
                    _dataSocketMgr.writeCMDToStream(cmd, cmdParam, cmdParam2, seq, userData);
                    break;
                default:
                    break;
            }
        }

        /**
         * Sends a structured IRequestPacket instead of raw command bytes, with the same mode
         * routing.
         */
        public void requestToKaraoke(int socketMode, int cmd, IRequestPacket packet, SocketUserData userData) {
            switch (socketMode) {
                case 0:
                    _controlSocketMgr.writeCMDToStream(cmd, packet, userData);
                    break;
                case 1:
                    _dataSocketMgr.writeCMDToStream(cmd, packet, userData);
                    break;
                default:
                    break;
            }

        }

        /**
         * Uploads always use the data socket manager, whatever the type.
         */
        public void reqUploadFilesToKaraoke(int type, List<UploadFileInfo> uploadFileInfos, SocketUserData userData) {

            _dataSocketMgr.writeUploadFileToStream(type, uploadFileInfos, userData);

        }

        public int getNetStatus() {
            return _comStatus;
        }

        /**
         * Defaults to announcing the new status to all listeners.
         */
        public void setNetStatus(int netStatus) {
            setNetStatus(netStatus, true);
        }

        public void setNetStatus(int netStatus, boolean isCallBack) {
            _comStatus = netStatus;
            if (isCallBack) {
                eachCallBackToActivityD(0, _comStatus);
            }

        }

        /**
         * Activity에서 호출
         */
        public void registerCallBack(IWifiP2pManagerToActivityListener cb) {
            // contains makes registration idempotent, so a listener is called once per event.
            // Registration order matters, because the onlyLastOne callback targets the most
            // recently added listener.
            if (!_callBackToActivitys.contains(cb)) {
                _callBackToActivitys.add(cb);
            }

        }

        /**
         * Activity에서 호출
         */
        public void unregisterCallBack(IWifiP2pManagerToActivityListener cb) {
            // Removes the listener if present and does nothing otherwise.
            _callBackToActivitys.remove(cb);
        }

        /**
         * 서비스의 handler를 이용해서 쓰레드 세이프하게 처리 바람
         */
        public void callToService(int step, Object param1) {
            // Posting to _handler makes a step code behave exactly like a Wi-Fi Direct thread
            // callback; for example, step 11 closes the thread through handleMsgFromWifiP2p.
            TjLog.d("callToService");
            Message msg = _handler.obtainMessage(step);
            msg.obj = param1;
            _handler.sendMessage(msg);
        }

    }

    @Override
    public void onCreate() { // 서비스 생성시
        TjLog.d(TAG, " oncreate");
        // Starts every service instance with an empty listener list.
        _callBackToActivitys.clear();
        // Each manager gets its own SocketToServiceListener, so callbacks reach the handlers
        // selected by socket type.
        _controlSocketMgr = new ControlSocketManager();
        _controlSocketMgr.setServiceListener(new SocketToServiceListener());
        _dataSocketMgr = new DataSocketThreadPoolManager();
        _dataSocketMgr.setServiceListener(new SocketToServiceListener());
        _broadcastSocketMgr = new BroadCastSocketManager();
        _binder = new WifiP2pManagerServiceBinder();
        // 상태 변수 초기화
        _comStatus = WifiP2pManagerService.COM_STATUS_ALL_OFF; // 통신상태
        // Only constructed here; it starts when the listening server reports subcode 0 and is
        // cancelled on subcode 3 or when a peer is found.
        _sendUdpPacketTimer = new CountDownTimer(3500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                TjLog.d(TAG, "send udp!!" + millisUntilFinished);
                // A broadcast socket is created on every tick before sending code 2000 with the
                // identity, the current local IP and port 9999.
                _broadcastSocketMgr.createSocket();
                _broadcastSocketMgr.BroadCastData(2000,
                        new DeviceConInfo(_conIdentity, new TJWifiManager(WifiP2pManagerService.this).getIPAddress(),
                                9999));
            }

            @Override
            public void onFinish() {
                TjLog.d(TAG, "finish udp sending!!");

            }
        };


        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client binds to the same binder, so all share one connection state.
        return _binder;
    }

    @Override
    public void onDestroy() {
        TjLog.d(TAG, "WifiP2pService Destroy");
        // Tears down sockets first, then the Wi-Fi Direct thread, the listening server and
        // streaming. stopAliveChecktimer also releases the Wi-Fi lock.
        _controlSocketMgr.disconnect(true);
        _dataSocketMgr.disconnect();
        closeWifiMgr();
        closeListeningSocket();
        _binder.stopStreaming();
        stopAliveChecktimer();
        super.onDestroy();
    }

    /**
     * Activity로 callback 함수 호출
     */
    private void eachCallBackToActivityD(boolean onlyLastOne, int msgType, Object obj) {
        // With onlyLastOne, only the most recently registered listener is told; an empty list
        // sends nothing.
        if (onlyLastOne) {
            if (_callBackToActivitys.size() > 0) {
                _callBackToActivitys.get(_callBackToActivitys.size() - 1).callBackFromService(msgType, obj);
            }
        } else {
            for (IWifiP2pManagerToActivityListener listener : _callBackToActivitys) {
                listener.callBackFromService(msgType, obj);
            }
        }

    }

    /**
     * Always notifies every listener in registration order through callBackFromService.
     */
    private void eachCallBackToActivityD(int msgType, Object obj) {
        for (IWifiP2pManagerToActivityListener listener : _callBackToActivitys) {
            listener.callBackFromService(msgType, obj);
        }

    }

    /**
     * Socket results go through callBackFromSocket with the socket message code as type.
     */
    private void eachCallBackToActivity(int type, AbsSocketClientManager.CallBackData callBackData) {
        for (IWifiP2pManagerToActivityListener listener : _callBackToActivitys) {
            listener.callBackFromSocket(type, callBackData);
        }
    }


    /* wifi p2p 매니저 Thread 핸들러 */
    private static class ServiceHandlerFromWifiP2p extends Handler {
        /**
         * Holds the service so the static handler can forward messages to its instance methods.
         */
        WifiP2pManagerService _service = null;

        public ServiceHandlerFromWifiP2p(WifiP2pManagerService service) {
            _service = service;
        }

        public void handleMessage(Message msg) {
            // Runs on the thread whose looper this handler was created on, so all Wi-Fi Direct
            // state changes are serialised there.
            _service.handleMsgFromWifiP2p(msg); // callback 처리
        }
    }

    /**
     * Wi-Fi Direct codes fall into groups. Failures 0, 2, 10 and 21 tear down sockets and the
     * thread. Codes 4 to 17 in the second list close only the thread. 3 starts socket setup, and
     * 6, 11 and 100 do small actions. Other codes are ignored.
     */
    private void handleMsgFromWifiP2p(Message msg) { // wifi direct 상태 변경 callback 처리
        int msgType = msg.what;
        TjLog.d(TAG, "wifiP2p Type:" + msgType);
        switch (msgType) {
            case 0:
            case 2:
            case 10:
            case 21: // alive 체크 실패
                // Full teardown: status off, sockets closed, alive timer and lock stopped, thread
                // closed, and only then are listeners told type 1 with the code. Code 21 comes
                // from the alive-check timer, not the thread.
                _comStatus = WifiP2pManagerService.COM_STATUS_ALL_OFF; // 상태설정
                _controlSocketMgr.disconnect(); // 소켓종료
                _dataSocketMgr.disconnect(); // 데이터소켓들 종료
                stopAliveChecktimer();
                closeWifiMgr();// wifi 관리 thread 종료
                eachCallBackToActivityD(1, msgType); // 연결오류 callBack
                break;
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 15:
            case 16:
            case 17:
                _comStatus = WifiP2pManagerService.COM_STATUS_ALL_OFF; // 상태설정
                // Here listeners are told before the thread closes, and the sockets are left
                // untouched.
                eachCallBackToActivityD(1, msgType); // 연결오류 callBack
                closeWifiMgr();// wifi 관리 thread 종료
                break;
            case 3: { // wifi p2p 접속완료

                // Code 3 means the Wi-Fi Direct group is up. The status moves to SOCKET_ING, and
                // the device's own MAC is stored globally for the later device-info request.
                _comStatus = WifiP2pManagerService.COM_STATUS_SOCKET_ING; // 상태설정
                eachCallBackToActivityD(0, _comStatus);
                WifiDirectMgrThread.WifiDirectInfo directInfo = (WifiDirectMgrThread.WifiDirectInfo) msg.obj;
                WifiP2pDevice myDev = directInfo.getnMyDevice(); // 내 정보
                GlobalVar.getInstance().set_wifiP2pMac(myDev.deviceAddress);
                WifiP2pInfo businfo = directInfo.getnConnInfo(); // 연결정보

                // 컨트롤소켓 시도
                _controlSocketMgr.setSocketInfo(1, businfo.groupOwnerAddress.getHostAddress(), 7070);
                // Only the control socket connects here, to the group owner on port 7070.
                _controlSocketMgr.createSocket();// 컨트롤소켓 생성
                _controlSocketMgr.connect(0); // 시도회수 초기화

                // 데이터소켓 시도
                _dataSocketMgr.setSocketInfo(1, businfo.groupOwnerAddress.getHostAddress(), 7071); // 데이터 client socket 등록
                break;
            }
            case 6:
                // Forwarded as callback type 4 with value 0.
                eachCallBackToActivityD(4, 0);
                break;
            case 11:
                // Closes the thread without changing _comStatus or notifying listeners.
                closeWifiMgr();
                break;
            case 100:
                // Passes the list carried by the thread straight to listeners as type 5.
                eachCallBackToActivityD(5, (ArrayList<?>) msg.obj);
                break;

        }

    }

    /* socket 핸들러 */
    private static class ServiceHandlerFromSocket extends Handler {
        WifiP2pManagerService _service = null;
        /**
         * Fixed at construction; selects the branch in handleMsgFromSocket.
         */
        private int _socketType = 0;

        public ServiceHandlerFromSocket(WifiP2pManagerService service, int socketType) {
            _service = service;
            _socketType = socketType;

        }

        public ServiceHandlerFromSocket(WifiP2pManagerService service) {
            this(service, 0);
        }

        public void handleMessage(Message msg) {
            // Adds the fixed socket type so one handler class serves all three sources.
            _service.handleMsgFromSocket(_socketType, msg);
        }
    }

    /**
     * @param socketType 0: control 1: data 2: server
     */
    private void handleMsgFromSocket(int socketType, Message msg) {
        // Control socket branch. Message 101 carries an Integer subtype and returns early; other
        // messages reset the alive counter and forward CallBackData.
        if (socketType == 0) {
            // 컨트롤 소켓 처리
            switch (msg.what) {
                case 101: { // 연결 상태 변경

                    // Unboxing requires msg.obj to be a non-null Integer for message 101.
                    int subType = (Integer) msg.obj;
                    switch (subType) {
                        // Subtype 7 is logged and then falls through to the connected case.
                        case 7:
                            TjLog.d(TAG, "UNKNOWN_ERR");
                            // 연결된 경우와 동일하게 처리
                        case 0: // 연결이 된 경우
                            // Acts only when the status is above WIFIP2P_ON. For example,
                            // SOCKET_ON (5) drops to WIFIP2P_ON (3), only the last listener is
                            // told, the alive timer stops, and a device-info request is scheduled.
                            // At 3 or below, nothing happens.
                            if (_comStatus > WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
                                _comStatus = WifiP2pManagerService.COM_STATUS_WIFIP2P_ON; // 상태set
                                eachCallBackToActivityD(true, 0, _comStatus);
                                stopAliveChecktimer();
                                // The one-second wait before the device-info request is posted, so
                                // the thread running this handler and its queued messages go on.
                                _handlerFromCtrlSocket.postDelayed(() -> {
                                    // Skipped if the control socket is busy. Otherwise it sends
                                    // command 3000 with the phone number, the MAC stored on Wi-Fi
                                    // Direct connect and the last password.
                                    if (!_controlSocketMgr.isBusy()) {
                                        _controlSocketMgr.writeCMDToStream(3000,
                                                new ReqDeviceInfo(NetworkUtil.getPhonNumber(this), GlobalVar.getInstance().get_wifiP2pMac(),GlobalVar.getInstance().get_lastManPw()),
                                                new SocketUserData(3000));
                                    }
                                }, 1000);
                            }
                            break;
                        case 1:
                        {
                            // Subtype 1 starts the alive check and the Wi-Fi lock while the
                            // session is being confirmed.
                            _comStatus = WifiP2pManagerService.COM_STATUS_BANJUGI_ING; // 상태set
                            startAliveCheckTimer();
                            enableLock();
                            eachCallBackToActivityD(0, _comStatus);
                        }
                        break;
                        case 2:
                            // Lowers the status the same way as subtype 0, but notifies all
                            // listeners with type 2 and value 0 even when the status did not
                            // change.
                            if (_comStatus > WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
                                _comStatus = WifiP2pManagerService.COM_STATUS_WIFIP2P_ON; // 상태set
                            }
                            eachCallBackToActivityD(2, 0);
                            stopAliveChecktimer();
                            break;
                        case 3:
                            TjLog.d(TAG, "normal close");

                            _comStatus = WifiP2pManagerService.COM_STATUS_ALL_OFF; // 상태set
                            // The Wi-Fi Direct thread is closed only when the stored connection
                            // mode is "WD". Other modes keep it, and get_mode must not be null
                            // here.
                            if (GlobalVar.getInstance().get_connectionInfo() != null &&
                                    GlobalVar.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                                closeWifiMgr();// wifi 관리 thread 종료
                            }

                            eachCallBackToActivityD(3, TOACTIVITY_MSG_WIFIP2P_NORMAL_DISCONECTED);
                            _dataSocketMgr.disconnect();
                            stopAliveChecktimer();
                            break;
                        // Subtype 4 keeps the status and only reports type 2 with value 1 and
                        // stops the alive timer.
                        case 4:
                            eachCallBackToActivityD(2, 1);
                            stopAliveChecktimer();
                            break;

                        // Subtype 5 confirms the session: the alive check and lock start, the
                        // status becomes BANJUGI_ON, and the data sockets are closed.
                        case 5:
                            startAliveCheckTimer();
                            enableLock();
                            _comStatus = WifiP2pManagerService.COM_STATUS_BANJUGI_ON; // 상태set
                            eachCallBackToActivityD(0, _comStatus);
                            _dataSocketMgr.disconnect();
                            break;
                    }
                    // Returning skips the alive reset and CallBackData forwarding below for every
                    // 101 message.
                    return;
                }
                // Only close code 3 is handled. The status always goes off, but the Wi-Fi Direct
                // thread is closed and listeners are told only for the mapped close types 31, 32
                // and 34 to 37.
                case 110: { // 소켓 종료 알림
                    AbsSocketClientManager.ExtData extData = (AbsSocketClientManager.ExtData) msg.obj;
                    int code = extData.get_code();
                    int closeType = (Integer) extData.get_data();
                    if (code == 3) {
                        _comStatus = WifiP2pManagerService.COM_STATUS_ALL_OFF; // 상태set
                        TjLog.d(TAG, "SOCKET_STATUS_NORMAL_CLOSE:" + closeType);
                        int closeMsg;
                        switch (closeType) {
                            case 31:
                                closeMsg = TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_APP;
                                break;
                            case 32:
                                closeMsg = TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_DEVICE;
                                break;
                            case 34:
                                closeMsg = TOACTIVITY_MSG_WIFIP2P_CLOSED_NOT_EQUAL_PW;
                                break;
                            case 35:
                                closeMsg = TOACTIVITY_MSG_WIFIP2P_CLOSED_RESTART;
                                break;
                            case 36:
                                closeMsg = TOACTIVITY_MSG_WIFIP2P_CLOSED_START_BS;
                                break;
                            case 37:
                                closeMsg = TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE;
                                break;
                            default:
                                // An unknown close type maps to -1, so no callback or timer stop
                                // follows, although the status is already off.
                                closeMsg = -1;
                                break;
                        }
                        if (closeMsg >= 0) {
                            if (GlobalVar.getInstance().get_connectionInfo() != null &&
                                    GlobalVar.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                                closeWifiMgr();// wifi 관리 thread 종료
                            }
                            eachCallBackToActivityD(3, closeMsg);
                            stopAliveChecktimer();
                        }
                    }
                    break;
                }

            }

            // Any other control socket message counts as proof of life for the alive check.
            _aliveChk = 0;
            // Only CallBackData payloads are forwarded; other objects are handled above or
            // dropped.
            if (msg.obj instanceof AbsSocketClientManager.CallBackData) {
                eachCallBackToActivity(msg.what, (AbsSocketClientManager.CallBackData) msg.obj);
            }

        } else if (socketType == 1) {
            // Data socket traffic also resets the alive counter, so either socket keeps the
            // session alive.
            _aliveChk = 0;
            if (msg.obj instanceof AbsSocketClientManager.CallBackData) {
                eachCallBackToActivity(msg.what, (AbsSocketClientManager.CallBackData) msg.obj);
            }

        } else if (socketType == 2) {
            switch (msg.what) {
                // Pairing status from the listening server: subCode 0 means it is listening and 3
                // means it was closed.
                case 109: {
                    int subCode = (int) msg.obj;
                    TjLog.d(TAG, "msgType_pairing subCode :" + subCode);

                    if (subCode == 0) {
                        TjLog.d(TAG, "Server listen");

                        // 데이터 브로드캐스팅 socket 등록
                        _dataSocketMgr.setSocketInfo(0,
                                new TJWifiManager(this).getBroadcastAddress().getHostAddress(), 7040);
                        if (_sendUdpPacketTimer != null) {
                            // Starting an already running CountDownTimer restarts its countdown.
                            _sendUdpPacketTimer.start();
                        }
                    } else if (subCode == 3) {
                        if (_sendUdpPacketTimer != null) {
                            _sendUdpPacketTimer.cancel();
                        }
                        _comStatus = WifiP2pManagerService.COM_STATUS_ALL_OFF; // 상태설정
                        // The close reason constant is used as the callback type here, with value
                        // 4.
                        eachCallBackToActivityD(WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE, 4); // 연결오류 callBack

                    }
                    break;

                }
                // A peer was found, so UDP advertising stops whatever the subcode. Only subCode 1
                // connects the control socket to the peer's IP and port and points the data socket
                // at the same IP on 7071.
                case 102: {
                    if (_sendUdpPacketTimer != null) {
                        _sendUdpPacketTimer.cancel();
                    }
                    AbsSocketClientManager.CallBackData callBackData = (AbsSocketClientManager.CallBackData) msg.obj;
                    if (callBackData.get_subCode() == 1) {
                        _comStatus = WifiP2pManagerService.COM_STATUS_SOCKET_ING; // 상태설정
                        eachCallBackToActivityD(0, _comStatus);
                        DeviceConInfo deviceConInfo = (DeviceConInfo) callBackData.get_data();
                        TjLog.d(TAG, deviceConInfo.get_ip() + ":" + deviceConInfo.get_port());
                        _controlSocketMgr.setSocketInfo(1, deviceConInfo.get_ip(),
                                deviceConInfo.get_port());
                        _controlSocketMgr.createSocket();// 컨트롤소켓 생성
                        _controlSocketMgr.connect(0); // 시도회수 초기화
                        _dataSocketMgr.setSocketInfo(1, deviceConInfo.get_ip(), 7071);

                    }

                    break;

                }
                default:
                    // Other server messages are only forwarded to listeners when they carry
                    // CallBackData.
                    if (msg.obj instanceof AbsSocketClientManager.CallBackData) {
                        eachCallBackToActivity(msg.what, (AbsSocketClientManager.CallBackData) msg.obj);
                    }
                    break;

            }


        }

    }

    /**
     * wifi p2p 관리 thread 종료
     */
    private void closeWifiMgr() {
        // Safe to call repeatedly; it leaves _comStatus and listeners alone, so callers set status
        // and notify themselves.
        if (_wifiMgr != null) {
            _wifiRetryCnt = 0; // 재시도 카운트 초기화
            _wifiMgr.endConnection(); // thread 종료 요청
            _wifiMgr = null;
        }
    }

    /**
     * 소켓 server 종료
     */
    private void closeListeningSocket() {
        // Does nothing when no server is held, so every close path can call it.
        if (_listeningServer != null) {
            _listeningServer.disconnect();
            _listeningServer = null;
        }
    }

    /**
     * Every 10 s the handler checks _aliveChk. Below 9 it increments and re-arms, and socket
     * messages reset it to 0. Trace: ticks at 10 s to 90 s raise it to 9, and the tick at 100 s
     * passes message 21 to handleMsgFromWifiP2p for a full teardown.
     */
    private void startAliveCheckTimer() {
        _aliveChk = 0;
        if (_timerHandler != null) {
            // Clears the previous handler's pending tick so only one alive chain runs after a
            // restart.
            _timerHandler.removeMessages(21);
        }

        // A Handler with no looper argument binds to the calling thread's looper; callers here run
        // on the service handlers.
        _timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (_aliveChk >= 9) {
                    TjLog.d(TAG, "alive false");
                    // The message's what is 21, so this enters the full-teardown case of the Wi-Fi
                    // Direct handler.
                    handleMsgFromWifiP2p(msg);
                } else {
                    TjLog.d(TAG, "alive true");
                    _aliveChk++;
                    _timerHandler.sendEmptyMessageDelayed(21, 10000);
                }
            }
        };
        _timerHandler.sendEmptyMessageDelayed(21, 10000);
    }

    private void stopAliveChecktimer() {
        // Releases the Wi-Fi lock even when no timer was running.
        releaseLock();
        if (_timerHandler != null) {
            _timerHandler.removeMessages(21);
            _timerHandler = null;
        }
    }

    /**
     * wifi sleep lock방지
     */
    private synchronized void enableLock() {
        // The lock is created and acquired only when none is held, so repeated calls do nothing
        // until releaseLock clears it.
        if (_wifiLock == null) {
            final WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            TjLog.d(TAG, "_wifiLock create");
            // Full high-performance mode keeps Wi-Fi from sleeping while the session is active.
            _wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "tjrealmaster_wifilock");
            if (!_wifiLock.isHeld()) {
                _wifiLock.acquire();
                TjLog.d(TAG, "_wifiLock acquire");
            }

        }
    }

    /**
     * wifi sleep lock해제
     */
    private synchronized void releaseLock() {
        if (_wifiLock != null) {
            if (_wifiLock.isHeld()) {
                _wifiLock.release();
                TjLog.d(TAG, "_wifiLock release");
            }
            // Clearing the field lets the next enableLock create and acquire a fresh lock.
            _wifiLock = null;
        }
    }

}
