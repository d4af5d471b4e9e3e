/*
 * Produces SQLite SELECT statements as plain strings for song search counts, song and player
 * lists, favorite lists, advertisement checks and publish-date lookups, leaving execution to the
 * caller. getInstance hands out one lazily created shared instance, and the builders keep no
 * fields of their own; they read flags from Utilities and GlobalVar and pass search text through
 * RegexManager before using it. Caller values are spliced into the SQL text, many of them after
 * single quotes are doubled, while numeric ids are written bare. Full-text search uses MATCH
 * expressions on the song search tables, with docid as the key that links those tables to the
 * favorite, hymn and song-data tables.
 */
package kr.tj.realmasterassist.db;

import android.text.TextUtils;

import kr.tj.realmasterassist.common.CommonCONST;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.common.RegexManager;
import kr.tj.realmasterassist.common.Utilities;

/**
 * Builds SQL query strings for the song, advertisement and publish-date tables.
 * Builds SQLite FTS count queries as strings. Each fragment starts and ends with whitespace so
 * that concatenated keywords and values stay separate tokens.
 */
public class QueryManager {

	// =================================Table Name===============================================
	// AoC
	public static final String TB_MODELINFO = "TB_ModelInfo";
	/**
	 * Of the table-name constants, only TB_TJAD_ADINFO is used by the builders below; the other
	 * queries spell table names out literally, so a rename made here alone leaves those queries
	 * unchanged.
	 */
	public static final String TB_ARMR_SONGDATA = "TB_SongData";   //통합곡정보
	public static final String TB_ARMR_SONGTITLE = "TB_SongTitle"; //제목별 정렬 테이블
	public static final String TB_ARMR_SEARCHDATA = "TB_SongSearch";  //제목, 가수, 작곡가, 작사가 검색 data table
	/**
	 * SQLite keeps a shadow table named after the full-text table plus "_content" to hold the raw
	 * column values.
	 */
	public static final String TB_ARMR_SEARCHDATA_CONF = "TB_SongSearch_content";
	public static final String TB_ARMR_SINGER_CHOSUNG = "TB_Singer_Chosung";  //가수명초성리스트
	
	
	// Mx5 
	public static final String TB_TJAD_ADINFO = "TB_ADInfo";
	public static final String TB_MIDI_HYMNLIST = "TB_HymnList";
	
	public static final String TB_MIDI_SEARCHDATA_KOR = "TB_SongSearch_Kor";				//국내곡기본제목 및 병칭곡명 검색 data table
	/**
	 * Shadow content table of TB_SongSearch_Kor; the empty-search count in strQueryListCount_midi
	 * reads it directly instead of running a MATCH.
	 */
	public static final String TB_MIDI_SEARCHDATA_KOR_CONF = "TB_SongSearch_Kor_content";
	
	public static final String TB_MIDI_SEARCHDATA_POPJPOP = "TB_SongSearch_POPJPOP";      //외국곡 검색 data table
	/**
	 * Shadow content table of TB_SongSearch_POPJPOP, following the same naming rule as the
	 * domestic table.
	 */
	public static final String TB_MIDI_SEARCHDATA_POPJPOP_CONF = "TB_SongSearch_POPJPOP_content";

	public static final String TB_MIDI_SEARCHDATA_IDX = "TB_SongSearch_Index";				//공용 검색 data Index table
	
	
	// User
	public static final String TB_USER_USERBANJUGIINFO = "TB_UserBanjugiInfo";
	
	// Favorite
	public static final String TB_ARMR_FAVORITE_TAB = "SaxophoneFavoriteList";
	/**
	 * The saxophone favorite builders (strLoveSongTitle_ARMR, strLoveSong_ARMR) write these table
	 * names literally rather than using the constants.
	 */
	public static final String TB_ARMR_FAVORITE_LIST = "SaxophoneFavoriteSong";
	/**
	 * The karaoke favorite builders (strLoveSongTitle_MIDI, strLoveSong_MIDI) write these table
	 * names literally rather than using the constants.
	 */
	public static final String TB_MIDI_FAVORITE_TAB = "KaraokeFavoriteList";
	public static final String TB_MIDI_FAVORITE_LIST = "KaraokeFavoriteSong";

	/**
	 * Public and static; in the shown code only getInstance assigns it, on its first call.
	 */
	public static QueryManager _instance;

	/**
	 * 싱글톤 인스턴스를 반환 (없으면 생성).
	 * @return QueryManager 인스턴스
	 */
	public static QueryManager getInstance() {
		// The first call creates the instance, and every later call returns that same object.
		if (_instance == null) {
			_instance = new QueryManager();
		}
		return _instance;
	}
	
	
	/**
	 * 검색 PublishDate query. 
	 * @param strDocid docid
	 * @return
	 */
	public String strPublishQuery_midi(String strDocid){
		// 작은따옴표를 이스케이프하여 SQL 문자열 리터럴을 벗어나지 못하게 함
		String strSafeDocid = strDocid == null ? null : strDocid.replace("'", "''");
		String sSql = "";

		sSql += "";
		// The outer SELECT wraps a UNION ALL, so a docid found in one table gives one row, a docid
		// in both tables gives two, and an unknown docid gives none. A null docid is concatenated
		// as the text null, giving the literal 'null'.
		sSql += " SELECT PublishDate FROM ( ";
		sSql += " \tSELECT PublishDate FROM TB_SongSearch_Kor ";
		sSql += " \tWHERE docid = '" + strSafeDocid + "'";
		sSql += " \tUNION ALL ";
		sSql += " \tSELECT PublishDate FROM TB_SongSearch_POPJPOP ";
		sSql += " \tWHERE docid = '" + strSafeDocid + "'";
		sSql += " \t) ";
		
		return sSql;
	}
	
	
	/**
	 * [국내곡/외국곡] 신곡(max) PublishDate query. 
	 * @return
	 */
	public String strMaxPublishQuery(){
		String sSql = "";

		sSql += "";
		// Each inner SELECT returns exactly one row, which is NULL when its table is empty.
		// SQLite's max ignores NULLs, so the outer max picks the larger of the two table maxima
		// and is NULL only when both tables are empty.
		sSql += " SELECT max(PublishDate) as PublishDate FROM ( ";
		sSql += " \tSELECT max(PublishDate) as PublishDate FROM TB_SongSearch_Kor ";
		
			sSql += " \tUNION ALL ";
			sSql += " \tSELECT max(PublishDate) as PublishDate FROM TB_SongSearch_POPJPOP ";
		
		sSql += " \t) ";
		
		return sSql;
	}	
	

