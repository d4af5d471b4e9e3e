package kr.tj.m10_realmasterassist.camera;

import android.hardware.Camera;

import kr.tj.commonModules.TjLog.TjLog;

public class CameraManager {

	// 가로/세로 보기 설정
	public static final int CAMERA_PORTRAIT = 1;					//카메라 정방향(폰의 가로보기)
	public static final int CAMERA_LANDSCAPE_LEFT = 2;				//카메라 세로보기 (폰의 세로보기)
	public static final int CAMERA_PORTRAIT_REVERSE = 3;		//카메라 역방향 (폰의 가로보기 반대)
	public static final int CAMERA_LANDSCAPE_RIGHT = 4;			//카메라 세로보기 반대
	
	/**
	 * Returns null if the camera cannot be opened. If only the orientation call fails, the opened
	 * camera is still returned. rotation is passed as degrees to setDisplayOrientation.
	 */
	public static Camera getCameraInstance(int cameraId, int rotation){
		Camera c = null;
		
	    try {
	    	c = Camera.open(cameraId);

	    	c.setDisplayOrientation(rotation);
	    }
	    catch (Exception e){
	        TjLog.d(e.getMessage());
	    }
	    
	    return c;
	}

	public static void releaseCamera(Camera c) {
        // Null-safe, so it can be called when opening failed.
        if (c != null){
        	c.release();
        }
        
	}

}
