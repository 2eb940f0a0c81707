/*
 * Converts strings to and from a reversible text form. Encrypt XORs each byte with 0x5c, then
 * Base64-encodes the result as URL-safe, unpadded and unwrapped. Decrypt decodes with the same
 * flags and XORs again.
 */
package com.selratro.virtualcard.utils;

import android.util.Base64;

public class QrCodeUtils {
    public static final String  CERT_CODE ="A11100";
    public static final String  PER_PAY ="021000";
    public static final String  MER_RECEIPT ="010010";
    public static final String  REFUND ="030000";
    public static String Decrypt(String str) {
        byte[] b= Base64.decode(str,Base64.NO_WRAP|Base64.URL_SAFE|Base64.NO_PADDING);
        for (int i = 0; i < b.length; i++) {
            // XOR with the same value undoes itself, so applying 0x5c twice restores each original
            // byte.
            b[i]=(byte) (b[i]^0x5c);
        }
        // Uses the platform default charset, the same one getBytes uses in Encrypt.
        String ss=new String(b);
        return ss;
    }

    public static String Encrypt(String str){
        byte[] b=str.getBytes();
        for (int i = 0; i < b.length; i++) {
            b[i]=(byte) (b[i]^0x5c);
        }
        return Base64.encodeToString(b, Base64.NO_WRAP|Base64.URL_SAFE|Base64.NO_PADDING);
    }
}
