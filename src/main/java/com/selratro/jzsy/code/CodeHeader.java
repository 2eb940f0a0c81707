package com.selratro.jzsy.code;

import com.selratro.jzsy.enums.CodeType;
import com.selratro.jzsy.enums.EncodeType;
import com.selratro.jzsy.enums.StandardType;

/**
 * The 6 characters in front of a trace code: version digit, standard type, code type, encode type
 * of the rest (EncodeType: 1 Base64 / Base64url, 2 hex, 3 Base58), then 2 reserved characters.
 * E.g. "3011" + "00" + Base64url(payload).
 */
public class CodeHeader {
    public static final int LENGTH = 6;

    private final String text;
    private final String code;
    private final int version;
    private final StandardType standardType;
    private final CodeType codeType;
    private final EncodeType encodeType;

    private CodeHeader(String text, String code, int version, StandardType standardType, CodeType codeType,
                       EncodeType encodeType) {
        this.text = text;
        this.code = code;
        this.version = version;
        this.standardType = standardType;
        this.codeType = codeType;
        this.encodeType = encodeType;
    }

    /**
     * Null when code is too short or a header character is unknown.
     */
    public static CodeHeader parse(String code) {
        if (code == null || code.length() <= LENGTH) {
            return null;
        }
        char v = code.charAt(0);
        StandardType standardType = StandardType.parse(code.charAt(1));
        CodeType codeType = CodeType.parseInt(Character.digit(code.charAt(2), 10));
        EncodeType encodeType = EncodeType.parse(code.charAt(3));
        if (!Character.isDigit(v) || StandardType.UNKNOWN.equals(standardType) || codeType == null
                || EncodeType.UNKNOWN.equals(encodeType)) {
            return null;
        }
        return new CodeHeader(code.substring(0, LENGTH), code, v - '0', standardType, codeType, encodeType);
    }

    /**
     * The bytes after the header, decoded with the header's encode type.
     */
    public byte[] codeWithoutHead() {
        return encodeType.decode(code.substring(LENGTH));
    }

    public int getVersion() {
        return version;
    }

    public CodeType getCodeType() {
        return codeType;
    }

    public StandardType getStandardType() {
        return standardType;
    }

    public EncodeType getEncodeType() {
        return encodeType;
    }

    @Override
    public String toString() {
        return text;
    }
}
