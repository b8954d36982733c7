/*
 * Encrypts and decrypts the backend's request and reply bodies. encrypt turns a text into Base64
 * of its AES/CBC ciphertext, and decrypt reverses that. Each call builds its own Cipher through
 * cipher, so calls share no state.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request/reply protocol of the app's backend: every request body is the AES/CBC (PKCS#5)
 * encryption of a JSON text, sent as Base64, and every reply comes back the same way.
 */
public class EncryptionUtils {
    /**
     * Its UTF-8 bytes become the AES key, so their count picks the key size.
     */
    private static final String KEY = "myapp-body-key16";
    /**
     * Its UTF-8 bytes must number exactly 16, the AES block size, or init throws.
     */
    private static final String IV = "myapp-body-iv-16";

    public static String getKey() {
        return KEY;
    }

    public static String getIv() {
        return IV;
    }

    public static String encrypt(String text) {
        return encrypt(text, KEY, IV);
    }

    public static String encrypt(String text, String key, String iv) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the whole body on one line, with no line breaks inside it.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("cannot encrypt", e);
        }
    }

    public static String decrypt(String text, String key, String iv) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong key or bad padding all end up here, and ApiCaller reports them
            // as an invalid reply.
            throw new IllegalArgumentException("cannot decrypt", e);
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        // Cipher objects keep state between init and doFinal, so each call gets a new one.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
