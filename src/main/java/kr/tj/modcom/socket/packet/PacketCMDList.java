package kr.tj.modcom.socket.packet;

/**
 * Replies reuse the request's hundred with a small offset, e.g. REQ_STOP_RECORDING_SONG 4510 and
 * INFO_STOP_RECORDING_SONG 4511, REQ_CHK_NOW_MODE 2500 and INFO_NOW_MODE 2501.
 */
public class PacketCMDList {
/**********************
 * request command
 **************************/
public final static int REQ_UNKNOWN 			= 0;
public final static int REQ_SEND_ALIVE 			= 1000;
public final static int REQ_FIND_KARAOKE 		= 2000;
public final static int REQ_DEVICE_INFO 		= 3000;
public final static int REQ_DEVICE_INFO_PLUS 	= 3001; //디바이스 정보
public final static int REQ_KARAOKE_INFO 		= 3100; //노래방 정보
public final static int REQ_SONGDB 				= 3200;
public final static int REQ_MNG_CONNECTION 		= 3400;
public final static int REQ_REMOCON_PACKAGE 	= 4000; //예약, 전체 목록 조회 및 예약 곡들 삭제
public final static int REQ_REMOCON_KEY 		= 4100; //리모컨 입력
public final static int REQ_PLAY_RECORDING_SONG	= 4500; //녹음곡 컨트롤 (감상)
public final static int REQ_START_RECORDING_SONG	= 4501; //녹음시작
public final static int REQ_STOP_RECORDING_SONG	= 4510; //녹음중지
public final static int REQ_GET_RECORDING_SONG_LIST	= 4520; //가라오케 녹음곡 불러오기
public final static int REQ_GET_RECORDING_SONG_STATUS	= 4530; //녹음곡 재생상태 요청
public final static int REQ_CHK_REC_ING_WITH_HP	= 4550; // 녹음 재생중 이면서 해당 폰이 재생 중인지 체크

public final static int REQ_SORT_MYFAVORITE_SONG	= 4610; //즐겨찾기 곡 정렬

public final static int REQ_NOW_SOUND_VALUE		= 5000; //현재 음질 값 요청
/**
 * Listed among the 5000 sound commands but its value is 2500; its reply is INFO_NOW_MODE 2501.
 */
public final static int REQ_CHK_NOW_MODE		= 2500; //현재 모드 요청
public final static int REQ_NOW_MIC_NUMB		= 5200; //마이크 연결 정보 요청
public final static int REQ_SET_MIC_NUMB		= 5300; //마이크 연결 정보 설정
public final static int REQ_SET_SOUND_VALUE		= 5100; //음질 값 설정

/**
 * Keep every value distinct across both groups, because the command field carries only this
 * number.
 */
public final static int REQ_RCV_RECORD_FILE = 6100; //녹음 파일 수신
/********************************************/

/************************
 *  Information(info) command
 **************************/
public final static int INFO_DISCONNECT = 3900;
public final static int INFO_STOP_RECORDING_SONG	= 4511; //녹음종료
public final static int INFO_RECORDING_SONG_STATUS 		= 4540; //녹음곡 재생상태
public final static int INFO_MNG_MYFAVORITE_SONG	= 4600; //즐겨찾기 곡 관리
public final static int INFO_MNG_MYFAVORITE_NAME	= 4601; //즐겨찾기 곡명 관리
public final static int INFO_SORT_MYFAVORITE_SONG	= 4611; //즐겨찾기 곡 정렬
public final static int INFO_NOW_SOUND_VALUE	= 5001; //현재 음질 값
public final static int INFO_NOW_MODE = 2501; //현재 모드
public final static int INFO_SELECTED_MIC_NUMB = 5201; //현재 마이크 연결 정보
}
