/*
 * Builds SQL SELECT statements as plain strings for a caller to run against an SQLite database; no
 * method here executes anything. The _MIDI methods read TB_SongSearch_Kor and
 * TB_SongSearch_POPJPOP merged with UNION ALL plus the Karaoke favorite tables, while the _ARMR
 * methods read TB_SongData, TB_SongSearch and the Saxophone favorite tables. Every String argument
 * that lands inside a quoted SQL literal first passes through escapeLiteral, and int arguments are
 * appended as decimal digits. The class keeps no state, so the methods can be called in any order
 * and from any instance.
 */
package kr.tj.database;

import android.text.TextUtils;

/**
 * Has no fields; each method starts from an empty string, appends fragments in order and returns
 * the result, so the leading spaces and tabs inside each fragment keep the keywords apart.
 */
public class QueryManager
{
 
	/**
	 * Returns at most one TB_SongData row per matching songno, with its Korean title, singer and
	 * country code taken from TB_SongSearch. The left outer join keeps the TB_SongData row even
	 * when TB_SongSearch has no entry, and the ifnull calls then turn those columns into '' rather
	 * than NULL.
	 */
	public String strSaxInfo_ARMR(String strSongNo)
	{
		String strQuery = "";
		
		strQuery += " select ";
		strQuery += "\tA.playsongno,  ";
		strQuery += "\t\tA.player,   ";
		strQuery += "\t\tifnull(A.playtype,'') as playtype , ";
		strQuery += " \t\tifnull(A.insttype,'') as insttype, ";
		strQuery += " \t\tifnull(B.title_kor,'') as title_kor , ";
		strQuery += " \t\tifnull(B.singer_kor,'') as singer_kor , ";
		strQuery += " \t\tifnull(B.countrycode,'') as countrycode ";
		strQuery += " From  TB_SongData as A ";
		// The subquery already keeps only the requested docid, so the join compares against at
		// most the rows for that one song instead of the whole search table.
		strQuery += " left outer join ( ";
		strQuery += " \t\tselect docid, title_kor, singer_kor, countrycode ";
		strQuery += " \t\tfrom TB_SongSearch ";
		strQuery += "\t\t\twhere docid = '" + escapeLiteral(strSongNo) + "' ";
		strQuery += " \t\t) as B On A.songno = B.docid ";
		strQuery += " where A.songno = '" + escapeLiteral(strSongNo) + "' ";
		
		return strQuery;
	}
	
	/**
	 * Lists each distinct non-empty player in TB_SongData, most frequent first; for example, a
	 * player on 5 songs sorts above one on 2.
	 */
	public String strPlayer_ARMR()
	{
		String strQuery = "";
		
		strQuery += "\t\tSelect ";
		strQuery += "\t\t\t\tplayer ";
		strQuery += "\t\tFrom TB_SongData ";
		strQuery += "    Where ifnull(player,'') <> '' ";
		strQuery += "    Group By player ";
		strQuery += "    order by count(player) desc ";
		
		return strQuery;
	}
	
	/**
	 * Both search tables are merged with select *, so they must have the same column count and
	 * order for the UNION ALL to be accepted; GROUP BY then collapses a singer who appears in both
	 * tables into one row.
	 */
	public String strSaxSinger_MIDI()
	{
		String strQuery = "";

		strQuery += " select singer ";
		strQuery += " from ( ";
		strQuery += " \tselect * from  TB_SongSearch_Kor";
		strQuery += " \twhere songgubun = '0002' and auth = '1' ";
		strQuery += " \tunion all ";
		strQuery += " \tselect * from TB_SongSearch_POPJPOP";
		strQuery += " \twhere songgubun = '0002' and auth = '1'  ";
		strQuery += " ) as A ";
		strQuery += " group by singer ";

		return strQuery;
	}
	
