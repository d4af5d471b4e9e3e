/*
 * Carries a device's serial number, IP and port as a fixed 26-byte record: getByte writes it
 * behind a REQ_FIND_KARAOKE header, and byteToObject reads the same layout back from a raw array.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;

public class DeviceConInfo implements IRequestPacket{
	
	private final static int SERIALNO_SIZE = 7;
	private final static int IP_SIZE = 15;
	
	private String _serialno;
	private String _ip;
	private int _port;
	
	public String get_ip() {
		return _ip;
	}

	public int get_port() {
		return _port;
	}
	
	public DeviceConInfo()
	{
		this("", "", 0);
	}

	public DeviceConInfo(String serialno, String ip, int port)
	{
		this._serialno = serialno;
		this._ip = ip;
		this._port = port;
	}

	/**
	 * Fields sit at fixed offsets: serial at 0 to 6, IP at 7 to 21, port from 22; any exception
	 * from TypeUtil comes back as PARSE_DATA_ERR.
	 */
	public int byteToObject(byte[] dataForParse) {		
		
		try
		{				
			int offset = 0;
			
			_serialno = TypeUtil.byteToString(dataForParse, offset, SERIALNO_SIZE);
			TjLog.d("SerialNo:"+_serialno);
			offset += SERIALNO_SIZE;			
			
			_ip = TypeUtil.byteToString(dataForParse, offset, IP_SIZE);
			TjLog.d("IP:"+_ip);
			offset += IP_SIZE;
			
			_port = TypeUtil.byteArrayToInt(dataForParse, offset);
			TjLog.d("PORT:"+_port);
					
			return ResPacketCommon.PARSE_DATA_OK;
		}catch(Exception e)
		{
			TjLog.dw("Parsing Err:"+ e.getMessage());
			return ResPacketCommon.PARSE_DATA_ERR;
		}
	}

	@Override
	public byte[] getByte() {
		
		// 7 serial bytes plus 15 IP bytes plus a 4-byte port give 26.
		int dataLen = SERIALNO_SIZE+IP_SIZE+4;
		
		ByteBuffer pckHeader = PacketManager.getInstance().createReqPacketHeaderForDataType(PacketCMDList.REQ_FIND_KARAOKE, (byte)0x01, dataLen);
		
		pckHeader.put(TypeUtil.cutStringByte(_serialno, SERIALNO_SIZE));
		pckHeader.put(TypeUtil.cutStringByte(_ip, IP_SIZE));
		pckHeader.putInt(_port);
		
		
		return pckHeader.array();
	}
}
