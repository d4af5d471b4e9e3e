/*
 * Music volume panel: a SeekBar from 0 to 35 with minus and plus buttons, plus mute, auto-mute and
 * ment toggles, all sent to the karaoke device as a SOUND_TYPE_MUSIC SoundInfo through
 * requestToKaraoke. The parent SoundSetMenuFragmentBase holds the last known music settings.
 * initView copies them into the widgets and is rerun when a send fails, when the device answers
 * with CODE_5100_DISP_MUSIC_SET, or when the connection moves to COM_STATUS_BANJUGI_ON or
 * COM_STATUS_ALL_OFF. Device reports of the current sound values overwrite the widgets directly.
 * setEnabledSeekbar keeps the rule that while one toggle is on, the volume controls and the other
 * toggles are disabled.
 */
package kr.tj.m10_realmasterassist.fragment.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.customview.ControlSoundRelativeLayout;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.structs.ResSoundInfoList;
import kr.tj.commonModules.packet.structs.innerobj.SoundInfo;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.m10_realmasterassist.fragment.base.ModeFragmentChildBase;
import kr.tj.m10_realmasterassist.fragment.base.SoundSetMenuFragmentBase;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.commonModules.packet.PacketManager;

public class ControlMusic extends ModeFragmentChildBase {
    private static final String TAG                     = "ControlMusic";

    /**
     * set_eventIntercept(true) is called on it after a failed send, and after a
     * CODE_5100_DISP_MUSIC_SET reply that carries no user data.
     */
    private ControlSoundRelativeLayout  _controlLayout;

