package kr.tj.database;

import android.text.TextUtils;
import kr.tj.commonModules.common.RegexManager;
import kr.tj.commonModules.constant.CommonCONST.ListEvent;
import kr.tj.commonModules.constant.CommonCONST.ListOption;
import kr.tj.commonModules.constant.CommonCONST.SearchEvent;

public class QueryManager
{

    /**
     * 검색 옵션에 따른 Midi 쿼리 Count
     * @param strWord 검색조건
     * @param strWordExceptSeperate 구분자 제외모드 검색어
     * @param strMedia 미디어 구분자( 0 : 한국 -> 테이블 구분 코드 )
     * @param bIsDCM 국내추가곡 필터링
     * @return 쿼리
     */
    public String strQueryListCount_midi(String strWord, String strWordExceptSeperate, String strMedia, ListOption strTitle, ListEvent strKeywordType, SearchEvent strAutoPlayList, String strFormatIdx, boolean bIsDCM, boolean bIsPerformance)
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
            strWord = RegexManager.regexSpecialString(strWord, strTitle, strAutoPlayList);
            if (strWord != null) {
                strWord = strWord.replace("'", "''");
            }
        }


        if (strWordExceptSeperate == null || strWordExceptSeperate.equals("")) {

        } else {
            RegexManager.regexSpecialString(strWordExceptSeperate, strTitle, strAutoPlayList);
        }

        switch (strMedia)
        {
            case "0":
                if(TextUtils.isEmpty(strWord)){
                    strQuery = " Select  \tCount(A.docid) as cnt  From TB_SongSearch_Kor_content AS A ";
                    strQuery += " Where A.c20Auth = '1' ";
                } else {

                    strQuery = " Select  \tCount(A.docid) as cnt  From TB_SongSearch_Kor AS A ";

                    if (strKeywordType.equals(ListEvent._MULTI))
                    {
                        strQuery = " Select  \tCount(A.docid) as cnt  From TB_SongSearch_Kor as A ";
                        strQuery += " Where TB_SongSearch_Kor Match '" + strWord + "' ";
                        strQuery += " And A.Auth = '1' " + strFilter;
                    }
                    else if (strKeywordType.equals(ListEvent._ONLYT))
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
                    else if (strKeywordType.equals(ListEvent._ONLYS))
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
                    else if (strKeywordType.equals(ListEvent._BOTHTS))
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

                    else if (strKeywordType.equals(ListEvent._ONLYTSUB))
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

                    else if (strKeywordType.equals(ListEvent._ONLYE))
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

                    if (strKeywordType.equals(ListEvent._MULTI))
                    {
                        strQuery += " Where TB_SongSearch_POPJPOP Match '\"" + strWord + "*\"' ";
                        strQuery += " And A.CountryCode =  '" + strMedia + "'";
                        strQuery += " And A.Auth = '1' " + strFilter;
                    }

                    else if (strKeywordType.equals(ListEvent._ONLYT))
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
                    else if (strKeywordType.equals(ListEvent._ONLYS))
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

                    else if (strKeywordType.equals(ListEvent._ONLYTSUB))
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

                    else if (strKeywordType.equals(ListEvent._BOTHTS))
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

                    else if (strKeywordType.equals(ListEvent._ONLYE))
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
}
