/*
 * Abstract base for fragments shown inside another screen. It adds hooks a parent calls when the
 * fragment is selected, when the connection status changes, and when service or socket data
 * arrives. Its lifecycle overrides only log before delegating to BaseFragment. The two flags are
 * only stored here, and subclasses decide what they mean.
 */
package kr.tj.m10_realmasterassist.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.modcom.socket.AbsSocketClientManager;

public abstract class AbsNestedBaseFragment extends BaseFragment {

    /**
     * Written from outside through set_isIniSelectedMe and not read anywhere in this class.
     */
    protected boolean _isIniSelectedMe = false; // 최초 1회 호출 변수
    protected boolean _changeConStatus = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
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

    public void set_isIniSelectedMe(boolean b){
        _isIniSelectedMe = b;
    }

    public abstract void selectedMe();

    public abstract void refreshConnectionStatus(int status);
    public abstract void receiveFromService(int mode , Object data);
    public abstract void receiveFromSocket(int msgType , AbsSocketClientManager.CallBackData cbdata);

}
