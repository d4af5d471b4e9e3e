/*
 * Builds and parses a 7-byte sound-control body: one type byte, a 4-byte value, a mute byte and an
 * option byte. getByte puts the body behind a header from the packet manager, getByteOnlyData
 * returns the body alone in little-endian order, and byteToObject reads the same layout back. The
 * packet-type value goes only to the header and is never part of the body.
 */
package kr.tj.modcom.socket.packet.structs.innerobj;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacketInnerData;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

/**
 * 볼륨 감소, 증가, 음소거 명령을 요청하기 위한 패킷
 */

public class SoundInfo implements IRequestPacketInnerData,IRequestPacket {
    public static final int SIZE = 7;

    private byte _soundType;
    private int _soundVal;
    private byte _soundMute;
    private byte _soundOpt;

    private byte _packetType;

    /**
     * Every field defaults to zero, including the packet type that is handed to the header.
     */
    public SoundInfo() {
        this((byte)0,0,(byte)0,(byte)0,(byte)0);
    }

    public SoundInfo(byte soundType, int soundVal, byte soundMute, byte soundOpt) {
        this(soundType,soundVal,soundMute,soundOpt,(byte)0);
    }

    public SoundInfo(byte soundType, int soundVal, byte soundMute, byte soundOpt,byte packetType) {
        _soundType = soundType;
        _soundVal = soundVal;
        _soundMute = soundMute;
        _soundOpt = soundOpt;

        _packetType = packetType;

        TjLog.d(String.format("SoundInfo-%02X, %d, %02X, %02X, %02X",_soundType,_soundVal,_soundMute,_soundOpt,_packetType));
    }

    @Override
    public byte[] getByte() {
        // The header length of 7 matches the 1 + 4 + 1 + 1 bytes written below.
        ByteBuffer bb = PacketManager.getInstance().createPacketHeader((short)5100,(byte)1,_packetType,(byte)1,7);

        bb.put(_soundType);
        bb.putInt(_soundVal);
        bb.put(_soundMute);
        bb.put(_soundOpt);

        return bb.array();
    }

    @Override
    public byte[] getByteOnlyData() {
        ByteBuffer bb = ByteBuffer.allocate(7);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.put(_soundType);
        bb.putInt(_soundVal);
        bb.put(_soundMute);
        bb.put(_soundOpt);

        return bb.array();
    }

    public int byteToObject(byte[] byteData)
    {
        int ret = 5;
        try {

            _soundType = byteData[0];
            // byteArrayToInt fills missing bytes with zero, so a short array first fails at index
            // 5. The fields set before that point keep their new values, and the method returns 5.
            _soundVal = TypeUtil.byteArrayToInt(byteData,1);
            _soundMute = byteData[5];
            _soundOpt = byteData[6];
            TjLog.d(String.format("SoundInfo-%02X, %d, %02X, %02X",_soundType,_soundVal,_soundMute,_soundOpt));

            ret = 4;
        }
        catch (Exception e) {
            ret = 5;
        }
        return ret;
    }

    public byte get_soundType() {
        return _soundType;
    }

    public int get_soundVal() {
        return _soundVal;
    }

    public byte get_soundMute() {
        return _soundMute;
    }

    public byte get_soundOpt() {
        return _soundOpt;
    }
}
