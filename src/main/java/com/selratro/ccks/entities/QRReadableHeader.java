/*
 * Parses a length-prefixed header. Byte 0 is an info length and byte 1 a card-number length N,
 * followed by N card-number bytes, one AID length byte M and M AID bytes. parse fills a new
 * instance through its setters and throws RuntimeException when the array is null, shorter than 2,
 * or too short for the lengths it declares.
 */
package com.selratro.ccks.entities;

import com.selratro.ccks.utils.ByteUtils;

/**
 * 二维码可读密文头部信息
 */

public class QRReadableHeader {
    private int infoLength;
    private int AIDLength;
    private String AID;
    private int CardNumberLength;
    private String CardNumber;

    public static final QRReadableHeader parse(byte[] hex){
        if (hex == null || hex.length < 2) {
            throw new RuntimeException("二维码可读密文头部解析，参数错误");
        }
        QRReadableHeader header = new QRReadableHeader();
        // Java bytes are signed, so a length byte of 0x80 or more reads as negative; the checks
        // below reject negative card and AID lengths, but infoLength is stored as read.
        header.setInfoLength(hex[0]);
        header.setCardNumberLength(hex[1]);
        // 3 + N bytes covers the two leading bytes, the N card bytes and the AID length byte read
        // next. For example, with N = 2 and M = 3 the array needs 3 + 2 + 3 = 8 bytes, and the AID
        // starts at offset 5.
        if (header.getCardNumberLength() < 0 || 3 + header.getCardNumberLength() > hex.length) {
            throw new RuntimeException("二维码可读密文头部解析，参数错误");
        }
        header.setCardNumber(ByteUtils.bytesToAscii(hex, 2, header.getCardNumberLength()));
        header.setAIDLength(hex[2+header.getCardNumberLength()]);
        if (header.getAIDLength() < 0
                || 3 + header.getCardNumberLength() + header.getAIDLength() > hex.length) {
            throw new RuntimeException("二维码可读密文头部解析，参数错误");
        }
        header.setAID(ByteUtils.bytesToAscii(hex, 3+header.getCardNumberLength(), header.getAIDLength()));
        return header;
    }

    public String getAID() {
        return AID;
    }

    public int getAIDLength() {
        return AIDLength;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public int getCardNumberLength() {
        return CardNumberLength;
    }

    public int getInfoLength() {
        return infoLength;
    }

    public void setAID(String AID) {
        this.AID = AID;
    }

    public void setAIDLength(int AIDLength) {
        this.AIDLength = AIDLength;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public void setCardNumberLength(int cardNumberLength) {
        CardNumberLength = cardNumberLength;
    }

    public void setInfoLength(int infoLength) {
        this.infoLength = infoLength;
    }

    @Override
    public String toString() {
        return "QRReadableHeader{" +
                "infoLength=" + infoLength +
                ", AIDLength=" + AIDLength +
                ", AID='" + AID + '\'' +
                ", CardNumberLength=" + CardNumberLength +
                ", CardNumber='" + CardNumber + '\'' +
                '}';
    }
}
