/*
 * Decodes a device-info response from a ByteBuffer. The fixed head holds a 20-byte serial string,
 * three ints, a 20-byte auth string, a server byte and a purchase count. A list of 4-byte
 * purchased-item codes follows. byteToObject fills the fields in wire order and the getters read
 * them afterwards. get_ccmBuyInfoList returns null until a parse builds the list or
 * set_ccmBuyInfoList assigns one.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.structs.i.IResponsePacket;

public class M20_ResBanjugiInfo implements IResponsePacket {
	
	protected  String 	_serialNumb;	//반주기 시리얼 넘버
	protected  int		_comVer;		//반주기 버전
	protected  int		_newSongDate;	//반주기에 적용된 최신 곡 날짜
	protected  int		_authDate;		//반주기 연동시 사용하는 FirstAuthId 를 발행한 일시
	protected  String 	_FirstAuthID;	//반주기 연동 인증 데이터
	protected  byte		_serverGubun;	//TEST-0x00, BETA-0x01, REAL-0x02
	protected  int		_ccmBuyCnt;		//구매한 CCM 목록 카운트
	protected List<String> _ccmBuyInfoList;	//구매한 CCM 곡 구분
	
	/**
	 * Width in bytes of each purchased-item code at the tail of the buffer.
	 */
	private static final int SONG_GUBUN_SIZE = 4;

	/**
	 * Reads fields strictly in wire order, because each get advances the buffer position. Returns
	 * 2 on success and 3 if any read underflows or the count check fails. Fields read before a
	 * failure stay set.
	 */
	@Override
	public int byteToObject(ByteBuffer objData) {
		try {

			byte[] buff20 = new byte[20];
			objData.get(buff20);
			_serialNumb =  TypeUtil.byteToString(buff20, 0, 20);
			_comVer = objData.getInt();
			_newSongDate = objData.getInt();
			_authDate = objData.getInt();
			buff20 = new byte[20];
			objData.get(buff20);
			_FirstAuthID = TypeUtil.byteToString(buff20, 0, 20);
			_serverGubun = objData.get();
			_ccmBuyCnt = objData.getInt();
			
			TjLog.d("M20_ResBanjugiInfo", "ResBanInfo-" + _serialNumb + ":" + _comVer + ":" + _newSongDate + ":" + _authDate + ":" + _ccmBuyCnt
					+ "_FirstAuthID:" + _FirstAuthID + "_serverGubun:" + _serverGubun);
			
			// The tail is accepted only if its length matches the declared count. For example, 12
			// remaining bytes give 12 / 4 = 3 codes, which must equal _ccmBuyCnt. Integer division
			// drops a trailing partial code, so 13 bytes also give 3.
			int calCCMBuyCnt = objData.remaining() / SONG_GUBUN_SIZE;
			
			TjLog.d("M20_ResBanjugiInfo", "_ccmBuyCnt-" + _ccmBuyCnt + "calCCMBuyCnt:" + calCCMBuyCnt + "mDataForParse.remaining():" + objData.remaining());
			
			if(calCCMBuyCnt == _ccmBuyCnt) {
				_ccmBuyInfoList = new ArrayList<>();
				// One scratch array is reused for every code. Each code is converted by
				// byteToString before the next get overwrites the array.
				byte[] songGuBuff = new byte[SONG_GUBUN_SIZE];
				for(int idx = 0; idx < _ccmBuyCnt; idx++) {
					objData.get(songGuBuff);
					String songGub = TypeUtil.byteToString(songGuBuff, 0, SONG_GUBUN_SIZE);
					TjLog.d("M20_ResBanjugiInfo", "songGubun-" + songGub);
					_ccmBuyInfoList.add(songGub);
				}
				
			} else {
				// A count mismatch goes through the catch, so the caller gets 3 and this call
				// builds no list.
				throw new Exception("err. _ccmBuyCnt");
			}

			return 2;
		} catch(Exception e) {
			return 3;
		}
	}
	
	public String get_serialNumb() {
		return _serialNumb;
	}

	public String get_FirstAuthID() {
		return _FirstAuthID;
	}

	public String get_ServerGubun() {
		// Maps the server byte to a label. 0x02 and any unrecognized value both yield "REAL".
		switch(_serverGubun) {
    	case 0x00:
    		return new String("TEST");
    	case 0x01:
    		return new String("BETA");
    	case 0x02:
    	default:
    		return new String("REAL");
    	}
	}

	public int get_comVer() {
		return _comVer;
	}

	public int get_newSongDate() {
		return _newSongDate;
	}

	public int get_authDate() {
		return _authDate;
	}

	public List<String> get_ccmBuyInfoList() {
		return _ccmBuyInfoList;
	}
	
	/**
	 * Replaces the parsed list with the caller's list as given.
	 */
	public void set_ccmBuyInfoList(List<String> list) {
		_ccmBuyInfoList = list;	
	}

}
