/*
 * Modal dialog showing editable text in a scrolling area, in either an edit layout or a save
 * layout. The edit layout has OK, Save and Close. The save layout drops OK, switches the text to
 * Courier New 14, and is wider. OK sets isSaved and closes; Save writes the text to a chosen file
 * and closes only on success; Close just closes. Both constructors block in setVisible; callers
 * then read isSaved() and take the text area from getText().
 */
package com.selbenor;

import com.common.IconMaker;
import com.common.PositionUtilities;
import com.common.ToolButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class TextEditDialog extends JDialog {
	private static final long serialVersionUID = 3258131340838123829L;
	/**
	 * Values for dlgType. The three-argument constructor leaves _dlgType at EDIT_DIALOG.
	 */
	public static final int EDIT_DIALOG=0;
	public static final int SAVE_DIALOG=1;
	private JTextArea _text = new JTextArea();
	private boolean isSaved = false;
	/**
	 * Must be set before getButtonPanel runs, as the four-argument constructor does, because the
	 * buttons and the font are chosen there.
	 */
	private int _dlgType=EDIT_DIALOG;

	private class OKButton extends ToolButton {
		private static final long serialVersionUID = 3762816008473555506L;

		public OKButton() {
			super("OK", IconMaker.getIcon(IconMaker.OK_ICON));
		}

		public void runClick() {
			isSaved = true;
			dispose();
		}
	}
	
	private class CancelButton extends ToolButton {
		private static final long serialVersionUID = 3258131362279076150L;

		public CancelButton() {
			super("Close", IconMaker.getIcon(IconMaker.DEFAULT_ICON));
		}

		public void runClick() {
			dispose();
		}
	}
	
	private class SaveButton extends ToolButton {
		private static final long serialVersionUID = 3618983377722816822L;

		public SaveButton() {
			super("Save", IconMaker.getIcon(IconMaker.SAVE_ICON));
		}
		
		/**
		 * The dialog is closed only when the chooser is approved and the file is written. Save
		 * never sets isSaved.
		 */
		public void runClick() {
	    JFileChooser chooser = new JFileChooser();
        // showSaveDialog replaces this type, so the user sees a save chooser.
        chooser.setDialogType(JFileChooser.OPEN_DIALOG);
        // A relative name, so the chooser suggests mailLogs.txt in its current directory.
        chooser.setSelectedFile(new File("mailLogs.txt"));
        int returnVal = chooser.showSaveDialog(TextEditDialog.this);
        if(returnVal == JFileChooser.APPROVE_OPTION && setFileContent(chooser.getSelectedFile())) {
        	dispose();
        }
	  }
	}

	
 /**
  * Overwrites fitem with the text in the platform default charset. An I/O error is shown and
  * false returned, so the caller keeps the dialog and its text.
  */
 private boolean setFileContent(File fitem) {
	
	try {
		// Opening the stream creates or truncates the file. fout is closed in finally even if the
		// write fails; closing it again after buf.close() does nothing more.
		FileOutputStream fout = new FileOutputStream(fitem);
		BufferedWriter buf = new BufferedWriter(new OutputStreamWriter(fout));
		try {
			buf.write(_text.getText()); 
		    buf.flush(); buf.close();
		    return true;
		} finally {
			fout.close();
		}
	} catch (IOException e) {
		// Any IOException from opening, writing or closing ends up here. This includes one thrown
		// by the close in finally, which then replaces the pending return true with false.
		e.printStackTrace();
		JOptionPane.showMessageDialog(this, e.getMessage(), "Error ! ", JOptionPane.ERROR_MESSAGE);
	}
	return false;
  }
  
  public JTextArea getText() {
	  return _text;
  }
  private JPanel getButtonPanel() {
	  JPanel panel = new JPanel();
	  panel.setLayout(new FlowLayout());
	 // Any type other than EDIT_DIALOG gets the save layout.
	 if(_dlgType==EDIT_DIALOG )
	    panel.add(new OKButton());
	 else
	   _text.setFont(new Font("Courier New", Font.PLAIN, 14));
	 
	 panel.add(new SaveButton()); 
	 panel.add(new CancelButton());
	 
	 panel.setBorder(BorderFactory.createEtchedBorder());
	 return panel;
  }
 private JPanel getMainPanel() {
	 JPanel panel = new JPanel();
	 panel.setLayout(new BorderLayout());
    panel.add(new JScrollPane(_text),BorderLayout.CENTER);
	 panel.setBorder(BorderFactory.createEtchedBorder());
	 return panel;
 }
 
 /**
  * _dlgType stays EDIT_DIALOG here, but the size is 400x300, smaller than the 400x500 the
  * four-argument constructor gives an edit dialog.
  */
 public TextEditDialog(Component owner, String title, String editText ) {
	 super((Frame) SwingUtilities.getWindowAncestor(owner), true);
	 setTitle(title);
	 _text.setText(editText);
	 getContentPane().setLayout(new BorderLayout());
	 getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
	 getContentPane().add(getMainPanel(), BorderLayout.CENTER); 
	 setSize(400, 300);
	 PositionUtilities.setCentered(this);
	 setVisible(true);
 }
 
 public TextEditDialog(Component owner, String title, String editText, int dlgType ) {
	 super((Frame) SwingUtilities.getWindowAncestor(owner), true);
	 _dlgType=dlgType;
	 setTitle(title);
	 _text.setText(editText);
	 getContentPane().setLayout(new BorderLayout());
	 getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
	 getContentPane().add(getMainPanel(), BorderLayout.CENTER); 
	 if(_dlgType==EDIT_DIALOG )
	    setSize(400, 500);
	 else 
		setSize(780, 500);
	 PositionUtilities.setCentered(this);
	 setVisible(true);
 }
 
 
 public boolean isSaved() {
	 return isSaved;
 }

}
