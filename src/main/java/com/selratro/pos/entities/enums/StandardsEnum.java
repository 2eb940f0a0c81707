/*
 * Names three card standards, each with a byte code from 0x01 to 0x03 read through Value() and a
 * label read through Name(). The constructor takes the code first and the label second.
 */
package com.selratro.pos.entities.enums;

public enum StandardsEnum {
    DOH((byte) 0x01, "住建部"),
    JTB((byte) 0x02, "交通部"),
    CCKS((byte) 0x03, "CCKS");

    private String name;
    private byte value;
    private StandardsEnum(byte value, String name) {
        this.name = name;
        this.value = value;
    }
    public String Name() {
        return name;
    }
    public byte Value() {
        return value;
    }
}
