/*
 * Streams a local file out in chunks: openFile opens the given path, readBuff fills a caller
 * buffer from it, and closeFile releases the stream.
 */
package kr.tj.commonModules.packet.file;

import java.io.File;
import java.io.FileInputStream;

public class SendFilePacket {
	FileInputStream _fis;
	File _file;
	
	String _folderPath;
	
	public SendFilePacket(String folderPath) 
	{
		_folderPath = folderPath;
	}
	
	public boolean openFile(String filePath)
	{		
		try
		{
			_file = new File(filePath);	
			_fis = new FileInputStream(_file);	
			
			return true;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}	
	
	public int readBuff(byte[] buff)
	{		
		try { 
			
			// Returns the byte count read, -1 at end of file, and 0 when reading throws.
			return _fis.read(buff);
					
		} catch(Exception e) {
			return 0;
		}
	}	
	
	public void closeFile()
	{		
		try
		{			
			_fis.close();
					
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}	

}
