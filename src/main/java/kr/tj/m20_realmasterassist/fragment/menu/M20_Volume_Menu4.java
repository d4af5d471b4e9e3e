/*
 * Shows two volume rows, headphone and metronome, inside a parent volume fragment; each row has a
 * slider, minus and plus buttons, a mute toggle and a hidden button. User changes are stored in
 * the parent's SoundInfoData objects and sent to the device through the main activity's
 * requestToKaraoke. Sound-state packets from the device copy mute and option flags into those same
 * objects and redraw the rows. initView redraws both rows from the stored values; it runs after
 * the view is built, after a send fails, and on two network states. onCreate must run first, since
 * every listener uses the parent fragment it stores.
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
import kr.tj.commonModules.data.SoundInfoData;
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
 * The base class supplies _M20_mainActivity and the receiveFromService and receiveFromSocket
 * callbacks that this class overrides.
 */
public class M20_Volume_Menu4 extends M20_ModeFragmentChildBase {

    /**
     * Headphone row views, looked up in onCreateView, so they are null until the view exists.
     */
    private SeekBar _HeadPhoneSeekbar;
    private Button _btn_HeadPhoneminus;
    private Button _btn_HeadPhoneplus;
    /**
     * Its selected state mirrors the headphone mute flag, both on a local toggle and in
     * set_SeekBar.
     */
    private Button _HeadPhoneMute;
    /**
     * Hidden with GONE, yet set_SeekBar still sets its pressed state from the option flag.
     */
    private Button _HeadPhoneMent;
    private TextView _HeadPhoneDispTitle;
    private TextView _HeadPhoneDispVal;

    /**
     * Metronome row views, wired the same way as the headphone row.
     */
    private SeekBar _MetronomeSeekBar;
    private Button _btn_Metronomeminus;
    private Button _btn_Metronomeplus;
    private Button _MetronomeMute;
    private Button _MetronomeMent;
    private TextView _MetronomeDispTitle;
    private TextView _MetronomeDispVal;

    /**
     * Custom container whose set_eventIntercept(true) is called whenever a send made at the start
     * or end of a drag fails.
     */
    private M20_ControlSoundLinearLayout _controlLayout;
    /**
     * Owner of the shared headphone and metronome SoundInfoData; every listener and initView reads
     * it without a null check.
     */
    private M20_volumeFragment _parentFragment = null;

    //////////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle b) {

        // The cast throws ClassCastException if this fragment is hosted by another parent type;
        // with no parent the field stays null and later calls fail.
        _parentFragment = (M20_volumeFragment)this.getParentFragment();

