/*
 * Shows a label, a text field and an Open button for choosing a single file, with the field
 * prefilled by getUserFile. A chosen file is kept in currDir and its absolute path replaces the
 * field text. getName and setName read and write that field rather than the component's own name.
 */
package com.mineto;

import com.common.IconMaker;
import com.common.ToolButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Box;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FileNamePanel extends JPanel {

	private static final long serialVersionUID = 4121130333765710904L;

	private static final int strut = 5;

	private JTextField _name = new JTextField(getUserFile());
	private File currDir;
	private Component _mainPanel;

	/**
	 * Built from the user.home and file.separator system properties; with home /home/u and
	 * separator '/', it gives "/home/u/keys.ddt".
	 */
	protected String getUserFile() {
		return System.getProperty("user.home")
				+ System.getProperty("file.separator") + "keys.ddt";
	}


	private class OpenButton extends ToolButton {

		private static final long serialVersionUID = 3257282530745988921L;

		public OpenButton() {
			super(IconMaker.getIcon(IconMaker.SAVE_ICON), "Open");
			createMenuItem("Create Key", KeyEvent.VK_1, -1);
		}

		public void runClick() {
			JFileChooser chooser = new JFileChooser();

			// Without an earlier pick, the chooser starts on the default key file rather than on
			// whatever the field currently holds.
			if (currDir != null)
				chooser.setSelectedFile(currDir);
			else
				chooser.setSelectedFile(new File(getUserFile()));

			chooser.setDialogType(JFileChooser.OPEN_DIALOG);
			chooser.setMultiSelectionEnabled(false);
			int returnVal = chooser.showOpenDialog(_mainPanel);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				currDir = chooser.getSelectedFile();
				_name.setText(currDir.getAbsolutePath());
			}
		}
	}

	public String getName() {
		return _name.getText();
	}
	
	public void setName(String name) {
		_name.setText(name);
	}
	
	public FileNamePanel(Component mainPanel, String label) {
		_mainPanel = mainPanel;
		setLayout(new BorderLayout());
		Box bh = Box.createHorizontalBox();

		bh.add(Box.createHorizontalStrut(10));
		bh.add(new JLabel(label));
		bh.add(Box.createHorizontalStrut(strut));
		bh.add(_name);
		bh.add(Box.createHorizontalStrut(strut));
		bh.add(new OpenButton());
		bh.add(Box.createHorizontalStrut(10));

		add(bh, BorderLayout.CENTER);
	}

}
