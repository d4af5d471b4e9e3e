/*
 * Parses one response body from a ByteBuffer with relative reads: a 20-byte serial string, three
 * ints, an unsigned one-byte entry count, then that many 4-byte strings collected into a list.
 * Parsing stops at the first failure and returns PARSE_DATA_ERR, and fields already read keep
 * their new values. The getters reflect a complete parse only after byteToObject returns
 * PARSE_DATA_OK.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.structs.i.IResponsePacket;

public class ResBanjugiInfo implements IResponsePacket {
	
	
	/**
	 * Width of each trailing list entry, and also the divisor used to check the remaining byte
	 * count.
	 */
	private static final int SONG_GUBUN_SIZE = 4;
	protected String _serialNumb;	// 바주기의 시리얼 넘버 20
	protected int _comVer;			// 바주기의 버전
	protected int _newSongDate;		// 최신곡의 기준일자
	protected int _authDate;		// 사용권한의 기준일자
	protected int _ccmBuyCnt;		// CCM곡구매정보에 담긴 갯수.
	protected List<String> _ccmBuyInfoList;
	
	@Override
	public int byteToObject(ByteBuffer buff) {
		
		try {
			byte[] tempBuff = new byte[20];
			buff.get(tempBuff);
			_serialNumb = TypeUtil.byteToString(tempBuff, 0, 20);
			_comVer = buff.getInt();
			_newSongDate = buff.getInt();
			_authDate = buff.getInt();
			// Masked with 0xFF so the count reads as 0 to 255 rather than as a negative byte.
			_ccmBuyCnt = buff.get() & 0xFF;
			
			TjLog.d("ResBanjugiInfo", "ResBanInfo-"+_serialNumb+":"+_comVer+":"+_newSongDate+":"+_authDate+":"+_ccmBuyCnt);
			// This uses integer division, so for a count of 3 any 12 to 15 remaining bytes pass.
			// On a mismatch the method returns before the list is created, so _ccmBuyInfoList
			// keeps its earlier value.
			if(buff.remaining()/SONG_GUBUN_SIZE == _ccmBuyCnt){
				//CCM곡 구매정보
				_ccmBuyInfoList = new ArrayList<String>();
				byte[] tempOneBuff = new byte[SONG_GUBUN_SIZE];
				for(int i=0; i<_ccmBuyCnt; ++i){
					buff.get(tempOneBuff);
					String songGubun = TypeUtil.byteToString(tempOneBuff , 0, SONG_GUBUN_SIZE);
					TjLog.d("ResBanjugiInfo", "songGubun-"+songGubun);
					_ccmBuyInfoList.add(songGubun);
				}
			}
			else {
				return ResPacketCommon.PARSE_DATA_ERR;
			}
			
		}
		catch (Exception e) {
			return ResPacketCommon.PARSE_DATA_ERR;
		}
				
		return ResPacketCommon.PARSE_DATA_OK;
	}

	/*--------------------------------------------------------------------------------------------------
	 * getter메소드이다.
	 --------------------------------------------------------------------------------------------------*/
	public String get_serialNumb() {
		return _serialNumb;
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
	
	public void set_ccmBuyInfoList(List<String> songList) {
		this._ccmBuyInfoList = songList;
	}
}
