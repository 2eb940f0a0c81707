/*
 * Computes SHA-256 and SHA-512 digests through MessageDigest. String inputs are hex-decoded first,
 * so they name the bytes to hash and are not hashed as text. The String-returning path gives
 * lowercase hex, or null for null or empty input. The byte-returning paths give an empty array in
 * those cases. Both print NoSuchAlgorithmException and return that same empty result.
 */
package com.selratro.ccks.vcard.util;

import com.selratro.ccks.utils.Hex;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SHA
{
    private static String SHA(String black_str, String code)
    {
        String bytePin = null;
        if ((null != black_str) && (black_str.length() > 0))
        {
            try
            {
                MessageDigest digest = MessageDigest.getInstance(code);

                byte[] temppin = Hex.decodeHex(black_str);

                digest.update(temppin);

                byte[] md = digest.digest();

                StringBuffer strbuf = new StringBuffer();
                for (int i = 0; i < md.length; i++)
                {
                    // Masking stops sign extension, so byte -1 becomes 255 and prints as "ff"; the
                    // zero pad keeps 0x0A as "0a", giving 64 characters for SHA-256.
                    int j = (int) md[i] & 0xFF;
                    if (j < 0x10)
                    {
                        strbuf.append('0');
                    }
                    strbuf.append(Integer.toHexString(j));
                }
                bytePin = strbuf.toString();
            }
            catch (NoSuchAlgorithmException e)
            {
                e.printStackTrace();
            }
        }
        return bytePin;
    }

    public static String SHA256(String black_str){
        return SHA(black_str, "SHA-256");
    }
    public static byte[] SHA256Bytes(String black_str){
        return SHABytes(black_str, "SHA-256");
    }

    public static String SHA512(String black_str){
        return SHA(black_str, "SHA-512");
    }

    private static byte[] SHABytes(String black_str, String code)
    {
        byte[] bytePin = {};
        if ((null != black_str) && (black_str.length() > 0))
        {
            try
            {
                MessageDigest digest = MessageDigest.getInstance(code);

                byte[] tempFillPin = Hex.decodeHex(black_str);
                digest.update(tempFillPin);
                bytePin = digest.digest();
            }
            catch (NoSuchAlgorithmException e)
            {
                e.printStackTrace();
            }
        }
        return bytePin;
    }


    /**
     * Unlike the String overloads, an empty array is hashed rather than rejected; only null gives
     * the empty result.
     */
    public static byte[] SHA256(byte[] bytes){
        return SHABytes(bytes, "SHA-256");
    }

    private static byte[] SHABytes(byte[] black_str, String code)
    {
        byte[] bytePin = {};
        if (null != black_str)
        {
            try
            {
                MessageDigest digest = MessageDigest.getInstance(code);
                digest.update(black_str);
                bytePin = digest.digest();
            }
            catch (NoSuchAlgorithmException e)
            {
                e.printStackTrace();
            }
        }
        return bytePin;
    }
}
