/*
 * Stand-in for the maning MLKit scanner (com.maning.mlkitscanner, not served by any registry): opens the scan screen and carries its result back, and drives the open screen (close,
 * album, torch).
 */
package com.maning.mlkitscanner.scan;

import android.app.Activity;
import android.content.Intent;

import com.maning.mlkitscanner.scan.callback.act.MNScanCallback;
import com.maning.mlkitscanner.scan.model.MNScanConfig;
import com.maning.mlkitscanner.scan.ui.ScanPreviewActivity;

/**
 * Stores the config and callback in static fields, opens ScanPreviewActivity, and later hands its
 * result to that callback once, because deliver clears it. The close, album and torch calls act on
 * whatever scan screen ScanPreviewActivity.current() holds, and do nothing when there is none.
 */
public class MNScanManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_CANCLE = 2;
    public static final String INTENT_KEY_RESULT_SUCCESS = "INTENT_KEY_RESULT_SUCCESS";
    public static final String INTENT_KEY_RESULT_ERROR = "INTENT_KEY_RESULT_ERROR";

    static MNScanConfig config;
    static MNScanCallback callback;

    public static void startScan(Activity activity, MNScanConfig scanConfig, MNScanCallback scanCallback) {
        config = scanConfig;
        callback = scanCallback;
        activity.startActivity(new Intent(activity, ScanPreviewActivity.class));
        if (scanConfig.getActivityOpenAnime() != 0) {
            activity.overridePendingTransition(scanConfig.getActivityOpenAnime(), android.R.anim.fade_out);
        }
    }

    public static MNScanConfig getConfig() {
        return config;
    }

    /** Hands the result to the caller's callback (once). */
    public static void deliver(int resultCode, Intent data) {
        MNScanCallback cb = callback;
        callback = null;
        if (cb != null) {
            cb.onActivityResult(resultCode, data);
        }
    }

    public static void closeScanPage() {
        ScanPreviewActivity page = ScanPreviewActivity.current();
        if (page != null) {
            page.cancel();
        }
    }

    public static void openAlbumPage() {
        ScanPreviewActivity page = ScanPreviewActivity.current();
        if (page != null) {
            page.openAlbum();
        }
    }

    public static boolean isLightOn() {
        ScanPreviewActivity page = ScanPreviewActivity.current();
        return page != null && page.isTorchOn();
    }

    public static void openScanLight() {
        ScanPreviewActivity page = ScanPreviewActivity.current();
        if (page != null) {
            page.setTorch(true);
        }
    }

    public static void closeScanLight() {
        ScanPreviewActivity page = ScanPreviewActivity.current();
        if (page != null) {
            page.setTorch(false);
        }
    }
}
