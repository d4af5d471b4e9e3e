/*
 * Runs a camera screen that records video in step with a remote side reached through
 * requestToKaraoke, then files the clip into the device media library. A record tap either asks
 * the remote side to play at once or starts a countdown Handler that asks when it reaches zero.
 * Packets fed in through receiveFromSocket then prepare and start a MediaRecorder on the shared
 * _camera. Recording stops on a tap, the back button or a stop packet; each path releases the
 * recorder and passes the ResRecordSongInfo kept as the record button's tag to insertMediaInfo. An
 * OrientationEventListener tracks the device quadrant that getOrient turns into the file's
 * rotation hint, and it is disabled while recording.
 */
package kr.tj.m10_realmasterassist.dialog;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.Path;
import kr.tj.commonModules.common.TJWifiManager;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.packet.FilePacketConstants;
import kr.tj.commonModules.packet.structs.ResRecordSongInfo;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.camera.CameraManager;
import kr.tj.m10_realmasterassist.camera.CameraPreview;
import kr.tj.m10_realmasterassist.camera.MediaManager;
import kr.tj.m10_realmasterassist.common.FileManagerExt;
import kr.tj.m10_realmasterassist.dialog.base.BaseDialogFragment;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.commonModules.packet.PacketManager;

public class PlayVideoDialogFragment extends BaseDialogFragment {

    /**
     * Receives "E" from dismiss each time the dialog closes through that override.
     */
    public interface CallBackListener {
        public void onClick(String str);
    }

    private RelativeLayout mMainLayout;

    /**
     * Countdown seconds; reloaded from preferences on each record tap, then decremented once per
     * tick by the timer handler.
     */
    private int _delayTime = 0;

    /**
     * Index of the open camera as returned by findCameraID; also passed to CamcorderProfile.get
     * and getOrient, so it must always match _camera.
     */
    private int			_camID = 0;
    private Camera		_camera;
    private CameraPreview _preview;

    private ImageView   _camtype;

    private ImageView   _playvideo;
    private ImageView   _settime;

    private MediaRecorder _mediaRecorder;
    private TextView _dispdelaytime;

    Button		_btn_back;
    TextView _zoomvalue;
    SeekBar	 _zoomseekbar;

    /**
     * True only between a successful _mediaRecorder.start() and one of the stop paths; it decides
     * whether a tap, back press or packet stops and saves or starts.
     */
    private boolean			_isRecording = false;

    private CallBackListener _clickListner;

