/*
 * Decodes one 264-byte favorite-song entry into an index, a song number, a title and a singer,
 * which the getters then return.
 */
package kr.tj.modcom.socket.packet.structs.innerobj;

import kr.tj.modcom.util.TypeUtil;

/**
 *
 * 한 페이지내 애창곡 리스트 데이터인 innerData
 *
 */

public class MyFavoriteSongInfo {
    public static final int SIZE = 264;

    protected int _idx;
    protected int _songNo;
    protected String _title;
    protected String _singer;


    /**
     * Reads little-endian ints at 0 and 4 and 128-byte UTF-8 strings at 8 and 136 (136+128=264).
     * Returns 4, or 5 when an array too short for a string field makes decoding throw.
     */
    public int byteToObject(byte[] byteData)
    {
        int ret = 5;
        try {
            _idx = TypeUtil.byteArrayToInt(byteData,0);
            _songNo = TypeUtil.byteArrayToInt(byteData,4);
            _title = TypeUtil.byteToString(byteData,8,128);
            _singer = TypeUtil.byteToString(byteData,136,128);

            ret = 4;
        }
        catch (Exception e) {
            ret = 5;
        }
        return ret;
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
