package kr.tj.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.constant.CommonCONST.ListEvent;
import kr.tj.commonModules.constant.CommonCONST.SearchEvent;
import kr.tj.commonModules.data.CcmSongData;
import kr.tj.commonModules.data.ListSongData;
import kr.tj.commonModules.data.ListSongData_MIDI;
import kr.tj.commonModules.data.LoveSongFolderData;
import kr.tj.commonModules.data.M20_LoveSongData;
import kr.tj.commonModules.data.QuickData;
import kr.tj.commonModules.data.SearchSongData;
import kr.tj.commonModules.xmlparse.DataRow;
import kr.tj.database.constant.constantDatabase;
import kr.tj.database.constant.constantDatabase.DB_MODEL;
import kr.tj.database.constant.constantDatabase.DB_TYPE;
import kr.tj.database.util.DBFileManager;

/** The song, favourites and history jobs read through SQLiteHandler on the databases the app ships. */
@RunWith(RobolectricTestRunner.class)
public class SQLiteHandlerTest {

    private static final String SONG_DB = constantDatabase.GetDBFileName(DB_MODEL.M20, DB_TYPE.DB_SONGDATA);
    private static final String LIST_DB = constantDatabase.GetDBFileName(DB_MODEL.M20, DB_TYPE.DB_LISTDATA);
    private static final String USER_DB = constantDatabase.GetDBFileName(DB_MODEL.M20, DB_TYPE.DB_USERDATA);
    private static final String FAV_DB = constantDatabase.GetDBFileName(DB_MODEL.M20, DB_TYPE.DB_MYFAVORITESONG);
    private static final String MIDI_DB = constantDatabase.GetDBFileName(DB_MODEL.M10, DB_TYPE.DB_SONGDATA);

    private final String publishDate = Utilities.getPublishDate(null);
    private Context context;
    private SQLiteHandler handler;

    @Before
    public void copyDatabasesAsTheStartActivitiesDo() {
        context = RuntimeEnvironment.getApplication();
        DBFileManager.getInstance().updateDB(context, SONG_DB);
        for (String name : new String[] {LIST_DB, USER_DB, "Default_UserSetting.db3", MIDI_DB})
            DBFileManager.getInstance().isCheckDB(context, name);
        handler = new SQLiteHandler(context); // getInstance would keep an earlier test's context
    }

    @Test
    public void m20AutoCompleteFindsTitleSingerAndInitialConsonants() {
        assertEquals(Arrays.asList("T 사랑했지만 1"), suggestions("사랑", SearchEvent._AUTO_A));
        assertEquals(Arrays.asList("S 김광석 2"), suggestions("김광석", SearchEvent._AUTO_A));
        assertEquals(Arrays.asList("S 김광석 2", "T 거위의꿈 1", "T 경기 1"), suggestions("ㄱ", SearchEvent._AUTO_SING));
    }

    @Test
    public void m20SongListShowsTheChosenSingersSongs() {
        List<ListSongData> songs = handler.selectSongInfo_M20(SONG_DB, "김광석", "0", ListEvent._SINGLE, 0, publishDate);
        assertEquals(Arrays.asList("1001 사랑했지만", "1002 서른 즈음에"), songNos(songs));
        assertEquals("김광석", songs.get(1).getSinger());
        assertEquals("D", songs.get(1).getABKey());
    }

    @Test
    public void hiddenSongAppearsOnceAuthorised() {
        assertEquals(0, handler.selectSongInfo_M20(SONG_DB, "은혜", "0", ListEvent._SINGLE, 0, publishDate).size());
        assertEquals(0, suggestions("은혜", SearchEvent._AUTO_A).size());

        SparseArray<DataRow> rows = new SparseArray<>();
        rows.put(0, new DataRow());
        rows.get(0).put("SongNo", "1007");
        assertTrue(handler.UpdateAuthSongQuery_MainDB(SONG_DB, "1", rows.toString()));

        assertEquals(Arrays.asList("1007 은혜"), songNos(handler.selectSongInfo_M20(SONG_DB, "은혜", "0", ListEvent._SINGLE, 0, publishDate)));
        assertEquals(Arrays.asList("T 은혜 1"), suggestions("은혜", SearchEvent._AUTO_A));
    }

