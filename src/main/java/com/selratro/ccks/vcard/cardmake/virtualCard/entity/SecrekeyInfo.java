/*
 * Holds card-level identity strings together with a list of per-application key records, and
 * VcmakerInfo carries it as secrekeyInfo. Its ten string fields are the same as those of
 * CardLevelInfo, while the CardSecrekey list plays the part that CardAppInfo plays in CardDocInfo.
 * Setters store values as given with no checks, so unset strings and the list read back null.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

import java.util.List;

public class SecrekeyInfo {

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    private String cardNo;

    public String getPrdtId() {
        return prdtId;
    }

    public void setPrdtId(String prdtId) {
        this.prdtId = prdtId;
    }

    private String prdtId;
    public String getCardIdType() {
        return cardIdType;
    }

    public void setCardIdType(String cardIdType) {
        this.cardIdType = cardIdType;
    }

    private String cardIdType;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    private String cardName;
    private String brandId;
    private String brhId;
    private String cardIdNo;
    private String cardKindType;
    public List<CardSecrekey> getCardSecrekeyList() {
        return cardSecrekeyList;
    }

    /**
     * Kept by reference, so the getter returns the same list the setter received and changes made
     * through either side show in both. Callers that loop over it must handle null, and an empty
     * list simply yields no records.
     */
    private List<CardSecrekey> cardSecrekeyList;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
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

    private String domainName;
    private String extCustId;

    public void setCardSecrekeyList(List<CardSecrekey> cardSecrekeyList) {
        this.cardSecrekeyList = cardSecrekeyList;
    }
}
