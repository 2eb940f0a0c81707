/*
 * Default module enabled in SDKManager's static block; with default annotation values it registers
 * under "SDKCoreModule" and acts as its own factory for CoreApi, DeviceApi and NaviApi.
 */
package com.calleza.msjz.sdkcore;

import androidx.annotation.Keep;

import com.calleza.msjz.sdkcore.jsapi.CoreApi;
import com.calleza.msjz.sdkcore.jsapi.DeviceApi;
import com.calleza.msjz.sdkcore.jsapi.NaviApi;

/**
 * SDKCore模块的核心实现。在此模块中，我们为基础JsApi进行了一些封装
 */
@JsApiModule
@Keep
public class SDKCoreModule extends AbstractJsApiFactory {

    @Override
    protected Class<? extends JsApi>[] supportedClasses() {
        return new Class[]{
                CoreApi.class, DeviceApi.class, NaviApi.class
        };
    }
}
