/*
 * Response whose payload ScanCodePay holds eleven string fields, among them paymentToken,
 * payCardId, balance and qrcodeType. The payload is a static nested class, so it can be created
 * without an enclosing ScanCodePayResponse. Every setter returns the same object for chaining, and
 * all values, balance included, stay as unparsed text.
 */
package com.selratro.qw.paysdk.http.response.pay;

import com.selratro.qw.paysdk.http.BaseResponse;

import java.io.Serializable;

public class ScanCodePayResponse extends BaseResponse<ScanCodePayResponse.ScanCodePay> {
    /**
     * Static nested class, so new ScanCodePay() works directly and no instance holds a reference
     * to an outer response.
     */
    public static  class ScanCodePay implements Serializable{

        /**
         * Java serialization checks this fixed version against the stream and rejects a mismatch.
         */
        private static final long serialVersionUID = 1L;
        private String aid;
        private String balance;
        private String brandName;
        /**
         * Unlike the other camel-case fields, this name has an underscore. Its accessors keep the
         * same spelling, getHead_image and setHead_image, so renaming the field means renaming
         * them as well.
         */
        private String head_image;
        private String merId;
        private String name;
        private String payCardId;
        private String paymentToken;
        private String phone;
        private String qrcodeType;
        private String stdType;

        public String getAid() {
            return aid;
        }

        public String getBalance() {
            return balance;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getHead_image() {
            return head_image;
        }

        public String getMerId() {
            return merId;
        }

        public String getName() {
            return name;
        }

        public String getPayCardId() {
            return payCardId;
        }

        public String getPaymentToken() {
            return paymentToken;
        }

        public String getPhone() {
            return phone;
        }

        public String getQrcodeType() {
            return qrcodeType;
        }

        public String getStdType() {
            return stdType;
        }

        /**
         * Returns this so calls chain: new ScanCodePay().setAid(a).setPhone(p) yields one object
         * with both fields set.
         */
        public ScanCodePay setAid(String aid) {
            this.aid = aid;
            return this;
        }

        public ScanCodePay setBalance(String balance) {
            this.balance = balance;
            return this;
        }

        public ScanCodePay setBrandName(String brandName) {
            this.brandName = brandName;
            return this;
        }

        public ScanCodePay setHead_image(String head_image) {
            this.head_image = head_image;
            return this;
        }

        public ScanCodePay setMerId(String merId) {
            this.merId = merId;
            return this;
        }

        public ScanCodePay setName(String name) {
            this.name = name;
            return this;
        }

        public ScanCodePay setPayCardId(String payCardId) {
            this.payCardId = payCardId;
            return this;
        }

        public ScanCodePay setPaymentToken(String paymentToken) {
            this.paymentToken = paymentToken;
            return this;
        }

        public ScanCodePay setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public ScanCodePay setQrcodeType(String qrcodeType) {
            this.qrcodeType = qrcodeType;
            return this;
        }

        public ScanCodePay setStdType(String stdType) {
            this.stdType = stdType;
            return this;
        }
    }
}
