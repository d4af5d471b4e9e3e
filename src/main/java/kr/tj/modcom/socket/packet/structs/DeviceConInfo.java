/*
 * Describes a device connection as a serial number, an IP and a port. getByte packs these fields
 * behind a header from PacketManager, and byteToObject reads the same 26-byte layout (7 + 15 + 4)
 * back from the start of a body array.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class DeviceConInfo implements IRequestPacket{
	private static final int SERIALNO_SIZE = 7;
	private static final int IP_SIZE = 15;
	
	private String _serialno;
	private String _ip;
	private int _port;
	
	public String get_ip() {
		return _ip;
	}

	public int get_port() {
		return _port;
	}

	public DeviceConInfo() {
		this("","",0);
	} 
	
	public DeviceConInfo(String serialno,String ip,int port) {
		_serialno = serialno;
		_ip = ip;
		_port = port;
	}
	
	/**
	 * Returns 2 on success and 3 if parsing throws. The port sits at offset 22, right after the
	 * 7-byte serial and the 15-byte IP.
	 */
	public int byteToObject(byte[] buff) {
		try {
			_serialno = TypeUtil.byteToString(buff,0,SERIALNO_SIZE);
			TjLog.d("SerialNo:" + _serialno);
			_ip = TypeUtil.byteToString(buff,SERIALNO_SIZE,IP_SIZE);
			TjLog.d("IP:" + _ip);
			_port = TypeUtil.byteArrayToInt(buff,22);
			TjLog.d("PORT:" + _port);
		} catch (Exception e) {
			TjLog.dw("Parsing Err:" + e.getMessage());
			return 3;
		}
		return 2;
	}

	@Override
	public byte[] getByte() {
		// The body length passed to the header, 26, must equal the bytes put below, in the same
		// order.
		ByteBuffer bbuff = PacketManager.getInstance().createReqPacketHeaderForDataType(2000,(byte) 1,SERIALNO_SIZE+IP_SIZE+4);
		bbuff.put(TypeUtil.cutStringByte(_serialno, SERIALNO_SIZE));
		bbuff.put(TypeUtil.cutStringByte(_ip, IP_SIZE));
		bbuff.putInt(_port);
		return bbuff.array();
	}
}
