/*
 * Parses a favorite-song response: a mode byte, an int list number and a management type byte,
 * then one fixed-size song record whose layout depends on the mode. Mode 1 selects
 * MyFavoriteSongInfo, and any other mode selects MyFavoriteSongInfoMIDI. Both go into the same
 * field, so callers check get_mode or the runtime type before using MIDI-specific data.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.packet.structs.i.IResponsePacket;
import kr.tj.commonModules.packet.structs.innerobj.MyFavoriteSongInfo;
import kr.tj.commonModules.packet.structs.innerobj.MyFavoriteSongInfoMIDI;

public class ResMyFavoriteSongInfo implements IResponsePacket {
	private static final int MODE_MUSIC = 1;
	
	private byte _mode;
	private byte _mngType;
	private int _list_no;
	private MyFavoriteSongInfo _myFavoriteInfo;
	 
	@Override
	public  int byteToObject(ByteBuffer buff) {
		
		try {
			_mode = buff.get();
			// Here the list number comes before the management type, the reverse of the order in
			// ResMyFavoriteName.
			_list_no = buff.getInt();
			_mngType = buff.get();
			
			// mode 1이면 일반 노래정보, 그 외는 MIDI 노래정보
			if(_mode == MODE_MUSIC){
				_myFavoriteInfo = new MyFavoriteSongInfo();

				byte[] tempOneBuff = new byte[MyFavoriteSongInfo.SIZE];
				buff.get(tempOneBuff);
				_myFavoriteInfo.byteToObject(tempOneBuff);
			}
			else {
				_myFavoriteInfo = new MyFavoriteSongInfoMIDI();

				byte[] tempOneBuff = new byte[MyFavoriteSongInfoMIDI.SIZE];
				buff.get(tempOneBuff);
				_myFavoriteInfo.byteToObject(tempOneBuff);
			}
		}
		catch (Exception e) {
			return ResPacketCommon.PARSE_DATA_ERR;
		}
		return ResPacketCommon.PARSE_DATA_OK;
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
