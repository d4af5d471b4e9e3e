/*
 * Carries one search result: song number, title, subtitle, singer, a gubun string and a count.
 * toString returns the title, so the object can be shown directly as text.
 */
package kr.tj.realmasterassist.data;

public class SearchSongData {

    private String _SongNo;
    private String _Title;
    private String _TitleSub;
    private String _Singer;
    private String _searchgubun;
    private String _cnt;

    /**
     * Only the number, title and singer start as ""; the subtitle, gubun and count stay null.
     */
    public SearchSongData() {
        _SongNo = "";
        _Title = "";
        _Singer = "";
    }

    public SearchSongData(String inTitle, String inSongNo) {
        this(inTitle, "", inSongNo, "");
    }

    /**
     * Passes inSongNo as the count too, so getCnt returns the song number unless the five-argument
     * form is used.
     */
    public SearchSongData(String inTitle, String inTitleSub, String inSongNo, String gubun) {
        this(inTitle, inTitleSub, inSongNo, gubun, inSongNo);
    }

    /**
     * Singer is always "" here, and setSinger is the only way to fill it afterwards.
     */
    public SearchSongData(String inTitle, String inTitleSub, String inSongNo, String gubun, String inCnt) {
        _SongNo = inSongNo;
        _Title = inTitle;
        _TitleSub = inTitleSub;
        _searchgubun = gubun;
        _Singer = "";
        _cnt = inCnt;
    }

    /**
     * Sets the title alone; the song number, singer and every other field stay null.
     */
    public SearchSongData(String inTitle) {
        setTitle(inTitle);
    }

    public void setSongNo(String inSongNo) {
        _SongNo = inSongNo;
    }

    public String getSongNo() {
        return _SongNo;
    }

    public void setTitle(String inTitle) {
        _Title = inTitle;
    }

    public String getTitle() {
        return _Title;
    }

    public void setTitleSub(String inTitleSub) {
        _TitleSub = inTitleSub;
    }

    public String getTitleSub() {
        return _TitleSub;
    }

    public void setSinger(String inSinger) {
        _Singer = inSinger;
    }

    public String getSinger() {
        return _Singer;
    }

    public void setGubun(String inGubun) {
        _searchgubun = inGubun;
    }

    public String getGubun() {
        return _searchgubun;
    }

    public String getCnt() {
        return _cnt;
    }

    public String toString() {
        return _Title;
    }
}
