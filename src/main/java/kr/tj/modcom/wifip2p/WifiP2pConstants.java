package kr.tj.modcom.wifip2p;

public class WifiP2pConstants {
	/*
	 * 상태값
	 */
	public static final int STATUS_INITIALIZING = 0; //초기화 시작
	public static final int STATUS_MAKING_CHANNEL = 1; //채널 생성 체크
	public static final int STATUS_CHANNEL_DISCONNECT = 2; //채널 끊김, 이때는 초기화
	/**
	 * 102 groups this value with the reset states (101, 103) rather than the channel states around
	 * it, so the status numbers do not follow step order.
	 */
	public static final int STATUS_CHECK_WIFI_STATUS = 102; //WIFI 상태 체크, 초기 시작시만 
	public static final int STATUS_CHANNEL_CONNECTED = 4; // 채널 연결됨
	public static final int STATUS_CHANNEL_MAC_IS_EMPTY = 5; // 채널 연결 확인 실패, mac address 값이 지정되지 않음.
	public static final int STATUS_DISCOVER_PEERS_ING = 11; // 피어 검색 중
	public static final int STATUS_DISCOVER_PEERS_FAILED = 12; // 피어 검색 실패
	public static final int STATUS_DISCOVER_PEERS_SUCCESS = 14; // 피어 검색 성공
	public static final int STATUS_FIRST_REQUEST_PEERS = 21; // 피어 리스트 요청 실패 후, 다시 받아야 함
	public static final int STATUS_REQUEST_PEERS = 22; // 최초 피어 리스트 요청 
	public static final int STATUS_REQUEST_PEERS_ING = 23; // 피어 리스트 요청 중
	public static final int STATUS_PEER_LIST_RECEIVED = 24; // 피어 정보 받음
	public static final int STATUS_PEER_LIST_SELECT_ING = 25; // 피어 정보 선택 중
	public static final int STATUS_PEER_LIST_SELECTED = 26; // 피어 선택이 됨
	public static final int STATUS_PEER_LIST_CANCEL_SELECT = 27; // 피어 선택을 취소 함
	public static final int STATUS_PEER_LIST_FAILED = 29; // 피어 리스트를 받는데 실패 함.
	
	/**
	 * 상태값 추가
	 */
	public static final int STATUS_REQUEST_CONNECTION_INFO = 41;
	public static final int STATUS_REQUEST_CONNECTION_INFO_ING = 42;
	public static final int STATUS_CONNECTION_INFO_FAILED = 43;
	public static final int STATUS_CONNECTION_INFO_AVAILABLE = 44;
	public static final int STATUS_CONNECTED_GROUP_AS_OWNER = 51;
	public static final int STATUS_CONNECTED_GROUP_AS_CLIENT = 52;
	public static final int STATUS_CONNECTED_TO_UNKNOWN = 53;
	/**
	 * 49 sits among the connection-info values (41-44). These numbers are labels for equality
	 * checks, not an ordering.
	 */
	public static final int STATUS_DISCONNECTION_PEER = 49;
	
	
	public static final int STATUS_CONNECT_PEER = 31; // 피어 연결 시작  (priority)
	public static final int STATUS_CONNECT_PEER_ING = 32; // 피어 연결 nego를 시도함.
	public static final int STATUS_CONNECT_PEER_FAILED = 33; // 피어 연결 실패 
	public static final int STATUS_CONNECT_PEER_SUCCESS = 34; // 피어 연결 성공 
	public static final int STATUS_CONNECT_PEER_NEGOTIATION_FAILED = 35; // 피어 연결 nego 실패
	
	public static final int STATUS_RESET_WIFI = 101; // WIFI 재설정(껏다 켬)
	public static final int STATUS_WAIT_AFTER_RESET_WIFI = 103; // WIFI 재설정 후 대기
	
	public static final int STATUS_THREAD_SKIP = 999; // 채널 리스너를 스킵함.
	public static final int STATUS_THREAD_END = 900; // 스레드 종료
	public static final int STATUS_P2P_CONNECTION_SUCCESS = 1000; // P2P 연결 성공
	/**
	 * -1 keeps the ready state apart from every other status, all of which are zero or positive.
	 */
	public static final int STATUS_READY = -1; // 준비상태

