/*
 * Carries an Android NFC Tag, a CheckInfo and a boolean isIsoDep flag as one object; the flag
 * defaults to false and the other two to null until set.
 */
package com.calleza.msjz.bean;

import android.nfc.Tag;

import com.selratro.jzsy.utils.CheckInfo;

public class NfcCardInfo {
    private CheckInfo checkInfo;
    private boolean isIsoDep;
    private Tag tag;

    public CheckInfo getCheckInfo() {
        return checkInfo;
    }

    public Tag getTag() {
        return tag;
    }

    public boolean isIsoDep() {
        return isIsoDep;
    }

    public void setCheckInfo(CheckInfo checkInfo) {
        this.checkInfo = checkInfo;
    }

    public void setIsoDep(boolean isoDep) {
        isIsoDep = isoDep;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }
}