    /**
     * The selected state of the toggle buttons holds the mute, ment and auto-mute settings that
     * every send reads; there is no separate field for them.
     */
    private Button              _musicMute;
    private Button              _musicMent;
    private Button              _autoMute;          // 자동 무음
    private SeekBar             _musicSeekbar;
    private TextView            _musicDispVal;      // 음량 조절값
    private Button              _btn_minus;
    private Button              _btn_plus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // _menu is set before super.onCreate.
            _menu = AbsMenuBaseFragment.MenuList.MIDI_MUSIC;
            super.onCreate(savedInstanceState);
        } catch(Exception ex) {
            TjLog.d(TAG, ex.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.frag_controlmusic, container, false);

        _controlLayout = (ControlSoundRelativeLayout) mainView.findViewById(R.id.control_layout);
        _musicDispVal = (TextView)mainView.findViewById(R.id.volume_value);
        _musicSeekbar = (SeekBar) mainView.findViewById(R.id.music_seekbar);
        // The minus and plus buttons clamp to this maximum of 35.
        _musicSeekbar.setMax(35);
        _musicSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The text and the parent's top music button follow every progress change,
                // including setProgress calls from initView and socket updates; only user drags
                // send anything.
                _musicDispVal.setText(String.format("%d", progress));
                ((SoundSetMenuFragmentBase) getParentFragment()).get_btntop_music().setCurVol(progress);
                if(fromUser) {
                    // Mute takes priority over auto mute, so if both are selected, SOUND_MUTE_ON
                    // is chosen.
                    byte mentOpt = PacketMSGList.SOUND_OPT_OFF;


                    byte muteOpt = PacketMSGList.SOUND_MUTE_OFF;
                    if (_musicMute.isSelected()) {
                        muteOpt = PacketMSGList.SOUND_MUTE_ON;
                    } else if (_autoMute.isSelected()) {
                        muteOpt = PacketMSGList.SOUND_MUTE_AUTO;
                    }

                    mentOpt = PacketMSGList.SOUND_OPT_OFF;
                    if (_musicMent.isSelected()) {
                        mentOpt = PacketMSGList.SOUND_OPT_ON;
                    }

                    // Each drag step sends the new progress right away, using the four-argument
                    // SoundInfo and no user data.
                    _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.SOUND_TYPE_MUSIC, _musicSeekbar.getProgress(), muteOpt, PacketMSGList.SOUND_OPT_OFF), null);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                byte mentOpt = PacketMSGList.SOUND_OPT_OFF;


                byte muteOpt = PacketMSGList.SOUND_MUTE_OFF;
                if (_musicMute.isSelected()) {
                    muteOpt = PacketMSGList.SOUND_MUTE_ON;
                } else if (_autoMute.isSelected()) {
                    muteOpt = PacketMSGList.SOUND_MUTE_AUTO;
                }

                mentOpt = PacketMSGList.SOUND_OPT_OFF;
                if (_musicMent.isSelected()) {
                    mentOpt = PacketMSGList.SOUND_OPT_ON;
                }

                // The current value is sent on touch start; if requestToKaraoke returns false, the
                // widgets are reset from the parent's stored values and the parent's music button
                // is refreshed.
                if (!_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.SOUND_TYPE_MUSIC, _musicSeekbar.getProgress(), muteOpt, mentOpt), null)) {
                    _controlLayout.set_eventIntercept(true);
                    initView();
                    ((SoundSetMenuFragmentBase) getParentFragment()).refreshButtonMusic();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                byte mentOpt = PacketMSGList.SOUND_OPT_OFF;


                byte muteOpt = PacketMSGList.SOUND_MUTE_OFF;
                if (_musicMute.isSelected()) {
                    muteOpt = PacketMSGList.SOUND_MUTE_ON;
                } else if (_autoMute.isSelected()) {
                    muteOpt = PacketMSGList.SOUND_MUTE_AUTO;
                }

                mentOpt = PacketMSGList.SOUND_OPT_OFF;
                if (_musicMent.isSelected()) {
                    mentOpt = PacketMSGList.SOUND_OPT_ON;
                }

                // The final value is sent on release with the five-argument SoundInfo and trailing
                // byte 2, as the buttons do, and a failed send is rolled back the same way.
                if (!_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.SOUND_TYPE_MUSIC, _musicSeekbar.getProgress(), muteOpt, mentOpt, (byte)2), null)) {
                    _controlLayout.set_eventIntercept(true);
                    initView();
                    ((SoundSetMenuFragmentBase) getParentFragment()).refreshButtonMusic();
                }
            }
        });


        _musicMute = (Button)mainView.findViewById(R.id.music_mute);
        _musicMute.setOnClickListener(ctlrButtonClickListener);
        _musicMent = (Button)mainView.findViewById(R.id.music_ment);
        _musicMent.setOnClickListener(ctlrButtonClickListener);
        _autoMute = (Button)mainView.findViewById(R.id.music_automute);
        _autoMute.setOnClickListener(ctlrButtonClickListener);
        _btn_minus = (Button)mainView.findViewById(R.id.btn_minus);
        _btn_plus = (Button)mainView.findViewById(R.id.btn_plus);
        _btn_minus.setOnClickListener(detailBtnClickListener);
        _btn_plus.setOnClickListener(detailBtnClickListener);
        // initView runs last because setEnabledSeekbar reads the toggles and the minus and plus
        // buttons, which must already be found.
        initView();
        return mainView;
    }


    @Override
    public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData callData) {
        int callCmd = callData.get_cmd();
        int callSubCode = callData.get_subCode();
        // Only packet data is handled; other message types are ignored here.
        if(msgType == SocketConstants.MSGTYPE_PACKET_DATA) {
            switch(callSubCode){
                case PacketManager.BODY_TYPE_DATA:
                    switch (callCmd) {
                        case PacketCMDList.REQ_NOW_SOUND_VALUE:
                        case PacketCMDList.INFO_NOW_SOUND_VALUE:
                            // Only SOUND_TYPE_MUSIC entries are applied; if several are present,
                            // the last one wins.
                            ResSoundInfoList SoundInfoData = (ResSoundInfoList) callData.get_data();
                            for (SoundInfo SoundInfovalue : SoundInfoData.get_soundInfoList()) {
                                if (SoundInfovalue.get_soundType() == PacketMSGList.SOUND_TYPE_MUSIC) {
                                    _musicDispVal.setText(String.format("%d", SoundInfovalue.get_soundVal()));
                                    _musicSeekbar.setProgress(SoundInfovalue.get_soundVal());

                                    // Mute and auto mute are shown as mutually exclusive, and any
                                    // other mute value clears both.
                                    if (SoundInfovalue.get_soundMute() == PacketMSGList.SOUND_MUTE_ON) {
                                        _musicMute.setSelected(true);
                                        _autoMute.setSelected(false);
                                    } else if (SoundInfovalue.get_soundMute() == PacketMSGList.SOUND_MUTE_AUTO) {
                                        _musicMute.setSelected(false);
                                        _autoMute.setSelected(true);
                                    } else {
                                        _musicMute.setSelected(false);
                                        _autoMute.setSelected(false);
                                    }
                                    // Ment counts as on for any option value other than
                                    // SOUND_OPT_OFF.
                                    _musicMent.setSelected((SoundInfovalue.get_soundOpt() != PacketMSGList.SOUND_OPT_OFF));

                                    // Enable states are re-evaluated after the toggles are updated
                                    // from the device.
                                    setEnabledSeekbar();
                                }
                            }
                            break;
                    }
                    break;
                case PacketManager.BODY_TYPE_CODE:
                    switch (callCmd) {
                        case PacketCMDList.REQ_SET_SOUND_VALUE:
                            // Code replies carry an int code.
                            int value = (int) callData.get_data();
                            if (value == PacketMSGList.CODE_5100_DISP_MUSIC_SET) {
                                // set call일때만
                                SocketUserData userData = (SocketUserData) callData.get_userData();
                                Toast.makeText(_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strmusic_disp_music_set), Toast.LENGTH_SHORT).show();
                                // The intercept is turned on only when no user data comes back; of
                                // the sends here, only the toggle handler attaches a
                                // SocketUserData.
                                if(userData == null) {
                                    _controlLayout.set_eventIntercept(true);
                                }
                                // Whatever the user data, the widgets go back to the parent's
                                // stored settings.
                                initView();
                                ((SoundSetMenuFragmentBase) getParentFragment()).refreshButtonMusic();
                            }
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void receiveFromService(int subCode, Object data) {
        // 여기서는 관련된 내용에 대해 세팅 되어야 하는 상태와 현재 변경전의 상태를 비교하여 변경여부를 결정
        switch (subCode) {
            case 0:
                // Service subCode 0 carries the network status. A refresh happens only on a move
                // into COM_STATUS_BANJUGI_ON or COM_STATUS_ALL_OFF that differs from the last one
                // seen; e.g. ALL_OFF then BANJUGI_ON refreshes, but a repeated BANJUGI_ON does
                // not. Other statuses neither refresh nor update _bfRefreshStatus.
                int curStatus = (int) data;
                if ((curStatus == WifiP2pManagerService.COM_STATUS_BANJUGI_ON || curStatus == WifiP2pManagerService.COM_STATUS_ALL_OFF) && curStatus != _bfRefreshStatus) {
                    _bfRefreshStatus = curStatus;
                    initView();
                }
        }
    }


    private void initView() {
        // Values come from the parent's get_musicInfo. setProgress fires onProgressChanged with
        // fromUser false, which updates the top button but sends nothing.
        _musicDispVal.setText(String.format("%d", ((SoundSetMenuFragmentBase)getParentFragment()).get_musicInfo().get_soundVal()));
        _musicSeekbar.setProgress(((SoundSetMenuFragmentBase)getParentFragment()).get_musicInfo().get_soundVal());
        if(((SoundSetMenuFragmentBase)getParentFragment()).get_musicInfo().get_soundMute() == PacketMSGList.SOUND_MUTE_ON) {
            _musicMute.setSelected(true);
            _autoMute.setSelected(false);
        } else if (((SoundSetMenuFragmentBase)getParentFragment()).get_musicInfo().get_soundMute() == PacketMSGList.SOUND_MUTE_AUTO) {
            _musicMute.setSelected(false);
            _autoMute.setSelected(true);
        } else {
            _musicMute.setSelected(false);
            _autoMute.setSelected(false);
        }
        // Ment uses the stored boolean is_soundOpt rather than a byte option.
        _musicMent.setSelected(((SoundSetMenuFragmentBase)getParentFragment()).get_musicInfo().is_soundOpt());
        setEnabledSeekbar();
    }


    private void setButton() {
        int curStatus = _mainActivity.getNetStatus();
        if (curStatus != WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
            _btn_minus.setVisibility(View.INVISIBLE);
            _btn_plus.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 버튼형태로 On/Off 적용하고 해당기능이 설정된 경우 음량 조절을 불가하도록 설정
     */
    private void setEnabledSeekbar() {
        // 음소거 상태 일때 음량 조절 요청 안되도록 처리
        if(_musicMute.isSelected()){
            // Toggles are checked in the order mute, ment, auto mute; e.g. with mute and ment both
            // selected, the mute branch wins and ment is disabled. In each branch the active
            // toggle stays enabled so it can be turned off.
            _musicSeekbar.setEnabled(false);
            _btn_minus.setEnabled(false);
            _btn_plus.setEnabled(false);
            _musicMute.setEnabled(true);
            _musicMent.setEnabled(false);
            _autoMute.setEnabled(false);
        }
        else if (_musicMent.isSelected()) {
            _musicSeekbar.setEnabled(false);
            _btn_minus.setEnabled(false);
            _btn_plus.setEnabled(false);
            _musicMute.setEnabled(false);
            _musicMent.setEnabled(true);
            _autoMute.setEnabled(false);
        }
        else if (_autoMute.isSelected()) {
            _musicSeekbar.setEnabled(false);
            _btn_minus.setEnabled(false);
            _btn_plus.setEnabled(false);
            _musicMute.setEnabled(false);
            _musicMent.setEnabled(false);
            _autoMute.setEnabled(true);
        }
        else {
            // With no toggle selected, the volume controls and all three toggles are enabled.
            _musicSeekbar.setEnabled(true);
            _btn_minus.setEnabled(true);
            _btn_plus.setEnabled(true);
            _musicMute.setEnabled(true);
            _musicMent.setEnabled(true);
            _autoMute.setEnabled(true);
        }
    }


    /**
     * Main option button click listener
     */
    OnSingleClickListener ctlrButtonClickListener =new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // The tapped toggle flips its own state and the enable states are recomputed before
            // the options are built from the toggles.
            int id = v.getId();
            if (id == R.id.music_ment) {
                _musicMent.setSelected((!_musicMent.isSelected()));
                setEnabledSeekbar();
            } else if (id == R.id.music_mute) {
                _musicMute.setSelected((!_musicMute.isSelected()));
                setEnabledSeekbar();
            } else if (id == R.id.music_automute) {
                _autoMute.setSelected((!_autoMute.isSelected()));
                setEnabledSeekbar();
            }

            byte mentOpt = PacketMSGList.SOUND_OPT_OFF;

            // Same option rules as the SeekBar: mute beats auto mute, and ment is on only when
            // selected.
            byte muteOpt = PacketMSGList.SOUND_MUTE_OFF;
            if (_musicMute.isSelected()) {
                muteOpt = PacketMSGList.SOUND_MUTE_ON;
            } else if (_autoMute.isSelected()) {
                muteOpt = PacketMSGList.SOUND_MUTE_AUTO;
            }

            mentOpt = PacketMSGList.SOUND_OPT_OFF;
            if (_musicMent.isSelected()) {
                mentOpt = PacketMSGList.SOUND_OPT_ON;
            }

            // Toggle sends carry a SocketUserData, so a CODE_5100_DISP_MUSIC_SET reply does not
            // set the intercept for them; if the send fails, initView also puts the toggles back
            // to the parent's values.
            if (!_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.SOUND_TYPE_MUSIC, _musicSeekbar.getProgress(), muteOpt, mentOpt, (byte) 2), new SocketUserData(PacketCMDList.REQ_SET_SOUND_VALUE))) {
                _controlLayout.set_eventIntercept(true);
                initView();
                ((SoundSetMenuFragmentBase) getParentFragment()).refreshButtonMusic();
            }
        }
    };

    /**
     * Detail button click listener
     */
    View.OnClickListener detailBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Minus and plus only act while connected (COM_STATUS_BANJUGI_ON); otherwise the
            // activity's dialog is shown.
            int networkStatus = _mainActivity.getNetStatus();
            if (networkStatus == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                int curVolume = _musicSeekbar.getProgress();

                int id = v.getId();
                if (id == R.id.btn_minus) {
                    // At 0 the minus button returns without sending, and at 35 the plus button
                    // does the same; e.g. 34 plus gives 35 and sends it.
                    if(curVolume <= 0) return;
                    curVolume--;
                } else if (id == R.id.btn_plus) {
                    if(curVolume >= _musicSeekbar.getMax()) return;
                    curVolume++;
                }

                // setProgress fires onProgressChanged with fromUser false, so nothing is sent
                // there; the send below uses curVolume.
                _musicSeekbar.setProgress(curVolume);
                _musicDispVal.setText(String.format("%d", curVolume));
                ((SoundSetMenuFragmentBase) getParentFragment()).get_btntop_music().setCurVol(curVolume);

                byte mentOpt = PacketMSGList.SOUND_OPT_OFF;


                byte muteOpt = PacketMSGList.SOUND_MUTE_OFF;
                if (_musicMute.isSelected()) {
                    muteOpt = PacketMSGList.SOUND_MUTE_ON;
                } else if (_autoMute.isSelected()) {
                    muteOpt = PacketMSGList.SOUND_MUTE_AUTO;
                }

                mentOpt = PacketMSGList.SOUND_OPT_OFF;
                if (_musicMent.isSelected()) {
                    mentOpt = PacketMSGList.SOUND_OPT_ON;
                }

                if (!_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_SET_SOUND_VALUE, new SoundInfo(PacketMSGList.SOUND_TYPE_MUSIC, curVolume, muteOpt, mentOpt, (byte)2), null)) {
                    _controlLayout.set_eventIntercept(true);
                    initView();
                    ((SoundSetMenuFragmentBase) getParentFragment()).refreshButtonMusic();
                }
            }
            else {
                _mainActivity.showDialog();
            }
        }
    };
}
