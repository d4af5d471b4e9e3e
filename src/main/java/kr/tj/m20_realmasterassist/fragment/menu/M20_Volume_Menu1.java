/*
 * Shows and sends two volume controls, microphone 1 and effect 1, each with a seek bar from 0 to
 * 35, minus and plus buttons, a mute button and a hidden announcement button. User changes go out
 * as REQ_SET_SOUND_VALUE requests through the main activity's requestToKaraoke. The shown values
 * live in the first entry of the parent fragment's mic info array, which every redraw reads back.
 * When a request returns false, or the network status changes, initView redraws both controls from
 * that stored state. Incoming sound packets update only the stored mute and option flags before
 * redrawing.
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

public class M20_Volume_Menu1 extends M20_ModeFragmentChildBase {

	/** 부모 fragment **/
	private M20_volumeFragment _parentFragment;

	/** 마이크볼륨 세크바 */
	private SeekBar _micSeekbar;
	/** 이펙터볼륨 세크바 */
	private SeekBar _effectSeekbar;

	/** 보컬볼륨 제목 */
	private TextView _micDispTitle;
	/** 보컬볼륨값 */
	private TextView _micDispVal;

	/** 마이크 -/+ 버튼 **/
	private Button _btn_micminus,_btn_micplus;
	/** 이펙트 -/+ 버튼**/
	private Button _btn_effectminus,_btn_effectplus;

	/** 이펙터볼륨 제목 */
	private TextView _effectDispTitle;
	/** 이펙터볼륨값 */
	private TextView _effectDispVal;
	/** 보컬버튼 음소거 */
	private Button _micMute;
	/** 이펙터버튼 음소거 */
	private Button _effectMute;
	/** 보컬 안내멘트 */
	private Button _micMent;
	/** 이펙터 안내멘트 */
	private Button _effectMent;
	/** 컨트롤레이아웃 */
	private M20_ControlSoundLinearLayout _controlLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The parent must be an M20_volumeFragment, or this cast throws. Every listener and redraw
		// below dereferences _parentFragment, so it has to be set before any view exists.
		_parentFragment = (M20_volumeFragment) getParentFragment();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.m20_frag_volume_main, container, false);

		_controlLayout = (M20_ControlSoundLinearLayout) rootView.findViewById(R.id.m20_control_layout);

		_micSeekbar = (SeekBar) rootView.findViewById(R.id.music_seekbar1);
		// Both bars use the range 0 to 35. The plus buttons check getMax, so neither the bar nor
		// the value sent can go past 35.
		_micSeekbar.setMax(35);
		_micSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				TjLog.d("onStopTrackingTouch");
				int mute = 0;
				// Touch stop sends the final position with a trailing argument of 2, as the button
				// and mute paths do. If the request returns false, the layout is told to intercept
				// events and both controls snap back to the stored state.
				if(!_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_MIC1, seekBar.getProgress(), (byte) mute, (byte)0, (byte)2), null))
				{
					_controlLayout.set_eventIntercept(true);
					initView();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				TjLog.d("onStartTrackingTouch");
				int mute = 0;
				// Touch start sends the four-argument SoundInfo form, with the same rollback on
				// failure as touch stop.
				if(!_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_MIC1, seekBar.getProgress(), (byte) mute, (byte)0), null))
				{
					_controlLayout.set_eventIntercept(true);
					initView();
				}
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				_micDispVal.setText(String.format("%d", progress));
				// Index 2 is the microphone slot in the parent's focus and text, and 3 is the
				// effect slot. This runs for programmatic changes as well, including redraws from
				// set_SeekBar.
				_parentFragment.change_volume_focus(2);

				_parentFragment.set_volumeText(2, progress);
                // The stored microphone value follows the bar on every change. This is how the
                // minus and plus buttons and the redraws keep micInfos[0] current.
                _parentFragment.get_micInfos()[0].get_mic().set_soundVal(progress);
				// Only drags send here. setProgress calls from buttons and redraws arrive with
				// fromUser false, so they do not send a second request.
				if(fromUser)
				{
					_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_MIC1, progress, (byte) 0, (byte)0), null);
				}
			}
		});
		_micDispTitle = (TextView) rootView.findViewById(R.id.text_control_title1);
		_micDispTitle.setText(String.format("마이크1"));
		_micDispVal = (TextView) rootView.findViewById(R.id.text_volume_value1);

		_micMute = (Button) rootView.findViewById(R.id.btn_mute1);
		_micMute.setOnClickListener(ctlrButtonClickListener);
		_micMent = (Button) rootView.findViewById(R.id.btn_ment1);
		_micMent.setVisibility(View.GONE);
		_micMent.setOnClickListener(ctlrButtonClickListener);

		_effectSeekbar = (SeekBar) rootView.findViewById(R.id.music_seekbar2);
		_effectSeekbar.setMax(35);
		_effectSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int mute = 0;
				TjLog.d("onStopTrackingTouch");
				if(!_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_EFFECT1, seekBar.getProgress(), (byte)mute, (byte)0, (byte)2), null))
				{
					_controlLayout.set_eventIntercept(true);
					initView();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				int mute = 0;
				TjLog.d("onStartTrackingTouch");
				if(!_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_EFFECT1, seekBar.getProgress(), (byte)mute, (byte)0), null))
				{
					_controlLayout.set_eventIntercept(true);
					initView();
				}
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Mirrors the microphone handler, using slot 3 and the stored effect value.
				TjLog.d("onProgressChanged fromUser:" + fromUser);
				_effectDispVal.setText(String.format("%d", progress));
                _parentFragment.change_volume_focus(3);
				_parentFragment.set_volumeText(3, progress);
                _parentFragment.get_micInfos()[0].get_effect().set_soundVal(progress);
				if(fromUser)
					_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_EFFECT1, progress, (byte) 0, (byte)0), null);
			}
		});
		_effectDispTitle = (TextView) rootView.findViewById(R.id.text_control_title2);
		_effectDispTitle.setText(String.format("이펙트1"));
		_effectDispVal = (TextView) rootView.findViewById(R.id.text_volume_value2);

		_effectMute = (Button) rootView.findViewById(R.id.btn_mute2);
		_effectMute.setOnClickListener(ctlrButtonClickListener);
		_effectMent = (Button) rootView.findViewById(R.id.btn_ment2);
		_effectMent.setVisibility(View.GONE);
		_effectMent.setOnClickListener(ctlrButtonClickListener);

		//버튼
		_btn_micminus = (Button) rootView.findViewById(R.id.btn_volume_subtract1);
		_btn_micplus = (Button) rootView.findViewById(R.id.btn_volume_add1);
		_btn_effectminus = (Button) rootView.findViewById(R.id.btn_volume_subtract2);
		_btn_effectplus = (Button) rootView.findViewById(R.id.btn_volume_add2);
		_btn_micminus.setOnClickListener(detailMicBtnClickListener);
		_btn_micplus.setOnClickListener(detailMicBtnClickListener);
		_btn_effectminus.setOnClickListener(detailEffectBtnClickListener);
		_btn_effectplus.setOnClickListener(detailEffectBtnClickListener);
		initView();

		return rootView;
	}

	/**
	 * Sends nothing when the net status is not COM_STATUS_BANJUGI_ON; it shows the activity's
	 * dialog instead. For example, at progress 35 a plus click returns at the max check and sends
	 * nothing. At progress 10 a minus click gives 9, which is drawn, stored and sent once.
	 */
	View.OnClickListener detailMicBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v)
		{
			if(_M20_mainActivity.getNetStatus() != M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
				_M20_mainActivity.showDialog();
			}
			else {
				int volumeValue = _micSeekbar.getProgress();
				switch (v.getId()) {
					case R.id.btn_volume_subtract1: {
						if (volumeValue <= 0)
							return;
						volumeValue -= 1;
					}
					break;
					case R.id.btn_volume_add1: {
						if (volumeValue >= _micSeekbar.getMax())
							return;
						volumeValue += 1;
					}
					break;
				}
				//마이크 + -버튼이 눌렸을때
				_micSeekbar.setProgress(volumeValue);
				// The setProgress above has already fired onProgressChanged with fromUser false if
				// the value changed. That call updates the parent's text, focus and stored value,
				// so the request below is the only one sent.
				_micDispVal.setText(String.format("%d", volumeValue));
				_parentFragment.get_micInfos()[0].get_mic().set_soundVal(volumeValue);
				_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_MIC1, volumeValue, (byte) 0, (byte) 0, (byte) 2), null);
			}
		}
	};
	View.OnClickListener detailEffectBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v)
		{
			if(_M20_mainActivity.getNetStatus() != M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
				_M20_mainActivity.showDialog();
			}
			else {
				// Same clamping as the microphone buttons, applied to the effect bar with the same
				// 0 to 35 range.
				int volumeValue = _effectSeekbar.getProgress();
				switch (v.getId()) {
					case R.id.btn_volume_subtract2: {
						if (volumeValue <= 0)
							return;
						volumeValue -= 1;
					}
					break;
					case R.id.btn_volume_add2: {
						if (volumeValue >= _effectSeekbar.getMax())
							return;
						volumeValue += 1;
					}
					break;
				}
				//이펙트 + -버튼이 눌렸을때
				_effectSeekbar.setProgress(volumeValue);
				_effectDispVal.setText(String.format("%d", volumeValue));

				// The stored effect value is not set directly here. It is written by the effect
				// bar's onProgressChanged, which the setProgress above triggers.
				_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_EFFECT1, volumeValue, (byte) 0, (byte) 0, (byte) 2), null);
			}
		}
	};

	/**
	 * Both mute buttons toggle their selected state first and derive the mute flag from the new
	 * state. For example, unselected becomes selected, which sends mute 1.
	 */
	OnSingleClickListener ctlrButtonClickListener= new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			switch(v.getId()){
				case R.id.btn_mute1: {
					_micMute.setSelected(!_micMute.isSelected());
					int mute = (_micMute.isSelected() ? 1 : 0);
					// Only the request carries the new mute. The stored mute changes only when a
					// sound packet arrives, so a failed request makes initView restore the
					// selection from the old stored value.
					if (!_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_MIC1, _micSeekbar.getProgress(), (byte) mute, (byte) 0, (byte) 2), new SocketUserData(PacketCMDList.REQ_SET_SOUND_VALUE)))
						initView();
					setEnabledSeekbar();
					break;
				}
				case R.id.btn_mute2:{
					_effectMute.setSelected(!_effectMute.isSelected());
					int mute = (_effectMute.isSelected() ? 1 : 0);
					if (!_M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.M20_SOUND_EFFECT1, _effectSeekbar.getProgress(), (byte) mute, (byte) 0, (byte) 2), new SocketUserData(PacketCMDList.REQ_SET_SOUND_VALUE)))
						initView();
					setEnabledSeekbar();
					break;
				}
			}
		}
	};

	/**
	 * Only packet data is handled. A current-sound reply or notice is cast to ResSoundInfoList,
	 * and any sound type other than MIC1 or EFFECT1 is skipped by continue.
	 */
	@Override
	public void receiveFromSocket(int what, AbsSocketClientManager.CallBackData data) 
	{
		int command = data.get_cmd();
		int subCode = data.get_subCode();

		if(what == SocketConstants.MSGTYPE_PACKET_DATA)
		{
			switch(subCode)
			{
				default:
					break; 
				case PacketManager.BODY_TYPE_DATA:
					switch(command)
					{
						default: break;
						case PacketCMDList.REQ_NOW_SOUND_VALUE:
						case PacketCMDList.INFO_NOW_SOUND_VALUE:
						{
							ResSoundInfoList soundInfo = (ResSoundInfoList)data.get_data();
							for(SoundInfo si : soundInfo.get_soundInfoList())
							{
								TjLog.d("########## soundInfo[" + si.get_soundType() + "] : " + si.get_soundVal() + "[" + si.get_soundMute() + "][" + si.get_soundOpt() + "]" );
								switch(si.get_soundType())
								{
									default:
										continue;
									case PacketMSGList.M20_SOUND_MIC1:
										_parentFragment.get_micInfos()[0].get_mic().set_soundMute(si.get_soundMute());
										// A nonzero option becomes true and then goes back to 1
										// for set_SeekBar's ment argument. The value redrawn is
										// the one already stored, not the packet's sound value.
										_parentFragment.get_micInfos()[0].get_mic().set_soundOpt(si.get_soundOpt()!=0);
										set_SeekBar(0,_parentFragment.get_micInfos()[0].get_mic().get_soundVal(),
												_parentFragment.get_micInfos()[0].get_mic().get_soundMute(),
												_parentFragment.get_micInfos()[0].get_mic().is_soundOpt()?1:0);

										break;
									case PacketMSGList.M20_SOUND_EFFECT1:
										// Same handling for the effect entry, redrawn through
										// index 1 of set_SeekBar.
										_parentFragment.get_micInfos()[0].get_effect().set_soundMute(si.get_soundMute());
										_parentFragment.get_micInfos()[0].get_effect().set_soundOpt(si.get_soundOpt()!=0);
										set_SeekBar(1,_parentFragment.get_micInfos()[0].get_effect().get_soundVal(),
												_parentFragment.get_micInfos()[0].get_effect().get_soundMute(),
												_parentFragment.get_micInfos()[0].get_effect().is_soundOpt()?1:0);
										break;
								}
							}
							break;
						}
					}
					break;
				case PacketManager.BODY_TYPE_CODE:
					switch(command)
					{
						default:
							break;
						case PacketCMDList.REQ_SET_SOUND_VALUE:
							int micId = (Integer)data.get_data();
							break;
					}
					break;
			}
		}
	}
	
	@Override
	public void receiveFromService(int what, Object data) 
	{
		// A what of 0 carries a network status as an Integer. Both the BANJUGI_ON status and the
		// ALL_OFF status redraw from the stored state, and any other status is ignored.
		switch(what)
		{
			case 0:
				int iNet = (Integer)data;
				switch(iNet)
				{
					default:
						break;
					case M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON:
					case M20_WifiP2pManagerService.COM_STATUS_ALL_OFF:
						initView();
						break;
				}
				break;

		}

	}

	/**초기화**/
	private void initView()
	{
		// Redraws microphone then effect from micInfos[0]. When a bar's value differs, its
		// onProgressChanged runs without sending, so the parent's focus ends on the last control
		// whose value changed.
		set_SeekBar(0,_parentFragment.get_micInfos()[0].get_mic().get_soundVal(),
				_parentFragment.get_micInfos()[0].get_mic().get_soundMute(),
				_parentFragment.get_micInfos()[0].get_mic().is_soundOpt()?1:0);
		set_SeekBar(1,_parentFragment.get_micInfos()[0].get_effect().get_soundVal(),
				_parentFragment.get_micInfos()[0].get_effect().get_soundMute(),
				_parentFragment.get_micInfos()[0].get_effect().is_soundOpt()?1:0);
	}

	private void setEnabledSeekbar()
	{
	}

	private void setButton(){
		_M20_mainActivity.getNetStatus();
	}

	//seekbar 및 텍스트 값과 음소거 설정
	private void set_SeekBar(int micId, int val, int mute,int ment)
	{
		// A micId of 0 selects the microphone controls, and any other value selects the effect
		// controls. The ment argument only sets the pressed state of the hidden announcement
		// buttons.
		if(micId ==0)
		{
			_micSeekbar.setProgress(val);
			_micDispVal.setText(String.format("%d", val));

			// The pressed and selected states show the mute value, and the mute click toggles
			// from the selected state. Any nonzero mute shows as pressed.
			if (mute == 0) {
				_micMute.setPressed(false);
			}else{
				_micMute.setPressed(true);
			}
			_micMute.setSelected(mute != 0);

			if (ment == 0) {
				_micMent.setPressed(false);
			}else{
				_micMent.setPressed(true);
			}
		}
		else
		{
			// Same drawing as the microphone branch, for the effect bar, its value text and its
			// mute and announcement buttons.
			_effectSeekbar.setProgress(val);
			_effectDispVal.setText(String.format("%d", val));
			if (mute == 0) {
				_effectMute.setPressed(false);
			}else{
				_effectMute.setPressed(true);
			}
			_effectMute.setSelected(mute != 0);
			if (ment == 0) {
				_effectMent.setPressed(false);
			}else{
				_effectMent.setPressed(true);
			}
		}
	}
}
