/*
 * Concrete menu fragment with empty socket and service handlers, so child screens override only
 * what they need.
 */
package kr.tj.m20_realmasterassist.fragment.base;

import kr.tj.modcom.socket.AbsSocketClientManager;

public class M20_ModeFragmentChildBase extends M20_AbsMenuBaseFragment{
    @Override
    public void receiveFromSocket(int bigType, AbsSocketClientManager.CallBackData data) {

    }

    @Override
    public void receiveFromService(int type, Object object) {

    }
}
