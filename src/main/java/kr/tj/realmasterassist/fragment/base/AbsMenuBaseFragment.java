/*
 * Holds the common base for top-level menu screens. It records which MenuList entry a screen
 * stands for and requires every subclass to accept socket messages and service status updates,
 * which the host activity passes on. Its lifecycle overrides only log and call the parent.
 */
package kr.tj.realmasterassist.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.util.TjLog;

public abstract class AbsMenuBaseFragment extends BaseFragment {
    private final String TAG = "AbsMenuBaseFragment";

    /**
     * Screen identifiers passed to MainActivity.selectMenu; NON is the value before a subclass
     * assigns its own.
     */
    public enum MenuList{
        NON,
        MAIN,
        MIDI_SONGSEARCH,
        MIDI_LOVESONG,
        MIDI_SAXSONG,
        MIDI_CCMSONG,
        MIDI_MUSIC,
        MIDI_MIC,
        MIDI_MS,
        ARMR_SONGSEARCH,
        ARMR_LOVESONG,
        ARMR_MUSIC,
        ARMR_MIC,
        PLAY_MOVIE
    }

    /**
     * Subclasses overwrite this in onCreate; ARMRModeFragment, for example, sets ARMR_SONGSEARCH.
     */
    protected MenuList _menu = MenuList.NON;
    /**
     * Last network status a subclass acted on; starting at 0 means the first real status always
     * differs and is handled.
     */
    protected int _bfRefreshStatus = 0;

    public MenuList get_menu() {
        return _menu;
    }

    /**
     * Receives the socket layer's message type together with its command, sub code and payload.
     */
    public abstract void recieveFromSocket(int msgType, AbsSocketClientManager.CallBackData callBackData);

    public abstract void recieveFromService(int serviceStatus, Object data);

    public AbsMenuBaseFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TjLog.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TjLog.d(TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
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
        TjLog.d(TAG, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TjLog.d(TAG, "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
