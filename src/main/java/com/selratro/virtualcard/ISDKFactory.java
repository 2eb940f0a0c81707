/*
 * Contract for starting the SDK: sdkInit emits an SDKUser through an Observable, and close returns
 * nothing.
 */
package com.selratro.virtualcard;

import android.content.Context;

import io.reactivex.Observable;

public interface ISDKFactory {

    /**
     * sdk初始化
     */
    Observable<SDKUser> sdkInit(Context context, String sn, String appKey);

    void close();
}
