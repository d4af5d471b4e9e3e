/*
 * Collects DataRows under keys 0, 1, 2 in the order added, because addRow uses the current size as
 * the next key.
 */
package kr.tj.commonModules.xmlparse;

import android.util.SparseArray;

public class DataTable {
	private SparseArray<DataRow> _rows = null;
	
	public DataTable() {
		_rows = new SparseArray<DataRow>();
	}
	
	public SparseArray<DataRow> get_rows() {
		return _rows;
	}
	
	public void addRow(DataRow row){
		int nIdx = _rows.size();
		_rows.append(nIdx, row);
	}

	
}
