/*
 * Holds one product entry of a membership card as sixteen string fields with plain getters and
 * void setters. No value is parsed, checked or defaulted, so fields such as rechargeFlag or
 * ifTransfer hold whatever text was set, or null if none was.
 */
package com.selratro.qw.paysdk.entity;

/**
 * 会员卡产品明细
 */
public class CardDetail {

    private static final long serialVersionUID = 2309219484743953137L;
    //aid
    private String aid;
    //余额
    private String balance;
    //品牌ID
    private String brandId;
    //机构id
    private String brhId;
    //产品期号到期时间
    private String endDt;
    //账户标志
    private String flag;
    //是否关联
    private String ifAssociate;
    //是否可以转赠
    private String ifTransfer;
    //产品编号
    private String prdtNo;
    //产品名称
    private String prdtTitle;
    //产品类型
    private String prdtType;
    //是否可充值
    private String rechargeFlag;
    //产品期号起始时间
    private String startDt;
    //计算类型
    private String stdType;
    //结算单位 积分 次数 金额
    private String sttlUnit;
    //是否可退货
    private String withdrawalsFlag;

    public String getAid() {
        return aid;
    }

    /**
     * The balance is returned as text. Callers that compute with it must parse it and deal with
     * null or non-numeric values themselves.
     */
    public String getBalance() {
        return balance;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrhId() {
        return brhId;
    }

    /**
     * endDt and startDt are strings with no format enforced here, so any date comparison must
     * parse them first.
     */
    public String getEndDt() {
        return endDt;
    }

    public String getFlag() {
        return flag;
    }

    public String getIfAssociate() {
        return ifAssociate;
    }

    public String getIfTransfer() {
        return ifTransfer;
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

    /**
     * rechargeFlag, withdrawalsFlag, ifTransfer and ifAssociate are strings rather than booleans.
     * Tests on them must compare against the exact text the data uses, and an unset field returns
     * null.
     */
    public String getRechargeFlag() {
        return rechargeFlag;
    }

    public String getStartDt() {
        return startDt;
    }

    public String getStdType() {
        return stdType;
    }

    public String getSttlUnit() {
        return sttlUnit;
    }

    public String getWithdrawalsFlag() {
        return withdrawalsFlag;
    }

    /**
     * These setters return void, unlike the chained setters of PrdtBean and Component, so each
     * call must stand as its own statement.
     */
    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrhId(String brhId) {
        this.brhId = brhId;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIfAssociate(String ifAssociate) {
        this.ifAssociate = ifAssociate;
    }

    public void setIfTransfer(String ifTransfer) {
        this.ifTransfer = ifTransfer;
    }

    public void setPrdtNo(String prdtNo) {
        this.prdtNo = prdtNo;
    }

    public void setPrdtTitle(String prdtTitle) {
        this.prdtTitle = prdtTitle;
    }

    public void setPrdtType(String prdtType) {
        this.prdtType = prdtType;
    }

    public void setRechargeFlag(String rechargeFlag) {
        this.rechargeFlag = rechargeFlag;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public void setStdType(String stdType) {
        this.stdType = stdType;
    }

    public void setSttlUnit(String sttlUnit) {
        this.sttlUnit = sttlUnit;
    }

    public void setWithdrawalsFlag(String withdrawalsFlag) {
        this.withdrawalsFlag = withdrawalsFlag;
    }

}
