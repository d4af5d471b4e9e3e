/*
 * Static file helpers that work on plain path strings: list directory entries, check, create and
 * delete files, recursively delete or search folders, stream-copy or move files, and move recorded
 * videos into the movie folder while re-registering them in the MediaStore. There is also a helper
 * that writes a resized, rotated JPEG copy of an image. The class keeps no state. Each method
 * builds its own File from the given path. The copy, move and image methods share closeQuietly, so
 * streams are closed on every exit path.
 */
package kr.tj.realmasterassist.common;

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

import kr.tj.modcom.socket.packet.FilePacketConstants;

public class FileManagerExt {

	/**
	 * Returns null when the path is not a directory (including a path that does not exist), so
	 * callers must null-check before reading length.
	 */
	public static String[] getFilesName(String path) {
		File file = new File(path);
		String[] FileDataArr = null;
		if (file.isDirectory()) {
			FileDataArr = file.list();
		}
		return FileDataArr;
	}

	/**
	 * Same as above, but with a name filter; GlobalVar.setServerType uses this to find its
	 * *.svtype marker.
	 */
	public static String[] getFilesName(String path,FilenameFilter mfileNameFilter) {
		File file = new File(path);
		String[] FileDataArr = null;
		if (file.isDirectory()) {
			FileDataArr = file.list(mfileNameFilter);
		}
		return FileDataArr;
	}

