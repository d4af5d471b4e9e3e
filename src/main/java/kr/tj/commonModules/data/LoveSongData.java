/*
 * Holds one song entry with its title and singer text and a set of key, tempo and octave values,
 * every one a String taken from a single twenty-argument constructor. Gender, key and tempo each
 * have a user counterpart stored as a separate field; nothing here compares, derives or validates
 * them. Accessor names are camel case (getSongtitleKor, getABKey) while the fields keep
 * underscores, so trace use by accessor name.
 */
package kr.tj.commonModules.data;

public class LoveSongData {
	private String _songno;
	/**
	 * _countryCode is written only by setCountryCode, and here field and accessors share the name
	 * countryCode.
	 */
	private String _countryCode;
	private String _songtitle;
	private String _songtitle_kor;
	private String _singer;
	private String _singer_kor  ;
	private String _player;
	private String _playtype;
	private String _songtype;
	private String _gender;	
	private String _usergender;
	/**
	 * _abkey, _userkey, _mankey, _womankey and _basekey are plain strings; no numeric parse
	 * happens here, so a malformed value only fails where a caller parses it.
	 */
	private String _abkey;
	private String _userkey;
	/**
	 * _tempo and _userTempo compare as text under equals, so "120" and "0120" count as different
	 * values.
	 */
	private String _tempo;
	private String _userTempo;
	private String _mankey;
	private String _womankey;
	private String _basekey;
	private String _octave;
	private String _userFirstScoreType;

	/**
	 * All twenty parameters are Strings taken by position, so the compiler cannot catch swapped
	 * arguments such as mankey and womankey. Callers must follow this order, which matches the
	 * field declarations. Each value goes through its setter, and a null is stored as null.
	 */
	public LoveSongData(String songno, String countryCode, String songtitle,
						String songtitle_kor, String singer, String singer_kor, String player,
						String playtype, String songtype, String gender, String usergender, String abkey,
						String userkey, String tempo, String userTempo, String mankey, String womankey,
						String basekey, String octave, String userFirstScoreType)
	{
		setSongno(songno);
		setCountryCode(countryCode);
		setSongtitle(songtitle);
		setSongtitleKor(songtitle_kor);
		setSinger(singer);
		setSingerKor(singer_kor);
		setPlayer(player);
		setPlayType(playtype);
		setSongType(songtype);
		setGender(gender);
		setUserGender(usergender);
		setABKey(abkey);
		setUserKey(userkey);
		setTempo(tempo);
		setUserTempo(userTempo);
		setManKey(mankey);
		setWomanKey(womankey);
		setBaseKey(basekey);
		setOctave(octave);
		setUserFirstScoreType(userFirstScoreType);
	}
	
	public String getSongno() {
		return _songno;
	}

	public void setSongno(String _songno) {
		this._songno = _songno;
	}

	public String getCountryCode() {
		return _countryCode;
	}
	
	public void setCountryCode(String countryCode) {
		this._countryCode = countryCode;
	}
	
	public String getSongtitle() {
		return _songtitle;
	}

	public void setSongtitle(String _songtitle) {
		this._songtitle = _songtitle;
	}

	public String getSongtitleKor() {
		return _songtitle_kor;
	}

	public void setSongtitleKor(String _songtitle_kor) {
		this._songtitle_kor = _songtitle_kor;
	}

	public String getSinger() {
		return _singer;
	}

	public void setSinger(String _singer) {
		this._singer = _singer;
	}

	public String getSingerKor() {
		return _singer_kor;
	}

	public void setSingerKor(String _singer_kor) {
		this._singer_kor = _singer_kor;
	}

	public String getPlayer() {
	    return _player;
	}

	public void setPlayer(String _player) {
	    this._player = _player;
	}

	public String getPlayType() {
	    return _playtype;
	}

	public void setPlayType(String _playtype) {
	    this._playtype = _playtype;
	}

	public String getSongType() {
	    return _songtype;
	}

	public void setSongType(String _songtype) {
	    this._songtype = _songtype;
	}

	public String getGender() {
	    return _gender;
	}

	public void setGender(String _gender) {
	    this._gender = _gender;
	}
	
	public String getUserGender() {
	    return _usergender;
	}

	public void setUserGender(String _usergender) {
	    this._usergender = _usergender;
	}	

	public String getABKey() {
	    return _abkey;
	}

	public void setABKey(String _abkey) {
	    this._abkey = _abkey;
	}

	public String getUserKey() {
	    return _userkey;
	}

	public void setUserKey(String _userkey) {
	    this._userkey = _userkey;
	}

	public String getTempo() {
	    return _tempo;
	}

	public void setTempo(String _tempo) {
	    this._tempo = _tempo;
	}

	public String getUserTempo() {
	    return _userTempo;
	}

	public void setUserTempo(String _userTempo) {
	    this._userTempo = _userTempo;
	}

	public String getManKey() {
	    return _mankey;
	}

	public void setManKey(String _mankey) {
	    this._mankey = _mankey;
	}

	public String getWomanKey() {
	    return _womankey;
	}

	public void setWomanKey(String _womankey) {
	    this._womankey = _womankey;
	}	

	public String getBaseKey() {
	    return _basekey;
	}

	public void setBaseKey(String _basekey) {
	    this._basekey = _basekey;
	}

	public String getOctave() {
	    return _octave;
	}

	public void setOctave(String _octave) {
	    this._octave = _octave;
	}

	public String getUserFirstScoreType() {
	    return _userFirstScoreType;
	}

	public void setUserFirstScoreType(String _userFirstScoreType) {
	    this._userFirstScoreType = _userFirstScoreType;
	}
}
