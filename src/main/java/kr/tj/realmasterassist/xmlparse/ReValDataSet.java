/*
 * Pairs a reply's check code with its parsed table.
 */
package kr.tj.realmasterassist.xmlparse;

public class ReValDataSet {
    private String _reChkVal;
    private DataTable _reVal;

    public ReValDataSet() {
        // WebService returns this default when no reply is read, so a null table means no data
        // arrived.
        this("", null);
    }

    public ReValDataSet(String reChkVal, DataTable reVal) {
        _reChkVal = reChkVal;
        _reVal = reVal;
    }

    public String get_reChkVal() {
        return _reChkVal;
    }
    public void set_reChkVal(String reChkVal) {
        _reChkVal = reChkVal;
    }

    public DataTable get_reVal() {
        return _reVal;
    }
    public void set_reVal(DataTable reVal) {
        _reVal = reVal;
    }
}
