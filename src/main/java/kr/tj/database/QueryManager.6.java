package kr.tj.database;

import android.text.TextUtils;
import kr.tj.commonModules.common.RegexManager;
import kr.tj.commonModules.constant.CommonCONST;

@SuppressWarnings("ALL")
public class QueryManager {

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

}