	/**
	 * Callback 값<br>
	 * ##BroadCast Name, 00:메시지 번호, [발생시점!!]<br>
	 * <br>
	 * STATUS_CHANNEL_DISCONNECT=2 - #받지 않음, 실제 받았으나 사용하지 않음<br>
	 * CALLBACK_MSG_REQUEST_SELECT_WIFIP2P=100 - #채널접속실패<br>
	 * CALLBACK_MSG_WIFIP2P_CONN_OFF_TIMEOUT=21 - #채널접속실패##<br>
	 * 
	 * CALLBACK_MSG_WIFIP2P_REQ_PEER_CONINFO_TIMEOUT=16 - #P2P 연결실패<br>
	 * CALLBACK_MSG_WIFIP2P_PEER_CONN_FAIL=17 - #P2P 연결실패<br>
	 * CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT_1=91 - #P2P 연결실패<br>
	 * 
	 * CALLBACK_MSG_WIFIP2P_CONN_ON=3 - #P2P 연결 시작<br>
	 *<br>
	 */
	public static final int CALLBACK_MSG_WIFIP2P_STATUS_OFF = 0;
	public static final int CALLBACK_MSG_WIFIP2p_STATUS_ON = 1;
	public static final int CALLBACK_MSG_WIFIP2P_CONN_OFF = 2;
	public static final int CALLBACK_MSG_WIFIP2P_CONN_ON = 3;
	public static final int CALLBACK_MSG_WIFIP2P_PEER_NOT = 4;
	public static final int CALLBACK_MSG_WIFIP2P_PEER_LIST_FAIL = 5;
	public static final int CALLBACK_MSG_WIFIP2P_PEER_SELECT = 6;
	public static final int CALLBACK_MSG_WIFIP2P_PEER_SELECT_TIMEOUT = 7;
	public static final int CALLBACK_MSG_WIFIP2P_PEER_SELECT_CANCEL = 8;
	public static final int CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT = 9;
	public static final int CALLBACK_MSG_WIFIP2P_STATUS_INI = 10;
	public static final int CALLBACK_MSG_WIFIP2P_SKIP_TIMEOUT = 11;
	public static final int CALLBACK_MSG_WIFIP2P_CONN_CANCLE = 12;
	public static final int CALLBACK_MSG_REQUEST_MAC_ISEMPTY = 15;
	public static final int CALLBACK_MSG_WIFIP2P_REQ_PEER_CONINFO_TIMEOUT = 16;
	public static final int CALLBACK_MSG_WIFIP2P_PEER_CONN_FAIL = 17;
	public static final int CALLBACK_MSG_REQUEST_SELECT_WIFIP2P = 100;
	/**
	 * Same value as CALLBACK_MSG_WIFIP2P_CONN_CANCLE (12), so a receiver cannot tell the two
	 * apart, and one switch cannot have both as case labels.
	 */
	public static final int CALLBACK_MSG_WIFI_PAIRING_CANCLE = 12;
	/**
	 * Same value as CALLBACK_MSG_WIFIP2P_PEER_NOT (4), with the same limits.
	 */
	public static final int CALLBACK_MSG_WIFI_PAIRING_NOT = 4;
	public static final int CALLBACK_MSG_WIFIP2P_CONN_OFF_TIMEOUT = 21;
	/**
	 * 14 is also STATUS_DISCOVER_PEERS_SUCCESS, so a number means nothing without knowing whether
	 * it is a status or a callback.
	 */
	public static final int CALLBACK_MSG_WIFIP2P_CONN_DISCONNECT = 14;
	public static final int CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT_1 = 91;

	// timeout 체크 상수
	public static final long NETWORK_P2P_PEERS_CHANGE_TIMEOUT = (10000L * 3); //디스커버 피어 관련
	/**
	 * Values are milliseconds, as the 30-second note on NETWORK_CONNECTION_REQUEST_TIMEOUT shows.
	 * 10000L * 3 above is 30 s, and this one is 20 s.
	 */
	public static final long NETWORK_P2P_PEERS_SELECT_TIMEOUT = (10000L * 2); //피어리스트 요청 
	/**
	 * 10000L * 1 = 10 s, for both this limit and the reset wait.
	 */
	public static final long NETWORK_SKIP_TIMEOUT = (10000L * 1); // 상태 스킵 제한
	public static final long NETWORK_WAITING_WIFI_RESET = (10000L * 1); // WIFI 재설정 대기
	public static final long NETWORK_CONNECTION_REQUEST_TIMEOUT = 30000; // 연결 요청 제한 30초
	/**
	 * 10000L * 3 = 30000, the same 30 s as the connection request limit.
	 */
	public static final long NETWORK_CONNECTION_TIMEOUT = (10000L * 3); // 피어 연결시 제한 시간
}
