/*
 * Encrypts a string with a fixed embedded RSA public key and returns Base64 text. encryptRsa cuts
 * the input into chunks that fit one PKCS#1 block, encrypts each chunk on its own, and joins the
 * ciphertext blocks in order through concat. chunkEnd picks each chunk boundary.
 */
package com.android.main.ads;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaUtils {
	// 每次加密的字节数，不能超过密钥的长度值减去11
	private static final int MAX_ENCRYPT_BLOCK = 64;

	private static final String RSA_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCvG8zFSK5kA72OGxpXJqBXwL+i\nrv8x2qytfFtmmQr8zCwlEOYf29p/xzCFR1WjeV4+CasOGjgPCC0T0nwh17Bfq75N\nx2+wWW+lMk7zMt0DYC9cd7mSKHqzMDlD5mStuK49pVoX8uAT3BN7LT9CEpEHjEEO\nKLV7jGeuunuqJUnDzQIDAQAB";

	
	public static String encryptRsa(String content) {
		// Starts empty so that concat always gets a non-null first array. Empty content skips the
		// loop and yields Base64 of zero bytes.
		byte[] encryptedData = new byte[0];
		try {


			int offSet = 0;
			byte[] cache;
			// Plaintext per block is the modulus length in bytes minus 11 padding bytes. A
			// 1024-bit modulus gives 128 - 11 = 117.
			int maxBytes = ((RSAPublicKey) loadPublicKey(RSA_PUBLIC)).getModulus().bitLength() / 8 - 11;

			// 对数据分段加密
			while (offSet < content.length()) {
				int end = chunkEnd(content, offSet, maxBytes);

				// The last chunk leaves the loop with break. Otherwise offSet moves to end.
				if (end == content.length()) {
					PublicKey publicK_ = loadPublicKey(RSA_PUBLIC);
					Cipher cipher_ = Cipher.getInstance("RSA/ECB/PKCS1Padding");
					String data=content.substring(offSet, content.length());

					cipher_.init(Cipher.ENCRYPT_MODE, publicK_);
					cache = cipher_.doFinal(data.getBytes());

					encryptedData = concat(encryptedData, cache);
					break;
				} else {
					PublicKey publicK_ = loadPublicKey(RSA_PUBLIC);
					Cipher cipher_ = Cipher.getInstance("RSA/ECB/PKCS1Padding");
					String data=content.substring(offSet, end);
					cipher_.init(Cipher.ENCRYPT_MODE, publicK_);
					cache = cipher_.doFinal(data.getBytes());
					encryptedData = concat(encryptedData, cache);
				}

				offSet = end;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Key, cipher and padding failures all reach the caller as an unchecked exception.
			throw new IllegalStateException(e);
		}
		return Base64.encodeToString(encryptedData, Base64.DEFAULT);
	}


	/**
	 * Returns null when both inputs are null or empty.
	 */
	private static byte[] concat(byte[] first, byte[] second) {
		byte[] result = null;
		int firstLength = (first != null) ? first.length : 0;
		int secondLength = (second != null) ? second.length : 0;
		if ((firstLength + secondLength) > 0){
			result = new byte[firstLength + secondLength];
		}
		if (firstLength > 0){
			System.arraycopy(first, 0, result, 0, firstLength);
		}
		if (secondLength > 0){
			System.arraycopy(second, 0, result, firstLength, secondLength);
		}
		return result;
	}

	private static int chunkEnd(String content, int offSet, int maxBytes) {
		int end = Math.min(offSet + MAX_ENCRYPT_BLOCK, content.length());
		// Drops one char at a time until the chunk's bytes fit, never going below one char.
		// Example: 64 three-byte chars make 192 bytes, so with maxBytes 117 the chunk shrinks to
		// 39 chars.
		while (end > offSet + 1 && content.substring(offSet, end).getBytes().length > maxBytes) {
			end--;
			// Keeps a surrogate pair inside one chunk.
			if (end > offSet + 1 && end < content.length() && Character.isLowSurrogate(content.charAt(end))) {
				end--;
			}
		}
		return end;
	}


	/**
	 *
	 * 从公钥内容中获取对应的密钥
	 *
	 */
	private static PublicKey loadPublicKey(String publicKeyStr) throws NoSuchAlgorithmException, InvalidKeySpecException {
		byte[] buffer= Base64.decode(publicKeyStr,Base64.DEFAULT);
		KeySpec keySpec = new X509EncodedKeySpec(buffer);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		return keyFactory.generatePublic(keySpec);
	}

	
}
