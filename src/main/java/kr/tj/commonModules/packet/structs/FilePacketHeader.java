/*
 * Describes one file in a transfer: order, name, bytes still to send and bytes the receiver
 * already holds. The path constructor measures a local file, getByte packs the fields into a
 * little-endian header, and byteToObject unpacks one and rebuilds the full length.
 */
package kr.tj.commonModules.packet.structs;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.FilePacketConstants;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;

public class FilePacketHeader implements IRequestPacket{
	
	int _sendOrder;
	String _fileName;
	int _fileLen;
	int _revSize;
	File _file;
	int _sendSize;
	
	public String get_fileName() { return _fileName; }
	public int get_sendOrder() { return _sendOrder; }
	public File get_file() { return _file; }
	public int get_fileLen() { return _fileLen; }
	public int get_sendSize() { return _sendSize; }
	public int get_revSize() { return _revSize; }
	
	public FilePacketHeader(){
		_sendOrder = 0;
		_fileName = "";
		_fileLen = 0;
		_revSize = 0;
		_file = null;
		_sendSize = 0;
	}
	
	//fullyPath에 넣으면 됨
	public FilePacketHeader(int sendOrder, String file)
	{
		this(sendOrder, file, 0);
	}
	
	public FilePacketHeader(int sendOrder, String file, int revSize)
	{
		this._sendOrder = sendOrder;		
		
		TjLog.d("Path: " + file);
		_file = new File(file);		
		
		// A missing file leaves the name empty and the length 0, so _sendSize becomes minus
		// revSize.
		if(_file.exists())
		{
			TjLog.d("send exist!!");
			this._fileName = _file.getName();
			// Lengths beyond Integer.MAX_VALUE wrap when cast to int.
			this._fileLen = (int)_file.length();
		}

		this._revSize = revSize;
		
		TjLog.d("send FileName: " +_fileName +" revSize:"+ _revSize);
		
		// Only the remainder goes on the wire: a 1000-byte file with revSize 400 sends 600.
		_sendSize = _fileLen - _revSize;
	}
	
	@Override
	public byte[] getByte() {
		
		ByteBuffer bb  = ByteBuffer.allocate(FilePacketConstants.FILE_PACKET_HEADER_SIZE);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		
		bb.putInt(_sendOrder);
		bb.put(TypeUtil.cutStringByte(_fileName, 128));
		bb.putInt(_sendSize);
		bb.putInt(_revSize);		
				
		return bb.array();
	}
	
	public int byteToObject(ByteBuffer byteBuff) {
		
		try
		{
			_sendOrder = byteBuff.getInt();	
			
			byte[] arrFileName = new byte[128];
			
			byteBuff.get(arrFileName);
			
			_fileName = TypeUtil.byteToString(arrFileName, 0, 128);		
			// Absolute reads at 132 and 136 match 4 + 128 and 4 + 128 + 4 only when the header
			// starts at index 0 of the buffer.
			_sendSize = byteBuff.getInt(132);
			_revSize = byteBuff.getInt(136);
				
			_fileLen = _sendSize + _revSize;
			
			return ResPacketCommon.PARSE_DATA_OK;
		}catch(Exception e)
		{			
			return ResPacketCommon.PARSE_DATA_ERR;
		}
	}
		

}
