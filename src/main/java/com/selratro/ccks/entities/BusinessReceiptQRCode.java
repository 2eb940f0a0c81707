/*
 * Decodes a merchant receipt QR payload into an object. convertByteToCode checks that the input
 * holds at least 21 bytes, takes the first 6 as the code head and the next 15 as the merchant
 * number, and converts each with ByteUtils.bytesToAscii.
 */
package com.selratro.ccks.entities;

import com.selratro.ccks.enums.CodeType;
import com.selratro.ccks.utils.ByteUtils;

/**
 * 商户收款码二维码
 */
public class BusinessReceiptQRCode implements Code {

    private static final int LENGTH = 21;
    public static final CodeType TYPE = CodeType.BUSINESS_RECEIPT_QR_CODE;

    private String codeHead;
    private String merchantNumber;

    public static Code convertByteToCode(byte[] b) {
        // 21 is 6 + 15; bytes past index 20 are ignored, so longer input is accepted, while a null
        // array fails on b.length.
        if (LENGTH > b.length) {
            throw new RuntimeException("商户收款码转换，参数错误");
        }
        byte[] codeHeadByte = new byte[6];
        byte[] merchantNumberByte = new byte[15];

        System.arraycopy(b, 0, codeHeadByte, 0, codeHeadByte.length);
        System.arraycopy(b, codeHeadByte.length, merchantNumberByte, 0, merchantNumberByte.length);

        BusinessReceiptQRCode businessReceiptQRCode = new BusinessReceiptQRCode();
        businessReceiptQRCode.codeHead = ByteUtils.bytesToAscii(codeHeadByte);
        businessReceiptQRCode.merchantNumber = ByteUtils.bytesToAscii(merchantNumberByte);

        return businessReceiptQRCode;
    }

    @Override
    public CodeType getCodeType() {
        // The fixed type is returned whatever head text was parsed.
        return TYPE;
    }

    public String getMerchantNumber() {
        return merchantNumber;
    }

    public void setMerchantNumber(String merchantNumber) {
        this.merchantNumber = merchantNumber;
    }
}
