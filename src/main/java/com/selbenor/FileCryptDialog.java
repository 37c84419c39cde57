/*
 * Modal encryption dialog in which the user picks source and destination directories, a list of
 * files, a key and three options. Start tags every file row with the key and options and hands the
 * dialog to a new FileProcessThread. A Swing timer polls that thread every 100 ms to drive the
 * progress bar. When exit runs after Start, each row flagged as encrypted is recorded on the
 * selected key and the owner's keys are saved; Break and Cancel stop the worker through
 * exitThread.
 */
package com.selbenor;

import com.FileProcessThread;
import com.MainCryper;
import com.common.IconMaker;
import com.common.PositionUtilities;
import com.common.ToolButton;
import com.mineto.DirNamePanel;
import com.mineto.EncryptFileListPan;
import com.mineto.KeyNamePanel;
import com.garvirel.FileRow;
import com.garvirel.ITableRow;
import com.garvirel.KeyRow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class FileCryptDialog extends JDialog implements ICryptDialog {
	private static final long serialVersionUID = 3906081269849666100L;
	/**
	 * Set true by Start and false by Break or Cancel; exit records files on the key only while it
	 * is true.
	 */
	private boolean isSaved = false;
	private MainCryper _owner;
	private KeyNamePanel _keyPanel;
	private EncryptFileListPan _filePan;
	private DirNamePanel _srcDir;
	private DirNamePanel _destDir;
	private BreakButton _breakButton;
	private StartButton _startButton;
	private JCheckBox _cryptNames;
	private JCheckBox _removeSources;
	private JCheckBox _base64encode;
	private JProgressBar _progressBar;
	/**
	 * The running worker, null before Start and after exitThread; the timer checks for null before
	 * polling it.
	 */
	private FileProcessThread _wthread;
	/**
	 * Fires every 100 ms from construction onward; exit and Cancel stop it, but Break does not.
	 */
	private javax.swing.Timer mytim;

	private class TimerAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Progress values from the thread are truncated to int before display.
			if (_wthread != null)
				setProgress((int) _wthread.getProgress(), (int) _wthread
						.getProgressMax());
		}
	}

	public boolean isCryptNames() {
		return _cryptNames.isSelected();
	}

	public boolean isRemoveSources() {
		return _removeSources.isSelected();
	}

	public boolean isBase64Encode() {
		return _base64encode.isSelected();
	}

	public ArrayList<ITableRow> getFiles() {
		return _filePan.getFiles();
	}

	public void setProgress(int pvalue, int max) {
		// Resetting to 0 first means the later comparison differs for any nonzero value, so pvalue
		// is always applied. For example, at 40 of 100, a call with (50, 200) sets the value to 0,
		// the maximum to 200, then the value to 50.
		_progressBar.setValue(0);
		if (max != _progressBar.getMaximum())
			_progressBar.setMaximum(max);
		if (pvalue != _progressBar.getValue())
			_progressBar.setValue(pvalue);
	}

	public void exit() {
		if (isSaved) {
			ArrayList arrList = _filePan.getFiles();
			// The key row comes from the key panel's current selection, the same panel
			// prepareFilesForCrypt read at Start.
			KeyRow krow = (KeyRow) _keyPanel.getKey();
            // add all encrypted files to the key, then save the keys
		for (int i = 0; i < arrList.size(); i++) {
			FileRow frow = (FileRow) arrList.get(i);
			// Rows whose isEncrypted is false are skipped, so only those the worker flagged are
			// recorded on the key.
			if (frow.isEncrypted()) 	krow.addEncrypted(frow);
			}
          _owner.getKeysPanel().saveKeys();
	    }
		mytim.stop();
		dispose();
	}

	public void exitThread() {
		if (_wthread != null) {
			// Asks the worker to stop and drops the reference at once, so the timer stops polling
			// it and a later Start creates a fresh thread.
			_wthread.setStop();
			_wthread = null;
		}
	}

	private class BreakButton extends ToolButton {
		private static final long serialVersionUID = 3258417222534641717L;

		public BreakButton() {
			super("Break", IconMaker.getIcon(IconMaker.BREAK_ICON));
		}

		public void runClick() {
			// Re-enables Start so the same file list can be processed again.
			_startButton.setEnabled(true);
			_breakButton.setEnabled(false);
			isSaved = false;
			//stop active thread
			 exitThread();
		}
	}

	private class StartButton extends ToolButton {
		/**
		 * The mode flag passed to FileProcessThread for this dialog's runs.
		 */
		private final static boolean ENCRYPT = true;
		private static final long serialVersionUID = 3256444685806482996L;

		public StartButton() {
			super("Start", IconMaker.getIcon(IconMaker.EXECUTE_ICON));
			// Pairs the button with a menu item bound to Alt+2 that also calls runClick.
			createMenuItem("Load and Process", KeyEvent.VK_2, KeyEvent.ALT_MASK);
		}

		public void runClick() {
			// The size check runs before any state changes, so a refusal leaves the buttons and
			// isSaved as they were.
			if (!isFilesSizeOK())
				return;
			_breakButton.setEnabled(true);
			_startButton.setEnabled(false);
			isSaved = true;
			// Rows must carry the key and options before the thread is created, because the thread
			// receives only this dialog.
			prepareFilesForCrypt();
			// Keeping the reference lets the timer poll progress and lets Break and Cancel stop
			// the worker.
			_wthread = new FileProcessThread(FileCryptDialog.this, ENCRYPT);
			
		}

		public void prepareFilesForCrypt() {
			ArrayList arrList = _filePan.getFiles();
			KeyRow krow = (KeyRow) _keyPanel.getKey();
			for (int i = 0; i < arrList.size(); i++) {
				FileRow frow = (FileRow) arrList.get(i);
				frow.setKey(krow);
				frow.setNameCrypt(isCryptNames());
				frow.setRemoveSources(isRemoveSources());
				frow.setEncodedBase64(isBase64Encode());				
			}
		}

		private boolean isFilesSizeOK() {
			// Only when the object from getQuacker reports evaluation mode: any file longer than
			// its get_maxLen value blocks the whole run with a message.
			if (_owner.getQuacker().isEvaluation()) {
				for (int i = 0; i < _filePan.getFiles().size(); i++) {
					FileRow frow = (FileRow) _filePan.getFiles().get(i);
					if (frow.getFile().length() > _owner.getQuacker()
							.get_maxLen()) {
						JOptionPane.showMessageDialog(_owner,
										"It is evaluation copy and can not cypher files more 2kb !");
						return false;
					}
				}
			}
			return true;
		}
	}

	private class CancelButton extends ToolButton {
		private static final long serialVersionUID = 3256441425842288183L;

		public CancelButton() {
			super("Cancel", IconMaker.getIcon(IconMaker.DEFAULT_ICON));
		}

		public void runClick() {
			isSaved = false;
			exitThread();
			mytim.stop();
			dispose();
		}
	}

	private JPanel getButtonPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		_startButton = new StartButton();
		panel.add(_startButton);
		_breakButton = new BreakButton();
		panel.add(_breakButton);
		// Break starts disabled and is enabled only while a run is active.
		_breakButton.setEnabled(false);
		panel.add(new CancelButton());

		panel.setBorder(BorderFactory.createEtchedBorder());
		return panel;
	}

	private JPanel getMainPanel(ArrayList keys) {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		Box bv = Box.createVerticalBox();
		bv.add(Box.createVerticalStrut(5));
		_srcDir = new DirNamePanel(this, "Source Dir ", false);
		_destDir = new DirNamePanel(this, "Dest Dir      ");
		bv.add(_srcDir);
		bv.add(Box.createVerticalStrut(5));
		// The file list receives both directory panels, which is why they are created before it.
		_filePan = new EncryptFileListPan(_owner, _srcDir, _destDir);
		bv.add(_filePan);
		bv.add(Box.createVerticalStrut(5));
		bv.add(getProgress());
		bv.add(Box.createVerticalStrut(5));
		// Lists the keys passed to the constructor; getKey, Start and exit all read its selection.
		_keyPanel = new KeyNamePanel("Crypt key   ", keys, null);
		bv.add(_keyPanel);
		bv.add(Box.createVerticalStrut(5));
		bv.add(_destDir);
		bv.add(Box.createVerticalStrut(5));
		bv.add(getChecks());
		bv.add(Box.createVerticalStrut(5));
		panel.add(bv, BorderLayout.CENTER);
		panel.setBorder(BorderFactory.createEtchedBorder());
		return panel;
	}

	private Component getChecks() {
		Box bh = Box.createHorizontalBox();
		bh.add(Box.createHorizontalStrut(5));
		_cryptNames = new JCheckBox("Encrypt names of files");
		_removeSources = new JCheckBox("Remove source files");
		_base64encode = new JCheckBox("Base64 encoding");
		bh.add(_cryptNames);
		bh.add(Box.createHorizontalStrut(5));
		bh.add(_removeSources);
		bh.add(Box.createHorizontalStrut(5));
		bh.add(_base64encode);
		bh.add(Box.createHorizontalGlue());
		return bh;
	}

	public void setDestPaths(String dpath) {
		_filePan.setDestPath(dpath);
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

	public FileCryptDialog(MainCryper owner, ArrayList keys) {
		// The owner's window ancestor must be a Frame, or the owner must have no window.
		super((Frame) SwingUtilities.getWindowAncestor(owner), true);
		_owner = owner;

		this.setTitle("Encryption");
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
		this.getContentPane().add(getMainPanel(keys), BorderLayout.CENTER);
		this.setSize(780, 500);
		// The timer starts before setVisible because that modal call blocks until the dialog
		// closes.
		mytim = new Timer(100, new TimerAction());
		mytim.start();
		PositionUtilities.setCentered(this);
		this.setResizable(false);
		this.setVisible(true);
	}

	public boolean isSaved() {
		return isSaved;
	}

	/**
	 * Returns the selection typed as ITableRow, while Start and exit cast the same selection to
	 * KeyRow.
	 */
	public ITableRow getKey() {
		return (ITableRow) _keyPanel.getKey();
	}
}
