/*
 * Runs one TCP control connection. A receive thread reads a 16-byte little-endian header and then
 * the body, picks a parser by body type and command, and reports every result or status through
 * _socketToServiceListener, tagged with _socketKind. Each writeCMDToStream call builds a packet
 * and sends it on its own short-lived PacketSendThread. If the receive thread has ended, that send
 * thread reconnects first and starts a receive-only thread. The threads share _socketClient,
 * _thread, the single pending _userData and _normalClose. createSocket must run before connect,
 * because the receive thread connects through whatever client _socketClient holds.
 */
package kr.tj.modcom.socket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.commonModules.packet.structs.M20_FileInfoList;
import kr.tj.commonModules.packet.structs.M20_NowSongInfo;
import kr.tj.commonModules.packet.structs.M20_ResBanjugiInfo;
import kr.tj.commonModules.packet.structs.M20_ResMyFavoriteName;
import kr.tj.commonModules.packet.structs.M20_ResMyFavoriteSongInfo;
import kr.tj.commonModules.packet.structs.RecordList;
import kr.tj.commonModules.packet.structs.ResBanjugiInfo;
import kr.tj.commonModules.packet.structs.ResHeader;
import kr.tj.commonModules.packet.structs.ResMyFavoriteName;
import kr.tj.commonModules.packet.structs.ResMyFavoriteSongInfo;
import kr.tj.commonModules.packet.structs.ResRecordSongInfo;
import kr.tj.commonModules.packet.structs.ResSoundInfoList;
import kr.tj.commonModules.packet.structs.RspMusicalNote;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;
import kr.tj.commonModules.packet.structs.i.IResponsePacket;
import kr.tj.commonModules.packet.structs.innerobj.RecordInfoExt;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.commonModules.packet.structs.ResPacketCommon;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;

/**
 * The base class supplies _serverIp, _serverPort, _socketToServiceListener and _socketKind; the
 * constructor at the end fixes the kind to SOCKET_KIND_C.
 */
public class ControlSocketManager extends AbsSocketClientManager {

	private static final String 	TAG = "ControlSocketManager";
	
	
	/**
	 * Holds only the most recently started send thread. Each send overwrites it, and earlier send
	 * threads keep running on their own.
	 */
	private Thread 						_sendPacketThread 	= null;
	/**
	 * Shared by the receive thread, the send threads and disconnect. Any of them may close it and
	 * set it to null, so a new client has to come from createSocket or tryConnection.
	 */
	private AbsSocketClient 			_socketClient 		= null;
	private SocketThread 				_thread 			= null;
	/**
	 * At most one pending request context. A new send replaces it rather than queueing it.
	 * getUserData hands it to the first response whose command matches and then clears it.
	 */
	private SocketUserData 				_userData 			= null;
	/**
	 * Set when a close-type packet was sent or disconnect(true) was called. Each new SocketThread
	 * clears it. isBusy reads it.
	 */
	private boolean						_normalClose 		= false;
	
	
	// 수신 스레드를 시작해 소켓에 접속한다.
	public void connect(int timeOut) {
		// The SocketThread constructor runs here on the caller's thread, so _normalClose and
		// _userData are already cleared before run starts connecting the client made by
		// createSocket.
		_thread = new SocketThread();
		_thread.start();
	}
	
