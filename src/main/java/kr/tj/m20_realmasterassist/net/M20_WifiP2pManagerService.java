/*
 * Keeps a link to a remote device alive and reports its progress to bound Activities, either over
 * Wi-Fi Direct (a WifiDirectMgrThread followed by a control socket to the group owner) or through
 * pairing (a local TCP server plus UDP broadcasts of this phone's address, after which the
 * device's reply gives the control socket its target). Activities obtain the inner Binder from
 * onBind, register listeners and call its methods directly. Socket and Wi-Fi threads report
 * through listener objects that only post Messages, so handleMsgFromWifiP2p and
 * handleMsgFromSocket run one at a time on the handlers' looper thread. _comStatus (values 1 to 7)
 * is the shared connection stage that both paths advance and push to the listeners. While the
 * control socket is up, an alive timer counts ten-second ticks, and socket traffic resets that
 * count.
 */
package kr.tj.m20_realmasterassist.net;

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
import kr.tj.commonModules.packet.structs.M20_FileInfoList;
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
 * Wi-Fi Direct 연결 및 Control / Data / 서버 소켓을 관리하고
 * 결과를 등록된 Activity 리스너(arrList)에 전달하는 서비스
 */
public class M20_WifiP2pManagerService extends Service {

    private static final String TAG = "WifiP2pManagerService";

    /**
     * Null while no Wi-Fi Direct session exists. The connect methods create it, closeWifiMgr ends
     * and clears it, and startStreaming reads its IP address.
     */
    private WifiDirectMgrThread _wifiMgr = null;

    /**
     * Created once in onCreate and reused for every connection; only its target host and port
     * change, through setSocketInfo.
     */
    private ControlSocketManager _controlSocketMgr = null;
    private DataSocketThreadPoolManager _dataSocketMgr = null;
    private BroadCastSocketManager _broadcastSocketMgr = null;
    /**
     * Exists only while pairing is running. pairingKaraoke replaces it, and closeListeningSocket
     * and onDestroy shut it.
     */
    private TCPSocketServer _listeningServer = null;
    /**
     * The HTTP streaming server, bound to the Wi-Fi Direct IP. startStreaming replaces it and
     * stopStreaming clears it.
     */
    private MP4LocalHTTPServer _streamingServer = null;


    /**
     * The API handed to Activities. Its methods run on the caller's thread and change the service
     * fields directly; only callToService goes through the service handler.
     */
    public class M20_WifiP2pManagerServiceBinder extends Binder {
        private static final String TAG ="M20_WifiP2pManagerServiceBinder";

        public M20_WifiP2pManagerServiceBinder() {
            super();
        }

        /**
         * 연결요청(단말기 자동탐색)
         */
         public void connectWifiP2p() {

             // The first call starts a WifiDirectMgrThread that has no target device. A later call
             // made while that thread exists does not start a second thread: it adds one to the
             // retry count and asks the thread to reset Wi-Fi.
             TjLog.d(TAG,"connect");

            _comStatus = COM_STATUS_WIFIP2P_ING;
            eachCallBackToActivityD(TOACTIVITY_MSG_WIFIP2P_PEER_SELECT, _comStatus);

            // Whether the thread exists decides between a new session and a retry. closeWifiMgr
            // sets it back to null, so the next call creates the thread again.
            if(_wifiMgr == null) {
                _wifiRetryCnt = 1;
                ArrayList<String> identity = new ArrayList<>();
                _wifiMgr = new WifiDirectMgrThread(M20_WifiP2pManagerService.this);
                _wifiMgr.setServiceListener(new M20_WifiToServiceListener());
                _wifiMgr.start();

            } else {
                _wifiRetryCnt++;
                _wifiMgr.setStatus(WifiP2pConstants.STATUS_RESET_WIFI);
            }
        }

        /**
         * 연결요청(선택된 단말기 접속 / pair device)
         */
        public void connectWifiP2p(String connectedDeviceAddress) {
            _delayTime = System.currentTimeMillis();
            // Same flow as the no-argument version, except the thread is given a one-element list
            // that holds the chosen device address.
            TjLog.d(TAG,"connect");

            _comStatus = COM_STATUS_WIFIP2P_ING;
            eachCallBackToActivityD(TOACTIVITY_MSG_WIFIP2P_PEER_SELECT, _comStatus);

            // On a retry the given address is ignored; the existing thread keeps the target it was
            // created with.
            if(_wifiMgr == null) {
                _wifiRetryCnt = 1;
                ArrayList<String> identity = new ArrayList<>();
                identity.add(connectedDeviceAddress);
                _wifiMgr = new WifiDirectMgrThread(M20_WifiP2pManagerService.this, identity, 1);
                _wifiMgr.setServiceListener(new M20_WifiToServiceListener());
                _wifiMgr.start();

            } else {
                _wifiRetryCnt++;
                _wifiMgr.setStatus(WifiP2pConstants.STATUS_RESET_WIFI);
            }
        }

        /**
         * pairing 요청(TCP 서버 소켓 대기 시작)
         * - identity : UDP 브로드캐스트에 실어 보낼 식별자
         */
        public void pairingKaraoke(String identity) {
            try {
                // Listeners see the connecting stage before the server starts. If any step throws,
                // the exception is swallowed and no failure callback is sent from here.
                _comStatus = COM_STATUS_WIFIP2P_ING;
                eachCallBackToActivityD(TOACTIVITY_MSG_WIFIP2P_PEER_SELECT, _comStatus);

                // The identity is stored before the server starts, because every timer tick reads
                // _conIdentity when it broadcasts.
                _conIdentity = identity;

                // An older listening server is shut first, so only one server owns the listening
                // port at a time.
                if(_listeningServer != null) {
                    _listeningServer.disconnect();
                    _listeningServer = null;
                }
                _listeningServer = new TCPSocketServer(new M20_SocketToServiceListener());
                _listeningServer.start();
            } catch (Exception e){}
        }

        /**
         * 종료
         */
        public void closeWifiP2p() {
            // Ends only the Wi-Fi Direct thread; the control and data sockets stay as they are,
            // and no listener is notified.
            _comStatus = COM_STATUS_ALL_OFF;
            closeWifiMgr();
        }

