/*
 * Builds SQLite full-text search query strings over a song catalogue in the TB_SongSearch table,
 * joined to TB_SongData for player and instrument-type filters and, in one case, read from
 * TB_Singer_Chosung. The single public method first normalizes the search terms through
 * RegexManager, then doubles their single quotes through escapeLiteral, and only then assembles
 * SQL. The list option picks the family: _LIST returns song rows whose match rule is chosen by
 * ListEvent, and _AUTO returns suggestion or count rows chosen by SearchEvent. Nothing is executed
 * here; the caller runs the returned text. The value "ALL" for player or insttype means that field
 * is not filtered.
 */
package kr.tj.realmasterassist.db;

import android.text.TextUtils;

import kr.tj.realmasterassist.common.CommonCONST;
import kr.tj.realmasterassist.common.RegexManager;

/**
 * Stateless holder for the query builder; every value it uses arrives as a method argument, so one
 * instance can serve any number of calls.
 */
public class QueryManager {

    /**
     * Returns SQL text built by string concatenation, not a prepared statement, so every argument
     * ends up inline in the query. player and insttype must be non-null because each branch calls
     * equals on them, and _listOption must be non-null because of the equals call below. A list
     * option other than _LIST or _AUTO, or a search event with no case in the switch, leaves the
     * result as the single leading space.
     */
    public String strQuery_armr(String term, String titleTerm, String extra, String insttype, String player, CommonCONST.ListOption _listOption, CommonCONST.ListEvent _listEvent, CommonCONST.SearchEvent _searchEvent) {
        // The result always starts with this space, and each appended fragment carries its own
        // spacing and tabs so that adjacent SQL keywords never run together.
        String str = " ";

        // normalize the search terms before they are put into the query
        if (term != null && !term.equals("")) {
            // Null or empty terms skip normalization and keep their value. The same option and
            // event that select the SQL below are also handed to the normalizer.
            term = RegexManager.regexSpecialString(term, _listOption, _searchEvent);
        }
        if (titleTerm != null && !titleTerm.equals("")) {
            // titleTerm is read only by the _AUTO_ST case, where it narrows the singer matches by
            // title.
            titleTerm = RegexManager.regexSpecialString(titleTerm, _listOption, _searchEvent);
        }

        // values placed inside quoted SQL literals have their quotes doubled
        term = escapeLiteral(term);
        titleTerm = escapeLiteral(titleTerm);
        // player and insttype are escaped as well, because they are compared inside quoted
        // literals such as player = '...'.
        player = escapeLiteral(player);
        insttype = escapeLiteral(insttype);

        // _LIST queries all return the same nine columns: docid, display Title, title_kor, display
        // Singer, singer_kor, countrycode, player, playtype and insttype. Only the WHERE and ORDER
        // BY parts differ from branch to branch.
        if (_listOption.equals(CommonCONST.ListOption._LIST)) {
            // TextUtils.isEmpty is true for both null and "", so either one yields the unfiltered
            // catalogue listing with no MATCH clause.
            if(TextUtils.isEmpty(term)) {
                str += "\tSelect";
                str += "\t\tA.docid,  ";
                // Builds the display title. When Title_Sub is the empty string the plain Title is
                // shown; otherwise the subtitle is appended in parentheses, so Title "Hello" with
                // Title_Sub "Live" becomes "Hello (Live)".
                str += "\t\t(Case A.Title_Sub When '' Then A.Title Else A.Title || ' (' || A.Title_Sub || ')' End ) as Title,  ";
                str += "     ifnull(A.title_kor,'') as title_kor, ";
                // Uses the same pattern for the singer, appending Singer_Kor in parentheses
                // whenever it is not the empty string.
                str += "\t\t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || ' (' || A.Singer_Kor || ')' End) as Singer,  ";
                str += "     ifnull(A.singer_kor, '') as singer_kor, ";
                str += "      A.countrycode, ";
                str += "      B.player, ";
                str += "      B.playtype, ";
                str += "      B.insttype ";
                str += "\tFrom \tTB_SongSearch as A ";
                // The inner join keeps only songs that have at least one TB_SongData row, and it
                // yields one output row per matching TB_SongData row for the same songno.
                str += " INNER Join ( ";
                str += "\t\tSelect \t";
                str += "\t\t\tsongno, player, ifnull(playtype,'') as playtype , ifnull(insttype,'') as insttype ";
                str += "\t\tFrom TB_SongData ";
                // The player filter sits inside the derived table, so it restricts TB_SongData
                // before the join; "ALL" omits the WHERE clause entirely.
                str += ( player.equals("ALL") ? "" : "\tWHERE player = '"+player+"' ");
                str += " ) as B On A.docid= B.songno ";
                // Auth = '1' is required in this branch and in every other _LIST branch.
                str += "\tWhere \tA.Auth = '1'  ";
                // The insttype filter is applied to the joined B columns after the join. ifnull
                // has already turned a NULL insttype into '', so such rows match only insttype ''.
                str += ( insttype.equals("ALL") ? "" : " And B.insttype = '"+insttype+"'");
                // Rows are sorted case-insensitively on the trimmed title columns, with the
                // trimmed singer breaking ties.
                str += " ORDER BY A.Title_trim COLLATE nocase, A.Singer_Trim Collate Nocase ";
            }else {
                // _MULTI passes the term to the FTS MATCH operator unquoted, so FTS query syntax
                // in the normalized term applies. For example, "love song" matches rows that
                // contain both tokens in any columns.
                if (_listEvent.equals(CommonCONST.ListEvent._MULTI)) {
                    str += "\tSelect";
                    str += "\t\tA.docid,  ";
                    str += "\t\t(Case A.Title_Sub When '' Then A.Title Else A.Title || ' (' || A.Title_Sub || ')' End ) as Title,  ";
                    str += "     ifnull(A.title_kor,'') as title_kor, ";
                    str += "\t\t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || ' (' || A.Singer_Kor || ')' End) as Singer,  ";
                    str += "     ifnull(A.singer_kor, '') as singer_kor, ";
                    str += "      A.countrycode, ";
                    str += "      B.player, ";
                    str += "      B.playtype, ";
                    str += "      B.insttype ";
                    str += "\tFrom \tTB_SongSearch as A ";
                    str += " INNER Join ( ";
                    str += "\t\tSelect \t";
                    str += "\t\t\tsongno, player, ifnull(playtype,'') as playtype , ifnull(insttype,'') as insttype ";
                    str += "\t\tFrom TB_SongData ";
                    str += ( player.equals("ALL") ? "" : "\tWHERE player = '"+player+"' ");
                    str += " ) as B On A.docid= B.songno ";
                    // MATCH against the table name itself searches every indexed column of
                    // TB_SongSearch.
                    str += "\tWhere TB_SongSearch Match '" + term + "'  ";
                    str += "\tAND \tA.Auth = '1'  ";
                    str += ( insttype.equals("ALL") ? "" : " And B.insttype = '"+insttype+"'");
                    // Results are ordered first by the raw matchinfo blob for format 'x', compared
                    // descending, and then by the trimmed title and singer.
                    str += "\tOrder By MatchInfo(TB_SongSearch, 'x') Desc, Title_trim COLLATE nocase, Singer_Trim Collate Nocase  ";
                } else if(_listEvent.equals(CommonCONST.ListEvent._ONLYT)) {
                    str += "\tSelect";
                    str += "\t\tA.docid,  ";
                    str += "\t\t(Case A.Title_Sub When '' Then A.Title Else A.Title || ' (' || A.Title_Sub || ')' End ) as Title,  ";
                    str += "     ifnull(A.title_kor,'') as title_kor, ";
                    str += "\t\t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || ' (' || A.Singer_Kor || ')' End) as Singer,  ";
                    str += "     ifnull(A.singer_kor, '') as singer_kor, ";
                    str += "      A.countrycode, ";
                    str += "      B.player, ";
                    str += "      B.playtype, ";
                    str += "      B.insttype ";
                    str += "\tFrom \tTB_SongSearch as A ";
                    str += " INNER Join ( ";
                    str += "\t\tSelect \t";
                    str += "\t\t\tsongno, player, ifnull(playtype,'') as playtype , ifnull(insttype,'') as insttype ";
                    str += "\t\tFrom TB_SongData ";
                    str += ( player.equals("ALL") ? "" : "\tWHERE player = '"+player+"' ");
                    str += " ) as B On A.docid= B.songno ";
                    // Wrapping the term as "term*" makes it a phrase whose last token is a prefix.
                    // For example, "hel" matches a token such as hello.
                    str += "\tWhere TB_SongSearch match '\"" + term + "*\"' And A.docid in (  " ;
                    str += "\t\tSelect  "  ;
                    str += "\t\t\tA.docid  "  ;
                    str += "\t\tFrom (  "  ;
                    str += "\t\t\tSELECT docid FROM TB_SongSearch  " ;
                    // Each title column is matched separately, and the results are joined with
                    // UNION ALL. A song that hits in several columns therefore appears several
                    // times until the GROUP BY below.
                    str += "\t\t\tWHERE Title MATCH '\"" + term + "*\"' And Auth = '1'  " ;
                    str += "\t\t\tUnion ALL  " ;
                    str += "\t\t\tSELECT docid FROM TB_SongSearch  " ;
                    str += "\t\t\tWHERE Title_Trim MATCH '\"" + term + "*\"' And Auth = '1'  " ;
                    str += "\t\t\tUnion ALL  " ;
                    str += "\t\t\tSELECT docid FROM TB_SongSearch  " ;
                    str += "\t\t\tWHERE Title_Kor MATCH '\"" + term + "*\"' And Auth = '1'  " ;
                    str += "\t\t\tUnion ALL  " ;
                    str += "\t\t\tSELECT docid FROM TB_SongSearch  " ;
                    str += "\t\t\tWHERE Title_Sub MATCH '\"" + term + "*\"' And Auth = '1'  " ;
                    str += "\t\t\tUnion ALL\t\t\t\t  " ;
                    str += "\t\t\tSELECT docid FROM TB_SongSearch  " ;
                    str += "\t\t\tWHERE Title_c MATCH '\"" + term + "*\"' And Auth = '1'  " ;
                    str += "\t\t\tUnion ALL  " ;
                    str += "\t\t\tSELECT docid FROM TB_SongSearch  " ;
                    str += "\t\t\tWHERE Title_c_Trim MATCH '\"" + term + "*\"' And Auth = '1'  " ;
                    str += "\t\t\tUnion ALL  " ;
                    str += "\t\t\tSELECT docid FROM TB_SongSearch  " ;
                    str += "\t\t\tWHERE Title_c_Kor MATCH '\"" + term + "*\"' And Auth = '1'  " ;
                    str += "\t\t\tUnion ALL  " ;
                    str += "\t\t\tSELECT docid FROM TB_SongSearch  " ;
                    str += "\t\t\tWHERE Title_c_Sub MATCH '\"" + term + "*\"' And Auth = '1'  " ;
                    str += "\t\t) as A  " ;
                    // GROUP BY docid collapses the repeated hits into one docid each for the IN
                    // test.
                    str += "\t\tGroup By A.docid\t\t  " ;
                    str += "\t)  " ;
                    // The insttype filter is appended after the IN subquery closes, so it applies
                    // to the outer joined row.
                    str += ( insttype.equals("ALL") ? "" : " And B.insttype = '"+insttype+"'");
                    str += "\tOrder By MatchInfo(TB_SongSearch, 'x') Desc, A.Title_trim COLLATE nocase, A.Singer_Trim Collate Nocase  " ;
                } else if(_listEvent.equals(CommonCONST.ListEvent._ONLYS)) {
                    str += "\tSelect";
                    str += "\t\tA.docid,  ";
                    str += "\t\t(Case A.Title_Sub When '' Then A.Title Else A.Title || ' (' || A.Title_Sub || ')' End ) as Title,  ";
                    str += "     ifnull(A.title_kor,'') as title_kor, ";
                    str += "\t\t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || ' (' || A.Singer_Kor || ')' End) as Singer,  ";
                    str += "     ifnull(A.singer_kor, '') as singer_kor, ";
                    str += "      A.countrycode, ";
                    str += "      B.player, ";
                    str += "      B.playtype, ";
                    str += "      B.insttype ";
                    str += "\tFrom \tTB_SongSearch as A ";
                    str += " INNER Join ( ";
                    str += "\t\tSelect \t";
                    str += "\t\t\tsongno, player, ifnull(playtype,'') as playtype , ifnull(insttype,'') as insttype ";
                    str += "\t\tFrom TB_SongData ";
                    str += ( player.equals("ALL") ? "" : "\tWHERE player = '"+player+"' ");
                    str += " ) as B On A.docid= B.songno ";
                    // Without the *, the outer whole-table match also demands the full phrase,
                    // which keeps it consistent with the per-column singer matches.
                    str += "\tWhere TB_SongSearch match '\"" + term + "\"' And A.docid in (  " ;
                    str += "\t\tSelect  "  ;
                    str += "\t\t\tA.docid  "  ;
                    str += "\t\tFrom (  "  ;
                    str += "\t\t\tSELECT docid FROM TB_SongSearch  " ;
                    str += "\t\t\tWHERE Singer MATCH '\"" + term + "\"' And Auth = '1'  " ;
                    str += "\t\t\tUnion ALL  " ;
                    str += "\t\t\tSELECT docid FROM TB_SongSearch  " ;
                    str += "\t\t\tWHERE Singer_Trim MATCH '\"" + term + "\"' And Auth = '1'  " ;
                    str += "\t\t\tUnion ALL  " ;
                    str += "\t\t\tSELECT docid FROM TB_SongSearch  " ;
                    str += "\t\t\tWHERE Singer_Kor MATCH '\"" + term + "\"' And Auth = '1'  " ;
                    str += "\t\t\tUnion ALL  " ;
                    str += "\t\t\tSELECT docid FROM TB_SongSearch  " ;
                    str += "\t\t\tWHERE Singer_c MATCH '\"" + term + "\"' And Auth = '1'  " ;
                    str += "\t\t\tUnion ALL  " ;
                    str += "\t\t\tSELECT docid FROM TB_SongSearch  " ;
                    str += "\t\t\tWHERE Singer_c_Trim MATCH '\"" + term + "\"' And Auth = '1'  " ;
                    str += "\t\t\tUnion ALL  " ;
                    str += "\t\t\tSELECT docid FROM TB_SongSearch  " ;
                    str += "\t\t\tWHERE Singer_c_Kor MATCH '\"" + term + "\"' And Auth = '1'  " ;
                    str += "\t\t) as A  " ;
                    str += "\t\tGroup By A.docid\t\t  " ;
                    str += "\t)  " ;
                    str += ( insttype.equals("ALL") ? "" : " And B.insttype = '"+insttype+"'");
                    str += "\tOrder By MatchInfo(TB_SongSearch, 'x') Desc, A.Title_trim COLLATE nocase, A.Singer_Trim Collate Nocase  " ;
                } else if(_listEvent.equals(CommonCONST.ListEvent._BOTHTS)) {
                    str += "\tSelect";
                    str += "\t\tA.docid,  ";
                    str += "\t\t(Case A.Title_Sub When '' Then A.Title Else A.Title || ' (' || A.Title_Sub || ')' End ) as Title,  ";
                    str += "     ifnull(A.title_kor,'') as title_kor, ";
                    str += "\t\t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || ' (' || A.Singer_Kor || ')' End) as Singer,  ";
                    str += "     ifnull(A.singer_kor, '') as singer_kor, ";
                    str += "      A.countrycode, ";
                    str += "      B.player, ";
                    str += "      B.playtype, ";
                    str += "      B.insttype ";
                    str += "\tFrom \tTB_SongSearch as A ";
                    str += " INNER Join ( ";
                    str += "\t\tSelect \t";
                    str += "\t\t\tsongno, player, ifnull(playtype,'') as playtype , ifnull(insttype,'') as insttype ";
                    str += "\t\tFrom TB_SongData ";
                    str += ( player.equals("ALL") ? "" : "\tWHERE player = '"+player+"' ");
                    str += " ) as B On A.docid= B.songno ";
                    // The Auth check shares this WHERE clause with the MATCH, so the insttype
                    // filter appended next simply continues the same conjunction.
                    str += "\tWhere TB_SongSearch MATCH '\"" + term + "*\"' And A.Auth = '1'  " ;
                    str += ( insttype.equals("ALL") ? "" : " And B.insttype = '"+insttype+"'");
                    str += "\tOrder By MatchInfo(TB_SongSearch, 'x') Desc, A.Title_trim COLLATE nocase, A.Singer_Trim Collate Nocase" ;
                } else {
                    str += "\tSelect";
                    str += "\t\tA.docid,  ";
                    str += "\t\t(Case A.Title_Sub When '' Then A.Title Else A.Title || ' (' || A.Title_Sub || ')' End ) as Title,  ";
                    str += "     ifnull(A.title_kor,'') as title_kor, ";
                    str += "\t\t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || ' (' || A.Singer_Kor || ')' End) as Singer,  ";
                    str += "     ifnull(A.singer_kor, '') as singer_kor, ";
                    str += "      A.countrycode, ";
                    str += "      B.player, ";
                    str += "      B.playtype, ";
                    str += "      B.insttype ";
                    str += "\tFrom \tTB_SongSearch as A ";
                    str += " INNER Join ( ";
                    str += "\t\tSelect \t";
                    str += "\t\t\tsongno, player, ifnull(playtype,'') as playtype , ifnull(insttype,'') as insttype ";
                    str += "\t\tFrom TB_SongData ";
                    str += ( player.equals("ALL") ? "" : "\tWHERE player = '"+player+"' ");
                    str += " ) as B On A.docid= B.songno ";
                    str += "\tWhere \tTB_SongSearch Match '" + term + "*' ";
                    str += "\tAnd \tA.Auth = '1' ";
                    str += ( insttype.equals("ALL") ? "" : " And B.insttype = '"+insttype+"'");
                    str += "\tOrder By MatchInfo(TB_SongSearch, 'x') Desc, A.Title_trim COLLATE nocase, A.Singer_Trim Collate Nocase ";
                }
            }
        }
        else if (_listOption.equals(CommonCONST.ListOption._AUTO)) {
            // The _AUTO suggestion and count queries do not check term for null. Java string
            // concatenation would place the text null into the MATCH string instead.
            switch (_searchEvent) {
                // _AUTO_S suggests up to 12 singers whose singer columns begin with the term. Each
                // row carries Gubun 'S', the singer as Sch, a display name with Singer_Kor in
                // parentheses, and an empty TotalCount.
                case _AUTO_S:
                    str += "\tSelect ";
                    str += "\t\t'S' as Gubun, A.Singer as Sch, ";
                    str += "\t\t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || '(' || A.Singer_Kor || ')' End) as Disp, ";
                    str += "\t\t'' AS TotalCount ";
                    str += "\tFrom ( ";
                    // Inside quotes, ^ requires the phrase to begin at the first token of the
                    // column. Because there is no *, the term must equal that whole first token.
                    str += "\t\tSELECT docid, Singer, Singer_Kor From TB_SongSearch Where Singer Match '\"^" + term + "\"' And Auth = '1'   ";
                    str += "\t\tUnion All ";
                    str += "\t\tSELECT docid, Singer, Singer_Kor From TB_SongSearch Where Singer_Trim Match '\"^" + term + "\"' And Auth = '1'   ";
                    str += "\t\tUnion All ";
                    str += "\t\tSELECT docid, Singer, Singer_Kor From TB_SongSearch Where Singer_Kor Match '\"^" + term + "\"' And Auth = '1'   ";
                    str += "\t\tUnion All ";
                    str += "\t\tSELECT docid, Singer, Singer_Kor From TB_SongSearch Where Singer_c Match '\"^" + term + "\"' And Auth = '1'   ";
                    str += "\t\tUnion All ";
                    str += "\t\tSELECT docid, Singer, Singer_Kor From TB_SongSearch Where Singer_c_Trim Match '\"^" + term + "\"' And Auth = '1'   ";
                    str += "\t\tUnion All ";
                    str += "\t\tSELECT docid, Singer, Singer_Kor From TB_SongSearch Where Singer_c_Kor Match '\"^" + term + "\"' And Auth = '1'   ";
                    str += "\t) as A ";
                    // The TB_SongData join is added only when a filter is active; with both values
                    // "ALL" the suggestions ignore TB_SongData completely.
                    if( !insttype.equals("ALL") || !player.equals("ALL")) {
                        str += " Inner Join (  ";
                        str += "\t\tselect songNo From TB_SongData";
                        // The always-true songno is not null condition lets each optional filter
                        // below begin with And, whichever of them is present.
                        str += " \tWhere songno is not null";
                        if( !insttype.equals("ALL")) str += " And InstType = '"+insttype+"' ";
                        str += ( player.equals("ALL") ? "" : "\tAnd player = '"+player+"' ");
                        str += " ) as B ON A.docid = B.songno ";
                    }
                    // Grouping by singer name merges every hit for that singer. Hits from
                    // different columns of the same song are not deduplicated, so they raise the
                    // count too.
                    str += "\tGroup By Singer ";
                    // Singers with the most matching rows come first, and the list is cut off at
                    // 12.
                    str += "\tOrder By Count(A.docid) Desc Limit ";
                    str += "12";
                    break;
                // _AUTO_SCNT returns only the distinct matching singer names, trimmed of outer
                // spaces and sorted case-insensitively, with no row limit.
                case _AUTO_SCNT:
                    str += "\t\tSelect ";
                    str += "\t\t\tA.Singer ";
                    str += "\t\tFrom ( ";
                    // LTRIM(RTRIM(...)) strips spaces from both ends, so names that differ only by
                    // outer spaces fall into one group.
                    str += "\t\t\tSELECT LTRIM(RTRIM(Singer)) as Singer, docid From TB_SongSearch Where Singer Match '\"^" + term + "\"' And Auth = '1'  ";
                    str += "\t\t\tUnion All ";
                    str += "\t\t\tSELECT LTRIM(RTRIM(Singer)) as Singer, docid From TB_SongSearch Where Singer_Trim Match '\"^" + term + "\"' And Auth = '1'  ";
                    str += "\t\t\tUnion All ";
                    str += "\t\t\tSELECT LTRIM(RTRIM(Singer)) as Singer, docid From TB_SongSearch Where Singer_Kor Match '\"^" + term + "\"' And Auth = '1'  ";
                    str += "\t\t\tUnion All ";
                    str += "\t\t\tSELECT LTRIM(RTRIM(Singer)) as Singer, docid From TB_SongSearch Where Singer_c Match '\"^" + term + "\"' And Auth = '1'  ";
                    str += "\t\t\tUnion All ";
                    str += "\t\t\tSELECT LTRIM(RTRIM(Singer)) as Singer, docid From TB_SongSearch Where Singer_c_Trim Match '\"^" + term + "\"' And Auth = '1'  ";
                    str += "\t\t\tUnion All ";
                    str += "\t\t\tSELECT LTRIM(RTRIM(Singer)) as Singer, docid From TB_SongSearch Where Singer_c_Kor Match '\"^" + term + "\"' And Auth = '1'  ";
                    str += "\t\t) as A ";
                    if( !insttype.equals("ALL") || !player.equals("ALL")) {
                        str += " Inner Join (  ";
                        str += "\t\tselect songNo From TB_SongData";
                        str += " \tWhere songno is not null";
                        if( !insttype.equals("ALL")) str += " And InstType = '"+insttype+"' ";
                        str += ( player.equals("ALL") ? "" : "\tAnd player = '"+player+"' ");
                        str += " ) as B ON A.docid = B.songno ";
                    }
                    str += "\t\tGroup By A.Singer ";
                    str += "\t\tOrder By A.Singer Collate Nocase ";
                    break;
                // _AUTO_A builds a mixed suggestion list of up to 16 titles ('T'), singers ('S')
                // or names that are both ('B'). Each entry is ranked by song count, where
                // exact-length matches rank highest.
                case _AUTO_A:
                    str += "\tSELECT ";
                    str += "\t\tA.Gubun, A.Sch,  ";
                    // The left join leaves Disp.Singer_Kor NULL for non-singer rows, and IFNULL
                    // turns that into '', so those rows display Sch unchanged.
                    str += "\t\t(CASE IFNULL(Disp.Singer_Kor, '') WHEN '' THEN A.Sch ELSE A.Sch || '(' || Disp.Singer_Kor || ')' END) AS Disp,\t";
                    str += "\t\tSongCnt AS TotalCount ";
                    str += "\tFROM ( \t";
                    // Merges the title and singer groups that share the same text regardless of
                    // case. More than one group makes the entry 'B', and the song counts add up.
                    // For example, a name with 5 singer songs and 3 title songs becomes 'B' with
                    // 8.
                    str += "\t\tSELECT (CASE WHEN COUNT(GubunProc.Gubun) > 1 Then 'B' ELSE GubunProc.Gubun END) AS Gubun, GubunProc.Sch, SUM(GubunProc.SongCnt) AS SongCnt ";
                    str += "\t\tFROM ( ";
                    // Per Gubun and Sch, SongCnt is the number of distinct docids when Cnt reads
                    // 0. When Cnt reads 999 the value is the constant 999, which lifts the entry
                    // above ordinary counts.
                    str += "\t\t\tSELECT Gubun, Sch, (Case When Cnt = 0 Then COUNT(docid) Else 999 End) AS SongCnt \t";
                    str += "\t\t\tFROM ( \t";
                    str += "\t\t\t\tSELECT docid, Gubun, Sch, Cnt ";
                    str += "\t\t\t\tFROM ( \t";
                    // Prefix hits in the title columns are tagged 'T' with Cnt 0. Title_Sub and
                    // Title_c_Sub hits use the subtitle itself as the suggestion text.
                    str += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Title         MATCH '\"" + term + "*\"' And Auth = '1'  UNION ALL \t";
                    str += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Title_Trim    MATCH '\"" + term + "*\"' And Auth = '1'  UNION ALL \t";
                    str += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title_Sub  AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Title_Sub     MATCH '\"" + term + "*\"' And Auth = '1'  UNION ALL \t";
                    str += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Title_Kor     MATCH '\"" + term + "*\"' And Auth = '1'  UNION ALL ";
                    str += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Title_c       MATCH '\"" + term + "*\"' And Auth = '1'  UNION ALL ";
                    str += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Title_c_Trim  MATCH '\"" + term + "*\"' And Auth = '1'  UNION ALL ";
                    str += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title_Sub  AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Title_c_Sub   MATCH '\"" + term + "*\"' And Auth = '1'  UNION ALL ";
                    str += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Title_c_Kor   MATCH '\"" + term + "*\"' And Auth = '1'  UNION ALL ";
                    // These rows require the column length to equal the term length plus a match
                    // at the column start, so they fire only when the column consists of the term.
                    // Such rows are tagged Cnt 999.
                    str += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 999 as Cnt FROM TB_SongSearch WHERE LENGTH(Title_c) = LENGTH('" + term + "') And Title_c       MATCH '\"^" + term + "*\"' And Auth = '1'  UNION ALL ";
                    str += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 999 as Cnt FROM TB_SongSearch WHERE LENGTH(Title_c_Trim) = LENGTH('" + term + "') And Title_c_Trim  MATCH '\"^" + term + "*\"' And Auth = '1'  UNION ALL ";
                    str += "\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title      AS Sch, Singer_Sub, 999 as Cnt FROM TB_SongSearch WHERE LENGTH(Title_c_Kor) = LENGTH('" + term + "') And Title_c_Kor   MATCH '\"" + term + "*\"' And Auth = '1'  UNION ALL ";
                    // Singer-column hits follow the same scheme with Gubun 'S', first as prefix
                    // hits and then as equal-length hits.
                    str += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Singer        MATCH '\"" + term + "*\"' And Auth = '1'  UNION ALL ";
                    str += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Singer_Trim   MATCH '\"" + term + "*\"' And Auth = '1'  UNION ALL ";
                    str += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Singer_Kor    MATCH '\"" + term + "*\"' And Auth = '1'  UNION ALL ";
                    str += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Singer_c      MATCH '\"" + term + "*\"' And Auth = '1'  UNION ALL ";
                    str += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Singer_c_Trim MATCH '\"" + term + "*\"' And Auth = '1'  UNION ALL ";
                    str += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 0 as Cnt FROM TB_SongSearch WHERE Singer_c_Kor  MATCH '\"" + term + "*\"' And Auth = '1'  UNION ALL ";
                    str += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 999 as Cnt FROM TB_SongSearch WHERE LENGTH(Singer_c) = LENGTH('" + term + "') And Singer_c       MATCH '\"^" + term + "*\"' And Auth = '1'  UNION ALL ";
                    str += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 999 as Cnt FROM TB_SongSearch WHERE LENGTH(Singer_c_Trim) = LENGTH('" + term + "') And Singer_c_Trim  MATCH '\"^" + term + "*\"' And Auth = '1'  UNION ALL ";
                    str += "\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer     AS Sch, Singer_Sub, 999 as Cnt FROM TB_SongSearch WHERE LENGTH(Singer_c_Kor) = LENGTH('" + term + "') And Singer_c_Kor   MATCH '\"^" + term + "*\"' And Auth = '1' ";
                    // The optional TB_SongData join is placed here, at the innermost level, so
                    // filtered-out songs never reach the counts.
                    str += "\t\t\t\t) AS Temp1 \t";
                    if( !insttype.equals("ALL") || !player.equals("ALL")) {
                        str += " Inner Join (  ";
                        str += "\t\tselect songNo From TB_SongData";
                        str += " \tWhere songno is not null";
                        if( !insttype.equals("ALL")) str += " And InstType = '"+insttype+"' ";
                        str += ( player.equals("ALL") ? "" : "\tAnd player = '"+player+"' ");
                        str += " ) as B ON Temp1.docid = B.songno ";
                    }
                    // One row per docid, Gubun and Sch, so a song that matches through several
                    // columns with the same text is counted once.
                    str += "\t\t\t\tGROUP BY docid, Gubun, Sch ";
                    str += "\t\t\t) AS AutoComplete ";
                    // The case-insensitive grouping makes "ABC" and "abc" one suggestion within
                    // each Gubun.
                    str += "\t   GROUP BY Gubun, Sch COLLATE NOCASE ";
                    str += "\t) AS GubunProc ";
                    // This second grouping, by text alone, is the one that sets the 'B' tag in the
                    // select above.
                    str += "\t\tGroup By GubunProc.Sch collate nocase ";
                    // The 16 highest totals are kept before the display join, and the final ORDER
                    // BY sorts them again.
                    str += "\t\tORDER BY Sum(GubunProc.SongCnt) DESC LIMIT 16 ";
                    str += "\t) AS A ";
                    // The display lookup pairs each matching singer with its Singer_Kor, so that
                    // singer suggestions can show the alternate name.
                    str += "\tLEFT OUTER JOIN( ";
                    str += "\t\tSELECT A.Singer, A.Singer_Kor ";
                    str += "\t\tFROM ( \t";
                    // Singer_Kor is blanked when it merely repeats the name, which avoids displays
                    // such as "Name(Name)". The _c rows compare Singer_c with Singer_c_Kor
                    // instead.
                    str += "\t\t\tSELECT Singer, CASE WHEN Singer = Singer_Kor THEN '' ELSE Singer_Kor END AS Singer_Kor FROM TB_SongSearch WHERE Singer        MATCH '\"" + term + "*\"' UNION ALL ";
                    str += "\t\t\tSELECT Singer, CASE WHEN Singer = Singer_Kor THEN '' ELSE Singer_Kor END AS Singer_Kor FROM TB_SongSearch WHERE Singer_Trim   MATCH '\"" + term + "*\"' UNION ALL ";
                    str += "\t\t\tSELECT Singer, CASE WHEN Singer = Singer_Kor THEN '' ELSE Singer_Kor END AS Singer_Kor FROM TB_SongSearch WHERE Singer_Kor    MATCH '\"" + term + "*\"' UNION ALL ";
                    str += "\t\t    SELECT Singer, CASE WHEN Singer_c = Singer_c_Kor THEN '' ELSE Singer_Kor END AS Singer_Kor FROM TB_SongSearch WHERE Singer_c      MATCH '\"" + term + "*\"' UNION ALL ";
                    str += "\t\t\tSELECT Singer, CASE WHEN Singer_c = Singer_c_Kor THEN '' ELSE Singer_Kor END AS Singer_Kor FROM TB_SongSearch WHERE Singer_c_Trim MATCH '\"" + term + "*\"' UNION ALL ";
                    str += "\t\t\tSELECT Singer, CASE WHEN Singer_c = Singer_c_Kor THEN '' ELSE Singer_Kor END AS Singer_Kor FROM TB_SongSearch WHERE Singer_c_Kor  MATCH '\"" + term + "*\"' ";
                    str += "\t\t) AS A \t";
                    str += "\t\tGROUP BY A.Singer, A.Singer_Kor ";
                    // Only 'S' rows take part in the join; 'T' and 'B' rows keep a NULL
                    // Disp.Singer_Kor.
                    str += "\t) AS Disp ON A.Gubun = 'S' AND A.Sch = Disp.Singer ";
                    // Ties in song count are broken by the display text, compared
                    // case-insensitively.
                    str += "\tORDER BY A.SongCnt DESC, Disp COLLATE NOCASE LIMIT 16 ";
                    break;
                // _AUTO_T suggests up to 12 songs ('P') whose singer begins with the whole term.
                // Sch is "Singer Title", and Disp also includes any subtitle in parentheses.
                case _AUTO_T:
                    str += "\tSelect ";
                    str += "\t\t'P' as Gubun, ";
                    // The singer and title are joined with one space, so singer "A" and title "B"
                    // give Sch "A B".
                    str += "\t\t(Singer || ' ' || Title) as Sch, ";
                    str += "\t\t(Singer || ' ' || (Case Title_Sub When '' Then Title Else Title || ' '  || '(' || Title_Sub || ')' End ) ) AS Disp, ";
                    str += "\t\t'' as TotalCount ";
                    str += "\tFrom TB_SongSearch ";
                    str += "\tWhere docid in ( ";
                    str += "\t\tSelect ";
                    str += "\t\t\tA.docid ";
                    str += "\t\tFrom ( ";
                    // The same anchored, whole-token singer match as _AUTO_S is used, but here it
                    // selects docids rather than names.
                    str += "\t\t\tSELECT docid From TB_SongSearch Where Singer Match '\"^" + term + "\"' And Auth = '1'   ";
                    str += "\t\t\tUnion All ";
                    str += "\t\t\tSELECT docid From TB_SongSearch Where Singer_Trim Match '\"^" + term + "\"' And Auth = '1'   ";
                    str += "\t\t\tUnion All ";
                    str += "\t\t\tSELECT docid From TB_SongSearch Where Singer_Kor Match '\"^" + term + "\"' And Auth = '1'   ";
                    str += "\t\t\tUnion All ";
                    str += "\t\t\tSELECT docid From TB_SongSearch Where Singer_c Match '\"^" + term + "\"' And Auth = '1'   ";
                    str += "\t\t\tUnion All ";
                    str += "\t\t\tSELECT docid From TB_SongSearch Where Singer_c_Trim Match '\"^" + term + "\"' And Auth = '1'   ";
                    str += "\t\t\tUnion All ";
                    str += "\t\t\tSELECT docid From TB_SongSearch Where Singer_c_Kor Match '\"^" + term + "\"' And Auth = '1'   ";
                    str += "\t\t) as A ";
                    if( !insttype.equals("ALL") || !player.equals("ALL")) {
                        str += " Inner Join (  ";
                        str += "\t\tselect songNo From TB_SongData";
                        str += " \tWhere songno is not null";
                        if( !insttype.equals("ALL")) str += " And InstType = '"+insttype+"' ";
                        str += ( player.equals("ALL") ? "" : "\tAnd player = '"+player+"' ");
                        str += " ) as B ON A.docid = B.songno ";
                    }
                    // GROUP BY removes repeated docids from the multi-column UNION ALL before the
                    // IN test.
                    str += "\t\tGroup By A.docid ";
                    str += "\t) ";
                    str += "\tOrder By Disp Collate Nocase Limit ";
                    str += "12";
                    break;
                // _AUTO_ST suggests songs whose singer starts with term and whose title starts
                // with titleTerm. It returns the same 'P' row shape as _AUTO_T and is also capped
                // at 12.
                case _AUTO_ST:
                    str += "\tSelect ";
                    str += "\t\t'P' as Gubun, ";
                    str += "\t\t(Singer || ' ' || Title) as Sch, ";
                    str += "\t\t(Singer || ' ' || (Case Title_Sub When '' Then Title Else Title || ' '  || '(' || Title_Sub || ')' End )) AS Disp, ";
                    str += "\t\t'' as TotalCount ";
                    str += "\tFrom TB_SongSearch ";
                    str += "\tWhere docid in ( ";
                    str += "\t\tSelect ";
                    str += "\t\t\tA.docid ";
                    str += "\t\tFrom ( ";
                    // Here the term is unquoted, so only its first token is anchored by ^. This
                    // case also searches Singer_Sub, which _AUTO_T does not.
                    str += "\t\t\tSelect docid From TB_SongSearch Where Singer match '^" + term + "' And Auth = '1'   ";
                    str += "\t\t\tUnion ALL ";
                    str += "\t\t\tSelect docid From TB_SongSearch Where Singer_Trim match '^" + term + "' And Auth = '1'   ";
                    str += "\t\t\tUnion ALL ";
                    str += "\t\t\tSelect docid From TB_SongSearch Where Singer_Sub match '^" + term + "' And Auth = '1'   ";
                    str += "\t\t\tUnion ALL ";
                    str += "\t\t\tSelect docid From TB_SongSearch Where Singer_Kor match '^" + term + "' And Auth = '1'   ";
                    str += "\t\t\tUnion ALL ";
                    str += "\t\t\tSelect docid From TB_SongSearch Where Singer_c match '^" + term + "' And Auth = '1'   ";
                    str += "\t\t\tUnion ALL ";
                    str += "\t\t\tSelect docid From TB_SongSearch Where Singer_c_trim match '^" + term + "' And Auth = '1'   ";
                    str += "\t\t\tUnion ALL ";
                    str += "\t\t\tSelect docid From TB_SongSearch Where Singer_c_kor match '^" + term + "' And Auth = '1'   ";
                    str += "\t\t) as A ";
                    if( !insttype.equals("ALL") || !player.equals("ALL")) {
                        str += " Inner Join (  ";
                        str += "\t\tselect songNo From TB_SongData";
                        str += " \tWhere songno is not null";
                        if( !insttype.equals("ALL")) str += " And InstType = '"+insttype+"' ";
                        str += ( player.equals("ALL") ? "" : "\tAnd player = '"+player+"' ");
                        str += " ) as B ON A.docid = B.songno ";
                    }
                    // The title condition is applied after the optional TB_SongData join, as a
                    // second IN filter on the same docids.
                    str += "\t\tWhere A.docid in ( ";
                    // '^titleTerm*' requires a title column to begin with a token that has
                    // titleTerm as its prefix.
                    str += "\t\t\tSelect docid From TB_SongSearch Where Title match '^" + titleTerm + "*' ";
                    str += "\t\t\tUnion ALL ";
                    str += "\t\t\tSelect docid From TB_SongSearch Where Title_Trim match '^" + titleTerm + "*' ";
                    str += "\t\t\tUnion ALL ";
                    str += "\t\t\tSelect docid From TB_SongSearch Where Title_kor match '^" + titleTerm + "*' ";
                    str += "\t\t\tUnion ALL ";
                    str += "\t\t\tSelect docid From TB_SongSearch Where Title_c match '^" + titleTerm + "*' ";
                    str += "\t\t\tUnion ALL ";
                    str += "\t\t\tSelect docid From TB_SongSearch Where Title_c_Trim match '^" + titleTerm + "*' ";
                    str += "\t\t\tUnion ALL ";
                    str += "\t\t\tSelect docid From TB_SongSearch Where Title_c_kor match '^" + titleTerm + "*' ";
                    str += "\t\t) ";
                    str += "\t\tGroup By A.docid ";
                    str += "\t) ";
                    // Results are sorted alphabetically by display text, ignoring case, and
                    // limited to 12.
                    str += "\tOrder By Disp Collate Nocase Limit ";
                    str += "12";
                    break;
                // _AUTO_SING reads a separate singer table directly, matching Singer_c by exact
                // equality. It ranks by the stored SongCnt and ignores the player and insttype
                // filters.
                case _AUTO_SING:
                    str += "\t\tSelect ";
                    str += "\t\t\t'S' as Gubun, Singer as Sch, (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Disp, SongCnt ";
                    str += "\t\tFrom TB_Singer_Chosung ";
                    // This is a plain string comparison, not an FTS MATCH, so prefixes do not
                    // match.
                    str += "\t\tWhere Singer_c = '" + term + "' ";
                    str += "\t\tOrder By SongCnt Desc Limit ";
                    str += "12";
                    break;
                // _AUTO_CNT returns a single number: how many distinct songs have a title column
                // matching the phrase prefix, after the optional filters.
                case _AUTO_CNT:
                    str += " Select ";
                    // Counting the grouped X rows counts docids, not hits. A song matching in both
                    // Title and Title_Trim therefore adds 1, not 2.
                    str += " \tCount(X.docid) ";
                    str += " From ( ";
                    str += " \tSelect ";
                    str += " \t\tA.docid ";
                    str += " \tFrom ( ";
                    str += " \t\tSELECT docid FROM TB_SongSearch ";
                    str += " \t\tWHERE Title MATCH '\"" + term + "*\"' And Auth = '1'  ";
                    str += " \t\tUnion ALL ";
                    str += " \t\tSELECT docid FROM TB_SongSearch ";
                    str += " \t\tWHERE Title_Trim MATCH '\"" + term + "*\"' And Auth = '1'  ";
                    str += " \t\tUnion ALL ";
                    str += " \t\tSELECT docid FROM TB_SongSearch ";
                    str += " \t\tWHERE Title_Kor MATCH '\"" + term + "*\"' And Auth = '1'  ";
                    str += " \t\tUnion ALL ";
                    str += " \t\tSELECT docid FROM TB_SongSearch ";
                    str += " \t\tWHERE Title_Sub MATCH '\"" + term + "*\"' And Auth = '1'  ";
                    str += " \t\tUnion ALL\t\t\t\t ";
                    str += " \t\tSELECT docid FROM TB_SongSearch ";
                    str += " \t\tWHERE Title_c MATCH '\"" + term + "*\"' And Auth = '1'  ";
                    str += " \t\tUnion ALL ";
                    str += " \t\tSELECT docid FROM TB_SongSearch ";
                    str += " \t\tWHERE Title_c_Trim MATCH '\"" + term + "*\"' And Auth = '1'  ";
                    str += " \t\tUnion ALL ";
                    str += " \t\tSELECT docid FROM TB_SongSearch ";
                    str += " \t\tWHERE Title_c_Kor MATCH '\"" + term + "*\"' And Auth = '1'  ";
                    str += " \t\tUnion ALL ";
                    str += " \t\tSELECT docid FROM TB_SongSearch ";
                    str += " \t\tWHERE Title_c_Sub MATCH '\"" + term + "*\"' And Auth = '1'  ";
                    str += " \t) as A ";
                    if( !insttype.equals("ALL") || !player.equals("ALL")) {
                        str += " Inner Join (  ";
                        str += "\t\tselect songNo From TB_SongData";
                        str += " \tWhere songno is not null";
                        if( !insttype.equals("ALL")) str += " And InstType = '"+insttype+"' ";
                        str += ( player.equals("ALL") ? "" : "\tAnd player = '"+player+"' ");
                        str += " ) as B ON A.docid = B.songno ";
                    }
                    // This grouping is what removes the UNION ALL duplicates before the outer
                    // Count.
                    str += " \tGroup By A.docid ";
                    str += " ) as X ";
                    break;
                // _AUTO_CNTS counts distinct songs whose singer columns contain the exact quoted
                // phrase, with no prefix, mirroring the _ONLYS rule.
                case _AUTO_CNTS:
                    str += " Select ";
                    str += " \tCount(X.docid) ";
                    str += " From ( ";
                    str += " \tSelect ";
                    str += " \t\tA.docid ";
                    str += " \tFrom ( ";
                    str += " \t\tSELECT docid FROM TB_SongSearch ";
                    // Without the trailing *, "lee" counts only songs with the token lee, not
                    // songs with leeds.
                    str += " \t\tWHERE Singer MATCH '\"" + term + "\"' And Auth = '1'  ";
                    str += " \t\tUnion ALL ";
                    str += " \t\tSELECT docid FROM TB_SongSearch ";
                    str += " \t\tWHERE Singer_Trim MATCH '\"" + term + "\"' And Auth = '1'  ";
                    str += " \t\tUnion ALL ";
                    str += " \t\tSELECT docid FROM TB_SongSearch ";
                    str += " \t\tWHERE Singer_Kor MATCH '\"" + term + "\"' And Auth = '1'  ";
                    str += " \t\tUnion ALL ";
                    str += " \t\tSELECT docid FROM TB_SongSearch ";
                    str += " \t\tWHERE Singer_c MATCH '\"" + term + "\"' And Auth = '1'  ";
                    str += " \t\tUnion ALL ";
                    str += " \t\tSELECT docid FROM TB_SongSearch ";
                    str += " \t\tWHERE Singer_c_Trim MATCH '\"" + term + "\"' And Auth = '1'  ";
                    str += " \t\tUnion ALL ";
                    str += " \t\tSELECT docid FROM TB_SongSearch ";
                    str += " \t\tWHERE Singer_c_Kor MATCH '\"" + term + "\"' And Auth = '1'  ";
                    str += " \t) as A ";
                    if( !insttype.equals("ALL") || !player.equals("ALL")) {
                        str += " Inner Join (  ";
                        str += "\t\tselect songNo From TB_SongData";
                        str += " \tWhere songno is not null";
                        if( !insttype.equals("ALL")) str += " And InstType = '"+insttype+"' ";
                        str += ( player.equals("ALL") ? "" : "\tAnd player = '"+player+"' ");
                        str += " ) as B ON A.docid = B.songno ";
                    }
                    str += " \tGroup By A.docid ";
                    str += " ) as X ";
                    break;
                // _AUTO_CNTB counts rows matching the phrase prefix in any column, using one
                // whole-table MATCH instead of per-column unions.
                case _AUTO_CNTB:
                    str += "\tSelect";
                    str += "\t\tCount(docid)";
                    str += "\tFrom TB_SongSearch as A  ";
                    // With a filter active, the inner join runs before the count, so a song with
                    // several qualifying TB_SongData rows contributes one row per match.
                    if( !insttype.equals("ALL") || !player.equals("ALL")) {
                        str += " Inner Join (  ";
                        str += "\t\tselect songNo From TB_SongData";
                        str += " \tWhere songno is not null";
                        if( !insttype.equals("ALL")) str += " And InstType = '"+insttype+"' ";
                        str += ( player.equals("ALL") ? "" : "\tAnd player = '"+player+"' ");
                        str += " ) as B ON A.docid = B.songno ";
                    }
                    // The WHERE clause comes after the optional join, so the MATCH and Auth test
                    // apply to the joined rows.
                    str += "\tWhere TB_SongSearch MATCH '\"" + term + "*\"' And A.Auth = '1' ";
                    break;
            }
        }
        // The string is returned unexecuted. If no branch appended anything, it is just the
        // leading space.
        return str;
    }

    /**
     * Doubles every single quote so the value can sit inside a '...' SQL literal; for example,
     * "It's" becomes "It''s". A null input is returned as null rather than converted to a string.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
