/*
 * Parses three musical-note entries with consecutive relative reads, each entry an int type
 * followed by an int key; the getters expose each pair.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.packet.structs.i.IResponsePacket;

public class RspMusicalNote implements IResponsePacket {
	
	/**
	 * Six 4-byte ints, so one parse consumes exactly 24 bytes.
	 */
	public final static int SIZE = 24;
	
	int _MusicalNote_1_Type;
	int _MusicalNote_1_Key;
	int _MusicalNote_2_Type;
	int _MusicalNote_2_Key;
	int _MusicalNote_3_Type;
	int _MusicalNote_3_Key;
	
	public RspMusicalNote() {
	}

	@Override
	public int byteToObject(ByteBuffer buff) {
		
		try {
			// Ints are read in the buffer's current byte order. If fewer than 24 bytes remain, the
			// underflow is caught and PARSE_DATA_ERR is returned, with earlier fields already
			// overwritten.
			_MusicalNote_1_Type = buff.getInt();
			_MusicalNote_1_Key = buff.getInt();
			_MusicalNote_2_Type = buff.getInt();
			_MusicalNote_2_Key = buff.getInt();
			_MusicalNote_3_Type = buff.getInt();
			_MusicalNote_3_Key = buff.getInt();
		}
		catch (Exception e) {
			return ResPacketCommon.PARSE_DATA_ERR;
		}
				
		return ResPacketCommon.PARSE_DATA_OK;
	}
	
	public int get_MusicalNote_1_Type() {
		return _MusicalNote_1_Type;
	}
	
	public int get_MusicalNote_2_Type() {
		return _MusicalNote_2_Type;
	}
	
	public int get_MusicalNote_3_Type() {
		return _MusicalNote_3_Type;
	}
	
	public int get_MusicalNote_1_Key() {
		return _MusicalNote_1_Key;
	}
	
	public int get_MusicalNote_2_Key() {
		return _MusicalNote_2_Key;
	}
	
	public int get_MusicalNote_3_Key() {
		return _MusicalNote_3_Key;
	}
}
