/*
 * Opens the M20 main screen through M20Connected.openMain without connecting, and checks that each
 * of the four tab buttons puts its own fragment into content_frame. No Wi-Fi Direct shadows are
 * registered, and only the web service rule runs around each test.
 */
package kr.tj.m20_realmasterassist;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kr.tj.TestApp;
import kr.tj.m20_realmasterassist.fragment.menu.M20_CcmSongFragment;
import kr.tj.m20_realmasterassist.fragment.menu.M20_LoveSongFragment;
import kr.tj.m20_realmasterassist.fragment.menu.M20_MainMenuFragment;
import kr.tj.m20_realmasterassist.fragment.menu.M20_MultiMediaFragment;

/** The M20 main screen, opened through the start screen, and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class M20MainTest {

    @Rule
    public TestApp.WebService web = new TestApp.WebService();

    private ActivityController<M20_MainActivity> main;

    /**
     * Null only if openMain failed; finish destroys the activity and then the service openMain
     * bound.
     */
    @After
    public void stop() {
        if (main != null) {
            M20Connected.finish(main);
        }
    }

    @Test
    public void eachTabShowsItsFragment() {
        main = M20Connected.openMain();
        M20_MainActivity activity = main.get();

        TestApp.click(activity.findViewById(R.id.btntab_lovesong));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof M20_LoveSongFragment);
        TestApp.click(activity.findViewById(R.id.btntab_ccm));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof M20_CcmSongFragment);
        TestApp.click(activity.findViewById(R.id.btntab_file));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof M20_MultiMediaFragment);
        // Search is clicked last, so the check covers switching back to M20_MainMenuFragment after
        // other tabs replaced it.
        TestApp.click(activity.findViewById(R.id.btntab_search));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof M20_MainMenuFragment);
    }
}