	/**
	 * Lists authorised songs with songgubun '0002' from both search tables. When strName is
	 * non-empty, each half is narrowed to rows whose singer matches it. strWhere is not read.
	 */
	public String strSaxList_MIDI(String strName, String strWhere)
	{
		String strQuery = "";
		
		strQuery = " SELECT";
		strQuery +=" \t  \tA.docid, ";
		strQuery +=" \tA.Disp_Title as disp_Title, ";
		strQuery +="     ifnull(title_kor,'') as title_kor, ";
		strQuery +=" \tA.Disp_Singer as disp_singer,";
		strQuery +="     ifnull(singer_kor,'') as singere_kor, ";
		strQuery +="     A.songgubun, ";
		strQuery +="     A.songkey, ";
		strQuery +="     '' as InstType, ";
		strQuery +="     A.publishdate ";
		strQuery +=" FROM (";
		strQuery +=" \tSELECT \t ";
		strQuery += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  ";
		strQuery += "Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
		strQuery +=" \tFROM TB_SongSearch_POPJPOP";
		strQuery += " \tWHERE songgubun = '0002'  AND Auth = '1'  ";
		// The ^ anchor ties the quoted phrase to the start of the singer column, and the length
		// test drops longer values. Together they keep only a singer equal in length to strName,
		// so "Kim" does not pick up "Kim Band".
		strQuery += (!TextUtils.isEmpty(strName) ? " AND singer MATCH '^\"" + escapeLiteral(strName) + "\"' and length(singer) = length('" + escapeLiteral(strName) + "') " : "");
		strQuery +="     UNION ALL ";
		strQuery +=" \tSELECT \t ";
		strQuery += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  ";
		strQuery += "Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
		strQuery +=" \tFROM TB_SongSearch_Kor";
		strQuery +=" \tWHERE songgubun = '0002'  AND Auth = '1'  ";
		strQuery += (!TextUtils.isEmpty(strName) ? " AND singer MATCH '^\"" + escapeLiteral(strName) + "\"' and length(singer) = length('" + escapeLiteral(strName) + "')  " : "");
		strQuery +=" ) AS A";
		// Rows whose title equals strName, ignoring case, get 1 and sort ahead of all others,
		// which get 2; within each group the order is title, then singer, both case-insensitive.
		strQuery +=" ORDER BY (CASE WHEN lower(A.Title) = lower('"+ escapeLiteral(strName) + "') THEN 1 ELSE 2 END), ";
		strQuery +=" disp_title COLLATE nocase, ";
		strQuery +=" disp_singer COLLATE nocase ";

		return strQuery;
	}
	
	/**
	 * Same shape as strSaxList_MIDI, but it keeps songgubun '1002' or '1003', filters on player
	 * instead of singer, returns insttype and player, and sorts only by title and singer. strWhere
	 * is not read.
	 */
	public String strMsList_MIDI(String strName, String strWhere)
	{
		String strQuery = "";
		
		strQuery = " SELECT";
		strQuery +=" \t  \tA.docid, ";
		strQuery +=" \tA.Disp_Title as disp_Title, ";
		strQuery +="     ifnull(title_kor,'') as title_kor, ";
		strQuery +=" \tA.Disp_Singer as disp_singer,";
		strQuery +="     ifnull(singer_kor,'') as singere_kor, ";
		strQuery +="     A.songgubun, ";
		strQuery +="     A.songkey, ";
		strQuery +="     A.insttype, ";
		strQuery +="     A.player, ";
		strQuery +="     A.publishdate ";
		strQuery +=" FROM (";
		strQuery +=" \tSELECT \t ";
		strQuery += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  ";
		strQuery += "Singer, singer_kor, Singer_Trim, songgubun, songkey, player, insttype, publishdate ";
		strQuery +=" \tFROM TB_SongSearch_POPJPOP";
		strQuery += " \tWHERE songgubun in ('1002','1003')  AND Auth = '1'  ";
		// Exact-player filter built the same way as the singer filter: a phrase anchored at the
		// start plus an equal-length test.
		strQuery += (!TextUtils.isEmpty(strName) ? " AND player MATCH '^\"" + escapeLiteral(strName) + "\"' and length(player) = length('" + escapeLiteral(strName) + "') ":"") ;
		strQuery +="     UNION ALL ";
		strQuery +=" \tSELECT \t ";
		strQuery += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  ";
		strQuery += "Singer, singer_kor, Singer_Trim, songgubun, songkey, player, insttype, publishdate ";
		strQuery +=" \tFROM TB_SongSearch_Kor";
		strQuery +=" \tWHERE songgubun in ('1002','1003')   AND Auth = '1'  ";
		strQuery += (!TextUtils.isEmpty(strName) ? " AND player MATCH '^\"" + escapeLiteral(strName) + "\"' and length(player) = length('" + escapeLiteral(strName) + "')  ":"") ;
		strQuery +=" ) AS A";

		strQuery +=" ORDER BY  ";
		strQuery +=" disp_title COLLATE nocase, ";
		strQuery +=" disp_singer COLLATE nocase ";

		return strQuery;
	}
	
