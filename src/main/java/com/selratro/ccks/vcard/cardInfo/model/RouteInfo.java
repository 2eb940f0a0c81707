/*
 * Mutable holder for four route strings, aid, cityCode, cardNo and ifCsc, with plain getters and
 * setters. JPurchaseInfoUtil fills it with a fixed aid, empty city code and card number, and ifCsc
 * "03".
 */
package com.selratro.ccks.vcard.cardInfo.model;

public class RouteInfo {
    private String aid;
    private String cityCode;
    private String cardNo;
    private String ifCsc;

    public String getAid() {
        return aid;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getIfCsc() {
        return ifCsc;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setIfCsc(String ifCsc) {
        this.ifCsc = ifCsc;
    }
}
