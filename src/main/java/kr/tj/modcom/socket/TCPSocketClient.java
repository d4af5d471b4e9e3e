/*
 * Wraps one blocking TCP connection to the host and port fixed at construction. connect opens the
 * socket and caches its input and output streams, and every send and receive method then works
 * directly on those streams. connect calls disconnect first, so calling it again replaces the old
 * socket. Until connect succeeds the socket and streams are null, so setReadTimeOut, sends and
 * receives need a successful connect first.
 */
package kr.tj.modcom.socket;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import kr.tj.commonModules.TjLog.TjLog;

public class TCPSocketClient extends AbsSocketClient {
	private static final String TAG ="TCPSocketClient";
	private Socket _socket 				= null;
	private InputStream _inputStream 	= null;
	private OutputStream _outputStream	= null;
	
	public TCPSocketClient(String hostIp, int hostPort) {
		_hostIp = hostIp;
		_hostPort = hostPort;
	}

    /**
     * Connects to hostIp:hostPort with a fixed 10 second connect timeout.
     * @see setReadTimeOut(ms)
     * @Required Param : hostIp, hostPort
     */
	@Override
	public boolean connect(int Timeout) {
		// result stays 0 unless any exception, including one from the leading disconnect, sets it
		// to -3; the caller only sees this as true or false.
		int result = 0;
		
		try {
			this.disconnect();
			
			_socket = new Socket();
			TjLog.d(TAG, _hostIp+":"+_hostPort);
			_socket.connect(	new InetSocketAddress(_hostIp, _hostPort), 10000);
			
			_inputStream 	= _socket.getInputStream();
			_outputStream 	= _socket.getOutputStream();
		} catch (Exception ex) {
			TjLog.d(TAG, ex.getMessage());
			ex.printStackTrace();
			result = -3;
		}
		
		if(result == 0){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * @param ms, 단위 (ms)
	 */
	@Override
	public void setReadTimeOut(int ms)throws Exception
	{
		_socket.setSoTimeout(ms);
	}

	/**
	 * Closes the streams and the socket
	 */
	@Override
	public void disconnect() throws Exception {
		// A never-connected client does nothing here. The streams are closed before the socket,
		// and the finally block closes the socket even when a stream close throws, after which
		// that exception still propagates.
		if(_socket != null) {
			try {
				if(_inputStream != null) {
					_inputStream.close();
					_inputStream = null;
				}

				if(_outputStream  != null) {
					_outputStream.close();
					_outputStream = null;
				}
			} catch (Exception ex) {
				throw ex;
			} finally {
				try {
					_socket.close();
					_socket = null;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * param sendData : Entry whole data(byte[]) but it will be sent partially by TCP
	 * @see OutputStream :java.io
	 */
	@Override
	public void sendTo(byte[] sendData) throws Exception{
		try{
			_outputStream.write(sendData);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void sendTo(byte[] sendData, int size) throws Exception {
		try{
			_outputStream.write(sendData, 0, size);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		
	}

	/**
	 * Send to TJS
	 */
    //SEND: [REQ_HEADER + REQ_BODYDATA]
	@Override
	public void sendToTjServer(byte[] sendData, int size) throws Exception{
		
		// The whole array goes out in two writes: the first size bytes, then the rest starting at
		// offset size. For example, a 20-byte array with size 16 writes 16 bytes, then 4. size
		// must lie between 0 and sendData.length, or write throws IndexOutOfBoundsException.
		_outputStream.write(sendData, 0, size);
		_outputStream.write(sendData, size, (sendData.length-size));
	}

	/**
	 * @see Message app Read, Not TCP Level Read
	 */
	@Override
	public int receive(byte[] buf) throws Exception {
		// May return fewer bytes than buf.length, or -1 at end of stream, so callers must loop to
		// collect a full message.
		return _inputStream.read(buf);
	}
	@Override
	public int receive(byte[] buf, int size) throws Exception {
		return _inputStream.read(buf, 0, size);
	}
	@Override
	public int receive() throws Exception {
		// Returns one byte as 0 to 255, or -1 at end of stream.
		return _inputStream.read();
	}
	@Override
	public int receive(byte[] buffer, int offset, int length) throws Exception {
		return _inputStream.read(buffer, offset, length);
	}
}
