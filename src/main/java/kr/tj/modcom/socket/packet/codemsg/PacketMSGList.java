/*
 * Names the values that travel in packet bodies and result codes. Most names carry the number of
 * the command they go with, such as RSP_4000 or REQ_4500. Received values are compared against
 * these constants, and request values are built from them. CodeMsgManager switches on the MSG_
 * codes to pick its text.
 */
package kr.tj.modcom.socket.packet.codemsg;

/**
 * server에서 던저 주는 메시지들.
 *
 */
public class PacketMSGList {
	
	/*
	 * client에서 별도 처리해야함으로 선언해놓은 msg code. 
	 */
	
	//재생 중인 곡 없음.
	public static final int RSP_4100_CODE_NOT_EXIST_PLAY_SONG = 4100;
	//클라이언트 연결 정보가 없는 경우
	public static final int RSP_4100_CODE_NOT_READY_CLIENT = 4101;
	
	/**
	 * Result codes 3001 to 3004 for the 3000 command group.
	 */
	public static final int RSP_3000_CODE_UNABAILABLE_APP = 3001;
	public static final int RSP_3000_CODE_UNKNOWN_DEVICETYPE = 3002;
	public static final int RSP_3000_CODE_ALL_LINE_BUSY = 3003;
	public static final int RSP_3000_CODE_DIFF_PW = 3004;
	
	//connect info 회신 body (nowMode)
	public static final int RSP_2500_MODE_STAND_BY = 0;
	/**
	 * Mode values 0 to 2. MRAR 1 and MIDI 2 match INFO_4600_MODE_MRAR and INFO_4600_MODE_MIDI.
	 */
	public static final int RSP_2500_MODE_MRAR = 1;
	public static final int RSP_2500_MODE_MIDI = 2;
	
	//3400
	public static final int CODE_3400_CANCEL = 3400;
	public static final int CODE_3400_NO_DISCONNECT = 3401;
	public static final int CODE_3400_REQ_DISCONNECT = 3410; //client가 server에게 disconnect req
	
	public static final int CODE_3400_RETRY_AFTER_CANCEL = 3401;
	
	public static final int INFO_3900_CODE_RESTART = 3901;
	public static final int INFO_3900_CODE_REQ_ANOTHER_DEVICE = 3902;

	/**
	 * Declared as byte so they fit single-byte parameters, such as the byte-data overload of
	 * createReqUnitDataPacket, without a cast.
	 */
	public static final byte SOUND_MUTE_ON = 1;
	public static final byte SOUND_MUTE_OFF = 0;
	public static final byte SOUND_MUTE_AUTO = 2;

	public static final byte SOUND_OPT_ON = 1;
	public static final byte SOUND_OPT_OFF = 0;

	/**
	 * Mics are 1 to 3, effects are 10, 20 and 30, and music is 100. The combined values add a mic
	 * and its effect: 0x0b = 1 + 10 = 11 and 0x21 = 3 + 30 = 33.
	 */
	public static final byte SOUND_TYPE_ALL = 0x00;
	public static final byte SOUND_TYPE_MIC1 = 0x01;
	public static final byte SOUND_TYPE_MIC2 = 0x02;
	public static final byte SOUND_TYPE_MIC3 = 0x03;
	public static final byte SOUND_TYPE_EFFECT1 = 0x0a;
	public static final byte SOUND_TYPE_EFFECT2 = 0x14;
	public static final byte SOUND_TYPE_EFFECT3 = 0x1e;
	public static final byte SOUND_TYPE_MUSIC = 0x64;

	public static final byte SOUND_TYPE_MIC1_EFFECT1 = 0x0b;
	public static final byte SOUND_TYPE_MIC3_EFFECT3 = 0x21;

	public final static int CODE_5100_DISP_MUSIC_SET = 5100;
	
	/**
	 * MSG_OK and 900 to 906 are the codes getCommonMsg matches. Any other code gets its default
	 * text.
	 */
	public final static int MSG_OK 	  = 100;
	public final static int MSG_900   = 900;
	public final static int MSG_901 = 901;
	public final static int MSG_902 = 902;
	public final static int MSG_903  = 903;
	public final static int MSG_904 = 904;
	public final static int MSG_905 = 905;
	public final static int MSG_906 = 906;

	//4600 type
	public static final int INFO_4600_MNGTYPE_DEL 		= 0;
	public static final int INFO_4600_MNGTYPE_ADD 		= 1;
	public static final int INFO_4600_MNGTYPE_EDIT 		= 2;
	
	public static final int INFO_4600_MODE_MRAR			= 1;
	public static final int INFO_4600_MODE_MIDI 		= 2;
	
	//4610 sort type
	public static final int RSP_4610_SORT_TYPE_REG = 0;
	public static final int RSP_4610_SORT_TYPE_CHAR = 1;

	//reserve(4000) command 요청 code
	public static final int REQ_4000_CODE_RESERV 			= 1100;
	public static final int REQ_4000_CODE_FIRST_RESERV 		= 1110;
	public static final int REQ_4000_CODE_CANCEL_RESERV 	= 1190;
	public static final int REQ_4000_CODE_START 			= 1200;
	public static final int REQ_4000_CODE_STOP 				= 1290;
	public static final int REQ_4000_CODE_MEDLEY 			= 1300;

	//reserve(4000) command와 관련하여, 결과를 나타내는 message code (결과의 message body가 필요한 command의 경우 사용.)
	public static final int RSP_4000_CODE_NOT_EXIST_RESERVE_SONGNO = 4001;
	public static final int RSP_4000_CODE_NOT_EXIST_RESERVED_SONGNO = 4002; //예약화면에서 없는 곡을 삭제요청했을때.
	public static final int RSP_4000_CODE_DISABLE_RESERVE_MORE 		= 4003;
	public static final int RSP_4000_CODE_ALREADY_EXIST_PRIOR_RESERVE_SONG = 4004;
	public static final int RSP_4000_CODE_NOT_ENSEMBLE 				= 4005;
	public static final int RSP_4000_CODE_NOT_AUTH 					= 4006;

	/**
	 * 0 and 1, stored as int.
	 */
	public static final int REQ_4500_CODE_FILE_CREATE_ING = 0;
	public static final int REQ_4500_CODE_FILE_CREATE_COMP = 1;
	
	public static final int RSP_4500_CODE_NOT_EXIST_PLAY_SONG = 4501; //재생할 곡이 없습니다. (재생할 MR/MIDI 파일)
	public static final int RSP_4500_CODE_NOT_READY_RECORD = 4502; //녹음 준비되지 않음
	public static final int RSP_4500_CODE_CANT_RECORD = 4503; //녹음하기 어려운경우.
	public static final int RSP_4500_CODE_STAND_BY_RECORD = 4504;
	/**
	 * ALREADY_RECORD is 4500 and sits outside the 4501 to 4504 run.
	 */
	public static final int RSP_4500_CODE_ALREADY_RECORD = 4500;

	public static final int RSP_4530_CODE_NOT_EXIST_SONG = 4530; //해당곡을 찾을 수 없는 경우.

	/**
	 * Byte results of the 4550 check: 1 for RSP_4550_CODE_PLAYING_WITH_HP and 0 for
	 * RSP_4550_CODE_ELSE_PLAYING_WITH_HP.
	 */
	public static final byte RSP_4550_CODE_PLAYING_WITH_HP = 1;
	public static final byte RSP_4550_CODE_ELSE_PLAYING_WITH_HP = 0;

}
