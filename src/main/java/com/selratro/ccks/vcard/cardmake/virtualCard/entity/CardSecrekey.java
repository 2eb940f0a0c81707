/*
 * Pairs one application's settings with key material held as strings and is one entry of the list
 * in SecrekeyInfo. Its aid, cityNo, dates, balance, limits, stdType and asn match CardAppInfo
 * field for field, while dpk, dtk, dlk, enck1 and signk1 are extra. Values are stored as given,
 * with no parsing, length or hex checks, and unset fields read back null.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

public class CardSecrekey {
    private String aid;
    private String cityNo;

    public String getDpk() {
        return dpk;
    }

    public void setDpk(String dpk) {
        this.dpk = dpk;
    }

    /**
     * Each key value is a String, so its encoding and length are set by whoever fills it in; the
     * same holds for dtk, dlk, enck1 and signk1 below.
     */
    private String dpk;
    private String maxBalance;
    private String stdType;
    private String hightRechLmt;
    /**
     * These limits are text like maxBalance, so any check of an amount against them needs the
     * caller to parse them first.
     */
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


    public String getHightConsumLmt() {
        return hightConsumLmt;
    }

    public void setHightConsumLmt(String hightConsumLmt) {
        this.hightConsumLmt = hightConsumLmt;
    }


    public String getHightRechLmt() {
        return hightRechLmt;
    }

    public void setHightRechLmt(String hightRechLmt) {
        this.hightRechLmt = hightRechLmt;
    }

    public String getDtk() {
        return dtk;
    }

    public void setDtk(String dtk) {
        this.dtk = dtk;
    }


    public String getDlk() {
        return dlk;
    }

    public void setDlk(String dlk) {
        this.dlk = dlk;
    }

    public String getEnck1() {
        return enck1;
    }

    public void setEnck1(String enck1) {
        this.enck1 = enck1;
    }

    public String getSignk1() {
        return signk1;
    }

    public void setSignk1(String signk1) {
        this.signk1 = signk1;
    }


    private String dtk;
    private String dlk;
    private String enck1;
    private String signk1;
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
    /**
     * effEctDt and startDt follow no date format enforced here, so ordering or comparing them is
     * left to callers.
     */
    private String effEctDt;
    private String startDt;

}
