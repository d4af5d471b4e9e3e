package kr.tj.commonModules.packet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.packet.structs.M20_FileInfoList;

/**
 * Packet Manager
 * 
 *
 */
public class PacketManager {

	/** General Packet Info Finals */
	public static final int GB1_SIZE = 1;		// 국가코드 앞 자리 1
	public static final int GB2_SIZE = 3;		// 국가코드 뒤 자리 3
	public static final int SERIALNO1_SIZE = 9;	// 시리얼번호 앞 자리 9
	public static final int SERIALNO2_SIZE = 15;	// 시리얼번호 뒤 자리 15

	/**
	 * Header layout: protocol int, body type byte, password int, app type byte, two type bytes,
	 * body length int; 4+1+4+1+1+1+4 = 16.
	 */
	public static final int PACKET_HEADER_SIZE	= Integer.SIZE / 8 * 4; // 16
	/**
	 * Marker 'X' 1 + protocol 4 + body size 4 + serial 9 + serial 15 + code 3 = 36.
	 */
	public static final int PACKET_HEADER_SIZE_FOR_BANJUGISERVER = 
						GB1_SIZE + Integer.SIZE / 8 * 2 + SERIALNO1_SIZE + SERIALNO2_SIZE + GB2_SIZE; //36
	public static final int PACKET_UNIT_DATA_BODY_SIZE = Integer.SIZE / 8;
	public static final int PACKET_COLOR_CODE_SIZE = Byte.SIZE / 8;	// 1
	/** Body Type, Data, File */
	public static final byte BODY_TYPE_NON = 0;
	public static final byte BODY_TYPE_DATA = 1;
	public static final byte BODY_TYPE_FILE_DATA = 2;
	public static final byte BODY_TYPE_CODE = 3;
	public static final byte BODY_TYPE_MESSAGE = 9;

	/** Packet Type Request, Response, Information */
	public static final byte PACKET_TYPE_REQ = 0;
	public static final byte PACKET_TYPE_RES = 1;
	public static final byte PACKET_TYPE_INFO = 2;

	/** Application Type (Commn, F, BC) */
	public static final byte APPTYPE_COMM = 0;
	public static final byte APPTYPE_F = 1;
	public static final byte APPTYPE_BC = 2;
	public static final byte APPTYPE_BD = 3;
	public static final byte APPTYPE_U = 4;

	/**
	 * These are static, so every header built after a setter call carries the new value. They stay
	 * zero until set.
	 */
	private static int 	_conPw;			// 연결 패스 워드
	private static byte _colorCode;		// 연결 컬러  코드
	private static byte _appType;		// 어플리케이션 타입 (F, BC, BD)
	private static int _comVer = 1;		// 1 : F, 2 : BC..BD, 4 : U

	/** Single Tone Instance */
	private static PacketManager _instance;

	/**
	 * All connection state lives in static fields, so this instance only avoids repeated
	 * allocation.
	 */
	public static PacketManager getInstance() {
		if (_instance == null)
			_instance = new PacketManager();
		return _instance;
	}

	/**
	 * byte 배열로 변환
	 * @return
	 */
	public byte[] createReqNonBodyPacket(int protocol) {
		ByteBuffer buff;
		buff = ByteBuffer.allocate(PACKET_HEADER_SIZE);
		// ByteBuffer defaults to big-endian. Without this call every int field would be
		// byte-reversed on the wire.
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(protocol);
		buff.put(BODY_TYPE_DATA);
		buff.putInt(_conPw);
		buff.put(_appType);
		buff.put((byte)0);
		buff.put(PACKET_TYPE_REQ);
		// Body length zero: the 16-byte header is the whole packet.
		buff.putInt(0);
		return buff.array();
	}

	/**
	 * byte 배열로 변환
	 * @return
	 */
	public byte[] createReqNonBodyPacket_M20(int protocol, byte bodyType) {
		ByteBuffer buff;
		buff = ByteBuffer.allocate(PACKET_HEADER_SIZE);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(protocol);
		buff.put(bodyType);
		buff.putInt(_conPw);
		buff.put(_appType);
		buff.put((byte)0);
		buff.put(PACKET_TYPE_REQ);
		buff.putInt(0);
		return buff.array();
	}

