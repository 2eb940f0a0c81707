/*
 * Holds one card in the personal wallet list: display fields such as titles and image, card
 * identity, amount strings, a selection flag, and the list of Payment products under the card.
 * Every accessor is plain, storing and returning values without parsing or copying.
 */
package com.selratro.qw.paysdk.entity;

import java.util.List;

/**
 * 我的卡列表  获取个人钱包卡列表
 */
public class PaymentListQuery {

    private String aid;
    //余额标识
    private String balanceFlag;
    //图片
    private String bankImg;
    //品牌ID
    private String brandId;
    //机构ID
    private String brhId;
    //会员卡品牌名称
    private String cardBrandName;
    //卡ID
    private String cardId;
    //卡状态
    private String cardStatus;
    //卡类型
    private String cardType;
    //优惠额度
    private String disAmount;
    //是否选中标识
    private boolean isChecked;
    //表头：主标题
    private String mainTitle;
    //尾号
    private String tailNum;
    //我的产品列表
    private List<Payment> paymentList;
    //产品编号
    private String prdtId;
    //采购金额
    private String purchaseAmount;
    //折扣额度
    private String rebate;
    //计算类型
    private String stdType;
    //表头：副标题
    private String subTitle;

    public String getAid() {
        return aid;
    }

    public String getBalanceFlag() {
        return balanceFlag;
    }

    public String getBankImg() {
        return bankImg;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrhId() {
        return brhId;
    }

    public String getCardBrandName() {
        return cardBrandName;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCardType() {
        return cardType;
    }

    public String getDisAmount() {
        return disAmount;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    /**
     * Returns the stored list reference, so edits made by the caller change this card's products.
     * It is null until setPaymentList is called.
     */
    public List<Payment> getPaymentList() {
        return paymentList;
    }

    public String getPrdtId() {
        return prdtId;
    }

    /**
     * purchaseAmount, disAmount and rebate are strings. Any arithmetic on them needs parsing by
     * the caller, which must also handle null and non-numeric text.
     */
    public String getPurchaseAmount() {
        return purchaseAmount;
    }

    public String getRebate() {
        return rebate;
    }

    public String getStdType() {
        return stdType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * tailNum is returned exactly as set; nothing here trims or masks it.
     */
    public String getTailNum() {
        return tailNum;
    }

    /**
     * The selection flag starts false. setChecked writes the isChecked field because the bean
     * property is named checked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * These setters return void, so each must be called as its own statement rather than chained.
     */
    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setBalanceFlag(String balanceFlag) {
        this.balanceFlag = balanceFlag;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrhId(String brhId) {
        this.brhId = brhId;
    }

    public void setCardBrandName(String cardBrandName) {
        this.cardBrandName = cardBrandName;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDisAmount(String disAmount) {
        this.disAmount = disAmount;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    /**
     * Stores the caller's list as given. Null is accepted and is later returned by getPaymentList.
     */
    public void setPaymentList(List<Payment> paymentList) {
        this.paymentList = paymentList;
    }

    public void setPrdtId(String prdtId) {
        this.prdtId = prdtId;
    }

    public void setPurchaseAmount(String purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setStdType(String stdType) {
        this.stdType = stdType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTailNum(String tailNum) {
        this.tailNum = tailNum;
    }
}
