/*
 * Builds a remote-control request. It writes a header for REQ_REMOCON_PACKAGE, a key type int, a
 * value int and a one-byte option count. Then it writes 5 bytes for each option added through
 * addOption, in the order they were added.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;

public class ReqRemoconPackage implements IRequestPacket {

	/**
	 * Fixed part of the payload: 4+4 for key type and value plus 1 for the option count.
	 */
	public static final int SIZE = 9;
	
	int _keyType;
	int _value;
	
	private class RemoconOption {
		public static final int SIZE = 5;

		byte _optionCode;
		int _optionValue;
		
		public RemoconOption(byte optionCode, int optionValue) {
			_optionCode = optionCode;
			_optionValue = optionValue;
		}
		
		public byte[] getByte() {
		    ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);
		    // Each option is encoded little-endian as its code byte followed by its value int.
		    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		    byteBuffer.put(_optionCode);
		    byteBuffer.putInt(_optionValue);
		    
		    return byteBuffer.array();
		}
	}
	
	List<RemoconOption> _options = new ArrayList<RemoconOption>();
	
	public ReqRemoconPackage(int keyType, int value) {
		_keyType = keyType;
		_value = value;
	}
	
	public void addOption(byte optionCode, int optionValue) {
		_options.add(new RemoconOption(optionCode, optionValue));
	}
	
	@Override
	public byte[] getByte() {
		
		// Payload length grows by 5 per option. For example, two options give 9+2*5 = 19 bytes.
		int byteLen = SIZE + (_options.size() * RemoconOption.SIZE);
		
		ByteBuffer buff = PacketManager.getInstance().createReqPacketHeaderForDataType(PacketCMDList.REQ_REMOCON_PACKAGE, (byte) 1, byteLen);
		
		buff.putInt(_keyType);	//4
		buff.putInt(_value);	//4
		
		// The cast keeps only the low 8 bits of the count. For example, 256 options are written as
		// 0 and 200 are written as -56.
		buff.put((byte)_options.size());
		
		for(RemoconOption option : _options) {
			buff.put(option.getByte());
		}
		
		return buff.array();
	}
}
