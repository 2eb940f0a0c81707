/*
 * Registers a "device" namespace that adds no script-callable methods of its own.
 */
package com.calleza.msjz.sdkcore.jsapi;

import com.calleza.msjz.sdkcore.JsApiBase;

public class DeviceApi extends JsApiBase {

    @Override
    public String getNamespace() {
        return "device";
    }
}
