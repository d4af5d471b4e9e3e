/*
 * Runs the start activity under Robolectric with the web service and start-screen rules and checks
 * three outcomes. With the default served files, start-up opens the main activity and the Korean
 * song with docid 1009 ends up in the song database. When app-version.txt holds 99, a go_market
 * dialog is shown. With no active network, a network_err dialog is shown.
 */
package kr.tj.m20_realmasterassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.tj.TestApp;

/** M20 start-up against the web-service stand-in: databases, version check, song update, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class M20StartTest {

    @Rule
    public TestApp.WebService web = new TestApp.WebService();
    @Rule
    public TestApp.StartScreen<M20_StartActivity> screen = new TestApp.StartScreen<>(M20_StartActivity.class);

    @Test
    public void currentVersionUpdatesTheSongsAndOpensMain() {
        M20_StartActivity activity = screen.start();
        assertNotNull((ProgressBar) activity.findViewById(R.id.commonprogbar));
        assertNotNull((TextView) activity.findViewById(R.id.start_loading));

        // Start-up runs its steps asynchronously, so the test polls until the activity has started
        // another one, bounded by the 30000 argument, before reading that intent.
        TestApp.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 30000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(M20_MainActivity.class.getName(), next.getComponent().getClassName());

        // The stand-in's newer Korean song (docid 1009) is now in the song database.
        Context app = RuntimeEnvironment.getApplication();
        // Reads the database file the app wrote, opened read-only; the try-with-resources closes
        // both the cursor and the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("TJSongSearch_TKM20.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT count(*) FROM TB_SongSearch_Kor WHERE docid = ?", new String[] {"1009"})) {
            assertTrue(c.moveToFirst());
            // Exactly 1 rather than at least 1, so the update must not insert the same song twice.
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void olderVersionAsksForTheUpdate() throws Exception {
        // The rule serves this version file before start() runs, so the version check sees 99
        // instead of the default.
        web.file("app-version.txt", "99\n");
        assertNotNull(TestApp.dialog(screen.start(), "go_market"));
    }

    @Test
    public void noNetworkOffersARetry() {
        // Only the launch happens here, not setup. The network is removed before setup() runs the
        // start-up checks; setting it afterwards would be too late for them.
        screen.starting();
        shadowOf((ConnectivityManager) screen.controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNotNull(TestApp.dialog(screen.controller.setup().get(), "network_err"));
    }
}
