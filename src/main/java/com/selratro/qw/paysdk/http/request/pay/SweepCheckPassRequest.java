/*
 * Carries one amount string; the chaining setter stores it unparsed, so formatting and validation
 * are left to the caller.
 */
package com.selratro.qw.paysdk.http.request.pay;

public class SweepCheckPassRequest {
    private static final long serialVersionUID = 2399957423952541928L;

    private String amount;

    public String getAmount() {
        return amount;
    }

    public SweepCheckPassRequest setAmount(String amount) {
        this.amount = amount;
        return this;
    }
}