	@Override
	public void disconnect() {
		// Passing false leaves _normalClose cleared, so afterwards isBusy depends only on a
		// pending _userData.
		disconnect(false);
	}
	// 소켓을 접속 해지한다.
	public void disconnect(boolean normalClose) {
		
		try {
			// Recorded before the threads are stopped, so isBusy already reflects a requested
			// close while teardown runs.
			_normalClose = normalClose;
			
			if (_thread != null) {
				// receiveLoop tests this flag and the interrupt status only between packets, so
				// the thread stops at its next check rather than in the middle of a read.
				_thread.set_killThread(true);
				if (_thread.isAlive())
					_thread.interrupt();
			}
			
			if (_socketClient != null) {
				// Any exception during teardown is swallowed by the empty catch below, and
				// disconnect never throws.
				_socketClient.disconnect();
				_socketClient = null;
			}
		} catch (Exception e) {
		}
	}
	
	
	// 소켓클라이언트 생성.
	public void createSocket() {
		// disconnect also stops the current receive thread, so a new client never starts out
		// shared with an old receive loop.
		if (_socketClient != null) {
			disconnect();
		}

		// The client is only constructed here. SocketThread.run or tryConnection connects it
		// later.
		_socketClient = new TCPSocketClient(_serverIp, _serverPort);
	}
	
	
	public boolean isBusy() {
		// True while a request that carried user data still waits for its response, or after a
		// normal close.
		return 	(_userData != null || _normalClose);
	}
	
	
	// 서버로 패킷 전송
	public void writeCMDToStream(int packetType, byte bodyType) {
		// This overload clears the pending context, so a late response to an earlier request is
		// delivered with null user data.
		addUserData(null);
		
		// 패킷 생성(송신)
		byte[] packet = PacketManager.getInstance().createReqNonBodyPacket_M20(packetType, bodyType);
		// Each call starts an independent thread. Two quick calls are not guaranteed to reach the
		// socket in call order.
		_sendPacketThread = new PacketSendThread(packetType, packet);
		_sendPacketThread.start();
		
		TjLog.d("Send Cmd: "+packetType);
	}
	public void writeCMDToStream(int packetType, SocketUserData userData) {	
		addUserData(userData);
		
		//패킷 생성(송신)
		byte[] packet = PacketManager.getInstance().createReqNonBodyPacket(packetType);
		_sendPacketThread = new PacketSendThread(packetType, packet);
		_sendPacketThread.start();
		
		TjLog.d("Send Cmd: "+packetType);
	}
	
	
	// 서버로 패킷 전송
	public void writeCMDToStream(int packetType, byte bodyType, SocketUserData userData) {	
		addUserData(userData);
		
		//패킷 생성(송신)
		byte[] packet = PacketManager.getInstance().createReqNonBodyPacket(packetType, bodyType);
		_sendPacketThread = new PacketSendThread(packetType, packet);
		_sendPacketThread.start();
		
		TjLog.d("Send Cmd: "+packetType);
	}
	
	
	// 서버로 패킷 전송
	public void writeCMDToStream(int packetType, int msgType, SocketUserData userData) {
		// The body type is fixed at 9 here instead of coming from a parameter.
		addUserData(userData);
		
		//패킷 생성(송신)
		byte[] packet = PacketManager.getInstance().createReqUnitDataPacket(packetType, (byte) 9, msgType);
		// The (cmd, data) constructor leaves _type at 0. chkClosePacket can therefore close after
		// this send only for INFO_DISCONNECT.
		_sendPacketThread = new PacketSendThread(packetType, packet);
		_sendPacketThread.start();
		
		TjLog.d("Send Cmd: "+packetType + "Msg : " + msgType);
	}
	
	
	// 서버로 패킷 전송
	public void writeCMDToStream(int packetType, byte bodyType, byte code, SocketUserData userData) {	
		addUserData(userData);
		
		//패킷 생성(send)
		byte[] packet = PacketManager.getInstance().createReqUnitDataPacket(packetType, bodyType, code);
		_sendPacketThread = new PacketSendThread(packetType, packet);
		_sendPacketThread.start();
		
		TjLog.d("Send Cmd: "+packetType+" Code : " + code);
	}
	
	
	// 서버로 패킷 전송
	public void writeCMDToStream(int packetType, byte bodyType, int code, SocketUserData userData) {
		addUserData(userData);
		
		//패킷 생성(송신)
		byte[] packet = PacketManager.getInstance().createReqUnitDataPacket(packetType, bodyType, code);
		// The data-only constructor leaves _cmd at 0, so no send made through this overload ever
		// triggers the close check.
		_sendPacketThread = new PacketSendThread(packet);
		_sendPacketThread.start();
		
		TjLog.d("Send Cmd: "+packetType + "Code : " + code);
	}
	
	
	// 서버로 패킷 전송
	public void writeCMDToStream(int packetType, byte bodyType, byte bodyDataType, int code, SocketUserData userData) {
		addUserData(userData);
		
		//패킷 생성(송신)
		byte[] packet = PacketManager.getInstance().createReqUnitDataPacket(packetType, bodyType, bodyDataType, code);
		// This is the only overload that forwards bodyType as the send thread's _type. It is
		// therefore the only way REQ_MNG_CONNECTION with type 2 makes the sender close the socket.
		_sendPacketThread = new PacketSendThread(packetType, bodyType, packet);
		_sendPacketThread.start();
		
		TjLog.d("Send Cmd: "+packetType + "Code : " + code);
	}
	
