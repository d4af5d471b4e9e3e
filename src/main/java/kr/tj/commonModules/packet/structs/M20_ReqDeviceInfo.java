/*
 * Builds the device-information request: eight string fields cut to fixed widths and written, in a
 * set order, behind a REQ_DEVICE_INFO header. The shorter constructors fill in device type "AA"
 * and app name "RMASSIST" and delegate to the full one.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;

public class M20_ReqDeviceInfo implements IRequestPacket{

	private String _deviceType;
	private String _appName;
	private String _phoneNo;
	private String _macAddress;
	private String _inputpin;
	private String _deviceModel;
	private String _deviceOS;
	private String _appVer;
	
	/**
	 * Field widths in bytes on the wire; their sum is the body length in getByte.
	 */
	private static final int DEVICE_TYPE_SIZE = 2;
	private static final int APP_NAME_SIZE = 10;
	private static final int PHONE_SIZE = 15;
	private static final int MAC_SIZE = 20;
	private static final int PW_SIZE = 4;
	private static final int DEVICE_MODEL_SIZE = 20;
	private static final int DEVOCE_OS_SIZE = 10;
	private static final int APP_VER_SIZE = 10;
	
	
	public M20_ReqDeviceInfo()
	{
		this("AA", "RMASSIST", "", "", "", "", "", "");
	}
	
	/**
	 * Takes inputPin last but passes it fifth, after macAddress, which is where the wire order
	 * puts it.
	 */
	public M20_ReqDeviceInfo(String phoneNo, String macAddress, String deviceModel, String deviceOS, String appVer, String inputPin)
	{
		this("AA", "RMASSIST", phoneNo, macAddress, inputPin, deviceModel, deviceOS, appVer);
	}

	public M20_ReqDeviceInfo(String deviceType, String appName, String phoneNo, String macAddress, String inputPin, String deviceModel, String deviceOS, String appVer)
	{
		_deviceType = deviceType;
		_appName = appName;
		_phoneNo = phoneNo;
		_macAddress = macAddress;
		_inputpin = inputPin;
		_deviceModel = deviceModel;
		_deviceOS = deviceOS;
		_appVer = appVer;
		
		TjLog.d(_phoneNo+ "||"+_macAddress);
		TjLog.d("devicePlus:"+_deviceModel+"||"+_deviceOS+"||"+_appVer);
	}
	
	@Override
	public byte[] getByte() {
		
		// 2 + 10 + 15 + 20 + 4 + 20 + 10 + 10 = 91 body bytes; the total assumes each
		// cutStringByte call yields exactly its given width.
		int dataLen = DEVICE_TYPE_SIZE+APP_NAME_SIZE+PHONE_SIZE+MAC_SIZE+PW_SIZE+DEVICE_MODEL_SIZE+DEVOCE_OS_SIZE+APP_VER_SIZE;
		
		ByteBuffer pckHeader = PacketManager.getInstance().createReqPacketHeaderForDataType(PacketCMDList.REQ_DEVICE_INFO, (byte)0x01, dataLen);
		
		// Write order is device type, app name, phone, MAC, PIN, model, OS, version; changing it
		// or any width changes the wire format.
		pckHeader.put(TypeUtil.cutStringByte(_deviceType, DEVICE_TYPE_SIZE));
		pckHeader.put(TypeUtil.cutStringByte(_appName, APP_NAME_SIZE));
		pckHeader.put(TypeUtil.cutStringByte(_phoneNo, PHONE_SIZE));
		pckHeader.put(TypeUtil.cutStringByte(_macAddress, MAC_SIZE));
		pckHeader.put(TypeUtil.cutStringByte(_inputpin, PW_SIZE));
		
		pckHeader.put(TypeUtil.cutStringByte(_deviceModel, DEVICE_MODEL_SIZE));
		pckHeader.put(TypeUtil.cutStringByte(_deviceOS, DEVOCE_OS_SIZE));
		pckHeader.put(TypeUtil.cutStringByte(_appVer, APP_VER_SIZE));
		
		return pckHeader.array();
	}
}
