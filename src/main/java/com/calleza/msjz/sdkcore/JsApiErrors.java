/*
 * Holds shared exception instances; AbstractJsApiFactory.create throws NOT_SUPPORTED for unknown
 * namespaces.
 */
package com.calleza.msjz.sdkcore;

/**
 * JsApi错误清单。
 */
public class JsApiErrors {
    public static final JsApiException
            NOT_SUPPORTED = new JsApiException("nameNotSupport");
}
