package com.wellarel.android.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor {

	public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4bNT548hYO3LfQzD/dlX0WBm/LfgVjt+hp/J5tq4/i7NEYZt55shLo0AdDfCS/zGh7O+smM7l6AoKh0RfDF6yY69g+hi0vFz8gYbZFWV4i6lL/U47U/o6gMqJ42GxAbeyZA2ZSICJQn3gCzPhwWot+4aCd+zuZA3t9a4kumc8twIDAQAB";

	/**
	 * encrypt data using the given public key, in blocks of 117 bytes, which
	 * fits an RSA key pair of 1024 bits.
	 * 
	 * @param data
	 *            the data to be encrypted
	 * @param key
	 *            the Base64 encoded X.509 public key
	 * @return encrypted data
	 */
	public static byte[] encrypt(byte[] data, String key) throws IOException,
			InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// The key string is Base64 decoded and parsed as an X.509 public key.
		byte[] publicKeyData = Base64Helper.decode(key);
		X509EncodedKeySpec x509 = new X509EncodedKeySpec(publicKeyData);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey pubKey = keyFactory.generatePublic(x509);
		// Mode and padding are named explicitly: PKCS#1 v1.5 padding, which fits 117-byte blocks.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, pubKey);
		int initialStartBlock = 0;
		int blockCount = 0;
		int blockSize = 117;
		int dataLength = data.length;
		ByteArrayOutputStream baosOut = new ByteArrayOutputStream();

		// Each doFinal encrypts at most 117 bytes and the ciphertext blocks are joined; 300 bytes
		// give blocks of 117, 117 and 66, and empty data gives an empty result.
		while (dataLength - initialStartBlock > 0) {
			byte[] segment;
			if (dataLength - initialStartBlock > blockSize) {
				segment = cipher.doFinal(data, initialStartBlock, blockSize);
			} else {
				segment = cipher.doFinal(data, initialStartBlock, dataLength
						- initialStartBlock);
			}
			baosOut.write(segment, 0, segment.length);
			++blockCount;
			// The offset is recomputed from the block count rather than added to.
			initialStartBlock = blockCount * blockSize;

		}
		byte[] encryptedData = baosOut.toByteArray();
		baosOut.close();

		return encryptedData;
	}
}
