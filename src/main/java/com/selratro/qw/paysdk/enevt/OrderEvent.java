/*
 * Carries a mutable message; the no-argument constructor leaves mMsg null.
 */
package com.selratro.qw.paysdk.enevt;

public class OrderEvent {
    public String mMsg;

    public OrderEvent() {

    }
    public String getmMsg() {
        return mMsg;
    }

    public OrderEvent(String msg) {
        this.mMsg = msg;
    }


}
