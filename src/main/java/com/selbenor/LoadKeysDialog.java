/*
 * Modal dialog that asks for a key file and a password, then runs a KeyProcessThread over the
 * given key rows and shows its progress. The constructor prefills the file name, starts a 100 ms
 * timer that polls the thread once OK has created it, and blocks in setVisible. OK records the
 * name and password and starts the thread in the isUpload mode. The dialog stays open until exit()
 * is called, and exit() closes it only when isSaved is true. Cancel clears isSaved and closes;
 * callers then read isSaved(), the key file and the password.
 */
package com.selbenor;

import com.KeyProcessThread;
import com.common.IconMaker;
import com.common.PositionUtilities;
import com.common.ToolButton;
import com.mineto.FileNamePanel;
import com.mineto.PasswordPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class LoadKeysDialog extends JDialog implements IProgressPanel {
	private static final long serialVersionUID = 3546923563237323833L;
    /**
     * Values for the isUpload argument; SaveKeysDialog passes SAVE_AND_UPLOAD.
     */
    public static final boolean SAVE_AND_UPLOAD = true;
    public static final boolean OPEN_AND_LOAD   = false;  
	
	private boolean isSaved = false;

	private FileNamePanel _fname = new FileNamePanel(this,"Key file      ");

	private PasswordPanel _password = new PasswordPanel("Password");
	private JProgressBar _progressBar;

	/**
	 * Handed to KeyProcessThread unchanged; this class never reads it.
	 */
	private ArrayList _keyRows;
	private String _keyFile;
	private String _passStr;
	private KeyProcessThread _keyThread = null;

	private Timer mytim;

	private class TimerAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Null until OK is pressed, so the timer idles before then.
			if(_keyThread != null) {
				setProgress(_keyThread.getProgress(), _keyThread.getMaxProgress());
			
			}
		}
	}
	
	/**
	 * Closes only after OK; while isSaved is false the call does nothing and the dialog stays
	 * open.
	 */
	public void exit() {
		if(isSaved) {
		   mytim.stop();
		   dispose();
		}
	}
	
	/**
	 * Sets the maximum before the value so that a value above the old maximum is not clamped.
	 * Example: on a 0..100 bar, (150, 200) sets the maximum to 200, then the value to 150.
	 */
	public void setProgress(int currentValue, int maxValue) {
		if(maxValue != _progressBar.getMaximum()) 
		   _progressBar.setMaximum(maxValue);
		if(currentValue != _progressBar.getValue())
		   _progressBar.setValue(currentValue);
	};
	
	/**
	 * Overwritten by the constructor, so this default of true never reaches the thread.
	 */
	private boolean _isUpload = true;	
	
	private class OKButton extends ToolButton {
		private static final long serialVersionUID = 3762816008473555506L;

		public OKButton() {
			super("OK", IconMaker.getIcon(IconMaker.OK_ICON));
		}
		/**
		 * Each click replaces _keyThread with a new thread, and the timer follows only the newest
		 * one. The password characters are also copied into a String that get_passStr() returns.
		 */
		public void runClick() {
			isSaved = true;
			_keyFile = _fname.getName();
			_passStr = new String(_password.getPassword());
			_keyThread = new KeyProcessThread(LoadKeysDialog.this, _fname.getName(),
					                          _password.getPassword(),_keyRows,_isUpload );
		}
	}

	private class CancelButton extends ToolButton {
		private static final long serialVersionUID = 3258131362279076150L;

		public CancelButton() {
			super("Cancel", IconMaker.getIcon(IconMaker.DEFAULT_ICON));
		}

		/**
		 * Closes with isSaved false, also after a refused OK, so the caller sees false.
		 */
		public void runClick() {
			isSaved = false;
			mytim.stop();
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
		Box bv = Box.createVerticalBox();
		bv.add(Box.createVerticalStrut(5));
		bv.add(_fname);
		bv.add(Box.createVerticalStrut(5));
		bv.add(_password);
		bv.add(Box.createVerticalStrut(5));
		bv.add(getProgress());
		bv.add(Box.createVerticalStrut(5));
		panel.add(bv, BorderLayout.CENTER);
		panel.setBorder(BorderFactory.createEtchedBorder());
		return panel;

	}
	
	 private Component getProgress() {
			Box bh = Box.createHorizontalBox();
			bh.add(Box.createHorizontalStrut(10));
			_progressBar = new JProgressBar(0, 100);
			_progressBar.setValue(0);
			_progressBar.setStringPainted(true);
			_progressBar.setForeground(Color.BLUE);
			_progressBar.setBorder(BorderFactory.createEtchedBorder());
			bh.add(_progressBar);
			bh.add(Box.createHorizontalStrut(10));
			return bh;
		}

	/**
	 * A null keyFile skips prefilling the name field; isUpload chooses the mode passed to the
	 * thread.
	 */
	public LoadKeysDialog(Component owner, ArrayList keyRows, String keyFile, boolean isUpload) {
		super((Frame) SwingUtilities.getWindowAncestor(owner), true);
		_keyRows = keyRows;
		_isUpload = isUpload;
		_keyFile = keyFile;
		
		if(_keyFile != null) 
			_fname.setName(_keyFile);
		
		this.setTitle("Please Select a key-file and enter the password !");
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
		getContentPane().add(getMainPanel(), BorderLayout.CENTER);
		setSize(400, 160);
		// Started before setVisible, which blocks while the modal dialog is shown.
		mytim = new Timer(100, new TimerAction());
		 //Start the timer
		 mytim.start();
				
		PositionUtilities.setCentered(this);
		setVisible(true);
	}

	public boolean isSaved() {
		return isSaved;
	}

	/**
	 * Reads the field live, unlike get_keyFile, which returns the value from the constructor,
	 * set_keyFile or the last OK.
	 */
	public String getEditedName() {
		return _fname.getName();
	}

	public String get_keyFile() {
		return _keyFile;
	}

	public void set_keyFile(String file) {
		 _keyFile  = file;
	}

	public String get_passStr() {
		return _passStr;
	}

}
