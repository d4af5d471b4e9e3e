package kr.tj.database;

import android.text.TextUtils;
import kr.tj.commonModules.common.RegexManager;
import kr.tj.commonModules.constant.CommonCONST;

public class QueryManager {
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
                    sList += " \t\tWHERE Title_c_Sub MATCH '\"" + sSearch + "\"' And Auth = '1'  ";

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
}
