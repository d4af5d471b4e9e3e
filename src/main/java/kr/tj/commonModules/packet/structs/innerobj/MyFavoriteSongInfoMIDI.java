/*
 * Extends the favourite-song record with per-user settings stored after the base fields.
 * byteToObject lets the parent parse the first 264 bytes, then reads a 4-byte integer, a 10-byte
 * string and another 4-byte integer.
 */
package kr.tj.commonModules.packet.structs.innerobj;

import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.structs.ResPacketCommon;

public class MyFavoriteSongInfoMIDI extends MyFavoriteSongInfo {
    /**
     * 264 + 4 + 10 + 4 = 282 bytes.
     */
    public static final int SIZE = 282;

    private int _userFirstScoreType;
    private String _userKeyString;
    private int _userTemp;

    @Override
    public int byteToObject(byte[] bytes) {
        try {
            super.byteToObject(bytes);

            // The extra fields sit right after the parent's 264 bytes, at offsets 264, 268 and
            // 278; a shorter array throws and yields PARSE_INNER_DATA_ERR.
            int count = MyFavoriteSongInfo.SIZE;
            _userFirstScoreType = TypeUtil.byteArrayToInt(bytes, count);
            count += 4;
            _userKeyString = TypeUtil.byteToString(bytes, count, 10);
            count += 10;
            _userTemp = TypeUtil.byteArrayToInt(bytes, count);

            return ResPacketCommon.PARSE_INNER_DATA_OK;

        } catch (Exception ex) {
            return ResPacketCommon.PARSE_INNER_DATA_ERR;
        }
    }

    public int get_userFirstScoreType() {
        return _userFirstScoreType;
    }

    public String get_userKeyString() {
        return _userKeyString;
    }

    public int get_userTemp() {
        return _userTemp;
    }


}