	/**
	 * Counts players of authorised '1002'/'1003' songs across both search tables, skipping NULL
	 * and empty player values before grouping.
	 */
	public String strMsPlayer_MIDI()
	{
		String strQuery = "";
		
		strQuery += " select player ";
		strQuery += " from ( ";
		strQuery += " \tselect * from  TB_SongSearch_Kor";
		strQuery += " \twhere songgubun in ('1002','1003') and auth = '1' and ifnull(player,'') <> '' ";
		strQuery += " \tunion all ";
		strQuery += " \tselect * from TB_SongSearch_POPJPOP";
		strQuery += " \twhere songgubun in ('1002','1003') and auth = '1' and ifnull(player,'') <> '' ";
		strQuery += " ) as A ";
		strQuery += " group by player ";
		// Players with equal counts fall back to alphabetical order, so the list order does not
		// shift from run to run.
		strQuery += " order by count(player) DESC, player asc ";
		
		return strQuery;
	}
	
	/**
	 * Builds one of two lists depending on strGubun. The '0003' list is read straight from the
	 * search tables. For any other strGubun, '0004' songs are joined to TB_HymnList for the given
	 * category and play type. strWhere is not read.
	 */
	public String strCcmList_MIDI(String strGubun, String strCategory, String strPlayType, String strWhere, boolean IsSaxophone)
	{
		String strQuery = "";
		
		// strGubun must be non-null, since equals is called on it directly.
		if(strGubun.equals("0003"))
		{
			strQuery = " SELECT";
			strQuery +=" \t  \tA.docid, ";
			strQuery +=" \tA.Disp_Title as disp_Title, ";
			strQuery +="     ifnull(title_kor,'') as title_kor, ";
			strQuery +=" \tA.Disp_Singer as disp_singer,";
			strQuery +="     ifnull(singer_kor,'') as singere_kor, ";
			strQuery +="     A.songgubun, ";
			strQuery +="     A.songkey, ";
			// This branch has no play type source, so it returns an empty constant to keep the
			// same column set as the other branch.
			strQuery +=" \t'' as playtype, ";	
			strQuery +="     A.publishdate ";
			strQuery +=" FROM (";
			strQuery +=" \tSELECT \t ";
			strQuery += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  ";
			strQuery += "Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
			strQuery +=" \tFROM TB_SongSearch_POPJPOP";
			
			// The saxophone variant also admits songgubun '0013', so the list widens from '0003'
			// only to '0003' and '0013'.
			if (!IsSaxophone) {
				strQuery += " \tWHERE songgubun = '0003' AND Auth = '1'  ";
			}
			else {
				strQuery += " \tWHERE songgubun in  ('0003','0013')  AND Auth = '1'  ";
			}
			
			strQuery +="     UNION ALL ";
			strQuery +=" \tSELECT \t ";
			strQuery += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  ";
			strQuery += "Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
			strQuery +=" \tFROM TB_SongSearch_Kor";
			
			if (!IsSaxophone) {
				strQuery += " \tWHERE songgubun = '0003' AND Auth = '1'  ";
			}
			else {
				strQuery += " \tWHERE songgubun in  ('0003','0013')  AND Auth = '1'  ";
			}

			strQuery +=" ) AS A";
		
			strQuery +=" ORDER BY ";
			// Sorts by the trimmed title when Title_Trim is filled and falls back to Title when it
			// is ''; the singer sort key is chosen the same way.
			strQuery +=" \t(CASE WHEN A.Title_Trim = '' THEN A.Title ELSE A.Title_Trim END) COLLATE NOCASE,  ";
			strQuery +=" \t(CASE WHEN A.Singer_Trim = '' THEN A.Singer ELSE A.Singer_Trim END) COLLATE NOCASE ";
			
		}
		else
		{
		
			strQuery = " SELECT";
			strQuery +=" \t  \tA.docid, ";
			strQuery +=" \tA.Disp_Title as disp_Title, ";
			strQuery +="     ifnull(title_kor,'') as title_kor, ";
			strQuery +=" \tA.Disp_Singer as disp_singer,";
			strQuery +="     ifnull(singer_kor,'') as singere_kor, ";
			strQuery +="     A.songgubun, ";
			strQuery +="     A.songkey, ";
			strQuery +=" \tB.playtype as playtype, ";	
			strQuery +="     A.publishdate ";
			strQuery +=" FROM (";
			strQuery +=" \tSELECT \t ";
			strQuery += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  ";
			strQuery += "Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
			strQuery +=" \tFROM TB_SongSearch_POPJPOP";
			strQuery += " \tWHERE songgubun = '0004'  AND Auth = '1'  ";
			strQuery +="     UNION ALL ";
			strQuery +=" \tSELECT \t ";
			strQuery += " \t\tdocid, Disp_Title, Title, title_kor, Title_Trim, Disp_Singer,  ";
			strQuery += "Singer, singer_kor, Singer_Trim, songgubun, songkey, publishdate ";
			strQuery +=" \tFROM TB_SongSearch_Kor";
			strQuery +=" \tWHERE songgubun ='0004'  AND Auth = '1'  ";
			strQuery +=" ) AS A ";
			// The inner join drops every '0004' song without a TB_HymnList row for this category
			// and playtype, and it supplies the playtype and IndexNo used below.
			strQuery +=" inner JOIN ( SELECT songno, playtype, IndexNo FROM TB_HymnList Where category = '"+ escapeLiteral(strCategory) + "' AND playtype = '" + escapeLiteral(strPlayType) + "') AS B On A.docid = B.songno ";
			
			strQuery +=" ORDER BY ";
			// The hymn list follows TB_HymnList's IndexNo order rather than alphabetical order.
			strQuery +=" \tIndexNo  ";
		}
		
		return strQuery;
	}
	
	
	
