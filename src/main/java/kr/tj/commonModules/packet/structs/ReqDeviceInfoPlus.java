/*
 * Builds the extended device-info request from a header for REQ_DEVICE_INFO_PLUS followed by
 * device model, OS and app version. These are written at widths of 20, 10 and 10 bytes. The
 * constructor captures the values, and they are serialized only when getByte runs.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;

public class ReqDeviceInfoPlus implements IRequestPacket {

	private static final int DEVICE_MODEL_SIZE = 20;
	private static final int DEVOCE_OS_SIZE = 10;
	private static final int APP_VER_SIZE = 10;
	
	private String _deviceModel; //기기모델
	private String _deviceOS; //기기 OS
	private String _appVer; //앱버전
	
	public ReqDeviceInfoPlus(String deviceModel, String deviceOS, String appVer) {
		_deviceModel = deviceModel;
		_deviceOS = deviceOS;
		_appVer = appVer;
		TjLog.d("devicePlus:" + _deviceModel + "||" + _deviceOS + "||" + _appVer);
	}
	
	@Override
	public byte[] getByte() {
		
		// 20+10+10 = 40 bytes of payload are passed to the header builder, and each field below
		// takes its constant's width.
		int byteLen = DEVICE_MODEL_SIZE + DEVOCE_OS_SIZE + APP_VER_SIZE;
		
		ByteBuffer buff = PacketManager.getInstance().createReqPacketHeaderForDataType(PacketCMDList.REQ_DEVICE_INFO_PLUS, (byte) 1, byteLen);
		buff.put(TypeUtil.cutStringByte(_deviceModel, DEVICE_MODEL_SIZE));
		
		buff.put(TypeUtil.cutStringByte(_deviceOS, DEVOCE_OS_SIZE));
		
		buff.put(TypeUtil.cutStringByte(_appVer, APP_VER_SIZE));
		
		return buff.array();
	}
}
