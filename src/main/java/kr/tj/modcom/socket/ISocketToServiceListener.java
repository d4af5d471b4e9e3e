package kr.tj.modcom.socket;

/**
 * 소켓 -> 서비스 콜백<br>
 * socketType : 0 Control / 1 Data / 2 Server
 */
public interface ISocketToServiceListener {
	public void onCallback(int socketType, int msgType, Object content);
}
