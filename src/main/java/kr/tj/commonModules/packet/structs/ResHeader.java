/*
 * Holds the fixed fields of a response header and fills them from the backing array of a
 * ByteBuffer; the subclass reuses the fields with its own layout. byteToObject returns
 * PARSE_HEADER_OK or PARSE_HEADER_ERR, and the getters return whatever the last call stored.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.common.TypeUtil;

public class ResHeader {

	/*--------------------------------------------------------------------------------------------------
	 * declare
	 --------------------------------------------------------------------------------------------------*/
	protected int _cmd;	
	protected byte _packetVer;
	protected int _comPw;	
	protected byte _appType;
	protected byte _packetType;
	protected byte _bodyType;
	protected int _bodyLength;
	
	
	/*--------------------------------------------------------------------------------------------------
	 * getter method
	 --------------------------------------------------------------------------------------------------*/
	public int get_cmd() {
		return _cmd;
	}

	public byte get_packetType() {
		return _packetType;
	}

	public byte get_packetVer() {
		return _packetVer;
	}

	public int get_comPw() {
		return _comPw;
	}

	public byte get_bodyType() {
		return _bodyType;
	}

	public int get_bodyLength() {
		return _bodyLength;
	}

	public byte get_appType() {
		return _appType;
	}

	
	
	/** 
	 * Data 비즈니스 로직이 아닌 데이터 부분까지만 파싱해서 Object로 변환 및 검증까지 해준다.
	 * 
	 * @param buff		변환할 Data
	 * @return	PARSE_HEADER_OK 성공, PARSE_HEADER_ERR 실패
	 */
	public int byteToObject(ByteBuffer buff){
		
		try {
			// Reads absolute offsets from index 0 of the backing array, ignoring the buffer's
			// position and arrayOffset: cmd 0-3, version 4, password 5-8, app type 9, packet type
			// 10, body type 11 and body length 12-15, so the header spans 16 bytes. A buffer
			// without an accessible array throws here, which ends as PARSE_HEADER_ERR.
			byte[] headBuff = buff.array();
			_cmd = TypeUtil.byteArrayToInt(headBuff, 0);
			_packetVer = headBuff[4];
			_comPw = TypeUtil.byteArrayToInt(headBuff, 5);
			_appType = headBuff[9];
			_packetType = headBuff[10];
			_bodyType = headBuff[11];
			_bodyLength = TypeUtil.byteArrayToInt(headBuff, 12);
		}
		catch (Exception e) {
			return ResPacketCommon.PARSE_HEADER_ERR;
		}
				
		return ResPacketCommon.PARSE_HEADER_OK;
	}	
}
