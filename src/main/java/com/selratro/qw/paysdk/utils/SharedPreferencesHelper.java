/*
 * Reads and writes one private SharedPreferences file named by SHAREDPERFRENCE. It covers
 * booleans, strings and string sets, plus key checks, removing a single key and clearing the whole
 * file. Each call looks the file up again from the given context. Every write uses commit, which
 * blocks the calling thread until the data is written. Only putBooleanByKey reports whether the
 * commit succeeded.
 */
package com.selratro.qw.paysdk.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPreferencesHelper {
    public static final String SHAREDPERFRENCE = "csc_selratro_flash_pay_sharedpreferences";

    public static void clearSp(Context context){
        // Removes every key in this file, including keys not written through this class.
        context.getSharedPreferences(SHAREDPERFRENCE, Application.MODE_PRIVATE).edit().clear().commit();
    }

    public static boolean existsByKey(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SHAREDPERFRENCE, Application.MODE_PRIVATE);

        if (sp != null) {
            return sp.contains(key);
        }
        return false;
    }

    public static boolean getBooleanByKey(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(SHAREDPERFRENCE, Application.MODE_PRIVATE);
        // A value stored under key with another type makes getBoolean throw ClassCastException.
        return sp.getBoolean(key, defValue);
    }

    public static Set<String> getSetByKey(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SHAREDPERFRENCE, Application.MODE_PRIVATE);
        // Returns null when the key is absent.
        return sp.getStringSet(key, null);
    }

    public static String getValueByKey(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(SHAREDPERFRENCE, Application.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    public static boolean putBooleanByKey(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(SHAREDPERFRENCE, Application.MODE_PRIVATE);

        // Returns false when commit fails to write the change.
        return sp.edit().putBoolean(key, value).commit();
    }

    public static void putSetByKey(Context context, String key, Set<String> value) {
        SharedPreferences sp = context.getSharedPreferences(SHAREDPERFRENCE, Application.MODE_PRIVATE);

        sp.edit().putStringSet(key, value).commit();
    }

    public static void putValueByKey(Context context, String key, String value){
        SharedPreferences sp = context.getSharedPreferences(SHAREDPERFRENCE, Application.MODE_PRIVATE);

        sp.edit().putString(key, value).commit();
    }

    /**
     * An absent key leaves the file unchanged, though commit still runs.
     */
    public static void removeValueByKey(Context context, String key){
        SharedPreferences sp = context.getSharedPreferences(SHAREDPERFRENCE, Application.MODE_PRIVATE);

        if (sp != null) {
            sp.edit().remove(key).commit();
        }
    }
}
