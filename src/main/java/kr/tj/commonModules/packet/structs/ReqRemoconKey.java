/*
 * Defines integer codes for remote-control keys, as constants only with no behavior. Number keys
 * run from KEY_NUM0 = 1 to KEY_NUM9 = 10. Function keys continue one by one from 11 to 63, and
 * separate codes sit at 102, 103, 500 and 501. No two constants share a value.
 */
package kr.tj.commonModules.packet.structs;

public class ReqRemoconKey {

	/**
	 * The two unit keys sit apart from the sequential range, at 500 and 501.
	 */
	public static final int KEY_M_W_UNIT = 500;	
	public static final int KEY_MELODY_UNIT = 501;   //option - null or 목소리(MAN / WOMAN)option
	/**
	 * A digit key's code is the digit plus one. For example, digit 0 gives 1 and digit 7 gives
	 * KEY_NUM7 = 8.
	 */
	public static final int KEY_NUM0 = 1;
	public static final int KEY_NUM1 = 2;
	public static final int KEY_NUM2 = 3;
	public static final int KEY_NUM3 = 4;
	public static final int KEY_NUM4 = 5;
	public static final int KEY_NUM5 = 6;
	public static final int KEY_NUM6 = 7;
	public static final int KEY_NUM7 = 8;
	public static final int KEY_NUM8 = 9;
	public static final int KEY_NUM9 = 10;
	/**
	 * Control keys start right after the digits: start is 11 and cancel is 12.
	 */
	public static final int KEY_START = 11;
	public static final int KEY_CANCEL = 12;
	public static final int KEY_RESERVE = 13;   //option - 모드(선곡 / 환경) / 타입(가수 / 장르 / 테마 / 노래 / 키 / 종합)
	public static final int KEY_RESERVE_CONFIRM = 14;
	public static final int KEY_RESERVE_CANCEL = 15;
	public static final int KEY_FIRST_RESERVE = 16;
	public static final int KEY_TEMPO_UP = 17;
	public static final int KEY_TEMPO_DOWN = 18;
	public static final int KEY_MELODY_UP = 19;
	public static final int KEY_MELODY_DOWN = 20;
	public static final int KEY_KEY_UP = 21;
	public static final int KEY_KEY_DOWN = 22;
	public static final int KEY_MAN = 23;
	public static final int KEY_WOMAN = 24;
	public static final int KEY_PAUSE = 25;
	public static final int KEY_MADI_FF = 26;  //option - M:S  4자리, 4번 입력(조절키)
	public static final int KEY_MADI_RW = 27;  //option - M:S  4자리, 4번입력
	public static final int KEY_GANJU = 28;
	/**
	 * Playback section keys continue the run at 28 to 30.
	 */
	public static final int KEY_CHAPTER = 29;
	public static final int KEY_ONE_PARAGRAPH = 30;
	public static final int KEY_RHY_CONTROL = 31;
	public static final int KEY_REMOVE_CHORUS = 32;
	public static final int KEY_REMOV_POINT = 33;
	public static final int KEY_CLAP = 34;
	public static final int KEY_MOVIE_SELECT = 35;
	public static final int KEY_EFFECT_SELECT = 36;
	public static final int KEY_MUSIC_UP = 37;
	public static final int KEY_MUSIC_DOWN = 38;
	public static final int KEY_MIC_UP = 39;
	public static final int KEY_MIC_DOWN = 40;
	public static final int KEY_ECHO_UP = 41;
	public static final int KEY_ECHO_DOWN = 42;
	public static final int KEY_REVERB_UP = 43;
	public static final int KEY_REVERB_DOWN = 44;
	/**
	 * Cursor and page movement keys occupy 45 to 51.
	 */
	public static final int KEY_MOVE_UP = 45;
	public static final int KEY_MOVE_DOWN = 46;
	public static final int KEY_MOVE_LEFT = 47;
	public static final int KEY_MOVE_RIGHT = 48;
	public static final int KEY_MOVE_CENTER = 49;
	public static final int KEY_PAGE_MOVE_UP = 50;
	public static final int KEY_PAGE_MOVE_DOWN = 51;
	public static final int KEY_MUSICAL_NOTE = 52;  //option - 인기차트(POPULARCHART) / 신곡(NEWSONG) / 신곡(NEWSONGEXP) / 이벤트(EVENT)
	/**
	 * Menu and content keys run from 53 up to the voice-search key at 63, the last of the
	 * sequential codes.
	 */
	public static final int KEY_RECORD = 53;
	public static final int KEY_MYSERVICE = 54;
	public static final int KEY_EVENT = 55;
	public static final int KEY_DETAILSCORE = 56;
	public static final int KEY_NEWSONG = 57;
	public static final int KEY_POPULARCHART = 58;
	public static final int KEY_NEWSONGEXP = 59;
	public static final int KEY_CHILDSONG = 60;
	public static final int KEY_VOICE_MEDLEY = 61;
	public static final int KEY_MIDI_MEDLEY = 62;
	public static final int KEY_VOICE_SEARCH = 63;
	/**
	 * Codes jump from 63 to 102 and 103 for the environment-setting and USB keys.
	 */
	public static final int KEY_ENVIRON_SET = 102;
	public static final int KEY_SMART_USB = 103;
	
}
