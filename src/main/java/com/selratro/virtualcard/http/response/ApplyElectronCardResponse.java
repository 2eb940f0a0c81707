/*
 * Typed result of an electronic certificate application; ICardService returns it from both
 * applyElecCard and getBackElecCard, so fresh and repeated applications share one payload shape.
 * ApplyElectronCard, BaseResponse's type argument, holds the card pack, version info, ccks id, SE
 * AID and card number as plain strings. Its setters return this for chaining.
 */
package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * 电子证书申请
 */

public class ApplyElectronCardResponse extends BaseResponse<ApplyElectronCardResponse.ApplyElectronCard> {
    /**
     * Although it serves certificates, its fields and accessors mirror ApplyCard one for one; the
     * two classes are separate copies and must be edited separately.
     */
    public static class ApplyElectronCard {
        /**
         * 卡包列表
         * base64
         */
        private String cardPack;
        /**
         * 卡版本信息
         * json
         */
        private String cardVc;

        /**
         * ccks id
         */
        private String ccksId;

        /**
         * SE域AID
         */
        private String aid;

        /**
         * 用户虚拟卡编号
         */
        private String vcardId;

        public String getCardPack() {
            return cardPack;
        }

        public ApplyElectronCard setCardPack(String cardPack) {
            this.cardPack = cardPack;
            return this;
        }

        public String getCardVc() {
            return cardVc;
        }

        public ApplyElectronCard setCardVc(String cardVc) {
            this.cardVc = cardVc;
            return this;
        }

        public String getCcksId() {
            return ccksId;
        }

        public ApplyElectronCard setCcksId(String ccksId) {
            this.ccksId = ccksId;
            return this;
        }

        public String getAid() {
            return aid;
        }

        public ApplyElectronCard setAid(String aid) {
            this.aid = aid;
            return this;
        }

        public String getVcardId() {
            return vcardId;
        }

        /**
         * QueryCertInfo also has a vcardId field; getVcardId here returns null until this setter
         * has been called.
         */
        public ApplyElectronCard setVcardId(String vcardId) {
            this.vcardId = vcardId;
            return this;
        }
    }
}
