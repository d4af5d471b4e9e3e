package kr.tj.commonModules.packet.structs.i;

import java.nio.ByteBuffer;

/**
 * Response parsers return 2 or 3 from the ByteBuffer form; the byte[] forms in this package use 4
 * or 5 on the same pattern.
 */
public interface IResponsePacket {

    /**
     * packet 순서대로 파싱한다.
     *
     * @return -  <br> ByteBuffer 가 파라메터 일때<br>
     * -  2 : 정상<br>
     * -  3 : Exception 발생<br> <br>
     * -  Byte[] 이 파라메터 일때<br>
     * -  4 : 정상<br>
     * -  5 : Exception 발생
     */
    int byteToObject(ByteBuffer byteBuffer);
}
