/*
 * Static helpers that open a camera by id with a display rotation and release it again. A failed
 * open is logged and gives null, so callers must check the result.
 */
package kr.tj.realmasterassist.camera;

import android.hardware.Camera;

import kr.tj.modcom.util.TjLog;

public class CameraManager {

    public static final int CAMERA_LANDSCAPE_RIGHT  = 4;
    public static final int CAMERA_LANDSCAPE_LEFT   = 2;
    public static final int CAMERA_PORTRAIT_REVERSE = 3;
    public static final int CAMERA_PORTRAIT         = 1;

    public static Camera getCameraInstance(int facing, int orientation){
        Camera camera = null;
        try{
            camera = Camera.open(facing);
            // The Android API reads this value as a rotation in degrees.
            camera.setDisplayOrientation(orientation);


        }catch(Exception error){
            TjLog.d(error.getMessage());
        }
        return camera;
    }

    /**
     * Passing null does nothing, so it can be called on a camera that never opened.
     */
    public static void releaseCamera(Camera mCamera){
        if(mCamera != null){
            mCamera.release();
        }
    }
}
