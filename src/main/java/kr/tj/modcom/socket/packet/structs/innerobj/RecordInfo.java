/*
 * Carries a song number and a recording file name as a 132-byte body: 4 bytes of song number, then
 * 128 bytes of UTF-8 name. It can encode that body on its own, or behind a request header built by
 * the packet manager, and it can decode the same layout from a received array. The nested class
 * only groups the three values used for a download request.
 */
package kr.tj.modcom.socket.packet.structs.innerobj;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacketInnerData;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class RecordInfo implements IRequestPacketInnerData, IRequestPacket {
    public static final int SIZE = 132;
    protected int _songNo;
    protected String _fileName;

    public RecordInfo() {}

    public RecordInfo(int songNo, String fileName) {
        _songNo = songNo;
        _fileName = fileName;

        TjLog.d("RecordInfo", String.format("songNo:%d , fileName:%s", _songNo, _fileName));
    }

    @Override
    public byte[] getByteOnlyData() {

        // The buffer is sized to exactly 4 + 128 bytes in little-endian order, so the returned
        // array holds nothing beyond the body.
        ByteBuffer bb = ByteBuffer.allocate(132);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putInt(_songNo);
        // cutStringByte truncates or zero-fills the name to exactly 128 bytes, which keeps the
        // total at 132; a null name throws here.
        bb.put(TypeUtil.cutStringByte(_fileName,128));

        return bb.array();
    }

    @Override
    public byte[] getByte() {
        // The same 132-byte body as in getByteOnlyData is appended after the header, and 132 is
        // also the length passed to the header call.
        ByteBuffer bb = PacketManager.getInstance().createReqPacketHeaderForDataType((short)6100,(byte)1,132);
        bb.putInt(_songNo);
        bb.put(TypeUtil.cutStringByte(_fileName,128));

        return bb.array();
    }

    /**
     * Returns 4 on success, or 5 when the array is too short to hold the name field at offsets 4
     * through 131.
     */
    public int byteToObject(byte[] byteData)
    {
        int ret = 5;
        try {
            _songNo = TypeUtil.byteArrayToInt(byteData,0);
            _fileName = TypeUtil.byteToString(byteData,4,128);

            TjLog.d(String.format("songNo:%d - fileName:%s",_songNo,_fileName));
            ret = 4;
        }
        catch (Exception e) {
            ret = 5;
        }
        return ret;

    }

    public int get_songNo() {
        return _songNo;
    }

    public String get_fileName() {
        return _fileName;
    }

    /**
     * 녹음 파일 다운로드 요청을 위한 유저 데이터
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
