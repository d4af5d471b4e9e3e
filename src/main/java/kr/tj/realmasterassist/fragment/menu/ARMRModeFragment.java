/*
 * Runs the AR/MR mode screen. The top holds start/stop, mic volume, music volume and favourites
 * buttons, and the lower frame shows a child fragment for song search, favourites, mic control or
 * music control. onCreate sets mode 1 and restores the last AR/MR mic number. onCreateView binds
 * the buttons, shows song search, and when the network status is 7 requests the mic number (5200,
 * only if the stored comVer is above 1) and the sound list (5000). Socket replies update the
 * stored sound data and buttons. A service status change either repeats those requests or zeroes
 * the values, with _bfRefreshStatus keeping the same status from being handled twice. Every
 * callback is then passed on to the current child.
 */
package kr.tj.realmasterassist.fragment.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentTransaction;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ResSoundInfoList;
import kr.tj.modcom.socket.packet.structs.innerobj.SoundInfo;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.customview.TJVolumeButton;
import kr.tj.realmasterassist.data.BanjugiInfoData;
import kr.tj.realmasterassist.fragment.base.AbsMenuBaseFragment;
import kr.tj.realmasterassist.fragment.base.ModeFragmentChildBase;
import kr.tj.realmasterassist.fragment.base.SoundSetMenuFragmentBase;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

public class ARMRModeFragment extends SoundSetMenuFragmentBase {
    private final String TAG = "ARMRModeFragment";

    /**
     * This field hides the parent's _childFragment of the same name, so all code in this class,
     * including the forwarding, uses this one.
     */
    private ModeFragmentChildBase _childFragment;

    private ImageButton _btntop_stop, _btntop_start;
    private ImageButton _btntop_lovesong;

    /**
     * Created in the instance initializer below, so it already exists when setInitView attaches
     * it.
     */
    private OnSingleClickListener mTopArmrClickListener;

