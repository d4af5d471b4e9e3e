package kr.tj.modcom.socket.struct;

/**
 * Every field is an int or a String, so the shallow copy from clone() shares no mutable state with
 * the source.
 */
public class ProcessingFileInfo implements Cloneable {

	private int _totalCnt /*반납할 데이터 총 개수*/ , _myTotalSize /*내가 받을 file 전체 용량*/
	, _myProcessSize /*내 현재 진행 용량*/, _myOrder;
	private String _displayText;
	
	/**
	 * ProcessingFileInfo
	 * */
	public ProcessingFileInfo (int totalCnt) {
		// Starts with empty display text and zero for both sizes and the order.
		this("", totalCnt, 0, 0, 0);
	}
	
	/**
	 * @param displayText <br>
	 * 디스플레이할 String
	 * @param totalCnt <br> 
	 * 프로세스 완료 후 반납할 data 총 개수
	 * @param myTotalSize<br> 
	 * 반납할 data 개수 중 나의 개수
 	 * @param myProcessSize <br> 
 	 * 프로세스 중에 진행된 크기
 	 * @param myOrder <br>
 	 * 나의 순서
	 * */
	public ProcessingFileInfo (String displayText, int totalCnt, int myTotalSize, int myProcessSize, int myOrder) {
		_displayText = displayText;
		_totalCnt = totalCnt;
		_myTotalSize = myTotalSize;
		_myProcessSize = myProcessSize;
		_myOrder = myOrder;
	}
	
	public int get_totalCnt() {
		return _totalCnt;
	}

	public void set_totalCnt(int _totalCnt) {
		this._totalCnt = _totalCnt;
	}

	public int get_myTotalSize() {
		return _myTotalSize;
	}

	public void set_myTotalSize(int _myTotalSize) {
		this._myTotalSize = _myTotalSize;
	}

	public int get_myProcessSize() {
		return _myProcessSize;
	}

	public void set_myProcessSize(int _myProcessSize) {
		this._myProcessSize = _myProcessSize;
	}

	public int get_myOrder() {
		return _myOrder;
	}

	public void set_myOrder(int _myOrder) {
		this._myOrder = _myOrder;
	}

	public String get_displayText() {
		return _displayText;
	}

	public void set_displayText(String _displayText) {
		this._displayText = _displayText;
	}

	/** ProcessingFileInfo 객체 복사
	 * @return Object
	 * */
	@Override
	public Object clone() throws CloneNotSupportedException {
	    // Cloneable is implemented, so super.clone() succeeds. Any exception is rethrown as
	    // InternalError, so CloneNotSupportedException never reaches callers.
	    try {
	        return super.clone();
	    } catch (Exception ex) {
	        throw new InternalError(ex.toString());
	    }
	}
}
