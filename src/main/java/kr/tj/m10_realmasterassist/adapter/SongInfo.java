/*
 * Plain holder for one song's title, singer, number and type as strings, plus its list position.
 */
package kr.tj.m10_realmasterassist.adapter;

public class SongInfo {
    public String mtitle;
    public String msinger;
    public String msongno;
    public String msongtype;
    public int mposition;
}