	/**
	 * Lists every Karaoke favorite list with its song count. The left join keeps empty lists, and
	 * ifnull turns their missing count into 0.
	 */
	public String strLoveSongTitle_MIDI()
	{
		String strQuery = "";

		strQuery += " \tselect A.ListNo, A.ListName, ifnull(B.cnt,0) as cnt from  KaraokeFavoriteList AS A  ";
		strQuery += "\tleft outer join (  ";
		strQuery += "\t\tselect ListNo, count(songno) as cnt from KaraokeFavoriteSong Group By Listno";
		strQuery += " \t) as B On A.ListNo = B.ListNo ";
		return strQuery;
	}
	
	/**
	 * Same as the no-argument overload but limited to the one ListNo given, so it returns zero or
	 * one row when ListNo is unique.
	 */
	public String strLoveSongTitle_MIDI(String strListNo)
	{
		String strQuery = "";
		
		strQuery += " \tselect A.ListNo, A.ListName, ifnull(B.cnt,0) as cnt from  KaraokeFavoriteList AS A  ";
		strQuery += "\tleft outer join (  ";
		strQuery += "\t\tselect ListNo, count(songno) as cnt from KaraokeFavoriteSong Group By Listno";
		strQuery += " \t) as B On A.ListNo = B.ListNo ";
		strQuery += "     where A.ListNo = '" + escapeLiteral(strListNo) + "'";
		
		return strQuery;
	}
	
