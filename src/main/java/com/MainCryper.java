/*
 * Builds the application's main window content and the static frame it lives in. main creates the
 * frame and then the panel. The panel's constructor lays out a toolbar linked to the menu bar, a
 * vertical split with the key panel above the crypt panel, and a status bar, then sets up the
 * Quacker. The toolbar buttons open the encrypt, decrypt, about and register dialogs, passing this
 * panel as owner. exit() closes the window through the static frame that main sets.
 */
package com;

import com.common.IconMaker;
import com.common.MenuToolBar;
import com.common.PositionUtilities;
import com.common.ToolButton;
import com.selbenor.AboutDialog;
import com.selbenor.FileCryptDialog;
import com.selbenor.FileDeCryptDialog;
import com.mineto.CryptPanel;
import com.mineto.KeysPanel;
import com.mineto.StatusPanel;
import com.valrarix.Quacker;
import com.valrarix.RegDialog;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class MainCryper extends JPanel
{

	public final static String APP_NAME = "  CiphersCrypers 1.2  ";
	public final static String VALIDATION = " Unregistered !!!  ";
	private final static long 	serialVersionUID = 3618981191534063924L;
	private JMenuBar _menuBar;
	private CryptPanel _cryptPanel;
	private KeysPanel _keysPanel;
	private StatusPanel _status = new StatusPanel();
	/**
	 * The frame is static and set only in main, so exit() and getFrame() rely on main having run
	 * first.
	 */
	private static javax.swing.JFrame frame;
	private Quacker _qq;
	
	public Quacker getQuacker()
	{
		return _qq;
	}
	public CryptPanel getCryptPanel()
	{
		return _cryptPanel;
	}
	public KeysPanel getKeysPanel()
	{
		return _keysPanel;
	}
	
	public void exit()
	{
		frame.dispose();
	}

	/*
	 * Create the main panel.
	 */
	public MainCryper()
	{
		super();

		// Use a border layout
			setLayout(new BorderLayout());

		// Add menubar
		_menuBar = new JMenuBar();
			// The toolbar gets the same menu bar that main later installs on the frame through
			// getMainMenu.
			add(new TopToolBar(_menuBar,"Main",KeyEvent.VK_M),BorderLayout.NORTH);
			
			// Add the panels to a split pane
			JSplitPane split = new JSplitPane();
			_keysPanel = new KeysPanel(this);
			_cryptPanel = new CryptPanel(this);
			
			split.setOneTouchExpandable(true);
			split.setOrientation(JSplitPane.VERTICAL_SPLIT);
			split.setLeftComponent(_keysPanel);
			split.setRightComponent(_cryptPanel);
			// The divider sits 220 pixels from the top, which is the key panel's starting height
			// in the vertical split.
			split.setDividerLocation(220);
			split.setDividerSize(7);
			add(split,BorderLayout.CENTER);
			add(_status,BorderLayout.SOUTH);
		// Make sure the panel draws its background
		setOpaque(true);
		
		_qq = new Quacker(0);
		_qq.showUserAttributes();
		

	}
	
	private class TopToolBar extends MenuToolBar
	{		
		private static final long serialVersionUID = 3690757302055744820L;
		public TopToolBar(JMenuBar menuBar, String tbName, int mnemonic)
		{
			super(menuBar, tbName, mnemonic);
			addButton(new EnCryptButton());
			addButton(new DeCryptButton());
			addButton(new ExitButton());
			addButton(new AboutButton());
			addButton(new RegButton());
			setFloatable(false);
		}

		private class EnCryptButton extends ToolButton
		{
			private static final long serialVersionUID = 4120854347757205043L;
			public EnCryptButton()
			{
				super("Encrypt",IconMaker.getIcon(IconMaker.ENCRYPT_ICON));
				createMenuItem("Encrypt",KeyEvent.VK_1,-1);
			}
			public void runClick()
			{
				// The dialog works from the key rows, so with an empty list it is never opened.
				if (_keysPanel.getRows().size() == 0)
				{
					JOptionPane.showMessageDialog(MainCryper.this, "Please create or load al least one key !");
					return;
				}
				new FileCryptDialog(MainCryper.this,_keysPanel.getRows());
				// This is called after the FileCryptDialog constructor returns, so the key panel
				// is refreshed after the dialog rather than during it.
				_keysPanel.refreshEncrypted();
			}
		}	
		
		private class DeCryptButton extends ToolButton
		{
			private static final long serialVersionUID = 3258409534560089144L;
			public DeCryptButton()
			{
				super("Decrypt",IconMaker.getIcon(IconMaker.DECRYPT_ICON));
				createMenuItem("Decrypt",KeyEvent.VK_2,-1);
			}
			public void runClick()
			{
				if (_keysPanel.getRows().size() == 0)
				{
					// The decrypt dialog uses the same empty-list rule as encrypt.
					JOptionPane.showMessageDialog(MainCryper.this, "Please create or load al least one key and encrypt any file !");
					return;
				}
				new FileDeCryptDialog (MainCryper.this, _keysPanel.getRows());
				_keysPanel.refreshEncrypted();
			}
		}
		
		private class AboutButton extends ToolButton
		{
			private static final long serialVersionUID = 3256444715871319601L;
			public AboutButton()
			{
				super("About",IconMaker.getIcon(IconMaker.ABOUT_ICON));
				createMenuItem("About",KeyEvent.VK_3,-1);
			}
			public void runClick()
			{
				new AboutDialog(MainCryper.this);
			}
		}
		
		private class ExitButton extends ToolButton
		{
			private static final long serialVersionUID = 3257284746999575603L;
			public ExitButton()
			{
				super("Exit",IconMaker.getIcon(IconMaker.EXIT_ICON));
				createMenuItem("Exit",KeyEvent.VK_4,-1);
			}
			public void runClick()
			{
				// This disposes the frame rather than calling System.exit, unlike the frame's
				// close button, which is set to EXIT_ON_CLOSE.
				exit();
			}
		}		
		
		private class RegButton extends ToolButton
		{
			private static final long serialVersionUID = 3256444715871319601L;
			public RegButton()
			{
				super("Register",IconMaker.getIcon(IconMaker.REG_ICON));
				createMenuItem("Register",KeyEvent.VK_5,-1);
			}
			public void runClick()
			{
				RegDialog dlg = new RegDialog(MainCryper.this);
				// Only a dialog that reports a saved key file leads to storing its name and
				// refreshing the shown user attributes.
				if (dlg.isSaved())
				{
					_qq.saveKeyDataToPrefs(dlg.getKeyFileName());
					_qq.showUserAttributes();
				}
			}
		}		
		
		
	}

	public JMenuBar getMainMenu()
	{
		return _menuBar;
	}

	public void setFileContent(File selectedFile)
	{
	}
		
	/**
	 * Main method runs the application standalone.
	 */
	public static void main(String[] args) {
		// Create the window
		frame = new javax.swing.JFrame(APP_NAME);
		// Closing the window ends the whole JVM.
		frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		frame.setIconImage(IconMaker.getImageIcon(IconMaker.KEY_ICON).getImage());
		// Create and populate the panel.
		MainCryper mainKeyChiper = new MainCryper();
		
		frame.getContentPane().add(mainKeyChiper);
		frame.setJMenuBar(mainKeyChiper.getMainMenu());
		// The size is set before centering, so the centered position is worked out for a 780 by
		// 550 window.
		frame.setSize(780, 550);
		PositionUtilities.setCentered(frame);
		// Show it.
		frame.setVisible(true);
	}

	/**
	 * This returns null until main has created the frame.
	 */
	public static  JFrame getFrame()
	{
		return frame;
	}
	
	public static long getSerialVersionUID()
	{
		return serialVersionUID;
	}

	
	
}
