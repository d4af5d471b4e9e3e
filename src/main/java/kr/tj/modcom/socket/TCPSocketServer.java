/*
 * Runs as a one-shot thread that listens on SERVER_PORT and accepts a single client within 15
 * seconds. It reads one packet, a 16-byte little-endian header followed by a body of the length
 * the header declares. Pairing states and the decoded body are reported through the listener's
 * onCallback, tagged with the socket kind. The finally block then closes the client and server
 * sockets. disconnect may be called from another thread to stop a pending accept.
 */
package kr.tj.modcom.socket;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.commonModules.packet.structs.DeviceConInfo;
import kr.tj.commonModules.packet.structs.ResHeader;
import kr.tj.commonModules.packet.structs.ResPacketCommon;

public class TCPSocketServer extends Thread{
	/**
	 * Applied only to accept through the server socket's SO_TIMEOUT. No read timeout is set on the
	 * accepted socket, so header and body reads block until data arrives or the peer closes.
	 */
	private final int ACCEPT_TIMEOUT = 15 * 1000; // 15 Sec
	/**
	 * Caps the initial buffer and the chunk size, so a large declared body length does not
	 * allocate its full size up front. For example, bodyLength 20000 is read as 8192, 8192 and
	 * 3616 bytes.
	 */
	private static final int BODY_READ_CHUNK = 8192;
	
	private ServerSocket			_serverSocket = null;	
	private ISocketToServiceListener	_socketToServiceListener;
	private int _socketKind = SocketConstants.SOCKET_KIND_S;		
	
	
	public TCPSocketServer(ISocketToServiceListener listener) {
		_socketToServiceListener = listener;		
	}

	public void disconnect() {
		try {
			// Interrupting alone does not unblock accept. Closing the server socket below makes a
			// pending accept throw, and run then ends through its catch and finally. Exceptions
			// raised while closing are swallowed.
			if(isAlive()) {
				interrupt();
			}
			
			if(_serverSocket != null) {
				_serverSocket.close();
				_serverSocket = null;
			}
		} catch (Exception ignored) {
		}
	}

	@Override
	public void run() {
		ByteBuffer tempBuffer 	= null;		
		byte[] tempReadBuffer	= null;
		int revCnt = 0;
		InputStream inputStream = null;
		Socket _clientSocket = null;		
		
		
		try {
			// listen on local port 9999
			_serverSocket = new ServerSocket(SocketConstants.SERVER_PORT);
			_serverSocket.setSoTimeout(ACCEPT_TIMEOUT);
			// Sent after the port is bound and before accept blocks, so the listener learns that
			// the server is ready for a client.
			_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PAIRING, SocketConstants.PAIRING_SOCKET_LISTEN);
			TjLog.d("_clientSocket is listen");
			
			// Socket Wait!!
	    	_clientSocket = _serverSocket.accept();
	    	TjLog.d("_clientSocket is accepted");
			
	    	
	    	if(_clientSocket == null) {
    			TjLog.d("_clientSocket is null");
    			return;
    		}	    	
			inputStream 	= _clientSocket.getInputStream();
			
	    	/////////////////////////////////////////////[1]헤더읽기///////////////////////////////////////////////////    		
    		// header is 16 bytes
    		tempBuffer = ByteBuffer.allocate(16);
    		tempReadBuffer = new byte[16];
    		
    		tempBuffer.order(ByteOrder.LITTLE_ENDIAN);
			
    		revCnt = 0;
    		// read can return fewer bytes than asked for, so the loop keeps filling from offset
    		// revCnt until all 16 bytes are in. An end of stream reports PAIRING_SOCKET_CLOSE and
    		// stops; finally still runs.
    		while(revCnt < 16) {
    			TjLog.d("B receive Ready ~");
				int size = inputStream.read(tempReadBuffer, revCnt, 16 - revCnt);
    			if(size <= 0){
    				_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PAIRING, SocketConstants.PAIRING_SOCKET_CLOSE);
    				return ;
    			}
    			
    			revCnt += size;
    			TjLog.d("B revCnt :" + Integer.toString(revCnt));
    		}    		
    		tempBuffer.put(tempReadBuffer);
    		((Buffer) tempBuffer).rewind();

