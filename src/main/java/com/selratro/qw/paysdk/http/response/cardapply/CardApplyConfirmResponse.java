/*
 * Response type whose payload, given as BaseResponse's type argument, is the nested
 * CardApplyConfirm holder of eight string fields. No field is parsed, checked or derived here:
 * every value stays as text and reads null until its setter runs.
 */
package com.selratro.qw.paysdk.http.response.cardapply;

import com.selratro.qw.paysdk.http.BaseResponse;

public class CardApplyConfirmResponse extends BaseResponse<CardApplyConfirmResponse.CardApplyConfirm> {

    /**
     * Non-static inner class, so by Java's rules every instance keeps a reference to an enclosing
     * CardApplyConfirmResponse, and plain code can create one only as outer.new
     * CardApplyConfirm().
     */
    public class CardApplyConfirm {

        /**
         * Card identifier kept as a String, with no format or length check applied.
         */
        private String cardId;
        private String direction;
        private String paymentName;
        private String receivablesName;
        private String receivablesNum;
        private String receivablesPrdtName;
        private String receivablesPrdtUnit;
        private String sttlUnit;

        public String getCardId() {
            return cardId;
        }

        public String getDirection() {
            return direction;
        }

        public String getPaymentName() {
            return paymentName;
        }

        public String getReceivablesName() {
            return receivablesName;
        }

        public String getReceivablesNum() {
            return receivablesNum;
        }

        public String getReceivablesPrdtName() {
            return receivablesPrdtName;
        }

        public String getReceivablesPrdtUnit() {
            return receivablesPrdtUnit;
        }

        public String getSttlUnit() {
            return sttlUnit;
        }

        /**
         * Setters in this class return void rather than the object, so calls cannot be chained the
         * way the pay payloads' setters can.
         */
        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setPaymentName(String paymentName) {
            this.paymentName = paymentName;
        }

        public void setReceivablesName(String receivablesName) {
            this.receivablesName = receivablesName;
        }

        public void setReceivablesNum(String receivablesNum) {
            this.receivablesNum = receivablesNum;
        }

        public void setReceivablesPrdtName(String receivablesPrdtName) {
            this.receivablesPrdtName = receivablesPrdtName;
        }

        public void setReceivablesPrdtUnit(String receivablesPrdtUnit) {
            this.receivablesPrdtUnit = receivablesPrdtUnit;
        }

        public void setSttlUnit(String sttlUnit) {
            this.sttlUnit = sttlUnit;
        }
    }
}
