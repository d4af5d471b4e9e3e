/*
 * Builds the device-info request from a header for REQ_DEVICE_INFO followed by five text fields.
 * Each field goes through TypeUtil.cutStringByte with a fixed width of 2, 10, 15, 20 or 4 bytes.
 * The shorter constructors supply default device type and app name, plus empty strings for omitted
 * values. They all delegate to the five-argument constructor.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;

/**
	@summary : 기기정보 전송
**/
public class ReqDeviceInfo implements IRequestPacket {

	private static final int DEVICE_TYPE_SIZE = 2;
	private static final int APP_NAME_SIZE = 10;
	private static final int PHONE_SIZE = 15;
	private static final int MAC_SIZE = 20;
	private static final int PW_SIZE = 4;
	
	private String _deviceType; //기기유형
	private String _appName; //App Name
	private String _phoneNo; //폰번호
	private String _macAddress;
	private String _pw; //연동코드
	
	public ReqDeviceInfo() {
		// Defaults device type and app name, with empty phone, MAC address and link code.
		this("AA", "RMASSIST", "", "", "");
	}

	public ReqDeviceInfo(String phoneNo, String macAddress) {
		this("AA", "RMASSIST", phoneNo, macAddress, "");
	}
	
	public ReqDeviceInfo(String phoneNo, String macAddress, String pw) {
		this("AA", "RMASSIST", phoneNo, macAddress, pw);
	}
	
	public ReqDeviceInfo(String deviceType, String appName, String phoneNo, String macAddress, String pw) {
		_deviceType = deviceType;
		_appName = appName;
		_phoneNo = phoneNo;
		_macAddress = macAddress;
		_pw = pw;
		TjLog.d(_phoneNo + "||" + _macAddress);
	}
	
	@Override
	public byte[] getByte() {
		
		// 2+10+15+20+4 = 51 bytes of payload. The header is sized from this, so it must equal the
		// bytes written below.
		int byteLen = DEVICE_TYPE_SIZE + APP_NAME_SIZE + PHONE_SIZE + MAC_SIZE + PW_SIZE;
		
		ByteBuffer buff = PacketManager.getInstance().createReqPacketHeaderForDataType(PacketCMDList.REQ_DEVICE_INFO, (byte) 1, byteLen);
		// Fields are written in the same order as the width constants: type, app name, phone, MAC
		// address, then code.
		buff.put(TypeUtil.cutStringByte(_deviceType, DEVICE_TYPE_SIZE));
		
		buff.put(TypeUtil.cutStringByte(_appName, APP_NAME_SIZE));
		
		buff.put(TypeUtil.cutStringByte(_phoneNo, PHONE_SIZE));
		
		buff.put(TypeUtil.cutStringByte(_macAddress, MAC_SIZE));
		
		buff.put(TypeUtil.cutStringByte(_pw, PW_SIZE));
		
		return buff.array();
	}
}
