package kr.tj.commonModules.data;

import kr.tj.commonModules.TjLog.TjLog;

/**
 * 연결시 필요한 정보를 저장하고 반환하는 클래스.
 * 저장되는 정보는 Mode, 접속할 AP의 SSID, 접속할 AP의 패스워드, Identity, 연결 패스워드, 버전
 * 
 */

public class ConnectionInfoData {

    public final static String COM_MODE_AP = "AP";
    public final static String COM_MODE_WD = "WD";
    public final static String COM_MODE_SOFT_AP = "SAP";

    public final static String COM_PW_SOFT_AP = "SOFT_AP_PASSWORD";

    private String _mode;                                    // 지금 사용중인 연결성 모드.
    private int    _conPw;
    private int    _comVer;
    private String _ssid;
    private String _ssidpwd;
    private String _conIdentity;

    /**
     * Defaults are an empty SSID, password "0", an empty identity, conPw 0 and comVer 1.
     */
    public ConnectionInfoData(String mode){
        this(mode, "", "0", "");
    }

    public ConnectionInfoData(String mode, String ssid) {
        this(mode, ssid, "0", "");
    }

    public ConnectionInfoData(String mode, String ssid, String ssidpwd, String conIdentity) {
        this(mode, ssid, ssidpwd, conIdentity, "0", "1");
    }

    /**
     * Copying reads through the getters. get_mode, get_conIdentity and get_conPw each write a
     * debug log line as they are read.
     */
    public ConnectionInfoData(ConnectionInfoData tarData) {
        this(tarData.get_mode(), tarData.get_ssid(), tarData.get_ssidpwd(), tarData.get_conIdentity(), tarData.get_conPw(), tarData.get_comVer());
    }

    /**
     * conPw and comVer must be decimal integer strings. Anything else, including an empty string,
     * throws NumberFormatException.
     */
    public ConnectionInfoData(String mode, String ssid, String ssidpwd, String conIdentity, String conPw, String comVer) {
        this(mode, ssid, ssidpwd, conIdentity, Integer.parseInt(conPw), Integer.parseInt(comVer));
    }

    public ConnectionInfoData(String mode, String ssid, String ssidpwd, String conIdentity, int conPw, int comVer) {
        _mode = mode;
        _ssid = ssid;
        _ssidpwd = ssidpwd;
        _conIdentity = conIdentity;
        _conPw = conPw;
        _comVer = comVer;
    }

    /**
     * NFC 태그 문자열을 해석하여 ConnectionInfoData 를 리턴한다.<br>
     * 
     * 형식은 "버전;ssid;ssid 패스워드;identity" 이다. 빈 패스워드와 identity 는 "0" 으로 채운다.<br>
     * @param nfcTagStr NFC 태그 문자열
     * @return 항목이 4개가 아니면 null
     */
    public static ConnectionInfoData getInstanceFromNFCTag(String nfcTagStr) {
        ConnectionInfoData rtnData = null;
        // split keeps trailing empty fields, so a tag ending in ";" still has four items and its
        // empty identity becomes "0". A null tag string throws.
        String[] nfcTagSplit = nfcTagStr.split(";", -1);

        if (nfcTagSplit.length == 4) {
            // 버전 값은 비교만 하고 결과는 사용하지 않는다.
            nfcTagSplit[0].equals("0");

            // An empty password in the middle of the tag becomes "0", for example "1;net;;id"
            // gives password "0".
            String ssidpwd = nfcTagSplit[2].isEmpty() ? "0" : nfcTagSplit[2];
            String identity = nfcTagSplit[3].isEmpty() ? "0" : nfcTagSplit[3];

            // NFC data always gets mode WD, and through the four-argument constructor conPw 0 and
            // comVer 1.
            rtnData = new ConnectionInfoData(COM_MODE_WD, nfcTagSplit[1], ssidpwd, identity);
        }

        return rtnData;
    }

    public String get_mode() {
        TjLog.d("Mode:" + _mode);
        return _mode;
    }

    public String get_ssid() {
        return _ssid;
    }

    public String get_ssidpwd() {
        return _ssidpwd;
    }

    public String get_conIdentity() {
        TjLog.d("get_conIdentity:" + _conIdentity);
        return _conIdentity;
    }

    public int get_conPw() {
        TjLog.d("get_conPw:" + _conPw);
        return _conPw;
    }

    public String get_conPwStr() {
        TjLog.d("get_conPw:" + _conPw);
        return String.valueOf(_conPw);
    }

    /**
     * Pads with zeros to a width of four: 7 gives "0007" and -7 gives "-007". Values above 9999
     * keep all their digits.
     */
    public String get_conPwStrPad() {
        TjLog.d("get_conPw:" + _conPw);
        return String.format("%04d", _conPw);
    }

    public void set_conPw(int _conPw) {
        this._conPw = _conPw;
    }

    public int get_comVer() {
        return _comVer;
    }
}
