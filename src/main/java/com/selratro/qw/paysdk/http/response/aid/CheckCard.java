/*
 * Holds a domain string and a card string. Unlike AidBean it does not implement Serializable, and
 * both setters return the object for chaining.
 */
package com.selratro.qw.paysdk.http.response.aid;

public class CheckCard {

    /**
     * 领域名称
     */
    private String domain;

    /**
     * 卡类型
     */
    private String cardId;

    public String getCardId() {
        return cardId;
    }

    public String getDomain() {
        return domain;
    }

    public CheckCard setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public CheckCard setDomain(String domain) {
        this.domain = domain;
        return this;
    }
}
