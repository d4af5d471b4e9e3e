/*
 * Runs the MIDI-mode menu screen. It inflates a row of top buttons, hosts one child fragment in
 * content_frame, and keeps the inherited mic, effect and music sound holders in step with the
 * karaoke device. When the view is created it shows a song search child and, if the device link is
 * on, asks the device for sound values (and for the mic number when the reported comVer is above
 * 1). receiveFromSocket applies the replies and receiveFromService reacts to link status changes;
 * both then forward the event to _childFragment, which is the single routing target every child
 * swap reassigns. Top button clicks either send remote-control keys or swap the child.
 */
package kr.tj.m10_realmasterassist.fragment.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentTransaction;

import kr.tj.commonModules.common.TJWifiManager;
import kr.tj.commonModules.data.BanjugiInfoData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.structs.ResSoundInfoList;
import kr.tj.commonModules.packet.structs.innerobj.SoundInfo;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.m10_realmasterassist.fragment.base.SoundSetMenuFragmentBase;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.commonModules.packet.PacketManager;

/**
 * MIDI 모드
 */
public class MIDIModeFragment extends SoundSetMenuFragmentBase {
    private final String TAG = "SongSearchFragmentMIDI";

    /**
     * Song list buttons; the click listener and jumpCCMMenu keep at most one of the three
     * selected.
     */
    private ImageButton _btntop_lovesong;
    private ImageButton _btntop_sax;
    private ImageButton _btntop_ms;
    /**
     * Start and stop send remote-control keys instead of swapping the child; setButton marks both
     * selected at creation.
     */
    private ImageButton _btntop_start;
    private ImageButton _btntop_stop;

