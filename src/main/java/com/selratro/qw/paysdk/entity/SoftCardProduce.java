/*
 * Carries one product line of a transaction as serializable data: title, settlement amount,
 * transaction amount, quantity and unit, all unvalidated strings set through chainable setters.
 */
package com.selratro.qw.paysdk.entity;

import java.io.Serializable;

/**
 * 商品信息
 */
public class SoftCardProduce implements Serializable{

    /**
     * Java serialization rejects objects serialized under a different version id, so this must
     * stay 1L as long as the fields remain compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     *  商品名称
     */
    private String prdtTitle;
    /**
     *  结算金额
     */
    private String sttlUnit;
    /**
     *  交易金额
     */
    private String transAmount;
    /**
     *  交易数量
     */
    private String transNum;
    /**
     * 	商品单位
     */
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

    public String getUnit() {
        return unit;
    }

    /**
     * Returns this, like every setter in this class, so a product can be built in one chained
     * expression.
     */
    public SoftCardProduce setPrdtTitle(String prdtTitle) {
        this.prdtTitle = prdtTitle;
        return this;
    }

    public SoftCardProduce setSttlUnit(String sttlUnit) {
        this.sttlUnit = sttlUnit;
        return this;
    }

    public SoftCardProduce setTransAmount(String transAmount) {
        this.transAmount = transAmount;
        return this;
    }

    public SoftCardProduce setTransNum(String transNum) {
        this.transNum = transNum;
        return this;
    }

    public SoftCardProduce setUnit(String unit) {
        this.unit = unit;
        return this;
    }
}
