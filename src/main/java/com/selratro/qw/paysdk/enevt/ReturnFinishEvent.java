/*
 * Stateless class whose only member is an explicit, empty no-argument constructor.
 */
package com.selratro.qw.paysdk.enevt;

public class ReturnFinishEvent {

    public ReturnFinishEvent() {

    }
}
