/*
 * Registers PayJsApi as the only class the "pay" module's factory supplies, under the same name
 * that PayJsApi reports as its namespace.
 */
package com.calleza.msjz.payapi;

import androidx.annotation.Keep;

import com.calleza.msjz.sdkcore.AbstractJsApiFactory;
import com.calleza.msjz.sdkcore.JsApi;
import com.calleza.msjz.sdkcore.JsApiModule;

@JsApiModule("pay")
@Keep
public class SDKPayModule extends AbstractJsApiFactory {
    @Override
    protected Class<? extends JsApi>[] supportedClasses() {
        return new Class[] {PayJsApi.class};
    }
}
