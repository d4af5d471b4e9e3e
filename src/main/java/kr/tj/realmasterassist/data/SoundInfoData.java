/*
 * Keeps a mutable copy of one sound channel's type, value, mute and option. All four stay zero or
 * false until setSoundInfo copies them from a SoundInfo packet object or the setters change them
 * one by one.
 */
package kr.tj.realmasterassist.data;

import kr.tj.modcom.socket.packet.structs.innerobj.SoundInfo;

public class SoundInfoData {
    private byte _soundType = 0;
    private int _soundVal = 0;
    private byte _soundMute = 0;
    private boolean _soundOpt = false;

    public SoundInfoData() {
    }

    /**
     * Copies the values field by field. The option becomes true for any nonzero value, so 1 and 2
     * both map to true, and a null argument throws NullPointerException.
     */
    public void setSoundInfo(SoundInfo soundInfo) {
        _soundType = soundInfo.get_soundType();
        _soundVal = soundInfo.get_soundVal();
        _soundMute = soundInfo.get_soundMute();
        _soundOpt = (soundInfo.get_soundOpt() != 0);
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
