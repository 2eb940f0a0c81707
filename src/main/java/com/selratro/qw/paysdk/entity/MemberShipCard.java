/*
 * Holds one membership card: string identity and display fields plus a list of CardDetail entries.
 * Each field is read and written through plain accessors with no validation.
 */
package com.selratro.qw.paysdk.entity;

import java.util.List;

public class MemberShipCard {

    //品牌ID
    private String brandId;
    //品牌名称
    private String brandName;
    //机构ID
    private String brhId;
    //明细
    private List<CardDetail> cardDetailList;
    //尊享卡ID
    private String cardId;
    //卡样
    private String cardImg;
    //是否活动
    private String isActive;
    //是否首卡
    private String isMain;
    //物理凭证号:(卡号)
    private String physicalCardNo;
    //持卡人id
    private String pid;




    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrhId() {
        return brhId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this card's
     * details. It is null until setCardDetailList is called.
     */
    public List<CardDetail> getCardDetailList() {
        return cardDetailList;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardImg() {
        return cardImg;
    }

    /**
     * isActive and isMain are strings, so checks must compare their text. The getters are named
     * getIsActive and getIsMain rather than isActive and isMain.
     */
    public String getIsActive() {
        return isActive;
    }

    public String getIsMain() {
        return isMain;
    }

    public String getPhysicalCardNo() {
        return physicalCardNo;
    }

    public String getPid() {
        return pid;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrhId(String brhId) {
        this.brhId = brhId;
    }

    /**
     * Keeps the caller's list reference as is; passing null clears the details.
     */
    public void setCardDetailList(List<CardDetail> cardDetailList) {
        this.cardDetailList = cardDetailList;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public void setPhysicalCardNo(String physicalCardNo) {
        this.physicalCardNo = physicalCardNo;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
