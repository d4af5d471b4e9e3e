/*
 * Text helpers for song search: checking file extensions and digit-only song numbers, escaping
 * quotes and hyphens for queries, highlighting a regex keyword inside a title, sorting by a count
 * field in descending order, and reading parts of the current date. Highlighting is a two-step
 * flow over shared state. getConvertHighLight clears the static mHash, findPos fills it with match
 * ranges in source coordinates, and getConvertHighLight turns each range into a colored span and
 * clears the map again. findPos also handles Korean initial-consonant (choseong) keywords by
 * converting the source text before matching.
 */
package kr.tj.commonModules.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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

import kr.tj.commonModules.R;
import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.constant.CommonCONST;
import kr.tj.commonModules.data.LSSearchSongData;
import kr.tj.commonModules.data.SearchSongData;

public class RegexManager
{
	public static final String tag = "RegexManager";

	/**
	 * 쿼리 검색시 싱글 쿼테이션 처리.
	 */
	static final String regex = "'";
	static final String replacement = "''";

	/**
	 * 쿼리 검색시 하이픈 처리.
	 */
	static final String regex_hyphen = "-";
	static final String replacement_hyphen = " ";

	/**
	 * Match ranges written by findPos under keys 0..n-1 in the order found, so callers can iterate
	 * up to size(); the map is static and shared by every call.
	 */
	static Hashtable<Integer, MatchItem> mHash = new Hashtable<>();

	private static final String	REGEX_WHITESPACE	= "\\s";

	
	/**
	 * Checks case-insensitively that the whole text ends in one of these letter groups, with no
	 * dot required; mp4 counts as both audio and video.
	 */
	private static final String REGULAREXPRESSION_AUDIO = ".*(?i)(mp3|mp4|ogg|wav)$";
	private static final String REGULAREXPRESSION_VIDEO = ".*(?i)(mp4|3gp)$";
	
	/**
	 * The * also accepts the empty string.
	 */
	private static final String REGULAREXPRESSION_NUMBER = "^[0-9]*$";
	
	public static boolean isAudioFormatInfo(String text)
	{
		return text.matches(REGULAREXPRESSION_AUDIO);
	}
	
	public static boolean isVideoFormatInfo(String text)
	{
		return text.matches(REGULAREXPRESSION_VIDEO);
	}
	
	public static boolean isFormatSongNumber(String text)
	{	
		return text.matches(REGULAREXPRESSION_NUMBER);
	}
	
	static public String getConvertEscapeSingleQuote(String str)
	{
		// Doubles single quotes for a quoted query literal, so "It's" becomes "It''s".
		return str.replace(regex, replacement);
	}

	static public String getConvertHyphen(String str)
	{
		return str.replace(regex_hyphen, replacement_hyphen);
	}
	
