/*
 * Builds a request carrying four ints, management type, list number, sort order and song number,
 * as a 16-byte body behind a REQ_REMOCON_PACKAGE_FAVORITE header.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;

public class M20_ReqRemoconPackageFavorite implements IRequestPacket{
	
	private int _SongNo;
	private int _mngType;
	private int _sortOrder;
	private int _list_no;
	
	public M20_ReqRemoconPackageFavorite(int mng_type, int list_no, int sortOrder, int songNo)
	{
		_mngType = mng_type;
		_list_no = list_no;
		_sortOrder = sortOrder;
		_SongNo = songNo;
	}
	
	public M20_ReqRemoconPackageFavorite(String mng_type, String list_no, String sortOrder, String songNo)
	{
		// Integer.parseInt throws NumberFormatException for null or non-numeric text, and it
		// escapes this constructor.
		_mngType = Integer.parseInt(mng_type);
		_list_no = Integer.parseInt(list_no);
		_sortOrder = Integer.parseInt(sortOrder);
		_SongNo = Integer.parseInt(songNo);
	}

	@Override
	public byte[] getByte() {
		
		int dataLen = 4*4;
		
		ByteBuffer pckHeader = PacketManager.getInstance().createReqPacketHeaderForDataType(PacketCMDList.REQ_REMOCON_PACKAGE_FAVORITE, (byte)0x01, dataLen);
		
		// Written in the constructor's argument order, using the header buffer's byte order.
		pckHeader.putInt(_mngType);
		pckHeader.putInt(_list_no);		
		pckHeader.putInt(_sortOrder);		
		pckHeader.putInt(_SongNo);
		
		return pckHeader.array();
	}

	public int get_mngType() {
		return _mngType;
	}

	public int get_list_no() {
		return _list_no;
	}

	public int get_sortOrder() {
		return _sortOrder;
	}
	
	public int get_SongNo() {
		return _SongNo;
	}
	
}