        public void closeWifiP2p(boolean doCallBack) {
            _comStatus = COM_STATUS_ALL_OFF;
            closeWifiMgr();

            // Listeners always get message code 1. doCallBack only decides whether the content
            // reports a cancel or a disconnect.
            if(doCallBack) {
                eachCallBackToActivityD(TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE, WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_CANCLE);
            } else {
                eachCallBackToActivityD(TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE, WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_DISCONNECT);
            }
        }

        /**
         * 서버기기 등록만 능동적으로 해제
         */
        public void closeWifiPairing() {
            // Shuts down the pairing side: the listening server first, then both client sockets,
            // then streaming. No listener callback is sent.
            _comStatus = COM_STATUS_ALL_OFF;
            closeListeningSocket();
            _controlSocketMgr.disconnect(true);
            _dataSocketMgr.disconnect();

            stopStreaming();
        }

        /**
         * 서버기기 등록 해제 with activity message
         */
        public void closeWifiPairing(boolean doCallBack) {

            TjLog.d(TAG,"closeWifiPairing : " + doCallBack);

            _comStatus = COM_STATUS_ALL_OFF;
            closeListeningSocket();

            // Listeners are told before the sockets are shut down.
            if(doCallBack) {
                eachCallBackToActivityD(TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE, WifiP2pConstants.CALLBACK_MSG_WIFI_PAIRING_CANCLE);
            }
            _controlSocketMgr.disconnect(true);
            _dataSocketMgr.disconnect();

            stopStreaming();
        }

        /**
         * 네트워크 연결 해제
         */
         public void disconnectWifiP2p() {
            // Unlike closeWifiP2p, this keeps _wifiMgr set and leaves _comStatus unchanged.
            if(_wifiMgr != null) {
                _wifiMgr.disconnect();
            }
        }

        public void reconCtrlSocket() {
            // Reconnects to the host and port set by the last setSocketInfo call. The result comes
            // back as control-socket status messages to handleMsgFromSocket.
            _comStatus = COM_STATUS_SOCKET_ING;
            eachCallBackToActivityD(TOACTIVITY_MSG_WIFIP2P_PEER_SELECT, _comStatus);
            _controlSocketMgr.createSocket();
            _controlSocketMgr.connect(0);
        }

        /**
         * 파일 전송 스레드 취소 요청
         */
        public void cancelFileThread(int index) {
            _dataSocketMgr.cancelFileThread(index);
        }

        /**
         * 클라이언트 isBusy
         * - ARG1 : socket Type (0 Control / 1 Data)
         * - ARG2 : Data socket 인 경우 index
         */
         public boolean isBusy(int socketType, int argu) {
            // Any socket type other than control or data is reported as not busy.
            switch(socketType) {
                case SocketConstants.SOCKET_KIND_C:
                    return _controlSocketMgr.isBusy();
                case SocketConstants.SOCKET_KIND_D:
                    return _dataSocketMgr.isBusy(argu);
                default:
                    return false;
            }
        }

        /**
         * 스트리밍 서버 시작
         */
         public void startStreaming(String filePath) {
            // Needs an active Wi-Fi Direct session, because the server binds to _wifiMgr's IP. If
            // _wifiMgr is null, the resulting exception is swallowed and no server runs.
            try {
                if(_streamingServer != null) {
                    _streamingServer.disconnect();
                    _streamingServer = null;
                }
                _streamingServer = new MP4LocalHTTPServer(_wifiMgr.getIpAddress());
                _streamingServer.set_filePath(filePath);
                _streamingServer.start();
            }catch (Exception e){}
        }

        public void stopStreaming() {
            try{
                // Null-guarded, so it is harmless to call when nothing is streaming; onDestroy and
                // closeWifiPairing rely on this.
                if(_streamingServer != null) {
                    _streamingServer.disconnect();
                    _streamingServer = null;
                }
            }catch(Exception e){}
        }

        /**
         * socket 명령 전송
         * - sockettype : 0 Control / 1 Data
         * - cmd
         */
        public void requestToKaraoke(int sockettype, int cmd, SocketUserData socketUserData) {
            // Every requestToKaraoke overload picks the control or data manager by socket type and
            // passes the rest to the matching writeCMDToStream. An unknown socket type sends
            // nothing.
            switch(sockettype) {
                case SocketConstants.SOCKET_KIND_C:
                    _controlSocketMgr.writeCMDToStream(cmd, socketUserData);
                    break;
                case SocketConstants.SOCKET_KIND_D:
                    _dataSocketMgr.writeCMDToStream(cmd, socketUserData);
                    break;
            }
        }

        /**
         * Sends a command with only an ordering byte and no user data.
         */
        public void requestToKaraoke(int sockettype, int cmd, byte extOrder) {
            switch(sockettype) {
                case SocketConstants.SOCKET_KIND_C:
                    _controlSocketMgr.writeCMDToStream(cmd, extOrder);
                    break;
                case SocketConstants.SOCKET_KIND_D:
                    _dataSocketMgr.writeCMDToStream(cmd, extOrder);
                    break;
            }
        }

        public void requestToKaraoke(int sockettype, int cmd, byte extOrder, SocketUserData socketUserData) {
            switch(sockettype) {
                case SocketConstants.SOCKET_KIND_C:
                    _controlSocketMgr.writeCMDToStream(cmd, extOrder, socketUserData);
                    break;
                case SocketConstants.SOCKET_KIND_D:
                    _dataSocketMgr.writeCMDToStream(cmd, extOrder, socketUserData);
                    break;
            }
        }

        public void requestToKaraoke(int sockettype, int cmd, int byteNum, SocketUserData socketUserData) {
            switch(sockettype) {
                case SocketConstants.SOCKET_KIND_C:
                    _controlSocketMgr.writeCMDToStream(cmd, byteNum, socketUserData);
                    break;
                case SocketConstants.SOCKET_KIND_D:
                    _dataSocketMgr.writeCMDToStream(cmd, byteNum, socketUserData);
                    break;
            }
        }

