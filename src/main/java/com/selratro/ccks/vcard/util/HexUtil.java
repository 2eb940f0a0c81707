/*
 * Converts between byte arrays, hex strings, BCD digit strings and big-endian ints through static,
 * stateless methods. Both byte-to-hex encoders write two uppercase digits per byte.
 */
package com.selratro.ccks.vcard.util;

import com.selratro.ccks.utils.Hex;

import java.math.BigInteger;

public class HexUtil {

    /**
     * Each byte yields two characters, high nibble first, by adding the nibble to '0'; nibbles
     * above 9 fall past the digits, so 0x1A gives "1:".
     */
    public static String bcdTostr(byte[] src) {// 用于BCD码转字符串
        StringBuffer strbuf = new StringBuffer();
        for (int i = 0; i < src.length; i++) {
            strbuf.append((char) (((src[i] & 0xff) >> 4) + 0x30));
            strbuf.append((char) ((src[i] & 0x0f) + (char) 0x30));
        }
        return (strbuf.toString());
    }
    public static String binary(byte[] bytes, int radix){
        // Leading zero bytes are lost: {0x00, 0x0F} in radix 16 gives "f".
        return new BigInteger(1, bytes).toString(radix);// 这里的1代表正数
    }
    public static int byteToInt(byte[] bRefArr) {
        // Reads the first four bytes big-endian, so {0,0,1,2} gives 258; shorter arrays throw
        // ArrayIndexOutOfBoundsException, and intToByte is the inverse.
        return ((bRefArr[0] & 0xff) << 24) | ((bRefArr[1] & 0xff) << 16) | ((bRefArr[2] & 0xff) << 8) | (bRefArr[3] & 0xff);
    }
    public static String bytes2HexString(byte[] bytes){
        String result = "";
        for(int i=0;i<bytes.length;i++){
            String hex = Integer.toHexString(bytes[i]&0xFF);
            if(hex.length() == 1){
                hex = '0'+hex;
            }
            result += hex.toUpperCase();
        }
        return result;
    }
    /**
     * byte 数组转换为十六进制字符串
     *
     * @param bytes
     */
    public static final String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length);
        String sTemp;
        for (int i = 0; i < bytes.length; i++) {
            sTemp = Integer.toHexString(0xFF & bytes[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }

        return sb.toString();
    }
    public static byte[] hexToBytes(String str) {
        if (str == null || str.trim().equals("")) {
            return new byte[0];
        }

        // An odd-length string drops its last character, a non-hex pair throws
        // NumberFormatException, and surrounding spaces are not stripped.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length() / 2; i++) {
            String subStr = str.substring(i * 2, i * 2 + 2);
            bytes[i] = (byte) Integer.parseInt(subStr, 16);
        }

        return bytes;
    }
    // 十六进制转换为数字
    public static int hexToInt(byte[] init){
        return Integer.parseInt(Hex.encodeHexStr(init),16);
    }
    // 字符串转换为字节数组
    public static byte[] string2Bytes(String init){
        // Uses the platform default charset, so non-ASCII text can encode differently between
        // machines.
        return init.getBytes();
    }
    // 字符串转换为16进制字符串
    public static String string2HexString(String init){
        return bytes2HexString(string2Bytes(init));
    }
    public static String toHex(int value) {
        // Always eight lowercase digits, with negatives as two's complement: -1 gives "ffffffff",
        // while toHexStr(255) gives just "ff".
        return String.format("%08x", value);
    }
    public static String toHexStr(int value) {
        return Integer.toHexString(value);
    }
    public static int hexToInt(String value){
        // parseInt rejects values above 7FFFFFFF, so "FFFFFFFF" throws NumberFormatException
        // rather than giving -1.
        return Integer.parseInt(value,16);
    }
    /*
     * 将int转为长度为4的byte数组
     */
    public static byte[] intToByte(int length) {
        byte[] b = new byte[4];
        b[0] = (byte) (length >> 24 & 0xff);
        b[1] = (byte) (length >> 16 & 0xff);
        b[2] = (byte) (length >> 8 & 0xff);
        b[3] = (byte) (length & 0xff);
        return b;
    }
}
