/*
 * Holds the "extInfo" values of a WeChat share as plain strings, filled by a JSON parser or by
 * setters. No value is checked or converted here. The prices and the ratio stay text, so any
 * arithmetic on them is left to the caller.
 */
package com.calleza.msjz.bean;

/**
 * The goods a WeChat share opens the mall on (the "extInfo" JSON).
 */
public class WxShareInfo {
    private String companyId;
    private String goodsId;
    private String ownerId;
    /**
     * A ready-made link kept as a string beside the id fields. Nothing here builds one from the
     * other.
     */
    private String shortLink;
    /**
     * minPrice and maxPrice are strings, so comparing them needs parsing first; compared as text,
     * "9" sorts after "10".
     */
    private String minPrice;
    private String maxPrice;
    /**
     * A string like the prices, passed on as text without being parsed here.
     */
    private String ratio;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getShortLink() {
        return shortLink;
    }

    public void setShortLink(String shortLink) {
        this.shortLink = shortLink;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
