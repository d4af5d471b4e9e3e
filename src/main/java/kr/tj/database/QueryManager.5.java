package kr.tj.database;
import kr.tj.commonModules.constant.CommonCONST;

/**
 * Builds SQL text for favourite-song searches, hymn and CCM lists, and MIDI queries.
 */
public class QueryManager {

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
}
