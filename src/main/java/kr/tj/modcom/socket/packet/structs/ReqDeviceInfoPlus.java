/*
 * Builds a follow-up device request with the model, OS and app version in fixed 20, 10 and 10-byte
 * fields behind a PacketManager header.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class ReqDeviceInfoPlus implements IRequestPacket{
	private String _deviceModel = "";
	private String _deviceOS = "";
	private String _appVer;
	
	private static final int DEVICE_MODEL_SIZE = 20;
	private static final int DEVOCE_OS_SIZE = 10;
	private static final int APP_VER_SIZE = 10;
	
	
	public ReqDeviceInfoPlus(String deviceModel,String deviceOS,String appVer) {
		_deviceModel = deviceModel;
		_deviceOS = deviceOS;
		_appVer = appVer;
		TjLog.d("devicePlus:" +_deviceModel+"||"+_deviceOS+"||"+_appVer);
	}
	
	@Override
	public byte[] getByte() {
		ByteBuffer bb = null;
		// The declared body length, 40, must match the three puts below, in the same order.
		bb = PacketManager.getInstance().createReqPacketHeaderForDataType(3001, (byte) 1, DEVICE_MODEL_SIZE+DEVOCE_OS_SIZE+APP_VER_SIZE);
		bb.put(TypeUtil.cutStringByte(_deviceModel,DEVICE_MODEL_SIZE));
		bb.put(TypeUtil.cutStringByte(_deviceOS,DEVOCE_OS_SIZE));
		bb.put(TypeUtil.cutStringByte(_appVer, APP_VER_SIZE));
		return bb.array();
	}

}
