/*
 * Serializable line of a transaction listing, with title, settlement unit, amount, count and unit
 * as strings. It is filled through chained setters that return this.
 */
package com.selratro.qw.paysdk.entity;

import java.io.Serializable;

public class PrdtList implements Serializable {
    /**
     * Changing this value breaks deserialization of PrdtList objects written under the old value.
     */
    private static final long serialVersionUID = 1L;
    //商品名称
    private String prdtTitle;
    //结算单位
    private String sttlUnit;
    //采购金额
    private String transAmount;
    //交易笔数
    private String transNum;
    //单位
    private String unit;

    public String getPrdtTitle() {
        return prdtTitle;
    }

    public String getSttlUnit() {
        return sttlUnit;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public String getTransNum() {
        return transNum;
    }

    /**
     * Returns unit as stored; no default is applied when it is null.
     */
    public String getUnit() {
        return unit;
    }

    public PrdtList setPrdtTitle(String prdtTitle) {
        this.prdtTitle = prdtTitle;
        return this;
    }

    public PrdtList setSttlUnit(String sttlUnit) {
        this.sttlUnit = sttlUnit;
        return this;
    }

    public PrdtList setTransAmount(String transAmount) {
        this.transAmount = transAmount;
        return this;
    }

    public PrdtList setTransNum(String transNum) {
        this.transNum = transNum;
        return this;
    }

    public PrdtList setUnit(String unit) {
        this.unit = unit;
        return this;
    }
}
