/*
 * A table row for one file, with source and destination name cells, an encrypted flag and an
 * encryption date, plus the key and options used to process the file. encrypt reads _file in
 * chunks, runs each through the row's KeyRow and writes either raw bytes or one Base64 line per
 * chunk to the destination, recording a CRC32 of the plaintext. decrypt reads the destination file
 * back, writes the plaintext to the source path and compares its CRC32 with the stored one. When
 * input and output paths coincide, output goes to a "_temp" file that then replaces the input. A
 * key must be set before either call.
 */
package com.garvirel;

import com.FileProcessThread;
import com.SBase64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;
import java.util.zip.CRC32;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.swing.JOptionPane;

public class FileRow extends TableRow {
	private static final long serialVersionUID = 3257281452675708976L;
	
	private static final int BUFF_SIZE = 1024;
	
	private File _file;
	/**
	 * CRC32 of the plaintext, stored by encrypt and compared by decrypt against the checksum of
	 * the decrypted output.
	 */
	private long _CRC32;
	private boolean isEncodedBase64 = false;

	/**
	 * KEY for encryption & decryption
	 */
	private KeyRow _key;
	
	/**
	 * When true, getDestFileObject replaces the destination file name with the Base64 form of its
	 * encrypted name.
	 */
	private boolean isNameCrypt;
	
	public void setNameCrypt(boolean isNameCrypt) {	
		this.isNameCrypt = isNameCrypt;
	}
	
	private boolean isRemoveSources = false;
	
	public void setRemoveSources(boolean isRemoveSources) {
		this.isRemoveSources = isRemoveSources;
	}
	
	/**
	 * Reset at the start of encrypt and decrypt and set by the destination helpers when output
	 * must go to a temp file that later replaces the input.
	 */
	private boolean isTempName;
	
	
	public void encrypt(FileProcessThread thread) {
		try {						
			isTempName = false;
			thread.setProgressMax(_file.length());
			// get FileObject for destination file
			File destFile = getDestFileObject();			
			CRC32 crcSumm = new CRC32();
						
			if(isEncodedBase64) {
				encryptToString(thread, destFile, crcSumm);					
			} else {
				encryptToBytes(thread, destFile, crcSumm);
			}
			// In the temp case the input file is deleted and the temp output renamed onto its
			// name; otherwise the input is deleted only when isRemoveSources is set.
			if(isTempName) {
				_file.delete();
				destFile.renameTo(_file);
			} else
				if(isRemoveSources)
					_file.delete();
			
			// Checksum, date and flag are set only after the whole copy finished; any exception
			// jumps to the error dialog and leaves them unchanged.
			setCRC32(crcSumm.getValue());  // checksum
			setDateOfCrypt(new Date());
			setEncrypted(true);
		}
		catch(Exception exc) {
			exc.printStackTrace();
			JOptionPane.showMessageDialog(null, exc.getMessage(), "Error ! ", JOptionPane.ERROR_MESSAGE);
		}		
	}
	
	
	/**
	 * Holds the current chunk; each read helper replaces it with a new array, and the encrypt and
	 * decrypt loops reassign it to the processed result.
	 */
	private  byte[] buffArray;	
	/**
	 * Starts at BUFF_SIZE and is raised by encryptToBytes to the largest ciphertext chunk written.
	 * decryptFromBytes then reads chunks of that size: if each 1024-byte chunk encrypted to 1032
	 * bytes, decryption reads 1032 bytes at a time.
	 */
	private int  _encryptedBuffSize = BUFF_SIZE;
	
	/**
	 * Allocates min(BUFF_SIZE, available) bytes, so the last chunk is exactly the remainder: a
	 * 2500-byte file gives 1024, 1024 and 452. A return of 0 when nothing is available ends the
	 * caller's loop.
	 */
	private int getAllocateArrayAndReadEncrypt(BufferedInputStream in) throws IOException {				
		if(in.available() >= BUFF_SIZE) {
				buffArray = new byte[BUFF_SIZE];
		} 
		else {
			if(in.available() == 0) return 0;
			else buffArray = new byte[in.available()];		
		}
		return in.read(buffArray);
	}

	
	/**
	 * Same chunking as the encrypt reader, but uses the ciphertext chunk size so each read matches
	 * one chunk written by encryptToBytes.
	 */
	private int getAllocateArrayAndReadDecrypt(BufferedInputStream in) throws IOException {		
		if(in.available() >= _encryptedBuffSize) {
			buffArray = new byte[_encryptedBuffSize];
		} 
		else {
			if(in.available() == 0) return 0;
			else buffArray = new byte[in.available()];		
		}
		return in.read(buffArray);
	}
	

