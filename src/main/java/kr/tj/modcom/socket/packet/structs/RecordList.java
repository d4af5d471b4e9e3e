/*
 * Parses a response that holds a record count followed by fixed 133-byte entries, each decoded by
 * RecordInfoExt.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.socket.packet.structs.innerobj.RecordInfoExt;
import kr.tj.modcom.util.TjLog;

public class RecordList implements IResponsePacket {
	int _songCnt;
	List<RecordInfoExt> _recordList ;
	
	public RecordList() {
		_songCnt = 0;
		_recordList = null;
	}

	@Override
	public int byteToObject(ByteBuffer bb) {
		try {
			_songCnt = bb.getInt();
			// This is integer division: 266 remaining bytes give 2, and so do 300, so trailing
			// bytes short of a full entry are ignored. A count that disagrees returns 3 and builds
			// no list.
			int calSongCnt = bb.remaining()/133;
			TjLog.d(String.format("_songCnt:%d - calSongCnt:%d", _songCnt,calSongCnt));
			if(_songCnt == calSongCnt) {
				_recordList = new ArrayList<RecordInfoExt>();
				byte[] bcmp = new byte[133];
				for(int i=0;i<_songCnt;i++) {
					RecordInfoExt r = new RecordInfoExt();
					bb.get(bcmp);
					r.byteToObject(bcmp);
					_recordList.add(r);
				}
				return 2;
			} else {
				return 3;
			}
		} catch (Exception e) {
			return 3;
		}
	}
	
	public List<RecordInfoExt> get_recordList() {
		return _recordList;
	}
}
