/*
 * Carries one sound setting, made of a type byte, an integer value, a mute byte and an option
 * byte, and converts it to bytes or back. getByte wraps the 7-byte body in a REQ_SET_SOUND_VALUE
 * header from PacketManager that also receives the stored packet-type byte. getByteOnlyData
 * returns just the body in little-endian order, and byteToObject reads the same layout back. The
 * shorter constructors chain to the full one, so every instance logs its values in hex.
 */
package kr.tj.commonModules.packet.structs.innerobj;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.structs.ResPacketCommon;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;
import kr.tj.commonModules.packet.structs.i.IRequestPacketInnerData;

public class SoundInfo implements IRequestPacketInnerData, IRequestPacket {

    /**
     * 1 + 4 + 1 + 1 bytes: type, value, mute, option. The packet-type byte goes only to the
     * header, not the body.
     */
    public static final int SIZE = 7;

    private byte _soundType;
    private int _soundVal;
    private byte _soundMute;
    private byte _soundOpt;
    private byte _packetType;

    /**
     * Every field, including the packet type, starts at zero.
     */
    public SoundInfo() {
        this((byte) 0, 0, (byte) 0, (byte) 0, (byte) 0);
    }

    /**
     * Leaves the packet type at 0 for getByte's header.
     */
    public SoundInfo(byte soundType, int soundVal, byte soundMute, byte soundOpt) {
        this(soundType, soundVal, soundMute, soundOpt, (byte) 0);
    }

    public SoundInfo(byte soundType, int soundVal, byte soundMute, byte soundOpt, byte packetType) {
        _soundType = soundType;
        _soundVal = soundVal;
        _soundMute = soundMute;
        _soundOpt = soundOpt;
        _packetType = packetType;

        TjLog.d(String.format("SoundInfo-%02X, %d, %02X, %02X, %02X", _soundType, _soundVal, _soundMute, _soundOpt, _packetType));
    }

    @Override
    public byte[] getByte() {

        // The header call receives the packet type and SIZE. The four body fields follow in the
        // same order as getByteOnlyData.
        ByteBuffer byteBuffer = PacketManager.getInstance().createPacketHeader(PacketCMDList.REQ_SET_SOUND_VALUE, (byte) 1, _packetType, (byte) 1, SIZE);
        byteBuffer.put(_soundType);
        byteBuffer.putInt(_soundVal);
        byteBuffer.put(_soundMute);
        byteBuffer.put(_soundOpt);

        return byteBuffer.array();
    }

    @Override
    public byte[] getByteOnlyData() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);
        // Without this the 4-byte value would be written big-endian, the ByteBuffer default.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(_soundType);
        byteBuffer.putInt(_soundVal);
        byteBuffer.put(_soundMute);
        byteBuffer.put(_soundOpt);

        return byteBuffer.array();
    }

    /**
     * Reads offsets 0, 1, 5 and 6, while the packet type keeps whatever the constructor set. An
     * array shorter than 7 bytes throws and is reported as PARSE_INNER_DATA_ERR.
     */
    public int byteToObject(byte[] bytes) {
        try {
            int count = 0;

            _soundType = bytes[count];
            count += 1;
            _soundVal = TypeUtil.byteArrayToInt(bytes, count);
            count += 4;
            _soundMute = bytes[count];
            count += 1;
            _soundOpt = bytes[count];

            TjLog.d(String.format("SoundInfo-%02X, %d, %02X, %02X", _soundType, _soundVal, _soundMute, _soundOpt));

            return ResPacketCommon.PARSE_INNER_DATA_OK;

        } catch (Exception ex) {
            return ResPacketCommon.PARSE_INNER_DATA_ERR;
        }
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
