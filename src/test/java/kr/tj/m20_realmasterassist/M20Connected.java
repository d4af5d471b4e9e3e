package kr.tj.m20_realmasterassist;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiP2pManager;

import kr.tj.TestApp;
import kr.tj.m20_realmasterassist.net.M20_WifiP2pManagerService;

/** M20 main from the launcher ({@link #openMain}), connected to the running machine stand-in ({@link #connectedMain}), ended with {@link #finish}; needs @Config(shadows = {M20Connected.MachineWifiDirect.class, M20Connected.MachineWifiDirect.ChannelShadow.class}) and the web and machine stand-ins running. */
public final class M20Connected {

    /** The PIN the machine shows: its Wi-Fi Direct name is "TJME_RM_" + PIN. */
    public static final String PIN = "2580";

    private static M20_WifiP2pManagerService service;

    private M20Connected() {}

    /** Launcher, start screen, then the main screen it starts, with the Wi-Fi Direct service bound. */
    public static ActivityController<M20_MainActivity> openMain() {
        Intent main = TestApp.mainIntent(M20_StartActivity.class);
        service = TestApp.bindable(M20_WifiP2pManagerService.class);
        return Robolectric.buildActivity(M20_MainActivity.class, main).setup();
    }

    /** Opens main and connects it with {@link #PIN}; returns main at status 7, the connecting dialog closed. */
    public static ActivityController<M20_MainActivity> connectedMain() {
        ActivityController<M20_MainActivity> main = openMain();
        connect(main.get(), PIN);
        Dialog connecting = ShadowDialog.getLatestDialog();
        TestApp.idleUntil(() -> main.get().getNetStatus() == 7, 30000);
        TestApp.click(connecting.findViewById(R.id.btnbanconnect_btn));
        return main;
    }

    /**
     * Until the control socket waits for no reply and the last upload's thread (7100) has ended: a request sent before
     * then is dropped as busy, as the app tells the user.
     */
    public static void socketFree() {
        M20_WifiP2pManagerService.M20_WifiP2pManagerServiceBinder binder = (M20_WifiP2pManagerService.M20_WifiP2pManagerServiceBinder) service.onBind(null);
        TestApp.idleUntil(() -> !binder.isBusy(0, 0) && !binder.isBusy(1, 7100), 10000);
    }

    /** Destroys main, then the service it bound, as Android does once its last client leaves. */
    public static void finish(ActivityController<M20_MainActivity> main) {
        main.pause().stop().destroy();
        service.onDestroy();
    }

    /** The connect button, then the PIN typed and confirmed in the PIN dialog. */
    public static void connect(M20_MainActivity main, String pin) {
        TestApp.click(main.findViewById(R.id.btnmenu_connection));
        typePin(main, pin);
    }

    /** The PIN typed into the open PIN dialog and confirmed. */
    public static void typePin(M20_MainActivity main, String pin) {
        DialogFragment pinDialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("pairing PIn");
        ((EditText) pinDialog.getDialog().findViewById(R.id.et_inputpwd)).setText(pin);
        TestApp.click(pinDialog.getDialog().findViewById(R.id.commonpopup_rightbtn));
    }

    /**
     * The phone's Wi-Fi Direct with the machine in range: P2P is on, discovery finds the machine
     * ("TJME_RM_" + {@link #PIN}) and joining it forms a group whose owner is the machine stand-in
     * (tj.server.address). Callbacks and broadcasts come on the main looper, as the system sends them.
     */
    @Implements(WifiP2pManager.class)
    public static class MachineWifiDirect extends ShadowWifiP2pManager {

        private final Handler _main = new Handler(Looper.getMainLooper());

        @Override
        @Implementation
        protected WifiP2pManager.Channel initialize(android.content.Context context, Looper looper,
                WifiP2pManager.ChannelListener listener) {
            WifiP2pManager.Channel channel = super.initialize(context, looper, listener);
            WifiP2pDevice phone = new WifiP2pDevice();
            phone.deviceName = "Phone";
            phone.deviceAddress = "02:00:00:00:00:01";
            RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                    .putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_ENABLED));
            RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
                    .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE, phone));
            return channel;
        }

        @Implementation
        protected void discoverPeers(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
            _main.post(() -> {
                if (listener != null) {
                    listener.onSuccess();
                }
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION));
            });
        }

        @Implementation
        protected void requestPeers(WifiP2pManager.Channel channel, WifiP2pManager.PeerListListener listener) {
            WifiP2pDevice machine = new WifiP2pDevice();
            machine.deviceName = "TJME_RM_" + PIN;
            machine.deviceAddress = "02:00:00:00:00:02";
            machine.status = WifiP2pDevice.AVAILABLE;
            _main.post(() -> listener.onPeersAvailable(new WifiP2pDeviceList(new ArrayList<>(Collections.singletonList(machine)))));
        }

        @Implementation
        protected void stopPeerDiscovery(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        }

        @Implementation
        protected void cancelConnect(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        }

        @Override
        @Implementation
        protected void connect(WifiP2pManager.Channel channel, android.net.wifi.p2p.WifiP2pConfig config,
                WifiP2pManager.ActionListener listener) {
            super.connect(channel, config, listener);
            NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI_P2P, 0, true, NetworkInfo.State.CONNECTED);
            _main.post(() -> RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, connected)));
        }

        @Override
        @Implementation
        protected void requestConnectionInfo(WifiP2pManager.Channel channel, WifiP2pManager.ConnectionInfoListener listener) {
            WifiP2pInfo group = new WifiP2pInfo();
            group.groupFormed = true;
            group.isGroupOwner = false;
            try {
                group.groupOwnerAddress = InetAddress.getByName(System.getProperty("tj.server.address"));
            } catch (java.net.UnknownHostException e) {
                throw new AssertionError(e);
            }
            _main.post(() -> listener.onConnectionInfoAvailable(group));
        }

        /** Closing a channel has no system service to tell here. */
        @Implements(WifiP2pManager.Channel.class)
        public static class ChannelShadow {
            @Implementation
            protected void close() {
            }
        }
    }
}
