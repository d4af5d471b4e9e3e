/*
 * Contract for request objects that turn themselves into a complete packet byte array.
 */
package kr.tj.commonModules.packet.structs.i;

public interface IRequestPacket {
    byte[] getByte();
}
