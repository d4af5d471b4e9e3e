/*
 * Mutable copy of one sound channel's settings: type, value, mute and an on/off option. It is
 * filled from a packet SoundInfo by setSoundInfo, or field by field through the setters. Defaults
 * are zero and false until one of these is called.
 */
package kr.tj.commonModules.data;

import kr.tj.commonModules.packet.structs.innerobj.SoundInfo;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;

public class SoundInfoData {
	private byte	_soundType = 0;
	private int		_soundVal = 0;
	private byte	_soundMute = 0;
	private boolean _soundOpt = false;

	public SoundInfoData() {

	}
	
	/**
	 * Overwrites all four fields from si, so si must be non-null.
	 */
	public void setSoundInfo(SoundInfo si) {
		this._soundType = si.get_soundType();
		this._soundVal = si.get_soundVal();
		this._soundMute = si.get_soundMute();
		// Any option code other than PacketMSGList.SOUND_OPT_OFF counts as on, so an unknown code
		// maps to true.
		this._soundOpt = si.get_soundOpt()==PacketMSGList.SOUND_OPT_OFF?false:true;
	}
	
	public byte get_soundType() {
		return _soundType;
	}

	public void set_soundType(byte _soundType) {
		this._soundType = _soundType;
	}
	
	public int get_soundVal() {
		return _soundVal;
	}
	
	public void set_soundVal(int _soundVal) {
		this._soundVal = _soundVal;
	}
	
	public byte get_soundMute() {
		return _soundMute;
	}

	public void set_soundMute(byte _soundMute) {
		this._soundMute = _soundMute;
	}
	
	public boolean is_soundOpt() {
		return _soundOpt;
	}
	
	public void set_soundOpt(boolean _soundOpt) {
		this._soundOpt = _soundOpt;
	}
}
