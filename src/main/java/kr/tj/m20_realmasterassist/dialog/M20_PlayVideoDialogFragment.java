package kr.tj.m20_realmasterassist.dialog;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.commonModules.packet.structs.ResRecordSongInfo;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m10_realmasterassist.camera.CameraManager;
import kr.tj.m10_realmasterassist.camera.CameraPreview;
import kr.tj.m10_realmasterassist.camera.MediaManager;
import kr.tj.m20_realmasterassist.common.M20_FileManagerExt;
import kr.tj.m20_realmasterassist.dialog.base.M20_BaseDialogFragment;
import kr.tj.m20_realmasterassist.net.M20_WifiP2pManagerService;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.commonModules.packet.PacketManager;

public class M20_PlayVideoDialogFragment extends M20_BaseDialogFragment
{
	Button _btn_back;
	private RelativeLayout mMainLayout;
	SeekBar _zoomseekbar;
	TextView _zoomvalue;
	 
	public interface CallBackListener
	{
		public void onClick(String strCmd);
	}// end of public interface CallBackListener
	
	//공통변수	
	private int _delayTime = 0;	
	private int _recordTime = 0;
	private int _camID = 0; 
	
	private boolean _isRecording = false;	//녹화중인지 확인
	
	private OrientationEventListener _orientationListener = null;
	/**
	 * _orientation is 1 for portrait and 2 for landscape. _orientationExt distinguishes the two
	 * portrait (1, 3) and two landscape (2, 4) ranges that getOrient() needs.
	 */
	private int _orientation = 1;	//1 portrait, 2 landscape
	private int _orientationExt = 1;	//녹화 비디오 방향 계산용, 1,3 : portrait 범위, 2,4 : landscape 범위

	//UI변수
	private ImageView _camtype;
		
	private ImageView _playvideo;
	private ImageView _settime;
	private ImageView _recordIcon;
	private TextView _dispdelaytime;	
	
	private CallBackListener _clickListner = null;	
	private Handler _timerHandler = null;
	private Handler _timerRecordHandler = null;	
	
	/**
	 * 1 is MR mode and 2 is MIDI mode. It is set from the 2500 response or from set_mode, and it
	 * selects the recording folder on API 28 and below.
	 */
	private int _mode = 0;	//1:mr모드, 2:midi모드
	private SoundPool _soundPool = null;
	private int _soundID;
		
	private Camera _camera;	
	private CameraPreview _preview;
	private MediaRecorder _mediaRecorder;	

	//m20_frag_playvideo.xml에 정의된 UI를 inflating하여 Dialog를 구성하는데
	//버튼 이벤트시 동작할 Callbac Interface를 외부로 부터 전달받는다
	public M20_PlayVideoDialogFragment(CallBackListener callbackListener)
	{
		_clickListner = callbackListener;								
	}//end of public M20_PlayVideoDialogFragment
	
	@Override
	public View onCreateView(LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.m20_frag_playvideo, container, false);						
		
		//UI변수 정의
		mMainLayout=(RelativeLayout)view.findViewById(R.id.relLayout);		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
		{
			Utilities.setAutoPadding(mMainLayout);
		}//end if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM))

		_btn_back = (Button) view.findViewById(R.id.btn_back);
					
		_btn_back.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				/* 비디오 녹화중 화면 종료시 DB 삽입후 요청 */
				if(_isRecording == true)
				{
					_camtype.setVisibility(View.VISIBLE);
					_settime.setVisibility(View.VISIBLE);	
					_recordIcon.setVisibility(View.VISIBLE);
					_playvideo.setSelected(false);
															
					MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);					
					_isRecording = false; 
					stopRecordTime();
					
					ResRecordSongInfo resRecordSongInfo = (ResRecordSongInfo)_playvideo.getTag();
					insertMediaInfo(resRecordSongInfo);																										
																															
