/*
 * Integer codes 0 to 6 that tag kinds of messages sent to an activity: communication status, Wi-Fi
 * exception, error, message, Wi-Fi status and two available-list variants.
 */
package kr.tj.commonModules.net;

public class WifiP2pManagerServiceConstants {
    public static final int MSGTYPE_TOACTIVITY_COMSTATUS = 0;
    public static final int MSGTYPE_TOACTIVITY_WIFI_EXCEPTION = 1;
    public static final int MSGTYPE_TOACTIVITY_ERR = 2;
    public static final int MSGTYPE_TOACTIVITY_MSG = 3;
    public static final int MSGTYPE_TOACTIVITY_WIFI_STATUS = 4;
    public static final int MSGTYPE_TOACTIVITY_WIFI_AVAILABLE_LIST = 5;
    public static final int MSGTYPE_TOACTIVITY_WIFI_AVAILABLE_LIST_AP = 6;
}
