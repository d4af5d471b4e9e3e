package kr.tj.m10_realmasterassist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.tj.Phone;
import kr.tj.TestApp;
import kr.tj.m10_realmasterassist.fragment.menu.ARMRModeFragment;
import kr.tj.m10_realmasterassist.fragment.menu.MIDIModeFragment;
import kr.tj.m10_realmasterassist.fragment.menu.MainMenuFragment;
import kr.tj.m10_realmasterassist.fragment.menu.SongCcmFragment_MIDI;
import kr.tj.m10_realmasterassist.fragment.menu.VideoListFragment_SyncVideoDialgFragment_New;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import kr.tj.m20_realmasterassist.PhoneMedia;

/**
 * M10 start-up against the web-service stand-in (databases, version check, ads, models, song update, then main) and
 * the main screen's sliding menu and top buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class M10StartTest {

    @Rule
    public TestApp.WebService web = new TestApp.WebService();
    @Rule
    public TestApp.StartScreen<M10_StartActivity> screen = new TestApp.StartScreen<>(M10_StartActivity.class);

    private ActivityController<M10_MainActivity> mainController;

    @After
    public void finishMain() {
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
    }

    @Test
    public void currentVersionUpdatesTheSongsAndOpensMain() {
        M10_StartActivity activity = screen.start();

        TestApp.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 30000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(M10_MainActivity.class.getName(), next.getComponent().getClassName());

        // The stand-in's new M10 song (docid 1103) is now in the song database.
        Context app = RuntimeEnvironment.getApplication();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("TJSongData.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT count(*) FROM TB_SongSearch_Kor WHERE docid = ?", new String[] {"1103"})) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
    }

    /**
     * A recording an older version left in TJMEDIA/RECORD/MIDI, without a duration tag, moves into the media store at
     * start-up; its downloaded sound moves into the app's own RECORD folder and stays there.
     */
    @Test
    public void oldRecordingsMoveIntoTheMediaStore() throws Exception {
        PhoneMedia.install();
        File old = Phone.make("TJMEDIA/RECORD/MIDI/20240101_1001_0.mp4", Phone.MP4);
        byte[] bytes = TestApp.bytes(old);
        File oldSound = new File(old.getParentFile(), "20240101_1001_0.mp3");
        Files.write(oldSound.toPath(), new byte[] {1, 2, 3});
        M10_StartActivity activity = screen.start();
        TestApp.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 30000);

        assertFalse(old.exists());
        File moved = new File(Environment.getExternalStorageDirectory(), "Movies/TJMEDIA/20240101_1001_0.mp4");
        assertArrayEquals(bytes, TestApp.bytes(moved));
        assertFalse(oldSound.exists());
        assertArrayEquals(new byte[] {1, 2, 3}, TestApp.bytes(new File(activity.getDataDir(), "TJMEDIA/RECORD/20240101_1001_0.mp3")));
    }

    /**
     * Clicks a view of the main screen as a user does: after 300 ms, as OnSingleClickListener ignores a click within
     * 200 ms of the last one (or of the clock's start); then lets the drawer slide, stepping it as each frame's draw
     * would (Robolectric draws no frames).
     */
    private static void click(M10_MainActivity main, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(main.findViewById(id).performClick());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private static Fragment content(M10_MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void slidingMenuEntriesShowTheirFragments() {
        Intent mainIntent = TestApp.mainIntent(M10_StartActivity.class);
        TestApp.bindable(WifiP2pManagerService.class);
        mainController = Robolectric.buildActivity(M10_MainActivity.class, mainIntent).setup();
        M10_MainActivity main = mainController.get();
        assertTrue(content(main) instanceof MainMenuFragment);

        Object[][] entries = {
                {R.id.leftmenu_midi, MIDIModeFragment.class},
                {R.id.leftmenu_mrar, ARMRModeFragment.class},
                {R.id.leftmenu_video, VideoListFragment_SyncVideoDialgFragment_New.class},
                {R.id.leftmenu_home, MainMenuFragment.class}};
        for (Object[] entry : entries) {
            click(main, R.id.btn_sliding);
            assertTrue(main.isDrawerOpen());
            click(main, (Integer) entry[0]);
            assertEquals(entry[1], content(main).getClass());
            assertFalse(main.isDrawerOpen());
        }

        // The top CCM button opens the hymns list inside MIDI mode; the search button brings back MIDI search.
        click(main, R.id.btn_sliding);
        click(main, R.id.leftmenu_midi);
        MIDIModeFragment midi = (MIDIModeFragment) content(main);
        click(main, R.id.btntop_ccm);
        assertTrue(midi.getChildFragmentManager().findFragmentById(R.id.content_frame) instanceof SongCcmFragment_MIDI);
        click(main, R.id.btnmenu_songsearch);
        assertTrue(content(main) instanceof MIDIModeFragment && content(main) != midi);
    }

    @Test
    public void olderVersionAsksForTheUpdate() throws Exception {
        web.file("app-version.txt", "99\n");
        assertNotNull(TestApp.dialog(screen.start(), "go_market"));
    }

    @Test
    public void noNetworkOffersARetry() {
        screen.starting();
        shadowOf((ConnectivityManager) screen.controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNotNull(TestApp.dialog(screen.controller.setup().get(), "network_err"));
    }
}
