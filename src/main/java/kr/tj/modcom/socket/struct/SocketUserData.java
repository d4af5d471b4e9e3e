package kr.tj.modcom.socket.struct;

/**
 * 요청에 붙여 보내고 같은 cmd의 응답 콜백으로 되돌려 받는 사용자 데이터
 */
public class SocketUserData {

	private int _cmd;

	public SocketUserData(int cmd) {
		_cmd = cmd;
	}

	public int get_cmd() {
		return _cmd;
	}
}
