/*
 * Receives a file in pieces into a folder, writing to a name plus extension plus .temp file and
 * renaming it only when the transfer ends cleanly. A caller can ask getAlreadyRecievedFileSize for
 * the temp length to resume from, pass that length to openFile, feed chunks to write, then finish
 * with closeFile. The instance keeps _file and the two streams between these calls, so openFile
 * must succeed before write or closeFile. isInFolder checks each temp and destination path against
 * names that resolve outside _folderPath.
 */
package kr.tj.commonModules.packet.file;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.tj.commonModules.TjLog.TjLog;

public class RevFilePacket {
	FileOutputStream _fos;
	BufferedOutputStream _bos;
	File _file;
	/**
	 * Set by write when a chunk throws and cleared by each openFile; closeFile turns it into an
	 * error result even if the caller passed isError false.
	 */
	boolean _writeFailed;
	
	String _folderPath;
	boolean _appendAble;
	String _extention;
	
	public RevFilePacket(String folderPath)
	{
		this(folderPath, "");
	}

	public RevFilePacket(String folderPath, String extension)
	{
		this(folderPath, extension, false);
	}
	
	public RevFilePacket(String folderPath, String extension, boolean appendAble)
	{
		_folderPath = folderPath;
		_extention = extension;
		_appendAble = appendAble;	
	}
	
	public boolean openFile(String fileName, int recievedFileLen)
	{		
		try
		{
			fileName = String.format("%s%s.temp", fileName, _extention);
			
			File folder = new File(_folderPath);
			_file = new File(_folderPath+"/"+fileName);	
			TjLog.d("fileName :"+_folderPath+"/"+fileName);
			if(!isInFolder(_file)) {
				TjLog.d("false 0");
				return false; }
			if(!folder.exists()) {
				folder.mkdirs(); }
			
			// A positive length means resume: the temp file must already exist with exactly that
			// many bytes, otherwise the call refuses rather than append onto a mismatched file.
			// Zero or less starts over with an empty file.
			if(recievedFileLen > 0){
				if(!_file.exists()) { 
					TjLog.d("false 1");
					return false; }
				if(_file.length() != recievedFileLen) { 
					TjLog.d("false 2:"+_file.length()+"|"+recievedFileLen);
					return false; }
			} else {
				if(_file.exists()) {
					_file.delete(); }
				_file.createNewFile();
			}
			
			_writeFailed = false;
			// Opened in append mode so resumed data lands after the bytes already on disk.
			_fos = new FileOutputStream(_file, true);	
			_bos = new BufferedOutputStream(_fos);	
			TjLog.d("return true-ssd");
			return true;
		}
		catch(Exception e) {
			e.printStackTrace();
			TjLog.d(e.getMessage());
		}
		return false;
	}	
	
	public void write(byte[] buff, int sRecieveSize)
	{		
		try { 
			_bos.write(buff, 0, sRecieveSize);
		} catch(Exception e) {
			e.printStackTrace();
			_writeFailed = true;
		}
		
	}	
	
	/**
	 * On success the temp file becomes fileName plus the extension. On error it is kept only when
	 * _appendAble and no write failed, so a later openFile can resume it.
	 */
	public void closeFile(String fileName, boolean isError)
	{		
		try
		{
			fileName = String.format("%s%s", fileName, _extention);
			if(_writeFailed) {
				isError = true; }
			
			try {
				_bos.flush();
			} catch(IOException e) {
				e.printStackTrace();
				isError = true;
			}
			try {
				_bos.close();
			} catch(IOException e) {
				e.printStackTrace();
				isError = true;
			}
			_fos.close();
					
			if(_file != null) {
				if(!isError) {
					File dest = new File(_folderPath+"/"+fileName);
					if(isInFolder(dest)) {
						_file.renameTo(dest);
					}
				} else {
					if(!_appendAble || _writeFailed) {
						_file.delete();
					}
				}
			}
								
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}	
	
	public long getAlreadyRecievedFileSize(String fileName) {
		
		try
		{
			String tempFileName = String.format("%s%s.temp", fileName, _extention);
			
			_file = new File(_folderPath+"/"+tempFileName);
			
			TjLog.d("getAlreadyRecievedFileSize fileName :"+_folderPath+"/"+fileName);

			if(!isInFolder(_file))
				return 0L;

			if(_file.exists())
				return _file.length();
			else
				return 0L;

		} catch(Exception e) {
			
			e.printStackTrace();
			return 0L;
		}

	}

	private boolean isInFolder(File file) throws IOException {
		// The trailing separator stops a sibling such as /data/revOther from matching base
		// /data/rev; a name like ../x resolves to /data/x.temp and is rejected.
		String base = new File(_folderPath + "/").getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

}
