/*
 * Models a table row as an ordered list of ITableCell objects, where column index i means list
 * position i. Each per-column getter and setter forwards to the cell at that position, and
 * setRowColor writes one color into every cell. Header, footer and comparison keep no state:
 * getters and compareRows return 0, and setters discard their argument.
 */
package com.garvirel;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.w3c.dom.css.Rect;

public class TableRow implements ITableRow {
	private static final long serialVersionUID = 3258689918581748019L;

	/**
	 * Starts empty, so a per-column call such as getValueAt(0) on a new row throws
	 * IndexOutOfBoundsException.
	 */
	protected ArrayList<ITableCell> _cells = new ArrayList<ITableCell>();

	@Override
	public ArrayList getCells() {

		return _cells;
	}

	@Override
	public void setCells(ArrayList cells) {
		this._cells = cells;

	}

	@Override
	public Object getValueAt(int columnIndex) {
		return _cells.get(columnIndex).getValue();
	}

	@Override
	public void setValueAt(Object aValue, int columnIndex) {
		_cells.get(columnIndex).setValue(aValue);
	}

	@Override
	public int getHeader() {
		return 0;
	}

	@Override
	public int getFooter() {
		return 0;
	}

	@Override
	public void setHeader(int val) {
	}

	@Override
	public void setFooter(int val) {

	}

	@Override
	public void setRowColor(Color val) {
		for (int i = 0; i < _cells.size(); i++)
			_cells.get(i).setColor(val);
	}

	@Override
	public int compareRows(Object arg0) {
		return 0;
	}

	@Override
	public Color getColorAt(int columnIndex) {
		return _cells.get(columnIndex).getColor();
	}

	@Override
	public void setColorAt(Color aValue, int columnIndex) {
		_cells.get(columnIndex).setColor(aValue);
	}

	@Override
	public TableCellRenderer getRendererAt(int columnIndex) {
		return _cells.get(columnIndex).getRenderer();
	}

	@Override
	public TableCellEditor getEditorAt(int columnIndex) {
		return _cells.get(columnIndex).getEditor();
	}

	@Override
	public Rect getRectAt(int columnIndex) {
		return null;
	}

}
