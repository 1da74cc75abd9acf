/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The key and the IV both
 * come from the one string given to the constructor. Ciphertext is exchanged as Base64 text, so
 * the same instance, or one built from the same string, decrypts what encrypt produced.
 */
package com.priletor.common.utils;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    private Key keySpec;
    private String iv;

    public AesUtil(String staticKey) throws Exception {
        // The IV is the string's first 16 characters, so a string shorter than 16 characters makes
        // substring throw and the constructor fails.
        iv = staticKey.substring(0, 16);
        byte[] keyBytes = new byte[16];
        byte[] b = staticKey.getBytes("UTF-8");
        int len = b.length;
        // Having at least 16 characters means at least 16 UTF-8 bytes, so the cap always applies
        // and the key is the first 16 bytes (AES-128).
        if (len > keyBytes.length) {
            len = keyBytes.length;
        }
        System.arraycopy(b, 0, keyBytes, 0, len);
        keySpec = new SecretKeySpec(keyBytes, "AES");
    }

    public String encrypt(String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes()));
        byte[] encrypted = cipher.doFinal(value.getBytes("UTF-8"));
        // Base64.DEFAULT wraps long output with line breaks; decrypt decodes with the same flag,
        // so it accepts them.
        String base64 = new String(Base64.encode(encrypted, Base64.DEFAULT));
        return base64;
    }

    public String decrypt(String cipherText) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes("UTF-8")));
        byte[] original = cipher.doFinal(Base64.decode(cipherText.getBytes(), Base64.DEFAULT));
        return new String(original, "UTF-8");
    }

}
