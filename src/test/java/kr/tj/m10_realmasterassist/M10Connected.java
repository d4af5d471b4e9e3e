package kr.tj.m10_realmasterassist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import kr.tj.TestApp;
import kr.tj.m10_realmasterassist.dialog.WifiListDialog;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import standin.MachineStandIn;

/** M10 main from the launcher on the machine's Wi-Fi ({@link #openMain}), connected to the running machine stand-in with {@link #PIN} ({@link #connectedMain}), ended with {@link #finish}; needs the web and machine stand-ins running. */
public final class M10Connected {

    /** The PIN the machine shows (set on the stand-in by {@link #openMain}). */
    public static final String PIN = "4821";
    /** The machine's Wi-Fi: prefix, room, serial (the part the app keeps as the machine's identity). */
    public static final String SSID = "TJMEK_101_2B1M40L0000001";

    private static WifiP2pManagerService service;

    private M10Connected() {}

    /**
     * The phone joined to the machine's Wi-Fi (scans list it, its DHCP gateway is the machine stand-in),
     * location on; launcher, start screen, then the main screen it starts, with the service bound (the start-up
     * ad, if the web stand-in offers one, stays open over it).
     */
    public static ActivityController<M10_MainActivity> openMain() {
        MachineStandIn.setPin(PIN);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance(SSID, "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -40, 2437)));
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID(SSID);
        shadowOf(joined).setMacAddress("02:00:00:00:00:01");
        shadowOf(joined).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(joined);
        DhcpInfo dhcp = new DhcpInfo();
        try {
            byte[] gw = InetAddress.getByName(System.getProperty("tj.server.address")).getAddress();
            dhcp.gateway = (gw[0] & 0xff) | (gw[1] & 0xff) << 8 | (gw[2] & 0xff) << 16 | (gw[3] & 0xff) << 24;
        } catch (java.net.UnknownHostException e) {
            throw new AssertionError(e);
        }
        shadowOf(wifi).setDhcpInfo(dhcp);

        Intent main = TestApp.mainIntent(M10_StartActivity.class);
        service = TestApp.bindable(WifiP2pManagerService.class);
        return Robolectric.buildActivity(M10_MainActivity.class, main).setup();
    }

    /** Opens main and connects it with {@link #PIN}; returns main at status 7, the connecting dialog closed. */
    public static ActivityController<M10_MainActivity> connectedMain() {
        ActivityController<M10_MainActivity> main = openMain();
        connect(main.get(), PIN);
        TestApp.idleUntil(() -> main.get().getNetStatus() == 7 && main.get().get_mode() != 0, 30000);
        TestApp.click(main.get()._banConnectDialog.findViewById(R.id.btnbanconnect_btn));
        return main;
    }

    /** Until the control socket waits for no reply: a request sent before then is dropped as busy, as the app tells the user. */
    public static void socketFree() {
        WifiP2pManagerService.WifiP2pManagerServiceBinder binder = (WifiP2pManagerService.WifiP2pManagerServiceBinder) service.onBind(null);
        TestApp.idleUntil(() -> !binder.isBusy(0, 0), 10000);
    }

    /** Destroys main, then the service it bound, as Android does once its last client leaves. */
    public static void finish(ActivityController<M10_MainActivity> main) {
        main.pause().stop().destroy();
        service.onDestroy();
    }

    /** The connect button, its question answered "connect", the machine picked from the scanned list, the PIN typed. */
    public static void connect(M10_MainActivity main, String pin) {
        TestApp.click(main.findViewById(R.id.img_connection));
        TestApp.click(dialog(main, "MainActivity").getDialog().findViewById(R.id.commonpopup_rightbtn));
        pickMachine(main);
        typePin(main, pin);
    }

    /** The machine's row of the Wi-Fi list the scan brings up. */
    public static void pickMachine(M10_MainActivity main) {
        TestApp.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MainActivity") instanceof WifiListDialog, 30000);
        ListView list = dialog(main, "MainActivity").getDialog().findViewById(R.id.infolist);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The PIN typed into the open PIN dialog and confirmed. */
    public static void typePin(M10_MainActivity main, String pin) {
        DialogFragment pinDialog = dialog(main, "WifiListDialog");
        ((EditText) pinDialog.getDialog().findViewById(R.id.et_inputpwd)).setText(pin);
        TestApp.click(pinDialog.getDialog().findViewById(R.id.commonpopup_rightbtn));
    }

    /** The dialog fragment shown last under tag (main shows its dialogs under "MainActivity"). */
    public static DialogFragment dialog(M10_MainActivity main, String tag) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
