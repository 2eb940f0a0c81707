/*
 * Starts the card engine once per process: init converts the integer log level, then initialises
 * the SE factory and then the VC factory. Both get the application context, the same level and a
 * log file name under FileUtils.getLogPath.
 */
package com.selratro.virtualcard;

import android.content.Context;
import android.util.Log;

import com.selratro.ccks.AndroidSEFactory;
import com.selratro.ccks.AndroidVCFactory;
import com.selratro.ccks.CCKSLogLevel;
import com.selratro.ccks.ICCKSLog;
import com.selratro.virtualcard.utils.FileUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CCKS {
    private static final String TAG = "CCKS";
    private static AtomicBoolean inited = new AtomicBoolean(false);

    /**
     * 初始化引擎，在使用其他方法之前，应该在Application内调用此方法初始化引擎环境
     *
     * @param context 上下文
     * @param logLevel 日志输出等级
     */
    public static void init(Context context, int logLevel) {
        // getAndSet flips the flag atomically, so only the first call runs the setup, even among
        // concurrent callers; a later call with another logLevel is ignored.
        if (!inited.getAndSet(true)) {
            Log.i(TAG, "ccks init called \uff0cloglevel = " + logLevel);
            CCKSLogLevel level = CCKSLogLevel.toLogLevel(logLevel);
            AndroidSEFactory.init(context.getApplicationContext(),
                    FileUtils.getLogPath(context)
                            + File.separator
                            + "ccks.txt",
                    level.getLevel(),
                    new ICCKSLog() {
                        // The callback body is empty, so any message the SE factory passes to it
                        // is dropped.
                        @Override
                        public void log(CCKSLogLevel level,
                                        String source, String msg) {
                        }
                    });
            // The VC factory is given contain.log in the same directory and the same level as the
            // SE factory.
            AndroidVCFactory.init(context.getApplicationContext(),
                    FileUtils.getLogPath(context)
                            + File.separator
                            + "contain.log",
                    level.getLevel());
        }
    }
}
