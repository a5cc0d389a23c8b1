/*
 * Turns a login time into a 16-character key and uses it to encrypt and decrypt strings with AES,
 * carrying the ciphertext as unwrapped Base64 text. Both ends must derive the key from the same
 * time, because decrypt only succeeds with the key that encrypted. Neither direction throws: every
 * failure is printed and returned as null.
 */
package com.zaldefen.ulifeplus.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the stored credentials (AES, URL-safe Base64 text, which can name a file) with a key made from the login time.
 */
public class CryptoUtil {

    /** The key for a login time: the first 16 hex digits of the time's SHA-256. */
    public static String generateKey(long time) {
        try {
            // The time is hashed as its decimal text, so time 42 hashes the two UTF-8 bytes of
            // "42".
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(time).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Eight bytes at two lowercase hex digits each give 16 characters, which are 16 key
            // bytes in UTF-8, so AES runs with a 128-bit key.
            for (int i = 0; i < 8; i++)
                sb.append(String.format("%02x", digest[i]));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // ECB with PKCS5 padding takes no IV, so the key alone decides the output, and each call
        // builds a fresh Cipher.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }

    /** Null when the text or key is missing or encryption fails. */
    public static String encrypt(String text, String key) {
        if (text == null || key == null)
            return null;
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            // URL_SAFE writes - and _ in place of + and /, and NO_WRAP keeps the whole text on one
            // line.
            return Base64.encodeToString(data, Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Null when the text was not encrypted with this key. */
    public static String decrypt(String text, String key) {
        if (text == null || key == null)
            return null;
        try {
            // Bad Base64, or a padding failure from a wrong key, is caught below and reported as
            // null.
            byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP | Base64.URL_SAFE));
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
