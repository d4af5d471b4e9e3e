/*
 * Drives the M10 main screen as a user would, tapping its views and then waiting with
 * TestApp.idleUntil until MachineStandIn's queue, sound settings or mode, or the screen the app
 * shows, match what the tap should cause. Each test opens main through M10Connected, directly or
 * via midi(), and keeps it in the field main so that finishMain destroys the activity and its
 * bound service afterwards. The helpers find the mode screen in content_frame, the screen inside
 * it in that fragment's child manager, and row texts or buttons by asking the list's adapter for
 * fresh views. Machine state such as the mode, the rights or the favourites is set on
 * MachineStandIn before or during a test, and the app's reaction is awaited rather than asserted
 * at once.
 */
package kr.tj.m10_realmasterassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import kr.tj.TestApp;
import kr.tj.m10_realmasterassist.common.ServerURLManager;
import kr.tj.m10_realmasterassist.dialog.AdDialog;
import kr.tj.m10_realmasterassist.dialog.CustomAlertDialog;
import kr.tj.m10_realmasterassist.fragment.menu.ARMRModeFragment;
import kr.tj.m10_realmasterassist.fragment.menu.ControlMIC;
import kr.tj.m10_realmasterassist.fragment.menu.MIDIModeFragment;
import kr.tj.m10_realmasterassist.fragment.menu.MainMenuFragment;
import kr.tj.m10_realmasterassist.fragment.menu.SongSearchFragment_MIDI;
import standin.MachineStandIn;

/** M10 jobs 4 to 9 and 13 against the machine and web stand-ins, each from the screen a user starts it from. */
@RunWith(RobolectricTestRunner.class)
public class M10JobsTest {

    @Rule
    public TestApp.StandIns standIns = new TestApp.StandIns();

    /**
     * Set by each test that opens main; JUnit makes a new instance per test, so it is null until
     * then.
     */
    private ActivityController<M10_MainActivity> main;

    @After
    public void finishMain() {
        // Skipped when a test failed before opening main, so the teardown adds no second error.
        if (main != null) {
            M10Connected.finish(main);
        }
    }

    private static void tap(View view) {
        TestApp.click(view);
    }

