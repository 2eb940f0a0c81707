/*
 * Response whose payload BankPayApply holds three strings: mobile, orderId and smsToken. Each
 * setter returns the same object, so values can be applied in one chained expression such as
 * apply.setMobile(m).setOrderId(id).setSmsToken(t).
 */
package com.selratro.qw.paysdk.http.response.pay;

import com.selratro.qw.paysdk.http.BaseResponse;

public class BankPayApplyResponse extends BaseResponse<BankPayApplyResponse.BankPayApply> {

    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * BankPayApplyResponse.
     */
    public class BankPayApply {

        private String mobile;
        private String orderId;
        private String smsToken;

        public String getMobile() {
            return mobile;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getSmsToken() {
            return smsToken;
        }

        public BankPayApply setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public BankPayApply setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public BankPayApply setSmsToken(String smsToken) {
            this.smsToken = smsToken;
            return this;
        }
    }
}
