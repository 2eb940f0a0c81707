package com.selratro.jzsy.code;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads a byte array as a bit string, first bit = highest bit of byte 0; the inverse of
 * CodeUtils.zipN / zipAN. Bits past the end read as 0.
 */
public class BitsBuffer {
    private final String bits;
    private int position;

    private BitsBuffer(byte[] data) {
        this.bits = CodeUtils.byte2Binary(data);
    }

    public static BitsBuffer create(byte[] data) {
        return new BitsBuffer(data);
    }

    private long readBits(int count) {
        long value = 0;
        for (int i = 0; i < count; i++, position++) {
            value <<= 1;
            if (position < bits.length() && bits.charAt(position) == '1') {
                value |= 1;
            }
        }
        return value;
    }

    /**
     * A number of the given count of decimal digits (CodeUtils.getBitCount bits), zero-padded to
     * that count.
     */
    public String readN(int digits) {
        return StringUtils.leftPad(Long.toString(readBits(CodeUtils.getBitCount(digits))), digits, '0');
    }

    /**
     * count characters of 6 bits each (CodeUtils.int2char).
     */
    public String readAN(int count) {
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            sb.append(CodeUtils.int2char((int) readBits(6)));
        }
        return sb.toString();
    }
}
