/*
 * Holds one favourite-list entry of the MIDI kind and builds two display strings at construction:
 * one from the transpose number, and one combining key and tempo as "[key/tempo]". Id, song
 * number, title and singer are stored as given; _songgubun, play type, the Korean title and
 * singer, and the country code start empty. View mode is true only when the given text is exactly
 * "1".
 */
package kr.tj.commonModules.data;

import android.text.TextUtils;

/**
 * 
 * MIDI 용 곡 정보를 저장하는 클래스<br>
 * 
 */

public class ListLoveData_MIDI {
	//곡번호
	private String _songno;
	//ID
	private String _id;
	private String _songgubun;
	//플레이타입
	private String _playtype;	
	//국가코드
	private String _contrycode;
	//곡명
	private String _songtitle;
	//곡명_한글
	private String _songtitle_kor;
	//가수
	private String _singer;
	//가수_한글
	private String _singer_kor;
	//트랜스포즈
	private String _keyvalue1;
	//[키/템포]
	private String _keyvalue2;
	
	//뷰어모드 필드
	private boolean _viewmode = false;

	public ListLoveData_MIDI(String id ,String midiNo ,String midiTitle, String midiSinger, String transpose, String key, String tempo, String viewMode) {
		set_id(id);
		setSongno(midiNo);
		setSongtitle(midiTitle);
		setSinger(midiSinger);
		// Integer.valueOf throws NumberFormatException on non-numeric text. -6, -5, -4, -2 and -1
		// keep their text; -3 becomes "Alto"; 2 becomes "T&S"; 1 and 3 to 6 gain a plus sign ("3"
		// gives "+3"); every other number, 0 included, becomes "Original".
		if (!TextUtils.isEmpty(transpose)) {
            switch (Integer.valueOf(transpose)) {
                case -6:
                case -5:
                case -4:
                case -2:
                case -1:
                    break;
                case -3:
                    transpose = "Alto";
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    transpose = "+" + transpose;
                    break;
                case 2:
                    transpose = "T&S";
                    break;
                default:
                    transpose = "Original";
                    break;
            }
        } else {
            transpose = "";
        }
            // Zero is replaced by a fixed label, a positive value gains a plus sign ("5" gives
            // "+5"), and a negative one keeps its text. Empty or null becomes empty, and
            // non-numeric text throws.
            if (!TextUtils.isEmpty(tempo)) {
                if (Integer.valueOf(tempo) == 0) {
                    tempo = "\uD45C\uC900";
                } else if (Integer.valueOf(tempo) > 0) {
                    tempo = "+" + tempo;
                }
            } else {
                tempo = "";
            }

            // The key is used unchanged, so key "C" with tempo "5" gives "[C/+5]", and a null key
            // gives "[null/+5]".
            key = "[" + key + "/" + tempo + "]";


		// The original transpose and tempo texts are not stored; only the formatted strings are
		// kept.
		set_keyvalue1(transpose);
		set_keyvalue2(key);
		set_songgubun("");
		set_playtype("");
		setSongtitle_kor("");
		setSinger_kor("");
		set_contrycode("");
		//뷰어모드 여부
		if(!TextUtils.isEmpty(viewMode) && viewMode.equals("1")){
			set_viewmode(true);
		}else{
			set_viewmode(false);
		}		
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getSongno() {
		return _songno;
	}

	public void setSongno(String _songno) {
		this._songno = _songno;
	}

	public String get_contrycode() {
		return _contrycode;
	}

	public void set_contrycode(String _contrycode) {
		this._contrycode = _contrycode;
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
	public String get_keyvalue1() {
		return _keyvalue1;
	}

	public void set_keyvalue1(String _keyvalue1) {
		this._keyvalue1 = _keyvalue1;
	}
	public String get_keyvalue2() {
		return _keyvalue2;
	}

	public void set_keyvalue2(String _keyvalue2) {
		this._keyvalue2 = _keyvalue2;
	}

	public String get_songgubun() {
		return _songgubun;
	}

	public void set_songgubun(String _songgubun) {
		this._songgubun = _songgubun;
	}

	public String get_playtype() {
		return _playtype;
	}

	public void set_playtype(String _playtype) {
		this._playtype = _playtype;
	}
	
	public boolean get_viewmode() {
		return _viewmode;
	}

	public void set_viewmode(boolean _viewmode) {
		this._viewmode = _viewmode;
	}	
	
}
