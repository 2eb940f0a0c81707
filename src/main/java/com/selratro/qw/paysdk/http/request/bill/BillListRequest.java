/*
 * Collects filter and paging strings for a bill list query: bank and card, a time range split into
 * time and hour parts, order time, search name, trade type, start number and page size. Every
 * field is a String with no default, so any filter left unset reads as null.
 */
package com.selratro.qw.paysdk.http.request.bill;

/**
 * 获取交易记录列表
 */
public class BillListRequest {
    private String bankId;
    private String cardId;
    private String endHour;
    private String endTime;
    private String orderTime;
    /**
     * Paging values are text, so a page of 20 entries starting at 0 is passed as setStartNum("0")
     * and setPageSize("20"); nothing here parses them or checks their range.
     */
    private String pageSize;
    private String searchName;
    private String startHour;
    private String startNum;
    private String startTime;
    private String tradeType;

    public String getBankId() {
        return this.bankId;
    }

    public String getCardId() {
        return this.cardId;
    }

    public String getEndHour() {
        return this.endHour;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getOrderTime() {
        return this.orderTime;
    }

    public String getPageSize() {
        return this.pageSize;
    }

    public String getSearchName() {
        return this.searchName;
    }

    public String getStartHour() {
        return this.startHour;
    }

    public String getStartNum() {
        return this.startNum;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getTradeType() {
        return this.tradeType;
    }

    public BillListRequest setBankId(String bankId) {
        this.bankId = bankId;
        return this;
    }

    public BillListRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    /**
     * Returns void rather than this, so it cannot sit in the middle of a setter chain; call it as
     * its own statement before or after the chain.
     */
    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public BillListRequest setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public BillListRequest setOrderTime(String orderTime) {
        this.orderTime = orderTime;
        return this;
    }

    public BillListRequest setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public BillListRequest setSearchName(String searchName) {
        this.searchName = searchName;
        return this;
    }

    /**
     * Like setEndHour it returns void, so setStartTime(a).setStartHour(b) compiles only with
     * setStartHour as the last call and gives back no request object.
     */
    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public BillListRequest setStartNum(String startNum) {
        this.startNum = startNum;
        return this;
    }

    public BillListRequest setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public BillListRequest setTradeType(String tradeType) {
        this.tradeType = tradeType;
        return this;
    }
}
