/*
 * Abstract base for the top-level menu screens: it records which MenuList entry a screen
 * represents and the last connection status it acted on. It also requires subclasses to accept
 * data pushed from the service and from the socket layer. The lifecycle overrides only log and
 * pass through to BaseFragment.
 */
package kr.tj.m10_realmasterassist.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.modcom.socket.AbsSocketClientManager;

public abstract class AbsMenuBaseFragment extends BaseFragment {


    private final String TAG = "AbsMenuBaseFragment";

    /**
     * Names each screen the activity can switch to; NON stays in _menu until a subclass sets its
     * own entry.
     */
    public enum MenuList {
        NON, MAIN, // 메인화면
        MIDI_SONGSEARCH, MIDI_LOVESONG, MIDI_SAXSONG, MIDI_CCMSONG, MIDI_MUSIC, MIDI_MIC, MIDI_MS,
        ARMR_SONGSEARCH, ARMR_LOVESONG, ARMR_MUSIC, ARMR_MIC,
        PLAY_MOVIE
    }

    protected MenuList _menu = MenuList.NON; // 현재 메뉴
    /**
     * Subclasses compare each new connection status with this value so they react once per change
     * rather than on every repeated report.
     */
    protected int _bfRefreshStatus = 0; // 이전에 받은 리프레시 모드의 값.
    public abstract void receiveFromService(int mode , Object data);
    public abstract void receiveFromSocket(int msgType , AbsSocketClientManager.CallBackData cbdata);


    /**
     * @return the _menu
     */
    public MenuList get_menu() {
        return _menu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TjLog.d(TAG,"onCreate");
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TjLog.d(TAG,"onCreateView");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TjLog.d(TAG,"onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TjLog.d(TAG,"onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
