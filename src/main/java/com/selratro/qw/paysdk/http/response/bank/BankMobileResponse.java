/*
 * Wraps BaseResponse around a non-static inner object whose single field, orderId, can only be
 * read through its getter.
 */
package com.selratro.qw.paysdk.http.response.bank;

import com.selratro.qw.paysdk.http.BaseResponse;

/**
 * Order id of the bind-card SMS.
 */
public class BankMobileResponse extends BaseResponse<BankMobileResponse.BankMobile> {

    public class BankMobile {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
