/*
 * A table cell that holds a Date and returns that Date's default toString text as its value.
 */
package com.garvirel;

import java.util.Date;

public class DateTimeCell  extends TableCell {
	private static final long serialVersionUID = 3833467322911439152L;

	public DateTimeCell(Object cellValue) {
		super(cellValue);			
	}
	
	
	public Object getValue() {
		return ((Date) _cellValue).toString();
	}
}
