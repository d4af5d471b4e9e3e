package kr.tj.m10_realmasterassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import java.net.Socket;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import kr.tj.TestApp;
import kr.tj.commonModules.common.TJWifiManager;
import kr.tj.commonModules.data.ConnectionInfoData;
import kr.tj.commonModules.packet.structs.ReqDeviceInfo;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m10_realmasterassist.dialog.CustomAlertDialog;
import kr.tj.m10_realmasterassist.dialog.CustomBanConncetDialog;
import kr.tj.m10_realmasterassist.dialog.InputBanPwdDialog;
import kr.tj.m10_realmasterassist.dialog.WifiInfoDialog;
import standin.MachineStandIn;

/** M10 job 3: connect to the machine stand-in over its Wi-Fi ("SAP") with the PIN, reconnect, disconnect, take over. */
@RunWith(RobolectricTestRunner.class)
public class M10ConnectTest {

    @Rule
    public TestApp.StandIns standIns = new TestApp.StandIns();

    private ActivityController<M10_MainActivity> main;

    @After
    public void finishMain() {
        if (main != null) {
            M10Connected.finish(main);
        }
    }

    private static ConnectionInfoData saved(M10_MainActivity activity) {
        // Reads the connection saved in the M10 user database; null means none is saved, as the
        // wrong-PIN test expects.
        return SQLiteHandler.getInstance(activity).selectBanConnectInfo(
                constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_USERDATA));
    }

    @Test
    public void theScannedMachineAndItsPinConnectAndAreSaved() {
        main = M10Connected.openMain();
        M10_MainActivity activity = main.get();

        M10Connected.connect(activity, M10Connected.PIN);
        // Keeps the dialog shown for this connect, whose message is checked once the link is up.
        CustomBanConncetDialog connecting = activity._banConnectDialog;
        TestApp.idleUntil(() -> activity.getNetStatus() == 7, 30000);

        assertTrue(MachineStandIn.isConnected());
        assertTrue(activity.findViewById(R.id.img_connection).isSelected());
        assertEquals(activity.getString(kr.tj.commonModules.R.string.strconnectdialog_text_finish),
                ((TextView) connecting.findViewById(R.id.tvbanconnect_msg)).getText().toString());
        // The serial comes from the machine's info reply, so its match shows the app parsed that
        // reply.
        assertEquals("2B1M40L0000001", TJWifiManager.getInstance().get_banjugiInfo().get_serialNumb());
        ConnectionInfoData saved = saved(activity);
        assertEquals("SAP", saved.get_mode());
        assertEquals(M10Connected.SSID, saved.get_ssid());
        // The PIN is saved as the number 4821, alongside the SAP mode and the network's SSID.
        assertEquals(4821, saved.get_conPw());
        assertTrue(activity.getDatabasePath("BAN_MyFavoriteSong.db").isFile());
    }

    @Test
    public void aMachineWithOver127PurchasedPackagesConnects() {
        // 130 codes, "0001" to "0130": more than 127, the largest signed byte, so a count kept in
        // one signed byte would go negative.
        String[] codes = new String[130];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = String.format("%04d", i + 1);
        }
        MachineStandIn.setMachineInfo("2B1M40L0000001", 5, 20250101, 20250101, codes);
        main = M10Connected.connectedMain();
        // "0013" is the 13th code, so the flag for it must be set after connecting.
        assertTrue(TJWifiManager.getInstance().get_banjugiInfo().is_ccm0013());
    }

    @Test
    public void wifiBroadcastsWithNoWifiInfoKeepTheConnection() {
        main = M10Connected.connectedMain();
        M10_MainActivity activity = main.get();
        // With no Wi-Fi network info, the broadcasts below carry nothing saying the link went
        // down, and the status must stay 7.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, activity.getNetStatus());
        assertTrue(MachineStandIn.isConnected());
    }

    /** A phone model listed as lacking Wi-Fi Direct (device name exactly "SHW-M250") is told so and gets no connect dialog. */
    @Test
    public void aPhoneWithoutWifiDirectIsToldAndNotConnected() {
        // Set before main opens, so the device check sees this name.
        ShadowBuild.setDevice("SHW-M250");
        main = M10Connected.openMain();
        M10_MainActivity activity = main.get();

        connectButton(activity, R.id.commonpopup_rightbtn);
        assertEquals(activity.getString(kr.tj.commonModules.R.string.strtoast_common_notwifidirect_phone), ShadowToast.getTextOfLatestToast());
        assertFalse(activity._banConnectDialog.isShowing());
    }

    /** The connect button: the question it brings up (connect, reconnect or disconnect) answered with the button given. */
    private static void connectButton(M10_MainActivity activity, int answer) {
        TestApp.click(activity.findViewById(R.id.img_connection));
        // The question is tagged "MainActivity"; its right, middle and left buttons are the
        // answers these tests give.
        TestApp.click(M10Connected.dialog(activity, "MainActivity").getDialog().findViewById(answer));
    }

    @Test
    public void theConnectQuestionSurvivesARotation() {
        main = M10Connected.openMain();
        TestApp.click(main.get().findViewById(R.id.img_connection));
        // recreate destroys and rebuilds the activity; the question must come back through the
        // fragment manager.
        main.recreate();
        assertTrue(main.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CustomAlertDialog));
    }

    @Test
    public void thePinQuestionSurvivesARotation() {
        main = M10Connected.openMain();
        connectButton(main.get(), R.id.commonpopup_rightbtn);
        M10Connected.pickMachine(main.get());
        main.recreate();
        // After the rebuild the PIN prompt is found under the tag "WifiListDialog".
        assertTrue(M10Connected.dialog(main.get(), "WifiListDialog") instanceof InputBanPwdDialog);
    }

    @Test
    public void theWifiHintShowsAgainAfterMainClosesWithItOpen() {
        main = M10Connected.openMain();
        ((WifiManager) main.get().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        TestApp.click(main.get().findViewById(R.id.img_connection));
        assertTrue(M10Connected.dialog(main.get(), "start") instanceof WifiInfoDialog);

        // Main is finished while the hint is still open; the reopened main must bring it up again.
        M10Connected.finish(main);
        main = M10Connected.openMain();
        TestApp.click(main.get().findViewById(R.id.img_connection));
        assertTrue(M10Connected.dialog(main.get(), "start") instanceof WifiInfoDialog);
    }

    @Test
    public void disconnectLeavesTheMachine() {
        main = M10Connected.connectedMain();
        M10_MainActivity activity = main.get();

        // For a connected machine, the middle button of the question disconnects.
        connectButton(activity, R.id.commonpopup_midbtn);

        TestApp.idleUntil(() -> !MachineStandIn.isConnected() && activity.getNetStatus() == 1, 10000);
        assertFalse(activity.findViewById(R.id.img_connection).isSelected());
        assertEquals(0, activity.get_mode());
    }

    @Test
    public void theSavedMachineReconnectsWithItsPin() {
        main = M10Connected.connectedMain();
        M10_MainActivity activity = main.get();
        connectButton(activity, R.id.commonpopup_midbtn);
        TestApp.idleUntil(() -> activity.getNetStatus() == 1, 10000);

        // connect again: the saved machine is offered; "reconnect" goes straight to it, no scan, no PIN asked
        connectButton(activity, R.id.commonpopup_rightbtn);
        TestApp.click(M10Connected.dialog(activity, "MainActivity").getDialog().findViewById(R.id.commonpopup_rightbtn));

        TestApp.idleUntil(() -> activity.getNetStatus() == 7, 30000);
        assertTrue(MachineStandIn.isConnected());
    }

    @Test
    public void aShortOrWrongPinIsRefusedAndTheSavedMachineForgotten() {
        main = M10Connected.connectedMain();
        M10_MainActivity activity = main.get();
        connectButton(activity, R.id.commonpopup_midbtn);
        TestApp.idleUntil(() -> activity.getNetStatus() == 1, 10000);

        // "new connection" instead of the saved machine: scan, pick it, type a PIN
        connectButton(activity, R.id.commonpopup_rightbtn);
        // Left button: a new connection instead of the saved machine.
        TestApp.click(M10Connected.dialog(activity, "MainActivity").getDialog().findViewById(R.id.commonpopup_leftbtn));
        M10Connected.pickMachine(activity);
        // Three digits are refused by a toast about the PIN's length, and the next typePin can
        // still answer.
        M10Connected.typePin(activity, "482");
        assertEquals("비밀번호는 4자리 입니다.", ShadowToast.getTextOfLatestToast());
        // Four digits that differ from the machine's PIN pass the length check but fail at the
        // machine.
        M10Connected.typePin(activity, "1234");

        TextView message = activity._banConnectDialog.findViewById(R.id.tvbanconnect_msg);
        String wrongPin = activity.getString(kr.tj.commonModules.R.string.strtoast_common_wifip2p_close_not_equal_pw);
        // Waits until the connect dialog shows the wrong-PIN message, then checks that the link is
        // down and nothing is saved.
        TestApp.idleUntil(() -> wrongPin.equals(message.getText().toString()), 30000);
        assertEquals(1, activity.getNetStatus());
        assertFalse(MachineStandIn.isConnected());
        assertNull(saved(activity));
    }

    @Test
    public void anotherPhonesConnectionIsTakenOver() throws Exception {
        MachineStandIn.setPin(M10Connected.PIN);
        try (Socket other = new Socket(System.getProperty("tj.server.address"), MachineStandIn.CONTROL_PORT)) {
            // Another phone registers on the control port with its device info and the machine's
            // PIN.
            other.getOutputStream().write(new ReqDeviceInfo("01000000000", "02:00:00:00:00:09", M10Connected.PIN).getByte());
            TestApp.idleUntil(MachineStandIn::isConnected, 10000);

            main = M10Connected.openMain();
            M10_MainActivity activity = main.get();
            M10Connected.connect(activity, M10Connected.PIN);
            // With the machine held by another phone, the app asks before taking over; the left
            // button accepts.
            TestApp.idleUntil(() -> M10Connected.dialog(activity, "MainActivity") instanceof CustomAlertDialog, 30000);
            TestApp.click(M10Connected.dialog(activity, "MainActivity").getDialog().findViewById(R.id.commonpopup_leftbtn));

            TestApp.idleUntil(() -> activity.getNetStatus() == 7, 30000);
            // Bounds the read below to 10 s: a timeout is not an EOFException, so commands throws
            // and the test fails instead of hanging.
            other.setSoTimeout(10000);
            // The other phone's connection must receive command 3900 before it closes, and the
            // machine must then count one phone.
            assertTrue(TestApp.commands(other.getInputStream()).contains(3900));
            assertEquals(1, MachineStandIn.phones());
        }
    }
}
