/*
 * Event holding one string set at construction; no getter exposes it.
 */
package com.calleza.msjz.eventBus;

public class UpdateH5Event {

    private String event;

    public UpdateH5Event(String event) {
        this.event = event;
    }
}
