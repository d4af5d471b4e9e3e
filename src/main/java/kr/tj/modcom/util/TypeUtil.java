/*
 * Static helpers for fixed-size packet fields and text. UTF-8 strings are cut or zero-padded to a
 * byte length and read back with NULs removed, and ints are converted to and from 4 little-endian
 * bytes. The other helpers pad numbers and strings, count blocks, format dates, MAC addresses and
 * IP prefixes, and serialize objects.
 */
package kr.tj.modcom.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TypeUtil {
    public static byte[] cutStringByte(String strData,int size)
    {
        // The result starts zero-filled, so bytes past the encoded string stay 0; for example,
        // "abc" with size 5 gives 61 62 63 00 00.
        byte[] tmp = new byte[size];
        byte[] srcData = strData.getBytes(Charset.forName("UTF-8"));

        // Longer input is cut at a byte, not at a character. A Hangul syllable takes 3 bytes in
        // UTF-8, so "가나" is 6 bytes, and size 4 keeps only part of the second syllable.
        if (srcData.length >= size)
        {
            System.arraycopy(srcData,0,tmp,0,size);
        }
        else
        {
            System.arraycopy(srcData,0,tmp,0,srcData.length);
        }

        return tmp;

    }

    /**
     * 인자로 넘어온 string을 byte길이로 계산했을 때 maxLen에 맞는지 체크
     *
     * @param str : 체크할 문자열
     * @param maxLen : 최대 길이
     * @return str의 byte길이가 maxLen보다 작거나 같을 경우 true, 아니면 false
     */
    public static boolean checkStringByteLength(String str, int maxLen){
        // Counts UTF-8 bytes the same way cutStringByte does, so true means the string fits that
        // field without being truncated.
        byte[] srcData = str.getBytes(Charset.forName("UTF-8"));
        return srcData.length <= maxLen;
    }

    public static byte[] intToByteArray(int src)
    {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        // Little-endian, matching byteArrayToInt: 1 becomes 01 00 00 00.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(src);
        return byteBuffer.array();
    }

    public static String byteToString(byte[] byteData, int start, int len)
    {
        // Removes every NUL, not only the trailing padding, so a field written by cutStringByte
        // decodes back to its text. A range past the end of the array makes the String constructor
        // throw.
        return new String(byteData,start,len,Charset.forName("UTF-8")).replace("\0", "");
    }

    /**
     * Reads 4 little-endian bytes from start: 01 00 00 00 gives 1. Bytes past the end of the
     * array count as 0, so an empty array gives 0.
     */
    public static int byteArrayToInt(byte[] byteData, int start)
    {

        ByteBuffer byteBuffer = ByteBuffer.allocate(4);

        byte[] copiedData = new byte[4];
        for (int i = 0 ; i < 4; i++)
        {
            if ((i + start) >= byteData.length)
                copiedData[i] = 0;
            else
                copiedData[i] = byteData[i+start];
        }

        byteBuffer = ByteBuffer.wrap(copiedData);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);



        return byteBuffer.getInt();
    }

    public static int getBlockCnt(int totalLen, int blockSize)
    {
        // Ceiling division: 10 bytes in blocks of 4 gives 2 full blocks plus a remainder, so 3. A
        // blockSize of 0 throws ArithmeticException.
        int total = totalLen / blockSize;
        return (totalLen % blockSize > 0) ? total + 1 : total;

    }

    public static int StringToInt(String S)
    {
        try {
            // Empty, non-numeric or null input all give 0; for null, the equals call throws and
            // the exception is caught.
            return (!S.equals("")) ? Integer.parseInt(S): 0;
        }
        catch (Exception e) {
            return 0;
        }

    }

    /**
     *
     * 문자열을 지정한길이로 맞추고 원하는 문자를 채움
     * @param str 문자열
     * @param fillChar 채워넣길 원하는 문자
     * @param totalLength 총길이
     * @param frontFlag 채울 위치
     */
    public static String pad(String str, String fillChar, int totalLength, int frontFlag){
        String strRet = "";
        String sOrigin = str;

        if (sOrigin == null)
            return "";

        int nOriginLength = sOrigin.length();

        // A total below 1, or a string already that long, is returned unchanged, so longer strings
        // are never cut.
        if( (totalLength < 1) || (nOriginLength >= totalLength) )
            return sOrigin;

        // fillChar is added once for each missing character, so a multi-character fillChar makes
        // the result longer than totalLength.
        for(int i=0; i < totalLength - nOriginLength; i++)
        {
            strRet += fillChar;
        }

        // frontFlag 0 pads on the left, so ("7","0",3,0) gives "007"; any other value pads on the
        // right.
        if (frontFlag == 0)
            strRet += sOrigin;
        else
            strRet = sOrigin + strRet;

        return strRet;
    }

    /**
     *
     * 정수를 지정한길이로 맞추고 원하는 문자를 채움
     * @param iOrigin 정수
     * @param fillChar 채워넣길 원하는 문자
     * @param totalLength 총길이
     * @param frontFlag 채울 위치
     */
    public static String pad(int iOrigin, String fillChar, int totalLength, int frontFlag){
        String strRet = "";
        String sOrigin = Integer.toString(iOrigin);

        if (sOrigin == null) {
            return "";
        }

        int nOriginLength = sOrigin.length();

        // The minus sign counts toward the length, so pad(-5,"0",4,0) gives "00-5".
        if( (totalLength < 1) || (nOriginLength >= totalLength) )
            return sOrigin;

        for(int i=0; i < totalLength - nOriginLength; i++)
        {
            strRet += fillChar;
        }

        if (frontFlag == 0)
            strRet += sOrigin;
        else
            strRet = sOrigin + strRet;

        return strRet;
    }

    public static String getCurrentDate(String format)
    {
        Calendar cal = Calendar.getInstance();
        // Uses the default time zone and locale, and an invalid pattern makes this constructor
        // throw.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cal.getTime());
    }

    public static String byteArrayToMacAddress(byte[] mac)
    {
        try {
            if (mac == null)
                return "";

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mac.length; i++) {
                // Each byte becomes two unsigned uppercase hex digits plus a colon, so 0A FF
                // builds "0A:FF:" before the last colon is removed; an empty array gives "".
                sb.append(String.format("%02X:",mac[i]));
            }

            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() -1);
            }

            return sb.toString();
        }
        catch (Exception e){
            return "";
        }
    }

    /**
     *
     * IP 주소의 앞에서부터 slashCount개 자리를 각각 "."을 붙여 이어서 반환한다.
     * 자리 수가 부족하면 빈 문자열을 반환한다.
     */
    public static String getSubIp(String strIp, int slashCount) {
        StringBuilder sbSubIp = new StringBuilder();
        String[] sSplitIp = strIp.split("\\.");

        if (sSplitIp.length >= slashCount) {
            for (int i=0; i < slashCount; i++) {
                sbSubIp.append(sSplitIp[i]);
                sbSubIp.append(".");
            }
        }
        return sbSubIp.toString();
    }


    public static byte[] objectToByteArray(Object object)
    {
        byte[] out = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Uses standard Java serialization. An object that is not Serializable makes
            // writeObject throw an IOException, and the method then returns null.
            ObjectOutputStream os = new ObjectOutputStream(bos);
            os.writeObject(object);
            os.flush();
            os.close();
            bos.close();
            out = bos.toByteArray();
        } catch (IOException e) {
            return null;
        }

        return out;
    }
}
