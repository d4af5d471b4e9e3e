package kr.tj.m20_realmasterassist.base;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.modcom.socket.AbsSocketClientManager;

/**
 * Parent of the M20 main screen. M20_AbsWifiP2pActivity binds M20_WifiP2pManagerService and
 * hands every service and socket message to receiverFromService and receiverFromSocket; the main
 * screen overrides both, calls these first and does the handling itself. The layout is set by
 * the subclass.
 */
public class M20_MainMenuActivity extends M20_AbsWifiP2pActivity {
    private static final String TAG = "M20_MainMenuActivity";

    /***************************************************************
     *  M20_AbsWifiP2pActivity 구현 필요한 부분
     *************************************************************** */
    @Override
    public void refreshAfterComCheck(int checkResult) {}

    @Override
    protected void receiverFromService(int what, Object extra) {
        TjLog.d(TAG, "receiverFromService : " + what);
    }

    @Override
    protected void receiverFromSocket(int what, AbsSocketClientManager.CallBackData data) {
        TjLog.d(TAG, "receiverFromSocket : " + what);
    }

    /**
     * The binder is already set (true) or cleared (false) by M20_AbsWifiP2pActivity, and every
     * request wrapper reads it from there, so nothing more is needed here.
     */
    @Override
    protected void callBackServiceConStatus(boolean isBind) {
        TjLog.d(TAG, "callBackServiceConStatus : " + isBind);
    }

}
