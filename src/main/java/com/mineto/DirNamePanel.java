/*
 * Shows a label, a text field holding a directory path and, depending on the constructor, an Open
 * button for picking a directory. A pick stores the directory in currDir, writes its absolute path
 * into the field and passes that path to the ICryptDialog's setDestPaths. setCurrDir sets the same
 * two values without that callback. getName and setName override the component's own name methods
 * to read and write the field instead.
 */
package com.mineto;

import com.common.IconMaker;
import com.common.ToolButton;
import com.selbenor.ICryptDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.Box;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DirNamePanel extends JPanel {
	
	private static final long serialVersionUID = 3616447916827490353L;

	private static final int strut = 5;

	private JTextField _name = new JTextField();
	private File currDir;

	private ICryptDialog _mainPanel;

	private Component _owner;

	private class OpenButton extends ToolButton {
		private static final long serialVersionUID = 3256440326414873651L;


		public OpenButton() {
			super(IconMaker.getIcon(IconMaker.SAVE_ICON), "Open");
		}

		public void runClick() {
			JFileChooser chooser = new JFileChooser();

			if (currDir != null)
				chooser.setSelectedFile(currDir);

			// Only directories can be chosen; when currDir is already set, the chooser starts from
			// it.
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			chooser.setMultiSelectionEnabled(false);
			int returnVal = chooser.showDialog(_owner, "Select");
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				currDir = chooser.getSelectedFile();
				_name.setText(currDir.getAbsolutePath());
				_mainPanel.setDestPaths(currDir.getAbsolutePath());
			}
		}
	}

	public File getCurrDir() {
		return currDir;
	}

	public void setCurrDir(File currDir) {
		this.currDir = currDir;
		_name.setText(currDir.getAbsolutePath());
	}

	
	public String getName() {
		return _name.getText();
	}
	
	public void setName(String name) {
		_name.setText(name);
	}
	
	/**
	 * The ICryptDialog is also cast to Component to serve as the chooser's parent, so it must be a
	 * Component or this constructor throws ClassCastException.
	 */
	public DirNamePanel(ICryptDialog mainPanel, String label) {
		_mainPanel = mainPanel;
		_owner = (Component)mainPanel;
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

	/**
	 * With canLoad false no Open button is added and the field is read-only, so the path changes
	 * only through setCurrDir or setName.
	 */
	public DirNamePanel(ICryptDialog mainPanel, String label, boolean canLoad) {
		_mainPanel = mainPanel;
		setLayout(new BorderLayout());
		Box bh = Box.createHorizontalBox();

		bh.add(Box.createHorizontalStrut(10));
		bh.add(new JLabel(label));
		bh.add(Box.createHorizontalStrut(strut));
		bh.add(_name);
		bh.add(Box.createHorizontalStrut(strut));
		if (canLoad)
			bh.add(new OpenButton());
		else
			_name.setEditable(false);
		bh.add(Box.createHorizontalStrut(10));
		

		add(bh, BorderLayout.CENTER);

	}


}
