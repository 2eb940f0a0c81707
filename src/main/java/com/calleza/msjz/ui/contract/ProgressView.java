package com.calleza.msjz.ui.contract;

/**
 * View side of the feedback screen.
 */
public interface ProgressView {
    void setProgressIndicator(boolean active);

    void close();
}
