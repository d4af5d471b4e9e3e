/*
 * Decodes one favorite-list name record. It reads a management-type byte, a list number int, a
 * 128-byte name, a one-byte show flag and a sort-order int, in that fixed sequence of 1+4+128+1+4
 * = 138 bytes.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.structs.i.IResponsePacket;

public class M20_ResMyFavoriteName implements IResponsePacket {
	
	private byte _mngType;
	private int _listNo;
	private String _listName;
	private String _showYN; //Y : 사용, N : 삭제
	private int _sortOrder;


	/**
	 * Returns PARSE_DATA_OK after the last field. Returns PARSE_DATA_ERR when any read throws, for
	 * example when fewer than 138 bytes remain.
	 */
	@Override
	public int byteToObject(ByteBuffer objData) {
		try {
			_mngType = objData.get();
			_listNo = objData.getInt();
			byte[] listNameByte = new byte[128];
			objData.get(listNameByte);
			_listName = TypeUtil.byteToString(listNameByte, 0, 128);
			// The flag byte is wrapped in a one-element array so it goes through the same
			// byteToString conversion as the name.
			byte[] showByte = new byte[1];
			showByte[0] = objData.get();
			_showYN = TypeUtil.byteToString(showByte, 0, 1);
			_sortOrder = objData.getInt();
			return ResPacketCommon.PARSE_DATA_OK;
		} catch(Exception e) {
			return ResPacketCommon.PARSE_DATA_ERR;
		}
	}
	
	public byte get_mngType() {
		return _mngType;
	}
	
	public int get_listNo() {
		return _listNo;
	}
	
	public String get_listName() {
		return _listName;
	}
	
	public String get_showYN() {
		return _showYN;
	}
	
	public int get_sortOrder() {
		return _sortOrder;
	}
}
