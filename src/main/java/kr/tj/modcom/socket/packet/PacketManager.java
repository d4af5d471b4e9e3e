/*
 * Builds little-endian byte packets for the socket protocol. Most packets start with a 16-byte
 * header: command int, packet type byte, ConPW int, app type byte, two gb bytes and a body-size
 * int. The static fields _conPw, _appType and _colorCode go into every header, so the static
 * setters must run before packets are built. One builder makes a separate 36-byte header instead.
 * Builders that return a ByteBuffer leave it positioned after the header so the caller writes the
 * body next. The others return finished arrays.
 */
package kr.tj.modcom.socket.packet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.modcom.util.TypeUtil;

/**
 * song room Packet's header와 body패킷을 생성해주는 class
 * 
 *
 */
public class PacketManager {

	public static final byte APPTYPE_COMM      = 0;
	public static final byte APPTYPE_F         = 1;
	public static final byte APPTYPE_BC        = 2;
	public static final byte APPTYPE_BD        = 3;
	public static final byte APPTYPE_U         = 4;
	
	/******************
	 * packet type
	 ******************/
	public static final byte BODY_TYPE_NON    = 0;
	public static final byte BODY_TYPE_DATA   = 1; //한개 이상의 param을 body에 담고 있다.
	public static final byte BODY_TYPE_FILE_DATA = 2; //file을 이용하여 packet전송.
	public static final byte BODY_TYPE_CODE   = 3; //byte 값으로 code만 body에 담고 있다.
	public static final byte BODY_TYPE_MESSAGE = 9;
	
	public static final byte PACKET_TYPE_REQ  = 0;
	public static final byte PACKET_TYPE_RES  = 1;
	public static final byte PACKET_TYPE_INFO = 2;
	
	/*************
	 * size 모음
	 *************/
	public static final int PACKET_COLOR_CODE_SIZE     = 1; //packet색상 code byte size
	/**
	 * 4 + 1 + 4 + 1 + 1 + 1 + 4 = 16, in the order the builders write the fields.
	 */
	public static final int PACKET_HEADER_SIZE         = 16; //header byte size(command~body size(4))
	/**
	 * 1 head byte + 4 command + 4 body size + 9 + 15 + 3 string bytes = 36.
	 */
	public static final int PACKET_HEADER_SIZE_FOR_BANJUGISERVER         = 36; //반주기 서버용 header byte size(head~버전 정보)
	public static final int PACKET_UNIT_DATA_BODY_SIZE = 4; //data를 1개만 담은 packet의 body size.
	public static final int GB1_SIZE                   = 1;
	public static final int GB2_SIZE                   = 3;
	public static final int SERIALNO1_SIZE             = 9;
	public static final int SERIALNO2_SIZE             = 15;
	
	/*************
	 * 초기값 모음
	 *************/
	private static byte _appType;
	/**
	 * Read by every builder at call time, so a change applies to all later packets from any
	 * caller.
	 */
	private static int  _conPw               = 0; //song room 고유번호(id)
	private static byte _colorCode           = 0;
	/**
	 * No builder here writes _comVer. The 36-byte header takes its version as a String argument.
	 */
	private static int  _comVer              = 1; 
	
	private static PacketManager _instance   = null;
	
	/**
	 * One lazily created instance is shared. All its builders read the same static fields.
	 */
	public static PacketManager getInstance() {
		if(_instance == null) {
			_instance = new PacketManager();
		}	
		
		return _instance;
	}
	
	/**************************************
	 * request header 조립 method모음 start *
	 *************************************/
	
	public ByteBuffer createPacketHeader(int cmd, byte packetType, byte gb2, byte gb3, int bodySize) {
		// Allocates header plus body but writes only the header. Position is 16 on return, and the
		// caller must fill exactly bodySize bytes or the buffer keeps trailing zeros.
		ByteBuffer lByteBuf = ByteBuffer.allocate(PACKET_HEADER_SIZE + bodySize);
		lByteBuf.order(ByteOrder.LITTLE_ENDIAN);
   		
		lByteBuf.putInt   (cmd);            		//command
		lByteBuf.put      (packetType);     		//
		lByteBuf.putInt   (_conPw);         		//ConPW
		lByteBuf.put      (_appType);       		//
		lByteBuf.put      (gb2);
		lByteBuf.put      (gb3);
		lByteBuf.putInt   (bodySize);            	//body size
		
		return lByteBuf;
	}

	/**
	 * The 9, 15 and 3 byte fields keep the header at 36 bytes only if TypeUtil.cutStringByte
	 * returns arrays of exactly those lengths. A longer array would shift the body or overflow the
	 * buffer.
	 */
	public ByteBuffer createHeaderForBanjugiServer(int cmd, String serialNo, String comVer, int bodySize) {
		ByteBuffer lByteBuf = ByteBuffer.allocate(PACKET_HEADER_SIZE_FOR_BANJUGISERVER + bodySize);
		lByteBuf.order(ByteOrder.LITTLE_ENDIAN);

		lByteBuf.put      ((byte) 0x58);            //head
		lByteBuf.putInt   (cmd);            		//command
		lByteBuf.putInt   (bodySize);            	//body size
		lByteBuf.put(TypeUtil.cutStringByte("00000000", SERIALNO1_SIZE));      //반주기 Master 아이디, 미적용
		lByteBuf.put(TypeUtil.cutStringByte(serialNo, SERIALNO2_SIZE));        //노래방 아이디
		lByteBuf.put(TypeUtil.cutStringByte(comVer, GB2_SIZE));         		//버전 정보

		return lByteBuf;
	}

