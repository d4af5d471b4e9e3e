/*
 * Holds one favourite-list entry of the ARMR kind. Id, song number, title, singer and player come
 * from the constructor, while _insttype, play type, the Korean title and singer, and the country
 * code start as empty strings. The view-mode text is turned into a boolean once, at construction,
 * and every field can be changed afterwards through its setter.
 */
package kr.tj.commonModules.data;

import android.text.TextUtils;

/**
 * 
 * ARMR 용 곡 정보를 저장하는 클래스<br>
 * 
 */

public class ListLoveData_ARMR {
	//곡번호
	private String _songno;
	//ID
	private String _id;
	private String _insttype;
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
	//플레이어명
	private String _player;
	//뷰어모드 필드
	private boolean _viewmode = false;

	/**
	 * nasNo, nasTitle, nasSinger and nasPlayer fill the song number, title, singer and player.
	 */
	public ListLoveData_ARMR(String id ,String nasNo ,String nasTitle, String nasSinger, String nasPlayer, String viewMode) {
		set_id(id);
		setSongno(nasNo);
		setSongtitle(nasTitle);
		setSinger(nasSinger);
		set_player(nasPlayer);
		set_insttype("");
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
	
	public String get_player() {
		return _player;
	}

	public void set_player(String _player) {
		this._player = _player;
	}
	
	/**
	 * Reflects the view-mode string given to the constructor, unless set_viewmode has changed it
	 * since.
	 */
	public boolean get_viewmode() {
		return _viewmode;
	}

	public void set_viewmode(boolean _viewmode) {
		this._viewmode = _viewmode;
	}	
	
}
