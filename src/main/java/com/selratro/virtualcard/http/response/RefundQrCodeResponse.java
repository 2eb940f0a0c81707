/*
 * The reply's data is a RefundQrCode whose one field, qrCode, holds the refund code as a string.
 * That field stays null until it is set.
 */
package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * 退货二维码
 */
public class RefundQrCodeResponse extends BaseResponse<RefundQrCodeResponse.RefundQrCode> {

    public static class RefundQrCode {

        /**
         * 退货二维码
         */
        private String qrCode;

        public String getQrCode() {
            return qrCode;
        }

        public RefundQrCode setQrCode(String qrCode) {
            this.qrCode = qrCode;
            return this;
        }
    }
}
