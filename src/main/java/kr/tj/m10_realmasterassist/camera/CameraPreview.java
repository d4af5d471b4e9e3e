/*
 * Shows a live camera preview on a surface and lets the user zoom by pinching or by dragging a
 * seek bar, with a label showing the zoom ratio. Surface callbacks attach the camera and start the
 * preview, using continuous video focus when supported; refreshCamera swaps in another camera on
 * the same surface. Pinch moves step the zoom and push the level into the seek bar, whose listener
 * writes user drags back to the camera. A five-second handler timer hides the seek bar and label
 * once touches end.
 */
package kr.tj.m10_realmasterassist.camera;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder 	mHolder;
    private Camera 			mCamera;
    SeekBar mSeekbar;
    TextView mZoomValue;
    /**
     * Replaced on each startInvisibleCount and cleared by stopInvisibleCount, so at most one hide
     * message is pending from it.
     */
    private Handler _timerHandler = null;	// SeekBar, zoom value 타이머

    /**
     * Updated on every pinch move, so each move compares against the previous event's spacing
     * rather than the spacing at pinch start.
     */
    float mDist = 0;				//닿았던 핑거의 거리
    float mNewDisp = 0;     // 핑거사이의 새로 계산된 거리
    int currentZoomLevel = 0;
    public CameraPreview(Context context, Camera camera, SeekBar seekbar, TextView zoomValue) {
        super(context);
        mCamera = camera;

        mSeekbar = seekbar;
        mZoomValue = zoomValue;

        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        mSeekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { startInvisibleCount(); }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { stopInvisibleCount(); }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Only user drags change the camera zoom; setProgress calls from handleZoom arrive
                // with fromUser false and just refresh the label.
                if (fromUser) {

                    if(mCamera.getParameters().isZoomSupported())
                    {
                    /////////////////////////////////////////////////////////////////
                        Parameters parameters = mCamera.getParameters();
                        parameters.setZoom(progress);
                        mCamera.setParameters(parameters);
                    }
                }

                if(mCamera.getParameters().isZoomSupported()){
                    mZoomValue.setVisibility(View.VISIBLE);
                    // Progress indexes getZoomRatios, which lists ratios in hundredths for levels
                    // 0 to maxZoom, so a ratio of 150 shows as x1.5.
                    float showValue = mCamera.getParameters().getZoomRatios().get(progress) / 100.0f;
                    mZoomValue.setText(String.format("x%.1f", showValue));
                }

            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        TjLog.d("surfaceCreated");

        // The Surface has been created, now tell the camera where to draw the preview.
        try {
            if(mCamera != null) {
                // The preview needs a display surface before startPreview; focus stays in the
                // camera's current mode when continuous video is unsupported.
                mCamera.setPreviewDisplay(holder);
                Parameters parameters = mCamera.getParameters();
                if(parameters.getSupportedFocusModes().contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)){
                    parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                mCamera.setParameters(parameters);
                mCamera.startPreview();
            }
        } catch (IOException e) {
            TjLog.d("setPreviewDisplay failed: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // empty. Take care of releasing the Camera preview in your activity.
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        TjLog.d("surfaceChanged");

        // If your preview can change or rotate, take care of those events here.
        // Make sure to stop the preview before resizing or reformatting it.

        if (mHolder.getSurface() == null){
            // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            // The preview is stopped before the surface is reattached and restarted; failures in
            // either step are ignored.
            mCamera.stopPreview();
        } catch (Exception e){
            // ignore: tried to stop a non-existent preview
        }

        // start preview with new settings
        try {
            mCamera.setPreviewDisplay(mHolder);
            Parameters parameters = mCamera.getParameters();
            if(parameters.getSupportedFocusModes().contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)){
                parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            mCamera.setParameters(parameters);
            mCamera.startPreview();

        } catch (Exception e){
        }
    }


    ///////////////////////////////////////////////////////////////////////

    public void refreshCamera(Camera camera) {
        try  {
            mZoomValue.setVisibility(View.INVISIBLE);
            mSeekbar.setVisibility(View.INVISIBLE);

            mCamera = camera;
            mCamera.setPreviewDisplay(mHolder);
            Parameters parameters = mCamera.getParameters();
            if(parameters.getSupportedFocusModes().contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)){
                parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            mCamera.setParameters(parameters);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // startPreview runs even when attaching the display threw an IOException, since only the
        // setup steps are inside the try.
        mCamera.startPreview();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {
            Parameters params;
            if(mCamera != null) {
                params = mCamera.getParameters();
                final int action = event.getActionMasked();
                // Two or more pointers mean a pinch: the extra finger going down records the
                // starting spacing and stops the hide timer, and later moves zoom if the camera
                // supports it.
                if (event.getPointerCount() > 1) {
                    if (action == MotionEvent.ACTION_POINTER_DOWN) {
                        stopInvisibleCount();
                        mDist = getFingerSpacing(event);
                        currentZoomLevel = mCamera.getParameters().getZoom();
                    } else if (action == MotionEvent.ACTION_MOVE && params.isZoomSupported()) {
                        mCamera.cancelAutoFocus();
                        handleZoom(event, params);
                    }
                } else {
                    // single touch logic
                    if (action == MotionEvent.ACTION_UP) {
                        // A lone finger lifting requests focus and restarts the five-second hide
                        // timer.
                        handleFocus(event, params);
                        startInvisibleCount();
                    }
                }
            }
        }catch(Exception e){
            TjLog.d(e.getMessage());
        }
        // Returning true for every event, ACTION_DOWN included, keeps this view receiving the
        // later move and up events of the gesture.
        return true;
    }


    private void handleZoom(MotionEvent event, Parameters params) {
        int maxZoom = params.getMaxZoom();
        TjLog.d("maxZoom:" + maxZoom);
        int zoom = params.getZoom();
        TjLog.d("zoom:" + zoom);

        float newDist = getFingerSpacing(event);
        // Each move changes zoom by exactly one level whatever the spacing change, and equal
        // spacing leaves it unchanged; with maxZoom 30 and zoom 30, spreading gives 31, clamped
        // back to 30.
        if (newDist > mDist) {
            //zoom in
            zoom++;
            if (zoom > maxZoom)
                zoom = maxZoom;
        } else if (newDist < mDist) {
            //zoom out
            zoom--;
            if (zoom < 0)
                zoom = 0;
        }
        mDist = newDist;
        params.setZoom(zoom);
        mCamera.setParameters(params);

        mSeekbar.setVisibility(View.VISIBLE);
        // When the level changes, setProgress fires the listener with fromUser false, which shows
        // the ratio label.
        mSeekbar.setProgress(zoom);
    }

    public void handleFocus(MotionEvent event,Parameters params) {
        int pointerId = event.getPointerId(0);
        int pointerIndex = event.findPointerIndex(pointerId);
        // Get the pointer's current position
        float x = event.getX(pointerIndex);
        float y = event.getY(pointerIndex);

        List<String> supportedFocusModes = params.getSupportedFocusModes();
        // Autofocus is requested only when the device lists FOCUS_MODE_AUTO; the result callback
        // does nothing.
        if (supportedFocusModes != null
                && supportedFocusModes.contains(Parameters.FOCUS_MODE_AUTO)) {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean b, Camera camera) {
                    // currently set to auto-focus on single touch
                }
            });
        }

    }

    /** Determine the space between the first two fingers */
    private float getFingerSpacing(MotionEvent event) {
        // Straight-line distance between pointers 0 and 1, so points (0,0) and (30,40) give 50;
        // callers ensure at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    private void startInvisibleCount(){

        // Cancels the previous handler's pending hide before replacing it, so repeated calls
        // restart the countdown instead of stacking hides.
        if(_timerHandler != null){
            _timerHandler.removeMessages(1);
        }

        // The no-argument Handler binds to the calling thread's Looper, here the UI thread
        // delivering touch and seek bar events, so message 1 hides the views after 5000 ms on that
        // thread.
        _timerHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                mSeekbar.setVisibility(View.INVISIBLE);
                mZoomValue.setVisibility(View.INVISIBLE);
            }
        };
        _timerHandler.sendEmptyMessageDelayed(1, 5000);
    }

    private void stopInvisibleCount(){
        // Removing the message and dropping the handler keeps the controls visible while a finger
        // is on the seek bar or a pinch is in progress.
        if(_timerHandler != null){
            _timerHandler.removeMessages(1);
            _timerHandler = null;
        }
    }
}