    public PlayVideoDialogFragment(CallBackListener callBackListener) {
        super();

        _clickListner = callBackListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The auto padding is applied only on API 35 and above.
        View rootView = inflater.inflate(R.layout.frag_playvideo, container, false);

        mMainLayout = rootView.findViewById(R.id.relLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Utilities.setAutoPadding(mMainLayout);
        }

        _btn_back = rootView.findViewById(R.id.btn_back);
        _btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stopping here mirrors the record button's stop path but skips re-enabling the
                // orientation listener, because the dialog is dismissed right after.
                if(_isRecording) {
                    _camtype.setVisibility(View.VISIBLE);
                    _settime.setVisibility(View.VISIBLE);
                    _playvideo.setSelected(false);

                    MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);
                    _isRecording = false;

                    // The tag was set in receiveFromSocket when recording began, so it names the
                    // file just written.
                    ResRecordSongInfo info = (ResRecordSongInfo) _playvideo.getTag();
                    insertMediaInfo(info);
                    _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_STOP_RECORDING_SONG);
                }
                dismiss();
            }
        });

        // One stream is enough because only the countdown beep is ever played.
        _soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        _soundID = _soundPool.load(_mainActivity, R.raw.cambeep, 1);
        // Opens the first back-facing camera at start. findCameraID returns -1 when none exists,
        // and that value is passed on unchanged.
        _camID = findCameraID(Camera.CameraInfo.CAMERA_FACING_BACK);
        _camera = CameraManager.getCameraInstance(_camID, 90);
        _zoomvalue = rootView.findViewById(R.id.zoomvalue);
        _zoomseekbar = rootView.findViewById(R.id.zoomseekbar);
        // The seek bar range is the camera's own zoom step count, read before the preview takes
        // the camera.
        _zoomseekbar.setMax(_camera.getParameters().getMaxZoom());
        _preview = new CameraPreview(_mainActivity, _camera, _zoomseekbar, _zoomvalue);

        FrameLayout videoview = rootView.findViewById(R.id.camera_preview);

        videoview.addView(_preview);

        _camtype = rootView.findViewById(R.id.camtype);
        _playvideo = rootView.findViewById(R.id.record);
        _settime = rootView.findViewById(R.id.time);

        _camtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a front camera the toggle does nothing and the back camera stays open.
                if(findCameraID(Camera.CameraInfo.CAMERA_FACING_FRONT) == -1) {
                    return;
                }
                // The old camera is released before the other one is opened; the preview is then
                // pointed at the new instance so it stops drawing from the released one.
                if(_camID == findCameraID(Camera.CameraInfo.CAMERA_FACING_BACK)) {
                    _camID = findCameraID(Camera.CameraInfo.CAMERA_FACING_FRONT);

                    CameraManager.releaseCamera(_camera);

                    _camera = CameraManager.getCameraInstance(_camID, 90);
                } else {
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
                // A tap while recording stops and saves. Otherwise it only sends a request or
                // starts a countdown; the recorder is started later in receiveFromSocket.
                if(_isRecording) {
                    _camtype.setVisibility(View.VISIBLE);
                    _settime.setVisibility(View.VISIBLE);
                    _playvideo.setSelected(false);

                    MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);
                    _isRecording = false;
                    _orientationListener.enable();

                    ResRecordSongInfo info = (ResRecordSongInfo) _playvideo.getTag();
                    insertMediaInfo(info);

                    _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_STOP_RECORDING_SONG);
                } else {
                    // Preferences are read on every tap so a delay chosen in the popup takes
                    // effect on the next recording.
                    SharedPreferences prefs = _mainActivity.getSharedPreferences("REALMASTER_ASSIST_INFO", 0);
                    _delayTime = prefs.getInt("DELAY_TIME", 0);
                    // A delay of 0 sends REQ_PLAY_RECORDING_SONG at once; any other value runs the
                    // countdown that sends the same request when it reaches zero.
                    if(_delayTime == 0) {
                        _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_PLAY_RECORDING_SONG);
                    } else {
                        startPlayVideo();
                    }
                }
            }
        });

        _settime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences prefs = _mainActivity.getSharedPreferences("REALMASTER_ASSIST_INFO", 0);
                int delaytime = prefs.getInt("DELAY_TIME", 0);

                // The popup writes the chosen delay straight to preferences and changes no field.
                // _delayTime picks it up on the next record tap.
                PopupMenu popup = new PopupMenu(_mainActivity, v);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // commit() writes synchronously, so a record tap right after the choice
                        // reads the new value.
                        SharedPreferences.Editor editor = _mainActivity.getSharedPreferences("REALMASTER_ASSIST_INFO", 0).edit();
                        int id = item.getItemId();
                        if (id == R.id.noset) {
                            editor.putInt("DELAY_TIME", 0);
                            editor.commit();
                            return true;
                        } else if (id == R.id.set10) {
                            editor.putInt("DELAY_TIME", 10);
                            editor.commit();
                            return true;
                        } else if (id == R.id.set30) {
                            editor.putInt("DELAY_TIME", 30);
                            editor.commit();
                            return true;
                        } else if (id == R.id.set60) {
                            editor.putInt("DELAY_TIME", 60);
                            editor.commit();
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                popup.inflate(R.menu.times);
                // Items are checked by position, so the order in R.menu.times must be none, 10,
                // 30, 60. A stored value outside that set checks the first item.
                switch(delaytime) {
                    case 0:
                    default:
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
                }
                popup.show();
            }
        });

        _dispdelaytime = rootView.findViewById(R.id.disptime);
        // Tapping the countdown text closes the dialog. onDestroy then cancels the pending timer
        // ticks through stopPlayVideo.
        _dispdelaytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        _orientationListener = new OrientationEventListener(_mainActivity, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {

                // Splits the circle into portrait bands (0–80, 140–260, 320 and up) and landscape
                // bands (81–139, 261–319). _orientation makes each animation run only once per
                // change of band.
                if((orientation >= 0 && orientation <= 80) || (orientation >= 140 && orientation <= 260) || (orientation >= 320) ) {

                    if(_orientation != 1) {

                        // _orientationExt keeps the finer quadrant for getOrient: 0–80 and 320 up
                        // give 1, 140–260 gives 3, 81–139 gives 4 and 261–319 gives 2. For
                        // example, 100° gives 4, which is a 180 hint on the back camera.
                        if(orientation >= 0 && orientation <= 80) {
                            _orientationExt = 1;
                        } else if(orientation >= 140 && orientation <= 260) {
                            _orientationExt = 3;
                        } else if(orientation >= 320) {
                            _orientationExt = 1;
                        }

                        TjLog.d("chante portrait");
                        _orientation = 1;

                        // Each view needs its own Animation instance, because one instance cannot
                        // drive several views independently.
                        Animation anirotatereturn =  AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_cam_btn_rotate_return);
                        Animation animinustimereturn =  AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_cam_btn_rotate_return);
                        Animation anidisptimereturn =  AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_cam_btn_rotate_return);
                        Animation anicamtypereturn =  AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_cam_btn_rotate_return);
                        // Hidden buttons are skipped so an animation does not run on a view that
                        // is invisible during recording.
                        if(_camtype.getVisibility() == View.VISIBLE) {
                            _camtype.startAnimation(anicamtypereturn);
                        }
                        _playvideo.startAnimation(anirotatereturn);
                        if(_settime.getVisibility() == View.VISIBLE) {
                            _settime.startAnimation(animinustimereturn);
                        }
                        if(_dispdelaytime.getVisibility() == View.VISIBLE) {
                            _dispdelaytime.startAnimation(anidisptimereturn);
                        }
                    }
                } else {
                    if(_orientation != 2) {

                        if(orientation > 80 && orientation < 140) {
                            _orientationExt = 4;
                        } else if(orientation > 260 && orientation < 320) {
                            _orientationExt = 2;
                        }

                        TjLog.d("chante landscape");
                        _orientation = 2;

                        Animation anirotate =  AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_cam_btn_rotate);
                        Animation animinustime =  AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_cam_btn_rotate);
                        Animation anicamtype =  AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_cam_btn_rotate);
                        Animation anidisptime =  AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_cam_btn_rotate);
                        if(_camtype.getVisibility() == View.VISIBLE) {
                            _camtype.startAnimation(anicamtype);
                        }
                        _playvideo.startAnimation(anirotate);
                        if(_settime.getVisibility() == View.VISIBLE) {
                            _settime.startAnimation(animinustime);
                        }
                        if(_dispdelaytime.getVisibility() == View.VISIBLE) {
                            _dispdelaytime.startAnimation(anidisptime);
                        }
                    }
                }
            }
        };

        // On devices without a usable sensor, the listener never runs and _orientationExt stays 1,
        // which is a portrait hint.
        if(_orientationListener.canDetectOrientation()) {
            _orientationListener.enable();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The countdown is cancelled first so no tick sends a play request after the camera is
        // gone.
        stopPlayVideo();

        // The recorder is released before the camera, as it holds the camera after unlock. The
        // orientation listener is disabled so it stops calling back into destroyed views.
        MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);
        CameraManager.releaseCamera(_camera);

        _soundPool.release();

        _orientationListener.disable();
    }

    @Override
    public void dismiss() {
        // The listener is told before super.dismiss() so it runs while the fragment is still
        // attached.
        _clickListner.onClick("E");

        super.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles connection-status events. When the status is COM_STATUS_BANJUGI_ON during a
     * recording and the peer's comVer is 3 or more, it asks whether the peer is still recording
     * with this handset; the reply is handled under REQ_CHK_REC_ING_WITH_HP in receiveFromSocket.
     */
    public void receiveFromService(int msgType, Object value) {

        TjLog.d("PlayVideoDialogFragment", "mMsgType:" + msgType);

        switch (msgType) {
            case 0:
                int constatus = (Integer)value;
                TjLog.d("PlayVideoDialogFragment", "constatus " + constatus);
                switch(constatus) {
                    case WifiP2pManagerService.COM_STATUS_BANJUGI_ON:
                        if(TJWifiManager.getInstance().get_banjugiInfo().get_comVer() >= 3) {
                            if(_isRecording) {
                                _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_CHK_REC_ING_WITH_HP);
                            }
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The mode decides the subfolder in getVideoPath on Android P and below. REQ_CHK_NOW_MODE
     * packets can also overwrite it.
     */
    public void set_mode(int mode) {
        this._mode = mode;
    }

    /**
     * Dispatches packets on three levels: message type, then body subcode, then command.
     * Data-bearing bodies start or check recording; an empty-body INFO_STOP_RECORDING_SONG stops
     * it.
     */
    public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData msgData) {

        int sub = msgData.get_subCode();
        int cmd = msgData.get_cmd();

        switch (msgType) {
            case SocketConstants.MSGTYPE_PACKET_DATA:

                switch (sub) {
                    case PacketManager.BODY_TYPE_DATA:
                        switch (cmd) {
                            case PacketCMDList.REQ_CHK_NOW_MODE:
                                _mode = (Integer)msgData.get_data();
                                TjLog.d("PlayVideoDialog:" + _mode);
                                break;
                            case PacketCMDList.REQ_START_RECORDING_SONG:
                                // REQ_START_RECORDING_SONG first cancels any running countdown,
                                // then shares the start code below. The countdown would otherwise
                                // fire a second play request.
                                stopPlayVideo();
                                // falls through
                            case PacketCMDList.REQ_PLAY_RECORDING_SONG:
                                // A repeated start packet while recording is ignored, so only the
                                // first one opens a file.
                                if(!_isRecording) {
                                    _camtype.clearAnimation();
                                    // The camera switch and delay buttons are hidden so neither
                                    // can be used while the recorder holds the camera.
                                    _camtype.setVisibility(View.INVISIBLE);
                                    _settime.clearAnimation();
                                    _settime.setVisibility(View.INVISIBLE);

                                    ResRecordSongInfo info = (ResRecordSongInfo) msgData.get_data();

                                    // The path is worked out before the tag is set. getVideoPath
                                    // also creates the folder, so prepare can open the output
                                    // file.
                                    String strPath = getVideoPath(info);
                                    _playvideo.setTag(info);

                                    boolean prepared = prepareVideoRecorder(strPath);

                                    // Only the start command gets this reply with byte 1, and it
                                    // is sent before start() is attempted, whatever the result.
                                    if(cmd == PacketCMDList.REQ_START_RECORDING_SONG) {
                                        _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_START_RECORDING_SONG, (byte) 1);
                                    }

                                    try {
                                        // If prepare fails or start() throws, the buttons come
                                        // back, the recorder is released, insertMediaInfo is still
                                        // called, 4510 is sent, and _isRecording stays false.
                                        if(!prepared) {
                                            throw new IllegalStateException("prepare failed");
                                        }
                                        _mediaRecorder.start();
                                    } catch (IllegalStateException e) {
                                        TjLog.d("PlayVideoDialgFragment", e.getMessage());

                                        Toast.makeText(_mainActivity, "동영상 촬영을 시작 할 수 없습니다.\r\n마이크를 사용하는 서비스가 실행 중이면 해당 서비스 종료 후 다시 시도 하십시오.", Toast.LENGTH_LONG).show();

                                        _camtype.setVisibility(View.VISIBLE);
                                        _settime.setVisibility(View.VISIBLE);
                                        _orientationListener.enable();

                                        // When prepare failed, prepareVideoRecorder has already
                                        // released the recorder, so it is released again only when
                                        // start() itself threw.
                                        if(prepared) {
                                            MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);
                                        }

                                        insertMediaInfo(info);

                                        _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_STOP_RECORDING_SONG);

                                        break;
                                    }
                                    // The selected state marks the record button as recording.
                                    // Every stop path clears it.
                                    _playvideo.setSelected(true);

                                    _isRecording = true;
                                }
                                break;
                            case PacketCMDList.REQ_CHK_REC_ING_WITH_HP:
                                // Only the RSP_4550_CODE_ELSE_PLAYING_WITH_HP answer stops the
                                // recording. Unlike the button path, no stop request is sent, as
                                // the answer already came from the peer.
                                if(((Byte)msgData.get_data()) == PacketMSGList.RSP_4550_CODE_ELSE_PLAYING_WITH_HP) {
                                    if (_isRecording) {
                                        _camtype.setVisibility(View.VISIBLE);
                                        _settime.setVisibility(View.VISIBLE);
                                        _playvideo.setSelected(false);

                                        MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);
                                        _isRecording = false;
                                        _orientationListener.enable();

                                        insertMediaInfo((ResRecordSongInfo) _playvideo.getTag());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case PacketManager.BODY_TYPE_NON:
                        // Peer-side stop notice: saves the clip without sending
                        // REQ_STOP_RECORDING_SONG back.
                        if(cmd == PacketCMDList.INFO_STOP_RECORDING_SONG) {
                            if(_isRecording) {
                                _camtype.setVisibility(View.VISIBLE);
                                _settime.setVisibility(View.VISIBLE);
                                _playvideo.setSelected(false);

                                MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);
                                _isRecording = false;
                                _orientationListener.enable();

                                insertMediaInfo((ResRecordSongInfo) _playvideo.getTag());
                            }
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when the recorder reached the prepared state; on false, the recorder and
     * camera are already handed back through MediaManager. The orientation listener is disabled
     * first, so the hint and the band state stay fixed for the whole clip.
     */
    private boolean prepareVideoRecorder(String strPath) {

        _orientationListener.disable();

        _mediaRecorder = new MediaRecorder();

        // Step 1: Unlock and set camera to MediaRecorder
        _camera.unlock();
        // MediaRecorder's state machine requires this order: camera, then sources, then profile
        // (which sets format and encoders), then hint and output file, then prepare. Moving a
        // setter throws IllegalStateException.
        _mediaRecorder.setCamera(_camera);

        _mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        _mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        // The 720p profile is looked up for this camera index. CamcorderProfile.get throws if the
        // camera has no such profile.
        _mediaRecorder.setProfile(CamcorderProfile.get(_camID, CamcorderProfile.QUALITY_720P));

        // The hint is computed from the quadrant seen just before the listener was disabled.
        _mediaRecorder.setOrientationHint( getOrient() );

        _mediaRecorder.setOutputFile(strPath);

        // Step 6: Prepare configured MediaRecorder
        try {
            _mediaRecorder.prepare();
        } catch (IllegalStateException e) {
            MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);
            return false;
        } catch (IOException e) {
            MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);
            return false;
        }
        return true;
    }

    /**
     * Returns the index of the first camera with the given facing, or -1 if none matches. Indices
     * run from 0 to getNumberOfCameras() - 1.
     */
    private int findCameraID(int direction) {

        int camID = -1;

        int cameracount = Camera.getNumberOfCameras();

        for(int k = 0; k < cameracount; k++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(k, info);

            if(info.facing == direction) {
                camID = k;
                break;
            }
        }

        return camID;
    }

    /**
     * Returns the facing constant (back or front) of the given camera index.
     */
    private int findCameraType(int camID) {

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(camID, info);

        return info.facing;
    }

    /**
     * Maps _orientationExt to the degrees written as the file's rotation hint. Back and front
     * cameras swap the 90 and 270 results for quadrants 1 and 3. For example, ext 1 gives 90 on
     * the back camera and 270 on the front; unknown values fall to the quadrant 3 result.
     */
    private int getOrient() {

        if(findCameraType(_camID) == Camera.CameraInfo.CAMERA_FACING_BACK) {

            switch(_orientationExt) {
                case 1:
                    return 90;
                case 4:
                    return 180;
                case 2:
                    return 0;
                case 3:
                    return 270;
                default:
                    return 270;
            }


        } else {

            switch(_orientationExt) {
                case 1:
                    return 270;
                case 4:
                    return 180;
                case 2:
                    return 0;
                case 3:
                    return 90;
                default:
                    return 90;
            }
        }
    }

    /**
     * Created in onCreateView; disabled during recording and re-enabled by the stop paths.
     */
    private OrientationEventListener _orientationListener = null;
    /**
     * 1 for the portrait band and 2 for landscape; used only so the button animations run once per
     * band change.
     */
    private int _orientation = 1;
    /**
     * Quadrant code 1–4 set by the listener and read by getOrient.
     */
    private int _orientationExt = 1;


    private int			_soundID;
    private SoundPool _soundPool = null;
    /**
     * Mode reported by the peer or set through set_mode; compared with RSP_2500_MODE_MIDI in
     * getVideoPath.
     */
    private int _mode = 0;

    /**
     * Timer for the countdown. Non-null only while a countdown may still tick, and stopPlayVideo
     * sets it back to null.
     */
    private Handler	  _timerHandler = null;

    /**
     * Each message shows the current count, beeps in the last ten seconds and schedules the next
     * one a second later. At zero it hides the text and sends the play request. With a delay of
     * 30, counts 30 to 11 show silently, 10 to 3 beep once, 2 beeps three times at double rate, 1
     * beeps six times at four times the rate, and the request goes out after 30 seconds.
     */
    private void startPlayVideo() {
        TjLog.d("startPlayVideo");

        _dispdelaytime.setVisibility(View.VISIBLE);

        // Pending ticks of an earlier countdown are removed so two handlers never count the same
        // _delayTime down.
        if(_timerHandler != null) {
            _timerHandler.removeMessages(1);
        }

        // The no-argument Handler binds to the calling thread's Looper, here the UI thread, so
        // handleMessage may touch views.
        _timerHandler = new Handler() {
            public void handleMessage(Message msg) {
                if(_delayTime == 0) {
                    _dispdelaytime.clearAnimation();
                    _dispdelaytime.setVisibility(View.INVISIBLE);

                    _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_PLAY_RECORDING_SONG);
                } else if(_delayTime <= 10) {

                    if(_delayTime == 1) {
                        // SoundPool loop 5 plays the beep six times and rate 4.0 plays it at four
                        // times speed, so the last second sounds faster.
                        _soundPool.play(_soundID, 1f, 1f, 1, 5, 4.0f);
                    } else if(_delayTime == 2) {
                        _soundPool.play(_soundID, 1f, 1f, 1, 2, 2.0f);
                    } else {
                        _soundPool.play(_soundID, 1f, 1f, 1, 0, 1.0f);
                    }
                    _dispdelaytime.setText(String.format("%d", _delayTime));

                    _timerHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    _dispdelaytime.setText(String.format("%d", _delayTime));

                    _timerHandler.sendEmptyMessageDelayed(1, 1000);
                }

                // After the zero branch this leaves -1 and no further message is queued, which
                // ends the countdown.
                _delayTime--;
            }
        };

        _timerHandler.sendEmptyMessage(1);
    }

    /**
     * Hides the countdown and drops queued ticks. It is safe to call when no countdown runs, since
     * the handler check skips removal.
     */
    private void stopPlayVideo() {
        TjLog.d("stopPlayVideo");
        _dispdelaytime.clearAnimation();
        _dispdelaytime.setVisibility(View.INVISIBLE);

        if(_timerHandler != null) {
            TjLog.d("stopPlayVideo ok");

            _timerHandler.removeMessages(1);

            _timerHandler = null;
        }
    }

    /**
     * Uses only the last path component of the name in the packet, so any folders it holds are
     * dropped.
     */
    private String getVideoFileName(ResRecordSongInfo info) {
        String name = info.get_fileName();
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    /**
     * Above Android P, every clip goes into one RECORD folder. On P and below, it goes into a MIDI
     * or MRAR subfolder chosen by _mode. The parent folder is created if missing, and the same
     * info always yields the same path, which lets insertMediaInfo find the file again.
     */
    private String getVideoPath(ResRecordSongInfo info) {

        String strPath = null;
        String fileName = getVideoFileName(info);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            strPath = String.format("%s%s/%s.mp4", FilePacketConstants.getMovieFolderPath(), "RECORD", fileName);
        } else {
            if(_mode == PacketMSGList.RSP_2500_MODE_MIDI) {
                strPath = String.format("%s%s/%s/%s.mp4", FilePacketConstants.getMovieFolderPath(), "RECORD", "MIDI", fileName);
            } else {
                strPath = String.format("%s%s/%s/%s.mp4", FilePacketConstants.getMovieFolderPath(), "RECORD", "MRAR", fileName);
            }
        }

        String strPathfolder = Path.getFolderpath(strPath);
        File f = new File(strPathfolder);
        if(!f.exists()) {
            f.mkdirs();
        }

        return strPath;
    }

    /**
     * Registers the finished clip with MediaStore. Above P it copies the file into a new
     * MediaStore entry and deletes the original. On P and below, it inserts a row that points at
     * the file where it lies. A clip whose duration cannot be read is not registered.
     */
    private void insertMediaInfo(ResRecordSongInfo info) {

        long durationMiliSec = 0;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {

            String strPath = getVideoPath(info);

            TjLog.d("########## strPath : " + strPath);

            String duration = readDuration(strPath);
            // A missing or unreadable file gives a null duration. The method then returns before
            // any row is made, and the file stays at strPath.
            if (duration == null) {
                return;
            }

            durationMiliSec = Long.parseLong(duration);

            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.VideoColumns.TITLE, String.format("%d", info.get_songNo()));
            values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.MediaColumns.ALBUM, "TJ Record Video");
            values.put(MediaStore.MediaColumns.ARTIST, "TJmedia");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/TJMEDIA");
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, String.format("%s.mp4", getVideoFileName(info)));
            values.put(MediaStore.Video.VideoColumns.DURATION, durationMiliSec);
            // IS_PENDING 1 hides the entry from other apps until the copy finishes and the flag is
            // cleared below.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);

            // RELATIVE_PATH and IS_PENDING exist only from Android Q, which this branch's version
            // check ensures.
            Uri collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

            Uri videoUri = _mainActivity.getContentResolver().insert(collection, values);

            ParcelFileDescriptor pfd;
            try {
                pfd = _mainActivity.getContentResolver().openFileDescriptor(videoUri, "w", null);
                if (pfd == null) {
                    TjLog.d("########## write fail....");
                } else {
                    FileInputStream fis = null;
                    FileOutputStream fos = null;
                    boolean copied = false;
                    try {
                        fis = new FileInputStream(strPath);
                        fos = new FileOutputStream(pfd.getFileDescriptor());

                        int data = 0;
                        byte[] buffer = new byte[1024];
                        // Copies in 1024-byte blocks until read returns -1 at end of file.
                        while ((data = fis.read(buffer, 0, buffer.length)) != -1) {
                            fos.write(buffer, 0, data);
                        }

                        fis.close();
                        fos.close();
                        copied = true;

                        // The source file is deleted only after both streams closed without error,
                        // so a failed copy keeps the recording on disk.
                        FileManagerExt.fileDelete(strPath);
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The finally closes cover an exception thrown midway. Calling close again
                        // on a FileInputStream that is already closed does nothing.
                        closeQuietly(fis);
                        closeQuietly(fos);
                        closeQuietly(pfd);
                    }

                    // A successful copy publishes the entry by clearing IS_PENDING. A failed one
                    // deletes the half-written entry so no pending row is left behind.
                    if (copied) {
                        values.clear();
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                        _mainActivity.getContentResolver().update(videoUri, values, null, null);
                    } else {
                        _mainActivity.getContentResolver().delete(videoUri, null, null);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {

            String strPath = getVideoPath(info);

            // Here a null duration makes Long.parseLong throw NumberFormatException, which the
            // catch below takes, so no row is inserted.
            String duration = readDuration(strPath);

            try{
                durationMiliSec = Long.parseLong(duration);

                ContentValues values = new ContentValues(10);

                values.put(MediaStore.Images.Media.TITLE, String.format("%d", info.get_songNo()));
                values.put(MediaStore.MediaColumns.ALBUM, "TJ Record Video");
                values.put(MediaStore.MediaColumns.ARTIST, "TJmedia");
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, String.format("%s.mp4", getVideoFileName(info)));
                values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
                values.put(MediaStore.MediaColumns.DURATION, durationMiliSec);

                // On P and below the DATA column records the file's own path, so the clip is not
                // copied or moved.
                values.put(MediaStore.Video.Media.DATA, strPath);
                TjLog.d("########## MediaStore.Video.Media.DATA, strPath: " + strPath);

                ContentResolver contentResolver = _mainActivity.getContentResolver();
                Uri videoTable = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                Uri uri = contentResolver.insert(videoTable, values);

                if (uri == null) {
                    return;
                }

                // Asks the media scanner to index the new entry so galleries see it.
                _mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (Exception e ) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the duration in milliseconds as text, or null if the retriever cannot open the path.
     * Since Android Q release() declares IOException, so it has its own catch.
     */
    private String readDuration(String strPath) {
        MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
        try {
            mRetriever.setDataSource(strPath);
            return mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                mRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the stream, ignoring null and only logging an IOException so cleanup in a finally
     * block never throws.
     */
    private void closeQuietly(java.io.Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
