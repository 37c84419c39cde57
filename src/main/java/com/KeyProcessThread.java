/*
 * Saves or loads a list of key rows on a background thread. Saving serializes each row, encrypts
 * it with the password through CipherUtility.processPBE and writes its SBase64 text as one line.
 * Loading reads line by line, reverses each step and appends the objects to the same list the
 * caller passed in. Any exception ends the run with an error dialog, and the panel's exit is
 * called only on success.
 */
package com;

import com.selbenor.IProgressPanel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class KeyProcessThread extends Thread {

	private static final int BUFF_SIZE = 80;

	private IProgressPanel 	_mainPan;

	private char[] 		_password;

	private int			_progress 	= 0;
	private int			_maxProgress = 0;
	private boolean		isStop		= false;
	private boolean 	_isUpload;

	private File 		keyFile;

	private  ArrayList 	_keyRows;

	private long controlSumm;
	public int getProgress() {
		return _progress;
	}

	public int getMaxProgress() {
		return _maxProgress;
	}

	public void setStop() {
		isStop = true;
	}

	public KeyProcessThread(IProgressPanel mainPan, String keyFileName, char[] password, ArrayList keyRows, boolean isUpload) {

		_mainPan = mainPan;
		_password = password;
		_isUpload = isUpload;
		_keyRows = keyRows;
		keyFile = new File(keyFileName);
		// The thread is started last, once every field the run reads has been set.
		start();
	}

	public void run() {
		try{
			if (_isUpload)
				encryptAndSave();
			else
				decryptAndLoad();
		}catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getMessage(),"Error ! ",JOptionPane.ERROR_MESSAGE);
		}
	}
	private void encryptAndSave() throws Exception{
		_progress = 0;
		// Save progress counts rows, so the maximum is the row count.
		_maxProgress = _keyRows.size();
		// Opening the stream replaces any existing file content.
		FileOutputStream fout = new FileOutputStream(keyFile);
		BufferedWriter buf = new BufferedWriter(
							new OutputStreamWriter(fout));
		for (int i = 0; i < _keyRows.size(); i++) {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bout);
			out.writeObject(_keyRows.get(i));
			// The newline ends each record, so readLine in decryptAndLoad gets one encrypted row
			// per line.
			buf.write(SBase64.byteArrayToBase64(CipherUtility.processPBE(bout.toByteArray(), CipherUtility._PBEWITHMD5ANDDES,_password,CipherUtility.ENCRYPT))  + "\n");
			out.close();
			_progress++;
		}
		buf.flush();
		buf.close();
		_mainPan.exit();

	}
	private void decryptAndLoad() throws Exception{
		_progress = 0;
		// Load progress counts characters read, so the maximum is the file size.
		_maxProgress = (int) (keyFile.length());
		BufferedReader in = new BufferedReader(new FileReader(keyFile));
		String buffStr;
		try {
			while ((buffStr = in.readLine()) != null) {
				byte[] decrypted = CipherUtility.processPBE(SBase64.base64ToByteArray(buffStr) , CipherUtility._PBEWITHMD5ANDDES,_password,CipherUtility.DECRYPT);
				ByteArrayInputStream bin = new ByteArrayInputStream(decrypted);
				ObjectInputStream inObj = new ObjectInputStream(bin);
				try {
					// Rows decoded before a failing line stay in the caller's list.
					_keyRows.add(inObj.readObject());
				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					throw e;
				}
				// the line and its line break, so the progress reaches the file's length
				_progress += buffStr.length() + 1;
			}
		} finally {
			// The reader is closed even when a line fails to decrypt or deserialize.
			in.close();
		}
		_mainPan.exit();
	}
}
