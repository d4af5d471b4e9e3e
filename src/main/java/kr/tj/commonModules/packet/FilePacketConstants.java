/*
 * Supplies storage folder paths and fixed field sizes for file packets. On SDK levels above P,
 * paths are built from strAppPath, which setNewAppPath must fill first; otherwise they come from
 * the external storage root.
 */
package kr.tj.commonModules.packet;

import android.os.Build;
import android.os.Environment;

import kr.tj.commonModules.TjLog.TjLog;

public class FilePacketConstants {
    public static final String APP_FOLDER_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data";
    public static String APP_PACKAGE_NAME = "kr.tj.realmasterassist";

    public static final String TEMP_FOLDER_PATH = "temp";
    public static final String DATABASE_FOLDER_PATH = "databases";
    public static final String RECORDING_FOLDER_PATH = "RECORD";

    public static final String RECORDING_FOLDER_MRAR = "MRAR";
    public static final String RECORDING_FOLDER_MIDI = "MIDI";

    public static final int FILE_COUNT_TYPE_SIZE = 4;
    public static final int FILE_PATH_STRING_SIZE = 128;
    public static final int SONG_FILENAME_SIZE = 128;
    public static final int SONG_TITLE_SIZE = 128;
    public static final int SONG_NUMB_SIZE = 4;
    public static final int FILE_PACKET_HEADER_SIZE = 140;
    //4byte(for file count)
    public static final int FILE_PACKET_FILE_COUNT_SIZE = 4;
    //File Data(1MBYTE)
    public static final int FILE_DATA_SIZE = 1 * 1024 * 1024;
    //FILE_DEFAULT_BLOCK_SIZE
    public static final int FILE_DEFAULT_BLOCK_SIZE = 4096;
    //4byte(for file count) + 1MBYTE(for a file)
    public static final int FILE_PACKET_BODY_SIZE = FILE_PACKET_FILE_COUNT_SIZE + FILE_DATA_SIZE;
    public static final String APP_FOLDER_PATH_COMM = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/";


    public static String strAppPath = null ;
    /**
     * Sets the base folder that getAPPFolderPath and getMovieFolderPath use on SDK levels above P.
     */
    public static void setNewAppPath ( String strPath )
    {
        strAppPath = strPath ;
        TjLog.d( "########## setNewRecordPath : strPath:" + strPath );
        TjLog.d( "########## setNewRecordPath : strAppPath:" + strAppPath );
    }

    public static String getAPPFolderPath ()
    {
        // The check is strict, so P itself takes the else branch. Before setNewAppPath runs,
        // strAppPath is null and String.format yields "null/".
        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.P ) {
            return String.format("%s/", strAppPath);
        }
        else
        {
            // With the default package name this gives <storage
            // root>/android/data/kr.tj.realmasterassist/, ending in a slash.
            return String.format("%s/%s/", APP_FOLDER_PATH, APP_PACKAGE_NAME);
        }
    }

    public static String getMovieFolderPath ()
    {
        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.P ) {
            return String.format("%s/TJMEDIA/", strAppPath);
        }
        else
        {
            // This constant already ends with a slash and, unlike the branch above, ignores
            // strAppPath.
            return APP_FOLDER_PATH_COMM;
        }
    }

}
