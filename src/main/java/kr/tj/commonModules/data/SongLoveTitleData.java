/*
 * Pairs a list number with its display text and a selection flag. The constructor sets the flag to
 * false, and only set_blselect changes it.
 */
package kr.tj.commonModules.data;

public class SongLoveTitleData {
    private String _ListNo;
    private String _mText;
    private boolean _blselect;

    /**
     * The constructor goes through the setters rather than assigning the fields directly, so the
     * fields receive exactly what the setters store.
     */
    public SongLoveTitleData(String ListNo, String _mText) {
        this.set_ListNo(ListNo);
        this.set_mText(_mText);
        this.set_blselect(false);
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