	/**
	 * 광고 MAX IDX query.
	 * @return
	 */
	public String strADidx(){
		// IFNULL turns the NULL that MAX returns on an empty table into 0; for stored idx values 3
		// and 7 the single row holds 7.
		return " SELECT IFNULL(MAX(idx),0) as idx FROM " + TB_TJAD_ADINFO + " ";
	}

	/**
	 * 광고 ADInfoCount query.
	 * @return
	 */
	public String strADInfoCount(){
		String strSql = "";

		strSql = " SELECT count(0) FROM " + TB_TJAD_ADINFO + " "; //AD 총갯수 check
		// Only rows flagged 'Y' are counted, and of those only the ones whose display window
		// contains the current moment.
		strSql += " WHERE Check_YN = 'Y' ";
		// DATETIME('now') gives the current UTC time as text, and BETWEEN includes both ends, so
		// an ad whose end_dt equals the current value still counts.
		strSql += " AND DATETIME('now') between start_DT AND end_dt  ";  //오픈기간, 현재날짜 check
		
		return strSql;
	}	
	
	
	/**
	 * 악보리스트원곡 : 원곡세트  MsSongNo  query.
	 * @return
	 */
	public String strMsSongNo() {
		String sSql = "";

		sSql += "";
		// group_concat folds every docid from both tables into one comma-separated string in a
		// single row, for example 10,11,20. No filter is applied, the order is not guaranteed, and
		// the result is NULL if both tables are empty.
		sSql += " SELECT group_concat(docid) FROM ( ";
		
		sSql += " \tSELECT docid FROM TB_SongSearch_Kor ";
		
		sSql += " \tUNION ALL ";
		sSql += " \tSELECT docid FROM TB_SongSearch_POPJPOP ";		
		sSql += " \t) ";
		
		return sSql;		
	}

	
	/**
	 * Query 생성 (offset 0).
	 * @param selection 
	 * 검색할 조건 String필드(Where 문 다음에 See this:
	 *            http://www.sqlite.org/lang_select.html#simpleselect)
	 * @param sort 정렬문자열 (See this: http://www.sqlite.org/lang_select.html#orderby) 
	 * @return 생성된 query 문자열
	 */
	public String strQuery_midi(String selection, String sort, String countyp, CommonCONST.ListOption op, CommonCONST.ListEvent ev, CommonCONST.SearchEvent type){
		// Forwards all six arguments unchanged and supplies 0 as the seventh.
		return strQuery_midi(selection, sort, countyp,op, ev, type, 0);
	}
	
	/**
	 * These songgubun codes match the literals written into the queries below, which use the
	 * literals rather than the constants, so a change here does not reach that SQL.
	 */
	public static final String MSD_CONTENTS_VALUE = "1003";
	public static final String MS_CONTENTS_VALUE  = "1002";
	public static final String CCM_NOMALCONTENTS_VALUE  = "0003";     //CCM/성가
	public static final String CCM_CONTENTS_VALUE  = "0013";
	public static final String CHANSONGGA_CONTENTS_VALUE  = "0004";    //찬송가
	 
	public static final int PAGE_COUNT = 100;

