package com.garvirel;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.w3c.dom.css.Rect;

public interface ITableRow extends Serializable {
    /**
     * get the cells of the row
     * @return ArrayList of ITableCell
     */
    public ArrayList getCells();

    /**
     * set the cells of the row
     * @param cells ArrayList of ITableCell
     */
    public void setCells(ArrayList cells);

    /**
     * get cell value
     * @param column int
     * @return Object
     */
    public Object getValueAt(int column);

    /**
     * set the cell value
     * @param Object for the received value
     * @param column int
     */
    public void setValueAt(Object value, int column);

    /**
     * get the header value
     * @return int
     */
    public int getHeader();

    /**
     * get the footer value
     * @return int
     */
    public int getFooter();

    /**
     * set the cell header
     * @param header int
     */
    public void setHeader(int header);

    /**
     * set the cell footer
     * @param footer int
     */
    public void setFooter(int footer);

    /**
     * set color for row
     * @param color Color
     */
    public void setRowColor(Color color);

    /**
     *
     * @param row  Object
     * @return int
     */
    public int compareRows(Object row);

    public Color getColorAt(int col);

    public void setColorAt(Color col, int col2);

    public TableCellRenderer getRendererAt(int col);

    public TableCellEditor getEditorAt(int col);

	public Rect getRectAt(int col);
}
