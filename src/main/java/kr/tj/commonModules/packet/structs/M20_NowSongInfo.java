/*
 * Reads a now-playing report of two ints, song state then song number, relative to the buffer's
 * current position and in its current byte order.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.packet.structs.i.IResponsePacket;

public class M20_NowSongInfo implements IResponsePacket{

	protected int m_nSongState;
	protected int m_nSongNo;
	
	@Override
	public int byteToObject(ByteBuffer mDataForParse) {		
		
		try
		{
			TjLog.d("M20_NowSongInfo","mDataForParse-" + mDataForParse);
			
			m_nSongState = mDataForParse.getInt();
			m_nSongNo = mDataForParse.getInt();

			TjLog.d("M20_NowSongInfo","m_nSongState-" + m_nSongState +":"+m_nSongNo);
			
			// Fewer than 8 remaining bytes throw BufferUnderflowException, caught below as
			// PARSE_DATA_ERR.
			return ResPacketCommon.PARSE_DATA_OK;
		}catch(Exception e)
		{				
			return ResPacketCommon.PARSE_DATA_ERR;
		}
	}

	public int get_SongState() {
		return m_nSongState;
	}
	

	public int get_SongNo() {
		return m_nSongNo;
	}
}
