/*
 * setupDatabase must run before getDaoInstant, which otherwise returns null. Each call to
 * setupDatabase opens the helper again and replaces the shared static session.
 */
package com.selratro.virtualcard.utils;

import android.content.Context;

import com.selratro.virtualcard.bean.DaoMaster;
import com.selratro.virtualcard.bean.DaoSession;

/**
 * Opens the SDK's greenDAO database once; getDaoInstant hands out its session.
 */
public class DatabaseHelper {

    private static final String DB_NAME = "virtualcard.db";

    private static DaoSession daoSession;

    public static void setupDatabase(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        // The session is kept in a static field, so every caller of getDaoInstant shares the one
        // session from the latest setup.
        daoSession = daoMaster.newSession();
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }
}