	/**
	 * byte 배열로 변환
	 * @return
	 */
	public byte[] createReqNonBodyPacket(int protocol, byte pac_type) {
		ByteBuffer buff;
		buff = ByteBuffer.allocate(PACKET_HEADER_SIZE);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(protocol);
		buff.put(BODY_TYPE_DATA);
		buff.putInt(_conPw);
		buff.put(_appType);
		// Here the caller's type goes in the first type byte and the second stays zero, the
		// reverse of the other request builders.
		buff.put(pac_type);
		buff.put((byte)0);
		buff.putInt(0);
		return buff.array();
	}


	/**
	 * 요청 패킷 생성 UNIT DATA 전용
	 * @param Protocol byte
	 * @param action byte
	 * @param data int
	 * @return byte[]
     */
	public byte[] createReqUnitDataPacket(int Protocol, byte action, int data) {
		ByteBuffer buff;
		buff = ByteBuffer.allocate(PACKET_HEADER_SIZE + PACKET_UNIT_DATA_BODY_SIZE);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(Protocol);
		buff.put(BODY_TYPE_DATA);
		buff.putInt(_conPw);
		buff.put(_appType);
		buff.put((byte)0);
		buff.put(action);
		buff.putInt(PACKET_UNIT_DATA_BODY_SIZE);
		buff.putInt(data);
		return buff.array();
	}

	/**
	 *
	 * @param Protocol
	 * @param action
     * @param data
     * @return
     */
	public byte[] createReqUnitDataPacket(int Protocol, byte action, byte data) {
		ByteBuffer buff;
		buff = ByteBuffer.allocate(PACKET_HEADER_SIZE +Byte.SIZE/8);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(Protocol);
		buff.put(BODY_TYPE_DATA);
		buff.putInt(_conPw);
		buff.put(_appType);
		buff.put((byte)0);
		buff.put(action);
		// Length field is 1 for the single-byte body, giving a 17-byte packet.
		buff.putInt(1);
		buff.put(data);

		return buff.array();
	}


	/**
	 * 요청 패킷 생성 UNIT DATA 전용
	 * @param Protocol byte
	 * @param BodyType byte
	 * @param action byte
	 * @param data int
	 * @return byte[]
	 */
	public byte[] createReqUnitDataPacket(int Protocol, byte BodyType, byte action, int data) {
		ByteBuffer buff;
		buff = ByteBuffer.allocate(PACKET_HEADER_SIZE + PACKET_UNIT_DATA_BODY_SIZE);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(Protocol);
		buff.put(BODY_TYPE_DATA);
		buff.putInt(_conPw);
		buff.put(_appType);
		// BodyType is written into the first type byte. The body type byte at offset 4 stays
		// BODY_TYPE_DATA.
		buff.put(BodyType);
		buff.put(action);
		buff.putInt(PACKET_UNIT_DATA_BODY_SIZE);
		buff.putInt(data);
		return buff.array();
	}

	/**
	 * 요청 패킷 size + color code + data
	 * @param Protocol byte
	 * @param action byte
	 * @param size int
	 * @return ByteBuffer
	 */
	public ByteBuffer createReqPacketHeaderForDataTypeAddColor (int Protocol,  byte action, int size) {

		// The length covers the color byte plus size, so the caller writes exactly size bytes
		// after the color code.
		ByteBuffer buff = createReqPacketHeaderForDataType(Protocol, action,  size + PACKET_COLOR_CODE_SIZE);

		buff.put(_colorCode);

		return buff;
	}


	/**
	 * 요청 패킷 size + data
	 * @param Protocol byte
	 * @param action byte
	 * @param size int
	 * @return ByteBuffer
	 */
	public ByteBuffer createReqPacketHeaderForDataType (int Protocol,  byte action, int size) {

		// Returned with position 16 and size bytes remaining. Action fills the body type slot and
		// the packet is marked as a response.
		ByteBuffer buff;
		buff = ByteBuffer.allocate(PACKET_HEADER_SIZE + size);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(Protocol);
		buff.put(action);
		buff.putInt(_conPw);
		buff.put(_appType);
		buff.put((byte)0);
		buff.put(PACKET_TYPE_RES);
		buff.putInt(size);

		return buff;
	}


