/*
 * Releases a recorder and then relocks the camera for the app; failures are logged, and a null
 * recorder does nothing.
 */
package kr.tj.m10_realmasterassist.camera;

import android.hardware.Camera;
import android.media.MediaRecorder;

import kr.tj.commonModules.TjLog.TjLog;

public class MediaManager {

	public static void releaseMediaRecorder(MediaRecorder mediaRecorder, Camera camera) {
		if (mediaRecorder != null) {
			try{
				mediaRecorder.release(); // release the recorder object
				camera.lock(); 
			}catch(Exception e){
				TjLog.d(e.getMessage());
			}
		}
	}
	
}
