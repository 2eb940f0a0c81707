package com.selratro.qw.paysdk.entity;

/**
 * A bound bank card: its contract id (bankId), number, bank name and logo path.
 */
public class BankCard {
    private String bankId;
    private String cardNum;
    private String bankImg;
    private String bankName;

    public String getBankId() {
        return bankId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getBankImg() {
        return bankImg;
    }

    public String getBankName() {
        return bankName;
    }
}
