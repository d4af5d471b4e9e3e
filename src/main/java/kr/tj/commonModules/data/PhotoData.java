/*
 * Describes one image entry: id, a file path with a file name derived from it, a Bitmap, an order
 * number, a checked flag and a send flag. The two shorter constructors delegate with the send flag
 * false, and the first also with order 0. The file name is computed once in the constructor, so
 * later set_filePath calls do not update it.
 */
package kr.tj.commonModules.data;

import android.graphics.Bitmap;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.Path;

public class PhotoData {

	private String _Id;
	private boolean _blCheck;
	private String _fileName;
	private String _filePath;
	private Bitmap _bitmap;
	private boolean _sendOk;
	private int _order;

	public PhotoData(String id, boolean checked, String filePath, Bitmap bitmap) {
		this(0, id, checked, false,filePath,bitmap);
	}

	public PhotoData(int order, String id, boolean checked, String filePath, Bitmap bitmap) {
		this(order, id, checked, false,filePath,bitmap);
	}

	public PhotoData(int order, String id, boolean checked, boolean sendOk, String filePath, Bitmap bitmap) {
	    _order = order;
		_Id = id;
		_blCheck = checked;
		_sendOk = sendOk;
		_fileName = Path.getFileName(filePath);
		_filePath = filePath;
		_bitmap = bitmap;
	}

	public void setID(String id) {
	    this._Id = id;
	}
	
	public String getID() {
		return _Id;
	}
	
	public void setChecked(boolean bval) {
	    this._blCheck = bval;
	}
	
	/**
	 * Boxes the flag into a Boolean.
	 */
	public Boolean getChecked() {
	    return _blCheck;
	}
	
	public Bitmap getBitmap() {
	    return _bitmap;
	}

	public boolean is_sendOk() {
		return _sendOk;
	}

	public void set_sendOk(boolean _sendOk) {
		this._sendOk = _sendOk;
	}

	public String get_fileName() {
		return _fileName;
	}

	public void set_fileName(String _fileName) {
		this._fileName = _fileName;
	}

	public String get_filePath() {
		return _filePath;
	}

	public void set_filePath(String _filePath) {
		this._filePath = _filePath;
	}

	public int get_order() {
		return _order;
	}

	public void set_order(int _order) {
		this._order = _order;
		// Each order change is logged with the current file name, send flag and new order.
		TjLog.d("PhotoData",String.format("filname:%s, send:%b, order:%d",_fileName,_sendOk,_order));
	}
}
