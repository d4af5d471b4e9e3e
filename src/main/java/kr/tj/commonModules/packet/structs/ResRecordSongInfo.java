/*
 * Carries a recorded song's number and file name, built either directly through the constructor or
 * by parsing a 132-byte body.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.structs.i.IResponsePacket;

/**
 * 녹음곡 정보를 가지고 있다.
 */
public class ResRecordSongInfo implements IResponsePacket{

	private int _songNo;
	private String _fileName;		// 128 Byte
	
	/**
	 * Starts with song number 0 and an empty file name until byteToObject overwrites them.
	 */
	public ResRecordSongInfo() {
		this(0,"");
	}
	
	
	
	public ResRecordSongInfo(int songNo, String fileName) {
		this._songNo = songNo;
		this._fileName = fileName;
	}



	@Override
	public int byteToObject(ByteBuffer buff) {
		
		try {
			// Reads absolute offsets of the backing array from index 0, not from the buffer's
			// position: an int at 0 and a 128-byte name at 4.
			byte[] tempBuff = buff.array();
			_songNo = TypeUtil.byteArrayToInt(tempBuff, 0);
			_fileName = TypeUtil.byteToString(tempBuff,4,128);
			TjLog.d("ResRecordSongInfo","_songNo :"+_songNo +",_fileName:" + _fileName);
		}
		catch (Exception e) {
			return ResPacketCommon.PARSE_DATA_ERR;
		}
		return ResPacketCommon.PARSE_DATA_OK;
	}
	
	public int get_songNo() {
		return _songNo;
	}
	public String get_fileName() {
		return _fileName;
	}


}
