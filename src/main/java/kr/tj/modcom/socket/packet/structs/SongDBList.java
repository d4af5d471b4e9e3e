/*
 * Builds a request that lists song databases: a count int, then one entry per database, each a
 * 1-byte type and a 4-byte received size.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacketInnerData;
import kr.tj.modcom.util.TjLog;

public class SongDBList implements IRequestPacket{
	int _songDBCnt = 0;
	List<ReqSongDb> _songDBList = null;
	
	public SongDBList(List<ReqSongDb> l) {
		_songDBList = l;
		// The count is fixed here and sizes the buffer in getByte, so the list must not change
		// length after construction. A null list throws here.
		_songDBCnt = l.size();
	}

	@Override
	public byte[] getByte() {
		ByteBuffer bb = null;
		// For example, 3 entries give 4 + 5 × 3 = 19 bytes.
		int dataSize = 4+(ReqSongDb.SIZE * _songDBCnt);
		bb = PacketManager.getInstance().createReqPacketHeaderForDataType(3200, (byte) 1, dataSize);
		bb.putInt(_songDBCnt);
		for(ReqSongDb s :_songDBList) {
			bb.put(s.getByteOnlyData());
		}
		TjLog.d("SongDBList Cnt:"+bb.array().length);
		return bb.array();
	}
	
	public static class ReqSongDb implements IRequestPacketInnerData {
		public static final byte LIST_DB = 	0x00;
		public static final byte SEARCH_DB = 0x01;
		public static final byte MS_DB = 	0x02;
		
		private static final int DB_TYPE_SIZE = 1;
		private static final int RCEIVED_DATA_SIZE = 4;
		
		public static final int SIZE = DB_TYPE_SIZE+RCEIVED_DATA_SIZE;
		
		private byte _songDbType = 0x00;
		private int _revSize = 0;
		
		public ReqSongDb(byte songType,int revSize) {
			_songDbType = songType;
			_revSize = revSize;
		}

		@Override
		public byte[] getByteOnlyData() {
			// Five bytes, little-endian, so the size int is written low byte first whatever the
			// outer buffer's order.
			ByteBuffer bb = ByteBuffer.allocate(SIZE); 
			bb.order(ByteOrder.LITTLE_ENDIAN);
			bb.put(_songDbType);
			bb.putInt(_revSize);
			return bb.array();
		}
	}
}
