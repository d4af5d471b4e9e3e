/*
 * Collects DataRows in a SparseArray keyed 0, 1, 2… in addRow call order, using the current size
 * as the next key.
 */
package kr.tj.m20_realmasterassist.xmlparse;

import android.util.SparseArray;

public class DataTable {

	private SparseArray<DataRow> _rows = null;
	
	public DataTable() {
		_rows = new SparseArray<DataRow>();
	}
	
	public SparseArray<DataRow> get_rows() {
		return _rows;
	}
	
	public void addRow(DataRow row) {
		int rowCnt = _rows.size();
		_rows.append(rowCnt, row);
	}
}
