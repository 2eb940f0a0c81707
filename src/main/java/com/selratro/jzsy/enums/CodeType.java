/*
 * Maps the code-type strings "1" to "5" to five kinds of code. It converts between them and
 * CodeInfo's string codeType in both directions. parse throws on an unknown value, while parseInt
 * returns null.
 */
package com.selratro.jzsy.enums;

import com.selratro.jzsy.code.CodeInfo;

public enum CodeType {

    /**
     * 内容码，与包装码区分，包装码独立出类型
     */
    PRODUCT("1"),
    /**
     * 包装码
     */
    PACKAGE("2"),
    /**
     * 流程码
     */
    PROCESS("3"),
    /**
     * 认证码
     */
    COMPANY("4"),
    /**
     * 物流码
     */
    CARRIER("5");
    private final String type;

    /**
     * codeInfo must be non-null; its codeType string goes through parse.
     */
    public static CodeType getCodeType(CodeInfo codeInfo) {
        return parse(codeInfo.getCodeType());
    }

    public static String getCodeTypeVal(CodeType codeType) {
        return codeType.type;
    }

    CodeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Comparing from the constant side means a null type reaches the exception rather than a
     * NullPointerException.
     */
    public static CodeType parse(String type) {
        if (PRODUCT.type.equals(type)) {
            return PRODUCT;
        } else if (PACKAGE.type.equals(type)) {
            return PACKAGE;
        } else if (PROCESS.type.equals(type)) {
            return PROCESS;
        } else if (COMPANY.type.equals(type)) {
            return COMPANY;
        } else if (CARRIER.type.equals(type)) {
            return CARRIER;
        }
        throw new IllegalArgumentException("code type unknown:" + type);
    }

    /**
     * Unlike parse, unknown numbers give null, so callers must check.
     */
    public static CodeType parseInt(int type) {
        switch (type) {
            case 1:
                return PRODUCT;
            case 2:
                return PACKAGE;
            case 3:
                return PROCESS;
            case 4:
                return COMPANY;
            case 5:
                return CARRIER;
            default:
                return null;
        }
    }
}
