/*
 * Puts a bundled SQLite file from the app's assets into the database directory. On API level 29
 * and above, that directory is databases under the app data directory. Otherwise it is
 * FilePathConst.DATABASE_PATH. isCheckDB copies only when the target file is missing, while
 * updateDB always overwrites it. Both pass the directory to copyDB, which streams assets/db/<name>
 * into the target and removes a partly written file if an IOException occurs. Callers reach the
 * methods through one lazily created shared instance.
 */
package kr.tj.realmasterassist.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBFileManager {
    public static DBFileManager _instance;
    /**
     * The instance is created on the first call and reused after that.
     */
    public static DBFileManager getInstance() {
        if (_instance == null) {
            _instance = new DBFileManager();
        }
        return _instance;
    }

    // DB 파일 복사
    public void isCheckDB(Context context, String dbName) {
        String filePath;

        // A check of greater than 28 selects API level 29 and above. The path is built the same
        // way in all three places here.
        if (Build.VERSION.SDK_INT > 28) {
            filePath = context.getDataDir() +
                    File.separator + "databases" + File.separator + dbName;
        } else {
            filePath = FilePathConst.DATABASE_PATH + "/" + dbName;
        }

        File file = new File(filePath);

        // An existing file is left alone, so any data already in it is kept.
        if (file.exists() == false) {
            if (Build.VERSION.SDK_INT > 28) {
                copyDB(context,
                        context.getDataDir() + File.separator + "databases" + File.separator, dbName);
            } else {
                copyDB(context, FilePathConst.DATABASE_PATH, dbName);
            }
        }
    }

    /**
     * Always overwrites the current database with the bundled copy.
     */
    public void updateDB(Context context, String dbName) {
        if (Build.VERSION.SDK_INT > 28) {
            copyDB(context,
                    context.getDataDir() + File.separator + "databases" + File.separator, dbName);
        } else {
            copyDB(context, FilePathConst.DATABASE_PATH, dbName);
        }
    }

    /**
     * asset에 저장된 DB 저장
     * @param context
     * @param strPath db file path
     * @param strDBName
     */
    private void copyDB(Context context, String strPath, String strDBName) {
        AssetManager m = context.getAssets();
        // With the API 29 and above directory, which already ends in a separator, this gives a
        // doubled separator that java.io.File collapses.
        String path = strPath + "/" + strDBName;

        File dir = new File(strPath);
        File dbfile = new File(path);

        BufferedOutputStream bos = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;

        try {
            is = m.open("db/" + strDBName);
            bis = new BufferedInputStream(is);
            if (!dir.exists())
                dir.mkdirs();
            // Deleting the old file first means the new copy fully replaces it.
            if (dbfile.exists()) {
                dbfile.delete();
                dbfile.createNewFile();
            }

            fos = new FileOutputStream(dbfile);
            bos = new BufferedOutputStream(fos);

            int read = -1;
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
            while ((read = bis.read(buffer, 0, 1024)) != -1) {
                bos.write(buffer, 0, read);
            }

            bos.flush();

            bos.close();
            fos.close();
            bis.close();
            is.close();

        } catch (IOException e) {
            Log.e("DBFileManager", "DB copy failed: " + strDBName, e);
            // Remove a partially written file so the next check copies it again.
            if (fos != null && dbfile.exists()) {
                dbfile.delete();
            }
        } finally {
            // Closes whatever was opened when the copy was cut short. After a successful copy
            // these streams are already closed, and any exception here is ignored.
            try {
                if (bos != null) { bos.flush();bos.close(); }
                if (fos != null) { fos.close(); }
                if (bis != null) { bis.close(); }
                if (is != null) { is.close(); }
            } catch (Exception e) {

            }
        }
    }
}
