/*
 * Callbacks the login screen implements so LoginPresenter can drive it. They save credentials, set
 * the remember flag, button and progress state, and move on after login.
 */
package com.calleza.msjz.ui.contract;

import com.calleza.msjz.api.response.LoginResponse;

/**
 * View side of LoginPresenter.
 */
public interface LoginView {
    void navigateMain();

    void saveAccount(String account, String password, String token, String userId);

    void setRememberPassword(boolean rememberPassword);

    void setLoginButtonEnabled(boolean enabled);

    void setProgressIndicator(boolean active);

    void close();

    void showRegister();

    void onLoginSuccess(String userId, LoginResponse loginResponse, String username);
}
