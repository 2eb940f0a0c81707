package com.selratro.ccks;

/**
 * Receives the native library's log lines (AndroidSEFactory.init / setLogger).
 */
public interface ICCKSLog {
    void log(CCKSLogLevel level, String source, String msg);
}
