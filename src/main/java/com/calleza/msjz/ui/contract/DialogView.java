package com.calleza.msjz.ui.contract;

import android.content.Context;

/**
 * Presenter side of the account flows (AccountPresenter). openPage checks an SMS code, openUrl
 * resets the password, openTab checks that the user exists, openWebView signs up, openApp updates
 * the user, openLink requests an SMS code.
 */
public interface DialogView {
    void openPage(Context context, String userName, String password);

    void openUrl(Context context, String userName, String password, String token);

    void openTab(Context context, String phone, int type);

    void openWebView(Context context, String userName, String password, String token);

    void setRefreshing(boolean success);

    void openApp(Context context, String paramName, String paramVal);

    void openLink(Context context, String phone, boolean isMain);
}
