/*
 * Groups four application holders of one card, each an aid paired with a Dgis, plus qty as text;
 * getters hand back exactly what the setters stored, and any holder left unset stays null.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

public class Card {
    /**
     * A String rather than a number, so no range or format is checked here and callers parse it
     * themselves.
     */
    private String qty;
    private PSE pse;

    public EC getEc() {
        return ec;
    }

    public void setEc(EC ec) {
        this.ec = ec;
    }

    private EC ec;

    public EP getEp() {
        return ep;
    }

    public void setEp(EP ep) {
        this.ep = ep;
    }

    private EP ep;

    public PPSE getPpse() {
        return ppse;
    }

    public void setPpse(PPSE ppse) {
        this.ppse = ppse;
    }

    private PPSE ppse;

    public PSE getPse() {
        return pse;
    }

    public void setPse(PSE pse) {
        this.pse = pse;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

}
