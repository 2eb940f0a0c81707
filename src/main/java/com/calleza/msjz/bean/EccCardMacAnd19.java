package com.calleza.msjz.bean;

/**
 * The MAC and the 0x19 file data read from an ECC card.
 */
public class EccCardMacAnd19 {
    private byte[] mac;
    private byte[] data19;

    public byte[] getMac() {
        return mac;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }

    public byte[] getData19() {
        return data19;
    }

    public void setData19(byte[] data19) {
        this.data19 = data19;
    }
}
