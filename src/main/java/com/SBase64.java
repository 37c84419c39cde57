package com;

import java.util.Base64;

/**
 * Base64 text of byte arrays. The URL and file-name safe alphabet is used, since an encoded
 * value may become a file name, and a value never holds a line break.
 */
public class SBase64 {

	public static String byteArrayToBase64(byte[] array) {
		return Base64.getUrlEncoder().encodeToString(array);
	}

	public static byte[] base64ToByteArray(String text) {
		return Base64.getUrlDecoder().decode(text);
	}
}
