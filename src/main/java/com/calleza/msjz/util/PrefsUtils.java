/*
 * Typed get and set wrappers over the SharedPreferences held in MyApplication.prefs. Writes use
 * apply, which updates memory at once and saves to disk in the background. logout reads
 * "first_launch" before clearing and writes it back afterwards, so that one flag survives a logout
 * while every other key is removed.
 */
package com.calleza.msjz.util;

import com.calleza.msjz.MyApplication;

public class PrefsUtils {
    public static void setValue(String key, String value) {
        MyApplication.prefs.edit()
                .putString(key, value).apply();
    }

    public static void setValue(String key, int value) {
        MyApplication.prefs.edit()
                .putInt(key, value).apply();
    }

    public static void setValue(String key, boolean value) {
        MyApplication.prefs.edit()
                .putBoolean(key, value).apply();
    }

    public static void setValue(String key, long value) {
        MyApplication.prefs.edit()
                .putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        return MyApplication.prefs.getString(key, def);
    }

    public static int getInt(String key, int def) {
        return MyApplication.prefs.getInt(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return MyApplication.prefs.getBoolean(key, def);
    }

    public static long getLong(String key, long def) {
        return MyApplication.prefs.getLong(key, def);
    }

    /**
     * 登出操作
     */
    public static void logout() {
        // 记录登录成功后首次启动标记
        boolean isFirstLaunch = getBoolean("first_launch", false);
        // 清除所有保存的键值
        clear();
        // 保存值
        setValue("first_launch", isFirstLaunch);
    }
    /**
     * Removes every key in this store, including "first_launch". Only logout puts that flag back.
     */
    public static void clear() {
        // 清除所有保存的键值
        MyApplication.prefs.edit().clear().apply();
    }
}
