/*
 * Integer constants for tab fragment indices, page counts and media page indices. The groups reuse
 * values, such as 0 for both FRAGMENT_SERCH and FRAGMENT_MULTI_PAGE_IMAGE, so a value only means
 * something within its own group.
 */
package kr.tj.m20_realmasterassist.common;

public final class M20_TabCONST {
    public static final int FRAGMENT_SERCH = 0;
    public static final int FRAGMENT_LOVESONG = 1;
    public static final int FRAGMENT_CCMSONG = 2;
    public static final int FRAGMENT_FILE = 3;
    public static final int FRAGMENT_SERCHSONG_POP = 4;
    public static final int FRAGMENT_TOP_RECORD = 5;
    public static final int FRAGMENT_TOP_SOUND = 6;

    /**
     * Each NUM_PAGE_n holds exactly n.
     */
    public static final int NUM_PAGE_6 = 6;
    public static final int NUM_PAGE_5 = 5;
    public static final int NUM_PAGE_4 = 4;
    public static final int NUM_PAGE_3 = 3;
    public static final int NUM_PAGE_2 = 2;
    public static final int NUM_PAGE_10 = 10;
    public static final int NUM_PAGE_9 = 9;
    public static final int NUM_PAGE_8 = 8;
    public static final int NUM_PAGE_7 = 7;

    /**
     * Indices for the four media pages, 0 to 3.
     */
    public static final int FRAGMENT_MULTI_PAGE_IMAGE = 0;
    public static final int FRAGMENT_MULTI_PAGE_VIDEO = 1;
    public static final int FRAGMENT_MULTI_PAGE_MP3 = 2;
    public static final int FRAGMENT_MULTI_PAGE_DOC = 3;

}
