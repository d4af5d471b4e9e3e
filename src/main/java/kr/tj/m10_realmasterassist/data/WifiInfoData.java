/*
 * Parses a Wi-Fi SSID into an app flag, a sort flag and a serial number. An SSID that splits into
 * exactly three underscore-separated parts is flagged RM with sort "0"; anything else is flagged N
 * with sort "1". A null SSID leaves all three null, and the room number stays empty.
 */
package kr.tj.m10_realmasterassist.data;

public class WifiInfoData {
    public static final String ABLE_APP_TYPE_FAMILLY = "F";
    public static final String ABLE_APP_TYPE_BUISINESS = "B";
    public static final String ABLE_APP_TYPE_BUISINESS_K = "BK";
    public static final String ABLE_APP_TYPE_NOT = "N";
    public static final String ABLE_APP_TYPE_REALMASTER = "RM";

    public String _appFlag;
    public String _ssid;
    public String _roomNo = "";
    public String _serialNo;
    public String _sortFlag;

    public WifiInfoData(String ssid){
        _ssid = ssid;
        if(_ssid != null){
            // The limit of 3 keeps any further underscores in the last part, so "a_b_c_d" gives
            // serial "c_d", while "a_b" yields two parts and takes the N branch with the whole
            // SSID as serial.
            String[] wlanTok = ssid.split("_",3);
            if(wlanTok.length > 0){
                if(wlanTok.length == 3) {
                    _appFlag = ABLE_APP_TYPE_REALMASTER;
                    _sortFlag = "0";
                    _serialNo = String.format("%s",wlanTok[2]);
                }else{
                    // 이외
                    _appFlag = ABLE_APP_TYPE_NOT;
                    _sortFlag = "1";
                    _serialNo = _ssid;
                }
            }

        }
    }

    public String get_ssid() {
        return _ssid;
    }


    public String get_appFlag() {
        return _appFlag;
    }

    public String get_roomNo() {
        return _roomNo;
    }

    public String get_serialNo() {
        return _serialNo;
    }
}
