/*
 * Parses the shorter header used when receiving files, reading absolute offsets of the buffer's
 * backing array: cmd at 0, packet type at 4, body type at 5, body length at 6 and file count at
 * 10.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.common.TypeUtil;

public class ResFilePacketHeader extends ResHeader {

	/*--------------------------------------------------------------------------------------------------
	 * declare
	 --------------------------------------------------------------------------------------------------*/
	
	private int _fileCnt = 0;
	
	/*--------------------------------------------------------------------------------------------------
	 * Overriding method
	 --------------------------------------------------------------------------------------------------*/

	/** 
	 * file Recv용 header 파싱.  file 개수까지 파싱한다.
	 */
	@Override
	public int byteToObject(ByteBuffer buff) {
		
		try {
			// Indexing starts at 0 regardless of the buffer's position, and the position is left
			// unchanged. The inherited version, password and app type fields are not set here.
			byte[] totalBuff = buff.array();

			_cmd = TypeUtil.byteArrayToInt(totalBuff, 0);
			_packetType = totalBuff[4];
			_bodyType = totalBuff[5];
			_bodyLength = TypeUtil.byteArrayToInt(totalBuff, 6);
			_fileCnt = TypeUtil.byteArrayToInt(totalBuff, 10);
		}
		catch (Exception e) {
			return ResPacketCommon.PARSE_DATA_ERR;
		}
				
		return ResPacketCommon.PARSE_DATA_OK;
	}

	public int get_fileCnt() {
		return _fileCnt;
	}
}
