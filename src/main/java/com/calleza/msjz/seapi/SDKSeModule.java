/*
 * Declares the "se" script module and names SeApi as the only API class its factory supplies;
 * @Keep stops shrinking from removing it.
 */
package com.calleza.msjz.seapi;

import androidx.annotation.Keep;

import com.calleza.msjz.sdkcore.AbstractJsApiFactory;
import com.calleza.msjz.sdkcore.JsApi;
import com.calleza.msjz.sdkcore.JsApiModule;

@JsApiModule("se")
@Keep
public class SDKSeModule extends AbstractJsApiFactory {

    @Override
    protected Class<? extends JsApi>[] supportedClasses() {
        return new Class[]{SeApi.class};
    }
}
