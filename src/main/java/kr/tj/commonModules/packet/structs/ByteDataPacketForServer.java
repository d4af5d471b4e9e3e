/*
 * Carries a raw byte body framed by a different header, built by createHeaderForBanjugiServer from
 * the command, serial number, gb string and body length.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;
import kr.tj.commonModules.packet.structs.i.IResponsePacket;

public class ByteDataPacketForServer implements IRequestPacket, IResponsePacket{

	byte[] _byteData;
	
	private int _cmd;
	private String _serialNo;
	private String _gb;

	public ByteDataPacketForServer(int cmd, String serialNo, String gb, byte[] byteData)
	{
		this._cmd = cmd;
		this._serialNo = serialNo;
		this._gb = gb;
		
		_byteData = byteData;
	}

	@Override
	public int byteToObject(ByteBuffer bytedata) {		
		
		try
		{
			// Keeps the whole backing array as the body, regardless of position or limit; buffers
			// without an accessible array yield PARSE_DATA_ERR.
			_byteData = bytedata.array();
			return ResPacketCommon.PARSE_DATA_OK;
		}catch(Exception e)
		{				
			return ResPacketCommon.PARSE_DATA_ERR;
		}
	}
	
	@Override
	public byte[] getByte() {
		
		int dataLen = _byteData.length;
		
		ByteBuffer pckHeader = PacketManager.getInstance().createHeaderForBanjugiServer(_cmd, _serialNo, _gb, dataLen);

		pckHeader.put(_byteData);
		
		return pckHeader.array();
	}
}
