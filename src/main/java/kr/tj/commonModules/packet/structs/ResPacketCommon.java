/*
 * Result codes returned by the byteToObject parsers: one OK/ERR pair each for header, data and
 * inner data. All six values are distinct, so callers can tell which stage failed.
 */
package kr.tj.commonModules.packet.structs;

/**
 *	리스폰스 패킷관련 공통이다. 
 */
public class ResPacketCommon {
	
	/**
	 * 파싱처리 결과 
	 */
	public static final int PARSE_HEADER_OK = 0;
	public static final int PARSE_HEADER_ERR = 1;
	public static final int PARSE_DATA_OK = 2;
	public static final int PARSE_DATA_ERR = 3;
	public static final int PARSE_INNER_DATA_OK = 4;
	public static final int PARSE_INNER_DATA_ERR = 5;	
}
