/*
 * Base64 encoder and decoder using the standard alphabet with '=' padding. encodeBase64 packs each
 * 3 bytes into a 24-bit int and emits four 6-bit characters, with a space after every 15 groups.
 * decodeBase64 collects the output of decodeInto in memory. decodeInto reverses the packing four
 * characters at a time through indexOfBase64Char, skipping whitespace between groups so the
 * encoder's spaces decode cleanly. Characters outside the alphabet, spaces and '=' throw
 * RuntimeException.
 */
package com.wellarel.android.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 - a simple base64 encoder and decoder.
 */
public class Base64Util {

    /**
     * The position of each character is its 6-bit value, so alphabet[n] encodes n from 0 to 63.
     */
    private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
        .toCharArray();

    /**
     * Inverse of the alphabet lookup, computed by range. For example, 'c' gives 2 + 26 = 28 and
     * '5' gives 5 + 52 = 57. '=' maps to 0 so a padded group still combines into a number.
     */
    private static int indexOfBase64Char(char c) {
        int index = 0;
        if (c >= 'A' && c <= 'Z') {
            index = c - 'A';
        } else if (c >= 'a' && c <= 'z') {
            index = c - 'a' + 26;
        } else if (c >= '0' && c <= '9') {
            index = c - '0' + 26 + 26;
        } else {
            switch (c) {
                case '+':
                    index = 62;
                    break;
                case '/':
                    index = 63;
                    break;
                case '=':
                    index = 0;
                    break;// 规律，缺几个0用 = 代替
                default:
                    throw new RuntimeException("unexpected code: " + c);
            }
        }
        return index;
    }

    public static String encodeBase64(byte[] bytes) {
        final int count = bytes.length;
        // avoid reallocation by allocating extra enough space
        StringBuffer at = new StringBuffer(bytes.length * 3 / 2);
        // Handles only complete 3-byte groups. max is count - 3, so each pass has three bytes
        // left, and inputs shorter than 3 bytes skip the loop. The bytes of "Man" (77, 97, 110)
        // encode to "TWFu".
        for (int i = 0, cHunk = 0, max = count - 3; i <= max;) {
            int combined =
                (bytes[i++] & 0xff) << 16
                    | (bytes[i++] & 0xff) << 8
                    | bytes[i++] & 0xff;
            at.append(alphabet[(combined >> 18) & 0x3f]);
            at.append(alphabet[(combined >> 12) & 0x3f]);
            at.append(alphabet[(combined >> 6) & 0x3f]);
            at.append(alphabet[(combined) & 0x3f]);
            // 每15组追加一个空格
            if (cHunk++ >= 14) {
                cHunk = 0;
                at.append(" ");
            }
        }
        // Leftover bytes are zero-filled to 24 bits. One byte emits two characters plus "==" ("M"
        // gives "TQ=="), and two bytes emit three characters plus "=".
        switch (count % 3) {
            case 1:
                int element = bytes[count - 1] & 0xff;
                int bits = element << 16;
                at.append(alphabet[(bits >> 18) & 0x3f]);
                at.append(alphabet[(bits >> 12) & 0x3f]);
                at.append("==");
                break;
            case 2:
                element = ((bytes[count - 2] & 0xff) << 16) | ((bytes[count - 1] & 0xff) << 8);
                at.append(alphabet[(element >> 18) & 0x3f]);
                at.append(alphabet[(element >> 12) & 0x3f]);
                at.append(alphabet[(element >> 6) & 0x3f]);
                at.append("=");
                break;
            default:
                break;
        }
        return at.toString();
    }

    /**
     * Skips every character up to and including ' ' before each group, then reads exactly four
     * characters. A group cut short at the end of the string throws
     * StringIndexOutOfBoundsException. Decoding stops at the first padded group, so anything after
     * it is ignored.
     */
    private static void decodeInto(String base64, OutputStream out) throws IOException {
        int len = base64.length();
        int i = 0;
        while (true) {
            // 跳过空白字符
            while (i < len && base64.charAt(i) <= ' ') {
                i++;
            }
            if (i == len) {
                break;
            }
            // 对于每4个Base64字符解码出3个字节
            int tri =
                (indexOfBase64Char(base64.charAt(i)) << 18)
                + (indexOfBase64Char(base64.charAt(i + 1)) << 12)
                + (indexOfBase64Char(base64.charAt(i + 2)) << 6)
                + indexOfBase64Char(base64.charAt(i + 3));
            out.write((tri >> 16) & 0xff);
            // '=' in the third position means the group held one byte, and in the fourth position
            // two bytes. Breaking here keeps the zero bits that padding stands for out of the
            // output.
            if (base64.charAt(i + 2) == '=') {
                break;
            }
            out.write((tri >> 8) & 0xff);
            if (base64.charAt(i + 3) == '=') {
                break;
            }
            out.write(tri & 0xff);
            i = i + 4;
        }
    }

    /**
     * Decode the given BASE64 string into bytes.
     */
    public static byte[] decodeBase64(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            decodeInto(s, out);
        } catch (IOException ioe) {
            // Any IOException from decodeInto is rethrown as a RuntimeException with no message.
            throw new RuntimeException();
        }

        byte[] result = out.toByteArray();
        try {
            out.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return result;
    }
}
