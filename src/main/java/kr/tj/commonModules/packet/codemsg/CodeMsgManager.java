/*
 * Turns numeric codes into Korean messages for the user. getCommonMsg maps the packet result codes
 * in PacketMSGList, and getSocketErrorMsg maps the socket sub-status codes in SocketConstants.
 * Both methods are static and keep no state, and every message ends with the code itself. Any
 * value they do not list gets a generic fallback text instead of an exception.
 */
package kr.tj.commonModules.packet.codemsg;

import kr.tj.commonModules.packet.constant.SocketConstants;

public class CodeMsgManager {
    // 공통 에러 코드 List
    public static String getCommonMsg(int packetErrorCode) {
        String errorMsg = "";
        switch (packetErrorCode) {
            case PacketMSGList.MSG_OK:
                errorMsg = "정상적으로 처리 되었습니다.(" + packetErrorCode + ")";
                break;
            // Codes 900 through 904 share one processing-failure text, so only the appended number
            // tells them apart; for example, 902 yields that text ending in (902).
            case PacketMSGList.MSG_900:
            case PacketMSGList.MSG_901:
            case PacketMSGList.MSG_902:
            case PacketMSGList.MSG_903:
            case PacketMSGList.MSG_904:
                errorMsg = "패킷 처리 중 오류가 발생 하였습니다.(" + packetErrorCode + ")";
                break;
            case PacketMSGList.MSG_905:
                errorMsg = "패킷 버전이 상이합니다.(" + packetErrorCode + ")";
                break;
            case PacketMSGList.MSG_906:
                errorMsg = "패킷 패스워드가 상이 합니다.(" + packetErrorCode + ")";
                break;
            // Any unlisted value lands here, including other PacketMSGList codes such as 3400.
            default:
                errorMsg = "해당 기능이 알 수 없는 이유로 처리 되지 않았습니다.(" + packetErrorCode + ")";
                break;
        }
        return errorMsg;
    }

    // 소켓 에러 코드
    public static String getSocketErrorMsg(int socketMsgType) {
        String msg = "";
        switch (socketMsgType) {
            case SocketConstants.SUB_THREAD_ISINTERRUPT:
                msg = "파일 송/수신이 취소 되었습니다.(" + socketMsgType + ")";
                break;
            case SocketConstants.SUB_UNKNOWN_EXCEPTION:
                msg = "패킷 송/수신 중에 알수 없는 에러가 발생 하였습니다.(" + socketMsgType + ")";
                break;
            case SocketConstants.SUB_CLOSE_SOCKET:
                msg = "통신 연결이 종료 되었습니다.(" + socketMsgType + ")";
                break;
            case SocketConstants.SUB_CONNECTION_ERR:
                msg = "통신 연결을 실패 하엿습니다.(" + socketMsgType + ")";
                break;
            // This fallback uses a (code:%d) suffix instead of the plain parentheses in the other
            // branches, so 9 produces text ending in (code:9).
            default:
                msg = String.format("소캣 패킷 송/수신 중에 알수 없는 예외 발생 (code:%d)", socketMsgType);
                break;
        }
        return msg;
    }
}
