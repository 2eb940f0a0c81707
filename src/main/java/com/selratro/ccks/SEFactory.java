/*
 * Builds SE objects as SEWrappers from data read from files or passed in memory, and caches them
 * in the shared CcksConstants.SE_MAP under getSeHash of the data and a name. initInternal does the
 * lookup-or-create under one global lock, so a key maps to a single wrapper until that wrapper's
 * close removes it. The file-path init overloads use the path as the name. When an mse file is
 * also given, a temporary wrapper built from it is passed in as the se argument and closed once
 * initialization returns or throws. startLog starts native logging only once, while restartLog
 * calls the native start every time.
 */
package com.selratro.ccks;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.MD5Util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class SEFactory {

    /**
     * Level used by the deprecated path-based init; initBySE uses 3 instead.
     */
    private static final int DEFAULT_LOG_LEVEL = 4;

    /**
     * Serializes initInternal so two callers with the same data and name cannot both build a
     * wrapper.
     */
    private static ReentrantLock lock = new ReentrantLock();
    /**
     * Set by the first startLog and never reset, so later paths and levels are ignored unless
     * restartLog is used.
     */
    private static AtomicBoolean logStarted = new AtomicBoolean(false);

    // 使用数据的md5与名称的hash作为key
    static String getSeHash(byte[] md5Data, String name) {
        // Hashes the data's MD5 joined with the name, so the same data under another name gets a
        // separate entry. A null name is appended as the text "null".
        return MD5Util.md5Digest(MD5Util.md5(md5Data) + name);
    }

    @Deprecated
    public static void clearUseless() {
        // Removes every entry without closing the SE objects; ConcurrentHashMap allows removal
        // while iterating its key set.
        for (String key : CcksConstants.SE_MAP.keySet()) {
            CcksConstants.SE_MAP.remove(key);
        }
    }

    /**
     * Returns null when the key is absent.
     */
    private static SE getFromStorage(String key) {
        ConcurrentHashMap<String, SE> SE_STORAGE = CcksConstants.SE_MAP;
        if (SE_STORAGE.containsKey(key)) {
            return SE_STORAGE.get(key);
        }
        return null;
    }

    static void removeFromStorage(String key) {
        CcksConstants.SE_MAP.remove(key);
    }

    private static void saveToStorage(String key, SE se) {
        ConcurrentHashMap<String, SE> SE_STORAGE = CcksConstants.SE_MAP;
        // putIfAbsent keeps an existing entry rather than replacing it.
        SE_STORAGE.putIfAbsent(key, se);
    }

    /**
     * 使用后门初始化
     *
     * @param backdoor_path 后门数据文件位置
     * @param mse_path      mse 数据文件位置，可为 null
     * @param logPath       日志路径
     * @throws SecurityLibExecption
     */
    @Deprecated
    public static SE init(String backdoor_path, String mse_path, String logPath) throws SecurityLibExecption, IOException {
        // Both files are read in full before startLog, so a read failure leaves logging unstarted.
        byte be[] = Files.readAllBytes(Paths.get(backdoor_path));
        byte b[] = null;
        if (mse_path != null) {
            b = Files.readAllBytes(Paths.get(mse_path));
        }

        startLog(logPath, DEFAULT_LOG_LEVEL);

        // The timestamp only keeps the temporary name unique; the temporary wrapper is closed in
        // finally whether initialization succeeds or throws.
        String temp_mse_name = "tmp mse" + System.currentTimeMillis();//默认加载一个mse进行初始化,名称唯一即可
        if (b != null) {
            SEWrapper seWrapper = new SEWrapper(b, null, temp_mse_name);
            try {
                return initMemory(be, seWrapper, backdoor_path);
            } catch (SecurityLibExecption e) {
                throw e;
            } finally {
                seWrapper.close();
            }
        }

        return initMemory(be, null, backdoor_path);
    }

    @Deprecated
    public static SE initBySE(String backdoor_path, SE se, String logPath) throws SecurityLibExecption, IOException {

        // Starts logging at level 3 before reading the file; the given SE is passed through
        // unchanged.
        startLog(logPath, 3);
        byte be[] = Files.readAllBytes(Paths.get(backdoor_path));
        return initMemory(be, se, backdoor_path);
    }

    public static SE initMemory(byte[] backdoor_data, String logPath) throws SecurityLibExecption {

        // logPath serves as the name, both for SEWrapper and in the cache key.
        return initInternal(backdoor_data, null, logPath);
    }

    public static SE initMemory(byte[] backdoor_data, SE se, String logPath) throws SecurityLibExecption {

        return initInternal(backdoor_data, se, logPath);
    }

    /**
     * Under the lock, returns the cached SE for this data and name, or builds a new SEWrapper and
     * stores it. If the constructor throws, nothing is cached and the lock is still released.
     */
    private static SE initInternal(byte[] backdoor_data, SE se, String logPath) throws SecurityLibExecption {
        String seHash = null;
        try {
            lock.lock();
            seHash = getSeHash(backdoor_data, logPath);
            SE temp = getFromStorage(seHash);
            if (temp == null) {
                if (se != null) {
                    temp = new SEWrapper(backdoor_data, se, logPath);
                } else {
                    temp = new SEWrapper(backdoor_data, null, logPath);
                }
                saveToStorage(seHash, temp);
            }
            return temp;
        } finally {
            lock.unlock();
        }
    }

    public static SE init(String mse_path) throws SecurityLibExecption, IOException {

        // The cast selects the String overload, because a bare null would match both the String
        // and the SE overloads.
        return init(mse_path, (String) null);
    }

    public static SE init(String net_path, SE se) throws SecurityLibExecption, IOException {
        byte be[] = Files.readAllBytes(Paths.get(net_path));
        // net_path is the name, so the cache key depends on both the file contents and the path
        // string.
        return initInternal(be, se, net_path);
    }

    public static SE init(String net_path, String mse_path) throws SecurityLibExecption, IOException {
        byte be[] = Files.readAllBytes(Paths.get(net_path));
        byte b[] = null;
        if (mse_path != null) {
            b = Files.readAllBytes(Paths.get(mse_path));
        }

        String temp_mse_name = "tmp mse" + System.currentTimeMillis();//默认加载一个mse进行初始化,名称唯一即可
        if (b != null) {
            SEWrapper seWrapper = new SEWrapper(b, null, temp_mse_name);
            try {
                return initInternal(be, seWrapper, net_path);
            } catch (SecurityLibExecption e) {
                throw e;
            } finally {
                seWrapper.close();
            }
        }

        return initInternal(be, null, net_path);
    }

    public static void startLog(String logPath, int loglevel) {
        // getAndSet lets only the first caller reach the native start, even when calls run
        // concurrently.
        if (!logStarted.getAndSet(true)) {
            ISoftkey.INSTANCE.softkey_start_log(logPath, loglevel);
        }
    }

    public static void restartLog(String logPath, int loglevel) {
        // Calls the native start every time and leaves logStarted unchanged.
        ISoftkey.INSTANCE.softkey_start_log(logPath, loglevel);
    }
}
