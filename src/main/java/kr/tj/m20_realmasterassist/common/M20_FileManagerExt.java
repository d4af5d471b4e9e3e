/*
 * File-system helpers built on java.io.File and MediaStore queries: listing, finding, copying,
 * moving and deleting files and folders, resizing images to JPEG, and formatting file dates and
 * sizes. Many methods report failure by printing the stack trace or by returning null, false or an
 * empty string instead of throwing. imagefilecopy is the step M20_FileManager.copyPhoto relies on
 * to write its resized copy. mediafoldercopy moves a folder tree and re-points each moved video's
 * MediaStore row at its new path.
 */
package kr.tj.m20_realmasterassist.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.m10_realmasterassist.common.ExifManager;

public class M20_FileManagerExt {

    //파일 목록 표시
    //dirPath : 디렉토리 경로
    //파일 명을 String으로 리턴
    public static String[] getFilesName(String dirPath){
        // Returns null when the path is not a directory, so callers must check before iterating.
        String[] actionName = null;

        File f = new File(dirPath);
        if(f.isDirectory())
            actionName = f.list();

        return actionName;
    }


    //파일을 찾아 String으로 리턴하는데 문자열을 필터해서 리턴함
    public static String[] getFilesName(String dirPath, FilenameFilter filter){
        // Returns only the names the filter accepts; null when the path is not a directory.
        String[] actionName = null;

        File f = new File(dirPath);
        if(f.isDirectory())
            actionName = f.list(filter);

        return actionName;
    }

    /**
     * Returns the boxed result of File.exists(), which is true for directories as well as files.
     */
    public static Boolean fileIsLive(String filePath) {
        File file = new File(filePath);
        if(file.exists()){
            return true;
        } else {
            return false;
        }
    }

