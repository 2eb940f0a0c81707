/*
 * Deprecated set of standards, each pairing the one-byte code sent to the native library with a
 * display name.
 */
package com.selratro.expos.ccks.cretificate.pos.enums;

@Deprecated
public enum Standards {
    DOH((byte) 0x01, "住建部"),
    CCKS((byte) 0x02, "CCKS");
    private String name;
    private byte value;

    Standards(byte aValue, String aName) {
        this.name = aName;
        this.value = aValue;
    }

    public String Name() {
        return name;
    }

    public byte Value() {
        return value;
    }
}
