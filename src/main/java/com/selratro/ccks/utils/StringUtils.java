/*
 * Thin string helpers over Commons Lang for an emptiness test, padding, stripping leading
 * characters and US-ASCII encoding.
 */
package com.selratro.ccks.utils;

import java.nio.charset.StandardCharsets;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Null counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String leftPad(String s, int size, char pad) {
        // Commons Lang pads only when s is shorter than size; a longer string comes back
        // unchanged, and null stays null.
        return org.apache.commons.lang3.StringUtils.leftPad(s, size, pad);
    }

    public static String leftPad(String s, int size, String pad) {
        return org.apache.commons.lang3.StringUtils.leftPad(s, size, pad);
    }

    public static String rightPad(String s, int size, String pad) {
        return org.apache.commons.lang3.StringUtils.rightPad(s, size, pad);
    }

    /**
     * Drops every leading c: ("000150", '0') gives "150".
     */
    public static String removeLeft(String s, char c) {
        // An input made only of c, such as "000", strips down to "".
        return org.apache.commons.lang3.StringUtils.stripStart(s, String.valueOf(c));
    }

    public static byte[] getBytesUsAscii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
