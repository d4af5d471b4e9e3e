/*
 * Runs the volume page for the second microphone and the second effect, each with a 0–35 seek bar,
 * plus and minus step buttons and a mute toggle. User changes go to the karaoke device through the
 * main activity's requestToKaraoke as a SoundInfo packet. Values are also written into the parent
 * volume fragment's shared mic info at index 1, which initView reads to redraw both rows. Incoming
 * sound-value packets copy mute and option flags into that shared state and redraw, and service
 * status changes also trigger a redraw. The parent must be an M20_volumeFragment and is captured
 * in onCreate, before any view or listener uses it.
 */
package kr.tj.m20_realmasterassist.fragment.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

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
 * 마이크2 / 이펙트2 볼륨 조절 페이지
 */
public class M20_Volume_Menu2 extends M20_ModeFragmentChildBase {

	private TextView _micDispTitle;
	private TextView _micDispVal;
	private Button _micMute;
	private Button _micMent;
	private SeekBar _micSeekbar;

	private TextView _effectDispTitle;
	private TextView _effectDispVal;
	private Button _effectMute;
	private Button _effectMent;
	private SeekBar _effectSeekbar;

	private M20_ControlSoundLinearLayout _controlLayout;

	private M20_volumeFragment _parentFragment;

	private Button _btn_micminus, _btn_effectminus;
	private Button _btn_micplus, _btn_effectplus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The cast throws if the hosting parent is not an M20_volumeFragment; every handler below
		// dereferences this field without a null check.
		_parentFragment = (M20_volumeFragment) getParentFragment();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.m20_frag_volume_main, container, false);

		_controlLayout = (M20_ControlSoundLinearLayout) view.findViewById(R.id.m20_control_layout);

		_micSeekbar = (SeekBar) view.findViewById(R.id.music_seekbar1);
		// Fixes the mic range at 0..35; the plus and minus handlers clamp against getMax(), so
		// changing it here changes their limits too.
		_micSeekbar.setMax(35);
		_micSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				TjLog.d("onStopTrackingTouch");

				// On release, sends the final position using the five-argument SoundInfo with last
				// byte 2. If the request is refused, events are intercepted on the control layout
				// and the row is redrawn from shared state.
				if (!_M20_mainActivity.requestToKaraoke(0
						, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_MIC2, seekBar.getProgress(), (byte) 0, (byte) 0, (byte) 2)
						, null)) {
					_controlLayout.set_eventIntercept(true);
					initView();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				TjLog.d("onStartTrackingTouch");

				// On touch start, sends the current position with the four-argument SoundInfo; a
				// refusal is handled the same way as on release.
				if (!_M20_mainActivity.requestToKaraoke(0
						, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_MIC2, seekBar.getProgress(), (byte) 0, (byte) 0)
						, null)) {
					_controlLayout.set_eventIntercept(true);
					initView();
				}
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// SeekBar calls this for user drags and for programmatic setProgress when the
				// value changes, so display, parent focus and text (slot 4) and shared mic value
				// are updated either way. Only user drags send a packet, so redraws from
				// set_SeekBar or the step buttons cause no duplicate request.
				_micDispVal.setText(String.format("%d", progress));
				_parentFragment.change_volume_focus(4);
				_parentFragment.set_volumeText(4, progress);
				_parentFragment.get_micInfos()[1].get_mic().set_soundVal(progress);

				if (fromUser)
					_M20_mainActivity.requestToKaraoke(0
							, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_MIC2, progress, (byte) 0, (byte) 0)
							, null);
			}
		});

		_micDispTitle = (TextView) view.findViewById(R.id.text_control_title1);
		_micDispTitle.setText(String.format("마이크2"));
		_micDispVal = (TextView) view.findViewById(R.id.text_volume_value1);

		_micMute = (Button) view.findViewById(R.id.btn_mute1);
		_micMute.setOnClickListener(ctlrButtonClickListener);
		_micMent = (Button) view.findViewById(R.id.btn_ment1);
		// The ment button stays hidden, but set_SeekBar still drives its pressed state from the
		// option flag.
		_micMent.setVisibility(View.GONE);
		_micMent.setOnClickListener(ctlrButtonClickListener);

		_effectSeekbar = (SeekBar) view.findViewById(R.id.music_seekbar2);
		_effectSeekbar.setMax(35);
		_effectSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				TjLog.d("onStopTrackingTouch");

				if (!_M20_mainActivity.requestToKaraoke(0
						, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_EFFECT2, seekBar.getProgress(), (byte) 0, (byte) 0, (byte) 2)
						, null)) {
					_controlLayout.set_eventIntercept(true);
					initView();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				TjLog.d("onStartTrackingTouch");
				if (!_M20_mainActivity.requestToKaraoke(0
						, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_EFFECT2, seekBar.getProgress(), (byte) 0, (byte) 0)
						, null)) {
					_controlLayout.set_eventIntercept(true);
					initView();
				}
				
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				TjLog.d("onProgressChanged fromUser:" + fromUser);

				_effectDispVal.setText(String.format("%d", progress));
				// The effect row uses parent slot 5 where the mic row uses slot 4.
				_parentFragment.change_volume_focus(5);
				_parentFragment.set_volumeText(5, progress);
				_parentFragment.get_micInfos()[1].get_effect().set_soundVal(progress);

				if (fromUser)
					_M20_mainActivity.requestToKaraoke(0
							, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_EFFECT2, progress, (byte) 0, (byte) 0)
							, null);
					
			}
		});

		_effectDispTitle = (TextView) view.findViewById(R.id.text_control_title2);
		_effectDispTitle.setText(String.format("이펙트2"));
		_effectDispVal = (TextView) view.findViewById(R.id.text_volume_value2);
		_effectMute = (Button) view.findViewById(R.id.btn_mute2);
		_effectMute.setOnClickListener(ctlrButtonClickListener);
		_effectMent = (Button) view.findViewById(R.id.btn_ment2);
		_effectMent.setVisibility(View.GONE);
		_effectMent.setOnClickListener(ctlrButtonClickListener);

		_btn_micminus = (Button) view.findViewById(R.id.btn_volume_subtract1);
		_btn_micplus = (Button) view.findViewById(R.id.btn_volume_add1);
		_btn_effectminus = (Button) view.findViewById(R.id.btn_volume_subtract2);
		_btn_effectplus = (Button) view.findViewById(R.id.btn_volume_add2);

		_btn_micminus.setOnClickListener(detailMicBtnClickListener);
		_btn_micplus.setOnClickListener(detailMicBtnClickListener);
		_btn_effectminus.setOnClickListener(detailEffectBtnClickListener);
		_btn_effectplus.setOnClickListener(detailEffectBtnClickListener);

		// Runs after every widget is bound, because set_SeekBar touches the seek bars, value texts
		// and mute and ment buttons of both rows.
		initView();

		return view;
	}
	
	/**
	 * The mute toggle flips the button first and sends the current progress with mute byte 1 or 0.
	 * Shared mute state changes only when a sound-value packet arrives, so on a refused request
	 * initView restores the previous selection and undoes the flip.
	 */
	OnSingleClickListener ctlrButtonClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			switch (v.getId()) {
			case R.id.btn_mute1:
				_micMute.setSelected(!_micMute.isSelected());
				
				int isMute = _micMute.isSelected()?1:0;
				if (!_M20_mainActivity.requestToKaraoke(0
						, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_MIC2, _micSeekbar.getProgress(), (byte) isMute, (byte) 0, (byte) 2)
						, new SocketUserData(PacketCMDList.REQ_SET_SOUND_VALUE))) {
					initView();
				}

				setEnabledSeekbar();
				break;

			case R.id.btn_mute2:
				_effectMute.setSelected(!_effectMute.isSelected());
				isMute = _effectMute.isSelected()?1:0;
				
				if (!_M20_mainActivity.requestToKaraoke(0
						, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_EFFECT2, _effectSeekbar.getProgress(), (byte) isMute, (byte) 0, (byte) 2)
						, new SocketUserData(PacketCMDList.REQ_SET_SOUND_VALUE))) {
					initView();
				}

				setEnabledSeekbar();
				break;
			}
		}
	};

	/**
	 * Steps the mic volume by one, but only while the net status is COM_STATUS_BANJUGI_ON;
	 * otherwise the main activity shows its dialog. At 35, plus returns without sending anything;
	 * at 12, minus gives 11, which is shown, stored and sent.
	 */
	View.OnClickListener detailMicBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View target) {
			if (_M20_mainActivity.getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
				int progress = _micSeekbar.getProgress();
				switch (target.getId()) {
				case R.id.btn_volume_subtract1:
					if (progress <= 0) {
						return;
					}
					progress--;
					break;
				case R.id.btn_volume_add1:
					if (progress >= _micSeekbar.getMax()) {
						return;
					}
					progress++;
					break;
				}
				// setProgress fires onProgressChanged with fromUser false, which also updates
				// parent focus and text without sending; the request below sends the value once
				// with last byte 2.
				_micSeekbar.setProgress(progress);
				_micDispVal.setText(String.format("%d", progress));

				_parentFragment.get_micInfos()[1].get_mic().set_soundVal(progress);

				_M20_mainActivity.requestToKaraoke(0
						, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_MIC2, progress, (byte) 0, (byte) 0, (byte) 2)
						, null);
			} else {
				_M20_mainActivity.showDialog();
			}
		}
	};

	/**
	 * Same step logic as the mic handler, applied to the effect seek bar and the M20_SOUND_EFFECT2
	 * type.
	 */
	View.OnClickListener detailEffectBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View target) {
			if (_M20_mainActivity.getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
				int progress = _effectSeekbar.getProgress();
				switch (target.getId()) {
				case R.id.btn_volume_subtract2:
					if (progress <= 0) {
						return;
					}
					progress--;
					break;
				case R.id.btn_volume_add2:
					if (progress >= _effectSeekbar.getMax()) {
						return;
					}
					progress++;
					break;
				}

				// The shared effect value is updated through onProgressChanged, triggered by this
				// setProgress, rather than being set directly here.
				_effectSeekbar.setProgress(progress);
				_effectDispVal.setText(String.format("%d", progress));
				
				_M20_mainActivity.requestToKaraoke(0
						, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_EFFECT2, progress, (byte) 0, (byte) 0, (byte) 2)
						, null);
			} else {
				_M20_mainActivity.showDialog();
			}
		}
	};

	/**
	 * Only packet data of body type DATA with REQ_NOW_SOUND_VALUE or INFO_NOW_SOUND_VALUE changes
	 * this page; its payload is cast to ResSoundInfoList, and entries of other sound types are
	 * ignored.
	 */
	@Override
	public void receiveFromSocket(int what, AbsSocketClientManager.CallBackData cbd) {

		int order = cbd.get_cmd();
		int subCode = cbd.get_subCode();

		switch (what) {
		case SocketConstants.MSGTYPE_PACKET_DATA:

			switch (subCode) {
			case PacketManager.BODY_TYPE_DATA:
				switch (order) {
				case PacketCMDList.REQ_NOW_SOUND_VALUE:
				case PacketCMDList.INFO_NOW_SOUND_VALUE:

					for (SoundInfo si : ((ResSoundInfoList) cbd.get_data()).get_soundInfoList()) {
						TjLog.d("########## soundInfo[" + si.get_soundType() + "] : " + si.get_soundVal() + "[" + si.get_soundMute() + "][" + si.get_soundOpt() + "]");
						// 5: 마이크, 6: 이펙트
						switch (si.get_soundType()) {
						case PacketMSGList.M20_SOUND_MIC2:

							// Only the mute flag and the option flag (any nonzero becomes true)
							// are copied from the packet. The seek bar is then redrawn with the
							// volume value already held in shared state.
							_parentFragment.get_micInfos()[1].get_mic().set_soundMute(si.get_soundMute());
							_parentFragment.get_micInfos()[1].get_mic().set_soundOpt(si.get_soundOpt() != 0);

							set_SeekBar(0
									, _parentFragment.get_micInfos()[1].get_mic().get_soundVal()
									, _parentFragment.get_micInfos()[1].get_mic().get_soundMute()
									, _parentFragment.get_micInfos()[1].get_mic().is_soundOpt() ?  1 : 0
									);
							break;
						case PacketMSGList.M20_SOUND_EFFECT2:
							_parentFragment.get_micInfos()[1].get_effect().set_soundMute(si.get_soundMute());
							_parentFragment.get_micInfos()[1].get_effect().set_soundOpt(si.get_soundOpt() != 0);

							set_SeekBar(1
									, _parentFragment.get_micInfos()[1].get_effect().get_soundVal()
									, _parentFragment.get_micInfos()[1].get_effect().get_soundMute()
									, _parentFragment.get_micInfos()[1].get_effect().is_soundOpt() ?  1 : 0
									);
							break;
						}
					}
					break;
				}
				break;
			case PacketManager.BODY_TYPE_CODE:
				switch (order) {
				case PacketCMDList.REQ_SET_SOUND_VALUE:
					((Integer) cbd.get_data()).intValue();
					break;
				}
				break;
			}
			break;
		}
	}

	@Override
	public void receiveFromService(int msg, Object obj) {
		switch (msg) {
		case 0:
			// Message 0 carries the connection status as an Integer. The page is redrawn from
			// shared state when the status becomes BANJUGI_ON or ALL_OFF.
			int status = (Integer) obj;
			if (status == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON || status == M20_WifiP2pManagerService.COM_STATUS_ALL_OFF) {
				initView();
			}
			break;
		}
	}

	/**
	 * Redraws the mic row (type 0) and the effect row (type 1) from the parent's mic info entry at
	 * index 1; it also serves as the rollback path after refused requests.
	 */
	private void initView() {
		set_SeekBar(0, _parentFragment.get_micInfos()[1].get_mic().get_soundVal()
				, _parentFragment.get_micInfos()[1].get_mic().get_soundMute()
				, _parentFragment.get_micInfos()[1].get_mic().is_soundOpt() ?  1 : 0
				);

		set_SeekBar(1
				, _parentFragment.get_micInfos()[1].get_effect().get_soundVal()
				, _parentFragment.get_micInfos()[1].get_effect().get_soundMute()
				, _parentFragment.get_micInfos()[1].get_effect().is_soundOpt() ?  1 : 0
				);
	}

	private void setButton() {
		_M20_mainActivity.getNetStatus();
	}

	/***
	 * iType 0: 마이크, 그 외: 이펙트
	 */
	private void set_SeekBar(int iType, int iValue, int iMute, int iMent) {
		// Type 0 is the mic row and any other value is the effect row. Any nonzero iMute selects
		// the mute button, and any nonzero iMent sets the ment button pressed. setProgress here
		// may re-enter onProgressChanged, which writes the same value back to shared state.
		if (iType == 0) {
			_micSeekbar.setProgress(iValue);
			_micDispVal.setText(String.format("%d", iValue));
			if (iMute == 0)
				_micMute.setSelected(false);
			else
				_micMute.setSelected(true);

			if (iMent == 0)
				_micMent.setPressed(false);
			else
				_micMent.setPressed(true);
		} else {
			_effectSeekbar.setProgress(iValue);
			_effectDispVal.setText(String.format("%d", iValue));

			if (iMute == 0)
				_effectMute.setSelected(false);
			else
				_effectMute.setSelected(true);

			if (iMent == 0)
				_effectMent.setPressed(false);
			else
				_effectMent.setPressed(true);
		}
	}

	private void setEnabledSeekbar() {
	}
}
