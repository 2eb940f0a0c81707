/*
 * Holds the raw bytes a card sent back, plus a card state that stays null until setCardState is
 * called.
 */
package com.selratro.pos.entities.messenger;

import com.selratro.pos.entities.enums.CardState;

/**
 * 卡片反馈， 内部用
 */
public class CardResponse {
    private byte[] cardBack;
    private CardState cardState;

    /**
     * Only the bytes are taken here; the array is stored as given.
     */
    public CardResponse(byte[] cardBack) {
        this.cardBack = cardBack;
    }

    public byte[] getCardBack() {
        return cardBack;
    }

    public CardState getCardState() {
        return cardState;
    }

    public void setCardBack(byte[] cardBack) {
        this.cardBack = cardBack;
    }

    public void setCardState(CardState cardState) {
        this.cardState = cardState;
    }
}
