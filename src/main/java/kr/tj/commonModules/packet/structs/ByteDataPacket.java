/*
 * Wraps a raw byte body for either direction: getByte prepends a header from PacketManager sized
 * to the body, and byteToObject keeps the received buffer's bytes as the body.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;
import kr.tj.commonModules.packet.structs.i.IResponsePacket;

public class ByteDataPacket implements IRequestPacket, IResponsePacket{

	private int _cmd;
	private byte _type;
	private byte _bodytype;
	byte[] _bytedata;
	
	public byte[] get_bytedata() { return _bytedata;}

	public ByteDataPacket(int cmd, byte type, byte blocktype)
	{
		this(cmd, type, blocktype, null);
	}
	
	public ByteDataPacket(int cmd, byte[] bytedata)
	{
		this(cmd, (byte)0x00, (byte)0x01, bytedata);
	}
	
	public ByteDataPacket(int cmd, byte type, byte blocktype, byte[] bytedata)
	{
		this._cmd = cmd;
		this._type = type;
		this._bodytype = blocktype;
		_bytedata = bytedata;
	}

	@Override
	public int byteToObject(ByteBuffer bytedata) {		
		
		try
		{
			// Takes the whole backing array, ignoring the buffer's position and limit, and reports
			// PARSE_DATA_ERR if the buffer has no accessible array.
			_bytedata = bytedata.array();
			return ResPacketCommon.PARSE_DATA_OK;
		}catch(Exception e)
		{				
			return ResPacketCommon.PARSE_DATA_ERR;
		}
	}
	
	@Override
	public byte[] getByte() {
		
		// Needs _bytedata set by the four-argument constructor or by byteToObject before this
		// runs.
		int dataLen = _bytedata.length;
		
		ByteBuffer pckHeader = PacketManager.getInstance().createPacketHeader(_cmd, (byte)0x01, _type, _bodytype, dataLen);

		pckHeader.put(_bytedata);
		
		return pckHeader.array();
	}
}
