/*
 * A screen for the third microphone with two 0–35 sliders, one for mic gain and one for effect
 * gain, each with a mute button and minus/plus step buttons. The stored values live in the parent
 * fragment's mic info at index 2, and every control writes there through the slider listeners.
 * User changes are sent as REQ_SET_SOUND_VALUE requests through the main activity. Socket replies
 * with current sound values update the stored mute and option flags, then redraw from the stored
 * values. The parent must be assigned in onCreate before the views exist, because every listener
 * and redraw reads it.
 */
package kr.tj.m20_realmasterassist.fragment.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/** 볼륨값 변경 조종키
 *
 */
public class M20_Volume_Menu3 extends M20_ModeFragmentChildBase {

    /**
     * The enclosing volume fragment, which holds the shared mic infos and shows the focused value.
     * The cast in onCreate throws if this fragment is hosted by any other parent type.
     */
    private M20_volumeFragment _parentFragment;

    /**
     * When a request fails, set_eventIntercept(true) is set on this layout.
     */
    private M20_ControlSoundLinearLayout _controlLayout;

    private SeekBar _micSeekbar; //마이크게인 시크바
    private SeekBar _effectSeekbar;  //이펙트게인 시크바

    private TextView _micDispTitle;
    private TextView _effectDispTitle;

    private TextView _micDispVal;
    private TextView _effectDispVal;

    private Button _micMute;
    private Button _effectMute;

    /**
     * These two buttons are hidden in onCreateView, but set_SeekBar still sets their pressed state
     * from the option flag.
     */
    private Button _micMent;
    private Button _effectMent;

    /**
     * The step buttons move a slider by one unit. They only act while the net status is
     * COM_STATUS_BANJUGI_ON.
     */
    private Button _btn_micminus;
    private Button _btn_micplus;

    private Button _btn_effectminus;
    private Button _btn_effectplus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent is read before super.onCreate so it is set before any view or listener can
        // use it. If there is no parent, this is null, and the first get_micInfos call fails.
        _parentFragment = (M20_volumeFragment) getParentFragment();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up from this layout, and the listeners are attached before initView
        // fills in values.
        View view = inflater.inflate(R.layout.m20_frag_volume_main, container, false);

        _controlLayout = (M20_ControlSoundLinearLayout) view.findViewById(R.id.m20_control_layout);
        _micSeekbar = (SeekBar) view.findViewById(R.id.music_seekbar1);

        // With max 35, the slider range is 0..35. The step buttons also read this as their upper
        // bound.
        _micSeekbar.setMax(35);
        _micSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                TjLog.d("onStopTrackingTouch");

