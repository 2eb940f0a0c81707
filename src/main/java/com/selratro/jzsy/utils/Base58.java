/*
 * Converts between raw bytes and base58 text by repeated long division of a digit array, one
 * output digit per pass. Both directions share divmod, which divides the array in place, so each
 * method works on its own copy. Leading zero bytes and leading '1' characters map one to one and
 * are handled outside the division.
 */
package com.selratro.jzsy.utils;

import com.selratro.jzsy.exeception.InvalidCharacter;

import java.util.Arrays;

public final class Base58 {

  private static final char[] ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray();
  private static final char ENCODED_ZERO = ALPHABET[0];
  /**
   * Reverse lookup from ASCII code to digit value; every slot not in the alphabet stays -1, which
   * decode treats as invalid.
   */
  private static final int[] INDEXES = new int[128];

  static {
    Arrays.fill(INDEXES, -1);
    for (int i = 0; i < ALPHABET.length; i++) {
      INDEXES[ALPHABET[i]] = i;
    }
  }
  private Base58() {}
  public static byte[] decode(String input) {
    if (input.length() == 0) {
      return new byte[0];
    }
    byte[] input58 = new byte[input.length()];
    // Transform the String to a base58 byte sequence
    for (int i = 0; i < input.length(); ++i) {
      char c = input.charAt(i);

      int digit58 = -1;
      // Characters at or above 128 have no slot in INDEXES, so they keep digit58 at -1 and are
      // rejected.
      if (c < 128) {
        digit58 = INDEXES[c];
      }
      if (digit58 < 0) {
        throw new InvalidCharacter(c, i);
      }

      input58[i] = (byte) digit58;
    }
    int zeros = 0;
    while (zeros < input58.length && input58[zeros] == 0) {
      ++zeros;
    }
    // Each base58 digit carries less than one byte of information, so the input length is enough
    // room for the result.
    byte[] decoded = new byte[input.length()];
    int j = decoded.length;

    for (int startAt = zeros; startAt < input58.length; ) {
      // Dividing the base58 number by 256 yields the next lowest output byte. startAt only
      // advances once the leading digit has become zero, which makes the loop end.
      byte mod = divmod(input58, startAt, 58, 256);
      if (input58[startAt] == 0) {
        ++startAt;
      }
      decoded[--j] = mod;
    }
    while (j < decoded.length && decoded[j] == 0) {
      ++j;
    }
    // Stepping back by zeros restores one zero byte for each leading '1'. For example, "1" gives
    // input58 {0}, so zeros is 1, j is 1, and the result is {0}.
    return Arrays.copyOfRange(decoded, j - zeros, decoded.length);
  }

  /**
   * Divides a big number, stored most significant digit first in the given base, by divisor in
   * place and returns the remainder. For example, {1,2} in base 256 divided by 58: temp 1 leaves 0
   * rem 1, then temp 258 leaves 4 rem 26, so 26 is returned.
   */
  private static byte divmod(byte[] number, int firstDigit, int base, int divisor) {
    int remainder = 0;
    for (int i = firstDigit; i < number.length; i++) {
      int digit = (int) number[i] & 0xFF;
      int temp = remainder * base + digit;
      number[i] = (byte) (temp / divisor);
      remainder = temp % divisor;
    }
    return (byte) remainder;
  }

  public static String encode(byte[] input) {
    if (input.length == 0) {
      return "";
    }
    int zeros = 0;
    while (zeros < input.length && input[zeros] == 0) {
      ++zeros;
    }
    // divmod overwrites its array, so the caller's bytes are copied first.
    input = Arrays.copyOf(input, input.length);
    // Each byte needs at most about 1.37 base58 characters, so twice the input length cannot
    // overflow.
    char[] encoded = new char[input.length * 2];
    int outputStart = encoded.length;

    for (int inputStart = zeros; inputStart < input.length; ) {
      encoded[--outputStart] = ALPHABET[divmod(input, inputStart, 256, 58)];
      if (input[inputStart] == 0) {
        ++inputStart;
      }
    }
    // Division produces zero digits above the value, and these are dropped before the real leading
    // zeros are prepended.
    while (outputStart < encoded.length && encoded[outputStart] == ENCODED_ZERO) {
      ++outputStart;
    }
    while (--zeros >= 0) {
      encoded[--outputStart] = ENCODED_ZERO;
    }
    return new String(encoded, outputStart, encoded.length - outputStart);
  }
}
