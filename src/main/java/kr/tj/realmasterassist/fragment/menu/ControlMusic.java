/*
 * Edits the music volume (0 to 35) and three toggles (mute, ment, auto mute), sending each change
 * to the device as command 5100 with a SoundInfo of sound type 100. Mute encodes as 1, auto mute
 * as 2 and neither as 0, with mute checked first; ment encodes as 1 or 0. The screen is filled
 * from the parent SoundSetMenuFragmentBase's music info in initView, and from type-100 entries of
 * socket replies 5000/5001. When a send returns false, or the device answers 5100, the layout may
 * lock its touch events, the screen is reset from the parent, and the parent's music button is
 * refreshed. setEnabledSeekbar locks the slider and the +/- buttons while any toggle is on.
 */
package kr.tj.realmasterassist.fragment.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ResSoundInfoList;
import kr.tj.modcom.socket.packet.structs.innerobj.SoundInfo;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.customview.ControlSoundRelativeLayout;
import kr.tj.realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.realmasterassist.fragment.base.ModeFragmentChildBase;
import kr.tj.realmasterassist.fragment.base.SoundSetMenuFragmentBase;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

/**
 * 음악 볼륨 / 음소거 / 멘트 / 자동 음소거 설정 프래그먼트
 */
public class ControlMusic extends ModeFragmentChildBase {
    private static final String TAG = "ControlMusic";

    /**
     * set_eventIntercept(true) is called on it after a failed send, or on a device 5100 reply that
     * carries no user data.
     */
    private ControlSoundRelativeLayout _controlLayout;

    private TextView _musicDispVal;
    private SeekBar _musicSeekbar;

    /**
     * The selected states of the three toggles are the only source of the mute and ment values
     * that are sent.
     */
    private Button _musicMute, _musicMent, _autoMute, _btn_minus, _btn_plus;

    //--------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The menu is set before super.onCreate. Exceptions are logged and not rethrown.
            _menu = AbsMenuBaseFragment.MenuList.MIDI_MUSIC;

            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            TjLog.d(TAG, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_controlmusic, container, false);

        _controlLayout = (ControlSoundRelativeLayout)view.findViewById(R.id.control_layout);

        _musicDispVal = (TextView) view.findViewById(R.id.volume_value);

        _musicSeekbar = (SeekBar) view.findViewById(R.id.music_seekbar);
        // The range is 0 to 35. The plus button reads this maximum as its upper bound.
        _musicSeekbar.setMax(35);
        _musicSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label and the parent's top music button follow every progress change,
                // including setProgress calls from code.
                _musicDispVal.setText(String.format("%d", progress));

                ((SoundSetMenuFragmentBase)getParentFragment()).get_btntop_music().setCurVol(progress);

                int muteType = 0;

                // Only user drags send here, so the setProgress calls in initView, in the socket
                // handler and in the +/- handler do not send twice. This request always passes 0
                // as the fourth field and gives no fifth field.
                if(fromUser) {
                    if(_musicMute.isSelected()) {
                        muteType = 1;
                    } else if(_autoMute.isSelected()) {
                        muteType = 2;
                    }

                    _mainActivity.requestToKaraoke(
                            0,
                            5100,
                            new SoundInfo(
                                    (byte) 100,
                                    _musicSeekbar.getProgress(),
                                    (byte) muteType,
                                    (byte) 0
                            ),
                            null
                    );
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // On touch start, the current value and toggle states are sent. If the send
                // returns false, the layout is locked, the screen is restored from the parent, and
                // the parent's button is refreshed.
                int muteType = 0;
                int mentType = 0;

                if(_musicMute.isSelected()) {
                    muteType = 1;
                } else if(_autoMute.isSelected()) {
                    muteType = 2;
                }

                if(_musicMent.isSelected()) {
                    mentType = 1;
                }

                boolean bResult = _mainActivity.requestToKaraoke(
                        0,
                        5100,
                        new SoundInfo(
                                (byte) 100,
                                _musicSeekbar.getProgress(),
                                (byte) muteType,
                                (byte) mentType
                        ),
                        null
                );

                if(!bResult) {
                    _controlLayout.set_eventIntercept(true);

                    initView();

                    ((SoundSetMenuFragmentBase)getParentFragment()).refreshButtonMusic();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {   // 터치했다가 손가락 뗄때
                int muteType = 0;
                int mentType = 0;

                if(_musicMute.isSelected()) {
                    muteType = 1;
                } else if(_autoMute.isSelected()) {
                    muteType = 2;
                }

                if(_musicMent.isSelected()) {
                    mentType = 1;
                }

                boolean bResult = _mainActivity.requestToKaraoke(
                        0,
                        5100,
                        new SoundInfo(
                                (byte) 100,
                                _musicSeekbar.getProgress(),
                                (byte) muteType,
                                (byte) mentType,
                                (byte) 2
                        ),
                        null
                );

                if(!bResult) {
                    _controlLayout.set_eventIntercept(true);

                    initView();

                    ((SoundSetMenuFragmentBase)getParentFragment()).refreshButtonMusic();
                }
            }
        });

