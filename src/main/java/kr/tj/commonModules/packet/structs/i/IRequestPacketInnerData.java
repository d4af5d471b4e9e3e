/*
 * Contract for objects that produce only their body bytes, with no packet header.
 */
package kr.tj.commonModules.packet.structs.i;

public interface IRequestPacketInnerData {
    byte[] getByteOnlyData();
}
