/*
 * String map for one parsed row; getValue(int) indexes values in HashMap iteration order and
 * returns "" when the index is out of range.
 */
package kr.tj.m20_realmasterassist.xmlparse;

import java.util.HashMap;

public class DataRow extends HashMap<String, String> {
	
	public String getValue(int index) {
		try {
			return (String) this.values().toArray()[index];
		} catch(Exception e) {
			return "";
		}
	}
	
	public String getValue(String key) {
		try {
			return this.get(key);
		} catch(Exception e) {
			return "";
		}
	}

}
