/*
 * Carries one card application's settings as plain strings and is one entry of the list that
 * CardDocInfo holds. Nothing is parsed or validated here, so dates, amounts and limits keep
 * whatever text the caller set, and each unset field reads back null. CardSecrekey repeats these
 * same nine fields and adds key fields of its own.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

public class CardAppInfo {
    private String aid;
    private String startDt;
    private String effEctDt;
    private String cityNo;
    /**
     * Amounts and limits are text, so comparing them as numbers, such as maxBalance against
     * hightRechLmt, needs parsing by the caller; compared as strings, "9" sorts after "10".
     */
    private String maxBalance;
    private String stdType;
    private String hightRechLmt;

    public String getHightConsumLmt() {
        return hightConsumLmt;
    }

    public void setHightConsumLmt(String hightConsumLmt) {
        this.hightConsumLmt = hightConsumLmt;
    }

    private String hightConsumLmt;
    private String asn;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAsn() {
        return asn;
    }

    public void setAsn(String asn) {
        this.asn = asn;
    }

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public String getEffEctDt() {
        return effEctDt;
    }

    public void setEffEctDt(String effEctDt) {
        this.effEctDt = effEctDt;
    }

    public String getHightRechLmt() {
        return hightRechLmt;
    }

    public void setHightRechLmt(String hightRechLmt) {
        this.hightRechLmt = hightRechLmt;
    }
    public String getMaxBalance() {
        return maxBalance;
    }

    public void setMaxBalance(String maxBalance) {
        this.maxBalance = maxBalance;
    }

    public String getStartDt() {
        return startDt;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public String getStdType() {
        return stdType;
    }

    public void setStdType(String stdType) {
        this.stdType = stdType;
    }

}
