package com.calleza.msjz.ui.contract;

import android.content.Context;

/**
 * Presenter side of the password change (PasswordUpdatePresenter).
 */
public interface NavigationView {
    void showDialog(Context context, String oldPasswd, String newPasswd);
}