	/**
	 * MIDI곡 검색 리스트 카운트
	 *
	 * @param searchStr 검색어
	 * @param singerSearchStr 가수 검색어
	 * @param countryCode 검색국가코드
	 * @param option 검색조건 변수
	 * @param searchEvent 검색 이벤트 구분자
	 * @param sEvent 세부 로직 분기 구분자
	 * @return sQuery sql Query문
	 */
	public String strQueryListCount_midi(String searchStr, String singerSearchStr, String countryCode, CommonCONST.ListOption option,
			CommonCONST.ListEvent searchEvent, CommonCONST.SearchEvent sEvent) {

		// Starts as a single space; if countryCode is not one of "0" to "3", no case runs and this
		// space is returned as the query.
		String sQuery = " ";
		// The return value is not used here.
		Utilities.getPublishDate();
		// whereAuth is appended to the filtered branches and, when CCM content is absent, removes
		// songgubun '0013' (the CCM_CONTENTS_VALUE code).
		String whereAuth = " ";

		// Both inner branches exclude '0013' in the same way; the first appends to the leading
		// space, the second replaces it.
		if(!Utilities.getExistCCm()) {
			if(GlobalVar.getInstance().get_banjugiInfo() == null) {
				whereAuth += " And songgubun not in ('"+"0013"+"') ";
			} else {
				whereAuth = " And songgubun <> '"+"0013"+"' ";
			}
		}

		// RegexManager rewrites non-empty search text according to the list option and search
		// event before the text is placed in the SQL.
		if(searchStr != null && ("").equals(searchStr) == false) {
			searchStr = RegexManager.regexSpecialString(searchStr, option, sEvent);
		}

		// Quote doubling runs after the rewrite, so it applies to the final text; for example It's
		// becomes It''s inside the MATCH and LIKE literals.
		if(searchStr != null) {
			searchStr = searchStr.replace("'", "''");
		}

		if(singerSearchStr != null && ("").equals(singerSearchStr) == false) {
			RegexManager.regexSpecialString(singerSearchStr, option, sEvent);
		}

		// A switch on a null String throws NullPointerException, so countryCode must not be null.
		switch (countryCode) {
			case "0":	// 국내
				// An empty or null term counts every row of the content shadow table with c20Auth
				// = '1'; this branch skips MATCH and does not apply whereAuth.
				if (TextUtils.isEmpty(searchStr)) {

					sQuery = "";
					sQuery += " Select ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " From TB_SongSearch_Kor_content AS A ";
					sQuery += " Where A.c20Auth = '1' ";

				} else if (searchEvent.equals(CommonCONST.ListEvent._MULTI)) {          //전체검색

					sQuery = "";
					sQuery += " Select ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " From TB_SongSearch_Kor as A ";
					sQuery += " Where TB_SongSearch_Kor Match '" + searchStr + "' ";
					sQuery += " And A.Auth = '1' " + whereAuth;


				} else if (searchEvent.equals(CommonCONST.ListEvent._ONLYT)) {          // 제목검색

					sQuery = "";
					sQuery += " Select ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " From TB_SongSearch_Kor AS A ";
					sQuery += " Where TB_SongSearch_Kor MATCH '\"" + searchStr + "*\"' AND A.docid in ( ";
					sQuery += " \tSelect ";
					sQuery += " \t\tA.docid ";
					sQuery += " \tFrom ( ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\"" + searchStr + "*\"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\"" + searchStr + "*\"' And Auth = '1'  " + whereAuth;
					sQuery += " \t) as A ";
					// GROUP BY collapses docids produced by more than one UNION ALL arm; each
					// outer row is counted once because docid identifies a single row.
					sQuery += " \tGroup By A.docid ";
					sQuery += " ) ";

				} else if (searchEvent.equals(CommonCONST.ListEvent._ONLYS)) {          // 가수검색

					sQuery = "";
					sQuery += " Select ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " From TB_SongSearch_Kor AS A ";
					sQuery += " Where TB_SongSearch_Kor  MATCH '\"" + searchStr + "*\"' AND A.docid in ( ";
					sQuery += " \tSelect ";
					sQuery += " \t\tA.docid ";
					sQuery += " \tFrom ( ";
					// LENGTH counts characters, so this comparison works on Korean text without
					// regard to byte width.
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"^" + searchStr + "*\"' And LENGTH(Singer) = LENGTH('" + searchStr + "') And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					// SQLite LIKE ignores case only for ASCII letters, so iu also matches IU here.
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"" + searchStr + "*\"' And (Singer Like '" + searchStr + ",%' OR Singer Like '%," + searchStr + "') And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"^" + searchStr + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + searchStr + "') And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"" + searchStr + "*\"' And (Singer_Trim Like '" + searchStr + ",%' OR Singer_Trim Like '%," + searchStr + "') And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"^" + searchStr + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + searchStr + "') And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"" + searchStr + "*\"' And (Singer_Sub Like '" + searchStr + ",%' OR Singer_Sub Like '%," + searchStr + "') And Auth = '1'  " + whereAuth;
					sQuery += " \t) as A ";
					sQuery += " \tGroup By A.docid ";
					sQuery += " ) ";



				} else if (searchEvent.equals(CommonCONST.ListEvent._BOTHTS)) {         // 제목+가수검색

					sQuery = "";
					sQuery += " Select ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " From TB_SongSearch_Kor AS A ";
					sQuery += " Where TB_SongSearch_Kor MATCH '\"" + searchStr + "*\"' AND A.docid in ( ";
					sQuery += " \tSelect ";
					sQuery += " \t\tA.docid ";
					sQuery += " \tFrom ( ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\"" + searchStr + "*\"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\"" + searchStr + "*\"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\"" + searchStr + "*\"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"^" + searchStr + "*\"' And LENGTH(Singer) = LENGTH('" + searchStr + "') And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"" + searchStr + "*\"' And (Singer Like '" + searchStr + ",%' OR Singer Like '%," + searchStr + "') And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"^" + searchStr + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + searchStr + "') And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"" + searchStr + "*\"' And (Singer_Trim Like '" + searchStr + ",%' OR Singer_Trim Like '%," + searchStr + "') And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"^" + searchStr + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + searchStr + "') And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"" + searchStr + "*\"' And (Singer_Sub Like '" + searchStr + ",%' OR Singer_Sub Like '%," + searchStr + "') And Auth = '1'  " + whereAuth;
					sQuery += " \t) as A ";
					sQuery += " \tGroup By A.docid\t\t ";
					sQuery += " ) ";

				} else if (searchEvent.equals(CommonCONST.ListEvent._ONLYTSUB)) {   // 부제검색

					sQuery = "";
					sQuery += " Select ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " From TB_SongSearch_Kor AS A ";
					sQuery += " Where TB_SongSearch_Kor MATCH '\"" + searchStr + "*\"' AND A.docid in ( ";
					sQuery += " \tSelect ";
					sQuery += " \t\tA.docid ";
					sQuery += " \tFrom ( ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\"" + searchStr + "*\"' And Auth = '1'  " + whereAuth;
					sQuery += " \t) as A ";
					sQuery += " \tGroup By A.docid ";
					sQuery += " ) ";


				} else if (searchEvent.equals(CommonCONST.ListEvent._ONLYE)) {          // 완전 일치검색

					sQuery = "";
					sQuery += " SELECT \t ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " FROM TB_SongSearch_Kor AS A   ";
					sQuery += " WHERE TB_SongSearch_Kor  MATCH '^" + searchStr + "' AND A.docid IN ( \t ";
					sQuery += " \tSELECT A.docid \t ";
					sQuery += " \tFROM ( \t\t ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Title)      = LENGTH('" + searchStr + "') AND Title      MATCH '^" + searchStr + "' And Auth = '1' " + whereAuth;
					sQuery += " \t\tUNION ALL \t\t ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Title_Trim)      = LENGTH('" + searchStr + "') AND Title_Trim      MATCH '^" + searchStr + "' And Auth = '1' " + whereAuth;
					sQuery += " \t\tUNION ALL \t\t ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Title_Kor)  = LENGTH('" + searchStr + "') AND Title_Kor  MATCH '^" + searchStr + "' And Auth = '1' " + whereAuth;
					sQuery += " \t\tUNION ALL \t\t ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Singer)     = LENGTH('" + searchStr + "') AND Singer     MATCH '^" + searchStr + "' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUNION ALL \t ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Singer_Trim)     = LENGTH('" + searchStr + "') AND Singer_Trim     MATCH '^" + searchStr + "' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUNION ALL \t ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Singer_Kor) = LENGTH('" + searchStr + "') AND Singer_Kor MATCH '^" + searchStr + "' And Auth = '1'  " + whereAuth;
					sQuery += " \t\t) AS A ";
					sQuery += " \tGROUP BY A.docid  ";
					sQuery += " )  ";


				} else {                                                    // else로 빠질경우 기본검색(멀티검색),모든 검색어 검색

					sQuery = "";
					sQuery += " Select ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " From TB_SongSearch_Kor AS A ";
					sQuery += " Where TB_SongSearch_Kor Match '\"" + searchStr + "*\"' ";
					sQuery += " And A.Auth = '1' " + whereAuth;

				}

				break;
			// The three codes share one body. Because countryCode can only be "1", "2" or "3"
			// here, the CountryCode comparison always receives one of those digits.
			case "1":
			case "3":
			case "2":
				// An empty term counts rows of the main table that have Auth = '1' and the given
				// CountryCode, without whereAuth.
				if (TextUtils.isEmpty(searchStr)) {

					sQuery = "";
					sQuery += " Select ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " From TB_SongSearch_POPJPOP AS A ";
					sQuery += " Where A.Auth = '1' ";
					sQuery += " And A.CountryCode =  '"+countryCode+"'";

				} else if (searchEvent.equals(CommonCONST.ListEvent._MULTI)) {          //전체검색

					sQuery = "";
					sQuery += " Select ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " From TB_SongSearch_POPJPOP AS A ";
					sQuery += " Where TB_SongSearch_POPJPOP Match '\"" + searchStr + "*\"' ";
					sQuery += " And A.CountryCode =  '"+countryCode+"'";
					sQuery += " And A.Auth = '1' " + whereAuth;


				} else if (searchEvent.equals(CommonCONST.ListEvent._ONLYT)) {          // 제목검색

					sQuery = "";
					sQuery += " Select ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " From TB_SongSearch_POPJPOP AS A ";
					sQuery += " Where TB_SongSearch_POPJPOP MATCH '\"" + searchStr + "*\"' AND A.docid in ( ";
					sQuery += " \tSelect ";
					sQuery += " \t\tA.docid ";
					sQuery += " \tFrom ( ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title MATCH '\"" + searchStr + "*\"' And CountryCode = '"+countryCode+"' And Auth = '1' " + whereAuth;
					sQuery += " \t) as A ";
					sQuery += " \tGroup By A.docid ";
					sQuery += " ) ";



				} else if (searchEvent.equals(CommonCONST.ListEvent._ONLYS)) {          // 가수검색

					sQuery = "";
					sQuery += " Select ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " From TB_SongSearch_POPJPOP AS A ";
					sQuery += " Where TB_SongSearch_POPJPOP  MATCH '\"" + searchStr + "*\"' AND A.docid in ( ";
					sQuery += " \tSelect ";
					sQuery += " \t\tA.docid ";
					sQuery += " \tFrom ( ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer MATCH '\"^" + searchStr + "*\"' And LENGTH(Singer) = LENGTH('" + searchStr + "') And CountryCode = '"+countryCode+"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer MATCH '\"" + searchStr + "*\"' And (Singer Like '" + searchStr + ",%' OR Singer Like '%," + searchStr + "') And CountryCode = '"+countryCode+"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer_Sub MATCH '\"^" + searchStr + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + searchStr + "') And CountryCode = '"+countryCode+"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer_Sub MATCH '\"" + searchStr + "*\"' And (Singer_Sub Like '" + searchStr + ",%' OR Singer_Sub Like '%," + searchStr + "') And CountryCode = '"+countryCode+"' And Auth = '1'  " + whereAuth;
					sQuery += " \t) as A ";
					sQuery += " \tGroup By A.docid ";
					sQuery += " ) ";



				} else if (searchEvent.equals(CommonCONST.ListEvent._BOTHTS)) {         // 제목+가수검색

					sQuery = "";
					sQuery += " Select ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " From TB_SongSearch_POPJPOP AS A ";
					sQuery += " Where TB_SongSearch_POPJPOP MATCH '\"" + searchStr + "*\"' AND A.docid in ( ";
					sQuery += " \tSelect ";
					sQuery += " \t\tA.docid ";
					sQuery += " \tFrom ( ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title MATCH '\"" + searchStr + "*\"' And CountryCode = '"+countryCode+"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title_Sub MATCH '\"" + searchStr + "*\"' And CountryCode = '"+countryCode+"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer MATCH '\"^" + searchStr + "*\"' And LENGTH(Singer) = LENGTH('" + searchStr + "') And CountryCode = '"+countryCode+"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer MATCH '\"" + searchStr + "*\"' And (Singer Like '" + searchStr + ",%' OR Singer Like '%," + searchStr + "') And CountryCode = '"+countryCode+"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer_Sub MATCH '\"^" + searchStr + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + searchStr + "') And CountryCode = '"+countryCode+"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer_Sub MATCH '\"" + searchStr + "*\"' And (Singer_Sub Like '" + searchStr + ",%' OR Singer_Sub Like '%," + searchStr + "') And CountryCode = '"+countryCode+"' And Auth = '1'  " + whereAuth;
					sQuery += " \t) as A ";
					sQuery += " \tGroup By A.docid\t\t ";
					sQuery += " ) ";

				} else if (searchEvent.equals(CommonCONST.ListEvent._ONLYTSUB)) {   // 부제검색

					sQuery = "";
					sQuery += " Select ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " From TB_SongSearch_POPJPOP AS A ";
					sQuery += " Where TB_SongSearch_POPJPOP MATCH '\"" + searchStr + "*\"' AND A.docid in ( ";
					sQuery += " \tSelect ";
					sQuery += " \t\tA.docid ";
					sQuery += " \tFrom ( ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title_Sub MATCH '\"" + searchStr + "*\"' And CountryCode = '"+countryCode+"' And Auth = '1'  " + whereAuth;
					sQuery += " \t) as A ";
					sQuery += " \tGroup By A.docid ";
					sQuery += " ) ";


				} else if (searchEvent.equals(CommonCONST.ListEvent._ONLYE)) {          // 완전 일치검색

					sQuery = "";
					sQuery += " SELECT \t ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " FROM TB_SongSearch_POPJPOP AS A   ";
					sQuery += " WHERE TB_SongSearch_POPJPOP  MATCH '^" + searchStr + "' AND A.docid IN ( \t ";
					sQuery += " \tSELECT A.docid \t ";
					sQuery += " \tFROM ( \t\t ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE LENGTH(Title)      = LENGTH('" + searchStr + "') AND Title      MATCH '^" + searchStr + "' And CountryCode = '"+countryCode+"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUNION ALL \t\t ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE LENGTH(Title_Kor)  = LENGTH('" + searchStr + "') AND Title_Kor  MATCH '^" + searchStr + "' And CountryCode = '"+countryCode+"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUNION ALL \t\t ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE LENGTH(Singer)     = LENGTH('" + searchStr + "') AND Singer     MATCH '^" + searchStr + "' And CountryCode = '"+countryCode+"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUNION ALL \t ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE LENGTH(Singer_Kor) = LENGTH('" + searchStr + "') AND Singer_Kor MATCH '^" + searchStr + "' And CountryCode = '"+countryCode+"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\t) AS A ";
					sQuery += " \tGROUP BY A.docid  ";
					sQuery += " )  ";


				} else {                                                    // else로 빠질경우 기본검색(멀티검색),모든 검색어 검색

					sQuery = "";
					sQuery += " Select ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " From TB_SongSearch_POPJPOP AS A ";
					sQuery += " Where TB_SongSearch_POPJPOP Match '\"" + searchStr + "*\"' ";
					sQuery += " And A.CountryCode =  '"+countryCode+"'";
					sQuery += " And A.Auth = '1' " + whereAuth;

				}
				break;
		}


		// A caller reads the single column cnt; no paging or ordering applies to these counts.
		return sQuery;
	}


