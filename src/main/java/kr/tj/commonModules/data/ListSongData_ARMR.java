/*
 * Holds one song-list row as plain strings: number, title and singer with their _kor counterparts,
 * plus country, composer, play type and instrument type. Every constructor stores its values
 * through the public setters. The shorter constructors fill each field they are not given with an
 * empty string, so those getters return "" rather than null. Nothing is checked, trimmed or
 * converted, and a null argument is stored as null.
 */
package kr.tj.commonModules.data;

public class ListSongData_ARMR {

	private String _songno;
	private String _songtitle;
	private String _songtitle_kor;
	private String _singer;
	private String _singer_kor  ;
	private String _country;
	private String _composer;
	private String _playtype;	
	private String _insttype;	

	/**
	 * Passes "" for both _kor values, so new ListSongData_ARMR("1", "A", "B") ends with title "A",
	 * singer "B" and every other field empty.
	 */
	public ListSongData_ARMR(String songno, String songtitle, String singer) {
		this(songno, songtitle, "", singer, "");
	}
	
	/**
	 * Only the five given values come from the caller; composer, country, instrument type and play
	 * type are set to "".
	 */
	public ListSongData_ARMR(String songno, String songtitle, String songtitle_kor, String singer, String singer_kor) {
		setSongno(songno);
		setSongtitle(songtitle);
		setSongtitle_kor(songtitle_kor);
		setSinger(singer);
		setSinger_kor(singer_kor);
		set_composer("");
		setCountry("");
		set_insttype("");
		set_playtype("");
	}
	
	/**
	 * Takes every field, so here nothing falls back to "" and a null argument stays null.
	 */
	public ListSongData_ARMR(String songno, String songtitle, String songtitle_kor,
			String singer, String singer_kor, String country, String composer,
			String playtype, String insttype)
	{
		setSongno(songno);
		setSongtitle(songtitle);
		setSongtitle_kor(songtitle_kor);
		setSinger(singer);
		setSinger_kor(singer_kor);
		setCountry(country);
		set_composer(composer);
		set_playtype(playtype);
		set_insttype(insttype);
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

	public String get_insttype() {
	    return _insttype;
	}

	public void set_insttype(String _insttype) {
	    this._insttype = _insttype;
	}

	public String get_playtype() {
	    return _playtype;
	}

	public void set_playtype(String _playtype) {
	    this._playtype = _playtype;
	}

	public String get_composer() {
	    return _composer;
	}
	
	public void set_composer(String _composer) {
	    this._composer = _composer;
	}
}
