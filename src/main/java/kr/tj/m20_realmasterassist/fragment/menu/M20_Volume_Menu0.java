/*
 * Controls two volume rows, music (index 0) and line (index 1), each with a 0–35 seek bar, a mute
 * toggle, minus and plus step buttons and a hidden ment button. The parent M20_volumeFragment owns
 * the music and line info objects that hold each row's value, mute and option. initView redraws
 * both rows from them, and the seek bar listeners write changed values back. User changes go out
 * as REQ_SET_SOUND_VALUE through the main activity's requestToKaraoke, and a refused drag or mute
 * request triggers a redraw from the stored state. Incoming sound value packets and connection
 * status changes also end in a redraw.
 */
package kr.tj.m20_realmasterassist.fragment.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.commonModules.packet.structs.ResSoundInfoList;
import kr.tj.commonModules.packet.structs.innerobj.SoundInfo;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.customview.M20_ControlSoundLinearLayout;
import kr.tj.m20_realmasterassist.fragment.base.M20_ModeFragmentChildBase;
import kr.tj.m20_realmasterassist.net.M20_WifiP2pManagerService;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.commonModules.packet.PacketManager;

/**
 * 볼륨조절 메뉴에 해당하는 fragment로서 뮤직, 라인의 볼륨조절을 하는 클래스
 * 
 * @see M20_ModeFragmentChildBase, M20_volumeFragment, M20_ControlSoundLinearLayout
 * 
 */
public class M20_Volume_Menu0 extends M20_ModeFragmentChildBase {
	/**
	 * 1번 seekBar
	 */
	private SeekBar _musicSeekbar;
	/**
	 * 2번 seekBar
	 */
	private SeekBar _lineSeekbar;
	
	private TextView _musicDispTitle;
	
	private TextView _lineDispTitle;

	/**
	 * Number shown next to the music bar, kept in step by onProgressChanged, set_SeekBar and the
	 * step buttons.
	 */
	private TextView _musicDispVal;

	private TextView _lineDispVal;

	/**
	 * 1번 뮤트 버튼 
	 */
	private Button _musicMute;
	/**
	 * 2번 뮤트 버튼
	 */
	private Button _lineMute;
	/**
	 * 1번 멘트 버튼
	 */
	private Button _musicMent;
	/**
	 * 2번 멘트 버튼
	 */
	private Button _lineMent;
	
	/**
	 * 1번 seek bar 줄이기 버튼
	 */
	private Button _btn_musicminus;
	
	/**
	 *  1번 seek bar 올리기 버튼
	 */
	private Button _btn_musicplus;
	
	/**
	 * 2번 seek bar 줄이기 버튼
	 */
	private Button _btn_lineminus;
	
	/**
	 *  2번 seek bar 올리기 버튼
	 */
	private Button _btn_lineplus;
	
	/**
	 * 볼륨 조절 영역 layout
	 */
	private M20_ControlSoundLinearLayout _controlLayout;
	
	/**
	 * 상위 볼륨 fragment
	 */
	private M20_volumeFragment _parentFragment;
	
	/**
	 * 상위 fragment를 받아온다.
	 */
	public void onCreate(Bundle savedInstanceState) {
		// Requires the parent to be an M20_volumeFragment, as any other parent fails this cast;
		// its music and line info objects are the stored values every redraw reads.
		_parentFragment = (M20_volumeFragment) getParentFragment();	
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.m20_frag_volume_main, container,
				false);

		_controlLayout = (M20_ControlSoundLinearLayout) view
				.findViewById(R.id.m20_control_layout);
		_area2 = (LinearLayout) view.findViewById(R.id.control_volume_area2);

