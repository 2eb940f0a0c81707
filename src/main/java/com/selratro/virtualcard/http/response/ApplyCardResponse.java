/*
 * Typed result of a virtual bank card application; ICardService returns it from both applyCard and
 * getBackCard, so a new application and a re-application share one payload shape. ApplyCard,
 * BaseResponse's type argument, carries five strings: the card pack, the version info, the ccks
 * id, the SE AID and the user's card number. Every setter returns the same object so a payload can
 * be built in one chained expression.
 */
package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * 虚拟卡申请
 */

public class ApplyCardResponse extends BaseResponse<ApplyCardResponse.ApplyCard> {
    /**
     * Has the same five fields as ApplyElectronCardResponse.ApplyElectronCard, but the two are
     * independent classes, so a change to one is not reflected in the other.
     */
    public static class ApplyCard {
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

        /**
         * Stores the string without decoding or checking it, and getCardPack returns it unchanged,
         * so any decoding is up to the caller.
         */
        public ApplyCard setCardPack(String cardPack) {
            this.cardPack = cardPack;
            return this;
        }

        public String getCardVc() {
            return cardVc;
        }

        public ApplyCard setCardVc(String cardVc) {
            this.cardVc = cardVc;
            return this;
        }

        public String getCcksId() {
            return ccksId;
        }

        public ApplyCard setCcksId(String ccksId) {
            this.ccksId = ccksId;
            return this;
        }

        public String getAid() {
            return aid;
        }

        public ApplyCard setAid(String aid) {
            this.aid = aid;
            return this;
        }

        public String getVcardId() {
            return vcardId;
        }

        public ApplyCard setVcardId(String vcardId) {
            this.vcardId = vcardId;
            return this;
        }
    }
}
