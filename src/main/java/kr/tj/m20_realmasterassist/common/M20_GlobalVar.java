/*
 * Keeps app-wide state in one lazily created instance reached through getInstance: device info,
 * connection info, phone and identifier values, push registration fields, search inputs and song
 * and note data. Most members just store and return a field, but set_banjugiInfo also sets
 * PacketManager's communication version, so packet handling follows the device info stored last.
 * get_wifiP2pMac returns a device identifier, and on newer Android versions it creates and keeps a
 * random UUID in SharedPreferences. initialize clears connection and identity fields and creates a
 * fresh MusicalNoteInfoData.
 */
package kr.tj.m20_realmasterassist.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

import kr.tj.commonModules.common.TJWifiManager;
import kr.tj.commonModules.data.BanjugiInfoData;
import kr.tj.commonModules.data.ConnectionInfoData;
import kr.tj.commonModules.data.MusicalNoteInfoData;
import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.structs.M20_NowSongInfo;
import kr.tj.commonModules.packet.structs.M20_ResBanjugiInfo;

public class M20_GlobalVar {
    /**
     * Assigned only inside getInstance, which creates it on the first call and returns the same
     * object afterwards.
     */
    private static M20_GlobalVar _instance ;
    private BanjugiInfoData _banjugiInfo;
    private M20_ResBanjugiInfo _M20_BanjugiInfo;
    private ConnectionInfoData _connectionInfo;
    private String _wifiP2pMac = "";
    private byte _colorCode = -1;
    private boolean _ingNfcTag = false;
    private String _phonenumber = "";
    private String _private_no = "";
    private String _GCM_ID = "";
    private boolean _gcmflag = false;
    /**
     * initialize does not touch this, so a value given to set_lastManPw survives a reset.
     */
    private String _lastManPw = "1111";
    private String _strSearchText = "";
    private String _strCountryCode = "";
    private String _strLSSearchText ="";
    private String _strLSSearchCode ="";
    private MusicalNoteInfoData _musicalnote_info;
    /**
     * Created at construction, so get_NowSongInfo returns an object even before any
     * set_NowSongInfo call.
     */
    private M20_NowSongInfo m_nowSonginfo = new M20_NowSongInfo();

    /**
     * Resets connection and identity state; the search and country fields, the last password,
     * _M20_BanjugiInfo and m_nowSonginfo keep their values.
     */
    public void initialize()
    {
        _banjugiInfo = null;
        _connectionInfo = null;
        _wifiP2pMac = "";
        _colorCode = -1;
        _ingNfcTag = false;
        _private_no = "";
        _GCM_ID = "";
        _phonenumber = "";
        _gcmflag = false;
        // A new object rather than null, so get_musicalnote_info is non-null after initialize;
        // before the first initialize or set call it returns null.
        _musicalnote_info = new MusicalNoteInfoData();
    }

    public static M20_GlobalVar getInstance() {
        if(_instance == null)
            _instance = new M20_GlobalVar();
        return _instance;
    }

    public void set_wifiP2pMac(String p2pMac){_wifiP2pMac = p2pMac;}
    public String get_wifiP2pMac(Context context){
        // Android 10 이상은 MAC 대신 저장해 둔 UUID 사용
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // The preference file and key must stay fixed: a new UUID is generated only when the
            // stored one is empty, so changing either gives the device a new identifier.
            SharedPreferences pref = context.getSharedPreferences("uuid_realmasterassistapp", context.MODE_PRIVATE);
            String uuid = pref.getString("m20realmasterassist_private_no","");

            if(TextUtils.isEmpty(uuid))
            {
                uuid = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("m20realmasterassist_private_no", uuid);
                // commit writes synchronously, so the UUID is stored before it is returned.
                editor.commit();
            }
            return uuid;
        }
        else {
            return TJWifiManager.getInstance().get_wifiP2pMac();
        }
    }

    public void set_connectionInfo(ConnectionInfoData info){}

    public BanjugiInfoData get_banjugiInfo(){return _banjugiInfo;}
    public void set_banjugiInfo(BanjugiInfoData info){
        // 반주기 정보가 없으면 통신 버전을 1로 셋팅
        try {
            // The info is stored before the version update, so it stays set even if the
            // PacketManager call throws and the exception is dropped.
            _banjugiInfo = info;
            if (info != null)
                PacketManager.set_comVer(info.get_comVer());
            else PacketManager.set_comVer((byte)1);
        }catch (Exception e){}
    }

    /**
     * Kept apart from _banjugiInfo; setting it does not change PacketManager's communication
     * version.
     */
    public void set_M20_banjugiInfo(M20_ResBanjugiInfo info){_M20_BanjugiInfo = info;}
    public M20_ResBanjugiInfo get_M20_BanjugiInfo(){return _M20_BanjugiInfo;}

    public ConnectionInfoData get_connectionInfo(){return _connectionInfo;}
    public String get_phonenumber(){return _phonenumber;}
    public void set_phonenumber(String phoneNo){_phonenumber=phoneNo;}
    public String get_private_no(){return _private_no;}
    public void set_private_no(String value){_private_no = value;}
    public void set_GCM_ID(String value){_GCM_ID = value;}
    public String get_GCM_id(){return _GCM_ID;}
    public boolean is_gcmflag(){return _gcmflag;}
    public void set_gcmflag(boolean flag){_gcmflag=flag;}
    public String get_lastManPw(){return _lastManPw;}
    public void set_lastManPw(String value){_lastManPw = value;}
    public String get_SearchText(){return _strSearchText;}
    public void set_SearchText(String value){_strSearchText=value;}
    public String get_CountryCode(){return _strCountryCode;}
    public void set_CountryCode(String value){_strCountryCode = value;}
    public String get_LSSearchText(){return _strLSSearchText;}
    public void set_LSSearchText(String value){_strLSSearchText=value;}
    public String get_LSSearchCode(){return _strLSSearchCode;}
    public void set_LSSearchCode(String value){_strLSSearchCode=value;}

    public void set_NowSongInfo(M20_NowSongInfo value){m_nowSonginfo = value;}
    public M20_NowSongInfo get_NowSongInfo(){return m_nowSonginfo;}


    public MusicalNoteInfoData get_musicalnote_info(){return _musicalnote_info;}
    public void set_musicalnote_info(MusicalNoteInfoData info){
        _musicalnote_info = info;
    }
}
