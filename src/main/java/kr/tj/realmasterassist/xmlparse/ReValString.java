/*
 * Pairs a reply's check code with its raw text payload.
 */
package kr.tj.realmasterassist.xmlparse;

public class ReValString {
    private String _reChkVal;
    private String _reVal;

    public ReValString() {
        // Both fields default to "", so callers see empty strings rather than null when no reply
        // was read.
        this("", "");
    }

    public ReValString(String chkVal, String val) {
        _reChkVal = chkVal;
        _reVal = val;
    }

    public void set_reChkVal(String reChkVal) {
        _reChkVal = reChkVal;
    }

    public void set_reVal(String reVal) {
        _reVal = reVal;
    }

    public String get_reChkVal() {
        return _reChkVal;
    }

    public String get_reVal() {
        return _reVal;
    }
}
