/*
 * Loads the softkey native library at class initialisation and exposes one shared instance.
 * initOnce runs the native init only on the first call, and log prefers the logger from setLogger
 * over Android Log with tag CCKS.
 */
package com.selratro.ccks;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class JNIUtil {

    static {
        System.loadLibrary("softkey");
    }
    private static AtomicBoolean inited = new AtomicBoolean(false);
    private static String TAG = "CCKS";

    private static ICCKSLog logger = null;

    /**
     * Levels come from CCKSLogLevel.toLogLevel. With no custom logger, DEBUG and INFO both use
     * Log.i, ASSERT and ERROR use Log.e, and the tag argument is dropped in favour of TAG.
     */
    private static void log(int prio, String tag, String msg) {
        ICCKSLog logger = JNIUtil.logger;
        if (logger != null) {
            logger.log(CCKSLogLevel.toLogLevel(prio), tag, msg);
        } else {
            switch (CCKSLogLevel.toLogLevel(prio)) {
                case DEBUG:
                    Log.i(TAG, msg);
                    break;
                case INFO:
                    Log.i(TAG, msg);
                    break;
                case VERBOSE:
                    Log.v(TAG, msg);
                    break;
                case WARN:
                    Log.w(TAG, msg);
                    break;
                default:
                    Log.e(TAG, msg);
                    break;
            }
        }
    }

    public static JNIUtil getInstance() {
        return jniUtil;
    }

    private static JNIUtil jniUtil = new JNIUtil();

    private JNIUtil() {
    }

    public void initOnce(Context context, int logLevel, String logPath){
        // Once the flag is set, later calls do nothing, even with another context or path.
        if (inited.compareAndSet(false, true)) {
            init(context, logLevel, logPath);
        }
    }

    public void setLogger(ICCKSLog logger) {
        JNIUtil.logger = logger;
    }

    @Deprecated
    public native void init(Context ctx, int logLevel, String logPath);
}
