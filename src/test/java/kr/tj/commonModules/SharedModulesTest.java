/*
 * Checks pieces shared by the models without starting any screen. The M20 machine-info reply is
 * built byte by byte and parsed, and a message reply is built and read back field by field.
 * Search-word matching and highlighting run on sample titles, and the M20 search SQL is built for
 * a word holding a quote. A vertical seek bar is driven by synthetic touches past both of its
 * ends.
 */
package kr.tj.commonModules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.tj.commonModules.common.RegexManager;
import kr.tj.commonModules.common.TJVerticalSeekBar;
import kr.tj.commonModules.constant.CommonCONST;
import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.structs.M20_ResBanjugiInfo;
import kr.tj.database.QueryManager;

/** The packet layer, search-word matching, the search SQL that every song job rests on, and the vertical seek bar. */
@RunWith(RobolectricTestRunner.class)
public class SharedModulesTest {

    /**
     * Lays out the reply little-endian: a 20-byte zero-padded serial, three ints, a 20-byte
     * zero-padded auth field, one byte, the declared code count, then the codes' bytes; that is
     * 20+12+20+1+4 = 57 bytes before the codes, and each code is taken as 4 bytes, so two codes
     * give 65.
     */
    private static ByteBuffer banjugiInfo(int declaredCount, String... codes) {
        ByteBuffer b = ByteBuffer.allocate(57 + 4 * codes.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put(Arrays.copyOf("TJ-SERIAL-0001".getBytes(StandardCharsets.UTF_8), 20));
        b.putInt(7).putInt(20261201).putInt(20261101);
        b.put(Arrays.copyOf("AUTH-1".getBytes(StandardCharsets.UTF_8), 20));
        b.put((byte) 2).putInt(declaredCount);
        for (String code : codes) b.put(code.getBytes(StandardCharsets.UTF_8));
        // Sets the limit to what was written and the position back to 0 for the parser.
        b.flip();
        return b;
    }

    @Test
    public void banjugiInfoReplyIsParsedAndAWrongCountRefused() {
        M20_ResBanjugiInfo info = new M20_ResBanjugiInfo();
        // get_ServerGubun is expected to give "REAL" for the byte 2 that banjugiInfo writes after
        // the auth field.
        assertEquals(2, info.byteToObject(banjugiInfo(2, "CCM1", "HYM1")));
        assertEquals("TJ-SERIAL-0001", info.get_serialNumb());
        assertEquals(7, info.get_comVer());
        assertEquals(20261201, info.get_newSongDate());
        assertEquals("REAL", info.get_ServerGubun());
        assertEquals(Arrays.asList("CCM1", "HYM1"), info.get_ccmBuyInfoList());

        // Three codes declared but only one supplied in a 61-byte buffer: the parse must not throw
        // on the short input and is expected to return 3.
        assertEquals(3, new M20_ResBanjugiInfo().byteToObject(banjugiInfo(3, "CCM1")));
    }

    @Test
    public void messageReplyIsFramedLittleEndian() {
        ByteBuffer b = ByteBuffer.wrap(PacketManager.getInstance().createResMsgTypePacket(1000, 100))
                .order(ByteOrder.LITTLE_ENDIAN);
        // A fixed header plus a 4-byte body: command at offset 0, body type at byte 11, body
        // length at 12, body from 16.
        assertEquals(PacketManager.PACKET_HEADER_SIZE + 4, b.capacity());
        assertEquals(1000, b.getInt(0));
        assertEquals(PacketManager.BODY_TYPE_MESSAGE, b.get(11));
        assertEquals(4, b.getInt(12));
        assertEquals(100, b.getInt(16));
        // Reads the raw array to pin the byte order: 1000 is 0x3E8, stored low byte first as e8 03
        // 00 00.
        assertArrayEquals(new byte[] {(byte) 0xe8, 3, 0, 0}, Arrays.copyOf(b.array(), 4));
    }

    @Test
    public void initialConsonantsMatchSyllables() {
        // Each typed initial consonant stands for one syllable, matched across the blank; the
        // second case matches Latin letters regardless of case and blanks, and the third uses
        // initials the title lacks.
        assertTrue(RegexManager.findPos("사랑 해요", "ㅅㄹㅎ"));
        assertTrue(RegexManager.findPos("Let It Be", "itbe"));
        assertFalse(RegexManager.findPos("사랑 해요", "ㄱㄴ"));
        // a match found only without the blanks is coloured on the words it covers
        Spannable title = RegexManager.getConvertHighLight(RuntimeEnvironment.getApplication(), "Let It Be", "itbe");
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // The span runs from "I" to "e", so it also covers the blank between the two words.
        assertEquals("It Be", title.subSequence(title.getSpanStart(spans[0]), title.getSpanEnd(spans[0])).toString());
    }

    @Test
    public void searchSqlEscapesTheWord() {
        // The built SQL must read the Korean search table and must not carry the quote-bearing
        // word verbatim, since a bare quote would end an SQL string literal early.
        String sql = QueryManager.getInstance().strQuery_M20("rock'n", "rock'n", "0",
                CommonCONST.ListOption._LIST, CommonCONST.ListEvent._SINGLE, CommonCONST.SearchEvent._NONE, "");
        assertTrue(sql, sql.contains("TB_SongSearch_Kor"));
        assertFalse(sql, sql.contains("rock'n"));
    }

    @Test
    public void verticalSeekBarReachesItsEndsAndEndsACancelledDrag() {
        // A 40 by 400 bar with max 100, measured and laid out so that a touch's y maps to
        // progress.
        TJVerticalSeekBar bar = new TJVerticalSeekBar(RuntimeEnvironment.getApplication());
        bar.setMax(100);
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 40, 400);
        // A one-element array, because the anonymous listener can only capture an effectively
        // final variable.
        int[] stops = {0};
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) { stops[0]++; }
        });
        touch(bar, MotionEvent.ACTION_DOWN, 200);
        touch(bar, MotionEvent.ACTION_MOVE, 8);
        touch(bar, MotionEvent.ACTION_MOVE, -30);   // a quick drag past the top
        // The top end gives the maximum, 100, even though y = -30 lies outside the view.
        assertEquals(100, bar.getProgress());
        touch(bar, MotionEvent.ACTION_MOVE, 450);   // and past the bottom
        // Past the bottom, y = 450 beyond the 400 height, gives 0.
        assertEquals(0, bar.getProgress());
        // A cancel must end the drag as a lift does, so onStopTrackingTouch runs exactly once.
        touch(bar, MotionEvent.ACTION_CANCEL, 450);
        assertEquals(1, stops[0]);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x = 20 is the middle of the 40-wide bar; the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, 20, y, 0);
        view.onTouchEvent(event);
        // Returns the event to MotionEvent's pool once the view has handled it.
        event.recycle();
    }
}
