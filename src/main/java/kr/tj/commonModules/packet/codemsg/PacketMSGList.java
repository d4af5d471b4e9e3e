/*
 * Holds the numeric codes exchanged in packets as static final constants. Their names group them
 * by a packet number (3400, 4000, 4500, ...) and a role: CODE, INFO, REQ, RSP or sound settings.
 * CodeMsgManager can switch on the MSG_ values only because they are compile-time constants.
 * Values are not unique across groups: 0, 1 and 2 recur in many of them, so a number has meaning
 * only within the group it is read in.
 */
package kr.tj.commonModules.packet.codemsg;

/**
 * Has only static constants and no instance members.
 */
public class PacketMSGList {

    /**
     * getCommonMsg reports MSG_OK (100) as success and 900 to 906 as its known failures.
     */
    public static final int MSG_OK = 100;
    public static final int MSG_900 = 900;
    public static final int MSG_901 = 901;
    public static final int MSG_902 = 902;
    public static final int MSG_903 = 903;
    public static final int MSG_904 = 904;
    public static final int MSG_905 = 905;
    public static final int MSG_906 = 906;

    public static final int CODE_3400_CANCEL = 3400;
    public static final int CODE_3400_NO_DISCONNECT = 3401;
    public static final int CODE_3400_REQ_DISCONNECT = 3410;
    public static final int CODE_3400_RETRY_AFTER_CANCEL = 3401;
    public static final int CODE_3500_NO_PLAYERMODE = 3500;
    public static final int CODE_5100_DISP_MUSIC_SET = 5100;
    /**
     * These song-control values 0 to 3 overlap the INFO_4600 and RSP_2500 values, so compare them
     * only where an 8000 song-control value is expected.
     */
    public static final int CODE_8000_SONG_STOP = 0;
    public static final int CODE_8000_SONG_SELECT = 1;
    public static final int CODE_8000_SONG_PLAY = 2;
    public static final int CODE_8000_SONG_PAUSE = 3;

    public static final int INFO_3900_CODE_RESTART = 3901;
    public static final int INFO_3900_CODE_REQ_ANOTHER_DEVICE = 3902;
    public static final int INFO_4600_MNGTYPE_DEL = 0;
    public static final int INFO_4600_MNGTYPE_ADD = 1;
    public static final int INFO_4600_MNGTYPE_EDIT = 2;
    public static final int INFO_4600_MODE_MRAR = 1;
    public static final int INFO_4600_MODE_MIDI = 2;

    /**
     * Channel numbers run 1 to 10 as bytes; from 3 on, each mic is odd and its effect is the next
     * even number, so MIC1 is 3 and EFFECT1 is 4, up to MIC3 7 and EFFECT3 8.
     */
    public static final byte M20_SOUND_MUSIC = 1;
    public static final byte M20_SOUND_LINE = 2;
    public static final byte M20_SOUND_MIC1 = 3;
    public static final byte M20_SOUND_EFFECT1 = 4;
    public static final byte M20_SOUND_MIC2 = 5;
    public static final byte M20_SOUND_EFFECT2 = 6;
    public static final byte M20_SOUND_MIC3 = 7;
    public static final byte M20_SOUND_EFFECT3 = 8;
    public static final byte M20_SOUND_HEADPHONE = 9;
    public static final byte M20_SOUND_METRONOME = 10;

    /**
     * The 4000 request codes fall between 1100 and 1300, with gaps between them rather than
     * consecutive numbers.
     */
    public static final int REQ_4000_CODE_RESERV = 1100;
    public static final int REQ_4000_CODE_FIRST_RESERV = 1110;
    public static final int REQ_4000_CODE_SELECT_SONG = 1150;
    public static final int REQ_4000_CODE_CANCEL_RESERV = 1190;
    public static final int REQ_4000_CODE_START = 1200;
    public static final int REQ_4000_CODE_STOP = 1290;
    public static final int REQ_4000_CODE_MEDLEY = 1300;
    public static final int REQ_4500_CODE_FILE_CREATE_ING = 0;
    public static final int REQ_4500_CODE_FILE_CREATE_COMP = 1;

