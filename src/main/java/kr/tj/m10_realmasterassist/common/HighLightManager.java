/*
 * Builds a Spannable for search-result text: when the search regex matches, the whole text becomes
 * italic and each match that starts a word is coloured with the Red resource colour. Matching runs
 * on word, which is expected to be strSrc with certain characters removed. findPosi maps each
 * match back into strSrc by counting the characters removed for searchType before and inside it,
 * and the five-argument forms also account for a removed replaceStr prefix. getRexStr escapes
 * characters so a key can be placed inside a regex.
 */
package kr.tj.m10_realmasterassist.common;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.tj.commonModules.R;
import kr.tj.commonModules.TjLog.TjLog;

public class HighLightManager {
	/**
	 * The character classes removed from strSrc, chosen by searchType: special characters,
	 * whitespace, or both.
	 */
	private static final String REGEX_SPECIAL = "[\\{\\}\\[\\]\\/?.,;:\u2018\u2019|*~`!^\\-_+<>@\\#$%&\\\\='\"]";
	private static final String REGEX_WHITESPACE = "\\s";
	private static final String REGEX_SPECIAL_WHITESPACE = "[\\{\\}\\[\\]\\/?.,;:\u2018\u2019|*~`!^\\-_+<>@\\#$%&\\\\='\"\\s]";
	public static final String REGEX_REPLACE = "[\\{\\}\\[\\]\\/\\)\\-\\#\\=\\(]";
	public static final String REGEX_REMOVESTR_REPLACE = "[\\(.]";
	
	public static HighLightManager _instance;
	private Context _context;
	
	/**
	 * Lazily creates one shared instance, so the Context from the first call is kept for all later
	 * callers.
	 */
	public static HighLightManager getInstance(Context context){
		if(_instance == null){
			_instance = new HighLightManager(context);
		}
		
		return _instance;
	}
	
	public HighLightManager(Context context){
		this._context = context;
	}
	
