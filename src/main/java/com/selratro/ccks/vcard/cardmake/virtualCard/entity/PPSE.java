/*
 * Pairs an aid with a Dgis for the ppse slot of Card, with the same two members as EC and EP; both
 * are null until set.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

public class PPSE {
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
