/*
 * Keeps the shared state for mode screens that carry music and microphone volume buttons. The
 * state is one music sound record, three microphone containers, the selected mic number and the
 * current mode. onCreate allocates the data, and subclasses bind the two buttons and set the mode
 * and mic number. The refresh methods copy stored volumes onto the buttons. set_selectedMicNumb
 * also saves the number to a preference file chosen by the mode, so each mode remembers its own
 * choice.
 */
package kr.tj.realmasterassist.fragment.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.realmasterassist.customview.TJVolumeButton;
import kr.tj.realmasterassist.data.SoundInfoData;
import kr.tj.realmasterassist.data.SoundInfoDataContainer;

// 음악, 마이크 음량 버튼을 가진 메뉴의 기본 클래스
public class SoundSetMenuFragmentBase extends AbsMenuBaseFragment {
    // 반주기, MIDI의 상단 버튼과 연관된 변수
    protected TJVolumeButton _btntop_music, _btntop_mic;
    protected SoundInfoData _musicInfo;
    /**
     * Index 0 to 2 holds mic 1 to 3.
     */
    protected SoundInfoDataContainer[] _micInfos;

    // 현재 모드 (1 : AR/MR, 2 : MIDI)
    protected int _currentMode;
    /**
     * Numbered from 1; refreshButtonMIC reads _micInfos at this value minus 1, so only 1, 2 and 3
     * are valid.
     */
    protected int _selectedMicNumb;

    public static final String PRF_KEY_SELECTED_MIC_NUMB_MIDI = "selected_mic_numb_midi";
    public static final String PRF_KEY_SELECTED_MIC_NUMB_MRAR = "selected_mic_numb_mrar";
    // MIDI, AR/MR버튼을 눌러 해당 모드를 선택했을 때 하단에 보여질 프래글먼트
    protected ModeFragmentChildBase _childFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _childFragment = null;          // MIDI, AR/MR버튼을 누르기 전까지 child프래그먼트를 초기화함
        _currentMode = 0;               // 실제 값은 하위 프래그먼트 생성 중에 설정됨

        _musicInfo = new SoundInfoData();
        // One container per microphone, each with a mic and an effect sound record.
        _micInfos = new SoundInfoDataContainer[3];
        _micInfos[0] = new SoundInfoDataContainer();
        _micInfos[1] = new SoundInfoDataContainer();
        _micInfos[2] = new SoundInfoDataContainer();
    }

    public void refreshButtonMusic() {
        // Needs _btntop_music, which a subclass assigns while setting up its view.
        _btntop_music.setCurVol( _musicInfo.get_soundVal());
    }

    public void refreshButtonMIC(){
        // With mic 2 selected, the button shows _micInfos[1]'s mic volume and the label reads
        // 마이크2.
        _btntop_mic.setCurVol(_micInfos[_selectedMicNumb - 1].get_mic().get_soundVal());
        _btntop_mic.setText(String.format("마이크%d", _selectedMicNumb));
    }

    public TJVolumeButton get_btntop_mic() {
        return _btntop_mic;
    }

    public TJVolumeButton get_btntop_music() {
        return _btntop_music;
    }

    public SoundInfoData get_musicInfo() {
        return _musicInfo;
    }

    public SoundInfoDataContainer[] get_micInfos() {
        return _micInfos;
    }

    public  int get_selectedMicNumb(){
        return _selectedMicNumb;
    }
    public void set_selectedMicNumb(int micNumb){
        _selectedMicNumb = micNumb;

        // Any mode other than 2, including the 0 set in onCreate, saves to the AR/MR preference.
        if( _currentMode == 2)      // MIDI
        {
            // The preference file name and the key inside it are the same string.
            SharedPreferences.Editor edit = _mainActivity.getSharedPreferences(PRF_KEY_SELECTED_MIC_NUMB_MIDI, Context.MODE_PRIVATE).edit();
            edit.putInt(PRF_KEY_SELECTED_MIC_NUMB_MIDI, micNumb);
            // commit writes synchronously on the calling thread; its success result is not
            // checked.
            edit.commit();
        }else{
            SharedPreferences.Editor edit = _mainActivity.getSharedPreferences(PRF_KEY_SELECTED_MIC_NUMB_MRAR, Context.MODE_PRIVATE).edit();
            edit.putInt(PRF_KEY_SELECTED_MIC_NUMB_MRAR, micNumb);
            edit.commit();
        }
    }

    @Override
    public void recieveFromSocket(int msgType, AbsSocketClientManager.CallBackData callBackData) {
    }

    @Override
    public void recieveFromService(int serviceStatus, Object data) {
    }
}
