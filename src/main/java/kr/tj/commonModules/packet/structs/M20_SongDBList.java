/*
 * Builds a song-DB request from a header for REQ_SONGDB, a 4-byte entry count and 5 bytes for each
 * M20_ReqSongDb. The constructor fixes the count from the list's size at that moment. Entries
 * added to the same list later are still written by the loop but are not counted.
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

public class M20_SongDBList implements IRequestPacket {
	
	int _songDBCnt = 0;
	List<M20_ReqSongDb> _songDBList;

	public M20_SongDBList(List<M20_ReqSongDb> songDBList) {
		_songDBList = songDBList;
		_songDBCnt = songDBList.size();
	}
	
	@Override
	public byte[] getByte() {
		
		// Payload length is 4 for the count plus 5 per entry. For example, 3 entries give 3*5+4 =
		// 19 bytes passed to the header builder.
		int byteLen = (_songDBCnt * M20_ReqSongDb.SIZE) + 4; //4는 서버에 보낼 노래디비 갯수
		ByteBuffer buff = PacketManager.getInstance().createReqPacketHeaderForDataType(PacketCMDList.REQ_SONGDB, (byte) 1, byteLen);

		buff.putInt(_songDBCnt);

		//노래 디비 데이터 추가
		for(M20_ReqSongDb obj : _songDBList) {
			// Each entry supplies its own little-endian bytes, set inside getByteOnlyData
			// regardless of the outer buffer's order.
			buff.put(obj.getByteOnlyData());
		}
		
		TjLog.d("SongDBList Cnt:" + buff.array().length);
		
		return buff.array();
	}
	
	
	/**
	 * One requested list: which DB list type and how many songs to receive, serialized as SIZE
	 * bytes.
	 */
	public static class M20_ReqSongDb implements IRequestPacketInnerData {

		private static final int RCEIVED_DATA_SIZE = 4;				// int (4byte)
		private static final int DB_TYPE_SIZE = 1;					// byte (1byte)
		public static final int SIZE = RCEIVED_DATA_SIZE + DB_TYPE_SIZE;					// (5byte)

		public static final byte LIST_FAVORITESONG = 0x00;	// 즐겨찾기리스트(DB)
		public static final byte LIST_USERSONG 	 = 0x01;	// 사용자지정리스트
		
		private int _revSize;						//수신할 노래 디비 갯수
		private byte _songDbType;					//DB 리스트 종류 
		
		public M20_ReqSongDb(byte songDbType, int revSize) {
			_songDbType = songDbType;
			_revSize = revSize;
		}

		@Override
		public byte[] getByteOnlyData() {
		    ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);
		    // Little-endian is set explicitly. The type byte is written first and the count int
		    // second, so the 5 bytes are type then count.
		    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);			//little_endian
		    byteBuffer.put(_songDbType);						//DB리스트 종류 
		    byteBuffer.putInt(_revSize);						//수신할 노래 디비 갯수
		    return byteBuffer.array();
		}
		
		public byte getSongType() {
			return _songDbType;
		}
	}
}
