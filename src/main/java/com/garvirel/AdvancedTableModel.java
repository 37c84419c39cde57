package com.garvirel;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Table model over a panel's live row list. Column 0 shows the row's number from 1, column c > 0
 * shows value c - 1 of the row. The panels change the list themselves and call repaintShow, so
 * the model keeps no copy and fires no events.
 */
public class AdvancedTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 3977585822105548084L;

	private ArrayList<ITableRow> _rows;

	private String _columnNames[];

	private JTable _table;

	public AdvancedTableModel(ArrayList<ITableRow> rows, String[] columnNames) {
		_rows = rows;
		_columnNames = columnNames;
	}

	public void setTable(JTable table) {
		_table = table;
	}

	/**
	 * @return index into rows of the table's row viewRow
	 */
	public int getTrueIndexOf(int viewRow) {
		return _table.convertRowIndexToModel(viewRow);
	}

	public int getRowCount() {
		return _rows.size();
	}

	public int getColumnCount() {
		return _columnNames.length;
	}

	public String getColumnName(int column) {
		return _columnNames[column];
	}

	public Object getValueAt(int row, int column) {
		if (column == 0)
			return Integer.valueOf(row + 1);
		return _rows.get(row).getValueAt(column - 1);
	}
}