                // The stop-touch request carries a fifth byte, 0x02, like the step and mute
                // requests. The start-touch and drag requests use the four-byte form. If
                // requestToKaraoke returns false, events are intercepted on the layout and both
                // bars are redrawn from the parent's stored values.
                if( !_M20_mainActivity.requestToKaraoke(0,
                        PacketCMDList.REQ_SET_SOUND_VALUE,
                        new SoundInfo(PacketMSGList.M20_SOUND_MIC3, seekBar.getProgress(), (byte) 0x00, (byte) 0x00, (byte) 0x02),
                        null) )
                {
                    _controlLayout.set_eventIntercept(true);
                    initView();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                TjLog.d("onStartTrackingTouch");

                // Touching the slider sends its current value once, before any drag. This uses the
                // same failure handling as the stop-touch request.
                if( !_M20_mainActivity.requestToKaraoke(0,
                        PacketCMDList.REQ_SET_SOUND_VALUE,
                        new SoundInfo(PacketMSGList.M20_SOUND_MIC3, seekBar.getProgress(), (byte) 0x00, (byte) 0x00),
                        null))
                {
                    _controlLayout.set_eventIntercept(true);
                    initView();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // This part runs for every progress change, including setProgress calls from
                    // code, where fromUser is false. So each redraw and step also writes the value
                    // into the parent's mic entry and moves the parent's focus to entry 6.
                    _micDispVal.setText(String.format("%d", progress));
                    _parentFragment.change_volume_focus(6);
                    _parentFragment.set_volumeText(6, progress);
                    _parentFragment.get_micInfos()[2].get_mic().set_soundVal(progress);
                // Only user drags send a request from here. Changes made from code rely on their
                // caller to send one, or send none at all.
                if(fromUser)
                {
                    _M20_mainActivity.requestToKaraoke(0,
                            PacketCMDList.REQ_SET_SOUND_VALUE,
                            new SoundInfo(PacketMSGList.M20_SOUND_MIC3, progress, (byte) 0x00, (byte) 0x00),
                            null);
                }

            }
        });
        _micDispTitle = (TextView) view.findViewById(R.id.text_control_title1);
        _micDispTitle.setText(String.format("마이크3"));
        _micDispVal = (TextView) view.findViewById(R.id.text_volume_value1);
        _micMute = (Button) view.findViewById(R.id.btn_mute1);
        _micMute.setOnClickListener(ctlrButtonClickListener);
        _micMent = (Button) view.findViewById(R.id.btn_ment1);
        _micMent.setVisibility(View.GONE);
        _micMent.setOnClickListener(ctlrButtonClickListener);

        // The effect slider mirrors the mic slider. It uses M20_SOUND_EFFECT3, index 7 in the
        // parent, and the effect part of mic info 2.
        _effectSeekbar = (SeekBar) view.findViewById(R.id.music_seekbar2);
        _effectSeekbar.setMax(35);
        _effectSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                TjLog.d("onStopTrackingTouch");

                if( !_M20_mainActivity.requestToKaraoke(0,
                        PacketCMDList.REQ_SET_SOUND_VALUE,
                        new SoundInfo(PacketMSGList.M20_SOUND_EFFECT3, seekBar.getProgress(), (byte) 0x00, (byte) 0x00, (byte) 0x02),
                        null))
                {
                    _controlLayout.set_eventIntercept(true);
                    initView();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                TjLog.d("onStartTrackingTouch");

                if( !_M20_mainActivity.requestToKaraoke(0,
                        PacketCMDList.REQ_SET_SOUND_VALUE,
                        new SoundInfo(PacketMSGList.M20_SOUND_EFFECT3, seekBar.getProgress(), (byte) 0x00, (byte) 0x00),
                        null))
                {
                    _controlLayout.set_eventIntercept(true);
                    initView();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                TjLog.d("onProgressChanged fromUser:" + fromUser);

                    _effectDispVal.setText(String.format("%d", progress));
                    // This moves the parent's focus and shown value to entry 7, the counterpart of
                    // the mic slider's entry 6.
                    _parentFragment.change_volume_focus(7);
                    _parentFragment.set_volumeText(7, progress);
                    // As on the mic side, this is the only place where the effect value in the
                    // parent's mic info 2 is written. The step buttons reach it through
                    // setProgress.
                    _parentFragment.get_micInfos()[2].get_effect().set_soundVal(progress);
                if(fromUser)
                {
                    _M20_mainActivity.requestToKaraoke(0,
                            PacketCMDList.REQ_SET_SOUND_VALUE,
                            new SoundInfo(PacketMSGList.M20_SOUND_EFFECT3, progress, (byte) 0x00, (byte) 0x00),
                            null);
                }
            }
        });
        _effectDispTitle = (TextView) view.findViewById(R.id.text_control_title2);
        _effectDispTitle.setText(String.format("이펙트3"));
        _effectDispVal = (TextView) view.findViewById(R.id.text_volume_value2);
        _effectMute = (Button) view.findViewById(R.id.btn_mute2);
        _effectMute.setOnClickListener(ctlrButtonClickListener);
        _effectMent = (Button) view.findViewById(R.id.btn_ment2);
        _effectMent.setVisibility(View.GONE);
        _effectMent.setOnClickListener(ctlrButtonClickListener);

        // Minus and plus for each slider share one listener, which tells them apart by view id.
        _btn_micminus = (Button)view.findViewById(R.id.btn_volume_subtract1);
        _btn_micplus = (Button)view.findViewById(R.id.btn_volume_add1);
        _btn_effectminus = (Button)view.findViewById(R.id.btn_volume_subtract2);
        _btn_effectplus = (Button)view.findViewById(R.id.btn_volume_add2);

        _btn_micminus.setOnClickListener(detailMicBtnClickListener);
        _btn_micplus.setOnClickListener(detailMicBtnClickListener);
        _btn_effectminus.setOnClickListener(detailEffectBtnClickListener);
        _btn_effectplus.setOnClickListener(detailEffectBtnClickListener);

        // initView must run after every view above is found. Its setProgress calls fire
        // onProgressChanged, which writes to the display TextViews and the parent.
        initView();
        return view;
    }

    /**
     * Only packet data is handled. Body-type data carrying REQ_NOW_SOUND_VALUE or
     * INFO_NOW_SOUND_VALUE updates the controls, and the body-type code reply to
     * REQ_SET_SOUND_VALUE is read into a local.
     */
    @Override
    public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData data)
    {
        int get_cmd = data.get_cmd();
        int get_subCode = data.get_subCode();

        if(msgType == SocketConstants.MSGTYPE_PACKET_DATA)
        {
            if(get_subCode == PacketManager.BODY_TYPE_DATA) {
                if (get_cmd == PacketCMDList.REQ_NOW_SOUND_VALUE || get_cmd == PacketCMDList.INFO_NOW_SOUND_VALUE) {
                    // For these two commands, the data is cast to ResSoundInfoList. The list may
                    // hold sound types for other channels, and this switch ignores them.
                    List<SoundInfo> soundInfoList = ((ResSoundInfoList)data.get_data()).get_soundInfoList();

                    SoundInfo soundInfo;
                    for (int i = 0; i < soundInfoList.size(); i++) {
                        soundInfo = soundInfoList.get(i);

                        TjLog.d("########## soundInfo[" + soundInfo.get_soundType() + "] : " + soundInfo.get_soundVal() + "[" + soundInfo.get_soundMute() + "][" + soundInfo.get_soundOpt() + "]");

                        // For the two matching types, only the packet's mute value and option flag
                        // are stored, with any nonzero option becoming true. The slider value
                        // passed to set_SeekBar is the one already stored in the parent, not the
                        // packet's value.
                        switch (soundInfo.get_soundType()) {
                            case PacketMSGList.M20_SOUND_MIC3:  //마이크게인
                                _parentFragment.get_micInfos()[2].get_mic().set_soundMute(soundInfo.get_soundMute());
                                _parentFragment.get_micInfos()[2].get_mic().set_soundOpt((soundInfo.get_soundOpt()) != 0);
                                set_SeekBar(0,
                                        _parentFragment.get_micInfos()[2].get_mic().get_soundVal(),
                                        _parentFragment.get_micInfos()[2].get_mic().get_soundMute(),
                                        _parentFragment.get_micInfos()[2].get_mic().is_soundOpt() ? 1 : 0
                                );
                                break;

                            case PacketMSGList.M20_SOUND_EFFECT3:   //이펙트게인
                                _parentFragment.get_micInfos()[2].get_effect().set_soundMute(soundInfo.get_soundMute());
                                _parentFragment.get_micInfos()[2].get_effect().set_soundOpt((soundInfo.get_soundOpt()) != 0);
                                set_SeekBar(1,
                                        _parentFragment.get_micInfos()[2].get_effect().get_soundVal(),
                                        _parentFragment.get_micInfos()[2].get_effect().get_soundMute(),
                                        _parentFragment.get_micInfos()[2].get_effect().is_soundOpt() ? 1 : 0
                                );
                                break;
                        }
                    }
                }
            }else if(get_subCode == PacketManager.BODY_TYPE_CODE){
                if(get_cmd == PacketCMDList.REQ_SET_SOUND_VALUE) {
                    int res = (int) data.get_data();
                }
            }
        }
    }

    /**
     * Service messages of type 0 carry an int status. Switching to COM_STATUS_BANJUGI_ON or
     * COM_STATUS_ALL_OFF redraws both controls from the stored values.
     */
    @Override
    public void receiveFromService(int type, Object obj)
    {
        if(type == 0)
        {
            int status = (int)obj;

            if(status == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON ||
                    status == M20_WifiP2pManagerService.COM_STATUS_ALL_OFF)
            {
                initView();
            }
        }
    }

    /**
     * Both controls are redrawn from the parent's mic info 2, so the parent's array must have at
     * least three entries. The option flag is passed as 1 or 0.
     */
    private void initView()
    {
        set_SeekBar(0,
                _parentFragment.get_micInfos()[2].get_mic().get_soundVal(),
                _parentFragment.get_micInfos()[2].get_mic().get_soundMute(),
                _parentFragment.get_micInfos()[2].get_mic().is_soundOpt() ? 1 : 0
        );

        set_SeekBar(1,
                _parentFragment.get_micInfos()[2].get_effect().get_soundVal(),
                _parentFragment.get_micInfos()[2].get_effect().get_soundMute(),
                _parentFragment.get_micInfos()[2].get_effect().is_soundOpt() ? 1 : 0
        );
    }

    private void setButton(){
        _M20_mainActivity.getNetStatus();
    }

    private void setEnabledSeekbar()
    {
    }

    /**
     * Type 0 updates the mic controls, and any other type updates the effect controls. Any nonzero
     * mute_val shows the mute button selected, and any nonzero ment_val the ment button pressed.
     */
    private void set_SeekBar(int type, int value, int mute_val, int ment_val)
    {
        // setProgress triggers the slider listener with fromUser false only when the value
        // changes, which updates the parent and its focus but sends nothing. The text is set here
        // as well, so it is correct even when the value did not change.
        if(type == 0) //마이크게인
        {
            _micSeekbar.setProgress(value);
            _micDispVal.setText(String.format("%d", value));

            if(mute_val == 0)
                _micMute.setSelected(false);
            else
                _micMute.setSelected(true);

            if(ment_val == 0)
                _micMent.setPressed(false);
            else
                _micMent.setPressed(true);
        }else //이펙트게인
        {
            _effectSeekbar.setProgress(value);
            _effectDispVal.setText(String.format("%d", value));

            if(mute_val == 0)
                _effectMute.setSelected(false);
            else
                _effectMute.setSelected(true);

            if(ment_val == 0)
                _effectMent.setPressed(false);
            else
                _effectMent.setPressed(true);
        }

    }

    /**
     * A mute click flips the button's selected state first, then sends that new state as the mute
     * byte (1 or 0) together with the slider's current progress.
     */
    OnSingleClickListener ctlrButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_mute1) {

                    _micMute.setSelected(!_micMute.isSelected());

                    boolean on = _micMute.isSelected();

                    // Unlike the slider requests, mute requests attach SocketUserData(5100). A
                    // false return restores both bars and their mute states from the parent.
                    if( !_M20_mainActivity.requestToKaraoke(0,
                            PacketCMDList.REQ_SET_SOUND_VALUE,
                            new SoundInfo(PacketMSGList.M20_SOUND_MIC3, _micSeekbar.getProgress(), (on) ? (byte) 1 : (byte) 0, (byte) 0, (byte) 0x02),
                            new SocketUserData(PacketCMDList.REQ_SET_SOUND_VALUE)) )
                    {
                        // initView reads the mute value from the parent, which this click did not
                        // change. After a failed request, the button therefore returns to the
                        // stored mute state.
                        initView();
                    }

                    setEnabledSeekbar();
            } else if (id == R.id.btn_mute2) {

                    // This is the same toggle-then-send flow as the mic mute, for
                    // M20_SOUND_EFFECT3 and the effect slider.
                    _effectMute.setSelected(!_effectMute.isSelected());

                    boolean on2 = _effectMute.isSelected();

                    if( !_M20_mainActivity.requestToKaraoke(0,
                            PacketCMDList.REQ_SET_SOUND_VALUE,
                            new SoundInfo(PacketMSGList.M20_SOUND_EFFECT3, _effectSeekbar.getProgress(), (on2) ? (byte) 1 : (byte) 0, (byte) 0, (byte) 0x02),
                            new SocketUserData(PacketCMDList.REQ_SET_SOUND_VALUE)) )
                    {
                        initView();
                    }

                    setEnabledSeekbar();
            }
        }
    };

    /**
     * When not connected with status COM_STATUS_BANJUGI_ON, a click only shows the main activity's
     * dialog. Otherwise the value steps by one within 0..max, and the new value is sent with the
     * 0x02 byte.
     */
    View.OnClickListener detailMicBtnClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v)
        {
            if(_M20_mainActivity.getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
            {
                int currentVal = _micSeekbar.getProgress();

                int id = v.getId();
                // At the bounds the click returns without a request. For example, minus at 0 and
                // plus at 35 do nothing, while plus at 10 moves to 11 and sends 11.
                if (id == R.id.btn_volume_subtract1) {
                        if(currentVal <= 0)
                            return;
                        currentVal -= 1;
                } else if (id == R.id.btn_volume_add1) {
                        if(currentVal >= _micSeekbar.getMax())
                            return;
                        currentVal += 1;
                }

                // setProgress runs onProgressChanged, which moves focus to entry 6 and stores the
                // value. The line storing currentVal below writes the same value again.
                _micSeekbar.setProgress(currentVal);
                _micDispVal.setText(String.format("%d", currentVal));
                _parentFragment.get_micInfos()[2].get_mic().set_soundVal(currentVal);

                _M20_mainActivity.requestToKaraoke(0,
                        PacketCMDList.REQ_SET_SOUND_VALUE,
                        new SoundInfo(PacketMSGList.M20_SOUND_MIC3, currentVal, (byte) 0x00, (byte) 0x00, (byte) 0x02),
                        null);
            }
            else
            {
                _M20_mainActivity.showDialog();
            }
        }
    };

    /**
     * This mirrors the mic step listener for the effect slider. The parent's effect value is
     * updated only through onProgressChanged, fired by setProgress.
     */
    View.OnClickListener detailEffectBtnClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view)
        {
            if(_M20_mainActivity.getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
            {
                int currentVal = _effectSeekbar.getProgress();

                int id = view.getId();
                // At the bounds the click returns without a request. For example, minus at 0 and
                // plus at 35 do nothing, while minus at 20 moves to 19 and sends 19.
                if (id == R.id.btn_volume_subtract2) {
                        if(currentVal <= 0)
                            return;
                        currentVal -= 1;
                } else if (id == R.id.btn_volume_add2) {
                        if(currentVal >= _effectSeekbar.getMax())
                            return;
                        currentVal += 1;
                }

                _effectSeekbar.setProgress(currentVal);
                _effectDispVal.setText(String.format("%d", currentVal));

                // The request goes out after the slider is set, so a failed send leaves the
                // slider, the text and the parent's effect value at the new step.
                _M20_mainActivity.requestToKaraoke(0,
                        PacketCMDList.REQ_SET_SOUND_VALUE,
                        new SoundInfo(PacketMSGList.M20_SOUND_EFFECT3, currentVal, (byte) 0x00, (byte) 0x00, (byte) 0x02),
                        null);
            }
            else
            {
                _M20_mainActivity.showDialog();
            }
        }
    };
}
