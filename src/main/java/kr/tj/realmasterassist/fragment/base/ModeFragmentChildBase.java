/*
 * Supplies a concrete menu fragment whose socket and service callbacks do nothing, so child
 * screens override only what they use.
 */
package kr.tj.realmasterassist.fragment.base;

import kr.tj.modcom.socket.AbsSocketClientManager;

public class ModeFragmentChildBase extends AbsMenuBaseFragment {

    public void recieveFromSocket(int msgType, AbsSocketClientManager.CallBackData callBackData){

    }

    public void recieveFromService(int serviceStatus, Object data){

    }
}
