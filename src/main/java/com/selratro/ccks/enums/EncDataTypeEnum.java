package com.selratro.ccks.enums;

/**
 * Data type of enciphered data, passed to the native library as its index.
 */
public enum EncDataTypeEnum {

    ENDATA_SZ1_ECPSZ(1);

    private final int index;

    EncDataTypeEnum(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
