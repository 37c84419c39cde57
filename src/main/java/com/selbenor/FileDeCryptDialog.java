/*
 * Modal dialog that decrypts a list of files on a background FileProcessThread. The constructor
 * builds the file list, progress bar, key picker, destination folder and remove-sources box. It
 * then starts a 100 ms Swing timer that copies the public _value and _max into the bar, and blocks
 * in setVisible until the dialog is disposed. Start stamps every file row with the remove-sources
 * choice and launches the thread; Break stops the thread and re-enables Start; Cancel stops it and
 * closes. exit() also closes, but first updates and saves the key's records if Start was the last
 * button used.
 */
package com.selbenor;

import com.FileProcessThread;
import com.MainCryper;
import com.common.IconMaker;
import com.common.PositionUtilities;
import com.common.ToolButton;
import com.mineto.DecryptFileListPan;
import com.mineto.DirNamePanel;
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
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class FileDeCryptDialog extends JDialog implements ICryptDialog {
	private static final long serialVersionUID = 3691038789984336177L;
	/**
	 * True only between a Start click and a later Break or Cancel; exit() uses it to decide
	 * whether to touch the key and save keys.
	 */
	private boolean isSaved = false;
	private MainCryper _owner;

	public KeyNamePanel _keyPanel;
	public  DecryptFileListPan _filePan;
	private DirNamePanel _destDir;
	private BreakButton _breakButton;
	private StartButton _startButton;
	private JCheckBox _removeSources;
	private JProgressBar _progressBar;
	
	private FileProcessThread _wthread;
	
	/**
	 * The timer reads these every 100 ms. Nothing in this class writes them, so other code must
	 * set them to move the bar.
	 */
	public int _max=100;
	public int _value=0;

	private Timer mytim;

	private class TimerAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
				setProgress(_value, _max);
		}
	}
	
	
	
	public boolean isRemoveSources() {
		return _removeSources.isSelected();
	}

	public ArrayList<ITableRow>  getFiles() {
	  return _filePan.getFiles();
	}	
	
	/**
	 * Zeroes the bar, then sets the maximum and the value only where they differ. Example: with
	 * the bar at 80 of 100, a call with (30, 50) gives 0, then maximum 50, then 30. A call with
	 * (0, 100) leaves the value at 0.
	 */
	public void setProgress(int pvalue, int max) {
		 _progressBar.setValue(0);
		 if(max != _progressBar.getMaximum())
		   _progressBar.setMaximum(max);
		 if(pvalue !=_progressBar.getValue())
		   _progressBar.setValue(pvalue);
	}
	
	/**
	 * Runs the key update only when isSaved is true. Every file row whose isEncrypted() is false
	 * is passed to the chosen key's removeEncrypted, then the owner's keys panel saves all keys.
	 * The casts require FileRow rows and a KeyRow key. In every case the timer stops and the
	 * dialog closes, which returns control to whoever constructed it.
	 */
	public void exit() { 
		if( isSaved ) {
			ArrayList arrList = _filePan.getFiles();
			KeyRow krow=(KeyRow) _keyPanel.getKey();
			for(int i=0; i< arrList.size(); i++) {
				FileRow frow = (FileRow) arrList.get(i);
				if(!frow.isEncrypted())
				   krow.removeEncrypted(frow);
			}
			_owner.getKeysPanel().saveKeys();
			
		}
		mytim.stop();
		dispose();
	}
	
	/**
	 * The null check makes a second call do nothing; both Break and Cancel come here.
	 */
	public void exitThread() {
	   if(_wthread != null) {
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
			// Break starts disabled and only Start enables it, so these buttons allow one Start
			// between Breaks.
			_startButton.setEnabled(true);
			_breakButton.setEnabled(false);
			// Clearing the flag makes a later exit() skip the key update.
			isSaved = false;
			FileDeCryptDialog.this.exitThread();
		}
	}
	
	private class StartButton extends ToolButton {
		
		/**
		 * Passed to FileProcessThread as its mode flag.
		 */
		private static final boolean DECRYPT    = false;	
		
		private static final long serialVersionUID = 3256444685806482996L;

		public StartButton() {
			super("Start", IconMaker.getIcon(IconMaker.EXECUTE_ICON));
			createMenuItem("Load and Process",KeyEvent.VK_2,KeyEvent.ALT_MASK);
		}
		
		public void runClick() {
			_breakButton.setEnabled(true);
			_startButton.setEnabled(false);
			isSaved = true;
			// Runs before the thread is built, so each row already holds the remove-sources choice
			// when processing begins.
			prepareFilesForDecrypt();
		    _wthread = new FileProcessThread(FileDeCryptDialog.this,DECRYPT);
		}

		public void prepareFilesForDecrypt() {
			ArrayList arrList = _filePan.getFiles();
			for (int i = 0; i < arrList.size(); i++)
				((FileRow) arrList.get(i)).setRemoveSources(isRemoveSources());
		}
	}


	private class CancelButton extends ToolButton {
		private static final long serialVersionUID = 3258125839035283252L;

		public CancelButton() {
			super("Cancel", IconMaker.getIcon(IconMaker.DEFAULT_ICON));
		}
		
		public void runClick() {
			// Unlike exit(), Cancel never updates or saves the key, even after Start.
			isSaved = false;
			FileDeCryptDialog.this.exitThread();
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
		// Stays disabled until Start has created a thread to stop.
		_breakButton.setEnabled(false);
		panel.add(new CancelButton());
		panel.setBorder(BorderFactory.createEtchedBorder());
		return panel;
	}
		
	private JPanel getMainPanel(ArrayList keys) {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		Box bv = Box.createVerticalBox();
		// Creation order matters: the file list takes _destDir and the key panel takes _filePan,
		// so each must exist first. The order in which they are added to the box differs from
		// this.
		_destDir = new DirNamePanel(this,"Dest Dir      ");
		_filePan = new DecryptFileListPan(_owner,_destDir);
		bv.add(_filePan);
		bv.add(Box.createVerticalStrut(5));
		bv.add(getProgress());
		bv.add(Box.createVerticalStrut(5));
		_keyPanel = new KeyNamePanel("Crypt key   ",keys,_filePan);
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
		// Created here, so isRemoveSources() works only after the constructor has built the main
		// panel.
		_removeSources = new JCheckBox("Remove source files");
		bh.add(Box.createHorizontalStrut(5));
		bh.add(_removeSources);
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

	public FileDeCryptDialog(MainCryper owner, ArrayList keys) {
		// The window that holds owner must be a Frame, or the cast throws. With no window, the
		// dialog has no parent.
		super((Frame) SwingUtilities.getWindowAncestor(owner), true);
		_owner = owner;
		this.setTitle("Decryption");
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
		getContentPane().add(getMainPanel(keys), BorderLayout.CENTER);
		setSize(780, 500);
		 // The timer has to start before setVisible, which blocks on this modal dialog until it is
		 // disposed; exit() and Cancel stop it.
		 mytim = new Timer(100, new TimerAction());
		 mytim.start();
		PositionUtilities.setCentered(this);
		setResizable(false);
		setVisible(true);
	}
	public boolean isSaved() {
		return isSaved;
	}
	public ITableRow getKey() {
	  return (ITableRow) _keyPanel.getKey();
	}
	

}
