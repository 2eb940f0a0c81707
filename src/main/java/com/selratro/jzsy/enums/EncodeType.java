/*
 * Selects one of three text codecs (Base64, Hex, Base58) from a one-character code. It encodes
 * bytes to text and decodes text to bytes with the chosen codec. UNKNOWN stands for any
 * unrecognized code and refuses both operations.
 */
package com.selratro.jzsy.enums;

import com.selratro.ccks.codec.Base64;
import com.selratro.jzsy.utils.Base58;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 编码类型
 * <p/>
 * '1'为base64编码
 * '2'为Hex编码，字符集【0~9,a~f】
 * '3'为Base58编码
 * z:未知type
 */
public enum EncodeType {

    BASE64('1'),
    HEX('2'),
    BASE58('3'),
    UNKNOWN('z');

    private final char code;
    private final static Logger log = LoggerFactory.getLogger(EncodeType.class);

    EncodeType(char code) {
        this.code = code;
    }

    /**
     * Any character other than '1', '2' or '3' maps to UNKNOWN rather than failing.
     */
    public static EncodeType parse(char code) {
        switch (code) {
            case '1':
                return BASE64;
            case '2':
                return HEX;
            case '3':
                return BASE58;
            default:
                return UNKNOWN;
        }
    }

    /**
     * Null input throws IllegalArgumentException and UNKNOWN throws IllegalStateException. Invalid
     * hex, such as an odd length or a non-hex character, is only logged, so it returns an empty
     * array that looks like an empty decode.
     */
    public byte[] decode(String data) {
        if (data == null) {
            throw new IllegalArgumentException("data is null");
        }
        if (UNKNOWN.equals(this)) {
            throw new IllegalStateException("not support");
        }
        if (this.code == BASE58.code) {
            return Base58.decode(data);
        } else if (this.code == BASE64.code) {
            return Base64.decodeBase64(data);
        } else if (this.code == HEX.code) {
            try {
                return Hex.decodeHex(data.toCharArray());
            } catch (DecoderException e) {
                log.warn("decode error.", e);
            }
        }
        return new byte[0];
    }

    /**
     * Same null and UNKNOWN rules as decode; each known constant returns from its own branch.
     */
    public String encode(byte[] array) {
        if (array == null) {
            throw new IllegalArgumentException("data is null");
        }
        if (UNKNOWN.equals(this)) {
            throw new IllegalStateException("not support");
        }
        if (this.code == BASE58.code) {
            return Base58.encode(array);
        } else if (this.code == BASE64.code) {
            return Base64.encodeBase64String(array);
        } else if (this.code == HEX.code) {
            return Hex.encodeHexString(array);
        }
        return "";
    }

    public String getCode() {
        return String.valueOf(code);
    }

    public char getCodeChar() {
        return code;
    }

    /**
     * Only the first character counts, so "2abc" gives HEX; null or "" gives UNKNOWN.
     */
    public static EncodeType parse(String code) {
        if (code == null || code.length() == 0) {
            return UNKNOWN;
        }
        return parse(code.toCharArray()[0]);
    }
}
