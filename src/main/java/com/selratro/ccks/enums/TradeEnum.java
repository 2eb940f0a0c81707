package com.selratro.ccks.enums;

/**
 * Trade type of a trade signature.
 */
public enum TradeEnum {

    CARD_CHECK(1),
    CONSUMPTION(2);

    private final int value;

    TradeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
