/*
 * Event carrying one result string fixed at construction, with no setter.
 */
package com.calleza.msjz.eventBus;

public class MallPayResult {
    private String result;

    public MallPayResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