	private void encryptToBytes(FileProcessThread thread, 
		File destFile, CRC32 crcSumm) throws InvalidKeyException, 
		NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, 
		InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {		
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(_file));
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(destFile));
		try {
			while(getAllocateArrayAndReadEncrypt(in) > 0) {											
				// The checksum is taken before encryption so it covers plaintext, matching
				// decrypt, which updates it after decrypting.
				crcSumm.update(buffArray);				    // checksum		  
				buffArray = _key.process(buffArray, Cipher.ENCRYPT_MODE);
				
				// remember the largest encrypted chunk size for decryption
				if(buffArray.length > _encryptedBuffSize)
					_encryptedBuffSize = buffArray.length;
				
				out.write(buffArray);			    // file
				thread.addProgress(buffArray.length);
			}				
		} finally {
			in.close();
			out.flush();
			out.close();		
		}
	}
		
	private void encryptToString(FileProcessThread thread, 
		File destFile, CRC32 crcSumm) throws IOException, InvalidKeyException, NoSuchAlgorithmException, 
		InvalidKeySpecException, NoSuchPaddingException, 
		InvalidAlgorithmParameterException, IllegalBlockSizeException, 
		BadPaddingException {		
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(_file));
		BufferedWriter out = new BufferedWriter(new FileWriter(destFile));
		try {
			while(getAllocateArrayAndReadEncrypt(in) > 0) {			
				// Each encrypted chunk becomes one newline-terminated Base64 line;
				// decryptFromStrings depends on this one-line-per-chunk framing. The encrypted
				// result is not stored back, so the checksum below still sees the plaintext.
				out.write(SBase64.byteArrayToBase64(_key.process(buffArray, Cipher.ENCRYPT_MODE))
			  		+ "\n");  
			  	crcSumm.update(buffArray);				    // checksum
			  	thread.addProgress(buffArray.length);	
			}				
		} finally {
			in.close();
			out.flush();
			out.close();				
		}
	}
	
	
	/**
	 * @return  FileObject of destination file
	 */
	private  File getDestFileObject() throws InvalidKeyException, NoSuchAlgorithmException, 
		InvalidKeySpecException, NoSuchPaddingException, InvalidAlgorithmParameterException, 
		IllegalBlockSizeException, BadPaddingException {
		String destFileName = getDestFile().getValue().toString();
		// The destination becomes the directory part plus the Base64 of the encrypted file name.
		// The cell is updated so getSrcFileObject later finds the file under that name.
		if(isNameCrypt) {		
			// need crypt the name
			destFileName = getDestFile().getFilePath() +
				SBase64.byteArrayToBase64(_key.process(getDestFile().getFileName().getBytes(), Cipher.ENCRYPT_MODE));
			getDestFile().setValue(destFileName);
			getDestFile().setEncrypted(true);
		} else
			// the destination filename equals to source filename ?
			if(destFileName.equals(getSrcFile().getValue().toString())) {
				// generate temp filename
				destFileName += "_temp";
				isTempName = true;
			}
		return new File(destFileName);
	}
	
	
	/**
	 * Decryption runs in reverse: the destination cell names the encrypted input and the source
	 * cell names the plaintext output.
	 */
	public void decrypt(FileProcessThread thread) {
		try {	
			isTempName = false;
			thread.setProgressMax(_file.length());
			// get FileObject for source file
			File srcFile = getSrcFileObject();
			// get FileObject for destination file
			File destFile = getDestFileObjectDecr(srcFile);			
			CRC32 crcSumm = new CRC32();
	
			if(isEncodedBase64) {
				decryptFromStrings(thread, srcFile, destFile, crcSumm);					
			} else {
				decryptFromBytes(thread, srcFile, destFile, crcSumm);
			}
			
			// On a mismatch the output file is already written, but the rename and delete steps
			// below are skipped and the flag stays set.
			if(crcSumm.getValue() != getCRC32())
				throw new Exception("Check summ failed ! \n" + 
					"The file " + getDestFile().getValue().toString() + "  is invalid.");
			
			if(isTempName) {
				srcFile.delete();
				destFile.renameTo(srcFile);
			} else
				if(isRemoveSources)
					srcFile.delete();
			
			setEncrypted(false);
		}
		catch(Exception exc) {
			exc.printStackTrace();
			JOptionPane.showMessageDialog(null, exc.getMessage(), "Error ! ", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	
	private  File getDestFileObjectDecr(File srcFile) {
		// The paths are equal when the file was encrypted in place, so the decrypted data goes to
		// a temp file that then replaces the encrypted one.
		String destFileName = getSrcFile().getValue().toString();	
		// the destination filename equals to source filename ?
		if(destFileName.equals(srcFile.getAbsolutePath())) {
			// generate temp filename
			destFileName += "_temp";
			isTempName = true;
		}
		return new File(destFileName);
	}
	
	
	private  void decryptFromBytes(FileProcessThread thread, 
		File srcFile, File destFile, CRC32 crcSumm) throws InvalidKeyException, 
		NoSuchAlgorithmException, 
		InvalidKeySpecException, NoSuchPaddingException, InvalidAlgorithmParameterException, 
		IllegalBlockSizeException, BadPaddingException, IOException {		
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(srcFile));
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(destFile));		
		try {
			// Reads ciphertext in chunks of _encryptedBuffSize, so the row must hold the size
			// recorded when this file was encrypted.
			while(getAllocateArrayAndReadDecrypt(in) > 0) {
				buffArray = _key.process(buffArray, Cipher.DECRYPT_MODE);		  				    
				out.write(buffArray);	    
				crcSumm.update(buffArray);				// checksum
				thread.addProgress(buffArray.length);
			}					
		} finally {
			in.close();
			out.flush();
			out.close();
		}
	}
	
	
	private  void decryptFromStrings(FileProcessThread thread, 
		File srcFile, File destFile, CRC32 crcSumm) throws InvalidKeyException, 
		NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, 
		InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, 
		IOException {	
		BufferedReader in = new BufferedReader(new FileReader(srcFile));
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(destFile));		
		String buffStr;
		try {
			// Each line is one Base64-encoded encrypted chunk written by encryptToString.
			while((buffStr = in.readLine()) != null) {
				buffArray = SBase64.base64ToByteArray(buffStr);		
				buffArray = _key.process(buffArray, Cipher.DECRYPT_MODE);		  				    
				out.write(buffArray);
				crcSumm.update(buffArray);				// checksum
				thread.addProgress(buffArray.length);
			}					
		} finally {
			in.close();
			out.flush();
			out.close();
		}
	}
	
	
	/**
	 * @return source file of decryption (the encrypted destination file)
	 */
	private  File getSrcFileObject() {
		return new File(getDestFile().getValue().toString());
	}


	/**
	 * @return key
	 */
	public KeyRow getKey() {
		return _key;
	}
	
	
	/**
	 * seter key
	 * @param key
	 */
	public void setKey(KeyRow key) {
		_key = key;		
	}


	/**
	 * @return isEncodedBase64
	 */
	public boolean isEncodedBase64() {
		return isEncodedBase64;
	}
	
	
	/**
	 * enable or disable base64 encoding
	 * @param isEncodedBase64
	 */
	public void setEncodedBase64(boolean isEncodedBase64) {
		this.isEncodedBase64 = isEncodedBase64;
	}

	
	/**
	 * @return CRC32 
	 */
	public long getCRC32() {
		return _CRC32;
	}


	/**
	 * @param crc32
	 */
	public void setCRC32(long crc32) {
		_CRC32 = crc32;
	}

	
	/**
	 * @param file  source file
	 */
	public FileRow(String nameSrc, String nameDest, File file) {
		// Column layout used by the index-based accessors: 0 is the source name, 1 the destination
		// name, 2 the Boolean encrypted flag and 3 the encryption date, which starts as an empty
		// string.
		_cells.add (new FileNameCell(nameSrc));
		_cells.add (new FileNameCell(nameDest));
		_cells.add (new TableCell(new Boolean(false)));	 // Crypted
		_cells.add(new TableCell(""));
		_file = file;					
	}
	
	
	public void setDateOfCrypt(Date dvalue) {
		setValueAt(dvalue, 3);		//  set Date time of encryption
	}


	/**
	 * @return source file
	 */
	public File getFile() {
		return _file;
	}
	
	
	/**
	 * set encryption flag true or false
	 * @param avalue encryption flag
	 */
	public void setEncrypted(boolean avalue) {
		_cells.set(2, new TableCell(new Boolean(avalue)));
	}
	
	
	/**
	 * @return is file encrypted ?
	 */
	public boolean isEncrypted() {
		// The cast requires column 2 to hold a Boolean, which the constructor and setEncrypted
		// guarantee.
		return ((Boolean) _cells.get(2).getValue()).booleanValue();
	}
	
	
	/**
	 * @return FileNameCell of destination file
	 */
	public FileNameCell getDestFile() {
		return (FileNameCell) _cells.get(1);
	}
	
	
	/**
	 * @return FileNameCell of source File
	 */
	public FileNameCell getSrcFile() {
		return (FileNameCell) _cells.get(0);
	}
}
