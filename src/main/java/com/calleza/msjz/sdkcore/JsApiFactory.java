package com.calleza.msjz.sdkcore;

/**
 * JsApi工厂，通过命名空间创建JsApi实例。
 */
public interface JsApiFactory {

    // 获取此工厂支持的整个命名空间
    String[] supportNamespaces();

    //通过命名空间创建JsApi实例
    JsApi create( String namespace );
}
