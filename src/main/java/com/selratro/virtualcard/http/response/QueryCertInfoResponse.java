/*
 * Typed result of a certificate information query made through IQueryService.queryCertInfo.
 * QueryCertInfo, the BaseResponse type argument, describes one certificate with eight strings: the
 * template package and its issuance type, the certificate type and number, the validity start and
 * end, the holder name and the electronic certificate number. All values, dates included, stay as
 * text, and nothing here parses them or checks their range, so comparing validity dates is up to
 * the caller.
 */
package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * 查询证书信息
 */

public class QueryCertInfoResponse extends BaseResponse<QueryCertInfoResponse.QueryCertInfo> {
    /**
     * Accessors are listed in alphabetical order rather than field order, and each setter returns
     * this, so a whole record can be filled in one chain.
     */
    public static class QueryCertInfo {
        /**
         * 证书包
         */
        private String template;

        /**
         * 证书签发类型
         */
        private String templateType;

        /**
         * 证书类型
         */
        private String certType;

        /**
         * 证书编号
         */
        private String certNo;

        /**
         * 证书有效期起
         */
        private String certStartDate;

        /**
         * 证书有效期止
         */
        private String certEndDate;

        /**
         * 证书人名称
         */
        private String userCertName;

        /**
         * 电子证书编号
         */
        private String vcardId;

        /**
         * certStartDate and certEndDate are independent strings; nothing in this class ensures
         * that the start comes before the end or that either one is present.
         */
        public String getCertEndDate() {
            return certEndDate;
        }

        public QueryCertInfo setCertEndDate(String certEndDate) {
            this.certEndDate = certEndDate;
            return this;
        }

        public String getCertNo() {
            return certNo;
        }

        public QueryCertInfo setCertNo(String certNo) {
            this.certNo = certNo;
            return this;
        }

        public String getCertStartDate() {
            return certStartDate;
        }

        public QueryCertInfo setCertStartDate(String certStartDate) {
            this.certStartDate = certStartDate;
            return this;
        }

        public String getCertType() {
            return certType;
        }

        public QueryCertInfo setCertType(String certType) {
            this.certType = certType;
            return this;
        }

        public String getTemplate() {
            return template;
        }

        public QueryCertInfo setTemplate(String template) {
            this.template = template;
            return this;
        }

        public String getTemplateType() {
            return templateType;
        }

        public QueryCertInfo setTemplateType(String templateType) {
            this.templateType = templateType;
            return this;
        }

        public String getUserCertName() {
            return userCertName;
        }

        public QueryCertInfo setUserCertName(String userCertName) {
            this.userCertName = userCertName;
            return this;
        }

        public String getVcardId() {
            return vcardId;
        }

        /**
         * Every field here starts as null and no getter supplies a default, so getVcardId returns
         * null until this setter has been called.
         */
        public QueryCertInfo setVcardId(String vcardId) {
            this.vcardId = vcardId;
            return this;
        }
    }
}
