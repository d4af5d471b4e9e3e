package kr.tj.modcom.wifip2p;

/**
 * WifiDirectMgrThread -> 서비스 콜백<br>
 * msgType : WifiP2pConstants.CALLBACK_MSG_*
 */
public interface IWifiToServiceListener {
	public void onCallback(int msgType, Object content);
}
