/*
 * Holds the string result codes that a reply's check value is compared against, in two groups.
 */
package kr.tj.realmasterassist.xmlparse;

public class ReValComm {
    // Return Code String Values
    public static class ConfValCode {
        public static final String NO_PARAMS = "01";
        public static final String NO_CHECKED = "02";
        public static final String NO_EQUAL = "03";
        public static final String ALREADY_USED = "04";
        public static final String UNKNOWN_ERR = "10";
        public static final String OK = "99";
    }

    /**
     * Codes 02 to 04 mean different things here than in ConfValCode, while 01, 10 and 99 match; 05
     * to 07 exist only in this group.
     */
    public static class ReValCode {
        public static final String NO_PARAMS = "01";
        public static final String ERR_PARAMS = "02";
        public static final String ALREADY_NEW_AUTH = "03";
        public static final String INVALID_COOPON = "04";
        public static final String ANOTHER_USED = "05";
        public static final String ALREADY_USED = "06";
        public static final String ANOTHER_USING = "07";
        public static final String UNKNOWN_ERR = "10";
        public static final String OK = "99";
    }
}