    /**
     * The mode screen main shows: MIDIModeFragment, ARMRModeFragment or MainMenuFragment in these
     * tests.
     */
    private static Fragment content(M10_MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The screen inside a mode screen (search, favourites, mic, ...). */
    private static Fragment inner(Fragment mode) {
        // Uses the same id as content, but looks it up in the mode screen's own child manager.
        return mode.getChildFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The song list of a list screen, once it holds count songs. */
    private static ExpandableListView songs(Fragment screen, int count) {
        ExpandableListView list = screen.getView().findViewById(R.id.infolist);
        // A count of 0 is allowed, so the ARMR test can wait for a filter to empty a list that
        // held one song.
        TestApp.idleUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == count, 10000);
        return list;
    }

    /** The song number shown in a row of the list. */
    private static String songNo(ExpandableListView list, int row) {
        // Read as text, for example "1003"; callers parse it with Integer.parseInt where they
        // compare it with the queue.
        return rowText(list, row, R.id.txtsongno);
    }

    /** The row of the list that shows the song, once one does. */
    private static int row(ExpandableListView list, String songNo) {
        // A one-element array, because the lambda can only capture effectively final locals.
        int[] found = {-1};
        TestApp.idleUntil(() -> {
            for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
                if (songNo.equals(songNo(list, i))) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 10000);
        return found[0];
    }

    /** A text shown in a row of the list. */
    private static String rowText(ExpandableListView list, int row, int id) {
        // Passing null as the convert view builds a new row, so the text reflects the adapter's
        // current data whatever the list shows on screen.
        View group = list.getExpandableListAdapter().getGroupView(row, false, null, list);
        return ((TextView) group.findViewById(id)).getText().toString();
    }

    /** Main connected, on the MIDI screen. */
    private M10_MainActivity midi() {
        // Kept in the field so that finishMain tears it down.
        main = M10Connected.connectedMain();
        M10_MainActivity activity = main.get();
        // With the machine's mode left as it is, the connected app opens on the MIDI screen.
        TestApp.idleUntil(() -> content(activity) instanceof MIDIModeFragment, 10000);
        return activity;
    }

    /** A button of the row's opened part (reserve, reserve first, reserve with key). */
    private static void songButton(ExpandableListView list, int row, int button) {
        // Child 0 of a group holds the row's buttons; a view built by the adapter is tapped, so
        // the group need not be expanded first.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        tap(adapter.getChildView(row, 0, true, null, list).findViewById(button));
    }

    /** Types the word into the search screen and taps search. */
    private static void search(Fragment screen, String word) {
        ((EditText) screen.getView().findViewById(R.id.autotextview)).setText(word);
        // Setting the text alone does not run the search; the button tap does.
        tap(screen.getView().findViewById(R.id.btnSearch));
    }

    /** The MIDI search's list once it shows count songs of the singer (it opens with the last search's songs). */
    private static ExpandableListView songsOf(Fragment screen, String singer, int count) {
        ExpandableListView list = screen.getView().findViewById(R.id.infolist);
        // The singer check matters because the list opens with the last search's songs, and a
        // stale list of the same length would otherwise pass.
        TestApp.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == count
                && singer.equals(rowText(list, 0, R.id.txtsinger)), 10000);
        return list;
    }

    @Test
    public void theMachinesModeChoosesTheScreenAndBlocksTheOther() {
        M10_MainActivity activity = midi();

        // The app learns of the mode change from the machine and asks about it in a
        // CustomAlertDialog under the "MainActivity" tag.
        MachineStandIn.setMode(1);
        TestApp.idleUntil(() -> M10Connected.dialog(activity, "MainActivity") instanceof CustomAlertDialog, 10000);
        tap(M10Connected.dialog(activity, "MainActivity").getDialog().findViewById(R.id.commonpopup_leftbtn));
        // After the left button the mode screen is ARMRModeFragment.
        assertTrue(content(activity) instanceof ARMRModeFragment);

        // MIDI search is refused while the machine is in AR/MR mode
        tap(activity.findViewById(R.id.btn_sliding));
        // Opens the sliding menu, then picks its MIDI entry; the screen must stay
        // ARMRModeFragment.
        tap(activity.findViewById(R.id.leftmenu_midi));
        assertTrue(content(activity) instanceof ARMRModeFragment);
        // The exact toast text is compared, so changing the app's message breaks this line.
        assertEquals("AR/MR 모드에서는 MIDI 검색을 쓸 수 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void midiSearchReservesWithKeyAndInstrument() {
        M10_MainActivity activity = midi();
        Fragment search = inner(content(activity));
        assertTrue(search instanceof SongSearchFragment_MIDI);

        search(search, "김광석");
        ExpandableListView list = songsOf(search, "김광석", 2);
        // The two song numbers are read from the list rather than fixed, so the queue checks
        // follow whatever the search returns.
        int first = Integer.parseInt(songNo(list, 0));
        int second = Integer.parseInt(songNo(list, 1));
        songButton(list, 0, R.id.btnreserve);
        // MachineStandIn.queue() lists the queued song numbers in order; a plain reserve of row 0
        // gives [first].
        TestApp.idleUntil(() -> MachineStandIn.queue().equals(Arrays.asList(first)), 10000);

        // reserve with key: two steps up, T&S instrument
        songButton(list, 1, R.id.btnreserve_setting);
        // The key screen appears as the only child fragment of the search screen.
        TestApp.idleUntil(() -> search.getChildFragmentManager().getFragments().size() == 1, 10000);
        Fragment key = search.getChildFragmentManager().getFragments().get(0);
        View keyView = key.getView();
        tap(keyView.findViewById(R.id.btn_plus));
        tap(keyView.findViewById(R.id.btn_plus));
        tap(keyView.findViewById(R.id.btn_insttype));
        // The popup's reserve-first button puts the song ahead of the queue, which is why the wait
        // below expects [second, first].
        tap(keyView.findViewById(R.id.btnfirstre_popup));
        TestApp.idleUntil(() -> MachineStandIn.queue().equals(Arrays.asList(second, first)), 10000);
        Map<Integer, Integer> keyAndInstrument = new HashMap<>();
        keyAndInstrument.put(5, 2);
        keyAndInstrument.put(6, 2);
        // queueOptions().get(0) belongs to the head of the queue, the song reserved with key; its
        // options must equal this map exactly, two entries and nothing more.
        assertEquals(keyAndInstrument, MachineStandIn.queueOptions().get(0));

        // a POP singer's Korean name shows once
        tap(search.getView().findViewById(R.id.btnsearch_selcountry));
        // The country popup is read from the screen's private mPopupWindow, so renaming that field
        // breaks this test.
        PopupWindow countries = ReflectionHelpers.getField(search, "mPopupWindow");
        tap(countries.getContentView().findViewById(R.id.btn_contry_pop));
        search(search, "Yesterday");
        // The singer text must equal this string exactly, so a row showing the Korean part twice
        // fails the wait.
        songsOf(search, "The Beatles (비틀즈)", 1);
    }

    @Test
    public void anotherCountryShowsItsSuggestionsForTheTypedText() {
        M10_MainActivity activity = midi();
        Fragment search = inner(content(activity));
        EditText field = search.getView().findViewById(R.id.autotextview);
        // The field's suggestion popup, read from its private mPopup.
        ListPopupWindow suggestions = ReflectionHelpers.getField(field, "mPopup");
        field.setText("Yesterday");
        // Lets the suggestion search started by typing finish before the country changes, so the
        // wait below sees suggestions that follow the switch.
        TestApp.idleUntil(() -> ((AsyncTask<?, ?, ?>) ReflectionHelpers.getField(search, "_SearchTask")).getStatus() == AsyncTask.Status.FINISHED, 10000);

        tap(search.getView().findViewById(R.id.btnsearch_selcountry));
        PopupWindow countries = ReflectionHelpers.getField(search, "mPopupWindow");
        tap(countries.getContentView().findViewById(R.id.btn_contry_pop));
        // Passes only if switching country alone, without retyping, brings up at least one
        // suggestion.
        TestApp.idleUntil(() -> suggestions.isShowing() && suggestions.getListView() != null && suggestions.getListView().getCount() > 0, 10000);
    }

    @Test
    public void saxAndMsListsReserve() {
        M10_MainActivity activity = midi();
        Fragment midi = content(activity);

        tap(midi.getView().findViewById(R.id.btntop_sax));
        // The sax list must hold 3 songs; its first row is reserved.
        ExpandableListView sax = songs(inner(midi), 3);
        int saxSong = Integer.parseInt(songNo(sax, 0));
        songButton(sax, 0, R.id.btnreserve);
        TestApp.idleUntil(() -> MachineStandIn.queue().equals(Arrays.asList(saxSong)), 10000);

        // the MS songs the machine listed over 3200 are shown
        tap(midi.getView().findViewById(R.id.btntop_ms));
        ExpandableListView ms = songs(inner(midi), 3);
        // Reserve-first on the first MS row, so that song lands at index 0, ahead of the sax song.
        songButton(ms, 0, R.id.btnfirstre);
        TestApp.idleUntil(() -> MachineStandIn.queue().size() == 2, 10000);
        // Only which of these three songs was queued is left open; the test does not depend on the
        // MS list's order.
        assertTrue(Arrays.asList(1501, 1502, 2501).contains(MachineStandIn.queue().get(0)));
    }

    @Test
    public void songsTheMachineHasNoRightsToAreRefused() {
        // bought: CCM2 (0013) but not the hymns (0004); licensed up to 2023-01
        MachineStandIn.setMachineInfo("2B1M40L0000001", 5, 20250101, 20230101, "0013");
        M10_MainActivity activity = midi();
        Fragment midi = content(activity);

        Fragment search = inner(midi);
        search(search, "아이유");
        ExpandableListView list = songsOf(search, "아이유", 2);
        // Rows are found by song number, so the test does not depend on the list's order; 1005 is
        // refused with the app's no-rights toast.
        songButton(list, row(list, "1005"), R.id.btnreserve);
        assertEquals(activity.getString(kr.tj.commonModules.R.string.strtoast_common_notauth_song), ShadowToast.getTextOfLatestToast());
        songButton(list, row(list, "1004"), R.id.btnreserve);
        // 1004 is accepted, so the queue holds just that song.
        TestApp.idleUntil(() -> MachineStandIn.queue().equals(Arrays.asList(1004)), 10000);

        tap(activity.findViewById(R.id.btntop_ccm));
        Fragment ccm = inner(midi);
        ExpandableListView ccmList = songs(ccm, 2);
        songButton(ccmList, row(ccmList, "1301"), R.id.btnreserve);
        // 1301 is refused with the CCM no-rights toast instead.
        assertEquals(activity.getString(kr.tj.commonModules.R.string.strtoast_common_notauth_ccmsong), ShadowToast.getTextOfLatestToast());

        // the CCM tab (left of the hymn tabs)
        tap(ccm.getView().findViewById(R.id.btn_tapleft));
        // ccmList is the same ListView, now filled by the left tab, so row() finds 1401 in the new
        // data.
        songButton(ccmList, row(ccmList, "1401"), R.id.btnreserve);
        // The queue grows to [1004, 1401]; the refused songs never reached it.
        TestApp.idleUntil(() -> MachineStandIn.queue().equals(Arrays.asList(1004, 1401)), 10000);
    }

    @Test
    public void midiFavouritesFollowTheMachine() throws Exception {
        M10_MainActivity activity = midi();
        Fragment midi = content(activity);
        tap(midi.getView().findViewById(R.id.btntop_lovesong));
        Fragment love = inner(midi);
        // The favourites start with 2 songs.
        songs(love, 2);

        MachineStandIn.favoriteSong(1, 1, 4, 1003, "거위의 꿈", "인순이");
        // Adding a favourite at the machine makes the app's list grow to 3, with the new song last
        // at index 2.
        ExpandableListView list = songs(love, 3);
        assertEquals("1003", songNo(list, 2));
        MachineStandIn.favoriteFolder(1, 3, "발라드");
        AdapterView<?> folders = love.getView().findViewById(R.id.hlvSimpleList);
        // The folder strip goes from 2 to 3 entries once the machine reports the new folder.
        TestApp.idleUntil(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 3, 10000);

        // sorted by title at the machine: kept when the favourites are opened again
        MachineStandIn.sortFavorites(1);
        // After the machine sorts, 1003 moves to the top of the open list.
        TestApp.idleUntil(() -> "1003".equals(songNo(list, 0)), 10000);
        // Leaving for the sax list and returning builds the favourites screen again, so the check
        // below tests that the order is kept.
        tap(midi.getView().findViewById(R.id.btntop_sax));
        tap(midi.getView().findViewById(R.id.btntop_lovesong));
        // Looked up again, because the screen inside the MIDI screen was replaced.
        ExpandableListView again = songs(inner(midi), 3);
        assertEquals("1003", songNo(again, 0));

        songButton(again, 0, R.id.btnreserve);
        TestApp.idleUntil(() -> MachineStandIn.queue().equals(Arrays.asList(1003)), 10000);
    }

    /** Picks an entry of a drop-down list, as a user's choice in its pop-up does. */
    private static void choose(Spinner spinner, String entry) {
        // Items are matched with equals, so the spinner's items must be the display strings.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (entry.equals(spinner.getItemAtPosition(i))) {
                // A programmatic selection; the 300 ms idle lets the posted selection callback run
                // and start the filtered search.
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                return;
            }
        }
        // Fails the test at once if the entry is missing, instead of timing out in a later wait.
        throw new AssertionError(entry + " is not offered");
    }