    //파일 만들기
    //filePath : 파일 경로
    public static void fileMake(String filePath){
        File file = new File(filePath);
        try {
            // createNewFile leaves an existing file untouched. If the parent folder does not exist
            // it fails, and the error is only printed.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //파일 삭제
    //filePath : 파일 경로
    public static void fileDelete(String filePath){

        File file = new File(filePath);

        if(file.exists()==true){
            file.delete();
        }
    }
    /**
     * True means the file existed at the check; the result of delete() itself is not examined.
     */
    public static boolean fileDelete_returnbl(String filePath){
        boolean re = false;

        File file = new File(filePath);
        if(file.exists()==true){
            file.delete();
            re = true;
        }
        return  re;
    }
    //폴더 삭제
    //dirPath : 디렉토리 경로
    public static void folderDelete(String dirPath)
    {
        // Deletes depth-first. The contents of each subfolder go first because File.delete cannot
        // remove a non-empty directory, and the folder itself goes last.
        File f = new File(dirPath);
        if(f.exists() == true) {
            File [] file = f.listFiles();

            for (File child : file){
                if (child.isDirectory()){
                    folderDelete(child.getAbsolutePath());
                }else{
                    child.delete();
                }
            }
            f.delete();
        }
    }

    //파일 찾기
    //dirPath : 디렉토리 경로
    public static File getFile(String dirPath, String findfileName){

        File resultfile = null;

        File f = new File(dirPath);
        if(f.exists() == true){
            File [] file = f.listFiles();

            // Searches depth-first in listing order, so a subfolder is searched completely before
            // later siblings. The name match ignores case and applies only to files, not folders.
            // The first hit is returned, and null means nothing matched.
            for (File child : file){
                if (child.isDirectory()){
                    File found = getFile(child.getAbsolutePath(), findfileName);
                    if (found != null){
                        resultfile = found;
                        break;
                    }
                }else{
                    if (child.getName().equalsIgnoreCase(findfileName)){
                        resultfile = child;
                        break;
                    }
                }
            }
        }
        return resultfile;

    }

    /* 하위 폴더 존재 여부 확인 */
    public static boolean chkExistFolder(String dirPath){
        File dir = new File(dirPath);
        // Only subdirectories count. A folder holding only files gives false, and so does a
        // missing path, since listFiles then returns null.
        File[] subDirs = dir.listFiles(new FileFilter()
        {
            @Override
            public boolean accept(File f)
            {
                return f.isDirectory();
            }
        });
        if(dir.exists() && subDirs != null && subDirs.length > 0){
            return true;
       }else{
            return false;
        }

    }

    /**
     * Looks only at subdirectories, sorted by name ignoring case, and returns the first or last
     * one. For example, "b", "A", "c" sort as A, b, c, so isfirst gives "A" and otherwise "c". A
     * missing folder or one without subfolders gives "".
     */
    public static String getFOrLFileName(String dirPath, boolean isfirst){
        String strResult = "";
        File f = new File(dirPath);
        if(f.exists() == true) {
            File [] filelist = f.listFiles(new FileFilter()
            {
                @Override
                public boolean accept(File f)
                {
                    return f.isDirectory();
                }
            });

            if (filelist == null) return strResult;

            // 정렬
            Arrays.sort(filelist, new Comparator<File>() {//정렬기준 정의
                @Override
                public int compare(File f1, File f2) {
                    return f1.getName().compareToIgnoreCase(f2.getName());
                }

            });

            if (filelist.length > 0) {
                strResult = isfirst ? filelist[0].getName() : filelist[filelist.length-1 ].getName();
            }
        }

        return strResult;
    }

    /** 파일 Copy 메서드*/
    public static void fileCopy(String inFileName, String outFileName){

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(inFileName);
            // FileOutputStream creates the destination or truncates an existing one. The streams
            // are closed here and again in finally, where closing an already closed stream has no
            // effect.
            fos = new FileOutputStream(outFileName);

            byte[] buf = new byte[1024];
            int readlen = 0;
            //베이스가 되는 Source 파일의 내용만 복사됨
            while((readlen=fis.read(buf, 0, 1024))!=-1){
                fos.write(buf, 0, readlen);
            }
            fis.close();
            fos.close();
        } catch (IOException e) {
            // Failures are only printed, so the caller cannot tell whether the copy succeeded.
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
        }
    }

    /**
     * Null-safe close that swallows its own IOException, so cleanup never replaces the error
     * already being handled.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 파일 이동 메서드*/
    public static void fileMove(String inFileName, String outFileName){

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(inFileName);
            fos = new FileOutputStream(outFileName);

            byte[] buf = new byte[1024];
            int readlen = 0;
            //베이스가 되는 Source 파일의 내용만 복사됨
            while((readlen=fis.read(buf, 0, 1024))!=-1){
                fos.write(buf, 0, readlen);
            }
            fis.close();
            fos.close();
            // The source is deleted only after both streams have closed without error, so a failed
            // move leaves the source intact.
            fileDelete(inFileName);
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(fis);
            // A partly written destination is removed. If opening the input failed, fos is still
            // null and no file is deleted.
            if (fos != null) {
                closeQuietly(fos);
                fileDelete(outFileName);
            }
        }
    }

