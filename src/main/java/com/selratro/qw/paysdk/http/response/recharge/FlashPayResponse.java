package com.selratro.qw.paysdk.http.response.recharge;

import com.selratro.qw.paysdk.http.BaseResponse;

/**
 * Order of a recharge waiting for its SMS code.
 */
public class FlashPayResponse extends BaseResponse<FlashPayResponse.FlashPay> {

    public class FlashPay {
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
