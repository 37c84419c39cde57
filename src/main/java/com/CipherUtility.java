/*
 * Wraps the JCE for three jobs: getKey makes a random key for a named algorithm and returns what
 * SBase64.byteArrayToBase64 gives for its encoded bytes; processPBE derives a key from a password
 * and runs one whole-array encrypt or decrypt; process does the same with raw key bytes. The mode
 * constants are passed straight to Cipher.init, and every checked crypto exception is left to the
 * caller.
 */
package com;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtility
{
	public static final String _PBEWITHMD5ANDDES  = "PBEWithMD5AndDES";
	/**
	 * These match Cipher.ENCRYPT_MODE (1) and Cipher.DECRYPT_MODE (2), so callers can pass ENCRYPT
	 * or DECRYPT as the init mode unchanged.
	 */
	public static final int ENCRYPT = 1;
	public static final int DECRYPT = 2;
	public static final String _AES = "AES";
	public static final String _Blowfish = "Blowfish";
	public static final String _DES = "DES";
	public static final String _DESede = "DESede";
	public static final String _RC2 = "RC2";
	public static final String _RC4 = "RC4";

	// Placeholder salt (8 bytes, as required by PBEWithMD5AndDES)
	private static byte[] salt = { (byte) 0x00, (byte) 0x00, (byte) 0x00,
								  (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00 };

	public static String getKey(String cipherName) throws NoSuchAlgorithmException
	{
		// The key size is the provider's default for the algorithm, and an unknown name throws
		// NoSuchAlgorithmException.
		KeyGenerator kgen = KeyGenerator.getInstance(cipherName);
		SecretKey skey = kgen.generateKey();
		byte[] araw = skey.getEncoded();
		return SBase64.byteArrayToBase64(araw);
	}

	public static byte[] processPBE(byte[] srcArray, String cipherName, char[] pass, int mode) throws NoSuchAlgorithmException,
	InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
	BadPaddingException
	{

		// Salt and iteration count must be the same for encrypt and decrypt, or the derived key
		// differs and decryption fails, typically with BadPaddingException.
		int count = 20;
		PBEKeySpec pbeKeySpec = new PBEKeySpec(pass);
		PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, count);

		// One name serves both the key factory and the cipher, so it must be a PBE algorithm such
		// as _PBEWITHMD5ANDDES.
		SecretKeyFactory keyFac = SecretKeyFactory.getInstance(cipherName);
		SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

		Cipher pbeCipher = Cipher.getInstance(cipherName);
		pbeCipher.init(mode, pbeKey, pbeParamSpec);
		return pbeCipher.doFinal(srcArray);
	}

	public static byte[] process(byte[] srcArray, String cipherName, byte[] pass, int mode) throws NoSuchAlgorithmException,
	NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException
	{
		// The bytes are used as the key exactly as given, and a length the algorithm rejects makes
		// init throw InvalidKeyException.
		SecretKeySpec skeySpec = new SecretKeySpec(pass, cipherName);
		Cipher cipher = Cipher.getInstance(cipherName);
		cipher.init(mode, skeySpec);
		return cipher.doFinal(srcArray);
	}
}
