/*
 * Runs the ARMR song screen. Its top buttons either send remote keys or swap the child panel shown
 * in content_frame, and the two volume buttons mirror sound levels reported by the karaoke device.
 * On creation it restores the saved mic number, builds the buttons and shows song search; if the
 * device link is up, it also asks for the current mic number and sound values. Socket replies
 * update the stored levels and the buttons, and service reports of link status trigger either a
 * refresh or a reset. Both kinds of input are then passed on to whichever child panel is current.
 */
package kr.tj.m10_realmasterassist.fragment.menu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kr.tj.commonModules.common.TJWifiManager;
import kr.tj.commonModules.data.BanjugiInfoData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.structs.ResSoundInfoList;
import kr.tj.commonModules.packet.structs.innerobj.SoundInfo;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.customview.TJVolumeButton;
import kr.tj.m10_realmasterassist.fragment.base.ModeFragmentChildBase;
import kr.tj.m10_realmasterassist.fragment.base.SoundSetMenuFragmentBase;
import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;
import kr.tj.commonModules.packet.PacketManager;

public class ARMRModeFragment extends SoundSetMenuFragmentBase {

    private final String TAG = "ARMRModeFragment";

    /**
     * This private field hides the inherited _childFragment; every reference in this class,
     * including the forwarding in both receive methods, uses this one.
     */
    private ModeFragmentChildBase _childFragment;

    private ImageButton _btntop_stop, _btntop_start, _btntop_lovesong ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first because it creates the sound containers and sets _currentMode
        // to 0, which the lines below overwrite with the ARMR values.
        super.onCreate(savedInstanceState);

        _currentMode = 1;
        _menu = MenuList.ARMR_SONGSEARCH;
        _childFragment = null;

        SharedPreferences prf= _mainActivity.getSharedPreferences(PRF_KEY_SELECTED_MIC_NUMB_MRAR, 0);
        // Restores the mic choice that set_selectedMicNumb saved in ARMR mode, falling back to mic
        // 1 when nothing has been saved yet.
        _selectedMicNumb = prf.getInt(PRF_KEY_SELECTED_MIC_NUMB_MRAR, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_songsearch_armr_base, container, false);

        // Buttons are assigned here, before any socket reply can reach refreshButtonMIC or set a
        // volume on them.
        setInitView(view);
        final FragmentManager f_manager = getChildFragmentManager();
        FragmentTransaction transaction = f_manager.beginTransaction();
        // Song search is the first panel shown; later clicks replace it in the same frame.
        _childFragment = new SongSearchFragment_ARMR();
        transaction.replace(R.id.content_frame, _childFragment);
        transaction.commit();

