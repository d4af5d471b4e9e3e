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
}
