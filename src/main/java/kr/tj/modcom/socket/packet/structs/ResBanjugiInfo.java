/*
 * Parses a response with a 20-byte serial number, three ints, a one-byte count, then that many
 * 4-byte entries, each kept as a string in _ccmBuyInfoList.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class ResBanjugiInfo implements IResponsePacket {
	protected int _comVer;
	protected String _serialNumb;
	protected int _newSongDate;
	protected int _authDate;
	protected int _ccmBuyCnt;
	protected List<String> _ccmBuyInfoList;
	
	private static final int SONG_GUBUN_SIZE = 4; 
	
	@Override
	public int byteToObject(ByteBuffer bb) {
		try {
			byte[] serialNo = new byte[20];
			bb.get(serialNo);
			_serialNumb = TypeUtil.byteToString(serialNo, 0, serialNo.length);
			_comVer = bb.getInt();
			_newSongDate = bb.getInt();
			_authDate = bb.getInt();
			// The count is one unsigned byte.
			_ccmBuyCnt = bb.get() & 0xFF;
			TjLog.d("ResBanjugiInfo","ResBanInfo-"+_serialNumb+":"+_comVer+":"+_newSongDate+":"+_authDate+":"+_ccmBuyCnt);
			// After the 33 fixed bytes, the rest must hold exactly the counted entries; for
			// example, 8 remaining bytes give 2, which matches a count of 2. A mismatch returns 3
			// with no list built. A buffer too short for the fixed part throws and also returns 3.
			int calCcnCnt = bb.remaining()/SONG_GUBUN_SIZE;
			if(calCcnCnt == _ccmBuyCnt) {
				_ccmBuyInfoList = new ArrayList<String>();
				byte[] gubun = new byte[SONG_GUBUN_SIZE];
				for(int i=0;i<_ccmBuyCnt;i++){
					bb.get(gubun);
					String s = 	TypeUtil.byteToString(gubun,0,gubun.length);
					TjLog.d("ResBanjugiInfo", "songGubun-"+s);
					_ccmBuyInfoList.add(s);
				}
				return 2;
			} else {
				return 3;
			}
		} catch (Exception e) {
			return 3;
		}		
	}	
	
	public String get_serialNumb() {
		return _serialNumb;
	}

	public int get_comVer() {
		return _comVer;
	}

	public int get_newSongDate() {
		return _newSongDate;
	}

	public int get_authDate() {
		return _authDate;
	}

	public List<String> get_ccmBuyInfoList() {
		return _ccmBuyInfoList;
	}

	public void set_ccmBuyInfoList(List<String> _ccmBuyInfoList) {
		this._ccmBuyInfoList = _ccmBuyInfoList;
	}

}
