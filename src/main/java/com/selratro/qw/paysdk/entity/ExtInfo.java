/*
 * Holds a checked flag and the strings payAt and txnAt, with plain accessors.
 */
package com.selratro.qw.paysdk.entity;

/**
 * 购物详情
 */
public class ExtInfo {
    private boolean isChecked;

    private String payAt;

    public String getPayAt() {
        return payAt;
    }

    private String txnAt;

    public String getTxnAt() {
        return txnAt;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The bean property is named checked, so the accessor pair is isChecked and setChecked. The
     * flag starts as false.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setPayAt(String payAt) {
        this.payAt = payAt;
    }

    public void setTxnAt(String txnAt) {
        this.txnAt = txnAt;
    }
}
