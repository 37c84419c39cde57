package com.garvirel;

import com.CipherUtility;
import com.SBase64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class KeyRow extends TableRow {	
	private static final long serialVersionUID = 3760564174232762164L;
	
	private ArrayList   _encryptedList = new ArrayList();
	
	
	/**
	 * Constructor for generated key
	 */
	public KeyRow(String description, Date date, String algorithm,  String value) {			
		_cells.add (new TableCell(description));
		_cells.add (new TableCell(date));
		_cells.add (new TableCell(algorithm));
		_cells.add (new TableCell(value));
	}
	
	
	/**
	 * clear encript list
	 */
	public void clearEncrypted() {
		 _encryptedList.clear();
	}


	/**
	 * @return list of encrypted Files
	 */
	public ArrayList getEncrypted() {
		return _encryptedList;
	}
	
	
	/**
	 * add Crypted file to encriptionlst
	 * @param frow FileRow  to adding
	 */
	public void addEncrypted(FileRow frow) {
		_encryptedList.add(frow);  
	}
	
	
	/**
	 * remove Crypted file into encriptionlst
	 * @param frow FileRow  to remove
	 */
	public void removeEncrypted(FileRow frow) {
		_encryptedList.remove(frow);  
	}
	
	
	public String toString() {
		return _cells.get(0).getValue().toString();
	}
	
	
	
	/**
	 * @param srcArray  buffer
	 * @param mode  cipher mode (encrypt or decrypt)
	 * @return encrypted or decrypted buffer
	 */
	public  byte[] process(byte[] srcArray, int mode) throws InvalidKeyException, 
	NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, 
	InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		String algorithm = (String) _cells.get(2).getValue();
		
		if(algorithm.equals("PBEWithMD5AndDES")) {  // Password based encryptionStandard
			String password = (String) _cells.get(3).getValue();
	    	return CipherUtility.processPBE(srcArray, "PBEWithMD5AndDES", password.toCharArray(), mode);
		} 
		else {
			String keyString = (String) _cells.get(3).getValue();
			return CipherUtility.process(srcArray, algorithm, 
			SBase64.base64ToByteArray(keyString), mode);
		}
	}	
}