    @Test
    public void armrSearchFiltersByInstrumentAndPlayerAndFavouritesFollowTheMachine() throws Exception {
        // Set before connecting, so the app opens straight on the AR/MR screen without the
        // mode-change dialog.
        MachineStandIn.setMode(1);
        main = M10Connected.connectedMain();
        M10_MainActivity activity = main.get();
        TestApp.idleUntil(() -> content(activity) instanceof ARMRModeFragment, 10000);
        Fragment armr = content(activity);
        Fragment search = inner(armr);
        Spinner instruments = search.getView().findViewById(R.id.spi_orderby);
        Spinner players = search.getView().findViewById(R.id.spi_player);
        // Waits until the player list holds more than its first entry, so choose() can find the
        // names below.
        TestApp.idleUntil(() -> players.getCount() > 1, 10000);

        search(search, "애모");
        // Each filter change is checked by the count it leaves: 1, 0, 1, 0, then 1 song with
        // instrument TS, which is reserved.
        songs(search, 1);
        choose(players, "윤재즈");
        songs(search, 0);
        choose(players, "한소리");
        songs(search, 1);
        choose(instruments, "AS");
        songs(search, 0);
        choose(instruments, "TS");
        songButton(songs(search, 1), 0, R.id.btnreserve);
        // 7002 is the one song left by both filters.
        TestApp.idleUntil(() -> MachineStandIn.queue().equals(Arrays.asList(7002)), 10000);

        tap(armr.getView().findViewById(R.id.btntop_lovesong));
        Fragment love = inner(armr);
        songs(love, 2);
        MachineStandIn.favoriteSong(1, 1, 3, 7002, "애모", "김수희");
        // As in the MIDI test, the added favourite appears as the third row.
        ExpandableListView favourites = songs(love, 3);
        assertEquals("애모", rowText(favourites, 2, R.id.txttitle));
        songButton(favourites, 2, R.id.btnreserve);
        // Reserving 7002 again queues it a second time; the queue keeps duplicates.
        TestApp.idleUntil(() -> MachineStandIn.queue().equals(Arrays.asList(7002, 7002)), 10000);
    }

