/*
 * Loads the softcard native library when the class is first used and exposes one shared instance.
 * initOnce calls the native init only on its first invocation. log sends messages to the logger
 * set by setLogger or, when none is set, to Android's Log under the CCKS tag.
 */
package com.selratro.ccks;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class JNISoftCard {

    static {
        System.loadLibrary("softcard");
    }
    private static AtomicBoolean inited = new AtomicBoolean(false);
    private static String TAG = "CCKS";

    private static ICCKSLog logger = null;

    /**
     * The priority goes through CCKSLogLevel.toLogLevel. DEBUG is written with Log.i like INFO,
     * ASSERT and ERROR both fall to Log.e, and the tag argument reaches only a custom logger.
     */
    private static void log(int prio, String tag, String msg) {
        // Read into a local once, so a concurrent setLogger(null) cannot clear it between the
        // check and the call.
        ICCKSLog logger = JNISoftCard.logger;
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

    public static JNISoftCard getInstance() {
        return jniUtil;
    }

    private static JNISoftCard jniUtil = new JNISoftCard();

    private JNISoftCard() {
    }

    public void initOnce(Context context, int logLevel, String logPath){
        if (inited.compareAndSet(false, true)) {
            init(context, logLevel, logPath);
        }
    }

    public void setLogger(ICCKSLog logger) {
        JNISoftCard.logger = logger;
    }

    @Deprecated
    public native void init(Context ctx, int logLevel, String logPath);
}
