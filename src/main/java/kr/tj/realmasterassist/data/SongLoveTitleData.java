/*
 * Holds a list number and title pair plus a selection flag. The constructor always starts the flag
 * at false, and only set_blselect changes it afterwards.
 */
package kr.tj.realmasterassist.data;

public class SongLoveTitleData {

    private String _ListNo;
    private String _mText;
    private boolean _blselect;

    public SongLoveTitleData(String listno, String title) {

        set_ListNo(listno);
        set_mText(title);
        set_blselect(false);

    }

    public String get_ListNo() {
        return _ListNo;
    }

    public void set_ListNo(String _ListNo) {
        this._ListNo = _ListNo;
    }

    public String get_mText() {
        return _mText;
    }

    public void set_mText(String _mText) {
        this._mText = _mText;
    }

    public boolean is_blselect() {
        return _blselect;
    }

    public void set_blselect(boolean _blselect) {
        this._blselect = _blselect;
    }
}
