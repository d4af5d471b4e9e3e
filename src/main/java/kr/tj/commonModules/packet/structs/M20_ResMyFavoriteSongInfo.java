/*
 * Decodes one favorite-song record of fixed layout: song numbers, country and gender bytes, and
 * the user's key as both an int and a 5-byte string. Tempo and octave ints, a 2-byte title index
 * and a 20-byte registration date follow. byteToObject is the only writer of the fields, and the
 * getters return what the last parse stored.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.structs.i.IResponsePacket;

public class M20_ResMyFavoriteSongInfo implements IResponsePacket {
	
	private byte _mngType;
	private int _list_no;
	private int _sortOrder;
	private int _SongNo; 
	private int _TJSongNo; 
	private byte _countryCode; 
	private int _playOption; 
	private byte _UserGender;
	private int _UserKey; 
	private String _UserKeyString; 
	private int _UserTempo; 
	private int _UserOctave; 
	private int _UserFirstOctave; 
	private int _UserSecondOctave; 
	private int _UserThirdOctave;  
	private String _Title_Index; 
	private String _RegDate;			//20
	
	/**
	 * Consumes 74 bytes in order: 1+4+4+4+4+1+4+1+4+5 = 32, then five 4-byte ints for 20 more,
	 * then 2+20. Moving any read shifts every later field. A short buffer throws and yields
	 * PARSE_DATA_ERR, with earlier fields already overwritten.
	 */
	@Override
	public int byteToObject(ByteBuffer objData) {
		try {
			_mngType = objData.get();
			_list_no = objData.getInt();
			_sortOrder = objData.getInt();
			_SongNo = objData.getInt();
			_TJSongNo = objData.getInt();
			_countryCode = objData.get();
			_playOption = objData.getInt();
			_UserGender = objData.get();
			// The key arrives twice, as an int here and as the 5-byte string right after, and both
			// are stored unchanged.
			_UserKey = objData.getInt();
			byte[] userKeyByte = new byte[5];
			objData.get(userKeyByte);
			_UserKeyString = TypeUtil.byteToString(userKeyByte, 0, 5);
			_UserTempo = objData.getInt();
			_UserOctave = objData.getInt();
			_UserFirstOctave = objData.getInt();
			_UserSecondOctave = objData.getInt();
			_UserThirdOctave = objData.getInt();
			// Title index is a 2-byte text field, read immediately before the 20-byte date that
			// ends the record.
			byte[] titleIndex = new byte[2];
			objData.get(titleIndex);
			_Title_Index = TypeUtil.byteToString(titleIndex, 0, 2);
			byte[] regByte = new byte[20];
			objData.get(regByte);
			_RegDate = TypeUtil.byteToString(regByte, 0, 20);
			return ResPacketCommon.PARSE_DATA_OK;
		} catch(Exception e) {
			return ResPacketCommon.PARSE_DATA_ERR;
		}
	}

	public byte get_mngType() {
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

	public int get_TJSongNo() {
		return _TJSongNo;
	}

	public byte get_countryCode() {
		return _countryCode;
	}

	public int get_playOption() {
		return _playOption;
	}

	public byte get_UserGender() {
		return _UserGender;
	}

	public int get_UserKey() {
		return _UserKey;
	}

	public String get_UserKeyString() {
		return _UserKeyString;
	}

	public int get_UserTempo() {
		return _UserTempo;
	}

	public int get_UserOctave() {
		return _UserOctave;
	}

	public int get_UserFirstOctave() {
		return _UserFirstOctave;
	}

	public int get_UserSecondOctave() {
		return _UserSecondOctave;
	}

	public int get_UserThirdOctave() {
		return _UserThirdOctave;
	}

	public String get_Title_Index() {
		return _Title_Index;
	}

	public String get_RegDate() {
		return _RegDate;
	}
}
