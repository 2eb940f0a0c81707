/*
 * Gives BaseResponse a typed payload of five strings: card id, standard type, encrypted card info,
 * aid and ccksId. They are readable only through getters. The inner class is non-static, so each
 * instance belongs to an enclosing ContainerOpenCardResponse.
 */
package com.selratro.qw.paysdk.http.response.card;

import com.selratro.qw.paysdk.http.BaseResponse;

/**
 * Soft card issued into the container; cardInfo is the encrypted card key.
 */
public class ContainerOpenCardResponse extends BaseResponse<ContainerOpenCardResponse.ContainerOpenCard> {

    public class ContainerOpenCard {
        private String cardId;
        private String stdType;
        private String cardInfo;
        private String aid;
        private String ccksId;

        public String getCardId() {
            return cardId;
        }

        public String getStdType() {
            return stdType;
        }

        public String getCardInfo() {
            return cardInfo;
        }

        public String getAid() {
            return aid;
        }

        public String getCcksId() {
            return ccksId;
        }
    }
}
