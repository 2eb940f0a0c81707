package com.calleza.msjz.ui.contract;

import android.content.Context;

/**
 * The login presenter under its screen-side names: login is the password login (shareToQq),
 * authorizedLogin the WeChat sign-up (shareToWeibo).
 */
public interface ILoginPresenter extends ShareView {
    default void login(Context context, String account, String password, String checkCode) {
        shareToQq(context, account, password, checkCode);
    }

    default void authorizedLogin(Context context, String openId, String userName) {
        shareToWeibo(context, openId, userName);
    }
}
