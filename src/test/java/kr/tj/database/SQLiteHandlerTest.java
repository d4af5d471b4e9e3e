/*
 * Reads the M10 song database through a fresh SQLiteHandler and checks that an auto-suggestion
 * search for a word typed on the English keys yields exactly one entry.
 */
package kr.tj.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.constant.CommonCONST.SearchEvent;
import kr.tj.commonModules.data.SearchSongData;
import kr.tj.database.constant.constantDatabase;
import kr.tj.database.constant.constantDatabase.DB_MODEL;
import kr.tj.database.constant.constantDatabase.DB_TYPE;
import kr.tj.database.util.DBFileManager;

/** A rule of the M10 search that the app's tests don't reach, read through SQLiteHandler on the database the app ships. */
@RunWith(RobolectricTestRunner.class)
public class SQLiteHandlerTest {

    private static final String MIDI_DB = constantDatabase.GetDBFileName(DB_MODEL.M10, DB_TYPE.DB_SONGDATA);

    @Test
    public void m10SuggestionsTakeAWordTypedOnTheEnglishKeys() {
        Context context = RuntimeEnvironment.getApplication();
        // Called before the handler opens the file, with the same file name the query then reads.
        DBFileManager.getInstance().isCheckDB(context, MIDI_DB);
        SQLiteHandler handler = new SQLiteHandler(context); // getInstance would keep an earlier test's context
        List<String> typed = new ArrayList<>();
        // Each result is flattened to "gubun title", so one list comparison checks the count, the
        // category and the title at once.
        for (SearchSongData s : handler.selectSearchSonginfo_MIDI(MIDI_DB, "rlarhkdtjr", "", "0", SearchEvent._AUTO_A,
                Utilities.getPublishDate(null), true, false))
            typed.add(s.getGubun() + " " + s.getTitle());
        assertEquals(Arrays.asList("ES 김광석"), typed);
    }
}
