/*
 * Serializable product record with balance, type and unit fields held as strings. Every setter
 * returns this, so a bean can be filled in one chain.
 */
package com.selratro.qw.paysdk.entity;

import java.io.Serializable;

public class PrdtBean implements Serializable {
    /**
     * Changing this value breaks deserialization of PrdtBean objects written under the old value.
     */
    private static final long serialVersionUID = 1L;
    //卡ID
    private String aid;
    //余额
    private String balance;
    //账户标志
    private String flag;
    //产品编号
    private String prdtNo;
    //产品名称
    private String prdtTitle;
    //产品类型
    private String prdtType;
    //计算类型
    private String stdType;
    //结算单位 积分 次数 金额
    private String sttlUnit;
    //单位
    private String unit;

    public String getAid() {
        return aid;
    }

    /**
     * The balance is stored as text and is not parsed or checked here.
     */
    public String getBalance() {
        return balance;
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

    public String getPrdtType() {
        return prdtType;
    }

    public String getStdType() {
        return stdType;
    }

    /**
     * sttlUnit and unit are separate fields; setting one does not change the other.
     */
    public String getSttlUnit() {
        return sttlUnit;
    }

    /**
     * Returns unit as stored, with no fallback. Unlike PayMode.getUnit, an unset unit yields null.
     */
    public String getUnit() {
        return unit;
    }

    public PrdtBean setAid(String aid) {
        this.aid = aid;
        return this;
    }

    public PrdtBean setBalance(String balance) {
        this.balance = balance;
        return this;
    }

    public PrdtBean setFlag(String flag) {
        this.flag = flag;
        return this;
    }

    public PrdtBean setPrdtNo(String prdtNo) {
        this.prdtNo = prdtNo;
        return this;
    }

    public PrdtBean setPrdtTitle(String prdtTitle) {
        this.prdtTitle = prdtTitle;
        return this;
    }

    public PrdtBean setPrdtType(String prdtType) {
        this.prdtType = prdtType;
        return this;
    }

    public PrdtBean setStdType(String stdType) {
        this.stdType = stdType;
        return this;
    }

    public PrdtBean setSttlUnit(String sttlUnit) {
        this.sttlUnit = sttlUnit;
        return this;
    }

    public PrdtBean setUnit(String unit) {
        this.unit = unit;
        return this;
    }
}