	/**
	 * iOrderSort 0 sorts by registration time, oldest first; 1 sorts by title; any other value,
	 * such as 2 or -1, sorts by singer.
	 */
	public String strLoveSong_MIDI(String strListNo, int iOrderSort)
	{
		String strQuery = "";
		
		strQuery = " select id, songno, title, singer, UserFirstScoreType, IFNULL(UserKeyString, '') as UserKeyString, UserTempo, saxofavoritemode  ";
		strQuery += "from KaraokeFavoriteSong";
		strQuery += " where Listno= '" + escapeLiteral(strListNo) + "' ";
		
		if(iOrderSort == 0)
		{
			strQuery += " order by regdate asc ";
		}
		else if(iOrderSort == 1)
		{
			strQuery += " order by title ";
		}
		else
		{
			strQuery += " order by singer ";
		}
		
		return strQuery;
	}
	
	/**
	 * Looks up an authorised song by docid in both search tables. If TB_HymnList has no row for
	 * it, the left outer join leaves playtype NULL.
	 */
	public String strLoveSongDetail_MIDI(String strDocId)
	{
		String strQuery = "";
		
		strQuery += " Select ";
		strQuery += "     ifnull(A.title_kor,'') as title_kor, ";
		strQuery += " \tifnull(A.singer_kor,'') as singer_kor, ";
		strQuery += "     A.countrycode,";
		strQuery += "     A.songgubun, ";
		strQuery += " \tB.playtype ";
		strQuery += " from ( ";
		strQuery += " \tselect docid, songgubun, title_kor, singer_kor, countrycode ";
		strQuery += " \tfrom TB_SongSearch_Kor";
		strQuery += " \twhere docid = '" + escapeLiteral(strDocId) + "'";
		strQuery += " \tand Auth = '1' ";
		strQuery += " \tunion all ";
		strQuery += " \tselect docid, songgubun, title_kor, singer_kor, countrycode ";
		strQuery += " \tfrom TB_SongSearch_POPJPOP";
		strQuery += " \twhere docid = '" + escapeLiteral(strDocId) + "'";
		strQuery += " \tand Auth = '1' ";
		strQuery += " ) as A";
		strQuery += " LEFT OUTER JOIN ( SELECT songno, playtype FROM TB_HymnList ) AS B On A.docid = B.songno ";
		
		return strQuery;
	}
	
	/**
	 * Saxophone counterpart of strLoveSongTitle_MIDI; lists with no songs still appear, with cnt
	 * 0.
	 */
	public String strLoveSongTitle_ARMR()
	{
		String strQuery = "";

		strQuery += " \tselect A.ListNo, A.ListName, ifnull(B.cnt,0) as cnt from  SaxophoneFavoriteList AS A  ";
		strQuery += "\tleft outer join (  ";
		strQuery += "\t\tselect ListNo, count(songno) as cnt from SaxophoneFavoriteSong Group By Listno";
		strQuery += " \t) as B On A.ListNo = B.ListNo ";
		return strQuery;
	}

