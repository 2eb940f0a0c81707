/*
 * Converts between digit strings and packed BCD bytes, two digits per byte, and turns byte ranges
 * into US-ASCII text.
 */
package com.selratro.ccks.utils;

import java.nio.charset.StandardCharsets;

public final class ByteUtils {
    private ByteUtils() {
    }

    /**
     * Decimal digits to packed BCD, two digits a byte; an odd count gets a leading 0:
     * "123" gives 01 23.
     */
    public static byte[] str2Bcd(String s) {
        // The string is padded to an even length so every byte gets a full pair of digits.
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // The first character of each pair becomes the high nibble, so "12" gives the byte
            // 0x12.
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /**
     * Each byte gives two lower-case digits, high nibble first, so a leading pad 0 from str2Bcd
     * stays: 01 23 gives "0123".
     */
    public static String bcd2Str(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) {
            sb.append(Character.forDigit((x >> 4) & 0x0F, 16)).append(Character.forDigit(x & 0x0F, 16));
        }
        return sb.toString();
    }

    public static String bytesToAscii(byte[] b) {
        return bytesToAscii(b, 0, b.length);
    }

    public static String bytesToAscii(byte[] b, int offset, int length) {
        return new String(b, offset, length, StandardCharsets.US_ASCII);
    }
}
