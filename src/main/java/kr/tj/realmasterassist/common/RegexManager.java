/*
 * Provides static search helpers: regex checks on file-name endings and song numbers, doubling of
 * single quotes, highlighting of search matches in a title, current-date strings, and a comparator
 * that orders songs by count. Highlighting runs in a fixed order: getConvertHighLight clears the
 * shared table mHash, findPos fills it with match ranges keyed 0, 1, 2 and so on, and
 * getConvertHighLight turns each range into a coloured span and then clears the table. findPos
 * first matches the pattern against the text with its spaces kept. Only if that finds nothing does
 * it match against the text with its spaces removed, and it then maps the positions back onto the
 * original text.
 */
package kr.tj.realmasterassist.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.mogua.localization.KoreanChar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.data.SearchSongData;

public class RegexManager {
    public static final String tag = "RegexManager";

    private final static String REGEX_WHITESPACE = "\\s";
    /**
     * String.matches must cover the whole string, so the leading .* accepts any prefix and only
     * the ending counts, in any letter case: "a.Mp4" passes; mp4 also passes the video check.
     */
    private final static String REGULAREXPRESSION_AUDIO = ".*(?i)(mp3|mp4|ogg|wav)$";
    private final static String REGULAREXPRESSION_VIDEO = ".*(?i)(mp4|3gp)$";
    /**
     * With matches and *, an empty string passes as well as any run of ASCII digits such as
     * "0123".
     */
    private final static String REGULAREXPRESSION_NUMBER = "^[0-9]*$";

    public static boolean isAudioFormatInfo(String str) { return str.matches(REGULAREXPRESSION_AUDIO); }
    public static boolean isVideoFormatInfo(String str) { return str.matches(REGULAREXPRESSION_VIDEO); }
    public static boolean isFormatSongNumber(String _songnumber) { return _songnumber.matches(REGULAREXPRESSION_NUMBER); }

    static final String regex = "'";
    static final String replacement = "''";

    /**
     * Every single quote is doubled, as in SQL string literals: it's becomes it''s. A null str
     * throws NullPointerException.
     */
    public static String getConvertEscapeSingleQuote(String str) {
        return str.replace(regex, replacement);
    }

    private static class MatchItem {
        int start;
        int end;
    }
    /**
     * Shared by all callers; findPos writes ranges under keys 0..n-1 in match order and
     * getConvertHighLight reads them back by those keys, so the keys must stay contiguous from 0.
     */
    static Hashtable<Integer, MatchItem> mHash = new Hashtable<>();

