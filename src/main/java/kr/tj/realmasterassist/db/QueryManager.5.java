package kr.tj.realmasterassist.db;

import android.text.TextUtils;
import kr.tj.realmasterassist.common.Utilities;

public class QueryManager {

    /**
     * Doubles each single quote so the value stays inside a SQL string literal, e.g. O'Neil
     * becomes O''Neil. A null value passes through as null.
     */
    private static String quoteText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns one row per TB_SongData row for the song number. The left outer join keeps those
     * rows even when TB_SongSearch has no entry, and ifnull then turns the missing text columns
     * into ''.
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
        // The song number filters both the subquery and the outer where, so the join only ever
        // pairs rows of that one song.
        query = query + "\t\t\twhere docid = '" + quoteText(songNo) + "' ";
        query = query + " \t\t) as B On A.songno = B.docid ";
        query = query + " where A.songno = '" + quoteText(songNo) + "' ";

        return query;
    }

    public String strPlayer_ARMR() {

        String strSql = "";

        strSql += "\t\tSelect \t";
        strSql += "\t\t\tplayer ";
        strSql += "\t\tFrom TB_SongData ";
        // Comparing ifnull(player,'') with '' drops NULL players and empty players in one test.
        strSql += "    Where ifnull(player,'') <> '' ";
        strSql += "    Group By player ";
        // The most frequently used player comes first.
        strSql += "    order by count(player) desc ";

        return strSql;
    }

    /**
     * Grouping by singer yields each singer once across both search tables. It uses the same
     * songgubun and auth filter as strSaxList_MIDI.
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

    public String strSaxList_MIDI(String strSearchKey) {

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
        strSql += "     '' as InstType, ";
        strSql += "     A.publishdate ";
        strSql += " FROM (";

        strSql += " \tSELECT \t ";
        strSql += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
        strSql += " \tFROM TB_SongSearch_POPJPOP";
        strSql += " \tWHERE songgubun = '0002'  AND Auth = '1'  ";
        // The singer filter is added only for a non-empty key, so a null or empty key lists every
        // row the songgubun and auth filter allows. It must be repeated in each half of the union,
        // because a WHERE clause binds to one SELECT only.
        if (!TextUtils.isEmpty(strSearchKey))
        {
            // The ^ in the full-text MATCH anchors the quoted phrase to the start of singer. The
            // length test then turns that prefix match into whole-value equality, so a key of
            // "Kim" does not match "Kim Band".
            strSql += " AND singer MATCH '^\"" + quoteText(strSearchKey) + "\"' and length(singer) = length('" + quoteText(strSearchKey) + "') ";
        }
        // UNION ALL keeps duplicate rows. Both SELECTs must list the same columns in the same
        // order.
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

        // Rows whose title equals the key, ignoring case, sort first (1). All others follow (2).
        strSql += " ORDER BY (CASE WHEN lower(A.Title) = lower('" + quoteText(strSearchKey) + "') THEN 1 ELSE 2 END), ";

        // Within each group, rows sort by title and then singer, ignoring letter case.
        strSql += " disp_title COLLATE nocase, ";
        strSql += " disp_singer COLLATE nocase ";

        return strSql;
    }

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
        // As in strSaxList_MIDI, a null or empty player returns every row with these songgubun
        // codes.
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
        // Players sort by how many songs they have, most first, with ties in alphabetical order.
        strSql += " order by count(player) DESC, player asc ";
        return strSql;
    }

    public String strCcmList_MIDI(String strSongGubun, String strListNo, String strPlayType) {
        String strSql = "";
        Utilities.getPublishDate();

        // strSongGubun must not be null. Only "0003" takes this branch, and every other value
        // takes the list branch below.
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
            // The flag chooses between one songgubun code and two. It is checked separately for
            // each half of the union, so both halves must keep the same condition.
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
            // Sorts by the trimmed title when it is non-empty, otherwise by the full title. Singer
            // sorts the same way.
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

            // The inner join keeps only songs present in TB_HymnList for this category and
            // playtype. Songs missing from that list never appear.
            strSql += " inner JOIN ( SELECT songno, playtype, IndexNo FROM TB_HymnList Where category = '" + quoteText(strListNo) + "' AND playtype = '" + quoteText(strPlayType) + "') AS B On A.docid = B.songno ";

            strSql += " ORDER BY ";
            // IndexNo keeps the list's own order, not alphabetical order.
            strSql += " \tIndexNo  ";
        }

        return strSql;
    }

    public String strLoveSongTitle_MIDI() {
        String strSql = "";
        // The left join with ifnull reports cnt 0 for a list with no songs instead of dropping the
        // list.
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
        strSql += "     where A.ListNo = " + listno;
        return strSql;
    }

    public String strLoveSong_MIDI(String listno, int OrderType) {

        String strSql = "";
        strSql += " select id, songno, title, singer, UserFirstScoreType, IFNULL(UserKeyString, '') as UserKeyString, UserTempo, saxofavoritemode ";
        strSql += " from KaraokeFavoriteSong where Listno= '" + quoteText(listno) + "' ";

        // OrderType 0 sorts by registration date, oldest first. 1 sorts by title, and any other
        // value sorts by singer.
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
     * A docid found in both search tables yields a row from each. The left join keeps songs that
     * are absent from TB_HymnList, with playtype NULL. A song listed several times in TB_HymnList
     * yields one row per entry.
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
        strSql += "     where A.ListNo = " + listno;
        return strSql;
    }

    public String strLoveSong_ARMR(String listno, int OrderType) {
        String strSql = "";
        strSql += " select id, songno, title, singer, player, saxofavoritemode ";
        strSql += " from SaxophoneFavoriteSong where Listno= '" + quoteText(listno) + "' ";

        // Same ordering rule as strLoveSong_MIDI: 0 by registration date, 1 by title, otherwise by
        // singer.
        if (OrderType == 0) {
            strSql += " order by regdate asc ";
        } else if (OrderType == 1) {
            strSql += " order by title ";
        } else {
            strSql += " order by singer ";
        }

        return strSql;
    }

    public String strInstType_ARMR() {
        String strSql = "";
        strSql += " select A.insttype ";
        strSql += " from TB_SongData as A ";
        // The inner join limits instrument types to songs whose auth is '1'. Grouping returns each
        // type once, in sorted order.
        strSql += " inner join ( select docid from TB_SongSearch where auth ='1' ) AS B On A.songno = B.docid ";
        strSql += " group by A.insttype ";
        strSql += " order by A.insttype ";
        return strSql;
    }

    public String strSongTitle(int SongType, int docid) {

        String strSql = "";

        // SongType 1 reads TB_SongData and 2 reads both search tables. Any other value returns an
        // empty string.
        if (SongType == 1) {
            strSql += " select title ";
            strSql += " from TB_SongData";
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

            strSql += " ) as X";
        }
        return strSql;
    }

}
