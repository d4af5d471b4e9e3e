/*
 * Base activity that binds to the Wi-Fi P2P manager service and drives a connection to the karaoke
 * device in one of two modes: "WD" connects over Wi-Fi Direct, and "AP" joins the device's Wi-Fi
 * network and then pairs. The service binder arrives asynchronously in the ServiceConnection,
 * which registers a listener that forwards service and socket events to abstract hooks. Most
 * outgoing requests go through the binder only after the net status reaches COM_STATUS_WIFIP2P_ON
 * and the service is not busy; otherwise a reconnect dialog appears. A broadcast receiver and a
 * handler-driven scan loop support the AP flow.
 */
package kr.tj.m20_realmasterassist.base;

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
import kr.tj.commonModules.packet.structs.M20_FileInfoList;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m10_realmasterassist.base.BaseActivity;
import kr.tj.m20_realmasterassist.common.M20_GlobalVar;
import kr.tj.m20_realmasterassist.dialog.M20_CustomAlertDialog;
import kr.tj.m20_realmasterassist.net.M20_IWifiP2pManagerToActivityListener;
import kr.tj.m20_realmasterassist.net.M20_WifiP2pManagerService;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.modcom.socket.struct.UploadFileInfo;
import kr.tj.commonModules.packet.PacketCMDList;

/**
 * Subclasses supply callBackServiceConStatus, receiverFromService, receiverFromSocket and
 * refreshAfterComCheck; everything else is shared plumbing that hands work to the bound service.
 */
public abstract class M20_AbsWifiP2pActivity extends BaseActivity {
    private static final String TAG = "AbsWifiP2pActivity";
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; the close and
     * connect helpers null-check it, but the request methods, checkBusy and startStreaming call it
     * directly, so they require binding to have completed.
     */
    protected M20_WifiP2pManagerService.M20_WifiP2pManagerServiceBinder _wifiP2pServiceBinder = null;
    /**
     * Pairing guard shared by connectMode and the broadcast receiver: connectMode clears it, and
     * whichever path first calls getAndSet(true) pairs while later attempts return early.
     */
    private AtomicBoolean _pairing = new AtomicBoolean();
    /**
     * Set true on each scan tick and false in stopScan.
     */
    private AtomicBoolean _startScan = new AtomicBoolean(false);

    TJWifiManager _wifiManager = null;
    /**
     * Non-null only while a scan loop is running; startScan replaces it and stopScan clears it.
     */
    private Handler _timerHandler = null;
    /**
     * Seconds of scanning counted by the loop, increased by 5 per tick and compared against 15.
     */
    private int _scanTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fetched here because connectMode and the scan loop use _wifiManager without a null
        // check.
        _wifiManager = TJWifiManager.getInstance();


        Intent serviceIntent = new Intent(this, M20_WifiP2pManagerService.class);
        TjLog.d(TAG, "#################### serviceIntent " + serviceIntent.toString());

        // BIND_AUTO_CREATE starts the service if needed, but the binder is delivered later through
        // onServiceConnected, so _wifiP2pServiceBinder is still null when onCreate returns; the
        // boolean result is only logged.
        boolean bret = bindService(serviceIntent, _WifiP2pServiceConnection, Context.BIND_AUTO_CREATE);
        TjLog.d(TAG, "#################### bret " + bret);
        TjLog.d(TAG, " oncreate");
        // The receiver listens for four actions, but its handler only reacts to connectivity
        // changes, and only in AP mode.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(_wifiStateReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        TjLog.d(TAG, "onDestroy");
        // The listener is unregistered first so the service stops calling back into an activity
        // that is being destroyed; the binder is null if the service never connected.
        if (_wifiP2pServiceBinder != null) {
            _wifiP2pServiceBinder.unregisterCallBack(_fromServiceListener);
        }
        // Cancels any pending scan tick so the handler does not start a Wi-Fi scan after the
        // activity is gone.
        stopScan();

