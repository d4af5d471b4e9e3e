/*
 * Pairs a folder name with a count and a list number, all kept as strings exactly as passed, so a
 * caller must parse count or listNo itself before doing arithmetic.
 */
package kr.tj.commonModules.data;

public class LoveSongFolderData {
	
	private String _folderName;
	private String _count;
	private String _listNo;
	
	public LoveSongFolderData(String foldername, String count, String listNo) {
		setFolderName(foldername);
		setCount(count);
		setListNo(listNo);
	}
	
	public String getFolderName() {
		return _folderName;
	}
	
	public void setFolderName(String folderName) {
		this._folderName = folderName;
	}

	public String getCount() {
		return _count;
	}
	
	public void setCount(String count) {
		this._count = count;
	}

	public String getListNo() {
		return _listNo;
	}
	
	public void setListNo(String listNo) {
		this._listNo = listNo;
	}
}
