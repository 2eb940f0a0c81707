/*
 * Holds the Application passed to init and offers tracking methods for load failures of the user
 * se, dev se, any user se and the virtual card. Each tracking method formats its message and
 * passes it, with a fixed event name, to trackCustomKVEvent. init must be called first, or every
 * tracking call throws RuntimeException.
 */
package com.selratro.qw.paysdk.utils;

import android.app.Application;

import java.util.Properties;

public final class MTAManager {

    private static Application mContext;

    private MTAManager() {
    }

    public static void init(Application context) {
        mContext = context;
    }

    private static void trackCustomKVEvent(String event, String message) {
        if (mContext == null) {
            throw new RuntimeException("you must call init method before use");
        }
        Properties properties = new Properties();
        properties.setProperty("message", message);

    }

    public static void trackUserSeLoadFailure(String message) {
        // String.format puts the message in place of %s; a null message becomes the text "null".
        trackCustomKVEvent("csc_user_se_load_failure",
                String.format("load user se failure, message : %s", message));
    }

    public static void trackDevSeLoadFailure(String message) {
        trackCustomKVEvent("csc_dev_se_load_failure",
                String.format("load dev se failure, message : %s", message));
    }

    public static void trackAnyUserSeLoadFailure(String message) {
        trackCustomKVEvent("csc_any_user_se_load_failure",
                String.format("load any user se failure, message : %s", message));
    }

    public static void trackVirtualCardSeLoadFailure(String message) {
        trackCustomKVEvent("csc_virtual_card_load_failure",
                String.format("load virtual card failure, message : %s", message));
    }


}
