package kr.tj.realmasterassist.db;

import android.text.TextUtils;

import kr.tj.realmasterassist.common.CommonCONST;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.common.RegexManager;
import kr.tj.realmasterassist.common.Utilities;

/**
 * Builds SQLite FTS count queries as strings. Each fragment starts and ends with whitespace so
 * that concatenated keywords and values stay separate tokens.
 */
public class QueryManager {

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

		String sQuery = " ";
		Utilities.getPublishDate();
		String whereAuth = " ";

		// When getExistCCm() is false, rows with songgubun '0013' are left out of every filtered
		// query. The two forms exclude the same value, and both begin with a space, so they can be
		// appended directly after "Auth = '1'".
		if(!Utilities.getExistCCm()) {
			if(GlobalVar.getInstance().get_banjugiInfo() == null) {
				whereAuth += " And songgubun not in ('"+"0013"+"') ";
			} else {
				whereAuth = " And songgubun <> '"+"0013"+"' ";
			}
		}

		// The regex cleanup runs only on a non-empty term. An empty string stays empty and reaches
		// the TextUtils.isEmpty branch unchanged.
		if(searchStr != null && ("").equals(searchStr) == false) {
			searchStr = RegexManager.regexSpecialString(searchStr, option, sEvent);
		}

		if(searchStr != null) {
			// Doubling single quotes lets the term sit inside the '...' SQL literals built below,
			// so "Don't" becomes "Don''t". This runs after the regex step, so any quote the regex
			// leaves is still doubled. A null term passes through unchanged.
			searchStr = searchStr.replace("'", "''");
		}

		if(singerSearchStr != null && ("").equals(singerSearchStr) == false) {
			RegexManager.regexSpecialString(singerSearchStr, option, sEvent);
		}

		// A null countryCode throws NullPointerException here, because switch on a String calls
		// hashCode. A code outside "0" to "3" matches no case, so the method returns the single
		// space set at the start.
		switch (countryCode) {
			case "0":	// 국내
				// An empty or null term counts every row with c20Auth '1' in the content table.
				// This path applies no whereAuth filter.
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
					// Unlike the fallback branch and the POPJPOP _MULTI branch, this uses the bare
					// term without phrase quotes or '*'. The result therefore depends on how FTS
					// parses the raw term.
					sQuery += " Where TB_SongSearch_Kor Match '" + searchStr + "' ";
					sQuery += " And A.Auth = '1' " + whereAuth;


				} else if (searchEvent.equals(CommonCONST.ListEvent._ONLYT)) {          // 제목검색

					sQuery = "";
					sQuery += " Select ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " From TB_SongSearch_Kor AS A ";
					// The outer MATCH on the whole FTS table narrows the rows first. The inner
					// docid list then keeps only rows where a chosen column matched. '"term*"' is
					// a phrase whose last token is matched as a prefix.
					sQuery += " Where TB_SongSearch_Kor MATCH '\"" + searchStr + "*\"' AND A.docid in ( ";
					sQuery += " \tSelect ";
					sQuery += " \t\tA.docid ";
					sQuery += " \tFrom ( ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\"" + searchStr + "*\"' And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\"" + searchStr + "*\"' And Auth = '1'  " + whereAuth;
					sQuery += " \t) as A ";
					// UNION ALL keeps duplicates, so a row matched by both Title and Title_Trim
					// appears twice. GROUP BY docid collapses it, so each song is counted once.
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
					// '^' anchors the match to the start of the column, and equal LENGTH means
					// nothing follows. Together they accept only a Singer value that is the whole
					// term, e.g. "ABC" for "ABC" but not "ABCD". LENGTH sees the quote-doubled
					// literal as its unescaped text, so the doubling does not change the length.
					sQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"^" + searchStr + "*\"' And LENGTH(Singer) = LENGTH('" + searchStr + "') And Auth = '1'  " + whereAuth;
					sQuery += " \t\tUnion ALL ";
					// These two LIKE patterns accept the term as the first or last name of a
					// comma-separated list. For "A,B", "A" matches 'A,%' and "B" matches '%,B'.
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
					// The title-plus-singer search combines the title, trimmed-title and subtitle
					// prefix matches with the singer rules of the singer-only search. A song
					// matching several of them is still counted once.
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
					// Exact match uses '^term' with no quotes or '*', so there is no prefix
					// expansion. The term must begin the column, and the LENGTH checks rule out
					// longer values.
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
			// Codes "1", "2" and "3" share one table, and every subquery filters on CountryCode.
			// Because the outer MATCH is not filtered that way, the filter must stay in each inner
			// SELECT, or other countries' rows would be counted.
			case "1":
			case "3":
			case "2":
				if (TextUtils.isEmpty(searchStr)) {

					sQuery = "";
					sQuery += " Select ";
					sQuery += " \tCount(A.docid) as cnt ";
					sQuery += " From TB_SongSearch_POPJPOP AS A ";
					sQuery += " Where A.Auth = '1' ";
					// When the term is empty, the count still covers only authorized rows of the
					// requested country. As in the domestic branch, it skips whereAuth.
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
					// Unlike the domestic title search, only Title is searched here. The POPJPOP
					// queries never use a Title_Trim or Singer_Trim column.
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
					// The POPJPOP exact match checks Title, Title_Kor, Singer and Singer_Kor only.
					// The domestic version also checks the _Trim columns.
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


		return sQuery;
	}

}
