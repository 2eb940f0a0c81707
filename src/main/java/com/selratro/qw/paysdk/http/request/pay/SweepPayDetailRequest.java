/*
 * Carries one merId string, set through a chaining setter and read back unchanged; it is null
 * until set.
 */
package com.selratro.qw.paysdk.http.request.pay;

public class SweepPayDetailRequest {
    private static final long serialVersionUID = -6544479346323698994L;

    private String merId;

    public String getMerId() {
        return merId;
    }

    public SweepPayDetailRequest setMerId(String merId) {
        this.merId = merId;
        return this;
    }
}