	public ByteBuffer createReqPacketHeaderForDataTypeAddColor(int cmd, byte packetType, int bodySize) {
		// The color byte is counted in the body size. With a 10-byte body the header says 11, the
		// buffer holds 27 bytes, and position is 17 after the color byte.
		ByteBuffer lByteBuf = createReqPacketHeaderForDataType(cmd, packetType, PACKET_COLOR_CODE_SIZE + bodySize);
		lByteBuf.put(_colorCode);
		
		return lByteBuf;
	}
	
	/**
	 * gb2 is fixed at 0 and gb3 at BODY_TYPE_DATA. The buffer is returned at position 16 for the
	 * caller's body bytes.
	 */
	public ByteBuffer createReqPacketHeaderForDataType(int cmd, byte packetType, int bodySize) {
		ByteBuffer lByteBuf = ByteBuffer.allocate(PACKET_HEADER_SIZE + bodySize);
		lByteBuf.order(ByteOrder.LITTLE_ENDIAN);
   		
		lByteBuf.putInt   (cmd);            		//command
		lByteBuf.put      (packetType);     		//
		lByteBuf.putInt   (_conPw);         		//ConPW
		lByteBuf.put      (_appType);       		//
		lByteBuf.put      ((byte)0);
		lByteBuf.put      (BODY_TYPE_DATA);
		lByteBuf.putInt   (bodySize);            	//body size
		
		return lByteBuf;
	}
	
	public byte[] createReqPacketHeaderForFileType(int cmd, int fileCount, int dataSize) {
		// The size counts every per-file header and all file data, though this array holds only
		// the first 21 bytes. For example, 2 files with 5000 data bytes give 2*140 + 1 + 4 + 5000
		// = 5285. The caller sends the rest afterward.
		int bodySize  = (fileCount * FilePacketConstants.FILE_PACKET_HEADER_SIZE) + 
				PACKET_COLOR_CODE_SIZE + FilePacketConstants.FILE_PACKET_FILE_COUNT_SIZE + dataSize;
		
		ByteBuffer lByteBuf = ByteBuffer.allocate(PACKET_HEADER_SIZE + PACKET_COLOR_CODE_SIZE + FilePacketConstants.FILE_PACKET_FILE_COUNT_SIZE);
		lByteBuf.order(ByteOrder.LITTLE_ENDIAN);
   		
		lByteBuf.putInt   (cmd);            		//command
		lByteBuf.put      ((byte)1);     			//
		lByteBuf.putInt   (_conPw);         		//ConPW
		lByteBuf.put      (_appType);       		//
		lByteBuf.put      ((byte)0);
		lByteBuf.put      (BODY_TYPE_FILE_DATA);
		lByteBuf.putInt   (bodySize);            	//body size
		lByteBuf.put      (_colorCode);				//body - color code
		lByteBuf.putInt   (fileCount);            	//body - file count
		
		return lByteBuf.array();
	}
	
	/**
	 * Returns APPTYPE_BC for REQ_DEVICE_INFO and REQ_KARAOKE_INFO. For every other command it
	 * returns the current _appType.
	 */
	private byte chkAppType(int cmd) {
		byte type = _appType;
		
		if(cmd == PacketCMDList.REQ_DEVICE_INFO ||
		   cmd == PacketCMDList.REQ_KARAOKE_INFO    ) {
			type = APPTYPE_BC;
		}
		return type;
	}
	
	/************************************
	 * request header 조립 method모음 END *
	 ***********************************/
	
	/**************************************
	 * create packet method 모음 start      *
	 *************************************/
	public byte[] createReqNonBodyPacket(int cmd) {
		// A complete 16-byte packet with both gb bytes zero and a declared body size of 0.
		ByteBuffer lByteBuf = ByteBuffer.allocate(PACKET_HEADER_SIZE);
		lByteBuf.order(ByteOrder.LITTLE_ENDIAN);

		lByteBuf.putInt   (cmd);                    //command
		lByteBuf.put      ((byte)1);     			//
		lByteBuf.putInt   (_conPw);           		//ConPW
		lByteBuf.put      (_appType);        		//
		lByteBuf.put      ((byte)0);
		lByteBuf.put      ((byte)0);
		lByteBuf.putInt   (0);      				//body size
		
		return lByteBuf.array();
	}
	
