/*
 * Builds SQLite full-text search queries as plain strings for a song catalogue kept in two FTS
 * tables. TB_SongSearch_Kor serves country code "0", and TB_SongSearch_POPJPOP, filtered by
 * CountryCode, serves codes "1" to "3". The single public method first prepares shared pieces: an
 * exclusion clause read from global state, and the two search strings, each rewritten by
 * RegexManager and then quote-doubled by the private helper at the end. A switch on the list
 * option then picks a paged song-list query, which returns up to 100 song rows, or an
 * auto-complete query, which returns suggestion rows, a name list or a single count. Nothing is
 * executed here; the caller runs the returned text.
 */
package kr.tj.realmasterassist.db;

import android.text.TextUtils;

import kr.tj.realmasterassist.common.CommonCONST;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.common.RegexManager;
import kr.tj.realmasterassist.common.Utilities;

/**
 * Declares no fields, so one instance can serve any number of calls. Each result depends on the
 * arguments and on the values read at the start of strQuery_midi from Utilities, GlobalVar and
 * RegexManager.
 */
public class QueryManager {

    /**
     * Builds the SQL search text for the song list and auto-complete searches, chosen by the
     * list option, the list event, the search event and the country code.
     */
    public String strQuery_midi(String sch, String schInitial, String cc, CommonCONST.ListOption listOpt, CommonCONST.ListEvent listEvent, CommonCONST.SearchEvent iSearchEvent, int offset){
        Utilities.getPublishDate();
        // Starts as a single space, and that is what the caller gets back when no case writes a
        // query. This happens for a list option other than _LIST and _AUTO, for a country code
        // other than "0" to "3", or for an _AUTO search event that has no query for that code.
        String queryResult = " ";
        // ccm holds the extra exclusion clause appended after Auth = '1' in the match-based
        // queries. It stays blank when Utilities.getExistCCm() returns true, so those queries then
        // apply no songgubun filter at all.
        String ccm = " ";

        // songgubun '0013' 곡 제외 조건
        if (!Utilities.getExistCCm()) {
            // Both forms exclude the same songgubun value. The first is appended to the initial
            // blank and the second replaces it, so either way the clause begins with a space and
            // can be glued directly after a quoted Auth literal.
            if (GlobalVar.getInstance().get_banjugiInfo() == null) {
                ccm += " And songgubun not in ('0013') ";
            } else {
                ccm = " And songgubun <>'0013' ";
            }
        }

        // Only non-empty input is rewritten. A null or empty sch is left as it is, so the _LIST
        // branch can still detect it with TextUtils.isEmpty and fall back to the unfiltered
        // listing.
        if (sch != null && !sch.equals("")) {
            sch = RegexManager.regexSpecialString(sch, listOpt, iSearchEvent);
            // Quote doubling runs after the regex rewrite, so the text concatenated into the SQL
            // is exactly the escaped form. A title such as it's becomes it''s and stays inside the
            // surrounding '...' literal instead of closing it early.
            sch = escapeSqlLiteral(sch);
        }

        // schInitial is concatenated only by the _AUTO_ST query, where it becomes a LIKE prefix on
        // the title columns. It gets the same rewrite and the same quote doubling as sch.
        if(schInitial != null && !schInitial.equals("")) {
            schInitial = RegexManager.regexSpecialString(schInitial, listOpt, iSearchEvent);
            schInitial = escapeSqlLiteral(schInitial);
        }

    // A null listOpt throws NullPointerException here, as any switch on a null enum does. An
    // option matching neither case below skips the whole switch, and the single space is returned.
    switch (listOpt) {
        /* 목록 검색 */
        case _LIST:
            // A switch on a String calls cc.hashCode(), so cc must be non-null on both paths. Code
            // "0" reads TB_SongSearch_Kor, codes "1", "2" and "3" share TB_SongSearch_POPJPOP, and
            // any other code leaves queryResult untouched.
            switch(cc) {
                /* 한국어 (TB_SongSearch_Kor) */
                case "0":
                    // With no search text there is nothing to MATCH, so the query reads the FTS
                    // content table directly. SQLite FTS4 stores each declared column there as
                    // c<index><name>, so c0Disp_Title is the first column. The first five columns
                    // are aliased to the names the MATCH branches return; the last three keep
                    // their prefixed names.
                    if(TextUtils.isEmpty(sch)){
                        queryResult = " Select ";
                        queryResult += " \tA.docid, ";
                        queryResult += " \tA.c0Disp_Title as disp_Title, ";
                        // ifnull turns a missing title_kor or singer_kor into an empty string, so
                        // the reader of the cursor gets '' rather than NULL for those two columns.
                        // The same pattern is used in every list branch.
                        queryResult += " \tifnull(A.c5title_kor,'') as title_kor, ";
                        queryResult += " \tA.c1Disp_Singer as disp_singer, ";
                        queryResult += " \tifnull(A.c13singer_kor, '') as singer_kor, ";
                        queryResult += " \tA.c21songgubun as songgubun, ";
                        queryResult += " \tA.c23Songkey, ";
                        queryResult += "    A.c24InstType, ";
                        queryResult += "     A.c25publishdate ";
                        queryResult += " From TB_SongSearch_Kor_content AS A ";
                        // This listing filters on the Auth column alone; the ccm exclusion is not
                        // part of the WHERE clause, so it covers every songgubun value.
                        queryResult += " Where A.c20Auth = '1' ";
                        // Titles are grouped by their first character. One inside the escaped
                        // character range ranks 1, an ASCII letter of either case ranks 2, and
                        // anything else, such as a digit, ranks 3. Ties sort by c2Title
                        // case-insensitively. Example: titles starting with 'b', '7' and 'A' come
                        // out as 'A...', 'b...', '7...'.
                        queryResult += " ORDER BY (CASE WHEN substr(c2Title, 1, 1) BETWEEN '\u3131' AND '\ud7a3' THEN 1  ";
                        queryResult += " \t\tWHEN substr(c2Title, 1, 1) BETWEEN 'A' AND 'Z' THEN 2  ";
                        queryResult += " \t\tWHEN substr(c2Title, 1, 1) BETWEEN 'a' AND 'z' THEN 2  ";
                        queryResult += " \t\tELSE 3 END),c2Title COLLATE Nocase ASC ";
                        // Pages hold at most 100 rows, and offset is the number of rows to skip.
                        // So offset 0 gives rows 1 to 100, and offset 200 gives rows 201 to 300.
                        // Every _LIST query in this method ends with the same clause.
                        queryResult += " LIMIT 100 OFFSET " + offset;
                        // Every path through the code "0" block ends in a break. Without them,
                        // control would fall through into the "1" to "3" labels and replace the
                        // query with one for the other table.
                        break;
                    }else{
                        // listEvent decides which columns must contain the search text. It is read
                        // only when sch is non-empty, so a null listEvent throws only on this path
                        // and is harmless on the empty-search path.
                        if (listEvent.equals(CommonCONST.ListEvent._MULTI)) {
                            queryResult = " Select ";
                            queryResult += " \tA.docid, ";
                            queryResult += " \tA.Disp_Title as disp_Title, ";
                            queryResult += "     ifnull(A.title_kor,'') as title_kor, ";
                            queryResult += " \tA.Disp_Singer as disp_singer,";
                            queryResult += "     ifnull(A.singer_kor, '') as singer_kor, ";
                            queryResult += "     A.songgubun, ";
                            queryResult += "     A.Songkey, ";
                            queryResult += "    A.InstType, ";
                            queryResult += "     A.publishdate ";
                            queryResult += " From TB_SongSearch_Kor as A ";
                            // Unlike the other branches, sch goes into MATCH without quotes or a
                            // trailing *. Any FTS query syntax left in it after the regex rewrite
                            // is therefore interpreted by SQLite; two plain words, for example,
                            // must both appear somewhere in the row. No ORDER BY follows for this
                            // event.
                            queryResult += " Where TB_SongSearch_Kor Match '" + sch + "' ";
                            queryResult += " And A.Auth = '1' "+ccm;
                            queryResult += " LIMIT 100 OFFSET " + offset;
                            break;
                        }else if (listEvent.equals(CommonCONST.ListEvent._ONLYT)) {
                            // Title search: the outer MATCH keeps rows with the phrase anywhere in
                            // the row, and the IN list narrows them to rows where Title or
                            // Title_Trim has it.
                            queryResult = " Select ";
                            queryResult += " \tA.docid, ";
                            queryResult += " \tA.Disp_Title as disp_Title, ";
                            queryResult += "     ifnull(A.title_kor,'') as title_kor, ";
                            queryResult += " \tA.Disp_Singer as disp_singer,";
                            queryResult += "     ifnull(A.singer_kor, '') as singer_kor, ";
                            queryResult += "     A.songgubun, ";
                            queryResult += "     A.Songkey, ";
                            queryResult += "    A.InstType, ";
                            queryResult += "     A.publishdate ";
                            queryResult += " From TB_SongSearch_Kor AS A ";
                            // The outer whole-table MATCH is what allows matchinfo() in the ORDER
                            // BY, because SQLite accepts that function only in a full-text query.
                            // The pattern '"sch*"' is a quoted phrase whose last word is a prefix,
                            // so sch "lov" matches the token "love".
                            queryResult += " Where TB_SongSearch_Kor MATCH '\"" + sch + "*\"' AND A.docid in ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\"" + sch + "*\"' And Auth = '1' " + ccm;
                            // UNION ALL keeps a docid twice when both columns match. The Group By
                            // below collapses the duplicates, so the IN list holds each docid
                            // once.
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\"" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid ";
                            queryResult += " ) ";
                            // The first sort key puts exact title matches first. The comparison
                            // uses Title when Title_Trim is null or empty and Title_Trim
                            // otherwise, lowercased on both sides. Example: sch "love" ranks a row
                            // whose Title_Trim is "Love" as 1 and one with "Love Me" as 2.
                            queryResult += " Order By (Case When ifNULL(A.Title_Trim, '') = '' Then (Case When lower(A.Title) = lower('" + sch + "') Then 1 Else 2 End) Else (Case When lower(A.Title_Trim) = lower('" + sch + "') Then 1 Else 2 End) End), ";
                            // Within each rank, rows are compared by the blob matchinfo returns
                            // for format 'x', descending. Then come the trimmed title and the
                            // trimmed singer, case-insensitively, each falling back to the
                            // untrimmed column when the trimmed one is an empty string.
                            queryResult += " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, ";
                            queryResult += " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, ";
                            queryResult += " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase ";
                            queryResult += " LIMIT 100 OFFSET " + offset;
                            break;
                        }else if (listEvent.equals(CommonCONST.ListEvent._ONLYS)) {
                            // Singer search: the IN list gathers six docid sources, two for each
                            // of Singer, Singer_Trim and Singer_Sub. One is an anchored
                            // whole-value match, the other a match against a comma-joined singer
                            // list.
                            queryResult = " Select ";
                            queryResult += " \tA.docid, ";
                            queryResult += " \tA.Disp_Title as disp_Title, ";
                            queryResult += "     ifnull(A.title_kor,'') as title_kor, ";
                            queryResult += " \tA.Disp_Singer as disp_singer,";
                            queryResult += "     ifnull(A.singer_kor, '') as singer_kor, ";
                            queryResult += "     A.songgubun, ";
                            queryResult += "     A.Songkey, ";
                            queryResult += "    A.InstType, ";
                            queryResult += "     A.publishdate ";
                            queryResult += " From TB_SongSearch_Kor AS A ";
                            queryResult += " Where TB_SongSearch_Kor  MATCH '\"" + sch + "*\"' AND A.docid in ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            // '"^sch*"' anchors the phrase to the first token of Singer. Requiring
                            // LENGTH(Singer) to equal LENGTH(sch) then keeps only values as long
                            // as sch itself. Example: sch "ab" keeps Singer "AB" but drops "ABC",
                            // whose length is 3.
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"^" + sch + "*\"' And LENGTH(Singer) = LENGTH('" + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            // The LIKE pair catches sch as the first or the last entry of a
                            // comma-joined list, ignoring ASCII case. For Singer "ab,cd", sch "ab"
                            // matches 'ab,%' and sch "cd" matches '%,cd'. In a three-entry list
                            // such as "ab,cd,ef", neither pattern matches the middle entry "cd".
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"" + sch + "*\"' And (Singer Like '" + sch + ",%' OR Singer Like '%," + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"^" + sch + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"" + sch + "*\"' And (Singer_Trim Like '" + sch + ",%' OR Singer_Trim Like '%," + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"^" + sch + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"" + sch + "*\"' And (Singer_Sub Like '" + sch + ",%' OR Singer_Sub Like '%," + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid ";
                            queryResult += " ) ";
                            // Here the first sort key tests singer equality instead of title
                            // equality, using Singer_Trim unless it is null or empty. The
                            // remaining keys are the same as in the title branches.
                            queryResult += " Order By (Case When ifNULL(A.Singer_Trim, '') = '' Then (Case When lower(A.Singer) = lower('" + sch + "') Then 1 Else 2 End) Else (Case When lower(A.Singer_Trim) = lower('" + sch + "') Then 1 Else 2 End) End), ";
                            queryResult += " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, ";
                            queryResult += " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, ";
                            queryResult += " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase ";
                            queryResult += " LIMIT 100 OFFSET " + offset;
                            break;
                        }else if (listEvent.equals(CommonCONST.ListEvent._ONLYTSUB)) {
                            // Subtitle search: the IN list needs a single source, so no Group By
                            // is used. The outer MATCH is still present so that matchinfo() can be
                            // called in the sort.
                            queryResult = " Select ";
                            queryResult += " \tA.docid, ";
                            queryResult += " \tA.Disp_Title as disp_Title, ";
                            queryResult += "     ifnull(A.title_kor,'') as title_kor, ";
                            queryResult += " \tA.Disp_Singer as disp_singer,";
                            queryResult += "     ifnull(A.singer_kor, '') as singer_kor, ";
                            queryResult += "     A.songgubun, ";
                            queryResult += "     A.Songkey, ";
                            queryResult += "    A.InstType, ";
                            queryResult += "     A.publishdate ";
                            queryResult += " From TB_SongSearch_Kor AS A ";
                            queryResult += " Where TB_SongSearch_Kor MATCH '\"" + sch + "*\"' AND A.docid in ( ";
                            queryResult += " \tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\"" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += " ) ";
                            queryResult += " Order By (Case When ifNULL(A.Title_Trim, '') = '' Then (Case When lower(A.Title) = lower('" + sch + "') Then 1 Else 2 End) Else (Case When lower(A.Title_Trim) = lower('" + sch + "') Then 1 Else 2 End) End), ";
                            queryResult += " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, ";
                            queryResult += " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, ";
                            queryResult += " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase ";
                            queryResult += " LIMIT 100 OFFSET " + offset;
                            break;
                        }else if (listEvent.equals(CommonCONST.ListEvent._BOTHTS)) {
                            // Combines the two title sources of _ONLYT and the Title_Sub source of
                            // _ONLYTSUB with the six singer sources of _ONLYS. A docid found by
                            // several of the nine selects is kept once by the Group By.
                            queryResult = " Select ";
                            queryResult += " \tA.docid, ";
                            queryResult += " \tA.Disp_Title as disp_Title, ";
                            queryResult += "     ifnull(A.title_kor,'') as title_kor, ";
                            queryResult += " \tA.Disp_Singer as disp_singer,";
                            queryResult += "     ifnull(A.singer_kor, '') as singer_kor, ";
                            queryResult += "     A.songgubun, ";
                            queryResult += "     A.Songkey, ";
                            queryResult += "    A.InstType, ";
                            queryResult += "     A.publishdate ";
                            queryResult += " From TB_SongSearch_Kor AS A ";
                            queryResult += " Where TB_SongSearch_Kor MATCH '\"" + sch + "*\"' AND A.docid in ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\"" + sch + "*\"' And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\"" + sch + "*\"' And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\"" + sch + "*\"' And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"^" + sch + "*\"' And LENGTH(Singer) = LENGTH('" + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"" + sch + "*\"' And (Singer Like '" + sch + ",%' OR Singer Like '%," + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"^" + sch + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"" + sch + "*\"' And (Singer_Trim Like '" + sch + ",%' OR Singer_Trim Like '%," + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"^" + sch + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"" + sch + "*\"' And (Singer_Sub Like '" + sch + ",%' OR Singer_Sub Like '%," + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid\t\t ";
                            queryResult += " ) ";
                            // Ordering still ranks exact title matches first, so a row whose
                            // singer equals sch gets no rank of its own here. It sorts among the
                            // rank-2 rows by matchinfo and then by name.
                            queryResult += " Order By (Case When ifNULL(A.Title_Trim, '') = '' Then (Case When lower(A.Title) = lower('" + sch + "') Then 1 Else 2 End) Else (Case When lower(A.Title_Trim) = lower('" + sch + "') Then 1 Else 2 End) End), ";
                            queryResult += " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, ";
                            queryResult += " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, ";
                            queryResult += " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase\t\t ";
                            queryResult += " LIMIT 100 OFFSET " + offset;
                            break;
                        }else if (listEvent.equals(CommonCONST.ListEvent._ONLYE)) {
                            // Exact-value search over the title and singer columns: each inner
                            // select pairs a first-token match with an equal LENGTH test.
                            queryResult = " SELECT \t ";
                            queryResult += " \tA.docid, ";
                            queryResult += " \tA.Disp_Title as disp_Title, ";
                            queryResult += "     ifnull(A.title_kor,'') as title_kor, ";
                            queryResult += " \tA.Disp_Singer as disp_singer,";
                            queryResult += "     ifnull(A.singer_kor, '') as singer_kor, ";
                            queryResult += "     A.songgubun, ";
                            queryResult += "     A.Songkey, ";
                            queryResult += "    A.InstType, ";
                            queryResult += "     A.publishdate ";
                            queryResult += " FROM TB_SongSearch_Kor AS A   ";
                            // MATCH takes '^sch' with no quotes and no *, so the first token must
                            // equal a whole token rather than start one. Example: sch "love" keeps
                            // Title "Love", but not "Lovely", which has no token "love", and not
                            // "Love Me", whose length is 7 against 4.
                            queryResult += " WHERE TB_SongSearch_Kor  MATCH '^" + sch + "' AND A.docid IN ( \t ";
                            queryResult += " \tSELECT A.docid \t ";
                            queryResult += " \tFROM ( \t\t ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Title)      = LENGTH('" + sch + "') AND Title      MATCH '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUNION ALL \t\t ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Title_Trim)      = LENGTH('" + sch + "') AND Title_Trim      MATCH '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUNION ALL \t\t ";
                            // Title_Kor is the one column here matched without the ^ anchor, so
                            // sch may sit at any token position in it. The LENGTH test still
                            // requires the whole value to be exactly as long as sch.
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Title_Kor)  = LENGTH('" + sch + "') AND Title_Kor  MATCH '" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUNION ALL \t\t ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Singer)     = LENGTH('" + sch + "') AND Singer     MATCH '^" + sch + "' And Auth = '1'  " + ccm;
                            queryResult += " \t\tUNION ALL \t ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Singer_Trim)     = LENGTH('" + sch + "') AND Singer_Trim     MATCH '^" + sch + "' And Auth = '1'  " + ccm;
                            queryResult += " \t\tUNION ALL \t ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Singer_Kor) = LENGTH('" + sch + "') AND Singer_Kor MATCH '^" + sch + "' And Auth = '1'  " + ccm;
                            queryResult += " \t\t) AS A ";
                            queryResult += " \tGROUP BY A.docid  ";
                            queryResult += " )  ";
                            // The sort uses the same exact-title-first key, matchinfo blob and
                            // name keys as the other title-ranked branches of this code.
                            queryResult += " Order By (Case When ifNULL(A.Title_Trim, '') = '' Then (Case When lower(A.Title) = lower('" + sch + "') Then 1 Else 2 End) Else (Case When lower(A.Title_Trim) = lower('" + sch + "') Then 1 Else 2 End) End),";
                            queryResult += " \tMATCHINFO(TB_SongSearch_Kor , 'x') DESC,  ";
                            queryResult += " \t(CASE WHEN A.Title_Trim = '' THEN A.Title ELSE A.Title_Trim END) COLLATE NOCASE,  ";
                            queryResult += " \t(CASE WHEN A.Singer_Trim = '' THEN A.Singer ELSE A.Singer_Trim END) COLLATE NOCASE ";
                            queryResult += " LIMIT 100 OFFSET " + offset;
                            break;
                        } else {
                            // Any list event not named above lands here. It is a table-wide
                            // prefix-phrase match with no narrowing to particular columns.
                            queryResult = " Select ";
                            queryResult += " \tA.docid, ";
                            queryResult += " \tA.Disp_Title as disp_Title, ";
                            queryResult += "     ifnull(A.title_kor,'') as title_kor, ";
                            queryResult += " \tA.Disp_Singer as disp_singer,";
                            queryResult += "     ifnull(A.singer_kor, '') as singer_kor, ";
                            queryResult += "     A.songgubun, ";
                            queryResult += "     A.Songkey, ";
                            queryResult += "    A.InstType, ";
                            queryResult += "     A.publishdate ";
                            queryResult += " From TB_SongSearch_Kor AS A ";
                            queryResult += " Where TB_SongSearch_Kor Match '\"" + sch + "*\"' ";
                            queryResult += " And A.Auth = '1' "+ccm;
                            // The first sort key ranks title equality, checked on Title and
                            // Title_c, as 1, singer equality on Singer and Singer_c as 2, and
                            // everything else as 3. Example: sch "abc" puts a song titled "ABC" at
                            // 1, a song by singer "abc" at 2 and a title "abc def" at 3.
                            queryResult += " Order By (CASE WHEN lower(A.Title) = lower('" + sch + "')  OR lower(A.Title_c) = lower('" + sch + "')   THEN 1  ";
                            queryResult += "               WHEN lower(A.singer) = lower('" + sch + "')  OR lower(A.Singer_c) = lower('" + sch + "')   THEN 2  ";
                            queryResult += "               else 3 end) Asc,";
                            queryResult += " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, ";
                            queryResult += " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, ";
                            queryResult += " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase ";
                            queryResult += " LIMIT 100 OFFSET " + offset;
                            break;
                        }
                    }
                /* 기타 국가 코드 (TB_SongSearch_POPJPOP) */
                case "1":
                case "2":
                case "3":
                    // Same content-table listing as for code "0", read from
                    // TB_SongSearch_POPJPOP_content and narrowed by c22CountryCode. cc reaches
                    // this point only as "1", "2" or "3", so the quoted literal is one of those
                    // three strings.
                    if(TextUtils.isEmpty(sch)){
                        queryResult = " Select ";
                        queryResult += " \tA.docid, ";
                        queryResult += " \tA.c0Disp_Title as disp_Title, ";
                        queryResult += " \tifnull(A.c5title_kor,'') as title_kor, ";
                        queryResult += " \tA.c1Disp_Singer as disp_singer, ";
                        queryResult += " \tifnull(A.c13singer_kor, '') as singer_kor, ";
                        queryResult += " \tA.c21songgubun as songgubun, ";
                        queryResult += " \tA.c23Songkey, ";
                        queryResult += "    A.c24InstType, ";
                        queryResult += "     A.c25publishdate ";
                        queryResult += " From TB_SongSearch_POPJPOP_content AS A ";
                        queryResult += " Where A.c20Auth = '1' ";
                        queryResult += " And A.c22CountryCode =  '" + cc + "'";
                        // For codes "1" and "2" the CASE opens with no extra test, so the first
                        // WHEN appended below becomes its first branch. Titles then rank 2 for an
                        // ASCII first letter and 3 otherwise. Code "3" first ranks titles whose
                        // first character lies in the escaped range as 1.
                        if(cc.equals("1")||cc.equals("2")) {
                            queryResult += " ORDER BY (CASE   ";
                        } else {
                            queryResult += " ORDER BY (CASE WHEN substr(c2Title, 1, 1) BETWEEN '\u3042' AND '\u9f8d' THEN 1   ";
                        }
                        queryResult += " \t\tWHEN substr(c2Title, 1, 1) BETWEEN 'A' AND 'Z' THEN 2  ";
                        queryResult += " \t\tWHEN substr(c2Title, 1, 1) BETWEEN 'a' AND 'z' THEN 2  ";
                        queryResult += " \t\tELSE 3 END),c2Title COLLATE Nocase ASC ";
                        queryResult += " LIMIT 100 OFFSET " + offset;
                        break;
                    }else {
                        // Unlike code "0", this _MULTI query quotes sch and appends *, which makes
                        // it a single prefix phrase. It sorts by the matchinfo blob first, then by
                        // Title_trim and Singer_Trim with no fallback to the untrimmed columns.
                        if (listEvent.equals(CommonCONST.ListEvent._MULTI)) {
                            queryResult = " Select ";
                            queryResult += " \tA.docid, ";
                            queryResult += " \tA.Disp_Title as disp_Title, ";
                            queryResult += "     ifnull(A.title_kor,'') as title_kor, ";
                            queryResult += " \tA.Disp_Singer as disp_singer,";
                            queryResult += "     ifnull(A.singer_kor, '') as singer_kor, ";
                            queryResult += "     A.songgubun, ";
                            queryResult += " \tA.Songkey, ";
                            queryResult += "    A.InstType, ";
                            queryResult += "     A.publishdate ";
                            queryResult += " From TB_SongSearch_POPJPOP AS A ";
                            queryResult += " Where TB_SongSearch_POPJPOP Match '\"" + sch + "*\"' ";
                            // CountryCode narrows the shared table to one code. Every query on
                            // TB_SongSearch_POPJPOP in this method repeats this filter, either in
                            // the outer WHERE or in each inner select.
                            queryResult += " And A.CountryCode =  '" + cc + "'";
                            queryResult += " And A.Auth = '1' "+ccm;
                            queryResult += " Order By MatchInfo(TB_SongSearch_POPJPOP, 'x') Desc, A.Title_trim COLLATE nocase, A.Singer_Trim Collate Nocase ";
                            queryResult += " LIMIT 100 OFFSET " + offset;
                            break;
                        }else if (listEvent.equals(CommonCONST.ListEvent._ONLYT)) {
                            // Title search for codes "1" to "3": only the Title column is
                            // searched, whereas code "0" also searched Title_Trim.
                            queryResult = " Select ";
                            queryResult += " \tA.docid, ";
                            queryResult += " \tA.Disp_Title as disp_Title, ";
                            queryResult += "\t\tifnull(A.title_kor,'') as title_kor, ";
                            queryResult += " \tA.Disp_Singer as disp_singer,";
                            queryResult += "\t\tifnull(A.singer_kor, '') as singer_kor, ";
                            queryResult += "\t\tA.songgubun, ";
                            queryResult += "\t\tA.Songkey, ";
                            queryResult += "\t\tA.InstType, ";
                            queryResult += "\t\tA.publishdate ";
                            queryResult += " From TB_SongSearch_POPJPOP AS A ";
                            queryResult += " Where TB_SongSearch_POPJPOP MATCH '\"" + sch + "*\"' AND A.docid in ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title MATCH '\"" + sch + "*\"' And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid ";
                            queryResult += " ) ";
                            // Exact match for the first sort key compares lower(Title) with
                            // lower(sch) directly, with no Title_Trim fallback. The matchinfo and
                            // name keys then follow as in the other branches.
                            queryResult += " Order By (case When  lower(A.Title) = lower('" + sch + "') Then 1 Else 2 End), ";
                            queryResult += " \t\tmatchinfo(TB_SongSearch_POPJPOP, 'x') Desc, ";
                            queryResult += " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, ";
                            queryResult += " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase ";
                            queryResult += " LIMIT 100 OFFSET " + offset;
                            break;
                        }else if (listEvent.equals(CommonCONST.ListEvent._ONLYS)) {
                            // Singer search for these codes uses four sources instead of six:
                            // Singer and Singer_Sub, each with the anchored equal-length test and
                            // the comma-list LIKE test.
                            queryResult = " Select ";
                            queryResult += " \tA.docid, ";
                            queryResult += " \tA.Disp_Title as disp_Title, ";
                            queryResult += "\t\tifnull(A.title_kor,'') as title_kor, ";
                            queryResult += " \tA.Disp_Singer as disp_singer,";
                            queryResult += "\t\tifnull(A.singer_kor, '') as singer_kor, ";
                            queryResult += "\t\tA.songgubun, ";
                            queryResult += "\t\tA.Songkey, ";
                            queryResult += "\t\tA.InstType, ";
                            queryResult += "\t\tA.publishdate ";
                            queryResult += " From TB_SongSearch_POPJPOP AS A ";
                            queryResult += " Where TB_SongSearch_POPJPOP  MATCH '\"" + sch + "*\"' AND A.docid in ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            // Example of the anchored equal-length test: sch "ab" keeps a row
                            // whose Singer is "AB" and drops "AB CD", because its length of 5
                            // differs from 2.
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer MATCH '\"^" + sch + "*\"' And LENGTH(Singer) = LENGTH('" + sch + "') And CountryCode = '" + cc + "' And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer MATCH '\"" + sch + "*\"' And (Singer Like '" + sch + ",%' OR Singer Like '%," + sch + "') And CountryCode = '" + cc + "' And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer_Sub MATCH '\"^" + sch + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + sch + "') And CountryCode = '" + cc + "' And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer_Sub MATCH '\"" + sch + "*\"' And (Singer_Sub Like '" + sch + ",%' OR Singer_Sub Like '%," + sch + "') And CountryCode = '" + cc + "' And Auth = '1'  " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid ";
                            queryResult += " ) ";
                            // Rows whose Singer equals sch, ignoring ASCII case, rank first.
                            // Untrimmed Singer is compared here, and no Singer_Trim fallback is
                            // used.
                            queryResult += " Order By (case When  lower(A.Singer) = lower('" + sch + "')  Then 1 Else 2 End), ";
                            queryResult += " \t\tmatchinfo(TB_SongSearch_POPJPOP, 'x') Desc, ";
                            queryResult += " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, ";
                            queryResult += " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase ";
                            queryResult += " LIMIT 100 OFFSET " + offset;
                            break;
                        }else if (listEvent.equals(CommonCONST.ListEvent._ONLYTSUB)) {
                            queryResult = " Select ";
                            queryResult += "\t\tA.docid, ";
                            queryResult += " \tA.Disp_Title as disp_Title, ";
                            queryResult += "\t\tifnull(A.title_kor,'') as title_kor, ";
                            queryResult += " \tA.Disp_Singer as disp_singer,";
                            queryResult += "\t\tifnull(A.singer_kor, '') as singer_kor, ";
                            queryResult += "\t\tA.songgubun, ";
                            queryResult += "\t\tA.Songkey, ";
                            queryResult += "\t\tA.InstType, ";
                            queryResult += "\t\tA.publishdate ";
                            queryResult += " From TB_SongSearch_POPJPOP AS A ";
                            queryResult += " Where TB_SongSearch_POPJPOP MATCH '\"" + sch + "*\"' AND A.docid in ( ";
                            // As for code "0", Title_Sub is the only narrowing column. The first
                            // sort key below still tests Title equality, not Title_Sub.
                            queryResult += " \tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title_Sub MATCH '\"" + sch + "*\"' And CountryCode = '" + cc + "' And Auth = '1'  " + ccm;
                            queryResult += " ) ";
                            queryResult += " Order By (case When  lower(A.Title) = lower('" + sch + "') Then 1 Else 2 End), ";
                            queryResult += " \t\tmatchinfo(TB_SongSearch_POPJPOP, 'x') Desc, ";
                            queryResult += " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, ";
                            queryResult += " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase ";
                            queryResult += " LIMIT 100 OFFSET " + offset;
                            break;
                        }else if (listEvent.equals(CommonCONST.ListEvent._BOTHTS)) {
                            // Six sources for the combined search: Title and Title_Sub for titles,
                            // plus the four singer sources of _ONLYS. Duplicates collapse in the
                            // Group By.
                            queryResult = " Select ";
                            queryResult += " \tA.docid, ";
                            queryResult += " \tA.Disp_Title as disp_Title, ";
                            queryResult += "\t\tifnull(A.title_kor,'') as title_kor, ";
                            queryResult += " \tA.Disp_Singer as disp_singer,";
                            queryResult += "\t\tifnull(A.singer_kor, '') as singer_kor, ";
                            queryResult += "\t\tA.songgubun, ";
                            queryResult += " \tA.Songkey, ";
                            queryResult += "    A.InstType, ";
                            queryResult += "\t\tA.publishdate ";
                            queryResult += " From TB_SongSearch_POPJPOP AS A ";
                            queryResult += " Where TB_SongSearch_POPJPOP MATCH '\"" + sch + "*\"' AND A.docid in ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title MATCH '\"" + sch + "*\"' And CountryCode = '" + cc + "' And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title_Sub MATCH '\"" + sch + "*\"' And CountryCode = '" + cc + "' And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer MATCH '\"^" + sch + "*\"' And LENGTH(Singer) = LENGTH('" + sch + "') And CountryCode = '" + cc + "' And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer MATCH '\"" + sch + "*\"' And (Singer Like '" + sch + ",%' OR Singer Like '%," + sch + "') And CountryCode = '" + cc + "' And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer_Sub MATCH '\"^" + sch + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + sch + "') And CountryCode = '" + cc + "' And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE Singer_Sub MATCH '\"" + sch + "*\"' And (Singer_Sub Like '" + sch + ",%' OR Singer_Sub Like '%," + sch + "') And CountryCode = '" + cc + "' And Auth = '1'  " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid\t\t ";
                            queryResult += " ) ";
                            queryResult += " Order By (case When  lower(A.Title) = lower('" + sch + "') Then 1 Else 2 End), ";
                            queryResult += " \t\tmatchinfo(TB_SongSearch_POPJPOP, 'x') Desc, ";
                            queryResult += " \t\t(case When A.Title_Trim = '' Then A.Title Else A.Title_trim End) Collate Nocase, ";
                            queryResult += " \t\t(case When A.Singer_Trim = '' Then A.Singer Else A.Singer_trim End) Collate Nocase\t ";
                            queryResult += " LIMIT 100 OFFSET " + offset;
                            break;
                        }else if (listEvent.equals(CommonCONST.ListEvent._ONLYE)) {
                            // Exact-value search for these codes over Title, Title_Kor, Singer and
                            // Singer_Kor.
                            queryResult = " SELECT \t ";
                            queryResult += " \tA.docid, ";
                            queryResult += " \tA.Disp_Title as disp_Title, ";
                            queryResult += "     ifnull(A.title_kor,'') as title_kor, ";
                            queryResult += " \tA.Disp_Singer as disp_singer,";
                            queryResult += "     ifnull(A.singer_kor, '') as singer_kor, ";
                            queryResult += "     A.songgubun, ";
                            queryResult += " \tA.Songkey, ";
                            queryResult += "    A.InstType, ";
                            queryResult += "     A.publishdate ";
                            queryResult += " FROM TB_SongSearch_POPJPOP AS A   ";
                            queryResult += " LEFT OUTER JOIN ( SELECT songno, playtype FROM TB_HymnList ) AS B On A.docid = B.songno ";
                            // The same exact-value scheme as the code "0" _ONLYE branch. Here
                            // Title_Kor is also anchored with ^, and the inner selects include no
                            // _Trim columns.
                            queryResult += " WHERE TB_SongSearch_POPJPOP  MATCH '^" + sch + "' AND A.docid IN ( \t ";
                            queryResult += " \tSELECT A.docid \t ";
                            queryResult += " \tFROM ( \t\t ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE LENGTH(Title)      = LENGTH('" + sch + "') AND Title      MATCH '^" + sch + "' And CountryCode = '" + cc + "' And Auth = '1'  " + ccm;
                            queryResult += " \t\tUNION ALL \t\t ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE LENGTH(Title_Kor)  = LENGTH('" + sch + "') AND Title_Kor  MATCH '^" + sch + "' And CountryCode = '" + cc + "' And Auth = '1'  " + ccm;
                            queryResult += " \t\tUNION ALL \t\t ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE LENGTH(Singer)     = LENGTH('" + sch + "') AND Singer     MATCH '^" + sch + "' And CountryCode = '" + cc + "' And Auth = '1'  " + ccm;
                            queryResult += " \t\tUNION ALL \t ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP  WHERE LENGTH(Singer_Kor) = LENGTH('" + sch + "') AND Singer_Kor MATCH '^" + sch + "' And CountryCode = '" + cc + "' And Auth = '1'  " + ccm;
                            queryResult += " \t\t) AS A ";
                            queryResult += " \tGROUP BY A.docid  ";
                            queryResult += " )  ";
                            // The first sort key compares Title alone, so an exact singer match
                            // gets no rank of its own. The remaining keys fall back from trimmed
                            // to untrimmed columns, as in the other branches.
                            queryResult += " ORDER BY (CASE WHEN lower(A.Title) = lower('" + sch + "') THEN 1 ELSE 2 END),  ";
                            queryResult += " \tMATCHINFO(TB_SongSearch_POPJPOP , 'x') DESC,  ";
                            queryResult += " \t(CASE WHEN A.Title_Trim = '' THEN A.Title ELSE A.Title_Trim END) COLLATE NOCASE,  ";
                            queryResult += " \t(CASE WHEN A.Singer_Trim = '' THEN A.Singer ELSE A.Singer_Trim END) COLLATE NOCASE ";
                            queryResult += " LIMIT 100 OFFSET " + offset;
                            break;
                        } else {
                            // Fallback for any other list event, like the code "0" default. It
                            // uses a table-wide prefix phrase and the same country filter as the
                            // other branches.
                            queryResult = " Select ";
                            queryResult += " \tA.docid, ";
                            queryResult += " \tA.Disp_Title as disp_Title, ";
                            queryResult += "     ifnull(A.title_kor,'') as title_kor, ";
                            queryResult += " \tA.Disp_Singer as disp_singer,";
                            queryResult += "     ifnull(A.singer_kor, '') as singer_kor, ";
                            queryResult += "     A.songgubun, ";
                            queryResult += " \tA.Songkey, ";
                            queryResult += "    A.InstType, ";
                            queryResult += "     A.publishdate ";
                            queryResult += " From TB_SongSearch_POPJPOP AS A ";
                            queryResult += " Where TB_SongSearch_POPJPOP Match '\"" + sch + "*\"' ";
                            queryResult += " And A.CountryCode =  '" + cc + "'";
                            queryResult += " And A.Auth = '1' "+ccm;
                            // Title or Title_c equality ranks 1, and singer or Singer_c equality
                            // ranks 2. Example: sch "abc" puts a title "Abc" before a song whose
                            // singer is "ABC".
                            queryResult += " Order By (CASE WHEN lower(A.Title) = lower('" + sch + "')  OR lower(A.Title_c) = lower('" + sch + "')   THEN 1  ";
                            queryResult += "                WHEN lower(A.singer) = lower('" + sch + "')  OR lower(A.Singer_c) = lower('" + sch + "')   THEN 2  ";
                            queryResult += "                else 3 end) Asc,";
                            // Within a rank, rows sort by the matchinfo blob and then by
                            // Title_trim and Singer_Trim directly. An empty trimmed value sorts
                            // first among equal blobs, since no fallback to the untrimmed columns
                            // is used here.
                            queryResult += "         MatchInfo(TB_SongSearch_POPJPOP, 'x') Desc, A.Title_trim COLLATE nocase, A.Singer_Trim Collate Nocase ";
                            queryResult += " LIMIT 100 OFFSET " + offset;
                            break;
                        }
                    }
                }
            // Ends the _LIST case. Without this break, control would fall into _AUTO and the cc
            // switch there could overwrite the list query with an auto-complete query.
            break;
        /* 자동완성어 검색 */
        case _AUTO:
            // In the auto-complete branch, iSearchEvent rather than listEvent picks the query, and
            // offset is not used. Results are capped at 20 suggestions or not limited at all,
            // depending on the event.
            switch(cc) {
                /* 한국어 (TB_SongSearch_Kor) */
                case "0":
                    // A null iSearchEvent throws NullPointerException at this enum switch. For
                    // code "0", eleven events have a query; any other event hits the default and
                    // leaves the single space.
                    switch (iSearchEvent) {
                        case _AUTO_A:
                            // Combined title and singer suggestions, built in layers from the
                            // inside out. Temp1 collects one row per song, kind and text.
                            // AutoComplete groups those rows per text and per title or singer
                            // side, and GubunProc merges a text that occurs on both sides. The
                            // outer join then adds a display form for singers.
                            queryResult = "\t" + "\tSELECT ";
                            queryResult += "\t\tA.Gubun, A.Sch, ";
                            queryResult += "\t\t(CASE IFNULL(Disp.Singer_Kor, '') WHEN '' THEN A.Sch ELSE A.Sch || '(' || Disp.Singer_Kor || ')' END) AS Disp, '' as TotalCount ";
                            queryResult += "\tFROM ( ";
                            queryResult += "\t\tSELECT AAA.Gubun, AAA.Sch, AAA.SongCnt ";
                            queryResult += "\t\tFROM ( ";
                            queryResult += "\t\t\tSELECT ";
                            // When one text groups both a title row (TT) and a singer row (SS),
                            // COUNT(Gubun2) is 2. The kind then becomes 'EB' if the text is
                            // exactly as long as sch, and 'B' otherwise; a lone row keeps its own
                            // kind. Example: with sch "ab", a singer and a title both named "AB"
                            // give 'EB'.
                            queryResult += "\t\t\t\t(CASE WHEN Length('" + sch + "') = Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'EB' ";
                            queryResult += "\t\t\t\t\t\tWHEN Length('" + sch + "') != Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'B' ";
                            // SongCnt of a merged row is the sum of its title and singer scores,
                            // so a text that is both an exact title and a singer adds both weights
                            // before the final sort.
                            queryResult += "\t\t\t\t\t\tELSE GubunProc.Gubun END) AS Gubun, GubunProc.Sch, SUM(GubunProc.SongCnt) AS SongCnt ";
                            queryResult += "\t\t\tFROM ( ";
                            queryResult += "\t\t\t\tSELECT ";
                            // Exact rows carry Cnt 999 and prefix rows Cnt 0. min() picks the
                            // smallest kind ('ET' before 'T', 'ES' before 'S'), and SQLite takes
                            // the bare Cnt from that same row. A group containing an exact match
                            // therefore scores 999 times its row count. Example: two songs titled
                            // exactly "Love" yield two 'ET' and two 'T' rows, scoring 4 × 999 =
                            // 3996, while three songs titled "Love Song" score 3.
                            queryResult += "\t\t\t\t\tMin(Gubun) as Gubun, Gubun2, Sch, (Case When Cnt = 0 Then COUNT(docid) Else Cnt * COUNT(docid) End) AS SongCnt ";
                            queryResult += "\t\t\t\tFROM ( ";
                            queryResult += "\t\t\t\t\tSELECT ";
                            queryResult += "\t\t\t\t\t\tdocid, Gubun, ";
                            // Gubun2 folds the three title kinds into 'TT' and the two singer
                            // kinds into 'SS'. The AutoComplete level can then keep one title row
                            // and one singer row per suggestion text.
                            queryResult += "\t\t\t\t\t\t(CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END) as Gubun2, ";
                            // The suggestion text is the trimmed column when it is non-empty, and
                            // the original otherwise. The Sub sources pass an empty Sch2, so their
                            // text is always the sub column itself.
                            queryResult += "\t\t\t\t\t\t(CASE When ifNULL(Sch2, '') = '' Then Sch1 Else Sch2 END) as Sch, Cnt ";
                            queryResult += "\t\t\t\t\tFROM ( ";
                            // The six 'ET' selects find songs whose title, trimmed title,
                            // Title_Kor or the matching Title_c columns equal sch, using the
                            // anchored phrase together with an equal LENGTH. The two Kor columns
                            // are matched without ^. Each select reports the song's title as its
                            // text, not the column that matched.
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title)\t\t\t\t= LENGTH('" + sch + "')\t\tAND Title\t\t\t\tMATCH '\"^" + sch + "\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_Trim)\t\t= LENGTH('" + sch + "')\t\tAND Title_Trim\t\tMATCH '\"^" + sch + "\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_Kor)\t\t\t= LENGTH('" + sch + "')\t\tAND Title_Kor\t\t\tMATCH '\"" + sch + "\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_c)\t\t\t= LENGTH('" + sch + "')\t\tAND Title_c\t\t\tMATCH '\"^" + sch + "\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_c_Trim)\t\t= LENGTH('" + sch + "')\t\tAND Title_c_Trim\t\tMATCH '\"^" + sch + "\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_c_Kor)\t\t= LENGTH('" + sch + "')\t\tAND Title_c_Kor\t\tMATCH '\"" + sch + "\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            // The 'T' and 'TS' selects are prefix matches ending in *, anchored
                            // with ^ except on the Kor and Sub columns. An exact title also
                            // matches here, which is why an exact group counts both its 'ET' rows
                            // and its 'T' rows.
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title\t\t\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor \tWHERE Title_Trim\t\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor \tWHERE Title_Kor\t\tMATCH '\"" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch1, ''\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_Sub\t\tMATCH '\"" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_c\t\t\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_c_Trim\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_c_Kor\t\tMATCH '\"" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch1, ''\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_c_Sub\t\tMATCH '\"" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            // The singer selects mirror the title ones: 'ES' for anchored
                            // equal-length matches and 'S' for anchored prefix matches. Unlike the
                            // title side, Singer_Kor and Singer_c_Kor keep the ^ anchor.
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer)\t\t\t\t= LENGTH('" + sch + "')\t\tAND Singer\t\t\t\tMATCH '\"^" + sch + "\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Trim)\t\t= LENGTH('" + sch + "')\t\tAND Singer_Trim\t\tMATCH '\"^" + sch + "\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Kor)\t\t= LENGTH('" + sch + "')\t\tAND Singer_Kor\t\tMATCH '\"^" + sch + "\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer_Sub\tAS Sch1, ''\t\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Sub)\t\t= LENGTH('" + sch + "')\t\tAND Singer_Sub\t\tMATCH '\"^" + sch + "\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_c)\t\t\t= LENGTH('" + sch + "')\t\tAND Singer_c\t\t\tMATCH '\"^" + sch + "\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_c_Trim)\t\t= LENGTH('" + sch + "')\t\tAND Singer_c_Trim\t\tMATCH '\"^" + sch + "\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_c_Kor)\t\t= LENGTH('" + sch + "')\t\tAND Singer_c_Kor\t\tMATCH '\"^" + sch + "\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer_Sub\tAS Sch1, ''\t\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_c_Sub)\t\t= LENGTH('" + sch + "')\t\tAND Singer_c_Sub\t\tMATCH '\"^" + sch + "\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer\t\t\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_Trim\t\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_Kor\t\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer_Sub\tAS Sch1, ''\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_Sub\t\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_c\t\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_c_Trim\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_c_Kor\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer_Sub\tAS Sch1, ''\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_c_Sub\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t) AS Temp1 ";
                            // Grouping on every selected column collapses the same song found
                            // through several columns of one kind, for example both Title and
                            // Title_Trim matching, into a single row. The song then counts once
                            // for that kind.
                            queryResult += "\t\t\t\t\tGROUP BY docid, Gubun, (CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END), (CASE When ifNULL(Sch2, '') = '' Then Sch1 Else Sch2 END), Cnt ";
                            queryResult += "\t\t\t\t) AS AutoComplete ";
                            // Texts are grouped case-insensitively, so "Love" and "LOVE" form one
                            // suggestion whose score counts the rows of both spellings.
                            queryResult += "\t\t\t\tGROUP BY Gubun2, Sch COLLATE NOCASE ";
                            queryResult += "\t\t\t) AS GubunProc ";
                            // This level merges the TT row and the SS row of a text that matches
                            // case-insensitively, which makes the COUNT(Gubun2) test above work.
                            queryResult += "\t\t\tGroup By GubunProc.Sch COLLATE NOCASE ";
                            queryResult += "\t\t)AS AAA ";
                            queryResult += "\t) AS A ";
                            // The left join attaches Singer_Kor to singer suggestions only. Title
                            // suggestions, and singers whose Singer_Kor is empty or missing, keep
                            // Disp equal to Sch. Example: Sch "AB" with Singer_Kor "x" shows as
                            // "AB(x)".
                            queryResult += "\tLEFT OUTER JOIN( ";
                            queryResult += "\t\tSELECT ";
                            // Disp rows are keyed by the same trimmed-or-original singer text used
                            // for Sch above, so the join lines up. Grouping keeps one row per text
                            // and Singer_Kor pair, and a singer stored with two different
                            // Singer_Kor values yields two suggestion rows.
                            queryResult += "\t\t\t(CASE When ifNULL(A.Singer_Trim, '') = '' Then A.Singer ELSE A.Singer_Trim END) as Sch, A.Singer_Kor ";
                            queryResult += "\t\tFROM ( ";
                            queryResult += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer\t\t\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\tUNION ALL ";
                            queryResult += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_Trim\t\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\tUNION ALL ";
                            queryResult += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_Kor\t\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\tUNION ALL ";
                            queryResult += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_c\t\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\tUNION ALL ";
                            queryResult += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_c_Trim\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t\tUNION ALL ";
                            queryResult += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_c_Kor\tMATCH '\"^" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += "\t\t) AS A ";
                            queryResult += "\t\tGROUP BY (CASE When ifNULL(A.Singer_Trim, '') = '' Then A.Singer ELSE A.Singer_Trim END), A.Singer_Kor ";
                            queryResult += "\t) AS Disp ON (A.Gubun = 'S' OR  A.Gubun = 'ES') AND A.Sch = Disp.Sch ";
                            // Highest score comes first, then the display text case-insensitively;
                            // only the first 20 rows are returned.
                            queryResult += "\tORDER BY A.SongCnt DESC, Disp COLLATE NOCASE LIMIT 20";
                            break;
                        // Singer-only suggestions: songs whose singer columns match sch as a whole
                        // first token, using unquoted '^sch' with no *. Rows are grouped by Singer
                        // and ranked by how many rows each singer has. UNION ALL keeps a song
                        // found through two columns as two rows, and Count includes both.
                        case _AUTO_S:
                            queryResult = " " + " Select ";
                            queryResult += " \t'S' as Gubun, A.Singer as Sch, ";
                            // An empty Singer_Kor shows the bare singer name; otherwise it is
                            // appended in parentheses, as in "AB(x)" for Singer "AB" and
                            // Singer_Kor "x".
                            queryResult += " \t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || '(' || A.Singer_Kor || ')' End) as Disp, ";
                            queryResult += " \t'' AS TotalCount ";
                            queryResult += " From ( ";
                            queryResult += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \tUnion All ";
                            queryResult += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_Trim Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \tUnion All ";
                            queryResult += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_Kor Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \tUnion All ";
                            queryResult += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_c Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \tUnion All ";
                            queryResult += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_c_Trim Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \tUnion All ";
                            queryResult += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_c_Kor Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " ) as A ";
                            queryResult += " Group By Singer ";
                            queryResult += " Order By Count(A.docid) Desc Limit 20";
                            break;
                        // Singer-plus-title suggestions. The inner selects find songs whose singer
                        // columns match sch as a first token, and the WHERE below keeps those
                        // whose title columns start with schInitial. Example: sch "ab" and
                        // schInitial "lo" suggest songs by singer "AB" whose titles begin "Lo".
                        case _AUTO_ST:
                            queryResult = " " + " Select ";
                            queryResult += " \t'P' as Gubun, ";
                            queryResult += " \t(Singer || ' ' || Title) as Sch, ";
                            // Sch joins singer and title with a space. Disp also appends Title_Sub
                            // in parentheses when it is not an empty string, as in "AB Love
                            // (Live)".
                            queryResult += " \t(Singer || ' ' || (Case Title_Sub When '' Then Title Else Title || ' '  || '(' || Title_Sub || ')' End )) AS Disp, ";
                            queryResult += " \t'' as TotalCount ";
                            queryResult += " From TB_SongSearch_Kor ";
                            queryResult += " Where docid in ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            queryResult += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_Trim match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_Kor match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_c match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_c_trim match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_c_kor match '^" + sch + "'And Auth = '1' " + ccm;
                            queryResult += " \t) as A ";
                            // LIKE with a trailing % is a prefix test that ignores ASCII letter
                            // case. schInitial was quote-doubled earlier, so an apostrophe in it
                            // stays inside the pattern literal.
                            queryResult += " \tWhere A.Title Like '" + schInitial + "%' or A.Title_Trim Like '" + schInitial + "%' or A.Title_kor Like '" + schInitial + "%' or A.Title_c Like '" + schInitial + "%' or A.Title_c_Trim Like '" + schInitial + "%' or A.Title_c_kor Like '" + schInitial + "%'";
                            queryResult += " \tGroup By A.docid ";
                            queryResult += " ) ";
                            // Rows are ordered by display text rather than by match count, and at
                            // most 20 are returned.
                            queryResult += " Order By Disp Collate Nocase Limit 20";
                            break;
                        // Returns each distinct singer name matching sch as a first token, with
                        // surrounding spaces trimmed. Names are sorted case-insensitively and no
                        // row limit is applied, so the caller gets one row per name rather than a
                        // count column.
                        case _AUTO_SCNT:
                            queryResult = "\t" + " Select ";
                            queryResult += " \tA.Singer ";
                            queryResult += " From ( ";
                            queryResult += " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \tUnion All ";
                            queryResult += " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_Trim Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \tUnion All ";
                            queryResult += " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_Kor Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \tUnion All ";
                            queryResult += " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_c Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \tUnion All ";
                            queryResult += " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_c_Trim Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \tUnion All ";
                            queryResult += " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_c_Kor Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " ) as A ";
                            // Grouping uses the default binary collation, so names that differ
                            // only in letter case stay as separate rows, even though they sort
                            // next to each other.
                            queryResult += " Group By A.Singer ";
                            queryResult += " Order By A.Singer Collate Nocase ";
                            break;
                        // Same row shape as _AUTO_ST, but with no title filter: every song by a
                        // singer matching sch as a first token is suggested as "Singer Title".
                        // Results are sorted by display text, top 20.
                        case _AUTO_T:
                            queryResult = " " + " Select ";
                            queryResult += " \t'P' as Gubun, ";
                            queryResult += " \t(Singer || ' ' || Title) as Sch, ";
                            queryResult += " \t(Singer || ' ' || (Case Title_Sub When '' Then Title Else Title || ' '  || '(' || Title_Sub || ')' End ) ) AS Disp, ";
                            queryResult += " \t'' as TotalCount ";
                            queryResult += " From TB_SongSearch_Kor ";
                            queryResult += " Where docid in ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            queryResult += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion All ";
                            queryResult += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_Trim Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion All ";
                            queryResult += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_Kor Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion All ";
                            queryResult += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_c Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion All ";
                            queryResult += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_c_Trim Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion All ";
                            queryResult += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_c_Kor Match '^" + sch + "' And Auth = '1' " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid ";
                            queryResult += " ) ";
                            queryResult += " Order By Disp Collate Nocase Limit 20";
                            break;
                        case _AUTO_SING: /* 가수명 자동완성 (TB_SongSearch_Index) */
                            queryResult = "\t" + "\tSelect ";
                            // Reads precomputed suggestions from TB_SongSearch_Index instead of
                            // the FTS table. A row matches only when sch equals one of the two
                            // stored first-character columns exactly. Singer rows ('S') show the
                            // Kor form in parentheses when it is non-empty.
                            queryResult += "\t\tGubun, Index_Str as Sch, ";
                            queryResult += "\t\t(Case When Gubun = 'S' Then (Case Index_Str_Kor When '' Then Index_Str Else Index_Str || '(' || Index_Str_Kor || ')' End) Else Index_Str End) as Disp, ";
                            queryResult += "\t\tSongCnt ";
                            queryResult += "\tFrom TB_SongSearch_Index ";
                            // The literal '0' equals cc in this branch. The count column keeps the
                            // name SongCnt here, while the version for codes "1" to "3" returns it
                            // as TotalCount.
                            queryResult += "\tWhere CountryCode = '0' ";
                            queryResult += "\tAnd (Index_Str_FirstChar = '" + sch + "' Or Index_Str_Kor_FirstChar = '" + sch + "') ";
                            queryResult += "\tOrder By SongCnt Desc Limit 20";
                            break;
                        // Count events return one row holding one number, so the caller can read
                        // it without paging. The inner Group By removes duplicate docids before
                        // Count, and no LIMIT applies, so the value can exceed the 100-row page
                        // size.
                        case _AUTO_CNT:
                            queryResult = " Select ";
                            queryResult += " \tCount(X.docid) ";
                            queryResult += " From ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            // Uses the same Title and Title_Trim sources as the _ONLYT list query
                            // for this code.
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\"" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\"" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid ";
                            queryResult += " ) as X ";
                            break;
                        // Counts with the six singer sources of the _ONLYS list query: anchored
                        // equal-length matches and comma-list matches over Singer, Singer_Trim and
                        // Singer_Sub.
                        case _AUTO_CNTS:
                            queryResult = " Select ";
                            queryResult += " \tCount(X.docid) ";
                            queryResult += " From ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer MATCH '\"^" + sch + "*\"' And LENGTH(Singer) = LENGTH('" + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer MATCH '\"" + sch + "*\"' And (Singer Like '" + sch + ",%' OR Singer Like '%," + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Trim MATCH '\"^" + sch + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Trim MATCH '\"" + sch + "*\"' And (Singer_Trim Like '" + sch + ",%' OR Singer_Trim Like '%," + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Sub MATCH '\"^" + sch + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Sub MATCH '\"" + sch + "*\"' And (Singer_Sub Like '" + sch + ",%' OR Singer_Sub Like '%," + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid ";
                            queryResult += " ) as X ";
                            break;
                        // Counts Title_Sub prefix matches, the single source of the _ONLYTSUB list
                        // query.
                        case _AUTO_CNTSUB:
                            queryResult = " Select ";
                            queryResult += " \tCount(X.docid) ";
                            queryResult += " From ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\"" + sch + "*\"' And Auth = '1' " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid ";
                            queryResult += " ) as X ";
                            break;
                        // Counts the union of the nine title and singer sources of the _BOTHTS
                        // list query. A song matched by both its title and its singer counts once.
                        case _AUTO_CNTB:
                            queryResult = " Select ";
                            queryResult += " \tCount(X.docid) ";
                            queryResult += " From ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\"" + sch + "*\"'\t And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\"" + sch + "*\"'\t And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\"" + sch + "*\"'\t And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer MATCH '\"^" + sch + "*\"' And LENGTH(Singer) = LENGTH('" + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer MATCH '\"" + sch + "*\"' And (Singer Like '" + sch + ",%' OR Singer Like '%," + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Trim MATCH '\"^" + sch + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Trim MATCH '\"" + sch + "*\"' And (Singer_Trim Like '" + sch + ",%' OR Singer_Trim Like '%," + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Sub MATCH '\"^" + sch + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Sub MATCH '\"" + sch + "*\"' And (Singer_Sub Like '" + sch + ",%' OR Singer_Sub Like '%," + sch + "') And Auth = '1'  " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid ";
                            queryResult += " ) as X\t ";
                            break;
                        // Counts exact-value matches over the same six columns as the _ONLYE list
                        // query, each with an equal LENGTH. Here every column, Title_Kor included,
                        // uses the quoted and anchored '"^sch"' form.
                        case _AUTO_CNTE:
                            queryResult = " Select ";
                            queryResult += " \tCount(X.docid) ";
                            queryResult += " From ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Title) = LENGTH('" + sch + "') AND Title MATCH '\"^" + sch + "\"'\t And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Title_Trim) = LENGTH('" + sch + "') AND Title_Trim MATCH '\"^" + sch + "\"'\t And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Title_Kor) = LENGTH('" + sch + "') AND Title_Kor MATCH '\"^" + sch + "\"'\t And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Singer) = LENGTH('" + sch + "') AND Singer MATCH '\"^" + sch + "\"'\t And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Trim) = LENGTH('" + sch + "') AND Singer_Trim MATCH '\"^" + sch + "\"'\t And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Kor) = LENGTH('" + sch + "') AND Singer_Kor MATCH '\"^" + sch + "\"'\t And Auth = '1' " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid ";
                            queryResult += " ) as X\t ";
                            break;
                        default:
                            break;
                    }
                    // Ends the code "0" case. Without this break, control would fall into the "1"
                    // to "3" labels, where a count event or _AUTO_SING would replace the query
                    // just built.
                    break;
                /* 기타 국가 코드 (TB_SongSearch_POPJPOP) */
                case "1":
                case "2":
                case "3":
                    // For codes "1" to "3", seven events have a query: the five count events,
                    // _AUTO_SING and _AUTO_A. Any other event, such as _AUTO_S, _AUTO_ST, _AUTO_T
                    // or _AUTO_SCNT, reaches the default, and the method returns the single space.
                    switch (iSearchEvent) {
                        case _AUTO_CNTSUB:
                            queryResult = " Select ";
                            queryResult += " \tCount(X.docid) ";
                            queryResult += " From ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            // Counts Title_Sub prefix matches within the requested country code.
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title_Sub MATCH '\"" + sch + "*\"' And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid ";
                            queryResult += " ) as X ";
                            break;
                        // Counts Title-only prefix matches, the same source as the _ONLYT list
                        // query for these codes.
                        case _AUTO_CNT:
                            queryResult = " Select ";
                            queryResult += " \tCount(X.docid) ";
                            queryResult += " From ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title MATCH '\"" + sch + "*\"' And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid ";
                            queryResult += " ) as X ";
                            break;
                        // Four singer sources, matching the _ONLYS list query for these codes:
                        // Singer and Singer_Sub, each anchored-exact and comma-list.
                        case _AUTO_CNTS:
                            queryResult = " Select ";
                            queryResult += " \tCount(X.docid) ";
                            queryResult += " From ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Singer MATCH '\"^" + sch + "*\"' And LENGTH(Singer) = LENGTH('" + sch + "') And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Singer MATCH '\"" + sch + "*\"' And (Singer Like '" + sch + ",%' OR Singer Like '%," + sch + "') And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Singer_Sub MATCH '\"^" + sch + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + sch + "') And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Singer_Sub MATCH '\"" + sch + "*\"' And (Singer_Sub Like '" + sch + ",%' OR Singer_Sub Like '%," + sch + "') And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid ";
                            queryResult += " ) as X ";
                            break;
                        // Six sources, matching the _BOTHTS list query for these codes: two title
                        // columns and four singer tests.
                        case _AUTO_CNTB:
                            queryResult = " Select ";
                            queryResult += " \tCount(X.docid) ";
                            queryResult += " From ( ";
                            queryResult += " \tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title MATCH '\"" + sch + "*\"'\t And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Title_Sub MATCH '\"" + sch + "*\"'\t And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Singer MATCH '\"^" + sch + "*\"' And LENGTH(Singer) = LENGTH('" + sch + "') And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Singer MATCH '\"" + sch + "*\"' And (Singer Like '" + sch + ",%' OR Singer Like '%," + sch + "') And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Singer_Sub MATCH '\"^" + sch + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + sch + "') And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE Singer_Sub MATCH '\"" + sch + "*\"' And (Singer_Sub Like '" + sch + ",%' OR Singer_Sub Like '%," + sch + "') And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid ";
                            queryResult += " ) as X\t ";
                            break;
                        // Counts rows whose Title, Title_Sub, Singer or Singer_Sub is as long as
                        // sch and matches the prefix phrase '"sch*"' without the ^ anchor.
                        // Example: sch "ab" counts Singer "AB" but not "ABC", whose length is 3.
                        case _AUTO_CNTE:
                            queryResult = "\t" + " Select ";
                            queryResult += " \tCount(X.docid) ";
                            queryResult += " From ( ";
                            queryResult += " \t\tSelect ";
                            queryResult += " \t\tA.docid ";
                            queryResult += " \tFrom ( ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title) = LENGTH('" + sch + "') AND Title MATCH '\"" + sch + "*\"' And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_Sub) = LENGTH('" + sch + "') AND Title_Sub MATCH '\"" + sch + "*\"' And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer) = LENGTH('" + sch + "') AND Singer MATCH '\"" + sch + "*\"' And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t\tUnion ALL ";
                            queryResult += " \t\tSELECT docid FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_Sub) = LENGTH('" + sch + "') AND Singer_Sub MATCH '\"" + sch + "*\"' And CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += " \t) as A ";
                            queryResult += " \tGroup By A.docid ";
                            queryResult += " ) as X ";
                            break;
                        case _AUTO_SING: /* 가수명 자동완성 (TB_SongSearch_Index) */
                            queryResult = "\tSelect";
                            // Same index lookup as for code "0", filtered by the requested cc and
                            // returning the count column as TotalCount.
                            queryResult += "\t\tGubun, Index_Str as Sch,";
                            queryResult += "\t\t(Case When Gubun = 'S' Then (Case Index_Str_Kor When '' Then Index_Str Else Index_Str || '(' || Index_Str_Kor || ')' End) Else Index_Str End) as Disp,";
                            queryResult += "\t\tSongCnt as TotalCount ";
                            queryResult += "\tFrom TB_SongSearch_Index ";
                            queryResult += "\tWhere CountryCode = '" + cc + "'";
                            queryResult += "\tAnd (Index_Str_FirstChar = '" + sch + "' Or Index_Str_Kor_FirstChar = '" + sch + "')";
                            queryResult += "\tOrder By SongCnt Desc Limit 20";
                            break;
                        // The same layered scoring as the code "0" _AUTO_A query: exact rows weigh
                        // 999, min() chooses the kind, and a text on both sides becomes 'EB' or
                        // 'B'. Each source reports its display column itself as Sch, with no
                        // trimmed-text fallback, and the display join below matches on Singer.
                        case _AUTO_A:
                            queryResult = "\t" + "\tSELECT ";
                            queryResult += "\t\tA.Gubun, A.Sch, ";
                            queryResult += "\t\t(CASE IFNULL(Disp.Singer_Kor, '') WHEN '' THEN A.Sch ELSE A.Sch || '(' || Disp.Singer_Kor || ')' END) AS Disp, '' as TotalCount ";
                            queryResult += "\tFROM ( ";
                            queryResult += "\t\tSELECT AAA.Gubun, AAA.Sch, AAA.SongCnt ";
                            queryResult += "\t\tFROM ( ";
                            queryResult += "\t\t\tSELECT ";
                            queryResult += "\t\t\t\t(CASE WHEN Length('" + sch + "') = Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'EB' ";
                            queryResult += "\t\t\t\t\t\tWHEN Length('" + sch + "') != Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'B' ";
                            queryResult += "\t\t\t\t\t\tELSE GubunProc.Gubun END) AS Gubun, GubunProc.Sch, SUM(GubunProc.SongCnt) AS SongCnt ";
                            queryResult += "\t\t\tFROM ( ";
                            queryResult += "\t\t\t\tSELECT ";
                            queryResult += "\t\t\t\t\tMin(Gubun) as Gubun, Gubun2, Sch, (Case When Cnt = 0 Then COUNT(docid) Else Cnt * COUNT(docid) End) AS SongCnt ";
                            queryResult += "\t\t\t\tFROM ( ";
                            queryResult += "\t\t\t\t\tSELECT ";
                            queryResult += "\t\t\t\t\t\tdocid, Gubun, ";
                            queryResult += "\t\t\t\t\t\t(CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END) as Gubun2, ";
                            // Sch comes straight from Title, Title_Sub, Singer or Singer_Sub. Two
                            // songs whose titles differ only in letter case still merge at the
                            // NOCASE grouping two levels up.
                            queryResult += "\t\t\t\t\t\tSch, Cnt ";
                            queryResult += "\t\t\t\t\tFROM ( ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title)\t\t\t= LENGTH('" + sch + "')\tAND Title\t\t\t\tMATCH '\"^" + sch + "\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_Trim)\t\t= LENGTH('" + sch + "')\tAND Title_Trim\t\tMATCH '\"^" + sch + "\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            // Title_Kor and Title_c_Kor are matched without ^, so sch may be any
                            // token of those columns, while LENGTH still requires the whole value
                            // to be as long as sch.
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_Kor)\t\t= LENGTH('" + sch + "')\tAND Title_Kor\t\t\tMATCH '\"" + sch + "\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_c)\t\t= LENGTH('" + sch + "')\tAND Title_c\t\t\tMATCH '\"^" + sch + "\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_c_Trim)\t= LENGTH('" + sch + "')\tAND Title_c_Trim\t\tMATCH '\"^" + sch + "\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Title_c_Kor)\t= LENGTH('" + sch + "')\tAND Title_c_Kor\t\tMATCH '\"" + sch + "\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title\t\t\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP \tWHERE Title_Trim\t\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP \tWHERE Title_Kor\t\tMATCH '\"" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title_Sub\t\tMATCH '\"" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title_c\t\t\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title_c_Trim\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title_c_Kor\t\tMATCH '\"" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Title_c_Sub\t\tMATCH '\"" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            // The exact 'ES' selects anchor every singer column with ^, Kor
                            // columns included, for all three codes.
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer)\t\t\t\t= LENGTH('" + sch + "')\t\tAND Singer\t\t\t\tMATCH '\"^" + sch + "\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_Trim)\t\t= LENGTH('" + sch + "')\t\tAND Singer_Trim\t\tMATCH '\"^" + sch + "\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_Kor)\t\t\t= LENGTH('" + sch + "')\t\tAND Singer_Kor\t\tMATCH '\"^" + sch + "\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer_Sub\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_Sub)\t\t= LENGTH('" + sch + "')\t\tAND Singer_Sub\t\tMATCH '\"^" + sch + "\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_c)\t\t\t= LENGTH('" + sch + "')\t\tAND Singer_c\t\t\tMATCH '\"^" + sch + "\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_c_Trim)\t\t= LENGTH('" + sch + "')\t\tAND Singer_c_Trim\t\tMATCH '\"^" + sch + "\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_c_Kor)\t\t= LENGTH('" + sch + "')\t\tAND Singer_c_Kor\t\tMATCH '\"^" + sch + "\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer_Sub\tAS Sch, 999 as Cnt FROM TB_SongSearch_POPJPOP WHERE LENGTH(Singer_c_Sub)\t= LENGTH('" + sch + "')\t\tAND Singer_c_Sub\t\tMATCH '\"^" + sch + "\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer\t\t\t\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_Trim\t\t\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            // 국가 코드 "2"는 Singer_Kor, Singer_c_Kor 를 앞부분 일치(^) 없이 검색
                            if (!cc.equals("2")) {
                                queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_Kor\t\t\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            } else {
                                queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_Kor\t\t\tMATCH '\"" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            }
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_Sub\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_c\t\t\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_c_Trim\t\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            // The same code "2" rule is applied to Singer_c_Kor: an unanchored
                            // prefix phrase for "2", and an anchored one for "1" and "3".
                            if (!cc.equals("2")) {
                                queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_c_Kor\t\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            } else {
                                queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_c_Kor\t\tMATCH '\"" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            }
                            queryResult += "\t\t\t\t\t\tUNION ALL ";
                            queryResult += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_POPJPOP\tWHERE Singer_c_Sub\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\t\t\t) AS Temp1 ";
                            queryResult += "\t\t\t\t\tGROUP BY docid, Gubun, (CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END), Sch, Cnt ";
                            queryResult += "\t\t\t\t) AS AutoComplete ";
                            queryResult += "\t\t\t\tGROUP BY Gubun2, Sch COLLATE NOCASE ";
                            queryResult += "\t\t\t) AS GubunProc ";
                            queryResult += "\t\t\tGroup By GubunProc.Sch COLLATE NOCASE ";
                            queryResult += "\t\t)AS AAA ";
                            queryResult += "\t) AS A ";
                            // The display join collects distinct (Singer, Singer_Kor) pairs from
                            // anchored singer matches. It anchors Singer_Kor and Singer_c_Kor with
                            // ^ for every code, "2" included, and attaches to 'S' and 'ES'
                            // suggestions whose Sch equals the Singer.
                            queryResult += "\tLEFT OUTER JOIN( ";
                            queryResult += "\t\tSELECT A.Singer, A.Singer_Kor \t ";
                            queryResult += "\t\tFROM ( ";
                            queryResult += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer\t\t\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\tUNION ALL ";
                            queryResult += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer_Trim\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\tUNION ALL ";
                            queryResult += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer_Kor\t\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\tUNION ALL ";
                            queryResult += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer_c\t\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\tUNION ALL ";
                            queryResult += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer_c_Trim\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t\tUNION ALL ";
                            queryResult += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_POPJPOP  WHERE Singer_c_Kor\tMATCH '\"^" + sch + "*\"' AND CountryCode = '" + cc + "' And Auth = '1' " + ccm;
                            queryResult += "\t\t) AS A ";
                            queryResult += "\t\tGROUP BY A.Singer, A.Singer_Kor ";
                            queryResult += "\t) AS Disp ON (A.Gubun = 'S' OR  A.Gubun = 'ES') AND A.Sch = Disp.Singer  ";
                            // The final order is the same as for code "0": score descending, then
                            // display text case-insensitively, first 20 rows.
                            queryResult += "\tORDER BY A.SongCnt DESC, Disp COLLATE NOCASE LIMIT 20";
                            break;
                        default:
                            break;
                    }
                    break;
            }
            break;

    }
        // The string is returned unexecuted; a value of a single space means no branch produced a
        // query.
        return queryResult;
    }

    /**
     * Doubles each single quote so a value can sit inside a '...' SQL literal: O'Neil becomes
     * O''Neil, which SQLite reads back as O'Neil. A null value is returned as null, and every
     * other character, including the double quotes used by the MATCH phrases, is left unchanged.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
