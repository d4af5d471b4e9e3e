/*
 * Static UI and data helpers. They apply a sans-serif typeface through a view tree and give the
 * publication date as yyyyMMdd, taken from the global info or today's date. Other helpers read a
 * flag from that info, parse an int with 0 as the default, build a file Uri that fits the API
 * level, and look up a video's MediaStore content Uri by file path.
 */
package kr.tj.realmasterassist.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.data.BanjugiInfoData;

public class Utilities {
    /**
     * Recurses depth-first through child views; the root itself is never restyled even if it is a
     * TextView. A Button also passes the TextView check, so it gets the same typeface twice.
     */
    public static void setGlobalFont(View view) {

        if (view != null) {
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                int vgCnt = vg.getChildCount();
                for (int i = 0; i < vgCnt; i++) {
                    View v = vg.getChildAt(i);
                    if (v instanceof TextView) {
                        ((TextView) v).setTypeface(Typeface.SANS_SERIF);
                    }
                    if (v instanceof Button) {
                        ((Button) v).setTypeface(Typeface.SANS_SERIF);
                    }
                    setGlobalFont(v);
                }
            }
        } else {
            TjLog.e("setGlobalFont" , "This is null  ");
        }

    }

    /**
     * A stored value is used only when it is non-null and exactly eight characters long; otherwise
     * today's date in the default time zone is formatted, e.g. a six-character value is replaced
     * by today's yyyyMMdd.
     */
    public static String getPublishDate() {
        BanjugiInfoData banjugiInfoData = GlobalVar.getInstance().get_banjugiInfo();
        String publicationDate = "";

        if (banjugiInfoData == null) {
            Calendar today = Calendar.getInstance(); //오늘날자 가져오기

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

            publicationDate = sdf.format(today.getTime());

        } else {
            publicationDate = banjugiInfoData.get_newSongDataStr();
            if (publicationDate == null || publicationDate.equals("") || publicationDate.length() != 8) {
                Calendar today = Calendar.getInstance(); //오늘날자 가져오기
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                publicationDate = sdf.format(today.getTime() );
            }
        }

        return publicationDate;
    }

    /**
     * With no info loaded, this returns false.
     */
    public static boolean getExistCCm() {
        BanjugiInfoData banjugiInfoData = GlobalVar.getInstance().get_banjugiInfo();
        if (banjugiInfoData  == null) {
            return false;
        } else {
            return banjugiInfoData.is_ccm0013();
        }
    }

    /**
     * Null, empty, non-numeric or out-of-range text all give 0, as in "12a" giving 0, so a real
     * "0" cannot be told apart from bad input.
     */
    public static int intParseDefault0(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
    public static Uri changeUri(Context context, String path){
        File file = new File(path);
        if(file.exists()){
            try {
                if(Build.VERSION.SDK_INT < 24) {
                    return Uri.fromFile(file);
                }
                else{
                    return FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", file);
                }
            }
            catch (Exception e){
                TjLog.d(e.getMessage());
            }
        }
        else{
            TjLog.d("TAG",  "file not");
        }
        return null;
    }

    public static String getVideoContentUriFromFilePath(Context context, String videoFilePath) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri videosUri = null;
        Log.d("first log", "Loading file " + videoFilePath);
        videosUri = MediaStore.Video.Media.getContentUri("external");
        Log.d("second log", "videosUri = " + videosUri.toString());

        long videoId = -1;

        String[] projection = new String[] {MediaStore.Video.Media._ID};

        // Searches the external video collection for rows whose DATA column matches the given path
        // and returns only their _ID column.
        Cursor cursor = contentResolver.query(videosUri, projection, MediaStore.Video.Media.DATA + " LIKE ?",
                new String[] { videoFilePath }, null);
        if (cursor != null) {
            // No matching item in the MediaStore leaves videoId at -1.
            if (cursor.moveToFirst()) {
                // If several rows match, only the first row's ID is used.
                int columnIndex = cursor.getColumnIndex(projection[0]);
                videoId = cursor.getLong(columnIndex);
            }

            Log.d("third log", "Video ID is " + videoId);
            cursor.close();
        }
        // Appends the ID to the collection Uri, so ID 42 gives the collection Uri followed by
        // "/42". A null cursor or no matching row gives null.
        return videoId != -1 ? videosUri.toString() + "/" + videoId : null;
    }
}
