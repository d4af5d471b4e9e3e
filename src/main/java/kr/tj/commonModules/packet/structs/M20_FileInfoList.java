/*
 * Bundles a type, a 128-byte path and a list of file entries into one body: an int type, the path,
 * an int count, then one 140-byte block per entry. getByteOnlyData and getByte write that body,
 * the latter behind a REQ_SEND_FILE header, and byteToObject reads it back into new M20_FileInfo
 * objects.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.structs.i.IResponsePacket;

public class M20_FileInfoList implements IResponsePacket{

	int _nFileCount;
	int _nType;
	String _strPath;
	List<M20_FileInfo> _fileInfoList;
	
	public M20_FileInfoList()
	{
		_nFileCount = 0;
		_fileInfoList = null;
	}

	public M20_FileInfoList(int nType, String path, List<M20_FileInfo> fileInfoList)
	{			
		_nType = nType;
		_strPath = path;
		_fileInfoList = fileInfoList;
		// The list must not be null, and it should stay unchanged afterwards, since the count is
		// cached here while the buffer sizes use the live list size.
		_nFileCount = _fileInfoList.size();
	}


	public List<M20_FileInfo> get_recordList() {
		return _fileInfoList;
	}
	public int get_Type() {
		return _nType;
	}
	public String get_Path() {
		return _strPath;
	}
	
	public byte[] getByteOnlyData() {
		
		int fileListSize = M20_FileInfo.SIZE*_fileInfoList.size();
		
		// 3 entries give 3 × 140 + 136 = 556 bytes.
		ByteBuffer bb  = ByteBuffer.allocate(fileListSize + 4 + 128 + 4); // type + path + count
		bb.order(ByteOrder.LITTLE_ENDIAN);
		
		bb.putInt(_nType);
		bb.put(TypeUtil.cutStringByte(_strPath, 128));
		bb.putInt(_nFileCount);
		
		for(int i=0; i<_nFileCount; i++){
			M20_FileInfo fileInfo = new M20_FileInfo();	
			bb.put(_fileInfoList.get(i).getByteOnlyData());
		}
		
		return bb.array();
	}
	
	public byte[] getByte() {
		
		int fileListSize = M20_FileInfo.SIZE*_fileInfoList.size();
		
		ByteBuffer pckFileInfoList = PacketManager.getInstance().createReqPacketHeaderForFileInfo(PacketCMDList.REQ_SEND_FILE, (byte)0x01, fileListSize + 4 + 128 + 4);

		// Forces little-endian on the header buffer before the type, path and count are written.
		pckFileInfoList.order(ByteOrder.LITTLE_ENDIAN);
		
		pckFileInfoList.putInt(_nType);
		pckFileInfoList.put(TypeUtil.cutStringByte(_strPath, 128));
		
		pckFileInfoList.putInt(_nFileCount);
		
		for(int i=0; i<_nFileCount; i++){
			M20_FileInfo fileInfo = new M20_FileInfo();	
			pckFileInfoList.put(_fileInfoList.get(i).getByteOnlyData());
		}
		
		return pckFileInfoList.array();
	}
	
	@Override
	public int byteToObject(ByteBuffer byteBuff) {
		
		try
		{
			// int
			// 128
			// int
			// list
			

			_nType = byteBuff.getInt();
			
			byte[] arrPath = new byte[128];
			
			byteBuff.get(arrPath);
			
			_strPath = TypeUtil.byteToString(arrPath, 0, 128);	
			
			_nFileCount = byteBuff.getInt();
			
			TjLog.d(String.format("_songCnt:%d - calSongCnt:%d",_nFileCount,byteBuff.remaining()/M20_FileInfo.SIZE));

			// Accepts the count only when the remaining bytes hold that many whole entries: 2
			// entries need 280 to 419 bytes, since integer division ignores up to 139 trailing
			// bytes.
			if( _nFileCount == byteBuff.remaining()/M20_FileInfo.SIZE)
			{
				_fileInfoList = new ArrayList<M20_FileInfo>();
				
				byte[] arrFileInfo = new byte[M20_FileInfo.SIZE];
				
				for(int i=0; i<_nFileCount; i++){
					M20_FileInfo fileInfo = new M20_FileInfo();	
					byteBuff.get(arrFileInfo);
					fileInfo.byteToObject(arrFileInfo);
					_fileInfoList.add(fileInfo);
				}

				return ResPacketCommon.PARSE_DATA_OK;
			}
		}catch(Exception e)
		{				
		}
		
		// Also reached when the count check fails, after type, path and count are already
		// overwritten but the entry list from any earlier parse is left as it was.
		return ResPacketCommon.PARSE_DATA_ERR;
	}

	public String getFilePath() {
		return _strPath;
	}

	public List<M20_FileInfo> getFileInfoList() {
		return _fileInfoList;
	}
}
