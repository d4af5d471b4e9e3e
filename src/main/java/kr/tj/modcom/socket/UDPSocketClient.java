/*
 * Sends UDP datagrams to the host and port given at construction, with broadcast on or off as
 * chosen then. connect creates a DatagramSocket on a local port, replacing any earlier one. Only
 * sendTo(byte[]) and setReadTimeOut act on that socket; the other send overloads leave it
 * untouched, and every receive overload returns 0.
 */
package kr.tj.modcom.socket;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UDPSocketClient extends AbsSocketClient {
	private DatagramSocket _socket = null;
	private boolean 		_broadcast	= false;

	public UDPSocketClient(String hostIp, int hostPort, boolean broadcast){
		_hostIp = hostIp;
		_hostPort = hostPort;
		_broadcast = broadcast;
	}

	@Override
	public boolean connect(int Timeout) {

		try {
			// Any failure, including failing to create the socket, is reported only as false.
			this.disconnect();
			_socket =  new DatagramSocket();
			// Sending to a broadcast address needs this option enabled; it cannot change after
			// construction.
			_socket.setBroadcast(_broadcast);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void disconnect()  throws Exception{
		if(_socket != null) {
			_socket.close();
			_socket = null;
		}
	}

	@Override
	public void sendTo(byte[] sendData) throws Exception{
		// The host name is resolved on every send, and an unresolvable name throws to the caller.
		// The whole array goes out as one datagram. connect must have succeeded first.
		DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, InetAddress.getByName(_hostIp), _hostPort);
		_socket.send(sendPacket);
	}



	/**
	 * @param ms read timeout in milliseconds, 0 waits forever
	 */
	@Override
	public void setReadTimeOut(int ms) throws Exception {
		try {
			// Failures are logged and then rethrown unchanged.
			_socket.setSoTimeout(ms);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	@Override
	public void sendTo(byte[] buf, int size) throws Exception {
	}

	@Override
	public void sendToTjServer(byte[] buf, int size) throws Exception {
	}

	@Override
	public int receive(byte[] buf) throws Exception {
		return 0;
	}

	@Override
	public int receive(byte[] buf, int size) throws Exception {
		return 0;
	}

	@Override
	public int receive(byte[] buffer, int offset, int length) throws Exception {
		return 0;
	}

	@Override
	public int receive() throws Exception {
		return 0;
	}
}
