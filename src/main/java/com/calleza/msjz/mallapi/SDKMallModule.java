/*
 * Registers MallJsApi as the only class the "mall" module's factory supplies, under the same name
 * that MallJsApi reports as its namespace.
 */
package com.calleza.msjz.mallapi;

import androidx.annotation.Keep;

import com.calleza.msjz.sdkcore.AbstractJsApiFactory;
import com.calleza.msjz.sdkcore.JsApi;
import com.calleza.msjz.sdkcore.JsApiModule;

@JsApiModule("mall")
@Keep
public class SDKMallModule extends AbstractJsApiFactory {
    @Override
    protected Class<? extends JsApi>[] supportedClasses() {
        return new Class[] {MallJsApi.class};
    }
}
