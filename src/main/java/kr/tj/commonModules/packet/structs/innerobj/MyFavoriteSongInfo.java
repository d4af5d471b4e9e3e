/*
 * Parses one fixed-size favourite-song record from a byte array into fields that plain getters
 * expose. The layout is two 4-byte integers followed by two 128-byte text fields. Subclasses reuse
 * this parse and then read extra bytes that follow it.
 */
package kr.tj.commonModules.packet.structs.innerobj;

import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.structs.ResPacketCommon;

public class MyFavoriteSongInfo {
    /**
     * 4 + 4 + 128 + 128 = 264 bytes; the MIDI subclass starts reading its own fields at this
     * offset.
     */
    public static final int SIZE = 264;

    protected int _idx;
    protected int _songNo;
    protected String _title;
    protected String _singer;

    /**
     * Any exception, such as from an array shorter than 264 bytes, is caught and returned as
     * PARSE_INNER_DATA_ERR; fields parsed before the failure keep their new values.
     */
    public int byteToObject(byte[] bytes) {
        try {
            int count = 0;
            _idx = TypeUtil.byteArrayToInt(bytes, count);
            count += 4;
            _songNo = TypeUtil.byteArrayToInt(bytes, count);
            count += 4;
            _title = TypeUtil.byteToString(bytes, count, 128);
            count += 128;
            _singer = TypeUtil.byteToString(bytes, count, 128);

            return ResPacketCommon.PARSE_INNER_DATA_OK;

        } catch (Exception ex) {
            return ResPacketCommon.PARSE_INNER_DATA_ERR;
        }
    }

    public int get_idx() {
        return _idx;
    }

    public int get_songNo() {
        return _songNo;
    }

    public String get_title() {
        return _title;
    }

    public String get_singer() {
        return _singer;
    }


}
