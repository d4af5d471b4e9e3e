/*
 * Parses a count byte followed by that many fixed-size SoundInfo records into a list. The body is
 * rejected unless the remaining length divided by SoundInfo.SIZE equals the count.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.packet.structs.i.IResponsePacket;
import kr.tj.commonModules.packet.structs.innerobj.SoundInfo;

public class ResSoundInfoList implements IResponsePacket {
	
	private byte _soundCnt;
	List<SoundInfo> _soundInfoList;

	@Override
	public int byteToObject(ByteBuffer buff) {
		
		try {
			// Kept as a signed byte, so only counts 0 to 127 can match calSoundCnt. A received
			// value above 127 reads as negative and fails the check.
			_soundCnt = buff.get();
			// SoundInfo 하나는 7 Byte
			int calSoundCnt = buff.remaining()/SoundInfo.SIZE;
			TjLog.d("ResSoundInfoList soundCnt:calSoundCnt="+(int)_soundCnt+":"+calSoundCnt);
			if(_soundCnt == calSoundCnt){
				_soundInfoList = new ArrayList<SoundInfo>();
				// One scratch array is refilled for each record before SoundInfo parses it.
				byte[] tempOneBuff = new byte[SoundInfo.SIZE];
				for(int i=0; i<_soundCnt; ++i){
					SoundInfo oneSoundInfo = new SoundInfo();
					buff.get(tempOneBuff);
					oneSoundInfo.byteToObject(tempOneBuff);
					_soundInfoList.add(oneSoundInfo);
				}
			}
			else {
				return ResPacketCommon.PARSE_DATA_ERR;
			}
			
		}
		catch (Exception e) {
			return ResPacketCommon.PARSE_DATA_ERR;
		}
				
		return ResPacketCommon.PARSE_DATA_OK;
	}

	/*--------------------------------------------------------------------------------------------------
	 * getter 메소드
	 --------------------------------------------------------------------------------------------------*/
	public byte get_soundCnt() {
		return _soundCnt;
	}

	public List<SoundInfo> get_soundInfoList() {
		return _soundInfoList;
	}
	
}
