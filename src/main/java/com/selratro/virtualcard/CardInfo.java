/*
 * Describes one card as fifteen String fields and is returned in lists by IUser.queryCardList and
 * queryCardInfo. It extends Result, so it can be passed wherever a Result is expected. Setters
 * return this for chaining, and nothing validates or converts any value.
 */
package com.selratro.virtualcard;

/**
 * 申领卡信息
 */
public class CardInfo extends Result{

    /**
     * aid and flag are stored exactly as received; this class gives them no meaning or allowed
     * values.
     */
    private String aid;
    private String flag;
    private String vcardId;
    private String vcardType;
    private String vcardName;
    /**
     * brandId and brhId sit beside their display names brandName and brhName; each pair is two
     * independent strings, and nothing keeps them in step.
     */
    private String brandId;
    private String brandName;
    private String brhId;
    private String brhName;
    private String prdtNo;
    private String prdtTitle;
    private String stdType;
    /**
     * recharge, cash and balance are amounts kept as text, like the String amounts IVirtualCard
     * takes, so any arithmetic needs parsing by the caller; null means the value was never set.
     */
    private String recharge;
    private String cash;
    private String balance;

    public String getAid() {
        return aid;
    }

    public String getBalance() {
        return balance;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrhId() {
        return brhId;
    }

    public String getBrhName() {
        return brhName;
    }

    public String getCash() {
        return cash;
    }

    public String getFlag() {
        return flag;
    }

    public String getPrdtNo() {
        return prdtNo;
    }

    public String getPrdtTitle() {
        return prdtTitle;
    }

    public String getRecharge() {
        return recharge;
    }

    public String getStdType() {
        return stdType;
    }

    public String getVcardId() {
        return vcardId;
    }

    public String getVcardName() {
        return vcardName;
    }

    public String getVcardType() {
        return vcardType;
    }

    /**
     * Each setter returns this typed as CardInfo, so a chain such as setAid(a).setBalance(b) keeps
     * access to every CardInfo setter.
     */
    public CardInfo setAid(String aid) {
        this.aid = aid;
        return this;
    }

    public CardInfo setBalance(String balance) {
        this.balance = balance;
        return this;
    }

    public CardInfo setBrandId(String brandId) {
        this.brandId = brandId;
        return this;
    }

    public CardInfo setBrandName(String brandName) {
        this.brandName = brandName;
        return this;
    }

    public CardInfo setBrhId(String brhId) {
        this.brhId = brhId;
        return this;
    }

    public CardInfo setBrhName(String brhName) {
        this.brhName = brhName;
        return this;
    }

    public CardInfo setCash(String cash) {
        this.cash = cash;
        return this;
    }

    public CardInfo setFlag(String flag) {
        this.flag = flag;
        return this;
    }

    public CardInfo setPrdtNo(String prdtNo) {
        this.prdtNo = prdtNo;
        return this;
    }

    public CardInfo setPrdtTitle(String prdtTitle) {
        this.prdtTitle = prdtTitle;
        return this;
    }

    public CardInfo setRecharge(String recharge) {
        this.recharge = recharge;
        return this;
    }

    public CardInfo setStdType(String stdType) {
        this.stdType = stdType;
        return this;
    }

    public CardInfo setVcardId(String vcardId) {
        this.vcardId = vcardId;
        return this;
    }

    public CardInfo setVcardName(String vcardName) {
        this.vcardName = vcardName;
        return this;
    }

    public CardInfo setVcardType(String vcardType) {
        this.vcardType = vcardType;
        return this;
    }
}
