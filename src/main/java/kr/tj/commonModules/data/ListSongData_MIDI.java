/*
 * Holds one song-list row as strings: number, title and singer with _kor counterparts, songgubun,
 * song key, play type, instrument type, player and a publish date. The four constructors form a
 * chain in which each shorter one passes "" for what it lacks, until the eleven-argument
 * constructor calls the setters. Country and auth lie outside that chain and stay null until
 * setCountry or setAuth runs. Only getPublishDate converts anything, parsing part of the stored
 * string into an int.
 */
package kr.tj.commonModules.data;

public class ListSongData_MIDI {

	private String _songno;
	private String _songtitle;
	private String _songtitle_kor;
	private String _singer;
	private String _singer_kor  ;
	private String _country;
	private String _songgubun;
	private String _songkey;
	private String _auth;
	private String _publishdate;
	private String _playtype;	
	private String _insttype;
	private String _player;

	/**
	 * Takes songkey before songgubun but passes them on in the order songgubun, songkey that the
	 * other constructors use; both _kor values become "".
	 */
	public ListSongData_MIDI(String songno, String songtitle, String singer, String songkey,
							 String songgubun, String publishDate) {
		this(songno, songtitle, "", singer, "", songgubun, songkey, publishDate);
	}
	
	/**
	 * Fills play type, instrument type and player with "" before reaching the full constructor.
	 */
	public ListSongData_MIDI(String songno, String songtitle, String songtitle_kor,
							 String singer, String singer_kor, String songgubun,
							 String songkey, String publishDate) {
		this(songno, songtitle, songtitle_kor, singer, singer_kor, songgubun, songkey, "", "", "", publishDate);
	}
	
	/**
	 * Keeps the given play type; instrument type and player become "".
	 */
	public ListSongData_MIDI(String songno, String songtitle, String songtitle_kor,
							 String singer, String singer_kor, String songgubun,
							 String songkey, String playtype, String publishDate) {
		this(songno, songtitle, songtitle_kor, singer, singer_kor, songgubun, songkey, playtype, "", "",publishDate);
	}

	
	public ListSongData_MIDI(String songno, String songtitle, String songtitle_kor,
							 String singer, String singer_kor, String songgubun,
							 String songkey, String playtype, String insttype,
							 String player, String publishDate)
	{
		setSongno(songno);
		setSongtitle(songtitle);
		setSongtitle_kor(songtitle_kor);
		setSinger(singer);
		setSinger_kor(singer_kor);
		set_songgubun(songgubun);
		set_songkey(songkey);
		set_playtype(playtype);
		set_insttype(insttype);
		set_player(player);
		setPublishDate(publishDate);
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
	 * Throws NullPointerException if the date was never set or was set to null. Throws
	 * StringIndexOutOfBoundsException if it is shorter than six characters, and
	 * NumberFormatException if those six are not a valid integer. For "12345678" the result is
	 * 123456, and any characters past the sixth are ignored.
	 */
	public int getPublishDate() {

		// only the first six digits of the stored date are used
		int iPublishDate =  Integer.parseInt(_publishdate.substring(0, 6));

		return iPublishDate;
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
