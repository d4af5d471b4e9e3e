/*
 * Process-wide singleton around Android's WifiManager. init(Context) must run before any method
 * that uses _wifiManager. It formats addresses from DHCP and connection info, checks whether the
 * current connection or scan results hold a device network whose SSID has the form
 * prefix_part_name with prefix TJMEK or TJMES, and saves or updates network configurations and
 * enables them. When a matching connection is confirmed, its MAC is kept in _wifiP2pMac. The
 * connection and banjugi setters also copy the password, app type and comVer into PacketManager's
 * static state, and fall back to 0, 0 and 1 when given null.
 */
package kr.tj.commonModules.common;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.data.BanjugiInfoData;
import kr.tj.commonModules.data.ConnectionInfoData;
import kr.tj.commonModules.packet.PacketManager;

public class TJWifiManager {
    private WifiManager _wifiManager;
    private Context _context;
    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static TJWifiManager _instance;
    /**
     * recupAdresseMAC treats this value as a placeholder and tries to read the network interface's
     * own address instead.
     */
    private final String MARSHMALLOW_MACADDRESS = "02:00:00:00:00:00";
    /**
     * These security kinds only select a case in getWifiConfig, so they just need to be distinct.
     */
    private final int TJWifiManager_WifiSecurity_Open = 1;
    private final int TJWifiManager_WifiSecurity_Wep = 2;
    private final int TJWifiManager_WifiSecurity_Wpa = 3;
    private final int TJWifiManager_WifiSecurity_Wpa2 = 4;
    /**
     * Both prefixes are compared with the first underscore-separated part of an SSID.
     * getScanResults is the exception: it accepts them anywhere in the name.
     */
    public final String BSSID_PRE_FIX_MIDI = "TJMEK";
    public final String BSSID_PRE_FIX_MRAR = "TJMES";

    private String _wifiP2pMac = "";
    private BanjugiInfoData _banjugiInfo = null;
    private ConnectionInfoData _connectionInfo = null;
    private String _lastManPw = "1111";

    public static TJWifiManager getInstance(){
        if(_instance == null)
            _instance = new TJWifiManager();
        return _instance;
    }

    public void init(Context context){
        _context = context;
        _wifiManager = (WifiManager) context.getSystemService(_context.WIFI_SERVICE);
    }

    public boolean startScan(){
        return _wifiManager.startScan();
    }

    public InetAddress getBroadcastAddress() {
        try{
            DhcpInfo dhcp = _wifiManager.getDhcpInfo();
            int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
            byte[] quads = new byte[4];
            for (int k = 0; k < 4; k++){
                // The low byte holds the first octet in DhcpInfo's integers, so taking bytes from
                // the low end yields the address in normal order.
                quads[k] = (byte)((broadcast >>> k * 8) & 0xFF);
                quads[k] = (byte) (quads[k] & 0x0FF);
            }
            return InetAddress.getByAddress(quads);
        }catch(Exception e){
            // Any exception gives null instead of an address.
            e.printStackTrace();
            return null;
        }
    }
    public String getIPAddress() {
        WifiInfo wifiInfo = _wifiManager.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();
        String ipString = String.format("%d.%d.%d.%d",
                ip & 0xff,
                (ip >> 8) & 0xff,
                (ip >> 16) & 0xff,
                (ip >> 24) & 0xff);

        return ipString;
    }
    public String getGateWayIPAddress(){
        try{
            DhcpInfo dhcp = _wifiManager.getDhcpInfo();

            int gw = dhcp.gateway;

            // Uses the same byte order as getIPAddress. Any exception returns an empty string.
            String ipString = String.format("%d.%d.%d.%d",
                    gw & 0xff,
                    (gw >> 8) & 0xff,
                    (gw >> 16) & 0xff,
                    (gw >> 24) & 0xff);
            TjLog.d("gateway ip :"+ipString);
            return ipString;
        }catch(Exception e){
            e.printStackTrace();
            return "";
        }
    }
    public  Boolean isWifiEnabled(){
        // This check also requires a non-null SSID, while isOnlyWifiEnabled looks only at the
        // radio state.
        if(_wifiManager.isWifiEnabled() && _wifiManager.getConnectionInfo().getSSID() != null){
            return true;
        }else{
            return false;
        }
    }
    public  Boolean isOnlyWifiEnabled(){
        Boolean isEnableChk = _wifiManager.isWifiEnabled();
        TjLog.d("isEnableChk: " + isEnableChk);
        return isEnableChk;
    }