	/**
	 * 요청 패킷 size + fileCount
	 * @param Protocol byte
	 * @param fileCount int
	 * @param size int
	 * @return byte[]
	 */
	public byte[] createReqPacketHeaderForFileType (int Protocol,  int fileCount,  int size) {
		ByteBuffer buff;
		// Declared length covers color, count, one 140-byte header per file and size data bytes.
		// For example, 2 files and 1000 bytes give 1+4+280+1000 = 1285.
		int realBodyLength = PACKET_COLOR_CODE_SIZE + FilePacketConstants.FILE_PACKET_FILE_COUNT_SIZE
				+ fileCount * FilePacketConstants.FILE_PACKET_HEADER_SIZE + size;
		// Only the fixed 21 bytes are built here. File headers and data must follow in the stream
		// to match the declared length.
		buff = ByteBuffer.allocate(PACKET_HEADER_SIZE + PACKET_COLOR_CODE_SIZE
				+ FilePacketConstants.FILE_PACKET_FILE_COUNT_SIZE);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(Protocol);
		buff.put(BODY_TYPE_DATA);
		buff.putInt(_conPw);
		buff.put(_appType);
		buff.put((byte)0);
		buff.put(BODY_TYPE_FILE_DATA);
		buff.putInt(realBodyLength);
		buff.put(_colorCode);
		buff.putInt(fileCount);


		return buff.array();
	}

	/**
	 * CMD 업데이트 용 파일  정보 전송 패킷
	 * @param Protocol int
	 * @param fileCount int
	 * @param size int
	 * @return byte[]
	 */
	public byte[] createReqPacketHeaderForFileInfoType (int Protocol,  int fileCount,  int size) {
		ByteBuffer buff;
		// For example, 3 files with size 0 give 4+420 = 424.
		int realBodyLength = FilePacketConstants.FILE_PACKET_FILE_COUNT_SIZE
				+ fileCount * FilePacketConstants.FILE_PACKET_HEADER_SIZE + size;
		buff = ByteBuffer.allocate(PacketManager.PACKET_HEADER_SIZE
				+ FilePacketConstants.FILE_PACKET_FILE_COUNT_SIZE);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(Protocol);
		buff.put(BODY_TYPE_DATA);
		buff.putInt(_conPw);
		buff.put(_appType);
		buff.put((byte)0);
		buff.put(BODY_TYPE_FILE_DATA);
		buff.putInt(realBodyLength);
		buff.putInt(fileCount);

		return buff.array();
	}

	/**
	 * 요청 패킷 size + songNumb + fileCount
	 * @param Protocol int
	 * @param songNumb int
	 * @param fileName String
	 * @param fileCount int
	 * @param fileInfo M20_FileInfoList
	 * @return byte[]
	 */
	public byte[] createReqPacketHeaderForFileInfoType (int Protocol,  int songNumb, String fileName, int fileCount,
			M20_FileInfoList fileInfo) {
		ByteBuffer buff;
		// 16+4+128+4 = 152 bytes. The per-file headers counted in the length field are not part of
		// this array.
		buff = ByteBuffer.allocate(PACKET_HEADER_SIZE+ FilePacketConstants.SONG_NUMB_SIZE
				+ FilePacketConstants.SONG_FILENAME_SIZE + FilePacketConstants.FILE_COUNT_TYPE_SIZE);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(Protocol);
		buff.put(BODY_TYPE_DATA);
		buff.putInt(_conPw);
		buff.put(_appType);
		buff.put((byte)0);
		buff.put(BODY_TYPE_FILE_DATA);
		buff.putInt(FilePacketConstants.SONG_NUMB_SIZE + FilePacketConstants.SONG_FILENAME_SIZE
				+ FilePacketConstants.FILE_COUNT_TYPE_SIZE + fileCount*FilePacketConstants.FILE_PACKET_HEADER_SIZE);
		buff.putInt(songNumb);
		// The field is SONG_FILENAME_SIZE (128) bytes; the allocation assumes cutStringByte
		// returns exactly that many.
		buff.put(TypeUtil.cutStringByte(fileName, FilePacketConstants.SONG_FILENAME_SIZE));
		buff.putInt(fileCount);

		return buff.array();
	}


