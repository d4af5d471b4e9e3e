/*
 * Holds the storage paths and byte sizes used when files are sent over the socket. The two folder
 * getters pick a base on the OS level. Above SDK 28 they build on strAppPath, so setNewAppPath
 * must run first; otherwise String.format turns the null into the text "null". At SDK 28 or below
 * they use the external storage root, which is read once when the class loads.
 */
package kr.tj.modcom.socket.packet;

import android.os.Build;
import android.os.Environment;

import kr.tj.modcom.util.TjLog;

/**
 * File 전송시에 필요한 정보들
 *
 */
public class FilePacketConstants {
	
	public static String APP_PACKAGE_NAME = "kr.tj.realmasterassist";
	
//	path
	public static final String APP_FOLDER_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data";
	public static final String APP_FOLDER_PATH_COMM = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/";
	public static final String RECORDING_FOLDER_PATH = "RECORD";
	public static final String RECORDING_FOLDER_MRAR = "MRAR";
	public static final String RECORDING_FOLDER_MIDI = "MIDI";
	public static final String DATABASE_FOLDER_PATH = "databases";
	public static final String TEMP_FOLDER_PATH = "temp";
	/**
	 * Stays null until setNewAppPath runs. Only the two folder getters read it, and only above SDK
	 * 28.
	 */
	public static String strAppPath = null;


	public static void setNewAppPath(String strPath) {

		strAppPath = strPath;

		TjLog.d("########## setNewRecordPath : strPath:" + strPath);
		TjLog.d("########## setNewRecordPath : strAppPath:" + strAppPath);
	}

	public static String getAPPFolderPath(){

		// If strAppPath is "/x", SDK 29 gives "/x/". SDK 28 gives APP_FOLDER_PATH +
		// "/kr.tj.realmasterassist/".
		if(Build.VERSION.SDK_INT > 28){
			return String.format("%s/", strAppPath);

		}else{
			return String.format("%s/%s/", APP_FOLDER_PATH, APP_PACKAGE_NAME);
		}
	}

	public static String getMovieFolderPath(){
		if(Build.VERSION.SDK_INT > 28){
			// Above SDK 28 the TJMEDIA folder sits under strAppPath. Otherwise it sits under the
			// external storage root, and APP_FOLDER_PATH_COMM already ends with "/".
			return String.format("%s/TJMEDIA/", strAppPath);

		}else{
			return APP_FOLDER_PATH_COMM;
		}
	}

	
	//packet according    
	public static final int FILE_PACKET_FILE_COUNT_SIZE			= 4; //file 수에 해당하는 부분의 byte size
	public static final int FILE_PACKET_HEADER_SIZE 			= 140; //각 파일 정보를 담고 있는 헤더.
	public static final int FILE_DATA_SIZE 						= 1024 * 1024; //1M, 파일 전송시 단위 packet의 body size
	/**
	 * 1048576 data bytes plus 4 extra bytes gives 1048580 per packet body.
	 */
	public static final int FILE_PACKET_BODY_SIZE 	 			= FILE_DATA_SIZE + 4; //파일 전송시 내부적으로 활용하는 1packet의 body size.
	public static final int SONG_NUMB_SIZE 			 			= 4;
	public static final int SONG_TITLE_SIZE 			 		= 128;
	public static final int SONG_FILENAME_SIZE 			 		= 128;
	public static final int FILE_DEFAULT_BLOCK_SIZE 			= 4 * 1024; //4k
}
