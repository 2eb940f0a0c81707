package com.selratro.virtualcard;

import com.selratro.virtualcard.http.request.AuthRequest;

import e.a.l_2;

public interface ISDKUser {

    /**
     * sdk检查用户是否注册接口
     */
    l_2<User> userInit(String phone, String appKey);

    /**
     * 注册
     * @param phone 输入的用户手机号
     */
    l_2<SDKUser> userRegister(String phone, String appKey, UserInfo userInfo);

    /**
     * Unlike userInit, this takes only appKey and no phone.
     */
    l_2<User> userInitAnySe(String appKey);

    l_2<SDKUser> updateUserInfo(UserInfo userInfo);

    /**
     * auth reports only a Boolean, not a result object.
     */
    l_2<Boolean> auth(AuthRequest authRequest);

    l_2<SDKUser> applyAnySe();

    l_2<SDKUser> changeDevice(String identify);

    void userClose();

    void devClose();
}
