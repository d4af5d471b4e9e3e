/*
 * Shows and changes the microphone volume and the effect volume of one microphone, chosen by
 * _order, inside a nested sound-settings menu. Seek bars, mute buttons, plus/minus buttons and an
 * option checkbox each send a SoundInfo with command 5100 through the main activity. The
 * microphone uses sound type _order and its effect uses _order * 10. The starting values come from
 * the grandparent fragment's stored mic infos, and a failed request reloads them through initView.
 * Socket replies (sound lists and 5100 acknowledgements) and service status changes update the
 * same widgets, so set_order must run before the view is created.
 */
package kr.tj.realmasterassist.fragment.menu.nested;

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

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ResSoundInfoList;
import kr.tj.modcom.socket.packet.structs.innerobj.SoundInfo;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.customview.ControlSoundLinearLayout;
import kr.tj.realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.realmasterassist.fragment.base.AbsNestedBaseFragment;
import kr.tj.realmasterassist.fragment.base.SoundSetMenuFragmentBase;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

public class ControlMICChild extends AbsNestedBaseFragment {

	/**
	 * Grandparent fragment that holds the per-mic sound infos, the selected mic number and the top
	 * mic button; it is read during onCreate, so this fragment must be nested two levels below a
	 * SoundSetMenuFragmentBase.
	 */
	private SoundSetMenuFragmentBase _parentOfParentContrl;

	// 마이크 설정 엘리먼트
	private SeekBar _micSeekbar;
	private TextView _micDispTitle;
	private TextView _micDispVal;
	private Button _micMute;

	// 이펙트 설정 엘리먼트
	private SeekBar _effectSeekbar;
	private TextView _effectDispTitle;
	private TextView _effectDispVal;
	private Button _effectMute;
	private CheckBox _effectSax;

	private Button _btn_micminus;
	private Button _btn_micplus;

	private Button _btn_effectminus;
	private Button _btn_effectplus;

	/**
	 * Container whose event-intercept flag is switched on whenever a request fails or an unflagged
	 * 5100 acknowledgement arrives.
	 */
	private ControlSoundLinearLayout _controlLayout;
	
	/**
	 * One-based mic number; it is zero until set_order runs, and initView indexes get_micInfos()
	 * with _order - 1.
	 */
	private int _order;
	
	
	public ControlMICChild() {
	}

