/*
 * Plain holder for one song's text fields: number, titles and singers in two forms, player, play
 * and song types, gender, several key and tempo values, and per-user overrides of key, tempo and
 * gender. The constructor fills most fields through their setters; the country code can only be
 * set afterwards. Every value is kept as a String exactly as given, with no parsing, defaulting or
 * checks, so nulls and empty strings pass through unchanged.
 */
package kr.tj.commonModules.data;

/**
 * CCM 곡의 정보를 저장하는 클래스<br>
 * 
 * 
 */
public class CcmSongData {

    private String _songno;
    /**
     * Not a constructor argument, so it stays null until setCountryCode is called.
     */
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
    /**
     * Key and tempo values are strings too; any arithmetic on them is left to callers.
     */
    private String _abkey;
    private String _userkey;
    private String _tempo;
    private String _userTempo;
    private String _mankey;
    private String _womankey;
    private String _basekey;
    private String _octave;
    private String _userisnewdata;
    private String _usermankey;
    private String _usermantempo;
    private String _userwomankey;
    private String _userwomantempo;
    private String _usermultigenderflag;
    
    private String _userFirstScoreType;

    /**
     * Parameter order differs from field order: songType comes before playType and player. Each
     * user tempo argument (myTempo, umanMytempo, uwomanMytempo) fills the matching user tempo
     * field. Arguments are passed by position, so swapping two neighbouring strings still compiles
     * but stores them in the wrong fields.
     */
    public CcmSongData(String songno, String songtitle, String songtitleKor, String singer, String singerKor, String songType,
            String playType, String player, String gender, String userGender, String aBKey, String userKey, String tempo,
            String myTempo, String mankey, String womankey, String baseKey, String umanKey, String umanMytempo, String uwomanKey,
            String uwomanMytempo, String usermultigenderFlag, String userisnewdata) {
        setSongno(songno);
        setSongtitle(songtitle);
        setSongtitleKor(songtitleKor);
        setSinger(singer);
        setSingerKor(singerKor);
        setSongType(songType);
        // player and playType are assigned in the reverse of their parameter order; this has no
        // effect, because each setter writes only its own field.
        setPlayer(player);
        setPlayType(playType);
        setGender(gender);
        setUserGender(userGender);
        setABKey(aBKey);
        setUserKey(userKey);
        setTempo(tempo);
        setUserTempo(myTempo);
        setManKey(mankey);
        setWomanKey(womankey);
        setBaseKey(baseKey);
        setUserManKey(umanKey);
        setUserManTempo(umanMytempo);
        setUserWomanKey(uwomanKey);
        setUserWomantempo(uwomanMytempo);
        setUserMultigenderflag(usermultigenderFlag);
        setUserisnewdata(userisnewdata);

    }

    public String getSongno() {
        return _songno;
    }

    public void setSongno(String songno) {
        this._songno = songno;
    }

    /**
     * Returns null for any object built only through the constructor.
     */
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

    public void setSongtitleKor(String songtitleKor) {
        this._songtitle_kor = songtitleKor;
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

    public void setSingerKor(String singerKor) {
        this._singer_kor = singerKor;
    }

    public String getSongType() {
        return _songtype;
    }

    public void setSongType(String songType) {
        this._songtype = songType;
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

    public void setPlayType(String playType) {
        this._playtype = playType;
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

    public void setUserGender(String userGender) {
        this._usergender = userGender;
    }

    /**
     * Getter and setter use the upper-case ABKey spelling, while the field is _abkey.
     */
    public String getABKey() {
        return _abkey;
    }

    public void setABKey(String abkey) {
        this._abkey = abkey;
    }

    public String getUserKey() {
        return _userkey;
    }

    public void setUserKey(String userKey) {
        this._userkey = userKey;
    }

    public String getTempo() {
        return _tempo;
    }

    public void setTempo(String tempo) {
        this._tempo = tempo;
    }

    /**
     * The constructor's myTempo argument ends up here.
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

    public String getUserManKey() {
        return _usermankey;
    }

    public void setUserManKey(String userManKey) {
        this._usermankey = userManKey;
    }

    public String getUserManTempo() {
        return _usermantempo;
    }

    public void setUserManTempo(String userManTempo) {
        this._usermantempo = userManTempo;
    }

    public String getUserWomanKey() {
        return _userwomankey;
    }

    public void setUserWomanKey(String userWomanKey) {
        this._userwomankey = userWomanKey;
    }

    public String getUserWomanTempo() {
        return _userwomantempo;
    }

    /**
     * Spelled with a lower-case t, unlike getUserWomanTempo, so callers must use this exact name.
     */
    public void setUserWomantempo(String userWomantempo) {
        this._userwomantempo = userWomantempo;
    }

    /**
     * Returns the raw string as passed in; no boolean conversion is done here.
     */
    public String getUserMultigenderflag() {
        return _usermultigenderflag;
    }

    public void setUserMultigenderflag(String userMultigenderflag) {
        this._usermultigenderflag = userMultigenderflag;
    }

    /**
     * Last constructor argument; any string is accepted and nothing here checks it.
     */
    public String getUserisnewdata() {
        return _userisnewdata;
    }

    public void setUserisnewdata(String userisnewdata) {
        this._userisnewdata = userisnewdata;
    }
}