	/**
	 * 요청 패킷 size + songNumb + fileCount
	 * @param Protocol int
	 * @param songNumb int
	 * @param songFileName String
	 * @param fileCount int
	 * @param extraSize int
	 * @return byte[]
	 */
	public byte[] createReqPacketHeaderForFileInfoType (int Protocol,  int songNumb, String songFileName, int fileCount,
												 int extraSize) {
		ByteBuffer buff;
		int realBodyLength =FilePacketConstants.SONG_NUMB_SIZE + FilePacketConstants.FILE_PACKET_FILE_COUNT_SIZE
				+ FilePacketConstants.SONG_FILENAME_SIZE
				+ fileCount * FilePacketConstants.FILE_PACKET_HEADER_SIZE + extraSize;
		// Sized for the whole packet, but only the first 152 bytes are written. The file headers
		// and extraSize bytes after them stay zero for the caller to fill.
		buff = ByteBuffer.allocate(PACKET_HEADER_SIZE+ FilePacketConstants.SONG_NUMB_SIZE
				+ FilePacketConstants.SONG_FILENAME_SIZE
				+ FilePacketConstants.FILE_PACKET_FILE_COUNT_SIZE + fileCount * FilePacketConstants.FILE_PACKET_HEADER_SIZE + extraSize);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(Protocol);
		buff.put(BODY_TYPE_DATA);
		buff.putInt(_conPw);
		buff.put(_appType);
		buff.put((byte)0);
		buff.put(BODY_TYPE_FILE_DATA);
		buff.putInt(realBodyLength);
		buff.putInt(songNumb);
		buff.put(TypeUtil.cutStringByte(songFileName, FilePacketConstants.FILE_PATH_STRING_SIZE));
		buff.putInt(fileCount);

		return buff.array();
	}

	/**
	 * 요청 패킷 size + songNumb + fileCount + fileList
	 * @param Protocol int
	 * @param songNumb int
	 * @param songFileName String
	 * @param fileCount int
	 * @param fileInfo M20_FileInfoList
	 * @return byte[]
	 */
	public byte[] createReqPacketHeaderForFileListInfoType (int Protocol,  int songNumb, String songFileName, int fileCount,
			M20_FileInfoList fileInfo) {
		ByteBuffer buff;
		// A fileCount of 0 gives the bare 152-byte array.
		buff = ByteBuffer.allocate(PACKET_HEADER_SIZE+ FilePacketConstants.SONG_NUMB_SIZE
				+ FilePacketConstants.SONG_FILENAME_SIZE
				+ FilePacketConstants.FILE_PACKET_FILE_COUNT_SIZE + fileCount * FilePacketConstants.FILE_PACKET_HEADER_SIZE);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(Protocol);
		buff.put(BODY_TYPE_DATA);
		buff.putInt(_conPw);
		buff.put(_appType);
		buff.put((byte)0);
		buff.put(BODY_TYPE_FILE_DATA);
		buff.putInt(FilePacketConstants.SONG_NUMB_SIZE + FilePacketConstants.SONG_FILENAME_SIZE
				+ FilePacketConstants.FILE_COUNT_TYPE_SIZE + fileCount*FilePacketConstants.FILE_PACKET_HEADER_SIZE);
		buff.putInt(songNumb);
		buff.put(TypeUtil.cutStringByte(songFileName, FilePacketConstants.FILE_PATH_STRING_SIZE));
		buff.putInt(fileCount);
		// The list must hold at least fileCount entries, and their data must fit in fileCount*140
		// bytes, or put throws BufferOverflowException.
		for(int i=0; i < fileCount; i++)
			buff.put(fileInfo.get_recordList().get(i).getByteOnlyData());

		return buff.array();
	}

