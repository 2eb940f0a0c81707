/*
 * Event object carrying one isClose flag, false after the no-argument constructor and otherwise
 * set by the other constructor or the setter.
 */
package com.calleza.msjz.eventBus;

public class FinishActivityEvent {
    private boolean isClose;

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public FinishActivityEvent() {
    }

    public FinishActivityEvent(boolean isClose) {
        this.isClose = isClose;
    }

}
