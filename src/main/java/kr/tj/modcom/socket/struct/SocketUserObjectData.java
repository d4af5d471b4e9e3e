/*
 * Adds an arbitrary payload object to SocketUserData, handed back with the matching command's
 * response callback.
 */
package kr.tj.modcom.socket.struct;

/**
 * 임의의 객체를 함께 싣는 SocketUserData
 */
public class SocketUserObjectData extends SocketUserData {

	private Object _userData;

	public SocketUserObjectData(int cmd, Object userData) {
		super(cmd);
		_userData = userData;
	}

	public Object get_userData() {
		return _userData;
	}
}
