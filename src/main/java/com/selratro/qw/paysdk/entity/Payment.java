/*
 * Describes one wallet product, with its balance, exchange and payment amounts held as strings.
 * GetExchange derives a two-decimal figure from three of these amounts. The two GetUnitType
 * overloads turn a numeric unit code into a display unit and default to 元.
 */
package com.selratro.qw.paysdk.entity;

import com.selratro.qw.paysdk.utils.CommonUtils;

import java.io.Serializable;

//个人钱包卡列表
public class Payment implements Serializable {
    /**
     * Exposed through the static getSerialVersionUID. Changing it breaks deserialization of
     * previously written Payment objects.
     */
    private static final long serialVersionUID = 1L;

    //可用余额
    private String currAvailAt;
    //兑换额度
    private String exchAmt;
    //应付金额
    private String payAmt;
    // 支付ID
    private String payId;
    //消耗单位名称
    private String payName;
    //产品编号
    private String prdtNo;
    //产品名称
    private String prdtTitle;
    //结算单位的id
    private String sttlUnit;

    /**
     * Parses currAvailAt, payAmt and exchAmt with Double.valueOf, so a null field throws
     * NullPointerException and non-numeric text throws NumberFormatException. The result is
     * CommonUtils.div applied to currAvailAt and to mul(div(payAmt, exchAmt), 100.0).
     */
    public String GetExchange() {

        double c = CommonUtils.div(Double.valueOf(currAvailAt).doubleValue(),
                CommonUtils.mul(CommonUtils.div(Double.valueOf(payAmt).doubleValue(), Double.valueOf(exchAmt).doubleValue()), 100.0));

        // Formats to two decimals using the default locale, which may print a comma instead of a
        // dot as the decimal separator.
        return String.format("%.2f", Double.valueOf(c));
    }

    /**
     * Any parse failure, including null or non-numeric text, returns 元. A parsed long is narrowed
     * with intValue, so "3" maps to 积分, and so does "4294967299", which narrows to 3.
     */
    public String GetUnitType(String unit) {
        int payType = 0;
        try {
            payType = Long.valueOf(unit).intValue();
        } catch (Exception e) {
            return "元";
        }
        return GetUnitType(payType);
    }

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

    public void setCurrAvailAt(String currAvailAt) {
        this.currAvailAt = currAvailAt;
    }

    public void setExchAmt(String exchAmt) {
        this.exchAmt = exchAmt;
    }

    public void setPayAmt(String payAmt) {
        this.payAmt = payAmt;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPrdtNo(String prdtNo) {
        this.prdtNo = prdtNo;
    }

    public void setPrdtTitle(String prdtTitle) {
        this.prdtTitle = prdtTitle;
    }

    public void setSttlUnit(String sttlUnit) {
        this.sttlUnit = sttlUnit;
    }

    /**
     * Static accessor that returns the fixed serialVersionUID, which is 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Maps 1 to 次, 2 to 元 and 3 to 积分. Every other code, including 0 and negatives, maps to 元.
     */
    public String GetUnitType(int payType) {
        String unit;
        switch (payType) {
            case 1://次数
                unit = "次";
                break;
            case 2://金额
                unit = "元";
                break;
            case 3://积分
                unit = "积分";
                break;
            default:
                unit = "元";//默认元
                break;
        }
        return unit;
    }
}
