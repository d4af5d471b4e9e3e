/*
 * Describes one video entry: an optional content Uri, a path, file name, size and date as display
 * strings, a thumbnail Bitmap and a check flag for selection. Four constructors fill different
 * subsets of these fields, and toString yields the path.
 */
package kr.tj.commonModules.data;

import android.graphics.Bitmap;
import android.net.Uri;

public class VideoData {
	private Uri _uri;
	private String _path;
	private String _filename;
	private String _filesize;
	private String _filedate;
	private Bitmap _thumbnail;

	private boolean _blcheck;

	/**
	 * Sets the text fields to empty strings; uri and thumbnail stay null and the check flag stays
	 * false.
	 */
	public VideoData() {
		_path = "";
		_filename = "";
		_filesize = "";
		_filedate = "";
	}

	/**
	 * Sets only the path; file name, size and date stay null, unlike in the no-argument form, so
	 * readers must handle null.
	 */
	public VideoData(String Path) {
		_path = Path;
		_blcheck = false;
	}

	public VideoData(String path, String filename, String filesize, String filedate, Bitmap thumbnail) {
		_path = path;
		_filename = filename;
		_filesize = filesize;
		_filedate = filedate;
		_thumbnail = thumbnail;
		_blcheck = false;
	}

	/**
	 * Same as the five-argument form plus the Uri, which the other constructors leave null.
	 */
	public VideoData(Uri uri, String path, String filename, String filesize, String filedate, Bitmap thumbnail) {
		_uri = uri;
		_path = path;
		_filename = filename;
		_filesize = filesize;
		_filedate = filedate;
		_thumbnail = thumbnail;
		_blcheck = false;
	}

	public void setUri(Uri Uri) {
		_uri = Uri;
	}

	public Uri getUri() {
		return _uri;
	}

	public void setPath(String Path) {
		_path = Path;
	}

	public String getPath() {
		return _path;
	}

	public void setFileName(String Filename) {
		_filename = Filename;
	}

	public String getFileName() {
		return _filename;
	}

	public String getFileSize() {
		return _filesize;
	}

	public String getFileDate() {
		return _filedate;
	}

	public Bitmap getThumbnail() {
		return _thumbnail;
	}

	public boolean is_blcheck() {
		return _blcheck;
	}

	public void set_blcheck(boolean _blcheck) {
		this._blcheck = _blcheck;
	}

	/**
	 * Returns the path, which is null if the one-argument constructor received null.
	 */
	@Override
	public String toString() {
		return _path;
	}


}
