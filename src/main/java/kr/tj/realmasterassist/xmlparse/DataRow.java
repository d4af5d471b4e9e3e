/*
 * One record of parsed XML, mapping column names to string values, readable by name or by
 * position.
 */
package kr.tj.realmasterassist.xmlparse;

import java.util.HashMap;

public class DataRow extends HashMap<String, String> {
    /**
     * Reads values() by position in the map's iteration order, which for a HashMap is not
     * insertion order; an out-of-range index is caught and returns "".
     */
    public String getValue(int idx) {
        String reVal = "";
        try {
            Object[] vals = this.values().toArray();
            reVal = (String)vals[idx];
        } catch (Exception e) {
            reVal = "";
        }

        return reVal;
    }

    /**
     * Returns null for a missing key, because get does not throw; the catch only covers unexpected
     * failures.
     */
    public String getValue(String key) {
        String reVal = "";
        try {
            reVal = this.get(key);
        } catch (Exception e) {
            reVal = "";
        }

        return reVal;
    }
}
