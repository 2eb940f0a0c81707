/*
 * Base factory that maps each namespace to a JsApi class. On first use, init creates one throwaway
 * instance of every class from supportedClasses to read its namespace and records namespace to
 * class. After that, create builds a fresh instance on each call, and supportNamespaces returns
 * the recorded keys. Each listed class needs a public no-argument constructor.
 */
package com.calleza.msjz.sdkcore;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 我们对此AbstractJsApiFactory有一个基础的实现以减少代码，避免多次编写相似的代码。
 * 我们提议创建继承AbstractJsApiFactory的工厂，只需编写一些基本代码即可。
 */
public abstract class AbstractJsApiFactory implements JsApiFactory {

    // 实现此方法以公开命名空间及其相应的jsapi
    protected abstract Class<? extends JsApi>[] supportedClasses();

    // 命名空间到JsApi类的内部映射，
    // 用于更快地获取支持的名称空间，无需每次都调用supportedClasses
    private final Map<String, Class< ? extends JsApi>> apiMap = new HashMap<>();
    //  JsApi收集在需要时实例化，不提前
    private AtomicBoolean inited = new AtomicBoolean(false);

    private void init() {
        // The flag flips before the map is filled, so init runs at most once; if it throws, later
        // calls skip it and see only the entries recorded before the failure.
        if (inited.compareAndSet(false, true)) {
            try {
                Class<? extends JsApi>[] classes = supportedClasses();
                for (Class<? extends JsApi> clazz : classes) {
                    JsApi api = clazz.newInstance();
                    if (apiMap.containsKey(api.getNamespace())) {
                        // A duplicate namespace throws here, but the catch below rewraps it as
                        // "ApiClassInvalid" with this exception as the cause.
                        throw new JsApiException(
                                api.getNamespace() + " nameDuplicated!exists: " + apiMap
                                        .get(api.getNamespace()).getName() + "new:  " + clazz
                                        .getName());
                    }
                    apiMap.put(api.getNamespace(), clazz);
                }
            } catch (Exception e) {
                throw new JsApiException("ApiClassInvalid", e);
            }
        }

    }

    // 更容易创建JsApi
    @Override
    public JsApi create( String namespace) {
        init();
        try {
            for (String key : apiMap.keySet()) {
                if (key.equals(namespace)) {
                    Class clazz = apiMap.get(key);
                    if (clazz == null) {
                        throw new NullPointerException("JsApiClassNull");
                    }
                    // Each call returns a new instance, so every view gets its own JsApi objects.
                    return (JsApi) clazz.newInstance();
                }
            }
        } catch (Exception e) {
            throw new JsApiException("ApiClassInvalid", e);
        }
        // An unknown or null namespace matches no key and throws the shared NOT_SUPPORTED
        // instance.
        throw JsApiErrors.NOT_SUPPORTED;
    }

    // 和工厂实现一起的命名空间列表
    @Override
    public String[] supportNamespaces() {
        init();
        return apiMap.keySet().toArray(new String[0]);
    }
}
