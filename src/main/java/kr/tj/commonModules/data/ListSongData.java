/*
 * Plain holder for one song-list row: number, country code, titles and singers in two forms,
 * player, play and song types, gender, key, tempo and octave values, per-user overrides, and an
 * easy-key flag. The constructor sets every string field through its setter, country code and
 * octave included. Values are stored as given, with no parsing or checks. The easy-key flag is not
 * a constructor argument and starts false, so only setEasyKeyMode turns it on.
 */
package kr.tj.commonModules.data;

/**
 * 
 * 곡 리스트의 정보를 저장하기위한 클래스, 필요한 각종 정보를 get, set 해준다.<br>
 * 
 */

public class ListSongData {

	/**
	 * Default false; only setEasyKeyMode changes it.
	 */
	private boolean _isEasyKeyMode = false;

	private String _songno;
	private String _countryCode;
	private String _songtitle;
	private String _songtitle_kor;
	private String _singer;
	private String _singer_kor;
	private String _player;
	private String _playtype;
	private String _songtype;
	private String _gender;
	private String _usergender;
	private String _abkey;
	private String _userkey;

	private String _tempo;
	private String _userTempo;
	private String _mankey;
	private String _womankey;
	/**
	 * The base key, like every key value here, is text; any arithmetic on it is left to callers.
	 */
	private String _basekey;
	private String _octave;

	private String _userisnewdata;
	private String _usermankey;
	private String _usermantempo;
	private String _userwomankey;
	private String _userwomantempo;
	private String _usermultigenderflag;

	/**
	 * Twenty-five string arguments taken by position, in field order except userisnewdata, which
	 * comes last. Swapping two neighbouring arguments still compiles but puts them in the wrong
	 * fields.
	 */
	public ListSongData(String songno, String countryCode, String songtitle, String songtitle_kor, String singer, String singer_kor, String player,
			String playtype, String songtype, String gender, String usergender, String abkey, String userkey, 
			String tempo, String userTempo, String mankey, String womankey, String basekey, String octave, String usermankey, String usermantempo,
			String userwomankey, String userwomantempo, String usermultigenderflag, String userisnewdata) {
		setSongno(songno);
		// Country code is a constructor argument here, so it is set from the start.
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
		// Octave is a constructor argument, so it is set from the start as well.
		setOctave(octave);


		setUserManKey(usermankey);
		setUserManTempo(usermantempo);
		setUserWomanKey(userwomankey);
		setUserWomantempo(userwomantempo);
		setUserMultigenderflag(usermultigenderflag);
		setUserisnewdata(userisnewdata);
	}

	public String getSongno() {
		return _songno;
	}

	public void setSongno(String songno) {
		this._songno = songno;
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

	public void setSongtitle(String songtitle) {
		this._songtitle = songtitle;
	}

	public String getSongtitleKor() {
		return _songtitle_kor;
	}

	public void setSongtitleKor(String songtitle_kor) {
		this._songtitle_kor = songtitle_kor;
	}

	public String getSinger() {
		return _singer;
	}

	public void setSinger(String singer) {
		this._singer = singer;
	}

	public String getSingerKor() {
		return _singer_kor;
	}

	public void setSingerKor(String singer_kor) {
		this._singer_kor = singer_kor;
	}

	public String getPlayer() {
		return _player;
	}

	public void setPlayer(String player) {
		this._player = player;
	}

	public String getPlayType() {
		return _playtype;
	}

	public void setPlayType(String playtype) {
		this._playtype = playtype;
	}

	public String getSongType() {
		return _songtype;
	}

	public void setSongType(String songtype) {
		this._songtype = songtype;
	}

	public String getGender() {
		return _gender;
	}

	public void setGender(String gender) {
		this._gender = gender;
	}

	public String getUserGender() {
		return _usergender;
	}

	public void setUserGender(String usergender) {
		this._usergender = usergender;
	}

	public String getABKey() {
		return _abkey;
	}

	/**
	 * Getter and setter use the ABKey spelling for the field _abkey.
	 */
	public void setABKey(String abkey) {
		this._abkey = abkey;
	}

	public String getUserKey() {
		return _userkey;
	}

	public void setUserKey(String userkey) {
		this._userkey = userkey;
	}

	public String getTempo() {
		return _tempo;
	}

	public void setTempo(String tempo) {
		this._tempo = tempo;
	}

	/**
	 * Tempo and user tempo are kept as separate strings; nothing here derives one from the other.
	 */
	public String getUserTempo() {
		return _userTempo;
	}

	public void setUserTempo(String userTempo) {
		this._userTempo = userTempo;
	}

	public String getManKey() {
		return _mankey;
	}

	public void setManKey(String mankey) {
		this._mankey = mankey;
	}

	public String getWomanKey() {
		return _womankey;
	}

	public void setWomanKey(String womankey) {
		this._womankey = womankey;
	}

	public String getBaseKey() {
		return _basekey;
	}

	public void setBaseKey(String basekey) {
		this._basekey = basekey;
	}
	public String getOctave() {
		return _octave;
	}

	public void setOctave(String octave) {
		this._octave = octave;
	}
	public String getUserManKey() {
		return _usermankey;
	}

	public void setUserManKey(String usermankey) {
		this._usermankey = usermankey;
	}
	public String getUserManTempo() {
		return _usermantempo;
	}

	public void setUserManTempo(String usermantempo) {
		this._usermantempo = usermantempo;
	}
	public String getUserWomanKey() {
		return _userwomankey;
	}

	public void setUserWomanKey(String userwomankey) {
		this._userwomankey = userwomankey;
	}
	public String getUserWomanTempo() {
		return _userwomantempo;
	}

	/**
	 * Spelled with a lower-case t, unlike getUserWomanTempo, so callers must use this exact name.
	 */
	public void setUserWomantempo(String _userwomantempo) {
		this._userwomantempo = _userwomantempo;
	}
	public String getUserMultigenderflag() {
		return _usermultigenderflag;
	}

	public void setUserMultigenderflag(String usermultigenderflag) {
		this._usermultigenderflag = usermultigenderflag;
	}
	/**
	 * Returns the raw string; no conversion to a boolean or number is done.
	 */
	public String getUserisnewdata() {
		return _userisnewdata;
	}

	/**
	 * The parameter shadows the field, so the this prefix is what makes the assignment reach the
	 * field.
	 */
	public void setUserisnewdata(String _userisnewdata) {
		this._userisnewdata = _userisnewdata;
	}

	/**
	 * Named with get rather than is; returns false until setEasyKeyMode(true) is called.
	 */
	public boolean getEasyKeyMode() {
		return _isEasyKeyMode;
	}

	public void setEasyKeyMode(boolean isEasyKeyMode) {
		_isEasyKeyMode = isEasyKeyMode;
	}
}
