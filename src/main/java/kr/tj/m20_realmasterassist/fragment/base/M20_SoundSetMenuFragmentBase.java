/*
 * Base for sound-setting menu fragments that keeps the fragment's sound state in memory. onCreate
 * clears the child fragment and mode and creates empty SoundInfoData for the music, line,
 * headphone and metronome outputs. It also creates three microphone containers. Getters hand out
 * these same objects, so callers change the shared state in place. set_selectedMicNumb stores the
 * chosen microphone in the field and also saves it to SharedPreferences. Its receive handlers are
 * empty for subclasses to override.
 */
package kr.tj.m20_realmasterassist.fragment.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import kr.tj.commonModules.data.SoundInfoData;
import kr.tj.commonModules.data.SoundInfoDataContainer;
import kr.tj.modcom.socket.AbsSocketClientManager;

// 사운드 설정 메뉴 fragment 들의 공통 베이스 클래스
public class M20_SoundSetMenuFragmentBase  extends M20_AbsMenuBaseFragment{
    // MR/Av에서 마이크 권위설정 정보를 보관하는 키값
    public static final String PRF_KEY_SELECTED_MIC_NUMB_MRAR  = "selected_mic_numb_mrar";
    // MIDI에서 마이크 권위설정 정보를 보관하는 키값
    public static final String PRF_KEY_SELECTED_MIC_NUMB_MIDI  = "selected_mic_numb_midi";
    // M20에서 마이크 권위설정 정보를 보관하는 키값
    public static final String PRF_KEY_SELECTED_MIC_NUMB_M20   = "selected_mic_numb_m20";

    /**
     * Set to null in onCreate, so a subclass must create and attach its child before using it.
     */
    protected M20_ModeFragmentChildBase _childFragment;
    protected int             _currentMode;               // 현재 표시되어 있는 화면번호

    protected SoundInfoData         _musicInfo;			// 음악관련	              (이어폰)
    protected SoundInfoData         _lineInfo;			// 음악관련	              (Tv)
    protected SoundInfoData         _HeadPhoneInfo;		// 음악관련	              (헤드폰)
    protected SoundInfoData         _MetronomeInfo;	    // 음악관련	              (메트로놈)
    protected SoundInfoDataContainer[] _micInfos;       // 마이크별 설정정보 container
    /**
     * Not set in onCreate and not read back from preferences here, so it stays 0 until
     * set_selectedMicNumb is called.
     */
    protected int                   _selectedMicNumb;   // 선택된 마이크 값(원본)

    ///////////////////////////////////////////////////////////////////////////////////
    // Life Cycle Function
    ///////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super runs first so _M20_mainActivity is set before anything here can use it.
        super.onCreate(savedInstanceState);

        _childFragment  = null;
        _currentMode    = 0;

        // 사운드 관련 데이터 생성
        _musicInfo       = new SoundInfoData();
        _lineInfo        = new SoundInfoData();
        _HeadPhoneInfo   = new SoundInfoData();
        _MetronomeInfo   = new SoundInfoData();

        // 2 + 1 gives three slots, indexes 0 to 2, and each is filled below, so get_micInfos never
        // returns null entries after onCreate.
        _micInfos = new SoundInfoDataContainer[2 + 1];
        _micInfos[0] = new SoundInfoDataContainer();
        _micInfos[1] = new SoundInfoDataContainer();
        _micInfos[2] = new SoundInfoDataContainer();
    }


    ///////////////////////////////////////////////////////////////////////////////////
    // Set / Get Function
    ///////////////////////////////////////////////////////////////////////////////////
    public SoundInfoData get_musicInfo() { return _musicInfo; }
    /**
     * Returns the live object, not a copy, so edits by the caller change this fragment's state.
     */
    public SoundInfoData get_lineInfo() { return _lineInfo; }
    public SoundInfoData get_HeadPhoneInfo() { return _HeadPhoneInfo; }
    public SoundInfoData get_MetronomeInfo() { return _MetronomeInfo; }
    /**
     * Before onCreate this returns null, since the array is only built there.
     */
    public SoundInfoDataContainer[] get_micInfos()   { return _micInfos; }
    public int get_selectedMicNumb() { return _selectedMicNumb; }
    public void set_selectedMicNumb(int numb)
    {
        // The M20 key is used both as the preferences file name and as the entry key inside it.
        String prfKey = PRF_KEY_SELECTED_MIC_NUMB_M20;
        _selectedMicNumb = numb;

        // Needs _M20_mainActivity from M20_BaseFragment.onCreate, so calling this before onCreate
        // throws a NullPointerException.
        SharedPreferences micNumb = _M20_mainActivity.getSharedPreferences(prfKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = micNumb.edit();

        // 선택 마이크 번호 저장
        editor.putInt(prfKey, numb);
        // commit writes synchronously, so the number is saved to storage when this method returns.
        editor.commit();
    }


    ///////////////////////////////////////////////////////////////////////////////////
    // Implements Function
    ///////////////////////////////////////////////////////////////////////////////////
    @Override
    public void receiveFromSocket(int bigType, AbsSocketClientManager.CallBackData data) {
    }

    @Override
    public void receiveFromService(int type, Object object) {

    }
}
