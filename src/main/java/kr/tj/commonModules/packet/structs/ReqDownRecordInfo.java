package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;
import kr.tj.commonModules.packet.structs.innerobj.RecordInfo;

public class ReqDownRecordInfo extends RecordInfo implements IRequestPacket {

	private int _revSize = 0;

	/**
	 * Builds a request to receive a recording file. It reuses the song number and file name held
	 * by RecordInfo and adds a receive size.
	 */
	public ReqDownRecordInfo(int songNo, String fileName, int revSize){
		super(songNo, fileName);
		TjLog.d("ReqDownRecordInfo revSize:" + revSize);
		_revSize = revSize;
	}
	
	@Override
	public byte[] getByte() {
		
		// Payload is the song number int, a 128-byte file name and the receive size int: 4+128+4 =
		// 136 bytes.
		int byteLen = 4 + 128 + 4;
		
		// Passes 2 as the header's byte argument, whereas the other requests in these files pass
		// 1.
		ByteBuffer buff = PacketManager.getInstance().createReqPacketHeaderForDataType(PacketCMDList.REQ_RCV_RECORD_FILE, (byte) 2, byteLen);
		
		buff.putInt(_songNo);		//4
		
		buff.put(TypeUtil.cutStringByte(_fileName, 128));		//128
		
		buff.putInt(_revSize);		//4

		return buff.array();
	}
}
