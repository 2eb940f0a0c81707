/*
 * Lists three card file kinds and maps each one to the CardCommandEnum query that reads that file.
 */
package com.selratro.pos.entities.enums;

public enum  CardFileType {
    CARD_15,
    CARD_16,
    CARD_19;

    /**
     * CARD_19 maps to the plain POS_GET_INFO query. A null argument throws NullPointerException at
     * the switch.
     */
    public static CardCommandEnum transfer(CardFileType fileType) {
        switch (fileType) {
            case CARD_15:
                return CardCommandEnum.POS_GET_INFO_15;
            case CARD_16:
                return CardCommandEnum.POS_GET_INFO_16;
            case CARD_19:
                return CardCommandEnum.POS_GET_INFO;
            default:
                return CardCommandEnum.POS_GET_INFO;
        }
    }
}
