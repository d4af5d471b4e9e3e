/*
 * Parses a fixed 36-byte server header from the start of the buffer's backing array: a 1-byte gb,
 * cmd at 1, leng at 5, a 9-byte serialNo1 at 9, a 15-byte serialNo2 at 18 and a 3-byte gb2 at 33.
 */
package kr.tj.commonModules.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.commonModules.common.TypeUtil;

public class HeaderForServer {
	int _cmd;
	int _leng;
	String _gb;
	String _serialNo1;
	String _serialNo2;
	String _gb2;
	
	public String get_gb() {
		return _gb;
	}
	public int get_cmd() {
		return _cmd;
	}
	public int get_leng() {
		return _leng;
	}
	public String get_serialNo1() {
		return _serialNo1;
	}
	public String get_serialNo2() {
		return _serialNo2;
	}
	public String get_gb2() {
		return _gb2;
	}

	public int byteToObject(ByteBuffer dataForParse) {		
		
		try
		{	
			byte[] byteArray = dataForParse.array();
			
			_gb = TypeUtil.byteToString(byteArray, 0, 1);
			_cmd = TypeUtil.byteArrayToInt(byteArray, 1);
			_leng = TypeUtil.byteArrayToInt(byteArray, 5);
			_serialNo1 = TypeUtil.byteToString(byteArray, 9, 9);
			_serialNo2 = TypeUtil.byteToString(byteArray, 18, 15);
			_gb2 = TypeUtil.byteToString(byteArray, 33, 3);
					
			return 0;
		}catch(Exception e)
		{			
			return 1; // PARSING_DATA_ERR
		}
	
	}
}