	public void writeCMDToStream(int packetType, IRequestPacket body, SocketUserData userData) {
		addUserData(userData);
		
		//패킷 생성(송신)
		byte[] packet = body.getByte();
		// The request object's own bytes are sent unchanged. Here packetType serves only for the
		// close check and the log.
		_sendPacketThread = new PacketSendThread(packetType, packet);
		_sendPacketThread.start();
		
		TjLog.d("Send Cmd: "+packetType);
	}
	
	
	// 사용자 데이터 
	private void addUserData(SocketUserData userData) {
		// Overwrites rather than queues, so only the latest request's context can be returned with
		// a response.
		_userData = userData;
	}
	
	
	// 소켓 리시브 스레드
	private class SocketThread extends Thread {
		private static final String TAG = "SocketThread";
		
		/**
		 * Read by receiveLoop before every packet. killThread sets it, and disconnect sets it
		 * through set_killThread.
		 */
		private boolean 	_killThread = false;
		/**
		 * True only for threads that PacketSendThread starts after reconnecting, when the client
		 * is already connected and run must skip connect.
		 */
		private boolean		_onlyReceive = false;
		
		/**
		 * Runs on the calling thread, so _normalClose, and for a full connect the pending user
		 * data, are reset before the new thread starts.
		 */
		public SocketThread(boolean onlyReceive) {
			_normalClose = false;
			_onlyReceive = onlyReceive;
			if (!onlyReceive)
				_userData = null;
		}
		
		public SocketThread() {
			this(false);
		}
		
