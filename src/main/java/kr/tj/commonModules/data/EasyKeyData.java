/*
 * Stores the extra values a song needs for easy-key use: a song number, a file song number and two
 * easy-key strings, all kept as given.
 */
package kr.tj.commonModules.data;

/**
 * 이지키를 적용할 수 있는 곡의 경우 추가로 필요한 데이터<br>
 * 
 * 
 */
public class EasyKeyData {

    private String _songno;
    private String _filesongno;
    private String _easykey_man;
    private String _easykey_woman;

    /**
     * Leaves all four fields null until the setters run.
     */
    public EasyKeyData() {

    }

    /**
     * The file song number comes first, before the song number.
     */
    public EasyKeyData(String filesongno, String songno, String easykey_man, String easykey_woman) {
        setFileSongno(filesongno);
        setSongno(songno);
        setEasyKey_Man(easykey_man);
        setEasyKey_Woman(easykey_woman);
    }

    public String getFileSongno() {
        return _filesongno;
    }

    /**
     * The parameter is named songno, but it fills the file song number.
     */
    public void setFileSongno(String songno) {
        _filesongno = songno;
    }

    public String getSongno() {
        return _songno;
    }

    public void setSongno(String songno) {
        this._songno = songno;
    }

    public String getEasyKey_Man() {
        return _easykey_man;
    }

    public void setEasyKey_Man(String easykey_man) {
        this._easykey_man = easykey_man;
    }

    public String getEasyKey_Woman() {
        return _easykey_woman;
    }

    public void setEasyKey_Woman(String easykey_woman) {
        this._easykey_woman = easykey_woman;
    }
}
