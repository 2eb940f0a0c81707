/*
 * Decodes a personal receipt QR payload of at least 22 bytes into three strings. Bytes 0–5 are the
 * code head, converted with bytesToAscii; bytes 6–15 are the card number and bytes 16–21 the
 * amount, both decoded with ByteUtils.bcd2Str and then stripped of '0' characters. Getters and
 * setters expose the parsed fields.
 */
package com.selratro.ccks.entities;

import com.selratro.ccks.enums.CodeType;
import com.selratro.ccks.utils.ByteUtils;
import com.selratro.ccks.utils.StringUtils;

/**
 * 个人收款码二维码
 */
public class PersonalReceiptQRCode implements Code {

    public static final int LENGTH = 22;
    public static final CodeType TYPE = CodeType.PERSONAL_RECEIPT_QR_CODE;

    private String codeHead;    //二维码头部
    private String cardNumber;  //卡号
    private String amount;      //金额

    public static PersonalReceiptQRCode convertByteToCode(byte[] b) {
        // 22 is the sum of the three slice sizes, 6 + 10 + 6; trailing bytes beyond that are not
        // read.
        if (LENGTH > b.length) {
            throw new RuntimeException("个人收款码转换，参数错误");
        }
        byte[] codeHeadByte = new byte[6];
        byte[] cardNumberByte = new byte[10];
        byte[] amountByte = new byte[6];

        System.arraycopy(b, 0, codeHeadByte, 0, codeHeadByte.length);
        System.arraycopy(b, codeHeadByte.length, cardNumberByte, 0, cardNumberByte.length);
        System.arraycopy(b, codeHeadByte.length + cardNumberByte.length, amountByte, 0, amountByte.length);

        PersonalReceiptQRCode personalCertifiedQRCode = new PersonalReceiptQRCode();
        personalCertifiedQRCode.codeHead = ByteUtils.bytesToAscii(codeHeadByte);
        // String.replaceFirst drops only the first '0' character in the decoded text, wherever it
        // appears, so one zero is removed and any others remain.
        personalCertifiedQRCode.cardNumber = ByteUtils.bcd2Str(cardNumberByte).replaceFirst("0", "");
        personalCertifiedQRCode.amount = StringUtils.removeLeft(ByteUtils.bcd2Str(amountByte), '0');

        return personalCertifiedQRCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCodeHead() {
        return codeHead;
    }

    @Override
    public CodeType getCodeType() {
        return TYPE;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCodeHead(String codeHead) {
        this.codeHead = codeHead;
    }

}
