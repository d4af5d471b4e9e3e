/*
 * Holds one parsed row as tag name to text, read back by iteration position or by name.
 */
package kr.tj.commonModules.xmlparse;

import java.util.HashMap;

public class DataRow extends HashMap<String, String> {

	/**
	 * Out-of-range positions are caught and yield an empty string.
	 */
	public String getValue(int nPos) {
		String strVal = "";

		try {
			strVal = (String) values().toArray()[nPos];
		} catch (Exception e) {
		}

		return strVal;
	}

	public String getValue(String strName) {
		String strVal = "";

		try {
			strVal = get(strName);
		} catch (Exception e) {
		}

		return strVal;
	}
}
