/*
 * Builds SQL query strings for a song database and returns them as text; no method here runs a
 * query or reads results, so the caller executes the string it gets back. Callers reach the
 * builders through the lazily created shared instance from getInstance, and the class keeps no
 * state between calls. Several builders look a song up by document id across the Korean and POP
 * search tables at once, joined with UNION ALL. The M20 variants instead pick one table from a
 * type or country code. An unknown code yields an empty or blank string, which is logged and
 * returned unchanged.
 */
package kr.tj.database;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.RegexManager;
import kr.tj.commonModules.constant.CommonCONST;
import android.text.TextUtils;
import kr.tj.commonModules.constant.CommonCONST.ListEvent;
import kr.tj.commonModules.constant.CommonCONST.ListOption;
import kr.tj.commonModules.constant.CommonCONST.SearchEvent;

public class QueryManager {
	/**
	 * Stays null until the first getInstance call; it is public, so code outside this class can
	 * also read or assign it.
	 */
	public static QueryManager _instance;
	
	// -- ------------------------------------------------------------
	// -- M10, M20용 테이블명
	// -- ------------------------------------------------------------
	public static final int PAGE_COUNT = 100;
	// -- ------------------------------------------------------------
	// -- MIDI
	// -- ------------------------------------------------------------
	public static final String TB_MODELINFO			= "TB_ModelInfo";					// MIDI 기기 정보
	public static final String TB_TJAD_ADINFO		= "TB_ADInfo";						// 광고 정보
	public static final String TB_MIDI_SEARCHDATA_IDX		= "TB_SongSearch_Index";	// 초성 검색 정보
	public static final String TB_MIDI_SEARCHDATA_KOR		= "TB_SongSearch_Kor";		// 가수 검색 정보
	public static final String TB_MIDI_SEARCHDATA_KOR_CONF	= "TB_SongSearch_Kor_content";
	public static final String TB_MIDI_SEARCHDATA_CHN		= "TB_SongSearch_CHN";		// 가수 검색 정보(중국곡)
	public static final String TB_MIDI_SEARCHDATA_POPJPOP		= "TB_SongSearch_POPJPOP";		// 가수 검색 정보(POP곡)
	public static final String TB_MIDI_SEARCHDATA_POPJPOP_CONF	= "TB_SongSearch_POPJPOP_content";	
	public static final String TB_MIDI_HYMNLIST		= "TB_HymnList";					// 찬송가
	public static final String TB_MIDI_FAVORITE_TAB	= "KaraokeFavoriteList";			// 즐겨찾기 탭 정보
	public static final String TB_MIDI_FAVORITE_LIST= "KaraokeFavoriteSong";			// 즐겨찾기 저장 곡
	// -- ------------------------------------------------------------
	// -- M20
	// -- ------------------------------------------------------------
	public static final String TB_SEARCHDATA_KOR		= "TB_SongSearch_Kor";			// 가수 검색 정보
	/**
	 * TB_SEARCHDATA_KOR holds the same table name as TB_MIDI_SEARCHDATA_KOR, so both constants
	 * name one table.
	 */
	public static final String TB_SEARCHDATA_FIRSTCHAR_IDX	= "TB_SongSearch_FirstChar_Index";	// 초성 검색 정보
	public static final String TB_USERSONGSETTING		= "User_Song_Setting";			// 곡별 마지막 사용 설정
	public static final String TB_M20_FAVORITE_LIST	= "FavoriteList";					// 즐겨찾기Tab정보
	public static final String TB_M20_FAVORITE_SONG	= "FavoriteSong";					// 즐겨찾기  정보
	
	// -- ------------------------------------------------------------
	// -- ARMR
	// -- ------------------------------------------------------------
	public static final String TB_ARMR_SONGTITLE		= "TB_SongTitle"; 	// 곡명만 있는 테이블(곡검색을 위한)
	public static final String TB_ARMR_SONGDATA			= "TB_SongData";	// 전체곡정보
	public static final String TB_ARMR_SEARCHDATA		= "TB_SongSearch";	// 가수선택 검색테이블.
	public static final String TB_ARMR_SEARCHDATA_CONF	= "TB_SongSearch_content";	// 가수선택 검색테이블 가수 cnt
	public static final String TB_ARMR_SINGER_CHOSUNG	= "TB_Singer_Chosung";			// 가수 초성
	public static final String TB_ARMR_FAVORITE_TAB		= "SaxophoneFavoriteList";	// 즐겨찾기 탭 정보
	public static final String TB_ARMR_FAVORITE_LIST	= "SaxophoneFavoriteSong";	// 즐겨찾기 정보
	// -- ------------------------------------------------------------
	// -- CCM
	// -- ------------------------------------------------------------
	public static final String TB_CCM_LIST 	= "TJListData_CCM";			// 전체곡정보
	public static final String TB_USER_USERBANJUGIINFO	= "TB_UserBanjugiInfo";			// 반주기 사용 정보
	
	// -- ------------------------------------------------------------
	// -- HYMN
	// -- ------------------------------------------------------------
	public static final String TB_HYMN_LIST		= "TJListData_Hymn";			// 전체곡정보
	// -- ------------------------------------------------------------
	// -- CCM,HYMN
	// -- ------------------------------------------------------------
	public static final String CCM_NOMALCONTENTS_VALUE	= "0003";		// CCM일반contents
	public static final String CHANSONGGA_CONTENTS_VALUE= "0004";		// 찬송가contents
	public static final String CCM_CONTENTS_VALUE		= "0013";		// CCMcontents
	public static final String MS_CONTENTS_VALUE		= "1002";		// 미소라
	public static final String MSD_CONTENTS_VALUE		= "1003";		// 미소장 단말기 제어용
	
	
	/**
	 * The first call creates the instance and later calls return that same object; because no
	 * method reads instance fields, every instance builds identical strings.
	 */
	public static QueryManager getInstance(){
		if(_instance == null){
			_instance = new QueryManager(); 
		}
		
		return _instance;
	}
	
	/**
	 * Returns one PublishDate row per match from each table; UNION ALL keeps duplicates, so an id
	 * present in both tables yields two rows and an id in neither yields none. The id is inserted
	 * between single quotes as text.
	 */
	public String strPublishQuery_midi(String strDocId){
		String strRetQuery = " SELECT PublishDate FROM (";
		strRetQuery += "  \tSELECT PublishDate FROM " + TB_MIDI_SEARCHDATA_KOR+"  \tWHERE docid = '"+strDocId+"'";
		strRetQuery += " \tUNION ALL ";
		strRetQuery += " \tSELECT PublishDate FROM " + TB_MIDI_SEARCHDATA_POPJPOP+" ";
		strRetQuery += " \tWHERE docid = '"+strDocId+"'";
		strRetQuery += " \t) ";
		
		return strRetQuery;
	}
	
	public String strMaxPublishQuery(){
		// Each branch takes its own table's latest date and the outer max picks the later one; SQL
		// max skips NULL, so an empty table does not hide the other's date, and only when both are
		// empty is the result NULL.
		String strRetQuery = " SELECT max(PublishDate) as PublishDate FROM (";
		strRetQuery += "  \tSELECT max(PublishDate) as PublishDate FROM " + TB_MIDI_SEARCHDATA_KOR+" ";
		strRetQuery += " \tUNION ALL ";
		strRetQuery += " \tSELECT max(PublishDate) as PublishDate FROM " + TB_MIDI_SEARCHDATA_POPJPOP+" ";
		strRetQuery += " \t) ";
		return strRetQuery;
	}
	
	public String strADidx(){
		// IFNULL turns the NULL that MAX returns on an empty table into 0, so the caller always
		// gets a number: an empty table gives 0, rows with idx 3 and 7 give 7.
		String strRetQuery = " SELECT IFNULL(MAX(idx),0) as idx FROM TB_ADInfo ";
		return strRetQuery;
	}
	
	public String strADInfoCount(){
		String strRetQuery = " SELECT count(0) FROM TB_ADInfo ";
				strRetQuery += " WHERE Check_YN = 'Y' ";
				// SQLite's DATETIME('now') is UTC text in the form YYYY-MM-DD HH:MM:SS, and
				// BETWEEN includes both ends, so an ad whose end_dt equals the current second
				// still counts.
				strRetQuery += " AND DATETIME('now') between start_DT AND end_dt ";
		return strRetQuery;
	}
	
	public String strMsSongNo(){
		// group_concat collapses every docid from both tables into one comma-separated value in a
		// single row; an id in both tables appears twice, and with both tables empty the value is
		// NULL.
		String strRetQuery = " SELECT group_concat(docid) FROM (";
		strRetQuery += "  \tSELECT docid FROM " + TB_MIDI_SEARCHDATA_KOR+" ";
		strRetQuery += " \tUNION ALL ";
		strRetQuery += " \tSELECT docid FROM " + TB_MIDI_SEARCHDATA_POPJPOP+" ";
		strRetQuery += " \t) ";
		
		return strRetQuery;
	}
	/**
	 * Description		: MIDI일 경우(M20은 사용하지 않음)
	 * @param nSongNo	: 곡번호
	 * @return
	 * Comment			: 
	 */
	public String strSongTitle_M20(int nSongNo){
		String strRetQuery = " select Title from (";
		strRetQuery += "  select Title ";
		strRetQuery += " from TB_SongSearch_Kor";
		// Unlike strPublishQuery_midi, the id is written without quotes, so nSongNo 1234 becomes
		// where docid = 1234 in both branches of the union.
		strRetQuery += " where docid = "+nSongNo;
		strRetQuery += " union all ";
		strRetQuery += " select Title ";
		strRetQuery += " from TB_SongSearch_POPJPOP";
		strRetQuery += " where docid = "+nSongNo;
		// The derived table gets the alias X.
		strRetQuery += " ) as X";
		
		return strRetQuery;
	}
	
	
	/**
	 * Description		: 곡별 설정 내용 모두 삭제
	 * @return
	 * Comment			: 
	 */
	public String strDeleteAllUserSetting_M20(){
		// With no WHERE clause every row of User_Song_Setting is removed, while the table itself
		// remains.
		String strQuery = " DELETE FROM " + TB_USERSONGSETTING;
		
		return strQuery;
	}
	
	
	/**
	 * Description		: 곡별 설정 테이블 조회
	 * @return			: 
	 * Comment			: 
	 */
	public String strSelectUserSetting_M20(){
		// Without ORDER BY, rows come back in whatever order the database yields them.
		String strQuery = " SELECT SongNo, CountryCode, User_Gender, User_Key, User_Tempo FROM " + TB_USERSONGSETTING;
		return strQuery;
		
	}
	
	/**
	 * Description		: 국가코드에 따른 Update Date 호출
	 * @param nCountryCode	: 국가지정 (0 == 한국 / 1, 3 == 한국(POP) / 2 == 중국)
	 * @return			 strQuery
	 * Comment			: 
	 */
	public String strMaxPublishQuery_M20(int nCountryCode){
		String strQuery = "";

		// Codes 1 and 3 both select the POP table. Any other code, including a negative one,
		// leaves strQuery as the empty string.
		switch (nCountryCode){		// 각 DB에 따른 테이블명과 쿼리생성
		case 0:	// 한국
			strQuery = " SELECT max(PublishDate) as PublishDate FROM " + "TB_SongSearch_Kor";		
			break;
		case 1:	// 한국(POP)
			strQuery = " SELECT max(PublishDate) as PublishDate FROM " + "TB_SongSearch_POPJPOP";
			break;
		case 2:	// 중국
			strQuery = " SELECT max(PublishDate) as PublishDate FROM " + "TB_SongSearch_CHN";
			break;
		case 3:	// POP 테이블
			strQuery = " SELECT max(PublishDate) as PublishDate FROM " + "TB_SongSearch_POPJPOP"; 
			break;
		default:
			break;
		}
		
		// Logging happens before the return, so an unknown code also logs an empty query.
		TjLog.d("[strMaxPublishQuery_M20] Query : " + strQuery);
		return strQuery;
	}
	
	/**
	 * Description		: 코드에 따른 CCM Update Date호출
	 * @param nCountryCode	: 코드 (0 == CCM, 1 == CCM2)
	 * @return			 strQuery
	 * Comment			: 
	 */
	public String strMaxPublishQuery_M20_CCM(int nCountryCode){
		String strQuery = "";

		switch (nCountryCode){		// 각 DB에 따른 테이블명과 쿼리생성
		case 0:	// CCM
			// Finds the latest publishDate among TJSongInfo songs whose SongNo appears in
			// TJListData_CCM with PakageGubun 'CCM'; the inner join drops songs that are not in
			// that list.
			strQuery = " SELECT max(publishDate) FROM TJSongInfo as A Inner Join(SELECT PakageGubun, SongNo FROM TJListData_CCM WHERE PakageGubun ='CCM') as B On A.SongNo = B.SongNo";
			break;
		case 1:	// CCM2
			// Same as the CCM case, but only list rows tagged 'CCM2' take part; any code other
			// than 0 or 1 returns the empty string.
			strQuery = " SELECT max(publishDate) FROM TJSongInfo as A Inner Join(SELECT PakageGubun, SongNo FROM TJListData_CCM WHERE PakageGubun ='CCM2') as B On A.SongNo = B.SongNo";
			break;
		default:
			break;
		}
		
		// The log label is the same one strMaxPublishQuery_M20 uses, so log lines from both
		// methods look alike.
		TjLog.d("[strMaxPublishQuery_M20] Query : " + strQuery);
		return strQuery;
	}
	
	/****************************************************************************
	 *  Method
	 ****************************************************************************/
	public String strQuery_EasyKey(String _strFileSongNo){
		String strQuery = "     SELECT FileSongNo, SongNo, EasyMankey, EasyWomankey";
		strQuery += " FROM RMEasyKey";
		// The argument is matched against the SongNo column, not FileSongNo, and is quoted as
		// text.
		strQuery += "    WHERE SongNo = '"+_strFileSongNo+"'";
		
		return strQuery;	
	}
	
	/**
	 * Description		: 즐겨찾기 searchDB에서 선택된 검색DB타입과 곡번호로 곡 정보 조회 쿼리를 리턴
	 * @param _strdocId	: 곡번호
	 * @param _type		: 선택한 곡의 DB타입 (숫자 또는 문자 '0'~'3')
	 * @return			: 쿼리문 
	 */
	public String strFavoriteSerchSongInfo_M20(int _strdocId, byte _type){
		String strQuery = " ";
		
		// _type may be the raw value 0 to 3 or the ASCII digit '0' to '3' (48 to 51), so each pair
		// shares a branch: byte 2 and byte 50 both select the CHN table. Any other value leaves
		// strQuery as the single space set above.
		switch(_type){		// 각 DB에 따른 테이블명과 쿼리생성
		case 0:
		case 48:	// '0'
			// When title_main (Title_Sub1) is non-empty the display title becomes Title(Sub), e.g.
			// title A with sub B gives A(B); ifNULL maps NULL to '', so NULL and empty both fall
			// back to the plain title.
			strQuery  = "  Select A.songno, (CASE WHEN ifNULL(A.title_main, '') <> '' THEN A.title || '(' || A.title_main || ')' ELSE A.title END) as Disp_Title,";
			strQuery += " (CASE WHEN ifNULL(A.title_main, '') <> '' THEN A.title || '(' || A.title_main || ')' ELSE A.title END) as Disp_Title_Kor,";
			strQuery += "  A.Disp_Singer as DisSinger, ";
			// A non-empty Singer_Kor is shown as that value followed by itself in parentheses,
			// e.g. X gives X(X); otherwise the column is passed through unchanged.
			strQuery += " (CASE WHEN ifNULL(A.Singer_Kor, '') <> '' THEN A.Singer_Kor || '(' || A.Singer_Kor || ')' ELSE A.Singer_Kor END) as DisSinger_kor,";
			strQuery += "   A.Title, A.Title_c, A.Title_Kor, A.Title_c_Kor, ";
			strQuery += "   A.Title_Trim, A.Title_c_Trim, A.Singer, A.Singer_c, A.Singer_kor, ";
			strQuery += "   A.Singer_c_kor, A.Singer_Trim, A.Singer_c_Trim, ";
			strQuery += "   A.Player, A.Player_c, ";
			strQuery += "   A.PlayType, A.SongType, A.Gender, A.ManKey, A.WomanKey, ";
			strQuery += "   A.SongKey, A.ABKey, A.Tempo";
			
			strQuery += " FROM (";
			strQuery += "  SELECT ";
			// The inner select renames docid to songno and Title_Sub1 to title_main, the names the
			// outer CASE expressions read.
			strQuery += "   A.docid as songno, A.Title as title , A.Title_Sub1 as title_main,";
			strQuery += "   A.docid as songno, A.Title as title , A.Title_Sub1 as title_sub,";
			strQuery += "   A.Disp_Singer, A.Singer_Kor, ";
			strQuery += "   A.Title, A.Title_c, A.Title_Kor, A.Title_c_Kor, ";
			strQuery += "   A.Title_Trim, A.Title_c_Trim, A.Singer, A.Singer_c, A.Singer_kor, ";
			strQuery += "   A.Singer_c_kor, A.Singer_Trim, A.Singer_c_Trim, ";
			strQuery += "   A.Player, A.Player_c,";
			strQuery += "   A.PlayType, A.SongType, A.Gender, A.ManKey, A.WomanKey, ";
			strQuery += "   A.SongKey, A.ABKey, A.Tempo";
			
			// The int id is written inside single quotes, the same form strPublishQuery_midi uses.
			strQuery += "  FROM TB_SongSearch_KOR as A WHERE docid = '"+_strdocId+"'";
			strQuery += " ) as A";
			
			break;
		case 1:
		// Codes 1 and 3, and their characters '1' and '3', both read the POP table, matching how
		// strMaxPublishQuery_M20 treats codes 1 and 3.
		case 3:
		case 49:	// '1'
		case 51:	// '3'
			strQuery  = "  Select A.songno, (CASE WHEN ifNULL(A.title_main, '') <> '' THEN A.title || '(' || A.title_main || ')' ELSE A.title END) as Disp_Title,";
			strQuery += " (CASE WHEN ifNULL(A.title_main, '') <> '' THEN A.title || '(' || A.title_main || ')' ELSE A.title END) as Disp_Title_Kor,";
			strQuery += "  A.Disp_Singer as DisSinger, ";
			strQuery += " (CASE WHEN ifNULL(A.Singer_Kor, '') <> '' THEN A.Singer_Kor || '(' || A.Singer_Kor || ')' ELSE A.Singer_Kor END) as DisSinger_kor,";
			strQuery += "   A.Title, A.Title_c, A.Title_Kor, A.Title_c_Kor, ";
			strQuery += "   A.Title_Trim, A.Title_c_Trim, A.Singer, A.Singer_c, A.Singer_kor, ";
			strQuery += "   A.Singer_c_kor, A.Singer_Trim, A.Singer_c_Trim, ";
			strQuery += "   A.Player, A.Player_c, ";
			strQuery += "   A.PlayType, A.SongType, A.Gender, A.ManKey, A.WomanKey, ";
			strQuery += "   A.SongKey, A.ABKey, A.Tempo";
			
			strQuery += " FROM (";
			strQuery += "  SELECT ";
			strQuery += "   A.docid as songno, A.Title as title , A.Title_Sub1 as title_main,";
			strQuery += "   A.docid as songno, A.Title as title , A.Title_Sub1 as title_sub,";
			strQuery += "   A.Disp_Singer, A.Singer_Kor, ";
			strQuery += "   A.Title, A.Title_c, A.Title_Kor, A.Title_c_Kor, ";
			strQuery += "   A.Title_Trim, A.Title_c_Trim, A.Singer, A.Singer_c, A.Singer_kor, ";
			strQuery += "   A.Singer_c_kor, A.Singer_Trim, A.Singer_c_Trim, ";
			strQuery += "   A.Player, A.Player_c,";
			strQuery += "   A.PlayType, A.SongType, A.Gender, A.ManKey, A.WomanKey, ";
			strQuery += "   A.SongKey, A.ABKey, A.Tempo";
			
			// Apart from this table name, the POP branch builds exactly the same text as the
			// Korean branch.
			strQuery += "  FROM TB_SongSearch_POPJPOP as A WHERE docid = '"+_strdocId+"'";
			strQuery += " ) as A";
			
			break;
		case 2:
		case 50:	// '2'
			strQuery  = "  Select A.songno, (CASE WHEN ifNULL(A.title_main, '') <> '' THEN A.title || '(' || A.title_main || ')' ELSE A.title END) as Disp_Title,";
			strQuery += " (CASE WHEN ifNULL(A.title_main, '') <> '' THEN A.title || '(' || A.title_main || ')' ELSE A.title END) as Disp_Title_Kor,";
			strQuery += "  A.Disp_Singer as DisSinger, ";
			strQuery += " (CASE WHEN ifNULL(A.Singer_Kor, '') <> '' THEN A.Singer_Kor || '(' || A.Singer_Kor || ')' ELSE A.Singer_Kor END) as DisSinger_kor,";
			strQuery += "   A.Title, A.Title_c, A.Title_Kor, A.Title_c_Kor, ";
			strQuery += "   A.Title_Trim, A.Title_c_Trim, A.Singer, A.Singer_c, A.Singer_kor, ";
			strQuery += "   A.Singer_c_kor, A.Singer_Trim, A.Singer_c_Trim, ";
			strQuery += "   A.Player, A.Player_c, ";
			strQuery += "   A.PlayType, A.SongType, A.Gender, A.ManKey, A.WomanKey, ";
			strQuery += "   A.SongKey, A.ABKey, A.Tempo";
			
			strQuery += " FROM (";
			strQuery += "  SELECT ";
			strQuery += "   A.docid as songno, A.Title as title , A.Title_Sub1 as title_main,";
			strQuery += "   A.docid as songno, A.Title as title , A.Title_Sub1 as title_sub,";
			strQuery += "   A.Disp_Singer, A.Singer_Kor, ";
			strQuery += "   A.Title, A.Title_c, A.Title_Kor, A.Title_c_Kor, ";
			strQuery += "   A.Title_Trim, A.Title_c_Trim, A.Singer, A.Singer_c, A.Singer_kor, ";
			strQuery += "   A.Singer_c_kor, A.Singer_Trim, A.Singer_c_Trim, ";
			strQuery += "   A.Player, A.Player_c,";
			strQuery += "   A.PlayType, A.SongType, A.Gender, A.ManKey, A.WomanKey, ";
			strQuery += "   A.SongKey, A.ABKey, A.Tempo";
			
			// Apart from this table name, the Chinese branch builds exactly the same text as the
			// other two branches.
			strQuery += "  FROM TB_SongSearch_CHN as A WHERE docid = '"+_strdocId+"'";
			strQuery += " ) as A";
			break;
		default:
			break;	
		}
		
		// The whole query is logged, including the single space returned for an unknown type.
		TjLog.d("Query : " + strQuery);
		return  strQuery;
	}


