/*
 * Converts bytes to standard Base64 text and back. encode packs every three input bytes into a
 * 24-bit chunk and emits four alphabet characters, pads a one- or two-byte tail with '=', and adds
 * a space after every 15 groups. decode runs the text through decodeTo into a byte buffer, which
 * skips whitespace so those spaces read back.
 */
package com.wellarel.android.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {

	private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

	/**
	 * Maps a character to its 6-bit value by range offsets, so 'c' gives 2 + 26 = 28. '=' counts
	 * as 0 so padded groups still combine, and any other character throws a RuntimeException.
	 */
	private static int decodeChar(char c) {
		if (c >= 'A' && c <= 'Z') {
			return c - 65;
		}
		if (c >= 'a' && c <= 'z') {
			return (c - 97) + 26;
		}
		if (c >= '0' && c <= '9') {
			return ((c - 48) + 26) + 26;
		}
		switch (c) {
		case '+':
			return 62;
		case '/':
			return 63;
		case '=':
			return 0;
		default:
			throw new RuntimeException("unexpected code: " + c);
		}
	}

	public static String encode(byte[] data) {
		int i = 0;
		int dataLen = data.length;
		int charLen = (dataLen * 3) / 2;
		StringBuffer stringBuffer = new StringBuffer(charLen);
		int chunkRounds = dataLen - 3;
		int linePos = 0;
		// Each pass needs three whole bytes, so the loop stops once fewer remain. For 5 bytes it
		// runs once at i = 0 and leaves i = 3.
		while (i <= chunkRounds) {
			int chunk = ((((data[i] & 255) << 8) | (data[i + 1] & 255)) << 8)
					| (data[i + 2] & 255);
			stringBuffer.append(alphabet[(chunk >> 18) & 63]);
			stringBuffer.append(alphabet[(chunk >> 12) & 63]);
			stringBuffer.append(alphabet[(chunk >> 6) & 63]);
			stringBuffer.append(alphabet[chunk & 63]);
			i += 3;
			int linePos2 = linePos + 1;
			// every 15 groups a space separates the output
			if (linePos >= 14) {
				stringBuffer.append(" ");
				linePos = 0;
			} else {
				linePos = linePos2;
			}
		}
		// With 5 bytes, i = 3 equals 5 - 2, so the two-byte tail gives three characters and one
		// '='.
		if (i == (0 + dataLen) - 2) {
			int chunk2 = (((data[i] & 255) << 8) | (data[i + 1] & 255)) << 8;
			stringBuffer.append(alphabet[(chunk2 >> 18) & 63]);
			stringBuffer.append(alphabet[(chunk2 >> 12) & 63]);
			stringBuffer.append(alphabet[(chunk2 >> 6) & 63]);
			stringBuffer.append("=");
		} else if (i == (0 + dataLen) - 1) {
			int chunk3 = (data[i] & 255) << 16;
			stringBuffer.append(alphabet[(chunk3 >> 18) & 63]);
			stringBuffer.append(alphabet[(chunk3 >> 12) & 63]);
			stringBuffer.append("==");
		}
		return stringBuffer.toString();
	}

	private static void decodeTo(String base64, OutputStream dest)
			throws IOException {
		int i = 0;
		int len = base64.length();
		while (true) {
			// skip whitespace and control characters
			if (i < len && base64.charAt(i) <= ' ') {
				i++;
				continue;
			}
			if (i == len) {
				return;
			}
			int chunk = (decodeChar(base64.charAt(i)) << 18)
					+ (decodeChar(base64.charAt(i + 1)) << 12)
					+ (decodeChar(base64.charAt(i + 2)) << 6)
					+ decodeChar(base64.charAt(i + 3));
			dest.write((chunk >> 16) & 255);
			// An '=' in the third or fourth place marks the end of the data, so a group ending in
			// '==' writes a single byte.
			if (base64.charAt(i + 2) == '=') {
				return;
			}
			dest.write((chunk >> 8) & 255);
			if (base64.charAt(i + 3) == '=') {
				return;
			}
			dest.write(chunk & 255);
			i += 4;
		}
	}

	public static byte[] decode(String b64) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			decodeTo(b64, baos);
		} catch (IOException e) {
			throw new RuntimeException();
		}
		byte[] data = baos.toByteArray();
		try {
			baos.close();
		} catch (IOException e2) {
			System.err.println("Error while decoding BASE64: "
					+ e2.toString());
		}
		return data;
	}

}
