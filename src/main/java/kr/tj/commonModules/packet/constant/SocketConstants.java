package kr.tj.commonModules.packet.constant;

/**
 * 소켓 정보에 관리한 constants상수 공통 코드 클래스
 */
public class SocketConstants {

    // 태블릿 서버의 소켓 정보 관리를 위한 상수 constanst
    public static final int SOCKET_KIND_C = 0;
    public static final int SOCKET_KIND_D = 1;
    public static final int SOCKET_KIND_S = 2;
    public static final int SOCKET_KIND_D_FOR_SERVER = 3;

    // 태블릿 서버의 소켓 서버와 IP 및 Port 설정 정보 constants
    public static final int SERVER_PORT = 9999;  // 태블릿 접속을 위한 연결된 서버의 Port
    public static final int SERVER_CONTROL_SOCKET_PORT = 7070;  // 연결된 Server의 C 소켓 접속을 위한 Port
    public static final int SERVER_DATA_SOCKET_PORT = 7071;  // 연결된 Server의 D 소켓 접속을 위한 Port
    public static final int SERVER_SERVER_SOCKET_PORT = 7788;  // 연결된 Server의 S 소켓 접속을 위한 Port
    public static final int SERVER_STREAMING_SERVER_PORT = 7072;
    public static final int BROADCAST_PORT = 7040;
    public static final String SERVER_IP_T = "203.0.113.1";
    public static final String SERVER_IP_B = "203.0.113.2";
    public static final String SERVER_IP_R = "203.0.113.3";


    public static final int SOCKET_STATUS_OFF = 0;
    public static final int SOCKET_STATUS_ON = 1;
    public static final int SOCKET_STATUS_CONNECTION_ERR = 2;
    /**
     * These hold the same 31 to 33 as the NORMAL_CLOSE_ forms below, so a status value cannot show
     * which of the two names was used.
     */
    public static final int SOCKET_STATUS_CLOSE_UNAVAILABLE_APP = 31;
    public static final int SOCKET_STATUS_CLOSE_UNAVAILABLE_DEVICE = 32;
    public static final int SOCKET_STATUS_CLOSE_ALL_LINE_BUSY = 33;
    /**
     * Close reasons 31 to 37 extend this value 3 with a second digit.
     */
    public static final int SOCKET_STATUS_NORMAL_CLOSE = 3;
    public static final int SOCKET_STATUS_NORMAL_CLOSE_UNAVAILABLE_APP = 31;
    public static final int SOCKET_STATUS_NORMAL_CLOSE_UNAVAILABLE_DEVICE  = 32;
    public static final int SOCKET_STATUS_NORMAL_CLOSE_ALL_LINE_BUSY = 33;
    public static final int SOCKET_STATUS_NORMAL_CLOSE_NOT_EQUAL_PW = 34;
    public static final int SOCKET_STATUS_NORMAL_CLOSE_RESTART = 35;
    public static final int SOCKET_STATUS_NORMAL_CLOSE_START_BS = 36;
    public static final int SOCKET_STATUS_NORMAL_CLOSE_REQ_ANOTHER_DEVICE = 37;
    public static final int SOCKET_STATUS_RETRY_FAIL = 4;
    public static final int SOCKET_STATUS_RETRY_OK = 5;
    public static final int SOCKET_STATUS_REQ_CLOSE_FROM_OTHER = 6;
    public static final int SOCKET_STATUS_UNKNOWN_ERR = 7;

    // SOCKET SUB 상태 타입 constants
    public static final int SUB_THREAD_ISINTERRUPT = 0;
    public static final int SUB_UNKNOWN_EXCEPTION = 1;
    public static final int SUB_CLOSE_SOCKET = 2;
    public static final int SUB_CONNECTION_ERR = 3;

    // 소켓 데이터 패킷 송신시 전제 msgType과 수신시 전체 msgType
    public static final int MSGTYPE_ERROR_CODE = 100;
    public static final int MSGTYPE_SOCKET_STATUS = 101;              // 소켓 상태 메시지
    /**
     * This type sits at 110, outside the 100 to 109 run of the other message types.
     */
    public static final int MSGTYPE_SOCKET_STATUS_EXT = 110;    // 소켓 상태 확장 메세지

    public static final int MSGTYPE_PACKET_DATA = 102;
    public static final int MSGTYPE_RECORD_FILES = 103;

    // 일반 파일 & 소켓 파일  업다운 로딩 처리 코드
    public static final int MSGTYPE_FILE_DOWN = 104;
    public static final int MSGTYPE_FILE_UPLOAD = 105;

    // 서버에 싱크 송신을 요청한 경우
    public static final int MSGTYPE_SEND_SYNC = 106;
    public static final int MSGTYPE_PACKET_PARSE_ERR = 107;
    public static final int MSGTYPE_PAIRING = 109;

    // 태블릿 - 반주기 Pairing Status Code
    public static final int PAIRING_SOCKET_LISTEN = 0;
    public static final int PAIRING_SOCKET_CLOSE = 1;
    public static final int PAIRING_DATA_RECIEVED = 2;
    public static final int PAIRING_SOCKET_ACCEPT_TIMEOUT = 3;

    // 파일 송신 상태 코드
    public static final int SUB_CODE_FILE_OPEN_ERR = 0;
    public static final int SUB_CODE_FILE_START_ALL = 1;
    public static final int SUB_CODE_FILE_START = 2;
    public static final int SUB_CODE_FILE_PROCESS = 3;
    public static final int SUB_CODE_FILE_END = 4;
    public static final int SUB_CODE_FILE_ERR = 5;
    /**
     * Set apart at 10 from the per-file steps 0 to 5.
     */
    public static final int SUB_CODE_FILE_DOWN_ALL = 10;

}
