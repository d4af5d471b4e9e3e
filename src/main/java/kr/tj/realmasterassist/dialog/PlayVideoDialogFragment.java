/*
 * Shows a camera preview and records 720p MP4 video of a karaoke performance, then registers each
 * finished file in the device media library. Recording is driven by the karaoke side: tapping
 * record sends request 4500, either at once or after a countdown whose length comes from shared
 * preferences. Only the socket reply with command 4500 or 4501 prepares MediaRecorder and starts
 * it. Stopping comes from the record button, the back button, or socket commands 4550 and 4511;
 * each of these stop paths releases the recorder, shows the camera and delay buttons again and
 * passes the song info kept in the record button's tag to insertMediaInfo. An orientation listener
 * tracks device rotation to animate the buttons and to choose the rotation hint written into the
 * file, and it is disabled while a recording is prepared and running.
 */
package kr.tj.realmasterassist.dialog;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.FilePacketConstants;
import kr.tj.modcom.socket.packet.structs.ResRecordSongInfo;
import kr.tj.modcom.util.Path;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.camera.CameraManager;
import kr.tj.realmasterassist.camera.CameraPreview;
import kr.tj.realmasterassist.camera.MediaManager;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.dialog.base.BaseDialogFragment;

/**
 * ValidFragment is suppressed because the only constructor takes an argument. The host forwards
 * karaoke events through recieveFromService and recieveFromSocket, and calls set_mode to pick the
 * folder used on Android 9 and lower.
 */
@SuppressLint("ValidFragment")
public class PlayVideoDialogFragment extends BaseDialogFragment {

    // extended orientation values used alongside Configuration.ORIENTATION_PORTRAIT / ORIENTATION_LANDSCAPE
    private static final int ORIENTATION_PORTRAIT_REVERSE = 3;
    /**
     * The values 3 and 4 never equal Configuration.ORIENTATION_PORTRAIT (1) or
     * ORIENTATION_LANDSCAPE (2), so _orientationExt and getOrient can mix both sets in one switch.
     */
    private static final int ORIENTATION_LANDSCAPE_REVERSE = 4;

    /**
     * Opened in onCreateView and swapped by the camera-type button. It is unlocked and handed to
     * MediaRecorder in prepareVideoRecorder, and released in onDestroy.
     */
    private Camera _camera;
    private CameraPreview _preview;
    private ImageView _camtype, _playvideo;
    private MediaRecorder _mediaRecorder;
    private ImageView _settime;
    private TextView _dispdelaytime;
    /**
     * Countdown in seconds. It is loaded from the DELAY_TIME preference when record is tapped and
     * decremented once per tick by the handler in startPlayVideo.
     */
    private int _delayTime = 0;
    /**
     * Camera index from findCameraID. It is also passed to CamcorderProfile.get and
     * findCameraType, so it must stay in step with _camera.
     */
    private int _camID = 0;
    private boolean _isRecording = false;
    private OrientationEventListener _orientationListener = null;
    /**
     * _orientation holds only the coarse family, portrait or landscape, and decides which button
     * animation runs. _orientationExt records the direction, including the two reverse values, and
     * getOrient turns it into degrees.
     */
    private int _orientation = Configuration.ORIENTATION_PORTRAIT;
    private int _orientationExt = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Replaced on each startPlayVideo and set to null by stopPlayVideo. Every tick uses message
     * code 1, which is the code both methods remove.
     */
    private Handler _timerHandler = null;
    /**
     * Set by socket command 2500 or by set_mode. Only getVideoPath reads it, and only on Android 9
     * and lower: 2 picks the MIDI subfolder and every other value picks MRAR.
     */
    private int _mode = 0;
    private SoundPool _soundPool = null;
    /**
     * The beep loaded into _soundPool; the countdown plays it during its last ten seconds.
     */
    private int _soundID;

    Button _btn_back;
    TextView _zoomvalue;
    SeekBar _zoomseekbar;

