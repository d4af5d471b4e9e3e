/*
 * Parses a response that holds a mode byte, an int list number and a type byte, then one song
 * record whose size depends on the mode. Unlike ResMyFavoriteName, the list number comes before
 * the management type here.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.socket.packet.structs.innerobj.MyFavoriteSongInfo;
import kr.tj.modcom.socket.packet.structs.innerobj.MyFavoriteSongInfoMIDI;

public class ResMyFavoriteSongInfo implements IResponsePacket{
	private byte _mode;
	private int _list_no;
	private byte _mngType;
	private MyFavoriteSongInfo _myFavoriteInfo;

	@Override
	public int byteToObject(ByteBuffer bb) {
		try {
			_mode = bb.get();
			_list_no = bb.getInt();
			_mngType = bb.get();
			// Mode 1 reads a 264-byte MyFavoriteSongInfo. Any other mode reads a 282-byte
			// MyFavoriteSongInfoMIDI, which is returned through the same base type.
			if(_mode == 1) {
				_myFavoriteInfo = new MyFavoriteSongInfo();
				byte[] myFavorite = new byte[264];
				bb.get(myFavorite);
				_myFavoriteInfo.byteToObject(myFavorite);
			} else {
				_myFavoriteInfo = new MyFavoriteSongInfoMIDI();
				byte[] myFavorite = new byte[282];
				bb.get(myFavorite);
				_myFavoriteInfo.byteToObject(myFavorite);
			}
			return 2;
		} catch (Exception e) {
			return 3;
		}
	}
	
	public byte get_mode() {
		return _mode;
	}

	public byte get_mngType() {
		return _mngType;
	}
	
	public MyFavoriteSongInfo get_myFavoriteInfo() {
		return _myFavoriteInfo;
	}

	public int get_list_no() {
		return _list_no;
	}
}
