/*
 * Extends the record with a trailing status byte, making a 133-byte entry that can be parsed from
 * a ByteBuffer or a byte array. Both paths pass the first 132 bytes to RecordInfo and then read
 * one more byte.
 */
package kr.tj.commonModules.packet.structs.innerobj;

import java.nio.ByteBuffer;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.packet.structs.ResPacketCommon;
import kr.tj.commonModules.packet.structs.i.IResponsePacket;

public class RecordInfoExt extends RecordInfo implements IResponsePacket {
    public static final int SIZE = 133;

    byte _fileStatus;

    /**
     * Returns the PARSE_DATA_* codes used for a whole response, while the array overload returns
     * PARSE_INNER_DATA_* codes.
     */
    @Override
    public int byteToObject(ByteBuffer byteBuffer) {
        try {
            // Taking exactly 132 bytes advances the buffer so the next get() returns the status
            // byte; if fewer remain, BufferUnderflowException leads to PARSE_DATA_ERR.
            byte[] tmp = new byte[RecordInfo.SIZE];
            byteBuffer.get(tmp);
            super.byteToObject(tmp);


            _fileStatus = byteBuffer.get();


            TjLog.d(String.format("fileStatus:%02x", _fileStatus));

            return ResPacketCommon.PARSE_DATA_OK;

        } catch (Exception ex) {
            return ResPacketCommon.PARSE_DATA_ERR;
        }
    }

    @Override
    public int byteToObject(byte[] bytes) {
        try {

            super.byteToObject(bytes);

            int count = RecordInfo.SIZE;

            // The status byte sits at index 132; an array of only 132 bytes throws here and
            // returns PARSE_INNER_DATA_ERR.
            _fileStatus = bytes[count];


            TjLog.d(String.format("fileStatus:%02x", _fileStatus));

            return ResPacketCommon.PARSE_INNER_DATA_OK;

        } catch (Exception ex) {
            return ResPacketCommon.PARSE_INNER_DATA_ERR;
        }
    }

    public byte get_fileStatus() {
        return _fileStatus;
    }

    public void set_fileStatus(byte _fileStatus) {
        this._fileStatus = _fileStatus;
    }
}
