/*
 * Tests the keys panel through its real dialogs: creating, editing, saving, loading, clearing,
 * deleting, refreshing and printing keys. Each test starts from no keys; the first key created
 * asks for a key file, and Gui.keyLines then checks that file holds one line per key once saving
 * is over.
 */
package com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import com.garvirel.KeyRow;
import com.mineto.KeysPanel;
import com.selbenor.LoadKeysDialog;
import com.selbenor.SaveKeysDialog;

public class KeysTest {
	private MainCryper main;
	private KeysPanel keysPanel;

	/** Each test starts with no keys and no key file. */
	@Before
	public void clearKeys() throws Exception {
		main = Gui.startWithNoKeys();
		keysPanel = main.getKeysPanel();
	}

	private void select(int row) throws Exception {
		Gui.onEdt(() -> {
			keysPanel.getTable().setRowSelectionInterval(row, row);
			return null;
		});
	}

	private String description(int row) {
		// Value 0 of a key row is its description, which the table shows in column 1 after the row
		// number.
		return ((KeyRow) keysPanel.getRows().get(row)).getValueAt(0).toString();
	}

	@Test
	public void createKeysAsksTheKeyFileOnceAndSavesALineAKey() throws Exception {
		File keys = new File(Gui.DIR, "create.ddt");
		Gui.createKey(main, "AES", "aes key", null);
		Gui.keyFile(keys, "secret");
		Gui.keyLines(keys, 1);
		// The key file is already chosen, so a second key asks only for its password; value 3 of a
		// PBE row then holds that password.
		Gui.createKey(main, "PBEWithMD5AndDES", "pbe key", "pbe pass");
		Gui.keyLines(keys, 2);
		assertEquals("AES", ((KeyRow) keysPanel.getRows().get(0)).getValueAt(2));
		assertEquals("pbe pass", ((KeyRow) keysPanel.getRows().get(1)).getValueAt(3));
		assertEquals("pbe key", keysPanel.getTable().getValueAt(1, 1));
		// Column 0 shows the row's index plus one, so row 1 shows 2.
		assertEquals(2, keysPanel.getTable().getValueAt(1, 0));
		// Both dialogs were used above; this waits until neither, once closed, still runs its
		// progress timer.
		Gui.timersStopped(LoadKeysDialog.class);
		Gui.timersStopped(SaveKeysDialog.class);
	}

	@Test
	public void editKeyChangesTheDescriptionAndSavesTheKeys() throws Exception {
		File keys = new File(Gui.DIR, "edit.ddt");
		Gui.createKey(main, "Blowfish", "old text", null);
		Gui.keyFile(keys, "secret");
		String before = Gui.keyLines(keys, 1).get(0);
		select(0);
		Gui.click(keysPanel, "Edit Key");
		Dialog dlg = Gui.dialog("Editing the key description");
		Gui.onEdt(() -> {
			Gui.find(dlg, JTextArea.class, null).setText("new text");
			return null;
		});
		Gui.click(dlg, "OK");
		Gui.closed(dlg);
		// Waits until the old line is gone from the file, then for the save to end with one line
		// left.
		Gui.until(() -> !Files.readAllLines(keys.toPath()).contains(before));
		Gui.keyLines(keys, 1);
		assertEquals("new text", description(0));
	}

	@Test
	public void editKeySaveWritesTheTextToAFile() throws Exception {
		Gui.createKey(main, "DES", "some text", null);
		Gui.keyFile(new File(Gui.DIR, "editsave.ddt"), "secret");
		select(0);
		Gui.click(keysPanel, "Edit Key");
		Dialog dlg = Gui.dialog("Editing the key description");
		// Save writes the description to the chosen file and leaves the key's description
		// unchanged.
		Gui.click(dlg, "Save");
		File text = new File(Gui.DIR, "description.txt");
		Gui.choose(text);
		Gui.closed(dlg);
		assertEquals("some text", new String(Files.readAllBytes(text.toPath())));
		assertEquals("some text", description(0));
	}

	@Test
	public void refreshKeepsTheKeysShown() throws Exception {
		Gui.createKey(main, "RC4", "shown", null);
		Gui.keyFile(new File(Gui.DIR, "refresh.ddt"), "secret");
		Gui.click(keysPanel, "Refresh");
		assertTrue(Gui.until(() -> keysPanel.getTable().isShowing()));
		assertEquals(1, (int) Gui.onEdt(() -> keysPanel.getTable().getRowCount()));
	}

