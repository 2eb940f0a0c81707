/*
 * Callbacks a screen implements for account results: toasts, the switch and menu state, and
 * navigation after back or logout.
 */
package com.calleza.msjz.ui.contract;

/**
 * View side of AccountPresenter.
 */
public interface MainView {
    void setSwitchChecked(boolean checked);

    void showToast(String message);

    void setMenuVisible(boolean visible);

    void close();

    void onBack();

    void onLogout();

    void showHome();

    void onRetryLoad();
}
