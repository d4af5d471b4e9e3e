/*
 * Holds a check-value string and a result value string as a mutable pair; the no-argument
 * constructor sets both to empty strings rather than null.
 */
package kr.tj.m20_realmasterassist.xmlparse;

public class ReValString {
	
	private String _reChkVal;
	private String _reVal;
	
	public ReValString() {
		this("","");
	}
	
	public ReValString(String reChkVal, String reVal) {
		_reChkVal = reChkVal;
		_reVal = reVal;
	}

	public void set_reChkVal(String _reChkVal) {
		this._reChkVal = _reChkVal;
	}

	public void set_reVal(String _reVal) {
		this._reVal = _reVal;
	}

	public String get_reChkVal() {
		return _reChkVal;
	}

	public String get_reVal() {
		return _reVal;
	}
}
