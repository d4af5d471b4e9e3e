/*
 * Holds a song number and a file name and converts them to and from a 132-byte body.
 * getByteOnlyData builds only the body, and getByte writes the same body after a header that
 * PacketManager creates for REQ_RCV_RECORD_FILE. byteToObject reads the layout back from a byte
 * array, and RecordInfoExt reuses that parse before reading a status byte. The nested class only
 * carries a song number, mode and file name.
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

public class RecordInfo implements IRequestPacketInnerData, IRequestPacket {
    /**
     * 4-byte song number plus a 128-byte file-name field.
     */
    public static final int SIZE = 132;
    protected int _songNo;
    protected String _fileName;

    public RecordInfo() {

    }

    public RecordInfo(int songNo, String fileName) {
        _songNo = songNo;
        _fileName = fileName;

        TjLog.d("RecordInfo", String.format("songNo:%d , fileName:%s", songNo, _fileName));
    }

    @Override
    public byte[] getByteOnlyData() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);
        // Little-endian order is set explicitly because a new ByteBuffer is big-endian, so the
        // song number is written low byte first.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        byteBuffer.putInt(_songNo);
        byteBuffer.put(TypeUtil.cutStringByte(_fileName, 128));

        return byteBuffer.array();
    }

    @Override
    public byte[] getByte() {
        // The header call receives a count of 1 and a body size of SIZE. The body fields follow in
        // the same order as getByteOnlyData, using whatever byte order the returned buffer
        // carries.
        ByteBuffer byteBuffer = PacketManager.getInstance().createReqPacketHeaderForDataType(PacketCMDList.REQ_RCV_RECORD_FILE, (byte) 1, SIZE);
        byteBuffer.putInt(_songNo);
        byteBuffer.put(TypeUtil.cutStringByte(_fileName, 128));

        return byteBuffer.array();
    }

    /**
     * Reads the integer at offset 0 and the 128-byte name at offset 4. Exceptions, such as from a
     * too-short array, become PARSE_INNER_DATA_ERR.
     */
    public int byteToObject(byte[] bytes) {
        try {
            int count = 0;
            _songNo = TypeUtil.byteArrayToInt(bytes, count);
            count += 4;

            _fileName = TypeUtil.byteToString(bytes, count, 128);

            TjLog.d(String.format("songNo:%d - fileName:%s", _songNo, _fileName));
            return ResPacketCommon.PARSE_INNER_DATA_OK;

        } catch (Exception ex) {
            return ResPacketCommon.PARSE_INNER_DATA_ERR;
        }

    }

    public int get_songNo() {
        return _songNo;
    }

    public String get_fileName() {
        return _fileName;
    }

    /**
     * Plain value holder for a song number, mode and file name; it does no conversion to or from
     * bytes.
     */
    public static class ReqDownRecordUserData {
        private int _songNo;
        private int _mode;
        private String _fileName;

        public ReqDownRecordUserData(int songNo, int mode, String fileName) {
            _songNo = songNo;
            _mode = mode;
            _fileName = fileName;
        }

        public int get_mode() {
            return _mode;
        }

        public String get_fileName() {
            return _fileName;
        }

        public int get_songNo() {
            return _songNo;
        }
    }
}
