package com.wellarel.android.crypto;

/**
 * Simplified Base64 API
 * 
 */
public class Base64Helper {

	/**
	 * Encode a Byte[] using Base64 encoding scheme
	 */
	public static String encode(byte[] content) {
		// The result keeps Base64Codec's layout, with a space after every 60 characters.
		return new String(Base64Codec.encode(content));
	}

	/**
	 * Decode a Base64 encoded String
	 */
	public static byte[] decode(String content) {
		return Base64Codec.decode(content);
	}

}
