/*
 * Produces SHA-256 digests in two text forms. getHash hashes raw bytes and encodes the digest as
 * URL-safe Base64 on one line with no padding. getServerHash hashes a string's UTF-8 bytes and
 * writes the digest as lowercase hex.
 */
package com.selratro.virtualcard.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static String getHash(byte[] data) {
        MessageDigest digest;
        byte[] hash = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
            hash = digest.digest(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The hash is null only when SHA-256 could not be obtained, and then the caller gets null
        // instead of a string.
        if (hash != null) {
           return  Base64.encodeToString(hash, Base64.NO_WRAP|Base64.URL_SAFE|Base64.NO_PADDING);
        }
        return null;
    }

    public static String getServerHash(String str) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] md5bytes = messageDigest.digest(str.getBytes(Charset.forName("UTF-8")));
            for (int i = 0; i < md5bytes.length; i++) {
                // Masking with 255 maps the signed byte into 0–255, so a byte of -1 becomes "ff"
                // rather than the sign-extended "ffffffff".
                int temp = md5bytes[i] & 255;
                String hexstr = Integer.toHexString(temp);
                // Single-digit values get a leading zero, so 10 gives "a" and then "0a"; every
                // byte takes two characters, so the result is 64 characters long.
                if (hexstr.length() == 1) {
                    sb.append('0');
                }
                sb.append(hexstr);
            }
        } catch (Exception exception) {
        }
        return sb.toString();
    }
}
