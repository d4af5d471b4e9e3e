/*
 * Maps a database kind and device model to the file name that callers open. Each name is a fixed
 * literal chosen per case, and the result starts as an empty string that only a matching case
 * replaces.
 */
package kr.tj.database.constant;

public final class constantDatabase
{
	///데이터베이스 타입 열거형
	public enum DB_TYPE
	{
		///송디비
		DB_SONGDATA,
		///리스트디비
		DB_LISTDATA,
		///즐겨찾기디비
		DB_MYFAVORITESONG,
		///색소폰디비
		DB_SAXDATA,
		///사용자정보디비
		DB_USERDATA,
		///사용자설정정보디비
		DB_USERSETTING,
		///공통디비
		DB_COMMONDATA,
		///*광고디비
		DB_TJAD_NAME,
		///*명소디비
		DB_MS_NAME,
		///*이지키 디비
		DB_EASYKEY
	}
	public enum DB_MODEL
	{
		M10,
		M20
	}
	
	public static String GetDBFileName(DB_MODEL model, DB_TYPE type)
	{
		String strDBFileName = "";
		// A null type throws NullPointerException at this switch rather than reaching default.
		switch (type)
		{
			// Each model check tests for M10 only, so M20 always takes the else branch.
			case DB_SONGDATA:
				if (model == DB_MODEL.M10)
					strDBFileName = "TJSongData.db";
				else
					strDBFileName = "TJSongSearch_TKM20.db";
				break;
			case DB_LISTDATA:
				// M10은 곡 DB 파일을 함께 사용
				if (model == DB_MODEL.M10)
					strDBFileName = "TJSongData.db";
				else
					strDBFileName = "TJLIST_TKM20.db";
				break;
			case DB_MYFAVORITESONG:
				if (model == DB_MODEL.M10)
					strDBFileName = "BAN_MyFavoriteSong.db";
				else
					strDBFileName = "BANM20_MyFavoriteSong.db";
				break;
			// The sax, common, ad, MS and easy-key types ignore the model and give one name for
			// both.
			case DB_SAXDATA:
				strDBFileName = "BAN_TJSaxData.db";
				break;
			case DB_USERDATA:
				if (model == DB_MODEL.M10)
					strDBFileName = "TJUserData.db";
				else
					strDBFileName = "TJUserData_M20.db";
				break;
			case DB_USERSETTING:
				if (model == DB_MODEL.M10)
					strDBFileName = "BAN_UserSetting.db3";
				else
					strDBFileName = "BANM20_UserSetting.db3";
				break;
			case DB_COMMONDATA:
				strDBFileName = "TJCommonData.db";
				break;
			case DB_TJAD_NAME:
				strDBFileName = "TJAdData.db";
				break;
			case DB_MS_NAME:
				strDBFileName = "BAN_MS_Content_APP.db3";
				break;
			case DB_EASYKEY:
				strDBFileName = "RMEasyKey.db3";
				break;
			default:
				break;
		}
		return strDBFileName;
	}
}
