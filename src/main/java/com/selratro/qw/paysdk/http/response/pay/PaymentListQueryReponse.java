/*
 * Response whose payload PaymentList holds a paymentToken, a merName and a list of
 * PaymentListQuery cards. Two of the fields are declared after the accessors, but each getter and
 * void setter still pairs with the field of the same name.
 */
package com.selratro.qw.paysdk.http.response.pay;

import com.selratro.qw.paysdk.entity.PaymentListQuery;
import com.selratro.qw.paysdk.http.BaseResponse;

import java.util.List;

public class PaymentListQueryReponse extends BaseResponse<PaymentListQueryReponse.PaymentList> {

    public class PaymentList {

        private String paymentToken;

        public List<PaymentListQuery> getCardList() {
            return cardList;
        }

        public String getMerName() {
            return merName;
        }

        public String getPaymentToken() {
            return paymentToken;
        }

        /**
         * Keeps the given list reference without copying it, so the caller and this object share
         * one list.
         */
        public void setCardList(List<PaymentListQuery> cardList) {
            this.cardList = cardList;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }

        public void setPaymentToken(String paymentToken) {
            this.paymentToken = paymentToken;
        }

        private String merName;

        private List<PaymentListQuery> cardList;

    }

}
