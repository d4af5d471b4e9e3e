/*
 * Wraps the platform WifiManager, taken once from the given Context, to read connection and DHCP
 * details, format IPv4 addresses, inspect scan results, and save or connect networks. Several
 * checks treat an SSID as PREFIX_middle_suffix with one of two known prefixes, and compare only
 * the third part against the caller's value. When a connected SSID matches, the device's MAC
 * address is resolved and stored in the shared GlobalVar singleton. Scan-based methods read the
 * most recent results the system holds, so their output depends on an earlier startScan having
 * completed.
 */
package kr.tj.realmasterassist.net;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.common.GlobalVar;

public class TJWifiManager {
    /**
     * Fixed address compared with WifiInfo's MAC. When they are equal, the real address is read
     * from the network interface instead.
     */
    private final String MARSHMALLOW_MACADDRESS = "02:00:00:00:00:00";
    /**
     * Security kinds derived from scan capabilities text. getWifiConfig uses them to pick which
     * key, protocol and cipher settings to apply.
     */
    private final int TJWifiManager_WifiSecurity_Open = 1;
    private final int TJWifiManager_WifiSecurity_Wep = 2;
    private final int TJWifiManager_WifiSecurity_Wpa = 3;
    private final int TJWifiManager_WifiSecurity_Wpa2 = 4;
    private Context _context;
    private WifiManager _wifiManager=null;
    /**
     * SSID prefixes of the target devices, tested against the first underscore-separated part of
     * an SSID, or as substrings in getScanResults.
     */
    public final String BSSID_PRE_FIX_MIDI = "TJMEK";
    public final String BSSID_PRE_FIX_MRAR = "TJMES";

    public TJWifiManager(Context context){
        _context = context;
        _wifiManager = (WifiManager)_context.getSystemService(Context.WIFI_SERVICE);
    }

    public boolean startScan(){
        return _wifiManager.startScan();
    }

    public InetAddress getBroadcastAddress() {
        try {
            DhcpInfo myDHCP = _wifiManager.getDhcpInfo();
            int broadcast = (myDHCP.ipAddress & myDHCP.netmask) | ~myDHCP.netmask;

            byte[] quads = new byte[4];

            // Takes the low byte first because the DHCP int holds the first octet in its lowest 8
            // bits, which leaves quads in dotted order.
            for (int i = 0; i < 4; i++)
                quads[i] = (byte) ((broadcast >> i * 8) & 0xFF);

            return InetAddress.getByAddress(quads);

        } catch (Exception e) {
            // A null DhcpInfo or an unusable address ends here, and the method returns null, so
            // callers must check the result.
            e.printStackTrace();
            return null;
        }
    }

    public String getIPAddress(){
        WifiInfo wifiInfo = _wifiManager.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();
        String ipString = String.format( "%d.%d.%d.%d",
                (ip & 0xff),
                (ip >> 8 & 0xff),
                (ip >> 16 & 0xff),
                (ip >> 24 & 0xff));

        return ipString;
    }

    /**
     * Uses the same byte layout as getIPAddress, but for the DHCP gateway. Any failure returns an
     * empty string rather than null.
     */
    public String getGateWayIPAddress()
    {
        String ipString = "";
        try{

            WifiManager wifi = _wifiManager;
            DhcpInfo d = wifi.getDhcpInfo();
            int ip = d.gateway;

            ipString = String.format( "%d.%d.%d.%d",
                    (ip & 0xff),
                    (ip >> 8 & 0xff),
                    (ip >> 16 & 0xff),
                    (ip >> 24 & 0xff));
            TjLog.d("gateway ip :"+ipString);

        }catch(Exception e){
            e.printStackTrace();
            ipString = "";
        }

        return ipString;
    }

    /**
     * True when Wi-Fi is on and the connection info reports a non-null SSID. It does not require
     * the supplicant to have finished associating.
     */
    public Boolean isWifiEnabled(){
        if(_wifiManager.isWifiEnabled() && (_wifiManager.getConnectionInfo().getSSID()) != null)
            return true;
        else
            return false;
    }

