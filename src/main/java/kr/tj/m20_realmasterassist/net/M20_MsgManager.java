/*
 * Turns numeric Wi-Fi Direct status codes into localized toast text taken from Android string
 * resources. getWifiExceptionMsg covers connection-phase codes from WifiP2pConstants and falls
 * back to a generic text for any other code. getWifiServiceToActivityMsg covers post-connection
 * codes defined on M20_WifiP2pManagerService and returns an empty string for any code it doesn't
 * list. Both are stateless static lookups that need only a Resources instance from the caller.
 */
package kr.tj.m20_realmasterassist.net;

import android.content.res.Resources;

import kr.tj.commonModules.R;
import kr.tj.modcom.wifip2p.WifiP2pConstants;

public class M20_MsgManager {
    //직접 연결 예외 메세지
    public static String getWifiExceptionMsg(int exType, Resources res)
    {
        String strRtn = "";
        switch (exType)
        {
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_STATUS_OFF:
                // Most codes give the resource text with the code appended in parentheses, so the
                // message always carries the raw number; for example, a code of 5 would read
                // "<text>(5)".
                strRtn = res.getString(R.string.strtoast_common_wifip2p_state_off)+"("+exType+")";
                break;

            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_OFF:
                strRtn = res.getString(R.string.strtoast_common_wifip2p_conn_off)+"("+exType+")";
                break;

            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_NOT:
                strRtn = res.getString(R.string.strtoast_common_wifip2p_peer_not)+"("+exType+")";
                break;

            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_LIST_FAIL:
                strRtn = res.getString(R.string.strtoast_common_wifip2p_peer_list_fail)+"("+exType+")";
                break;

            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT_TIMEOUT:
                strRtn = res.getString(R.string.strtoast_common_wifip2p_peer_sel_timeout)+"("+exType+")";
                break;

            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT_CANCEL:
                // This text is also used by CONN_CANCLE below, so the two cases differ only by the
                // appended code.
                strRtn = res.getString(R.string.strtoast_common_wifip2p_sel_cancel)+"("+exType+")";
                break;

            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT:
                strRtn = res.getString(R.string.strtoast_common_wifip2p_peer_conn_timeout)+"("+exType+")";
                break;

            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_STATUS_INI:
                strRtn = res.getString(R.string.strtoast_common_wifip2p_state_ini)+"("+exType+")";
                break;

            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT_1:
                strRtn = res.getString(R.string.strtoast_common_wifip2p_peer_conn_timeout1)+"("+exType+")";
                break;

            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_FAIL:
                // Here the resource text itself is the format string and exType is its only
                // argument, so where the code appears, if at all, depends on that text rather than
                // on a fixed suffix.
                strRtn = String.format(res.getString(R.string.strtoast_common_wifip2p_peer_conn_fail),exType);
                break;

            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_REQ_PEER_CONINFO_TIMEOUT:
                strRtn = String.format(res.getString(R.string.strtoast_common_wifip2p_req_peer_coninfo_timeout),exType);
                break;

            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_DISCONNECT:
                strRtn = res.getString(R.string.strtoast_common_wifip2p_conn_disconnect)+"("+exType+")";
                break;

            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_CANCLE://PEER_SELF_DEL
                strRtn = res.getString(R.string.strtoast_common_wifip2p_sel_cancel)+"("+exType+")";
                break;

            default:
                // Any code not matched above gets the generic text formatted with that code, so
                // every code maps to some resource text.
                strRtn = String.format(res.getString(R.string.strtoast_common_wifip2p_conn_default),exType);
                break;
        }
        return strRtn;
    }
    //연결 이후 데이터 처리 메세지 및 수신데이터 처리 메세지
    public static String getWifiServiceToActivityMsg(int ghType, Resources res)
    {
        // Stays empty when ghType matches none of the cases, because this switch has no default;
        // callers receive "" for unknown codes.
        String strRtn = "";
        switch (ghType)
        {
            case M20_WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_NORMAL_DISCONECTED:
                strRtn = res.getString(R.string.strtoast_common_wifip2p_normal_disconnect)+"("+ghType+")";
                break;
            case M20_WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE:
                // Unlike the normal-disconnect case, this reason and the password, restart and
                // start-bs reasons show the text without the code appended.
                strRtn = res.getString(R.string.strtoast_common_wifip2p_close_req_another_device);
                break;
            case M20_WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_APP:
                // This case and the next read from the app's own R class rather than the shared
                // module's, and they append the code.
                strRtn = res.getString(kr.tj.m20_realmasterassist.R.string.req_3000_code_unavailable_app)+"("+ghType+")";
                break;
            case M20_WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_DEVICE:
                strRtn = res.getString(kr.tj.m20_realmasterassist.R.string.req_3000_code_unknown_devicetype)+"("+ghType+")";
                break;
            case M20_WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_NOT_EQUAL_PW:
                strRtn = res.getString(R.string.strtoast_common_wifip2p_close_not_equal_pw);
                break;
            case M20_WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_RESTART:
                strRtn = res.getString(R.string.strtoast_common_wifip2p_close_restart);
                break;
            case M20_WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_START_BS:
                strRtn = res.getString(R.string.strtoast_common_wifip2p_close_start_bs);
                break;
        }
        return strRtn;
    }
}
