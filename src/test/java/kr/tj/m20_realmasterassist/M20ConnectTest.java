/*
 * Drives the M20 main screen through a Wi-Fi Direct connection to MachineStandIn. Each test opens
 * main through M20Connected, whose shadows registered in @Config report only a peer named after
 * the PIN. It then clicks the connection button and polls getNetStatus with TestApp.idleUntil. The
 * right PIN reaches status 7 and copies the machine's serial number and favourite-song database.
 * It also unlocks songs the web service lists for that serial. A Wi-Fi-off hint, bad PINs,
 * disconnection and taking over another phone's session are checked separately.
 */
package kr.tj.m20_realmasterassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.net.Socket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kr.tj.TestApp;
import kr.tj.commonModules.packet.structs.M20_ReqDeviceInfo;
import kr.tj.m20_realmasterassist.common.M20_GlobalVar;
import kr.tj.m20_realmasterassist.dialog.M20_CustomBanConncetDialog;
import kr.tj.m20_realmasterassist.dialog.M20_DisconnectDialog;
import kr.tj.m20_realmasterassist.dialog.M20_WifiInfoDialog;
import kr.tj.m20_realmasterassist.net.M20_MsgManager;
import standin.MachineStandIn;

/** M20 job 2: connect to the machine stand-in with the PIN over Wi-Fi Direct, disconnect, take over. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {M20Connected.MachineWifiDirect.class, M20Connected.MachineWifiDirect.ChannelShadow.class})
public class M20ConnectTest {

    @Rule
    public TestApp.StandIns standIns = new TestApp.StandIns();

    // Each test sets this to whichever main is current, including the reopened one in the rotation
    // test, so finishMain tears down the last one opened.
    private ActivityController<M20_MainActivity> main;

    @After
    public void finishMain() {
        // Stays null when a test fails before openMain; finish destroys the activity and then the
        // service openMain bound.
        if (main != null) {
            M20Connected.finish(main);
        }
    }

    @Test
    public void theRightPinConnectsAndTheMachinesDataArrives() throws Exception {
        // One tab-separated line pairing a serial with song 1007; the serial is the one asserted
        // after connecting, so this list applies to this machine.
        standIns.web.file("auth-songs.txt", "2B1M40L0000001\t1007\n");
        main = M20Connected.openMain();
        M20_MainActivity activity = main.get();
        // Before connecting, song 1007's Auth column reads "3"; once the web list is applied after
        // connecting, it must read "1".
        assertEquals("3", auth(activity, 1007));

        M20Connected.connect(activity, M20Connected.PIN);
        // Taken right after the PIN is confirmed, so it is the same dialog whose message is
        // checked once status reaches 7.
        Dialog connecting = ShadowDialog.getLatestDialog();
        assertTrue(connecting instanceof M20_CustomBanConncetDialog);
        TestApp.idleUntil(() -> activity.getNetStatus() == 7, 30000);

        assertTrue(MachineStandIn.isConnected());
        assertTrue(activity.findViewById(R.id.btnmenu_connection).isSelected());
        assertEquals(activity.getString(kr.tj.commonModules.R.string.strconnectdialog_text_finish),
                ((TextView) connecting.findViewById(R.id.tvbanconnect_msg)).getText().toString());
        assertEquals("2B1M40L0000001", M20_GlobalVar.getInstance().get_banjugiInfo().get_serialNumb());
        // Files.mismatch returns -1 only when the app's BANM20_ copy matches the machine's
        // database byte for byte.
        assertEquals(-1, Files.mismatch(MachineStandIn.database("MyFavoriteSong.db").toPath(),
                activity.getDatabasePath("BANM20_MyFavoriteSong.db").toPath()));
        // song authorisation: the web service's songs bought for this machine are unlocked
        TestApp.idleUntil(() -> "1".equals(auth(activity, 1007)), 30000);
    }

    @Test
    public void noWifiAnEmptyShortOrWrongPinDoNotConnect() {
        main = M20Connected.openMain();
        M20_MainActivity activity = main.get();
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off, the connection button opens the hint dialog under tag "start" instead of
        // the PIN dialog, and its confirm starts the Wi-Fi settings panel.
        wifi.setWifiEnabled(false);
        TestApp.click(activity.findViewById(R.id.btnmenu_connection));
        DialogFragment wifiInfo = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("start");
        assertTrue(wifiInfo instanceof M20_WifiInfoDialog);
        TestApp.click(wifiInfo.getDialog().findViewById(R.id.m20_btn_wifiinfo_confirm));
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(activity).getNextStartedActivity().getAction());
        // Wi-Fi back on, so the next click opens the PIN dialog that typePin fills in.
        wifi.setWifiEnabled(true);

        TestApp.click(activity.findViewById(R.id.btnmenu_connection));
        // Empty and three-digit PINs are refused with toasts while the PIN dialog stays open,
        // which is why typePin can find it again.
        M20Connected.typePin(activity, "");
        assertEquals("RealMaster에서 표출되는 PIN번호를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        M20Connected.typePin(activity, "258");
        assertEquals("PIN번호는 4자리 입니다.", ShadowToast.getTextOfLatestToast());

        // a PIN the machine does not show names no Wi-Fi Direct peer in range
        M20Connected.typePin(activity, "1234");
        // The four-digit PIN opens the connecting dialog, but MachineWifiDirect names its only
        // peer TJME_RM_2580, so 1234 matches nothing.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvbanconnect_msg);
        String peerNotFound = M20_MsgManager.getWifiExceptionMsg(4, activity.getResources());
        TestApp.idleUntil(() -> peerNotFound.equals(message.getText().toString()), 45000);
        // The failed attempt leaves status 1 and no phone registered at the machine.
        assertEquals(1, activity.getNetStatus());
        assertEquals(0, MachineStandIn.phones());
    }

    @Test
    public void theWifiHintComesBackAfterARotationAndAfterMainCloses() {
        main = M20Connected.openMain();
        ((WifiManager) main.get().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        TestApp.click(main.get().findViewById(R.id.btnmenu_connection));
        // recreate rebuilds the activity as a rotation does; the hint must still open after
        // clicking again.
        main.recreate();
        TestApp.click(main.get().findViewById(R.id.btnmenu_connection));
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("start") instanceof M20_WifiInfoDialog);

        // Finishing and reopening main checks the hint in a fresh activity with a freshly bound
        // service.
        M20Connected.finish(main);
        main = M20Connected.openMain();
        TestApp.click(main.get().findViewById(R.id.btnmenu_connection));
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("start") instanceof M20_WifiInfoDialog);
    }

    @Test
    public void disconnectLeavesTheMachine() {
        main = M20Connected.connectedMain();
        M20_MainActivity activity = main.get();

        TestApp.click(activity.findViewById(R.id.btnmenu_connection));
        // connectedMain already closed the connecting dialog, so the same button and "start" tag
        // now give the disconnect dialog.
        DialogFragment disconnect = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("start");
        assertTrue(disconnect instanceof M20_DisconnectDialog);
        TestApp.click(disconnect.getDialog().findViewById(R.id.m20_btn_disconnect_confirm));

        // Both sides must agree: the machine drops the link and the app returns to status 1.
        TestApp.idleUntil(() -> !MachineStandIn.isConnected() && activity.getNetStatus() == 1, 10000);
        assertFalse(activity.findViewById(R.id.btnmenu_connection).isSelected());
    }

    @Test
    public void anotherPhonesConnectionIsTakenOver() throws Exception {
        // A raw socket on the control port acts as a second phone; the M20_ReqDeviceInfo bytes
        // register it, and it stays open so its later traffic can be read.
        try (Socket other = new Socket(System.getProperty("tj.server.address"), MachineStandIn.CONTROL_PORT)) {
            other.getOutputStream().write(new M20_ReqDeviceInfo("01000000000", "02:00:00:00:00:09", "Other", "15", "1", "1111").getByte());
            TestApp.idleUntil(MachineStandIn::isConnected, 10000);

            main = M20Connected.openMain();
            M20_MainActivity activity = main.get();
            M20Connected.connect(activity, M20Connected.PIN);
            // With a phone already connected, the PIN leads to a question under tag
            // "MainActivity"; its left button takes the connection over.
            TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MainActivity") != null, 30000);
            DialogFragment question = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MainActivity");
            TestApp.click(question.getDialog().findViewById(R.id.commonpopup_leftbtn));

            TestApp.idleUntil(() -> activity.getNetStatus() == 7, 30000);
            // The timeout bounds the blocking read; the old phone must have been sent command
            // 3900, and one phone remains counted.
            other.setSoTimeout(10000);
            assertTrue(TestApp.commands(other.getInputStream()).contains(3900));
            assertEquals(1, MachineStandIn.phones());
        }
    }

    // Reads Auth for docid songNo from the app's song-search database, opened read-only; returns
    // null when no row matches. It reopens the database on each idleUntil poll.
    private static String auth(Context context, int songNo) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("TJSongSearch_TKM20.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT Auth FROM TB_SongSearch_Kor WHERE docid = ?", new String[] {String.valueOf(songNo)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
