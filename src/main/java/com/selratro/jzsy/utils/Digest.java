/*
 * Computes MD5 digests as hex text and SHA-256 or SHA-512 digests as raw bytes, or as text through
 * an EncodeType. String inputs are hashed as UTF-8. If an algorithm is unavailable, a warning is
 * logged and an empty result is returned instead of an exception.
 */
package com.selratro.jzsy.utils;

import com.google.common.base.Charsets;
import com.selratro.jzsy.enums.EncodeType;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Digest {

    private Digest() {
        super();
    }

    private static final String SHA_512 = "SHA-512";
    private static final String SHA_256 = "SHA-256";

    private static final Logger log = LoggerFactory.getLogger(Digest.class);

    public static String md5(final String str) {
        String md5TrimZero = md5TrimZero(str);
        // BigInteger drops leading zero nibbles, so the hex is padded back to 32 characters. For
        // example, a digest starting 0x0f gives 31 characters and one '0' is restored. If MD5 is
        // unavailable, the result is 32 zeros.
        return StringUtils.leftPad(md5TrimZero, 32, '0');
    }

    /**
     * md5 摘要，结果为十六进制字符串，不含前导0
     * 
     * @param str
     * @return
     */
    public static String md5TrimZero(final String str) {
        // The raw input is logged at debug level before hashing.
        log.debug("md5TrimZero:{}", str);
        String digestVal = "";
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes(Charsets.UTF_8));
            byte[] bdig = digest.digest();

            // Signum 1 makes the bytes a non-negative number, so toString(16) has no minus sign
            // but also no leading zeros.
            digestVal = new BigInteger(1, bdig).toString(16);
        } catch (NoSuchAlgorithmException e) {
            log.warn("NoSuchAlgorithmException", e);
        }
        return digestVal;
    }

    private static byte[] sha(byte[] data, String algorithm) {
        // Stays empty when the algorithm lookup fails, so callers receive a zero-length digest.
        byte[] digestVal = new byte[0];
        try {
            final MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(data);
            digestVal = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            log.warn("NoSuchAlgorithmException", e);
        }
        return digestVal;
    }

    public static byte[] sha256(final byte[] data) {
        return sha(data, Digest.SHA_256);
    }

    public static byte[] sha512(final byte[] data) {
        return sha(data, Digest.SHA_512);
    }

    /**
     * Only the String overloads reject null explicitly; the byte[] overloads pass it straight to
     * MessageDigest.
     */
    public static byte[] sha256(final String data) {
        if (data == null) {
            throw new IllegalArgumentException("data is null");
        }
        return Digest.sha256(data.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] sha512(final String data) {
        if (data == null) {
            throw new IllegalArgumentException("data is null");
        }
        return Digest.sha512(data.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Formatting of the digest bytes is left entirely to the given EncodeType.
     */
    public static String sha256(final byte[] data, final EncodeType type) {
        return type.encode(Digest.sha256(data));
    }

    public static String sha256(final String data, final EncodeType type) {
        return type.encode(Digest.sha256(data));
    }
}
