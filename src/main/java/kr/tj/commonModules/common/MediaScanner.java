/*
 * Asks the platform media scanner to index one file, using a connection that is opened per
 * request. mediaScanning stores the path and connects. The scan starts in onMediaScannerConnected,
 * and onScanCompleted closes the connection, so each call runs one connect, scan and disconnect
 * cycle.
 */
package kr.tj.commonModules.common;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection mScanner;
    private String mFilepath = null;

    public MediaScanner(Context context) {
        mScanner = new MediaScannerConnection(context, this);
    }

    public static MediaScanner newInstance(Context context) {
        return new MediaScanner(context);
    }

    /**
     * The path is only held here. Nothing is scanned until the connection callback fires.
     */
    public void mediaScanning(String filepath) {
        mFilepath = filepath;
        mScanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        if (mFilepath != null) {
            String path = new String(mFilepath);
            mScanner.scanFile(path, null);    // MIME 타입은 scanFile에서 자동으로 검색됩니다.
        }
        // Clearing the path means a later connection made without a new request scans nothing.
        mFilepath = null;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Closing here ends the cycle, so the next mediaScanning call opens a fresh connection.
        mScanner.disconnect();
    }
}
