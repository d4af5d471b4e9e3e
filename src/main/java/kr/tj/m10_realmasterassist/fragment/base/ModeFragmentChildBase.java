/*
 * Concrete AbsMenuBaseFragment whose service and socket handlers do nothing; sound-set menus hold
 * their child panels as this type.
 */
package kr.tj.m10_realmasterassist.fragment.base;

import kr.tj.modcom.socket.AbsSocketClientManager;

public class ModeFragmentChildBase extends AbsMenuBaseFragment {

    @Override
    public void receiveFromService(int mode, Object data) {

    }

    @Override
    public void receiveFromSocket(int msgType, AbsSocketClientManager.CallBackData cbdata) {

    }
}
