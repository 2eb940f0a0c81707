package com.selratro.ccks.utils;

public class ArrayUtils {

    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    /**
     * Finds the first index of the given value in the array.
     * <p>
     * This method returns -1 for a <code>null</code>
     * input array.
     *
     * @param array   the array to search through for the object, may be <code>null</code>
     * @param objectToFind  the object to find, may be <code>null</code>
     * @return the index of the object within the array, <code>-1</code> if not found
     */
    public static  <T> int indexOf(T[] array, T objectToFind) {
        // A null target returns -1 without scanning, even if the array holds null elements.
        if (array == null || objectToFind == null) {
            return -1;
        } else {
            int i = 0;

            int length;
            for(length = array.length; i < length; ++i) {
                // equals is called on each element, so a null element met before a match throws
                // NullPointerException.
                if (array[i].equals(objectToFind)) {
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * Produces a new array containing the elements between
     * the start and end indices.
     * <p>
     * The start index is inclusive, the end index exclusive.
     * Null array input produces null output.
     *
     * @param array  the array
     * @param startIndexInclusive  the starting index. Undervalue (<0) is promoted to 0, overvalue (>array.length) results
     *                  in an empty array.
     * @param endIndexExclusive  elements up to endIndex-1 are present in the returned subarray.
     *                  Undervalue (< startIndex) produces empty array, overvalue (>array.length) is demoted to
     *                  array length.
     * @return a new array containing the elements between
     *                  the start and end indices.
     */
    public static byte[] subarray(byte[] array, int startIndexInclusive, int endIndexExclusive)  {
        if (array == null) {
            return null;
        } else {
            // Out-of-range bounds are clamped rather than thrown. For example, with length 5, (3,
            // 10) becomes (3, 5) and copies 2 bytes, while a start past the end gives newSize <=
            // 0.
            if (startIndexInclusive < 0) {
                startIndexInclusive = 0;
            }

            if (endIndexExclusive > array.length) {
                endIndexExclusive = array.length;
            }

            int newSize = endIndexExclusive - startIndexInclusive;
            if (newSize <= 0) {
                // The shared zero-length instance is returned, so callers may get the same array
                // each time.
                return EMPTY_BYTE_ARRAY;
            } else {
                byte[] subarray = new byte[newSize];
                System.arraycopy(array, startIndexInclusive, subarray, 0, newSize);
                return subarray;
            }
        }
    }

    /**
     * Finds the first index of the given value in the array.
     * <p>
     * This method returns -1 for a <code>null</code>
     * input array.
     *
     * @param array   the array to search through for the object, may be <code>null</code>
     * @param value  the value to find
     * @return the index of the value within the array, <code>-1</code> if not found or
     * <code>null</code> array input
     */
    public static int indexOf(byte[] array, byte value) {
        // Returns the first match only; later duplicates are never reported.
        if (array == null) {
            return -1;
        } else {
            byte[] bytes = array;
            int length = array.length;

            for(int i = 0; i < length; ++i) {
                byte b = bytes[i];
                if (b == value) {
                    return i;
                }
            }

            return -1;
        }
    }
}
