/*
 * Computes the MD5 digest of a string's UTF-8 bytes and formats it as lowercase hexadecimal.
 */
package app.media;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class Md5Util {

    /**
     * 字符串（UTF-8）的MD5，32位小写十六进制；null按空串计算
     */
    public static String md5(String text) {
        // null therefore hashes the same as the empty string.
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            // The & 0xf masks drop the sign bits that >> copies from a negative byte, so 0xf0
            // gives "f" then "0".
            for (byte b : bytes) {
                // Two hex digits per byte, e.g. 0x0f gives "0f".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Java platforms are required to provide MD5 and UTF-8, so this is not expected; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