	@Override
	public void onCreate(Bundle SavedInstanceState) {
		// Read before super.onCreate so the grandparent is known before the view is built; the
		// cast fails if the grandparent is another fragment type.
		_parentOfParentContrl = (SoundSetMenuFragmentBase) getParentFragment().getParentFragment();
		super.onCreate(SavedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_controlmic_nested, container, false);
		
		_controlLayout =(ControlSoundLinearLayout)view.findViewById(R.id.control_layout);
		// 마이크 볼륨 조절
		_micSeekbar = (SeekBar) view.findViewById(R.id.mic_seekbar);
		// Both seek bars span 0 to 35, and the plus/minus listeners clamp to getMax(), so they
		// follow this limit.
		_micSeekbar.setMax(35);
		_micSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				TjLog.d("onStopTrackingTouch");
				int mute = (_micMute.isSelected() ? 1 : 0);

				// Drag end sends the final value with the extra trailing 2; if the send fails, the
				// layout starts intercepting events and the UI is reloaded from the stored mic
				// info.
				if (!_mainActivity.requestToKaraoke(0, 5100, new SoundInfo((byte) _order, seekBar.getProgress(), (byte) mute, (byte) 0, (byte) 2), null)) {
					_controlLayout.set_eventIntercept(true);
					initView();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				TjLog.d("onStartTrackingTouch");
				int mute = (_micMute.isSelected() ? 1 : 0);
				// Drag start sends the current value with the four-argument SoundInfo; a failed
				// send is handled the same way as at drag end.
				if (!_mainActivity.requestToKaraoke(0, 5100, new SoundInfo((byte) _order, seekBar.getProgress(), (byte) mute, (byte) 0), null)) {
					_controlLayout.set_eventIntercept(true);
					initView();
				}
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				_micDispVal.setText(String.format("%d", progress));
				
				// Keeps the top mic button's volume in step, but only when this fragment's mic is
				// the selected one; this also runs for programmatic setProgress calls.
				if(_order==_parentOfParentContrl.get_selectedMicNumb()){
					_parentOfParentContrl.get_btntop_mic().setCurVol(progress);
				}
				
				// Only user drags send here; setProgress from initView, socket replies or the
				// plus/minus buttons reports fromUser false, so those paths cause no extra
				// request.
				if (fromUser) {

					int mute = (_micMute.isSelected() ? 1 : 0);
					_mainActivity.requestToKaraoke(0, 5100, new SoundInfo((byte) _order, progress, (byte) mute, (byte) 0), null);
				}
			}
		});
		_micDispTitle = (TextView) view.findViewById(R.id.mic_title);
		_micDispTitle.setText(String.format("마이크%d", _order));
		_micDispVal = (TextView) view.findViewById(R.id.mic_value);
		_micMute = (Button) view.findViewById(R.id.mic_mute);
		_micMute.setOnClickListener(ctlrButtonClickListener);

		// 이펙트 볼륨 조절
		_effectSeekbar = (SeekBar) view.findViewById(R.id.effect_seekbar);
		_effectSeekbar.setMax(35);
		_effectSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				TjLog.d("onStopTrackingTouch");
				int mute = _effectMute.isSelected() ? 1 : 0;
				int sax = _effectSax.isChecked() ? 1 : 0;
				// Effect requests use sound type _order * 10 (mic 2 gives 20) and carry the
				// checkbox state as the option byte.
				if (!_mainActivity.requestToKaraoke(0, 5100,
						new SoundInfo((byte) (_order * 10), seekBar.getProgress(), (byte) mute, (byte) sax, (byte) 2), null)) {
					
					_controlLayout.set_eventIntercept(true);
					initView();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				TjLog.d("onStartTrackingTouch");
				int mute = (_effectMute.isSelected() ? 1 : 0);
				int sax = (_effectSax.isChecked() ? 1 : 0);
				if (!_mainActivity.requestToKaraoke(0, 5100,
						new SoundInfo((byte) (_order * 10), seekBar.getProgress(), (byte) mute, (byte) sax), null)) {
					_controlLayout.set_eventIntercept(true);
					initView();
				}
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				TjLog.d("onProgressChanged" + " fromUser:" + fromUser);
				_effectDispVal.setText(String.format("%d", progress));

				// Unlike the mic bar, the effect bar never updates the top mic button.
				if (fromUser) {
					int mute = _effectMute.isSelected() ? 1 : 0;
					int sax = _effectSax.isChecked() ? 1 : 0;
					_mainActivity.requestToKaraoke(0, 5100, new SoundInfo((byte) (_order * 10), progress, (byte) mute, (byte) sax), null);
				}
			}
		});
		_effectDispTitle = (TextView) view.findViewById(R.id.effect_title);
		_effectDispTitle.setText(String.format("이펙트%d", _order));
		_effectDispVal = (TextView) view.findViewById(R.id.effect_value);
		_effectMute = (Button) view.findViewById(R.id.effect_mute);
		_effectMute.setOnClickListener(ctlrButtonClickListener);
		_effectSax = (CheckBox) view.findViewById(R.id.effect_echo);
		// The click listener sends the option change, while the checked-change listener below only
		// swaps the label. A programmatic setChecked from socket replies or initView therefore
		// relabels without sending.
		_effectSax.setOnClickListener(ctlrButtonClickListener);
		_effectSax.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows "노래" and unchecked shows "색소폰".
				if (isChecked) {
					_effectSax.setText("노래");
				} else {
					_effectSax.setText("색소폰");
				}

			}
		});
		_btn_micminus = (Button) view.findViewById(R.id.btn_micminus);
		_btn_micplus = (Button) view.findViewById(R.id.btn_micplus);

		_btn_effectminus = (Button) view.findViewById(R.id.btn_effectminus);
		_btn_effectplus = (Button) view.findViewById(R.id.btn_effectplus);

		_btn_micminus.setOnClickListener(detailMicBtnClickListener);
		_btn_micplus.setOnClickListener(detailMicBtnClickListener);
		
		_btn_effectminus.setOnClickListener(detailEffectBtnClickListener);
		_btn_effectplus.setOnClickListener(detailEffectBtnClickListener);
		
		initView();
		return view;
	}

	OnSingleClickListener ctlrButtonClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {

			// Each branch reads the new widget state and then sends it with SocketUserData(5100);
			// the 5100 acknowledgement handler sees that user data and skips turning on the event
			// intercept.
			int mute = 0, sax = 0;
			switch (v.getId()) {
			case R.id.mic_mute:
				// The selected state of the mute button is the mute flag itself: it is toggled
				// first, then sent as 1 or 0.
				_micMute.setSelected(!_micMute.isSelected());
				mute = _micMute.isSelected() ? 1 : 0;
				if (!_mainActivity.requestToKaraoke(0, 5100, new SoundInfo((byte) _order, _micSeekbar.getProgress(), (byte) mute, (byte) 0, (byte) 2), new SocketUserData(5100))) {
					initView();
				}
				// Runs even after a failed send, so the seek bar and plus/minus buttons follow
				// whatever mute state initView restored.
				setEnabledSeekbar();
				break;
			case R.id.effect_mute:
				_effectMute.setSelected(!_effectMute.isSelected());
				mute = _effectMute.isSelected() ? 1 : 0;
				sax = _effectSax.isChecked() ? 1 : 0;
				if (!_mainActivity.requestToKaraoke(0, 5100, new SoundInfo((byte) (_order * 10), _effectSeekbar.getProgress(), (byte) mute, (byte) sax, (byte) 2), new SocketUserData(5100))) {
					initView();
				}

				setEnabledSeekbar();
				break;
			// A CheckBox toggles itself before the click listener runs, so isChecked already holds
			// the new option value here.
			case R.id.effect_echo:
				mute = _effectMute.isSelected() ? 1 : 0;
				sax = _effectSax.isChecked() ? 1 : 0;
				if (!_mainActivity.requestToKaraoke(0, 5100, new SoundInfo((byte) (_order * 10), _effectSeekbar.getProgress(), (byte) mute, (byte) sax, (byte) 2), new SocketUserData(5100))) {
					initView();
				}

				break;
			}
		}
	};

	@Override
	public void recieveFromSocket(int msgType, AbsSocketClientManager.CallBackData callBackData) {

		int cmd = callBackData.get_cmd();
		int subcode = callBackData.get_subCode();
		switch (msgType) {
		// Message type 102 with subcode 1 carries sound lists (commands 5000/5001). Subcode 3 is
		// the acknowledgement of a 5100 set request.
		case 102:
			switch (subcode) {
			case 1:
				switch (cmd) {
				case 5000:
				case 5001:
					ResSoundInfoList packet = (ResSoundInfoList) callBackData.get_data();
					// 응답의 사운드 정보에 따라 ui update
					for (SoundInfo data : packet.get_soundInfoList()) {
						// Types 1 to 3 are mic volumes and 10, 20, 30 are effect volumes; each
						// fragment takes only the entry whose number matches _order.
						switch (data.get_soundType()) {
						case 1:
							if (_order == 1) {
								_micDispVal.setText(String.format("%d", data.get_soundVal()));
								_micSeekbar.setProgress(data.get_soundVal());
								_micMute.setSelected(data.get_soundMute() != 0);
								setEnabledSeekbar();
							}

							break;
						case 2:
							if (_order == 2) {
								_micDispVal.setText(String.format("%d", data.get_soundVal()));
								_micSeekbar.setProgress(data.get_soundVal());
								_micMute.setSelected(data.get_soundMute() != 0);
								setEnabledSeekbar();
							}
							break;
						case 3:
							if (_order == 3) {
								_micDispVal.setText(String.format("%d", data.get_soundVal()));
								_micSeekbar.setProgress(data.get_soundVal());
								_micMute.setSelected(data.get_soundMute() != 0);
								setEnabledSeekbar();
							}
							break;
						case 10:
							if (_order == 1) {
								_effectDispVal.setText(String.format("%d", data.get_soundVal()));
								_effectSeekbar.setProgress(data.get_soundVal());
								_effectMute.setSelected(data.get_soundMute() != 0);
								_effectSax.setChecked(data.get_soundOpt() != 0);
								TjLog.d("_effectSax.setChecked : " + _effectSax.isChecked());
								setEnabledSeekbar();
							} else {
								// The option checkbox is also set from effect entries of other
								// mics, so the last effect entry in the list decides it. For
								// _order 2 with entries 10 (opt 1) then 20 (opt 0), the box ends
								// unchecked.
								_effectSax.setChecked(data.get_soundOpt() != 0);
							}
							break;
						case 20:
							if (_order == 2) {
								_effectDispVal.setText(String.format("%d", data.get_soundVal()));
								_effectSeekbar.setProgress(data.get_soundVal());
								_effectMute.setSelected(data.get_soundMute() != 0);
								
								_effectSax.setChecked(data.get_soundOpt() != 0);
								setEnabledSeekbar();
							}else{
								_effectSax.setChecked(data.get_soundOpt() != 0);
							}
							break;						
						case 30:
							if (_order == 3) {
								_effectDispVal.setText(String.format("%d", data.get_soundVal()));
								_effectSeekbar.setProgress(data.get_soundVal());
								_effectMute.setSelected(data.get_soundMute() != 0);
								_effectSax.setChecked(data.get_soundOpt() != 0);
								setEnabledSeekbar();
							}else{
								_effectSax.setChecked(data.get_soundOpt() != 0);
							}
							break;
						default:
							break;
						}
					}
					break;
				}
				break;
			case 3:
				// Only acknowledgements of 5100 whose payload is the Integer 5100 are handled, and
				// only the fragment of the currently selected mic reacts.
				if(cmd==5100 && (Integer)callBackData.get_data()==5100){
					if(_parentOfParentContrl.get_selectedMicNumb()==_order){
						SocketUserData userData= callBackData.get_userData();
						Toast.makeText(_mainActivity, getResources().getString(R.string.strmusic_disp_music_set), Toast.LENGTH_SHORT).show();
						// Seek-bar and plus/minus requests pass null user data, so their
						// acknowledgement turns on the intercept; mute and option requests pass
						// SocketUserData and do not.
						if(userData==null){
							_controlLayout.set_eventIntercept(true);
						}
						// Reloads from the grandparent's stored infos and then refreshes its music
						// and mic buttons after the setting was confirmed.
						initView();
						_parentOfParentContrl.refreshButtonMusic();
						_parentOfParentContrl.refreshButtonMIC();
					}
				}
				break;
			}
		}
	}

	@Override
	public void selectedMe() {
	}

	@Override
	public void refreshConnectionStatus(int netStatus) {
	}

	@Override
	public void recieveFromService(int activityStatus, Object data) {
		switch (activityStatus) {
		case 0:
			// Service status 1 or 7 reloads the widgets from the stored infos; other statuses are
			// ignored.
			int status = (Integer) data;
			switch (status) {
			case 7:
			case 1:
				initView();
				break;
			default:
				break;
			}
			break;

		}
	}

	private void initView() {
		// _order 1 reads index 0, and so on; a zero _order gives -1 and the array access throws.
		int idx = _order - 1;
		_micDispVal.setText(String.format("%d", _parentOfParentContrl.get_micInfos()[idx].get_mic().get_soundVal()));
		// setProgress here fires onProgressChanged with fromUser false, which updates the value
		// text and the top button without sending anything.
		_micSeekbar.setProgress(_parentOfParentContrl.get_micInfos()[idx].get_mic().get_soundVal());
		// Only a stored mute value of 1 selects the button; 2 and every other value leave it
		// unselected.
		if (_parentOfParentContrl.get_micInfos()[idx].get_mic().get_soundMute() == 1) {
			_micMute.setSelected(true);
		} else if (_parentOfParentContrl.get_micInfos()[idx].get_mic().get_soundMute() == 2) {
			_micMute.setSelected(false);
		} else {
			_micMute.setSelected(false);
		}
		_effectDispVal.setText(String.format("%d", _parentOfParentContrl.get_micInfos()[idx].get_effect().get_soundVal()));
		_effectSeekbar.setProgress(_parentOfParentContrl.get_micInfos()[idx].get_effect().get_soundVal());
		if (_parentOfParentContrl.get_micInfos()[idx].get_effect().get_soundMute() == 1) {
			_effectMute.setSelected(true);
		} else if (_parentOfParentContrl.get_micInfos()[idx].get_effect().get_soundMute() == 2) {
			_effectMute.setSelected(false);
		} else {
			_effectMute.setSelected(false);
		}
		// The option checkbox follows the stored effect flag, which also relabels it through the
		// checked-change listener.
		_effectSax.setChecked(_parentOfParentContrl.get_micInfos()[idx].get_effect().is_soundOpt());

		setEnabledSeekbar();
		setButton();
	}

	private void setButton() {
		// In the song-search and favourite-song menus the option checkbox is hidden and the mic
		// plus/minus buttons lose their bottom margin. The cast requires those buttons to sit in a
		// FrameLayout.
		if (_mainActivity.getCurrentMenu() == AbsMenuBaseFragment.MenuList.ARMR_SONGSEARCH || _mainActivity.getCurrentMenu() == AbsMenuBaseFragment.MenuList.ARMR_LOVESONG) {
			_effectSax.setVisibility(View.GONE);
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) _btn_micminus.getLayoutParams();
			lp.bottomMargin = 0;
			_btn_micminus.setLayoutParams(lp);

			lp = (FrameLayout.LayoutParams) _btn_micplus.getLayoutParams();
			lp.bottomMargin = 0;
			_btn_micplus.setLayoutParams(lp);
		} else {
			// This branch only makes the checkbox visible again; it does not change the margins.
			_effectSax.setVisibility(View.VISIBLE);
		}
		_mainActivity.getNetStatus();
		
	}

	/**
	 * A selected mute button disables that row's seek bar and both of its step buttons, so a muted
	 * channel cannot be adjusted until it is unmuted.
	 */
	private void setEnabledSeekbar() {
		if (_micMute.isSelected()) {
			_micSeekbar.setEnabled(false);
			_btn_micminus.setEnabled(false);
			_btn_micplus.setEnabled(false);
		} else {
			_micSeekbar.setEnabled(true);
			_btn_micminus.setEnabled(true);
			_btn_micplus.setEnabled(true);
		}

		if (_effectMute.isSelected()) {
			_effectSeekbar.setEnabled(false);
			_btn_effectminus.setEnabled(false);
			_btn_effectplus.setEnabled(false);
		} else {
			_effectSeekbar.setEnabled(true);
			_btn_effectminus.setEnabled(true);
			_btn_effectplus.setEnabled(true);
		}
	}

	View.OnClickListener detailMicBtnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Steps are only allowed when the network status is 7; otherwise the activity's
				// dialog is shown and nothing is sent.
				if(_mainActivity.getNetStatus()==7){
				
				int val = _micSeekbar.getProgress();
				switch (v.getId()) {
				case R.id.btn_micminus:
					// Clamping returns early without sending: minus at 0 or plus at 35 changes
					// nothing.
					if (val <= 0)
						return;
					val--;
					break;
				case R.id.btn_micplus:
					if (val >= _micSeekbar.getMax())
						return;
					val++;
					break;
				}
				// For example, plus at 10 sets 11; the setProgress callback (fromUser false) sends
				// nothing, so the single request below carries 11 with the trailing 2.
				_micSeekbar.setProgress(val);
				_micDispVal.setText(String.format("%d", val));
				// Repeats the top-button update that onProgressChanged already made for the
				// selected mic.
				if(_order==_parentOfParentContrl.get_selectedMicNumb()){
					_parentOfParentContrl.get_btntop_mic().setCurVol(val);
				}
				
				int mute = (_micMute.isSelected() ? 1 : 0);
				_mainActivity.requestToKaraoke(0, 5100, new SoundInfo((byte) _order, val, (byte) mute, (byte) 0, (byte) 2), null);
				}else{
					_mainActivity.showDialog();
				}

			}
		};

		View.OnClickListener detailEffectBtnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Same network-status-7 gate and 0 to max clamping as the mic buttons, applied to
				// the effect bar.
				if(_mainActivity.getNetStatus()==7){
					
				int val = _effectSeekbar.getProgress();
				switch (v.getId()) {
				case R.id.btn_effectminus:
					if (val <= 0)
						return;
					val--;
					break;
				case R.id.btn_effectplus:
					if (val >= _effectSeekbar.getMax())
						return;
					val++;
					break;
				}
				_effectSeekbar.setProgress(val);
				_effectDispVal.setText(String.format("%d", val));

				int mute = _effectMute.isSelected() ? 1 : 0;
				int sax = _effectSax.isChecked() ? 1 : 0;
				// Sends on sound type _order * 10 with the current mute and option flags.
				_mainActivity.requestToKaraoke(0, 5100, new SoundInfo((byte) (_order * 10), val, (byte) mute, (byte) sax, (byte) 2), null);
				}else{
					_mainActivity.showDialog();
				}

			}
		};

		/**
		 * Must be called before the view is created, because onCreateView uses _order for the
		 * titles and initView uses it as an array index.
		 */
		public void set_order(int order) {
			_order=order;
			TjLog.d("order:"+order);
		}
		
}
