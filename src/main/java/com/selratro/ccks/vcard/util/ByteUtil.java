/*
 * Concatenates any number of byte arrays, in argument order, into one new array sized to their
 * summed lengths; a null argument throws NullPointerException.
 */
package com.selratro.ccks.vcard.util;

public final class ByteUtil {

    public static byte[] byteMergerAll(byte[]... values) {
        int length_byte = 0;
        for (int i = 0; i < values.length; i++) {
            length_byte += values[i].length;
        }
        byte[] all_byte = new byte[length_byte];
        int countLength = 0;
        for (int i = 0; i < values.length; i++) {
            byte[] b = values[i];
            System.arraycopy(b, 0, all_byte, countLength, b.length);
            countLength += b.length;
        }
        return all_byte;
    }
}
