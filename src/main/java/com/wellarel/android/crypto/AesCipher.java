/*
 * Encrypts UTF-8 text and returns Base64Helper's encoding of the ciphertext. Each call builds its
 * own Cipher, and any failure, from the encoding or from the cipher, is thrown to the caller.
 */
package com.wellarel.android.crypto;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES cipher of the signed requests' data. The request key is 8 characters; its UTF-8 bytes are
 * padded with zeros to the 16 bytes of an AES-128 key. ECB mode with PKCS5 padding; the result is
 * Base64 text, laid out like the request's wrapped key (Base64Helper).
 */
public class AesCipher {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	private static SecretKeySpec keySpec(String key) throws Exception {
		// Arrays.copyOf fills missing bytes with zeros and drops extra ones, so 8 key bytes become
		// 16 and anything past 16 bytes is cut off.
		return new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 16), "AES");
	}

	public static String encrypt(String plain, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
		return Base64Helper.encode(cipher.doFinal(plain.getBytes("UTF-8")));
	}
}
