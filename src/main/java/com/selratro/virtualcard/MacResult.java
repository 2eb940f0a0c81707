package com.selratro.virtualcard;

/**
 * Answer of rechargeInit, touchPayInit and merCodePayInit: the trade MAC.
 */
public class MacResult extends Result {

    private String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
