/*
 * Shows a volume menu of ten sound channels (music, line, three mic/effect pairs, headphone,
 * metronome), each drawn as a button plus a value label, addressed everywhere by the same index 0
 * to 9. When the view is created it binds the widgets, may hide the third mic pair depending on
 * the device serial number, selects index 0 and, if the network status equals
 * COM_STATUS_BANJUGI_ON, asks the device for current sound values. Socket replies carrying
 * REQ_NOW_SOUND_VALUE or INFO_NOW_SOUND_VALUE are stored by sound type in the inherited sound info
 * holders, and all labels are then redrawn from those holders. Each socket and service message is
 * passed on to the active child fragment after this class has handled it. Service status messages
 * trigger a new request or a reset, and _bfRefreshStatus ensures each status acts only once per
 * transition.
 */
package kr.tj.m20_realmasterassist.fragment.menu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TJWifiManager;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.commonModules.packet.structs.ResSoundInfoList;
import kr.tj.commonModules.packet.structs.innerobj.SoundInfo;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.common.M20_GlobalVar;
import kr.tj.m20_realmasterassist.fragment.base.M20_AbsMenuBaseFragment;
import kr.tj.m20_realmasterassist.fragment.base.M20_SoundSetMenuFragmentBase;
import kr.tj.m20_realmasterassist.net.M20_WifiP2pManagerService;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.commonModules.packet.PacketManager;

public class M20_volumeFragment extends M20_SoundSetMenuFragmentBase
{
    private static final String TAG = "M20_volumeFragment";

    /**
     * One button and one label per channel. Index order everywhere is music, line, mic1, effect1,
     * mic2, effect2, mic3, effect3, headphone, metronome.
     */
    private Button      _btn_Music, _btn_Line, _btn_Mic1, _btn_effect1, _btn_Mic2, _btn_effect2, _btn_Mic3, _btn_effect3;
    private Button      _btn_Headphone, _btn_metronome;
    private TextView    _text_Music, _text_Line, _text_Mic1, _text_effect1, _text_Mic2, _text_effect2, _text_Mic3, _text_effect3;
    private TextView    _text_Headphone, _text_metronome;

    /**
     * Last selected channel index, 0 to 9. onCreateView always calls change_volume_flagment(0), so
     * any constructor value is replaced once the view exists.
     */
    private int         _nCurrentViewFragment = 0;

    private M20_SoundSetMenuFragmentBase    _parentOfParentContrl;

