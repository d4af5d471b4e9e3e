/*
 * Drives the M20 song jobs through the app's own screens under Robolectric and checks the result
 * on both sides: in MachineStandIn's queue, play state and databases, and in the app's lists,
 * toasts and databases. Each test connects main through M20Connected, taps views with
 * TestApp.click and then polls with TestApp.idleUntil, because the machine's answers reach the app
 * asynchronously. Helpers read list rows straight from the expandable adapter, dialogs by fragment
 * tag, toasts through ShadowToast and single SQLite values by song number. The search screen is
 * built by hand from the intent main asked to start, and its result is handed back with
 * receiveResult, so openSearch must come before closeSearch. The main and search controllers are
 * fields so finishMain can tear down whatever a test left open.
 */
package kr.tj.m20_realmasterassist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import kr.tj.TestApp;
import kr.tj.m20_realmasterassist.activity.M20_SongActivity;
import standin.MachineStandIn;

/** M20 jobs 3 to 7 against the machine and web stand-ins, each from the screen a user starts it from. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {M20Connected.MachineWifiDirect.class, M20Connected.MachineWifiDirect.ChannelShadow.class})
public class M20SongJobsTest {

    // Gives each test its web and machine sides; buy1007 writes a file through its web field
    // before the app connects.
    @Rule
    public TestApp.StandIns standIns = new TestApp.StandIns();

    // Set by connected() or directly by tests that call M20Connected.openMain; finishMain finishes
    // it only when a test set it.
    private ActivityController<M20_MainActivity> main;
    // Non-null only between openSearch and closeSearch, because closeSearch destroys the screen
    // and clears this field itself.
    private ActivityController<M20_SongActivity> search;

    // Teardown runs after every test, passed or failed, so a failing assertion cannot leave
    // activities running into the next test.
    @After
    public void finishMain() {
        // The search screen is taken down before main, the activity that started it.
        if (search != null) {
            // The controller walks the search activity through pause, stop and destroy in the
            // order Android would use.
            search.pause().stop().destroy();
        }
        if (main != null) {
            // M20Connected.finish is used for main rather than the bare lifecycle calls that close
            // the search screen.
            M20Connected.finish(main);
        }
    }

    // One name for every tap in this class, all going through TestApp.click.
    private static void tap(View view) {
        TestApp.click(view);
    }

    // Whatever fragment main shows in content_frame, tab or menu; callers look it up again after
    // each tab tap instead of keeping it.
    private static Fragment content(M20_MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The song list of the tab on screen, once it holds count songs. */
    private static ExpandableListView songs(M20_MainActivity activity, int count) {
        // A one-element array lets the polling lambda hand back the view it found, since a lambda
        // may only capture effectively final locals.
        ExpandableListView[] list = new ExpandableListView[1];
        TestApp.idleUntil(() -> {
            // The list is looked up on every poll, so a content fragment rebuilt after a tab
            // change or a recreate is still found.
            list[0] = content(activity).getView().findViewById(R.id.infolist);
            // Waits for the exact count, so songs(activity, 0) waits for an empty list; 10000 is
            // the limit passed to idleUntil.
            return list[0].getExpandableListAdapter().getGroupCount() == count;
        }, 10000);
        return list[0];
    }

    /** The song numbers the list shows. */
    private static List<String> songNos(ExpandableListView list) {
        List<String> out = new ArrayList<>();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Rows are built from the adapter with no recycled view, so every group is read in
            // adapter order, including rows not on screen.
            View group = adapter.getGroupView(i, false, null, list);
            out.add(((TextView) group.findViewById(R.id.txtsongno)).getText().toString());
        }
        return out;
    }

    /** A button of the row's opened part (reserve, reserve first, pick, start, key). */
    private static void songButton(ExpandableListView list, int row, int button) {
        // Child 0 of a group is built straight from the adapter and its button tapped, so the row
        // need not be expanded on screen first.
        tap(list.getExpandableListAdapter().getChildView(row, 0, true, null, list).findViewById(button));
    }

    /** Waits for the toast that answers a request: the song number and what was done, or (no number) why the machine refused. */
    private static void toastAfter(M20_MainActivity activity, String songNo, int done) {
        // For a refusal callers pass an empty song number, leaving just the resource text; for a
        // success it is, say, "1001" followed by the reserve string.
        String text = songNo + activity.getString(done);
        // Compares against the latest toast only, polling until the app's answer to the request
        // has produced it.
        TestApp.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** The search tab's songs once the machine's bought songs are unlocked (7 listed before, 1007 then too). */
    private static ExpandableListView boughtSongs(M20_MainActivity activity) {
        // The song's Auth in the app's database turning "1" marks the unlock; this wait allows
        // 30000 ms, three times the list waits.
        TestApp.idleUntil(() -> "1".equals(auth(activity, 1007)), 30000);
        // The tab is tapped after the unlock so the list is loaded again; 8 is the 7 songs shown
        // before plus 1007.
        tap(activity.findViewById(R.id.btntab_search));
        return songs(activity, 8);
    }

    /** Song 1007 bought for the machine at the maker's store (the web stand-in sells nothing by itself). */
    private void buy1007() throws IOException {
        // One tab-separated line pairing the machine id used elsewhere in this class with song
        // 1007; it must be written before connecting to take effect.
        standIns.web.file("auth-songs.txt", "2B1M40L0000001\t1007\n");
    }

    /** Main connected to the machine, on the search tab. */
    private M20_MainActivity connected() {
        // Kept in the field so finishMain finishes it after the test.
        main = M20Connected.connectedMain();
        return main.get();
    }

    /** The search screen the tab's search button opens. */
    private M20_SongActivity openSearch(M20_MainActivity activity) {
        // The search button asks main to start the search screen for a result; under Robolectric
        // nothing is started by itself.
        tap(content(activity).getView().findViewById(R.id.btnSearch));
        // peek leaves the request queued, so closeSearch can later take the same intent with
        // getNext.
        Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // setup() brings the screen up to resumed and visible, as a started activity would be.
        search = Robolectric.buildActivity(M20_SongActivity.class, intent).setup();
        // The returned screen is what typeAndPick and the history steps work on.
        return search.get();
    }

    /** The search screen's result handed back to main, as Android does when it closes. */
    private void closeSearch(M20_MainActivity activity) {
        // Picking a suggestion or history row must have finished the search screen; otherwise the
        // test fails here instead of handing back a result.
        assertTrue(search.get().isFinishing());
        // The request intent tells receiveResult which startActivityForResult call is answered;
        // the result data passed is null, so main reads the pick from something other than the
        // result intent.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The search screen is destroyed before the result is delivered, matching the order in
        // which Android closes it and then returns to main.
        search.pause().stop().destroy();
        search = null;
        // Main receives RESULT_OK and loads the search into its list, which the callers then read
        // with songs().
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
    }

    /** Types into the search field and taps the first suggestion. */
    private static void typeAndPick(M20_SongActivity screen, String typed) {
        // The field's suggestions popup is private, so it is read by reflection through its mPopup
        // field.
        EditText field = screen.findViewById(R.id.autotextview);
        field.setText(typed);
        ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
        // Suggestions arrive only after filtering runs, so this waits for the popup to show at
        // least one row.
        TestApp.idleUntil(() -> popup.isShowing() && popup.getListView() != null && popup.getListView().getCount() > 0, 10000);
        ListView rows = popup.getListView();
        // Clicks position 0 with a freshly built row view and id 0, the same as a tap on the first
        // suggestion.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
    }

    @Test
    public void searchByInitialsThenReserveReserveFirstPickAndStart() {
        M20_MainActivity activity = connected();
        // The initials typed must produce suggestions; the first one is picked.
        typeAndPick(openSearch(activity), "ㄱㄱㅅ");
        closeSearch(activity);

        ExpandableListView list = songs(activity, 2);
        // Both matching songs are listed, in this order.
        assertEquals(Arrays.asList("1001", "1002"), songNos(list));
        songButton(list, 0, R.id.btnreserve);
        toastAfter(activity, "1001", kr.tj.commonModules.R.string.str_remoconpackage_reserve);
        songButton(list, 1, R.id.btnpriority);
        toastAfter(activity, "1002", kr.tj.commonModules.R.string.str_remoconpackage_firstreserve);
        // Reserving 1002 first put it ahead of 1001 in the machine's queue.
        assertEquals(Arrays.asList(1002, 1001), MachineStandIn.queue());
        songButton(list, 0, R.id.btnfirstsong);
        toastAfter(activity, "1001", kr.tj.commonModules.R.string.str_remoconpackage_selectsong);
        // The pick button on row 0 moves the machine's state to 1; starting row 1 then moves it to
        // 2 and plays 1002.
        assertEquals(1, MachineStandIn.nowState());
        songButton(list, 1, R.id.btnstart);
        toastAfter(activity, "1002", kr.tj.commonModules.R.string.str_remoconpackage_songstart);
        assertEquals(2, MachineStandIn.nowState());
        assertEquals(1002, MachineStandIn.nowSong());
    }

    @Test
    public void textThatMatchesNoSongLeavesNoSuggestion() {
        M20_MainActivity activity = connected();
        M20_SongActivity screen = openSearch(activity);
        EditText field = screen.findViewById(R.id.autotextview);
        ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
        // Typing matching text first makes the popup show rows, so the later check shows the
        // unmatched text clearing them.
        field.setText("ㄱㄱㅅ");
        TestApp.idleUntil(() -> popup.isShowing() && popup.getListView() != null && popup.getListView().getCount() > 0, 10000);

        // Text no song matches.
        field.setText("qqqqq");
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.fragsongsearch);
        // The page's private _SearchTask is read on every poll and must reach FINISHED before the
        // popup is checked.
        TestApp.idleUntil(() -> ((AsyncTask<?, ?, ?>) ReflectionHelpers.getField(page, "_SearchTask")).getStatus() == AsyncTask.Status.FINISHED, 10000);
        // Drains what the finished task posted to the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Passes whether the popup closed or stayed open with no rows.
        assertTrue(!popup.isShowing() || popup.getListView().getCount() == 0);
    }

    @Test
    public void searchHistoryKeepsTheCountry() {
        M20_MainActivity activity = connected();
        M20_SongActivity screen = openSearch(activity);
        // The country button is tapped before typing, so "yes" is searched in that country and
        // finds 2001.
        tap(screen.findViewById(R.id.btn_contry_pop));
        typeAndPick(screen, "yes");
        closeSearch(activity);
        // 2001 is the only song listed.
        assertEquals(Arrays.asList("2001"), songNos(songs(activity, 1)));

        // leaving the tab forgets the search and the country; the history brings both back
        tap(activity.findViewById(R.id.btntab_lovesong));
        tap(activity.findViewById(R.id.btntab_search));
        // A fresh search screen replaces the one closed above.
        screen = openSearch(activity);
        ListView history = screen.findViewById(R.id.quickinfolist);
        // Tapping the first history row's memo restores that search, country included.
        tap(history.getAdapter().getView(0, null, history).findViewById(R.id.txtquickmemo));
        closeSearch(activity);
        assertEquals(Arrays.asList("2001"), songNos(songs(activity, 1)));
    }

    @Test
    public void keyPadSendsKeyTempoAndParts() throws Exception {
        buy1007();
        M20_MainActivity activity = connected();
        ExpandableListView list = boughtSongs(activity);
        // Rows are found by song number because the list's order is not what this test checks.
        songButton(list, songNos(list).indexOf("1004"), R.id.btnreserve_setting);
        // The key pad opens as a dialog fragment once the app has the song's settings.
        View pad = keyPad(activity);
        // the part labels come from the machine's 4800 reply (melody, background, drums)
        assertEquals("멜로디\n악보", text(pad, R.id.btn_one_vo_music_note));
        assertEquals("B.G\n악보", text(pad, R.id.btn_two_vo_music_note));
        assertEquals("드럼\n악보", text(pad, R.id.btn_three_vo_music_note));
        // the gender button turns the man's song to the woman's key (WomanKey +5); the sent key counts from it (+7 - 5 = 2)
        tap(pad.findViewById(R.id.btn_key_msg));
        // Gender and key read together as one string, "여 +5".
        assertEquals("여 +5", text(pad, R.id.txt_tone_gender) + " " + text(pad, R.id.txt_tone_user_key));
        // Two key steps up take the shown key from +5 to +7, then one tempo step down.
        tap(pad.findViewById(R.id.btn_key_plus));
        tap(pad.findViewById(R.id.btn_key_plus));
        tap(pad.findViewById(R.id.btn_tempo_minus));
        tap(pad.findViewById(R.id.btn_one_vo_key_plus));
        // Changes one part's key and picks a part option before the reserve button sends
        // everything.
        tap(pad.findViewById(R.id.btn_one_vo_part_msg_2));
        tap(pad.findViewById(R.id.btnreserve));
        toastAfter(activity, "1004", kr.tj.commonModules.R.string.str_remoconpackage_reserve);

        assertEquals(Arrays.asList(1004), MachineStandIn.queue());
        // "2/-1": the key as sent (+7 − 5) over the tempo after one step down.
        assertEquals("2/-1", userSetting(MachineStandIn.database("UserSetting.db3"), 1004));
        // Compared as a whole; each entry is whatever the machine stored for the part settings.
        assertArrayEquals(new int[] {2, 1, 2, 0, 3, 0}, MachineStandIn.musicalNotes());
        // the machine tells the phone (4710) and the phone fetches its user settings again (3250)
        File mine = activity.getDatabasePath("BANM20_UserSetting.db3");
        TestApp.idleUntil(() -> "2/-1".equals(userSetting(mine, 1004)), 10000);
    }

    @Test
    public void easyKeyFromTheKeyPad() throws Exception {
        buy1007();
        M20_MainActivity activity = connected();
        ExpandableListView list = boughtSongs(activity);
        // the woman's easy key of song 1001 in RMEasyKey.db3 is +3
        songButton(list, songNos(list).indexOf("1001"), R.id.btnreserve_setting);
        View pad = keyPad(activity);
        // The easy key button sets the shown key to that song's easy key, +3.
        tap(pad.findViewById(R.id.btneasykeych));
        assertEquals("+3", text(pad, R.id.txt_tone_user_key));
        tap(pad.findViewById(R.id.btnreserve));
        toastAfter(activity, "1001", kr.tj.commonModules.R.string.str_remoconpackage_reserve);
        // "3/0": key 3 and tempo left at 0.
        assertEquals("3/0", userSetting(MachineStandIn.database("UserSetting.db3"), 1001));
    }

    /** Jobs 4 and 5: the key pad and the folder list, open when the screen turns, close and open again. */
    @Test
    public void theKeyPadAndTheFolderListCloseOnARotationAndOpenAgain() throws Exception {
        buy1007();
        M20_MainActivity activity = connected();
        // Opens the key pad from the first row of the bought songs list.
        songButton(boughtSongs(activity), 0, R.id.btnreserve_setting);
        keyPad(activity);
        // Destroys and rebuilds main as a rotation does; main.get() returns the new activity.
        main.recreate();
        activity = main.get();
        // The key pad does not come back with the rebuilt activity.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("M20_RemoteKeyPadDialog"));
        // The search tab is tapped again on the new activity before its list is read.
        tap(activity.findViewById(R.id.btntab_search));
        songButton(songs(activity, 8), 0, R.id.btnreserve_setting);
        // The same button opens the key pad again after the rebuild.
        keyPad(activity);

        tap(activity.findViewById(R.id.btntab_lovesong));
        // Waits for the five favourites before the folder button is tapped.
        songs(activity, 5);
        tap(content(activity).getView().findViewById(R.id.btn_folder_list));
        // The folder dialog must open before the second rebuild.
        dialog(activity, "FolderDialog");
        main.recreate();
        activity = main.get();
        // As with the key pad, the folder dialog is gone after the rebuild.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FolderDialog"));
        tap(activity.findViewById(R.id.btntab_lovesong));
        songs(activity, 5);
        tap(content(activity).getView().findViewById(R.id.btn_folder_list));
        // And it opens again from the rebuilt tab.
        dialog(activity, "FolderDialog");
    }

    @Test
    public void favouritesByFolderSortAndSearchReserveThroughTheMachine() {
        M20_MainActivity activity = connected();
        tap(activity.findViewById(R.id.btntab_lovesong));
        // The favourites tab starts with all five songs.
        ExpandableListView list = songs(activity, 5);

        tap(content(activity).getView().findViewById(R.id.btn_folder_list));
        ListView folders = dialog(activity, "FolderDialog").findViewById(R.id.infolist);
        // Waits for the folder dialog's adapter to be set and hold two folders.
        TestApp.idleUntil(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 2, 10000);
        // A null view at position 1 picks the second folder.
        folders.performItemClick(null, 1, 0); // 팝송
        list = songs(activity, 2);
        assertEquals(Arrays.asList("2001", "3001"), songNos(list));

        tap(content(activity).getView().findViewById(R.id.btn_sort_list));
        // The sort dialog's title button reverses the list, shown by 2001, 3001 turning into 3001,
        // 2001.
        tap(dialog(activity, "SortDialog").findViewById(R.id.commonpopup_title_btn));
        // The list is looked up again on each poll because sorting may rebuild it.
        TestApp.idleUntil(() -> songNos(songs(activity, 2)).equals(Arrays.asList("3001", "2001")), 10000);

        songButton(songs(activity, 2), 0, R.id.btnreserve);
        toastAfter(activity, "3001", kr.tj.commonModules.R.string.str_remoconpackage_reserve);
        // The reserved 3001 is the only song in the machine's queue.
        assertEquals(Arrays.asList(3001), MachineStandIn.queue());

        // search by singer: the search dialog picks the field, the search screen the word
        tap(content(activity).getView().findViewById(R.id.btn_search_list));
        // The search dialog chooses the singer field; the search screen then supplies the word.
        tap(dialog(activity, "SearchDialog").findViewById(R.id.commonpopup_singer_btn));
        typeAndPick(openSearch(activity), "아이");
        closeSearch(activity);
        // The singer search lists only 1004.
        assertEquals(Arrays.asList("1004"), songNos(songs(activity, 1)));
    }

    @Test
    public void favouritesFollowTheMachine() throws Exception {
        M20_MainActivity activity = connected();
        tap(activity.findViewById(R.id.btntab_lovesong));
        songs(activity, 5);

        // two loads started together, as a machine event during a dialog's reload does, list each song once
        for (int i = 0; i < 2; i++)
            ReflectionHelpers.callInstanceMethod(content(activity), "setSongList", ReflectionHelpers.ClassParameter.from(String.class, ""));
        // Two loads on one list could otherwise leave each song listed twice.
        long settled = System.currentTimeMillis() + 1000;
        // The condition only turns true once about a second has passed, so idleUntil keeps running
        // both loads until then; 5000 is the limit.
        TestApp.idleUntil(() -> System.currentTimeMillis() > settled, 5000);
        // Still exactly 5 rows after both loads.
        songs(activity, 5);

        // a folder added at the machine (4601) shows in the open folder dialog
        tap(content(activity).getView().findViewById(R.id.btn_folder_list));
        ListView folders = dialog(activity, "FolderDialog").findViewById(R.id.infolist);
        TestApp.idleUntil(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 2, 10000);
        MachineStandIn.favoriteFolder(1, 4, "발라드");
        // The folder dialog left open grows from two folders to three without being reopened.
        TestApp.idleUntil(() -> folders.getAdapter().getCount() == 3, 10000);
        // Picks the all-folders entry so every folder's songs are listed before songs are added.
        tap(dialog(activity, "FolderDialog").findViewById(R.id.btn_lovesong_all_folder_name));

        // songs added and deleted at the machine (4600)
        MachineStandIn.favoriteSong(1, 1, 4, 1002, "서른 즈음에", "김광석");
        // Six rows, now including 1002.
        assertTrue(songNos(songs(activity, 6)).contains("1002"));
        MachineStandIn.favoriteSong(0, 1, 1, 1001, "", "");
        // Back to five, without 1001.
        assertTrue(!songNos(songs(activity, 5)).contains("1001"));
        // a change at the machine told only as "fetch the list again" (4600 type 3): the phone fetches the favourites (3250)
        try (SQLiteDatabase machine = SQLiteDatabase.openDatabase(MachineStandIn.database("MyFavoriteSong.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS)) {
            // The row is deleted straight from the machine's database, so no per-song event tells
            // the phone.
            machine.execSQL("DELETE FROM FavoriteSong WHERE SongNo = ?", new Object[] {"2001"});
        }
        // Only this general event is sent, so 2001 can leave the phone's copy only through the
        // phone fetching the list again.
        MachineStandIn.favoriteSong(3, 0, 0, 0, "", "");
        File mine = activity.getDatabasePath("BANM20_MyFavoriteSong.db");
        // count(*) comes back as a string, so "0" means 2001 is gone from the phone's favourites.
        TestApp.idleUntil(() -> "0".equals(value(mine, "SELECT count(*) FROM FavoriteSong WHERE SongNo = ?", 2001)), 10000);
    }

    @Test
    public void hymnsAndCcmByCategoryPlayTypeAndPage() {
        // The package list passed here includes "HYMN" and "CCM2"; the later CCM list depends on
        // it.
        MachineStandIn.setMachineInfo("2B1M40L0000001", 5, 20250101, 20250101, "HYMN", "CCM2");
        M20_MainActivity activity = connected();
        // a song whose display info has two codes shows the second one's large icon
        try (SQLiteDatabase songDb = SQLiteDatabase.openDatabase(activity.getDatabasePath("TJSongSearch_TKM20.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS)) {
            // The row is written before the tab opens, so the list reads it on its first load.
            songDb.execSQL("INSERT INTO TJListDispInfo(SongNo, IconGubun, SongSource_IconGubun) VALUES(?, ?, ?)", new Object[] {"5001", "0001", "0005"});
        }
        tap(activity.findViewById(R.id.btntab_ccm));
        ExpandableListView hymns = songs(activity, 2);
        assertEquals(Arrays.asList("5001", "5002"), songNos(hymns));
        View row = hymns.getExpandableListAdapter().getGroupView(0, false, null, hymns);
        // A drawable is set on the play-type icon of row 0, which is 5001.
        assertTrue(((ImageButton) row.findViewById(R.id.imgbtnplaytype)).getDrawable() != null);

        tap(content(activity).getView().findViewById(R.id.btn_search_playtype));
        tap(dialog(activity, "PlayTypeDialog").findViewById(R.id.commonpopup_4part_btn));
        // The 4-part play type leaves only 1008.
        assertEquals(Arrays.asList("1008"), songNos(songs(activity, 1)));
        tap(content(activity).getView().findViewById(R.id.btn_search_playtype));
        tap(dialog(activity, "PlayTypeDialog").findViewById(R.id.commonpopup_rhythm_btn));
        // The rhythm play type lists two songs again.
        songs(activity, 2);
        tap(content(activity).getView().findViewById(R.id.btn_search_page));
        tap(dialog(activity, "PageDialog").findViewById(R.id.commonpopup_one_btn));
        // The first page button narrows the list to 5004.
        assertEquals(Arrays.asList("5004"), songNos(songs(activity, 1)));

        // CCM: only the packages the machine bought (CCM2), and the free songs
        tap(content(activity).getView().findViewById(R.id.btn_search_category));
        tap(dialog(activity, "CategoryDialog").findViewById(R.id.commonpopup_ccm_btn));
        ExpandableListView list = songs(activity, 4);
        // Order as the list shows it, which is not numeric order.
        assertEquals(Arrays.asList("5202", "5201", "5203", "5301"), songNos(list));
        // Row 1 is 5201, which the reserve toast and the queue confirm.
        songButton(list, 1, R.id.btnreserve);
        toastAfter(activity, "5201", kr.tj.commonModules.R.string.str_remoconpackage_reserve);
        assertEquals(Arrays.asList(5201), MachineStandIn.queue());
    }

    @Test
    public void hymnsTheMachineDidNotBuyAreNotListed() {
        // the machine bought CCM2 only
        MachineStandIn.setMachineInfo("2B1M40L0000001", 5, 20250101, 20250101, "CCM2");
        M20_MainActivity activity = connected();
        tap(activity.findViewById(R.id.btntab_ccm));
        tap(content(activity).getView().findViewById(R.id.btn_search_category));
        tap(dialog(activity, "CategoryDialog").findViewById(R.id.commonpopup_ccm_btn));
        // The CCM category lists four songs.
        songs(activity, 4);
        tap(content(activity).getView().findViewById(R.id.btn_search_category));
        tap(dialog(activity, "CategoryDialog").findViewById(R.id.commonpopup_unity_btn));
        // The unity category lists no songs at all, since this waits for a count of 0.
        songs(activity, 0);
    }

    @Test
    public void aCcmSongShowsInTheSongListOnlyOnceBoughtForTheMachine() throws Exception {
        buy1007();
        main = M20Connected.openMain();
        M20_MainActivity activity = main.get();
        // Before connecting, 1007 is not among the seven songs listed.
        assertTrue(!songNos(songs(activity, 7)).contains("1007"));

        M20Connected.connect(activity, M20Connected.PIN);
        // After the pin is entered, the wait for getNetStatus to reach 7 allows 30000 ms.
        TestApp.idleUntil(() -> activity.getNetStatus() == 7, 30000);
        // After the unlock the search list includes 1007.
        assertTrue(songNos(boughtSongs(activity)).contains("1007"));
    }

    @Test
    public void bottomBarStartsPausesAndStopsWhatTheMachinePlays() throws Exception {
        buy1007();
        M20_MainActivity activity = connected();
        ExpandableListView list = boughtSongs(activity);
        songButton(list, songNos(list).indexOf("1001"), R.id.btnreserve);
        toastAfter(activity, "1001", kr.tj.commonModules.R.string.str_remoconpackage_reserve);
        songButton(list, songNos(list).indexOf("1002"), R.id.btnreserve);
        toastAfter(activity, "1002", kr.tj.commonModules.R.string.str_remoconpackage_reserve);
        // The start button's icon follows the machine's play state, checked through icon().
        ImageButton start = activity.findViewById(R.id.btnbottom_start);

        tap(start);
        // The first tap plays the head of the queue, 1001, and the icon turns to pause.
        TestApp.idleUntil(() -> MachineStandIn.nowState() == 2 && icon(start) == R.drawable.m20_selector_bottom_btn_remocon_pause, 10000);
        assertEquals(1001, MachineStandIn.nowSong());
        tap(start);
        // A second tap pauses it (state 3) and the icon turns to restart.
        TestApp.idleUntil(() -> MachineStandIn.nowState() == 3 && icon(start) == R.drawable.m20_selector_bottom_btn_remocon_restart, 10000);
        // the song ends at the machine and the next one starts (8100)
        MachineStandIn.finishSong();
        // The next song starting at the machine turns the icon back to pause without a tap.
        TestApp.idleUntil(() -> icon(start) == R.drawable.m20_selector_bottom_btn_remocon_pause, 10000);
        assertEquals(1002, MachineStandIn.nowSong());
        tap(activity.findViewById(R.id.btnbottom_stop));
        // Stop brings state 0 and the start icon.
        TestApp.idleUntil(() -> MachineStandIn.nowState() == 0 && icon(start) == R.drawable.m20_selector_bottom_btn_remocon_start, 10000);
        tap(activity.findViewById(R.id.btnbottom_stop));
        // A second stop with nothing playing is refused, and the toast has no song number.
        toastAfter(activity, "", kr.tj.commonModules.R.string.strtoast_common_rsq_4100_code_not_exist_song);
    }

    @Test
    public void theMachinesReserveRefusalsAreShown() throws Exception {
        buy1007();
        M20_MainActivity activity = connected();
        ExpandableListView list = boughtSongs(activity);
        int first = songNos(list).indexOf("1001");
        int second = songNos(list).indexOf("1002");

        // Each setter prepares the next request to be refused for one reason; the toast shows that
        // reason without a song number.
        MachineStandIn.setSongAbsent(1001);
        songButton(list, first, R.id.btnreserve);
        toastAfter(activity, "", kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_not_exist_reserve_songno);
        MachineStandIn.setSongUnauthorised(1002);
        songButton(list, second, R.id.btnreserve);
        toastAfter(activity, "", kr.tj.commonModules.R.string.strtoast_common_rsq_4200_code_not_auth_song);
        MachineStandIn.setMaxQueue(0);
        songButton(list, songNos(list).indexOf("1003"), R.id.btnreserve);
        // With the queue limit at 0, reserving 1003 is refused for lack of room.
        toastAfter(activity, "", kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_disable_reserve_more);
        MachineStandIn.setRepeatMode(true);
        songButton(list, songNos(list).indexOf("1003"), R.id.btnpriority);
        // In repeat mode, reserving 1003 first is refused.
        toastAfter(activity, "", kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_disable_reserve_repeat_mode);
        songButton(list, songNos(list).indexOf("1003"), R.id.btnstart);
        // Starting 1003 still goes through in repeat mode.
        toastAfter(activity, "1003", kr.tj.commonModules.R.string.str_remoconpackage_songstart);
        songButton(list, songNos(list).indexOf("1004"), R.id.btnfirstsong);
        // The pick button on 1004 is refused too.
        toastAfter(activity, "", kr.tj.commonModules.R.string.strtoast_common_rsq_4000_code_select_song);
        // None of these requests left a song in the queue.
        assertTrue(MachineStandIn.queue().isEmpty());
    }

    /** The key pad the list's key button opens. */
    private static View keyPad(M20_MainActivity activity) {
        // The key pad opens only after a fragment transaction, so this waits for the tag to be
        // found first.
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("M20_RemoteKeyPadDialog") != null, 10000);
        // getView is the dialog's content view, where its buttons and labels live.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("M20_RemoteKeyPadDialog")).getView();
    }

    /** The view of an open dialog fragment. */
    private static View dialog(M20_MainActivity activity, String tag) {
        // Same wait as keyPad, for any tag.
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 10000);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** The drawable resource an image button shows. */
    private static int icon(ImageButton button) {
        // Robolectric's drawable shadow gives the resource id the drawable was loaded from,
        // compared with R.drawable ids.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** "key/tempo" of a song in a user settings database (User_Song_Setting); null when the song has none. */
    private static String userSetting(File db, int songNo) {
        // A song with no row gives null; so does one whose key or tempo column is NULL, since
        // concatenating NULL yields NULL.
        return value(db, "SELECT User_Key || '/' || User_Tempo FROM User_Song_Setting WHERE SongNo = ?", songNo);
    }

    /** A Korean song's Auth in the app's song database. */
    private static String auth(M20_MainActivity activity, int songNo) {
        // The table's docid is matched with the song number.
        return value(activity.getDatabasePath("TJSongSearch_TKM20.db"), "SELECT Auth FROM TB_SongSearch_Kor WHERE docid = ?", songNo);
    }

    private static String value(File db, String sql, int songNo) {
        // Opened read-only and closed with its cursor on each call, so repeated polling holds no
        // handle open.
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = d.rawQuery(sql, new String[] {String.valueOf(songNo)})) {
            // Only the first column of the first row is read; no row gives null.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