    @Test
    public void ccmListHoldsOnlyPurchasedPackagesAndFreeSongs() {
        assertEquals(Arrays.asList("5202 광야를 지나며", "5201 나는 예배자입니다", "5301 주님의 사랑"), ccmSongs("'CCM2'"));
        assertEquals(Arrays.asList("5301 주님의 사랑"), ccmSongs("''"));
    }

    @Test
    public void favouriteFoldersAndSongsComeFromTheMachinesFile() throws Exception {
        storeFromMachine("MyFavoriteSong.db");

        List<String> folders = new ArrayList<>();
        for (LoveSongFolderData f : handler.selectLoveSongFolder_M20(FAV_DB, 0))
            folders.add(f.getListNo() + " " + f.getFolderName() + " " + f.getCount());
        assertEquals(Arrays.asList("1 즐겨찾기 3", "2 팝송 2"), folders);

        assertEquals(Arrays.asList("2001 Yesterday", "3001 Lemon"), loveSongs("", 0, 2));
        assertEquals(Arrays.asList("1004 아이유"), loveSongs("아이", 1, 0));
    }

    @Test
    public void searchHistoryIsInsertedListedAndDeleted() {
        handler.insertQuickInfo_M20(USER_DB, "아이유", "S", "0");
        assertEquals(Arrays.asList("아이유", "Yesterday", "김광석"), history("S"));
        assertEquals(Arrays.asList("사랑"), history("L"));

        handler.delQuickInfo_M20(USER_DB, "Yesterday", "S");
        assertEquals(Arrays.asList("아이유", "김광석"), history("S"));
    }

    @Test
    public void m10MidiListShowsTheSingersSongs() {
        List<String> songs = new ArrayList<>();
        for (ListSongData_MIDI s : handler.selectSongInfo_MIDI(MIDI_DB, "김광석", "0", ListEvent._SINGLE, 0, publishDate, true, false))
            songs.add(s.getSongno() + " " + s.getSongtitle() + " " + s.getSinger());
        assertEquals(Arrays.asList("1001 사랑했지만 김광석", "1002 서른 즈음에 김광석"), songs);
    }

    @Test
    public void m10SuggestionsTakeAWordTypedOnTheEnglishKeys() {
        List<String> typed = new ArrayList<>();
        for (SearchSongData s : handler.selectSearchSonginfo_MIDI(MIDI_DB, "rlarhkdtjr", "", "0", SearchEvent._AUTO_A, publishDate, true, false))
            typed.add(s.getGubun() + " " + s.getTitle());
        assertEquals(Arrays.asList("ES 김광석"), typed);
    }

    private List<String> suggestions(String word, SearchEvent event) {
        List<String> out = new ArrayList<>();
        for (SearchSongData s : handler.selectSearchSonginfo_M20(SONG_DB, word, null, "0", event, publishDate))
            out.add(s.getGubun() + " " + s.getTitle() + " " + s.getCnt());
        return out;
    }

    private static List<String> songNos(List<ListSongData> songs) {
        List<String> out = new ArrayList<>();
        for (ListSongData s : songs)
            out.add(s.getSongno() + " " + s.getSongtitle());
        return out;
    }

    private List<String> ccmSongs(String purchased) {
        List<String> out = new ArrayList<>();
        for (CcmSongData s : handler.selectCCMSong_M20(LIST_DB, 2, 0, "001~050장 \u25bc", 0, purchased))
            out.add(s.getSongno() + " " + s.getSongtitle());
        return out;
    }

    private List<String> loveSongs(String keyword, int searchType, int folder) {
        List<String> out = new ArrayList<>();
        for (M20_LoveSongData s : handler.selectLoveSong_M20(FAV_DB, keyword, searchType, folder, 0))
            out.add(s.getSongno() + " " + (searchType == 1 ? s.getSinger() : s.getSongtitle()));
        return out;
    }

    private List<String> history(String menu) {
        List<String> out = new ArrayList<>();
        for (QuickData q : handler.selectQuickInfo_M20(USER_DB, menu))
            out.add(q.getValue());
        return out;
    }

    /** The machine's file, stored the way the data socket stores a 3200 reply (BANM20_<name>). */
    private void storeFromMachine(String name) throws Exception {
        File db = new File(context.getDataDir(), "databases/" + String.format("%s_%s", "BANM20", name));
        Process p = new ProcessBuilder("sqlite3", db.getPath())
                .redirectInput(new File("stubs/machine-db-sql/" + name + ".sql")).start();
        assertEquals(0, p.waitFor());
    }
}