    /** Waits until the machine holds what the app sent and the app has read its answer (a busy link drops a request). */
    private static void machineHas(BooleanSupplier state) {
        TestApp.idleUntil(state, 10000);
        // The first wait returns as soon as the machine changed, while its answer may still be on
        // its way; idling 200 ms more lets the app read it before the next tap.
        long settled = System.currentTimeMillis() + 200;
        TestApp.idleUntil(() -> System.currentTimeMillis() > settled, 1000);
    }

    private static boolean sound(int type, int value, int mute, int option) {
        // MachineStandIn.sound(type) returns {value, mute, option}; for example sound(1, 21, 0, 0)
        // holds when sound(1) is {21, 0, 0}.
        return Arrays.equals(new int[] {value, mute, option}, MachineStandIn.sound(type));
    }

    @Test
    public void micLevelsEffectsAndTheMicInUse() {
        M10_MainActivity activity = midi();
        MIDIModeFragment midi = (MIDIModeFragment) content(activity);
        // Waits for the mic level read from the machine, so the plus tap below starts from a known
        // 20.
        TestApp.idleUntil(() -> midi.get_micInfos()[0].get_mic().get_soundVal() == 20, 10000);
        tap(midi.getView().findViewById(R.id.btntop_mic));
        ControlMIC mic = (ControlMIC) inner(midi);
        View mic1 = mic.getCurrentFragment().getView();

        tap(mic1.findViewById(R.id.btn_micplus));
        // 20 plus one step is 21 on type 1.
        machineHas(() -> sound(1, 21, 0, 0));
        tap(mic1.findViewById(R.id.btn_effectminus));
        machineHas(() -> sound(10, 14, 0, 0));
        tap(mic1.findViewById(R.id.effect_echo));
        machineHas(() -> sound(10, 14, 0, 1));
        tap(mic1.findViewById(R.id.mic_mute));
        // Mute changes only the middle entry: the level stays 21, mute becomes 1, and the echo
        // option was set on type 10, not type 1.
        machineHas(() -> sound(1, 21, 1, 0));

        // the second mic's tab: the machine switches to it, the top button follows
        tap(mic.getView().findViewById(R.id.btnmulti_tab_mic2));
        // Both sides must agree: the machine's selected mic and the MIDI screen's.
        TestApp.idleUntil(() -> MachineStandIn.selectedMic() == 2 && midi.get_selectedMicNumb() == 2, 10000);
        // The top mic button's label is compared exactly.
        assertEquals("마이크2", ((TextView) midi.getView().findViewById(R.id.btntop_mic)).getText().toString());

        // the mic in AR/MR mode
        MachineStandIn.setMode(1);
        TestApp.idleUntil(() -> M10Connected.dialog(activity, "MainActivity") instanceof CustomAlertDialog, 10000);
        tap(M10Connected.dialog(activity, "MainActivity").getDialog().findViewById(R.id.commonpopup_leftbtn));
        Fragment armr = content(activity);
        tap(armr.getView().findViewById(R.id.btntop_mic));
        tap(((ControlMIC) inner(armr)).getCurrentFragment().getView().findViewById(R.id.btn_micplus));
        // In AR/MR mode the plus step lands on sound type 2; only its level is checked.
        machineHas(() -> MachineStandIn.sound(2)[0] == 21);
    }

