package com.calleza.msjz.bean;

import android.nfc.Tag;

/**
 * A tag event: status 1 a discovered tag, 0 none yet.
 */
public class NfcTagBean {
    private Integer nfcStatus;
    private Tag tag;

    public Integer getNfcStatus() {
        return nfcStatus;
    }

    public void setNfcStatus(Integer nfcStatus) {
        this.nfcStatus = nfcStatus;
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }
}
