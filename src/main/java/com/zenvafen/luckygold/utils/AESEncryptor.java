/*
 * Derives an AES-128 key from a seed string by seeding a SHA1PRNG SecureRandom. It then encrypts
 * text into an uppercase hex string, or decrypts such hex back to text. encrypt and decrypt each
 * rebuild the key from the seed, so both must see the same seed bytes and the same SecureRandom
 * behaviour. On API 17 and later the generator is requested through CryptoProvider.
 */
package com.zenvafen.luckygold.utils;

import android.os.Build;

import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryptor {

    public static String encrypt(String seed, String cleartext) throws Exception {
        // getBytes uses the platform default charset, as does new String in decrypt, so both ends
        // need the same default.
        byte[] rawKey = getRawKey(seed.getBytes());
        byte[] result = encrypt(rawKey, cleartext.getBytes());
        return bytesToHex(result);
    }

    public static String decrypt(String seed, String encrypted) throws Exception {
        byte[] rawKey = getRawKey(seed.getBytes());
        byte[] enc = hexToBytes(encrypted);
        byte[] result = decrypt(rawKey, enc);
        return new String(result);
    }

    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = null;
        // From API 17, SHA1PRNG is requested through CryptoProvider's mapping instead of the
        // default provider lookup.
        if (Build.VERSION.SDK_INT >= 17) {
            sr = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
        } else {
            sr = SecureRandom.getInstance("SHA1PRNG");
        }
        // The generator is seeded before KeyGenerator draws from it. decrypt can only recover data
        // if this yields the same 16-byte key it produced during encrypt.
        sr.setSeed(seed);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        byte[] raw = skey.getEncoded();
        return raw;
    }

    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {

        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // The bare "AES" transformation leaves mode and padding to the provider's defaults, which
        // encrypt and decrypt must share.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    /**
     * Registers the SHA1PRNG SecureRandom name against the class named below, so getRawKey can
     * request it explicitly.
     */
    static class CryptoProvider extends Provider {
        /**
         * Creates a Provider and puts parameters
         */
        public CryptoProvider() {
            super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }

    /**
     * Converts a byte array to an hexadecimal string.
     *
     * @param bytes Bytes to be converted.
     * @return A string that represents an hexadecimal string value.
     */
    public static String bytesToHex(byte[] bytes) {
        // Null maps to an empty string rather than throwing.
        if (bytes == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(sb, bytes[i]);
        }
        return sb.toString();
    }

    private static void appendHexByte(StringBuffer buffer, byte b) {
        String chars = "0123456789ABCDEF";

        // Masking with 0xF removes the sign extension from >>. Byte -1 (0xFF) gives 15 for both
        // nibbles, so "FF", and 0x3A gives "3A".
        int lowByte = b & 0xF;
        int highByte = (b >> 4) & 0xF;
        buffer.append(chars.charAt(highByte)).append(chars.charAt(lowByte));
    }

    /**
     * Converts an hex string to a byte array.
     *
     * @param hexString Hex string to be converted.
     * @return The byte representation of the hex string.
     */
    public static byte[] hexToBytes(String hexString) {
        // An odd trailing character is ignored. "7F80" gives 0x7F = 127 and 0x80, which byteValue
        // wraps to -128; a non-hex pair throws NumberFormatException.
        byte[] ba = new byte[hexString.length() / 2];
        for (int i = 0; i < ba.length; i++) {
            String subStr = hexString.substring(i * 2, i * 2 + 2);
            ba[i] = Integer.valueOf(subStr, 16).byteValue();
        }
        return ba;
    }

}
