/*
 * Response whose payload SoftCardPaymentDetail carries seven fields: six strings and a list of
 * SoftCardProduce entries. Only setCardId and setOrderNum return the object, and the other setters
 * return void. A chain therefore stops at the first void setter: d.setCardId(c).setOrderNum(n)
 * compiles, but d.setAmount(a).setCardId(c) does not.
 */
package com.selratro.qw.paysdk.http.response.pay;

import com.selratro.qw.paysdk.entity.SoftCardProduce;
import com.selratro.qw.paysdk.http.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class SoftCardPaymentResponse extends BaseResponse<SoftCardPaymentResponse.SoftCardPaymentDetail> {

    /**
     * Non-static inner class, so instances are created through an enclosing
     * SoftCardPaymentResponse.
     */
    public class SoftCardPaymentDetail implements Serializable{
        private static final long serialVersionUID = 8787723685536335081L;

        private String amount;
        private String brandName;
        private String cardId;
        private String merchantName;
        private String orderNum;
        private String orderTime;
        /**
         * Holds the list reference as set, without copying it, and stays null until setPrdtList is
         * called.
         */
        private List<SoftCardProduce> prdtList;

        public String getAmount() {
            return amount;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCardId() {
            return cardId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public List<SoftCardProduce> getPrdtList() {
            return prdtList;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        /**
         * One of the two setters that return this, so it can start a chain.
         */
        public SoftCardPaymentDetail setCardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public SoftCardPaymentDetail setOrderNum(String orderNum) {
            this.orderNum = orderNum;
            return this;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setPrdtList(List<SoftCardProduce> prdtList) {
            this.prdtList = prdtList;
        }
    }

}
