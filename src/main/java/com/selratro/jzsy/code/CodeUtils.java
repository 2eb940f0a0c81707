/*
 * Static helpers that turn barcode fields into bit strings and bytes. Numbers go through zipNBits
 * as fixed-width binary text. Characters go through char2int as 6-bit codes in zipAN. padBitSting
 * then rounds the result up to whole bytes. byte2Binary reads bytes back to bit text, and int2char
 * reverses char2int. The bit writers append to a caller-owned StringBuilder and return how many
 * bits they added, so callers can add up widths.
 */
package com.selratro.jzsy.code;

import org.apache.commons.lang3.StringUtils;

/**
 * 条码解析辅助类
 */

public class CodeUtils {

    public static byte[] subBytes(byte[] data, int startIndex, int length) {
        if (data == null || startIndex < 0 || length < 0 || (startIndex + length) > data.length) {
            throw new IllegalArgumentException("data is null or index out of bounds");
        }
        byte[] result = new byte[length];
        System.arraycopy(data, startIndex, result, 0, length);
        return result;
    }

    // 填充零
    public static int padBitSting(StringBuilder sb) {
        int count = 0;
        // Appends zeros until the length is a multiple of 8: 13 bits get 3 zeros to reach 16,
        // while an aligned or empty builder gets none.
        while (sb.length() % 8 != 0) {
            sb.append("0");
            count++;
        }
        return count;
    }
    // n位比特编码
    public static int zipN(long data, int maxValue, StringBuilder sb) {
        // Width is ceil(maxValue / log10 2), so 3 gives ceil(9.97) = 10 bits, enough for every
        // value up to 999.
        int bits = getBitCount(maxValue);
        return zipNBits(data, bits, sb);
    }

    // an字符集压缩
    public static int zipAN(String data, int index, int len, StringBuilder sb) {
        if (data == null || index < 0 || len < 0 || (index + len) > data.length()) {
            throw new IllegalArgumentException("data is null or index out of bounds");
        }
        if (sb == null) {
            throw new IllegalArgumentException("sb is null");
        }
        char[] chars = data.toCharArray();
        int bits = 0;
        for (int i = index; i < index + len; i++) {
            // Each character takes exactly 6 bits, so the returned total is 6 * len.
            bits += zipNBits(char2int(chars[i]), 6, sb);
        }
        return bits;
    }

    public static String byte2Binary(byte[] data) {
        return byte2Binary(data, 0, data.length);
    }

    public static int char2int(char c) {
        if (c >= 0x30 && c <= 0x39) {
            return c - 0x30;
        } else if (c >= 0x41 && c <= 0x5a) {
            return c - 0x41 + 10;
        } else if (c >= 0x61 && c < 0x7a) {
            return c - 0x61 + 36;
        } else {
            return 61;
        }
    }

    public static byte[] concat(byte[]... args) {
        int length = 0;
        for (byte[] b : args) {
            length += b.length;
        }
        int index = 0;
        byte[] result = new byte[length];
        for (byte[] b : args) {
            // Arrays are copied in argument order, each starting where the previous one ended.
            System.arraycopy(b, 0, result, index, b.length);
            index += b.length;
        }
        return result;
    }

    public static String byte2Binary(byte[] data, int startIndex, int length) {
        StringBuilder sb = new StringBuilder();
        String s;
        for (int i = startIndex; i < startIndex + length; i++) {
            // A negative byte is sign-extended to 64 bits, so only its last 8 are kept: -1 becomes
            // 11111111, while 5 is left-padded to 00000101.
            s = Long.toBinaryString(data[i]);
            if (s.length() > 8) {
                s = s.substring(s.length() - 8, s.length());
            } else if (s.length() < 8) {
                s = StringUtils.leftPad(s, 8, '0');
            }
            sb.append(s);
        }
        return sb.toString();
    }

    public static String convert(String payee, String payer, String extra) {
        return convert(payee, payer, extra, "00");
    }

    public static int getBitCount(int count) {
        return (int) Math.ceil(count / Math.log10(2));
    }

    public static String convert(String payee, String payer, String extra, String version) {
        // Version 01 keeps exactly the last 4 characters of each id after padding, cutting longer
        // ids; other versions only pad to 8 and 6 and never cut.
        if ("01".equals(version)) {
            payee = StringUtils.leftPad(payee, 4, '0');
            payer = StringUtils.leftPad(payer, 4, '0');
            payee = StringUtils.substring(payee, -4);
            payer = StringUtils.substring(payer, -4);
        } else {
            payee = StringUtils.leftPad(payee, 8, '0');
            payer = StringUtils.leftPad(payer, 6, '0');
        }
        // The three parts are joined with no separator.
        return StringUtils.join(new String[]{payee, payer, extra});
    }


    public static int zipNBits(long data, int bits, StringBuilder sb) {
        if (bits <= 0) {
            throw new IllegalArgumentException("bits < 0");
        }
        if (sb == null) {
            throw new IllegalArgumentException("sb is null");
        }
        String rs = Long.toBinaryString(data);
        // A negative delta means the value needs more bits than allowed, so the high bits are
        // dropped: 70 (1000110) in 6 bits writes 000110, and 5 in 6 bits writes 000101.
        int delta = bits - rs.length();
        if (delta < 0) {
            rs = rs.substring(delta * -1);
        } else {
            while (delta > 0) {
                sb.append("0");
                delta--;
            }
        }
        sb.append(rs);
        return bits;
    }

    public static char int2char(int i) {
        char c;
        if (0 <= i && i <= 9) {
            c = (char) (i + 0x30);
        } else if (10 <= i && i < 36) {
            c = (char) (i - 10 + 0x41);
        } else if (36 <= i && i < 61) {
            c = (char) (i - 36 + 0x61);
        } else {
            c = 'z';
        }
        return c;
    }
}