	/**
	 * @param cmd
	 * @param body : gb2 자리에 담기는 값
	 */
	public byte[] createReqNonBodyPacket(int cmd, byte body) {
		ByteBuffer lByteBuf = ByteBuffer.allocate(PACKET_HEADER_SIZE);
		lByteBuf.order(ByteOrder.LITTLE_ENDIAN);
   		
		lByteBuf.putInt   (cmd);                    //command
		lByteBuf.put      ((byte)1);     			//
		lByteBuf.putInt   (_conPw);           		//ConPW
		lByteBuf.put      (_appType);        		//
		// The value rides in gb2, so the body size stays 0 and the packet stays 16 bytes.
		lByteBuf.put      (body);
		lByteBuf.put      ((byte)0);
		lByteBuf.putInt   (0);      				//body size
		
		return lByteBuf.array();
	}
	
	/**
	 * @param cmd : request command
	 * @param gb2 : body type
	 * @param data
	 */
	public byte[] createReqUnitDataPacket(int cmd, byte gb2, int data) {
		// 16 + 4 = 20 bytes, with the data int written little-endian right after the header.
		ByteBuffer lByteBuf = ByteBuffer.allocate(PACKET_HEADER_SIZE + PACKET_UNIT_DATA_BODY_SIZE);
		lByteBuf.order(ByteOrder.LITTLE_ENDIAN);
   		
		lByteBuf.putInt   (cmd);            		//command
		lByteBuf.put      ((byte)1);     			//
		lByteBuf.putInt   (_conPw);               	//ConPW
		lByteBuf.put      (_appType);       		//
		lByteBuf.put      ((byte)0);
		lByteBuf.put      (gb2);
		lByteBuf.putInt   (PACKET_UNIT_DATA_BODY_SIZE);            //body size
		lByteBuf.putInt   (data);
		
		return lByteBuf.array();
	}
	
	public byte[] createReqUnitDataPacket(int cmd, byte gb2, byte data) {
		// GB1_SIZE serves here as a one-byte body length, giving a 17-byte packet.
		ByteBuffer lByteBuf = ByteBuffer.allocate(PACKET_HEADER_SIZE + GB1_SIZE);
		lByteBuf.order(ByteOrder.LITTLE_ENDIAN);
   		
		lByteBuf.putInt   (cmd);            //command
		lByteBuf.put      ((byte)1);     			//
		lByteBuf.putInt   (_conPw);               	//ConPW
		lByteBuf.put      (_appType);       		//
		lByteBuf.put      ((byte)0);
		lByteBuf.put      (gb2);
		lByteBuf.putInt   (GB1_SIZE);                //body size
		lByteBuf.put      (data);
		
		return lByteBuf.array();
	}
	
	/**
	 * Same 20-byte layout as the int overload, but the caller sets both gb bytes.
	 */
	public byte[] createReqUnitDataPacket(int cmd, byte gb2, byte gb3, int data) {
		ByteBuffer lByteBuf = ByteBuffer.allocate(PACKET_HEADER_SIZE + PACKET_UNIT_DATA_BODY_SIZE);
		lByteBuf.order(ByteOrder.LITTLE_ENDIAN);
   		
		lByteBuf.putInt   (cmd);                    //command
		lByteBuf.put      ((byte)1);     			//
		lByteBuf.putInt   (_conPw);            		//ConPW
		lByteBuf.put      (_appType);        		//
		lByteBuf.put      (gb2);
		lByteBuf.put      (gb3);
		lByteBuf.putInt   (PACKET_UNIT_DATA_BODY_SIZE);      //body size
		lByteBuf.putInt   (data);
		
		return lByteBuf.array();
	}
	
	/*
	 * packet response 모음
	 */
	
	public byte[] createResMsgTypePacket(int cmd, int code) {
		// Response packet: type RES, gb2 1, gb3 BODY_TYPE_MESSAGE (9), then the 4-byte result
		// code, 20 bytes in all.
		ByteBuffer lByteBuf = ByteBuffer.allocate(PACKET_HEADER_SIZE + PACKET_UNIT_DATA_BODY_SIZE);
		lByteBuf.order(ByteOrder.LITTLE_ENDIAN);
   		
		lByteBuf.putInt   (cmd);                    //command
		lByteBuf.put      (PACKET_TYPE_RES);     	//
		lByteBuf.putInt   (_conPw);            		//ConPW
		lByteBuf.put      (_appType);        		//
		lByteBuf.put      ((byte)1);
		lByteBuf.put      (BODY_TYPE_MESSAGE);      //GB3
		lByteBuf.putInt   (PACKET_UNIT_DATA_BODY_SIZE);           //body size
		lByteBuf.putInt   (code);
		
		return lByteBuf.array();
	}
	
	/**
	 * These setters change static state, so they affect every packet built afterward, whichever
	 * caller builds it.
	 */
	public static void set_conPw(int _conPw) {
		PacketManager._conPw = _conPw;
	}
	
	public static void set_colorCode(byte _colorCode) {
		PacketManager._colorCode = _colorCode;
	}
	
	public static void set_appType(byte _appType) {
		PacketManager._appType = _appType;
	}

	public static int get_comVer() {
		return _comVer;
	}

	public static void set_comVer(int _comVer) {
		PacketManager._comVer = _comVer;
	}
}
