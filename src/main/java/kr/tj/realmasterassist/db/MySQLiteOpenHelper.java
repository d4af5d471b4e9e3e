package kr.tj.realmasterassist.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.File;

import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.common.DBFileManager;
import kr.tj.realmasterassist.common.FilePathConst;

/**
 * One helper per database file: the file name picks the database, and every file is checked
 * against the same DATABASE_VERSION.
 */
public class MySQLiteOpenHelper extends SQLiteOpenHelper{
	/**
	 * Files stored with version 1 or 2 get onUpgrade. Only the song data file reacts to it.
	 */
	public final static int DATABASE_VERSION = 3;
	
	private Context _context;
	private String _nowDBName;
	
	public final static String DB_TJAD_NAME = "TJAdData.db";
	public final static String DB_SONGDATA = "TJSongData.db";
	public final static String DB_USERDATA = "TJUserData.db"; 
	public final static String DB_MS_NAME = "BAN_MS_Content_APP.db3";
	public final static String DB_MYFAVORITESONG = "BAN_MyFavoriteSong.db";
	public final static String DB_COMMONDATA = "TJCommonData.db";
	public final static String DB_SAXDATA = "BAN_TJSaxData.db";
	
	public MySQLiteOpenHelper(Context context, String name){
		this(context, name, DATABASE_VERSION);
	}
	
	public MySQLiteOpenHelper(Context context, String name, int version) {
		super(context, name, null, version);
		_context = context;
		_nowDBName = name;
	}
	
	public SQLiteDatabase openDatabase( String dbFileName, int mode ) {
		// From API 29 on, the path is built from the app's data directory plus "databases". Older
		// releases use FilePathConst.DATABASE_PATH.
		if( Build.VERSION.SDK_INT > 28 ) {
			return SQLiteDatabase.openDatabase(_context.getDataDir() + File.separator + "databases" + File.separator + dbFileName, null, mode );
		}
		return SQLiteDatabase.openDatabase( FilePathConst.DATABASE_PATH + "/" + dbFileName, null, mode );
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		/* onCreate :
		 * 데이터 베이스가 만들어 질 때 호출됨.
		 * 데이터베이스 이름과 매칭되는 파일명이 디바이스 내에 없을 경우 생성하게 된다.
		 */
		TjLog.d("DB onCreate");
		TjLog.d(String.format("version:%d", db.getVersion()));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		/* onUpgrade :
		 * 데이터 베이스 업그레이드시 호출 됨.
		 * 생성자에서 전달한 버전 정보와 파일이 가지는 버전 정보가 다를 때의 작업을 수행함. 
		 */
		TjLog.d("DB onUpgrade");
		TjLog.d(String.format("oldVersion:%d", oldVersion));
		TjLog.d(String.format("newVersion:%d", newVersion));
		
		// updateDB runs for both old versions 1 and 2. An IllegalStateException is logged and
		// rethrown, so the file keeps its old version and the upgrade is tried again on the next open.
		if( _nowDBName.equals(DB_SONGDATA)) {
			switch( oldVersion ) {
			case 1: case 2:
				try {
					DBFileManager.getInstance().updateDB( _context, DB_SONGDATA );
				} catch( IllegalStateException e) {
					TjLog.d(e.getMessage());
					throw e;
				}
				break;
			}
		}
	}

	/**
	 * The default SQLiteOpenHelper behaviour throws on a downgrade. Here it only logs, and the
	 * file is stamped with the lower version.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		TjLog.d("onDowngrade");
	}	
}
