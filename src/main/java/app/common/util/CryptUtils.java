/*
 * Encrypts and decrypts short strings for local storage with an AES key derived from a key string.
 * encrypt puts a fresh random IV in front of the ciphertext and Base64-encodes both. decrypt
 * splits that IV back off, so the two methods must agree on IV_LENGTH, TRANSFORMATION and the
 * Base64 flags. Every failure is logged and turned into null, so callers get null for missing data
 * and for unreadable data alike.
 */
package app.common.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地保存的账号信息加解密：AES/CBC/PKCS5Padding，密钥取key字符串SHA-256摘要的前16字节（AES-128），
 * 每次加密用新的随机IV，输出为Base64(IV + 密文)。
 */
public class CryptUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    /**
     * 加密；明文为null时返回null
     */
    public static String encrypt(String plain, String key) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new IV on each call makes two encryptions of the same text differ. decrypt still
            // recovers the text from the stored prefix.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            // NO_WRAP keeps the output on one line. decrypt decodes with the same flag.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密；密文为null、格式不对或密钥不对时返回null
     */
    public static String decrypt(String encrypted, String key) {
        if (encrypted == null) {
            return null;
        }
        try {
            byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
            // Padding always yields at least one 16-byte block after the 16-byte IV. A payload of
            // 16 bytes or fewer therefore cannot be valid.
            if (data.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key), new IvParameterSpec(Arrays.copyOfRange(data, 0, IV_LENGTH)));
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static SecretKeySpec keyOf(String key) throws Exception {
        // Hashing turns a key of any length into a fixed-size key. A null key is hashed like an
        // empty one instead of throwing.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((key == null ? "" : key).getBytes("UTF-8"));
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }
}
