/*
 * Turns Wi-Fi P2P status codes into message text taken from string resources. Each static method
 * takes an int code and a Resources object, picks a string with a switch over compile-time
 * constants, and returns it. getWifiExceptionMsg covers connection and peer errors and has a
 * generic fallback. getWifiServiceToActivityMsg covers service close and disconnect results and
 * has no fallback.
 */
package kr.tj.m10_realmasterassist.net;

import android.content.res.Resources;

import kr.tj.commonModules.R;
import kr.tj.modcom.wifip2p.WifiP2pConstants;

public class MsgManager {
	/**
	 * Most branches append the code in parentheses to the resource text, so a code of 5 yields
	 * that text followed by "(5)".
	 */
	public static String getWifiExceptionMsg(int type, Resources resrc) {
		String strMsg = "";
		
		// Case labels are compile-time constants from WifiP2pConstants, and two labels with the
		// same value would stop the switch from compiling, so a new code needs a distinct value.
		switch (type) {
			case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_STATUS_OFF:
				strMsg = resrc.getString(R.string.strtoast_common_wifip2p_state_off) + "(" + type + ")";
				break;
				
			case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_OFF:
				strMsg = resrc.getString(R.string.strtoast_common_wifip2p_conn_off) + "(" + type + ")";
				break;
				
			case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_NOT: // 단말 리스트에서 없는 peer
				strMsg = resrc.getString(R.string.strtoast_common_wifip2p_peer_not) + "(" + type + ")";
				break;
				
			case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_LIST_FAIL: // peer list 가져오기 실패
				strMsg = resrc.getString(R.string.strtoast_common_wifip2p_peer_list_fail) + "(" + type + ")";
				break;
				
			case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT_TIMEOUT:
				strMsg = resrc.getString(R.string.strtoast_common_wifip2p_peer_sel_timeout) + "(" + type + ")";
				break;
				
			// Uses the same text as CONN_CANCLE below, so the two cancel paths differ only by the
			// appended code.
			case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT_CANCEL:
				strMsg = resrc.getString(R.string.strtoast_common_wifip2p_sel_cancel) + "(" + type + ")";
				break;
				
			case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT: //  접속 시도 Timeout (P2P 연결 시간 초과)
				strMsg = resrc.getString(R.string.strtoast_common_wifip2p_peer_conn_timeout) + "(" + type + ")";
				break;
				
			case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_STATUS_INI:
				strMsg = resrc.getString(R.string.strtoast_common_wifip2p_state_ini) + "(" + type + ")";
				break;
			
			case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_CANCLE:	// 요청중 취소
				strMsg = resrc.getString(R.string.strtoast_common_wifip2p_sel_cancel) + "(" + type + ")";
				break;
				
			case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_DISCONNECT:	// 정상접속 -> 종료
				strMsg = resrc.getString(R.string.strtoast_common_wifip2p_conn_disconnect) + "(" + type + ")";
				break;
				
			case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_REQ_PEER_CONINFO_TIMEOUT:
				// Here the code is inserted by String.format rather than appended, so the code
				// appears only if the resource string holds an integer placeholder such as %d;
				// without one, the code is silently dropped.
				strMsg = String.format(resrc.getString(R.string.strtoast_common_wifip2p_req_peer_coninfo_timeout), type);
				break;
				
			case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_FAIL: // peer 접속 실패
				// Formatted the same way as REQ_PEER_CONINFO_TIMEOUT above.
				strMsg = String.format(resrc.getString(R.string.strtoast_common_wifip2p_peer_conn_fail), type);
				break;
				
			case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT_1:	// 접속 시도 Timeout (P2P 연결 시간 초과)
				strMsg = resrc.getString(R.string.strtoast_common_wifip2p_peer_conn_timeout1) + "(" + type + ")";
				break;

			default:
				// Any code not matched above falls here and gets a formatted generic message, so
				// this method never returns the initial empty string.
				strMsg = String.format(resrc.getString(R.string.strtoast_common_wifip2p_conn_default), type);
				break;
		
		}
		
		return strMsg;
	}
	
	/**
	 * @출력메세지 Get
	 * @param type : 상태구분 값
	 * @return String : 상태에 따른 메세지 */
	public static String getWifiServiceToActivityMsg(int type, Resources resrc) {
		// Unlike getWifiExceptionMsg there is no default branch, so a code outside the five listed
		// cases returns this empty string and an empty result means the code was not recognized.
		String strMsg = "";
		
		switch (type ) {
		// Only this case appends the code; the four close-related cases return the plain resource
		// text.
		case WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_NORMAL_DISCONECTED :
			// 정상 종료
			strMsg = resrc.getString(R.string.strtoast_common_wifip2p_normal_disconnect) + "(" + type + ")";
			break;
		case WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_START_BS :
			// Close 메세지 성공
			strMsg = resrc.getString(R.string.strtoast_common_wifip2p_close_start_bs);
			break;
		case WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_NOT_EQUAL_PW:
			// 현재 DB 암호와 입력한 암호가 다를때
			strMsg = resrc.getString(R.string.strtoast_common_wifip2p_close_not_equal_pw);
			break;
		case WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE:
			// Close 요청 다른 기기에서 다시 Open 접속 요청
			strMsg = resrc.getString(R.string.strtoast_common_wifip2p_close_req_another_device);
			break;
			
		case WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_RESTART:
			strMsg = resrc.getString(R.string.strtoast_common_wifip2p_close_restart);
			break;
		}
		return strMsg;
	}

}
