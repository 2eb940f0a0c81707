/*
 * JsApi base that keeps the DWebView it is bound to. attach stores the view and registers this
 * object under its namespace for JavaScript calls; detach unregisters it and clears the field.
 * getContext and isAttached read that field, so they give null and false before attach and after
 * detach.
 */
package com.calleza.msjz.sdkcore;

import android.content.Context;

import androidx.annotation.Keep;

import wendu.dsbridge.DWebView;

/**
 * 所有JsApi的基类。
 *
 * @see JsApi 作为接口的JsApi文档
 */

@Keep
public abstract class JsApiBase implements JsApi {

    // 当前绑定的DWebView
    public DWebView webView = null;

    @Override
    public abstract String getNamespace();

    // 绑定到DWebView，并以命名空间注册自身

    @Override
    public void attach(DWebView view) {
        this.webView = view;
        webView.addJavascriptObject(this, this.getNamespace());
    }

    // 与DWebView分离

    @Override
    public void detach() {
        // Calling detach without a prior attach dereferences a null webView.
        webView.removeJavascriptObject(this.getNamespace());
        this.webView = null;
    }

    /**
     * Called by SDKManager when instances are replaced or detached; subclasses override it to
     * release resources.
     */
    @Override
    public void close() throws Exception {
        // empty for subclass
    }

    protected Context getContext() {
        return this.webView == null ? null : this.webView.getContext();
    }

    protected boolean isAttached() {
        return this.webView != null;
    }

}
