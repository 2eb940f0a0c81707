package com.selratro.ccks.vcard.enums;

/**
 * READ BINARY commands of the card files (hex), and the long-form DER length markers of bin files.
 */
public enum ReadFileEnums {
    file15("00B0950000"), file17("00B0970000"), HEX81("81"), HEX82("82");

    private String value;

    ReadFileEnums(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
