/*
 * Contract for user setup: userInit checks registration by phone and appKey, while registration,
 * profile updates, applyAnySe and changeDevice each emit an SDKUser.
 */
package com.selratro.virtualcard;

import com.selratro.virtualcard.http.request.AuthRequest;

import io.reactivex.Observable;

public interface ISDKUser {

    /**
     * sdk检查用户是否注册接口
     */
    Observable<User> userInit(String phone, String appKey);

    /**
     * 注册
     * @param phone 输入的用户手机号
     */
    Observable<SDKUser> userRegister(String phone, String appKey, UserInfo userInfo);

    Observable<User> userInitAnySe(String appKey);

    Observable<SDKUser> updateUserInfo(UserInfo userInfo);

    /**
     * auth emits only a Boolean, and userClose and devClose return nothing.
     */
    Observable<Boolean> auth(AuthRequest authRequest);

    Observable<SDKUser> applyAnySe();

    Observable<SDKUser> changeDevice(String identify);

    void userClose();

    void devClose();
}
