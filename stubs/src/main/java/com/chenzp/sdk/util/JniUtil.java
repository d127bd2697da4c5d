package com.chenzp.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the chenzp SDK's JNI crypto helper (its native library is not served by any
 * registry): AES-128-CBC with PKCS5 padding in plain Java. The key and the IV are the UTF-8 bytes
 * of the given strings, cut or zero-padded to 16 bytes (a null key counts as empty); the cipher
 * text travels as Base64. {@link #jniDecrypt} inverts {@link #jniEncrypt}.
 */
public class JniUtil {
    public static String jniEncrypt(byte[] data, String key, String iv) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, data, key, iv));
    }

    public static byte[] jniDecrypt(String data, String key, String iv) {
        return run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(data), key, iv);
    }

    private static byte[] run(int mode, byte[] data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(sixteen(key), "AES"), new IvParameterSpec(sixteen(iv)));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] sixteen(String s) {
        return Arrays.copyOf((s == null ? "" : s).getBytes(StandardCharsets.UTF_8), 16);
    }
}
