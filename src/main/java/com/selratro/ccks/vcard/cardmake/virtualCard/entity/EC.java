/*
 * Pairs an aid with a Dgis for the ec slot of Card; both are stored as given and read back null
 * until set.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

/**
 * 电子现金
 */
public class EC {
    private String aid;
    private Dgis dgis;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public Dgis getDgis() {
        return dgis;
    }

    public void setDgis(Dgis dgis) {
        this.dgis = dgis;
    }
}