    /**
     * Doubles every single quote so the value stays inside a '...' SQL literal: Don't becomes
     * Don''t. A null input stays null, and concatenating it writes the text null.
     */
    private static String quoteText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * The LEFT OUTER JOIN keeps each TB_SongData row for songNo even when TB_SongSearch has no
     * matching docid; the ifnull calls then return '' for the missing title, singer and country.
     * The subquery is filtered to the same docid before the join.
     */
    public String strSaxInfo_ARMR(String songNo) {
        String query = "";

        query = query + " select \tA.playsongno, ";
        query = query + " \t\tA.player,  ";
        query = query + " \t\tifnull(A.playtype,'') as playtype , ";
        query = query + " \t\tifnull(A.insttype,'') as insttype, ";
        query = query + " \t\tifnull(B.title_kor,'') as title_kor , ";
        query = query + " \t\tifnull(B.singer_kor,'') as singer_kor , ";
        query = query + " \t\tifnull(B.countrycode,'') as countrycode ";

        query = query + " From  TB_SongData as A ";
        query = query + " left outer join ( ";
        query = query + " \t\tselect docid, title_kor, singer_kor, countrycode ";
        query = query + " \t\tfrom TB_SongSearch ";
        query = query + "\t\t\twhere docid = '" + quoteText(songNo) + "' ";
        query = query + " \t\t) as B On A.songno = B.docid ";
        query = query + " where A.songno = '" + quoteText(songNo) + "' ";

        return query;
    }

