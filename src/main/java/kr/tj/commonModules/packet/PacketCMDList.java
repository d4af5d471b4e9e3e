package kr.tj.commonModules.packet;

/**
 * Request Code 리스트
 */
public class PacketCMDList {
    // 0: 알려지지 않은 명령 패킷
    public static final int REQ_UNKNOWN 						= 0x0000;

    // 1000: 연결유지
    public static final int REQ_SEND_ALIVE 					= 0x03E8;

    // 2000: 휴대폰이 자동으로 노래방 찾음
    public static final int REQ_FIND_KARAOKE 	  			= 0x07D0;
    // 2500: 노래방 모드 확인 요청
    public static final int REQ_CHK_NOW_MODE 	  			= 0x09C4;
    // 2501: 노래방 모드 정보 응답
    public static final int INFO_NOW_MODE 	  				= 0x09C5;

    // 3000: 노래방 장비 정보 요청
    public static final int REQ_DEVICE_INFO 	  			= 0x0BB8;
    // 3001: 노래방 장비 정보 응답
    public static final int REQ_DEVICE_INFO_PLUS 	  		= 0x0BB9;
    // 3100:  리모콘 정보 요청
    public static final int REQ_KARAOKE_INFO 	  			= 0x0C1C;
    // 3110:  리모콘 정보 응답
    public static final int INFO_KARAOKE_INFO 	  			= 0x0C26;

    // 3200: 노래방에 접속된 곡 DB 요청
    public static final int REQ_SONGDB 	  					= 0x0C80;
    // 3250: 노래방에 접속된 곡 DB 리프레시 요청
    public static final int REQ_REFRESH_SONGDB   			= 0x0CB2;
    // 3400: 연결 상태 요청  및 연결 종료 요청
    public static final int REQ_MNG_CONNECTION 	  			= 0x0D48;
    // 3900 : 서버로부터 disconnect 메시지 수신 (서버에서 보냄)
    public static final int INFO_DISCONNECT					= 0x0F3C;

    // 3500: 노래방 출력 모드 변경 요청
    public static final int REQ_KARAOKE_MODE 	  			= 0x0DAC;
    // 3600: 저작권 만료정보 요청
    public static final int REQ_SONG_AUTH_INFO 	  			= 0x0E10;

    // 4000: 리모콘 PACKAGE 패킷 요청
    public static final int	REQ_REMOCON_PACKAGE 			= 0x0FA0;
    // 4050: 리모콘 PACKAGE 패킷 요청
    public static final int	REQ_REMOCON_PACKAGE_FAVORITE 	= 0x0FD2;
    // 4100: 리모콘 버튼 상태 전송
    public static final int	REQ_REMOCON_KEY 				= 0x1004;

    // 4500: 녹음파일로 플레이 요청
    public static final int	REQ_PLAY_RECORDING_SONG 		= 0x1194;
    // 4501:  녹음시작 (4501, 4510로 녹음시작/종료 동일 사용)
    public static final int REQ_START_RECORDING_SONG 	  	= 0x1195;
    // 4510: 녹음 종료
    public static final int REQ_STOP_RECORDING_SONG 	  	= 0x119E;
    // 4511: 녹음 파일 LIST 응답
    public static final int INFO_STOP_RECORDING_SONG 	  	= 0x119F;
    // 4520: 녹음 파일 LIST 요청
    public static final int REQ_GET_RECORDING_SONG_LIST  	= 0x11A8;
    // 4530: 녹음 파일 플레이 상태 요청
    public static final int REQ_GET_RECORDING_SONG_STATUS	= 0x11B2;
    // 4540: 녹음 파일 플레이 상태 응답
    public static final int INFO_RECORDING_SONG_STATUS   	= 0x11BC;
    // 4550: 녹이중 품질 설정 요청
    public static final int REQ_CHK_REC_ING_WITH_HP		  	= 0x11C6;


    // 4600: 즐겨찾기 리스트 정보 확인 요청
    public static final int INFO_MNG_MYFAVORITE_SONG 	  	= 0x11F8;
    // 4601: 선곡한 곡을 즐켜찾기에 추가/삭제/예약한 결과 보고
    public static final int INFO_MNG_MYFAVORITE_NAME 	  	= 0x11F9;
    // 4610: 등록된 즐겨찾기 설정
    public static final int REQ_SORT_MYFAVORITE_SONG 	  	= 0x1202;
    // 4611: 정렬한 즐겨찾기 정보 요청
    public static final int INFO_SORT_MYFAVORITE_SONG 	  	= 0x1203;

    // 4700: 노래방 설정 유저 정보 요청
    public static final int INFO_USERSETTING_INFO 	  		= 0x125C;
    // 4710: 유저 정보 갱신 요청
    public static final int INFO_USERSETTING_REFRESH	  	= 0x1266;
    // 4800: 음계 변경 체크 설정
    public static final int REQ_MUSICAL_NOTE_SETTING 	  	= 0x12C0;
    // 4810 : 마이크 음계 정보 수신 (서버에서 보냄)
    public static final int INFO_MUSICAL_NOTE_SETTING 		= 0x12CA;

    // 5000: Echo 값(앱->노래방) 요청
    public static final int REQ_NOW_SOUND_VALUE 	  		= 0x1388;
    // 5001: Echo값(앱<-노래방) 응답
    public static final int INFO_NOW_SOUND_VALUE 	  		= 0x1389;
    // 5100: Echo값 설정 (앱->노래방) 요청
    public static final int REQ_SET_SOUND_VALUE 	  		= 0x13EC;

    // 5200: 마이크 번호(앱->노래방) 요청
    public static final int REQ_NOW_MIC_NUMB 	  			= 0x1450;
    // 5201: 선택된 마이크 번호(앱<-노래방) 응답
    public static final int INFO_SELECTED_MIC_NUMB 	  		= 0x1451;
    // 5300: 마이크 번호 설정 (앱->노래방) 요청
    public static final int REQ_SET_MIC_NUMB 	  			= 0x14B4;

    // 6100: 녹음파일 가져오기 요청
    public static final int REQ_RCV_RECORD_FILE 	  		= 0x17D4;

    // 7000: 파일 Send 요청
    public static final int REQ_FILE_SEND_CHECK 	  		= 0x1B58;

    // 7100: 파일 Send 요청
    public static final int REQ_SEND_FILE 	  				= 0x1BBC;
    // 7200: 파일 Send 요청
    public static final int REQ_FILE_SEND 	  				= 0x1C20;

    // 7300: 리모콘 파일 요청
    public static final int REQ_FILE_REQUEST 	  			= 0x1C84;

    // 8000: 노래방에서 재생중인 곡 정보(현재장소, 현재가사) 요청
    public static final int REQ_NOWSONG_INFO 	  			= 0x1F40;
    // 8100: 노래방에서 재생중인 곡 정보(현재장소, 현재가사) 간단 응답
    public static final int INFO_NOWSONG_INFO 	  			= 0x1FA4;

}
