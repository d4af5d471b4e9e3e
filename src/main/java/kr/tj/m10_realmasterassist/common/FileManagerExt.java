/*
 * Static helpers for the local file system and the Android media store. They list and test paths,
 * create and delete files or whole folder trees, find a file by name, and copy or move files byte
 * for byte. They also move the recording folder into the movie folder while re-registering each
 * moved video with MediaStore, and re-encode a photo as a JPEG whose longer side is 1280 pixels.
 * The methods share no state, and each call works only from the paths it is given. The copy, move
 * and image methods open both streams first and always close them again in finally through
 * closeQuietly.
 */
package kr.tj.m10_realmasterassist.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import kr.tj.commonModules.packet.FilePacketConstants;

public class FileManagerExt {
	
	/**
	 * Returns the entry names of PATH when it is a directory, or null when it is a file or does
	 * not exist; the order is whatever File.list gives.
	 */
	public static String[] getFilesName(String PATH) {
		String[] filedir;
		File file = new File(PATH);
		if (file.isDirectory()) 
			filedir = file.list();
		else
			filedir = null;
		
	    return filedir;
	}
	
	/**
	 * Same as the unfiltered form, but only names the filter accepts are returned.
	 */
	public static String[] getFilesName(String PATH, FilenameFilter filter) {
		String[] filedir;
		File file = new File(PATH);
		if (file.isDirectory()) 
			filedir = file.list(filter);
		else
			filedir = null;
		
	    return filedir;
	}
	
	/**
	 * True when anything exists at the path, whether it is a file or a directory.
	 */
	public static Boolean fileIsLive(String FileName) {
		File file = new File(FileName) ;
		if (file.exists()) 
			return true ;
		else 
			return false ;
	}
	