    /**
     * Lists the distinct non-empty players in TB_SongData, most frequent first; ties have no
     * defined order.
     */
    public String strPlayer_ARMR() {

        String strSql = "";

        strSql += "\t\tSelect \t";
        strSql += "\t\t\tplayer ";
        strSql += "\t\tFrom TB_SongData ";
        strSql += "    Where ifnull(player,'') <> '' ";
        strSql += "    Group By player ";
        strSql += "    order by count(player) desc ";

        return strSql;
    }

    /**
     * select * under UNION ALL requires both search tables to have the same number of columns.
     * GROUP BY singer yields each singer once across both tables, with no ordering applied.
     */
    public String strSaxSinger_MIDI() {
        String strSql = "";
        strSql += " select singer ";
        strSql += " from ( ";
        strSql += " \tselect * from  TB_SongSearch_Kor";
        strSql += " \twhere songgubun = '0002' and auth = '1' ";
        strSql += " \tunion all ";
        strSql += " \tselect * from TB_SongSearch_POPJPOP";
        strSql += " \twhere songgubun = '0002' and auth = '1'  ";
        strSql += " ) as A ";
        strSql += " group by singer ";

        return strSql;
    }

    /**
     * With a non-empty key, each arm keeps only rows whose singer is exactly the key, using an
     * anchored phrase plus equal length. With an empty key, every row with songgubun '0002' and
     * Auth '1' is listed.
     */
    public String strSaxList_MIDI(String strSearchKey) {

        String strSql = "";
        Utilities.getPublishDate();

        strSql += " SELECT \t ";
        strSql += " \tA.docid, ";
        strSql += " \tA.Disp_Title as disp_Title, ";
        strSql += "     ifnull(title_kor,'') as title_kor, ";
        strSql += " \tA.Disp_Singer as disp_singer,";
        // The alias is singere_kor as written, so a caller reading by column name must use that
        // exact spelling.
        strSql += "     ifnull(singer_kor,'') as singere_kor, ";
        strSql += "     A.songgubun, ";
        strSql += "     A.songkey, ";
        strSql += "     '' as InstType, ";
        strSql += "     A.publishdate ";
        strSql += " FROM (";

        strSql += " \tSELECT \t ";
        strSql += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
        strSql += " \tFROM TB_SongSearch_POPJPOP";
        strSql += " \tWHERE songgubun = '0002'  AND Auth = '1'  ";
        if (!TextUtils.isEmpty(strSearchKey))
        {
            strSql += " AND singer MATCH '^\"" + quoteText(strSearchKey) + "\"' and length(singer) = length('" + quoteText(strSearchKey) + "') ";
        }
        strSql += "     UNION ALL ";

        strSql += " \tSELECT \t ";
        strSql += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
        strSql += " \tFROM TB_SongSearch_Kor";
        strSql += " \tWHERE songgubun = '0002'  AND Auth = '1'  ";
        if (!TextUtils.isEmpty(strSearchKey))
        {
            strSql += " AND singer MATCH '^\"" + quoteText(strSearchKey) + "\"' and length(singer) = length('" + quoteText(strSearchKey) + "')  ";
        }

        strSql += " ) AS A";

        // Rows whose Title equals the key case-insensitively sort first (lower changes ASCII
        // letters only), and the rest follow by display title and then display singer. With an
        // empty key, only rows with an empty Title get the 1.
        strSql += " ORDER BY (CASE WHEN lower(A.Title) = lower('" + quoteText(strSearchKey) + "') THEN 1 ELSE 2 END), ";

        strSql += " disp_title COLLATE nocase, ";
        strSql += " disp_singer COLLATE nocase ";

        return strSql;
    }

