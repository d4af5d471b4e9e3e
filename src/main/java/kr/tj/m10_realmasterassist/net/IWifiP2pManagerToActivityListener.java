/*
 * Two callbacks: service events as an int type with an object payload, and socket events with
 * callback data.
 */
package kr.tj.m10_realmasterassist.net;

import kr.tj.modcom.socket.AbsSocketClientManager;

public interface IWifiP2pManagerToActivityListener {
	void callBackFromService(int type, Object obj);
	void	callBackFromSocket(int socketType, AbsSocketClientManager.CallBackData data);
}
