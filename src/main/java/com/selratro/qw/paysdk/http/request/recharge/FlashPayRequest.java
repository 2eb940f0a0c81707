/*
 * Holds seven string values for a recharge payment call with no validation or conversion. The
 * amount stays a string, and any required value stays null until a caller sets it.
 */
package com.selratro.qw.paysdk.http.request.recharge;

public class FlashPayRequest  {
    /**
     * 序列ID
     */
    private static final long serialVersionUID = 5348851373511967025L;

    /** 必填 支付金额  */
    private String amount;
    /** 必填 储值卡GID  */
    private String cardId;
    /** 选填 签约ID  */
    private String contractId;
    /** 用户GID **/
    private String inNumber;
    /** 加密之后的支付密码  */
    private String payPwdPassToken;
    /** 充值产品ID列表  */
    private String prdtId;
    /** 必填 充值前查询里获取的充值token  */
    private String rechargeToken;

    public String getAmount() {
        return amount;
    }

    public String getCardId() {
        return cardId;
    }

    public String getContractId() {
        return contractId;
    }

    public String getInNumber() {
        return inNumber;
    }

    public String getPayPwdPassToken() {
        return payPwdPassToken;
    }

    public String getPrdtId() {
        return prdtId;
    }

    public String getRechargeToken() {
        return rechargeToken;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns this so calls can chain, as setInNumber and setPrdtId also do, for example
     * req.setCardId(c).setInNumber(u).setPrdtId(p). setAmount, setContractId, setPayPwdPassToken
     * and setRechargeToken return void and must be separate statements.
     */
    public FlashPayRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public FlashPayRequest setInNumber(String inNumber) {
        this.inNumber = inNumber;
        return this;
    }

    public void setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
    }

    public FlashPayRequest setPrdtId(String prdtId) {
        this.prdtId = prdtId;
        return this;
    }

    public void setRechargeToken(String rechargeToken) {
        this.rechargeToken = rechargeToken;
    }

}
