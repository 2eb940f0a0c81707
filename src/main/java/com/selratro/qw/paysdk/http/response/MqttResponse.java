/*
 * Holds a pushed message result as two Serializable beans. The outer class holds result,
 * description, type, URL and a structured content object, and the nested class holds order,
 * amount, card, merchant and time strings plus a product list. Nothing is parsed, so amounts and
 * times stay exactly as received. Every outer setter returns the instance, so a whole message can
 * be built in one chained expression. Nested setters chain too, except setSttlUnit.
 */
package com.selratro.qw.paysdk.http.response;

import com.selratro.qw.paysdk.entity.SoftCardProduce;

import java.io.Serializable;
import java.util.List;

/**
 * The fixed serialVersionUID keeps serialized copies compatible only while the constant is
 * unchanged. Writing this object also writes content, which is Serializable, and a non-null
 * prdtList, whose elements must be serializable too.
 */
public class MqttResponse implements Serializable {
    /**
     * 序列号
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unlike LoginOutMqttResponse, whose content is a plain string, content here is a structured
     * object. It stays null until setContent is called, so check getContent before reading nested
     * fields.
     */
    private MqttResponseContent content;//mqtt成功时获取的信息
    private String desc;//网络连接操作结果描述
    private String result;//网络连接操作结果，00（交易成功） 02（失败）
    private String type;//推送消息类型
    private String url;//二维码Url

    public MqttResponseContent getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Chaining example: new MqttResponse().setResult("00").setDesc(d).setType(t).setContent(c)
     * builds and fills a response in one expression, because each setter returns this.
     */
    public MqttResponse setContent(MqttResponseContent content) {
        this.content = content;
        return this;
    }

    public MqttResponse setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public MqttResponse setResult(String result) {
        this.result = result;
        return this;
    }

    public MqttResponse setType(String type) {
        this.type = type;
        return this;
    }

    public MqttResponse setUrl(String url) {
        this.url = url;
        return this;
    }


    /**
     * Declared static, so an instance can be created and serialized without an enclosing
     * MqttResponse. A non-static inner class would need an outer instance to exist first.
     */
    public static class MqttResponseContent implements Serializable {
        /**
         * 序列号
         */
        private static final long serialVersionUID = 1L;

        /**
         * Every field except prdtList is a String. Amount-like values such as amount, orderAmount,
         * disAmount, balance and txnFee keep the sender's format and must be parsed before any
         * arithmetic or comparison.
         */
        private String amount;
        private String balance;
        private String brandName;
        private String cardId;
        /**
         * The getter and setter use the same spelling, getChackPwd and setChackPwd, so bean-style
         * tools see a property named chackPwd. Renaming only the field or only one accessor breaks
         * that pairing.
         */
        private String chackPwd;
        private String direction;
        private String disAmount;
        private String endTime;
        /**
         * merName and merchantName are independent fields. Setting one leaves the other unchanged,
         * so a reader must pick which one it relies on.
         */
        private String merName;
        private String merchantName;
        private String orderAmount;
        /**
         * orderId and orderNum are likewise stored separately, and neither is derived from the
         * other.
         */
        private String orderId;
        private String orderNum;
        private String orderStatus;
        /**
         * Times such as orderTime, startTime and endTime are plain strings, so ordering or
         * comparing them needs parsing by the caller.
         */
        private String orderTime;
        private String payType;
        private String paymentName;
        private String paymentToken;
        private List<SoftCardProduce> prdtList;
        private String rebate;
        private String receivablesName;
        private String remark;
        private String startTime;
        private String status;
        private String sttlUnit;
        private String terminalNo;
        private String tradeImg;
        private String tradeName;
        private String tradeType;
        private String txnFee;

        public String getAmount() {
            return amount;
        }

