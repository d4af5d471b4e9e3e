/*
 * Parses a favorites-list name response with relative reads, consuming 134 bytes: a mode byte, a
 * management type byte, an int list number and a 128-byte name.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.structs.i.IResponsePacket;

public class ResMyFavoriteName  implements IResponsePacket{
	private byte _mode;
	private byte _mngType;
	private int _listNo;
	private String _listName;


	@Override
	public int byteToObject(ByteBuffer buff) {
		
		try {
			_mode = buff.get();
			_mngType = buff.get();
			_listNo = buff.getInt();
			
			byte[] tempOneBuff = new byte[128];
			buff.get(tempOneBuff);
			_listName = TypeUtil.byteToString(tempOneBuff, 0, 128);
		}
		catch (Exception e) {
			// Any exception lands here, such as an underflow when fewer than 134 bytes remain.
			// Fields read before the failure keep their new values.
			return ResPacketCommon.PARSE_DATA_ERR;
		}		
		return ResPacketCommon.PARSE_DATA_OK;
	}

	public byte get_mode() {
		return _mode;
	}

	public byte get_mngType() {
		return _mngType;
	}

	public int get_listNo() {
		return _listNo;
	}

	public String get_listName() {
		return _listName;
	}
	
}
