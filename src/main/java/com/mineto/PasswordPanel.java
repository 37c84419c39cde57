/*
 * Builds one row holding a label and a password field, with 10-pixel margins at both ends and a
 * 5-pixel gap between them. getPassword returns the field's characters as a fresh array, which the
 * caller may wipe after use.
 */
package com.mineto;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class PasswordPanel extends JPanel {
	private static final long serialVersionUID = 3544953246872450099L;
	private static final int strut = 5;
	private JPasswordField _password = new JPasswordField();

	public PasswordPanel(String label) {
		setLayout(new BorderLayout());
		Box bh = Box.createHorizontalBox();
		bh.add(Box.createHorizontalStrut(10));
		bh.add(new JLabel(label));
		bh.add(Box.createHorizontalStrut(strut));
		bh.add(_password);
		bh.add(Box.createHorizontalStrut(10));
		add(bh, BorderLayout.CENTER);
	}

	public char[] getPassword() {
		return _password.getPassword();
	}

}
