package com.selratro.ccks.enums;

/**
 * Key type of an SE operation: CKEYS80 uses the id keys of the pack; any other goes through the
 * exchanged key (keyExchage).
 */
public enum CkeysTypeEnum {

    CKEYS80("CKEYS80", 0x80);

    private final String name;
    private final int index;

    CkeysTypeEnum(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
