/*
 * Maps each supported standard to a one-byte code and a display name, read back through Name() and
 * Value().
 */
package com.selratro.ccks.vcard.enums;

public enum StandardsEnum {
    DOH((byte) 0x1,"住建部"), JTB((byte) 0x2,"交通部"),CCKS((byte) 0x3,"CCKS");
    private String name;
    private byte value;

    StandardsEnum(byte value,String name) {
        this.name = name;
        this.value= value;
    }

    public String Name() {
        return name;
    }

    public byte Value() {
        return value;
    }

}
