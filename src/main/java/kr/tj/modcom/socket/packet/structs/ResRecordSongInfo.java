/*
 * Parses a song number and a 128-byte file name from a response.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class ResRecordSongInfo implements IResponsePacket {

	private int _songNo;
	private String _fileName;
	
	public ResRecordSongInfo(){
		this(0,"");
	}
	
	public ResRecordSongInfo(int songNo,String fileName){
		_songNo = songNo;
		_fileName = fileName;
	}
	
	@Override
	public int byteToObject(ByteBuffer bb){
		try {
			// Reads from index 0 of the backing array regardless of the buffer's position: the int
			// at bytes 0 to 3 and the name at bytes 4 to 131.
			byte[] array = bb.array();
			_songNo = TypeUtil.byteArrayToInt(array, 0);
			_fileName = TypeUtil.byteToString(array, 4, 128);
			TjLog.d("ResRecordSongInfo", "_songNo :" + _songNo + ",_fileName:" + _fileName);
		} catch (Exception e) {
			return 3;
		}
		return 2;
	}

	public int get_songNo() {
		return _songNo;
	}

	public String get_fileName() {
		return _fileName;
	}
	
	
}
