package com.wellarel.android.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	/**
	 * Get the MD5 digest of the UTF-8 bytes of origin as lowercase hex, or
	 * null on failure
	 */
	public static String md5(String origin) {
		String md5Hex = null;
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			// Hashes the UTF-8 bytes, so equal text always gives the same digest on any platform.
			byte[] hash = md.digest(origin.getBytes("UTF-8"));

			StringBuilder sb = new StringBuilder(hash.length * 2);
			for (byte b : hash) {
				// Values below 0x10 get a leading zero so every byte gives two hex digits, for
				// example 0x0A gives "0a".
				if ((b & 0xFF) < 0x10) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(b & 0xFF));
			}

			md5Hex = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException ue) {
			ue.printStackTrace();
		}

		return md5Hex;
	}
}