		@Override
		public void run() {
	
			try {
				// 연결
				if (!_onlyReceive) {
					// On a successful connect, status ON is reported before the first read. On
					// failure, CONNECTION_ERR is reported and the finally block still closes the
					// client.
					if (_socketClient.connect(0)) {
						// 소켓 연결 성공 (서비스에 알림)
						_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_SOCKET_STATUS, SocketConstants.SOCKET_STATUS_ON);
						// 리시브 루프
						receiveLoop();
					} else {
						// 소켓 연결 실패 (서비스에 알림)
						_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_SOCKET_STATUS, SocketConstants.SOCKET_STATUS_CONNECTION_ERR);
					}
				} else {
					// 리시브 루프
					receiveLoop();
				}
				
			} catch (Exception e) {
				// Reached for exceptions from connect, from reads and from parsing, including an
				// OutOfMemoryError that receiveData rethrows as Exception. Each of them is
				// reported as UNKNOWN_ERR.
				TjLog.d(TAG, "c socket e_Trace");
				TjLog.d(TAG, e.getMessage());
				e.printStackTrace();
				
				// 소켓 오류 알림
				_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_SOCKET_STATUS, SocketConstants.SOCKET_STATUS_UNKNOWN_ERR);
				
			} finally {
				// 소켓접속 해지
				if (_socketClient != null) { 
					try { 
						// Runs on every way out of run: server close, broken socket or error.
						// Clearing the pending context keeps a stale request from being matched on
						// the next connection.
						_userData = null;
						_socketClient.disconnect();
						TjLog.d(TAG, "Control Socket Close");
						_socketClient = null;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		
		// 리시브 데이타 흐름 제어
		private void receiveLoop() throws Exception {
			// Each pass handles exactly one packet. receiveData returns true only when the server
			// or a reply code ends the session, while socket loss stops the loop through the flags
			// instead.
			while(!isInterrupted() && !_killThread){
				if(receiveData()){
					break;
				}
			}
		}
		

		// 수신 데이터 처리
		// return true-정상종료, false-루프 진행.
		private boolean receiveData() throws Exception {
			
			try {
				int revTemp = 0;
				// 패킷 헤더 수신 (16바이트)
				int receiveLength_PacketHeader = 16;
				// The header is read into a plain array first and copied into a little-endian
				// buffer afterwards, because partial reads need an array offset.
				ByteBuffer packetHeaderBuffer = ByteBuffer.allocate(16);
				byte[] receivePacketHeader = new byte[16];
				packetHeaderBuffer.order(ByteOrder.LITTLE_ENDIAN);
				
				int revCnt = 0;
				while (revCnt < 16) {
					TjLog.d("C receive Ready ~");
					// receive may return fewer bytes than asked, so each call asks only for what
					// is still missing at offset revCnt. Example: reads of 10 and then 6 bytes
					// make requests for 16 and then 6.
					revTemp = _socketClient.receive(receivePacketHeader, revCnt, receiveLength_PacketHeader - revCnt);
					if (revTemp > 0) {
						revCnt += revTemp;
						TjLog.d("C revCnt :" + Integer.toString(revCnt));
					} else {
						// 소켓끊김으로 스레드 종료
						TjLog.d(TAG, "socket close:" + revTemp);
						// 소켓 접속 오류 구분 (소켓 close)
						_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_SOCKET_STATUS, SocketConstants.SOCKET_STATUS_OFF);
						// 루프 중단
						killThread();
						// Returns false, but killThread has set the flag, so receiveLoop stops
						// before the next read.
						return false;
					}
				}
				
				packetHeaderBuffer.put(receivePacketHeader);
				// Rewinding sets the position back to 0. Without it, byteToObject would start
				// after the 16 bytes just written.
				packetHeaderBuffer.rewind();
				
				// 패킷 처리
				ResHeader packetHeader = new ResHeader();
				int result = packetHeader.byteToObject(packetHeaderBuffer);
				// A bad header is reported as a parse error and returns false, so the loop goes on
				// to the next read.
				if (result != ResPacketCommon.PARSE_HEADER_OK) {
					_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, result);
					return false;
				}
				
				int cmd = packetHeader.get_cmd();
				int bodyLength = packetHeader.get_bodyLength();
				
				TjLog.d(TAG, "Packet CMD:" + cmd );
				TjLog.d(TAG, "VER:" + packetHeader.get_packetVer());
				TjLog.d(TAG, "packet Type:" + packetHeader.get_packetType());
				TjLog.d(TAG, "bodyLength:" + bodyLength);
				TjLog.d(TAG, "bodyType:" + packetHeader.get_bodyType());
				
				if(bodyLength > 0) {
					// 바디데이터 수신
					int receiveLength = bodyLength;
					// 수신된 만큼 버퍼를 늘려가며 읽는다.
					byte[] bodyPacket = new byte[Math.min(receiveLength, 4096)];
					
					revCnt = 0;
					while ( revCnt < receiveLength ) {
						// The body array starts at min(bodyLength, 4096) and doubles when full,
						// capped at bodyLength. Example: a 10000-byte body grows 4096 → 8192 →
						// 10000.
						if (revCnt == bodyPacket.length) {
							bodyPacket = Arrays.copyOf(bodyPacket, (int) Math.min((long) receiveLength, bodyPacket.length * 2L));
						}
						TjLog.d(TAG, "C Body receive Ready ~");
						TjLog.d(TAG, "C Body receive bodyLength size : " + receiveLength);
						// The request never exceeds the free space of an array that is at most
						// bodyLength long, so no bytes past this packet's body are consumed.
						revTemp = _socketClient.receive(bodyPacket, revCnt, bodyPacket.length - revCnt);
						if ( revTemp > 0 ) {
							revCnt += revTemp;
							TjLog.d(TAG, "C Body revCnt :" + Integer.toString(revCnt));
						} else {
							// 소켓끊김으로 스레드 종료
							TjLog.d(TAG, "receiveData C Body receive Ready ~ revTemp" + revTemp);
							// 소켓 접속 오류 구분 (소켓 close)
							_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_SOCKET_STATUS, SocketConstants.SOCKET_STATUS_OFF);
							// 루프 중단
							killThread();
							return false;
						}
					}
					
					// When the loop ends, revCnt equals bodyLength and the array has grown to
					// exactly that length, so put fills the buffer with no overflow.
					ByteBuffer bodyPacketBuffer = ByteBuffer.allocate(receiveLength);
					bodyPacketBuffer.order(ByteOrder.LITTLE_ENDIAN);
					bodyPacketBuffer.put(bodyPacket);
					bodyPacketBuffer.rewind();
					
					// 수신패킷의 body 처리
					{
						// DATA bodies go to a parser chosen by command. MESSAGE and CODE bodies
						// are read as an int from the first bytes.
						if(packetHeader.get_bodyType() == PacketManager.BODY_TYPE_DATA) {
							
							switch(cmd) {
							case PacketCMDList.REQ_DEVICE_INFO: 
							case PacketCMDList.REQ_CHK_REC_ING_WITH_HP: 
							case PacketCMDList.REQ_SORT_MYFAVORITE_SONG:
							case PacketCMDList.INFO_SORT_MYFAVORITE_SONG:
							{
								// These commands carry a single byte, so only bodyPacket[0] is
								// used and the rest of the body is ignored.
								byte recvByte = bodyPacket[0];
								TjLog.d(TAG, "byteCode :" + recvByte);
								_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, PacketManager.BODY_TYPE_DATA, Byte.valueOf(recvByte), getUserData(cmd)));
							}
								break;
							case 3100: 
							case 3110: {
								// Packet version 1 uses ResBanjugiInfo and any other version uses
								// M20_ResBanjugiInfo. Here success is tested as a parse result
								// equal to 2.
								if(packetHeader.get_packetVer() == 1) {
									IResponsePacket packet = new ResBanjugiInfo();
									int parseResult = packet.byteToObject(bodyPacketBuffer);
									if(parseResult == 2) {
										_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, 1, packet, getUserData(cmd)));
									}else {
										_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, parseResult);
										TjLog.d(TAG, cmd + " -PARSE ERR");
									}
								}else {
									IResponsePacket packet = new M20_ResBanjugiInfo();
									int parseResult = packet.byteToObject(bodyPacketBuffer);
									if(parseResult == 2) {
										_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, 1, packet, getUserData(cmd)));
									}else {
										_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, parseResult);
										TjLog.d(TAG, cmd + " -PARSE ERR");
									}
								}
								
								break;
							}
							case PacketCMDList.INFO_DISCONNECT:
							{
								// 서버 종료 코드에 따라 알림 후 종료
								int endCode = TypeUtil.byteArrayToInt(bodyPacket, 0);
								if (endCode == PacketMSGList.INFO_3900_CODE_RESTART) {
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_SOCKET_STATUS_EXT, new ExtData(SocketConstants.SOCKET_STATUS_NORMAL_CLOSE, SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_RESTART));
									// Returning true ends receiveLoop, and the finally block in
									// run then closes the socket.
									return true;
								} else if (endCode == PacketMSGList.INFO_3900_CODE_REQ_ANOTHER_DEVICE) {
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_SOCKET_STATUS_EXT, new ExtData(SocketConstants.SOCKET_STATUS_NORMAL_CLOSE, SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_REQ_ANOTHER_DEVICE));
									return true;
								}
								// An end code that matches neither constant is reported as a plain
								// NORMAL_CLOSE with no extended detail.
								_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_SOCKET_STATUS, SocketConstants.SOCKET_STATUS_NORMAL_CLOSE);
								return true;
							}
							case PacketCMDList.INFO_MNG_MYFAVORITE_SONG: {
								// The favourite, now-song, file-list, recording-list,
								// recording-status and musical-note callbacks never call
								// getUserData. A pending context stays in _userData through these
								// responses.
								if(packetHeader.get_packetVer() == 1) {
									IResponsePacket packet = new ResMyFavoriteSongInfo();
									int parseResult = packet.byteToObject(bodyPacketBuffer);
									if(parseResult == ResPacketCommon.PARSE_DATA_OK) {
										_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, PacketManager.BODY_TYPE_DATA, packet));
									}else {
										_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, parseResult);
										TjLog.d(TAG, cmd + " -PARSE ERR");
									}
								}else {
									IResponsePacket packet = new M20_ResMyFavoriteSongInfo();
									int parseResult = packet.byteToObject(bodyPacketBuffer);
									if(parseResult == ResPacketCommon.PARSE_DATA_OK) {
										_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, PacketManager.BODY_TYPE_DATA, packet));
									}else {
										_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, parseResult);
										TjLog.d(TAG, cmd + " -PARSE ERR");
									}
								}
								
								
								break;
							}
							case PacketCMDList.INFO_MNG_MYFAVORITE_NAME:
							{
								
								if(packetHeader.get_packetVer() == 1) {
									IResponsePacket packet = new ResMyFavoriteName();
									int parseResult = packet.byteToObject(bodyPacketBuffer);
									if(parseResult == ResPacketCommon.PARSE_DATA_OK) {
										_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, PacketManager.BODY_TYPE_DATA, packet));
									}else {
										_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, parseResult);
										TjLog.d(TAG, cmd + " -PARSE ERR");
									}
								}else {
									IResponsePacket packet = new M20_ResMyFavoriteName();
									int parseResult = packet.byteToObject(bodyPacketBuffer);
									if(parseResult == ResPacketCommon.PARSE_DATA_OK) {
										_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, PacketManager.BODY_TYPE_DATA, packet));
									}else {
										_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, parseResult);
										TjLog.d(TAG, cmd + " -PARSE ERR");
									}
								}
							}
								break;
								
							// The request reply and the unsolicited notice have the same layout,
							// so both go through M20_NowSongInfo.
							case PacketCMDList.REQ_NOWSONG_INFO: 
							case PacketCMDList.INFO_NOWSONG_INFO: 
							{
								IResponsePacket packet = new M20_NowSongInfo();
								int parseResult = packet.byteToObject(bodyPacketBuffer);
								if(parseResult == ResPacketCommon.PARSE_DATA_OK) {
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, PacketManager.BODY_TYPE_DATA, packet));
								}else {
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, parseResult);
									TjLog.d(TAG, cmd + " -PARSE ERR");
								}
								
								break;
							}
							case PacketCMDList.REQ_FILE_SEND:{
								
								IResponsePacket packet = new M20_FileInfoList();
								int parseResult = packet.byteToObject(bodyPacketBuffer);
								if(parseResult == ResPacketCommon.PARSE_DATA_OK) {
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, PacketManager.BODY_TYPE_DATA, packet));
								}else {
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, parseResult);
									TjLog.d(TAG, cmd + " -PARSE ERR");
								}
								
								
								break;
							}
							case PacketCMDList.REQ_PLAY_RECORDING_SONG:
							case PacketCMDList.REQ_START_RECORDING_SONG:
							{
								IResponsePacket packet = new ResRecordSongInfo();
								int parseResult = packet.byteToObject(bodyPacketBuffer);
								if(parseResult == ResPacketCommon.PARSE_DATA_OK) {
									// Recording replies are the DATA cases, besides the
									// single-byte commands, banjugi info, sound value and the
									// default, that consume a matching pending context.
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, PacketManager.BODY_TYPE_DATA, packet, getUserData(cmd)));
								}else {
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, parseResult);
									TjLog.d(TAG, cmd + " -PARSE ERR");
								}
								
								break;
							}
							case PacketCMDList.REQ_GET_RECORDING_SONG_LIST:
							{
								IResponsePacket packet = new RecordList();
								int parseResult = packet.byteToObject(bodyPacketBuffer);
								if(parseResult == ResPacketCommon.PARSE_DATA_OK) {
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, PacketManager.BODY_TYPE_DATA, packet));
								}else {
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, parseResult);
									TjLog.d(TAG, cmd + " -PARSE ERR");
								}
								
								
								break;
							}
							case PacketCMDList.INFO_RECORDING_SONG_STATUS:
							{
								IResponsePacket packet = new RecordInfoExt();
								int parseResult = packet.byteToObject(bodyPacketBuffer);
								if(parseResult == ResPacketCommon.PARSE_DATA_OK) {
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, PacketManager.BODY_TYPE_DATA, packet));
								}else {
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, parseResult);
									TjLog.d(TAG, cmd + " -PARSE ERR");
								}
									
								break; 
							}
								
							case PacketCMDList.REQ_MUSICAL_NOTE_SETTING:
							case PacketCMDList.INFO_MUSICAL_NOTE_SETTING:
							{
								IResponsePacket packet = new RspMusicalNote();
								int parseResult = packet.byteToObject(bodyPacketBuffer);
								if(parseResult == ResPacketCommon.PARSE_DATA_OK) {
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, PacketManager.BODY_TYPE_DATA, packet));
								}else {
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, parseResult);
									TjLog.d(TAG, cmd + " -PARSE ERR");
								}
									
								break; 
							}
							case PacketCMDList.REQ_NOW_SOUND_VALUE: 
							case PacketCMDList.INFO_NOW_SOUND_VALUE: 
							{
								IResponsePacket packet = new ResSoundInfoList();
								// getUserData is called on the success path and on the failure
								// path alike. A matching pending request is therefore cleared
								// either way, and isBusy does not stay true after a bad reply.
								int parseResult = packet.byteToObject(bodyPacketBuffer);
								if(parseResult == ResPacketCommon.PARSE_DATA_OK) {
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, PacketManager.BODY_TYPE_DATA, packet, getUserData(cmd)));
								}else {
									// 대기중인 유저데이터 초기화
									getUserData(cmd);
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, parseResult);
									TjLog.d(TAG, cmd + " -PARSE ERR");
								}
								break;
							}
							default:
							{
								// Any other DATA command is delivered as the int that
								// TypeUtil.byteArrayToInt reads from the start of the body, along
								// with any matching pending context.
								int data = TypeUtil.byteArrayToInt(bodyPacket, 0);
								TjLog.d(TAG, "int data :" + data);
								_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, PacketManager.BODY_TYPE_DATA, data, getUserData(cmd)));
								break;
							}
							}
							
						}else if(packetHeader.get_bodyType() == PacketManager.BODY_TYPE_MESSAGE) {
							// Message 906 ends the session and is reported as NOT_EQUAL_PW. A
							// matching pending context is cleared first and is not delivered.
							int msg = TypeUtil.byteArrayToInt(bodyPacket, 0);
							TjLog.d(TAG, "msg :" + msg);
							if(msg == 906)
							{
								getUserData(cmd);
								_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_SOCKET_STATUS_EXT, new ExtData(SocketConstants.SOCKET_STATUS_NORMAL_CLOSE, SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_NOT_EQUAL_PW));
								return true;
							}else
							{
								_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, PacketManager.BODY_TYPE_MESSAGE, msg, getUserData(cmd)));
							}
						}else if(packetHeader.get_bodyType() == PacketManager.BODY_TYPE_CODE) {
							switch(cmd) {
							// For REQ_DEVICE_INFO, three reply codes each end the session with
							// their own close detail. Any other code is delivered as a normal
							// result.
							case PacketCMDList.REQ_DEVICE_INFO: {
								// 번호채번 요청(3000) 특수처리
								int req3000Code = TypeUtil.byteArrayToInt(bodyPacket, 0);
								TjLog.d(TAG, "req3000Code :" + req3000Code);
								if(req3000Code == PacketMSGList.RSP_3000_CODE_UNABAILABLE_APP) {
									// 서버 없음 접속 끊어버림(알림보냄)
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_SOCKET_STATUS_EXT, new ExtData(SocketConstants.SOCKET_STATUS_NORMAL_CLOSE, SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_UNAVAILABLE_APP));
									return true;
								}else if (req3000Code == PacketMSGList.RSP_3000_CODE_UNKNOWN_DEVICETYPE) {
									// 반주기 점검, 사용중 중지							
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_SOCKET_STATUS_EXT, new ExtData(SocketConstants.SOCKET_STATUS_NORMAL_CLOSE, SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_UNAVAILABLE_DEVICE));
									return true;
								}else if (req3000Code == PacketMSGList.RSP_3000_CODE_DIFF_PW) {
									// 최대 컨트롤 접속 초과(알림)
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_SOCKET_STATUS_EXT, new ExtData(SocketConstants.SOCKET_STATUS_NORMAL_CLOSE, SocketConstants.SOCKET_STATUS_NORMAL_CLOSE_NOT_EQUAL_PW));
									return true;
								}else {
									// 일반 채번완료
									_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, PacketManager.BODY_TYPE_CODE, req3000Code, getUserData(cmd)));
								}						
								break;
							}
							default:
								// Other CODE replies are delivered as an int together with any
								// matching pending context.
								int code = TypeUtil.byteArrayToInt(bodyPacket, 0);
								TjLog.d(TAG, "code :" + code);
								_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd, PacketManager.BODY_TYPE_CODE, code, getUserData(cmd)));
								break;
							}
						}
						
					}
					
				} else {
					// body없는 패킷 처리
					switch(cmd) {
					// Keep-alive is reported to the service and then answered with MSG_OK directly
					// on the receive thread, without going through a send thread.
					case PacketCMDList.REQ_SEND_ALIVE : {
						_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd,PacketManager.BODY_TYPE_NON));
						
						byte[] bytes = PacketManager.getInstance().createResMsgTypePacket(PacketCMDList.REQ_SEND_ALIVE, PacketMSGList.MSG_OK);
						_socketClient.sendTo(bytes);
						
						break;
					}
					// A body-less disconnect notice always ends the session as a plain
					// NORMAL_CLOSE.
					case PacketCMDList.INFO_DISCONNECT : {
						_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_SOCKET_STATUS, SocketConstants.SOCKET_STATUS_NORMAL_CLOSE);
						// 서버가 닫은 경우 종료
						return true;
					}
					default:
						_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(cmd,PacketManager.BODY_TYPE_NON));
						break;
					}
					
				}
			} catch (OutOfMemoryError e) {
				// An OutOfMemoryError, for example when a very large bodyLength is allocated, is
				// turned into an Exception, so run's catch reports UNKNOWN_ERR instead of the
				// error escaping the thread.
				TjLog.d( "OutOfMemoryError");
				throw new Exception("OutOfMemoryError"); 
	        } catch (Exception e) {
	        	throw e;
			}
			// Returning false keeps receiveLoop running for the next packet.
			return false;
		}
		
		
		// 스레드 킬
		private void killThread () {
			// Sets both conditions that receiveLoop checks, so the loop ends even when the caller
			// returns false.
			interrupt();
			_killThread = true; 
		}
		
		// 콜백에 따른 유저데이터를 되돌려 준다.
		// 유저데이터  초기화 한다.
		private SocketUserData getUserData(int cmd)
		{
			// Returns the pending context only if its command matches the response, then clears
			// it. On a mismatch it returns null and leaves the context in place. Example: pending
			// REQ_SET_SOUND_VALUE with response INFO_NOW_SOUND_VALUE is returned and cleared. A
			// pending command with any other response stays where it is.
			SocketUserData result = null;
			if(_userData != null) {
				// 5001 공유인증 응답건을 특별히 처리.
				// 5001 요청후 5100 응답을 받고 5001 응답을 다시 받게된다.
				// 두개 건을 콜백 처리 해야 함.
				if (cmd == PacketCMDList.INFO_NOW_SOUND_VALUE) {
					if (_userData.get_cmd() == PacketCMDList.REQ_SET_SOUND_VALUE
							|| _userData.get_cmd() == PacketCMDList.INFO_NOW_SOUND_VALUE) {
						result = _userData;
						_userData = null;
					}
				} else { 
					if(_userData.get_cmd() == cmd) {
							result = _userData;
							_userData = null;
					}
				}
			}
			return result;
		}
		
		
		/**
		 * disconnect uses this and then interrupts separately. killThread, inside the thread, does
		 * both.
		 */
		public void set_killThread(boolean _killThread) {
			this._killThread = _killThread;
		}
	}
	
	
	// 패킷 전송 스레드
	private class PacketSendThread extends Thread {
		
		private static final String TAG = "PacketSendThread";
		
		/**
		 * _cmd and _type serve only the close check after sending. The log calls use the caller's
		 * packetType.
		 */
		private int _cmd;
		private byte _type;
		private byte[] _sendData;
		
		public PacketSendThread(byte[] data) {
			this(0, (byte)0, data);
		}
		public PacketSendThread(int cmd, byte[] data) {
			this(cmd, (byte)0, data);
		}
		
		public PacketSendThread(int cmd, byte type, byte[] data) {
			_cmd = cmd;
			_type = type;
			_sendData = data;
		}
		
		
		// 소켓전송
		@Override
		public void run() {
			
			try {
				// 수신 스레드가 종료된 경우, 신규 접속 처리를 진행한다.
				if (_thread != null && !_thread.isAlive()) {
					TjLog.d(TAG, "direct connect");
					if (!tryConnection(1)) {
						_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_SOCKET_STATUS, SocketConstants.SOCKET_STATUS_RETRY_FAIL);
						return;
					}
					_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_SOCKET_STATUS, SocketConstants.SOCKET_STATUS_RETRY_OK);
					
					_thread = new SocketThread(true);
					_thread.start();
				}
				
				// Any failure here, including a client that another thread has already cleared,
				// lands in the catch below. That catch only logs and reports no status.
				_socketClient.sendTo(_sendData);
				TjLog.d(TAG, "sendData");
				
				if (chkClosePacket(_cmd, _type)) {
					TjLog.d(TAG, "chkClosePacket(_cmd, _type) in..");
					if(_socketClient != null) {
						TjLog.d(TAG, "_socketClient!=null ");
						// The flag marks the close as normal for isBusy. Closing the client from
						// this thread ends the receive thread's pending or next read.
						_normalClose = true;
						
						_socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_SOCKET_STATUS, SocketConstants.SOCKET_STATUS_NORMAL_CLOSE);
						_socketClient.disconnect();
						_socketClient = null;
					}
				}
						
			} catch (Exception e) {
				TjLog.d(TAG, e.getMessage());
				e.printStackTrace();
			}
			
		}
		
		
		// return type : true - retryCount 내에 접속성공. false - retryCount 내에 접속 실패.
		private boolean tryConnection(int retryCount) {
			boolean isOk = false;
			// createSocket disconnects any existing client, which also stops the old receive
			// thread, and then builds a new client that is not yet connected.
			createSocket();
			
			// Each failed connect or exception uses one attempt. With the retryCount of 1 used
			// here, exactly one attempt is made.
			while (retryCount > 0 ) {
				try {
					isOk =_socketClient.connect(0);
					if ( isOk ) 
						return true;
					retryCount --;
				} catch (Exception e) {
					retryCount --;
				}
			}
			return false;
		}
		
		
		// cmd, type에 따른 접속해지 유무 판단
		private boolean chkClosePacket(int cmd, byte type) {
			boolean isClose = false;
			
			switch (cmd) {
			// REQ_MNG_CONNECTION closes only with type 2, which only the five-argument
			// writeCMDToStream passes. INFO_DISCONNECT closes regardless of type.
			case PacketCMDList.REQ_MNG_CONNECTION:
				if (type == 2) {
					isClose = true;
				}
				break;
				
			case PacketCMDList.INFO_DISCONNECT:
				isClose = true;
				break;
			}
			
			return isClose;
		}
		
	}
	
	/**
	 * Fixes the socket kind that every listener callback sends as _socketKind.
	 */
	public ControlSocketManager() {
		super(SocketConstants.SOCKET_KIND_C);
	}
}