    {
        mTopArmrClickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                switch (view.getId()) {
                    case R.id.btntop_stop:
                        // Stop and start send the same command 4100 and differ only in the last
                        // argument: 12 for stop, 11 for start.
                        _mainActivity.requestToKaraoke(0, 4100, (byte) 1, 12);
                        break;
                    case R.id.btntop_start:
                        _mainActivity.requestToKaraoke(0, 4100, (byte) 1, 11);
                        break;
                    default:
                        // Every other tapped button replaces the child fragment shown in
                        // content_frame.
                        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                        switch (view.getId()) {
                            case R.id.btntop_lovesong:
                                // '즐겨찾기' Fragment를 보여준다.
                                _btntop_lovesong.setSelected(true);
                                _childFragment = new SongLoveFragment_ARMR();
                                break;
                            case R.id.btntop_mic:
                                // '마이크 제어' Fragment를 보여준다.
                                _childFragment = new ControlMIC(_selectedMicNumb);
                                break;
                            case R.id.btntop_music:
                                // '음악 제어' Fragment를 보여준다.
                                _childFragment = new ControlMusic();
                                break;
                            default:
                                // '곡 Search' Fragment를 보여준다.
                                _btntop_lovesong.setSelected(false);
                                _childFragment = new SongSearchFragment_ARMR();
                                break;
                        }
                        // 선택된 childFragment로 교체함
                        ft.replace(R.id.content_frame, _childFragment);
                        // The transaction runs later, but _childFragment is already reassigned, so
                        // forwarding switches to the new child at once.
                        ft.commit();
                        break;
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent sets mode 0 and allocates the sound data; mode 1 below makes
        // set_selectedMicNumb save to the AR/MR preference.
        super.onCreate(savedInstanceState);

        _currentMode = 1;
        _menu = AbsMenuBaseFragment.MenuList.ARMR_SONGSEARCH;
        // MIDI, AR/MR버튼을 누르기 전까지 child프래그먼트를 초기화함
        _childFragment = null;

        // AR/MR환경에서 마지막으로 선택된 마이크 번호를 읽어옴
        SharedPreferences pref = _mainActivity.getSharedPreferences(SoundSetMenuFragmentBase.PRF_KEY_SELECTED_MIC_NUMB_MRAR, Context.MODE_PRIVATE);
        // Defaults to mic 1 when nothing has been saved yet.
        _selectedMicNumb = pref.getInt(SoundSetMenuFragmentBase.PRF_KEY_SELECTED_MIC_NUMB_MRAR, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_songsearch_armr_base, container, false);

        // 메인화면을 구성한다.
        // 0.상단 부분의 버튼을 초기화한다.
        // 1.하단에 해당하는 페이지를 선택되었을 때 해당하는 페이지로 이동되도록 설정한다.
        setInitView(rootView);

        // The initial child is song search, replacing whatever content_frame held before.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        _childFragment = new SongSearchFragment_ARMR();
        // childFragment를 초기화면으로 설정함
        ft.replace(R.id.content_frame, _childFragment);
        ft.commit();

        // 온라인 상태이면 마이크 번호와 음량 정보를 요청함
        if (_mainActivity.getNetStatus() == 7) {
            // Status 7 is treated as online here and in recieveFromService; this path does not
            // update _bfRefreshStatus, so a later status-7 service event sends the same requests
            // again.
            boolean isNPR = false;
            BanjugiInfoData bjInfo = GlobalVar.getInstance().get_banjugiInfo();
            // With comVer 2 it sends 5200 and then 5000; with comVer 1 or no stored info it sends
            // only 5000.
            if (bjInfo != null && bjInfo.get_comVer() > 1)
                isNPR = true;

            if (isNPR) {
                _mainActivity.requestToKaraoke(0, 5200);
            }
            _mainActivity.requestToKaraoke(0, 5000, (byte) 1, (byte) 0);
        }

        // Window 타이틀명을 변경한다.
        String titleMenu = this.getResources().getString(R.string.strtitle_armr);
        // Registers this fragment as the activity's current menu and sets the title shown for it.
        _mainActivity.setCurrentMenu(this, titleMenu);

        return rootView;
    }

    @Override
    public void recieveFromSocket(int msgType, AbsSocketClientManager.CallBackData callBackData) {
        // Only msgType 102 is handled below; any other type is just forwarded to the child at the
        // end.
        int cmd = callBackData.get_cmd();
        int subCode = callBackData.get_subCode();

        switch (msgType) {
            case 102:
                // Sub code 1 carries data for the command; sub code 9 carries an int result code.
                if (subCode == 1) {
                    switch (cmd) {
                        case 5000:
                        case 5001:
                            // The payload of 5000 and 5001 is cast to ResSoundInfoList, so any
                            // other payload type throws.
                            ResSoundInfoList packetPayload = (ResSoundInfoList) callBackData.get_data();

                            for (SoundInfo soundInfo : packetPayload.get_soundInfoList()) {
                                // Types 1 to 3 are mic volumes stored at index type minus 1, 100
                                // is the music volume, and 10, 20 and 30 are the effects for mics
                                // 1 to 3; other types are skipped. With mic 2 selected, a type-1
                                // entry updates the stored data but not the button.
                                switch (soundInfo.get_soundType()) {
                                    case 1:
                                        if (_selectedMicNumb == 1)
                                            _btntop_mic.setCurVol(soundInfo.get_soundVal());

                                        _micInfos[0].get_mic().setSoundInfo(soundInfo);
                                        break;
                                    case 2:
                                        if (_selectedMicNumb == 2)
                                            _btntop_mic.setCurVol(soundInfo.get_soundVal());

                                        _micInfos[1].get_mic().setSoundInfo(soundInfo);
                                        break;
                                    case 3:
                                        if (_selectedMicNumb == 3)
                                            _btntop_mic.setCurVol(soundInfo.get_soundVal());

                                        _micInfos[2].get_mic().setSoundInfo(soundInfo);
                                        break;
                                    case 100:
                                        _btntop_music.setCurVol(soundInfo.get_soundVal());
                                        _musicInfo.setSoundInfo(soundInfo);
                                        break;
                                    case 10:
                                        _micInfos[0].get_effect().setSoundInfo(soundInfo);
                                        break;
                                    case 20:
                                        _micInfos[1].get_effect().setSoundInfo(soundInfo);
                                        break;
                                    case 30:
                                        _micInfos[2].get_effect().setSoundInfo(soundInfo);
                                        break;
                                }
                            }
                            break;

                        case 5201:
                        case 5200:
                            // 받은 '마이크번호' 설정을 적용한다
                            set_selectedMicNumb((Integer) callBackData.get_data());
                            refreshButtonMIC();
                            break;
                    }
                }else if(subCode == 9 ){
                    // 마이크 번호 변경 요청의 결과를 확인한다.
                    int resultCode = (int) callBackData.get_data();
                    // Only a 5300 reply with result 100 is applied; the mic number comes from the
                    // user data attached to the original request.
                    if(cmd == 5300 && resultCode == 100){
                        // 성공이면 요청 시 넘긴 마이크 번호를 적용함
                        SocketUserObjectData socketUserObjectData = (SocketUserObjectData)callBackData.get_userData();
                        set_selectedMicNumb((Integer) socketUserObjectData.get_userData());
                        refreshButtonMIC();
                    }
                }
                break;
        }

        // Forwarded after this fragment's own update, so the child sees the refreshed state for
        // every message, handled here or not.
        if( _childFragment != null ) {
            _childFragment.recieveFromSocket(msgType, callBackData);
        }
    }

    @Override
    public void recieveFromService(int serviceStatus, final Object data) {
        // Only service status 0 is handled, and its data is the network status as an int.
        switch (serviceStatus) {
            case 0:
                int netStatus = (int) data;
                if (netStatus == 7) {
                    // 중복호출 방지
                    if ((_bfRefreshStatus != netStatus)) {
                        boolean isNPR = false;
                        BanjugiInfoData bjInfo = GlobalVar.getInstance().get_banjugiInfo();
                        if (bjInfo != null && bjInfo.get_comVer() > 1)
                            isNPR = true;

                        if(isNPR)
                            _mainActivity.requestToKaraoke(0, 5200);

                        _mainActivity.requestToKaraoke(0, 5000, (byte) 1, (byte) 0);
                        _bfRefreshStatus = netStatus;
                    }

                } else if (netStatus == 1) {
                    // 중복호출 방지
                    if ((_bfRefreshStatus != netStatus)) {
                        // Status 1 zeroes the buttons and every stored sound record; other
                        // statuses leave them as they are.
                        setmusicInit();
                        _bfRefreshStatus = netStatus;
                    }
                }
                break;
        }

        // Every service event is passed on to the current child after this fragment has handled
        // it.
        if( _childFragment != null ) {
            _childFragment.recieveFromService(serviceStatus, data);
        }
    }

    private void setInitView(View rootView) {
        // top
        //-- btntop_stop
        _btntop_stop = (ImageButton)rootView.findViewById(R.id.btntop_stop);
        //-- btntop_start
        _btntop_start = (ImageButton)rootView.findViewById(R.id.btntop_start);
        // 마이크 음량 변경용 버튼 커스템뷰 설정
        _btntop_mic = (TJVolumeButton) rootView.findViewById(R.id.btntop_mic);
        // Both volume buttons share a maximum of 35.
        _btntop_mic.setMaxVol(35);
        // The label uses the mic number restored in onCreate, which has already run.
        _btntop_mic.setText(String.format("마이크%d", _selectedMicNumb));

        // 반주음 음량 변경용 버튼 커스템뷰 설정
        _btntop_music = (TJVolumeButton) rootView.findViewById(R.id.btntop_music);
        _btntop_music.setMaxVol(35);

        _btntop_lovesong = (ImageButton) rootView.findViewById(R.id.btntop_lovesong);

        // 버튼 이벤트 리스너 설정
        _btntop_stop.setOnClickListener(mTopArmrClickListener);
        _btntop_start.setOnClickListener(mTopArmrClickListener);
        _btntop_mic.setOnClickListener(mTopArmrClickListener);
        _btntop_music.setOnClickListener(mTopArmrClickListener);
        _btntop_lovesong.setOnClickListener(mTopArmrClickListener);

        // Runs after the listeners are attached and marks start and stop as selected.
        setButton();
    }

    //상위 버튼 활성,비활성 설정
    private void setButton()
    {
        // Nothing in this class clears this selected state later.
        _btntop_start.setSelected(true);
        _btntop_stop.setSelected(true);
    }

    private void setmusicInit() {
        // A single default SoundInfo is passed to all seven records below.
        SoundInfo tmpSoundInfo = new SoundInfo();

        // The buttons are set to 0 directly instead of being read back from the reset data.
        _btntop_music.setCurVol(0);
        _musicInfo.setSoundInfo(tmpSoundInfo);

        _btntop_mic.setCurVol(0);
        _micInfos[0].get_mic().setSoundInfo(tmpSoundInfo);
        _micInfos[1].get_mic().setSoundInfo(tmpSoundInfo);
        _micInfos[2].get_mic().setSoundInfo(tmpSoundInfo);

        _micInfos[0].get_effect().setSoundInfo(tmpSoundInfo);
        _micInfos[1].get_effect().setSoundInfo(tmpSoundInfo);
        _micInfos[2].get_effect().setSoundInfo(tmpSoundInfo);
    }
}
