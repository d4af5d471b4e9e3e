/*
 * Holds one row of a song list: number, title, singer, player and a count string, with toString
 * returning the title.
 */
package kr.tj.commonModules.data;

/**
 * 
 * 곡리스트 내용을 저장하기 위한 클래스<br>
 *
 */

public class LSSearchSongData {

	private String _strSongNo;
	private String _strTitle;
	private String _strSinger;
	private String _strPlayer;
	private String _strCnt;

	/**
	 * Sets four fields to empty strings; the count is left null, and no setter exists for it.
	 */
	public LSSearchSongData() {
		_strSongNo = "";
		_strTitle = "";
		_strSinger = "";
		_strPlayer = "";
		return;
	}

	public LSSearchSongData(String songNo, String title, String singer,
			String player, String cnt) {
		_strSongNo = songNo;
		_strTitle = title;
		_strSinger = singer;
		_strPlayer = player;
		_strCnt = cnt;
	}
	
	/**
	 * Only the title is set; every other field stays null.
	 */
	public LSSearchSongData(String title) {
		setTitle(title);
	}

	public void setSongNo(String songNo) {
		_strSongNo = songNo;
	}

	public String getSongNo() {
		return _strSongNo;
	}

	public void setTitle(String title) {
		_strTitle = title;
	}

	public String getTitle() {
		return _strTitle;
	}

	public void setSinger(String singer) {
		_strSinger = singer;
	}

	public String getSinger() {
		return _strSinger;
	}

	public void setPlayer(String player) {
		_strPlayer = player;
	}

	public String getPlayer() {
		return _strPlayer;
	}
	
	public String getCnt() {
		return _strCnt;
	}
	
    /**
     * Any code that shows this object through toString displays only the title.
     */
    @Override
    public String toString() {
        return _strTitle;
    }
	
}