        public String getBalance() {
            return balance;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCardId() {
            return cardId;
        }

        public String getChackPwd() {
            return chackPwd;
        }

        public String getDirection() {
            return direction;
        }

        public String getDisAmount() {
            return disAmount;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getMerName() {
            return merName;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getPaymentName() {
            return paymentName;
        }

        public String getPaymentToken() {
            return paymentToken;
        }

        /**
         * Returns the stored list reference itself, so changes made through the returned list
         * alter this object's product list.
         */
        public List<SoftCardProduce> getPrdtList() {
            return prdtList;
        }

        public String getRebate() {
            return rebate;
        }

        public String getReceivablesName() {
            return receivablesName;
        }

        public String getRemark() {
            return remark;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getSttlUnit() {
            return sttlUnit;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public String getTradeImg() {
            return tradeImg;
        }

        public String getTradeName() {
            return tradeName;
        }

        public String getTradeType() {
            return tradeType;
        }

        public String getTxnFee() {
            return txnFee;
        }

        public MqttResponseContent setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public MqttResponseContent setBalance(String balance) {
            this.balance = balance;
            return this;
        }

        public MqttResponseContent setBrandName(String brandName) {
            this.brandName = brandName;
            return this;
        }

        public MqttResponseContent setCardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        public MqttResponseContent setChackPwd(String chackPwd) {
            this.chackPwd = chackPwd;
            return this;
        }

        public MqttResponseContent setDirection(String direction) {
            this.direction = direction;
            return this;
        }

        public MqttResponseContent setDisAmount(String disAmount) {
            this.disAmount = disAmount;
            return this;
        }

        public MqttResponseContent setEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public MqttResponseContent setMerName(String merName) {
            this.merName = merName;
            return this;
        }

        public MqttResponseContent setMerchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public MqttResponseContent setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
            return this;
        }

        public MqttResponseContent setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public MqttResponseContent setOrderNum(String orderNum) {
            this.orderNum = orderNum;
            return this;
        }

        public MqttResponseContent setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
            return this;
        }

        public MqttResponseContent setOrderTime(String orderTime) {
            this.orderTime = orderTime;
            return this;
        }

        public MqttResponseContent setPayType(String payType) {
            this.payType = payType;
            return this;
        }

        public MqttResponseContent setPaymentName(String paymentName) {
            this.paymentName = paymentName;
            return this;
        }

        public MqttResponseContent setPaymentToken(String paymentToken) {
            this.paymentToken = paymentToken;
            return this;
        }

        /**
         * Stores the given list reference as is, with no copy and no null check. Later changes to
         * the caller's list show through getPrdtList.
         */
        public MqttResponseContent setPrdtList(List<SoftCardProduce> prdtList) {
            this.prdtList = prdtList;
            return this;
        }

        public MqttResponseContent setRebate(String rebate) {
            this.rebate = rebate;
            return this;
        }

        public MqttResponseContent setReceivablesName(String receivablesName) {
            this.receivablesName = receivablesName;
            return this;
        }

        public MqttResponseContent setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public MqttResponseContent setStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public MqttResponseContent setStatus(String status) {
            this.status = status;
            return this;
        }

        /**
         * Returns void, unlike the other nested setters, so it cannot sit inside a chain. For
         * example, write c.setSttlUnit(u); and then c.setTerminalNo(n)... as separate statements.
         */
        public void setSttlUnit(String sttlUnit) {
            this.sttlUnit = sttlUnit;
        }

        public MqttResponseContent setTerminalNo(String terminalNo) {
            this.terminalNo = terminalNo;
            return this;
        }

        public MqttResponseContent setTradeImg(String tradeImg) {
            this.tradeImg = tradeImg;
            return this;
        }

        public MqttResponseContent setTradeName(String tradeName) {
            this.tradeName = tradeName;
            return this;
        }

        public MqttResponseContent setTradeType(String tradeType) {
            this.tradeType = tradeType;
            return this;
        }

        public MqttResponseContent setTxnFee(String txnFee) {
            this.txnFee = txnFee;
            return this;
        }

    }
}
