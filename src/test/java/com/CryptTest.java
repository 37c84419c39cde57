/*
 * Runs encryption and decryption end to end through the running window, with Gui clicking the
 * Encrypt and Decrypt dialogs, choosing files and answering message boxes. Before each test,
 * oneKey clears the keys, makes a new folder with enc and dec inside, and creates one AES key
 * saved to its own key file. Each test then writes source files and checks the bytes on disk, the
 * key row's encrypted list and the crypt table.
 */
package com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import com.common.ToolButton;
import com.garvirel.FileRow;
import com.garvirel.KeyRow;

public class CryptTest {
	/**
	 * Static, so it keeps counting across the instance JUnit makes for each test; together with
	 * System.nanoTime it gives each test its own folder under Gui.DIR.
	 */
	private static int run;
	private MainCryper main;
	private File keys;
	private File dir;

	/** Each test has one AES key in its own key file, and its own folders. */
	@Before
	public void oneKey() throws Exception {
		main = Gui.startWithNoKeys();
		dir = new File(Gui.DIR, "crypt" + (++run) + "-" + System.nanoTime());
		new File(dir, "enc").mkdirs();
		new File(dir, "dec").mkdirs();
		keys = new File(dir, "keys.ddt");
		// Creating the first key opens the key file dialog, which keyFile answers; keyLines then
		// waits until saving is over and the file holds exactly one line.
		Gui.createKey(main, "AES", "file key", null);
		Gui.keyFile(keys, "secret");
		Gui.keyLines(keys, 1);
	}

	private File file(String name, int size) throws Exception {
		// Gui.write puts names under Gui.DIR, so the folder prefix places the file in this test's
		// folder.
		return Gui.write(dir.getName() + "/" + name, size);
	}

	private File in(String folder, File f) {
		return new File(new File(dir, folder), f.getName());
	}

	/** Encrypt or Decrypt: Files Load where files are given, Dest Dir Open where dest is, the checks, Start. */
	private Dialog start(String action, File dest, String[] checks, File... files) throws Exception {
		Gui.click(main, action);
		// The title is the action with ypt replaced by yption: Encrypt gives Encryption.
		Dialog dlg = Gui.dialog(action.replace("ypt", "yption"));
		if (files.length > 0) {
			Gui.click(dlg, "Load");
			Gui.choose(files);
		}
		// A null dest leaves the destination unchosen; the in-place test shows the output then
		// replaces the source file.
		if (dest != null) {
			Gui.click(dlg, "Open");
			Gui.choose(dest);
		}
		for (String name : checks)
			Gui.onEdt(() -> {
				Gui.find(dlg, JCheckBox.class, name).setSelected(true);
				return null;
			});
		// Start is posted and not waited for, so a caller can still answer a message box before
		// waiting for the dialog to close.
		Gui.click(dlg, "Start");
		return dlg;
	}

	private void encrypt(File dest, String[] checks, File... files) throws Exception {
		Gui.closed(start("Encrypt", dest, checks, files));
	}

	private void decrypt(File dest, String... checks) throws Exception {
		Gui.closed(start("Decrypt", dest, checks));
	}

	private KeyRow key() {
		return (KeyRow) main.getKeysPanel().getRows().get(0);
	}

	/** Clicks the key and returns the crypt table's file names. */
	private ArrayList<String> clickKey() throws Exception {
		JTable table = main.getKeysPanel().getTable();
		Gui.onEdt(() -> {
			table.setRowSelectionInterval(0, 0);
			return null;
		});
		// The crypt table is read in an onEdt call queued after the posted click, so the click has
		// been handled by then.
		Gui.clickOn(table);
		return Gui.onEdt(() -> {
			ArrayList<String> names = new ArrayList<String>();
			JTable crypt = main.getCryptPanel().getTable();
			for (int r = 0; r < crypt.getRowCount(); r++)
				names.add(crypt.getValueAt(r, 1).toString());
			return names;
		});
	}

	private static byte[] bytes(File f) throws Exception {
		return Files.readAllBytes(f.toPath());
	}

	@Test
	public void encryptTwoFilesThenDecryptThemIntoAnotherFolder() throws Exception {
		File a = file("a.txt", 1500), b = file("b.bin", 40);
		String saved = Files.readAllLines(keys.toPath()).get(0);
		encrypt(new File(dir, "enc"), new String[0], a, b);
		// The key file is saved again after encrypting, so its one line changes; keyLines also
		// waits for that save.
		assertNotEquals(saved, Gui.keyLines(keys, 1).get(0));
		assertNotEquals(bytes(a).length, bytes(in("enc", a)).length);
		assertEquals(2, key().getEncrypted().size());
		assertEquals(2, clickKey().size());
		assertTrue(clickKey().get(0).endsWith("a.txt"));

		decrypt(new File(dir, "dec"));
		assertArrayEquals(bytes(a), bytes(in("dec", a)));
		assertArrayEquals(bytes(b), bytes(in("dec", b)));
		// Remove source files was not checked, so the encrypted copy stays, yet the key no longer
		// lists the file.
		assertTrue(in("enc", a).exists());
		assertEquals(0, key().getEncrypted().size());
		assertEquals(0, clickKey().size());
	}