        if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
        	/*
        	 * 반주기 상태 요청.
        	 */
        	BanjugiInfoData banjugiInfo = TJWifiManager.getInstance().get_banjugiInfo();
        	// The mic-number request goes only to devices whose reported communication version is
        	// above 1, while sound values are requested whenever the link is up.
        	if(banjugiInfo != null && banjugiInfo.get_comVer() > 1){
        		_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_NOW_MIC_NUMB);
        	}
            _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_NOW_SOUND_VALUE, (byte) 1, (byte) 0);
        }


        String str = getResources().getString(kr.tj.commonModules.R.string.strtitle_armr);
        // Registers this fragment and its title as the activity's current menu.
        _mainActivity.setCurrentMenu(this, str);
        return view;
    }



    @Override
    public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData cbdata) {

        int cmd = cbdata.get_cmd();
        int sub = cbdata.get_subCode();

        // Only packet-data messages change this screen's state; any other message type is still
        // forwarded to the child below.
        if(msgType == SocketConstants.MSGTYPE_PACKET_DATA){
            if(sub == PacketManager.BODY_TYPE_DATA){
                if(cmd == PacketCMDList.REQ_NOW_SOUND_VALUE ||  cmd == PacketCMDList.INFO_NOW_SOUND_VALUE){
                    ResSoundInfoList sifo_resLIst = ((ResSoundInfoList)cbdata.get_data());

                    // Each entry is routed by its sound type. A mic level is always stored in its
                    // container but reaches the mic button only when that mic is the selected one.
                    // For example, a MIC2 level of 20 while mic 1 is selected changes _micInfos[1]
                    // but leaves the button unchanged.
                    for(SoundInfo sinfo : sifo_resLIst.get_soundInfoList() ){
                        switch (sinfo.get_soundType()) {
                            case PacketMSGList.SOUND_TYPE_MIC1:
                                if(_selectedMicNumb == 1)
                                    _btntop_mic.setCurVol(sinfo.get_soundVal());
                                _micInfos[0].get_mic().setSoundInfo(sinfo);
                                break;
                            case PacketMSGList.SOUND_TYPE_MIC2:
                                if(_selectedMicNumb == 2)
                                    _btntop_mic.setCurVol(sinfo.get_soundVal());
                                _micInfos[1].get_mic().setSoundInfo(sinfo);
                                break;
                            case PacketMSGList.SOUND_TYPE_MIC3:
                                if(_selectedMicNumb == 3)
                                    _btntop_mic.setCurVol(sinfo.get_soundVal());
                                _micInfos[2].get_mic().setSoundInfo(sinfo);
                                break;
                            // Effect levels are only stored; no top button shows them.
                            case PacketMSGList.SOUND_TYPE_EFFECT1:
                                _micInfos[0].get_effect().setSoundInfo(sinfo);
                                break;
                            case PacketMSGList.SOUND_TYPE_EFFECT2:
                                _micInfos[1].get_effect().setSoundInfo(sinfo);
                                break;
                            case PacketMSGList.SOUND_TYPE_EFFECT3:
                                _micInfos[2].get_effect().setSoundInfo(sinfo);
                                break;
                            // The music level updates both the button and the stored info,
                            // whichever mic is selected.
                            case PacketMSGList.SOUND_TYPE_MUSIC:
                                _btntop_music.setCurVol(sinfo.get_soundVal());
                                _musicInfo.setSoundInfo(sinfo);
                                break;
                            default:
                                break;
                        }
                    }
                } else if (cmd == PacketCMDList.REQ_NOW_MIC_NUMB || cmd == PacketCMDList.INFO_SELECTED_MIC_NUMB){
                	// The payload is the device's mic number. Saving it persists the choice, and
                	// refreshButtonMIC then redraws the mic button with that mic's stored level
                	// and label.
                	set_selectedMicNumb((Integer)cbdata.get_data());
                	refreshButtonMIC();
                }
            }else if(sub == PacketManager.BODY_TYPE_MESSAGE){
                // For message bodies the data is a result code. On a successful set-mic reply, the
                // mic number comes from the user data attached to the original request, not from
                // the reply itself.
                int error = (Integer)cbdata.get_data();
                if(cmd == PacketCMDList.REQ_SET_MIC_NUMB && error == PacketMSGList.MSG_OK){
                	set_selectedMicNumb((Integer)((SocketUserObjectData)cbdata.get_userData()).get_userData());
                	refreshButtonMIC();
                }
            }
        }

        // Forwarded after this screen's own handling, so the child sees values already stored
        // here.
        if (_childFragment != null)
            _childFragment.receiveFromSocket(msgType, cbdata);

    }

    @Override
    public void receiveFromService(int mode, Object data) {
        if (mode == 0 ){// case : 소켓상태 데이터값 받음
            // Mode 0 carries the link status as an int.
            int tmpNetStatus = (int) data;
            if (tmpNetStatus == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                /*
                 * 접속상태 상태가 변경되면 한번씩만 실행되게 하기위함
                 * */
                if(tmpNetStatus != _bfRefreshStatus){
                    /*
                     * 반주기 상태 요청.
                     */
                	BanjugiInfoData banjugiInfo = TJWifiManager.getInstance().get_banjugiInfo();
                	if(banjugiInfo != null && banjugiInfo.get_comVer() > 1){
                		_mainActivity.requestToKaraoke(0, PacketCMDList.REQ_NOW_MIC_NUMB);
                	}
                    _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_NOW_SOUND_VALUE, (byte) 1, (byte) 0);
                    _bfRefreshStatus = tmpNetStatus;
                }
            } else if (tmpNetStatus == WifiP2pManagerService.COM_STATUS_ALL_OFF) {
                if(tmpNetStatus != _bfRefreshStatus){
                    // init UI
                    setmusicInit();
                    _bfRefreshStatus = tmpNetStatus;
                }
            }
        }

        // Forwarded for every mode, not only mode 0.
        if (_childFragment != null)
            _childFragment.receiveFromService(mode, data);
    }




    private OnSingleClickListener mTopArmrClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            // Stop and start send remote-key codes 12 and 11 with a leading argument of 1, and
            // neither changes the child panel.
            if( v.getId() == R.id.btntop_stop){
            /*
             * 정지 버튼
             */
                _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_REMOCON_KEY, (byte) 1, 12);
            }else if(v.getId() ==R.id.btntop_start){
            /*
             * 시작 버튼
             */
                _mainActivity.requestToKaraoke(0, PacketCMDList.REQ_REMOCON_KEY, (byte) 1, 11);
            }else {
                // Every other button builds a fresh child panel and replaces whatever is in
                // content_frame.
                FragmentManager f_manager = ARMRModeFragment.this.getChildFragmentManager();
                FragmentTransaction transaction = f_manager.beginTransaction();

                int viewId = v.getId();
                if (viewId == R.id.btntop_mic) {
                    // The mic panel receives the mic number selected at the moment of the click.
                    _childFragment = new ControlMIC(_selectedMicNumb);
                } else if (viewId == R.id.btntop_music) {
                    _childFragment = new ControlMusic();
                } else if (viewId == R.id.btntop_lovesong) {
                    // The love-song highlight is set only here and cleared only in the fallback
                    // branch, so opening the mic or music panel leaves it as it was.
                    _btntop_lovesong.setSelected(true);
                    _childFragment = new SongLoveFragment_ARMR();
                } else {
                    _btntop_lovesong.setSelected(false);
                    _childFragment = new SongSearchFragment_ARMR();
                }
                transaction.replace(R.id.content_frame, _childFragment);
                transaction.commit();
            }
        }
    };

    /**
     * 상단 버튼 초기화 및 리스너 설정
     *
     * @param v
     */
    private void setInitView(View v) {

        // 버튼 초기화
        _btntop_stop = (ImageButton) v.findViewById(R.id.btntop_stop);
        _btntop_start = (ImageButton) v.findViewById(R.id.btntop_start);
        _btntop_mic = (TJVolumeButton) v.findViewById(R.id.btntop_mic);
        // Both volume buttons use 35 as their top value, and the mic label shows the number
        // restored in onCreate.
        _btntop_mic.setMaxVol(35);
        _btntop_mic.setText(String.format("마이크%d",_selectedMicNumb));
        _btntop_music = (TJVolumeButton) v.findViewById(R.id.btntop_music);
        _btntop_music.setMaxVol(35);
        _btntop_lovesong = (ImageButton) v.findViewById(R.id.btntop_lovesong);
        // 버튼 리스너
        _btntop_stop.setOnClickListener(mTopArmrClickListener);
        _btntop_start.setOnClickListener(mTopArmrClickListener);
        _btntop_mic.setOnClickListener(mTopArmrClickListener);
        _btntop_music.setOnClickListener(mTopArmrClickListener);
        _btntop_lovesong.setOnClickListener(mTopArmrClickListener);
        setButton();
    }

    private void setButton() {
        // Start and stop are both drawn selected from the start, and nothing in this class clears
        // that state.
        _btntop_start.setSelected(true);
        _btntop_stop.setSelected(true);
    }

    /*
     * 서비스의 연결이 초기 상태로 됬을때 초기화.
     */
    private void setmusicInit(){
        // A single newly constructed SoundInfo is handed to the music info and to all six mic and
        // effect entries. The mic label and the selected mic number are left unchanged.
        SoundInfo sinfo = new SoundInfo();
        _btntop_music.setCurVol(0);
        _musicInfo.setSoundInfo(sinfo);

        _btntop_mic.setCurVol(0);
        _micInfos[0].get_mic().setSoundInfo(sinfo);
        _micInfos[1].get_mic().setSoundInfo(sinfo);
        _micInfos[2].get_mic().setSoundInfo(sinfo);
        _micInfos[0].get_effect().setSoundInfo(sinfo);
        _micInfos[1].get_effect().setSoundInfo(sinfo);
        _micInfos[2].get_effect().setSoundInfo(sinfo);
    }

}