    /**
     * Lists songs whose songgubun is 1002 or 1003 (the MS_CONTENTS_VALUE and MSD_CONTENTS_VALUE
     * codes). A non-empty Player narrows the list to rows whose player equals it exactly.
     */
    public String strMsList_MIDI(String Player) {

        String strSql = "";
        Utilities.getPublishDate();

        strSql += " SELECT \t ";
        strSql += " \tA.docid, ";
        strSql += " \tA.Disp_Title as disp_Title, ";
        strSql += "     ifnull(title_kor,'') as title_kor, ";
        strSql += " \tA.Disp_Singer as disp_singer,";
        strSql += "     ifnull(singer_kor,'') as singere_kor, ";
        strSql += "     A.songgubun, ";
        strSql += "     A.songkey, ";
        strSql += "     A.insttype, ";
        strSql += "     A.player, ";
        strSql += "     A.publishdate ";
        strSql += " FROM (";

        strSql += " \tSELECT \t ";
        strSql += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  Singer, singer_kor, Singer_Trim, songgubun, songkey, player, insttype, publishdate ";
        strSql += " \tFROM TB_SongSearch_POPJPOP";
        strSql += " \tWHERE songgubun in ('1002','1003')  AND Auth = '1'  ";
        if (!TextUtils.isEmpty(Player))
        {
            strSql += " AND player MATCH '^\"" + quoteText(Player) + "\"' and length(player) = length('" + quoteText(Player) + "') ";
        }
        strSql += "     UNION ALL ";

        strSql += " \tSELECT \t ";
        strSql += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  Singer, singer_kor, Singer_Trim, songgubun, songkey, player, insttype, publishdate ";
        strSql += " \tFROM TB_SongSearch_Kor";
        strSql += " \tWHERE songgubun in ('1002','1003')   AND Auth = '1'  ";
        if (!TextUtils.isEmpty(Player))
        {
            strSql += " AND player MATCH '^\"" + quoteText(Player) + "\"' and length(player) = length('" + quoteText(Player) + "')  ";
        }

        strSql += " ) AS A";
        strSql += " ORDER BY  ";
        strSql += " disp_title COLLATE nocase, ";
        strSql += " disp_singer COLLATE nocase ";

        return strSql;
    }