    /** 파일 Media list 폴더 이동 메서드*/
    public static boolean mediafoldercopy(File source, File target, Context mContext){
        // Each file at this level overwrites the flag, so the returned value reflects the last
        // file handled here; results of the recursive calls for subfolders are not folded in. An
        // empty source returns true.
        boolean copy = true;

        File[] ff = source.listFiles();

        for (File file : ff){
            // Subfolders are recreated under target before recursing, so renameTo in the deeper
            // call has an existing parent.
            File temp = new File(target.getAbsolutePath() + File.separator + file.getName());
            if(file.isDirectory()){
                if(!temp.exists()){
                    temp.mkdirs();
                }

                mediafoldercopy(file, temp,  mContext);
            } else {
                try {
                    if (file.exists()){
                        // renameTo moves the file rather than copying it, so the source folder no
                        // longer holds it afterwards.
                        copy = file.renameTo(temp);

                        if (copy){

                            String title = "";
                            long selectedFileId = -1;

                            String[] proj = { MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE };
                            // Looks up the row by the file's old path. If several rows match, the
                            // loop keeps the id and title of the last one.
                            Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    proj,
                                    MediaStore.Video.Media.DATA + "=?",
                                    new String[] { source.getAbsolutePath() + File.separator + file.getName() }, null);

                            if (cursor == null || cursor.getCount() == 0 || cursor.moveToFirst() == false){
                                selectedFileId = -1;
                            } else {
                                int idIdx = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                                int nameIdx = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);

                                do {
                                    selectedFileId = cursor.getLong(idIdx);
                                    title = cursor.getString(nameIdx);

                                }while (cursor.moveToNext());
                            }
                            if (cursor != null) cursor.close();

                            ContentResolver contentResolver = mContext.getContentResolver();
                            Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            // With no matching row the id stays -1, so this delete matches no row
                            // and the new row gets an empty title.
                            contentResolver.delete(baseUri, MediaStore.Video.Media._ID + "=?", new String[] { Long.toString(selectedFileId) });

                            // The new row points DATA at the moved file and sets a fixed album,
                            // artist and MIME type.
                            ContentValues values = new ContentValues(10);
                                values.put(MediaStore.Video.Media.TITLE, title);
                                values.put(MediaStore.Video.Media.ALBUM, "TJ Record Video");
                                values.put(MediaStore.Video.Media.ARTIST, "TJmedia");
                                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                                values.put(MediaStore.Video.Media.DATA, temp.getAbsolutePath());

                                Uri newuri = mContext.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                                if (newuri != null) {
                                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newuri));
                                }

                        }
                    }
                } catch (Exception e){
                    copy = false;
                }
            }
        }
        return  copy;
    }

    /* 이미지를 최대 1280px로 축소, 회전 후 JPEG로 저장 */
    public static void imagefilecopy(String inFileName, String outFileName, int orientation){

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(inFileName);
            // The output is opened before decoding; if decoding or saving fails it is deleted
            // again.
            fos = new FileOutputStream(outFileName);

            BitmapFactory.Options imageSize= new BitmapFactory.Options();
            // This first pass reads only the bounds, so decodeStream returns null here. The stream
            // is not read again, because the second decode opens the file by path.
            imageSize.inJustDecodeBounds = true;
            Bitmap preBitmap = BitmapFactory.decodeStream(fis, null, imageSize);

            int scale = 1280;

            // The sample size is the ceiling of the longer side divided by 1280: a 4000x3000 photo
            // gives ceil(3.125) = 4, and an image within 1280 on both sides uses 1. BitmapFactory
            // may lower the value to a power of two.
            if (imageSize.outHeight >scale || imageSize.outWidth > scale) {
                scale = (int)Math.ceil(Math.max(imageSize.outHeight, imageSize.outWidth)/1280.0);
            } else {
                scale = 1;
            }
            imageSize.inJustDecodeBounds = false;
            imageSize.inPurgeable = true;

            BitmapFactory.Options options;

            options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inSampleSize = scale;
            Bitmap sourceBitmap = BitmapFactory.decodeFile(inFileName, options);
            if (sourceBitmap == null) throw new IOException("Cannot decode " + inFileName);
            int imageheight = sourceBitmap.getHeight();
            int imagewidth = sourceBitmap.getWidth();

            // The decoded bitmap is rescaled so its longer side is exactly 1280, which also
            // enlarges small images. For example, a 1000x750 decode gives ratio 1.28 and a
            // 1280x960 result. A square image takes the else branch.
            if (imagewidth > imageheight) {
                float mIMAGE_MAX_SIZE = 1280.0f;
                float ratio = mIMAGE_MAX_SIZE / imagewidth;
                int mScaleWidth = (int)mIMAGE_MAX_SIZE;
                int mScaleHeight = (int)Math.floor(imageheight * ratio);
                preBitmap = Bitmap.createScaledBitmap(sourceBitmap, mScaleWidth, mScaleHeight, true);
            } else {
                float mIMAGE_MAX_SIZE = 1280.0f;
                float ratio = mIMAGE_MAX_SIZE / imageheight;
                int mScaleWidth = (int)Math.floor(imagewidth * ratio);
                int mScaleHeight = (int)mIMAGE_MAX_SIZE;

                preBitmap = Bitmap.createScaledBitmap(sourceBitmap, mScaleWidth, mScaleHeight, true);
            }

            // GetRotatedBitmap receives the scaled bitmap and the caller's orientation value; its
            // result is written as a JPEG at quality 100.
            Bitmap bitmap = ExifManager.GetRotatedBitmap(preBitmap, orientation);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            bitmap.recycle();

            fis.close();
            fos.close();
        } catch ( Exception e) {
            e.printStackTrace();
            if (fos != null) {
                closeQuietly(fos);
                fileDelete(outFileName);
            }
        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
        }
    }

    public static void movieFileMove(Context mContext){
    }

    /* //파일 파일일 수정일 관련
      TjRecordingFile : filePath
     */
    public static String getM20FileDate(String filePath) {
        String result = "";

        try{
            File file = new File(filePath);
            if(file.exists() == true){
                // Formats the last-modified time as "yyyy-MM-dd" in the default time zone. A
                // missing file or any exception gives "".
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                result = format.format(file.lastModified());
            }
        }catch (Exception e){}

        return result;
    }
    /* //파일 파일 용량 관련
      TjRecordingFile : filePath
     */
    public static String getM20FileSize(String filePath){
        String result = "";
        long bytes = 0;

        try{
            File file = new File(filePath);
            if(file.exists() == true){
                bytes = file.length();
                // Passing 'N' keeps one decimal digit, so 1536 bytes gives "1.5 KB".
                result = getFileSize(bytes, 'N');
            }
        }catch (Exception e){}

        return result;
    }
    /* //파일 파일 용량 관련
      TjRecordingFile : bytes - > 바이트 변환 값, fm : 포멧이 필요할 경우 Y, N
     */
    public static String getFileSize(long bytes, char fm){
        String result = "";
        // Cuts the number's text instead of rounding it: endpoint 2 keeps the point and one digit,
        // and 0 keeps only the integer part. For example, 2047 bytes is 1.9990234375 KB and gives
        // "1.9 KB", or "1 KB" with 'Y'. 3145728 bytes gives "3.0 MB", and below 1024 the raw count
        // is used, as in "512 Byte".
        int endpoint = 2;

        if (fm == 'Y') endpoint = 0;

        if (bytes < 1024) {
            result = bytes + " Byte";

        // KB
        } else if (bytes >= 1024 && bytes < 1048576) {
            double kiloBytes = (double)bytes / 1024;
            String sizeText = Double.toString(kiloBytes);

            int t = sizeText.indexOf(".");
            result = Double.toString(kiloBytes).substring(0, t + endpoint) + " KB";

        // MB
        } else if (bytes >= 1048576) {

            double megaBytes = (double)bytes / 1024 / 1024;
            String sizeText = Double.toString(megaBytes);
            int t = sizeText.indexOf(".");
            result = Double.toString(megaBytes).substring(0, t + endpoint) + " MB";

        }

        return result;
    }

    public static boolean deleteFromMediaScanner(Activity activity, String path) {
        int deleteCount = 0;
        try {
            ContentResolver cr = activity.getContentResolver();
            deleteCount = cr.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media.DATA + "=?",
                    new String[]{path});
        } catch (SecurityException e) {
            // Android 10 이상: 다른 앱이 삽입한 미디어를 삭제하면 SecurityException 발생
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                TjLog.d("MediaScanner", "SecurityException on API " + Build.VERSION.SDK_INT + ": " + e.getMessage());
                return false;
            }
        }

        // False is returned when no row matched, and also after a SecurityException below Q, since
        // deleteCount then stays 0.
        if (deleteCount > 0) {
            activity.sendBroadcast(
                    new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(path)))
            );
            return true;
        }
        return false;
    }
    /**
     * 파일 경로를 기반으로 Video ContentsProvider의 Uri를 구합니다.
     * @param context
     * @param videoPath - 파일 경로
     * @return ContentsProvider Uri
     */
    public static Uri getVideoContentUri(Context context, String videoPath) {
        Uri fileUri = null;
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Video.Media._ID },
                MediaStore.Video.Media.DATA + " = ?",
                new String[] { videoPath },
                null);
        // Only the first matching row is used, and its _ID is read as an int. Null is returned
        // when the path has no row in the video table.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            fileUri = ContentUris.withAppendedId(baseUri, id);
        }
        if (cursor != null) {
            cursor.close();
        }
        return fileUri;
    }

}
