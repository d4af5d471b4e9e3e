/*
 * Describes one file entry by path, file name, numeric size, text size and date, and a checked
 * flag, and toString returns the path. The no-argument constructor sets every string to "" and
 * size to 0. The path-only one leaves name, size text and date null.
 */
package kr.tj.commonModules.data;

public class PdfData {
   
    private int _size;
    private String _path;
    private String _filename;
    private String _filesize;
    private String _filedate;
    private boolean _blcheck;

    public PdfData() {

        this._size = 0;
        this._path = "";
        this._filename = "";
        this._filesize = "";
        this._filedate = "";
    }
    
    public PdfData(String path) {

        this._path = path;
        this._blcheck = false;
    }

    public PdfData(int size, String path, String title, String filesize, String filedate) {

        this._size = size;
        this._path = path;
        this._filename = title;
        this._filesize = filesize;
        this._filedate = filedate;
        this._blcheck = false;
    }
    
    /**
     * setChecked and set_blcheck write the same flag, and getChecked and is_blcheck both read it;
     * getChecked boxes it into a Boolean.
     */
    public void setChecked(boolean bval) {

        this._blcheck = bval;
    }
    
    public Boolean getChecked() {

        return _blcheck;
    }
    
    public int get_size() {
        return _size;
    }

    public void set_size(int _size) {

        this._size = _size;
    }

    public void setPath(String path) {
        this._path = path;
    }

    public String getPath() {

        return _path;
    }

    public void setFileName(String pdfName) {
        this._filename = pdfName;
    }

    public String getFileName() {

        return _filename;
    }
    
    /**
     * File size and date have no setters; only the constructors give them values.
     */
    public String getFileSize() {

        return _filesize;
    }
    
    public String getFileDate() {

        return _filedate;
    }

    public boolean is_blcheck() {

        return _blcheck;
    }

    public void set_blcheck(boolean _blcheck) {

        this._blcheck = _blcheck;
    }
	
	@Override
    public String toString() {

        return _path;
    }
}
