/*
 * Checks the main window through Gui: its menus, tables and status bar, the refusal to encrypt
 * without keys, About, Exit and Register. Tests share the window Gui.start keeps open; start opens
 * it again once Exit has disposed it.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Test;

import com.mineto.StatusPanel;
import com.selbenor.AboutDialog;
import com.valrarix.Quacker;

public class MainWindowTest {

	@Test
	public void startShowsTheMenusTheTablesAndTheStatusBar() throws Exception {
		MainCryper main = Gui.start();
		JMenuBar menus = MainCryper.getFrame().getJMenuBar();
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < menus.getMenuCount(); i++)
			names.add(menus.getMenu(i).getText());
		assertEquals("Main", names.get(0));
		assertTrue(names.contains("Keys") && names.contains("Crypt"));
		assertEquals(5, menus.getMenu(0).getItemCount());
		// Column 1 of each table is its first data column, after the row number.
		assertEquals("Description", main.getKeysPanel().getTable().getColumnName(1));
		assertEquals("File Name", main.getCryptPanel().getTable().getColumnName(1));
		assertTrue(main.getKeysPanel().isShowing() && main.getCryptPanel().isShowing());
		assertTrue(Gui.find(main, StatusPanel.class, null).isShowing());
	}

	@Test
	public void encryptWithNoKeyIsRefused() throws Exception {
		Gui.click(Gui.startWithNoKeys(), "Encrypt");
		assertEquals("Please create or load al least one key !", Gui.answer(JOptionPane.OK_OPTION));
	}

	@Test
	public void aboutShowsTheAboutDialog() throws Exception {
		Gui.click(Gui.start(), "About");
		Window about = Gui.until(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof AboutDialog && w.isShowing())
					return w;
			return null;
		});
		// Disposed on the event thread so the window is gone before the next test starts.
		Gui.onEdt(() -> {
			about.dispose();
			return null;
		});
	}

	@Test
	public void exitClosesTheMainWindow() throws Exception {
		Gui.click(Gui.start(), "Exit");
		JFrame frame = MainCryper.getFrame();
		// Polls until the frame is disposed; the next Gui.start sees that and starts the program
		// again.
		Gui.until(() -> !frame.isDisplayable());
	}

	@Test
	public void registerStoresTheFileNameAndStaysAnEvaluationCopy() throws Exception {
		MainCryper main = Gui.start();
		File reg = new File(Gui.DIR, "register.key");
		Gui.click(main, "Register");
		Dialog dlg = Gui.dialog("Please Select a key-file !");
		Gui.type(dlg, JTextField.class, reg.getPath());
		Gui.click(dlg, "OK");
		Gui.closed(dlg);
		// Waits until the chosen path is stored under preference key vvv of Quacker's package
		// node, yet the copy still reports evaluation.
		assertEquals(reg.getPath(), Gui.until(() -> Preferences.userNodeForPackage(Quacker.class).get("vvv", null)));
		assertTrue(main.getQuacker().isEvaluation());
	}
}