        unbindService(_WifiP2pServiceConnection);
        if(_wifiStateReceiver != null){
            unregisterReceiver(_wifiStateReceiver);
        }
        super.onDestroy();
    }

    /**
     * BINDING Service
     */
    protected ServiceConnection _WifiP2pServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binder is dropped, so later request calls that use it without a null check
            // cannot succeed until a reconnect; the subclass is told with false.
            TjLog.d("#################### onServiceDisconnected : " + name);
            _wifiP2pServiceBinder = null;
            callBackServiceConStatus(false);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            TjLog.d("service is connected");
            // The cast requires the service to return its own binder class, which holds for a
            // local, same-process binding; registering the listener before notifying the subclass
            // means callbacks are already routed when the subclass reacts to true.
            _wifiP2pServiceBinder = (M20_WifiP2pManagerService.M20_WifiP2pManagerServiceBinder) service;
            _wifiP2pServiceBinder.registerCallBack(_fromServiceListener);

            callBackServiceConStatus(true);
        }

    };

    /**
     * Called with true after the binder is stored and the listener registered, and with false
     * after the binder is cleared.
     */
    protected abstract void callBackServiceConStatus(boolean isBind);

    /**
     * Kept in a field so the same instance that was registered in onServiceConnected can be
     * unregistered in onDestroy.
     */
    private M20_IWifiP2pManagerToActivityListener _fromServiceListener = new M20_IWifiP2pManagerToActivityListener() {
        @Override
        public void callBackFromService(int what, Object extra) {
            receiverFromService(what, extra);
        }

        @Override
        public void callBackFromSocket(int what, AbsSocketClientManager.CallBackData data) {
            receiverFromSocket(what, data);
        }
    };

    /**
     * Asks the service whether a request with this target type and command is already in progress
     * and shows a busy toast if so; a true result makes every request method return without
     * sending.
     */
    private boolean checkBusy(int nServiceType, int nCommandSeq) {
        boolean isBusy = _wifiP2pServiceBinder.isBusy(nServiceType, nCommandSeq);
        if (isBusy) {
            Toast.makeText(this, getResources().getString(R.string.strtoast_common_busyerror), Toast.LENGTH_SHORT).show();
        }
        return isBusy;
    }

    /**
     * Also called locally by the scan loop with what 6 and an empty ScanResult list when scanning
     * times out.
     */
    protected abstract void receiverFromService(int what, Object extra);

    protected abstract void receiverFromSocket(int what, AbsSocketClientManager.CallBackData data);

    /**
     * The mode string picks the path: "WD" goes straight to Wi-Fi Direct, "AP" depends on the
     * Wi-Fi state, and any other mode does nothing beyond clearing the pairing flag.
     */
    public void connectMode(ConnectionInfoData connectInfo) {
        TjLog.d("connectMode");
        _pairing.set(false);
        if (connectInfo.get_mode().equals("WD")) {
            TjLog.d("SSID : " + connectInfo.get_ssid());
            // The SSID is passed to the overload whose parameter is named BSSID, unchanged.
            connectKaraoke(connectInfo.get_ssid());
        } else if (connectInfo.get_mode().equals("AP")) {
            if (_wifiManager.isOnlyWifiEnabled()) {
                // Already on the target network, so pairing can begin immediately using the
                // connection identity.
                if (_wifiManager.isMyWifi(connectInfo.get_ssid())) {
                    // The flag was cleared at the start of this call, so this call pairs; setting
                    // it also stops the receiver from pairing a second time when the next
                    // connectivity broadcast arrives.
                    if (_pairing.getAndSet(true)) {
                        return;
                    }
                    pairingKaraoke(connectInfo.get_conIdentity());
                } else {
                    TjLog.d(" connectMode startScan");
                    // Not on the target network yet: the scan loop starts, and if it runs out it
                    // reports an empty list to receiverFromService.
                    startScan();
                }
            } else {
                TjLog.d("setWifiEnabled");
                Toast.makeText(this, "Wifi is Enabling", Toast.LENGTH_LONG).show();
                // Wi-Fi is off or not in plain Wi-Fi mode: it is switched on, and the receiver's
                // connectivity branch continues once a Wi-Fi connection comes up, either pairing
                // or switching to the target SSID.
                _wifiManager.setWifiEnabled(true);
            }
        }
    }

    /**
     * Exceptions from the service call are printed and swallowed, so callers get no failure
     * signal; the same pattern repeats in the other thin wrappers below.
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

    public void connectKaraoke(String BSSID) {
        TjLog.d("connectKaraoke Start : " + BSSID);
        try {
            if (_wifiP2pServiceBinder != null) {
                TjLog.d("_wifiP2pServiceBinder.connectWifiP2p(); : " + BSSID);
                _wifiP2pServiceBinder.connectWifiP2p(BSSID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TjLog.d("connectKaraoke End : " + BSSID);
    }

    public void pairingKaraoke(String connectIdentity) {
        try {
            if (_wifiP2pServiceBinder != null) {
                _wifiP2pServiceBinder.pairingKaraoke(connectIdentity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the socket is up, INFO_DISCONNECT is requested before the link is closed; in both
     * branches closeWifiP2p(isKill) runs, whatever the connection mode.
     */
    public void disconnectKaraoke(boolean isKill) {
        TjLog.d("################ diaconnectKaraoke");
        if(getNetStatus() >= M20_WifiP2pManagerService.COM_STATUS_SOCKET_ON){
            TjLog.d("requestToKaraoke()");
            requestToKaraoke(0, PacketCMDList.INFO_DISCONNECT);
            closeWifiP2p(isKill);
        } else {
            TjLog.d("disconnectKaraoke");
            closeWifiP2p(isKill);
        }
    }

    /**
     * Unlike the isKill variant, without a socket the stored mode chooses between closing Wi-Fi
     * Direct ("WD") and closing pairing (anything else); with no stored connection info nothing is
     * closed.
     */
    public void disconnectKaraoke() {
        if(getNetStatus() >= M20_WifiP2pManagerService.COM_STATUS_SOCKET_ON){
            requestToKaraoke(0, PacketCMDList.INFO_DISCONNECT);
            closeWifiP2p();
        } else {
            if(TJWifiManager.getInstance().get_connectionInfo() != null){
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

    public void closeWifiP2p(boolean isKill) {
        try {
            if (_wifiP2pServiceBinder != null) {
                _wifiP2pServiceBinder.closeWifiP2p(isKill);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same mode choice as disconnectKaraoke() without sending a disconnect packet, and it passes
     * isKill through; nothing happens when there is no stored connection info.
     */
    public void closeMode(boolean isKill) {

        if(TJWifiManager.getInstance().get_connectionInfo() != null){
            if (TJWifiManager.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                TjLog.d("closeWifiP2p");
                closeWifiP2p(isKill);
            } else {
                TjLog.d("closeWifiPairing");
                closeWifiPairing(isKill);
            }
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

    public void closeWifiPairing(boolean isKill) {
        try {
            if (_wifiP2pServiceBinder != null) {
                _wifiP2pServiceBinder.closeWifiPairing(isKill);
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

    /**
     * Forwards the packet id to the service so it can cancel the matching file-transfer thread.
     */
    public void cancelFileThread(int packetid) {
        try {
            if (_wifiP2pServiceBinder != null) {
                _wifiP2pServiceBinder.cancelFileThread(packetid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns COM_STATUS_UNKNOWN while unbound; callers compare statuses with >=, treating the
     * constants as ordered connection stages.
     */
    public int getNetStatus() {

        if (_wifiP2pServiceBinder != null) {
            return _wifiP2pServiceBinder.getNetStatus();
        }
        return M20_WifiP2pManagerService.COM_STATUS_UNKNOWN;
    }
    public void setNetStatus(int status) {
        // Defaults bAlive to true.
        setNetStatus(status, true);
    }
    public void setNetStatus(int status, boolean bAlive) {
        // Reaching COM_STATUS_BANJUGI_ON with known connection info saves that info into the M10
        // user-data database; this happens even when the binder is null and only the status
        // forward is skipped.
        if((status == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) && TJWifiManager.getInstance().get_connectionInfo() != null){
            SQLiteHandler sqLiteHandler = SQLiteHandler.getInstance(this);

            sqLiteHandler.insertBanConnectInfo(TJWifiManager.getInstance().get_connectionInfo(), constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_USERDATA));

        }
        if (_wifiP2pServiceBinder != null) {
            _wifiP2pServiceBinder.setNetStatus(status, bAlive);
        }
    }

    public void startStreaming(String streaming){
        try {
            // Streaming needs the higher COM_STATUS_BANJUGI_ON stage, not just WIFIP2P_ON; below
            // it, the reconnect dialog is shown instead.
            if(_wifiP2pServiceBinder.getNetStatus() >= M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
                _wifiP2pServiceBinder.startStreaming(streaming);
            } else {
                showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopStreaming(){
        try {
            if (_wifiP2pServiceBinder != null) {
                _wifiP2pServiceBinder.stopStreaming();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callToService(int what, Object extra) {
        try {
            if (_wifiP2pServiceBinder != null) {
                _wifiP2pServiceBinder.callToService(what, extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Common pattern for every request overload: at COM_STATUS_WIFIP2P_ON or higher, check busy
     * and forward to the service; below it, show the reconnect dialog. This variant forwards null
     * as the extra argument.
     */
    public void requestToKaraoke(int targetAppType, int nCommandSeq) {
        TjLog.d("requestToKaraoke start");
        if (_wifiP2pServiceBinder.getNetStatus() >= M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
            if (checkBusy(targetAppType, nCommandSeq)) {
                TjLog.d("requestToKaraoke checkBusy fail return");
                return;
            }
            _wifiP2pServiceBinder.requestToKaraoke(targetAppType, nCommandSeq, null);
        } else {
            TjLog.d("requestToKaraoke showDialog....");
            showDialog();
        }
        TjLog.d("requestToKaraoke end");
    }

    /**
     * Overloads differ only by parameter types, so the byte action here is forwarded after
     * nCommandSeq, matching the (int, int, byte) order the service uses.
     */
    public void requestToKaraoke(int targetAppType, byte action, int nCommandSeq) {
        TjLog.d("requestToKaraoke start");
        if (_wifiP2pServiceBinder.getNetStatus() >= M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
            if (checkBusy(targetAppType, nCommandSeq)) {
                TjLog.d("requestToKaraoke checkBusy fail return");
                return;
            }
            _wifiP2pServiceBinder.requestToKaraoke(targetAppType, nCommandSeq, action);
        } else {
            TjLog.d("requestToKaraoke showDialog....");
            showDialog();
        }
        TjLog.d("requestToKaraoke end");
    }

    public void requestToKaraoke(int targetAppType, int nCommandSeq, byte action) {

        if (_wifiP2pServiceBinder.getNetStatus() >= M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
            if (checkBusy(targetAppType, nCommandSeq)) {
                return;
            }
            // Passes null for the trailing argument; the byte versus int parameter types select
            // this overload over the nValue2 one below.
            _wifiP2pServiceBinder.requestToKaraoke(targetAppType, nCommandSeq, action, null);
        } else {
           showDialog();
        }
    }

    /**
     * Same as the byte action variant but with an int second value and a null trailing argument.
     */
    public void requestToKaraoke(int targetAppType, int nCommandSeq, int nValue2) {

        if (_wifiP2pServiceBinder.getNetStatus() >= M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
            if (checkBusy(targetAppType, nCommandSeq)) {
                return;
            }
            _wifiP2pServiceBinder.requestToKaraoke(targetAppType, nCommandSeq, nValue2, null);
        } else {
           showDialog();
        }
    }

    public void requestToKaraoke(int targetAppType, int nCommandSeq, byte action, int nValue2) {

        if (_wifiP2pServiceBinder.getNetStatus() >= M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
            if (checkBusy(targetAppType, nCommandSeq)) {
                return;
            }
            _wifiP2pServiceBinder.requestToKaraoke(targetAppType, nCommandSeq, action, nValue2, null);
        } else {
           showDialog();
        }
    }


    /**
     * Two byte actions are forwarded in order with a null trailing argument.
     */
    public void requestToKaraoke(int targetAppType, int nCommandSeq, byte action, byte action2) {

        if (_wifiP2pServiceBinder.getNetStatus() >= M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
            if (checkBusy(targetAppType, nCommandSeq)) {
                return;
            }
            _wifiP2pServiceBinder.requestToKaraoke(targetAppType, nCommandSeq, action, action2, null);
        } else {
           showDialog();
        }
    }

    /**
     * Sends a structured packet object, with null as the trailing argument.
     */
    public void requestToKaraoke(int targetAppType, int nCommandSeq, IRequestPacket param) {

        if (_wifiP2pServiceBinder.getNetStatus() >= M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
            if (checkBusy(targetAppType, nCommandSeq)) {
                return;
            }
            _wifiP2pServiceBinder.requestToKaraoke(targetAppType, nCommandSeq, param, null);
        } else {
           showDialog();
        }
    }

    /**
     * These variants carry a SocketUserData through to the service instead of null.
     */
    public void requestToKaraoke(int targetAppType, int nCommandSeq, SocketUserData userData) {

        int status = _wifiP2pServiceBinder.getNetStatus();
        if (status >= M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
            if (checkBusy(targetAppType, nCommandSeq)) {
                return;
            }
            _wifiP2pServiceBinder.requestToKaraoke(targetAppType, nCommandSeq, userData);
        } else {
            showDialog();
        }
    }

    public void requestToKaraoke(int targetAppType, int nCommandSeq, int nValue2, SocketUserData userData) {

        int status = _wifiP2pServiceBinder.getNetStatus();
        if (status >= M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
            if (checkBusy(targetAppType, nCommandSeq)) {
                return;
            }
            _wifiP2pServiceBinder.requestToKaraoke(targetAppType, nCommandSeq, nValue2, userData);
        } else {
            showDialog();
        }
    }

    public void requestToKaraoke(int targetAppType, int nCommandSeq, byte action, int nValue2, SocketUserData userData) {

        int status = _wifiP2pServiceBinder.getNetStatus();
        if (status >= M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
            if (checkBusy(targetAppType, nCommandSeq)) {
                return;
            }
            _wifiP2pServiceBinder.requestToKaraoke(targetAppType, nCommandSeq, action, nValue2, userData);
        } else {
            showDialog();
        }
    }
    /**
     * Two byte actions plus an int value and user data, forwarded in the same order.
     */
    public void requestToKaraoke(int targetAppType, int nCommandSeq, byte action1, byte action2, int nValue2, SocketUserData userData) {

        int status = _wifiP2pServiceBinder.getNetStatus();
        if (status >= M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
            if (checkBusy(targetAppType, nCommandSeq)) {
                return;
            }
            _wifiP2pServiceBinder.requestToKaraoke(targetAppType, nCommandSeq, action1, action2, nValue2, userData);
        } else {
            showDialog();
        }
    }
    /**
     * The only request overload that reports its outcome: true when the request was handed to the
     * service, false when the service was busy or the status was too low.
     */
    public boolean requestToKaraoke(int targetAppType, int nCommandSeq, IRequestPacket param, SocketUserData userData) {

        int status = _wifiP2pServiceBinder.getNetStatus();
        if (status >= M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
            if (checkBusy(targetAppType, nCommandSeq)) {
                return false;
            }
            _wifiP2pServiceBinder.requestToKaraoke(targetAppType, nCommandSeq, param, userData);
        } else {
            showDialog();
            return false;
        }
        return true;
    }

    /**
     * Uses the fixed target type 1 for both the busy check and the request, so only the command
     * sequence varies.
     */
    public void requestDownloadFileFromKaraoke(int nTCPCommandSeq, IRequestPacket param, SocketUserData userData){
        if (_wifiP2pServiceBinder.getNetStatus() >= M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
            if (checkBusy(1, nTCPCommandSeq)) {
                return;
            }
            _wifiP2pServiceBinder.requestToKaraoke(1, nTCPCommandSeq, param, userData);
        } else {
            showDialog();
        }

    }

    /**
     * Uploads hand a list of UploadFileInfo to the service's upload method after the same status
     * and busy checks, again under target type 1.
     */
    public void requestUploadFileToKaraoke(int nTCPCommandSeq, List<UploadFileInfo> uploadFileInfos, SocketUserData userData) {
        if (_wifiP2pServiceBinder.getNetStatus() >= M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
            if (checkBusy(1, nTCPCommandSeq)) {
                return;
            }
            _wifiP2pServiceBinder.reqUploadFilesToKaraoke(nTCPCommandSeq, uploadFileInfos, userData);
        } else {
            showDialog();
        }
    }

    /**
     * Same upload path taking an M20_FileInfoList instead of a list of UploadFileInfo.
     */
    public void requestUploadFileToKaraoke(int nTCPCommandSeq, M20_FileInfoList fileList, SocketUserData userData) {
        if (_wifiP2pServiceBinder.getNetStatus() >= M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
            if (checkBusy(1, nTCPCommandSeq)) {
                return;
            }
            _wifiP2pServiceBinder.reqUploadFilesToKaraoke(nTCPCommandSeq, fileList, userData);
        } else {
            showDialog();
        }
    }

    /**
     * Sends recorded-file information under target type 1 after the usual status and busy checks.
     */
    public void requestRecFileInfosToKaraoke(int nTCPCommandSeq, M20_FileInfoList fileList, SocketUserData userData) {
        if (_wifiP2pServiceBinder.getNetStatus() >= M20_WifiP2pManagerService.COM_STATUS_WIFIP2P_ON) {
            if (checkBusy(1, nTCPCommandSeq)) {
                return;
            }
            _wifiP2pServiceBinder.requestRecFileInfosToKaraoke(nTCPCommandSeq, fileList, userData);
        } else {
            showDialog();
        }
    }
    /**
     * Shown whenever a request or streaming call finds the connection below the required stage;
     * the left button only closes the dialog and the middle button is hidden.
     */
    public void showDialog() {
        M20_CustomAlertDialog dialog = new M20_CustomAlertDialog(new M20_CustomAlertDialog.CallBackListener() {
            @Override
            public void onClick(View view, Object extra) {
                // only the right button retries the connection check
                int id = view.getId();
                if (id == kr.tj.m20_realmasterassist.R.id.commonpopup_rightbtn) {
                    // The subclass decides how to recheck the connection; 2000 is passed as its
                    // delay.
                    refreshAfterComCheck(2000);
                }
            }
        }, "VERSION_ERR");

        dialog.setTitle(getResources().getString(R.string.strmsgbox_common_banconnect));
        dialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_cancel));
        dialog.setMidBtn(View.GONE, "");
        dialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_banconnect));
        dialog.setMsgText(getResources().getString(R.string.strmsgbox_common_disban_connect));
        // Not cancelable, so the user must press one of the two visible buttons to close it.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "start");
    }







    /**
     * Invoked from the dialog's right button with a delay value.
     */
    public abstract void refreshAfterComCheck(int delay);



    private BroadcastReceiver _wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            NetworkInfo networkInfo;

            TjLog.d("Wifi reciever Action :" + action);

            // Only AP mode is handled, and the mode comes from M20_GlobalVar's connection info,
            // not the TJWifiManager info used by disconnectKaraoke and closeMode.
            if(M20_GlobalVar.getInstance().get_connectionInfo() != null && M20_GlobalVar.getInstance().get_connectionInfo().get_mode().equals("AP")){
                TJWifiManager wifiManager = TJWifiManager.getInstance();
                ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                // Wi-Fi network info is queried for every received action, though only the
                // connectivity branch acts on it.
                networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    TjLog.d(TAG, String.valueOf(networkInfo != null ? networkInfo.getDetailedState() : null));
                    // Only a connected Wi-Fi network moves the flow forward; disconnects and
                    // intermediate states are just logged.
                    if (networkInfo != null && networkInfo.isConnected()) {
                        TjLog.d("wifi connected!");
                        if(wifiManager.isMyWifi(M20_GlobalVar.getInstance().get_connectionInfo().get_ssid())){
                            // Guards against pairing twice, for example when connectMode already
                            // paired or several connectivity broadcasts arrive for the same
                            // connection.
                            if (_pairing.getAndSet(true)) {
                                return;
                            }
                            TjLog.d("wifi paring in network_changed_action");
                            pairingKaraoke(M20_GlobalVar.getInstance().get_connectionInfo().get_conIdentity());
                        }else{
                            TjLog.d("wifi changed_action");
                            // Connected, but to another network: asks the Wi-Fi manager to switch
                            // to the target SSID with its stored password, and the next
                            // connectivity broadcast then reaches the pairing branch.
                            wifiManager.setWifiEnabled(M20_GlobalVar.getInstance().get_connectionInfo().get_ssid(), "", M20_GlobalVar.getInstance().get_connectionInfo().get_ssidpwd());
                        }
                    }

                } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    TjLog.d(TAG, "wifi network state :" + (networkInfo != null ? networkInfo.getDetailedState() : null));

                } else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                    TjLog.d(TAG, "wifi state:" + intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0));
                }
            }
        }
    };

    /**
     * Restarts the count, so calling startScan during a running loop gives a full new 15-second
     * window.
     */
    protected void startScan(){
        TjLog.d("startScan");
        _scanTime = 0;
        if(_timerHandler != null){
            // Drops the pending tick of the previous handler so two loops never run at once.
            _timerHandler.removeMessages(1);
        }
        // rescans every 5 seconds and reports an empty result after 15 seconds
        _timerHandler = new Handler(){
            // Trace: ticks at 0, 5 and 10 seconds each start a scan and raise _scanTime to 5, 10
            // and 15; the tick at 15 seconds stops the loop and reports an empty list with what 6.
            public void handleMessage(Message msg) {
                if(_scanTime >= 15){
                    stopScan();
                    receiverFromService(6, new ArrayList<ScanResult>());
                } else {
                    _startScan.set(true);
                    _wifiManager.startScan();
                    // The next tick is queued before _scanTime is raised; stopScan removes it by
                    // its what value 1.
                    _timerHandler.sendEmptyMessageDelayed(1, 5000);
                    _scanTime += 5;
                }
            }
        };
        // The first tick runs as soon as the current looper processes it, so the first scan starts
        // without waiting 5 seconds.
        _timerHandler.sendEmptyMessage(1);

    }

    protected void stopScan(){
        TjLog.d("stopScan");
        // Also reached from the loop's own timeout and from onDestroy, so it has to work whether
        // or not a loop is running.
        _startScan.set(false);
        if(_timerHandler != null){
            TjLog.d("stopScan ok");
            _timerHandler.removeMessages(1);
            // Cleared so the next startScan builds a fresh handler.
            _timerHandler = null;
        }
    }
}
