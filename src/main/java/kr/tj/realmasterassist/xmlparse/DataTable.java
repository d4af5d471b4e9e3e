/*
 * Keeps DataRow objects in insertion order under consecutive integer keys starting at 0.
 */
package kr.tj.realmasterassist.xmlparse;

import android.util.SparseArray;

public class DataTable {
    private SparseArray<DataRow> _rows = null;

    public SparseArray<DataRow> get_rows() {
        return _rows;
    }

    public DataTable() {
        _rows = new SparseArray<DataRow>();
    }

    public void addRow(DataRow dr) {
        // The current size becomes the key, so the third row added gets key 2.
        int idx = _rows.size();
        _rows.append(idx, dr);
    }
}
