/*
 * Holds one table cell's value with an optional color, renderer and editor, each a plain field
 * behind the ITableCell accessors. Only the value is set by the constructor; the other three stay
 * null until their setters run, and getRect always returns null.
 */
package com.garvirel;

import java.awt.Color;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.w3c.dom.css.Rect;

public class TableCell implements ITableCell {
	private static final long serialVersionUID = 3257005436686251056L;

	protected Object _cellValue;

	protected Color _cellColor;

	protected TableCellRenderer _renderer;

	protected TableCellEditor _editor;

	/**
	 * The value is stored as given, null included, with no checks.
	 */
	public TableCell(Object cellValue) {
		this._cellValue = cellValue;
	}

	@Override
	public Object getValue() {
		return _cellValue;
	}

	@Override
	public void setValue(Object aValue) {
		this._cellValue = aValue;
	}

	@Override
	public Color getColor() {
		return _cellColor;
	}

	@Override
	public void setColor(Color aValue) {
		this._cellColor = aValue;
	}

	@Override
	public TableCellRenderer getRenderer() {
		return _renderer;
	}

	@Override
	public void setRenderer(TableCellRenderer renderer) {
		this._renderer = renderer;
	}

	@Override
	public TableCellEditor getEditor() {
		return _editor;
	}

	@Override
	public void setEditor(TableCellEditor editor) {
		this._editor = editor;
	}

	@Override
	public Rect getRect() {
		return null;
	}

}
