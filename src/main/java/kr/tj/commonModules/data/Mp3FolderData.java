/*
 * Describes one file entry: path, path name, title, artist, an album Uri, a numeric size, text
 * size and date, and a checked flag. Which fields are filled depends on the constructor. The
 * no-argument one sets most strings to "" but leaves the path name and album null; the shorter
 * path constructors leave everything but their arguments null or 0.
 */
package kr.tj.commonModules.data;

import android.net.Uri;

public class Mp3FolderData {

	private String _ID;
	private String _Artist;
	private String _Title;
	private String _path;
	private boolean _blcheck;
	private String _pathname;
	private int _size;
    /**
     * _Album is an android.net.Uri rather than a string, set only by the seven-argument
     * constructor or setAlbum.
     */
    private Uri  _Album;
    /**
     * _filesize and _filedate have no setters; only the no-argument and seven-argument
     * constructors give them values, so other instances return null.
     */
    private String _filesize;
    private String _filedate;

    public Mp3FolderData() {
	    this._ID = "";
	    this._Artist = "";
        this._Title = "";
        this._path = "";
        this._blcheck = false;
        this._size = 0;
        this._filesize = "";
        this._filedate = "";
	}	

	/**
	 * Leaves _ID, _Artist, _Title, _pathname, _filesize and _filedate null and _size 0.
	 */
	public Mp3FolderData(String path) {
	    this._path = path;
	    this._blcheck = false;
	}
	
	public Mp3FolderData(String path, String title) {
	    this._path = path;
	    this._pathname = title;
	    this._blcheck = false;
	}	

	public Mp3FolderData(String songtitle, String path, String title) {
	    this._Title = songtitle;
	    this._path = path;
	    this._pathname = title;
	    this._blcheck = false;
	}

	public Mp3FolderData(String songtitle, String path, String title, Uri Album, int size, String filesize, String fileDate) {
        this._Title = songtitle;
        this._path = path;
        this._pathname = title;
        this._Album = Album;
        this._blcheck = false;
        this._size = size;
        this._filesize = filesize;
        this._filedate = fileDate;
    }

    public void setID(String ID) {
	    this._ID = ID;
	}
	
	public String getID() {
		return _ID;
	}	

	public void setArtist(String Artist) {
	    this._Artist = Artist;
	}
	
	public String getArtist() {
		return _Artist;
	}

	public void setTitle(String Title) {
	    this._Title = Title;
	}
	
	public String getTitle() {
		return _Title;
	}
	
	public void setAlbum(Uri Album) {
        this._Album = Album;
    }

    public Uri getAlbum() {

        return _Album;
    }
	
    public void setPath(String path) {
        this._path = path;
    }

    public String getPath() {

        return _path;
    }

    public void setPathName(String pathName) {
        this._pathname = pathName;
    }

    public String getPathName() {

        return _pathname;
    }

    public boolean is_blcheck() {

        return _blcheck;
    }

    public void set_blcheck(boolean _blcheck) {

        this._blcheck = _blcheck;
    }

    public int get_size() {
        return _size;
    }

    public void set_size(int _size) {
        this._size = _size;
    }

    public String getFileSize() {
        return _filesize;
    }

    public String getFileDate() {
        return _filedate;
    }



    /**
     * Returning the path means string concatenation or String.valueOf on this object yields its
     * path.
     */
    @Override
    public String toString() {

        return _path;
    }
}
