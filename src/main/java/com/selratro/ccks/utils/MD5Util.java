package com.selratro.ccks.utils;

import org.apache.commons.codec.digest.DigestUtils;

import java.nio.charset.StandardCharsets;

public final class MD5Util {
    private MD5Util() {
    }

    /** MD5 of the bytes as 32 lower-case hex characters. */
    public static String md5(byte[] data) {
        return DigestUtils.md5Hex(data);
    }

    /** MD5 of the UTF-8 text as 32 lower-case hex characters. */
    public static String md5Digest(String text) {
        return DigestUtils.md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }
}
