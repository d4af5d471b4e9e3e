/*
 * Lets the user adjust one microphone's volume and its effect level, with mute toggles and an
 * effect option checkbox, and sends each change to the connected device as a REQ_SET_SOUND_VALUE
 * request. set_order must be called before onCreateView, which wires two 0–35 seekbars, ±1 buttons
 * and mute buttons, then calls initView to fill them from the mic info array held by the
 * grandparent SoundSetMenuFragmentBase. Incoming REQ/INFO_NOW_SOUND_VALUE data updates the
 * controls for this microphone, while a refused send or a 5100 response code resets them from the
 * cached values. Mute state gates the seekbars and buttons through setEnabledSeekbar, and volume
 * changes of the selected mic are mirrored to the grandparent's top mic button.
 */
package kr.tj.m10_realmasterassist.fragment.menu.nested;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.structs.ResSoundInfoList;
import kr.tj.commonModules.packet.structs.innerobj.SoundInfo;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.customview.ControlSoundLinearLayout;
import kr.tj.m10_realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.m10_realmasterassist.fragment.base.AbsNestedBaseFragment;
import kr.tj.m10_realmasterassist.fragment.base.SoundSetMenuFragmentBase;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.commonModules.packet.PacketManager;

/**
 * 마이크별 볼륨/이펙트 조절 Fragment
 *
 */
public class ControlMICChild extends AbsNestedBaseFragment {


	/**
	 * The receive switch matches only orders 1 to 3, and initView indexes get_micInfos() with
	 * _order - 1, so 0 fails with an index exception; effect requests use _order*10 as the sound
	 * type, e.g. order 2 sends type 2 for volume and 20 for effect.
	 */
	private int _order; // 마이크 번호

	private ControlSoundLinearLayout _controlLayout;
	private Button _micMute;
	private CheckBox _effectSax;

	private TextView _micDispTitle;

	private Button _effectMute;

	private TextView _micDispVal;
	
	private SeekBar _micSeekbar;
	private SeekBar _effectSeekbar;

	/**
	 * Grandparent fragment that supplies the cached mic infos, the selected mic number and the top
	 * mic button, and whose music and mic buttons are refreshed after a 5100 response.
	 */
	private SoundSetMenuFragmentBase _parentOfParentContrl;
	
