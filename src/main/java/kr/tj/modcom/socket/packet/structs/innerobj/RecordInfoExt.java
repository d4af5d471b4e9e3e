/*
 * Decodes a 133-byte record entry from either a ByteBuffer or a byte array: the 132-byte body is
 * parsed by the parent, followed by one file-status byte.
 */
package kr.tj.modcom.socket.packet.structs.innerobj;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.util.TjLog;

public class RecordInfoExt extends RecordInfo implements IResponsePacket {
    public static final int SIZE = 133;
    byte _fileStatus;

    @Override
    public int byteToObject(ByteBuffer bb) {
        int ret = 3;
        try {
            byte[] byteData = new byte[132];
            // Consumes 132 bytes from the buffer's position. If fewer remain, this throws and the
            // method returns 3.
            bb.get(byteData);

            // Calls the parent's array decoder directly rather than this class's override, which
            // would also expect a status byte at index 132.
            super.byteToObject(byteData);

            _fileStatus = bb.get();
            TjLog.d(String.format("fileStatus:%02x",_fileStatus));

            ret = 2;
        }
        catch (Exception e) {
            ret = 3;
        }

        return ret;
    }

    @Override
    public int byteToObject(byte[] byteData)
    {
        int ret = 5;
        try {
            super.byteToObject(byteData);

            // The status byte follows the 132-byte body, so an array shorter than 133 throws here
            // and the method returns 5.
            _fileStatus = byteData[132];
            TjLog.d(String.format("fileStatus:%02x",_fileStatus));
            ret = 4;

        }
        catch (Exception e) {
            ret = 5;
        }
        return ret;
    }

    public byte get_fileStatus() {
        return _fileStatus;
    }

    public void set_fileStatus(byte _fileStatus) {
        this._fileStatus = _fileStatus;
    }
}
