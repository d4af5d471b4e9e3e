/*
 * Holds the common base for fragments nested inside a menu screen. Beyond the socket and service
 * callbacks it requires a connection-status refresh and a selection callback. Its two flags start
 * as false and true for subclasses to use. Its lifecycle overrides log and then call the parent.
 */
package kr.tj.realmasterassist.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.util.TjLog;

public abstract class AbsNestedBaseFragment extends BaseFragment {

    public abstract void recieveFromSocket(int msgType, AbsSocketClientManager.CallBackData callBackData);

    public abstract void recieveFromService(int serviceStatus, Object data);

    public abstract void refreshConnectionStatus(int networkStatus);

    public abstract void selectedMe();

    /**
     * Starts false and changes only through set_isIniSelectedMe or subclass code.
     */
    protected boolean _isIniSelectedMe = false;
    protected boolean _changeConStatus = true;

    public AbsNestedBaseFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Uses TjLog's message-only form, unlike the tag-plus-message calls in
        // AbsMenuBaseFragment.
        TjLog.d("neste_onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TjLog.d("neste_onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        TjLog.d("neste_onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        TjLog.d("neste_onResume");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        TjLog.d("neste_onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        TjLog.d("onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        TjLog.d("neste_onDetach");
        super.onDetach();
    }

    public void set_isIniSelectedMe(boolean val){
        _isIniSelectedMe = val;
    }
}
