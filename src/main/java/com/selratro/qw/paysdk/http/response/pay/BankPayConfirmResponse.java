/*
 * Response whose payload BankPayConfirm carries eleven fields: ten strings and a list of PrdtList
 * entries. Every setter assigns one field and returns the same object, so several can be chained.
 * Amount-like fields such as amount, disAmount and rebate are plain strings, so this class does no
 * arithmetic, rounding or currency handling, and callers must parse them themselves.
 */
package com.selratro.qw.paysdk.http.response.pay;

import com.selratro.qw.paysdk.entity.PrdtList;
import com.selratro.qw.paysdk.http.BaseResponse;

import java.util.List;

public class BankPayConfirmResponse extends BaseResponse<BankPayConfirmResponse.BankPayConfirm> {

    /**
     * Non-static inner class, so each instance is bound to an enclosing BankPayConfirmResponse and
     * is created through one.
     */
    public class BankPayConfirm {
        private String amount;
        private String brandName;
        private String cardId;
        private String disAmount;
        private String merchantName;
        private String orderNum;
        private String orderStatus;
        /**
         * Kept as text, with no date parsing or time zone applied.
         */
        private String orderTime;
        /**
         * Holds whatever list reference was last set, or null if none was set. getPrdtList returns
         * that same reference, so edits to the returned list change this object's state.
         */
        private List<PrdtList> prdtList;
        private String rebate;
        private String sttlUnit;

        public String getAmount() {
            return amount;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCardId() {
            return cardId;
        }

        public String getDisAmount() {
            return disAmount;
        }

        public String getMerchantName() {
            return merchantName;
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

        public List<PrdtList> getPrdtList() {
            return prdtList;
        }

        public String getRebate() {
            return rebate;
        }

        public String getSttlUnit() {
            return sttlUnit;
        }

        public BankPayConfirm setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public BankPayConfirm setBrandName(String brandName) {
            this.brandName = brandName;
            return this;
        }

        public BankPayConfirm setCardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        public BankPayConfirm setDisAmount(String disAmount) {
            this.disAmount = disAmount;
            return this;
        }

        public BankPayConfirm setMerchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public BankPayConfirm setOrderNum(String orderNum) {
            this.orderNum = orderNum;
            return this;
        }

        public BankPayConfirm setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
            return this;
        }

        public BankPayConfirm setOrderTime(String orderTime) {
            this.orderTime = orderTime;
            return this;
        }

        /**
         * Stores the list without copying, and a null argument clears the field.
         */
        public BankPayConfirm setPrdtList(List<PrdtList> prdtList) {
            this.prdtList = prdtList;
            return this;
        }

        public BankPayConfirm setRebate(String rebate) {
            this.rebate = rebate;
            return this;
        }

        public BankPayConfirm setSttlUnit(String sttlUnit) {
            this.sttlUnit = sttlUnit;
            return this;
        }
    }
}
