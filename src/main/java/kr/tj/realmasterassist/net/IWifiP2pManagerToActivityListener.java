/*
 * Declares two callbacks, each carrying an int message type with a payload; the second callback's
 * payload is socket-client callback data.
 */
package kr.tj.realmasterassist.net;

import kr.tj.modcom.socket.AbsSocketClientManager;

public interface IWifiP2pManagerToActivityListener {
    void callBackFromService(int msgType, Object callbackObj);
    void callBackFromSocket(int msgType, AbsSocketClientManager.CallBackData callbackObj);
}
