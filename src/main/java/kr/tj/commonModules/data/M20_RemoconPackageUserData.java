/*
 * Holds an int key type and an int value set once in the constructor; with no setters, neither
 * changes afterwards.
 */
package kr.tj.commonModules.data;

public class M20_RemoconPackageUserData {
	private int _keyType;        
	private int _value;

    public M20_RemoconPackageUserData(int keyType, int value) {
        _keyType = keyType;
        _value = value;
    }

    public int get_keyType() {
        return _keyType;
    }

    public int get_value() {
        return _value;
    }
}