        public void requestToKaraoke(int sockettype, int cmd, byte extOrder, int byteNum, SocketUserData socketUserData) {
            switch(sockettype) {
                case SocketConstants.SOCKET_KIND_C:
                    _controlSocketMgr.writeCMDToStream(cmd, extOrder, byteNum, socketUserData);
                    break;
                case SocketConstants.SOCKET_KIND_D:
                    _dataSocketMgr.writeCMDToStream(cmd, extOrder, byteNum, socketUserData);
                    break;
            }

        }

        public void requestToKaraoke(int sockettype, int cmd, byte extOrder, byte groupNo, SocketUserData socketUserData) {
            switch(sockettype) {
                case SocketConstants.SOCKET_KIND_C:
                    _controlSocketMgr.writeCMDToStream(cmd, extOrder, groupNo, socketUserData);
                    break;
                case SocketConstants.SOCKET_KIND_D:
                    _dataSocketMgr.writeCMDToStream(cmd, extOrder, groupNo, socketUserData);
                    break;
            }
        }

        public void requestToKaraoke(int sockettype, int cmd, byte extOrder, byte groupNo, int byteNum, SocketUserData socketUserData) {
            switch(sockettype) {
                case SocketConstants.SOCKET_KIND_C:
                    _controlSocketMgr.writeCMDToStream(cmd, extOrder, groupNo, byteNum, socketUserData);
                    break;
                case SocketConstants.SOCKET_KIND_D:
                    _dataSocketMgr.writeCMDToStream(cmd, extOrder, groupNo, byteNum, socketUserData);
                    break;
            }
        }


        /**
         * Sends a command whose body is built from an IRequestPacket.
         */
        public void requestToKaraoke(int sockettype, int cmd, IRequestPacket iRequestPacket, SocketUserData socketUserData) {
            switch(sockettype) {
                case SocketConstants.SOCKET_KIND_C:
                    _controlSocketMgr.writeCMDToStream(cmd, iRequestPacket, socketUserData);
                    break;
                case SocketConstants.SOCKET_KIND_D:
                    _dataSocketMgr.writeCMDToStream(cmd, iRequestPacket, socketUserData);
                    break;
            }
        }

        /**
         * multi file 송신
         * Data socket에서만 송신 가능
         */
        public void reqUploadFilesToKaraoke(int sockettype, List<UploadFileInfo> UploadFileInfoList, SocketUserData socketUserData) {
            // Always goes to the data socket manager whatever sockettype says; sockettype is
            // passed along to that manager as an argument.
            _dataSocketMgr.writeUploadFileToStream(sockettype, UploadFileInfoList, socketUserData);
        }
        public void reqUploadFilesToKaraoke(int sockettype, M20_FileInfoList m20FileInfoList, SocketUserData socketUserData) {
            _dataSocketMgr.writeUploadFileToStream(sockettype, m20FileInfoList, socketUserData);
        }

        /**
         * fileReq
         * Data socket에서만 송신 가능
         */
        public void requestRecFileInfosToKaraoke(int sockettype, M20_FileInfoList m20FileInfoList, SocketUserData socketUserData) {
            // Also goes only through the data socket manager, whatever the sockettype value.
            _dataSocketMgr.writeCMDToStream(sockettype, m20FileInfoList, socketUserData);
        }

        /**
         * getter / setter
         * - connection status check
         * - 0: X    1:ALL_OFF  2:WIFI   3:WIFI_ON   4:SOCKET_ING    5:SOCKET_ON  6:BANJUGI_ING    7:BANJUGI_ON
         */
         public int getNetStatus() {
            // Reads _comStatus directly, with no handler in between, so the value may lag messages
            // still waiting in the queue.
            return _comStatus;
        }

        public void setNetStatus(int val) {
            // This overload always notifies the listeners.
            setNetStatus(val, true);
        }
        //no noti when isToactvity is false
        public void setNetStatus(int val, boolean isToactvity) {
            // The listeners receive code 0, which is also the value of PEER_SELECT, so they see
            // the new status as a regular stage update.
            _comStatus = val;
            if(isToactvity)
                eachCallBackToActivityD(TOACTIVITY_MSG_WIFIP2P_NORMAL_DISCONECTED, _comStatus);
        }

        /**
         * 콜백 리스너 등록 / 해제
         */
        public void registerCallBack(M20_IWifiP2pManagerToActivityListener listener) {
            // Duplicate registrations are ignored. Registration order matters, because the
            // onlyLastTime dispatch goes to the most recently added listener.
            if( !_callBackToActivitys.contains(listener)) {
                _callBackToActivitys.add(listener);
            }
        }

        public void unregisterCallBack(M20_IWifiP2pManagerToActivityListener listener) {
            _callBackToActivitys.remove(listener);
        }

        /**
         * 로컬용 콜백
         */
        public void callToService(int msgType, Object content) {

            TjLog.d("callToService");

            // Posts the request to the service handler instead of handling it here, so it is
            // processed on the handler thread in order with the Wi-Fi messages.
            Message msg = _handler.obtainMessage(msgType);
            msg.obj = content;
            _handler.sendMessage(msg);	// 자기 핸들러로 보내 송신과 처리를 분리
        }
    }
    //Activity 와 통신
    private M20_WifiP2pManagerServiceBinder _binder = null;

    /**
     * Listeners in registration order. Dispatch walks this list with a for-each loop, so a
     * listener must not register or unregister from inside a callback; the ArrayList iterator
     * would throw ConcurrentModificationException.
     */
    private ArrayList<M20_IWifiP2pManagerToActivityListener> _callBackToActivitys = new ArrayList<>();

    /**
     * Created with the no-argument Handler constructor in a field initializer, so it is bound to
     * the looper of the thread that builds the service. The socket handlers and the alive timer
     * depend on the same thread.
     */
    ServiceHandlerFromWifiP2p _handler = new ServiceHandlerFromWifiP2p(this);
    private static class ServiceHandlerFromWifiP2p extends Handler {
        M20_WifiP2pManagerService _service;

        public ServiceHandlerFromWifiP2p(M20_WifiP2pManagerService service) {
            super();
            _service = service;
        }

        public void handleMessage(Message msg) {
            _service.handleMsgFromWifiP2p(msg);
        }
    };

