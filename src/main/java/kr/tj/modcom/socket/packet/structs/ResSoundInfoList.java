/*
 * Parses a one-byte count followed by that many 7-byte entries, each decoded by SoundInfo.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.socket.packet.structs.innerobj.SoundInfo;
import kr.tj.modcom.util.TjLog;

public class ResSoundInfoList implements IResponsePacket {

	private byte _soundCnt;
	List<SoundInfo> _soundInfoList;
	
	@Override
	public int byteToObject(ByteBuffer bb) {
		try {
			_soundCnt = bb.get();
			// The count is a signed byte, so it can match only 0 to 127 entries; 14 remaining
			// bytes give 2. Any mismatch returns 3 with no list built.
			int calCnt = bb.remaining()/7;
			TjLog.d("ResSoundInfoList soundCnt:calSoundCnt="+_soundCnt+":"+calCnt);
			if(_soundCnt == calCnt) {
				_soundInfoList = new ArrayList<SoundInfo>();
				byte[] soundItem = new byte[7];
				for(int i=0;i<_soundCnt;i++){
					SoundInfo si = new SoundInfo();
					bb.get(soundItem);
					si.byteToObject(soundItem);
					_soundInfoList.add(si);
				}
				return 2;
			} else {
				return 3;
			}
		} catch (Exception e) {
			return 3;
		}
	}

	public byte get_soundCnt() {
		return _soundCnt;
	}

	public List<SoundInfo> get_soundInfoList() {
		return _soundInfoList;
	}

}
