package kr.tj.m20_realmasterassist;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kr.tj.m20_realmasterassist.fragment.menu.M20_CcmSongFragment;
import kr.tj.m20_realmasterassist.fragment.menu.M20_LoveSongFragment;
import kr.tj.m20_realmasterassist.fragment.menu.M20_MainMenuFragment;
import kr.tj.m20_realmasterassist.fragment.menu.M20_MultiMediaFragment;
import standin.WebServiceStandIn;

/** The M20 main screen, opened through the start screen, and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class M20MainTest {

    private WebServiceStandIn web;
    private ActivityController<M20_MainActivity> main;

    @Before
    public void startWebService() throws Exception {
        web = WebServiceStandIn.start(80, new File(WebServiceStandIn.DEFAULT_WEB_DIR));
    }

    @After
    public void stop() {
        if (main != null) {
            M20Connected.finish(main);
        }
        web.stop();
    }

    @Test
    public void eachTabShowsItsFragment() {
        main = M20Connected.openMain();
        M20_MainActivity activity = main.get();

        M20Connected.click(activity.findViewById(R.id.btntab_lovesong));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof M20_LoveSongFragment);
        M20Connected.click(activity.findViewById(R.id.btntab_ccm));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof M20_CcmSongFragment);
        M20Connected.click(activity.findViewById(R.id.btntab_file));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof M20_MultiMediaFragment);
        M20Connected.click(activity.findViewById(R.id.btntab_search));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof M20_MainMenuFragment);
    }
}
