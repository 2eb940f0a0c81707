/*
 * Holds the update-check reply. Unlike the other replies, it does not extend BaseResponse: its
 * status field is named code, not retCode. The nested Data holds what the screen needs to offer an
 * update and show the agreement. Callers read code first and use data only when the call
 * succeeded, because data can be null otherwise.
 */
package com.calleza.msjz.api.response;

/**
 * Reply of appCheckUpdate: code "200" with the newest version, its download and the current
 * user agreement.
 */
public class VersionResponse {
    /**
     * A string compared as text. The success value for this reply differs from the "0000" that
     * BaseResponse replies use.
     */
    private String code;
    private String message;
    /**
     * Null when the reply carries no data part, so check code before reading it.
     */
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Primitive booleans default to false when never set, so a reply without these fields
         * reads as "no new version, not forced".
         */
        private boolean hasNewVersion;
        /**
         * Kept apart from hasNewVersion. The two flags are independent fields, and nothing here
         * makes one imply the other.
         */
        private boolean forceUpdate;
        private String version;
        /**
         * The size is kept as a string for display and is not parsed into a number, so any text
         * the reply holds shows as is.
         */
        private String verKBytes;
        /**
         * A date string shown as received. Nothing here parses or validates it.
         */
        private String verDate;
        private String content;
        private String downloadUrl;
        private String agreement;
        /**
         * The agreement text and its version are separate strings, so a caller can compare
         * agreementVersion with a stored one and decide whether to show the text again.
         */
        private String agreementVersion;

        public boolean isHasNewVersion() {
            return hasNewVersion;
        }

        public void setHasNewVersion(boolean hasNewVersion) {
            this.hasNewVersion = hasNewVersion;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVerKBytes() {
            return verKBytes;
        }

        public void setVerKBytes(String verKBytes) {
            this.verKBytes = verKBytes;
        }

        public String getVerDate() {
            return verDate;
        }

        public void setVerDate(String verDate) {
            this.verDate = verDate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public String getAgreementVersion() {
            return agreementVersion;
        }

        public void setAgreementVersion(String agreementVersion) {
            this.agreementVersion = agreementVersion;
        }
    }
}