    // socket type : 0 Control / 1 Data / 2 Server
    ServiceHandlerFromSocket _handlerFromCtrlSocket = new ServiceHandlerFromSocket(this);
    /**
     * There is one handler per socket kind, each holding its kind, so handleMsgFromSocket knows
     * which socket sent a message without reading the message.
     */
    ServiceHandlerFromSocket _handlerFromDataSocket = new ServiceHandlerFromSocket(this, SocketConstants.SOCKET_KIND_D);
    ServiceHandlerFromSocket _handlerFromServerSocket = new ServiceHandlerFromSocket(this, SocketConstants.SOCKET_KIND_S);

    private static class ServiceHandlerFromSocket extends Handler {
        M20_WifiP2pManagerService _service;
        private int _socketType;

        public ServiceHandlerFromSocket(M20_WifiP2pManagerService service) {
            this(service, SocketConstants.SOCKET_KIND_C);
        }
        public ServiceHandlerFromSocket(M20_WifiP2pManagerService service, int socketType) {
            super();
            _service = service;
            _socketType = socketType;
        }

        public void handleMessage(Message msg) {
            _service.handleMsgFromSocket(_socketType, msg);
        }
    };



    /**
     * The socket managers and their listeners are built before the binder, so every binder method
     * finds the managers in place.
     */
    @Override
    public void onCreate() {
        TjLog.d(TAG, " oncreate");

        // Each new instance starts with no listeners; Activities register after they bind.
        _callBackToActivitys.clear();
        //control 및 data socket
        _controlSocketMgr = new ControlSocketManager();

        _controlSocketMgr.setServiceListener(new M20_SocketToServiceListener());

        _dataSocketMgr = new DataSocketThreadPoolManager();
        _dataSocketMgr.setServiceListener(new M20_SocketToServiceListener());

        _broadcastSocketMgr = new BroadCastSocketManager();
        //service..
        _binder = new M20_WifiP2pManagerServiceBinder();
        //default
        _comStatus = COM_STATUS_ALL_OFF;
        //udpTimer     3500ms 동안 1000ms 간격으로 브로드캐스트
        _sendUdpPacketTimer = new CountDownTimer(3500,1000) {
            @Override
            public void onTick(long l) {
                // Fires about once per second for 3.5 seconds after start. Each tick recreates the
                // broadcast socket and sends REQ_FIND_KARAOKE with the current _conIdentity, this
                // phone's IP and SERVER_PORT, so pairingKaraoke must set _conIdentity before the
                // timer starts.
                TjLog.d(TAG,"send udp!!" + l);
                _broadcastSocketMgr.createSocket();
                _broadcastSocketMgr.BroadCastData(PacketCMDList.REQ_FIND_KARAOKE, new DeviceConInfo(_conIdentity, TJWifiManager.getInstance().getIPAddress(), SocketConstants.SERVER_PORT));
            }

            @Override
            public void onFinish() {
                // Only logs. The broadcasts simply stop, and timing out is left to the listening
                // server's accept timeout.
                TjLog.d(TAG,"finish udp sending!!");
            }
        };
        // super.onCreate runs last, after every field this service uses has been set.
        super.onCreate();
    }

