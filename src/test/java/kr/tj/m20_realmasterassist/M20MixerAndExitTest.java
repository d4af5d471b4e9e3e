package kr.tj.m20_realmasterassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;


import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import kr.tj.TestApp;
import kr.tj.m20_realmasterassist.dialog.M20_CustomAlertDialog;
import kr.tj.m20_realmasterassist.fragment.menu.M20_volumeFragment;
import standin.MachineStandIn;

/** M20 jobs 12 (volume and mixer) and 13 (leave the app) against the machine and web stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {M20Connected.MachineWifiDirect.class, M20Connected.MachineWifiDirect.ChannelShadow.class})
public class M20MixerAndExitTest {

    @Rule
    public TestApp.StandIns standIns = new TestApp.StandIns();

    private ActivityController<M20_MainActivity> main;

    @After
    public void finishMain() {
        if (main != null) {
            M20Connected.finish(main);
        }
    }

    /** The phone's back key. */
    private static void pressBack(M20_MainActivity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void volumeShowsTheMachinesLevelsAndEachMenuChangesThem() {
        Fragment volume = openMixer();
        assertTrue(volume instanceof M20_volumeFragment);
        View levels = volume.getView();
        // the machine's levels (5000): music, line, then mic and effect 1 to 3, headphone, metronome
        int[] labels = {R.id.text_music, R.id.text_line, R.id.text_mic1, R.id.text_effect1, R.id.text_mic2, R.id.text_effect2,
                R.id.text_mic3, R.id.text_effect3, R.id.text_headphone, R.id.text_metronome};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(String.valueOf(MachineStandIn.sound(i + 1)[0]), text(levels, labels[i]));
        }

        // each of the five menus raises its first level by one at the machine (5100)
        int[] menus = {R.id.btn_music, R.id.btn_mic1, R.id.btn_mic2, R.id.btn_mic3, R.id.btn_headphone};
        for (int i = 0; i < menus.length; i++) {
            int type = 2 * i + 1;
            int before = MachineStandIn.sound(type)[0];
            TestApp.click(levels.findViewById(menus[i]));
            Fragment panel = volume.getChildFragmentManager().findFragmentById(R.id.volume_fragment);
            TestApp.click(panel.getView().findViewById(R.id.btn_volume_add1));
            TestApp.idleUntil(() -> MachineStandIn.sound(type)[0] == before + 1, 10000);
            assertEquals(String.valueOf(before + 1), text(levels, labels[type - 1]));
        }
    }

    @Test
    public void muteShowsTheMachinesStateAndATapTurnsItBack() {
        Fragment volume = openMixer();
        View levels = volume.getView();

        // the music is muted at the machine (5100, answered by 5001)
        TestApp.click(panel(volume).findViewById(R.id.btn_mute1));
        TestApp.idleUntil(() -> MachineStandIn.sound(1)[0] == 20 && MachineStandIn.sound(1)[1] == 1, 10000);
        // the app has read that answer before another panel opens: the mixer hands each answer to its open panel
        TestApp.idleUntil(() -> ((M20_volumeFragment) volume).get_musicInfo().get_soundMute() == 1, 10000);
        // the music panel opened again shows the machine's mute, and a tap turns it off there
        TestApp.click(levels.findViewById(R.id.btn_line));
        View mute = panel(volume).findViewById(R.id.btn_mute1);
        TestApp.idleUntil(mute::isSelected, 10000);
        TestApp.click(mute);
        TestApp.idleUntil(() -> MachineStandIn.sound(1)[1] == 0, 10000);
    }

    /** Connects and opens the mixer, once it shows the machine's levels (5000). */
    private Fragment openMixer() {
        main = M20Connected.connectedMain();
        TestApp.click(main.get().findViewById(R.id.btnmenu_volume));
        Fragment volume = main.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        TestApp.idleUntil(() -> "20".equals(text(volume.getView(), R.id.text_music)), 10000);
        return volume;
    }

    /** The view of the mixer's open panel. */
    private static View panel(Fragment volume) {
        return volume.getChildFragmentManager().findFragmentById(R.id.volume_fragment).getView();
    }

    @Test
    public void backAsksBeforeLeaving() {
        main = M20Connected.openMain();
        M20_MainActivity activity = main.get();

        pressBack(activity);
        DialogFragment question = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MainActivity");
        assertTrue(question instanceof M20_CustomAlertDialog);
        TestApp.click(question.getDialog().findViewById(R.id.commonpopup_leftbtn));
        assertFalse(activity.isFinishing());

        pressBack(activity);
        question = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MainActivity");
        TestApp.click(question.getDialog().findViewById(R.id.commonpopup_rightbtn));
        assertTrue(activity.isFinishing());
    }
}
