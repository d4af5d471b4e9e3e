/*
 * Abstract base for top-level menu fragments, which records the menu screen it shows in _menu and
 * exposes it through get_menu. Its lifecycle overrides only log and pass through to
 * M20_BaseFragment. That base class's onCreate caches the host activity as M20_MainActivity and
 * applies the global font. Subclasses must implement receiveFromSocket and receiveFromService,
 * which take socket callback data and service messages.
 */
package kr.tj.m20_realmasterassist.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.modcom.socket.AbsSocketClientManager;

public abstract class M20_AbsMenuBaseFragment extends M20_BaseFragment {
    // fragment 공통성 여기 
    protected int _bfRefreshStatus;
    private final String TAG = "AbMenuBaseFragment";

    // 화면 표시되는 메뉴를 나타내는 변수
    public enum M20_MenuList {
        NON, MAIN, LOVESONG, CCMSONG, MULTIMEDIA, VOLUME, PLAY_MOVIE
    }
    /**
     * Starts as NON, and the constructor sets it to NON again, so get_menu never returns null
     * until a subclass assigns a screen.
     */
    protected M20_MenuList _menu = M20_MenuList.NON;

    public M20_AbsMenuBaseFragment()
    {
        _bfRefreshStatus	= 0;
        _menu = M20_MenuList.NON;
    }

    // 현재 표시되어 있는 화면을 나타낸다
    public M20_MenuList get_menu() {
        return _menu;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        TjLog.d(TAG, "onCreate");

        // This runs M20_BaseFragment.onCreate, which casts getActivity() to M20_MainActivity, so
        // this fragment only works when hosted by that activity.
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
    public void onResume(){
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



    /**
     * Subclasses decide how each what code maps to a change on their screen.
     */
    public abstract void receiveFromSocket(int what, AbsSocketClientManager.CallBackData data);
    public abstract void receiveFromService(int type, Object object);

}
