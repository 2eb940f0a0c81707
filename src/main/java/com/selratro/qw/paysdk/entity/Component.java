/*
 * Serializable record of one product line in a transaction, holding title, settlement unit, amount
 * and count as strings. Its setters return this, so they can be chained.
 */
package com.selratro.qw.paysdk.entity;

import java.io.Serializable;

/**
 * 产品组件
 */
public class Component implements Serializable {

    /**
     * Changing this value makes Component objects serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    //商品名称
    private String prdtTitle;
    //结算单位
    private String sttlUnit;
    //采购金额
    private String transAmount;
    //交易数量
    private String transNum;

    public String getPrdtTitle() {
        return prdtTitle;
    }

    public String getSttlUnit() {
        return sttlUnit;
    }

    public String getTransAmount() {
        return transAmount;
    }

    /**
     * transNum is a string and is not converted to a number here.
     */
    public String getTransNum() {
        return transNum;
    }

    public Component setPrdtTitle(String prdtTitle) {
        this.prdtTitle = prdtTitle;
        return this;
    }

    public Component setSttlUnit(String sttlUnit) {
        this.sttlUnit = sttlUnit;
        return this;
    }

    public Component setTransAmount(String transAmount) {
        this.transAmount = transAmount;
        return this;
    }

    public Component setTransNum(String transNum) {
        this.transNum = transNum;
        return this;
    }
}