    public Boolean isMyWifi(String sSSID){
        // An empty name never matches. A null name throws here.
        if(sSSID.equals(""))return false;
        if(_wifiManager.isWifiEnabled())
        {
            TjLog.d("_wifiManager.getConnectionInfo() :"+_wifiManager.getConnectionInfo().toString());
            WifiInfo conWifi = _wifiManager.getConnectionInfo();
            if(conWifi.getSSID()!=null)
            {
                // The platform may report the SSID wrapped in double quotes, so these are removed
                // before comparing with a plain name.
                String myConSSID = conWifi.getSSID().replace("\"","");
                String strMacAddres = recupAdresseMAC(conWifi.getMacAddress());
                TjLog.d("strMacAddres :"+strMacAddres);
                TjLog.d(myConSSID+":"+sSSID);
                // A match needs the exact name and a supplicant state of COMPLETED, meaning
                // authentication has finished. Only then is the MAC stored.
                if(myConSSID.equals(sSSID) && conWifi.getSupplicantState() == SupplicantState.COMPLETED)
                {
                    //wifi p2p 연결을 위해 접속된 상태의 Mac을 가지고 있는다.
                    this.set_wifiP2pMac(strMacAddres);
                    return true;
                }
            }
        }
        return false;
    }
    public Boolean isMyWifiExt(String sSSID){
        if(sSSID.equals(""))return false;
        if(_wifiManager.isWifiEnabled())
        {
            TjLog.d("conWifi.getSupplicantState() :"+_wifiManager.getConnectionInfo().getSupplicantState().toString());
            WifiInfo conWifi = _wifiManager.getConnectionInfo();
            if(conWifi.getSSID()!=null && conWifi.getSupplicantState() == SupplicantState.COMPLETED)
            {
                String myConSSID = conWifi.getSSID().replace("\"","");
                // The limit of 3 keeps later underscores in the last part. For example,
                // "TJMEK_01_Room_A" gives ["TJMEK","01","Room_A"]. A name with fewer than two
                // underscores yields fewer parts and is rejected.
                String[] splitSSID = myConSSID.split("_", 3);
                if(splitSSID.length == 3) {
                    String strMacAddres = recupAdresseMAC(conWifi.getMacAddress());
                    TjLog.d("strMacAddres :" + strMacAddres);
                    TjLog.d(myConSSID + ":" + sSSID);
                    // sSSID is compared only with the third part, so the middle part can be
                    // anything.
                    if ((splitSSID[0].equals(BSSID_PRE_FIX_MIDI) || splitSSID[0].equals(BSSID_PRE_FIX_MRAR)) && splitSSID[2].equals(sSSID)) {
                        //wifi p2p 연결을 위해 접속된 상태의 Mac을 가지고 있는다.
                        this.set_wifiP2pMac(strMacAddres);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Applies the same prefix and state test as isMyWifiExt, but for any name, and stores no MAC.
     */
    public Boolean isTJRealMasterWifiExt(){
        if(_wifiManager.isWifiEnabled())
        {
            TjLog.d("conWifi.getSupplicantState() :"+_wifiManager.getConnectionInfo().getSupplicantState().toString());
            WifiInfo conWifi = _wifiManager.getConnectionInfo();
            if(conWifi.getSSID()!=null && conWifi.getSupplicantState() == SupplicantState.COMPLETED)
            {
                String myConSSID = conWifi.getSSID().replace("\"","");
                String[] splitSSID = myConSSID.split("_", 3);
                if(splitSSID.length == 3) {
                    if ((splitSSID[0].equals(BSSID_PRE_FIX_MIDI) || splitSSID[0].equals(BSSID_PRE_FIX_MRAR))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void myWifiDisable(String sSSID){

        TjLog.d("myWifiDisable:"+sSSID);
        if(sSSID.equals(""))return;
        // Unlike the other checks, this one looks at neither the radio nor the supplicant state.
        // It acts on whatever the connection info reports.
        WifiInfo conWifi = _wifiManager.getConnectionInfo();
        if(conWifi != null)
        {
            String myConSSID = conWifi.getSSID().replace("\"","");
            String[] splitSSID = myConSSID.split("_", 3);
            if(splitSSID.length == 3) {
                TjLog.d(myConSSID + ":" + sSSID);
                if ((splitSSID[0].equals(BSSID_PRE_FIX_MIDI) || splitSSID[0].equals(BSSID_PRE_FIX_MRAR)) && splitSSID[2].equals(sSSID)) {
                    int nid = conWifi.getNetworkId();
                    // removeNetwork runs while the log argument is built, so the removal happens
                    // whether or not the log is printed. The network id is then also disabled, and
                    // saveConfiguration persists the changes.
                    TjLog.d("myWifidisable removenetwork:"+nid+":"+_wifiManager.removeNetwork(nid));
                    boolean idc = _wifiManager.disableNetwork(nid);
                    _wifiManager.saveConfiguration();
                    TjLog.d("myWifidisable disableNetwork:"+nid+":"+idc);
                }
            }
        }
    }

    public Boolean isExistWantSSID(String sSSID){
        // Reads the last stored scan results without starting a scan. It returns true on the first
        // exact name match.
        List<ScanResult> mScanResults = _wifiManager.getScanResults();
        for(ScanResult sr : mScanResults)
        {
            TjLog.d("isExistWantSSID",sr.SSID.replace("\"","")+":"+sSSID);
            if(sr.SSID.replace("\"","").equals(sSSID))
                return true;
        }
        return false;
    }


    public String getExistWantSSID(String sSSID){
        List<ScanResult> mScanResults = _wifiManager.getScanResults();

        for(ScanResult sr : mScanResults)
        {
            String scanSsid = sr.SSID.replace("\"","");
            TjLog.d("getExistWantSSID",scanSsid+":"+sSSID);
            String[] splitSSID = scanSsid.split("_", 3);
            // With a split limit of 3 this is the same as requiring exactly three parts.
            if(splitSSID.length>=3) {
                TjLog.d(scanSsid + ":" + sSSID);
                if ((splitSSID[0].equals(BSSID_PRE_FIX_MIDI) || splitSSID[0].equals(BSSID_PRE_FIX_MRAR)) && splitSSID[2].equals(sSSID)) {
                    // Returns the full SSID of the first matching scan result, or an empty string
                    // when none matches.
                    return scanSsid;
                }
            }
        }
        return "";
    }


    public int getWifiChanel(){
        WifiInfo mConnection = _wifiManager.getConnectionInfo();
        List<ScanResult> mScanResults = _wifiManager.getScanResults();
        for( ScanResult sr : mScanResults){
            // The match is by name only, so when several access points share the name, the first
            // one in the list supplies the frequency. The method returns -1 when none matches.
            if(mConnection.getSSID().replace("\"","").equals(sr.SSID.replace("\"",""))){
                return convertFrequencyToChannel(sr.frequency);
            }
        }
        return -1;
    }
    private int convertFrequencyToChannel(int freq)
    {
        // 2.4 GHz band, where channels are 5 MHz apart starting at 2412. For example, 2437 gives
        // 25 / 5 + 1 = 6.
        if (freq >= 2412 && freq <= 2484)
        {
            // 2484 MHz is channel 14, outside the regular 5 MHz spacing
            if (freq == 2484)
            {
                // 72 / 5 gives 14 by integer division. The general formula would give 15.
                return (freq - 2412) / 5;
            }
            return (freq - 2412) / 5 + 1;
        }
        else if (freq >= 5170 && freq <= 5825)
        {
            // 5 GHz band. For example, 5180 gives 10 / 5 + 34 = 36, and 5825 gives 131 + 34 = 165.
            return (freq - 5170) / 5 + 34;
        }
        else
        {
            // Frequencies outside both ranges map to -1, as getWifiChanel does when no scan result
            // matches.
            return -1;
        }

    }
    public void setWifiEnabled(Boolean enabled){
        _wifiManager.setWifiEnabled(enabled);
    }
    /**
     * A saved configuration with the same name is reused with its key replaced. Otherwise one is
     * built from the scan results. The method returns true whatever the outcome.
     */
    public boolean setWifiEnabled(String sSSID,String strMacAddres,String sPass){
        Boolean chkWifi = false;
        int addNetID = 0;

        for(WifiConfiguration wificonfig:_wifiManager.getConfiguredNetworks()){
            TjLog.d(wificonfig.SSID);
            if(sSSID.equals(wificonfig.SSID.replace("\"",""))){
                addNetID = wificonfig.networkId;
                TjLog.d("org id:"+addNetID);
                chkWifi = true;
                // The key is written as a quoted pre-shared key whatever security the saved
                // network uses.
                wificonfig.preSharedKey	= "\"".concat(sPass).concat("\"");
                TjLog.d("now id:"+_wifiManager.updateNetwork(wificonfig));
                TjLog.d("wifi 설정만 변경 status :"+wificonfig.status);
                break;
            }
        }

        if(chkWifi == false){
            addNetID = newNetwork(sSSID,strMacAddres,sPass);
            TjLog.d("wifi 신규 ID :"+addNetID);
        }

        // On API levels above Pie, enabling is attempted even when newNetwork returned -1. On
        // older levels, -1 is only logged.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            TjLog.d("Andorid Q : wifi 신규 enable :" + _wifiManager.enableNetwork(addNetID, true)+"ID:"+addNetID);
        }
        else {
            if (addNetID != -1){
                TjLog.d("wifi 신규 enable :" + _wifiManager.enableNetwork(addNetID, true)+"ID:"+addNetID);
            }
            else {
                TjLog.d("addNetWork ERR");
            }
        }
        return true;
    }
    public List<ScanResult> getScanResults(){
        List<ScanResult> mScanResults= _wifiManager.getScanResults();
        List<ScanResult> returnScanResults = new ArrayList<ScanResult>();
        for(ScanResult sr : mScanResults){
            // Unlike the other prefix checks, a prefix anywhere in the SSID is enough here.
            if(sr.SSID.replace("\"","").contains(BSSID_PRE_FIX_MIDI) || sr.SSID.replace("\"","").contains(BSSID_PRE_FIX_MRAR))
            returnScanResults.add(sr);
        }
        return returnScanResults;
    }
    private int newNetwork(String sSSID,String strMacAddres,String sPass){
        WifiConfiguration wifiConfig = getWifiConfigFromScanResult(sSSID,strMacAddres,sPass);
        if(wifiConfig != null){
            // The id from addNetwork is returned as is. When no scan result carries the name, the
            // result is -1.
            return _wifiManager.addNetwork(wifiConfig);
        }else{
            return -1;
        }
    }
    private WifiConfiguration getWifiConfigFromScanResult(String sSSID,String strMacAddres,String sPass){

        WifiConfiguration wifiConfigs = null;
        List<ScanResult> mScanResults = _wifiManager.getScanResults();
        if(mScanResults != null)
        {
            // The loop does not stop at a match, so the last scan result with the name sets the
            // security kind.
            for(ScanResult sr : mScanResults)
            {
                if(sSSID.equals(sr.SSID.replace("\"","")))
                {
                    // The security kind is read from the capabilities text. A network that
                    // mentions neither WEP nor WPA is set up as open.
                    if(sr.capabilities.contains("WEP")){
                        wifiConfigs = getWifiConfig(sSSID,strMacAddres,sPass,TJWifiManager_WifiSecurity_Wep);
                    }else if(sr.capabilities.contains("WPA")){
                        wifiConfigs = getWifiConfig(sSSID,strMacAddres,sPass,TJWifiManager_WifiSecurity_Wpa);
                    }else if(sr.capabilities.contains("WPA2")){
                        wifiConfigs = getWifiConfig(sSSID,strMacAddres,sPass,TJWifiManager_WifiSecurity_Wpa2);
                    }else{
                        wifiConfigs = getWifiConfig(sSSID,strMacAddres,sPass,TJWifiManager_WifiSecurity_Open);
                    }

                }
            }
        }
        return wifiConfigs;
    }
    private WifiConfiguration getWifiConfig(String sSSID,String strMacAddres,String sPass,int sSec){
        WifiConfiguration mWifiConfig;
        mWifiConfig = new WifiConfiguration();

        // The SSID is wrapped in quotes, the form WifiConfiguration uses for plain-text names.
        mWifiConfig.SSID = "\"".concat(sSSID).concat("\"");

        // The configuration starts with status DISABLED and priority 1. The caller enables it with
        // enableNetwork later.
        mWifiConfig.status = WifiConfiguration.Status.DISABLED;
        mWifiConfig.priority = 1;

        // A kind matching no case leaves only the SSID, status and priority set. The callers in
        // this class pass only the four defined kinds.
        switch(sSec){
            case TJWifiManager_WifiSecurity_Open:
                mWifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                mWifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                mWifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);

                mWifiConfig.allowedAuthAlgorithms.clear();
                mWifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);

                mWifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                mWifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                mWifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                mWifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                break;
            case TJWifiManager_WifiSecurity_Wpa2:
                mWifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);

                mWifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                mWifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                mWifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);

                mWifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                mWifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

                mWifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                mWifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);

                // The password is stored quoted, which marks it as an ASCII passphrase rather than
                // a hex key.
                mWifiConfig.preSharedKey	= "\"".concat(sPass).concat("\"");
                break;
            case TJWifiManager_WifiSecurity_Wpa:
                mWifiConfig.allowedAuthAlgorithms.clear();

                mWifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                mWifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                mWifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);

                mWifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                mWifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

                mWifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                mWifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                mWifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                mWifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);

                mWifiConfig.preSharedKey	= "\"".concat(sPass).concat("\"");
                break;
            case TJWifiManager_WifiSecurity_Wep:
                mWifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                mWifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                mWifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);

                mWifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                mWifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);

                mWifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);

                mWifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                mWifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);

