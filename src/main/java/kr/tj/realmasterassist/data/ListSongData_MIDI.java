/*
 * Holds one song-list entry as strings, built through a chain of constructors. Each shorter form
 * fills the missing Korean title, Korean singer, play type, instrument type and player with empty
 * strings and delegates to the eleven-argument form, which stores every value through the setters.
 * The last argument of every constructor becomes the publish date, which getPublishDate turns into
 * a number. No constructor sets country or auth, so they stay null until their setters run.
 */
package kr.tj.realmasterassist.data;

public class ListSongData_MIDI {

    private String _songno;
    private String _songtitle;
    private String _singer;
    private String _country;
    private String _auth;
    private String _songtitle_kor;
    private String _singer_kor;
    private String _publishdate;
    private String _songgubun;
    private String _songkey;
    private String _playtype;
    private String _insttype;
    private String _player;

    /**
     * The six-argument form passes "" for both Korean fields, so getSongtitle_kor and
     * getSinger_kor return "" rather than null.
     */
    public ListSongData_MIDI(String songno, String songtitle, String singer, String fsidsonggubun, String songkey, String lyricsfsid) {
        this(songno, songtitle, "", singer, "", fsidsonggubun, songkey, lyricsfsid);
    }

    public ListSongData_MIDI(String songno, String songtitle, String songtitle_kor, String singer, String singer_kor, String fsidsonggubun, String songkey, String lyricsfsid) {
        this(songno, songtitle, songtitle_kor, singer, singer_kor, fsidsonggubun, songkey, "", "", "", lyricsfsid);
    }

    public ListSongData_MIDI(String songno, String songtitle, String songtitle_kor, String singer, String singer_kor, String fsidsonggubun, String songkey, String playtype, String lyricsfsid) {
        this(songno, songtitle, songtitle_kor, singer, singer_kor, fsidsonggubun, songkey, playtype, "", "", lyricsfsid);
    }

    /**
     * Values, null included, are stored as given, and lyricsfsid becomes the publish date string.
     */
    public ListSongData_MIDI(String songno, String songtitle, String songtitle_kor, String singer, String singer_kor, String fsidsonggubun, String songkey, String playtype, String insttype, String player, String lyricsfsid) {
        setSongno(songno);
        setSongtitle(songtitle);
        setSongtitle_kor(songtitle_kor);
        setSinger(singer);
        setSinger_kor(singer_kor);
        set_songgubun(fsidsonggubun);
        set_songkey(songkey);
        set_playtype(playtype);
        set_insttype(insttype);
        set_player(player);
        setPublishDate(lyricsfsid);
    }

    public String getSongno() {
        return _songno;
    }

    public void setSongno(String _songno) {
        this._songno = _songno;
    }

    public String getSongtitle() {
        return _songtitle;
    }

    public void setSongtitle(String _songtitle) {
        this._songtitle = _songtitle;
    }

    public String getSongtitle_kor() {
        return _songtitle_kor;
    }

    public void setSongtitle_kor(String _songtitle_kor) {
        this._songtitle_kor = _songtitle_kor;
    }

    public String getSinger() {
        return _singer;
    }

    public void setSinger(String _singer) {
        this._singer = _singer;
    }

    public String getSinger_kor() {
        return _singer_kor;
    }

    public void setSinger_kor(String _singer_kor) {
        this._singer_kor = _singer_kor;
    }

    public String getCountry() {
        return _country;
    }

    public void setCountry(String _country) {
        this._country = _country;
    }

    public String getAuth() {
        return _auth;
    }

    public void setAuth(String _auth) {
        this._auth = _auth;
    }

    /**
     * Parses the first six characters of the stored publish date as a decimal int, so "123456789"
     * yields 123456. A value shorter than six characters throws StringIndexOutOfBoundsException, a
     * non-numeric prefix throws NumberFormatException, and a null value throws
     * NullPointerException. No getter returns the full string.
     */
    public int getPublishDate() {
        return Integer.parseInt(_publishdate.substring(0, 6));
    }

    public void setPublishDate(String _publishdate) {
        this._publishdate = _publishdate;
    }

    public String get_songgubun() {
        return _songgubun;
    }

    public void set_songgubun(String _songgubun) {
        this._songgubun = _songgubun;
    }

    public String get_songkey() {
        return _songkey;
    }

    public void set_songkey(String _songkey) {
        this._songkey = _songkey;
    }

    public String get_playtype() {
        return _playtype;
    }

    public void set_playtype(String _playtype) {
        this._playtype = _playtype;
    }

    public String get_insttype() {
        return _insttype;
    }

    public void set_insttype(String _insttype) {
        this._insttype = _insttype;
    }

    public String get_player() {
        return _player;
    }

    public void set_player(String _player) {
        this._player = _player;
    }
}
