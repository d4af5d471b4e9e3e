/*
 * Holds one file entry, its order, name, length and already-received size, plus an optional Uri
 * and local path that never go on the wire. Its fixed 140-byte body is used alone when a list
 * packs many entries, and behind a REQ_SEND_FILE header for a single entry; byteToObject reads the
 * same 140 bytes back.
 */
package kr.tj.commonModules.packet.structs;

import android.net.Uri;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;
import kr.tj.commonModules.packet.structs.i.IRequestPacketInnerData;

public class M20_FileInfo implements IRequestPacketInnerData, IRequestPacket{

	/**
	 * 4-byte order, 128-byte name, 4-byte length and 4-byte received size.
	 */
	public static final int SIZE = 140;
	
	protected int _nOrder;
	protected int _nFileLength;
	/**
	 * No constructor sets this, so locally built entries send 0 here; only byteToObject fills it.
	 */
	protected int _nRevSize;
	protected String _strFileName;
	protected String _strFilePath;
	protected Uri _uri;
	
	public M20_FileInfo()
	{
	}
	
	public M20_FileInfo(int nOrder, String strFileName, int nFileLen)
	{

		_uri = null;
		_nOrder = nOrder;
		_strFileName = strFileName;
		_nFileLength = nFileLen;
		
		TjLog.d("M20_FileInfo", String.format("Order :%d, FileName:%s, Length:%s",_nOrder,_strFileName,_nFileLength));

	}
	
	public M20_FileInfo(Uri uri, int nOrder, String strFileName, int nFileLen)
	{

		_uri = uri;
		_nOrder = nOrder;
		_strFileName = strFileName;
		_nFileLength = nFileLen;
		
		TjLog.d("M20_FileInfo", String.format("Order :%d, FileName:%s, Length:%s",_nOrder,_strFileName,_nFileLength));

	}
	
	public M20_FileInfo(String strFilePath, Uri uri, int nOrder, String strFileName, int nFileLen)
	{

		_strFilePath = strFilePath;
		_uri = uri;
		_nOrder = nOrder;
		_strFileName = strFileName;
		_nFileLength = nFileLen;
		
		
		TjLog.d("M20_FileInfo", String.format("Order :%d, FileName:%s, Length:%s",_nOrder,_strFileName,_nFileLength));
	}


	/**
	 * Leaves the length 0, so serializing this entry reports an empty file.
	 */
	public M20_FileInfo(int nOrder, String strFileName)
	{
		_uri = null;
		_nOrder = nOrder;
		_strFileName = strFileName;
	}
	
	@Override
	public byte[] getByteOnlyData() {
		
		ByteBuffer bb  = ByteBuffer.allocate(SIZE);
		// Little-endian here; getByte keeps whatever order the header buffer from PacketManager
		// uses.
		bb.order(ByteOrder.LITTLE_ENDIAN);
		
		bb.putInt(_nOrder);
		bb.put(TypeUtil.cutStringByte(_strFileName, 128));
		bb.putInt(_nFileLength);
		bb.putInt(_nRevSize);
				
		return bb.array();
	}

	@Override
	public byte[] getByte() {
		// The header is told the body is SIZE bytes, matching the four fields written after it.
		ByteBuffer pckFileInfo = PacketManager.getInstance().createReqPacketHeaderForFileInfo(PacketCMDList.REQ_SEND_FILE, (byte)0x01, SIZE);
				
		pckFileInfo.putInt(_nOrder);
		pckFileInfo.put(TypeUtil.cutStringByte(_strFileName, 128));
		pckFileInfo.putInt(_nFileLength);
		pckFileInfo.putInt(_nRevSize);

		return pckFileInfo.array();
	}

	public int byteToObject(byte[] dataForParse) {		
		
		try
		{				
			int offset = 0;
			
			_nOrder = TypeUtil.byteArrayToInt(dataForParse, offset);
			offset += 4;
			
			_strFileName = TypeUtil.byteToString(dataForParse, offset, 128);
			offset += 128;			
			
			// Offsets 0, 4, 132 and 136 mirror the 140-byte layout; any exception from TypeUtil
			// yields PARSE_INNER_DATA_ERR.
			_nFileLength = TypeUtil.byteArrayToInt(dataForParse, offset);
			offset+=4;
			
			_nRevSize = TypeUtil.byteArrayToInt(dataForParse, offset);
			
			TjLog.d(String.format("songNo:%d - fileName:%s",_nOrder, _strFileName));
			
			return ResPacketCommon.PARSE_INNER_DATA_OK;
		}catch(Exception e)
		{				
			return ResPacketCommon.PARSE_INNER_DATA_ERR;
		}
	}

	public Uri get_Uri() {
		return _uri;
	}

	public int get_ordder() {
		return _nOrder;
	}

	public String get_fileName() {
		return _strFileName;
	}

	public String get_filePath() {
		return _strFilePath;
	}
	public int get_filelength() {
		return _nFileLength;
	}

	public int get_revsize() {
		return _nRevSize;
	}
}
