/*
 * Receives a file in pieces into a temporary "<name><extension>.temp" file under one folder, then
 * on close renames it to its final name or deletes it. openFile must succeed before write and
 * closeFile are called, because both use the streams it opens. getAlreadyRecievedFileSize reports
 * how many bytes an earlier attempt left in the temp file, which a caller can pass to openFile as
 * revSize to resume. Every path is checked by isInFolder to stay under the folder, and a failed
 * write is recorded in _writeFailed so the rest of the transfer is dropped.
 */
package kr.tj.modcom.socket.packet.file;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.tj.modcom.util.TjLog;

public class RevFilePacket {
	FileOutputStream _fos; 
	BufferedOutputStream _bos; 
	File _file;
	String _extention="";
	String _folderPath;
	/**
	 * When true, a close with removeFile keeps the temp file, so a later openFile with a positive
	 * revSize can append to it.
	 */
	boolean _appendAble;
	boolean _writeFailed;
	
	public RevFilePacket(String folderPath, String extention,boolean appendAble) {
		_folderPath = folderPath;
		_extention = extention;
		_appendAble = appendAble;
	}
	
	public RevFilePacket(String folderPath) {
		this(folderPath,"");
	}
	
	public RevFilePacket(String folderPath, String extention) {
		this(folderPath,extention,false);
	}
	
	public boolean openFile(String fileName, int revSize){
		try {
			fileName += (_extention+".temp");
			File folder = new File(_folderPath);
			_file = new File(_folderPath + "/" + fileName);
			TjLog.d("fileName :" + _folderPath + "/" + fileName);
			// Rejects names that resolve outside the folder, such as ones containing "..", before
			// anything is created on disk.
			if(!isInFolder(_file)) {
				_file = null;
				return false;
			}
			if(folder.exists() == false){
				folder.mkdirs();
			}
			// A positive revSize means resume, and the temp file must already hold exactly that
			// many bytes. For example, revSize 4096 needs a 4096-byte temp file, or the open
			// fails. Otherwise any old temp file is replaced by an empty one.
			if(revSize > 0){
				if(_file.exists() == false) {
					TjLog.d("false 1");
					return false;
				}
				if(_file.length() != revSize) {
					TjLog.d("false 2:" + _file.length() + "|" + revSize);
					return false;
				}
			} else {
				if(_file.exists() == true){
					_file.delete();
				}
				_file.createNewFile();
			}
			
			_writeFailed = false;
			// Opens in append mode, so resumed data lands after the bytes already on disk.
			_fos = new FileOutputStream(_file, true); 
			_bos = new BufferedOutputStream(_fos);
			TjLog.d("return true-ssd");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			TjLog.d(e.getMessage());
		}
		return false;
	}
	
	public void write(byte[] data,int byteReadCnt) {
		// 버퍼 등록 및 파일 저장
		if(_writeFailed) {
			return;
		}
		try {
			_bos.write(data, 0, byteReadCnt);
		} catch (Exception e) {
			_writeFailed = true;
			e.printStackTrace();
		}
	}
	
	/**
	 * removeFile deletes the temp file unless appendAble is set, which keeps it for a later
	 * resume. After a failed write the temp file is never renamed and is always deleted.
	 */
	public void closeFile(String fileName,boolean removeFile){
		try {
			fileName += _extention;
			// If openFile never succeeded, the streams are null and the exception is caught below;
			// nothing is renamed or deleted.
			try {
				_bos.flush();
			} finally {
				try {
					_bos.close();
				} finally {
					_fos.close();
				}
			}
			if(_file != null){
				if(removeFile == false && _writeFailed == false){
					File target = new File(_folderPath + "/" + fileName);
					if(isInFolder(target)) {
						_file.renameTo(target);
					}
				} else {
					if(_appendAble == false || _writeFailed) {
						_file.delete();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public long getAlreadyRecievedFileSize(String fileName){
		try {
			String tempName = fileName + _extention + ".temp";
			// This also overwrites _file, which closeFile uses, so it should not be called between
			// openFile and closeFile.
			_file = new File(_folderPath + "/" + tempName);
			TjLog.d("getAlreadyRecievedFileSize fileName :" + _folderPath + "/" + fileName);
			if(!isInFolder(_file)) {
				return 0;
			}
			if(_file.exists() == false){
				return 0;
			}
			return _file.length();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	private boolean isInFolder(File file) throws IOException {
		String base = new File(_folderPath + "/").getCanonicalPath();
		// The trailing separator stops a sibling such as "/data/recX" from matching the base
		// "/data/rec".
		if(!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}
}
