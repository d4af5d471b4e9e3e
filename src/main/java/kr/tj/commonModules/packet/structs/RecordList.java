/*
 * Decodes a list of recording entries: an int count followed by that many fixed-size RecordInfoExt
 * blocks, each decoded by RecordInfoExt.byteToObject. get_recordList returns null until a parse
 * passes the count check.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.packet.structs.i.IResponsePacket;
import kr.tj.commonModules.packet.structs.innerobj.RecordInfoExt;

public class RecordList implements IResponsePacket {

	int _songCnt = 0;

	List<RecordInfoExt> _recordList = null;

	public List<RecordInfoExt> get_recordList() {
		return _recordList;
	}
	
	@Override
	public int byteToObject(ByteBuffer objData) {
		try {

			_songCnt = objData.getInt();
			
			// The declared count is checked against what the remaining bytes can hold at
			// RecordInfoExt.SIZE bytes per entry. A mismatch returns PARSE_DATA_ERR before any
			// entry is built.
			int calSongCnt =  objData.remaining() / RecordInfoExt.SIZE; 
			
			TjLog.d(String.format("_songCnt:%d - calSongCnt:%d", _songCnt, calSongCnt));
			
			if(_songCnt != calSongCnt) return ResPacketCommon.PARSE_DATA_ERR; 

			_recordList = new ArrayList<RecordInfoExt>();
			
			// One array is refilled for each entry and handed to each new RecordInfoExt in turn.
			byte[] buff = new byte[RecordInfoExt.SIZE];
			
			for(int nCurrent = 0; nCurrent < _songCnt; nCurrent++) {
				RecordInfoExt recordInfoExt = new RecordInfoExt();
				objData.get(buff);
				recordInfoExt.byteToObject(buff);
				_recordList.add(recordInfoExt);
			}
	
			return ResPacketCommon.PARSE_DATA_OK;
		} catch (Exception e) {
			return ResPacketCommon.PARSE_DATA_ERR;
		}
		
	}
}
