/*
 * A cell renderer that shows a file path in a label with a "..." button at its east edge. The same
 * panel instance is returned for every cell, so each getTableCellRendererComponent call overwrites
 * the label text with that cell's value before the table paints it. The button opens a file
 * chooser parented to this panel and copies the chosen absolute path into the label.
 */
package com.garvirel;

import com.common.ToolButton;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class FileNameCellRenderer  extends JPanel  implements TableCellRenderer {
	
	private class LoadButton extends ToolButton {			
		private static final long serialVersionUID = 3258417222551614774L;

		public LoadButton() {        
			super("...");
			setSize(6, 6);
		}
		
		
		public void runClick() {
			JFileChooser chooser = new JFileChooser();
			chooser.setDialogType(JFileChooser.OPEN_DIALOG);
			int returnVal = chooser.showOpenDialog(FileNameCellRenderer.this);
			if (returnVal == JFileChooser.APPROVE_OPTION) 
				_fname.setText(chooser.getSelectedFile().getAbsolutePath());
		}
	}
		
	private JLabel _fname = new JLabel();
	
	private static final long serialVersionUID = 3258135760476845874L;

	public FileNameCellRenderer() {			
		setLayout(new BorderLayout());
		add(_fname, BorderLayout.CENTER);
		add(new FileNameCellRenderer.LoadButton(), BorderLayout.EAST);				
	}
	
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {			
		// The cast requires the cell value to be a String or null; any other type throws
		// ClassCastException.
		_fname.setText((String) value);
		if(isSelected) _fname.setBackground(table.getSelectionBackground());
		return this;
	}
}