	@Test
	public void printSendsTheKeysTableToTheDefaultPrinter() throws Exception {
		Gui.createKey(main, "RC2", "printed", null);
		Gui.keyFile(new File(Gui.DIR, "print.ddt"), "secret");
		// Counts completed print jobs before printing, one per output line of lpstat; the test
		// passes once the count grows.
		int jobs = completedPrintJobs();
		Gui.click(keysPanel, "Print");
		Dialog dlg = Gui.dialog("Print");
		JButton print = Gui.find(dlg, JButton.class, "Print");
		// Pressed through invokeLater so the test thread isn't blocked while the print dialog
		// handles the click.
		SwingUtilities.invokeLater(print::doClick);
		Gui.closed(dlg);
		Gui.until(() -> completedPrintJobs() > jobs);
	}

	@Test
	public void saveClearAndLoadBringBackTheKeysAndARefusedLoadIsForgotten() throws Exception {
		Gui.createKey(main, "DESede", "first", null);
		Gui.keyFile(new File(Gui.DIR, "first.ddt"), "secret");
		Gui.createKey(main, "AES", "second", null);
		// Value 3 of the AES key, kept to check it comes back unchanged after the reload.
		Object key = ((KeyRow) keysPanel.getRows().get(1)).getValueAt(3);
		File other = new File(Gui.DIR, "other.ddt");
		Gui.click(keysPanel, "Save");
		Gui.keyFile(other, "other pass");
		Gui.keyLines(other, 2);
		Gui.click(keysPanel, "Clear");
		Gui.answer(JOptionPane.YES_OPTION);
		assertEquals(0, keysPanel.getRows().size());

		Gui.click(keysPanel, "Load");
		Dialog dlg = Gui.dialog(Gui.KEY_FILE_DIALOG);
		Gui.type(dlg, JTextField.class, other.getPath());
		// A wrong password brings up the error message; after OK and Cancel no keys are loaded.
		Gui.type(dlg, JPasswordField.class, "wrong pass");
		Gui.click(dlg, "OK");
		Gui.dialog("Error ! ");
		Gui.answer(JOptionPane.OK_OPTION);
		Gui.click(dlg, "Cancel");
		Gui.closed(dlg);
		Gui.timersStopped(LoadKeysDialog.class);
		assertEquals(0, keysPanel.getRows().size());
		// The refused file must stay as it was: the next key created asks for a new key file and
		// is saved there, not into other.ddt.
		byte[] refused = Files.readAllBytes(other.toPath());
		Gui.createKey(main, "RC4", "third", null);
		File third = new File(Gui.DIR, "third.ddt");
		Gui.keyFile(third, "secret");
		Gui.keyLines(third, 1);
		assertArrayEquals(refused, Files.readAllBytes(other.toPath()));

		Gui.click(keysPanel, "Load");
		Gui.keyFile(other, "other pass");
		// Loading with the right password brings back both keys in order with the same key value.
		assertEquals(2, keysPanel.getRows().size());
		assertEquals("second", description(1));
		assertEquals(key, ((KeyRow) keysPanel.getRows().get(1)).getValueAt(3));
	}

	@Test
	public void deleteRemovesTheSelectedKeyFromTheTableAndTheKeyFile() throws Exception {
		File keys = new File(Gui.DIR, "delete.ddt");
		Gui.createKey(main, "AES", "gone", null);
		Gui.keyFile(keys, "secret");
		Gui.createKey(main, "AES", "kept", null);
		ArrayList<String> lines = Gui.keyLines(keys, 2);
		select(0);
		Gui.click(keysPanel, "Delete");
		// The confirmation text ends with the selected key's description, and the file keeps only
		// the former second line.
		assertTrue(Gui.answer(JOptionPane.YES_OPTION).endsWith("gone"));
		assertEquals(lines.subList(1, 2), Gui.keyLines(keys, 1));
		assertEquals("kept", description(0));
	}

	private static int completedPrintJobs() throws Exception {
		// Counts lines printed by lpstat for completed jobs, read until the process ends its
		// output.
		Process p = new ProcessBuilder("lpstat", "-W", "completed", "-o").redirectErrorStream(true).start();
		BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
		int lines = 0;
		while (in.readLine() != null)
			lines++;
		p.waitFor();
		return lines;
	}
}