    		ResHeader resHeader = new ResHeader();
    		// Only a return value of 2 counts as a valid header. Anything else ends the thread
    		// without any callback to the listener.
    		if(resHeader.byteToObject(tempBuffer) != 2) {
    			TjLog.d("B Receive Data Err");
    			return;
    		}
    		    		
    		
    		/////////////////////////////////////////////[2]바디읽기///////////////////////////////////////////////////
    		int bodyLength = resHeader.get_bodyLength();    		    		
    		int cmd = resHeader.get_cmd();
    		TjLog.d("Packet CMD:" + cmd);
    		TjLog.d("bodyLength:" + bodyLength);
    		TjLog.d("bodyType:" + (int) resHeader.get_bodyType());
    		// A zero or negative body length skips the body and sends no data callback.
    		if(bodyLength > 0) {
	        	//BodyLength
	    		ByteArrayOutputStream bodyStream = new ByteArrayOutputStream(Math.min(bodyLength, BODY_READ_CHUNK));
	    		byte[] chunk = new byte[Math.min(bodyLength, BODY_READ_CHUNK)];
	    		revCnt = 0;
	    		while(revCnt < bodyLength) {
	    			TjLog.d("B Body receive Ready ~");
	    			// Each read is limited to what remains of the body, so bytes after the
	    			// declared length are never consumed.
	    			int size = inputStream.read(chunk, 0, Math.min(chunk.length, bodyLength - revCnt));
	    			if(size <= 0){
	    				_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PAIRING, SocketConstants.PAIRING_SOCKET_CLOSE);
	    				return ;
	    			}
	    			bodyStream.write(chunk, 0, size);
	    			revCnt += size;
	        		TjLog.d("B Body revCnt :" + Integer.toString(revCnt));
	    		}
	    		
	    		tempReadBuffer = bodyStream.toByteArray();
	    		tempBuffer = ByteBuffer.wrap(tempReadBuffer);
	    		tempBuffer.order(ByteOrder.LITTLE_ENDIAN);

	    		/////////////////////////////////////////////[3]데이터 추출///////////////////////////////////////////////////    		
				if (PacketManager.BODY_TYPE_DATA == resHeader.get_bodyType()) {
					// In a data body, every command except REQ_FIND_KARAOKE is reported as an int
					// built from the first four bytes. REQ_FIND_KARAOKE parses the whole body into
					// DeviceConInfo and calls back only on PARSE_DATA_OK. Body types other than
					// data and message produce no callback.
					if (cmd != PacketCMDList.REQ_FIND_KARAOKE) {
						int Msg = TypeUtil.byteArrayToInt(tempReadBuffer, 0);
						TjLog.d("code :" + Msg);
						_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, 
								new AbsSocketClientManager.CallBackData(cmd, PacketManager.BODY_TYPE_DATA, Msg));

					} else {
						DeviceConInfo obj = new DeviceConInfo();
						if (obj.byteToObject(tempBuffer.array()) == ResPacketCommon.PARSE_DATA_OK) {
							_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, 
									new AbsSocketClientManager.CallBackData(cmd, PacketManager.BODY_TYPE_DATA, obj));
						} else {
							TjLog.d("B Data Parsing Err-ssd");
						}
					}
					
				} else if (PacketManager.BODY_TYPE_MESSAGE == resHeader.get_bodyType()) {
					int Msg = TypeUtil.byteArrayToInt(tempReadBuffer, 0);
					TjLog.d("msg :" + Msg);
					_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, 
							new AbsSocketClientManager.CallBackData(cmd, PacketManager.BODY_TYPE_MESSAGE, Msg));
				}	    		
    		}
		} catch (SocketTimeoutException e) {
			
			// Only accept has a timeout set, so this path means no client connected within 15
			// seconds.
			_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PAIRING, SocketConstants.PAIRING_SOCKET_ACCEPT_TIMEOUT);
            
        } catch (Exception e) {
        	
			e.printStackTrace();
		} finally {
    		TjLog.d("Server socket close");
    		
    		// Closing happens here only once a client was accepted and its stream obtained. After
    		// an accept timeout or failure, the server socket stays open until disconnect closes
    		// it.
    		if(inputStream != null) {
    			try {    				
    				inputStream.close();
    				_clientSocket.close();
    				_serverSocket.close();
    				_serverSocket = null;
    				
    			} catch (Exception e) {
    				e.printStackTrace();
    			} 
    		}    		
    	}
	}
}
