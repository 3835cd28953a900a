/*
 * Symmetric string encryption with DES in ECB mode and PKCS5 padding, plus an MD5 helper that
 * forwards to Md5Util. encrypt turns the plaintext bytes into Base64 text with spaces removed, and
 * decrypt reverses that. Both print any exception and return their input unchanged, so a failed
 * call returns the text it was given.
 */
package com.wellarel.android.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Security {
    private static byte[] iv = {1,2,3,4,5,6,7,8};

    // md5
    public static String getMD5(String plainText) {
        return com.wellarel.android.crypto.Md5Util.md5(plainText);
    }

    @SuppressWarnings({"static-access"})
    public static String encrypt(String plainText, String key) {
        String encryptStr = plainText;
        try {
            IvParameterSpec zeroIv = new IvParameterSpec(iv);
            // key.getBytes() uses the platform default charset, so the same key string must yield
            // the same bytes for encrypt and decrypt to match.
            SecretKeySpec deskey = new SecretKeySpec(key.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            byte[] did = cipher.doFinal(plainText.getBytes());
            encryptStr = Base64Util.encodeBase64(did);
            encryptStr = encryptStr.replaceAll(" ", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptStr;
    }

    @SuppressWarnings({"static-access"})
    public static String decrypt(String encryptStr, String key) {
        String decryptString = encryptStr;
        try {
            Base64Util base64Util = new Base64Util();
            byte[] byteMi = Base64Util.decodeBase64(encryptStr);
            IvParameterSpec zeroIv = new IvParameterSpec(iv);
            SecretKeySpec deskey = new SecretKeySpec(key.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            // A wrong key or damaged input normally fails the padding check here and falls to the
            // catch, returning encryptStr as given.
            byte[] decryptedData = cipher.doFinal(byteMi);
            // Also uses the platform default charset, mirroring plainText.getBytes() in encrypt.
            decryptString = new String(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptString;
    }
}