    public Boolean isOnlyWifiEnabled(){
        Boolean isEnableChk = _wifiManager.isWifiEnabled();
        TjLog.d("isEnableChk: "+isEnableChk);
        return isEnableChk;
    }

    /**
     * Requires an exact SSID match and a COMPLETED supplicant state. On a match, it stores this
     * device's MAC, resolved through recupAdresseMAC, in GlobalVar before returning true. An empty
     * argument returns false early, and a null argument throws because equals is called on it.
     */
    public Boolean isMyWifi(String otherSSID){
        if (otherSSID.equals("")){
            return false;
        }

        if(_wifiManager.isWifiEnabled()) {

            TjLog.d("_wifiManager.getConnectionInfo() :"+_wifiManager.getConnectionInfo().toString());

            WifiInfo conWifi = _wifiManager.getConnectionInfo();
            if(conWifi.getSSID() != null){
                // getSSID wraps UTF-8 names in double quotes, so the quotes are removed before
                // comparing.
                String strSSID = conWifi.getSSID().replace("\"","");
                String strMacAddres = recupAdresseMAC(conWifi.getMacAddress());
                TjLog.d("strMacAddres :"+strMacAddres);
                TjLog.d(strSSID+":"+otherSSID);
                if(strSSID.equals(otherSSID) && (conWifi.getSupplicantState()==SupplicantState.COMPLETED)){
                    GlobalVar.getInstance().set_wifiP2pMac(strMacAddres);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Matches on the third part of the connected SSID, and only when the first part is a known
     * prefix. For example, connected "TJMEK_01_AB12" with "AB12" returns true and stores the MAC.
     * "TJMEK_AB12" has only two parts, so it returns false.
     */
    public Boolean isMyWifiExt(String otherBSSID){
        if (otherBSSID.equals("")){
            return false;
        }

        if(_wifiManager.isWifiEnabled()) {

            TjLog.d("conWifi.getSupplicantState() :"+_wifiManager.getConnectionInfo().getSupplicantState().toString());

            WifiInfo conWifi = _wifiManager.getConnectionInfo();

            //연결된 상태에서만 MAC 확인
            if (conWifi.getSSID() != null && conWifi.getSupplicantState()==SupplicantState.COMPLETED) {
                String strSSID = conWifi.getSSID().replace("\"","");
                // A limit of 3 keeps any further underscores in the last part, so "A_B_C_D" splits
                // into A, B and C_D.
                String[] strSsidAry = strSSID.split("_",3);
                if(strSsidAry.length != 3)
                    return false;

                String strMacAddres = recupAdresseMAC(conWifi.getMacAddress());
                TjLog.d("strMacAddres :"+strMacAddres);
                TjLog.d(strSSID+":"+otherBSSID);

                if(strSsidAry[0].equals(BSSID_PRE_FIX_MIDI) || strSsidAry[0].equals(BSSID_PRE_FIX_MRAR) ){
                    if(strSsidAry[2].equals(otherBSSID)){
                        GlobalVar.getInstance().set_wifiP2pMac(strMacAddres);
                        return true;
                    }
                }

            }
        }

        return false;
    }

    /**
     * Applies the same SSID-shape test as isMyWifiExt, but checks no suffix and writes nothing to
     * GlobalVar. Any completed connection to a prefixed three-part SSID counts.
     */
    public Boolean isTJRealMasterWifiExt(){

        if(_wifiManager.isWifiEnabled()) {

            TjLog.d("conWifi.getSupplicantState() :"+_wifiManager.getConnectionInfo().getSupplicantState().toString());

            WifiInfo conWifi = _wifiManager.getConnectionInfo();

            //연결된 상태에서만 SSID 확인
            if (conWifi.getSSID() != null && conWifi.getSupplicantState()==SupplicantState.COMPLETED) {
                String strSSID = conWifi.getSSID().replace("\"","");
                String[] strSsidAry = strSSID.split("_",3);
                if(strSsidAry.length != 3)
                    return false;

                if(strSsidAry[0].equals(BSSID_PRE_FIX_MIDI) || strSsidAry[0].equals(BSSID_PRE_FIX_MRAR) ){
                        return true;
                }

            }
        }

        return false;
    }

    /**
     * Removes and disables the current network only when its SSID has a known prefix and three
     * parts and its third part equals otherSSID. Unlike the checks above, it does not test whether
     * Wi-Fi is on or the supplicant state.
     */
    public void myWifiDisable(String otherSSID){
        TjLog.d("myWifiDisable:"+otherSSID);
        if(otherSSID.equals("")){
            return;
        }

            WifiInfo infoWifi = _wifiManager.getConnectionInfo();
            if (infoWifi != null){
                String strSSID = infoWifi.getSSID().replace("\"","");
                String[] strSsidAry = strSSID.split("_",3);
                if(strSsidAry.length != 3)
                    return;

                TjLog.d(strSSID+":"+otherSSID);
                if(strSsidAry[0].equals(BSSID_PRE_FIX_MIDI) || strSsidAry[0].equals(BSSID_PRE_FIX_MRAR) ){
                    if(strSsidAry[2].equals(otherSSID)) {
                        int netId = infoWifi.getNetworkId();
                        // removeNetwork runs inside this log call, so deleting the log line would
                        // also stop the removal. disableNetwork then targets the same id, and
                        // saveConfiguration persists the change.
                        TjLog.d("myWifidisable removenetwork:" + netId + ":" + _wifiManager.removeNetwork(netId));
                        Boolean bool = _wifiManager.disableNetwork(netId);
                        _wifiManager.saveConfiguration();
                        TjLog.d("myWifidisable disableNetwork:" + netId + ":" + bool);
                    }
                }
            }
    }

    /**
     * Requires an exact match, with quotes stripped, against the latest scan results, so startScan
     * needs to have finished first for current data.
     */
    public Boolean isExistWantSSID(String wantSSID){
        List<ScanResult> scanList = _wifiManager.getScanResults();

        for(ScanResult sResult : scanList){
            TjLog.d("isExistWantSSID",sResult.SSID.replace("\"","")+":"+wantSSID);
            if(sResult.SSID.replace("\"","").equals(wantSSID)){
                return true;
            }
        }
        return false;
    }


    /**
     * Returns the full SSID of the first scanned network whose first part is a known prefix and
     * whose third part equals wantSSID, or an empty string if none matches. For example, "AB12"
     * finds "TJMES_9_AB12". Given the split limit, a length of at least 3 means exactly 3.
     */
    public String getExistWantSSID(String wantSSID){
        String filterList = "";
        List<ScanResult> scanList = _wifiManager.getScanResults();

        for(ScanResult sResult : scanList){
            String strSSID = sResult.SSID.replace("\"","");
            TjLog.d("getExistWantSSID",strSSID+":"+wantSSID);
            String[] strSsidAry = strSSID.split("_",3);
            if(strSsidAry.length >= 3) {
                TjLog.d(strSSID+":"+wantSSID);
                if((strSsidAry[0].equals(BSSID_PRE_FIX_MIDI) || strSsidAry[0].equals(BSSID_PRE_FIX_MRAR)) && strSsidAry[2].equals(wantSSID)){
                    filterList = strSSID;
                    return filterList;
                }
            }
        }
        return filterList;
    }

    /**
     * Converts the frequency of the first scan entry whose SSID equals the connected one. It
     * returns -1 when no entry matches or the band is not handled.
     */
    public int getWifiChanel(){
        WifiInfo info = _wifiManager.getConnectionInfo();;
        List<ScanResult> scanList = _wifiManager.getScanResults();

        for(ScanResult sResult : scanList){
            if(info.getSSID().replace("\"","").equals(sResult.SSID.replace("\"",""))){
                return convertFrequencyToChannel(sResult.frequency);
            }
        }

        return -1;
    }

    /**
     * On 2.4 GHz, the channel is (f-2412)/5+1, so 2437 MHz gives 6. The value 2484 is off the 5
     * MHz grid and is special-cased to 72/5 = 14. On 5 GHz, the channel is (f-5170)/5+34, so 5180
     * gives 36. Integer division rounds off-grid values down.
     */
    private int convertFrequencyToChannel(int freq){
        if (freq >= 2412 && freq <= 2484) {
            if(freq == 2484)
                return  (freq - 2412) / 5;
            else
                return  (freq - 2412) / 5 + 1;
        } else if (freq >= 5170 && freq <= 5825) {
            return  (freq - 5170) / 5 + 34;
        } else {
            return -1;
        }
    }

    public void setWifiEnabled(Boolean enabled){
        _wifiManager.setWifiEnabled(enabled);
    }

    /**
     * If a saved network has this SSID, only its passphrase is replaced. Otherwise a new
     * configuration is built from scan results. The method then disconnects, enables the network,
     * saves and reconnects, and returns false only when no network id could be obtained.
     */
    public boolean setWifiEnabled(String ssid,String account, String password){
        int nId = 0;
        Boolean isExistSSID = false;

        List<WifiConfiguration> netWorkList = _wifiManager.getConfiguredNetworks();
        for(WifiConfiguration network : netWorkList){
            TjLog.d(network.SSID);
            if(ssid.equals(network.SSID.replace("\"",""))){
                nId = network.networkId;
                TjLog.d("org id:"+nId);
                isExistSSID = true;
                // Quoting marks the key as an ASCII passphrase rather than hex. It is set whatever
                // security the saved network uses.
                network.preSharedKey = "\"" + password + "\"";
                TjLog.d("now id:"+_wifiManager.updateNetwork(network));
                TjLog.d("wifi 설정만 변경 status :"+network.status);
                break;
            }

        }

        if(!isExistSSID){
            // Returns -1 when ssid is absent from the scan results or when addNetwork fails.
            nId = newNetwork(ssid,ssid,password);
            TjLog.d("wifi 신규 ID :"+nId);
        }

        if(nId != -1){
            // The current link is dropped before the chosen network is enabled and saved, and
            // reconnect comes last so the saved choice is used.
            _wifiManager.disconnect();
            Boolean enable = _wifiManager.enableNetwork(nId, true);
            _wifiManager.saveConfiguration();
            _wifiManager.reconnect();
            TjLog.d("wifi 신규 enable :"+enable+"ID:"+nId);
        }else
        {
            TjLog.d("addNetWork ERR");
            return false;
        }
        return true;
    }

    /**
     * Keeps scan entries whose SSID contains either prefix anywhere. This is a looser test than
     * the prefix-plus-three-parts checks in the other methods.
     */
    public List<ScanResult> getScanResults(){
        List<ScanResult> scanList = new ArrayList<>();

        for(ScanResult sr : _wifiManager.getScanResults()){
            if(sr.SSID.replace("\"", "").contains(BSSID_PRE_FIX_MIDI) ||
                sr.SSID.replace("\"","").contains(BSSID_PRE_FIX_MRAR)){
                scanList.add(sr);
            }
        }

        return scanList;
    }

    private int newNetwork(String ssid, String account, String password){
        WifiConfiguration netConf = getWifiConfigFromScanResult(ssid, account, password);
        if(netConf!=null){
            return _wifiManager.addNetwork(netConf);
        }else
        {
            return -1;
        }
    }

    /**
     * Security is read from the capabilities text of scan entries with this exact SSID. When
     * several match, the last one decides. It returns null when the SSID is absent, and newNetwork
     * turns that into -1.
     */
    private WifiConfiguration getWifiConfigFromScanResult(String ssid, String account, String password) {
        List<ScanResult> scanResults;
        WifiConfiguration wifiConfig = null;
        scanResults = _wifiManager.getScanResults();
        if (scanResults != null) {
            for (ScanResult result : scanResults) {

                if (ssid.equals(result.SSID.replace("\"", ""))) {
                    if (result.capabilities.contains("WEP"))
                        wifiConfig = getWifiConfig(ssid, account, password, TJWifiManager_WifiSecurity_Wep);
                    else if (result.capabilities.contains("WPA"))
                        wifiConfig = getWifiConfig(ssid, account, password, TJWifiManager_WifiSecurity_Wpa);
                    else if (result.capabilities.contains("WPA2"))
                        wifiConfig = getWifiConfig(ssid, account, password, TJWifiManager_WifiSecurity_Wpa2);
                    else
                        wifiConfig = getWifiConfig(ssid, account, password, TJWifiManager_WifiSecurity_Open);
                }
            }
        }
        return wifiConfig;
    }


    /**
     * Builds a disabled, priority-1 configuration with a quoted SSID, then sets key management,
     * protocols and ciphers for the given kind. WEP puts the quoted key in slot 0, and both WPA
     * kinds set a quoted passphrase. Any other value gets only the SSID, status and priority.
     */
    private WifiConfiguration getWifiConfig(String ssid, String account, String password, int i_Secure){
        WifiConfiguration netConf = new WifiConfiguration();
        netConf.SSID = "\""+ssid+"\"";
        netConf.status = WifiConfiguration.Status.DISABLED;
        netConf.priority = 1;

        if(i_Secure == TJWifiManager_WifiSecurity_Open){
            netConf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            netConf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            netConf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            netConf.allowedAuthAlgorithms.clear();
            netConf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            netConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            netConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            netConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            netConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        }
        else if(i_Secure == TJWifiManager_WifiSecurity_Wep){
            netConf.wepKeys[0] = "\"" + password + "\"";
            netConf.wepTxKeyIndex = 0;
            netConf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            netConf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            netConf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            netConf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            netConf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            netConf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            netConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            netConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        }
        else if(i_Secure == TJWifiManager_WifiSecurity_Wpa){
            netConf.allowedAuthAlgorithms.clear();
            netConf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            netConf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            netConf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            netConf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            netConf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            netConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            netConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            netConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            netConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            netConf.preSharedKey = "\""+ password +"\"";
        }
        else if(i_Secure == TJWifiManager_WifiSecurity_Wpa2){
            netConf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            netConf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            netConf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            netConf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            netConf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            netConf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            netConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            netConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            netConf.preSharedKey = "\""+ password +"\"";
        }

        return netConf;
    }

    /**
     * @param strMac : WifiInfo에서 얻은 MAC 주소
     * @return : 단말의 맥 주소 리턴
     */
    public String recupAdresseMAC(String strMac){
        // wlan0 is the interface read when the reported MAC equals the fixed placeholder.
        return recupAdresseMAC(strMac, "wlan0");
    }

    /**
     * Returns strMac unchanged unless it equals the placeholder. In that case it returns the
     * interface's address, or the placeholder if no interface has that name or reading throws. An
     * interface with no hardware address yields an empty string.
     */
    public String recupAdresseMAC(String strMac, String interfaceName ) {
        String strMobileMac = "";
        // 고정 MAC 값이면 네트워크 인터페이스에서 직접 읽음
        if (strMac.equals(MARSHMALLOW_MACADDRESS)) {
            try {
                String strMacTmp = getMACAddress(interfaceName);
                if (strMacTmp != null)
                {
                    strMobileMac = strMacTmp;
                }
                else
                {
                    strMobileMac = MARSHMALLOW_MACADDRESS;
                }
            } catch (Exception e) {
                TjLog.d("MobileAcces","Erreur lecture propriete Adresse MAC ");
                strMobileMac = MARSHMALLOW_MACADDRESS;
            }

        } else {
            strMobileMac = strMac;
        }
        return strMobileMac;
    }

    /**
     * Formats the first interface whose name matches, ignoring case, as colon-joined hex pairs. A
     * null name takes the first interface listed. It returns null when nothing matches or
     * enumeration throws.
     */
    private String getMACAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac == null)
                {
                    return "";
                }else
                {
                    StringBuilder buf = new StringBuilder();
                    for (int idx=0; idx<mac.length; idx++) {
                        // %X treats a byte as unsigned, so each byte prints as exactly two
                        // uppercase digits. For example, -92 prints as A4.
                        buf.append(String.format("%02X:", mac[idx]));
                    }
                    // Drops the trailing colon left by the loop.
                    if (buf.length()>0) buf.deleteCharAt(buf.length()-1);
                    return buf.toString();
                }

            }
        } catch (Exception ex) { } // for now eat exceptions
        return null;
    }
}
