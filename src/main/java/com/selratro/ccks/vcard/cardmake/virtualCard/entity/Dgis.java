package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

import java.util.List;

/**
 * The dgi list of a DP file application.
 */
public class Dgis {
    private List<DgiEntity> dgi;

    public List<DgiEntity> getDgi() {
        return dgi;
    }

    public void setDgi(List<DgiEntity> dgi) {
        this.dgi = dgi;
    }
}