    @Test
    public void musicVolumeMuteAutoMuteAndVoiceGuide() {
        M10_MainActivity activity = midi();
        MIDIModeFragment midi = (MIDIModeFragment) content(activity);
        // The music level read from the machine must be 20 first, so plus gives 21.
        TestApp.idleUntil(() -> midi.get_musicInfo().get_soundVal() == 20, 10000);
        tap(midi.getView().findViewById(R.id.btntop_music));
        View music = inner(midi).getView();

        tap(music.findViewById(R.id.btn_plus));
        machineHas(() -> sound(100, 21, 0, 0));
        tap(music.findViewById(R.id.music_mute));
        machineHas(() -> sound(100, 21, 1, 0));
        // While muted the seek bar is disabled.
        assertFalse(music.findViewById(R.id.music_seekbar).isEnabled());
        tap(music.findViewById(R.id.music_mute));
        machineHas(() -> sound(100, 21, 0, 0));
        tap(music.findViewById(R.id.music_automute));
        // Auto-mute is mute state 2; tapping it again returns to 0 with the level kept at 21.
        machineHas(() -> sound(100, 21, 2, 0));
        tap(music.findViewById(R.id.music_automute));
        machineHas(() -> sound(100, 21, 0, 0));
        tap(music.findViewById(R.id.music_ment));
        // The voice guide sets the option entry to 1.
        machineHas(() -> sound(100, 21, 0, 1));
    }

