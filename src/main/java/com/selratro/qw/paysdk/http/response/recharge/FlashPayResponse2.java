/*
 * Defines the response for the second flash-pay recharge call. FlashPay2 is the payload type
 * handed to BaseResponse, and IBankService.flashPay2 declares this class as its result. The
 * payload holds ten text fields that are set and read through plain accessors, with no checks,
 * conversion or shared state between them.
 */
package com.selratro.qw.paysdk.http.response.recharge;

import com.selratro.qw.paysdk.http.BaseResponse;

/**
 * Binds BaseResponse's type argument to FlashPay2 and adds no members of its own.
 */
public class FlashPayResponse2 extends BaseResponse<FlashPayResponse2.FlashPay2> {

    /**
     * This is a non-static inner class, so every FlashPay2 instance is tied to an enclosing
     * FlashPayResponse2 and cannot be created with plain new from static code without one.
     */
    public class FlashPay2 {

        private String direction;
        private String tradeName;
        private String tradeImg;
        private String orderTime;
        /**
         * The amount and balance fields are Strings, so any sum or comparison needs parsing first.
         * For example, the text "10.50" stays text here and no rounding is applied.
         */
        private String cardBalance;
        private String realAmount;
        private String outAmount;
        private String receivablesName;
        private String paymentName;
        private String rechargeAmt;


        /**
         * Getters return the stored field as it is, and a field that was never set stays null.
         */
        public String getCardBalance() {
            return cardBalance;
        }

        public String getDirection() {
            return direction;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOutAmount() {
            return outAmount;
        }

        public String getPaymentName() {
            return paymentName;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public String getReceivablesName() {
            return receivablesName;
        }

        public String getRechargeAmt() {
            return rechargeAmt;
        }

        public String getTradeImg() {
            return tradeImg;
        }

        public String getTradeName() {
            return tradeName;
        }

        public void setCardBalance(String cardBalance) {
            this.cardBalance = cardBalance;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setOutAmount(String outAmount) {
            this.outAmount = outAmount;
        }

        public void setPaymentName(String paymentName) {
            this.paymentName = paymentName;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        public void setReceivablesName(String receivablesName) {
            this.receivablesName = receivablesName;
        }

        public void setRechargeAmt(String rechargeAmt) {
            this.rechargeAmt = rechargeAmt;
        }

        public void setTradeImg(String tradeImg) {
            this.tradeImg = tradeImg;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }
    }
}
