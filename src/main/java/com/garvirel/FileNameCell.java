package com.garvirel;

import java.io.File;

public class FileNameCell  extends TableCell {	
	private static final long serialVersionUID = 3257005436753492019L;

	private String _fileName = "";
	
	private String _filePath = "";	
	
	private boolean _isEncrypted = false;
	public boolean isEncrypted() {
		return _isEncrypted;
	}
	public void setEncrypted(boolean isEncrypted) {
		this._isEncrypted = isEncrypted;
	}

	/**
	 * Constructor 
	 * @param cellValue  fully qualified filename
	 */
	public FileNameCell(Object cellValue) {
		super(cellValue);		
		setNames(cellValue);
	}
	
	
	private void setNames(Object cellValue) {
		_filePath = cellValue.toString();
		try {
			int pos = _filePath.lastIndexOf(File.separatorChar);
			_fileName = _filePath.substring(pos+1);
			_filePath = _filePath.substring(0, pos+1);			
		}
		catch(Exception exc) {
			exc.printStackTrace();
		}		
	}
	
	
	/**
	 * set Value of Cell
	 * @param   aValue  fully qualified filename
	 */
	public void setValue(Object aValue) {
		_cellValue = aValue;
		setNames(aValue);
	}
		
	
	/**
	 * @return filename part as string
	 */	
	public String getFileName() {
		return _fileName;
	}
	
	
	/**
	 * @return path part  of fully qualified filename
	 */	
	public String getFilePath() {
		return _filePath;
	}
}
