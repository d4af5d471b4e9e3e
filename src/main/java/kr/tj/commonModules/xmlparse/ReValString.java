/*
 * Pairs a check value string with a string result; both start as empty strings when built without
 * arguments.
 */
package kr.tj.commonModules.xmlparse;

public class ReValString {

	private String _reChkVal;
	private String _reVal;

	public ReValString() {this("", "");}
	public ReValString(String reChkVal, String reVal){

		_reChkVal = reChkVal;
		_reVal =reVal;
	}

	public void set_reChkVal(String reChkVal)
	{
		_reChkVal = reChkVal;
	}

	public void set_reVal(String reVal)
	{
		_reVal = reVal;
	}

	public String get_reChkVal()
	{
		return _reChkVal;
	}

	public String get_reVal()
	{
		return _reVal;
	}

}
