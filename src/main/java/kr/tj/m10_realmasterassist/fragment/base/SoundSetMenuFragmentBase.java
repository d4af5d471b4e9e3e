/*
 * Shared state for the mode screens that control sound. It holds the music level, three
 * mic-and-effect containers and the selected mic number, and keeps the two top volume buttons in
 * step with that data. Subclasses set _currentMode and assign the buttons, and the refresh methods
 * then read the stored values. set_selectedMicNumb also saves the choice in a preference file
 * chosen by the mode.
 */
package kr.tj.m10_realmasterassist.fragment.base;

import android.content.SharedPreferences;
import android.os.Bundle;

import kr.tj.commonModules.data.SoundInfoData;
import kr.tj.commonModules.data.SoundInfoDataContainer;
import kr.tj.m10_realmasterassist.customview.TJVolumeButton;
import kr.tj.modcom.socket.AbsSocketClientManager;

public class SoundSetMenuFragmentBase extends AbsMenuBaseFragment {
    protected ModeFragmentChildBase _childFragment;

    protected int _currentMode; // 1 : armr , 2: midi

    protected SoundInfoData _musicInfo;
    protected SoundInfoDataContainer[] _micInfos;

    protected TJVolumeButton _btntop_mic, _btntop_music;

    protected int _selectedMicNumb; // 선택된 마이크
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _childFragment = null;
        _currentMode = 0;

        _musicInfo = new SoundInfoData();
        // One container per mic, indexed by mic number minus one.
        _micInfos = new SoundInfoDataContainer[3];
        _micInfos[0] = new SoundInfoDataContainer();
        _micInfos[1] = new SoundInfoDataContainer();
        _micInfos[2] = new SoundInfoDataContainer();
    }

    /**
     * MUSIC 버튼 값을 갱신
     */
    public void refreshButtonMusic() {
        _btntop_music.setCurVol(_musicInfo.get_soundVal());
    }

    /**
     * Mic 버튼 값을 갱신
     */
    public void refreshButtonMIC() {
        // Mic numbers 1 to 3 map to indexes 0 to 2, so any other value throws an index exception;
        // _btntop_mic must already be assigned by the subclass.
        _btntop_mic.setCurVol(_micInfos[_selectedMicNumb - 1].get_mic().get_soundVal());
        _btntop_mic.setText(String.format("마이크%d",_selectedMicNumb));
    }


    @Override
    public void receiveFromService(int mode, Object data) {

    }

    @Override
    public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData cbdata) {

    }

    /**
     * @return the _btntop_mic
     */
    public TJVolumeButton get_btntop_mic() {
        return _btntop_mic;
    }

    /**
     * @return the _btntop_music
     */
    public TJVolumeButton get_btntop_music() {
        return _btntop_music;
    }

    public SoundInfoData get_musicInfo() {
        return _musicInfo;
    }

    public SoundInfoDataContainer[] get_micInfos() {
        return _micInfos;
    }

    public int get_selectedMicNumb() {
        return _selectedMicNumb;
    }

    public void set_selectedMicNumb(int micNumb) {
        _selectedMicNumb = micNumb;
        // Mode 2 saves to the MIDI preference file. Every other mode, including the initial 0,
        // saves to the MR/AR one, and in both cases the file name is also used as the key. commit
        // writes synchronously before returning.
        if(_currentMode == 2){
            SharedPreferences prf= _mainActivity.getSharedPreferences(PRF_KEY_SELECTED_MIC_NUMB_MIDI, 0);
            SharedPreferences.Editor edit = prf.edit();
            edit.putInt(PRF_KEY_SELECTED_MIC_NUMB_MIDI, micNumb);
            edit.commit();
        }else{
            SharedPreferences prf= _mainActivity.getSharedPreferences(PRF_KEY_SELECTED_MIC_NUMB_MRAR, 0);
            SharedPreferences.Editor edit = prf.edit();
            edit.putInt(PRF_KEY_SELECTED_MIC_NUMB_MRAR, micNumb);
            edit.commit();
        }
    }

    public static final String PRF_KEY_SELECTED_MIC_NUMB_MIDI = "selected_mic_numb_midi";
    public static final String PRF_KEY_SELECTED_MIC_NUMB_MRAR = "selected_mic_numb_mrar";
}
