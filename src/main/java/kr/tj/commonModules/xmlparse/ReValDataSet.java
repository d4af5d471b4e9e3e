/*
 * Pairs a check value string with a DataTable result; the no-argument form starts with an empty
 * string and no table.
 */
package kr.tj.commonModules.xmlparse;

public class ReValDataSet {

	private String _reChkVal;
	private DataTable _reVal;

	public ReValDataSet() {this("", null);}
	public ReValDataSet(String reChkVal, DataTable reVal){

		_reChkVal = reChkVal;
		_reVal =reVal;
	}

	public String get_reChkVal() {
		return _reChkVal;
	}

	public void set_reChkVal(String _reChkVal) {
		this._reChkVal = _reChkVal;
	}

	public DataTable get_reVal() {
		return _reVal;
	}

	public void set_reVal(DataTable _reVal) {
		this._reVal = _reVal;
	}

}
