/*
 * Stores several identifier strings, plus an app id and version, in one private preferences file,
 * with one key per value. Each save method opens the file, writes its key and commits. Each get
 * method reads the same key and returns an empty string when nothing was stored. checkApp uses the
 * app id and version getters to compare the stored pair with the given one.
 */
package com.selratro.virtualcard.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {
    /**
     * Every method opens this file name, so changing it leaves values saved under the old name
     * unreachable through these methods.
     */
    public static final String APP_PREFERENCE = "virtualcard_preference";

    public static void saveUserCcksIdToSp(Context context, String userCcksId) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The key literal must match the one in getUserCcksIdFromSp; a mismatch in either would
        // make the getter always return its default.
        editor.putString("user_ccksid", userCcksId);
        // commit writes synchronously on the calling thread, so the value is on disk before the
        // method returns.
        editor.commit();
    }

    public static String getUserCcksIdFromSp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        // Returns "" both when the key was never written and when "" was saved, so callers cannot
        // tell the two apart.
        return preferences.getString("user_ccksid", "");
    }

    public static void saveDeviceCcksIdToSp(Context context, String userCcksId) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // This key is separate from user_ccksid, so the device and user values are stored
        // independently and overwriting one leaves the other unchanged.
        editor.putString("device_ccksid", userCcksId);
        editor.commit();
    }

    public static String getDeviceCcksIdFromSp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        return preferences.getString("device_ccksid", "");
    }

    public static void saveServiceCcksIdToSp(Context context, String serviceId) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Each key holds one string, so a second call replaces the value saved by the first.
        editor.putString("service_ccksid", serviceId);
        editor.commit();
    }

    public static String getServiceCcksIdFromSp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        return preferences.getString("service_ccksid", "");
    }

    public static void saveServiceDevCcksIdToSp(Context context, String serviceId) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // service_dev_ccksid is a different key from device_ccksid, so this value and the one from
        // saveDeviceCcksIdToSp never overwrite each other.
        editor.putString("service_dev_ccksid", serviceId);
        editor.commit();
    }

    public static String getServiceDevCcksIdFromSp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        return preferences.getString("service_dev_ccksid", "");
    }

    public static void saveServiceAnyUserCcksIdToSp(Context context, String serviceId) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored apart from any_user_ccksid, which saveAnyUserCcksIdToSp writes.
        editor.putString("service_any_user_ccksid", serviceId);
        editor.commit();
    }

    public static String getServiceAnyUserCcksIdFromSp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        return preferences.getString("service_any_user_ccksid", "");
    }

    public static void saveServiceUserCcksIdToSp(Context context, String serviceId) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored apart from user_ccksid, so reading one key never returns the other's value.
        editor.putString("service_user_ccksid", serviceId);
        editor.commit();
    }

    public static String getServiceUserCcksIdFromSp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        return preferences.getString("service_user_ccksid", "");
    }

    public static void saveAnyUserCcksIdToSp(Context context, String userCcksId) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("any_user_ccksid", userCcksId);
        editor.commit();
    }

    public static String getAnyUserCcksIdFromSp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        return preferences.getString("any_user_ccksid", "");
    }

    public static void saveAppId(Context context, String appId) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // checkApp reads this key together with virtual_appversion, so saving a new id without a
        // matching version makes checkApp false for both the old pair and the new pair.
        editor.putString("virtual_appid", appId);
        editor.commit();
    }

    public static String getAppId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        return preferences.getString("virtual_appid", "");
    }

    public static void saveAppVersion(Context context, String appVersion) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("virtual_appversion", appVersion);
        editor.commit();
    }

    public static String getAppVersion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        return preferences.getString("virtual_appversion", "");
    }

    /**
     * True only when both stored strings exactly equal the arguments. Before anything is saved,
     * both getters return "", so checkApp(ctx, "", "") is true and any non-empty pair is false. A
     * null argument gives false because equals is called on the stored string.
     */
    public static boolean checkApp(Context context,String appId,String appVersion){
        if (getAppId(context).equals(appId) && getAppVersion(context).equals(appVersion)) {
            return true;
        } else {
            return false;
        }
    }
}
