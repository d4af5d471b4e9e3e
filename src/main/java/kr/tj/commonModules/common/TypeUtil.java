package kr.tj.commonModules.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 사용자가 정의한 프로그램 타입의 전반적인 관리를 위한 유틸리티 클래스.
 */
public class TypeUtil {
    
    /**
     * 이 함수는 입력받은 String 을 UTF-8 기준으로 설정된 byte 수 만큼 잘라내는 기능을 수행
     * @param realStr
     * @param cutSize
     * @return
     */
    public static byte[] cutStringByte(String realStr, int cutSize) {
        // The result is always exactly cutSize bytes. Shorter input is zero-filled, so "abc" with
        // cutSize 5 gives a, b, c, 0, 0. The cut counts bytes, not characters.
        byte[] tStr = new byte[cutSize];
        byte[] byteName = realStr.getBytes(Charset.forName("UTF-8"));
        if(byteName.length >= cutSize) {
            System.arraycopy(byteName, 0, tStr, 0, cutSize);
        } else {
            System.arraycopy(byteName, 0, tStr, 0, byteName.length);
        }
        return tStr;
    }
    /**
     * 입력한 문자열이 지정한 바이트 사이즈보다 이하인지를 리턴한다.
     * @param realStr
     * @param checkByteSize
     * @return
     */
    public static boolean checkStringByteLength(String realStr, int checkByteSize) {
        byte[] byteName = realStr.getBytes(Charset.forName("UTF-8"));
        if(byteName.length <= checkByteSize) return true;
        else return false;
    }
    /**
     * int 타입의 데이터를 byte 의 배열로 반환
     * @param n
     * @return
     */
    public static byte[] intToByteArray(int n) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(Integer.SIZE / 8);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(n);
        return byteBuffer.array();
    }
    /**
     * byte 를 문자열로 변환
     * @param buffer
     * @param offset
     * @param length
     * @return
     */
    public static String byteToString(byte[] buffer, int offset, int length) {
        String str = new String(buffer, offset, length, Charset.forName("UTF-8"));
        // NUL characters are stripped, so the zero fill written by cutStringByte disappears when
        // the bytes are read back.
        return str.replace("\0", "");
    }
    /**
     * byte 의 배열을 int 로 반환
     * @param b
     * @param offset
     * @return
     */
    public static int byteArrayToInt(byte[] b, int offset) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(Integer.SIZE / 8);
        byte[] tmpByte = new byte[Integer.SIZE / 8];
        for(int i = 0; i < (Integer.SIZE / 8); i++) {
            if((i + offset) >= b.length) {
                tmpByte[i] = (byte)0x00;
            } else tmpByte[i] = b[i + offset];
        }
        byteBuffer = ByteBuffer.wrap(tmpByte);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return byteBuffer.getInt();
    }
    /**
     * buffer 전송시 전송하는 block 수를 구하기 위한 함수
     * @param bufferSize
     * @param blockSize
     * @return
     */
    public static int getBlockCnt(int bufferSize, int blockSize) {
        // This is a ceiling division: 10 bytes in blocks of 4 gives 2, plus 1 for the remainder,
        // so 3. A blockSize of 0 throws ArithmeticException.
        int blockCnt = bufferSize / blockSize;
        if(bufferSize % blockSize > 0) blockCnt++;
        return blockCnt;
    }
    /**
     * String 을 정수형으로 변환한다.
     * @param str
     * @return
     */
    public static int StringToInt(String str) {
    	int nValue = 0;
    	try {
    		// A null str throws inside the try and, like non-numeric text, yields 0.
    		if(str.equals("")) return 0;
    		nValue = Integer.parseInt(str);
    	} catch (Exception e) {
    		return 0;
    	}
    	return nValue;
    }
    /**
     * String 을 인자로 넘겨주면 해당 인자 String 을 왼쪽 또는 오른쪽으로 붙인다.
     * @param str
     * @param ch
     * @param size
     * @param kind 왼쪽:0, 오른쪽:1
     * @return
     */
    public static String pad(String str, String ch, int size, int kind) {
    	String temp = "";
    	if(str == null) str = "";
    	else {
    		int len = str.length();
    		// Strings already size or longer come back unchanged, not truncated. ch is repeated
    		// size minus length times, so a multi-character ch gives a result longer than size.
    		// Example: pad("7", "0", 3, 0) gives "007". Any kind other than 0 pads on the right.
    		if(size >= 1) if(len < size) {
    			for(int i = 0; i < size - len; i++) temp += ch;
    			if(kind == 0) str = temp + str;
    			else str += temp;
    		}
    	}
    	return str;
    }
    /**
     * int 값을 왼쪽 또는 오른쪽으로 붙인다.
     * @param value
     * @param ch
     * @param size
     * @param kind 왼쪽:0, 오른쪽:1
     * @return
     */
    public static String pad(int value, String ch, int size, int kind) {
    	String str = Integer.toString(value);
    	String temp = "";
    	if(str == null) str = "";
    	else {
    		int len = str.length();
    		if(size >= 1) if(len < size) {
    			for(int i = 0; i < size - len; i++) temp += ch;
    			if(kind == 0) str = temp + str;
    			else str += temp;
    		}
    	}
    	return str;
    }

    /**
     * 현재 날짜를 지정한 형식으로 얻기.
     * @return
     */
    public static String getCurrentDate(String pattern) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(calendar.getTime());
    }
    /**
     * Byte 타입의 Mac Address 를 문자열로 변환한다.
     * @param aryMAC
     * @return
     */
    public static String byteArrayToMacAddress(byte[] aryMAC) {
    	if(aryMAC == null) return "";
    	String strMAC = "";
    	try {
    		StringBuilder sb = new StringBuilder();
			for(int i = 0; i < aryMAC.length; i++) sb.append( String.format( "%02X:", aryMAC[i] ) );
			// This drops the trailing colon, so {0x00, 0x1A} gives "00:1A". An empty array gives
			// "".
			if( sb.length() > 0 ) sb.deleteCharAt( sb.length() - 1 );
			strMAC = sb.toString();
    	} catch (Exception e) {
    		strMAC = "";
    	}
    	return strMAC;
    }
    /**
     * 입력한 IP 의 상위 정해진 수만큼의 IP 를 문자열로 반환
     * nSub 가 1 이면 "XXX." , 2 이면 "XXX.XXX." , 3 이면 "XXX.XXX.XXX." 으로 반환
     * @param strIP
     * @param nSub
     * @return
     */
    public static String getSubIp(String strIP, int nSub) {
    	StringBuilder strReturn = new StringBuilder();
    	String[] arrIP = strIP.split("\\.");
    	if(arrIP.length < nSub) return "";
    	for(int i = 0; i < nSub; i++) {
    		strReturn.append(arrIP[i]).append(".");
    	}
    	return strReturn.toString();
    }
    
    /**
     * 입력한 Object 를 byte 의 배열로 반환.
     * NFC 의 byte[] data 에 넣기 위해 사용.
     * @param object
     * @return
     */
    public static byte[] objectToByteArray(Object object) {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			// The object and everything it references must be Serializable. Otherwise
			// NotSerializableException, which is an IOException, makes this return null.
			oos.writeObject(object);
			oos.flush();
			oos.close();
			baos.close();
		} catch (IOException e) {
			return null;
		}
    	return baos.toByteArray();
    }
}
