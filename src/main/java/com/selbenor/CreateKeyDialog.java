/*
 * Modal dialog that lets the user choose a cipher algorithm and enter a description, and produces
 * key material for that choice. On OK, the password-based entry takes its key from a
 * PasswordDialog, while any other entry asks CipherUtility.getKey for one; _result and isSaved are
 * set before the dialog closes. Because the constructor shows the dialog modally, callers read
 * isSaved, getResult, getAlgorithm and getDescription after it returns.
 */
package com.selbenor;

import com.CipherUtility;
import com.common.IconMaker;
import com.common.PositionUtilities;
import com.common.ToolButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.security.NoSuchAlgorithmException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class CreateKeyDialog extends JDialog {
	private static final long serialVersionUID = 4121136943854859059L;
	/**
	 * Stays false unless OK completes; Close, a cancelled password prompt and an algorithm error
	 * all leave it false.
	 */
	private boolean isSaved = false;
	private Component _owner;
	private int _dlgType=0;
	private AlgCombo _algorithms = new AlgCombo();
	private JTextField _description = new JTextField();
	private String _result;
	private class OKButton extends ToolButton {
		private static final long serialVersionUID = 3762816008473555506L;

		public OKButton() {
			super("OK", IconMaker.getIcon(IconMaker.OK_ICON));
		}

		public void runClick() {
			// The match is against the exact combo entry; this algorithm takes the entered
			// password as its key instead of a generated one.
			if (_algorithms.getSelectedItem().equals("PBEWithMD5AndDES")) {
				// password-based algorithm: the key is the entered password
				PasswordDialog passDlg = new PasswordDialog(CreateKeyDialog.this);
				// A cancelled password dialog closes this dialog unsaved and leaves _result
				// untouched.
				if (!passDlg.isSaved()) {
					isSaved = false;
					dispose();
					return;
				}
				_result = passDlg.getPassword();
			} else
				try {
					_result = CipherUtility.getKey((String)_algorithms
							.getSelectedItem());
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(_owner, e.getClass()
							.getName(), "Error", JOptionPane.ERROR_MESSAGE);
					isSaved = false;
					dispose();
					return;
				}
			// Reached only when a password or a generated key was obtained.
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

	public boolean isSaved() {
    	return isSaved;
    }

    public String getAlgorithm() {
    	return (String) _algorithms.getSelectedItem();
    }

    public String getDescription() {
    	return  _description.getText();
    }

    public String getResult() {
    	return _result;
    }
	
	/**
	 * Fixed list of algorithm names handed to CipherUtility.getKey; the first entry, AES, is
	 * selected when the combo is filled.
	 */
	private class AlgCombo extends JComboBox {
		private static final long serialVersionUID = 3257002138151564089L;

		public AlgCombo() {
			this.addItem("AES");
			this.addItem("Blowfish");
			this.addItem("DES");
			this.addItem("DESede");
			this.addItem("PBEWithMD5AndDES");
			this.addItem("RC2");
			this.addItem("RC4");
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
		Box bv = Box.createVerticalBox();
		bv.add(new JLabel("    Algorithm    "));
		bv.add(Box.createVerticalStrut(12));

		bv.add(new JLabel("    Description  "));

		Box bh = Box.createHorizontalBox();
		bh.add(bv);

		bv = Box.createVerticalBox();
		bv.add(Box.createVerticalStrut(5));

		bv.add(_algorithms);
		bv.add(Box.createVerticalStrut(5));
		bv.add(_description);
		bh.add(bv);
		// This strut still lands below the description field, because bv is the same Box that was
		// just placed in bh.
		bv.add(Box.createVerticalStrut(5));

		panel.add(bh, BorderLayout.CENTER);
		
		panel.setBorder(BorderFactory.createEtchedBorder());
		return panel;
	}

	
	public CreateKeyDialog(Component owner, String title) 
	{
		// As in the other dialogs, the owner's window ancestor must be a Frame, or the owner must
		// have no window.
		super((Frame) SwingUtilities.getWindowAncestor(owner), true);
		_owner=owner;
		this.setTitle(title);
		
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
		this.getContentPane().add(getMainPanel(), BorderLayout.CENTER);
		this.setSize(400, 140);
		PositionUtilities.setCentered(this);
		this.setVisible(true);
	}

}
