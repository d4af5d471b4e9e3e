/*
 * Loads the FFmpeg module through TjFFMpegManager when the application process starts; success
 * needs no further action and a failure only prints its stack trace.
 */
package kr.tj.m10_realmasterassist;

import android.app.Application;

import kr.tj.commonModules.tjffmpeg.TjFFMpegManager;
import kr.tj.commonModules.tjffmpeg.callback.ILoadCallback;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        TjFFMpegManager.load(this, new ILoadCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }
}
