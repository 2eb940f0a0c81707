package com.calleza.msjz.sdkcore;

import wendu.dsbridge.DWebView;

/**
 * JsApi是为Js和Java之间的通信服务提供的Java API。我们使用DSBridge库来实现它。
 */
public interface JsApi extends AutoCloseable {

    // 用于在DWebView上安装
    void attach( DWebView wallWebView );

    // 从DWebView上拆卸
    void detach();

    // 此JsApi的命名空间
    String getNamespace();
}
