/*
 * Pairs a key type with an int value, both fixed by the constructor since there are no setters.
 */
package kr.tj.realmasterassist.data;

public class RemoconPackageUserData {

    private int _value;
    private int _keyType;

    public RemoconPackageUserData(int keyType, int value) {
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
