/*
 * Shows a modal key-setting panel for one song and sends the chosen settings to the karaoke device
 * as a remote-control package. A constructor stores either a ListSongData list (selection mode,
 * _nFlag 0) or a CcmSongData list (_nFlag 1). onCreateView binds the views, initAction copies
 * element 0 into shared string fields and builds the key description, and initVal and
 * updateSignatureCount draw the main key, tempo and three part rows. Click handlers edit those
 * fields and the displayed offsets, which later steps parse back. Send buttons run setOptionVal,
 * then sendRemoconPacket, then dismiss.
 */
package kr.tj.m20_realmasterassist.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.M20_KaraokeKey;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.data.CcmSongData;
import kr.tj.commonModules.data.EasyKeyData;
import kr.tj.commonModules.data.ListSongData;
import kr.tj.commonModules.data.M20_RemoconPackageUserData;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.structs.ReqRemoconPackage;
import kr.tj.database.SQLiteHandler;
import kr.tj.database.constant.constantDatabase;
import kr.tj.m20_realmasterassist.M20_MainActivity;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.common.M20_EasyKey;
import kr.tj.m20_realmasterassist.common.M20_GlobalVar;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;

/**
 * 설명        : 건반 설정을 하는 클래스
 */
public class M20_RemoteKeyPadDialog extends DialogFragment {

    //region final variables
    private static final String TAG = "M20_RemoteKeyPadDialog";

    /**
     * ORIGINAL and BASE are the unshifted part offset. ALTO and TENOR_SOPRANO are the other two
     * stops in instTypeChange and the only other offsets that get a label.
     */
    private static final int ORIGINAL = 0;
    /**
     * Part indices for the three rows; the per-part methods test 0 and 1 and send any other value
     * to the third row.
     */
    private static final int FIRST = 0;
    private static final int SECOND = 1;
    private static final int THIRD = 2;
    /**
     * BACKGROUND has the same value as THIRD but is a part type; with MELODY 1 and DRUM 3 it
     * matches checkPartTypeToInt.
     */
    private static final int BACKGROUND = 2;
    /**
     * BASE is the offset updateTransposeUI labels "ORG.", ALTO gets "알토." and TENOR_SOPRANO "테너.",
     * and every other offset gets a blank label.
     */
    private static final int BASE = 0;
    private static final int MELODY = 1;
    private static final int DRUM = 3;
    private static final int ALTO = -3;
    private static final int TENOR_SOPRANO = 2;
    /**
     * Clamp range for a part offset stepped by transposeChange, e.g. +6 plus one stays +6; the
     * main key uses ±12 in checkToneKeyVal and the tempo ±15 in checkTempoKeyVal.
     */
    private static final int TRANSPOSE_MIN = -6;
    private static final int TRANSPOSE_MAX = 6;
    //endregion

    //region member variables
    private static boolean _alreadyShow = false;

    /**
     * Main key row: _txt_tone_gender shows the current gender label, _txt_tone_key the score name
     * from getKeyString, and _txt_tone_user_key the signed offset that the minus and plus handlers
     * parse back as their starting value.
     */
    Button _btn_ks_close;
    TextView _txt_tone_gender;
    TextView _txt_tone_key;
    TextView _txt_tone_user_key;
    Button _btn_key_minus;
    Button _btn_key_msg;
    Button _btn_key_plus;

    /**
     * Tempo row: _txt_tempo shows the base tempo plus the offset as "♩=N", and _txt_tempo_key
     * shows the signed offset in the range -15 to +15.
     */
    TextView _txt_tempo;
    TextView _txt_tempo_key;
    Button _btn_tempo_minus;
    Button _btn_tempo_plus;

    /**
     * First part row; the second and third rows mirror it. The signed text of
     * _txt_one_vo_tone_user_key is the part's offset and is re-read with Integer.parseInt by
     * instTypeChange, transposeChange, updateTransposeUI and updateSignatureCount, so it must hold
     * a number. _txt_one_vo_tone_key_1 and _2 show the flat/sharp count and the transposed key
     * name.
     */
    Button _btn_one_vo_parttype;
    TextView _txt_one_vo_tone_key_1;
    TextView _txt_one_vo_tone_key_2;
    TextView _txt_one_vo_tone_user_key;
    Button _btn_one_vo_music_note;
    Button _btn_one_vo_part_msg_1;
    Button _btn_one_vo_key_minus;
    Button _btn_one_vo_key_plus;
    Button _btn_one_vo_part_msg_2;

    Button _btn_two_vo_parttype;
    TextView _txt_two_vo_tone_key_1;
    TextView _txt_two_vo_tone_key_2;
    TextView _txt_two_vo_tone_user_key;
    Button _btn_two_vo_music_note;
    Button _btn_two_vo_part_msg_1;
    Button _btn_two_vo_key_minus;
    Button _btn_two_vo_key_plus;
    Button _btn_two_vo_part_msg_2;

    Button _btn_three_vo_parttype;
    TextView _txt_three_vo_tone_key_1;
    TextView _txt_three_vo_tone_key_2;
    TextView _txt_three_vo_tone_user_key;
    Button _btn_three_vo_music_note;
    Button _btn_three_vo_part_msg_1;
    Button _btn_three_vo_key_minus;
    Button _btn_three_vo_key_plus;
    Button _btn_three_vo_part_msg_2;

    /**
     * Action row: the easy-key button, then the four buttons that send the song with a request
     * code and close the dialog.
     */
    Button _btn_easy_key;
    Button _btn_first_song;
    Button _btn_start;
    Button _btn_reserve;
    Button _btn_priority;

    /**
     * Key offset shown in _txt_tone_user_key and passed last to getKeyString; unlike strUserKey it
     * is not re-based when the user gender differs from the song gender. It stays empty until a
     * handler or initVal's non-multigender path fills it.
     */
    private String strDBUserKey = "";

    /**
     * Key helper and the song's key description; mKaraokeKeyInfo is built in initAction, rebuilt
     * in initVal, and read by both signature-count methods, so those must not run before
     * initAction.
     */
    M20_KaraokeKey mKaraokeKey;
    M20_KaraokeKey.Info mKaraokeKeyInfo;

    /**
     * Only element 0 of the list matching _nFlag is read; the other list stays null.
     */
    ArrayList<ListSongData> _listdata = null;
    ArrayList<CcmSongData> _ccmdata = null;

    // flag:0 선곡, flag:1 CCM
    int _nFlag = 0;

    /**
     * Receives each click in selection mode after the handler has run, with a null list.
     */
    private CallBackListener _clickListner = null;

    /**
     * Whether the song plays with easy-key values; set from the song in initAction and by the
     * easy-key button. It makes updateGenderBasedUI pick easy keys over base or user keys, and
     * lets sendRemoconPacket send the gender for mixed songs.
     */
    boolean isEasyKeyMode = false;  // easy key mode

    /**
     * Song gender code: initVal labels "0" as 여, "1" as 남, "2" as 혼 and anything else blank, and
     * the woman keys go with "0" and the man keys with "1". strGenderInPut is the toggle state
     * updateGenderBasedUI switches on; it starts equal to strGender. strUserGender is the gender
     * the user plays in, and strUserKey the key sent as option 3, re-based on that gender's base
     * key when strUserGender differs from strGender.
     */
    String strGender = "";
    String strGenderInPut = "";
    String strPlayType = "";
    String strManKey = "";
    String strWomanKey = "";
    String strBaseKey = "";
    String strABKey = "";
    String strUserGender = "";
    String strUserKey = "";
    String strTempo = "";

    /**
     * Per-gender user keys; filled only when the song's userisnewdata is 1, or in easy-key mode
     * for a mixed song.
     */
    String strUserManKey = "";
    String strUserWomanKey = "";

    /**
     * Easy-key values from the easy-key database, set in initAction for easy-key songs and by the
     * easy-key button.
     */
    String strEasyManKey = "";
    String strEasyWomanKey = "";

    /**
     * Starting user key and gender for the selection list; setOptionVal sends options 3 and 4 only
     * when the current values differ. When the song has no user key, strORGUserKey keeps "0", and
     * the CCM path sets neither field, so there both compare against "0".
     */
    String strORGUserKey = "0";
    String strORGUserGender = "0";

    /**
     * strUserTempo holds the unsigned tempo offset from checkTempoKeyVal; the three part offsets
     * hold the signed text written by instTypeChange and transposeChange. initVal reads the global
     * part offsets into same-named locals, so these fields stay "0" until a part button is
     * pressed.
     */
    String strUserTempo = "0";
    String strOneVoKey = "0";
    String strTwoVoKey = "0";
    String strThreeVoKey = "0";

    /**
     * Part type codes; initVal copies them from the global musical note info, and setOptionVal
     * sends only those that togglePartChange has changed.
     */
    int nMusicNoteType_1 = 0;
    int nMusicNoteType_2 = 0;
    int nMusicNoteType_3 = 0;

    /**
     * 99 marks an option as unset. sendRemoconPacket skips every value still equal to 99, and
     * packet option N carries nKeyValN, so option 3 is the user key and option 4 the user gender.
     */
    int nKeyVal1 = 99;
    int nKeyVal2 = 99;
    int nKeyVal3 = 99;
    int nKeyVal4 = 99;
    int nKeyVal5 = 99;
    int nKeyVal6 = 99;
    int nKeyVal7 = 99;
    int nKeyVal8 = 99;
    int nKeyVal9 = 99;
    int nKeyVal10 = 99;
    int nKeyVal11 = 99;