    public MIDIModeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _currentMode = 2;
        // The selected mic number is read from its own private preference file, defaulting to 1
        // when nothing is stored. It must be read here, before onCreateView, because setInitView
        // labels the mic button with it.
        SharedPreferences selected_mic_numb = _mainActivity.getSharedPreferences("selected_mic_numb_midi", Context.MODE_PRIVATE);
        _selectedMicNumb = selected_mic_numb.getInt("selected_mic_numb_midi", 1);
        _menu = AbsMenuBaseFragment.MenuList.MIDI_SONGSEARCH;
        // Until onCreateView assigns a child, the null checks in the receive methods skip
        // forwarding.
        this._childFragment = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_songsearch_midi_base, container, false);
        // Binds the top buttons that the socket and service handlers later update.
        setInitView(view);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Stored in the field so that later socket and service events are forwarded to this child.
        this._childFragment = new SongSearchFragment_MIDI();

        transaction.replace(R.id.content_frame, this._childFragment);
        transaction.commit();
        // 접속 되어 있으면 목록을 요청
        if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
            BanjugiInfoData banjugiInfoData = TJWifiManager.getInstance().get_banjugiInfo();
            // The mic number request is sent only when device info exists and its comVer exceeds
            // 1. The sound value request below is sent either way, so with comVer 1 only sound
            // values are asked for.
            if (banjugiInfoData != null && banjugiInfoData.get_comVer() > 1)
                _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_NOW_MIC_NUMB);
            // The reply arrives in receiveFromSocket as REQ_NOW_SOUND_VALUE data.
            _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_NOW_SOUND_VALUE, (byte) 1, (byte) 0x00);
        }
        String title = getResources().getString(kr.tj.commonModules.R.string.strtitle_midi);
        _mainActivity.setCurrentMenu(this, title);
        return view;
    }

    /**
     * Data bodies update the sound and mic state, and message bodies carry an Integer result code.
     * Every event, handled or not, is passed on to the current child at the end.
     */
    @Override
    public void receiveFromSocket(int type, AbsSocketClientManager.CallBackData callBackData) {
        ResSoundInfoList mResSoundInfoList = null;
        int cmd = callBackData.get_cmd();
        int subCode = callBackData.get_subCode();

        if(type == SocketConstants.MSGTYPE_PACKET_DATA){
            if (subCode == PacketManager.BODY_TYPE_DATA){
                switch (cmd){
                    // A reply to our request and an unsolicited update from the device are handled
                    // the same way; the payload is cast to ResSoundInfoList.
                    case PacketCMDList.REQ_NOW_SOUND_VALUE:
                    case PacketCMDList.INFO_NOW_SOUND_VALUE:
                        mResSoundInfoList = (ResSoundInfoList) callBackData.get_data();
                        for (SoundInfo tsi : mResSoundInfoList.get_soundInfoList()) {
                            byte st = tsi.get_soundType();
                            switch (st){
                                // Each mic entry is always stored in its matching _micInfos slot,
                                // but the top mic button volume follows only the selected mic. For
                                // example, with _selectedMicNumb 2, a MIC1 entry updates
                                // _micInfos[0] and leaves the button alone.
                                case PacketMSGList.SOUND_TYPE_MIC1:
                                    if( _selectedMicNumb ==1 ) {
                                        _btntop_mic.setCurVol(tsi.get_soundVal());
                                    }
                                    _micInfos[0].get_mic().setSoundInfo(tsi);
                                    break;
                                case PacketMSGList.SOUND_TYPE_MIC2:
                                    if (_selectedMicNumb == 2) {
                                        _btntop_mic.setCurVol(tsi.get_soundVal());
                                    }
                                    _micInfos[1].get_mic().setSoundInfo(tsi);
                                    break;
                                case PacketMSGList.SOUND_TYPE_MIC3:
                                    if (_selectedMicNumb == 3) {
                                        _btntop_mic.setCurVol(tsi.get_soundVal());
                                    }
                                    _micInfos[2].get_mic().setSoundInfo(tsi);
                                    break;
                                // Each effect entry stores full info in its own slot and copies
                                // only its on/off flag to the other two slots. The on/off flag of
                                // those slots therefore follows the latest effect entry in the
                                // list: an EFFECT1 entry with SOUND_OPT_OFF sets slots 1 and 2 to
                                // false.
                                case PacketMSGList.SOUND_TYPE_EFFECT1:
                                    _micInfos[0].get_effect().setSoundInfo(tsi);
                                    _micInfos[1].get_effect().set_soundOpt(tsi.get_soundOpt() != PacketMSGList.SOUND_OPT_OFF);
                                    _micInfos[2].get_effect().set_soundOpt(tsi.get_soundOpt() != PacketMSGList.SOUND_OPT_OFF);
                                    break;
                                case PacketMSGList.SOUND_TYPE_EFFECT2:
                                    _micInfos[1].get_effect().setSoundInfo(tsi);
                                    _micInfos[0].get_effect().set_soundOpt(tsi.get_soundOpt() != PacketMSGList.SOUND_OPT_OFF);
                                    _micInfos[2].get_effect().set_soundOpt(tsi.get_soundOpt() != PacketMSGList.SOUND_OPT_OFF);
                                    break;
                                case PacketMSGList.SOUND_TYPE_EFFECT3:
                                    _micInfos[2].get_effect().setSoundInfo(tsi);
                                    _micInfos[0].get_effect().set_soundOpt(tsi.get_soundOpt() != PacketMSGList.SOUND_OPT_OFF);
                                    _micInfos[1].get_effect().set_soundOpt(tsi.get_soundOpt() != PacketMSGList.SOUND_OPT_OFF);
                                    break;
                                // Music volume goes to both the top music button and the shared
                                // _musicInfo.
                                case PacketMSGList.SOUND_TYPE_MUSIC:
                                    _btntop_music.setCurVol(tsi.get_soundVal());
                                    _musicInfo.setSoundInfo(tsi);
                                    break;
                            }
                        }
                        break;
                    case PacketCMDList.REQ_NOW_MIC_NUMB:
                    case PacketCMDList.INFO_SELECTED_MIC_NUMB:
                        // The payload is the Integer mic number; refreshButtonMIC then redraws the
                        // mic button from it.
                        set_selectedMicNumb((Integer) callBackData.get_data());
                        // 마이크 버튼 표시
                        refreshButtonMIC();
                        break;
                }

            } else if(subCode == PacketManager.BODY_TYPE_MESSAGE){
                // For message bodies the payload is an Integer result code rather than a data
                // object.
                int result = (Integer) callBackData.get_data();
                switch (cmd) {
                    // The mic number that was requested is taken back from the user data attached
                    // to the original request. It is applied only on MSG_OK; any other result
                    // leaves the selection unchanged.
                    case PacketCMDList.REQ_SET_MIC_NUMB:
                        if (result == PacketMSGList.MSG_OK) {
                            SocketUserObjectData socketUserData = (SocketUserObjectData) callBackData.get_userData();
                            int selected_idx = (Integer) socketUserData.get_userData();
                            set_selectedMicNumb(selected_idx);
                            // 마이크 버튼 표시
                            refreshButtonMIC();
                        }
                        break;
                }
            }

        }
        // 하위 프래그먼트들에 전파시킴..
        if (this._childFragment != null) {
            this._childFragment.receiveFromSocket(type, callBackData);
        }
    }

    @Override
    public void receiveFromService(int serviceCode, Object obj) {
        // Service code 0 carries an Integer link status. _bfRefreshStatus remembers the last
        // status acted on, so repeated reports of the same status do nothing; two BANJUGI_ON
        // reports in a row send just one set of requests.
        switch(serviceCode){
            case 0:
                int status = (Integer)obj;
                switch(status){
                    case WifiP2pManagerService.COM_STATUS_ALL_OFF:
                        if (status != _bfRefreshStatus) {
                            // On link loss, every displayed and stored sound value is reset to
                            // zero.
                            setmusicInit();
                            _bfRefreshStatus = status;
                        }
                        break;
                    case WifiP2pManagerService.COM_STATUS_BANJUGI_ON:
                        if (status != _bfRefreshStatus) {
                            // Sends the same requests as onCreateView, with the same comVer rule
                            // for the mic number.
                            BanjugiInfoData banjugiInfoData = TJWifiManager.getInstance().get_banjugiInfo();
                            if (banjugiInfoData != null && banjugiInfoData.get_comVer() > 1)
                                _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_NOW_MIC_NUMB);
                            _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_NOW_SOUND_VALUE, (byte) 1, (byte) 0x00);
                            _bfRefreshStatus = status;
                        }
                        break;
                }
                break;
        }
        // Forwarded for every service code, not only code 0.
        if (this._childFragment != null) {
            this._childFragment.receiveFromService(serviceCode, obj);
        }
    }

    private void setInitView(View v){
        //카라오케
        _btntop_stop = v.findViewById(R.id.btntop_stop);
        _btntop_start = v.findViewById(R.id.btntop_start);

        _btntop_mic = v.findViewById(R.id.btntop_mic);
        // Both volume buttons use a scale that tops out at 35.
        _btntop_mic.setMaxVol(35);
        // Labels the button with the selected mic, for example 마이크1 under the default.
        _btntop_mic.setText(String.format("마이크%d", _selectedMicNumb));
        _btntop_music = v.findViewById(R.id.btntop_music);
        _btntop_music.setMaxVol(35);

        _btntop_lovesong = v.findViewById(R.id.btntop_lovesong);
        _btntop_sax = v.findViewById(R.id.btntop_sax);
        _btntop_ms= v.findViewById(R.id.btntop_ms);

        // All seven buttons share one listener that dispatches on the view id.
        _btntop_stop.setOnClickListener(mTopMidiClickListener);
        _btntop_start.setOnClickListener(mTopMidiClickListener);
        _btntop_mic.setOnClickListener(mTopMidiClickListener);
        _btntop_music.setOnClickListener(mTopMidiClickListener);

        _btntop_lovesong.setOnClickListener(mTopMidiClickListener);
        _btntop_sax.setOnClickListener(mTopMidiClickListener);
        _btntop_ms.setOnClickListener(mTopMidiClickListener);

        setButton();

    }

    /**
     * A single freshly built SoundInfo is passed to every holder, and both top volume buttons are
     * set to 0.
     */
    private void setmusicInit() {
        SoundInfo si = new SoundInfo();
        // 배경
        _btntop_music.setCurVol(0);
        _musicInfo.setSoundInfo(si);
        // MIC
        _btntop_mic.setCurVol(0);
        _micInfos[0].get_mic().setSoundInfo(si);
        _micInfos[1].get_mic().setSoundInfo(si);
        _micInfos[2].get_mic().setSoundInfo(si);
        // EFFCT
        _micInfos[0].get_effect().setSoundInfo(si);
        _micInfos[1].get_effect().setSoundInfo(si);
        _micInfos[2].get_effect().setSoundInfo(si);
    }

    /**
     * Stop and start send REQ_REMOCON_KEY with key values 12 and 11. Every other button replaces
     * the child in content_frame. The mic and music buttons leave the song list selection as it
     * is. The list buttons clear the CCM design flag, select themselves and deselect the other
     * two.
     */
    private OnSingleClickListener mTopMidiClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            // 정지/시작 버튼은 카라오케에 컨트롤 명령을 날림
            if(view.getId() == R.id.btntop_stop) {
                _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_REMOCON_KEY, (byte) 1, 12);
            } else if(view.getId() == R.id.btntop_start) {
                _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_REMOCON_KEY, (byte) 1, 11);
            } else {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                int viewId = view.getId();
                if (viewId == R.id.btntop_mic) {
                    // The control child receives the mic number selected at click time.
                    _childFragment = new ControlMIC(_selectedMicNumb);
                } else if (viewId == R.id.btntop_music) {
                    _childFragment = new ControlMusic();

                }  else if (viewId == R.id.btntop_lovesong) {
                    _mainActivity.setCCmButtonDesign(false);
                    _btntop_lovesong.setSelected(true);
                    _btntop_sax.setSelected(false);
                    _btntop_ms.setSelected(false);
                    _childFragment = new SongLoveFragment_MIDI();
                } else if (viewId == R.id.btntop_sax) {
                    _mainActivity.setCCmButtonDesign(false);
                    _btntop_lovesong.setSelected(false);
                    _btntop_sax.setSelected(true);
                    _btntop_ms.setSelected(false);
                    _childFragment = new SongSaxFragment_MIDI();
                } else if (viewId == R.id.btntop_ms) {
                    _mainActivity.setCCmButtonDesign(false);
                    _btntop_lovesong.setSelected(false);
                    _btntop_sax.setSelected(false);
                    _btntop_ms.setSelected(true);
                    _childFragment = new SongMsFragment_MIDI();
                } else {    // default
                    _mainActivity.setCCmButtonDesign(false);
                    _btntop_lovesong.setSelected(false);
                    _btntop_sax.setSelected(false);
                    _btntop_ms.setSelected(false);
                    _childFragment = new SongSearchFragment_MIDI();
                }

                // The field is already reassigned at this point, so events reach the new child
                // once it is shown.
                transaction.replace(R.id.content_frame, _childFragment);
                transaction.commit();
            }
        }
    };

    // CCM 메뉴로 이동
    public void jumpCCMMenu() {
        // Called from outside this class, and it needs the view to exist because it touches the
        // list buttons. Unlike the list buttons, it passes true to setCCmButtonDesign and leaves
        // all three list buttons unselected.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        _mainActivity.setCCmButtonDesign(true);
        _btntop_lovesong.setSelected(false);
        _btntop_sax.setSelected(false);
        _btntop_ms.setSelected(false);
        _childFragment = new SongCcmFragment_MIDI();
        transaction.replace(R.id.content_frame, _childFragment);
        transaction.commit();
    }

    private void setButton() {
        _btntop_start.setSelected(true);
        _btntop_stop.setSelected(true);
    }


}