    /**
     * Each non-empty player appears once, sorted by how many matching songs they have, highest
     * first; equal counts are ordered by name.
     */
    public String strMsPlayer_MIDI() {
        String strSql = "";
        strSql += " select player ";
        strSql += " from ( ";
        strSql += " \tselect * from  TB_SongSearch_Kor";
        strSql += " \twhere songgubun in ('1002','1003') and auth = '1' and ifnull(player,'') <> '' ";
        strSql += " \tunion all ";
        strSql += " \tselect * from TB_SongSearch_POPJPOP";
        strSql += " \twhere songgubun in ('1002','1003') and auth = '1' and ifnull(player,'') <> '' ";
        strSql += " ) as A ";
        strSql += " group by player ";
        strSql += " order by count(player) DESC, player asc ";
        return strSql;
    }

    /**
     * strSongGubun must not be null, because equals is called on it. "0003" selects the CCM list,
     * and any other value builds the hymn list joined to TB_HymnList.
     */
    public String strCcmList_MIDI(String strSongGubun, String strListNo, String strPlayType) {
        String strSql = "";
        Utilities.getPublishDate();

        if (strSongGubun.equals("0003")) {
            /* CCM 곡 */

            strSql += " SELECT \t ";
            strSql += " \tA.docid, ";
            strSql += " \tA.Disp_Title as disp_Title, ";
            strSql += "     ifnull(title_kor,'') as title_kor, ";
            strSql += " \tA.Disp_Singer as disp_singer,";
            strSql += "     ifnull(singer_kor,'') as singere_kor, ";
            strSql += "     A.songgubun, ";
            strSql += "     A.songkey, ";
            strSql += " \t'' as playtype, ";
            strSql += "     A.publishdate ";
            strSql += " FROM (";

            strSql += " \tSELECT \t ";
            strSql += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
            strSql += " \tFROM TB_SongSearch_POPJPOP";
            // When Utilities.getExistCCm() is true, songs coded '0013' join the '0003' songs;
            // otherwise only '0003' songs are listed.
            if (!Utilities.getExistCCm()) {
                strSql += " \tWHERE songgubun = '0003' AND Auth = '1'  ";
            } else {
                strSql += " \tWHERE songgubun in  ('0003','0013')  AND Auth = '1'  ";
            }
            strSql += "     UNION ALL ";

            strSql += " \tSELECT \t ";
            strSql += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
            strSql += " \tFROM TB_SongSearch_Kor";
            if (!Utilities.getExistCCm()) {
                strSql += " \tWHERE songgubun = '0003' AND Auth = '1'  ";
            } else {
                strSql += " \tWHERE songgubun in  ('0003','0013')  AND Auth = '1'  ";
            }

            strSql += " ) AS A";
            strSql += " ORDER BY ";
            // Sorts by the trimmed title when it is not '' and falls back to Title otherwise, and
            // does the same for the singer; both comparisons ignore ASCII case.
            strSql += " \t(CASE WHEN A.Title_Trim = '' THEN A.Title ELSE A.Title_Trim END) COLLATE NOCASE,  ";
            strSql += " \t(CASE WHEN A.Singer_Trim = '' THEN A.Singer ELSE A.Singer_Trim END) COLLATE NOCASE ";

        } else {
            /* 찬양곡 */

            strSql += " SELECT \t ";
            strSql += " \tA.docid, ";
            strSql += " \tA.Disp_Title as disp_Title, ";
            strSql += "     ifnull(title_kor,'') as title_kor, ";
            strSql += " \tA.Disp_Singer as disp_singer,";
            strSql += "     ifnull(singer_kor,'') as singere_kor, ";
            strSql += "     A.songgubun, ";
            strSql += "     A.songkey, ";
            strSql += " \tB.playtype as playtype, ";
            strSql += "     A.publishdate ";
            strSql += " FROM (";

            strSql += " \tSELECT \t ";
            strSql += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
            strSql += " \tFROM TB_SongSearch_POPJPOP";
            strSql += " \tWHERE songgubun = '0004'  AND Auth = '1'  ";
            strSql += "     UNION ALL ";

            strSql += " \tSELECT \t ";
            strSql += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
            strSql += " \tFROM TB_SongSearch_Kor";
            strSql += " \tWHERE songgubun ='0004'  AND Auth = '1'  ";
            strSql += " ) AS A ";

            // The INNER JOIN keeps only hymn songs listed in TB_HymnList under the given category
            // and playtype, and IndexNo then sets their order. A song listed more than once there
            // appears once per listing.
            strSql += " inner JOIN ( SELECT songno, playtype, IndexNo FROM TB_HymnList Where category = '" + quoteText(strListNo) + "' AND playtype = '" + quoteText(strPlayType) + "') AS B On A.docid = B.songno ";

            strSql += " ORDER BY ";
            strSql += " \tIndexNo  ";
        }

        return strSql;
    }

    public String strLoveSongTitle_MIDI() {
        String strSql = "";
        // The LEFT OUTER JOIN keeps lists that hold no songs, and ifnull reports 0 for them; a
        // list holding three songs reports cnt 3.
        strSql += " \tselect A.ListNo, A.ListName, ifnull(B.cnt,0) as cnt from  KaraokeFavoriteList AS A ";
        strSql += " \tleft outer join ( ";
        strSql += " \t\tselect ListNo, count(songno) as cnt from KaraokeFavoriteSong Group By Listno";
        strSql += " \t) as B On A.ListNo = B.ListNo ";
        return strSql;
    }