    /**
     * One listener for every button, dispatched on the view id; some branches edit fields and
     * displayed offsets, while the send branches close the dialog.
     */
    OnSingleClickListener _mClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v.getId() == R.id.btn_ks_close) {
                dismiss();
            } else if (v.getId() == R.id.btn_key_minus) {
                // Lowers the displayed main key offset by one, stopping at -12, e.g. "+0" becomes
                // "-1"; only the lower bound is applied in this direction.
                String strGetOrgKeyVal = checkToneKeyVal(_txt_tone_user_key.getText().toString(), 0, true);

                // With the gender unchanged the new offset is used as is; after a gender switch it
                // is re-based on that gender's base key.
                if (strORGUserGender.equals(strUserGender)) {
                    // 기존 성별과 같은 경우
                    strUserKey = strGetOrgKeyVal;
                } else {
                    // 변경 성별과 다른 경우 - 키 계산
                    if (strUserGender.equals("1")) {
                        // E.g. man key "3" and new offset "5" give a user key of "2".
                        strUserKey = getAdjustedUserKey(strManKey, strGetOrgKeyVal);
                    } else if (strUserGender.equals("0")) {
                        strUserKey = getAdjustedUserKey(strWomanKey, strGetOrgKeyVal);
                    }
                }
                // The display keeps the raw offset, which also names the score through
                // getKeyString.
                strDBUserKey = strGetOrgKeyVal;

                // 악보 이름 재구성
                String strUserKeyString = M20_KaraokeKey.getKeyString(strPlayType,
                        !TextUtils.isEmpty(strGender) ? strGender : "0",
                        strManKey,
                        strWomanKey,
                        strBaseKey,
                        strABKey,
                        strGender,
                        strDBUserKey);

                TjLog.d("keypad", String.format("strUserKeyString:%s", strUserKeyString));

                // checkSignVal adds "+" to zero and positive offsets, so "5" shows as "+5" and
                // "-2" stays "-2".
                _txt_tone_key.setText(strUserKeyString);
                String strGetKeyVal = checkSignVal(strGetOrgKeyVal);
                _txt_tone_user_key.setText(strGetKeyVal);

                // nType 0 with bsetSignatureCount false leaves each part offset as it is apart
                // from the -12 floor; the three parts are redrawn against the new strUserKey.
                updateSignatureCount(0);
            } else if (v.getId() == R.id.btn_key_msg) {
                // Gender toggle: reads userisnewdata and multigenderflag from the song, treating
                // null or empty as 0; a non-numeric value throws NumberFormatException.
                int nKeyVal = 0, nType = 0;

                if (_nFlag == 0) {
                    if (_listdata.get(0).getUserisnewdata() != null && _listdata.get(0).getUserisnewdata().length() > 0) {
                        nKeyVal = Integer.parseInt(_listdata.get(0).getUserisnewdata());
                    }

                    if (_listdata.get(0).getUserMultigenderflag() != null && _listdata.get(0).getUserMultigenderflag().length() > 0) {
                        nType = Integer.parseInt(_listdata.get(0).getUserMultigenderflag());
                    }
                } else if (_nFlag == 1) {
                    if (_ccmdata.get(0).getUserisnewdata() != null && _ccmdata.get(0).getUserisnewdata().length() > 0) {
                        nKeyVal = Integer.parseInt(_ccmdata.get(0).getUserisnewdata());
                    }

                    if (_ccmdata.get(0).getUserMultigenderflag() != null && _ccmdata.get(0).getUserMultigenderflag().length() > 0) {
                        nType = Integer.parseInt(_ccmdata.get(0).getUserMultigenderflag());
                    }
                }

                // UserKey, Multigenderflag 가 모두 1 이면 사용자 성별을 유지한 채 성별 전환
                if (nKeyVal == 1 && nType == 1) {
                    // updateGenderBasedUI sets strUserGender itself whenever strGenderInPut
                    // matches one of its cases, so the reset to "0" in the other branch only lasts
                    // when none matches.
                    updateGenderBasedUI(strGenderInPut, nKeyVal, nType);
                } else {
                    strUserGender = "0";
                    updateGenderBasedUI(strGenderInPut, nKeyVal, nType);
                }

                // 악보 이름 재구성

                String strUserKeyString = M20_KaraokeKey.getKeyString(strPlayType,
                        strGender,
                        strManKey,
                        strWomanKey,
                        strBaseKey,
                        strABKey,
                        strGender,
                        strDBUserKey);

                // Here the song gender goes in unguarded, both as gender and as user gender, with
                // strDBUserKey as the offset.
                _txt_tone_key.setText(strUserKeyString);

                // nType 2 matches neither branch of checkToneKeyVal, so each part offset is
                // redrawn unchanged.
                updateSignatureCount(2);
            } else if (v.getId() == R.id.btn_key_plus) {
                // Same flow as minus, raising the offset by one up to 12.
                String strGetOrgKeyVal = checkToneKeyVal(_txt_tone_user_key.getText().toString(), 1, true);

                if (strORGUserGender.equals(strUserGender)) {
                    // 성별과 기존 성별이 같은 경우
                    strUserKey = strGetOrgKeyVal;
                } else {
                    // 변경 성별과 다른 경우 - 키 계산
                    if (strUserGender.equals("1")) {
                        strUserKey = getAdjustedUserKey(strManKey, strGetOrgKeyVal);
                    } else if (strUserGender.equals("0")) {
                        strUserKey = getAdjustedUserKey(strWomanKey, strGetOrgKeyVal);
                    }
                }

                strDBUserKey = strGetOrgKeyVal;

                String strUserKeyString = M20_KaraokeKey.getKeyString(strPlayType,
                        !TextUtils.isEmpty(strGender) ? strGender : "0",
                        strManKey,
                        strWomanKey,
                        strBaseKey,
                        strABKey,
                        strGender,
                        strDBUserKey);

                TjLog.d("keypad", String.format("strUserKeyString:%s", strUserKeyString));

                _txt_tone_key.setText(strUserKeyString);

                String strGetKeyVal = checkSignVal(strGetOrgKeyVal);
                _txt_tone_user_key.setText(strGetKeyVal);

                // Parts are redrawn with nType 1, which only caps each unchanged offset at 12.
                updateSignatureCount(1);
            } else if (v.getId() == R.id.btn_tempo_minus) {
                // Steps the tempo offset down by one with a floor of -15. The label shows base
                // plus offset, e.g. strTempo "120" with offset "-3" gives "♩=117"; strTempo must
                // parse as an integer.
                String strGetKeyVal = checkTempoKeyVal(_txt_tempo_key.getText().toString(), 0);
                strUserTempo = strGetKeyVal;
                strGetKeyVal = checkSignVal(strGetKeyVal);

                int nMinus = Integer.parseInt(strTempo) + Integer.parseInt(strUserTempo);
                _txt_tempo.setText("♩=" + nMinus);

                _txt_tempo_key.setText(strGetKeyVal);
            } else if (v.getId() == R.id.btn_tempo_plus) {
                // Mirror of tempo minus with a ceiling of +15.
                String strGetKeyVal = checkTempoKeyVal(_txt_tempo_key.getText().toString(), 1);
                strUserTempo = strGetKeyVal;
                strGetKeyVal = checkSignVal(strGetKeyVal);

                int nPlus = Integer.parseInt(strTempo) + Integer.parseInt(strUserTempo);
                _txt_tempo.setText("♩=" + nPlus);
                _txt_tempo_key.setText(strGetKeyVal);
            } else if (v.getId() == R.id.btn_one_vo_part_msg_1) {
                // Each part row has three actions: cycle original/alto/tenor, step the offset by
                // ±1, and cycle the part type.
                instTypeChange(FIRST);
            } else if (v.getId() == R.id.btn_one_vo_key_minus) {
                transposeChange(FIRST, -1);
            } else if (v.getId() == R.id.btn_one_vo_key_plus) {
                transposeChange(FIRST, 1);
            } else if (v.getId() == R.id.btn_one_vo_part_msg_2) {
                togglePartChange(FIRST);
            } else if (v.getId() == R.id.btn_two_vo_part_msg_1) {
                instTypeChange(SECOND);
            } else if (v.getId() == R.id.btn_two_vo_key_minus) {
                transposeChange(SECOND, -1);
            } else if (v.getId() == R.id.btn_two_vo_key_plus) {
                transposeChange(SECOND, 1);
            } else if (v.getId() == R.id.btn_two_vo_part_msg_2) {
                togglePartChange(SECOND);
            } else if (v.getId() == R.id.btn_three_vo_part_msg_1) {
                instTypeChange(THIRD);
            } else if (v.getId() == R.id.btn_three_vo_key_minus) {
                transposeChange(THIRD, -1);
            } else if (v.getId() == R.id.btn_three_vo_key_plus) {
                transposeChange(THIRD, 1);
            } else if (v.getId() == R.id.btn_three_vo_part_msg_2) {
                togglePartChange(THIRD);
            } else if (v.getId() == R.id.btneasykeych) {

                // Easy key reads only the selection list; onCreateView hides this button in CCM
                // mode. The easy-key row is looked up by song number, and when canApplyEasyKey
                // rejects it nothing else changes.
                String strSongNo = _listdata.get(0).getSongno();

                M20_EasyKey mEasyKey = new M20_EasyKey(_Context);

                String strEasyKeyDBName = constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_EASYKEY);
                EasyKeyData mEasyKeyData = SQLiteHandler.getInstance(_Context).selectEasyKeyInfo(strEasyKeyDBName, strSongNo);

                boolean bIsApplyEasyKey = mEasyKey.canApplyEasyKey(mEasyKeyData, _listdata);

                if (bIsApplyEasyKey) {
                    // From here the easy keys take priority in gender toggles, and for mixed songs
                    // the user gender is sent with the package.
                    isEasyKeyMode = true;

                    strEasyWomanKey = mEasyKeyData.getEasyKey_Woman();
                    strEasyManKey = mEasyKeyData.getEasyKey_Man();

                    // 성별쉬프트 없는 경우
                    if (strUserGender.equals(strGender)) {
                        // Same gender as the song: both the sent key and the shown key become the
                        // easy key for that gender.
                        if (strUserGender.equals("0")) {
                            // 사용자 곡 여자키 사용
                            strUserKey = strEasyWomanKey;
                        } else if (strUserGender.equals("1")) {
                            // 사용자 곡 남자키 사용
                            strUserKey = strEasyManKey;
                        }
                        strDBUserKey = strUserKey;
                    } else {
                        // 성별쉬프트 있는 경우 - 이지키 기준으로 사용자키 재계산
                        if (strUserGender.equals("0")) {
                            // Gender switched: the easy key is shown and the sent key is re-based
                            // on the base key, e.g. woman key "2" with easy woman key "5" sends
                            // "3"; for a mixed user gender both become "0".
                            strDBUserKey = strEasyWomanKey;
                            strUserKey = getAdjustedUserKey(strWomanKey, strDBUserKey);
                        } else if (strUserGender.equals("1")) {
                            strDBUserKey = strEasyManKey;
                            strUserKey = getAdjustedUserKey(strManKey, strDBUserKey);
                        } else if (strUserGender.equals("2")) {
                            strDBUserKey = "0";
                            strUserKey = "0";
                        }
                    }


                    // 파트별 키 표시 갱신
                    updateSignatureCount(2);

                    //악보 이름 불러오기
                    String strUserKeyString = M20_KaraokeKey.getKeyString(strPlayType,
                            !TextUtils.isEmpty(strGender) ? strGender : "0",
                            strManKey,
                            strWomanKey,
                            strBaseKey,
                            strABKey,
                            strGender,
                            strDBUserKey);

                    // The score name and the displayed offset both come from strDBUserKey.
                    _txt_tone_key.setText(strUserKeyString);
                    _txt_tone_user_key.setText(checkSignVal(strDBUserKey));
                }
            } else if (v.getId() == R.id.btnfirstsong) {

                // 옵션 작업
                setOptionVal();

                // The four send buttons share one flow: setOptionVal, then the song number from
                // the active list (Integer.valueOf throws on a non-numeric value), then
                // sendRemoconPacket with all eleven options, then dismiss. Only the request code
                // differs: select, start, reserve or priority reserve.
                int songno = 0;

                if (_nFlag == 0) {
                    songno = Integer.valueOf(_listdata.get(0).getSongno());
                } else {
                    songno = Integer.valueOf(_ccmdata.get(0).getSongno());
                }

                M20_RemoconPackageUserData mrpud = new M20_RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_SELECT_SONG, songno);
                sendRemoconPacket(mrpud,
                        nKeyVal1, nKeyVal2, nKeyVal3, nKeyVal4, nKeyVal5,
                        nKeyVal6, nKeyVal7, nKeyVal8, nKeyVal9, nKeyVal10, nKeyVal11);

                dismiss();
            } else if (v.getId() == R.id.btnstart) {

                // 옵션 작업
                setOptionVal();

                int songno = 0;

                if (_nFlag == 0) {
                    songno = Integer.valueOf(_listdata.get(0).getSongno());
                } else {
                    songno = Integer.valueOf(_ccmdata.get(0).getSongno());
                }

                M20_RemoconPackageUserData mrpud = new M20_RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_START, songno);
                sendRemoconPacket(mrpud,
                        nKeyVal1, nKeyVal2, nKeyVal3, nKeyVal4, nKeyVal5,
                        nKeyVal6, nKeyVal7, nKeyVal8, nKeyVal9, nKeyVal10, nKeyVal11);

                dismiss();
            } else if (v.getId() == R.id.btnreserve) {

                // 옵션 작업
                setOptionVal();

                int songno = 0;

                if (_nFlag == 0) {
                    songno = Integer.valueOf(_listdata.get(0).getSongno());
                } else {
                    songno = Integer.valueOf(_ccmdata.get(0).getSongno());
                }

                M20_RemoconPackageUserData mrpud = new M20_RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_RESERV, songno);
                sendRemoconPacket(mrpud,
                        nKeyVal1, nKeyVal2, nKeyVal3, nKeyVal4, nKeyVal5,
                        nKeyVal6, nKeyVal7, nKeyVal8, nKeyVal9, nKeyVal10, nKeyVal11);

                dismiss();
            } else if (v.getId() == R.id.btnpriority) {

                // 옵션 작업
                setOptionVal();

                int songno = 0;

                if (_nFlag == 0) {
                    songno = Integer.valueOf(_listdata.get(0).getSongno());
                } else {
                    songno = Integer.valueOf(_ccmdata.get(0).getSongno());
                }

                M20_RemoconPackageUserData mrpud = new M20_RemoconPackageUserData(PacketMSGList.REQ_4000_CODE_FIRST_RESERV, songno);
                sendRemoconPacket(mrpud,
                        nKeyVal1, nKeyVal2, nKeyVal3, nKeyVal4, nKeyVal5,
                        nKeyVal6, nKeyVal7, nKeyVal8, nKeyVal9, nKeyVal10, nKeyVal11);

                dismiss();
            }

            // Runs after every branch, including those that have dismissed the dialog; in CCM mode
            // the callback is not notified. In selection mode _clickListner must not be null.
            if (_nFlag == 0) {
                _clickListner.onClick(v, null);
            }
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Turns off the title and makes the window background transparent, so only the layout's
        // own background shows; requestFeature has to come before the content is set, which
        // DialogFragment does after this returns. Touches outside and the back key do not close
        // it, leaving the close and send buttons as the ways out.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        // Inflates the key setting layout and applies the app font to the whole view tree before
        // the views are looked up.
        View v = inflater.inflate(R.layout.m20_dialog_key_setting, container, false);
        Utilities.setGlobalFont(v);


        _btn_ks_close = (Button) v.findViewById(R.id.btn_ks_close);
        _btn_ks_close.setOnClickListener(_mClickListener);
        _txt_tone_gender = (TextView) v.findViewById(R.id.txt_tone_gender);
        _txt_tone_key = (TextView) v.findViewById(R.id.txt_tone_key);
        _txt_tone_user_key = (TextView) v.findViewById(R.id.txt_tone_user_key);


        _btn_key_minus = (Button) v.findViewById(R.id.btn_key_minus);
        _btn_key_msg = (Button) v.findViewById(R.id.btn_key_msg);
        _btn_key_plus = (Button) v.findViewById(R.id.btn_key_plus);
        _btn_key_minus.setOnClickListener(_mClickListener);
        _btn_key_msg.setOnClickListener(_mClickListener);
        _btn_key_plus.setOnClickListener(_mClickListener);

        _txt_tempo = (TextView) v.findViewById(R.id.txt_tempo);
        _txt_tempo_key = (TextView) v.findViewById(R.id.txt_tempo_key);

        _btn_tempo_minus = (Button) v.findViewById(R.id.btn_tempo_minus);
        _btn_tempo_plus = (Button) v.findViewById(R.id.btn_tempo_plus);
        _btn_tempo_minus.setOnClickListener(_mClickListener);
        _btn_tempo_plus.setOnClickListener(_mClickListener);

        _btn_one_vo_parttype = (Button) v.findViewById(R.id.btn_one_vo_parttype);
        _txt_one_vo_tone_key_1 = (TextView) v.findViewById(R.id.txt_one_vo_tone_key_1);
        _txt_one_vo_tone_key_2 = (TextView) v.findViewById(R.id.txt_one_vo_tone_key_2);

        _txt_one_vo_tone_user_key = (TextView) v.findViewById(R.id.txt_one_vo_tone_user_key);
        _btn_one_vo_music_note = (Button) v.findViewById(R.id.btn_one_vo_music_note);
        _btn_one_vo_part_msg_1 = (Button) v.findViewById(R.id.btn_one_vo_part_msg_1);
        _btn_one_vo_key_minus = (Button) v.findViewById(R.id.btn_one_vo_key_minus);
        _btn_one_vo_key_plus = (Button) v.findViewById(R.id.btn_one_vo_key_plus);
        _btn_one_vo_part_msg_2 = (Button) v.findViewById(R.id.btn_one_vo_part_msg_2);

        _btn_one_vo_parttype.setOnClickListener(_mClickListener);
        _btn_one_vo_music_note.setOnClickListener(_mClickListener);
        _btn_one_vo_part_msg_1.setOnClickListener(_mClickListener);
        _btn_one_vo_key_minus.setOnClickListener(_mClickListener);
        _btn_one_vo_key_plus.setOnClickListener(_mClickListener);
        _btn_one_vo_part_msg_2.setOnClickListener(_mClickListener);

        _btn_two_vo_parttype = (Button) v.findViewById(R.id.btn_two_vo_parttype);
        _txt_two_vo_tone_key_1 = (TextView) v.findViewById(R.id.txt_two_vo_tone_key_1);
        _txt_two_vo_tone_key_2 = (TextView) v.findViewById(R.id.txt_two_vo_tone_key_2);
        _txt_two_vo_tone_user_key = (TextView) v.findViewById(R.id.txt_two_vo_tone_user_key);
        _btn_two_vo_music_note = (Button) v.findViewById(R.id.btn_two_vo_music_note);
        _btn_two_vo_part_msg_1 = (Button) v.findViewById(R.id.btn_two_vo_part_msg_1);
        _btn_two_vo_key_minus = (Button) v.findViewById(R.id.btn_two_vo_key_minus);
        _btn_two_vo_key_plus = (Button) v.findViewById(R.id.btn_two_vo_key_plus);
        _btn_two_vo_part_msg_2 = (Button) v.findViewById(R.id.btn_two_vo_part_msg_2);

        _btn_two_vo_parttype.setOnClickListener(_mClickListener);
        _btn_two_vo_music_note.setOnClickListener(_mClickListener);
        _btn_two_vo_part_msg_1.setOnClickListener(_mClickListener);
        _btn_two_vo_key_minus.setOnClickListener(_mClickListener);
        _btn_two_vo_key_plus.setOnClickListener(_mClickListener);
        _btn_two_vo_part_msg_2.setOnClickListener(_mClickListener);

        _btn_three_vo_parttype = (Button) v.findViewById(R.id.btn_three_vo_parttype);
        _txt_three_vo_tone_key_1 = (TextView) v.findViewById(R.id.txt_three_vo_tone_key_1);
        _txt_three_vo_tone_key_2 = (TextView) v.findViewById(R.id.txt_three_vo_tone_key_2);
        _txt_three_vo_tone_user_key = (TextView) v.findViewById(R.id.txt_three_vo_tone_user_key);
        _btn_three_vo_music_note = (Button) v.findViewById(R.id.btn_three_vo_music_note);
        _btn_three_vo_part_msg_1 = (Button) v.findViewById(R.id.btn_three_vo_part_msg_1);
        _btn_three_vo_key_minus = (Button) v.findViewById(R.id.btn_three_vo_key_minus);
        _btn_three_vo_key_plus = (Button) v.findViewById(R.id.btn_three_vo_key_plus);
        _btn_three_vo_part_msg_2 = (Button) v.findViewById(R.id.btn_three_vo_part_msg_2);

        _btn_three_vo_parttype.setOnClickListener(_mClickListener);
        _btn_three_vo_music_note.setOnClickListener(_mClickListener);
        _btn_three_vo_part_msg_1.setOnClickListener(_mClickListener);
        _btn_three_vo_key_minus.setOnClickListener(_mClickListener);
        _btn_three_vo_key_plus.setOnClickListener(_mClickListener);
        _btn_three_vo_part_msg_2.setOnClickListener(_mClickListener);


        _btn_easy_key = (Button) v.findViewById(R.id.btneasykeych);
        _btn_first_song = (Button) v.findViewById(R.id.btnfirstsong);
        _btn_start = (Button) v.findViewById(R.id.btnstart);
        _btn_reserve = (Button) v.findViewById(R.id.btnreserve);
        _btn_priority = (Button) v.findViewById(R.id.btnpriority);
        _btn_easy_key.setOnClickListener(_mClickListener);
        _btn_first_song.setOnClickListener(_mClickListener);
        _btn_start.setOnClickListener(_mClickListener);
        _btn_reserve.setOnClickListener(_mClickListener);
        _btn_priority.setOnClickListener(_mClickListener);
		/* CCM일때는 이지키 버튼 숨김 */
        if (_nFlag == 1) {
            // CCM mode has no easy-key data, so its button is removed from the layout.
            _btn_easy_key.setVisibility(View.GONE);
        }
		/* 선곡일때는 버튼 이름 변경 */
        if (_nFlag == 0) {
            // In selection mode the start and priority buttons get two-line labels at text size
            // 14.
            _btn_start.setText("연주\n시작");
            _btn_start.setTextSize(14);
            _btn_priority.setText("우선\n예약");
            _btn_priority.setTextSize(14);
        }
        // initAction fills the bound views, so it must follow every findViewById call above.
        initAction();
        setSubMenuBtn(_nFlag);
        return v;
    }

    /**
     * Copies element 0 of the active list into the string fields, builds the key description, then
     * lets initVal fill the views and redraws the three parts. Only the selection branch handles
     * easy keys and records the starting user key and gender.
     */
    private void initAction() {
        if (_nFlag == 0) {
            int nKeyVal = 0, nType = 0;

            if (_listdata.get(0).getUserisnewdata() != null && _listdata.get(0).getUserisnewdata().length() > 0) {
                nKeyVal = Integer.parseInt(_listdata.get(0).getUserisnewdata());
            }

            if (_listdata.get(0).getUserMultigenderflag() != null && _listdata.get(0).getUserMultigenderflag().length() > 0) {
                nType = Integer.parseInt(_listdata.get(0).getUserMultigenderflag());
            }

            isEasyKeyMode = _listdata.get(0).getEasyKeyMode();
            strGender = _listdata.get(0).getGender();

            // 사용자 신규 데이터인 경우 사용자 남녀키 저장
            if (nKeyVal == 1) {
                strUserWomanKey = _listdata.get(0).getUserWomanKey();
                strUserManKey = _listdata.get(0).getUserManKey();
            }

            // A missing song gender becomes "-1", which initVal shows as a blank label with the
            // gender toggle disabled.
            if (TextUtils.isEmpty(strGender)) {
                strGender = "-1";
            }
            // The toggle state starts at the song gender, after the "-1" fallback.
            strGenderInPut = strGender;
            strPlayType = _listdata.get(0).getPlayType();
            strManKey = _listdata.get(0).getManKey();
            strWomanKey = _listdata.get(0).getWomanKey();
            strBaseKey = _listdata.get(0).getBaseKey();
            strABKey = _listdata.get(0).getABKey();
            strUserGender = _listdata.get(0).getUserGender();

            // Without a stored user gender the song gender is used, and the starting value matches
            // it, so no gender option is sent unless toggled.
            if (TextUtils.isEmpty(strUserGender)) {
                strORGUserGender = strUserGender = strGender;
            } else {
                strORGUserGender = strUserGender;
            }

            strUserKey = _listdata.get(0).getUserKey();

            // A missing user key becomes "0" and strORGUserKey keeps its default "0", so the key
            // option is only sent once it moves away from zero.
            if (TextUtils.isEmpty(strUserKey)) {
                strUserKey = "0";
            } else {
                strORGUserKey = strUserKey;
                // 이지키일경우에는 처음들어왔을때, origin USER키 값을 사용자키 옵션으로 넣어준다.
                if (isEasyKeyMode) {
                    // In easy-key mode the stored key is queued as option 3 from the start, so it
                    // is sent even when unchanged; setOptionVal replaces it if the key changes.
                    nKeyVal3 = Integer.parseInt(strORGUserKey);
                }
            }

            // Base tempo; the tempo handlers parse it and add the offset, so it must be an
            // integer.
            strTempo = _listdata.get(0).getTempo();

            //이지키일경우의 정보값들을 이지키 디비에서 가져온다.
            if (isEasyKeyMode) {
                // Mixed easy-key songs also load the per-gender user keys for the gender toggle,
                // whatever userisnewdata says.
                if (strGender.equals("2")) {
                    strUserManKey = _listdata.get(0).getUserManKey();
                    strUserWomanKey = _listdata.get(0).getUserWomanKey();
                }

                String strSongNo = _listdata.get(0).getSongno();
                String strEasyKeyDBName = constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_EASYKEY);

                // Both easy keys come from the easy-key database row for this song number.
                EasyKeyData mEasyKeyData = SQLiteHandler.getInstance(_Context).selectEasyKeyInfo(strEasyKeyDBName, strSongNo);

                strEasyWomanKey = mEasyKeyData.getEasyKey_Woman();
                strEasyManKey = mEasyKeyData.getEasyKey_Man();
            }

            TjLog.d(TAG, String.format("ValueCheck[Gender:%s][Man:%s][esMan:%s][Woman:%s][esWoman:%s][user:%s][userMan:%s][userWoman:%s]"
                    , strGender
                    , strManKey
                    , strEasyManKey
                    , strWomanKey
                    , strEasyWomanKey
                    , strUserKey
                    , strUserManKey
                    , strUserWomanKey));

        } else if (_nFlag == 1) {
            // CCM branch: the gender has no "-1" fallback, a missing user gender becomes "0"
            // rather than the song gender, and strORGUserGender and strORGUserKey keep "0".
            int nKeyVal = 0, nType = 0;

            if (_ccmdata.get(0).getUserisnewdata() != null && _ccmdata.get(0).getUserisnewdata().length() > 0) {
                nKeyVal = Integer.parseInt(_ccmdata.get(0).getUserisnewdata());
            }

            if (_ccmdata.get(0).getUserMultigenderflag() != null && _ccmdata.get(0).getUserMultigenderflag().length() > 0) {
                nType = Integer.parseInt(_ccmdata.get(0).getUserMultigenderflag());
            }


            // 사용자 신규 데이터인 경우 사용자 남녀키 저장
            if (nKeyVal == 1) {
                strUserWomanKey = _ccmdata.get(0).getUserWomanKey();
                strUserManKey = _ccmdata.get(0).getUserManKey();
            }

            strGenderInPut = strGender = _ccmdata.get(0).getGender();
            strPlayType = _ccmdata.get(0).getPlayType();
            strManKey = _ccmdata.get(0).getManKey();
            strWomanKey = _ccmdata.get(0).getWomanKey();
            strBaseKey = _ccmdata.get(0).getBaseKey();
            strABKey = _ccmdata.get(0).getABKey();
            strUserGender = _ccmdata.get(0).getUserGender();
            if (TextUtils.isEmpty(strUserGender))
                strUserGender = "0";
            strUserKey = _ccmdata.get(0).getUserKey();

            if (TextUtils.isEmpty(strUserKey))
                strUserKey = "0";

            strTempo = _ccmdata.get(0).getTempo();
        }

                /*
         *  Origin Key parameter
                 * @param PlayType 		PlayType
                 * @param Gender 		Man Woman 구분
                 * @param ManKey 		ManKey
                 * @param WomanKey 		WomanKey
                 * @param BaseKey 		BaseKey
                 * @param ABKey 		AB 값
                 */
        mKaraokeKey = new M20_KaraokeKey();
        // An empty gender is passed as "0"; initVal rebuilds this object from the same fields.
        mKaraokeKeyInfo = mKaraokeKey.new Info(strPlayType
                , (!TextUtils.isEmpty(strGender)) ? strGender : "0"
                , strManKey
                , strWomanKey
                , strBaseKey
                , strABKey);

        // initVal writes the part offsets that updateSignatureCount then reads, and the part
        // labels initVal sets are overwritten by this redraw.
        initVal();
        updateSignatureCount(2);
    }

    /**
     * Clears the shared flag so a new dialog can be shown once this one's views are gone.
     */
    @Override
    public void onDestroyView() {
        TjLog.d("customAlertdialog", "onDestroyView");
        _alreadyShow = false;
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // _alreadyShow is static, so while any instance is showing, a show call on any instance
        // returns without doing anything.
        if (_alreadyShow)
            return;

        _alreadyShow = true;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        // Clears the flag after the framework dismissal; onDestroyView clears it too, covering
        // paths that do not pass through here.
        TjLog.d("customAlertdialog", "dismiss");
        super.dismiss();
        _alreadyShow = false;
    }

    /**
     * Callback for selection mode; the listener passes the clicked view and null for datas.
     */
    public interface CallBackListener {
        public void onClick(View v, ArrayList<ListSongData> datas);
    }

    /**
     * Keeps nothing it is given: both lists stay null, _nFlag stays 0, and there is no activity or
     * callback.
     */
    public M20_RemoteKeyPadDialog(View.OnClickListener _Listener) {

    }

    /**
     * Selection mode: _nFlag stays 0 and the caller's list is held by reference, replacing the
     * empty list made just before. The context has to be an M20_MainActivity or the cast throws
     * ClassCastException.
     */
    public M20_RemoteKeyPadDialog(Context _Context, CallBackListener _Listener, ArrayList<ListSongData> arrSongData) {
        // 선곡 데이터용 생성자
        this._clickListner = _Listener;
        this._listdata = new ArrayList<ListSongData>();
        this._listdata = arrSongData;
        this._Context = (M20_MainActivity) _Context;

    }

    /**
     * CCM mode: callers pass the mode in flag, and only 1 selects the CCM branches.
     */
    public M20_RemoteKeyPadDialog(Context _Context, CallBackListener _Listener, ArrayList<CcmSongData> arrSongData, int flag) {
        // CCM 데이터용 생성자
        this._clickListner = _Listener;
        this._ccmdata = new ArrayList<CcmSongData>();
        this._ccmdata = arrSongData;
        this._nFlag = flag;
        this._Context = (M20_MainActivity) _Context;
    }

    /**
     * Used when the framework recreates the fragment; onCreate then closes it.
     */
    public M20_RemoteKeyPadDialog() {
        super();
    }

    /**
     * A dialog that the framework recreates, e.g. after a rotation, has lost what its
     * constructor was given, so it closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            dismiss();
    }

    /**
     * Activity used to open the databases and to send the package to the device.
     */
    M20_MainActivity _Context;

    /**
     * Sets the gender label and whether the gender toggle is enabled, picks the user key and tempo
     * offset from the song data, rebuilds the key description, and fills the main, tempo and part
     * rows. For a mixed song the toggle is disabled outside easy-key mode; an unknown gender
     * disables it in every mode.
     */
    private void initVal() {

        if (strGender.equals("0")) {
            _txt_tone_gender.setText("여");
        } else if (strGender.equals("1")) {
            _txt_tone_gender.setText("남");
        } else if (strGender.equals("2")) {
            _txt_tone_gender.setText("혼");
            if (!isEasyKeyMode) {
                _btn_key_msg.setEnabled(false);
            }

        } else {
            _txt_tone_gender.setText("");
            _btn_key_msg.setEnabled(false);
        }

        // With userisnewdata 1 and multigenderflag 1, a woman or man song takes its
        // gender-specific user key (in selection mode only outside easy-key mode) and other
        // genders take the stored user key. With userisnewdata 1 alone the stored user key is
        // used, and selection mode also copies it to strDBUserKey. Otherwise initAction's value
        // stays.
        int nKeyVal = 0, nType = 0;
        if (_nFlag == 0) {

            if (_listdata.get(0).getUserisnewdata() != null && _listdata.get(0).getUserisnewdata().length() > 0) {
                nKeyVal = Integer.parseInt(_listdata.get(0).getUserisnewdata());
            }
            if (_listdata.get(0).getUserMultigenderflag() != null && _listdata.get(0).getUserMultigenderflag().length() > 0) {
                nType = Integer.parseInt(_listdata.get(0).getUserMultigenderflag());
            }

            if (nKeyVal == 1) {

                if (nType == 1) {
                    if (strGender.equals("0")) {
                        //여자 origin
                        if (!isEasyKeyMode) {
                            strUserKey = _listdata.get(0).getUserWomanKey();
                        }

                    } else if (strGender.equals("1")) {
                        //남자 origin
                        if (!isEasyKeyMode) {
                            strUserKey = _listdata.get(0).getUserManKey();
                        }

                    } else if (strGender.equals("2")) {
                        strUserKey = _listdata.get(0).getUserKey();
                    } else {

                        strUserKey = _listdata.get(0).getUserKey();
                    }

                } else {
                    strUserKey = _listdata.get(0).getUserKey();
                    strDBUserKey = strUserKey;
                }
            }
            // A null user tempo is replaced with "0" before it is displayed below.
            strUserTempo = _listdata.get(0).getUserTempo();
        } else if (_nFlag == 1) {
            if (_ccmdata.get(0).getUserisnewdata() != null && _ccmdata.get(0).getUserisnewdata().length() > 0) {
                nKeyVal = Integer.parseInt(_ccmdata.get(0).getUserisnewdata());
            }

            if (_ccmdata.get(0).getUserMultigenderflag() != null && _ccmdata.get(0).getUserMultigenderflag().length() > 0) {
                nType = Integer.parseInt(_ccmdata.get(0).getUserMultigenderflag());
            }

            if (nKeyVal == 1) {

                if (nType == 1) {
                    if (strGender.equals("0")) {
                        //여자 origin
                        strUserKey = _ccmdata.get(0).getUserWomanKey();

                    } else if (strGender.equals("1")) {
                        //남자 origin
                        strUserKey = _ccmdata.get(0).getUserManKey();

                    } else if (strGender.equals("2")) {
                        strUserKey = _ccmdata.get(0).getUserKey();
                    } else {

                        strUserKey = _ccmdata.get(0).getUserKey();
                    }

                } else {
                    strUserKey = _ccmdata.get(0).getUserKey();
                }
            }
            strUserTempo = _ccmdata.get(0).getUserTempo();
        }
        /**
         * mykey 시 파라메타
         * @param PlayType 		PlayType
         * @param Gender 		Man Woman 구분
         * @param ManKey 		ManKey
         * @param WomanKey 		WomanKey
         * @param BaseKey 		BaseKey
         * @param ABKey 		AB 값
         */
        mKaraokeKeyInfo = mKaraokeKey.new Info(strPlayType
                , (TextUtils.isEmpty(strGender)) ? "0" : strGender
                , strManKey
                , strWomanKey
                , strBaseKey
                , strABKey);

        // The score name uses the user gender and strUserKey; the same text seeds the second label
        // of each part row until updateSignatureCount redraws them.
        String strUserKeyString = M20_KaraokeKey.getKeyString(strPlayType, (TextUtils.isEmpty(strGender)) ? "0" : strGender, strManKey, strWomanKey, strBaseKey, strABKey, strUserGender, strUserKey);
        _txt_tone_key.setText(strUserKeyString);
        _txt_tone_user_key.setText(checkSignVal(strUserKey));

        // The base tempo is shown without the offset; the user tempo offset goes into its own
        // label.
        _txt_tempo.setText("♩=" + strTempo);
        if (strUserTempo == null) {
            strUserTempo = "0";
        }
        _txt_tempo_key.setText(checkSignVal(strUserTempo));

        _txt_one_vo_tone_key_2.setText(strUserKeyString);
        // Each part's offset, type and label come from the global musical note info; the type is
        // also stored so setOptionVal can tell whether togglePartChange changed it. A type with no
        // matching label shows blank.
        String strOneVoKey = checkSignVal(String.valueOf(M20_GlobalVar.getInstance().get_musicalnote_info().get_MusicalNote_1_Key()));
        _txt_one_vo_tone_user_key.setText(strOneVoKey);
        updateTransposeUI(0);
        _btn_one_vo_music_note.setText(recCheckPartType(M20_GlobalVar.getInstance().get_musicalnote_info().get_MusicalNote_1_Type()));
        nMusicNoteType_1 = M20_GlobalVar.getInstance().get_musicalnote_info().get_MusicalNote_1_Type();

        _txt_two_vo_tone_key_2.setText(strUserKeyString);
        String strTwoVoKey = checkSignVal(String.valueOf(M20_GlobalVar.getInstance().get_musicalnote_info().get_MusicalNote_2_Key()));
        _txt_two_vo_tone_user_key.setText(strTwoVoKey);
        updateTransposeUI(1);
        _btn_two_vo_music_note.setText(recCheckPartType(M20_GlobalVar.getInstance().get_musicalnote_info().get_MusicalNote_2_Type()));
        nMusicNoteType_2 = M20_GlobalVar.getInstance().get_musicalnote_info().get_MusicalNote_2_Type();

        _txt_three_vo_tone_key_2.setText(strUserKeyString);
        String strThreeVoKey = checkSignVal(String.valueOf(M20_GlobalVar.getInstance().get_musicalnote_info().get_MusicalNote_3_Key()));
        _txt_three_vo_tone_user_key.setText(strThreeVoKey);
        updateTransposeUI(2);
        _btn_three_vo_music_note.setText(recCheckPartType(M20_GlobalVar.getInstance().get_musicalnote_info().get_MusicalNote_3_Type()));
        nMusicNoteType_3 = M20_GlobalVar.getInstance().get_musicalnote_info().get_MusicalNote_3_Type();
    }

    /**
     * Parses a signed offset, optionally steps it, and clamps it in the step direction only. nType
     * 0 lowers by one when bsetSignatureCount is true and floors at -12, e.g. "-12" stays "-12";
     * nType 1 raises and caps at 12; any other nType returns the parsed value unchanged. With the
     * flag false it only clamps, which is how the redraw methods use it. The result carries no
     * "+", e.g. "+3" becomes "3".
     */
    public String checkToneKeyVal(String strTone, int nType, boolean bsetSignatureCount) {
        int nPosition = Integer.parseInt(strTone);
        String strPos = String.valueOf(nPosition);

        if (nType == 0) {
            if (bsetSignatureCount) {
                nPosition = nPosition - 1;
            }

            TjLog.d("checkToneKeyVal (-)", String.format("nPosition:%d", nPosition));
            if (nPosition <= -12) {
                nPosition = -12;
            }
            strPos = String.valueOf(nPosition);
        } else if (nType == 1) {
            if (bsetSignatureCount) {
                nPosition = nPosition + 1;
            }

            TjLog.d("checkToneKeyVal (+)", String.format("nPosition:%d", nPosition));
            if (nPosition >= 12) {
                nPosition = 12;
            }
            strPos = String.valueOf(nPosition);
        }

        return strPos;
    }

    /**
     * Parses the displayed tempo offset and steps it: nType 0 lowers by one with a floor of -15,
     * and any other value raises by one with a ceiling of +15, e.g. "+15" stays "15". The result
     * carries no "+".
     */
    public String checkTempoKeyVal(String strTone, int nType) {
        String strPos = "0";
        int nPosition = Integer.parseInt(strTone);

        if (nType == 0) {

            nPosition = nPosition - 1;
            TjLog.d("checkTempoKeyVal (-)", String.format("nPosition:%d", nPosition));

            if (nPosition <= -15) {
                nPosition = -15;
            }
            strPos = String.valueOf(nPosition);
        } else {

            nPosition = nPosition + 1;
            TjLog.d("checkTempoKeyVal (+)", String.format("nPosition:%d", nPosition));

            if (nPosition >= 15) {
                nPosition = 15;
            }
            strPos = String.valueOf(nPosition);
        }

        return strPos;
    }

