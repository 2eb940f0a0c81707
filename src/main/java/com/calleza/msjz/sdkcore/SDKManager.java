/*
 * Global registry, guarded by one lock, linking API modules to DWebViews. enableApiModule turns
 * @JsApiModule classes into factories keyed by module name. attach asks every factory for all its
 * namespaces, creates and binds one JsApi per namespace, and remembers that collection for the
 * view. detach unbinds and closes it. hasFactory reads the factories, while supportedNamespaces
 * and hasNamespace read a view's collection; SDKCoreModule is enabled when the class loads.
 */
package com.calleza.msjz.sdkcore;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wendu.dsbridge.DWebView;

@Keep
public final class SDKManager {

    /**
     * Used both as the toArray type hint and as the result for views with no attached APIs.
     */
    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    private static final Object locker = new Object();

    // 已安装的factories
    private static final Map<String, JsApiFactory> factories = new HashMap<>();
    // 每个DWebView的JsApi实例集合
    private static final Map<DWebView, Collection<JsApi>>
            attachedApiInstance = new HashMap<>();

    // 初始化SDK的各种模块。默认情况下我们启用SDKCore模块
    static {
        enableApiModule(SDKCoreModule.class);
    }

    // 安装。为DWebView创建并绑定所有已启用模块的JsApi，替换并关闭旧的实例。
    public static void attach( DWebView view) {
        synchronized (locker) {
            Collection<JsApi> apis = new ArrayList<>();
            for (JsApiFactory factory : factories.values()) {
                String[] supported = factory.supportNamespaces();
                for (String namespace : supported) {
                    JsApi api = factory.create(namespace);
                    // Modules enabled after a view was attached only reach that view when attach
                    // is called again.
                    api.attach(view);
                    apis.add(api);
                }
            }
            // put returns the collection previously stored for this view; those old instances are
            // closed but not detached.
            closeJsApis(attachedApiInstance.put(view, apis));
        }
    }

    /**
     * Accepts null; a failing close is printed and the remaining instances are still closed.
     */
    private static void closeJsApis(Collection<JsApi> apis) {
        if (apis != null) {
            for (JsApi jsApi : apis) {
                try {
                    jsApi.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 卸载。分离并关闭DWebView上的所有JsApi。
    public static void detach( DWebView view) {
        synchronized (locker) {
            // Removing first means an unattached view yields null and nothing is detached or
            // closed.
            Collection<JsApi> apis = attachedApiInstance.remove(view);
            if (apis != null) {
                for (JsApi api : apis) {
                    api.detach();
                }
            }
            closeJsApis(apis);
        }
    }

    // 启用一些新的api模块
    public static void enableApiModule(Class<?>... clazzes) {
        synchronized (locker) {
            for (Class clazz : clazzes) {
                JsApiModule module = (JsApiModule) clazz.getAnnotation(JsApiModule.class);
                if (module != null) {
                    // Key derivation example: SDKCoreModule with value "" gives "SDKCoreModule",
                    // while a value of "pay" gives "pay".
                    String namespace = module.value() != null
                            && !module.value().equals("") ? module.value() : clazz.getSimpleName();
                    // An already used key is silently skipped, so the first module enabled under a
                    // name wins; classes without the annotation are skipped above.
                    if (!factories.containsKey(namespace)) {
                        if (module.factory() == JsApiFactory.class) {
                            // The default factory means the class itself must implement
                            // JsApiFactory.
                            if (!JsApiFactory.class.isAssignableFrom(clazz)) {
                                throw new JsApiException(
                                        clazz.getName() + " is not impl JsApiFactory");
                            }
                            try {
                                factories.put(namespace, (JsApiFactory) clazz.newInstance());
                            } catch (Exception e) {
                                throw new JsApiException("create factory failed.", e);
                            }
                        } else {
                            try {
                                factories.put(namespace, module.factory().newInstance());
                            } catch (Exception e) {
                                throw new JsApiException("create factory failed.", e);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the namespaces that factories supply, not module keys; this triggers each factory's
     * lazy init.
     */
    public static boolean hasFactory(String namespace) {
        synchronized (locker) {
            for (JsApiFactory factory : factories.values()) {
                String[] supported = factory.supportNamespaces();
                for (String ns : supported) {
                    if (ns.equals(namespace)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean hasNamespace(String ns,  DWebView view) {
        // Takes the lock inside supportedNamespaces, so this method does not lock itself.
        String[] namespaces = supportedNamespaces(view);
        for (String namespace : namespaces) {
            if (namespace.equals(ns)) {
                return true;
            }
        }
        return false;
    }

    // 返回DWebView所有支持的命名空间
    public static String[] supportedNamespaces( DWebView wallWebView) {
        synchronized (locker) {
            Collection<JsApi> apis = attachedApiInstance.get(wallWebView);
            if (apis != null) {
                List<String> namespaces = new ArrayList<>();
                for (JsApi api : apis) {
                    namespaces.add(api.getNamespace());
                }
                return namespaces.toArray(EMPTY_STRING_ARRAY);
            }
        }
        // A view that was never attached, or was already detached, gets the empty array.
        return EMPTY_STRING_ARRAY;
    }
}
