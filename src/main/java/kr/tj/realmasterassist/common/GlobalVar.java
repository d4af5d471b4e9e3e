/*
 * Process-wide session state held in a lazily created singleton: server type, Wi-Fi P2P MAC, color
 * code, device and connection info, NFC flag, phone number, push id and last manager password. The
 * setters for connection info, banjugi info and color code also push values into PacketManager's
 * static settings, which keeps packet fields in step with this state. The server type is read from
 * a marker file only when initialize runs.
 */
package kr.tj.realmasterassist.common;

import java.io.File;
import java.io.FilenameFilter;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.realmasterassist.data.BanjugiInfoData;
import kr.tj.realmasterassist.data.ConnectionInfoData;

public class GlobalVar {
	/**
	 * Fallback server type used when no recognized marker file is found.
	 */
	private final String SERVER_TYPE="R";
	private static GlobalVar _instance=null;
	private String _serverType="R",_wifiP2pMac="";
	private byte _colorCode=-1;
	private BanjugiInfoData _banjugiInfo=null;
	private ConnectionInfoData _connectionInfo=null;
	private boolean _ingNfcTag=false;
	private String _phonenumber="",_private_no="",_GCM_ID="";
	
	private boolean _gcmflag=false;
	/**
	 * Default value. initialize does not reset it.
	 */
	private String _lastManPw="1111";
	
	/**
	 * Clears session fields except _lastManPw and re-reads the marker file. The constructor does
	 * not do this, so _serverType stays "R" until initialize is called.
	 */
	public void initialize(){
		_banjugiInfo = null;
		_connectionInfo = null;

		_wifiP2pMac = "";
		_colorCode = -1;
		_ingNfcTag = false;
		_private_no = "";
		_GCM_ID = "";
		_phonenumber = "";
		_gcmflag = false;
		setServerType();
	}
	
	/**
	 * Created on the first call. The constructor is public, so separately constructed instances do
	 * not share this state.
	 */
	public static GlobalVar getInstance()
	{
		if (_instance == null) _instance = new GlobalVar();
		return _instance;
	}
	public GlobalVar(){
	}
	// Picks the server type from a *.svtype marker file in the app folder.
	private void setServerType(){
		// Resolves to <external storage>/android/data/kr.tj.realmasterassist/.
		String filePath=FilePathConst.FILE_PATH+FilePathConst.PACKEGE+"/";
		FilenameFilter svFilter=new FilenameFilter(){
			@Override
			public boolean accept(File dir, String filename) {
				// The filter ignores case, but the switch below compares exact names, so
				// "beta.svtype" falls to the default "R".
				String lowerfile=filename.toLowerCase();
				return (lowerfile.endsWith(".svtype"));
			}
		};
		String[] array=FileManagerExt.getFilesName(filePath, svFilter);
		if(array!=null){
			if(array.length>0){
				// Only the first listed entry is used; File.list does not guarantee any order.
				String _settype=array[0];
				switch (_settype) {
				case "BETA.svtype":
					_serverType="B";
					break;
				case "TEST.svtype":
					_serverType="T";
					break;
				case "REAL.svtype":
					_serverType="R";
					break;
				default : 
					_serverType=SERVER_TYPE;
					break;
				}
			}else{
				_serverType=SERVER_TYPE;
			}
		}else{
			_serverType=SERVER_TYPE;
		}
	}
	public String get_serverType() {
		return _serverType;
	}
	/**
	 * "T", "B" and "R" map to TEST, BETA and REAL; any other value also yields REAL.
	 */
	public String get_serverTypeFull(){
		String rtv=SERVER_TYPE;
		if(_serverType.equals("T")){
			rtv="TEST";
		}else if(_serverType.equals("B")){
			rtv="BETA";
		}else if(_serverType.equals("R")){
			rtv="REAL";
		}else{
			rtv="REAL";
		}
		return rtv;
	}
	public void set_serverType(String _serverType) {
		this._serverType = _serverType;
	}
	public void set_wifiP2pMac(String _wifiP2pMac) {
		this._wifiP2pMac = _wifiP2pMac;
	}
	public String get_wifiP2pMac() {
		return _wifiP2pMac;
	}

	public BanjugiInfoData get_banjugiInfo() { return _banjugiInfo; }
    /**
     * A null argument resets the protocol version to 0x01. Exceptions from PacketManager are
     * swallowed after the field has already been assigned.
     */
    public void set_banjugiInfo(BanjugiInfoData datas) {
		try {
            this._banjugiInfo = datas;
            if (datas != null) PacketManager.set_comVer(datas.get_comVer());
            else PacketManager.set_comVer((byte) 0x01);
        } catch (Exception ex) {

        }
    }
    public ConnectionInfoData get_connectionInfo() { return _connectionInfo; }
    
    /**
     * A null argument resets the password to 0 and the protocol version to 0x01; the app type is
     * always 0x00.
     */
    public void set_connectionInfo(ConnectionInfoData datas) {
		this._connectionInfo=datas;
        if (datas != null) {
            PacketManager.set_conPw(datas.get_conPw());
            PacketManager.set_appType((byte) 0x00);
            PacketManager.set_comVer(datas.get_comVer());
        } else {
            PacketManager.set_conPw(0x00);
            PacketManager.set_appType((byte) 0x00);
            PacketManager.set_comVer((byte) 0x01);
        }
    }

    public byte get_colorCode() {
        return _colorCode;
    }

    /**
     * Mirrored into PacketManager so outgoing packets carry the new color code.
     */
    public void set_colorCode(byte _colorCode) {
        this._colorCode = _colorCode;
        PacketManager.set_colorCode(_colorCode);
    }

	public boolean is_ingNfcTag() {
		return _ingNfcTag;
	}

	public void set_ingNfcTag(boolean ingNfcTag) {
		this._ingNfcTag = ingNfcTag;
	}

	public String get_phonenumber() {
		return _phonenumber;
	}

	public void set_phonenumber(String _phonenumber) {
		this._phonenumber = _phonenumber;
	}

	public String get_private_no() {
		return _private_no;
	}

	public void set_private_no(String _private_no) {
		this._private_no = _private_no;
	}
	public void set_GCM_ID(String _gcm_id){
		this._GCM_ID = _gcm_id;
	}	
	public String get_GCM_id(){
		return _GCM_ID;
	}
	public boolean is_gcmflag() {
		return _gcmflag;
	}

	public void set_gcmflag(boolean _gcmflag) {
		this._gcmflag = _gcmflag;
	}

	public String get_lastManPw() {
		return _lastManPw;
	}

	public void set_lastManPw(String _lastManPw) {
		this._lastManPw = _lastManPw;
	}
}
