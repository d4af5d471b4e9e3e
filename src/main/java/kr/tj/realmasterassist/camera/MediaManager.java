/*
 * Releases a MediaRecorder and then locks its camera again so the app can use it. It does nothing
 * when the recorder is null and logs any exception.
 */
package kr.tj.realmasterassist.camera;

import android.hardware.Camera;
import android.media.MediaRecorder;

import kr.tj.modcom.util.TjLog;

public class MediaManager {

    public static void releaseMediaRecorder(MediaRecorder recorder, Camera camera){
        if(recorder != null){
            try{
                recorder.release();
                camera.lock();
            }catch(Exception e){
                TjLog.d(e.getMessage());
            }
        }
    }
}
