package com.calleza.msjz.ui.contract;

/**
 * View side of PasswordUpdatePresenter.
 */
public interface ToggleView {
    void setButtonEnabled(boolean enabled);

    void close();
}
