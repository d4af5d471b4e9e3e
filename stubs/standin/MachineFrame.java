// Stand-in for the karaoke machine, run on this machine: the packet framing the app's socket code writes and reads.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * One packet: a 16-byte little-endian header (int cmd; byte packetVer; int comPw; byte appType;
 * byte packetType; byte bodyType; int bodyLength) and its body. Strings are fixed-width UTF-8,
 * zero-padded.
 */
final class MachineFrame {

	static final int HEADER_SIZE = 16;

	static final byte BODY_NONE = 0;
	static final byte BODY_DATA = 1;
	static final byte BODY_FILE = 2;
	static final byte BODY_CODE = 3;
	static final byte BODY_MESSAGE = 9;

	static final byte TYPE_RES = 1;
	static final byte TYPE_INFO = 2;

	int cmd;
	byte packetVer;
	int comPw;
	byte appType;
	byte packetType;
	byte bodyType;
	int bodyLength;
	byte[] body = new byte[0];

	/** Reads the header only. */
	static MachineFrame readHeader(DataInputStream in) throws IOException {
		byte[] h = new byte[HEADER_SIZE];
		in.readFully(h);
		ByteBuffer b = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
		MachineFrame f = new MachineFrame();
		f.cmd = b.getInt();
		f.packetVer = b.get();
		f.comPw = b.getInt();
		f.appType = b.get();
		f.packetType = b.get();
		f.bodyType = b.get();
		f.bodyLength = b.getInt();
		return f;
	}

	/** Reads the header and bodyLength bytes of body. */
	static MachineFrame read(DataInputStream in) throws IOException {
		MachineFrame f = readHeader(in);
		if (f.bodyLength < 0 || f.bodyLength > 16 * 1024 * 1024)
			throw new IOException("bad body length " + f.bodyLength + " for cmd " + f.cmd);
		f.body = new byte[f.bodyLength];
		in.readFully(f.body);
		return f;
	}

	ByteBuffer bodyBuffer() {
		return ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
	}

	/** A whole packet whose body follows the header. */
	static byte[] packet(int cmd, int packetVer, int comPw, byte packetType, byte bodyType, byte[] body) {
		ByteBuffer b = header(cmd, packetVer, comPw, packetType, bodyType, body.length, body.length);
		b.put(body);
		return b.array();
	}

	/** A header whose length field says bodyLength, in a buffer with room for extra more bytes. */
	static ByteBuffer header(int cmd, int packetVer, int comPw, byte packetType, byte bodyType, int bodyLength, int extra) {
		ByteBuffer b = ByteBuffer.allocate(HEADER_SIZE + extra).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(cmd);
		b.put((byte) packetVer);
		b.putInt(comPw);
		b.put((byte) 0);
		b.put(packetType);
		b.put(bodyType);
		b.putInt(bodyLength);
		return b;
	}

	static ByteBuffer buffer(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	static byte[] intBody(int value) {
		return buffer(4).putInt(value).array();
	}

	/** UTF-8 bytes cut or zero-padded to size. */
	static byte[] fixed(String s, int size) {
		byte[] out = new byte[size];
		byte[] src = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
		System.arraycopy(src, 0, out, 0, Math.min(size, src.length));
		return out;
	}

	static String string(ByteBuffer b, int size) {
		byte[] tmp = new byte[size];
		b.get(tmp);
		return new String(tmp, StandardCharsets.UTF_8).replace("\0", "");
	}

	static String string(byte[] data, int offset, int size) {
		return new String(data, offset, size, StandardCharsets.UTF_8).replace("\0", "");
	}

	/** The 140-byte file header: int order, 128-byte name, int sendSize, int revSize. */
	static byte[] fileHeader(int order, String name, int sendSize, int revSize) {
		ByteBuffer b = buffer(140);
		b.putInt(order);
		b.put(fixed(name, 128));
		b.putInt(sendSize);
		b.putInt(revSize);
		return b.array();
	}
}
