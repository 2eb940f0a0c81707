/*
 * Stand-in for DSBridge's DWebView (wendu.dsbridge, the app's modified DSBridge; not served by
 * any registry). A WebView that carries the DSBridge protocol: the page calls
 * window._dsbridge.call("namespace.method", '{"data":..., "_dscbstub":"cb"}'); the call goes to
 * the public @JavascriptInterface method of that name on the object registered under the
 * namespace. A method (arg) answers at once with its return value; a method
 * (arg, CompletionHandler) answers later through the handler, which runs the page's callback
 * cb({"code":0,"data":value}.data) or cb({"code":-1,"message":...}). The argument is handed over
 * in the type the method takes: fastjson JSONObject, String, or as it came.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String LOG_TAG = "dsBridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Start-up of the bridge, which the app runs with its Application once the user accepts the
     * privacy terms; the system WebView behind this stand-in needs no preparation.
     */
    public static void init(Context context) {
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new InnerJavascriptInterface(), BRIDGE_NAME);
    }

    /** Registers an object whose @JavascriptInterface methods the page calls as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        javaScriptNamespaceInterfaces.remove(namespace);
    }

    private void runScript(final String script) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    /** The object the page reaches as window._dsbridge. */
    public class InnerJavascriptInterface {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            Map<String, Object> ret = new HashMap<>();
            ret.put("code", -1);
            String name = methodName.trim();
            int pos = name.lastIndexOf('.');
            String namespace = pos == -1 ? "" : name.substring(0, pos);
            name = name.substring(pos + 1);
            Object jsb = javaScriptNamespaceInterfaces.get(namespace);
            if (jsb == null) {
                Log.d(LOG_TAG, "no object registered under namespace \"" + namespace + "\"");
                return JSON.toJSONString(ret);
            }
            com.alibaba.fastjson.JSONObject args;
            try {
                args = JSON.parseObject(argStr);
            } catch (RuntimeException e) {
                Log.d(LOG_TAG, "the argument of \"" + name + "\" must be a JSON object string");
                return JSON.toJSONString(ret);
            }
            Object data = args == null ? null : args.get("data");
            final String callback = args == null ? null : args.getString("_dscbstub");

            Method method = null;
            boolean async = false;
            for (Method m : jsb.getClass().getMethods()) {
                Class<?>[] types = m.getParameterTypes();
                if (!m.getName().equals(name) || m.getAnnotation(JavascriptInterface.class) == null) {
                    continue;
                }
                if (types.length == 2 && types[1] == CompletionHandler.class) {
                    method = m;
                    async = true;
                    break;
                } else if (types.length == 1) {
                    method = m;
                }
            }
            if (method == null) {
                Log.d(LOG_TAG, "no @JavascriptInterface method \"" + name + "\" in namespace \"" + namespace + "\"");
                return JSON.toJSONString(ret);
            }
            try {
                Object arg = convert(data, method.getParameterTypes()[0]);
                if (async) {
                    method.invoke(jsb, arg, new CompletionHandler<Object>() {
                        @Override
                        public void complete(Object retValue) {
                            Map<String, Object> answer = new HashMap<>();
                            answer.put("code", 0);
                            answer.put("data", retValue);
                            if (callback != null) {
                                runScript(callback + "(" + JSON.toJSONString(answer) + ".data);delete window." + callback);
                            }
                        }

                        @Override
                        public void error(Throwable throwable) {
                            Map<String, Object> answer = new HashMap<>();
                            answer.put("code", -1);
                            answer.put("message", throwable.getMessage());
                            if (callback != null) {
                                runScript(callback + "(" + JSON.toJSONString(answer) + ");delete window." + callback);
                            }
                        }
                    });
                } else {
                    ret.put("data", method.invoke(jsb, arg));
                }
                ret.put("code", 0);
            } catch (Exception e) {
                Log.e(LOG_TAG, "call of \"" + name + "\" failed", e);
            }
            return JSON.toJSONString(ret);
        }
    }

    private static Object convert(Object data, Class<?> type) {
        if (data == null || type.isInstance(data)) {
            return data;
        }
        if (type == String.class) {
            return data instanceof String ? data : JSON.toJSONString(data);
        }
        if (data instanceof String) {
            return JSON.parseObject((String) data, type);
        }
        return JSON.parseObject(JSON.toJSONString(data), type);
    }
}