    public String strLoveSongTitle_MIDI(String listno) {
        String strSql = "";
        strSql += " \tselect A.ListNo, A.ListName, ifnull(B.cnt,0) as cnt from  KaraokeFavoriteList AS A ";
        strSql += " \tleft outer join ( ";
        strSql += " \t\tselect ListNo, count(songno) as cnt from KaraokeFavoriteSong Group By Listno";
        strSql += " \t) as B On A.ListNo = B.ListNo ";
        // listno is written without quotes, so it must be numeric text such as 3 for the statement
        // to parse.
        strSql += "     where A.ListNo = " + listno;
        return strSql;
    }

    public String strLoveSong_MIDI(String listno, int OrderType) {

        String strSql = "";
        strSql += " select id, songno, title, singer, UserFirstScoreType, IFNULL(UserKeyString, '') as UserKeyString, UserTempo, saxofavoritemode ";
        strSql += " from KaraokeFavoriteSong where Listno= '" + quoteText(listno) + "' ";

        // 0 orders by registration time, oldest first; 1 orders by title; any other value, for
        // example 5, orders by singer.
        if (OrderType == 0) {
            strSql += " order by regdate asc ";
        } else if (OrderType == 1) {
            strSql += " order by title ";
        } else {
            strSql += " order by singer ";
        }

        return strSql;
    }

    /**
     * strDocId is written bare into both WHERE clauses, so it must be numeric text. A docid
     * present in both tables yields two rows, and playtype is NULL for songs absent from
     * TB_HymnList.
     */
    public String strLoveSongDetail_MIDI(String strDocId) {
        String strSql = "";
        strSql += " Select ";
        strSql += "     ifnull(A.title_kor,'') as title_kor, ";
        strSql += " \tifnull(A.singer_kor,'') as singer_kor, ";
        strSql += "     A.countrycode,";
        strSql += "     A.songgubun, ";
        strSql += " \tB.playtype ";
        strSql += " from ( ";
        strSql += " \tselect docid, songgubun, title_kor, singer_kor, countrycode ";
        strSql += " \tfrom TB_SongSearch_Kor";
        strSql += " \twhere docid = " + strDocId;
        strSql += " \tand Auth = '1' ";
        strSql += " \tunion all ";
        strSql += " \tselect docid, songgubun, title_kor, singer_kor, countrycode ";
        strSql += " \tfrom TB_SongSearch_POPJPOP";
        strSql += " \twhere docid = " + strDocId;
        strSql += " \tand Auth = '1' ";
        strSql += " ) as A";
        strSql += " LEFT OUTER JOIN ( SELECT songno, playtype FROM TB_HymnList ) AS B On A.docid = B.songno ";
        return strSql;
    }

    /**
     * Same shape as strLoveSongTitle_MIDI, over the saxophone favorite tables.
     */
    public String strLoveSongTitle_ARMR() {
        String strSql = "";
        strSql += " \tselect A.ListNo, A.ListName, ifnull(B.cnt,0) as cnt from  SaxophoneFavoriteList AS A ";
        strSql += " \tleft outer join ( ";
        strSql += " \t\tselect ListNo, count(songno) as cnt from SaxophoneFavoriteSong Group By Listno";
        strSql += " \t) as B On A.ListNo = B.ListNo ";
        return strSql;
    }

    public String strLoveSongTitle_ARMR(String listno) {
        String strSql = "";
        strSql += " \tselect A.ListNo, A.ListName, ifnull(B.cnt,0) as cnt from  SaxophoneFavoriteList AS A ";
        strSql += " \tleft outer join ( ";
        strSql += " \t\tselect ListNo, count(songno) as cnt from SaxophoneFavoriteSong Group By Listno";
        strSql += " \t) as B On A.ListNo = B.ListNo ";
        // listno is written without quotes here too and must be numeric text.
        strSql += "     where A.ListNo = " + listno;
        return strSql;
    }

    public String strLoveSong_ARMR(String listno, int OrderType) {
        String strSql = "";
        strSql += " select id, songno, title, singer, player, saxofavoritemode ";
        strSql += " from SaxophoneFavoriteSong where Listno= '" + quoteText(listno) + "' ";

        // The ordering codes match strLoveSong_MIDI: 0 orders by regdate, 1 by title, and anything
        // else by singer.
        if (OrderType == 0) {
            strSql += " order by regdate asc ";
        } else if (OrderType == 1) {
            strSql += " order by title ";
        } else {
            strSql += " order by singer ";
        }

        return strSql;
    }

    /**
     * Returns each instrument type once, from songs whose docid has Auth '1' in TB_SongSearch. In
     * ascending order SQLite places a NULL insttype first.
     */
    public String strInstType_ARMR() {
        String strSql = "";
        strSql += " select A.insttype ";
        strSql += " from TB_SongData as A ";
        strSql += " inner join ( select docid from TB_SongSearch where auth ='1' ) AS B On A.songno = B.docid ";
        strSql += " group by A.insttype ";
        strSql += " order by A.insttype ";
        return strSql;
    }

    public String strSongTitle(int SongType, int docid) {

        String strSql = "";

        // SongType 1 reads the title from TB_SongData, and 2 reads Disp_title from both search
        // tables. Any other value returns an empty string.
        if (SongType == 1) {
            strSql += " select title ";
            strSql += " from TB_SongData";
            // docid is an int, so it is written as a bare number without quoting.
            strSql += " where songno = " + docid;
        } else if (SongType == 2) {
            strSql += " select disp_title from ( ";

            strSql += " select Disp_title ";
            strSql += " from TB_SongSearch_Kor";
            strSql += " where docid = " + docid;

            strSql += " union all ";

            strSql += " select Disp_title ";
            strSql += " from TB_SongSearch_POPJPOP";
            strSql += " where docid = " + docid;

            // A docid present in both search tables returns two title rows.
            strSql += " ) as X";
        }
        return strSql;
    }

}
