/*
 * Builds SQLite statement text for a song search and never runs it. strQueryListCount_M20 first
 * cleans the search word through RegexManager and doubles its quotes with escapeLiteral. It then
 * picks a branch by code and returns a statement that counts every visible song whose title,
 * singer or player columns prefix-match the word in one of the full-text tables. Each counted row
 * is joined to user matches, icon info and per-song user settings. When the cleaned word is null
 * or empty it returns a capped list statement instead. strQuery_M20 forwards the same arguments to
 * an eight-argument overload, and no state is shared between calls.
 */
package kr.tj.database;
import kr.tj.commonModules.common.RegexManager;
import kr.tj.commonModules.constant.CommonCONST;

/**
 * Has no fields, so one instance can serve any number of calls from any caller; every method only
 * assembles and returns a String.
 */
public class QueryManager {

    /**
     * Returns one of three things: the count statement for code "0" to "3", a single space for any
     * other code, or the capped list statement when the cleaned word is null or empty. The caller
     * reads the count from column Cnt. listOption and searchEvent only travel to RegexManager. A
     * null code with a non-empty word throws NullPointerException from the String switch; with an
     * empty word, code is never read.
     */
    public String strQueryListCount_M20(String str, String str2, String code, CommonCONST.ListOption listOption,
            CommonCONST.ListEvent listEvent, CommonCONST.SearchEvent searchEvent, String history) {
        // Every path assigns query exactly once (the list branch, one of the four cases, or the
        // default), which is why the single return at the end compiles without an initial value.
        String query;
        // Cleaning runs only on a present, non-empty word; null or "" skips both cleaning calls
        // and goes straight to the list branch.
        if (str != null && !str.equals("")) {
            // The cleaned result replaces str, so hyphen removal, the emptiness test, quote
            // escaping and every spliced literal below work on the cleaned text, not the raw
            // argument.
            str = RegexManager.regexSpecialString(str, listOption, searchEvent);
        }
        if (str2 != null && !str2.equals("")) {
            RegexManager.regexSpecialString(str2, listOption, searchEvent);
        }
        // The null/empty guard is repeated because str was reassigned by the cleaning call and is
        // passed into a second RegexManager method.
        if (str != null && !str.equals("")) {
            str = RegexManager.regexRemoveHyphen(str);
        }
        // Without a search word the plain Korean song list is returned instead of a count query
        if (str == null || str.equals("")) {
            // SongNo is resolved per joined row. With no C match, or with a C row flagged 'T', the
            // catalogue number A.SongNo is kept; a 'U' row substitutes the user's own C.SongNo.
            // ifNULL(C.SongNo, '') = '' treats both NULL and empty as no match, and UserGubun
            // falls back to 'T' in that case.
            query = "\tSelect\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo,\t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
            // title_version is appended straight after the display title with no separator, and
            // only when it is non-empty; the inner select turns NULL into '' so this <> '' test
            // behaves. For example, a Disp_Title of 'A(B)' and a version 'X' give 'A(B)X'.
            query += "\t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
            query += "\t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
            // ifnull supplies '0000' and '-' for songs without a TJListDispInfo row, because L is
            // a left outer join and leaves those columns NULL.
            query += "\t\tA.Player, A.Gender, A.SongKey, A.Tempo, A.auth, ifnull(L.ListIcon, '0000') as ListIcon, ifnull(L.SongIcon, '-') as SongIcon";
            // Every fragment begins with a tab or space because the pieces are concatenated with
            // nothing between them. Without that lead character, the last word of one piece and
            // the first of the next would fuse, for example SongIcon and From into SongIconFrom.
            query += "\tFrom (";
            query += "\t\tSelect";
            // docid is the full-text row id and is exposed as SongNo, the key that the C, L and D
            // joins all use.
            query += "\t\t\tA.docid as SongNo,";
            // Disp_Title wraps a non-empty subtitle in parentheses after the title. For example, a
            // title 'A' with subtitle 'B' gives 'A(B)', and an empty or NULL subtitle leaves just
            // 'A'.
            query += "\t\t\t(CASE WHEN ifNULL(A.c1Title_Sub1, '') <> '' THEN A.c0Title || '(' || A.c1Title_Sub1 || ')' ELSE A.c0Title END) as Disp_Title,";
            // The ifnull defaults make the Korean title, version and singer read as '' instead of
            // NULL, so the outer CASE and the caller always see text.
            query += "\t\t\tifnull(A.c6title_kor,'') as title_kor,";
            query += "\t\t\tifnull(A.c18title_version, '') as title_version,";
            query += "\t\t\tA.c19Disp_Singer as Disp_Singer,";
            query += "\t\t\tifnull(A.c23singer_kor, '') as singer_kor,";
            // These columns come from the full-text shadow content table, whose column names carry
            // a cN position prefix. The same logical column therefore has a different name in each
            // table, and a column line cannot be moved between cases unchanged.
            query += "\t\t\tc28Player as Player, c32Gender as Gender, c33SongKey as SongKey, c38Tempo as Tempo, c41Auth as Auth,";
            // order4 and order5 are sort keys. Each uses the trimmed title or singer when it is
            // filled and the raw value otherwise, so an empty trimmed field does not send a song
            // to the front of the order.
            query += "\t\t\t(case When A.c3Title_Trim = '' Then A.c0Title Else A.c3Title_trim End) as order4,";
            query += "\t\t\t(case When A.c21Singer_Trim = '' Then A.c20Singer Else A.c21Singer_trim End) as order5";
            // Reads the content table directly with no MATCH, so in this branch every visible
            // Korean song is a candidate before the limit applies.
            query += "\t\tFrom TB_SongSearch_Kor_content as A";
            // Visibility rule: a row with songgubun '0013', or with '0004' together with
            // PublishGubun '0002', is kept only when Auth is 1; every other row passes. ifnull
            // lets a NULL songgubun count as '' and so fall into the always-kept group.
            query += "\t\tWhere (((ifnull(c39songgubun, '') <> '0013') And (ifnull(c39songgubun, '') <> '0004' OR c40PublishGubun <> '0002')) OR (ifnull(c39songgubun, '') = '0013' And c41Auth = '1') OR (ifnull(c39songgubun, '') = '0004' And c40PublishGubun = '0002' And c41Auth = 1))";
            // The alias A is reused at each nesting level; from here on A means this derived
            // table, not the content table inside it.
            query += "\t) as A";
            // C gives each TJ song number one 'T' row plus one 'U' row per user match. A song with
            // two user matches therefore appears three times in the output, and a song with none
            // appears once with NULL C columns.
            query += "\t\tLeft Outer Join (";
            query += "\t\t\tSelect";
            query += "\t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
            query += "\t\t\tFrom (";
            // GROUP BY TJ_SongNo collapses duplicate matching records to a single 'T' row per
            // song. order6 = 1 places that row before the song's 'U' rows in the final ORDER BY.
            query += "\t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '0' Group By TJ_SongNo";
            query += "\t\t\t\tUnion ALL";
            // The 'U' rows are not grouped, so each matching record yields its own row carrying
            // the user's SongNo.
            query += "\t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '0'";
            query += "\t\t\t) as A";
            // C joins on TJ_SongNo, the catalogue number, so user rows attach to the catalogue
            // song they are matched to.
            query += "\t\t) as C On A.SongNo = C.TJ_SongNo";
            query += "\t\tLeft Outer Join (";
            // TJListDispInfo has no country filter and is joined the same way in every branch,
            // keyed only on SongNo.
            query += "\t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
            query += "\t\t) as L On A.SongNo = L.SongNo";
            query += "\t\tLeft Outer Join ( ";
            // This branch always filters on country '0', whatever code holds, because code is not
            // read on this path.
            query += "\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo From User_Song_Setting Where CountryCode = '0'";
            // None of D's columns appear in this select list, so D changes the result only when
            // User_Song_Setting holds more than one row for a SongNo.
            query += "\t\t) as D On A.SongNo = D.SongNo ";
            // Rows are ordered case-insensitively by trimmed title, then by trimmed singer.
            // C.TJ_SongNo and order6 then put each song's 'T' row before its user rows. LIMIT 100
            // OFFSET 0 always returns the first page of at most 100 rows.
            query += "\tOrder By A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6 LIMIT 100 OFFSET 0";
        } else {
            // Quotes are doubled only after all cleaning, because str is spliced inside
            // single-quoted SQL literals in every case below and nothing later touches it. For
            // example, a word it's becomes it''s, which SQLite reads back as it's.
            str = escapeLiteral(str);
            // code picks the data set. "0" reads the Kor tables, "1" and "3" share the POPJPOP
            // tables and differ only in the CountryCode they filter on, and "2" reads the CHN
            // tables.
            switch (code) {
                case "0":
                    // Count(X.SongNo) counts every row of the wrapped search, including the extra
                    // rows the C join adds for user matches. The total can therefore exceed the
                    // number of distinct songs: one song with two user matches adds 3.
                    query = "\t Select\t\t\tCount(X.SongNo) as Cnt  \tFrom (" + " Select"
                            + " \t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo,";
                    query += " \t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
                    query += " \t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
                    query += " \t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
                    query += " \t\tA.Player, A.Gender, A.SongKey, A.Tempo, A.auth, ifnull(L.ListIcon, '0000') as ListIcon, ifnull(L.SongIcon, '-') as SongIcon";
                    query += " \tFrom (";
                    query += " \t\tSelect";
                    query += " \t\t\tA.docid as SongNo,";
                    query += " \t\t\t(CASE WHEN ifNULL(A.c1Title_Sub1, '') <> '' THEN A.c0Title || '(' || A.c1Title_Sub1 || ')' ELSE A.c0Title END) as Disp_Title,";
                    query += " \t\t\tifnull(A.c6title_kor,'') as title_kor,";
                    query += " \t\t\tifnull(A.c18title_version, '') as title_version,";
                    query += " \t\t\tA.c19Disp_Singer as Disp_Singer,";
                    query += " \t\t\tifnull(A.c23singer_kor, '') as singer_kor,";
                    query += " \t\t\tc28Player as Player, c32Gender as Gender, c33SongKey as SongKey, c38Tempo as Tempo, c41Auth as Auth,";
                    query += " \t\t\t(case When A.c3Title_Trim = '' Then A.c0Title Else A.c3Title_trim End) as order4,";
                    query += " \t\t\t(case When A.c21Singer_Trim = '' Then A.c20Singer Else A.c21Singer_trim End) as order5,";
                    // order_weight1 and order_weight2 are lifted from B only for the inner ORDER
                    // BY; they never change the count.
                    query += " \t\t\tB.order_weight1, B.order_weight2";
                    query += " \t\tFrom TB_SongSearch_Kor_content as A";
                    // The inner join keeps only docids that matched at least one search column, so
                    // the B subquery alone decides which songs are counted.
                    query += " \t\t\tInner Join (";
                    query += " \t\t\t\tSelect";
                    // MIN is taken per docid over all its matching columns, so a song keeps its
                    // best hit. The two MINs are independent: a singer hit scoring 1 and a title
                    // hit scoring 10 give weights 1 and 1, even though no single hit had both.
                    query += " \t\t\t\t\tA.docid, MIN(A.order_weight1) as order_weight1, MIN(A.order_weight2) as order_weight2";
                    query += " \t\t\t\tFrom (";
                    query += " \t\t\t\t\tSelect";
                    query += " \t\t\t\t\t\tA.docid,";
                    // Scoring, using the word love: target 'Love' has equal length and starts with
                    // it, giving 1. 'Lovely' is longer and starts with it, giving 10. 'My Love'
                    // holds it at position 4, giving 100. Both sides are lowered, so case does not
                    // affect these tests.
                    query += " \t\t\t\t\t\t(CASE WHEN Length(A.target_sch) = Length('" + str
                            + "') And instr(lower(A.target_sch), lower('" + str + "')) = 1 THEN 1";
                    query += " \t\t\t\t\t\t\t\tWHEN Length(A.target_sch) > Length('" + str
                            + "') And instr(lower(A.target_sch), lower('" + str + "')) = 1 THEN 10";
                    // instr returns 0 when the exact word is absent from the matched text. That
                    // happens when MATCH found its tokens apart: 'my lo' matches 'Love my way',
                    // but since the literal string is missing, the row scores 1000.
                    query += " \t\t\t\t\t\t\t\tWHEN instr(lower(A.target_sch), lower('" + str + "')) > 1 THEN 100";
                    query += " \t\t\t\t\t\t\t\tELSE 1000 END) as order_weight1,";
                    // order_weight2 ranks the kind of column that matched: title rows 'T' score 1,
                    // singer rows 'S' score 2, and player rows 'P' fall to 3.
                    query += " \t\t\t\t\t\t(CASE WHEN gubun = 'T' THEN 1";
                    query += " \t\t\t\t\t\t\t\tWHEN gubun = 'S' THEN 2";
                    query += " \t\t\t\t\t\t\t\tELSE 3 END) as order_weight2";
                    query += " \t\t\t\t\tFrom (";
                    // Each branch runs a full-text MATCH with the word plus '*', a prefix query,
                    // against one column of TB_SongSearch_Kor, and tags the hit with its kind and
                    // matched text. UNION ALL keeps the same docid from several columns; the GROUP
                    // BY above folds them.
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    // Title is searched in its plain, trim, kor and c forms, so a word matching
                    // any stored form of the title counts the song.
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_c match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_c_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where Title_c_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    // Subtitle columns title_sub1 and title_sub2, with their variants, are also
                    // tagged 'T', so a subtitle hit ranks the same as a main-title hit in
                    // order_weight2.
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1 as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1 match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_c match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_c_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub1_c_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2 as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2 match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_c match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_c_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where title_sub2_c_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    // Singer columns, including singer_sub and singer_c_sub, are tagged 'S' and
                    // rank after title hits.
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_c match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_c_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_c_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_sub as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_sub match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_sub as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where singer_c_sub match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    // Player columns are tagged 'P', which the CASE above scores 3, the lowest
                    // kind rank.
                    query += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where player match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_Kor Where player_c match '" + str + "*'";
                    query += " \t\t\t\t\t) as A";
                    // The visibility rule is applied to the union rows before grouping, so a
                    // hidden song never reaches B and is never counted.
                    query += " \t\t\t\t\tWhere (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                    query += " \t\t\t\t) as A";
                    // Grouping by docid turns the many hit rows for one song into a single row
                    // carrying its best weights, so the content-table join sees each song once.
                    query += " \t\t\t\tGroup By A.docid";
                    query += " \t\t\t) as B On A.docid = B.docid";
                    query += " \t\t) as A";
                    // The same C join as in the list branch; it multiplies rows per user match and
                    // so directly raises the count.
                    query += " \t\tLeft Outer Join (";
                    query += " \t\t\tSelect";
                    query += " \t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
                    query += " \t\t\tFrom (";
                    // Matches are limited to country '0', the same value as code for this case.
                    query += " \t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '0' Group By TJ_SongNo";
                    query += " \t\t\t\tUnion ALL";
                    query += " \t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '0'";
                    query += " \t\t\t) as A";
                    query += " \t\t) as C On A.SongNo = C.TJ_SongNo";
                    query += " \t\tLeft Outer Join (";
                    query += " \t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
                    query += " \t\t) as L On A.SongNo = L.SongNo";
                    // D filters on country '0'. Its columns are not selected in this case, so it
                    // affects the count only through duplicate SongNo rows in User_Song_Setting.
                    query += "\t\t\tLeft Outer Join ( ";
                    query += "\t\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo From User_Song_Setting Where CountryCode = '0'";
                    query += "\t\t\t) as D On A.SongNo = D.SongNo ";
                    // The ORDER BY inside the counted subquery does not change Count; the weights
                    // and sort keys are only used here.
                    query += " \tOrder By A.order_weight1, A.order_weight2, A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6";
                    // The derived table must carry an alias because the outer Count reads
                    // X.SongNo.
                    query += "\t\t) as X ";
                    break;
                case "1":
                    // Same shape as case "0", but over TB_SongSearch_POPJPOP. Only SongNo feeds
                    // the count, so the other selected columns matter only in that they must
                    // resolve against the joined tables.
                    query = "\t Select\t\t\tCount(X.SongNo) as Cnt  \tFrom (" + " Select"
                            + " \t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo,";
                    query += " \t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
                    query += " \t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
                    query += " \t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
                    // This list selects D.User_Gender, D.User_Key and D.User_Tempo, so the D join
                    // must stay as long as these columns are listed.
                    query += " \t\tA.SongType, A.PlayType, A.Player, A.Gender, D.User_Gender, A.ABKey, D.User_Key, A.OrgKey, A.Tempo, D.User_Tempo, A.auth, A.PublishDate, A.ManKey, A.WomanKey, A.BaseKey, A.SongGubun";
                    query += " \tFrom (";
                    query += " \t\tSelect";
                    query += " \t\t\tA.docid as SongNo,";
                    // POPJPOP content columns sit one position later than the Kor ones (c1Title
                    // and c2Title_Sub1 against c0Title and c1Title_Sub1), so title names cannot be
                    // shared with case "0".
                    query += " \t\t\t(CASE WHEN ifNULL(A.c2Title_Sub1, '') <> '' THEN A.c1Title || '(' || A.c2Title_Sub1 || ')' ELSE A.c1Title END) as Disp_Title,";
                    query += " \t\t\tifnull(A.c7title_kor,'') as title_kor,";
                    query += " \t\t\tifnull(A.c19title_version, '') as title_version,";
                    query += " \t\t\tA.c20Disp_Singer as Disp_Singer,";
                    query += " \t\t\tifnull(A.c24singer_kor, '') as singer_kor,";
                    // BaseKey and SongKey both read c34SongKey; they are two aliases of one
                    // column.
                    query += "\t\t\t\tc31SongType as SongType, c32PlayType as PlayType, c35ABKey as ABKey, c36OrgKey as OrgKey, c43PublishDate as PublishDate,";
                    query += "\t\t\t\tc37ManKey as ManKey, c38WomanKey as WomanKey, c34SongKey as BaseKey, c40SongGubun as SongGubun,";
                    query += " \t\t\tc29Player as Player, c33Gender as Gender, c34SongKey as SongKey, c39Tempo as Tempo, c42Auth as Auth,";
                    query += " \t\t\t(case When A.c4Title_Trim = '' Then A.c1Title Else A.c4Title_trim End) as order4,";
                    query += " \t\t\t(case When A.c22Singer_Trim = '' Then A.c21Singer Else A.c22Singer_trim End) as order5,";
                    query += " \t\t\tB.order_weight1, B.order_weight2";
                    query += " \t\tFrom TB_SongSearch_POPJPOP_content as A";
                    query += " \t\t\tInner Join (";
                    query += " \t\t\t\tSelect";
                    query += " \t\t\t\t\tA.docid, MIN(A.order_weight1) as order_weight1, MIN(A.order_weight2) as order_weight2";
                    query += " \t\t\t\tFrom (";
                    query += " \t\t\t\t\tSelect";
                    query += " \t\t\t\t\t\tA.docid,";
                    // The same 1/10/100/1000 title-position scoring as case "0", applied to the
                    // POPJPOP hit text.
                    query += " \t\t\t\t\t\t(CASE WHEN Length(A.target_sch) = Length('" + str
                            + "') And instr(lower(A.target_sch), lower('" + str + "')) = 1 THEN 1";
                    query += " \t\t\t\t\t\t\t\tWHEN Length(A.target_sch) > Length('" + str
                            + "') And instr(lower(A.target_sch), lower('" + str + "')) = 1 THEN 10";
                    query += " \t\t\t\t\t\t\t\tWHEN instr(lower(A.target_sch), lower('" + str + "')) > 1 THEN 100";
                    query += " \t\t\t\t\t\t\t\tELSE 1000 END) as order_weight1,";
                    query += " \t\t\t\t\t\t(CASE WHEN gubun = 'T' THEN 1";
                    query += " \t\t\t\t\t\t\t\tWHEN gubun = 'S' THEN 2";
                    query += " \t\t\t\t\t\t\t\tELSE 3 END) as order_weight2";
                    query += " \t\t\t\t\tFrom (";
                    // countrycode is carried out of every branch because the POPJPOP tables hold
                    // rows for more than one country code and the filter below reads it.
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1 as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1 match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2 as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2 match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_sub as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_sub match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_sub as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_sub match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    // Player hits are tagged 'P' here too and score 3 for order_weight2.
                    query += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where player match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where player_c match '" + str + "*'";
                    query += " \t\t\t\t\t) as A";
                    // CountryCode = '1' restricts the shared table to this code's rows, together
                    // with the same visibility rule. Case "3" runs the identical search with '3'.
                    query += " \t\t\t\t\tWhere CountryCode = '1' And (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                    query += " \t\t\t\t) as A";
                    // Folding to one row per docid happens after the country filter, so rows of
                    // other codes never contribute a weight.
                    query += " \t\t\t\tGroup By A.docid";
                    query += " \t\t\t) as B On A.docid = B.docid";
                    query += " \t\t) as A";
                    query += " \t\tLeft Outer Join (";
                    query += " \t\t\tSelect";
                    query += " \t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
                    query += " \t\t\tFrom (";
                    // User matches are limited to country '1', so a song matched under another
                    // code adds no extra rows here.
                    query += " \t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '1' Group By TJ_SongNo";
                    query += " \t\t\t\tUnion ALL";
                    query += " \t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '1'";
                    query += " \t\t\t) as A";
                    query += " \t\t) as C On A.SongNo = C.TJ_SongNo";
                    query += " \t\tLeft Outer Join (";
                    query += " \t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
                    query += " \t\t) as L On A.SongNo = L.SongNo";
                    query += "\t\t\tLeft Outer Join ( ";
                    // User settings are read for country '1' only.
                    query += "\t\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo From User_Song_Setting Where CountryCode = '1'";
                    query += "\t\t\t) as D On A.SongNo = D.SongNo ";
                    // The trailing space keeps this piece apart from the closing parenthesis that
                    // follows.
                    query += " \tOrder By A.order_weight1, A.order_weight2, A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6 ";
                    query += "\t\t) as X ";
                    break;
                case "2":
                    // Case "2" reads TB_SongSearch_CHN, whose content columns have their own
                    // positions (c0Title with c2Title_Sub1, c8title_kor), so none of these names
                    // can be copied from the other cases.
                    query = " Select\t\t\tCount(X.SongNo) as Cnt  \tFrom (" + " Select"
                            + " \t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo,";
                    query += " \t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
                    query += " \t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
                    query += " \t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
                    query += " \t\tA.SongType, A.PlayType, A.Player, A.Gender, D.User_Gender, A.ABKey, D.User_Key, A.OrgKey, A.Tempo, D.User_Tempo, A.auth, A.PublishDate, A.ManKey, A.WomanKey, A.BaseKey, A.SongGubun";
                    query += " \tFrom (";
                    query += " \t\tSelect";
                    query += " \t\t\tA.docid as SongNo,";
                    query += " \t\t\t(CASE WHEN ifNULL(A.c2Title_Sub1, '') <> '' THEN A.c0Title || '(' || A.c2Title_Sub1 || ')' ELSE A.c0Title END) as Disp_Title,";
                    query += " \t\t\tifnull(A.c8title_kor,'') as title_kor,";
                    query += " \t\t\tifnull(A.c20title_version, '') as title_version,";
                    // Disp_Singer and singer_kor sit at c21 and c27 in this table.
                    query += " \t\t\tA.c21Disp_Singer as Disp_Singer,";
                    query += " \t\t\tifnull(A.c27singer_kor, '') as singer_kor,";
                    query += "\t\t\t\tc34SongType as SongType, c35PlayType as PlayType, c38ABKey as ABKey, c39OrgKey as OrgKey, c46PublishDate as PublishDate,";
                    query += "\t\t\t\tc40ManKey as ManKey, c41WomanKey as WomanKey, c37SongKey as BaseKey, c43SongGubun as SongGubun,";
                    query += " \t\t\tc32Player as Player, c36Gender as Gender, c37SongKey as SongKey, c42Tempo as Tempo, c45Auth as Auth,";
                    query += " \t\t\t(case When A.c4Title_Trim = '' Then A.c0Title Else A.c4Title_trim End) as order4,";
                    // order5 falls back to c22Singer when c24Singer_trim is empty, using this
                    // table's own column positions.
                    query += " \t\t\t(case When A.c24Singer_Trim = '' Then A.c22Singer Else A.c24Singer_trim End) as order5,";
                    query += " \t\t\tB.order_weight1, B.order_weight2";
                    query += " \t\tFrom TB_SongSearch_CHN_content as A";
                    query += " \t\t\tInner Join (";
                    query += " \t\t\t\tSelect";
                    query += " \t\t\t\t\tA.docid, MIN(A.order_weight1) as order_weight1, MIN(A.order_weight2) as order_weight2";
                    query += " \t\t\t\tFrom (";
                    query += " \t\t\t\t\tSelect";
                    query += " \t\t\t\t\t\tA.docid,";
                    // The same title-position scoring as the other cases, with the escaped word
                    // spliced into each literal.
                    query += " \t\t\t\t\t\t(CASE WHEN Length(A.target_sch) = Length('" + str
                            + "') And instr(lower(A.target_sch), lower('" + str + "')) = 1 THEN 1";
                    query += " \t\t\t\t\t\t\t\tWHEN Length(A.target_sch) > Length('" + str
                            + "') And instr(lower(A.target_sch), lower('" + str + "')) = 1 THEN 10";
                    query += " \t\t\t\t\t\t\t\tWHEN instr(lower(A.target_sch), lower('" + str + "')) > 1 THEN 100";
                    query += " \t\t\t\t\t\t\t\tELSE 1000 END) as order_weight1,";
                    query += " \t\t\t\t\t\t(CASE WHEN gubun = 'T' THEN 1";
                    query += " \t\t\t\t\t\t\t\tWHEN gubun = 'S' THEN 2";
                    query += " \t\t\t\t\t\t\t\tELSE 3 END) as order_weight2";
                    query += " \t\t\t\t\tFrom (";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_c match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_c_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where Title_c_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    // Only the CHN tables are searched through TitleENG and TitleENG_Trim; these
                    // hits are tagged 'T' like other titles.
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, TitleENG as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where TitleENG match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, TitleENG_Trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where TitleENG_Trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1 as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1 match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_c match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_c_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub1_c_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2 as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2 match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_c match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_c_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where title_sub2_c_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_c match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_c_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_kor as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_c_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    // singerENG and singerENG_Trim are searched only in this case and are tagged
                    // 'S'.
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singerENG as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singerENG match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singerENG_Trim as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singerENG_Trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_sub as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_sub match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_sub as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where singer_c_sub match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where player match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player_c as target_sch, songgubun, publishgubun, auth From TB_SongSearch_CHN Where player_c match '" + str + "*'";
                    query += " \t\t\t\t\t) as A";
                    // There is no CountryCode test here, as in case "0": the whole table is
                    // searched, and country enters only through the '2' filters on
                    // user_mp3_matching and User_Song_Setting.
                    query += " \t\t\t\t\tWhere (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                    query += " \t\t\t\t) as A";
                    query += " \t\t\t\tGroup By A.docid";
                    query += " \t\t\t) as B On A.docid = B.docid";
                    query += " \t\t) as A";
                    query += " \t\tLeft Outer Join (";
                    query += " \t\t\tSelect";
                    query += " \t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
                    query += " \t\t\tFrom (";
                    // User matches are limited to country '2'.
                    query += " \t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '2' Group By TJ_SongNo";
                    query += " \t\t\t\tUnion ALL";
                    query += " \t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '2'";
                    query += " \t\t\t) as A";
                    query += " \t\t) as C On A.SongNo = C.TJ_SongNo";
                    query += " \t\tLeft Outer Join (";
                    query += " \t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
                    query += " \t\t) as L On A.SongNo = L.SongNo";
                    query += "\t\tLeft Outer Join ( ";
                    // User settings are read for country '2' only.
                    query += "\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo From User_Song_Setting Where CountryCode = '2'";
                    query += "\t\t) as D On A.SongNo = D.SongNo ";
                    // Hits are ordered by best weights, then by the sort keys, then by user-match
                    // order.
                    query += " \tOrder By A.order_weight1, A.order_weight2, A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6 ";
                    query += "\t\t) as X ";
                    break;
                case "3":
                    // Case "3" repeats case "1" over the shared POPJPOP tables with the same
                    // column positions. Only the CountryCode value '3' in the search filter, user
                    // matches and user settings differs, so a column change in one case must be
                    // mirrored in the other to keep them in step.
                    query = "\t Select\t\t\tCount(X.SongNo) as Cnt  \tFrom (" + " Select"
                            + " \t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN A.SongNo ELSE (CASE WHEN C.UserGubun = 'T' THEN A.SongNo ELSE C.SongNo END) END) as SongNo,";
                    query += " \t\t(CASE WHEN ifNULL(C.SongNo, '') = '' THEN 'T' ELSE C.UserGubun END) as UserGubun,";
                    query += " \t\t(CASE WHEN A.title_version <> '' THEN A.Disp_Title || A.title_version ELSE A.Disp_Title END) as Disp_Title,";
                    query += " \t\tA.title_kor, A.Disp_Singer, A.singer_kor,";
                    query += " \t\tA.SongType, A.PlayType, A.Player, A.Gender, D.User_Gender, A.ABKey, D.User_Key, A.OrgKey, A.Tempo, D.User_Tempo, A.auth, A.PublishDate, A.ManKey, A.WomanKey, A.BaseKey, A.SongGubun";
                    query += " \tFrom (";
                    query += " \t\tSelect";
                    query += " \t\t\tA.docid as SongNo,";
                    query += " \t\t\t(CASE WHEN ifNULL(A.c2Title_Sub1, '') <> '' THEN A.c1Title || '(' || A.c2Title_Sub1 || ')' ELSE A.c1Title END) as Disp_Title,";
                    query += " \t\t\tifnull(A.c7title_kor,'') as title_kor,";
                    query += " \t\t\tifnull(A.c19title_version, '') as title_version,";
                    query += " \t\t\tA.c20Disp_Singer as Disp_Singer,";
                    query += " \t\t\tifnull(A.c24singer_kor, '') as singer_kor,";
                    query += "\t\t\t\tc31SongType as SongType, c32PlayType as PlayType, c35ABKey as ABKey, c36OrgKey as OrgKey, c43PublishDate as PublishDate,";
                    query += "\t\t\t\tc37ManKey as ManKey, c38WomanKey as WomanKey, c34SongKey as BaseKey, c40SongGubun as SongGubun,";
                    query += " \t\t\tc29Player as Player, c33Gender as Gender, c34SongKey as SongKey, c39Tempo as Tempo, c42Auth as Auth,";
                    query += " \t\t\t(case When A.c4Title_Trim = '' Then A.c1Title Else A.c4Title_trim End) as order4,";
                    query += " \t\t\t(case When A.c22Singer_Trim = '' Then A.c21Singer Else A.c22Singer_trim End) as order5,";
                    query += " \t\t\tB.order_weight1, B.order_weight2";
                    query += " \t\tFrom TB_SongSearch_POPJPOP_content as A";
                    query += " \t\t\tInner Join (";
                    query += " \t\t\t\tSelect";
                    query += " \t\t\t\t\tA.docid, MIN(A.order_weight1) as order_weight1, MIN(A.order_weight2) as order_weight2";
                    query += " \t\t\t\tFrom (";
                    query += " \t\t\t\t\tSelect";
                    query += " \t\t\t\t\t\tA.docid,";
                    // The same scoring and the same spliced literals as case "1".
                    query += " \t\t\t\t\t\t(CASE WHEN Length(A.target_sch) = Length('" + str
                            + "') And instr(lower(A.target_sch), lower('" + str + "')) = 1 THEN 1";
                    query += " \t\t\t\t\t\t\t\tWHEN Length(A.target_sch) > Length('" + str
                            + "') And instr(lower(A.target_sch), lower('" + str + "')) = 1 THEN 10";
                    query += " \t\t\t\t\t\t\t\tWHEN instr(lower(A.target_sch), lower('" + str + "')) > 1 THEN 100";
                    query += " \t\t\t\t\t\t\t\tELSE 1000 END) as order_weight1,";
                    query += " \t\t\t\t\t\t(CASE WHEN gubun = 'T' THEN 1";
                    query += " \t\t\t\t\t\t\t\tWHEN gubun = 'S' THEN 2";
                    query += " \t\t\t\t\t\t\t\tELSE 3 END) as order_weight2";
                    query += " \t\t\t\t\tFrom (";
                    // The branches carry countrycode, as in case "1", for the filter after the
                    // union.
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, Title_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where Title_c_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1 as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1 match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub1_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub1_c_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2 as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2 match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'T' as gubun, title_sub2_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where title_sub2_c_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_trim as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_trim match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_kor as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_kor match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_sub as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_sub match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'S' as gubun, singer_c_sub as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where singer_c_sub match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where player match '" + str + "*'";
                    query += " \t\t\t\t\t\tunion all";
                    query += " \t\t\t\t\t\tSelect docid, 'P' as gubun, player_c as target_sch, songgubun, publishgubun, auth, countrycode From TB_SongSearch_POPJPOP Where player_c match '" + str + "*'";
                    query += " \t\t\t\t\t) as A";
                    // CountryCode = '3' selects this code's share of the POPJPOP rows before
                    // grouping.
                    query += " \t\t\t\t\tWhere CountryCode = '3' And (((ifnull(songgubun, '') <> '0013') And (ifnull(songgubun, '') <> '0004' OR PublishGubun <> '0002')) OR (ifnull(songgubun, '') = '0013' And Auth = '1') OR (ifnull(songgubun, '') = '0004' And PublishGubun = '0002' And Auth = 1))";
                    query += " \t\t\t\t) as A";
                    query += " \t\t\t\tGroup By A.docid";
                    query += " \t\t\t) as B On A.docid = B.docid";
                    query += " \t\t) as A";
                    query += " \t\tLeft Outer Join (";
                    query += " \t\t\tSelect";
                    query += " \t\t\t\tA.TJ_SongNo, A.SongNo, A.UserGubun, A.order6";
                    query += " \t\t\tFrom (";
                    // User matches are limited to country '3'.
                    query += " \t\t\t\tSelect TJ_SongNo as SongNo, TJ_SongNo, 'T' as UserGubun, 1 as order6 From user_mp3_matching Where CountryCode = '3' Group By TJ_SongNo";
                    query += " \t\t\t\tUnion ALL";
                    query += " \t\t\t\tSelect SongNo, TJ_SongNo, 'U' as UserGubun, 2 as order6 From user_mp3_matching Where CountryCode = '3'";
                    query += " \t\t\t) as A";
                    query += " \t\t) as C On A.SongNo = C.TJ_SongNo";
                    query += " \t\tLeft Outer Join (";
                    query += " \t\t\tSelect SongNo, IconGubun as ListIcon, SongSource_IconGubun as SongIcon From TJListDispInfo";
                    query += " \t\t) as L On A.SongNo = L.SongNo";
                    query += "\t\t\tLeft Outer Join ( ";
                    // User settings are read for country '3'.
                    query += "\t\t\t\tSelect SongNo, User_Gender, User_Key, User_Tempo From User_Song_Setting Where CountryCode = '3'";
                    query += "\t\t\t) as D On A.SongNo = D.SongNo ";
                    // Ordering is the same as in the other cases and does not affect the count.
                    query += " \tOrder By A.order_weight1, A.order_weight2, A.order4 Collate Nocase, A.order5 Collate Nocase, C.TJ_SongNo, C.order6 ";
                    query += "\t\t) as X ";
                    break;
                // Any other code yields a single space rather than a statement, so callers need to
                // check the returned text before using it as SQL.
                default:
                    query = " ";
                    break;
            }
        }
        // The returned value is only text; opening a connection and running it belong to the
        // caller.
        return query;
    }

    /**
     * Takes the same arguments as the count builder and forwards them to the overload that takes
     * an extra int, passing 0 in that slot; what that value selects is decided by the overload.
     */
    public String strQuery_M20(String str, String str2, String code, CommonCONST.ListOption listOption,
            CommonCONST.ListEvent listEvent, CommonCONST.SearchEvent searchEvent, String history) {
        return strQuery_M20(str, str2, code, listOption, listEvent, searchEvent, 0, history);
    }

    /**
     * Doubles each single quote, the SQL way to write a quote inside a '...' literal; for example,
     * rock'n'roll becomes rock''n''roll. All other characters pass through unchanged, including
     * those MATCH reads as query syntax. A null value would throw NullPointerException, but the
     * only call site passes a word already checked non-empty.
     */
    private static String escapeLiteral(String value) {
        return value.replace("'", "''");
    }
}
