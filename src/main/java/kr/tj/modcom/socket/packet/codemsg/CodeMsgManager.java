/*
 * Turns numeric codes into user-facing Korean messages. getCommonMsg maps server result codes from
 * PacketMSGList and always appends the code in parentheses. getSocketErrorMsg maps socket failure
 * flags 0 to 3 and formats any other flag with a fallback text.
 */
package kr.tj.modcom.socket.packet.codemsg;

public class CodeMsgManager {
	
	/**
	 * @param code check for common code (code 100~900)
	 */
	public static String getCommonMsg(int code) {
		String msg = "";
		
		switch(code) {
			case PacketMSGList.MSG_OK:
				msg = "정상적으로 처리 되었습니다.";
				break;
			case PacketMSGList.MSG_900:
			case PacketMSGList.MSG_901:
			case PacketMSGList.MSG_902:
			case PacketMSGList.MSG_903:
			case PacketMSGList.MSG_904:
				msg = "패킷 처리 중 오류가 발생 하였습니다.";
				break;
			case PacketMSGList.MSG_905:
				msg = "패킷 버전이 상이합니다.";
				break;
			case PacketMSGList.MSG_906:
				msg = "패킷 패스워드가 상이 합니다.";
				break;
			default:
				msg = "해당 기능이 알 수 없는 이유로 처리 되지 않았습니다.";
				break;
		}
		
		// getCommonMsg(903) gives the packet-error text plus "(903)". An unlisted code such as 123
		// gives the default text plus "(123)".
		msg += "("+code+")";
		
		return msg;
	}
	
	public static String getSocketErrorMsg(int flag) {
		String msg = "";
		
		// Each message embeds the flag. For example, flag 2 ends with "(2)" and flag 7 falls to
		// the default format as "(code:7)".
		switch(flag) {
			case 1:
				msg = "패킷 송/수신 중에 알수 없는 에러가 발생 하였습니다.("+flag+")";
				break;
			case 2:
				msg = "통신 연결이 종료 되었습니다.("+flag+")";
				break;
			case 3:
				msg = "통신 연결을 실패 하엿습니다.("+flag+")";
				break;
			case 0:
				msg = "파일 송/수신이 취소 되었습니다.("+flag+")";
				break;
			default:
				msg = String.format("소캣 패킷 송/수신 중에 알수 없는 예외 발생 (code:%d)", flag);
				break;
		}
		
		return msg;
	}

}
