/*
 * Carries a virtual card request as flat values: amount, dp file path and key, the card document
 * as one string, card path, mode, standard and card number. cardNo, cardPath, mode and tradeAmt
 * share names and types with VcmakerInfo, while the card document here is text rather than a
 * CardDocInfo. Setters store values unchanged.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

public class VirtualCardReq {
    /**
     * An int, so an unset amount reads 0, the same as a real zero amount.
     */
    private int tradeAmt;
    private String dpFilePath;
    private String dpKey;
    /**
     * Held as one raw string; nothing here parses it.
     */
    private String cardDocData;
    private String cardPath;
    private String mode;
    private String standard;
    private String cardNo;

    public String getCardDocData() {
        return cardDocData;
    }

    public void setCardDocData(String cardDocData) {
        this.cardDocData = cardDocData;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPath() {
        return cardPath;
    }

    public void setCardPath(String cardPath) {
        this.cardPath = cardPath;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }


    public int getTradeAmt() {
        return tradeAmt;
    }

    public void setTradeAmt(int tradeAmt) {
        this.tradeAmt = tradeAmt;
    }

    public String getDpFilePath() {
        return dpFilePath;
    }

    public void setDpFilePath(String dpFilePath) {
        this.dpFilePath = dpFilePath;
    }

    public String getDpKey() {
        return dpKey;
    }

    public void setDpKey(String dpKey) {
        this.dpKey = dpKey;
    }

}
