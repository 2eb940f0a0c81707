/*
 * Response whose payload SweepPayDetail combines a merName, one DefaultCard and a list of CardList
 * entries. All three nested classes are static, so each can be built on its own without an
 * enclosing response. DefaultCard and CardList declare the same three string fields and chaining
 * setters but are separate types, so one cannot be assigned to the other. Nothing here links the
 * default card to the list entries.
 */
package com.selratro.qw.paysdk.http.response.pay;

import com.selratro.qw.paysdk.http.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class SweepPayDetailResponse extends BaseResponse<SweepPayDetailResponse.SweepPayDetail> {

    /**
     * Unlike DefaultCard and CardList, this class does not implement Serializable, and its setters
     * return void rather than the object.
     */
    public static class SweepPayDetail {

        private String merName;
        /**
         * Null until setDefaultCard runs, so calling getDefaultCard().getCardId() before then
         * throws a NullPointerException.
         */
        private DefaultCard defaultCard;
        /**
         * Stored and returned as the same reference, with no copy.
         */
        private List<CardList> cardList;

        public String getMerName() {
            return merName;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }

        public DefaultCard getDefaultCard() {
            return defaultCard;
        }

        public void setDefaultCard(DefaultCard defaultCard) {
            this.defaultCard = defaultCard;
        }

        public List<CardList> getCardList() {
            return cardList;
        }

        public void setCardList(List<CardList> cardList) {
            this.cardList = cardList;
        }

    }

    public static class DefaultCard implements Serializable{
        private static final long serialVersionUID = -2060831095268719751L;

        private String cardBrandName;
        private String cardId;
        private String tailNum;

        public String getCardBrandName() {
            return cardBrandName;
        }

        public String getCardId() {
            return cardId;
        }

        public String getTailNum() {
            return tailNum;
        }

        public DefaultCard setCardBrandName(String cardBrandName) {
            this.cardBrandName = cardBrandName;
            return this;
        }

        public DefaultCard setCardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        public DefaultCard setTailNum(String tailNum) {
            this.tailNum = tailNum;
            return this;
        }
    }

    /**
     * Same fields and chaining setters as DefaultCard, but a distinct type with its own
     * serialVersionUID.
     */
    public static class CardList implements Serializable{
        private static final long serialVersionUID = -7379657623285140497L;

        private String cardBrandName;
        private String cardId;
        private String tailNum;

        public String getCardBrandName() {
            return cardBrandName;
        }

        public String getCardId() {
            return cardId;
        }

        public String getTailNum() {
            return tailNum;
        }

        public CardList setCardBrandName(String cardBrandName) {
            this.cardBrandName = cardBrandName;
            return this;
        }

        public CardList setCardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        public CardList setTailNum(String tailNum) {
            this.tailNum = tailNum;
            return this;
        }
    }
}