// 부호 표시변환
    public String checkSignVal(String strPos) {
        // Text that already starts with "+" is returned as is; otherwise it is parsed, so an empty
        // or non-numeric value throws NumberFormatException. Zero and positive numbers get "+",
        // e.g. "0" gives "+0".
        String strReturn = "";
        if (strPos.startsWith("+")) {
            return strPos;
        } else {
            int nPosition = Integer.parseInt(strPos);
            if (nPosition >= 0) {
                strReturn = "+" + strPos;
            } else {
                strReturn = strPos;
            }

        }
        return strReturn;
    }


    /*
     * 각 음성 key count 설정
         * @param nPart 파트 (0, 1, 2)
    */
    private void setSignatureCount(int nPart, String strUserSigCnt, String strUserSigString) {

        // strUserSigCnt is expected as a marker character followed by a count: 'b' gives a flat
        // sign and anything else a sharp sign, e.g. "b3" shows "♭=3" and "#2" shows "#=2". Only
        // the second character is kept as the count, and a string shorter than two characters
        // throws. nPart 0 and 1 pick the first and second rows, and anything else the third.
        String strSign = strUserSigCnt.charAt(0) == 'b' ? "♭" : "#";

        strUserSigCnt = strSign + "=" + strUserSigCnt.charAt(1);

        if (nPart == 0) {
            _txt_one_vo_tone_key_1.setText(strUserSigCnt);
            _txt_one_vo_tone_key_2.setText(strUserSigString);
        } else if (nPart == 1) {
            _txt_two_vo_tone_key_1.setText(strUserSigCnt);
            _txt_two_vo_tone_key_2.setText(strUserSigString);
        } else {
            _txt_three_vo_tone_key_1.setText(strUserSigCnt);
            _txt_three_vo_tone_key_2.setText(strUserSigString);
        }
    }

    /*
     *  key UI 갱신 - 전체 파트
     */
    private void updateSignatureCount(int nType) { // 0:Minus... 1:Plus... other defalt Key pad

        // 키 감가산
        String strTempVal = checkToneKeyVal(_txt_one_vo_tone_user_key.getText().toString(), nType, false);
        // Redraws all three parts. Each displayed offset is passed through checkToneKeyVal with
        // bsetSignatureCount false, so it is only clamped, then transposed from the user gender
        // and user key (empty meaning "0") into a key name and a flat/sharp count. Callers pass 0,
        // 1 or 2, which differ only in which bound is checked.
        String strUserSigString = M20_KaraokeKey.getTransKeyString(mKaraokeKeyInfo,
                (TextUtils.isEmpty(strUserGender)) ? "0" : strUserGender,
                (TextUtils.isEmpty(strUserKey)) ? "0" : strUserKey,
                Integer.parseInt(strTempVal));

        String strUserSigCnt = M20_KaraokeKey.getTransFlatSharpCount(mKaraokeKeyInfo,
                (TextUtils.isEmpty(strUserGender)) ? "0" : strUserGender,
                (TextUtils.isEmpty(strUserKey)) ? "0" : strUserKey,
                Integer.parseInt(strTempVal));

        String strTempVal1 = checkToneKeyVal(_txt_two_vo_tone_user_key.getText().toString(), nType, false);
        String strUserSigString1 = M20_KaraokeKey.getTransKeyString(mKaraokeKeyInfo,
                (TextUtils.isEmpty(strUserGender)) ? "0" : strUserGender,
                (TextUtils.isEmpty(strUserKey)) ? "0" : strUserKey,
                Integer.parseInt(strTempVal1));

        String strUserSigCnt1 = M20_KaraokeKey.getTransFlatSharpCount(mKaraokeKeyInfo,
                (TextUtils.isEmpty(strUserGender)) ? "0" : strUserGender,
                (TextUtils.isEmpty(strUserKey)) ? "0" : strUserKey,
                Integer.parseInt(strTempVal1));

        String strTempVal2 = checkToneKeyVal(_txt_three_vo_tone_user_key.getText().toString(), nType, false);
        String strUserSigString2 = M20_KaraokeKey.getTransKeyString(mKaraokeKeyInfo,
                (TextUtils.isEmpty(strUserGender)) ? "0" : strUserGender,
                (TextUtils.isEmpty(strUserKey)) ? "0" : strUserKey,
                Integer.parseInt(strTempVal2));

        String strUserSigCnt2 = M20_KaraokeKey.getTransFlatSharpCount(mKaraokeKeyInfo,
                (TextUtils.isEmpty(strUserGender)) ? "0" : strUserGender,
                (TextUtils.isEmpty(strUserKey)) ? "0" : strUserKey,
                Integer.parseInt(strTempVal2));

        setSignatureCount(FIRST, strUserSigCnt, strUserSigString);
        setSignatureCount(SECOND, strUserSigCnt1, strUserSigString1);
        setSignatureCount(THIRD, strUserSigCnt2, strUserSigString2);
    }

    /*
     *  key UI 갱신 - 지정 파트
     */
    private void updateSignatureCountVoFlag(int nFlag, int nType) { // 0:Minus... 1:Plus... other defalt Key pad

        // 키 감가산
        switch (nFlag) {
            // Same redraw for one part. transposeChange passes -1 or 1 as nType; -1 matches
            // neither branch and 1 only caps at 12, so an offset already kept within ±6 passes
            // through unchanged.
            case FIRST: {
                String strTempVal = checkToneKeyVal(_txt_one_vo_tone_user_key.getText().toString(), nType, false);
                String strUserSigString = M20_KaraokeKey.getTransKeyString(mKaraokeKeyInfo,
                        (TextUtils.isEmpty(strUserGender)) ? "0" : strUserGender,
                        (TextUtils.isEmpty(strUserKey)) ? "0" : strUserKey,
                        Integer.parseInt(strTempVal));

                String strUserSigCnt = M20_KaraokeKey.getTransFlatSharpCount(mKaraokeKeyInfo,
                        (TextUtils.isEmpty(strUserGender)) ? "0" : strUserGender,
                        (TextUtils.isEmpty(strUserKey)) ? "0" : strUserKey,
                        Integer.parseInt(strTempVal));

                setSignatureCount(FIRST, strUserSigCnt, strUserSigString);
            }
            break;

            case SECOND: {
                String strTempVal1 = checkToneKeyVal(_txt_two_vo_tone_user_key.getText().toString(), nType, false);
                String strUserSigString1 = M20_KaraokeKey.getTransKeyString(mKaraokeKeyInfo,
                        (TextUtils.isEmpty(strUserGender)) ? "0" : strUserGender,
                        (TextUtils.isEmpty(strUserKey)) ? "0" : strUserKey,
                        Integer.parseInt(strTempVal1));

                String strUserSigCnt1 = M20_KaraokeKey.getTransFlatSharpCount(mKaraokeKeyInfo,
                        (TextUtils.isEmpty(strUserGender)) ? "0" : strUserGender,
                        (TextUtils.isEmpty(strUserKey)) ? "0" : strUserKey,
                        Integer.parseInt(strTempVal1));

                setSignatureCount(SECOND, strUserSigCnt1, strUserSigString1);
            }

            break;

            case THIRD: {
                String strTempVal2 = checkToneKeyVal(_txt_three_vo_tone_user_key.getText().toString(), nType, false);
                String strUserSigString2 = M20_KaraokeKey.getTransKeyString(mKaraokeKeyInfo,
                        (TextUtils.isEmpty(strUserGender)) ? "0" : strUserGender,
                        (TextUtils.isEmpty(strUserKey)) ? "0" : strUserKey,
                        Integer.parseInt(strTempVal2));

                String strUserSigCnt2 = M20_KaraokeKey.getTransFlatSharpCount(mKaraokeKeyInfo,
                        (TextUtils.isEmpty(strUserGender)) ? "0" : strUserGender,
                        (TextUtils.isEmpty(strUserKey)) ? "0" : strUserKey,
                        Integer.parseInt(strTempVal2));

                setSignatureCount(THIRD, strUserSigCnt2, strUserSigString2);
            }

            break;
        }
    }


    /*
     * 음성 건반 변경 (원키 -> 알토 -> 테너 -> 원키)
         * @param nPart (0, 1, 2)
     */
    private void instTypeChange(int nPart) {

        // Cycles a part offset through three stops by range: -3 or lower becomes +2, +2 or higher
        // becomes 0, and anything between becomes -3. From 0 that gives 0 → -3 → +2 → 0; a
        // transposed +4 jumps to 0 and -5 to +2.
        int nPosition = 0;

        if (nPart == 0) {
            nPosition = Integer.parseInt(_txt_one_vo_tone_user_key.getText().toString());
        } else if (nPart == 1) {
            nPosition = Integer.parseInt(_txt_two_vo_tone_user_key.getText().toString());
        } else {
            nPosition = Integer.parseInt(_txt_three_vo_tone_user_key.getText().toString());
        }

        if (nPosition <= ALTO || nPosition >= TENOR_SOPRANO) {
            if (nPosition <= ALTO) {
                nPosition = TENOR_SOPRANO;
            } else {
                nPosition = ORIGINAL;
            }
        } else {
            nPosition = ALTO;
        }

        // The signed text is both shown and kept in the part's field, so setOptionVal sends it; a
        // return to 0 is stored as "+0".
        String strPos = checkSignVal(String.format("%d", nPosition));

        if (nPart == 0) {
            _txt_one_vo_tone_user_key.setText(strPos);
            strOneVoKey = strPos;
        } else if (nPart == 1) {
            _txt_two_vo_tone_user_key.setText(strPos);
            strTwoVoKey = strPos;
        } else {
            _txt_three_vo_tone_user_key.setText(strPos);
            strThreeVoKey = strPos;
        }

        // updateTransposeUI sets the type label and raw offset; the full redraw then replaces the
        // offset label with the flat/sharp count for every part.
        updateTransposeUI(nPart);

        updateSignatureCount(2); // 알토, 테너 변경시에는 originKey기준으로
    }

    /*
     *  키값 변경
         * @param Type (Minus || Plus)
   */
    private void transposeChange(int nPart, int nType) {

        // Adds the step nType to the part's displayed offset and clamps it to
        // TRANSPOSE_MIN..TRANSPOSE_MAX, e.g. "+6" with +1 stays "+6" and "-2" with -1 becomes
        // "-3". With a step of 0 the offset is reset to 0 rather than kept.
        int nPosition = 0;
        int nCurrent;

        if (nPart == 0) {
            nCurrent = Integer.parseInt(_txt_one_vo_tone_user_key.getText().toString());

            if (nType != 0) {
                nPosition = nCurrent + nType;
            }
        } else if (nPart == 1) {
            nCurrent = Integer.parseInt(_txt_two_vo_tone_user_key.getText().toString());

            if (nType != 0) {
                nPosition = nCurrent + nType;
            }
        } else {
            nCurrent = Integer.parseInt(_txt_three_vo_tone_user_key.getText().toString());

            if (nType != 0) {
                nPosition = nCurrent + nType;
            }
        }

        if (nPosition > TRANSPOSE_MAX) {
            nPosition = TRANSPOSE_MAX;
        } else if (nPosition < TRANSPOSE_MIN) {
            nPosition = TRANSPOSE_MIN;
        }

        String strPos = checkSignVal(String.format("%d", nPosition));

        if (nPart == 0) {
            _txt_one_vo_tone_user_key.setText(strPos);
            strOneVoKey = strPos;
        } else if (nPart == 1) {
            _txt_two_vo_tone_user_key.setText(strPos);
            strTwoVoKey = strPos;
        } else {
            _txt_three_vo_tone_user_key.setText(strPos);
            strThreeVoKey = strPos;
        }

        // Only the changed part is redrawn, after its labels are updated.
        updateTransposeUI(nPart);

        updateSignatureCountVoFlag(nPart, nType);
    }


    /*
     *  Update Transpose UI
    */
    private void updateTransposeUI(int nPart) {

        // Names a part's offset on its type button ("ORG." for 0, "알토." for -3, "테너." for 2, blank
        // otherwise) and writes the offset with an explicit sign into the part's first label, e.g.
        // 2 as "+2" and -3 as "-3".
        int nPosition = 0;

        if (nPart == 0) {
            nPosition = Integer.parseInt(_txt_one_vo_tone_user_key.getText().toString());
        } else if (nPart == 1) {
            nPosition = Integer.parseInt(_txt_two_vo_tone_user_key.getText().toString());
        } else {
            nPosition = Integer.parseInt(_txt_three_vo_tone_user_key.getText().toString());
        }

        String strBtnName = "";

        switch (nPosition) {
            case BASE:
                strBtnName = "ORG.";
                break;

            case ALTO:
                strBtnName = "알토.";
                break;

            case TENOR_SOPRANO:
                strBtnName = "테너.";
                break;

            default:
                strBtnName = "";
                break;

        }

        if (nPart == 0) {
            _btn_one_vo_parttype.setText(strBtnName);
        } else if (nPart == 1) {
            _btn_two_vo_parttype.setText(strBtnName);
        } else {
            _btn_three_vo_parttype.setText(strBtnName);
        }

        String pattern = "+#;-#";
        DecimalFormat df = new DecimalFormat(pattern);

        if (nPart == 0) {
            _btn_one_vo_parttype.setText(strBtnName);
            _txt_one_vo_tone_key_1.setText(df.format(nPosition));
        } else if (nPart == 1) {
            _btn_two_vo_parttype.setText(strBtnName);
            _txt_two_vo_tone_key_1.setText(df.format(nPosition));
        } else {
            _btn_three_vo_parttype.setText(strBtnName);
            _txt_three_vo_tone_key_1.setText(df.format(nPosition));
        }
    }

    /*
     *  파트 타입 변경 (멜로디 -> B.G -> 드럼 -> 멜로디)
    */
    private void togglePartChange(int nPart) {

        // Moves a part's label one step through melody, B.G, drum and back to melody, and stores
        // its code. A blank label, as recCheckPartType gives for an unknown type, maps to blank
        // again, so that part stays at 0.
        if (nPart == 0) {
            String strPartType = _btn_one_vo_music_note.getText().toString();
            _btn_one_vo_music_note.setText(checkPartType(strPartType));

            nMusicNoteType_1 = checkPartTypeToInt(_btn_one_vo_music_note.getText().toString());

        } else if (nPart == 1) {
            String strPartType = _btn_two_vo_music_note.getText().toString();
            _btn_two_vo_music_note.setText(checkPartType(strPartType));

            nMusicNoteType_2 = checkPartTypeToInt(_btn_two_vo_music_note.getText().toString());
        } else {
            String strPartType = _btn_three_vo_music_note.getText().toString();
            _btn_three_vo_music_note.setText(checkPartType(strPartType));

            nMusicNoteType_3 = checkPartTypeToInt(_btn_three_vo_music_note.getText().toString());
        }

    }

    /**
     * Next label in the cycle; unknown text gives an empty string.
     */
    private String checkPartType(String strPartType) {
        String strType = "";

        if (strPartType.equals("멜로디\n악보")) {
            strType = "B.G\n악보";
        } else if (strPartType.equals("B.G\n악보")) {
            strType = "드럼\n악보";
        } else if (strPartType.equals("드럼\n악보")) {
            strType = "멜로디\n악보";
        }

        return strType;
    }

    /**
     * Label for a type code: MELODY, BACKGROUND and DRUM have labels, and any other code gives an
     * empty string.
     */
    private String recCheckPartType(int nType) {
        String strType = "";

        switch (nType) {
            case MELODY:
                strType = "멜로디\n악보";
                break;

            case BACKGROUND:
                strType = "B.G\n악보";
                break;

            case DRUM:
                strType = "드럼\n악보";
                break;
        }

        return strType;
    }

    /**
     * Inverse of recCheckPartType; unmatched text gives 0.
     */
    private int checkPartTypeToInt(String strPartType) {
        int nType = 0;

        if (strPartType.equals("멜로디\n악보")) {
            nType = MELODY;
        } else if (strPartType.equals("B.G\n악보")) {
            nType = BACKGROUND;
        } else if (strPartType.equals("드럼\n악보")) {
            nType = DRUM;
        }

        return nType;
    }

    /**
     * Returns adjustKey minus origKey as text, e.g. origKey "2" and adjustKey "5" give "3"; both
     * must be integers or parseInt throws.
     */
    private String getAdjustedUserKey(String origKey, String adjustKey) {
        int nAdjustedKey = Integer.parseInt(adjustKey) - Integer.parseInt(origKey);
        TjLog.d(TAG, String.format("calculateAdjustedUserKey## [org:%d] [new:%d] [return:%d]", Integer.parseInt(origKey), Integer.parseInt(adjustKey), nAdjustedKey));
        return String.valueOf(nAdjustedKey);
    }

    /**
     * The parameters shadow the nKeyVal fields, so this sees the values the callers passed after
     * setOptionVal. In easy-key mode on a mixed song the current user gender goes out as option 4
     * even when unchanged. Every value other than 99 becomes option N, N being its position, in a
     * package built from rpud's key type and value.
     */
    private void sendRemoconPacket(M20_RemoconPackageUserData rpud
            , int nKeyVal1, int nKeyVal2, int nKeyVal3
            , int nKeyVal4, int nKeyVal5, int nKeyVal6
            , int nKeyVal7, int nKeyVal8, int nKeyVal9
            , int nKeyVal10, int nKeyVal11) {

        // 혼성 트랙인 경우 성별 전송
        if (isEasyKeyMode) {
            if (strGender.equals("2")) {
                nKeyVal4 = Integer.parseInt(strUserGender);
            }
        }

        TjLog.d(TAG, String.format("sendRemoconPacket### [%d %d %d %d %d %d %d %d %d %d %d]"
                , nKeyVal1
                , nKeyVal2
                , nKeyVal3
                , nKeyVal4
                , nKeyVal5
                , nKeyVal6
                , nKeyVal7
                , nKeyVal8
                , nKeyVal9
                , nKeyVal10
                , nKeyVal11));

        ReqRemoconPackage rrp = new ReqRemoconPackage(rpud.get_keyType(), rpud.get_value());
        if (nKeyVal1 != 99) rrp.addOption((byte) 1, nKeyVal1);
        if (nKeyVal2 != 99) rrp.addOption((byte) 2, nKeyVal2);
        if (nKeyVal3 != 99) rrp.addOption((byte) 3, nKeyVal3);
        if (nKeyVal4 != 99) rrp.addOption((byte) 4, nKeyVal4);
        if (nKeyVal5 != 99) rrp.addOption((byte) 5, nKeyVal5);
        if (nKeyVal6 != 99) rrp.addOption((byte) 6, nKeyVal6);
        if (nKeyVal7 != 99) rrp.addOption((byte) 7, nKeyVal7);
        if (nKeyVal8 != 99) rrp.addOption((byte) 8, nKeyVal8);
        if (nKeyVal9 != 99) rrp.addOption((byte) 9, nKeyVal9);
        if (nKeyVal10 != 99) rrp.addOption((byte) 10, nKeyVal10);
        if (nKeyVal11 != 99) rrp.addOption((byte) 11, nKeyVal11);

        // The package's type and value are recorded on the activity before the request is sent,
        // and the same rpud travels along in the socket user object.
        _Context.set_RemoconPackageInfo(rpud.get_keyType(), rpud.get_value());
        _Context.requestToKaraoke(0, PacketCMDList.REQ_REMOCON_PACKAGE, rrp, new SocketUserObjectData(PacketCMDList.REQ_REMOCON_PACKAGE, rpud));
    }

    /**
     * Copies into the nKeyVal fields only the settings that differ from their starting values;
     * anything unchanged keeps 99 and is not sent. It must run before sendRemoconPacket, because
     * the fields are passed to it by value.
     */
    private void setOptionVal() {
        // Origin User Key값과 할당된 User Key값이 다를때
        if (!strORGUserKey.equals(strUserKey)) {
            nKeyVal3 = Integer.valueOf(strUserKey);
        }

        if (!strORGUserGender.equals(strUserGender)) {
            nKeyVal4 = Integer.valueOf(strUserGender);
        }

        // Tempo and part offsets are compared with "0", not with a starting value. The tempo
        // offset from checkTempoKeyVal never carries "+", so going from 0 down one and back up
        // gives "0" and sends nothing. A part offset cycled back to 0 is stored as "+0", so it
        // goes out as option 6, 7 or 8 with value 0.
        if (!strUserTempo.equals("0")) {
            nKeyVal5 = Integer.valueOf(strUserTempo);
        }

        if (!strOneVoKey.equals("0")) {
            nKeyVal6 = Integer.valueOf(strOneVoKey);
        }

        if (!strTwoVoKey.equals("0")) {
            nKeyVal7 = Integer.valueOf(strTwoVoKey);
        }

        if (!strThreeVoKey.equals("0")) {
            nKeyVal8 = Integer.valueOf(strThreeVoKey);
        }

        // Part types are compared with the global values initVal started from.
        if (M20_GlobalVar.getInstance().get_musicalnote_info().get_MusicalNote_1_Type() != nMusicNoteType_1) {
            nKeyVal9 = nMusicNoteType_1;
        }

        if (M20_GlobalVar.getInstance().get_musicalnote_info().get_MusicalNote_2_Type() != nMusicNoteType_2) {
            nKeyVal10 = nMusicNoteType_2;
        }

        if (M20_GlobalVar.getInstance().get_musicalnote_info().get_MusicalNote_3_Type() != nMusicNoteType_3) {
            nKeyVal11 = nMusicNoteType_3;
        }
    }

    /**
     * Switches gender according to strGenderInPut, updating strUserGender, the label, strUserKey
     * and strDBUserKey, then shows strDBUserKey. For a mixed song successive clicks go mixed → man
     * → woman → mixed, with zero keys for mixed and the per-gender user keys otherwise. For other
     * songs the input "0" switches to man and "1" to woman, so the two alternate.
     */
    private void updateGenderBasedUI(String strInputGender, int nKeyVal, int nType) {

        if (strGender.equals("2")) {
            switch (strInputGender) {
                case "0":
                    // 혼성으로 전환
                    strUserGender = "2";
                    strGenderInPut = "2";
                    _txt_tone_gender.setText("혼");

                    //키
                    strDBUserKey = "0";
                    strUserKey = "0";
                    break;
                case "1":
                    // 여자로 전환
                    strUserGender = "0";
                    strGenderInPut = "0";
                    _txt_tone_gender.setText("여");

                    //키
                    strUserKey = strUserWomanKey;
                    strDBUserKey = strUserWomanKey;
                    break;
                case "2":
                    // 남자로 전환
                    strUserGender = "1";
                    strGenderInPut = "1";
                    _txt_tone_gender.setText("남");

                    //키
                    strUserKey = strUserManKey;
                    strDBUserKey = strUserManKey;
                    break;
            }
        } else {
            switch (strInputGender) {
                case "0":
                    //남
                    strUserGender = "1";
                    strGenderInPut = "1";
                    _txt_tone_gender.setText("남");

                    // Keys start from the easy man key in easy-key mode; otherwise from the stored
                    // user man key when userisnewdata is 1, or else from the base man key.
                    if (isEasyKeyMode) {
                        strUserKey = strEasyManKey;
                        strDBUserKey = strEasyManKey;
                    } else {
                        strUserKey = strManKey;
                        strDBUserKey = strManKey;
                    }

                    //성별에 따라 유저키, db값을 디폴트 키로 일단 설정후 유저키가 다를경우 다시 세팅해준다.
                    if (!isEasyKeyMode) {
                        strUserKey = (nKeyVal == 1) ? strUserManKey : strManKey;
                        strDBUserKey = (nKeyVal == 1) ? strUserManKey : strManKey;
                    }

                    //유저키 변경시, 성별쉬프트가 되었을때를 고려해 유저키, db키 변경해줌
                    if (!strUserGender.equals(strGender)) {
                        // When man is not the song gender, the sent key is re-based on the man
                        // base key: easy mode sends easy man key minus man key, and without user
                        // data it is the man key minus itself, giving "0". The shown key becomes
                        // man minus woman key, e.g. woman "2" and man "7" give "5", or with
                        // multigenderflag 1 the man key plus the user man key, e.g. "7" and "-1"
                        // give "6".
                        if (isEasyKeyMode || nKeyVal != 1) {
                            strUserKey = (isEasyKeyMode) ? getAdjustedUserKey(strManKey, strEasyManKey) : getAdjustedUserKey(strManKey, strUserKey);
                        }

                        if (!isEasyKeyMode) {
                            strDBUserKey = getAdjustedUserKey(strWomanKey, strManKey);

                            if (nType == 1 && !isEasyKeyMode) {
                                strDBUserKey = String.valueOf(Integer.parseInt(strManKey) + Integer.parseInt(strUserManKey));
                            }
                        }
                    }
                    break;
                case "1":
                    // 여
                    strUserGender = "0";
                    strGenderInPut = "0";
                    _txt_tone_gender.setText("여");

                    if (isEasyKeyMode) {
                        strUserKey = strEasyWomanKey;
                        strDBUserKey = strEasyWomanKey;
                    } else {
                        strUserKey = strWomanKey;
                        strDBUserKey = strWomanKey;
                    }

                    //성별에 따라 유저키, db값을 디폴트 키로 일단 설정후 유저키가 다를경우 다시 세팅해준다.
                    if (!isEasyKeyMode) {
                        strUserKey = (nKeyVal == 1) ? strUserWomanKey : strWomanKey;
                        strDBUserKey = (nKeyVal == 1) ? strUserWomanKey : strWomanKey;
                    }

                    //유저키 변경시, 성별쉬프트가 되었을때를 고려해 유저키, db키 변경해줌
                    if (!strUserGender.equals(strGender)) {
                        // Mirror for woman: the sent key is re-based on the woman base key, and
                        // the shown key is woman minus man key or, with multigenderflag 1, the
                        // woman key plus the user woman key.
                        if (isEasyKeyMode || nKeyVal != 1) {
                            strUserKey = (isEasyKeyMode) ? getAdjustedUserKey(strWomanKey, strEasyWomanKey) : getAdjustedUserKey(strWomanKey, strUserKey);
                        }

                        if (!isEasyKeyMode) {
                            strDBUserKey = getAdjustedUserKey(strManKey, strWomanKey);

                            if (nType == 1 && !isEasyKeyMode) {
                                strDBUserKey = String.valueOf(Integer.parseInt(strWomanKey) + Integer.parseInt(strUserWomanKey));
                            }
                        }
                    }
                    break;
            }
        }

        // Shown with its sign, e.g. "5" as "+5".
        _txt_tone_user_key.setText(checkSignVal(strDBUserKey));
    }

    public void setSubMenuBtn(int nFlag) {
    }


}