    /*
     * Builds SQLite statement text for a song search and never runs it. strQueryListCount_M20 first
     * cleans the search word through RegexManager and doubles its quotes with escapeLiteral. It then
     * picks a branch by code and returns a statement that counts every visible song whose title,
     * singer or player columns prefix-match the word in one of the full-text tables. Each counted row
     * is joined to user matches, icon info and per-song user settings. When the cleaned word is null
     * or empty it returns a capped list statement instead. strQuery_M20 forwards the same arguments to
     * an eight-argument overload, and no state is shared between calls.
     *
     * Has no fields, so one instance can serve any number of calls from any caller; every method only
     * assembles and returns a String.
     */
    /**
     * Returns one of three things: the count statement for code "0" to "3", a single space for any
     * other code, or the capped list statement when the cleaned word is null or empty. The caller
     * reads the count from column Cnt. listOption and searchEvent only travel to RegexManager. A
     * null code with a non-empty word throws NullPointerException from the String switch; with an
     * empty word, code is never read.
     */
    public String strQueryListCount_M20(String strSch, String strCSch, String code, CommonCONST.ListOption listOption,
            CommonCONST.ListEvent listEvent, CommonCONST.SearchEvent searchEvent, String history) {
        // Every path assigns query exactly once (the list branch, one of the four cases, or the
        // default), which is why the single return at the end compiles without an initial value.
        String query;
        // Cleaning runs only on a present, non-empty word; null or "" skips both cleaning calls
        // and goes straight to the list branch.
        if (strSch != null && !strSch.equals("")) {
            // The cleaned result replaces strSch, so hyphen removal, the emptiness test, quote
            // escaping and every spliced literal below work on the cleaned text, not the raw
            // argument.
            strSch = RegexManager.regexSpecialString(strSch, listOption, searchEvent);
        }
        if (strCSch != null && !strCSch.equals("")) {
            RegexManager.regexSpecialString(strCSch, listOption, searchEvent);
        }
        // The null/empty guard is repeated because strSch was reassigned by the cleaning call and is
        // passed into a second RegexManager method.
        if (strSch != null && !strSch.equals("")) {
            strSch = RegexManager.regexRemoveHyphen(strSch);
        }
        // Without a search word the plain Korean song list is returned instead of a count query
        if (strSch == null || strSch.equals("")) {
            // SongNo is resolved per joined row. With no C match, or with a C row flagged 'T', the
            // catalogue number A.SongNo is kept; a 'U' row substitutes the user's own C.SongNo.
            // ifNULL(C.SongNo, '') = '' treats both NULL and empty as no match, and UserGubun
            // falls back to 'T' in that case.
            query = "\tSelect\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo,\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
            // title_version is appended straight after the display title with no separator, and
            // only when it is non-empty; the inner select turns NULL into '' so this <> '' test
            // behaves. For example, a Disp_Title of 'A(B)' and a version 'X' give 'A(B)X'.
            query += "\t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
            query += "\t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
            // ifnull supplies '0000' and '-' for songs without a TJListDispInfo row, because L is
            // a left outer join and leaves those columns NULL.
            query += "\t\tA.Player, A.Gender, A.SongKey, A.Tempo, A.auth, ifnull(L.ListIcon, '0000') as ListIcon, ifnull(L.SongIcon, '-') as SongIcon";
            // Every fragment begins with a tab or space because the pieces are concatenated with
            // nothing between them. Without that lead character, the last word of one piece and
            // the first of the next would fuse, for example SongIcon and From into SongIconFrom.
            query += "\tFrom (";
            query += "\t\tSelect";
            // docid is the full-text row id and is exposed as SongNo, the key that the C, L and D
            // joins all use.
            query += "\t\t\tA.docid as SongNo,";
            // Disp_Title wraps a non-empty subtitle in parentheses after the title. For example, a
            // title 'A' with subtitle 'B' gives 'A(B)', and an empty or NULL subtitle leaves just
            // 'A'.
            query += "\t\t\t(CASE WHEN ifNULL(A.c1Title_Sub1, '') <> '' THEN A.c0Title || '(' || A.c1Title_Sub1 || ')' ELSE A.c0Title END) as Disp_Title,";
            // The ifnull defaults make the Korean title, version and singer read as '' instead of
            // NULL, so the outer CASE and the caller always see text.
            query += "\t\t\tifnull(A.c6title_kor,'') as title_kor,";
            query += "\t\t\tifnull(A.c18title_version, '') as title_version,";
            query += "\t\t\tA.c19Disp_Singer as Disp_Singer,";
            query += "\t\t\tifnull(A.c23singer_kor, '') as singer_kor,";
            // These columns come from the full-text shadow content table, whose column names carry
            // a cN position prefix. The same logical column therefore has a different name in each
            // table, and a column line cannot be moved between cases unchanged.
            query += "\t\t\tc28Player as Player, c32Gender as Gender, c33SongKey as SongKey, c38Tempo as Tempo, c41Auth as Auth,";
            // order4 and order5 are sort keys. Each uses the trimmed title or singer when it is
            // filled and the raw value otherwise, so an empty trimmed field does not send a song
            // to the front of the order.
            query += "\t\t\t(case When A.c3Title_Trim = '' Then A.c0Title Else A.c3Title_trim End) as order4,";
            query += "\t\t\t(case When A.c21Singer_Trim = '' Then A.c20Singer Else A.c21Singer_trim End) as order5";
            // Reads the content table directly with no MATCH, so in this branch every visible
            // Korean song is a candidate before the limit applies.
            query += "\t\tFrom TB_SongSearch_Kor_content as A";
            // Visibility rule: a row with songgubun '0013', or with '0004' together with
            // PublishGubun '0002', is kept only when Auth is 1; every other row passes. ifnull
            // lets a NULL songgubun count as '' and so fall into the always-kept group.
            query += "\t\tWhere (((ifnull(c39songgubun, '') <> '0013') And (ifnull(c39songgubun, '') <> '0004' OR c40PublishGubun <> '0002')) OR (ifnull(c39songgubun, '') = '0013' And c41Auth = '1') OR (ifnull(c39songgubun, '') = '0004' And c40PublishGubun = '0002' And c41Auth = 1))";
            // The alias A is reused at each nesting level; from here on A means this derived
            // table, not the content table inside it.
            query += "\t) as A";
            // C gives each TJ song number one 'T' row plus one 'U' row per user match. A song with
            // two user matches therefore appears three times in the output, and a song with none
            // appears once with NULL C columns.
            query += "\t\tLeft Outer Join (";
            query += "\t\t\tSelect";
            query += "\t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
            query += "\t\t\tFrom (";
            // GROUP BY TJ_SongNo collapses duplicate matching records to a single 'T' row per
            // song. order6 = 1 places that row before the song's 'U' rows in the final ORDER BY.
            query += "\t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '0' Group By TJ_SongNo";
            query += "\t\t\t\tUnion ALL";
            // The 'U' rows are not grouped, so each matching record yields its own row carrying
            // the user's SongNo.
            query += "\t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '0'";
            query += "\t\t\t) as A";
            // C joins on TJ_SongNo, the catalogue number, so user rows attach to the catalogue
            // song they are matched to.
            query += "\t\t) as C On A.SongNo = C.TJ_SongNo";
            query += "\t\tLeft Outer Join (";
            // TJListDispInfo has no country filter and is joined the same way in every branch,
            // keyed only on SongNo.
            query += "\t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
            query += "\t\t) as L On A.SongNo = L.SongNo";
            query += "\t\tLeft Outer Join ( ";
            // This branch always filters on country '0', whatever code holds, because code is not
            // read on this path.
            query += "\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo From User_Song_Setting Where CountryCode = '0'";
            // None of D's columns appear in this select list, so D changes the result only when
            // User_Song_Setting holds more than one row for a SongNo.
            query += "\t\t) as D On A.SongNo = D.SongNo ";
            // Rows are ordered case-insensitively by trimmed title, then by trimmed singer.
            // C.TJ_SongNo and order6 then put each song's 'T' row before its user rows. LIMIT 100
            // OFFSET 0 always returns the first page of at most 100 rows.
            query += "\tOrder By A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6 LIMIT 100 OFFSET 0";
        } else {
            // Quotes are doubled only after all cleaning, because strSch is spliced inside
            // single-quoted SQL literals in every case below and nothing later touches it. For
            // example, a word it's becomes it''s, which SQLite reads back as it's.
            strSch = escapeLiteral(strSch);
            // code picks the data set. "0" reads the Kor tables, "1" and "3" share the POPJPOP
            // tables and differ only in the CountryCode they filter on, and "2" reads the CHN
            // tables.
            switch (code) {
                case "0":
                    // Count(X.SongNo) counts every row of the wrapped search, including the extra
                    // rows the C join adds for user matches. The total can therefore exceed the
                    // number of distinct songs: one song with two user matches adds 3.
                    query = "\t Select\t\t\tCount(X.SongNo) as Cnt  \tFrom (" + " Select"
                            + " \t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo,";
                    query += " \t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
                    query += " \t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
                    query += " \t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
                    query += " \t\tA.Player, A.Gender, A.SongKey, A.Tempo, A.auth, ifnull(L.ListIcon, '0000') as ListIcon, ifnull(L.SongIcon, '-') as SongIcon";
                    query += " \tFrom (";
                    query += " \t\tSelect";
                    query += " \t\t\tA.docid as SongNo,";
                    query += " \t\t\t(CASE WHEN ifNULL(A.c1Title_Sub1, '') <> '' THEN A.c0Title || '(' || A.c1Title_Sub1 || ')' ELSE A.c0Title END) as Disp_Title,";
                    query += " \t\t\tifnull(A.c6title_kor,'') as title_kor,";
                    query += " \t\t\tifnull(A.c18title_version, '') as title_version,";
                    query += " \t\t\tA.c19Disp_Singer as Disp_Singer,";
                    query += " \t\t\tifnull(A.c23singer_kor, '') as singer_kor,";
                    query += " \t\t\tc28Player as Player, c32Gender as Gender, c33SongKey as SongKey, c38Tempo as Tempo, c41Auth as Auth,";
                    query += " \t\t\t(case When A.c3Title_Trim = '' Then A.c0Title Else A.c3Title_trim End) as order4,";
                    query += " \t\t\t(case When A.c21Singer_Trim = '' Then A.c20Singer Else A.c21Singer_trim End) as order5,";
                    // order_weight1 and order_weight2 are lifted from B only for the inner ORDER
                    // BY; they never change the count.
                    query += " \t\t\tB.order_weight1, B.order_weight2";
                    query += " \t\tFrom TB_SongSearch_Kor_content as A";
                    // The inner join keeps only docids that matched at least one search column, so
                    // the B subquery alone decides which songs are counted.
                    query += " \t\t\tInner Join (";
                    query += " \t\t\t\tSelect";
                    // MIN is taken per docid over all its matching columns, so a song keeps its
                    // best hit. The two MINs are independent: a singer hit scoring 1 and a title
                    // hit scoring 10 give weights 1 and 1, even though no single hit had both.
                    query += " \t\t\t\t\tA.docid, MIN(A.order_weight1) as order_weight1, MIN(A.order_weight2) as order_weight2";
                    query += " \t\t\t\tFrom (";
                    query += " \t\t\t\t\tSelect";
                    query += " \t\t\t\t\t\tA.docid,";
                    // Scoring, using the word love: target 'Love' has equal length and starts with
                    // it, giving 1. 'Lovely' is longer and starts with it, giving 10. 'My Love'
                    // holds it at position 4, giving 100. Both sides are lowered, so case does not
                    // affect these tests.
                    query += " \t\t\t\t\t\t(CASE WHEN Length(A.target_sch) = Length('" + strSch
                            + "') And instr(lower(A.target_sch), lower('" + strSch + "')) = 1 THEN 1";
                    query += " \t\t\t\t\t\t\t\tWHEN Length(A.target_sch) > Length('" + strSch
                            + "') And instr(lower(A.target_sch), lower('" + strSch + "')) = 1 THEN 10";
                    // instr returns 0 when the exact word is absent from the matched text. That
                    // happens when MATCH found its tokens apart: 'my lo' matches 'Love my way',
                    // but since the literal string is missing, the row scores 1000.
                    query += " \t\t\t\t\t\t\t\tWHEN instr(lower(A.target_sch), lower('" + strSch + "')) > 1 THEN 100";
                    query += " \t\t\t\t\t\t\t\tELSE 1000 END) as order_weight1,";
                    // order_weight2 ranks the kind of column that matched: title rows 'T' score 1,
                    // singer rows 'S' score 2, and player rows 'P' fall to 3.
                    query += " \t\t\t\t\t\t(CASE WHEN gubun = 'T' THEN 1";
                    query += " \t\t\t\t\t\t\t\tWHEN gubun = 'S' THEN 2";
                    query += " \t\t\t\t\t\t\t\tELSE 3 END) as order_weight2";
                    query += " \t\t\t\t\tFrom (";
                    // Each branch runs a full-text MATCH with the word plus '*', a prefix query,
                    // against one column of TB_SongSearch_Kor, and tags the hit with its kind and
                    // matched text. UNION ALL keeps the same docid from several columns; the GROUP
                    // BY above folds them.
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    // Title is searched in its plain, trim, kor and c forms, so a word matching
                    // any stored form of the title counts the song.
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_c_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_c_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    // Subtitle columns title_sub1 and title_sub2, with their variants, are also
                    // tagged 'T', so a subtitle hit ranks the same as a main-title hit in
                    // order_weight2.
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1 as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1 match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_c_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_c_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2 as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2 match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_c_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_c_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    // Singer columns, including singer_sub and singer_c_sub, are tagged 'S' and
                    // rank after title hits.
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_c_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_c_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_sub as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_sub match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_sub as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_c_sub match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    // Player columns are tagged 'P', which the CASE above scores 3, the lowest
                    // kind rank.
                    query += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where player match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where player_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t) as A";
                    // The visibility rule is applied to the union rows before grouping, so a
                    // hidden song never reaches B and is never counted.
                    query += " \t\t\t\t\tWhere (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                    query += " \t\t\t\t) as A";
                    // Grouping by docid turns the many hit rows for one song into a single row
                    // carrying its best weights, so the content-table join sees each song once.
                    query += " \t\t\t\tGroup By A.docid";
                    query += " \t\t\t) as B On A.docid = B.docid";
                    query += " \t\t) as A";
                    // The same C join as in the list branch; it multiplies rows per user match and
                    // so directly raises the count.
                    query += " \t\tLeft Outer Join (";
                    query += " \t\t\tSelect";
                    query += " \t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
                    query += " \t\t\tFrom (";
                    // Matches are limited to country '0', the same value as code for this case.
                    query += " \t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '0' Group By TJ_SongNo";
                    query += " \t\t\t\tUnion ALL";
                    query += " \t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '0'";
                    query += " \t\t\t) as A";
                    query += " \t\t) as C On A.SongNo = C.TJ_SongNo";
                    query += " \t\tLeft Outer Join (";
                    query += " \t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
                    query += " \t\t) as L On A.SongNo = L.SongNo";
                    // D filters on country '0'. Its columns are not selected in this case, so it
                    // affects the count only through duplicate SongNo rows in User_Song_Setting.
                    query += "\t\t\tLeft Outer Join ( ";
                    query += "\t\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo From User_Song_Setting Where CountryCode = '0'";
                    query += "\t\t\t) as D On A.SongNo = D.SongNo ";
                    // The ORDER BY inside the counted subquery does not change Count; the weights
                    // and sort keys are only used here.
                    query += " \tOrder By A.order_weight1, A.order_weight2, A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6";
                    // The derived table must carry an alias because the outer Count reads
                    // X.SongNo.
                    query += "\t\t) as X ";
                    break;
                case "1":
                    // Same shape as case "0", but over TB_SongSearch_POPJPOP. Only SongNo feeds
                    // the count, so the other selected columns matter only in that they must
                    // resolve against the joined tables.
                    query = "\t Select\t\t\tCount(X.SongNo) as Cnt  \tFrom (" + " Select"
                            + " \t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo,";
                    query += " \t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
                    query += " \t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
                    query += " \t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
                    // This list selects D.User_Gender, D.User_Key and D.User_Tempo, so the D join
                    // must stay as long as these columns are listed.
                    query += " \t\tA.SongType, A.PlayType, A.Player, A.Gender, D.User_Gender, A.ABKey, D.User_Key, A.OrgKey, A.Tempo, D.User_Tempo, A.auth, A.PublishDate, A.ManKey, A.WomanKey, A.BaseKey, A.SongGubun";
                    query += " \tFrom (";
                    query += " \t\tSelect";
                    query += " \t\t\tA.docid as SongNo,";
                    // POPJPOP content columns sit one position later than the Kor ones (c1Title
                    // and c2Title_Sub1 against c0Title and c1Title_Sub1), so title names cannot be
                    // shared with case "0".
                    query += " \t\t\t(CASE WHEN ifNULL(A.c2Title_Sub1, '') <> '' THEN A.c1Title || '(' || A.c2Title_Sub1 || ')' ELSE A.c1Title END) as Disp_Title,";
                    query += " \t\t\tifnull(A.c7title_kor,'') as title_kor,";
                    query += " \t\t\tifnull(A.c19title_version, '') as title_version,";
                    query += " \t\t\tA.c20Disp_Singer as Disp_Singer,";
                    query += " \t\t\tifnull(A.c24singer_kor, '') as singer_kor,";
                    // BaseKey and SongKey both read c34SongKey; they are two aliases of one
                    // column.
                    query += "\t\t\t\tc31SongType as SongType, c32PlayType as PlayType, c35ABKey as ABKey, c36OrgKey as OrgKey, c43PublishDate as PublishDate,";
                    query += "\t\t\t\tc37ManKey as ManKey, c38WomanKey as WomanKey, c34SongKey as BaseKey, c40SongGubun as SongGubun,";
                    query += " \t\t\tc29Player as Player, c33Gender as Gender, c34SongKey as SongKey, c39Tempo as Tempo, c42Auth as Auth,";
                    query += " \t\t\t(case When A.c4Title_Trim = '' Then A.c1Title Else A.c4Title_trim End) as order4,";
                    query += " \t\t\t(case When A.c22Singer_Trim = '' Then A.c21Singer Else A.c22Singer_trim End) as order5,";
                    query += " \t\t\tB.order_weight1, B.order_weight2";
                    query += " \t\tFrom TB_SongSearch_POPJPOP_content as A";
                    query += " \t\t\tInner Join (";
                    query += " \t\t\t\tSelect";
                    query += " \t\t\t\t\tA.docid, MIN(A.order_weight1) as order_weight1, MIN(A.order_weight2) as order_weight2";
                    query += " \t\t\t\tFrom (";
                    query += " \t\t\t\t\tSelect";
                    query += " \t\t\t\t\t\tA.docid,";
                    // The same 1/10/100/1000 title-position scoring as case "0", applied to the
                    // POPJPOP hit text.
                    query += " \t\t\t\t\t\t(CASE WHEN Length(A.target_sch) = Length('" + strSch
                            + "') And instr(lower(A.target_sch), lower('" + strSch + "')) = 1 THEN 1";
                    query += " \t\t\t\t\t\t\t\tWHEN Length(A.target_sch) > Length('" + strSch
                            + "') And instr(lower(A.target_sch), lower('" + strSch + "')) = 1 THEN 10";
                    query += " \t\t\t\t\t\t\t\tWHEN instr(lower(A.target_sch), lower('" + strSch + "')) > 1 THEN 100";
                    query += " \t\t\t\t\t\t\t\tELSE 1000 END) as order_weight1,";
                    query += " \t\t\t\t\t\t(CASE WHEN gubun = 'T' THEN 1";
                    query += " \t\t\t\t\t\t\t\tWHEN gubun = 'S' THEN 2";
                    query += " \t\t\t\t\t\t\t\tELSE 3 END) as order_weight2";
                    query += " \t\t\t\t\tFrom (";
                    // countrycode is carried out of every branch because the POPJPOP tables hold
                    // rows for more than one country code and the filter below reads it.
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1 as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1 match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2 as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2 match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_sub as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_sub match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_sub as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_sub match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    // Player hits are tagged 'P' here too and score 3 for order_weight2.
                    query += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where player match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where player_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t) as A";
                    // CountryCode = '1' restricts the shared table to this code's rows, together
                    // with the same visibility rule. Case "3" runs the identical search with '3'.
                    query += " \t\t\t\t\tWhere CountryCode = '1' And (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                    query += " \t\t\t\t) as A";
                    // Folding to one row per docid happens after the country filter, so rows of
                    // other codes never contribute a weight.
                    query += " \t\t\t\tGroup By A.docid";
                    query += " \t\t\t) as B On A.docid = B.docid";
                    query += " \t\t) as A";
                    query += " \t\tLeft Outer Join (";
                    query += " \t\t\tSelect";
                    query += " \t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
                    query += " \t\t\tFrom (";
                    // User matches are limited to country '1', so a song matched under another
                    // code adds no extra rows here.
                    query += " \t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '1' Group By TJ_SongNo";
                    query += " \t\t\t\tUnion ALL";
                    query += " \t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '1'";
                    query += " \t\t\t) as A";
                    query += " \t\t) as C On A.SongNo = C.TJ_SongNo";
                    query += " \t\tLeft Outer Join (";
                    query += " \t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
                    query += " \t\t) as L On A.SongNo = L.SongNo";
                    query += "\t\t\tLeft Outer Join ( ";
                    // User settings are read for country '1' only.
                    query += "\t\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo From User_Song_Setting Where CountryCode = '1'";
                    query += "\t\t\t) as D On A.SongNo = D.SongNo ";
                    // The trailing space keeps this piece apart from the closing parenthesis that
                    // follows.
                    query += " \tOrder By A.order_weight1, A.order_weight2, A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6 ";
                    query += "\t\t) as X ";
                    break;
                case "2":
                    // Case "2" reads TB_SongSearch_CHN, whose content columns have their own
                    // positions (c0Title with c2Title_Sub1, c8title_kor), so none of these names
                    // can be copied from the other cases.
                    query = " Select\t\t\tCount(X.SongNo) as Cnt  \tFrom (" + " Select"
                            + " \t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo,";
                    query += " \t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
                    query += " \t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
                    query += " \t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
                    query += " \t\tA.SongType, A.PlayType, A.Player, A.Gender, D.User_Gender, A.ABKey, D.User_Key, A.OrgKey, A.Tempo, D.User_Tempo, A.auth, A.PublishDate, A.ManKey, A.WomanKey, A.BaseKey, A.SongGubun";
                    query += " \tFrom (";
                    query += " \t\tSelect";
                    query += " \t\t\tA.docid as SongNo,";
                    query += " \t\t\t(CASE WHEN ifNULL(A.c2Title_Sub1, '') <> '' THEN A.c0Title || '(' || A.c2Title_Sub1 || ')' ELSE A.c0Title END) as Disp_Title,";
                    query += " \t\t\tifnull(A.c8title_kor,'') as title_kor,";
                    query += " \t\t\tifnull(A.c20title_version, '') as title_version,";
                    // Disp_Singer and singer_kor sit at c21 and c27 in this table.
                    query += " \t\t\tA.c21Disp_Singer as Disp_Singer,";
                    query += " \t\t\tifnull(A.c27singer_kor, '') as singer_kor,";
                    query += "\t\t\t\tc34SongType as SongType, c35PlayType as PlayType, c38ABKey as ABKey, c39OrgKey as OrgKey, c46PublishDate as PublishDate,";
                    query += "\t\t\t\tc40ManKey as ManKey, c41WomanKey as WomanKey, c37SongKey as BaseKey, c43SongGubun as SongGubun,";
                    query += " \t\t\tc32Player as Player, c36Gender as Gender, c37SongKey as SongKey, c42Tempo as Tempo, c45Auth as Auth,";
                    query += " \t\t\t(case When A.c4Title_Trim = '' Then A.c0Title Else A.c4Title_trim End) as order4,";
                    // order5 falls back to c22Singer when c24Singer_trim is empty, using this
                    // table's own column positions.
                    query += " \t\t\t(case When A.c24Singer_Trim = '' Then A.c22Singer Else A.c24Singer_trim End) as order5,";
                    query += " \t\t\tB.order_weight1, B.order_weight2";
                    query += " \t\tFrom TB_SongSearch_CHN_content as A";
                    query += " \t\t\tInner Join (";
                    query += " \t\t\t\tSelect";
                    query += " \t\t\t\t\tA.docid, MIN(A.order_weight1) as order_weight1, MIN(A.order_weight2) as order_weight2";
                    query += " \t\t\t\tFrom (";
                    query += " \t\t\t\t\tSelect";
                    query += " \t\t\t\t\t\tA.docid,";
                    // The same title-position scoring as the other cases, with the escaped word
                    // spliced into each literal.
                    query += " \t\t\t\t\t\t(CASE WHEN Length(A.target_sch) = Length('" + strSch
                            + "') And instr(lower(A.target_sch), lower('" + strSch + "')) = 1 THEN 1";
                    query += " \t\t\t\t\t\t\t\tWHEN Length(A.target_sch) > Length('" + strSch
                            + "') And instr(lower(A.target_sch), lower('" + strSch + "')) = 1 THEN 10";
                    query += " \t\t\t\t\t\t\t\tWHEN instr(lower(A.target_sch), lower('" + strSch + "')) > 1 THEN 100";
                    query += " \t\t\t\t\t\t\t\tELSE 1000 END) as order_weight1,";
                    query += " \t\t\t\t\t\t(CASE WHEN gubun = 'T' THEN 1";
                    query += " \t\t\t\t\t\t\t\tWHEN gubun = 'S' THEN 2";
                    query += " \t\t\t\t\t\t\t\tELSE 3 END) as order_weight2";
                    query += " \t\t\t\t\tFrom (";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_c_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_c_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    // Only the CHN tables are searched through TitleENG and TitleENG_Trim; these
                    // hits are tagged 'T' like other titles.
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, TitleENG as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where TitleENG match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, TitleENG_Trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where TitleENG_Trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1 as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1 match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_c_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_c_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2 as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2 match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_c_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_c_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_c_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_c_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    // singerENG and singerENG_Trim are searched only in this case and are tagged
                    // 'S'.
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singerENG as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singerENG match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singerENG_Trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singerENG_Trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_sub as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_sub match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_sub as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_c_sub match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where player match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where player_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t) as A";
                    // There is no CountryCode test here, as in case "0": the whole table is
                    // searched, and country enters only through the '2' filters on
                    // user_mp3_matching and User_Song_Setting.
                    query += " \t\t\t\t\tWhere (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                    query += " \t\t\t\t) as A";
                    query += " \t\t\t\tGroup By A.docid";
                    query += " \t\t\t) as B On A.docid = B.docid";
                    query += " \t\t) as A";
                    query += " \t\tLeft Outer Join (";
                    query += " \t\t\tSelect";
                    query += " \t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
                    query += " \t\t\tFrom (";
                    // User matches are limited to country '2'.
                    query += " \t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '2' Group By TJ_SongNo";
                    query += " \t\t\t\tUnion ALL";
                    query += " \t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '2'";
                    query += " \t\t\t) as A";
                    query += " \t\t) as C On A.SongNo = C.TJ_SongNo";
                    query += " \t\tLeft Outer Join (";
                    query += " \t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
                    query += " \t\t) as L On A.SongNo = L.SongNo";
                    query += "\t\tLeft Outer Join ( ";
                    // User settings are read for country '2' only.
                    query += "\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo From User_Song_Setting Where CountryCode = '2'";
                    query += "\t\t) as D On A.SongNo = D.SongNo ";
                    // Hits are ordered by best weights, then by the sort keys, then by user-match
                    // order.
                    query += " \tOrder By A.order_weight1, A.order_weight2, A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6 ";
                    query += "\t\t) as X ";
                    break;
                case "3":
                    // Case "3" repeats case "1" over the shared POPJPOP tables with the same
                    // column positions. Only the CountryCode value '3' in the search filter, user
                    // matches and user settings differs, so a column change in one case must be
                    // mirrored in the other to keep them in step.
                    query = "\t Select\t\t\tCount(X.SongNo) as Cnt  \tFrom (" + " Select"
                            + " \t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo,";
                    query += " \t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
                    query += " \t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
                    query += " \t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
                    query += " \t\tA.SongType, A.PlayType, A.Player, A.Gender, D.User_Gender, A.ABKey, D.User_Key, A.OrgKey, A.Tempo, D.User_Tempo, A.auth, A.PublishDate, A.ManKey, A.WomanKey, A.BaseKey, A.SongGubun";
                    query += " \tFrom (";
                    query += " \t\tSelect";
                    query += " \t\t\tA.docid as SongNo,";
                    query += " \t\t\t(CASE WHEN ifNULL(A.c2Title_Sub1, '') <> '' THEN A.c1Title || '(' || A.c2Title_Sub1 || ')' ELSE A.c1Title END) as Disp_Title,";
                    query += " \t\t\tifnull(A.c7title_kor,'') as title_kor,";
                    query += " \t\t\tifnull(A.c19title_version, '') as title_version,";
                    query += " \t\t\tA.c20Disp_Singer as Disp_Singer,";
                    query += " \t\t\tifnull(A.c24singer_kor, '') as singer_kor,";
                    query += "\t\t\t\tc31SongType as SongType, c32PlayType as PlayType, c35ABKey as ABKey, c36OrgKey as OrgKey, c43PublishDate as PublishDate,";
                    query += "\t\t\t\tc37ManKey as ManKey, c38WomanKey as WomanKey, c34SongKey as BaseKey, c40SongGubun as SongGubun,";
                    query += " \t\t\tc29Player as Player, c33Gender as Gender, c34SongKey as SongKey, c39Tempo as Tempo, c42Auth as Auth,";
                    query += " \t\t\t(case When A.c4Title_Trim = '' Then A.c1Title Else A.c4Title_trim End) as order4,";
                    query += " \t\t\t(case When A.c22Singer_Trim = '' Then A.c21Singer Else A.c22Singer_trim End) as order5,";
                    query += " \t\t\tB.order_weight1, B.order_weight2";
                    query += " \t\tFrom TB_SongSearch_POPJPOP_content as A";
                    query += " \t\t\tInner Join (";
                    query += " \t\t\t\tSelect";
                    query += " \t\t\t\t\tA.docid, MIN(A.order_weight1) as order_weight1, MIN(A.order_weight2) as order_weight2";
                    query += " \t\t\t\tFrom (";
                    query += " \t\t\t\t\tSelect";
                    query += " \t\t\t\t\t\tA.docid,";
                    // The same scoring and the same spliced literals as case "1".
                    query += " \t\t\t\t\t\t(CASE WHEN Length(A.target_sch) = Length('" + strSch
                            + "') And instr(lower(A.target_sch), lower('" + strSch + "')) = 1 THEN 1";
                    query += " \t\t\t\t\t\t\t\tWHEN Length(A.target_sch) > Length('" + strSch
                            + "') And instr(lower(A.target_sch), lower('" + strSch + "')) = 1 THEN 10";
                    query += " \t\t\t\t\t\t\t\tWHEN instr(lower(A.target_sch), lower('" + strSch + "')) > 1 THEN 100";
                    query += " \t\t\t\t\t\t\t\tELSE 1000 END) as order_weight1,";
                    query += " \t\t\t\t\t\t(CASE WHEN gubun = 'T' THEN 1";
                    query += " \t\t\t\t\t\t\t\tWHEN gubun = 'S' THEN 2";
                    query += " \t\t\t\t\t\t\t\tELSE 3 END) as order_weight2";
                    query += " \t\t\t\t\tFrom (";
                    // The branches carry countrycode, as in case "1", for the filter after the
                    // union.
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1 as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1 match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2 as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2 match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_trim match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_kor match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_sub as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_sub match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_sub as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_sub match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where player match '" + strSch + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where player_c match '" + strSch + "*'";
                    query += " \t\t\t\t\t) as A";
                    // CountryCode = '3' selects this code's share of the POPJPOP rows before
                    // grouping.
                    query += " \t\t\t\t\tWhere CountryCode = '3' And (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                    query += " \t\t\t\t) as A";
                    query += " \t\t\t\tGroup By A.docid";
                    query += " \t\t\t) as B On A.docid = B.docid";
                    query += " \t\t) as A";
                    query += " \t\tLeft Outer Join (";
                    query += " \t\t\tSelect";
                    query += " \t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
                    query += " \t\t\tFrom (";
                    // User matches are limited to country '3'.
                    query += " \t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '3' Group By TJ_SongNo";
                    query += " \t\t\t\tUnion ALL";
                    query += " \t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '3'";
                    query += " \t\t\t) as A";
                    query += " \t\t) as C On A.SongNo = C.TJ_SongNo";
                    query += " \t\tLeft Outer Join (";
                    query += " \t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
                    query += " \t\t) as L On A.SongNo = L.SongNo";
                    query += "\t\t\tLeft Outer Join ( ";
                    // User settings are read for country '3'.
                    query += "\t\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo From User_Song_Setting Where CountryCode = '3'";
                    query += "\t\t\t) as D On A.SongNo = D.SongNo ";
                    // Ordering is the same as in the other cases and does not affect the count.
                    query += " \tOrder By A.order_weight1, A.order_weight2, A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6 ";
                    query += "\t\t) as X ";
                    break;
                // Any other code yields a single space rather than a statement, so callers need to
                // check the returned text before using it as SQL.
                default:
                    query = " ";
                    break;
            }
        }
        // The returned value is only text; opening a connection and running it belong to the
        // caller.
        return query;
    }

    /**
     * Takes the same arguments as the count builder and forwards them to the overload that takes
     * an extra int, passing 0 in that slot; what that value selects is decided by the overload.
     */
    public String strQuery_M20(String strSch, String strCSch, String code, CommonCONST.ListOption listOption,
            CommonCONST.ListEvent listEvent, CommonCONST.SearchEvent searchEvent, String history) {
        return strQuery_M20(strSch, strCSch, code, listOption, listEvent, searchEvent, 0, history);
    }


    public String strQuery_M20(String strSch, String strCSch, String strCountryCode, CommonCONST.ListOption emOption, CommonCONST.ListEvent emListEvent, CommonCONST.SearchEvent emSearchEvent, int nCount, String sort) {
        String strResultQuery = " ";
        String strSchT0 = strSch;

        if(strSch != null && !strSch.equals("")) {
            strSchT0 = RegexManager.regexSpecialString(strSch, emOption, emSearchEvent);
        }

        if(strCSch != null && !strCSch.equals("")) {
            RegexManager.regexSpecialString(strCSch, emOption, emSearchEvent);
        }

        String TitleT0 = strSchT0;

        if(TitleT0 != null && !TitleT0.equals("")) {
            TitleT0 = RegexManager.regexRemoveHyphen(TitleT0);
            TitleT0 = TitleT0.replace("'", "''");
        }

        // The country code picks the search tables: "0" Kor, "1" and "3" POPJPOP, "2" CHN
        if(emOption.equals(CommonCONST.ListOption._LIST)) {
            switch (strCountryCode) {
                case "0": {
                    if (TitleT0.equals("")) {
                        strResultQuery = "\t\tSelect";
                        strResultQuery += "\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo,";
                        strResultQuery += "\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
                        strResultQuery += "\t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
                        strResultQuery += "\t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
                        strResultQuery += " \t\tA.SongType, A.PlayType, A.Player, A.Gender, D.User_Gender, A.ABKey, D.User_Key, A.OrgKey, A.Tempo, D.User_Tempo, A.auth, A.PublishDate, A.ManKey, A.WomanKey, A.BaseKey, A.SongGubun, ";
                        strResultQuery += " \t\tifnull(D.UserManKey, ''), ifnull(D.UserManTempo, ''), ifnull(D.UserWomanKey, ''), ifnull(D.UserWomanTempo, ''), ifnull(D.UserMultiGenderFalg, ''), ifnull(D.isNewData, '')";
                        strResultQuery += "\tFrom (";
                        strResultQuery += "\t\tSelect";
                        strResultQuery += "\t\t\tA.docid as SongNo,";
                        strResultQuery += "\t\t\t(CASE WHEN ifNULL(A.c1Title_Sub1, '') <> '' THEN A.c0Title || '(' || A.c1Title_Sub1 || ')' ELSE A.c0Title END) as Disp_Title,";
                        strResultQuery += "\t\t\tifnull(A.c6title_kor,'') as title_kor,";
                        strResultQuery += "\t\t\tifnull(A.c18title_version, '') as title_version,";
                        strResultQuery += "\t\t\tA.c19Disp_Singer as Disp_Singer,";
                        strResultQuery += "\t\t\tifnull(A.c23singer_kor, '') as singer_kor,";
                        strResultQuery += "\t\t\tc30SongType as SongType, c31PlayType as PlayType, c34ABKey as ABKey, c35OrgKey as OrgKey, c42PublishDate as PublishDate,";
                        strResultQuery += "\t\t\tc36ManKey as ManKey, c37WomanKey as WomanKey, c33SongKey as BaseKey, c39SongGubun as SongGubun,";
                        strResultQuery += "\t\t\tc28Player as Player, c32Gender as Gender, c33SongKey as SongKey, c38Tempo as Tempo, c41Auth as Auth,";
                        strResultQuery += "\t\t\t(case When A.c3Title_Trim = '' Then A.c0Title Else A.c3Title_trim End) as order4,";
                        strResultQuery += "\t\t\t(case When A.c21Singer_Trim = '' Then A.c20Singer Else A.c21Singer_trim End) as order5";
                        strResultQuery += "\t\tFrom TB_SongSearch_Kor_content as A";
                        strResultQuery += "\t\tWhere (((ifnull(c39songgubun, '') <> '0013') And (ifnull(c39songgubun, '') <> '0004' OR c40PublishGubun <> '0002')) OR (ifnull(c39songgubun, '') = '0013' And c41Auth = '1') OR (ifnull(c39songgubun, '') = '0004' And c40PublishGubun = '0002' And c41Auth = 1))";
                        strResultQuery += "\t) as A";
                        strResultQuery += "\t\tLeft Outer Join (";
                        strResultQuery += "\t\t\tSelect";
                        strResultQuery += "\t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
                        strResultQuery += "\t\t\tFrom (";
                        strResultQuery += "\t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '0' Group By TJ_SongNo";
                        strResultQuery += "\t\t\t\tUnion ALL";
                        strResultQuery += "\t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '0'";
                        strResultQuery += "\t\t\t) as A";
                        strResultQuery += "\t\t) as C On A.SongNo = C.TJ_SongNo";
                        strResultQuery += "\t\tLeft Outer Join (";
                        strResultQuery += "\t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
                        strResultQuery += "\t\t) as L On A.SongNo = L.SongNo";
                        strResultQuery += "\t\tLeft Outer Join ( ";
                        strResultQuery += "\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo, UserManKey, UserManTempo, UserWomanKey, UserWomanTempo, UserMultiGenderFalg, isNewData From user_db.User_Song_Setting Where CountryCode = '0'";
                        strResultQuery += "\t\t) as D On A.SongNo = D.SongNo ";
                        strResultQuery += "\tWHERE Auth = '1' OR Auth = '9'";
                        strResultQuery += "\tOrder By A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6";
                        strResultQuery += " LIMIT 100 OFFSET " + nCount;
                    } else {
                        strResultQuery = "\t Select ";
                        strResultQuery += "\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo, ";
                        strResultQuery += "\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
                        strResultQuery += " \t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
                        strResultQuery += " \t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
                        strResultQuery += " \t\tA.SongType, A.PlayType, A.Player, A.Gender, D.User_Gender, A.ABKey, D.User_Key, A.OrgKey, A.Tempo, D.User_Tempo, A.auth, A.PublishDate, A.ManKey, A.WomanKey, A.BaseKey, A.SongGubun,";
                        strResultQuery += " \t\tifnull(D.UserManKey, ''), ifnull(D.UserManTempo, ''), ifnull(D.UserWomanKey, ''), ifnull(D.UserWomanTempo, ''), ifnull(D.UserMultiGenderFalg, ''), ifnull(D.isNewData, '')";
                        strResultQuery += " \tFrom (";
                        strResultQuery += " \t\tSelect";
                        strResultQuery += " \t\t\tA.docid as SongNo,";
                        strResultQuery += " \t\t\t(CASE WHEN ifNULL(A.c1Title_Sub1, '') <> '' THEN A.c0Title || '(' || A.c1Title_Sub1 || ')' ELSE A.c0Title END) as Disp_Title,";
                        strResultQuery += " \t\t\tifnull(A.c6title_kor,'') as title_kor,";
                        strResultQuery += " \t\t\tifnull(A.c18title_version, '') as title_version,";
                        strResultQuery += " \t\t\tA.c19Disp_Singer as Disp_Singer,";
                        strResultQuery += " \t\t\tifnull(A.c23singer_kor, '') as singer_kor,";
                        strResultQuery += "\t\t\t\tc30SongType as SongType, c31PlayType as PlayType, c34ABKey as ABKey, c35OrgKey as OrgKey, c42PublishDate as PublishDate,";
                        strResultQuery += "\t\t\t\tc36ManKey as ManKey, c37WomanKey as WomanKey, c33SongKey as BaseKey, c39SongGubun as SongGubun,";
                        strResultQuery += " \t\t\tc28Player as Player, c32Gender as Gender, c33SongKey as SongKey, c38Tempo as Tempo, c41Auth as Auth,";
                        strResultQuery += " \t\t\t(case When A.c3Title_Trim = '' Then A.c0Title Else A.c3Title_trim End) as order4,";
                        strResultQuery += " \t\t\t(case When A.c21Singer_Trim = '' Then A.c20Singer Else A.c21Singer_trim End) as order5,";
                        strResultQuery += " \t\t\tB.order_weight1, B.order_weight2";
                        strResultQuery += " \t\tFrom TB_SongSearch_Kor_content as A";
                        strResultQuery += " \t\t\tInner Join (";
                        strResultQuery += " \t\t\t\tSelect";
                        strResultQuery += " \t\t\t\t\tA.docid, MIN(A.order_weight1) as order_weight1, MIN(A.order_weight2) as order_weight2";
                        strResultQuery += " \t\t\t\tFrom (";
                        strResultQuery += " \t\t\t\t\tSelect";
                        strResultQuery += " \t\t\t\t\t\tA.docid,";
                        strResultQuery += " \t\t\t\t\t\t(CASE WHEN Length(A.target_sch) = Length('" + TitleT0 + "') And instr(lower(A.target_sch), lower('" + TitleT0 + "')) = 1 THEN 1";
                        strResultQuery += " \t\t\t\t\t\t\t\tWHEN Length(A.target_sch) > Length('" + TitleT0 + "') And instr(lower(A.target_sch), lower('" + TitleT0 + "')) = 1 THEN 10";
                        strResultQuery += " \t\t\t\t\t\t\t\tWHEN instr(lower(A.target_sch), lower('" + TitleT0 + "')) > 1 THEN 100";
                        strResultQuery += " \t\t\t\t\t\t\t\tELSE 1000 END) as order_weight1,";
                        strResultQuery += " \t\t\t\t\t\t(CASE WHEN gubun = 'T' THEN 1";
                        strResultQuery += " \t\t\t\t\t\t\t\tWHEN gubun = 'S' THEN 2";
                        strResultQuery += " \t\t\t\t\t\t\t\tELSE 3 END) as order_weight2";
                        strResultQuery += " \t\t\t\t\tFrom (";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_c_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_c_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1 as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1 match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_c_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_c_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2 as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2 match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_c_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_c_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_c_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_c_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_sub as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_sub match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_sub as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_c_sub match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where player match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where player_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t) as A";
                        strResultQuery += " \t\t\t\t\tWhere (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                        strResultQuery += " \t\t\t\t) as A";
                        strResultQuery += " \t\t\t\tGroup By A.docid";
                        strResultQuery += " \t\t\t) as B On A.docid = B.docid";
                        strResultQuery += " \t\t) as A";
                        strResultQuery += " \t\tLeft Outer Join (";
                        strResultQuery += " \t\t\tSelect";
                        strResultQuery += " \t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
                        strResultQuery += " \t\t\tFrom (";
                        strResultQuery += " \t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '0' Group By TJ_SongNo";
                        strResultQuery += " \t\t\t\tUnion ALL";
                        strResultQuery += " \t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '0'";
                        strResultQuery += " \t\t\t) as A";
                        strResultQuery += " \t\t) as C On A.SongNo = C.TJ_SongNo";
                        strResultQuery += " \t\tLeft Outer Join (";
                        strResultQuery += " \t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
                        strResultQuery += " \t\t) as L On A.SongNo = L.SongNo";
                        strResultQuery += "\t\t\tLeft Outer Join ( ";
                        strResultQuery += "\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo, UserManKey, UserManTempo, UserWomanKey, UserWomanTempo, UserMultiGenderFalg, isNewData From user_db.User_Song_Setting Where CountryCode = '0'";
                        strResultQuery += "\t\t\t) as D On A.SongNo = D.SongNo ";
                        strResultQuery += "\t\tWHERE Auth = '1' OR Auth = '9'";
                        strResultQuery += " \tOrder By A.order_weight1, A.order_weight2, A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6";
                        strResultQuery += " LIMIT 100 OFFSET " + nCount;
                    }
                    break;
                }
                case "1": {
                    if (TitleT0.equals("")) {
                        strResultQuery = "\t\tSelect";
                        strResultQuery += "\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo,";
                        strResultQuery += "\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
                        strResultQuery += "\t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
                        strResultQuery += "\t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
                        strResultQuery += " \t\tA.SongType, A.PlayType, A.Player, A.Gender, D.User_Gender, A.ABKey, D.User_Key, A.OrgKey, A.Tempo, D.User_Tempo, A.auth, A.PublishDate, A.ManKey, A.WomanKey, A.BaseKey, A.SongGubun,";
                        strResultQuery += " \t\tifnull(D.UserManKey, ''), ifnull(D.UserManTempo, ''), ifnull(D.UserWomanKey, ''), ifnull(D.UserWomanTempo, ''), ifnull(D.UserMultiGenderFalg, ''), ifnull(D.isNewData, '')";
                        strResultQuery += "\tFrom (";
                        strResultQuery += "\t\tSelect";
                        strResultQuery += "\t\t\tA.docid as SongNo,";
                        strResultQuery += "\t\t\t(CASE WHEN ifNULL(A.c1Title_Sub1, '') <> '' THEN A.c0Title || '(' || A.c1Title_Sub1 || ')' ELSE A.c0Title END) as Disp_Title,";
                        strResultQuery += "\t\t\tifnull(A.c6title_kor,'') as title_kor,";
                        strResultQuery += "\t\t\tifnull(A.c18title_version, '') as title_version,";
                        strResultQuery += "\t\t\tA.c19Disp_Singer as Disp_Singer,";
                        strResultQuery += "\t\t\tifnull(A.c23singer_kor, '') as singer_kor,";
                        strResultQuery += "\t\t\tc30SongType as SongType, c31PlayType as PlayType, c34ABKey as ABKey, c35OrgKey as OrgKey, c42PublishDate as PublishDate,";
                        strResultQuery += "\t\t\tc36ManKey as ManKey, c37WomanKey as WomanKey, c33SongKey as BaseKey, c39SongGubun as SongGubun,";
                        strResultQuery += "\t\t\tc28Player as Player, c32Gender as Gender, c33SongKey as SongKey, c38Tempo as Tempo, c41Auth as Auth,";
                        strResultQuery += "\t\t\t(case When A.c3Title_Trim = '' Then A.c0Title Else A.c3Title_trim End) as order4,";
                        strResultQuery += "\t\t\t(case When A.c21Singer_Trim = '' Then A.c20Singer Else A.c21Singer_trim End) as order5";
                        strResultQuery += "\t\tFrom TB_SongSearch_Kor_content as A";
                        strResultQuery += "\t\tWhere (((ifnull(c39songgubun, '') <> '0013') And (ifnull(c39songgubun, '') <> '0004' OR c40PublishGubun <> '0002')) OR (ifnull(c39songgubun, '') = '0013' And c41Auth = '1') OR (ifnull(c39songgubun, '') = '0004' And c40PublishGubun = '0002' And c41Auth = 1))";
                        strResultQuery += "\t) as A";
                        strResultQuery += "\t\tLeft Outer Join (";
                        strResultQuery += "\t\t\tSelect";
                        strResultQuery += "\t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
                        strResultQuery += "\t\t\tFrom (";
                        strResultQuery += "\t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '0' Group By TJ_SongNo";
                        strResultQuery += "\t\t\t\tUnion ALL";
                        strResultQuery += "\t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '0'";
                        strResultQuery += "\t\t\t) as A";
                        strResultQuery += "\t\t) as C On A.SongNo = C.TJ_SongNo";
                        strResultQuery += "\t\tLeft Outer Join (";
                        strResultQuery += "\t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
                        strResultQuery += "\t\t) as L On A.SongNo = L.SongNo";
                        strResultQuery += "\t\tLeft Outer Join ( ";
                        strResultQuery += "\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo, UserManKey, UserManTempo, UserWomanKey, UserWomanTempo, UserMultiGenderFalg, isNewData From user_db.User_Song_Setting Where CountryCode = '0'";
                        strResultQuery += "\t\t) as D On A.SongNo = D.SongNo ";
                        strResultQuery += "\tWHERE Auth = '1' OR Auth = '9'";
                        strResultQuery += "\tOrder By A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6";
                        strResultQuery += " LIMIT 100 OFFSET " + nCount;
                    } else {
                        strResultQuery = "\t Select ";
                        strResultQuery += "\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo, ";
                        strResultQuery += "\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
                        strResultQuery += " \t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
                        strResultQuery += " \t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
                        strResultQuery += " \t\tA.SongType, A.PlayType, A.Player, A.Gender, D.User_Gender, A.ABKey, D.User_Key, A.OrgKey, A.Tempo, D.User_Tempo, A.auth, A.PublishDate, A.ManKey, A.WomanKey, A.BaseKey, A.SongGubun,";
                        strResultQuery += " \t\tifnull(D.UserManKey, ''), ifnull(D.UserManTempo, ''), ifnull(D.UserWomanKey, ''), ifnull(D.UserWomanTempo, ''), ifnull(D.UserMultiGenderFalg, ''), ifnull(D.isNewData, '')";
                        strResultQuery += " \tFrom (";
                        strResultQuery += " \t\tSelect";
                        strResultQuery += " \t\t\tA.docid as SongNo,";
                        strResultQuery += " \t\t\t(CASE WHEN ifNULL(A.c2Title_Sub1, '') <> '' THEN A.c1Title || '(' || A.c2Title_Sub1 || ')' ELSE A.c1Title END) as Disp_Title,";
                        strResultQuery += " \t\t\tifnull(A.c7title_kor,'') as title_kor,";
                        strResultQuery += " \t\t\tifnull(A.c19title_version, '') as title_version,";
                        strResultQuery += " \t\t\tA.c20Disp_Singer as Disp_Singer,";
                        strResultQuery += " \t\t\tifnull(A.c24singer_kor, '') as singer_kor,";
                        strResultQuery += "\t\t\t\tc31SongType as SongType, c32PlayType as PlayType, c35ABKey as ABKey, c36OrgKey as OrgKey, c43PublishDate as PublishDate,";
                        strResultQuery += "\t\t\t\tc37ManKey as ManKey, c38WomanKey as WomanKey, c34SongKey as BaseKey, c40SongGubun as SongGubun,";
                        strResultQuery += " \t\t\tc29Player as Player, c33Gender as Gender, c34SongKey as SongKey, c39Tempo as Tempo, c42Auth as Auth,";
                        strResultQuery += " \t\t\t(case When A.c4Title_Trim = '' Then A.c1Title Else A.c4Title_trim End) as order4,";
                        strResultQuery += " \t\t\t(case When A.c22Singer_Trim = '' Then A.c21Singer Else A.c22Singer_trim End) as order5,";
                        strResultQuery += " \t\t\tB.order_weight1, B.order_weight2";
                        strResultQuery += " \t\tFrom TB_SongSearch_POPJPOP_content as A";
                        strResultQuery += " \t\t\tInner Join (";
                        strResultQuery += " \t\t\t\tSelect";
                        strResultQuery += " \t\t\t\t\tA.docid, MIN(A.order_weight1) as order_weight1, MIN(A.order_weight2) as order_weight2";
                        strResultQuery += " \t\t\t\tFrom (";
                        strResultQuery += " \t\t\t\t\tSelect";
                        strResultQuery += " \t\t\t\t\t\tA.docid,";
                        strResultQuery += " \t\t\t\t\t\t(CASE WHEN Length(A.target_sch) = Length('" + TitleT0 + "') And instr(lower(A.target_sch), lower('" + TitleT0 + "')) = 1 THEN 1";
                        strResultQuery += " \t\t\t\t\t\t\t\tWHEN Length(A.target_sch) > Length('" + TitleT0 + "') And instr(lower(A.target_sch), lower('" + TitleT0 + "')) = 1 THEN 10";
                        strResultQuery += " \t\t\t\t\t\t\t\tWHEN instr(lower(A.target_sch), lower('" + TitleT0 + "')) > 1 THEN 100";
                        strResultQuery += " \t\t\t\t\t\t\t\tELSE 1000 END) as order_weight1,";
                        strResultQuery += " \t\t\t\t\t\t(CASE WHEN gubun = 'T' THEN 1";
                        strResultQuery += " \t\t\t\t\t\t\t\tWHEN gubun = 'S' THEN 2";
                        strResultQuery += " \t\t\t\t\t\t\t\tELSE 3 END) as order_weight2";
                        strResultQuery += " \t\t\t\t\tFrom (";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1 as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1 match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2 as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2 match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_sub as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_sub match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_sub as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_sub match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where player match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where player_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t) as A";
                        strResultQuery += " \t\t\t\t\tWhere CountryCode = '1' And (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                        strResultQuery += " \t\t\t\t) as A";
                        strResultQuery += " \t\t\t\tGroup By A.docid";
                        strResultQuery += " \t\t\t) as B On A.docid = B.docid";
                        strResultQuery += " \t\t) as A";
                        strResultQuery += " \t\tLeft Outer Join (";
                        strResultQuery += " \t\t\tSelect";
                        strResultQuery += " \t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
                        strResultQuery += " \t\t\tFrom (";
                        strResultQuery += " \t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '1' Group By TJ_SongNo";
                        strResultQuery += " \t\t\t\tUnion ALL";
                        strResultQuery += " \t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '1'";
                        strResultQuery += " \t\t\t) as A";
                        strResultQuery += " \t\t) as C On A.SongNo = C.TJ_SongNo";
                        strResultQuery += " \t\tLeft Outer Join (";
                        strResultQuery += " \t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
                        strResultQuery += " \t\t) as L On A.SongNo = L.SongNo";
                        strResultQuery += "\t\t\tLeft Outer Join ( ";
                        strResultQuery += "\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo, UserManKey, UserManTempo, UserWomanKey, UserWomanTempo, UserMultiGenderFalg, isNewData From user_db.User_Song_Setting Where CountryCode = '1'";
                        strResultQuery += "\t\t\t) as D On A.SongNo = D.SongNo ";
                        strResultQuery += "\t\tWHERE Auth = '1' OR Auth = '9'";
                        strResultQuery += " \tOrder By A.order_weight1, A.order_weight2, A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6 ";
                        strResultQuery += "\t\tLIMIT 100 OFFSET " + nCount;
                    }
                    break;
                }
                case "2": {
                    if (TitleT0.equals("")) {
                        strResultQuery = "\t\tSelect";
                        strResultQuery += "\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo,";
                        strResultQuery += "\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
                        strResultQuery += "\t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
                        strResultQuery += "\t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
                        strResultQuery += " \t\tA.SongType, A.PlayType, A.Player, A.Gender, D.User_Gender, A.ABKey, D.User_Key, A.OrgKey, A.Tempo, D.User_Tempo, A.auth, A.PublishDate, A.ManKey, A.WomanKey, A.BaseKey, A.SongGubun,";
                        strResultQuery += " \t\tifnull(D.UserManKey, ''), ifnull(D.UserManTempo, ''), ifnull(D.UserWomanKey, ''), ifnull(D.UserWomanTempo, ''), ifnull(D.UserMultiGenderFalg, ''), ifnull(D.isNewData, '')";
                        strResultQuery += "\tFrom (";
                        strResultQuery += "\t\tSelect";
                        strResultQuery += "\t\t\tA.docid as SongNo,";
                        strResultQuery += "\t\t\t(CASE WHEN ifNULL(A.c1Title_Sub1, '') <> '' THEN A.c0Title || '(' || A.c1Title_Sub1 || ')' ELSE A.c0Title END) as Disp_Title,";
                        strResultQuery += "\t\t\tifnull(A.c6title_kor,'') as title_kor,";
                        strResultQuery += "\t\t\tifnull(A.c18title_version, '') as title_version,";
                        strResultQuery += "\t\t\tA.c19Disp_Singer as Disp_Singer,";
                        strResultQuery += "\t\t\tifnull(A.c23singer_kor, '') as singer_kor,";
                        strResultQuery += "\t\t\t\tc34SongType as SongType, c35PlayType as PlayType, c38ABKey as ABKey, c39OrgKey as OrgKey, c46PublishDate as PublishDate,";
                        strResultQuery += "\t\t\t\tc40ManKey as ManKey, c41WomanKey as WomanKey, c37SongKey as BaseKey, c43SongGubun as SongGubun,";
                        strResultQuery += "\t\t\tc28Player as Player, c32Gender as Gender, c33SongKey as SongKey, c38Tempo as Tempo, c41Auth as Auth,";
                        strResultQuery += "\t\t\t(case When A.c3Title_Trim = '' Then A.c0Title Else A.c3Title_trim End) as order4,";
                        strResultQuery += "\t\t\t(case When A.c21Singer_Trim = '' Then A.c20Singer Else A.c21Singer_trim End) as order5";
                        strResultQuery += "\t\tFrom TB_SongSearch_Kor_content as A";
                        strResultQuery += "\t\tWhere (((ifnull(c39songgubun, '') <> '0013') And (ifnull(c39songgubun, '') <> '0004' OR c40PublishGubun <> '0002')) OR (ifnull(c39songgubun, '') = '0013' And c41Auth = '1') OR (ifnull(c39songgubun, '') = '0004' And c40PublishGubun = '0002' And c41Auth = 1))";
                        strResultQuery += "\t) as A";
                        strResultQuery += "\t\tLeft Outer Join (";
                        strResultQuery += "\t\t\tSelect";
                        strResultQuery += "\t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
                        strResultQuery += "\t\t\tFrom (";
                        strResultQuery += "\t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '0' Group By TJ_SongNo";
                        strResultQuery += "\t\t\t\tUnion ALL";
                        strResultQuery += "\t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '0'";
                        strResultQuery += "\t\t\t) as A";
                        strResultQuery += "\t\t) as C On A.SongNo = C.TJ_SongNo";
                        strResultQuery += "\t\tLeft Outer Join (";
                        strResultQuery += "\t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
                        strResultQuery += "\t\t) as L On A.SongNo = L.SongNo";
                        strResultQuery += "\t\tLeft Outer Join ( ";
                        strResultQuery += "\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo From User_Song_Setting Where CountryCode = '0'";
                        strResultQuery += "\t\t) as D On A.SongNo = D.SongNo ";
                        strResultQuery += "\tWHERE Auth = '1' OR Auth = '9'";
                        strResultQuery += "\tOrder By A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6";
                        strResultQuery += " LIMIT 100 OFFSET " + nCount;
                    } else {
                        strResultQuery = "\t Select ";
                        strResultQuery += "\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo, ";
                        strResultQuery += "\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
                        strResultQuery += " \t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
                        strResultQuery += " \t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
                        strResultQuery += " \t\tA.SongType, A.PlayType, A.Player, A.Gender, D.User_Gender, A.ABKey, D.User_Key, A.OrgKey, A.Tempo, D.User_Tempo, A.auth, A.PublishDate, A.ManKey, A.WomanKey, A.BaseKey, A.SongGubun,";
                        strResultQuery += " \t\tifnull(D.UserManKey, ''), ifnull(D.UserManTempo, ''), ifnull(D.UserWomanKey, ''), ifnull(D.UserWomanTempo, ''), ifnull(D.UserMultiGenderFalg, ''), ifnull(D.isNewData, '')";
                        strResultQuery += " \tFrom (";
                        strResultQuery += " \t\tSelect";
                        strResultQuery += " \t\t\tA.docid as SongNo,";
                        strResultQuery += " \t\t\t(CASE WHEN ifNULL(A.c2Title_Sub1, '') <> '' THEN A.c0Title || '(' || A.c2Title_Sub1 || ')' ELSE A.c0Title END) as Disp_Title,";
                        strResultQuery += " \t\t\tifnull(A.c8title_kor,'') as title_kor,";
                        strResultQuery += " \t\t\tifnull(A.c20title_version, '') as title_version,";
                        strResultQuery += " \t\t\tA.c21Disp_Singer as Disp_Singer,";
                        strResultQuery += " \t\t\tifnull(A.c27singer_kor, '') as singer_kor,";
                        strResultQuery += "\t\t\t\tc34SongType as SongType, c35PlayType as PlayType, c38ABKey as ABKey, c39OrgKey as OrgKey, c46PublishDate as PublishDate,";
                        strResultQuery += "\t\t\t\tc40ManKey as ManKey, c41WomanKey as WomanKey, c37SongKey as BaseKey, c43SongGubun as SongGubun,";
                        strResultQuery += " \t\t\tc32Player as Player, c36Gender as Gender, c37SongKey as SongKey, c42Tempo as Tempo, c45Auth as Auth,";
                        strResultQuery += " \t\t\t(case When A.c4Title_Trim = '' Then A.c0Title Else A.c4Title_trim End) as order4,";
                        strResultQuery += " \t\t\t(case When A.c24Singer_Trim = '' Then A.c22Singer Else A.c24Singer_trim End) as order5,";
                        strResultQuery += " \t\t\tB.order_weight1, B.order_weight2";
                        strResultQuery += " \t\tFrom TB_SongSearch_CHN_content as A";
                        strResultQuery += " \t\t\tInner Join (";
                        strResultQuery += " \t\t\t\tSelect";
                        strResultQuery += " \t\t\t\t\tA.docid, MIN(A.order_weight1) as order_weight1, MIN(A.order_weight2) as order_weight2";
                        strResultQuery += " \t\t\t\tFrom (";
                        strResultQuery += " \t\t\t\t\tSelect";
                        strResultQuery += " \t\t\t\t\t\tA.docid,";
                        strResultQuery += " \t\t\t\t\t\t(CASE WHEN Length(A.target_sch) = Length('" + TitleT0 + "') And instr(lower(A.target_sch), lower('" + TitleT0 + "')) = 1 THEN 1";
                        strResultQuery += " \t\t\t\t\t\t\t\tWHEN Length(A.target_sch) > Length('" + TitleT0 + "') And instr(lower(A.target_sch), lower('" + TitleT0 + "')) = 1 THEN 10";
                        strResultQuery += " \t\t\t\t\t\t\t\tWHEN instr(lower(A.target_sch), lower('" + TitleT0 + "')) > 1 THEN 100";
                        strResultQuery += " \t\t\t\t\t\t\t\tELSE 1000 END) as order_weight1,";
                        strResultQuery += " \t\t\t\t\t\t(CASE WHEN gubun = 'T' THEN 1";
                        strResultQuery += " \t\t\t\t\t\t\t\tWHEN gubun = 'S' THEN 2";
                        strResultQuery += " \t\t\t\t\t\t\t\tELSE 3 END) as order_weight2";
                        strResultQuery += " \t\t\t\t\tFrom (";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_c_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_c_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, TitleENG as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where TitleENG match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, TitleENG_Trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where TitleENG_Trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1 as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1 match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_c_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_c_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2 as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2 match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_c_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_c_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_c_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_c_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singerENG as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singerENG match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singerENG_Trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singerENG_Trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_sub as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_sub match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_sub as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_c_sub match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where player match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where player_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t) as A";
                        strResultQuery += " \t\t\t\t\tWhere (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                        strResultQuery += " \t\t\t\t) as A";
                        strResultQuery += " \t\t\t\tGroup By A.docid";
                        strResultQuery += " \t\t\t) as B On A.docid = B.docid";
                        strResultQuery += " \t\t) as A";
                        strResultQuery += " \t\tLeft Outer Join (";
                        strResultQuery += " \t\t\tSelect";
                        strResultQuery += " \t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
                        strResultQuery += " \t\t\tFrom (";
                        strResultQuery += " \t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '2' Group By TJ_SongNo";
                        strResultQuery += " \t\t\t\tUnion ALL";
                        strResultQuery += " \t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '2'";
                        strResultQuery += " \t\t\t) as A";
                        strResultQuery += " \t\t) as C On A.SongNo = C.TJ_SongNo";
                        strResultQuery += " \t\tLeft Outer Join (";
                        strResultQuery += " \t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
                        strResultQuery += " \t\t) as L On A.SongNo = L.SongNo";
                        strResultQuery += "\t\tLeft Outer Join ( ";
                        strResultQuery += "\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo, UserManKey, UserManTempo, UserWomanKey, UserWomanTempo, UserMultiGenderFalg, isNewData From User_Song_Setting Where CountryCode = '2'";
                        strResultQuery += "\t\t) as D On A.SongNo = D.SongNo ";
                        strResultQuery += "\t\tWHERE Auth = '1' OR Auth = '9'";
                        strResultQuery += " \tOrder By A.order_weight1, A.order_weight2, A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6 ";
                        strResultQuery += "\tLIMIT 100 OFFSET " + nCount;
                    }
                    break;
                }
                case "3": {
                    if (TitleT0.equals("")) {
                        strResultQuery = "\t\tSelect";
                        strResultQuery += "\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo,";
                        strResultQuery += "\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
                        strResultQuery += "\t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
                        strResultQuery += "\t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
                        strResultQuery += " \t\tA.SongType, A.PlayType, A.Player, A.Gender, D.User_Gender, A.ABKey, D.User_Key, A.OrgKey, A.Tempo, D.User_Tempo, A.auth, A.PublishDate, A.ManKey, A.WomanKey, A.BaseKey, A.SongGubun,";
                        strResultQuery += " \t\tifnull(D.UserManKey, ''), ifnull(D.UserManTempo, ''), ifnull(D.UserWomanKey, ''), ifnull(D.UserWomanTempo, ''), ifnull(D.UserMultiGenderFalg, ''), ifnull(D.isNewData, '')";
                        strResultQuery += "\tFrom (";
                        strResultQuery += "\t\tSelect";
                        strResultQuery += "\t\t\tA.docid as SongNo,";
                        strResultQuery += "\t\t\t(CASE WHEN ifNULL(A.c1Title_Sub1, '') <> '' THEN A.c0Title || '(' || A.c1Title_Sub1 || ')' ELSE A.c0Title END) as Disp_Title,";
                        strResultQuery += "\t\t\tifnull(A.c6title_kor,'') as title_kor,";
                        strResultQuery += "\t\t\tifnull(A.c18title_version, '') as title_version,";
                        strResultQuery += "\t\t\tA.c19Disp_Singer as Disp_Singer,";
                        strResultQuery += "\t\t\tifnull(A.c23singer_kor, '') as singer_kor,";
                        strResultQuery += "\t\t\tc30SongType as SongType, c31PlayType as PlayType, c34ABKey as ABKey, c35OrgKey as OrgKey, c42PublishDate as PublishDate,";
                        strResultQuery += "\t\t\tc36ManKey as ManKey, c37WomanKey as WomanKey, c33SongKey as BaseKey, c39SongGubun as SongGubun,";
                        strResultQuery += "\t\t\tc28Player as Player, c32Gender as Gender, c33SongKey as SongKey, c38Tempo as Tempo, c41Auth as Auth,";
                        strResultQuery += "\t\t\t(case When A.c3Title_Trim = '' Then A.c0Title Else A.c3Title_trim End) as order4,";
                        strResultQuery += "\t\t\t(case When A.c21Singer_Trim = '' Then A.c20Singer Else A.c21Singer_trim End) as order5";
                        strResultQuery += "\t\tFrom TB_SongSearch_Kor_content as A";
                        strResultQuery += "\t\tWhere (((ifnull(c39songgubun, '') <> '0013') And (ifnull(c39songgubun, '') <> '0004' OR c40PublishGubun <> '0002')) OR (ifnull(c39songgubun, '') = '0013' And c41Auth = '1') OR (ifnull(c39songgubun, '') = '0004' And c40PublishGubun = '0002' And c41Auth = 1))";
                        strResultQuery += "\t) as A";
                        strResultQuery += "\t\tLeft Outer Join (";
                        strResultQuery += "\t\t\tSelect";
                        strResultQuery += "\t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
                        strResultQuery += "\t\t\tFrom (";
                        strResultQuery += "\t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '0' Group By TJ_SongNo";
                        strResultQuery += "\t\t\t\tUnion ALL";
                        strResultQuery += "\t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '0'";
                        strResultQuery += "\t\t\t) as A";
                        strResultQuery += "\t\t) as C On A.SongNo = C.TJ_SongNo";
                        strResultQuery += "\t\tLeft Outer Join (";
                        strResultQuery += "\t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
                        strResultQuery += "\t\t) as L On A.SongNo = L.SongNo";
                        strResultQuery += "\t\tLeft Outer Join ( ";
                        strResultQuery += "\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo, UserManKey, UserManTempo, UserWomanKey, UserWomanTempo, UserMultiGenderFalg, isNewData From user_db.User_Song_Setting Where CountryCode = '0'";
                        strResultQuery += "\t\t) as D On A.SongNo = D.SongNo ";
                        strResultQuery += "\tWHERE Auth = '1' OR Auth = '9'";
                        strResultQuery += "\tOrder By A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6";
                        strResultQuery += " LIMIT 100 OFFSET " + nCount;
                    } else {
                        strResultQuery = "\t Select ";
                        strResultQuery += "\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo, ";
                        strResultQuery += "\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
                        strResultQuery += " \t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
                        strResultQuery += " \t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
                        strResultQuery += " \t\tA.SongType, A.PlayType, A.Player, A.Gender, D.User_Gender, A.ABKey, D.User_Key, A.OrgKey, A.Tempo, D.User_Tempo, A.auth, A.PublishDate, A.ManKey, A.WomanKey, A.BaseKey, A.SongGubun,";
                        strResultQuery += " \t\tifnull(D.UserManKey, ''), ifnull(D.UserManTempo, ''), ifnull(D.UserWomanKey, ''), ifnull(D.UserWomanTempo, ''), ifnull(D.UserMultiGenderFalg, ''), ifnull(D.isNewData, '')";
                        strResultQuery += " \tFrom (";
                        strResultQuery += " \t\tSelect";
                        strResultQuery += " \t\t\tA.docid as SongNo,";
                        strResultQuery += " \t\t\t(CASE WHEN ifNULL(A.c2Title_Sub1, '') <> '' THEN A.c1Title || '(' || A.c2Title_Sub1 || ')' ELSE A.c1Title END) as Disp_Title,";
                        strResultQuery += " \t\t\tifnull(A.c7title_kor,'') as title_kor,";
                        strResultQuery += " \t\t\tifnull(A.c19title_version, '') as title_version,";
                        strResultQuery += " \t\t\tA.c20Disp_Singer as Disp_Singer,";
                        strResultQuery += " \t\t\tifnull(A.c24singer_kor, '') as singer_kor,";
                        strResultQuery += "\t\t\t\tc31SongType as SongType, c32PlayType as PlayType, c35ABKey as ABKey, c36OrgKey as OrgKey, c43PublishDate as PublishDate,";
                        strResultQuery += "\t\t\t\tc37ManKey as ManKey, c38WomanKey as WomanKey, c34SongKey as BaseKey, c40SongGubun as SongGubun,";
                        strResultQuery += " \t\t\tc29Player as Player, c33Gender as Gender, c34SongKey as SongKey, c39Tempo as Tempo, c42Auth as Auth,";
                        strResultQuery += " \t\t\t(case When A.c4Title_Trim = '' Then A.c1Title Else A.c4Title_trim End) as order4,";
                        strResultQuery += " \t\t\t(case When A.c22Singer_Trim = '' Then A.c21Singer Else A.c22Singer_trim End) as order5,";
                        strResultQuery += " \t\t\tB.order_weight1, B.order_weight2";
                        strResultQuery += " \t\tFrom TB_SongSearch_POPJPOP_content as A";
                        strResultQuery += " \t\t\tInner Join (";
                        strResultQuery += " \t\t\t\tSelect";
                        strResultQuery += " \t\t\t\t\tA.docid, MIN(A.order_weight1) as order_weight1, MIN(A.order_weight2) as order_weight2";
                        strResultQuery += " \t\t\t\tFrom (";
                        strResultQuery += " \t\t\t\t\tSelect";
                        strResultQuery += " \t\t\t\t\t\tA.docid,";
                        strResultQuery += " \t\t\t\t\t\t(CASE WHEN Length(A.target_sch) = Length('" + TitleT0 + "') And instr(lower(A.target_sch), lower('" + TitleT0 + "')) = 1 THEN 1";
                        strResultQuery += " \t\t\t\t\t\t\t\tWHEN Length(A.target_sch) > Length('" + TitleT0 + "') And instr(lower(A.target_sch), lower('" + TitleT0 + "')) = 1 THEN 10";
                        strResultQuery += " \t\t\t\t\t\t\t\tWHEN instr(lower(A.target_sch), lower('" + TitleT0 + "')) > 1 THEN 100";
                        strResultQuery += " \t\t\t\t\t\t\t\tELSE 1000 END) as order_weight1,";
                        strResultQuery += " \t\t\t\t\t\t(CASE WHEN gubun = 'T' THEN 1";
                        strResultQuery += " \t\t\t\t\t\t\t\tWHEN gubun = 'S' THEN 2";
                        strResultQuery += " \t\t\t\t\t\t\t\tELSE 3 END) as order_weight2";
                        strResultQuery += " \t\t\t\t\tFrom (";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1 as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1 match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2 as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2 match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_trim match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_kor match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_sub as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_sub match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_sub as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_sub match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where player match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t\tunion all";
                        strResultQuery += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where player_c match '" + TitleT0 + "*'";
                        strResultQuery += " \t\t\t\t\t) as A";
                        strResultQuery += " \t\t\t\t\tWhere CountryCode = '3' And (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                        strResultQuery += " \t\t\t\t) as A";
                        strResultQuery += " \t\t\t\tGroup By A.docid";
                        strResultQuery += " \t\t\t) as B On A.docid = B.docid";
                        strResultQuery += " \t\t) as A";
                        strResultQuery += " \t\tLeft Outer Join (";
                        strResultQuery += " \t\t\tSelect";
                        strResultQuery += " \t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
                        strResultQuery += " \t\t\tFrom (";
                        strResultQuery += " \t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '3' Group By TJ_SongNo";
                        strResultQuery += " \t\t\t\tUnion ALL";
                        strResultQuery += " \t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '3'";
                        strResultQuery += " \t\t\t) as A";
                        strResultQuery += " \t\t) as C On A.SongNo = C.TJ_SongNo";
                        strResultQuery += " \t\tLeft Outer Join (";
                        strResultQuery += " \t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
                        strResultQuery += " \t\t) as L On A.SongNo = L.SongNo";
                        strResultQuery += "\t\t\tLeft Outer Join ( ";
                        strResultQuery += "\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo, UserManKey, UserManTempo, UserWomanKey, UserWomanTempo, UserMultiGenderFalg, isNewData From user_db.User_Song_Setting Where CountryCode = '3'";
                        strResultQuery += "\t\t\t) as D On A.SongNo = D.SongNo ";
                        strResultQuery += "\t\tWHERE Auth = '1' OR Auth = '9'";
                        strResultQuery += " \tOrder By A.order_weight1, A.order_weight2, A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6 ";
                        strResultQuery += "\t\tLIMIT 100 OFFSET " + nCount;
                    }
                    break;
                }
            }
        } else if(emOption.equals(CommonCONST.ListOption._AUTO)) {
            switch (strCountryCode) {
                case "0": {
                    switch (emSearchEvent) {
                        case _AUTO_SING: {
                            strResultQuery = "\t Select \tA.sch_gubun, A.sch, A.Disp, 0 as SongCnt, A.order_weight From (";
                            strResultQuery += " \tSelect";
                            strResultQuery += " \t\tA.sch_gubun, A.Sch,";
                            strResultQuery += " \t\t(CASE ifnull(A.trans_sch, '') WHEN '' THEN A.Sch ELSE A.Sch || '(' || A.trans_sch || ')' END) AS Disp, A.order_weight, '' as TotalCount";
                            strResultQuery += " \tFrom (";
                            strResultQuery += " \t\tSelect";
                            strResultQuery += " \t\t\tA.sch_gubun, A.sch, A.trans_sch, (Count(A.docid) * MAX(A.ranking)) as order_weight";
                            strResultQuery += " \t\tFrom (";
                            strResultQuery += " \t\t\tSelect";
                            strResultQuery += " \t\t\t\tA.docid,";
                            strResultQuery += " \t\t\t\t(CASE WHEN B.gubun = 'T' Or B.gubun = 'TS1' Or B.gubun = 'TS2' THEN 'T'";
                            strResultQuery += " \t\t\t\t\tWHEN B.gubun = 'S' Or B.gubun = 'SS' THEN 'S' ELSE 'P' END) as sch_gubun,";
                            strResultQuery += " \t\t\t\t(CASE WHEN B.gubun = 'T' THEN (CASE WHEN ifnull(c3title_trim, '') = '' THEN c0title ELSE c3title_trim END)";
                            strResultQuery += " \t\t\t\t\tWHEN B.gubun = 'TS1' THEN c1title_sub1";
                            strResultQuery += " \t\t\t\t\tWHEN B.gubun = 'TS2' THEN c2title_sub2";
                            strResultQuery += " \t\t\t\t\tWHEN B.gubun = 'S' THEN (CASE WHEN ifnull(c21singer_trim, '') = '' THEN c20singer ELSE c21singer_trim END)";
                            strResultQuery += " \t\t\t\t\tWHEN B.gubun = 'SS' THEN c22singer_sub";
                            strResultQuery += " \t\t\t\t\tELSE c28player END) as sch,";
                            strResultQuery += " \t\t\t\t(CASE WHEN B.gubun = 'S' THEN A.c23singer_kor ELSE '' END) as trans_sch,";
                            strResultQuery += " \t\t\t\t(CASE WHEN B.gubun = 'T' THEN (CASE WHEN c9title_c = '" + TitleT0 + "' Or c12title_c_trim = '" + TitleT0 + "' Or c15title_c_kor = '" + TitleT0 + "' THEN 100 ELSE 5 END)";
                            strResultQuery += " \t\t\t\t\tWHEN B.gubun = 'TS1' THEN (CASE WHEN c10title_sub1_c = '" + TitleT0 + "' Or c13title_sub1_c_trim = '" + TitleT0 + "' Or c16title_sub1_c_kor = '" + TitleT0 + "' THEN 100 ELSE 5 END)";
                            strResultQuery += " \t\t\t\t\tWHEN B.gubun = 'TS2' THEN (CASE WHEN c11title_sub2_c = '" + TitleT0 + "' Or c14title_sub2_c_trim = '" + TitleT0 + "' Or c17title_sub2_c_kor = '" + TitleT0 + "' THEN 100 ELSE 5 END)";
                            strResultQuery += " \t\t\t\t\tWHEN B.gubun = 'S' THEN (CASE WHEN c24singer_c = '" + TitleT0 + "' Or c25singer_c_trim = '" + TitleT0 + "' Or c27singer_c_kor = '" + TitleT0 + "' THEN 100 ELSE 5 END)";
                            strResultQuery += " \t\t\t\t\tWHEN B.gubun = 'SS' THEN (CASE WHEN c26singer_c_sub = '" + TitleT0 + "' THEN 100 ELSE 5 END)";
                            strResultQuery += " \t\t\t\t\tELSE (CASE WHEN c29player_c = '" + TitleT0 + "' THEN 100 ELSE 5 END) END) as ranking";
                            strResultQuery += " \t\t\tFrom TB_SongSearch_KOR_content as A";
                            strResultQuery += " \t\t\t\tInner Join (";
                            strResultQuery += " \t\t\t\t\tSelect docid, 'T' as gubun From TB_SongSearch_KOR Where Title_c match '^" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\t\tunion all";
                            strResultQuery += " \t\t\t\t\tSelect docid, 'T' as gubun From TB_SongSearch_KOR Where Title_c_kor match '^" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\t\tunion all";
                            strResultQuery += " \t\t\t\t\tSelect docid, 'TS1' as gubun From TB_SongSearch_KOR Where title_sub1_c match '^" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\t\tunion all";
                            strResultQuery += " \t\t\t\t\tSelect docid, 'TS1' as gubun From TB_SongSearch_KOR Where title_sub1_c_kor match '^" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\t\tunion all";
                            strResultQuery += " \t\t\t\t\tSelect docid, 'TS2' as gubun From TB_SongSearch_KOR Where title_sub2_c match '^" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\t\tunion all";
                            strResultQuery += " \t\t\t\t\tSelect docid, 'TS2' as gubun From TB_SongSearch_KOR Where title_sub2_c_kor match '^" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\t\tunion all";
                            strResultQuery += " \t\t\t\t\tSelect docid, 'S' as gubun From TB_SongSearch_KOR Where singer_c match '^" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\t\tunion all";
                            strResultQuery += " \t\t\t\t\tSelect docid, 'S' as gubun From TB_SongSearch_KOR Where singer_c_kor match '^" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\t\tunion all";
                            strResultQuery += " \t\t\t\t\tSelect docid, 'SS' as gubun From TB_SongSearch_KOR Where singer_c_sub match '^" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\t\tunion all";
                            strResultQuery += " \t\t\t\t\tSelect docid, 'P' as gubun From TB_SongSearch_KOR Where player_c match '^" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\t) as B On A.docid = B.docid";
                            strResultQuery += " \t\t\tWhere A.c41Auth = '1'";
                            strResultQuery += " \t\t) as A";
                            strResultQuery += " \t\tGroup By A.sch_gubun, A.sch COLLATE NOCASE, A.trans_sch";
                            strResultQuery += " \t) as A";
                            strResultQuery += " ) as A";
                            strResultQuery += " Order By A.order_weight DESC, Disp COLLATE NOCASE LIMIT 30";
                            break;
                        }
                        case _AUTO_A: {
                            strResultQuery = "\t Select ";
                            strResultQuery += "\t\tA.Gubun, A.Sch, ";
                            strResultQuery += "\t\t(CASE IFNULL(A.trans_sch, '') WHEN '' THEN A.Sch ELSE A.Sch || '(' || A.trans_sch || ')' END) AS Disp, A.order_weight, '' as TotalCount";
                            strResultQuery += " \tFrom (";
                            strResultQuery += " \t\tSelect";
                            strResultQuery += " \t\t\tA.gubun, A.sch, MAX(A.trans_sch) as trans_sch, (Count(A.docid) * MAX(A.rank)) as order_weight";
                            strResultQuery += " \t\tFrom (";
                            strResultQuery += " \t\t\tSelect";
                            strResultQuery += " \t\t\t\tA.gubun, A.docid,";
                            strResultQuery += " \t\t\t\t(CASE WHEN ifNULL(A.sch2, '') = '' Then A.sch1 Else A.sch2 END) as sch,";
                            strResultQuery += " \t\t\t\t(CASE WHEN Length(A.target_sch) = Length('" + TitleT0 + "') And instr(lower(A.target_sch), lower('" + TitleT0 + "')) = 1 THEN 100";
                            strResultQuery += " \t\t\t\t\tELSE (CASE WHEN instr(lower(A.target_sch), lower('" + TitleT0 + "')) = 1 THEN 5 ELSE 1 END) END) as rank,";
                            strResultQuery += " \t\t\t\tA.trans_sch";
                            strResultQuery += " \t\t\tFrom (";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch1, title_trim as sch2, Title as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch1, title_trim as sch2, Title_trim as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch1, title_trim as sch2, Title_kor as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch1, title_trim as sch2, Title_c as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch1, title_trim as sch2, Title_c_trim as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_c_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch1, title_trim as sch2, Title_c_kor as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_c_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch1, '' as sch2, title_sub1 as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1 match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch1, '' as sch2, title_sub1_trim as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch1, '' as sch2, title_sub1_kor as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch1, '' as sch2, title_sub1_c as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch1, '' as sch2, title_sub1_c_trim as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_c_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch1, '' as sch2, title_sub1_c_kor as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_c_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch1, '' as sch2, title_sub2 as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2 match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch1, '' as sch2, title_sub2_trim as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch1, '' as sch2, title_sub2_kor as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch1, '' as sch2, title_sub2_c as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch1, '' as sch2, title_sub2_c_trim as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_c_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch1, '' as sch2, title_sub2_c_kor as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_c_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch1, singer_trim as sch2, singer as target_sch, singer_kor as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch1, singer_trim as sch2, singer_trim as target_sch, singer_kor as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch1, singer_trim as sch2, singer_kor as target_sch, singer_kor as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch1, singer_trim as sch2, singer_c as target_sch, singer_kor as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch1, singer_trim as sch2, singer_c_trim as target_sch, singer_kor as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_c_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch1, singer_trim as sch2, singer_c_kor as target_sch, singer_kor as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_c_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer_sub as sch1, '' as sch2, singer_sub as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_sub match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer_sub as sch1, '' as sch2, singer_c_sub as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_c_sub match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'P' as gubun, player as sch1, '' as sch2, player as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where player match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'P' as gubun, player as sch1, '' as sch2, player_c as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where player_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t) as A";
                            strResultQuery += " \t\t\tWhere (((ifnull(A.songgubun, '') <> '0013' And (A.Auth = '1' OR A.Auth = '9')) And ((ifnull(A.songgubun, '') <> '0004' OR A.PublishGubun <> '0002') And (A.Auth = '1' OR A.Auth = '9'))) OR (ifnull(A.songgubun, '') = '0013' And A.Auth = '1') OR (ifnull(A.songgubun, '') = '0004' And A.PublishGubun = '0002' And A.Auth = 1))";
                            strResultQuery += " \t\t) as A";
                            strResultQuery += " \t\tGroup By A.gubun, A.sch COLLATE NOCASE";
                            strResultQuery += " \t) as A";
                            strResultQuery += " \tORDER BY A.order_weight DESC, Disp COLLATE NOCASE LIMIT 30";
                            break;
                        }
                        case _AUTO_CNTS:
                            strResultQuery = "\t\tSelect";
                            strResultQuery += "\t\tCount(X.docid) as Cnt";
                            strResultQuery += "\tFrom (";
                            strResultQuery += "\t\tSelect";
                            strResultQuery += "\t\t\tA.docid";
                            strResultQuery += "\t\tFrom (";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_Kor WHERE Singer MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_Kor WHERE Singer_Trim MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_Kor WHERE Singer_Sub MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t) as A";
                            strResultQuery += "\t\tWhere (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += "\t\tGroup By A.docid";
                            strResultQuery += "\t) as X";
                            break;
                        case _AUTO_CNTE:
                            strResultQuery = " \tSelect";
                            strResultQuery += "\t\tCount(X.docid) as Cnt";
                            strResultQuery += "\tFrom (";
                            strResultQuery += "\t\tSelect";
                            strResultQuery += "\t\t\tA.docid";
                            strResultQuery += "\t\tFrom (";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_Kor WHERE Title MATCH (CASE WHEN length('" + TitleT0 + "') > 1 THEN '" + TitleT0 + "*' ELSE '" + TitleT0 + "' END)";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_Kor WHERE Title_Trim MATCH (CASE WHEN length('" + TitleT0 + "') > 1 THEN '" + TitleT0 + "*' ELSE '" + TitleT0 + "' END)";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_Kor WHERE Title_Sub1 MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_Kor WHERE Title_Sub2 MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_Kor WHERE Singer MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_Kor WHERE Singer_Trim MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_Kor WHERE Singer_Sub MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_Kor WHERE Player MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t) as A";
                            strResultQuery += "\t\tWhere (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += "\t\tGroup By A.docid";
                            strResultQuery += "\t) as X";
                            break;
                        case _AUTO_CNT:
                            strResultQuery = "\t\tSelect";
                            strResultQuery += "\t\tCount(X.docid) as Cnt";
                            strResultQuery += "\tFrom (";
                            strResultQuery += "\t\tSelect";
                            strResultQuery += "\t\t\tA.docid";
                            strResultQuery += "\t\tFrom (";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_Kor WHERE Title MATCH (CASE WHEN length('" + TitleT0 + "') > 1 THEN '" + TitleT0 + "*' ELSE '" + TitleT0 + "' END)";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_Kor WHERE Title_Trim MATCH (CASE WHEN length('" + TitleT0 + "') > 1 THEN '" + TitleT0 + "*' ELSE '" + TitleT0 + "' END)";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_Kor WHERE Title_Sub1 MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_Kor WHERE Title_Sub2 MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t) as A";
                            strResultQuery += "\t\tWhere (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += "\t\tGroup By A.docid";
                            strResultQuery += "\t) as X";
                            break;
                        case _AUTO_CNTP:
                            strResultQuery = "\t\tSelect";
                            strResultQuery += "\t\tCount(X.docid) as Cnt";
                            strResultQuery += "\tFrom (";
                            strResultQuery += "\t\tSelect";
                            strResultQuery += "\t\t\tA.docid";
                            strResultQuery += "\t\tFrom (";
                            strResultQuery += "\t\t\tSelect";
                            strResultQuery += "\t\t\t\tdocid";
                            strResultQuery += "\t\t\tFrom TB_SongSearch_Kor";
                            strResultQuery += "\t\t\tWHERE Player MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tAnd (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += "\t\t\tGroup By docid";
                            strResultQuery += "\t\t) as A";
                            strResultQuery += "\t) as X";
                            break;
                        default:
                            strResultQuery = " ";
                            break;
                    }
                    break;
                }
                case "1": {
                    switch (emSearchEvent) {
                        case _AUTO_SING:
                        case _AUTO_A: {
                            strResultQuery = "  Select ";
                            strResultQuery += "\t\tA.Gubun, A.Sch, ";
                            strResultQuery += "\t\t(CASE IFNULL(A.trans_sch, '') WHEN '' THEN A.Sch ELSE A.Sch || '(' || A.trans_sch || ')' END) AS Disp, A.order_weight, '' as TotalCount";
                            strResultQuery += " \tFrom (";
                            strResultQuery += " \t\tSelect";
                            strResultQuery += " \t\t\tA.gubun, A.sch, MAX(A.trans_sch) as trans_sch, (Count(A.docid) * MAX(A.rank)) as order_weight";
                            strResultQuery += " \t\tFrom (";
                            strResultQuery += " \t\t\tSelect";
                            strResultQuery += " \t\t\t\tA.gubun, A.docid, A.sch,";
                            strResultQuery += " \t\t\t\t(CASE WHEN Length(A.target_sch) = Length('" + TitleT0 + "') And instr(lower(A.target_sch), lower('" + TitleT0 + "')) = 1 THEN 100";
                            strResultQuery += " \t\t\t\t\tELSE (CASE WHEN instr(lower(A.target_sch), lower('" + TitleT0 + "')) = 1 THEN 5 ELSE 1 END) END) as rank,";
                            strResultQuery += " \t\t\t\tA.trans_sch";
                            strResultQuery += " \t\t\tFrom (";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where Title match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title_trim as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where Title_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title_kor as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where Title_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title_c as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where Title_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title_c_trim as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where Title_c_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title_c_kor as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where Title_c_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1 as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub1 match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1_trim as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub1_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1_kor as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub1_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1_c as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub1_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1_c_trim as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub1_c_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1_c_kor as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub1_c_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2 as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub2 match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2_trim as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub2_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2_kor as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub2_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2_c as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub2_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2_c_trim as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub2_c_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2_c_kor as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub2_c_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer as target_sch, singer_kor as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where singer match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer_trim as target_sch, singer_kor as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where singer_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer_kor as target_sch, singer_kor as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where singer_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer_c as target_sch, singer_kor as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where singer_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer_c_trim as target_sch, singer_kor as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where singer_c_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer_c_kor as target_sch, singer_kor as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where singer_c_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer_sub as sch, singer_sub as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where singer_sub match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer_sub as sch, singer_c_sub as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where singer_c_sub match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'P' as gubun, player as sch, player as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where player match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'P' as gubun, player as sch, player_c as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where player_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t) as A";
                            strResultQuery += " \t\t\tWhere CountryCode = '1' And (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += " \t\t) as A";
                            strResultQuery += " \t\tGroup By A.gubun, A.sch COLLATE NOCASE";
                            strResultQuery += " \t) as A";
                            strResultQuery += " \tORDER BY A.order_weight DESC, Disp COLLATE NOCASE LIMIT 30";
                            break;
                        }
                        case _AUTO_CNTS:
                            strResultQuery = " \tSelect";
                            strResultQuery += "\t\tCount(X.docid) as Cnt";
                            strResultQuery += "\tFrom (";
                            strResultQuery += "\t\tSelect";
                            strResultQuery += "\t\t\tA.docid";
                            strResultQuery += "\t\tFrom (";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Singer MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Singer_Sub MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t) as A";
                            strResultQuery += "\t\tWhere CountryCode = '1' And (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += "\t\tGroup By A.docid";
                            strResultQuery += "\t) as X";
                            break;
                        case _AUTO_CNTE:
                            strResultQuery = " \tSelect";
                            strResultQuery += "\t\tCount(X.docid) as Cnt";
                            strResultQuery += "\tFrom (";
                            strResultQuery += "\t\tSelect";
                            strResultQuery += "\t\t\tA.docid";
                            strResultQuery += "\t\tFrom (";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Title MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Title_Sub1 MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Title_Sub2 MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Singer MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Singer_Sub MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Player MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t) as A";
                            strResultQuery += "\t\tWhere CountryCode = '1' And (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += "\t\tGroup By A.docid";
                            strResultQuery += "\t) as X";
                            break;
                        case _AUTO_CNT:
                            strResultQuery = " \tSelect";
                            strResultQuery += "\t\tCount(X.docid) as Cnt";
                            strResultQuery += "\tFrom (";
                            strResultQuery += "\t\tSelect";
                            strResultQuery += "\t\t\tA.docid";
                            strResultQuery += "\t\tFrom (";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Title MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Title_Sub1 MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Title_Sub2 MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t) as A";
                            strResultQuery += "\t\tWhere CountryCode = '1' And (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += "\t\tGroup By A.docid";
                            strResultQuery += "\t) as X";
                            break;
                        case _AUTO_CNTP:
                            strResultQuery = " \tSelect";
                            strResultQuery += "\t\tCount(X.docid) as Cnt";
                            strResultQuery += "\tFrom (";
                            strResultQuery += "\t\tSelect";
                            strResultQuery += "\t\t\tA.docid";
                            strResultQuery += "\t\tFrom (";
                            strResultQuery += "\t\t\tSelect";
                            strResultQuery += "\t\t\t\tdocid";
                            strResultQuery += "\t\t\tFrom TB_SongSearch_POPJPOP";
                            strResultQuery += "\t\t\tWHERE Player MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tAnd CountryCode = '1' And (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += "\t\t\tGroup By docid";
                            strResultQuery += "\t\t) as A";
                            strResultQuery += "\t) as X";
                            break;
                        default:
                            strResultQuery = " ";
                            break;
                    }
                    break;
                }
                case "2": {
                    switch (emSearchEvent) {
                        case _AUTO_SING:
                        case _AUTO_A: {
                            strResultQuery = "  Select ";
                            strResultQuery += "\t\tA.Gubun, A.Sch, ";
                            strResultQuery += "\t\t(CASE IFNULL(A.trans_sch, '') WHEN '' THEN A.Sch ELSE A.Sch || '(' || A.trans_sch || ')' END) AS Disp, A.order_weight, '' as TotalCount";
                            strResultQuery += " \tFrom (";
                            strResultQuery += " \t\tSelect";
                            strResultQuery += " \t\t\tA.gubun, A.sch, MAX(A.trans_sch) as trans_sch, (Count(A.docid) * MAX(A.rank)) as order_weight";
                            strResultQuery += " \t\tFrom (";
                            strResultQuery += " \t\t\tSelect";
                            strResultQuery += " \t\t\t\tA.gubun, A.docid, A.sch,";
                            strResultQuery += " \t\t\t\t(CASE WHEN Length(A.target_sch) = Length('" + TitleT0 + "') And instr(lower(A.target_sch), lower('" + TitleT0 + "')) = 1 THEN 100";
                            strResultQuery += " \t\t\t\t\tELSE (CASE WHEN instr(lower(A.target_sch), lower('" + TitleT0 + "')) = 1 THEN 5 ELSE 1 END) END) as rank,";
                            strResultQuery += " \t\t\t\tA.trans_sch";
                            strResultQuery += " \t\t\tFrom (";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title_trim as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title_kor as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title_c as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title_c_trim as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_c_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title_c_kor as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_c_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, TitleENG as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where TitleENG match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, TitleENG_Trim as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where TitleENG_Trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1 as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1 match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1_trim as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1_kor as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1_c as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1_c_trim as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_c_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1_c_kor as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_c_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2 as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2 match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2_trim as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2_kor as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2_c as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2_c_trim as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_c_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2_c_kor as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_c_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer as target_sch, singer_kor as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer_trim as target_sch, singer_kor as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer_kor as target_sch, singer_kor as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer_c as target_sch, singer_kor as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer_c_trim as target_sch, singer_kor as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_c_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer_c_kor as target_sch, singer_kor as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_c_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singerENG as target_sch, singer_kor as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singerENG match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singerENG_Trim as target_sch, singer_kor as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singerENG_Trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer_sub as sch, singer_sub as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_sub match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer_sub as sch, singer_c_sub as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_c_sub match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'P' as gubun, player as sch, player as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where player match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'P' as gubun, player as sch, player_c as target_sch, '' as trans_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where player_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t) as A";
                            strResultQuery += " \t\t\tWhere (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += " \t\t) as A";
                            strResultQuery += " \t\tGroup By A.gubun, A.sch COLLATE NOCASE";
                            strResultQuery += " \t) as A";
                            strResultQuery += " \tORDER BY A.order_weight DESC, Disp COLLATE NOCASE LIMIT 30";
                            break;
                        }
                        case _AUTO_CNTS:
                            strResultQuery = " \tSelect";
                            strResultQuery += "\t\tCount(X.docid) as Cnt";
                            strResultQuery += "\tFrom (";
                            strResultQuery += "\t\tSelect";
                            strResultQuery += "\t\t\tA.docid";
                            strResultQuery += "\t\tFrom (";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_CHN WHERE Singer MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_CHN WHERE Singer_Sub MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t) as A";
                            strResultQuery += "\t\tWhere (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += "\t\tGroup By A.docid";
                            strResultQuery += "\t) as X";
                            break;
                        case _AUTO_CNTE:
                            strResultQuery = " \tSelect";
                            strResultQuery += "\t\tCount(X.docid) as Cnt";
                            strResultQuery += "\tFrom (";
                            strResultQuery += "\t\tSelect";
                            strResultQuery += "\t\t\tA.docid";
                            strResultQuery += "\t\tFrom (";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_CHN WHERE Title MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_CHN WHERE Title_Sub1 MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_CHN WHERE Title_Sub2 MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_CHN WHERE Singer MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_CHN WHERE Singer_Sub MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_CHN WHERE Player MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t) as A";
                            strResultQuery += "\t\tWhere (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += "\t\tGroup By A.docid";
                            strResultQuery += "\t) as X";
                            break;
                        case _AUTO_CNT:
                            strResultQuery = " \tSelect";
                            strResultQuery += "\t\tCount(X.docid) as Cnt";
                            strResultQuery += "\tFrom (";
                            strResultQuery += "\t\tSelect";
                            strResultQuery += "\t\t\tA.docid";
                            strResultQuery += "\t\tFrom (";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_CHN WHERE Title MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_CHN WHERE Title_Sub1 MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, songgubun, publishgubun, auth From TB_SongSearch_CHN WHERE Title_Sub2 MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t) as A";
                            strResultQuery += "\t\tWhere (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += "\t\tGroup By A.docid";
                            strResultQuery += "\t) as X";
                            break;
                        case _AUTO_CNTP:
                            strResultQuery = " \tSelect";
                            strResultQuery += "\t\tCount(X.docid) as Cnt";
                            strResultQuery += "\tFrom (";
                            strResultQuery += "\t\tSelect";
                            strResultQuery += "\t\t\tA.docid";
                            strResultQuery += "\t\tFrom (";
                            strResultQuery += "\t\t\tSelect";
                            strResultQuery += "\t\t\t\tdocid";
                            strResultQuery += "\t\t\tFrom TB_SongSearch_CHN";
                            strResultQuery += "\t\t\tWHERE Player MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tAnd (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += "\t\t\tGroup By docid";
                            strResultQuery += "\t\t) as A";
                            strResultQuery += "\t) as X";
                            break;
                        default:
                            strResultQuery = " ";
                            break;
                    }
                    break;
                }
                case "3": {
                    switch (emSearchEvent) {
                        case _AUTO_SING:
                        case _AUTO_A: {
                            strResultQuery = "  Select ";
                            strResultQuery += "\t\tA.Gubun, A.Sch, ";
                            strResultQuery += "\t\t(CASE IFNULL(A.trans_sch, '') WHEN '' THEN A.Sch ELSE A.Sch || '(' || A.trans_sch || ')' END) AS Disp, A.order_weight, '' as TotalCount";
                            strResultQuery += " \tFrom (";
                            strResultQuery += " \t\tSelect";
                            strResultQuery += " \t\t\tA.gubun, A.sch, MAX(A.trans_sch) as trans_sch, (Count(A.docid) * MAX(A.rank)) as order_weight";
                            strResultQuery += " \t\tFrom (";
                            strResultQuery += " \t\t\tSelect";
                            strResultQuery += " \t\t\t\tA.gubun, A.docid, A.sch,";
                            strResultQuery += " \t\t\t\t(CASE WHEN Length(A.target_sch) = Length('" + TitleT0 + "') And instr(lower(A.target_sch), lower('" + TitleT0 + "')) = 1 THEN 100";
                            strResultQuery += " \t\t\t\t\tELSE (CASE WHEN instr(lower(A.target_sch), lower('" + TitleT0 + "')) = 1 THEN 5 ELSE 1 END) END) as rank,";
                            strResultQuery += " \t\t\t\tA.trans_sch";
                            strResultQuery += " \t\t\tFrom (";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where Title match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title_trim as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where Title_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title_kor as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where Title_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title_c as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where Title_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title_c_trim as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where Title_c_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title as sch, Title_c_kor as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where Title_c_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1 as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub1 match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1_trim as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub1_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1_kor as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub1_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1_c as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub1_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1_c_trim as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub1_c_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub1 as sch, title_sub1_c_kor as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub1_c_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2 as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub2 match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2_trim as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub2_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2_kor as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub2_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2_c as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub2_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2_c_trim as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub2_c_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'T' as gubun, title_sub2 as sch, title_sub2_c_kor as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where title_sub2_c_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer as target_sch, singer_kor as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where singer match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer_trim as target_sch, singer_kor as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where singer_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer_kor as target_sch, singer_kor as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where singer_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer_c as target_sch, singer_kor as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where singer_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer_c_trim as target_sch, singer_kor as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where singer_c_trim match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer as sch, singer_c_kor as target_sch, singer_kor as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where singer_c_kor match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer_sub as sch, singer_sub as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where singer_sub match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'S' as gubun, singer_sub as sch, singer_c_sub as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where singer_c_sub match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'P' as gubun, player as sch, player as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where player match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t\tunion all";
                            strResultQuery += " \t\t\t\tSelect docid, 'P' as gubun, player as sch, player_c as target_sch, '' as trans_sch, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP Where player_c match '" + TitleT0 + "*'";
                            strResultQuery += " \t\t\t) as A";
                            strResultQuery += " \t\t\tWhere CountryCode = '3' And (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += " \t\t) as A";
                            strResultQuery += " \t\tGroup By A.gubun, A.sch COLLATE NOCASE";
                            strResultQuery += " \t) as A";
                            strResultQuery += " \tORDER BY A.order_weight DESC, Disp COLLATE NOCASE LIMIT 30";
                            break;
                        }
                        case _AUTO_CNTS:
                            strResultQuery = " \tSelect";
                            strResultQuery += "\t\tCount(X.docid) as Cnt";
                            strResultQuery += "\tFrom (";
                            strResultQuery += "\t\tSelect";
                            strResultQuery += "\t\t\tA.docid";
                            strResultQuery += "\t\tFrom (";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Singer MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Singer_Sub MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t) as A";
                            strResultQuery += "\t\tWhere CountryCode = '3' And (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += "\t\tGroup By A.docid";
                            strResultQuery += "\t) as X";
                            break;
                        case _AUTO_CNTE:
                            strResultQuery = " \tSelect";
                            strResultQuery += "\t\tCount(X.docid) as Cnt";
                            strResultQuery += "\tFrom (";
                            strResultQuery += "\t\tSelect";
                            strResultQuery += "\t\t\tA.docid";
                            strResultQuery += "\t\tFrom (";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Title MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Title_Sub1 MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Title_Sub2 MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Singer MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Singer_Sub MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Player MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t) as A";
                            strResultQuery += "\t\tWhere CountryCode = '3' And (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += "\t\tGroup By A.docid";
                            strResultQuery += "\t) as X";
                            break;
                        case _AUTO_CNT:
                            strResultQuery = " \tSelect";
                            strResultQuery += "\t\tCount(X.docid) as Cnt";
                            strResultQuery += "\tFrom (";
                            strResultQuery += "\t\tSelect";
                            strResultQuery += "\t\t\tA.docid";
                            strResultQuery += "\t\tFrom (";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Title MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Title_Sub1 MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t\tUnion ALL";
                            strResultQuery += "\t\t\tSelect docid, countrycode, songgubun, publishgubun, auth From TB_SongSearch_POPJPOP WHERE Title_Sub2 MATCH '" + TitleT0 + "'";
                            strResultQuery += "\t\t) as A";
                            strResultQuery += "\t\tWhere CountryCode = '3' And (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += "\t\tGroup By A.docid";
                            strResultQuery += "\t) as X";
                            break;
                        case _AUTO_CNTP:
                            strResultQuery = "  Select \tCount(X.docid) as Cnt From (";
                            strResultQuery += " \tSelect";
                            strResultQuery += " \t\tA.docid";
                            strResultQuery += " \tFrom (";
                            strResultQuery += " \t\tSelect";
                            strResultQuery += " \t\t\tdocid";
                            strResultQuery += " \t\tFrom TB_SongSearch_POPJPOP";
                            strResultQuery += " \t\tWHERE Player MATCH '" + TitleT0 + "'";
                            strResultQuery += " \t\tAnd CountryCode = '3' And (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                            strResultQuery += " \t\tGroup By docid";
                            strResultQuery += " \t) as A";
                            strResultQuery += " ) as X";
                            break;
                        default:
                            strResultQuery = " ";
                            break;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return strResultQuery;
    }


    /*
     * Builds SQL text for the favourites feature and returns it as a String; nothing here runs a
     * query. The folder methods count the visible FavoriteList folders and list them 100 at a time,
     * each with its number of FavoriteSong rows. The song methods build a keyword search over one
     * category of FavoriteSong columns (title, singer or player variants) and rank each song by where
     * the keyword falls. They either return the matching rows or wrap a search in an outer Count so a
     * caller can size its results. The SQL functions used (ifnull, instr, LIMIT/OFFSET, COLLATE
     * NOCASE) are SQLite's.
     *
     * Holds no fields, so each method depends only on its arguments and the methods can be called in
     * any order.
     */
    //============================
    //  즐겨찾기 (M20)
    //----------------------------

    public String strCountLoveSongFolder_M20() { //표시되는 폴더 수를 구한다.
        // Uses the same ShowYn = 'Y' filter as strLoveSongFolder_M20, so this total matches the
        // rows that method pages through.
        String SQL  = "Select ";
        SQL += "Count(ListNo) as Cnt";
        SQL += " from FavoriteList";
        SQL += " where ShowYn = 'Y'";

        return SQL;
    }

    /**
     * Returns ListName, cnt and ListNo in that order, one row per visible folder sorted by
     * SortOrder. The left outer join keeps folders that have no songs, and ifnull turns their
     * missing count into 0.
     */
    public String strLoveSongFolder_M20(int StartLoc) { //폴더 목록과 폴더별 곡 수를 구한다.
        String SQL  = " Select";
        SQL += "    A.ListName,";
        SQL += " ifnull(B.cnt,0) as cnt,";
        SQL += " A.ListNo";
        SQL += "    from FavoriteList AS A ";
        SQL += "   left outer join ( ";
        // Grouping by ListNo gives one count per folder that has songs, ready to join on ListNo.
        SQL += "       select ListNo, count(ListNo) as cnt from FavoriteSong Group By Listno ";
        SQL += "   ) as ";
        SQL += "   B On A.ListNo = B.ListNo ";
        SQL += "   where ShowYn = 'Y'";
        SQL += " ORDER BY SortOrder ";
        // Pages are fixed at 100 rows, so StartLoc is a row offset: StartLoc 100 returns the 101st
        // to 200th visible folders.
        SQL += " LIMIT 100 OFFSET " + StartLoc;

        return SQL;
    }

    /**
     * SelFolder 0 counts across every folder, and any other value restricts to that ListNo.
     * SQLText only decides whether a keyword filter is added, while the text that is matched is
     * strkeyword. SelCategory 0 searches titles, 1 singers and any other value players.
     */
    public String strCountLoveSong_M20(String SQLText, int SelCategory, int SelFolder, int SortType, String strkeyword) {   //폴더내 곡 수를 구한다.
        if (strkeyword != null) {
            // Doubling quotes keeps a keyword inside its '%...%' literal, so it's becomes it''s.
            strkeyword = strkeyword.replace("'", "''"); //작은따옴표 이스케이프
        }
        String SQL = "\tSelect ";
        SQL += "\t\t\tCount(X.songno) as Cnt ";
        SQL += "\t\tFrom ( ";
        SQL += " select id, songno, distitle, dissinger, player ";
        SQL += " from FavoriteSong ";
        if (SelFolder != 0 ) {
            SQL += "where ListNo = " + SelFolder;
        }
        // SQLText must not be null because equals is called on it. An empty string skips the
        // keyword filter altogether.
        if (!SQLText.equals("") ) {
            // Joins the keyword condition to the folder condition with " and ", or starts the
            // WHERE clause when there is no folder condition.
            if (SelFolder != 0 ) {
                SQL += " and ";
            } else {
                SQL += " where ";
            }

            if (SelCategory == 0 )  {
                SQL += " distitle like '%" + strkeyword + "%' ";
                // Grouping by the searched column makes the outer Count count distinct values, not
                // rows. Two favourites with the same distitle count as 1.
                SQL += " group by distitle ";
            } else if (SelCategory == 1 ) {
                SQL += " dissinger like '%" + strkeyword + "%' ";
                SQL += " group by dissinger ";
            } else {
                SQL += " player like '%" + strkeyword + "%' ";
                SQL += " group by player ";
            }
        }

        // Ordering inside the derived table X does not change the Count the outer select returns.
        if (SortType == 0) {
            SQL += " order by SortOrder asc";
        } else if (SortType == 1) {
            SQL += " order by distitle ";
        } else {
            SQL += " order by dissinger ";
        }
        SQL +="\t\t) as X ";

        return SQL;
    }

    /**
     * Counts the rows of a ranked keyword search wrapped as derived table X. SQLText is the
     * keyword, and its quotes are doubled before it is spliced into the SQL. No folder condition
     * is added, and grouping by A.id counts each FavoriteSong row once.
     */
    public String strAllCountLoveSong_M20(String SQLText, int SelCategory, int SelFolder, int SortType, String strkeyword) {   //검색된 전체곡 수를 구한다.
        if (SQLText != null) {
            SQLText = SQLText.replace("'", "''"); //작은따옴표 이스케이프
        }
        String SQL = "\tSelect ";
        SQL += "\t\tCount(X.songno) as Cnt ";
        SQL += "\t\tFrom ( ";

        SQL += "   Select ";
        SQL += "   A.*";

        SQL += "    From FavoriteSong as A ";
        SQL += "    Inner Join ( ";
        SQL += "            Select ";
        SQL += "    A.SongNo, ";
        SQL += "            A.DisTitle as Disp_Title, ";
        SQL += "    A.DisTitle_Kor as title_kor, ";
        SQL += "            '' as title_version, ";
        SQL += "    A.DisSinger as Disp_Singer, ";
        SQL += "            A.DisSinger_Kor as singer_kor, ";
        SQL += "    '' as order4, ";
        SQL += "    '' as order5, ";
        SQL += "    B.order_weight1, B.order_weight2 ";
        SQL += "    From FavoriteSong as A ";
        SQL += "    Inner Join ( ";
        SQL += "            Select ";
        SQL += "    A.SongNo, MIN(A.order_weight1) as order_weight1, MIN(A.order_weight2) as order_weight2 ";
        SQL += "    From ( ";
        SQL += "            Select ";
        SQL += "            A.SongNo, ";
        // order_weight1 ranks a match: 1 for an exact match, 10 for a prefix, 100 when the keyword
        // is found later and 1000 otherwise. lower on both sides makes the comparison ignore case.
        // With keyword love, Love gives 1, Lovely gives 10, and My Love gives 100 because instr
        // returns 4.
        SQL += "            (CASE WHEN Length(A.target_sch) = Length('"+ SQLText +"') And instr(lower(A.target_sch), lower('"+ SQLText +"')) = 1 THEN 1 ";
        SQL += "            WHEN Length(A.target_sch) > Length('"+ SQLText +"') And instr(lower(A.target_sch), lower('"+ SQLText +"')) = 1 THEN 10 ";
        SQL += "            WHEN instr(lower(A.target_sch), lower('"+ SQLText +"')) > 1 THEN 100 ";
        SQL += "            ELSE 1000 END) as order_weight1,";
        // Each call searches a single category, so every row gets the same order_weight2: 1 for
        // titles, 2 for singers, 3 for players.
        SQL += "    (CASE WHEN gubun = 'T' THEN 1 ";
        SQL += "    WHEN gubun = 'S' THEN 2 ";
        SQL += "    ELSE 3 END) as order_weight2 ";
        SQL += "    From ( ";
        // Each branch runs the same LIKE over every variant column of one category. A song that
        // matches in three columns yields three rows before grouping.
        if (SelCategory == 0) {
            SQL += "    Select SongNo, 'T' as gubun, DisTitle as target_sch From FavoriteSong Where DisTitle like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'T' as gubun, Title_c as target_sch From FavoriteSong Where Title_c like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'T' as gubun, Title_kor as target_sch From FavoriteSong Where Title_kor like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'T' as gubun, Title_c_kor as target_sch From FavoriteSong Where Title_c_kor like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'T' as gubun, Title_trim as target_sch From FavoriteSong Where Title_trim like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'T' as gubun, Title_c_trim as target_sch From FavoriteSong Where Title_c_trim like '%"+ SQLText +"%' ";
        } else if (SelCategory == 1) {
            SQL += "    Select SongNo, 'S' as gubun, DisSinger as target_sch From FavoriteSong Where DisSinger like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'S' as gubun, singer_c as target_sch From FavoriteSong Where singer_c like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'S' as gubun, singer_kor as target_sch From FavoriteSong Where singer_kor like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'S' as gubun, singer_c_kor as target_sch From FavoriteSong Where singer_c_kor like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'S' as gubun, singer_trim as target_sch From FavoriteSong Where singer_trim like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'S' as gubun, singer_c_trim as target_sch From FavoriteSong Where singer_c_trim like '%"+ SQLText +"%' ";
        } else if (SelCategory == 2) {
            SQL += "    Select SongNo, 'P' as gubun, player as target_sch From FavoriteSong Where player like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'P' as gubun, player_c as target_sch From FavoriteSong Where player_c like '%"+ SQLText +"%' ";
        }
        SQL += "            ) as A ";
        SQL += "            ) as A ";
        // MIN over each SongNo keeps the song's best rank across its matching columns, so weights
        // 100 and 10 leave 10.
        SQL += "    Group By A.SongNo COLLATE NOCASE ";
        SQL += "    ) as B On A.SongNo = B.SongNo ";
        SQL += "    Order By A.SongNo ";
        SQL += "    ) as B On A.SongNo = B.SongNo ";
        // The join back to FavoriteSong returns every favourite row of a ranked song. Rows whose
        // DisTitle is null are dropped.
        SQL += "    Where DisTitle is not null ";
        SQL += "    Group By A.id ";
        // order4 and order5 are always empty strings, so any ties left after the two weights are
        // not broken by them.
        SQL += "    Order By B.order_weight1, B.order_weight2, B.order4 Collate Nocase, B.order5 Collate Nocase ";


        SQL +="\t\t) as X ";

        return SQL;
    }

    /**
     * Returns full FavoriteSong rows (A.*) that match SQLText, using the same ranked search as
     * strAllCountLoveSong_M20. A nonzero SelFolder limits the rows to that folder. The SQL has no
     * LIMIT or OFFSET clause.
     */
    public String strLoveSong_M20_AutoText(String SQLText, int SelCategory, int SelFolder, int SortType, int startindex) {   //즐겨찾기 곡 검색
        if (SQLText != null) {
            SQLText = SQLText.replace("'", "''"); //작은따옴표 이스케이프
        }
        String SQL = "   Select";
        SQL += "    A.*";
        SQL += "    From FavoriteSong as A ";
        SQL += "    Inner Join ( ";
        SQL += "            Select ";
        SQL += "    A.SongNo, ";
        SQL += "            A.DisTitle as Disp_Title, ";
        SQL += "    A.DisTitle_Kor as title_kor, ";
        SQL += "            '' as title_version, ";
        SQL += "    A.DisSinger as Disp_Singer, ";
        SQL += "            A.DisSinger_Kor as singer_kor, ";
        SQL += "    '' as order4, ";
        SQL += "    '' as order5, ";
        SQL += "    B.order_weight1, B.order_weight2 ";
        SQL += "    From FavoriteSong as A ";
        SQL += "    Inner Join ( ";
        SQL += "            Select ";
        SQL += "    A.SongNo, MIN(A.order_weight1) as order_weight1, MIN(A.order_weight2) as order_weight2 ";
        SQL += "    From ( ";
        SQL += "            Select ";
        SQL += "            A.SongNo, ";
        SQL += "            (CASE WHEN Length(A.target_sch) = Length('"+ SQLText +"') And instr(lower(A.target_sch), lower('"+ SQLText +"')) = 1 THEN 1 ";
        SQL += "            WHEN Length(A.target_sch) > Length('"+ SQLText +"') And instr(lower(A.target_sch), lower('"+ SQLText +"')) = 1 THEN 10 ";
        SQL += "            WHEN instr(lower(A.target_sch), lower('"+ SQLText +"')) > 1 THEN 100 ";
        SQL += "            ELSE 1000 END) as order_weight1,";
        SQL += "    (CASE WHEN gubun = 'T' THEN 1 ";
        SQL += "    WHEN gubun = 'S' THEN 2 ";
        SQL += "    ELSE 3 END) as order_weight2 ";
        SQL += "    From ( ";
        if (SelCategory == 0) {
            SQL += "    Select SongNo, 'T' as gubun, DisTitle as target_sch From FavoriteSong Where DisTitle like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'T' as gubun, Title_c as target_sch From FavoriteSong Where Title_c like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'T' as gubun, Title_kor as target_sch From FavoriteSong Where Title_kor like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'T' as gubun, Title_c_kor as target_sch From FavoriteSong Where Title_c_kor like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'T' as gubun, Title_trim as target_sch From FavoriteSong Where Title_trim like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'T' as gubun, Title_c_trim as target_sch From FavoriteSong Where Title_c_trim like '%"+ SQLText +"%' ";
        } else if (SelCategory == 1) {
            SQL += "    Select SongNo, 'S' as gubun, DisSinger as target_sch From FavoriteSong Where DisSinger like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'S' as gubun, singer_c as target_sch From FavoriteSong Where singer_c like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'S' as gubun, singer_kor as target_sch From FavoriteSong Where singer_kor like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'S' as gubun, singer_c_kor as target_sch From FavoriteSong Where singer_c_kor like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'S' as gubun, singer_trim as target_sch From FavoriteSong Where singer_trim like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'S' as gubun, singer_c_trim as target_sch From FavoriteSong Where singer_c_trim like '%"+ SQLText +"%' ";
        } else if (SelCategory == 2) {
            SQL += "    Select SongNo, 'P' as gubun, player as target_sch From FavoriteSong Where player like '%"+ SQLText +"%' ";
            SQL += "    union all ";
            SQL += "    Select SongNo, 'P' as gubun, player_c as target_sch From FavoriteSong Where player_c like '%"+ SQLText +"%' ";
        }
        SQL += "            ) as A ";
        SQL += "            ) as A ";
        SQL += "    Group By A.SongNo COLLATE NOCASE ";
        SQL += "    ) as B On A.SongNo = B.SongNo ";
        SQL += "    Order By A.SongNo ";
        SQL += "    ) as B On A.SongNo = B.SongNo ";
        SQL += "    Where DisTitle is not null ";
        // This always follows the fixed DisTitle clause, so it starts with "and". ListNo comes
        // from FavoriteSong A, because the joined subquery B does not select it.
        if (SelFolder != 0 ) {
            SQL += "and ListNo = " + SelFolder;
        }
        // Category 0 collapses rows to one per title and category 1 to one per singer. Any other
        // category keeps one row per id. With SelFolder 0, a title saved in two folders appears
        // once in a title search.
        if (SelCategory == 0) {
            SQL += "    Group By A.DisTitle "; //제목검색
        } else if (SelCategory == 1) {
            SQL += "    Group By A.DisSinger "; //가수
        } else {
            SQL += "    Group By A.id "; //연주곡
        }

        // This ordering replaces the ranking. The order_weight columns still decide which songs
        // qualify, but they do not set the order of the rows returned.
        if (SortType == 0) {
            SQL += " order by SortOrder asc";
        } else if (SortType == 1) {
            SQL += " order by distitle ";
        } else {
            SQL += " order by dissinger ";
        }

        return SQL;
    }


    /*
     * Builds SQL text for favourite-song searches, hymn and CCM lists, and MIDI queries.
     */
    public String strLoveSong_M20_AutoText_Cnt(String keyword, int searchMode, int listOption, int sortMode) {
        // Escape single quotes so the keyword stays inside its SQL string literals
        if (keyword != null) keyword = keyword.replace("'", "''");
        String query = "";

        query += "   Select    Count(A.id), A.*    From FavoriteSong as A ";
        query += "    Inner Join ( ";
        query += "            Select ";
        query += "    A.SongNo, ";
        query += "            A.DisTitle as Disp_Title, ";
        query += "    A.DisTitle_Kor as title_kor, ";
        query += "            '' as title_version, ";
        query += "    A.DisSinger as Disp_Singer, ";
        query += "            A.DisSinger_Kor as singer_kor, ";
        query += "    '' as order4, ";
        query += "    '' as order5, ";
        query += "    B.order_weight1, B.order_weight2 ";
        query += "    From FavoriteSong as A ";
        query += "    Inner Join ( ";
        query += "            Select ";
        query += "    A.SongNo, MIN(A.order_weight1) as order_weight1, MIN(A.order_weight2) as order_weight2 ";
        query += "    From ( ";
        query += "            Select ";
        query += "            A.SongNo, ";
        query += "            (CASE WHEN Length(A.target_sch) = Length('"+keyword+"') And instr(lower(A.target_sch), lower('"+keyword+"')) = 1 THEN 1 ";
        query += "            WHEN Length(A.target_sch) > Length('"+keyword+"') And instr(lower(A.target_sch), lower('"+keyword+"')) = 1 THEN 10 ";
        query += "            WHEN instr(lower(A.target_sch), lower('"+keyword+"')) > 1 THEN 100 ";
        query += "            ELSE 1000 END) as order_weight1,";
        query += "    (CASE WHEN gubun = 'T' THEN 1 ";
        query += "    WHEN gubun = 'S' THEN 2 ";
        query += "    ELSE 3 END) as order_weight2 ";
        query += "    From ( ";

        switch(searchMode){
            case 0:
                query += "    Select SongNo, 'T' as gubun, DisTitle as target_sch From FavoriteSong Where DisTitle like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'T' as gubun, Title_c as target_sch From FavoriteSong Where Title_c like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'T' as gubun, Title_kor as target_sch From FavoriteSong Where Title_kor like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'T' as gubun, Title_c_kor as target_sch From FavoriteSong Where Title_c_kor like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'T' as gubun, Title_trim as target_sch From FavoriteSong Where Title_trim like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'T' as gubun, Title_c_trim as target_sch From FavoriteSong Where Title_c_trim like '%" + keyword + "%' ";
                break;
            case 1:
                query += "    Select SongNo, 'S' as gubun, DisSinger as target_sch From FavoriteSong Where DisSinger like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'S' as gubun, singer_c as target_sch From FavoriteSong Where singer_c like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'S' as gubun, singer_kor as target_sch From FavoriteSong Where singer_kor like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'S' as gubun, singer_c_kor as target_sch From FavoriteSong Where singer_c_kor like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'S' as gubun, singer_trim as target_sch From FavoriteSong Where singer_trim like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'S' as gubun, singer_c_trim as target_sch From FavoriteSong Where singer_c_trim like '%" + keyword + "%' ";
                break;
            case 2:
                query += "    Select SongNo, 'P' as gubun, player as target_sch From FavoriteSong Where player like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'P' as gubun, player_c as target_sch From FavoriteSong Where player_c like '%" + keyword + "%' ";
                break;
        }

        query += "            ) as A ";
        query += "            ) as A ";
        query += "    Group By A.SongNo COLLATE NOCASE ";
        query += "    ) as B On A.SongNo = B.SongNo ";
        query += "    Order By A.SongNo ";
        query += "    ) as B On A.SongNo = B.SongNo ";

        query += "    Where DisTitle is not null ";

        if(listOption!=0) query += "and ListNo = " + String.valueOf(listOption);
        if (searchMode == 1) {
            query += "    Group By A.DisSinger";
        } else query +=  "    Group By A.id ";

        switch (sortMode) {
            case 0: query += " order by SortOrder asc"; break;
            case 1: query += " order by distitle "; break;
            default: query += " order by dissinger "; break;
        }
        return query;
    }

    public String strLoveSong_M20(String keyword, int searchMode, int listOption, int sortMode, int isSDMode) {
        // Escape single quotes so the keyword stays inside its SQL string literals
        if (keyword != null) keyword = keyword.replace("'", "''");
        String query = "";

        query += "   Select    A.*    From FavoriteSong as A ";
        query += "    Inner Join ( ";
        query += "            Select ";
        query += "    A.SongNo, ";
        query += "            A.DisTitle as Disp_Title, ";
        query += "    A.DisTitle_Kor as title_kor, ";
        query += "            '' as title_version, ";
        query += "    A.DisSinger as Disp_Singer, ";
        query += "            A.DisSinger_Kor as singer_kor, ";
        query += "    '' as order4, ";
        query += "    '' as order5, ";
        query += "    B.order_weight1, B.order_weight2 ";
        query += "    From FavoriteSong as A ";
        query += "    Inner Join ( ";
        query += "            Select ";
        query += "    A.SongNo, MIN(A.order_weight1) as order_weight1, MIN(A.order_weight2) as order_weight2 ";
        query += "    From ( ";
        query += "            Select ";
        query += "            A.SongNo, ";
        query += "            (CASE WHEN Length(A.target_sch) = Length('"+keyword+"') And instr(lower(A.target_sch), lower('"+keyword+"')) = 1 THEN 1 ";
        query += "            WHEN Length(A.target_sch) > Length('"+keyword+"') And instr(lower(A.target_sch), lower('"+keyword+"')) = 1 THEN 10 ";
        query += "            WHEN instr(lower(A.target_sch), lower('"+keyword+"')) > 1 THEN 100 ";
        query += "            ELSE 1000 END) as order_weight1,";
        query += "    (CASE WHEN gubun = 'T' THEN 1 ";
        query += "    WHEN gubun = 'S' THEN 2 ";
        query += "    ELSE 3 END) as order_weight2 ";
        query += "    From ( ";

        switch(searchMode){
            case 0:
                query += "    Select SongNo, 'T' as gubun, DisTitle as target_sch From FavoriteSong Where DisTitle like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'T' as gubun, Title_c as target_sch From FavoriteSong Where Title_c like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'T' as gubun, Title_kor as target_sch From FavoriteSong Where Title_kor like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'T' as gubun, Title_c_kor as target_sch From FavoriteSong Where Title_c_kor like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'T' as gubun, Title_trim as target_sch From FavoriteSong Where Title_trim like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'T' as gubun, Title_c_trim as target_sch From FavoriteSong Where Title_c_trim like '%" + keyword + "%' ";
                break;
            case 1:
                query += "    Select SongNo, 'S' as gubun, DisSinger as target_sch From FavoriteSong Where DisSinger like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'S' as gubun, singer_c as target_sch From FavoriteSong Where singer_c like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'S' as gubun, singer_kor as target_sch From FavoriteSong Where singer_kor like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'S' as gubun, singer_c_kor as target_sch From FavoriteSong Where singer_c_kor like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'S' as gubun, singer_trim as target_sch From FavoriteSong Where singer_trim like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'S' as gubun, singer_c_trim as target_sch From FavoriteSong Where singer_c_trim like '%" + keyword + "%' ";
                break;
            case 2:
                query += "    Select SongNo, 'P' as gubun, player as target_sch From FavoriteSong Where player like '%" + keyword + "%' ";
                query += "    union all ";
                query += "    Select SongNo, 'P' as gubun, player_c as target_sch From FavoriteSong Where player_c like '%" + keyword + "%' ";
                break;
        }

        query += "            ) as A ";
        query += "            ) as A ";
        query += "    Group By A.SongNo COLLATE NOCASE ";
        query += "    ) as B On A.SongNo = B.SongNo ";
        query += "    Order By A.SongNo ";
        query += "    ) as B On A.SongNo = B.SongNo ";

        query += "    Where DisTitle is not null ";

        if(listOption!=0) query += "and ListNo = " + String.valueOf(listOption);
        query +=  "    Group By A.id ";

        switch (sortMode) {
            case 0: query += " order by SortOrder asc"; break;
            case 1: query += " order by distitle "; break;
            default: query += " order by dissinger "; break;
        }
        return query;
    }

    public String strListDispInfo_M20(String SongNo){
        // Escape single quotes so the song number stays inside its SQL string literal
        if (SongNo != null) SongNo = SongNo.replace("'", "''");
        String query = "";
        query += " Select IconGubun, SongSource_IconGubun  ";
        query += " from TJListDispInfo ";
        query += " where SongNo = '"+SongNo+"'";
        return query;
    }

    public String strCCMSong_M20(int SongGubun, int SortType, String index_range, int isCount, int NowPage, String FilterType) {
        String query = "", category = "", playtype = "";

        if (SongGubun == 0) category = "UNITY";
        else if (SongGubun == 1) category = "NEW";

        if (SortType == 0) playtype = "RHYTHM";
        else if (SortType == 1) playtype = "4PART";

        String[] tempStr = index_range.split("~");
        String  start_index = String.valueOf(Integer.parseInt(tempStr[0].trim())),
                end_index = String.valueOf(Integer.parseInt(tempStr[1].substring(0,3).trim()));

        if (SongGubun != 0 && SongGubun != 1) {
            query += ((isCount == 1) ?
                    "\tSelect \t\tCount(X.songno) as Cnt \t\tFrom ( " : "");

            query += "\t Select ";
            query += "\t   A.SongNo, A.Title, A.Title_Kor, A.Singer, A.Singer_Kor, A.SongType, A.PlayType, A.Player, A.Gender, D.User_Gender, A.ABKey, D.User_Key, A.OrgKey, A.Tempo, D.User_Tempo, A.Auth, A.PublishDate, A.ManKey, A.WomanKey, A.SongKey, A.PakageGubun,  ";

            query += "    ifnull(D.UserManKey, ''), ifnull(D.UserManTempo, ''), ifnull(D.UserWomanKey, ''), ifnull(D.UserWomanTempo, ''), ifnull(D.UserMultiGenderFalg, ''), ifnull(D.isNewData, '')";

            query += "\t From ( ";
            query += "\t   Select ";
            query += "\t       A.SongNo, A.Title, A.Title_Kor, A.Singer, A.Singer_Kor, A.SongType, A.PlayType, A.Player, A.Gender,  A.ABKey,  A.OrgKey, A.Tempo,  A.Auth, A.PublishDate, A.ManKey, A.WomanKey, A.SongKey, A.CountryCode, B.PakageGubun ";
            query += "\t    From TJSongInfo as A ";
            query += "\t       Inner Join ( ";
            query += "\t           Select SongNo, PakageGubun From TJListData_CCM ";
            query += "\t        WHERE PakageGubun IN (" + FilterType + ")";
            query += "\t        ) as B On A.SongNo = B.SongNo ";

            query += "\t   Union ALL ";
            query += "\t   Select ";
            query += "\t       SongNo, Title, Title_Kor, Singer, Singer_Kor, SongType, PlayType, Player, Gender, ABKey, OrgKey, Tempo, Auth, PublishDate, ManKey, WomanKey, SongKey, CountryCode, '' as PakageGubun ";
            query += "\t   From TJSongInfo ";
            query += "\t   Where SongGubun = '0003' And (Auth = '9' or Auth = '1') ";
            query += "\t ) as A ";

            query += "\t   Left Outer Join ( ";
            query += "\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo, UserManKey, UserManTempo, UserWomanKey, UserWomanTempo, UserMultiGenderFalg, isNewData From user_db.User_Song_Setting Where CountryCode = '0'";
            query += "\t   ) as D On A.SongNo = D.SongNo ";
            query += "\t Order By A.Title ";
            query += ((isCount == 1) ? "\t) as X " : "");
        } else {
            query += ((isCount == 1) ?
                    "\tSelect \t\tCount(X.songno) as Cnt \t\tFrom ( " : "");
            query += "\t Select ";
            query += "\t   A.SongNo, A.Title, A.Title_Kor, A.Singer, A.Singer_Kor, A.SongType, A.PlayType, A.Player, A.Gender, D.User_Gender, A.ABKey, D.User_Key, A.OrgKey, A.Tempo, D.User_Tempo, A.Auth, A.PublishDate, A.ManKey, A.WomanKey, A.SongKey, 'HYMN' as PackageGubun, ";
            query += "    ifnull(D.UserManKey, ''), ifnull(D.UserManTempo, ''), ifnull(D.UserWomanKey, ''), ifnull(D.UserWomanTempo, ''), ifnull(D.UserMultiGenderFalg, ''), ifnull(D.isNewData, '')";
            query += "\t From TJSongInfo as A ";
            query += "\t   Inner Join ( ";
            query += "\t       Select SongNo, Title, Singer From TJListData_Hymn Where (Category = '"+category+"' And PlayType = '"+playtype+"') And (IndexNo >= "+start_index+" And IndexNo <= "+end_index+") ";
            query += "\t   ) as B On A.SongNo = B.SongNo ";

            query += "\t   Left Outer Join ( ";
            query += "\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo, UserManKey, UserManTempo, UserWomanKey, UserWomanTempo, UserMultiGenderFalg, isNewData From user_db.User_Song_Setting Where CountryCode = '0'";
            query += "\t   ) as D On A.SongNo = D.SongNo ";

            query += "\t Where A.Auth = '1' or A.Auth = '9' ";
            query += "\t Order By A.SongNo ";
            query += ((isCount == 1)
                    ?	"\t) as X "
                    :	"");
        }
        query += " LIMIT " + "100" + " OFFSET " + NowPage;

        return query;
    }

    public String strQuery_midi(String target_sch,
                                String input_str,
                                String SongNo_sch,
                                CommonCONST.ListOption list_gubun,
                                CommonCONST.ListEvent list_event,
                                CommonCONST.SearchEvent search_event,
                                String order_gubun,
                                boolean KeyWordContainFlag, boolean isMIDI){
        return strQuery_midi(target_sch,
                             input_str,
                             SongNo_sch,
                             list_gubun, list_event, search_event, 0,order_gubun, KeyWordContainFlag,isMIDI);
    }


    @SuppressWarnings("ALL")
    public String strQuery_midi(String strSearch,
                                String strSearchSub,
                                String strCountryCode,
                                CommonCONST.ListOption listOption,
                                CommonCONST.ListEvent listEvent,
                                CommonCONST.SearchEvent searchEvent,
                                int Page,
                                String sch,
                                boolean isOver5,
                                boolean isPf) {

        String subQuery = " ";
        String strSongGubunQuery;

        // song category filter appended to every search condition
        if (!isPf) {
            if (isOver5) {
                strSongGubunQuery = "  And songgubun not in ('0013') ";
            } else {
                strSongGubunQuery = " And songgubun <>'0013' ";
            }
        } else {
            strSongGubunQuery = " ";
        }


        if (strSearch != null && !strSearch.equals("")) {
            strSearch = RegexManager.regexSpecialString(strSearch, listOption, searchEvent);
        }

        if (strSearchSub != null && !strSearchSub.equals("")) {
            strSearchSub = RegexManager.regexSpecialString(strSearchSub, listOption, searchEvent);
        }

        if (listOption.equals(CommonCONST.ListOption._AUTO)) {
            switch (strCountryCode) {
                case "0":
                    switch (searchEvent) {
                        case _AUTO_SING:
                            subQuery = "\t\tSelect \t\tGubun, Index_Str as Sch, \t\t(Case When Gubun = 'S' Then (Case Index_Str_Kor When '' Then Index_Str Else Index_Str || '(' || Index_Str_Kor || ')' End) Else Index_Str End) as Disp, "
                                    + "\t\tSongCnt "
                                    + "\tFrom TB_SongSearch_Index "
                                    + "\tWhere CountryCode = '0' "
                                    + "\tAnd (Index_Str_FirstChar = '" + strSearch + "' Or Index_Str_Kor_FirstChar = '" + strSearch + "') "
                                    + "\tOrder By SongCnt Desc Limit 20";
                            break;
                        // Auto Total Cnt
                        case _AUTO_CNT:
                            subQuery = " Select  \tCount(X.docid)  From ( "
                                    + " \tSelect "
                                    + " \t\tA.docid "
                                    + " \tFrom ( "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\"" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\"" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + " \t) as A "
                                    + " \tGroup By A.docid "
                                    + " ) as X ";
                            break;
                        // Auto Total Cnt
                        case _AUTO_CNTS:
                            subQuery = " Select  \tCount(X.docid)  From ( "
                                    + " \tSelect "
                                    + " \t\tA.docid "
                                    + " \tFrom ( "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer) = LENGTH('" + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer MATCH '\"" + strSearch + "*\"' And (Singer Like '" + strSearch + ",%' OR Singer Like '%," + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Trim MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Trim MATCH '\"" + strSearch + "*\"' And (Singer_Trim Like '" + strSearch + ",%' OR Singer_Trim Like '%," + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Sub MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Sub MATCH '\"" + strSearch + "*\"' And (Singer_Sub Like '" + strSearch + ",%' OR Singer_Sub Like '%," + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                    + " \t) as A "
                                    + " \tGroup By A.docid "
                                    + " ) as X ";
                            break;
                        case _AUTO_CNTE:
                            subQuery = " Select  \tCount(X.docid)  From ( "
                                    + " \tSelect "
                                    + " \t\tA.docid "
                                    + " \tFrom ( "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Title) = LENGTH('" + strSearch + "') AND Title MATCH '\"^" + strSearch + "\"'\t And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Title_Trim) = LENGTH('" + strSearch + "') AND Title_Trim MATCH '\"^" + strSearch + "\"'\t And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Title_Kor) = LENGTH('" + strSearch + "') AND Title_Kor MATCH '\"^" + strSearch + "\"'\t And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Singer) = LENGTH('" + strSearch + "') AND Singer MATCH '\"^" + strSearch + "\"'\t And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Trim) = LENGTH('" + strSearch + "') AND Singer_Trim MATCH '\"^" + strSearch + "\"'\t And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Kor) = LENGTH('" + strSearch + "') AND Singer_Kor MATCH '\"^" + strSearch + "\"'\t And Auth = '1' " + strSongGubunQuery
                                    + " \t) as A "
                                    + " \tGroup By A.docid "
                                    + " ) as X\t ";
                            break;
                        case _AUTO_CNTSUB:
                            subQuery = " Select  \tCount(X.docid)  From ( "
                                    + " \tSelect "
                                    + " \t\tA.docid "
                                    + " \tFrom ( "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\"" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + " \t) as A "
                                    + " \tGroup By A.docid "
                                    + " ) as X ";
                            break;
                        case _AUTO_CNTB:
                            subQuery = " Select  \tCount(X.docid)  From ( "
                                    + " \tSelect "
                                    + " \t\tA.docid "
                                    + " \tFrom ( "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\"" + strSearch + "*\"'\t And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\"" + strSearch + "*\"'\t And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\"" + strSearch + "*\"'\t And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer) = LENGTH('" + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer MATCH '\"" + strSearch + "*\"' And (Singer Like '" + strSearch + ",%' OR Singer Like '%," + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Trim MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Trim MATCH '\"" + strSearch + "*\"' And (Singer_Trim Like '" + strSearch + ",%' OR Singer_Trim Like '%," + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Sub MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Sub MATCH '\"" + strSearch + "*\"' And (Singer_Sub Like '" + strSearch + ",%' OR Singer_Sub Like '%," + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                    + " \t) as A "
                                    + " \tGroup By A.docid "
                                    + " ) as X\t ";
                            break;
                        case _AUTO_ST:
                            subQuery = "  Select  \t'P' as Gubun,  "
                                    + "\t(Singer || ' ' || Title) as Sch, "
                                    + " \t(Singer || ' ' || (Case Title_Sub When '' Then Title Else Title || ' '  || '(' || Title_Sub || ')' End )) AS Disp, "
                                    + " \t'' as TotalCount "
                                    + " From TB_SongSearch_Kor "
                                    + " Where docid in ( "
                                    + " \tSelect "
                                    + " \t\tA.docid "
                                    + " \tFrom ( "
                                    + " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_Trim match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_Kor match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_c match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_c_trim match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_c_kor match '^" + strSearch + "'And Auth = '1' " + strSongGubunQuery
                                    + " \t) as A "
                                    + " \tWhere A.Title Like '" + strSearchSub + "%' or A.Title_Trim Like '" + strSearchSub + "%' or A.Title_kor Like '" + strSearchSub + "%' or A.Title_c Like '" + strSearchSub + "%' or A.Title_c_Trim Like '" + strSearchSub + "%' or A.Title_c_kor Like '" + strSearchSub + "%'"
                                    + " \tGroup By A.docid "
                                    + " ) "
                                    + " Order By Disp Collate Nocase Limit 20";
                            break;
                        case _AUTO_T:
                            subQuery = "  Select  \t'P' as Gubun,  "
                                    + "\t(Singer || ' ' || Title) as Sch, "
                                    + " \t(Singer || ' ' || (Case Title_Sub When '' Then Title Else Title || ' '  || '(' || Title_Sub || ')' End ) ) AS Disp, "
                                    + " \t'' as TotalCount "
                                    + " From TB_SongSearch_Kor "
                                    + " Where docid in ( "
                                    + " \tSelect "
                                    + " \t\tA.docid "
                                    + " \tFrom ( "
                                    + " \t\tSELECT docid From TB_SongSearch_Kor Where Singer Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion All "
                                    + " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_Trim Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion All "
                                    + " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_Kor Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion All "
                                    + " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_c Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion All "
                                    + " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_c_Trim Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion All "
                                    + " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_c_Kor Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t) as A "
                                    + " \tGroup By A.docid "
                                    + " ) "
                                    + " Order By Disp Collate Nocase Limit 20";
                            break;
                        case _AUTO_SCNT:
                            subQuery = "\t Select  \tA.Singer  From (  "
                                    + "\tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \tUnion All "
                                    + " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_Trim Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \tUnion All "
                                    + " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_Kor Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \tUnion All "
                                    + " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_c Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \tUnion All "
                                    + " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_c_Trim Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \tUnion All "
                                    + " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_c_Kor Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " ) as A "
                                    + " Group By A.Singer "
                                    + " Order By A.Singer Collate Nocase ";
                            break;
                        case _AUTO_S:
                            subQuery = "  Select  \t'S' as Gubun, A.Singer as Sch,  "
                                    + "\t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || '(' || A.Singer_Kor || ')' End) as Disp, "
                                    + " \t'' AS TotalCount "
                                    + " From ( "
                                    + " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \tUnion All "
                                    + " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_Trim Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \tUnion All "
                                    + " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_Kor Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \tUnion All "
                                    + " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_c Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \tUnion All "
                                    + " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_c_Trim Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " \tUnion All "
                                    + " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_c_Kor Match '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                    + " ) as A "
                                    + " Group By Singer "
                                    + " Order By Count(A.docid) Desc Limit 20";
                            break;
                        case _AUTO_A:
                            subQuery = "\t\tSELECT \t\tA.Gubun, A.Sch, "
                                    + "\t\t(CASE IFNULL(Disp.Singer_Kor, '') WHEN '' THEN A.Sch ELSE A.Sch || '(' || Disp.Singer_Kor || ')' END) AS Disp, '' as TotalCount "
                                    + "\tFROM ( "
                                    + "\t\tSELECT AAA.Gubun, AAA.Sch, AAA.SongCnt "
                                    + "\t\tFROM ( "
                                    + "\t\t\tSELECT "
                                    + "\t\t\t\t(CASE WHEN Length('" + strSearch + "') = Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'EB' "
                                    + "\t\t\t\t\t\tWHEN Length('" + strSearch + "') != Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'B' "
                                    + "\t\t\t\t\t\tELSE GubunProc.Gubun END) AS Gubun, GubunProc.Sch, SUM(GubunProc.SongCnt) AS SongCnt "
                                    + "\t\t\tFROM ( "
                                    + "\t\t\t\tSELECT "
                                    + "\t\t\t\t\tMin(Gubun) as Gubun, Gubun2, Sch, (Case When Cnt = 0 Then COUNT(docid) Else Cnt * COUNT(docid) End) AS SongCnt "
                                    + "\t\t\t\tFROM ( "
                                    + "\t\t\t\t\tSELECT "
                                    + "\t\t\t\t\t\tdocid, Gubun, "
                                    + "\t\t\t\t\t\t(CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END) as Gubun2, "
                                    + "\t\t\t\t\t\t(CASE When ifNULL(Sch2, '') = '' Then Sch1 Else Sch2 END) as Sch, Cnt "
                                    + "\t\t\t\t\tFROM ( "
                                    + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title)\t\t\t\t= LENGTH('" + strSearch + "')\t\tAND Title\t\t\t\tMATCH '\"^" + strSearch + "\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_Trim)\t\t= LENGTH('" + strSearch + "')\t\tAND Title_Trim\t\tMATCH '\"^" + strSearch + "\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_Kor)\t\t\t= LENGTH('" + strSearch + "')\t\tAND Title_Kor\t\t\tMATCH '\"" + strSearch + "\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_c)\t\t\t= LENGTH('" + strSearch + "')\t\tAND Title_c\t\t\tMATCH '\"^" + strSearch + "\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_c_Trim)\t\t= LENGTH('" + strSearch + "')\t\tAND Title_c_Trim\t\tMATCH '\"^" + strSearch + "\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_c_Kor)\t\t= LENGTH('" + strSearch + "')\t\tAND Title_c_Kor\t\tMATCH '\"" + strSearch + "\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title\t\t\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor \tWHERE Title_Trim\t\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor \tWHERE Title_Kor\t\tMATCH '\"" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch1, ''\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_Sub\t\tMATCH '\"" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_c\t\t\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_c_Trim\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_c_Kor\t\tMATCH '\"" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch1, ''\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_c_Sub\t\tMATCH '\"" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer)\t\t\t\t= LENGTH('" + strSearch + "')\t\tAND Singer\t\t\t\tMATCH '\"^" + strSearch + "\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Trim)\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_Trim\t\tMATCH '\"^" + strSearch + "\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Kor)\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_Kor\t\tMATCH '\"^" + strSearch + "\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer_Sub\tAS Sch1, ''\t\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Sub)\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_Sub\t\tMATCH '\"^" + strSearch + "\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_c)\t\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_c\t\t\tMATCH '\"^" + strSearch + "\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_c_Trim)\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_c_Trim\t\tMATCH '\"^" + strSearch + "\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_c_Kor)\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_c_Kor\t\tMATCH '\"^" + strSearch + "\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer_Sub\tAS Sch1, ''\t\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_c_Sub)\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_c_Sub\t\tMATCH '\"^" + strSearch + "\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer\t\t\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_Trim\t\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_Kor\t\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer_Sub\tAS Sch1, ''\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_Sub\t\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_c\t\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_c_Trim\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_c_Kor\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t\tUNION ALL "
                                    + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer_Sub\tAS Sch1, ''\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_c_Sub\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\t\t\t) AS Temp1 "
                                    + "\t\t\t\t\tGROUP BY docid, Gubun, (CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END), (CASE When ifNULL(Sch2, '') = '' Then Sch1 Else Sch2 END), Cnt "
                                    + "\t\t\t\t) AS AutoComplete "
                                    + "\t\t\t\tGROUP BY Gubun2, Sch COLLATE NOCASE "
                                    + "\t\t\t) AS GubunProc "
                                    + "\t\t\tGroup By GubunProc.Sch COLLATE NOCASE "
                                    + "\t\t)AS AAA "
                                    + "\t) AS A "
                                    + "\tLEFT OUTER JOIN( "
                                    + "\t\tSELECT "
                                    + "\t\t\t(CASE When ifNULL(A.Singer_Trim, '') = '' Then A.Singer ELSE A.Singer_Trim END) as Sch, A.Singer_Kor "
                                    + "\t\tFROM ( "
                                    + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer\t\t\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\tUNION ALL "
                                    + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_Trim\t\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\tUNION ALL "
                                    + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_Kor\t\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\tUNION ALL "
                                    + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_c\t\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\tUNION ALL "
                                    + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_c_Trim\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t\tUNION ALL "
                                    + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_c_Kor\tMATCH '\"^" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                    + "\t\t) AS A "
                                    + "\t\tGROUP BY (CASE When ifNULL(A.Singer_Trim, '') = '' Then A.Singer ELSE A.Singer_Trim END), A.Singer_Kor "
                                    + "\t) AS Disp ON (A.Gubun = 'S' OR  A.Gubun = 'ES') AND A.Sch = Disp.Sch "
                                    + "\tORDER BY A.SongCnt DESC, Disp COLLATE NOCASE LIMIT 20";
                            break;
                    }
                    break;
                case "1":
                case "2":
                case "3":
                    switch (searchEvent) {
                        case _AUTO_SING:
                            subQuery = "\tSelect\t\tGubun, Index_Str as Sch,\t\t(Case When Gubun = 'S' Then (Case Index_Str_Kor When '' Then Index_Str Else Index_Str || '(' || Index_Str_Kor || ')' End) Else Index_Str End) as Disp,"
                                    + "\t\tSongCnt as TotalCount "
                                    + "\tFrom TB_SongSearch_Index "
                                    + "\tWhere CountryCode = '" + strCountryCode + "'"
                                    + "\tAnd (Index_Str_FirstChar = '" + strSearch + "' Or Index_Str_Kor_FirstChar = '" + strSearch + "')"
                                    + "\tOrder By SongCnt Desc Limit 20";
                            break;
                        // Auto Total Cnt
                        case _AUTO_CNT:
                            subQuery = " Select  \tCount(X.docid)  From ( "
                                    + " \tSelect "
                                    + " \t\tA.docid "
                                    + " \tFrom ( "
                                    + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title MATCH '\"" + strSearch + "*\"' And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t) as A "
                                    + " \tGroup By A.docid "
                                    + " ) as X ";
                            break;
                        // Auto Total Cnt
                        case _AUTO_CNTS:
                            subQuery = " Select  \tCount(X.docid)  From ( "
                                    + " \tSelect "
                                    + " \t\tA.docid "
                                    + " \tFrom ( "
                                    + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Singer MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer) = LENGTH('" + strSearch + "') And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Singer MATCH '\"" + strSearch + "*\"' And (Singer Like '" + strSearch + ",%' OR Singer Like '%," + strSearch + "') And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Singer_Sub MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + strSearch + "') And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Singer_Sub MATCH '\"" + strSearch + "*\"' And (Singer_Sub Like '" + strSearch + ",%' OR Singer_Sub Like '%," + strSearch + "') And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t) as A "
                                    + " \tGroup By A.docid "
                                    + " ) as X ";
                            break;
                        case _AUTO_CNTE:
                            subQuery = "\t Select  \tCount(X.docid)  From ( "
                                    + " \t\tSelect "
                                    + " \t\tA.docid "
                                    + " \tFrom ( "
                                    + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title) = LENGTH('" + strSearch + "') AND Title MATCH '\"" + strSearch + "*\"' And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_Sub) = LENGTH('" + strSearch + "') AND Title_Sub MATCH '\"" + strSearch + "*\"' And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer) = LENGTH('" + strSearch + "') AND Singer MATCH '\"" + strSearch + "*\"' And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_Sub) = LENGTH('" + strSearch + "') AND Singer_Sub MATCH '\"" + strSearch + "*\"' And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t) as A "
                                    + " \tGroup By A.docid "
                                    + " ) as X ";
                            break;
                        case _AUTO_A:
                            if (!strCountryCode.equals("2")) {
                                subQuery = "\t\tSELECT \t\tA.Gubun, A.Sch, "
                                        + "\t\t(CASE IFNULL(Disp.Singer_Kor, '') WHEN '' THEN A.Sch ELSE A.Sch || '(' || Disp.Singer_Kor || ')' END) AS Disp, '' as TotalCount "
                                        + "\tFROM ( "
                                        + "\t\tSELECT AAA.Gubun, AAA.Sch, AAA.SongCnt "
                                        + "\t\tFROM ( "
                                        + "\t\t\tSELECT "
                                        + "\t\t\t\t(CASE WHEN Length('" + strSearch + "') = Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'EB' "
                                        + "\t\t\t\t\t\tWHEN Length('" + strSearch + "') != Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'B' "
                                        + "\t\t\t\t\t\tELSE GubunProc.Gubun END) AS Gubun, GubunProc.Sch, SUM(GubunProc.SongCnt) AS SongCnt "
                                        + "\t\t\tFROM ( "
                                        + "\t\t\t\tSELECT "
                                        + "\t\t\t\t\tMin(Gubun) as Gubun, Gubun2, Sch, (Case When Cnt = 0 Then COUNT(docid) Else Cnt * COUNT(docid) End) AS SongCnt "
                                        + "\t\t\t\tFROM ( "
                                        + "\t\t\t\t\tSELECT "
                                        + "\t\t\t\t\t\tdocid, Gubun, "
                                        + "\t\t\t\t\t\t(CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END) as Gubun2, "
                                        + "\t\t\t\t\t\tSch, Cnt "
                                        + "\t\t\t\t\tFROM ( "
                                        + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title)\t\t\t= LENGTH('" + strSearch + "')\tAND Title\t\t\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_Trim)\t\t= LENGTH('" + strSearch + "')\tAND Title_Trim\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_Kor)\t\t= LENGTH('" + strSearch + "')\tAND Title_Kor\t\t\tMATCH '\"" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_c)\t\t= LENGTH('" + strSearch + "')\tAND Title_c\t\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_c_Trim)\t= LENGTH('" + strSearch + "')\tAND Title_c_Trim\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_c_Kor)\t= LENGTH('" + strSearch + "')\tAND Title_c_Kor\t\tMATCH '\"" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title\t\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP \tWHERE Title_Trim\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP \tWHERE Title_Kor\t\tMATCH '\"" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title_Sub\t\tMATCH '\"" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title_c\t\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title_c_Trim\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title_c_Kor\t\tMATCH '\"" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title_c_Sub\t\tMATCH '\"" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer)\t\t\t\t= LENGTH('" + strSearch + "')\t\tAND Singer\t\t\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_Trim)\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_Trim\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_Kor)\t\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_Kor\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer_Sub\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_Sub)\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_Sub\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_c)\t\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_c\t\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_c_Trim)\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_c_Trim\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_c_Kor)\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_c_Kor\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer_Sub\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_c_Sub)\t= LENGTH('" + strSearch + "')\t\tAND Singer_c_Sub\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer\t\t\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_Trim\t\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_Kor\t\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_Sub\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_c\t\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_c_Trim\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_c_Kor\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_c_Sub\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t) AS Temp1 "
                                        + "\t\t\t\t\tGROUP BY docid, Gubun, (CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END), Sch, Cnt "
                                        + "\t\t\t\t) AS AutoComplete "
                                        + "\t\t\t\tGROUP BY Gubun2, Sch COLLATE NOCASE "
                                        + "\t\t\t) AS GubunProc "
                                        + "\t\t\tGroup By GubunProc.Sch COLLATE NOCASE "
                                        + "\t\t)AS AAA "
                                        + "\t) AS A "
                                        + "\tLEFT OUTER JOIN( "
                                        + "\t\tSELECT A.Singer, A.Singer_Kor \t "
                                        + "\t\tFROM ( "
                                        + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer\t\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\tUNION ALL "
                                        + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer_Trim\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\tUNION ALL "
                                        + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer_Kor\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\tUNION ALL "
                                        + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer_c\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\tUNION ALL "
                                        + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer_c_Trim\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\tUNION ALL "
                                        + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer_c_Kor\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t) AS A "
                                        + "\t\tGROUP BY A.Singer, A.Singer_Kor "
                                        + "\t) AS Disp ON (A.Gubun = 'S' OR  A.Gubun = 'ES') AND A.Sch = Disp.Singer  "
                                        + "\tORDER BY A.SongCnt DESC, Disp COLLATE NOCASE LIMIT 20";
                            } else {
                                // Singer_Kor columns are matched without the start anchor here
                                subQuery = "\t\tSELECT \t\tA.Gubun, A.Sch, "
                                        + "\t\t(CASE IFNULL(Disp.Singer_Kor, '') WHEN '' THEN A.Sch ELSE A.Sch || '(' || Disp.Singer_Kor || ')' END) AS Disp, '' as TotalCount "
                                        + "\tFROM ( "
                                        + "\t\tSELECT AAA.Gubun, AAA.Sch, AAA.SongCnt "
                                        + "\t\tFROM ( "
                                        + "\t\t\tSELECT "
                                        + "\t\t\t\t(CASE WHEN Length('" + strSearch + "') = Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'EB' "
                                        + "\t\t\t\t\t\tWHEN Length('" + strSearch + "') != Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'B' "
                                        + "\t\t\t\t\t\tELSE GubunProc.Gubun END) AS Gubun, GubunProc.Sch, SUM(GubunProc.SongCnt) AS SongCnt "
                                        + "\t\t\tFROM ( "
                                        + "\t\t\t\tSELECT "
                                        + "\t\t\t\t\tMin(Gubun) as Gubun, Gubun2, Sch, (Case When Cnt = 0 Then COUNT(docid) Else Cnt * COUNT(docid) End) AS SongCnt "
                                        + "\t\t\t\tFROM ( "
                                        + "\t\t\t\t\tSELECT "
                                        + "\t\t\t\t\t\tdocid, Gubun, "
                                        + "\t\t\t\t\t\t(CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END) as Gubun2, "
                                        + "\t\t\t\t\t\tSch, Cnt "
                                        + "\t\t\t\t\tFROM ( "
                                        + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title)\t\t\t= LENGTH('" + strSearch + "')\tAND Title\t\t\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_Trim)\t\t= LENGTH('" + strSearch + "')\tAND Title_Trim\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_Kor)\t\t= LENGTH('" + strSearch + "')\tAND Title_Kor\t\t\tMATCH '\"" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_c)\t\t= LENGTH('" + strSearch + "')\tAND Title_c\t\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_c_Trim)\t= LENGTH('" + strSearch + "')\tAND Title_c_Trim\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_c_Kor)\t= LENGTH('" + strSearch + "')\tAND Title_c_Kor\t\tMATCH '\"" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title\t\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP \tWHERE Title_Trim\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP \tWHERE Title_Kor\t\tMATCH '\"" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title_Sub\t\tMATCH '\"" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title_c\t\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title_c_Trim\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title_c_Kor\t\tMATCH '\"" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title_c_Sub\t\tMATCH '\"" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer)\t\t\t\t= LENGTH('" + strSearch + "')\t\tAND Singer\t\t\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_Trim)\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_Trim\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_Kor)\t\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_Kor\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer_Sub\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_Sub)\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_Sub\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_c)\t\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_c\t\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_c_Trim)\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_c_Trim\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_c_Kor)\t\t= LENGTH('" + strSearch + "')\t\tAND Singer_c_Kor\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer_Sub\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_c_Sub)\t= LENGTH('" + strSearch + "')\t\tAND Singer_c_Sub\t\tMATCH '\"^" + strSearch + "\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer\t\t\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_Trim\t\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_Kor\t\t\tMATCH '\"" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_Sub\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_c\t\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_c_Trim\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_c_Kor\t\tMATCH '\"" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t\tUNION ALL "
                                        + "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_c_Sub\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\t\t\t) AS Temp1 "
                                        + "\t\t\t\t\tGROUP BY docid, Gubun, (CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END), Sch, Cnt "
                                        + "\t\t\t\t) AS AutoComplete "
                                        + "\t\t\t\tGROUP BY Gubun2, Sch COLLATE NOCASE "
                                        + "\t\t\t) AS GubunProc "
                                        + "\t\t\tGroup By GubunProc.Sch COLLATE NOCASE "
                                        + "\t\t)AS AAA "
                                        + "\t) AS A "
                                        + "\tLEFT OUTER JOIN( "
                                        + "\t\tSELECT A.Singer, A.Singer_Kor \t "
                                        + "\t\tFROM ( "
                                        + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer\t\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\tUNION ALL "
                                        + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer_Trim\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\tUNION ALL "
                                        + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer_Kor\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\tUNION ALL "
                                        + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer_c\t\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\tUNION ALL "
                                        + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer_c_Trim\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t\tUNION ALL "
                                        + "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer_c_Kor\tMATCH '\"^" + strSearch + "*\"' AND CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + "\t\t) AS A "
                                        + "\t\tGROUP BY A.Singer, A.Singer_Kor "
                                        + "\t) AS Disp ON (A.Gubun = 'S' OR  A.Gubun = 'ES') AND A.Sch = Disp.Singer  "
                                        + "\tORDER BY A.SongCnt DESC, Disp COLLATE NOCASE LIMIT 20";
                            }

                            break;
                        // Auto Total Cnt
                        case _AUTO_CNTSUB:
                            subQuery = " Select  \tCount(X.docid)  From ( "
                                    + " \tSelect "
                                    + " \t\tA.docid "
                                    + " \tFrom ( "
                                    + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title_Sub MATCH '\"" + strSearch + "*\"' And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t) as A "
                                    + " \tGroup By A.docid "
                                    + " ) as X ";
                            break;
                        case _AUTO_CNTB:
                            subQuery = " Select  \tCount(X.docid)  From ( "
                                    + " \tSelect "
                                    + " \t\tA.docid "
                                    + " \tFrom ( "
                                    + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title MATCH '\"" + strSearch + "*\"'\t And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title_Sub MATCH '\"" + strSearch + "*\"'\t And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Singer MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer) = LENGTH('" + strSearch + "') And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Singer MATCH '\"" + strSearch + "*\"' And (Singer Like '" + strSearch + ",%' OR Singer Like '%," + strSearch + "') And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Singer_Sub MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + strSearch + "') And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t\tUnion ALL "
                                    + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Singer_Sub MATCH '\"" + strSearch + "*\"' And (Singer_Sub Like '" + strSearch + ",%' OR Singer_Sub Like '%," + strSearch + "') And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                    + " \t) as A "
                                    + " \tGroup By A.docid "
                                    + " ) as X\t ";
                            break;
                    }
                    break;
            }
        } else if (listOption.equals(CommonCONST.ListOption._LIST)) {
            switch (strCountryCode) {
                case "0":
                    if (TextUtils.isEmpty(strSearch)) {
                        subQuery = " Select  "
                                + "\tA.docid,  "
                                + "\tA.c0Disp_Title as disp_Title, "
                                + " \tifnull(A.c5title_kor,'') as title_kor, "
                                + " \tA.c1Disp_Singer as disp_singer, "
                                + " \tifnull(A.c13singer_kor, '') as singer_kor, "
                                + " \tA.c21songgubun as songgubun, "
                                + " \tA.c23Songkey, "
                                + "    A.c24InstType, "
                                + "     A.c25publishdate "
                                + " From TB_SongSearch_Kor_content AS A "
                                + " Where A.c20Auth = '1' "
                                + " ORDER BY (CASE WHEN substr(c2Title, 1, 1) BETWEEN '\u3131' AND '\ud7a3' THEN 1  "
                                + " \t\tWHEN substr(c2Title, 1, 1) BETWEEN 'A' AND 'Z' THEN 2  "
                                + " \t\tWHEN substr(c2Title, 1, 1) BETWEEN 'a' AND 'z' THEN 2  "
                                + " \t\tELSE 3 END),c2Title COLLATE Nocase ASC "
                                + " LIMIT 100 OFFSET " + Page;

                    } else {
                        switch (listEvent) {
                            case _MULTI:
                                subQuery = " Select  "
                                        + "\tA.docid,  "
                                        + "\tA.Disp_Title as disp_Title, "
                                        + "     ifnull(A.title_kor,'') as title_kor, "
                                        + " \tA.Disp_Singer as disp_singer,"
                                        + "     ifnull(A.singer_kor, '') as singer_kor, "
                                        + "     A.songgubun, "
                                        + "     A.Songkey, "
                                        + "    A.InstType, "
                                        + "     A.publishdate "
                                        + " From TB_SongSearch_Kor as A "
                                        + " Where TB_SongSearch_Kor Match '" + strSearch + "' "
                                        + " And A.Auth = '1' " + strSongGubunQuery
                                        + " LIMIT 100 OFFSET " + Page;
                                break;
                            case _ONLYT:
                                subQuery = " Select  "
                                        + "\tA.docid,  "
                                        + "\tA.Disp_Title as disp_Title, "
                                        + "     ifnull(A.title_kor,'') as title_kor, "
                                        + " \tA.Disp_Singer as disp_singer,"
                                        + "     ifnull(A.singer_kor, '') as singer_kor, "
                                        + "     A.songgubun, "
                                        + "     A.Songkey, "
                                        + "    A.InstType, "
                                        + "     A.publishdate "
                                        + " From TB_SongSearch_Kor AS A "
                                        + " Where TB_SongSearch_Kor MATCH '\"" + strSearch + "*\"' AND A.docid in ( "
                                        + " \tSelect "
                                        + " \t\tA.docid "
                                        + " \tFrom ( "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\"" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\"" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                        + " \t) as A "
                                        + " \tGroup By A.docid "
                                        + " ) "
                                        + " Order By (Case When ifNULL(A.Title_Trim, '') = '' Then (Case When lower(A.Title) = lower('" + strSearch + "') Then 1 Else 2 End) Else (Case When lower(A.Title_Trim) = lower('" + strSearch + "') Then 1 Else 2 End) End), "
                                        + " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, "
                                        + " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, "
                                        + " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase "
                                        + " LIMIT 100 OFFSET " + Page;
                                break;
                            case _ONLYTSUB:
                                subQuery = " Select  "
                                        + "\tA.docid,  "
                                        + "\tA.Disp_Title as disp_Title, "
                                        + "     ifnull(A.title_kor,'') as title_kor, "
                                        + " \tA.Disp_Singer as disp_singer,"
                                        + "     ifnull(A.singer_kor, '') as singer_kor, "
                                        + "     A.songgubun, "
                                        + "     A.Songkey, "
                                        + "    A.InstType, "
                                        + "     A.publishdate "
                                        + " From TB_SongSearch_Kor AS A "
                                        + " Where TB_SongSearch_Kor MATCH '\"" + strSearch + "*\"' AND A.docid in ( "
                                        + " \tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\"" + strSearch + "*\"' And Auth = '1' " + strSongGubunQuery
                                        + " ) "
                                        + " Order By (Case When ifNULL(A.Title_Trim, '') = '' Then (Case When lower(A.Title) = lower('" + strSearch + "') Then 1 Else 2 End) Else (Case When lower(A.Title_Trim) = lower('" + strSearch + "') Then 1 Else 2 End) End), "
                                        + " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, "
                                        + " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, "
                                        + " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase "
                                        + " LIMIT 100 OFFSET " + Page;
                                break;
                            case _ONLYS:
                                subQuery = " Select  "
                                        + "\tA.docid,  "
                                        + "\tA.Disp_Title as disp_Title, "
                                        + "     ifnull(A.title_kor,'') as title_kor, "
                                        + " \tA.Disp_Singer as disp_singer,"
                                        + "     ifnull(A.singer_kor, '') as singer_kor, "
                                        + "     A.songgubun, "
                                        + "     A.Songkey, "
                                        + "    A.InstType, "
                                        + "     A.publishdate "
                                        + " From TB_SongSearch_Kor AS A "
                                        + " Where TB_SongSearch_Kor  MATCH '\"" + strSearch + "*\"' AND A.docid in ( "
                                        + " \tSelect "
                                        + " \t\tA.docid "
                                        + " \tFrom ( "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer) = LENGTH('" + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"" + strSearch + "*\"' And (Singer Like '" + strSearch + ",%' OR Singer Like '%," + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"" + strSearch + "*\"' And (Singer_Trim Like '" + strSearch + ",%' OR Singer_Trim Like '%," + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"" + strSearch + "*\"' And (Singer_Sub Like '" + strSearch + ",%' OR Singer_Sub Like '%," + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                        + " \t) as A "
                                        + " \tGroup By A.docid "
                                        + " ) "
                                        + " Order By (Case When ifNULL(A.Singer_Trim, '') = '' Then (Case When lower(A.Singer) = lower('" + strSearch + "') Then 1 Else 2 End) Else (Case When lower(A.Singer_Trim) = lower('" + strSearch + "') Then 1 Else 2 End) End), "
                                        + " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, "
                                        + " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, "
                                        + " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase "
                                        + " LIMIT 100 OFFSET " + Page;
                                break;
                            case _BOTHTS:
                                subQuery = " Select  "
                                        + "\tA.docid,  "
                                        + "\tA.Disp_Title as disp_Title, "
                                        + "     ifnull(A.title_kor,'') as title_kor, "
                                        + " \tA.Disp_Singer as disp_singer,"
                                        + "     ifnull(A.singer_kor, '') as singer_kor, "
                                        + "     A.songgubun, "
                                        + "     A.Songkey, "
                                        + "    A.InstType, "
                                        + "     A.publishdate "
                                        + " From TB_SongSearch_Kor AS A "
                                        + " Where TB_SongSearch_Kor MATCH '\"" + strSearch + "*\"' AND A.docid in ( "
                                        + " \tSelect "
                                        + " \t\tA.docid "
                                        + " \tFrom ( "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\"" + strSearch + "*\"' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\"" + strSearch + "*\"' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\"" + strSearch + "*\"' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer) = LENGTH('" + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"" + strSearch + "*\"' And (Singer Like '" + strSearch + ",%' OR Singer Like '%," + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"" + strSearch + "*\"' And (Singer_Trim Like '" + strSearch + ",%' OR Singer_Trim Like '%," + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"" + strSearch + "*\"' And (Singer_Sub Like '" + strSearch + ",%' OR Singer_Sub Like '%," + strSearch + "') And Auth = '1'  " + strSongGubunQuery
                                        + " \t) as A "
                                        + " \tGroup By A.docid\t\t "
                                        + " ) "
                                        + " Order By (Case When ifNULL(A.Title_Trim, '') = '' Then (Case When lower(A.Title) = lower('" + strSearch + "') Then 1 Else 2 End) Else (Case When lower(A.Title_Trim) = lower('" + strSearch + "') Then 1 Else 2 End) End), "
                                        + " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, "
                                        + " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, "
                                        + " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase\t\t "
                                        + " LIMIT 100 OFFSET " + Page;
                                break;
                            case _ONLYE:
                                subQuery = " SELECT \t  "
                                        + "\tA.docid,  "
                                        + "\tA.Disp_Title as disp_Title, "
                                        + "     ifnull(A.title_kor,'') as title_kor, "
                                        + " \tA.Disp_Singer as disp_singer,"
                                        + "     ifnull(A.singer_kor, '') as singer_kor, "
                                        + "     A.songgubun, "
                                        + "     A.Songkey, "
                                        + "    A.InstType, "
                                        + "     A.publishdate "
                                        + " FROM TB_SongSearch_Kor AS A   "
                                        + " WHERE TB_SongSearch_Kor  MATCH '^" + strSearch + "' AND A.docid IN ( \t "
                                        + " \tSELECT A.docid \t "
                                        + " \tFROM ( \t\t "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Title)      = LENGTH('" + strSearch + "') AND Title      MATCH '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                        + " \t\tUNION ALL \t\t "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Title_Trim)      = LENGTH('" + strSearch + "') AND Title_Trim      MATCH '^" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                        + " \t\tUNION ALL \t\t "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Title_Kor)  = LENGTH('" + strSearch + "') AND Title_Kor  MATCH '" + strSearch + "' And Auth = '1' " + strSongGubunQuery
                                        + " \t\tUNION ALL \t\t "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Singer)     = LENGTH('" + strSearch + "') AND Singer     MATCH '^" + strSearch + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUNION ALL \t "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Singer_Trim)     = LENGTH('" + strSearch + "') AND Singer_Trim     MATCH '^" + strSearch + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUNION ALL \t "
                                        + " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Singer_Kor) = LENGTH('" + strSearch + "') AND Singer_Kor MATCH '^" + strSearch + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\t) AS A "
                                        + " \tGROUP BY A.docid  "
                                        + " )  "
                                        + " Order By (Case When ifNULL(A.Title_Trim, '') = '' Then (Case When lower(A.Title) = lower('" + strSearch + "') Then 1 Else 2 End) Else (Case When lower(A.Title_Trim) = lower('" + strSearch + "') Then 1 Else 2 End) End),"
                                        + " \tMATCHINFO(TB_SongSearch_Kor , 'x') DESC,  "
                                        + " \t(CASE WHEN A.Title_Trim = '' THEN A.Title ELSE A.Title_Trim END) COLLATE NOCASE,  "
                                        + " \t(CASE WHEN A.Singer_Trim = '' THEN A.Singer ELSE A.Singer_Trim END) COLLATE NOCASE "
                                        + " LIMIT 100 OFFSET " + Page;

                                break;
                            default:
                                subQuery = " Select  "
                                        + "\tA.docid,  "
                                        + "\tA.Disp_Title as disp_Title, "
                                        + "     ifnull(A.title_kor,'') as title_kor, "
                                        + " \tA.Disp_Singer as disp_singer,"
                                        + "     ifnull(A.singer_kor, '') as singer_kor, "
                                        + "     A.songgubun, "
                                        + "     A.Songkey, "
                                        + "    A.InstType, "
                                        + "     A.publishdate "
                                        + " From TB_SongSearch_Kor AS A "
                                        + " Where TB_SongSearch_Kor Match '\"" + strSearch + "*\"' "
                                        + " And A.Auth = '1' " + strSongGubunQuery
                                        + " Order By (CASE WHEN lower(A.Title) = lower('" + strSearch + "')  OR lower(A.Title_c) = lower('" + strSearch + "')   THEN 1  "
                                        + "               WHEN lower(A.singer) = lower('" + strSearch + "')  OR lower(A.Singer_c) = lower('" + strSearch + "')   THEN 2  "
                                        + "               else 3 end) Asc,"
                                        + " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, "
                                        + " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, "
                                        + " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase "
                                        + " LIMIT 100 OFFSET " + Page;


                                break;
                        }
                    }
                    break;
                case "1":
                case "2":
                case "3":
                    if (TextUtils.isEmpty(strSearch)) {
                        subQuery = " Select  "
                                + "\tA.docid,  "
                                + "\tA.c0Disp_Title as disp_Title, "
                                + " \tifnull(A.c5title_kor,'') as title_kor, "
                                + " \tA.c1Disp_Singer as disp_singer, "
                                + " \tifnull(A.c13singer_kor, '') as singer_kor, "
                                + " \tA.c21songgubun as songgubun, "
                                + " \tA.c23Songkey, "
                                + "    A.c24InstType, "
                                + "     A.c25publishdate "
                                + " From TB_SongSearch_POPJPOP_content AS A "
                                + " Where A.c20Auth = '1' ";

                        subQuery += " And A.c22CountryCode =  '" + strCountryCode + "'";

                        if (!strCountryCode.equals("1") && !strCountryCode.equals("2")) {
                            subQuery += " ORDER BY (CASE WHEN substr(c2Title, 1, 1) BETWEEN '\u3042' AND '\u9f8d' THEN 1   "
                                    + " \t\tWHEN substr(c2Title, 1, 1) BETWEEN 'A' AND 'Z' THEN 2  "
                                    + " \t\tWHEN substr(c2Title, 1, 1) BETWEEN 'a' AND 'z' THEN 2  "
                                    + " \t\tELSE 3 END),c2Title COLLATE Nocase ASC ";
                        } else {
                            subQuery += " ORDER BY (CASE   "
                                    + " \t\tWHEN substr(c2Title, 1, 1) BETWEEN 'A' AND 'Z' THEN 2  "
                                    + " \t\tWHEN substr(c2Title, 1, 1) BETWEEN 'a' AND 'z' THEN 2  "
                                    + " \t\tELSE 3 END),c2Title COLLATE Nocase ASC ";
                        }

                        subQuery += " LIMIT 100 OFFSET " + Page;

                    } else {
                        switch (listEvent) {
                            case _MULTI:
                                subQuery = " Select  "
                                        + "\tA.docid,  "
                                        + "\tA.Disp_Title as disp_Title, "
                                        + "     ifnull(A.title_kor,'') as title_kor, "
                                        + " \tA.Disp_Singer as disp_singer,"
                                        + "     ifnull(A.singer_kor, '') as singer_kor, "
                                        + "     A.songgubun, "
                                        + " \tA.Songkey, "
                                        + "    A.InstType, "
                                        + "     A.publishdate "
                                        + " From TB_SongSearch_POPJPOP AS A "
                                        + " Where TB_SongSearch_POPJPOP Match '\"" + strSearch + "*\"' "
                                        + " And A.CountryCode =  '" + strCountryCode + "'";
                                subQuery += " And A.Auth = '1' " + strSongGubunQuery;
                                subQuery += " Order By MatchInfo(TB_SongSearch_POPJPOP, 'x') Desc, A.Title_trim COLLATE nocase, A.Singer_Trim Collate Nocase ";
                                subQuery += " LIMIT 100 OFFSET " + Page;
                                break;
                            case _ONLYT:
                                subQuery = " Select  "
                                        + "\tA.docid,  "
                                        + "\tA.Disp_Title as disp_Title, "
                                        + "\t\tifnull(A.title_kor,'') as title_kor, "
                                        + " \tA.Disp_Singer as disp_singer,"
                                        + "\t\tifnull(A.singer_kor, '') as singer_kor, "
                                        + "\t\tA.songgubun, "
                                        + "\t\tA.Songkey, "
                                        + "\t\tA.InstType, "
                                        + "\t\tA.publishdate "
                                        + " From TB_SongSearch_POPJPOP AS A "
                                        + " Where TB_SongSearch_POPJPOP MATCH '\"" + strSearch + "*\"' AND A.docid in ( "
                                        + " \tSelect "
                                        + " \t\tA.docid "
                                        + " \tFrom ( "
                                        + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title MATCH '\"" + strSearch + "*\"' And CountryCode = '" + strCountryCode + "' And Auth = '1' " + strSongGubunQuery
                                        + " \t) as A "
                                        + " \tGroup By A.docid "
                                        + " ) "
                                        + " Order By (case When  lower(A.Title) = lower('" + strSearch + "') Then 1 Else 2 End), "
                                        + " \t\tmatchinfo(TB_SongSearch_POPJPOP, 'x') Desc, "
                                        + " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, "
                                        + " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase ";
                                subQuery += " LIMIT 100 OFFSET " + Page;
                                break;
                            case _ONLYS:
                                subQuery = " Select  "
                                        + "\tA.docid,  "
                                        + "\tA.Disp_Title as disp_Title, "
                                        + "\t\tifnull(A.title_kor,'') as title_kor, "
                                        + " \tA.Disp_Singer as disp_singer,"
                                        + "\t\tifnull(A.singer_kor, '') as singer_kor, "
                                        + "\t\tA.songgubun, "
                                        + "\t\tA.Songkey, "
                                        + "\t\tA.InstType, "
                                        + "\t\tA.publishdate "
                                        + " From TB_SongSearch_POPJPOP AS A "
                                        + " Where TB_SongSearch_POPJPOP  MATCH '\"" + strSearch + "*\"' AND A.docid in ( "
                                        + " \tSelect "
                                        + " \t\tA.docid "
                                        + " \tFrom ( "
                                        + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer) = LENGTH('" + strSearch + "') And CountryCode = '" + strCountryCode + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer MATCH '\"" + strSearch + "*\"' And (Singer Like '" + strSearch + ",%' OR Singer Like '%," + strSearch + "') And CountryCode = '" + strCountryCode + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer_Sub MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + strSearch + "') And CountryCode = '" + strCountryCode + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer_Sub MATCH '\"" + strSearch + "*\"' And (Singer_Sub Like '" + strSearch + ",%' OR Singer_Sub Like '%," + strSearch + "') And CountryCode = '" + strCountryCode + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t) as A "
                                        + " \tGroup By A.docid "
                                        + " ) "
                                        + " Order By (case When  lower(A.Singer) = lower('" + strSearch + "')  Then 1 Else 2 End), "
                                        + " \t\tmatchinfo(TB_SongSearch_POPJPOP, 'x') Desc, "
                                        + " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, "
                                        + " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase ";
                                subQuery += " LIMIT 100 OFFSET " + Page;
                                break;
                            case _ONLYTSUB:
                                subQuery = " Select "
                                        + "\t\tA.docid,  "
                                        + "\tA.Disp_Title as disp_Title, "
                                        + "\t\tifnull(A.title_kor,'') as title_kor, "
                                        + " \tA.Disp_Singer as disp_singer,"
                                        + "\t\tifnull(A.singer_kor, '') as singer_kor, "
                                        + "\t\tA.songgubun, "
                                        + "\t\tA.Songkey, "
                                        + "\t\tA.InstType, "
                                        + "\t\tA.publishdate "
                                        + " From TB_SongSearch_POPJPOP AS A "
                                        + " Where TB_SongSearch_POPJPOP MATCH '\"" + strSearch + "*\"' AND A.docid in ( "
                                        + " \tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title_Sub MATCH '\"" + strSearch + "*\"' And CountryCode = '" + strCountryCode + "' And Auth = '1'  " + strSongGubunQuery
                                        + " ) "
                                        + " Order By (case When  lower(A.Title) = lower('" + strSearch + "') Then 1 Else 2 End), "
                                        + " \t\tmatchinfo(TB_SongSearch_POPJPOP, 'x') Desc, "
                                        + " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, "
                                        + " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase ";
                                subQuery += " LIMIT 100 OFFSET " + Page;
                                break;
                            case _BOTHTS:
                                subQuery = " Select  "
                                        + "\tA.docid,  "
                                        + "\tA.Disp_Title as disp_Title, "
                                        + "\t\tifnull(A.title_kor,'') as title_kor, "
                                        + " \tA.Disp_Singer as disp_singer,"
                                        + "\t\tifnull(A.singer_kor, '') as singer_kor, "
                                        + "\t\tA.songgubun, "
                                        + " \tA.Songkey, "
                                        + "    A.InstType, "
                                        + "\t\tA.publishdate "
                                        + " From TB_SongSearch_POPJPOP AS A "
                                        + " Where TB_SongSearch_POPJPOP MATCH '\"" + strSearch + "*\"' AND A.docid in ( "
                                        + " \tSelect "
                                        + " \t\tA.docid "
                                        + " \tFrom ( "
                                        + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title MATCH '\"" + strSearch + "*\"' And CountryCode = '" + strCountryCode + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title_Sub MATCH '\"" + strSearch + "*\"' And CountryCode = '" + strCountryCode + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer) = LENGTH('" + strSearch + "') And CountryCode = '" + strCountryCode + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer MATCH '\"" + strSearch + "*\"' And (Singer Like '" + strSearch + ",%' OR Singer Like '%," + strSearch + "') And CountryCode = '" + strCountryCode + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer_Sub MATCH '\"^" + strSearch + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + strSearch + "') And CountryCode = '" + strCountryCode + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUnion ALL "
                                        + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer_Sub MATCH '\"" + strSearch + "*\"' And (Singer_Sub Like '" + strSearch + ",%' OR Singer_Sub Like '%," + strSearch + "') And CountryCode = '" + strCountryCode + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t) as A "
                                        + " \tGroup By A.docid\t\t "
                                        + " ) "
                                        + " Order By (case When  lower(A.Title) = lower('" + strSearch + "') Then 1 Else 2 End), "
                                        + " \t\tmatchinfo(TB_SongSearch_POPJPOP, 'x') Desc, "
                                        + " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, "
                                        + " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase\t ";
                                subQuery += " LIMIT 100 OFFSET " + Page;
                                break;
                            case _ONLYE:
                                subQuery = " SELECT \t  "
                                        + "\tA.docid,  "
                                        + "\tA.Disp_Title as disp_Title, "
                                        + "     ifnull(A.title_kor,'') as title_kor, "
                                        + " \tA.Disp_Singer as disp_singer,"
                                        + "     ifnull(A.singer_kor, '') as singer_kor, "
                                        + "     A.songgubun, "
                                        + " \tA.Songkey, "
                                        + "    A.InstType, "
                                        + "     A.publishdate "
                                        + " FROM TB_SongSearch_POPJPOP AS A   "
                                        + " LEFT OUTER JOIN ( SELECT songno, playtype FROM TB_HymnList ) AS B On A.docid = B.songno "
                                        + " WHERE TB_SongSearch_POPJPOP  MATCH '^" + strSearch + "' AND A.docid IN ( \t "
                                        + " \tSELECT A.docid \t "
                                        + " \tFROM ( \t\t "
                                        + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE LENGTH(Title)      = LENGTH('" + strSearch + "') AND Title      MATCH '^" + strSearch + "' And CountryCode = '" + strCountryCode + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUNION ALL \t\t "
                                        + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE LENGTH(Title_Kor)  = LENGTH('" + strSearch + "') AND Title_Kor  MATCH '^" + strSearch + "' And CountryCode = '" + strCountryCode + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUNION ALL \t\t "
                                        + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE LENGTH(Singer)     = LENGTH('" + strSearch + "') AND Singer     MATCH '^" + strSearch + "' And CountryCode = '" + strCountryCode + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\tUNION ALL \t "
                                        + " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE LENGTH(Singer_Kor) = LENGTH('" + strSearch + "') AND Singer_Kor MATCH '^" + strSearch + "' And CountryCode = '" + strCountryCode + "' And Auth = '1'  " + strSongGubunQuery
                                        + " \t\t) AS A "
                                        + " \tGROUP BY A.docid  "
                                        + " )  "
                                        + " ORDER BY (CASE WHEN lower(A.Title) = lower('" + strSearch + "') THEN 1 ELSE 2 END),  "
                                        + " \tMATCHINFO(TB_SongSearch_POPJPOP , 'x') DESC,  "
                                        + " \t(CASE WHEN A.Title_Trim = '' THEN A.Title ELSE A.Title_Trim END) COLLATE NOCASE,  "
                                        + " \t(CASE WHEN A.Singer_Trim = '' THEN A.Singer ELSE A.Singer_Trim END) COLLATE NOCASE ";
                                subQuery += " LIMIT 100 OFFSET " + Page;
                                break;
                            default:
                                subQuery = " Select  "
                                        + "\tA.docid,  "
                                        + "\tA.Disp_Title as disp_Title, "
                                        + "     ifnull(A.title_kor,'') as title_kor, "
                                        + " \tA.Disp_Singer as disp_singer,"
                                        + "     ifnull(A.singer_kor, '') as singer_kor, "
                                        + "     A.songgubun, "
                                        + " \tA.Songkey, "
                                        + "    A.InstType, "
                                        + "     A.publishdate "
                                        + " From TB_SongSearch_POPJPOP AS A "
                                        + " Where TB_SongSearch_POPJPOP Match '\"" + strSearch + "*\"' ";
                                subQuery += " And A.CountryCode =  '" + strCountryCode + "'";
                                subQuery += " And A.Auth = '1' " + strSongGubunQuery;
                                subQuery += " Order By (CASE WHEN lower(A.Title) = lower('" + strSearch + "')  OR lower(A.Title_c) = lower('" + strSearch + "')   THEN 1  ";
                                subQuery += "                WHEN lower(A.singer) = lower('" + strSearch + "')  OR lower(A.Singer_c) = lower('" + strSearch + "')   THEN 2  ";
                                subQuery += "                else 3 end) Asc,";
                                subQuery += "         MatchInfo(TB_SongSearch_POPJPOP, 'x') Desc, A.Title_trim COLLATE nocase, A.Singer_Trim Collate Nocase ";
                                subQuery += " LIMIT 100 OFFSET " + Page;
                                break;
                        }
                    }
                    break;
            }

        }
        return subQuery;
    }



    /**
     * 검색 옵션에 따른 Midi 쿼리 Count
     * @param strWord 검색조건
     * @param strWordExceptSeperate 구분자 제외모드 검색어
     * @param strMedia 미디어 구분자( 0 : 한국 -> 테이블 구분 코드 )
     * @param bIsDCM 국내추가곡 필터링
     * @return 쿼리
     */
    public String strQueryListCount_midi(String strWord, String strWordExceptSeperate, String strMedia, ListOption listOption, ListEvent listEvent, SearchEvent searchEvent, String strFormatIdx, boolean bIsDCM, boolean bIsPerformance)
    {
        String strQuery = " ";

        String strFilter = " ";

        // 국내우선/국내추가곡에 따라 필터링이 추가됨.
        if (!bIsPerformance)
        {
            if (bIsDCM)
            {
                strFilter = "  And songgubun not in ('0013') ";
            }
            else
            {
                strFilter = " And songgubun <> '0013' ";
            }
        }

        if (strWord == null || strWord.equals("")) {

        } else {
            strWord = RegexManager.regexSpecialString(strWord, listOption, searchEvent);
            if (strWord != null) {
                strWord = strWord.replace("'", "''");
            }
        }


        if (strWordExceptSeperate == null || strWordExceptSeperate.equals("")) {

        } else {
            RegexManager.regexSpecialString(strWordExceptSeperate, listOption, searchEvent);
        }

        switch (strMedia)
        {
            case "0":
                if(TextUtils.isEmpty(strWord)){
                    strQuery = " Select  \tCount(A.docid) as cnt  From TB_SongSearch_Kor_content AS A ";
                    strQuery += " Where A.c20Auth = '1' ";
                } else {

                    strQuery = " Select  \tCount(A.docid) as cnt  From TB_SongSearch_Kor AS A ";

                    if (listEvent.equals(ListEvent._MULTI))
                    {
                        strQuery = " Select  \tCount(A.docid) as cnt  From TB_SongSearch_Kor as A ";
                        strQuery += " Where TB_SongSearch_Kor Match '" + strWord + "' ";
                        strQuery += " And A.Auth = '1' " + strFilter;
                    }
                    else if (listEvent.equals(ListEvent._ONLYT))
                    {
                        strQuery += " Where TB_SongSearch_Kor MATCH '\"" + strWord + "*\"' AND A.docid in ( ";

                        strQuery += " \tSelect ";
                        strQuery += " \t\tA.docid ";
                        strQuery += " \tFrom ( ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\"" + strWord + "*\"' And Auth = '1'  " + strFilter;

                        strQuery += " \t\tUnion ALL ";
                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\"" + strWord + "*\"' And Auth = '1'  " + strFilter;


                        strQuery += " \t) as A ";

                        strQuery += " \tGroup By A.docid ";


                        strQuery += " ) ";
                    }
                    else if (listEvent.equals(ListEvent._ONLYS))
                    {
                        strQuery += " Where TB_SongSearch_Kor  MATCH '\"" + strWord + "*\"' AND A.docid in ( ";

                        strQuery += " \tSelect ";
                        strQuery += " \t\tA.docid ";
                        strQuery += " \tFrom ( ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"^" + strWord + "*\"' And LENGTH(Singer) = LENGTH('" + strWord + "') And Auth = '1'  " + strFilter;
                        strQuery += " \t\tUnion ALL ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"" + strWord + "*\"' And (Singer Like '" + strWord + ",%' OR Singer Like '%," + strWord + "') And Auth = '1'  " + strFilter;
                        strQuery += " \t\tUnion ALL ";


                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"^" + strWord + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + strWord + "') And Auth = '1'  " + strFilter;
                        strQuery += " \t\tUnion ALL ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"" + strWord + "*\"' And (Singer_Trim Like '" + strWord + ",%' OR Singer_Trim Like '%," + strWord + "') And Auth = '1'  " + strFilter;

                        strQuery += " \t\tUnion ALL ";
                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"^" + strWord + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + strWord + "') And Auth = '1'  " + strFilter;

                        strQuery += " \t\tUnion ALL ";
                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"" + strWord + "*\"' And (Singer_Sub Like '" + strWord + ",%' OR Singer_Sub Like '%," + strWord + "') And Auth = '1'  " + strFilter;

                        strQuery += " \t) as A ";

                        strQuery += " \tGroup By A.docid ";

                        strQuery += " ) ";

                    }
                    else if (listEvent.equals(ListEvent._BOTHTS))
                    {
                        strQuery += " Where TB_SongSearch_Kor MATCH '\"" + strWord + "*\"' AND A.docid in ( ";

                        strQuery += " \tSelect ";
                        strQuery += " \t\tA.docid ";
                        strQuery += " \tFrom ( ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\"" + strWord + "*\"' And Auth = '1'  " + strFilter;
                        strQuery += " \t\tUnion ALL ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\"" + strWord + "*\"' And Auth = '1'  " + strFilter;

                        strQuery += " \t\tUnion ALL ";
                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\"" + strWord + "*\"' And Auth = '1'  " + strFilter;
                        strQuery += " \t\tUnion ALL ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"^" + strWord + "*\"' And LENGTH(Singer) = LENGTH('" + strWord + "') And Auth = '1'  " + strFilter;
                        strQuery += " \t\tUnion ALL ";
                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"" + strWord + "*\"' And (Singer Like '" + strWord + ",%' OR Singer Like '%," + strWord + "') And Auth = '1'  " + strFilter;
                        strQuery += " \t\tUnion ALL ";


                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"^" + strWord + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + strWord + "') And Auth = '1'  " + strFilter;
                        strQuery += " \t\tUnion ALL ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"" + strWord + "*\"' And (Singer_Trim Like '" + strWord + ",%' OR Singer_Trim Like '%," + strWord + "') And Auth = '1'  " + strFilter;
                        strQuery += " \t\tUnion ALL ";
                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"^" + strWord + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + strWord + "') And Auth = '1'  " + strFilter;

                        strQuery += " \t\tUnion ALL ";
                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"" + strWord + "*\"' And (Singer_Sub Like '" + strWord + ",%' OR Singer_Sub Like '%," + strWord + "') And Auth = '1'  " + strFilter;

                        strQuery += " \t) as A ";

                        strQuery += " \tGroup By A.docid\t\t ";

                        strQuery += " ) ";

                    }

                    else if (listEvent.equals(ListEvent._ONLYTSUB))
                    {
                        strQuery += " Where TB_SongSearch_Kor MATCH '\"" + strWord + "*\"' AND A.docid in ( ";

                        strQuery += " \tSelect ";
                        strQuery += " \t\tA.docid ";
                        strQuery += " \tFrom ( ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\"" + strWord + "*\"' And Auth = '1'  " + strFilter;


                        strQuery += " \t) as A ";

                        strQuery += " \tGroup By A.docid ";


                        strQuery += " ) ";
                    }

                    else if (listEvent.equals(ListEvent._ONLYE))
                    {

                        strQuery = " SELECT" +
                                " \t  \tCount(A.docid) as cnt " +
                                " FROM TB_SongSearch_Kor AS A " +
                                "   WHERE TB_SongSearch_Kor  MATCH '^" + strWord + "' AND A.docid IN ( \t ";

                        strQuery += " \tSELECT A.docid \t ";
                        strQuery += " \tFROM ( \t\t ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor " +
                                " WHERE LENGTH(Title)      = LENGTH('" + strWord + "') AND Title      MATCH '^" + strWord + "' And Auth = '1' " + strFilter;

                        strQuery += " \t\tUNION ALL \t\t ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor " +
                                " WHERE LENGTH(Title_Trim)      = LENGTH('" + strWord + "') AND Title_Trim      MATCH '^" + strWord + "' And Auth = '1' " + strFilter;

                        strQuery += " \t\tUNION ALL \t\t ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor " +
                                " WHERE LENGTH(Title_Kor)  = LENGTH('" + strWord + "') AND Title_Kor  MATCH '^" + strWord + "' And Auth = '1' " + strFilter;

                        strQuery += " \t\tUNION ALL \t\t ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor " +
                                " WHERE LENGTH(Singer)     = LENGTH('" + strWord + "') AND Singer     MATCH '^" + strWord + "' And Auth = '1'  " + strFilter;

                        strQuery += " \t\tUNION ALL \t ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor " +
                                " WHERE LENGTH(Singer_Trim)     = LENGTH('" + strWord + "') AND Singer_Trim     MATCH '^" + strWord + "' And Auth = '1'  " + strFilter;

                        strQuery += " \t\tUNION ALL \t ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor " +
                                " WHERE LENGTH(Singer_Kor) = LENGTH('" + strWord + "') AND Singer_Kor MATCH '^" + strWord + "' And Auth = '1'  " + strFilter;

                        strQuery += " \t\t) AS A ";
                        strQuery += " \tGROUP BY A.docid  ";
                        strQuery += " )  ";
                    }


                    else
                    {

                        strQuery = " Select  \tCount(A.docid) as cnt  From TB_SongSearch_Kor AS A ";
                        strQuery += " Where TB_SongSearch_Kor Match '\"" + strWord + "*\"' ";
                        strQuery += " And A.Auth = '1' " + strFilter;
                    }

                }

                break;
            case "1":
            case "2":
            case "3":
                if(TextUtils.isEmpty(strWord)){
                    strQuery = " Select  \tCount(A.docid) as cnt  From TB_SongSearch_POPJPOP AS A ";
                    strQuery += " Where A.Auth = '1' ";
                    strQuery += " And A.CountryCode =  '" + strMedia + "'";
                } else {

                    strQuery = " Select  \tCount(A.docid) as cnt  From TB_SongSearch_POPJPOP AS A ";

                    if (listEvent.equals(ListEvent._MULTI))
                    {
                        strQuery += " Where TB_SongSearch_POPJPOP Match '\"" + strWord + "*\"' ";
                        strQuery += " And A.CountryCode =  '" + strMedia + "'";
                        strQuery += " And A.Auth = '1' " + strFilter;
                    }

                    else if (listEvent.equals(ListEvent._ONLYT))
                    {
                        strQuery += " Where TB_SongSearch_POPJPOP MATCH '\"" + strWord + "*\"' AND A.docid in ( ";

                        strQuery += " \tSelect ";
                        strQuery += " \t\tA.docid ";
                        strQuery += " \tFrom ( ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title MATCH '\"" + strWord + "*\"' And CountryCode = '" + strMedia + "' And Auth = '1' " + strFilter;


                        strQuery += " \t) as A ";

                        strQuery += " \tGroup By A.docid ";


                        strQuery += " ) ";

                    }
                    else if (listEvent.equals(ListEvent._ONLYS))
                    {
                        strQuery += " Where TB_SongSearch_POPJPOP  MATCH '\"" + strWord + "*\"' AND A.docid in ( ";

                        strQuery += " \tSelect ";
                        strQuery += " \t\tA.docid ";
                        strQuery += " \tFrom ( ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer MATCH '\"^" + strWord + "*\"' And LENGTH(Singer) = LENGTH('" + strWord + "') And CountryCode = '" + strMedia + "' And Auth = '1'  " + strFilter;
                        strQuery += " \t\tUnion ALL ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer MATCH '\"" + strWord + "*\"' And (Singer Like '" + strWord + ",%' OR Singer Like '%," + strWord + "') And CountryCode = '" + strMedia + "' And Auth = '1'  " + strFilter;
                        strQuery += " \t\tUnion ALL ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer_Sub MATCH '\"^" + strWord + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + strWord + "') And CountryCode = '" + strMedia + "' And Auth = '1'  " + strFilter;

                        strQuery += " \t\tUnion ALL ";
                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer_Sub MATCH '\"" + strWord + "*\"' And (Singer_Sub Like '" + strWord + ",%' OR Singer_Sub Like '%," + strWord + "') And CountryCode = '" + strMedia + "' And Auth = '1'  " + strFilter;

                        strQuery += " \t) as A ";

                        strQuery += " \tGroup By A.docid ";

                        strQuery += " ) ";

                    }

                    else if (listEvent.equals(ListEvent._ONLYTSUB))
                    {
                        strQuery += " Where TB_SongSearch_POPJPOP MATCH '\"" + strWord + "*\"' AND A.docid in ( ";

                        strQuery += " \tSelect ";
                        strQuery += " \t\tA.docid ";
                        strQuery += " \tFrom ( ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title_Sub MATCH '\"" + strWord + "*\"' And CountryCode = '" + strMedia + "' And Auth = '1'  " + strFilter;


                        strQuery += " \t) as A ";

                        strQuery += " \tGroup By A.docid ";


                        strQuery += " ) ";
                    }

                    else if (listEvent.equals(ListEvent._BOTHTS))
                    {
                        strQuery += " Where TB_SongSearch_POPJPOP MATCH '\"" + strWord + "*\"' AND A.docid in ( ";

                        strQuery += " \tSelect ";
                        strQuery += " \t\tA.docid ";
                        strQuery += " \tFrom ( ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title MATCH '\"" + strWord + "*\"' And CountryCode = '" + strMedia + "' And Auth = '1'  " + strFilter;
                        strQuery += " \t\tUnion ALL ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title_Sub MATCH '\"" + strWord + "*\"' And CountryCode = '" + strMedia + "' And Auth = '1'  " + strFilter;

                        strQuery += " \t\tUnion ALL ";
                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer MATCH '\"^" + strWord + "*\"' And LENGTH(Singer) = LENGTH('" + strWord + "') And CountryCode = '" + strMedia + "' And Auth = '1'  " + strFilter;

                        strQuery += " \t\tUnion ALL ";
                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer MATCH '\"" + strWord + "*\"' And (Singer Like '" + strWord + ",%' OR Singer Like '%," + strWord + "') And CountryCode = '" + strMedia + "' And Auth = '1'  " + strFilter;

                        strQuery += " \t\tUnion ALL ";
                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer_Sub MATCH '\"^" + strWord + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + strWord + "') And CountryCode = '" + strMedia + "' And Auth = '1'  " + strFilter;

                        strQuery += " \t\tUnion ALL ";
                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer_Sub MATCH '\"" + strWord + "*\"' And (Singer_Sub Like '" + strWord + ",%' OR Singer_Sub Like '%," + strWord + "') And CountryCode = '" + strMedia + "' And Auth = '1'  " + strFilter;

                        strQuery += " \t) as A ";

                        strQuery += " \tGroup By A.docid\t\t ";

                        strQuery += " ) ";

                    }

                    else if (listEvent.equals(ListEvent._ONLYE))
                    {

                        strQuery = " SELECT" +
                                " \t  \tCount(A.docid) as cnt " +
                                " FROM TB_SongSearch_POPJPOP AS A " +
                                "   WHERE TB_SongSearch_POPJPOP  MATCH '^" + strWord + "' AND A.docid IN ( \t ";

                        strQuery += " \tSELECT A.docid \t ";
                        strQuery += " \tFROM ( \t\t ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  " +
                                "WHERE LENGTH(Title)      = LENGTH('" + strWord + "') AND Title      MATCH '^" + strWord + "' And CountryCode = '" + strMedia + "' And Auth = '1'  " + strFilter;

                        strQuery += " \t\tUNION ALL \t\t ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  " +
                                "WHERE LENGTH(Title_Kor)  = LENGTH('" + strWord + "') AND Title_Kor  MATCH '^" + strWord + "' And CountryCode = '" + strMedia + "' And Auth = '1'  " + strFilter;

                        strQuery += " \t\tUNION ALL \t\t ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  " +
                                "WHERE LENGTH(Singer)     = LENGTH('" + strWord + "') AND Singer     MATCH '^" + strWord + "' And CountryCode = '" + strMedia + "' And Auth = '1'  " + strFilter;

                        strQuery += " \t\tUNION ALL \t ";

                        strQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  " +
                                "WHERE LENGTH(Singer_Kor) = LENGTH('" + strWord + "') AND Singer_Kor MATCH '^" + strWord + "' And CountryCode = '" + strMedia + "' And Auth = '1'  " + strFilter;

                        strQuery += " \t\t) AS A ";
                        strQuery += " \tGROUP BY A.docid  ";
                        strQuery += " )  ";
                    }


                    else
                    {

                        strQuery = " Select  \tCount(A.docid) as cnt  From TB_SongSearch_POPJPOP AS A ";
                        strQuery += " Where TB_SongSearch_POPJPOP Match '\"" + strWord + "*\"' ";
                        strQuery += " And A.CountryCode =  '" + strMedia + "'";
                        strQuery += " And A.Auth = '1' " + strFilter;
                    }

                }

                break;
        }


        return strQuery;
    }

    public String strQuery_armr(String search, String search_trim, String realTimeCategory, String instrument, String InstProcessType, CommonCONST.ListOption listOption, CommonCONST.ListEvent listEvent, CommonCONST.SearchEvent autoEvent){
        //리스트 / 자동완성 검색 쿼리 생성
        String sList="";
        instrument = quoteLiteral(instrument);
        InstProcessType = quoteLiteral(InstProcessType);
        String sSearch=search;
        String sSearch_trim = search_trim;
        if(search != null) {
            if (!search.equals("")) {
                sSearch = RegexManager.regexSpecialString(search, listOption, autoEvent);
            }
        }
        if(search_trim != null){
            if(!search_trim.equals("")) {
                sSearch_trim = RegexManager.regexSpecialString(search_trim, listOption, autoEvent);
            }
        }

        if(listOption.equals(CommonCONST.ListOption._LIST)){
            //리스트
            if (TextUtils.isEmpty(sSearch)) {
                //검색조건이 없을때
                sList += " \tSelect\t\tA.docid,  ";//0
                sList += "\t\t(Case A.Title_Sub When '' Then A.Title Else A.Title || ' (' || A.Title_Sub || ')' End ) as Title,  ";//1
                sList += "     ifnull(A.title_kor,'') as title_kor, ";//2
                sList += "\t\t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || ' (' || A.Singer_Kor || ')' End) as Singer,  ";//3
                sList += "     ifnull(A.singer_kor, '') as singer_kor, ";//4
                sList += "      A.countrycode, ";//5
                sList += "      B.player, ";//6
                sList += "      B.playtype, ";//7
                sList += "      B.insttype ";//8
                sList += "\tFrom \tTB_SongSearch as A ";
                sList += " INNER Join ( ";
                sList += "\t\tSelect \t";
                sList += "\t\t\tsongno, player, ifnull(playtype,'') as playtype , ifnull(insttype,'') as insttype ";
                sList += "\t\tFrom TB_SongData ";
                if(!InstProcessType.equals("ALL")) {//플레이어
                    sList += "\tWHERE player = '" + InstProcessType + "' ";
                }
                sList += " ) as B On A.docid= B.songno ";
                sList += "\tWhere \tA.Auth = '1'  ";
                if(!instrument.equals("ALL")) {//악기
                    sList += " And B.insttype = '" + instrument + "'";
                }
                sList += " ORDER BY A.Title_trim COLLATE nocase, A.Singer_Trim Collate Nocase ";
            } else {
                //검색조건이 있을때
                if(listEvent.equals(CommonCONST.ListEvent._MULTI)){
                    //통합검색
                    sList += " \tSelect\t\tA.docid,  ";//0
                    sList += "\t\t(Case A.Title_Sub When '' Then A.Title Else A.Title || ' (' || A.Title_Sub || ')' End ) as Title,  ";//1
                    sList += "     ifnull(A.title_kor,'') as title_kor, ";//2
                    sList += "\t\t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || ' (' || A.Singer_Kor || ')' End) as Singer,  ";//3
                    sList += "     ifnull(A.singer_kor, '') as singer_kor, ";//4
                    sList += "      A.countrycode, ";//5
                    sList += "      B.player, ";//6
                    sList += "      B.playtype, ";//7
                    sList += "      B.insttype ";//8
                    sList += "\tFrom \tTB_SongSearch as A ";
                    sList += " INNER Join ( ";
                    sList += "\t\tSelect \t";
                    sList += "\t\t\tsongno, player, ifnull(playtype,'') as playtype , ifnull(insttype,'') as insttype ";
                    sList += "\t\tFrom TB_SongData ";
                    if(!InstProcessType.equals("ALL")) {//플레이어
                        sList += "\tWHERE player = '" + InstProcessType + "' ";
                    }
                    sList += " ) as B On A.docid= B.songno ";
                    sList += "\tWhere TB_SongSearch Match '" + sSearch + "'  ";
                    sList += "\tAND \tA.Auth = '1'  ";
                    if(!instrument.equals("ALL")) {//악기
                        sList += " And B.insttype = '" + instrument + "'";
                    }
                    sList += "\tOrder By MatchInfo(TB_SongSearch, 'x') Desc, Title_trim COLLATE nocase, Singer_Trim Collate Nocase  ";
                } else if(listEvent.equals(CommonCONST.ListEvent._ONLYT)){
                    //제목전용
                    sList += " \tSelect\t\tA.docid,  ";//0
                    sList += "\t\t(Case A.Title_Sub When '' Then A.Title Else A.Title || ' (' || A.Title_Sub || ')' End ) as Title,  ";//1
                    sList += "     ifnull(A.title_kor,'') as title_kor, ";//2
                    sList += "\t\t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || ' (' || A.Singer_Kor || ')' End) as Singer,  ";//3
                    sList += "     ifnull(A.singer_kor, '') as singer_kor, ";//4
                    sList += "      A.countrycode, ";//5
                    sList += "      B.player, ";//6
                    sList += "      B.playtype, ";//7
                    sList += "      B.insttype ";//8
                    sList += "\tFrom \tTB_SongSearch as A ";
                    sList += " INNER Join ( ";
                    sList += "\t\tSelect \t";
                    sList += "\t\t\tsongno, player, ifnull(playtype,'') as playtype , ifnull(insttype,'') as insttype ";
                    sList += "\t\tFrom TB_SongData ";
                    if(!InstProcessType.equals("ALL")) {//플레이어
                        sList += "\tWHERE player = '" + InstProcessType + "' ";
                    }
                    sList += " ) as B On A.docid= B.songno ";
                    sList += "\tWhere TB_SongSearch match '\"" + sSearch + "*\"' And A.docid in (  ";
                    sList += "\t\tSelect  ";
                    sList += "\t\t\tA.docid  ";
                    sList += "\t\tFrom (  ";
                    sList += "\t\t\tSELECT docid FROM TB_SongSearch  ";
                    sList += "\t\t\tWHERE Title MATCH '\"" + sSearch + "*\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion ALL  ";
                    sList += "\t\t\tSELECT docid FROM TB_SongSearch  ";
                    sList += "\t\t\tWHERE Title_Trim MATCH '\"" + sSearch + "*\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion ALL  ";
                    sList += "\t\t\tSELECT docid FROM TB_SongSearch  ";
                    sList += "\t\t\tWHERE Title_Kor MATCH '\"" + sSearch + "*\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion ALL  ";
                    sList += "\t\t\tSELECT docid FROM TB_SongSearch  ";
                    sList += "\t\t\tWHERE Title_Sub MATCH '\"" + sSearch + "*\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion ALL\t\t\t\t  ";
                    sList += "\t\t\tSELECT docid FROM TB_SongSearch  ";
                    sList += "\t\t\tWHERE Title_c MATCH '\"" + sSearch + "*\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion ALL  ";
                    sList += "\t\t\tSELECT docid FROM TB_SongSearch  ";
                    sList += "\t\t\tWHERE Title_c_Trim MATCH '\"" + sSearch + "*\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion ALL  ";
                    sList += "\t\t\tSELECT docid FROM TB_SongSearch  ";
                    sList += "\t\t\tWHERE Title_c_Kor MATCH '\"" + sSearch + "*\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion ALL  ";
                    sList += "\t\t\tSELECT docid FROM TB_SongSearch  ";
                    sList += "\t\t\tWHERE Title_c_Sub MATCH '\"" + sSearch + "*\"' And Auth = '1'  ";
                    sList += "\t\t) as A  ";
                    sList += "\t\tGroup By A.docid\t\t  ";
                    sList += "\t)  ";
                    if(!instrument.equals("ALL")) {//악기
                        sList += " And B.insttype = '" + instrument + "'";
                    }
                    sList += "\tOrder By MatchInfo(TB_SongSearch, 'x') Desc, A.Title_trim COLLATE nocase, A.Singer_Trim Collate Nocase  ";
                } else if(listEvent.equals(CommonCONST.ListEvent._ONLYS)){
                    //가수 전용
                    sList += " \tSelect\t\tA.docid,  ";//0
                    sList += "\t\t(Case A.Title_Sub When '' Then A.Title Else A.Title || ' (' || A.Title_Sub || ')' End ) as Title,  ";//1
                    sList += "     ifnull(A.title_kor,'') as title_kor, ";//2
                    sList += "\t\t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || ' (' || A.Singer_Kor || ')' End) as Singer,  ";//3
                    sList += "     ifnull(A.singer_kor, '') as singer_kor, ";//4
                    sList += "      A.countrycode, ";//5
                    sList += "      B.player, ";//6
                    sList += "      B.playtype, ";//7
                    sList += "      B.insttype ";//8
                    sList += "\tFrom \tTB_SongSearch as A ";
                    sList += " INNER Join ( ";
                    sList += "\t\tSelect \t";
                    sList += "\t\t\tsongno, player, ifnull(playtype,'') as playtype , ifnull(insttype,'') as insttype ";
                    sList += "\t\tFrom TB_SongData ";
                    if(!InstProcessType.equals("ALL")) {//플레이어
                        sList += "\tWHERE player = '" + InstProcessType + "' ";
                    }
                    sList += " ) as B On A.docid= B.songno ";
                    sList += "\tWhere TB_SongSearch match '\"" + sSearch + "\"' And A.docid in (  ";
                    sList += "\t\tSelect  ";
                    sList += "\t\t\tA.docid  ";
                    sList += "\t\tFrom (  ";
                    sList += "\t\t\tSELECT docid FROM TB_SongSearch  ";
                    sList += "\t\t\tWHERE Singer MATCH '\"" + sSearch + "\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion ALL  ";
                    sList += "\t\t\tSELECT docid FROM TB_SongSearch  ";
                    sList += "\t\t\tWHERE Singer_Trim MATCH '\"" + sSearch + "\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion ALL  ";
                    sList += "\t\t\tSELECT docid FROM TB_SongSearch  ";
                    sList += "\t\t\tWHERE Singer_Kor MATCH '\"" + sSearch + "\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion ALL  ";
                    sList += "\t\t\tSELECT docid FROM TB_SongSearch  ";
                    sList += "\t\t\tWHERE Singer_c MATCH '\"" + sSearch + "\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion ALL  ";
                    sList += "\t\t\tSELECT docid FROM TB_SongSearch  ";
                    sList += "\t\t\tWHERE Singer_c_Trim MATCH '\"" + sSearch + "\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion ALL  ";
                    sList += "\t\t\tSELECT docid FROM TB_SongSearch  ";
                    sList += "\t\t\tWHERE Singer_c_Kor MATCH '\"" + sSearch + "\"' And Auth = '1'  ";
                    sList += "\t\t) as A  ";
                    sList += "\t\tGroup By A.docid\t\t  ";
                    sList += "\t)  ";
                    if(!instrument.equals("ALL")) {//악기
                        sList += " And B.insttype = '" + instrument + "'";
                    }
                    sList += "\tOrder By MatchInfo(TB_SongSearch, 'x') Desc, A.Title_trim COLLATE nocase, A.Singer_Trim Collate Nocase  ";
                } else if(listEvent.equals(CommonCONST.ListEvent._BOTHTS)){
                    //제목-가수 전용
                    sList += " \tSelect\t\tA.docid,  ";//0
                    sList += "\t\t(Case A.Title_Sub When '' Then A.Title Else A.Title || ' (' || A.Title_Sub || ')' End ) as Title,  ";//1
                    sList += "     ifnull(A.title_kor,'') as title_kor, ";//2
                    sList += "\t\t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || ' (' || A.Singer_Kor || ')' End) as Singer,  ";//3
                    sList += "     ifnull(A.singer_kor, '') as singer_kor, ";//4
                    sList += "      A.countrycode, ";//5
                    sList += "      B.player, ";//6
                    sList += "      B.playtype, ";//7
                    sList += "      B.insttype ";//8
                    sList += "\tFrom \tTB_SongSearch as A ";
                    sList += " INNER Join ( ";
                    sList += "\t\tSelect \t";
                    sList += "\t\t\tsongno, player, ifnull(playtype,'') as playtype , ifnull(insttype,'') as insttype ";
                    sList += "\t\tFrom TB_SongData ";
                    if(!InstProcessType.equals("ALL")) {//플레이어
                        sList += "\tWHERE player = '" + InstProcessType + "' ";
                    }
                    sList += " ) as B On A.docid= B.songno ";
                    sList += "\tWhere TB_SongSearch MATCH '\"" + sSearch + "*\"' And A.Auth = '1'  ";
                    if(!instrument.equals("ALL")) {//악기
                        sList += " And B.insttype = '" + instrument + "'";
                    }
                    sList += "\tOrder By MatchInfo(TB_SongSearch, 'x') Desc, A.Title_trim COLLATE nocase, A.Singer_Trim Collate Nocase";
                } else {
                    //나머지
                    sList += " \tSelect\t\tA.docid,  ";//0
                    sList += "\t\t(Case A.Title_Sub When '' Then A.Title Else A.Title || ' (' || A.Title_Sub || ')' End ) as Title,  ";//1
                    sList += "     ifnull(A.title_kor,'') as title_kor, ";//2
                    sList += "\t\t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || ' (' || A.Singer_Kor || ')' End) as Singer,  ";//3
                    sList += "     ifnull(A.singer_kor, '') as singer_kor, ";//4
                    sList += "      A.countrycode, ";//5
                    sList += "      B.player, ";//6
                    sList += "      B.playtype, ";//7
                    sList += "      B.insttype ";//8
                    sList += "\tFrom \tTB_SongSearch as A ";
                    sList += " INNER Join ( ";
                    sList += "\t\tSelect \t";
                    sList += "\t\t\tsongno, player, ifnull(playtype,'') as playtype , ifnull(insttype,'') as insttype ";
                    sList += "\t\tFrom TB_SongData ";
                    if(!InstProcessType.equals("ALL")) {//플레이어
                        sList += "\tWHERE player = '" + InstProcessType + "' ";
                    }
                    sList += " ) as B On A.docid= B.songno ";
                    sList += "\tWhere \tTB_SongSearch Match '" + sSearch + "*' ";
                    sList += "\tAnd \tA.Auth = '1' ";
                    if(!instrument.equals("ALL")) {//악기
                        sList += " And B.insttype = '" + instrument + "'";
                    }
                    sList += "\tOrder By MatchInfo(TB_SongSearch, 'x') Desc, A.Title_trim COLLATE nocase, A.Singer_Trim Collate Nocase ";
                }

            }
        } else if(listOption.equals(CommonCONST.ListOption._AUTO)) {
            //자동 완성
            switch (autoEvent) {
                case _AUTO_SING: //가수 초성
                    sList += " \t\tSelect \t\t\t'S' as Gubun, Singer as Sch, (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Disp, SongCnt ";
                    sList += "\t\tFrom TB_Singer_Chosung ";
                    sList += "\t\tWhere Singer_c = '" + sSearch + "' ";
                    sList += "\t\tOrder By SongCnt Desc Limit ";
                    sList += "12";
                    break;
                case _AUTO_CNT:	//제목 건수
                    sList += "  Select  \tCount(X.docid)  From ( ";
                    sList += " \tSelect ";
                    sList += " \t\tA.docid ";
                    sList += " \tFrom ( ";
                    sList += " \t\tSELECT docid FROM TB_SongSearch ";
                    sList += " \t\tWHERE Title MATCH '\"" + sSearch + "*\"' And Auth = '1'  ";
                    sList += " \t\tUnion ALL ";
                    sList += " \t\tSELECT docid FROM TB_SongSearch ";
                    sList += " \t\tWHERE Title_Trim MATCH '\"" + sSearch + "*\"' And Auth = '1'  ";
                    sList += " \t\tUnion ALL ";
                    sList += " \t\tSELECT docid FROM TB_SongSearch ";
                    sList += " \t\tWHERE Title_Kor MATCH '\"" + sSearch + "*\"' And Auth = '1'  ";
                    sList += " \t\tUnion ALL ";
                    sList += " \t\tSELECT docid FROM TB_SongSearch ";
                    sList += " \t\tWHERE Title_Sub MATCH '\"" + sSearch + "*\"' And Auth = '1'  ";
                    sList += " \t\tUnion ALL\t\t\t\t ";
                    sList += " \t\tSELECT docid FROM TB_SongSearch ";
                    sList += " \t\tWHERE Title_c MATCH '\"" + sSearch + "*\"' And Auth = '1'  ";
                    sList += " \t\tUnion ALL ";
                    sList += " \t\tSELECT docid FROM TB_SongSearch ";
                    sList += " \t\tWHERE Title_c_Trim MATCH '\"" + sSearch + "*\"' And Auth = '1'  ";
                    sList += " \t\tUnion ALL ";
                    sList += " \t\tSELECT docid FROM TB_SongSearch ";
                    sList += " \t\tWHERE Title_c_Kor MATCH '\"" + sSearch + "*\"' And Auth = '1'  ";
                    sList += " \t\tUnion ALL ";
                    sList += " \t\tSELECT docid FROM TB_SongSearch ";
                    sList += " \t\tWHERE Title_c_Sub MATCH '\"" + sSearch + "*\"' And Auth = '1'  ";

                    sList += " \t) as A ";
                    if (!instrument.equals("ALL") || !InstProcessType.equals("ALL")) {
                        //악기나 플레이어를 검색할려면
                        sList += " Inner Join (  ";
                        sList += "\t\tselect songNo From TB_SongData";
                        sList += " \tWhere songno is not null";
                        if (!instrument.equals("ALL")) {
                            //악기 검색
                            sList += " And InstType = '" + instrument + "' ";
                        }
                        if(!InstProcessType.equals("ALL")){
                            sList += "\tAnd player = '" + InstProcessType + "' ";
                        }
                        sList += " ) as B ON A.docid = B.songno ";
                    }

                    sList += " \tGroup By A.docid ";
                    sList += " ) as X ";
                    break;
                case _AUTO_A:
                    sList += " \tSELECT \t\tA.Gubun, A.Sch,  ";
                    sList += "\t\t(CASE IFNULL(Disp.Singer_Kor, '') WHEN '' THEN A.Sch ELSE A.Sch || '(' || Disp.Singer_Kor || ')' END) AS Disp,\t";
                    sList += "\t\tSongCnt AS TotalCount ";
                    sList += "\tFROM ( \t";
                    sList += "\t\tSELECT (CASE WHEN COUNT(GubunProc.Gubun) > 1 Then 'B' ELSE GubunProc.Gubun END) AS Gubun, GubunProc.Sch, SUM(GubunProc.SongCnt) AS SongCnt ";
                    sList += "\t\tFROM ( ";
                    sList += "\t\t\tSELECT Gubun, Sch, (Case When Cnt = 0 Then COUNT(docid) Else 999 End) AS SongCnt \t";
                    sList += "\t\t\tFROM ( \t";
                    sList += "\t\t\t\tSELECT docid, Gubun, Sch, Cnt ";
                    sList += "\t\t\t\tFROM ( \t";


                    sList += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Title         MATCH '\"" + sSearch + "*\"' And Auth = '1'  UNION ALL \t";
                    sList += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Title_Trim    MATCH '\"" + sSearch + "*\"' And Auth = '1'  UNION ALL \t";
                    sList += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title_Sub  AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Title_Sub     MATCH '\"" + sSearch + "*\"' And Auth = '1'  UNION ALL \t";
                    sList += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Title_Kor     MATCH '\"" + sSearch + "*\"' And Auth = '1'  UNION ALL ";

                    sList += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Title_c       MATCH '\"" + sSearch + "*\"' And Auth = '1'  UNION ALL ";
                    sList += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Title_c_Trim  MATCH '\"" + sSearch + "*\"' And Auth = '1'  UNION ALL ";
                    sList += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title_Sub  AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Title_c_Sub   MATCH '\"" + sSearch + "*\"' And Auth = '1'  UNION ALL ";
                    sList += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Title_c_Kor   MATCH '\"" + sSearch + "*\"' And Auth = '1'  UNION ALL ";

                    sList += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 999 as Cnt FROM TB_SongSearch WHERE LENGTH(Title_c) = LENGTH('" +
                            sSearch + "') And Title_c       MATCH '\"^" + sSearch + "*\"' And Auth = '1'  UNION ALL ";
                    sList += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 999 as Cnt FROM TB_SongSearch WHERE LENGTH(Title_c_Trim) = LENGTH('" +
                            sSearch + "') And Title_c_Trim  MATCH '\"^" + sSearch + "*\"' And Auth = '1'  UNION ALL ";
                    sList += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 999 as Cnt FROM TB_SongSearch WHERE LENGTH(Title_c_Kor) = LENGTH('" +
                            sSearch + "') And Title_c_Kor   MATCH '\"" + sSearch + "*\"' And Auth = '1'  UNION ALL ";

                    sList += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Singer        MATCH '\"" + sSearch + "*\"' And Auth = '1'  UNION ALL ";
                    sList += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Singer_Trim   MATCH '\"" + sSearch + "*\"' And Auth = '1'  UNION ALL ";
                    sList += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Singer_Kor    MATCH '\"" + sSearch + "*\"' And Auth = '1'  UNION ALL ";

                    sList += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Singer_c      MATCH '\"" + sSearch + "*\"' And Auth = '1'  UNION ALL ";
                    sList += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Singer_c_Trim MATCH '\"" + sSearch + "*\"' And Auth = '1'  UNION ALL ";
                    sList += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Singer_c_Kor  MATCH '\"" + sSearch + "*\"' And Auth = '1'  UNION ALL ";

                    sList += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 999 as Cnt FROM TB_SongSearch WHERE LENGTH(Singer_c) = LENGTH('" +
                            sSearch + "') And Singer_c       MATCH '\"^" + sSearch + "*\"' And Auth = '1'  UNION ALL ";
                    sList += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 999 as Cnt FROM TB_SongSearch WHERE LENGTH(Singer_c_Trim) = LENGTH('" +
                            sSearch + "') And Singer_c_Trim  MATCH '\"^" + sSearch + "*\"' And Auth = '1'  UNION ALL ";
                    sList += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 999 as Cnt FROM TB_SongSearch WHERE LENGTH(Singer_c_Kor) = LENGTH('" +
                            sSearch + "') And Singer_c_Kor   MATCH '\"^" + sSearch + "*\"' And Auth = '1' ";

                    sList += "\t\t\t\t) AS Temp1 \t";

                    // 악기선택
                    if (!instrument.equals("ALL") || !InstProcessType.equals("ALL")) {
                        //악기나 플레이어를 검색할려면
                        sList += " Inner Join (  ";
                        sList += "\t\tselect songNo From TB_SongData";
                        sList += " \tWhere songno is not null";
                        if (!instrument.equals("ALL")) {
                            //악기 검색
                            sList += " And InstType = '" + instrument + "' ";
                        }
                        //플레이어 선택
                        if(!InstProcessType.equals("ALL")){
                            sList += "\tAnd player = '" + InstProcessType + "' ";
                        }
                        sList += " ) as B ON Temp1.docid = B.songno ";
                    }

                    sList += "\t\t\t\tGROUP BY docid, Gubun, Sch ";
                    sList += "\t\t\t) AS AutoComplete ";
                    sList += "\t   GROUP BY Gubun, Sch COLLATE NOCASE ";
                    sList += "\t) AS GubunProc ";
                    sList += "\t\tGroup By GubunProc.Sch collate nocase ";
                    sList += "\t\tORDER BY Sum(GubunProc.SongCnt) DESC LIMIT 16 ";
                    sList += "\t) AS A ";
                    sList += "\tLEFT OUTER JOIN( ";
                    sList += "\t\tSELECT A.Singer, A.Singer_Kor ";
                    sList += "\t\tFROM ( \t";
                    sList += "\t\t\tSELECT Singer, CASE WHEN Singer = Singer_Kor THEN '' ELSE Singer_Kor END AS Singer_Kor FROM TB_SongSearch WHERE Singer        MATCH '\"" + sSearch + "*\"' UNION ALL ";
                    sList += "\t\t\tSELECT Singer, CASE WHEN Singer = Singer_Kor THEN '' ELSE Singer_Kor END AS Singer_Kor FROM TB_SongSearch WHERE Singer_Trim   MATCH '\"" + sSearch + "*\"' UNION ALL ";
                    sList += "\t\t\tSELECT Singer, CASE WHEN Singer = Singer_Kor THEN '' ELSE Singer_Kor END AS Singer_Kor FROM TB_SongSearch WHERE Singer_Kor    MATCH '\"" + sSearch + "*\"' UNION ALL ";
                    sList += "\t\t    SELECT Singer, CASE WHEN Singer_c = Singer_c_Kor THEN '' ELSE Singer_Kor END AS Singer_Kor FROM TB_SongSearch WHERE Singer_c      MATCH '\"" + sSearch + "*\"' UNION ALL ";
                    sList += "\t\t\tSELECT Singer, CASE WHEN Singer_c = Singer_c_Kor THEN '' ELSE Singer_Kor END AS Singer_Kor FROM TB_SongSearch WHERE Singer_c_Trim MATCH '\"" + sSearch + "*\"' UNION ALL ";
                    sList += "\t\t\tSELECT Singer, CASE WHEN Singer_c = Singer_c_Kor THEN '' ELSE Singer_Kor END AS Singer_Kor FROM TB_SongSearch WHERE Singer_c_Kor  MATCH '\"" + sSearch + "*\"' ";
                    sList += "\t\t) AS A \t";
                    sList += "\t\tGROUP BY A.Singer, A.Singer_Kor ";
                    sList += "\t) AS Disp ON A.Gubun = 'S' AND A.Sch = Disp.Singer ";
                    sList += "\tORDER BY A.SongCnt DESC, Disp COLLATE NOCASE LIMIT 16 ";

                    break;
                case _AUTO_T:
                    sList += " \tSelect \t\t'P' as Gubun, ";
                    sList += "\t\t(Singer || ' ' || Title) as Sch, ";//1
                    sList += "\t\t(Singer || ' ' || (Case Title_Sub When '' Then Title Else Title || ' '  || '(' || Title_Sub || ')' End ) ) AS Disp, ";//2
                    sList += "\t\t'' as TotalCount ";//3
                    sList += "\tFrom TB_SongSearch ";
                    sList += "\tWhere docid in ( ";
                    sList += "\t\tSelect ";
                    sList += "\t\t\tA.docid ";
                    sList += "\t\tFrom ( ";

                    sList += "\t\t\tSELECT docid From TB_SongSearch Where Singer Match '\"^" + sSearch + "\"' And Auth = '1'   ";
                    sList += "\t\t\tUnion All ";
                    sList += "\t\t\tSELECT docid From TB_SongSearch Where Singer_Trim Match '\"^" + sSearch + "\"' And Auth = '1'   ";
                    sList += "\t\t\tUnion All ";
                    sList += "\t\t\tSELECT docid From TB_SongSearch Where Singer_Kor Match '\"^" + sSearch + "\"' And Auth = '1'   ";
                    sList += "\t\t\tUnion All ";
                    sList += "\t\t\tSELECT docid From TB_SongSearch Where Singer_c Match '\"^" + sSearch + "\"' And Auth = '1'   ";
                    sList += "\t\t\tUnion All ";
                    sList += "\t\t\tSELECT docid From TB_SongSearch Where Singer_c_Trim Match '\"^" + sSearch + "\"' And Auth = '1'   ";
                    sList += "\t\t\tUnion All ";
                    sList += "\t\t\tSELECT docid From TB_SongSearch Where Singer_c_Kor Match '\"^" + sSearch + "\"' And Auth = '1'   ";

                    sList += "\t\t) as A ";
                    if (!instrument.equals("ALL") || !InstProcessType.equals("ALL")) {
                        //악기나 플레이어를 검색할려면
                        sList += " Inner Join (  ";
                        sList += "\t\tselect songNo From TB_SongData";
                        sList += " \tWhere songno is not null";
                        if (!instrument.equals("ALL")) {
                            //악기 검색
                            sList += " And InstType = '" + instrument + "' ";
                        }
                        //플레이어 선택
                        if(!InstProcessType.equals("ALL")){
                            sList += "\tAnd player = '" + InstProcessType + "' ";
                        }
                        sList += " ) as B ON A.docid = B.songno ";
                    }

                    sList += "\t\tGroup By A.docid ";
                    sList += "\t) ";

                    sList += "\tOrder By Disp Collate Nocase Limit 12";
                    break;
                case _AUTO_ST: //가수 + 제목
                    sList += " \tSelect \t\t'P' as Gubun, ";
                    sList += "\t\t(Singer || ' ' || Title) as Sch, ";//1
                    sList += "\t\t(Singer || ' ' || (Case Title_Sub When '' Then Title Else Title || ' '  || '(' || Title_Sub || ')' End )) AS Disp, ";//2
                    sList += "\t\t'' as TotalCount ";//3
                    sList += "\tFrom TB_SongSearch ";
                    sList += "\tWhere docid in ( ";
                    sList += "\t\tSelect ";
                    sList += "\t\t\tA.docid ";
                    sList += "\t\tFrom ( ";

                    sList += "\t\t\tSelect docid From TB_SongSearch Where Singer match '^" + sSearch + "' And Auth = '1'   ";
                    sList += "\t\t\tUnion ALL ";
                    sList += "\t\t\tSelect docid From TB_SongSearch Where Singer_Trim match '^" + sSearch + "' And Auth = '1'   ";
                    sList += "\t\t\tUnion ALL ";
                    sList += "\t\t\tSelect docid From TB_SongSearch Where Singer_Sub match '^" + sSearch + "' And Auth = '1'   ";
                    sList += "\t\t\tUnion ALL ";
                    sList += "\t\t\tSelect docid From TB_SongSearch Where Singer_Kor match '^" + sSearch + "' And Auth = '1'   ";
                    sList += "\t\t\tUnion ALL ";
                    sList += "\t\t\tSelect docid From TB_SongSearch Where Singer_c match '^" + sSearch + "' And Auth = '1'   ";
                    sList += "\t\t\tUnion ALL ";
                    sList += "\t\t\tSelect docid From TB_SongSearch Where Singer_c_trim match '^" + sSearch + "' And Auth = '1'   ";
                    sList += "\t\t\tUnion ALL ";
                    sList += "\t\t\tSelect docid From TB_SongSearch Where Singer_c_kor match '^" + sSearch + "' And Auth = '1'   ";

                    sList += "\t\t) as A ";
                    if (!instrument.equals("ALL") || !InstProcessType.equals("ALL")) {
                        //악기나 플레이어를 검색할려면
                        sList += " Inner Join (  ";
                        sList += "\t\tselect songNo From TB_SongData";
                        sList += " \tWhere songno is not null";
                        if (!instrument.equals("ALL")) {
                            //악기 검색
                            sList += " And InstType = '" + instrument + "' ";
                        }
                        //플레이어 선택
                        if(!InstProcessType.equals("ALL")){
                            sList += "\tAnd player = '" + InstProcessType + "' ";
                        }
                        sList += " ) as B ON A.docid = B.songno ";
                    }

                    sList += "\t\tWhere A.docid in ( ";
                    sList += "\t\t\tSelect docid From TB_SongSearch Where Title match '^" + sSearch_trim + "*' ";
                    sList += "\t\t\tUnion ALL ";
                    sList += "\t\t\tSelect docid From TB_SongSearch Where Title_Trim match '^" + sSearch_trim + "*' ";
                    sList += "\t\t\tUnion ALL ";
                    sList += "\t\t\tSelect docid From TB_SongSearch Where Title_kor match '^" + sSearch_trim + "*' ";
                    sList += "\t\t\tUnion ALL ";
                    sList += "\t\t\tSelect docid From TB_SongSearch Where Title_c match '^" + sSearch_trim + "*' ";
                    sList += "\t\t\tUnion ALL ";
                    sList += "\t\t\tSelect docid From TB_SongSearch Where Title_c_Trim match '^" + sSearch_trim + "*' ";
                    sList += "\t\t\tUnion ALL ";
                    sList += "\t\t\tSelect docid From TB_SongSearch Where Title_c_kor match '^" + sSearch_trim + "*' ";
                    sList += "\t\t) ";
                    sList += "\t\tGroup By A.docid ";
                    sList += "\t) ";
                    sList += "\tOrder By Disp Collate Nocase Limit ";
                    sList += "12";
                    break;
                case _AUTO_S:
                    sList += " \tSelect \t\t'S' as Gubun, ";//0
                    sList += "A.Singer as Sch, ";//1
                    sList += "\t\t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || '(' || A.Singer_Kor || ')' End) as Disp, ";//2
                    sList += "\t\t'' AS TotalCount ";//3
                    sList += "\tFrom ( ";

                    sList += "\t\tSELECT docid, Singer, Singer_Kor From TB_SongSearch Where Singer Match '\"^" + sSearch + "\"' And Auth = '1'   ";
                    sList += "\t\tUnion All ";
                    sList += "\t\tSELECT docid, Singer, Singer_Kor From TB_SongSearch Where Singer_Trim Match '\"^" + sSearch + "\"' And Auth = '1'   ";
                    sList += "\t\tUnion All ";
                    sList += "\t\tSELECT docid, Singer, Singer_Kor From TB_SongSearch Where Singer_Kor Match '\"^" + sSearch + "\"' And Auth = '1'   ";
                    sList += "\t\tUnion All ";
                    sList += "\t\tSELECT docid, Singer, Singer_Kor From TB_SongSearch Where Singer_c Match '\"^" + sSearch + "\"' And Auth = '1'   ";
                    sList += "\t\tUnion All ";
                    sList += "\t\tSELECT docid, Singer, Singer_Kor From TB_SongSearch Where Singer_c_Trim Match '\"^" + sSearch + "\"' And Auth = '1'   ";
                    sList += "\t\tUnion All ";
                    sList += "\t\tSELECT docid, Singer, Singer_Kor From TB_SongSearch Where Singer_c_Kor Match '\"^" + sSearch + "\"' And Auth = '1'   ";

                    sList += "\t) as A ";
                    if (!instrument.equals("ALL") || !InstProcessType.equals("ALL")) {
                        //악기나 플레이어를 검색할려면
                        sList += " Inner Join (  ";
                        sList += "\t\tselect songNo From TB_SongData";
                        sList += " \tWhere songno is not null";
                        if (!instrument.equals("ALL")) {
                            //악기 검색
                            sList += " And InstType = '" + instrument + "' ";
                        }
                        //플레이어 선택
                        if(!InstProcessType.equals("ALL")){
                            sList += "\tAnd player = '" + InstProcessType + "' ";
                        }
                        sList += " ) as B ON A.docid = B.songno ";
                    }

                    sList += "\tGroup By Singer ";
                    sList += "\tOrder By Count(A.docid) Desc Limit ";
                    sList += "12";
                    break;
                case _AUTO_SCNT:
                    sList += " \t\tSelect ";//0
                    sList += "\t\t\tA.Singer ";//1
                    sList += "\t\tFrom ( ";

                    sList += "\t\t\tSELECT LTRIM(RTRIM(Singer)) as Singer, docid From TB_SongSearch Where Singer Match '\"^" + sSearch + "\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion All ";
                    sList += "\t\t\tSELECT LTRIM(RTRIM(Singer)) as Singer, docid From TB_SongSearch Where Singer_Trim Match '\"^" + sSearch + "\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion All ";
                    sList += "\t\t\tSELECT LTRIM(RTRIM(Singer)) as Singer, docid From TB_SongSearch Where Singer_Kor Match '\"^" + sSearch + "\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion All ";
                    sList += "\t\t\tSELECT LTRIM(RTRIM(Singer)) as Singer, docid From TB_SongSearch Where Singer_c Match '\"^" + sSearch + "\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion All ";
                    sList += "\t\t\tSELECT LTRIM(RTRIM(Singer)) as Singer, docid From TB_SongSearch Where Singer_c_Trim Match '\"^" + sSearch + "\"' And Auth = '1'  ";
                    sList += "\t\t\tUnion All ";
                    sList += "\t\t\tSELECT LTRIM(RTRIM(Singer)) as Singer, docid From TB_SongSearch Where Singer_c_Kor Match '\"^" + sSearch + "\"' And Auth = '1'  ";
                    sList += "\t\t) as A ";

                    if (!instrument.equals("ALL") || !InstProcessType.equals("ALL")) {
                        //악기나 플레이어를 검색할려면
                        sList += " Inner Join (  ";
                        sList += "\t\tselect songNo From TB_SongData";
                        sList += " \tWhere songno is not null";
                        if (!instrument.equals("ALL")) {
                            //악기 검색
                            sList += " And InstType = '" + instrument + "' ";
                        }
                        //플레이어 선택
                        if(!InstProcessType.equals("ALL")){
                            sList += "\tAnd player = '" + InstProcessType + "' ";
                        }
                        sList += " ) as B ON A.docid = B.songno ";
                    }

                    sList += "\t\tGroup By A.Singer ";

                    sList += "\t\tOrder By A.Singer Collate Nocase ";

                    break;
                case _AUTO_CNTS:
                    sList += "  Select  \tCount(X.docid)  From ( ";
                    sList += " \tSelect ";
                    sList += " \t\tA.docid ";
                    sList += " \tFrom ( ";
                    sList += " \t\tSELECT docid FROM TB_SongSearch ";
                    sList += " \t\tWHERE Singer MATCH '\"" + sSearch + "\"' And Auth = '1'  ";
                    sList += " \t\tUnion ALL ";
                    sList += " \t\tSELECT docid FROM TB_SongSearch ";
                    sList += " \t\tWHERE Singer_Trim MATCH '\"" + sSearch + "\"' And Auth = '1'  ";
                    sList += " \t\tUnion ALL ";
                    sList += " \t\tSELECT docid FROM TB_SongSearch ";
                    sList += " \t\tWHERE Singer_Kor MATCH '\"" + sSearch + "\"' And Auth = '1'  ";
                    sList += " \t\tUnion ALL ";
                    sList += " \t\tSELECT docid FROM TB_SongSearch ";
                    sList += " \t\tWHERE Singer_c MATCH '\"" + sSearch + "\"' And Auth = '1'  ";
                    sList += " \t\tUnion ALL ";
                    sList += " \t\tSELECT docid FROM TB_SongSearch ";
                    sList += " \t\tWHERE Singer_c_Trim MATCH '\"" + sSearch + "\"' And Auth = '1'  ";
                    sList += " \t\tUnion ALL ";
                    sList += " \t\tSELECT docid FROM TB_SongSearch ";
                    sList += " \t\tWHERE Singer_c_Kor MATCH '\"" + sSearch + "\"' And Auth = '1'  ";

                    sList += " \t) as A ";

                    if (!instrument.equals("ALL") || !InstProcessType.equals("ALL")) {
                        //악기나 플레이어를 검색할려면
                        sList += " Inner Join (  ";
                        sList += "\t\tselect songNo From TB_SongData";
                        sList += " \tWhere songno is not null";
                        if (!instrument.equals("ALL")) {
                            //악기 검색
                            sList += " And InstType = '" + instrument + "' ";
                        }
                        //플레이어 선택
                        if(!InstProcessType.equals("ALL")){
                            sList += "\tAnd player = '" + InstProcessType + "' ";
                        }
                        sList += " ) as B ON A.docid = B.songno ";
                    }

                    sList += " \tGroup By A.docid ";
                    sList += " ) as X ";

                    return sList;
                case _AUTO_CNTB: //제목 가수를 포함한 전체 곡 카운트
                    sList += " \tSelect\t\tCount(docid)\tFrom TB_SongSearch as A  ";
                    if (!instrument.equals("ALL") || !InstProcessType.equals("ALL")) {
                        //악기나 플레이어를 검색할려면
                        sList += " Inner Join (  ";
                        sList += "\t\tselect songNo From TB_SongData";
                        sList += " \tWhere songno is not null";
                        if (!instrument.equals("ALL")) {
                            //악기 검색
                            sList += " And InstType = '" + instrument + "' ";
                        }
                        //플레이어 선택
                        if(!InstProcessType.equals("ALL")){
                            sList += "\tAnd player = '" + InstProcessType + "' ";
                        }
                        sList += " ) as B ON A.docid = B.songno ";
                    }
                    sList += "\tWhere TB_SongSearch MATCH '\"" + sSearch + "*\"' And A.Auth = '1' ";

                    break;
                default:
                    sList = " ";
                    break;

            }
        } else {
            sList = " ";
        }

        return sList;
    }

    private static String quoteLiteral(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

 
	/*
	 * Builds SQL SELECT statements as plain strings for a caller to run against an SQLite database; no
	 * method here executes anything. The _MIDI methods read TB_SongSearch_Kor and
	 * TB_SongSearch_POPJPOP merged with UNION ALL plus the Karaoke favorite tables, while the _ARMR
	 * methods read TB_SongData, TB_SongSearch and the Saxophone favorite tables. Every String argument
	 * that lands inside a quoted SQL literal first passes through escapeLiteral, and int arguments are
	 * appended as decimal digits. The class keeps no state, so the methods can be called in any order
	 * and from any instance.
	 *
	 * Has no fields; each method starts from an empty string, appends fragments in order and returns
	 * the result, so the leading spaces and tabs inside each fragment keep the keywords apart.
	 */
	/**
	 * Returns at most one TB_SongData row per matching songno, with its Korean title, singer and
	 * country code taken from TB_SongSearch. The left outer join keeps the TB_SongData row even
	 * when TB_SongSearch has no entry, and the ifnull calls then turn those columns into '' rather
	 * than NULL.
	 */
	public String strSaxInfo_ARMR(String strSongNo)
	{
		String strQuery = "";
		
		strQuery += " select ";
		strQuery += "\tA.playsongno,  ";
		strQuery += "\t\tA.player,   ";
		strQuery += "\t\tifnull(A.playtype,'') as playtype , ";
		strQuery += " \t\tifnull(A.insttype,'') as insttype, ";
		strQuery += " \t\tifnull(B.title_kor,'') as title_kor , ";
		strQuery += " \t\tifnull(B.singer_kor,'') as singer_kor , ";
		strQuery += " \t\tifnull(B.countrycode,'') as countrycode ";
		strQuery += " From  TB_SongData as A ";
		// The subquery already keeps only the requested docid, so the join compares against at
		// most the rows for that one song instead of the whole search table.
		strQuery += " left outer join ( ";
		strQuery += " \t\tselect docid, title_kor, singer_kor, countrycode ";
		strQuery += " \t\tfrom TB_SongSearch ";
		strQuery += "\t\t\twhere docid = '" + escapeLiteral(strSongNo) + "' ";
		strQuery += " \t\t) as B On A.songno = B.docid ";
		strQuery += " where A.songno = '" + escapeLiteral(strSongNo) + "' ";
		
		return strQuery;
	}
	
	/**
	 * Lists each distinct non-empty player in TB_SongData, most frequent first; for example, a
	 * player on 5 songs sorts above one on 2.
	 */
	public String strPlayer_ARMR()
	{
		String strQuery = "";
		
		strQuery += "\t\tSelect ";
		strQuery += "\t\t\t\tplayer ";
		strQuery += "\t\tFrom TB_SongData ";
		strQuery += "    Where ifnull(player,'') <> '' ";
		strQuery += "    Group By player ";
		strQuery += "    order by count(player) desc ";
		
		return strQuery;
	}
	
	/**
	 * Both search tables are merged with select *, so they must have the same column count and
	 * order for the UNION ALL to be accepted; GROUP BY then collapses a singer who appears in both
	 * tables into one row.
	 */
	public String strSaxSinger_MIDI()
	{
		String strQuery = "";

		strQuery += " select singer ";
		strQuery += " from ( ";
		strQuery += " \tselect * from  TB_SongSearch_Kor";
		strQuery += " \twhere songgubun = '0002' and auth = '1' ";
		strQuery += " \tunion all ";
		strQuery += " \tselect * from TB_SongSearch_POPJPOP";
		strQuery += " \twhere songgubun = '0002' and auth = '1'  ";
		strQuery += " ) as A ";
		strQuery += " group by singer ";

		return strQuery;
	}
	
	/**
	 * Lists authorised songs with songgubun '0002' from both search tables. When strName is
	 * non-empty, each half is narrowed to rows whose singer matches it. strWhere is not read.
	 */
	public String strSaxList_MIDI(String strName, String strWhere)
	{
		String strQuery = "";
		
		strQuery = " SELECT";
		strQuery +=" \t  \tA.docid, ";
		strQuery +=" \tA.Disp_Title as disp_Title, ";
		strQuery +="     ifnull(title_kor,'') as title_kor, ";
		strQuery +=" \tA.Disp_Singer as disp_singer,";
		strQuery +="     ifnull(singer_kor,'') as singere_kor, ";
		strQuery +="     A.songgubun, ";
		strQuery +="     A.songkey, ";
		strQuery +="     '' as InstType, ";
		strQuery +="     A.publishdate ";
		strQuery +=" FROM (";
		strQuery +=" \tSELECT \t ";
		strQuery += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  ";
		strQuery += "Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
		strQuery +=" \tFROM TB_SongSearch_POPJPOP";
		strQuery += " \tWHERE songgubun = '0002'  AND Auth = '1'  ";
		// The ^ anchor ties the quoted phrase to the start of the singer column, and the length
		// test drops longer values. Together they keep only a singer equal in length to strName,
		// so "Kim" does not pick up "Kim Band".
		strQuery += (!TextUtils.isEmpty(strName) ? " AND singer MATCH '^\"" + escapeLiteral(strName) + "\"' and length(singer) = length('" + escapeLiteral(strName) + "') " : "");
		strQuery +="     UNION ALL ";
		strQuery +=" \tSELECT \t ";
		strQuery += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  ";
		strQuery += "Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
		strQuery +=" \tFROM TB_SongSearch_Kor";
		strQuery +=" \tWHERE songgubun = '0002'  AND Auth = '1'  ";
		strQuery += (!TextUtils.isEmpty(strName) ? " AND singer MATCH '^\"" + escapeLiteral(strName) + "\"' and length(singer) = length('" + escapeLiteral(strName) + "')  " : "");
		strQuery +=" ) AS A";
		// Rows whose title equals strName, ignoring case, get 1 and sort ahead of all others,
		// which get 2; within each group the order is title, then singer, both case-insensitive.
		strQuery +=" ORDER BY (CASE WHEN lower(A.Title) = lower('"+ escapeLiteral(strName) + "') THEN 1 ELSE 2 END), ";
		strQuery +=" disp_title COLLATE nocase, ";
		strQuery +=" disp_singer COLLATE nocase ";

		return strQuery;
	}
	
	/**
	 * Same shape as strSaxList_MIDI, but it keeps songgubun '1002' or '1003', filters on player
	 * instead of singer, returns insttype and player, and sorts only by title and singer. strWhere
	 * is not read.
	 */
	public String strMsList_MIDI(String strName, String strWhere)
	{
		String strQuery = "";
		
		strQuery = " SELECT";
		strQuery +=" \t  \tA.docid, ";
		strQuery +=" \tA.Disp_Title as disp_Title, ";
		strQuery +="     ifnull(title_kor,'') as title_kor, ";
		strQuery +=" \tA.Disp_Singer as disp_singer,";
		strQuery +="     ifnull(singer_kor,'') as singere_kor, ";
		strQuery +="     A.songgubun, ";
		strQuery +="     A.songkey, ";
		strQuery +="     A.insttype, ";
		strQuery +="     A.player, ";
		strQuery +="     A.publishdate ";
		strQuery +=" FROM (";
		strQuery +=" \tSELECT \t ";
		strQuery += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  ";
		strQuery += "Singer, singer_kor, Singer_Trim, songgubun, songkey, player, insttype, publishdate ";
		strQuery +=" \tFROM TB_SongSearch_POPJPOP";
		strQuery += " \tWHERE songgubun in ('1002','1003')  AND Auth = '1'  ";
		// Exact-player filter built the same way as the singer filter: a phrase anchored at the
		// start plus an equal-length test.
		strQuery += (!TextUtils.isEmpty(strName) ? " AND player MATCH '^\"" + escapeLiteral(strName) + "\"' and length(player) = length('" + escapeLiteral(strName) + "') ":"") ;
		strQuery +="     UNION ALL ";
		strQuery +=" \tSELECT \t ";
		strQuery += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  ";
		strQuery += "Singer, singer_kor, Singer_Trim, songgubun, songkey, player, insttype, publishdate ";
		strQuery +=" \tFROM TB_SongSearch_Kor";
		strQuery +=" \tWHERE songgubun in ('1002','1003')   AND Auth = '1'  ";
		strQuery += (!TextUtils.isEmpty(strName) ? " AND player MATCH '^\"" + escapeLiteral(strName) + "\"' and length(player) = length('" + escapeLiteral(strName) + "')  ":"") ;
		strQuery +=" ) AS A";

		strQuery +=" ORDER BY  ";
		strQuery +=" disp_title COLLATE nocase, ";
		strQuery +=" disp_singer COLLATE nocase ";

		return strQuery;
	}
	
	/**
	 * Counts players of authorised '1002'/'1003' songs across both search tables, skipping NULL
	 * and empty player values before grouping.
	 */
	public String strMsPlayer_MIDI()
	{
		String strQuery = "";
		
		strQuery += " select player ";
		strQuery += " from ( ";
		strQuery += " \tselect * from  TB_SongSearch_Kor";
		strQuery += " \twhere songgubun in ('1002','1003') and auth = '1' and ifnull(player,'') <> '' ";
		strQuery += " \tunion all ";
		strQuery += " \tselect * from TB_SongSearch_POPJPOP";
		strQuery += " \twhere songgubun in ('1002','1003') and auth = '1' and ifnull(player,'') <> '' ";
		strQuery += " ) as A ";
		strQuery += " group by player ";
		// Players with equal counts fall back to alphabetical order, so the list order does not
		// shift from run to run.
		strQuery += " order by count(player) DESC, player asc ";
		
		return strQuery;
	}
	
	/**
	 * Builds one of two lists depending on strGubun. The '0003' list is read straight from the
	 * search tables. For any other strGubun, '0004' songs are joined to TB_HymnList for the given
	 * category and play type. strWhere is not read.
	 */
	public String strCcmList_MIDI(String strGubun, String strCategory, String strPlayType, String strWhere, boolean IsSaxophone)
	{
		String strQuery = "";
		
		// strGubun must be non-null, since equals is called on it directly.
		if(strGubun.equals("0003"))
		{
			strQuery = " SELECT";
			strQuery +=" \t  \tA.docid, ";
			strQuery +=" \tA.Disp_Title as disp_Title, ";
			strQuery +="     ifnull(title_kor,'') as title_kor, ";
			strQuery +=" \tA.Disp_Singer as disp_singer,";
			strQuery +="     ifnull(singer_kor,'') as singere_kor, ";
			strQuery +="     A.songgubun, ";
			strQuery +="     A.songkey, ";
			// This branch has no play type source, so it returns an empty constant to keep the
			// same column set as the other branch.
			strQuery +=" \t'' as playtype, ";	
			strQuery +="     A.publishdate ";
			strQuery +=" FROM (";
			strQuery +=" \tSELECT \t ";
			strQuery += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  ";
			strQuery += "Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
			strQuery +=" \tFROM TB_SongSearch_POPJPOP";
			
			// The saxophone variant also admits songgubun '0013', so the list widens from '0003'
			// only to '0003' and '0013'.
			if (!IsSaxophone) {
				strQuery += " \tWHERE songgubun = '0003' AND Auth = '1'  ";
			}
			else {
				strQuery += " \tWHERE songgubun in  ('0003','0013')  AND Auth = '1'  ";
			}
			
			strQuery +="     UNION ALL ";
			strQuery +=" \tSELECT \t ";
			strQuery += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  ";
			strQuery += "Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
			strQuery +=" \tFROM TB_SongSearch_Kor";
			
			if (!IsSaxophone) {
				strQuery += " \tWHERE songgubun = '0003' AND Auth = '1'  ";
			}
			else {
				strQuery += " \tWHERE songgubun in  ('0003','0013')  AND Auth = '1'  ";
			}

			strQuery +=" ) AS A";
		
			strQuery +=" ORDER BY ";
			// Sorts by the trimmed title when Title_Trim is filled and falls back to Title when it
			// is ''; the singer sort key is chosen the same way.
			strQuery +=" \t(CASE WHEN A.Title_Trim = '' THEN A.Title ELSE A.Title_Trim END) COLLATE NOCASE,  ";
			strQuery +=" \t(CASE WHEN A.Singer_Trim = '' THEN A.Singer ELSE A.Singer_Trim END) COLLATE NOCASE ";
			
		}
		else
		{
		
			strQuery = " SELECT";
			strQuery +=" \t  \tA.docid, ";
			strQuery +=" \tA.Disp_Title as disp_Title, ";
			strQuery +="     ifnull(title_kor,'') as title_kor, ";
			strQuery +=" \tA.Disp_Singer as disp_singer,";
			strQuery +="     ifnull(singer_kor,'') as singere_kor, ";
			strQuery +="     A.songgubun, ";
			strQuery +="     A.songkey, ";
			strQuery +=" \tB.playtype as playtype, ";	
			strQuery +="     A.publishdate ";
			strQuery +=" FROM (";
			strQuery +=" \tSELECT \t ";
			strQuery += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  ";
			strQuery += "Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
			strQuery +=" \tFROM TB_SongSearch_POPJPOP";
			strQuery += " \tWHERE songgubun = '0004'  AND Auth = '1'  ";
			strQuery +="     UNION ALL ";
			strQuery +=" \tSELECT \t ";
			strQuery += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  ";
			strQuery += "Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
			strQuery +=" \tFROM TB_SongSearch_Kor";
			strQuery +=" \tWHERE songgubun ='0004'  AND Auth = '1'  ";
			strQuery +=" ) AS A ";
			// The inner join drops every '0004' song without a TB_HymnList row for this category
			// and playtype, and it supplies the playtype and IndexNo used below.
			strQuery +=" inner JOIN ( SELECT songno, playtype, IndexNo FROM TB_HymnList Where category = '"+ escapeLiteral(strCategory) + "' AND playtype = '" + escapeLiteral(strPlayType) + "') AS B On A.docid = B.songno ";
			
			strQuery +=" ORDER BY ";
			// The hymn list follows TB_HymnList's IndexNo order rather than alphabetical order.
			strQuery +=" \tIndexNo  ";
		}
		
		return strQuery;
	}
	
	
	
	/**
	 * Lists every Karaoke favorite list with its song count. The left join keeps empty lists, and
	 * ifnull turns their missing count into 0.
	 */
	public String strLoveSongTitle_MIDI()
	{
		String strQuery = "";

		strQuery += " \tselect A.ListNo, A.ListName, ifnull(B.cnt,0) as cnt from  KaraokeFavoriteList AS A  ";
		strQuery += "\tleft outer join (  ";
		strQuery += "\t\tselect ListNo, count(songno) as cnt from KaraokeFavoriteSong Group By Listno";
		strQuery += " \t) as B On A.ListNo = B.ListNo ";
		return strQuery;
	}
	
	/**
	 * Same as the no-argument overload but limited to the one ListNo given, so it returns zero or
	 * one row when ListNo is unique.
	 */
	public String strLoveSongTitle_MIDI(String strListNo)
	{
		String strQuery = "";
		
		strQuery += " \tselect A.ListNo, A.ListName, ifnull(B.cnt,0) as cnt from  KaraokeFavoriteList AS A  ";
		strQuery += "\tleft outer join (  ";
		strQuery += "\t\tselect ListNo, count(songno) as cnt from KaraokeFavoriteSong Group By Listno";
		strQuery += " \t) as B On A.ListNo = B.ListNo ";
		strQuery += "     where A.ListNo = '" + escapeLiteral(strListNo) + "'";
		
		return strQuery;
	}
	
	/**
	 * iOrderSort 0 sorts by registration time, oldest first; 1 sorts by title; any other value,
	 * such as 2 or -1, sorts by singer.
	 */
	public String strLoveSong_MIDI(String strListNo, int iOrderSort)
	{
		String strQuery = "";
		
		strQuery = " select id, songno, title, singer, UserFirstScoreType, IFNULL(UserKeyString, '') as UserKeyString, UserTempo, saxofavoritemode  ";
		strQuery += "from KaraokeFavoriteSong";
		strQuery += " where Listno= '" + escapeLiteral(strListNo) + "' ";
		
		if(iOrderSort == 0)
		{
			strQuery += " order by regdate asc ";
		}
		else if(iOrderSort == 1)
		{
			strQuery += " order by title ";
		}
		else
		{
			strQuery += " order by singer ";
		}
		
		return strQuery;
	}
	
	/**
	 * Looks up an authorised song by docid in both search tables. If TB_HymnList has no row for
	 * it, the left outer join leaves playtype NULL.
	 */
	public String strLoveSongDetail_MIDI(String strDocId)
	{
		String strQuery = "";
		
		strQuery += " Select ";
		strQuery += "     ifnull(A.title_kor,'') as title_kor, ";
		strQuery += " \tifnull(A.singer_kor,'') as singer_kor, ";
		strQuery += "     A.countrycode,";
		strQuery += "     A.songgubun, ";
		strQuery += " \tB.playtype ";
		strQuery += " from ( ";
		strQuery += " \tselect docid, songgubun, title_kor, singer_kor, countrycode ";
		strQuery += " \tfrom TB_SongSearch_Kor";
		strQuery += " \twhere docid = '" + escapeLiteral(strDocId) + "'";
		strQuery += " \tand Auth = '1' ";
		strQuery += " \tunion all ";
		strQuery += " \tselect docid, songgubun, title_kor, singer_kor, countrycode ";
		strQuery += " \tfrom TB_SongSearch_POPJPOP";
		strQuery += " \twhere docid = '" + escapeLiteral(strDocId) + "'";
		strQuery += " \tand Auth = '1' ";
		strQuery += " ) as A";
		strQuery += " LEFT OUTER JOIN ( SELECT songno, playtype FROM TB_HymnList ) AS B On A.docid = B.songno ";
		
		return strQuery;
	}
	
	/**
	 * Saxophone counterpart of strLoveSongTitle_MIDI; lists with no songs still appear, with cnt
	 * 0.
	 */
	public String strLoveSongTitle_ARMR()
	{
		String strQuery = "";

		strQuery += " \tselect A.ListNo, A.ListName, ifnull(B.cnt,0) as cnt from  SaxophoneFavoriteList AS A  ";
		strQuery += "\tleft outer join (  ";
		strQuery += "\t\tselect ListNo, count(songno) as cnt from SaxophoneFavoriteSong Group By Listno";
		strQuery += " \t) as B On A.ListNo = B.ListNo ";
		return strQuery;
	}

	/**
	 * Restricts the saxophone list summary to one ListNo.
	 */
	public String strLoveSongTitle_ARMR(String strListNo)
	{
		String strQuery = "";
		
		strQuery += " \tselect A.ListNo, A.ListName, ifnull(B.cnt,0) as cnt from  SaxophoneFavoriteList AS A  ";
		strQuery += "\tleft outer join (  ";
		strQuery += "\t\tselect ListNo, count(songno) as cnt from SaxophoneFavoriteSong Group By Listno";
		strQuery += " \t) as B On A.ListNo = B.ListNo ";
		strQuery += "     where A.ListNo = '" + escapeLiteral(strListNo) + "'";
		
		return strQuery;
	}
	
	/**
	 * Uses the same iOrderSort mapping as strLoveSong_MIDI, but returns player instead of the
	 * score, key and tempo columns.
	 */
	public String strLoveSong_ARMR(String strListNo, int iOrderSort)
	{
		String strQuery = "";
		
		strQuery = " select id, songno, title, singer, player, saxofavoritemode  ";
		strQuery += "from SaxophoneFavoriteSong";
		strQuery += " where Listno= '" + escapeLiteral(strListNo) + "' ";
		
		if(iOrderSort == 0)
		{
			strQuery += " order by regdate asc ";
		}
		else if(iOrderSort == 1)
		{
			strQuery += " order by title ";
		}
		else
		{
			strQuery += " order by singer ";
		}
		
		return strQuery;
	}
	
	/**
	 * Returns each distinct insttype in sorted order, counting only TB_SongData songs whose docid
	 * has an authorised TB_SongSearch row.
	 */
	public String strInstType_ARMR()
	{
		String strQuery = "";
		
		strQuery += " select A.insttype ";
		strQuery += " from TB_SongData as A ";
		strQuery += " inner join ( select docid from TB_SongSearch where auth ='1' ) AS B On A.songno = B.docid ";
		strQuery += " group by A.insttype ";
		
		strQuery += " order by A.insttype ";
		
		return strQuery;
	}
	
	// 작업 코드 1: TB_SongData, 2: TB_SongSearch_Kor/POPJPOP 에서 곡 제목 조회, 그 외는 빈 문자열
	public String strSongTitle(int strJobCode, int iDocId)
	{
		String strQuery = "";
		
		
		if(strJobCode == 1)
		{
			// iDocId is an int, so it is appended unquoted as digits; 123 gives "where songno =
			// 123".
			strQuery = " select title  from TB_SongData where songno = " + iDocId;
		}
		else if(strJobCode == 2)
		{
			strQuery = " select disp_title from (";
			strQuery += "  select Disp_title  from TB_SongSearch_Kor where docid = " + iDocId;
			strQuery += " union all ";
			strQuery += " select Disp_title ";
			strQuery += " from TB_SongSearch_POPJPOP";
			strQuery += " where docid = " + iDocId;
			// SQLite needs the alias on a subquery in FROM; the outer select reads disp_title,
			// which matches Disp_title because column names are case-insensitive.
			strQuery += " ) as X";
		}
		else
		{
			strQuery = "";
		}
		return strQuery;
	}
	/**
	 * CCM, 찬송가 목록에서 곡 번호의 패키지 구분을 조회한다.
	 * */
	public String strCheckCCMSongNo(int iDocId)
	{
		String strQuery = "";
		// iDocId is written inside quotes, so SongNo is compared against text such as '123'.
		strQuery = " SELECT PakageGubun, SongNo FROM TJListData_CCM "
				+ "    WHERE SongNo='"+iDocId+"'";
		strQuery += " union all ";
		// Hymn rows have no package column here, so the literal 'HYMN' stands in its place. The
		// caller can tell the two sources apart by that value, and an empty result means the
		// number is in neither list.
		strQuery += "SELECT 'HYMN', SongNo FROM ";
		strQuery += "TJListData_Hymn";
		strQuery += "     WHERE SongNo='"+iDocId+"'";
		return strQuery;
	}

	/**
	 * Doubles each single quote so the value can sit inside a single-quoted SQL literal, for
	 * example O'Neil becomes O''Neil. A null argument is returned as null.
	 * All other characters pass through unchanged, including those MATCH reads as query syntax.
	 */
	private static String escapeLiteral(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
}