    @Test
    public void voiceSearchFillsTheSearch() {
        M10_MainActivity activity = midi();
        Fragment search = inner(content(activity));
        tap(search.getView().findViewById(R.id.btnVSearch));
        DialogFragment voice = (DialogFragment) content(activity).getChildFragmentManager().findFragmentByTag("voicesearch");
        tap(voice.getView().findViewById(R.id.btnVoiceStart));

        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // The recognizer must be asked for Korean.
        assertEquals("ko-KR", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Bundle heard = new Bundle();
        // Two candidates are delivered; the field is then expected to hold exactly the text
        // asserted below.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("김 광석", "김광석 노래")));
        shadowOf(recognizer).triggerOnResults(heard);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("김광석", ((EditText) search.getView().findViewById(R.id.autotextview)).getText().toString());
        // A result also closes the voice dialog.
        assertFalse(voice.isAdded());
        tap(search.getView().findViewById(R.id.btnSearch));
        songsOf(search, "김광석", 2);

        // an error the dialog has no message for closes it without an empty toast
        tap(search.getView().findViewById(R.id.btnVSearch));
        DialogFragment again = (DialogFragment) content(activity).getChildFragmentManager().findFragmentByTag("voicesearch");
        tap(again.getView().findViewById(R.id.btnVoiceStart));
        int toasts = ShadowToast.shownToastCount();
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_TOO_MANY_REQUESTS);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isAdded());
        // The toast count is unchanged, so no toast, empty or not, was shown for this error.
        assertEquals(toasts, ShadowToast.shownToastCount());