    public interface CallBackListener
    {
        void onClick(String param);
    }
    /**
     * Receives "E" from dismiss(), which calls it unconditionally, so a null listener from the
     * constructor would throw there.
     */
    private CallBackListener _clickListner = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_playvideo, container, false);

        _btn_back = (Button)v.findViewById(R.id.btn_back);
        _btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A recording in progress is finished before the dialog closes: the recorder is
                // released, the file is registered and request 4510 is sent, the same steps the
                // record button uses to stop.
                if(_isRecording == true)
                {
                    _camtype.setVisibility(View.VISIBLE);
                    _settime.setVisibility(View.VISIBLE);
                    _playvideo.setSelected(false);
                    // stop recording and release camera
                    MediaManager.releaseMediaRecorder(_mediaRecorder, _camera); // release the MediaRecorder object
                    _isRecording = false;
                    ResRecordSongInfo resInfo = (ResRecordSongInfo)_playvideo.getTag();
                    insertMediaInfo(resInfo);

                    _mainActivity.requestToKaraoke(0, 4510);
                }

                PlayVideoDialogFragment.this.dismiss();
            }
        });

        // One stream is enough because the countdown only ever plays the single beep.
        _soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        _soundID = _soundPool.load(_mainActivity, R.raw.cambeep, 1);

        // The preview always starts on the first back-facing camera; the camera-type button can
        // switch it later.
        _camID = findCameraID(Camera.CameraInfo.CAMERA_FACING_BACK);
        _camera = CameraManager.getCameraInstance(_camID, 90);

        _zoomvalue = (TextView)v.findViewById(R.id.zoomvalue);
        _zoomseekbar = (SeekBar)v.findViewById(R.id.zoomseekbar);

        // The SeekBar range becomes 0 to the camera's maximum zoom index. CameraPreview receives
        // both the bar and the value label.
        _zoomseekbar.setMax(_camera.getParameters().getMaxZoom());

        _preview = new CameraPreview(_mainActivity, _camera, _zoomseekbar, _zoomvalue);


        FrameLayout preview = (FrameLayout)v.findViewById(R.id.camera_preview);
        preview.addView(_preview);

        _camtype = (ImageView)v.findViewById(R.id.camtype);
        _playvideo = (ImageView)v.findViewById(R.id.record);
        _settime = (ImageView)v.findViewById(R.id.time);


        _camtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On a device with no front camera the current camera stays and the tap does
                // nothing.
                if(findCameraID(Camera.CameraInfo.CAMERA_FACING_FRONT) == -1)
                {
                    return;
                }
                // Toggles cameras: from the back camera it moves to the front one, from anything
                // else to the back one. The old instance is released before the next is opened,
                // since a camera can be held by only one client. refreshCamera then hands the new
                // instance to the preview.
                if(_camID == findCameraID(Camera.CameraInfo.CAMERA_FACING_BACK))
                {
                    _camID = findCameraID(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    CameraManager.releaseCamera(_camera);
                    _camera = CameraManager.getCameraInstance(_camID, 90);
                }
                else
                {
                    _camID = findCameraID(Camera.CameraInfo.CAMERA_FACING_BACK);
                    CameraManager.releaseCamera(_camera);
                    _camera = CameraManager.getCameraInstance(_camID, 90);
                }
                _preview.refreshCamera(_camera);
            }
        });

        _playvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping also re-enables the orientation listener that prepareVideoRecorder
                // disabled, so the next recording gets a current rotation hint.
                if(_isRecording)
                {
                    _camtype.setVisibility(View.VISIBLE);
                    _settime.setVisibility(View.VISIBLE);
                    _playvideo.setSelected(false);
                    // stop recording and release camera
                    MediaManager.releaseMediaRecorder(_mediaRecorder, _camera); // release the MediaRecorder object
                    _isRecording = false;
                    _orientationListener.enable();

                    ResRecordSongInfo resInfo = (ResRecordSongInfo)_playvideo.getTag();
                    insertMediaInfo(resInfo);

                    _mainActivity.requestToKaraoke(0, 4510);
                }
                else
                {
                    // Starting here only sends a request; MediaRecorder starts later, when
                    // recieveFromSocket sees command 4500 or 4501. A delay of 0 sends 4500 at
                    // once; otherwise the countdown sends it when it reaches zero.
                    SharedPreferences prefs = _mainActivity.getSharedPreferences("REALMASTER_ASSIST_INFO", Context.MODE_PRIVATE);
                    _delayTime = prefs.getInt("DELAY_TIME", 0);

                    if(_delayTime == 0)
                    {
                        _mainActivity.requestToKaraoke(0, 4500);
                    }
                    else
                    {
                        startPlayVideo();
                    }
                }
            }
        });

        _settime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The saved delay is read here only to mark the matching menu item; the new choice
                // is written inside the item listener.
                SharedPreferences prefs = _mainActivity.getSharedPreferences("REALMASTER_ASSIST_INFO", Context.MODE_PRIVATE);

                int delay = prefs.getInt("DELAY_TIME", 0);

                PopupMenu popup = new PopupMenu(_mainActivity, v);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // commit() writes synchronously, so the next record tap reads the new
                        // delay.
                        SharedPreferences.Editor editor = _mainActivity.getSharedPreferences("REALMASTER_ASSIST_INFO", Context.MODE_PRIVATE).edit();

                        switch (item.getItemId()) {
                            case R.id.noset:

                                editor.putInt("DELAY_TIME", 0);
                                editor.commit();
                                return true;

                            case R.id.set10:

                                editor.putInt("DELAY_TIME", 10);
                                editor.commit();
                                return true;

                            case R.id.set30:

                                editor.putInt("DELAY_TIME", 30);
                                editor.commit();
                                return true;

                            case R.id.set60:

                                editor.putInt("DELAY_TIME", 60);
                                editor.commit();
                                return true;

                            default:
                                return false;
                        }
                    }
                });

                popup.inflate(R.menu.times);

                // Menu items are checked by position, 0 to 3 for 0, 10, 30 and 60 seconds. Any
                // other stored value marks the first item.
                switch (delay)
                {
                    case 0:
                        popup.getMenu().getItem(0).setChecked(true);
                        break;
                    case 10:
                        popup.getMenu().getItem(1).setChecked(true);
                        break;
                    case 30:
                        popup.getMenu().getItem(2).setChecked(true);
                        break;
                    case 60:
                        popup.getMenu().getItem(3).setChecked(true);
                        break;
                    default:
                        popup.getMenu().getItem(0).setChecked(true);
                        break;
                }

                popup.show();
            }
        });

        _dispdelaytime = (TextView)v.findViewById(R.id.disptime);
        // Tapping the countdown digits closes the dialog, and onDestroy then cancels the countdown
        // through stopPlayVideo.
        _dispdelaytime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayVideoDialogFragment.this.dismiss();
                     }
        });

        _orientationListener = new OrientationEventListener(_mainActivity, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Angles 0–80, 140–260 and 320–359 count as portrait; 81–139 and 261–319 count as
                // landscape. The listener also reports -1 when the device lies flat: that value
                // matches no portrait range, so it takes the landscape branch without changing
                // _orientationExt.
                if((orientation >= 0 && orientation <= 80) || (orientation >= 140 && orientation <= 260) || (orientation >= 320))
                {
                    // Work happens only when the family changes, so _orientationExt is captured at
                    // that moment. For example, turning from 100 to 200 stores PORTRAIT_REVERSE,
                    // and a later turn to 30 stays in the portrait family and keeps it.
                    if(_orientation != Configuration.ORIENTATION_PORTRAIT)
                    {
                        if(orientation >= 0 && orientation <= 80)
                            _orientationExt = Configuration.ORIENTATION_PORTRAIT;
                        else if(orientation >= 140 && orientation <= 260)
                            _orientationExt = ORIENTATION_PORTRAIT_REVERSE;
                        else if(orientation >= 320)
                            _orientationExt = Configuration.ORIENTATION_PORTRAIT;


                        TjLog.d("chante portrait");
                        _orientation = Configuration.ORIENTATION_PORTRAIT;
                        Animation anim = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_cam_btn_rotate_return);
                        Animation anim2 = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_cam_btn_rotate_return);
                        Animation anim3 = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_cam_btn_rotate_return);
                        Animation anim4 = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_cam_btn_rotate_return);
                        // Buttons hidden during recording are skipped; the record button is always
                        // visible and always animated.
                        if(_camtype.getVisibility() == View.VISIBLE)
                            _camtype.startAnimation(anim);
                        _playvideo.startAnimation(anim2);
                        if(_settime.getVisibility() == View.VISIBLE)
                            _settime.startAnimation(anim3);
                        if(_dispdelaytime.getVisibility() == View.VISIBLE)
                            _dispdelaytime.startAnimation(anim4);
                    }
                }
                else
                {
                    if(_orientation != Configuration.ORIENTATION_LANDSCAPE)
                    {
                        // 81–139 maps to LANDSCAPE_REVERSE and 261–319 to LANDSCAPE. For example,
                        // 300 gives LANDSCAPE, which getOrient turns into 0 degrees on the back
                        // camera.
                        if(orientation > 80 && orientation < 140)
                            _orientationExt = ORIENTATION_LANDSCAPE_REVERSE;
                        else if(orientation > 260 && orientation < 320)
                            _orientationExt = Configuration.ORIENTATION_LANDSCAPE;

                        TjLog.d("chante landscape");
                        _orientation = Configuration.ORIENTATION_LANDSCAPE;
                        Animation anim = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_cam_btn_rotate);
                        Animation anim2 = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_cam_btn_rotate);
                        Animation anim3 = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_cam_btn_rotate);
                        Animation anim4 = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_cam_btn_rotate);
                        if(_camtype.getVisibility() == View.VISIBLE)
                            _camtype.startAnimation(anim);
                        _playvideo.startAnimation(anim2);
                        if(_settime.getVisibility() == View.VISIBLE)
                            _settime.startAnimation(anim3);
                        if(_dispdelaytime.getVisibility() == View.VISIBLE)
                            _dispdelaytime.startAnimation(anim4);
                    }
                }
            }
        };

        // Without an orientation sensor the listener stays off and _orientationExt stays at its
        // initial PORTRAIT, which gives a hint of 90 on the back camera.
        if(_orientationListener.canDetectOrientation() == true){
            _orientationListener.enable();
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending countdown ticks are cancelled first so that no tick runs after teardown. Then
        // the recorder is released, then the camera, then the beep, and orientation callbacks
        // stop.
        stopPlayVideo();

        MediaManager.releaseMediaRecorder(_mediaRecorder, _camera); // release the MediaRecorder object
        CameraManager.releaseCamera(_camera);
        _soundPool.release();
        _orientationListener.disable();
    }

    public PlayVideoDialogFragment(CallBackListener listener){
        this._clickListner = listener;
    }

    @Override
    public void dismiss() {
        // The listener is told before the dialog actually closes.
        _clickListner.onClick("E");
        super.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void recieveFromService(int msgType, Object object) {
        TjLog.d("PlayVideoDialogFragment", "mMsgType:" + msgType);
        // Only message type 0 with status 7 is handled. During a recording, and with comVer of at
        // least 3, it sends request 4550; the socket reply to that with data 0 stops the
        // recording.
        switch (msgType) {
            case 0:
            {
                int constatus = (int)object;
                TjLog.d("PlayVideoDialogFragment", "constatus " + constatus);

                switch(constatus)
                {
                    case 7:
                    {
                        if(GlobalVar.getInstance().get_banjugiInfo().get_comVer() >= 3 && _isRecording == true)
                        {
                            _mainActivity.requestToKaraoke(0, 4550);
                        }
                    }
                    break;
                }
            }
            break;
        }
    }

    public void recieveFromSocket(int msgType, AbsSocketClientManager.CallBackData data) {
        int subcode = Integer.valueOf(data.get_subCode());
        int cmd = data.get_cmd();

        // Every handled command arrives as message type 102. Subcode 1 carries the mode, start and
        // 4550 replies; subcode 0 carries 4511.
        switch(msgType)
        {
            case 102:
            {
                switch (subcode)
                {
                    case 1:
                    {
                        switch(cmd)
                        {
                            case 2500:

                                _mode = (int)data.get_data();
                                TjLog.d("PlayVideoDialog:" + _mode);

                                break;

                            // 4500 answers the request sent by the record button or the countdown.
                            // 4501 also cancels any running countdown first, and is acknowledged
                            // with request 4501 and byte 1 once prepareVideoRecorder returns,
                            // whether or not preparation succeeded.
                            case 4500:
                            case 4501:
                            {
                                if(cmd == 4501)
                                    stopPlayVideo();

                                // A start that arrives while already recording is ignored, so
                                // repeated replies never open a second recorder.
                                if(_isRecording == false)
                                {
                                    _camtype.clearAnimation();
                                    _camtype.setVisibility(View.INVISIBLE);
                                    _settime.clearAnimation();
                                    _settime.setVisibility(View.INVISIBLE);

                                    ResRecordSongInfo resInfo = (ResRecordSongInfo)data.get_data();
                                    String strPath = getVideoPath(resInfo);
                                    // The song info is kept in the record button's tag so that
                                    // every stop path can rebuild the same file path and register
                                    // the file.
                                    _playvideo.setTag(resInfo);
                                    boolean isPrepared = prepareVideoRecorder(strPath);
                                    if(cmd == 4501)
                                        _mainActivity.requestToKaraoke(0, 4501, (byte)0x01);
                                    try
                                    {
                                        // A failed prepare is turned into the same exception as a
                                        // failed start, so both share one recovery path.
                                        if(!isPrepared) throw new IllegalStateException("prepare failed");
                                        _mediaRecorder.start();
                                    }
                                    catch (IllegalStateException e)
                                    {
                                        // Recovery restores the buttons and orientation tracking,
                                        // releases the recorder, and lets insertMediaInfo register
                                        // whatever file exists; that method returns early when no
                                        // duration can be read. It then sends 4510 and leaves
                                        // _isRecording false.
                                        TjLog.d("PlayVideoDialgFragment", e.getMessage());
                                        Toast.makeText(_mainActivity, "동영상 촬영을 시작 할 수 없습니다.\r\n마이크를 사용하는 서비스가 실행 중이면 해당 서비스 종료 후 다시 시도 하십시오.", Toast.LENGTH_LONG).show();
                                        _camtype.setVisibility(View.VISIBLE);
                                        _settime.setVisibility(View.VISIBLE);
                                        _orientationListener.enable();
                                        MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);
                                        insertMediaInfo(resInfo);
                                        _mainActivity.requestToKaraoke(0, 4510);
                                        return;
                                    }
                                    // The state changes only after start() returns, so a recorder
                                    // that failed to start is never marked as recording.
                                    _playvideo.setSelected(true);
                                    _isRecording = true;

                                }
                            }
                            break;

                            case 4550:

                                // Data 0 means stop. Other bytes are ignored, and so is 0 when
                                // nothing is recording.
                                if(((Byte)data.get_data()) == 0x00)
                                {
                                    if(_isRecording == true)
                                    {
                                        _camtype.setVisibility(View.VISIBLE);
                                        _settime.setVisibility(View.VISIBLE);
                                        _playvideo.setSelected(false);
                                        // stop recording and release camera
                                        MediaManager.releaseMediaRecorder(_mediaRecorder, _camera); // release the MediaRecorder object
                                        _isRecording = false;
                                        _orientationListener.enable();
                                        insertMediaInfo((ResRecordSongInfo)_playvideo.getTag());
                                    }
                                }
                                break;
                        }
                    }
                    break;

                    case 0:
                    {
                        // 4511 on subcode 0 stops a recording the way the stop button does, but
                        // sends no 4510 back.
                        if(cmd == 4511 && _isRecording == true)
                        {
                            _camtype.setVisibility(View.VISIBLE);
                            _settime.setVisibility(View.VISIBLE);
                            _playvideo.setSelected(false);
                            // stop recording and release camera
                            MediaManager.releaseMediaRecorder(_mediaRecorder, _camera); // release the MediaRecorder object
                            _isRecording = false;
                            _orientationListener.enable();
                            insertMediaInfo((ResRecordSongInfo)_playvideo.getTag());
                        }
                    }
                    break;
                }
            }
            break;
        }
    }

    private boolean prepareVideoRecorder(String strPath){

        // Disabling the listener freezes _orientationExt, so the hint that getOrient gives just
        // below holds for the whole file.
        _orientationListener.disable();
        _mediaRecorder = new MediaRecorder();

        // Step 1: Unlock and set camera to MediaRecorder
        _camera.unlock();
        // Camera.unlock must come before setCamera so that MediaRecorder can take the camera over.
        _mediaRecorder.setCamera(_camera);

        // Step 2: Set sources
        _mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        // MediaRecorder needs the sources set before setProfile and the output file set after it;
        // other orders make the setters throw IllegalStateException.
        _mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        // Step 3: Set a CamcorderProfile
        _mediaRecorder.setProfile(CamcorderProfile.get(_camID, CamcorderProfile.QUALITY_720P));
        // The hint only tags the file with a rotation. For example, a back camera held in reverse
        // portrait gives 270.
        _mediaRecorder.setOrientationHint(getOrient());

        // Step 4: Set output file
        _mediaRecorder.setOutputFile(strPath);

        // Step 5: Prepare configured MediaRecorder
        try
        {
            // Both failure types release the recorder and return false. The orientation listener
            // stays disabled here; the caller's catch block enables it again.
            _mediaRecorder.prepare();
        }
        catch (IllegalStateException e) {

            MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);
            return false;
        } catch (IOException e) {
            MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);
            return false;
        }
        return true;
    }

    private int findCameraID(int findType)
    {
        // Returns the first camera index whose facing matches, or -1 when none does. The
        // camera-type button relies on -1 to detect a missing front camera.
        int total_camera = Camera.getNumberOfCameras();

        for (int i = 0; i < total_camera; i++)
        {
            // check the facing of each camera
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == findType)
            {
                return i;
            }
        }

        return -1;
    }

    private int findCameraType(int idx)
    {
        // Asks the system for the facing on each call, so the answer follows whatever _camID
        // currently is.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(idx, info);
        return info.facing;
    }

    private int getOrient()
    {
        // Portrait values differ between cameras, while landscape values are the same. Portrait
        // gives 90 on the back camera and 270 on the front, and reverse portrait gives 270 and 90.
        // Landscape gives 0 and reverse landscape 180 on either camera.
        if(findCameraType(_camID) == Camera.CameraInfo.CAMERA_FACING_BACK)
        {
            switch (_orientationExt)
            {
                case Configuration.ORIENTATION_PORTRAIT:
                    return 90;

                case ORIENTATION_LANDSCAPE_REVERSE:
                    return 180;

                case Configuration.ORIENTATION_LANDSCAPE:
                    return 0;

                case ORIENTATION_PORTRAIT_REVERSE:
                    return 270;
            }

            // _orientationExt is only ever assigned the four values above, so these fallbacks of
            // 270 here and 90 for the front camera are not reached.
            return 270;
        }
        else
        {
            switch (_orientationExt)
            {
                case Configuration.ORIENTATION_PORTRAIT:
                    return 270;

                case ORIENTATION_LANDSCAPE_REVERSE:
                    return 180;

                case Configuration.ORIENTATION_LANDSCAPE:
                    return 0;

                case ORIENTATION_PORTRAIT_REVERSE:
                    return 90;
            }

            return 90;
        }
    }

    private void startPlayVideo()
    {
        TjLog.d("startPlayVideo");
        // Ticks from an earlier handler are cancelled before it is replaced, so two countdowns
        // never run at once.
        _dispdelaytime.setVisibility(View.VISIBLE);

        if(_timerHandler != null)
            _timerHandler.removeMessages(1);

        _timerHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                // Each tick runs once per second, with _delayTime as the seconds left. Trace for
                // 10: the ticks show 10 down to 1, then the eleventh tick, about ten seconds after
                // the tap, hides the digits and sends 4500. Afterwards _delayTime is -1 and no
                // further tick is scheduled.
                if(_delayTime == 0)
                {
                    _dispdelaytime.clearAnimation();
                    _dispdelaytime.setVisibility(View.INVISIBLE);

                    _mainActivity.requestToKaraoke(0, 4500);
                }
                else if(_delayTime <= 10)
                {
                    // Beeps sound only in the last ten seconds: one plain beep per second from 10
                    // down to 3, a loop count of 2 at double rate at 2, and a loop count of 5 at
                    // rate 4.0 at 1, so the final seconds sound denser. With a 30 or 60 second
                    // delay the earlier seconds are silent.
                    if(_delayTime == 1)
                    {
                        _soundPool.play(_soundID, 1.0f, 1.0f, 1, 5, 4.0f);
                    }
                    else if(_delayTime == 2)
                    {
                        _soundPool.play(_soundID, 1.0f, 1.0f, 1, 2, 2.0f);
                    }
                    else
                    {
                        _soundPool.play(_soundID, 1.0f, 1.0f, 1, 0, 1.0f);
                    }

                    _dispdelaytime.setText(String.format("%d",_delayTime));
                    _timerHandler.sendEmptyMessageDelayed(1, 1000);
                }
                else
                {
                    _dispdelaytime.setText(String.format("%d",_delayTime));
                    _timerHandler.sendEmptyMessageDelayed(1, 1000);
                }

                // The decrement comes after the display, so the digit shown is the number of ticks
                // left before the one that sends 4500.
                _delayTime--;
            }
        };

        _timerHandler.sendEmptyMessage(1);
    }

    private void stopPlayVideo()
    {
        TjLog.d("stopPlayVideo");
        // Also works with no countdown running: the null check skips the removal, and only the
        // digits are hidden.
        _dispdelaytime.clearAnimation();
        _dispdelaytime.setVisibility(View.INVISIBLE);

        if(_timerHandler != null) {
            TjLog.d("stopPlayVideo ok");
            _timerHandler.removeMessages(1);
            _timerHandler = null;
        }
    }

    private String getVideoPath(ResRecordSongInfo resInfo){
        String strPath = "";
        String strDir = "";
        // Build.VERSION_CODES.P is API 28, so Android 10 and later use one RECORD folder, while
        // older versions split by _mode. For file name "abc" and _mode 2 on Android 9, the result
        // is the movie folder plus RECORD/MIDI/abc.mp4.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            strDir = String.format("%s%s/", FilePacketConstants.getMovieFolderPath(), "RECORD");
        }
        else{
            if(_mode == 2)
                strDir = String.format("%s%s/%s/", FilePacketConstants.getMovieFolderPath(), "RECORD", "MIDI");
            else
                strDir = String.format("%s%s/%s/", FilePacketConstants.getMovieFolderPath(), "RECORD", "MRAR");
       }
        // insertMediaInfo calls this method again when recording stops, so it relies on resInfo,
        // and before Android 10 also _mode, being unchanged since recording started.
        strPath = strDir + getRecordFileName(strDir, String.format("%s.mp4", resInfo.get_fileName()));

        File dirPath = new File(Path.getFolderpath(strPath));
        // Creates the parent folder so that MediaRecorder can open the output file.
        if(dirPath.exists() == false)
            dirPath.mkdirs();

        return strPath;
    }

    private static String getRecordFileName(String strDir, String fileName) {
        try {
            // Comparing canonical paths keeps the file inside strDir. A name such as ../x.mp4
            // resolves outside, fails the prefix test and is cut down to x.mp4 by getName(). The
            // separator suffix stops a sibling folder with the same name prefix from passing.
            String base = new File(strDir).getCanonicalPath();
            String target = new File(strDir, fileName).getCanonicalPath();
            if (target.startsWith(base + File.separator))
                return fileName;
        } catch (IOException e) {
            // An IOException while resolving canonical paths also falls back to the bare name.
            TjLog.d("PlayVideoDialogFragment", e.getMessage());
        }
        return new File(fileName).getName();
    }

    private void insertMediaInfo(ResRecordSongInfo resInfo){
        // On Android 10 and later the recording is copied into a new MediaStore row under
        // Movies/TJMEDIA. The row is inserted with IS_PENDING 1, filled through a write descriptor
        // in 1 KB chunks, then published by setting IS_PENDING back to 0. A copy error deletes the
        // row instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            String strPath = "";
            strPath = getVideoPath(resInfo);

            TjLog.d("########## strPath : " + strPath);
            long duration = readDuration(strPath);
            // A negative duration means the file is missing or unreadable, and nothing is
            // registered.
            if (duration < 0) {
                return;
            }

            ContentValues values = new ContentValues();
            values.put(MediaStore.Files.FileColumns.TITLE, String.format("%d",resInfo.get_songNo()));
            values.put(MediaStore.Files.FileColumns.MIME_TYPE, "video/mp4");
            // DATE_ADDED is stored in seconds, hence the division of milliseconds by 1000.
            values.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Audio.AudioColumns.ALBUM, "TJ Record Video");
            values.put(MediaStore.Audio.AudioColumns.ARTIST, "TJmedia");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/TJMEDIA");
            values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, String.format("%s.mp4",resInfo.get_fileName()));
            values.put(MediaStore.Files.FileColumns.DURATION, duration);
            values.put(MediaStore.Files.FileColumns.IS_PENDING, 1);

            Uri collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            Uri item = _mainActivity.getContentResolver().insert(collection, values);
            ParcelFileDescriptor pfd;
            try {
                pfd = _mainActivity.getContentResolver().openFileDescriptor(item, "w", null);
                if (pfd == null) {
                    TjLog.d("########## write fail....");
                } else {
                    try (ParcelFileDescriptor pfdOut = pfd;
                         FileInputStream fis = new FileInputStream(strPath);
                         FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor())) {
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = fis.read(buffer, 0, buffer.length)) != -1){
                            fos.write(buffer, 0, read);
                        }
                        fis.close();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Deleting the pending row keeps a half-copied entry out of the library.
                        _mainActivity.getContentResolver().delete(item, null, null);
                        return;
                    }

                    values.clear();
                    values.put(MediaStore.Files.FileColumns.IS_PENDING, 0);
                    _mainActivity.getContentResolver().update(item, values, null, null);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {

            // On Android 9 and lower the row points DATA at the recorded file where it lies. A
            // scan broadcast for the new URI follows only when the insert returned one.
            String strPath = "";
            strPath = getVideoPath(resInfo);

            long duration = readDuration(strPath);
            if (duration < 0) {
                return;
            }

            ContentValues values = new ContentValues(10);
            values.put(MediaStore.Video.VideoColumns.TITLE, String.format("%d",resInfo.get_songNo()));
            values.put(MediaStore.Video.VideoColumns.ALBUM, "TJ Record Video");
            values.put(MediaStore.Video.VideoColumns.ARTIST, "TJmedia");
            values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, String.format("%s.mp4", resInfo.get_fileName()));
            values.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.VideoColumns.DURATION, duration);
            values.put(MediaStore.Video.VideoColumns.DATA, strPath);

            TjLog.d("########## MediaStore.Video.Media.DATA, strPath: " + strPath);
            Uri uri = _mainActivity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

            if(uri != null){
                _mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        }
    }

    /** The recording's duration in milliseconds, or -1 when it can't be read. */
    private static long readDuration(String strPath) {
        MediaMetadataRetriever mmRetriever = new MediaMetadataRetriever();
        try {
            mmRetriever.setDataSource(strPath);
            // extractMetadata gives the duration in milliseconds as text. A null result makes
            // parseLong throw NumberFormatException, which the RuntimeException catch turns into
            // -1, as it does for setDataSource failures.
            return Long.parseLong(mmRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            TjLog.d("########## no duration : " + strPath);
            return -1;
        } finally {
            try {
                // release runs on every path; its own exceptions are only logged, so the duration
                // or -1 is still returned.
                mmRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets the host set the mode directly; socket command 2500 writes the same field.
     */
    public void set_mode(int mode) {
        this._mode = mode;
    }
}
