/*
 * Holds four strings, key, value, menu and gubun, which default to "" in the no-argument
 * constructor and are stored as passed in the other. toString returns the value alone, so showing
 * an entry as text shows neither its key nor its menu.
 */
package kr.tj.commonModules.data;

public class QuickData {
	private String _value;
	private String _key;
	private String _menu;
	private String _gubun;
	
	public QuickData() {

		this._key = "";
		this._value = "";
		this._menu = "";
		this._gubun = "";
	}
	
	public QuickData(String key, String value, String menu, String gubun) {

		this._key = key;
		this._value = value;
		this._menu = menu;
		this._gubun = gubun;
	}
	
	public void setKey(String key) {

	    this._key = key;
	}
	
	public String getKey() {

		return _key;
	}
	
	public void setValue(String value) {
	    this._value = value;
	}
	
	public String getValue() {
		return _value;
	}
	
	public void setMenu(String menu) {
	    this._menu = menu;
	}
	
	public String getMenu() {
		return _menu;
	}
	
	public void setGubun(String gubun) {
	    this._gubun = gubun;
	}
	
	public String getGubun() {
		return _gubun;
	}
	
	@Override
	public String toString() {
		return _value;
	}
}