					_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_STOP_RECORDING_SONG);										
				}					
				dismiss();				
			}
		});
			
		_soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		_soundID = _soundPool.load(_M20_mainActivity, R.raw.m20_cambeep, 1);
		
        // Create an instance of Camera
		_camID = findCameraID(Camera.CameraInfo.CAMERA_FACING_BACK);
        _camera = CameraManager.getCameraInstance(_camID, 90);
        _zoomvalue = (TextView)view.findViewById(R.id.zoomvalue);
        _zoomseekbar = (SeekBar)view.findViewById(R.id.zoomseekbar);
        _zoomseekbar.setMax(_camera.getParameters().getMaxZoom());
        
        // Create our Preview view and add it to the camera_preview layout.
        _preview = new CameraPreview(_M20_mainActivity, _camera,_zoomseekbar,_zoomvalue);
        FrameLayout preview = (FrameLayout) view.findViewById(R.id.camera_preview);    
        preview.addView(_preview);     
		
	    _camtype = (ImageView) view.findViewById(R.id.camtype);    	    
        _playvideo = (ImageView) view.findViewById(R.id.record);
	    _settime = (ImageView) view.findViewById(R.id.time);
	    _recordIcon = (ImageView)view.findViewById(R.id.image_rec_icon);
	    	    
	    _camtype.setOnClickListener(new View.OnClickListener()
	    {			
			@Override
			public void onClick(View v) 
			{
				// Only one camera can be open at a time, so the current one is released before the
				// other facing is opened. The preview is then rebound to the new instance.
				if(findCameraID(Camera.CameraInfo.CAMERA_FACING_FRONT) == -1)
				{
					return;
				}
				if(_camID==findCameraID(Camera.CameraInfo.CAMERA_FACING_BACK))
				{
					_camID = findCameraID(Camera.CameraInfo.CAMERA_FACING_FRONT);
					CameraManager.releaseCamera(_camera);
					_camera = CameraManager.getCameraInstance(_camID,90);					
				}//end if(_camID==findCameraID(Camera.CameraInfo.CAMERA_FACING_BACK))
				else
				{
					_camID = findCameraID(Camera.CameraInfo.CAMERA_FACING_BACK);
					CameraManager.releaseCamera(_camera);
					_camera = CameraManager.getCameraInstance(_camID,90);					
				}// end of else
				
				_preview.refreshCamera(_camera);				
			}
		});//end of  _camtype.setOnClickListener(new OnClickListener()
	   		    	 
		_playvideo.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) 
			{												
				TjLog.d("#################### _playvideo onclick - _isRecording + " + _isRecording);
				
				if(_isRecording == true)
				{
					TjLog.d("#################### __isRecording "+_isRecording);
					_camtype.setVisibility(View.VISIBLE);
					_settime.setVisibility(View.VISIBLE);
					_recordIcon.setVisibility(View.VISIBLE);
					_playvideo.setSelected(false);
															
					MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);					
					_isRecording = false; 
					stopRecordTime();					
					_orientationListener.enable();
					
					ResRecordSongInfo resRecordSongInfo = (ResRecordSongInfo)_playvideo.getTag();								
					insertMediaInfo(resRecordSongInfo);													
																															
					_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_STOP_RECORDING_SONG);					
				}//end if(_isRecording == true)
				else
				{
					TjLog.d("#################### __isRecording else "+_isRecording);
										
					// The delay is read on every press, so a change made in the time popup takes
					// effect at the next recording.
					SharedPreferences sharedPreferences = _M20_mainActivity.getSharedPreferences("M20_REALMASTER_ASSIST_INFO", _M20_mainActivity.MODE_PRIVATE);
					_delayTime = sharedPreferences.getInt("M20_DELAY_TIME", 0);
					
					// With no delay, the start request goes out immediately. Recording itself
					// starts only when the 4500 response arrives in receiveFromSocket.
					if(_delayTime == 0)
					{
						_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_PLAY_RECORDING_SONG);
					}//end if(_delayTime == 0)
					else
					{
						startPlayVideo();
					}// end of else					
				}// end of else				
			}// end of onClick
		});//end of _playvideo.setOnClickListener(new OnClickListener()
		
		_settime.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v) 
			{
				SharedPreferences sharedPreferences = _M20_mainActivity.getSharedPreferences("M20_REALMASTER_ASSIST_INFO", _M20_mainActivity.MODE_PRIVATE);									
				int delayTime = sharedPreferences.getInt("M20_DELAY_TIME", 0);
				
				PopupMenu popupMenu = new PopupMenu(_M20_mainActivity, v);
				popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
				{					
					@Override
					public boolean onMenuItemClick(MenuItem item) 
					{						
						SharedPreferences.Editor editor = _M20_mainActivity.getSharedPreferences("M20_REALMASTER_ASSIST_INFO", Context.MODE_PRIVATE).edit();  
												
						int itemId = item.getItemId();
						if(itemId == R.id.noset)
						{
							editor.putInt("M20_DELAY_TIME", 0);
							editor.commit();
							return true;
						}
						if(itemId == R.id.set10)
						{
							editor.putInt("M20_DELAY_TIME", 10);
							editor.commit();
							return true;
						}
						if(itemId == R.id.set30)
						{
							editor.putInt("M20_DELAY_TIME", 30);
							editor.commit();
							return true;
						}
						if(itemId == R.id.set60)
						{
							editor.putInt("M20_DELAY_TIME", 60);
							editor.commit();
							return true;
						}
						return false;						
					}
				});

				popupMenu.inflate(R.menu.m20_times);					
				//현재 저장된 촬영시간에 따라서 radiobutton checked설정
				switch(delayTime)
				{
					case 0:
						popupMenu.getMenu().getItem(0).setChecked(true);
						break;						
				
					case 10:
						popupMenu.getMenu().getItem(1).setChecked(true); 
						break;
						
					case 30:
						popupMenu.getMenu().getItem(2).setChecked(true);
						break;
						
					case 60:
						popupMenu.getMenu().getItem(3).setChecked(true);
						break;
							
					default:
						popupMenu.getMenu().getItem(0).setChecked(true);
						break;
				}// end of switch(delayTime)								
				popupMenu.show();
			}//end of onClick(View v)
		});//end of _settime.setOnClickListener(new OnClickListener()
		
		_dispdelaytime = (TextView)view.findViewById(R.id.disptime);
		
		_dispdelaytime.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v) 
			{									
				dismiss();
			}
		});
		
		_orientationListener 
			= new OrientationEventListener(_M20_mainActivity, SensorManager.SENSOR_DELAY_UI) 
		{

			@Override
			public void onOrientationChanged(int orientation) 
			{
				// Readings of 0–80, 140–260 and 320 and above count as portrait; 81–139 and
				// 261–319 count as landscape. The values only change when the mode flips between
				// the two, so turning within the same mode keeps the old _orientationExt. A
				// reading of -1 (device lying flat) falls into the landscape branch. Neither
				// sub-range there matches it, so _orientation becomes 2 while _orientationExt
				// keeps its previous value.
				if(orientation >= 0 && orientation <= 80 ||
				   orientation >= 140 && orientation <= 260 ||
				   orientation >= 320)
				{
					if(_orientation != 1)
					{
						if(orientation >=0 && orientation <= 80)
						{
							_orientationExt = 1;
						}//end if(orientation >=0 && orientation <= 80)
						else if(orientation >=140 && orientation <= 260)
						{
							_orientationExt = 3;							
						}// end of else if(orientation >=140 && orientation <= 260)
						else if(orientation >= 320)
						{
							_orientationExt = 1;							
						}// end of else if(orientation >= 320)						
						
						TjLog.d("change portrait");
						
						_orientation = 1;												
					}//end if(_orientation != 1)
				}// end of if(...)
				else
				{					
					if(_orientation != 2)
					{						
						if(orientation > 80 && orientation < 140)
						{
							_orientationExt = 4;	
						}// end of if(orientation > 80 && orientation < 140)
						else if(orientation > 260 && orientation < 320)
						{
							_orientationExt = 2;							
						}// end of else if(orientation > 260 && orientation < 320)
						
						TjLog.d("change landscape");
												
						_orientation = 2;						
					}// end of if(_orientation != 2)
				}// end of else 				
			}
		}; //end of orientationListener
				
		// The initial enable happens only when the sensor can report orientation. The later
		// enable() calls after stopping are unconditional.
		if(_orientationListener.canDetectOrientation() == true)
		{		    			
			_orientationListener.enable();
		}//end if(_orientationListener.canDetectOrientation() == true)
		
		return view;
	}//end of onCreateView()
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) 
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(false);
	
		// The dialog cannot be cancelled by touch or the default back handling. The back key is
		// handled only by the key listener below, which consumes it.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		dialog.setCancelable(false);
		
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				if(keyCode == KeyEvent.KEYCODE_BACK)
				{
					if(_isRecording == true)
					{
						_camtype.setVisibility(View.VISIBLE);
						_settime.setVisibility(View.VISIBLE);
						_recordIcon.setVisibility(View.VISIBLE);
						_playvideo.setSelected(false);
																
						MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);					
						_isRecording = false; 
						stopRecordTime();
	
						ResRecordSongInfo resRecordSongInfo = (ResRecordSongInfo)_playvideo.getTag();
						insertMediaInfo(resRecordSongInfo);	
						
						_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_STOP_RECORDING_SONG);
					}//end if(_isRecording == true)
					
					dismiss();

					return true;
					
				}//end if(keyCode == KeyEvent.KEYCODE_BACK)					
				return false;
			}
		});
		
		return dialog;
	}// end of public Dialog onCreateDialog(Bundle savedInstanceState)

	/**
	 * The countdown is stopped first so that no start request is sent after the dialog is gone.
	 * The recorder is released before the camera because the recorder holds the unlocked camera.
	 */
	public void onDestroy()    
	{
	   super.onDestroy();	   
	   stopPlayVideo();
	   
	   MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);
	   CameraManager.releaseCamera(_camera);
	   
	   _soundPool.release();
	   
	   stopRecordTime();
	   
	   _orientationListener.disable();
	}// end of onDestroy()
	
	/**
	 * All exits (back button, back key and the time label) go through here, so the caller's
	 * listener receives "E" before the dialog closes. The listener therefore must not be null.
	 */
	public void dismiss()
	{								
		//전달받은 CallbackInterface를 통해 외부 요청		
		_clickListner.onClick("E");
		super.dismiss();							
	}// end of dismiss()
	
	public void onResume()
	{
		super.onResume();				
	}// end of onResume()

	/**************************************************************
	* Method명 : receiveFromService()
	* Method설명 : Service로 부터 정보를 수신했을 때 실행된다
	*   1. connect 상태 정보 획득.
	*
	* @param mMsgType
	* @param obj
	***************************************************************/		
	public void receiveFromService(int mMsgType, Object obj)
	{
		TjLog.d("PlayVideoDialogFragment", "mMsgType:"+ mMsgType);
		
		switch(mMsgType)
		{
			case 0:
												
				int conStatus = (Integer) obj;
				TjLog.d("PlayVideoDialogFragment", "constatus "+conStatus);
				
				//접속끊김
				if(conStatus == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
				{
					if(TJWifiManager.getInstance().get_banjugiInfo().get_comVer() >= 3)
					{
						if(_isRecording == true)
						{
							/* 녹화 종료 됨을 요청 */ 
							_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_CHK_REC_ING_WITH_HP);	
						}// end of if(_isRecording == true)
					}// end of if(TJWifiManager.getInstance().get_banjugiInfo().get_comVer() >= 3)					
				}// end of if(conStatus == 7)
				break;
		}
	}// end of public void receiveFromService(int mMsgType, Object obj)
	
	/**************************************************************
	* Method명 : receiveFromSocket()
	* Method설명 : 반주기로부터 메시지를 수신했을때 실행된다.
	*   1. 알림메시지 - 녹화응답이 왔을 경우, 녹화 시작요청
	*
	* @param mMsgType
	* @param callBackData
	***************************************************************/
	public void receiveFromSocket(int mMsgType, AbsSocketClientManager.CallBackData callBackData) 
	{			
		int type = callBackData.get_subCode();
		int cmd = callBackData.get_cmd();
		
		TjLog.d("########## PlayVideoDialogFragment cmd : " + cmd);
		TjLog.d("########## PlayVideoDialogFragment mMsgType : " + mMsgType);
		TjLog.d("########## PlayVideoDialogFragment type : " + type);
		
		switch(mMsgType)
		{
			//응답 데이터를 수신했을 때
			case SocketConstants.MSGTYPE_PACKET_DATA:
		
				//0:응답실패 1:응답성공 2:알림메시지 9:요청 Ack
				if(type == PacketManager.BODY_TYPE_DATA)
				{
					switch(cmd)
					{
						// Cmd 4501 first cancels any running countdown and then deliberately falls
						// through to the normal 4500 start. It differs only in the acknowledgement
						// sent below.
						case PacketCMDList.REQ_START_RECORDING_SONG:
							stopPlayVideo();
							// fall through
							
						//녹화 시작 응답
						case PacketCMDList.REQ_PLAY_RECORDING_SONG:

							// The guard stops a second start response from creating a second
							// recorder while one is already running.
							if(_isRecording == false)
							{
								_camtype.clearAnimation();
								_camtype.setVisibility(View.INVISIBLE);
								_settime.clearAnimation();
								_settime.setVisibility(View.INVISIBLE);

								ResRecordSongInfo resRecordSongInfo = (ResRecordSongInfo)callBackData.get_data();
																
								/* 저장될 동영상 파일 경로 추출 */
								String strPath = getVideoPath(resRecordSongInfo); 
								
								/* 녹화될 동영상 UI정보 저장 */
								_playvideo.setTag(resRecordSongInfo);

								/* 동영상 녹화 준비 함수 */
								boolean isPrepared = prepareVideoRecorder(strPath);
								
								if(cmd == PacketCMDList.REQ_START_RECORDING_SONG)
								{
									// The acknowledgement is sent after the recorder is prepared
									// but before start().
									_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_START_RECORDING_SONG, (byte)1);
								}// end of if(cmd == 4501)
								
								// If prepare failed or start() throws, the recorder is released and the time
								// display is reset. insertMediaInfo and the 4510 end event still run. The
								// return skips setting _isRecording, so the dialog stays in the
								// not-recording state.
								try
								{
									if(!isPrepared) throw new IllegalStateException("prepare failed");
									_mediaRecorder.start();										
									startRecordTime();										
								}
								catch (IllegalStateException e)
								{										
									TjLog.d("PlayVideoDialgFragment", e.getMessage());
									
									Toast.makeText(_M20_mainActivity, "동영상 촬영을 시작 할 수 없습니다.\r\n마이크를 사용하는 서비스가 실행 중이면 해당 서비스 종료 후 다시 시도 하십시오.", Toast.LENGTH_LONG).show();
									_orientationListener.enable();
									
									/* 카메라 버튼 보이도록 */
									_camtype.setVisibility(View.VISIBLE);
									_settime.setVisibility(View.VISIBLE);
									_recordIcon.setVisibility(View.VISIBLE);
									
									/* 비디오 녹화 MediaRecorder 해제 */
									MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);					
									
									/* 녹화시간 관련 초기화 */
									stopRecordTime();																				
																		
									/* 녹화 정보 DB 삽입 */
									insertMediaInfo(resRecordSongInfo);
									
									/* 녹화종료의 이벤트를 보냄 */
									_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_STOP_RECORDING_SONG);										
									return;					
								}//end of catch (IllegalStateException e)
																
								_playvideo.setSelected(true);
								_isRecording = true;									
							}//end if(_isRecording == false)						
							break;
							
						//녹화 종료됨에 대한 알림메시지
						case PacketCMDList.REQ_CHK_REC_ING_WITH_HP:					
							
							// A data value of 0 means the other side ended the recording. This
							// path stops locally and registers the file, but does not send 4510
							// back.
							if(((Byte)callBackData.get_data()).byteValue() == PacketMSGList.RSP_4550_CODE_ELSE_PLAYING_WITH_HP)
							{
								if(_isRecording == true)
								{
									_camtype.setVisibility(View.VISIBLE);
									_settime.setVisibility(View.VISIBLE);
									_recordIcon.setVisibility(View.VISIBLE);
									_playvideo.setSelected(false);
									
									MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);					
									_isRecording = false; 
									stopRecordTime();								
									_orientationListener.enable();
									
									insertMediaInfo((ResRecordSongInfo)_playvideo.getTag());
								}//end if(_isRecording == true)
							}		
							break;
						case PacketCMDList.REQ_CHK_NOW_MODE :
							
							_mode = (Integer)callBackData.get_data();
							
							TjLog.d("PlayVideoDialog:"+_mode);
							
							break;
					}//end of switch(cmd)
				}//end if(type == 1)
				else if(type == PacketManager.BODY_TYPE_NON)	//응답실패				
				{
					switch(cmd)					
					{
						// A failure response for 4511 also ends a running recording locally, using
						// the same cleanup as the stop button minus the 4510 request.
						case PacketCMDList.INFO_STOP_RECORDING_SONG:
							
							if(_isRecording == true)
							{									
								_camtype.setVisibility(View.VISIBLE);
								_settime.setVisibility(View.VISIBLE);
								_recordIcon.setVisibility(View.VISIBLE);
								_playvideo.setSelected(false);
																				
								MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);					
								_isRecording = false; 
								stopRecordTime();								
								_orientationListener.enable();
								
								/* 녹화 정보 DB 삽입 */
								insertMediaInfo((ResRecordSongInfo)_playvideo.getTag());
							}// end of if(_isRecording == true)
							break;
					}// end of switch(cmd)
				}//end of  else if(type == 0)							
				break;				
		}//end of switch(mMsgType)	
	}//end of public void receiveFromSocket(int mMsgType, AbsSocketClientManager.CallBackData callBackData)	
	
	/**************************************************************
	* Method명 : prepareVideoRecorder()
	* Method설명 : 동영상 녹화를 위해 MediaRecorder 구성
	*
	* @param strPath
	* @return MediaRecorder 설정 적용 여부
	***************************************************************/
	private boolean prepareVideoRecorder(String strPath)
	{
		// The listener is stopped here, so the hint from getOrient() stays fixed for the whole
		// recording. The stop paths that call enable() turn it back on.
		_orientationListener.disable();
		
		_recordTime = 0;		
		_mediaRecorder = new MediaRecorder();
		
		// The camera must be unlocked before setCamera so MediaRecorder can use it.
		// releaseMediaRecorder is given the camera so it can take it back.
		_camera.unlock();
		
		_mediaRecorder.setCamera(_camera);
		// Both sources must be set before setProfile, because the profile sets the output format
		// and encoders. setOutputFile and the orientation hint must also come before prepare().
		_mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);			
		_mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		_mediaRecorder.setProfile(CamcorderProfile.get(_camID, CamcorderProfile.QUALITY_720P));
		_mediaRecorder.setOrientationHint(getOrient());
		_mediaRecorder.setOutputFile(strPath);
		
		try {
		    _mediaRecorder.prepare();
		} catch (IllegalStateException e) {
		    MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);
		    stopRecordTime();
		    return false;
		} catch (IOException e) {
		    MediaManager.releaseMediaRecorder(_mediaRecorder, _camera);
		    stopRecordTime();
		    return false;
		}// end of catch (IOException e)	
		
		return true;
	}// end of private boolean prepareVideoRecorder(String strPath)
	 
	/**************************************************************
	* Method명 : findCameraID()
	* Method설명 : facing 방향으로 카메라 ID를 리턴
	*
	* @param facing
	* @return 카메라 ID(-1이면 없음)
	***************************************************************/
	private int findCameraID(int facing)
	{
		// Returns the first camera with the requested facing, or -1 if the device has none.
		int cameraID = -1;	
		int camNum = Camera.getNumberOfCameras();	
		Camera.CameraInfo info = new Camera.CameraInfo();
		
		for(int i=0;i<camNum;i++)
        {
       	 Camera.getCameraInfo(i, info);
       	 
       	 if(info.facing == facing)
       	 {
       		 cameraID = i;
       		 break;
       	 }//end if(info.facing == facing)
        }//end of for(int i=0;i<camNum;i++)  
		
		return cameraID;
	}//end of private int findCameraID(int facing)
	
	/**************************************************************
	* Method명 : findCameraType()
	* Method설명 : camID로 부터 카메라 방향(전,후) 을 찾음
	*
	* @param camID
	* @return 카메라 타입
	***************************************************************/
	private int findCameraType(int camID)
	{
		Camera.CameraInfo info = new Camera.CameraInfo();
		
		Camera.getCameraInfo(camID, info);    							     
    	return info.facing;
	}// end of private int findCameraType(int camID)
	
	/**************************************************************
	* Method명 : getOrient()
	* Method설명 : 동영상 녹화시 방향을 계산
	*
	* @return 방향
	***************************************************************/
	private int getOrient()
	{
		// Maps the _orientationExt captured before recording to the MediaRecorder rotation hint.
		// Back camera: 1→90, 2→0, 4→180, 3→270. Front camera: 1→270, 2→0, 4→180, 3→90. For
		// example, the back camera held upside down (reading 200, ext 3) records with a 270 hint.
		int orient = 90;
 
		if(findCameraType(_camID) == Camera.CameraInfo.CAMERA_FACING_BACK)
		{			
			if(_orientationExt == 1)
			{
				orient = 90;
			}//end if(_orientationExt == 1)
			else if(_orientationExt == 2)
			{
				orient = 0;
			}// end of else if(_orientationExt == 2) 
			else if(_orientationExt == 4)
			{
				orient = 180;
			}//end if(_orientationExt == 4)
			else	//Portrait1
			{
				orient = 270;	//Portrait1, 1->2로 돌아갔을때를 얘기하기 위해
			}// end of else			
		}// end if(findCameraType(_camID) == Camera.CameraInfo.CAMERA_FACING_BACK)
		else
		{
			if(_orientationExt == 1)
			{
				orient = 270;
			}//end if(_orientationExt == 1)
			else if(_orientationExt == 2)
			{
				orient = 0;
			}// end of else if(_orientationExt == 2)  
			else if(_orientationExt == 4)
			{
				orient = 180;
			}//end if(_orientationExt == 4)
			else	//Portrait1
			{
				orient = 90;
			}// end of else
		}// end of else
				
		return orient;	
	}// end of private int getOrient()
	
	/**************************************************************
	* Method명 : startPlayVideo()
	* Method설명 : 설정된 딜레이타임을 카운트한 후 녹화 요청
	***************************************************************/
	private void startPlayVideo()
	{
		TjLog.d("#################### startPlayVideo");
		_dispdelaytime.setVisibility(View.VISIBLE);
		
		// Pending ticks of an earlier countdown are removed before the handler is replaced.
		// Otherwise two countdowns would run at once.
		if(_timerHandler!=null)
		{
			_timerHandler.removeMessages(1);
		}//end if(_timerHandler!=null)
		
		_timerHandler = new Handler(){							
			@Override
			public void handleMessage(Message msg)
			{						
				// The first message runs at once. Each message shows the current count, schedules
				// the next one a second later, then decrements. With a delay of 10, the display
				// shows 10 down to 1 over ten seconds, and the eleventh message sends the 4500
				// start request. After that the count is -1 and nothing more is scheduled.
				if(_delayTime == 0)
				{
					_dispdelaytime.clearAnimation();
					_dispdelaytime.setVisibility(View.INVISIBLE);
					
					_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_PLAY_RECORDING_SONG);
				}//end of if(_delayTime == 0)
				else
				{
					if(_delayTime <= 10)
					{
	        			// Beeps sound only for the last ten counts. At 2 the sound loops twice
	        			// more, at 1 five times more, and otherwise it plays once.
	        			if(_delayTime==1)
	        			{
	        				_soundPool.play(_soundID, 1f, 1f, 1, 5, 4f);
	        			}// end of if(_delayTime==1)
	        			else if(_delayTime==2)
	        			{
	        				_soundPool.play(_soundID, 1f, 1f, 1, 2, 2f);	        				
	        			}//end of else if(_delayTime==2)
	        			else
	        			{
	        				_soundPool.play(_soundID, 1f, 1f, 1, 0, 1f);	        		    				
	        			}//end of else
	        			
					}// end of if(_delayTime <= 10)
								
					TjLog.d("#################### _delayTime"+_delayTime);
					_dispdelaytime.setText(String.format("%d", _delayTime));					
										
					_timerHandler.sendEmptyMessageDelayed(1, 1000);										
				}//end of else 
				
				_delayTime--;							
			}// end of handleMessage(Message msg)					
		};//end of _timerHandler = new Handler(){	
		
		_timerHandler.sendEmptyMessage(1);
	}// end of private void startPlayVideo()	
	
	/**************************************************************
	* Method명 : startRecordTime()
	* Method설명 : 녹화시간 카운트 표시
	***************************************************************/
	private void startRecordTime()
	{
		TjLog.d("#################### startRecordTime");
		
		_dispdelaytime.setVisibility(View.VISIBLE);
		_recordIcon.setVisibility(View.VISIBLE);
		
		/* 녹화 쉐이딩 애니메이션 */
		Animation ani = AnimationUtils.loadAnimation(_M20_mainActivity, R.anim.m20_ani_blink);					
		_recordIcon.startAnimation(ani);
		
		if(_timerRecordHandler!=null)
		{
			_timerRecordHandler.removeMessages(1);
		}//end if(_timerRecordHandler!=null)
		
		_timerRecordHandler = new Handler(){							
			@Override
			public void handleMessage(Message msg)
			{	
				TjLog.d("_recordTime : "+_recordTime);
				
				// Seconds are shown as HH:MM:SS. For example, 59 shows 00:00:59, 125 shows
				// 00:02:05 and 3725 shows 01:02:05. The counter is incremented after display, so
				// the first tick shows 00:00:00.
				if(_recordTime < 60)
					_dispdelaytime.setText(String.format("00:00:%02d", _recordTime));
				else if(_recordTime < 3600)
					_dispdelaytime.setText(String.format("00:%02d:%02d", _recordTime/60, _recordTime%60));
				else
					_dispdelaytime.setText(String.format("%02d:%02d:%02d", (_recordTime/60)/60, (_recordTime/60)%60, _recordTime%60));
				
				_timerRecordHandler.sendEmptyMessageDelayed(1, 1000);										
				_recordTime++;							
			}// end of handleMessage(Message msg)					
		};//end of _timerRecordHandler = new Handler(){	
		
		_timerRecordHandler.sendEmptyMessage(1);
	}// end of private void startRecordTime()	
		
	/**************************************************************
	* Method명 : stopRecordTime()
	* Method설명 : 녹화시간 카운트 중지 및 초기화
	***************************************************************/
	private void stopRecordTime()
	{			
		TjLog.d("#################### stopRecordTime");
		
		_dispdelaytime.setVisibility(View.VISIBLE);
		_recordIcon.setVisibility(View.VISIBLE);

		/* 녹화 쉐이딩 애니메이션 삭제 */
		_recordIcon.clearAnimation();				
		
		if(_timerRecordHandler!=null)
		{
			_timerRecordHandler.removeMessages(1);			
		}//end if(_timerRecordHandler!=null)

		_recordTime = 0;
		_dispdelaytime.setText(String.format("00:00:00", 0));		
	}// end of private void stopRecordTime()
	
	/**************************************************************
	* Method명 : stopPlayVideo()
	* Method설명 : 딜레이타임 카운트 중지
	***************************************************************/
	private void stopPlayVideo()
	{			
		TjLog.d("stopPlayVideo");

		_dispdelaytime.clearAnimation();
		_dispdelaytime.setVisibility(View.INVISIBLE);
				
		if(_timerHandler!=null)
		{
			TjLog.d("stopPlayVideo ok");
			_timerHandler.removeMessages(1);
			_timerHandler = null;
		}//end if(_timerHandler!=null)		
	}// end of private void stopPlayVideo()
	
	/**************************************************************
	* Method명 : getVideoPath()
	* Method설명 : resRecordSongInfo 정보로 부터 녹화 비디오경로 구함
	*
	* @param resRecordSongInfo 
	* @return 녹화 파일 경로
	***************************************************************/
	private String getVideoPath(ResRecordSongInfo resRecordSongInfo)
	{
		String strPath;
		String strFileName = getRecordFileName(resRecordSongInfo);
		
		// Above API 28, all recordings go into RECORD. Otherwise they are split into RECORD/MIDI
		// (when _mode is 2) or RECORD/MRAR. Missing folders are created.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
		{
			strPath = String.format("%s%s/%s.mp4", FilePacketConstants.getMovieFolderPath(), "RECORD", strFileName);
		}
		else 
		{
			if(_mode == PacketMSGList.RSP_2500_MODE_MIDI)
				strPath = String.format("%s%s/%s/%s.mp4", FilePacketConstants.getMovieFolderPath(), "RECORD", "MIDI", strFileName);
			else 
				strPath = String.format("%s%s/%s/%s.mp4", FilePacketConstants.getMovieFolderPath(), "RECORD", "MRAR", strFileName);
		}
		
		String strFolderPath = Path.getFolderpath(strPath);
						
		File folder = new File(strFolderPath);
		
		if(!folder.exists())
		{
			folder.mkdirs();
		}// end of if(!folder.exists())
						
		return strPath;
	}// end of private String getVideoPath(ResRecordSongInfo resRecordSongInfo)
	
	/**
	 * Backslashes are turned into slashes so that only the last path segment is kept. For example,
	 * "A\B\c" gives "c". A null name is returned unchanged.
	 */
	private static String getRecordFileName(ResRecordSongInfo resRecordSongInfo)
	{
		String strName = resRecordSongInfo.get_fileName();
		if(strName == null)
		{
			return strName;
		}
		return new File(strName.replace('\\', '/')).getName();
	}// end of private static String getRecordFileName(ResRecordSongInfo resRecordSongInfo)
	
	/** The recording's duration in milliseconds, or -1 when it can't be read. */
	private static long readDuration(String strPath)
	{
		MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
		try
		{
			metaRetriever.setDataSource(strPath);
	
			// The duration is in milliseconds and requires a finalized file, which is why callers
			// release the recorder first.
			return Long.parseLong(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
		}
		catch(RuntimeException e)
		{
			TjLog.d("########## no duration : " + strPath);
			return -1;
		}
		finally
		{
			try
			{
				metaRetriever.release();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private void insertMediaInfo(ResRecordSongInfo resRecordSongInfo)
	{		
		// Above API 28, the file is recorded into the app's own movie folder and then copied into
		// MediaStore. IS_PENDING=1 hides the entry until the copy is complete. The source file is
		// deleted after copying and the flag is cleared. If the copy throws, the entry is removed
		// instead.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
		{
			// The path is rebuilt rather than stored. On API 28 and below it depends on _mode, so
			// _mode must not change between the start of a recording and this call.
			String strPath = getVideoPath(resRecordSongInfo);
	
			TjLog.d("########## strPath : " + strPath);
	
			long retrieveLong = readDuration(strPath);
			if(retrieveLong < 0)
			{
				return;
			}
	
			ContentValues contentValues = new ContentValues();
			contentValues.put(MediaStore.Video.Media.TITLE, String.format("%d", resRecordSongInfo.get_songNo()));
			contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
			// DATE_ADDED is in seconds since the epoch, not milliseconds.
			contentValues.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis()/1000);
			contentValues.put(MediaStore.Video.Media.ALBUM, "Example Record Video");
			contentValues.put(MediaStore.Video.Media.ARTIST, "ExampleMedia");
			contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/TJMEDIA");
			// The display name uses the raw name from the record info, not the directory-stripped
			// name used for the file path.
			contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, String.format("%s.mp4", resRecordSongInfo.get_fileName()));
			contentValues.put(MediaStore.Images.Media.DURATION, retrieveLong);
			contentValues.put(MediaStore.Audio.Media.IS_PENDING, 1);
					
			Uri uri = _M20_mainActivity.getContentResolver().insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);
	
			try
			{
				ParcelFileDescriptor pfd = _M20_mainActivity.getContentResolver().openFileDescriptor(uri, "w", null);
	
				if(pfd == null)
				{
					TjLog.d("########## write fail....");
				}
				else
				{
					try (FileInputStream fis = new FileInputStream(strPath); 
						FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor())) 
					{
						int read = 0;
						byte buffer[] = new byte[1024];
						while ((read = fis.read(buffer, 0, buffer.length)) != -1) 
						{ 
							fos.write(buffer, 0, read);
						}
						
						fis.close(); 
						fos.close();
						M20_FileManagerExt.fileDelete(strPath);							
					}
					catch(IOException e) 
					{ 
						e.printStackTrace(); 
						_M20_mainActivity.getContentResolver().delete(uri, null, null);
						return;
					}
					finally
					{
						pfd.close();
					}
							
					contentValues.clear();
					contentValues.put(MediaStore.Audio.Media.IS_PENDING, 0);
					_M20_mainActivity.getContentResolver().update(uri, contentValues, null, null);	
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}																
		}
		else 
		{
			String strPath = getVideoPath(resRecordSongInfo);
			
			long retrieveLong = readDuration(strPath);
			if(retrieveLong < 0)
			{
				return;
			}
							
			ContentValues contentValues = new ContentValues(10);
			contentValues.put(MediaStore.Video.Media.TITLE, String.format("%d", resRecordSongInfo.get_songNo()));
			contentValues.put(MediaStore.Video.Media.ALBUM, "Example Record Video");
			contentValues.put(MediaStore.Video.Media.ARTIST, "ExampleMedia");
			contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, String.format("%s.mp4", resRecordSongInfo.get_fileName()));
			contentValues.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis()/1000);
			contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
			contentValues.put(MediaStore.Images.Media.DURATION, retrieveLong);
			// On API 28 and below, the entry points at the file where it was recorded, and the
			// scan broadcast makes it appear in gallery apps. If the insert fails, no broadcast is
			// sent.
			contentValues.put(MediaStore.Video.Media.DATA, strPath);
			TjLog.d("########## MediaStore.Video.Media.DATA, strPath: "+strPath);
			
			Uri uri = _M20_mainActivity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);

			if(uri == null)
			{
				return;				
			}//end if(uri == null)													
															
			_M20_mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));																									
		}//end of else
	}// end of private void insertMediaInfo()
	
	/**************************************************************
	* Method명 : set_mode()
	* Method설명 : midi, mr인지 구분함
	***************************************************************/
	public void set_mode(int mode)
	{
		_mode = mode;
	}
	
}// end of public class M20_PlayVideoDialogFragment extends M20_BaseDialogFragment