		_musicSeekbar = (SeekBar) view.findViewById(R.id.music_seekbar1);
		// Music Seekbar
		_musicSeekbar.setMax(35);
		// The range is 0 to 35. A drag sends from three places: once at touch start, once per user
		// step in onProgressChanged, and once at release with the five-argument SoundInfo whose
		// last argument is 2. Dragging from 10 to 12 sends 10, 11, 12, then 12 again.
		_musicSeekbar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						TjLog.d("onStopTrackingTouch");
						if (!_M20_mainActivity.requestToKaraoke(
								0,
								PacketCMDList.REQ_SET_SOUND_VALUE,
								new SoundInfo(
										PacketMSGList.M20_SOUND_MUSIC,
										seekBar.getProgress(),
										(byte) 0,
										(byte) 0,
										(byte) 2),
								null)) {
							// A false return makes the layout intercept events and puts both rows
							// back to the parent's stored values.
							_controlLayout.set_eventIntercept(true);
							initView();
						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						TjLog.d("onStartTrackingTouch");
						if (!_M20_mainActivity.requestToKaraoke(
								0,
								PacketCMDList.REQ_SET_SOUND_VALUE,
								new SoundInfo(
										PacketMSGList.M20_SOUND_MUSIC,
										seekBar.getProgress(),
										(byte) 0,
										(byte) 0),
								null)) {
							_controlLayout.set_eventIntercept(true);
							initView();
						}
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Runs for user drags and for programmatic setProgress alike; the parent's
						// value and focus are updated either way, but only a user change is sent,
						// so redraws through initView send no requests.
						_musicDispVal.setText(String.format("%d", progress));
						
						_parentFragment.change_volume_focus(0);
						_parentFragment.set_volumeText(0, progress);
						_parentFragment.get_musicInfo().set_soundVal(progress);

						if (fromUser) {
							_M20_mainActivity.requestToKaraoke(
									0,
									PacketCMDList.REQ_SET_SOUND_VALUE,
									new SoundInfo(
											PacketMSGList.M20_SOUND_MUSIC,
											progress,
											(byte) 0,
											(byte) 0),
									null);
						}
					}
				});
		_musicDispTitle = (TextView) view.findViewById(R.id.text_control_title1);
		_musicDispTitle.setText(String.format("뮤직"));
		
		_musicDispVal = (TextView) view.findViewById(R.id.text_volume_value1);

		_musicMute = (Button) view.findViewById(R.id.btn_mute1);
		_musicMute.setOnClickListener(ctlrButtonClickListener);

		_musicMent = (Button) view.findViewById(R.id.btn_ment1);
		// Hidden, yet given the shared listener, which acts only on the two mute ids, so the ment
		// buttons trigger nothing there.
		_musicMent.setVisibility(View.GONE);
		_musicMent.setOnClickListener(ctlrButtonClickListener);

		_lineSeekbar = (SeekBar) view.findViewById(R.id.music_seekbar2);
		// Line Seekbar
		_lineSeekbar.setMax(35);
		// Mirrors the music row with M20_SOUND_LINE, storing into the parent's line info and
		// moving focus to index 1.
		_lineSeekbar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						TjLog.d("onStopTrackingTouch");
						if (!_M20_mainActivity.requestToKaraoke(
								0,
								PacketCMDList.REQ_SET_SOUND_VALUE,
								new SoundInfo(
										PacketMSGList.M20_SOUND_LINE,
										seekBar.getProgress(),
										(byte) 0,
										(byte) 0,
										(byte) 2),
								null)) {
							_controlLayout.set_eventIntercept(true);
							initView();
						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						TjLog.d("onStartTrackingTouch");
						if (!_M20_mainActivity.requestToKaraoke(
								0,
								PacketCMDList.REQ_SET_SOUND_VALUE,
								new SoundInfo(
										PacketMSGList.M20_SOUND_LINE,
										seekBar.getProgress(),
										(byte) 0,
										(byte) 0),
								null)) {
							_controlLayout.set_eventIntercept(true);
							initView();
						}
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						TjLog.d("onProgressChanged fromUser:" + fromUser);
						_lineDispVal.setText(String.format("%d", progress));
						
						_parentFragment.change_volume_focus(1);
						_parentFragment.set_volumeText(1, progress);
						_parentFragment.get_lineInfo().set_soundVal(progress);

						if (fromUser) {
							_M20_mainActivity.requestToKaraoke(
									0,
									PacketCMDList.REQ_SET_SOUND_VALUE,
									new SoundInfo(
											PacketMSGList.M20_SOUND_LINE,
											progress,
											(byte) 0,
											(byte) 0),
									null);
						}
					}
				});

		_lineDispTitle = (TextView) view.findViewById(R.id.text_control_title2);
		_lineDispTitle.setText(String.format("라인"));
		_lineDispVal = (TextView) view.findViewById(R.id.text_volume_value2);

		_lineMute = (Button) view.findViewById(R.id.btn_mute2);
		_lineMute.setOnClickListener(ctlrButtonClickListener);

		_lineMent = (Button) view.findViewById(R.id.btn_ment2);
		_lineMent.setVisibility(View.GONE);
		_lineMent.setOnClickListener(ctlrButtonClickListener);

		_btn_musicminus = (Button) view.findViewById(R.id.btn_volume_subtract1);
		_btn_musicplus = (Button) view.findViewById(R.id.btn_volume_add1);
		_btn_lineminus = (Button) view.findViewById(R.id.btn_volume_subtract2);
		_btn_lineplus = (Button) view.findViewById(R.id.btn_volume_add2);
		_btn_musicminus.setOnClickListener(detailMusicBtnClickListener);
		_btn_musicplus.setOnClickListener(detailMusicBtnClickListener);
		_btn_lineminus.setOnClickListener(detaillineBtnClickListener);
		_btn_lineplus.setOnClickListener(detaillineBtnClickListener);

		// Fills both rows from the parent's stored values once every view that set_SeekBar touches
		// has been found.
		initView();

		return view;
	}

	/**
	 * 소켓의 수신 메세지를 받아 처리하는 함수
	 */
	@Override
	public void receiveFromSocket(int repType, AbsSocketClientManager.CallBackData callbackData) {
		// inner subcode data type.
		int subcode = callbackData.get_subCode();
		// inner msg type.
		int msg = callbackData.get_cmd();

		// Only packet-data messages with a DATA body and a REQ_NOW_SOUND_VALUE or
		// INFO_NOW_SOUND_VALUE command change the screen; these carry a ResSoundInfoList.
		switch (repType) {
		case SocketConstants.MSGTYPE_PACKET_DATA:
			switch (subcode) {
			case PacketManager.BODY_TYPE_DATA:
				
				switch (msg) {
				case PacketCMDList.REQ_NOW_SOUND_VALUE:
				case PacketCMDList.INFO_NOW_SOUND_VALUE:
					ResSoundInfoList resSoundInfo = (ResSoundInfoList) callbackData
							.get_data();

					List<SoundInfo> soundInfos = resSoundInfo
							.get_soundInfoList();
					TjLog.d("########## soundInfos : " + soundInfos.size());

					for (SoundInfo soundInfo : soundInfos) {
						TjLog.d("########## soundInfo["
								+ soundInfo.get_soundType() + "] : "
								+ soundInfo.get_soundVal() + ""
								+ "[" + soundInfo.get_soundMute() + "]"
								+ "[" + soundInfo.get_soundOpt() + "]");
						
						// Only mute and option are copied from the packet, with a nonzero option
						// stored as true; the row is then drawn with the value already stored in
						// the parent. Entries of other types change nothing stored.
						switch(soundInfo.get_soundType()) {
						case PacketMSGList.M20_SOUND_MUSIC:
							_parentFragment.get_musicInfo().set_soundMute(soundInfo
									.get_soundMute());
							_parentFragment.get_musicInfo().set_soundOpt(
									soundInfo.get_soundOpt() == 0 ? false : true);

							set_SeekBar(0,
									_parentFragment.get_musicInfo().get_soundVal(),
									_parentFragment.get_musicInfo().get_soundMute(),
									_parentFragment.get_musicInfo().is_soundOpt() ? 1
											: 0);
							break;
						case PacketMSGList.M20_SOUND_LINE:
							_parentFragment.get_lineInfo().set_soundMute(soundInfo
									.get_soundMute());
							_parentFragment.get_lineInfo().set_soundOpt(
									soundInfo.get_soundOpt() == 0 ? false : true);

							set_SeekBar(1,
									_parentFragment.get_lineInfo().get_soundVal(),
									_parentFragment.get_lineInfo().get_soundMute(),
									_parentFragment.get_lineInfo().is_soundOpt() ? 1
											: 0);
							break;
						}
							
						// Redraws both rows after every entry, including entries of other types;
						// an empty list redraws nothing.
						initView();
					}
					break;
				default:
					break;
				}
				
				break;
			case PacketManager.BODY_TYPE_CODE:
				if (msg == PacketCMDList.REQ_SET_SOUND_VALUE) {
					((Integer) callbackData.get_data()).intValue();
				}
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Serivce의 수신 메세지를 받아 처리하는 함수<br>
	 * 연결 상태가 바뀌면 화면을 갱신한다.
	 */
	@Override
	public void receiveFromService(int type, Object obj) {
		// Any other type or status is ignored; for type 0, obj must be an Integer.
		if (type == 0) {
			int status = (Integer) obj;

			if (status == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON || status == M20_WifiP2pManagerService.COM_STATUS_ALL_OFF) {
				initView();
			}
		}
	}

	/**
	 * 뮤트 버튼 클릭 이벤트 
	 */
	OnSingleClickListener ctlrButtonClickListener = new OnSingleClickListener() {
		public void onSingleClick(View v) {
			TjLog.d("[ctlrButtonClickListener] start");

			int id = v.getId();

			if (id == R.id.btn_mute1) {
				TjLog.d("[ctlrButtonClickListener] Button Mute1 ");

				// The selection is flipped first, so the mute byte sent is the new state: going
				// from unselected to selected sends 1.
				_musicMute.setSelected(_musicMute.isSelected() ? false : true);

				int soundMute = _musicMute.isSelected() ? 1 : 0;

				TjLog.d("[ctlrButtonClickListener] soundMute : " + soundMute);

				if (!_M20_mainActivity.requestToKaraoke(
						0,
						PacketCMDList.REQ_SET_SOUND_VALUE,
						new SoundInfo(PacketMSGList.M20_SOUND_MUSIC,
								_musicSeekbar.getProgress(), (byte) soundMute,
								(byte) 0,
								(byte) 2),
						new SocketUserData(PacketCMDList.REQ_SET_SOUND_VALUE))) {
					// initView resets the button from the parent's mute value, which this handler
					// has not changed, so a refused request undoes the toggle.
					initView();
				}

				setEnabledSeekbar();
			} else if (id == R.id.btn_mute2) {
				TjLog.d("[ctlrButtonClickListener] Button Mute2 ");

				_lineMute.setSelected(_lineMute.isSelected() ? false : true);

				int soundMute = _lineMute.isSelected() ? 1 : 0;

				if (!_M20_mainActivity.requestToKaraoke(
						0,
						PacketCMDList.REQ_SET_SOUND_VALUE,
						new SoundInfo(PacketMSGList.M20_SOUND_LINE,
								_lineSeekbar.getProgress(), (byte) soundMute,
								(byte) 0,
								(byte) 2),
						new SocketUserData(PacketCMDList.REQ_SET_SOUND_VALUE))) {
					initView();
				}

				setEnabledSeekbar();
			}
		}
	};

	/**
	 * 세부적인 음량 설정 1 번 버튼 클릭시에 해당 하는 listener
	 */
	View.OnClickListener detailMusicBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Unlike the drag handlers, the step buttons check the connection first and show the
			// main activity's dialog when the status is not BANJUGI_ON.
			if (_M20_mainActivity.getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {

				int value = _musicSeekbar.getProgress();

				int id = v.getId();
				if (id == R.id.btn_volume_subtract1) {
					// Steps stop at the ends: minus at 0 and plus at 35 (the bar's max) return
					// without sending anything.
					if (value <= 0) {
						return;
					}
					value -= 1;
				} else if (id == R.id.btn_volume_add1) {
					if (value >= _musicSeekbar.getMax()) {
						return;
					}
					value += 1;
				}

				// setProgress also runs onProgressChanged with fromUser false, which stores the
				// value and moves focus but sends nothing, so the request below is the only one
				// for this click; for example, 10 with minus gives 9 and one request.
				_musicSeekbar.setProgress(value);
				_musicDispVal.setText(String.format("%d", value));
				_parentFragment.get_musicInfo().set_soundVal(value);
				_M20_mainActivity
						.requestToKaraoke(
								0,
								PacketCMDList.REQ_SET_SOUND_VALUE,
								new SoundInfo(
										PacketMSGList.M20_SOUND_MUSIC,
										value,
										(byte) 0,
										(byte) 0,
										(byte) 2),
								null);
			} else {
				_M20_mainActivity.showDialog();
			}
		}
	};

	/**
	 * 세부적인 음량 설정버튼 2번 
	 */
	View.OnClickListener detaillineBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (_M20_mainActivity.getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {

				int value = _lineSeekbar.getProgress();

				int id = v.getId();
				if (id == R.id.btn_volume_subtract2) {
					if (value <= 0) {
						return;
					}
					value -= 1;
				} else if (id == R.id.btn_volume_add2) {
					if (value >= _lineSeekbar.getMax()) {
						return;
					}
					value += 1;
				}

				// The parent's line value is stored by onProgressChanged, which setProgress fires
				// because the value moved by one.
				_lineSeekbar.setProgress(value);
				_lineDispVal.setText(String.format("%d", value));

				_M20_mainActivity
						.requestToKaraoke(
								0,
								PacketCMDList.REQ_SET_SOUND_VALUE,
								new SoundInfo(
										PacketMSGList.M20_SOUND_LINE,
										value,
										(byte) 0,
										(byte) 0,
										(byte) 2),
								null);
			} else {
				_M20_mainActivity.showDialog();
			}
		}
	};
	
	/**
	 * seek bar 
	 * @param idx
	 * @param sVal
	 * @param sMute
	 * @param sOpt
	 */
	private void set_SeekBar(int idx, int sVal, int sMute, int sOpt) {
		TjLog.d("nidx : " + idx + " set_SeekBar : Mute = " + sMute);
		// Index 0 is the music row; any other index is the line row. A nonzero mute shows the mute
		// button selected and a nonzero option shows the ment button pressed. setProgress also
		// runs onProgressChanged, which updates the parent's stored value and focus.
		if (idx == 0) {
			_musicSeekbar.setProgress(sVal);
			// The text shows sVal as given while the SeekBar clamps it to 0–35, so sVal 40 puts
			// the bar at 35 but reads 40.
			_musicDispVal.setText(String.format("%d", sVal));

			if (sMute == 0)
				_musicMute.setSelected(false);
			else
				_musicMute.setSelected(true);

			if (sOpt == 0)
				_musicMent.setPressed(false);
			else
				_musicMent.setPressed(true);
		} else {
			_lineSeekbar.setProgress(sVal);
			_lineDispVal.setText(String.format("%d", sVal));

			if (sMute == 0)
				_lineMute.setSelected(false);
			else
				_lineMute.setSelected(true);

			if (sOpt == 0)
				_lineMent.setPressed(false);
			else
				_lineMent.setPressed(true);
		}
	}

	/**
	 * 상위 fragment의 음량 정보로 화면을 갱신한다.
	 */
	private void initView() {
		// Music is drawn before line, so when both values change, the parent's focus ends on index
		// 1.
		set_SeekBar(0,
				_parentFragment.get_musicInfo().get_soundVal(),
				_parentFragment.get_musicInfo().get_soundMute(),
				_parentFragment.get_musicInfo().is_soundOpt() ? 1 : 0);
		set_SeekBar(1, _parentFragment.get_lineInfo().get_soundVal(),
				_parentFragment.get_lineInfo().get_soundMute(), 
				_parentFragment.get_lineInfo().is_soundOpt() ? 1 : 0);
	}

	private LinearLayout _area2;

	private void setButton() {
		_M20_mainActivity.getNetStatus();
	}

	private void setEnabledSeekbar() {
	}
	
}
