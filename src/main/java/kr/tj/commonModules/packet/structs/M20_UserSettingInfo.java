/*
 * Decodes one user-setting record. It reads setting and action type bytes, two song-number ints,
 * country and gender bytes, a 5-byte key string and a tempo int, then logs every value. The
 * getters return what the last byteToObject call stored.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.structs.i.IResponsePacket;

public class M20_UserSettingInfo implements IResponsePacket {

	protected byte _bUser_set_Type;		//사용자 설정 구분
	protected byte _bUser_action_Type;		//삭제 구분
	protected int _nSongNo;
	protected int _nTJSongNo;
	protected byte _bCountryCode;			//국가코드
	protected byte _bUserGender;			//사용자 성별
	protected String _bUserKey;				//사용자 KEY
	protected int _nUserTempo;				//사용자 Tempo
	
	
	
	/**
	 * Sum of the record's field widths: 1+1+4+4+1+1+5+4 = 21 bytes.
	 */
	private static final int SIZE = 21;
	
	
	@Override
	public int byteToObject(ByteBuffer objData) {
		// Reads in wire order. Any underflow throws and returns PARSE_DATA_ERR, with fields read
		// before it already overwritten.
		try {
			int KEY_ARR_SIZE = 5;
			byte[] keyBuff = new byte[KEY_ARR_SIZE];

			_bUser_set_Type = objData.get();
			_bUser_action_Type = objData.get();
			_nSongNo = objData.getInt();
			_nTJSongNo = objData.getInt();
			_bCountryCode = objData.get();
			_bUserGender = objData.get();
			
			// The key is a fixed 5-byte text field rather than a number, converted through
			// byteToString.
			objData.get(keyBuff);
			_bUserKey =  TypeUtil.byteToString(keyBuff, 0, KEY_ARR_SIZE);
			_nUserTempo = objData.getInt();
			
			TjLog.d("M20_UserSettingInfo", "_bUser_set_Type:" + _bUser_set_Type + "_bUser_action_Type:" + _bUser_action_Type + "_nSongNo:" + _nSongNo +
			 "_nTJSongNo:" + _nTJSongNo + "_bCountryCode:" + _bCountryCode + "_bUserGender:" + _bUserGender + "_bUserKey:" + _bUserKey + "_nUserTempo:" + _nUserTempo);
			
			return ResPacketCommon.PARSE_DATA_OK;
		} catch(Exception e) {
			return ResPacketCommon.PARSE_DATA_ERR;
		}
	}
	
	public byte get_settype() {
		return _bUser_set_Type;
	}
	
	public byte get_actiontype() {
		return _bUser_action_Type;
	}
	
	public int get_songno() {
		return _nSongNo;
	}
	
	public int get_tjsongno() {
		return _nTJSongNo;
	}
	
	public byte get_countrycode() {
		return _bCountryCode;
	}
	
	public byte get_gender() {
		return _bUserGender;
	}
	
	public String get_userkey() {
		return _bUserKey;
	}
	
	public int get_tempo() {
		return _nUserTempo;
	}

}
