/*
 * Builds SE objects from private-key bytes, given directly or read from a file. Every create and
 * createByPath route ends in createInternal, which throws until init has finished and then hands
 * the bytes, optional parent SE and tag to SEFactory.initMemory. init does its native setup once,
 * starting the softkey log and the JNI side, and only then sets the flag that createInternal
 * checks. The two-file createByPath builds a short-lived parent SE from the second file, uses it
 * while creating the child and then closes it.
 */
package com.selratro.ccks;

import android.content.Context;

import com.selratro.ccks.exceptions.SecurityLibExecption;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class AndroidSEFactory {
    /**
     * softkeyInited lets exactly one init call do the setup. inited is set only after that setup
     * finishes, so a concurrent caller that loses the race still sees creation fail until the
     * winner is done.
     */
    private static AtomicBoolean softkeyInited = new AtomicBoolean(false);
    private static volatile boolean inited = false;

    private static ISoftkey softkey = ISoftkey.INSTANCE;

    /**
     * Reads the whole file in 4 KiB chunks. An empty file yields an empty array, and a missing
     * file throws IOException from the stream constructor.
     */
    private static byte[] readFile(String filePath) throws IOException {
        byte[] b = new byte[1024 * 4];
        File file = new File(filePath);
        // 创建文件输入流
        FileInputStream inputStream = new FileInputStream(file);
        int n;
        //把读取的内容存入字节数组输出流
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            while ((n = inputStream.read(b)) > 0) {
                byteArrayOutputStream.write(b, 0, n);
            }
        } finally {
            inputStream.close();
        }
        byteArrayOutputStream.close();
        b = byteArrayOutputStream.toByteArray();
        return b;
    }

    /**
     * init method must be call first
     * @param ctx        android context
     * @param rootDir    log path for the native library
     * @param logLevel   log level
     * @param lib        log interface, may be null
     */
    public static void init(Context ctx, String rootDir, int logLevel, ICCKSLog lib) {
        // Later init calls are ignored entirely, including their logger, so change the logger
        // afterwards with setLogger.
        if (softkeyInited.compareAndSet(false, true)) {
            softkey.softkey_start_log(rootDir, logLevel);
            JNIUtil.getInstance().initOnce(ctx, logLevel, rootDir);
            if (lib != null) {
                JNIUtil.getInstance().setLogger(lib);
            }
            inited = true;
        }
    }

    public static void setLogLevel(CCKSLogLevel level) {
        ISoftkey.INSTANCE.softkey_set_log_level(level.getLevel());
    }

    public static void setLogger(ICCKSLog lib) {
        JNIUtil.getInstance().setLogger(lib);
    }

    /**
     * create implement of SE interface
     */
    public static SE create(byte[] prvkey, SE parent, String tag) throws SecurityLibExecption {
        return createInternal(prvkey, parent, tag);
    }

    public static SE create(byte[] prvkey, String tag) throws SecurityLibExecption {
        return createInternal(prvkey, null, tag);
    }

    public static SE create(byte[] prvkey) throws SecurityLibExecption {
        return createInternal(prvkey, null, "__default__");
    }

    public static SE createByPath(String dkpPath, SE parent, String tag) throws SecurityLibExecption {
        try {
            return create(readFile(dkpPath), parent, tag);
        } catch (IOException e) {
            // The IOException's message is kept with code -1, but the exception itself is not
            // attached as the cause.
            throw new SecurityLibExecption(e.getMessage(), -1);
        }
    }

    public static SE createByPath(String dkpPath, SE parent) throws SecurityLibExecption {
        // The file path doubles as the tag.
        return createByPath(dkpPath, parent, dkpPath);
    }

    public static SE createByPath(String dkpPath) throws SecurityLibExecption {
        return createByPath(dkpPath, null, dkpPath);
    }
    public static SE createByPath(String pinDkp, String pinPw) throws SecurityLibExecption {
        // A fresh UUID on every call, with the pinPw path appended when given, keeps tags distinct
        // across calls.
        String tag = (pinPw == null) ? UUID.randomUUID().toString() : UUID.randomUUID().toString() + pinPw;
        SE parent = null;
        if (pinPw != null) {
            parent = createByPath(pinPw, null, tag);
        }
        SE se;
        try {
            se = createByPath(pinDkp, parent);
        } finally {
            if (parent != null) {
                parent.close();
            }
        }
        return se;
    }

    private static SE createInternal(byte[] prvkey, SE parent, String tag) throws SecurityLibExecption {
        if (!inited) {
            throw new SecurityLibExecption("Please call AndroidSEFactory.init(...) first!");
        }
        return SEFactory.initMemory(prvkey, parent, tag);
    }
}
