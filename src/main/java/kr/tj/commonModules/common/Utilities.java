/*
 * Stateless static helpers for screens and data handling: a recursive font setter for view trees,
 * a date and a flag read from a BanjugiInfoData with fallbacks when it is null or incomplete,
 * integer parsing with a zero default, conversion of a file path to a MediaStore or FileProvider
 * content URI, padding that grows by system window insets, and escaping of '#' in URLs. The class
 * has no fields; setAutoPadding is the only method that leaves something behind, a listener on the
 * given view.
 */
package kr.tj.commonModules.common;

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
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.data.BanjugiInfoData;

public class Utilities {

    /**
     * Walks the tree depth-first: each child of a ViewGroup gets SANS_SERIF if it is a TextView
     * and is then recursed into, so nested layouts are covered; the view passed in is never
     * changed itself, only its descendants.
     */
    public static void setGlobalFont(View view) {
        if (view != null) {
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                int vgCnt = vg.getChildCount();
                for (int i = 0; i < vgCnt; i++) {
                    View v = vg.getChildAt(i);
                    if (v instanceof TextView) {
                      Typeface mFont = Typeface.SANS_SERIF;
                        ((TextView) v).setTypeface(mFont);
                    }
                    // Button is a TextView subclass, so buttons already got the same typeface in
                    // the branch above.
                    if(v instanceof Button) {
                      Typeface mFont = Typeface.SANS_SERIF;
                        ((Button) v).setTypeface(mFont);
                    }
                    setGlobalFont(v);
                }
            }
        } else TjLog.e("setGlobalFont","This is null  ");
    }

    /**
     * Always returns an 8-character string: the data set's new-song date when it is exactly 8
     * characters long, otherwise today's date as yyyyMMdd in the device's default time zone; a
     * 7-character stored value, for example, is replaced by today.
     */
    public static String getPublishDate(BanjugiInfoData banjugiInfoDataSet) {
        String retStr = null;
        if(banjugiInfoDataSet == null) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            retStr = dateFormat.format(calendar.getTime());
        } else {
            retStr = banjugiInfoDataSet.get_newSongDataStr();
            // Only the length is checked, so any 8 characters are returned as they are, digits or
            // not.
            if(retStr == null || retStr.equals("") || retStr.length() != 8) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                retStr = dateFormat.format(calendar.getTime());
            }
        }
        return retStr;
    }

    /**
     * A null data set gives false rather than an error.
     */
    public static boolean getExistCCm(BanjugiInfoData banjugiInfoData) {
        boolean existCCm = false;
        if(banjugiInfoData != null) {
            existCCm = banjugiInfoData.is_ccm0013();
        }
        return existCCm;
    }

    /**
     * Any parse failure, including null or non-numeric text, leaves 0, so a real "0" and bad input
     * can't be told apart.
     */
    public static int intParseDefault0(String strData) {
        int returnVal = 0;
        try {
            returnVal = Integer.parseInt(strData);
        } catch (Exception e) {
        }
        return returnVal;
    }

    /**
     * Get URI (like content://media/external/video/media/816335) to video file
     * @param context
     * @param filePath Example: /storage/emulated/0/Music/video.mp4
     * @return Example "content://media/external/video/media/816335"
     */
    public static String getVideoContentUriFromFilePath(Context context, String filePath) {
        ContentResolver videoResolver = context.getContentResolver();
        String videoPath;

        Log.d("first log", "Loading file " + filePath);

        // The id found below is appended to this external-volume base URI to build the result.
        Uri videosUri = MediaStore.Video.Media.getContentUri("external");
        Log.d("second log", "videosUri = " + videosUri.toString());

        String[] projection = {MediaStore.Video.VideoColumns._ID};
        // DATA is matched with LIKE, so '%' or '_' in the path act as wildcards. A file that the
        // external video MediaStore does not index gives null.
        Cursor cursor = videoResolver.query(videosUri, projection, MediaStore.Video.Media.DATA + " LIKE ?", new String[]{filePath}, null);

        long currentVideoId = -1;
        try {
            // No matching row leaves the id at -1.
            if (cursor.moveToFirst())
                currentVideoId = cursor.getLong(cursor.getColumnIndex(projection[0]));

            Log.d("third log", "Video ID is " + currentVideoId);
        } finally {
            cursor.close();
        }

        // An id of 816335 gives the base URI string plus "/816335"; no match gives null.
        videoPath = currentVideoId != -1 ? videosUri.toString() + '/' + currentVideoId : null;

        return videoPath;
    }

    /**
     * The authority is the package name plus ".fileprovider"; FileProvider throws
     * IllegalArgumentException if that authority has no configured path covering the file.
     */
    public static Uri changeUri(Context context, String path) {
        File file = new File(path);
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * The view's current padding becomes the base, so calling this again after insets were applied
     * would add the insets on top of already-inset padding.
     */
    public static void setAutoPadding(View view) {
        setAutoPadding(view, view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setAutoPadding(View view, final int paddingLeft, final int paddingTop, final int paddingRight, final int paddingBottom) {
        // On API levels below VANILLA_ICE_CREAM no listener is installed and the padding is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            TjLog.d(String.format("Padding before inset: L=%d, T=%d, R=%d, B=%d", paddingLeft, paddingTop, paddingRight, paddingBottom));
            ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    // Insets are added to the base captured in the final parameters, not to the
                    // current padding, so repeated inset dispatches don't accumulate; base top 16
                    // with a 24 inset gives top padding 40.
                    v.setPadding(paddingLeft + insets.getSystemWindowInsetLeft(),
                            paddingTop + insets.getSystemWindowInsetTop(),
                            paddingRight + insets.getSystemWindowInsetRight(),
                            paddingBottom + insets.getSystemWindowInsetBottom());
                    TjLog.d(String.format("Padding after inset:  L=%d, T=%d, R=%d, B=%d", paddingLeft + insets.getSystemWindowInsetLeft(),
                            paddingTop + insets.getSystemWindowInsetTop(),
                            paddingRight + insets.getSystemWindowInsetRight(),
                            paddingBottom + insets.getSystemWindowInsetBottom()));
                    // Consuming the system window insets keeps them from being passed to child
                    // views, so children don't pad for them a second time.
                    return insets.consumeSystemWindowInsets();
                }
            });
        }
    }

    /**
     * Only '#' becomes %23, so the text after it is sent instead of being read as a fragment;
     * other reserved characters pass through, and a null URL throws NullPointerException at
     * contains.
     */
    public static String makeUrlSafe(String originalUrl) {
        String workUrl = "called makeUrlSafe";
        TjLog.d("UTIL", workUrl);
        if(originalUrl.contains("#")) {
            workUrl = originalUrl.replace("#", "%23");
        } else workUrl = originalUrl;

        return workUrl;
    }
}
