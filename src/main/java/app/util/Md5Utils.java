/*
 * Hashes text with MD5 and writes the 16-byte digest as a 32-character lower-case hex string, one
 * byte at a time, high nibble first.
 */
package app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * MD5 of the UTF-8 bytes of the text as 32 lower-case hex digits; null is hashed as "".
     */
    public static String getMD5Str(String text) {
        String source = text == null ? "" : text;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // The mask after the shift removes the sign extension of negative bytes: 0xAB is
                // -85, shifting gives -6, and & 0xF leaves 10, which is written as 'a'.
                builder.append(Character.forDigit((b >> 4) & 0xF, 16));
                builder.append(Character.forDigit(b & 0xF, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java runtime must provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
