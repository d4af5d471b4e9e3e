/*
 * Process-wide holder, reached through a lazily created shared instance, for a colour code, an
 * NFC-tag flag, a phone number, a personal number, the _GCM_ID string and its flag. The
 * constructor and initialize set the same defaults: colour code 0xFF, both flags false and all
 * strings empty. PacketManager keeps its own copy of the colour code.
 */
package kr.tj.m10_realmasterassist.common;

import kr.tj.commonModules.packet.PacketManager;

public class M10_GlobalVar {
	private static M10_GlobalVar _instance;
	
	private byte _colorCode;
	
	private boolean _ingNfcTag;
	
	private String _phonenumber;//전화번호
	private String _private_no;//개인번호
	private String _GCM_ID;//구글 할당 아이디
	private boolean _gcmflag;
	
	public M10_GlobalVar(){
		_colorCode = (byte)0xFF;
		_ingNfcTag = false;
		_phonenumber = "";
		_private_no = "";
		_GCM_ID = "";
		_gcmflag = false;
	}
	
	public void initialize(){
		_colorCode = (byte)0xFF;
		_ingNfcTag = false;
		_private_no = "";
		_GCM_ID = "";
		_phonenumber = "";
		_gcmflag = false;
	}
	
	public static M10_GlobalVar getInstance(){
		if(_instance == null){
			_instance = new M10_GlobalVar();
		}
		
		return _instance;
	}
	
	public byte get_colorCode() {
		return _colorCode;
	}
	
	/**
	 * Also writes through to PacketManager, so the two copies match only when the code is changed
	 * here; initialize resets just this one.
	 */
	public void set_colorCode(byte _colorCode) {
		this._colorCode = _colorCode;
		PacketManager.set_colorCode(_colorCode);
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
	
	public void set_GCM_ID(String GCM_ID){
		this._GCM_ID = GCM_ID;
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
}
