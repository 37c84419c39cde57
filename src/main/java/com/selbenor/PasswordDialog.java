/*
 * Modal dialog with a single text field for a password. The constructor lays out the field and
 * buttons, then blocks in setVisible until a button disposes the dialog. OK sets isSaved before
 * closing; Close only closes. The caller then checks isSaved() and reads getPassword(). That
 * method returns the field's text whichever button was used, because disposing the window leaves
 * the field object and its text in place.
 */
package com.selbenor;

import com.common.IconMaker;
import com.common.PositionUtilities;
import com.common.ToolButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class PasswordDialog extends JDialog {
	private static final long serialVersionUID = 3258133552712594228L;
	private boolean isSaved = false;

	/**
	 * A plain JTextField, so the typed characters are shown on screen and getPassword returns a
	 * String.
	 */
	private JTextField _password = new JTextField();
	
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
			// Leaves isSaved false, which is how callers tell Close from OK.
			dispose();
		}
	}

	private JPanel getButtonPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		panel.add(new OKButton());
		panel.add(new CancelButton());
		panel.setBorder(BorderFactory.createEtchedBorder());
		return panel;
	}

	private JPanel getMainPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(_password, BorderLayout.CENTER);
		panel.setBorder(BorderFactory.createEtchedBorder());
		return panel;
	}

	public PasswordDialog(Component owner) {
		// The owner's window must be a Frame, or the cast throws.
		super((Frame) SwingUtilities.getWindowAncestor(owner), true);
		setTitle("Please enter password");
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
		getContentPane().add(getMainPanel(), BorderLayout.CENTER);
		setSize(300, 100);
		PositionUtilities.setCentered(this);
		setVisible(true);
	}

	public boolean isSaved() {
		return isSaved;
	}
	public String getPassword() {
		return _password.getText();
	}
}