	static public Spannable getConvertHighLight(Context context, String sourceString, String keyword)
	{
		mHash.clear();

		int highlight_color = context.getResources().getColor(R.color.color_fc10);
		Spannable spannableString = new SpannableString(sourceString);

		try
		{
			if (findPos(sourceString, keyword))
			{
				StyleSpan bss = new StyleSpan(android.graphics.Typeface.ITALIC);
				// The whole text is set in italics whenever any match is found; only the matched
				// ranges get the color.
				spannableString.setSpan(bss, 0, sourceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				// get(i) relies on findPos storing consecutive keys starting from 0.
				for (int i = 0; i < mHash.size(); i++)
				{
					MatchItem item = mHash.get(i);
					if (item.start == 0)
					{
						spannableString.setSpan(new ForegroundColorSpan(highlight_color), item.start, item.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else
					{

						boolean ret = regexSpecialCharacters(sourceString.charAt(item.start - 1));

						if (ret == true)
						{
							spannableString.setSpan(new ForegroundColorSpan(highlight_color), item.start, item.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						} else
						{
							spannableString.setSpan(new ForegroundColorSpan(highlight_color), item.start, item.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}
			}
		} catch (PatternSyntaxException e)
		{
			e.printStackTrace();
		}

		mHash.clear();
		return spannableString;
	}

	static public boolean findPos(String source, String keyword)
	{

		int count = 0;
		Matcher m;
		Matcher whoMatcher;

		try
		{

			// The keyword is compiled as a regex. COMMENTS makes the pattern ignore whitespace,
			// which suits the blank-stripped text; whoTank matches the original text as typed.
			Pattern defaultTank = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE | Pattern.COMMENTS | Pattern.MULTILINE);
			Pattern whoTank = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE);

			// An empty keyword throws here, ends in the catch below, and the method returns false.
			boolean isChoseong = KoreanChar.isCompatibilityChoseong(keyword.charAt(0));
			String choseongString = "";
			String choseongStringSkipBlank = "";
			// For a choseong keyword, each source character is converted with
			// getCompatibilityChoseong, into one copy that keeps spaces and one that drops them.
			if (isChoseong)
			{
				for (int charIdx = 0; charIdx < source.length(); charIdx++)
				{
					if (source.charAt(charIdx) != ' ')
						choseongStringSkipBlank += KoreanChar.getCompatibilityChoseong(source.charAt(charIdx));
					choseongString += KoreanChar.getCompatibilityChoseong(source.charAt(charIdx));
				}
				m = defaultTank.matcher(choseongStringSkipBlank);
				whoMatcher = whoTank.matcher(choseongString);							
			} else
			{
				m = defaultTank.matcher(source.replaceAll("\\p{Z}", ""));
				whoMatcher = whoTank.matcher(source);
			}

			// Matches on the unstripped text are already in source coordinates and take priority;
			// the stripped search runs only when none are found.
			while (whoMatcher.find())
			{
				MatchItem item = new MatchItem();
				item.start = whoMatcher.start();
				item.end = whoMatcher.end();
				mHash.put(count, item);
				count++;
			}

			if (count >= 1)
			{
				return true;

			} else
			{

				count = 0;

				// 공백을 제거한 문자열에서 찾은 경우, 위치를 원문 기준으로 옮긴다.
				while (m.find())
				{
					MatchItem item = new MatchItem();
					// Example: with source "Let It Be" and keyword "itbe", the original text has
					// no match, but "LetItBe" matches at 3..7. Non-blank position 3 maps to source
					// index 4 and position 6 to index 8, so the range becomes 4..9, which is "It
					// Be".
					item.start = toSourceIndex(source, m.start(), isChoseong);
					// The end is mapped from the last matched character plus one, so blanks after
					// the match are left out; an empty match keeps end equal to start.
					item.end = m.end() > m.start() ? toSourceIndex(source, m.end() - 1, isChoseong) + 1 : item.start;
					mHash.put(count, item);
					count++;
				}

				if (count >= 1)
				{
					return true;
				} else
				{
					return false;
				}
			}
		} catch (Exception e)
		{
			// Invalid regex syntax and any other exception are logged, and the method then returns
			// false.
			TjLog.d(e.getMessage());
		}

		return false;
	}

	public static String regexSpecialString(String strString, CommonCONST.ListOption listOption, CommonCONST.SearchEvent searchEvent)
	{
		String ret = "";

		if (listOption.equals(CommonCONST.ListOption._AUTO))
		{

			switch (searchEvent)
			{
			case _AUTO_A:
				ret = regexSpecialStrReturn(strString);
				break;
			case _AUTO_S:
				ret = regexSpecialStrReturn(strString);
				break;
			case _AUTO_T:
				ret = regexSpecialStrReturn(strString);
				break;
			case _AUTO_ST:
				ret = regexSpecialStrReturn(strString);
				break;
			default:
				break;
			}

		}
		// The returned value is the input with single quotes doubled, whatever the list option or
		// search event.
		ret = strString;
		ret = getConvertEscapeSingleQuote(ret);

		return ret;
	}

	/**
	 * Maps an index in blank-stripped text back to the source by returning the position of the
	 * index-th non-blank character, counted from 0, or source.length() if there are fewer.
	 * spaceOnly mirrors how findPos stripped the text: only ' ' for choseong keywords, any \p{Z}
	 * separator otherwise.
	 */
	private static int toSourceIndex(String source, int index, boolean spaceOnly)
	{
		int count = 0;
		for (int i = 0; i < source.length(); i++)
		{
			char c = source.charAt(i);
			boolean blank = spaceOnly ? c == ' ' : String.valueOf(c).matches("\\p{Z}");
			if (!blank)
			{
				if (count == index)
					return i;
				count++;
			}
		}
		return source.length();
	}

	public static String regexRemoveHyphen(String str)
	{
		return getConvertHyphen(str);
	}

	private static class MatchItem
	{
		int start;
		int end;

		public MatchItem()
		{

		}
	}

	public static class CompareDESC_SearchSongData implements Comparator<SearchSongData>
	{

		public int compare(SearchSongData lhs, SearchSongData rhs)
		{
			int sRet = 0;

			// 내림차순이기때문에 >, =, < 여부는 반대이다.
			int left = Integer.valueOf(lhs.getCnt());
			int right = Integer.valueOf(rhs.getCnt());

			// Higher counts sort first, and equal counts compare as 0.
			if (left > right)
			{
				sRet = -1;
			} else if (left == right)
			{
				sRet = 0;
			} else if (left < right)
			{
				sRet = 1;
			}

			return sRet;
		}
	}

	public static class CompareDESC_LSSearchSongData implements Comparator<LSSearchSongData>
	{

		public int compare(LSSearchSongData lhs, LSSearchSongData rhs)
		{
			int sRet = 0;

			// 내림차순이기때문에 >, =, < 여부는 반대이다.
			int left = Integer.valueOf(lhs.getCnt());
			int right = Integer.valueOf(rhs.getCnt());

			if (left > right)
			{
				sRet = -1;
			} else if (left == right)
			{
				sRet = 0;
			} else if (left < right)
			{
				sRet = 1;
			}

			return sRet;
		}
	}

	// 현재 년도
	public static String getYear()
	{
		try
		{
			Calendar cal = Calendar.getInstance();
			return String.valueOf(cal.get(Calendar.YEAR));
		} catch (Exception e)
		{
			return "";
		}
	}

	// 현재 월
	public static String getMonth()
	{
		try
		{
			Calendar cal = Calendar.getInstance();
			DecimalFormat df = new DecimalFormat();
			// Zero-pads to two digits. Calendar.MONTH starts at 0, hence the + 1, so March gives
			// "03".
			df.applyPattern("00;00");
			return df.format(cal.get(Calendar.MONTH) + 1);
		} catch (Exception e)
		{
			return "";
		}
	}

	// 현재 날짜
	public static String getDay()
	{
		String result = "";
		GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT+09:00"), Locale.KOREA);
		calendar.setTime(new Date());
		Date gsXmlDate = calendar.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		TjLog.d(tag, "Date[Today] == " + sdf.format(gsXmlDate));
		String calcDate = sdf.format(gsXmlDate);
		// Index 8 onward of "yyyy-MM-dd" is the two-digit day.
		result = calcDate.substring(8);
		return result;
	}

	public static boolean regexSpecialCharacters(char inputChar)
	{

		boolean ret = false;

		// Besides regex metacharacters, the set includes space, '&', ':' and ','.
		if ((inputChar == '[') || (inputChar == '.') || (inputChar == '^') || (inputChar == '$') || (inputChar == '{') || (inputChar == '}') || (inputChar == '?') || (inputChar == ']') || (inputChar == '(') || (inputChar == ')') || (inputChar == ' ') || (inputChar == '*') || (inputChar == '&') || (inputChar == '+') || (inputChar == ':') || (inputChar == ','))
		{
			ret = true;
		}

		return ret;

	}

	public static String regexSpecialStrReturn(String inputString)
	{
		// Returns its input unchanged.
		return inputString;
	}

}
