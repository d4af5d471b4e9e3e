/*
 * Builds the device identification request: device type, app name, phone number, MAC address and
 * password, packed into fixed-width fields after a PacketManager header. The shorter constructors
 * fill in the default device type and app name, and an empty password where none is given.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class ReqDeviceInfo implements IRequestPacket{
	private String _deviceType = "";
	private String _appName = "";
	private String _phoneNo;
	private String _macAddress;
	private String _pw;
	
	/**
	 * Field widths in wire order; their sum, 51, is the body length declared to the header.
	 */
	private static final int DEVICE_TYPE_SIZE = 2;
	private static final int APP_NAME_SIZE = 10;
	private static final int PHONE_SIZE = 15;
	private static final int MAC_SIZE = 20;
	private static final int PW_SIZE = 4;
	
	public ReqDeviceInfo() {
		this("AA","RMASSIST","","","");
	}
	
	public ReqDeviceInfo(String phoneNo,String macAddress) {
		this("AA","RMASSIST",phoneNo,macAddress,"");
	}
	
	public ReqDeviceInfo(String phoneNo,String macAddress,String pw) {
		this("AA","RMASSIST",phoneNo,macAddress,pw);
	}
	
	public ReqDeviceInfo(String deviceType,String appName,String phoneNo,String macAddress,String pw) {
		_deviceType = deviceType;
		_appName = appName;
		_phoneNo = phoneNo;
		_macAddress = macAddress;
		_pw = pw;
		TjLog.d(_phoneNo+"||"+_macAddress);
	}
	
	@Override
	public byte[] getByte() {
		ByteBuffer bb = null;
		bb = PacketManager.getInstance().createReqPacketHeaderForDataType(3000, (byte) 1, DEVICE_TYPE_SIZE+APP_NAME_SIZE+PHONE_SIZE+MAC_SIZE+PW_SIZE);
		// The puts must follow the same order and widths as the declared sizes, or the receiver
		// misreads every later field.
		bb.put(TypeUtil.cutStringByte(_deviceType,DEVICE_TYPE_SIZE));
		bb.put(TypeUtil.cutStringByte(_appName,APP_NAME_SIZE));
		bb.put(TypeUtil.cutStringByte(_phoneNo, PHONE_SIZE));
		bb.put(TypeUtil.cutStringByte(_macAddress, MAC_SIZE));
		bb.put(TypeUtil.cutStringByte(_pw, PW_SIZE));
		return bb.array();
	}

}
