/*
 * A table cell editor that lets the user type a file path or pick one with a load button that
 * opens a file chooser. The text field passed to DefaultCellEditor still supplies the committed
 * value. The button only writes the chosen absolute path into that field, so a cancelled dialog
 * leaves the text as it was.
 */
package com.garvirel;

import com.common.IconMaker;
import com.common.ToolButton;

import java.awt.BorderLayout;

import javax.swing.DefaultCellEditor;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FileNameCellEditor  extends DefaultCellEditor {	
	private static final long serialVersionUID = 3690199832396640311L;

	/**
	 * Child load button
	 */
	private class LoadButton extends ToolButton {
		private static final long serialVersionUID = 3616444605441323058L;
		
		public LoadButton() {        
			super(IconMaker.getIcon(IconMaker.LOAD_ICON), "Load");	                		
		}
		
		
		public void runClick() {
			JFileChooser chooser = new JFileChooser();
			chooser.setDialogType(JFileChooser.OPEN_DIALOG);
			int returnVal = chooser.showOpenDialog(null);
			if (returnVal == JFileChooser.APPROVE_OPTION) 
				_fname.setText(chooser.getSelectedFile().getAbsolutePath());			
		}
	}
	
	private JTextField _fname;
	private ToolButton _button = new LoadButton();
	private JPanel _panel = new JPanel();
			
	
	/**
	 * Constructor
	 */
	public FileNameCellEditor() {        
		super(new JTextField());
		
		_fname = (JTextField) getComponent();
		_panel.setLayout(new BorderLayout());
		_button.setSize(6, 6);
		_panel.add(_fname, BorderLayout.CENTER);
		_panel.add(_button, BorderLayout.EAST);
		// The protected editorComponent now points at the panel, so the table shows the field and
		// button together. The superclass's delegate is still wired to the text field.
		editorComponent = _panel;
	}		
}
