/*
 * Thread base that holds one socket client for sending packets; each startSend overload sets the
 * client before calling start(), so the client is in place before the thread runs.
 */
package kr.tj.modcom.socket.thread;

import kr.tj.modcom.socket.AbsSocketClient;
import kr.tj.modcom.socket.TCPSocketClient;

/**
 * 소켓 페킷을 만들어서 전송하는 스레드
 *
 */
public class AbsSendPacketThread extends Thread {

	protected boolean _killThread = false;
	protected AbsSocketClient _socketClient = null;

	public void set_killThread(boolean killThread) {
		_killThread = killThread;
	}

	public void startSend(AbsSocketClient client) {
		_socketClient = client;
		start();
	}

	public void startSend(String host, int port) {
		_socketClient = new TCPSocketClient(host, port);
		start();
	}

	public void disconnectSocket() {
		// Errors from disconnect are swallowed, and the field is cleared only when disconnect
		// returns normally.
		try {
			if (_socketClient != null) {
				_socketClient.disconnect();
				_socketClient = null;
			}
		} catch (Exception e) {
		}
	}

}
