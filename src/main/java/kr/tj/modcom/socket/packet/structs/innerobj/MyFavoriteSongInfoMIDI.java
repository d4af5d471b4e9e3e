/*
 * Extends the favorite-song entry to 282 bytes by decoding three more fields that follow the base
 * 264-byte layout.
 */
package kr.tj.modcom.socket.packet.structs.innerobj;

import kr.tj.modcom.util.TypeUtil;

/**
 *
 * 한 페이지 내 애창곡 리스트 데이터 중 innerData(MIDI 공연인 경우)
 *
 */

public class MyFavoriteSongInfoMIDI extends MyFavoriteSongInfo {
    public static final int SIZE = 282;

    private int _userFirstScoreType;
    private String _userKeyString;
    private int _userTemp;

    @Override
    public int byteToObject(byte[] byteData) {
        int ret = 5;
        try {
            // A short array fails inside the base parse, which catches it itself; the string read
            // at 268 then throws too, so this method returns 5.
            super.byteToObject(byteData);

            // The layout is an int at 264, a 10-byte string at 268 and an int at 278, and
            // 278+4=282 matches SIZE.
            _userFirstScoreType = TypeUtil.byteArrayToInt(byteData,264);
            _userKeyString = TypeUtil.byteToString(byteData,268,10);
            _userTemp = TypeUtil.byteArrayToInt(byteData,278);
            ret = 4;
        }
        catch (Exception e) {
            ret = 5;
        }
        return ret;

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