                // The quoted password goes into key slot 0, which wepTxKeyIndex then selects for
                // sending.
                mWifiConfig.wepKeys[0] = "\"".concat(sPass).concat("\"");
                mWifiConfig.wepTxKeyIndex = 0;
                break;
        }
        return mWifiConfig;
    }

    public String recupAdresseMAC(String strMacAdres){
        return recupAdresseMAC(strMacAdres, "wlan0");
    }

    /**
     * The address is replaced only when it equals the placeholder. If reading the interface throws
     * or finds nothing, the placeholder is returned. An interface without a hardware address gives
     * an empty string.
     */
    public String recupAdresseMAC(String strMacAdres, String devName){

        if(strMacAdres.equals(MARSHMALLOW_MACADDRESS)){
            try {
                String strOut = getMACAddress(devName);
                if(strOut != null){
                    return strOut;
                }
            }
            catch (Exception e) {
                TjLog.d("MobileAcces", "Erreur lecture propriete Adresse MAC ");
            }
            return MARSHMALLOW_MACADDRESS;
        } else {
            return strMacAdres;
        }
    }

    // get mac address
    public String getMACAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // With a null interfaceName, the first interface in enumeration order is used.
                if (interfaceName != null && !intf.getName().equalsIgnoreCase(interfaceName)) continue;
                byte[] mac = intf.getHardwareAddress();
                // The search stops at the first interface with the name, even when it has no
                // hardware address.
                if (mac == null) return "";
                StringBuilder buf = new StringBuilder();
                for (int idx=0; idx<mac.length; idx++)
                    buf.append(String.format("%02X:", mac[idx]));
                if(buf.length()>0) buf.deleteCharAt(buf.length()-1);
                return buf.toString();
            }
        } catch (Exception ex) { } // for now eat exceptions
        // Returns null when no interface matches or when enumerating the interfaces throws.
        return null;
    }

    public void set_wifiP2pMac(String wifiP2pMac) {
        this._wifiP2pMac = wifiP2pMac;
    }
    public String get_wifiP2pMac(){
        return _wifiP2pMac;
    }


    public ConnectionInfoData get_connectionInfo() {
        return _connectionInfo;
    }
    /**
     * The app type is always set to 0. Whichever of this method and set_banjugiInfo runs last
     * decides PacketManager's comVer.
     */
    public void set_connectionInfo(ConnectionInfoData connectionInfo) {
        this._connectionInfo = connectionInfo;
        if(connectionInfo != null) {
            PacketManager.set_conPw(connectionInfo.get_conPw());
            PacketManager.set_appType((byte) 0);
            PacketManager.set_comVer(connectionInfo.get_comVer());
        }
        else {
            PacketManager.set_conPw(0);
            PacketManager.set_appType((byte) 0);
            PacketManager.set_comVer(1);
        }
    }


    public String get_lastManPw() {
        return _lastManPw;
    }

    public void set_lastManPw(String _lastManPw) {
        this._lastManPw = _lastManPw;
    }

    public BanjugiInfoData get_banjugiInfo() {
        return _banjugiInfo;
    }

    /**
     * Sets PacketManager's comVer from the banjugi data, or to 1 for null. Any exception is
     * ignored.
     */
    public void set_banjugiInfo(BanjugiInfoData _banjugiInfo) {
        try {
            this._banjugiInfo = _banjugiInfo;
            if (_banjugiInfo != null) {
                PacketManager.set_comVer(_banjugiInfo.get_comVer());
            } else {
                PacketManager.set_comVer(1);
            }
        }catch (Exception e){
        }
    }
}