    public static final int RSP_2500_MODE_STAND_BY = 0;
    public static final int RSP_2500_MODE_MRAR = 1;
    public static final int RSP_2500_MODE_MIDI = 2;
    public static final int RSP_3000_CODE_UNABAILABLE_APP = 3001;
    public static final int RSP_3000_CODE_UNKNOWN_DEVICETYPE = 3002;
    public static final int RSP_3000_CODE_ALL_LINE_BUSY = 3003;
    public static final int RSP_3000_CODE_DIFF_PW = 3004;
    public static final int RSP_4000_CODE_NOT_EXIST_RESERVE_SONGNO = 4001;
    public static final int RSP_4000_CODE_NOT_EXIST_RESERVED_SONGNO = 4002;
    public static final int RSP_4000_CODE_DISABLE_RESERVE_MORE = 4003;
    public static final int RSP_4000_CODE_ALREADY_EXIST_PRIOR_RESERVE_SONG = 4004;
    public static final int RSP_4000_CODE_NOT_ENSEMBLE = 4005;
    public static final int RSP_4000_CODE_NOT_SELECT_SONG = 4006;
    public static final int RSP_4000_CODE_NOT_SONG_AUTH = 4200;
    public static final int RSP_4000_CODE_NOT_REPEAT_MODE = 4300;
    public static final int RSP_4100_CODE_NOT_EXIST_PLAY_SONG = 4100;
    public static final int RSP_4100_CODE_NOT_READY_CLIENT = 4101;
    /**
     * These equal the 4000 codes 4200 and 4300, so a single value check matches the response from
     * either packet.
     */
    public static final int RSP_4100_CODE_NOT_SONG_AUTH = 4200;
    public static final int RSP_4100_CODE_NOT_REPEAT_MODE = 4300;
    public static final int RSP_4500_CODE_ALREADY_RECORD = 4500;
    public static final int RSP_4500_CODE_NOT_EXIST_PLAY_SONG = 4501;
    public static final int RSP_4500_CODE_NOT_READY_RECORD = 4502;
    public static final int RSP_4500_CODE_CANT_RECORD = 4503;
    public static final int RSP_4500_CODE_STAND_BY_RECORD = 4504;
    public static final int RSP_4530_CODE_NOT_EXIST_SONG = 4530;
    /**
     * A byte flag: 1 means playing with headphones and 0 means anything else.
     */
    public static final byte RSP_4550_CODE_ELSE_PLAYING_WITH_HP = 0;
    public static final byte RSP_4550_CODE_PLAYING_WITH_HP = 1;
    public static final int RSP_4610_SORT_TYPE_REG = 0;
    public static final int RSP_4610_SORT_TYPE_CHAR = 1;

    /*클라이언트 전송에서 클라이언트 취소 경우*/
    public static final int RSP_7000_CODE_USERCANCEL = 7000;
    /**
     * After the user-cancel code 7000, these step up by 100 through 7300, one for each named mode.
     */
    public static final int RSP_7000_CODE_VIDEO_MODE = 7100;
    public static final int RSP_7000_CODE_SONG_PLAY_MODE = 7200;
    public static final int RSP_7000_CODE_RECORDING_MODE = 7300;

    /**
     * Mute has three states (off 0, on 1, auto 2), while the SOUND_OPT flags below have only two.
     */
    public static final byte SOUND_MUTE_OFF = 0;
    public static final byte SOUND_MUTE_ON = 1;
    public static final byte SOUND_MUTE_AUTO = 2;
    public static final byte SOUND_OPT_OFF = 0;
    public static final byte SOUND_OPT_ON = 1;
    public static final byte SOUND_TYPE_ALL = 0;
    public static final byte SOUND_TYPE_MIC1 = 1;
    public static final byte SOUND_TYPE_MIC2 = 2;
    public static final byte SOUND_TYPE_MIC3 = 3;
    /**
     * Sound types encode the channel in their digits: mics are 1 to 3 and effect n is n times 10.
     * A combined type adds them, so MIC1_EFFECT1 is 1 + 10 = 11 and MIC3_EFFECT3 is 3 + 30 = 33.
     * ALL is 0 and MUSIC is 100, which still fits in a byte.
     */
    public static final byte SOUND_TYPE_EFFECT1 = 10;
    public static final byte SOUND_TYPE_MIC1_EFFECT1 = 11;
    public static final byte SOUND_TYPE_EFFECT2 = 20;
    public static final byte SOUND_TYPE_EFFECT3 = 30;
    public static final byte SOUND_TYPE_MIC3_EFFECT3 = 33;
    public static final byte SOUND_TYPE_MUSIC = 100;
}