	@Test
	public void encryptedNamesAndBase64DecryptBack() throws Exception {
		File a = file("named.txt", 700);
		encrypt(new File(dir, "enc"), new String[] {"Encrypt names of files", "Base64 encoding"}, a);
		FileRow row = (FileRow) key().getEncrypted().get(0);
		File encrypted = new File(row.getDestFile().getValue().toString());
		assertNotEquals(a.getName(), encrypted.getName());
		assertEquals(new File(dir, "enc"), encrypted.getParentFile());
		assertTrue(new String(bytes(encrypted)).matches("[A-Za-z0-9_=\\n-]+"));

		decrypt(new File(dir, "dec"));
		assertArrayEquals(bytes(a), bytes(in("dec", a)));
	}

	@Test
	public void aTamperedFileFailsTheCheckSumm() throws Exception {
		File a = file("tampered.txt", 100);
		encrypt(new File(dir, "enc"), new String[0], a);
		byte[] data = bytes(in("enc", a));
		// Flipping the low bit of the first byte makes decryption fail its check, and the key
		// keeps its one encrypted file.
		data[0] ^= 1;
		Files.write(in("enc", a).toPath(), data);
		Dialog dlg = start("Decrypt", new File(dir, "dec"), new String[0]);
		assertTrue(Gui.answer(JOptionPane.OK_OPTION).startsWith("Check summ failed !"));
		Gui.closed(dlg);
		assertEquals(1, key().getEncrypted().size());
	}

	@Test
	public void removeSourceFilesOnEncryptAndOnDecrypt() throws Exception {
		File a = file("removed.txt", 300);
		byte[] plain = bytes(a);
		encrypt(new File(dir, "enc"), new String[] {"Remove source files"}, a);
		assertFalse(a.exists());
		// With no destination, decryption writes back to the source's own path and deletes the
		// encrypted copy.
		decrypt(null, "Remove source files");
		assertArrayEquals(plain, bytes(a));
		assertFalse(in("enc", a).exists());
	}

	@Test
	public void inPlaceDecryptKeepsTheFileThoughRemoveSourceFilesIsChecked() throws Exception {
		File a = file("inplace.txt", 500);
		byte[] plain = bytes(a);
		encrypt(null, new String[0], a);
		assertNotEquals(plain.length, bytes(a).length);
		// After an in-place encrypt the encrypted file is the source path itself, so the decrypted
		// file stays there.
		decrypt(null, "Remove source files");
		assertArrayEquals(plain, bytes(a));
	}

	@Test
	public void cryptDeleteUnlinksTheFileItRemoves() throws Exception {
		File a = file("first.txt", 20), b = file("second.txt", 30);
		encrypt(new File(dir, "enc"), new String[0], a, b);
		clickKey();
		JTable crypt = main.getCryptPanel().getTable();
		Gui.onEdt(() -> {
			crypt.setRowSelectionInterval(1, 1);
			return null;
		});
		Gui.click(main.getCryptPanel(), "Delete");
		assertTrue(Gui.answer(JOptionPane.YES_OPTION).endsWith("second.txt"));
		// Waits for the save after the delete; loading the file again shows only the first file
		// still linked.
		Gui.keyLines(keys, 1);
		Gui.click(main.getKeysPanel(), "Load");
		Gui.keyFile(keys, "secret");
		assertEquals(1, key().getEncrypted().size());
		assertEquals(a, ((FileRow) key().getEncrypted().get(0)).getFile());
	}

	@Test
	public void theEvaluationCopyRefusesFilesOver2kb() throws Exception {
		// 2049 bytes is one over 2 KB (2048), so the evaluation copy refuses it and no run starts.
		File big = file("big.bin", 2049);
		byte[] plain = bytes(big);
		Dialog dlg = start("Encrypt", null, new String[0], big);
		assertEquals("It is evaluation copy and can not cypher files more 2kb !", Gui.answer(JOptionPane.OK_OPTION));
		assertTrue(Gui.find(dlg, ToolButton.class, "Start").isEnabled());
		assertFalse(Gui.find(dlg, ToolButton.class, "Break").isEnabled());
		Gui.click(dlg, "Cancel");
		Gui.closed(dlg);
		assertArrayEquals(plain, bytes(big));
		assertEquals(0, key().getEncrypted().size());
	}
}
