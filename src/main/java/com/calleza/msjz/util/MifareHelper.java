/*
 * Byte helpers for Mifare cards: lowercase hex printing, array concatenation, and deriving a
 * 6-byte key A from a card UID.
 */
package com.calleza.msjz.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MifareHelper {


	public static String printHexString(byte[] src) {
		StringBuffer sb = new StringBuffer();
		int i;
		String strTmp;

		// Pads each byte to two lowercase hex digits, so {0x0A, 0xFF} becomes "0aff".
		for (i = 0; i < src.length; i++) {
			int temp = src[i] & 0xff;
			strTmp = Integer.toHexString(temp);

			if (strTmp.length() == 1)
				sb.append("0" + strTmp);
			else
				sb.append(strTmp);
		}

		return sb.toString();
	}

	public static byte[] merge(byte[] a, byte[] b) {
		// A null on either side gives null, not a partial copy.
		if ((a == null) || (b == null))
			return null;

		byte[] c = new byte[a.length + b.length];
		System.arraycopy(a, 0, c, 0, a.length);
		System.arraycopy(b, 0, c, a.length, b.length);

		return c;
	}


    public static byte[] getMifareKeyA(byte[] mifareUid) {
        byte[] key = new byte[6];
        // Works on a clone so the caller's UID is left unchanged.
        byte[] temp = mifareUid.clone();

        for (int i = 0; i < temp.length; i++) {
            // Adds each byte's index, wrapping within a byte. {1,2,3,4} becomes {1,3,5,7}, and
            // 0xFF at index 1 becomes 0x00.
            temp[i] += i;
        }

        try {
            MessageDigest md5 = MessageDigest.getInstance("SHA-1");

            // The SHA-1 digest is 20 bytes, and only its first 6 are kept as the key.
            System.arraycopy(md5.digest(temp), 0, key, 0, key.length);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return key;
    }
}
