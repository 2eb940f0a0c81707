/*
 * Describes a card on sale as twelve read-only strings in a nested class that implements
 * Serializable, so the detail can be put into a Bundle and read back in another screen. Unlike the
 * other reply payloads, the nested class is static. Every getter returns its stored string as is,
 * and any value never set is null.
 */
package com.selratro.qw.paysdk.http.response.card;

import com.selratro.qw.paysdk.http.BaseResponse;

import java.io.Serializable;

/**
 * Card on sale; the detail travels to PurchaseCardActivity in a Bundle.
 */
public class NewCardDetailResponse extends BaseResponse<NewCardDetailResponse.NewCardDetail> {

    /**
     * Static so that serializing it doesn't drag along an enclosing response. A non-static inner
     * class keeps a hidden reference to its outer object, and serialization would fail because
     * BaseResponse isn't declared Serializable here.
     */
    public static class NewCardDetail implements Serializable {
        /**
         * Fixed version id, so instances written by one build can still be read by another after
         * compatible field changes; keep it as is unless the serialized form is meant to break.
         */
        private static final long serialVersionUID = 1L;

        private String pushchaseMoney;
        private String cardAgreement;
        private String cardImg;
        private String logoImg;
        private String brandName;
        private String mainTitle;
        private String subTitle;
        private String defaultPrdtUnit;
        private String brandId;
        private String brhId;
        private String aid;
        private String stdType;

        public String getPushchaseMoney() {
            return pushchaseMoney;
        }

        public String getCardAgreement() {
            return cardAgreement;
        }

        public String getCardImg() {
            return cardImg;
        }

        public String getLogoImg() {
            return logoImg;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getDefaultPrdtUnit() {
            return defaultPrdtUnit;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrhId() {
            return brhId;
        }

        public String getAid() {
            return aid;
        }

        public String getStdType() {
            return stdType;
        }
    }
}
