/*
 * Copies picked photos into a fixed app image folder as resized JPEG files, and registers or
 * removes recorded audio and video files in Android's MediaStore. copyPhoto builds the target
 * path, clears any older copy and hands resizing and rotation to M20_FileManagerExt.imagefilecopy.
 * insertmediastore splits at Android 10 (Q). From Q on it inserts a row under Music/recordfiles
 * and streams the file bytes into it; older versions replace the row keyed by the absolute file
 * path. The delete methods remove rows whose DATA column equals the given path.
 */
package kr.tj.m20_realmasterassist.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.constant.FilePathConst;

public class M20_FileManager {

    // 파일 경로 및 Paste 후 Bitmap 변경 포함
    public static void copyPhoto(Context mContext, String photopath, int orientation) {

        File sourceLocation = new File(photopath);
        String mExstension = sourceLocation.getName().substring(sourceLocation.getName().lastIndexOf(".") + 1, sourceLocation.getName().length()).toLowerCase(Locale.KOREA);
        // The output name keeps everything up to and including the last dot and replaces the
        // extension with "jpg": "IMG_01.png" becomes "IMG_01.jpg", and a name with no dot gives
        // just "jpg".
        String dateString = sourceLocation.getName().substring(0, sourceLocation.getName().lastIndexOf(".") + 1) + "jpg";

        // 저장 경로는 고정되어 있음
        String tempimgpath, copypath;
        // Above Pie, that is from Q on, the copy goes under the app's own data directory; earlier
        // versions use the FilePathConst base path with a fixed folder.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            tempimgpath = mContext.getDataDir() + File.separator + "imgfiles";
            copypath = mContext.getDataDir() + File.separator + "imgfiles" + File.separator + dateString;
        } else {
            tempimgpath = FilePathConst.FILE_PATH + "kr.tj.realmasterassist/imgfiles";
            copypath = FilePathConst.FILE_PATH + "kr.tj.realmasterassist/imgfiles/" + dateString;
        }

        File targetLocation = new File(tempimgpath);

        // A missing source ends the call before any folder is created.
        if (!M20_FileManagerExt.fileIsLive(photopath)) return;

        if (!targetLocation.exists()) {
            targetLocation.mkdirs();
        }

        // An older copy with the same name is removed before the new JPEG is written.
        if (M20_FileManagerExt.fileIsLive(copypath)) {
            M20_FileManagerExt.fileDelete(copypath);
        }

        M20_FileManagerExt.imagefilecopy(photopath, copypath, orientation);
    }

    public static void insertmediastore(Context mContext, String filepath, String mimetype) {

        Uri uri;

        Uri contenturi;

        // The first scan broadcast uses the URI from Utilities.changeUri; the one at the end uses
        // the MediaStore row URI instead.
        uri = Utilities.changeUri(mContext, filepath);

        TjLog.d("[ insertmediastore ] filepath : " + filepath);
        TjLog.d("[ insertmediastore ] mType : " + mimetype);

        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        File file = new File(filepath);
        ContentValues values = new ContentValues();
        // The row is flagged as music, ringtone, notification and alarm at once, with a fixed
        // artist, so the file is listed under all four audio categories.
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimetype);
        values.put(MediaStore.Audio.Media.ARTIST, "tjmedia");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);

        // RELATIVE_PATH is used from Q on in place of the DATA path that older versions store.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/recordfiles");
        } else {
            values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        }

        contenturi = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

        Uri newuri = null;

        TjLog.d("[ insertmediastore ] uri : " + contenturi);
        TjLog.d("[ insertmediastore ] DATA : " + MediaStore.Audio.Media.DATA + "=\"" + file.getAbsolutePath() + "\"");


        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {

            TjLog.d("[ insertmediastore ] getContentResolver().delete PASS" + contenturi);
            // The row is created first and the file content is written through its descriptor
            // afterwards. On this branch contenturi is only logged.
            newuri = mContext.getContentResolver().insert(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);

            try (ParcelFileDescriptor pfd = mContext.getContentResolver().openFileDescriptor(newuri, "w", null)) {
                if (pfd == null) {
                    TjLog.d("########## write fail....");
                } else {
                    try (FileInputStream fileInputStream = new FileInputStream(filepath);
                         FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor())) {

                        // 파일 복사
                        byte[] buf = new byte[1024];
                        int readlen = 0;
                        // Copies in 1 KB chunks until read returns -1.
                        while ((readlen = fileInputStream.read(buf, 0, 1024)) != -1) {
                            fileOutputStream.write(buf, 0, readlen);
                        }

                        // 스트림 닫기
                        fileInputStream.close();
                        fileOutputStream.close();

                        // Values are cleared so the update changes only IS_PENDING, marking the
                        // row as no longer pending.
                        values.clear();
                        values.put(MediaStore.Audio.Media.IS_PENDING, 0);
                        mContext.getContentResolver().update(newuri, values, null, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy deletes the new row so no empty entry stays in MediaStore.
                        mContext.getContentResolver().delete(newuri, null, null);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Before Q, an existing row with the same absolute path is deleted first, so the
            // insert does not add a second entry for that file.
            mContext.getContentResolver().delete(contenturi,
                    MediaStore.Audio.Media.DATA + "=?",
                    new String[]{file.getAbsolutePath()});

            newuri = mContext.getContentResolver().insert(contenturi, values);
            TjLog.d("[ insertmediastore ] newUri : " + newuri);
        }
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newuri));

    }

    public static void deletemediastore(Context mContext, String filepath) {
        File file = new File(filepath);

        // Only audio rows whose DATA equals the absolute path are deleted; the file on disk is
        // left in place.
        Uri contenturi = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

        Utilities.changeUri(mContext, file.getAbsolutePath());

        mContext.getContentResolver().delete(contenturi,
                MediaStore.Audio.Media.DATA + "=?",
                new String[]{file.getAbsolutePath()});
    }

    public static void deleteFromMediaScanner(Context context, String path) {
        ContentResolver cr = context.getContentResolver();
        // Only video rows are matched, and the scan broadcast is sent only when at least one row
        // was removed.
        int deleteCount = cr.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{path});
        if (deleteCount > 0) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
    }
}
