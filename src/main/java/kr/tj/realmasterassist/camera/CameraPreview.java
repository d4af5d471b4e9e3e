/*
 * SurfaceView that shows a camera preview and adds pinch zoom, tap-to-focus and a zoom seek bar.
 * The surface callbacks bind the camera to the holder, turn on continuous video focus when it is
 * supported, and start the preview. Touch input and the seek bar both change the camera's zoom and
 * keep the bar in step. A Handler hides the bar and its ratio label five seconds after the last
 * interaction. refreshCamera swaps in a new camera on the same surface.
 */
package kr.tj.realmasterassist.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import kr.tj.modcom.util.TjLog;

/**
 * Camera Preview
 */


public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder   mHolder;
    private Camera          mCamera;

    /**
     * Supplied by the caller. They show the zoom level, and startInvisibleCount hides them.
     */
    SeekBar mSeekbar;
    TextView mZoomValue;

    //Touch EVENT 줌 변경값 계산
    float mDist = 0;
    float mNewDisp = 0;

    int currentZoomLevel = 0;

    /**
     * Holds the pending hide message. It is replaced on each restart and nulled when cancelled.
     */
    private Handler _timerHandler = null;

    public CameraPreview(Context context, Camera camera, SeekBar seekBar, TextView txtZoom) {
        super(context);
        mCamera = camera;
        mSeekbar = seekBar;
        mZoomValue = txtZoom;

        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Dragging the bar cancels the hide timer, and letting go restarts it, so the bar stays
        // visible while in use.
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                startInvisibleCount();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                stopInvisibleCount();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags push the zoom to the camera. When handleZoom calls setProgress,
                // the camera is already zoomed, so that path only refreshes the label.
                if (fromUser) {
                    if (mCamera.getParameters().isZoomSupported()) {
                        Camera.Parameters params = mCamera.getParameters();
                        params.setZoom(progress);
                        mCamera.setParameters(params);
                    }
                }
                if (mCamera.getParameters().isZoomSupported()) {
                    mZoomValue.setVisibility(View.VISIBLE); //줌 배율을 보여줍니다.
                    // Zoom ratios are in hundredths. For example, an entry of 150 gives 1.5 and is
                    // shown as x1.5.
                    float ratio = (float)mCamera.getParameters().getZoomRatios().get(progress).intValue() / 100;
                    mZoomValue.setText(String.format("x%.1f", ratio));
                }
            }
        });
    }

    public void surfaceCreated(SurfaceHolder holder) {
        TjLog.d("surfaceCreated");

        try {
            // create the surface and start camera preview
            if (mCamera != null) {
                // Binding the display has to happen before startPreview. An IOException here is
                // logged and the preview is not started.
                mCamera.setPreviewDisplay(holder);
                Camera.Parameters param = mCamera.getParameters();
                List<String> modes = param.getSupportedFocusModes();
                if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                mCamera.setParameters(param);
                mCamera.startPreview();
            }
        } catch (IOException e) {
            TjLog.d("setPreviewDisplay failed: " + e.getMessage());

        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // empty. Take care of releasing the Camera preview in your activity.
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // If your preview can change or rotate, take care of those events here.
        // Make sure to stop the preview before resizing or reformatting it.

        TjLog.d("surfaceChanged");

        // Without a surface there is nothing to draw on, so the preview is left as it is.
        if (mHolder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            // The preview is stopped before it is rebound and reconfigured. Failures here and in
            // the restart below are ignored.
            mCamera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        // start preview with new settings
        try {
            mCamera.setPreviewDisplay(mHolder);

            Camera.Parameters param = mCamera.getParameters();
            List<String> modes = param.getSupportedFocusModes();
            if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            mCamera.setParameters(param);
            mCamera.startPreview();

        } catch (Exception e) {

        }
    }

    /**
     * Hides the zoom controls and points the view at a new camera on the current holder, with the
     * same focus-mode setup.
     */
    public void refreshCamera(Camera camera) {
        try {
            mZoomValue.setVisibility(View.INVISIBLE);
            mSeekbar.setVisibility(View.INVISIBLE);

            mCamera = camera;
            mCamera.setPreviewDisplay(mHolder);

            Camera.Parameters param = mCamera.getParameters();
            List<String> modes = param.getSupportedFocusModes();
            if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            mCamera.setParameters(param);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This runs outside the try, so the preview starts even if binding the display threw.
        mCamera.startPreview();
    }

    /**
     * 핀치 줌
     * 활성화 하기 전 isZoomSupported()로 줌 지원 카메라인지 여부 우선 확인
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Any exception, for example from a released camera, is logged. Returning true keeps the
        // rest of the gesture coming to this view.
        try {
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                int action = event.getActionMasked();

                /**
                 * 핀치 줌 (touch 시작 감지)
                 */
                if (event.getPointerCount() > 1) {
                    // handle multi-touch events
                    if (action == MotionEvent.ACTION_POINTER_DOWN) {
                        stopInvisibleCount();

                        // The spacing when the second finger touches becomes the baseline that the
                        // first move compares against.
                        mDist = getFingerSpacing(event);

                        currentZoomLevel = mCamera.getParameters().getZoom();
                    } else if (action == MotionEvent.ACTION_MOVE && params.isZoomSupported()) {
                        mCamera.cancelAutoFocus();
                        // Autofocus is cancelled so that it does not run against the zoom change.
                        handleZoom(event, params);
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    // 터치가 하나일 때는 포커스 설정
                    handleFocus(event, params);
                    // Only a single-finger lift focuses and restarts the timer that hides the bar.
                    startInvisibleCount();
                }

            }
        } catch (Exception e) {
            TjLog.d(e.getMessage());
        }
        return true;
    }


    /**
     * Steps the zoom by one level per move event, according to whether the fingers moved apart or
     * together, and mirrors the result on the seek bar.
     */
    private void handleZoom(MotionEvent event, Camera.Parameters params) {

        //줌 최대 범위
        int maxZoom = params.getMaxZoom();
        TjLog.d("maxZoom:" + maxZoom);

        //현재 줌 레벨
        int zoom = params.getZoom();
        TjLog.d("zoom:" + zoom);

        float newDist = getFingerSpacing(event); //신규 손가락 거리를 가져옵니다.

        //신규 손가락 거리가 더 크다면, 즉, 손가락을 벌릴 경우
        if (newDist > mDist) {
            //줌인
            zoom++;
            // The zoom is clamped to the range 0 to maxZoom. For example, with maxZoom 30 and zoom
            // already 30, spreading the fingers keeps it at 30.
            if (zoom > maxZoom) {
                zoom = maxZoom;
            }
        }
        //신규 손가락 거리가 더 작다면, 즉 손가락을 오므릴 경우
        else if (newDist < mDist) {
            //줌 아웃
            zoom--;
            if (zoom < 0) {
                zoom = 0;
            }
        }

        // The baseline moves on every event, so each step compares consecutive moves rather than
        // the first touch.
        mDist = newDist;
        params.setZoom(zoom); //설정한 줌 레벨로 변경합니다.
        mCamera.setParameters(params);
        mSeekbar.setVisibility(View.VISIBLE);
        // setProgress triggers onProgressChanged with fromUser false, which updates the ratio
        // label.
        mSeekbar.setProgress(zoom);
    }

    /**
     * Starts one autofocus pass, and only when the camera lists auto focus mode. The result
     * callback is empty.
     */
    public void handleFocus(MotionEvent event, Camera.Parameters params) {
        int pointerId = event.getPointerId(0);
        int pointerIndex = event.findPointerIndex(pointerId);

        float x = event.getX(pointerIndex);
        float y = event.getY(pointerIndex);

        List<String> supportedFocusModes = params.getSupportedFocusModes();

        if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {

            mCamera.autoFocus(new Camera.AutoFocusCallback() {

                @Override
                public void onAutoFocus(boolean b, Camera camera) {

                }
            });

        }
    }

    //두 손가락 사이의 거리
    private float getFingerSpacing(MotionEvent event) {
        // The Euclidean distance between pointers 0 and 1. Callers make sure at least two pointers
        // are down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Cancels any pending hide on the old handler first, so an earlier countdown cannot cut the
     * new five seconds short.
     */
    private void startInvisibleCount () {
        if (_timerHandler != null) {
            _timerHandler.removeMessages(1);
        }

        _timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mSeekbar.setVisibility(View.INVISIBLE);
                mZoomValue.setVisibility(View.INVISIBLE);
            }
        };

        // After 5000 ms the bar and the label are hidden.
        _timerHandler.sendEmptyMessageDelayed(1, 5000);
    }

    /**
     * Nulling the field means a later startInvisibleCount builds a fresh handler.
     */
    private void stopInvisibleCount () {
        if (_timerHandler != null) {
            _timerHandler.removeMessages(1);
            _timerHandler = null;
        }
    }
}
