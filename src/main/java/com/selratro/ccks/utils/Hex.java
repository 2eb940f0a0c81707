/*
 * Wraps Commons Codec hex conversion so that decode errors come out as unchecked
 * IllegalArgumentException, keeping the codec's message and cause.
 */
package com.selratro.ccks.utils;

import org.apache.commons.codec.DecoderException;

/**
 * Hex text to bytes and back (lower case). Bad hex throws IllegalArgumentException.
 */
public final class Hex {
    private Hex() {
    }

    public static byte[] decodeHex(String hex) {
        return decodeHex(hex.toCharArray());
    }

    public static byte[] decodeHex(char[] hex) {
        try {
            // Commons Codec throws DecoderException for an odd number of characters or any non-hex
            // character.
            return org.apache.commons.codec.binary.Hex.decodeHex(hex);
        } catch (DecoderException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public static String encodeHexStr(byte[] data) {
        return org.apache.commons.codec.binary.Hex.encodeHexString(data);
    }
}
