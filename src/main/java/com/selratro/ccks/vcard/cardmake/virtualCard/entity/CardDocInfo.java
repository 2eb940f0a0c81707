/*
 * Joins one card-level record with a list of application records into one document, which
 * VcmakerInfo holds as cardDocInfo.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

import java.util.List;

public class CardDocInfo {
    private CardLevelInfo cardLevelInfo;

    public List<CardAppInfo> getCardAppList() {
        return cardAppList;
    }

    /**
     * The list is stored by reference, so later adds or removes by the caller show up here; it
     * stays null until set.
     */
    public void setCardAppList(List<CardAppInfo> cardAppList) {
        this.cardAppList = cardAppList;
    }

    private List<CardAppInfo> cardAppList;

    public CardLevelInfo getCardLevelInfo() {
        return cardLevelInfo;
    }

    public void setCardLevelInfo(CardLevelInfo cardLevelInfo) {
        this.cardLevelInfo = cardLevelInfo;
    }

}
