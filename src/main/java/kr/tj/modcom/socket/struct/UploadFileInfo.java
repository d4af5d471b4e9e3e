package kr.tj.modcom.socket.struct;

/**
 * 업로드할 파일 정보
 * - filePath : 보낼 파일 경로
 * - revSize : 상대가 이미 받은 크기 (이 위치부터 이어서 보냄)
 */
public class UploadFileInfo {

	private String _filePath;
	private int _revSize;

	public UploadFileInfo(String filePath, int revSize) {
		_filePath = filePath;
		_revSize = revSize;
	}

	public String get_filePath() {
		return _filePath;
	}

	public int get_revSize() {
		return _revSize;
	}
}
