package kr.tj.database.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.constant.FilePathConst;

public class DBFileManager {

	public static DBFileManager _instance;

	public static DBFileManager getInstance()
	{
		if (_instance == null)
			_instance = new DBFileManager();
		return _instance;
	}

	// DB File 존재하지 않을경우 File Copy
	public void isCheckDB(Context context, String strDBName)
	{
		String strFilePath = "";
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
			strFilePath = context.getDataDir() + File.separator + "databases" + File.separator + strDBName;
		else strFilePath = FilePathConst.DATABASE_PATH +"/"+strDBName;

		TjLog.d("[isCheckDB] FilePath : " + strFilePath);
		File file = new File(strFilePath);

		// DB 파일이 없을 경우 Copy
		if(!file.exists()){

			// The directory choice must stay in step with MySQLiteOpenHelper.openDatabase.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
			{
				String strDbPath = context.getDataDir() + File.separator + "databases" + File.separator;
				copyDB(context, strDbPath, strDBName);
			}
			else copyDB(context, FilePathConst.DATABASE_PATH + File.separator, strDBName); // 복사 시키는 method
		}

	}

	// 버전 up 시 데이터 재 적용을 위한 DB 재복사
	public void updateDB(Context context, String strDBName) {

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
		{
			String strDbPath = context.getDataDir() + File.separator + "databases" + File.separator;
			copyDB(context, strDbPath, strDBName);
		}
		else copyDB(context, FilePathConst.DATABASE_PATH + File.separator, strDBName); // 복사 시키는 method
	}

	/**
	 * An IOException ends the copy and is logged. The asset is opened before any delete, so a
	 * missing asset leaves the existing file untouched. A failure while writing removes the partial
	 * file, so the next check copies it again.
	 */
	private void copyDB(Context context, String dbPath, String dbName) {

		AssetManager manager = context.getAssets();

		InputStream is = null;
		BufferedInputStream bis = null;
		FileOutputStream fileOutputStream = null;
		BufferedOutputStream bufferedOutputStream = null;
		String folderPath = dbPath; // 복사할 경로(내부저장소)
		// dbPath already ends with a separator, so the path holds "//", which still resolves to
		// the same file.
		String filePath = folderPath+"/"+dbName; // 내부저장소 + DatabaseName
		File folder = new File(folderPath);
		File file = new File(filePath);

		try {
			is = manager.open("db/"+dbName);
			bis = new BufferedInputStream(is);

			if(!folder.exists()){
				folder.mkdirs(); //폴더 없을 경우 폴더 생성
			}


			if(file.exists()){ // 복사하려는 경로에 기존 DB 파일이 있으면 삭제
				file.delete();
				file.createNewFile();
			}

			// buffer 써서 복사
			fileOutputStream = new FileOutputStream(file);
			bufferedOutputStream= new BufferedOutputStream(fileOutputStream);
			int read = -1;
			byte[] buffer = new byte[1024];
			while((read = bis.read(buffer, 0, 1024)) != -1){
				bufferedOutputStream.write(buffer, 0, read);
			}
			bufferedOutputStream.flush();
			bufferedOutputStream.close();
			fileOutputStream.close();
			bis.close();
			is.close();

		} catch (IOException e) {
			TjLog.e("DB copy failed: " + dbName, e);
			if(fileOutputStream != null && file.exists()){
				file.delete();
			}
		} finally{
			// This repeats the close for the exception path; on success the streams are already
			// closed.
			try {
				if(bufferedOutputStream != null){
					bufferedOutputStream.flush();
					bufferedOutputStream.close();
				}
				if(fileOutputStream != null){
					fileOutputStream.close();
				}
				if(bis != null){
					bis.close();
				}
				if(is != null){
					is.close();
				}
			} catch (Exception e2) {
			}
		}
	}
}
