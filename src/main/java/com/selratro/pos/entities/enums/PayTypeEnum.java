/*
 * Two payment modes, online and offline, each with a label and a byte code: 0x01 online, 0x00
 * offline.
 */
package com.selratro.pos.entities.enums;

public enum PayTypeEnum {
    ONLINE("联机消费", (byte) 0x01),
    OFFLINE("脱机消费", (byte) 0x00);

    private String name;
    private byte value;
    private PayTypeEnum(String name, byte value) {
        this.name = name;
        this.value = value;
    }
    /**
     * Returns the byte code rather than the ordinal; ONLINE has ordinal 0 but code 0x01.
     */
    public byte Index() {
        return value;
    }
    public String Name() {
        return name;
    }
}