        // a second tap stops listening, and what was heard till then still fills the search
        tap(search.getView().findViewById(R.id.btnVSearch));
        DialogFragment stopped = (DialogFragment) content(activity).getChildFragmentManager().findFragmentByTag("voicesearch");
        tap(stopped.getView().findViewById(R.id.btnVoiceStart));
        SpeechRecognizer listening = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // A second tap on start stops listening but does not destroy the recognizer, so results
        // can still arrive.
        tap(stopped.getView().findViewById(R.id.btnVoiceStart));
        assertFalse(shadowOf(listening).isDestroyed());
        // The same bundle is reused, its result list replaced.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("아리랑")));
        shadowOf(listening).triggerOnResults(heard);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("아리랑", ((EditText) search.getView().findViewById(R.id.autotextview)).getText().toString());

        // the dialog, open when the screen turns, closes with it
        tap(search.getView().findViewById(R.id.btnVSearch));
        // Recreated with the voice dialog open; main.get() afterwards returns the new activity,
        // which is why content() is given main.get() instead of activity.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The new activity shows the main menu, not the search screen.
        assertTrue(content(main.get()) instanceof MainMenuFragment);
    }

    @Test
    public void theAdIsShownUntilTheUserTicksItOff() throws Exception {
        // none while the web service offers only an expired one
        standIns.web.file("ads.txt", "1\t2020-01-01 00:00:00\t2021-01-01 00:00:00\n");
        main = M10Connected.openMain();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(M10Connected.dialog(main.get(), "MainActivity"));
        // Finished before reopening, because openMain replaces the service M10Connected keeps for
        // finish.
        M10Connected.finish(main);

        standIns.web.file("ads.txt", "2\t2024-01-01 00:00:00\t2099-12-31 23:59:59\n");
        main = M10Connected.openMain();
        TestApp.idleUntil(() -> M10Connected.dialog(main.get(), "MainActivity") instanceof AdDialog, 10000);
        AdDialog ad = (AdDialog) M10Connected.dialog(main.get(), "MainActivity");
        WebView page = ad.getView().findViewById(R.id.webpopup_view);
        // The ad page is loaded from the app's first server URL with this path and query.
        assertEquals(ServerURLManager.getURL(0) + "/TJmedia_ADNEW.asp?appgubun=R", shadowOf(page).getLastLoadedUrl());

        // Ticking the check closes the ad.
        tap(ad.getView().findViewById(R.id.btnpopup_check));
        assertFalse(ad.isAdded());
        M10Connected.finish(main);

        // ads.txt still offers the same ad, so its absence below shows that the tick is remembered
        // past the activity; this last main is left for finishMain.
        main = M10Connected.openMain();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(M10Connected.dialog(main.get(), "MainActivity"));
    }
}