	/**
	 * Restricts the saxophone list summary to one ListNo.
	 */
	public String strLoveSongTitle_ARMR(String strListNo)
	{
		String strQuery = "";
		
		strQuery += " \tselect A.ListNo, A.ListName, ifnull(B.cnt,0) as cnt from  SaxophoneFavoriteList AS A  ";
		strQuery += "\tleft outer join (  ";
		strQuery += "\t\tselect ListNo, count(songno) as cnt from SaxophoneFavoriteSong Group By Listno";
		strQuery += " \t) as B On A.ListNo = B.ListNo ";
		strQuery += "     where A.ListNo = '" + escapeLiteral(strListNo) + "'";
		
		return strQuery;
	}
	
	/**
	 * Uses the same iOrderSort mapping as strLoveSong_MIDI, but returns player instead of the
	 * score, key and tempo columns.
	 */
	public String strLoveSong_ARMR(String strListNo, int iOrderSort)
	{
		String strQuery = "";
		
		strQuery = " select id, songno, title, singer, player, saxofavoritemode  ";
		strQuery += "from SaxophoneFavoriteSong";
		strQuery += " where Listno= '" + escapeLiteral(strListNo) + "' ";
		
		if(iOrderSort == 0)
		{
			strQuery += " order by regdate asc ";
		}
		else if(iOrderSort == 1)
		{
			strQuery += " order by title ";
		}
		else
		{
			strQuery += " order by singer ";
		}
		
		return strQuery;
	}
	
	/**
	 * Returns each distinct insttype in sorted order, counting only TB_SongData songs whose docid
	 * has an authorised TB_SongSearch row.
	 */
	public String strInstType_ARMR()
	{
		String strQuery = "";
		
		strQuery += " select A.insttype ";
		strQuery += " from TB_SongData as A ";
		strQuery += " inner join ( select docid from TB_SongSearch where auth ='1' ) AS B On A.songno = B.docid ";
		strQuery += " group by A.insttype ";
		
		strQuery += " order by A.insttype ";
		
		return strQuery;
	}
	
	// 작업 코드 1: TB_SongData, 2: TB_SongSearch_Kor/POPJPOP 에서 곡 제목 조회, 그 외는 빈 문자열
	public String strSongTitle(int strJobCode, int iDocId)
	{
		String strQuery = "";
		
		
		if(strJobCode == 1)
		{
			// iDocId is an int, so it is appended unquoted as digits; 123 gives "where songno =
			// 123".
			strQuery = " select title  from TB_SongData where songno = " + iDocId;
		}
		else if(strJobCode == 2)
		{
			strQuery = " select disp_title from (";
			strQuery += "  select Disp_title  from TB_SongSearch_Kor where docid = " + iDocId;
			strQuery += " union all ";
			strQuery += " select Disp_title ";
			strQuery += " from TB_SongSearch_POPJPOP";
			strQuery += " where docid = " + iDocId;
			// SQLite needs the alias on a subquery in FROM; the outer select reads disp_title,
			// which matches Disp_title because column names are case-insensitive.
			strQuery += " ) as X";
		}
		else
		{
			strQuery = "";
		}
		return strQuery;
	}
	/**
	 * CCM, 찬송가 목록에서 곡 번호의 패키지 구분을 조회한다.
	 * */
	public String strCheckCCMSongNo(int iDocId)
	{
		String strQuery = "";
		// iDocId is written inside quotes, so SongNo is compared against text such as '123'.
		strQuery = " SELECT PakageGubun, SongNo FROM TJListData_CCM "
				+ "    WHERE SongNo='"+iDocId+"'";
		strQuery += " union all ";
		// Hymn rows have no package column here, so the literal 'HYMN' stands in its place. The
		// caller can tell the two sources apart by that value, and an empty result means the
		// number is in neither list.
		strQuery += "SELECT 'HYMN', SongNo FROM ";
		strQuery += "TJListData_Hymn";
		strQuery += "     WHERE SongNo='"+iDocId+"'";
		return strQuery;
	}

	/**
	 * Doubles each single quote so the value can sit inside a single-quoted SQL literal, for
	 * example O'Neil becomes O''Neil. A null argument is returned as null.
	 */
	private static String escapeLiteral(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
}