	/**
	 * Creates an empty file and leaves an existing one untouched; an IOException, for example from
	 * a missing parent folder, is only printed.
	 */
	public static void fileMake(String FileName) {
		File file = new File(FileName) ;
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void fileDelete(String FileName) {
		File file = new File(FileName) ;
		if (file.exists()) 
			file.delete() ;
	}
	
	/**
	 * True means only that the file existed and a delete was attempted, because the result of
	 * delete itself is not checked.
	 */
	public static boolean fileDelete_returnbl(String FileName) {
		boolean result = false;
		File file = new File(FileName) ;
		if (file.exists()) {
			file.delete() ;
			result = true;
		}
		return result;
	}
	
	/**
	 * Deletes depth-first: each subfolder is emptied by a recursive call before the folder itself
	 * is deleted, since File.delete removes only empty directories.
	 */
	public static void folderDelete(String folder) {
		File file = new File(folder);
		
		if (file.exists()) {
			File[] files = file.listFiles();
			for (File arrayfile : files) {
				if (arrayfile.isDirectory())
					folderDelete(arrayfile.getAbsolutePath());
				else
					arrayfile.delete();
			}
			file.delete();
		}
	}
	
	/**
	 * Depth-first, case-insensitive search for a file named filename under folder. Subfolders are
	 * searched in listing order as they are met, so the first hit wins, and a match deep in an
	 * early subfolder beats a direct child listed later. Directories themselves never match, and
	 * the result is null when folder is missing or nothing matches.
	 */
	public static File getFile(String folder, String filename){
		File file = new File(folder); // 원하는 경로
		if(file.exists()){
            File[] files = file.listFiles();
            for(File arrayfile : files){
            	if(arrayfile.isDirectory()) {
            		File found = getFile(arrayfile.getAbsolutePath(), filename);
            		if(found != null)
            			return found;
            	}
            	else
            		if(arrayfile.getName().equalsIgnoreCase(filename))
            			return arrayfile;
            }
            return null;
		}
		return null;
	}
	
	/**
	 * True only when path exists and contains at least one subfolder; plain files do not count.
	 */
	public static boolean chkExistFolder(String path){
		File fileTemp = new File(path);
		
		if (!fileTemp.exists())
			return false;

		FileFilter folderFilter = new FileFilter(){//폴더만 필터링으로 가져오기 위해
			@Override
			public boolean accept(File pathname) {
				if(pathname.isDirectory()){
					return true;
				}
				return false;
			}			
		};
		
		File []fileArray = fileTemp.listFiles(folderFilter);//listFiles에 위의 필터 클래스를 파라메타로 넣으면 오직 폴더만 가져오게됨. 
		
		if(fileArray != null && fileArray.length>0)
			return true;
		else
			return false;
	}
	
	/**
	 * Returns the name of the first (isFirst) or last subfolder of path in case-insensitive name
	 * order, or an empty string when path is missing or has no subfolders. For example, subfolders
	 * B, a and C sort to a, B, C, which gives a or C.
	 */
	public static String getFOrLFileName(String path, boolean isFirst){
		String resultFolderName = "";
		File fileTemp = new File(path);
		
		if (!fileTemp.exists())
			return "";

		FileFilter folderFilter = new FileFilter(){//폴더만 필터링으로 가져오기 위해
			@Override
			public boolean accept(File pathname) {
				if(pathname.isDirectory()){
					return true;
				}
				return false;
			}			
		};
		
		File []fileArray = fileTemp.listFiles(folderFilter);//listFiles에 위의 필터 클래스를 파라메타로 넣으면 오직 폴더만 가져오게됨. 
		
		if (fileArray == null)
			return "";

		//폴더이름 오름차순 정렬
		Arrays.sort(fileArray, new Comparator<File>() {
		    @Override
		    public int compare(File file1, File file2) {
				return file1.getName().compareToIgnoreCase(file2.getName());
		    }
		});	

		if(fileArray.length>0){
			int index = isFirst?0:fileArray.length-1;
			resultFolderName = fileArray[index].getName();
		}
		return resultFolderName;
	}
	
	/**
	 * Copies in 1024-byte chunks into an output file that is created or truncated; any IOException
	 * is only printed.
	 */
	public static void fileCopy(String inFileName, String outFileName){
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(inFileName);
			fos = new FileOutputStream(outFileName);
			byte dataBuffer[] = new byte[1024];
			int readSize = 0;
			// read returns -1 at end of stream, and writing only readSize bytes keeps a short last
			// chunk from carrying stale bytes left in the buffer.
			while( (readSize = fis.read(dataBuffer, 0, 1024)) != -1 ){
				fos.write(dataBuffer, 0, readSize);
			}
			fis.close();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fis);
			closeQuietly(fos);
		}
	} 
	
	/**
	 * Moves a file by copying its bytes and then deleting the source, so no rename across folders
	 * or mounts is needed.
	 */
	public static void fileMove(String inFileName, String outFileName){
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(inFileName);
			fos = new FileOutputStream(outFileName);
			byte dataBuffer[] = new byte[1024];
			int readSize = 0;
			while( (readSize = fis.read(dataBuffer, 0, 1024)) != -1 ){
				fos.write(dataBuffer, 0, readSize);
			}
			fis.close();
			fos.close();
			
			// The source is deleted only after both streams have closed without error.
			fileDelete(inFileName);
		} catch (IOException e) {
			e.printStackTrace();
			// fos is non-null only once the output was opened, so in that case the partial copy is
			// closed and deleted while the source stays in place.
			if (fos != null) {
				closeQuietly(fos);
				fileDelete(outFileName);
			}
		} finally {
			closeQuietly(fis);
			closeQuietly(fos);
		}
	} 
	
	/**
	 * Takes the RECORD folder under the app folder path and moves its contents into RECORD under
	 * the movie folder path; nothing happens when the source folder is missing.
	 */
	public static void movieFileMove(Context context){
		String strInFileName;
		String strOutFileName;
		
		strInFileName = String.format("%s%s/", FilePacketConstants.getAPPFolderPath(), "RECORD");
		strOutFileName = String.format("%s%s/", FilePacketConstants.getMovieFolderPath(), "RECORD");

		//파일 이동
		File inFile = new File(strInFileName);
		File outFile = new File(strOutFileName);
		
		if(inFile.exists()){
			mediafoldercopy(inFile, outFile, context);//폴더채로 복사
		}
	}

	/**
	 * Moves every file under inFolder to the same relative place under outFolder, creating
	 * subfolders as needed. For each moved file it reads and deletes the MediaStore video row for
	 * the old path, inserts a row for the new path with the old title and fixed album, artist and
	 * mp4 type, and broadcasts a scan of the new URI. The result reflects only the last file
	 * handled at this level, and recursive results are ignored. Files are renamed, so emptied
	 * source folders remain.
	 */
	public static boolean mediafoldercopy(File inFolder, File outFolder, Context context) {
		boolean isSuccess = true;
		
		File []inFolerChildFiles = inFolder.listFiles();

		for(File folderFile : inFolerChildFiles ){
			File outFolderChildFiles = new File(outFolder.getAbsolutePath() + File.separator + folderFile.getName());
			if(folderFile.isDirectory()){//폴더일때

				if(!outFolderChildFiles.exists())
					outFolderChildFiles.mkdirs();
				
				mediafoldercopy(folderFile, outFolderChildFiles, context);
			}
			else{
				try{
					if(folderFile.exists()){
						// A false result leaves the file where it was and skips the media-store
						// update for it.
						isSuccess = folderFile.renameTo(outFolderChildFiles);//이동
						
						if(isSuccess){
							long id = -1;
							String title = "";

							//인식 및 팝업 제거
				            String [] proj = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE}; 
				 
				            ContentResolver contentResolver = context.getContentResolver();
				            
				            // The row is looked up by the old path, because the file was
				            // registered there before the rename.
				            Cursor fileCursor =  contentResolver.query( MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Video.Media.DATA + "=?", new String[]{inFolder.getAbsolutePath() + File.separator + folderFile.getName()}, null);
				         
				            if (fileCursor != null && fileCursor.getCount()!=0 ) 
				             {  
				                 if (fileCursor.moveToFirst()) 
				                 {  
				                     int idindex = fileCursor.getColumnIndex(MediaStore.Video.Media._ID); 
				                     int displaynameIndex = fileCursor.getColumnIndex(MediaStore.Video.Media.TITLE); 
				                     // When several rows match, only the last row's id and title
				                     // are kept.
				                     do 
				                     {  
				                    	id = fileCursor.getLong(idindex);
				                        title = fileCursor.getString(displaynameIndex);
				                     } while (fileCursor.moveToNext()); 
				                 } 
				             } 
				          
				            // If no row matched, id stays -1, so the following delete removes
				            // nothing, while the insert still adds a row with an empty title.
				            fileCursor.close(); 

				            //미디어스캔지우기
				            contentResolver.delete( MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media._ID + "=?", new String[]{Long.toString(id)});
				            		
				            //미디어스캔 인섯
				            ContentValues values = new ContentValues(10);
				            values.put(MediaStore.Video.Media.TITLE, title);
				            values.put(MediaStore.Video.Media.ALBUM, "Example Record Video");
				            values.put(MediaStore.Video.Media.ARTIST, "ExampleMedia");
				            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
				            values.put(MediaStore.Video.Media.DATA, outFolderChildFiles.getAbsolutePath());
				            Uri videoUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
				            
				            if (videoUri != null) { 
				            	context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, videoUri));
				            }
							
						}	
					}
				}
				catch (Exception e) {
					isSuccess = false;
				}
			}
		}
		
		return isSuccess;
	}
	
	/**
	 * Writes the image at inputPath to outPath as a JPEG at quality 100, scaled so its longer side
	 * is 1280 pixels (smaller images are enlarged too) and rotated by angle through ExifManager.
	 * The first pass reads only the bounds from the stream to pick a sample size. The second pass
	 * decodes the file with that size, so a large photo is never loaded at full resolution. On any
	 * exception the partial output is closed and deleted.
	 */
	public static void imagefilecopy(String inputPath, String outPath, int angle){//사진복사
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(inputPath);
			fos = new FileOutputStream(outPath);
			
			Bitmap myBitmap = null;
			
            BitmapFactory.Options opt = new BitmapFactory.Options();
            
           opt.inJustDecodeBounds = true;
           Bitmap orgImage = BitmapFactory.decodeStream(fis, null, opt);
            
            //inSimpleSize
            int scale = 1;
            if (opt.outHeight > 1280|| opt.outWidth > 1280) {
                // The sample size is the longer side divided by 1280, rounded up; for example
                // 4000x3000 gives ceil(3.125)=4 and decodes to about 1000x750. The decoder may
                // round it down to a power of two, so the bitmap is still resized below.
                scale = (int) Math.ceil(Math.max(opt.outHeight, opt.outWidth)/ (double) 1280);
            }
            
            opt.inJustDecodeBounds = false;
            opt.inPurgeable = true;
            
            // The full decode uses this fresh options object; opt served only the bounds pass.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inSampleSize = scale;
            
            orgImage = BitmapFactory.decodeFile(inputPath, options);
            
            //bitmap resize
            int imageHeight = orgImage.getHeight();
            int imageWidth = orgImage.getWidth();

            // In landscape the width becomes 1280 and the height keeps the aspect ratio, so
            // 1000x750 gives 1280x960; square and portrait images fix the height at 1280 instead.
            if (imageWidth > imageHeight) {
                int newWidth = 1280;
                float scaleNewWidth = newWidth / (float)imageWidth;
                int newHeight = (int) Math.floor(imageHeight * scaleNewWidth) ;

                Bitmap resize = Bitmap.createScaledBitmap(orgImage, newWidth, newHeight, true);
 
                //rotate land or portrait
                myBitmap = ExifManager.GetRotatedBitmap(resize, angle);
            } else {
                int newHeight = 1280;
                float scaleNewWidth = newHeight / (float)imageHeight;
                int newWidth = (int) Math.floor(imageWidth * scaleNewWidth) ;

                Bitmap resize = Bitmap.createScaledBitmap(orgImage, newWidth, newHeight, true);
 
                //rotate land or portrait
                myBitmap = ExifManager.GetRotatedBitmap(resize, angle);
            }
            
            //save
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            
            //free memory
            myBitmap.recycle();
            
			fis.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (fos != null) {
				closeQuietly(fos);
				fileDelete(outPath);
			}
		} finally {
			closeQuietly(fis);
			closeQuietly(fos);
		}
	}

	/**
	 * Ignores null and prints rather than throws an IOException, so it can run in finally even
	 * after the streams were already closed on the success path.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