        super.onCreate(b);
    }
    //////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the framework attaches the view returned from
        // onCreateView.
        View layoutView = inflater.inflate(R.layout.m20_frag_volume_main, container, false);

        _controlLayout = (M20_ControlSoundLinearLayout) layoutView.findViewById(R.id.m20_control_layout);

        // 헤드폰 Seek Bar
        _HeadPhoneSeekbar = (SeekBar)layoutView.findViewById(R.id.music_seekbar1);
        // Range 0 to 35; the plus button stops at getMax, so the slider and the buttons share this
        // limit.
        _HeadPhoneSeekbar.setMax(35);
        // onProgressChanged also fires for programmatic setProgress calls from set_SeekBar and the
        // buttons, so display and parent updates run on every change while packets go out only for
        // drags.
        _HeadPhoneSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                _HeadPhoneDispVal.setText(String.format("%d", progress));

                //포커스 변경
                _parentFragment.change_volume_focus(8);
                _parentFragment.set_volumeText(8, progress);

                // The stored value is updated before any send, so a later initView or socket reply
                // redraws with this value and not an older one.
                _parentFragment.get_HeadPhoneInfo().set_soundVal(progress);
                // Only finger drags send here; for example, the plus button calls setProgress(11),
                // which lands here with fromUser false, and the button handler sends its own
                // packet.
                if(fromUser) {
                    _M20_mainActivity.requestToKaraoke(
                            0,
                            PacketCMDList.REQ_SET_SOUND_VALUE,
                            new SoundInfo(PacketMSGList.M20_SOUND_HEADPHONE, progress, (byte) 0x00, (byte) 0x00),
                            null
                    );
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                TjLog.d("onStartTrackingTouch");
                // The start of a drag sends the current value at once; a false result means the
                // request could not be sent.
                boolean b = _M20_mainActivity.requestToKaraoke(
                        0,
                        PacketCMDList.REQ_SET_SOUND_VALUE,
                        new SoundInfo(PacketMSGList.M20_SOUND_HEADPHONE, seekBar.getProgress(), (byte) 0x00, (byte) 0x00),
                        null
                );

                // On failure the layout starts intercepting events and initView restores the
                // stored values; its setProgress re-enters onProgressChanged with fromUser false,
                // so the restore sends nothing.
                if(b == false) {
                    _controlLayout.set_eventIntercept(true);
                    initView();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                TjLog.d("onStopTrackingTouch");
                // The end of a drag uses the five-argument SoundInfo form with last byte 2, like
                // the buttons and mute toggles; the start and in-drag sends use the four-argument
                // form.
                boolean b = _M20_mainActivity.requestToKaraoke(
                        0,
                        PacketCMDList.REQ_SET_SOUND_VALUE,
                        new SoundInfo(PacketMSGList.M20_SOUND_HEADPHONE, seekBar.getProgress(), (byte) 0x00, (byte) 0x00, (byte) 2),
                        null
                );

                if(b == false) {
                    _controlLayout.set_eventIntercept(true);
                    initView();
                }
            }
        });
        _HeadPhoneDispTitle = (TextView)layoutView.findViewById(R.id.text_control_title1);
        // String.format with no arguments only returns the literal title.
        _HeadPhoneDispTitle.setText(String.format("헤드폰"));
        _HeadPhoneDispVal = (TextView)layoutView.findViewById(R.id.text_volume_value1);
        _HeadPhoneMute = (Button)layoutView.findViewById(R.id.btn_mute1);
        _HeadPhoneMute.setOnClickListener(ctlrButtonClickListener);
        _HeadPhoneMent = (Button)layoutView.findViewById(R.id.btn_ment1);
        // The hidden button keeps a click listener, but ctlrButtonClickListener acts only on the
        // two mute ids, so clicks on it do nothing.
        _HeadPhoneMent.setVisibility(View.GONE);
        _HeadPhoneMent.setOnClickListener(ctlrButtonClickListener);


        // 메트로놈 Seek Bar
        _MetronomeSeekBar = (SeekBar)layoutView.findViewById(R.id.music_seekbar2);
        // Same 0 to 35 range as the headphone slider.
        _MetronomeSeekBar.setMax(35);
        // Mirrors the headphone listener, but with the metronome sound type and the parent's other
        // focus index and stored object.
        _MetronomeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                TjLog.d("onProgressChanged fromUser:" + fromUser);
                _MetronomeDispVal.setText(String.format("%d", progress));

                //포커스 변경
                _parentFragment.change_volume_focus(9);
                _parentFragment.set_volumeText(9, progress);

                // Keeps the parent's metronome value current; the metronome plus and minus buttons
                // rely on this call, because their handler does not store the value itself.
                _parentFragment.get_MetronomeInfo().set_soundVal(progress);

                if(fromUser) {
                    _M20_mainActivity.requestToKaraoke(
                            0,
                            PacketCMDList.REQ_SET_SOUND_VALUE,
                            new SoundInfo(PacketMSGList.M20_SOUND_METRONOME, progress, (byte) 0x00, (byte) 0x00),
                            null
                    );
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                TjLog.d("onStartTrackingTouch");
                boolean b = _M20_mainActivity.requestToKaraoke(
                        0,
                        PacketCMDList.REQ_SET_SOUND_VALUE,
                        new SoundInfo(PacketMSGList.M20_SOUND_METRONOME, seekBar.getProgress(), (byte) 0x00, (byte) 0x00),
                        null
                );

                // As for the headphone row: block further events and fall back to the stored
                // values.
                if(b == false) {
                    _controlLayout.set_eventIntercept(true);
                    initView();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                TjLog.d("onStopTrackingTouch");
                boolean b = _M20_mainActivity.requestToKaraoke(
                        0,
                        PacketCMDList.REQ_SET_SOUND_VALUE,
                        new SoundInfo(PacketMSGList.M20_SOUND_METRONOME, seekBar.getProgress(), (byte) 0x00, (byte) 0x00, (byte) 2),
                        null
                );

                if(b == false) {
                    _controlLayout.set_eventIntercept(true);
                    initView();
                }
            }
        });
        _MetronomeDispTitle = (TextView)layoutView.findViewById(R.id.text_control_title2);
        _MetronomeDispTitle.setText(String.format("메트로놈"));
        _MetronomeDispVal = (TextView)layoutView.findViewById(R.id.text_volume_value2);
        _MetronomeMute = (Button)layoutView.findViewById(R.id.btn_mute2);
        _MetronomeMute.setOnClickListener(ctlrButtonClickListener);
        _MetronomeMent = (Button)layoutView.findViewById(R.id.btn_ment2);
        _MetronomeMent.setVisibility(View.GONE);
        _MetronomeMent.setOnClickListener(ctlrButtonClickListener);


        //각각의 버튼
        _btn_HeadPhoneminus = (Button)layoutView.findViewById(R.id.btn_volume_subtract1);
        _btn_HeadPhoneplus = (Button)layoutView.findViewById(R.id.btn_volume_add1);
        _btn_Metronomeminus = (Button)layoutView.findViewById(R.id.btn_volume_subtract2);
        _btn_Metronomeplus = (Button)layoutView.findViewById(R.id.btn_volume_add2);

        _btn_HeadPhoneminus.setOnClickListener(detailHeadPhoneBtnClickListener);
        _btn_HeadPhoneplus.setOnClickListener(detailHeadPhoneBtnClickListener);
        _btn_Metronomeminus.setOnClickListener(detailMetronomeBtnClickListener);
        _btn_Metronomeplus.setOnClickListener(detailMetronomeBtnClickListener);

        // Fills both rows from the parent's stored data; setProgress fires onProgressChanged only
        // when the stored value differs from the current progress, and then with fromUser false.
        initView();

        return layoutView;
    }
    //////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////
    @Override
    public void receiveFromService(int what, Object data) {
        // Message 0 carries the network status as a boxed int; other message codes are ignored.
        switch(what) {
            case 0:
            {
                // 네트워크 상태가 바뀌면 화면을 다시 그린다
                int netState = (int )data;
                // Only these two states redraw the rows; for example, after the status changes to
                // ALL_OFF the sliders show the parent's stored values again.
                if(netState == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON ||
                   netState == M20_WifiP2pManagerService.COM_STATUS_ALL_OFF)
                {
                    initView();
                }
            }
            break;
        }
    }
    //////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////
    @Override
    public void receiveFromSocket(int what, AbsSocketClientManager.CallBackData data) {
        // cmd and subCode are read before the type switch, so data must be non-null for every
        // message type.
        int cmd         = data.get_cmd();
        int subCode     = data.get_subCode();

        switch(what) {
            // Only packet data messages are handled; other socket message types fall through and
            // are ignored.
            case SocketConstants.MSGTYPE_PACKET_DATA:
            {
                switch(subCode) {
                    case PacketManager.BODY_TYPE_DATA:
                    {
                        // Replies 5000 and 5001 carry a ResSoundInfoList. Only mute and opt are
                        // taken from each entry; the slider is redrawn from the value already
                        // stored in the parent. For example, a type 9 entry with value 20 and mute
                        // 1 keeps the stored headphone value and shows mute selected.
                        if(cmd == PacketCMDList.REQ_NOW_SOUND_VALUE || cmd == PacketCMDList.INFO_NOW_SOUND_VALUE) {
                            // For these two commands the payload is cast directly to
                            // ResSoundInfoList; an empty list changes nothing.
                            ResSoundInfoList tmpList = (ResSoundInfoList)data.get_data();
                            List<SoundInfo> tmpSoundinfoList = tmpList.get_soundInfoList();

                            // Each entry updates at most one row; entries whose sound type matches
                            // neither row reach the default branch and are ignored.
                            for(SoundInfo soundInfo : tmpSoundinfoList) {
                                TjLog.d("########## soundInfo[" + soundInfo.get_soundType() + "] : " + soundInfo.get_soundVal() + "[" + soundInfo.get_soundMute() + "][" + soundInfo.get_soundOpt() + "]");
                                switch(soundInfo.get_soundType()) {
                                    case PacketMSGList.M20_SOUND_HEADPHONE: {
                                        _parentFragment.get_HeadPhoneInfo().set_soundMute(soundInfo.get_soundMute());
                                        // Any nonzero opt byte is stored as true and later redrawn
                                        // as 1.
                                        _parentFragment.get_HeadPhoneInfo().set_soundOpt(soundInfo.get_soundOpt() == 0 ? false : true);

                                        set_SeekBar(0, _parentFragment.get_HeadPhoneInfo().get_soundVal(),
                                                _parentFragment.get_HeadPhoneInfo().get_soundMute(),
                                                _parentFragment.get_HeadPhoneInfo().is_soundOpt() ? 1 : 0);
                                    }
                                    break;

                                    case PacketMSGList.M20_SOUND_METRONOME: {
                                        _parentFragment.get_MetronomeInfo().set_soundMute(soundInfo.get_soundMute());
                                        _parentFragment.get_MetronomeInfo().set_soundOpt(soundInfo.get_soundOpt() == 0 ? false : true);

                                        // Same as the headphone case, but for the metronome row,
                                        // index 1 of set_SeekBar.
                                        set_SeekBar(1, _parentFragment.get_MetronomeInfo().get_soundVal(),
                                                _parentFragment.get_MetronomeInfo().get_soundMute(),
                                                _parentFragment.get_MetronomeInfo().is_soundOpt() ? 1 : 0);
                                    }
                                    break;

                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    break;

                    case PacketManager.BODY_TYPE_CODE:
                    {
                        // The reply code to a set-value request is read as a boxed int; a payload
                        // of another type would throw here.
                        if(cmd == PacketCMDList.REQ_SET_SOUND_VALUE) {
                            int allMute = (int)data.get_data();
                        }
                    }
                    break;

                    default:
                        break;
                }
            }
            break;
        }
    }
    //////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////
    OnSingleClickListener ctlrButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            if(id == R.id.btn_mute1)
            {
                // The selected flag is flipped before it is read, so isMute carries the new state
                // (selected sends 1). Replies from the device set the same selected state in
                // set_SeekBar.
                v.setSelected(!v.isSelected());
                byte isMute = v.isSelected()? (byte)0x01 : (byte)0x00;

                // Unlike the slider sends, this one passes a SocketUserData tagged with the
                // command, and sends the slider's current progress together with the new mute
                // byte.
                boolean b = _M20_mainActivity.requestToKaraoke(
                        0,
                        PacketCMDList.REQ_SET_SOUND_VALUE,
                        new SoundInfo(PacketMSGList.M20_SOUND_HEADPHONE, _HeadPhoneSeekbar.getProgress(), isMute, (byte) 0x00, (byte) 2),
                        new SocketUserData(PacketCMDList.REQ_SET_SOUND_VALUE)
                );

                // The toggle was flipped before sending, so on failure initView sets it back from
                // the stored flag; for example, stored mute 0, clicked to selected, failed send,
                // shown unselected again.
                if(b == false) {
                    initView();
                }

                setEnabledSeekbar();
            }
            else if(id == R.id.btn_mute2) {
                // Same flip-then-send order as the headphone mute.
                v.setSelected(!v.isSelected());
                byte isMute = v.isSelected()? (byte)0x01 : (byte)0x00;

                boolean b = _M20_mainActivity.requestToKaraoke(
                        0,
                        PacketCMDList.REQ_SET_SOUND_VALUE,
                        new SoundInfo(PacketMSGList.M20_SOUND_METRONOME, _MetronomeSeekBar.getProgress(), isMute, (byte)0x00, (byte) 2),
                        new SocketUserData(PacketCMDList.REQ_SET_SOUND_VALUE)
                );

                if(b == false) {
                    initView();
                }

                setEnabledSeekbar();
            }
        }
    };

    private void setEnabledSeekbar() {
    }

    /**
     * Handles headphone minus and plus; the id decides the direction, and any other id leaves nVol
     * unchanged but still sends it.
     */
    View.OnClickListener detailHeadPhoneBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Buttons act only while the status is BANJUGI_ON; in any other state a dialog is
            // shown and nothing changes or is sent.
            if(_M20_mainActivity.getNetStatus() != M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                _M20_mainActivity.showDialog();
                return;
            }
            int amount = 1;
            int nVol = _HeadPhoneSeekbar.getProgress();

            int id = v.getId();
            if(id == R.id.btn_volume_subtract1) {
                // Bounds check before stepping: at 0 minus returns at once, at 35 plus returns at
                // once; from 10, minus gives 9 and plus gives 11.
                if(nVol <= 0) {
                    return;
                }
                nVol -= amount;
            }
            else if(id == R.id.btn_volume_add1) {
                if(nVol >= _HeadPhoneSeekbar.getMax())
                {
                    return;
                }
                nVol += amount;
            }

            // setProgress re-enters onProgressChanged with fromUser false, which already updates
            // the text, parent focus and stored value before the explicit send below.
            _HeadPhoneSeekbar.setProgress(nVol);
            _HeadPhoneDispVal.setText(String.format("%d", nVol));

            _parentFragment.get_HeadPhoneInfo().set_soundVal(nVol);
            // The result is not checked here, so a failed send leaves the new value on screen and
            // in the stored data.
            _M20_mainActivity.requestToKaraoke(
                    0,
                    PacketCMDList.REQ_SET_SOUND_VALUE,
                    new SoundInfo(PacketMSGList.M20_SOUND_HEADPHONE, nVol, (byte) 0x00, (byte) 0x00, (byte) 2),
                    null
            );
        }
    };

    /**
     * Metronome counterpart of the headphone step handler, using the second row's button ids.
     */
    View.OnClickListener detailMetronomeBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same status gate as the headphone buttons: a dialog and no change unless BANJUGI_ON.
            if(_M20_mainActivity.getNetStatus() != M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                _M20_mainActivity.showDialog();
                return;
            }
            int amount = 1;
            int nVol = _MetronomeSeekBar.getProgress();

            int id = v.getId();
            if(id == R.id.btn_volume_subtract2) {
                // At 0 minus does nothing; at the slider maximum plus does nothing.
                if(nVol <= 0) {
                    return;
                }
                nVol -= amount;
            }
            else if(id == R.id.btn_volume_add2) {
                if(nVol >= _MetronomeSeekBar.getMax())
                {
                    return;
                }
                nVol += amount;
            }

            // The stored metronome value is updated only through the onProgressChanged callback
            // that this setProgress triggers.
            _MetronomeSeekBar.setProgress(nVol);
            _MetronomeDispVal.setText(String.format("%d", nVol));

            _M20_mainActivity.requestToKaraoke(
                    0,
                    PacketCMDList.REQ_SET_SOUND_VALUE,
                    new SoundInfo(PacketMSGList.M20_SOUND_METRONOME, nVol, (byte) 0x00, (byte) 0x00, (byte) 2),
                    null
            );
        }
    };
    /////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////
    private void initView() {
        //Head Phone
        set_SeekBar(0, _parentFragment.get_HeadPhoneInfo().get_soundVal(),
                       _parentFragment.get_HeadPhoneInfo().get_soundMute(),
                       _parentFragment.get_HeadPhoneInfo().is_soundOpt() ? 1 : 0);

        //메트로놈
        set_SeekBar(1, _parentFragment.get_MetronomeInfo().get_soundVal(),
                       _parentFragment.get_MetronomeInfo().get_soundMute(),
                       _parentFragment.get_MetronomeInfo().is_soundOpt() ? 1 : 0);

    }

    //////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////
    private void setButton()
    {
        int nStat = _M20_mainActivity.getNetStatus();
    }
    //////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////
    // nType 0: 헤드폰, 그 외: 메트로놈
    private void set_SeekBar(int nType, int nSeekbarValue, int isMuted, int isMent){

        // Plain integer format for the value labels, as used by the slider listeners.
        String defaultValue = "%d";

        if (nType == 0){

            // This setProgress can fire onProgressChanged with fromUser false, so a redraw also
            // moves the parent's focus to this row without sending.
            _HeadPhoneSeekbar.setProgress(nSeekbarValue);
            _HeadPhoneDispVal.setText(String.format(defaultValue, nSeekbarValue));
            // 0 shows as not selected; any other value shows as selected. isMent does the same
            // with the pressed state.
            if(isMuted == 0) {
                _HeadPhoneMute.setSelected(false);
            }
            else {
                _HeadPhoneMute.setSelected(true);
            }

            if(isMent == 0) {
                _HeadPhoneMent.setPressed(false);
            }
            else {
                _HeadPhoneMent.setPressed(true);
            }
        }
        else {
            // Any nType other than 0, not only 1, draws the metronome row.
            _MetronomeSeekBar.setProgress(nSeekbarValue);
            _MetronomeDispVal.setText(String.format(defaultValue, nSeekbarValue));
            // Same mapping as the headphone row: 0 clears the selection, any other value selects
            // it.
            if(isMuted == 0) {
                _MetronomeMute.setSelected(false);
            }
            else {
                _MetronomeMute.setSelected(true);
            }

            if(isMent == 0) {
                _MetronomeMent.setPressed(false);
            }
            else {
                _MetronomeMent.setPressed(true);
            }
        }

    }
    //////////////////////////////////////////////////////////
}