	private Button _btn_micminus;
	private Button _btn_micplus;
	private Button _btn_effectminus;
	private Button _btn_effectplus;
	private TextView _effectDispTitle;
	private TextView _effectDispVal;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Read before super.onCreate; this fragment must sit two levels below a
		// SoundSetMenuFragmentBase, otherwise the cast or the second getParentFragment call fails.
		_parentOfParentContrl = ((SoundSetMenuFragmentBase)this.getParentFragment().getParentFragment());
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_controlmic_nested, container, false);

		_controlLayout = (ControlSoundLinearLayout) v.findViewById(R.id.control_layout);
		
		/*=== mic ===*/
		_micSeekbar = (SeekBar) v.findViewById(R.id.mic_seekbar);
		// Progress range is 0 to 35; the ±1 buttons clamp against getMax, so changing this changes
		// their limit too.
		_micSeekbar.setMax(35);
		_micSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				TjLog.d("onStopTrackingTouch");
				byte mute = (byte) (_micMute.isSelected() ? 1 : 0);
				// On release the final value is sent with an extra fifth argument of 2; if
				// requestToKaraoke returns false, the layout gets set_eventIntercept(true) and
				// initView rolls the controls back to the cached values.
				if (!_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo((byte)_order, seekBar.getProgress(), mute, PacketMSGList.SOUND_OPT_OFF, (byte)2), null)) {
					_controlLayout.set_eventIntercept(true);
					initView();
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				TjLog.d("onStartTrackingTouch");
				byte mute = (byte) (_micMute.isSelected() ? 1 : 0);
				// The value at the start of a drag is sent too, without the fifth argument, with
				// the same rollback when the send is refused.
				if (!_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo((byte)_order, seekBar.getProgress(), mute, PacketMSGList.SOUND_OPT_OFF), null)) {
					_controlLayout.set_eventIntercept(true);
					initView();
				}
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Also runs for programmatic setProgress calls from initView, socket updates and
				// the ±1 buttons, so the label and the top mic mirror follow every change, while
				// only fromUser changes send a packet and values received from the device are not
				// sent back.
				_micDispVal.setText(String.format("%d", progress));
				
				//현재 선택된 마이크 번호의 값이 변경되었을때 현재 리모컨 메인 메뉴의 선택된 마이크 볼륨조절을 같이 해 줌.
				if (_order == _parentOfParentContrl.get_selectedMicNumb()) {
					_parentOfParentContrl.get_btntop_mic().setCurVol(progress);
				}
				
				if (fromUser) {
					
					byte mute = (byte) (_micMute.isSelected() ? 1 : 0);
					_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo((byte)_order, progress, mute, PacketMSGList.SOUND_OPT_OFF), null);
				}
			}
		});
		
		_micDispTitle = (TextView) v.findViewById(R.id.mic_title);
		// Title is built from _order here, so set_order must already have run.
		_micDispTitle.setText(String.format("마이크%d", _order));

		_micDispVal = (TextView) v.findViewById(R.id.mic_value);
		_micMute = (Button) v.findViewById(R.id.mic_mute);
		_micMute.setOnClickListener(ctlrButtonClickListener);

		/*=== effect ===*/
		_effectSeekbar = (SeekBar) v.findViewById(R.id.effect_seekbar);
		_effectSeekbar.setMax(35);
		_effectSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				TjLog.d("onStopTrackingTouch");
				byte mute = (byte) (_effectMute.isSelected() ? 1 : 0);
				byte opt = (byte) (_effectSax.isChecked() ? 1 : 0);
				// Effect requests differ from mic ones: the sound type is _order*10 and the option
				// byte is 1 when the checkbox is checked, else 0.
				if (!_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo((byte)(_order*10), seekBar.getProgress(), mute, opt, (byte)2), null)) {
					_controlLayout.set_eventIntercept(true);
					initView();
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				TjLog.d("onStartTrackingTouch");
				
				byte mute = (byte) (_effectMute.isSelected() ? 1 : 0);
				byte opt = (byte) (_effectSax.isChecked() ? 1 : 0);
				if (!_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo((byte)(_order*10), seekBar.getProgress(), mute, opt), null)) {
					_controlLayout.set_eventIntercept(true);
					initView();
				}
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				TjLog.d("onProgressChanged fromUser:"+fromUser);
				_effectDispVal.setText(String.format("%d", progress));
				
				if (fromUser) {
					byte mute = (byte) (_effectMute.isSelected() ? 1 : 0);
					byte opt = (byte) (_effectSax.isChecked() ? 1 : 0);
					// Same rule as the mic seekbar: only user drags send, and programmatic updates
					// just refresh the label.
					_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo((byte)(_order*10), progress, mute, opt), null);
				}
			}
		});
		
		_effectDispTitle = (TextView) v.findViewById(R.id.effect_title);
		_effectDispTitle.setText(String.format("이펙트%d", _order));

		_effectDispVal = (TextView) v.findViewById(R.id.effect_value);
		_effectMute =  (Button) v.findViewById(R.id.effect_mute);
		_effectMute.setOnClickListener(ctlrButtonClickListener);
		_effectSax =  (CheckBox) v.findViewById(R.id.effect_echo);
		// Click sends the new option; Android toggles a CheckBox before its click listener runs,
		// so isChecked already holds the new state inside ctlrButtonClickListener.
		_effectSax.setOnClickListener(ctlrButtonClickListener);
		
		// Fires on setChecked from initView and socket updates as well as on clicks, keeping the
		// label in step without sending anything.
		_effectSax.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					_effectSax.setText("노래");
				}else {
					_effectSax.setText("색소폰");
				}
			}
		});
		
		_btn_micminus = (Button) v.findViewById(R.id.btn_micminus);
		_btn_micplus = (Button) v.findViewById(R.id.btn_micplus);
		_btn_effectminus = (Button) v.findViewById(R.id.btn_effectminus);
		_btn_effectplus = (Button) v.findViewById(R.id.btn_effectplus);
		
		_btn_micminus.setOnClickListener(detailMicBtnClickListener);
		_btn_micplus.setOnClickListener(detailMicBtnClickListener);
		_btn_effectminus.setOnClickListener(detailEffectBtnClickListener);
		_btn_effectplus.setOnClickListener(detailEffectBtnClickListener);
		
		// Runs last because it touches every view field found above.
		initView();
		
		return v;
	}
	
	/**
	 * Handles the two mute buttons and the effect checkbox; unlike the seekbars, these requests
	 * carry a SocketUserData, which receiveFromSocket uses to skip set_eventIntercept on a 5100
	 * response.
	 */
	OnSingleClickListener ctlrButtonClickListener = new OnSingleClickListener() {
		
		@Override
		public void onSingleClick(View v) {
			
			int id = v.getId();
			if (id == R.id.mic_mute) {
				// Selection is toggled before the mute byte is read so the request carries the new
				// state; a refused send lets initView put the cached mute state back.
				_micMute.setSelected(!_micMute.isSelected());
				byte mute = (byte) (_micMute.isSelected() ? 1 : 0);
				
				if (!_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo((byte)_order, _micSeekbar.getProgress(), mute, PacketMSGList.SOUND_OPT_OFF, (byte)2), new SocketUserData(PacketCMDList.REQ_SET_SOUND_VALUE))) {
					initView();
				}
				// Called whether or not the send succeeded, so the seekbar and ±1 buttons follow
				// whatever mute state is now shown.
				setEnabledSeekbar();
			}
			else if (id == R.id.effect_mute) {
				_effectMute.setSelected(!_effectMute.isSelected());
				byte mute = (byte) (_effectMute.isSelected() ? 1 : 0);
				byte opt = (byte) (_effectSax.isChecked() ? 1 : 0);
				
				if (!_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo((byte)(_order*10), _effectSeekbar.getProgress(), mute, opt, (byte)2), new SocketUserData(PacketCMDList.REQ_SET_SOUND_VALUE))) {
					initView();
				}
				setEnabledSeekbar();
			}
			else if (id == R.id.effect_echo) {
				byte mute = (byte) (_effectMute.isSelected() ? 1 : 0);
				byte opt = (byte) (_effectSax.isChecked() ? 1 : 0);
				
				// The checkbox has already toggled, so this resends the effect level and mute with
				// the new option only.
				if (!_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo((byte)(_order*10), _effectSeekbar.getProgress(), mute, opt, (byte)2), new SocketUserData(PacketCMDList.REQ_SET_SOUND_VALUE))) {
					initView();
				}
			}
			
		}
	};
	
	/**
	 * ±1 buttons for mic volume; they act only when the network status is COM_STATUS_BANJUGI_ON
	 * and otherwise ask the activity to show its dialog.
	 */
	View.OnClickListener detailMicBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			
			int netStatus = _mainActivity.getNetStatus();
			if(netStatus == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
				int progress = _micSeekbar.getProgress();
				
				int id = view.getId();
				if (id == R.id.btn_micminus) {
					// At the limits nothing is sent: minus at 0 or plus at 35 returns early, while
					// e.g. 10 with minus becomes 9.
					if(progress <= 0)
						return;
					progress -=1;
				}
				else if (id == R.id.btn_micplus) {
					if(progress >= _micSeekbar.getMax())
						return;
					progress +=1;
				}
					// setProgress also fires onProgressChanged with fromUser false, which sends
					// nothing, so the request below is the only one for this step.
					_micSeekbar.setProgress(progress);
					_micDispVal.setText(String.format("%d", progress ));
					
					//현재 선택된 마이크 번호의 값이 변경되었을때 현재 리모컨 메인 메뉴의 선택된 마이크 볼륨조절을 같이 해 줌.
					if (_order == _parentOfParentContrl.get_selectedMicNumb()) {
						_parentOfParentContrl.get_btntop_mic().setCurVol(progress);
					}
				
					byte mute = (byte) (_micMute.isSelected() ? 1 : 0);
					_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo((byte)_order, progress, mute, PacketMSGList.SOUND_OPT_OFF, (byte)2), null);
					
			}else{
				_mainActivity.showDialog();
			}
		}
	};
	
	View.OnClickListener detailEffectBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int netStatus = _mainActivity.getNetStatus();
			// Same gating and clamping as the mic buttons, but with the effect sound type and
			// option byte; no top mic mirroring is done for effects.
			if(netStatus == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
				
				int progress = _effectSeekbar.getProgress();
				int id = view.getId();
				if (id == R.id.btn_effectminus) {
					if(progress <= 0)
						return;
					progress -=1;
				}
				else if (id == R.id.btn_effectplus) {
					if(progress >= _effectSeekbar.getMax())
						return;
					progress +=1;
				}
				_effectSeekbar.setProgress(progress);
				_effectDispVal.setText(String.format("%d", progress));
				
				byte mute = (byte) (_effectMute.isSelected() ? 1 : 0);
				byte opt = (byte) (_effectSax.isChecked() ? 1 : 0);
				
				_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo((byte)(_order*10), progress, mute, opt, (byte)2), null);
				
			}else{
				_mainActivity.showDialog();
			}
		}
	};
	

	@Override
	public void receiveFromService(int cmd, Object obj) {
		// Command 0 carries an Integer network status; the controls are reloaded from the cache
		// when it becomes COM_STATUS_BANJUGI_ON or COM_STATUS_ALL_OFF.
		if(cmd == 0) {
			int args = (Integer)obj;
			if(args == WifiP2pManagerService.COM_STATUS_BANJUGI_ON || args == WifiP2pManagerService.COM_STATUS_ALL_OFF) {
				initView();
			}
		}
	}
	
	@Override
	public void receiveFromSocket(int what, AbsSocketClientManager.CallBackData cbData) {
		int cmd = cbData.get_cmd();
		int subCmd = cbData.get_subCode();
		
		if (what == SocketConstants.MSGTYPE_PACKET_DATA) {
			switch (subCmd) {
			case PacketManager.BODY_TYPE_CODE : {
				
				switch (cmd) {
				case PacketCMDList.REQ_SET_SOUND_VALUE: {
					
					int errCode = (Integer) cbData.get_data();
					// Only the fragment whose _order equals the grandparent's selected mic number
					// reacts: it shows a toast, sets the intercept for requests sent without user
					// data, reloads from the cache and refreshes the grandparent's buttons.
					if (errCode == PacketMSGList.CODE_5100_DISP_MUSIC_SET) {
						
						int musicNumb = _parentOfParentContrl.get_selectedMicNumb();
						if (_order == musicNumb) {
							SocketUserData socketUserData = cbData.get_userData();
							
							Toast.makeText(_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strmusic_disp_music_set), Toast.LENGTH_SHORT).show();
							
							if (socketUserData == null) {
								_controlLayout.set_eventIntercept(true);
							}
							
							initView();
							
							_parentOfParentContrl.refreshButtonMusic();
							_parentOfParentContrl.refreshButtonMIC();
						}
					}
					
					break;
				}
				default:
					break;
				}
				
				break;
			} 
			case PacketManager.BODY_TYPE_DATA : {
				switch (cmd) {
				case PacketCMDList.REQ_NOW_SOUND_VALUE:
				case PacketCMDList.INFO_NOW_SOUND_VALUE: {
					
					ResSoundInfoList stateInfo = (ResSoundInfoList) cbData.get_data();
					// Each entry updates only the controls matching this fragment's _order, so one
					// list can serve all three mic fragments.
					for (SoundInfo info : stateInfo.get_soundInfoList()) {
						// 1~3: 마이크 볼륨, 10/20/30: 마이크별 이펙트
						switch (info.get_soundType()) {
						case PacketMSGList.SOUND_TYPE_MIC1: {
							if(_order == 1){
								_micDispVal.setText(String.format("%d", info.get_soundVal()));
								_micSeekbar.setProgress(info.get_soundVal());
								// Any mute value other than SOUND_MUTE_OFF shows as selected here,
								// whereas initView selects only for SOUND_MUTE_ON.
								_micMute.setSelected(info.get_soundMute() != PacketMSGList.SOUND_MUTE_OFF);
								
								setEnabledSeekbar();
							}
							break;
						}
						case PacketMSGList.SOUND_TYPE_MIC2: {
							if (_order == 2) {
								_micDispVal.setText(String.format("%d", info.get_soundVal()));
								_micSeekbar.setProgress(info.get_soundVal());
								_micMute.setSelected(info.get_soundMute() != PacketMSGList.SOUND_MUTE_OFF);
								
								setEnabledSeekbar();
							}
							break;
						}
						case PacketMSGList.SOUND_TYPE_MIC3: {
							if (_order == 3) {
								_micDispVal.setText(String.format("%d", info.get_soundVal()));
								_micSeekbar.setProgress(info.get_soundVal());
								_micMute.setSelected(info.get_soundMute() != PacketMSGList.SOUND_MUTE_OFF);
								
								setEnabledSeekbar();
							}
							break;
						}
						case PacketMSGList.SOUND_TYPE_EFFECT1: {
							if(_order == 1) {
								_effectDispVal.setText(String.format("%d", info.get_soundVal()));
								_effectSeekbar.setProgress(info.get_soundVal());
								_effectMute.setSelected(info.get_soundMute() != PacketMSGList.SOUND_MUTE_OFF);
								_effectSax.setChecked(info.get_soundOpt() != PacketMSGList.SOUND_OPT_OFF);
								TjLog.d("_effectSax.setChecked : "+_effectSax.isChecked());
								setEnabledSeekbar();
							}
							else{
								// The option is applied from every effect entry, including other
								// mics' ones, so after the loop the checkbox matches the last
								// effect entry in the list; e.g. for order 1 with EFFECT1 on then
								// EFFECT2 off, it ends unchecked.
								_effectSax.setChecked(info.get_soundOpt() != PacketMSGList.SOUND_OPT_OFF);
							}
							break;
						}
						case PacketMSGList.SOUND_TYPE_EFFECT2: {
							if (_order == 2) {
								_effectDispVal.setText(String.format("%d", info.get_soundVal()));
								_effectSeekbar.setProgress(info.get_soundVal());
								_effectMute.setSelected(info.get_soundMute() != PacketMSGList.SOUND_MUTE_OFF);
								_effectSax.setChecked(info.get_soundOpt() != PacketMSGList.SOUND_OPT_OFF);
								setEnabledSeekbar();
							}
							else{
								_effectSax.setChecked(info.get_soundOpt() != PacketMSGList.SOUND_OPT_OFF);
							}
							break;
						}
						case PacketMSGList.SOUND_TYPE_EFFECT3: {
							if (_order == 3) {
								_effectDispVal.setText(String.format("%d", info.get_soundVal()));
								_effectSeekbar.setProgress(info.get_soundVal());
								_effectMute.setSelected(info.get_soundMute() != PacketMSGList.SOUND_MUTE_OFF);
								_effectSax.setChecked(info.get_soundOpt() != PacketMSGList.SOUND_OPT_OFF);
								setEnabledSeekbar();
							}
							else{
								_effectSax.setChecked(info.get_soundOpt() != PacketMSGList.SOUND_OPT_OFF);
							}
							break;
						}
						default:
							break;
						}
					}
					

					break;
				}
				default:
					break;
				}
				break;
			}
			default:
				break;
			}
		}
	}
	
	@Override
	public void selectedMe() {}
	
	@Override
	public void refreshConnectionStatus(int playerStatus) {
	}
	
	private void initView() {
		// Converts the 1-based mic number to an index into get_micInfos(); order 1 reads element
		// 0.
		int numbOrder = _order - 1;
		
		_micDispVal.setText(String.format("%d", _parentOfParentContrl.get_micInfos()[numbOrder].get_mic().get_soundVal()));
		_micSeekbar.setProgress(_parentOfParentContrl.get_micInfos()[numbOrder].get_mic().get_soundVal());
		// SOUND_MUTE_AUTO and any other value show as unmuted; only SOUND_MUTE_ON selects the
		// button.
		if (_parentOfParentContrl.get_micInfos()[numbOrder].get_mic().get_soundMute() == PacketMSGList.SOUND_MUTE_ON ) {
			_micMute.setSelected(true);
		}else if(_parentOfParentContrl.get_micInfos()[numbOrder].get_mic().get_soundMute() == PacketMSGList.SOUND_MUTE_AUTO ){
			_micMute.setSelected(false);
		}else{
			_micMute.setSelected(false);
		}
		_effectDispVal.setText(String.format("%d", _parentOfParentContrl.get_micInfos()[numbOrder].get_effect().get_soundVal()));
		_effectSeekbar.setProgress(_parentOfParentContrl.get_micInfos()[numbOrder].get_effect().get_soundVal());
		if (_parentOfParentContrl.get_micInfos()[numbOrder].get_effect().get_soundMute() == PacketMSGList.SOUND_MUTE_ON) {
			_effectMute.setSelected(true);
		}else if(_parentOfParentContrl.get_micInfos()[numbOrder].get_effect().get_soundMute() == PacketMSGList.SOUND_MUTE_AUTO){
			_effectMute.setSelected(false);
		}else{
			_effectMute.setSelected(false);
		}
		// setChecked fires the checked-change listener, so the label is updated here as well.
		_effectSax.setChecked(_parentOfParentContrl.get_micInfos()[numbOrder].get_effect().is_soundOpt());
		
		// Enabled state must be derived after both mute buttons are set, and setButton runs last
		// to adjust visibility for the current menu.
		setEnabledSeekbar();
		setButton();
		
		
	}
	
	private void setButton(){
		// In the ARMR_SONGSEARCH and ARMR_LOVESONG menus the effect checkbox is hidden and the mic
		// ± buttons lose their bottom margin; the other branch only shows the checkbox again and
		// leaves the margins as they are.
		if(_mainActivity.getCurrentMenu() == AbsMenuBaseFragment.MenuList.ARMR_SONGSEARCH || _mainActivity.getCurrentMenu() == AbsMenuBaseFragment.MenuList.ARMR_LOVESONG) {
			_effectSax.setVisibility(View.GONE);
			// The cast requires the buttons' parent to be a FrameLayout; another parent type would
			// throw ClassCastException here.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) _btn_micminus.getLayoutParams();
			params.bottomMargin  = 0;
			_btn_micminus.setLayoutParams(params);
			
			params = (FrameLayout.LayoutParams) _btn_micplus.getLayoutParams();
			params.bottomMargin  = 0;
			_btn_micplus.setLayoutParams(params);
		}
		else _effectSax.setVisibility(View.VISIBLE);  
		
		_mainActivity.getNetStatus();
	}
	
	/**
	 * A selected mute button disables its seekbar and its ±1 buttons, so no volume can be sent for
	 * a muted channel from these controls; unmuting enables all three again.
	 */
	private void setEnabledSeekbar() {
		if (_micMute.isSelected()) {
			_micSeekbar.setEnabled(false);
			_btn_micminus.setEnabled(false);
			_btn_micplus.setEnabled(false);
		}else {
			_micSeekbar.setEnabled(true);
			_btn_micminus.setEnabled(true);
			_btn_micplus.setEnabled(true);
		}
		
		if (_effectMute.isSelected()) {
			_effectSeekbar.setEnabled(false);
			_btn_effectminus.setEnabled(false);
			_btn_effectplus.setEnabled(false);
		}else {
			_effectSeekbar.setEnabled(true);
			_btn_effectminus.setEnabled(true);
			_btn_effectplus.setEnabled(true);
		}
	}
	
	/**
	 * Must be called before onCreateView, since the titles, cache index and sound types all read
	 * _order.
	 */
	public void set_order(int order) {
		this._order = order;
		TjLog.d("order:"+order);
	}
}
