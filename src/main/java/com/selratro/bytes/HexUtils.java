/*
 * Static helpers that render byte arrays as lowercase hex, spaced uppercase "0x" hex, BCD digit
 * strings or ASCII text, and that read and write 16- and 32-bit integers in little- or big-endian
 * byte order. They keep no state and work on the caller's array at the given offset. The integer
 * readers and writers assume at least two or four bytes exist from that offset.
 */
package com.selratro.bytes;

import java.io.UnsupportedEncodingException;

public class HexUtils {

    public static String toHexString(byte[] bytes) {
        // The whole array is converted; a null array throws NullPointerException when its length
        // is read.
        return toHexString(bytes, 0, bytes.length);
    }

    // 把一个byte数组转换成hex字符串
    public static String toHexString(byte[] bytes, int offset, int length) {
        if ((offset + length) > bytes.length) {
            throw new IllegalArgumentException("offset+length>bytes.length");
        }

        StringBuilder sb = new StringBuilder();
        // byte b,  b等于一个byte数据
        // Integer.toHexString(b & 0xff)   返回1个或者2个十六进制字符串表示形式的请求值
        // Integer.toHexString(int i) 以无符号整数形式返回一个整数参数的字符串表示形式,该参数被转换为十六进制（以16为底）的数字。
        // 参见:Byte.MAX_value=127,Byte.MIN_VALUE=-128
        for (int i = offset, e = offset + length; i < e; i++) {
            // Masking with 0xff turns a signed byte into 0 to 255, so -1 becomes "ff" rather than
            // "ffffffff". A single digit such as "a" for 0x0A is padded to "0a", giving two
            // characters per byte.
            String hexStr = Integer.toHexString(bytes[i] & 0xff);
            if (hexStr.length() == 1) {
                sb.append('0');
            }
            sb.append(hexStr);
        }

        return sb.toString();
    }

    public static String toHexStringWithPrefix(byte[] bytes) {
        String ret = "";
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            // Every byte adds a leading space, so {0x0A, -1} gives " 0x0A 0xFF" and an empty array
            // gives "".
            ret += " " + "0x" + hex.toUpperCase();
        }

        return ret;
    }

    public static String toBcdString(byte[] bytes, int offset, int length) {
        // Passing length * 2 as validatelength is always even, so every nibble is kept.
        return toBcdString(bytes, offset, length, length * 2);
    }

    // 每个字节按高、低半字节依次输出; validatelength 为奇数时去掉首位
    public static String toBcdString(byte[] bytes, int offset, int length, int validatelength) {
        if ((offset + length) > bytes.length) {
            throw new IllegalArgumentException("offset+length>bytes.length");
        }

        StringBuffer buffer = new StringBuffer(bytes.length * 2);

        for (int i = offset, e = offset + length; i < e; i++) {
            // Each nibble is appended as a decimal number, so 0x12 adds "1" then "2". A nibble
            // from 10 to 15 adds two characters, such as "15".
            buffer.append((byte) ((bytes[i] & 0xf0) >> 4));
            buffer.append((byte) (bytes[i] & 0x0f));
        }

        if (validatelength % 2 == 1) {
            // Example: {0x01, 0x23} with validatelength 3 builds "0123" and returns "123". Apart
            // from that first character, validatelength does not shorten the result.
            return buffer.toString().substring(1);
        } else {
            return buffer.toString();
        }
    }

    public static String toAsciiString(byte[] bytes, int offset, int length) {
        String result = null;
        // Returns null for a null or empty array, a negative offset, a non-positive length, or a
        // range running past the array end.
        if (bytes != null && bytes.length != 0 && offset >= 0 && length > 0) {
            if (offset < bytes.length && bytes.length - offset >= length) {
                byte[] temp = new byte[length];
                System.arraycopy(bytes, offset, temp, 0, length);
                try {
                    result = new String(temp, "ascii");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static int getIntLittleEndian(byte[] bytes, int offset) {
        // The byte at offset is least significant. Each shifted byte is masked to drop sign
        // extension, so {0x01, 0x00, 0x00, 0x80} gives 0x80000001, a negative int.
        return (((bytes[offset] & 0xff)) |
                ((bytes[offset + 1] << 8) & 0xff00) |
                ((bytes[offset + 2] << 16) & 0xff0000) |
                ((bytes[offset + 3] << 24) & 0xff000000));
    }

    /**
     * The byte at offset is most significant: {0, 0, 0, 0x01} gives 1.
     */
    public static int getIntBigEndian(byte[] bytes, int offset) {
        return (bytes[offset + 0] & 0xFF) << 24 | (bytes[offset + 1] & 0xFF) << 16 | (bytes[offset + 2] & 0xFF) << 8
                | (bytes[offset + 3] & 0xFF) << 0;
    }

    public static short getShortLittleEndian(byte[] bytes, int offset) {
        // The high byte is not masked. Its sign extension only fills bits above 16, and the short
        // cast discards them, so {0x34, 0x12} gives 0x1234 and {0xFF, 0xFF} gives -1.
        return (short) ((bytes[offset] & 0x00FF) | (bytes[offset + 1] << 8));
    }

    public static void setShortLittleEndian(byte[] bytes, short value, int offset) {
        // The byte cast keeps the low 8 bits of each shift. The value argument comes before the
        // offset, and the low byte lands at offset.
        bytes[offset + 1] = (byte) (value >> 8);
        bytes[offset + 0] = (byte) (value >> 0);
    }

    public static byte[] toLittleEndianBytes(int value) {
        byte[] ret = new byte[4];

        // This is the inverse of getIntLittleEndian: 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
        // For a negative value the >> 24 carries the sign, but the byte cast drops it.
        ret[3] = (byte) ((value & 0xFF000000) >> 24);
        ret[2] = (byte) ((value & 0x00FF0000) >> 16);
        ret[1] = (byte) ((value & 0x0000FF00) >> 8);
        ret[0] = (byte) (value & 0x000000FF);

        return ret;
    }
}
