/*
 * Holds card-level identity data for one card: numbers, names, types and owner identifiers, all as
 * strings except sno. It sits beside the application list in CardDocInfo, and SecrekeyInfo has the
 * same ten string fields, so values can be copied across field by field. Setters store values as
 * given, with no checks.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

public class CardLevelInfo {
    private String brandId;
    /**
     * A primitive int, so it reads 0 when never set rather than null, and a caller can't tell an
     * unset value from a real zero.
     */
    private int sno;
    private String brhId;
    private String cardIdNo;
    private String cardIdType;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Separate from the cardNo on VcmakerInfo and VirtualCardReq; nothing in these classes keeps
     * them equal.
     */
    private String cardNo;

    public String getCardIdType() {
        return cardIdType;
    }

    public void setCardIdType(String cardIdType) {
        this.cardIdType = cardIdType;
    }

    private String cardKindType;
    private String cardName;


    private String domainName;
    private String extCustId;

    public String getPrdtId() {
        return prdtId;
    }

    public void setPrdtId(String prdtId) {
        this.prdtId = prdtId;
    }

    private String prdtId;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public int getSno() {
        return sno;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }

    public String getBrhId() {
        return brhId;
    }

    public void setBrhId(String brhId) {
        this.brhId = brhId;
    }

    public String getCardIdNo() {
        return cardIdNo;
    }

    public void setCardIdNo(String cardIdNo) {
        this.cardIdNo = cardIdNo;
    }

    public String getCardKindType() {
        return cardKindType;
    }

    public void setCardKindType(String cardKindType) {
        this.cardKindType = cardKindType;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getExtCustId() {
        return extCustId;
    }

    public void setExtCustId(String extCustId) {
        this.extCustId = extCustId;
    }
}
