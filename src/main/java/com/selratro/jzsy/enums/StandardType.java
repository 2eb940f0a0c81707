/*
 * Maps one-character codes '0', '1' and '2' to the coding standards they name, with UNKNOWN for
 * anything else. The code character is what CodeVersion4 turns into the two-digit standard number.
 */
package com.selratro.jzsy.enums;

/**
 * 标准种类 独立
 * <p/>
 * '0'为自营标准码，独立产业
 * '1'为盐业标准对应的码
 * '2'为生物医药编码
 * <p/>
 * 上述编码可以根据实际情况扩展
 */
public enum StandardType {

    ZCS('0'),
    SALT('1'),
    PHARMACEUTICAL('2'),
    UNKNOWN('z');

    private final char code;

    StandardType(char code) {
        this.code = code;
    }

    public static StandardType parse(char code) {
        if (ZCS.code == code) {
            return ZCS;
        } else if (SALT.code == code) {
            return SALT;
        } else if (PHARMACEUTICAL.code == code) {
            return PHARMACEUTICAL;
        }
        return UNKNOWN;
    }

    public String getCode() {
        return String.valueOf(code);
    }

    public char getCodeChar() {
        return code;
    }

    /**
     * Only the first character is read; null or "" gives UNKNOWN instead of throwing.
     */
    public static StandardType parse(String code) {
        if (code == null || code.length() < 1) {
            return UNKNOWN;
        }
        return parse(code.toCharArray()[0]);
    }
}
