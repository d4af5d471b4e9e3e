/*
 * Opens the app's SQLite files and reacts to their schema versions. Each instance keeps its
 * context and the file name it was made for, because onUpgrade acts only when that name is the M10
 * song file and the old version is 1 or 2. In that case it hands the work to
 * DBFileManager.updateDB with the same context. openDatabase opens any named file straight from
 * its path, outside the helper, so none of the version callbacks run for it.
 */
package kr.tj.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.File;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.constant.FilePathConst;
import kr.tj.database.constant.constantDatabase;
import kr.tj.database.constant.constantDatabase.DB_MODEL;
import kr.tj.database.constant.constantDatabase.DB_TYPE;
import kr.tj.database.util.DBFileManager;

public class MySQLiteOpenHelper
	extends SQLiteOpenHelper
{
    /**
     * Default for the two-argument constructor; a file stored with a lower version gets onUpgrade
     * when opened.
     */
    public static final int DATABASE_VERSION = 3;

    private Context _context;
    private String _nowDBName;


    public MySQLiteOpenHelper(final Context context, final String name)
    {
        this(context, name, DATABASE_VERSION);
    }


    public MySQLiteOpenHelper(final Context context, final String name, final int version)
    {
        super(context, name, null, version);
        _context = context;
        _nowDBName = name;
    }


    public SQLiteDatabase openDatabase(String name, int nOpen_option)
	{
		// Above API 28 the path comes from the app's data directory, otherwise from the fixed
		// DATABASE_PATH constant; the open flags pass through unchanged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
			return SQLiteDatabase.openDatabase(_context.getDataDir() + File.separator + "databases" + File.separator + name, null, nOpen_option);
		return SQLiteDatabase.openDatabase(FilePathConst.DATABASE_PATH + "/" + name, null, nOpen_option);
	}


    @Override
    public void onCreate(SQLiteDatabase db)
    {
        TjLog.d("DB onCreate");
        TjLog.d(String.format("version:%d", db.getVersion()));
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        TjLog.d("DB onUpgrade");
        TjLog.d(String.format("oldVersion:%d", oldVersion));
        TjLog.d(String.format("newVersion:%d", newVersion));

        final String strSongDBFileName = constantDatabase.GetDBFileName(DB_MODEL.M10, DB_TYPE.DB_SONGDATA);
        if (_nowDBName.equals(strSongDBFileName))
        {
            if (oldVersion == 1 || oldVersion == 2)
            {
                try
                {
                    DBFileManager.getInstance().updateDB(_context, constantDatabase.GetDBFileName(DB_MODEL.M10, DB_TYPE.DB_SONGDATA));
                }
                catch (IllegalStateException e)
                {
                    // IllegalStateException is logged and rethrown, like any other throwable, so
                    // the file keeps its old version and the upgrade is tried again on the next open.
                    TjLog.d(e.getMessage());
                    throw e;
                }
                catch ( Throwable th )
                {
                    throw th;
                }
            }
        }
    }


    /**
     * Overriding this to only log replaces the default downgrade exception, so a file with a newer
     * version still opens and its stored version is lowered.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        TjLog.d("onDowngrade");
    }
}
