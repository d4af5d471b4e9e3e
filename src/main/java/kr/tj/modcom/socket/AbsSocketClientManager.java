/*
 * Base for socket managers: stores the socket type, server address, read kind and a listener that
 * subclasses use when they open sockets and report results. setSocketInfo fills the address
 * fields, so it must run before a subclass builds its client from them, as
 * BroadCastSocketManager.createSocket does. CallBackData and ExtData are constructor-filled
 * holders with getters only, each shorter constructor passing null for the omitted fields.
 */
package kr.tj.modcom.socket;

import kr.tj.modcom.socket.struct.SocketUserData;

public abstract class AbsSocketClientManager {
	public static final int SOCKET_TYPE_UDP_CLIENT = 0;
	public static final int SOCKET_TYPE_TCP_CLIENT = 1;
	public static final int SOCKET_TYPE_BROADCAST = 2;
	
	public static final int SOCKET_READ_TYPE_ALWAY = 0;
	public static final int SOCKET_READ_TYPE_EACHTIME = 1;
	
	protected int _socketType;
	protected String _serverIp;
	protected int _serverPort;
	/**
	 * Fixed by the constructor; the no-argument form picks SOCKET_READ_TYPE_ALWAY.
	 */
	protected int _socketKind;
	
	protected ISocketToServiceListener _socketToServiceListener = null;
	
	/**
	 * TCP, UDP 소켓에 대한 정보 셋팅
	 * 
	 * @param socketType  SOCKET_TYPE_BROADCAST, SOCKET_TYPE_TCP_CLIENT, SOCKET_TYPE_UDP_CLIENT
	 * @param serverIp	socket server IP
	 * @param serverPort socket server Port
	 */
	public void setSocketInfo(int socketType, String serverIp , int serverPort) {
		_socketType = socketType;
		_serverIp = serverIp;
		_serverPort = serverPort;
	}
	
	public abstract void disconnect();
	
	public AbsSocketClientManager(int socketKind) {
		_socketKind = socketKind;
	}
	
	public AbsSocketClientManager() {
		this(SOCKET_READ_TYPE_ALWAY);
	}
	
	/**
	 * 서비스 리스너 등록
	 * @param socketToServiceListener
	 */
	public void setServiceListener(ISocketToServiceListener socketToServiceListener) {
		_socketToServiceListener = socketToServiceListener;
	}
	
	
	/**
	 * Result carried with a command and sub-code; data and user data are null when the shorter
	 * constructors are used.
	 */
	public static class CallBackData {
		int _cmd;
		int _subCode;
		Object _data;
		SocketUserData _userData;
		
		public CallBackData(int cmd, int subCode) {
			this(cmd, subCode, null, null);
		}
		
		public CallBackData(int cmd, int subCode, Object data) {
			this(cmd, subCode, data, null);
		}
		
		public CallBackData(int cmd, int subCode, Object data, SocketUserData userData) {
			_cmd = cmd;
			_subCode = subCode;
			_data = data;
			_userData = userData;
		}

		public int get_cmd() {
			return _cmd;
		}

		public int get_subCode() {
			return _subCode;
		}

		public Object get_data() {
			return _data;
		}

		public SocketUserData get_userData() {
			return _userData;
		}
		
	}
	
	/**
	 * Like CallBackData but with a single code and an untyped user object.
	 */
	public static class ExtData {
		int _code;
		Object _data;
		Object _userData;
		
		public ExtData(int code) {
			this(code, null, null);
		}
		
		public ExtData(int code, Object data) {
			this(code, data, null);
		}
		
		public ExtData(int code, Object data, Object userData) {
			_code = code;
			_data = data;
			_userData = userData;
		}

		public int get_code() {
			return _code;
		}

		public Object get_data() {
			return _data;
		}

		public Object get_userData() {
			return _userData;
		}
	}

}