	public Spannable processHighLight(String strSrc, String searchType, String word, String regex){
		Spannable spanString = new SpannableString(strSrc);
		try{

		   int findColor = _context.getResources().getColor(R.color.Red);		

		   ArrayList<MatchItem> arrData = findPosi(strSrc, searchType, word, regex);
		   
		   if(arrData.size() > 0){
		    spanString.setSpan(new StyleSpan(Typeface.ITALIC),0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    for (MatchItem matchItem: arrData) {
		    	// A match is coloured only at the start of the text or right after a space or
		    	// punctuation mark, so hits inside a word stay only italic. end is inclusive,
		    	// which is why end+1 is passed as the exclusive span end.
		    	if(matchItem.start == 0 || checkFirstCharInWord(strSrc.charAt(matchItem.start - 1))){
		    		spanString.setSpan(new ForegroundColorSpan(findColor), matchItem.start, matchItem.end+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
		    	}
			}
		   }
		}catch (Exception e){
			// Any exception is only logged, and the text is returned with whatever spans were
			// already set.
			TjLog.d("HighLightManager", e.getMessage());
		}
		
		return spanString;
	}
	
	public Spannable processHighLight(String strSrc, String searchType, String word, String replaceStr, String regex){
		Spannable spanString = new SpannableString(strSrc);
		try{

		   int findColor = _context.getResources().getColor(R.color.Red);		

		   ArrayList<MatchItem> arrData = null;
		   
		   // A null or empty replaceStr falls back to the four-argument mapping.
		   if(replaceStr!= null && !replaceStr.equals("")){
			   arrData = findPosi(strSrc, searchType, word, replaceStr, regex);
		   }
		   else{
			   arrData = findPosi(strSrc, searchType, word, regex);
		   }
		   
		   if(arrData.size() > 0){
		    spanString.setSpan(new StyleSpan(Typeface.ITALIC),0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    for (MatchItem matchItem: arrData) {
		    	if(matchItem.start == 0 || checkFirstCharInWord(strSrc.charAt(matchItem.start - 1))){
		    		spanString.setSpan(new ForegroundColorSpan(findColor), matchItem.start, matchItem.end+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
		    	}
			}
		   }
		}catch (Exception e){
			TjLog.d("HighLightManager", e.getMessage());
		}
		
		return spanString;
	}
	
	/**
	 * Orders removal items by start so the mapping loop can stop at the first item past a match.
	 */
	private static final Comparator<RemoveItem> _comparator = new Comparator<RemoveItem>() {

		@Override
		public int compare(RemoveItem o1, RemoveItem o2) {
			if (o1.start < o2.start)
				return -1;
			else if (o1.start == o2.start)
				return 0;
			else
				return 1;
		}
    };
    
    /**
     * One removed run in strSrc: start is its index, pluslen how far it shifts later positions,
     * and replaceLen an offset added to start before it is compared with a match.
     */
    private static class RemoveItem{
    	int start;
    	int pluslen;
    	int replaceLen;
    	
    	public RemoveItem(int start, int pluslen, int replaceLen){
    		this.start = start;
    		this.pluslen = pluslen;
    		this.replaceLen = replaceLen;
    	}
    	
    	public RemoveItem(int start){
    		this(start, 1, 0);
    	}
    }

	/**
	 * A match range with an inclusive end, first in word and then mapped into strSrc.
	 */
	private static class MatchItem{
		int start;
		int end;
	}
    
    /**
     * Collects the ascending indexes in strSrc of the class chosen by searchType; other searchType
     * values remove nothing. A removed index at or before a match's start shifts both of its ends
     * by one, one inside the match widens it, and the first index past it stops the loop. Example:
     * strSrc "a b c", word "abc", type "11", match 1..2: index 1 shifts it to 2..3, then index 3
     * widens it to 2..4, which is "b c".
     */
    private ArrayList<MatchItem> findPosi(String strSrc, String searchType, String word, String regex) {
    	Matcher Matcher ;
    	ArrayList<Integer> arrRmIdxs = new ArrayList<Integer>();
    	ArrayList<MatchItem> result = new ArrayList<MatchItem>();
    	
		java.util.regex.Pattern p = null;
		switch (searchType){
			case "11":
			case "51":
				p = java.util.regex.Pattern.compile(REGEX_WHITESPACE, java.util.regex.Pattern.CASE_INSENSITIVE);
				break;
			case "21":
			case "61":
				p = java.util.regex.Pattern.compile(REGEX_SPECIAL, java.util.regex.Pattern.CASE_INSENSITIVE);
				break;
			case "31":
			case "71":
				p = java.util.regex.Pattern.compile(REGEX_SPECIAL_WHITESPACE, java.util.regex.Pattern.CASE_INSENSITIVE);
				break;
		}
		if(p != null){
        	Matcher = p.matcher(strSrc);
			while (Matcher.find()) {
				arrRmIdxs.add(Matcher.start());
			}
		}
	    
		
		Pattern pattern;
		pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher = pattern.matcher(word);
		
		while (Matcher.find()) {
			MatchItem item = new MatchItem();
			item.start = Matcher.start();
			item.end = Matcher.end() - 1;
			
			for (Integer arrRmIdx : arrRmIdxs) {
				if(arrRmIdx <= item.start){
					item.start ++;
					item.end ++;
				}
				else if(arrRmIdx > item.start && arrRmIdx <= item.end){
					item.end ++;
				}
				else{
					break;
				}
			}

			result.add(item);
		}
		
		return result;
    }
    
    /**
     * Like the four-argument form, but first takes the first case-insensitive literal occurrence
     * of prefix in strSrc as one removed run, and class characters inside that run are not counted
     * again. For "21", "61" and "41", or when prefix contains '(', the run has pluslen one less
     * than its length and replaceLen 1; otherwise it has full length and replaceLen 0. "41"
     * records only the prefix run.
     */
    private ArrayList<MatchItem> findPosi(String strSrc, String searchType, String word, String prefix, String regex) {
    	Matcher Matcher ;
    	ArrayList<RemoveItem> arrRmItems = new ArrayList<RemoveItem>();
    	ArrayList<MatchItem> result = new ArrayList<MatchItem>();
    	boolean isReplaceLast = false;
    	int replaceLen = 0;
    	int replaceStart = 0;
    	int replaceEnd = 0;
    	
    	isReplaceLast = prefix.contains("(")?true:false;
    	replaceLen = prefix.length();
    	
		java.util.regex.Pattern p = null;
    	Matcher = Pattern.compile(Pattern.quote(prefix), Pattern.CASE_INSENSITIVE).matcher(strSrc);

    	if(Matcher.find()){
    		replaceStart = Matcher.start();
			replaceEnd = Matcher.end() - 1;
        }
    	
		switch (searchType){
			case "11":
			case "51":
				p = java.util.regex.Pattern.compile(REGEX_WHITESPACE, java.util.regex.Pattern.CASE_INSENSITIVE);
				if(isReplaceLast){
					arrRmItems.add(new RemoveItem(replaceStart, replaceLen - 1, 1));
				}
				else
					arrRmItems.add(new RemoveItem(replaceStart, replaceLen, 0));
				break;
			case "21":
			case "61":
				p = java.util.regex.Pattern.compile(REGEX_SPECIAL, java.util.regex.Pattern.CASE_INSENSITIVE);
				arrRmItems.add(new RemoveItem(replaceStart, replaceLen - 1, 1));

				break;
			case "31":
			case "71":
				p = java.util.regex.Pattern.compile(REGEX_SPECIAL_WHITESPACE, java.util.regex.Pattern.CASE_INSENSITIVE);
				if(isReplaceLast){
					arrRmItems.add(new RemoveItem(replaceStart, replaceLen - 1, 1));

				}
				else
					arrRmItems.add(new RemoveItem(replaceStart, replaceLen, 0));
				break;
			case "41":
				arrRmItems.add(new RemoveItem(replaceStart, replaceLen - 1, 1));
		}
		if(p != null){
        	Matcher = p.matcher(strSrc);
			while (Matcher.find()) {
				if(Matcher.start() >= replaceStart && Matcher.start() <= replaceEnd){
				}
				else
					arrRmItems.add(new RemoveItem(Matcher.start()));
			}
		}
		
		// The prefix run was added before the character indexes, so sorting is needed for the
		// early break below.
		Collections.sort(arrRmItems,_comparator);
		
		Pattern pattern;
		pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher = pattern.matcher(word);
		
		while (Matcher.find()) {
			MatchItem item = new MatchItem();
			item.start = Matcher.start();
			item.end = Matcher.end() - 1;
			
			for (RemoveItem rmItem : arrRmItems) {
				// Example: prefix "ab" found at 0 with pluslen 2 and replaceLen 0, and a match at
				// 0..1 in word; since 0 <= 0, the match shifts to 2..3.
				if(rmItem.start + rmItem.replaceLen <= item.start){
					item.start += rmItem.pluslen;
					item.end += rmItem.pluslen;
				}
				else if(rmItem.start + rmItem.replaceLen > item.start && rmItem.start + rmItem.replaceLen <= item.end){
					item.end += rmItem.pluslen;
				}
				else{
					break;
				}
			}

			result.add(item);
		}
		
		return result;
    }
    
    /**
     * Puts a backslash before each character regex matches so key can be embedded in a pattern;
     * for example, key "a.b" with regex "[.]" gives a\.b. addCnt counts the backslashes already
     * inserted, because match positions refer to the unmodified key.
     */
    public String getRexStr(String key, String regex){
    	String result = "";
    	StringBuilder sb = new StringBuilder(key);
    	int addCnt = 0;
    	
    	Pattern pattern;
    	Matcher Matcher;
		pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher = pattern.matcher(key);
		
		while (Matcher.find()) {
			sb.replace(Matcher.start() + addCnt, Matcher.start() + 1 + addCnt, String.format("\\%c", sb.charAt(Matcher.start() + addCnt)));
			addCnt++;
		}
    	
		result = sb.toString();
		return result;
    }
    
    /**
     * True for space, the listed ASCII punctuation, typographic quotes and the ellipsis, which are
     * the characters after which a highlighted match may start.
     */
    private boolean checkFirstCharInWord(char key){
    	boolean result;
    	
    	switch (key) {
		case ' ':
		case '!':
		case '"':
		case '#':
		case '$':
		case '%':
		case '&':
		case '\'':
		case '(':
		case ')':
		case '*':
		case '+':
		case ',':
		case '-':
		case '.':
		case '/':    //47
		case ':':
		case ';':
		case '<':
		case '>':
		case '?':
		case '@':    //64
		case '[':
		case '\\':
		case ']':
		case '^':
		case '_':
		case '`':    //96
		case '{':
		case '|':
		case '}':
		case '~':
		case '\u2018':
		case '\u2019':
		case '\u201c':
		case '\u201d':
		case '\u2026':
			result = true;
			break;

		default:
			result = false;
		}
    	
    	return result;
    }

}