    /**
     * word is the text shown and str is compiled as a regex; on any match the whole word turns
     * italic and each matched range is coloured, otherwise the plain text comes back without
     * spans.
     */
    public static Spannable getConvertHighLight(Context context, String word, String str)  {
        mHash.clear();
        int color = context.getResources().getColor(R.color.color_fc6);
        Spannable spanText = new SpannableString(word);
        try {

            if (findPos(word, str)) {

                StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.ITALIC);
                spanText.setSpan(styleSpan, 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Reads keys 0 to size-1, which relies on findPos numbering its entries from 0
                // without gaps.
                for (int i = 0; i < mHash.size(); i ++) {
                    MatchItem item = mHash.get(i);
                    if (item.start == 0) {
                        spanText.setSpan(new ForegroundColorSpan(color), item.start, item.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        if (regexSpecialCharacters(word.charAt(item.start -1))) {
                            spanText.setSpan(new ForegroundColorSpan(color), item.start  , item.end  , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spanText.setSpan(new ForegroundColorSpan(color), item.start , item.end , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }

        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }

        // Clearing again leaves no ranges in the shared table between calls.
        mHash.clear();
        return spanText;
    }

    // Collects match ranges into mHash; falls back to matching against the text with whitespace removed.
    public static boolean findPos(String word, String str) {

        // Any exception, such as an invalid pattern or an empty str failing at charAt(0), is
        // logged and makes the method return false.
        try {

            // COMMENTS makes the regex ignore whitespace in str, which suits matching against text
            // whose spaces were removed; MULTILINE lets ^ and $ match at line ends. pattern1 keeps
            // str's spaces literal for matching the text with its spaces kept.
            Pattern pattern = Pattern.compile(str, Pattern.CASE_INSENSITIVE | Pattern.COMMENTS | Pattern.MULTILINE);
            Pattern pattern1 = Pattern.compile(str, Pattern.CASE_INSENSITIVE);
            Matcher matcher = null;
            Matcher matcher1 = null;
            // When the search starts with an initial consonant, each character of word is reduced
            // to its initial consonant. originalStr keeps the spaces so its positions follow word.
            if (KoreanChar.isCompatibilityChoseong(str.charAt(0))) {
                String targetStr = "";
                String originalStr = "";
                for (int i = 0; i < word.length(); i++) {
                    if (word.charAt(i) != ' ') { targetStr += KoreanChar.getCompatibilityChoseong(word.charAt(i)); }
                    originalStr += KoreanChar.getCompatibilityChoseong(word.charAt(i));
                }
                matcher = pattern.matcher(targetStr);
                matcher1 = pattern1.matcher(originalStr);
            } else {
                // \p{Z} removes the Unicode separator characters, the same ones
                // Character.isSpaceChar reports, so toWordIndex skips exactly what was removed
                // here.
                matcher = pattern.matcher(word.replaceAll("\\p{Z}", ""));
                matcher1 = pattern1.matcher(word);
            }

            int index = 0;
            // The first pass uses the text with its spaces kept, so its ranges need no remapping.
            while (matcher1.find()) {
                MatchItem item = new MatchItem();
                item.start = matcher1.start();
                item.end = matcher1.end();
                mHash.put(index, item);

                index ++;
            }
            // One direct match is enough; the space-free pass runs only when the first pass found
            // nothing.
            if (index >= 1) return true;
            index = 0;
            // Positions here come from the space-free text and are mapped back onto word,
            // skipping its spaces. Example: word "a b", pattern "ab" matches 0-2, which becomes
            // 0-3 in word.
            while (matcher.find()) {
                MatchItem item = new MatchItem();
                item.start = toWordIndex(word, matcher.start());
                // The end is mapped from the last matched character plus one, so spaces after the
                // match stay uncoloured: word "a b c" with pattern "ab" gives 0-3, not 0-4. An
                // empty match keeps start equal to end.
                item.end = matcher.end() > matcher.start() ? toWordIndex(word, matcher.end() - 1) + 1 : item.start;

                mHash.put(index, item);
                index ++;
            }
            if (index >= 1) return true;

        } catch (Exception e) {
            TjLog.d(e.getMessage());
        }

        return false;

    }

    // Index in word of the pos-th (0-based) character that is not a space.
    private static int toWordIndex(String word, int pos) {
        // If pos is at or past the count of non-space characters, the loop runs out and
        // word.length() is returned.
        int i = 0;
        for (; i < word.length(); i++) {
            if (Character.isSpaceChar(word.charAt(i))) continue;
            if (pos-- == 0) break;
        }
        return i;
    }

    /**
     * Returns true for brackets, braces, parentheses, ^, $, *, +, ?, dot, space, comma, & and
     * colon, and false for every other character, backslash and | included.
     */
    public static boolean regexSpecialCharacters(char ch) {
        switch (ch){
            case '[':
            case ']':
            case '{':
            case '}':
            case '(':
            case ')':
            case ' ':
            case ',':
            case '.':
            case '^':
            case '$':
            case '*':
            case '+':
            case '?':
            case '&':
            case ':':
                return true;
            default:
                return false;
        }
    }
    /**
     * With the _AUTO option, the four listed events pass str through regexSpecialStrReturn, which
     * returns it unchanged. Every path ends by doubling single quotes. A null option throws, and
     * so does a null searchEvent once option is _AUTO.
     */
    public static String regexSpecialString(String str, CommonCONST.ListOption option, CommonCONST.SearchEvent searchEvent) {

        if (option.equals(CommonCONST.ListOption._AUTO)) {
            switch (searchEvent) {
                case _AUTO_S:
                    str = regexSpecialStrReturn(str);
                    break;
                case _AUTO_T:
                    str = regexSpecialStrReturn(str);
                    break;
                case _AUTO_ST:
                    str = regexSpecialStrReturn(str);
                    break;
                case _AUTO_A:
                    str = regexSpecialStrReturn(str);
                    break;
            }
        }

        return getConvertEscapeSingleQuote(str);
    }

    public static String regexSpecialStrReturn(String str) {
        return str;

    }

    /**
     * Uses the default calendar and time zone; an exception gives "".
     */
    public static String getYear() {
        try {
            Calendar calendar = Calendar.getInstance();
            return String.valueOf(calendar.get(Calendar.YEAR));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Calendar.MONTH counts from 0, so 1 is added, and "00" pads to two digits: March gives "03".
     */
    public static String getMonth() {
        try {
            Calendar calendar = Calendar.getInstance();
            DecimalFormat formatter = new DecimalFormat();
            formatter.applyPattern("00;00");

            return formatter.format(calendar.get(Calendar.MONTH) + 1);
        } catch (Exception e) {
            return "";
        }
    }



    public static String getDay() {
        Calendar rightNow = new GregorianCalendar(TimeZone.getTimeZone("GMT+09:00"), Locale.KOREA);
        rightNow.setTime(new Date());

        Date today = rightNow.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        TjLog.d(tag, "Date[Today] == " + formatter.format(today));

        // Characters from index 8 on are the two-digit day of the month, e.g. "07".
        return formatter.format(today).substring(8);
    }

    // Sorts by count, highest first.
    public static class CompareDESC_SearchSongData implements Comparator<SearchSongData> {
        /**
         * Returns -1 when o has the larger count, so counts 5 and 3 put 5 first; equal counts
         * return 0.
         */
        public int compare(SearchSongData o, SearchSongData o1) {

            int first = Integer.valueOf(o.getCnt()).intValue();
            int second = Integer.valueOf(o1.getCnt()).intValue();

            if (first > second ) {
                return -1;
            } else if (first < second) {
                return 1;
            } else {
                return 0;
            }

        }
    }





}
