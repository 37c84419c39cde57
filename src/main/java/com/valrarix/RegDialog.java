/*
 * A modal dialog that asks the user to choose a key file through a file-name panel, with OK and
 * Cancel buttons. Because the dialog is modal, setVisible(true) at the end of the constructor
 * blocks until the dialog is closed, so the constructor returns only after the user has answered.
 * Callers then read isSaved and getKeyFileName.
 */
package com.valrarix;

import com.common.IconMaker;
import com.common.PositionUtilities;
import com.common.ToolButton;
import com.mineto.FileNamePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class RegDialog  extends JDialog {
	private static final long serialVersionUID = 3904964161657451315L;
		
	private boolean isSaved = false;
	private FileNamePanel _fname = new FileNamePanel(this, "Key file      ");
	
	
	/**
	 * button OK
	 */
	private class OKButton extends ToolButton {
		private static final long serialVersionUID = 3762816008473555506L;

		public OKButton() {
			super("OK", IconMaker.getIcon(IconMaker.OK_ICON));
		}
		
		
		public void runClick() {
			
			// Only OK sets the flag; Cancel or closing the window leaves it false.
			isSaved = true;
			dispose();
		}
	}
	
	
	/**
	 * button "Cancel"
	 */
	private class CancelButton extends ToolButton {
		private static final long serialVersionUID = 3258131362279076150L;

		public CancelButton() {
			super("Cancel", IconMaker.getIcon(IconMaker.DEFAULT_ICON));
		}
		
		
		public void runClick() {
			dispose();
		}
	}
	
	
	/**
	 * panel contains OK_button and CANCEL_button
	 */
	private JPanel getButtonPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		panel.add(new OKButton());		
		panel.add(new CancelButton());
		panel.setBorder(BorderFactory.createEtchedBorder());
		return panel;
	}
	
	
	/**
	 * Registration panel, contains the key-file name panel
	 */
	private JPanel getMainPanel() {
		JPanel panel = new JPanel();		
		panel.setLayout(new BorderLayout());		
		Box bv = Box.createVerticalBox();		
		bv.add(Box.createVerticalStrut(5));
		bv.add(_fname);
		bv.add(Box.createVerticalStrut(5));		
		panel.add(bv, BorderLayout.CENTER);		
		panel.setBorder(BorderFactory.createEtchedBorder());
		return panel;
	}
	
	
	/**
	 * Registration dialog constructor
	 * @param mainPan   component inside the parent window
	 */
	public RegDialog(Component mainPan) {
		// The cast requires the window containing mainPan to be a Frame; a dialog ancestor throws
		// ClassCastException.
		super((Frame) SwingUtilities.getWindowAncestor(mainPan), true);
		setTitle("Please Select a key-file !");
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
		getContentPane().add(getMainPanel(), BorderLayout.CENTER);
		setSize(600, 110);
		PositionUtilities.setCentered(this);
		_fname.setName("");
		setVisible(true);
	}
	
	
	/**
	 * @return Is pressed OK button
	 */
	public boolean isSaved() {
		return isSaved;
	}
	
	
	/**
	 * @return Name of chosen key-file
	 */
	public String getKeyFileName() {
		// The name is returned even after Cancel, so callers must check isSaved first.
		return _fname.getName();
	}
}