	/**
	 * 요청 패킷 size + songNumb + fileCount + byteBuf
	 * @param Protocol int
	 * @param action byte
	 * @param size int
	 * @return ByteBuffer
	 */
	public ByteBuffer createReqPacketHeaderForFileInfo (int Protocol,  byte action, int size) {
		ByteBuffer buff;
		buff = ByteBuffer.allocate(PACKET_HEADER_SIZE + size);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(Protocol);
		buff.put(action);
		buff.putInt(_conPw);
		buff.put(_appType);
		buff.put((byte)0);
		buff.put(PACKET_TYPE_RES);
		buff.putInt(size);

		return buff;
	}

	public ByteBuffer createPacketHeader (int Protocol,  byte bodyType, byte packetType1, byte packetType2, int size) {
		ByteBuffer buff;
		buff = ByteBuffer.allocate(PACKET_HEADER_SIZE + size);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(Protocol);
		buff.put(bodyType);
		buff.putInt(_conPw);
		buff.put(_appType);
		buff.put(packetType1);
		buff.put(packetType2);
		buff.putInt(size);

		return buff;
	}


	/**
	 * 응답 메시지 생성(Type 9 and 4바이트 데이터 하나)
	 * @param Protocol
	 * @param data
	 * @return
     */
	public byte[] createResMsgTypePacket (int Protocol, int data) {
		ByteBuffer buff;
		// 16-byte header plus one int body, 20 bytes in all.
		buff = ByteBuffer.allocate(PACKET_HEADER_SIZE + PACKET_UNIT_DATA_BODY_SIZE);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(Protocol);
		buff.put(BODY_TYPE_DATA);
		buff.putInt(_conPw);
		buff.put(_appType);
		// Type bytes: response, then BODY_TYPE_MESSAGE (9).
		buff.put(PACKET_TYPE_RES);
		buff.put(BODY_TYPE_MESSAGE);
		buff.putInt(PACKET_UNIT_DATA_BODY_SIZE);
		buff.putInt(data);

		return buff.array();
	}

	public ByteBuffer createHeaderForBanjugiServer(int protocol, String serialNo2, String gb2, int bodySize){
		ByteBuffer buff;
		// Returned with position 36 and bodySize bytes left for the caller to write.
		buff = ByteBuffer.allocate(PacketManager.PACKET_HEADER_SIZE_FOR_BANJUGISERVER + bodySize);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.put((byte)'X');
		buff.putInt(protocol);
		buff.putInt(bodySize);
		// The first serial part is always this fixed text, never a caller value.
		buff.put(TypeUtil.cutStringByte("00000000", SERIALNO1_SIZE));
		buff.put(TypeUtil.cutStringByte(serialNo2, SERIALNO2_SIZE));
		buff.put(TypeUtil.cutStringByte(gb2 , GB2_SIZE));

		return buff;
	}

	/**
	 * 노래방 Device 정보 컬러 코드 얻기를 위해 appType을 분리
	 * @return
	 */
	private byte chkAppType(int protocol) {
		byte type = _appType;
		// Device and remote info requests report APPTYPE_BC whatever type is configured, so the
		// color code can be read.
		switch(protocol){
		case PacketCMDList.REQ_DEVICE_INFO:
		case PacketCMDList.REQ_KARAOKE_INFO:
			type = APPTYPE_BC;
			break;
		}
		return type;
	}


	/**
	 * 리모콘 xml패스워드 설정
	 * @param conPw
	 */
	public static void set_conPw(int conPw) {
		PacketManager._conPw = conPw;
	}

	/**
	 * set color code
	 * @param colorCode
	 */
	public static void set_colorCode(byte colorCode) {
		PacketManager._colorCode = colorCode;
	}


	/**
	 * set app Type
	 * @param appType
	 */
	public static void set_appType(byte appType) {
		PacketManager._appType = appType;
	}

	/**
	 * get Com Ver
	 * @return
	 */
	public static int get_comVer() {
		return _comVer;
	}

	/**
	 * set Com Ver
	 * @param comVer
	 */
	public static void set_comVer(int comVer) {
		PacketManager._comVer = comVer;
	}
}
