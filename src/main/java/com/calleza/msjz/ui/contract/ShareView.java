package com.calleza.msjz.ui.contract;

import android.content.Context;

/**
 * Presenter side of the login screens (LoginPresenter). shareWithImage is the SMS login,
 * showRegister the code check, launch the SMS request, shareToQq the password login, shareToWeibo
 * the WeChat sign-up.
 */
public interface ShareView {
    void shareWithImage(Context context, String username, String password, String accessToken, String alias);

    void showRegister(Context context, String account, String password, String checkCode);

    void launch(Context context, String account, String areaCode);

    void shareToQq(Context context, String account, String password, String checkCode);

    void shareToWeibo(Context context, String openId, String userName);
}
