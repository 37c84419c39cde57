/*
 * Modal progress dialog that saves the key rows to keyFile with the given password, using a
 * KeyProcessThread started in SAVE_AND_UPLOAD mode. The constructor starts a 100 ms timer that
 * polls the thread. It creates the thread from the windowOpened callback, after the window is
 * shown. The thread gets this dialog as its IProgressPanel. exit() hides and disposes the dialog
 * and stops the timer; Cancel stops the timer and disposes without telling the thread anything.
 */
package com.selbenor;

import com.KeyProcessThread;
import com.common.IconMaker;
import com.common.PositionUtilities;
import com.common.ToolButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Modal dialog that starts saving keys as soon as it opens. It has no input fields, only a
 * progress bar and Cancel.
 */
public class SaveKeysDialog extends JDialog implements IProgressPanel {
	private static final long serialVersionUID = 3258407322517583413L;

	private JProgressBar _progressBar;

	/**
	 * Passed unchanged to the thread.
	 */
	private ArrayList _keyRows;
	private String _keyFile;

	private KeyProcessThread _keyThread = null;

	private Timer mytim;

	private class TimerAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Until the dialog opens and assigns the thread, the timer does nothing.
			if(_keyThread != null) {
				setProgress(_keyThread.getProgress(), _keyThread.getMaxProgress());
			
			}
		}
	}
	
	/**
	 * Both exit() and Cancel stop the timer before disposing. A running Swing timer would keep
	 * polling the thread and keep a reference to this dialog.
	 */
	public void exit() {
		setVisible(false);
		mytim.stop();
		dispose();
	}
	
	/**
	 * Sets the maximum first so a value above the old maximum is kept: (150, 200) on a 0..100 bar
	 * gives maximum 200, then value 150.
	 */
	public void setProgress(int currentValue, int maxValue) {
		if(maxValue != _progressBar.getMaximum()) 
		   _progressBar.setMaximum(maxValue);
		if(currentValue != _progressBar.getValue())
		   _progressBar.setValue(currentValue);
	};
	
	private class CancelButton extends ToolButton {
		private static final long serialVersionUID = 3258131362279076150L;

		public CancelButton() {
			super("Cancel", IconMaker.getIcon(IconMaker.DEFAULT_ICON));
		}

		/**
		 * Closes the window only; the thread still holds this dialog and is not told to stop.
		 */
		public void runClick() {
			mytim.stop();
			dispose();
		}
	}

	private JPanel getButtonPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		panel.add(new CancelButton());
		panel.setBorder(BorderFactory.createEtchedBorder());
		return panel;
	}

	private JPanel getMainPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		Box bv = Box.createVerticalBox();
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
	 * pass must be non-null, because windowOpened calls toCharArray on it; the anonymous listener
	 * captures it, so it must stay effectively final.
	 */
	public SaveKeysDialog(Component owner, ArrayList keyRows, String keyFile,String pass) {
		super((Frame) SwingUtilities.getWindowAncestor(owner), true);
		_keyRows = keyRows;
		_keyFile = keyFile;		
		this.setTitle("Saving keys.");
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
		getContentPane().add(getMainPanel(), BorderLayout.CENTER);
		setSize(400, 120);
		mytim = new Timer(100, new TimerAction());
		 //Start the timer
		 mytim.start();
		 PositionUtilities.setCentered(this);
		 // Created once the dialog is open, since setVisible(true) blocks on a modal dialog and
		 // the thread's exit() must close a shown dialog.
		 addWindowListener(new WindowAdapter() {
			 public void windowOpened(WindowEvent e) {
				 _keyThread = new KeyProcessThread(SaveKeysDialog.this, _keyFile,
		                 pass.toCharArray(),_keyRows,LoadKeysDialog.SAVE_AND_UPLOAD );
			 }
		 });
		 // Blocks until exit() or Cancel disposes the dialog.
		 setVisible(true);
		
		
	}

}
