/*
 * Carries one message string that is final and set once by the constructor.
 */
package com.selratro.qw.paysdk.enevt;

public class FinishEvent {
    public final String mMsg;
    public FinishEvent(String msg) {
        this.mMsg = msg;
    }
    public  String getmMsg(){
        return this.mMsg;
    }
}