        // The seekbar listener reads these buttons. They are found before initView first calls
        // setProgress.
        _musicMute = (Button) view.findViewById(R.id.music_mute);
        _musicMute.setOnClickListener(ctlrButtonClickListener);

        _musicMent = (Button) view.findViewById(R.id.music_ment);
        _musicMent.setOnClickListener(ctlrButtonClickListener);

        _autoMute = (Button) view.findViewById(R.id.music_automute);
        _autoMute.setOnClickListener(ctlrButtonClickListener);

        _btn_minus = (Button) view.findViewById(R.id.btn_minus);
        _btn_plus = (Button) view.findViewById(R.id.btn_plus);
        _btn_minus.setOnClickListener(detailBtnClickListener);
        _btn_plus.setOnClickListener(detailBtnClickListener);

        // Fills the widgets from the parent. fromUser is false here, so no request is sent.
        initView();

        return view;
    }
    //--------------------------------------------------------------------------------------------

    @Override
    public void recieveFromSocket(int msgType, AbsSocketClientManager.CallBackData data) {
        int cmd = data.get_cmd();
        int cmdType = data.get_subCode();

        if (msgType == 102) {
            if(cmdType == 1){            // 요청에 대한 응답
                switch (cmd){
                    case 5000:                         // 정보 요청에 대한 응답
                    case 5001:
                        // Replies 5000/5001 must carry a ResSoundInfoList. Only entries with type
                        // 100 are applied; if several match the last one wins, and if none match
                        // the screen is unchanged.
                        ResSoundInfoList resSoundInfoList = (ResSoundInfoList)data.get_data();

                        for(SoundInfo soundInfo : resSoundInfoList.get_soundInfoList()) {
                            if(soundInfo.get_soundType() != 100) {
                                continue;
                            }

                            _musicDispVal.setText(String.format("%d", soundInfo.get_soundVal()));
                            // Triggers onProgressChanged with fromUser false, so the parent's top
                            // button updates but nothing is sent.
                            _musicSeekbar.setProgress(soundInfo.get_soundVal());

                            // 1 selects mute, 2 selects auto mute, any other value clears both.
                            // Ment is selected for any nonzero option.
                            if(soundInfo.get_soundMute() == 1) {
                                _musicMute.setSelected(true);
                                _autoMute.setSelected(false);
                            } else if(soundInfo.get_soundMute() == 2) {
                                _musicMute.setSelected(false);
                                _autoMute.setSelected(true);
                            } else {
                                _musicMute.setSelected(false);
                                _autoMute.setSelected(false);
                            }

                            _musicMent.setSelected(soundInfo.get_soundOpt() != 0);

                            setEnabledSeekbar();
                        }
                        break;
                }
            }else if(cmdType == 3){               // 반주기의 응답
                // subCode 3 data must be an Integer. Only cmd 5100 with value 5100 shows the toast
                // and resets the screen.
                Integer val = (Integer)data.get_data();

                if(cmd == 5100 && val == 5100) {
                    SocketUserData socketUserData = data.get_userData();

                    Toast.makeText(
                            _mainActivity,
                            getResources().getString(R.string.strmusic_disp_music_set),
                            Toast.LENGTH_SHORT
                    ).show();

                    // Toggle clicks send SocketUserData(5100) and the other senders send null, so
                    // only replies to slider and +/- requests lock the layout.
                    if(socketUserData == null) {
                        _controlLayout.set_eventIntercept(true);
                    }

                    initView();

                    ((SoundSetMenuFragmentBase)getParentFragment()).refreshButtonMusic();
                }
            }
        }
    }
    //--------------------------------------------------------------------------------------------

    @Override
    public void recieveFromService(int category, Object data) {
        // Category 0 carries an Integer status. Only 1 or 7 that differ from the last recorded
        // status store the new value and reload the screen. For example, 1 then 7 reloads, 7 then
        // 7 is ignored, and 3 is ignored without changing the baseline.
        if(category == 0) {
            int status = (Integer)data;

            switch(status) {
                case 1:
                case 7:
                    if(status == _bfRefreshStatus) {
                        return;
                    } else {
                        _bfRefreshStatus = status;
                    }
                    break;

                default:
                    return;
            }

            initView();
        }
    }
    //--------------------------------------------------------------------------------------------

    private void initView() {
        // Reads the parent's music info on every call, so the parent must be a
        // SoundSetMenuFragmentBase.
        _musicDispVal.setText(String.format("%d", ((SoundSetMenuFragmentBase)getParentFragment()).get_musicInfo().get_soundVal()));
        _musicSeekbar.setProgress(((SoundSetMenuFragmentBase)getParentFragment()).get_musicInfo().get_soundVal());

        if(((SoundSetMenuFragmentBase)getParentFragment()).get_musicInfo().get_soundMute() == 1) {
            _musicMute.setSelected(true);
            _autoMute.setSelected(false);
        } else if(((SoundSetMenuFragmentBase)getParentFragment()).get_musicInfo().get_soundMute() == 2) {
            _musicMute.setSelected(false);
            _autoMute.setSelected(true);
        } else {
            _musicMute.setSelected(false);
            _autoMute.setSelected(false);
        }

        _musicMent.setSelected(((SoundSetMenuFragmentBase)getParentFragment()).get_musicInfo().is_soundOpt());

        setEnabledSeekbar();
    }
    //--------------------------------------------------------------------------------------------

    private void setButton() {
        if(_mainActivity.getNetStatus() != 7) {
            _btn_minus.setVisibility(View.INVISIBLE);
            _btn_plus.setVisibility(View.INVISIBLE);
        }
    }

    //--------------------------------------------------------------------------------------------

    OnSingleClickListener ctlrButtonClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            switch(v.getId()) {
                case R.id.music_mute:
                    // Each toggle flips, then setEnabledSeekbar runs. For example, turning mute on
                    // disables ment and auto mute, so only mute can be turned off next.
                    _musicMute.setSelected(!_musicMute.isSelected());
                    setEnabledSeekbar();
                    break;

                case R.id.music_ment:
                    _musicMent.setSelected(!_musicMent.isSelected());
                    setEnabledSeekbar();
                    break;

                case R.id.music_automute:
                    _autoMute.setSelected(!_autoMute.isSelected());
                    setEnabledSeekbar();
                    break;
            }

            // Encodes after the flip. Mute is checked before auto mute, so mute wins if both are
            // selected.
            int muteType = 0;
            int mentType = 0;

            if(_musicMute.isSelected()) {
                muteType = 1;
            } else if(_autoMute.isSelected()) {
                muteType = 2;
            }

            if(_musicMent.isSelected()) {
                mentType = 1;
            }

            // The fifth field is 2, and SocketUserData(5100) marks the reply so it does not lock
            // the layout.
            boolean bResult = _mainActivity.requestToKaraoke(
                    0,
                    5100,
                    new SoundInfo(
                            (byte) 100,
                            _musicSeekbar.getProgress(),
                            (byte) muteType,
                            (byte) mentType,
                            (byte) 2
                    ),
                    new SocketUserData(5100)
            );

            if(!bResult) {
                _controlLayout.set_eventIntercept(true);

                initView();

                ((SoundSetMenuFragmentBase)getParentFragment()).refreshButtonMusic();
            }
        }
    };
    //--------------------------------------------------------------------------------------------

    View.OnClickListener detailBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Only status 7 allows a step. Any other status opens the activity's dialog without
            // sending.
            if (_mainActivity.getNetStatus() == 7) { // 로그인이 잘되었을때

                int select = _musicSeekbar.getProgress();
                switch (view.getId()) {
                    case R.id.btn_minus:
                        // Steps stop at 0 and at the maximum without sending. For example, plus at
                        // 35 returns at once, and minus at 5 sends 4.
                        if (select <= 0 ) return;
                        select--;
                        break;

                    case R.id.btn_plus:
                        if (select >= _musicSeekbar.getMax() ) return;
                        select++;
                        break;
                }

                // setProgress from code reaches onProgressChanged with fromUser false, so this
                // step is sent only by the request below.
                _musicSeekbar.setProgress(select);
                _musicDispVal.setText(String.format("%d", select));

                int muteType = 0;
                int mentType = 0;

                ((SoundSetMenuFragmentBase) getParentFragment()).get_btntop_music().setCurVol(select);

                if (_musicMute.isSelected()) {
                    muteType = 1;
                } else if (_autoMute.isSelected()) {
                    muteType = 2;
                }

                if (_musicMent.isSelected()) {
                    mentType = 1;
                }

                boolean bResult = _mainActivity.requestToKaraoke(
                        0,
                        5100,
                        new SoundInfo(
                                (byte) 100,
                                select,
                                (byte) muteType,
                                (byte) mentType,
                                (byte) 2
                        ),
                        null
                );

                if (!bResult) {
                    _controlLayout.set_eventIntercept(true);

                    initView();

                    ((SoundSetMenuFragmentBase) getParentFragment()).refreshButtonMusic();
                }
            } else {
                _mainActivity.showDialog();
            }

        }
    };
    //--------------------------------------------------------------------------------------------
    /**
     *  시크바 활성화 설정 함수
     *  음소거 / 멘트 / 자동음소거 중 선택된 버튼만 활성화, 시크바와 +/- 버튼은 비활성화
     *  선택된 버튼이 없으면 전체 활성화
     *
     */
    private void setEnabledSeekbar() {
        // Checks mute, then ment, then auto mute. Only the first selected toggle in that order
        // stays enabled, and the slider and +/- buttons are disabled. When none is selected,
        // everything is enabled.
        if(_musicMute.isSelected()) {
            _musicSeekbar.setEnabled(false);
            _btn_minus.setEnabled(false);
            _btn_plus.setEnabled(false);

            _musicMute.setEnabled(true);
            _musicMent.setEnabled(false);

            _autoMute.setEnabled(false);
        } else if(_musicMent.isSelected()) {
            _musicSeekbar.setEnabled(false);
            _btn_minus.setEnabled(false);
            _btn_plus.setEnabled(false);

            _musicMute.setEnabled(false);
            _musicMent.setEnabled(true);

            _autoMute.setEnabled(false);
        } else if(_autoMute.isSelected()) {
            _musicSeekbar.setEnabled(false);
            _btn_minus.setEnabled(false);
            _btn_plus.setEnabled(false);

            _musicMute.setEnabled(false);
            _musicMent.setEnabled(false);
            _autoMute.setEnabled(true);
        } else {
            _musicSeekbar.setEnabled(true);

            _btn_minus.setEnabled(true);
            _btn_plus.setEnabled(true);

            _musicMute.setEnabled(true);
            _musicMent.setEnabled(true);
            _autoMute.setEnabled(true);
        }
    }
    //--------------------------------------------------------------------------------------------


}