	public static Boolean fileIsLive(String dataPath) {
		File files = new File(dataPath);
		if (files.exists()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Errors are only printed. createNewFile throws if the parent folder is missing, and quietly
	 * returns false if the file already exists.
	 */
	public static void fileMake(String filePath) {
		File files = new File(filePath);
		try {
			files.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void fileDelete(String filePath) {
		File files = new File(filePath);
		if (files.exists()) {
			files.delete();
		}
	}

	/**
	 * The result is true when the file existed before the delete call; the return value of delete
	 * itself is not consulted.
	 */
	public static boolean fileDelete_returnbl(String filePath) {
		boolean _blrtv=false;
		File files = new File(filePath);
		if (files.exists()) {
			files.delete();
			_blrtv=true;
		}
		return _blrtv;
	}
	
	/**
	 * Works depth-first, emptying each subdirectory before deleting it, because File.delete cannot
	 * remove a non-empty directory; the root is deleted last.
	 */
	public static void folderDelete(String filePath) {
		File files = new File(filePath);
		if (files.exists()) {
			for (File file : files.listFiles()) {
				if (file.isDirectory()) folderDelete(file.getAbsolutePath());
				else file.delete();
			}
			files.delete();
		}
	}

	// Subdirectories are searched in listing order until a match is found.
	public static File getFile(String filePath,String fileNm) {
		File files = new File(filePath);
		File file=null;
		if (files.exists()) {
			for (File f : files.listFiles()) {
				if (f.isDirectory()) {
					file = getFile(f.getAbsolutePath(),fileNm);
					// The first hit inside a subtree ends the search, so a match in an
					// earlier-listed subdirectory wins over a file in this folder listed later.
					if (file != null) break;
				} else if(f.getName().equalsIgnoreCase(fileNm)){
					file=f;
					break;
				} 
			}
		}
		return file;
	}

	/**
	 * Only immediate subdirectories count; a folder holding just files gives false.
	 */
	public static boolean chkExistFolder(String path) {
		File dir = new File(path);
		boolean blresult = false;
		if (dir.exists()) {
			File[] filelist = dir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File file) {
					return file.isDirectory();
				}
			});
			blresult = (filelist != null && filelist.length > 0) ? true : false;
		}
		return blresult;
	}

	// Returns the name of the first or last subdirectory in name order.
	public static String getFOrLFileName(final String path,
			boolean isFirstFile) {
		// Returns "" when the path is missing or has no subdirectories.
		File dir = new File(path);
		String rtn = "";
		if (dir.exists()) {
			File[] dirlist = dir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File file) {
					return file.isDirectory();
				}
			});
			if (dirlist == null) return rtn;
			// Case-insensitive and purely lexical: for a10, B2 and a2 the order is a10, a2, B2, so
			// the first entry is "a10" and the last is "B2".
			Arrays.sort(dirlist, new Comparator<File>() {
				@Override
				public int compare(File f1, File f2) {
					return f1.getName().compareToIgnoreCase(f2.getName());
				}
			});
			if (dirlist.length > 0) {
				if (isFirstFile)
					rtn = dirlist[0].getName();
				else
					rtn = dirlist[dirlist.length - 1].getName();
			}
		}
		return rtn;
	}

	/**
	 * Copies 1 KB at a time and overwrites any existing destination; IOExceptions are printed, not
	 * thrown.
	 */
	public static void fileCopy(String copyFileName, String pasteFileName) {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(copyFileName);
			fos = new FileOutputStream(pasteFileName);
			int data = 0;
			byte[] buf = new byte[1024];
			while (((data = fis.read(buf, 0, 1024)) != -1)) {
				fos.write(buf, 0, data);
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
	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void fileMove(String copyFileName, String pasteFileName){
		FileInputStream mfis = null;
		FileOutputStream mfos = null;
		try {
			mfis = new FileInputStream(copyFileName);
			mfos = new FileOutputStream(pasteFileName);
			int data = 0;
			byte[] buf = new byte[1024]; 
			while (((data = mfis.read(buf, 0, 1024)) != -1)) {
				mfos.write(buf, 0, data);
			}
			mfis.close();
			mfos.close();
			// The source is deleted only after every write and both closes have succeeded, so a
			// failed copy never loses the original.
			fileDelete(copyFileName);
		} catch (IOException e) {
			e.printStackTrace();
			// A non-null output stream means the destination was opened and possibly truncated, so
			// the partial file is removed; if opening the input failed, an existing destination is
			// left untouched.
			if (mfos != null) {
				closeQuietly(mfos);
				fileDelete(pasteFileName);
			}
		} finally {
			closeQuietly(mfis);
			closeQuietly(mfos);
		}
	}
	/**
	 * Moves everything under the app folder's RECORD/ into the movie folder's RECORD/. The target
	 * is created first because renameTo needs the parent directory to exist.
	 */
	public static void movieFileMove(final Context mContext){
		File originDir = new File(String.format("%s%s/", FilePacketConstants.getAPPFolderPath(),"RECORD"));
		File targetDir = new File(String.format("%s%s/", FilePacketConstants.getMovieFolderPath(),"RECORD"));
		if (originDir.exists()){
			if (!targetDir.exists()) targetDir.mkdirs();
			mediafoldercopy(originDir, targetDir,mContext);
		}
	}
	// Moves files into the destination folder and re-registers moved videos in the media store.
	public static boolean mediafoldercopy(File sourceFolder, File destinationFolder,Context mContext) {
		File[] fileList = sourceFolder.listFiles();
		boolean blResult=true;
		// Subfolders are mirrored recursively. A failure anywhere makes the result false, but the
		// remaining files are still processed.
		for(File file:fileList){
			File newFile = new File(destinationFolder.getAbsolutePath() + File.separator + file.getName());
			if( file.isDirectory() ){
				if(!newFile.exists()){
					newFile.mkdirs();
				}
				if(!mediafoldercopy(file, newFile,mContext)) blResult=false;
			} else {
				try {
					if(file.exists()) {
						// renameTo returns false rather than throwing when the move fails, and
						// any failed move leaves blResult false.
						boolean moved=file.renameTo(newFile);
						if(!moved) blResult=false;
						if(moved){
							String[] proj={android.provider.MediaStore.Video.Media._ID,android.provider.MediaStore.Video.Media.TITLE};
							// The lookup uses the pre-move path, since the media row still holds
							// the old DATA value.
							Cursor  mCursor=mContext.getContentResolver().query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,proj, android.provider.MediaStore.Video.Media.DATA + "=?", new String[]{sourceFolder.getAbsolutePath()+File.separator+file.getName()},null);
							long _id=-1;
							String _title="";
							if(mCursor!=null){
								if(mCursor.getCount()==0){
								}else if(mCursor.moveToFirst()){
									int _idColumn = mCursor.getColumnIndex(MediaStore.Video.Media._ID);
									int _titleColumn = mCursor.getColumnIndex(MediaStore.Video.Media.TITLE);
									// If several rows match, the id and title of the last row are
									// kept; with no rows, _id stays -1 and _title stays "".
									do {
										_id = mCursor.getLong(_idColumn);
										_title = mCursor.getString(_titleColumn);
									} while (mCursor.moveToNext());
								}
								mCursor.close();
							}
							// The old row is removed before a new row is inserted for the new
							// path, so the video is not listed twice.
							mContext.getContentResolver().delete(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media._ID + "=?", new String[]{Long.toString(_id)});
							ContentValues _contentvalues=new ContentValues(10);
							_contentvalues.put(android.provider.MediaStore.Video.Media.TITLE, _title);
							_contentvalues.put(android.provider.MediaStore.Video.Media.ALBUM, "Vendor Record Video");
							_contentvalues.put(android.provider.MediaStore.Video.Media.ARTIST, "Vendor");
							_contentvalues.put(android.provider.MediaStore.Video.Media.MIME_TYPE, "video/mp4");
							_contentvalues.put(android.provider.MediaStore.Video.Media.DATA,newFile.getAbsolutePath());
							Uri mUri=mContext.getContentResolver().insert(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, _contentvalues);
							if(mUri!=null){
								Intent mScanIntent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,mUri);
								mContext.sendBroadcast(mScanIntent);
							}
						}
					}
				} catch (Exception e) {
					blResult=false;
				}
			}
		}
		return blResult;
	}
	// Copies an image scaled to at most 1280 px on its longer side, rotated and saved as JPEG.
	public static void imagefilecopy(String copyFileName, String pasteFileName, int OrientationVal ) {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		BitmapFactory.Options options = null;
		// Decoder sample size. 1 means full resolution.
		int imgSize = 1;
		try {
			fis = new FileInputStream(copyFileName);
			fos = new FileOutputStream(pasteFileName);
			options = new BitmapFactory.Options();
			// The first pass reads only the dimensions, so no pixel memory is allocated.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(fis, null, options);
			try {
				if(options.outHeight > 1280 || options.outWidth > 1280){
					// For 4000x3000, max/1280 = 3.125 and ceil gives 4. BitmapFactory rounds the
					// sample size down to a power of two, so 4 is kept and the decode yields
					// 1000x750.
					imgSize = (int)Math.ceil(Math.max(options.outHeight, options.outWidth) / 1280.0);
				}
			} catch (Exception e) { 
				e.printStackTrace(); return; 
			}
			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
			// Fresh Options replace the bounds-only object, so only inPurgeable and inSampleSize
			// apply to the real decode.
			options = new BitmapFactory.Options();
			options.inPurgeable = true;
			options.inSampleSize = imgSize;
			// Decodes from the path rather than from fis, because the bounds pass has already
			// consumed that stream.
			Bitmap sourcebitmap = BitmapFactory.decodeFile(copyFileName, options);
			int iheight = sourcebitmap.getHeight();
			int iwidth = sourcebitmap.getWidth();
			// The longer side is scaled to exactly 1280, so smaller images are enlarged.
			// Continuing the example, 1000x750 becomes 1280x(750*1.28)=960. A square image takes
			// the else branch and becomes 1280x1280.
			if (iwidth>iheight) sourcebitmap = Bitmap.createScaledBitmap(sourcebitmap, 1280, (int)Math.floor((float)iheight * (1280/(float)iwidth)), true);
			else  sourcebitmap = Bitmap.createScaledBitmap(sourcebitmap, (int)Math.floor((float)iwidth * (1280/(float)iheight)), 1280, true);
			// Rotation is applied after scaling, using the orientation value passed in by the
			// caller.
			sourcebitmap=ExifManager.GetRotatedBitmap(sourcebitmap, OrientationVal);
			sourcebitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			sourcebitmap.recycle();
			fis.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			// As in fileMove, a destination that was opened but not completed is deleted.
			if (fos != null) {
				closeQuietly(fos);
				fileDelete(pasteFileName);
			}
		} finally {
			closeQuietly(fis);
			closeQuietly(fos);
		}
	}
}
