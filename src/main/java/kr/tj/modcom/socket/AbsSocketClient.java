/*
 * Defines the contract a socket client implements: connect with a timeout, send bytes, receive
 * into a buffer or as a single int, and change the read timeout. Subclasses keep the remote
 * address in _hostIp and _hostPort.
 */
package kr.tj.modcom.socket;

public abstract class AbsSocketClient {
	public static final int READ_TIMEOUT_NO = 0;
	public static final int CONNECT_TIMEOUT = 10000;
	public static final int READ_TIMEOUT = 10000;
	
	protected String _hostIp;
	protected int _hostPort;
	
	public abstract boolean connect(int connectTimeout);
	public abstract void disconnect() throws Exception;
	public abstract int receive(byte[] receiveBuffer) throws Exception;
	public abstract int receive(byte[] receiveBuffer, int offset, int length) throws Exception;
	public abstract int receive(byte[] receiveBuffer, int offset) throws Exception;
	public abstract int receive() throws Exception;
	
	public abstract void sendTo(byte[] sendByte) throws Exception;
	public abstract void sendTo(byte[] sendByte, int readTimeout) throws Exception;
	
	public abstract void sendToTjServer(byte[] sendByte, int readTimeout)  throws Exception;
	public abstract void setReadTimeOut(int readTimeout)  throws Exception;
}
