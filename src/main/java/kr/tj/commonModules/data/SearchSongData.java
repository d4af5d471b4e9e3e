/*
 * Holds one song row for search: number, title, singer, sub-title, a gubun value and a cnt value.
 * The constructors chain down to the five-argument form, and the getters and setters read and
 * change the fields afterwards. toString returns only the title, so anything that prints an
 * instance with String.valueOf shows just the title.
 */
package kr.tj.commonModules.data;

public class SearchSongData {
    private String _SongNo;
    private String _Title;
    private String _Singer;
    private String _TitleSub;
    private String _searchgubun;
    private String _cnt;

    /**
     * Sets number, title and singer to empty strings, but leaves sub-title, gubun and cnt null.
     */
    public SearchSongData() {
        _SongNo = "";
        _Title = "";
        _Singer = "";
    }

    /**
     * Delegates with an empty sub-title and an empty gubun, so cnt also ends up equal to SongNo.
     */
    public SearchSongData( String Title, String SongNo) {
        this(Title, "", SongNo, "");
    }

    /**
     * Passes SongNo a second time as cnt, e.g. ("Title", "", "123", "x") gives getCnt() "123".
     */
    public SearchSongData(String Title, String TitleSub, String SongNo, String gubun) {
        this(Title, TitleSub, SongNo, gubun, SongNo);
    }

    /**
     * The singer always starts empty here; only setSinger fills it.
     */
    public SearchSongData(String Title, String TitleSub, String SongNo, String gubun, String cnt) {
        _SongNo = SongNo;
        _Title = Title;
        _TitleSub = TitleSub;
        _searchgubun = gubun;
        _Singer = "";
        _cnt = cnt;
    }

    /**
     * Sets only the title; every other field stays null.
     */
    public SearchSongData(String Title) {
        setTitle(Title);
    }


    public void setSongNo(String SongNo) {
        _SongNo = SongNo;
    }

    public String getSongNo() {
        return _SongNo;
    }

    public void setTitle(String Title) {
        _Title = Title;
    }

    public String getTitle() {
        return _Title;
    }

    public void setTitleSub(String TitleSub) {
        this._TitleSub = TitleSub;
    }

    public String getTitleSub() {
        return _TitleSub;
    }

    public void setSinger(String Singer) {
        _Singer = Singer;
    }

    public String getSinger() {
        return _Singer;
    }

    public void setGubun(String gubun) {
        _searchgubun = gubun;
    }

    public String getGubun() {
        return _searchgubun;
    }

    public String getCnt() {
        return _cnt;
    }

    /**
     * Returns the title alone, which is null if the one-argument constructor got null.
     */
    @Override
    public String toString() {
        return _Title;
    }

}
