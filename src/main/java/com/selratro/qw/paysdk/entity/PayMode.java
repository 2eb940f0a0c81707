/*
 * Describes one payment option as serializable string fields, a selection flag and chained
 * setters. getUnit falls back to 元 when no unit is set, so display code always gets a non-null
 * unit string.
 */
package com.selratro.qw.paysdk.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class PayMode implements Serializable {

    /**
     * Changing this value breaks deserialization of PayMode objects written under the old value.
     */
    private static final long serialVersionUID = 1L;
    private String aid;
    //数量
    private String amount;
    //卡ID
    private String cardId;
    //兑换比例
    private String exchAmt;
    //手续费
    private String feeAt;
    //支付图片
    private String img;
    //转入量
    private String inAt;
    //转入的产品号
    private String inPrdtNo;

    /**
     * Selection flag, false by default. It is written by setCheck and read by isCheck.
     */
    private boolean check;

    //转出量
    private String outAt;
    //出账产品名称
    private String outPrdtName;
    // 出账的产品号
    private String outPrdtNo;

    //应付金额
    private String payAmt;

    //计算类型
    private String stdType;

    //类型
    private String type;

    //单位，为空时为元
    private String unit;

    /**
     * Stored and returned unchanged through setContractId and getContractId.
     */
    private String contractId;

    public String getAid() {
        return aid;
    }

    public String getAmount() {
        return amount;
    }

    public String getCardId() {
        return cardId;
    }

    public String getContractId() {
        return contractId;
    }

    public String getExchAmt() {
        return exchAmt;
    }

    public String getFeeAt() {
        return feeAt;
    }

    public String getImg() {
        return img;
    }

    public String getInAt() {
        return inAt;
    }

    public String getInPrdtNo() {
        return inPrdtNo;
    }

    public String getOutAt() {
        return outAt;
    }

    public String getOutPrdtName() {
        return outPrdtName;
    }

    public String getOutPrdtNo() {
        return outPrdtNo;
    }

    public String getPayAmt() {
        return payAmt;
    }

    public String getStdType() {
        return stdType;
    }

    public String getType() {
        return type;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one gives 元. Any other text,
     * even a single space, is returned unchanged.
     */
    public String getUnit() {
        if (TextUtils.isEmpty(unit)){
            return "元";
        }else {
            return unit;
        }

    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Every setter except setCheck returns this, so a mode can be built as new
     * PayMode().setType(t).setAmount(a).
     */
    public PayMode setAid(String aid) {
        this.aid = aid;
        return this;
    }

    public PayMode setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public PayMode setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    /**
     * Unlike the other setters this one returns void, so it cannot sit inside a chain of setter
     * calls.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    public PayMode setContractId(String contractId) {
        this.contractId = contractId;
        return this;
    }

    public PayMode setExchAmt(String exchAmt) {
        this.exchAmt = exchAmt;
        return this;
    }

    public PayMode setFeeAt(String feeAt) {
        this.feeAt = feeAt;
        return this;
    }

    public PayMode setImg(String img) {
        this.img = img;
        return this;
    }

    public PayMode setInAt(String inAt) {
        this.inAt = inAt;
        return this;
    }

    public PayMode setInPrdtNo(String inPrdtNo) {
        this.inPrdtNo = inPrdtNo;
        return this;
    }

    public PayMode setOutAt(String outAt) {
        this.outAt = outAt;
        return this;
    }

    public PayMode setOutPrdtName(String outPrdtName) {
        this.outPrdtName = outPrdtName;
        return this;
    }

    public PayMode setOutPrdtNo(String outPrdtNo) {
        this.outPrdtNo = outPrdtNo;
        return this;
    }

    public PayMode setPayAmt(String payAmt) {
        this.payAmt = payAmt;
        return this;
    }

    public PayMode setStdType(String stdType) {
        this.stdType = stdType;
        return this;
    }

    public PayMode setType(String type) {
        this.type = type;
        return this;
    }

    public PayMode setUnit(String unit) {
        this.unit = unit;
        return this;
    }
}
