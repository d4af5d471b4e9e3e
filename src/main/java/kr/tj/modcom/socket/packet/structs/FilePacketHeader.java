/*
 * Holds the 140-byte little-endian header that precedes a file transfer: the send order, a
 * 128-byte name slot, the bytes still to send and the bytes already received. The path
 * constructors fill it from a local file for sending, and byteToObject fills it from an incoming
 * buffer.
 */
package kr.tj.modcom.socket.packet.structs;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class FilePacketHeader implements IRequestPacket{
	int _sendOrder;
	String _fileName;
	int _fileLen;
	int _revSize;
	File _file;
	int _sendSize;
	
	public String get_fileName() {
		return _fileName;
	}

	public int get_sendOrder() {
		return _sendOrder;
	}
	
	public File get_file() {
		return _file;
	}

	public int get_fileLen() {
		return _fileLen;
	}

	public int get_sendSize() {
		return _sendSize;
	}

	public int get_revSize() {
		return _revSize;
	}

	/**
	 * Empty Object
	 */
	public FilePacketHeader() {
		_sendOrder = 0;
		_fileName = "";
		_fileLen = 0;
		_revSize = 0;
		_file = null;
		_sendSize = 0;
	}
	
	public FilePacketHeader(int sendOrder,String path)
	{
		this(sendOrder,path,0);
	}
	
	/**
	 * For a missing file, the name stays null and the length stays 0. For example, a 1000-byte
	 * file with revSize 400 gives sendSize 600, the part not yet received.
	 */
	public FilePacketHeader(int sendOrder,String path,int revSize) {
		_sendOrder = sendOrder;
		TjLog.d("Path: " + path);
		_file = new File(path);
		if(_file.exists()) {
			TjLog.d("send exist!!");
			_fileName = _file.getName();
			_fileLen = (int)_file.length();
		}
		_revSize = revSize;
		TjLog.d("send FileName: " + _fileName + " revSize:" + _revSize);
		_sendSize = _fileLen - _revSize;
	}

	@Override
	public byte[] getByte() {
		// 140 = 4 for the order + 128 for the name + 4 for sendSize + 4 for revSize.
		ByteBuffer bb = ByteBuffer.allocate(140); 
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.putInt(_sendOrder);
		bb.put(TypeUtil.cutStringByte(_fileName,128));
		bb.putInt(_sendSize);
		bb.putInt(_revSize);
		return bb.array();
	}
	
	public int byteToObject(ByteBuffer bb) {
		try {
			_sendOrder = bb.getInt();
			byte[] buff = new byte[128];
			bb.get(buff);
			_fileName = TypeUtil.byteToString(buff, 0, buff.length);
			// These are absolute reads at 132 and 136, so the buffer must start the header at
			// index 0. The total length is rebuilt as sendSize plus revSize.
			_sendSize = bb.getInt(132);
			_revSize = bb.getInt(136);
			_fileLen = _sendSize+_revSize;
		} catch (Exception e) {
			return 3;
		}
		return 2;
	}

}
