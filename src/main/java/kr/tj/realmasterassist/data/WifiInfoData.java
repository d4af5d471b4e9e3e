/*
 * Parses a Wi-Fi SSID into an app flag, sort flag and serial number once, at construction. The
 * fields are public and are not recomputed if _ssid changes later.
 */
package kr.tj.realmasterassist.data;

public class WifiInfoData {
    public static final String ABLE_APP_TYPE_FAMILLY = "F";
    public static final String ABLE_APP_TYPE_BUISINESS = "B";
    public static final String ABLE_APP_TYPE_BUISINESS_K = "BK";
    public static final String ABLE_APP_TYPE_NOT = "N";
    public static final String ABLE_APP_TYPE_REALMASTER = "RM";

    public String _ssid;
    public String _appFlag;
    public String _serialNo;
    public String _sortFlag;

    public String _roomNo = "";

    public WifiInfoData(String ssid) {
        _ssid = ssid;

        if(_ssid != null) {
            // With limit 3, "A_B_C_D" gives serial "C_D", flag RM and sort "0". "A_B" gives flag
            // N, sort "1" and the whole SSID as serial. A null SSID leaves all three fields null.
            String[] data = _ssid.split("_", 3);
            int size = data.length;
            if(size > 0) {
                if(size == 3) {
                    _appFlag = ABLE_APP_TYPE_REALMASTER;
                    _sortFlag = "0";
                    _serialNo = String.format("%s", data[2]);
                } else {
                    _appFlag = ABLE_APP_TYPE_NOT;
                    _sortFlag = "1";
                    _serialNo = ssid;
                }
            }
        }
    }

    public String get_ssid() { return _ssid; }
    public String get_appFlag() { return _appFlag; }

    public String get_roomNo() {
        return _roomNo;
    }

    public String get_serialNo() {
        return _serialNo;
    }
}
