/*
 * Maps the six-character header at the start of a QR payload to a code type. Each constant carries
 * its header string and a description. parseTypeByCodeByte converts the header bytes with
 * ByteUtils.bytesToAscii, trims them, and matches the result against string literals in a switch
 * rather than against the stored headers.
 */
package com.selratro.ccks.enums;

import com.selratro.ccks.utils.ByteUtils;

/**
 * 二维码枚举类
 */
public enum CodeType {

    REFUND_QR_CODE                  ("030000",              "退款二维码"),
    ELECTRONIC_LICENSE_QR_CODE_V0   ("A10100",              "电子证照码（V=0）"),
    ELECTRONIC_LICENSE_QR_CODE_V1   ("A11100",              "电子证照码（V=1）"),
    /**
     * The certified and payment constants share the headers 020000 and 021000. parseTypeByCodeByte
     * returns the payment constants for these, so it never yields either certified constant.
     */
    PERSONAL_CERTIFIED_QR_CODE_V0   ("020000",              "个人认证二维码V0"),
    PERSONAL_CERTIFIED_QR_CODE_V1   ("021000",              "个人认证二维码V1"),
    PERSONAL_PAYMENT_QR_CODE_V0     ("020000",              "个人付款二维码V0"),
    PERSONAL_PAYMENT_QR_CODE_V1     ("021000",              "个人付款二维码V1"),
    PERSONAL_RECEIPT_QR_CODE        ("110010",              "个人收款二维码"),
    BUSINESS_RECEIPT_QR_CODE        ("010010",              "商家收款二维码");

    private String codeHeader;  //二维码头部编号
    private String description; //二维码描述

    /**
     * 二维码类型构造
     * @param codeHeader 二维码头部编号
     * @param description 二维码描述
     */
    private CodeType(String codeHeader, String description) {
        this.codeHeader = codeHeader;
        this.description = description;
    }

    /**
     * 根据二维码头部字节获取对于二维码枚举类型
     * @param b 二维码头部
     * @return 二维码枚举，未匹配时为null
     */
    public static CodeType parseTypeByCodeByte(byte[] b) {
        String byteStringCode = ByteUtils.bytesToAscii(b).trim();
        // A new constant is only found here if a matching case is added, because the switch does
        // not read codeHeader; unmatched text returns null.
        switch (byteStringCode) {
            case "010010":
                return BUSINESS_RECEIPT_QR_CODE;
            case "020000":
                return PERSONAL_PAYMENT_QR_CODE_V0;
            case "021000":
                return PERSONAL_PAYMENT_QR_CODE_V1;
            case "030000":
                return REFUND_QR_CODE;
            case "110010":
                return PERSONAL_RECEIPT_QR_CODE;
            case "A10100":
                return ELECTRONIC_LICENSE_QR_CODE_V0;
            case "A11100":
                return ELECTRONIC_LICENSE_QR_CODE_V1;
            default:
                return null;
        }
    }

    /**
     * 获取二维码类型头部标志
     * @return 二维码头部标志
     */
    public String codeHeader() {
        return this.codeHeader;
    }

    /**
     * 获取二维码描述
     * @return 二维码描述
     */
    public String description() {
        return this.description;
    }
}
