/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes each of the 16 digest bytes as two
 * upper-case hex digits, high nibble first, giving 32 characters.
 */
package com.ralsalor.http.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a UTF-8 string as 32 upper-case hex digits.
 */
public class Md5Utils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String encode(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            char[] result = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask drops Java's sign extension: byte 0xAB is -85, -85 >> 4 is -6, and -6 &
                // 0x0f is 10, so 'A'; the low nibble, 11, gives 'B'.
                result[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0f];
                result[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0f];
            }
            return new String(result);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
