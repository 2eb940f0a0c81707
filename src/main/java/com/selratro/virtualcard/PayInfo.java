/*
 * One transaction record, emitted as a list by IUser.getPayInfo for a phone and order id. Unlike
 * CardInfo, CertInfo and MerInfo it does not extend Result, so it carries only its own eight
 * String fields. Setters return this for chaining.
 */
package com.selratro.virtualcard;

public class PayInfo {

    private String prdtNo;
    private String prdtTitle;
    private String payId;
    private String payName;
    /**
     * payAmt and exchAmt are amounts held as text, so comparing or summing them needs parsing
     * first, and nothing here relates one to the other or to sttlUnit.
     */
    private String payAmt;
    private String exchAmt;
    private String sttlUnit;
    /**
     * currAvailAt is stored as given, with no format check.
     */
    private String currAvailAt;

    public String getCurrAvailAt() {
        return currAvailAt;
    }

    public String getExchAmt() {
        return exchAmt;
    }

    public String getPayAmt() {
        return payAmt;
    }

    public String getPayId() {
        return payId;
    }

    public String getPayName() {
        return payName;
    }

    public String getPrdtNo() {
        return prdtNo;
    }

    public String getPrdtTitle() {
        return prdtTitle;
    }

    public String getSttlUnit() {
        return sttlUnit;
    }

    public PayInfo setCurrAvailAt(String currAvailAt) {
        this.currAvailAt = currAvailAt;
        return this;
    }

    public PayInfo setExchAmt(String exchAmt) {
        this.exchAmt = exchAmt;
        return this;
    }

    public PayInfo setPayAmt(String payAmt) {
        this.payAmt = payAmt;
        return this;
    }

    public PayInfo setPayId(String payId) {
        this.payId = payId;
        return this;
    }

    public PayInfo setPayName(String payName) {
        this.payName = payName;
        return this;
    }

    public PayInfo setPrdtNo(String prdtNo) {
        this.prdtNo = prdtNo;
        return this;
    }

    public PayInfo setPrdtTitle(String prdtTitle) {
        this.prdtTitle = prdtTitle;
        return this;
    }

    public PayInfo setSttlUnit(String sttlUnit) {
        this.sttlUnit = sttlUnit;
        return this;
    }

}
