/*
 * Typed result of the scan-to-pay admission step made through ITransService.scanMerInit.
 * ScanMerInit, BaseResponse's type argument, gives the merchant's name, number and address plus a
 * token. All four are strings, and their setters return this for chaining.
 */
package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * 扫码消费准入
 */

public class ScanMerInitResponse extends BaseResponse<ScanMerInitResponse.ScanMerInit> {
    public static class ScanMerInit {

        /**
         * 商户名称
         */
        private String merName;

        /**
         * 商户号
         */
        private String merId;

        /**
         * 商户地址
         */
        private String merAddress;

        /**
         * Unlike the other fields, token has no field comment here; it is held as a plain string,
         * and this class does not define what it means or how long it lasts.
         */
        private String token;

        public String getMerAddress() {
            return merAddress;
        }

        public ScanMerInit setMerAddress(String merAddress) {
            this.merAddress = merAddress;
            return this;
        }

        public String getMerId() {
            return merId;
        }

        public ScanMerInit setMerId(String merId) {
            this.merId = merId;
            return this;
        }

        public String getMerName() {
            return merName;
        }

        public ScanMerInit setMerName(String merName) {
            this.merName = merName;
            return this;
        }

        /**
         * The token is returned unchanged; nothing in ITransService passes it on to scanMerPayment
         * by itself.
         */
        public String getToken() {
            return token;
        }

        public ScanMerInit setToken(String token) {
            this.token = token;
            return this;
        }
    }
}