    // activity bindService > create -> bind
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder instance, so all clients share one set of listeners
        // and one connection state.
        return _binder;
    }

    @Override
    public void onDestroy() {
        TjLog.d(TAG,"WifiP2pService Destroy");
        // Shutdown order: both client sockets, then the Wi-Fi Direct thread, then the listening
        // server and streaming. stopAliveChecktimer also releases the Wi-Fi lock.
        _controlSocketMgr.disconnect(true);
        _dataSocketMgr.disconnect();
        closeWifiMgr();
        closeListeningSocket();
        _binder.stopStreaming();
        stopAliveChecktimer();
        super.onDestroy();
    }


    // wifiP2p 스레드 및 alive 타이머로부터의 메시지 처리
    private void handleMsgFromWifiP2p(Message msg) {
        // Runs on _handler for Wi-Fi thread callbacks and callToService. The alive timer also
        // calls it directly, with a message whose what is 21.
        int msgType = msg.what;

        TjLog.d(TAG, "wifiP2p Type:" + msgType);

        switch(msgType) {

            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_STATUS_OFF:
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_OFF:
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_STATUS_INI:
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_OFF_TIMEOUT:
                // The link itself is gone. The sockets are closed before the Wi-Fi Direct thread
                // is ended. Listeners receive code 1, with the original Wi-Fi message type as
                // content.
                _comStatus = COM_STATUS_ALL_OFF;
                // close socket before closing wifiP2p.
                _controlSocketMgr.disconnect();
                _dataSocketMgr.disconnect();
                stopAliveChecktimer();
                closeWifiMgr();
                eachCallBackToActivityD(TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE, msgType);
                break;

            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_NOT:
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_LIST_FAIL:
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT_TIMEOUT:
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT_CANCEL:
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT:
            case WifiP2pConstants.CALLBACK_MSG_REQUEST_MAC_ISEMPTY:
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_REQ_PEER_CONINFO_TIMEOUT:
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_FAIL:
                // Setup failed before any socket was opened. Only the status is reset, the
                // listeners are told, and the thread is ended; the listeners are told before it
                // ends.
                _comStatus = COM_STATUS_ALL_OFF;
                eachCallBackToActivityD(TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE, msgType);
                closeWifiMgr();
                break;

            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_SKIP_TIMEOUT:
                // Ends the thread silently; the status and the listeners are left unchanged.
                closeWifiMgr();
                break;

            //Socket connectcase
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_ON:
                // The group is formed, so the flow moves to the socket stage. msg.obj is expected
                // to be a WifiDirectInfo.
                _comStatus = COM_STATUS_SOCKET_ING;
                eachCallBackToActivityD(TOACTIVITY_MSG_WIFIP2P_PEER_SELECT, _comStatus);

                //소켓 사용 시작, Host에 연결
                WifiDirectMgrThread.WifiDirectInfo wifiPInfo = (WifiDirectMgrThread.WifiDirectInfo) msg.obj;

                WifiP2pDevice mMyDevice = wifiPInfo.getnMyDevice();

                TjLog.d("handleMsgFromWifiP2p", "[handleMsgFromWifiP2p] =================================");
                // On API levels above 28, the MAC stored for later device-info requests is read
                // from a network interface whose name contains "p2p" or "P2P" and that has at
                // least one address. Earlier levels, and any exception, use the device address
                // reported by Wi-Fi Direct.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    try {
                        List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                        for (NetworkInterface intf : interfaces) {

                            TjLog.d("Network Interface = " + intf.getName());
                            TjLog.d("Network DisplayName = " + intf.getDisplayName());
                            TjLog.d("Network isLoopback = " + intf.isLoopback());
                            TjLog.d("Network getInetAddresses().hasMoreElements() = " + intf.getInetAddresses().hasMoreElements());
                            TjLog.d("Network isVirtual() = " + intf.isVirtual());

                            // Only for the log; the stored value comes from the interface check
                            // below.
                            byte[] mac = intf.getHardwareAddress();
                            if (mac == null) {
                                TjLog.d("Address = NULL");
                            } else {
                                StringBuilder buf = new StringBuilder();
                                // Each byte becomes two uppercase hex digits and a colon; a
                                // negative byte such as -1 prints as FF. The trailing colon is
                                // then removed, so the bytes {0x0A, -1} give "0A:FF".
                                for (int idx = 0; idx < mac.length; idx++)
                                    buf.append(String.format("%02X:", mac[idx]));

                                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                                TjLog.d("Network Interface =  [" + intf.getName() + "] New Address 1 = [" + buf.toString() + "]");
                            }

                            // If several interfaces match, the last one read wins. If none
                            // matches, set_wifiP2pMac is not called on this path and the
                            // previously stored value stays.
                            if (intf.getName().contains("p2p") || intf.getName().contains("P2P")) {

                                if (intf.getInetAddresses().hasMoreElements()) {

                                    byte[] mac2 = intf.getHardwareAddress();
                                    if (mac2 == null) {
                                        TjLog.d("Address = NULL");
                                        TJWifiManager.getInstance().set_wifiP2pMac(mMyDevice.deviceAddress);

                                    } else {

                                        StringBuilder bufff = new StringBuilder();
                                        for (int idx = 0; idx < mac2.length; idx++)
                                            bufff.append(String.format("%02X:", mac2[idx]));

                                        if (bufff.length() > 0) bufff.deleteCharAt(bufff.length() - 1);
                                        TjLog.d("New Address 1 = " + bufff.toString());

                                        TJWifiManager.getInstance().set_wifiP2pMac(bufff.toString());
                                    }

                                } else {
                                    TjLog.d("No hasMoreElements.. PASS :" + intf.getName());
                                }

                            }

                            TjLog.d("################## END");
                        }
                    }catch (Exception e) {
                        TjLog.d("################## Exception");
                        TjLog.d(TAG,e.getMessage());

                        // Any exception while reading the interfaces falls back to the device
                        // address from the Wi-Fi Direct callback.
                        TJWifiManager.getInstance().set_wifiP2pMac(mMyDevice.deviceAddress);
                    }
                } else {
                    TjLog.d("################## set_wifiP2pMac(mMyDevice.deviceAddress); else");
                    TJWifiManager.getInstance().set_wifiP2pMac(mMyDevice.deviceAddress);
                }

                WifiP2pInfo wifip2pinfo = wifiPInfo.getnConnInfo();

                int port = SocketConstants.SERVER_CONTROL_SOCKET_PORT;
                // Both sockets target the group owner's address. Only the control socket connects
                // now; the data socket only receives its host and the fixed data port.
                String hostAddress = wifip2pinfo.groupOwnerAddress.getHostAddress();

                _controlSocketMgr.setSocketInfo(
                        1,
                        hostAddress,
                        port);

                _controlSocketMgr.createSocket();
                // The connect result comes back later as a control-socket status message.
                // SOCKET_STATUS_ON then moves the status forward.
                _controlSocketMgr.connect(0);

                _dataSocketMgr.setSocketInfo(
                        1,
                        hostAddress,
                        SocketConstants.SERVER_DATA_SOCKET_PORT);


                break;
            case WifiP2pConstants.CALLBACK_MSG_REQUEST_SELECT_WIFIP2P:
                // Forwards the peer list with the raw code 5, the same value as
                // TOACTIVITY_MSG_WIFIP2P_CLOSED_NOT_EQUAL_PW, so listeners have to tell the two
                // apart by content type.
                eachCallBackToActivityD(5, (ArrayList<WifiP2pDevice>)msg.obj);
                break;
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT:
                // Forwarded with the raw code 4 and content 0.
                eachCallBackToActivityD(4, 0);
                break;
        }
    }

    private void handleMsgFromSocket(int socketType, Message msg) {

        // Runs on the handler of the socket kind. Status messages from the control socket end with
        // the return after the status switch, so they neither reset _aliveChk nor reach
        // callBackFromSocket.
        switch(socketType) {
            case SocketConstants.SOCKET_KIND_C: // control socket
                switch(msg.what) {
                    case SocketConstants.MSGTYPE_SOCKET_STATUS: {
                        int status = (Integer)msg.obj;
                        switch(status) {
                            case SocketConstants.SOCKET_STATUS_UNKNOWN_ERR:
                                TjLog.d(TAG,"UNKNOWN_ERR");
                                // fall through
                            case SocketConstants.SOCKET_STATUS_OFF:
                                // 소켓 오류: 상태를 되돌리고 1초 후 기기정보 재요청
                                if(_comStatus > COM_STATUS_WIFI_ON) {
                                    // Only when the status is above WIFI_ON (3), meaning the
                                    // socket stage or later, does it drop back to 3. For example,
                                    // 7 becomes 3, and only the most recently registered listener
                                    // is told.
                                    _comStatus = COM_STATUS_WIFI_ON;
                                    eachCallBackToActivityD(true, TOACTIVITY_MSG_WIFIP2P_PEER_SELECT, _comStatus);
                                    // The alive timer is stopped here and restarted only when a
                                    // later ON or RETRY_OK status arrives.
                                    stopAliveChecktimer();
                                    // The one-second wait is posted, so this handler's thread and
                                    // the messages queued on it are not held.
                                    _handlerFromCtrlSocket.postDelayed(() -> {
                                        if(!_controlSocketMgr.isBusy()) {
                                            // Inside the lambda, "this" is the service, which
                                            // getPhonNumber receives as its Context. The request
                                            // goes out only if the control manager is not busy at
                                            // that moment.
                                            _controlSocketMgr.writeCMDToStream(PacketCMDList.REQ_DEVICE_INFO,
                                                    new ReqDeviceInfo(NetworkUtil.getPhonNumber(this),
                                                            TJWifiManager.getInstance().get_wifiP2pMac(),
                                                            TJWifiManager.getInstance().get_lastManPw()),
                                                    new SocketUserData(PacketCMDList.REQ_DEVICE_INFO));
                                        }
                                    }, 1000);
                                }
                                break;
                            case SocketConstants.SOCKET_STATUS_ON:
                                // The socket is up and the device handshake is starting (stage 6).
                                // The alive timer and the Wi-Fi lock start together, and
                                // stopAliveChecktimer ends them together.
                                _comStatus = COM_STATUS_BANJUGI_ING;
                                startAliveCheckTimer();
                                enableLock();
                                eachCallBackToActivityD(TOACTIVITY_MSG_WIFIP2P_PEER_SELECT, _comStatus);
                                break;
                            case SocketConstants.SOCKET_STATUS_CONNECTION_ERR:
                                // Falls back to WIFI_ON only from a higher stage. Listeners get
                                // the raw code 2 with COM_ERR_SOCKET_CONNECT as content.
                                if(_comStatus > COM_STATUS_WIFI_ON) {
                                    _comStatus = COM_STATUS_WIFI_ON;
                                }
                                eachCallBackToActivityD(2, COM_ERR_SOCKET_CONNECT);
                                stopAliveChecktimer();
                                break;
                            case SocketConstants.SOCKET_STATUS_NORMAL_CLOSE:
                                TjLog.d(TAG,"normal close");
                                // A normal close ends the Wi-Fi Direct thread only when the stored
                                // connection mode is "WD"; in other modes the Wi-Fi link is kept.
                                // Listeners get code 3 with content 0.
                                _comStatus = COM_STATUS_ALL_OFF;
                                if(TJWifiManager.getInstance().get_connectionInfo() != null) {
                                    if(TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                                        closeWifiMgr();
                                    }
                                }
                                eachCallBackToActivityD(3, TOACTIVITY_MSG_WIFIP2P_NORMAL_DISCONECTED);
                                _dataSocketMgr.disconnect();
                                stopAliveChecktimer();
                                break;
                            case SocketConstants.SOCKET_STATUS_RETRY_FAIL:
                                // The status is left unchanged; only the listeners are told and
                                // the timer and lock are stopped.
                                eachCallBackToActivityD(2, COM_ERR_SOCKET_RETRY_CONNECT);
                                stopAliveChecktimer();
                                break;
                            case SocketConstants.SOCKET_STATUS_RETRY_OK:
                                // Goes straight to stage 7. The alive timer and lock restart, and
                                // the data socket is shut down.
                                startAliveCheckTimer();
                                enableLock();
                                _comStatus = COM_STATUS_BANJUGI_ON;
                                eachCallBackToActivityD(TOACTIVITY_MSG_WIFIP2P_PEER_SELECT, _comStatus);
                                _dataSocketMgr.disconnect();
                                break;
                        }
                        return;
                    }
                    case SocketConstants.MSGTYPE_SOCKET_STATUS_EXT:
                        // Only NORMAL_CLOSE carries a reason here. _comStatus is set to ALL_OFF
                        // before the reason switch, so a reason with no case still resets the
                        // status, but sends no callback and leaves the timer running.
                        AbsSocketClientManager.ExtData extData = (AbsSocketClientManager.ExtData)msg.obj;
                        int callBackCode = extData.get_code();
                        int extCode = (int)extData.get_data();

                        if(callBackCode == SocketConstants.SOCKET_STATUS_NORMAL_CLOSE) {
                            _comStatus = COM_STATUS_ALL_OFF;
                            TjLog.d(TAG,"SOCKET_STATUS_NORMAL_CLOSE:" + extCode);


                            // Each reason runs the same steps: end the Wi-Fi Direct thread in "WD"
                            // mode, send code 3 with a reason-specific constant, and stop the
                            // timer and lock.
                            switch(extCode) {
                                case SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_UNAVAILABLE_APP:
                                    if(TJWifiManager.getInstance().get_connectionInfo() != null) {
                                        if(TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                                            closeWifiMgr();
                                        }
                                    }
                                    eachCallBackToActivityD(3, TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_APP);
                                    stopAliveChecktimer();
                                    break;
                                case SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_UNAVAILABLE_DEVICE:
                                    if(TJWifiManager.getInstance().get_connectionInfo() != null) {
                                        if(TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                                            closeWifiMgr();
                                        }
                                    }
                                    eachCallBackToActivityD(3, TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_DEVICE);
                                    stopAliveChecktimer();
                                    break;
                                case SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_NOT_EQUAL_PW:
                                    if(TJWifiManager.getInstance().get_connectionInfo() != null) {
                                        if(TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                                            closeWifiMgr();
                                        }
                                    }
                                    eachCallBackToActivityD(3, TOACTIVITY_MSG_WIFIP2P_CLOSED_NOT_EQUAL_PW);
                                    stopAliveChecktimer();
                                    break;
                                case SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_RESTART:
                                    if(TJWifiManager.getInstance().get_connectionInfo() != null) {
                                        if(TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                                            closeWifiMgr();
                                        }
                                    }
                                    eachCallBackToActivityD(3, TOACTIVITY_MSG_WIFIP2P_CLOSED_RESTART);
                                    stopAliveChecktimer();
                                    break;
                                case SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_START_BS:
                                    if(TJWifiManager.getInstance().get_connectionInfo() != null) {
                                        if(TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                                            closeWifiMgr();
                                        }
                                    }
                                    eachCallBackToActivityD(3, TOACTIVITY_MSG_WIFIP2P_CLOSED_START_BS);
                                    stopAliveChecktimer();
                                    break;
                                case SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_REQ_ANOTHER_DEVICE:
                                    if(TJWifiManager.getInstance().get_connectionInfo() != null) {
                                        if(TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                                            closeWifiMgr();
                                        }
                                    }
                                    eachCallBackToActivityD(3, TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE);
                                    stopAliveChecktimer();
                                    break;
                            }
                        }
                        break;
                }

                // Any control message other than a status message counts as proof the link is
                // alive and restarts the alive count.
                _aliveChk = 0;

                if(msg.obj instanceof AbsSocketClientManager.CallBackData) {
                    eachCallBackToActivity(msg.what, (AbsSocketClientManager.CallBackData)msg.obj);
                }
                break;

            case SocketConstants.SOCKET_KIND_D: // data socket
                // Data-socket traffic also restarts the alive count, so long transfers keep the
                // link counted as alive.
                _aliveChk = 0;

                if(msg.obj instanceof AbsSocketClientManager.CallBackData) {
                    eachCallBackToActivity(msg.what, (AbsSocketClientManager.CallBackData)msg.obj);
                }
                break;

            case SocketConstants.SOCKET_KIND_S: // server socket
                switch(msg.what) {

                    case SocketConstants.MSGTYPE_PAIRING://pairing code

                        /**
                         * 서버 listen 성공 시 udpTimer 로 브로드캐스팅
                         */
                        int callBackCode = (Integer)msg.obj;
                        TjLog.d(TAG,"msgType_pairing subCode :" + callBackCode);
                        // Once the server is listening, the data socket is pointed at the
                        // broadcast address and port, and the UDP broadcasts begin.
                        if(callBackCode == SocketConstants.PAIRING_SOCKET_LISTEN) {
                            //등록 성공 ->
                            TjLog.d(TAG,"Server listen");

                            _dataSocketMgr.setSocketInfo(
                                    0,
                                    TJWifiManager.getInstance().getBroadcastAddress().getHostAddress(),
                                    SocketConstants.BROADCAST_PORT);

                            if(_sendUdpPacketTimer != null) {
                                _sendUdpPacketTimer.start();
                            }

                        } else if(callBackCode == SocketConstants.PAIRING_SOCKET_ACCEPT_TIMEOUT){
                            // No device connected in time: the broadcasts stop, the status resets,
                            // and listeners are told that pairing found nothing.
                            if(_sendUdpPacketTimer != null) {
                                _sendUdpPacketTimer.cancel();
                            }
                            _comStatus = COM_STATUS_ALL_OFF;
                            eachCallBackToActivityD(TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE, WifiP2pConstants.CALLBACK_MSG_WIFI_PAIRING_NOT);
                        }
                        break;
                    case SocketConstants.MSGTYPE_PACKET_DATA: //pairing 응답
                        // Any packet from the listening server stops the broadcasts. Only a data
                        // body goes on to connect, and its payload is cast to DeviceConInfo.
                        if(_sendUdpPacketTimer != null) {
                            _sendUdpPacketTimer.cancel();
                        }

                        AbsSocketClientManager.CallBackData callBackData = (AbsSocketClientManager.CallBackData) msg.obj;
                        if(callBackData.get_subCode() == PacketManager.BODY_TYPE_DATA) {
                            _comStatus = COM_STATUS_SOCKET_ING;
                            eachCallBackToActivityD(TOACTIVITY_MSG_WIFIP2P_PEER_SELECT, _comStatus);

                            DeviceConInfo deviceConInfo = (DeviceConInfo) callBackData.get_data();

                            TjLog.d(TAG,deviceConInfo.get_ip() + ":" + deviceConInfo.get_port());
                            //받은 주소로 control socket 연결

                            int port = deviceConInfo.get_port();
                            // The control socket uses the IP and port the device sent back. The
                            // data socket gets the same host with the fixed data port, and is not
                            // connected here.
                            String hostAddress = deviceConInfo.get_ip();

                            _controlSocketMgr.setSocketInfo(
                                    1,
                                    hostAddress,
                                    port);

                            _controlSocketMgr.createSocket();
                            _controlSocketMgr.connect(0);

                            _dataSocketMgr.setSocketInfo(
                                    1,
                                    hostAddress,
                                    SocketConstants.SERVER_DATA_SOCKET_PORT);

                        }
                        break;
                    default:
                        // Other server-socket messages that carry CallBackData are forwarded
                        // unchanged.
                        if(msg.obj instanceof AbsSocketClientManager.CallBackData) {
                            eachCallBackToActivity(msg.what, (AbsSocketClientManager.CallBackData)msg.obj);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * arrayList Disaptcher 콜백 request
     */
    private void eachCallBackToActivityD(boolean onlyLastTime, int msgType, Object content) {

        // When onlyLastTime is true, only the most recently registered listener is called; with no
        // listeners, nobody is called. Otherwise every listener is called in order.
        if(onlyLastTime) {
            if(_callBackToActivitys.size() > 0) {
                M20_IWifiP2pManagerToActivityListener callChild = _callBackToActivitys.get(_callBackToActivitys.size()-1);
                callChild.callBackFromService(msgType, content);
            }
        } else
        for (M20_IWifiP2pManagerToActivityListener callChild : _callBackToActivitys)
            callChild.callBackFromService(msgType, content);
    }

    /**
     * arrayList Disaptcher 콜백 request
     */
    private void eachCallBackToActivityD(int msgType, Object content) {
        // Calls every registered listener, in registration order.
        for (M20_IWifiP2pManagerToActivityListener callChild : _callBackToActivitys)
            callChild.callBackFromService(msgType, content);
    }

    /**
     * control or Data socket 콜백 전달 전용
     */
    private void eachCallBackToActivity(int msgType, AbsSocketClientManager.CallBackData content) {
        // Uses callBackFromSocket instead of callBackFromService, so listeners receive the
        // socket's CallBackData unchanged.
        for (M20_IWifiP2pManagerToActivityListener callChild : _callBackToActivitys)
            callChild.callBackFromSocket(msgType, content);
    }


    //소켓과 Service와 연결
    public class M20_SocketToServiceListener implements ISocketToServiceListener {
        @Override
        public void onCallback(int socketType, int msgType, Object content) {

            // Called on the socket threads. It only posts to the handler for that socket kind, and
            // any other socket type is dropped.
            if(socketType == SocketConstants.SOCKET_KIND_C) {
                Message msg = _handlerFromCtrlSocket.obtainMessage(msgType);
                msg.obj = content;
                _handlerFromCtrlSocket.sendMessage(msg);
            } else if(socketType == SocketConstants.SOCKET_KIND_D) {

                Message msg = _handlerFromDataSocket.obtainMessage(msgType);
                msg.obj = content;
                _handlerFromDataSocket.sendMessage(msg);
            } else if(socketType == SocketConstants.SOCKET_KIND_S) {

                Message msg = _handlerFromServerSocket.obtainMessage(msgType);
                msg.obj = content;
                _handlerFromServerSocket.sendMessage(msg);
            }
        }
    }

    //wifip2p와의 연결
    public class M20_WifiToServiceListener implements IWifiToServiceListener {
        @Override
        public void onCallback(int msgType, Object content) {
            // Called on the Wi-Fi Direct thread. It posts to _handler, so handleMsgFromWifiP2p
            // runs on the handler thread.
            Message msg = _handler.obtainMessage(msgType);
            msg.obj = content;
            _handler.sendMessage(msg);
        }
    }

    //Activity 콜백 메시지
    public static final int TOACTIVITY_MSG_WIFIP2P_PEER_SELECT = 0;
    /**
     * Has the same value as PEER_SELECT, so listeners cannot tell them apart by code alone.
     */
    public static final int TOACTIVITY_MSG_WIFIP2P_NORMAL_DISCONECTED = 0;
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE = 1;
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_APP = 2;
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_DEVICE = 3;
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_NOT_EQUAL_PW = 5;
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_RESTART = 6;
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_START_BS = 7;

    //연결 상태
    public static final int COM_STATUS_UNKNOWN = 0;
    /**
     * The values rise with connection progress, so comparisons such as "> COM_STATUS_WIFI_ON" mean
     * "socket stage or later".
     */
    public static final int COM_STATUS_ALL_OFF = 1;
    public static final int COM_STATUS_WIFIP2P_ING = 2;
    public static final int COM_STATUS_WIFIP2P_ON = 3;
    public static final int COM_STATUS_SOCKET_ING = 4;
    public static final int COM_STATUS_SOCKET_ON = 5;
    public static final int COM_STATUS_BANJUGI_ING = 6;
    public static final int COM_STATUS_BANJUGI_ON = 7;

    /**
     * Aliases for the Wi-Fi Direct stages 2 and 3.
     */
    public static final int COM_STATUS_WIFI_ING = 2;
    public static final int COM_STATUS_WIFI_ON = 3;

    /**
     * Written from binder calls and from handler messages, without synchronization.
     */
    private int _comStatus;

    //에러
    public static final int COM_ERR_SOCKET_CONNECT = 0;
    public static final int COM_ERR_SOCKET_RETRY_CONNECT = 1;

    /**
     * Non-null only between enableLock and releaseLock.
     */
    private WifiManager.WifiLock _wifiLock;
    //connect for wifiP2p
    private int _wifiRetryCnt = 0;
    /**
     * Empty until pairingKaraoke sets it; every UDP tick sends its current value.
     */
    private String _conIdentity = "";

    /**
     * Replaced on each startAliveCheckTimer and set to null by stopAliveChecktimer.
     */
    private Handler _timerHandler = null;

    private CountDownTimer _sendUdpPacketTimer = null;
    /**
     * The number of ten-second ticks since the last socket traffic. Both socket handlers set it
     * back to 0.
     */
    private int _aliveChk = 0;
    private long _delayTime = 0;

    /**
     * Null-guarded, so repeated calls are harmless. It also resets the retry count so the next
     * connect starts at 1.
     */
    private void closeWifiMgr() {
        if(_wifiMgr != null) {
            _wifiRetryCnt = 0;
            _wifiMgr.endConnection();
            _wifiMgr = null;
        }
    }

    /**
     * Null-guarded, so closeWifiPairing and onDestroy can call it in any state.
     */
    private void closeListeningSocket() {
        if(_listeningServer != null) {
            _listeningServer.disconnect();
            _listeningServer = null;
        }
    }

    /**
     * Calling it again clears the pending tick and creates a new handler, so only one chain of
     * ticks runs. The no-argument Handler binds to the calling thread's looper, which is the
     * socket handler's thread.
     */
    private void startAliveCheckTimer() {
        //1. init
        _aliveChk = 0;
        if(_timerHandler != null) {
            _timerHandler.removeMessages(21);
        }

    //2. 10초 간격 alive 체크, 9회 초과 시 연결 종료 처리
        _timerHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // With no traffic, the ticks at 10 to 90 seconds raise the count from 0 to 9. The
                // tick at 100 seconds finds 9, passes the message to handleMsgFromWifiP2p and
                // schedules no more ticks.
                if(_aliveChk >= 9) {
                    TjLog.d(TAG,"alive false");
                    handleMsgFromWifiP2p(msg);
                }
                else {
                    TjLog.d(TAG,"alive true");
                    _aliveChk++;
                    // The next tick is scheduled only while the count is under the limit.
                    _timerHandler.sendEmptyMessageDelayed(21, 10000);
                }
            }
        };
        _timerHandler.sendEmptyMessageDelayed(21, 10000);
    }

    private void stopAliveChecktimer() {
        // Releases the Wi-Fi lock as well, so every path that stops the timer also gives up the
        // lock.
        releaseLock();

        if(_timerHandler != null) {
            _timerHandler.removeMessages(21);
            _timerHandler = null;
        }
    }

    /**
     * Creates and acquires the lock only once; later calls do nothing until releaseLock clears it.
     * WIFI_MODE_FULL_HIGH_PERF asks Android to keep Wi-Fi in high-performance mode while the lock
     * is held.
     */
    private synchronized void enableLock() {
        if(_wifiLock == null) {

            WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            TjLog.d(TAG,"_wifiLock create");


            _wifiLock = wifiMgr.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "tjrealmaster_wifilock");
            if (!_wifiLock.isHeld()) {
                _wifiLock.acquire();
                TjLog.d(TAG,"_wifiLock acquire");
            }
        }
    }

    private synchronized void releaseLock() {
        if(_wifiLock != null) {
            // Releases only a held lock, then drops the reference, so the next enableLock creates
            // a new one.
            if (_wifiLock.isHeld()) {
                _wifiLock.release();
                TjLog.d(TAG,"_wifiLock release");
            }
            _wifiLock = null;
        }
    }
}
