/*
 * Turns numeric Wi-Fi Direct reason codes and status codes into readable text taken from the app's
 * string resources. Both methods are static and keep no state, so the caller supplies the
 * Resources to resolve against and can call either one at any time.
 */
package kr.tj.realmasterassist.net;

import android.content.res.Resources;

import kr.tj.realmasterassist.R;

public class MsgManager {
    /**
     * Maps a reason code to its message, and most cases append the code in parentheses. For
     * example, reason 5 yields the peer-list-failure string followed by "(5)". Codes 8 and 12
     * produce the same message text and differ only in the number shown.
     */
    public static String getWifiExceptionMsg(int reason, Resources resource){
        String strTemp = "";
        switch (reason) {
            case 0:
                strTemp = resource.getString(R.string.strtoast_common_wifip2p_state_off) + "("+reason+")";
                break;
            case 2:
                strTemp = resource.getString(R.string.strtoast_common_wifip2p_conn_off) + "("+reason+")";
                break;
            case 4:
                strTemp = resource.getString(R.string.strtoast_common_wifip2p_peer_not) + "("+reason+")";
                break;
            case 5:
                strTemp = resource.getString(R.string.strtoast_common_wifip2p_peer_list_fail) + "("+reason+")";
                break;
            case 7:
                strTemp = resource.getString(R.string.strtoast_common_wifip2p_peer_sel_timeout) + "("+reason+")";
                break;
            case 8:
                strTemp = resource.getString(R.string.strtoast_common_wifip2p_sel_cancel) + "("+reason+")";
                break;
            case 9:
                strTemp = resource.getString(R.string.strtoast_common_wifip2p_peer_conn_timeout) + "("+reason+")";
                break;
            case 10:
                strTemp = resource.getString(R.string.strtoast_common_wifip2p_state_ini) + "("+reason+")";
                break;
            case 12:
                strTemp = resource.getString(R.string.strtoast_common_wifip2p_sel_cancel) + "("+reason+")";
                break;
            case 14:
                strTemp = resource.getString(R.string.strtoast_common_wifip2p_conn_disconnect) + "("+reason+")";
                break;
            case 16:
                // Here the resource string is a format pattern, so the code is placed by
                // String.format where the pattern puts its placeholder instead of being appended
                // at the end.
                strTemp = String.format(resource.getString(R.string.strtoast_common_wifip2p_req_peer_coninfo_timeout), reason);
                break;
            case 17:
                strTemp = String.format(resource.getString(R.string.strtoast_common_wifip2p_peer_conn_fail), reason) ;
                break;
            case 91:
                strTemp = resource.getString(R.string.strtoast_common_wifip2p_peer_conn_timeout1) + "("+reason+")";
                break;
            default:
                // Every code not listed above, including negatives and values such as 1, 3, 6, 11
                // and 13, is formatted into the default pattern, so this method never returns an
                // empty string.
                strTemp = String.format(resource.getString(R.string.strtoast_common_wifip2p_conn_default), reason);
                break;
        }
        return strTemp;
    }

    /**
     * Maps a status code to a message. Only code 0 gets the number appended, and codes with no
     * case (2, 3, 4 and anything above 7) leave the result as the empty string, which a caller can
     * test for before showing anything.
     */
    public static String getWifiServiceToActivityMsg(int whatCode, Resources resource){
        String strResult = "";

        switch (whatCode)
        {
            case 0:
                strResult = resource.getString(R.string.strtoast_common_wifip2p_normal_disconnect)+ "(" + whatCode + ")";
                break;
            case 1:
                strResult = resource.getString(R.string.strtoast_common_wifip2p_close_req_another_device);
                break;
            case 5:
                strResult = resource.getString(R.string.strtoast_common_wifip2p_close_not_equal_pw);
                break;
            case 7:
                strResult = resource.getString(R.string.strtoast_common_wifip2p_close_start_bs);
                break;
            case 6:
                strResult = resource.getString(R.string.strtoast_common_wifip2p_close_restart);
                break;
        }

        return strResult;
    }
}
