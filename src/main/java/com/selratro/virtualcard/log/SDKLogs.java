package com.selratro.virtualcard.log;

import android.content.Context;
import android.util.Log;

import com.selratro.virtualcard.utils.FileUtils;

/**
 * Sets up the SDK's log folder (FileUtils.getLogPath), where the SE and card engines write.
 */
public class SDKLogs {

    public static void initLogs(Context context) {
        String logPath = FileUtils.getLogPath(context);
        Log.i("savelog", "log path:" + logPath);
    }
}
