/*
 * Copies a clamped index range out of a byte array and shares one zero-length array for every
 * empty result.
 */
package com.selratro.bytes;

public class ByteArrays {
    
    /**
     * 一个空的非null byte数组
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
        
    /**
     * 获取一个数组中的元素
     */
    public static byte[] subarray(byte[] arrays, int start, int end) {
        // Null input comes back as null, not as the empty array.
        if (null == arrays) {
            return null;
        }
        
        /* 起始位置小于0，则index 是 0*/
        if (start < 0) {
            start = 0;
        }
        
        /* 返回真正需要的长度 */
        int len = (end > arrays.length ? arrays.length : end) - start;
        if (0 >= len) {
            return EMPTY_BYTES;
        }
        
        byte[] result = new byte[len];
        System.arraycopy(arrays, start, result, 0, len);
        
        return result;
    }
}
