package com.garvirel;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.w3c.dom.css.Rect;

public interface ITableCell extends Serializable {
    /**
     * get the value
     * @return Object for the received value
     */
    public Object getValue();

    /**
     * set the cell value
     * @param Object for the received value
     */
    public void setValue(Object value);

    /**
     * get the cell color
     * @return Color
     */
    public Color getColor();

    /**
     * set the color of the cell
     * @param Color
     */
    public void setColor(Color color);

    /**
     * get the render
     * @return TableCellRenderer for the cell value
     */
    public TableCellRenderer getRenderer();

    /**
     * set the render
     * @param TableCellRenderer for the cell value
     */
    public void setRenderer(TableCellRenderer renderer);

    /**
     * get the editor
     * @return TableCellEditor for the cell value
     */
    public TableCellEditor getEditor();

    /**
     * set the editor
     * @param TableCellEditor for the cell value
     */
    public void setEditor(TableCellEditor editor);

	public Rect getRect();
}
