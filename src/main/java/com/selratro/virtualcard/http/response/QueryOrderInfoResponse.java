/*
 * Typed result of an order status query made through IQueryService.queryOrderInfo. QueryOrderInfo,
 * passed as BaseResponse's type argument, describes one transaction: its serial number, merchant,
 * trade time, amount, external request timestamp, card number, status and type. Every value is a
 * String, including the amount and the times, so any arithmetic or date comparison needs explicit
 * parsing by the caller.
 */
package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * 查询订单状态
 */

public class QueryOrderInfoResponse extends BaseResponse<QueryOrderInfoResponse.QueryOrderInfo> {
    /**
     * Getters and setters follow alphabetical order. Each setter returns this, so a whole record
     * can be filled in one chain, and any field that is never set reads back as null.
     */
    public static class QueryOrderInfo {
        /**
         * 订单流水号
         */
        private String orderNo;

        /**
         * 商户编号
         */
        private String merId;

        /**
         * 交易时间
         */
        private String tradeTime;

        /**
         * 交易金额
         */
        private String amount;

        /**
         * 外部系统方请求时间戳
         */
        private String extRequestTime;

        /**
         * 卡号
         */
        private String softCardNo;

        /**
         * 交易状态
         */
        private String tradeStatus;

        /**
         * 交易类型
         */
        private String tradeType;

        public String getAmount() {
            return amount;
        }

        /**
         * The amount is kept as text with no parsing, so a value such as "12.50" comes back from
         * getAmount as that same string, not as a number.
         */
        public QueryOrderInfo setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public String getExtRequestTime() {
            return extRequestTime;
        }

        public QueryOrderInfo setExtRequestTime(String extRequestTime) {
            this.extRequestTime = extRequestTime;
            return this;
        }

        public String getMerId() {
            return merId;
        }

        public QueryOrderInfo setMerId(String merId) {
            this.merId = merId;
            return this;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public QueryOrderInfo setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public String getSoftCardNo() {
            return softCardNo;
        }

        public QueryOrderInfo setSoftCardNo(String softCardNo) {
            this.softCardNo = softCardNo;
            return this;
        }

        public String getTradeStatus() {
            return tradeStatus;
        }

        /**
         * tradeStatus and tradeType are raw strings; no enum or validation in this class limits
         * the values they can take.
         */
        public QueryOrderInfo setTradeStatus(String tradeStatus) {
            this.tradeStatus = tradeStatus;
            return this;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public QueryOrderInfo setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
            return this;
        }

        public String getTradeType() {
            return tradeType;
        }

        public QueryOrderInfo setTradeType(String tradeType) {
            this.tradeType = tradeType;
            return this;
        }
    }
}
