/*
 * Typed get and set wrappers like PrefsUtils, but stored in MyApplication.locationPrefs instead of
 * prefs. Writes use apply, so they show up in memory at once and reach disk later. Reads return
 * the given default when a key is absent.
 */
package com.calleza.msjz.util;

import com.calleza.msjz.MyApplication;

public class SpLocationUtils {

    public static void setValue(String key, String value) {
        MyApplication.locationPrefs.edit()
                .putString(key, value).apply();
    }

    public static void setValue(String key, int value) {
        MyApplication.locationPrefs.edit()
                .putInt(key, value).apply();
    }

    public static void setValue(String key, boolean value) {
        MyApplication.locationPrefs.edit()
                .putBoolean(key, value).apply();
    }

    public static void setValue(String key, long value) {
        MyApplication.locationPrefs.edit()
                .putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        return MyApplication.locationPrefs.getString(key, def);
    }

    public static int getInt(String key, int def) {
        return MyApplication.locationPrefs.getInt(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return MyApplication.locationPrefs.getBoolean(key, def);
    }

    public static long getLong(String key, long def) {
        return MyApplication.locationPrefs.getLong(key, def);
    }



}
