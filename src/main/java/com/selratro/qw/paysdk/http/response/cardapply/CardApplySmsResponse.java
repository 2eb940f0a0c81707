package com.selratro.qw.paysdk.http.response.cardapply;

import com.selratro.qw.paysdk.http.BaseResponse;

/**
 * Order of a card purchase waiting for its SMS code.
 */
public class CardApplySmsResponse extends BaseResponse<CardApplySmsResponse.CardApplySms> {

    public class CardApplySms {
        private String orderId;
        private String token;

        public String getOrderId() {
            return orderId;
        }

        public String getToken() {
            return token;
        }
    }
}
