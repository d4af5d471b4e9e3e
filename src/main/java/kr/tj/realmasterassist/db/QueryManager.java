package kr.tj.realmasterassist.db;

import kr.tj.realmasterassist.common.CommonCONST;

/**
 * Builds SQL query strings for the song, advertisement and publish-date tables.
 */
public class QueryManager {

	// =================================Table Name===============================================
	// AoC
	public static final String TB_MODELINFO = "TB_ModelInfo";
	public static final String TB_ARMR_SONGDATA = "TB_SongData";   //통합곡정보
	public static final String TB_ARMR_SONGTITLE = "TB_SongTitle"; //제목별 정렬 테이블
	public static final String TB_ARMR_SEARCHDATA = "TB_SongSearch";  //제목, 가수, 작곡가, 작사가 검색 data table
	public static final String TB_ARMR_SEARCHDATA_CONF = "TB_SongSearch_content";
	public static final String TB_ARMR_SINGER_CHOSUNG = "TB_Singer_Chosung";  //가수명초성리스트
	
	
	// Mx5 
	public static final String TB_TJAD_ADINFO = "TB_ADInfo";
	public static final String TB_MIDI_HYMNLIST = "TB_HymnList";
	
	public static final String TB_MIDI_SEARCHDATA_KOR = "TB_SongSearch_Kor";				//국내곡기본제목 및 병칭곡명 검색 data table
	public static final String TB_MIDI_SEARCHDATA_KOR_CONF = "TB_SongSearch_Kor_content";
	
	public static final String TB_MIDI_SEARCHDATA_POPJPOP = "TB_SongSearch_POPJPOP";      //외국곡 검색 data table
	public static final String TB_MIDI_SEARCHDATA_POPJPOP_CONF = "TB_SongSearch_POPJPOP_content";

	public static final String TB_MIDI_SEARCHDATA_IDX = "TB_SongSearch_Index";				//공용 검색 data Index table
	
	
	// User
	public static final String TB_USER_USERBANJUGIINFO = "TB_UserBanjugiInfo";
	
	// Favorite
	public static final String TB_ARMR_FAVORITE_TAB = "SaxophoneFavoriteList";
	public static final String TB_ARMR_FAVORITE_LIST = "SaxophoneFavoriteSong";
	public static final String TB_MIDI_FAVORITE_TAB = "KaraokeFavoriteList";
	public static final String TB_MIDI_FAVORITE_LIST = "KaraokeFavoriteSong";

	public static QueryManager _instance;

	/**
	 * 싱글톤 인스턴스를 반환 (없으면 생성).
	 * @return QueryManager 인스턴스
	 */
	public static QueryManager getInstance() {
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
		sSql += " SELECT PublishDate FROM ( ";
		sSql += " \tSELECT PublishDate FROM TB_SongSearch_Kor ";
		// Quotes are already doubled, but a null docid is concatenated as the text "null", so the
		// query then matches docid 'null'.
		sSql += " \tWHERE docid = '" + strSafeDocid + "'";
		// UNION ALL keeps duplicates, so a docid present in both tables yields two rows.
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
		// The outer max picks the newer of the two per-table maxima; an empty table contributes
		// NULL, which max ignores, and with both empty the result is NULL.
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
		// IFNULL makes an empty table yield 0 instead of NULL.
		return " SELECT IFNULL(MAX(idx),0) as idx FROM " + TB_TJAD_ADINFO + " ";
	}

	/**
	 * 광고 ADInfoCount query.
	 * @return
	 */
	public String strADInfoCount(){
		String strSql = "";

		strSql = " SELECT count(0) FROM " + TB_TJAD_ADINFO + " "; //AD 총갯수 check
		strSql += " WHERE Check_YN = 'Y' ";
		// DATETIME('now') is UTC text, so start_DT and end_dt must be stored as comparable UTC
		// strings; between includes both ends.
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
		// group_concat joins docids with commas in no guaranteed order, and returns NULL rather
		// than an empty string when both tables are empty.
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
		// Delegates with offset 0, meaning the first page.
		return strQuery_midi(selection, sort, countyp,op, ev, type, 0);
	}
	
	public static final String MSD_CONTENTS_VALUE = "1003";
	public static final String MS_CONTENTS_VALUE  = "1002";
	public static final String CCM_NOMALCONTENTS_VALUE  = "0003";     //CCM/성가
	public static final String CCM_CONTENTS_VALUE  = "0013";
	public static final String CHANSONGGA_CONTENTS_VALUE  = "0004";    //찬송가
	 
	public static final int PAGE_COUNT = 100;
}
