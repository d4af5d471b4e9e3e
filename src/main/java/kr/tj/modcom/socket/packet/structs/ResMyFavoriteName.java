/*
 * Parses a 134-byte response: a mode byte, a management-type byte, an int list number and a
 * 128-byte list name.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.util.TypeUtil;

public class ResMyFavoriteName implements IResponsePacket {
	private byte _mode;
	private byte _mngType;
	private int _listNo;
	private String _listName;
	
	@Override
	public int byteToObject(ByteBuffer bb) {
		try {
			_mode = bb.get();
			_mngType = bb.get();
			_listNo = bb.getInt();
			byte[] cmp = new byte[128];
			bb.get(cmp);
			_listName = TypeUtil.byteToString(cmp,0,cmp.length);   
		} catch (Exception e) {
			// If the buffer runs short, 3 is returned and the fields read so far keep their new
			// values.
			return 3;
		}
		return 2;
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
