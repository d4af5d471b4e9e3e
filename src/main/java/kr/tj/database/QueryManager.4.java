/*
 * Builds SQL text for the favourites feature and returns it as a String; nothing here runs a
 * query. The folder methods count the visible FavoriteList folders and list them 100 at a time,
 * each with its number of FavoriteSong rows. The song methods build a keyword search over one
 * category of FavoriteSong columns (title, singer or player variants) and rank each song by where
 * the keyword falls. They either return the matching rows or wrap a search in an outer Count so a
 * caller can size its results. The SQL functions used (ifnull, instr, LIMIT/OFFSET, COLLATE
 * NOCASE) are SQLite's.
 */
package kr.tj.database;

/**
 * Holds no fields, so each method depends only on its arguments and the methods can be called in
 * any order.
 */
public class QueryManager {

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
}
