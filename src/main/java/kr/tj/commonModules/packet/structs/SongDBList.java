/*
 * Builds a request packet asking for song databases: an int entry count followed by one 5-byte
 * entry per ReqSongDb, each a type byte and an int size. getByte obtains a header-prefixed buffer
 * from PacketManager sized for this body. It then appends the count and each entry's bytes in list
 * order.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;
import kr.tj.commonModules.packet.structs.i.IRequestPacketInnerData;

public class SongDBList implements IRequestPacket {

	
	/**
	 * 클래스의 역할이 이름과 동일하게 SongDB정보를 요청하는 것이다.
	 * 
	 * 보내는 패킷 구성: List구성 갯수(int:4) + List 구성요소(song_db_type 1Byte + 요청할 SongDB크기(int:4))
	 */
	public static class ReqSongDb implements IRequestPacketInnerData {
		/**
		 * Song DB type codes, written as the first byte of each entry.
		 */
		public static final byte  LIST_DB = 0x00,
									SEARCH_DB = 0x01,
									MS_DB = 0x02; 
		/*--------------------------------------------------------------------------------------------------
		 * declare
		 --------------------------------------------------------------------------------------------------*/
		private static final int DB_TYPE_SIZE = 1;
		private static final int RCEIVED_DATA_SIZE = 4;
		public static final int SIZE = DB_TYPE_SIZE + RCEIVED_DATA_SIZE;
		
		private byte _songDbType;
		private int _revSize;

		/*--------------------------------------------------------------------------------------------------
		 * constructor method
		 --------------------------------------------------------------------------------------------------*/
		public ReqSongDb(byte songDbType, int revSize) {
			this._songDbType = songDbType;
			this._revSize = revSize;
		}

		@Override
		public byte[] getByteOnlyData() {
			// Each entry is encoded little-endian on its own, whatever the byte order of the
			// buffer it is later copied into.
			ByteBuffer buf = ByteBuffer.allocate(SIZE);
			
			// little endian으로 설정
			buf.order(ByteOrder.LITTLE_ENDIAN);
			
			// 조립
			buf.put(_songDbType);
			buf.putInt(_revSize);
			
			return buf.array();
		}
	}
	
	public SongDBList(List<ReqSongDb> songDBList) {
		_songDBList = songDBList;
		// The count is fixed here, but getByte iterates the list itself, so the list must not
		// change size afterwards or the body stops matching bodySize. A null list throws at
		// size().
		_songDBCnt = songDBList.size();
	}

	int _songDBCnt = 0;
	List<ReqSongDb> _songDBList;
	/**
	 * SongDB 정보를 받을 때의 패킷을 만드는 함수이다.
	 */
	@Override
	public byte[] getByte() {
		// For three entries: 4 + 5 * 3 = 19 body bytes.
		int bodySize = 4 + SongDBList.ReqSongDb.SIZE*_songDBCnt;	// Int(_songDBCnt)+ ReqSongDb(5byte)*_songDBCnt
		
		// 0x0C80 = 3200
		ByteBuffer buf = PacketManager.getInstance().createReqPacketHeaderForDataType(PacketCMDList.REQ_SONGDB, (byte) 1, bodySize);
		
		buf.putInt(_songDBCnt);
		
		for(ReqSongDb songDBObj : _songDBList){
			buf.put( songDBObj.getByteOnlyData() );
		}
		
		TjLog.d("SongDBList Cnt:"+buf.array().length);
		
		return buf.array();
	}
}
