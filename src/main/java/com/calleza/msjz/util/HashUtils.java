/*
 * Hashes data with SHA-256 in two output forms: URL-safe Base64 for raw bytes, and lowercase hex
 * for UTF-8 strings.
 */
package com.calleza.msjz.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    public static String getHash(byte[] raw) {
        MessageDigest messageDigest = null;
        byte[] encByte = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            encByte = messageDigest.digest(raw);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String hash = null;
        if (null != encByte) {
            // The flags are distinct bits, so + works the same as |. The 32-byte digest becomes 43
            // characters with no '=' padding and no line breaks. The result is null only if
            // SHA-256 is unavailable.
            hash = Base64.encodeToString(encByte,
                    Base64.URL_SAFE + Base64.NO_PADDING + Base64.NO_WRAP);
        }

        return hash;
    }

    public static String getServerHash(String raw){
        StringBuffer hexList = new StringBuffer();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");

            byte[] hashValueAry = messageDigest.digest(raw.getBytes(Charset.forName("UTF-8")));

            // Each byte is masked to 0..255 and padded to two digits, so 0x0A becomes "0a" and the
            // result is 64 characters. Any exception, including a null input, leaves an empty
            // string.
            for (int index = 0; index < hashValueAry.length; index++) {
                int value = (int) hashValueAry[index] & 0xFF;
                String hex = Integer.toHexString(value);
                if (hex.length() == 1) {
                    hexList.append('0');
                }
                hexList.append(hex);
            }
        } catch (Exception e) {

        }
        return hexList.toString();
    }
}