    /**
     * A Handler created without a Looper binds to the Looper of the thread that constructs this
     * fragment. Other code sets one label by sending a Message with what as the channel index and
     * arg1 as the value.
     */
    public Handler mHandlerVolumeValue = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TjLog.d(TAG,"[ handleMessage ] HandleMessage : " + msg.what);
            // set_volumeText touches TextViews, so it must run after onCreateView has bound them.
            // An index outside 0 to 9 changes nothing.
            set_volumeText(msg.what, msg.arg1);
        }
    };

    /**
     * Maps each of the ten button ids to its channel index and opens that channel. Clicks from any
     * other view id fall through every branch and do nothing.
     */
    private OnSingleClickListener mMenuClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            getChildFragmentManager().beginTransaction();
            int view_id = v.getId();

            // These indices must stay aligned with the cases in set_volumeText,
            // change_volume_focus and change_volume_flagment, because all three use the same
            // numbering.
            if (v.getId() == R.id.btn_music)
            {
                change_volume_flagment(0);
            }
            else if(v.getId() == R.id.btn_line)
            {
                change_volume_flagment(1);
            }
            else if(v.getId() == R.id.btn_mic1)
            {
                change_volume_flagment(2);
            }
            else if(v.getId() == R.id.btn_effect1)
            {
                change_volume_flagment(3);
            }
            else if(v.getId() == R.id.btn_mic2)
            {
                change_volume_flagment(4);
            }
            else if(v.getId() == R.id.btn_effect2)
            {
                change_volume_flagment(5);
            }
            else if(v.getId() == R.id.btn_mic3)
            {
                change_volume_flagment(6);
            }
            else if(v.getId() == R.id.btn_effect3)
            {
                change_volume_flagment(7);
            }
            else if(v.getId() == R.id.btn_headphone)
            {
                change_volume_flagment(8);
            }
            else if(v.getId() == R.id.btn_metronome)
            {
                change_volume_flagment(9);
            }
        }
    };

    /**
     * Only records the index. Widgets and the child fragment are set up later in onCreateView.
     */
    public M20_volumeFragment(int fragment_num)
    {
        _nCurrentViewFragment = fragment_num;

    }

    /**
     * Android recreates fragments through the public no-argument constructor. The index 1 passed
     * here is replaced by 0 once the view is created.
     */
    public M20_volumeFragment()
    {
        this(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Assigned before super.onCreate, so anything the base onCreate reads from _menu already
        // sees VOLUME.
        _menu = M20_AbsMenuBaseFragment.M20_MenuList.VOLUME;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.m20_frag_control_volume_menu, container, false);

        // All lookups must finish before the listeners are attached and before check_view_Model
        // and change_volume_focus run, because both dereference these fields without null checks.
        _btn_Music      = (Button) view.findViewById(R.id.btn_music);
        _btn_Line       = (Button) view.findViewById(R.id.btn_line);
        _btn_Mic1       = (Button) view.findViewById(R.id.btn_mic1);
        _btn_effect1    = (Button) view.findViewById(R.id.btn_effect1);
        _btn_Mic2       = (Button) view.findViewById(R.id.btn_mic2);
        _btn_effect2    = (Button) view.findViewById(R.id.btn_effect2);
        _btn_Mic3       = (Button) view.findViewById(R.id.btn_mic3);
        _btn_effect3    = (Button) view.findViewById(R.id.btn_effect3);
        _btn_Headphone  = (Button) view.findViewById(R.id.btn_headphone);
        _btn_metronome  = (Button) view.findViewById(R.id.btn_metronome);

        _btn_Music.setOnClickListener(mMenuClickListener);
        _btn_Line.setOnClickListener(mMenuClickListener);
        _btn_Mic1.setOnClickListener(mMenuClickListener);
        _btn_effect1.setOnClickListener(mMenuClickListener);
        _btn_Mic2.setOnClickListener(mMenuClickListener);
        _btn_effect2.setOnClickListener(mMenuClickListener);
        _btn_Mic3.setOnClickListener(mMenuClickListener);
        _btn_effect3.setOnClickListener(mMenuClickListener);
        _btn_Headphone.setOnClickListener(mMenuClickListener);
        _btn_metronome.setOnClickListener(mMenuClickListener);

        _text_Music         = (TextView) view.findViewById(R.id.text_music);
        _text_Line          = (TextView) view.findViewById(R.id.text_line);
        _text_Mic1          = (TextView) view.findViewById(R.id.text_mic1);
        _text_effect1       = (TextView) view.findViewById(R.id.text_effect1);
        _text_Mic2          = (TextView) view.findViewById(R.id.text_mic2);
        _text_effect2       = (TextView) view.findViewById(R.id.text_effect2);
        _text_Mic3          = (TextView) view.findViewById(R.id.text_mic3);
        _text_effect3       = (TextView) view.findViewById(R.id.text_effect3);
        _text_Headphone     = (TextView) view.findViewById(R.id.text_headphone);
        _text_metronome     = (TextView) view.findViewById(R.id.text_metronome);

        // Hides channels first, then selects music. change_volume_flagment(0) also installs
        // M20_Volume_Menu0 as the child fragment that receives forwarded messages.
        check_view_Model();
        change_volume_flagment(0);

        _M20_mainActivity.setCurrentMenu(this);

        // Exact equality here, unlike check_view_Model which uses >=. Only the
        // COM_STATUS_BANJUGI_ON status sends the initial request.
        if(_M20_mainActivity.getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
        {
            TJWifiManager.getInstance().get_banjugiInfo();

            TjLog.d("#################### requestToKaraoke - create");
            // The reply comes back asynchronously through receiveFromSocket, where
            // REQ_NOW_SOUND_VALUE is handled. Until then the labels keep whatever text the layout
            // gives them.
            _M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_NOW_SOUND_VALUE, (byte)1, (byte)0);
        }

        return view;
    }

    /**
     * Handles sound value packets first, then forwards the same message to the child fragment.
     * Because of this order, the child sees holders that were already updated from this packet.
     */
    @Override
    public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData cbData) {

        int cmd    = cbData.get_cmd();
        int subCode= cbData.get_subCode();

        TjLog.d(TAG, "#################### receiveFromSocket mMsgType : " + msgType);
        TjLog.d(TAG, "#################### receiveFromSocket cmd : " + cmd);
        TjLog.d(TAG, "#################### receiveFromSocket subCode : " + subCode);

        // Only packet data is parsed here. Every other message type skips straight to the
        // forwarding step at the end.
        if (msgType == SocketConstants.MSGTYPE_PACKET_DATA)
        {
            switch( subCode )
            {
                case PacketManager.BODY_TYPE_DATA:
                    // The direct reply to a request and an unsolicited info push are treated the
                    // same, so values changed on the device side also update this screen.
                    if( cmd == PacketCMDList.REQ_NOW_SOUND_VALUE || cmd == PacketCMDList.INFO_NOW_SOUND_VALUE )
                    {
                        // The cast assumes that for these two commands the payload is always a
                        // ResSoundInfoList. Any other payload type throws ClassCastException.
                        ResSoundInfoList soundInfoData = ((ResSoundInfoList) cbData.get_data());
                        List<SoundInfo>	soundInfos = soundInfoData.get_soundInfoList();

                        TjLog.d(TAG, "soundInfos : " + soundInfos.size());

                        // Entries are routed by sound type, and unknown types are ignored. If one
                        // type appears twice in a list, the later entry overwrites the earlier
                        // one.
                        for(SoundInfo soundInfo:soundInfos )
                        {
                            TjLog.d(TAG, "soundInfo[" + soundInfo.get_soundType() + "] : " + soundInfo.get_soundVal() + "[" + soundInfo.get_soundMute() + "][" + soundInfo.get_soundOpt() + "]");
                            switch(soundInfo.get_soundType())
                            {

                                case PacketMSGList.M20_SOUND_MUSIC:
                                    _musicInfo.setSoundInfo(soundInfo);
                                    break;

                                case PacketMSGList.M20_SOUND_LINE:
                                    _lineInfo.setSoundInfo(soundInfo);
                                    break;
                                case PacketMSGList.M20_SOUND_MIC1:
                                    // _micInfos is indexed from 0, so slot 0 holds the
                                    // mic1/effect1 pair, slot 1 holds mic2/effect2, and slot 2
                                    // holds mic3/effect3.
                                    _micInfos[0].get_mic().setSoundInfo(soundInfo);
                                    break;
                                case PacketMSGList.M20_SOUND_EFFECT1:
                                    _micInfos[0].get_effect().setSoundInfo(soundInfo);
                                    break;
                                case PacketMSGList.M20_SOUND_MIC2:
                                    _micInfos[1].get_mic().setSoundInfo(soundInfo);
                                    break;
                                case PacketMSGList.M20_SOUND_EFFECT2:
                                    _micInfos[1].get_effect().setSoundInfo(soundInfo);
                                    break;
                                case PacketMSGList.M20_SOUND_MIC3:
                                    _micInfos[2].get_mic().setSoundInfo(soundInfo);
                                    break;
                                case PacketMSGList.M20_SOUND_EFFECT3:
                                    _micInfos[2].get_effect().setSoundInfo(soundInfo);
                                    break;

                                case PacketMSGList.M20_SOUND_HEADPHONE:
                                    _HeadPhoneInfo.setSoundInfo(soundInfo);
                                    break;
                                case PacketMSGList.M20_SOUND_METRONOME:
                                    _MetronomeInfo.setSoundInfo(soundInfo);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // Runs for every data body, including ones with other commands. In that case
                    // the labels are simply redrawn from the values already stored.
                    refresh_volume();
                    break;

                case PacketManager.BODY_TYPE_CODE:
                    break;

                case PacketManager.BODY_TYPE_MESSAGE:
                    Integer idx = (Integer) cbData.get_data();
                    break;
            }
        }

        // Forwarding happens for every msgType and subCode, not only for sound packets.
        if(_childFragment != null)
        {
            _childFragment.receiveFromSocket(msgType, cbData);
        }
    }

    /**
     * msgType 0 carries the network status as a boxed Integer. Other message types are only
     * forwarded to the child fragment.
     */
    @Override
    public void receiveFromService(int msgType, Object obj) {
        TjLog.d("M20_VolumeFragment : receiveFromService() ");

        if(msgType == 0)
        {
            int netStatus = 0;
            // Unboxing throws NullPointerException if obj is null, or ClassCastException if it is
            // not an Integer.
            netStatus = (int)obj;

            //서비스 에서 최신화를 할 때만 리프레쉬 한다.
            if(netStatus == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
            {
                // _bfRefreshStatus remembers the last status acted on, so repeated broadcasts of
                // the same status do nothing. Example: ON, ON, ALL_OFF, ON sends a request, skips,
                // resets, then requests again.
                if(netStatus != _bfRefreshStatus)
                {
                    TJWifiManager.getInstance().get_banjugiInfo();
                    _M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_NOW_SOUND_VALUE, (byte)1, (byte)0);
                    _bfRefreshStatus = netStatus;
                }
            }
            else if(netStatus == M20_WifiP2pManagerService.COM_STATUS_ALL_OFF)
            {
                // Any status other than these two leaves _bfRefreshStatus unchanged. The next ON
                // or ALL_OFF is therefore still compared against the last one acted on.
                if(netStatus != _bfRefreshStatus)
                {
                    // Reset must come before refresh_volume so the labels show the default values
                    // and not the last device values.
                    setmusicInit();
                    refresh_volume();
                    _bfRefreshStatus = netStatus;
                }
            }
        }

        if(_childFragment != null)
        {
            _childFragment.receiveFromService(msgType, obj);
        }
    }

    /**
     * One new default SoundInfo is passed to music, line and all six mic/effect holders. The
     * headphone and metronome holders are not touched here, so they keep their last values.
     */
    private void setmusicInit()
    {
        SoundInfo soundInfo = new SoundInfo();
        _musicInfo.setSoundInfo(soundInfo);
        _lineInfo.setSoundInfo(soundInfo);
        _micInfos[0].get_mic().setSoundInfo(soundInfo);
        _micInfos[1].get_mic().setSoundInfo(soundInfo);
        _micInfos[2].get_mic().setSoundInfo(soundInfo);
        _micInfos[0].get_effect().setSoundInfo(soundInfo);
        _micInfos[1].get_effect().setSoundInfo(soundInfo);
        _micInfos[2].get_effect().setSoundInfo(soundInfo);
    }

    public void set_volumeText(int idx, int Value)
    {
        // String.format without a Locale uses the default locale, so the digits follow that
        // locale's formatting of %d.
        String text = "";
        text = String.format("%d",Value);

        TjLog.d("set_volumeText : " + idx + " Value : " + text);
        // Each index writes exactly one label. Example: idx 5 with Value 12 sets the effect2 label
        // to "12".
        switch(idx)
        {
            case 0:
                _text_Music.setText(text);
                break;
            case 1:
                _text_Line.setText(text);
                break;
            case 2:
                _text_Mic1.setText(text);
                break;
            case 3:
                _text_effect1.setText(text);
                break;
            case 4:
                _text_Mic2.setText(text);
                break;
            case 5:
                _text_effect2.setText(text);
                break;
            case 6:
                _text_Mic3.setText(text);
                break;
            case 7:
                _text_effect3.setText(text);
                break;
            case 8:
                _text_Headphone.setText(text);
                break;
            case 9:
                _text_metronome.setText(text);
                break;
        }
    }

    /**
     * Marks exactly one channel's button and label as selected and clears the other nine, so
     * selector drawables highlight only the active channel. An index outside 0 to 9 leaves every
     * selection as it was. Adding a channel means adding its pair to every case.
     */
    public void change_volume_focus(int idx)
    {
        TjLog.d("########## set focus idx : " + idx);

        switch (idx)
        {
            case 0:
                _btn_Music.setSelected(true);
                _text_Music.setSelected(true);
                _btn_Line.setSelected(false);
                _text_Line.setSelected(false);
                _btn_Mic1.setSelected(false);
                _text_Mic1.setSelected(false);
                _btn_effect1.setSelected(false);
                _text_effect1.setSelected(false);
                _btn_Mic2.setSelected(false);
                _text_Mic2.setSelected(false);
                _btn_effect2.setSelected(false);
                _text_effect2.setSelected(false);
                _btn_Mic3.setSelected(false);
                _text_Mic3.setSelected(false);
                _btn_effect3.setSelected(false);
                _text_effect3.setSelected(false);
                _btn_Headphone.setSelected(false);
                _text_Headphone.setSelected(false);
                _btn_metronome.setSelected(false);
                _text_metronome.setSelected(false);
                break;
            case 1:
                _btn_Music.setSelected(false);
                _text_Music.setSelected(false);
                _btn_Line.setSelected(true);
                _text_Line.setSelected(true);
                _btn_Mic1.setSelected(false);
                _text_Mic1.setSelected(false);
                _btn_effect1.setSelected(false);
                _text_effect1.setSelected(false);
                _btn_Mic2.setSelected(false);
                _text_Mic2.setSelected(false);
                _btn_effect2.setSelected(false);
                _text_effect2.setSelected(false);
                _btn_Mic3.setSelected(false);
                _text_Mic3.setSelected(false);
                _btn_effect3.setSelected(false);
                _text_effect3.setSelected(false);
                _btn_Headphone.setSelected(false);
                _text_Headphone.setSelected(false);
                _btn_metronome.setSelected(false);
                _text_metronome.setSelected(false);
                break;
            case 2:
                _btn_Music.setSelected(false);
                _text_Music.setSelected(false);
                _btn_Line.setSelected(false);
                _text_Line.setSelected(false);
                _btn_Mic1.setSelected(true);
                _text_Mic1.setSelected(true);
                _btn_effect1.setSelected(false);
                _text_effect1.setSelected(false);
                _btn_Mic2.setSelected(false);
                _text_Mic2.setSelected(false);
                _btn_effect2.setSelected(false);
                _text_effect2.setSelected(false);
                _btn_Mic3.setSelected(false);
                _text_Mic3.setSelected(false);
                _btn_effect3.setSelected(false);
                _text_effect3.setSelected(false);
                _btn_Headphone.setSelected(false);
                _text_Headphone.setSelected(false);
                _btn_metronome.setSelected(false);
                _text_metronome.setSelected(false);
                break;
            case 3:
                _btn_Music.setSelected(false);
                _text_Music.setSelected(false);
                _btn_Line.setSelected(false);
                _text_Line.setSelected(false);
                _btn_Mic1.setSelected(false);
                _text_Mic1.setSelected(false);
                _btn_effect1.setSelected(true);
                _text_effect1.setSelected(true);
                _btn_Mic2.setSelected(false);
                _text_Mic2.setSelected(false);
                _btn_effect2.setSelected(false);
                _text_effect2.setSelected(false);
                _btn_Mic3.setSelected(false);
                _text_Mic3.setSelected(false);
                _btn_effect3.setSelected(false);
                _text_effect3.setSelected(false);
                _btn_Headphone.setSelected(false);
                _text_Headphone.setSelected(false);
                _btn_metronome.setSelected(false);
                _text_metronome.setSelected(false);
                break;
            case 4:
                _btn_Music.setSelected(false);
                _text_Music.setSelected(false);
                _btn_Line.setSelected(false);
                _text_Line.setSelected(false);
                _btn_Mic1.setSelected(false);
                _text_Mic1.setSelected(false);
                _btn_effect1.setSelected(false);
                _text_effect1.setSelected(false);
                _btn_Mic2.setSelected(true);
                _text_Mic2.setSelected(true);
                _btn_effect2.setSelected(false);
                _text_effect2.setSelected(false);
                _btn_Mic3.setSelected(false);
                _text_Mic3.setSelected(false);
                _btn_effect3.setSelected(false);
                _text_effect3.setSelected(false);
                _btn_Headphone.setSelected(false);
                _text_Headphone.setSelected(false);
                _btn_metronome.setSelected(false);
                _text_metronome.setSelected(false);
                break;
            case 5:
                _btn_Music.setSelected(false);
                _text_Music.setSelected(false);
                _btn_Line.setSelected(false);
                _text_Line.setSelected(false);
                _btn_Mic1.setSelected(false);
                _text_Mic1.setSelected(false);
                _btn_effect1.setSelected(false);
                _text_effect1.setSelected(false);
                _btn_Mic2.setSelected(false);
                _text_Mic2.setSelected(false);
                _btn_effect2.setSelected(true);
                _text_effect2.setSelected(true);
                _btn_Mic3.setSelected(false);
                _text_Mic3.setSelected(false);
                _btn_effect3.setSelected(false);
                _text_effect3.setSelected(false);
                _btn_Headphone.setSelected(false);
                _text_Headphone.setSelected(false);
                _btn_metronome.setSelected(false);
                _text_metronome.setSelected(false);
                break;
            case 6:
                _btn_Music.setSelected(false);
                _text_Music.setSelected(false);
                _btn_Line.setSelected(false);
                _text_Line.setSelected(false);
                _btn_Mic1.setSelected(false);
                _text_Mic1.setSelected(false);
                _btn_effect1.setSelected(false);
                _text_effect1.setSelected(false);
                _btn_Mic2.setSelected(false);
                _text_Mic2.setSelected(false);
                _btn_effect2.setSelected(false);
                _text_effect2.setSelected(false);
                _btn_Mic3.setSelected(true);
                _text_Mic3.setSelected(true);
                _btn_effect3.setSelected(false);
                _text_effect3.setSelected(false);
                _btn_Headphone.setSelected(false);
                _text_Headphone.setSelected(false);
                _btn_metronome.setSelected(false);
                _text_metronome.setSelected(false);
                break;
            case 7:
                _btn_Music.setSelected(false);
                _text_Music.setSelected(false);
                _btn_Line.setSelected(false);
                _text_Line.setSelected(false);
                _btn_Mic1.setSelected(false);
                _text_Mic1.setSelected(false);
                _btn_effect1.setSelected(false);
                _text_effect1.setSelected(false);
                _btn_Mic2.setSelected(false);
                _text_Mic2.setSelected(false);
                _btn_effect2.setSelected(false);
                _text_effect2.setSelected(false);
                _btn_Mic3.setSelected(false);
                _text_Mic3.setSelected(false);
                _btn_effect3.setSelected(true);
                _text_effect3.setSelected(true);
                _btn_Headphone.setSelected(false);
                _text_Headphone.setSelected(false);
                _btn_metronome.setSelected(false);
                _text_metronome.setSelected(false);
                break;
            case 8:
                _btn_Music.setSelected(false);
                _text_Music.setSelected(false);
                _btn_Line.setSelected(false);
                _text_Line.setSelected(false);
                _btn_Mic1.setSelected(false);
                _text_Mic1.setSelected(false);
                _btn_effect1.setSelected(false);
                _text_effect1.setSelected(false);
                _btn_Mic2.setSelected(false);
                _text_Mic2.setSelected(false);
                _btn_effect2.setSelected(false);
                _text_effect2.setSelected(false);
                _btn_Mic3.setSelected(false);
                _text_Mic3.setSelected(false);
                _btn_effect3.setSelected(false);
                _text_effect3.setSelected(false);
                _btn_Headphone.setSelected(true);
                _text_Headphone.setSelected(true);
                _btn_metronome.setSelected(false);
                _text_metronome.setSelected(false);
                break;
            case 9:
                _btn_Music.setSelected(false);
                _text_Music.setSelected(false);
                _btn_Line.setSelected(false);
                _text_Line.setSelected(false);
                _btn_Mic1.setSelected(false);
                _text_Mic1.setSelected(false);
                _btn_effect1.setSelected(false);
                _text_effect1.setSelected(false);
                _btn_Mic2.setSelected(false);
                _text_Mic2.setSelected(false);
                _btn_effect2.setSelected(false);
                _text_effect2.setSelected(false);
                _btn_Mic3.setSelected(false);
                _text_Mic3.setSelected(false);
                _btn_effect3.setSelected(false);
                _text_effect3.setSelected(false);
                _btn_Headphone.setSelected(false);
                _text_Headphone.setSelected(false);
                _btn_metronome.setSelected(true);
                _text_metronome.setSelected(true);
                break;
        }
    }

    /**
     * The >= comparison treats any status numerically at or above COM_STATUS_BANJUGI_ON as
     * connected. If the serial number contains either of the two model strings, the mic3/effect3
     * button and label are set to GONE, which removes them from the layout.
     */
    public void check_view_Model()
    {
        if(_M20_mainActivity.getNetStatus() >= M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
        {
            // Visibility is only ever set to GONE here. Each onCreateView inflates fresh, visible
            // views, so this check runs again for every new view.
            if (M20_GlobalVar.getInstance().get_banjugiInfo().get_serialNumb().contains("2B1M20L") || M20_GlobalVar.getInstance().get_banjugiInfo().get_serialNumb().contains("2B1M30L"))
            {
                _btn_effect3.setVisibility(View.GONE);
                _text_effect3.setVisibility(View.GONE);
                _btn_Mic3.setVisibility(View.GONE);
                _text_Mic3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Updates focus and swaps the child panel. Indices are paired, so 0 and 1 share
     * M20_Volume_Menu0, 2 and 3 share M20_Volume_Menu1, and so on. Example: idx 5 (effect2)
     * installs M20_Volume_Menu2. A new child instance replaces the old one even when the same pair
     * is chosen again.
     */
    public void change_volume_flagment(int idx)
    {
        _nCurrentViewFragment = idx;

        // 프래그먼트 교체가 일어나는 곳입니다.
        change_volume_focus(_nCurrentViewFragment);
        // An index outside 0 to 9 is still stored in _nCurrentViewFragment, but the focus and the
        // child fragment stay unchanged.
        switch(_nCurrentViewFragment)
        {
            case 0:
            case 1:
                // _childFragment is assigned before commit, which only schedules the replacement.
                // Messages forwarded before the transaction runs therefore already reach the new
                // instance, before its view exists.
                _childFragment = new M20_Volume_Menu0();
                getChildFragmentManager().beginTransaction().replace(R.id.volume_fragment, _childFragment).commit();
                break;
            case 2:
            case 3:
                _childFragment = new M20_Volume_Menu1();
                getChildFragmentManager().beginTransaction().replace(R.id.volume_fragment, _childFragment).commit();
                break;
            case 4:
            case 5:
                _childFragment = new M20_Volume_Menu2();
                getChildFragmentManager().beginTransaction().replace(R.id.volume_fragment, _childFragment).commit();
                break;
            case 6:
            case 7:
                _childFragment = new M20_Volume_Menu3();
                getChildFragmentManager().beginTransaction().replace(R.id.volume_fragment, _childFragment).commit();
                break;

            case 8:
            case 9:
                _childFragment = new M20_Volume_Menu4();
                getChildFragmentManager().beginTransaction().replace(R.id.volume_fragment, _childFragment).commit();
                break;
        }
    }

    /**
     * Redraws all ten labels from the stored holders, in index order, so the labels always match
     * the latest stored values.
     */
    public void refresh_volume()
    {
        set_volumeText(0, _musicInfo.get_soundVal());
        set_volumeText(1, _lineInfo.get_soundVal());
        set_volumeText(2, _micInfos[0].get_mic().get_soundVal());
        set_volumeText(3, _micInfos[0].get_effect().get_soundVal());
        set_volumeText(4, _micInfos[1].get_mic().get_soundVal());
        set_volumeText(5, _micInfos[1].get_effect().get_soundVal());
        set_volumeText(6, _micInfos[2].get_mic().get_soundVal());
        set_volumeText(7, _micInfos[2].get_effect().get_soundVal());
        set_volumeText(8, _HeadPhoneInfo.get_soundVal());
        set_volumeText(9, _MetronomeInfo.get_soundVal());
    }

    /**
     * Sends the same request as onCreateView without touching _bfRefreshStatus. The values arrive
     * later through receiveFromSocket, which redraws the labels.
     */
    public void refresh()
    {
        if(_M20_mainActivity.getNetStatus() == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
        {
            TJWifiManager.getInstance().get_banjugiInfo();
            TjLog.d("#################### requestToKaraoke - create");
            _M20_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_NOW_SOUND_VALUE, (byte) 1, (byte) 0);
        }
    }
}
