/*
 * Requests a recording download by song number and file name, both inherited from RecordInfo, plus
 * the count of bytes already received.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.innerobj.RecordInfo;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class ReqDownRecordInfo extends RecordInfo implements IRequestPacket {

	private int _revSize = 0;
	
	public ReqDownRecordInfo(int songNo, String fileName,int revSize) {
		super(songNo, fileName);
		TjLog.d("ReqDownRecordInfo revSize:" + revSize);
		_revSize = revSize;
	}

	@Override
	public byte[] getByte() {
		// 136 = 4 for the song number + 128 for the name + 4 for revSize.
		ByteBuffer bb = PacketManager.getInstance().createReqPacketHeaderForDataType(6100, (byte) 2, 136);
		bb.putInt(_songNo);
	    bb.put(TypeUtil.cutStringByte(_fileName, 128));
	    bb.putInt(_revSize);
	    return bb.array();
	}
}
