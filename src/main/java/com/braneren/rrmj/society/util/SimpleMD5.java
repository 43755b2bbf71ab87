/*
 * Hashes the UTF-8 bytes of a string with MD5 or SHA-1 and returns lowercase hex. Both public
 * methods go through digest, which rethrows the checked exceptions as IllegalStateException.
 */
package com.braneren.rrmj.society.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要：MD5、SHA-1，结果为小写十六进制
 */
public class SimpleMD5 {

    public static String md5(String str) {
        return digest("MD5", str);
    }

    public static String sha(String str) {
        return digest("SHA-1", str);
    }

    private static String digest(String algorithm, String str) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte gives two hex digits, high nibble first. Masking with 0xf keeps
                // negative bytes in range: byte -1 gives "ff" and byte 10 gives "0a".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
